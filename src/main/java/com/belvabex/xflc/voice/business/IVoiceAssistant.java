/*
 * Business layer behind the voice screen. It provides service lookup as a list, by name or as a
 * name list, the open-order flag that the activity reads to route speech, order submission with
 * images, and clearing the cache.
 */
package com.belvabex.xflc.voice.business;

import com.belvabex.common.listener.CallBack;
import com.belvabex.xflc.voice.bean.ServiceBean;
import com.belvabex.xflc.voice.bean.WorkOrderBean;

import java.util.List;

/**
 * The voice assistant's services (cached once fetched) and its work orders.
 */
public interface IVoiceAssistant {

    void getServiceList(CallBack<List<ServiceBean>> callback, boolean isRefresh);

    ServiceBean getService(String service);

    void getServiceNameList(CallBack<List<String>> callback, boolean isRefresh);

    void setServiceState(boolean state);

    boolean isInService();

    void commitOrder(WorkOrderBean bean, List<String> images, CallBack callBack);

    void clearCache();
}
