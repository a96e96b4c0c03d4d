/*
 * Runs a chat-like voice assistant screen in a RecyclerView. initView hands the shared datas list
 * to an AssistantAdapter. initData then asks VoiceAssistantBusiness for the service list and
 * appends a greeting and a service picker, or a no-service tip if the request fails. A service
 * picked in the adapter, or a ServiceEvent from EventBus, goes to gotoService. gotoService swaps
 * the fr_content container for an AssistantOrderFragment that carries a type 1 WorkOrderBean.
 * Subclasses change the flow by overriding initView and initData.
 */
package com.belvabex.xflc.voice;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.braberel.R;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.base.BaseFragment;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.listener.CallBack;
import com.belvabex.common.utils.MapUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.xflc.voice.bean.ServiceBean;
import com.belvabex.xflc.voice.bean.WorkOrderBean;
import com.belvabex.xflc.voice.business.VoiceAssistantBusiness;
import com.belvabex.xflc.voice.event.ServiceEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AssistantMainFragment extends BaseFragment {
    @BindView(R.id.rv_content)
    protected RecyclerView rvContent;

    /**
     * Created in initView; every later item, from callbacks or subclasses, is appended through
     * mAdapter.add.
     */
    protected AssistantAdapter mAdapter;

    /**
     * Handed to the adapter in initView; subclasses put their first item into it directly in
     * initData.
     */
    protected ArrayList<WorkOrderBean> datas = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.butler_voice_assistant_main_fragment;
    }

    @Override
    protected void initialized() {
        // initView must run first so that mAdapter exists before initData or a subclass override
        // calls mAdapter.add.
        initView();
        initData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy, and it covers the @Subscribe
        // methods that subclasses add.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    protected void initView() {
        mAdapter = new AssistantAdapter(getActivity(), datas);
        rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        rvContent.setAdapter(mAdapter);

        // The picked service string is passed as both the lookup key and the user text for the
        // order.
        mAdapter.setSelectListener(new AssistantAdapter.OnSelectActionListener() {
            @Override
            public void onTypeSelected(final String service) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        gotoService(service, service);
                    }
                });
            }
        });
    }


    /**
     * event.service selects the ServiceBean, and event.content becomes the text shown in the next
     * fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ServiceEvent event) {
        gotoService(event.service, event.content);
    }

    public void onBackPressed() {
        mActivity.finish();
    }

    protected void initData() {
        // The 1000 ms delay separates the greeting, added at once, from the picker, added about
        // one second later.
        getVoiceService(1000l);
    }

    /**
     * Type codes used across these fragments: 1 for the text from a WorkOrderBean argument, 2 for
     * assistant tips, 3 for the order form and 4 for the service picker.
     */
    public WorkOrderBean getTextBean(String text, int type) {
        WorkOrderBean textBean = new WorkOrderBean();
        textBean.setContent(text);
        textBean.setType(type);
        return textBean;
    }

    public WorkOrderBean getTypeBean(List<ServiceBean> beanList) {
        WorkOrderBean workOrderBean = new WorkOrderBean();
        workOrderBean.setServiceList(beanList);
        workOrderBean.setType(4);
        return workOrderBean;
    }

    /**
     * On success, the greeting goes onto the UI thread at once and the picker follows after
     * delayMillis; on failure, only the no-service tip is added, after the same delay.
     */
    private void getVoiceService(final long delayMillis) {
        VoiceAssistantBusiness.getInstance().getServiceList(new CallBack<List<ServiceBean>>() {

            @Override
            public void onSuccess(final List<ServiceBean> result) {
                // A null rvContent means the view bindings were cleared, so nothing is posted.
                if (rvContent == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.add(getTextBean(getString(R.string
                                        .voice_assistant_help_tip, DataConstants.getCurrentUser
                                        ().getNickname(), getString(R.string.app_nick_name)),
                                2));
                    }
                });
                rvContent.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.add(getTypeBean(result));
                    }
                }, delayMillis);
            }

            @Override
            public void onFailure(String errCode, String err) {
                if (rvContent == null)
                    return;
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


    /**
     * setServiceState(true) runs before the lookup, so the state stays set even when getService
     * returns null and the method returns without navigating.
     */
    private void gotoService(String service, String text) {
        try {
            VoiceAssistantBusiness.getInstance().setServiceState(true);
            AssistantOrderFragment orderFragment = new AssistantOrderFragment();
            Bundle bundle = new Bundle();
            ServiceBean serviceBean = VoiceAssistantBusiness.getInstance().getService(service);
            if (serviceBean == null)
                return;
            WorkOrderBean bean = new WorkOrderBean(serviceBean);
            HashMap<String, String> map = MapUtils.getHashMap();
            map.put("subId", StringUtils.newString(serviceBean.getSubCode()));
            map.put("subName", StringUtils.newString(serviceBean.getName()));
            LotuseeAndUmengUtils.onV40MapEvent(getContext(), "voice_assistant_appname_click", map);
            bean.setContent(text);
            bean.setType(1);
            bundle.putSerializable("bean", bean);
            orderFragment.setArguments(bundle);
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.fr_content, orderFragment);
            // commitAllowingStateLoss lets the replace go ahead even after the activity has saved
            // its state.
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            // Any exception in the lookup, analytics call or transaction is printed and otherwise
            // ignored.
            e.printStackTrace();
        }
    }

}
