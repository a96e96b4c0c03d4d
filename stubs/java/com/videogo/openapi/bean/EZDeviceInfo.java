// Stand-in for the EZVIZ Open SDK (not served by any registry): a device's state, a Parcelable bean.
package com.videogo.openapi.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * This stub keeps only the encryption flag and the online status. The SDK's EZDeviceInfo also
 * holds the device's serial, name and cameras, and none of those are parcelled here.
 */
public class EZDeviceInfo implements Parcelable {
    /** 1 = the video is encrypted. */
    private int isEncrypt;
    /** 1 = online. */
    private int status;

    public EZDeviceInfo() {
    }

    protected EZDeviceInfo(Parcel in) {
        isEncrypt = in.readInt();
        status = in.readInt();
    }

    public int getIsEncrypt() {
        return isEncrypt;
    }

    public void setIsEncrypt(int isEncrypt) {
        this.isEncrypt = isEncrypt;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(isEncrypt);
        dest.writeInt(status);
    }

    public static final Creator<EZDeviceInfo> CREATOR = new Creator<EZDeviceInfo>() {
        @Override
        public EZDeviceInfo createFromParcel(Parcel in) {
            return new EZDeviceInfo(in);
        }

        @Override
        public EZDeviceInfo[] newArray(int size) {
            return new EZDeviceInfo[size];
        }
    };
}
