/*
 * Shows a birthday picker that refuses dates later in the current year. It also answers permission
 * checks by comparing the current user's represent code with fixed status strings.
 */
package com.belvabex.common.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.R;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.view.BirthdayDateTimePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UserUtils {

    /**
     * These codes are compared case-insensitively with
     * DataConstants.getCurrentUser().getRepresent().
     */
    public final static String UserStatusUnLink ="0";
    public final static String UserStatusUnAuth = "1";
    public final static String UserStatusGetAll = "2";
    public final static String UserStatusGetAuditing = "3";
    public final static String UserStatusGetReject = "4";


    /**
     * Shared across calls; each call overwrites it with the passed value, then with the picked
     * date.
     */
    static String birthTime;

    /**
     * A non-empty birth must split on '-' into year, month and day numbers; empty or null opens
     * the picker at 1980-1-1.
     */
    public static void getBirthday(Context context, boolean cancleAvailable, String birth, final ChangeBirthdayListener changeBirthdayListener){
        birthTime = birth;
        int year=1980,month=1,day=1;
        if(!TextUtils.isEmpty(birthTime)){
            String[] split = birthTime.split("-");
            year=Integer.parseInt(split[0]);month=Integer.parseInt(split[1]);day=Integer.parseInt(split[2]);
        }
        BirthdayDateTimePickerDialog dateTimePicKDialog = new BirthdayDateTimePickerDialog(
                context, cancleAvailable, year, month, day);
        dateTimePicKDialog.setOnDateTimeSetListener(new BirthdayDateTimePickerDialog.OnBirthDateTimeSetListener() {
            public void OnDateTimeSet(AlertDialog dialog, int y, int month, int day) {
                // The substring offsets below assume DayUtils returns yyyy-MM-dd, with the year at
                // 0–4, the month at 5–7 and the day at 8–10.
                birthTime = DayUtils.getBirthdayEntime(y, month, day);
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                String currentTime = formatter.format(new Date());
                // Only same-year dates are checked: picking month 5 when the current month is 3
                // shows a toast and skips the listener, while any earlier year is accepted.
                if(birthTime.substring(0,4).equals(currentTime.substring(0,4))){
                    if(Integer.valueOf(birthTime.substring(5,7))>Integer.valueOf(currentTime.substring(5,7))){
                        ToastUtil.show(context,R.string.common_birthday_error_tip);return;
                    }else if (Integer.valueOf(birthTime.substring(5,7))==Integer.valueOf(currentTime.substring(5,7))
                            &&Integer.valueOf(birthTime.substring(8,10))>Integer.valueOf(currentTime.substring(8,10))){
                        ToastUtil.show(context,R.string.common_birthday_error_tip);return;
                    }
                }

                changeBirthdayListener.birthday(birthTime);
            }
        });

        dateTimePicKDialog.show();
    }




    /**
     * True for codes "0", "3" and "4"; false for "1", "2" and any other value.
     */
    public static boolean isUnLinkCompany() {
        boolean result = UserStatusUnLink.equalsIgnoreCase(DataConstants.getCurrentUser().getRepresent())
                || UserStatusGetAuditing.equalsIgnoreCase(DataConstants.getCurrentUser().getRepresent())
                || UserStatusGetReject.equalsIgnoreCase(DataConstants.getCurrentUser().getRepresent());
        return result;
    }

    /**
     * Returns true for a verifier; otherwise it shows the unVerifier toast and returns false.
     */
    public static boolean checkIsCompetent() {
        if (isVerifier()) {
            return true;
        }
        ToastUtil.show(AppUtils.context, R.string.unVerifier);
        return false;
    }

    public static boolean isVerifier(){
        return UserStatusGetAll.equalsIgnoreCase(DataConstants.getCurrentUser().getRepresent());
    }



    public  interface ChangeBirthdayListener{
        void birthday(String birth);
    }
}
