// Stand-in of the platform: a failure whose message is a text of an I18NService bundle.
package com.dalvovel.resource;

import com.dalvovel.i18n.I18NService;

public class ResourceException extends Exception {

	private static final long serialVersionUID = 1L;

	public ResourceException(String bundle, String key) {
		super(I18NService.getResource(bundle, key));
	}

	protected ResourceException(String message) {
		super(message);
	}
}
