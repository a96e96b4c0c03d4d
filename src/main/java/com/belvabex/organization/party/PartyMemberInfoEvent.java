/*
 * Holds one picked list entry for posting as an event: its row index, text, id and a type code,
 * for which the TYPE constants define three values.
 */
package com.belvabex.organization.party;

public class PartyMemberInfoEvent {
    int index;
    String item;
    String id;
    int type;

    public final static int TYPE_DUTY = 1;
    public final static int TYPE_MEMBER_TYPE = 2;
    public final static int TYPE_ORG = 3;

    public PartyMemberInfoEvent(int index, String item, String id, int type) {
        this.index = index;
        this.item = item;
        this.type = type;
        this.id = id;
    }
}
