// Stand-in for the EZVIZ Open SDK (not served by any registry): a camera of a device, a Parcelable bean.
package com.videogo.openapi.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * This stub keeps only the cover, name, camera number and serial, and parcels only those four. The
 * SDK's EZCameraInfo carries more, such as the camera's status and share state.
 */
public class EZCameraInfo implements Parcelable {
    private String cameraCover;
    private String cameraName;
    private int cameraNo;
    private String deviceSerial;

    public EZCameraInfo() {
    }

    protected EZCameraInfo(Parcel in) {
        cameraCover = in.readString();
        cameraName = in.readString();
        cameraNo = in.readInt();
        deviceSerial = in.readString();
    }

    public String getCameraCover() {
        return cameraCover;
    }

    public void setCameraCover(String cameraCover) {
        this.cameraCover = cameraCover;
    }

    public String getCameraName() {
        return cameraName;
    }

    public void setCameraName(String cameraName) {
        this.cameraName = cameraName;
    }

    public int getCameraNo() {
        return cameraNo;
    }

    public void setCameraNo(int cameraNo) {
        this.cameraNo = cameraNo;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cameraCover);
        dest.writeString(cameraName);
        dest.writeInt(cameraNo);
        dest.writeString(deviceSerial);
    }

    public static final Creator<EZCameraInfo> CREATOR = new Creator<EZCameraInfo>() {
        @Override
        public EZCameraInfo createFromParcel(Parcel in) {
            return new EZCameraInfo(in);
        }

        @Override
        public EZCameraInfo[] newArray(int size) {
            return new EZCameraInfo[size];
        }
    };
}
