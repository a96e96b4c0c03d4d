/*
 * Shows a three-entry popup menu below an anchor view as soon as the object is constructed, using
 * PopWindows. Each entry reports its index to the registered OnClickListener and then closes the
 * popup.
 */
package com.wi.share.guangfa.purse.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ray.common.ui.pop.PopWindows;
import com.wi.share.guangfa.purse.R;

public class PopMyPurse {
    private Activity context;
    private View anchorView;
    private OnClickListener onClickListener;
    /**
     * The popup is shown inside the constructor, so setOnClickListener usually comes afterwards.
     * That still works because the listener field is read at click time.
     */
    public PopMyPurse(Activity context, View anchorView){
        this.context = context ;
        this.anchorView = anchorView;
        init();
    }



    private void init(){
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_my_purse, null);
        TextView tvChangeDetails = contentView.findViewById(R.id.tvChangeDetails);
        TextView tvCancelAccount = contentView.findViewById(R.id.tvCancelAccount);
        TextView tvQa = contentView.findViewById(R.id.tvQa);


        PopWindows buider = PopWindows.build(context,anchorView);
        buider.contentView(contentView) ;
        buider.showPostion(PopWindows.Postion.bottom);
        buider.create();
        final PopupWindow show = buider.show();

        tvChangeDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Indices follow the entries: 0 for tvChangeDetails, 1 for tvCancelAccount and 2
                // for tvQa. A null listener just closes the popup.
                if(null != onClickListener) onClickListener.onClick(v,0);
                show.dismiss();
            }
        });


        tvCancelAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != onClickListener) onClickListener.onClick(v,1);
                show.dismiss();
            }
        });


        tvQa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != onClickListener) onClickListener.onClick(v,2);
                show.dismiss();
            }
        });

    }
    public interface OnClickListener{
        void  onClick (View v,int position);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
