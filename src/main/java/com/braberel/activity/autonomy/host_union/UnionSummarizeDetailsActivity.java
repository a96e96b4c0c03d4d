/*
 * Shows one union activity summary received as the "data" extra from UnionSummarizeActivity: its
 * topic as the big title, the work points and score through the union_score format, the start~end
 * time range and the detail text. Any exception while binding is caught and printed, so the views
 * not yet filled stay unset.
 */
package com.braberel.activity.autonomy.host_union;

import android.widget.TextView;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.domain.UnionSummarizeBean;
import com.belvabex.common.utils.StringUtils;

public class UnionSummarizeDetailsActivity extends BaseActivity {


    private TextView union_score, union_time, union__detail;

    @Override
    protected int getLayoutId() {
        return R.layout.union_summarize_detail;
    }

    UnionSummarizeBean data;

    @Override
    protected void setupViews() {

        try {
            union_score = (TextView) findViewById(R.id.union_score);
            union_time = (TextView) findViewById(R.id.union_time);
            union__detail = (TextView) findViewById(R.id.union__detail);
            data = (UnionSummarizeBean) getIntent().getSerializableExtra("data");

            setBitTitle(data.getTopicTitle());

            union_score.setText(String.format(getString(R.string.union_score), data.getWorkpoints(), data.getScore()));
            // Joins the start and end times with "~"; for example start "S" and end "E" give
            // "S~E".
            union_time.setText(String.format("%s~%s", StringUtils.newString(data.getStartTime()), StringUtils.newString(data.getEndTime())));
            union__detail.setText(data.getDetail());
        } catch (Exception e ){
            e.printStackTrace();
        }
    }

    @Override
    protected void initialized() {

        // The left title is empty because the big title already shows the topic.
        mTitleBar.customStyleWithLeft(this, "");
    }

    @Override
    public boolean isBigTitle() {
        return true;
    }
}
