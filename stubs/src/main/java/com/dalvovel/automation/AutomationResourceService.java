// Stand-in of the platform: keeps the automations in memory.
package com.dalvovel.automation;

import com.dalvovel.realm.Realm;
import com.dalvovel.resource.AbstractResourceService;

import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class AutomationResourceService extends AbstractResourceService<AutomationResource> {

	public AutomationResource createResource(String name, Realm realm, String resourceKey, Map<String, String> properties) {
		AutomationResource automation = new AutomationResource();
		automation.setName(name);
		automation.setRealm(realm);
		automation.setResourceKey(resourceKey);
		createResource(automation, properties);
		return automation;
	}
}
