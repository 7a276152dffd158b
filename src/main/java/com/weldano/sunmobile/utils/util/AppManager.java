/*
 * Keeps a process-wide stack of activities in the order they were added, reachable through a
 * lazily created singleton. Callers push with addActivity and read the newest entry with
 * topActivity. Entries can be removed and finished one at a time, by class, or all at once.
 */
package com.weldano.sunmobile.utils.util;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

/**
 * description: Activity 栈管理, 栈顶为最后加入的 Activity
 */
public class AppManager {

    private static AppManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (instance == null) {
            // Created on the first call; later calls return the same instance.
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 加入栈
     */
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 栈顶 Activity, 栈空时为 null
     */
    public Activity topActivity() {
        // lastElement is the most recently added entry.
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * 移出栈并结束 (已在结束中的不再 finish)
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            // The activity is removed from the stack even when it is already finishing; only the
            // finish call is skipped.
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 结束栈中所有该类的 Activity
     */
    public void finishActivity(Class<?> cls) {
        Iterator<Activity> iterator = activityStack.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            // Matches the exact class, so subclasses of cls are left alone. Removal goes through
            // the iterator so the stack can change mid-loop.
            if (activity.getClass().equals(cls)) {
                iterator.remove();
                activity.finish();
            }
        }
    }

    /**
     * 结束栈中所有 Activity
     */
    public void finishAllActivity() {
        for (Activity activity : activityStack) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared after the loop, because removing inside a for-each would fail.
        activityStack.clear();
    }
}
