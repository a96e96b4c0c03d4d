// Stand-in for LRecyclerView (not served by any registry): wraps the app's adapter, adds the
// load-more footer row after its rows and raises row clicks.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.OnItemClickListener;

import java.util.List;

/**
 * Unlike the library's LuRecyclerViewAdapter, which also takes header views through addHeaderView,
 * this stub adds no rows in front of the inner adapter's rows; its only extra row is the load-more
 * footer after them.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class LuRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    static final int STATE_NORMAL = 0;
    static final int STATE_LOADING = 1;
    static final int STATE_NO_MORE = 2;
    static final int STATE_NET_ERROR = 3;

    private final RecyclerView.Adapter mInnerAdapter;
    private OnItemClickListener mOnItemClickListener;
    private boolean mFooterShown;
    private int mFooterState = STATE_NORMAL;
    private View.OnClickListener mFooterClickListener;
    private FooterView mFooterView;

    public LuRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        this.mInnerAdapter = innerAdapter;
        innerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    public RecyclerView.Adapter getInnerAdapter() {
        return mInnerAdapter;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mOnItemClickListener = itemClickListener;
    }

    void setFooterShown(boolean shown) {
        if (mFooterShown == shown) {
            return;
        }
        mFooterShown = shown;
        int position = mInnerAdapter.getItemCount();
        if (shown) {
            notifyItemInserted(position);
        } else {
            notifyItemRemoved(position);
        }
    }

    void setFooterState(int state, View.OnClickListener clickListener) {
        mFooterState = state;
        mFooterClickListener = clickListener;
        if (mFooterView != null) {
            mFooterView.show(state, clickListener);
        }
    }

    boolean isFooter(int position) {
        return mFooterShown && position == mInnerAdapter.getItemCount();
    }

    @Override
    public int getItemCount() {
        return mInnerAdapter.getItemCount() + (mFooterShown ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooter(position)) {
            return TYPE_FOOTER;
        }
        return mInnerAdapter.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        if (isFooter(position)) {
            return RecyclerView.NO_ID;
        }
        return mInnerAdapter.getItemId(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            if (mFooterView == null) {
                mFooterView = new FooterView(parent.getContext());
            }
            if (mFooterView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mFooterView.getParent()).removeView(mFooterView);
            }
            mFooterView.show(mFooterState, mFooterClickListener);
            if (mFooterView.getLayoutParams() == null) {
                mFooterView.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new RecyclerView.ViewHolder(mFooterView) {
            };
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, java.util.Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (isFooter(position)) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position, payloads);
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener gets the holder's adapter position unchanged. That equals the
                    // inner adapter's position only because this stub adds no header rows, whereas
                    // the library's adapter subtracts its header count before calling onItemClick.
                    int pos = holder.getAdapterPosition();
                    if (mOnItemClickListener != null && pos != RecyclerView.NO_POSITION
                            && pos < mInnerAdapter.getItemCount()) {
                        mOnItemClickListener.onItemClick(v, pos);
                    }
                }
            });
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mInnerAdapter.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            attachSpans((GridLayoutManager) manager);
        }
    }

    void attachSpans(final GridLayoutManager gridManager) {
        final GridLayoutManager.SpanSizeLookup inner = gridManager.getSpanSizeLookup();
        gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (isFooter(position)) {
                    return gridManager.getSpanCount();
                }
                return inner != null ? inner.getSpanSize(position) : 1;
            }
        });
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        mInnerAdapter.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder.getItemViewType() != TYPE_FOOTER) {
            mInnerAdapter.onViewRecycled(holder);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (holder.getItemViewType() != TYPE_FOOTER) {
            mInnerAdapter.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (holder.getItemViewType() != TYPE_FOOTER) {
            mInnerAdapter.onViewDetachedFromWindow(holder);
        }
    }

    /** The footer row: a spinner with "loading", "no more" or "network error, tap to retry". */
    static class FooterView extends LinearLayout {
        private final ProgressBar progressBar;
        private final TextView textView;

        FooterView(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setOrientation(HORIZONTAL);
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            setPadding(padding, padding, padding, padding);
            progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            textView = new TextView(context);
            textView.setPadding(padding / 2, 0, 0, 0);
            textView.setTextColor(0xFF999999);
            addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }

        void show(int state, View.OnClickListener clickListener) {
            progressBar.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
            switch (state) {
                case STATE_LOADING:
                    textView.setText("正在加载...");
                    break;
                case STATE_NO_MORE:
                    textView.setText("没有更多了");
                    break;
                case STATE_NET_ERROR:
                    textView.setText("网络不给力，点击重试");
                    break;
                default:
                    textView.setText("");
                    break;
            }
            setOnClickListener(state == STATE_NET_ERROR ? clickListener : null);
            setClickable(state == STATE_NET_ERROR);
        }
    }
}
