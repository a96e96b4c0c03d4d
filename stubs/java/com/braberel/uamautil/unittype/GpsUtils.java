// Stand-in for the maker's util library com.braberel.uamautil (not served by any registry): opens Baidu or AMap navigation to a place.
package com.braberel.uamautil.unittype;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public class GpsUtils {
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /**
     * Converts a GCJ-02 point (the coordinates AMap and the server use) into Baidu's BD-09, which
     * Baidu Maps expects. Returns {latitude, longitude}; text that is no number counts as 0.
     */
    public static double[] getBDLocation(String lat, String lon) {
        double y = parse(lat);
        double x = parse(lon);
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
        return new double[]{z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065};
    }

    /** Starts Baidu Maps with driving directions to location ({latitude, longitude} in BD-09). */
    public static void openBDMap(Context context, double[] location, String name) {
        Uri uri = Uri.parse("baidumap://map/direction?destination=latlng:" + location[0] + "," + location[1]
                + "|name:" + (name == null ? "" : name) + "&mode=driving&coord_type=bd09ll");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage("com.baidu.BaiduMap");
        start(context, intent, "未安装百度地图");
    }

    /** Starts AMap with a route to the GCJ-02 point lat/lon; appName is reported as the source. */
    public static void openAMap(Context context, String lat, String lon, String name, String appName) {
        Uri uri = Uri.parse("amapuri://route/plan/?sourceApplication=" + Uri.encode(appName == null ? "" : appName)
                + "&dlat=" + parse(lat) + "&dlon=" + parse(lon) + "&dname=" + Uri.encode(name == null ? "" : name)
                + "&dev=0&t=0");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setPackage("com.autonavi.minimap");
        start(context, intent, "未安装高德地图");
    }

    private static void start(Context context, Intent intent, String notInstalled) {
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, notInstalled, Toast.LENGTH_SHORT).show();
        }
    }

    private static double parse(String value) {
        try {
            return value == null ? 0 : Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
