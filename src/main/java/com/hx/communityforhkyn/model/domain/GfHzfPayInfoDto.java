/*
 * Carries two strings, appletId and path, between Android components as a Parcelable.
 */
package com.hx.communityforhkyn.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

public class GfHzfPayInfoDto implements Parcelable {

    /**
     * appletId : YOUR_APPLET_ID
     * path : packageWo/pages/index/index
     *
     */

    private String appletId;
    private String path;

    public String getAppletId() {
        return appletId;
    }

    public void setAppletId(String appletId) {
        this.appletId = appletId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.appletId);
        dest.writeString(this.path);
    }

    /**
     * Overwrites both fields of an existing instance in place.
     */
    public void readFromParcel(Parcel source) {
        this.appletId = source.readString();
        this.path = source.readString();
    }

    public GfHzfPayInfoDto() {
    }

    protected GfHzfPayInfoDto(Parcel in) {
        this.appletId = in.readString();
        this.path = in.readString();
    }

    /**
     * Android uses this CREATOR to rebuild the object from a Parcel; newArray only allocates an
     * array of nulls.
     */
    public static final Creator<GfHzfPayInfoDto> CREATOR = new Creator<GfHzfPayInfoDto>() {
        @Override
        public GfHzfPayInfoDto createFromParcel(Parcel source) {
            return new GfHzfPayInfoDto(source);
        }

        @Override
        public GfHzfPayInfoDto[] newArray(int size) {
            return new GfHzfPayInfoDto[size];
        }
    };
}
