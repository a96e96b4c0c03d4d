/*
 * Wraps one RecyclerView row and offers chained setters that find a child by id and change its
 * text, image, background, visibility or listener. getView is the only lookup path: it checks the
 * SparseArray first and calls findViewById only on a miss, so a found id is searched once per
 * holder. The click and long-click setters act on the row's root view. The item-click listener is
 * also stored so it can be read back.
 */
package com.belvabex.common.commonAdapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belvabex.common.view.UamaImageView;

/**
 * Row holder of {@link RecycleCommonAdapter}: caches the row's child views by id and offers
 * chained setters, like {@link ListCommonViewHolder} does for list views.
 */
public class RecycleCommonViewHolder extends RecyclerView.ViewHolder {
    /**
     * A lookup that finds nothing stores null, and get treats null as absent, so that id is
     * searched again on the next call.
     */
    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;
    private OnRecycleItemClickListener onItemClickListener;

    public RecycleCommonViewHolder(View itemView) {
        super(itemView);
        mConvertView = itemView;
    }

    /** A row of a multi-type adapter; the adapter reads the type from its data, not from the holder. */
    public RecycleCommonViewHolder(View itemView, int viewType) {
        // viewType is dropped, so this holder is the same as one built with the single-argument
        // constructor.
        this(itemView);
    }

    public static RecycleCommonViewHolder get(Context context, ViewGroup parent, int layoutId) {
        // attachToRoot is false, so the parent only supplies layout params and the RecyclerView
        // attaches the view itself.
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new RecycleCommonViewHolder(view);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked, so asking for the wrong view type for an id fails with
        // ClassCastException at the caller's assignment.
        return (T) view;
    }

    public RecycleCommonViewHolder getConvertView() {
        // This returns the holder itself, not the row view, so it can start a chain of setters.
        return this;
    }

    public RecycleCommonViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public RecycleCommonViewHolder setText(int viewId, int stringRes) {
        TextView view = getView(viewId);
        view.setText(stringRes);
        return this;
    }

    public RecycleCommonViewHolder setTextColor(Context context, int viewId, @ColorRes int color) {
        TextView view = getView(viewId);
        view.setTextColor(ContextCompat.getColor(context, color));
        return this;
    }

    public RecycleCommonViewHolder setImageResource(int viewId, @DrawableRes int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public RecycleCommonViewHolder setBackground(int viewId, @DrawableRes int backgroundId) {
        getView(viewId).setBackgroundResource(backgroundId);
        return this;
    }

    public RecycleCommonViewHolder setSimpleDraweeView(int viewId, String uri) {
        SimpleDraweeView view = getView(viewId);
        // A null uri is turned into an empty string first, because Uri.parse does not accept null.
        view.setImageURI(Uri.parse(uri == null ? "" : uri));
        return this;
    }

    public RecycleCommonViewHolder setUamaImage(int viewId, String url) {
        UamaImageView view = getView(viewId);
        view.setImage(url);
        return this;
    }

    /** visible: VISIBLE, else GONE. */
    public RecycleCommonViewHolder setViewVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public RecycleCommonViewHolder setTextOrGone(int viewId, String text) {
        // Visibility is set before the text. Null or empty text hides the view with GONE, and the
        // text is still written so no old value stays in a reused row.
        setViewVisible(viewId, !TextUtils.isEmpty(text));
        return setText(viewId, text);
    }

    public OnRecycleItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    /** Click on the whole row. */
    public RecycleCommonViewHolder setOnItemClickListener(final OnRecycleItemClickListener listener) {
        onItemClickListener = listener;
        // Passing null removes the click handler. Otherwise the wrapper calls itemClick with no
        // arguments, so the caller's listener must hold its own reference to the item.
        mConvertView.setOnClickListener(listener == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.itemClick();
            }
        });
        return this;
    }

    /** Long click on the whole row; it is consumed. */
    public RecycleCommonViewHolder setOnLongItemClickListener(final OnRecycleItemClickListener listener) {
        mConvertView.setOnLongClickListener(listener == null ? null : new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.itemClick();
                // Returning true consumes the long press, so no ordinary click fires after it.
                return true;
            }
        });
        return this;
    }

    /** Click on one view of the row. */
    public RecycleCommonViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        // This sets the listener straight on the child view and does not touch the stored
        // item-click listener.
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
