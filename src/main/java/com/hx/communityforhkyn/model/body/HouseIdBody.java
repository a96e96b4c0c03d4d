/*
 * Pairs a house id with its subject list and can be written to and rebuilt from an Android Parcel.
 * writeToParcel and the Parcel constructor must use the same order, houseId then the typed list,
 * or reading gets out of step.
 */
package com.hx.communityforhkyn.model.body;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A house and the charge subjects chosen for it (AddAccountBody.houseIds). Parcelable so a list
 * of them can travel in HouseIdBodyList.
 */
public class HouseIdBody implements Parcelable {
    private String houseId;
    private List<SubjectIdsBody> subjectIds;

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public List<SubjectIdsBody> getSubjectIds() {
        return subjectIds;
    }

    public void setSubjectIds(List<SubjectIdsBody> subjectIds) {
        this.subjectIds = subjectIds;
    }

    @Override
    public int describeContents() {
        // Returning 0 says the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.houseId);
        // writeTypedList writes the length, or -1 for null, then calls each element's own
        // writeToParcel, so SubjectIdsBody must be Parcelable.
        dest.writeTypedList(this.subjectIds);
    }

    public HouseIdBody() {
    }

    protected HouseIdBody(Parcel in) {
        this.houseId = in.readString();
        // Reads in write order; a list written as -1 comes back null, and an empty list comes back
        // empty.
        this.subjectIds = in.createTypedArrayList(SubjectIdsBody.CREATOR);
    }

    /**
     * Android looks this public static CREATOR up by name when it rebuilds HouseIdBody objects
     * from a Parcel.
     */
    public static final Parcelable.Creator<HouseIdBody> CREATOR = new Parcelable.Creator<HouseIdBody>() {
        @Override
        public HouseIdBody createFromParcel(Parcel source) {
            return new HouseIdBody(source);
        }

        @Override
        public HouseIdBody[] newArray(int size) {
            return new HouseIdBody[size];
        }
    };
}
