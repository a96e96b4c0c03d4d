/*
 * Shows the yearly property-fee entries for a room, lets the user select whole years or part of a
 * year, and then submits an order for what was selected. getData loads the years into
 * yearPaymentBeanList and computes the totals allNum and allPrice. Every selection change keeps
 * the running totals chooseNum and addPrice equal to the sums of each item's preparePayNum and
 * preparePay, then calls setCheckAll to redraw. clickItem opens the month screen with request 101,
 * and its result replaces the selection of the year at clickPosi. goPay posts the order and opens
 * the pay screen with request 102, and an OK result from that screen reloads the data.
 */
package com.belvabex.bulter.tenement.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.bulter.tenement.R;
import com.belvabex.bulter.tenement.bean.PaymentBean;
import com.belvabex.bulter.tenement.bean.TenementMonthBean;
import com.belvabex.bulter.tenement.bean.TenementPayOrderBean;
import com.belvabex.bulter.tenement.net.service.TenementService;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.constant.UrlConstants;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.MathUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.ProductUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.utils.Tool;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 说明:选择要交费的年份
 */
@Route(path = "/uama_butlter_tenement/TenementYearActivity")
public class TenementYearActivity extends NormalBigTitleActivity {
    /**
     * Set only in getBigTitle, from the subjectName extra or a default string; initialized reads
     * it to build the title bar.
     */
    private String activityTitle;
    @BindView(R.id.relative_layout)
    RelativeLayout relative_layout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.txAddress)
    TextView txAddress;
    @BindView(R.id.no_data_layout)
    LinearLayout no_data_layout;
    @BindView(R.id.tx_chooseChild)
    TextView txChooseChild;
    @BindView(R.id.img_check)
    ImageView imgCheck;
    @BindView(R.id.tx_needPay)
    TextView txNeedPay;
    @BindView(R.id.tx_goPay)
    TextView txGoPay;

    /**
     * Bound to yearPaymentBeanList itself, so getData refills that list in place instead of
     * replacing it.
     */
    private RecycleCommonAdapter recycleCommonAdapter;
    private List<PaymentBean.DataBean.YearPaymentBean> yearPaymentBeanList;
    private PaymentBean paymentBean;
    /**
     * Together with chooseNum, this must always equal the sum of preparePay over all items,
     * because every selection path adds or subtracts one item's prepared values.
     */
    private double addPrice = 0;//选择服务总价
    private int chooseNum = 0;//选择服务总次数
    /**
     * Index of the year last opened in the month screen; onActivityResult for request 101 writes
     * the result back to this index.
     */
    private int clickPosi;//点击的item的下标
    /**
     * allNum and allPrice are recomputed on each load as the sums of needPayNum and needpayMoney,
     * and select-all compares chooseNum against allNum.
     */
    private int allNum = 0;//服务总数量
    private double allPrice = 0;//服务总价格
    private DecimalFormat decimalFormat;
    /**
     * Taken from the subjectId extra and sent as subCommunityId when the order is committed.
     */
    private String subId;
    private TenementService tenementService;
    private FrameLayout frameLayout;
    private View redView;
    /**
     * Refreshed from every successful load; it goes into the red-packet URL and into the order
     * parameters when not empty.
     */
    private String rechargeActivityId; // 发红包ID

    @Override
    public int getBottomLayoutId() {
        return R.layout.butler_tenement_include_tenement;
    }

    @Override
    protected void initialized() {
        // The right-hand title text opens the payment record screen.
        mTitleBar.customStyleWithRightText(this, activityTitle, getString(R.string.butler_tenement_record_), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArouterUtils.startActivity("/uama_butlter_tenement/TenementRecordActivity");
            }
        });
        LotuseeAndUmengUtils.onEvent(this, "Property_HomePageClick");
        subId = getIntent().getStringExtra("subjectId");
        // The pattern always gives two decimals and at least one integer digit, e.g. 12.5 becomes
        // "12.50"; it is used only for totalPrice in goPay.
        decimalFormat = new DecimalFormat("#0.00");
        txNeedPay.setText(ProductUtils.getPriceStyle("0.00"));
        // The red-packet icon is inflated without a parent and placed in the bottom-right
        // container; getData shows or hides that container according to hasActivity.
        redView = LayoutInflater.from(this).inflate(R.layout.butler_tenement_red_icon, null);
        redView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The format arguments are, in order: the activity id from the last load, the
                // company code, the token, the default community id and the default room id.
                String redPacketUrl = String.format(UrlConstants.getRedPacketUrl, rechargeActivityId, Constants.companyCode, PreferenceUtils.getToken(),
                        PreferenceUtils.getPrefString(AppUtils.context, "defCommunityId", ""), PreferenceUtils.getPrefString(AppUtils.context, "defRoomId", ""));
                bundle.putString("title", getString(R.string.payment_redpackage_rule));
                bundle.putString("url", StringUtils.getProtocolUrl(mContext, redPacketUrl, null));
                ArouterUtils.startActivity("/uama_common/UnifiedWebActivity", bundle);
                LotuseeAndUmengUtils.onEvent(TenementYearActivity.this, "Property_GiveRedPacketClick");
            }
        });
        frameLayout = mBigTitleContainer.getBottomRightContainer();
        // Clearing the container first leaves the red icon as its only child.
        frameLayout.removeAllViews();
        frameLayout.addView(redView);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(linearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        yearPaymentBeanList = new ArrayList<>();
        recycleCommonAdapter = new RecycleCommonAdapter<PaymentBean.DataBean.YearPaymentBean>(this,
                yearPaymentBeanList, R.layout.butler_tenement_year_item) {
            @Override
            public void convert(RecycleCommonViewHolder helper, final PaymentBean.DataBean.YearPaymentBean item, final int position) {
                final TextView tx_payItem = (TextView) helper.getView(R.id.tx_payItem);
                final TextView tx_year = (TextView) helper.getView(R.id.tx_year);
                TextView tx_detail = (TextView) helper.getView(R.id.tx_detail);
                final ImageView img_check = (ImageView) helper.getView(R.id.img_check);
                final TextView tx_payPrice = (TextView) helper.getView(R.id.tx_payPrice);
                final LinearLayout linear_total = (LinearLayout) helper.getView(R.id.linear_total);
                RelativeLayout rela_detail = (RelativeLayout) helper.getView(R.id.rela_detail);
                LinearLayout linear_payItem = (LinearLayout) helper.getView(R.id.linear_payItem);
                //判断是否需要缴费
                if (item.getNeedPayNum() == 0) {
                    //不需要选择
                    tx_detail.setVisibility(View.GONE);//查看明细
                    img_check.setVisibility(View.GONE);//选择的按钮
                    tx_year.setTextColor(ContextCompat.getColor(TenementYearActivity.this, R.color.common_color_font_gray));//年份的文字
                    tx_payItem.setTextColor(ContextCompat.getColor(TenementYearActivity.this, R.color.common_color_font_gray));//费用名目
                    linear_payItem.setClickable(false);
                    rela_detail.setClickable(false);
                } else {
                    //需要选择
                    tx_detail.setVisibility(View.VISIBLE);
                    img_check.setVisibility(View.VISIBLE);
                    tx_year.setTextColor(ContextCompat.getColor(TenementYearActivity.this, R.color.common_color_font_black));
                    tx_payItem.setTextColor(ContextCompat.getColor(TenementYearActivity.this, R.color.common_color_font_black));
                    rela_detail.setClickable(true);
                    linear_payItem.setClickable(true);
                }

                // The current year is read again on every bind, so the labels follow the device
                // clock.
                int mYear = Calendar.getInstance().get(Calendar.YEAR);

                // The item year minus the current year picks the label: one less than the current
                // year gives -1 (last year), the same year gives 0 (this year), one more gives 1
                // (next year), and any other gap gives the plain number with a year suffix.
                switch (item.getYear() - mYear) {
                    case -1:
                        //年份在前一年
                        item.setYearTitle(String.format(getString(R.string.butler_tenement_yesteryear), item.getYear()));
                        break;
                    case 0:
                        //当前年份
                        item.setYearTitle(String.format(getString(R.string.butler_tenement_now_year), item.getYear()));
                        break;
                    case 1:
                        //年份在后一年
                        item.setYearTitle(String.format(getString(R.string.butler_tenement_next_year), item.getYear()));
                        break;
                    default:
                        item.setYearTitle(item.getYear() + getString(R.string.butler_tenement_year));
                        break;
                }
                // The title is stored on the item because clickItem passes it to the month screen
                // as that screen's title.
                tx_year.setText(item.getYearTitle());

                // When selected, the row shows the needed count next to the prepared count, which
                // can be smaller after a partial month selection, along with the prepared price.
                if (item.isChoose()) {
                    tx_payItem.setText(String.format(getString(R.string.butler_tenement_need_has), item.getNeedPayNum(), item.getPreparePayNum()));//费用名目条数
                    linear_total.setVisibility(View.VISIBLE);
                    tx_payPrice.setText(ProductUtils.getPriceStyle(String.valueOf(item.getPreparePay())));
                    img_check.setImageResource(R.mipmap.checked_icon);
                } else {
                    linear_total.setVisibility(View.GONE);
                    img_check.setImageResource(R.mipmap.unchecked_icon);
                    if (item.getNeedPayNum() == 0) {
                        tx_payItem.setText(R.string.butler_tenement_has_pay_over);
                    } else {
                        tx_payItem.setText(String.format(getString(R.string.butler_tenement_need_pay_split), item.getNeedPayNum()));//费用名目条数

                    }
                }
                // The detail area and the row share this listener, which records the position
                // before clickItem so the month-screen result lands on the right item.
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Tool.isFastDoubleClick()) {
                            return;
                        }
                        clickPosi = position;
                        clickItem(item);
                    }
                };
                //点击查看明细
                rela_detail.setOnClickListener(onClickListener);
                //点击某一行
                linear_payItem.setOnClickListener(onClickListener);
                //点击对勾按钮
                img_check.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Tool.isFastDoubleClick()) {
                            return;
                        }
                        // Tapping toggles the item. Deselecting removes its prepared count and
                        // price from the totals, so a year with 1 of 3 bills chosen at 100 lowers
                        // chooseNum by 1 and addPrice by 100. Selecting takes the whole year's
                        // needPayNum and needpayMoney.
                        if (item.isChoose()) {
                            //加入已经点击，置为取消
                            item.setChoose(false);
                            //减去取消的个数和钱数
                            chooseNum = chooseNum - item.getPreparePayNum();
                            addPrice = MathUtils.SubtractTwoValue(addPrice, item.getPreparePay());
                            item.setPreparePay(0);
                            item.setPreparePayNum(0);
                        } else {
                            //没有点击的，置为点击
                            item.setChoose(true);
                            //准备支付
                            item.setPreparePay(item.getNeedpayMoney());
                            //准备支付几个服务
                            item.setPreparePayNum(item.getNeedPayNum());
                            chooseNum = chooseNum + item.getPreparePayNum();
                            addPrice = MathUtils.AddTwoValue(addPrice, item.getPreparePay());
                        }
                        //选择的类型
                        item.setChooseType(0);
                        if (item.getMonthList() != null) {
                            item.getMonthList().clear();
                        }

                        // Redraws the footer and rebinds every row, so this checkbox shows the new
                        // state.
                        setCheckAll();
                    }
                });
            }
        };
        recyclerView.setAdapter(recycleCommonAdapter);
        // A pull-to-refresh passes true so no progress dialog is stacked on the swipe spinner.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData(true);
            }
        });
        // The first load shows the progress dialog.
        getData(false);
    }

    /**
     * On success the list contents, totals and selection are all replaced, so any earlier
     * selection is dropped. onError does nothing of its own, and onEnd hides the dialog and the
     * spinner after both outcomes.
     */
    private void getData(final boolean isRefresh) {
        if (!isRefresh) {
            ProgressDialogUtils.showProgress(this);
        }
        if (tenementService == null) {
            tenementService = RetrofitManager.createService(TenementService.class);
        }
        AdvancedRetrofitHelper.enqueue(this, tenementService.getPaymentInfo(),
                new SimpleRetrofitCallback<PaymentBean>() {
                    @Override
                    public void onSuccess(Call<PaymentBean> call, PaymentBean response) {
                        paymentBean = response;
                        // When the response or its data is null, only a toast is shown and the
                        // current list and totals stay as they were.
                        if (paymentBean != null && paymentBean.getData() != null) {
                            relative_layout.setVisibility(View.VISIBLE);
                            yearPaymentBeanList.clear();
                            if (paymentBean.getData().getYearPayment() != null && paymentBean.getData().getYearPayment().size() > 0) {
                                yearPaymentBeanList.addAll(paymentBean.getData().getYearPayment());
                                // This branch notifies the adapter only when the list is
                                // non-empty, but setCheckAll below notifies in both cases, so an
                                // emptied list is redrawn too.
                                recycleCommonAdapter.notifyDataSetChanged();
                                no_data_layout.setVisibility(View.GONE);
                            } else {
                                no_data_layout.setVisibility(View.VISIBLE);
                            }
                            // The totals are summed over every year, including fully paid ones, so
                            // select-all can compare chooseNum directly with allNum.
                            allPrice = 0;
                            allNum = 0;
                            int len = yearPaymentBeanList.size();
                            for (int i = 0; i < len; i++) {
                                allPrice += yearPaymentBeanList.get(i).getNeedpayMoney();
                                allNum += yearPaymentBeanList.get(i).getNeedPayNum();
                            }
                            // The running totals restart at zero so they agree with a freshly
                            // loaded list.
                            chooseNum = 0;
                            addPrice = 0;
                            setCheckAll();
                            txAddress.setText("" + paymentBean.getData().getRoomDetail());
                            // The red-packet icon appears only when the response reports an active
                            // activity.
                            int visib = !paymentBean.getData().isHasActivity() ? View.GONE : View.VISIBLE;
                            frameLayout.setVisibility(visib);
                            rechargeActivityId = paymentBean.getData().getRechargeActivityId();

                        } else {
                            ToastUtil.show(mContext, R.string.butler_tenement_net_error);
                        }
                    }

                    @Override
                    public void onError(Call<PaymentBean> call, String errCode, String errMsg) {
                    }

                    @Override
                    public void onEnd(Call<PaymentBean> call) {
                        ProgressDialogUtils.cancelProgress();
                        swipeRefresh.setRefreshing(false);
                    }
                });
    }

    /**
     * Nothing happens for a fully paid year. With chooseType 0 the needed count for the type is
     * reset to the year's full needPayNum; otherwise the value from the last month-screen result
     * is kept. The month list is attached only when it is non-empty, so the month screen can
     * restore a partial selection.
     */
    private void clickItem(PaymentBean.DataBean.YearPaymentBean item) {
        if (item.getNeedPayNum() == 0) {
            return;
        }
        Intent intent = new Intent(this, TenementMonthActivity.class);
        intent.putExtra("title", item.getYearTitle());
        intent.putExtra("year", item.getYear());
        if(item.getChooseType() == 0){
            item.setTypeNeedPayNum(item.getNeedPayNum());
        }
        intent.putExtra("typeNeedPayNum", item.getTypeNeedPayNum());
        intent.putExtra("addPrice", item.getPreparePay());
        intent.putExtra("chooseNum", item.getPreparePayNum());
        if (item.getMonthList() != null && item.getMonthList().size() != 0) {
            intent.putExtra("monthList", (Serializable) item.getMonthList());
        }
        intent.putExtra("typePsi", item.getChooseType());
        // Request code 101 is handled in onActivityResult.
        startActivityForResult(intent, 101);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.butler_tenement_year_list_activity;
    }

    /**
     * Reads subjectName and falls back to the default title when it is null or empty; the result
     * is cached in activityTitle for initialized.
     */
    @Override
    public String getBigTitle() {
        activityTitle = getIntent().getStringExtra("subjectName");
        activityTitle = TextUtils.isEmpty(activityTitle) ? getString(R.string.butler_tenement_title) : activityTitle;
        return activityTitle;
    }

    /**
     * Select-all toggles. When chooseNum equals allNum everything is cleared; otherwise everything
     * is selected and the totals are set to allPrice and allNum. For example, with allNum 5 and
     * chooseNum 2, a tap selects all and sets chooseNum to 5.
     */
    @OnClick({R.id.img_check, R.id.tx_goPay})
    public void onClick(View view) {
        if (Tool.isFastDoubleClick()) {
            return;
        }
        if (view.getId() == R.id.img_check) {
            //全选
            if (chooseNum == allNum) {
                chooseNum = 0;
                addPrice = 0;
                setChooseDo(false);
            } else {
                chooseNum = allNum;
                addPrice = allPrice;
                setChooseDo(true);
            }
            setCheckAll();
        } else if (view.getId() == R.id.tx_goPay) {
            //去支付
            if (chooseNum == 0) {
                return;
            }
            goPay();
        }
    }

    /**
     * Redraws the footer from chooseNum and addPrice and rebinds the list. The header check lights
     * only when every bill is chosen and there is at least one, and the pay button is grey and
     * unclickable at zero.
     */
    private void setCheckAll() {
        txChooseChild.setText(String.format(getString(R.string.butler_tenement_has_choose_split), chooseNum));//已选条数
        txNeedPay.setText(ProductUtils.getPriceStyle(String.valueOf(addPrice)));//需要支付多少钱
        recycleCommonAdapter.notifyDataSetChanged();
        //全部选中时勾选全选按钮
        if (chooseNum == allNum && chooseNum != 0) {
            imgCheck.setImageResource(R.mipmap.checked_icon);
        } else {
            imgCheck.setImageResource(R.mipmap.unchecked_icon);
        }
        //根据选择次数，置位去支付的状态
        if (chooseNum == 0) {
            txGoPay.setBackgroundColor(Color.parseColor("#d8d8d8"));
            txGoPay.setClickable(false);
        } else {
            txGoPay.setBackgroundColor(ContextCompat.getColor(this, R.color.common_color_money));
            txGoPay.setClickable(true);
        }
    }

    /**
     * Updates only the per-item flags and prepared values, including those of fully paid years;
     * the caller sets chooseNum and addPrice itself.
     */
    private void setChooseDo(boolean isChoose) {
        int len = yearPaymentBeanList.size();
        for (int i = 0; i < len; i++) {
            PaymentBean.DataBean.YearPaymentBean yearPaymentBean = yearPaymentBeanList.get(i);
            yearPaymentBean.setChoose(isChoose);
            if (isChoose) {
                //准备支付
                yearPaymentBean.setPreparePay(yearPaymentBean.getNeedpayMoney());
                //准备支付几个服务
                yearPaymentBean.setPreparePayNum(yearPaymentBean.getNeedPayNum());
            } else {
                yearPaymentBean.setPreparePay(0);
                yearPaymentBean.setPreparePayNum(0);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back presses or cancels on the month or pay screen change nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 101:
                if (data != null) {
                    List<TenementMonthBean.DataBean> monthList = (List<TenementMonthBean.DataBean>) data.getSerializableExtra("monthList");
                    //选择多少条明细
                    int num = data.getIntExtra("num", 0);
                    //选择钱数
                    double money = data.getDoubleExtra("money", 0);
                    //选择类型
                    int choosePsi = data.getIntExtra("typePsi", 0);
                    //选择类型中需要交费的数量
                    int typeNeedPayNum = data.getIntExtra("typeNeedPayNum", 0);
                    // The result is applied only when a month list came back.
                    if (yearPaymentBeanList != null && monthList != null) {
                        PaymentBean.DataBean.YearPaymentBean yearPaymentBean = yearPaymentBeanList.get(clickPosi);
                        if (yearPaymentBean.getMonthList() != null) {
                            yearPaymentBean.getMonthList().clear();
                        }
                        yearPaymentBean.setMonthList(monthList);
                        if (num > 0) {
                            yearPaymentBean.setChoose(true);
                        } else {
                            yearPaymentBean.setChoose(false);
                        }
                        // The item's old prepared values are swapped for the returned ones. With
                        // chooseNum 5, an item that had 2 and a result of 3, chooseNum becomes 5 -
                        // 2 + 3 = 6; addPrice changes the same way using money.
                        chooseNum = chooseNum - yearPaymentBean.getPreparePayNum() + num;
                        addPrice = MathUtils.AddTwoValue(MathUtils.SubtractTwoValue(addPrice, yearPaymentBean.getPreparePay()), money);
                        yearPaymentBeanList.get(clickPosi).setPreparePayNum(num);
                        yearPaymentBeanList.get(clickPosi).setPreparePay(money);
                        // Storing the type and its needed count lets the next clickItem reopen the
                        // month screen in the same state.
                        yearPaymentBeanList.get(clickPosi).setChooseType(choosePsi);
                        yearPaymentBeanList.get(clickPosi).setTypeNeedPayNum(typeNeedPayNum);

                        setCheckAll();
                    }
                }
                break;
            case 102:
                // The pay screen returned OK, so the list is reloaded with the swipe spinner shown
                // instead of the dialog.
                swipeRefresh.setRefreshing(true);
                getData(true);
                break;
            default:
                break;
        }
    }

    /**
     * For each item with something prepared, a whole-year choice (prepared count equals needed
     * count) adds the year number to yearList. A partial choice adds the ids of every chosen bill
     * in its month list to idList. Partial counts come only from the month-screen result, which
     * also stores that month list.
     */
    private void goPay() {
        List<String> idList = new ArrayList<>();
        List<String> yearList = new ArrayList<>();
        int len = yearPaymentBeanList.size();
        for (int i = 0; i < len; i++) {
            PaymentBean.DataBean.YearPaymentBean yearPaymentBean = yearPaymentBeanList.get(i);
            if (yearPaymentBean.getPreparePayNum() > 0) {
                if (yearPaymentBean.getPreparePayNum() == yearPaymentBean.getNeedPayNum()) {
                    yearList.add("" + yearPaymentBean.getYear());
                } else {
                    List<TenementMonthBean.DataBean> monthBeanList = yearPaymentBean.getMonthList();
                    int lenJ = monthBeanList.size();
                    for (int j = 0; j < lenJ; j++) {
                        TenementMonthBean.DataBean monthBean = monthBeanList.get(j);
                        List<TenementMonthBean.DataBean.BillDetailList> billMonthListBeen = monthBean.getBillMonthList();
                        int lenZ = billMonthListBeen.size();
                        for (int z = 0; z < lenZ; z++) {
                            if (billMonthListBeen.get(z).isChoose()) {
                                idList.addAll(billMonthListBeen.get(z).getIdList());
                            }
                        }
                    }
                }
            }
        }
        // The ids are joined with commas, so ["12","15"] becomes "12,15"; an empty list gives an
        // empty string and the key is left out below.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < idList.size(); i++) {
            if (i != 0) {
                stringBuilder.append(",");
            }
            stringBuilder.append(idList.get(i));
        }
        String ids = stringBuilder.toString();
        StringBuilder stringBuilderM = new StringBuilder();
        for (int i = 0; i < yearList.size(); i++) {
            if (i != 0) {
                stringBuilderM.append(",");
            }
            stringBuilderM.append(yearList.get(i));
        }
        String years = stringBuilderM.toString();
        ProgressDialogUtils.showProgress(this);
        Map<String, String> parems = new HashMap<>();
        parems.put("subCommunityId", subId);
        // The running total goes through the two-decimal formatter, so 300.5 is sent as "300.50".
        parems.put("totalPrice", decimalFormat.format(addPrice));
        if (!TextUtils.isEmpty(ids)) {
            parems.put("idList", ids);
        }
        if (!TextUtils.isEmpty(years)) {
            parems.put("yearList", years);
        }
        if (!TextUtils.isEmpty(rechargeActivityId)) {
            parems.put("rechargeActivityId", rechargeActivityId);
        }
        if (tenementService == null) {
            tenementService = RetrofitManager.createService(TenementService.class);
        }
        // On success the order data is serialized to JSON and handed to the pay screen under
        // request code 102. A null response or null data only closes the dialog in onEnd.
        AdvancedRetrofitHelper.enqueue(this, tenementService.commitTenementOrder(parems),
                new SimpleRetrofitCallback<TenementPayOrderBean>() {
                    @Override
                    public void onSuccess(Call<TenementPayOrderBean> call, TenementPayOrderBean response) {
                        if (response != null && response.getData() != null) {
                            String jsonStr = new Gson().toJson(response.getData());
                            ArouterUtils.startActivityForResult("/uama_main/TenementPayActivity",
                                    "jsonBean", jsonStr, TenementYearActivity.this, 102);
                        }
                    }

                    @Override
                    public void onError(Call<TenementPayOrderBean> call, String errCode, String errMsg) {
                    }

                    @Override
                    public void onEnd(Call<TenementPayOrderBean> call) {
                        ProgressDialogUtils.cancelProgress();
                        swipeRefresh.setRefreshing(false);
                    }
                });

    }
}
