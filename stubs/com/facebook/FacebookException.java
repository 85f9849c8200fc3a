/*
 * Stand-in for the Facebook SDK's FacebookException (the Facebook sign-in service is not reachable
 * here). An error handed to a dialog's or request's callback.
 */
package com.facebook;

public class FacebookException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public FacebookException(String message) {
		super(message);
	}
}
