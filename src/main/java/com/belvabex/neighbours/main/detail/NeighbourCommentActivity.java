/*
 * Lets a user post a comment on a neighbourhood post, or a reply to another user's comment, and
 * then broadcast the result. initialized() reads the target ids and the comment type from the
 * launching Intent and sets up the title bar, whose send button calls comment(). comment() checks
 * the post id and the text, sends them through NeighboursApiService while a progress dialog shows,
 * and on success posts a CommentEvent on the default EventBus and closes the screen. The send
 * button stays unclickable while a request may be running and is made clickable again on every
 * path that leaves the screen open.
 */
package com.belvabex.neighbours.main.detail;

import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.entity.NeighbourComment;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.TitleBar;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.R2;
import com.belvabex.neighbours.api.NeighboursApiService;
import com.belvabex.neighbours.main.event.CommentEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

@Route(path = "/uama_neighbour/NeighbourCommentActivity")
public class NeighbourCommentActivity extends BaseActivity {

    /**
     * Intent extra keys under which callers put the parent comment id, the post id, the name of
     * the user being answered and the comment type.
     */
    public static final String MessageId = "MessageId";
    public static final String NeighbourId = "NeighbourId";
    public static final String ToUserName = "ToUserName";
    public static final String CommentType = "CommentType";

    private NeighboursApiService apiService;
    //父类id
    private String messageId;
    //邻里id
    private String neighbourId;
    //评论对的用户名
    private String toUserName;
    /**
     * Comment type sent to the server; it is 1 when the Intent carries no CommentType extra.
     */
    private int type;

    @BindView(R2.id.tb_neighbour_comment)
    TitleBar tbNeighbourComment;
    @BindView(R2.id.et_neighbour_comment)
    EditText etNeighbourComment;

    @Override
    protected int getLayoutId() {
        return R.layout.neighbour_comment_neighbour;
    }

    @Override
    protected void initialized() {
        messageId = getIntent().getStringExtra(MessageId);
        neighbourId = getIntent().getStringExtra(NeighbourId);
        toUserName = getIntent().getStringExtra(ToUserName);
        type = getIntent().getIntExtra(CommentType, 1);
        apiService = RetrofitManager.createService(NeighboursApiService.class);
        tbNeighbourComment.rightTv.setTextColor(ContextCompat.getColor(this, R.color.common_color_red));
        tbNeighbourComment.customStyleWithRightText(this, getString(R.string.neighbour_comment), getString(R.string.neighbour_comment_send), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the button before comment() stops a second tap from sending the same
                // comment twice while the first is still in flight.
                tbNeighbourComment.rightTv.setClickable(false);
                comment();
            }
        });
        // A non-empty messageId puts the screen in reply mode, which changes the title and the
        // input hint; without it the default comment title and hint stay.
        if (!TextUtils.isEmpty(messageId)) {
            tbNeighbourComment.titleTv.setText(R.string.neighbour_comment_reply_title);
            String hintString = getString(R.string.neighbour_reply_hint) + toUserName + ":";
            SpannableStringBuilder style = new SpannableStringBuilder(hintString);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.common_color_main));
            // The colour covers toUserName.length() characters starting at index 2. For example, a
            // two-character hint prefix and the name "Tom" give a span from 2 to 5, covering
            // exactly "Tom" and leaving the trailing colon uncoloured.
            style.setSpan(colorSpan, 2, 2 + toUserName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            etNeighbourComment.setHint(style);
        }
    }

    private void comment() {
        if (TextUtils.isEmpty(neighbourId)) {
            // The request never starts on this path, so the button has to be re-enabled here or
            // the user could not try again.
            tbNeighbourComment.rightTv.setClickable(true);
            ToastUtil.show(mContext, R.string.neighbour_comment_no_neighbourId);
            return;
        }
        // Because of trim(), input made only of whitespace counts as empty and is rejected below.
        String content = etNeighbourComment.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            tbNeighbourComment.rightTv.setClickable(true);
            ToastUtil.show(mContext, R.string.neighbour_comment_no_content);
            return;
        }
        ProgressDialogUtils.showProgress(this,false);
        // messageId is passed exactly as the Intent gave it, so a plain comment on a post sends
        // whatever was there, possibly null.
        AdvancedRetrofitHelper.enqueue(
                this, apiService.comment(content, messageId, neighbourId, type),
                new SimpleRetrofitCallback<SimpleResp<NeighbourComment>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<NeighbourComment>> call, SimpleResp<NeighbourComment> response) {
                        super.onSuccess(call, response);
                        tbNeighbourComment.rightTv.setClickable(true);

                        ToastUtil.show(mContext, R.string.neighbour_comment_success);
                        CommentEvent commentEvent = new CommentEvent();
                        // The event carries the comment the server returned, together with the
                        // post id, so subscribers can tell which post it belongs to.
                        commentEvent.comment = response.getData();
                        commentEvent.neighboursId = neighbourId;

                        EventBus.getDefault().post(commentEvent);
                        NeighbourCommentActivity.this.finish();
                    }

                    @Override
                    public void onError(Call<SimpleResp<NeighbourComment>> call, String code, String msg) {
                        super.onError(call, code, msg);
                        // The screen stays open on failure, so the button is re-enabled to allow a
                        // retry.
                        tbNeighbourComment.rightTv.setClickable(true);
                    }

                    @Override
                    public void onEnd(Call<SimpleResp<NeighbourComment>> call) {
                        super.onEnd(call);
                        // Dismisses the dialog that showProgress opened before the request.
                        ProgressDialogUtils.cancelProgress();
                    }
                }
        );
    }
}
