/*
 * Holds a purchase result: route info, trade info and the trade number, each set and read through
 * its own accessor with no checks, so any of them may be null.
 */
package com.selratro.ccks.vcard.cardInfo.model;

/**
 * 消费结果：路由信息、交易信息与交易序号
 */
public class JPurchaseInfoRes {

    private RouteInfo routeInfo;
    private TradeInfo tradeInfo;
    private String tradeNo;

    public RouteInfo getRouteInfo() {
        return routeInfo;
    }

    public void setRouteInfo(RouteInfo routeInfo) {
        this.routeInfo = routeInfo;
    }

    public TradeInfo getTradeInfo() {
        return tradeInfo;
    }

    public void setTradeInfo(TradeInfo tradeInfo) {
        this.tradeInfo = tradeInfo;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }
}
