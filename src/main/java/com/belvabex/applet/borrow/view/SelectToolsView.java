/*
 * A summary bar that shows each selected tool's getSelectedInfo text joined by a full-width
 * semicolon, and hides itself when there is nothing to show. Every mutator edits toolsList and
 * then calls updateViewLayout, so the text and visibility always follow the list.
 */
package com.belvabex.applet.borrow.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvabex.applet.R;
import com.belvabex.applet.borrow.bean.ToolsBean;
import com.belvabex.common.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择工具  控件
 */

public class SelectToolsView extends LinearLayout {

    TextView tvTools;

    List<ToolsBean> toolsList = new ArrayList<>();


    public SelectToolsView(Context context) {
        super(context);
        initView(context);
    }

    public SelectToolsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SelectToolsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.butler_select_tools_view, this, false);
        tvTools = (TextView) view.findViewById(R.id.tv_tools);
        addView(view);

        // Starts hidden until a list with entries arrives.
        setVisibility(GONE);
    }

    public List<ToolsBean> getToolsList() {
        return toolsList;
    }

    public void setToolsList(List<ToolsBean> toolsList) {
        // Keeps the caller's list object, so later setData, addData and remove calls edit that
        // same list.
        this.toolsList = toolsList;
        updateViewLayout();
    }

    public void setData(int position, ToolsBean ToolsBean) {
        // The position must be within the list; otherwise List.set throws before the view is
        // refreshed.
        this.toolsList.set(position, ToolsBean);
        updateViewLayout();
    }

    public void addData(ToolsBean ToolsBean) {
        this.toolsList.add(ToolsBean);
        updateViewLayout();
    }

    public void remove(int position) {
        this.toolsList.remove(position);
        updateViewLayout();
    }

    /**
     * The view is visible only when CollectionUtils.hasData reports entries. Two tools with infos
     * "a" and "b" display "a；b".
     */
    public void updateViewLayout() {
        if (CollectionUtils.hasData(toolsList)) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
        List<String> selectedInfos = new ArrayList<>();
        for (ToolsBean toolsBean : toolsList) {
            selectedInfos.add(toolsBean.getSelectedInfo());
        }
        tvTools.setText(TextUtils.join("；", selectedInfos));
    }
}
