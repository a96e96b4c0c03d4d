/*
 * Routes each recognised utterance. While VoiceAssistantBusiness reports an open service, the text
 * goes over EventBus to the open order, either as a commit or as description text. Otherwise the
 * text is matched against the service list, and either announced as a ServiceEvent or handed to a
 * no-service fragment inside a WorkOrderBean. The service state is set to false both on start and
 * on destroy, so each visit begins outside a service. The held speak key starts and stops the
 * presenter's recognition, and photo picker results are forwarded on the bus.
 */
package com.belvabex.xflc.voice;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.base.MBaseActivity;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.xflc.voice.bean.ServiceBean;
import com.belvabex.xflc.voice.bean.WorkOrderBean;
import com.belvabex.xflc.voice.business.VoiceAssistantBusiness;
import com.belvabex.xflc.voice.event.ChooseImageEvent;
import com.belvabex.xflc.voice.event.CommitEvent;
import com.belvabex.xflc.voice.event.ServiceEvent;
import com.belvabex.xflc.voice.event.ShowReportItemEvent;
import com.belvabex.xflc.voice.event.SpeechDoneEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The voice assistant: the chat fragments in R.id.fr_content, a key held to speak, a key to write
 * the order instead. What is said names a service (its order opens), or, once an order is open,
 * describes it ("提交" submits it); a request for no known service is answered by
 * AssistantNoServiceFragment with the service list.
 */
@Route(path = "/uama_main/VoiceAssistantActivity")
public class VoiceAssistantActivity extends MBaseActivity<VoiceAssistantContract.View, VoiceAssistantPresenter>
        implements VoiceAssistantContract.View {

    /**
     * Matched with contains, so any utterance that includes the word submits the order, and the
     * rest of what was said is not used as description.
     */
    private static final String COMMIT_WORD = "提交";

    @Override
    protected int getLayoutId() {
        return R.layout.butler_voice_assistant_activity;
    }

    @Override
    protected void initInject() {
        DaggerVoiceAssistantActivity$$Component.create().inject(this);
    }

    @Override
    protected void initialized() {
        // This reset comes before the main fragment is shown, so state left from an earlier visit
        // cannot send speech into an order.
        VoiceAssistantBusiness.getInstance().setServiceState(false);
        replace(new AssistantMainFragment());
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_about).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArouterUtils.startActivity("/uama_main/AssistantAboutActivity");
            }
        });
        findViewById(R.id.iv_write).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ShowReportItemEvent());
            }
        });
        // The listener returns true for every event, so this view receives the whole gesture
        // through ACTION_UP. Pressing starts recognition and lifting the finger stops it.
        findViewById(R.id.tv_speak).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mPresenter.startSpeech();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    mPresenter.stopSpeech();
                }
                return true;
            }
        });
    }

    private void replace(AssistantMainFragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fr_content, fragment);
        // commitAllowingStateLoss lets a replacement happen even after the state is saved, for
        // example when a speech result arrives while the screen is stopped. Such a change can be
        // lost if the state is later restored.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onSpeechResult(String text) {
        // The open-order check comes first, so while an order is open nothing said is matched
        // against the services.
        if (VoiceAssistantBusiness.getInstance().isInService()) {
            if (text.contains(COMMIT_WORD)) {
                EventBus.getDefault().post(new CommitEvent());
            } else {
                EventBus.getDefault().post(new SpeechDoneEvent(text));
            }
            return;
        }
        // The list order decides ties. With services [Repair, Cleaning], the text "Cleaning and
        // Repair" finds Repair. The match is case sensitive.
        ServiceBean service = findService(text);
        if (service != null) {
            EventBus.getDefault().post(new ServiceEvent(service.getName(), text));
        } else {
            // Only the content is filled in, because no service fields apply when nothing matched.
            WorkOrderBean bean = new WorkOrderBean();
            bean.setContent(text);
            Bundle bundle = new Bundle();
            bundle.putSerializable("bean", bean);
            AssistantNoServiceFragment fragment = new AssistantNoServiceFragment();
            fragment.setArguments(bundle);
            replace(fragment);
        }
    }

    /** The first service of the list whose name the text holds. */
    private ServiceBean findService(String text) {
        // The one-element array lets the anonymous callback store a result that this method can
        // read afterwards.
        final ServiceBean[] found = new ServiceBean[1];
        VoiceAssistantBusiness.getInstance().getServiceList(new com.belvabex.common.listener.CallBack<java.util.List<ServiceBean>>() {
            @Override
            public void onSuccess(java.util.List<ServiceBean> list) {
                for (ServiceBean bean : list) {
                    // Services without a name are skipped, and the null check on found keeps the
                    // first match rather than the last.
                    if (found[0] == null && bean.getName() != null && text.contains(bean.getName())) {
                        found[0] = bean;
                    }
                }
            }

            @Override
            public void onFailure(String code, String msg) {
            }
        }, false);
        // found is filled only if onSuccess ran before getServiceList returned. Otherwise, and on
        // failure, the result is null and the text takes the no-service path.
        return found[0];
    }

    @Override
    public void onSpeechError(String msg) {
        ToastUtil.show(this, msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is posted whatever its request code, so subscribers must filter on
        // requestCode themselves.
        EventBus.getDefault().post(new ChooseImageEvent(requestCode, resultCode, data));
    }

    @Override
    protected void onDestroy() {
        // The service flag is reset and the recogniser released before the base class is torn
        // down.
        VoiceAssistantBusiness.getInstance().setServiceState(false);
        mPresenter.clear();
        super.onDestroy();
    }
}
