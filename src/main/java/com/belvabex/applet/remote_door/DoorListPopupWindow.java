/*
 * Shows the door list in a full-width popup and dims the host Activity's window while the popup
 * exists. The constructor inflates the layout and wires a RecyclerView to DoorListAdapter. A
 * tapped door is handed to RemoteDoorOpenActivity.resetView, which selects that door and dismisses
 * this popup. The popup also closes through the close area or a tap above the list. This class
 * never undims the window itself; the host calls setBackground(true) when the popup is dismissed.
 */
package com.belvabex.applet.remote_door;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvabex.applet.R;
import com.belvabex.applet.remote_door.bean.RemoteDoorInfo;

import java.util.List;

public class DoorListPopupWindow extends PopupWindow {
    Context context;
    View view;
    RecyclerView mRecyclerView;
    RelativeLayout mNoMoreLayout;
    RelativeLayout mCloseLayout;

    public DoorListPopupWindow(Context context, List<RemoteDoorInfo> list) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.door_list_window, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // The background is fully transparent, so only the inflated layout is visible.
        ColorDrawable dw = new ColorDrawable(0);
        setBackgroundDrawable(dw);
        // Dims the host window to 40% opacity as soon as the popup is built, before it is shown.
        setBackground(false);
        view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // A finger lifted at a y above the top edge of pop_layout dismisses the popup.
                // Returning true consumes every touch on the root view.
                int height = view.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        DoorListAdapter mAdapter = new DoorListAdapter(list);
        // The context must be a RemoteDoorOpenActivity, or the cast in this click handler fails.
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                ((RemoteDoorOpenActivity)context).resetView(list.get(i));
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        mNoMoreLayout = view.findViewById(R.id.no_more_layout);
        // The "no more" footer shows only when there is exactly one door.
        mNoMoreLayout.setVisibility(list.size() == 1 ? View.VISIBLE : View.GONE);
        mCloseLayout = view.findViewById(R.id.close_layout);
        mCloseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setBackground(boolean isDismiss) {
        // Casts the context to Activity, so the popup must be built with an Activity context.
        // Alpha 1.0 restores full brightness and 0.4 dims the window.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = isDismiss ? 1.0f : 0.4f;
        ((Activity) context).getWindow().setAttributes(lp);
    }
}
