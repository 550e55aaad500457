// Stand-in of the platform: base of the JSON controllers; every request runs as the "user" setting's principal.
package com.dalvovel.auth.json;

import com.dalvovel.realm.Realm;
import com.dalvovel.session.SessionService;

import java.util.concurrent.Callable;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;

public abstract class ResourceController {

	@Autowired
	private SessionService sessionService;

	protected <T> T callAsRequestAuthenticatedContext(HttpServletRequest request, Callable<T> call) throws Exception {
		return call.call();
	}

	protected Realm getCurrentRealm() {
		return sessionService.getCurrentRealm();
	}
}
