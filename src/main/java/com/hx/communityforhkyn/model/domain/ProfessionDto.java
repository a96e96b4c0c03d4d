/*
 * Carries two code and name pairs, a parent and a child, as Strings that can travel through an
 * Android Parcel or be assembled by a nested builder. writeToParcel writes codeParent,
 * occupationParent, codeChild and occupationChild in that order. The Parcel constructor, reached
 * through CREATOR, reads them back by position in the same order.
 */
package com.hx.communityforhkyn.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

public class ProfessionDto implements Parcelable {
    private String codeParent;
    private String occupationParent;
    private String codeChild;
    private String occupationChild;

    public String getCodeParent() {
        return codeParent;
    }

    public void setCodeParent(String codeParent) {
        this.codeParent = codeParent;
    }

    public String getOccupationParent() {
        return occupationParent;
    }

    public void setOccupationParent(String occupationParent) {
        this.occupationParent = occupationParent;
    }

    public String getCodeChild() {
        return codeChild;
    }

    public void setCodeChild(String codeChild) {
        this.codeChild = codeChild;
    }

    public String getOccupationChild() {
        return occupationChild;
    }

    public void setOccupationChild(String occupationChild) {
        this.occupationChild = occupationChild;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here must match the Parcel constructor exactly. Swapping codeParent and codeChild
     * on only one side would silently swap the two codes on the receiving side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.codeParent);
        dest.writeString(this.occupationParent);
        dest.writeString(this.codeChild);
        dest.writeString(this.occupationChild);
    }

    public ProfessionDto() {
    }

    protected ProfessionDto(Parcel in) {
        this.codeParent = in.readString();
        this.occupationParent = in.readString();
        this.codeChild = in.readString();
        this.occupationChild = in.readString();
    }

    public static final Creator<ProfessionDto> CREATOR = new Creator<ProfessionDto>() {
        @Override
        public ProfessionDto createFromParcel(Parcel source) {
            return new ProfessionDto(source);
        }

        @Override
        public ProfessionDto[] newArray(int size) {
            return new ProfessionDto[size];
        }
    };
    /**
     * Stores values in its own fields and copies all four into a new ProfessionDto through the
     * setters when build is called. Any value never given stays null.
     */
    public static final class ProfessionDtoBuilder {
        private String codeParent;
        private String occupationParent;
        private String codeChild;
        private String occupationChild;

        /**
         * Private, so the only way to obtain a builder is aProfessionDto.
         */
        private ProfessionDtoBuilder() {
        }

        public static ProfessionDtoBuilder aProfessionDto() {
            return new ProfessionDtoBuilder();
        }

        /**
         * Each with method returns the same builder, so calls can be chained, and a later call for
         * the same field replaces the earlier value.
         */
        public ProfessionDtoBuilder withCodeParent(String codeParent) {
            this.codeParent = codeParent;
            return this;
        }

        public ProfessionDtoBuilder withOccupationParent(String occupationParent) {
            this.occupationParent = occupationParent;
            return this;
        }

        public ProfessionDtoBuilder withCodeChild(String codeChild) {
            this.codeChild = codeChild;
            return this;
        }

        public ProfessionDtoBuilder withOccupationChild(String occupationChild) {
            this.occupationChild = occupationChild;
            return this;
        }

        /**
         * Creates a new object on every call, so further with calls on this builder do not change
         * objects built earlier.
         */
        public ProfessionDto build() {
            ProfessionDto professionDto = new ProfessionDto();
            professionDto.setCodeParent(codeParent);
            professionDto.setOccupationParent(occupationParent);
            professionDto.setCodeChild(codeChild);
            professionDto.setOccupationChild(occupationChild);
            return professionDto;
        }
    }
}
