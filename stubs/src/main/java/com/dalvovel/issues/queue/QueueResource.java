// Stand-in of the platform: a queue of issues, with its tags and default tags.
package com.dalvovel.issues.queue;

import com.dalvovel.issues.TagResource;
import com.dalvovel.resource.RealmResource;

import java.util.Set;

public class QueueResource extends RealmResource {

	private String logo;
	private QueueType queueType;
	private Set<TagResource> tags;
	private Set<TagResource> defaultTags;

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public void setQueueType(QueueType queueType) {
		this.queueType = queueType;
	}

	public void setTags(Set<TagResource> tags) {
		this.tags = tags;
	}

	public void setDefaultTags(Set<TagResource> defaultTags) {
		this.defaultTags = defaultTags;
	}
}
