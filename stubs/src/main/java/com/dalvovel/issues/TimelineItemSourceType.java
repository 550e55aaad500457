// Stand-in of the platform: where an issue's timeline item came from.
package com.dalvovel.issues;

public enum TimelineItemSourceType {
	MAIL
}
