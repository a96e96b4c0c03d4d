/*
 * Fetches the detail of the intent's order id once on creation. When data comes back, it fills in
 * the community name, a QR image built from the order's qrCode string, the code's deadline, the
 * borrower's name and mobile, and the planned return time. A response without data leaves the
 * views as the layout defines them.
 */
package com.belvabex.applet.borrow;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvabex.applet.R;
import com.belvabex.applet.borrow.bean.BorrowGoodsInfo;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.view.TitleBar;
import com.huawei.hms.ml.scan.HmsScan;
import com.wi.share.scan.GenerateCodeHelper;

import retrofit2.Call;

/**
 * The pickup QR code of a borrow order ("orderId"): the property office scans it to lend the
 * goods, or to take them back; with the code's expiry, the borrower and the planned return time.
 */
@Route(path = "/applet/BorrowToolsQrActivity")
public class BorrowToolsQrActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.butler_borrow_tools_qr_activity;
    }

    @Override
    protected void initialized() {
        ((TitleBar) findViewById(R.id.title_bar)).customStyleWithLeft(this, "借用二维码");
        // The order id arrives as a string extra, which BorrowToolsActivity builds with
        // String.valueOf.
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(BorrowService.class)
                        .getOrderBorrowDetail(getIntent().getStringExtra("orderId")),
                new SimpleRetrofitCallback<SimpleResp<BorrowGoodsInfo>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<BorrowGoodsInfo>> call, SimpleResp<BorrowGoodsInfo> resp) {
                        super.onSuccess(call, resp);
                        BorrowGoodsInfo info = resp.getData();
                        // With no data nothing is set, so the image stays empty and the texts keep
                        // their layout defaults.
                        if (info == null) {
                            return;
                        }
                        ((TextView) findViewById(R.id.tv_community)).setText(info.getCommunityName());
                        // The code is a square three fifths of the screen width; for example, 1080
                        // px gives 3240 / 5 = 648, so a 648 × 648 bitmap, because the multiply
                        // comes before the integer divide.
                        int size = getResources().getDisplayMetrics().widthPixels * 3 / 5;
                        // The bitmap is built from the qrCode string as a QR code of that square
                        // size and then shown as is, with no further scaling in this code.
                        Bitmap code = GenerateCodeHelper.generateCode(mContext, HmsScan.QRCODE_SCAN_TYPE, info.getQrCode(), size, size);
                        ((ImageView) findViewById(R.id.iv_qr)).setImageBitmap(code);
                        ((TextView) findViewById(R.id.tv_deadline)).setText("二维码有效期至：" + info.getQrCodeDeadline());
                        ((TextView) findViewById(R.id.tv_borrower)).setText(info.getLendUserName() + "  " + info.getLendUserMobile());
                        ((TextView) findViewById(R.id.tv_give_back_time)).setText("计划归还时间：" + info.getPlanReturnTime());
                    }
                });
    }
}
