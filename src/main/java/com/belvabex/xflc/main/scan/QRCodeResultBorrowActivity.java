/*
 * Shows the item-borrowing registration result. It reads the QRCodeResult passed under "data" and
 * fills fixed title, type and status texts and an illustration. When the result carries lending
 * details, it shows the times and lists the borrowed items one per row.
 */
package com.belvabex.xflc.main.scan;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.R;
import com.belvabex.xflc.main.scan.bean.QRCodeGoodsLend;
import com.belvabex.xflc.main.scan.bean.QRCodeResult;

import java.util.ArrayList;
import java.util.List;

/**
 * @Dest 物品借用
 */
public class QRCodeResultBorrowActivity extends QRCodeBaseResultActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.in_time)
    TextView inTime;
    @BindView(R.id.out_time)
    TextView outTime;

    /**
     * Taken from the result in initialized. showView uses it unguarded, so showView runs only
     * after the null check there.
     */
    QRCodeGoodsLend goods;

    @Override
    protected int getLayoutId() {
        return R.layout.main_scan_result_borrow_activity;
    }

    @Override
    protected void initialized() {
        QRCodeResult mBean = getIntent().getParcelableExtra("data");
        goods = mBean.getGoodsLend();
        title.setText("登记结果");
        type.setText("物品借用");
        status.setText("登记成功");
        img.setBackground(ContextCompat.getDrawable(this, R.mipmap.main_qrcode_success_illustration_check2));
        if (goods != null) {
            showView();
        }
    }

    @Override
    public void showView() {
        // The header line and the out_time field both show the lend-out time, while in_time shows
        // the planned return time.
        time.setText("登记时间：" + goods.getLendOutTime());
        inTime.setText(goods.getPlanReturnTime());
        outTime.setText(goods.getLendOutTime());
        // Falls back to an empty list when no items are given, so the adapter always gets a list
        // and simply shows no rows.
        List<String> dataList = new ArrayList<>();
        if (goods.getLendGoods() != null) {
            dataList = goods.getLendGoods();
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(new BaseQuickAdapter<String>(R.layout.main_scan_result_borrow_item, dataList) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.txt, item);
            }
        });
    }
}
