// Stand-in of the platform: the JSON answer of a call, its success and message.
package com.dalvovel.json;

public class ResourceStatus<T> {

	private final boolean success;
	private final String message;

	public ResourceStatus(boolean success) {
		this(success, null);
	}

	public ResourceStatus(boolean success, String message) {
		this.success = success;
		this.message = message;
	}
}
