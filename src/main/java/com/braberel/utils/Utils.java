/*
 * Static helpers used across the app's screens: they map server status and type codes to localized
 * strings and drawable resources, format prices and dates, parse loose numeric strings, and attach
 * TextWatchers that rewrite EditText input. Most string lookups go through
 * AppUtils.getAppContext() or MainApp.getInstance(), so those application objects must be ready
 * before these methods are called. Several date helpers share two static yyyy-MM-dd formatters,
 * sdf and df, while others build their own formatter on each call. The refresh and one-time-hint
 * helpers keep state in PreferenceUtils, under keys built from a class's simple name or from a
 * feature name plus the current user id. The meeting-calendar helpers chain together:
 * getMeetAllLists builds each month with getMeetMonthList, then marks open days using
 * getDayOfMonth.
 */
package com.braberel.utils;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.braberel.MainApp;
import com.braberel.R;
import com.braberel.activity.business.product.sku.bean.SkuItem;
import com.braberel.domain.ServerOrderInfo;
import com.belvabex.common.entity.OrderListInfo;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.view.TypeSortView;
import com.belvabex.meet.bean.MeetCalendarDay;
import com.belvabex.meet.bean.MeetCalendarResp;
import com.belvabex.meet.bean.MeetDateBean;
import com.belvabex.meet.bean.MeetMonthDate;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class Utils {
    /**
     * Suffix that getRefreshSign appends to a class's simple name to form the preference key that
     * isRefresh and setRefresh read and write.
     */
    public static final String REFRESH_SIGN = "refreshTime";

    /**
     * Shared yyyy-MM-dd formatter used by getStrByLong, getMonthStr, getWeekByStr and
     * getDayOfMonth; several methods declare a local named sdf with a different pattern, which
     * hides this one inside them.
     */
    static final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

   /**
    * Any non-zero flag counts as true, so 1 and -1 both give true and only 0 gives false.
    */
   public static boolean getIsPrivate(int isPrivate) {
       return isPrivate != 0;
    }

    /**
     * The two subCode 5 checks run before the switch and take priority. Status 101 is recognised
     * only with subCode 5, so (101, 5) gives the group-forming text while (101, anything else)
     * falls through to the empty string; statuses outside 0 to 6 also give "".
     */
    public static String getStatus(int orderStatus, int subCode) {
        if (subCode == 5 && orderStatus == 101) {
            return AppUtils.getAppContext().getString(R.string.order_status_wait_form_group);
        }
        if (subCode == 5 && orderStatus == 5) {
            return AppUtils.getAppContext().getString(R.string.has_closed);
        }
        switch (orderStatus) {
            case 0://待付款
                return AppUtils.getAppContext().getString(R.string.order_status_wait_pay_money);
            case 1://待接单
                return AppUtils.getAppContext().getString(R.string.order_status_wait_accept);
            case 2://处理中
                return AppUtils.getAppContext().getString(R.string.order_status_dealing);
            case 3://待评论
                return AppUtils.getAppContext().getString(R.string.order_status_wait_appraise);
            case 4://已完成
                return AppUtils.getAppContext().getString(R.string.has_completed);
            case 5://已关闭
                return AppUtils.getAppContext().getString(R.string.has_closed);
            case 6://待处理
                return AppUtils.getAppContext().getString(R.string.order_status_wait_deal);
        }
        return "";
    }

    /**
     * A subCode of 5 forces the gray background whatever the status; otherwise only status 2
     * (themed oval) and 4 (light gray) differ from the gray default, which also covers unknown
     * statuses.
     */
    public static int getOrderStatusBackGround(int orderStatus, int subCode) {
        if (subCode == 5) {
            return R.drawable.gray_shape_bg;
        }
        switch (orderStatus) {
            case 0://待付款
                return R.drawable.gray_shape_bg;
            case 1://待接单
                return R.drawable.gray_shape_bg;
            case 2://处理中
                return R.drawable.common_bg_oval_theme;
            case 3://待评论
                return R.drawable.gray_shape_bg;
            case 4://已完成
                return R.drawable.light_gray_shape_bg;
            case 5://已关闭
                return R.drawable.gray_shape_bg;
            case 6://待处理
                return R.drawable.gray_shape_bg;

        }
        return R.drawable.gray_shape_bg;
    }

    public static int getOrderStatusTextColor(int orderStatus) {
        return R.color.common_color_back_white;
    }

    /**
     * The four listed subCodes show the classify name and every other subCode shows the custom
     * name; matching is exact string equality on the value returned by getSubCode.
     */
    public static String getOrderCustomName(ServerOrderInfo orderInfo) {
        if (orderInfo.getSubCode().equals("101")) {//预约缴费
            return orderInfo.getClassifyName();
        } else if (orderInfo.getSubCode().equals("829")) {//房屋租赁
            return orderInfo.getClassifyName();
        } else if (orderInfo.getSubCode().equals("100")) {//水电燃气
            return orderInfo.getClassifyName();
        } else if (orderInfo.getSubCode().equals("106")) {//物业缴费
            return orderInfo.getClassifyName();
        } else {
            return orderInfo.getCustomName();
        }
    }
    /**
     * subCode 24 or 34 wins over businessType. Types 2 and 4 share the purchase icon, which is
     * also the fallback for any type outside 1 to 6.
     */
    public static int getResIdByType(int businessType, int subCode){
        if (subCode == 24 || subCode == 34){//物业费和公共收益
            return R.drawable.icon_propertyfee_icon_bill;
        }
        if (businessType == 1){
            return R.drawable.icon_my_bill_recharge;
        }else if (businessType == 2){
            return R.drawable.icon_my_bill_buy;
        }else if (businessType == 3){
            return R.drawable.icon_my_bill_rebeta;
        }else if (businessType == 4){
            return R.drawable.icon_my_bill_buy;
        }else if (businessType == 5){
            return R.drawable.icon_deposit_icon_bill;
        }else if (businessType == 6){
            return R.drawable.icon_earning_icon_bill;
        }
        return R.drawable.icon_my_bill_buy;
    }
    /**
     * The float is compared exactly, so only the whole values 1 to 5 match; 4.5 or 0 return "".
     * Ratings 1 and 2 map to the same text, so the results are the same as getFeelComment.
     */
    public static String getFeel(float feeling) {
        if (feeling == 1) {
            return AppUtils.getAppContext().getString(R.string.disappointment);
        } else if (feeling == 2) {
            return AppUtils.getAppContext().getString(R.string.disappointment);
        } else if (feeling == 3) {
            return AppUtils.getAppContext().getString(R.string.ordinary);
        } else if (feeling == 4) {
            return AppUtils.getAppContext().getString(R.string.satisfied);
        } else if (feeling == 5) {
            return AppUtils.getAppContext().getString(R.string.surprised);
        }
        return "";
    }

    public static String getFeelComment(float feeling) {
        if (feeling == 1 || feeling == 2) {
            return AppUtils.getAppContext().getString(R.string.disappointment);
        } else if (feeling == 3) {
            return AppUtils.getAppContext().getString(R.string.ordinary);
        } else if (feeling == 4) {
            return AppUtils.getAppContext().getString(R.string.satisfied);
        } else if (feeling == 5) {
            return AppUtils.getAppContext().getString(R.string.surprised);
        }
        return "";
    }

    public static String getMustPrices(double totalPrices) {
        if (totalPrices > 0) {
            return "" + '\u00A5' + String.format("%.2f", totalPrices);
        }
        return "" + '\u00A5' + "0.00";
    }

    /**
     * Gives the same output as getMustPrices for every input.
     */
    public static String getMustPricesNoPack(double totalPrices) {
        if (totalPrices > 0) {
            return '\u00A5' + String.format("%.2f", totalPrices);
        }
        return "" + '\u00A5' + "0.00";
    }

    /**
     * Subtracts the packing amount and adds the integer freight: total 30, pack 5 and freight 8
     * print as 33.00 after the currency character. When the total does not exceed the pack amount
     * (for example 5 and 5), only the freight, 8.00, is shown.
     */
    public static String getMustPricesHasPack(double totalPrices, double packMoney, int fright) {
        if (totalPrices - packMoney > 0) {
            return '\u00A5' + String.format("%.2f", totalPrices - packMoney + fright);
        }
        return '\u00A5' + String.format("%.2f", (double) fright);
    }

    /**
     * 判断是否是整型
     *
     * @param str
     * @return
     */
    public static boolean isInt(String str) {
        // Accepts only strings that Integer.parseInt takes: "12" and "-3" give true, while "12.0",
        // " 1", values beyond the int range and null all throw and give false.
        try {
            Integer.parseInt(str);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 两个时间相差不足15分钟时返回 true
     *
     * @param startTime
     * @param TargetTime
     * @return
     */
    public static boolean timeDivide(String startTime, String TargetTime) {
        // The difference is truncated to whole minutes, so 10:00:00 to 10:14:59 counts as 14 and
        // gives true. A target earlier than the start gives a negative count and also true; if
        // either string fails to parse, the result is false.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date d1 = df.parse(startTime);
            Date d2 = df.parse(TargetTime);
            long diff = d2.getTime() - d1.getTime();
            long diffMinutes = diff / (60 * 1000);
            if (diffMinutes < 15) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    public static String currentTime() {
        // Builds a new formatter on each call, using the device's default time zone and the same
        // pattern that timeDivide parses.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date();
        return formatter.format(curDate);
    }

    public static String getSplitName(String strText) {
        StringBuffer mString = null;
        if (strText.endsWith("\uff0c")) {
            mString = new StringBuffer(strText);
            mString.deleteCharAt(strText.length() - 1);
            return mString.toString();
        }
        return strText;
    }

    public static String getSurName(String realname, int surnameType) {
        // Types 1 and 2 append different resource suffixes to the name; any other type returns the
        // name unchanged.
        if (surnameType == 1) {
            //先生
            return realname + AppUtils.getAppContext().getString(R.string.common_sir);
        } else if (surnameType == 2) {
            //女士
            return realname + AppUtils.getAppContext().getString(R.string.common_lady);
        }
        return realname;
    }


    public static String getPassCom(String pass) {
        // Underscore is checked before hyphen, so "ab_cd-ef" gives "ab". "ab-cd" also gives "ab",
        // and a string with neither character is returned whole.
        if (pass.contains("_")) {
            return pass.split("_")[0];
        }
        if (pass.contains("-")) {
            return pass.split("-")[0];
        }
        return pass;
    }

    public static String getVisitorDate(String str) {
        // The local formatter hides the class-level sdf; an unparseable input logs the stack trace
        // and gives "".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = sdf.parse(str);
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年MM月dd日");
            return sdf2.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";

    }

    public static String getTrimPassCode(String passCode) {
        // Only codes longer than seven characters are grouped. The second insert index already
        // counts the first hyphen, so "12345678" becomes "123-45678" and then "123-456-78", giving
        // groups of three, three and the rest.
        StringBuffer infoSb = new StringBuffer(passCode);
        if (passCode.length() > 7) {
            infoSb.insert(3, "-");
            infoSb.insert(7, "-");
        }
        return infoSb.toString();
    }

    /**
     * 删除指定文件或者文件夹
     *
     * @param file 要删除的文件或者文件夹
     */
    public static void DeleteFile(File file) {
        // A missing path is ignored. Nothing is reported back, so a caller that needs to know the
        // outcome must check exists() afterwards.
        if (!file.exists()) {
            return;
        }

        if (file.isFile()) {
            file.delete();
            return;
        }

        if (file.isDirectory()) {
            // listFiles can return null for a directory it cannot read; that case is treated like
            // an empty directory and deleted directly.
            File[] childFile = file.listFiles();
            if (childFile == null || childFile.length == 0) {
                file.delete();
                return;
            }

            // Children are removed depth-first before the directory itself, because File.delete
            // only removes an empty directory.
            for (File f : childFile) {
                DeleteFile(f);
            }
            file.delete();
        }

        return;
    }

    /**
     * @return 1.精确到分的时间加5分钟后不早于当前系统时间返回 true
     * 2.否则返回false
     */
    public static boolean timeCompare(String clickTime) {
        // The parse keeps minutes and drops seconds. A click at 10:00 becomes 10:05, which is not
        // earlier than a current time of 10:04:30, so the result is true; at 10:06 it is false. If
        // parsing fails, the calendar keeps the current time, and now plus five minutes gives
        // true.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(sdf.parse(clickTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        cal.add(Calendar.MINUTE, 5);
        Date showTime = cal.getTime();
        Date systemTime = new Date();
        if (showTime.compareTo(systemTime) >= 0) {
            return true;
        }
        return false;

    }
    /**
     * @return 1.精确到分的时间不早于当前系统时间返回 true
     * 2.精确到分的时间小于当前系统时间 返回false
     */
    public static boolean timeCurrentCompare(String clickTime) {
        // Uses the same minute-precision parse as timeCompare but without the five-minute
        // allowance; the comparison is inclusive, so a time equal to now counts as not earlier.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(sdf.parse(clickTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Date showTime = cal.getTime();
        Date systemTime = new Date();
        if (showTime.compareTo(systemTime) >= 0) {
            return true;
        }
        return false;

    }
    public static String getRebookTime(String date,String time){
        // Keeps the part of the time before the first hyphen, so a time of "09:00-10:00" is
        // appended as "09:00" after the date and a space. A time with no hyphen is appended whole.
        String timer = time.split("-")[0];
        return date+" "+timer;
    }

    //    0:全部类型，1:充值，2:消费，3：返利，4：社区收益 5:提现 6:社区收益
    public static String getBillType(int type, int subCode) {
        // Types 4 and 6 share the earnings text. Type 5 with subCode 50 is the only case where
        // subCode matters, and types outside 0 to 6 return "".
        switch (type) {
            case 0:
                return AppUtils.getAppContext().getString(R.string.all_type);
            case 1:
                return AppUtils.getAppContext().getString(R.string.mine_wallet_charge);
            case 2:
                return AppUtils.getAppContext().getString(R.string.tab_bill_expense);
            case 3:
                return AppUtils.getAppContext().getString(R.string.tab_bill_rebate);
            case 4:
                return AppUtils.getAppContext().getString(R.string.tab_bill_earnings);
            case 5:
                if (subCode == 50) {//充值退款
                    return AppUtils.getAppContext().getString(R.string.charge_reback);
                }
                return AppUtils.getAppContext().getString(R.string.mine_wallet_tixian);
            case 6:
                return AppUtils.getAppContext().getString(R.string.tab_bill_earnings);
        }
        return "";
    }

    public static String getShowSuccessName(int type) {
        // Only type 3 gets the refund text; every other value, including unknown ones, gets the
        // general success text.
        if (type == 3) {//退款
            return AppUtils.getAppContext().getString(R.string.refund_success);
        } else {
            return AppUtils.getAppContext().getString(R.string.deal_success);
        }
    }

    public static String getNeighbourHint(int type,int subType) {
        // Type 8 is the only case that reads subType: 2 selects one hint and anything else selects
        // the other. Types 5 and 6 share a text, as do 9 and 10, and unknown types fall back to
        // the same hint as type 1.
        switch (type) {
            case 1:
                return MainApp.getInstance().getResources().getString(R.string.describe_object);
            case 2:
                return MainApp.getInstance().getResources().getString(R.string.call_neighbour);
            case 3:
                return MainApp.getInstance().getResources().getString(R.string.describe_house);
            case 4:
                return MainApp.getInstance().getResources().getString(R.string.describe_neigbhor_things);
            case 5:
                return MainApp.getInstance().getResources().getString(R.string.describe_help);
            case 6:
                return MainApp.getInstance().getResources().getString(R.string.describe_help);
            case 7:
                return MainApp.getInstance().getResources().getString(R.string.work_room_describe);
            case 8:
                if(subType == 2){
                   return MainApp.getInstance().getResources().getString(R.string.activity_zhaoji);
                }
                return MainApp.getInstance().getResources().getString(R.string.activity_huigu);
            case 9:
                return MainApp.getInstance().getResources().getString(R.string.describe_red_black);
            case 10:
                return MainApp.getInstance().getResources().getString(R.string.describe_red_black);
            default:
                return MainApp.getInstance().getResources().getString(R.string.describe_object);
        }
    }

    public static String getNeighbourTitle(int type, int childType) {
        // Only types 8, 9 and 10 have their own titles. For type 8, any childType other than 2
        // gives the review title; all other types get the general publish title.
        switch (type) {
            case 8:
                if(childType == 2){
                    return AppUtils.getAppContext().getString(R.string.neighbour_active_call_up);
                }else{
                    return AppUtils.getAppContext().getString(R.string.neighbour_active_review);
                }
            case 9:
                return AppUtils.getAppContext().getString(R.string.neighbour_publish);
            case 10:
                return AppUtils.getAppContext().getString(R.string.neighbour_publish);
        }
        return AppUtils.getAppContext().getString(R.string.publish);
    }

    public static String getTitleHint(int intPublishType) {
        // Every type except 8 ends up with the same title hint; types 2, 3 and 6 break out of the
        // switch and reach the same final return as unknown types.
        switch (intPublishType) {
            case 1:
                return MainApp.getInstance().getResources().getString(R.string.funny_title);
            case 2:
                break;
            case 3:
                break;
            case 4:
                return MainApp.getInstance().getResources().getString(R.string.funny_title);
            case 5:
                return MainApp.getInstance().getResources().getString(R.string.funny_title);
            case 6:
                break;
            case 7:
                return MainApp.getInstance().getResources().getString(R.string.funny_title);
            case 8:
                return AppUtils.getAppContext().getString(R.string.input_attraction_title);
            case 9:
                return MainApp.getInstance().getResources().getString(R.string.funny_title);
            case 10:
                return MainApp.getInstance().getResources().getString(R.string.funny_title);
        }
        return MainApp.getInstance().getResources().getString(R.string.funny_title);
    }

    /**
     * 获取几星
     *
     * @param star
     * @return
     */
    public static String getStar(String star) {
        // An integer string is reformatted with one decimal ("4" gives "4.0") unless
        // StringUtils.String2Int reports zero, in which case the two-character placeholder is
        // returned. Null is neither an int nor non-empty, so it also gets the placeholder. A
        // decimal such as "4.55" is appended without rounding, and a non-empty, non-numeric string
        // makes Double.parseDouble throw.
        StringBuilder sb = new StringBuilder();
        DecimalFormat format = new DecimalFormat("0.0");
        if (isInt(star)) {
            if (StringUtils.String2Int(star) == 0) {
                sb.append("\u2015\u2015");
                return sb.toString();
            } else {
                sb.append(format.format(Double.parseDouble(star)));
                return sb.toString();
            }
        }
        if (TextUtils.isEmpty(star)) {
            sb.append("\u2015\u2015");
            return sb.toString();
        }

        sb.append(Double.parseDouble(star));
        return sb.toString();
    }

    public static boolean contains(final int[] array, final int v) {
        // A linear scan that stops at the first match; an empty array gives false, and a null
        // array throws when the loop starts.
        boolean result = false;
        for (final int e : array)
            if (e == v) {
                result = true;
                break;
            }
        return result;
    }

    /**
     * 判断是否是更新
     *
     * @param context
     * @param lis
     * @param <T>
     * @return
     */
    public static <T> boolean isRefresh(Context context, Class<T> lis) {
        //判断业务判断
        String mkey = getRefreshSign(lis);

        // A missing key defaults to the current time, so the first call sees a difference of 0,
        // stores the stamp and returns true. After that it returns true and stores a new stamp
        // only once more than 15 minutes (900000 ms) have passed: a stamp from 10 minutes ago
        // gives 600000, so the result is false and the stamp is left unchanged.
        long currentTime = System.currentTimeMillis();
        long refreshTime = PreferenceUtils.getPrefLong(context, mkey, currentTime);

        long divide = currentTime - refreshTime;
        if (divide > (15 * 60 * 1000) || divide == 0) {
            PreferenceUtils.setSettingLong(context, mkey, currentTime);
            return true;
        }
        return false;
    }

    /**
     * 主动设置刷新时间
     *
     * @param context
     * @param lis
     * @param <T>
     */
    public static <T> void setRefresh(Context context, Class<T> lis) {
        //判断业务判断
        String mkey = getRefreshSign(lis);

        // Stores the current time under the key that isRefresh reads, so the next isRefresh for
        // this class returns false for the following 15 minutes.
        long currentTime = System.currentTimeMillis();
        PreferenceUtils.setSettingLong(context, mkey, currentTime);
    }

    public static <T> String getRefreshSign(Class<T> lis) {
        // The key depends only on the simple name, so two classes with the same simple name in
        // different packages share one refresh stamp.
        return lis.getSimpleName() + REFRESH_SIGN;
    }

    /**
     * 安装app.
     *
     * @param context the context
     * @param file    the file
     */
    public static void installApk(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
        // NEW_TASK lets startActivity work when the given context is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri apkUri = FileProvider.getUriForFile(context, "com.lannelor.smartcommunityforlanlv.provider", file);//在AndroidManifest中的android:authorities值

            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            // Before N the plain file Uri is passed directly and no permission grant is added.
            Uri uri = Uri.fromFile(file);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        }


        context.startActivity(intent);

    }

    public static String getFromAssets(Context context, String filename) {
        String Result = "";
        BufferedReader bufReader = null;
        try {
            // readLine strips line endings and the lines are joined with nothing between them, so
            // an asset with lines "a" and "b" comes back as "ab". Any failure is logged, and
            // whatever was read so far, possibly "", is returned.
            InputStreamReader inputReader = new InputStreamReader(context.getResources().getAssets().open(filename));
            bufReader = new BufferedReader(inputReader);
            String line = "";
            while ((line = bufReader.readLine()) != null)
                Result += line;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bufReader != null) {
                try {
                    bufReader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return Result;
    }

    public static String parseNullToZero(String value) {
        // Both null and "" become "0"; any other text, even whitespace or non-numeric text, is
        // returned as it is.
        if (TextUtils.isEmpty(value)) {
            return "0";
        } else {
            return value;
        }
    }

    public static String parseOrderToZero(String value) {
        // Follows the same rule as parseNullToZero, but with a two-decimal default.
        if (TextUtils.isEmpty(value)) {
            return "0.00";
        } else {
            return value;
        }
    }


    public static int getdrawable(String value) {
        // Compares the value exactly against a fixed set of carrier names; anything else returns
        // 0, which callers must treat as no icon, and a null value throws on equals.
        int drawable=0;
        if(value.equals("顺丰速运")){
            drawable = R.drawable.icon_delivery_shunfeng;
        }else if(value.equals("韵达快递")){
            drawable = R.drawable.icon_delivery_yunda;
        }else if(value.equals("申通快递")){
            drawable = R.drawable.icon_delivery_shentong;
        }else if(value.equals("圆通速递")){
            drawable = R.drawable.icon_delivery_yuantong;
        }else if(value.equals("中通速递")){
            drawable = R.drawable.icon_delivery_zhongtong;
        }else if(value.equals("百世汇通")){
            drawable = R.drawable.icon_delivery_baishitong;
        }else if(value.equals("EMS")){
            drawable = R.drawable.icon_delivery_ems;
        }else if(value.equals("宅急送")){
            drawable = R.drawable.icon_delivery_zhaijisong;
        }else if(value.equals("天天快递")){
            drawable = R.drawable.icon_delivery_tiantian;
        }else if(value.equals("京东快递")){
            drawable = R.drawable.icon_delivery_jingdong;
        }else if(value.equals("邮政国内小包")){
            drawable = R.drawable.icon_delivery_youzheng;
        }
        return drawable;
    }

    public static String getAfterSaleBtnText(int type){
        // Uses the same code-to-text mapping as getAfterSale but with the resource variants that
        // contain line breaks; codes 2 and 3 share a text, and unknown codes give "".
        switch (type){
            case 1:
                return AppUtils.getAppContext().getString(R.string.wait_for_deal_newline);
            case 2:
                return AppUtils.getAppContext().getString(R.string.apply_customer_return_product_newline);
            case 3:
                return AppUtils.getAppContext().getString(R.string.apply_customer_return_product_newline);
            case 4:
                return AppUtils.getAppContext().getString(R.string.wait_for_refund_newline);
            case 5:
                return AppUtils.getAppContext().getString(R.string.apply_customer_complete_newline);
            case 6:
                return AppUtils.getAppContext().getString(R.string.has_canceled_newline);
            case 7:
                return AppUtils.getAppContext().getString(R.string.after_status_has_closed_newline);
        }
        return "";
    }

    public static String getAfterSale(int type){
        // Codes 2 and 3 share the return text; codes outside 1 to 7 return "".
        switch (type){
            case 1:
                return AppUtils.getAppContext().getString(R.string.wait_for_deal);
            case 2:
                return AppUtils.getAppContext().getString(R.string.apply_customer_return_product);
            case 3:
                return AppUtils.getAppContext().getString(R.string.apply_customer_return_product);
            case 4:
                return AppUtils.getAppContext().getString(R.string.wait_for_refund);
            case 5:
                return AppUtils.getAppContext().getString(R.string.apply_customer_complete);
            case 6:
                return AppUtils.getAppContext().getString(R.string.has_canceled);
            case 7:
                return AppUtils.getAppContext().getString(R.string.after_status_has_closed);
        }
        return "";
    }
    public static String replace_PBr(String oriStr) {
        // Each pattern is applied in turn as a regular expression. The decoding of &lt; and &gt;
        // runs last, so escaped markup such as "&lt;br/&gt;" ends up as a literal "<br/>" in the
        // output, not as a line break.
        String replaceStr = oriStr;
        replaceStr = replaceStr.replaceAll("<p>", "");
        replaceStr = replaceStr.replaceAll("</p>", "\r\n");
        replaceStr = replaceStr.replaceAll("&nbsp;", "  ");
        replaceStr = replaceStr.replaceAll("<br/>", "\r\n");
        replaceStr = replaceStr.replaceAll("<br />", "\r\n");
        replaceStr = replaceStr.replaceAll("<br\\/>", "\r\n");
        replaceStr = replaceStr.replaceAll("<br \\/>", "\r\n");
        replaceStr = replaceStr.replaceAll("&quot;", "\"");
        replaceStr = replaceStr.replaceAll("&reg;", "®");
        replaceStr = replaceStr.replaceAll("&lt;", "<");
        replaceStr = replaceStr.replaceAll("&gt;", ">");
        return replaceStr;
    }



    /**
     * 控制输入字数
     *
     * @param editText
     */
    public static void controlEdtCount(final EditText editText, final int mCount, final Context mContext) {
        // The watcher is added rather than replaced, so calling this twice on one EditText runs
        // the length check twice on each edit.
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit and passes the limit mCount to
                // EditTextLimitedUtils.lengthFilter.
                EditTextLimitedUtils.lengthFilter(mContext, editText, mCount, false);

            }
        });
    }

    /**
     * dp转px
     *
     * @param context
     * @param dpValue
     * @return
     */
    public static int dpToPx(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 10dp at
        // density 2.75 is 27.5, which becomes 28 instead of 27.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 获取标签字母
     *
     * @param name
     * @return
     */
    public static String getAlpha(String name) {
        // Null or empty names go into the same group as names whose first character is not an
        // ASCII letter.
        if (name == null || name.length() == 0) {
            return AppUtils.getAppContext().getString(R.string.often_str);
        }
        // Only the first character counts: "alice" gives "A", while a name starting with a digit
        // or a non-Latin character gets the resource text.
        char firstCh = name.substring(0, 1).charAt(0);
        Pattern pattern = Pattern.compile("^[A-Za-z]+$");
        if (pattern.matcher(String.valueOf(firstCh)).matches()) {
            return String.valueOf(firstCh).toUpperCase(Locale.getDefault());
        }

        return AppUtils.getAppContext().getString(R.string.often_str);
    }

    /**
     * 获取下单详情信息
     *
     * @param isGroupBuy
     * @param productInfo
     * @param businessId
     */
    public static ArrayList<OrderListInfo> getOrderListInfos(boolean isGroupBuy, ProductDetailInfo productInfo, String businessId) {
        // Shorter form for a product without SKU data; the SKU branches below are skipped because
        // isSkuProduct is passed as false.
        return getOrderListInfos(isGroupBuy, productInfo, businessId, false, null);
    }


    /**
     * 获取下单详情信息
     *
     * @param isGroupBuy
     * @param productInfo
     * @param businessId
     */
    public static ArrayList<OrderListInfo> getOrderListInfos(boolean isGroupBuy, ProductDetailInfo productInfo, String businessId, boolean isSkuProduct, SkuItem mSkuItem) {
        // Changes the product that is passed in: its group-buy flag, invoice flag and pay price
        // are overwritten, and the same object is put in the returned list, so callers see the
        // changes.
        productInfo.setGroupBuy(isGroupBuy);
        ArrayList<OrderListInfo> infos = new ArrayList<OrderListInfo>();
        OrderListInfo info = new OrderListInfo();
        info.setDeliveryType(productInfo.getDeliveryType());
        info.setDeliverySetting(productInfo.getDeliverySetting());
        info.setFreightMoney(productInfo.getFreightMoney());
        info.setMinMoney(productInfo.getMinMoney());
        info.setOnsiteMinprice(com.belvabex.common.utils.StringUtils.stringToDouble(productInfo.getOnsiteMinprice()));
        info.setOnsiteServiceExpense(com.belvabex.common.utils.StringUtils.stringToDouble(productInfo.getOnsiteServiceExpense()));
        info.setStoreId(productInfo.getStoreId());
        info.setStoreName(productInfo.getStoreName());
        info.setShopId(productInfo.getBusId());
        info.setBusId(productInfo.getBusId());
        info.setOnsiteIsOpenTime(productInfo.getOnsiteIsOpenTime());
        info.setOnsiteFreeService(productInfo.getOnsiteFreeService());
        // The pay price comes from the SKU only when isSkuProduct is true and mSkuItem is
        // non-null; otherwise the product's own price is used. In both cases group buy selects the
        // group-buy price.
        if (isGroupBuy) {
            if (isSkuProduct && mSkuItem != null) {
                productInfo.setIsInvoice(mSkuItem.getIsInvoice());
                productInfo.setProductPayPrice(mSkuItem.getGroupBuyPrice());
            } else {
                // Sets the invoice flag to its own current value, so it stays the same on this
                // path.
                productInfo.setIsInvoice(productInfo.getIsInvoice());
                productInfo.setProductPayPrice(productInfo.getGroupBuyPrice());
            }
        } else {
            if (isSkuProduct && mSkuItem != null) {
                productInfo.setIsInvoice(mSkuItem.getIsInvoice());
                productInfo.setProductPayPrice(mSkuItem.getProductPrice());
            } else {
                productInfo.setIsInvoice(productInfo.getIsInvoice());
                productInfo.setProductPayPrice(productInfo.getProductPrice());
            }
        }
        // The result always holds exactly one OrderListInfo, which wraps exactly one product.
        ArrayList<ProductDetailInfo> specInfos = new ArrayList<ProductDetailInfo>();
        specInfos.add(productInfo);
        info.setProductList(specInfos);
        infos.add(info);
        // Set after the info is added to the list; the list holds the same reference, so the value
        // still appears in the returned element.
        info.setSerialNumberOutside(businessId);
        return infos;
    }

    /**
     * 解析数量
     *
     * @param count
     */
    public static String parseNoticeCount(String count) {
        // Integer.parseInt throws NumberFormatException for null or non-numeric input. The cut-off
        // is exclusive: "98" is returned as given, while "99" and above become "...".
        int number = Integer.parseInt(count);
        if (number < 99) {
            return count;
        } else {
            return "...";
        }
    }

    /**
     * 解析数量
     *
     * @param count
     */
    public static String parseNoticeCount(int count) {
        // Follows the same rule as the String overload: 98 prints as "98", 99 or more as "...",
        // and negative counts print as they are.
        if (count < 99) {
            return String.valueOf(count);
        } else {
            return "...";
        }
    }

    /**
     * 解析整型值
     *
     * @param data
     */
    public static int getIntByString(String data) {
        // Null, empty and unparseable input all give 0, the same as a real "0"; decimal strings
        // such as "3.5" also give 0 because Integer.parseInt rejects them.
        int str = 0;
        if (TextUtils.isEmpty(data)) {
            return str;
        }
        try {
            str = Integer.parseInt(data);
        } catch (Exception e) {
        }
        return str;
    }

    /**
     * 解析小数值
     *
     * @param data
     */
    public static double getDoubleByString(String data) {
        // Null, empty and unparseable input give 0.0. Double.parseDouble accepts surrounding
        // whitespace and forms such as "1e3", which gives 1000.0.
        double str = 0;
        if (TextUtils.isEmpty(data)) {
            return str;
        }
        try {
            str = Double.parseDouble(data);
        } catch (Exception e) {
        }
        return str;
    }

    public static boolean cameraIsCanUse() {
        // Opens the default camera and writes its parameters back; any exception from opening or
        // from the parameters marks the camera as unusable. Camera.open returns null when there is
        // no back-facing camera, which makes getParameters throw and also gives false. The camera
        // is released whenever opening succeeded, and a failure in release does not change the
        // result.
        boolean isCanUse = true;
        Camera mCamera = null;
        try {
            mCamera = Camera.open();
            Camera.Parameters mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
        } catch (Exception e) {
            isCanUse = false;
        }

        if (mCamera != null) {
            try {
                mCamera.release();
            } catch (Exception e) {
                e.printStackTrace();
                return isCanUse;
            }
        }
        return isCanUse;
    }

    /**
     * 进行两个double类型数据的相加
     *
     * @param value1
     * @param value2
     * @return
     */
    public static final double AddTwoValue(double value1, double value2) {
        // Going through String.valueOf keeps each double's short decimal form, so 0.1 plus 0.2
        // gives 0.3 instead of the 0.30000000000000004 that plain double addition gives.
        BigDecimal bigDecimal1 = new BigDecimal(String.valueOf(value1));
        BigDecimal bigDecimal2 = new BigDecimal(String.valueOf(value2));

        return bigDecimal1.add(bigDecimal2).doubleValue();
    }


    /**
     * 进行两个double类型数据的相减
     *
     * @param value1
     * @param value2
     * @return
     */
    public static final double SubtractTwoValue(double value1, double value2) {
        // Uses the same string round trip as AddTwoValue: 0.3 minus 0.1 gives 0.2 rather than
        // 0.19999999999999998.
        BigDecimal bigDecimal1 = new BigDecimal(String.valueOf(value1));
        BigDecimal bigDecimal2 = new BigDecimal(String.valueOf(value2));

        return bigDecimal1.subtract(bigDecimal2).doubleValue();
    }

    public static String getSortType(TypeSortView.Type type) {

        // Each listed sort type maps to a fixed code string. Unlisted values fall through to "1",
        // and a null type throws, as any switch on a null enum does.
        switch (type) {
            case sale:
                return "3";
            case price_up:
                return "5";
            case price_down:
                return "4";
            case time_down:
                return "6";
            case time_up:
                return "7";
            case comment:
                return "8";
        }
        return "1";

    }

    public static String getInvoiceStatus(String invoiceStatus) {
        // Works in two steps. First the server code is remapped ("0" to 0, "1" to 3, "2" to 1, "3"
        // to 4, "4" to 2), then the result is grouped for display. So "1" becomes 3 and shows the
        // issued text, "3" becomes 4 and shows the void text, and "0", "2" and "4" all show the
        // waiting text. Unknown codes stay -1 and give "", and a null code throws in the String
        // switch.
        int invoiceStatusInt=-1;
        switch (invoiceStatus){
            case "0":
                invoiceStatusInt=0;
                break;
            case "1":
                invoiceStatusInt=3;
                break;
            case "2":
                invoiceStatusInt=1;
                break;
            case "3":
                invoiceStatusInt=4;
                break;
            case "4":
                invoiceStatusInt=2;
                break;
        }
        switch (invoiceStatusInt) {
            case 0:
            case 1:
            case 2:
                return AppUtils.getAppContext().getString(R.string.common_wait_invoice);
            case 3:
                return AppUtils.getAppContext().getString(R.string.common_has_invoice);
            case 4:
                return AppUtils.getAppContext().getString(R.string.common_to_void);
        }
        return "";
    }


    public static String getInvoiceType(Context context,String invoiceType,String material) {
        // Invoice types "1" and "2" each pick a text variant by material: "1", "2", or anything
        // else including null. Type "3" ignores material, any other type gives "", and a null type
        // throws in the String switch.
        int typeInt=-1;
        switch (invoiceType){
            case "1":
                typeInt=0;
                break;
            case "2":
                typeInt=1;
                break;
            case "3":
                typeInt=2;
                break;
        }
        switch (typeInt) {
            case 0:
                if ("1".equalsIgnoreCase(material)) {
                    return context.getString(R.string.business_normal_personal_invoice_e);
                } else if ("2".equalsIgnoreCase(material)) {
                    return context.getString(R.string.business_normal_personal_invoice_p);
                } else {
                    return context.getString(R.string.business_normal_personal_invoice);
                }
            case 1:
                if ("1".equalsIgnoreCase(material)) {
                    return context.getString(R.string.business_normal_company_invoice_e);
                } else if ("2".equalsIgnoreCase(material)) {
                    return context.getString(R.string.business_normal_company_invoice_p);
                } else {
                    return context.getString(R.string.business_normal_company_invoice);
                }
            case 2:
                return context.getString(R.string.business_company_invoice);
        }
        return "";
    }

    public static String getInvoiceDetailType(Context context,String invoiceType,String material) {
        // Type "3" is checked first and returns before material is read. Otherwise material "1" or
        // "2" selects the text, other values give "", and a null material throws in the switch.
        if ("3".equalsIgnoreCase(invoiceType)) {
            return context.getString(R.string.electric_invoice_special);
        }
        switch (material) {
            case "1":
                return context.getString(R.string.electric_invoice_nomal);
            case "2":
                return context.getString(R.string.electric_invoice_paper);
        }
        return "";
    }
    /**
     * 获取真正的发票信息
     *
     * @param invoiceStatus
     * @param invoiceNumber
     * @return
     */
    public static String getRealInvoiceInfo(String invoiceStatus, String invoiceNumber) {
        // With no invoice number only the status text is returned; otherwise the status and number
        // are joined with " | ".
        if (TextUtils.isEmpty(invoiceNumber)) {
            return getInvoiceStatus(invoiceStatus);
        } else {
            return getInvoiceStatus(invoiceStatus) + " | " + invoiceNumber;
        }
    }

    public static String getInvoiceInfo(Context context, String invoiceStatus, String invoiceType, String material) {
        // Always joins both parts with " | ", so an unknown status or type still leaves the
        // separator next to an empty side.
        return getInvoiceStatus(invoiceStatus) + " | " + getInvoiceType(context, invoiceType, material);
    }


    /**
     * 设置字符过滤
     *
     * @param editText
     */
    public static void setFilter(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Reads the EditText's current text rather than s. When filtering changes it,
                // setText triggers this watcher again, but that pass finds the text already
                // filtered and changes nothing, so there is no loop. The caret is then moved to
                // the end, because setText discards the earlier selection.
                String editable = editText.getText().toString();
                String str = stringFilter(editable);
                if (!editable.equals(str)) {
                    editText.setText(str);
                    //设置新的光标所在位置
                    editText.setSelection(str.length());
                }
            }

            public void afterTextChanged(Editable s) {
            }

        });

    }

    /**
     * 过滤除汉字，字母，数字组成，排除其他（特殊字符等）
     *
     * @param str
     * @return
     * @throws PatternSyntaxException
     */
    public static String stringFilter(String str) throws PatternSyntaxException {
        String regEx = "[^a-zA-Z0-9\u4E00-\u9FA5]";   //为正则表达式
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    /**
     * 功能提示
     *
     * @param context
     * @param name
     * @param hintText
     */

    public static void doFunctionIsOpen(Context context, String name, int hintText) {
        // Looks up the string resource id and hands the text to the String overload.
        doFunctionIsOpen(context, name, context.getString(hintText));
    }
    /**
     * 功能提示
     *
     * @param context
     * @param name
     * @param hintText
     */
    public static void doFunctionIsOpen(Context context, String name, String hintText) {
        // The hint appears at most once per feature name per user, because the feature is marked
        // as seen before the dialog is built. When there is no user id, getFunctionIsOpen reports
        // true, so no dialog appears.
        if (getFunctionIsOpen(name)) {
            return;
        }

        putFunctionOpen(name);

        // With cancelable set to false, back presses and outside touches do not close the dialog;
        // only the acknowledgement button does.
        new MaterialDialog.Builder(context)
                .content(hintText)
                .positiveText(context.getString(R.string.has_know))
                .cancelable(false)
                .show();
    }

    /**
     * 功能提示已经打开过了
     *
     * @param name
     */
    public static void putFunctionOpen(String name) {
        // Without a user id nothing is stored. The key is the feature name followed by the user
        // id, so each user has a separate flag.
        if (TextUtils.isEmpty(PreferenceUtils.getUserId()))
            return;
        PreferenceUtils.setFunctionOpened(name + PreferenceUtils.getUserId(), true);
    }

    /**
     * 获取功能提示是否打开过
     *
     * @param name
     */
    public static boolean getFunctionIsOpen(String name) {
        // Returning true when there is no user id makes callers treat the hint as already seen, so
        // it is never shown in sessions without a user id.
        if (TextUtils.isEmpty(PreferenceUtils.getUserId()))
            return true;
        String saveName = name + PreferenceUtils.getUserId();
        return PreferenceUtils.getFunctionIsOpen(saveName);
    }


    /**
     * Second shared yyyy-MM-dd formatter, used by reDoDate and getNowDate.
     */
    static SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * 获取时间（年月日）
     *
     * @param dateTimes
     * @return
     */
    public static String getStrByLong(long dateTimes) {
        // Formats with the shared sdf in the default time zone, so the same millisecond value can
        // give different days on devices set to different zones.
        try {
            Date date = new Date(dateTimes);
            return sdf.format(date);
        } catch (Exception e) {
            return "";
        }
    }


    /**
     * 输入框转大写
     *
     * @param editText
     */
    public static void editInputToLarge(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filters with stringFilter first, then converts to upper case if anything other
                // than uppercase letters, digits and ideographs remains. Each setText triggers
                // this watcher again, but on that pass the text is already filtered and uppercase,
                // so neither branch fires.
                String editable = editText.getText().toString();
                String str = stringFilter(editable);
                if (!editable.equals(str)) {
                    editText.setText(str);
                    //设置新的光标所在位置
                    editText.setSelection(str.length());
                }

                // The selection end is taken after filtering and restored after the upper-case
                // conversion; upper-casing ASCII letters keeps the length, so the caret stays
                // where the user was typing.
                int index = editText.getSelectionEnd();//获取当前结束位置
                if (!str.matches("[A-Z\u4E00-\u9FA5\0-9]*")) {
                    editText.setText(str.toUpperCase());//转大写
                    editText.setSelection(index);
                }

            }
        });
    }

    /**
     * 获取到期时间
     *
     * @param month
     * @param time
     */
    public static String setEndTime(int month, String time) {
        // Adds month months to the date, then may step back one day. Both branches add the same
        // total: a start in November (MONTH 10) with month 3 takes the first branch, adding one
        // year and subtracting 9 months, and lands in February of the next year, just as adding 3
        // would.
        try {
            Calendar calendar = stringToCalendar(time);
            int monthTime = calendar.get(Calendar.MONTH);
            int startDay = calendar.get(Calendar.DAY_OF_MONTH);
            if (month + monthTime > 12) {
                calendar.add(Calendar.YEAR, 1);
                calendar.add(Calendar.MONTH, month - 12);
            } else {
                calendar.add(Calendar.MONTH, month);
            }
            // endDays is the length of the resulting month. A start on the 15th gives differ < 0,
            // so the end date is the 14th. A start on the 31st that lands in a 30-day month has
            // already been clamped to the 30th by Calendar.add; differ is then 1, so no day is
            // subtracted.
            int endDays = getCurrentMonthDay(new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime()));
            int differ = startDay - endDays;
            if (differ <= 0) {
                // A start on the 1st gives day 0 here, and the lenient Calendar rolls that back to
                // the last day of the previous month.
                calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - 1);
            }
            return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
        } catch (Exception e) {
            // On any exception the stack trace is logged and a fixed placeholder string is
            // returned.
            e.printStackTrace();
        }
        return "2017-00-00";
    }

    /**
     * 获取某个月的天数
     *
     * @param date
     */
    public static int getCurrentMonthDay(String date) {
        // Rolling DATE wraps within the month without changing it, so going back one day from the
        // 1st lands on the month's last day, which equals its length: 28 or 29 for February, 31
        // for January. If stringToCalendar fails to parse, it leaves the current date, so the
        // current month's length is returned.
        Calendar calendar = stringToCalendar(date);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.roll(Calendar.DATE, -1);
        int maxDate = calendar.get(Calendar.DATE);
        return maxDate;
    }

    public static Calendar stringToCalendar(String strTime) {
        // Starts from the current date and time, which is what callers get when parsing fails; on
        // success the time is midnight of the parsed date.
        Calendar calendar = Calendar.getInstance();
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date = dateFormat.parse(strTime);
            calendar.setTime(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return calendar;
    }

    /**
     * 解析字符串
     *
     * @param splitStr  需要字符串
     * @param separator 分割字符串
     */
    public static List<String> getListByString(String splitStr, String separator) {
        List<String> strList = new ArrayList<>();
        String[] splits;
        // A null or empty input or separator gives an empty list. String.split treats the
        // separator as a regular expression, and empty pieces are dropped, so "a,,b" split on ","
        // gives [a, b]. Input without the separator becomes a one-element list.
        if (TextUtils.isEmpty(splitStr) || TextUtils.isEmpty(separator)) {
            return strList;
        }
        if (splitStr.contains(separator)) {
            splits = splitStr.split(separator);
            if (splits != null) {
                for (int i = 0; i < splits.length; i++) {
                    if (!TextUtils.isEmpty(splits[i])) {
                        strList.add(splits[i]);
                    }
                }
            }
        } else {
            strList.add(splitStr);
        }

        return strList;
    }

    /**
     * 安全的将str转化 Integer
     *
     * @param str
     * @return
     */
    public static int getIntByStr(String str) {
        // Parses as a double and truncates toward zero: "3.9" gives 3 and "-2.5" gives -2. Values
        // beyond the int range clamp to Integer.MAX_VALUE or MIN_VALUE, and null, NaN or
        // unparseable text give 0.
        int result = 0;
        try {
            double d = Double.parseDouble(str);
            result = (int) d;
        } catch (Exception e) {
        }
        return result;
    }

    public static final String getMonthStr(String dateTimes) {
        try {
            // Parses with the shared sdf and keeps only the month and day; unparseable input is
            // logged and a fixed fallback text is returned.
            Date date = sdf.parse(dateTimes);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);

            SimpleDateFormat format = new SimpleDateFormat("MM月dd日");
            return format.format(cal.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0月0日";
    }

    public static String reDoDate(String stringDate, boolean isAdd) {
        Date classDate = null;
        try {
            // Calendar.add carries across month and year boundaries, so stepping back from the
            // first of a month gives the last day of the previous month; failures are logged and
            // return "".
            classDate = df.parse(stringDate);
            Calendar cal = Calendar.getInstance();
            cal.setTime(classDate);
            cal.add(Calendar.DATE, isAdd ? 1 : -1);//增加或减少一天
            classDate = cal.getTime();
            df.format(classDate);
            return df.format(classDate);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }

    public static final String getWeekByStr(String dateTime) {
        String[] weekDays = {AppUtils.getAppContext().getString(R.string.sunday), AppUtils.getAppContext().getString(R.string.monday), AppUtils.getAppContext().getString(R.string.tuesday),
                AppUtils.getAppContext().getString(R.string.wednesday), AppUtils.getAppContext().getString(R.string.thursday), AppUtils.getAppContext().getString(R.string.firday), AppUtils.getAppContext().getString(R.string.saturday)};
        try {
            Date date = sdf.parse(dateTime);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);

            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives the
            // index into the Sunday-first array; a parse failure falls back to the Monday text.
            int w = cal.get(Calendar.DAY_OF_WEEK) - 1;

            return weekDays[w];

        } catch (Exception e) {
            e.printStackTrace();
        }
        return AppUtils.getAppContext().getString(R.string.monday);
    }

    /**
     * 获取到处理的日期字符列表
     *
     * @param dataBean
     * @return
     */
    private static List<MeetDateBean> getMeetDateBeenList(MeetCalendarResp dataBean) {
        //总数
        List<MeetDateBean> meetDateBeanList = getMeetMonthList(dataBean.getYMonth());

        // Each open date marks the bean at index day - 1, which relies on getMeetMonthList putting
        // day i at index i - 1; a hasPlace of 0 sets havePlace to true. A date that fails to parse
        // gives day 0 and index -1, which throws; getMeetAllLists catches that and returns the
        // months already built.
        List<MeetCalendarDay> dateListBeanList = dataBean.getDateList();
        if (dateListBeanList != null) {
            for (MeetCalendarDay dateListBean : dateListBeanList) {
                int day = getDayOfMonth(dateListBean.getPlaceOpenDate());
                meetDateBeanList.get(day - 1).setCanReserve(true);
                meetDateBeanList.get(day - 1).setHavePlace(dateListBean.getHasPlace() == 0);
            }
        }
        return meetDateBeanList;
    }

    /**
     * @param bill
     * @return
     */
    public static List<MeetDateBean> getMeetMonthList(String bill) {
        // The parsed month's real length (28 to 31) sets how many beans are made, each holding its
        // day number as text and the date set by cal.set. An unparseable month is logged and an
        // empty list is returned.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        List<MeetDateBean> meetDateBeanList = new ArrayList<>();
        try {
            Date date = sdf.parse(bill);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);

            int days = cal.getActualMaximum(Calendar.DATE);

            for (int i = 1; i <= days; i++) {
                MeetDateBean meetDateBean = new MeetDateBean();
                meetDateBean.setDateStr("" + i);
                cal.set(Calendar.DATE, i);
                meetDateBean.setDate(cal.getTime());
                meetDateBeanList.add(meetDateBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return meetDateBeanList;
    }

    /**
     * 获取到会议列表
     *
     * @param listBeen
     * @return
     */
    public static List<MeetMonthDate> getMeetAllLists(List<MeetCalendarResp> listBeen) {
        // Null or empty input returns null, not an empty list, so callers must check for null. Any
        // exception during building ends the loop without a message and returns the months
        // finished so far.
        if (listBeen == null || listBeen.size() == 0) {
            return null;
        }
        List<MeetMonthDate> meetMonthDateList = new ArrayList<>();
        try {
            for (int i = 0; i < listBeen.size(); i++) {
                MeetMonthDate meetMonthDate = new MeetMonthDate();
                // Each response entry yields one month, in input order, with its label from
                // getYearMonthStr and its day beans from getMeetDateBeenList.
                meetMonthDate.setMonthOfYear(getYearMonthStr(listBeen.get(i).getYMonth()));
                meetMonthDate.setMeetDateBeenList(getMeetDateBeenList(listBeen.get(i)));
                meetMonthDateList.add(meetMonthDate);
            }
        } catch (Exception e) {

        }
        return meetMonthDateList;

    }

    /**
     * 获取日期（年月）
     *
     * @param dateTimes
     * @return
     */
    public static final String getYearMonthStr(String dateTimes) {
        // Reformats a yyyy-MM value for display; on failure it logs and returns a fixed fallback
        // text.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        try {
            Date date = sdf.parse(dateTimes);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);

            SimpleDateFormat sdfs = new SimpleDateFormat("yyyy年MM月");
            return sdfs.format(cal.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0月0日";
    }

    /**
     * 获取再某个月份中的那一天
     *
     * @param dateTimes
     * @return
     */
    public static final int getDayOfMonth(String dateTimes) {
        // Returns 1 to 31 for a parseable yyyy-MM-dd date and 0 on failure, which
        // getMeetDateBeenList turns into an out-of-range index.
        try {
            Date date = sdf.parse(dateTimes);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);

            return cal.get(Calendar.DAY_OF_MONTH);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String getNowDate() {
        // Today's date in the default time zone, formatted with the shared df.
        return df.format(new Date());
    }

    public static boolean isEmail(String str) {
        String regex = "^\\w+((-\\w+)|(\\.\\w+))*\\@[A-Za-z0-9]+((\\.|-)[A-Za-z0-9]+)*\\.[A-Za-z0-9]+$";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(str);

        return m.matches();
    }
}
