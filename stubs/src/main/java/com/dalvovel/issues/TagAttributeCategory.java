// Stand-in of the platform: a category of tag attributes.
package com.dalvovel.issues;

import com.dalvovel.resource.RealmResource;

public class TagAttributeCategory extends RealmResource {
}
