package com.belvabex.common.utils;

import android.Manifest;

/**
 * The permission groups the app asks for together.
 */
public class PermissionsUtils {

    /** Recording a voice note and keeping it on the storage. */
    public static final String[] permissionsRecord = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** Shooting with the camera and keeping the result on the storage. */
    public static final String[] permissionsREADAndCamera = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
}
