/*
 * Shows a list of strings as one RadioButton per row and keeps a single selected index for the
 * whole adapter rather than per view. Each bind checks only the row whose position equals
 * selectedPosition. A tap moves that index, redraws every row so the old choice unchecks, then
 * reports the new position. The owner reads the choice with getSelectedPosition and resets it with
 * the no-argument notifyItemChanged.
 */
package com.braberel.activity.application.sharecar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.belvabex.common.utils.ScreenUtils;

import java.util.List;

/**
 * Single-choice list of texts drawn as radio buttons (the work-order types of the share-car
 * form). The first item starts selected; a tap selects its row and reports the position.
 */
public class RadioRecycleAdapter extends RecyclerView.Adapter<RadioRecycleAdapter.ViewHolder> {

    private Context context;
    private List<String> items;
    /**
     * Starts at 0, so the first item is checked before any tap. With an empty list no row matches
     * it, yet getSelectedPosition still returns 0.
     */
    private int selectedPosition = 0;
    private OnItemClickListener onItemClickListener;

    public RadioRecycleAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Puts the selection back on the first item (the form's default type) and redraws the rows.
     */
    public void notifyItemChanged() {
        selectedPosition = 0;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RadioButton radioButton = new RadioButton(context);
        radioButton.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        radioButton.setGravity(Gravity.CENTER_VERTICAL);
        radioButton.setTextSize(14);
        radioButton.setTextColor(Color.parseColor("#1B1C33"));
        int padding = ScreenUtils.dp2px(context, 8);
        radioButton.setPadding(padding, padding, padding, padding);
        return new ViewHolder(radioButton);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.radioButton.setText(items.get(position));
        holder.radioButton.setChecked(position == selectedPosition);
        holder.radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time instead of using the bound position, because
                // the row may have moved since binding. NO_POSITION means the row is not currently
                // laid out, so the tap is ignored.
                int clicked = holder.getAdapterPosition();
                if (clicked == RecyclerView.NO_POSITION) {
                    return;
                }
                selectedPosition = clicked;
                // A full redraw is needed because a RadioButton outside a RadioGroup does not
                // uncheck its siblings; the previous row only clears when it is rebound.
                notifyDataSetChanged();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder, clicked);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        RadioButton radioButton;

        ViewHolder(RadioButton itemView) {
            super(itemView);
            radioButton = itemView;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ViewHolder holder, int position);
    }
}
