/*
 * Runs Main under Robolectric and checks its behaviour through the log lines AkSDK writes and the
 * dialogs ShadowDialog records. The first test walks the full lifecycle and asserts each AkSDK
 * call appeared. The second uses the back key to reach ConfirmDialog and checks both of its
 * buttons. The third calls showNotice and checks MyDialog.
 */
package com.welsavia.warship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;

import com.brivatra.dkjz.sea.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    /**
     * Returns the messages logged under one tag, in the order they were written.
     */
    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void startKeepsScreenOnInitsSdkAndHandsEveryLifecycleCallToIt() {
        // Reset first, so the later assertion proves that setup itself sets the flag.
        SDKHelper.isSDKInited = false;
        ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
        Main main = controller.get();
        // Runs whatever was posted to the main looper during setup before the checks start.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue((main.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertTrue(SDKHelper.isSDKInited);
        ViewGroup content = (ViewGroup) main.findViewById(android.R.id.content);
        // A height other than MATCH_PARENT shows that an explicit height was written, as
        // AndroidBug5497Workaround does on layout.
        assertNotEquals(ViewGroup.LayoutParams.MATCH_PARENT,
                content.getChildAt(0).getLayoutParams().height);

        Intent request = new Intent(Intent.ACTION_VIEW);
        main.startActivityForResult(request, 7);
        // RESULT_OK is -1, so the expected log line is "onActivityResult 7 -1".
        shadowOf(main).receiveResult(request, Main.RESULT_OK, null);
        // The onNewIntent line includes the intent's text, so only its prefix is checked below.
        controller.newIntent(new Intent()).saveInstanceState(new Bundle());
        Configuration turned = new Configuration(main.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_PORTRAIT;
        // Robolectric calls onConfigurationChanged only when the manifest declares the change as
        // handled; otherwise it recreates the activity and this log line would be missing.
        controller.configurationChange(turned);
        controller.pause().stop().restart().destroy();

        List<String> sdk = logs("AkSDK");
        for (String call : new String[] {"onCreate", "onStart", "onResume", "onActivityResult 7 -1",
                "onSaveInstanceState", "onConfigurationChanged", "onPause", "onStop", "onRestart",
                "onDestroy"}) {
            assertTrue(call, sdk.contains(call));
        }
        assertTrue(sdk.stream().anyMatch(line -> line.startsWith("onNewIntent")));
        // Destroy is expected to clear the flag that setup set.
        assertFalse(SDKHelper.isSDKInited);

        MyApplication.getInstance().AppExit();
        // Passes only if Main registered itself with MyApplication.
        assertTrue(main.isFinishing());
    }

    @Test
    public void backKeyAsksBeforeExitingAndCancelKeepsTheGameRunning() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();

        // true means the back key was consumed rather than closing the activity.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ConfirmDialog && dialog.isShowing());
        dialog.findViewById(R.id.cancelBtn).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.okBtn).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void showNoticeLoadsTheUrlAndCloseDismissesIt() {
        // showNotice is static, so an activity is set up first for it to attach the dialog to.
        Robolectric.buildActivity(Main.class).setup();

        Main.showNotice("http://127.0.0.1/notice.html");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MyDialog && dialog.isShowing());
        WebView webView = (WebView) dialog.findViewById(R.id.webView);
        assertEquals("http://127.0.0.1/notice.html", shadowOf(webView).getLastLoadedUrl());
        dialog.findViewById(R.id.closeDialog).performClick();
        assertFalse(dialog.isShowing());
    }
}
