/*
 * Shows a popup that lets the user pick one identity from a fixed list of five and reports the
 * choice through the KeyEvent callback. The constructor inflates the layout, dims the host
 * activity's window, and wires a RecyclerView whose adapter draws each IdentityBean with a checked
 * or unchecked icon. A row tap stores its index in checkedPosition and rebuilds the list so only
 * that row is checked, and OK then hands that row's label to clickOK.
 */
package com.belvabex.organization.mine;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.organization.R;

import java.util.ArrayList;
import java.util.List;

public class IdentityPopupWindow extends PopupWindow {

    Context context;

    View view;
    RecyclerView mRecyclerView;
    private IdentityPopupWindowAdapter mAdapter;
    /**
     * Index of the chosen row in dataList; -1 means nothing has been chosen yet, which the OK
     * handler checks before reading the list.
     */
    private int checkedPosition = -1;

    KeyEvent mKeyEvent;

    List<IdentityBean> dataList;

    public IdentityPopupWindow(Context context, final KeyEvent mKeyEvent, String orgName) {
        super();

        this.context = context;
        this.mKeyEvent = mKeyEvent;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.org_identity_pop, null);
        setContentView(view);
        setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        setBackgroundDrawable(dw);
        // Passing false sets the host window's alpha to 0.4, dimming the screen behind the popup.
        setBackground(false);
        view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                // An ACTION_UP whose y lies above the top edge of pop_layout counts as a tap
                // outside the panel and dismisses; every touch event is consumed by returning
                // true.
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
        dataList = getData();

        TextView orgText = view.findViewById(R.id.org_name);
        orgText.setText("您已选择关联" + orgName);
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        view.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While checkedPosition is still -1, OK only shows a toast and the popup stays
                // open.
                if (checkedPosition == -1) {
                    ToastUtil.show(context, "请选择身份");
                } else {
                    // Dismissal happens before the callback, so the listener runs with the popup
                    // already closed.
                    dismiss();
                    mKeyEvent.clickOK(dataList.get(checkedPosition).identity);
                }
            }
        });
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new IdentityPopupWindowAdapter(dataList);
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                checkedPosition = i;
                // The new bean keeps the tapped row's label with checked set to true; for example,
                // tapping index 2 after index 0 yields a list where only index 2 is checked,
                // because every other entry comes fresh from getData.
                IdentityBean bean = new IdentityBean(dataList.get(i).identity, true);
                dataList = getData();  //之前选中的状态改为未被选中的状态
                dataList.set(i, bean);
                // The adapter receives the replacement list, so every row is redrawn with its
                // current icon.
                mAdapter.setNewData(dataList);
            }
        });
        mRecyclerView.setAdapter(mAdapter);

    }

    /**
     * Returns a new list on each call with the five labels in fixed order, all unchecked; the row
     * tap handler relies on this to clear an earlier choice.
     */
    private List<IdentityBean> getData() {
        List<IdentityBean> list = new ArrayList<>();
        list.add(new IdentityBean("业主", false));
        list.add(new IdentityBean("家属", false));
        list.add(new IdentityBean("租客", false));
        list.add(new IdentityBean("嘉宾", false));
        list.add(new IdentityBean("伙伴", false));

        return list;
    }


    /**
     * True restores full opacity and false dims to 0.4; the cast means the context must be an
     * Activity, or a ClassCastException is thrown.
     */
    public void setBackground(boolean isDismiss) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = isDismiss ? 1f : 0.4f;
        ((Activity) context).getWindow().setAttributes(lp);
    }

    //弹框界面的点击监听
    interface KeyEvent {  //若有其他的点击事件，在这里加入
        void clickOK(String identity);
    }


    /**
     * Row model: identity is the label shown and passed to clickOK, and checked decides which icon
     * the adapter draws.
     */
    class IdentityBean {
        String identity;
        boolean checked;

        public IdentityBean(String identity, boolean checked) {
            this.identity = identity;
            this.checked = checked;
        }
    }

}
