/*
 * Second home-page style built on ScrollHomeFragment. It supplies its layout, sizes the top
 * background from an item count, sends header taps to the inherited navigation helpers, and keeps
 * the title in step with login and organisation state. The card and notice hooks are empty, so
 * this style shows neither. After an address upload succeeds, the saved address bean updates
 * preferences, DataConstants and the title, and then the refresh view reloads. The @BindView
 * fields are set by the matching _ViewBinding class and hold views only while bound.
 */
package com.belvabex.xflc.home;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braberel.R;
import com.braberel.domain.UserNoticeNum;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.CardInfo;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.utils.ServerJumpUtils;
import com.belvabex.common.view.MessageDialog;
import com.belvabex.common.view.gridpasswordview.Util;
import com.belvabex.xflc.bean.ButlerAppraiseBean;

import java.util.List;

public class ScrollHomeStyle2Fragment extends ScrollHomeFragment {
    @BindView(R.id.top_bg)
    RelativeLayout mTopBg;
    @BindView(R.id.text_title)
    TextView textTitle;

    @Override
    public int getLayoutId() {
        return R.layout.home_main_activity2;
    }

    @Override
    void childConfig() {

    }

    @Override
    void updateViewHeight(int size) {
        int dp = 0;
        // More than five items gets the taller 180dp header, and five or fewer, including zero,
        // gets 132dp: size 6 gives 180 and size 5 gives 132.
        if (size > 5) {
            dp = 180;
        } else {
            dp = 132;
        }
        // The existing params are read, changed and written back, so the other layout settings of
        // mTopBg are kept. The dp value is converted to pixels because LayoutParams.height is in
        // pixels.
        ViewGroup.LayoutParams layoutParams = mTopBg.getLayoutParams();
        layoutParams.height = Util.dp2px(mContext, dp);
        mTopBg.setLayoutParams(layoutParams);
    }

    @Override
    public void setCard(List<CardInfo> focusBeans) {

    }

    /**
     * One handler serves all four header views. The binding class forwards each view's click here,
     * and the switch picks the action by view id.
     */
    @OnClick({R.id.img_info, R.id.img_message, R.id.img_scan, R.id.text_title})
    public void onChildViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_info:
                ((MainFramentPresenter) mPresenter).cardLaoutClick();
                break;
            case R.id.img_message:
                toMessageActivity();
                break;
            case R.id.img_scan:
                toCaptureActivity();
                break;
            case R.id.text_title:
                toOrgChooseProjectActivity();
                break;
            default:
                break;
        }
    }

    @Override
    public void uploadAddressSuccess() {
        // The progress dialog is dismissed first, so it closes even when no address bean is held.
        ProgressDialogUtils.cancelProgress();
        // The address goes into history and becomes the current community before the title shows
        // its org name. The refresh below still runs when the bean is null.
        if (saveOwnerUserAddressBean != null) {
            PreferenceUtils.putOrgAddressHistory(saveOwnerUserAddressBean);
            DataConstants.updateCommunity(saveOwnerUserAddressBean.getCommunityId()
                    , saveOwnerUserAddressBean.getCommunityName()
                    , saveOwnerUserAddressBean.getHouseId()
                    , saveOwnerUserAddressBean.getOrgId());
            textTitle.setText(saveOwnerUserAddressBean.getOrgName());
        }
        mainRefreshView.autoRefreshData();
    }

    @Override
    public void refreshNotice(UserNoticeNum noticeNum) {

    }

    @Override
    public void needAlertButlerAppraise(final ButlerAppraiseBean butlerAppraiseBean) {
        // Nothing is shown unless the bean asks for an alert. The bean itself is dereferenced
        // without a null check.
        if (butlerAppraiseBean.isAlert()) {
            MessageDialog.ShowButlerAppraiseDialog(context, butlerAppraiseBean.getUrl(),
                    butlerAppraiseBean.getUserName(), butlerAppraiseBean.getMessage(),
                    new MessageDialog.OnDialogConfirmListener() {
                        @Override
                        public void onConfirm() {
                            IconBean iconBean = butlerAppraiseBean.getIconBean();
                            // Confirming without a target icon only logs, and no screen is opened.
                            if (iconBean == null) {
                                Log.d("print-->", "onConfirm: iconbean 为空");
                                return;
                            }
                            ServerJumpUtils.qStartActivity(mContext, butlerAppraiseBean.getIconBean());
                        }
                    });
        }
    }

    @Override
    public void setTownTitleInfo() {
        // Logged out shows the log-in prompt. Logged in without an org shows the community name,
        // and with an org shows the current org name. In the last two cases an empty name leaves
        // the previous title text in place.
        if (!RolesUtil.isLogin()) {
            textTitle.setText(R.string.please_log_in);
        } else {
            if (!RolesUtil.hasOrg()) {
                if (!TextUtils.isEmpty(DataConstants.getCommunityName()))
                    textTitle.setText(DataConstants.getCommunityName());
            } else {
                if (!TextUtils.isEmpty(DataConstants.getCurrentUser().getCurrentOrgInfo().getOrgName())) {
                    textTitle.setText(DataConstants.getCurrentUser().getCurrentOrgInfo().getOrgName());
                }
            }
        }
    }
}
