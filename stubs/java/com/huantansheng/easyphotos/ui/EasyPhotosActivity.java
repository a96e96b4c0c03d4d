// Stand-in for EasyPhotos (not served by any registry): the album screen. It lets the user pick
// from the system's picker (or take a picture when the camera is offered), turns the chosen items
// into Photo entries with a file path and returns them as RESULT_PHOTOS / RESULT_PATHS.
package com.huantansheng.easyphotos.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EasyPhotosActivity extends Activity {

    public static final String EXTRA_SHOW_CAMERA = "easyPhotos.showCamera";
    public static final String EXTRA_AUTHORITY = "easyPhotos.authority";
    public static final String EXTRA_COUNT = "easyPhotos.count";
    public static final String EXTRA_FILTER = "easyPhotos.filter";

    private static final int REQUEST_PICK = 11;
    private static final String STATE_CAMERA_FILE = "cameraFile";

    private File cameraFile;
    private int count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        count = Math.max(1, getIntent().getIntExtra(EXTRA_COUNT, 1));
        if (savedInstanceState != null) {
            String saved = savedInstanceState.getString(STATE_CAMERA_FILE);
            cameraFile = saved != null ? new File(saved) : null;
            return;
        }
        String[] filter = getIntent().getStringArrayExtra(EXTRA_FILTER);
        boolean video = filter != null && Arrays.asList(filter).contains("video");
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.setType(video ? "video/*" : "image/*");
        if (count > 1) {
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        Intent chooser = Intent.createChooser(pick, video ? "选择视频" : "选择图片");
        Intent capture = video ? null : cameraIntent();
        if (capture != null) {
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{capture});
        }
        try {
            startActivityForResult(chooser, REQUEST_PICK);
        } catch (RuntimeException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private Intent cameraIntent() {
        String authority = getIntent().getStringExtra(EXTRA_AUTHORITY);
        if (!getIntent().getBooleanExtra(EXTRA_SHOW_CAMERA, false) || TextUtils.isEmpty(authority)) {
            return null;
        }
        try {
            File dir = getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES);
            if (dir == null) {
                dir = getCacheDir();
            }
            dir.mkdirs();
            cameraFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
            Uri output = FileProvider.getUriForFile(this, authority, cameraFile);
            Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            capture.putExtra(MediaStore.EXTRA_OUTPUT, output);
            capture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return capture;
        } catch (RuntimeException e) {
            cameraFile = null;
            return null;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            outState.putString(STATE_CAMERA_FILE, cameraFile.getAbsolutePath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        ArrayList<Photo> photos = new ArrayList<>();
        if (resultCode == RESULT_OK) {
            for (Uri uri : chosenUris(data)) {
                // The system picker does not enforce the count, so items beyond it are dropped
                // here, whereas the real album stops the user from selecting more than the count.
                if (photos.size() >= count) {
                    break;
                }
                Photo photo = toPhoto(uri);
                if (photo != null) {
                    photos.add(photo);
                }
            }
            if (photos.isEmpty() && cameraFile != null && cameraFile.length() > 0) {
                photos.add(fromFile(cameraFile, "image/jpeg"));
            }
        }
        if (photos.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            ArrayList<String> paths = new ArrayList<>();
            for (Photo photo : photos) {
                paths.add(photo.path);
            }
            Intent result = new Intent();
            result.putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, photos);
            result.putStringArrayListExtra(EasyPhotos.RESULT_PATHS, paths);
            result.putExtra(EasyPhotos.RESULT_SELECTED_ORIGINAL, false);
            setResult(RESULT_OK, result);
        }
        finish();
    }

    private static List<Uri> chosenUris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data == null) {
            return uris;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null) {
                    uris.add(uri);
                }
            }
        }
        if (uris.isEmpty() && data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    /** A file path for the item: the file itself, the media store's path or a copy in the cache. */
    private Photo toPhoto(Uri uri) {
        ContentResolver resolver = getContentResolver();
        String mime = resolver.getType(uri);
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) && uri.getPath() != null) {
            return fromFile(new File(uri.getPath()), mime);
        }
        String name = null;
        String dataPath = null;
        Cursor cursor = null;
        try {
            cursor = resolver.query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (nameIndex >= 0) {
                    name = cursor.getString(nameIndex);
                }
                int dataIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (dataIndex >= 0) {
                    dataPath = cursor.getString(dataIndex);
                }
            }
        } catch (RuntimeException e) {
            // no columns for this provider
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (dataPath != null && new File(dataPath).canRead()) {
            return fromFile(new File(dataPath), mime);
        }
        if (name == null) {
            String extension = mime != null ? MimeTypeMap.getSingleton().getExtensionFromMimeType(mime) : null;
            name = "picked_" + System.currentTimeMillis() + (extension != null ? "." + extension : "");
        }
        // Unlike the real album, which lists media store files and returns their own paths, an
        // item with no readable file is copied into this cache folder, so a returned path may
        // point to that copy.
        File dir = new File(getCacheDir(), "easyPhotos");
        dir.mkdirs();
        File copy = new File(dir, System.currentTimeMillis() + "_" + name);
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (Exception e) {
            copy.delete();
            return null;
        }
        return fromFile(copy, mime);
    }

    private static Photo fromFile(File file, String mime) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        // Duration is always 0 here, even for videos, whereas the real album fills it in for
        // videos.
        return new Photo(file.getName(), file.getAbsolutePath(), file.lastModified(),
                Math.max(0, options.outWidth), Math.max(0, options.outHeight), file.length(), 0L, mime);
    }
}
