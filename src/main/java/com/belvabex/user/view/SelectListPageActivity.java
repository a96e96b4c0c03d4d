/*
 * Screen that shows a list of strings passed in the intent, marks the preselected entry with a
 * check icon, and returns the tapped entry to the caller. Input comes from the "title", "dataList"
 * and SELECT_INDEX extras. A tap puts the item under "identity" and its position under
 * SELECT_INDEX, sets result code 1991 and finishes. A missing or empty list leaves the
 * RecyclerView without a layout manager or adapter.
 */
package com.belvabex.user.view;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvabex.common.base.SimpleBigTitleActivity;
import com.belvabex.user.R;

import java.util.List;

@Route(path = "/uama_user/SelectListPageActivity")
public class SelectListPageActivity extends SimpleBigTitleActivity {
    /**
     * One key serves both directions: the incoming preselected position and the outgoing chosen
     * position.
     */
    public static String SELECT_INDEX = "SELECT_INDEX";
    @BindView(R.id.select_list)
    RecyclerView selectList;

    private List<String> dataList;

    /**
     * -1 matches no adapter position, so no row shows the check icon unless the intent supplies an
     * index.
     */
    int index = -1;

    @Override
    public int getContentLayoutId() {
        return R.layout.user_select_list_page;
    }

    @Override
    public String getBigTitle() {
        String title = getIntent().getStringExtra("title");
        if (title == null) {
            title = "";
        }
        return title;
    }

    @Override
    protected void initInject() {

    }

    @Override
    protected void initialized() {
        // getStringArrayListExtra returns null when the extra is absent, hence the null check
        // below.
        dataList = getIntent().getStringArrayListExtra("dataList");
        index = getIntent().getIntExtra(SELECT_INDEX, -1);
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        selectList.setLayoutManager(new LinearLayoutManager(this));

        BaseQuickAdapter adapter = new BaseQuickAdapter<String>(R.layout.user_select_list_page_item, dataList) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                // Captured at bind time and used by the click lambda; rebinding a recycled row
                // replaces the listener, so a tap always reports the row's current position.
                final int position = helper.getAdapterPosition();

                helper.setText(R.id.tv_select_list_item, item);
                // Example: with index 2, only the third row shows iv_select_list_selected; every
                // other row hides it with GONE.
                if (index == position) {
                    helper.getView(R.id.iv_select_list_selected).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.iv_select_list_selected).setVisibility(View.GONE);
                }
                helper.getView(R.id.select_list_group).setOnClickListener(v -> {
                    index = position;
                    Intent intent = new Intent();
                    intent.putExtra("identity", item);
                    intent.putExtra(SELECT_INDEX, index);
                    // Callers must check for result code 1991 rather than RESULT_OK to read the
                    // choice.
                    setResult(1991, intent);
                    finish();
                });
            }
        };
        selectList.setAdapter(adapter);

        TextView textView = new TextView(this);
        textView.setText(R.string.please_choose_you_role);
        textView.setTextColor(getResources().getColor(R.color.common_color_font_gray));
        textView.setTextSize(12.0F);
        textView.setPadding(18, 18, 18, 18);
    }
}
