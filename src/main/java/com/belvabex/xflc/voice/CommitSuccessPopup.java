/*
 * Full-screen, dimmed popup shown after an order is committed. The title names the current user,
 * and the hint names the app's nickname. Both buttons dismiss it and finish the host activity; the
 * order button also opens a route to the user's order list first.
 */
package com.belvabex.xflc.voice;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braberel.R;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.utils.ArouterUtils;

public class CommitSuccessPopup extends PopupWindow {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tx_hint)
    TextView txHint;

    private Activity mActivity;

    public CommitSuccessPopup(Activity context) {
        super(context);
        init(context);
        // init uses only its parameter, so this late assignment is enough for show and the click
        // handler, which need mActivity.
        mActivity = context;
    }

    private void init(Context context) {
        View rootView = View.inflate(context, R.layout.butler_voice_assistant_commit_popup, null);
        // Binding has to happen before the setText calls below; otherwise tvTitle and txHint are
        // still null.
        ButterKnife.bind(this, rootView);
        this.setContentView(rootView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(false);
        this.setTouchable(true);
        // Taps outside the popup do not dismiss it.
        this.setOutsideTouchable(false);
        // ARGB 0x80000000 is black at about 50% alpha, which dims the screen behind the popup.
        this.setBackgroundDrawable(new ColorDrawable(0x80000000));
        this.setAnimationStyle(R.style.common_popup_anim);

        tvTitle.setText(context.getString(R.string.voice_assistant_commit_success_title, DataConstants
                .getCurrentUser().getNickname()));
        txHint.setText(context.getString(R.string.voice_assistant_commit_success_content, context.getString
                (R.string.app_nick_name)));
    }

    @OnClick({R.id.btn_back, R.id.btn_my_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                dismiss();
                mActivity.finish();
                LotuseeAndUmengUtils.onV40Event(mActivity, "voice_assistant_housekeeper_click");
                break;
            case R.id.btn_my_order:
                dismiss();
                // The route is started before finish, so the order list opens while this activity
                // closes.
                ArouterUtils.startActivity("/uama_main/MyOrderActivity");
                LotuseeAndUmengUtils.onV40Event(mActivity, "voice_assistant_mineorder_click");
                mActivity.finish();
                break;
        }
    }


    public void show() {
        // Anchors on the activity's decor view and centres the popup, which needs that window to
        // be attached.
        showAtLocation(mActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
}
