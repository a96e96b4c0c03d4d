/*
 * Private chat screen with one other user. setupViews builds the views, then takes the peer from a
 * serialized "msgInfo" extra, or otherwise from the separate "msgId", "msgName" and "userId"
 * extras, and sets the title and hint. requestData loads the history into the shared infos list.
 * send posts new text and adds the returned message to that list. After each change the adapter is
 * notified, the list height is recomputed and the list scrolls to its end.
 */
package com.braberel.activity.message;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.adapter.PrivateMessagedapter;
import com.braberel.domain.MessageInfo;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.Tool;
import com.braberel.utils.Utility;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.event.RefreshDataEvent;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.MyListView;
import com.belvabex.xflc.message.api.MessageApiService;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class ChatActivity extends BaseActivity implements View.OnClickListener {
    private TextView mBtnSend;// 发送btn

    private MyListView mListView;
    private PrivateMessagedapter mAdapter;

    private ChatEditText mEditTextContent;
    private String msgId;
    private String msgName;

    /**
     * Backing list owned by this activity and handed to the adapter; both requestData and send
     * append to it in place so the adapter sees the changes.
     */
    private List<MessageInfo> infos = new ArrayList<>();

    /**
     * Id of the other participant, used both to load the conversation and as the recipient of sent
     * messages.
     */
    private String userId;


    @Override
    protected int getLayoutId() {
        return R.layout.chat;
    }

    @Override
    protected void setupViews() {
        // initView must run first: the hint set below needs mEditTextContent.
        initView();
        msgInfo= (MessageInfo) getIntent().getSerializableExtra("msgInfo");
        msgId = getIntent().getStringExtra("msgId");
        msgName = getIntent().getStringExtra("msgName");
        userId = getIntent().getStringExtra("userId");
        // A serialized MessageInfo takes precedence, replacing all three values read from the
        // separate extras.
        if (msgInfo!=null) {
            msgId = msgInfo.getMsgId();
            msgName = msgInfo.getUserName();
            userId = msgInfo.getUserId();
        }
        // Without a name the title falls back to a generic string and the input keeps its default
        // hint.
        if (TextUtils.isEmpty(msgName)) {
            StyleUtil.customStyleWithLeft(ChatActivity.this, getString(R.string.message));
        } else {
            mEditTextContent.setHint(String.format(getString(R.string.reply_somebody), msgName));
            StyleUtil.customStyleWithLeft(ChatActivity.this, msgName);
        }
        requestData(true);
    }

    @Override
    protected void initialized() {

    }

    /**
     * isRefresh is not read. Each successful call appends the returned messages to infos without
     * clearing it first.
     */
    public void requestData(boolean isRefresh) {
        AdvancedRetrofitHelper.enqueue(this,
                RetrofitManager.createService(MessageApiService.class).getUserPrivateMessageDetail(userId), new SimpleRetrofitCallback<SimpleResp<PrivateMessageDetailBean>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<PrivateMessageDetailBean>> call, SimpleResp<PrivateMessageDetailBean> result) {
                        if(result!=null&&result.getData()!=null&&result.getData().getMessageList()!=null) {
                            infos.addAll(result.getData().getMessageList());
                            mAdapter.notifyDataSetChanged();
                            Utility.setListViewHeightBasedOnChildren(mListView);
                            // After history loads, a RefreshDataEvent with code 2 goes to other
                            // EventBus subscribers.
                            EventBus.getDefault().post(new RefreshDataEvent(2));
                            // Selecting position infos.size() scrolls the list to its last row.
                            mListView.setSelection(infos.size());
                        }
                    }

                    @Override
                    public void onError(Call<SimpleResp<PrivateMessageDetailBean>> call, String code, String message) {

                    }

                    @Override
                    public void onEnd(Call<SimpleResp<PrivateMessageDetailBean>> call) {
                    }
                });
    }

    public void initView() {
        mListView = (MyListView) findViewById(R.id.listview);
        mAdapter = new PrivateMessagedapter(mContext, infos);
        mListView.setAdapter(mAdapter);
        Utility.setListViewHeightBasedOnChildren(mListView);
        mEditTextContent = (ChatEditText) findViewById(R.id.chat_editmessage);

        // Keeps the soft keyboard hidden when the screen opens.
        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        im.hideSoftInputFromWindow(mEditTextContent.getWindowToken(), 0);
        mBtnSend = (TextView) findViewById(R.id.chat_send);
        mBtnSend.setOnClickListener(this);

        mListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                closeKeyboard(mEditTextContent);
                // Returning false hides the keyboard without consuming the touch, so the list
                // still scrolls.
                return false;
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Fast repeated taps are dropped, so one press does not send the same message twice.
        if(Tool.isFastDoubleClick()){
            return;
        }
        if (v.getId() == R.id.chat_send) {
            // Text is trimmed, so a message of only spaces counts as empty and is refused.
            String chatStr = mEditTextContent.getText().toString().trim(); //编辑内容
            if (TextUtils.isEmpty(chatStr)) {
                ToastUtil.show(mContext, R.string.you_cannot_send_empty_message);
                return;
            }
            send(chatStr);
            LotuseeAndUmengUtils.onEvent(mContext, "PrivateMessage_send"); // 埋点分析  用户点击聊天发送按钮触发的事件
        }


    }
    private void send(String messageInfo) {
        // The progress dialog opened here is closed in onEnd.
        ProgressDialogUtils.showProgress(ChatActivity.this);
        AdvancedRetrofitHelper.enqueue(mContext, RetrofitManager.createService(MessageApiService.class).addChat(messageInfo, userId, "0"), new SimpleRetrofitCallback<SimpleResp<MessageInfo>>() {
            @Override
            public void onSuccess(Call<SimpleResp<MessageInfo>> call, SimpleResp<MessageInfo> messageInfoSimpleListResp) {

                MessageInfo messageInfo = messageInfoSimpleListResp.getData();
                if (messageInfo != null) {
                    // The returned message takes the current user's id and head picture.
                    messageInfo.setUserId(DataConstants.getCurrentUser().getUserId());
                    messageInfo.setHeadPicName(DataConstants.getCurrentUser().getHeadPicName());
                }
                // The message is added only when data is present, so no null row enters the list.
                if (messageInfo != null) {
                    infos.add(messageInfo);
                }
                // The input is cleared only after the server accepts the message, so on failure
                // the typed text stays in the box.
                mAdapter.notifyDataSetChanged();
                Utility.setListViewHeightBasedOnChildren(mListView);
                mEditTextContent.setText("");
                closeKeyboard(mEditTextContent);
                mListView.setSelection(infos.size());
            }

            @Override
            public void onEnd(Call<SimpleResp<MessageInfo>> call) {
                ProgressDialogUtils.cancelProgress();
            }
        });
    }


    /**
     * Set from the "msgInfo" extra in setupViews; when present it replaces the separate id, name
     * and user-id extras.
     */
    MessageInfo msgInfo;


}
