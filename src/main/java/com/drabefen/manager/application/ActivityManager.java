package com.drabefen.manager.application;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The module's open screens (login, binding, join), so that they can be closed together.
 */
public class ActivityManager {

    private static final ActivityManager instance = new ActivityManager();

    private final List<Activity> activities = new ArrayList<>();

    public static ActivityManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }
}
