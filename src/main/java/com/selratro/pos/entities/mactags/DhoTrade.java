/*
 * Decodes a fixed-layout binary trade record into a fresh bean and returns that bean's JSON, and
 * turns a populated bean into URL-safe Base64 of its own JSON. Unlike CcksTrade, every field sits
 * at a fixed offset because the TAC is always four bytes. There is also no AID, and the card is
 * identified by an 8-byte hex serial. tradJSON never sets standard on the bean it builds, and
 * setStandard accepts any value.
 */
package com.selratro.pos.entities.mactags;

import com.alibaba.fastjson.JSON;
import com.selratro.ccks.codec.Base64;
import com.selratro.common.utils.ByteUtil;
import com.selratro.pos.entities.enums.StandardsEnum;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DhoTrade extends TradeInfo {
	private Logger logger = LoggerFactory.getLogger(DhoTrade.class);

	/**
	 * Has no initializer, so it stays null unless setStandard is called; getStandardFromTac maps a
	 * missing or empty standard to DOH.
	 */
	private StandardsEnum standard;
	private String city_code;
	private String card_sn;
	private byte card_app_type;
	private short card_trade_sn;
	private byte card_wallet_flag;
	private int card_trade_money;
	private byte card_trade_type;
	private String term_no;
	private int term_trade_sn;
	private String trade_date;
	private String trade_time;
	private String tac;
	private int balance;
	private int balance_before_purchase;
	private byte[] retain;

	@Override
	public String tradJSON(byte[] cmd) {
		// Offsets: city 0-1, card serial 2-9, application type 10, card sequence 11-12, wallet
		// flag 13, amount 14-17, trade type 18, terminal 19-24, terminal sequence 25-28, date
		// 29-32, time 33-35, TAC 36-39, balance 40-43, previous balance 44-47, so at least 48
		// bytes are read.
		int i = 0;
		DhoTrade outBean = new DhoTrade();
		outBean.setCity_code(ByteUtil.ByteArrayToHexString(cmd, i, 2));//城市代码2
		i += 2;
		outBean.setCard_sn(ByteUtil.ByteArrayToHexString(cmd, i, 8)); //卡序列号8
		i += 8;
		outBean.setCard_app_type(cmd[i++]);//应用类型 Var 1
		outBean.setCard_trade_sn(ByteUtil.getShort(cmd, i));//卡交易序列号 Var 2
		i += 2;
		outBean.setCard_wallet_flag(cmd[i++]);//钱包标识 Var 1
		outBean.setCard_trade_money(ByteUtil.getInt(cmd, i));//交易金额 Var 4
		i += 4;
		outBean.setCard_trade_type(cmd[i++]);//交易类型标识 Var 1
		outBean.setTerm_no(ByteUtil.ByteArrayToHexString(cmd, i, 6));//终端机编号 Var 6
		i += 6;
		outBean.setTerm_trade_sn(ByteUtil.getInt(cmd, i));//终端交易序号 Var 4
		i += 4;
		outBean.setTrade_date(ByteUtil.bcd2Str(cmd, i, 4));//交易日期 BCD 4
		i += 4;
		outBean.setTrade_time(ByteUtil.bcd2Str(cmd, i, 3));//交易时间 BCD 3
		i += 3;
		// The TAC length is fixed at four bytes here instead of being read from the record as in
		// CcksTrade.
		outBean.setTac(ByteUtil.ByteArrayToHexString(cmd, i, 4));//TAC
		i += 4;
		outBean.setBalance(ByteUtil.getInt(cmd, i));//交易后余额
		i += 4;
		outBean.setBalance_before_purchase(ByteUtil.getInt(cmd, i));//交易前余额
		i += 4;
		// The reserved field is set to four zero bytes instead of being copied from the record.
		outBean.setRetain(new byte[4]);//预留

		i += 4;
		// Returns the JSON of the new bean, and this instance is not modified.
		return JSON.toJSONString(outBean);
	}

	@Override
	public String mackTac() {
		// Encodes this instance's JSON as URL-safe Base64, using the platform default charset from
		// getBytes.
		return Base64.encodeBase64URLSafeString(JSON.toJSONString(this).getBytes());

	}

	public StandardsEnum getStandard() {
		return standard;
	}

	public void setStandard(StandardsEnum standard) {
		// Accepts any standard, null included, unlike CcksTrade, which allows only CCKS.
		this.standard = standard;
	}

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

	public String getTrade_time() {
		return trade_time;
	}

	public void setTrade_time(String trade_time) {
		this.trade_time = trade_time;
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
}
