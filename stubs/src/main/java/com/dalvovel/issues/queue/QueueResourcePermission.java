// Stand-in of the platform: the permissions of the queue resources.
package com.dalvovel.issues.queue;

import com.dalvovel.permissions.PermissionType;

public enum QueueResourcePermission implements PermissionType {

	READ, CREATE, DELETE, UPDATE, TICKETS;

	@Override
	public String getResourceKey() {
		return "queue." + name().toLowerCase();
	}
}
