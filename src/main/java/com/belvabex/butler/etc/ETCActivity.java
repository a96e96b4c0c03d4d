/*
 * Lets the user choose between reserving an ETC card at a branch and opening one online, then
 * moves on to the matching next screen. The mode field drives the choice: modeClick sets it and
 * switchMode redraws the screen. The floating next button reads the field to choose a route. In
 * RESERVE mode the button goes to the branch site screen. In ONLINE mode a card kind must first be
 * chosen through ETCChooseCardActivity. The address line starts with the first stored address name
 * and changes when SelectMyAddressActivity returns, with pos carrying the selected index in both
 * directions.
 */
package com.belvabex.butler.etc;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.butler.R;
import com.belvabex.butler.di.DaggerButlerComponent;
import com.belvabex.butler.etc.bean.ETCInfo;
import com.belvabex.common.base.SimpleBigTitleActivity;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;

/**
 * ETC 中心
 */
@Route(path = "/uama_module_bulter/ETCActivity")
public class ETCActivity extends SimpleBigTitleActivity<ETCContract.IndexView, ETCPresenter<ETCContract.IndexView>> implements ETCContract.IndexView {

    /**
     * Request code for the card chooser; onActivityResult accepts a card only when this code comes
     * back paired with result code 222, not RESULT_OK.
     */
    final int CHOICE_CARD_REQUEST_CODE = 111;

    @BindView(R.id.card)
    TextView mCardView;//卡种类

    @BindView(R.id.reserve)
    ImageView mReserveView;//点击预约开卡

    @BindView(R.id.online)
    ImageView mOnlineView;//点击在线开卡

    @BindView(R.id.online_layout)
    LinearLayout mOnlineLayout;//在线开卡布局

    @BindView(R.id.user_info)
    TextView mUserInfoView;//用户信息

    @BindView(R.id.user_address)
    TextView mUserAddressView;// 用户地址

    @BindView(R.id.content)
    TextView content;

    /**
     * Values for mode; initFloatBtn treats any value other than RESERVE as the online path.
     */
    final int RESERVE = 0;//点击预约开卡

    final int ONLINE = 1;//点击在线开卡

    /**
     * Starts as RESERVE, so pressing next before either mode button goes to the branch site
     * screen.
     */
    int mode = RESERVE;

    /**
     * Id of the last chosen card, sent to the chooser as cardId; stays empty until a card result
     * arrives.
     */
    String cardId = "";

    /**
     * Index into DataConstants.getPassAddressBean(); its starting value of 0 matches initAddress
     * showing the first address name.
     */
    int pos = 0;//选中的地址条目

    @Override
    protected void initInject() {
        DaggerButlerComponent.builder()
                .appComponent(AppUtils.getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.butler_etc_activity;
    }

    @Override
    public String getBigTitle() {
        return getString(R.string.butler_etc_center);
    }

    /**
     * Puts a help icon on the right of the title bar that opens the about screen with this
     * activity's "subjectId" extra as subCommunityId and isButler set to true.
     */
    void customTitleBar() {
        mTitleBar.customStyleWithRight(R.mipmap.butler_etc_help_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle b = new Bundle();
                b.putString("subCommunityId", getIntent().getStringExtra("subjectId"));//子社区id
                b.putBoolean("isButler", true);
                ArouterUtils.startActivity("/uama_main/OnlineShoppingAboutActivity", b);
                LotuseeAndUmengUtils.onV40Event(ETCActivity.this,"etc_about_click");
            }
        });
    }

    /**
     * Turns the floating button into the next-step control: its image is cleared so only the green
     * background shows, and the container keeps it stuck in place.
     */
    void initFloatBtn() {
        floatingActionButton.setVisibility(View.VISIBLE);
        floatingActionButton.setImageDrawable(null);
        floatingActionButton.setBackground(ContextCompat.getDrawable(this, R.mipmap.common_next_button_green));
        mBigTitleContainer.setFloatingViewStick(true);
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String address = mUserAddressView.getText().toString().trim();
                // A non-empty address is the only check before the reservation path; an empty one
                // shows a toast and stops here.
                if (TextUtils.isEmpty(address)) {
                    ToastUtil.show(mContext, R.string.butler_no_address);
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("subCommunityId", getIntent().getStringExtra("subjectId"));//子社区id
                bundle.putString("subjectName", getIntent().getStringExtra("subjectName"));// 子社区 name
                bundle.putInt("moneyType", 0);
                // pos travels on as selectedItem so later screens get the same address index the
                // user picked.
                bundle.putInt("selectedItem", pos);
                // ETCInfo carries the mode label, and for the online path also the card text, as
                // the "etcInfo" parcelable.
                ETCInfo etcInfo = new ETCInfo();
                if (mode == RESERVE) {
                    //点击预约开卡，进入网点选择界面
                    etcInfo.setMode(getString(R.string.butler_apply_visa));
                    bundle.putParcelable("etcInfo", etcInfo);
                    ArouterUtils.startActivity("/uama_module_bulter/ETCBranchSiteActivity", bundle);
                } else {
                    //点击在线开卡，进入客户信息填写界面
                    String hint = getString(R.string.butler_etc_card_kind);
                    String card = mCardView.getText().toString().trim();
                    // Text equal to the card-kind hint counts as no choice, just like empty text.
                    if (TextUtils.isEmpty(card) || card.equals(hint)) {
                        //需要重新选择卡种类
                        ToastUtil.show(mContext, R.string.butler_etc_card_kind);
                        return;
                    }
                    etcInfo.setMode(getString(R.string.butler_open_card_inline));
                    etcInfo.setCard(mCardView.getText().toString().trim());
                    bundle.putParcelable("etcInfo", etcInfo);
                    ArouterUtils.startActivity("/uama_module_bulter/ETCCustomerInfoActivity", bundle);
                }
            }
        });
    }

    @Override
    protected void initialized() {
        // Sets up the title bar and the floating button, then fills in the user and address text.
        customTitleBar();
        initFloatBtn();
        initAddress();
    }

    /**
     * Shared handler for both mode buttons: it sets mode from the clicked view's id, then
     * switchMode redraws the screen.
     */
    @OnClick({R.id.reserve, R.id.online})
    public void modeClick(View view) {
        if (view.getId() == R.id.reserve) {
            mode = RESERVE;
            LotuseeAndUmengUtils.onV40Event(this,"etc_booking_click");
        } else if (view.getId() == R.id.online) {
            mode = ONLINE;
            LotuseeAndUmengUtils.onV40Event(this,"etc_opencardonline_click");
        }
        switchMode();
    }

    @Override
    public void switchMode() {
        Drawable reserveImg = ContextCompat.getDrawable(this, R.mipmap.butler_subscribecard_button_green);
        Drawable unReserveImg = ContextCompat.getDrawable(this, R.mipmap.butler_subscribecard_button_grey);

        Drawable onlineImg = ContextCompat.getDrawable(this, R.mipmap.butler_onlinecard_button_green);
        Drawable unOnlineImg = ContextCompat.getDrawable(this, R.mipmap.butler_onlinecard_button_grey);

        mReserveView.setBackground(mode == RESERVE ? reserveImg : unReserveImg);
        mOnlineView.setBackground(mode == ONLINE ? onlineImg : unOnlineImg);

        mOnlineLayout.setVisibility(mode == ONLINE ? View.VISIBLE : View.GONE);

        content.setText(mode == RESERVE ? R.string.butler_etc_offline : R.string.butler_etc_online);

    }

    /**
     * Opens the card chooser with the current cardId; the chosen card comes back through
     * onActivityResult under CHOICE_CARD_REQUEST_CODE.
     */
    @OnClick(R.id.card_layout)
    public void choiceCard() {
        Bundle b = new Bundle();
        b.putString("cardId", cardId);
        ArouterUtils.startActivityForResult("/uama_module_bulter/ETCChooseCardActivity", b,this, CHOICE_CARD_REQUEST_CODE);
        LotuseeAndUmengUtils.onV40Event(this,"etc_card_type_item_click");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The card chooser signals a choice with result code 222; both cardName and cardId are
        // taken from the returned intent.
        if (requestCode == CHOICE_CARD_REQUEST_CODE && resultCode == 222) {
            String cardName = data.getStringExtra("cardName");
            cardId = data.getStringExtra("cardId");
            mCardView.setText(cardName);
            // Black text makes a chosen card look different from the hint.
            mCardView.setTextColor(ContextCompat.getColor(this, R.color.common_color_font_black));
            LotuseeAndUmengUtils.onV40Event(this,"etc_card_type_click");
        }

        // Request code 10 comes from choiceAddress. A missing position falls back to 0, and the
        // text is built with toStringWithCommName from the bean at that index, whereas initAddress
        // uses the plain name list.
        if (resultCode == RESULT_OK && requestCode == 10) {
            pos = data.getIntExtra("position", 0);//已选地址条目
            mUserAddressView.setText(DataConstants.getPassAddressBean().get(pos).toStringWithCommName());
        }
    }

    @OnClick(R.id.info_layout)
    public void choiceAddress() {
        Bundle bundle = new Bundle();
        bundle.putInt("position", pos);
        ArouterUtils.startActivityForResult("/uama_bulter/SelectMyAddressActivity", bundle, this, 10);
        LotuseeAndUmengUtils.onV40Event(this,"etc_address_click");
    }

    /**
     * Shows the user line as name, comma and space, then the phone value from getUserInvisPhone,
     * followed by the first entry of the address name list. Any exception from these lookups is
     * caught, leaving the views with their layout text.
     */
    public void initAddress() {
        // 显示当前用户信息和第一个地址
        try {
            if (DataConstants.getCurrentUser() != null) {
                mUserInfoView.setText(DataConstants.getCurrentUser().getUserName() + ", " + DataConstants.getUserInvisPhone());
            }
            if ( DataConstants.getPassAddressName().size() > 0) {
                mUserAddressView.setText(DataConstants.getPassAddressName().get(0));
            }
        } catch (Exception e) {
        }
    }
}
