/*
 * Drives Main through a whole lifecycle under Robolectric with log output sent to standard output,
 * so a run shows each step's log lines; it asserts nothing.
 */
package com.welsavia.warship;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts Main as Android does, runs it through resume, then pause, stop and destroy, and prints
 * what Main and the stand-ins print: mvn -B test -Dtest=MainRun
 */
@RunWith(RobolectricTestRunner.class)
public class MainRun {
    @Test
    public void run() {
        ShadowLog.stream = System.out;
        // setup covers create, start, postCreate, resume and making the activity visible.
        Robolectric.buildActivity(Main.class).setup().pause().stop().destroy();
    }
}
