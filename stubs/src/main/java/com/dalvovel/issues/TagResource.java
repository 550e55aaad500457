// Stand-in of the platform: a tag of issues, with the attributes it gives them.
package com.dalvovel.issues;

import com.dalvovel.resource.RealmResource;

import java.util.Set;

public class TagResource extends RealmResource {

	private String logo;
	private Set<TagAttribute> attributes;

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public void setAttributes(Set<TagAttribute> attributes) {
		this.attributes = attributes;
	}
}
