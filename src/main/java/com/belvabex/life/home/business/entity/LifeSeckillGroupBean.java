/*
 * Holds one promotion group with its goods list, as delivered in the business home response, and
 * can be written to a Parcel so it can pass between Android components. The no-arg constructor
 * stamps dataGetTime with SystemClock.elapsedRealtime(). writeToParcel and the Parcel constructor
 * carry that stamp along unchanged, so a copy rebuilt from a Parcel keeps the original capture
 * time rather than taking a new one. The order in which writeToParcel writes fields must match,
 * step for step, the order in which the Parcel constructor reads them.
 */
package com.belvabex.life.home.business.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

public class LifeSeckillGroupBean implements Parcelable {
    private String communityId;
    private long countTime;
    private String endTime;
    private String promotionId;
    private String promotionImg;
    /**
     * Exposed through getPromotionProductList and setPromotionProductList. The setter stores the
     * caller's list object itself, so later changes to that list show up here.
     */
    private List<LifeSeckillItemBean> goodsList;
    private String promotionTitle;
    private String startTime;
    private int status;
    private String template;
    // 该数据记录时间
    private long dataGetTime;

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public long getCountTime() {
        return countTime;
    }

    public void setCountTime(long countTime) {
        this.countTime = countTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public String getPromotionImg() {
        return promotionImg;
    }

    public void setPromotionImg(String promotionImg) {
        this.promotionImg = promotionImg;
    }

    public List<LifeSeckillItemBean> getPromotionProductList() {
        return goodsList;
    }

    public void setPromotionProductList(List<LifeSeckillItemBean> promotionProductList) {
        this.goodsList = promotionProductList;
    }

    public String getPromotionTitle() {
        return promotionTitle;
    }

    public void setPromotionTitle(String promotionTitle) {
        this.promotionTitle = promotionTitle;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    /**
     * There is no setter, so the value only ever comes from the no-arg constructor's clock reading
     * or from a Parcel. It is based on elapsedRealtime, which counts from device boot, so it can
     * only be compared with other elapsedRealtime readings taken since the same boot.
     */
    public long getDataGetTime() {
        return dataGetTime;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.communityId);
        dest.writeLong(this.countTime);
        dest.writeString(this.endTime);
        dest.writeString(this.promotionId);
        dest.writeString(this.promotionImg);
        // writeList writes each element together with its type, so every LifeSeckillItemBean in
        // the list must itself be writable to a Parcel.
        dest.writeList(this.goodsList);
        dest.writeString(this.promotionTitle);
        dest.writeString(this.startTime);
        dest.writeInt(this.status);
        dest.writeString(this.template);
        dest.writeLong(this.dataGetTime);
    }

    /**
     * Each freshly constructed instance records the current elapsedRealtime; outside the Parcel
     * path, this is the only place dataGetTime is set.
     */
    public LifeSeckillGroupBean() {
        this.dataGetTime = SystemClock.elapsedRealtime();
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Swapping, adding or removing a
     * field on one side only would shift every later read. The reader always starts from a new
     * ArrayList, and passes the item class loader so the list's elements can be recreated.
     */
    protected LifeSeckillGroupBean(Parcel in) {
        this.communityId = in.readString();
        this.countTime = in.readLong();
        this.endTime = in.readString();
        this.promotionId = in.readString();
        this.promotionImg = in.readString();
        this.goodsList = new ArrayList<LifeSeckillItemBean>();
        in.readList(this.goodsList, LifeSeckillItemBean.class.getClassLoader());
        this.promotionTitle = in.readString();
        this.startTime = in.readString();
        this.status = in.readInt();
        this.template = in.readString();
        // Restores the stored stamp instead of reading the clock again, so elapsed-time math after
        // a Parcel round trip is still measured from the first capture.
        this.dataGetTime = in.readLong();
    }

    /**
     * Android uses CREATOR to rebuild single instances and arrays of this class from a Parcel.
     */
    public static final Parcelable.Creator<LifeSeckillGroupBean> CREATOR = new Parcelable.Creator<LifeSeckillGroupBean>() {
        @Override
        public LifeSeckillGroupBean createFromParcel(Parcel source) {
            return new LifeSeckillGroupBean(source);
        }

        @Override
        public LifeSeckillGroupBean[] newArray(int size) {
            return new LifeSeckillGroupBean[size];
        }
    };
}
