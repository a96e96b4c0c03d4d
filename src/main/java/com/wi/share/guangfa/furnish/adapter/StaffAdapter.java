/*
 * Binds worker records into list rows that each show a name, a role label and a round avatar.
 * onCreateViewHolder inflates the row layout, and StaffHolder looks up its views once, so
 * onBindViewHolder only has to fill them for the item at the given position. Glide fetches the
 * avatar asynchronously as a bitmap and turns it into a circular drawable before showing it.
 */
package com.wi.share.guangfa.furnish.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.hx.communityforhkyn.model.domain.AppDecorationDetailDto;
import com.ray.common.ui.adapter.BaseRecyclerAdapter;
import com.wi.share.guangfa.furnish.R;

import org.jetbrains.annotations.NotNull;

public class StaffAdapter extends BaseRecyclerAdapter<AppDecorationDetailDto.WorkerListDTO, StaffAdapter.StaffHolder> {

    public StaffAdapter(Context context) {
        super(context);
    }

    @NonNull
    @NotNull
    @Override
    public StaffHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Passing false keeps the inflated row detached, because RecyclerView attaches it itself;
        // the parent is still used to resolve the layout parameters.
        View view = inflater.inflate(R.layout.layout_staff, parent, false);
        return new StaffHolder(view);
    }

    @Override
    public void onBindViewHolder(StaffHolder holder, int position) {
        super.onBindViewHolder(holder,position);
        AppDecorationDetailDto.WorkerListDTO item = getItem(position);
        holder.tvName.setText(context.getString(R.string.formart_string, item.getName()));
        // Type 3 selects the first label, and every other type, including unknown ones, falls back
        // to the second; both labels go through the same format string as the name.
        holder.tvPrincipal.setText(context.getString(R.string.formart_string, (item.getType() == 3 ? "施工人员" : "负责人")));

        // centerCrop fills the view, and RESOURCE caches the decoded, transformed bitmap on disk
        // rather than the original download.
        RequestOptions options = new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context).asBitmap().load(item.getHeaderImg()).apply(options).into(new BitmapImageViewTarget(holder.ivAvatar) {
            @Override
            protected void setResource(Bitmap resource) {
                // Overriding setResource replaces the target's default of setting the bitmap
                // directly, so the view receives the circular drawable instead.
                RoundedBitmapDrawable circularBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                circularBitmapDrawable.setCircular(true);
                holder.ivAvatar.setImageDrawable(circularBitmapDrawable);
            }
        });
    }

    /**
     * Holds the row's views so that binding does not repeat findViewById for each item.
     */
    public class StaffHolder extends RecyclerView.ViewHolder {
        private LinearLayout llAddPersonInCharge;
        private android.widget.ImageView ivAvatar;
        private android.widget.TextView tvPrincipal;
        private android.widget.TextView tvName;

        public StaffHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            llAddPersonInCharge = itemView.findViewById(R.id.llAddPersonInCharge);
            ivAvatar = itemView.findViewById(R.id.ivAvatar);
            tvPrincipal = itemView.findViewById(R.id.tvPrincipal);
            tvName = itemView.findViewById(R.id.tvName);
        }
    }
}
