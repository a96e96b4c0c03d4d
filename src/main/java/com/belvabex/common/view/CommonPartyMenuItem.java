package com.belvabex.common.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The party-building row of the mine page, laid out as a {@link CommonMenuItem}.
 */
public class CommonPartyMenuItem extends CommonMenuItem {

    public CommonPartyMenuItem(Context context) {
        this(context, null);
    }

    public CommonPartyMenuItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
