/*
 * Lets the user review their personal labels, add new ones and submit the selected set. On start,
 * UserService.requestLabel fills infos, which the grid adapter shows, and each entry whose
 * isSelect is "1" is also collected into addInfos. Tags confirmed in SelectTagDialog are appended
 * to both lists. On submit, the labels in addInfos are joined with commas and sent to modifyLabel.
 * On success, the list and the joined string go back to the caller as the activity result.
 */
package com.braberel.activity.my.usercenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.adapter.MyLabelsGridAdapter;
import com.braberel.net.service.UserService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.Tool;
import com.belvabex.common.entity.WorkRoomTagInfo;
import com.belvabex.common.utils.DelayUtils;
import com.belvabex.common.view.FusionTextView;
import com.belvabex.common.view.MyGridView;
import com.belvabex.neighbours.dialog.SelectTagDialog;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * 个人标签
 */
public class MyLabelExchangeActivity extends BaseActivity implements View.OnClickListener {
    private MyGridView write_room_gv;
    private TextView write_room_tag;
    private FusionTextView write_room_next1;// 提交按钮
    /**
     * Everything the grid shows: the fetched labels plus those added in this session; it is
     * changed in place and followed by notifyDataSetChanged.
     */
    private ArrayList<WorkRoomTagInfo> infos = new ArrayList<WorkRoomTagInfo>();
    /**
     * Labels counted as selected and sent on submit; each entry here is the same object as one in
     * infos.
     */
    public ArrayList<WorkRoomTagInfo> addInfos = new ArrayList<WorkRoomTagInfo>();
    private MyLabelsGridAdapter adapter;
    private Context mContext;
    private View dialog;
    /**
     * Comma-joined labels from the last submit; uploadMyLabels sends it and also returns it to the
     * caller.
     */
    String mLabels = "";

    @Override
    public boolean isBigTitle() {
        return true;
    }

    @Override
    public void onClick(View v) {
        // Taps that Tool.isFastDoubleClick flags are dropped, so a quick double tap neither opens
        // the dialog twice nor sends the upload twice.
        if (Tool.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.write_room_tag:
                // The check runs before the dialog opens. With five selected labels the dialog
                // still opens and a sixth can be added; with six, the limit toast shows instead.
                if (addInfos != null && (addInfos.size() > 5)) {
                    ToastUtil.show(mContext, R.string.label_limit_count);
                    return;
                }
                showPopWindow();
                break;
            case R.id.write_room_next1:

                // With nothing selected, a prompt is shown and no request is sent.
                if (addInfos != null && (addInfos.size() <= 0)) {
                    ToastUtil.show(mContext, R.string.my_chose_label);
                    return;
                }
                // 已选择标签时拼接并上传
                if (addInfos.size() > 0) {
                    // A comma goes before every label except the first, so "A", "B", "C" becomes
                    // "A,B,C" with no trailing comma.
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < addInfos.size(); i++) {
                        if (i == 0) {
                            sb.append(addInfos.get(i).getLabel());
                        } else {
                            sb.append(",");
                            sb.append(addInfos.get(i).getLabel());
                        }
                    }
                    mLabels = sb.toString();
                    uploadMyLabels();
                }
                break;

            default:
                break;
        }
    }


    private void showPopWindow() {
        SelectTagDialog selectTagDialog = new SelectTagDialog(this);
        selectTagDialog.show();
        // Opening the keyboard is deferred 400 ms through DelayUtils instead of running at once
        // after show().
        DelayUtils.doAfterDelay(400, new DelayUtils.DelayDoListener() {
            @Override
            public void doAction() {
                openKeyboard();
            }
        });
        // The listener is attached after show(); each confirmed tag goes through downOk.
        selectTagDialog.setOnTagSetListener(new SelectTagDialog.OnTagSetListener() {
            @Override
            public void setTag(String tag) {
                downOk(tag);
            }
        });
    }

    /**
     * 确定选择标签
     */
    private void downOk(String tag) {
        // Each confirmed tag becomes a new entry marked "1", and the same object goes into both
        // the grid list and the selection before the grid refreshes. No check is made for a tag
        // that is already present.
        WorkRoomTagInfo info = new WorkRoomTagInfo();
        info.setIsSelect("1");
        info.setLabel(tag);
        infos.add(info);
        addInfos.add(info);
        adapter.notifyDataSetChanged();
    }


    @Override
    protected int getLayoutId() {
        // This is the only assignment of mContext, which is used for the toasts and for building
        // the adapter.
        mContext = this;
        return R.layout.my_labels_layout;
    }

    @Override
    protected void setupViews() {
        setBitTitle(getString(R.string.my_personal_label));
        write_room_gv = (MyGridView) findViewById(R.id.write_room_gv);
        write_room_tag = (TextView) findViewById(R.id.write_room_tag);
        write_room_next1 = (FusionTextView) findViewById(R.id.write_room_next1);
        write_room_next1.setOnClickListener(this);
        write_room_tag.setOnClickListener(this);
        write_room_tag.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        write_room_tag.getPaint().setAntiAlias(true);//抗锯齿
    }

    @Override
    protected void initialized() {
        // The selection starts as a fresh empty list, and requestData then fills it with the
        // entries marked "1".
        addInfos = new ArrayList<WorkRoomTagInfo>();
        // infos is passed to the adapter and later mutated in place; each change is followed by
        // notifyDataSetChanged.
        adapter = new MyLabelsGridAdapter(mContext, infos);
        write_room_gv.setAdapter(adapter);
        adapter.setActivity(MyLabelExchangeActivity.this);

        requestData();
    }


    /************ 请求 **************/
    /**
     * 请求标签
     */
    private void requestData() {
        UserService serviceService = RetrofitManager.createService(UserService.class);
        AdvancedRetrofitHelper.enqueue(this,
                serviceService.requestLabel(), new SimpleRetrofitCallback<SimpleListResp<WorkRoomTagInfo>>() {
                    @Override
                    public void onSuccess(Call<SimpleListResp<WorkRoomTagInfo>> call, SimpleListResp<WorkRoomTagInfo> resp) {
                        // The grid list is replaced with the response, and null data leaves it
                        // empty. Only entries whose isSelect equals "1" exactly are also added to
                        // the selection.
                        infos.clear();
                        if (resp.getData() != null) {
                            infos.addAll(resp.getData());
                            for (int i = 0; i < resp.getData().size(); i++) {
                                WorkRoomTagInfo info = resp.getData().get(i);


                                if ("1".equals(info.getIsSelect())) {
                                    addInfos.add(info);
                                }

                            }
                        }
                        // 更新选中数据
                        adapter.notifyDataSetChanged();
                    }

                    // On failure the grid keeps its current contents and no message is shown.
                    @Override
                    public void onError(Call<SimpleListResp<WorkRoomTagInfo>> call, String code, String msg) {

                    }

                    @Override
                    public void onEnd(Call<SimpleListResp<WorkRoomTagInfo>> call) {

                    }
                });
    }

    /**
     * 上传
     */
    private void uploadMyLabels() {
        UserService serviceService = RetrofitManager.createService(UserService.class);
        AdvancedRetrofitHelper.enqueue(this,
                serviceService.modifyLabel(mLabels), new SimpleRetrofitCallback<BaseResp>() {
                    @Override
                    public void onSuccess(Call<BaseResp> call, BaseResp baseResp) {
                        // The selection list and the joined string are returned with RESULT_OK
                        // under "labels" and "labelStr", and the screen closes. On error the
                        // screen stays open and shows nothing.
                        Intent intent = new Intent();
                        intent.putExtra("labels", addInfos);
                        intent.putExtra("labelStr", mLabels);
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onError(Call<BaseResp> call, String code, String msg) {

                    }

                    @Override
                    public void onEnd(Call<BaseResp> call) {

                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of a held back key counts (repeat count 0). If the dialog view is
        // visible, it is hidden and the event is consumed; otherwise default back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (dialog != null && dialog.getVisibility() == View.VISIBLE) {
                dialog.setVisibility(View.GONE);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
