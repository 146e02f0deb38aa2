/*
 * Stand-in for Facebook's SDK: keeps the session's access token in the "facebook-session"
 * preferences.
 */
package com.evderex.facebook;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionStore {
	private static final String KEY = "facebook-session";
	private static final String TOKEN = "access_token";

	/**
	 * Saves only the token. The SDK example's store also saves the expiry time and restores it, so
	 * a restored session there can expire, and it offers clear, which this stub lacks.
	 */
	public static boolean save(Facebook session, Context context) {
		return context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit()
				.putString(TOKEN, session.getAccessToken()).commit();
	}

	/** Answers whether a session was restored. */
	public static boolean restore(Facebook session, Context context) {
		SharedPreferences prefs = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
		session.setAccessToken(prefs.getString(TOKEN, null));
		return session.isSessionValid();
	}
}
