// Stand-in of the platform: the permissions of the watcher resources.
package com.dalvovel.issues;

import com.dalvovel.permissions.PermissionType;

public enum WatcherResourcePermission implements PermissionType {

	CREATE, READ;

	@Override
	public String getResourceKey() {
		return "watcher." + name().toLowerCase();
	}
}
