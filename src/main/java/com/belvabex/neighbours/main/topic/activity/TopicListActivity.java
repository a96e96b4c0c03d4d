/*
 * Shows a refreshable, paged list of neighbourhood posts for one topic, with a publish button that
 * opens the publish screen. initialized() reads the topic from the launching intent, wires the
 * views and asks the presenter for the first page. The presenter answers through loadDate,
 * initNoDataView, loadComplete and canloadMore. mbeans is the list on screen; praise callbacks and
 * EventBus events from other screens edit it in place, and each edit is followed by a redraw. The
 * activity registers on EventBus in initialized() and unregisters in onDestroy().
 */
package com.belvabex.neighbours.main.topic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.base.SimpleBigTitleActivity;
import com.belvabex.common.entity.NeighbourDetailBean;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.LikeAnimationUtils;
import com.belvabex.common.utils.ListUtils;
import com.belvabex.common.utils.NoticeCheckUtil;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.utils.SelectImageUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.utils.Tool;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.happinesscommunity.processor.ActivityInject;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.interfaces.NeighboursPraiseInterface;
import com.belvabex.neighbours.main.event.CommentEvent;
import com.belvabex.neighbours.main.event.NeighbourListActionEvent;
import com.belvabex.neighbours.main.event.NeighbourPublishEvent;
import com.belvabex.neighbours.main.publish.entity.Label;
import com.belvabex.neighbours.main.topic.adapter.NeighboursTopicListAdapter;
import com.belvabex.neighbours.main.topic.contract.NeighboursTopicActivityContract;
import com.belvabex.neighbours.main.topic.presenter.NeighborsTopicActivityPresenter;
import com.belvabex.neighbours.utils.NeighbourDetailUtils;
import com.belvabex.neighbours.utils.NeighbourPermissionEvent;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import uama.hangzhou.image.album.Matisse;

@Route(path = "/uama_neighbour/TopicListActivity")
@ActivityInject
public class TopicListActivity extends SimpleBigTitleActivity<NeighboursTopicActivityContract.View,
        NeighborsTopicActivityPresenter> implements NeighboursTopicActivityContract.View, NeighboursPraiseInterface {
    @BindView(R.id.recyclerView)
    RefreshRecyclerView recyclerView;
    @BindView(R.id.uamaRefreshView)
    UamaRefreshView uamaRefreshView;

    @BindView(R.id.loadView)
    LoadView loadView;
    /**
     * Created on the first loadDate and reused afterwards; it is built from the list passed in
     * that first call.
     */
    NeighboursTopicListAdapter adapter;
    @BindView(R.id.like_anim_view)
    ImageView like_anim_view;
    /**
     * Topic fields read once from the launching intent's extras subCode, topicType, topicName and
     * topicId; they feed every presenter request and the Label sent to the publish screen.
     */
    private String topicType;
    private String subCode;
    private String topicTitle;
    private String topicId;
    /**
     * -1 when the intent has no subTopicType extra.
     */
    private int subTopicType;
    /**
     * Replaced on every loadDate, while the adapter is built only from the first list passed.
     */
    List<NeighbourDetailBean> mbeans;


    @Override
    public int getContentLayoutId() {
        return R.layout.neighbours_topic_list_activity;
    }

    @Override
    public String getBigTitle() {
        // Empty; the visible title comes from the topicName extra in initialized().
        return "";
    }

    /**
     * A negative position, or one past the end of mbeans, is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateSuccess(NeighbourPermissionEvent event) {
        int position = event.position;
        if (position >= 0 && mbeans != null && position < mbeans.size()) {
            mbeans.get(position).setUserStatus("0");
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initialized() {
        // Paired with the unregister in onDestroy; the @Subscribe methods below receive events
        // only while the activity is registered.
        EventBus.getDefault().register(this);
        subCode = getIntent().getStringExtra("subCode");
        topicType = getIntent().getStringExtra("topicType");
        topicTitle = getIntent().getStringExtra("topicName");
        topicId = getIntent().getStringExtra("topicId");
        subTopicType = getIntent().getIntExtra("subTopicType", -1);
        mBigTitleContainer.setBigTitle(StringUtils.newString(topicTitle));
        recyclerView.setLayoutManager(new RefreshLinearLayoutManager(this));
        // The button's visibility and click rules depend on subTopicType, so it must be bound
        // after the extras are read.
        bindFloatButton();
        addRefreshListener();
        addLoadMoreListener();
        // false is the same flag load-more uses; only pull-to-refresh passes true.
        mPresenter.request(false, subCode, topicType);
    }

    @Override
    protected void initInject() {
        // Fills mPresenter and the SimpleInject field through a newly created component.
        DaggerTopicListActivity$$Component.create().inject(this);
    }

    @Override
    public void loadDate(List<NeighbourDetailBean> list) {
        // Later calls only swap mbeans and ask the list to redraw; the adapter is not rebuilt.
        mbeans = list;
        if (adapter == null) {
            adapter = new NeighboursTopicListAdapter(this, list);
            adapter.setNeighboursPraiseInterface(this);
            recyclerView.setAdapter(adapter);
        }
        recyclerView.notifyData();
        loadView.loadComplete();
    }

    @Override
    public void initNoDataView() {
        // Shows the neighbours_no_topic text in the load view in place of the list.
        loadView.loadCompleteNoData(getString(R.string.neighbours_no_topic));
    }

    @Override
    public void loadComplete() {
        // Ends both the pull-to-refresh spinner and the load-more footer, whichever request has
        // finished.
        uamaRefreshView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    @Override
    public void canloadMore(boolean canloadmore) {
        recyclerView.setCanLoadMore(canloadmore);
    }


    public void bindFloatButton() {
        // The button starts visible, with its icon cleared and the publish image as background.
        // For org-publish topics it stays visible only when RolesUtil.hasRepresentation() holds.
        ImageButton floatingActionButton = mBigTitleContainer.getPublishBtn();
        floatingActionButton.setVisibility(View.VISIBLE);
        floatingActionButton.setImageResource(0);
        floatingActionButton.setBackgroundResource(R.mipmap.publish_button);
        if (RolesUtil.isOrgPublish(subTopicType)) {
            if (RolesUtil.hasRepresentation())
                floatingActionButton.setVisibility(View.VISIBLE);
            else
                floatingActionButton.setVisibility(View.GONE);
        } else {
            floatingActionButton.setVisibility(View.VISIBLE);
        }
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated fast taps are dropped. A user who fails the login check goes nowhere,
                // and org-publish topics also need hasIdentity before the publish screen opens.
                if (Tool.isFastDoubleClick())
                    return;
                if (RolesUtil.loginInterceptor(mContext)) {
                    if (RolesUtil.isOrgPublish(subTopicType)) {
                        if (RolesUtil.hasIdentity(TopicListActivity.this)) {
                            toPublish();
                        }
                    } else {
                        toPublish();
                    }
                }

            }
        });

    }

    /**
     * Packs the topic into a Label under LABEL, repeats topicType as a plain string, then opens
     * the publish screen by its route.
     */
    private void toPublish() {
        Label label = new Label();
        label.setTopicId(topicId);
        label.setTopicTitle(topicTitle);
        label.setTopicType(topicType);
        label.setSubTopicType(subTopicType);
        Bundle bundle = new Bundle();
        bundle.putSerializable("LABEL", label);
        bundle.putString("topicType", topicType);
        ArouterUtils.startActivity("/uama_neighbour/NeighboursPublishActivity", bundle);

    }


    public void addRefreshListener() {
        uamaRefreshView.addOnRefreshListener(new UamaRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // true marks a refresh; the presenter answers through loadDate and loadComplete.
                mPresenter.request(true, subCode, topicType);
            }
        });
    }

    public void addLoadMoreListener() {
        recyclerView.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                mPresenter.request(false, subCode, topicType);
            }
        });
    }

    private void goChooseImage() {
        LotuseeAndUmengUtils.onV40Event(this, "neighbor_list_post_click");
        // 1943: request code of the image picker, handled in onActivityResult
        SelectImageUtils.goToChooseImageInActivity(this, 9, true, 1943);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the image picker request; the bundle matches the one toPublish builds.
        if (requestCode == 1943) {
            Label label = new Label();
            label.setTopicId(topicId);
            label.setTopicTitle(topicTitle);
            label.setTopicType(topicType);
            label.setSubTopicType(subTopicType);
            Bundle bundle = new Bundle();
            bundle.putSerializable("LABEL", label);
            bundle.putString("topicType", topicType);
            // 1999: picker closed without selecting an image
            if (resultCode == 1999) {
                ArouterUtils.startActivity("/uama_neighbour/NeighboursPublishActivity", bundle);
            }
            // A successful pick adds the chosen paths as chooseImages. An OK result with no data,
            // or any other result code, opens nothing.
            if (resultCode == RESULT_OK && data != null) {
                bundle.putSerializable("chooseImages", (Serializable) Matisse.obtainPathResult(data));
                ArouterUtils.startActivity("/uama_neighbour/NeighboursPublishActivity", bundle);
            }
        }

    }

    @Override
    public void neighboursPraise(String topicId, final int position) {
        // Sends the praise with "0"; the local item changes only inside the success callback.
        NeighbourDetailUtils.praise(mContext, topicId, "0", new SuccessListener() {
            @Override
            public void success() {
                if (like_anim_view != null) {
                    LikeAnimationUtils.bindAnimation(like_anim_view);
                }
                // position was captured at the tap, so the size check skips an index the list no
                // longer has; for example, position 5 in a list of 5 items is ignored.
                if (ListUtils.isNotEmpty(mbeans) && position < mbeans.size()) {
                    mbeans.get(position).setIsPraised(1);
                    mbeans.get(position).setTopicPraiseNumber(mbeans.get(position).getTopicPraiseNumber() + 1);
                    recyclerView.notifyData();
                }
            }
        });
    }

    @Override
    public void neighboursCancelPraise(String topicId, final int position) {
        NeighbourDetailUtils.cancelPraise(mContext, topicId, new SuccessListener() {
            @Override
            public void success() {
                if (ListUtils.isNotEmpty(mbeans) && position < mbeans.size()) {
                    // currentCommentCount holds the praise count and is clamped at zero: a count
                    // of 0 becomes -1 here and is set back to 0.
                    int currentCommentCount = mbeans.get(position).getTopicPraiseNumber() - 1;
                    if (currentCommentCount < 0)
                        currentCommentCount = 0;
                    mbeans.get(position).setIsPraised(0);
                    mbeans.get(position).setTopicPraiseNumber(currentCommentCount);
                    recyclerView.notifyData();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void publishSuccess(NeighbourPublishEvent publishEvent) {
        try {
            // Called for every publish event, whether or not the topic matches.
            NoticeCheckUtil.check(this,3);
            // Only posts whose topic type, as a string, equals this screen's topicType are added,
            // at the top of the list; type 2 matches topicType "2". Any exception inside the try
            // is printed and the post is not added.
            if (publishEvent.neighbourDetailBean != null && topicType.equals(String.valueOf(publishEvent.neighbourDetailBean.getTopicType()))) {
                mbeans.add(0, publishEvent.neighbourDetailBean);
                recyclerView.notifyData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * mbeans must be non-null here. Type 1 updates praise and stops at the first match; type 0
     * removes the item and steps i back, so the next item is still checked; type 3 sets the
     * comment count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(NeighbourListActionEvent actionEvent) {
        for (int i = 0; i < mbeans.size(); i++) {
            // Items match by neighbour id. A type other than 0, 1 or 3 changes nothing, but the
            // list is still redrawn below.
            if (mbeans.get(i).getNeighborId().equals(actionEvent.detailBean.getNeighborId())) {
                if (actionEvent.type == 1) {
                    mbeans.get(i).setIsPraised(actionEvent.detailBean.getPraiseStatus());
                    mbeans.get(i).setTopicPraiseNumber(actionEvent.detailBean.getTopicPraiseNumber());
                    break;
                } else if (actionEvent.type == 0) {
                    mbeans.remove(i);
                    i--;
                } else if (actionEvent.type == 3) {
                    mbeans.get(i).setTopicCommentNumber(actionEvent.detailBean.getTopicCommentNumber());
                }
            }
        }
        recyclerView.notifyData();
    }

    @Override
    public void onDestroy() {
        // The event is logged before unregistering and before the base class tears down.
        LotuseeAndUmengUtils.onV40Event(this, "neighbor_list_back_click");
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(CommentEvent commentEvent) {
        // An empty id or an empty list returns early. Every item with the id gets one more
        // comment, for example 4 becomes 5, and the list redraws after each match.
        if (TextUtils.isEmpty(commentEvent.neighboursId)) return;
        if (!ListUtils.isNotEmpty(mbeans)) return;
        for (int i = 0; i < mbeans.size(); i++) {
            String id = mbeans.get(i).getNeighborId();
            if (id.equals(commentEvent.neighboursId)) {
                int originCommentNum = mbeans.get(i).getTopicCommentNumber();
                mbeans.get(i).setTopicCommentNumber(++originCommentNum);
                recyclerView.notifyData();
            }
        }
    }
}
