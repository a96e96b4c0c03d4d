/*
 * Shows the event sign-in result page. It reads the QRCodeResult passed under "data" and fills the
 * fixed title, type, status and illustration. When the result carries activity details, it also
 * shows the sign-in time and those details.
 */
package com.belvabex.xflc.main.scan;

import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.braberel.R;
import com.belvabex.xflc.main.scan.bean.QRCodeActive;
import com.belvabex.xflc.main.scan.bean.QRCodeResult;

/**
 * @Dest 活动签到
 */
public class QRCodeResultActivity extends QRCodeBaseResultActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.tel)
    TextView tel;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.project)
    TextView project;
    @BindView(R.id.activity_time)
    TextView activityTime;
    @BindView(R.id.location)
    TextView location;
    @BindView(R.id.activity)
    TextView activityTxt;
    /**
     * Set from the result in initialized. showView reads it without a null check, so showView must
     * only run after the check made there.
     */
    QRCodeActive active;

    @Override
    protected int getLayoutId() {
        return R.layout.main_scan_result_activity_activity;
    }

    @Override
    protected void initialized() {
        // The extra is used without a null check, so this screen expects to be opened with a
        // result under "data".
        QRCodeResult qrCodeResult = getIntent().getParcelableExtra("data");
        active = qrCodeResult.getActivity();
        title.setText(R.string.sign_in_result);
        type.setText("活动");
        status.setText(R.string.sign_in_successfully);
        img.setBackground(ContextCompat.getDrawable(this, R.mipmap.main_qrcode_success_illustration_activity));
        if(active != null) {
            time.setText(getString(R.string.sign_in_time_format, active.getSignInTime()));
            showView();
        }
    }

    @Override
    public void showView() {
        activityTxt.setText(active.getActivityName());
        location.setText(active.getActivityAddress());
        activityTime.setText(active.getItemTime());
        name.setText(active.getJoinUserName());
        tel.setText(active.getJoinUserPhone());
    }
}
