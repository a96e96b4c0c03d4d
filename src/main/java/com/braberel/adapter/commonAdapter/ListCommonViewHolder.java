/*
 * Holds one inflated list row and caches its child views by id, so repeated binds skip
 * findViewById. The constructor stores the holder as the row's tag; get either inflates a new row
 * or pulls the holder back out of a recycled one and updates its position. Each setter looks up a
 * child, takes its type from the variable it is assigned to, applies a value and returns this for
 * chaining. The click listener reports the holder's position at click time, which get keeps
 * current as the row is reused.
 */
package com.braberel.adapter.commonAdapter;

import android.content.Context;
import android.net.Uri;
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
import com.braberel.utils.FrescoUtils;
import com.belvabex.common.view.UamaImageView;

public class ListCommonViewHolder
{

    /**
     * Filled lazily by getView; entries stay valid because a holder keeps the same inflated row
     * for its whole life.
     */
    private final SparseArray<View> mViews;

    private int position;
    private View mConvertView;

    private ListCommonViewHolder(Context context, ViewGroup parent, int layoutId,
                  int position)
    {
        this.mViews = new SparseArray<View>();
        this.position=position;
        // attachToRoot is false so the parent's layout params apply while the list widget itself
        // adds the row.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag is how get finds this holder again when the row comes back as convertView.
        mConvertView.setTag(this);
    }

    /**
     * 拿到一个ViewHolder对象
     */
    public static ListCommonViewHolder get(Context context, View convertView, ViewGroup parent,
                                         int layoutId, int position)
    {
        if (convertView == null)
        {
            return new ListCommonViewHolder(context, parent, layoutId, position);
        }
        // The cast expects every convertView passed in to carry the tag set by the constructor.
        ListCommonViewHolder holder = (ListCommonViewHolder) convertView.getTag();
        // 复用的holder需更新为当前位置
        holder.position = position;
        return holder;
    }
    /**
     * 通过viewId获取控件
     */
    public <T extends View> T getView(int viewId)
    {
        View view = mViews.get(viewId);
        if (view == null)
        {
            // An id missing from the row gives null, which is stored and handed back to the
            // caller.
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked cast: the type comes from the caller's variable, so pairing an id with the
        // wrong view type throws ClassCastException at the caller's assignment.
        return (T) view;
    }
    /**
     * 为textview设置字符串
     */
    public ListCommonViewHolder setText(int viewId, String text)
    {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public ListCommonViewHolder setText(int viewId, SpannableStringBuilder text)
    {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    /**
     *为edittext设置字符串
     */
    public ListCommonViewHolder setEditText(int viewId, String text)
    {
        EditText view = getView(viewId);
        view.setText(text);
        return this;
    }

    public ListCommonViewHolder setTextColor(Context context,int viewId,int res)
    {
        TextView view = getView(viewId);
        // res is a color resource id resolved through the given context, not a raw ARGB value.
        view.setTextColor(ContextCompat.getColor(context,res));
        return this;
    }


    public ListCommonViewHolder setBackground(int viewId, int res)
    {
        View view=getView(viewId);
        view.setBackgroundResource(res);
        return this;
    }
    /**
     * 设置imageview的资源
     */
    public ListCommonViewHolder setImageResource(int viewId, int res)
    {
        ImageView view = getView(viewId);
        view.setImageResource(res);
        return this;
    }
    public ListCommonViewHolder setImageBackground(int viewId, int res)
    {
        ImageView view = getView(viewId);
        view.setBackgroundResource(res);
        return this;
    }

    /**
     * 使用fresco开源库必须传入uama框架的网络图片控件
     */
    public ListCommonViewHolder setSimpleDraweeView(int viewId, String url)
    {
        UamaImageView simpleDraweeView = getView(viewId);
        // The string is parsed as is, with no format check, and the image view loads whatever URI
        // results.
        Uri uri=Uri.parse(url);
        simpleDraweeView.setImageURI(uri);
        return this;
    }


    /**
     * 设置view的显示隐藏
     */
    public ListCommonViewHolder setViewVisible(int viewId,boolean  isvisible)
    {
        if (isvisible) {
            getView(viewId).setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so a hidden view takes no space in the row.
            getView(viewId).setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * 使用fresco开源库必须传入uama框架的网络图片控件UamaImageView
     *
     * @param viewId uama框架的网络图片控件UamaImageView的id
     */
    public ListCommonViewHolder setInstrumentedDraweeView(int viewId, String url)
    {
        UamaImageView  draweeView = getView(viewId);
        // Loading goes through FrescoUtils with null as its first argument.
        FrescoUtils.loadUrl(null,draweeView,url);
        return this;
    }

    public View getConvertView()
    {
        return mConvertView;
    }

    private OnItemClickListener itemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener)
    {
        itemClickListener=onItemClickListener;
        // The handler reads position when clicked, so a recycled row reports the position get
        // assigned last, not the one it had when the listener was set.
        mConvertView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                itemClickListener.onItemClick(position);
            }
        });
    }

}
