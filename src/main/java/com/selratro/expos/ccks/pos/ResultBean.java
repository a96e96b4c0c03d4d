/*
 * Carries the outcome of one doCommand run: the last step type, the step reached, a return code, a
 * success flag, and whichever card data the operation filled in. Fields an operation does not set
 * keep their defaults: false, 1, 0 or null.
 */
package com.selratro.expos.ccks.pos;

@Deprecated
public class ResultBean {
    /**
     * The last native step type seen. The value 3 marks a finished operation, and checkHasAid
     * tests for exactly that.
     */
    private byte type;
    private boolean successful = false;
    private TradeLogVo tradeLogVo;
    /**
     * Starts at 1 to match the first step doCommand runs.
     */
    private int currentStep = 1;
    /**
     * 0 unless a type 2 step supplied an error code or an NFC failure set 34.
     */
    private int retCode;
    /**
     * 16 hex characters for a recharge or purchase. For a POS_GET_INFO query, it is copied from
     * the parsed CardFile19.
     */
    private String cardNumber;
    /**
     * Set for a recharge, a purchase or a balance query.
     */
    private int balance;
    private String cmd;
    /**
     * Each card-file field is filled only by its own query: POS_GET_INFO, POS_GET_INFO_15 or
     * POS_GET_INFO_16.
     */
    private CardFile19 cardFile19;
    private CardFile15 cardFile15;
    private CardFile16 cardFile16;

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    public TradeLogVo getTradeLogVo() {
        return tradeLogVo;
    }

    public void setTradeLogVo(TradeLogVo tradeLogVo) {
        this.tradeLogVo = tradeLogVo;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public CardFile19 getCardFile19() {
        return cardFile19;
    }

    public void setCardFile19(CardFile19 cardFile19) {
        this.cardFile19 = cardFile19;
    }

    public int getCurrentStep() {
        return currentStep;
    }

    public void setCurrentStep(int currentStep) {
        this.currentStep = currentStep;
    }

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public CardFile15 getCardFile15() {
        return cardFile15;
    }

    public void setCardFile15(CardFile15 cardFile15) {
        this.cardFile15 = cardFile15;
    }

    public CardFile16 getCardFile16() {
        return cardFile16;
    }

    public void setCardFile16(CardFile16 cardFile16) {
        this.cardFile16 = cardFile16;
    }

    @Override
    public String toString() {
        return "ResultBean{" +
                "type=" + type +
                ", successful=" + successful +
                ", tradeLogVo=" + tradeLogVo +
                ", currentStep=" + currentStep +
                ", retCode=" + retCode +
                ", cardNumber='" + cardNumber + '\'' +
                ", balance=" + balance +
                ", cardFile19=" + cardFile19 +
                ", cardFile15=" + cardFile15 +
                ", cardFile16=" + cardFile16 +
                '}';
    }
}
