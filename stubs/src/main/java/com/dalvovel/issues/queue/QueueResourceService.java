// Stand-in of the platform: keeps the QueueResources in memory.
package com.dalvovel.issues.queue;

import com.dalvovel.resource.AbstractResourceService;

import org.springframework.stereotype.Component;

@Component
public class QueueResourceService extends AbstractResourceService<QueueResource> {
}
