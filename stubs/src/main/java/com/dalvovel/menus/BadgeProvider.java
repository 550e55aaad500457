// Stand-in of the platform: gives the badges of the menus for a principal.
package com.dalvovel.menus;

import com.dalvovel.realm.Principal;

import java.util.Collection;

public interface BadgeProvider {

	Collection<Badge> getBadges(Principal currentPrincipal);
}
