// Stand-in of the platform: the current principal may not do this.
package com.dalvovel.permissions;

public class AccessDeniedException extends Exception {

	private static final long serialVersionUID = 1L;
}
