// Stand-in for the maker's camera library uama.eagle.eye (not served by any registry): one camera of a community group, as the server sends it (JSON keys = property names).
package uama.eagle.eye.activity;

import org.json.JSONObject;

import java.io.Serializable;

public class EZCameraInfo implements Serializable {
    private String cameraId;
    private String cameraName;
    private String cameraNo;
    private String deviceSerial;
    private String isEncrypt;
    /** "1" online, "0" offline. */
    private String status;
    private String picUrl;
    /** 0 Ezviz (played through its SDK), 1 and others by HLS address, 2 a box that must be told to play first. */
    private int manufacturer;
    private String hls;

    static EZCameraInfo buildBean(JSONObject object) {
        EZCameraInfo info = new EZCameraInfo();
        info.cameraId = object.optString("cameraId");
        info.cameraName = object.optString("cameraName");
        info.cameraNo = object.optString("cameraNo");
        info.deviceSerial = object.optString("deviceSerial");
        info.isEncrypt = object.optString("isEncrypt");
        info.status = object.optString("status");
        info.picUrl = object.optString("picUrl");
        info.manufacturer = object.optInt("manufacturer");
        info.hls = object.optString("hls");
        return info;
    }

    public String getCameraId() {
        return cameraId;
    }

    public String getCameraName() {
        return cameraName;
    }

    public String getCameraNo() {
        return cameraNo;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public String getIsEncrypt() {
        return isEncrypt;
    }

    public String getStatus() {
        return status;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getManufacturer() {
        return manufacturer;
    }

    public String getHls() {
        return hls;
    }

    public void setHls(String hls) {
        this.hls = hls;
    }
}
