/*
 * Second step of the assistant, built from the WorkOrderBean that gotoService puts under "bean".
 * It shows the user's text, then a tip naming the service. On ShowReportItemEvent it adds the
 * order form at adapter position 2. Speech results are appended to the form's text field, and
 * image results go to its OrderHolder. Commits from the adapter or from a CommitEvent are checked
 * and sent through commitOrder, which ends in CommitSuccessPopup or a failure toast.
 */
package com.belvabex.xflc.voice;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.braberel.R;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.listener.CallBack;
import com.belvabex.common.utils.NoticeCheckUtil;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.xflc.voice.bean.WorkOrderBean;
import com.belvabex.xflc.voice.business.VoiceAssistantBusiness;
import com.belvabex.xflc.voice.event.ChooseImageEvent;
import com.belvabex.xflc.voice.event.CommitEvent;
import com.belvabex.xflc.voice.event.ShowReportItemEvent;
import com.belvabex.xflc.voice.event.SpeechDoneEvent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AssistantOrderFragment extends AssistantMainFragment {

    /**
     * Set only when arguments exist; the delayed tip and getOrderBean read it without a null
     * check.
     */
    private WorkOrderBean bean;
    /**
     * Ensures the commit tip is added at most once, however many speech results arrive.
     */
    private boolean isInit = false;

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            bean = (WorkOrderBean) bundle.getSerializable("bean");
            // Item 0 is the user's text, item 1 is the tip below, and the order form is expected
            // at position 2.
            datas.add(getTextBean(bean.getContent(), 1));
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
                                .voice_assistant_type_tip, bean.getName()),
                        2));
            }
        }, 1000l);
        mAdapter.setCommitListener(new AssistantAdapter.OnCommitActionListener() {
            @Override
            public void onCommit(List<String> fileList, String content) {
                LotuseeAndUmengUtils.onV40Event(getContext(), "voice_assistant_commit_btn_click");
                // The fileList and content passed by the adapter are not used; handleCommit reads
                // files from the holder and content from mAdapter.getOrderBean.
                handleCommit();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShowReportItemEvent event) {
        // If position 2 has no laid-out view, it checks again after 1100 ms, just after the 1000
        // ms tip, and adds the form only if the slot is still empty, so repeated events don't
        // stack forms.
        View view = rvContent.getLayoutManager().findViewByPosition(2);
        if (view == null) {
            rvContent.postDelayed(new Runnable() {
                @Override
                public void run() {
                    View view = rvContent.getLayoutManager().findViewByPosition(2);
                    if (view == null) {
                        mAdapter.add(getOrderBean(""));
                    }
                }
            }, 1100l);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChooseImageEvent event) {
        // Image results are forwarded only when the holder at position 2 is the order form.
        RecyclerView.ViewHolder viewHolder = rvContent.findViewHolderForAdapterPosition(2);
        if (viewHolder == null || !(viewHolder instanceof AssistantAdapter.OrderHolder))
            return;
        ((AssistantAdapter.OrderHolder) viewHolder).updateImage(event.requestCode, event
                .resultCode, event.data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SpeechDoneEvent event) {
        if (!TextUtils.isEmpty(event.text))
            initPhotoView(event.text);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommitEvent event) {
        handleCommit();
    }

    public WorkOrderBean getOrderBean(String content) {
        WorkOrderBean orderBean = new WorkOrderBean();
        orderBean.setContent(content);
        orderBean.setName(bean.getName());
        orderBean.setOrderNumber(bean.getOrderNumber());
        orderBean.setSubCode(bean.getSubCode());
        orderBean.setSubCommunityId(bean.getSubCommunityId());
        orderBean.setType(3);
        return orderBean;
    }

    private void initPhotoView(String text) {
        // The first speech result schedules the commit tip one second later; later results skip
        // this block.
        if (!isInit) {
            isInit = true;
            rvContent.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mAdapter.add(getTextBean(getString(R.string
                                    .voice_assistant_service_commit_tip,
                            DataConstants.getCurrentUser().getNickname()),
                            2));
                }
            }, 1000l);
        }
        View view = rvContent.getLayoutManager().findViewByPosition(2);
        // If the form is not laid out yet, the spoken text is dropped.
        if (view == null)
            return;
        EditText etContent = view.findViewById(R.id.et_service_content);
        String content = etContent.getText().toString();
        if (!TextUtils.isEmpty(content)) {
            content = content + text;
            // Example: 990 existing characters plus 15 new ones gives 1005, so the toast shows,
            // but the field is still set to all 1005 characters.
            if (content.length() >= 1000) {
                ToastUtil.show(mContext, mContext.getString(R.string
                        .voice_assistant_max_desc_length));
            }
        } else {
            content = text;
        }
        etContent.setText(content);
        // Moves the cursor to the end so further typing continues after the inserted text.
        etContent.setSelection(etContent.getText().length());
    }

    private void handleCommit() {
        RecyclerView.ViewHolder viewHolder = rvContent.findViewHolderForAdapterPosition(2);
        // Stays null when the form holder is not available; commitOrder then gets null instead of
        // a list.
        List<String> files = null;
        if (viewHolder != null && viewHolder instanceof AssistantAdapter.OrderHolder) {
            files = ((AssistantAdapter.OrderHolder) viewHolder).getSelectedFiles();
        }
        final WorkOrderBean orderBean = mAdapter.getOrderBean();
        if (orderBean != null && !TextUtils.isEmpty(orderBean.getContent())) {
            // Example: "help" has 4 characters and is rejected with a toast; "helps" has 5 and is
            // sent.
            if (orderBean.getContent().length() < 5) {
                ToastUtil.show(mContext, getString(R.string.voice_assistant_commit_content_not_enough));
                return;
            }
            ProgressDialogUtils.showProgress(getContext());
            VoiceAssistantBusiness.getInstance().commitOrder(orderBean, files, new CallBack() {
                @Override
                public void onSuccess(Object result) {
                    // Nothing is shown if the fragment's view was unbound while the request ran.
                    if (rvContent == null)
                        return;
                    CommitSuccessPopup commitSuccessPopup = new CommitSuccessPopup(mActivity);
                    commitSuccessPopup.show();
                    ProgressDialogUtils.cancelProgress();
                    NoticeCheckUtil.check(mContext, 4);
                }

                @Override
                public void onFailure(String errCode, String err) {
                    if (rvContent == null)
                        return;
                    // Posting to rvContent puts the toast and the dialog cancel on the main
                    // thread.
                    rvContent.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(mContext, R.string.commit_fail);
                            ProgressDialogUtils.cancelProgress();
                        }
                    });
                }
            });
        } else {
            ToastUtil.show(mContext, getString(R.string.voice_assistant_commit_no_content));
        }

    }
}
