/*
 * Shows a row of star images in a horizontal RecyclerView; the lit count can be set in code or, in
 * EDIT mode, by tapping. The mode read from XML sets the list shape: NORMAL lists only lit stars,
 * while SCORE and EDIT list maxStar stars with the first blingNum lit. setBlingStar clamps the
 * count, rebuilds the Boolean list through buildList, passes it to the adapter and notifies the
 * listener. The adapter turns each Boolean into a yellow or grey star.
 */
package com.braberel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 可以点亮的星星群控件
 */
public class StarsLayout extends RelativeLayout {

    private final int NORMAL = 0;//只显示点亮的星星
    private final int SCORE = 1;//可以显示多少星但是点亮是确定条件
    private final int EDIT = 2;  //点亮多少颗星的功能
    private int blingType = NORMAL; //当前星星的显示模式
    private int maxStar = 5;
    private int blingNum = 0;  //当前点亮的星星数，也支持代码设置

    /**
     * 0 keeps the size the star image has in the item layout.
     */
    private int starSize;

    private RecyclerView recyclerView;
    private StarsLayoutAdapter mAdapter;
    private OnStarsLayoutChangeListener listener;

    /**
     * 获取xml的属性
     */
    public StarsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = View.inflate(context, R.layout.stars_layout, null);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StarsLayout);

        try {
            // Attributes are read by styleable index; spacing falls back to R.dimen.star_space and
            // the mode to NORMAL.
            float space = a.getDimension(3, getResources().getDimensionPixelSize(R.dimen.star_space));
            starSize = a.getDimensionPixelSize(2, 0);  //默认用星星背景图片的大小
            blingType = a.getInteger(1, 0);
            recyclerView = view.findViewById(R.id.layout);
            list = new ArrayList<>();
            // Runs before the adapter exists so that list and blingNum start initialised; the
            // returned list is not used here.
            buildList(0);
            recyclerView.addItemDecoration(new SpaceItemDecoration((int) space));
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            mAdapter = new StarsLayoutAdapter(null);
            recyclerView.setAdapter(mAdapter);

            setBlingStar(0);  //默认0
            // blingType is read only in this constructor, so the click listener is either present
            // or absent for the view's whole life.
            if (blingType == EDIT) {  //只有在编辑模式下才有点击条目事件
                mAdapter.setOnRecyclerViewItemClickListener(new CustomRecyclerViewItemClickListener());
            }
        } finally {
            a.recycle();
        }
        addView(view);

    }

    /**
     * 最多可以显示几颗星
     */
    public void setMaxStarNumber(int maxStar) {
        this.maxStar = maxStar;
        // Re-applies the current count so it is clamped to the new maximum: with 4 lit and maxStar
        // set to 3, 3 stay lit and the listener hears 3.
        setBlingStar(blingNum);
    }

    /**
     * 设置点亮的星星数，超过最大星数时取最大星数
     */
    public void setBlingStar(int num) {
        // Only the upper bound is clamped; the listener fires on every call with the clamped
        // value, even when it has not changed.
        if (num > maxStar) {
            num = maxStar;
        }
        mAdapter.setNewData(buildList(num));
        if (listener != null) {
            listener.onStarsChanged(this, num);
        }
    }

    /**
     * 获取点亮的星星数
     */
    public int getBlingStar() {
        return blingNum;
    }

    /**
     * Buffer reused for SCORE and EDIT: buildList clears and refills it, and the adapter gets this
     * same instance each time.
     */
    List<Boolean> list;

    /**
     * 生成list集合
     */
    private List<Boolean> buildList(int num) {
        blingNum = num;
        list.clear();
        // With maxStar 5 and num 3, SCORE and EDIT give [true, true, true, false, false], while
        // NORMAL gives [true, true, true].
        if (blingType == SCORE || blingType == EDIT) {
            for (int i = 0; i < maxStar; i++) {
                if (i < num) {
                    list.add(true);
                } else {
                    list.add(false);
                }
            }
            return list;
        } else if (blingType == NORMAL) {
            // NORMAL builds a new list in a local that shadows the field, so the field is left as
            // it was.
            List<Boolean> list = new ArrayList<>(num);
            for (int i = 0; i < num; i++) {
                list.add(true);
            }
            return list;
        } else {
            // Any other mode value gives the adapter null data.
            return null;
        }
    }

    public void setOnStarsLayoutChangeListener(OnStarsLayoutChangeListener listener) {
        this.listener = listener;
    }

    public interface OnStarsLayoutChangeListener {
        void onStarsChanged(StarsLayout starsLayout, int blingStar);
    }

    class StarsLayoutAdapter extends BaseQuickAdapter<Boolean> {

        public StarsLayoutAdapter(List<Boolean> data) {
            super(R.layout.stars_layout_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Boolean item) {
            ImageView starImg = helper.getView(R.id.star_img);
            if (starSize != 0) {
                ViewGroup.LayoutParams starImgLP = starImg.getLayoutParams();
                starImgLP.width = starSize;
                starImgLP.height = starSize;
                starImg.setLayoutParams(starImgLP);

            }
            if (blingType == SCORE || blingType == EDIT) {
                // false draws a grey star and true a yellow one; NORMAL draws yellow for every
                // entry since its list holds only lit stars.
                starImg.setBackgroundResource(!item ? R.drawable.grey_star : R.drawable.yellow_star);
            } else {
                starImg.setBackgroundResource(R.drawable.yellow_star);
            }
        }
    }

    /**
     * 继承ItemDecoration类，以实现条目间隔的设置
     */
    class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Every item except the first gets a left gap, so n stars have n-1 gaps and no leading
            // space.
            if (parent.getChildAdapterPosition(view) != 0)
                outRect.left = space;
        }
    }

    /**
     * 自定义item点击事件，点击第position个星星时点亮position+1颗
     */
    class CustomRecyclerViewItemClickListener implements BaseQuickAdapter.OnRecyclerViewItemClickListener {
        @Override
        public void onItemClick(View view, int position) {
            // position is 0-based, so tapping the third star lights 3.
            setBlingStar(position + 1);
        }
    }
}
