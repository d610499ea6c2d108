/*
 * Holds a static reference to itself, set in onCreate, plus a list of registered activities;
 * AppExit finishes each listed activity and then empties the list.
 */
package com.welsavia.warship;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * The application that the manifest names: it holds the game's activities so that the game can
 * finish all of them at once.
 */
public class MyApplication extends Application {

    /**
     * Null until onCreate runs, so getInstance returns null before that.
     */
    private static MyApplication instance;

    private final List<Activity> activities = new ArrayList<Activity>();

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    // 退出游戏：结束所有Activity
    public void AppExit() {
        for (Activity activity : activities) {
            activity.finish();
        }
        // Cleared so a second AppExit finishes nothing again; addActivity does not skip
        // duplicates.
        activities.clear();
    }
}
