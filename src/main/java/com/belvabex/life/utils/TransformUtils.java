/*
 * Regroups a flat list of IconBean into Transform objects, each holding a run of consecutive
 * icons, so a view can show a fixed number of icons per Transform. mergeList always cuts runs of
 * two, and the other two methods take the run length as an argument. Each method keeps the input
 * order and returns a new list.
 */
package com.belvabex.life.utils;

import com.belvabex.common.entity.IconBean;
import com.belvabex.life.home.business.entity.Transform;

import java.util.ArrayList;
import java.util.List;

public class TransformUtils {

    /**
     * 将2个iconBean 封装为tansForm 接口显示用
     * @param dataList
     * @return
     */
    public static List mergeList(List<IconBean> dataList) {
        // Pairs neighbours and puts an odd leftover into a final one-icon Transform: five icons
        // give [0,1], [2,3], [4], and an empty list gives an empty result.
        List<Transform> newList = new ArrayList<>();

        int num = dataList.size() / 2;
        int allSize = dataList.size();
        List<IconBean> adjectiveList;
        for (int i = 0; i < num; i++) {
            Transform transform = new Transform();
            adjectiveList = new ArrayList<>();
            adjectiveList.add(dataList.get(i * 2));
            adjectiveList.add(dataList.get(i * 2 + 1));
            transform.setIconList(adjectiveList);
            newList.add(transform);
        }

        if(dataList.size()%2 == 1) {
            Transform transform = new Transform();
            adjectiveList = new ArrayList<>();
            adjectiveList.add(dataList.get(allSize-1));
            transform.setIconList(adjectiveList);
            newList.add(transform);
        }
        return newList;
    }

    public static List mergeListEvery(List<IconBean> dataList, int size) {
        // The float division rounds the group count up, so a short tail still gets its own
        // Transform: 7 icons with size 3 give ceil(7/3) = 3 groups, [0,1,2], [3,4,5] and [6].
        int loopSize = (int) Math.ceil(dataList.size() / (float) size);
        List<Transform> newList = new ArrayList<>();
        for (int i = 0; i < loopSize; i++) {
            Transform transform = new Transform();
            List<IconBean> adjectiveList = new ArrayList<>();
            for(int j = i * size; j < (i + 1) * size; j++) {
                if(j / size == i){
                    // This bound trims the last group when the list runs out before (i + 1) *
                    // size.
                    if(j < dataList.size()) {
                        adjectiveList.add(dataList.get(j));
                    }
                }
            }
            transform.setIconList(adjectiveList);
            newList.add(transform);
        }
        return newList;
    }

    /**
     * Groups exactly as mergeListEvery does, with the same rounding and short last group.
     */
    public static List mergeBusinessIndexServerList(List<IconBean> dataList, int size) {
        int loopSize = (int) Math.ceil(dataList.size() / (float) size);
        List<Transform> newList = new ArrayList<>();
        for (int i = 0; i < loopSize; i++) {
            Transform transform = new Transform();
            List<IconBean> adjectiveList = new ArrayList<>();
            for(int j = i * size; j < (i + 1) * size; j++) {
                if(j / size == i){
                    if(j < dataList.size()) {
                        adjectiveList.add(dataList.get(j));
                    }
                }
            }
            transform.setIconList(adjectiveList);
            newList.add(transform);
        }
        return newList;
    }
}
