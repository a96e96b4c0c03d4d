/*
 * Records analytics events for the service request form. Each shorter baseServePoint overload
 * fills its missing arguments with empty strings and calls the five-argument version. That version
 * turns a PointType code into an event name and builds the parameter map. The service code is
 * turned into display text by getServiceType and is always put in the map under "serviceType", but
 * an event is sent only when the type code is one of the PointType values.
 */
package com.belvabex.butler.form.view;

import android.text.TextUtils;

import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.butler.R;
import com.belvabex.common.utils.AppUtils;

import java.util.HashMap;

public class ButlerBuyPonitUtils {

    /**
     * Codes accepted by the type argument of baseServePoint; each value from 17 to 22 selects
     * exactly one event name.
     */
    public interface PointType{
        int ItemClick = 17;//服务项目点击
        int LocationClick = 18;//地址点击
        int ImageClick = 19;//上传图片
        int TimeChoose = 20;//时间选中
        int AboutClick = 21;//关于点击
        int NextStepClick = 22;//下一步
    }


    public static void baseServePoint(int serverType,int type){
        baseServePoint(serverType,type,"","","");
    }

    public static void baseServePoint(int serverType,int type,String time){
        baseServePoint(serverType,type,time,"","");
    }

    public static void baseServePoint(int serverType,int type,String itemId,String itemName){
        baseServePoint(serverType,type,"",itemId,itemName);
    }

    /**
     * Besides "serviceType", ItemClick adds "typeId" and "typeName", and TimeChoose adds "time".
     * For example, type 20 with time "10:00" sends the time event with the keys serviceType and
     * time.
     */
    public static void baseServePoint(int serverType,int type,String time,String itemId,String itemName){
        HashMap<String,String> map=new HashMap<>();
        map.put("serviceType",getServiceType(serverType));
        String umeng="";
        switch (type){
            case PointType.ItemClick:
                umeng="base_service_type_click";
                map.put("typeId",itemId);
                map.put("typeName",itemName);
                break;
            case PointType.LocationClick:
                umeng="base_service_address_click";
                break;
            case PointType.ImageClick:
                umeng="base_service_add_images_click";
                break;
            case PointType.TimeChoose:
                umeng="base_service_time_click";
                map.put("time",time);
                break;
            case PointType.AboutClick:
                umeng="base_service_about_click";
                break;
            case PointType.NextStepClick:
                umeng="base_service_next_click";
                break;
        }
        // A type outside 17 to 22 matches no case, so umeng stays empty and no event is sent.
        if(!TextUtils.isEmpty(umeng)){
            LotuseeAndUmengUtils.onV40MapEvent(AppUtils.getAppContext(),umeng,map);
        }
    }


    /**
     * Only the codes 100, 101, 106 and 829 map to string resources; any other code returns an
     * empty string, which baseServePoint still puts into its map.
     */
    public static String getServiceType(int serviceType){
        String name="";
        switch (serviceType){
            case 100:
                name = AppUtils.getStrByResId(R.string.butler_com_praise);
                break;
            case 101:
                name = AppUtils.getStrByResId(R.string.butler_post_repair);
                break;
            case 106:
                name = AppUtils.getStrByResId(R.string.butler_feed_back);
                break;
            case 829:
                name = AppUtils.getStrByResId(R.string.butler_disaster_repair);
                break;
        }
        return name;
    }

}
