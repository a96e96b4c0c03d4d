/*
 * Shows the detail screen for one bill, identified by the "billId" intent extra. initialized()
 * sets the title, reads that id and calls requestData(), which fetches a MyBillDetailInfo through
 * a Retrofit service; on success the response is kept in the info field and updateUI() renders it.
 * updateUI() first fills the fields every bill shares, then branches on type and specialType to
 * show or hide layout sections and hand off to helpers that build multi-line text or attach list
 * adapters. Views are toggled but never reset, so each branch changes only the visibility it needs
 * on top of what the layout and earlier steps left.
 */
package com.braberel.activity.wealth;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.loopj.android.http.RequestParams;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.activity.business.adapter.PaymentOrderAdapter;
import com.braberel.adapter.commonAdapter.ListCommonAdapter;
import com.braberel.adapter.commonAdapter.ListCommonViewHolder;
import com.braberel.domain.MyBillDetailInfo;
import com.braberel.domain.ParkingBillDetailInfo;
import com.braberel.domain.SCBillReservationOrderItem;
import com.braberel.domain.TenementMonthBean;
import com.braberel.net.service.ServiceService;
import com.braberel.utils.OrderUtils;
import com.braberel.utils.StringUtils;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.Utils;
import com.belvabex.common.entity.BillEntity;
import com.belvabex.common.entity.HouseEntity;
import com.belvabex.common.entity.SubjectEntity;
import com.belvabex.common.utils.ListUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.MyListView;
import com.belvabex.mine.party.service.PartyDuesUtils;

import java.util.LinkedList;
import java.util.List;

import retrofit2.Call;

public class MyBillDetailActivity extends BaseActivity{

    @BindView(R.id.head_info)
    ImageView headInfo;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_money_change_item)
    TextView tvMoneyChangeItem;
    @BindView(R.id.tv_comany_name)
    TextView tvComanyName;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_come_from)
    TextView tvComeFrom;
    @BindView(R.id.tv_mybill_no)
    TextView tvMybillNo;
    @BindView(R.id.tv_server_name)
    TextView tvServerName;
    @BindView(R.id.tv_money_change)
    TextView tvMoneyChange;
    @BindView(R.id.tv_detail_title)
    TextView tvDetailTitle;
    @BindView(R.id.tv_topic_title)
    TextView tvTopicTitle;
    @BindView(R.id.tv_remain_money)
    TextView tvRemainMoney;
    @BindView(R.id.tv_reward_money)
    TextView tvRewardMoney;
    @BindView(R.id.tv_reback_reason)
    TextView tvRebackReason;
    @BindView(R.id.tv_invate_job_no)
    TextView tvInvateJobNo;
    @BindView(R.id.tv_accept_name)
    TextView tvAcceptName;
    @BindView(R.id.tv_invate_job_type)
    TextView tvInvateJobType;
    @BindView(R.id.tv_goods_detail)
    TextView tvGoodsDetail;
    @BindView(R.id.tv_meeting_detail)
    TextView tvMeetingDetail;
    @BindView(R.id.iv_line_reback)
    ImageView ivLineReback;
    @BindView(R.id.iv_line_content)
    ImageView ivLineContent;
    @BindView(R.id.layout_reward_title)
    LinearLayout layoutRewardTitle;
    @BindView(R.id.layout_order_detail)
    LinearLayout layoutOrderDetail;
    @BindView(R.id.layout_goods_detail)
    LinearLayout layoutGoodsDetail;
    @BindView(R.id.layout_reward_money)
    LinearLayout layoutRewardMoney;
    @BindView(R.id.layout_invate_job_detail)
    LinearLayout layoutInvateJobDetail;
    @BindView(R.id.layout_reback_reason)
    LinearLayout layoutRebackReason;
    @BindView(R.id.layout_remain_money)
    LinearLayout layoutRemainMoney;
    @BindView(R.id.tv_server_title)
    TextView tvServerTitle;
    @BindView(R.id.tv_server_layout)
    LinearLayout mServerLayout;
    @BindView(R.id.tx_say)
    TextView tx_say;
    @BindView(R.id.tx_good_name)
    TextView tx_good_name;
    @BindView(R.id.img_icon)
    ImageView img_icon;
    @BindView(R.id.layout_tenement_detail)
    LinearLayout layoutTenementDetail;
    @BindView(R.id.tv_left_detail)
    TextView tvLeftDetail;

    @BindView(R.id.tv_tenement_num)
    TextView tv_tenement_num;
    @BindView(R.id.mLstTenement)
    MyListView mLstTenement;


    @BindView(R.id.linear_pre)
    LinearLayout linear_pre;
    @BindView(R.id.tv_tenement_pre_account)
    TextView tv_tenement_pre_account;
    @BindView(R.id.tv_tenement_org)
    TextView tv_tenement_org;
    @BindView(R.id.tv_tenement_project)
    TextView tv_tenement_project;
    @BindView(R.id.tv_tenement_subject)
    TextView tv_tenement_subject;

    @BindView(R.id.ler_save)
    LinearLayout lerSave;
    @BindView(R.id.head_right_tv)
    TextView headRightTv;
    /**
     * These four header views come from the base module's R class rather than this module's; the
     * layout returned by getLayoutId must still contain these ids for binding to succeed.
     */
    @BindView(com.belvabex.base.R.id.head_left_tv)
    TextView headLeftTv;
    @BindView(com.belvabex.base.R.id.iv_back)
    ImageView ivBack;
    @BindView(com.belvabex.base.R.id.ler_back)
    LinearLayout lerBack;
    @BindView(com.belvabex.base.R.id.title_text)
    TextView titleText;

    /**
     * Detail returned by the last successful request; the tenement, payment and pre-payment
     * helpers read this field directly, while the product, reservation and parking helpers take
     * their data as a parameter.
     */
    MyBillDetailInfo info;
    /**
     * Taken from the "billId" intent extra in initialized(); if the extra is missing this stays
     * null and is still passed to the request.
     */
    String billId;
    /**
     * Created lazily on the first requestData() call and reused by later calls.
     */
    private ServiceService homeService;
    @Override
    protected int getLayoutId() {
        // The layout must hold every view id bound above, because updateUI touches any of them
        // depending on the bill type.
        return R.layout.my_bill_detail_layout;
    }

    /**
     * Left empty; all view content is set in updateUI once the bill data has arrived.
     */
    @Override
    protected void setupViews() {

    }




    @Override
    protected void initialized() {
        StyleUtil.customStyleWithLeft(this,getString(R.string.butler_tenement_bill_detail));
        // Must be read before requestData(), which sends this id to the service.
        billId = getIntent().getStringExtra("billId");
        requestData();
    }
    /**
     * Loads the bill detail asynchronously and renders it; calling it again re-renders over the
     * current views without resetting them.
     */
    public void requestData() {
        RequestParams params = new RequestParams();
        addCommonParams(params);
        params.put("billId", billId);
        // The progress dialog is shown here and cancelled only in onEnd below, so it is dismissed
        // when the call ends, even if info turns out null and nothing is rendered.
        ProgressDialogUtils.showProgress(this);
        if (homeService == null) {
            homeService = RetrofitManager.createService(ServiceService.class);
        }
        AdvancedRetrofitHelper.enqueue(
                this,
                homeService.getMyBillDetail(billId),
                new SimpleRetrofitCallback<SimpleResp<MyBillDetailInfo>>() {

                    @Override
                    public void onSuccess(Call<SimpleResp<MyBillDetailInfo>> call, SimpleResp<MyBillDetailInfo> resp) {
                        super.onSuccess(call, resp);
                        // A null payload leaves the screen showing only the layout defaults and
                        // the title.
                        info = resp.getData();
                        if (info != null) {
                            updateUI();
                        }
                    }

                    @Override
                    public void onEnd(Call<SimpleResp<MyBillDetailInfo>> call) {
                        super.onEnd(call);
                        ProgressDialogUtils.cancelProgress();
                    }
                });
    }

    /**
     * Fills the header fields shared by all bill types, then picks the detail section by type and
     * specialType; an unmatched specialType leaves only these shared fields set.
     */
    private void updateUI() {
        // tvType is written here first; some refund branches below overwrite it afterwards, so
        // this line must stay before the branching.
        tvType.setText(Utils.getBillType(info.getType(), info.getSpecialType()));
        // The tenement and payment helpers write tvDate again with the same value.
        tvDate.setText(info.getIntime());
        tvMoneyChange.setText(info.getMoneyChange());
        tvRemainMoney.setText("¥" + info.getMoney());
        tx_good_name.setText(info.getBillTitle());
        img_icon.setImageResource(Utils.getResIdByType(info.getType(),info.getSpecialType()));
        tx_say.setText(Utils.getShowSuccessName(info.getType()));
        tvComeFrom.setText(OrderUtils.getBillPayStyle(info.getAccountType(),info.getMoneyType(), info.getType(), info.getSpecialType()));
        // Types 1 and 5 take the same path: a payment-source label and no order section.
        if (info.getType() == 1 || info.getType() == 5) {
            tvMoneyChangeItem.setText(R.string.payment_source);
            layoutOrderDetail.setVisibility(View.GONE);
        } else if (info.getType() == 2) {//支出
            tvMoneyChangeItem.setText(R.string.payStyle);
            // For expenses, specialType 24, 65 and 66 each hand off to a helper that swaps the
            // order section for the tenement section.
            if (info.getSpecialType() == 24) {
                setTenementDetail();
            } else if ( info.getSpecialType() == 65) {
                setPaymentDetail();
            } else if (info.getSpecialType() == 66) {
                setPrePaymentDetail();
            } else if (info.getSpecialType() == 21) {//商品订单
                layoutRewardTitle.setVisibility(View.GONE);
                layoutOrderDetail.setVisibility(View.VISIBLE);
                tvMybillNo.setText(info.getOrderNo());
                tvServerName.setText(info.getStoreName());
                // Product lines are filled from the same productList used by specialTypes 23, 31
                // and 61.
                setProductDetail(info);
            } else if (info.getSpecialType() == 22) {//悬赏 -- 进行中
                layoutOrderDetail.setVisibility(View.VISIBLE);
                layoutRewardMoney.setVisibility(View.VISIBLE);
                layoutGoodsDetail.setVisibility(View.GONE);
                layoutRewardTitle.setVisibility(View.VISIBLE);
                tvTopicTitle.setText(info.getRewardTitle());
                tvRewardMoney.setText("¥" + info.getRewardMoney());

            } else if (info.getSpecialType() == 23) {//车位 /车位月租
                layoutRewardTitle.setVisibility(View.GONE);
                layoutOrderDetail.setVisibility(View.VISIBLE);
                tvMybillNo.setText(info.getOrderNo());
                // Same layout as a goods order, but the server row shows subName under the
                // car_port_number label.
                tvServerName.setText(info.getSubName());
                tvServerTitle.setText(R.string.car_port_number);
                tvDetailTitle.setText(R.string.my_bill_order_detail);
                setProductDetail(info);
            } else if (info.getSpecialType() == 26) {//活动报名
                layoutOrderDetail.setVisibility(View.VISIBLE);
                layoutRewardMoney.setVisibility(View.GONE);
                layoutRewardTitle.setVisibility(View.GONE);
                tvMybillNo.setText(info.getOrderNo());
                tvServerTitle.setText(R.string.activity_apply_qr_name);
                tvDetailTitle.setText(R.string.my_bill_apply_detail);
                tvServerName.setText(info.getActivityName());
                // The goods line is joinMoney, then the my_bill_rewad_unit string, then
                // applyUserCount; for example 20, the unit and 3 are concatenated without spaces.
                tvGoodsDetail.setText(info.getJoinMoney() + getString(R.string.my_bill_rewad_unit) + info.getApplyUserCount());
            } else if (info.getSpecialType() == 27) {//活动预订
                layoutRewardTitle.setVisibility(View.GONE);
                layoutOrderDetail.setVisibility(View.VISIBLE);
                tvServerTitle.setText(R.string.my_bill_server_name);
                tvServerName.setText(info.getSubName());
                tvMybillNo.setText(info.getOrderNo());
                setReservationDetail(info);
            } else if (info.getSpecialType() == 67) { //党费缴纳
                layoutRewardTitle.setVisibility(View.GONE);
                // The server row is hidden for this type, so only the order number and the
                // month/amount line are shown.
                mServerLayout.setVisibility(View.GONE);
                layoutOrderDetail.setVisibility(View.VISIBLE);
                tvMybillNo.setText(info.getOrderNo());
                // The goods line is filled only when both payMonth and orderMoneyReal are
                // non-empty; otherwise it keeps whatever the layout holds.
                if (!TextUtils.isEmpty(info.getPayMonth()) && !TextUtils.isEmpty(info.getOrderMoneyReal())) {
                    tvGoodsDetail.setText(PartyDuesUtils.Companion.getDateStr(info.getPayMonth())
                            + " " + info.getOrderMoneyReal() + "   X1");
                }

            } else if (info.getSpecialType() == 28) {
                layoutRewardTitle.setVisibility(View.GONE);
                layoutOrderDetail.setVisibility(View.VISIBLE);
                tvServerTitle.setText(R.string.my_bill_server_name);
                tvServerName.setText(info.getSubName());
                // The order number and the parking lines both come from the nested parking detail;
                // if it is null, only the server name is set and the order number stays unset.
                if (info.getCarParkApplicationDetailV() != null) {
                    tvMybillNo.setText(info.getCarParkApplicationDetailV().getSerialNumber());
                    setParkingDetail(info.getCarParkApplicationDetailV());
                }
            } else if (info.getSpecialType() == 29) {//招聘
                layoutInvateJobDetail.setVisibility(View.VISIBLE);
                // Recruitment bills use their own section and hide the order section entirely.
                layoutOrderDetail.setVisibility(View.GONE);
                tvInvateJobNo.setText(info.getOrderNo());
                tvInvateJobType.setText(R.string.community_recruitment);
                tvComanyName.setText(info.getOrgName());
                tvAcceptName.setText(info.getUserName());
            }
        } else if (info.getType() == 3) {//退款
            // For refunds the order section is made visible before branching; specialTypes 34, 65
            // and 66 then call helpers that may hide it again, so this line has to come first.
            layoutOrderDetail.setVisibility(View.VISIBLE);
            tvMoneyChangeItem.setText(R.string.payment_source);
            if (info.getSpecialType() == 31) {
                tvRebackReason.setText(info.getReturnBackReason());
                layoutRebackReason.setVisibility(View.VISIBLE);
                ivLineReback.setVisibility(View.VISIBLE);
                tvMybillNo.setText(info.getOrderNo());
                tvServerName.setText(info.getStoreName());
                setProductDetail(info);
            } else if (info.getSpecialType() == 32) {//悬赏--- 已取消
                tvRebackReason.setText(info.getReturnBackReason());
                layoutRewardTitle.setVisibility(View.VISIBLE);
                layoutRewardMoney.setVisibility(View.VISIBLE);
                layoutRebackReason.setVisibility(View.VISIBLE);
                ivLineReback.setVisibility(View.VISIBLE);
                layoutGoodsDetail.setVisibility(View.GONE);
                tvTopicTitle.setText(info.getRewardTitle());
                tvRewardMoney.setText("￥" + info.getRewardMoney());
            } else if (info.getSpecialType() == 34) {
                layoutRebackReason.setVisibility(View.VISIBLE);
                ivLineReback.setVisibility(View.VISIBLE);
                tvRebackReason.setText(info.getReturnBackReason());
                // Overrides the bill-type text written at the top of updateUI.
                tvType.setText(R.string.tab_bill_rebate);
                // setTenementDetail hides the order section that was made visible above.
                setTenementDetail();
            } else if (info.getSpecialType() == 37) {//活动预订
                layoutRewardTitle.setVisibility(View.GONE);
                layoutOrderDetail.setVisibility(View.VISIBLE);
                tvServerTitle.setText(R.string.my_bill_server_name);
                tvServerName.setText(info.getSubName());
                tvMybillNo.setText(info.getOrderNo());
                setReservationDetail(info);
            } else if (info.getSpecialType() == 65) {
                layoutRebackReason.setVisibility(View.VISIBLE);
                ivLineReback.setVisibility(View.VISIBLE);
                tvRebackReason.setText(info.getReturnBackReason());
                tvType.setText(R.string.tab_bill_rebate);
                // setPaymentDetail returns early when chargeOrderDetailV is null, in which case
                // the order section made visible above stays visible with no order fields filled.
                setPaymentDetail();
            } else if (info.getSpecialType() == 66) {
                layoutRebackReason.setVisibility(View.VISIBLE);
                ivLineReback.setVisibility(View.VISIBLE);
                tvRebackReason.setText(info.getReturnBackReason());
                tvType.setText(R.string.tab_bill_rebate);
                // Likewise, a null chargeAccountDetailGetV leaves the order section visible and
                // the pre-payment block hidden.
                setPrePaymentDetail();
            } else if (info.getSpecialType() == 36) {//活动报名
                tvRebackReason.setText(info.getReturnBackReason());
                layoutRebackReason.setVisibility(View.VISIBLE);
                ivLineReback.setVisibility(View.VISIBLE);
                layoutOrderDetail.setVisibility(View.VISIBLE);
                layoutRewardMoney.setVisibility(View.GONE);
                layoutRewardTitle.setVisibility(View.GONE);
                tvMybillNo.setText(info.getOrderNo());
                tvServerTitle.setText(R.string.activity_apply_qr_name);
                tvDetailTitle.setText(R.string.my_bill_apply_detail);
                tvServerName.setText(info.getActivityName());
                tvGoodsDetail.setText(info.getJoinMoney() + getString(R.string.my_bill_rewad_unit) + info.getApplyUserCount());
            }
        } else if (info.getType() == 4) {//悬赏兑现
            layoutOrderDetail.setVisibility(View.VISIBLE);
            layoutGoodsDetail.setVisibility(View.GONE);
            layoutRewardTitle.setVisibility(View.VISIBLE);
            tvTopicTitle.setText(info.getRewardTitle());
        } else if (info.getType() == 6) {//积分
            // Points bills mirror the expense layouts: 61 follows the parking-space goods layout,
            // 62 the reward layout, 63 the activity sign-up layout and 64 the recruitment layout.
            if (info.getSpecialType() == 61) {
                layoutRewardTitle.setVisibility(View.GONE);
                layoutOrderDetail.setVisibility(View.VISIBLE);
                tvMybillNo.setText(info.getOrderNo());
                tvServerName.setText(info.getSubName());
                tvServerTitle.setText(R.string.car_port_number);
                setProductDetail(info);
            } else if (info.getSpecialType() == 62) {//悬赏
                layoutOrderDetail.setVisibility(View.VISIBLE);
                layoutGoodsDetail.setVisibility(View.GONE);
                layoutRewardTitle.setVisibility(View.VISIBLE);
                tvTopicTitle.setText(info.getRewardTitle());
            } else if (info.getSpecialType() == 63) {//活动报名
                layoutOrderDetail.setVisibility(View.VISIBLE);
                layoutRewardMoney.setVisibility(View.GONE);
                layoutRewardTitle.setVisibility(View.GONE);
                tvMybillNo.setText(info.getOrderNo());
                tvServerTitle.setText(R.string.activity_apply_qr_name);
                tvDetailTitle.setText(R.string.my_bill_apply_detail);
                tvServerName.setText(info.getActivityName());
                tvGoodsDetail.setText(info.getJoinMoney() + getString(R.string.my_bill_rewad_unit) + info.getApplyUserCount());
            }else if (info.getSpecialType() == 64) {//招聘
                layoutInvateJobDetail.setVisibility(View.VISIBLE);
                layoutOrderDetail.setVisibility(View.GONE);
                tvInvateJobNo.setText(info.getOrderNo());
                tvInvateJobType.setText(R.string.community_recruitment);
                tvComanyName.setText(info.getOrgName());
                tvAcceptName.setText(info.getUserName());
            }
        }
    }
    /**
     * 设置商品详情
     */
    private void setProductDetail(MyBillDetailInfo info) {
        // Builds one line per product and joins them with newlines; an empty or null product list
        // produces an empty string, which clears tvGoodsDetail.
        List<String> itemContent = new LinkedList<>();
        if (info.getProductList() != null && info.getProductList().size() > 0) {
            for (int i = 0; i < info.getProductList().size(); i++) {
                MyBillDetailInfo.ProductListBean productInfo = info.getProductList().get(i);
                // Each line is "name price+unit X count"; for example name Apple, price 5.00, unit
                // kg and count 2 give "Apple 5.00kg X 2".
                itemContent.add(productInfo.getProductName() + " " + productInfo.getItemPrice() + productInfo.getProductUnit() +
                        " X " + productInfo.getItemNum());
            }
        }
        tvGoodsDetail.setText(TextUtils.join("\n", itemContent));
    }

    /**
     * 设置预订详情
     */
    private void setReservationDetail(MyBillDetailInfo info) {
        // The address always comes first, followed by one line per booked slot.
        List<String> itemContent = new LinkedList<>();
        itemContent.add(info.getReservationAddress());
        if (info.getReservationOrderDetailList() != null && info.getReservationOrderDetailList().size() > 0) {
            for (int i = 0; i < info.getReservationOrderDetailList().size(); i++) {
                SCBillReservationOrderItem productInfo = info.getReservationOrderDetailList().get(i);
                // Each slot line is the schedule time, seven spaces, the price followed by the
                // my_bill_unit_yuan_per_hour string, then " X " and the item count.
                itemContent.add(productInfo.getScheduleTime() + "       " + productInfo.getSchedulePrice() + getString(R.string.my_bill_unit_yuan_per_hour) +
                        " X " + productInfo.getItemNum());
            }
        }
        tvMeetingDetail.setText(TextUtils.join("\n", itemContent));
        // Made visible here because this helper is the only place tvMeetingDetail is shown.
        tvMeetingDetail.setVisibility(View.VISIBLE);
    }
    /**
     * Writes four lines into tvLeftDetail: licence, slot name, formatted price and count, then the
     * period as "start-end".
     */
    private void setParkingDetail(ParkingBillDetailInfo info) {
        List<String> itemContent = new LinkedList<>();
        itemContent.add(info.getCarLicenceStr());
        itemContent.add(info.getCarSlotName());

        if (info.getSuitType() == 1) {
            // The bill_perchase_price_unit format string receives the purchase price and the
            // purchase count as its two arguments.
            itemContent.add(String.format(getString(R.string.bill_perchase_price_unit), info.getPurchasePrice(), info.getPurchaseCount()));
        } else {
            itemContent.add(String.format(getString(R.string.bill_perchase_price_unit), info.getPurchasePrice(), info.getPurchaseCount()));
        }

        String dateStr = info.getStartTime() + "-" + info.getEndTime();
        itemContent.add(dateStr);
        tvLeftDetail.setText(TextUtils.join("\n", itemContent));
    }

    /**
     * Replaces the order section with the tenement section and lists each fee item in
     * mLstTenement.
     */
    private void setTenementDetail() {
        layoutOrderDetail.setVisibility(View.GONE);
        layoutTenementDetail.setVisibility(View.VISIBLE);
        tv_tenement_num.setText(info.getSerialNumber());
        tvDate.setText(info.getIntime());
        // With no fee items the serial number and date are still shown, but no adapter is
        // attached.
        if (info.getStrataFeeList() == null || info.getStrataFeeList().size() == 0) {
            return;
        }
        ListCommonAdapter<TenementMonthBean.DataBean> tenementAdapter = new ListCommonAdapter<TenementMonthBean.DataBean>(this, info.getStrataFeeList(), R.layout.item_tenement_order_detail) {
            @Override
            public void convert(ListCommonViewHolder helper, TenementMonthBean.DataBean item, int position) {
                // Each row's pay info is the item's billing periods, built by getStrFromMonthList.
                helper.setText(R.id.tv_tenement_pay_info, getStrFromMonthList(item));
                helper.setText(R.id.tx_pay_type, item.getItem());
                helper.setText(R.id.tv_reback_reason, item.getItemAddress());
                // Divider and top spacer are hidden at the ends: with three items, row 0 hides
                // top_view, row 2 hides iv_line_reback and row 1 shows both; a single item hides
                // both.
                helper.getView(R.id.iv_line_reback).setVisibility(position == info.getStrataFeeList().size() - 1 ? View.GONE : View.VISIBLE);
                helper.getView(R.id.top_view).setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            }
        };
        mLstTenement.setAdapter(tenementAdapter);
    }
    /**
     * 缴费明细
     */
    private void setPaymentDetail() {
        // Without charge-order detail nothing on the screen changes, so the caller's visibility
        // settings remain as they were.
        if (info.getChargeOrderDetailV() == null) {
            return;
        }
        layoutOrderDetail.setVisibility(View.GONE);
        layoutTenementDetail.setVisibility(View.VISIBLE);
        tv_tenement_num.setText(info.getChargeOrderDetailV().getSerialNumber());
        tvDate.setText(info.getIntime());
        // Each subject's total is computed here and stored on the entity before the adapter is
        // built, so PaymentOrderAdapter can read it from setSubjectTotalMoney's value.
        List<SubjectEntity> subjectEntityList = info.getChargeOrderDetailV().getSubjectList();
        if (ListUtils.isNotEmpty(subjectEntityList)){
            for (SubjectEntity subjectEntity:subjectEntityList) {
                // Sums showMoney over every bill of every house in the subject; for example two
                // houses with bills 10.5 and 4.5, and 20, give 35.0.
                double subjectMoney = 0.0;
                for (HouseEntity houseEntity:subjectEntity.getHouseList()) {
                    for (BillEntity billEntity:houseEntity.getBillList()) {
                        // The sum goes through StringUtils.add rather than +, and each showMoney
                        // string is converted by Utils.getDoubleByString.
                        subjectMoney = StringUtils.add(subjectMoney, Utils.getDoubleByString(billEntity.getShowMoney()));
                    }
                }
                subjectEntity.setSubjectTotalMoney(subjectMoney);
            }
            ListCommonAdapter<SubjectEntity> tenementAdapter = new PaymentOrderAdapter(MyBillDetailActivity.this, subjectEntityList);
            mLstTenement.setAdapter(tenementAdapter);
        }


    }

    /**
     * Joins billing periods as "period ¥total" lines separated by newlines, with no newline after
     * the last; for example P1/100 and P2/50 give "P1 ¥100" and "P2 ¥50" on two lines.
     */
    private String getStrFromMonthList(TenementMonthBean.DataBean item) {
        // Returned unchanged when the month list is null, and also when the list is empty because
        // the loop then never runs.
        String monthStr = "";
        if (item.getBillMonthList() == null || item.getBillMonthList().size() < 0) {
            return monthStr;
        }
        int len = item.getBillMonthList().size();
        for (int i = 0; i < len; i++) {
            TenementMonthBean.DataBean.BillDetailList billDetailList = item.getBillMonthList().get(i);
            monthStr += String.format("%s ¥%s", billDetailList.getBillPeriod(), billDetailList.getTotalPrice());
            if (i < len - 1) {
                monthStr += "\n";
            }
        }
        return monthStr;

    }

    /**
     * Shows the pre-payment account block in place of the fee list; it uses the bill's orderNo as
     * the number shown, not a serial number.
     */
    private void setPrePaymentDetail() {
        MyBillDetailInfo.PrePaymentEntity entity = info.getChargeAccountDetailGetV();
        if (entity == null) {
            return;
        }
        layoutOrderDetail.setVisibility(View.GONE);
        layoutTenementDetail.setVisibility(View.VISIBLE);
        tv_tenement_num.setText(info.getOrderNo());
        tvDate.setText(info.getIntime());
        linear_pre.setVisibility(View.VISIBLE);
        // The fee list is hidden because a pre-payment has only account fields and subject names.
        mLstTenement.setVisibility(View.GONE);
        tv_tenement_pre_account.setText(entity.getAccountCode());
        tv_tenement_org.setText(entity.getOrgName());
        tv_tenement_project.setText(entity.getCommunityName());
        // When the subject list is empty, tv_tenement_subject keeps whatever the layout holds.
        if (ListUtils.isNotEmpty(entity.getSubjectList())) {
            StringBuilder builder = new StringBuilder();
            // Each name is followed by "、"; for subjects A and B the builder holds "A、B、".
            for (String subjectName : entity.getSubjectList()){
                builder.append(subjectName);
                builder.append("、");
            }
            // Dropping the last character removes the trailing separator, turning "A、B、" into
            // "A、B"; this relies on the separator being one character long.
            tv_tenement_subject.setText(builder.substring(0 , builder.length() - 1));
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate, so bound views can be used only once this line has
        // run; updateUI and its helpers all depend on it.
        ButterKnife.bind(this);
    }
}
