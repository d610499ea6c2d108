/*
 * Connects the Cocos2d-x Lua layer to the AkSDK account and payment SDK. Lua calls the static
 * methods, which move onto the Android UI thread, turn JSON strings into AkSDK parameter objects
 * and call the SDK. Results come back through the one AkResultCallback that initSDK installs. It
 * switches on the SDK result code and passes tokens or logout notices to Lua, either through a
 * saved Lua function handle or by calling a named global Lua function. setContext must run before
 * anything else, because every method uses the shared static context. initSDK must run before
 * login, because login waits on isSDKInited, which only that callback sets.
 */
package com.welsavia.warship;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import cc.dkmproxy.framework.bean.AkPayParam;
import cc.dkmproxy.framework.bean.AkRoleParam;
import cc.dkmproxy.framework.callback.AkResultCallback;
import cc.dkmproxy.openapi.AkSDK;

import com.brivatra.dkjz.sea.R;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class SDKHelper {

    /**
     * Shared by every method for UI-thread and GL-thread posting, toasts and dialogs; it stays
     * null until setContext is called.
     */
    static Cocos2dxActivity context = null;

    public static void setContext(Cocos2dxActivity cocos2dxActivity) {
        context = cocos2dxActivity;
    }

    static final String type = "fkjz_client";

    /**
     * Sends the fixed type string to the Lua function and then releases the handle, so each handle
     * passed here serves exactly one call.
     */
    public static void getType(final int luaFunctionId) {
        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunctionId, type);
        Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunctionId);
    }

    /**
     * Bill id built by the most recent pay call; each call overwrites it.
     */
    private static String orderId = null;

    /**
     * Handle of the Lua function that waits for the login token. login stores it, and result code
     * 3 uses it through callbackOnGL, which releases it, so every login needs a fresh handle.
     */
    public static Integer luaFunctionId_login = null;
    public static Integer luaFunctionId_pay = null;

    /**
     * Polling timer that login creates while the SDK is not yet initialised; it is cancelled and
     * cleared once init succeeds or when a later login call starts.
     */
    public static Timer initTimer = null;
    /**
     * Only the result callback sets this, on code 1, and nothing here sets it back to false.
     */
    public static boolean isSDKInited = false;

    public static void initSDK() {
        
        // The callback is registered before init is called below, so the init result codes 1 and 2
        // reach it.
        AkSDK.getInstance().setResultCallback(new AkResultCallback() {
            @Override
            public void onResult(int resultCode, JSONObject data) {
                // Codes handled here, as the log messages show: 1 and 2 are init success and
                // failure, 3 and 4 login, 5 and 6 account switch, 7 and 8 logout, and 12 opens a
                // dialog. Any other code is ignored.
                switch (resultCode) {
                    case 1:
                        Log.d("SDKHelper", "init 初始化成功");
                        isSDKInited = true;
                        break;
                    case 2:
                        Log.d("SDKHelper", "init 初始化失败，再次初始化");
                        // Every failure code starts another init from inside the callback, so this
                        // repeats until a code 1 arrives.
                        AkSDK.getInstance().init(context);
                        break;
                    case 3:
                        // optString does not throw when a key is absent. Only the token goes on to
                        // Lua.
                        String uid = data.optString("uid");
                        String account = data.optString("account");
                        String token = data.optString("token");
                        // login must have stored a handle before code 3 arrives, because the
                        // Integer is unboxed to an int here.
                        callbackOnGL(luaFunctionId_login, token);
                        break;
                    case 4:
                        Toast.makeText(context, "登录失败", Toast.LENGTH_SHORT).show();
                        break;
                    case 5:
                        Log.d("SDKHelper", "switch 切换账号成功");
                        String switchToken = data.optString("token");
                        // A switch started from the SDK side has no stored handle, so the token
                        // goes to the global Lua function looked up by name.
                        Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("doSdkLoginCallback", switchToken);
                        break;
                    case 6:
                        Log.d("SDKHelper", "switch 切换账号失败");
                        Toast.makeText(context, "切换账号失败", Toast.LENGTH_SHORT).show();
                        break;
                    case 7:
                        Log.d("SDKHelper", "logout 注销成功");
                        // Logout success and logout failure both call returnLogout with the same
                        // empty argument.
                        Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("returnLogout", "");
                        break;
                    case 8:
                        Log.d("SDKHelper", "logout 注销失败");
                        Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("returnLogout", "");
                        break;
                    case 12:
                        // The dialog is built and shown on the UI thread, because this callback
                        // may run on another thread.
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Dialog dialog = new ConfirmDialog(context,
                                        R.style.ConfirmDialog);
                                dialog.setContentView(R.layout.confirmdialog);
                                dialog.show();
                            }
                        });
                        break;
                    default:
                        break;

                }
            }
        });
        AkSDK.getInstance().init(context);
        // Sets the SDK language right after init is requested.
        AkSDK.getInstance().setSdkLanguage("tw");
    }

    /**
     * Starts the app's own launch activity again with CLEAR_TOP, then exits the application and
     * ends the process, so the new launch begins in a fresh process.
     */
    public static void restartGame(Activity activity) {
        Intent intent = activity.getBaseContext().getPackageManager()
                .getLaunchIntentForPackage(activity.getBaseContext().getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        MyApplication.getInstance().AppExit();
        Cocos2dxHelper.terminateProcess();
    }

    static void runLogin() {
        AkSDK.getInstance().login();
    }

    /**
     * Stores the Lua handle and cancels any earlier poll. Then, on the UI thread, it either logs
     * in at once or polls once per second until init has finished.
     */
    public static void login(final int luaFunctionId) {
        Log.d("SDKHelper", "LOGINGGGGGGGGGGGGGGGGGGGGGGGGG:" + isSDKInited);
        SDKHelper.luaFunctionId_login = luaFunctionId;

        // 如果SDK未初始化，定时再次调用一次登录
        if (initTimer != null) {
            // Without this cancel, two overlapping login calls could leave two timers, and each
            // would call runLogin.
            initTimer.cancel();
            initTimer = null;
        }

        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isSDKInited) {
                    runLogin();
                } else {
                    initTimer = new Timer();
                    // Example: if init finishes 2.5 s after login, the ticks at 1 s and 2 s see
                    // false and the tick at 3 s calls runLogin. runLogin then runs on the timer's
                    // thread, not the UI thread.
                    initTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            Log.d("SDKHelper", "login 定时器。。。");
                            if (isSDKInited) {
                                Log.d("SDKHelper", "login 初始化完成，定时器取消");
                                // The task cancels its own timer; cancel lets the run in progress
                                // finish, so runLogin below still executes.
                                initTimer.cancel();
                                initTimer = null;
                                runLogin();
                            }
                        }
                    }, 1000, 1000);
                }
            }
        });
    }

    /**
     * Asks the SDK to log out; the outcome comes back to the callback as code 7 or 8.
     */
    public static void switchAccount() {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AkSDK.getInstance().logout();
            }
        });
    }

    /**
     * Builds an AkPayParam from the Lua JSON and starts an SDK payment on the UI thread. Lua is
     * not called from this method itself.
     */
    public static void pay(final String jsonStr, final int luaFunctionId) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                luaFunctionId_pay = luaFunctionId;

                String uid = "";
                String nickName = "";
                int ulevel = 0;
                String serverid = "";
                String serverName = "";
                String rechargeId = "";
                String notifyUrl = "";
                String amount = "";
                String coin = "";
                String iapId = "";
                String currencyType = "";
                String paymentType = "";
                String productName = "";
                String goodsCount = "";
                String productId = "";
                // Every key must be present. A missing key throws JSONException, which is caught
                // below and returns without calling the SDK. A non-numeric ulevel throws
                // NumberFormatException, which this catch does not handle.
                try {
                    JSONObject obj = new JSONObject(jsonStr);
                    uid = obj.getString("uid");
                    nickName = obj.getString("nickName");
                    ulevel = Integer.valueOf(obj.getString("ulevel"));
                    serverid = obj.getString("serverid");
                    serverName = obj.getString("serverName");
                    rechargeId = obj.getString("rechargeId");
                    notifyUrl = obj.getString("notifyUrl");
                    amount = obj.getString("amount");
                    coin = obj.getString("coin");
                    iapId = obj.getString("iapId");
                    currencyType = obj.getString("currencyType");
                    paymentType = obj.getString("paymentType");
                    productName = obj.getString("productName");
                    goodsCount = obj.getString("goodsCount");
                    productId = obj.getString("productId");
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }

                // Milliseconds since the epoch, written as decimal text.
                String payTime = Long.toString(new Date().getTime());

                // Example: serverid "s1", uid "1001" and payTime "123456" give the bill
                // "s1_1001_123456".
                orderId = serverid + "_" + uid + "_" + payTime;

                AkPayParam param = new AkPayParam();
                param.setCpBill(orderId);
                param.setProductId(productId);
                param.setProductName(productName);
                // The SDK receives iapId as the product description and an empty extension.
                param.setProductDesc(iapId);
                param.setServerId(serverid);
                param.setServerName(serverName);
                param.setRoleId(uid);
                param.setRoleName(nickName);
                // ulevel goes from string to int and back, so "007" is passed to the SDK as "7".
                param.setRoleLevel(String.valueOf(ulevel));
                param.setPrice(amount);
                param.setExtension("");
                param.setPayNotifyUrl(notifyUrl);

                AkSDK.getInstance().pay(param);
            }
        });
    }

    /**
     * Reports a new role to the SDK. roleLevel and zoneId are read as ints and passed on as
     * strings. Any exception, such as a missing key, is printed and the SDK call is skipped.
     */
    public static void createRole(final String userJsonStr) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject userObj = new JSONObject(userJsonStr);

                    String roleId = userObj.getString("roleId");
                    String roleName = userObj.getString("roleName");
                    int roleLevel = userObj.getInt("roleLevel");
                    int serverId = userObj.getInt("zoneId");
                    String serverName = userObj.getString("zoneName");

                    AkRoleParam param = new AkRoleParam();
                    param.setRoleId(roleId);
                    param.setRoleName(roleName);
                    param.setRoleLevel(String.valueOf(roleLevel));
                    param.setServerId(String.valueOf(serverId));
                    param.setServerName(serverName);

                    AkSDK.getInstance().createRole(param);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same shape as createRole, but reports through enterGame. vip and coin must also be present
     * and numeric, or the whole call is skipped even though the SDK does not receive them.
     */
    public static void setUserInfo(final String userJsonStr) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject userObj = new JSONObject(userJsonStr);

                    String roleId = userObj.getString("roleId");
                    String roleName = userObj.getString("roleName");
                    int roleLevel = userObj.getInt("roleLevel");
                    int serverId = userObj.getInt("zoneId");
                    String serverName = userObj.getString("zoneName");
                    int vip = userObj.getInt("vip");
                    int coin = userObj.getInt("coin");

                    AkRoleParam param = new AkRoleParam();
                    param.setRoleId(roleId);
                    param.setRoleName(roleName);
                    param.setRoleLevel(String.valueOf(roleLevel));
                    param.setServerId(String.valueOf(serverId));
                    param.setServerName(serverName);

                    AkSDK.getInstance().enterGame(param);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same fields and failure handling as setUserInfo, sent through roleUpLevel.
     */
    public static void userLevelUp(final String userJsonStr) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject userObj = new JSONObject(userJsonStr);

                    String roleId = userObj.getString("roleId");
                    String roleName = userObj.getString("roleName");
                    int roleLevel = userObj.getInt("roleLevel");
                    int serverId = userObj.getInt("zoneId");
                    String serverName = userObj.getString("zoneName");
                    int vip = userObj.getInt("vip");
                    int coin = userObj.getInt("coin");

                    AkRoleParam param = new AkRoleParam();
                    param.setRoleId(roleId);
                    param.setRoleName(roleName);
                    param.setRoleLevel(String.valueOf(roleLevel));
                    param.setServerId(String.valueOf(serverId));
                    param.setServerName(serverName);

                    AkSDK.getInstance().roleUpLevel(param);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * @功能：打开facebook
     **/
    public static void facebookOpen(final String jsonStr) {
        // Opens the fbURL value with a generic ACTION_VIEW intent; only JSONException is caught
        // here.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject obj = new JSONObject(jsonStr);
                    String url = obj.getString("fbURL");
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(url));
                    intent.setAction(Intent.ACTION_VIEW);
                    context.startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs the Lua function on the GL thread and then releases the handle, so the handle serves
     * one result only.
     */
    public static void callbackOnGL(final int luaFunctionId, final String result) {
        context.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunctionId, result);
                Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunctionId);
            }
        });
    }

    /**
     * Like callbackOnGL, but it retains the handle before releasing it, so the reference count
     * ends where it began and the handle stays usable for later calls.
     */
    public static void callbackOnGL_login(final int luaFunctionId, final String result) {
        context.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunctionId, result);
                Cocos2dxLuaJavaBridge.retainLuaFunction(luaFunctionId);
                Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunctionId);
            }
        });
    }
}
