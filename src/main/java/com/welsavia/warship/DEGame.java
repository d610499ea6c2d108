/*
 * Static entry points that each take a JSON object encoded as a string, parse it with org.json and
 * read named fields for login, level, currency gain and loss, level progress, item purchase, gain
 * and use, payment, custom event, error and effect records. The methods share no state and can be
 * called in any order. Fields are read with getString or getInt, so a malformed string or a
 * missing key makes the call throw JSONException to the caller; only onEvent checks for keys
 * before reading them.
 */
package com.welsavia.warship;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DEGame {
	
	public final static String DE_APP_ID = "";
	public final static String DE_CHANNEL_ID = "fkjz_client";
	
	public static void login(String paramsString) throws JSONException {
		JSONObject paramObj = new JSONObject(paramsString);
	}

	public static void logout(String paramsString) throws JSONException {
	}

	public static void setLevel(String paramString) throws JSONException{
		JSONObject paramObj = new JSONObject(paramString);
	}

	public static void gain(String paramString) throws JSONException {
		JSONObject jo = new JSONObject(paramString);

		String type = jo.getString("reason");
		String coinType = jo.getString("coinType");
		// getInt also accepts a numeric string such as "5", but a value that cannot be read as a
		// number throws JSONException.
		int gain = jo.getInt("gain");
		int left = jo.getInt("left");
	}

	public static void lost(String paramString) throws JSONException{
		JSONObject jo = new JSONObject(paramString);

		String type = jo.getString("reason");
		String coinType = jo.getString("coinType");
		int lost = jo.getInt("lost");
		int left = jo.getInt("left");
	}

	public static void begin(String paramString) throws JSONException {
		JSONObject jo = new JSONObject(paramString);

		String missionId = jo.getString("levelId");
	}

	public static void complete(String paramString) throws JSONException {
		JSONObject jo = new JSONObject(paramString);

		String missionId = jo.getString("levelId");
	}

	public static void fail(String paramString) throws JSONException {
		JSONObject jo = new JSONObject(paramString);

		String missionId = jo.getString("levelId");
		String cause = jo.getString("reason");
	}

	public static void buy(String paramString) throws JSONException {
		JSONObject jo = new JSONObject(paramString);

		String item = jo.getString("itemId");
		String itemType = jo.getString("itemType");
		int itemNumber = jo.getInt("itemCnt");
		
		// The key is spelled vituralCurrency, and the sender must use that exact spelling or this
		// line throws.
		int priceInCoin = jo.getInt("vituralCurrency");
		String coinType = jo.getString("currencyType");
		// consumePoint is read as a string, while the other counts in this record are read as
		// ints.
		String supplyNum = jo.getString("consumePoint");
	}

	public static void get(String paramString) throws JSONException {
		JSONObject jo = new JSONObject(paramString);

		String item = jo.getString("itemId");
		String itemType = jo.getString("itemType");
		int itemNumber = jo.getInt("itemCnt");
		String newobtained = jo.getString("reason");
	}

	public static void consume(String paramString) throws JSONException {
		JSONObject jo = new JSONObject(paramString);

		String item = jo.getString("itemId");
		String itemType = jo.getString("itemType");
		int itemNumber = jo.getInt("itemCnt");
		String cost = jo.getString("reason");
	}

	public static void paymentSuccess(String paramString) throws JSONException {
		JSONObject jo = new JSONObject(paramString);
		String transactionId = jo.getString("orderId");
		String iapid = jo.getString("iapId");
		// currencyAmount arrives as a string of hundredths, so "1999" becomes 19.99; a non-numeric
		// string throws NumberFormatException, which is unchecked and not declared by this method.
		double price = Double.parseDouble(jo.getString("currencyAmount")) / 100;
		String currencyType = jo.getString("currencyType");
		String paymentType = jo.getString("paymentType");
	}

	public static void onEvent(String paramString) throws JSONException {
		JSONObject jo = new JSONObject(paramString);
		// Without eventId the whole payload is skipped, while map is optional and simply leaves
		// eventParas empty.
		if (jo.has("eventId")) {
			String eventId = jo.getString("eventId");
			Map<String, String> eventParas = new HashMap<String, String>();
			if (jo.has("map")) {
				// The map entry is parsed a second time as its own JSON object, so it may be sent
				// as a JSON string nested inside the outer object.
				JSONObject map = new JSONObject(jo.getString("map"));
				Iterator<?> iterator = map.keys();
				while (iterator.hasNext()) {
					String key = iterator.next().toString();
					// Each value is turned into a string whatever its JSON type, and JSONObject
					// keys are unique, so put never overwrites an entry.
					String value = map.getString(key);
					eventParas.put(key, value);
				}
			}
		}
	}
	
	public static void reportError(String paramString) throws JSONException {
		JSONObject paramObj = new JSONObject(paramString);
		String title = paramObj.getString("title");
		String error = paramObj.getString("error");
	}
	
	public static void setEffectPoint(String paramString) throws JSONException {
		JSONObject jo = new JSONObject(paramString);
		String effectId = jo.getString("effectId");
		Map<String, String> map = new HashMap<String, String>();
		// Unlike onEvent, map is required here, and its absence throws JSONException.
		JSONObject jParamObject = new JSONObject(jo.getString("map"));

		Iterator<?> iterator = jParamObject.keys();
		while (iterator.hasNext()) {
			String key = iterator.next().toString();
			String value = jParamObject.getString(key);
			map.put(key, value);

		}
	}

}
