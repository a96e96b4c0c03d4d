/*
 * Binds claimable card types into a RecyclerView, using the same item_cardpackage layout that
 * UserCardsAdapter uses. Each row shows the brand name, subtitle, a logo and a background image
 * loaded by Glide, and a claim button that reports its position to the registered
 * OnClaimCardClickListener. onCreateViewHolder and onBindViewHolder only delegate to
 * createCardHolder and bindCard.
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
import com.selratro.qw.greencitysdk.entity.CardType;
import com.selratro.greencitysdk.view.LogoTransformation;
import com.selratro.greencitysdk.view.RoundedCornersTransformation;

import java.util.List;

public class ClaimCardsAdapter extends RecyclerView.Adapter {

    private List<CardType> cards;
    private Context context;
    private OnClaimCardClickListener clickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCard((UserCardsHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCardHolder(parent, viewType);
    }

    public void setOnCardClickListener(OnClaimCardClickListener listener) {
        this.clickListener = listener;
    }

    public ClaimCardsAdapter(List<CardType> cards, Context context) {
        this.cards = cards;
        this.context = context;
    }

    public UserCardsHolder createCardHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent but with attachToRoot false, so the row gets the parent's
        // layout params while RecyclerView does the attaching.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_cardpackage, parent, false);
        return new UserCardsHolder(itemView);
    }

    public void bindCard(final UserCardsHolder holder, final int position) {
        CardType cardList = cards.get(position);
        holder.cardName.setText(cardList.getBrandName());
        holder.cardInfo.setText(cardList.getSubTitle());

        // Both visibilities are set on every bind, so a row always shows the claim button and
        // hides the error area, whatever the layout's defaults are.
        holder.claimButton.setVisibility(View.VISIBLE);
        holder.errorLayout.setVisibility(View.GONE);

        // A new listener is set on each bind and captures this bind's position;
        // setOnCardClickListener must have been called first, since onClick calls the listener
        // directly.
        holder.claimButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                clickListener.onCardClick(position);
            }
        });

        // The logo is center-cropped and then passed through LogoTransformation, in that order;
        // the placeholder shows until the load finishes, then the image cross-fades in.
        Glide.with(context)
                .load(cardList.getLogoImg())
                .transform(new MultiTransformation<Bitmap>(new CenterCrop(),
                        new LogoTransformation(holder.cardInfo.getContext())))
                .placeholder(R.drawable.ic_ycardlogo)
                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                .into(holder.cardImage);
        // The background is loaded with RoundedCornersTransformation given 12, with its own
        // placeholder and no cross-fade.
        Glide.with(context)
                .load(cardList.getCardImg())
                .transform(new RoundedCornersTransformation(holder.cardInfo.getContext(), 12))
                .placeholder(R.drawable.ic_ycardbg)
                .into(holder.bgImage);
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    public class UserCardsHolder extends RecyclerView.ViewHolder {

        ImageView bgImage;
        ImageView cardImage;
        TextView cardName;
        TextView cardInfo;
        TextView claimButton;
        LinearLayout errorLayout;

        public UserCardsHolder(View itemView) {
            super(itemView);
            bgImage = (ImageView) itemView.findViewById(R.id.iv_card_item_bg);
            cardImage = (ImageView) itemView.findViewById(R.id.iv_card);
            cardName = (TextView) itemView.findViewById(R.id.tv_card_name);
            cardInfo = (TextView) itemView.findViewById(R.id.tv_card_info);
            claimButton = (TextView) itemView.findViewById(R.id.tv_cliam);
            errorLayout = (LinearLayout) itemView.findViewById(R.id.ll_card_error);
        }
    }

    public interface OnClaimCardClickListener{
        void onCardClick(int position);
    }
}
