/*
 * Shows a single-choice list of dates built from a base timestamp and reports the tapped date to
 * the hosting activity. The factory stores the preselected index and the timestamp in the fragment
 * arguments, so both survive the dialog being recreated, and onCreateDialog rebuilds the list from
 * them.
 */
package com.braberel.activity.server.park;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.belvabex.common.utils.DayUtils;

/**
 * 车位开始日期选择: 从当前日期起 30 天内选一天, 选中后回调宿主 Activity 的 {@link OnChooseDate}.
 */
public class ParkTimeDialog extends DialogFragment {

    private static final String POSITION = "position";
    private static final String CUR_DATE = "curDateLong";

    public interface OnChooseDate {
        void onChooseDate(String showDate, int position);
    }

    /**
     * position is the index to preselect, and curDateLong is the base time passed on to DayUtils.
     */
    public static ParkTimeDialog getParkTimeDialog(int position, long curDateLong) {
        ParkTimeDialog dialog = new ParkTimeDialog();
        Bundle bundle = new Bundle();
        bundle.putInt(POSITION, position);
        bundle.putLong(CUR_DATE, curDateLong);
        dialog.setArguments(bundle);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String[] dates = DayUtils.getNextMonthArray(getArguments().getLong(CUR_DATE));
        int position = getArguments().getInt(POSITION);
        return new AlertDialog.Builder(getActivity())
                .setSingleChoiceItems(dates, position < dates.length ? position : 0, (dialog, which) -> {
                    // A host that does not implement OnChooseDate gets no callback, but the dialog
                    // still closes.
                    if (getActivity() instanceof OnChooseDate) {
                        ((OnChooseDate) getActivity()).onChooseDate(dates[which], which);
                    }
                    dismiss();
                })
                .create();
    }
}
