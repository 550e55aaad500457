// Stand-in of the platform: no resource of that name in the current realm.
package com.dalvovel.resource;

public class ResourceNotFoundException extends ResourceException {

	private static final long serialVersionUID = 1L;

	public ResourceNotFoundException(String name) {
		super("No resource named " + name);
	}
}
