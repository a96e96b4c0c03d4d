/*
 * Sends a player command for a device to the server through MainFramentService.togglePlayer, and
 * tells an optional listener when the call succeeds.
 */
package com.braberel.activity.server.dahua;

import android.content.Context;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.braberel.domain.UamaBoxPlayerBean;
import com.belvabex.xflc.MainFramentService;

import retrofit2.Call;

public class EagleUamaBoxHelper {

    public static void turn(Context activity, String toggle, final String deviceId, final UamaBoxTurnListener l) {
        UamaBoxPlayerBean bean = new UamaBoxPlayerBean();
        // init runs before the command and device id are set, so those two values replace anything
        // init put in them.
        bean.init();
        bean.setCmd(toggle);
        bean.setDeviceId(deviceId);

        Call<BaseResp> call = RetrofitManager.createService(MainFramentService.class).togglePlayer(bean);
        AdvancedRetrofitHelper.enqueue(activity, call, new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                super.onSuccess(call, response);
                // The listener may be null, as the play screen's finish passes it; it is told only
                // of success.
                if (l != null)
                    l.onSuccess();
            }

        });
    }

    public interface UamaBoxTurnListener {
        void onSuccess();
    }

}
