// Stand-in for XXPermissions (not served by any registry): checks the asked permissions, asks the
// system for the missing ones through a hidden fragment of the activity and reports the result;
// also opens the app's settings page.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class XXPermissions {

    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... permissions) {
        if (permissions != null) {
            for (String permission : permissions) {
                if (permission != null && !this.permissions.contains(permission)) {
                    this.permissions.add(permission);
                }
            }
        }
        return this;
    }

    public void request(OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (isGranted(context, permission)) {
                granted.add(permission);
            } else {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            if (callback != null) {
                callback.onGranted(granted, true);
            }
            return;
        }
        Activity activity = findActivity(context);
        if (activity == null || activity.isFinishing() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            deliver(callback, granted, denied, false);
            return;
        }
        RequestFragment.start(activity, new ArrayList<>(permissions), callback);
    }

    /** Opens the settings page of this app, where the user can grant what was refused. */
    public static void startPermissionActivity(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (findActivity(context) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    static boolean isGranted(Context context, String permission) {
        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }

    static Activity findActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base == context) {
                return null;
            }
            context = base;
        }
        return null;
    }

    static void deliver(OnPermissionCallback callback, List<String> granted, List<String> denied, boolean never) {
        if (callback == null) {
            return;
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            callback.onDenied(denied, never);
        }
    }

    /** A fragment without a view that asks the system and hands the answer back once. */
    public static final class RequestFragment extends Fragment {
        private static int nextRequestCode = 0x4000;

        private List<String> permissions = Collections.emptyList();
        private OnPermissionCallback callback;
        private int requestCode;
        private boolean requested;

        static void start(Activity activity, List<String> permissions, OnPermissionCallback callback) {
            RequestFragment fragment = new RequestFragment();
            fragment.permissions = permissions;
            fragment.callback = callback;
            fragment.requestCode = nextRequestCode++ & 0xFF;
            FragmentManager manager = activity.getFragmentManager();
            manager.beginTransaction().add(fragment, "XXPermissions" + fragment.requestCode).commitAllowingStateLoss();
        }

        @Override
        public void onResume() {
            super.onResume();
            if (!requested && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requested = true;
                requestPermissions(permissions.toArray(new String[0]), requestCode);
            }
        }

        @Override
        public void onRequestPermissionsResult(int code, String[] names, int[] results) {
            if (code != requestCode) {
                return;
            }
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            boolean never = false;
            Activity activity = getActivity();
            for (String permission : permissions) {
                int index = Arrays.asList(names).indexOf(permission);
                boolean ok = index >= 0 ? results[index] == PackageManager.PERMISSION_GRANTED
                        : activity != null && isGranted(activity, permission);
                if (ok) {
                    granted.add(permission);
                } else {
                    denied.add(permission);
                    if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                            && !activity.shouldShowRequestPermissionRationale(permission)) {
                        never = true;
                    }
                }
            }
            OnPermissionCallback answer = callback;
            callback = null;
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            deliver(answer, granted, denied, never);
        }
    }
}
