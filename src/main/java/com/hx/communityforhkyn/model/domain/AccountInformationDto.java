/*
 * Collects what is gathered to open an account: an ID card image, recognized ID card data, a
 * chosen region, bank card binding data, a chosen profession and a flag for showing the agreement.
 * It can be built with the nested builder or filled by setters, and it can be written to and read
 * back from an Android Parcel. writeToParcel writes the five nested objects and then the flag as
 * one byte. Both the Parcel constructor and readFromParcel read them back in that same order, so
 * changing the order or adding a field in one place only misaligns every later read.
 */
package com.hx.communityforhkyn.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

public class AccountInformationDto implements Parcelable {

    private IdCardImageDto idCardImageDto;//身份证照片
    private IDCardDto idCardDto;//OCR 识别信息
    private SelectRegionDto regionDto;//选择的地区
    private BindCardDto bindCardDto;//绑定银行卡信息
    private ProfessionDto professionDto;//选择的职业
    private boolean isShowAgreement;//是否显示协议

    public void setShowAgreement(boolean showAgreement) {
        isShowAgreement = showAgreement;
    }

    public boolean isShowAgreement() {
        return isShowAgreement;

    }

    public IdCardImageDto getIdCardImageDto() {
        return idCardImageDto;
    }

    public void setIdCardImageDto(IdCardImageDto idCardImageDto) {
        this.idCardImageDto = idCardImageDto;
    }

    public IDCardDto getIdCardDto() {
        return idCardDto;
    }

    public void setIdCardDto(IDCardDto idCardDto) {
        this.idCardDto = idCardDto;
    }

    public SelectRegionDto getRegionDto() {
        return regionDto;
    }

    public void setRegionDto(SelectRegionDto regionDto) {
        this.regionDto = regionDto;
    }


    public ProfessionDto getProfessionDto() {
        return professionDto;
    }

    public void setProfessionDto(ProfessionDto professionDto) {
        this.professionDto = professionDto;
    }

    public BindCardDto getBindCardDto() {
        return bindCardDto;
    }

    public void setBindCardDto(BindCardDto bindCardDto) {
        this.bindCardDto = bindCardDto;
    }

    /**
     * No-argument constructor used by the builder; all references start null and the flag starts
     * false.
     */
    public AccountInformationDto() {

    }

    /**
     * Returning 0 means the parcel holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each nested object goes through writeParcelable, so each nested DTO type must implement
        // Parcelable; the caller's flags are passed down unchanged.
        dest.writeParcelable(this.idCardImageDto, flags);
        dest.writeParcelable(this.idCardDto, flags);
        dest.writeParcelable(this.regionDto, flags);
        dest.writeParcelable(this.bindCardDto, flags);
        dest.writeParcelable(this.professionDto, flags);
        // The boolean is stored as one byte: 1 for true, 0 for false.
        dest.writeByte(this.isShowAgreement ? (byte) 1 : (byte) 0);
    }

    /**
     * Refills an existing instance instead of creating one. It repeats the constructor's reads
     * field for field and must stay in step with writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        // Each read passes the class loader of the expected type so that the stored class can be
        // resolved.
        this.idCardImageDto = source.readParcelable(IdCardImageDto.class.getClassLoader());
        this.idCardDto = source.readParcelable(IDCardDto.class.getClassLoader());
        this.regionDto = source.readParcelable(SelectRegionDto.class.getClassLoader());
        this.bindCardDto = source.readParcelable(BindCardDto.class.getClassLoader());
        this.professionDto = source.readParcelable(ProfessionDto.class.getClassLoader());
        // Any nonzero byte reads as true, so a 1 written above comes back true and a 0 comes back
        // false.
        this.isShowAgreement = source.readByte() != 0;
    }

    protected AccountInformationDto(Parcel in) {
        this.idCardImageDto = in.readParcelable(IdCardImageDto.class.getClassLoader());
        this.idCardDto = in.readParcelable(IDCardDto.class.getClassLoader());
        this.regionDto = in.readParcelable(SelectRegionDto.class.getClassLoader());
        this.bindCardDto = in.readParcelable(BindCardDto.class.getClassLoader());
        this.professionDto = in.readParcelable(ProfessionDto.class.getClassLoader());
        this.isShowAgreement = in.readByte() != 0;
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances;
     * createFromParcel delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<AccountInformationDto> CREATOR = new Parcelable.Creator<AccountInformationDto>() {
        @Override
        public AccountInformationDto createFromParcel(Parcel source) {
            return new AccountInformationDto(source);
        }

        @Override
        public AccountInformationDto[] newArray(int size) {
            return new AccountInformationDto[size];
        }
    };

    /**
     * Builder fields start null and false, and build() passes each one to the matching setter, so
     * a field never set stays null in the result. References are stored as given, not copied, so
     * the built DTO shares its nested objects with whatever the caller still holds.
     */
    public static final class AccountInformationDtoBuilder {
        private IdCardImageDto idCardImageDto;
        private IDCardDto idCardDto;
        private SelectRegionDto regionDto;
        private ProfessionDto professionDto;
        private BindCardDto bindCardDto;
        private boolean isShowAgreement;

        private AccountInformationDtoBuilder() {
        }

        public static AccountInformationDtoBuilder anAccountInformationDto() {
            return new AccountInformationDtoBuilder();
        }

        public AccountInformationDtoBuilder withIdCardImageDto(IdCardImageDto idCardImageDto) {
            this.idCardImageDto = idCardImageDto;
            return this;
        }

        public AccountInformationDtoBuilder withIdCardDto(IDCardDto idCardDto) {
            this.idCardDto = idCardDto;
            return this;
        }

        public AccountInformationDtoBuilder withRegionDto(SelectRegionDto regionDto) {
            this.regionDto = regionDto;
            return this;
        }

        public AccountInformationDtoBuilder withProfessionDto(ProfessionDto professionDto) {
            this.professionDto = professionDto;
            return this;
        }

        public AccountInformationDtoBuilder withBindCardDto(BindCardDto bindCardDto) {
            this.bindCardDto = bindCardDto;
            return this;
        }

        public AccountInformationDtoBuilder withShowAgreement(boolean isShowAgreement) {
            this.isShowAgreement = isShowAgreement;
            return this;
        }

        public AccountInformationDto build() {
            AccountInformationDto accountInformationDto = new AccountInformationDto();
            accountInformationDto.setIdCardImageDto(idCardImageDto);
            accountInformationDto.setIdCardDto(idCardDto);
            accountInformationDto.setRegionDto(regionDto);
            accountInformationDto.setProfessionDto(professionDto);
            accountInformationDto.setBindCardDto(bindCardDto);
            accountInformationDto.setShowAgreement(isShowAgreement);
            return accountInformationDto;
        }
    }
}
