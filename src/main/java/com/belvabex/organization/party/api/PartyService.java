/*
 * Retrofit interface for party member authentication: three GET calls without parameters fetch an
 * org tag id and two PartyString lists, and one POST submits the approval.
 */
package com.belvabex.organization.party.api;

import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.organization.party.PartyString;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface PartyService {

    @GET(PartyUrlConstants.getPartyOrgFirstTagId)
    Call<SimpleResp<String>> getPartyOrgFirstTagId();

    @GET(PartyUrlConstants.getPartyMemberTypeList)
    Call<SimpleListResp<PartyString>> getPartyMemberTypeList();

    @GET(PartyUrlConstants.getPartyDutyList)
    Call<SimpleListResp<PartyString>> getPartyDutyList();

    @POST(PartyUrlConstants.commitPartyMemberAuthApprove)
    Call<SimpleResp<String>> commitPartyMemberAuthApprove(@QueryMap Map<String, String> params);
}
