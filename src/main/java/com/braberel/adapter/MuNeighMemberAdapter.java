/*
 * Lists member entries, each with an avatar, a nickname, '#'-prefixed tags and a reason text, and
 * lets the user act on one through an agree button or an action dialog. Tapping a row opens a
 * full-width dialog with four actions and a cancel button: chat, call, agree and refuse. Refuse
 * opens a second dialog that asks for a reason. Both dialogs route their clicks through the inner
 * MyOnClickListener, which switches on the view id. It works on the dialog, root layout,
 * animations and edit text that the most recent show call stored in fields. Agree and refuse
 * results are handed to the MuNeighListen set through setDataListener, which receives the row
 * position.
 */
package com.braberel.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.activity.message.ChatActivity;
import com.braberel.domain.MuNeighMemberInfo;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.uamautil.devicetype.DeviceUtils;
import com.braberel.utils.FrescoUtils;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.Tool;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.utils.ImageUtils;
import com.belvabex.common.utils.PhoneUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.UamaImageView;

import java.util.ArrayList;

public class MuNeighMemberAdapter extends RecycleCommonAdapter<MuNeighMemberInfo> {
    private Context mContext;
    /**
     * The latest action dialog and refuse dialog; MyOnClickListener reaches them through these
     * fields, so opening a new dialog changes which one the clicks act on.
     */
    private Dialog dialog,refuseDialog;
    /**
     * Set through setDataListener. The agree button checks it for null, but the dialog's agree and
     * refuse actions call it directly, so it must be set before those are used.
     */
    private MuNeighListen listener;
    private Animation animIn, animOut;
    /**
     * Root layout of the current action dialog, which the show and hide animations run on. It is
     * not the row's LinearLayout of the same name declared inside convert.
     */
    private RelativeLayout all_layout;
    /**
     * Same list as the one handed to the base adapter; convert and the dialog actions read entries
     * from it by position.
     */
    private ArrayList<MuNeighMemberInfo> info;
    private EditText refuse_edit;

    public MuNeighMemberAdapter(Context context, ArrayList<MuNeighMemberInfo> data) {
        super(context, data, R.layout.mu_neigh_member_item);
        info = data;
        mContext = context;
    }
    @Override
    public void convert(RecycleCommonViewHolder helper, MuNeighMemberInfo item, final int position) {
        UamaImageView add_img = helper.getView(R.id.add_img);
        TextView mem_name = helper.getView(R.id.mem_name);
        TextView mem_tag = helper.getView(R.id.mem_tag);
        TextView men_cont = helper.getView(R.id.men_cont);
        TextView agree_btn = helper.getView(R.id.agree_btn);
        LinearLayout all_layout = helper.getView(R.id.all_layout);
        String userImg = StringUtils.newString(info.get(position).getHeadPicName());
        // The avatar is loaded at small size, built from the member's head picture name.
        FrescoUtils.loadUrl(mContext, add_img, ImageUtils.getImageSmallUrl(userImg));
        mem_name.setText(info.get(position).getNickName());
        String lables = info.get(position).getTag();
        // Tags are separated by commas. For "a,b" this shows "#a  b". When the tags are empty
        // the tag text is cleared.
        if (!TextUtils.isEmpty(lables)) {
            mem_tag.setText("#" + lables.replace(",", "  "));
        } else {
            mem_tag.setText("");
        }
        men_cont.setText(info.get(position).getReason());
        // The position captured at bind time is passed to prised. Fast repeat taps are dropped by
        // Tool.isFastDoubleClick.
        agree_btn.setOnClickListener(new com.braberel.listen.MyOnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tool.isFastDoubleClick()) {
                    return;
                }
                if (listener != null) {
                    listener.prised(position);
                }
            }
        });
        // Tapping anywhere on the row opens the action dialog for this row's position.
        all_layout.setOnClickListener(new com.braberel.listen.MyOnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tool.isFastDoubleClick()) {
                    return;
                }
                showDialog(position);
            }
        });
    }
    /**
     * Builds a new action dialog on every call, without a title and with a transparent background.
     * Outside touches do not close it, but back does. Fresh in and out animations are loaded, all
     * five buttons share a MyOnClickListener bound to pos, and tapping the dialog's root plays the
     * out animation before dismissing.
     */
    private void showDialog(int pos) {
        dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The window width is set to the display width, so the dialog spans the whole screen.
        lp.width = DeviceUtils.getDisplayWidth(mContext);
        dialog.getWindow().setAttributes(lp);
        animIn = AnimationUtils.loadAnimation(mContext, R.anim.pub_roll_up);
        animOut = AnimationUtils.loadAnimation(mContext, R.anim.pub_roll_down);
        dialog.setContentView(R.layout.show_mu_neigh_dialog);
        all_layout = (RelativeLayout) dialog.findViewById(R.id.all_layout);
        TextView text_btn1 = (TextView) dialog.findViewById(R.id.text_btn1);
        TextView text_btn2 = (TextView) dialog.findViewById(R.id.text_btn2);
        TextView text_btn3 = (TextView) dialog.findViewById(R.id.text_btn3);
        TextView text_btn4 = (TextView) dialog.findViewById(R.id.text_btn4);
        TextView cancel_text_btn = (TextView) dialog.findViewById(R.id.cancel_text_btn);
        text_btn1.setOnClickListener(new MyOnClickListener(pos));
        text_btn2.setOnClickListener(new MyOnClickListener(pos));
        text_btn3.setOnClickListener(new MyOnClickListener(pos));
        text_btn4.setOnClickListener(new MyOnClickListener(pos));
        cancel_text_btn.setOnClickListener(new MyOnClickListener(pos));
        // Must come after setContentView and the all_layout lookup, since it animates that root
        // view.
        showLayoutAmin(dialog);
        all_layout.setOnClickListener(new com.braberel.listen.MyOnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tool.isFastDoubleClick()) {
                    return;
                }
                hideLayoutAmin(dialog);
            }
        });
        dialog.show();

    }
    /**
     * Builds the refuse dialog with the same window setup as showDialog. The edit box is stored in
     * refuse_edit so the confirm click can read the reason typed for pos.
     */
    private void showrefuseDialog(int pos) {
        refuseDialog = new Dialog(mContext);
        refuseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        refuseDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        refuseDialog.setCanceledOnTouchOutside(false);
        refuseDialog.setCancelable(true);
        WindowManager.LayoutParams lp = refuseDialog.getWindow().getAttributes();
        lp.width = DeviceUtils.getDisplayWidth(mContext);
        refuseDialog.getWindow().setAttributes(lp);
        refuseDialog.setContentView(R.layout.refuse_reason_layout);
         refuse_edit = (EditText)refuseDialog.findViewById(R.id.refuse_edit);
        TextView cancel_btn = (TextView) refuseDialog.findViewById(R.id.cancel_btn);
        TextView refuse_join_btn = (TextView) refuseDialog.findViewById(R.id.refuse_join_btn);
        cancel_btn.setOnClickListener(new MyOnClickListener(pos));
        refuse_join_btn.setOnClickListener(new MyOnClickListener(pos));
        refuseDialog.show();
    }
    /**
     * 显示动画
     *
     * @param dialog
     */
    private void showLayoutAmin(final Dialog dialog) {
        // Plays the in animation on the dialog root. The listener set on animOut here makes the
        // root visible and dismisses the dialog, but hideLayoutAmin replaces it with its own
        // listener whenever it runs.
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
    /**
     * 隐藏动画
     *
     * @param dialog
     */
    private void hideLayoutAmin(final Dialog dialog) {
        // The listener is attached right after the animation starts, before its end callback can
        // fire. When the out animation finishes, the root is hidden and the given dialog is
        // dismissed.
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
     * Shared click handler for both dialogs. It carries the row position and picks the action by
     * view id; it is separate from the com.braberel.listen.MyOnClickListener used in convert.
     */
    class MyOnClickListener implements View.OnClickListener {
        int pos;
        MyOnClickListener(int posi) {
            pos = posi;
        }
        @Override
        public void onClick(View v) {
            // Fast repeat taps are ignored before any action runs.
            if (Tool.isFastDoubleClick()) {
                return;
            }
            switch (v.getId()) {
                // Chat closes the action dialog first. It then stops if the member is the current
                // user; otherwise ChatActivity opens with the nickname and user id, but only when
                // the login check passes and then the identity check passes.
                case R.id.text_btn1:
                    hideLayoutAmin(dialog);
                    if (info.get(pos).getUserId().equals(DataConstants.getCurrentUser().getUserId())) {
                        return;
                    }
                    if (RolesUtil.loginInterceptor(mContext) && RolesUtil.hasIdentity(mContext)) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("msgName", info.get(pos).getNickName());
                        bundle.putSerializable("userId", info.get(pos).getUserId());
                        Intent intent = new Intent(mContext, ChatActivity.class);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);

                    }
                    break;
                // Call dials the member's phone and leaves the action dialog open.
                case R.id.text_btn2:
                    new PhoneUtils(mContext).makeCall("", info.get(pos).getUserPhone());
                    break;
                // Agree logs an analytics event, closes the dialog with its animation and reports
                // the position through prised.
                case R.id.text_btn3:
                    LotuseeAndUmengUtils.onV40Event(mContext, "neighbor_club_member_list_manage_agree_click");
                    hideLayoutAmin(dialog);
                    listener.prised(pos);
                    break;
                // Refuse dismisses the action dialog at once, without the animation, then opens
                // the reason dialog for the same position.
                case R.id.text_btn4:
                    dialog.dismiss();
                    showrefuseDialog(pos);
                    break;
                case R.id.cancel_text_btn:
                    hideLayoutAmin(dialog);
                    break;
                // The reason is trimmed, so "  no  " is sent as "no". A reason that is empty after
                // trimming shows a toast and keeps the dialog open.
                case R.id.refuse_join_btn:
                    if(TextUtils.isEmpty(refuse_edit.getText().toString().trim())){
                        ToastUtil.show(mContext,R.string.please_input_refuse_reason);
                        return;
                    }
                    listener.sendMsg(pos,refuse_edit.getText().toString().trim());
                    refuseDialog.dismiss();
                    break;
                // Cancelling the refuse dialog closes it without notifying the listener.
                case R.id.cancel_btn:
                    refuseDialog.dismiss();
                    break;
            }

        }
    }
    /**
     * Sets the listener that receives agree and refuse results; it is used by the agree button and
     * by the dialog actions.
     */
    public void setDataListener(MuNeighListen dataListener) {
        this.listener = dataListener;
    }
    /**
     * Callbacks keyed by row position: prised for agree, and sendMsg for refuse together with the
     * trimmed reason text.
     */
    public interface MuNeighListen {
        void prised(int pos);
        void sendMsg(int pos,String cont);

    }

}
