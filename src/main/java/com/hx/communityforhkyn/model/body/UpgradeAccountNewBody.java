/*
 * Holds the fields of an account upgrade request: identity details such as profession, address and
 * region, document validity, sex and an OCR marker, plus device and SIM details. Values go in only
 * through the nested builder, whose build() copies each builder field into a fresh body. The body
 * exposes getters and no setters, so a built instance can't be changed through its public methods.
 * Unset String fields come out null and unset int fields come out 0.
 */
package com.hx.communityforhkyn.model.body;

public class UpgradeAccountNewBody {

    private String profession;
    /**
     * validStart and validDays are kept as plain text; no date or number format is checked
     * anywhere in this class.
     */
    private String validStart;
    private String address;
    private String province;
    private String city;
    private String cnty;
    private String imageDataNo;
    /**
     * sex, isOCR and deviceType are plain ints with no range check; a value never set reads as 0,
     * which a caller can't tell apart from an explicit 0.
     */
    private int sex;
    private int isOCR;
    private String validDays;
    private String deviceId;
    /**
     * simCardNumber and simCardNum are separate fields with separate builder methods; setting one
     * leaves the other untouched.
     */
    private String simCardNumber;
    private String simCardNum;
    private int deviceType;//客户端设备类型
    private String deviceName;//终端设备名称
    private String deviceBankId;//设备号
    private String mac;

    public String getProfession() {
        return profession;
    }

    public String getValidStart() {
        return validStart;
    }

    public String getAddress() {
        return address;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCnty() {
        return cnty;
    }

    public String getImageDataNo() {
        return imageDataNo;
    }

    public int getSex() {
        return sex;
    }

    public int getIsOCR() {
        return isOCR;
    }

    public String getValidDays() {
        return validDays;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getSimCardNumber() {
        return simCardNumber;
    }

    public String getSimCardNum() {
        return simCardNum;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceBankId() {
        return deviceBankId;
    }

    public String getMac() {
        return mac;
    }

    /**
     * Mutable builder that gathers values before build(). Each with method stores its argument and
     * returns the same builder, so calls chain in any order, and a later call for the same field
     * overwrites the earlier value.
     */
    public static final class UpgradeAccountNewBodyBuilder {
        private String profession;
        private String validStart;
        private String address;
        private String province;
        private String city;
        private String cnty;
        private String imageDataNo;
        private int sex;
        private int isOCR;
        private String validDays;
        private String deviceId;
        private String simCardNumber;
        private String simCardNum;
        private int deviceType;//客户端设备类型
        private String deviceName;//终端设备名称
        private String deviceBankId;//设备号
        private String mac;
        /**
         * Private constructor, so new builders come only from anUpgradeAccountNewBody().
         */
        private UpgradeAccountNewBodyBuilder() {
        }

        /**
         * Returns a new, empty builder on each call.
         */
        public static UpgradeAccountNewBodyBuilder anUpgradeAccountNewBody() {
            return new UpgradeAccountNewBodyBuilder();
        }

        public UpgradeAccountNewBodyBuilder withProfession(String profession) {
            this.profession = profession;
            return this;
        }

        public UpgradeAccountNewBodyBuilder withValidStart(String validStart) {
            this.validStart = validStart;
            return this;
        }

        public UpgradeAccountNewBodyBuilder withAddress(String address) {
            this.address = address;
            return this;
        }

        public UpgradeAccountNewBodyBuilder withProvince(String province) {
            this.province = province;
            return this;
        }

        public UpgradeAccountNewBodyBuilder withCity(String city) {
            this.city = city;
            return this;
        }

        public UpgradeAccountNewBodyBuilder withCnty(String cnty) {
            this.cnty = cnty;
            return this;
        }

        public UpgradeAccountNewBodyBuilder withImageDataNo(String imageDataNo) {
            this.imageDataNo = imageDataNo;
            return this;
        }

        public UpgradeAccountNewBodyBuilder withSex(int sex) {
            this.sex = sex;
            return this;
        }

        public UpgradeAccountNewBodyBuilder withIsOCR(int isOCR) {
            this.isOCR = isOCR;
            return this;
        }

        public UpgradeAccountNewBodyBuilder withValidDays(String validDays) {
            this.validDays = validDays;
            return this;
        }

        public UpgradeAccountNewBodyBuilder withDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public UpgradeAccountNewBodyBuilder withSimCardNumber(String simCardNumber) {
            this.simCardNumber = simCardNumber;
            return this;
        }

        public UpgradeAccountNewBodyBuilder withSimCardNum(String simCardNum) {
            this.simCardNum = simCardNum;
            return this;
        }

        public UpgradeAccountNewBodyBuilder withDeviceType(int deviceType) {
            this.deviceType = deviceType;
            return this;
        }

        public UpgradeAccountNewBodyBuilder withDeviceName(String deviceName) {
            this.deviceName = deviceName;
            return this;
        }

        public UpgradeAccountNewBodyBuilder withDeviceBankId(String deviceBankId) {
            this.deviceBankId = deviceBankId;
            return this;
        }

        public UpgradeAccountNewBodyBuilder withMac(String mac) {
            this.mac = mac;
            return this;
        }

        /**
         * Creates a new body and assigns its private fields directly, which a nested class is
         * allowed to do; all 17 fields are copied. The builder stays usable afterwards:
         * withSex(1).build() followed by withSex(2).build() gives two bodies reading 1 and 2,
         * because each body holds its own copy of the int and of the String references.
         */
        public UpgradeAccountNewBody build() {
            UpgradeAccountNewBody upgradeAccountNewBody = new UpgradeAccountNewBody();
            upgradeAccountNewBody.simCardNumber = this.simCardNumber;
            upgradeAccountNewBody.validStart = this.validStart;
            upgradeAccountNewBody.deviceId = this.deviceId;
            upgradeAccountNewBody.province = this.province;
            upgradeAccountNewBody.city = this.city;
            upgradeAccountNewBody.validDays = this.validDays;
            upgradeAccountNewBody.isOCR = this.isOCR;
            upgradeAccountNewBody.sex = this.sex;
            upgradeAccountNewBody.deviceType = this.deviceType;
            upgradeAccountNewBody.mac = this.mac;
            upgradeAccountNewBody.profession = this.profession;
            upgradeAccountNewBody.imageDataNo = this.imageDataNo;
            upgradeAccountNewBody.cnty = this.cnty;
            upgradeAccountNewBody.simCardNum = this.simCardNum;
            upgradeAccountNewBody.deviceName = this.deviceName;
            upgradeAccountNewBody.deviceBankId = this.deviceBankId;
            upgradeAccountNewBody.address = this.address;
            return upgradeAccountNewBody;
        }
    }
}
