package com.braberel.activity.donate.bean;

import java.util.List;

/**
 * One donor of the donation list: who gave (avatar path under picUrl), when, what the donation
 * was, how many times they have given, the donated items and the photos. expend is kept on the
 * client only: whether the item list is shown in full.
 */
public class DonateBean {
    private String picUrl;
    private String userImg;
    private String donationTime;
    private String content;
    private String amount;
    private List<DetailBean> details;
    private List<String> imageUrls;
    private boolean expend;

    public String getPicUrl() {
        return picUrl;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getDonationTime() {
        return donationTime;
    }

    public String getContent() {
        return content;
    }

    public String getAmount() {
        return amount;
    }

    public List<DetailBean> getDetails() {
        return details;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public boolean isExpend() {
        return expend;
    }

    public void setExpend(boolean expend) {
        this.expend = expend;
    }

    /**
     * One donated item: its name, the amount and the unit, shown as name + amount + unit.
     */
    public static class DetailBean {
        private String resName;
        private Integer amount;
        private String unit;

        public String getResName() {
            return resName;
        }

        public Integer getAmount() {
            return amount;
        }

        public String getUnit() {
            return unit;
        }
    }
}
