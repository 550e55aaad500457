// Stand-in of the platform: how a trigger's condition joins the others.
package com.dalvovel.triggers;

public enum TriggerConditionType {
	ANY
}
