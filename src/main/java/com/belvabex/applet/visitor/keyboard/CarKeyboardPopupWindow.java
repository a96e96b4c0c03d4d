/*
 * Popup form of the province keyboard: full width, content height and a transparent background,
 * with the same ten-column grid of province strings. A tap hands the entry to the listener given
 * to the constructor and then dismisses the popup, so each showing yields at most one selection.
 * Showing the popup is up to the caller.
 */
package com.belvabex.applet.visitor.keyboard;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvabex.applet.R;

import java.util.Arrays;
import java.util.List;

public class CarKeyboardPopupWindow extends PopupWindow {
    RecyclerView mRecyclerView;
    private ProvinceSelectListener mProvinceSelectListener;
    Context context;
    View view;

    public CarKeyboardPopupWindow(Context context, ProvinceSelectListener mProvinceSelectListener) {
        this.context = context;
        // Must not be null, because the click handler calls it without a check.
        this.mProvinceSelectListener = mProvinceSelectListener;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.car_keyboard_view, null);

        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);// 设置View的宽度
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);// 设置View的高度

        ColorDrawable dw = new ColorDrawable(0);
        this.setBackgroundDrawable(dw);// 实例化一个ColorDrawable颜色为透明

        String[] strArray = context.getResources().getStringArray(R.array.province);
        final List<String> dataList = Arrays.asList(strArray);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 10));

        // 添加分隔线
        mRecyclerView.addItemDecoration(new CarKeyboardSpaceItemDecoration(context, dataList.size()));
        final CarKeyboardAdapter mAdapter = new CarKeyboardAdapter(dataList);
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                mProvinceSelectListener.select(dataList.get(i));
                // The selection is reported before dismissing, so the listener runs while the
                // popup is still showing.
                dismiss();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Separate from CarKeyboardLayout's interface of the same name, so an object used with both
     * must implement each one.
     */
    interface ProvinceSelectListener {
        void select(String province);
    }
}
