// Stand-in of the platform: the result of the event a trigger fires on.
package com.dalvovel.triggers;

public enum TriggerResultType {
	EVENT_SUCCESS, EVENT_FAILURE
}
