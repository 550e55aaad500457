// Stand-in of the platform: what a trigger hangs on.
package com.dalvovel.triggers;

public enum TriggerType {
	TRIGGER, AUTOMATION
}
