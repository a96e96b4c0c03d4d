/*
 * Keeps one shared set of service base addresses in the static INSTANT, read and written only
 * through static methods. setServers fills them all from one CloudAPIServerBean, so several
 * services share the same address. Each getter logs an error when its field is still null, but
 * returns it anyway. So setServers, or the single setters, must run before any getter or
 * getImgUrl.
 */
package com.selsatra.model.base;

import android.text.TextUtils;
import android.util.Log;

/**
 * Description:服务器设置
 */

public class Servers {
    private static final String TAG = "model-" + Servers.class.getSimpleName();
    /**
     * The single holder for all address fields. The constructor is never used elsewhere here, so
     * every static method reads and writes this one object.
     */
    public static final Servers INSTANT = new Servers();
    private String apiServerAddr;//api接口服务器地址
    private String crmServerAddr;//crm服务器
    private String smsServerAddr;//短信机
    private String imgServiceAddr;//图片服务器地址
    private String mediaAddr;//媒体
    private String medicalCloudAddr;//云数据
    private String dicomAddr;//Dicom
    private String diagnosisAddr;//诊断分析
    private String ecgAddr;//动态心电
    private String consultationAddr;//分级诊疗
    private String healthServerAddr;//健康管理
    private String commonAddr;//公共服务

    /**
     * A null guid gives an empty string. A value that already begins with "http" is returned
     * unchanged, which also covers "https". Any other value, for example "abc" with the image
     * address "X", becomes "X/Media/showpic?picguid=abc".
     */
    public static String getImgUrl(String picguid) {
        if (picguid == null) {
            return "";
        }
        if (picguid.startsWith("http") || picguid.startsWith("https")) {
            return picguid;
        } else {
            return getImgServerAddr() + "/Media/showpic?picguid=" + picguid;
        }
    }

    private static String getImgServerAddr() {
        if (INSTANT.imgServiceAddr == null) {
            Log.e(TAG, "请配置媒体服务器地址");
        }
        return INSTANT.imgServiceAddr;
    }

    /**
     * Each getter below follows the same pattern. An unset field logs one error line and still
     * returns null, so callers must handle null themselves.
     */
    public static String getApiServerAddr() {
        if (INSTANT.apiServerAddr == null) {
            Log.e(TAG, "请配置api接口服务器地址");
        }
        return INSTANT.apiServerAddr;
    }

    public static String getCRMServerAddr() {
        if (INSTANT.crmServerAddr == null) {
            Log.e(TAG, "请配置CRM服务器地址");
        }
        return INSTANT.crmServerAddr;
    }

    public static String getSmsServerAddr() {
        if (INSTANT.smsServerAddr == null) {
            Log.e(TAG, "请配置短信机服务器地址");
        }
        return INSTANT.smsServerAddr;
    }

    public static String getMediaAddr() {
        if (INSTANT.mediaAddr == null) {
            Log.e(TAG, "请配置媒体服务器地址");
        }
        return INSTANT.mediaAddr;
    }

    public static String getMedicalCloudAddr() {
        if (INSTANT.medicalCloudAddr == null) {
            Log.e(TAG, "请配置服务器地址");
        }
        return INSTANT.medicalCloudAddr;
    }

    public static String getDicomAddr() {
        if (INSTANT.dicomAddr == null) {
            Log.e(TAG, "请配置服务器地址");
        }
        return INSTANT.dicomAddr;
    }

    public static String getDiagnosisAddrAddr() {
        if (INSTANT.diagnosisAddr == null) {
            Log.e(TAG, "请配置服务器地址");
        }
        return INSTANT.diagnosisAddr;
    }

    public static String getEcgAddrAddr() {
        if (INSTANT.ecgAddr == null) {
            Log.e(TAG, "请配置服务器地址");
        }
        return INSTANT.ecgAddr;
    }

    public static String getConsultationAddr() {
        if (INSTANT.consultationAddr == null) {
            Log.e(TAG, "请配置服务器地址");
        }
        return INSTANT.consultationAddr;
    }

    public static String getHealthAddr() {
        if (INSTANT.healthServerAddr == null) {
            Log.e(TAG, "请配置服务器地址");
        }
        return INSTANT.healthServerAddr;
    }

    public static String getCommonAddr() {
        if (INSTANT.commonAddr == null) {
            Log.e(TAG, "请配置服务器地址");
        }
        return INSTANT.commonAddr;
    }

    /**
     * The setters store the value as given, with no check. Passing null or an empty string clears
     * the address, and the next getter call will log an error.
     */
    public static void setImgServerAddr(String apiAddr) {
        INSTANT.imgServiceAddr = apiAddr;
    }

    public static void setApiServerAddr(String apiAddr) {
        INSTANT.apiServerAddr = apiAddr;
    }

    public static void setCRMServerAddr(String apiAddr) {
        INSTANT.crmServerAddr = apiAddr;
    }

    public static void setSMSServerAddr(String apiAddr) {
        INSTANT.smsServerAddr = apiAddr;
    }

    public static void setMediaServerAddr(String apiAddr) {
        INSTANT.mediaAddr = apiAddr;
    }

    public static void setMedicalServerAddr(String apiAddr) {
        INSTANT.medicalCloudAddr = apiAddr;
    }

    public static void setDicomServerAddr(String apiAddr) {
        INSTANT.dicomAddr = apiAddr;
    }

    public static void setDiagnosisServerAddr(String apiAddr) {
        INSTANT.diagnosisAddr = apiAddr;
    }

    public static void setEcgServerAddr(String apiAddr) {
        INSTANT.ecgAddr = apiAddr;
    }

    public static void setConsultationAddr(String apiAddr) {
        INSTANT.consultationAddr = apiAddr;
    }

    public static void setHealthAddr(String apiAddr) {
        INSTANT.healthServerAddr = apiAddr;
    }

    public static void setCommonAddr(String apiAddr) {
        INSTANT.commonAddr = apiAddr;
    }


    /**
     * Checks only the common and CRM addresses, so it returns true even if the other ten fields
     * are unset. A field that holds an empty string counts as missing.
     */
    public static boolean hasConfig() {
        if (!TextUtils.isEmpty(INSTANT.commonAddr) && !TextUtils.isEmpty(INSTANT.crmServerAddr)) {
            return true;
        }
        return false;
    }

    /**
     * A null bean changes nothing. The public IP feeds the api and health addresses, and the
     * common IP feeds the image, media, SMS and common addresses. The CASIP value feeds the
     * medical and Dicom addresses, and the Med IP feeds diagnosis, ECG and consultation. CRM gets
     * its own IP.
     */
    public static void setServers(HospitalSetting.CloudAPIServerBean apiServer) {
        if (apiServer != null) {
            Servers.setApiServerAddr(apiServer.getICDPublicIP());
            Servers.setImgServerAddr(apiServer.getICDCommonIP());
            Servers.setCRMServerAddr(apiServer.getICDCrmIP());
            Servers.setMediaServerAddr(apiServer.getICDCommonIP());
            Servers.setSMSServerAddr(apiServer.getICDCommonIP());
            Servers.setMedicalServerAddr(apiServer.getICIDCASIP());
            Servers.setDicomServerAddr(apiServer.getICIDCASIP());
            Servers.setDiagnosisServerAddr(apiServer.getICDMedIP());
            Servers.setEcgServerAddr(apiServer.getICDMedIP());
            Servers.setConsultationAddr(apiServer.getICDMedIP());
            Servers.setHealthAddr(apiServer.getICDPublicIP());
            Servers.setCommonAddr(apiServer.getICDCommonIP());

        }
    }
}
