/*
 * Holds a chosen province, city and district as RegionBean values, plus a free-text detail
 * address, and makes them Android Parcelable so the selection can be passed between components.
 * writeToParcel and the Parcel constructor are a pair: both must handle the four fields in the
 * same order. CREATOR is what the platform calls to rebuild instances.
 */
package com.hx.communityforhkyn.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.hx.communityforhkyn.model.domain.ProvinceCityDto.RegionBean;

public class SelectRegionDto implements Parcelable{

    /**
     * 省
     */
    private RegionBean province;

    /**
     * 市
     */
    private RegionBean city;

    /**
     * 区
     */
    private RegionBean region;

    /**
     * 详细地址
     */
    private String address;

    public RegionBean getProvince() {
        return province;
    }

    public void setProvince(RegionBean province) {
        this.province = province;
    }

    public RegionBean getCity() {
        return city;
    }

    public void setCity(RegionBean city) {
        this.city = city;
    }

    public RegionBean getRegion() {
        return region;
    }

    public void setRegion(RegionBean region) {
        this.region = region;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is province, city, region, address, and the Parcel constructor reads in
        // this exact order. Adding or reordering a field means changing both places.
        dest.writeParcelable(this.province, flags);
        dest.writeParcelable(this.city, flags);
        dest.writeParcelable(this.region, flags);
        dest.writeString(this.address);
    }

    public SelectRegionDto() {
    }

    protected SelectRegionDto(Parcel in) {
        // The RegionBean class loader is passed so that the nested Parcelable class can be found
        // during unmarshalling.
        this.province = in.readParcelable(RegionBean.class.getClassLoader());
        this.city = in.readParcelable(RegionBean.class.getClassLoader());
        this.region = in.readParcelable(RegionBean.class.getClassLoader());
        this.address = in.readString();
    }

    public static final Creator<SelectRegionDto> CREATOR = new Creator<SelectRegionDto>() {
        @Override
        public SelectRegionDto createFromParcel(Parcel source) {
            return new SelectRegionDto(source);
        }

        @Override
        public SelectRegionDto[] newArray(int size) {
            return new SelectRegionDto[size];
        }
    };
}
