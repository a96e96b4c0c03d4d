package com.braberel.activity.business.paytype;

import java.io.Serializable;
import java.util.List;

/**
 * Carries two strings, a flag and a list of PayType entries through plain getters and setters,
 * with no validation, and is Serializable.
 */
public class PayTypeResp  implements Serializable {
    private String orderProcess;
    private String invoiceMaterial;
    private boolean communityCanInvoice;
    /**
     * Stored by reference and never defaulted, so it is null until set, and later changes to the
     * passed list show through getPayTypeList.
     */
    private List<PayType> payTypeList;

    public String getOrderProcess() {
        return orderProcess;
    }

    public void setOrderProcess(String orderProcess) {
        this.orderProcess = orderProcess;
    }

    public String getInvoiceMaterial() {
        return invoiceMaterial;
    }

    public void setInvoiceMaterial(String invoiceMaterial) {
        this.invoiceMaterial = invoiceMaterial;
    }

    public boolean isCommunityCanInvoice() {
        return communityCanInvoice;
    }

    public void setCommunityCanInvoice(boolean communityCanInvoice) {
        this.communityCanInvoice = communityCanInvoice;
    }

    public List<PayType> getPayTypeList() {
        return payTypeList;
    }

    public void setPayTypeList(List<PayType> payTypeList) {
        this.payTypeList = payTypeList;
    }
}
