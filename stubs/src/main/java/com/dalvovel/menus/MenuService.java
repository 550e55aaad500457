// Stand-in of the platform: keeps the menus with their parents, the menu filters and the badge providers.
package com.dalvovel.menus;

import com.dalvovel.realm.Principal;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class MenuService {

	private final Map<MenuRegistration, String> parents = new LinkedHashMap<>();
	private final List<MenuFilter> filters = new ArrayList<>();
	private final List<BadgeProvider> badgeProviders = new ArrayList<>();

	public void registerMenu(MenuRegistration menu, String parent) {
		parents.put(menu, parent);
	}

	public void registerFilter(MenuFilter filter) {
		filters.add(filter);
	}

	public void registerBadgeProvider(BadgeProvider provider) {
		badgeProviders.add(provider);
	}

	public List<MenuRegistration> getVisibleMenus() {
		List<MenuRegistration> visible = new ArrayList<>();
		for (MenuRegistration menu : parents.keySet()) {
			if (filters.stream().allMatch(filter -> filter.isVisible(menu))) {
				visible.add(menu);
			}
		}
		return visible;
	}

	public List<Badge> getBadges(String menuId, Principal principal) {
		List<Badge> badges = new ArrayList<>();
		for (BadgeProvider provider : badgeProviders) {
			for (Badge badge : provider.getBadges(principal)) {
				if (menuId.equals(badge.getResourceKey())) {
					badges.add(badge);
				}
			}
		}
		return badges;
	}
}
