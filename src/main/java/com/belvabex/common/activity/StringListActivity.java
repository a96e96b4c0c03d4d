/*
 * Routed single-choice picker for a list of strings. The caller passes a title, the list, the
 * current selection and an action type as Intent extras. Each row shows its text, with a check
 * mark on the row equal to the current selection. Tapping a row posts a StringListSelectEvent with
 * the action type, the text and its position, then closes the screen. The action type lets one
 * subscriber tell which picker answered. If CollectionUtils.hasData rejects the list, no adapter
 * is attached and the screen stays empty.
 */
package com.belvabex.common.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvabex.common.R;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.event.StringListSelectEvent;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.view.RecyclerDivider;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/uama_common/StringListActivity")
public class StringListActivity extends NormalBigTitleActivity {

    public static final String DATA_LIST = "DATA_LIST";
    public static final String ActionType = "ActionType";
    public static final String SELECT_ITEM = "SELECT_ITEM";
    public static final String TITLE = "TITLE";
    RecyclerView recyclerView;

    private List<String> dataList;
    private int actionType;
    private String selectItem;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_string_list;
    }

    @Override
    public String getBigTitle() {
        String title = getIntent().getStringExtra(TITLE);
        // A missing title extra shows as an empty title rather than null.
        return title == null ? "" : title;
    }

    @Override
    protected void initialized() {
        recyclerView = (RecyclerView) findViewById(R.id.rcv_choose_string_list);
        // -1 when the caller passes no action type; it is sent back unchanged in the event.
        actionType = getIntent().getIntExtra(ActionType, -1);
        // Unchecked cast: the extra must be a Serializable list of strings, such as an ArrayList;
        // any other type fails here with a ClassCastException.
        dataList = (List<String>) getIntent().getSerializableExtra(DATA_LIST);
        selectItem = getIntent().getStringExtra(SELECT_ITEM);
        if (CollectionUtils.hasData(dataList)) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.addItemDecoration(new RecyclerDivider(this, 0));
            recyclerView.setAdapter(new RecycleCommonAdapter<String>(this, dataList, R.layout
                    .choose_list_item) {
                @Override
                public void convert(RecycleCommonViewHolder helper, final String item, final int position) {
                    // The check mark compares with equals, so a null selection marks no row. For
                    // example, with the list ["A", "B"] and selection "B", only row 1 is checked.
                    helper.setText(R.id.tv_choose_name, item)
                            .setViewVisible(R.id.iv_choose_item, item.equals(selectItem))
                            .setOnItemClickListener(new OnRecycleItemClickListener() {
                                @Override
                                public void itemClick() {
                                    notifyDataSetChanged();
                                    StringListSelectEvent activityApplyDetailEvent = new StringListSelectEvent();
                                    activityApplyDetailEvent.actionType = actionType;
                                    activityApplyDetailEvent.string=item;
                                    // The position is the index in dataList, so tapping "B" in
                                    // ["A", "B"] sends id 1.
                                    activityApplyDetailEvent.id=position;
                                    EventBus.getDefault().post(activityApplyDetailEvent);
                                    finish();
                                }
                            });
                }
            });
        }

    }
}
