// Stand-in for the outside game SDK (sign-in and billing service), not rebuilt: init answers 1
// (done), login signs in a guest and answers 3 with its uid, account and a fresh token, logout
// answers 7, pay charges nothing and reports no payment. It logs what it is handed (tag AkSDK).
package cc.dkmproxy.openapi;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import cc.dkmproxy.framework.bean.AkPayParam;
import cc.dkmproxy.framework.bean.AkRoleParam;
import cc.dkmproxy.framework.callback.AkResultCallback;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class AkSDK {
    private static final String TAG = "AkSDK";
    private static final AkSDK instance = new AkSDK();

    private AkResultCallback resultCallback;
    private String guestUid;

    public static AkSDK getInstance() {
        return instance;
    }

    public void setResultCallback(AkResultCallback callback) {
        resultCallback = callback;
    }

    public void init(Activity activity) {
        Log.i(TAG, "init " + activity);
        resultCallback.onResult(1, new JSONObject());
    }

    public void setSdkLanguage(String language) {
        Log.i(TAG, "setSdkLanguage " + language);
    }

    public void login() {
        if (guestUid == null) {
            guestUid = UUID.randomUUID().toString();
        }
        String token = UUID.randomUUID().toString();
        Log.i(TAG, "login guest " + guestUid + " token " + token);
        try {
            JSONObject data = new JSONObject();
            data.put("uid", guestUid);
            data.put("account", "guest-" + guestUid);
            data.put("token", token);
            resultCallback.onResult(3, data);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void logout() {
        Log.i(TAG, "logout " + guestUid);
        guestUid = null;
        resultCallback.onResult(7, new JSONObject());
    }

    public void pay(AkPayParam param) {
        Log.i(TAG, "pay " + param + ": not charged");
    }

    public void createRole(AkRoleParam param) {
        Log.i(TAG, "createRole " + param);
    }

    public void enterGame(AkRoleParam param) {
        Log.i(TAG, "enterGame " + param);
    }

    public void roleUpLevel(AkRoleParam param) {
        Log.i(TAG, "roleUpLevel " + param);
    }

    public void onCreate(Bundle savedInstanceState) { Log.i(TAG, "onCreate"); }
    public void onStart() { Log.i(TAG, "onStart"); }
    public void onResume() { Log.i(TAG, "onResume"); }
    public void onPause() { Log.i(TAG, "onPause"); }
    public void onStop() { Log.i(TAG, "onStop"); }
    public void onRestart() { Log.i(TAG, "onRestart"); }
    public void onDestroy() { Log.i(TAG, "onDestroy"); }
    public void onNewIntent(Intent intent) { Log.i(TAG, "onNewIntent " + intent); }
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }
    public void onSaveInstanceState(Bundle outState) { Log.i(TAG, "onSaveInstanceState"); }
    public void onConfigurationChanged(Configuration newConfig) { Log.i(TAG, "onConfigurationChanged"); }
}
