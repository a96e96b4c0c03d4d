/*
 * initialized reads the QRCodeResult passed under "data", sets the fixed title, type and status
 * texts and the success picture, and then calls showView, which writes the pickup time and lists
 * one row per parcel.
 */
package com.belvabex.xflc.main.scan;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.R;
import com.belvabex.xflc.main.scan.bean.QRCodeExpress;
import com.belvabex.xflc.main.scan.bean.QRCodeResult;

import java.util.ArrayList;
import java.util.List;

/**
 * @Dest 快递: the parcels the reader handed over for the owner's code, with their company, number
 * and check-in time (QRCodePresenter.qRCodeResult, type 2).
 */
@Route(path = "/uama_main/QRCodeResultExpressActivity")
public class QRCodeResultExpressActivity extends QRCodeBaseResultActivity {
    private TextView time;
    private RecyclerView mRecyclerView;
    /**
     * The intent's result; showView reads it without a null check, so the page needs the "data"
     * extra to be present.
     */
    private QRCodeResult mBean;

    @Override
    protected int getLayoutId() {
        return R.layout.main_scan_result_express_activity;
    }

    @Override
    protected void initialized() {
        // This has to be read before showView, which runs at the end of this method.
        mBean = getIntent().getParcelableExtra("data");
        // The views are looked up here, before showView uses them.
        time = findViewById(R.id.time);
        mRecyclerView = findViewById(R.id.recycler_view);
        ((TextView) findViewById(R.id.title)).setText("取件结果");
        ((TextView) findViewById(R.id.type)).setText("快递");
        ((TextView) findViewById(R.id.status)).setText("取件成功");
        findViewById(R.id.img).setBackground(ContextCompat.getDrawable(this, R.mipmap.main_qrcode_success_illustration_check2));
        showView();
    }

    @Override
    public void showView() {
        // The time gets the fixed label in front, e.g. a time "10:30" shows as "取件时间：10:30", and a
        // null time shows as "null".
        time.setText("取件时间：" + mBean.getTime());
        // A missing parcel list becomes an empty one, so the list shows no rows instead of
        // failing.
        List<QRCodeExpress> parcels = mBean.getExpress() == null ? new ArrayList<QRCodeExpress>() : mBean.getExpress();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter binds one row of the item layout per parcel and calls convert for each one.
        mRecyclerView.setAdapter(new BaseQuickAdapter<QRCodeExpress>(R.layout.main_scan_result_express_item, parcels) {
            @Override
            protected void convert(BaseViewHolder helper, QRCodeExpress item) {
                helper.setText(R.id.exp_firm, item.getExpFirm());
                helper.setText(R.id.exp_no, item.getExpFirmId());
                helper.setText(R.id.exp_time, item.getExpCheckedInTime());
            }
        });
    }
}
