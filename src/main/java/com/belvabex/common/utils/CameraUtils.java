/*
 * Launches the system camera so that it writes a full-size photo into a file created just
 * beforehand. dispatchTakePictureIntent calls createImageFile, which makes the file and records
 * its absolute path on the instance, and then passes the camera a uri for that file.
 * getCurrentPhotoPath therefore returns something useful only after a dispatch, and the path is
 * set before the camera's result is known.
 */
package com.belvabex.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Takes a photo with the system camera into a new file of the app's pictures folder; the path of
 * the last photo asked for is getCurrentPhotoPath().
 */
public class CameraUtils {

    /**
     * Kept for the whole life of the instance; it supplies the package manager, the storage
     * folders and startActivityForResult.
     */
    private final Activity activity;
    /**
     * Null until createImageFile runs; each dispatch overwrites it, so only the latest file's path
     * is kept.
     */
    private String currentPhotoPath;

    public CameraUtils(Activity activity) {
        this.activity = activity;
    }

    /** Starts the camera for requestCode; nothing happens when no camera app can be had. */
    public void dispatchTakePictureIntent(int requestCode) throws IOException {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // This check runs before createImageFile, so no empty photo file is made when no app can
        // handle the intent.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            return;
        }
        File photoFile = createImageFile();
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".share.files", photoFile);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(photoFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        activity.startActivityForResult(intent, requestCode);
    }

    public String getCurrentPhotoPath() {
        return currentPhotoPath;
    }

    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = activity.getFilesDir();
        }
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("no pictures folder");
        }
        File image = File.createTempFile("JPEG_" + timeStamp + "_", ".jpg", dir);
        currentPhotoPath = image.getAbsolutePath();
        return image;
    }
}
