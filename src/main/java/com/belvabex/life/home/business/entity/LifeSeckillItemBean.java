/*
 * Holds one promotion product's id, name, image and two prices as plain strings, with no parsing
 * or checks. Android rebuilds it from a Parcel through CREATOR, which calls the protected Parcel
 * constructor.
 */
package com.belvabex.life.home.business.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A product of a timed promotion (seckill): its picture, name, normal and promotion price. It
 * travels inside LifeSeckillGroupBean's parcel, so it is Parcelable itself; the parcel order of
 * fields must match between writeToParcel and the Parcel constructor.
 */
public class LifeSeckillItemBean implements Parcelable {
    private String productId;
    private String name;
    private String image;
    private String normalPrice;
    private String promoPrice;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getNormalPrice() {
        return normalPrice;
    }

    public void setNormalPrice(String normalPrice) {
        this.normalPrice = normalPrice;
    }

    public String getPromoPrice() {
        return promoPrice;
    }

    public void setPromoPrice(String promoPrice) {
        this.promoPrice = promoPrice;
    }

    /**
     * The no-argument constructor leaves all five fields null until the setters run.
     */
    public LifeSeckillItemBean() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is productId, name, image, normalPrice, promoPrice. A new field must go in at
        // the same place here and in the Parcel constructor, or every later value shifts onto the
        // wrong field.
        dest.writeString(this.productId);
        dest.writeString(this.name);
        dest.writeString(this.image);
        dest.writeString(this.normalPrice);
        dest.writeString(this.promoPrice);
    }

    protected LifeSeckillItemBean(Parcel in) {
        // writeString and readString carry null through, so a field that was null before parceling
        // is null again afterwards.
        this.productId = in.readString();
        this.name = in.readString();
        this.image = in.readString();
        this.normalPrice = in.readString();
        this.promoPrice = in.readString();
    }

    public static final Creator<LifeSeckillItemBean> CREATOR = new Creator<LifeSeckillItemBean>() {
        @Override
        public LifeSeckillItemBean createFromParcel(Parcel source) {
            return new LifeSeckillItemBean(source);
        }

        @Override
        public LifeSeckillItemBean[] newArray(int size) {
            return new LifeSeckillItemBean[size];
        }
    };
}
