/*
 * Variant of the assistant screen. With a "bean" argument, it seeds the list with that bean's
 * content as user text. It then shows a study tip after 1 s and a service picker, or a no-service
 * tip, after 2 s. Unlike the parent, it adds no greeting.
 */
package com.belvabex.xflc.voice;

import android.os.Bundle;

import com.braberel.R;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.listener.CallBack;
import com.belvabex.xflc.voice.bean.ServiceBean;
import com.belvabex.xflc.voice.bean.WorkOrderBean;
import com.belvabex.xflc.voice.business.VoiceAssistantBusiness;

import java.util.List;

public class AssistantNoServiceFragment extends AssistantMainFragment {

    @Override
    protected void initData() {

        // Without arguments, super.initData runs the parent's own private getVoiceService(1000),
        // so a second service request is made alongside the one from initView.
        Bundle bundle = getArguments();
        if (bundle != null) {
            WorkOrderBean workOrderBean = (WorkOrderBean) bundle.getSerializable("bean");
            // If the bundle holds no "bean" entry, workOrderBean is null and getContent throws
            // NullPointerException.
            datas.add(getTextBean(workOrderBean.getContent(), 1));
        } else {
            super.initData();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        rvContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                mAdapter.add(getTextBean(getString(R.string
                                .voice_assistant_study_tip),
                        2));
            }
        }, 1000l);
        // This calls the private method below, not the parent's. A delay of 2000 ms places the
        // picker after the study tip, which is posted at 1000 ms.
        getVoiceService(2000l);
    }

    /**
     * Like the parent version, the callbacks skip posting when rvContent is no longer bound.
     */
    private void getVoiceService(final long delayMillis) {
        VoiceAssistantBusiness.getInstance().getServiceList(new CallBack<List<ServiceBean>>() {
            @Override
            public void onSuccess(final List<ServiceBean> result) {
                if (rvContent == null) {
                    return;
                }
                // Only the picker is added on success; there is no greeting step as in the parent.
                rvContent.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.add(getTypeBean(result));
                    }
                }, delayMillis);
            }

            @Override
            public void onFailure(String errCode, String err) {
                if (rvContent == null) {
                    return;
                }
                rvContent.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.add(getTextBean(getString(R.string
                                        .voice_assistant_no_service_tip, DataConstants
                                        .getCurrentUser().getNickname(), getString(R.string
                                        .app_nick_name)),
                                2));
                    }
                }, delayMillis);
            }
        }, true);
    }
}
