/*
 * Lets the user edit the set of plates tied to one record, whose id, current plates and a day
 * count arrive as intent extras. Plates are shown and removed in ParkCarNumberView, and tapping
 * its add slot opens ParkCarNumberAddView, whose confirmed entry is put back into the grid. On
 * save the list is first sent for checking by carNumVaild. When the server reports plates already
 * in use, a dialog lists them and lets the user go on anyway. updateCarNumber then stores the list
 * and returns it to the caller as the activity result.
 */
package com.braberel.activity.server.park;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.activity.server.park.di.ParkCarNumberValid;
import com.braberel.net.service.ServiceService;
import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.EditTextUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.Tool;
import com.belvabex.common.view.TitleBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class EditeParkingNumberActivity extends BaseActivity implements ParkCarNumberView.CarlistClickListener, ParkCarNumberAddView.CarNumberAddViewClickListener {
    @BindView(R.id.parkCarNumberView)
    ParkCarNumberView parkCarNumberView;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.parkCarNumberAddView)
    ParkCarNumberAddView parkCarNumberAddView;

    @BindView(com.belvabex.base.R.id.title_bar)
    TitleBar titleBar;
    /**
     * Record id read from the "id" extra; it is sent with both the check request and the update
     * request.
     */
    String id;
    /**
     * Starting plates from the "carLicenceList" extra. They are handed once to parkCarNumberView,
     * which copies them into its own list, so later edits are read back from that view and not
     * from this field.
     */
    List<String> carLicenceList;

    @Override
    protected int getLayoutId() {
        return R.layout.park_edite_car_number_activity;
    }

    @Override
    protected void initialized() {
        id = getIntent().getStringExtra("id");
        carLicenceList = (ArrayList<String>) getIntent().getSerializableExtra("carLicenceList");
        // The day value only fills the placeholder in the edit-limit hint text.
        String day = getIntent().getStringExtra("day");
        TextView tx_hint = findViewById(R.id.tx_hint);
        tx_hint.setText(String.format(getString(R.string.edit_car_limit),day));
        titleBar.setTitle(R.string.edit_car);
        // Both views call back into this activity: the grid when its add slot is tapped, and the
        // input panel when a plate is confirmed or the panel is dismissed.
        parkCarNumberAddView.registerCarNumberAddViewClickListener(this);
        parkCarNumberView.registerCarNoClickListener(this);
        parkCarNumberView.setCarNumbers(carLicenceList);
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that Tool.isFastDoubleClick reports as repeated is ignored, so a double
                // tap does not send the check twice.
                if (Tool.isFastDoubleClick()){
                    return;
                }
                // An empty list is never sent. getCarNumbers leaves out the add slot, so a grid
                // holding only the slot counts as empty.
                if (!CollectionUtils.hasData(parkCarNumberView.getCarNumbers())){
                    ToastUtil.show(mContext, R.string.please_add_car_number);
                    return;
                }
                carNumVaild(parkCarNumberView.getCarNumbers());
            }
        });
    }

    /**
     * Sends all plates as one comma-joined string, for example ["A1","B2"] becomes "A1,B2",
     * together with the record id. A null or empty data list means no conflicts and goes straight
     * to updateCarNumber. Otherwise each returned entry adds one formatted line of plate, user
     * name and card status. The dialog's positive button still calls updateCarNumber, while its
     * negative button only closes the dialog.
     */
    private void carNumVaild(List<String> carNumbers) {
        String produceName = TextUtils.join(",",carNumbers);
        ProgressDialogUtils.showProgress(this);
        AdvancedRetrofitHelper.enqueue(
                this,
                RetrofitManager.createService(ServiceService.class).carNumValid(produceName,id),
                new SimpleRetrofitCallback<SimpleListResp<ParkCarNumberValid>>() {
                    @Override
                    public void onSuccess(Call<SimpleListResp<ParkCarNumberValid>> call, SimpleListResp<ParkCarNumberValid> resp) {
                        super.onSuccess(call, resp);
                        // The progress dialog is closed here, before the conflict dialog can
                        // appear, and again in onEnd so that it also closes when the request
                        // fails.
                        ProgressDialogUtils.cancelProgress();
                        List<ParkCarNumberValid> list = resp.getData();
                        if (list == null || list.size() == 0){
                            updateCarNumber();
                        } else {
                            StringBuilder sb = new StringBuilder();
                            String title = getString( R.string.park_add_card_hint_time);
                            for (ParkCarNumberValid info : list) {
                                sb.append(String.format(getString(R.string.park_add_card_exit), info.getCarNum(), info.getUserName(), info.getCardStatus()));
                                sb.append("\n");
                            }
                            new AlertDialog.Builder(EditeParkingNumberActivity.this)
                                    .setTitle(title)
                                    .setMessage(sb.toString())
                                    .setPositiveButton("确认", (dialog, which) -> updateCarNumber())
                                    .setNegativeButton("取消", (dialog, witch) -> {
                                    }).create().show();
                        }
                    }

                    @Override
                    public void onEnd(Call<SimpleListResp<ParkCarNumberValid>> call) {
                        super.onEnd(call);
                        ProgressDialogUtils.cancelProgress();
                    }
                });
    }

    /**
     * Stores the grid's current plates for the record id, without a progress dialog. On success it
     * shows a toast, puts the same list in the "carNumberList" extra, and finishes with RESULT_OK;
     * getCarNumbers builds an ArrayList, so the cast to Serializable holds. An error is left to
     * the base callback, and the screen stays open.
     */
    private void updateCarNumber() {
        AdvancedRetrofitHelper.enqueue(
                this,
                RetrofitManager.createService(ServiceService.class).updateCarRelation(id,parkCarNumberView.getCarNumbers()),
                new SimpleRetrofitCallback<SimpleResp>() {
                    @Override
                    public void onSuccess(Call<SimpleResp> call, SimpleResp resp) {
                        super.onSuccess(call, resp);
                        ToastUtil.show(mContext,R.string.edit_success);
                        Intent intent = new Intent();
                        intent.putExtra("carNumberList", (Serializable) parkCarNumberView.getCarNumbers());
                        setResult(RESULT_OK,intent);
                        finish();
                    }

                    @Override
                    public void onError(Call<SimpleResp> call, BaseResp baseResp) {
                        super.onError(call, baseResp);
                    }
                });
    }

    /**
     * Called by the grid's add slot: shows the input panel, focuses its field and opens the
     * keyboard.
     */
    @Override
    public void addCarNumber() {
        parkCarNumberAddView.setVisibility(View.VISIBLE);
        parkCarNumberAddView.showSoftInputFromWindow();
        EditTextUtils.openKeybord(this);
    }

    /**
     * Receives a plate that has already passed the input panel's format check. The grid inserts it
     * before the add slot, then the panel is hidden and the keyboard closed; no duplicate check is
     * made at this step.
     */
    @Override
    public void tvSureAddCarNumber(String carNumber) {
        parkCarNumberView.addCarNumber(carNumber);
        parkCarNumberAddView.setVisibility(View.GONE);
        EditTextUtils.closeKeyboard(this);
    }

    /**
     * Tapping the panel's outer area dismisses it without adding anything.
     */
    @Override
    public void allAddViewClick() {
        parkCarNumberAddView.setVisibility(View.GONE);
        EditTextUtils.closeKeyboard(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both views hold this activity as their listener, so those references are dropped here.
        // The null checks skip any view field that is already null.
        if (parkCarNumberView != null){
            parkCarNumberView.removeCarNoListener();
        }
        if (parkCarNumberAddView != null){
            parkCarNumberAddView.removeCarNumberAddViewClickListener();
        }
    }
}
