// Stand-in of the platform: a named resource of a realm, with an id once created.
package com.dalvovel.resource;

import com.dalvovel.realm.Realm;

import java.util.HashMap;
import java.util.Map;

public abstract class RealmResource {

	Long id;
	String name;
	Realm realm;
	Map<String, String> properties = new HashMap<>();

	public Long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRealm(Realm realm) {
		this.realm = realm;
	}
}
