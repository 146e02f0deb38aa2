/*
 * Stand-in for Facebook's SDK: what an AsyncFacebookRunner request hands its answer to.
 */
package com.evderex.facebook;

public abstract class BaseRequestListener {
	/**
	 * Only onComplete exists here; the SDK's request listener also has error callbacks.
	 */
	public abstract void onComplete(String response, Object state);
}
