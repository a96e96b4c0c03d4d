/*
 * Returns a list of fee discount entries. BaseResponse carries one TransFreeList, whose freelist
 * holds FreeValue items, each pairing a discount table ID with a discount value as strings. Both
 * are non-static inner classes, so their instances are tied to an enclosing TransFreeListResponse,
 * and all setters return void.
 */
package com.selratro.qw.greencitysdk.http.response.pay;

import com.selratro.qw.greencitysdk.http.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 转赠费用优惠列表
 */
public class TransFreeListResponse extends BaseResponse<TransFreeListResponse.TransFreeList> {


    public class TransFreeList implements Serializable {

        private static final long serialVersionUID = -4948134595793591033L;

        /**
         * 费用优惠表列表
         */
        private List<FreeValue> freelist;

        /**
         * 获取费用优惠表列表
         *
         * @return 费用优惠表列表
         */
        public List<FreeValue> getFreelist() {
            return freelist;
        }

        /**
         * 设置费用优惠表列表
         *
         * @param freelist 费用优惠表列表
         */
        public void setFreelist(List<FreeValue> freelist) {
            // The caller's list is stored by reference without copying, so a null or empty list is
            // kept as given, and later edits to it show through getFreelist.
            this.freelist = freelist;
        }
    }

    /**
     *  费用优惠表
     */
    public class FreeValue implements Serializable {

        private static final long serialVersionUID = -9121972240293371849L;
        /**
         * 费用优惠表ID
         */
        private String freeValueId;
        /**
         * 优惠
         */
        private String value;

        /**
         * 获取费用优惠表ID
         *
         * @return 费用优惠表ID
         */
        public String getFreeValueId() {
            return freeValueId;
        }

        /**
         * 设置费用优惠表ID
         *
         * @param freeValueId 费用优惠表ID
         */
        public void setFreeValueId(String freeValueId) {
            this.freeValueId = freeValueId;
        }

        /**
         * 获取费用优惠
         *
         * @return 费用优惠
         */
        public String getValue() {
            return value;
        }

        /**
         * 设置费用优惠
         *
         * @param value 费用优惠
         */
        public void setValue(String value) {
            // value is plain text with no parsing or range check, so callers must interpret it
            // themselves.
            this.value = value;
        }
    }
}
