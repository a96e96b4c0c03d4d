package com.braberel.activity.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.utils.DownloadService;

/**
 * Offers a newer version (AppVersionUtils, PermissionDialogActivity): the app icon
 * ("update_app_icon"), what the version brings ("update_content"), and "update now", which
 * downloads and installs it through DownloadService. A forced update ("update_force" 1) can't be
 * put off: no "later", and back does nothing.
 */
@Route(path = "/update/UpdateActivity")
public class UpdateActivity extends Activity implements View.OnClickListener {

    private boolean force;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_activity);
        setFinishOnTouchOutside(false);
        Intent intent = getIntent();
        force = intent.getIntExtra("update_force", 0) == 1;
        int icon = intent.getIntExtra("update_app_icon", 0);
        if (icon != 0) {
            ((ImageView) findViewById(R.id.iv_update_icon)).setImageResource(icon);
        }
        ((TextView) findViewById(R.id.tv_update_content)).setText(intent.getStringExtra("update_content"));
        View later = findViewById(R.id.tv_update_later);
        later.setVisibility(force ? View.GONE : View.VISIBLE);
        later.setOnClickListener(this);
        findViewById(R.id.tv_update_now).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_update_now) {
            startService(new Intent(this, DownloadService.class));
            if (!force) {
                finish();
            }
        } else if (v.getId() == R.id.tv_update_later) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (!force) {
            super.onBackPressed();
        }
    }
}
