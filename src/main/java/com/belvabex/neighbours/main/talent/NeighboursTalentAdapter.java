/*
 * Binds each talent row of the neighbours talent list. Its placeholder image, button and click
 * targets depend on whether the row's status equals OPEN and whether its topic type matches the
 * workroom constant. Open rows show the image strip and send item clicks to the workroom screen or
 * to the volunteer list for that topic. Closed rows hide the images and show an action button that
 * opens the workroom rule screen or the volunteer application list once the login and identity
 * checks pass. Navigation goes through ArouterUtils route strings, and clicks are also reported as
 * analytics events.
 */
package com.belvabex.neighbours.main.talent;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.utils.Tool;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.utils.NeighboursImageUtils;

import java.util.List;

public class NeighboursTalentAdapter extends RecycleCommonAdapter<NeighboursTalentBean> {
    /**
     * Status value marking a talent topic as open; any other value, including null, counts as
     * closed.
     */
    public static final String OPEN = "1";
    private Context context;

    public NeighboursTalentAdapter(Context context, List<NeighboursTalentBean> mDatas) {
        super(context, mDatas, R.layout.neighbours_talent_item);
        this.context = context;
    }

    @Override
    public void convert(RecycleCommonViewHolder helper, final NeighboursTalentBean bean, int position) {
        TextView toppicTitle = helper.getView(R.id.neighbour_talent_name);
        TextView toppicContent = helper.getView(R.id.neighbour_talent_content);
        TextView open_workroom_btn = helper.getView(R.id.open_workroom_btn);
        LinearLayout talentImgLayout = helper.getView(R.id.talent_container);
        LinearLayout item_top = helper.getView(R.id.item_top);
        toppicTitle.setText(StringUtils.newString(bean.getTopicTitle()));
        toppicContent.setText(StringUtils.newString(bean.getTopicContent()));
        int placeHolderResId;
        if (isOpen(bean.getStatus())) {
            // The topic type arrives as a string, so the numeric workroom constant is compared
            // through its string form; a null topic type falls to the volunteer branch.
            if (String.valueOf(Constants.NEIGHBOUR_WORKROOM).equals(bean.getTopicType())) {
                placeHolderResId = R.mipmap.neighbours_workroom_list_item_holder;
                open_workroom_btn.setVisibility(View.GONE);
                talentImgLayout.setVisibility(View.VISIBLE);
                helper.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        ArouterUtils.startActivity("/uama_neighbours/WorkRoomActivity");
                        LotuseeAndUmengUtils.onV40Event(context, "neighbor_talent_workroom_click");
                    }
                });
            } else {
                placeHolderResId = R.mipmap.default_portrait;
                open_workroom_btn.setVisibility(View.GONE);
                talentImgLayout.setVisibility(View.VISIBLE);
                helper.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                      // Opens the volunteer list filtered to this row's topic.
                      goVolunteer(bean);
                      LotuseeAndUmengUtils.onV40Event(context, "neighbor_talent_voluteer_click");
                    }
                });
            }
        } else {
            if (String.valueOf(Constants.NEIGHBOUR_WORKROOM).equals(bean.getTopicType())) {
                placeHolderResId = R.mipmap.neighbours_workroom_list_item_holder;
                // Closed workroom: the button offers to open a workroom and the images are hidden.
                open_workroom_btn.setText(mContext.getString(R.string.neighbours_workstudio_open));
                open_workroom_btn.setVisibility(View.VISIBLE);
                talentImgLayout.setVisibility(View.GONE);
                // Closed workroom rows use view listeners on the button and on item_top, and also
                // set the item click listener so one left by an earlier bind of this holder is
                // replaced.
                helper.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        ArouterUtils.startActivity("/uama_neighbours/WorkRoomActivity");
                        LotuseeAndUmengUtils.onV40Event(context, "neighbor_talent_workroom_click");
                    }
                });
                open_workroom_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The && short-circuits, so the identity check runs only after the login
                        // check returns true.
                        if (RolesUtil.loginInterceptor(mContext) && RolesUtil.hasIdentity(mContext)) {
                            openWorkRoom();
                        }
                    }
                });
                item_top.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArouterUtils.startActivity("/uama_neighbours/WorkRoomActivity");
                        LotuseeAndUmengUtils.onV40Event(context, "neighbor_talent_workroom_click");
                    }
                });
            } else {
                placeHolderResId = R.mipmap.default_portrait;
                // Closed volunteer topic: both the button and the whole row lead to the volunteer
                // application flow behind the same login and identity checks.
                open_workroom_btn.setText(mContext.getString(R.string.neighbours_volunteer_apply_btn_text));
                open_workroom_btn.setVisibility(View.VISIBLE);
                talentImgLayout.setVisibility(View.GONE);
                open_workroom_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (RolesUtil.loginInterceptor(mContext) && RolesUtil.hasIdentity(mContext)) {
                            applyVolunteer();
                        }
                    }
                });
                helper.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        if (RolesUtil.loginInterceptor(mContext) && RolesUtil.hasIdentity(mContext)) {
                            applyVolunteer();
                        }
                    }
                });
            }
        }
        // Runs for every row, even when the image strip was just hidden, using the placeholder
        // chosen above.
        NeighboursImageUtils.addTalentImgLayout(context, talentImgLayout, bean.getAnnexs(), placeHolderResId);
    }

    /**
     * Opens the protocol screen with from set to 3 and the workroom rule string as its title.
     */
    public void openWorkRoom() {
        Bundle bundle = new Bundle();
        bundle.putInt("from", 3);
        bundle.putString("title", context.getString(R.string.neighbours_workroom_rule));
        ArouterUtils.startActivity("/uama_main/FitmentProtocolActivity", bundle);
    }

    public void applyVolunteer(){
        // Returns early when Tool reports a fast repeated click, so two quick taps open the
        // application list once.
        if (Tool.isFastDoubleClick()) {
            return;
        }
        // Also returns early when the address-examine check returns true.
        if (AppUtils.isShowAddressExamineToast(mContext)) {
            return;
        }
        ArouterUtils.startActivity("/uama_neighbours/VolunteerApplyListActivity");
    }

    /**
     * Passes the topic title as subjectName and its sub code as subjectId, each through
     * StringUtils.newString.
     */
    public void goVolunteer(NeighboursTalentBean bean) {
        Bundle bundle = new Bundle();
        bundle.putString("subjectName", StringUtils.newString(bean.getTopicTitle()));
        bundle.putString("subjectId", StringUtils.newString(bean.getSubCode()));
        ArouterUtils.startActivity("/uama_neighbours/VolunteerListActivity", bundle);
    }

    /**
     * Constant-first equals, so a null status returns false instead of throwing.
     */
    public boolean isOpen(String status) {
        return OPEN.equals(status);
    }

}
