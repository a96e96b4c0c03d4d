package com.belvabex.setting.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A feedback of the user (getAdviceList / getAdviceDetail): what was written, its type, its
 * pictures, and the reply with its pictures once there is one.
 */
public class FeedbackInfo implements Serializable {
    private String sugId;
    /** 1 function problem, 2 new feature, 3 other. */
    private int adviceTypeDetail;
    private String suggestion;
    private String intime;
    private String reply;
    private String replyTime;
    private List<Annexs> annexs;
    private List<Annexs> replyImg;

    public String getSugId() {
        return sugId;
    }

    public void setSugId(String sugId) {
        this.sugId = sugId;
    }

    public int getAdviceTypeDetail() {
        return adviceTypeDetail;
    }

    public void setAdviceTypeDetail(int adviceTypeDetail) {
        this.adviceTypeDetail = adviceTypeDetail;
    }

    public String getSuggestion() {
        return suggestion;
    }

    public void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
    }

    public String getIntime() {
        return intime;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    public List<Annexs> getAnnexs() {
        return annexs;
    }

    public void setAnnexs(List<Annexs> annexs) {
        this.annexs = annexs;
    }

    public List<Annexs> getReplyImg() {
        return replyImg;
    }

    public void setReplyImg(List<Annexs> replyImg) {
        this.replyImg = replyImg;
    }

    /** A picture: name holds its address. */
    public static class Annexs implements Serializable {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
