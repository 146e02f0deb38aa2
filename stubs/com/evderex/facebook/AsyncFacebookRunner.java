/*
 * Stand-in for Facebook's SDK: runs a Graph request of the stand-in Facebook off the main thread
 * and hands the answer to the listener.
 */
package com.evderex.facebook;

import android.os.Bundle;

public class AsyncFacebookRunner {
	private final Facebook fb;

	public AsyncFacebookRunner(Facebook fb) {
		this.fb = fb;
	}

	public void request(final String graphPath, final BaseRequestListener listener) {
		new Thread() {
			public void run() {
				// Unlike the SDK's runner, which reports I/O failures to the listener's error
				// callbacks, this stub only ever calls onComplete.
				listener.onComplete(fb.request(graphPath, new Bundle(), "GET"), null);
			}
		}.start();
	}
}
