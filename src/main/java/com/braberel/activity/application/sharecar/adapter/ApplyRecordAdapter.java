/*
 * Binds the user's shared-car applications as list rows showing a type icon, order name, status
 * text, apply and use times, people count, area, reason and a revoke button. Button and row clicks
 * go to the OnItemClickListener passed to the constructor. The revoke button sends the item and
 * its position, and the row click sends only the item.
 */
package com.braberel.activity.application.sharecar.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.activity.application.sharecar.bean.ApplyRecordBean;
import com.braberel.view.AdjustableTextView;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;

import java.util.List;

public class ApplyRecordAdapter extends RecycleCommonAdapter<ApplyRecordBean> {
    private Context context;
    /**
     * May be null; both click handlers check it before calling.
     */
    private OnItemClickListener onItemClickListener;

    public ApplyRecordAdapter(Context context, List<ApplyRecordBean> mDatas, OnItemClickListener onItemClickListener) {
        super(context, mDatas, R.layout.item_apply_record);
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void convert(RecycleCommonViewHolder helper, final ApplyRecordBean item, final int position) {


        //        0:公务用车 1:出车保养 2:区域巡查

        int workOrderType = item.getWorkOrderType();
        // Types 0 and 1 have their own icons, and any other value, including negative ones, falls
        // through to the third icon.
        if (workOrderType == 0) {
            helper.setImageResource(R.id.img_type, R.mipmap.icon_type_gcyc);
        } else if (workOrderType == 1) {
            helper.setImageResource(R.id.img_type, R.mipmap.icon_type_clby);
        } else {
            helper.setImageResource(R.id.img_type, R.mipmap.icon_type_shyc);
        }
        helper.setText(R.id.tv_type, item.getWorkOrderName());

        //-1:正在提交  0:待审批 1:待出车   2:已确认，3:已完成    4：已取消，正在撤销
        //共有状态 5：已拒绝      6:审核中     7已出车
        helper.setText(R.id.tv_status, item.getStatusName());

        int status = item.getStatus();
        //只有已取消 和 已拒绝的状态撤销按钮才会消失
        if (status == 4 || status == 5) {
            helper.setViewVisible(R.id.tv_operate, false);
        } else {
            helper.setViewVisible(R.id.tv_operate, true);
        }

        helper.setText(R.id.tv_apply_time, item.getApplicationDatetime());
        // Start and end times go on two lines, with the end prefixed by "至". Example: start "A"
        // and end "B" give "A\n至B".
        helper.setText(R.id.tv_use_time, item.getUseStartDatetime() + "\n至" + item.getUseEndDatetime());
        // The people count is followed by "人", so 3 shows as "3人".
        helper.setText(R.id.tv_use_count, item.getPeopleNumber() + "人");
        helper.setText(com.lannelor.smartcommunityforlanlv.R.id.tv_address, item.getAreaName());
        helper.setText(R.id.tv_reason, item.getReason());

        TextView tv_reason = (TextView) helper.getView(R.id.tv_reason);
        AdjustableTextView adjustableTextView = new AdjustableTextView(tv_reason, 1);
        adjustableTextView.hiddenText();

        // A new listener is set on each bind and replaces the one left on a recycled view. The
        // item and position it captures therefore belong to this row.
        helper.getView(R.id.tv_operate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener != null) {
                    onItemClickListener.onRevokeClickListener(item, position);
                }
            }
        });

        helper.setOnItemClickListener(new OnRecycleItemClickListener() {
            @Override
            public void itemClick() {
                if(onItemClickListener != null) {
                    onItemClickListener.onItemClickListener(item);
                }
            }
        });
    }

    /**
     * Callers implement both methods: one for the revoke button and one for the whole row.
     */
    public interface OnItemClickListener {
        void onRevokeClickListener(ApplyRecordBean item, int position);
        void onItemClickListener(ApplyRecordBean item);
    }
}
