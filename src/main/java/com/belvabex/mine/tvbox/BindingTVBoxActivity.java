/*
 * Shows the set-top box id passed in the launching intent under "stbid" and, when the submit view
 * is tapped, sends that id as UTF-8 URL-encoded text through CommonService.binderHuaShu. On
 * success it shows a toast and closes the screen. The id is read once in initialized, and the
 * click listener reuses it, so a missing or empty extra leaves the field unchanged and makes every
 * tap do nothing.
 */
package com.belvabex.mine.tvbox;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.net.CommonService;
import com.belvabex.common.utils.Tool;
import com.belvabex.mine.R;
import com.belvabex.mine.R2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import retrofit2.Call;

@Route(path = "/uama_mine/BindingTVBoxActivity")
public class BindingTVBoxActivity extends NormalBigTitleActivity {
    @BindView(R2.id.tv_box_ID)
    TextView tvBoxID;
    @BindView(R2.id.btn_submit)
    TextView btnSubmit;

    @Override
    public int getContentLayoutId() {
        return R.layout.mine_activity_binding_tv_box;
    }

    @Override
    public String getBigTitle() {
        return "绑定电视盒";
    }

    @Override
    protected void initialized() {
        // Declared final so the anonymous click listener below can capture it; it is never re-read
        // from the intent.
        final String stbid = getIntent().getStringExtra("stbid");
        if (!TextUtils.isEmpty(stbid)) {
            tvBoxID.setText(stbid);
        }
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap is dropped when Tool.isFastDoubleClick returns true, so quick repeated
                // taps do not enqueue a second bind request.
                if (Tool.isFastDoubleClick()) {
                    return;
                }
                // With no id there is nothing to bind, and the tap ends silently without any
                // message.
                if (!TextUtils.isEmpty(stbid)) {
                    try {
                        // URLEncoder.encode turns characters such as a space into "+" and
                        // non-ASCII into %XX bytes. The checked exception cannot occur in practice
                        // because every Java platform supports UTF-8.
                        requsetHuashuo(URLEncoder.encode(stbid,"utf-8"));// 绑定花说
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
    /**
     * Only onSuccess is overridden, so failures get whatever handling SimpleRetrofitCallback
     * provides by default.
     */
    private void requsetHuashuo(String armid ){
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(CommonService.class)
                .binderHuaShu(armid), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                super.onSuccess(call, response);
                ToastUtil.show(mContext,"对接成功");
                finish();
            }
        });
    }

}
