/*
 * Shows a dialog listing product specification entries, each split into a key label and a value
 * label. newInstance copies the caller's list into an ArrayList stored in the fragment arguments,
 * and onCreate reads it back into the list field. onCreateDialog then inflates the layout, sets
 * the window to two thirds of the display width with wrap-content height, and adds a layout
 * listener that caps the height at 480 dp. initView attaches the adapter and the close button, and
 * tapping that button dismisses the dialog.
 */
package com.braberel.activity.business.product.sku;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.adapter.commonAdapter.RecycleCommonAdapter;
import com.braberel.adapter.commonAdapter.RecycleCommonViewHolder;
import com.braberel.uamautil.devicetype.DeviceUtils;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.log.LMLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own click listener, registered only on getItTv.
 */
public class SkuProductParameterDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Key under which newInstance stores the specification list in the arguments Bundle.
     */
    private static final String ARG_PARAMETER = "parameter";

    /**
     * Set in onCreate from the arguments; it stays null if no arguments were supplied, otherwise
     * it may be empty but is not null.
     */
    private List<ProductDetailInfo.SpecificationListBean> list;
    private RecyclerView recyclerView;
    private TextView getItTv;
    private TextView titleTv;

    /**
     * The framework recreates fragments through this no-argument constructor, so the list travels
     * through the arguments Bundle rather than constructor parameters.
     */
    public SkuProductParameterDialogFragment() {
    }


    /**
     * A null or empty input still stores an empty ArrayList, so onCreate always finds a list under
     * ARG_PARAMETER. The copy is needed because putSerializable takes a Serializable, which the
     * List interface is not.
     */
    public static SkuProductParameterDialogFragment newInstance(List<ProductDetailInfo.SpecificationListBean> specificationList) {
        SkuProductParameterDialogFragment fragment = new SkuProductParameterDialogFragment();
        Bundle args = new Bundle();
        ArrayList<ProductDetailInfo.SpecificationListBean> list = new ArrayList<>();
        if (CollectionUtils.hasData(specificationList)) {
            list.addAll(specificationList);
        }
        args.putSerializable(ARG_PARAMETER, list);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Unchecked cast; it holds because newInstance is the place shown that writes this
            // key, and it writes an ArrayList of SpecificationListBean.
            list = (List<ProductDetailInfo.SpecificationListBean>) getArguments().getSerializable(ARG_PARAMETER);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with a null parent because the dialog becomes the view's container through
        // setContentView.
        final Dialog dialog = new Dialog(getContext(), R.style.DialogStyle);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_sku_product_parameter_dialog, null);
        recyclerView = view.findViewById(com.belvabex.base.R.id.recycle_view);
        getItTv = view.findViewById(R.id.get_it_tv);
        titleTv = view.findViewById(R.id.title_tv);
        dialog.setContentView(view);

        recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            // Caps the dialog height at 480dp once the content is laid out
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The sum of the three child heights estimates the dialog content height. At
                // density 2.0 the cap is 960 px, so 1100 px of content clamps the window to 960,
                // while 800 px leaves the wrap-content height in place.
                int height = recyclerView.getHeight() + getItTv.getHeight() + titleTv.getHeight();
                final Window window = dialog.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                if (height > (int) (DeviceUtils.getDensity(getContext()) * 480)) {
                    attributes.height = (int) (DeviceUtils.getDensity(getContext()) * 480);
                    window.setAttributes(attributes);
                }
            }
        });

        // The initial size is applied before any layout pass, and the listener above may later
        // lower the height. The width uses integer arithmetic, so a 1080 px display gives 1080 * 2
        // / 3 = 720 px.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = DeviceUtils.getDisplayWidth(getContext()) * 2 / 3;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        // This runs only after the three views are found, since initView dereferences all of them.
        initView();
        return dialog;
    }

    private void initView() {
        LMLog.e("list is null? " + (list == null));
        getItTv.setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter receives the list field as is, which is null when the fragment had no
        // arguments.
        recyclerView.setAdapter(new RecycleCommonAdapter<ProductDetailInfo.SpecificationListBean>(getContext(), list, R.layout.item_sku_product_parameter) {
            @Override
            public void convert(RecycleCommonViewHolder helper, ProductDetailInfo.SpecificationListBean item, int position) {
                String spec = item.getSpecification();
                // Splits on the full-width colon, not the ASCII one; a spec without it yields a
                // single element, so the value is left empty and the colon is appended anyway.
                String[] keyValue = spec.split("：");
                if (keyValue != null) {
                    if (keyValue.length > 0) {
                        helper.setText(R.id.parameter_key_tv, keyValue[0] + "：");
                    }
                    if (keyValue.length > 1) {
                        helper.setText(R.id.parameter_value_tv, keyValue[1]);
                    } else {
                        helper.setText(R.id.parameter_value_tv, "");
                    }
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Any click reaching here comes from getItTv, so it simply closes the dialog.
        dismiss();
    }
}
