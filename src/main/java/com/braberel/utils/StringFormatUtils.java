/*
 * Maps reward type and user role codes to labels from string resources, and returns an empty
 * string for codes it does not know.
 */
package com.braberel.utils;

import android.content.Context;

import com.braberel.R;

public class StringFormatUtils {
	/**
	 * 返回悬赏的标签名
	 * @param mContext 上下文
	 * @param type 0代表求物，1代表求助，2代表组局，3代表其他
	 */
	public static String getRewardLabel(Context mContext, int type){
		String typeString = "";
		switch (type){
			case 0:
				typeString = mContext.getString(
						R.string.reward_type_ask_things);
				break;
			case 1:
				typeString = mContext.getString(
						R.string.reward_type_ask_help);
				break;
			case 2:
				typeString = mContext.getString(
						R.string.reward_type_make_a_group);
				break;
			case 3:
				typeString = mContext.getString(
						R.string.reward_type_other);
				break;
			default:
				return "";
		}
		// Only known types reach this point, so an unknown type gives "" without brackets, while
		// type 1, for example, gives the help label inside square brackets.
		typeString = "["+typeString+"]";
		return typeString;
	}


	/**
	 * 社区 / 用户身份
	 *
	 */
	public static String getUserIdentity(Context mContext,int role){
		// Roles 1 to 5 each map to one label, and any other role leaves "". No brackets are added,
		// unlike the reward label.
		String typeString = "";
		switch (role){
			case 1:
				typeString = mContext.getString(
						R.string.app_user_type_owner);
				break;
			case 2:
				typeString = mContext.getString(
						R.string.app_user_type_falimly);
				break;
			case 3:
				typeString = mContext.getString(
						R.string.app_user_type_tenant);
				break;
			case 4:
				typeString = mContext.getString(
						R.string.app_user_type_partner);
				break;
			case 5:
				typeString = mContext.getString(
						R.string.app_user_type_guest);
				break;
		}
		return typeString;
	}
}
