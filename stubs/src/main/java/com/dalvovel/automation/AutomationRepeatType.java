// Stand-in of the platform: the unit of an automation's repeat.
package com.dalvovel.automation;

public enum AutomationRepeatType {
	MINUTES
}
