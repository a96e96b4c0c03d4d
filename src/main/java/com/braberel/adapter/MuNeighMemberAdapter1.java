/*
 * Binds member rows to an avatar, nickname, tag line and role label, and opens a bottom action
 * dialog when a row other than the current user's is tapped. The viewer's role in myRole decides
 * which dialog actions appear: "3" sees set-role and delete, "1" sees delete only on rows whose
 * role is "0", and anyone else sees neither. Messaging and calling run here, while role changes
 * and deletion go to a registered MuNeighListenMen with the row position. The dialog, its root
 * layout and both animations live in fields that each showDialog call replaces, so the button
 * listeners act on the dialog opened last.
 */
package com.braberel.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.activity.message.ChatActivity;
import com.braberel.domain.MuNeighMemberInfo;
import com.braberel.utils.FrescoUtils;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.Tool;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ImageUtils;
import com.belvabex.common.utils.PhoneUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.UamaImageView;

import java.util.ArrayList;

public class MuNeighMemberAdapter1 extends RecycleCommonAdapter<MuNeighMemberInfo> {

    /**
     * Kept alongside the superclass copy; rows are read from it by position rather than from the
     * item argument of convert.
     */
    private ArrayList<MuNeighMemberInfo> info;
    private Context mContext;

    private MuNeighListenMen listener;
    private RelativeLayout all_layout;
    private Animation animIn;
    private Animation animOut;
    private Dialog dialog;
    /**
     * Viewer role code: "3" and "1" unlock dialog actions, and convert may overwrite it when page
     * is set.
     */
    private String myRole;
    /**
     * Join state; "0" or "2" makes every row tap open nothing.
     */
    private String onJoin;
    /**
     * Set through setPage; when non-empty, binding row 0 recomputes myRole.
     */
    private String page;

    public MuNeighMemberAdapter1(Context context, ArrayList<MuNeighMemberInfo> info, String myRole, String onJoin) {
        super(context, info, R.layout.mu_neigh_member_item1);
        this.info = info;
        this.mContext = context;
        this.myRole = myRole;
        this.onJoin = onJoin;
    }

    @Override
    public void convert(RecycleCommonViewHolder helper, MuNeighMemberInfo item, final int position) {
        UamaImageView add_img = helper.getView(R.id.add_img);
        TextView mem_name = helper.getView(R.id.mem_name);
        TextView mem_tag = helper.getView(R.id.mem_tag);
        TextView role = helper.getView(R.id.role_text);

        // The head picture name passes through StringUtils.newString before the small-image URL is
        // built and handed to Fresco.
        String userImg = StringUtils.newString(info.get(position).getHeadPicName());
        FrescoUtils.loadUrl(mContext, add_img, ImageUtils.getImageSmallUrl(userImg));
        mem_name.setText(info.get(position).getNickName());
        String lables = info.get(position).getTag();
        if (!TextUtils.isEmpty(lables)) {
            // Commas in the tag string become spaces behind one leading "#", for example "a,b"
            // shows as "#a b". With an empty tag the text is cleared.
            mem_tag.setText("#" + lables.replace(",", " "));
        } else {
            mem_tag.setText("");
        }
        // Roles "0", "1" and "3" map to member, admin and president labels; any other value leaves
        // whatever text the recycled row view already had.
        String strRole = info.get(position).getRole();
        if ("0".equals(strRole)) {
            role.setText(R.string.adapter_member);
        } else if ("1".equals(strRole)) {
            role.setText(R.string.adapter_admin);
        } else if ("3".equals(strRole)) {
            role.setText(R.string.adapter_president);
        }
        // With a page set, row 0 is taken as the club president: if its user is the current user
        // the viewer becomes "3", otherwise "1". This changes myRole for every later dialog and
        // runs only when row 0 is bound.
        if (position == 0 && !TextUtils.isEmpty(page)) {
            if (info.get(0).getUserId().equals(DataConstants.getCurrentUser().getUserId())) {
                myRole = "3";
            } else {
                myRole = "1";
            }
        }

        helper.setOnItemClickListener(new OnRecycleItemClickListener() {
            @Override
            public void itemClick() {
                if (Tool.isFastDoubleClick())
                    return;
                // Taps on the user's own row, or while onJoin is "0" or "2", open nothing.
                if (info.get(position).getUserId().equals(DataConstants.getCurrentUser().getUserId())
                        || (onJoin != null && "0".equals(onJoin)) || "2".equals(onJoin)) {
                    return;
                }
                // The analytics event sent before the dialog opens depends on whether the viewer
                // is "3".
                if ("3".equals(myRole)) {
                    LotuseeAndUmengUtils.onV40Event(mContext, "neighbor_club_member_list_manage_click");
                } else {
                    LotuseeAndUmengUtils.onV40Event(mContext, "neighbor_club_member_list_ordinary_click");
                }
                showDialog(info.get(position), position);
            }
        });
    }

    /**
     * Builds a fresh untitled, transparent, full-width dialog, wires its buttons to the row
     * position and shows or hides actions by viewer and row role.
     */
    private void showDialog(MuNeighMemberInfo memberInfo, int position) {
        dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);// 禁止显示标题
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Outside taps do not close it, but the back key does, since it stays cancelable.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The window width is set to the width reported by AppUtils.
        int width = AppUtils.getInstance().getWidth();
        lp.width = width;
        dialog.getWindow().setAttributes(lp);
        animIn = AnimationUtils.loadAnimation(mContext, R.anim.pub_roll_up);
        animOut = AnimationUtils.loadAnimation(mContext, R.anim.pub_roll_down);
        dialog.setContentView(R.layout.show_mu_neigh_dialog);
        all_layout = dialog.findViewById(R.id.all_layout);
        TextView text_btn1 = dialog.findViewById(R.id.text_btn1);
        TextView text_btn2 = dialog.findViewById(R.id.text_btn2);
        TextView text_btn3 = dialog.findViewById(R.id.text_btn3);
        TextView text_btn4 = dialog.findViewById(R.id.text_btn4);
        TextView cancel_text_btn = dialog.findViewById(R.id.cancel_text_btn);
        // Each button gets its own listener holding the tapped position, so every action targets
        // that row.
        text_btn1.setOnClickListener(new MyOnClickListener(position));
        text_btn2.setOnClickListener(new MyOnClickListener(position));
        text_btn3.setOnClickListener(new MyOnClickListener(position));
        text_btn4.setOnClickListener(new MyOnClickListener(position));
        cancel_text_btn.setOnClickListener(new MyOnClickListener(position));

        String role = memberInfo.getRole();
        // Example: a viewer "1" opening an admin row (role "1") gets text_btn3 and text_btn4
        // hidden, leaving only the first two buttons and cancel. For a viewer "3", text_btn3 reads
        // set-admin on a member row and set-member on an admin row; other roles keep the layout's
        // label.
        if ("3".equals(myRole)) {
            if ("0".equals(role)) {//会员
                text_btn3.setText(R.string.adapter_set_admin);
            } else if ("1".equals(role)) {//管理员
                text_btn3.setText(R.string.adapter_set_member);
            }
            text_btn3.setVisibility(View.VISIBLE);
            text_btn4.setVisibility(View.VISIBLE);
            text_btn4.setText(R.string.delete);
        } else if ("1".equals(myRole)) {
            if ("0".equals(role)) {
                text_btn4.setVisibility(View.VISIBLE);
                text_btn4.setText(R.string.delete);
            } else {
                text_btn4.setVisibility(View.GONE);
            }
            text_btn3.setVisibility(View.GONE);
        } else {
            text_btn4.setVisibility(View.GONE);
            text_btn3.setVisibility(View.GONE);
        }
        // Starts the roll-up animation on the layout before the dialog is shown.
        showLayoutAmin(dialog);
        // Tapping the backdrop layout plays the roll-down, which dismisses the dialog when it
        // ends.
        all_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Tool.isFastDoubleClick())
                    return;
                hideLayoutAmin(dialog);
            }
        });
        dialog.show();

    }

    /**
     * Handles the dialog buttons for one row position.
     */
    class MyOnClickListener implements View.OnClickListener {
        int pos;

        MyOnClickListener(int posi) {
            pos = posi;
        }

        private long clickTime;
        /**
         * True by default, so the 500 ms guard below is active unless setIgnoreClick turns it off.
         */
        private boolean ignoreClick = true;

        public boolean isIgnoreClick() {
            return ignoreClick;
        }

        public void setIgnoreClick(boolean ignoreClick) {
            this.ignoreClick = ignoreClick;
        }

        @Override
        public void onClick(View view) {
            if (Tool.isFastDoubleClick())
                return;
            long curClickTime = SystemClock.elapsedRealtime();
            // A second guard after Tool.isFastDoubleClick, kept per listener: a click at 10,000 ms
            // is recorded, one at 10,300 ms on the same button is dropped. clickTime starts at 0,
            // so the first click passes once elapsedRealtime reaches 500 ms.
            if (isIgnoreClick() && curClickTime - this.clickTime < 500L)
                return;
            this.clickTime = curClickTime;
            switch (view.getId()) {
                case R.id.text_btn1:
                    if ("3".equals(myRole)) {
                        LotuseeAndUmengUtils.onV40Event(mContext, "neighbor_club_member_list_manage_conversion_click");
                    } else {
                        LotuseeAndUmengUtils.onV40Event(mContext, "neighbor_club_member_list_ordinary_conversion_click");
                    }
                    // The dialog closes before the own-row check, so it closes even when no chat
                    // opens.
                    hideLayoutAmin(dialog);
                    if (info.get(pos).getUserId().equals(DataConstants.getCurrentUser().getUserId())) {
                        return;
                    }
                    // The chat opens only when both RolesUtil checks pass; nickname and user id go
                    // as the "msgName" and "userId" extras.
                    if (RolesUtil.loginInterceptor(mContext) && RolesUtil.hasIdentity(mContext)) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("msgName", info.get(pos).getNickName());
                        bundle.putSerializable("userId", info.get(pos).getUserId());
                        Intent intent = new Intent(mContext, ChatActivity.class);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }

                    break;
                case R.id.text_btn2:
                    if ("3".equals(myRole)) {
                        LotuseeAndUmengUtils.onV40Event(mContext, "neighbor_club_member_list_manage_phone_click");
                    }
                    hideLayoutAmin(dialog);
                    // Calls the row's phone number with an empty first argument.
                    new PhoneUtils(mContext).makeCall("", info.get(pos).getUserPhone());
                    break;
                case R.id.text_btn3:
                    if ("3".equals(myRole)) {
                        LotuseeAndUmengUtils.onV40Event(mContext, "neighbor_club_member_list_set_manage_click");
                    }
                    hideLayoutAmin(dialog);
                    // The set-role button forwards the position to prised; with no listener it
                    // only closes the dialog.
                    if (listener != null)
                        listener.prised(pos);
                    break;
                case R.id.text_btn4:
                    if ("3".equals(myRole)) {
                        LotuseeAndUmengUtils.onV40Event(mContext, "neighbor_club_member_list_manage_delete_click");
                    }
                    hideLayoutAmin(dialog);
                    // The delete button forwards the position to sendMsg.
                    if (listener != null)
                        listener.sendMsg(pos);
                    break;
                case R.id.cancel_text_btn:
                    if ("3".equals(myRole)) {
                        LotuseeAndUmengUtils.onV40Event(mContext, "neighbor_club_member_list_manage_cancel_click");
                    } else {
                        LotuseeAndUmengUtils.onV40Event(mContext, "neighbor_club_member_list_ordinary_cancel_click");
                    }
                    hideLayoutAmin(dialog);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Starts animIn on all_layout and attaches to animOut a listener that shows the layout and
     * dismisses the dialog when roll-down ends; hideLayoutAmin sets its own listener on animOut
     * when it runs, replacing this one.
     */
    private void showLayoutAmin(final Dialog dialog) {
        all_layout.startAnimation(animIn);
        animOut.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                all_layout.setVisibility(View.VISIBLE);
                dialog.dismiss();
            }
        });
    }

    // 隐藏动画
    private void hideLayoutAmin(final Dialog dialog) {
        // Dismissal waits for the roll-down to end, then the layout is hidden and the dialog
        // closed.
        all_layout.startAnimation(animOut);
        animOut.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                all_layout.setVisibility(View.GONE);
                dialog.dismiss();
            }
        });
    }

    /**
     * With no listener set, the set-role and delete buttons only close the dialog.
     */
    public void setDataListener(MuNeighListenMen dataListener) {
        listener = dataListener;
    }

    /**
     * Both callbacks receive the adapter position of the row the dialog was opened for.
     */
    public interface MuNeighListenMen {
        void prised(int position);

        void sendMsg(int position);
    }

    /**
     * Needs to be set before row 0 is bound for myRole to be recomputed.
     */
    public void setPage(String page) {
        this.page = page;
    }

}
