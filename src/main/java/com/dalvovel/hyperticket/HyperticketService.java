/*
 * Declares realm setup driven by a list of Configuration steps plus options, and registration of
 * steps through addConfiguration.
 */
package com.dalvovel.hyperticket;

import com.dalvovel.permissions.AccessDeniedException;
import com.dalvovel.realm.Realm;
import com.dalvovel.resource.ResourceException;

import java.util.List;
import java.util.Map;

public interface HyperticketService {

	void configure(List<Configuration> configs, Realm realm, Map<String,String> options) throws ResourceException, AccessDeniedException;
	
	void addConfiguration(Configuration cfg);
}
