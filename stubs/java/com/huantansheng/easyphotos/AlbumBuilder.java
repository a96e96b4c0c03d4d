// Stand-in for EasyPhotos (not served by any registry): the album's settings; start() opens it.
package com.huantansheng.easyphotos;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

import java.util.ArrayList;

public class AlbumBuilder {

    private final Activity activity;
    private final boolean showCamera;
    private final ImageEngine imageEngine;
    private String fileProviderAuthority;
    private int count = 1;
    private String[] filterTypes = new String[0];

    AlbumBuilder(Activity activity, boolean showCamera, ImageEngine imageEngine) {
        this.activity = activity;
        this.showCamera = showCamera;
        this.imageEngine = imageEngine;
    }

    /** The FileProvider authority under which the camera writes its picture. */
    public AlbumBuilder setFileProviderAuthority(String authority) {
        this.fileProviderAuthority = authority;
        return this;
    }

    /** How many items may be chosen at most. */
    public AlbumBuilder setCount(int count) {
        this.count = count;
        return this;
    }

    /** The puzzle menu is not offered by this album. */
    public AlbumBuilder setPuzzleMenu(boolean show) {
        return this;
    }

    /** The clean menu is not offered by this album. */
    public AlbumBuilder setCleanMenu(boolean show) {
        return this;
    }

    /** Limits the album to these kinds: "image", "video", "gif". */
    public AlbumBuilder filter(String... types) {
        this.filterTypes = types != null ? types : new String[0];
        return this;
    }

    private Intent albumIntent() {
        Intent intent = new Intent(activity, EasyPhotosActivity.class);
        intent.putExtra(EasyPhotosActivity.EXTRA_SHOW_CAMERA, showCamera);
        intent.putExtra(EasyPhotosActivity.EXTRA_AUTHORITY, fileProviderAuthority);
        intent.putExtra(EasyPhotosActivity.EXTRA_COUNT, count);
        intent.putExtra(EasyPhotosActivity.EXTRA_FILTER, filterTypes);
        return intent;
    }

    /** The activity gets the choice in onActivityResult(requestCode, RESULT_OK, RESULT_PHOTOS...). */
    public void start(int requestCode) {
        activity.startActivityForResult(albumIntent(), requestCode);
    }

    /** The callback gets the choice; nothing is called when the user backs out. */
    public void start(SelectCallback callback) {
        ResultFragment fragment = new ResultFragment();
        fragment.callback = callback;
        fragment.intent = albumIntent();
        activity.getFragmentManager().beginTransaction().add(fragment, "EasyPhotos").commitAllowingStateLoss();
    }

    /** A fragment without a view that opens the album and passes its answer to the callback. */
    public static final class ResultFragment extends Fragment {
        private static final int REQUEST_ALBUM = 0x1E9;
        SelectCallback callback;
        Intent intent;
        private boolean started;

        @Override
        public void onResume() {
            super.onResume();
            if (!started && intent != null) {
                started = true;
                startActivityForResult(intent, REQUEST_ALBUM);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST_ALBUM) {
                return;
            }
            SelectCallback answer = callback;
            callback = null;
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (resultCode == Activity.RESULT_OK && data != null && answer != null) {
                ArrayList<Photo> photos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
                ArrayList<String> paths = data.getStringArrayListExtra(EasyPhotos.RESULT_PATHS);
                if (photos == null) {
                    photos = new ArrayList<>();
                }
                if (paths == null) {
                    paths = new ArrayList<>();
                }
                answer.onResult(photos, paths, data.getBooleanExtra(EasyPhotos.RESULT_SELECTED_ORIGINAL, false));
            }
        }
    }
}
