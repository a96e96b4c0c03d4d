/*
 * A two-pane picker: the left RecyclerView lists categories through TypeAdapter, and the right one
 * lists every good, flattened in category order, through GoodsAdapter. Tapping a category scrolls
 * the goods list to that category's first good, and scrolling the goods list moves the category
 * highlight. Selected goods live in selectedGoodsBeanList, and per-category totals in typeSelect
 * are pushed to typeAdapter as badges. setTypeBeanList fills the goods, and setAddClick must run
 * before dealCar because it creates goodsAdapter and the scroll listeners.
 */
package com.belvabex.applet.borrow.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvabex.applet.R;
import com.belvabex.applet.borrow.adapter.GoodsAdapter;
import com.belvabex.applet.borrow.adapter.TypeAdapter;
import com.belvabex.applet.borrow.bean.ToolsBean;
import com.belvabex.applet.borrow.bean.TypeBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ListContainer extends LinearLayout {
    private RecyclerView recyclerView2;
    public TypeAdapter typeAdapter;
    public GoodsAdapter goodsAdapter;
    private Context mContext;
    private LinearLayoutManager linearLayoutManager;

    /**
     * Set when the scroll target lies below the visible range; the next onScrolled then finishes
     * aligning that target to the top.
     */
    private boolean move;
    /**
     * Position in goodsBeanList of the good the last category tap scrolls to.
     */
    private int index;
    /**
     * This same list object is handed to GoodsAdapter in setAddClick and is only cleared and
     * refilled, never replaced.
     */
    private List<ToolsBean> goodsBeanList = new ArrayList<>();
    private List<ToolsBean> selectedGoodsBeanList = new ArrayList<>();
    List<TypeBean> typeBeanList = new ArrayList<>();
    /**
     * Category name mapped to the summed lend numbers of its selected goods; passed to
     * typeAdapter.updateBadge.
     */
    HashMap<String, Integer> typeSelect = new HashMap<>();

    public ListContainer(Context context) {
        super(context);
    }

    public ListContainer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        inflate(mContext, R.layout.butler_borrow_view_listcontainer, this);
        RecyclerView recyclerView1 = (RecyclerView) findViewById(R.id.recycler1);
        recyclerView1.setLayoutManager(new LinearLayoutManager(mContext));
        typeAdapter = new TypeAdapter(typeBeanList, recyclerView1);
        View view2 = new View(mContext);
        typeAdapter.addFooterView(view2);
        ((DefaultItemAnimator) recyclerView1.getItemAnimator()).setSupportsChangeAnimations(false);
        typeAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Taps are ignored while the goods list is still scrolling.
                if (recyclerView2.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    // fromClick marks the highlight as coming from a tap; any touch on the goods
                    // list resets it to false.
                    typeAdapter.fromClick = true;
                    typeAdapter.setChecked(position);
                    // The category name comes from the clicked view's tag. Because goods are
                    // appended category by category, the first good with that name is the
                    // category's first row. If no good matches, nothing scrolls.
                    String type = view.getTag().toString();
                    for (int ii = 0; ii < goodsBeanList.size(); ii++) {
                        ToolsBean goodsbean = goodsBeanList.get(ii);
                        if (goodsbean.getCategoryName().equals(type)) {
                            index = ii;
                            moveToPosition(index);
                            return;
                        }
                    }
                }
            }
        });
        recyclerView1.setAdapter(typeAdapter);
        recyclerView2 = (RecyclerView) findViewById(R.id.recycler2);
        linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView2.setLayoutManager(linearLayoutManager);
        recyclerView2.addItemDecoration(new StickyItemDecoration());
    }

    /**
     * 滑动到指定位置
     */
    private void moveToPosition(int n) {
        // The path depends on where n lies. With items 5 to 12 visible: n = 3 uses
        // scrollToPosition, which brings it to the top. n = 8 is child 3, so scrollBy its top
        // offset moves it to the top. n = 20 only gets scrollToPosition, which leaves it at the
        // bottom edge, so move is set for onScrolled to finish the job.
        int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = linearLayoutManager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            recyclerView2.scrollToPosition(n);
        } else if (n <= lastItem) {
            int top = recyclerView2.getChildAt(n - firstItem).getTop();
            recyclerView2.scrollBy(0, top);
        } else {
            recyclerView2.scrollToPosition(n);
            move = true;
        }
    }

    public void setAddClick(AddWidget.OnAddClick onAddClick) {
        // Until this runs, the goods list has no adapter, and dealCar would fail on goodsAdapter.
        goodsAdapter = new GoodsAdapter(mContext, goodsBeanList, onAddClick);
        recyclerView2.setAdapter(goodsAdapter);
        recyclerView2.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the goods list hands the highlight back to scroll-driven updates;
                // returning false leaves the event to the RecyclerView.
                typeAdapter.fromClick = false;
                return false;
            }
        });
        recyclerView2.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // This is the second step of a jump below the view: once the target is on screen,
                // its child's top offset is smooth-scrolled away. The range check skips the
                // adjustment if the target is not among the laid-out children.
                if (move) {
                    move = false;
                    int n = index - linearLayoutManager.findFirstVisibleItemPosition();
                    if (0 <= n && n < recyclerView.getChildCount()) {
                        int top = recyclerView.getChildAt(n).getTop();
                        recyclerView.smoothScrollBy(0, top);
                    }
                } else {
                    // When no jump is pending, the category of the first visible good becomes the
                    // highlighted type.
                    int n = linearLayoutManager.findFirstVisibleItemPosition();
                    // 滑动时，监听右侧rv返回的item，更新左侧rv对应位置的位置
                    typeAdapter.setType(goodsBeanList.get(n).getCategoryName());
                }
            }
        });
    }

    public List<TypeBean> getTypeBeanList() {
        return this.typeBeanList;
    }

    /**
     * The new categories are copied into the existing list because typeAdapter was built around
     * that same list object.
     */
    public void setTypeBeanList(List<TypeBean> list) {
        typeBeanList.clear();
        this.typeBeanList.addAll(list);
        // Rebuilds the goods list from the categories, replacing any earlier entries.
        setGoodsBeanList();
    }

    public List<ToolsBean> getGoodsBeanList() {
        return this.goodsBeanList;
    }

    /**
     * Goods are flattened in category order, and the category-tap search depends on that order.
     */
    public void setGoodsBeanList() {
        goodsBeanList.clear();
        for (TypeBean type : typeBeanList) {
            goodsBeanList.addAll(type.getTypeGoodList());
        }
    }

    public List<ToolsBean> getSelectedGoodsBeanList() {
        return this.selectedGoodsBeanList;
    }

    /**
     * 设置已经选择的商品
     */
    public List<ToolsBean> setSelectedGoodsBeanList(List<ToolsBean> infos) {
        // Each incoming item is matched to a good by id and takes that good's category, and its
        // lend number is clamped to stock. With a surplus of 5, a request for 3 stays at 3, and
        // requests for 5 or 7 become 5. With a surplus of 0, both items are set to 0 and the item
        // is left out of the result. Totals are added onto whatever typeSelect already holds.
        List<ToolsBean> result = new ArrayList<>();
        for (ToolsBean fb : infos) {
            for (ToolsBean db : goodsBeanList) {
                if (fb.getGoodsId().equals(db.getGoodsId())) {
                    fb.setCategoryName(db.getCategoryName());
                    if (db.getSurplusNum() > 0 && db.getSurplusNum() > fb.getLendNum()) {
                        db.setLendNum(fb.getLendNum());
                        if (typeSelect.containsKey(fb.getCategoryName())) {
                            typeSelect.put(db.getCategoryName(), typeSelect.get(db.getCategoryName()) + fb.getLendNum());
                        } else {
                            typeSelect.put(db.getCategoryName(), fb.getLendNum());
                        }
                        result.add(fb);
                    } else if (db.getSurplusNum() > 0) {
                        db.setLendNum(db.getSurplusNum());
                        if (typeSelect.containsKey(fb.getCategoryName())) {
                            typeSelect.put(db.getCategoryName(), typeSelect.get(db.getCategoryName()) + db.getSurplusNum());
                        } else {
                            typeSelect.put(db.getCategoryName(), db.getSurplusNum());
                        }
                        fb.setLendNum(db.getSurplusNum());
                        result.add(fb);
                    } else {
                        //商品没有库存了
                        fb.setLendNum(0);
                        db.setLendNum(0);
                    }
                }
            }
        }
        typeAdapter.updateBadge(typeSelect);
        this.selectedGoodsBeanList = result;
        return selectedGoodsBeanList;
    }

    /**
     * 购物车处理，"+""-"图标增加商品的时候，购物车做响应处理
     */
    public void dealCar(ToolsBean toolsBean) {
        // typeSelect is rebuilt from the selection with the changed bean swapped in for its
        // matching entry; then the entry is removed at zero or appended if it is new. With A(cat
        // X, 2) and B(cat Y, 1) selected, B arriving at 3 gives {X:2, Y:3}. B arriving at 0 leaves
        // Y:0 and removes B. A new C(cat X, 1) is appended, giving X:3.
        int removePosition = -1;
        boolean hasGoods = false;
        typeSelect.clear();
        goodsAdapter.notifyDataSetChanged();
        List<ToolsBean> flist = selectedGoodsBeanList;
        for (int i = 0; i < flist.size(); i++) {
            ToolsBean fb = flist.get(i);
            if (fb.getGoodsId().equals(toolsBean.getGoodsId())) {
                hasGoods = true;
                // fb is reassigned so the tally below counts the new lend number instead of the
                // stale one.
                fb = toolsBean;
                if (toolsBean.getLendNum() == 0) {
                    removePosition = i;
                } else {
                    selectedGoodsBeanList.set(i, toolsBean);
                }
            }
            if (typeSelect.containsKey(fb.getCategoryName())) {
                typeSelect.put(fb.getCategoryName(), typeSelect.get(fb.getCategoryName()) + fb.getLendNum());
            } else {
                typeSelect.put(fb.getCategoryName(), fb.getLendNum());
            }
        }
        // Removal waits until after the loop so indices stay valid during the iteration.
        if (removePosition >= 0) {
            selectedGoodsBeanList.remove(removePosition);
        } else if (!hasGoods && toolsBean.getLendNum() > 0) {
            selectedGoodsBeanList.add(toolsBean);
            if (typeSelect.containsKey(toolsBean.getCategoryName())) {
                typeSelect.put(toolsBean.getCategoryName(), typeSelect.get(toolsBean.getCategoryName()) + toolsBean.getLendNum());
            } else {
                typeSelect.put(toolsBean.getCategoryName(), toolsBean.getLendNum());
            }
        }
        typeAdapter.updateBadge(typeSelect);
    }
}
