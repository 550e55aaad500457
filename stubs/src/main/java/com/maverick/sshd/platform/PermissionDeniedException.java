// Stand-in of the platform's SSH shell: the principal may not run the command.
package com.maverick.sshd.platform;

public class PermissionDeniedException extends Exception {

	private static final long serialVersionUID = 1L;

	public PermissionDeniedException(String message) {
		super(message);
	}
}
