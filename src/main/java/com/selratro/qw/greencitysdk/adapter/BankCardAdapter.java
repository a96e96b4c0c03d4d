/*
 * Binds a list of bank cards to a RecyclerView, showing each card's bank logo, bank name and
 * masked card number. Both view-holder callbacks route to createClickableViewHolder and
 * bindItemListeners, and the base adapter's own binding runs after each row is filled. The card at
 * position 0 is shown as the default card. Every other row has set-default text whose tap passes
 * the row's position to the registered OnBankCardClickListener.
 */
package com.selratro.qw.greencitysdk.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selratro.qw.greencitysdk.R;
import com.selratro.qw.greencitysdk.adapter.help.AbsRecyclerViewAdapter;
import com.selratro.qw.greencitysdk.entity.BankCard;
import com.selratro.qw.greencitysdk.utils.CommonUtils;

import java.util.List;

public class BankCardAdapter extends AbsRecyclerViewAdapter {

    private List<BankCard> cards;

    /**
     * Receives taps on the set-default text; it may stay null, in which case taps are ignored.
     */
    OnBankCardClickListener clickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemListeners((ClickableViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createClickableViewHolder(parent, viewType);
    }

    public BankCardAdapter(RecyclerView container, List<BankCard> cards) {
        super(container);
        this.cards = cards;
    }

    public void setOnBankCardClickListener(OnBankCardClickListener listener){
        this.clickListener = listener;
    }
    private class BankCardViewHolder extends AbsRecyclerViewAdapter.ClickableViewHolder {

        ImageView bankIcon;

        TextView bankName;

        TextView cardNumber;

        TextView bankSetText;

        LinearLayout cardContainer;

        public BankCardViewHolder(View itemView) {
            super(itemView);
            bankIcon = (ImageView) findChildView(R.id.iv_bank_icon);
            bankName = (TextView) findChildView(R.id.tv_bank_name);
            bankSetText = (TextView) findChildView(R.id.tv_bank_set);
            cardNumber = (TextView) findChildView(R.id.tv_bank_num);
            cardContainer = (LinearLayout) findChildView(R.id.ll_bank_card);
        }
    }

    public ClickableViewHolder createClickableViewHolder(ViewGroup parent, int viewType) {
        // The parent's context is stored before inflating, since bindItemListeners later uses
        // getContext for Glide and for resources.
        setContext(parent.getContext());
        return new BankCardViewHolder(LayoutInflater.from(getContext())
                .inflate(R.layout.item_bank_card,parent,false));
    }

    @Override
    public void bindItemListeners(ClickableViewHolder holder, int position) {
        if(holder instanceof BankCardViewHolder){
            BankCardViewHolder bankCardViewHolder = (BankCardViewHolder)holder;
            BankCard card = cards.get(position);
            // The logo URL joins the server base URL, the fixed path appmanage/upload/ and the
            // card's image name with no separators; all disk caching is enabled and the default
            // animation is turned off.
            Glide.with(getContext())
                    .load(com.selratro.qw.greencitysdk.utils.LauchActivityUtils.serverUrl + "appmanage/upload/" + card.getBankImg())
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .into(bankCardViewHolder.bankIcon);
            bankCardViewHolder.bankName.setText(card.getBankName());
            String cardNum = card.getCardNum();
            bankCardViewHolder.cardNumber.setText(CommonUtils.hideCardNo(cardNum));
            //判断是否是默认的银行卡
            if (position == 0) {
                bankCardViewHolder.bankSetText.setText("默认卡");
                // Clearing the listener matters because rows are recycled: a holder last bound to
                // a non-default card would otherwise keep that listener on the default card's row.
                bankCardViewHolder.bankSetText.setOnClickListener(null);
                bankCardViewHolder.cardContainer.setBackgroundResource(R.drawable.round_bank_red_bg);
            } else {
                // Non-default rows get a fresh listener on each bind, and it reports the position
                // captured at bind time.
                bankCardViewHolder.bankSetText.setText("设置为默认卡");
                bankCardViewHolder.cardContainer.setBackgroundResource(R.drawable.round_bank_blue_bg);
                bankCardViewHolder.bankSetText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(clickListener != null)
                            clickListener.onItemClick(position);
                    }
                });
            }

        }
        super.bindItemListeners(holder, position);
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }


    /**
     * Notified with the adapter position when a non-default row's set-default text is tapped.
     */
    public interface OnBankCardClickListener{
        void onItemClick(int position);
    }
}
