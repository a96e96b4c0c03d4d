package com.braberel.activity.donate.view;

import android.content.Context;
import android.util.AttributeSet;

import com.belvabex.common.view.LoadView;

/**
 * The loading / empty state view of the donation list: the common load view, whose empty state
 * shows the donation picture and the invitation text.
 */
public class DonateLoadView extends LoadView {

    public DonateLoadView(Context context) {
        super(context);
    }

    public DonateLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DonateLoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
