/*
 * Binds the second-style fragment's header views from its inflated root, and later releases them,
 * on top of the parent binding. The constructor calls super first, then looks up each required
 * view. It stores the title and top background on the fragment and sends clicks on the title,
 * scan, message and info views to onChildViewClicked through debouncing listeners. unbind nulls
 * the fragment fields, detaches every listener and then lets the parent clear its own; a second
 * call throws.
 */
package com.belvabex.xflc.home;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;

public class ScrollHomeStyle2Fragment_ViewBinding extends ScrollHomeFragment_ViewBinding {
    private ScrollHomeStyle2Fragment target;

    /**
     * The clickable views are kept only so that unbind can remove their listeners.
     */
    private View viewTextTitle;
    private View viewImgScan;
    private View viewImgMessage;
    private View viewImgInfo;

    public ScrollHomeStyle2Fragment_ViewBinding(final ScrollHomeStyle2Fragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws with the quoted description when the id is absent from the
        // source view, so every id used here must exist in the inflated layout.
        view = Utils.findRequiredView(source, R.id.text_title, "field 'textTitle' and method 'onChildViewClicked'");
        target.textTitle = Utils.castView(view, R.id.text_title, "field 'textTitle'", TextView.class);
        viewTextTitle = view;
        // The debouncing listener suppresses rapid repeated clicks, so a quick double tap triggers
        // a single navigation.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChildViewClicked(p0);
            }
        });
        target.mTopBg = Utils.findRequiredViewAsType(source, R.id.top_bg, "field 'mTopBg'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.img_scan, "method 'onChildViewClicked'");
        viewImgScan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChildViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_message, "method 'onChildViewClicked'");
        viewImgMessage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChildViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.img_info, "method 'onChildViewClicked'");
        viewImgInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChildViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying to a local and nulling the field first makes a repeated unbind fail fast instead
        // of clearing twice.
        ScrollHomeStyle2Fragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textTitle = null;
        target.mTopBg = null;

        viewTextTitle.setOnClickListener(null);
        viewTextTitle = null;
        viewImgScan.setOnClickListener(null);
        viewImgScan = null;
        viewImgMessage.setOnClickListener(null);
        viewImgMessage = null;
        viewImgInfo.setOnClickListener(null);
        viewImgInfo = null;

        // The parent unbind runs last, after this level's fields and listeners are cleared.
        super.unbind();
    }
}
