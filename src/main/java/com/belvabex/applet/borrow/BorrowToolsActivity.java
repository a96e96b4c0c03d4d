/*
 * Loads the goods categories once on creation and hands them to the ListContainer; after every
 * stepper tap it rebuilds the SelectToolsView strip from the container's whole selection. The
 * return time picked in a dialog is kept in planReturnTime as "yyyy-MM-dd HH:mm". submit needs
 * both a non-empty selection and that time. It sends the goods as a JSON array string, and on
 * success it opens the QR screen with the returned order id and closes this screen.
 */
package com.belvabex.applet.borrow;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvabex.applet.R;
import com.belvabex.applet.borrow.bean.ToolsBean;
import com.belvabex.applet.borrow.bean.TypeBean;
import com.belvabex.applet.borrow.view.AddWidget;
import com.belvabex.applet.borrow.view.ListContainer;
import com.belvabex.applet.borrow.view.SelectToolsView;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.view.TitleBar;
import com.bigkoo.pickerview.TimePickerView;
import com.braberel.uamautil.common.ToastUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;

/**
 * Borrowing goods from the property office: the goods by category with a stepper each, the chosen
 * ones in a strip, the planned return time, then the order; "SelectGoodsList" (from "borrow again"
 * of a record) preselects goods. A placed order opens its pickup QR code.
 */
@Route(path = "/applet/BorrowToolsActivity")
public class BorrowToolsActivity extends BaseActivity implements AddWidget.OnAddClick {

    private ListContainer listContainer;
    private SelectToolsView selectToolsView;
    private TextView tvReturnTime;
    /**
     * Stays empty until the picker gives a time later than now; submit refuses to send while it is
     * empty.
     */
    private String planReturnTime = "";

    @Override
    protected int getLayoutId() {
        return R.layout.butler_borrow_tools_activity;
    }

    @Override
    protected void initialized() {
        // A missing or empty subjectName falls back to the default title text.
        String title = getIntent().getStringExtra("subjectName");
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.customStyleWithRightText(this, TextUtils.isEmpty(title) ? "物品借用" : title,
                getString(R.string.butler_borrow_record), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArouterUtils.startActivity("/applet/BorrowRecordListActivity");
                    }
                });
        listContainer = (ListContainer) findViewById(R.id.list_container);
        selectToolsView = (SelectToolsView) findViewById(R.id.select_tools_view);
        tvReturnTime = (TextView) findViewById(R.id.tv_return_time);
        // The container reports stepper taps back through onAddClick and onSubClick below.
        listContainer.setAddClick(this);
        tvReturnTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseReturnTime();
            }
        });
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        // The goods are fetched once per screen creation, and the preselection below waits on this
        // response.
        getGoodsList();
    }

    private void getGoodsList() {
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(BorrowService.class).getGoodsList(),
                new SimpleRetrofitCallback<SimpleListResp<TypeBean>>() {
                    @Override
                    public void onSuccess(Call<SimpleListResp<TypeBean>> call, SimpleListResp<TypeBean> resp) {
                        super.onSuccess(call, resp);
                        // A null list leaves the container empty and also skips the preselection.
                        if (resp.getData() == null) {
                            return;
                        }
                        listContainer.setTypeBeanList(resp.getData());
                        // The carried-over goods are applied only after setTypeBeanList, so they
                        // meet the loaded categories; the list the container returns is what the
                        // strip shows.
                        @SuppressWarnings("unchecked")
                        List<ToolsBean> again = (List<ToolsBean>) getIntent().getSerializableExtra("SelectGoodsList");
                        if (again != null) {
                            selectToolsView.setToolsList(listContainer.setSelectedGoodsBeanList(again));
                        }
                        // Both adapters are refreshed here by hand, after the container's data was
                        // replaced.
                        listContainer.typeAdapter.notifyDataSetChanged();
                        listContainer.goodsAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onAddClick(ToolsBean toolsBean) {
        // Add and subtract take the same path: the container applies the bean to its selection,
        // then the strip is rebuilt from the full selection list, not just from this one bean.
        listContainer.dealCar(toolsBean);
        selectToolsView.setToolsList(listContainer.getSelectedGoodsBeanList());
    }

    @Override
    public void onSubClick(ToolsBean toolsBean) {
        listContainer.dealCar(toolsBean);
        selectToolsView.setToolsList(listContainer.getSelectedGoodsBeanList());
    }

    /** The return time: a day and hour from now on. */
    private void chooseReturnTime() {
        // The picker spans from now to one month ahead; for example, opened at 14:20 on day 10 of
        // a month, it ends at 14:20 on day 10 of the next month.
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        end.add(Calendar.MONTH, 1);
        new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The range starts at the current moment, so a pick that is not strictly later
                // than the current time is refused, and planReturnTime keeps its earlier value.
                if (date.getTime() <= System.currentTimeMillis()) {
                    ToastUtil.show(mContext, "归还时间不能早于当前时间");
                    return;
                }
                // Stored without seconds, because the picker hides them, and in the same form that
                // the order request sends.
                planReturnTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
                tvReturnTime.setText(planReturnTime);
            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .setRangDate(start, end)
                .setDate(start)
                .setTitleText("选择归还时间")
                .build()
                .show();
    }

    private void submit() {
        List<ToolsBean> chosen = listContainer.getSelectedGoodsBeanList();
        // A null or empty selection stops here, before any request is made.
        if (chosen == null || chosen.isEmpty()) {
            ToastUtil.show(mContext, "请选择要借用的物品");
            return;
        }
        if (TextUtils.isEmpty(planReturnTime)) {
            ToastUtil.show(mContext, "请选择归还时间");
            return;
        }
        // Each chosen good becomes {"goodsId": …, "lendNum": …}, so two goods give a two-element
        // array that is sent as a single string parameter.
        JsonArray goods = new JsonArray();
        for (ToolsBean bean : chosen) {
            JsonObject g = new JsonObject();
            g.addProperty("goodsId", bean.getGoodsId());
            g.addProperty("lendNum", bean.getLendNum());
            goods.add(g);
        }
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(BorrowService.class)
                        .submitOrderBorrowGoods(planReturnTime, goods.toString()),
                new SimpleRetrofitCallback<SimpleResp>() {
                    @Override
                    public void onSuccess(Call<SimpleResp> call, SimpleResp resp) {
                        super.onSuccess(call, resp);
                        Bundle bundle = new Bundle();
                        // The order id is the response data turned into text, which is how the QR
                        // screen receives it as a string extra.
                        bundle.putString("orderId", String.valueOf(resp.getData()));
                        ArouterUtils.startActivity("/applet/BorrowToolsQrActivity", bundle);
                        // Closing this screen means going back from the QR screen does not return
                        // to the filled-in form.
                        finish();
                    }
                });
    }
}
