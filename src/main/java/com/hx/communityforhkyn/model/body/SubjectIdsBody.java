/*
 * Holds a charge subject's id and model id and writes both into a Parcel so the object can move
 * between screens. writeToParcel and the Parcel constructor must stay in step, and Android uses
 * CREATOR to rebuild instances from a Parcel.
 */
package com.hx.communityforhkyn.model.body;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One charge subject of a house in the pre-deposit request (HouseIdBody.subjectIds). Parcelable
 * because it travels inside HouseIdBodyList to PreDepositedActivity.
 */
public class SubjectIdsBody implements Parcelable {
    /**
     * 收费科目id
     */
    private String id;
    /**
     * 收费模型id
     */
    private String modelId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is id, then modelId. The Parcel constructor reads them back in exactly
        // this order, so a new field must go at the same position in both methods.
        dest.writeString(this.id);
        dest.writeString(this.modelId);
    }

    public SubjectIdsBody() {
    }

    protected SubjectIdsBody(Parcel in) {
        this.id = in.readString();
        this.modelId = in.readString();
    }

    public static final Parcelable.Creator<SubjectIdsBody> CREATOR = new Parcelable.Creator<SubjectIdsBody>() {
        @Override
        public SubjectIdsBody createFromParcel(Parcel source) {
            return new SubjectIdsBody(source);
        }

        @Override
        public SubjectIdsBody[] newArray(int size) {
            return new SubjectIdsBody[size];
        }
    };
}
