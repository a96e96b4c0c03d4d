/*
 * Lets the user pay an existing order by wallet balance, a third-party channel or, where allowed,
 * offline settlement, and routes to the matching result screen. setupViews reads the launch
 * extras, builds the third-party list from the order's pay types, shows order, red-pack and
 * payable amounts, then fetches the balance, whose callback clears and re-chooses a default
 * method. Selection state lives in payIndex, isOutLinePay and each list row's select flag, and
 * changeBox and select keep these three in step with the check icons. The submit button dispatches
 * on that state to changeOffLine, orderByMoney or useThirdParty, and third-party results come back
 * through the base class's pay-status callbacks.
 */
package com.braberel.activity.server;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.activity.my.PayBaseActivity;
import com.braberel.activity.server.give.GiveShareActivity;
import com.braberel.activity.server.tenement.TenementPayActivity;
import com.braberel.activity.wealth.RechargeActivity;
import com.braberel.adapter.OnlinePayStyleAdapter;
import com.braberel.domain.MoneyPayResultInfo;
import com.braberel.domain.PayInfo;
import com.braberel.domain.PayStyleInfo;
import com.braberel.listen.MyOnClickListener;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.SecureUtils;
import com.braberel.utils.StringUtils;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.Tool;
import com.braberel.view.MessageDialog;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.ProductUtils;
import com.belvabex.common.view.MyListView;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * 支付方式
 */

public class OnLinePayActivity extends PayBaseActivity implements View.OnClickListener, OnlinePayStyleAdapter.PayStyleSelectListener {
    protected static final int ERROR = 11112;
    protected static final int WAIT = 11111;
    TextView head_left_tv;
    Button btn_watercommit_submit;
    MyListView listview_line_pay;
    ArrayList<PayStyleInfo> payList;
    OnlinePayStyleAdapter mAdapter;
    TextView tv_my_money;
    // 用户余额余额
    String myMoney = "";
    TextView order_price, red_pack_counts, real_pay_price;
    LinearLayout ll_outline, ll_balance, red_pack_layout;
    ImageView outline_choose, balance_choose;
    PayInfo payInfo;
    String canPay;
    String selectedProductIds;
    String subjectName;//产品名称
    /**
     * Selection marker: -2 means nothing chosen, -1 means balance or offline (told apart by
     * isOutLinePay), and 0 or more is a row index into payList and the adapter.
     */
    private int payIndex = -2;
    int from;
    private boolean isGiveOrder = false;//是否为转让订单
    double redPackMoney;//红包金额
    MoneyPayResultInfo payResultInfo;
    private boolean isOutLinePay = false;
    /**
     * Amount actually charged: the order money after the red pack, or the pre-red-pack total when
     * offline payment is chosen.
     */
    double payMoney;
    double totalMoney;
    boolean isGroupBuy;//是否团购操作
    /**
     * Values of the "from" extra; entries from the order list or detail screens close directly on
     * back instead of asking to pay later.
     */
    public static final int FROM_MY_ORDER = 2;
    public static final int FROM_MY_GIVE_ORDER_DETAIL = 4;//转让订单数据
    public static final int FROM_MY_ORDER_DETAIL = 3;//我的订单详情进入
    public final static int ORDER_CONFIRM = 1;
    /**
     * Consume type passed to every third-party pay request; getBundle switches it to "groupOrder"
     * for group-buy orders.
     */
    String PAY_CONSUME_TYPE = "product"; // 消费类型

    @Override
    protected int getLayoutId() {
        return R.layout.pay_online;
    }

    @Override
    protected void setupViews() {
        StyleUtil.customStyleWithHome(this, getString(R.string.choose_payStyle));
        head_left_tv = findViewById(com.belvabex.base.R.id.head_left_tv);
        head_left_tv.setText(R.string.pay_wait);//通过返回的时候让用户确定是否稍等付款
        // The back arrow is hidden and the whole back area acts as the "pay later" button labelled
        // above.
        findViewById(com.belvabex.base.R.id.iv_back).setVisibility(View.GONE);
        findViewById(com.belvabex.base.R.id.ler_back).setOnClickListener(new MyOnClickListener(this));
        // Extras must be read before the list and prices are built, since both use payInfo and
        // redPackMoney.
        getBundle();
        tv_my_money = findViewById(R.id.tv_my_money);
        order_price = findViewById(R.id.order_price);
        red_pack_counts = findViewById(R.id.red_pack_counts);
        real_pay_price = findViewById(R.id.real_pay_price);
        ll_outline = findViewById(R.id.ll_outline);
        ll_balance = findViewById(R.id.ll_balance);
        red_pack_layout = findViewById(R.id.red_pack_layout);
        listview_line_pay = findViewById(R.id.listview_line_pay);

        payList = new ArrayList<>();
        // Only the supported pay types become rows, kept in server order, so a row's position in
        // payList is the index the adapter reports to select and that useThirdParty reads back.
        if (payInfo != null && payInfo.getPayType() != null) {
            for (int i = 0; i < payInfo.getPayType().size(); i++) {
                if (payInfo.getPayType().get(i) == 1 || payInfo.getPayType().get(i) == 12
                        || payInfo.getPayType().get(i) == 3 || payInfo.getPayType().get(i) == 6
                        || payInfo.getPayType().get(i) == 7) {
                    // 支持的支付类型： 1：支付宝，12：微信，3：农行，6：TL支付，7：新大陆
                    PayStyleInfo info = new PayStyleInfo();
                    info.setType(payInfo.getPayType().get(i));
                    payList.add(info);
                }
            }
        }
        mAdapter = new OnlinePayStyleAdapter(mContext, payList);
        listview_line_pay.setAdapter(mAdapter);
        // The order money is already net of the red pack; e.g. order money "80" and red pack 10
        // give totalMoney 90 shown as the order price, 80 as the real payment and "-10" in the
        // red-pack row.
        payMoney = StringUtils.stringToDouble(payInfo.getOrderMoney());
        // Overwrites the totalMoney extra read in getBundle.
        totalMoney = payMoney + redPackMoney;//总支付价格
        order_price.setText(ProductUtils.getPriceStyle(totalMoney, ""));
        real_pay_price.setText(ProductUtils.getPriceStyle(payMoney, ""));
        if (redPackMoney > 0) {
            red_pack_layout.setVisibility(View.VISIBLE);
            SpannableStringBuilder spannable = new SpannableStringBuilder();
            spannable.append("-").append(ProductUtils.getPriceStyle(redPackMoney, ""));
            red_pack_counts.setText(spannable);
        } else {
            red_pack_layout.setVisibility(View.GONE);
        }
        // Offline is hidden when canPay is "2", and the check below also hides it for transfer
        // orders whatever canPay says.
        if (TextUtils.equals(canPay, "2")) {//系统控制2不可线下支付，1可以线下支付
            ll_outline.setVisibility(View.GONE);
        } else {
            ll_outline.setVisibility(View.VISIBLE);
            ll_outline.setOnClickListener(new MyOnClickListener(this));
        }
        if (isGiveOrder) {
            ll_outline.setVisibility(View.GONE);
        }
        ll_balance.setOnClickListener(new MyOnClickListener(this));
        outline_choose = findViewById(R.id.outline_choose);
        balance_choose = findViewById(R.id.balance_choose);
        btn_watercommit_submit = findViewById(R.id.btn_watercommit_submit);
        btn_watercommit_submit.setOnClickListener(new MyOnClickListener(this));
        // The balance request runs last because its callback updates the icons, list rows and
        // price views bound above.
        getMyMoney();
        setPayServe();
    }

    private void getMyMoney() {
        AdvancedRetrofitHelper.enqueue(this, apiService.getMyMoney(), new SimpleRetrofitCallback<SimpleResp<String>>() {
            @Override
            public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> result) {
                super.onSuccess(call, result);
                myMoney = result.getData();
                // Selection is reset before the default is chosen, so a refresh after recharging
                // or a failed payment starts from a clean state.
                getMoneyClear();
                tv_my_money.setText("¥" + ProductUtils.getPriceString(myMoney));
                setPaySelectByMoney(myMoney);
            }

            @Override
            public void onError(Call<SimpleResp<String>> call, String errorCode, String msg) {
                super.onError(call, errorCode, msg);
            }
        });
    }
    private void getBundle() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Expects the launching screen to supply these extras; totalMoney is read but replaced in
        // setupViews.
        subjectName = bundle.getString("subjectName");
        selectedProductIds = bundle.getString("selectedProductIds");
        payInfo = (PayInfo) bundle.getSerializable("payInfo");
        totalMoney = bundle.getDouble("totalMoney");
        canPay = bundle.getString("canPay");
        from = bundle.getInt("from", 0);
        redPackMoney = bundle.getDouble("redPackMoney", 0);
        isGiveOrder = bundle.getBoolean("isGiveOrder", false);
        isGroupBuy = bundle.getBoolean("isGroupBuy", false);
        if(isGroupBuy){
            PAY_CONSUME_TYPE="groupOrder";//团购订单
        }
    }

    @Override
    protected void initialized() {
    }

    @Override
    public void onClick(View v) {
        // Drops rapid repeat taps, which keeps one submit from starting two payment requests.
        if (Tool.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case com.belvabex.base.R.id.ler_back:
                LotuseeAndUmengUtils.onEvent(this, "PaymentSelection_PayLater_Click");
                //稍后付款
                if (from == FROM_MY_ORDER || from == FROM_MY_ORDER_DETAIL || from == FROM_MY_GIVE_ORDER_DETAIL) {
                    finish();
                } else {
                    showAlert();
                }
                break;
            case R.id.ll_outline:
                LotuseeAndUmengUtils.onEvent(this, "PaymentSelection_OfflinePayment_Click");
                //点击选中线下支付
                changeBox(1);
                break;
            case R.id.btn_watercommit_submit:
                //去支付
                if (payIndex == -2) {
                    ToastUtil.show(mContext, R.string.business_choose_pay_style);
                    return;
                }
                // isOutLinePay is tested before payIndex because choosing offline also sets
                // payIndex to -1; testing payIndex first would send offline orders down the
                // balance path.
                LotuseeAndUmengUtils.onV40MapEvent(this, "PaymentSelection_PayClick", "productIds", selectedProductIds);
                //支付订单
                if (isOutLinePay) {
                    //更改线下支付
                    changeOffLine();
                } else if (payIndex == -1) {
                    //用余额支付
                    if (!DataConstants.getCurrentUser().isIsSetPaymentPassword()) {
                        //未设置支付密码，有提示设置支付密码的dialog
                        MessageDialog.showConfirmDialog(mContext, "", getString(R.string.mine_tip_no_pay_password_newline), getString(R.string.setting_permission), mContext.getString(R.string.common_cancel), 1, new MessageDialog.DialogConfirmClickListener() {
                            @Override
                            public void confirm() {
                                if (AppUtils.isShowAddressExamineToast(mContext)) {
                                    return;
                                }
                                Bundle bundle = new Bundle();
                                bundle.putInt("from", 1);
                                ArouterUtils.startActivity("/uama_lift/SetPhoneKeepActivity", bundle);
                            }
                        });
                    } else {
                        // Index 0 submits the typed password and index 1 opens the same
                        // password-setting screen with from=1.
                        MessageDialog.showPasswordDialog(mContext, "", new MessageDialog.DialogPasswordCompeletedListener() {
                            @Override
                            public void confirm(int index, String textFieldStr) {
                                if(index==0){
                                    //点击确定按钮
                                    orderByMoney(isGroupBuy,textFieldStr);
                                }else if(index==1){
                                    //点击忘记密码
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("from", 1);
                                    ArouterUtils.startActivity("/uama_lift/SetPhoneKeepActivity", bundle);
                                }
                            }
                        });

                    }
                } else {
                    // Any non-negative payIndex lands here and names a row of payList.
                    useThirdParty(payInfo.getOrderId());
                }
                break;
            case R.id.ll_balance:
                //切换支付我的余额
                changeBox(0);
                break;
            default:
                break;
        }
    }

    private void useThirdParty(String orderId) {
        // With no rows there is no channel to pay through, so the tap does nothing.
        if (payList.size() <= 0) {
            return;
        }
        // Reads the type of the chosen row; the channel helpers used below come from
        // PayBaseActivity and all receive the consume type and order id.
        int payType = payList.get(payIndex).getType();
        switch (payType) {
            // 支付的类型， 1：支付宝，12 微信，3： 农行，6： TL支付， 7： 新大陆，2 不处理
            case 2:
                break;
            case 1:
                //支付宝支付
                getAliPayInformation(PAY_CONSUME_TYPE, orderId);
                LotuseeAndUmengUtils.onEvent(mContext, "Alipay_order");
                break;
            case 3:
                //农行 微信支付
                if (!TenementPayActivity.isWXAppInstalledAndSupported(this)){
                    return ;
                }
                getABCWXPayInformation(PAY_CONSUME_TYPE, orderId);
                break;
            case 6://TL支付
                startTLPay(
                        PAY_CONSUME_TYPE,
                        orderId);
                break;
            case 12:
                //微信 微信支付
                if (!TenementPayActivity.isWXAppInstalledAndSupported(this)){
                    return ;
                }
                getWXPayInformation(PAY_CONSUME_TYPE, orderId);
                break;
            case 7:
                // 新大陆支付
                startNLPay(PAY_CONSUME_TYPE, orderId);
                break;
            default:
                break;
        }
    }

    // 切换支付方式 0 选中我的余额支付 1 选中到线下支付 2 选中第三方支付（且我的余额未选中状态）
    private void changeBox(int index) {
        // index 0 picks balance, 1 picks offline, 2 clears balance and offline after select has
        // updated the list rows.
        switch (index) {
            case 0:
                // Balance must cover the order money, e.g. balance "50" against order "80" shows
                // the recharge prompt and leaves the current selection unchanged.
                if (StringUtils.stringToDouble(myMoney) < StringUtils.stringToDouble(payInfo.getOrderMoney())) {
                    //余额不足提示去充值
                    MessageDialog.showConfirmDialog(mContext, "", getString(R.string.wallet_deficiency_please_charge), getString(R.string.goto_charge), getString(R.string.not_charge_moment), 1, new MessageDialog.DialogConfirmClickListener() {
                        @Override
                        public void confirm() {
                            Bundle bundle = new Bundle();
                            // Request code 11113 is matched in onActivityResult, which reloads the
                            // balance after the recharge screen returns.
                            bundle.putInt("from", 11113);
                            qStartActivityForResult(RechargeActivity.class, bundle, 11113);
                        }
                    });
                    return;
                }
                //选中我的余额支付，除了余额组件，其他组件都取消选中
                payIndex = -1;
                // Balance and third-party rows are exclusive, so every row is cleared and the
                // adapter redrawn.
                for (int i = 0; i < payList.size(); i++) {
                    payList.get(i).setSelect(false);
                }
                mAdapter.notifyDataSetChanged();
                isOutLinePay = false;
                balance_choose.setBackgroundResource(R.mipmap.checked_icon);
                outline_choose.setBackgroundResource(R.mipmap.unchecked_icon);
                if (redPackMoney > 0) {
                    red_pack_layout.setVisibility(View.VISIBLE);
                }
                // Balance pays the net amount, so the red pack is applied again after an offline
                // choice had removed it.
                payMoney = StringUtils.stringToDouble(payInfo.getOrderMoney());
                break;
            case 1:
                // A second tap on offline is ignored rather than toggling it off.
                if (isOutLinePay) {
                    return;
                }
                //点击线下付款
                isOutLinePay = true;
                balance_choose.setBackgroundResource(R.mipmap.unchecked_icon);
                outline_choose.setBackgroundResource(R.mipmap.checked_icon);
                for (int i = 0; i < payList.size(); i++) {
                    payList.get(i).setSelect(false);
                }
                payIndex = -1;
                mAdapter.notifyDataSetChanged();
                // Offline settlement pays the pre-red-pack total, e.g. order 80 with red pack 10
                // shows 90 and hides the red-pack row.
                payMoney = totalMoney;
                red_pack_layout.setVisibility(View.GONE);
                break;
            case 2:
                //点击了第三方支付，且余额支付未选中
                isOutLinePay = false;
                outline_choose.setBackgroundResource(R.mipmap.unchecked_icon);
                balance_choose.setBackgroundResource(R.mipmap.unchecked_icon);
                if (redPackMoney > 0) {
                    red_pack_layout.setVisibility(View.VISIBLE);
                }
                payMoney = StringUtils.stringToDouble(payInfo.getOrderMoney());
                break;
        }
        // Every branch that does not return early refreshes the displayed payable amount from
        // payMoney.
        real_pay_price.setText(ProductUtils.getPriceStyle(payMoney, ""));
    }

    //余额支付
    private void orderByMoney(boolean isGroupBuy,String password) {
        // Both endpoints receive the same values: the SHA hash of the password joined with
        // Constants.KEY, the balance as last fetched, the order money and the order id.
        Call<SimpleResp<MoneyPayResultInfo>> call;
        if(isGroupBuy){
            //团购订单支付
            call=apiService.getGroupOrderBalancePay(SecureUtils.getSHA(password + Constants.KEY), myMoney, payInfo.getOrderMoney(), payInfo.getOrderId());
        }else{
            //普通订单用户余额支付
            call=apiService.orderPayByMoney(SecureUtils.getSHA(password + Constants.KEY), myMoney, payInfo.getOrderMoney(), payInfo.getOrderId());
        }
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimpleResp<MoneyPayResultInfo>>() {
            @Override
            public void onSuccess(Call<SimpleResp<MoneyPayResultInfo>> call, SimpleResp<MoneyPayResultInfo> result) {
                super.onSuccess(call, result);
                payResultInfo = result.getData();
                // Without result data the outcome is unknown, so the user is sent to check the
                // order and the screen closes.
                if (payResultInfo == null) {
                    ToastUtil.show(mContext, R.string.pay_exception_goto_myorder_check);
                    finish();
                    return;
                }
                // Status 1 finishes the order, 2 offers a balance refresh, 10 handles a wrong
                // password, and 3 or any other value leaves the screen as is.
                switch (payResultInfo.getStatus()) {
                    case 1://成功
                        ToastUtil.show(mContext, R.string.checkout_counter_pay_success);
                        paySuccess();
                        break;
                    case 2://订单确认失败
                        MessageDialog.showSingleConfirmDialog(mContext, "", getString(R.string.order_confirm_fail_smomebody_else_handle), mContext.getString(R.string.common_confirm), new MessageDialog.DialogConfirmClickListener() {
                            @Override
                            public void confirm() {
                                // Reloading the balance also resets and re-picks the default
                                // method through getMoneyClear and setPaySelectByMoney.
                                getMyMoney();
                            }
                        });
                        break;
                    case 3:
                        break;
                    case 10://密码错误
                        passwordWrong(payResultInfo);
                        break;
                }
            }

            @Override
            public void onError(Call<SimpleResp<MoneyPayResultInfo>> call, String errorCode, String msg) {
                super.onError(call, errorCode, msg);
                // Errors go to the base class's pay-exception dialog with the server code and
                // message.
                showPayExceptionDialog(getContext(), errorCode, msg);
            }
        });
    }

    // 切换为线下支付
    private void changeOffLine() {
        // Asks the server to switch the order to offline payment; only on success does the screen
        // move to the success page.
        AdvancedRetrofitHelper.enqueue(this, apiService.updateOrderPayType(payInfo.getOrderId()), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp resp) {
                super.onSuccess(call, resp);
                changeOrderSuccess();
            }

            @Override
            public void onError(Call<BaseResp> call, String errorCode, String msg) {
                super.onError(call, errorCode, msg);
                showPayExceptionDialog(getContext(), errorCode, msg);
            }
        });
    }

    /**
     * alert
     */
    private void showAlert() {
        // Not cancellable, so the user must either stay and keep paying (positive button, which
        // only dismisses) or leave for the main screen (negative button, which also closes this
        // one).
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.checkout_counter_pay_later_dialog_title);
        builder.setMessage(R.string.checkout_counter_pay_later_dialog_message);
        builder.setPositiveButton(R.string.checkout_counter_pay_later_dialog_positive_button, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setNegativeButton(R.string.pay_wait, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ArouterUtils.startActivity("/uama_main/MainActivity");
                finish();
            }
        });
        builder.setCancelable(false);
        Dialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Shown while a third-party result is still being confirmed or its status query failed; both
     * buttons leave the screen, to the main page or the order list.
     */
    private void showPayQueRenAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle(R.string.checkout_counter_pay_confirming);
        builder.setMessage(R.string.order_confirming_goto_myorder_check_status);
        builder.setPositiveButton(R.string.business_back_main_page, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ArouterUtils.startActivity("/uama_main/MainActivity");
                finish();
            }
        });

        builder.setNegativeButton(R.string.mine_my_order, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LotuseeAndUmengUtils.onEvent(OnLinePayActivity.this, "PaymentSuccess_BackOrderlist_Click");
                // NEW_TASK and SINGLE_TOP are passed so an order list already on top is reused
                // rather than stacked again.
                ArouterUtils.startActivity("/uama_main/MyOrderActivity", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                finish();
            }
        });
        Dialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Unchecks balance, offline and every row and restores the net amount; it does not redraw the
     * adapter, so setPaySelectByMoney must follow to call notifyDataSetChanged.
     */
    private void getMoneyClear() {
        payIndex = -2;
        isOutLinePay = false;
        outline_choose.setBackgroundResource(R.mipmap.unchecked_icon);
        balance_choose.setBackgroundResource(R.mipmap.unchecked_icon);
        for (int i = 0; i < payList.size(); i++) {
            payList.get(i).setSelect(false);
        }
        payMoney = StringUtils.stringToDouble(payInfo.getOrderMoney());
        real_pay_price.setText(ProductUtils.getPriceStyle(payMoney, ""));
        if (redPackMoney > 0) {
            red_pack_layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Compares with payMoney, which getMoneyClear has just set to the net order money; e.g.
     * balance "100" against 80 preselects balance, while balance "50" checks the first row and
     * sets payIndex to 0, and an empty list leaves -2.
     */
    private void setPaySelectByMoney(String myMoney) {
        //获取到用户余额之后，用户余额 >= 支付金额，默认选中余额支付，余额 < 支付金额 默认选中第三方支付
        if (StringUtils.stringToDouble(myMoney) >= payMoney) {
            payIndex = -1;
            balance_choose.setBackgroundResource(R.mipmap.checked_icon);
        } else {
            if (payList.size() > 0) {
                payList.get(0).setSelect(true);
                payIndex = 0;
            } else {
                payIndex = -2;
                balance_choose.setBackgroundResource(R.mipmap.unchecked_icon);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    // 手动验证密码 密码错误
    private void passwordWrong(final MoneyPayResultInfo info) {
        String suerText;
        String cancelText;
        // On the fifth wrong attempt the buttons change to finding the password and cancelling.
        if (info.getPasswordWrongCount() == 5) {
            suerText=getString(R.string.uama_mine_find_password);
            cancelText=mContext.getString(R.string.common_cancel);
        } else {
            suerText = getString(R.string.common_forget_password);
            cancelText = getString(R.string.uama_mine_re_input);
        }
        MessageDialog.showDoubleConfirmDialog(mContext, "",
                info.getPasswordWrongMsg(), suerText, cancelText, new MessageDialog.DialogDoubleConfirmClickListener() {
                    @Override
                    public void confirm(int index) {
                        if (index == 0) {
                            // Index 0 reopens password entry only below five wrong attempts; at
                            // five it does nothing further here.
                            if (info.getPasswordWrongCount() != 5) {
                                MessageDialog.showPasswordDialog(mContext, "", new MessageDialog.DialogPasswordCompeletedListener() {
                                    @Override
                                    public void confirm(int index, String textFieldStr) {
                                        if(index==0){
                                            orderByMoney(isGroupBuy,textFieldStr);
                                        }else if(index==1){
                                            Bundle bundle = new Bundle();
                                            bundle.putInt("from", 1);
                                            ArouterUtils.startActivity("/uama_lift/SetPhoneKeepActivity", bundle);
                                        }
                                    }
                                });
                            }
                        } else if (index == 1) {
                            // Index 1 opens the password-setting screen in both cases.
                            Bundle bundle = new Bundle();
                            bundle.putInt("from", 1);
                            ArouterUtils.startActivity("/uama_lift/SetPhoneKeepActivity", bundle);
                        }
                    }
                });
    }

    //订单已经切换为线下支付
    private void changeOrderSuccess() {
        // Offline switching shows the success page with no amount and closes this screen.
        ArouterUtils.startActivity("/uama_main/PaySucessActivity");
        finish();
    }

    /***
     * 支付成功
     */
    private void paySuccess() {
        // Transfer orders go to the share screen with the order and product name and this screen
        // stays open; other orders show the paid amount on the success page and close.
        if (isGiveOrder) {
            //转让订单
            Bundle bundle=new Bundle();
            bundle.putSerializable("orderInfo", payInfo);
            bundle.putString("subjectName", subjectName);
            qStartActivity(GiveShareActivity.class,bundle);
        } else {
            Bundle bundle=new Bundle();
            bundle.putString(PaySucessActivity.REAL_PAY, payInfo.getOrderMoney());//支付成功页面显示的金额
            ArouterUtils.startActivity("/uama_main/PaySucessActivity",bundle);
            finish();
        }
        // Runs for both branches after navigation has started.
        LotuseeAndUmengUtils.onV40MapEvent(this, "life_product_detail_pay_success", "productIds", selectedProductIds);
    }

    /**
     * Status string from the base class's query after a third-party payment: "1" paid, "2" still
     * confirming, anything else failed.
     */
    @Override
    protected void requestSuccessQueryPayStatus(String datais) {
        super.requestSuccessQueryPayStatus(datais);

        if ("1".equals(datais)) {
            //支付成功
            ToastUtil.show(mContext, R.string.checkout_counter_pay_success);
            paySuccess();
        } else if ("2".equals(datais)) {
            // 确认中
            showPayQueRenAlert();
        } else {
            //支付失败
            MessageDialog.showSingleConfirmDialog(mContext, "", getString(R.string.checkout_counter_pay_failed_dialog_message), mContext.getString(R.string.common_confirm), new MessageDialog.DialogConfirmClickListener() {
                @Override
                public void confirm() {
                    // After a failure the balance and default selection are reloaded so the user
                    // can choose again.
                    getMyMoney();
                }
            });
        }
    }

    /**
     * A failed status query does not mean a failed payment, so the confirming dialog is shown
     * instead of an error.
     */
    @Override
    protected void requestFailureQueryPayStatus(String errorText) {
        super.requestFailureQueryPayStatus(errorText);
        showPayQueRenAlert();
    }

    // 充值页面返回后刷新余额
    @Override
    protected void onActivityResult(int reqestCode, int resultCode, Intent data) {
        super.onActivityResult(reqestCode, resultCode, data);
        // Refreshes on the recharge request code whatever the result code, since the balance may
        // have changed even when recharge was left early.
        if (reqestCode == 11113) {
            getMyMoney();
        }
    }

    /**
     * The adapter listener is removed here and added back in onResume, so row taps reach select
     * only while the screen is visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mAdapter != null) {
            mAdapter.removePaySelectListener();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAdapter != null) {
            mAdapter.registPaySelectListener(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Same routing as the pay-later area in onClick, without its analytics event.
        if (from == FROM_MY_ORDER || from == FROM_MY_ORDER_DETAIL || from == FROM_MY_GIVE_ORDER_DETAIL) {
            finish();
        } else {
            showAlert();
        }
    }

    @Override
    public void select(int clickIndex) {
        // payIndex is set to the clicked row first; if that row was already selected it is toggled
        // off and payIndex falls to -2, so the submit handler asks the user to choose a pay style.
        payIndex = clickIndex;
        for (int i = 0; i < payList.size(); i++) {
            if (i == clickIndex) {
                if (payList.get(i).isSelect()) {
                    payList.get(i).setSelect(false);
                    payIndex = -2;
                } else {
                    payList.get(i).setSelect(true);
                }
            } else {
                payList.get(i).setSelect(false);
            }
        }
        // changeBox(2) runs even when the row was toggled off, so balance and offline always end
        // unchecked after a row tap.
        changeBox(2);
        mAdapter.notifyDataSetChanged();
    }
}
