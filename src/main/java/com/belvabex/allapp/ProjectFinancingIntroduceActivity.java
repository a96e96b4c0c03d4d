/*
 * Shows an institution's introduction text, which arrives as the "content" extra, in a
 * BridgeWebView through the shared web template. The confirm button sends the institution's id and
 * email on to ProjectFinancingActivity and closes this screen. The id and email are read from the
 * intent in initialized and kept in fields, so the click listener can use them later.
 */
package com.belvabex.allapp;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.braberel.R;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.entity.CommonWebInfo;
import com.belvabex.common.utils.WebViewTemplateUtils;
import com.belvabex.common.view.TitleBar;
import com.belvabex.weight.uama_webview.BridgeWebView;

public class ProjectFinancingIntroduceActivity extends BaseActivity {

    @BindView(com.belvabex.base.R.id.title_bar)
    TitleBar titleBar;
    private CommonWebInfo info;
    @BindView(R.id.content)
    BridgeWebView content;
    @BindView(R.id.sure_btn)
    TextView sureBtn;
    private String emailAddress;
    private int id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_financing_introduce;
    }

    @Override
    protected void initialized() {
        titleBar.setTitle(R.string.investment_organization_introduce);
        Intent intent = getIntent();
        String contentStr = intent.getStringExtra("content");
        // The choose screen sends the email under "emailAdr", but it is forwarded below under
        // "email".
        emailAddress = intent.getStringExtra("emailAdr");
        // If the "id" extra is absent, id is -1, and that -1 is what gets forwarded.
        id = intent.getIntExtra("id", -1);
        info = new CommonWebInfo();
        info.setContent(contentStr);
        // The content string is wrapped in a CommonWebInfo, which is the form loadTemplate takes.
        WebViewTemplateUtils.loadTemplate(this, content, info);
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent confirmIntent = new Intent();
                confirmIntent.putExtra("id", id);
                confirmIntent.putExtra("email", emailAddress);
                confirmIntent.setClass(ProjectFinancingIntroduceActivity.this, ProjectFinancingActivity.class);
                startActivity(confirmIntent);
                // finish removes this screen from the back stack, so going back from the financing
                // form returns to the institution list.
                finish();
            }
        });
    }
}
