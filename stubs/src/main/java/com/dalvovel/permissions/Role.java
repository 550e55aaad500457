// Stand-in of the platform: a role of a realm and the permissions granted to it.
package com.dalvovel.permissions;

import com.dalvovel.realm.Realm;

import java.util.LinkedHashSet;
import java.util.Set;

public class Role {

	final String name;
	final Realm realm;
	final Set<Permission> permissions = new LinkedHashSet<>();

	Role(String name, Realm realm) {
		this.name = name;
		this.realm = realm;
	}
}
