/*
 * Relative endpoint paths for PartyService; they are compile-time constants, which Retrofit
 * annotation values require, and package-private.
 */
package com.belvabex.organization.party.api;

public class PartyUrlConstants {

    static final String getPartyOrgFirstTagId = "partyMemberAuth/getPartyOrgFirstTagId";

    static final String getPartyMemberTypeList = "partyMemberAuth/getPartyMemberTypeList";

    static final String getPartyDutyList = "partyMemberAuth/getPartyDutyList";

    static final String commitPartyMemberAuthApprove = "partyMemberAuth/commitPartyMemberAuthApprove";
}
