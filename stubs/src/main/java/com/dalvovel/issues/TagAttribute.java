// Stand-in of the platform: an attribute that a tag gives to its issues.
package com.dalvovel.issues;

import com.dalvovel.attributes.AttributeType;
import com.dalvovel.properties.NameValuePair;
import com.dalvovel.resource.RealmResource;

import java.util.List;

public class TagAttribute extends RealmResource {

	private String description;
	private String variableName;
	private String defaultValue;
	private TagAttributeCategory category;
	private AttributeType type;
	private List<NameValuePair> options;

	public void setDescription(String description) {
		this.description = description;
	}

	public void setVariableName(String variableName) {
		this.variableName = variableName;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	public void setCategory(TagAttributeCategory category) {
		this.category = category;
	}

	public void setType(AttributeType type) {
		this.type = type;
	}

	public void setOptions(List<NameValuePair> options) {
		this.options = options;
	}
}
