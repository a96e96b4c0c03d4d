/*
 * Wraps activity launches and finishes with slide transitions. Each method starts or finishes the
 * activity first and calls overridePendingTransition right after, which is when Android applies it
 * to that change. Opening uses left_in and left_out unless the caller passes animation ids.
 * Context overloads animate only when the context is an Activity, and the for-result Context
 * overloads launch nothing otherwise. Fragment overloads start from the fragment and cast its
 * context to Activity, so they expect an attached fragment hosted by an Activity.
 */
package com.belvabex.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.belvabex.common.R;

/**
 * activity的跳转工具类
 */
public class UIHelper {

    /**
     * Starts the intent as given, with no flags added. The transition applies only for an Activity
     * context.
     */
    public static void jump(Context context, Intent intent) {
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.left_in, R.anim.left_out);
        }
    }

    /**
     * Starts through the fragment rather than its Activity, and casts getContext() to Activity
     * only for the transition.
     */
    public static void jump(Fragment fragment, Class<?> cls) {
        Context c = fragment.getContext();
        Intent i = new Intent(c, cls);
        fragment.startActivity(i);
        ((Activity) c).overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }
    public static void jump(Fragment fragment, Intent intent) {
        fragment.startActivity(intent);
        ((Activity) fragment.getContext()).overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    public static void jumpForResult(Fragment fragment, Intent intent, int requestCode) {
        // startActivityForResult on the support Fragment routes the result to this fragment's
        // onActivityResult.
        fragment.startActivityForResult(intent, requestCode);
        ((Activity) fragment.getContext()).overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    public static void jumpForResult(Fragment fragment, Class<?> cls, int requestCode) {
        Context c = fragment.getContext();
        Intent i = new Intent(c, cls);
        fragment.startActivityForResult(i, requestCode);
        ((Activity) c).overridePendingTransition(R.anim.left_in, R.anim.left_out);

    }



    /**
     * 以新任务方式跳转Activity
     * @param context
     * @param cls
     */
    public static void jump(Context context, Class<?> cls) {
        Intent intent =new Intent(context, cls);
        // setFlags replaces any flags with NEW_TASK alone, which lets a non-Activity context start
        // the screen. The transition still runs only for an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        if (context instanceof Activity)
        ((Activity)context).overridePendingTransition(R.anim.left_in,R.anim.left_out);

    }

    /**
     * 跳转Activity，是否有anim
     * @param context
     * @param cls
     * @param showAnim 是否需要左右移动的活动
     */
    public static void jump(Context context, Class<?> cls, boolean showAnim) {
        Intent intent =new Intent(context,cls);
        context.startActivity(intent);
        // With showAnim false, no override is made and the default system transition plays.
        if (showAnim)
        if (context instanceof Activity)
            ((Activity)context).overridePendingTransition(R.anim.left_in,R.anim.left_out);
    }

    /**
     * 带返回值的跳转，request_code
     * @param context
     * @param cls
     * @param request_code
     */
    public static void jumpForResult(Context context, Class<?> cls,int request_code){
        // A non-Activity context returns without launching anything, because only an Activity can
        // start for a result here.
        if (context instanceof Activity){
            Intent intent = new Intent(context,cls);
            ((Activity)context).startActivityForResult(intent,request_code);
            ((Activity)context).overridePendingTransition(R.anim.left_in,R.anim.left_out);
        }

    }

    /**
     * 带返回值的跳转，request_code
     * @param context
     * @param cls
     * @param request_code
     */
    public static void jumpForResult(Context context, Class<?> cls, int enterAnim, int exitAnim, int request_code) {
        // Caller-supplied animation resources replace the slide pair.
        if (context instanceof Activity) {
            Intent intent = new Intent(context, cls);
            ((Activity) context).startActivityForResult(intent, request_code);
            ((Activity) context).overridePendingTransition(enterAnim, exitAnim);
        }

    }

    /**
     * 带返回值的跳转，是否有anim
     * @param context
     * @param cls
     * @param request_code
     * @param showAnim
     */
    public static void jumpForResult(Context context, Class<?> cls,int request_code ,boolean showAnim){
        if (context instanceof Activity){
            Intent intent = new Intent(context,cls);
            ((Activity)context).startActivityForResult(intent,request_code);
            // showAnim controls only the transition; for an Activity context the launch happens
            // either way.
            if (showAnim){
                ((Activity)context).overridePendingTransition(R.anim.left_in,R.anim.left_out);
            }
        }

    }

    /**
     * 带返回值的跳转，request_code
     * @param context
     * @param intent
     * @param request_code
     */
    public static void jumpForResult(Context context, Intent intent,int request_code){

        // Launches the caller's intent unchanged, with its existing flags and extras.
        if (context instanceof Activity){

            ((Activity)context).startActivityForResult(intent,request_code);
            ((Activity)context).overridePendingTransition(R.anim.left_in,R.anim.left_out);
        }

    }

    /**
     * 带返回值的跳转，request_code
     * @param context
     * @param intent
     * @param request_code
     * @param showAnim
     */
    public static void jumpForResult(Context context, Intent intent, int request_code ,boolean showAnim){

        if (context instanceof Activity){
            ((Activity)context).startActivityForResult(intent,request_code);
            if (showAnim){
                ((Activity)context).overridePendingTransition(R.anim.left_in,R.anim.left_out);
            }
        }

    }

    /**
     * 结束Activity并带退出动画
     *
     * @param activity
     */
    public static void finish(Activity activity){
        // finish comes first so that the override applies to this close. The first argument
        // animates the activity shown again and the second animates the one finishing.
        activity.finish();
        activity.overridePendingTransition(R.anim.right_out,R.anim.right_in);
    }

    /**
     * activtity带anim的跳转
     * @param context
     * @param cls
     * @param enterAnim
     * @param exitAnim
     */
    public static void jump(Context context, Class<?> cls, int enterAnim, int exitAnim) {
        Intent intent=new Intent(context, cls);
        context.startActivity(intent);
        // Uses the caller-given animations and adds no intent flags.
        if (context instanceof Activity)
            ((Activity)context).overridePendingTransition(enterAnim,exitAnim);
    }

    /**
     * 带参数的跳转
     * @param context
     * @param cls
     * @param url
     * @param title
     */
    public static void jump(Context context, Class<?> cls, String url, String title) {
        Intent intent =new Intent(context, cls);
        // Adds NEW_TASK plus the "url" and "title" extras, passed under those keys.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
        if (context instanceof  Activity)
        ((Activity)context).overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

}
