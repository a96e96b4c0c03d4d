/*
 * Binds the newer home style's views from its inflated root and later releases them, layered on
 * NewScrollHomeFragment_ViewBinding. The constructor runs the parent binding first, then sets the
 * badge, title, project name and the two card containers on the fragment. It attaches debouncing
 * listeners that forward taps on the title, project name, scan and message views to
 * onChildViewClicked. unbind reverses this by nulling the fragment fields, removing each listener
 * and finally calling the parent unbind; a second call throws.
 */
package com.belvabex.xflc.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;

public class ScrollNewHomeStyle1Fragment_ViewBinding extends NewScrollHomeFragment_ViewBinding {
    private ScrollNewHomeStyle1Fragment target;

    /**
     * Only the clickable views are held, so that unbind can detach their listeners; the badge and
     * card containers need no listener.
     */
    private View viewTextTitle;
    private View viewTxProjectName;
    private View viewImgScan;
    private View viewImgMessage;

    public ScrollNewHomeStyle1Fragment_ViewBinding(final ScrollNewHomeStyle1Fragment target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws with the quoted description when the id is missing or the
        // view has another type.
        target.tvNoticeCount = Utils.findRequiredViewAsType(source, R.id.tv_notice_count, "field 'tvNoticeCount'", TextView.class);

        // The title is both a field and a click target, so the view is found once, cast for the
        // field and then given its listener.
        View view = Utils.findRequiredView(source, R.id.text_title, "field 'textTitle' and method 'onChildViewClicked'");
        target.textTitle = Utils.castView(view, R.id.text_title, "field 'textTitle'", TextView.class);
        viewTextTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChildViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tx_project_name, "field 'tx_project_name' and method 'onChildViewClicked'");
        target.tx_project_name = Utils.castView(view, R.id.tx_project_name, "field 'tx_project_name'", TextView.class);
        viewTxProjectName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChildViewClicked(p0);
            }
        });

        // Both card containers must exist in the layout, because setCard uses them without null
        // checks.
        target.linear_card = Utils.findRequiredViewAsType(source, R.id.linear_card, "field 'linear_card'", LinearLayout.class);
        target.card_layout = Utils.findRequiredViewAsType(source, R.id.card_layout, "field 'card_layout'", LinearLayout.class);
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
    }

    @Override
    public void unbind() {
        ScrollNewHomeStyle1Fragment target = this.target;
        // Clearing target first makes a repeated unbind fail fast instead of touching views that
        // are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.tvNoticeCount = null;
        target.textTitle = null;
        target.tx_project_name = null;
        target.linear_card = null;
        target.card_layout = null;

        // Removing the listeners stops these views from calling into the fragment after it is
        // unbound.
        viewTextTitle.setOnClickListener(null);
        viewTextTitle = null;
        viewTxProjectName.setOnClickListener(null);
        viewTxProjectName = null;
        viewImgScan.setOnClickListener(null);
        viewImgScan = null;
        viewImgMessage.setOnClickListener(null);
        viewImgMessage = null;

        // The parent bindings are cleared last, after this class's own fields.
        super.unbind();
    }
}
