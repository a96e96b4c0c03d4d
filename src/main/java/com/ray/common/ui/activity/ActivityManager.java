/*
 * Keeps one process-wide registry of activities as weak references, so tracking an activity does
 * not keep it in memory.
 */
package com.ray.common.ui.activity;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/*
 这个类用来管理所有Activity，使用单例模式创建
 以弱引用记录当前Activity和存活的Activity，并提供finishAllActivity()方法
 */
public class ActivityManager {

    /**
     * Created eagerly when the class loads, so getInstance needs no lazy setup.
     */
    private static ActivityManager sInstance = new ActivityManager();
    /**
     * Replaced on every setCurrentActivity call. getCurrentActivity yields null if none was set or
     * the activity was collected.
     */
    private WeakReference<Activity> sCurrentActivityWeakRef;
    private List<WeakReference<Activity>> aliveActivityList = new ArrayList<>();

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        return sInstance;
    }

    public Activity getCurrentActivity() {
        Activity currentActivity = null;
        if (sCurrentActivityWeakRef != null) {
            currentActivity = sCurrentActivityWeakRef.get();
        }
        return currentActivity;
    }

    public void setCurrentActivity(Activity activity) {
        sCurrentActivityWeakRef = new WeakReference<Activity>(activity);
    }

    public void addActivity(Activity activity) {
        // There is no duplicate check: adding the same activity twice stores two references, and
        // removeActivity drops only one per call.
        aliveActivityList.add(new WeakReference(activity));
    }

    /**
     * Matches by identity and removes only the first matching reference. References whose activity
     * was collected stay in the list.
     */
    public void removeActivity(Activity activity) {
        if (aliveActivityList == null || aliveActivityList.size() <= 0) return;
        WeakReference<Activity> targetRef = null;
        for (WeakReference<Activity> ref : aliveActivityList) {
            if (ref != null && activity == ref.get()) {
                targetRef = ref;
                break;
            }
        }
        if (targetRef != null) {
            aliveActivityList.remove(targetRef);
        }
    }

    public List<Activity> getActivityList() {
        // Returns null, not an empty list, when the registry is empty. Cleared references are
        // skipped, so the result can still be empty.
        if (aliveActivityList == null || aliveActivityList.size() <= 0) return null;
        List<Activity> result = new ArrayList<>();
        for (WeakReference<Activity> ref : aliveActivityList) {
            if (ref != null && ref.get() != null)
                result.add(ref.get());
        }
        return result;
    }

    /**
     * Iterates the copy from getActivityList, so registry changes during finishing cannot upset
     * the loop; an empty registry does nothing.
     */
    public void finishAllActivity() {
        List<Activity> activityList = getInstance().getActivityList();
        if (activityList != null && activityList.size() > 0) {
            for (Activity activity : activityList) {
                if (activity != null)
                    activity.finish();
            }
        }
    }

}
