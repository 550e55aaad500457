// Stand-in of the platform: a mark shown beside the menu of the same resource key.
package com.dalvovel.menus;

public class Badge {

	private String badge;
	private String resourceKey;

	public String getBadge() {
		return badge;
	}

	public void setBadge(String badge) {
		this.badge = badge;
	}

	public String getResourceKey() {
		return resourceKey;
	}

	public void setResourceKey(String resourceKey) {
		this.resourceKey = resourceKey;
	}
}
