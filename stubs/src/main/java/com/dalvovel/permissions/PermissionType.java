// Stand-in of the platform: a kind of permission, known by its resource key.
package com.dalvovel.permissions;

public interface PermissionType {

	String getResourceKey();
}
