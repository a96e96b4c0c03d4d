// Stand-in for the maker's util library com.braberel.uamautil (not served by any registry): runtime permission checks and requests.
package com.braberel.uamautil.permission;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.Toast;

import com.braberel.uamautil.listener.SuccessListener;
import com.braberel.uamautil.listener.SuccessOrFailListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Granted permissions answer at once. Missing ones are requested from the Activity behind the
 * context (through a headless fragment that receives the answer); a context without an Activity
 * cannot ask and counts as refused.
 */
public class PermissionUtils {
    private static final String DEFAULT_TIP = "缺少必要的权限，请在设置中开启";
    private static final String FRAGMENT_TAG = "com.braberel.uamautil.permission.request";

    /** Camera together with storage, for taking a photo that is then saved and read. */
    public static void checkCameraPermission(Context context, String tip, SuccessListener listener) {
        checkWithTip(context, tip, listener, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** The camera alone, e.g. for scanning. */
    public static void checkCameraNoExternalPermission(Context context, String tip, SuccessListener listener) {
        checkWithTip(context, tip, listener, Manifest.permission.CAMERA);
    }

    public static void checkExternalPermission(Context context, String tip, SuccessListener listener) {
        checkWithTip(context, tip, listener,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static void checkLocationPermission(Context context, String tip, SuccessListener listener) {
        checkWithTip(context, tip, listener,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** success() when every permission is granted, fail() when any is refused. */
    public static void checkPermission(Context context, final SuccessOrFailListener listener, String... permissions) {
        request(context, permissions, new Result() {
            @Override
            public void done(boolean granted) {
                if (listener == null) {
                    return;
                }
                if (granted) {
                    listener.success();
                } else {
                    listener.fail();
                }
            }
        });
    }

    /**
     * Tells the user that a permission was refused; from an Activity it offers to open the app's
     * settings page.
     */
    public static void rejectPermissionTip(final Context context, String message) {
        if (context == null) {
            return;
        }
        String text = TextUtils.isEmpty(message) ? DEFAULT_TIP : message;
        final Activity activity = findActivity(context);
        if (activity == null || activity.isFinishing()) {
            Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_LONG).show();
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(text)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        try {
                            activity.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
                        }
                    }
                })
                .show();
    }

    private static void checkWithTip(final Context context, final String tip, final SuccessListener listener,
                                     String... permissions) {
        request(context, permissions, new Result() {
            @Override
            public void done(boolean granted) {
                if (granted) {
                    if (listener != null) {
                        listener.success();
                    }
                } else {
                    rejectPermissionTip(context, tip);
                }
            }
        });
    }

    interface Result {
        void done(boolean granted);
    }

    private static void request(Context context, String[] permissions, Result result) {
        if (context == null) {
            return;
        }
        List<String> missing = new ArrayList<>();
        if (permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
        }
        if (missing.isEmpty()) {
            result.done(true);
            return;
        }
        Activity activity = findActivity(context);
        if (activity == null || activity.isFinishing() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            result.done(false);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = missing.toArray(new String[0]);
        fragment.result = result;
        FragmentManager manager = activity.getFragmentManager();
        manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Asks for the permissions once it is attached and reports the answer, then removes itself. */
    public static class RequestFragment extends android.app.Fragment {
        private static final int REQUEST_CODE = 0x3e1;
        String[] permissions;
        Result result;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (result == null || permissions == null) {
                // Recreated after the process died: nobody waits for the answer any more.
                remove();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            boolean granted = grantResults != null && grantResults.length > 0;
            if (grantResults != null) {
                for (int grant : grantResults) {
                    if (grant != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                    }
                }
            }
            Result pending = result;
            result = null;
            remove();
            if (pending != null) {
                pending.done(granted);
            }
        }

        private void remove() {
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
