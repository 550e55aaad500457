// Stand-in of the platform: keeps the TagResources in memory.
package com.dalvovel.issues;

import com.dalvovel.resource.AbstractResourceService;

import org.springframework.stereotype.Component;

@Component
public class TagResourceService extends AbstractResourceService<TagResource> {
}
