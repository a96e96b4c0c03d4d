/*
 * Data holder for the server's cloud settings: one nested bean with five address strings, each
 * read and written through plain getters and setters, with no checks.
 */
package com.selsatra.model.base;

/**
 * The cloud settings the server gives: the addresses of its API servers.
 */
public class HospitalSetting {

    /**
     * Null when the settings carry no CloudAPIServer, so check it before reading any address.
     */
    private CloudAPIServerBean CloudAPIServer;

    public CloudAPIServerBean getCloudAPIServer() {
        return CloudAPIServer;
    }

    public void setCloudAPIServer(CloudAPIServerBean cloudAPIServer) {
        CloudAPIServer = cloudAPIServer;
    }

    /** One address feeds several services, see Servers.setServers. */
    public static class CloudAPIServerBean {
        /**
         * Each address stays null until it is set; nothing here trims it or adds a trailing slash.
         */
        private String ICDPublicIP;
        private String ICDCommonIP;
        private String ICDCrmIP;
        private String ICIDCASIP;
        private String ICDMedIP;

        public String getICDPublicIP() {
            return ICDPublicIP;
        }

        public void setICDPublicIP(String ICDPublicIP) {
            this.ICDPublicIP = ICDPublicIP;
        }

        public String getICDCommonIP() {
            return ICDCommonIP;
        }

        public void setICDCommonIP(String ICDCommonIP) {
            this.ICDCommonIP = ICDCommonIP;
        }

        public String getICDCrmIP() {
            return ICDCrmIP;
        }

        public void setICDCrmIP(String ICDCrmIP) {
            this.ICDCrmIP = ICDCrmIP;
        }

        public String getICIDCASIP() {
            return ICIDCASIP;
        }

        public void setICIDCASIP(String ICIDCASIP) {
            this.ICIDCASIP = ICIDCASIP;
        }

        public String getICDMedIP() {
            return ICDMedIP;
        }

        public void setICDMedIP(String ICDMedIP) {
            this.ICDMedIP = ICDMedIP;
        }
    }
}
