// Stand-in of the platform: the permissions of the filter resources.
package com.dalvovel.issues.filter;

import com.dalvovel.permissions.PermissionType;

public enum FilterResourcePermission implements PermissionType {

	CREATE, UPDATE, DELETE, READ;

	@Override
	public String getResourceKey() {
		return "filter." + name().toLowerCase();
	}
}
