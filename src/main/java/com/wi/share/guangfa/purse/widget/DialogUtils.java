/*
 * Builds and shows a bottom-anchored card-picker dialog. The list comes from a CardListAadpter
 * over the given cards. Tapping a card hands it to the caller's listener and closes the dialog,
 * while a close icon closes it with no choice. The dialog is returned already showing, so the
 * caller keeps it only to dismiss it later.
 */
package com.wi.share.guangfa.purse.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.hx.communityforhkyn.model.domain.SignInfo;
import com.braberel.uamautil.devicetype.DeviceUtils;
import com.wi.share.guangfa.purse.R;
import com.wi.share.guangfa.purse.adapter.CardListAadpter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DialogUtils {
    /**
     * myCardList, lookCardInfo and isPos go straight to the adapter; the listener may be null, and
     * then a tap only dismisses.
     */
    public static Dialog selectCardDialog(Context context, List<SignInfo.CardSignInfo> myCardList, SignInfo.CardSignInfo lookCardInfo, boolean isPos, final SelectCardDialogOnItemClickListener selectCardDialogOnItemClickListener) {
        final Dialog dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setCancelable(true);
        View view = LayoutInflater.from(context).inflate(R.layout.window_select_card, null);
        dialog.setContentView(view);
        RecyclerView mRecyclerView=(RecyclerView) view.findViewById(R.id.list);

        CardListAadpter mCardInfoAadpter = new CardListAadpter(myCardList,isPos);
        mCardInfoAadpter.setCurrCard(lookCardInfo);
        mCardInfoAadpter.setClickLin(new CardListAadpter.Click() {
            @Override
            public void selectCard(@NotNull SignInfo.CardSignInfo cardInfo) {
                if (selectCardDialogOnItemClickListener!=null){
                    selectCardDialogOnItemClickListener.onItemClick(cardInfo);
                }
                // Dismissal comes after the callback returns, so the dialog is still open while
                // the caller handles the chosen card.
                dialog.dismiss();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(mCardInfoAadpter);

        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The width is set on the window's own attribute object to the display width, and the
        // window is pinned to the bottom edge before showing.
        Window mWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.width = DeviceUtils.getDisplayWidth(context);
        mWindow.setGravity(Gravity.BOTTOM);
        dialog.show();
        // Set after show, this overrides the earlier setCancelable(true): the back key and outside
        // touches no longer close the dialog, leaving a card tap or the close icon as the only
        // ways out.
        dialog.setCancelable(false);
        return dialog;
    }

    public interface SelectCardDialogOnItemClickListener {
        void onItemClick(SignInfo.CardSignInfo card);
    }

}
