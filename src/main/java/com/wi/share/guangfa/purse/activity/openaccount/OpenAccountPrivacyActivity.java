/*
 * Shows a consent screen before the electronic purse is opened. It loads a banner picture, shows
 * notice text with a tappable link phrase, and lets the user toggle an agree checkbox.
 * initViewsAndEvents calls initialized, which finds the views, starts the banner request, builds
 * the text and wires the clicks. The isSelected flag, flipped by the checkbox, decides in onClick
 * whether confirm starts OpenElectronicPurseActivity. An OpenWalletEvent delivered through
 * EventBus closes the screen.
 */
package com.wi.share.guangfa.purse.activity.openaccount;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.hx.communityforhkyn.model.domain.OperationPositionDto;
import com.hx.communityforhkyn.model.manager.GfBankManager;
import com.ray.common.ui.activity.BaseActivity;
import com.selsatra.common.utlis.CollectionVerify;
import com.belvabex.common.utils.ArouterUtils;
import com.wi.share.guangfa.purse.R;
import com.wi.share.guangfa.purse.entity.OpenWalletEvent;
import com.wi.share.guangfa.purse.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/guangfa_purse/OpenAccountPrivacyActivity")
@Deprecated
public class OpenAccountPrivacyActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_back;
    private TextView tv_title_center;
    private ImageView iv_agree;
    private TextView tv_privacy_content;
    private TextView tv_confirm;

    private ImageView ivPicUrl;


    /**
     * 是否是选中状态
     */
    private boolean isSelected = false;


    public void initialized() {
        this.iv_back = findViewById(R.id.iv_back);
        this.tv_title_center = findViewById(R.id.tv_title_center);
        this.iv_agree = findViewById(R.id.iv_agree);
        this.tv_privacy_content = findViewById(R.id.tv_privacy_content);
        this.tv_confirm = findViewById(R.id.tv_confirm);
        this.ivPicUrl = findViewById(R.id.ivPicUrl);

        this.tv_title_center.setText(R.string.txt_open_account_title);

        GfBankManager gfBankManager = new GfBankManager();
        // Requests operation position data asynchronously. A picture is loaded only when the data
        // list is non-empty and its first entry has a non-empty pattern list; the first pattern's
        // picUrl is then used.
        gfBankManager.getOperationPosition(5).subscribe(new BaseActivity.BaseObserver<OperationPositionDto>() {
            @Override
            public void onNext(OperationPositionDto operationPositionDto) {
                super.onNext(operationPositionDto);
                List<OperationPositionDto.DataListBean> dataList = operationPositionDto.getDataList();
                if (CollectionVerify.isEffective(dataList)) {
                    List<OperationPositionDto.DataListBean.PatternVListBean> patternVList = dataList.get(0).getPatternVList();
                    if (CollectionVerify.isEffective(patternVList)) {
                        String picUrl = patternVList.get(0).getPicUrl();
                        // Glide loads into ivPicUrl, which initialized looked up before starting
                        // this request.
                        Glide.with((Context) mContext).load(picUrl).into(ivPicUrl);
                    }
                }
            }
        });

        appendContent();
        initListener();
    }

    /**
     * Finds the first place the link phrase occurs inside the longer notice string and gives that
     * range both a color span and a click span. Example: if the phrase starts at index 10 and is 6
     * characters long, both spans cover indices 10 up to 16.
     */
    private void appendContent() {
        String privacyContent = getResources().getString(R.string.txt_open_account_privacy_append_tips2);
        String stringFormat = getResources().getString(R.string.txt_open_account_privacy_append_44);
        String template = getResources().getString(R.string.txt_open_account_privacy_append_4);
        int start = privacyContent.indexOf(stringFormat);
        SpannableString spannedString = new SpannableString(privacyContent);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_4da6ff));
        spannedString.setSpan(colorSpan, start, start + stringFormat.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // Tapping the phrase opens the protocol screen through its route and passes the from and
        // title extras in a Bundle.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("from", 9);
                bundle.putString("title", "");
                ArouterUtils.startActivity("/uama_main/FitmentProtocolActivity", bundle);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        spannedString.setSpan(clickableSpan, start, start + stringFormat.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // The transparent highlight hides the press background. LinkMovementMethod is needed for
        // taps on a ClickableSpan to reach its onClick.
        tv_privacy_content.setHighlightColor(Color.TRANSPARENT);
        tv_privacy_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_privacy_content.setText(spannedString);
    }

    private void initListener() {
        this.iv_back.setOnClickListener(this);
        this.iv_agree.setOnClickListener(this);
        this.tv_confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            onBackPressed();
        } else if (view.getId() == R.id.iv_agree) {
            // Picks the icon from the current state and then flips isSelected, which keeps the
            // icon and the flag in step.
            if (isSelected) {
                this.iv_agree.setImageResource(R.mipmap.icon_unselected);
            } else {
                this.iv_agree.setImageResource(R.mipmap.icon_selected);
            }
            isSelected = !isSelected;
        } else if (view.getId() == R.id.tv_confirm) {
            // Without agreement the user gets a toast and stays on this screen.
            if (!isSelected) {
                ToastUtils.showTextToast(mContext, getResources().getString(R.string.txt_open_account_privacy_append_agree));
                return;
            }
            startActivity(new Intent(mContext, OpenElectronicPurseActivity.class));

        }
    }

    /**
     * Runs on the main thread whenever an OpenWalletEvent is posted on the bus and reaches this
     * activity, and closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenWalletEvent(OpenWalletEvent event) {
        finish();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_open_account_privacy;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        initialized();
    }
}
