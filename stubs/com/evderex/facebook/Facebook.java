/*
 * Stand-in for Facebook's SDK and its Graph service: it keeps the session's access token and
 * answers requests in memory, as the service would for the one account signed in on this device.
 * No network is used.
 */
package com.evderex.facebook;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Facebook {
	/** The account that signing in through LoginButton gives. */
	public static final String userId = "100001";
	public static final String userName = "Device User";
	/** Posts kept by graph path ("<id>/feed"), each with its message and link. */
	public static final Map<String, List<Bundle>> feeds = new HashMap<String, List<Bundle>>();

	private final String appId;
	private String accessToken;

	public Facebook(String appId) {
		this.appId = appId;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String token) {
		accessToken = token;
	}

	/**
	 * Any non-null token counts here, whereas the SDK also treats a token past its expiry time as
	 * invalid.
	 */
	public boolean isSessionValid() {
		return accessToken != null;
	}

	/** Signs the device's account in to this app and gives the session a token. */
	void signIn() {
		accessToken = appId + "|" + userId + "|" + System.nanoTime();
	}

	/** Answers JSON text; an error object when there is no session or the path is unknown. */
	public String request(String graphPath, Bundle params, String method) {
		try {
			if (!isSessionValid()) {
				return error("An active access token must be used.");
			}
			// "me" answers only id and name, whatever the params or method; the Graph service
			// gives more profile fields.
			if (graphPath.equals("me")) {
				return new JSONObject().put("id", userId).put("name", userName).toString();
			}
			// Only POSTs to a feed are kept, and only their message and link. A GET on a feed path
			// falls through to the unknown-path error, whereas the Graph service lists the posts.
			if (graphPath.endsWith("/feed") && "POST".equals(method)) {
				synchronized (feeds) {
					List<Bundle> feed = feeds.get(graphPath);
					if (feed == null) {
						feed = new ArrayList<Bundle>();
						feeds.put(graphPath, feed);
					}
					Bundle post = new Bundle();
					post.putString("message", params.getString("message"));
					post.putString("link", params.getString("link"));
					feed.add(post);
					return new JSONObject().put("id", graphPath.replace("/feed", "_") + feed.size()).toString();
				}
			}
			return error("Unknown path: " + graphPath);
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
	}

	private static String error(String message) throws JSONException {
		return new JSONObject().put("error", new JSONObject().put("message", message)).toString();
	}
}
