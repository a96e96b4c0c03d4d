/*
 * Builds the voice assistant about screen. The title contains the current user's nickname, the two
 * hint lines contain the app's nickname string, and the back arrow finishes the activity.
 */
package com.belvabex.xflc.voice;

import android.view.View;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.belvabex.common.constant.DataConstants;

public class AssistantAboutActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.butler_voice_assistant_about_activity;
    }

    /**
     * Left empty; every view is set up in initialized.
     */
    @Override
    protected void setupViews() {

    }

    @Override
    protected void initialized() {
        TextView textView = (TextView) findViewById(R.id.tv_about_title);
        // The title string is formatted with the current user's nickname as its argument.
        textView.setText(getString(R.string.voice_assistant_about_title, DataConstants.getCurrentUser().getNickname()));
        // The back button id comes from the com.belvabex.mine resource package, not com.braberel.R.
        findViewById(com.belvabex.mine.R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tx_hint1 = (TextView) findViewById(R.id.tx_hint_top);
        // Both hint strings take the same app nickname string as their format argument.
        tx_hint1.setText(getString(R.string.voice_assistant_content1, getString(R.string.app_nick_name)));
        TextView tx_hint2 = (TextView) findViewById(R.id.tx_hint_two);
        tx_hint2.setText(getString(R.string.voice_assistant_content2, getString(R.string.app_nick_name)));
    }

}
