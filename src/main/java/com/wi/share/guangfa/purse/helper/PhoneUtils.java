package com.wi.share.guangfa.purse.helper;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import com.belvabex.common.utils.AppUtils;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Device facts for the bank's risk control (see RiskControlHelper): a device id, the SIM cards,
 * the model, the IMEI and the Wi-Fi MAC. Whatever the app may not read (no READ_PHONE_STATE, or a
 * system that hides the value) comes back empty rather than failing.
 */
public class PhoneUtils {

    /** One active SIM card. */
    public static class SimInfo {
        /** The card's phone number as the operator stored it; often empty. */
        public String mNumber;

        public SimInfo(String number) {
            mNumber = number;
        }
    }

    /**
     * An id built from the build properties only, so it needs no permission and stays the same
     * across reinstalls of one device build.
     */
    public static String getUniquePsuedoID() {
        String devIdShort = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10)
                + (Build.DEVICE.length() % 10) + (Build.MANUFACTURER.length() % 10)
                + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10);
        String fingerprint = Build.FINGERPRINT == null ? "" : Build.FINGERPRINT;
        return new UUID(devIdShort.hashCode(), fingerprint.hashCode()).toString();
    }

    /** The active SIM cards; empty when there is none or they may not be read. */
    @SuppressLint("MissingPermission")
    public static List<SimInfo> getSimMultiInfo() {
        List<SimInfo> infos = new ArrayList<>();
        Context context = context();
        if (context == null || !canReadPhoneState(context) || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            return infos;
        }
        try {
            SubscriptionManager manager = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
            List<SubscriptionInfo> list = manager == null ? null : manager.getActiveSubscriptionInfoList();
            if (list != null) {
                for (SubscriptionInfo info : list) {
                    infos.add(new SimInfo(info.getNumber() == null ? "" : info.getNumber()));
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return infos;
    }

    /** The number of SIM cards in use. */
    public static int getSimUsedCount() {
        return getSimMultiInfo().size();
    }

    public static String getModel() {
        return Build.MODEL == null ? "" : Build.MODEL.trim();
    }

    /** The IMEI; "" where the system does not give it to apps (Android 10 on) or without permission. */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI() {
        Context context = context();
        if (context == null || !canReadPhoneState(context)) {
            return "";
        }
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (manager == null) {
                return "";
            }
            String imei = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? manager.getImei() : manager.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    /** The MAC address of wlan0 as "aa:bb:cc:dd:ee:ff"; "" when there is no such interface. */
    public static String getMacAddress() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(networkInterface.getName())) {
                    continue;
                }
                byte[] mac = networkInterface.getHardwareAddress();
                if (mac == null) {
                    return "";
                }
                StringBuilder builder = new StringBuilder();
                for (byte b : mac) {
                    if (builder.length() > 0) {
                        builder.append(':');
                    }
                    builder.append(String.format("%02x", b));
                }
                return builder.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private static boolean canReadPhoneState(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    private static Context context() {
        return AppUtils.context;
    }
}
