/*
 * Keeps a static list of AppCompatActivity instances, newest last, plus a foreground flag and a
 * timestamp. Activities call addActivity when created and removeActivity when destroyed, so that
 * finishAll, finishOtherActivities and getLastActivity see the current stack. The ArrayList is not
 * synchronized, so all calls belong on one thread.
 */
package com.selsatra.common.utlis;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class ActivityCollector {


    /**
     * A managed list of activities.
     */
    public static List<AppCompatActivity> mActivities = new ArrayList<>();

	/**
	 * app是否在前台运行
     */
    public static boolean mIsForeground =true;



    public static long Time =0;

    public static boolean isForeground() {
        // Reading the flag also clears Time to 0, so getTime returns 0 until
        // setForeground(boolean, long) or setTime stores a new value.
        Time =0;
        return mIsForeground;
    }

    public static void setForeground(boolean mIsForeground,long rTime) {
        ActivityCollector.mIsForeground = mIsForeground;
        ActivityCollector.Time = rTime;
    }


    public static void setForeground(boolean mIsForeground) {
        ActivityCollector.mIsForeground = mIsForeground;
    }

    public static long getTime() {
        return Time;
    }

    public static void setTime(long time) {
        Time = time;
    }

	public static void addActivity(AppCompatActivity activity) {
		// Removing first keeps each activity in the list at most once and moves a re-added one to
		// the end, where getLastActivity finds it.
		mActivities.remove(activity);
		mActivities.add(activity);
	}
	
	public static void removeActivity(AppCompatActivity activity) {
		mActivities.remove(activity);
	}


	/**
	 * 弹出所有监控的activity
	 */
	public static void finishAll() {
		// Only calls finish; entries leave the list when removeActivity is later called for them.
		for (AppCompatActivity activity : mActivities) {
			if (!activity.isFinishing()) {
			    activity.finish();
        	}
    	}
	}



	/**
	 * 关闭除MainActivity外的所有activity
	 */
	public static void finishOtherActivities() {
	    int size = mActivities.size();
		// Walks back from the newest entry and finishes each activity whose simple class name
		// lacks "MainActivity". For example, SettingsActivity is finished and MainActivity stays.
		for (int i = size-1; i >= 0; i--) {
            AppCompatActivity currentActivity = mActivities.get(i);
            if (currentActivity != null
                    && !currentActivity.getClass().getSimpleName().contains("MainActivity")) {
                currentActivity.finish();
            }

        }
	}

    /**
     * 获得栈中最后一个activity
     */
    public static AppCompatActivity getLastActivity()
    {
        if (mActivities != null && mActivities.size() != 0)
            return mActivities.get(mActivities.size() - 1);
        return null;
    }


    /**
     * 判断 activity是否在 最前面
     */
    public static boolean isForeground(Activity activity) {
        return isForeground(activity, activity.getClass().getName());
    }

    /**
     * 判断 某个activity 是否在 最前面
     */
    public static boolean isForeground(Context context, String className) {
        if (context == null || TextUtils.isEmpty(className))
            return false;

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Since Android 5.0 this call reports only the caller's own tasks.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list != null && list.size() > 0) {
            ComponentName cpn = list.get(0).topActivity;
            // Compares the fully qualified class name, which is why the Activity overload passes
            // getName rather than getSimpleName.
            if (className.equals(cpn.getClassName()))
                return true;
        }
        return false;
    }


}
