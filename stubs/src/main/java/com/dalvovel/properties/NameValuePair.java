// Stand-in of the platform: a name and its value, such as an option of a select attribute.
package com.dalvovel.properties;

public class NameValuePair {

	private final String name;
	private final String value;

	public NameValuePair(String name, String value) {
		this.name = name;
		this.value = value;
	}
}
