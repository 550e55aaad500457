// Stand-in of the platform: a task run when an event with a result is fired and the conditions hold.
package com.dalvovel.triggers;

import com.dalvovel.resource.RealmResource;

import java.util.List;

public class TriggerResource extends RealmResource {

	TriggerType type;
	String event;
	TriggerResultType result;
	String task;
	List<TriggerCondition> allConditions;
	List<TriggerCondition> anyConditions;
	TriggerResource parentTrigger;
	Long attachmentId;
	boolean allRealms;
}
