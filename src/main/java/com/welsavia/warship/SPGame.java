/*
 * Static handlers that each take one JSON string, parse it with org.json and read a fixed set of
 * fields: level completion, payments, coin gain and spend, purchases, item gain and use, task
 * completion, tutorial steps and custom events. The throwing getters read the fields in order, so
 * a missing key or a value that cannot be converted raises JSONException to the caller at the
 * first bad field. A well-formed payload returns with nothing else done. The methods share no
 * state and can be called in any order.
 */
package com.welsavia.warship;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class SPGame {
    public static final String SPLUS_APP_ID = "YOUR_SPLUS_APP_ID";
    public static final String SPLUS_CHANNEL_ID = "fkjz_client";

    /**
     * Only invalid JSON text makes this throw; no key is read.
     */
    public static void login(String jsonStr) throws JSONException{
		JSONObject obj=new JSONObject(jsonStr);
    }

	public static void createRole(String jsonStr) throws JSONException{
		JSONObject obj=new JSONObject(jsonStr);
		// accountId is the one key required here.
		String accountId= obj.getString("accountId");
    }

	public static void enable(String jsonStr) throws JSONException{
		JSONObject obj=new JSONObject(jsonStr);
    }

	/**
	 * Never parses its argument, so unlike the other handlers it cannot throw.
	 */
	public static void disable(String jsonStr){

    }

	public static void levelUp(String jsonStr) throws JSONException{
		JSONObject obj=new JSONObject(jsonStr);
    }

	public static void setVersion(String jsonStr) throws JSONException{
		JSONObject obj=new JSONObject(jsonStr);
		// Needs the key version.
		String version= obj.getString("version");
    }
	
	/**
	 * All six keys are required, failReason included, even when result is true. getBoolean also
	 * accepts the strings "true" and "false".
	 */
	public static void complete(String jsonStr) throws JSONException{
		JSONObject obj=new JSONObject(jsonStr);
		String levelId= obj.getString("levelId");
		String levelType= obj.getString("levelType");
		int spendTime= obj.getInt("spendTime");
		Boolean result= obj.getBoolean("result");
		Boolean isFirst= obj.getBoolean("isFirst");
		String failReason=obj.getString("failReason");
    }
	
	public static void paymentSuccess(String jsonStr) throws JSONException{
		JSONObject obj=new JSONObject(jsonStr);
		String orderId = obj.getString("orderId");
		String iapId = obj.getString("iapId");
		// getDouble takes a JSON number or numeric text, such as 9.99 or "9.99".
		double currencyAmount = obj.getDouble("currencyAmount");
		String currencyType = obj.getString("currencyType");
		String paymentType = obj.getString("paymentType");
		String levelId = obj.getString("levelId");
    }
	
	public static void coinGet(String jsonStr) throws JSONException{
		JSONObject obj=new JSONObject(jsonStr);
		String reason = obj.getString("reason");
		String coinType= obj.getString("coinType");
		// getInt truncates fractional numbers, so a gain of 3.7 is read as 3.
		int gain= obj.getInt("gain");
		String levelId= obj.getString("levelId");
    }
	
	public static void coinUse(String jsonStr) throws JSONException{
		JSONObject obj=new JSONObject(jsonStr);
		String reason = obj.getString("reason");
		String coinType= obj.getString("coinType");
		// Same key set as coinGet, with lost in place of gain.
		int lost = obj.getInt("lost");
		String levelId= obj.getString("levelId");
    }
	
	/**
	 * num must be an integer-convertible value, and currencyAmount a number.
	 */
	public static void buy(String jsonStr) throws JSONException{
		JSONObject obj=new JSONObject(jsonStr);
		double currencyAmount = obj.getDouble("currencyAmount");  
		String currencyType= obj.getString("currencyType");
		String coinType= obj.getString("coinType");
		int num = obj.getInt("num");
		String levelId= obj.getString("levelId");
    }
	
	/**
	 * Seven keys are required, including both coinNum and coinType alongside the item fields.
	 */
	public static void itemGet(String jsonStr) throws JSONException{
		JSONObject obj=new JSONObject(jsonStr);
		String itemId = obj.getString("itemId");  
		String itemType= obj.getString("itemType");
		int itemCnt= obj.getInt("itemCnt");
		int coinNum= obj.getInt("coinNum");
		String coinType= obj.getString("coinType");
		String reason= obj.getString("reason");
		String levelId= obj.getString("levelId");
    }
	
	/**
	 * Same as itemGet without the coin fields.
	 */
	public static void itemUse(String jsonStr) throws JSONException{
		JSONObject obj=new JSONObject(jsonStr);
		String itemId = obj.getString("itemId");  
		String itemType= obj.getString("itemType");
		int itemCnt= obj.getInt("itemCnt");
		String reason= obj.getString("reason");
		String levelId= obj.getString("levelId");
    }
	
	/**
	 * taskMode must be an integer, unlike taskType, which is read as a string.
	 */
	public static void taskComplete(String jsonStr) throws JSONException{
		JSONObject obj=new JSONObject(jsonStr);
		String taskId = obj.getString("taskId");  
		int taskMode= obj.getInt("taskMode");
		String taskType= obj.getString("taskType");
		int spendTime= obj.getInt("spendTime");
		Boolean result= obj.getBoolean("result");
		Boolean isFirst= obj.getBoolean("isFirst");
		String failReason=obj.getString("failReason");
    }
	
	public static void setStep(String jsonStr) throws JSONException{
		JSONObject obj=new JSONObject(jsonStr);
		// Needs the key stepId.
		String stepId = obj.getString("stepId");  
    }
	
	/**
	 * Ignores its argument; it declares JSONException but never throws it.
	 */
	public static void newerComplete(String jsonStr) throws JSONException{
    }
	
	/**
	 * eventId and map are both optional, so any valid JSON object is accepted.
	 */
	public static void onEvent(String jsonStr) throws JSONException{
		JSONObject obj=new JSONObject(jsonStr);
		if (obj.has("eventId")) {
			String eventId= obj.getString("eventId");
			if (obj.has("map")) {
				// map is read as a string and parsed again, so it may arrive as a string holding a
				// JSON object, for example "{\"k\":\"v\"}".
				JSONObject jsonObject=new JSONObject(obj.getString("map"));
				HashMap<String, String> map=new HashMap<String, String>();
				Iterator<?> keys = jsonObject.keys();  
		        while(keys.hasNext()){
		        	String key = keys.next().toString();  
					// Every value is turned into a string. Keys are unique in a JSONObject, so put
					// never overwrites an entry here.
					String value = jsonObject.getString(key);  
					map.put(key, value);
		        }
			}
		}
	}
}
