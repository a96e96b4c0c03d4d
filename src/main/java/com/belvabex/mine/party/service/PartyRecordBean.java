/*
 * A PartyBean with an extra hasTitle flag. It is the element type of the partyDuesRecord list.
 */
package com.belvabex.mine.party.service;

public class PartyRecordBean extends PartyBean {
    private boolean hasTitle;

    public boolean isHasTitle() {
        return hasTitle;
    }

    public void setHasTitle(boolean hasTitle) {
        this.hasTitle = hasTitle;
    }
}
