// Stand-in for the Cocos2d-x engine's activity: no GL view and no native engine, only the members
// that this project calls. Like the engine, it puts a frame layout in as the content view.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

public abstract class Cocos2dxActivity extends Activity {
    private static Context sContext = null;

    public static Context getContext() {
        return sContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
        setContentView(new FrameLayout(this));
    }

    // There is no GL thread here: the event runs at once on the caller's thread.
    public void runOnGLThread(final Runnable runnable) {
        runnable.run();
    }
}
