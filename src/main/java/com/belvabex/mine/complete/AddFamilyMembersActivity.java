/*
 * Lets the user add a family member, or edit and delete one when memberInfo is set, and sends the
 * result to the server through ApiService. Clicks on the birthday row, the relation row and the
 * confirm button all arrive in onViewClicked. The relation row opens a shared string list screen,
 * and the chosen value comes back as a StringListSelectEvent tagged with action type 6. A
 * successful add, update or delete posts a family-type CompleteInfomationRefreshEvent and closes
 * the screen. EventBus registration runs from initialized until onDestroy.
 */
package com.belvabex.mine.complete;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.event.CompleteInfomationRefreshEvent;
import com.belvabex.common.event.StringListSelectEvent;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.DayUtils;
import com.belvabex.common.utils.ListUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.utils.Tool;
import com.belvabex.common.view.BirthdayDateTimePickerDialog;
import com.belvabex.common.view.ChooseTwoView;
import com.belvabex.common.view.CommonMenuItem;
import com.belvabex.common.view.TitleBar;
import com.belvabex.mine.R;
import com.belvabex.mine.R2;
import com.belvabex.mine.api.ApiService;
import com.belvabex.mine.bean.FamilyMemberInfo;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

/**
 * @Description: 添加家庭成员信息
 */
@Route(path = "/uama_mine/AddFamilyMembersActivity")
public class AddFamilyMembersActivity extends BaseActivity {

    @BindView(R2.id.title_bar)
    TitleBar titleBar;
    @BindView(R2.id.et_input_name)
    EditText etInputName;
    @BindView(R2.id.et_input_phone)
    EditText etInputPhone;
    @BindView(R2.id.choose_two)
    ChooseTwoView chooseTwo;
    @BindView(R2.id.tx_sex)
    TextView txSex;
    @BindView(R2.id.menu_item_birthday)
    CommonMenuItem menuItemBirthday;
    @BindView(R2.id.menu_item_relation)
    CommonMenuItem menuItemRelation;
    @BindView(R2.id.tv_confirm)
    TextView tvConfirm;

    ApiService apiService;
    /**
     * Selects the mode: null means add, and non-null means edit, where its getFamilyUserId is sent
     * to the update and delete calls.
     */
    FamilyMemberInfo memberInfo;
    /**
     * Birthday text last read from the birthday row or produced by the picker; it is only written
     * to the row once it passes the date check.
     */
    private String birthTime;

    @Override
    protected int getLayoutId() {
        return R.layout.mine_add_family_members_activity;
    }

    @Override
    protected void initialized() {
        // Needed so onDataChangeEvent can receive the relation picked on the string list screen.
        EventBus.getDefault().register(this);
        apiService = RetrofitManager.createService(ApiService.class);
        // The add-or-edit mode is fixed here: add gets a plain title, while edit gets a right-side
        // delete action and a save label.
        if (memberInfo == null) {
            titleBar.setTitle(mContext.getString(R.string.uama_mine_add_family_members));
            tvConfirm.setText(mContext.getString(R.string.uama_mine_confirm_submission));
        } else {
            titleBar.customStyleWithRightText(this, mContext.getString(R.string.uama_mine_edit_family_members), mContext.getString(R.string.uama_mine_delete), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteFamilyInfomation();
                }
            });
            tvConfirm.setText(mContext.getString(R.string.uama_mine_save));
        }
        chooseTwo.setTextSize(R.dimen.common_font_18);
        // The two options are male and female labels; the submit calls later send
        // chooseTwo.getSexStr().
        chooseTwo.setChooseText(mContext.getString(R.string.uama_mine_sex_man), mContext.getString(R.string.uama_mine_sex_woman));
    }

    /**
     * Deletes the current member by family user id. On success it shows a toast, posts a family
     * refresh event so listening screens reload, and finishes. Errors are left to the superclass
     * callback, and the screen stays open.
     */
    private void deleteFamilyInfomation() {
        Call<SimpleResp> call = apiService.deleteFamilyInfo(memberInfo.getFamilyUserId());
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimpleResp>() {

            @Override
            public void onSuccess(Call<SimpleResp> call, SimpleResp response) {
                super.onSuccess(call, response);
                ToastUtil.show(mContext, mContext.getString(R.string.uama_mine_submit_successfully));
                EventBus.getDefault().post(new CompleteInfomationRefreshEvent(CompleteInfomationRefreshEvent.refresh_type_family));
                finish();
            }

            @Override
            public void onError(Call<SimpleResp> call, BaseResp response) {
                super.onError(call, response);
            }
        });
    }

    @OnClick({R2.id.menu_item_birthday, R2.id.menu_item_relation, R2.id.tv_confirm})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.menu_item_birthday) {
            showBirthdayDialog();
        } else if (viewId == R.id.menu_item_relation) {
            // Opens the string list screen with a title, the current relation as the preselected
            // item, and options read from the relationship.json asset.
            Bundle params = new Bundle();
            params.putString("TITLE", mContext.getString(R.string.uama_mine_relations_with_owners));
            params.putString("SELECT_ITEM", menuItemRelation.getRightInfoTV());
            // The list is cast to Serializable so it can travel in the Bundle.
            params.putSerializable("DATA_LIST", (Serializable) ListUtils.getListStringFormJson(this, "relationship.json"));
            // Action type 6 comes back in StringListSelectEvent, which lets onDataChangeEvent tell
            // this selection apart from others.
            params.putSerializable("ActionType", 6);
            ArouterUtils.startActivity("/uama_common/StringListActivity", params);
        } else if (viewId == R.id.tv_confirm) {
            String name = etInputName.getText().toString();
            String phone = etInputPhone.getText().toString();
            // The name must have at least 2 characters; otherwise a toast is shown and nothing is
            // sent.
            if (TextUtils.isEmpty(name) || name.length() < 2) {
                ToastUtil.show(mContext, mContext.getString(R.string.uama_mine_input_name));
                return;
            }
            // Only the length is checked, with at least 11 characters required, so the content of
            // the phone field is not inspected here.
            if (TextUtils.isEmpty(phone) || phone.length() < 11) {
                ToastUtil.show(mContext, mContext.getString(R.string.uama_mine_input_phone_num));
                return;
            }
            // Runs after validation, so a rapid second tap still gets its validation toasts but
            // cannot send a second request.
            if (Tool.isFastDoubleClick()) {
                return;
            }
            AddOrEditeFamilyMembers();
        }
    }

    /**
     * Sends name, phone, sex, birthday text and relation text exactly as displayed. Add mode calls
     * addFamilyInfo; edit mode calls updateFamilyInfo with the member id in front. An empty
     * birthday or relation row is sent as whatever text the row holds.
     */
    private void AddOrEditeFamilyMembers() {
        Call<SimpleResp> call;
        if (memberInfo == null) {
            call = apiService.addFamilyInfo(etInputName.getText().toString(), etInputPhone.getText().toString(), chooseTwo.getSexStr(), menuItemBirthday.getRightInfoTV(), menuItemRelation.getRightInfoTV());
        } else {
            call = apiService.updateFamilyInfo(memberInfo.getFamilyUserId(), etInputName.getText().toString(), etInputPhone.getText().toString(), chooseTwo.getSexStr(), menuItemBirthday.getRightInfoTV(), menuItemRelation.getRightInfoTV());
        }
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimpleResp>() {
            @Override
            public void onSuccess(Call<SimpleResp> call, SimpleResp response) {
                super.onSuccess(call, response);
                // The message depends on the mode: submitted for an add, saved for an edit.
                ToastUtil.show(mContext, memberInfo == null ? mContext.getString(R.string.uama_mine_submit_successfully) : mContext.getString(R.string.uama_mine_save_successfully));
                EventBus.getDefault().post(new CompleteInfomationRefreshEvent(CompleteInfomationRefreshEvent.refresh_type_family));
                finish();
            }

            @Override
            public void onError(Call<SimpleResp> call, BaseResp response) {
                super.onError(call, response);
            }
        });
    }

    /**
     * Opens the birthday picker preset to the row's current value. The text is split on "-" into
     * year, month and day. An empty row leaves all three at 0 before they go to the dialog.
     */
    public void showBirthdayDialog() {
        birthTime = menuItemBirthday.getRightInfoTV();
        int year = 0;
        int month = 0;
        int day = 0;
        if (!TextUtils.isEmpty(birthTime)) {
            String[] time = birthTime.split("-");
            try {
                year = StringUtils.String2Int(time[0]);
                month = StringUtils.String2Int(time[1]);
                day = StringUtils.String2Int(time[2]);
            } catch (ClassCastException e) {
            }
        }
        BirthdayDateTimePickerDialog dateTimePickerDialog = new BirthdayDateTimePickerDialog(
                this, false, year, month, day);

        dateTimePickerDialog.setOnDateTimeSetListener(new BirthdayDateTimePickerDialog.OnBirthDateTimeSetListener() {
            @Override
            public void OnDateTimeSet(AlertDialog dialog, int year, int month, int day) {
                // DayUtils builds the chosen date text. The checks below read characters 0-4, 5-7
                // and 8-10, so they rely on the same yyyy-MM-dd layout as the formatter.
                birthTime = DayUtils.getBirthdayEntime(year, month, day);
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                String result = formatter.format(new Date());//时间转换成相应格式
                // The year parts are compared first; month and day are compared only when the
                // picked year equals the current one.
                if (birthTime.substring(0, 4).equals(result.substring(0, 4))) {
                    // If the picked month is 07 and the current month is 05, the date is rejected
                    // with a warning and the row keeps its old text.
                    if (Integer.valueOf(birthTime.substring(5, 7)) > Integer.valueOf(result.substring(5, 7))) {
                        ToastUtil.show(mContext, R.string.uama_mine_choose_birthday_warning);
                        return;
                    } else if (Integer.valueOf(birthTime.substring(5, 7)) == Integer.valueOf(result.substring(5, 7))) {
                        // In the same month, a picked day of 20 against a current day of 15 is
                        // rejected in the same way.
                        if (Integer.valueOf(birthTime.substring(8, 10)) > Integer.valueOf(result.substring(8, 10))) {
                            ToastUtil.show(mContext, R.string.uama_mine_choose_birthday_warning);
                            return;
                        }
                    }
                }
                // Reached only when no rejection above has returned.
                menuItemBirthday.setRightInfoTV(birthTime);
            }
        });
        dateTimePickerDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onDataChangeEvent(StringListSelectEvent event) {
        // Other StringListSelectEvent action types are ignored, so only a relation selection
        // changes the relation row.
        if (event.actionType == 6) {
            menuItemRelation.setRightInfoTV(event.string);
        }
    }
}
