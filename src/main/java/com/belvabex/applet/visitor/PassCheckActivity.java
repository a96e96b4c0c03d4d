/*
 * Collects a visitor's surname, gender, visit date and optional licence plate, plus the host
 * address held by ProductConfirmAddressManager, and submits them to create a pass code. On success
 * it opens BuildQRCodeActivity with the returned PassCodeInfo. initialized runs setupViews first,
 * which builds the date list and the name-history strip. It then prefills fields from an optional
 * "codeInfo" extra and wires the province keyboard, and initSwitch runs last because it reads the
 * hasCar value the prefill may set. hasCar, dateOptions, chooseTimePosition and
 * hasOpenCustomKeyboard are shared between the listeners, submit, buildPassCode and onBackPressed.
 */
package com.belvabex.applet.visitor;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.applet.R;
import com.belvabex.applet.R2;
import com.belvabex.applet.visitor.api.PassCheckService;
import com.belvabex.applet.visitor.keyboard.CarKeyboardAdapter;
import com.belvabex.applet.visitor.keyboard.CarKeyboardSpaceItemDecoration;
import com.belvabex.applet.visitor.keyboard.CarNumInputView;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.MyReceiverAddress;
import com.belvabex.common.entity.PassCodeInfo;
import com.belvabex.common.event.SelectReceiverAddressEvent;
import com.belvabex.common.net.BaseRespCall;
import com.belvabex.common.utils.ConvertUtils;
import com.belvabex.common.utils.EditTextUtils;
import com.belvabex.common.utils.InputRegularUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.RegUtils;
import com.belvabex.common.utils.SoftKeyBoardListener;
import com.belvabex.common.utils.Tool;
import com.belvabex.common.view.AddressView;
import com.belvabex.common.view.ChooseTwoView;
import com.belvabex.common.view.ProductConfirmAddressManager;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UMAlertDialog;
import com.belvabex.common.view.switch_button.SwitchButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * Registered with ARouter under this path, so other modules can open it by path.
 */
@Route(path = "/applet/PassCheckActivity")
public class PassCheckActivity extends BaseActivity {

    /**
     * These seven view fields are assigned by PassCheckActivity_ViewBinding and set back to null
     * by its unbind.
     */
    @BindView(R2.id.address_view)
    AddressView mAddressView;
    /**
     * Holds the province keyboard; openTheCustomKeyboard shows it and the CarNumInputView close
     * callback hides it.
     */
    @BindView(R2.id.pop_layout)
    RelativeLayout mPopLayout;
    @BindView(R2.id.scroll_view)
    NestedScrollView mScrollView;
    @BindView(R2.id.scroll_to_layout)
    LinearLayout mScrollToLayout;
    @BindView(R2.id.car_num_view)
    CarNumInputView mCarNumInputView;
    @BindView(R2.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R2.id.plate_edit_text)
    EditText mPlateEditText;

    /**
     * GENTLEMAN and LADY are the gender values sent in the request; CAR_NO and CAR_YES are the
     * hasCar values.
     */
    private static final int GENTLEMAN = 1;
    private static final int LADY = 2;
    private static final int CAR_NO = 1;
    private static final int CAR_YES = 2;

    EditText surName;
    private ChooseTwoView choose_two_view;
    private TextView tx_time, tx_car_do;
    SwitchButton switchButton;
    PassCodeInfo passCodeInfo;
    private RecyclerView recycle_view;
    private RecycleCommonAdapter commonAdapter;
    private List<String> historyList;
    /**
     * Starts as CAR_NO; only the prefill in initialized and the switch listener change it, and
     * submit and buildPassCode read it.
     */
    int hasCar = CAR_NO;
    int gender = 1;
    int pos = 0;
    /**
     * Seven yyyy-MM-dd dates starting today, filled by buildTime; chooseTimePosition indexes into
     * it and defaults to 0, which is today.
     */
    String[] dateOptions;
    int chooseTimePosition = 0;
    /**
     * Read by onBackPressed to decide whether back closes the plate keyboard or leaves the screen.
     */
    private boolean hasOpenCustomKeyboard = false;

    /**
     * EventBus delivers this on the main thread, and only between register in setupViews and
     * unregister in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSelectAddress(SelectReceiverAddressEvent event) {
        mProductConfirmAddressManager.updateData(event.getInfo());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in setupViews; without it the bus would keep delivering
        // events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Created in setupViews, so it is null until initialized has run.
     */
    ProductConfirmAddressManager mProductConfirmAddressManager;

    @Override
    protected int getLayoutId() {
        return R.layout.visitor_pass_check;
    }

    /**
     * Must run before any code that touches surName, tx_time, recycle_view or
     * mProductConfirmAddressManager, since it creates or looks up all of them.
     */
    protected void setupViews() {
        EventBus.getDefault().register(this);
        mProductConfirmAddressManager = new ProductConfirmAddressManager(this, mAddressView);
        // Loads the default address into mAddressView; a later SelectReceiverAddressEvent or the
        // prefill replaces it.
        mProductConfirmAddressManager.getOrderDefaultAddress();
        mAddressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The plate keyboard is closed before address selection so it does not stay over
                // the form.
                mCarNumInputView.closeCustomKeyboard();
                mAddressView.click(true);
            }
        });
        mAddressView.setLine(true);
        surName = (EditText) findViewById(R.id.surName);
        tx_car_do = (TextView) findViewById(R.id.tx_car_do);
        choose_two_view = (ChooseTwoView) findViewById(R.id.choose_two_view);
        choose_two_view.addChosenChangeListener(new ChooseTwoView.ChosenChangeListener() {
            @Override
            public void change(int choose) {
                LotuseeAndUmengUtils.onV40Event(PassCheckActivity.this, "visitor_sex_click");
            }
        });
        recycle_view = (RecyclerView) findViewById(R.id.recycle_view);
        recycle_view.setVisibility(View.GONE);
        // Restricts the name field to the "chinese_english" filter as it is typed; submit still
        // checks the full rule.
        InputRegularUtils.setFilter(surName, "chinese_english");
        // buildTime fills dateOptions, which the setText call below needs; index 0 gives today's
        // date.
        buildTime();
        tx_time = (TextView) findViewById(R.id.tx_time);
        tx_time.setText(dateOptions[chooseTimePosition]);
        initAdapter();
        // History is reloaded each time the soft keyboard appears, so a name saved by an earlier
        // successful submit shows up.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                historyList.clear();
                historyList.addAll(PreferenceUtils.getVisitorList());
                // 数据倒序
                if (historyList.size() > 0) {
                    Collections.reverse(historyList);
                }
                commonAdapter.notifyDataSetChanged();
                // The strip is shown only when there is history and the name field has focus, so
                // typing in other fields never shows it.
                if (historyList.size() != 0) {
                    if (surName.isFocused()) {
                        recycle_view.setVisibility(View.VISIBLE);
                    } else {
                        recycle_view.setVisibility(View.GONE);
                    }
                } else {
                    recycle_view.setVisibility(View.GONE);
                }
            }

            @Override
            public void keyBoardHide(int height) {
                recycle_view.setVisibility(View.GONE);
            }
        });
    }

    /**
     * historyList is the same list object handed to the adapter, so keyBoardShow refills it in
     * place and calls notifyDataSetChanged instead of replacing it.
     */
    private void initAdapter() {
        historyList = new ArrayList<>();
        historyList.addAll(PreferenceUtils.getVisitorList());
        commonAdapter = new RecycleCommonAdapter<String>(this, historyList, R.layout.visitor_name_history_item) {
            @Override
            public void convert(RecycleCommonViewHolder helper, final String item, int position) {
                helper.setText(R.id.tx_history, item);
                helper.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        // Tapping a name fills the field, puts the cursor at the end and hides the
                        // soft keyboard, which fires keyBoardHide and hides the strip.
                        surName.setText(item);
                        surName.setSelection(surName.getText().length());
                        EditTextUtils.closeKeyboard(PassCheckActivity.this);
                    }
                });
            }
        };
        recycle_view.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int pos = parent.getChildAdapterPosition(view);
                // Every item except the first gets a 15 dp left gap, so chips are spaced without a
                // leading margin.
                if (pos != 0) {
                    outRect.left = ConvertUtils.dip2px(PassCheckActivity.this, 15);
                }
            }
        });
        recycle_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycle_view.setAdapter(commonAdapter);
    }

    @Override
    protected void initialized() {
        // setupViews must come first, because the prefill below uses surName, choose_two_view and
        // mProductConfirmAddressManager.
        setupViews();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            passCodeInfo = (PassCodeInfo) bundle.getSerializable("codeInfo");
        }

        String title = getIntent().getStringExtra("title");
        // A missing or empty "title" extra falls back to the pass_code string.
        if(TextUtils.isEmpty(title)){
            title = getString(R.string.pass_code);
        }

        mTitleBar.customStyleWithRightText(this, title, getString(R.string.pass_check_record), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rapid repeat taps are ignored, so the record screen is not opened twice.
                if (Tool.isFastDoubleClick()) {
                    return;
                }
                startActivity(new Intent(PassCheckActivity.this, MyPassActivity.class));
                mCarNumInputView.closeCustomKeyboard();
                LotuseeAndUmengUtils.onV40Event(PassCheckActivity.this, "visitor_record_click");
            }
        });
        if (passCodeInfo != null) {
            surName.setText(passCodeInfo.getSurname());
            // If getSurname() returns null, the length call throws and the empty catch just skips
            // placing the cursor.
            try {
                surName.setSelection(passCodeInfo.getSurname().length());
            } catch (Exception e) {
            }
            gender = passCodeInfo.getGender();
            // Any stored gender other than 1 selects LADY; for example, 0 or 2 both show LADY.
            choose_two_view.setChoose(GENTLEMAN != gender ? LADY : GENTLEMAN);
            // Setting hasCar here lets initSwitch, called at the end, show the plate row and the
            // stored plate.
            hasCar = passCodeInfo.getHasCar();
            // The host address is rebuilt from the pass's owner fields with an empty area part, so
            // submit sees an address without a new selection.
            MyReceiverAddress bean = new MyReceiverAddress();
            bean.setAreaAddr("");
            bean.setDetailAddr(passCodeInfo.getOwnerAddress());
            bean.setReceiveUser(passCodeInfo.getOwnerName());
            bean.setPhone(passCodeInfo.getOwnerPhone());
            mProductConfirmAddressManager.updateData(bean);
        }

        final String[] strArray = getResources().getStringArray(R.array.province);
        final List<String> dataList = Arrays.asList(strArray);
        RecyclerView mRecyclerView = findViewById(R.id.recycler_view_province);
        // Ten columns per row; tapping a key sets that province text on the plate view and closes
        // the keyboard.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 10));
        mRecyclerView.addItemDecoration(new CarKeyboardSpaceItemDecoration(this, dataList.size()));
        final CarKeyboardAdapter mAdapter = new CarKeyboardAdapter(dataList);
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                mCarNumInputView.setProvinceTxt(dataList.get(i));
                mCarNumInputView.closeCustomKeyboard();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // CarNumInputView reports opening and closing through this listener; closing hides
        // mPopLayout and clears the flag read by onBackPressed.
        mCarNumInputView.setCustomKeyboardListener(new CarNumInputView.CustomKeyboardListener() {
            @Override
            public void closeCustomKeyboard() {
                mPopLayout.setVisibility(View.GONE);
                hasOpenCustomKeyboard = false;
            }

            @Override
            public void openCustomKeyboard() {
                openTheCustomKeyboard();

            }
        }, mPlateEditText);


        // Must stay after the prefill, because it reads hasCar and, when that is CAR_YES,
        // passCodeInfo.
        initSwitch();
    }

    /**
     * A fresh Calendar is taken on each pass and moved i days ahead; for example, i = 0 gives
     * today and i = 6 gives the date six days later.
     */
    private String[] buildTime() {
        dateOptions = new String[7];
        for (int i = 0; i < 7; i++) {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DATE, i);
            dateOptions[i] = (String) DateFormat.format("yyyy-MM-dd", c);
        }
        return dateOptions;
    }

    private void initSwitch() {
        switchButton = (SwitchButton) findViewById(R.id.switchButton);
        // hasCar can only be CAR_YES here if the prefill set it, so passCodeInfo is non-null in
        // this branch.
        if (hasCar == CAR_YES) {
            switchButton.setChecked(true);
            mCarNumInputView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(passCodeInfo.getPlateNumber())) {
                // Only the first of the comma-separated plates is shown; "A,B" shows "A".
                String[] plates = passCodeInfo.getPlateNumber().split(",");
                mCarNumInputView.updatePlate(plates[0]);
            }
            // The label is drawn at 15 sp while the plate row is visible and at 21 sp while it is
            // hidden.
            tx_car_do.setTextSize(15);
        } else {
            mCarNumInputView.setVisibility(View.GONE);
            tx_car_do.setTextSize(21);
        }
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    hasCar = CAR_YES;
                    tx_car_do.setTextSize(15);
                    mCarNumInputView.setVisibility(View.VISIBLE);
                    // Turning the switch on opens the plate keyboard at once. Turning it off hides
                    // the soft keyboard, the plate row and the keyboard layout.
                    mCarNumInputView.openCustomKeyboard();
                } else {
                    hasCar = CAR_NO;
                    tx_car_do.setTextSize(21);
                    EditTextUtils.closeKeyboard(PassCheckActivity.this);
                    mCarNumInputView.setVisibility(View.GONE);
                    mPopLayout.setVisibility(View.GONE);
                }
                LotuseeAndUmengUtils.onV40Event(PassCheckActivity.this, "visitor_car_click");
            }
        });
        mCarNumInputView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // When the plate view loses focus, its keyboard closes, which in turn hides
                // mPopLayout through the listener set in initialized.
                if (!hasFocus) {
                    mCarNumInputView.closeCustomKeyboard();
                }
            }
        });

    }

    /**
     * Sets the back-key flag, shows the keyboard layout and focuses the plate view. It then
     * scrolls so mScrollToLayout's top is at the top of the view.
     */
    private void openTheCustomKeyboard() {
        hasOpenCustomKeyboard = true;
        mPopLayout.setVisibility(View.VISIBLE);
        mCarNumInputView.setFocusable(true);
        mCarNumInputView.setFocusableInTouchMode(true);
        mCarNumInputView.requestFocus();
        // The scroll runs 200 ms later on the main thread, after the visibility change has been
        // handled, instead of inside this call.
        mScrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mScrollView.smoothScrollTo(0, mScrollToLayout.getTop());
            }
        }, 200);
    }

    @Override
    public void onBackPressed() {
        // An open plate keyboard is closed first instead of leaving the screen
        if (hasOpenCustomKeyboard) {
            mCarNumInputView.closeCustomKeyboard();
        } else {
            super.onBackPressed();
        }
    }

    private void buildPassCode() {
        HashMap<String, String> params = new HashMap<>();
        // Without a selected address, the user gets a toast and no request is sent.
        if (mProductConfirmAddressManager.getMyReceiverAddress() == null){
            ToastUtil.show(mContext, R.string.no_can_use_address);
            return;
        }
        // The user name is sent only when a current user exists and the name is non-empty.
        if (DataConstants.getCurrentUser() != null && !TextUtils.isEmpty(DataConstants.getCurrentUser().getUserName())) {
            params.put(PassCodeRequest.userName, DataConstants.getCurrentUser().getUserName());
        }
        params.put(PassCodeRequest.userAddress, mProductConfirmAddressManager.getMyReceiverAddress().getFormatAddress());
        // Like the name above, the phone is sent only when a current user is set.
        if (DataConstants.getCurrentUser() != null) {
            params.put(PassCodeRequest.userPhone, DataConstants.getCurrentUser().getMobileNum());
        }
        final String surname = surName.getText().toString().trim();
        params.put(PassCodeRequest.surName, surname);
        // Sends the date string at the chosen index, for example today's date when
        // chooseTimePosition is 0.
        params.put(PassCodeRequest.scheduleAt, dateOptions[chooseTimePosition]);
        params.put(PassCodeRequest.communityId, DataConstants.getCommunityId());
        // Gender is read from the view's current choice rather than the gender field: choice 1
        // sends "1", and anything else sends "2".
        params.put(PassCodeRequest.gender, String.valueOf(choose_two_view.getChoose() != 1 ? LADY : GENTLEMAN));
        // hasCar goes out as "1" or "2"; a plate number is added only for "2".
        params.put(PassCodeRequest.hasCar, "" + hasCar);
        if (hasCar == CAR_YES) {
            params.put(PassCodeRequest.plateNumber, mCarNumInputView.getPlate().trim());
        }
        //开启progress
        ProgressDialogUtils.showProgress(this);
        // The progress dialog opened above is closed in onEnd. On success, the surname is saved to
        // history and BuildQRCodeActivity gets the result under the same "codeInfo" key that
        // initialized reads.
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(PassCheckService.class).createPassCode(params), new SimpleRetrofitCallback<BaseRespCall<PassCodeInfo>>() {
            @Override
            public void onSuccess(Call<BaseRespCall<PassCodeInfo>> call, BaseRespCall<PassCodeInfo> passCodeInfoBaseCall) {
                passCodeInfo = passCodeInfoBaseCall.data;
                PreferenceUtils.putVisitorHistory(surname);
                Bundle bundle = new Bundle();
                bundle.putSerializable("codeInfo", passCodeInfo);
                Intent intent = new Intent(PassCheckActivity.this, BuildQRCodeActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                mCarNumInputView.closeCustomKeyboard();
            }

            @Override
            public void onError(Call<BaseRespCall<PassCodeInfo>> call, String errorCode, String errorMsg) {
            }

            @Override
            public void onEnd(Call<BaseRespCall<PassCodeInfo>> call) {
                //取消progress
                ProgressDialogUtils.cancelProgress();
            }
        });
    }

    @OnClick(R2.id.btn_homerepair_submit)
    public void submit() {
        if (Tool.isFastDoubleClick()) {
            return;
        }
        // The raw name must be 1 to 10 characters, each either a CJK unified ideograph or an ASCII
        // letter or digit. For example, "Li" passes, while "Li Wei" fails on the space.
        if (!RegUtils.checkInputIsValid(this, 1, surName.getText().toString(),
                "^([\u4e00-\u9fa5]|[A-Za-z0-9]){1,10}$", "Input_Type_Pass_Check_Name")) {
            return;
        }
        String nameRule = surName.getText().toString();
        if (nameRule.length() < 1) {
            ToastUtil.show(mContext, R.string.check_pass_name_fomat_wrong);
            return;
        }
        // The value 2 is CAR_YES. With a car, a plate shorter than 7 characters is rejected; for
        // example, a 6-character plate shows the please_input_license_plate toast.
        if (hasCar == 2 && mCarNumInputView.getPlate().length() < 7) {
            ToastUtil.show(mContext, R.string.please_input_license_plate);
            return;
        }

        buildPassCode();
        // The event is logged once the request is queued, whatever its outcome.
        LotuseeAndUmengUtils.onEvent(this, "Visitor_SubmitClick");
    }


    @OnClick(R2.id.tx_time)
    public void txtTimeClick() {
        if (Tool.isFastDoubleClick()) {
            return;
        }
        // The dialog opens with the current date checked. Picking one stores its index, updates
        // the label and cancels the dialog.
        new UMAlertDialog.UMBuilder(this)
                .setSingleChoiceItems(dateOptions, chooseTimePosition, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        chooseTimePosition = which;
                        tx_time.setText(dateOptions[which]);
                        dialog.cancel();
                        LotuseeAndUmengUtils.onV40MapEvent(PassCheckActivity.this, "visitor_time_click", "time", dateOptions[which]);
                    }
                }).setTitle(R.string.select_visit_time)
                .show();
    }

}
