/*
 * Lets the user choose which billing months to pay, grouped under charge items, and hands the
 * choice back to the caller. The launching Intent supplies the title, year, counts, running total,
 * filter index and sometimes a month list; with no list, the months for the year are fetched. A
 * popup grid of charge types, loaded separately, refilters the list and selects every returned
 * month. Selection state is each month's choose flag plus three shared counters (chooseNum,
 * allNum, addPrice), and each change to them is followed by setChoose so the labels, select-all
 * icon and pay button stay in step. The pay button returns the counters, the list and the filter
 * index with RESULT_OK.
 */
package com.belvabex.bulter.tenement.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.bulter.tenement.R;
import com.belvabex.bulter.tenement.R2;
import com.belvabex.bulter.tenement.bean.TenementMonthBean;
import com.belvabex.bulter.tenement.bean.TenementProductBean;
import com.belvabex.bulter.tenement.net.service.TenementService;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.commonAdapter.ListCommonAdapter;
import com.belvabex.common.commonAdapter.ListCommonViewHolder;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.utils.ConvertUtils;
import com.belvabex.common.utils.MathUtils;
import com.belvabex.common.utils.ProductUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.MyListView;
import com.belvabex.common.view.TitleBar;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

import uama.hangzhou.image.util.DeviceUtils;

/**
 * 月份选择
 */
@Route(path = "/uama_butler_tenement/TenementMonthActivity")
public class TenementMonthActivity extends BaseActivity {
    @BindView(R2.id.lst)
    ListView lst;
    @BindView(R2.id.tx_chooseChild)
    TextView txChooseChild;
    @BindView(R2.id.tx_needPay)
    TextView txNeedPay;
    @BindView(R2.id.img_check)
    ImageView imgCheck;
    @BindView(R2.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R2.id.tx_goPay)
    TextView txGoPay;

    /**
     * First holds the launching Intent read by getFromData and getData, then is replaced by the
     * result Intent when paying.
     */
    private Intent in;
    private String barTitle;
    DecimalFormat decimalFormat;
    /**
     * Backing list of the lst adapter; after setData it is only changed in place with clear and
     * addAll, never reassigned.
     */
    private List<TenementMonthBean.DataBean> topList;
    private ListCommonAdapter listCommonAdapter;
    /**
     * Sum of totalPrice over the chosen months, kept with MathUtils add and subtract.
     */
    private double addPrice = 0d;
    private int chooseNum = 0;// 当前选中多少个
    /**
     * Total month entries across all items; setChooseDo recounts it from topList.
     */
    private int allNum = 0;// 当前总月份数
    /**
     * Stays null until initPopWin runs, which deRightClick checks before using it.
     */
    private PopupWindow popupWindow;
    private RecycleCommonAdapter screenAdapter;
    /**
     * Charge types shown in the popup grid; typePsi indexes into this list.
     */
    private List<TenementProductBean.DataBean> screenLst;
    /**
     * Overwritten each time a row is bound, so it refers only to the adapter of the row bound
     * last.
     */
    private ListCommonAdapter secCommonAdapter;
    private TenementService tenementService;
    /**
     * getFromData replaces this default with the Intent's value, or 0 when the extra is absent.
     */
    private int typePsi = -1;//当前选中的是哪一项，默认不选中任何
    /**
     * Billing year sent as a request parameter by both getTenementType and searchMonthData.
     */
    private int year;

    @Override
    protected int getLayoutId() {
        return R.layout.butler_tenement_month_activity;
    }

    @Override
    protected void initMVP() {
    }

    @Override
    protected void initialized() {
        getFromData();
        mTitleBar.customStyleWithRight(this, barTitle, R.mipmap.butler_tenement_screen, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doLeftClick();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deRightClick();
            }
        });
        decimalFormat = new DecimalFormat("#0.00");
        txGoPay.setText(R.string.butler_tenement_choose_ok);
        // Shows a zero total until months are chosen or restored.
        txNeedPay.setText(ProductUtils.getPriceStyle("0.00"));
        setData();
        getData();
        initPopWin();
        getTenementType();
        LotuseeAndUmengUtils.onEvent(TenementMonthActivity.this, "Property_MonthListPageClick");
    }


    /**
     * Left title button closes the filter popup if it is open and otherwise finishes the activity.
     */
    private void doLeftClick() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            finish();
        }
    }

    private void deRightClick() {
        if (popupWindow == null) {
            return;
        }
        if (!popupWindow.isShowing()) {
            // From API 24, the popup is placed explicitly below the title bar and sized to fill
            // the rest of the display; e.g. a title bar at y=75 with height 150 gives mHeight 225,
            // so on a 1920-pixel display the popup is 1695 high at y=225. Older versions anchor it
            // with showAsDropDown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                int[] location = new int[2];
                mTitleBar.getLocationOnScreen(location);
                int mHeight = location[1] + mTitleBar.getHeight();
                popupWindow.setHeight(DeviceUtils.getDisplayHeight(this) - mHeight);
                popupWindow.showAtLocation(mTitleBar, Gravity.NO_GRAVITY, 0, mHeight);
            } else {
                //小于7.0的
                popupWindow.showAsDropDown(mTitleBar);
            }
        } else {
            popupWindow.dismiss();
        }
    }

    /**
     * Absent extras default to 0, so a fresh launch starts with nothing chosen, a zero total and
     * filter index 0.
     */
    private void getFromData() {
        in = getIntent();
        barTitle = getIntent().getStringExtra("title") + getString(R.string.butler_tenement_detail);
        barTitle = in.getStringExtra("title") + getString(R.string.butler_tenement_detail);
        allNum = in.getIntExtra("typeNeedPayNum", 0);
        chooseNum = in.getIntExtra("chooseNum", 0);
        addPrice = in.getDoubleExtra("addPrice", 0d);
        year = in.getIntExtra("year", 0);
        typePsi = in.getIntExtra("typePsi", 0);
    }

    /**
     * 筛选
     */
    private void initPopWin() {
        // Builds the filter popup: a three-column grid of charge types backed by screenLst, plus
        // an outer area that only dismisses it.
        View view = getLayoutInflater().inflate(R.layout.butler_tenement_screen_list, null);
        RecyclerView screenListView = (RecyclerView) view.findViewById(R.id.screen_list);
        screenListView.setLayoutManager(new GridLayoutManager(this, 3));
        final int gridPadding = ConvertUtils.dip2px(this, 15);
        screenListView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Spacing goes only between cells: e.g. position 4 is in column 4 % 3 = 1, so it
                // gets left padding, and 4 >= 3 puts it below the first row, so it gets top
                // padding; position 0 gets neither.
                if (parent.getChildAdapterPosition(view) % 3 != 0) {
                    outRect.left = gridPadding;
                }
                if (parent.getChildAdapterPosition(view) >= 3) {
                    outRect.top = gridPadding;
                }
            }
        });
        screenLst = new ArrayList<>();
        screenAdapter = new RecycleCommonAdapter<TenementProductBean.DataBean>(this, screenLst, R.layout.butler_tenement_screen_item) {
            @Override
            public void convert(RecycleCommonViewHolder helper, TenementProductBean.DataBean item, final int position) {
                TextView tx_screen = (TextView) helper.getView(R.id.tx_screen);
                tx_screen.setText(item.getName());
                tx_screen.setBackground(ContextCompat.getDrawable(TenementMonthActivity.this, item.isChoose() ? R.drawable.common_bg_oval_theme : R.drawable.common_bg_oval_gray));
                tx_screen.setTextColor(ContextCompat.getColor(TenementMonthActivity.this, item.isChoose() ? R.color.common_color_back_white : R.color.common_color_font_black));
                tx_screen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The previous choice is cleared only when typePsi is a valid index; then
                        // the tapped type is marked and its months are fetched with selectAll
                        // true, so every returned month starts chosen.
                        if (typePsi >= 0 && typePsi < screenLst.size()) {
                            screenLst.get(typePsi).setChoose(false);
                        }
                        screenLst.get(position).setChoose(true);
                        screenAdapter.notifyDataSetChanged();
                        typePsi = position;
                        searchMonthData(screenLst.get(position).getCode(), true);
                        popupWindow.dismiss();
                    }
                });
            }
        };
        screenListView.setAdapter(screenAdapter);
        view.findViewById(R.id.view_default).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Both sizes are -1, i.e. MATCH_PARENT; on API 24 and above deRightClick later sets the
        // height explicitly.
        popupWindow = new PopupWindow(view, -1, -1);
    }

    @OnClick({R2.id.tx_goPay, R2.id.img_check})
    public void onClick(View view) {
        if (view.getId() == R.id.tx_goPay) {
            // Nothing is returned while no months are loaded, leaving the result unset.
            if (topList == null || topList.size() == 0) {
                return;
            }
            in = new Intent();
            in.putExtra("num", chooseNum);
            in.putExtra("typeNeedPayNum", allNum);
            in.putExtra("money", addPrice);
            // The choose flags travel inside the list, so the caller can relaunch with this list
            // and getData restores the same selection.
            in.putExtra("monthList", (Serializable) topList);
            in.putExtra("typePsi", typePsi);
            setResult(Activity.RESULT_OK, in);
            LotuseeAndUmengUtils.onEvent(TenementMonthActivity.this, "Property_ProperyPayClick");
            finish();
        } else if (view.getId() == R.id.img_check) {
            // Select-all toggle: when everything is chosen, all is cleared; otherwise all is
            // chosen. setChooseDo recomputes all three counters either way. With an empty list 0
            // equals 0, so a tap clears.
            if (chooseNum == allNum) {
                chooseNum = 0;
                addPrice = 0d;
                setChooseDo(false);
                setChoose();

            } else {
                chooseNum = allNum;
                setChooseDo(true);
                setChoose();

            }
            LotuseeAndUmengUtils.onEvent(TenementMonthActivity.this, "Property_MonthSelectedAllClick");
        }
    }

    /**
     * Loads the charge types for the year into screenLst and marks the one at typePsi; errors are
     * ignored, leaving the grid empty.
     */
    private void getTenementType() {
        if (tenementService == null) {
            tenementService = RetrofitManager.createService(TenementService.class);
        }
        AdvancedRetrofitHelper.enqueue(this, tenementService.getTenementType(String.valueOf(year)), new SimpleRetrofitCallback<TenementProductBean>() {
            @Override
            public void onSuccess(Call<TenementProductBean> call, TenementProductBean result) {
                if (result == null || result.getData() == null) {
                    return;
                }
                // Only an index below the list size is marked; e.g. with three types and typePsi 2
                // the third is chosen.
                if (result.getData().size() > typePsi) {
                    result.getData().get(typePsi).setChoose(true);
                }
                // Appends instead of replacing, and this request is made only once, from
                // initialized.
                screenLst.addAll(result.getData());
                screenAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Call<TenementProductBean> call, String code, String msg) {

            }

            @Override
            public void onEnd(Call<TenementProductBean> call) {

            }
        });
    }

    /**
     * Without a month list in the Intent, all months are fetched with code "0"; on a fresh launch
     * chooseNum and allNum are both 0, so the success callback still selects every month. With a
     * list, the caller's months and flags are restored.
     */
    private void getData() {
        @SuppressWarnings("unchecked")
        List<TenementMonthBean.DataBean> getList = (List<TenementMonthBean.DataBean>)in.getSerializableExtra("monthList");
        if (getList == null) {
            searchMonthData("0", false);
            typePsi = 0;
        } else {
            topList.clear();
            topList.addAll(getList);
            // When the caller's counters say none or all were chosen, the flags are rewritten to
            // match and the counters recounted; otherwise the flags in the list and the counters
            // from the Intent are kept as they came.
            if (chooseNum == 0) {
                setChooseDo(false);
            } else if (chooseNum == allNum) {
                setChooseDo(true);
            }
            setChoose();
        }
    }

    /**
     * Creates topList and its adapter; each row shows one charge item with a nested list of its
     * months.
     */
    private void setData() {
        topList = new ArrayList<>();
        listCommonAdapter = new ListCommonAdapter<TenementMonthBean.DataBean>(this, topList, R.layout.butler_tenement_month_item) {
            @Override
            public void convert(ListCommonViewHolder helper, final TenementMonthBean.DataBean item, int position) {
                TextView tx_type = (TextView) helper.getView(R.id.tx_type);
                TextView tx_address = (TextView) helper.getView(R.id.tx_address);
                MyListView lst_average = (MyListView) helper.getView(R.id.lst_average);
                tx_type.setText(item.getItem() + "");
                tx_address.setText(item.getItemAddress() + "");
                // Items with no month list have the recycled row's nested list and click listener
                // cleared.
                if (item.getBillMonthList() == null) {
                    lst_average.setAdapter(null);
                    lst_average.setOnItemClickListener(null);
                    return;
                }
                // Nested adapter binds this item's months, each with a check icon and price.
                secCommonAdapter = new ListCommonAdapter<TenementMonthBean.DataBean.BillDetailList>(
                        TenementMonthActivity.this, item.getBillMonthList(), R.layout.butler_tenement_month_detail_item) {
                    @Override
                    public void convert(ListCommonViewHolder helper, final TenementMonthBean.DataBean.BillDetailList item, int position) {
                        TextView tx_month = (TextView) helper.getView(R.id.tx_month);
                        final ImageView img_check = (ImageView) helper.getView(R.id.img_check);
                        TextView tx_price = (TextView) helper.getView(R.id.tx_price);

                        tx_month.setText(item.getBillPeriod() + "");
                        tx_price.setText(ProductUtils.getPriceStyle(item.getTotalPrice() + ""));
                        if (item.isChoose()) {
                            img_check.setImageResource(R.mipmap.checked_icon);
                        } else {
                            img_check.setImageResource(R.mipmap.unchecked_icon);
                        }
                        img_check.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The current flag decides the direction before it is flipped;
                                // e.g. a total of 100.00 with an unchecked 35.50 month becomes
                                // 135.50 and chooseNum rises by one. setChoose then redraws the
                                // whole list.
                                if (item.isChoose()) {
                                    addPrice = MathUtils.SubtractTwoValue(addPrice, item.getTotalPrice());
                                    chooseNum--;
                                } else {
                                    addPrice = MathUtils.AddTwoValue(addPrice, item.getTotalPrice());
                                    chooseNum++;
                                }
                                item.setChoose(!item.isChoose());
                                setChoose();
                            }
                        });
                    }
                };
                lst_average.setAdapter(secCommonAdapter);
                // Tapping a month row opens the bill detail screen with that month's idList and
                // payStatus "0".
                lst_average.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent in = new Intent(TenementMonthActivity.this, TenementBillDetailActivity.class);
                        in.putStringArrayListExtra("idList", item.getBillMonthList().get(position).getIdList());
                        in.putExtra("payStatus", "0");
                        startActivity(in);
                    }
                });
            }
        };
        lst.setAdapter(listCommonAdapter);
    }

    /**
     * Sets every month's flag to choose and rebuilds the counters from zero: allNum counts every
     * month, while chooseNum and addPrice grow only when choose is true. E.g. items with 2 and 3
     * months give allNum 5; with true, chooseNum 5 and addPrice the sum of all five; with false,
     * both stay 0.
     */
    private void setChooseDo(boolean choose) {
        allNum = 0;
        chooseNum = 0;
        addPrice = 0d;
        int len = topList.size();
        for (int i = 0; i < len; i++) {
            List<TenementMonthBean.DataBean.BillDetailList> payList = topList.get(i).getBillMonthList();
            // An item with no month list contributes nothing.
            int lenj = payList == null ? 0 : payList.size();
            for (int j = 0; j < lenj; j++) {
                payList.get(j).setChoose(choose);
                allNum++;
                if (choose) {
                    chooseNum++;
                    addPrice = MathUtils.AddTwoValue(payList.get(j).getTotalPrice(), addPrice);
                }
            }
        }
    }

    /**
     * Pushes the counters to the screen and redraws the list; call it after every counter change.
     */
    private void setChoose() {
        txChooseChild.setText(String.format(getString(R.string.butler_tenement_has_choose_split), chooseNum));
        txNeedPay.setText(ProductUtils.getPriceStyle(String.valueOf(addPrice)));
        listCommonAdapter.notifyDataSetChanged();
        //判断全选状态
        if (chooseNum == allNum && allNum != 0) {
            imgCheck.setImageResource(R.mipmap.checked_icon);
        } else {
            imgCheck.setImageResource(R.mipmap.unchecked_icon);
        }

        // With nothing chosen, the pay button gets a fixed background color and is made
        // unclickable.
        if (chooseNum == 0) {
            txGoPay.setBackgroundColor(Color.parseColor("#d8d8d8"));
            txGoPay.setClickable(false);
        } else {
            txGoPay.setBackgroundColor(ContextCompat.getColor(this, R.color.common_color_money));
            txGoPay.setClickable(true);
        }
    }

    /**
     * Fetches the months for the year, filtered by charge item only when code is non-empty; the
     * progress dialog shown here is cancelled in onEnd after success or error.
     */
    private void searchMonthData(String code, final boolean selectAll) {
        ProgressDialogUtils.showProgress(this);
        final Map<String, String> params = new HashMap<>();
        params.put("billYear", year + "");
        if (!TextUtils.isEmpty(code)) {
            params.put("chargeItemCode", code);
        }
        if (tenementService == null) {
            tenementService = RetrofitManager.createService(TenementService.class);
        }
        AdvancedRetrofitHelper.enqueue(this, tenementService.getPayMonthInfo(params), new SimpleRetrofitCallback<TenementMonthBean>() {
            @Override
            public void onSuccess(Call<TenementMonthBean> call, TenementMonthBean tenementProductBean) {
                if (tenementProductBean == null || tenementProductBean.getData() == null) {
                    return;
                }
                topList.clear();
                if (tenementProductBean.getData().size() > 0) {
                    topList.addAll(tenementProductBean.getData());
                    listCommonAdapter.notifyDataSetChanged();
                    // A non-empty result replaces the list and is fully selected when selectAll is
                    // set or the old counters were equal (all, or none, chosen); otherwise the
                    // flags stay as received and the counters are not recounted.
                    if (chooseNum == allNum || selectAll) {
                        setChooseDo(true);
                        setChoose();
                    }
                } else {
                    // An empty result leaves an empty list; setChooseDo(false) then sets allNum,
                    // chooseNum and addPrice to 0.
                    topList.clear();
                    listCommonAdapter.notifyDataSetChanged();
                    setChooseDo(false);
                    setChoose();
                }
            }

            @Override
            public void onError(Call<TenementMonthBean> call, String code, String msg) {
                // On error the server message is shown and the screen drops to the same empty
                // state.
                ToastUtil.show(mContext, msg);
                topList.clear();
                listCommonAdapter.notifyDataSetChanged();
                setChooseDo(false);
                setChoose();
            }

            @Override
            public void onEnd(Call<TenementMonthBean> call) {
                ProgressDialogUtils.cancelProgress();
            }
        });
    }
}
