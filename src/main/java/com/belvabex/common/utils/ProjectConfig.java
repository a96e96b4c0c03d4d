/*
 * Holds one shared, mutable set of configuration strings whose public fields callers assign and
 * read directly. The single instance is created when the nested holder class is initialized, which
 * the JVM does once, and thread-safely, on the first getInstance call.
 */
package com.belvabex.common.utils;

public class ProjectConfig {
    public String appVersionName;
    public String baseUrl;
    public String baseUrl2;
    public String h5BaseUrl;
    public String v36BaseUrl;
    public String h5PayUrl;
    public String h5NewBaseUrl;
    public String h5PublicUrl;
    public String zcyktUrl;
    public String wxAppId;
    public String jpushAppKey;
    public String brhId;
    public String sha_key;
    public String aplicationId;
    public String appCode;
    /**
     * These three start as "", while the other fields start as null.
     */
    public String communityCode = "";
    public String versionType = "";
    public String requestComm = "";

    private static PConfigFactory pConfigFactory = new PConfigFactory();

    public static ProjectConfig getInstance() {
        return PConfigFactory.getSingleConfig();
    }

    private ProjectConfig() {
    }

    static class PConfigFactory {
        private static final ProjectConfig INSTANCE = new ProjectConfig();

        public static ProjectConfig getSingleConfig() {
            return INSTANCE;
        }
    }
}
