// Stand-in of the platform: a menu, the page it opens and the permissions it needs.
package com.dalvovel.menus;

import com.dalvovel.permissions.PermissionType;

public class MenuRegistration {

	private final String bundle;
	private final String id;
	private final String icon;
	private final String resourceName;
	private final Integer weight;
	private final PermissionType[] permissions;

	public MenuRegistration(String bundle, String id, String icon, String resourceName, Integer weight,
			PermissionType... permissions) {
		this.bundle = bundle;
		this.id = id;
		this.icon = icon;
		this.resourceName = resourceName;
		this.weight = weight;
		this.permissions = permissions;
	}

	public String getId() {
		return id;
	}

	public String getResourceName() {
		return resourceName;
	}
}
