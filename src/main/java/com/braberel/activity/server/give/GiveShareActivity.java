/*
 * Shows a gift-sharing page for an order and, when the share button is tapped, asks the
 * after-sales service for a giving-page link and opens a share dialog with it. initialized reads
 * the launch extras, picks the order id, logs an analytics event for server orders, sizes the top
 * image and wires the buttons. The orderId field is the only state shared between setup and the
 * request, so the request sends a null id if neither order extra was supplied. System back and the
 * back arrow both leave through close, which may open the main screen first.
 */
package com.braberel.activity.server.give;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.domain.PayInfo;
import com.braberel.domain.ServerOrderInfo;
import com.braberel.domain.resp.GiveshareResp;
import com.braberel.listen.MyOnClickListener;
import com.braberel.net.service.AfterSalesService;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.Tool;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.LayoutUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

import uama.share.ShareDialog;
import uama.share.UamaShare;

public class GiveShareActivity extends BaseActivity implements View.OnClickListener {

    TextView              btnGiveShare;
    ImageView             ivTop;
    /**
     * -1 means no "type" extra was passed; close relies on that value to decide whether to open
     * the main screen before finishing.
     */
    int                   mFromType  = -1;
    PayInfo               payInfo;
    ServerOrderInfo       orderInfo;
    String                orderId;
    String                subjectName;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_give_share;
    }

    @Override
    protected void setupViews() {

    }

    @Override
    protected void initialized() {
        mFromType = getIntent().getIntExtra("type",-1);
        payInfo = (PayInfo) getIntent().getSerializableExtra("orderInfo");
        orderInfo = (ServerOrderInfo) getIntent().getSerializableExtra("serverOrderInfo");
        subjectName = getIntent().getStringExtra("subjectName");
        ivTop = (ImageView) findViewById(R.id.iv_give_top);
        // payInfo is read first and orderInfo second, so when both extras are present the server
        // order's id wins.
        if(payInfo!=null  ){
            orderId = payInfo.getOrderId();
        }
        if(orderInfo!=null  ){
            orderId = orderInfo.getOrderId();
            // The analytics event is logged only when a server order was passed, and carries its
            // id, custom name and sub-community id.
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("orderId", orderId);
            map.put("serviceName", orderInfo.getCustomName());
            map.put("serviceId", orderInfo.getSubCommunityId());
            LotuseeAndUmengUtils.onMapEvent(mContext, "Share_give_order_page", map);

        }
        findViewById(R.id.layout_back).setOnClickListener(v -> {
            // Ignores a rapid second tap so close does not run twice.
            if (Tool.isFastDoubleClick()) return;
            close();
        });
        // The float height is derived from 450, 960 and the screen width, and the cast below
        // truncates it to whole pixels before the image is stretched to full width.
        float ivHeight = LayoutUtils.getCompressHeight(450,960,AppUtils.getInstance().getWidth());
        LayoutUtils.setLinearLayoutWH(ivTop,ViewGroup.LayoutParams.MATCH_PARENT,(int)ivHeight);
        btnGiveShare = (TextView) findViewById(R.id.btn_give_share);
        // MyOnClickListener wraps this activity, so taps on the button reach onClick below.
        btnGiveShare.setOnClickListener(new MyOnClickListener(this));


    }

    /**
     * Posts the order id with an empty wishes value; only a response that carries data opens the
     * share dialog, and nothing else is shown here on an empty response or an error.
     */
    private void requestQueryGivingPage() {

        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("wishes", "");
        Call<SimpleResp<GiveshareResp>> call = RetrofitManager.createService(
                AfterSalesService.class).queryGivingPage(
                map);

        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimpleResp<GiveshareResp>>() {
            @Override
            public void onSuccess(Call<SimpleResp<GiveshareResp>> call,
                                  SimpleResp<GiveshareResp> resp) {
                super.onSuccess(call, resp);

                // A null data payload means there is no link, so the dialog is skipped silently.
                if(resp.getData()!= null){
                   String url=resp.getData().getOut();
                   // The title puts the app name into a string resource; the description fills its
                   // own placeholder with a fixed text.
                   String shareTitle = GiveShareActivity.this.getString(R.string.give_share_content, getString(R.string.app_name));
                   String introduce = GiveShareActivity.this.getString(R.string.give_share_introduce,"示例园");
                    new ShareDialog(GiveShareActivity.this.mContext).setShareChannels(16).showWechat()
                            .setTitle(shareTitle)
                            .setWebpageUrl(url)
                            .setDescription(introduce)
                            .setThumbImageResId(R.mipmap.share_icon_giving).show();
                }


            }

            @Override
            public void onError(Call<SimpleResp<GiveshareResp>> call, String errorCode, String msg) {
                super.onError(call, errorCode, msg);

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Guards against a double tap that would send two requests and stack two dialogs.
        if (Tool.isFastDoubleClick()) return;
        if (v.getId() == R.id.btn_give_share) {
            requestQueryGivingPage();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the share library so share flows that return to this activity
        // can complete.
        UamaShare.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Routes system back through close so it behaves the same as the back arrow.
        close();
    }

    private void close(){
        // Only when launched without a type extra is the main screen opened with TAB_SELECT 2
        // before finishing; any other type just finishes with RESULT_OK.
        if(mFromType == -1){
            Bundle mBundle=new Bundle();
            mBundle.putInt("TAB_SELECT", 2);
            ArouterUtils.startActivity("/uama_main/MainActivity", mBundle);
        }
        setResult(RESULT_OK);
        finish();
    }

}
