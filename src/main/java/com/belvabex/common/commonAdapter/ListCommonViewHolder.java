/*
 * Caches the child views of one inflated list row for adapters that pass a recycled convertView.
 * The holder stores itself as the row's tag, so a recycled row returns the same holder. get()
 * creates or reuses the holder and sets its current position, and getView() looks each child up by
 * id once and caches it. The setters bind data through getView() and return this for chaining. The
 * click listener reads the position field at click time, so it stays correct after reuse.
 */
package com.belvabex.common.commonAdapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belvabex.common.view.UamaImageView;

public class ListCommonViewHolder {
    /**
     * Child views keyed by view id, filled lazily by getView().
     */
    private final SparseArray<View> mViews;
    private View mConvertView;
    private int position;
    private OnItemClickListener itemClickListener;

    private ListCommonViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.mViews = new SparseArray<>();
        this.position = position;
        // Inflated with attachToRoot false, so the adapter's parent adds the row itself while
        // parent still supplies the layout params.
        this.mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        this.mConvertView.setTag(this);
    }

    /**
     * A recycled convertView returns its existing holder, updated to the given position.
     */
    public static ListCommonViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView != null) {
            // convertView must come from this class, because its tag is cast to the holder.
            // layoutId is ignored on reuse, so a recycled row keeps the layout it was inflated
            // with.
            ListCommonViewHolder holder = (ListCommonViewHolder) convertView.getTag();
            holder.position = position;
            return holder;
        } else {
            ListCommonViewHolder holder = new ListCommonViewHolder(context, parent, layoutId, position);
            return holder;
        }
    }

    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        // An id not in the layout caches null, so the lookup repeats each time and the setters
        // then throw NullPointerException.
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked cast: the caller's target type must match the real view, or a
        // ClassCastException occurs at the assignment.
        return (T) view;
    }

    public ListCommonViewHolder setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }
    public ListCommonViewHolder setText(int viewId, SpannableStringBuilder text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public ListCommonViewHolder setEditText(int viewId, String text) {
        EditText view = getView(viewId);
        view.setText(text);
        return this;
    }

    public ListCommonViewHolder setTextColor(Context context, int viewId, @ColorRes int color) {
        TextView view = getView(viewId);
        // color is a resource id that is resolved to a colour value here, not a colour value
        // itself.
        view.setTextColor(ContextCompat.getColor(context, color));
        return this;
    }

    public ListCommonViewHolder setBackground(int viewId, @DrawableRes int backgroundId) {
        View view = getView(viewId);
        view.setBackgroundResource(backgroundId);
        return this;
    }

    public ListCommonViewHolder setImageResource(int viewId, @DrawableRes int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public ListCommonViewHolder setImageBackground(int viewId, @DrawableRes int resId) {
        ImageView view = getView(viewId);
        // Sets the background, not the image source, unlike setImageResource.
        view.setBackgroundResource(resId);
        return this;
    }

    public ListCommonViewHolder setSimpleDraweeView(int viewId, String uri) {
        SimpleDraweeView simpleDraweeView = getView(viewId);
        // Uri.parse throws NullPointerException for a null uri.
        simpleDraweeView.setImageURI(Uri.parse(uri));
        return this;
    }

    public ListCommonViewHolder setUamaImage(int viewId, String url) {
        UamaImageView uamaImageView = getView(viewId);
        uamaImageView.setImage(url);
        return this;
    }

    public View getConvertView() {
        return this.mConvertView;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        itemClickListener = onItemClickListener;
        // Calling this again replaces the listener. A click reports the position current at the
        // moment of the tap.
        mConvertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(position);
            }
        });
    }
}
