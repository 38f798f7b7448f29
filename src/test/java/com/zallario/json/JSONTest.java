/*
 * Checks that JSON parses text into an object and reads its fields, either returning a default or
 * passing the result to a callback. The three field callbacks append to the shared calls list, so
 * tests assert the exact order of successes and errors. JUnit builds a fresh instance per test, so
 * that list starts empty each time. Malformed or non-object text leaves the parsed object null,
 * and later reads then give defaults or errors.
 */
package com.zallario.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class JSONTest {

	/** Records what a callback was given: "ok:" and the value, or "error:" and the message. */
	private final List<String> calls = new ArrayList<>();

	private final JSON.JSONCallback string = new JSON.JSONCallback() {
		public void onSuccess(String response) { calls.add("ok:" + response); }
		public void onError(String error) { calls.add("error:" + error); }
	};
	/**
	 * Records only the array's length, so a two-element array gives ok:2.
	 */
	private final JSON.JArrCallback array = new JSON.JArrCallback() {
		public void onSuccess(JSONArray jArray) { calls.add("ok:" + jArray.length()); }
		public void onError(String error) { calls.add("error:" + error); }
	};
	/**
	 * Records the object's name field, or an empty string when it has none, since optString gives
	 * that.
	 */
	private final JSON.JObjCallback object = new JSON.JObjCallback() {
		public void onSuccess(JSONObject jObject) { calls.add("ok:" + jObject.optString("name")); }
		public void onError(String error) { calls.add("error:" + error); }
	};

	@Test
	public void readmeExampleRuns() {
		// The README's example, as written there.
		JSON json = new JSON("{\"name\":\"audi\",\"level\":\"3\",\"coins\":1500000000000,\"cars\":[{\"name\":\"bmw\"}]}");
		String name = json.getString("name");
		// level is the text "3" in the input, so getInt must parse it to give 3.
		int level = json.getInt("level");
		long coins = json.getLong("coins");
		json.getArray("cars", new JSON.JArrCallback() {
			public void onSuccess(JSONArray cars) {
				JSON.getJObjectFromArray(cars, 0, new JSON.JObjCallback() {
					public void onSuccess(JSONObject car) { System.out.println(car.optString("name")); }
					public void onError(String error) { }
				});
			}
			public void onError(String error) { }
		});

		assertEquals("audi", name);
		assertEquals(3, level);
		// 1500000000000 is beyond int's range of about 2.1 billion, which is why it is read with
		// getLong.
		assertEquals(1500000000000L, coins);
	}

	@Test
	public void malformedInputGivesDefaultsAndNullObjectErrors() {
		JSON json = new JSON("{not json");
		assertNull(json.getJObject());
		assertEquals("", json.getString("name"));
		assertEquals(0, json.getInt("level"));
		assertEquals(0L, json.getLong("coins"));
		json.getString("name", string);
		json.getArray("cars", array);
		// Getters that return a value report nothing, so only the two callback reads add entries,
		// each with the same message.
		assertEquals(List.of("error:jObject is null", "error:jObject is null"), calls);
	}

	@Test
	public void numbersAreReadFromTextAndMissingOrBadOnesGiveZero() {
		JSON json = new JSON("{\"a\":\"42\",\"b\":7,\"c\":\"x\",\"d\":\"9000000000\"}");
		assertEquals(42, json.getInt("a"));
		assertEquals(7, json.getInt("b"));
		assertEquals(0, json.getInt("c"));
		assertEquals(0, json.getInt("missing"));
		// 9000000000 does not fit an int, so getInt gives 0 while getLong on the same key gives
		// the full value.
		assertEquals(0, json.getInt("d"));
		assertEquals(9000000000L, json.getLong("d"));
		assertEquals(0L, json.getLong("c"));
		assertEquals(0L, json.getLong("missing"));
	}

	@Test
	public void callbackConstructorReportsSuccessOrError() {
		JSON.JCallback callback = new JSON.JCallback() {
			public void onSuccess(JSON json) { json.getString("name", string); }
			public void onError(String error) { calls.add("error"); }
		};
		new JSON("{\"name\":\"kia\"}", callback);
		// A top-level array is not an object, so the constructor calls onError instead of
		// onSuccess.
		new JSON("[1]", callback);
		assertEquals(List.of("ok:kia", "error"), calls);
	}

	@Test
	public void arraysAndTheirObjectsWithTheirErrors() throws Exception {
		JSON json = new JSON("{\"cars\":[{\"name\":\"opel\"},5],\"one\":\"x\"}");
		json.getArray("cars", array);
		json.getArray("one", array);
		JSONArray cars = json.getJObject().getJSONArray("cars");
		JSON.getJObjectFromArray(cars, 0, object);
		JSON.getJObjectFromArray(cars, 1, object);
		JSON.getJObjectFromArray(cars, 2, object);
		json.getString("missing", string);
		// Expected order: ok:2 for cars, an error for "one" being text, ok:opel for element 0,
		// then errors for element 1 being the number 5, for index 2 past the end, and for the
		// missing key.
		assertEquals("ok:2", calls.get(0));
		assertEquals("ok:opel", calls.get(2));
		for (int i : new int[] { 1, 3, 4, 5 }) {
			assertTrue(calls.get(i), calls.get(i).startsWith("error:"));
		}
	}
}
