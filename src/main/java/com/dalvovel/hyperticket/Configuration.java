/*
 * Contract for one setup step, applied to a realm with the caller's string options.
 */
package com.dalvovel.hyperticket;

import com.dalvovel.permissions.AccessDeniedException;
import com.dalvovel.realm.Realm;
import com.dalvovel.resource.ResourceException;

import java.util.Map;

public interface Configuration {

	void configure(Realm realm, Map<String,String> options) throws ResourceException, AccessDeniedException;
}
