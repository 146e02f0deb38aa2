/*
 * Stand-in for Facebook's SDK: an error answered by the Graph service.
 */
package com.evderex.facebook;

public class FacebookError extends RuntimeException {
	/**
	 * Keeps only the message; the SDK's FacebookError also carries an error type and code.
	 */
	public FacebookError(String message) {
		super(message);
	}
}
