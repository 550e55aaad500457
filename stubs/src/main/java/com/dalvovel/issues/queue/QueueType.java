// Stand-in of the platform: the kinds of queue.
package com.dalvovel.issues.queue;

public enum QueueType {
	MILESTONE
}
