/*
 * Builds a popup that lists account strings, where each row shows a name and reports a tap to the
 * caller's ChooseAccountListener. The popup is sized but not shown. The caller gets the
 * PopupWindow back and must display and dismiss it, including after a selection, since the
 * listener does not close it.
 */
package com.belvabex.mine.wallet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.braberel.uamautil.devicetype.DeviceUtils;
import com.braberel.uamautil.unittype.PixelUtils;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.mine.R;

import java.util.List;

public class ToCashAccountWindow {

    public static PopupWindow showAccountWindow(View viewFather, Context context, List<String> accountList, ChooseAccountListener accountListener) {

        View view = LayoutInflater.from(context).inflate(R.layout.account_popup, null);
        RefreshRecyclerView refreshRecyclerView = (RefreshRecyclerView) view.findViewById(R.id.rcv_account_history);
        refreshRecyclerView.setLayoutManager(new RefreshLinearLayoutManager(context));
        refreshRecyclerView.setAdapter(new RecycleCommonAdapter<String>(context, accountList, R.layout.account_choose_item) {
            @Override
            public void convert(RecycleCommonViewHolder helper, String item, int position) {
                helper.setText(R.id.tv_account_name, item)
                        .setViewVisible(R.id.view_account_line, position != accountList.size() - 1)
                        .setOnItemClickListener(new OnRecycleItemClickListener() {
                            @Override
                            public void itemClick() {
                                accountListener.select(item);
                            }
                        });
            }
        });

        int[] location = new int[2];
        viewFather.getLocationOnScreen(location);

        // Width is the display width minus 30dp, and height is 50dp per account. Five accounts
        // give 250dp, and an empty list gives zero height.
        PopupWindow popupWindow = new PopupWindow(view,
                DeviceUtils.getDisplayWidth(context) - PixelUtils.dp2px(context, 30),
                PixelUtils.dp2px(context, 50) * accountList.size());

        popupWindow.setOutsideTouchable(false);

        return popupWindow;
    }

    public interface ChooseAccountListener {
        void select(String account);
    }
}
