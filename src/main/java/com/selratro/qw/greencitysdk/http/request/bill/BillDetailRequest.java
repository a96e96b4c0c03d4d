/*
 * Holds the single primary-key id that selects one bill; its chained setter stores it unchecked.
 */
package com.selratro.qw.greencitysdk.http.request.bill;

public class BillDetailRequest {

    private String pid;                     // 主键id

    public String getPid() {
        return pid;
    }

    public BillDetailRequest setPid(String pid) {
        this.pid = pid;
        return this;
    }
}
