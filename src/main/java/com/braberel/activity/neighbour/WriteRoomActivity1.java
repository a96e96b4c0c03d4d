/*
 * First of three steps for opening or editing a work room: the user types a name, which is sent to
 * WriteRoomActivity2 together with the bgImg, introduce, workRoomId and title extras this screen
 * received. The current instance is stored in a static NeighbourUtils field. The activity also
 * registers with EventBus so that a WorkRoomOpenSuccessEvent closes it.
 */
package com.braberel.activity.neighbour;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.braberel.NeighbourUtils;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.Tool;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.neighbours.main.event.WorkRoomOpenSuccessEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WriteRoomActivity1 extends BaseActivity {

    private EditText write_room_name;
    private ImageView write_room_bg;
    private Context mContext;
    private String workName;
    private String bgImg;
    private String introduce;
    private String title;
    private String workRoomId;//进入编辑是否传值


    @Override
    protected int getLayoutId() {
        // getLayoutId also stores the context and reads every extra before returning the layout,
        // so these fields are set before it returns.
        mContext = this;
        // Registers the current instance, replacing any earlier one still held in the field.
        if (NeighbourUtils.writeRoomActivity1 != this) {
            NeighbourUtils.writeRoomActivity1 = this;
        }
        workName = getIntent().getStringExtra("workName");
        bgImg = getIntent().getStringExtra("bgImg");
        introduce = getIntent().getStringExtra("introduce");
        workRoomId = getIntent().getStringExtra("workRoomId");
        title = getIntent().getStringExtra("title");
        // Asks for the keyboard before the layout id is returned.
        openKeyboard();
        return R.layout.write_room_layout1;
    }

    @Override
    public boolean isBigTitle() {
        return true;
    }

    @Override
    protected void setupViews() {

        write_room_name = findViewById(R.id.write_room_name);
        write_room_bg = findViewById(R.id.write_room_bg);

        // When a name is supplied, as in editing, it is prefilled and the cursor is placed at its
        // end.
        if (!TextUtils.isEmpty(workName)) {
            write_room_name.setText(workName);
            write_room_name.setSelection(write_room_name.getText().length());
        }

        // The background image is 60% as tall as the screen is wide; for example, width 1080 gives
        // height 648.
        int cosmo = (int) (AppUtils.getInstance().getWidth() * 0.6f);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AppUtils.getInstance().getWidth(), cosmo);
        write_room_bg.setLayoutParams(params);

        ImageButton floatingActionButton = mBigTitleContainer.getPublishBtn();
        floatingActionButton.setVisibility(View.VISIBLE);
        floatingActionButton.setImageResource(R.mipmap.arrow_icon_white);

        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores taps that come too soon after the previous one.
                if (Tool.isFastDoubleClick()) {
                    return;
                }
                // The name is trimmed, so a name made only of spaces is rejected.
                String name = write_room_name.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.show(mContext, R.string.has_not_named_work_room);
                    return;
                }
                // Hides the keyboard before moving to the next step.
                closeKeyboard(write_room_name);
                // Only workName is replaced by the typed text; the other extras pass through
                // unchanged.
                Bundle bn = new Bundle();
                bn.putString("title", title);
                bn.putString("workName", name);
                bn.putString("bgImg", bgImg);
                bn.putString("introduce", introduce);
                bn.putString("workRoomId", workRoomId);
                qStartActivity(WriteRoomActivity2.class, bn);
            }
        });
    }

    @Override
    protected void initialized() {
        // Shows the step counter "1/3" as right-hand text with no click listener.
        mTitleBar.customStyleWithRightText(this, "", "1/3", null);
        setBitTitle(title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens after super.onCreate and is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * 打开工作室成功之后
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(WorkRoomOpenSuccessEvent event) {
        finish();
    }
}
