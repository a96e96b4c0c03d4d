/*
 * A home screen variant that fills the title bar, the notice badge and a list of cards. It also
 * reacts to address-switch and butler appraisal results reported to it. Results arrive through
 * overridden callbacks and are written into views bound with @BindView, so those callbacks need
 * the views bound before they run. Login and community state is read from RolesUtil and
 * DataConstants. A successful address change writes back into PreferenceUtils and DataConstants
 * before asking mainRefreshView to reload.
 */
package com.belvabex.xflc.home;

import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braberel.R;
import com.braberel.domain.UserNoticeNum;
import com.braberel.uamautil.unittype.PixelUtils;
import com.braberel.utils.CommonUtils;
import com.braberel.utils.ListUtils;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.CardInfo;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.utils.ServerJumpUtils;
import com.belvabex.common.utils.ToastUtils;
import com.belvabex.common.view.MessageDialog;
import com.belvabex.xflc.bean.ButlerAppraiseBean;

import java.util.List;

public class ScrollHomeStyle1Fragment extends ScrollHomeFragment {

    /**
     * Closes the progress dialog first. When a chosen address is pending, it makes that address
     * the current community and shows its org and community names. The refresh at the end runs
     * even when no address was pending.
     */
    @Override
    public void uploadAddressSuccess() {
        ProgressDialogUtils.cancelProgress();
        if (saveOwnerUserAddressBean != null) {
            //将切换后的地址信息保存到本地地址记录中
            PreferenceUtils.putOrgAddressHistory(saveOwnerUserAddressBean);
            DataConstants.updateCommunity(saveOwnerUserAddressBean.getCommunityId(), saveOwnerUserAddressBean.getCommunityName(), saveOwnerUserAddressBean.getHouseId(), saveOwnerUserAddressBean.getOrgId());
            textTitle.setText(saveOwnerUserAddressBean.getOrgName());
            tx_project_name.setText(saveOwnerUserAddressBean.getCommunityName());
        }
        mainRefreshView.autoRefreshData();

    }

    @Override
    public void needAlertButlerAppraise(ButlerAppraiseBean butlerAppraiseBean) {
        // Nothing is shown unless the result asks for an alert.
        if (butlerAppraiseBean.isAlert()) {
            MessageDialog.ShowButlerAppraiseDialog(context, butlerAppraiseBean.getUserPic(), butlerAppraiseBean.getUserName(), butlerAppraiseBean.getMessage(), new MessageDialog.OnDialogConfirmListener() {
                @Override
                public void onConfirm() {
                    IconBean iconBean = butlerAppraiseBean.getIconBean();
                    // A confirm without icon data only logs and opens nothing.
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
    public void refreshNotice(UserNoticeNum userNoticeNum) {
        // A null count leaves the badge as it was.
        if (userNoticeNum == null) {
            return;
        }
        // Badge rule: a total of 5 shows "5", 150 shows "99+", and 0 or below hides the badge with
        // INVISIBLE, so its space in the layout is kept.
        if (userNoticeNum.getTotal() > 0) {
            if (userNoticeNum.getTotal() > 99) {
                tvNoticeCount.setText("99+");
            } else {
                tvNoticeCount.setText(String.valueOf(userNoticeNum.getTotal()));
            }
            tvNoticeCount.setVisibility(View.VISIBLE);
        } else {
            tvNoticeCount.setVisibility(View.INVISIBLE);
        }

    }


    @Override
    public int getLayoutId() {
        return R.layout.home_main_activity;
    }

    @Override
    void updateViewHeight(int height) {

    }

    /**
     * linear_card is the container that addCardView fills, and card_layout is the card that wraps
     * it and that setCard shows or hides.
     */
    @BindView(R.id.linear_card)
    LinearLayout linear_card;
    @BindView(R.id.card_layout)
    CardView card_layout;

    @Override
    public void setCard(List<CardInfo> list) {
        // Clearing first keeps repeated calls from stacking old cards. A list that
        // ListUtils.isNull reports hides the whole card area.
        linear_card.removeAllViews();
        if (ListUtils.isNull(list)) {
            card_layout.setVisibility(View.GONE);
        } else {
            card_layout.setVisibility(View.VISIBLE);
            for (CardInfo focusBean : list) {
                // indexOf gives the first position of an equal element, so a card equal to an
                // earlier one receives that earlier index. Only index 0 skips the top margin.
                addCardView(focusBean, list.indexOf(focusBean));
            }
        }

        // The listener is set on every call and replaces the previous one, even when the card area
        // is hidden. A tap is passed on to the presenter.
        card_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.cardLaoutClick();
            }
        });
    }

    /**
     * Inflating with a null parent discards the item layout's own root layout params. So cards
     * after the first get explicit full-width params with a 10dp top margin, while the first card
     * takes the container's defaults.
     */
    public void addCardView(CardInfo focusBean, int index) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.main_card_item_layout, null);
        TextView tx_info = view.findViewById(R.id.tx_info);
        TextView tx_time = view.findViewById(R.id.tx_time);
        tx_info.setText(focusBean.getTitle());
        tx_time.setText(focusBean.getUpdateTime());
        if (index != 0) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = PixelUtils.dp2px(getContext(), 10);
            view.setLayoutParams(layoutParams);
        }
        linear_card.addView(view);
    }

    @Override
    void childConfig() {
    }


    /**
     * Bound from the layout. The title and the project name are also tap targets handled in
     * onChildViewClicked.
     */
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.tv_notice_count)
    TextView tvNoticeCount;
    @BindView(R.id.tx_project_name)
    TextView tx_project_name;

    /**
     * One handler serves four views and chooses the action by view id. The title and the project
     * name both open project selection.
     */
    @OnClick({R.id.img_scan, R.id.img_message, R.id.tx_project_name, R.id.text_title})
    public void onChildViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_scan:
                // Scanning starts at once only if consent was stored earlier under the key
                // scanQRCode. Otherwise a dialog asks: agreeing stores that consent before
                // scanning, so the dialog is skipped next time, and refusing only shows a toast.
                if (PreferenceUtils.getAgreePrivacyCommon("scanQRCode")) {
                    toCaptureActivity();
                } else {
                    MessageDialog.showCommonDialog(mContext, "权限申请提示",
                            "我们将访问您的相机和相册，用于扫描二维码或者识别图库中的二维码图片。如果您拒绝，可能导致扫码功能无法使用。",
                            "拒绝", "同意", 0, 0,
                            new MessageDialog.CommonDialogListener() {
                                @Override
                                public void agree() {
                                    PreferenceUtils.setAgreePrivacyCommon(true, "scanQRCode");
                                    toCaptureActivity();
                                }

                                @Override
                                public void reject() {
                                    ToastUtils.showTextToast(mContext, "您拒绝了授权");
                                }
                            });
                }

                break;
            case R.id.img_message:
                toMessageActivity();
                break;
            case R.id.tx_project_name:
            case R.id.text_title:
                toOrgChooseProjectActivity();
                break;
            default:
                break;
        }
    }

    @Override
    public void setTownTitleInfo() {
        if (!RolesUtil.isLogin()) {
            textTitle.setText(R.string.please_log_in);
            tx_project_name.setVisibility(View.GONE);
        } else {
            if (!RolesUtil.hasOrg()) {
                tx_project_name.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(DataConstants.getCommunityName())) {
                    textTitle.setText(DataConstants.getCommunityName());
                }
            } else {
                tx_project_name.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(DataConstants.getCurrentUser().getCurrentOrgInfo().getOrgName())) {
                    textTitle.setText(DataConstants.getCurrentUser().getCurrentOrgInfo().getOrgName());
                }
                if (!TextUtils.isEmpty(DataConstants.getCommunityName())) {
                    tx_project_name.setText(DataConstants.getCommunityName());
                }
            }
        }
    }


    public void refreshAlertButlerDialog() {
        String roomId = PreferenceUtils.getRoomId();
        if (!CommonUtils.isEmpty(roomId)) {

        }

    }


}
