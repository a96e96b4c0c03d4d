// Stand-in for Huawei HMS ScanKit (not served by any registry): one decoded barcode, a Parcelable holder.
package com.huawei.hms.ml.scan;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Only the format and raw value are kept, while the real HmsScan also carries corner points,
 * parsed content and more.
 */
public class HmsScan implements Parcelable {
    /** Barcode format: QR code. */
    public static final int QRCODE_SCAN_TYPE = 1;

    private final int scanType;
    private final String originalValue;

    public HmsScan(int scanType, String originalValue) {
        this.scanType = scanType;
        this.originalValue = originalValue;
    }

    protected HmsScan(Parcel in) {
        scanType = in.readInt();
        originalValue = in.readString();
    }

    public int getScanType() {
        return scanType;
    }

    public String getOriginalValue() {
        return originalValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(scanType);
        dest.writeString(originalValue);
    }

    public static final Creator<HmsScan> CREATOR = new Creator<HmsScan>() {
        @Override
        public HmsScan createFromParcel(Parcel in) {
            return new HmsScan(in);
        }

        @Override
        public HmsScan[] newArray(int size) {
            return new HmsScan[size];
        }
    };
}
