// Stand-in of the platform: a signed-in user of a realm.
package com.dalvovel.realm;

public class Principal {

	private final String name;
	private final Realm realm;

	public Principal(String name, Realm realm) {
		this.name = name;
		this.realm = realm;
	}

	public String getName() {
		return name;
	}

	public Realm getRealm() {
		return realm;
	}
}
