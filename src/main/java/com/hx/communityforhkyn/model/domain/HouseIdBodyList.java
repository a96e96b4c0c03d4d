/*
 * Wraps a list of HouseIdBody so the whole list can travel through an Android Parcel as one
 * object. writeToParcel writes the list as a typed list, and the Parcel constructor, reached
 * through CREATOR, rebuilds it with HouseIdBody.CREATOR, so the element type must itself be
 * Parcelable.
 */
package com.hx.communityforhkyn.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.hx.communityforhkyn.model.body.HouseIdBody;

import java.util.List;

public class HouseIdBodyList implements Parcelable {

    private List<HouseIdBody> houseIds;

    public List<HouseIdBody> getHouseIds() {
        return houseIds;
    }

    public void setHouseIds(List<HouseIdBody> houseIds) {
        this.houseIds = houseIds;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a length of -1 and comes back as null, not as an empty list.
        dest.writeTypedList(this.houseIds);
    }

    public HouseIdBodyList() {
    }

    protected HouseIdBodyList(Parcel in) {
        this.houseIds = in.createTypedArrayList(HouseIdBody.CREATOR);
    }

    public static final Parcelable.Creator<HouseIdBodyList> CREATOR = new Parcelable.Creator<HouseIdBodyList>() {
        @Override
        public HouseIdBodyList createFromParcel(Parcel source) {
            return new HouseIdBodyList(source);
        }

        @Override
        public HouseIdBodyList[] newArray(int size) {
            return new HouseIdBodyList[size];
        }
    };
}
