/*
 * Static handlers for event payloads sent as JSON strings: custom events, account data, rewards,
 * item purchase and use, stage begin, completion and failure, and charge request and success. Each
 * method parses its argument with org.json and reads its fields with the throwing getters, so a
 * missing key or a value that cannot be converted raises JSONException to the caller. The two
 * charge handlers also print the whole payload to standard output. The methods share no state and
 * can be called in any order.
 */
package com.welsavia.warship;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class TKGame {
    public static final String TDGA_APP_ID = "YOUR_TDGA_APP_ID";
    public static final String TDGA_CHANNEL_ID = "fkjz_client";

    /**
     * Reads the key "event", where the similar SPGame.onEvent reads "eventId". The map handling is
     * the same: map is read as a string, parsed again, and every value is turned into a string.
     */
    public static void onEvent(String jsonStr) throws JSONException{
		JSONObject obj=new JSONObject(jsonStr);
		if (obj.has("event")) {
			String eventId= obj.getString("event");
			if (obj.has("map")) {
				JSONObject jsonObject=new JSONObject(obj.getString("map"));
				HashMap<String, String> map=new HashMap<String, String>();
				Iterator<?> keys = jsonObject.keys();  
		        while(keys.hasNext()){
		        	String key = keys.next().toString();  
					String value = jsonObject.getString(key);
					map.put(key, value);
		        }
			}
		}
	}

	public static void setAccount(String jsonStr) throws JSONException{
		JSONObject obj=new JSONObject(jsonStr);
		// Needs the key account.
		String account = obj.getString("account");  
    }

	/**
	 * Throws only on invalid JSON text; no key is read.
	 */
	public static void setLevel(String jsonStr) throws JSONException{
		JSONObject obj=new JSONObject(jsonStr);
    }

	/**
	 * Same as setLevel: it parses the text and reads no key.
	 */
	public static void setAccountName(String jsonStr) throws JSONException{
		JSONObject obj=new JSONObject(jsonStr);
    }

	public static void onReward(String jsonStr) throws JSONException{
		JSONObject obj=new JSONObject(jsonStr);
		// getInt truncates fractional numbers, so an amount of 10.9 is read as 10.
		int amount = obj.getInt("amount");  
		String origin= obj.getString("origin");
    }
	
	/**
	 * 功      能：付费道具（购买）事件
	 * @param jsonStr {"item":"item", "count":1234, "price":234.5}
	 *       	<item, String, 道具ID>
	 *       	<count, Integer, 道具数量>
	 *       	<price, Double, 道具单价>
	 * @throws JSONException
	 */
	public static void onPurchase(String jsonStr) throws JSONException{
		JSONObject obj=new JSONObject(jsonStr);
		String item = obj.getString("item");  
		int count= obj.getInt("count");
		// count is truncated to an int, so 3.7 becomes 3, while price keeps its fraction.
		double price= obj.getDouble("price");
    }
	
	/**
	 * 功      能：付费道具（消费）事件
	 * @param jsonStr {"item":"item", "count":1234}
	 *       	<item, String, 道具ID>
	 *       	<count, Integer, 道具数量>
	 * @throws JSONException
	 */
	public static void onUse(String jsonStr) throws JSONException{
		JSONObject obj=new JSONObject(jsonStr);
		String item = obj.getString("item");  
		// Same rules as onPurchase, without price.
		int count= obj.getInt("count");
    }
	
	/**
	 * 功      能：开始事件
	 * @param jsonStr {"stage":"stage"}
	 *       	<stage, String, 开始的关卡/任务>
	 * @throws JSONException
	 */
	public static void onBegin(String jsonStr) throws JSONException{
		JSONObject obj=new JSONObject(jsonStr);
		// stage is read as a string, so a numeric stage is turned into its text.
		String stage = obj.getString("stage");  
    }
	
	/**
	 * 功      能：完成事件
	 * @param jsonStr {"stage":"stage"}
	 *       	<stage, String, 完成的关卡/任务>
	 * @throws JSONException
	 */
	public static void onCompleted(String jsonStr) throws JSONException{
		JSONObject obj=new JSONObject(jsonStr);
		String stage = obj.getString("stage");  
    }
	
	/**
	 * 功      能：失败事件
	 * @param jsonStr {"stage":"stage", "failInfo":"failInfo"}
	 *       	<stage, String, 失败的关卡/任务>
	 *       	    <failInfo, String, 失败的原因>
	 * @throws JSONException
	 */
	public static void onFailed(String jsonStr) throws JSONException{
		JSONObject obj=new JSONObject(jsonStr);
		String stage = obj.getString("stage");  
		// Both stage and failInfo must be present.
		String failInfo= obj.getString("failInfo");
    }
	
	/**
	 * 功      能：付费请求事件
	 * @param jsonStr {"orderId":"ORDER#1234", "iapId":"iapId", "currencyAmount":456.7, "currencyType":"CNY", "virtualCurrencyAmount":1234.5, "paymentType":"支付宝"}
	 * 		<orderId, String, 订单ID>
	 *       	<iapId, String, 商品ID>
	 *       	<currencyAmount, Double, 金额>
	 *       	<currencyType, String, 币种>
	 *       	<virtualCurrencyAmount, Double, 虚拟币数量>
	 *       	<paymentType, String, 支付方式>
	 * @throws JSONException
	 */
	public static void onChargeRequest(String jsonStr) throws JSONException{
		JSONObject obj=new JSONObject(jsonStr);
		String orderId = obj.getString("orderId");  
		String iapId = obj.getString("iapId");  
		// The value is read as text and then parsed, so 456.7 goes to "456.7" and back to 456.7. A
		// non-numeric string throws NumberFormatException instead of JSONException.
		Double currencyAmount = Double.parseDouble(obj.getString("currencyAmount"));  
		String currencyType= obj.getString("currencyType");
		// Parsed the same way as currencyAmount, with the same failure for non-numeric text.
		Double virtualCurrencyAmount = Double.parseDouble(obj.getString("virtualCurrencyAmount"));  
		String paymentType= obj.getString("paymentType");
		
		// Prints the full payload only after every field has been read, so a payload that fails
		// validation is never printed.
		System.out.println("onChargeRequest===="+obj.toString());
	}
	
	/**
	 * 功      能：付费成功事件
	 * @param jsonStr {"orderId":"ORDER#1234"}
	 * 		<orderId, String, 订单ID>
	 * @throws JSONException
	 */
	public static void onChargeSuccess(String jsonStr) throws JSONException{
		JSONObject obj=new JSONObject(jsonStr);
		// orderId is the only required key.
		String orderId = obj.getString("orderId");  
		
		System.out.println("onChargeSuccess===="+obj.toString());
	}
}
