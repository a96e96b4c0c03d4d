/*
 * Binds each PassCodeInfo to a list row. The name is built from surname and gender. Pass status
 * decides whether the row shows the view-code block or the invite-again button, and whether it
 * shows the arrival or the scheduled time. Row clicks are forwarded with the row position to one
 * InItemClick listener.
 */
package com.belvabex.applet.visitor;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belvabex.applet.R;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.entity.PassCodeInfo;
import com.belvabex.common.utils.StringUtils;

import java.util.List;

/**
 * 我的访客通行证
 */

public class MyPassAdapter extends RecycleCommonAdapter<PassCodeInfo> {
    /**
     * May be null; row clicks are then ignored.
     */
    InItemClick onItemClickListener;

    public void setOnItemClickListener(InItemClick onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public MyPassAdapter(Context context, List<PassCodeInfo> mDatas) {
        super(context, mDatas, R.layout.visitor_my_pass_item);
    }

    @Override
    public void convert(RecycleCommonViewHolder helper, PassCodeInfo info, final int position) {
        TextView pass_name = helper.getView(R.id.pass_name);
        TextView pass_time = helper.getView(R.id.pass_time);
        TextView tvInviteAgain = helper.getView(R.id.tv_invite_again);
        pass_name.setText(StringUtils.getSurName(info.getSurname(), info.getGender()));
        //已到访或已失效时显示重新邀请
        if (info.getPassStatus() == 2 || info.getPassStatus() == 1) {
            helper.setViewVisible(R.id.linear_code_see, false);
            tvInviteAgain.setVisibility(View.VISIBLE);
        } else {
            helper.setViewVisible(R.id.linear_code_see,true);
            tvInviteAgain.setVisibility(View.GONE);
        }
        // Status 2 shows the arrival time; status 0, 1 and any other value show the scheduled
        // time.
        if (info.getPassStatus() == 2) {
            pass_time.setText(info.getArriveTime());
        } else {
            pass_time.setText(info.getScheduleAt());
        }
        helper.setOnItemClickListener(new OnRecycleItemClickListener() {
            @Override
            public void itemClick() {
                if (onItemClickListener != null) {
                    // Passes the position captured at bind time, which MyPassFragment uses to
                    // index its own infos list.
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    public interface InItemClick {
        public void onItemClick(int position);
    }
}
