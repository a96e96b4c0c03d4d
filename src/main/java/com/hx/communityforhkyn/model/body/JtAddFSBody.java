package com.hx.communityforhkyn.model.body;

/**
 * One bill item of a property-fee order (the jtAddFS list of AddOrderBody).
 */
public class JtAddFSBody {
    /**
     * 实收金额
     */
    private String actualAmount;
    /**
     * 账单明细id
     */
    private String cbillitemid;

    public void setActualAmount(String actualAmount) {
        this.actualAmount = actualAmount;
    }

    public void setCbillitemid(String cbillitemid) {
        this.cbillitemid = cbillitemid;
    }
}
