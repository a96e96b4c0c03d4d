/*
 * Holds process-wide, in-memory state shared across the SDK behind one lazily created instance: a
 * service flag, the Container, the loaded VC, the current card id, a user id and a list of
 * TimeFilter entries. Nothing here is persisted, so every value is back at its default after the
 * process restarts. CardUtils.existCardFile reads the Container and writes the VC and card id
 * after a successful load. Most setters return the instance for chaining; setServiceOn and
 * setcUserId return nothing.
 */
package com.selratro.qw.greencitysdk.utils;

import com.selratro.ccks.vcard.Container;
import com.selratro.ccks.vcard.VC;
import com.selratro.qw.greencitysdk.entity.TimeFilter;

import java.util.List;

/**
 * desc 缓存工具类，单例模式
 * Name:CacheUtils
 */

public class CacheUtils {
    /**
     * volatile makes the double-checked lock in getSingleton publish a fully built instance to
     * other threads.
     */
    private static volatile CacheUtils singleton;
    private boolean isServiceOn;
    /**
     * While this is null, CardUtils.existCardFile returns false for every card id.
     */
    private Container ctn;
    private VC virtualCard;
    private String currentCardId;
    private String cUserId;
    private List<TimeFilter> timeList;

    private CacheUtils() {
    }

    public static CacheUtils getSingleton() {
        if (singleton == null) {
            synchronized (CacheUtils.class) {
                if (singleton == null) {
                    singleton = new CacheUtils();
                }
            }
        }
        return singleton;
    }

    public boolean isServiceOn() {
        return isServiceOn;
    }

    public void setServiceOn(boolean serviceOn) {
        isServiceOn = serviceOn;
    }

    public Container getCtn() {
        return ctn;
    }

    public CacheUtils setCtn(Container ctn) {
        this.ctn = ctn;
        return this;
    }

    public VC getVirtualCard() {
        return virtualCard;
    }

    public CacheUtils setVirtualCard(VC virtualCard) {
        this.virtualCard = virtualCard;
        return this;
    }

    public String getCurrentCardId() {
        return currentCardId;
    }

    public CacheUtils setCurrentCardId(String currentCardId) {
        this.currentCardId = currentCardId;
        return this;
    }

    public List<TimeFilter> getTimeList() {
        return timeList;
    }

    public CacheUtils setTimeList(List<TimeFilter> timeList) {
        this.timeList = timeList;
        return this;
    }

    public String getcUserId() {
        return cUserId;
    }

    public void setcUserId(String cUserId) {
        this.cUserId = cUserId;
    }
}
