/*
 * Keeps a process-wide registry of live activities, reached through one lazily created shared
 * instance; BaseActivity adds itself on create and removes itself on destroy. Copy-on-write lists
 * let the registry be read while entries are added or removed.
 */
package com.bellemex.eggproject.base;

import android.app.Activity;
import android.app.Service;

import com.bellemex.eggproject.base.activity.BaseActivity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppManager {
    private static AppManager instance;
    private List<BaseActivity> activities;
    private List<Service> services;

    public AppManager() {
        activities = new CopyOnWriteArrayList<>();
        services = new CopyOnWriteArrayList<>();
    }

    public static AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * Skips an activity that is already present, so repeated adds leave a single entry.
     */
    public void addActivity(BaseActivity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        try {
            if (activities.contains(activity)) {
                activities.remove(activity);
            }
        } catch (Exception ignored) {
        }
    }

}
