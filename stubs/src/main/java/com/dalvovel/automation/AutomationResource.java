// Stand-in of the platform: a task that runs on a repeat, with the triggers that follow it.
package com.dalvovel.automation;

import com.dalvovel.resource.RealmResource;
import com.dalvovel.triggers.TriggerResource;

import java.util.Set;

public class AutomationResource extends RealmResource {

	private String resourceKey;
	private String notes;
	private AutomationRepeatType repeatType;
	private Integer repeatValue;
	private Set<TriggerResource> childTriggers;

	public void setResourceKey(String resourceKey) {
		this.resourceKey = resourceKey;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public void setRepeatType(AutomationRepeatType repeatType) {
		this.repeatType = repeatType;
	}

	public void setRepeatValue(Integer repeatValue) {
		this.repeatValue = repeatValue;
	}

	public void setChildTriggers(Set<TriggerResource> childTriggers) {
		this.childTriggers = childTriggers;
	}
}
