// Stand-in of the platform: the kinds of value of an attribute.
package com.dalvovel.attributes;

public enum AttributeType {
	TEXT, MULTIPLE_TEXT, SELECT, DATE
}
