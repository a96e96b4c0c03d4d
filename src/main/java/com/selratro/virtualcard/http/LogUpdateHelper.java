package com.selratro.virtualcard.http;

import android.text.TextUtils;
import android.util.Log;

import com.selratro.virtualcard.utils.FileUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Keeps the SDK's error reports: each one is appended, with its time, to error.log in the SDK log
 * directory (nothing is written when external storage is not mounted).
 */
public class LogUpdateHelper {

    private static final String TAG = "LogUpdateHelper";

    public static synchronized void update(String log) {
        String dir = FileUtils.getLogPath();
        if (TextUtils.isEmpty(dir) || log == null) {
            return;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        try (FileWriter writer = new FileWriter(new File(dir, "error.log"), true)) {
            writer.write(time + "\n" + log + "\n");
        } catch (IOException e) {
            Log.e(TAG, "error log not written", e);
        }
    }
}
