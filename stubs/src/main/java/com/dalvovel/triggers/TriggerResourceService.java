// Stand-in of the platform: keeps the triggers in memory.
package com.dalvovel.triggers;

import com.dalvovel.realm.Realm;
import com.dalvovel.resource.AbstractResourceService;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class TriggerResourceService extends AbstractResourceService<TriggerResource> {

	public TriggerResource createResource(String name, TriggerType type, String event, TriggerResultType result,
			String task, Map<String, String> properties, Realm realm, List<TriggerCondition> allConditions,
			List<TriggerCondition> anyConditions, TriggerResource parentTrigger, Long attachmentId, boolean allRealms) {
		TriggerResource trigger = new TriggerResource();
		trigger.setName(name);
		trigger.setRealm(realm);
		trigger.type = type;
		trigger.event = event;
		trigger.result = result;
		trigger.task = task;
		trigger.allConditions = allConditions;
		trigger.anyConditions = anyConditions;
		trigger.parentTrigger = parentTrigger;
		trigger.attachmentId = attachmentId;
		trigger.allRealms = allRealms;
		createResource(trigger, properties);
		return trigger;
	}
}
