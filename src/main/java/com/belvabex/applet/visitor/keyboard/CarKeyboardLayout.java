/*
 * Inline province keyboard view that shows the province string array in a ten-column grid and
 * passes the tapped entry to a ProvinceSelectListener set after construction. Taps made before a
 * listener is set are ignored.
 */
package com.belvabex.applet.visitor.keyboard;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvabex.applet.R;

import java.util.Arrays;
import java.util.List;

public class CarKeyboardLayout extends RelativeLayout {
    Context context;

    RecyclerView mRecyclerView;
    private ProvinceSelectListener mProvinceSelectListener;

    public CarKeyboardLayout(Context context) {
        super(context);
    }

    public CarKeyboardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only this constructor, used for XML inflation with attributes, builds the grid and stores
     * the context; the other two leave the layout empty.
     */
    public CarKeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = View.inflate(context, R.layout.car_keyboard_view, null);
        String[] strArray = context.getResources().getStringArray(R.array.province);
        // The click position indexes this same list, so each tap maps straight to the string shown
        // in that cell.
        final List<String> dataList = Arrays.asList(strArray);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 10));

        // 添加分隔线
        mRecyclerView.addItemDecoration(new CarKeyboardSpaceItemDecoration(context, dataList.size()));
        final CarKeyboardAdapter mAdapter = new CarKeyboardAdapter(dataList);
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                if (mProvinceSelectListener != null) {
                    mProvinceSelectListener.select(dataList.get(i));
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        // The keyboard was inflated without a parent, so it only appears once it is added here.
        addView(view);
    }

    /**
     * Package-private, and a separate type from the popup's listener of the same name.
     */
    interface ProvinceSelectListener {
        void select(String province);
    }

    public void setProvinceSelectListener(ProvinceSelectListener mProvinceSelectListener) {
        this.mProvinceSelectListener = mProvinceSelectListener;
    }
}
