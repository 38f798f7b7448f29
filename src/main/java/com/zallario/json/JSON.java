/*
 * Wraps an org.json JSONObject parsed from a string and reads fields from it in one of two styles:
 * synchronous getters that fall back to defaults, or callback methods that report either the value
 * or an error message. The wrapped object is null after a failed parse or the no-argument
 * constructor, and until setJObject supplies one. While it is null, each getter returns its
 * default and each instance callback method gets onError.
 */
package com.zallario.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSON {

	private JSONObject jObject;

	/**
	 * Leaves jObject null, so setJObject must be called before any getter can return data.
	 */
	public JSON() {
		
	}
	
	public JSON(String result) {
		try {
			jObject = new JSONObject(result);
		} catch (JSONException e) {
			// A malformed string is swallowed here, and later getters return "" or 0.
			jObject = null;
		}
	}
	
	public JSON(String result, JCallback callback) {
		try {
			jObject = new JSONObject(result);
			// onSuccess runs inside the try before the constructor returns. It declares no
			// JSONException, a checked exception, so only a parse failure reaches onError.
			if (callback != null) callback.onSuccess(this);
		} catch (JSONException e) {
			jObject = null;
			if (callback != null) callback.onError(e.getMessage());
		}
	}

	public void setJObject(JSONObject jObject) {
		this.jObject = jObject;
	}
	
	public void getString(String key, JSONCallback callback) {
		if (jObject == null) {
			if (callback != null) callback.onError("jObject is null");
			return;
		}
		
		try {
			String string = jObject.getString(key);
			if (callback != null) callback.onSuccess(string);
		} catch (JSONException e) {
			// Appending "" turns a null exception message into the text "null".
			if (callback != null) callback.onError(e.getMessage() + "");
		}
	}
	
	public String getString(String key) {
		// The empty string stands for both a null object and a missing key, so callers can't tell
		// these cases apart.
		String string = "";
		if (jObject == null) return string;
		
		try {
			string = jObject.getString(key);
		} catch (JSONException e) {
			
		}
		return string;
	}
	
	public int getInt(String key) {
		int returns = 0;
		if (jObject == null) return returns;
		
		try {
			// The value is read as a string and then parsed, and any failure returns 0. For
			// example, "12.5" or "3000000000" (beyond int range) both give 0.
			String tmp = jObject.getString(key);
			if (tmp != null) returns = Integer.parseInt(tmp);
		} catch (JSONException e) {
			
		} catch (NumberFormatException e) {
			
		}
		return returns;
	}
	
	public long getLong(String key) {
		long returns = 0;
		if (jObject == null) return returns;
		
		try {
			String tmp = jObject.getString(key);
			if (tmp != null) returns = Long.parseLong(tmp);
		} catch (JSONException e) {
			
		} catch (NumberFormatException e) {
			
		}
		return returns;
	}
	
	public void getArray(String key, JArrCallback callback) {
		if (jObject == null) {
			if (callback != null) callback.onError("jObject is null");
			return;
		}
		
		try {
			JSONArray array = jObject.getJSONArray(key);
			if (callback != null) callback.onSuccess(array);
		} catch (JSONException e) {
			if (callback != null) callback.onError(e.getMessage());
		}
	}
	
	public JSONObject getJObject() {
		return jObject;
	}
	
	/**
	 * Static and independent of jObject. An index outside the array raises JSONException, which
	 * goes to onError.
	 */
	public static void getJObjectFromArray(JSONArray jArray, int index, JObjCallback callback) {
		try {
			JSONObject jObject = jArray.getJSONObject(index);
			if (callback != null) callback.onSuccess(jObject);
		} catch (JSONException e) {
			if (callback != null) callback.onError(e.getMessage());
		}
	}
	
	public interface JArrCallback {
		public void onSuccess(JSONArray jArray);
		public void onError(String error);
	}
	
	public interface JObjCallback {
		public void onSuccess(JSONObject jObject);
		public void onError(String error);
	}
	
	public interface JSONCallback {
		public void onSuccess(String response);
		public void onError(String error);
	}
	
	public interface JCallback {
		public void onSuccess(JSON json);
		public void onError(String error);
	}
	
}
