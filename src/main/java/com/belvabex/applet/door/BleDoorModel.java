/*
 * Holds the door-selection state that BleDoorManager writes and its screen reads: the default
 * door, the list of matched doors and whether the user picked a door by hand. Each LiveData is
 * created lazily by whichever getter or setter runs first, so observing and setting work in any
 * order; setValue must be called on the main thread.
 */
package com.belvabex.applet.door;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.clj.fastble.utils.HexUtil;
import com.belvabex.common.entity.BleDoorInfo;
import com.belvabex.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class BleDoorModel extends ViewModel {


    private MutableLiveData<BleDoorInfo> defaultBleDoor;
    private MutableLiveData<List<BleDoorInfo>> matchDoorList;
    /**
     * 用户是否手动选择蓝牙设备
     */
    private MutableLiveData<Boolean> isHandCheck;

    public LiveData<BleDoorInfo> getDefaultBleDoor() {
        if (defaultBleDoor == null) {
            defaultBleDoor = new MutableLiveData<>();
        }
        return defaultBleDoor;
    }

    public void setDefaultBleDoor(BleDoorInfo bleDoor) {
        if (defaultBleDoor == null) {
            defaultBleDoor = new MutableLiveData<>();
        }
        defaultBleDoor.setValue(bleDoor);
    }

    /**
     * 拿到匹配的门禁蓝牙列表   满足信号强度的所有门禁列表
     * @return matchDoorList
     */
    public LiveData<List<BleDoorInfo>> getMatchDoorList() {
        if (matchDoorList == null) {
            matchDoorList = new MutableLiveData<>();
        }
        return matchDoorList;
    }

    /**
     * Replaces an entry whose scan record hex equals the new one's, ignoring case, then appends; a
     * re-heard door therefore moves to the end with its new device, while entries without a scan
     * result are never replaced.
     */
    public void setMatchDoorList(BleDoorInfo bleDoorInfo) {
        List<BleDoorInfo> bleDoorInfoList = getMatchDoorList().getValue();
        if (null == bleDoorInfoList) {
            bleDoorInfoList = new ArrayList<>();
        }
        //如果扫描记录相同，先移除原来的数据再添加
        for (BleDoorInfo divice : bleDoorInfoList) {
            if (divice.getScanResult() != null && bleDoorInfo.getScanResult() != null) {
                String uuid1 = StringUtils.newString(HexUtil.encodeHexStr(divice.getScanResult().getScanRecord()));
                String uuid2 = StringUtils.newString(HexUtil.encodeHexStr(bleDoorInfo.getScanResult().getScanRecord()));
                if (uuid1.equalsIgnoreCase(uuid2)) {
                    // Breaking right after the removal ends the for-each before its iterator sees
                    // the changed list, which would throw ConcurrentModificationException; only
                    // the first duplicate goes.
                    bleDoorInfoList.remove(divice);
                    break;
                }
            }
        }

        bleDoorInfoList.add(bleDoorInfo);
        if (matchDoorList == null) {
            matchDoorList = new MutableLiveData<>();
        }
        // The same list object is changed in place and set again, so observers are notified with
        // it.
        matchDoorList.setValue(bleDoorInfoList);
    }

    /**
     * Replaces the whole list, as done at the end of each scan.
     */
    public void setMatchDoorList(List<BleDoorInfo> doorInfoList) {
        if (matchDoorList == null) {
            matchDoorList = new MutableLiveData<>();
        }
        matchDoorList.setValue(doorInfoList);
    }

    public LiveData<Boolean> getIsHandCheck() {
        if (isHandCheck == null) {
            isHandCheck = new MutableLiveData<>();
        }
        return isHandCheck;
    }

    /**
     * Callers treat an unset value (null) the same as false.
     */
    public void setIsHandCheck(boolean handCheck) {
        if (isHandCheck == null) {
            isHandCheck = new MutableLiveData<>();
        }
        isHandCheck.setValue(handCheck);
    }
}
