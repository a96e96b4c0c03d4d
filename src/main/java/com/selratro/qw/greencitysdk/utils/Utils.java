/*
 * Static helpers for the card flow: time-based trade numbers with a rolling counter, amount
 * formatting, URL-safe Base64 without padding or wrapping, window and system brightness control,
 * and log directory setup. addFileToContainer decrypts server card data and stores it in the
 * container cached by CacheUtils, and checkConatinerFile reads that same container. Both need the
 * container loaded first: without it the first returns false and the second throws.
 */
package com.selratro.qw.greencitysdk.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Window;
import android.view.WindowManager;

import com.selratro.ccks.enums.CkeysTypeEnum;
import com.selratro.ccks.enums.EncTypeEnum;
import com.selratro.ccks.vcard.Container;
import com.selratro.virtualcard.SDKUser;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;

public class Utils {
    //交易流水号
    private static AtomicInteger tranSnr = new AtomicInteger(0);


    /**
     * Sets the process-wide default time zone on every call, and SimpleDateFormat then formats in
     * that zone; the result is a 14-digit yyyyMMddHHmmss stamp plus 4 counter digits, 18
     * characters in all.
     */
    public static String getTradeNo() {
        TimeZone timeZone = TimeZone.getTimeZone("Asia/Shanghai");
        TimeZone.setDefault(timeZone);
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String traceNo = simpleDateFormat.format(calendar.getTime());
        // The counter is zero-padded to four digits after the timestamp, e.g. a counter of 7
        // yields "…0008". The pad width is chosen from the same value that is appended.
        int snr = (tranSnr.incrementAndGet() & Integer.MAX_VALUE) % 10000;
        if (snr < 10) {                                           //流水号 自增
            traceNo += "000" + snr;
        } else if (snr < 100 && snr >= 10) {
            traceNo += "00" + snr;
        } else if (snr < 1000 && snr >= 100) {
            traceNo += "0" + snr;
        } else {
            traceNo += snr;
        }
        return traceNo;
    }

    /**
     * The input is in hundredths: "1234" becomes 12.34, giving "12.34", and "5" gives "0.05"; null
     * or empty gives "0.00", and non-numeric text throws NumberFormatException.
     */
    public static String formatMoney(String money) {
        if (TextUtils.isEmpty(money)) {
            return "0.00";
        }
        double dobMoney = Double.valueOf(money);
        dobMoney = dobMoney / 100;
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        return decimalFormat.format(dobMoney);
    }

    /**
     * base64编码
     */
    public static String Base64String(byte[] data) {
        // Base64Byte uses the same flags, so it decodes this output; URL_SAFE writes '-' and '_'
        // in place of '+' and '/'.
        return Base64.encodeToString(data,Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    public static byte[] Base64Byte(String data){
        return Base64.decode(data, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    /**
     * 设置当前窗口亮度（0-255），小于等于0时跟随系统亮度
     */
    public static void setWindowBrightness(Activity activity, int brightness) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // A non-positive value hands control back to the system; otherwise the 0-255 value is
        // scaled, so 128 gives about 0.502.
        lp.screenBrightness = (brightness <= 0 ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE : (float) brightness / 255f);
        window.setAttributes(lp);
    }

    /**
     * 获取系统屏幕亮度
     */
    public static int getSystemBrightness(Context context) {
        int systemBrightness = 0;
        try {
            // Returns 0 when the setting does not exist.
            systemBrightness = Settings.System.getInt(context.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return systemBrightness;
    }
    /**
     * 关闭屏幕亮度自动调节
     */
    public static void stopAutoBrightness(Activity activity) {
        // Writing Settings.System requires the write-settings permission, and putInt throws
        // SecurityException without it; notifyChange then tells observers of the brightness
        // setting to reread it.
        Settings.System.putInt(activity.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        Uri uri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
        activity.getContentResolver().notifyChange(uri, null);
    }


    /**
     * 将Base64编码的加密数据解密后存入虚拟卡容器文件中
     */
    public static boolean addFileToContainer(String cardId, String userData) {
        boolean result = false;
        if (!TextUtils.isEmpty(userData)) {
            try {
                // Decoded with the same flags as Base64Byte; any exception, including a null
                // cached container, is caught and yields false.
                byte[] ext = Base64.decode(userData,
                        Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
                //使用用户安全模块解密
                byte[] deExt = SDKUser.getUserSe().decData(0, ext,
                        CkeysTypeEnum.CKEYS80, EncTypeEnum.AES_192_CBC);
                CacheUtils cacheData = CacheUtils.getSingleton();
                Container ctn = cacheData.getCtn();
                // An existing file for this card id is left unchanged, and the method still
                // returns true.
                if (!ctn.containsFile(cardId)) {
                    ctn.addFile(cardId, deExt);
                }
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static void initFileDirs() {
        // Builds the same path as SDKSecurity.LOG_PATH separately, so the two must be changed
        // together; mkdirs also creates missing parent directories.
        String LOG_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/selratro/gc_pro/logs/";
        File file = new File(LOG_PATH);
        if (!file.exists()) {
            file.mkdirs();
        }

    }

    /**
     * There is no null check, so this throws NullPointerException if the cached container is not
     * loaded.
     */
    public static boolean checkConatinerFile(String cardId) {
        CacheUtils cacheData = CacheUtils.getSingleton();
        Container ctn = cacheData.getCtn();
        return ctn.containsFile(cardId);
    }

}
