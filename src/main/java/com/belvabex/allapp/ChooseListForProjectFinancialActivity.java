/*
 * Lets the user pick one item from a list passed in by the caller and returns it. initialized
 * reads the title, the serialized items and the current value. A missing or empty list shows the
 * no-content view and stops. Otherwise each row shows a check mark when its value equals the
 * current one, and a tap sends that item back under CHOOSE_FINANCIAL with
 * RESULT_CODE_PROJECT_FINANCIAL and closes the screen.
 */
package com.belvabex.allapp;

import android.content.Intent;
import android.widget.ListView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.hangzhou.jin.customview.LoadView;
import com.braberel.R;
import com.braberel.adapter.commonAdapter.ListCommonAdapter;
import com.braberel.adapter.commonAdapter.ListCommonViewHolder;
import com.braberel.utils.StringUtils;
import com.belvabex.allapp.resp.ProjectFinancialItem;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class ChooseListForProjectFinancialActivity extends BaseActivity {
    public static final String TITLE_FINANCIAL = "TITLE_FINANCIAL";  // 传过来的标题
    public static final String CHOOSE_FINANCIAL = "CHOOSE_FINANCIAL";//  传过来的值
    public static final String CONTENT_FINANCIAL = "CONTENT_FINANCIAL";//  传过来的值
    /**
     * Result code sent with every pick; the caller matches on this value.
     */
    public static int RESULT_CODE_PROJECT_FINANCIAL = 100;

    @BindView(R.id.lv_choose)
    ListView lvChoose;
    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.lv_empty)
    LoadView emptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_list;
    }

    @Override
    protected void initialized() {
        title.setTitle(getIntent().getStringExtra(TITLE_FINANCIAL));
        // Unchecked cast: the caller must put a List of ProjectFinancialItem under this key.
        List<ProjectFinancialItem> chooseItems = (List<ProjectFinancialItem>) getIntent().getSerializableExtra(CHOOSE_FINANCIAL);
        final String content = StringUtils.newString(getIntent().getStringExtra(CONTENT_FINANCIAL));
        // A missing extra is treated the same as an empty list.
        if (chooseItems == null) {
            chooseItems = new ArrayList<>();
        }
        if (!CollectionUtils.hasData(chooseItems)) {
            emptyView.loadCompleteNoData(R.mipmap.no_express_view, R.string.no_content);
            return;
        }
        emptyView.loadComplete();
        lvChoose.setAdapter(new ListCommonAdapter<ProjectFinancialItem>(this, chooseItems, R.layout.choose_list_item_) {

            @Override
            public void convert(ListCommonViewHolder helper, final ProjectFinancialItem item, int position) {
                helper.getConvertView().setBackgroundResource(R.drawable.item_selector);
                helper.setText(R.id.tv_choose_name, item.getValue())
                        .setViewVisible(R.id.iv_choose, StringUtils.newString(item.getValue()).equals(content))
                        .setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                Intent intent = new Intent();
                                // The whole item is returned, not only its value, so the caller
                                // can read any of its fields.
                                intent.putExtra(CHOOSE_FINANCIAL, item);
                                setResult(RESULT_CODE_PROJECT_FINANCIAL, intent);
                                finish();
                            }
                        });
            }
        });
    }
}
