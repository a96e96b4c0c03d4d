/*
 * Shows a single-choice list handed in through intent extras and marks the currently selected
 * entry. On a tap it posts the choice on the EventBus and closes. The caller supplies the list,
 * title, action type and selected id, and the event carries that action type back with the chosen
 * bean.
 */
package com.belvabex.neighbours.main.active;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.view.RecyclerDivider;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.R2;
import com.belvabex.neighbours.main.active.entity.SimpleListBean;
import com.belvabex.neighbours.main.event.ActivityApplyDetailEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/uama_neighbour/SelectSimpleStringListActivity")
public class SelectSimpleStringListActivity extends NormalBigTitleActivity {
    /**
     * Intent extra keys for the Serializable list of SimpleListBean, the title text, the int
     * action type and the id of the preselected item.
     */
    public static final String DATA_LIST = "DATA_LIST";
    public static final String TITLE = "TITLE";
    public static final String ActionType = "ActionType";
    public static final String SELECT_ITEM = "SELECT_ITEM";
    @BindView(R2.id.rcv_choose_item)
    RecyclerView rcvChooseItem;
    private List<SimpleListBean> list;
    private int actionType;
    private String selectItemId;

    @Override
    public int getContentLayoutId() {
        return R.layout.choose_list_activity;
    }

    @Override
    public String getBigTitle() {
        return getString(R.string.activity_join_activity_hint);
    }

    @Override
    protected void initialized() {
        // -1 when the caller passes no action type; it is copied into the posted event unchanged.
        actionType = getIntent().getIntExtra(ActionType, -1);
        // Unchecked cast; the extra must hold a serializable List of SimpleListBean.
        list = (List<SimpleListBean>) getIntent().getSerializableExtra(DATA_LIST);
        selectItemId = getIntent().getStringExtra(SELECT_ITEM);
        // The TITLE extra replaces the title given by getBigTitle.
        mBigTitleContainer.setBigTitle(getIntent().getStringExtra(TITLE));
        // With no items no adapter is set and the list stays empty.
        if (CollectionUtils.hasData(list)) {
            rcvChooseItem.setLayoutManager(new LinearLayoutManager(this));
            rcvChooseItem.addItemDecoration(new RecyclerDivider(this, 0));
            rcvChooseItem.setAdapter(new RecycleCommonAdapter<SimpleListBean>(this, list, R.layout.choose_list_item) {
                @Override
                public void convert(RecycleCommonViewHolder helper, final SimpleListBean item, int position) {
                    // The check mark shows on the row whose id equals selectItemId; without a
                    // SELECT_ITEM extra no row is marked.
                    helper.setText(R.id.tv_choose_name, item.getName())
                            .setViewVisible(R.id.iv_choose_item, item.getId().equals(selectItemId))
                            .setOnItemClickListener(new OnRecycleItemClickListener() {
                                @Override
                                public void itemClick() {
                                    // Selection is updated and rows rebound before posting, then
                                    // the screen finishes, so the event is the only result the
                                    // caller gets.
                                    selectItemId = item.getId();
                                    notifyDataSetChanged();
                                    ActivityApplyDetailEvent activityApplyDetailEvent = new ActivityApplyDetailEvent();
                                    activityApplyDetailEvent.actionType = actionType;
                                    activityApplyDetailEvent.simpleListBean = item;
                                    EventBus.getDefault().post(activityApplyDetailEvent);
                                    finish();
                                }
                            });
                }
            });
        }
    }
}
