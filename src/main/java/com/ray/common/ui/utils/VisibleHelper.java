/*
 * Applies one visibility to a group of views, or gives one member a state and the rest of the
 * group the opposite. Groups come from three factories: views passed directly, or ids resolved
 * inside a root view or an activity. The ids are resolved on the first call that needs them, so
 * the helper can be created before the views exist as long as it is first used after they do.
 */
package com.ray.common.ui.utils;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 控制布局的显示隐藏
 */
public class VisibleHelper {
    private Activity activity;
    private View root;
    private List<View> views;
    private int[] ids;

    private VisibleHelper() {
    }

    /**
     * Ids are looked up in the activity on first use; a null id array gives an empty group.
     */
    public static VisibleHelper create(Activity activity, int... viewIds) {
        int size = 0;
        if (viewIds != null) {
            size = viewIds.length;
        }
        VisibleHelper helper = new VisibleHelper();
        helper.activity = activity;
        helper.views = new ArrayList<>(size);
        helper.ids = viewIds;
        return helper;
    }

    public static VisibleHelper create(View root, int... viewIds) {
        int size = 0;
        if (viewIds != null) {
            size = viewIds.length;
        }
        VisibleHelper helper = new VisibleHelper();
        helper.root = root;
        helper.views = new ArrayList<>(size);
        helper.ids = viewIds;
        return helper;
    }

    /**
     * 随便指定多少拉的View进行控制
     */
    public static VisibleHelper create(View... views) {
        int size = 0;
        if (views != null) {
            size = views.length;
        }
        VisibleHelper helper = new VisibleHelper();
        helper.views = new ArrayList<>(size);
        if (views != null) {
            Collections.addAll(helper.views, views);
        }
        return helper;
    }

    public void setVisibility(int visibility) {
        fillViews();
        for (View view : views) {
            // Ids that failed to resolve leave null entries, which are skipped here.
            if (view != null) {
                view.setVisibility(visibility);
            }
        }
    }

    private void fillViews() {
        // Refills only when the list size differs from the id count. Failed lookups are still
        // added as null, so after one pass the sizes match and the cached list, nulls included, is
        // reused.
        if (ids != null && ids.length != views.size()) {
            views.clear();
            for (int id : ids) {
                views.add(findViewById(id));
            }
        }
    }

    /**
     * A root view, when set, takes precedence over the activity; with neither, the lookup gives
     * null.
     */
    private View findViewById(int id) {
        if (root != null) {
            return root.findViewById(id);
        } else if (activity != null) {
            return activity.findViewById(id);
        }
        return null;
    }

    /**
     * Acts only when the view belongs to the group. The bulk call runs before the single view is
     * set, so it does not overwrite that view. Example: with group A, B, C, singleVisible(B)
     * leaves A and C GONE and B VISIBLE; singleInvisible(B) leaves A and C VISIBLE. Values other
     * than the three constants do nothing.
     */
    public void single(View view, int visibility) {
        fillViews();
        if (views != null && views.contains(view)) {
            // The given view gets the visibility, all others the opposite
            switch (visibility) {
                case View.GONE:
                    visible();
                    view.setVisibility(View.GONE);
                    break;
                case View.VISIBLE:
                    gone();
                    view.setVisibility(View.VISIBLE);
                    break;
                case View.INVISIBLE:
                    visible();
                    view.setVisibility(View.INVISIBLE);
                    break;
            }

        }
    }

    public void singleGone(View view) {
        single(view, View.GONE);
    }

    public void singleVisible(View view) {
        single(view, View.VISIBLE);
    }

    public void singleInvisible(View view) {
        single(view, View.INVISIBLE);
    }

    public void gone() {
        setVisibility(View.GONE);
    }

    public void visible() {
        setVisibility(View.VISIBLE);
    }

    public void invisible() {
        setVisibility(View.INVISIBLE);
    }
}
