/*
 * Exercises SDKHelper and Main's Lua-facing calls and reads their results from logs. Values handed
 * to Lua are read from the Cocos2dxLuaJavaBridge log through lua(). SDK calls are read from the
 * AkSDK log through last() and token(). Tests that need an SDK result feed codes straight into the
 * callback AkSDK holds. setUp builds a fresh Main, which the calls under test use.
 */
package com.welsavia.warship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import cc.dkmproxy.framework.callback.AkResultCallback;
import cc.dkmproxy.openapi.AkSDK;

import java.lang.reflect.Field;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SDKHelperTest {

    private Main main;

    @Before
    public void setUp() {
        main = Robolectric.buildActivity(Main.class).setup().get();
    }

    private static String last(String tag) {
        List<String> logs = MainTest.logs(tag);
        // Gives an empty string when nothing was logged, so callers' string calls do not throw.
        return logs.isEmpty() ? "" : logs.get(logs.size() - 1);
    }

    /**
     * Finds the first line for the given function id and returns the text after the first ": ";
     * for example "function 4: abc" gives "abc". Returns null when that id was never called, which
     * the wait below relies on.
     */
    private static String lua(int luaFunctionId) {
        for (String line : MainTest.logs("Cocos2dxLuaJavaBridge")) {
            if (line.startsWith("function " + luaFunctionId + ": ")) {
                return line.substring(line.indexOf(": ") + 2);
            }
        }
        return null;
    }

    /**
     * The last word of the newest AkSDK line; this is the token only right after login writes
     * "login guest <uid> token <token>".
     */
    private static String token() {
        String login = last("AkSDK");
        return login.substring(login.lastIndexOf(' ') + 1);
    }

    @Test
    public void getTypeHandsLuaTheChannel() {
        SDKHelper.getType(1);
        assertEquals("fkjz_client", lua(1));
    }

    @Test
    public void getUUIDIsMadeFromAndroidIdDeviceIdAndSimSerial() {
        Settings.Secure.putString(main.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        TelephonyManager tm = (TelephonyManager) main.getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setSimSerialNumber("SIM1");
        shadowOf(tm).setDeviceId("IMEI1");
        Main.getUUID(2);
        // A second call with a new device id must give a different value, so the result is
        // computed on each call.
        shadowOf(tm).setDeviceId("IMEI2");
        Main.getUUID(3);

        // The mask keeps a negative SIM hash from sign-extending over the device-id bits.
        long low = ((long) "IMEI1".hashCode() << 32) | ("SIM1".hashCode() & 0xffffffffL);
        assertEquals(new UUID("a1b2c3".hashCode(), low).toString(), lua(2));
        assertNotEquals(lua(2), lua(3));
    }

    @Test
    public void loginHandsLuaTheTokenAndWaitsForInit() throws Exception {
        SDKHelper.login(4);
        // With the SDK already initialised by setUp, login answers Lua with the current token.
        assertEquals(token(), lua(4));

        SDKHelper.isSDKInited = false;
        SDKHelper.login(5);
        // Over a second with no init must send nothing to function 5.
        Thread.sleep(1200);
        assertEquals(null, lua(5));
        AkSDK.getInstance().init(main);
        // Polls up to 60 times at 50 ms, about three seconds, for the waiting login to finish
        // after init.
        for (int i = 0; i < 60 && lua(5) == null; i++) {
            Thread.sleep(50);
        }
        // token() is read after the wait, so it matches the login issued once init arrived.
        assertEquals(token(), lua(5));
    }

    @Test
    public void switchAccountLogsOutAndTellsLua() {
        SDKHelper.switchAccount();
        assertTrue(last("AkSDK").startsWith("logout"));
        assertTrue(MainTest.logs("Cocos2dxLuaJavaBridge").contains("global returnLogout: "));
    }

    @Test
    public void sdkResultsReachLuaToastsOrTheExitDialog() throws Exception {
        // The callback is private and is set on the shared AkSDK instance during setup, so it is
        // read by reflection and fed result codes directly.
        Field field = AkSDK.class.getDeclaredField("resultCallback");
        field.setAccessible(true);
        AkResultCallback callback = (AkResultCallback) field.get(AkSDK.getInstance());

        SDKHelper.isSDKInited = false;
        // The expected mapping is: code 2 marks the SDK initialised; 4 and 6 show toasts; 5 passes
        // data.token to doSdkLoginCallback; 8 calls returnLogout; 12 shows ConfirmDialog.
        callback.onResult(2, new JSONObject());
        assertTrue(SDKHelper.isSDKInited);
        callback.onResult(4, new JSONObject());
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        callback.onResult(5, new JSONObject("{\"token\":\"t5\"}"));
        assertEquals("global doSdkLoginCallback: t5", last("Cocos2dxLuaJavaBridge"));
        callback.onResult(6, new JSONObject());
        assertEquals("切换账号失败", ShadowToast.getTextOfLatestToast());
        callback.onResult(8, new JSONObject());
        assertEquals("global returnLogout: ", last("Cocos2dxLuaJavaBridge"));
        callback.onResult(12, new JSONObject());
        assertTrue(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void payHandsTheBillToTheSdkAndSendsNoIncompleteBill() throws Exception {
        JSONObject bill = new JSONObject("{\"uid\":\"u9\",\"nickName\":\"Ann\",\"ulevel\":\"12\","
                + "\"serverid\":\"s3\",\"serverName\":\"East\",\"rechargeId\":\"r1\","
                + "\"notifyUrl\":\"http://localhost/notify\",\"amount\":\"30\",\"coin\":\"300\","
                + "\"iapId\":\"gems300\",\"currencyType\":\"TWD\",\"paymentType\":\"card\","
                + "\"productName\":\"300 gems\",\"goodsCount\":\"1\",\"productId\":\"p300\"}");
        SDKHelper.pay(bill.toString(), 6);

        String pay = last("AkSDK");
        // The expected bill builds cpBill as serverid_uid_ followed by digits, for example s3_u9_
        // and then digits. iapId becomes productDesc, amount becomes price and ulevel becomes
        // roleLevel, while extension is empty. Because the param's map keeps insertion order, this
        // also fixes the order in which the setters are called.
        assertTrue(pay, pay.matches("pay \\{cpBill=s3_u9_\\d+, productId=p300, productName=300 gems, "
                + "productDesc=gems300, serverId=s3, serverName=East, roleId=u9, roleName=Ann, "
                + "roleLevel=12, price=30, extension=, payNotifyUrl=http://localhost/notify\\}: not charged"));

        bill.remove("productId");
        SDKHelper.pay(bill.toString(), 7);
        // Without productId no pay line is written, so the last AkSDK line stays unchanged.
        assertEquals(pay, last("AkSDK"));
    }

    @Test
    public void roleReportsHandTheRoleToTheSdkAndBadJsonSendsNothing() throws Exception {
        // zoneId and zoneName map to serverId and serverName, and numbers arrive as text.
        String role = "{roleId=r7, roleName=Ann, roleLevel=5, serverId=3, serverName=East}";
        JSONObject user = new JSONObject("{\"roleId\":\"r7\",\"roleName\":\"Ann\",\"roleLevel\":5,"
                + "\"zoneId\":3,\"zoneName\":\"East\",\"vip\":1,\"coin\":100}");
        SDKHelper.createRole(user.toString());
        assertEquals("createRole " + role, last("AkSDK"));
        SDKHelper.setUserInfo(user.toString());
        assertEquals("enterGame " + role, last("AkSDK"));
        SDKHelper.userLevelUp(user.toString());
        assertEquals("roleUpLevel " + role, last("AkSDK"));

        int sent = MainTest.logs("AkSDK").size();
        // Without vip both setUserInfo and userLevelUp send nothing; createRole is only checked
        // with malformed JSON.
        user.remove("vip");
        SDKHelper.setUserInfo(user.toString());
        SDKHelper.userLevelUp(user.toString());
        SDKHelper.createRole("{not json");
        assertEquals(sent, MainTest.logs("AkSDK").size());
    }

    @Test
    public void facebookOpenViewsThePage() {
        // The fbURL value is expected to be opened as an ACTION_VIEW intent.
        SDKHelper.facebookOpen("{\"fbURL\":\"https://www.facebook.com/warship\"}");
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://www.facebook.com/warship"), view.getData());
    }

    @Test
    public void restartGameRelaunchesFinishesEveryActivityAndEndsTheProcess() {
        SDKHelper.restartGame(main);
        Intent launch = shadowOf(main).getNextStartedActivity();
        assertEquals(Main.class.getName(), launch.getComponent().getClassName());
        assertTrue((launch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(main.isFinishing());
        // Under Robolectric the test keeps running after killProcess, so this log line shows it
        // was reached.
        assertEquals("terminateProcess", last("Cocos2dxHelper"));
    }
}
