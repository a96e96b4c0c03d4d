/*
 * Dialog that shows a registrant's name and organization and, on confirm, sends a stored parameter
 * map to one of two UserService endpoints. newInstance packs the map, both texts and two flags
 * into the arguments; onCreateDialog reads name, org and isQrCode back and builds a centered
 * dialog from the layout. ok picks the endpoint by isQrCode, and the non-QR path adds role=1
 * first. A status of "100" stores any non-empty token and alias, then posts AutoLoginEvent
 * carrying isComplete and MultipleChoiceRoomEvent; any other status shows the server message as a
 * toast.
 */
package com.belvabex.user.view;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;

import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.event.AutoLoginEvent;
import com.belvabex.common.event.MultipleChoiceRoomEvent;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.user.R;
import com.belvabex.user.api.UserService;
import com.belvabex.user.entity.LoginResp;

import java.io.Serializable;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class RegisterResultFragment extends DialogFragment {
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.org)
    TextView org;
    /**
     * Filled from the arguments in onCreateDialog; ok reads it, which works because the confirm
     * button only exists in the view built there.
     */
    boolean isQrCode = false;
    public static RegisterResultFragment newInstance(Map<String, String> params, String name, String org, boolean isQrCode, boolean isComplete) {
        RegisterResultFragment mRegisterResultFragment = new RegisterResultFragment();
        Bundle bundle = new Bundle();
        // The cast needs a Serializable map implementation such as HashMap; any other map fails
        // here with ClassCastException.
        bundle.putSerializable("params", (Serializable) params);
        bundle.putString("name", name);
        bundle.putBoolean("isComplete", isComplete);
        bundle.putString("org", org);
        bundle.putBoolean("isQrCode", isQrCode);
        mRegisterResultFragment.setArguments(bundle);
        return mRegisterResultFragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext(), R.style.DialogStyle);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.user_register_result_fragment, null);
        // Must precede the setText calls, because name and org are null until bound to the
        // inflated view.
        ButterKnife.bind(this, view);
        name.setText(getArguments().getString("name"));
        org.setText(getArguments().getString("org"));
        isQrCode =  getArguments().getBoolean("isQrCode", false);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // Only gravity is changed; the rest of the window attributes come from R.style.DialogStyle
        // and the platform defaults.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        return dialog;
    }

    @OnClick(R.id.tx_cancel)
    public void cancel() {
        dismiss();
    }

    @OnClick(R.id.tx_ok)
    public void ok() {
        final Map<String, String> map = (Map) getArguments().getSerializable("params");
        Call call;
        if (isQrCode) {
            call = RetrofitManager.createService(UserService.class).userRegisterApplyOrgQrCode(map);
        } else {
            // Only the non-QR request gets role "1", and it is written into the map read back from
            // the arguments, replacing any existing role entry.
            map.put("role", "1");
            call = RetrofitManager.createService(UserService.class).perfectOwnerInfo(map);
        }
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<LoginResp>() {
            @Override
            public void onSuccess(Call<LoginResp> call, LoginResp result) {
                super.onSuccess(call, result);
                // Only the exact string "100" counts as success; a null or different status falls
                // through to the toast branch.
                if ("100".equals(result.getStatus())) {
                    // Null data still counts as success, so both events are posted even when no
                    // token or alias is stored.
                    if (result.getData() != null) {
                        // An empty or null token leaves the stored token unchanged rather than
                        // clearing it; the alias is handled the same way.
                        if (!TextUtils.isEmpty(result.getData().token)) {
                            PreferenceUtils.putToken(result.getData().token);
                        }
                        if (!TextUtils.isEmpty(result.getData().alias)) {
                            PreferenceUtils.putAlias(result.getData().alias);
                        }
                    }
                    //success
                    EventBus.getDefault().post(new AutoLoginEvent(getArguments().getBoolean("isComplete")));
                    //登录成功，多房查询
                    EventBus.getDefault().post(new MultipleChoiceRoomEvent());
                } else {
                    ToastUtil.show(getContext(), result.getMsg());
                }
            }
        });
    }
}
