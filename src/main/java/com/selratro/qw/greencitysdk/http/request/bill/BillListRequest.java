/*
 * Collects the filters for a paged bill list query: card, paging, date and hour ranges, trade
 * types, search text, bank and order time. Every value is a plain String, so numbers and dates are
 * passed as text and nothing here parses or checks them. Most setters return this for chaining,
 * but the two hour setters return void.
 */
package com.selratro.qw.greencitysdk.http.request.bill;

public class BillListRequest {
    private String cardId;              // 卡号
    /**
     * Paging start and page size are stored as text, so a value such as "1" or "20" is kept
     * exactly as typed, with no range check.
     */
    private String startNum;        // 开始页
    private String pageSize;            // 每页显示数
    private String startTime;         // 开始时间(支持模糊查询yyyy-MM-dd)
    private String endTime;           // 结束时间(支持模糊查询yyyy-MM-dd)
    /**
     * Several trade types go into one string joined by commas, for example "A,B"; this class does
     * not split or check them.
     */
    private String tradeType;         // 交易类型(多个用逗号分隔)
    private String searchName;      // 搜索内容
    private String bankId;             //银行Id
    private String orderTime;         //订单时间(支持模糊查询yyyy-MM-dd)
    private String startHour;         //开始小时
    private String endHour;           //结束小时

    public String getCardId() {
        return cardId;
    }

    public BillListRequest setCardId(String cardId) {
        this.cardId = cardId;
        return this;
    }

    public String getStartNum() {
        return startNum;
    }

    public BillListRequest setStartNum(String startNum) {
        this.startNum = startNum;
        return this;
    }

    public String getPageSize() {
        return pageSize;
    }

    public BillListRequest setPageSize(String pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public String getStartTime() {
        return startTime;
    }

    public BillListRequest setStartTime(String startTime) {
        this.startTime = startTime;
        return this;
    }

    public String getEndTime() {
        return endTime;
    }

    public BillListRequest setEndTime(String endTime) {
        this.endTime = endTime;
        return this;
    }

    public String getTradeType() {
        return tradeType;
    }

    public BillListRequest setTradeType(String tradeType) {
        this.tradeType = tradeType;
        return this;
    }

    public String getSearchName() {
        return searchName;
    }

    public BillListRequest setSearchName(String searchName) {
        this.searchName = searchName;
        return this;
    }

    public String getBankId() {
        return bankId;
    }

    public BillListRequest setBankId(String bankId) {
        this.bankId = bankId;
        return this;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public BillListRequest setOrderTime(String orderTime) {
        this.orderTime = orderTime;
        return this;
    }

    public String getStartHour() {
        return startHour;
    }

    /**
     * Returns void, unlike most setters here, so it must be called as its own statement rather
     * than inside a setter chain.
     */
    public void setStartHour(String startHour) {
        this.startHour = startHour;
    }

    public String getEndHour() {
        return endHour;
    }

    /**
     * Also returns void; set it separately after any chained setters.
     */
    public void setEndHour(String endHour) {
        this.endHour = endHour;
    }
}
