/*
 * Shows the tenement home screen under a big title and opens the TenementYearActivity route when
 * tx_in is tapped.
 */
package com.belvabex.bulter.tenement;

import android.view.View;

import butterknife.OnClick;

import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.utils.ArouterUtils;

public class TenementHomeActivity extends NormalBigTitleActivity {
    @Override
    public int getContentLayoutId() {
        return R.layout.butler_tenement_home;
    }

    @Override
    public String getBigTitle() {
        return getString(R.string.butler_tenement_title);
    }

    @Override
    protected void initialized() {
        findViewById(R.id.tx_in).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArouterUtils.startActivity("/uama_butlter_tenement/TenementYearActivity");
            }
        });
    }

    @OnClick(R.id.tx_in)
    void onClick() {}
}
