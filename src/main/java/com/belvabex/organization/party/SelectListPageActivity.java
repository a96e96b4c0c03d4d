/*
 * Lets the user pick one PartyString entry from a list passed in the Intent: the row whose
 * position equals the SELECT_INDEX extra shows a check icon, and tapping any row posts a
 * PartyMemberInfoEvent on the default EventBus with that row's position, value, id and the
 * Intent's type extra, then closes the page. All extras are read in initialized before the adapter
 * is set.
 */
package com.belvabex.organization.party;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.view.TitleBar;
import com.belvabex.organization.R;
import com.belvabex.organization.R2;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/uama_organization/SelectListPageActivity")
public class SelectListPageActivity extends BaseActivity {
    @BindView(R2.id.select_list)
    RecyclerView selectList;
    @BindView(R2.id.activityTitle)
    TitleBar activityTitle;

    private List<PartyString> dataList;
    /**
     * Intent extra key for the preselected row position; the default of -1 matches no row, so no
     * check icon shows.
     */
    public static String SELECT_INDEX = "SELECT_INDEX";
    int index = -1;
    int type = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.party_list_page;
    }

    @Override
    protected void initialized() {
        // A missing title extra becomes an empty string for the title bar.
        String title = getIntent().getStringExtra("title");
        if (title == null) {
            title = "";
        }
        activityTitle.customStyleWithLeft(this, title);
        activityTitle.setBgColor(R.color.common_color_party);
        activityTitle.backIv.setImageResource(R.mipmap.back_arrow_white);
        activityTitle.titleTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        dataList = (List<PartyString>) getIntent().getSerializableExtra("dataList");
        type = getIntent().getIntExtra("type", 0);
        index = getIntent().getIntExtra(SELECT_INDEX, -1);
        // Returning here leaves the RecyclerView with no layout manager or adapter, so a missing
        // or empty list shows only the title bar.
        if (dataList == null || dataList.isEmpty())  {
            return;
        }
        selectList.setLayoutManager(new LinearLayoutManager(this));
        selectList.setAdapter(new BaseQuickAdapter<PartyString>(R.layout.party_list_page_item,dataList) {
            @Override
            protected void convert(BaseViewHolder helper, PartyString item) {
                // The position is captured when the row is bound and reused by the click listener;
                // for example, with an index extra of 2, only the third row shows the check icon,
                // and tapping it posts position 2.
                final int position = helper.getAdapterPosition();
                helper.setText(R.id.tv_select_list_item, item.getValue());
                if (index == position) {
                    helper.getView(R.id.iv_select_list_selected).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.iv_select_list_selected).setVisibility(View.GONE);
                }
                helper.getView(R.id.select_list_group).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new PartyMemberInfoEvent(position, item.getValue(), item.getId(), type));
                        finish();
                    }
                });
            }
        });
    }
}
