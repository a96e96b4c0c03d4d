/*
 * Collects device and app facts for display and offers small helpers for the clipboard, asset text
 * and storage state. getDeviceType stitches getDeviceName, getSystemCode, getUUID and
 * getVersionName into one labelled line. getLocalGenerateDeviceId builds a random numeric id on
 * its own, apart from the stored id that getUUID reads through PreferenceUtils. All methods are
 * static and keep no state of their own.
 */
package com.belvabex.common.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.view.Window;

import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class DeviceUtils {
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The prefix check is case-sensitive. With manufacturer "acme", the model "acme X1" gives
        // "Acme X1", and the model "X1" also gives "Acme X1" because the two are joined with a
        // space.
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    private static String capitalize(String s) {
        // Null or empty input yields "" instead of throwing. Only the first character is changed
        // and the rest is left as is, so "acme x" becomes "Acme x".
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    public static String getSystemCode() {
        return Build.VERSION.RELEASE;
    }

    public static int getSystem() {
        return Build.VERSION.SDK_INT;
    }

    public static String getUUID() {
        return PreferenceUtils.getDeviceId();
    }

    public static String getLocalGenerateDeviceId() {
        try {
            // The digits after "0." are used. For 0.123456789012 the string yields "123456789"
            // (characters 2 to 10) then "123456" (characters 2 to 7), giving the 15-digit
            // "123456789123456", whose last six digits repeat its first six.
            Double random = Math.random();
            String substring = random.toString().substring(2, 11);
            substring += random.toString().substring(2, 8);
            return substring;
        } catch (Exception e) {
            e.printStackTrace();
            return "888957125800000";
        }
    }

    public static String getVersionName(Context context) {
        return AppUtils.getInstance().getAppCode();
    }

    public static int getBarHeight(Activity context) {
        // Returns the offset of the content view's top edge within its parent. getTop is still 0
        // until layout has run.
        return context.getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop();
    }

    /**
     * Puts the localized label in front of each field.
     */
    public static String getDeviceType(Context context) {
        // Produces for example "<equipment>:Acme X1,<system>:<release>,<code>:<id>,<version>:<app
        // code>", with a comma between pairs and no trailing separator.
        StringBuffer buffer = new StringBuffer();

        buffer.append(context.getString(R.string.common_equipment));
        buffer.append(":");
        buffer.append(getDeviceName());
        buffer.append(",");
        buffer.append(context.getString(R.string.common_system));
        buffer.append(":");
        buffer.append(getSystemCode());
        buffer.append(",");
        buffer.append(context.getString(R.string.common_equipment_code));
        buffer.append(":");
        buffer.append(getUUID());
        buffer.append(",");
        buffer.append(context.getString(R.string.common_app_version));
        buffer.append(":");
        buffer.append(getVersionName(context));
        return buffer.toString();
    }

    public static void copyToClipBoard(Activity activity, String content) {
        // A null activity returns without touching the clipboard or showing a toast. Otherwise the
        // text becomes the primary clip under the label "text", and a success toast follows.
        if (activity == null) return;
        ClipboardManager myClipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData myClip = ClipData.newPlainText("text", content);
        myClipboard.setPrimaryClip(myClip);
        ToastUtil.showLong(activity, activity.getString(com.belvabex.common.R.string.copy_success));
    }

    public static String getFromAssets(Context c, String fileName) {
        String Result = "";
        try (InputStreamReader inputReader = new InputStreamReader(c.getResources().getAssets().open(fileName));
             BufferedReader bufReader = new BufferedReader(inputReader)) {
            String line;
            // Lines are joined with their line breaks dropped. Any failure while opening or
            // reading is printed, and the text gathered so far is returned, or "" if nothing was
            // read.
            while ((line = bufReader.readLine()) != null)
                Result += line;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Result;
    }

    /*
    * 判断sdcard是否被挂载
    */
    public static boolean isSdcardAvailable() {
        // True only for the MEDIA_MOUNTED state, so read-only mounts and every other state give
        // false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }
}
