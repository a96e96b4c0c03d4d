// Stand-in for the maker's long-connection library (not served by any registry): the message
// code "businessType_businessCode_messageType" (three integers), e.g. "3_1_1".
package cn.com.uama.longconnmanager;

public class WSMessageCode {

    private final int businessType;
    private final int businessCode;
    private final int messageType;

    public WSMessageCode(int businessType, int businessCode, int messageType) {
        this.businessType = businessType;
        this.businessCode = businessCode;
        this.messageType = messageType;
    }

    /** Returns null when the code is not three underscore-separated integers. */
    public static WSMessageCode parse(String code) {
        if (code == null) {
            return null;
        }
        String[] parts = code.trim().split("_");
        if (parts.length != 3) {
            return null;
        }
        try {
            return new WSMessageCode(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public int getBusinessType() {
        return businessType;
    }

    public int getBusinessCode() {
        return businessCode;
    }

    public int getMessageType() {
        return messageType;
    }
}
