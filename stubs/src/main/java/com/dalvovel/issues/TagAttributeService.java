// Stand-in of the platform: keeps the TagAttributes in memory.
package com.dalvovel.issues;

import com.dalvovel.resource.AbstractResourceService;

import org.springframework.stereotype.Component;

@Component
public class TagAttributeService extends AbstractResourceService<TagAttribute> {
}
