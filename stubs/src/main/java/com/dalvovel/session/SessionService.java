// Stand-in of the platform's sign-in (not rebuilt): one realm, and the principal named by the "user" setting.
package com.dalvovel.session;

import com.dalvovel.realm.Principal;
import com.dalvovel.realm.Realm;

import org.springframework.stereotype.Component;

@Component
public class SessionService {

	private final Realm realm = new Realm("System");

	public Realm getCurrentRealm() {
		return realm;
	}

	public Principal getCurrentPrincipal() {
		return new Principal(System.getProperty("user", "admin"), realm);
	}
}
