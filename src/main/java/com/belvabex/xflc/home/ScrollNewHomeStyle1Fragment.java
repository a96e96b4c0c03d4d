/*
 * Newer home-page style built on NewScrollHomeFragment. It shows a list of info cards, an
 * unread-notice badge, and a title plus project name that reflect login and organisation state.
 * The hooks setCard, refreshNotice, uploadAddressSuccess and setTownTitleInfo each rewrite the
 * bound header and card views. onChildViewClicked sends header taps to the inherited navigation
 * helpers. Opening the scanner is gated behind a stored privacy consent under the key
 * "scanQRCode": it is asked for on tap and saved once agreed. Views come from the matching
 * _ViewBinding class and are held only while bound.
 */
package com.belvabex.xflc.home;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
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

public class ScrollNewHomeStyle1Fragment extends NewScrollHomeFragment {
    @BindView(R.id.tv_notice_count)
    TextView tvNoticeCount;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.tx_project_name)
    TextView tx_project_name;
    @BindView(R.id.linear_card)
    LinearLayout linear_card;
    @BindView(R.id.card_layout)
    LinearLayout card_layout;

    @Override
    public int getLayoutId() {
        return R.layout.home_main_activity_new;
    }

    @Override
    void childConfig() {

    }

    @Override
    void updateViewHeight(int size) {

    }

    @Override
    public void setCard(List<CardInfo> focusBeans) {
        // Old cards are removed on every call, so repeated updates do not stack. A null or empty
        // list then hides the whole card area.
        linear_card.removeAllViews();
        if (ListUtils.isNull(focusBeans)) {
            card_layout.setVisibility(View.GONE);
        } else {
            card_layout.setVisibility(View.VISIBLE);
            // Each card is inflated and appended in list order. For example, three cards give
            // three rows, with a 10dp gap above the second and the third.
            for (CardInfo focusBean : focusBeans) {
                addCardView(focusBean, focusBeans.indexOf(focusBean));
            }
        }
        // The area's tap goes to the presenter's cardLaoutClick. Setting the listener on each call
        // replaces the previous one, whether or not cards are shown.
        card_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainFramentPresenter) mPresenter).cardLaoutClick();
            }
        });
    }

    public void addCardView(CardInfo focusBean, int i) {
        // Because the item is inflated with a null parent, its root XML layout params are not
        // applied, and addView supplies defaults unless params are set below.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.main_card_item_layout, null);
        TextView tx_info = view.findViewById(R.id.tx_info);
        TextView tx_time = view.findViewById(R.id.tx_time);
        tx_info.setText(focusBean.getTitle());
        tx_time.setText(focusBean.getUpdateTime());
        // A position of 0 keeps the default params. Any other position gets full width and a 10dp
        // top margin, which separates it from the card above.
        if (i != 0) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = PixelUtils.dp2px(getContext(), 10.0F);
            view.setLayoutParams(layoutParams);
        }
        linear_card.addView(view);
    }

    @OnClick({R.id.img_scan, R.id.img_message, R.id.text_title, R.id.tx_project_name})
    public void onChildViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_scan:
                // Consent is checked before the scanner opens. Once the user agrees, the flag is
                // saved, and later taps go straight to capture.
                if (!PreferenceUtils.getAgreePrivacyCommon("scanQRCode")) {
                    MessageDialog.showCommonDialog(
                            mContext,
                            "权限申请提示",
                            "我们将访问您的相机和相册，用于扫描二维码或者识别图库中的二维码图片。如果您拒绝，可能导致扫码功能无法使用。",
                            "拒绝",
                            "同意",
                            0,
                            0,
                            new MessageDialog.CommonDialogListener() {
                                @Override
                                public void agree() {
                                    PreferenceUtils.setAgreePrivacyCommon(true, "scanQRCode");
                                    toCaptureActivity();
                                }

                                @Override
                                public void reject() {
                                    // Rejecting only shows a toast and saves nothing, so the
                                    // consent dialog appears again on the next tap.
                                    ToastUtils.showTextToast(mContext, "您拒绝了授权");
                                }
                            }
                    );
                } else {
                    toCaptureActivity();
                }
                break;
            case R.id.img_message:
                toMessageActivity();
                break;
            // Both the title and the project-name line open project selection.
            case R.id.text_title:
            case R.id.tx_project_name:
                toOrgChooseProjectActivity();
                break;
            default:
                break;
        }
    }

    @Override
    public void uploadAddressSuccess() {
        ProgressDialogUtils.cancelProgress();
        // The progress dialog is closed first. With a bean, the project-name line also takes the
        // new community name, and the refresh runs whether or not a bean is held.
        if (saveOwnerUserAddressBean != null) {
            PreferenceUtils.putOrgAddressHistory(saveOwnerUserAddressBean);
            DataConstants.updateCommunity(saveOwnerUserAddressBean.getCommunityId()
                    , saveOwnerUserAddressBean.getCommunityName()
                    , saveOwnerUserAddressBean.getHouseId()
                    , saveOwnerUserAddressBean.getOrgId());
            textTitle.setText(saveOwnerUserAddressBean.getOrgName());
            tx_project_name.setText(saveOwnerUserAddressBean.getCommunityName());
        }
        mainRefreshView.autoRefreshData();
    }

    @Override
    public void refreshNotice(UserNoticeNum noticeNum) {
        // A null count leaves the badge as it was.
        if (noticeNum == null) {
            return;
        }
        // Counts above 99 collapse to "99+" and counts from 1 to 99 show the number, so 150 shows
        // 99+ and 7 shows 7. Zero or below hides the badge with INVISIBLE, which keeps its space
        // in the layout.
        if (noticeNum.getTotal() > 0) {
            if (noticeNum.getTotal() > 99) {
                tvNoticeCount.setText("99+");
            } else {
                tvNoticeCount.setText(String.valueOf(noticeNum.getTotal()));
            }
            tvNoticeCount.setVisibility(View.VISIBLE);
        } else {
            tvNoticeCount.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void needAlertButlerAppraise(final ButlerAppraiseBean butlerAppraiseBean) {
        // The dialog gets the user's picture, name and message. Confirming navigates through the
        // bean's icon, or only logs when there is none.
        if (butlerAppraiseBean.isAlert()) {
            MessageDialog.ShowButlerAppraiseDialog(context, butlerAppraiseBean.getUserPic(),
                    butlerAppraiseBean.getUserName(), butlerAppraiseBean.getMessage(),
                    new MessageDialog.OnDialogConfirmListener() {
                        @Override
                        public void onConfirm() {
                            IconBean iconBean = butlerAppraiseBean.getIconBean();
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
        // The project name is visible only for a logged-in user with an org. Otherwise it is
        // hidden, and the title shows the log-in prompt or the community name. An empty name
        // leaves the existing text.
        if (!RolesUtil.isLogin()) {
            textTitle.setText(R.string.please_log_in);
            tx_project_name.setVisibility(View.GONE);
        } else {
            if (!RolesUtil.hasOrg()) {
                tx_project_name.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(DataConstants.getCommunityName()))
                    textTitle.setText(DataConstants.getCommunityName());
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
        CommonUtils.isEmpty(roomId);
    }
}
