package com.belvabex.common.event;

import com.belvabex.common.entity.LifeOrderInvoice;
import com.belvabex.common.entity.OrderListInfo;

import java.util.ArrayList;

/**
 * Groups event types as static nested classes, each usable without an EventUtils instance. Some
 * are empty markers whose type alone is the message. Others carry a payload passed to the
 * constructor, a tag, an invoice list or a single invoice, or public fields filled after
 * construction.
 */
public class EventUtils {

    //未完善业主资料，切换之后，退出界面，界面信息发生变化,需要重新定位
    public static class ChangeUserOrgAddress {

    }

 //未完善业主资料，切换之后，退出界面，界面信息发生变化,需要重新定位
    public static class DefaultRoomInfoChanged {

    }


    //首页刷新的事件
    public static class MainHomeFragment {
        /**
         * SAME and REFRESH are the two tag values; tag starts as SAME, but the only constructor
         * always overwrites it with its argument.
         */
        public static int SAME = 0;
        public static int REFRESH = 1;

        int tag = SAME;

        public MainHomeFragment(int tag) {
            this.tag = tag;
        }

        public int getTag() {
            return tag;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }
    }

    //编辑收货地址的事件
    public static class EditMyReceiverAddressEvent {

    }

    //选择发票信息的事件
    public static class InvoiceEvent {
        /**
         * The constructor stores the caller's list reference without copying it, so later changes
         * by the sender show through getInfo.
         */
        ArrayList<OrderListInfo> info;

        public InvoiceEvent(ArrayList<OrderListInfo> info) {
            this.info = info;
        }

        public ArrayList<OrderListInfo> getInfo() {
            return info;
        }
    }

    //选择发票信息的事件
    public static class InvoiceEventEdit {
        LifeOrderInvoice info;

        public InvoiceEventEdit(LifeOrderInvoice info) {
            this.info = info;
        }

        public LifeOrderInvoice getInfo() {
            return info;
        }
    }

    //订单详情已评论的事件
    public static class MyOrderDetailEvent {

    }


    /**
     * 通过EventBus通知首页更新业主在停车数/在住人数/未读消息数
     */
    public static class CommunityInfoEntity {
        /**
         * No constructor sets these; the sender fills the public fields after creating the object.
         */
        public String title;
        public String subTitle;
        public int role;
        public String communityId;
        public String orgId;
        public String communityAddress;

        /**
         * Quotes the string fields with single quotes and leaves role bare, for example role=2; a
         * null string field prints as 'null'.
         */
        @Override
        public String toString() {
            return "CommunityInfoEntity{" +
                    "title='" + title + '\'' +
                    ", subTitle='" + subTitle + '\'' +
                    ", role=" + role +
                    ", communityId='" + communityId + '\'' +
                    ", orgId='" + orgId + '\'' +
                    ", communityAddress='" + communityAddress + '\'' +
                    '}';
        }
    }
}
