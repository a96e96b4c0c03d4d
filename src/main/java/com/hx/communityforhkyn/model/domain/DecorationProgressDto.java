/*
 * Holds a decoration project's progress: the decoration time, the actual completion time and a
 * list of stage log entries. Each LogListDTO entry describes one stage with its name, finish time,
 * inspector, person in charge, remark, result code, status code and photo URLs. The outer
 * realEndTime and each entry's realEndTime are separate fields: one belongs to the whole job and
 * the other to a single stage.
 */
package com.hx.communityforhkyn.model.domain;

import java.util.List;

/**
 * Describe：装修进度对象
 */
public class DecorationProgressDto {

    /**
     * decorationTime : 装修时间
     * realEndTime : 实际竣工(移机)时间
     * logList : []
     */
    //装修时间
    private String decorationTime;
    //实际竣工（移机时间)
    private String realEndTime;
    /**
     * Holds one element per stage log. It is null until set, and the getter returns the stored
     * list itself rather than a copy.
     */
    private List<LogListDTO> logList;

    public String getDecorationTime() {
        return decorationTime;
    }

    public void setDecorationTime(String decorationTime) {
        this.decorationTime = decorationTime;
    }

    public String getRealEndTime() {
        return realEndTime;
    }

    public void setRealEndTime(String realEndTime) {
        this.realEndTime = realEndTime;
    }

    public List<LogListDTO> getLogList() {
        return logList;
    }

    public void setLogList(List<LogListDTO> logList) {
        this.logList = logList;
    }

    /**
     * A static nested class, so entries can be built without an outer DecorationProgressDto.
     */
    public static class LogListDTO {
        //头像
        private String headImgUrl;
        //阶段名
        private String stageName;
        //阶段结果时间
        private String realEndTime;
        //验收人
        private String inspectUsername;
        //电话
        private String inspectUserPhone;
        //备注
        private String remark;
        //[0,1,2,3]-->[未施工、施工、审核通过、审核驳回]
        private Integer result;
        //渲染判断状态
        private Integer decorationStatus;
        //责任人
        private String decorationUsername;
        /**
         * Photo URLs for the stage. The list is null when never set and may be empty, so callers
         * should check it before indexing.
         */
        private List<String> imgUrls;

        /**
         * result and decorationStatus are boxed Integers that stay null until set. Unboxing a null
         * into an int, for example in a switch or in a == test against an int literal, throws
         * NullPointerException.
         */
        public Integer getDecorationStatus() {
            return decorationStatus;
        }

        public void setDecorationStatus(Integer decorationStatus) {
            this.decorationStatus = decorationStatus;
        }

        public String getDecorationUsername() {
            return decorationUsername;
        }

        public void setDecorationUsername(String decorationUsername) {
            this.decorationUsername = decorationUsername;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public void setHeadImgUrl(String headImgUrl) {
            this.headImgUrl = headImgUrl;
        }

        public List<String> getImgUrls() {
            return imgUrls;
        }

        public void setImgUrls(List<String> imgUrls) {
            this.imgUrls = imgUrls;
        }

        public String getInspectUserPhone() {
            return inspectUserPhone;
        }

        public void setInspectUserPhone(String inspectUserPhone) {
            this.inspectUserPhone = inspectUserPhone;
        }

        public String getInspectUsername() {
            return inspectUsername;
        }

        public void setInspectUsername(String inspectUsername) {
            this.inspectUsername = inspectUsername;
        }

        public String getRealEndTime() {
            return realEndTime;
        }

        public void setRealEndTime(String realEndTime) {
            this.realEndTime = realEndTime;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public Integer getResult() {
            return result;
        }

        public void setResult(Integer result) {
            this.result = result;
        }

        public String getStageName() {
            return stageName;
        }

        public void setStageName(String stageName) {
            this.stageName = stageName;
        }
    }
}
