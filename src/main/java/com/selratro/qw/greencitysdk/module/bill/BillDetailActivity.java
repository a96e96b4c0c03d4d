/*
 * Shows one bill record passed in through the launching intent and, for qualifying consumption
 * records, runs a refund flow. initData reads the extras, registers this activity as the virtual
 * card's re-find listener and fills every view from the bill; addComponentViews adds one row per
 * component. A refund tap either checks the card directly or asks VirtualCardInstance for the card
 * number first, which later calls back into onRefindCard. The card check reads the card's 0x19
 * file, builds check data into the checkData field, and then requests a refund QR code that is
 * shown in a dialog. onDestroy dismisses that dialog and clears the listener.
 */
package com.selratro.qw.greencitysdk.module.bill;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selratro.pos.VisualPos;
import com.selratro.pos.entities.CardCheckInfo;
import com.selratro.pos.entities.CardFile19;
import com.selratro.pos.entities.messenger.PosRequest;
import com.selratro.qw.greencitysdk.R;
import com.selratro.qw.greencitysdk.base.BaseObserver2;
import com.selratro.qw.greencitysdk.base.RxBaseActivity;
import com.selratro.qw.greencitysdk.entity.Component;
import com.selratro.qw.greencitysdk.event.ChongZhiSuccessEvent;
import com.selratro.qw.greencitysdk.http.request.bill.RefundCodeCreateRequest;
import com.selratro.qw.greencitysdk.http.response.aid.AidBean;
import com.selratro.qw.greencitysdk.http.response.aid.CheckCard;
import com.selratro.qw.greencitysdk.http.response.bill.BillDetailResponse;
import com.selratro.qw.greencitysdk.http.response.bill.RefundCodeCreateResponse;
import com.selratro.qw.greencitysdk.http.service.IBillService;
import com.selratro.qw.greencitysdk.module.view.CommonDialog;
import com.selratro.qw.greencitysdk.utils.CardUtils;
import com.selratro.qw.greencitysdk.utils.L;
import com.selratro.qw.greencitysdk.utils.QRCodeUtil;
import com.selratro.qw.greencitysdk.utils.SDKSecurity;
import com.selratro.qw.greencitysdk.utils.Utils;
import com.selratro.qw.greencitysdk.utils.VirtualCardInstance;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Views are assigned by BillDetailActivity_ViewBinding, so they are package-private and must stay
 * that way. The activity implements the re-find listener so the card lookup can resume the refund
 * check.
 */
public class BillDetailActivity extends RxBaseActivity implements VirtualCardInstance.OnRefindCardListener{

    Toolbar mToolbar;
    TextView tvToolbarTitle;

    ImageView ivDetailPic;
    TextView ivDetailDirection;
    TextView ivDetailAmount;
    TextView ivDetailTradeName;
    TextView ivDetailOrderStatus;

    TextView tvZdName1;
    TextView tvDetailName1;

    View zhanghuLine;
    TextView tvZdZhanghu;
    LinearLayout llDetailItem;

    LinearLayout llDetailZhanghu;

    TextView tvZdName2;

    TextView tvDetailName2;

    TextView tvDetailFee;

    LinearLayout llDetailFee;



    TextView tvDetailTime;

    TextView tvDetailOrderNo;

    TextView tvDetailType;

    TextView tvZhangdanRemark;

    Button tuihuoBtn;

    Button btnDetailContinue;

    //返利
    TextView tvDetailTotal;

    TextView tvDetailRebate;

    LinearLayout llDetailRebate;//结束


    /**
     * The record being shown. It is null when the extras lack a BillDetail, and then every view
     * keeps its layout default.
     */
    private BillDetailResponse.BillDetail bill;

    /**
     * Only used to decide whether the trade counts as unfinished. An empty value makes
     * isTradeUnfinished return false.
     */
    private String orderId;

    /**
     * Written by the card-check chain and read by requestRefundQrCode, so it must be set before
     * the QR request is built.
     */
    private String checkData;

    /**
     * Kept so onDestroy can dismiss a refund dialog that is still showing.
     */
    private CommonDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bill_detail;
    }



    /**
     * The extras must carry "billDetail" as a BillDetail. Any other type is ignored by the
     * instanceof check instead of failing the cast. The listener is registered here and cleared in
     * onDestroy.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderId = bundle.getString("orderId");
            Serializable serializable = bundle.getSerializable("billDetail");
            if (serializable instanceof BillDetailResponse.BillDetail){
                bill = (BillDetailResponse.BillDetail) serializable;
            }
        }
        VirtualCardInstance.getInstance().setOnRefindCardListener(this);
        initLoadingDialog();
    }

    /**
     * Fills the screen from bill, and does nothing when bill is null.
     */
    private void initLoadingDialog(){

        if (bill != null) {
            String tradeName = bill.getTradeName();
            ivDetailTradeName.setText(tradeName);
            ivDetailDirection.setText(bill.getDirection());
            String amount = Utils.formatMoney(bill.getAmount()) + getResources().getString(R.string.yuan);
            ivDetailAmount.setText(amount);
            ivDetailOrderStatus.setText(bill.getOrderStatus());
            tvDetailTime.setText(bill.getOrderTime());
            tvDetailOrderNo.setText(bill.getOrderNum());
            tvDetailType.setText(bill.getPayType());

            String remark = bill.getRemark();
            if (TextUtils.isEmpty(remark)){
                tvZhangdanRemark.setVisibility(View.GONE);
            }else{
                tvZhangdanRemark.setText(remark);
                tvZhangdanRemark.setVisibility(View.VISIBLE);
            }

            // The icon is chosen only for a non-empty trade name. The equals calls below still run
            // when tradeName is null.
            if (!TextUtils.isEmpty(tradeName)) {
                if (tradeName.equals(getResources().getString(R.string.chongzhi))) {
                    ivDetailPic.setImageDrawable(getResources().getDrawable(R.drawable.ic_icon));
                } else if (tradeName.equals(getResources().getString(R.string.fukuan))) {
                    ivDetailPic.setImageDrawable(getResources().getDrawable(R.drawable.ic_fukaun));
                } else if (tradeName.equals(getResources().getString(R.string.tuikuan))) {
                    ivDetailPic.setImageDrawable(getResources().getDrawable(R.drawable.ic_tuikuan));
                } else if (tradeName.equals(getResources().getString(R.string.withdraw))) {
                    ivDetailPic.setImageDrawable(getResources().getDrawable(R.drawable.ic_tixian));
                } else {
                    ivDetailPic.setImageDrawable(getResources().getDrawable(R.drawable.ic_tx));
                }
            }

            // The four trade names listed put the receiving side first. Any other name, including
            // null, takes the else branch and puts the paying side first, with the labels and
            // names swapped to match.
            if ("收款".equals(tradeName) || "退款".equals(tradeName) || "充值".equals(tradeName) || "提现".equals(tradeName)) {
                tvZdName1.setText("收款方");
                tvZdZhanghu.setText("收款账户");
                tvZdName2.setText("付款方");
                tvDetailName1.setText(bill.getReceivablesName());
                tvDetailName2.setText(bill.getPaymentName());
            }else{
                tvZdName1.setText("付款方");
                tvZdZhanghu.setText("付款账户");
                tvZdName2.setText("收款方");
                tvDetailName1.setText(bill.getPaymentName());
                tvDetailName2.setText(bill.getReceivablesName());
            }

            // An empty fee hides the whole fee row rather than showing zero.
            String txnFee = bill.getTxnFee();
            if (TextUtils.isEmpty(txnFee)){
                llDetailFee.setVisibility(View.GONE);
            }else{
                llDetailFee.setVisibility(View.VISIBLE);
                tvDetailFee.setText(Utils.formatMoney(txnFee) + getResources().getString(R.string.yuan));
            }
            addComponentViews();


            // The refund button is shown only when isRefundable holds, so onViewClicked can rely
            // on bill being present for the refund path.
            if (isRefundable()) {
                tuihuoBtn.setVisibility(View.VISIBLE);
            } else {
                tuihuoBtn.setVisibility(View.GONE);
            }
            if (isTradeUnfinished()){
                btnDetailContinue.setVisibility(View.GONE);
            }else{
                btnDetailContinue.setVisibility(View.GONE);
            }

            //返利
            llDetailRebate.setVisibility(View.GONE);
        }

    }

    /**
     * An empty component list hides the account section and its divider. A null list would throw
     * here, since size is called directly.
     */
    private void addComponentViews(){
        if (bill.getComponentList().size()==0){
            llDetailZhanghu.setVisibility(View.GONE);
            zhanghuLine.setVisibility(View.GONE);
        }else{
            llDetailZhanghu.setVisibility(View.VISIBLE);
            zhanghuLine.setVisibility(View.VISIBLE);

            List<Component> componentList = bill.getComponentList();
            // Rows are appended to llDetailItem without clearing it first, so calling this twice
            // would duplicate them.
            for (int i = 0;i < componentList.size();i++){
                Component component = componentList.get(i);
                double amoutCount = 0;
                LinearLayout linearLayout = new LinearLayout(this);
                LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                linearLayout.setLayoutParams(linearLayoutParams);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);

                TextView tvBalanceTitle = new TextView(this);
                tvBalanceTitle.setText(component.getPrdtTitle());
                tvBalanceTitle.setTextSize(16);
                tvBalanceTitle.setTextColor(getResources().getColor(R.color.black_80));

                TextView tvBalance = new TextView(this);
                // The amount is divided by 100 for display, so "1250" becomes 12.5. With a
                // direction of "-" and a unit of "元", the text would read "- 12.5元".
                amoutCount = Double.valueOf(component.getTransAmount())/100;

                tvBalance.setText(bill.getDirection() + " " + amoutCount + component.getSttlUnit());
                tvBalance.setTextSize(16);
                tvBalance.setTextColor(getResources().getColor(R.color.black_80));

                // 占位视图，把金额推到行尾
                TextView tvEmpty = new TextView(this);
                // The weight of 1 lets this empty view take all spare width, so the title sits at
                // the start and the amount at the end of the row.
                LinearLayout.LayoutParams emptyLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F);
                tvEmpty.setLayoutParams(emptyLayoutParams);

                linearLayout.addView(tvBalanceTitle);
                linearLayout.addView(tvEmpty);
                linearLayout.addView(tvBalance);
                llDetailItem.addView(linearLayout);
            }
        }
    }


    /**
     * Installs the toolbar as the action bar with the built-in title hidden, so only
     * tvToolbarTitle shows text. The back arrow closes the activity.
     */
    @Override
    public void initEvents() {

        tvToolbarTitle.setText(getResources().getString(R.string.bill_detail));

        setSupportActionBar(mToolbar);
        ActionBar bar = getSupportActionBar();
        if(bar != null){
            bar.setDisplayHomeAsUpEnabled(true);
            bar.setDisplayShowTitleEnabled(false);
        }
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);

        mToolbar.setNavigationOnClickListener(view -> finish());

    }

    private void doContinue() {
    }

    /**
     * EventBus delivers this on the main thread. The activity closes itself when this event is
     * posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJDChongZhiSuccessEvent(ChongZhiSuccessEvent event){
        finish();
    }

    @Override
    protected void onDestroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Clearing the listener keeps the shared VirtualCardInstance from calling back into a
        // destroyed activity.
        VirtualCardInstance.getInstance().setOnRefindCardListener(null);

        super.onDestroy();
    }


    /**
     * All three conditions must hold. The trade type must equal the soft-card consume string, the
     * status must equal the success string, and there must be no origin order number. For example,
     * a successful consume record that has an origin order number is not refundable.
     */
    private boolean isRefundable() {

        if (bill == null) {
            return false;
        }


        String xiaofeiStr = getResources().getString(R.string.soft_card_consume);
        String successStr = getResources().getString(R.string.success);

        return xiaofeiStr.equals(bill.getTradeType()) && successStr.equals(bill.getOrderStatus()) && TextUtils.isEmpty(bill.getOriginOrderNum());
    }

    /**
     * True only when bill and orderId are both present and the status is exactly "交易未完成".
     */
    private boolean isTradeUnfinished(){

        if (bill == null || TextUtils.isEmpty(orderId)){
            return false;
        }

        String statusStr = "交易未完成";
        if (bill.getOrderStatus().equals(statusStr)){
            return true;
        }
        return false;
    }

    /**
     * Bound by the view binding to both buttons. For the refund button, if a card file exists for
     * the source card id the check starts at once. Otherwise the card number is fetched first, and
     * onRefindCard resumes the check.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tuihuo_btn) {
            if (CardUtils.existCardFile(bill.getCardIdFrom())) {
                startRefundCardCheck();
            } else {
                VirtualCardInstance.getInstance().getCardNum(this);
            }
        }else if (view.getId() == R.id.btn_detail_continue){
            //继续交易
            if (!isTradeUnfinished()){
                return;
            }
            // A trade without a short trade type cannot be continued, so the tap is ignored.
            if (TextUtils.isEmpty(bill.getShortTradeType())){
                return;
            }

            doContinue();
        }
    }

    /**
     * Runs the card check that produces checkData and, on success, requests the refund QR code. It
     * stops early with a toast when there is no source card id or the soft card cannot be
     * initialised.
     */
    private void startRefundCardCheck() {


        final String cardId = bill.getCardIdFrom();//判断有没有卡
        if (StringUtils.isEmpty(cardId)) {
            showToast(getResources().getString(R.string.msg_shandui_card_not_exist));//显示闪兑卡不存在
            return;
        }

        // The aid and standard type come from the bill, and they select both the soft card and the
        // file to read.
        final AidBean aidBean = new AidBean();
        aidBean.setAid(bill.getAid());//获取aid
        aidBean.setStdType(bill.getStdType());

        final VisualPos pos = SDKSecurity.initSoftCard(cardId, aidBean.getStdType());//拿闪兑卡
        if (pos == null) {
            showToast("初始化失败");
            return;
        }

        // Shared across the chain. The first step stores the card's domain here, and the second
        // step reads it back to format the check request.
        final CheckCard checkCard = new CheckCard();

        pos.tryRead0x19(aidBean.getAid())//按aid读0x19文件
                .flatMap(new Function<CardFile19, ObservableSource<CheckCard>>() {
                    @Override
                    public ObservableSource<CheckCard> apply(CardFile19 cardFile19) throws Exception {
                        checkCard.setDomain(cardFile19.getDomain());//取到domain（域）
                        return Observable.just(checkCard);
                    }
                })
                .flatMap(new Function<CheckCard, ObservableSource<String>>() {//检测卡指令
                    @Override
                    public ObservableSource<String> apply(CheckCard checkCard) throws Exception {
                        // The check is prepared for the same aid with 0 as the second argument.
                        // Its CardCheckInfo is turned into the request string using the domain
                        // read earlier.
                        return pos.prepareCheckCard(aidBean.getAid(), 0)
                                .flatMap(new Function<PosRequest, ObservableSource<String>>() {//从返回值解析cardcheckinfo类
                                    @Override
                                    public ObservableSource<String> apply(PosRequest posRequest) throws Exception {
                                        CardCheckInfo cardCheckInfo = posRequest.getCardCheckInfo();
                                        // Stored in the field as well as emitted, because
                                        // requestRefundQrCode reads the field rather than the
                                        // emitted value.
                                        checkData = cardCheckInfo.toRequestString(checkCard.getDomain());//转换成检测卡请求字符串
                                        return Observable.just(checkData);
                                    }
                                });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver2<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Added to the inherited disposables so the subscription is tracked along
                        // with the activity's other work.
                        disposables.add(d);
                    }

                    @Override
                    public void handleComplete() {

                    }

                    @Override
                    public void onNext(String s) {
                        onCardLoaded(s);
                    }

                    public void onCardLoaded(String s) {
                        L.d("flashpay", "load card success:" + s);
                        requestRefundQrCode();//请求退货二维码
                    }

                    // Any failure in the read, prepare or formatting steps ends here and only
                    // shows a toast. No QR request is made.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showToast(getResources().getString(R.string.card_info_fail));
                    }
                });
    }

    /**
     * Sends the order number, source card id, aid and the check data from the card check. It must
     * run after checkData has been set.
     */
    private void requestRefundQrCode() {//刷检测卡请求退货二维码
        RefundCodeCreateRequest request = new RefundCodeCreateRequest();
        request.setOrderNum(bill.getOrderNum());
        request.setCardId(bill.getCardIdFrom());
        request.setAid(bill.getAid());//aid
        request.setCheckData(checkData);

        IBillService.INSTANCE.refundQrCodeCreate(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RefundCodeCreateResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(RefundCodeCreateResponse response) {
                        handleResponse(response);
                    }

                    // A response that is not successful, or one with an empty QR code, is dropped
                    // without any message to the user.
                    private void handleResponse(RefundCodeCreateResponse response) {
                        if (response.getHead().isSuccessful()) {
                            String qrCode = response.getMessage().getQrCode();
                            if (StringUtils.isNotEmpty(qrCode)) {
                                showRefundDialog(qrCode);//退货二维码得到后显示二维码图片
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parsing failures are passed to the base activity's shared
                        // handler.
                        onNetworkError2(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The QR image is drawn into the inflated view before the dialog is created. The dialog is
     * kept in the field so onDestroy can dismiss it.
     */
    private void showRefundDialog(String qrCode) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_tuihuo, null);
        ImageView imageView = contentView.findViewById(R.id.imageView1);

        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        builder.setContentView(contentView);
        builder.setTitle(getResources().getString(R.string.title_saoma_refund));
        builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {//点击取消
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        showQrCode(qrCode, imageView);
        dialog = builder.create();
        dialog.show();
    }

    /**
     * Renders the code as a 500 by 500 bitmap with the logo passed to QRCodeUtil.
     */
    private void showQrCode(String qrCode , ImageView imageView){
        Bitmap logo = BitmapFactory.decodeResource(getResources(), R.drawable.xy_logo);
        Bitmap bitmap = QRCodeUtil.createQRImage(qrCode, 500, 500, logo);
        imageView.setImageBitmap(bitmap);
    }

    @Override
    public void onRefindCard() {
        if (!isFinishing()) {
            startRefundCardCheck();
        }
    }
}
