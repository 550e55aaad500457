// Stand-in of the platform: the permissions of the issue resources.
package com.dalvovel.issues;

import com.dalvovel.permissions.PermissionType;

public enum IssueResourcePermission implements PermissionType {

	CREATE, UPDATE, READ;

	@Override
	public String getResourceKey() {
		return "issue." + name().toLowerCase();
	}
}
