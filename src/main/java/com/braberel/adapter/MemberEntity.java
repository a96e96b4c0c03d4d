/*
 * Read-only reply holder: it has getters and no setters, so its fields keep whatever the code that
 * builds it put there. Each reference field, data included, may be null.
 */
package com.braberel.adapter;

import com.braberel.domain.UnionMemberInfo;

import java.util.List;

/**
 * 工会成员列表的返回：data 里分页的 resultList（带 maxRow），或热门成员 members。
 */
public class MemberEntity {

    private String status;
    private String msg;
    private Data data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<UnionMemberInfo> resultList;
        private List<UnionMemberInfo> members;
        /**
         * maxRow is a primitive int, so it reads 0 when not set rather than null.
         */
        private int maxRow;

        public List<UnionMemberInfo> getResultList() {
            return resultList;
        }

        public List<UnionMemberInfo> getMembers() {
            return members;
        }

        public int getMaxRow() {
            return maxRow;
        }
    }
}
