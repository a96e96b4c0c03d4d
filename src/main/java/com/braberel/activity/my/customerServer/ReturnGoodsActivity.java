/*
 * Reads the item and the order id from the intent in setupViews and shows the item's name with its
 * count. When submit is tapped, it sends orderId, itemId, reason and explanation through
 * returnGoods as a map of request-body parts. A non-empty reason is required, but the explanation
 * may be empty. On success it sets RESULT_OK and closes.
 */
package com.braberel.activity.my.customerServer;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.domain.MyOrderInfo;
import com.braberel.domain.resp.ReturnGoodsResp;
import com.braberel.net.service.AfterSalesService;
import com.braberel.uamautil.common.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Call;

/**
 * Applies for the after-sale (refund or return) of one item of an order, with the reason and an
 * explanation; the order detail reloads when the application is sent.
 */
public class ReturnGoodsActivity extends BaseActivity {

    private MyOrderInfo goodsInfo;
    private String serverOrderId;
    private EditText reasonEdt;
    private EditText explainEdt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_return_goods;
    }

    @Override
    protected void setupViews() {
        // The caller must pass goodsInfo, because it is used immediately for the name line and
        // later for the item id.
        goodsInfo = (MyOrderInfo) getIntent().getSerializableExtra("goodsInfo");
        serverOrderId = getIntent().getStringExtra("serverOrderId");
        reasonEdt = (EditText) findViewById(R.id.return_goods_reason);
        explainEdt = (EditText) findViewById(R.id.return_goods_explain);
        reasonEdt.setHint(R.string.input_apply_reason);
        ((TextView) findViewById(R.id.return_goods_name)).setText(goodsInfo.getItemName() + " x" + goodsInfo.getItemNum());
        TextView submit = (TextView) findViewById(R.id.return_goods_submit);
        submit.setText(R.string.confirm_commit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    protected void initialized() {
    }

    private void submit() {
        String reason = reasonEdt.getText().toString().trim();
        // The reason is trimmed first, so one made only of spaces is refused with the same hint as
        // an empty field.
        if (TextUtils.isEmpty(reason)) {
            ToastUtil.show(mContext, R.string.input_apply_reason);
            return;
        }
        Map<String, RequestBody> params = new HashMap<>();
        // Each value is wrapped with a null media type, so the part has no content type and the
        // string is sent as UTF-8 text. For example, the reason "broken" becomes the part
        // reason=broken.
        params.put("orderId", RequestBody.create(null, serverOrderId));
        params.put("itemId", RequestBody.create(null, goodsInfo.getItemId()));
        params.put("reason", RequestBody.create(null, reason));
        params.put("explain", RequestBody.create(null, explainEdt.getText().toString().trim()));
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(AfterSalesService.class).returnGoods(params),
                new SimpleRetrofitCallback<SimpleResp<ReturnGoodsResp>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<ReturnGoodsResp>> call, SimpleResp<ReturnGoodsResp> resp) {
                        super.onSuccess(call, resp);
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(Call<SimpleResp<ReturnGoodsResp>> call, String errorCode, String msg) {
                        super.onError(call, errorCode, msg);
                        // On error the screen stays open with the inputs kept, so the user can tap
                        // submit again.
                        ToastUtil.show(mContext, msg);
                    }
                });
    }
}
