package com.selratro.expos.ccks.pos;

import java.util.Arrays;

/**
 * 一条交易记录（交易日志文件中的定长记录）
 */
@Deprecated
public class TradeLogVo {
    private String city_code; // 城市代码
    private String card_sn; // 卡序列号
    private byte card_app_type; // 应用类型
    private short card_trade_sn; // 卡交易序列号
    private byte card_wallet_flag; // 钱包标识
    private int card_trade_money; // 交易金额
    private byte card_trade_type; // 交易类型标识
    private String term_no; // 终端机编号
    private int term_trade_sn; // 终端交易序号
    private String trade_date; // 交易日期
    private String trede_time; // 交易时间
    private String tac; // TAC
    private int balance; // 交易后余额
    private int balance_before_purchase; // 交易前余额
    private byte[] retain; // 预留

    public String getCity_code() {
        return city_code;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public String getCard_sn() {
        return card_sn;
    }

    public void setCard_sn(String card_sn) {
        this.card_sn = card_sn;
    }

    public byte getCard_app_type() {
        return card_app_type;
    }

    public void setCard_app_type(byte card_app_type) {
        this.card_app_type = card_app_type;
    }

    public short getCard_trade_sn() {
        return card_trade_sn;
    }

    public void setCard_trade_sn(short card_trade_sn) {
        this.card_trade_sn = card_trade_sn;
    }

    public byte getCard_wallet_flag() {
        return card_wallet_flag;
    }

    public void setCard_wallet_flag(byte card_wallet_flag) {
        this.card_wallet_flag = card_wallet_flag;
    }

    public int getCard_trade_money() {
        return card_trade_money;
    }

    public void setCard_trade_money(int card_trade_money) {
        this.card_trade_money = card_trade_money;
    }

    public byte getCard_trade_type() {
        return card_trade_type;
    }

    public void setCard_trade_type(byte card_trade_type) {
        this.card_trade_type = card_trade_type;
    }

    public String getTerm_no() {
        return term_no;
    }

    public void setTerm_no(String term_no) {
        this.term_no = term_no;
    }

    public int getTerm_trade_sn() {
        return term_trade_sn;
    }

    public void setTerm_trade_sn(int term_trade_sn) {
        this.term_trade_sn = term_trade_sn;
    }

    public String getTrade_date() {
        return trade_date;
    }

    public void setTrade_date(String trade_date) {
        this.trade_date = trade_date;
    }

    public String getTrede_time() {
        return trede_time;
    }

    public void setTrede_time(String trede_time) {
        this.trede_time = trede_time;
    }

    public String getTac() {
        return tac;
    }

    public void setTac(String tac) {
        this.tac = tac;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public int getBalance_before_purchase() {
        return balance_before_purchase;
    }

    public void setBalance_before_purchase(int balance_before_purchase) {
        this.balance_before_purchase = balance_before_purchase;
    }

    public byte[] getRetain() {
        return retain;
    }

    public void setRetain(byte[] retain) {
        this.retain = retain;
    }

    @Override
    public String toString() {
        return "TradeLogVo{" +
                "city_code='" + city_code + "'" +
                ", card_sn='" + card_sn + "'" +
                ", card_app_type=" + card_app_type +
                ", card_trade_sn=" + card_trade_sn +
                ", card_wallet_flag=" + card_wallet_flag +
                ", card_trade_money=" + card_trade_money +
                ", card_trade_type=" + card_trade_type +
                ", term_no='" + term_no + "'" +
                ", term_trade_sn=" + term_trade_sn +
                ", trade_date='" + trade_date + "'" +
                ", trede_time='" + trede_time + "'" +
                ", tac='" + tac + "'" +
                ", balance=" + balance +
                ", balance_before_purchase=" + balance_before_purchase +
                ", retain=" + Arrays.toString(retain) +
                '}';
    }
}
