/*
 * Lets the user type an order note and hands it back to the calling screen. An existing note
 * arrives under the extra "mark" and prefills the box. Confirm returns the current text under the
 * same key with RESULT_OK, while the left button just closes the screen.
 */
package com.braberel.activity.server;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.uamautil.devicetype.DeviceUtils;
import com.braberel.utils.StyleUtil;

/**
 * 订单备注界面
 */
public class OrderRemarkActivity extends BaseActivity {


    @BindView(R.id.et_message)
    EditText etMessage;


    @Override
    protected int getLayoutId() {
        return R.layout.layout_order_remark;
    }

    @Override
    protected void setupViews() {
        StyleUtil.customStyleWithBoth2(this, getString(R.string.interaction_apply_detail_note), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing without setResult gives the caller RESULT_CANCELED and no data.
                DeviceUtils.closeKeyBoard(etMessage, mContext);
                finish();
            }
        }, mContext.getString(R.string.common_confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is returned as it stands, so confirming a cleared box sends back an
                // empty note.
                String message = etMessage.getText().toString();
                Intent intent = new Intent();
                intent.putExtra("mark", message);
                setResult(RESULT_OK, intent);
                finish();
                DeviceUtils.closeKeyBoard(etMessage, mContext);
            }
        });
        TextView headRightTv = (TextView) findViewById(R.id.head_right_tv);
        headRightTv.setTextColor(getResources().getColor(R.color.common_color_money));
        String oldRemark = getIntent().getStringExtra("mark");
        if (!TextUtils.isEmpty(oldRemark)) {
            etMessage.setText(oldRemark);
            // Puts the cursor at the end so typing appends: after a 12-character note it goes to
            // position 12.
            etMessage.setSelection(oldRemark.length());
        }
    }

    @Override
    protected void initialized() {

    }


}
