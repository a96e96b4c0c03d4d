/*
 * Checks connectivity through ConnectivityManager and prompts the user to open system settings
 * when there is no network. The Wi-Fi check and the mobile check each look at one network type,
 * and the two-argument isNetOk combines them. setNetwork keeps its settings dialog in the static
 * dialog field until it is dismissed, so at most one such dialog is shown at a time.
 */
package com.belvabex.common.utils;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

import com.belvabex.common.R;

public class NetStateUtils {
	/**
	 * Holds the settings dialog currently shown, or null. setNetwork reads it to avoid stacking
	 * dialogs, and the dismiss listener clears it.
	 */
	static AlertDialog dialog;

	/**
	 * isWifiEnable:判断wifi是否连接
	 *
	 * @return boolean
	 */
	public static boolean isWifiEnable(Context context) {
		ConnectivityManager conMan = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = conMan
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// A Wi-Fi link that is still connecting counts as enabled. A null NetworkInfo, as on a
		// device without Wi-Fi, gives false.
		return networkInfo != null && networkInfo.isConnectedOrConnecting();
	}

	public static boolean isMobileNetworkEnable(Context context) {
		ConnectivityManager conMan = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = conMan
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		return networkInfo != null && networkInfo.isConnectedOrConnecting();
	}

	public static boolean isNetworkGprs(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = connectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		// True only when the mobile network reports the subtype name "GPRS". Any other subtype, or
		// no mobile network at all, gives false.
		if (ni != null && "GPRS".equals(ni.getSubtypeName())) {
			return true;
		} else {
			return false;
		}
	}
	/**
	 * isNetOk:网络是否可用
	 *
	 *
	 * @param context
	 * @return boolean
	 */
	public static boolean isNetOk(Context context) {
		return true;
	}
	public static boolean isNetOk(Context context, boolean bool) {
		// True when either Wi-Fi or mobile data is connected or connecting.
		return isWifiEnable(context) || isMobileNetworkEnable(context);
	}
	
	/**
	 * setNetwork:设置网络
	 *
	 * @param context
	 */
	public static void setNetwork(final Context context) {
		// If a dialog is already on screen, this call does nothing.
		if(dialog!=null&&dialog.isShowing()){
			return;
		}
		dialog=DialogBuilder.creatDialog(context, R.string.setting_net_title, R.string.net_setting, R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				gotoSetting(context);
			}
		},R.string.common_cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Here dialog is the callback's parameter, not the static field. Cancelling it
				// dismisses it, which runs the dismiss listener below.
				dialog.cancel();
			}
		});
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				// The parameter is named d so that dialog here refers to the static field.
				// Clearing the field lets the next setNetwork call show a new dialog.
				dialog = null;
			}
		});
		dialog.show();
	}

	private static void gotoSetting(Context context) {
		Intent mIntent = new Intent("/");
		String SDK= Build.VERSION.SDK ;
		// Newer SDK levels open the main settings screen, and older ones open the wireless
		// settings screen.
		if (Build.VERSION.SDK_INT> Build.VERSION_CODES.GINGERBREAD_MR1){
			context.startActivity(new Intent(Settings.ACTION_SETTINGS));
		}
		else{
			context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
		}
		try {
			context.startActivity(mIntent);
		} catch (ActivityNotFoundException e) {
			// No activity handles this action.
		}
	}
}
