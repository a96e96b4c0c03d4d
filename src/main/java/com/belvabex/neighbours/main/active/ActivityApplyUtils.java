/*
 * Static helpers that turn an ActivityApplyDetail into id and name lists for the chooser screens,
 * map members to portrait names, and read a member list from a bundled JSON asset.
 */
package com.belvabex.neighbours.main.active;

import android.content.Context;

import com.google.gson.Gson;
import com.belvabex.common.entity.ActivityApplyMemberBean;
import com.belvabex.common.utils.DeviceUtils;
import com.belvabex.neighbours.main.active.entity.ActivityApplyDetail;
import com.belvabex.neighbours.main.active.entity.SimpleListBean;

import java.util.ArrayList;
import java.util.List;

public class ActivityApplyUtils {

    /**
     * One entry per item, in item order, using the item's time id and time text; expects a detail
     * whose items are present.
     */
    public static List<SimpleListBean> getActivityTimeList(ActivityApplyDetail applyDetail) {
        List<SimpleListBean> listBeans = new ArrayList<>();
        for (int i = 0; i < applyDetail.getItems().size(); i++) {
            SimpleListBean simpleListBean = new SimpleListBean();
            simpleListBean.setId(applyDetail.getItems().get(i).getItemTimeId());
            simpleListBean.setName(applyDetail.getItems().get(i).getItemTime());
            listBeans.add(simpleListBean);
        }
        return listBeans;
    }

    /**
     * Collects the details of every item whose time id matches. For example, items t1 with
     * projects p1 and p2, and t2 with p3, give just p3 for "t2"; a null detail or time id gives an
     * empty list.
     */
    public static List<SimpleListBean> getActivityProjectList(ActivityApplyDetail applyDetail, String timeId) {
        List<SimpleListBean> listBeans = new ArrayList<>();
        if (applyDetail == null || timeId == null) {
            return listBeans;
        }
        for (int j = 0 ; j < applyDetail.getItems().size(); j++) {
            if (timeId.equals(applyDetail.getItems().get(j).getItemTimeId())) {
                for (int i = 0; i < applyDetail.getItems().get(j).getItemDetails().size(); i++) {
                    SimpleListBean simpleListBean = new SimpleListBean();
                    simpleListBean.setId(applyDetail.getItems().get(j).getItemDetails().get(i).getItemId());
                    simpleListBean.setName(applyDetail.getItems().get(j).getItemDetails().get(i).getItemName());
                    listBeans.add(simpleListBean);
                }
            }
        }
        return listBeans;
    }


    /**
     * Returns head picture names in member order, one per member, so the portrait row matches the
     * list.
     */
    public static List<String> convertToStringList(List<ActivityApplyMemberBean> list) {
        List<String> stringList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            stringList.add(list.get(i).getHeadPicName());
        }
        return stringList;
    }

    /**
     * The JSON shape read by getMemberContact: an object whose memberList field holds the entries.
     */
    class ConnectMember {
        public List<SimpleListBean> memberList;
    }

    /**
     * Reads the member_with_me.json asset as text and has Gson parse it into ConnectMember,
     * returning its memberList.
     */
    public static List<SimpleListBean> getMemberContact(Context mContext) {
        List<SimpleListBean> list = new ArrayList<>();
        String jsonDate = DeviceUtils.getFromAssets(mContext, "member_with_me.json");
        Gson gson = new Gson();
        ConnectMember member = gson.fromJson(jsonDate, ConnectMember.class);
        list = member.memberList;
        return list;
    }
}
