package com.braberel.activity.server;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Voice notes and videos a web page asks for: the system recorder or camera is started, and what
 * it made is kept under PRESERVE_PATH by the name handed out when it was started.
 */
public class CameraUtils {

    public static final int RECORD_FLAG = 0x301;
    public static final int VIDEO_FLAG = 0x302;
    /** The folder the notes and videos are kept in. */
    public static final String PRESERVE_PATH = Environment.getExternalStorageDirectory().getPath() + "/community/media";

    /** The name of the last voice note asked for, under which saveVoiceToSD keeps it. */
    private static String voiceName;

    public interface RecordingCallBack {
        /** The file name the note will be kept under. */
        void name(String name);

        /** The recorder to start for RECORD_FLAG. */
        void intent(Intent intent);
    }

    private static String newName(String suffix) {
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + suffix;
    }

    public static void startRecord(RecordingCallBack callBack) {
        voiceName = newName(".amr");
        callBack.name(voiceName);
        callBack.intent(new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION));
    }

    /** Starts the camera for a video kept under PRESERVE_PATH; returns its file name. */
    public static String shootVideo(Activity activity) {
        String name = newName(".mp4");
        File dir = new File(PRESERVE_PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        Uri uri = FileProvider.getUriForFile(activity, FileProviderAuthority.getAuthority(activity), new File(dir, name));
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, VIDEO_FLAG);
        return name;
    }

    /** The file path of a recording the recorder handed back; null when it can't be found. */
    public static String getAudioFilePathFromUri(Uri uri, Context context) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Audio.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /** Copies the recording at path under PRESERVE_PATH by the name of the last startRecord. */
    public static boolean saveVoiceToSD(String path) {
        if (path == null || voiceName == null || !new File(path).exists()) {
            return false;
        }
        File dir = new File(PRESERVE_PATH);
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        try (InputStream in = new FileInputStream(path);
             OutputStream out = new FileOutputStream(new File(dir, voiceName))) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
