/*
 * A quantity stepper bound to one ToolsBean: an icon and a plus button raise the count, a minus
 * button lowers it, and every change is written back to the bean with setLendNum before the
 * OnAddClick listener gets the same bean. The count stays between zero and the bean's surplus
 * number. setData has to run before any click, because every handler reads toolsBean. The count
 * panel is shown while the count is above zero and made invisible at zero.
 */
package com.belvabex.applet.borrow.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.applet.R;
import com.belvabex.applet.borrow.bean.ToolsBean;

public class AddWidget extends FrameLayout {
    private Button count_plus, count_decrease;
    private ImageView iv_plus;
    private TextView tv_count;
    private LinearLayout count_bg;
    private OnAddClick onAddClick;
    /**
     * Mirrors the bound bean's lend number: it is loaded in setData and written back after every
     * accepted click.
     */
    private int count;
    private ToolsBean toolsBean;

    /**
     * Does not inflate the layout, so the child view fields stay null; only the two-argument
     * constructor builds the children and wires the click handlers.
     */
    public AddWidget(@NonNull Context context) {
        super(context);
    }

    public AddWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.butler_borrow_view_addwidget, this);
        tv_count = (TextView) findViewById(R.id.tv_count);
        iv_plus = (ImageView) findViewById(R.id.iv_plus);
        count_decrease = (Button) findViewById(R.id.count_decrease);
        count_plus = (Button) findViewById(R.id.count_plus);
        count_bg = (LinearLayout) findViewById(R.id.count_bg);

        iv_plus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Upper bound check shared with the plus button: once count equals the surplus
                // number, a toast is shown and the count, bean and listener are left untouched.
                if (count == toolsBean.getSurplusNum()) {
                    ToastUtil.show(context, "已到达上限");
                    return;
                }
                count++;
                tv_count.setText("1");
                toolsBean.setLendNum(count);
                count_bg.setVisibility(VISIBLE);
                if (onAddClick != null) {
                    onAddClick.onAddClick(toolsBean);
                }
            }
        });

        count_decrease.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // At zero the click is ignored, so the count never goes negative and no onSubClick
                // is sent.
                if (count == 0) {
                    return;
                }
                count--;
                tv_count.setText(String.valueOf(count));
                toolsBean.setLendNum(count);
                // INVISIBLE rather than GONE keeps the panel's space in the layout, so the
                // widget's size does not change when the count drops to zero.
                if (count == 0) {
                    count_bg.setVisibility(INVISIBLE);
                }
                if (onAddClick != null) {
                    onAddClick.onSubClick(toolsBean);
                }
            }
        });

        count_plus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (count == toolsBean.getSurplusNum()) {
                    ToastUtil.show(context, "已到达上限");
                    return;
                }
                count++;
                tv_count.setText(String.valueOf(count));
                toolsBean.setLendNum(count);
                count_bg.setVisibility(VISIBLE);
                if (onAddClick != null) {
                    onAddClick.onAddClick(toolsBean);
                }
            }
        });
    }

    /**
     * Binds the bean and the listener and restores the count from the bean. For example, a bean
     * with lend number 3 shows "3" with the panel visible, and lend number 0 shows "0" with the
     * panel invisible.
     */
    public void setData(OnAddClick onAddClick, ToolsBean toolsBean) {
        this.toolsBean = toolsBean;
        this.onAddClick = onAddClick;
        this.count = toolsBean.getLendNum();
        if (count > 0) {
            count_bg.setVisibility(VISIBLE);
        } else {
            count_bg.setVisibility(INVISIBLE);
        }
        tv_count.setText(count + "");
    }

    /**
     * Both callbacks receive the bean after its lend number has been updated: onAddClick after an
     * increase, onSubClick after a decrease.
     */
    public interface OnAddClick {
        void onAddClick(ToolsBean toolsBean);

        void onSubClick(ToolsBean toolsBean);
    }
}
