/*
 * Shows the progress of one after-sales request. The id and optional order info come from the
 * launching intent, getSchedule fetches the detail, and the reply drives two views. The first is a
 * status bar of up to five steps, painted by setReturnGoodsSchedule or, for refund-only cases, by
 * setCancelFormSchedule with step 4 hidden. The second is a ListView of the reply's events with
 * the top row highlighted. The header's right button and the top row's shipment button both open
 * another screen with request code 1991. A result of 2 from either one refetches and sets
 * isDataRefresh, so close() later returns result 2 to the caller.
 */
package com.braberel.activity.my.customerServer;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.adapter.commonAdapter.ListCommonAdapter;
import com.braberel.adapter.commonAdapter.ListCommonViewHolder;
import com.braberel.domain.AfterSaleLists;
import com.braberel.domain.ApplyScheduleBean;
import com.braberel.net.service.AfterSalesService;
import com.braberel.uamautil.unittype.PixelUtils;
import com.braberel.utils.LayoutUtils;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.StringUtil;
import com.braberel.utils.StyleUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class CustomerScheduleActivity extends BaseActivity {
    /**
     * For each step n the bar has an icon (ivEmsStatus0n) and a label (tvEmsStatus0n). Steps 1 to
     * 4 also have the connector line after them; step 5 has none.
     */
    @BindView(R.id.iv_ems_status_01)
    ImageView ivEmsStatus01;
    @BindView(R.id.tv_ems_status01)
    TextView tvEmsStatus01;
    @BindView(R.id.tv_ems_status_line01)
    TextView tvEmsLine01;
    @BindView(R.id.iv_ems_status_02)
    ImageView ivEmsStatus02;
    @BindView(R.id.tv_ems_status02)
    TextView tvEmsStatus02;
    @BindView(R.id.tv_ems_line02)
    TextView tvEmsLine02;
    @BindView(R.id.iv_ems_status_03)
    ImageView ivEmsStatus03;
    @BindView(R.id.tv_ems_status03)
    TextView tvEmsStatus03;
    @BindView(R.id.tv_ems_line03)
    TextView tvEmsLine03;
    @BindView(R.id.iv_ems_status_04)
    ImageView ivEmsStatus04;
    @BindView(R.id.tv_ems_status04)
    TextView tvEmsStatus04;
    @BindView(R.id.tv_ems_line04)
    TextView tvEmsLine04;
    /**
     * Container of step 4; setCancelFormSchedule hides it, which is why that method never paints
     * the step-4 views.
     */
    @BindView(R.id.rl_status_04)
    RelativeLayout rlStatus04;

    @BindView(R.id.iv_ems_status_05)
    ImageView ivEmsStatus05;
    @BindView(R.id.tv_ems_status05)
    TextView tvEmsStatus05;
    @BindView(R.id.lv_customer_schedule)
    ListView lvCustomerSchedule;
    /**
     * Only the two schedule painters make this visible, so a reply with an unhandled type leaves
     * it as the layout has it.
     */
    @BindView(R.id.customer_status_group)
    LinearLayout customerStatusGroup;

    /**
     * After-sales id read from the "customerId" extra; it is sent to afterSalesDetail and
     * forwarded under the same key to both child screens.
     */
    private String id;
    /**
     * dataList is created in setupViews and handed to this adapter in initialized. onSuccess then
     * refills that same instance and calls notifyDataSetChanged.
     */
    private ListCommonAdapter adapter;
    private List<ApplyScheduleBean.DataListBean> dataList;
    /**
     * Last reply from afterSalesDetail, read by convert. Rows come only from dataList, and only
     * onSuccess fills it, after setting this field, so convert never sees it unset.
     */
    private ApplyScheduleBean applyScheduleBean;
    /**
     * Set when a child screen returns result 2; close() then hands result 2 on to this screen's
     * caller.
     */
    private boolean isDataRefresh;//标识售后单是否刷新过
    /**
     * Optional order summary from the "afterSaleInfo" extra, used only for analytics; each event
     * is skipped when it is null.
     */
    private AfterSaleLists afterSaleInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_schedule;
    }

    @Override
    protected void setupViews() {
        // initialized passes this same list to the adapter, so it must exist by then.
        dataList = new ArrayList<>();
        // Both header clicks land in this one listener and are told apart by view id.
        StyleUtil.customStyleWithBoth(this, getString(R.string.my_schedule), getString(R.string.my_check_order), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // Back goes through close() rather than finish() so a pending refresh result
                    // is still delivered.
                    case com.belvabex.base.R.id.ler_back:
                        close();
                        break;

                    case R.id.ler_save:
                        // Request code 1991 is matched in onActivityResult, where a result of 2
                        // from the form reloads the schedule.
                        startActivityForResult(new Intent(CustomerScheduleActivity.this, ApplyFormActivity.class).putExtra("customerId", id), 1991);
                        if (afterSaleInfo != null) {
                            LotuseeAndUmengUtils.onV40MapEvent(mContext, "mine_after_sale_schedule_check_apply_click", "orderId", afterSaleInfo.getOrderId(), "orderNo", afterSaleInfo.getOrderSerialNumber(), "afterSaleNo", afterSaleInfo.getSerialNumber());
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected void initialized() {
        id = getIntent().getStringExtra("customerId");
        afterSaleInfo = (AfterSaleLists) getIntent().getSerializableExtra("afterSaleInfo");
        getSchedule(true);
        lvCustomerSchedule.setAdapter(adapter = new ListCommonAdapter<ApplyScheduleBean.DataListBean>(CustomerScheduleActivity.this, dataList, R.layout.form_status_item) {
            @Override
            public void convert(ListCommonViewHolder helper, ApplyScheduleBean.DataListBean item, final int position) {
                TextView msgView = (TextView) helper.getView(R.id.tv_form_status_msg);
                // Row 0 is the latest event: it gets the stage marker at 15dp and the highlight
                // color. Other rows get the hint marker at 10dp.
                if (position == 0) {
                    // ListView reuses row views. The first time a view is styled as row 0, its
                    // original text colors are saved in a tag keyed by this view's id. When that
                    // view is reused for a later row, the else branch puts those colors back.
                    if (msgView.getTag(R.id.tv_form_status_msg) == null) {
                        msgView.setTag(R.id.tv_form_status_msg, msgView.getTextColors());
                    }
                    helper.setImageBackground(R.id.iv_form_status, R.drawable.ems_status_stage);
                    helper.setTextColor(CustomerScheduleActivity.this, R.id.tv_form_status_msg, R.color.common_color_money);
                    LayoutUtils.setLinearLayoutWH(helper.getView(R.id.iv_form_status), PixelUtils.dp2px(CustomerScheduleActivity.this, 15), PixelUtils.dp2px(CustomerScheduleActivity.this, 15));
                } else {
                    helper.setImageBackground(R.id.iv_form_status, R.drawable.ems_status_stage_hint);
                    // Only a view that was once row 0 carries the tag; any other view still has
                    // its original colors, so nothing needs restoring.
                    if (msgView.getTag(R.id.tv_form_status_msg) != null) {
                        msgView.setTextColor((ColorStateList) msgView.getTag(R.id.tv_form_status_msg));
                    }
                    LayoutUtils.setLinearLayoutWH(helper.getView(R.id.iv_form_status), PixelUtils.dp2px(CustomerScheduleActivity.this, 10), PixelUtils.dp2px(CustomerScheduleActivity.this, 10));

                }
                helper.setText(R.id.tv_form_status_msg, item.getContent());
                helper.setText(R.id.tv_form_status_time, item.getTime());
                // The shipment button shows only on the top row, and only while three things hold:
                // stage is 2, needBackProduct is 1, and StringUtil.isNull reports no express
                // number yet.
                if (position == 0 && applyScheduleBean.getStage() == 2 && applyScheduleBean.getNeedBackProduct() == 1 && StringUtil.isNull(applyScheduleBean.getExpNo())) {
                    helper.getView(R.id.tv_form_add_ems).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_form_add_ems).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Uses the same request code 1991, so a result of 2 from the shipment
                            // screen also reloads the schedule.
                            startActivityForResult(new Intent(CustomerScheduleActivity.this, AddEmsActivity.class).putExtra("customerId", id), 1991);
                            if (afterSaleInfo != null) {
                                LotuseeAndUmengUtils.onV40MapEvent(mContext, "mine_after_sale_schedule_send_back_click", "orderId", afterSaleInfo.getOrderId(), "orderNo", afterSaleInfo.getOrderSerialNumber(), "afterSaleNo", afterSaleInfo.getSerialNumber());
                            }
                        }
                    });
                } else {
                    // Hidden explicitly because a reused view may still show the button from an
                    // earlier row 0.
                    helper.getView(R.id.tv_form_add_ems).setVisibility(View.GONE);

                }
            }
        });
    }

    /**
     * Fetches the detail for id and repaints both the status bar and the list. isFirst only
     * decides whether a progress window is shown, and both callers pass true.
     */
    private void getSchedule(boolean isFirst) {
        if (isFirst) {
            showProgressWin();
        }
        AfterSalesService afterSalesService = RetrofitManager.createService(AfterSalesService.class);
        AdvancedRetrofitHelper.enqueue(this
                , afterSalesService.afterSalesDetail(id)

                , new SimpleRetrofitCallback<SimpleResp<ApplyScheduleBean>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<ApplyScheduleBean>> call, SimpleResp<ApplyScheduleBean> response) {
                        super.onSuccess(call, response);
                        // The progress window is dismissed on success and on error alike.
                        dismissDig();
                        applyScheduleBean = response.getData();
                        // Type 1, and type 2 with needBackProduct 0, both use the refund-only bar;
                        // type 2 with needBackProduct 1 uses the five-step return bar. Any other
                        // type or flag value leaves the bar untouched, though the list below is
                        // still refilled.
                        if (applyScheduleBean.getType() == 2) {
                            if (applyScheduleBean.getNeedBackProduct() == 0) {
                                setCancelFormSchedule(applyScheduleBean.getStage());
                            } else if (applyScheduleBean.getNeedBackProduct() == 1) {
                                setReturnGoodsSchedule(applyScheduleBean.getStage());
                            }
                        } else if (applyScheduleBean.getType() == 1) {
                            setCancelFormSchedule(applyScheduleBean.getStage());
                        }
                        // Replaces rather than appends, so a reload after a child screen shows
                        // only the new event list.
                        dataList.clear();
                        dataList.addAll(applyScheduleBean.getDataList());
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Call<SimpleResp<ApplyScheduleBean>> call, String errorCode, String msg) {
                        super.onError(call, errorCode, msg);
                        // On error the bar and list keep whatever they showed before.
                        dismissDig();
                    }
                });
    }

    private void setReturnGoodsSchedule(int stage) {
        customerStatusGroup.setVisibility(View.VISIBLE);
        // Every handled case sets every step view, so a repaint fully replaces an earlier one. Any
        // other stage changes nothing, and the step-3 label and step-4 visibility are never
        // touched here.
        switch (stage) {
            case 1:
            case 6:
            case 7:
                ivEmsStatus01.setBackgroundResource(R.drawable.ems_status);
                tvEmsStatus01.setTextColor(ContextCompat.getColor(this, R.color.common_color_money));
                tvEmsLine01.setBackgroundResource(R.color.common_color_money);
                ivEmsStatus02.setBackgroundResource(R.drawable.ems_status);
                tvEmsStatus02.setTextColor(ContextCompat.getColor(this, R.color.common_color_money));
                tvEmsLine02.setBackgroundResource(R.drawable.status_half_schedule);
                ivEmsStatus03.setBackgroundResource(R.drawable.ems_status_hint);
                tvEmsStatus03.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
                tvEmsLine03.setBackgroundResource(R.color.text_gray);
                ivEmsStatus04.setBackgroundResource(R.drawable.ems_status_hint);
                tvEmsStatus04.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
                tvEmsLine04.setBackgroundResource(R.color.text_gray);
                ivEmsStatus05.setBackgroundResource(R.drawable.ems_status_hint);
                tvEmsStatus05.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
                break;
            case 2:
            case 3:
                ivEmsStatus01.setBackgroundResource(R.drawable.ems_status);
                tvEmsStatus01.setTextColor(ContextCompat.getColor(this, R.color.common_color_money));
                tvEmsLine01.setBackgroundResource(R.color.common_color_money);
                ivEmsStatus02.setBackgroundResource(R.drawable.ems_status);
                tvEmsStatus02.setTextColor(ContextCompat.getColor(this, R.color.common_color_money));
                tvEmsLine02.setBackgroundResource(R.color.common_color_money);
                ivEmsStatus03.setBackgroundResource(R.drawable.ems_status);
                tvEmsStatus03.setTextColor(ContextCompat.getColor(this, R.color.common_color_money));
                tvEmsLine03.setBackgroundResource(R.drawable.status_half_schedule);
                ivEmsStatus04.setBackgroundResource(R.drawable.ems_status_hint);
                tvEmsStatus04.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
                tvEmsLine04.setBackgroundResource(R.color.text_gray);
                ivEmsStatus05.setBackgroundResource(R.drawable.ems_status_hint);
                tvEmsStatus05.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
                break;
            case 4:
                ivEmsStatus01.setBackgroundResource(R.drawable.ems_status);
                tvEmsStatus01.setTextColor(ContextCompat.getColor(this, R.color.common_color_money));
                tvEmsLine01.setBackgroundResource(R.color.common_color_money);
                ivEmsStatus02.setBackgroundResource(R.drawable.ems_status);
                tvEmsStatus02.setTextColor(ContextCompat.getColor(this, R.color.common_color_money));
                tvEmsLine02.setBackgroundResource(R.color.common_color_money);
                ivEmsStatus03.setBackgroundResource(R.drawable.ems_status);
                tvEmsStatus03.setTextColor(ContextCompat.getColor(this, R.color.common_color_money));
                tvEmsLine03.setBackgroundResource(R.color.common_color_money);
                ivEmsStatus04.setBackgroundResource(R.drawable.ems_status);
                tvEmsStatus04.setTextColor(ContextCompat.getColor(this, R.color.common_color_money));
                tvEmsLine04.setBackgroundResource(R.drawable.status_half_schedule);
                ivEmsStatus05.setBackgroundResource(R.drawable.ems_status_hint);
                tvEmsStatus05.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
                break;
            case 5:
                ivEmsStatus01.setBackgroundResource(R.drawable.ems_status);
                tvEmsStatus01.setTextColor(ContextCompat.getColor(this, R.color.common_color_money));
                tvEmsLine01.setBackgroundResource(R.color.common_color_money);
                ivEmsStatus02.setBackgroundResource(R.drawable.ems_status);
                tvEmsStatus02.setTextColor(ContextCompat.getColor(this, R.color.common_color_money));
                tvEmsLine02.setBackgroundResource(R.color.common_color_money);
                ivEmsStatus03.setBackgroundResource(R.drawable.ems_status);
                tvEmsStatus03.setTextColor(ContextCompat.getColor(this, R.color.common_color_money));
                tvEmsLine03.setBackgroundResource(R.color.common_color_money);
                ivEmsStatus04.setBackgroundResource(R.drawable.ems_status);
                tvEmsStatus04.setTextColor(ContextCompat.getColor(this, R.color.common_color_money));
                tvEmsLine04.setBackgroundResource(R.color.common_color_money);
                ivEmsStatus05.setBackgroundResource(R.drawable.ems_status);
                tvEmsStatus05.setTextColor(ContextCompat.getColor(this, R.color.common_color_money));
                break;
            default:
                break;
        }
    }

    /**
     * Relabels step 3 with the wait-for-refund text and hides step 4's container, so only steps 1,
     * 2, 3 and 5 are painted. Stages 1, 6 and 7 mark steps 1-2 done with the line after step 2
     * half. Stage 4 marks 1-3 done with the line after step 3 half. Stage 5 marks every shown step
     * done.
     */
    private void setCancelFormSchedule(int stage) {
        customerStatusGroup.setVisibility(View.VISIBLE);
        tvEmsStatus03.setText(R.string.wait_for_refund);
        rlStatus04.setVisibility(View.GONE);
        // Stages 2 and 3 have no case here and reach default, so after the relabel and hide the
        // bar keeps its earlier colors.
        switch (stage) {
            case 1:
            case 6:
            case 7:
                ivEmsStatus01.setBackgroundResource(R.drawable.ems_status);
                tvEmsStatus01.setTextColor(ContextCompat.getColor(this, R.color.common_color_money));
                tvEmsLine01.setBackgroundResource(R.color.common_color_money);
                ivEmsStatus02.setBackgroundResource(R.drawable.ems_status);
                tvEmsStatus02.setTextColor(ContextCompat.getColor(this, R.color.common_color_money));
                tvEmsLine02.setBackgroundResource(R.drawable.status_half_schedule);
                ivEmsStatus03.setBackgroundResource(R.drawable.ems_status_hint);
                tvEmsStatus03.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
                tvEmsLine03.setBackgroundResource(R.color.text_gray);
                ivEmsStatus05.setBackgroundResource(R.drawable.ems_status_hint);
                tvEmsStatus05.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
                break;
            case 4:

                ivEmsStatus01.setBackgroundResource(R.drawable.ems_status);
                tvEmsStatus01.setTextColor(ContextCompat.getColor(this, R.color.common_color_money));
                tvEmsLine01.setBackgroundResource(R.color.common_color_money);
                ivEmsStatus02.setBackgroundResource(R.drawable.ems_status);
                tvEmsStatus02.setTextColor(ContextCompat.getColor(this, R.color.common_color_money));
                tvEmsLine02.setBackgroundResource(R.color.common_color_money);
                ivEmsStatus03.setBackgroundResource(R.drawable.ems_status);
                tvEmsStatus03.setTextColor(ContextCompat.getColor(this, R.color.common_color_money));
                tvEmsLine03.setBackgroundResource(R.drawable.status_half_schedule);
                ivEmsStatus05.setBackgroundResource(R.drawable.ems_status_hint);
                tvEmsStatus05.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
                break;
            case 5:

                ivEmsStatus01.setBackgroundResource(R.drawable.ems_status);
                tvEmsStatus01.setTextColor(ContextCompat.getColor(this, R.color.common_color_money));
                tvEmsLine01.setBackgroundResource(R.color.common_color_money);
                ivEmsStatus02.setBackgroundResource(R.drawable.ems_status);
                tvEmsStatus02.setTextColor(ContextCompat.getColor(this, R.color.common_color_money));
                tvEmsLine02.setBackgroundResource(R.color.common_color_money);
                ivEmsStatus03.setBackgroundResource(R.drawable.ems_status);
                tvEmsStatus03.setTextColor(ContextCompat.getColor(this, R.color.common_color_money));
                tvEmsLine03.setBackgroundResource(R.color.common_color_money);
                ivEmsStatus05.setBackgroundResource(R.drawable.ems_status);
                tvEmsStatus05.setTextColor(ContextCompat.getColor(this, R.color.common_color_money));
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 1991 with result 2 counts as a change. close() hands back that same code,
        // so a refresh here passes one level up.
        if (requestCode == 1991 && resultCode == 2) {
            getSchedule(true);
            isDataRefresh = true;
        }
    }

    @Override
    public void onBackPressed() {
        // Routes the system back key through close() so the refresh result is set before
        // finishing.
        close();
    }


    private void close() {
        // setResult has to run before finish() for the caller to receive it. Without a refresh no
        // result is set, so the caller gets Activity's default canceled result.
        if (isDataRefresh) {
            setResult(2);
            finish();
        } else {
            finish();
        }
    }

}
