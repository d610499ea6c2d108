/*
 * Holds two string constants and three handlers that take a JSON string and return without reading
 * it.
 */
package com.welsavia.warship;

public class TKAdGame {
	public static final String TDAD_APP_ID = "YOUR_TDAD_APP_ID";
    public static final String TDAD_CHANNEL_ID = "fkjz_client";

    public static void onRegister(String jsonStr){

    }

	public static void onLogin(String jsonStr){

    }

	public static void onCreatRole(String jsonStr){

    }
}
