/*
 * Shows the same web page screen as ProtocolActivity, but with the party-protocol layout and a
 * white back arrow.
 */
package com.braberel.activity.regist;

import com.braberel.R;

public class PartyProtocolActivity extends ProtocolActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.regist_party_protocol;
    }

    @Override
    protected int getBackIcon() {
        return R.mipmap.back_arrow_white;
    }
}
