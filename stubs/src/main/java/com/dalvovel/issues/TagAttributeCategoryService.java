// Stand-in of the platform: keeps the TagAttributeCategorys in memory.
package com.dalvovel.issues;

import com.dalvovel.resource.AbstractResourceService;

import org.springframework.stereotype.Component;

@Component
public class TagAttributeCategoryService extends AbstractResourceService<TagAttributeCategory> {
}
