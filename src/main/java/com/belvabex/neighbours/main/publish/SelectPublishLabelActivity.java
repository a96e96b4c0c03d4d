/*
 * Lets the user choose one label for a post from three sections (topics, a workroom entry and
 * groups) and returns that label to the caller. initialized reads the currently selected id, asks
 * the presenter for the label set and registers for SelectLabelEvent, which triggers a reload. The
 * presenter hands the result to setLabel, which stores it in mLabels and rebuilds each section. In
 * each section, the item whose getTopicId equals selectLabelId is drawn as selected. A click on an
 * allowed item goes through refresh, which updates selectLabelId, rebuilds the sections, sets
 * RESULT_OK with the label and finishes.
 */
package com.belvabex.neighbours.main.publish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.base.MBaseActivity;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.ConvertUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.utils.TipAlertDialog;
import com.belvabex.common.view.RecyclerDivider;
import com.belvabex.common.view.TitleBar;
import com.belvabex.happinesscommunity.processor.ActivityInject;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.R2;
import com.belvabex.neighbours.main.event.SelectLabelEvent;
import com.belvabex.neighbours.main.publish.entity.Label;
import com.belvabex.neighbours.main.publish.entity.NeighbourLabel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/uama_neighbour/SelectPublishLabelActivity")
@ActivityInject
public class SelectPublishLabelActivity extends MBaseActivity<NeighboursPublishSelectLabelContract.View, NeighboursPublishSelectLabelPresenter>
        implements NeighboursPublishSelectLabelContract.View {

    @BindView(R2.id.neighbour_publish_label_title_bar)
    TitleBar neighbourPublishLabelTitleBar;
    @BindView(R2.id.rcv_neighbour_label_topic)
    RecyclerView rcvNeighbourLabelTopic;
    @BindView(R2.id.ll_neighbour_topic_group)
    LinearLayout llNeighbourTopicGroup;
    @BindView(R2.id.tv_neighbour_publish_workroom)
     TextView tvNeighbourPublishWorkroom;
    @BindView(R2.id.ll_neighbour_workroom_group)
    LinearLayout llNeighbourWorkroomGroup;
    @BindView(R2.id.rcv_neighbour_label_group)
    RecyclerView tagNeighbourPublish;
    @BindView(R2.id.ll_neighbour_group_group)
    LinearLayout llNeighbourGroupGroup;

    /**
     * Last non-null label set from the presenter, kept so refresh can rebuild the sections; null
     * until setLabel first receives data.
     */
    private NeighbourLabel mLabels;
    /**
     * Id compared with each label's getTopicId to mark the selection; it starts from the caller's
     * extra and is replaced by refresh.
     */
    private String selectLabelId;

    @Override
    protected int getLayoutId() {
        return R.layout.select_publish_label_activity;
    }

    @Override
    protected void initialized() {
        // When the caller passes no "selectedId", this is null, equals never matches, and nothing
        // starts selected.
        selectLabelId = getIntent().getStringExtra("selectedId");

        neighbourPublishLabelTitleBar.customStyleWithLeft(this, getString(R.string.neighbours_choose_publish_hint));

        mPresenter.getLabelList();

        // Registration here is paired with the unregister in onDestroy; without it dataChange
        // never receives events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initInject() {
        DaggerSelectPublishLabelActivity$$Component
                .create()
                .inject(this);
    }

    /**
     * Delivered on the main thread because setLabel, reached through the presenter's reply,
     * touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dataChange(SelectLabelEvent event) {
        mPresenter.getLabelList();
    }

    @Override
    public void setLabel(NeighbourLabel neighbourLabels) {
        // A null reply is ignored, leaving the current sections and mLabels untouched.
        if (null == neighbourLabels) {
            return;
        }
        mLabels = neighbourLabels;
        setTopicData(neighbourLabels.getTopicList());
        setWorkroomData(neighbourLabels.getWorkroomList());
        setGroupData(neighbourLabels.getGroupList());
    }

    private void setTopicData(List<Label> topicList) {
        // An empty or null topic list hides the whole topic block; the list is still bound so the
        // adapter shows nothing.
        llNeighbourTopicGroup.setVisibility(CollectionUtils.hasData(topicList) ? View.VISIBLE : View.GONE);
        // Swap null for an empty list so the loop and the adapter get a non-null list.
        if (topicList == null) {
            topicList = new ArrayList<>();
        }
        // Marks exactly the items whose id equals selectLabelId, e.g. with ids "3", "7", "9" and
        // selectLabelId "7", only the second becomes selected and the others are cleared.
        for (int i = 0; i < topicList.size(); i++) {
            if (topicList.get(i).getTopicId().equals(selectLabelId)) {
                topicList.get(i).setSelected(true);
            } else {
                topicList.get(i).setSelected(false);
            }
        }
        // Topics are laid out three per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        rcvNeighbourLabelTopic.setLayoutManager(layoutManager);
        rcvNeighbourLabelTopic.setHasFixedSize(true);
        //邻里话题
        RecycleCommonAdapter<Label> adapter = new RecycleCommonAdapter<Label>(this, topicList, R.layout.neighbour_tag_item) {
            @Override
            public void convert(RecycleCommonViewHolder helper, final Label item, int position) {
                helper.setText(R.id.tv_neighbour_publish_label_item, item.getTopicTitle());
                TextView textView = helper.getView(R.id.tv_neighbour_publish_label_item);
                if (item.isSelected()) {
                    // A selected topic gets white text on the theme oval; the other topics get
                    // black text on the gray oval.
                    textView.setTextColor(ContextCompat.getColor(SelectPublishLabelActivity.this, R.color.common_color_back_white));
                    textView.setBackgroundDrawable(SelectPublishLabelActivity.this.getResources().getDrawable(R.drawable.common_bg_oval_theme));
                } else {
                    textView.setTextColor(ContextCompat.getColor(SelectPublishLabelActivity.this, R.color.common_color_font_black));
                    textView.setBackgroundDrawable(SelectPublishLabelActivity.this.getResources().getDrawable(R.drawable.common_bg_oval_gray));
                }
                helper.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        // Logs an analytics event with the topic's title and id before the
                        // selection is returned.
                        LotuseeAndUmengUtils.onV40MapEvent(SelectPublishLabelActivity.this, "neighbor_post_location_type_click",
                                "topicTitle", item.getTopicTitle(), "topicId", item.getTopicId());
                        SelectPublishLabelActivity.this.refresh(item);
                    }
                });
            }
        };
        rcvNeighbourLabelTopic.setAdapter(adapter);
    }

    private void setWorkroomData(final List<Label> labelList) {
        // The workroom block is hidden when there is no entry, and the method stops before
        // indexing the list.
        llNeighbourWorkroomGroup.setVisibility(CollectionUtils.hasData(labelList) ? View.VISIBLE : View.GONE);
        if (!CollectionUtils.hasData(labelList)) {
            return;
        }
        // Only the first workroom entry is shown, because the section is a single TextView.
        final Label label = labelList.get(0);
        if (label.getTopicId().equals(selectLabelId)) {
            label.setSelected(true);
        } else {
            label.setSelected(false);
        }
        tvNeighbourPublishWorkroom.setText(label.getTopicTitle());
        if (label.isSelected()) {
            tvNeighbourPublishWorkroom.setTextColor(ContextCompat.getColor(this, R.color.common_color_back_white));
            tvNeighbourPublishWorkroom.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_bg_oval_theme));

        } else {
            tvNeighbourPublishWorkroom.setTextColor(ContextCompat.getColor(this, R.color.common_color_font_black));
            tvNeighbourPublishWorkroom.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_bg_oval_gray));
        }
        tvNeighbourPublishWorkroom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only status 1 selects the workroom. Any other status shows a confirm dialog
                // instead of returning a label.
                if (label.getStatus() == 1) {
                    SelectPublishLabelActivity.this.refresh(label);
                } else {
                    TipAlertDialog.showTip(SelectPublishLabelActivity.this, getString(R.string.neighbour_publish_no_open_confirm),
                            getString(R.string.neighbour_publish_no_open_cancel), getString(R.string.neighbour_detail_open_workroom_tip), new SuccessListener() {
                                @Override
                                public void success() {
                                    // The rule page opens only when both the login and identity
                                    // checks pass. It opens with from=3 and a title string.
                                    if (RolesUtil.loginInterceptor(mContext) && RolesUtil.hasIdentity(mContext)) {
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("from", 3);
                                        bundle.putString("title", getString(R.string.neighbours_workroom_rule));
                                        ArouterUtils.startActivity("/uama_main/FitmentProtocolActivity", bundle);
                                    }
                                }
                            });
                }
            }
        });
    }

    private void setGroupData(List<Label> groupList) {
        llNeighbourGroupGroup.setVisibility(CollectionUtils.hasData(groupList) ? View.VISIBLE : View.GONE);
        if (!CollectionUtils.hasData(groupList)) {
            return;
        }
        // Same selection marking as the topics, so at most the labels whose id equals
        // selectLabelId are drawn selected.
        for (int i = 0; i < groupList.size(); i++) {
            if (groupList.get(i).getTopicId().equals(selectLabelId))
                groupList.get(i).setSelected(true);
            else
                groupList.get(i).setSelected(false);
        }
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        tagNeighbourPublish.setLayoutManager(layoutManager);
        // Adds a 15dp white divider between group rows.
        tagNeighbourPublish.addItemDecoration(new RecyclerDivider(this, 0, ConvertUtils.dip2px(this, 15),
                ContextCompat.getColor(this, R.color.common_color_back_white)));
        tagNeighbourPublish.setHasFixedSize(true);
        RecycleCommonAdapter<Label> adapter = new RecycleCommonAdapter<Label>(this, groupList, R.layout.simple_text_layout) {
            @Override
            public void convert(RecycleCommonViewHolder helper, final Label item, int position) {
                TextView textView = helper.getView(R.id.tv_simple_text);
                textView.setText(item.getTopicTitle());
                if (item.isSelected()) {
                    // A selected group keeps black text and changes only its background to the
                    // theme oval.
                    textView.setTextColor(ContextCompat.getColor(SelectPublishLabelActivity.this, R.color.common_color_font_black));
                    textView.setBackgroundDrawable(SelectPublishLabelActivity.this.getResources().getDrawable(R.drawable.common_bg_oval_theme));
                } else {
                    textView.setTextColor(ContextCompat.getColor(SelectPublishLabelActivity.this, R.color.common_color_font_black));
                    textView.setBackgroundDrawable(SelectPublishLabelActivity.this.getResources().getDrawable(R.drawable.common_bg_oval_gray));
                }
                helper.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        // Status 1 selects the group and status 0 shows a toast. Any other status
                        // offers a dialog that opens the join screen with the group's id as
                        // "neighborClubId".
                        if (item.getStatus() == 1) {
                            SelectPublishLabelActivity.this.refresh(item);
                        } else if (item.getStatus() == 0) {
                            ToastUtil.show(mContext, R.string.select_social_label_un_check);
                        } else {
                            TipAlertDialog.showTip(SelectPublishLabelActivity.this, getString(R.string.neighbour_publish_no_join_group_confirm),
                                    SelectPublishLabelActivity.this.getString(R.string.neighbour_publish_no_open_cancel), getString(R.string.neighbour_detail_join_group_tip), new SuccessListener() {
                                        @Override
                                        public void success() {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("neighborClubId", item.getTopicId());
                                            ArouterUtils.startActivity("/uama_neighbours/ApplyJoinActivity", bundle);
                                        }
                                    });
                        }
                    }
                });
            }
        };
        tagNeighbourPublish.setAdapter(adapter);

    }

    /**
     * Called only from click listeners that the set*Data methods create, so mLabels is set by
     * then; the null check keeps a stray call from doing anything.
     */
    private void refresh(Label label) {
        if (null == mLabels) {
            return;
        }
        // The sections are rebuilt with the new id before the activity finishes.
        selectLabelId = label.getTopicId();
        setTopicData(mLabels.getTopicList());
        setWorkroomData(mLabels.getWorkroomList());
        setGroupData(mLabels.getGroupList());
        //回传选中的标签
        Intent intent = new Intent();
        // putExtra takes the Label object itself, which compiles only because Label is Parcelable
        // or Serializable; callers read it under the key "label".
        intent.putExtra("label", label);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering after super.onDestroy stops EventBus from keeping this finished activity
        // and calling dataChange on it.
        EventBus.getDefault().unregister(this);
    }

}
