// Stand-in of the platform: a permission that a role can be granted.
package com.dalvovel.permissions;

public class Permission {

	private final String resourceKey;

	public Permission(String resourceKey) {
		this.resourceKey = resourceKey;
	}
}
