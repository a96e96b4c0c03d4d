/*
 * Fills each group row with its name, introduction, icon and a join button whose text, colour and
 * clickability follow the onJoin status. Tapping the row logs an event and opens the group's info
 * screen through the router. Tapping an enabled join button logs an event, checks login and
 * identity, then opens the apply screen for a result with the row position. That lets the caller
 * update the matching row later.
 */
package com.belvabex.neighbours.main.group;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.constant.NeighboursConstant;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.utils.NeighboursImageUtils;

import java.util.List;

public class NeighboursGroupAdapter extends RecycleCommonAdapter<NeighboursGroupBean> {

    /**
     * Kept alongside the base class's mContext and cast to Activity in joinClick, so the adapter
     * must be built with an Activity.
     */
    private Context context;

    public NeighboursGroupAdapter(Context mContext, List<NeighboursGroupBean> mDatas) {
        super(mContext, mDatas, R.layout.neighbours_group_item);
        this.context = mContext;
    }

    @Override
    public void convert(RecycleCommonViewHolder helper, final NeighboursGroupBean bean, final int position) {
        helper.setText(R.id.neighbour_group_name, StringUtils.newString(bean.getNeighborClubName()))
                .setText(R.id.neighbour_group_content, StringUtils.newString(bean.getIntroduce()));
        TextView neighbour_group_join_btn = helper.getView(R.id.neighbour_group_join_btn);
        String fansCount = StringUtils.newString(bean.getFansCount());
        String onJoin = StringUtils.newString(bean.getOnJoin());
        // "0" means joinable and "1" means joined. Any other value, including an empty string,
        // shows the joining label. Each label has fansCount formatted into it.
        switch (onJoin) {
            case "0":
                neighbour_group_join_btn.setText(String.format(mContext.getString(R.string.neighbours_group_join), fansCount));
                neighbour_group_join_btn.setBackgroundResource(R.drawable.common_bg_oval_theme);
                neighbour_group_join_btn.setTextColor(ContextCompat.getColor(context, R.color.common_color_font_black));
                // Clickability is reset on every bind because rows are reused. A listener left
                // from an earlier "0" row is disabled by setClickable(false) in the other cases.
                neighbour_group_join_btn.setClickable(true);
                joinClick(neighbour_group_join_btn, bean.getNeighborClubId(), position);
                break;
            case "1":
                neighbour_group_join_btn.setText(String.format(mContext.getString(R.string.neighbours_group_joined), fansCount));
                neighbour_group_join_btn.setBackgroundResource(R.drawable.common_bg_oval_gray);
                neighbour_group_join_btn.setTextColor(ContextCompat.getColor(context, R.color.common_color_font_gray));
                neighbour_group_join_btn.setClickable(false);
                break;
            default:
                neighbour_group_join_btn.setText(String.format(mContext.getString(R.string.neighbours_group_joining), fansCount));
                neighbour_group_join_btn.setBackgroundResource(R.drawable.common_bg_oval_gray);
                neighbour_group_join_btn.setTextColor(ContextCompat.getColor(context, R.color.common_color_font_gray));
                neighbour_group_join_btn.setClickable(false);
                break;
        }

        UamaImageView neighbour_group_img = helper.getView(R.id.neighbour_group_img);
        // Loads the small-size image URL derived from the group icon.
        neighbour_group_img.setImage(NeighboursImageUtils.getImageSmallUrl(bean.getNeighborClubIcon()));
        helper.setOnItemClickListener(new OnRecycleItemClickListener() {
            @Override
            public void itemClick() {
                LotuseeAndUmengUtils.onV40Event(context, "neighbor_club_list_click");
                goGroupInfo(bean, position);
            }
        });
    }

    /**
     * Static, so other callers can open the info screen without an adapter. The screen receives
     * the group id, name and row position.
     */
    public static void goGroupInfo(NeighboursGroupBean bean, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("neighborClubId", bean.getNeighborClubId());
        bundle.putString("neighborClubName", bean.getNeighborClubName());
        bundle.putInt("position", position);
        ArouterUtils.startActivity("/uama_neighbours/MuNeighInfoActivity", bundle);
    }

    private void joinClick(View view, final String neighborClubId, final int position) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                LotuseeAndUmengUtils.onV40Event(context, "neighbor_club_list_apply_click");
                // The && operator skips the identity check when the login check returns false, so
                // both must pass before the screen opens.
                if (RolesUtil.loginInterceptor(mContext) && RolesUtil.hasIdentity(context)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("neighborClubId", neighborClubId);
                    bundle.putInt("position", position);
                    // The row position travels with the request so the result can be matched back
                    // to its row.
                    ArouterUtils.startActivityForResult("/uama_neighbours/ApplyJoinActivity", bundle, (Activity) context, NeighboursConstant.APPLY_GROUP_REQUEST_CODE);
                }
            }
        });
    }
}
