/*
 * Stand-in for Facebook's SDK: tells the registered listeners that signing in succeeded.
 */
package com.evderex.facebook;

import java.util.ArrayList;
import java.util.List;

public class SessionEvents {
	private static final List<AuthListener> authListeners = new ArrayList<AuthListener>();

	public static void addAuthListener(AuthListener listener) {
		authListeners.add(listener);
	}

	/**
	 * Only success is ever announced here: nothing calls onAuthFail. Unlike the SDK example, there
	 * is no way to remove a listener or add a logout listener.
	 */
	public static void onLoginSuccess() {
		for (AuthListener listener : new ArrayList<AuthListener>(authListeners)) {
			listener.onAuthSucceed();
		}
	}

	public interface AuthListener {
		void onAuthSucceed();
		void onAuthFail(String error);
	}
}
