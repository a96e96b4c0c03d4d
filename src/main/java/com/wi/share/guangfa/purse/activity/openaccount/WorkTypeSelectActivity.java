/*
 * Lets the user pick one occupation from a two-level list fetched through GfBankManager and
 * returns the choice to the launching screen. initialized reads any earlier selection (group and
 * child positions plus names) from the intent, builds the list view, starts the fetch and wires
 * the back and confirm buttons. When data arrives, the items are appended to the list shared with
 * the adapter, and the earlier selection is marked again with its group expanded. Child clicks
 * update the stored positions and the select flags in that shared list, and confirm packs
 * positions, names and a built ProfessionDto into the result intent.
 */
package com.wi.share.guangfa.purse.activity.openaccount;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hx.communityforhkyn.model.domain.OccupationDto;
import com.hx.communityforhkyn.model.domain.ProfessionDto;
import com.hx.communityforhkyn.model.manager.GfBankManager;
import com.belvabex.common.base.BaseActivity;
import com.wi.share.guangfa.purse.R;
import com.wi.share.guangfa.purse.activity.openaccount.adapter.WorkTypeSelectAdapter;
import com.wi.share.guangfa.purse.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;

@Route(path = "/guangfa_purse/WorkTypeSelectActivity")
public class WorkTypeSelectActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_back;
    private TextView tv_title_center;
    private WorkTypeSelectAdapter mAdapter;
    /**
     * The adapter holds this same instance, so items appended here show up in the list view once
     * notifyDataSetChanged is called.
     */
    private List<OccupationDto> list = new ArrayList<>();
    private ExpandableListView myListView;

    private String workTypeParent;
    private String workTypeChild;
    private TextView tv_confirm;
    /**
     * A value of -1 means nothing is chosen. It is set from the intent and by child clicks, and
     * both handleData and the confirm handler test it.
     */
    private int groupPosition = -1;
    private int childPosition = -1;
    /**
     * Collects the codes and names of the chosen child and its group, and is built into the result
     * on confirm.
     */
    private ProfessionDto.ProfessionDtoBuilder professionDtoBuilder;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_work_type_select;
    }

    @Override
    protected void initialized() {
        professionDtoBuilder = ProfessionDto.ProfessionDtoBuilder.aProfessionDto();
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_title_center = (TextView) findViewById(R.id.tv_title_center);
        tv_title_center.setText(R.string.txt_work_type_title);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);

        Intent data = getIntent();
        // Both positions default to -1 when the caller passes no earlier selection, so handleData
        // does nothing and confirm asks for a choice.
        groupPosition = data.getIntExtra("groupPosition", -1);

        workTypeParent = data.getStringExtra("workTypeParent");
        childPosition = data.getIntExtra("childPosition", -1);
        workTypeChild = data.getStringExtra("workTypeChild");

        // initListView has to run before loadData, because onNext calls notifyDataSetChanged on
        // mAdapter, which is created in initListView.
        initListView();
        loadData();
        initListener();
    }

    private void loadData() {
        GfBankManager gfBankManager = new GfBankManager();
        gfBankManager.queryOccupation().subscribe(new Observer<List<OccupationDto>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showTextToast(mContext, "职业列表加载失败");
            }

            @Override
            public void onNext(List<OccupationDto> occupationDtos) {
                Log.d("print-->", "onNext: " + occupationDtos);
                // Appends rather than replaces, so every onNext emission adds its groups after
                // those already present.
                list.addAll(occupationDtos);
                mAdapter.notifyDataSetChanged();

                // The earlier selection is applied only now, because the select flags live on the
                // fetched items, which did not exist when the intent was read.
                handleData();
            }
        });
    }

    /**
     * Leaves exactly one child selected across all groups, the one at (groupPosition,
     * childPosition). For example, positions 1 and 2 leave only
     * list.get(1).getOccupationList().get(2) flagged and clear every other child. If either
     * position is -1, it returns without changing anything.
     */
    private void handleData() {
        if (groupPosition == -1 || childPosition == -1) {
            return;
        }

        for (int i = 0; i < list.size(); i++) {
            List<OccupationDto.OccupationListBean> demoWorkChildEntityList = list.get(i).getOccupationList();

            if (i == groupPosition) {
                for (int j = 0; j < demoWorkChildEntityList.size(); j++) {
                    if (j == childPosition) {
                        demoWorkChildEntityList.get(j).setSelect(true);
                    } else {
                        demoWorkChildEntityList.get(j).setSelect(false);
                    }
                }
            } else {
                for (int j = 0; j < demoWorkChildEntityList.size(); j++) {
                    demoWorkChildEntityList.get(j).setSelect(false);
                }
            }
        }

        mAdapter.notifyDataSetChanged();
        // Opens the group that holds the restored selection, without animation, so the ticked
        // child is visible.
        myListView.expandGroup(groupPosition, false);
    }

    private void initListView() {
        mAdapter = new WorkTypeSelectAdapter(mContext, list);
        myListView = (ExpandableListView) findViewById(R.id.expand_list_view);
        // With the default indicator removed, the adapter's own arrow image is the only expand
        // marker.
        myListView.setGroupIndicator(null);
        myListView.setAdapter(mAdapter);
        myListView.setFocusable(false);

        myListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Toggles the group by hand and returns true, so the list's built-in group click
                // handling does not run as well.
                if (parent.isGroupExpanded(groupPosition)) {
                    parent.collapseGroup(groupPosition);
                } else {
                    parent.expandGroup(groupPosition, false);
                }
                return true;
            }
        });

        myListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {

                // The qualified names store the clicked positions on the activity, because the
                // callback parameters of the same names shadow the fields.
                WorkTypeSelectActivity.this.groupPosition = groupPosition;
                WorkTypeSelectActivity.this.childPosition = childPosition;

                String groupCode = list.get(groupPosition).getCode();
                String groupOccupation = list.get(groupPosition).getOccupation();
                
                String childCode = list.get(groupPosition).getOccupationList().get(childPosition).getCode();
                String childOccupation = list.get(groupPosition).getOccupationList().get(childPosition).getOccupation();

                // Fills the builder right away. Confirm sets the same four values again from the
                // stored positions.
                WorkTypeSelectActivity.this.professionDtoBuilder
                        .withCodeChild(childCode)
                        .withCodeParent(groupCode)
                        .withOccupationChild(childOccupation)
                        .withOccupationParent(groupOccupation);

                // Same clearing pass as handleData, so only the clicked child keeps its select
                // flag.
                for (int i = 0; i < list.size(); i++) {
                    List<OccupationDto.OccupationListBean> demoWorkChildEntityList = list.get(i).getOccupationList();

                    if (i == groupPosition) {
                        for (int j = 0; j < demoWorkChildEntityList.size(); j++) {
                            if (j == childPosition) {
                                demoWorkChildEntityList.get(j).setSelect(true);
                            } else {
                                demoWorkChildEntityList.get(j).setSelect(false);
                            }
                        }
                    } else {
                        for (int j = 0; j < demoWorkChildEntityList.size(); j++) {
                            demoWorkChildEntityList.get(j).setSelect(false);
                        }
                    }
                }

                mAdapter.notifyDataSetChanged();
                // Returning true marks the click as handled.
                return true;
            }
        });
    }

    private void initListener() {
        iv_back.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_back) {

            onBackPressed();

        } else if (viewId == R.id.tv_confirm) {
            // Blocks confirm until a child has been chosen, either by a click or through the
            // positions passed in the intent.
            if (groupPosition == -1 || childPosition == -1) {
                ToastUtils.showTextToast(mContext, "请选择一个职业");
                return;
            }

            // Reads the names for the stored positions. When a restored selection is confirmed
            // without any click, this is the only place the builder is filled.
            for (int i = 0; i < list.size(); i++) {
                if (i == groupPosition) {
                    workTypeParent = list.get(i).getOccupation();
                    List<OccupationDto.OccupationListBean> demoWorkChildEntityList = list.get(i).getOccupationList();
                    for (int j = 0; j < demoWorkChildEntityList.size(); j++) {
                        if (j == childPosition) {
                            workTypeChild = demoWorkChildEntityList.get(j).getOccupation();
                            professionDtoBuilder
                                    .withCodeChild(demoWorkChildEntityList.get(j).getCode())
                                    .withCodeParent(list.get(i).getCode())
                                    .withOccupationChild(workTypeChild)
                                    .withOccupationParent(workTypeParent);
                        }
                    }
                }
            }

            // Uses the same extra keys that initialized reads, so the caller can pass this result
            // back to restore the selection next time.
            Intent data = new Intent();
            data.putExtra("groupPosition", groupPosition);
            data.putExtra("workTypeParent", workTypeParent);
            data.putExtra("childPosition", childPosition);
            data.putExtra("workTypeChild", workTypeChild);

            ProfessionDto build = professionDtoBuilder.build();

            Bundle bundle = new Bundle();
            bundle.putParcelable("ProfessionDto", build);
            data.putExtras(bundle);

            // RESULT_OK followed by finish delivers this intent to the launching activity's result
            // callback.
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

}
