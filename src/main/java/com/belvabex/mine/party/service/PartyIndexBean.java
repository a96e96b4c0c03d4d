/*
 * Carries the party dues home page result. It holds a current month string, a dues setting flag, a
 * red dot count, and three PartyBean entries named previous, middle and last.
 */
package com.belvabex.mine.party.service;

public class PartyIndexBean {

    /**
     * Stored as an int. isRedDotShow reads it as a flag that is true for any positive value, so 0
     * or a negative count gives false.
     */
    private int redDotShow;
    private String currentMonth;
    private boolean partyDuesSetting;
    /**
     * These three entries stay null unless they are set, so callers should check them before use.
     */
    private PartyBean previous;
    private PartyBean last;
    private PartyBean middle;

    public int getRedDotShow() {
        return redDotShow;
    }

    public void setRedDotShow(int redDotShow) {
        this.redDotShow = redDotShow;
    }

    public String getCurrentMonth() {
        return currentMonth;
    }

    public void setCurrentMonth(String currentMonth) {
        this.currentMonth = currentMonth;
    }

    public boolean isPartyDuesSetting() {
        return partyDuesSetting;
    }

    public void setPartyDuesSetting(boolean partyDuesSetting) {
        this.partyDuesSetting = partyDuesSetting;
    }

    public boolean isRedDotShow() {
        return redDotShow > 0;
    }

    public PartyBean getMiddle() {
        return middle;
    }

    public void setMiddle(PartyBean middle) {
        this.middle = middle;
    }

    public PartyBean getLast() {
        return last;
    }

    public void setLast(PartyBean last) {
        this.last = last;
    }

    public PartyBean getPrevious() {
        return previous;
    }

    public void setPrevious(PartyBean previous) {
        this.previous = previous;
    }
}
