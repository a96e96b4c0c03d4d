/*
 * Shows the outcome of name authentication. It reads the name and a type code from the launching
 * intent, then shows the name with either an in-progress tip and icon or a success tip and icon.
 * The three views are filled by AuthenticationSuccessActivity_ViewBinding.
 */
package com.braberel.activity.my.usercenter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.braberel.R;
import com.braberel.activity.BaseActivity;

public class AuthenticationSuccessActivity extends BaseActivity {
    @BindView(R.id.tv_realname)
    TextView tvRealname;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_tips)
    TextView tvTips;

    int type;
    String name;


    @Override
    protected int getLayoutId() {
        return R.layout.authentication_success_layout;
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void setupViews() {
        setBitTitle(getString(R.string.my_name_auth));
        name = getIntent().getStringExtra("name");
        // A missing extra gives -1, which, like any value other than 0, takes the success branch;
        // only 0 shows the in-progress tip and the not-authenticated image.
        type = getIntent().getIntExtra("type", -1);
        tvRealname.setText(name);
        if (type == 0) {
            tvTips.setText(getString(R.string.in_oauthing));
            ivIcon.setImageResource(R.drawable.image_not_authentication);
        } else {
            tvTips.setText(getString(R.string.has_oauth_success));
            ivIcon.setImageResource(R.drawable.image_authentication);
        }
    }

    @Override
    public boolean isBigTitle() {
        return true;
    }
}
