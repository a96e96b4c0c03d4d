/*
 * Lets a user create a job posting, or edit one when a position id is passed, with experience,
 * education, salary range, description, reward, remark and up to four welfare tags. It then saves
 * with status 0, or with status 1 for the save-and-publish button. Startup fetches the
 * organisation's tags and, in edit mode, then fetches the job detail to prefill the form and mark
 * its tags. The three choice rows are filled by another screen that replies through an EventBus
 * StringListSelectEvent, and the description comes back through onActivityResult. The shared tags
 * list backs the grid, ends in a "-1" add-tag item and is read by save together with the chosen
 * ids and content once checkInputValid passes.
 */
package com.braberel.activity.server.headhunter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.google.gson.Gson;
import com.braberel.R;
import com.braberel.adapter.commonAdapter.OnRecycleItemClickListener;
import com.braberel.adapter.commonAdapter.RecycleCommonAdapter;
import com.braberel.adapter.commonAdapter.RecycleCommonViewHolder;
import com.braberel.net.service.ServiceService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.uamautil.datatype.StringUtils;
import com.braberel.uamautil.devicetype.DeviceUtils;
import com.braberel.utils.Utils;
import com.braberel.utils.ViewUtils;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.entity.ChooseItem;
import com.belvabex.common.entity.JobBean;
import com.belvabex.common.event.StringListSelectEvent;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.ListUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.TipAlertDialog;
import com.belvabex.common.view.CommonMenuItem;
import com.belvabex.common.view.TitleBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class AddJobInfoActivity extends BaseActivity {

    @BindView(R.id.tv_bar)
    TitleBar tvBar;
    @BindView(R.id.tv_job_name)
    TextView tvJobName;
    @BindView(R.id.tl_need_year)
    CommonMenuItem tlNeedYear;
    @BindView(R.id.tl_need_education)
    CommonMenuItem tlNeedEducation;
    @BindView(R.id.tl_need_prise)
    CommonMenuItem tlNeedPrise;
    @BindView(R.id.et_job_mark)
    EditText etJobMark;
    @BindView(R.id.et_job_name)
    EditText etJobName;
    @BindView(R.id.tl_job_desc)
    CommonMenuItem tlJobDesc;
    @BindView(R.id.et_job_money)
    EditText etJobMoney;
    @BindView(R.id.rl_job_all)
    RelativeLayout rlJobAll;
    @BindView(R.id.rcv_welfare_tag)
    RecyclerView rcvWelfareTag;
    /**
     * Intent extra key for the position id; an empty or missing value means add mode, otherwise
     * the job detail is loaded for editing.
     */
    public static final String PositionId = "PositionId";
    private String positionId;
    /**
     * Read from the "orgId" extra; it scopes the tag fetch, add and delete calls and is also sent
     * with save.
     */
    private String orgId;
    /**
     * Backing list of the tag grid; after getTags succeeds its last element is the "-1" add-tag
     * item, since deletion skips it and addJobTag inserts before it.
     */
    private List<ChooseItem> tags;
    private ServiceService serviceService;
    /**
     * These three hold names from string arrays so getArrayString can turn the detail's numeric
     * values back into display text.
     */
    private List<ChooseItem> yearList;
    private List<ChooseItem> educationList;
    private List<ChooseItem> priseList;
    /**
     * Set only in edit mode once the detail loads; when present, save includes its id.
     */
    private JobBean jobBean;
    /**
     * Request code for the description editor, checked in onActivityResult together with result
     * code 100.
     */
    public static final int JobRequest = 104;
    private RecycleCommonAdapter<ChooseItem> recycleCommonAdapter;
    /**
     * Full description text; the menu row may show a shortened form, so the editor, validation and
     * save all read this field.
     */
    private String content;
    /**
     * Tag-entry overlay inside this layout, looked up in showPopWindow and hidden by downOk or a
     * tap on the overlay.
     */
    private View dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_job_info;
    }

    @Override
    protected void initialized() {
        positionId = getIntent().getStringExtra(PositionId);
        orgId = getIntent().getStringExtra("orgId");
        // An empty position id gives the add title, any other value the edit title.
        tvBar.setTitle(getString(TextUtils.isEmpty(positionId) ? R.string.add_job_info : R.string.edit_job_info));
        // Initial focus goes to this non-editable view so that neither EditText starts focused.
        tvJobName.setFocusable(true);
        tvJobName.setFocusableInTouchMode(true);
        tvJobName.requestFocus();
        tags = new ArrayList<>();
        serviceService = RetrofitManager.createService(ServiceService.class);
        yearList = CollectionUtils.arrayToList(getResources().getStringArray(R.array.year_need), -1);
        educationList = CollectionUtils.arrayToList(getResources().getStringArray(R.array.education_need), -1);
        priseList = CollectionUtils.arrayToList(getResources().getStringArray(R.array.prise_need), -1);
        // Four tags per row.
        rcvWelfareTag.setLayoutManager(new GridLayoutManager(this, 4));
        rcvWelfareTag.setHasFixedSize(true);
        recycleCommonAdapter = new RecycleCommonAdapter<ChooseItem>(this, tags, R.layout.only_textview) {
            @Override
            public void convert(RecycleCommonViewHolder helper, final ChooseItem item, int position) {
                setTagData(helper, item);
            }
        };
        rcvWelfareTag.setAdapter(recycleCommonAdapter);
        // Tags load first and the detail is requested only from their success callback, so marking
        // the job's tags finds the list already filled.
        getTags(!TextUtils.isEmpty(positionId));
        // Paired with the unregister in onDestroy; ChooseDataChange receives the picker replies
        // while this screen exists.
        EventBus.getDefault().register(this);
    }

    /**
     * Ids of the chosen options, -1 until a picker reports one or the detail loads; save sends
     * them as they are.
     */
    private int yearSelectedId = -1;
    private int educationSelectId = -1;
    private int priseSelectId = -1;

    @OnClick({R.id.tl_need_year, R.id.tl_need_education, R.id.tl_job_desc, R.id.tl_need_prise, R.id.tv_save, R.id.tv_save_publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tl_need_year:
                // ActionType 11 tags the reply so ChooseDataChange knows which row to fill;
                // SELECT_ITEM carries the row's current text, and the choices come from a JSON
                // asset.
                Bundle bundle = new Bundle();
                bundle.putString("TITLE", getString(R.string.age_limit));
                bundle.putString("SELECT_ITEM", tlNeedYear.getRightInfoTV());
                bundle.putSerializable("DATA_LIST", (Serializable) ListUtils.getListStringFormJson(mContext, "year_need.json"));
                bundle.putSerializable("ActionType", 11);
                ArouterUtils.startActivity("/uama_common/StringListActivity", bundle);
                break;
            case R.id.tl_need_education:
                bundle = new Bundle();
                bundle.putString("TITLE", getString(R.string.educational_requirements));
                bundle.putString("SELECT_ITEM", tlNeedEducation.getRightInfoTV());
                bundle.putSerializable("DATA_LIST", (Serializable) ListUtils.getListStringFormJson(mContext, "education_need.json"));
                bundle.putSerializable("ActionType", 12);
                ArouterUtils.startActivity("/uama_common/StringListActivity", bundle);
                break;
            case R.id.tl_need_prise:
                bundle = new Bundle();
                bundle.putString("TITLE", getString(R.string.month_pay_range));
                bundle.putString("SELECT_ITEM", tlNeedPrise.getRightInfoTV());
                bundle.putSerializable("DATA_LIST", (Serializable) ListUtils.getListStringFormJson(mContext, "prise_need.json"));
                bundle.putSerializable("ActionType", 13);
                ArouterUtils.startActivity("/uama_common/StringListActivity", bundle);
                break;
            case R.id.tv_save:
                // Both save buttons share validation and differ only in the status value passed to
                // save.
                if (checkInputValid()) {
                    save(0);
                }
                break;
            case R.id.tv_save_publish:
                if (checkInputValid()) {
                    save(1);
                }
                break;
            case R.id.tl_job_desc:
                // The current full text goes out as ECONTENT and the edited text comes back under
                // the same key in onActivityResult.
                Intent it = new Intent(this, EditTextActivity.class);
                it.putExtra("ETITLE", getString(R.string.job_intorduce));
                it.putExtra("ERIGHT", getString(R.string.common_confirm));
                it.putExtra("ECONTENT", content);
                it.putExtra("EHINT", R.string.job_intorduce_hint);
                startActivityForResult(it, JobRequest);
                break;
        }
    }

    private void getTags(final boolean toGetDetail) {
        // Cancelled in this callback's onEnd as well as in the add-mode branch below.
        ProgressDialogUtils.showProgress(this);
        AdvancedRetrofitHelper.enqueue(this, serviceService.getWelfareTags(orgId),
                new SimpleRetrofitCallback<SimpleListResp<ChooseItem>>() {
                    @Override
                    public void onSuccess(Call<SimpleListResp<ChooseItem>> call, SimpleListResp<ChooseItem> response) {
                        // Clearing first keeps a reload from duplicating the tags or the add-tag
                        // item.
                        tags.clear();
                        if (CollectionUtils.hasData(response.getData())) {
                            tags.addAll(response.getData());
                        }
                        if (toGetDetail) {
                            getJobDetail();
                        } else {
                            rlJobAll.setVisibility(View.VISIBLE);
                            ProgressDialogUtils.cancelProgress();
                        }
                        // Appended after the server tags so it renders last as the add button;
                        // setTagData and the click handlers recognise it by the id "-1".
                        ChooseItem item = new ChooseItem();
                        item.setId("-1");
                        item.setName("");
                        tags.add(item);
                        recycleCommonAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Call<SimpleListResp<ChooseItem>> call, String errCode, String errMsg) {
                        super.onError(call, errCode, errMsg);
                    }

                    @Override
                    public void onEnd(Call<SimpleListResp<ChooseItem>> call) {
                        ProgressDialogUtils.cancelProgress();
                    }
                });
    }

    private void setTagData(RecycleCommonViewHolder helper, final ChooseItem item) {
        // The add-tag item shows only an icon; real tags get a style by selection state.
        if ("-1".equals(item.getId())) {
            helper.getView(R.id.tv_item).setBackgroundResource(R.mipmap.add_tag);
            helper.setText(R.id.tv_item, "");
        } else {
            helper.getView(R.id.tv_item).setBackgroundResource(item.isSelected() ? R.drawable.main_theme_radius : R.drawable.gray_stroke_bg);
            ((TextView) helper.getView(R.id.tv_item)).setTextColor(ContextCompat.getColor(mContext, item.isSelected() ? R.color.font_main : R.color.font_hint));
            helper.setText(R.id.tv_item, item.getName());
        }
        helper.setOnItemClickListener(new OnRecycleItemClickListener() {
            @Override
            public void itemClick() {
                if ("-1".equals(item.getId())) {
                    showPopWindow();
                } else {
                    // Deselecting is always allowed, while selecting stops at four: with four
                    // chosen, 4 > 3 shows the toast; with three it passes and makes four.
                    if (item.isSelected()) {
                        item.setSelected(false);
                        recycleCommonAdapter.notifyDataSetChanged();
                    } else {
                        if (getSelectCount() > 3) {
                            ToastUtil.show(mContext, R.string.choose_four_label_max);
                        } else {
                            item.setSelected(!item.isSelected());
                            recycleCommonAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
        helper.setOnLongItemClickListener(new OnRecycleItemClickListener() {
            @Override
            public void itemClick() {
                // The add-tag item cannot be deleted, which keeps it at the end of the list.
                if ("-1".equals(item.getId())) {
                    return;
                }
                // After the confirmation the tag is deleted on the server and removed from the
                // grid only in the success callback.
                TipAlertDialog.showTip(mContext, null, null, getString(R.string.delete_label_tips), new SuccessListener() {
                    @Override
                    public void success() {
                        AdvancedRetrofitHelper.enqueue(this, serviceService.delWelfareTag(item.getId(), orgId), new SimpleRetrofitCallback<BaseResp>() {
                            @Override
                            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                                tags.remove(item);
                                recycleCommonAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                });
            }
        });
    }

    private void addJobTag(String tag) {
        // Duplicate names are rejected before any request, by exact case-sensitive comparison.
        if (tagIsExist(tag)) {
            ToastUtil.show(this, R.string.label_exist);
            return;
        }
        AdvancedRetrofitHelper.enqueue(this, serviceService.addWelfareTag(orgId, tag), new SimpleRetrofitCallback<SimpleResp<ChooseItem>>() {
            @Override
            public void onSuccess(Call<SimpleResp<ChooseItem>> call, SimpleResp<ChooseItem> response) {
                if (response.getData() != null) {
                    // Inserting at size - 1 puts the new tag just before the add item: with two
                    // tags plus the add item (size 3) it goes to index 2 and the add item moves to
                    // 3.
                    tags.add(tags.size() - 1, response.getData());
                    recycleCommonAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Counts selected entries; the add item is never selected because its click opens the overlay
     * instead of toggling.
     */
    private int getSelectCount() {
        int result = 0;
        for (int i = 0; i < tags.size(); i++) {
            if (tags.get(i).isSelected()) {
                result++;
            }
        }
        return result;
    }

    /**
     * Linear scan by name; the add item's empty name cannot match because downOk passes only
     * non-empty trimmed text.
     */
    private boolean tagIsExist(String targetString) {
        boolean result = false;
        for (int i = 0; i < tags.size(); i++) {
            if (tags.get(i).getName().equals(targetString)) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * The actionType values match the 11, 12 and 13 set in onViewClicked, and other values are
     * ignored. Both the text and the id are kept because checkInputValid reads the text and save
     * sends the id.
     */
    @Subscribe
    public void ChooseDataChange(StringListSelectEvent event) {
        if (event.actionType == 11) {
            tlNeedYear.setRightInfoTV(event.string);
            yearSelectedId = event.id;
        } else if (event.actionType == 12) {
            tlNeedEducation.setRightInfoTV(event.string);
            educationSelectId = event.id;
        } else if (event.actionType == 13) {
            tlNeedPrise.setRightInfoTV(event.string);
            priseSelectId = event.id;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 100 for JobRequest is handled; a null intent or empty text leaves the
        // previous description in place.
        if (resultCode == 100 && requestCode == JobRequest) {
            if (data == null) {
                return;
            }
            content = data.getStringExtra("ECONTENT");
            if (!TextUtils.isEmpty(content)) {
                // Long text is cut to 11 characters plus "...": a 20-character description shows
                // as 14 characters, while one of exactly 12 is shown whole.
                if (content.length() > 12) {
                    tlJobDesc.setRightInfoTV(content.substring(0, 11) + "...");
                } else {
                    tlJobDesc.setRightInfoTV(content);
                }
            }
        }
    }

    private void showPopWindow() {
        // Reuses an overlay view inside this layout; its listeners are set again, replacing the
        // old ones, each time it opens.
        dialog = findViewById(R.id.show_dialog);
        final EditText write_room_tag = (EditText) dialog.findViewById(R.id.write_room_tag);
        write_room_tag.setHint(R.string.input_label_hint);
        Utils.setFilter(write_room_tag);
        final TextView save_btn = (TextView) dialog.findViewById(R.id.save_btn);
        write_room_tag.requestFocus(); // ---يحتاج الى EditText يطلب التركيز  達到顯示鍵盤.
        DeviceUtils.openKeyboardForce(write_room_tag, this); // ---需要時 輸入法彈出-----
        dialog.setVisibility(View.VISIBLE);
        // Tapping the overlay closes it and the keyboard without adding a tag; rapid repeat taps
        // are ignored.
        dialog.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (ViewUtils.isFastDoubleClick()) {
                    return;
                }
                dialog.setVisibility(View.GONE);
                DeviceUtils.closeKeyBoard(AddJobInfoActivity.this);
            }
        });
        // The save button passes the field to downOk, which adds the tag and closes the overlay.
        save_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (ViewUtils.isFastDoubleClick()) {
                    return;
                }
                downOk(write_room_tag);
            }
        });
        save_btn.setOnEditorActionListener(new TextView.OnEditorActionListener() {//软键盘按钮事件实现
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    downOk(write_room_tag);
                    return true;
                }
                return false;
            }
        });
    }

    private void downOk(EditText write_room_tag) {
        // Whitespace-only input adds nothing; the overlay closes and the field is cleared in every
        // case, and the add request's result arrives later.
        String edit = write_room_tag.getText().toString().trim();
        if (!TextUtils.isEmpty(edit)) {
            addJobTag(edit);
        }
        dialog.setVisibility(View.GONE); // 设为不可见
        DeviceUtils.closeKeyBoard(AddJobInfoActivity.this); // ---需要時 輸入法隱藏---
        write_room_tag.setText("");
    }

    private boolean checkInputValid() {
        // Checks run in order and the first failure shows its toast and stops; tags and remark are
        // optional.
        if (TextUtils.isEmpty(etJobName.getText().toString())) {
            ToastUtil.show(this, R.string.please_input_job_name);
            return false;
        }
        if (TextUtils.isEmpty(tlNeedYear.getRightInfoTV())) {
            ToastUtil.show(this, R.string.please_choose_age_limit);
            return false;
        }
        if (TextUtils.isEmpty(tlNeedEducation.getRightInfoTV())) {
            ToastUtil.show(this, R.string.please_choose_education);
            return false;
        }
        // Checked through content rather than the row text, since the row may hold a shortened
        // form.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show(this, R.string.job_intorduce_hint);
            return false;
        }
        if (TextUtils.isEmpty(tlNeedPrise.getRightInfoTV())) {
            ToastUtil.show(this, R.string.month_pay_range_hint);
            return false;
        }
        if (TextUtils.isEmpty(etJobMoney.getText().toString())) {
            ToastUtil.show(this, R.string.headhunting_award_hint);
            return false;
        }
        // The comparison is on the exact text, so only "0" itself is caught here; "00", for
        // example, passes this check.
        if ("0".equals(etJobMoney.getText().toString())) {
            ToastUtil.show(this, R.string.award_tips);
            return false;
        }
        return true;
    }

    private void getJobDetail() {
        // Runs only from getTags' success callback, so the tag matching below sees the fetched
        // list.
        AdvancedRetrofitHelper.enqueue(this, serviceService.getCompanyJobDetail(positionId),
                new SimpleRetrofitCallback<SimpleResp<JobBean>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<JobBean>> call, SimpleResp<JobBean> response) {
                        ProgressDialogUtils.cancelProgress();
                        jobBean = response.getData();
                        if (jobBean != null) {
                            etJobName.setText(jobBean.getJobName());
                            // getArrayString treats the detail's numeric values as positions in
                            // the resource lists.
                            tlNeedYear.setRightInfoTV(getArrayString(yearList, jobBean.getJobLifeRequire()));
                            tlNeedEducation.setRightInfoTV(getArrayString(educationList, jobBean.getEducationRequire()));
                            content = StringUtils.newString(jobBean.getJobDescrip());
                            // Storing the ids lets an edit that leaves these rows unchanged resend
                            // the same values on save.
                            yearSelectedId = jobBean.getJobLifeRequire();
                            educationSelectId = jobBean.getEducationRequire();
                            priseSelectId = jobBean.getSalary();
                            // A detail without a description leaves the row and content empty, so
                            // save asks for one again.
                            if (content.length() > 12) {
                                tlJobDesc.setRightInfoTV(content.substring(0, 11) + "...");
                            } else {
                                tlJobDesc.setRightInfoTV(content);
                            }
                            tlNeedPrise.setRightInfoTV(getArrayString(priseList, jobBean.getSalary()));
                            etJobMark.setText(StringUtils.newString(jobBean.getRemark()));
                            // The reward is formatted through doubleToIntegerString before it is
                            // shown.
                            etJobMoney.setText(StringUtils.doubleToIntegerString(jobBean.getReward()));
                            // A null treatment list counts as empty. Treatments missing from the
                            // fetched tags are not marked, and since save sends only selected
                            // entries of tags, they are not sent back either.
                            List<ChooseItem> selectTage = jobBean.getTreatment() != null ? jobBean.getTreatment() : new ArrayList<ChooseItem>();
                            for (int i = 0; i < selectTage.size(); i++) {
                                for (int j = 0; j < tags.size(); j++) {
                                    if (tags.get(j).getId().equals(selectTage.get(i).getId())) {
                                        tags.get(j).setSelected(true);
                                    }
                                }
                            }
                            recycleCommonAdapter.notifyDataSetChanged();
                        }
                        // Shown even when the detail came back without data, so the form is usable
                        // either way.
                        rlJobAll.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onEnd(Call<SimpleResp<JobBean>> call) {
                        ProgressDialogUtils.cancelProgress();
                    }
                });
    }

    private void save(int status) {
        // Cancelled in onEnd as well as on success.
        ProgressDialogUtils.showProgress(this);
        Map<String, String> params = new HashMap<>();
        // Only an edit with a loaded detail sends an id; add mode omits the key.
        if (jobBean != null) {
            params.put("id", jobBean.getId());
        }
        // Collected in grid order and sent as a Gson JSON array under treatmentList.
        List<ChooseItem> selectTag = new ArrayList<>();
        for (ChooseItem item : tags) {
            if (item.isSelected()) {
                selectTag.add(item);
            }
        }
        params.put("jobName", etJobName.getText().toString());
        params.put("jobLifeRequire", String.valueOf(yearSelectedId));
        params.put("educationRequire", String.valueOf(educationSelectId));
        params.put("jobDescrip", content);
        params.put("salary", String.valueOf(priseSelectId));
        // The reward goes out as the typed text; checkInputValid has already rejected empty input
        // and "0".
        params.put("reward", etJobMoney.getText().toString());
        params.put("remark", etJobMark.getText().toString());
        params.put("treatmentList", new Gson().toJson(selectTag));
        params.put("status", String.valueOf(status));
        params.put("orgId", orgId);
        AdvancedRetrofitHelper.enqueue(this, serviceService.saveCompanyJob(params),
                new SimpleRetrofitCallback<BaseResp>() {
                    @Override
                    public void onSuccess(Call<BaseResp> call, BaseResp response) {
                        ProgressDialogUtils.cancelProgress();
                        // Reports result code 1992 to the starting activity, then closes the
                        // screen.
                        setResult(1992);
                        finish();
                    }

                    @Override
                    public void onEnd(Call<BaseResp> call) {
                        ProgressDialogUtils.cancelProgress();
                    }
                });
    }

    /**
     * Maps an index to the name at that position; an index at or past the end yields an empty
     * string, for example 5 in a four-item list.
     */
    private String getArrayString(List<ChooseItem> list, int selectId) {
        if (selectId < list.size()) {
            return list.get(selectId).getName();
        }
        return "";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in initialized, so the destroyed activity gets no further picker
        // events.
        EventBus.getDefault().unregister(this);
    }
}
