/*
 * Binds four views of CategoryProductListActivity to its fields and clears them again on unbind.
 * The one-argument constructor uses the activity window's decor view as the root to search from.
 */
package com.braberel.activity.business;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.base.R;
import com.belvabex.common.view.TypeSortView;

public class CategoryProductListActivity_ViewBinding implements Unbinder {
	private CategoryProductListActivity target;

	public CategoryProductListActivity_ViewBinding(CategoryProductListActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public CategoryProductListActivity_ViewBinding(CategoryProductListActivity target, View source) {
		this.target = target;

		// Each lookup throws if the id is missing from the layout or the view has a different
		// type; the quoted text names the field in that message.
		target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class );
		target.headLeftTv = Utils.findRequiredViewAsType(source, R.id.head_left_tv, "field 'headLeftTv'", TextView.class );
		target.lerBack = Utils.findRequiredViewAsType(source, R.id.ler_back, "field 'lerBack'", LinearLayout.class );
		// Uses the com.braberel R class, unlike the three views above, which use com.belvabex.base R.
		target.tsvSortTab = Utils.findRequiredViewAsType(source, com.braberel.R.id.tsv_sort_tab, "field 'tsvSortTab'", TypeSortView.class );
	}

	@Override
	public void unbind() {
		CategoryProductListActivity target = this.target;
		// A second unbind throws, since target was cleared the first time.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ivBack = null;
		target.headLeftTv = null;
		target.lerBack = null;
		target.tsvSortTab = null;
	}
}
