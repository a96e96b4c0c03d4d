/*
 * Serializable holder of one recommended shop, with five String fields that are null until set and
 * are stored and returned by their accessors without checks.
 */
package com.braberel.domain;

import java.io.Serializable;

/**
 * A recommended shop near the user: id, name, logo, notice and score.
 */
public class RecommendShopInfo implements Serializable {
    private String storeId;
    private String storeName;
    /**
     * Kept as the text given; nothing here loads or checks the logo.
     */
    private String storeLogo;
    private String storeNotice;
    /**
     * The score is text, not a number, so sorting or comparing shops by it needs parsing first.
     */
    private String storeScore;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }

    public String getStoreNotice() {
        return storeNotice;
    }

    public void setStoreNotice(String storeNotice) {
        this.storeNotice = storeNotice;
    }

    public String getStoreScore() {
        return storeScore;
    }

    public void setStoreScore(String storeScore) {
        this.storeScore = storeScore;
    }

}
