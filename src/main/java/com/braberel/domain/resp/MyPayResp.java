/*
 * Describes the user's online property payment. paymentEnable says whether it is open, url gives
 * its page, and the nested AddressInfoBean holds the default address and the full address list.
 * All three are filled by name from the answer.
 */
package com.braberel.domain.resp;

import com.braberel.domain.AddressInfo;
import java.io.Serializable;
import java.util.List;

/**
 * Whether online property payment is open for the user, its page and the user's addresses
 * (the default one with whether it matches a payable community, and the others).
 */
public class MyPayResp implements Serializable {
    /**
     * A primitive, so an answer without this key reads as false, and payment then counts as
     * closed.
     */
    private boolean paymentEnable;
    private String url;
    private AddressInfoBean addressInfo;

    public boolean isPaymentEnable() {
        return paymentEnable;
    }

    public void setPaymentEnable(boolean paymentEnable) {
        this.paymentEnable = paymentEnable;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public AddressInfoBean getAddressInfo() {
        return addressInfo;
    }

    public void setAddressInfo(AddressInfoBean addressInfo) {
        this.addressInfo = addressInfo;
    }

    /**
     * Matches the JSON object under addressInfo. defaultAddress and addressInfoList are separate
     * keys, so the default may or may not also appear in the list.
     */
    public static class AddressInfoBean implements Serializable {
        private AddressInfo defaultAddress;
        private List<AddressInfo> addressInfoList;

        public AddressInfo getDefaultAddress() {
            return defaultAddress;
        }

        public void setDefaultAddress(AddressInfo defaultAddress) {
            this.defaultAddress = defaultAddress;
        }

        public List<AddressInfo> getAddressInfoList() {
            return addressInfoList;
        }

        public void setAddressInfoList(List<AddressInfo> addressInfoList) {
            this.addressInfoList = addressInfoList;
        }

    }

}
