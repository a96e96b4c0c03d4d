/*
 * Mutable bean for one card trade record: branch, card serial, trade amount and type, terminal
 * number and sequence, date and time, two balances and the TAC. It has only getters and setters,
 * with no validation or derived values, so nothing ties the balances to the amount or checks any
 * field's format.
 */
package com.selratro.ccks.vcard.cardInfo.model;

public class TradeInfo {

    private String brhId;
    /**
     * Underscored names give JavaBean property names such as card_sn, taken from getCard_sn, which
     * getter-based serializers emit as they stand.
     */
    private String card_sn;
    /**
     * Amount and balances are primitive ints that default to 0, so an unset amount cannot be told
     * apart from a zero amount.
     */
    private int card_trade_money;
    private String card_trade_type;
    private String term_no;
    private String term_trade_sn;
    private String trade_date;
    private String trade_time;
    private int balance;
    /**
     * Stored independently of balance and card_trade_money; no setter recomputes one from the
     * others.
     */
    private int balance_befor_purchase;

    private String tac;

    public String getTac() {
        return tac;
    }

    public void setTac(String tac) {
        this.tac = tac;
    }

    public String getBrhId() {
        return brhId;
    }

    public void setBrhId(String brhId) {
        this.brhId = brhId;
    }

    public String getCard_sn() {
        return card_sn;
    }

    public void setCard_sn(String card_sn) {
        this.card_sn = card_sn;
    }

    public int getCard_trade_money() {
        return card_trade_money;
    }

    public void setCard_trade_money(int card_trade_money) {
        this.card_trade_money = card_trade_money;
    }

    public String getCard_trade_type() {
        return card_trade_type;
    }

    public void setCard_trade_type(String card_trade_type) {
        this.card_trade_type = card_trade_type;
    }

    public String getTerm_no() {
        return term_no;
    }

    public void setTerm_no(String term_no) {
        this.term_no = term_no;
    }

    public String getTerm_trade_sn() {
        return term_trade_sn;
    }

    public void setTerm_trade_sn(String term_trade_sn) {
        this.term_trade_sn = term_trade_sn;
    }

    public String getTrade_date() {
        return trade_date;
    }

    public void setTrade_date(String trade_date) {
        this.trade_date = trade_date;
    }

    public String getTrade_time() {
        return trade_time;
    }

    public void setTrade_time(String trade_time) {
        this.trade_time = trade_time;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public int getBalance_befor_purchase() {
        return balance_befor_purchase;
    }

    public void setBalance_befor_purchase(int balance_befor_purchase) {
        this.balance_befor_purchase = balance_befor_purchase;
    }
}
