/*
 * Opens features of two external SDKs. One method reads the stored one-card-pass JSON from
 * preferences to get an institution number and opens the SDK card page with it, and the other
 * opens a lock through ZCLock.
 */
package com.belvabex.common.utils;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvabex.common.entity.OneCardPassDto;
import com.selratro.locksdk.ZCLock;
import com.selratro.qw.greencitysdk.utils.LauchActivityUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
*智能屏、一卡通跳转
*/
public class ZCSdkUtils {

    public static final String ZCPAGE = "zc_page";
    public static final int ZCYKT = 0;
    public static final int ZCZNS = 1;

    /**
     * Stored one-card JSON must exist: with none, Gson yields null and the log and getter calls
     * throw. phoneNum is passed as both the fourth and fifth arguments.
     */
    public static void lauchToStartUpPageActivity(Context context, String appName, String phoneNum) {
        List<String> nationIds = new ArrayList<>();
        nationIds.add(AppUtils.getInstance().getZcyktBrhId());
        String oneCard = PreferenceUtils.getOneCardPass();
        Type type = new TypeToken<OneCardPassDto>(){}.getType();
        OneCardPassDto oneCardPassDto = new Gson().fromJson(oneCard, type);
        Log.e("\u5c0f\u9091\u6570\u636e", oneCardPassDto.toString());
        String superiorCode = oneCardPassDto.getInstitutionNo();
        LauchActivityUtils.lauchToCardPageActivity(context, appName, phoneNum, phoneNum, superiorCode, null);
    }

    public static void openZCLock(Context context, String phoneNum) {
        // Delegates to ZCLock with a fixed string argument and the given phone number.
        ZCLock.Companion.open(context, "20000009", phoneNum);
    }
}
