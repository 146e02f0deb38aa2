/*
 * Stand-in for Facebook's SDK: reads a Graph answer.
 */
package com.evderex.facebook;

import org.json.JSONException;
import org.json.JSONObject;

public class Util {
	/** Throws FacebookError when the answer is an error object. */
	public static JSONObject parseJson(String response) throws JSONException {
		JSONObject json = new JSONObject(response);
		// Only the Graph error object is checked. The SDK's parseJson also handles the plain
		// answers true and false and the error_code and error_msg fields.
		if (json.has("error")) {
			throw new FacebookError(json.getJSONObject("error").getString("message"));
		}
		return json;
	}
}
