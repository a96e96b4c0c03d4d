/*
 * Binds the cards from a card-list response into a RecyclerView, using the same item_cardpackage
 * layout as ClaimCardsAdapter. Each row shows the brand name, subtitle, logo and background image,
 * hides the claim button, makes the whole row clickable, and shows an error area unless the card's
 * status is "0". onCreateViewHolder and onBindViewHolder delegate to createCardHolder and
 * bindCard.
 */
package com.selratro.qw.greencitysdk.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.selratro.qw.greencitysdk.R;
import com.selratro.qw.greencitysdk.http.response.card.CardListResponse;
import com.selratro.greencitysdk.view.LogoTransformation;
import com.selratro.greencitysdk.view.RoundedCornersTransformation;

import java.util.List;
import java.util.Objects;

public class UserCardsAdapter extends RecyclerView.Adapter {

    private List<CardListResponse.Card> cards;
    private Context context;
    private OnUserCardClickListener clickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCard((UserCardsHolder)holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCardHolder(parent,viewType);
    }


    public void setOnCardClickListener(OnUserCardClickListener listener){
        this.clickListener = listener;
    }

    /**
     * The list and context are kept as given; the context is used for inflating rows and for
     * Glide.
     */
    public UserCardsAdapter(List<CardListResponse.Card> cards, Context context){
        this.cards = cards;
        this.context = context;
    }

    public UserCardsHolder createCardHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_cardpackage,parent,false);
        return new UserCardsHolder(itemView);
    }

    /**
     * Sets every part of the row on each bind, so a recycled holder carries nothing over. The
     * closing status check uses Objects.equals, so a null status counts as not "0": a card with
     * status "0" hides the error area, while "1" or null shows it.
     */
    public void bindCard(UserCardsHolder holder, final int position) {
        CardListResponse.Card cardList = cards.get(position);
        holder.cardName.setText(cardList.getBrandName());
        holder.cardInfo.setText(cardList.getSubTitle());
        // The claim button comes with the shared layout and is hidden on every bind, since this
        // list offers no claiming.
        holder.claimButton.setVisibility(View.GONE);

        // Same Glide chain as the claim list: center-crop and then LogoTransformation on the logo,
        // a placeholder while loading, and a cross-fade when the image arrives.
        Glide.with(context)
                .load(cardList.getLogoImg())
                .placeholder(R.drawable.ic_ycardlogo)
                .transform(new MultiTransformation<Bitmap>(new CenterCrop(),
                        new LogoTransformation(holder.cardImage.getContext())))
                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                .into(holder.cardImage);
        // The background gets RoundedCornersTransformation with 12 and its own placeholder.
        Glide.with(context)
                .load(cardList.getCardImg())
                .placeholder(R.drawable.ic_ycardbg)
                .transform(new RoundedCornersTransformation(holder.cardImage.getContext(),12))
                .into(holder.bgImage);
        // The whole row is the click target; the listener captures this bind's position and is
        // called directly, so setOnCardClickListener must be called before any tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onCardClick(position);
            }
        });

        //判断卡片的状态
        if(Objects.equals(cardList.getCardSta(),"0"))
            holder.errorLayout.setVisibility(View.GONE);
        else
            holder.errorLayout.setVisibility(View.VISIBLE);
        
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    public class UserCardsHolder extends RecyclerView.ViewHolder {

        ImageView cardImage;
        ImageView bgImage;
        TextView cardName;
        TextView cardInfo;
        TextView claimButton;
        LinearLayout errorLayout;

        public UserCardsHolder(View itemView) {
            super(itemView);
            cardImage = (ImageView) itemView.findViewById(R.id.iv_card);
            cardName = (TextView) itemView.findViewById(R.id.tv_card_name);
            cardInfo = (TextView) itemView.findViewById(R.id.tv_card_info);
            claimButton = (TextView) itemView.findViewById(R.id.tv_cliam);
            bgImage = (ImageView) itemView.findViewById(R.id.iv_card_item_bg);
            errorLayout = (LinearLayout) itemView.findViewById(R.id.ll_card_error);
        }
    }

    public interface OnUserCardClickListener{
        void onCardClick(int position);
    }
}
