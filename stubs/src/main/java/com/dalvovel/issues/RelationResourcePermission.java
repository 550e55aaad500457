// Stand-in of the platform: the permissions of the relation resources.
package com.dalvovel.issues;

import com.dalvovel.permissions.PermissionType;

public enum RelationResourcePermission implements PermissionType {

	CREATE, UPDATE, DELETE, READ;

	@Override
	public String getResourceKey() {
		return "relation." + name().toLowerCase();
	}
}
