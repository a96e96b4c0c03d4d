/*
 * Holds one level of regions below a given region. Each RegionBean has a code and a name and can
 * move between screens as a Parcelable. The outer class is not Parcelable, so only the chosen
 * regions are passed on.
 */
package com.hx.communityforhkyn.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 省市县查询结果（gfBank/queryProvinceCity）: the regions of one level below a superior region.
 */
public class ProvinceCityDto {
    private List<RegionBean> region;

    public List<RegionBean> getRegion() {
        return region;
    }

    /**
     * 地区; Parcelable because the chosen ones travel in SelectRegionDto.
     */
    public static class RegionBean implements Parcelable {
        /**
         * 地区代码
         */
        private String regionCode;
        /**
         * 地区名称
         */
        private String regionName;

        public String getRegionCode() {
            return regionCode;
        }

        public String getRegionName() {
            return regionName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // regionCode is written before regionName, and the Parcel constructor reads them back
            // in that same order.
            dest.writeString(this.regionCode);
            dest.writeString(this.regionName);
        }

        /**
         * Leaves both fields null. Because there are no setters, only the Parcel constructor or
         * parsing can fill them.
         */
        public RegionBean() {
        }

        protected RegionBean(Parcel in) {
            this.regionCode = in.readString();
            this.regionName = in.readString();
        }

        /**
         * CREATOR lets Android rebuild a RegionBean from a Parcel and create arrays of it. It must
         * keep this exact name.
         */
        public static final Parcelable.Creator<RegionBean> CREATOR = new Parcelable.Creator<RegionBean>() {
            @Override
            public RegionBean createFromParcel(Parcel source) {
                return new RegionBean(source);
            }

            @Override
            public RegionBean[] newArray(int size) {
                return new RegionBean[size];
            }
        };
    }
}
