/*
 * Shows one card's home screen: it loads the card's details from the bank service, draws the card
 * face, and sends each tap to the matching feature screen. initData reads the card id, registers
 * the payment-push receiver and inflates the menu popup once. Each onResume resets the load flags
 * and asks VirtualCardInstance for the card number. The onRefindCard callback then either loads
 * the details through loadCardDetail and handleCardDetail, or finishes a recharge tap that was
 * waiting for the card. Back, the toolbar arrow and the card-package button all leave to the
 * card-package screen and finish this one.
 */
package com.selratro.qw.greencitysdk.module;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.google.gson.Gson;
import com.selratro.qw.greencitysdk.R;
import com.selratro.qw.greencitysdk.R2;
import com.selratro.qw.greencitysdk.base.RxBaseActivity;
import com.selratro.qw.greencitysdk.entity.CardDetail;
import com.selratro.qw.greencitysdk.entity.SmartNotifyBean;
import com.selratro.qw.greencitysdk.event.BillChangedEvent;
import com.selratro.qw.greencitysdk.http.request.bank.CardDetailRequest;
import com.selratro.qw.greencitysdk.http.response.MqttResponse;
import com.selratro.qw.greencitysdk.http.response.bank.CardDetailResponse;
import com.selratro.qw.greencitysdk.http.service.IBankService;
import com.selratro.qw.greencitysdk.module.bankcard.BankCardListActivity;
import com.selratro.qw.greencitysdk.module.bill.BillListActivity;
import com.selratro.qw.greencitysdk.module.bill.BillReturnActivity;
import com.selratro.qw.greencitysdk.module.bill.BillReturnFailActivity;
import com.selratro.qw.greencitysdk.module.cardpack.CardPackageActivity;
import com.selratro.qw.greencitysdk.module.home.CardAgreementActivity;
import com.selratro.qw.greencitysdk.module.home.OpenCardInstructionActivity;
import com.selratro.qw.greencitysdk.module.message.SmartMessageActivity;
import com.selratro.qw.greencitysdk.module.paymentqrcode.PaymentQRCodeActivity;
import com.selratro.qw.greencitysdk.module.recharge.RechargeActivity;
import com.selratro.qw.greencitysdk.module.scan.ScanCodeActivity;
import com.selratro.qw.greencitysdk.module.setting.SettingActivity;
import com.selratro.qw.greencitysdk.module.view.CommonDialog;
import com.selratro.qw.greencitysdk.utils.CardUtils;
import com.selratro.qw.greencitysdk.utils.CommonUtils;
import com.selratro.qw.greencitysdk.utils.DBManager;
import com.selratro.qw.greencitysdk.utils.DataCache;
import com.selratro.qw.greencitysdk.utils.SharedPreferencesHelper;
import com.selratro.qw.greencitysdk.utils.ToastUtil;
import com.selratro.qw.greencitysdk.utils.VirtualCardInstance;
import com.selratro.greencitysdk.view.LogoTransformation;
import com.selratro.greencitysdk.view.RoundedCornersTransformation;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class GreenCityMainActivity extends RxBaseActivity implements VirtualCardInstance.OnRefindCardListener {
    /**
     * Views bound by ButterKnife from the layout named in getLayoutId; they can be used only after
     * binding, so initEvents and the click handlers rely on it having run.
     */
    @BindView(R2.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.tv_right)
    TextView tvRight;
    @BindView(R2.id.tv_right_cardpackage)
    TextView tvRightCardPackage;
    @BindView(R2.id.ll_scan)
    LinearLayout llScan;
    @BindView(R2.id.ll_code)
    LinearLayout llCode;
    @BindView(R2.id.tv_brandname)
    TextView tvBrandName;
    @BindView(R2.id.rl_bank_card)
    RelativeLayout rlBankCard;
    @BindView(R2.id.tv_xyk_num)
    TextView tvXykNum;
    @BindView(R2.id.tv_yue)
    TextView tvYue;
    @BindView(R2.id.rl_message)
    RelativeLayout rlMessage;
    @BindView(R2.id.rl_trade_record)
    RelativeLayout rlTradeRecord;
    @BindView(R2.id.rl_setting)
    RelativeLayout rlSetting;
    @BindView(R2.id.rl_recharge)
    RelativeLayout rl_recharge;
    @BindView(R2.id.iv_card_bg)
    ImageView ivCardBg;
    @BindView(R2.id.iv_icon)
    ImageView ivIcon;
    @BindView(R2.id.tv_cardhode_name)
    TextView tv_cardhode_name;
    @BindView(R2.id.line1)
    View line1;
    @BindView(R2.id.line2)
    View line2;

    /**
     * A single shared parser that turns each push payload received by MQTTReceiver into an
     * MqttResponse.
     */
    private static final Gson gson = new Gson();

    /**
     * Detail rows from the last successful response; handleCardDetail reads only the first row,
     * while the scan and recharge screens get the whole list.
     */
    private List<CardDetail> cardDetails;
    /**
     * Taken from the launching intent's "cardId" extra; when that is empty, loadCardDetail fills
     * it from CommonUtils.getShanDuiCardId before the request is sent.
     */
    private String cardId;

    /**
     * 0 表示默认状态 1 表示点击充值以及未获取到卡数据
     */
    private int pendingAction = 0;

    /**
     * Recreated on each menu tap, but it always wraps the same popupView, so the click listeners
     * set in initData carry over.
     */
    private PopupWindow popupWindow;
    private View popupView;
    private String brandName;
    private String prdtNo;
    private String balance;
    /**
     * True only after a successful detail response; it is cleared on every resume and on a failed
     * request, and it gates the recharge row.
     */
    private boolean cardInfoLoaded;
    /**
     * Holds the last shortcut dialog so it stays reachable after showShortcutDialog returns.
     */
    private CommonDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_green_city_main;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing extra leaves this null, which the TextUtils.isEmpty checks later treat as
        // empty.
        cardId = getIntent().getStringExtra("cardId");
        registerMqttReceiver();
        // Inflated with a null parent because a PopupWindow, not a view tree, will host it.
        popupView = LayoutInflater.from(this).inflate(R.layout.pop_open_card_layout, null);
        ((TextView) popupView.findViewById(R.id.tv_card_agreement)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                Intent intent = new Intent(GreenCityMainActivity.this, CardAgreementActivity.class);
                startActivity(intent);
            }
        });
        ((TextView) popupView.findViewById(R.id.tv_card_instruction)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                startActivity(new Intent(GreenCityMainActivity.this, OpenCardInstructionActivity.class));
            }
        });
        ((TextView) popupView.findViewById(R.id.tv_add_shortcut)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is left open here, unlike the other two entries, and the confirmation
                // dialog opens over it.
                addShortcut();
            }
        });
    }

    /**
     * Asks the launcher to pin a shortcut that reopens this activity as a launcher entry, then
     * always shows a dialog telling the user to check the permission if the icon does not appear.
     */
    private void addShortcut() {
        Intent shortcutIntent = new Intent(Intent.ACTION_MAIN);
        shortcutIntent.setClass(this, GreenCityMainActivity.class);
        shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Before API 26 the legacy install-shortcut broadcast is used; from API 26 the pinning API
        // of ShortcutManager replaces it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Intent addShortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "邑卡通快捷桌面");

            // Asks launchers that honour this extra not to add a second icon when one exists.
            addShortcutIntent.putExtra("duplicate", false);

            Parcelable icon = Intent.ShortcutIconResource.fromContext(this, R.drawable.ic_logo);
            addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
            addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
            sendBroadcast(addShortcutIntent);
        } else {
            ShortcutManager mShortcutManager = (ShortcutManager) getSystemService(Context.SHORTCUT_SERVICE);
            if (mShortcutManager == null) {
                Log.e("MainActivity", "Create shortcut failed");
                return;
            }
            // The label doubles as the shortcut id, so repeated requests point at the same pinned
            // shortcut.
            ShortcutInfo info = new ShortcutInfo.Builder(this, "邑卡通快捷桌面")
                    .setShortLabel("邑卡通快捷桌面")
                    .setIcon(Icon.createWithResource(this, R.drawable.ic_icon))
                    .setIntent(shortcutIntent)
                    .build();
            // The system sends this callback when the pin succeeds, and because it wraps
            // shortcutIntent, that reopens this activity.
            PendingIntent shortcutCallbackIntent = PendingIntent.getActivity(this, 0, shortcutIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            mShortcutManager.requestPinShortcut(info, shortcutCallbackIntent.getIntentSender());
        }
        // Runs on both branches and on no result, because neither API reports here whether the
        // launcher accepted the shortcut.
        showShortcutDialog();
    }
    private void showShortcutDialog() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_campus_fail, null);
        TextView tv = (TextView) contentView.findViewById(R.id.tv_info);
        tv.setText("已尝试添加到桌面，如果在桌面未能找到校园卡图标，请检查系统权限设置中是否开启了“创建桌面快捷方式”功能？");
        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        builder.setView(contentView);
        builder.setTitle(getResources().getString(R.string.tips_alert));
        builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog = builder.create();
        dialog.show();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared before the new card lookup, so a recharge tap made before this load finishes
        // gets a "system error" toast instead of stale data.
        cardInfoLoaded = false;
        pendingAction = 0;
        // The listener is set before getCardNum so that the card-found callback reaches this
        // activity and not an earlier screen.
        VirtualCardInstance.getInstance().setOnRefindCardListener(this);
        VirtualCardInstance.getInstance().getCardNum(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The singleton is torn down here, so any screen that uses it after this must rely on
        // getInstance building it again.
        VirtualCardInstance.getInstance().distoryInstance();
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // Mirrors registerMqttReceiver in initData; unregistering a receiver that was never
        // registered would throw, hence the null check.
        if (mqttReceiver != null) {
            unregisterReceiver(mqttReceiver);
        }
    }

    @Override
    public void initEvents() {
        toolbarTitle.setText("邑卡通");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setBackgroundResource(R.drawable.ic_mulu);
        tvRightCardPackage.setVisibility(View.VISIBLE);
        tvRightCardPackage.setBackgroundResource(R.drawable.ic_cardpackage);
        tvRightCardPackage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToCardPackage();
            }
        });
        // The toolbar must become the action bar before getSupportActionBar returns non-null and
        // the up arrow can be turned on.
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToCardPackage();
            }
        });
    }

    /**
     * Every way back out of this screen comes here, so the card-package screen is always what the
     * user returns to, and this activity is finished rather than kept in the stack.
     */
    private void goToCardPackage() {
        Intent intent = new Intent(this, CardPackageActivity.class);
        startActivity(intent);
        finish();
    }

    @OnClick({R2.id.tv_right, R2.id.ll_scan, R2.id.ll_code, R2.id.rl_recharge, R2.id.rl_trade_record, R2.id.rl_bank_card, R2.id.rl_message, R2.id.rl_setting})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_right) {
            showPopupWindow();
        } else if (view.getId() == R.id.ll_scan) {
            // The scan screen needs both the card id and the loaded detail list; until both exist,
            // a tap does nothing.
            if (!StringUtils.isBlank(cardId) && cardDetails != null) {
                ScanCodeActivity.start(this, cardId, brandName, cardDetails);
            }
        } else if (view.getId() == R.id.ll_code) {
            startActivity(new Intent(this, PaymentQRCodeActivity.class));
        } else if (view.getId() == R.id.rl_recharge) {
            // Three outcomes: details not loaded shows an error toast; details loaded with a local
            // card file opens recharge; details loaded without one sets pendingAction to 1 and
            // looks the card up again, so onRefindCard opens recharge once the card is found.
            if (cardInfoLoaded) {
                if (CardUtils.existCardFile(cardId)) {
                    Intent intent = new Intent(this, RechargeActivity.class);
                    // The list is cast to Serializable, so it travels as whatever List
                    // implementation the response parser produced.
                    intent.putExtra("cardDetailList", (Serializable) cardDetails);
                    startActivity(intent);
                } else {
                    pendingAction = 1;
                    VirtualCardInstance.getInstance().getCardNum(this);
                }
            } else {
                ToastUtil.showLong(this, "系统异常");
            }
        } else if (view.getId() == R.id.rl_trade_record) {
            startActivity(new Intent(this, BillListActivity.class));
        } else if (view.getId() == R.id.rl_bank_card) {
            startActivity(new Intent(this, BankCardListActivity.class));
        } else if (view.getId() == R.id.rl_message) {
            startActivity(new Intent(this, SmartMessageActivity.class));
        } else if (view.getId() == R.id.rl_setting) {
            startActivity(new Intent(this, SettingActivity.class));
        }
    }

    /*加载卡*/
    private void loadCardDetail() {
        // The spinner is dismissed only in handleCardDetail; on error, closing it is left to
        // onNetworkError2.
        showLoading();
        CardDetailRequest request = new CardDetailRequest();
        if (TextUtils.isEmpty(cardId)) {
            cardId = CommonUtils.getShanDuiCardId();
        }
        request.setCardId(cardId);
        // The request runs on the IO scheduler and its result comes back on the main thread, so
        // handleCardDetail may touch views directly.
        IBankService.INSTANCE.cardDetail(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CardDetailResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(CardDetailResponse cardDetailResponse) {
                        handleCardDetail(cardDetailResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        cardInfoLoaded = false;
                        onNetworkError2(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Fills the card face from a successful response, or shows the server's retInfo as a toast
     * when the head reports failure.
     */
    private void handleCardDetail(CardDetailResponse cardDetailResponse) {
        dismissLoading();
        if (cardDetailResponse.getHead().isSuccessful()) {
            cardInfoLoaded = true;
            cardDetails = cardDetailResponse.getMessage().getDetailList();
            if (TextUtils.isEmpty(cardId)) {
                cardId = CommonUtils.getShanDuiCardId();
            }
            // Only the first detail row decides it: any rechargeFlag other than "0", null
            // included, hides the recharge and bank-card rows along with their divider lines.
            if (!Objects.equals(cardDetails.get(0).getRechargeFlag(), "0")) {
                //不能充值
                rl_recharge.setVisibility(View.GONE);
                rlBankCard.setVisibility(View.GONE);
                line1.setVisibility(View.GONE);
                line2.setVisibility(View.GONE);
            }
            prdtNo = cardDetails.get(0).getPrdtNo();
            balance = cardDetails.get(0).getBalance();


            final StringBuilder sb = new StringBuilder();
            String cardimg = cardDetailResponse.getMessage().getCardImg();//底图
            final String cardlogbg = cardDetailResponse.getMessage().getCardLog();//logo
            String realName = cardDetailResponse.getMessage().getRealName();//姓名
            // The card background is centre-cropped, then given rounded corners with radius 8; the
            // bundled card image shows while it loads and if it fails.
            Glide.with(GreenCityMainActivity.this).load(cardimg)
                    .placeholder(R.drawable.ic_cardbg)
                    .error(R.drawable.ic_cardbg)
                    .transform(new MultiTransformation<Bitmap>(new CenterCrop(),
                            new RoundedCornersTransformation(GreenCityMainActivity.this, 8)))
                    .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                    .into(ivCardBg);
            // Same pipeline for the logo, with LogoTransformation applied after the centre crop.
            Glide.with(GreenCityMainActivity.this).load(cardlogbg)
                    .transform(new MultiTransformation<Bitmap>(new CenterCrop(),
                            new LogoTransformation(GreenCityMainActivity.this)))
                    .placeholder(R.drawable.ic_ycardlogo)
                    .error(R.drawable.ic_ycardlogo)
                    .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                    .into(ivIcon);
            // With no real name, the holder label keeps whatever text the layout gives it.
            if (realName != null) {
                tv_cardhode_name.setText("持卡人：" + realName);
            }
            // 卡号每四位加一个空格
            for (int i = 1; i <= cardId.length(); i++) {
                // A space follows every fourth digit except the last digit. For "123456789": i=4
                // gives "1234 ", i=8 gives "5678 ", and i=9 appends just "9", giving "1234 5678
                // 9". For "12345678", i=8 equals the length, so no trailing space is added.
                if (i % 4 == 0 && i != cardId.length()) {
                    sb.append(cardId.charAt(i - 1) + " ");
                } else {
                    sb.append(cardId.charAt(i - 1));
                }
            }
            tvXykNum.setText(sb);
            brandName = cardDetailResponse.getMessage().getBrandName();
            tvBrandName.setText(brandName);
            // The balance comes from the first detail row and is formatted by
            // CommonUtils.formatMoney, then the unit character is appended.
            String yue = CommonUtils.formatMoney(balance) + "元";
            SpannableString spannableString = new SpannableString(yue);
            // The span ends one char before the end, so only the amount is enlarged 1.5×. For
            // "12.50元" (length 6) it covers indices 0–5, "12.50", and leaves the unit at normal
            // size.
            spannableString.setSpan(new RelativeSizeSpan(1.5f), 0, yue.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvYue.setText(spannableString);
            // Stores the first row's aid as the default for this card id.
            CommonUtils.saveDefaultAid(cardDetails.get(0).getAid(), cardId);
        } else {
            ToastUtil.showLong(this, cardDetailResponse.getHead().getRetInfo());
        }
    }

    /**
     * Shows the menu below the right toolbar icon, dismissing any copy still open first so two
     * popups never stack.
     */
    private void showPopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // 创建实例
        popupWindow = new PopupWindow(popupView, RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);

        // An outside touch is consumed only when the window is not focusable; this window is
        // created focusable, so outside touches fall through to PopupWindow's default handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE
                        && !popupWindow.isFocusable();
            }
        });
        // A background drawable is set because PopupWindow needs one to draw its content and
        // handle dismissal on the API levels this targets.
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.bg_color));
        // Offsetting by half the gap between the toolbar and icon heights pushes the popup down to
        // the toolbar's lower edge. For example, a 56px toolbar and a 24px icon give (56-24)/2 =
        // 16px, when the icon is vertically centred.
        popupWindow.showAsDropDown(tvRight, 0, (mToolbar.getHeight() - tvRight.getHeight()) / 2);
        tvRight.setCompoundDrawables(null, null, null, null);
    }


    @Override
    public void onRefindCard() {
        if (pendingAction == 1) {
            //充值
            Intent intent = new Intent(this, RechargeActivity.class);
            intent.putExtra("cardDetailList", (Serializable) cardDetails);
            startActivity(intent);
        } else {
            // A plain lookup, started from onResume with pendingAction at 0, refreshes the card
            // details.
            loadCardDetail();
        }
    }

    private MQTTReceiver mqttReceiver;
    private void registerMqttReceiver() {
        mqttReceiver = new MQTTReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.szyh.service.PAY.RECEIVER");
        // From API 33 the receiver is registered as not exported, so only broadcasts sent from
        // inside this app can reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mqttReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mqttReceiver, intentFilter);
        }
    }
    @Override
    public void onBackPressed() {
        goToCardPackage();
    }

    /**
     * Handles payment pushes relayed as broadcasts; only "consume_refund" messages act, and every
     * other type is parsed and ignored.
     */
    public class MQTTReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast with no extras gives a null json string, and Gson returns null for it,
            // which the check below turns into an early return.
            Bundle extras = intent.getExtras();
            String json = extras == null ? null : extras.getString("mqttResponse");
            Log.e("schoolcard_android_sdk", "--->>收到推送：" + json);
            MqttResponse bill = gson.fromJson(json, MqttResponse.class);
            if (bill == null) {
                return;
            }
            // A "consume_refund" message opens the refund-success screen when result is the string
            // "true" and the refund-failure screen for any other value, null included.
            if (StringUtils.equals(bill.getType(), "consume_refund")) {
                Intent launchIntent = new Intent();
                Bundle bundle = new Bundle();
                if (StringUtils.equals(bill.getResult(), "true")) {

                    // Before the success screen opens, a notification record is written to the
                    // local database with direction "+", marking money coming back, and a creation
                    // time of now in epoch milliseconds.
                    SmartNotifyBean smartNotifyBean = new SmartNotifyBean();
                    smartNotifyBean.setAmount(bill.getContent().getAmount());
                    smartNotifyBean.setMerchant(bill.getContent().getReceivablesName());
                    smartNotifyBean.setOrderNum(bill.getContent().getOrderNum());
                    smartNotifyBean.setOrderTime(bill.getContent().getOrderTime());
                    smartNotifyBean.setCreateTime(String.valueOf(System.currentTimeMillis()));
                    smartNotifyBean.setUser(DataCache.getDataCache().getRealName(GreenCityMainActivity.this));
                    smartNotifyBean.setPayType(bill.getContent().getPaymentName());
                    // The user id is read from shared preferences, and an empty string is stored
                    // when none is saved.
                    smartNotifyBean.setUserId(SharedPreferencesHelper.getValueByKey(GreenCityMainActivity.this, "user_id", ""));
                    smartNotifyBean.setDirection("+");
                    DBManager.getInstance(GreenCityMainActivity.this).insertNofityBean(smartNotifyBean);
                    launchIntent.setClass(getApplicationContext(), BillReturnActivity.class);
                    // The whole parsed push is handed to the success screen as a Serializable
                    // extra under "bill".
                    bundle.putSerializable("bill", bill);
                    launchIntent.putExtras(bundle);
                    // The new-task flag lets the result screen start even when this broadcast
                    // arrives with the activity not in front.
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Subscribers are told the bill list changed before the result screen opens;
                    // the failure branch posts the same event.
                    EventBus.getDefault().post(new BillChangedEvent());
                    startActivity(launchIntent);
                } else {
                    launchIntent.setClass(getApplicationContext(), BillReturnFailActivity.class);
                    // The failure screen gets only the server's description under "desc", not the
                    // whole push object.
                    bundle.putString("desc", bill.getDesc());
                    launchIntent.putExtras(bundle);
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    EventBus.getDefault().post(new BillChangedEvent());
                    startActivity(launchIntent);
                }
            }

        }
    }
}
