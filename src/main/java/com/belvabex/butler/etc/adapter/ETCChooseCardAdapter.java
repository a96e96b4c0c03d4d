/*
 * Binds EtcCardInfo rows as a single-choice list keyed by type id. cardId_ holds the chosen id; it
 * is set from outside through setCardId_ and changed by row taps. Each bind compares cardId_ with
 * the row's type id to pick the checked or unchecked icon. It also stores that row's index in
 * position_, which getEtcCardInfo reads back.
 */
package com.belvabex.butler.etc.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.belvabex.butler.ButlerAdapter;
import com.belvabex.butler.R;
import com.belvabex.butler.etc.bean.EtcCardInfo;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.utils.ArouterUtils;

import java.util.List;

public class ETCChooseCardAdapter extends ButlerAdapter<EtcCardInfo> {

    String cardId_;
    /**
     * Stays -1 until a bound row's type id equals cardId_, so getEtcCardInfo returns null in that
     * case.
     */
    int position_ = -1;
    Activity context;
    public ETCChooseCardAdapter(Context context, List<EtcCardInfo> mDatas) {
        super(context, mDatas, R.layout.butler_etc_card_activity_list);
        // The cast requires an Activity, because the more-info tap starts a screen for result on
        // it.
        this.context = (Activity) context;
    }
    public void setCardId_(String cardId){
        this.cardId_ = cardId;
    }

    public int getPosition_() {
        return position_;
    }

    public EtcCardInfo getEtcCardInfo(){
        if(position_ >= 0) {
            return mDatas.get(position_);
        }
        return null;
    }
    @Override
    public void convert(RecycleCommonViewHolder helper, EtcCardInfo item, int position) {
        helper.setText(R.id.card, item.getTypeName())
                .setImageResource(R.id.checkbox, cardId_.equals(item.getTypeId())? R.mipmap.checked_icon : R.mipmap.unchecked_icon);
        // position_ follows binding order: it only changes when a matching row is actually bound.
        if(cardId_.equals(item.getTypeId())){
            position_ = position;
        }

        helper.getView(R.id.checkbox_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardId_ = item.getTypeId();
                // A full rebind is needed so the previously checked row redraws unchecked and
                // position_ moves to the new match.
                notifyDataSetChanged();
            }
        });

        helper.getView(R.id.more_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("content", item.getContent());
                bundle.putString("cardName", item.getTypeName());
                bundle.putString("cardId", item.getTypeId());

                // Request code 100 lets the hosting Activity tell this result apart in
                // onActivityResult.
                ArouterUtils.startActivityForResult("/uama_bulter/CardInfoActivity", bundle, context, 100);
            }
        });
    }
}
