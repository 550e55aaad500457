// Stand-in of the platform: the permissions of the tag resources.
package com.dalvovel.issues;

import com.dalvovel.permissions.PermissionType;

public enum TagResourcePermission implements PermissionType {

	READ;

	@Override
	public String getResourceKey() {
		return "tag." + name().toLowerCase();
	}
}
