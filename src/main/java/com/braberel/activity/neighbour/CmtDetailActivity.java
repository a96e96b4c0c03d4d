/*
 * Posts a comment, or a reply to a named user, on a neighbour post. setupViews reads the userName,
 * id and msgId extras. A non-empty userName switches the title to the reply title and puts a
 * tinted hint in the edit box. The title bar's send button checks the trimmed text and hands it to
 * InsertMsg. InsertMsg sends it through NeighboursApiService, posts a CommentEvent with the
 * returned comment and closes the page. requestSuccess covers BaseActivity's JSON callback path
 * for the neighbourComments action: it broadcasts a list refresh, sets an OK result and finishes.
 */
package com.braberel.activity.neighbour;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.listen.MyOnClickListener;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.Tool;
import com.belvabex.common.constant.UrlConstants;
import com.belvabex.common.entity.NeighbourComment;
import com.belvabex.neighbours.api.NeighboursApiService;
import com.belvabex.neighbours.main.event.CommentEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;

//评论页面
public class CmtDetailActivity extends BaseActivity implements View.OnClickListener {
    private EditText cmt_edit;
    private String userName;
    /**
     * Post id: sent as the third argument of comment and copied into CommentEvent.neighboursId.
     */
    private String id;
    private String msgId;
    private String title;
    private String toSomeBody;

    @Override
    public void onClick(View v) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.cmt_detail_layout;
    }

    @Override
    protected void setupViews() {
        userName = getIntent().getStringExtra("userName");
        id = getIntent().getStringExtra("id");
        msgId = getIntent().getStringExtra("msgId");
        LotuseeAndUmengUtils.onEvent(mContext, "Neighbor_comments");
        cmt_edit = (EditText) findViewById(R.id.cmt_edit);
        if (!TextUtils.isEmpty(userName)) {
            title = getString(R.string.neighbour_comment_reply_title);
            // The reply_somebody format string is filled with the user name, and the result
            // becomes the hint.
            toSomeBody = String.format(getString(R.string.reply_somebody), userName);
            cmt_edit.setHint(setTextInfo(toSomeBody));
        } else {
            title = getString(R.string.neighbour_comment);
        }
        StyleUtil.customStyleWithRightText(this, title, mContext.getString(R.string.common_cancel), getString(R.string.common_send),
                new MyOnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Drops rapid repeated taps so one tap sequence sends a single comment.
                        if (Tool.isFastDoubleClick()) {
                            return;
                        }
                        String result = cmt_edit.getText().toString().trim();
                        // Text made only of spaces is empty after trim, so it shows a toast and
                        // sends nothing.
                        if (TextUtils.isEmpty(result)) {
                            ToastUtil.show(mContext, R.string.neighbour_comment_no_content);
                            return;
                        }
                        InsertMsg(result);
                    }
                });

    }

    /**
     * Colours the characters from index 2 up to two before the end and leaves the first two and
     * last two plain; for a 10-character text, indices 2 to 7 are coloured.
     */
    private SpannableString setTextInfo(String text) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_background)),
                2, text.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    @Override
    protected void initialized() {


    }

    private void InsertMsg(String result) {
        // The progress window opened here is closed in onEnd below.
        showProgressWin();
        // Arguments go in the order text, msgId, id, then the fixed value 1.
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(NeighboursApiService.class).comment(result, msgId, id, 1),
                new SimpleRetrofitCallback<SimpleResp<NeighbourComment>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<NeighbourComment>> call, SimpleResp<NeighbourComment> response) {
                        super.onSuccess(call, response);
                        ToastUtil.show(mContext,R.string.neighbour_comment_success);
                        // Subscribers get the comment object the server returned plus the post id,
                        // posted before finish closes the page.
                        CommentEvent commentEvent = new CommentEvent();
                        commentEvent.comment = response.getData();
                        commentEvent.neighboursId = id;
                        EventBus.getDefault().post(commentEvent);
                        finish();
                    }

                    @Override
                    public void onEnd(Call<SimpleResp<NeighbourComment>> call) {
                        super.onEnd(call);
                        dismissDig();
                    }
                });

    }

    @Override
    protected boolean requestSuccess(JSONObject json, String actionName) {
        if (super.requestSuccess(json, actionName)) {
            // Only the neighbourComments action is handled; answers for other actions do nothing
            // here.
            if (actionName.equals(UrlConstants.fomatUrl("scNeighborActionV36!neighbourComments"))) {
                Change();
                backUp();
                ToastUtil.show(mContext, R.string.neighbour_comment_success);
                finish();
            }

        }

        // Returns false whether or not the action matched.
        return false;
    }

    /**
     * Broadcasts action.refreshList, the same action EditMuNeighActivity sends in setSuccess, so
     * any registered list receiver reloads.
     */
    public void Change() {
        Intent intent = new Intent();
        intent.setAction("action.refreshList");
        sendBroadcast(intent);
    }

    /**
     * Gives a caller that started this page for a result RESULT_OK with addCmt=true; it must run
     * before finish so the result is delivered.
     */
    private void backUp() {
        Intent intent = new Intent();
        intent.putExtra("addCmt", true);
        setResult(RESULT_OK, intent);
    }

}
