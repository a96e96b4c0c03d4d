/*
 * Reads and writes a list of business settings kept as one JSON string in preferences, and answers
 * feature questions from it. getData() deserialises that list and is the source every query method
 * reads, so each query parses the stored JSON again. Most queries find the entry with a given key
 * and read its value from a list holding exactly one string. An absent entry, a null list or a
 * list of another size falls back to a default.
 */
package com.belvabex.common.business;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.selsatra.common.lang.Strings;
import com.belvabex.common.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class BusinessValueUtil {
    //积分
    public static final String USER_INTEGRAL = "open_user_integral";
    //预缴费
    public static final String OPEN_ADVANCE_TYPE = "open_advance_type";
    //余额充值
    public static final String WALLET_RECHARGE = "open_wallet_recharge";
    //app模式
    public static final String APP_MODULE = "app_module";
    //导航屏名称
    public static final String NAV_NAME = "app_navigation_names";

    public static final String ACCOUNT_OPEN_TYPE = "accountOpenType";

    public static int APP_STYLE1  = 1;
    public static int APP_STYLE2  = 2;

    /**
     * Returns the five keys paired with their code strings in a fixed order. USER_INTEGRAL,
     * WALLET_RECHARGE and OPEN_ADVANCE_TYPE share the code "5".
     */
    public static List<BusinessKeyBean> getBusinessKeyList() {
        //积分
        BusinessKeyBean keyBeanJF = new BusinessKeyBean(USER_INTEGRAL, "5");
        //余额充值
        BusinessKeyBean keyBeanYECZ = new BusinessKeyBean(WALLET_RECHARGE, "5");
        //导航屏名称
        BusinessKeyBean keyBeanDHPMC = new BusinessKeyBean(NAV_NAME, "8");
        //app模式
        BusinessKeyBean keyBeanAPPMODEL = new BusinessKeyBean(APP_MODULE, "9");

        //预缴费
        BusinessKeyBean keyBeanYJF = new BusinessKeyBean(OPEN_ADVANCE_TYPE, "5");

        List<BusinessKeyBean> keyBeanList = new ArrayList<>();
        keyBeanList.add(keyBeanJF);
        keyBeanList.add(keyBeanYECZ);
        keyBeanList.add(keyBeanDHPMC);
        keyBeanList.add(keyBeanAPPMODEL);
        keyBeanList.add(keyBeanYJF);
        return keyBeanList;
    }

    public static void saveData(List<BusinessValueBean> businessValueList) {
        // Replaces the whole stored list, so entries not in businessValueList are lost.
        PreferenceUtils.setBusinessValueInfo(new Gson().toJson(businessValueList));
    }

    public static List<BusinessValueBean> getData() {
        List<BusinessValueBean> businessValueBeans = null;
        try {
            businessValueBeans = new Gson().fromJson(PreferenceUtils.getBusinessValueInfo(), new TypeToken<List<BusinessValueBean>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Missing or unparsable stored JSON gives an empty list rather than null, so callers can
        // loop without checks.
        if (businessValueBeans == null) {
            businessValueBeans = new ArrayList<>();
        }
        return businessValueBeans;
    }

    public static boolean hasUserIntegral() {
        return has(USER_INTEGRAL);
    }

    public static boolean hasWalletCharge() {
        return has(WALLET_RECHARGE);

    }

    /**
     * True only when a matching entry holds exactly one value equal to "1". For example, ["1"]
     * gives true, while ["0"] or ["true"] gives false. Entries with a null list or a list of
     * another size are skipped and the search continues.
     */
    private static boolean has(String businessKey) {
        List<BusinessValueBean> businessValueBeans = getData();
        boolean has = false;
        for (BusinessValueBean businessValueBean : businessValueBeans) {
            if (businessKey.equals(businessValueBean.getBusinessKey())) {
                List<String> list = businessValueBean.getList();
                if (list == null) {
                    continue;
                }
                if (list.size() == 1) {
                    has = "1".equals(list.get(0));
                    break;
                }
            }
        }
        return has;
    }
    public static List<String> getNavNames() {
        List<BusinessValueBean> businessValueBeans = getData();
        List<String> navNames = new ArrayList<>();
        for (BusinessValueBean businessValueBean : businessValueBeans) {
            if (NAV_NAME.equals(businessValueBean.getBusinessKey())) {
                List<String> list = businessValueBean.getList();
                if (list == null) {
                    continue;
                }
                if (list.size() == 1) {
                    List<String> navList = null;

                    try {
                        // The single value is itself a JSON array. For example, "[\"A\",\"B\"]"
                        // yields the names A and B, and malformed text yields an empty list.
                        navList = new Gson().fromJson(list.get(0), new TypeToken<List<String>>() {
                        }.getType());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (navList == null) {
                        navList = new ArrayList<>();
                    }
                    navNames = navList;
                    break;
                }
            }
        }
        return navNames;
    }

    public static int getPrepaymentWithholding() {
        List<BusinessValueBean> businessValueBeans = getData();
        // Defaults to 1 when no usable entry exists. There is no break, so the last matching
        // one-value entry wins. A non-numeric value such as "x" makes parseInt throw
        // NumberFormatException to the caller.
        int result = 1;
        for (BusinessValueBean businessValueBean : businessValueBeans) {
            if (OPEN_ADVANCE_TYPE.equals(businessValueBean.getBusinessKey())) {
                List<String> list = businessValueBean.getList();
                if (list == null) {
                    continue;
                }
                if (list.size() == 1) {
                    String item = list.get(0);
                    if (!Strings.isBlank(item)) {
                        result = Integer.parseInt(item);
                    }
                }
            }
        }
        return result;
    }

    public static int getAPPStyle() {
        int type = 0;
        String itemStr = "";
        List<BusinessValueBean> businessValueBeans = getData();
        for (BusinessValueBean businessValueBean : businessValueBeans) {
            if (APP_MODULE.equals(businessValueBean.getBusinessKey())) {
                List<String> list = businessValueBean.getList();
                if (list == null) {
                    continue;
                }
                if (list.size() == 1) {
                    itemStr = list.get(0);
                    break;
                }
            }
        }
        // An empty itemStr (no usable entry) and non-numeric text both fall back to APP_STYLE1. A
        // stored "2" gives 2, and any other integer is returned unchanged.
        try {
            type = Integer.parseInt(itemStr);
        } catch (Exception e) {
            type = APP_STYLE1;
        }
        return type;
    }

    /**
     * Takes accountOpenType from the first WALLET_RECHARGE entry whatever its list holds, and
     * gives 0 when no such entry exists.
     */
    public static int getAccountOpenType() {
        int accountOpenType = 0;
        List<BusinessValueBean> businessValueBeans = getData();
        for(BusinessValueBean businessValueBean :businessValueBeans){
            if(WALLET_RECHARGE.equals(businessValueBean.getBusinessKey())){
                accountOpenType = businessValueBean.getAccountOpenType();
                break;
            }
        }
        return accountOpenType;
    }
}
