/*
 * Binds the three annotated views of InviteActivity by id and clears them again on unbind. The
 * one-argument constructor searches the activity's window decor view, while the two-argument one
 * searches any given root. A view that is missing or of another type fails there through the
 * required-view lookup.
 */
package com.braberel.activity.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;

public class InviteActivity_ViewBinding implements Unbinder {
    private InviteActivity target;

    public InviteActivity_ViewBinding(InviteActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public InviteActivity_ViewBinding(InviteActivity target, View source) {
        this.target = target;

        target.tvScanTip = Utils.findRequiredViewAsType(source, R.id.tv_scan_tip, "field 'tvScanTip'", TextView.class);
        target.tvShareDownload = Utils.findRequiredViewAsType(source, R.id.tv_share_download, "field 'tvShareDownload'", TextView.class);
        target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    }

    @Override
    public void unbind() {
        InviteActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvScanTip = null;
        target.tvShareDownload = null;
        target.ivQrCode = null;
    }
}
