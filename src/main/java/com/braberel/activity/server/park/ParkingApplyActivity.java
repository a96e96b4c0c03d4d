/*
 * Drives a screen for applying for, or renewing, a monthly or yearly parking package for an
 * underground slot (type "1") or a ground area (type "2"). A "parkingData" extra means a renewal,
 * and the screen is prefilled from it; otherwise the server is asked which rent types are offered.
 * Choosing a type, or receiving a slot or area bean back from a chooser screen, runs setCarType.
 * That method rebuilds the shared state (carType, carParkSuitVBean, the address and area beans,
 * the count text and endTime) that the count buttons, date dialog and submission read. Pressing
 * next checks the car numbers and the protocol box, then runs a server check on the car numbers,
 * may show a confirm dialog, and finally builds a ParkSessionItemBean for
 * ServerOrderUtils.parkOrderConfirm.
 */
package com.braberel.activity.server.park;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.afollestad.materialdialogs.MaterialDialog;
import com.braberel.R;
import com.braberel.activity.server.park.di.ParkCarNumberValid;
import com.braberel.activity.server.park.di.ParkContinue;
import com.braberel.domain.CarParkSlotVBean;
import com.braberel.domain.CarParkSuitVBean;
import com.braberel.domain.ParkingCarAddressBean;
import com.braberel.domain.ParkingCarAreaBean;
import com.braberel.net.service.ServiceService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.Utils;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.constant.UrlConstants;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.DateUtils;
import com.belvabex.common.utils.EditTextUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.utils.Tool;
import com.belvabex.common.view.LoadView;
import com.belvabex.meet.ServerOrderUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ParkingApplyActivity extends BaseActivity implements ParkTimeDialog.OnChooseDate, ParkCarNumberView.CarlistClickListener, ParkCarNumberAddView.CarNumberAddViewClickListener {

    @BindView(R.id.tv_parking_no)
    TextView tvParkingUnderground;//地下车库

    @BindView(R.id.tv_parking_area)
    TextView tvParkingGround;//地面车位


    /**
     * Shows the chosen slot's room name or area's zone name, or nothing. Tapping it opens the
     * matching chooser screen.
     */
    @BindView(R.id.tv_car_parking_address)
    TextView tvCarParkingAddress;
    /**
     * The purchase count lives only in this view's text; plus, reduce, onChooseDate and
     * submitParkOrder parse it back, and setCombo resets it to "1".
     */
    @BindView(R.id.tv_parking_count)
    TextView tvParkingCount;
    @BindView(R.id.relative_start_time)
    LinearLayout relative_start_time;
    @BindView(R.id.tv_month_hint)
    TextView tvMonthHint;
    @BindView(R.id.tx_start_time)
    TextView txStartTime;
    @BindView(R.id.tx_end_time)
    TextView txEndTime;
    @BindView(R.id.tv_parking_first_money)
    TextView tvParkingFirstMoney;

    @BindView(R.id.park_protocol_pr)
    TextView park_protocol_pr;
    @BindView(R.id.tv_select_type)
    TextView tvSelectType;
    @BindView(R.id.parkCarNumberView)
    ParkCarNumberView parkCarNumberView;
    @BindView(R.id.parkCarNumberAddView)
    ParkCarNumberAddView parkCarNumberAddView;


    @BindView(R.id.linear_car_apply)
    LinearLayout linear_car_apply;


    private String carType = "1";//车位类型 :1地下车库,2地面车位
    /**
     * Null until a slot or area bean supplies it through setCarType. Plus, minus, the date dialog,
     * the protocol link and both submit steps do nothing or show a tip while it is null.
     */
    CarParkSuitVBean carParkSuitVBean;//  套餐信息
    ParkingCarAddressBean parkingCarAddressBean;// 地下车库,地址信息

    ParkingCarAreaBean parkingCarAreaBean;// 地面车位,地址信息

    /**
     * Start date in milliseconds, defaulting to now. A renewal with a "time" extra replaces it and
     * locks the start date. setCombo always restarts the start text from this value.
     */
    private long curDateLong = System.currentTimeMillis();
    /**
     * Index last chosen in ParkTimeDialog. It is handed back to the dialog so it reopens there,
     * and setCombo resets it to 0.
     */
    private int position;// 时间选择的位置
    private String subCommunityId;
    /**
     * End date text from Utils.setEndTime. submitParkOrder appends " 23:59:59" to it and also puts
     * it in the sku text.
     */
    private String endTime;

    private ParkContinue parkContinue;//续停停车信息
    private boolean canChangeStartTime = true;//是否可以修改开始时间
    /**
     * True when the server offers exactly one rent type; setCarType then leaves the two type
     * buttons' backgrounds alone.
     */
    private boolean isSingle = false;


    @BindView(R.id.load_layout)
    RelativeLayout mLoadLayout;

    @BindView(com.belvabex.mine.R.id.load_view)
    LoadView mLoadView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_parking_apply;
    }


    @Override
    protected void initialized() {

        // Not used on this screen except being passed on to parkOrderConfirm.
        subCommunityId = getIntent().getStringExtra("subCommunityId");
        parkCarNumberView.registerCarNoClickListener(this);
        parkCarNumberAddView.registerCarNumberAddViewClickListener(this);

        // The extra's presence picks the renewal path; without it the offered rent types are
        // fetched asynchronously.
        Serializable serializable = getIntent().getSerializableExtra("parkingData");
        if (serializable != null) {
            parkContinue = (ParkContinue) serializable;
            String startDate = getIntent().getStringExtra("time");
            // Only a non-empty start date locks the start time; a renewal without it starts today
            // and stays editable.
            if (!TextUtils.isEmpty(startDate)) {
                curDateLong = DateUtils.getAddStringToDate(startDate);
                canChangeStartTime = false;
            }

            tvParkingUnderground.setVisibility(View.VISIBLE);
            tvParkingGround.setVisibility(View.VISIBLE);
            initContinueData();
        } else {
            // The response is a list of rent-type integers (1, 2 or both). The address row is
            // hidden until at least one known type arrives.
            AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(ServiceService.class).carParkSuitRentType(), new SimpleRetrofitCallback<SimpleListResp<Integer>>() {
                @Override
                public void onSuccess(Call<SimpleListResp<Integer>> call, SimpleListResp<Integer> response) {
                    super.onSuccess(call, response);
                    tvCarParkingAddress.setVisibility(View.GONE);
                    if (response != null && response.getData() != null && response.getData().size() > 0) {
                        // Set before setCarType runs, so the button styling inside it already
                        // knows whether a choice exists. Example: [2] gives isSingle true and type
                        // "2", only the ground button becomes visible, and the backgrounds are
                        // untouched.
                        isSingle = (response.getData().size() == 1 ? true : false);
                        Log.e("------", response.getData().toString());
                        // When both types are offered, type "1" is preselected.
                        if (response.getData().contains(1)) {
                            setCarType("1");
                        } else if (response.getData().contains(2)) {
                            setCarType("2");
                        }

                        if (response.getData().contains(1)) {
                            tvParkingUnderground.setVisibility(View.VISIBLE);
                            tvCarParkingAddress.setVisibility(View.VISIBLE);
                        }
                        if (response.getData().contains(2)) {
                            tvParkingGround.setVisibility(View.VISIBLE);
                            tvCarParkingAddress.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // An empty or missing list shows the no-data view instead of the form.
                        mLoadLayout.setVisibility(View.VISIBLE);
                        mLoadView.loadCompleteNoData(R.mipmap.no_data_view, R.string.no_data_parking);
                    }
                }
            });
        }
        // Runs right away; for a new application this happens before the rent-type call returns.
        setBarTitle(parkContinue != null);
    }

    /**
     * The bean for the renewed rent type must be assigned before setCarType, because setCarType
     * reads it to fill the address and suit and clears the other type's bean. When the start date
     * is locked, the other type's button is hidden, and the type, address and start-time controls
     * are disabled and their drawables removed.
     */
    private void initContinueData() {
        parkCarNumberView.setUnEditCarNumbers(parkContinue.getCarNumList());
        // Rent type "2" restores an area bean; any other value is handled as a slot.
        if (parkContinue.getRentType().equalsIgnoreCase("2")) {
            if (!canChangeStartTime) {
                tvParkingUnderground.setVisibility(View.GONE);
            }
            parkingCarAreaBean = parkContinue.getParkingArea();

        } else {
            if (!canChangeStartTime) {
                tvParkingGround.setVisibility(View.GONE);
            }
            parkingCarAddressBean = parkContinue.getParkAddressInfo();
        }
        setCarType(parkContinue.getRentType());
        if (!canChangeStartTime) {
            tvParkingUnderground.setEnabled(false);
            tvParkingGround.setEnabled(false);
            tvCarParkingAddress.setCompoundDrawables(null, null, null, null);
            tvCarParkingAddress.setEnabled(false);
            txStartTime.setCompoundDrawables(null, null, null, null);
            txStartTime.setEnabled(false);
        }
    }

    /**
     * 设置类型
     *
     * @param crType
     */
    private void setCarType(String crType) {
        if (carType == null) {
            return;
        }
        // Cleared first, so a type with no chosen bean shows an empty address.
        tvCarParkingAddress.setText("");
        carType = crType;
        // Reset so a type switch never keeps the other type's suit and price.
        carParkSuitVBean = null;
        switch (carType) {
            case "1":
                tvSelectType.setText(R.string.select_carport);

                if (!isSingle) {
                    tvParkingUnderground.setBackgroundResource(R.drawable.common_bg_oval_theme);
                    tvParkingGround.setBackgroundResource(R.drawable.common_bg_oval_gray);
                    System.out.println("!isSingle");
                }
                if (parkingCarAddressBean != null) {
                    // For a slot, the address shows the slot's room name and the suit comes from
                    // the slot bean.
                    tvCarParkingAddress.setText(parkingCarAddressBean.getCarParkSlotV().getRoomNumName());
                    carParkSuitVBean = parkingCarAddressBean.getCarParkSuitV();
                }
                // Switching types drops the other type's earlier choice, so switching back needs a
                // new selection.
                parkingCarAreaBean = null;
                break;
            case "2":
                tvSelectType.setText(R.string.select_area);
                if (!isSingle) {
                    tvParkingGround.setBackgroundResource(R.drawable.common_bg_oval_theme);
                    tvParkingUnderground.setBackgroundResource(R.drawable.common_bg_oval_gray);
                }

                if (parkingCarAreaBean != null) {
                    tvCarParkingAddress.setText(parkingCarAreaBean.getCarParkSuitV().getZoneName());
                    carParkSuitVBean = parkingCarAreaBean.getCarParkSuitV();
                }
                parkingCarAddressBean = null;
                break;

        }
        // The price stays hidden unless a suit exists. With no suit, setCombo(1) still shows a
        // one-month period from curDateLong.
        tvParkingFirstMoney.setVisibility(View.GONE);
        if (carParkSuitVBean != null) {
            initCombo();
        } else {
            setCombo(1);
        }


    }


    /**
     * 初始化套餐
     */
    private void initCombo() {
        if (TextUtils.isEmpty(carType)) {
            return;
        }
        tvParkingFirstMoney.setVisibility(View.VISIBLE);
        // Suit type 1 shows the price with the month unit; every other suit type shows it with the
        // year unit.
        if (carParkSuitVBean.getSuitType() == 1) {
            tvParkingFirstMoney.setText(String.format(getString(R.string.renting_price_unit_month), carParkSuitVBean.getPrice()));
        } else {
            tvParkingFirstMoney.setText(String.format(getString(R.string.renting_price_unit_year), carParkSuitVBean.getPrice()));
        }
        setCombo(carParkSuitVBean.getSuitType());
    }

    /**
     * 设置开始结束日期
     */
    private void setCombo(int suitType) {
        // Every call resets the count to 1, the start to curDateLong and the dialog position. A
        // type switch or new selection therefore discards an earlier date choice and count change.
        tvParkingCount.setText("1");
        txStartTime.setText(Utils.getStrByLong(curDateLong));
        position = 0;
        switch (suitType) {
            case 1:// 月
                tvMonthHint.setText(R.string.civil_month);
                endTime = Utils.setEndTime(1, txStartTime.getText().toString());
                txEndTime.setText(endTime);
                break;
            case 2:// 年
                tvMonthHint.setText(R.string.civil_year);
                // A yearly suit passes 12 as the count to setEndTime, the same value onChooseDate
                // uses for it.
                endTime = Utils.setEndTime(12, txStartTime.getText().toString());
                txEndTime.setText(endTime);

                break;
        }
    }


    @OnClick({R.id.btn_parking_decrease, R.id.btn_parking_plus, R.id.tx_start_time, R.id.iv_info, R.id.tv_car_parking_address, R.id.tv_parking_no, R.id.tv_parking_area, R.id.relative_start_time, R.id.park_protocol, R.id.park_protocol_pr, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_parking_plus:// 加号
                if (carParkSuitVBean == null) {
                    return;
                }
                plus(carParkSuitVBean.getSuitType());
                break;
            case R.id.btn_parking_decrease:// 减号
                if (carParkSuitVBean == null) {
                    return;
                }
                reduce(carParkSuitVBean.getSuitType());
                break;
            case R.id.relative_start_time: // 包月包年的选择
                // The date dialog opens only with a suit and an unlocked start; this is what keeps
                // carParkSuitVBean non-null inside onChooseDate.
                if (carParkSuitVBean == null || !canChangeStartTime) {
                    return;
                }
                ParkTimeDialog parkTimeDialog = ParkTimeDialog.getParkTimeDialog(position, curDateLong);
                parkTimeDialog.show(getSupportFragmentManager(), "number");
                break;
            case R.id.tx_start_time:
                break;
            case R.id.iv_info: // 点击问号
                new MaterialDialog.Builder(this)
                        .content(R.string.info_parking)
                        .positiveText(R.string.i_know)
                        .show();
                break;
            case R.id.tv_car_parking_address: // 空闲车位列表
                // The current suit id and room id go to the chooser. The request codes 1989 and
                // 1990 are what onActivityResult uses to tell the returned bean apart.
                if ("1".equals(carType)) {
                    Intent intent = new Intent(this, ParkingChooseAddressActivity.class);
                    if (parkingCarAddressBean != null && parkingCarAddressBean.getCarParkSuitV() != null && parkingCarAddressBean.getCarParkSlotV() != null) {
                        intent.putExtra("id", parkingCarAddressBean.getCarParkSuitV().getId());
                        intent.putExtra("roomNumId", parkingCarAddressBean.getCarParkSlotV().getRoomNumId());
                    }
                    startActivityForResult(intent, 1989);
                } else {
                    Intent intent = new Intent(this, ParkingChooseAreaActivity.class);
                    if (parkingCarAreaBean != null && parkingCarAreaBean.getCarParkSuitV() != null) {
                        intent.putExtra("id", parkingCarAreaBean.getCarParkSuitV().getId());
                    }
                    startActivityForResult(intent, 1990);
                }
                break;
            case R.id.tv_parking_no:
                setCarType("1");
                break;
            case R.id.tv_parking_area:
                setCarType("2");
                break;
            case R.id.park_protocol_pr:
                // A plain toggle. The icon mirrors the flag, and tv_next refuses to proceed while
                // it is false.
                isAgreeProtocol = !isAgreeProtocol;
                park_protocol_pr.setCompoundDrawablesRelativeWithIntrinsicBounds(isAgreeProtocol ? R.mipmap.checkcircle_button : R.mipmap.defaultoption_button, 0, 0, 0);
                break;
            case R.id.park_protocol:
                if (carParkSuitVBean == null || TextUtils.isEmpty(carParkSuitVBean.getId())) {
                    ToastUtil.show(mContext, R.string.select_carport_or_area_tips);
                    return;
                }
                Bundle bundle = new Bundle();
                // The suit id is formatted into the rule page URL, so the link needs a chosen
                // suit.
                String url = String.format(UrlConstants.PARK_TIP, carParkSuitVBean.getId());
                bundle.putString("title", getString(R.string.parking_rule));
                bundle.putString("url", StringUtils.getProtocolUrl(mContext, url, null));
                ArouterUtils.startActivity("/uama_common/UnifiedWebActivity", bundle);
                break;

            case R.id.tv_next:
                // Repeated fast taps are ignored, so the validation request is not sent twice.
                if (Tool.isFastDoubleClick()) {
                    break;
                }
                // Checks run in order: at least one car number, then the protocol box, then
                // (inside carNumVaild) a chosen suit.
                List<String> carNumbers = parkCarNumberView.getCarNumbers();
                if (!CollectionUtils.hasData(carNumbers)) {
                    ToastUtil.show(mContext, R.string.uama_mine_input_car_num);
                    return;
                }
                if (!isAgreeProtocol) {
                    ToastUtil.show(mContext, R.string.accept_parking_rule_tips);
                    return;
                }
                carNumVaild(carNumbers);
                break;

        }
    }

    private void carNumVaild(final List<String> carNumbers) {
        if (carParkSuitVBean == null) {
            ToastUtil.show(mContext, R.string.select_carport_tips);
            return;
        }

        // Car numbers go to the server comma-joined. cardId stays empty for new applications and
        // carries the renewed card's id otherwise.
        String carNum = TextUtils.join(",", carNumbers);
        String cardId = "";
        if (parkContinue != null) {
            cardId = parkContinue.getCardId();
        }
        ProgressDialogUtils.showProgress(this);
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager
                        .createService(ServiceService.class)
                        .carNumValid(carNum, cardId),
                new SimpleRetrofitCallback<SimpleListResp<ParkCarNumberValid>>(){
            @Override
            public void onSuccess(Call<SimpleListResp<ParkCarNumberValid>> call, SimpleListResp<ParkCarNumberValid> response) {
                super.onSuccess(call, response);
                // The progress dialog is cancelled both here and in onEnd, so it closes whether
                // the call succeeds or not.
                ProgressDialogUtils.cancelProgress();
                List<ParkCarNumberValid> list = response.getData();
                // An empty result submits at once. Otherwise each returned entry becomes one line
                // with car number, user name and card status. Confirm submits anyway; cancel
                // leaves the screen as it is.
                if (list == null || list.size() == 0) {
                    submitParkOrder(carNumbers);
                } else {
                    StringBuilder sb = new StringBuilder();
                    String title = getString(R.string.park_add_card_hint_time);
                    for (ParkCarNumberValid info : list) {
                        sb.append(String.format(getString(R.string.park_add_card_exit), info.getCarNum(), info.getUserName(), info.getCardStatus()));
                        sb.append("\n");
                    }
                    AlertDialog.Builder dialog = new AlertDialog.Builder(ParkingApplyActivity.this)
                            .setTitle(title)
                            .setMessage(sb.toString())
                            .setPositiveButton("确认", (positiveDialog, which) -> submitParkOrder(carNumbers))
                            .setNegativeButton("取消", (negativeDialog, witch) -> {

                            });
                    dialog.create().show();
                }
            }

            @Override
            public void onEnd(Call<SimpleListResp<ParkCarNumberValid>> call) {
                super.onEnd(call);
                ProgressDialogUtils.cancelProgress();
            }
        });
    }

    private void submitParkOrder(List<String> carNumbers) {
        if (carParkSuitVBean == null) {
            ToastUtil.show(mContext, R.string.select_carport_tips);
            return;
        }

        // The "、"-joined text goes to parkOrderConfirm alongside the bean, which receives the list
        // itself.
        String carNum = TextUtils.join("、", carNumbers);

        ParkSessionItemBean parkSessionItemBean = new ParkSessionItemBean();
        parkSessionItemBean.setCarLicenceList(carNumbers);
        // The start and end times cover whole days: 00:00:00 on the start date through 23:59:59 on
        // the end date.
        parkSessionItemBean.setStartTime(String.format("%s 00:00:00", txStartTime.getText().toString()));
        parkSessionItemBean.setEndTime(String.format("%s 23:59:59", endTime));
        parkSessionItemBean.setCarParkSuitId(carParkSuitVBean.getId());
        // A slot sends its single room id. An area sends the room ids of every available slot in
        // that area.
        if ("1".equals(carType)) {
            parkSessionItemBean.setRoomNumId(parkingCarAddressBean.getCarParkSlotV().getRoomNumId());
        } else {
            List<String> roomNumIdList = new ArrayList<>();
            for (CarParkSlotVBean carParkSlotVBean : parkingCarAreaBean.getAvailableCarParkSlotVList()) {
                roomNumIdList.add(carParkSlotVBean.getRoomNumId());
            }
            parkSessionItemBean.setRoomNumIdList(roomNumIdList);
        }
        parkSessionItemBean.setCarType(carType);
        // Count and price are read back from the visible text and the suit, so they match what the
        // user saw.
        parkSessionItemBean.setPurchaseCount(tvParkingCount.getText().toString());
        parkSessionItemBean.setPrice(carParkSuitVBean.getPrice());
        parkSessionItemBean.setParkingUnit(tvParkingFirstMoney.getText().toString());
        parkSessionItemBean.setSkuProperties(txStartTime.getText().toString() + getString(R.string.time_to_time) + endTime);

        if (parkContinue != null) {
            parkSessionItemBean.setCardId(parkContinue.getCardId());
        }
        ServerOrderUtils.parkOrderConfirm(this, carNum, subCommunityId, parkSessionItemBean);
    }

    /**
     * 加1
     *
     * @param suitType
     */
    private void plus(int suitType) {
        // A yearly suit keeps its count fixed at 1.
        if (suitType == 2) {
            return;
        }
        int count = StringUtils.String2Int(tvParkingCount.getText().toString());
        // The count stays within 1 to 12. Example: count 3 becomes 4, and the end date is
        // recomputed from the start text with 4.
        if (count < 12) {
            tvParkingCount.setText(String.valueOf(++count));
            endTime = Utils.setEndTime(count, txStartTime.getText().toString());
            txEndTime.setText(endTime);
        }
    }

    /**
     * 减1
     *
     * @param suitType
     */
    private void reduce(int suitType) {
        if (suitType == 2) {
            return;
        }
        int count = StringUtils.String2Int(tvParkingCount.getText().toString());
        // Stops at 1; at count 1, pressing minus changes nothing.
        if (count > 1) {
            tvParkingCount.setText(String.valueOf(--count));
            endTime = Utils.setEndTime(count, txStartTime.getText().toString());
            txEndTime.setText(endTime);
        }
    }


    @Override
    public void onChooseDate(String showDate, int position) {
        txStartTime.setText(showDate);
        this.position = position;
        int count = StringUtils.String2Int(tvParkingCount.getText().toString());
        // A monthly suit keeps the current count. Any other suit type uses 12, matching setCombo's
        // yearly case.
        count = 1 == carParkSuitVBean.getSuitType() ? count : 12;
        endTime = Utils.setEndTime(count, txStartTime.getText().toString());
        txEndTime.setText(endTime);
    }


    private void setBarTitle(boolean isContinuePark) {
        if (isContinuePark) {
            StyleUtil.customStyleWithLeft(this, getString(R.string.car_parking_apply_renewal));
        } else {
            StyleUtil.customStyleWithLeft(this, getString(R.string.car_parking_apply));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1989 returns a slot bean; any other code is
        // treated as an area bean. setCarType is then re-run with the same type so the new bean's
        // address, suit and price are shown.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 1989) {
                parkingCarAddressBean = (ParkingCarAddressBean) data.getSerializableExtra("ParkingCarAddressBean");

            } else {
                parkingCarAreaBean = (ParkingCarAreaBean) data.getSerializableExtra("ParkingCarAreaBean");
            }
            setCarType(carType);
        }
    }

    @Override
    public void addCarNumber() {
        // At most 10 car numbers; the add view is not opened at the limit.
        if (parkCarNumberView.getCarNumbers().size() == 10) {
            ToastUtil.show(mContext, R.string.add_car_limit);
            return;
        }
        // The inline add view is shown and given the keyboard. tvSureAddCarNumber or
        // allAddViewClick hide it again.
        parkCarNumberAddView.setVisibility(View.VISIBLE);
        parkCarNumberAddView.showSoftInputFromWindow();
        EditTextUtils.openKeybord(this);
    }

    @Override
    public void tvSureAddCarNumber(String carNumber) {
        // The number is appended to the list, then the add view and keyboard are closed.
        parkCarNumberView.addCarNumber(carNumber);
        parkCarNumberAddView.setVisibility(View.GONE);
        EditTextUtils.closeKeyboard(this);
    }

    @Override
    public void allAddViewClick() {
        parkCarNumberAddView.setVisibility(View.GONE);
        EditTextUtils.closeKeyboard(this);
    }

    /**
     * 是否勾选了"已阅读并同意停车缴费办法 、停车卡登记使用规则"
     */
    private boolean isAgreeProtocol;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listeners registered in initialized; the null checks cover views that were
        // never bound.
        if (parkCarNumberView != null)
            parkCarNumberView.removeCarNoListener();
        if (parkCarNumberAddView != null)
            parkCarNumberAddView.removeCarNumberAddViewClickListener();
    }
}
