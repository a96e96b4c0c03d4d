/*
 * Dialog that collects a complaint reason and submits it with the houseId and orgId taken from the
 * fragment arguments. newInstance() must be used to create it, because report() reads both values
 * from those arguments. The dialog closes on cancel or after a successful submit.
 */
package com.braberel.activity.location;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.net.service.OrderService;
import com.braberel.uamautil.common.ToastUtil;

import retrofit2.Call;

public class MineReportFragment extends DialogFragment {

    @BindView(R.id.report)
    EditText mReportView;

    /**
     * Stores both ids in the arguments Bundle, so they are still there when the fragment is
     * recreated.
     */
    public static MineReportFragment newInstance(String houseId, String orgId) {
        MineReportFragment mMineAddressFragment = new MineReportFragment();
        Bundle args = new Bundle();
        args.putString("houseId", houseId);
        args.putString("orgId", orgId);
        mMineAddressFragment.setArguments(args);

        return mMineAddressFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext(), R.style.DialogStyle);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.mine_address_report_fragment, null);
        // Binds before setContentView so mReportView and the click handlers are ready as soon as
        // the dialog shows.
        ButterKnife.bind(this, view);
        dialog.setContentView(view);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // The dialog is full width and centered vertically.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        return dialog;
    }

    @OnClick(R.id.report_ok)
    public void report() {
        String reportStr = mReportView.getText().toString().trim();
        // A reason that is blank after trimming shows a toast and sends no request.
        if (TextUtils.isEmpty(reportStr)) {
            ToastUtil.show(getActivity(), R.string.input_report_reason);
            return;
        }

        Form ff = new Form();
        ff.houseId = getArguments().getString("houseId");
        ff.orgId = getArguments().getString("orgId");
        ff.reportReason = reportStr;
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(OrderService.class).doOrgComplaint(ff), new SimpleRetrofitCallback<SimpleResp>() {
            @Override
            public void onSuccess(Call<SimpleResp> call, SimpleResp baseResp) {
                ToastUtil.show(getContext(), R.string.report_success);
                // The dialog closes only on success; after an error it stays open with the typed
                // text.
                dismiss();
            }

            @Override
            public void onError(Call<SimpleResp> call, String errorCode, String msg) {

            }
        });
    }

    @OnClick(R.id.report_cancel)
    public void cancel() {
        dismiss();
    }

    /**
     * Carries the three values sent to doOrgComplaint.
     */
    public class Form {
        String houseId;
        String orgId;
        String reportReason;
    }
}
