// Stand-in of the platform: a realm, known by its name.
package com.dalvovel.realm;

public class Realm {

	private final String name;

	public Realm(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
