/*
 * Models one complaint or suggestion, together with its reply and two attachment lists. buildBean
 * reads only sugId, suggestion and reply, and leaves annexs and replyImg null. buildBeanImgs reads
 * the same three keys and then builds both lists from the "annexs" and "replyImg" JSON arrays,
 * copying each element's id and name into a new AnnexInfo. Callers that read the attachment
 * getters depend on which factory created the instance.
 */
package com.braberel.domain;

import com.braberel.utils.JSONHelper;
import com.belvabex.common.entity.AnnexInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description 投诉建议详细bean
 */
public class GiveOfferListInfo implements Serializable{
    //投诉建议id
    private String sugId;
    //投诉建议内容
    private String suggestion;
    //投诉回复内容
    private String reply;
    /**
     * Null unless buildBeanImgs or setAnnexs filled it. Instances made by buildBean return null
     * here.
     */
    private List<AnnexInfo> annexs;
    private List<AnnexInfo> replyImg;

    /**
     * 构建Bean
     *
     * @param json json数据
     */
    public static GiveOfferListInfo buildBean(JSONObject json) throws JSONException {
        GiveOfferListInfo info = new GiveOfferListInfo();
        info.setSugId(JSONHelper.getString(json, "sugId"));
        info.setSuggestion(JSONHelper.getString(json, "suggestion"));
        info.setReply(JSONHelper.getString(json, "reply"));
        return info;
    }

    /**
     * @param json 包含 备注，照片
     * @return 构建图片Bean
     */
    public static GiveOfferListInfo buildBeanImgs(JSONObject json) throws JSONException {
        GiveOfferListInfo info = new GiveOfferListInfo();
        info.setSugId(JSONHelper.getString(json, "sugId"));
        info.setSuggestion(JSONHelper.getString(json, "suggestion"));
        info.setReply(JSONHelper.getString(json, "reply"));
        // org.json's getJSONArray throws JSONException when the key is absent or is not an array.
        // The whole method then fails instead of returning a bean without images, so payloads
        // lacking these keys need buildBean.
        JSONArray jsonObject = json.getJSONArray("annexs");
        // An empty JSON array gives an empty list, not null. For example, "annexs":[] leaves
        // annexs with size 0.
        List<AnnexInfo> annexInfos = new ArrayList<AnnexInfo>();
        for (int i = 0; i < jsonObject.length(); i++) {
            // getJSONObject throws JSONException if an element is not an object, which ends the
            // parse at that element.
            JSONObject obj = jsonObject.getJSONObject(i);
            AnnexInfo annexInfo = new AnnexInfo();
            annexInfo.setId(JSONHelper.getString(obj, "id"));
            annexInfo.setName(JSONHelper.getString(obj, "name"));
            annexInfos.add(annexInfo);
        }
        info.setAnnexs(annexInfos);

        // The "replyImg" array is required in the same way as "annexs". If it is missing, the
        // exception discards the instance even though its annexs were already set.
        JSONArray replyJsonArray = json.getJSONArray("replyImg");
        List<AnnexInfo> replyAnnexInfos = new ArrayList<AnnexInfo>();
        for (int i = 0; i < replyJsonArray.length(); i++) {
            JSONObject obj = replyJsonArray.getJSONObject(i);
            AnnexInfo annexInfo = new AnnexInfo();
            annexInfo.setId(JSONHelper.getString(obj, "id"));
            annexInfo.setName(JSONHelper.getString(obj, "name"));
            replyAnnexInfos.add(annexInfo);
        }
        info.setReplyImg(replyAnnexInfos);

        return info;
    }

    public List<AnnexInfo> getReplyImg() {
        return replyImg;
    }

    public void setReplyImg(List<AnnexInfo> replyImg) {
        this.replyImg = replyImg;
    }

    public List<AnnexInfo> getAnnexs() {
        return annexs;
    }

    public void setAnnexs(List<AnnexInfo> annexs) {
        this.annexs = annexs;
    }

    public String getSugId() {
        return sugId;
    }

    public void setSugId(String sugId) {
        this.sugId = sugId;
    }

    public String getSuggestion() {
        return suggestion;
    }

    public void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    }
