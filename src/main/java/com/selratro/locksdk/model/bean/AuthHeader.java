/*
 * Builds authentication header fields on one shared object. The constructor sets fixed values and
 * the cached app id. Callers chain appId, userCpkId, timeStamp and hashBody on getInstance(), and
 * each call refreshes one field and returns that same object. So the fields hold whatever the last
 * chain set, for every caller.
 */
package com.selratro.locksdk.model.bean;

import com.selratro.ccks.SE;
import com.selratro.locksdk.utils.L;
import com.selratro.locksdk.vo.CacheHelper;
import com.selratro.virtualcard.SDKUser;
import com.selratro.virtualcard.http.JsonToString;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.security.SecureRandom;
import java.util.TimeZone;

public class AuthHeader extends JsonToString {
    private String appId;
    private String channelId;
    private String cpkid;
    private String deviceId;
    private String version ;
    private String appVersion ;
    private String osType ;
    private String hashBody;
    private String timestamp;

    /**
     * Created eagerly at class load, so the constructor reads the cached app id then.
     */
    private static AuthHeader instance = new AuthHeader();

    private static final SecureRandom RANDOM = new SecureRandom();

    private AuthHeader(){
        appId = CacheHelper.INSTANCE.getAppId();
        channelId = "10001";
        deviceId = "868030036337705";
        version = "3.0";
        appVersion = "1.0.0";
        osType = "android";
    }

    public static AuthHeader getInstance(){
        return instance;
    }

    public AuthHeader appId(){
        appId = CacheHelper.INSTANCE.getAppId();
        return this;
    }

    /**
     * Leaves cpkid unchanged, possibly null, when no user SE exists.
     */
    public AuthHeader userCpkId(){
        SE userSE = SDKUser.getUserSe();
        if(userSE != null){
            this.cpkid = userSE.getCurrentId();
        }
        L.d("authheader","cpkid="+cpkid);
        return this;
    }

    /**
     * 23 characters: 17 from the clock, then 6 random digits.
     */
    public AuthHeader timeStamp(){
        timestamp = GetNowTimeStamp() + getFixLenthString(6);
        return this;
    }

    public AuthHeader hashBody(String hashBody){
        this.hashBody = hashBody;
        return this;
    }

    /**
     * Uses a new formatter per call, so no SimpleDateFormat is shared between threads.
     */
    public static String GetNowTimeStamp(){
        // 时区设定
        TimeZone tz = TimeZone.getTimeZone("Asia/Shanghai");
        Calendar calendar = Calendar.getInstance(tz, Locale.CHINA);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        formatter.setTimeZone(tz);
        Date curDate = calendar.getTime();
        String str = formatter.format(curDate);
        return str;
    }

    /**
     * For strLength 6 the value lies in [1000000, 2000000), so its string is 1 followed by six
     * digits, and substring(1, 7) drops that 1. For example, r = 0.5 gives "1500000.0", which
     * becomes "500000".
     */
    public static String getFixLenthString(int strLength) {
        // 获得随机数
        double pross = (1 + RANDOM.nextDouble()) * Math.pow(10, strLength);
        // 将获得的获得随机数转化为字符串
        String fixLenthString = String.valueOf(pross);
        // 返回固定的长度的随机数
        return fixLenthString.substring(1, strLength + 1);
    }

}
