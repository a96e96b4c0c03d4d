package com.belvabex.meet.base;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;

import com.braberel.R;

/**
 * Base of the booking fragments: mContext is the host once attached; the fragment's requests end
 * with its views.
 */
public class TownBaseFragment extends Fragment {

    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /** The footer a list shows while it loads its next page. */
    public View getLoadMoreBootView(Context c) {
        View bootView = LayoutInflater.from(c).inflate(R.layout.load_more_footers2, null);
        bootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return bootView;
    }

    @Override
    public void onDestroyView() {
        AdvancedRetrofitHelper.cancelCalls(this);
        super.onDestroyView();
    }
}
