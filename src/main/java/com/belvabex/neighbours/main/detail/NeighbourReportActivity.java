/*
 * Shows a report form for a neighbour post. It reads the reported user name, the content and the
 * neighbour id from the launching Intent, loads a fixed list of reasons from the report.json
 * asset, and shows them in a two-column grid. The chosen reason id is kept in selectedId, which
 * the grid's click handler, the submit button and getReportReason all share. On submit it sends
 * neighbourId and selectedId through NeighboursApiService, shows a toast and closes the page.
 */
package com.belvabex.neighbours.main.detail;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.utils.DeviceUtils;
import com.belvabex.common.view.TitleBar;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.api.NeighboursApiService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 邻里举报页
 */
@Route(path = "/uama_neighbour/NeighbourReportActivity")
public class NeighbourReportActivity extends BaseActivity {
    @BindView(R.id.tb_neighbour_report)
    TitleBar tbNeighbourReport;
    @BindView(R.id.tv_neighbour_report)
    TextView tvNeighbourReport;
    @BindView(R.id.tv_neighbour_content)
    TextView tvNeighbourContent;
    @BindView(R.id.rcv_neighbour_report)
    RecyclerView rcvNeighbourReport;
    @BindView(R.id.tv_neighbour_submit)
    TextView tvNeighbourSubmit;

    /**
     * Intent extra keys that callers use to pass the reported user name, the reported content and
     * the neighbour id.
     */
    public static final String ReportUser = "ReportUser";
    public static final String ReportContent = "ReportContent";
    public static final String ReportNeighbourId = "ReportNeighbourId";
    private String reportUser;
    private String reportContent;
    private String neighbourId;

    /**
     * Starting at "1" preselects the reason whose id is "1", so the empty check on submit only
     * fails if this is set to an empty id.
     */
    private String selectedId = "1";
    private List<ReportList.Report> reportList;
    private NeighboursApiService apiService;

    @Override
    protected int getLayoutId() {
        return R.layout.neighbour_report_activity;
    }

    @Override
    protected void initialized() {
        apiService = RetrofitManager.createService(NeighboursApiService.class);
        reportUser = getIntent().getStringExtra(ReportUser);
        reportContent = getIntent().getStringExtra(ReportContent);
        neighbourId = getIntent().getStringExtra(ReportNeighbourId);
        if (TextUtils.isEmpty(neighbourId)) {
            //邻里ID为空时默认退出当前页面
            finish();
            return;
        }
        if (reportUser != null) {
            // The neighbours_complain_topic string is used as a format that takes reportUser as
            // its only argument.
            String separator = mContext.getString(R.string.neighbours_complain_topic);
            String reportStr = String.format(separator, reportUser);
            SpannableStringBuilder spannableString = new SpannableStringBuilder(reportStr);
            ForegroundColorSpan foregroundColorSpan =
                new ForegroundColorSpan(ContextCompat.getColor(this, R.color.common_color_red));
            // The red span starts at character 2 and runs for the name's length, so the name must
            // sit right after the first two characters of the formatted text. For example, a
            // 3-letter name colours characters 2 to 4, and the formatted text must be at least 2 +
            // name length long.
            spannableString.setSpan(foregroundColorSpan, 2, 2 + reportUser.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvNeighbourReport.setText(spannableString);
        }
        if (reportContent != null) {
            tvNeighbourContent.setText(reportContent);
        }
        tbNeighbourReport.customStyleWithLeft(this, getString(R.string.neighbour_report));
        reportList = new ArrayList<>();
        rcvNeighbourReport.setLayoutManager(new GridLayoutManager(this, 2));
        rcvNeighbourReport.setAdapter(new RecycleCommonAdapter<ReportList.Report>(this, reportList, R.layout.neighbour_report_item) {

            @Override public void convert(RecycleCommonViewHolder helper, final ReportList.Report data, int position) {
                // Only the item whose id equals selectedId gets the checked icon, so rebinding
                // after a selection moves the check mark.
                helper.getView(R.id.iv_neighbour_report_item).setBackgroundResource(data.id.equals(selectedId) ? R.mipmap.checked_icon : R.mipmap.unchecked_icon);
                helper.setText(R.id.tv_neighbour_report_item, data.content).setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override public void itemClick() {
                        // Storing the id and then calling notifyDataSetChanged rebinds every row,
                        // which resets the icon of the previously checked item.
                        selectedId = data.id;
                        notifyDataSetChanged();
                        LotuseeAndUmengUtils.onV40Event(NeighbourReportActivity.this, "neighbor_postdetail_report_reason_click");
                    }
                });
            }
        });
        tvNeighbourSubmit.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (TextUtils.isEmpty(selectedId)) {
                    ToastUtil.show(mContext, R.string.neighbour_report_choose);
                } else {
                    report();
                }
            }
        });
        // Runs last because it fills the reportList and adapter created above.
        getReportList();
    }

    /**
     * 获取从assets读取报告列表
     */
    private void getReportList() {
        // The JSON must have a top-level reportList array whose objects carry id and content,
        // matching the ReportList and Report classes.
        String reportListStr = DeviceUtils.getFromAssets(this, "report.json");
        Gson gson = new Gson();
        ReportList list = gson.fromJson(reportListStr, ReportList.class);
        // Clearing first keeps a repeated load from adding the reasons twice.
        reportList.clear();
        reportList.addAll(list.reportList);
        rcvNeighbourReport.getAdapter().notifyDataSetChanged();
    }

    /**
     * 邻里举报
     */
    private void report() {
        // Logs the submit event together with the reason text, which is looked up from selectedId
        // before the request is sent.
        LotuseeAndUmengUtils.onV40MapEvent(NeighbourReportActivity.this, "neighbor_postdetail_report_submit_click", "reason", getReportReason());
        Call<BaseResp> call = apiService.reportNeighbour(neighbourId, selectedId);
        // The call runs asynchronously. Both the success and error callbacks run the super handler
        // first, then show the same toast and close the page.
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                super.onSuccess(call, response);
                ToastUtil.show(mContext, R.string.neighbour_report_success);
                finish();
            }

            @Override
            public void onError(Call<BaseResp> call, String errorCode, String errorMsg) {
                super.onError(call, errorCode, errorMsg);
                //不管成功还是失败都提示
                ToastUtil.show(mContext, R.string.neighbour_report_success);
                finish();
            }
        });
    }

    /**
     * Treats selectedId as a 1-based position in reportList, so "3" gives index 2 and returns
     * reportList.get(2).content. A non-numeric id throws inside the try and yields "", and so does
     * an index outside the list.
     */
    private String getReportReason() {
        try {
            int index = Integer.valueOf(selectedId) - 1;
            if (index >= 0 && index < reportList.size()) {
                return reportList.get(index).content;
            } else {
                return "";
            }
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Gson target for report.json: a reportList array of Report objects, each with an id and a
     * content string.
     */
    public class ReportList {
        public List<Report> reportList;

        class Report {
            public String id;
            public String content;
        }
    }
}
