/*
 * Second step of opening or editing a work room: it loads the label list from queryWorkRoomLabels,
 * sending workRoomId when editing. The labels are shown in a grid. The user can add custom labels
 * through SelectTagDialog and pick a background image with request code 999. infos holds every
 * label in the grid and addInfos holds the selected ones. The selected labels go to
 * WriteRoomActivity3 as "tags", along with the picked filePath and the carried extras. A
 * WorkRoomOpenSuccessEvent finishes this screen.
 */
package com.braberel.activity.neighbour;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.braberel.NeighbourUtils;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.adapter.WriteRoomGridAdapter;
import com.braberel.domain.resp.WorkRoomLabelResp;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.Tool;
import com.belvabex.common.constant.UrlConstants;
import com.belvabex.common.entity.WorkRoomTagInfo;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.DelayUtils;
import com.belvabex.common.utils.ListUtils;
import com.belvabex.common.utils.SelectImageUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.MyGridView;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.neighbours.dialog.SelectTagDialog;
import com.belvabex.neighbours.main.event.WorkRoomOpenSuccessEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import uama.hangzhou.image.album.Matisse;

public class WriteRoomActivity2 extends BaseActivity implements View.OnClickListener {

    private LinearLayout write_room_tag_btn;
    private MyGridView write_room_gv;
    private WriteRoomGridAdapter adapter;
    /**
     * infos backs the grid; addInfos is the public selected subset sent on as "tags", and custom
     * labels are added to both.
     */
    private ArrayList<WorkRoomTagInfo> infos = new ArrayList<>();
    public ArrayList<WorkRoomTagInfo> addInfos = new ArrayList<>();
    private UamaImageView write_room_bg1;
    private String filePath;
    TextView create_workroom_note;
    private Context mContext;
    private View dialog;
    private String workName;
    private String bgImg;
    private String introduce;
    private String workRoomId;//进入编辑是否传值
    private String title;
    private Button add_bg_btn;

    private void showPopWindow() {
        SelectTagDialog selectTagDialog = new SelectTagDialog(this);
        selectTagDialog.show();
        // Opens the keyboard 400 ms after the dialog is shown.
        DelayUtils.doAfterDelay(400, new DelayUtils.DelayDoListener() {
            @Override
            public void doAction() {
                openKeyboard();
            }
        });
        selectTagDialog.setOnTagSetListener(new SelectTagDialog.OnTagSetListener() {
            @Override
            public void setTag(String tag) {
                downOk(tag);
            }
        });
    }

    /**
     * A typed label is marked selected ("1") and added to both lists, so it shows in the grid and
     * counts toward the label limit.
     */
    private void downOk(String strs) {
        WorkRoomTagInfo info = new WorkRoomTagInfo();
        info.setIsSelect("1");
        info.setLabel(strs);
        infos.add(info);
        addInfos.add(info);
        adapter.notifyDataSetChanged();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.write_room_layout2;
    }

    @Override
    public boolean isBigTitle() {
        return true;
    }

    @Override
    public void onClick(View v) {
        if (Tool.isFastDoubleClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.write_room_bg1) {
            // Picks one image, and the result arrives in onActivityResult under request code 999.
            SelectImageUtils.goToChooseImageInActivity(this, 1, false, 999);
        } else if (id == R.id.write_room_tag_btn) {
            // The check blocks only when more than five labels are selected. With five, the dialog
            // still opens and a sixth can be added; with six, it shows the limit toast.
            if (addInfos != null && addInfos.size() > 5) {
                ToastUtil.show(mContext, R.string.label_limit_count);
                return;
            }
            showPopWindow();
        }
    }




    @Override
    protected void setupViews() {
        // Registers the current instance, replacing any earlier one still held in the field.
        if (NeighbourUtils.writeRoomActivity2 != this) {
            NeighbourUtils.writeRoomActivity2 = this;
        }
        mContext = this;
        workName = getIntent().getStringExtra("workName");
        bgImg = getIntent().getStringExtra("bgImg");
        introduce = getIntent().getStringExtra("introduce");
        workRoomId = getIntent().getStringExtra("workRoomId");
        title = getIntent().getStringExtra("title");
        mTitleBar.customStyleWithRightText(this, "", "2/3", null);
        // Uses the default "open" title when no title extra is given.
        if (TextUtils.isEmpty(title)) {
            setBitTitle(getString(R.string.neighbours_open_workstudio));
        } else {
            setBitTitle(title);
        }
        write_room_bg1 = findViewById(R.id.write_room_bg1);
        create_workroom_note = findViewById(R.id.create_workroom_note);
        add_bg_btn = findViewById(R.id.add_bg_btn);
        // When the title equals the edit string, the background button text changes to the "change
        // background" wording.
        if (mContext.getString(R.string.edit_work_room).equals(title)) {
            add_bg_btn.setText(getString(R.string.click_change_work_room_background));
        }
        StringUtils.setBottomFlag(create_workroom_note);
        write_room_gv = findViewById(R.id.write_room_gv);

        write_room_tag_btn = findViewById(R.id.write_room_tag_btn);
        write_room_tag_btn.setOnClickListener(this);
        write_room_bg1.setOnClickListener(this);
        // Same sizing as step one: height is 60% of screen width.
        int cosmo = (int) (AppUtils.getInstance().getWidth() * 0.6f);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(AppUtils.getInstance().getWidth(), cosmo);
        write_room_bg1.setLayoutParams(params);

        adapter = new WriteRoomGridAdapter(mContext, infos);
        write_room_gv.setAdapter(adapter);
        // The adapter receives this activity, which exposes the public addInfos list.
        adapter.setActivity(this);

        ImageButton floatingActionButton = mBigTitleContainer.getPublishBtn();
        floatingActionButton.setVisibility(View.VISIBLE);
        floatingActionButton.setImageResource(R.mipmap.arrow_icon_white);

        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Tool.isFastDoubleClick()) {
                    return;
                }
                // At least one selected label is required before moving on; the list is passed as
                // a Serializable ArrayList.
                if (addInfos != null && addInfos.size() > 0) {
                    Bundle bn = new Bundle();
                    bn.putString("title", title);
                    // filePath is null unless an image was picked; bgImg passes along the existing
                    // background value.
                    bn.putString("filePath", filePath);
                    bn.putString("bgImg", bgImg);
                    bn.putString("workName", workName);
                    bn.putString("introduce", introduce);
                    bn.putString("workRoomId", workRoomId);
                    bn.putSerializable("tags", addInfos);
                    qStartActivity(WriteRoomActivity3.class, bn);
                } else {
                    ToastUtil.show(mContext, R.string.please_choose_one_label_at_least);
                }
            }
        });

        requestData(true);
    }

    @Override
    protected void initialized() {

    }

    private void requestData(boolean showLoading) {
        RequestParams params = new RequestParams();
        addCommonParams(params);
        // workRoomId is sent only when it is non-empty, which happens in the edit flow.
        if (!TextUtils.isEmpty(workRoomId)) {
            params.put("workRoomId", workRoomId);
        }
        post(UrlConstants.fomatUrl("scNeighborGroupActionV36!queryWorkRoomLabels"), params, showLoading);
    }

    @Override
    protected boolean requestSuccess(JSONObject json, String url) {
        // Stops early when the base class reports failure; the method returns false on every path.
        if (!super.requestSuccess(json, url))
            return false;
        String urlTemp = UrlConstants.fomatUrl("scNeighborGroupActionV36!queryWorkRoomLabels");
        // Matches the response by rebuilding the same formatted URL used in requestData.
        if (url.equals(urlTemp)) {
            try {
                Gson gson = new Gson();
                // Gson parses the whole response into WorkRoomLabelResp, and its data list holds
                // the labels.
                WorkRoomLabelResp workRoomLabelResp = gson.fromJson(json.toString(), WorkRoomLabelResp.class);
                List<WorkRoomTagInfo> infoTemps = workRoomLabelResp.getData();
                if (ListUtils.isNotEmpty(infoTemps)) {
                    for (WorkRoomTagInfo info : infoTemps) {
                        // Labels the server marks "1" start as selected in addInfos, and every
                        // label goes into infos.
                        if (info.getIsSelect() != null && "1".equals(info.getIsSelect())) {
                            addInfos.add(info);
                        }
                        infos.add(info);
                    }
                }

                // Shows the existing background once the labels have loaded.
                write_room_bg1.setImage(bgImg);
                adapter.notifyDataSetChanged();

            } catch (Exception e) {
                // Any exception while parsing or filling the lists is printed and the screen keeps
                // its current state.
                e.printStackTrace();
            }
        }
        return false;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked; any result for 999 that carries data is handled.
        if (requestCode == 999 &&
                data != null) {
            List<String> images = Matisse.obtainPathResult(data);
            if (CollectionUtils.hasData(images)) {
                // Only the first chosen path is used, and the add-background button is hidden once
                // an image is set.
                filePath = images.get(0);
                write_room_bg1.setLocalfileImage(filePath);
                add_bg_btn.setVisibility(View.GONE);

            } else {
                // An empty result clears filePath, so step three receives null.
                filePath = null;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the first back press, a visible dialog view is hidden and the event is consumed;
        // otherwise default back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (dialog != null && dialog.getVisibility() == View.VISIBLE) {
                dialog.setVisibility(View.GONE);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens after super.onCreate and is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * 打开工作室成功之后
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(WorkRoomOpenSuccessEvent event) {
        finish();
    }
}
