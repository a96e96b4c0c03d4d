/*
 * Fills the icon and hint text of an empty-state view by finding fixed child ids under the given
 * parent. A null parent or a missing child is simply skipped.
 */
package com.braberel.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braberel.MainApp;
import com.braberel.R;

public class EmptyViewUtils {

    public static void setIconAndHint(View parentView, int resId, String hint) {
        if(parentView == null){
            return;
        }
        ImageView iconNoData = (ImageView) parentView.findViewById(R.id.no_data_icon);
        if(iconNoData != null){
            iconNoData.setImageResource(resId);
        }
        TextView noDataHintText = (TextView) parentView.findViewById(R.id.no_data_text);
        if(noDataHintText != null){
            noDataHintText.setText(hint);
        }
    }

    /**
     * Resolves the hint resource through the application instance, so no Context is needed, then
     * hands off to the String overload.
     */
    public static void setIconAndHint(View parentView, int resId, int hintId) {
        String hint = MainApp.getInstance().getString(hintId);
        setIconAndHint(parentView, resId, hint);
    }
}
