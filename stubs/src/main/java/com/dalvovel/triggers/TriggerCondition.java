// Stand-in of the platform: a test of an event attribute that a trigger needs to fire.
package com.dalvovel.triggers;

public class TriggerCondition {

	private String attributeKey;
	private String conditionKey;
	private String conditionValue;
	private TriggerConditionType type;

	public void setAttributeKey(String attributeKey) {
		this.attributeKey = attributeKey;
	}

	public void setConditionKey(String conditionKey) {
		this.conditionKey = conditionKey;
	}

	public void setConditionValue(String conditionValue) {
		this.conditionValue = conditionValue;
	}

	public void setType(TriggerConditionType type) {
		this.type = type;
	}
}
