/*
 * Opens an image picker limited to JPEG, PNG and WEBP once a runtime permission check passes, and
 * hands the chosen images back under the caller's request code. The four entry points differ in
 * which permission check runs, whether a camera capture entry is offered, and whether an Activity
 * or a Fragment launches the picker. Each one builds the same picker settings: numbered selection,
 * a capture strategy whose authority is the application id plus ".provider", the shared theme, the
 * caller's maximum count and skip flag, a 0.85 thumbnail scale and Glide for loading. The picker
 * is built inside the permission success callback, so it opens only after the check succeeds.
 */
package com.belvabex.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.support.v4.app.Fragment;

import com.braberel.uamautil.listener.SuccessListener;
import com.braberel.uamautil.listener.SuccessOrFailListener;
import com.braberel.uamautil.permission.PermissionUtils;

import uama.hangzhou.image.R;
import uama.hangzhou.image.album.Matisse;
import uama.hangzhou.image.album.MimeType;
import uama.hangzhou.image.album.internal.entity.CaptureStrategy;

public class SelectImageUtils {

    /**
     * Callback for goToChooseImageWithFailCallBack. It runs when the camera and storage
     * permissions are refused, before the refusal tip is shown.
     */
    public interface PermissionFailListener {
        void fail();
    }

    /**
     * Checks only the external storage permission and turns capture off, so the picker offers
     * gallery images with no camera entry.
     */
    public static void goToChooseImageOnlyInActivity(final Activity context, final int maxNum, final boolean canSkip, final int RequestCode) {
        PermissionUtils.checkExternalPermission(context, null, new SuccessListener() {
            @Override
            public void success() {
                // forResult starts the picker with RequestCode, and the calling Activity must
                // match that code when the selection comes back.
                Matisse.from(context)
                        .choose(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.WEBP))
                        .countable(true)
                        .capture(false)
                        .captureStrategy(
                                new CaptureStrategy(true, AppUtils.getInstance().getApplicationId() + ".provider"))
                        .theme(com.belvabex.common.R.style.MatisseTheme)
                        .maxSelectable(maxNum)
                        .gridExpectedSize(context.getResources().getDimensionPixelSize(R.dimen.uimage_grid_expected_size))
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .thumbnailScale(0.85f)
                        .setSkip(canSkip)
                        .imageEngine(new GlideEngine())
                        .forResult(RequestCode);
            }
        });
    }

    /**
     * Builds the same picker as goToChooseImageOnlyInActivity, but gates it on the camera
     * permission check and turns capture on.
     */
    public static void goToChooseImageInActivity(final Activity context, final int maxNum, final boolean canSkip, final int RequestCode) {
        PermissionUtils.checkCameraPermission(context, null, new SuccessListener() {
            @Override
            public void success() {
                Matisse.from(context)
                        .choose(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.WEBP))
                        .countable(true)
                        .capture(true)
                        .captureStrategy(
                                new CaptureStrategy(true, AppUtils.getInstance().getApplicationId() + ".provider"))
                        .theme(com.belvabex.common.R.style.MatisseTheme)
                        .maxSelectable(maxNum)
                        .gridExpectedSize(context.getResources().getDimensionPixelSize(R.dimen.uimage_grid_expected_size))
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .thumbnailScale(0.85f)
                        .setSkip(canSkip)
                        .imageEngine(new GlideEngine())
                        .forResult(RequestCode);
            }
        });
    }

    /**
     * Requests camera, write storage and read storage together in one check. Unlike the other
     * entry points, it reports a refusal to the caller through mPermissionFailListener.
     */
    public static void goToChooseImageWithFailCallBack(final Activity context, final int maxNum, final boolean canSkip, final int RequestCode, final PermissionFailListener mPermissionFailListener) {
        PermissionUtils.checkPermission(context, new SuccessOrFailListener() {
            @Override
            public void success() {
                Matisse.from(context)
                        .choose(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.WEBP))
                        .countable(true)
                        .capture(true)
                        .captureStrategy(
                                new CaptureStrategy(true, AppUtils.getInstance().getApplicationId() + ".provider"))
                        .theme(com.belvabex.common.R.style.MatisseTheme)
                        .maxSelectable(maxNum)
                        .gridExpectedSize(context.getResources().getDimensionPixelSize(R.dimen.uimage_grid_expected_size))
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .thumbnailScale(0.85f)
                        .setSkip(canSkip)
                        .imageEngine(new GlideEngine())
                        .forResult(RequestCode);
            }

            @Override
            public void fail() {
                // The listener is optional. A null listener only skips the callback, and the
                // refusal tip below still shows.
                if (mPermissionFailListener != null) {
                    mPermissionFailListener.fail();
                }
                PermissionUtils.rejectPermissionTip(context, context.getString(com.belvabex.common.R.string.uama_util_no_camera_and_storage_permission));
            }
        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Fragment variant: the permission check uses the fragment's context and the picker starts
     * from the fragment itself. The fragment must still be attached when the check succeeds,
     * because its resources are read then.
     */
    public static void goToChooseImageInFragment(final Fragment context, final int maxNum, final boolean canSkip, final int RequestCode) {
        PermissionUtils.checkCameraPermission(context.getContext(), null, new SuccessListener() {
            @Override
            public void success() {
                // Matisse.from receives the Fragment here, so the picker is launched on the
                // fragment's behalf with RequestCode.
                Matisse.from(context)
                        .choose(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.WEBP))
                        .countable(true)
                        .capture(true)
                        .captureStrategy(
                                new CaptureStrategy(true, AppUtils.getInstance().getApplicationId() + ".provider"))
                        .theme(com.belvabex.common.R.style.MatisseTheme)
                        .maxSelectable(maxNum)
                        .gridExpectedSize(context.getResources().getDimensionPixelSize(R.dimen.uimage_grid_expected_size))
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .thumbnailScale(0.85f)
                        .setSkip(canSkip)
                        .imageEngine(new GlideEngine())
                        .forResult(RequestCode);
            }
        });
    }

}
