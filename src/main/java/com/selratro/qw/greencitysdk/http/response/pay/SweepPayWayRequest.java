/*
 * Holds the inputs for choosing a scan payment method: a merchant ID, a card ID and a check token.
 * Each is a string set through a setter that returns the same object for chaining.
 */
package com.selratro.qw.greencitysdk.http.response.pay;

public class SweepPayWayRequest  {

    private static final long serialVersionUID = -4515185128966250084L;

    /**
     * 商户编号
     */
    private String merId;

    /**
     * 卡ID
     */
    private String cardId;

    /**
     * 验证通过token信息
     */
    private String checkData;

    /**
     * 获取商户编号
     */
    public String getMerId() {
        return merId;
    }

    /**
     * 设置商户编号
     *
     * @param merId 商户编号
     */
    public SweepPayWayRequest setMerId(String merId) {
        this.merId = merId;
        return this;
    }

    /**
     * 获取卡ID
     */
    public String getCardId() {
        return cardId;
    }

    /**
     * 设置卡ID
     *
     * @param cardId 卡ID
     */
    public SweepPayWayRequest setCardId(String cardId) {
        this.cardId = cardId;
        return this;
    }

    /**
     * 获取验证通过token信息
     */
    public String getCheckData() {
        return checkData;
    }

    /**
     * 设置验证通过token信息
     *
     * @param checkData 验证通过token信息
     */
    public SweepPayWayRequest setCheckData(String checkData) {
        this.checkData = checkData;
        // Returning this lets a request be built in one chained expression, for example new
        // SweepPayWayRequest().setMerId(m).setCardId(c).setCheckData(t).
        return this;
    }
}
