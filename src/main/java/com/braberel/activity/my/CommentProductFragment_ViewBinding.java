/*
 * Binds the five @BindView fields of CommentProductFragment to views found by id in the inflated
 * layout, and clears them again on unbind. The constructor runs from ButterKnife.bind in
 * onCreateView and throws if a required view is missing or has the wrong type. unbind, called from
 * onDestroyView, nulls the fields and throws if it is called a second time.
 */
package com.braberel.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.UamaImageView;

import uama.hangzhou.image.widget.MyGridView;

public class CommentProductFragment_ViewBinding implements Unbinder {
  private CommentProductFragment target;

  public CommentProductFragment_ViewBinding(CommentProductFragment target, View source) {
    this.target = target;

    target.productImg = Utils.findRequiredViewAsType(source, R.id.product_img, "field 'productImg'", UamaImageView.class);
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
    target.commentFeelTv = Utils.findRequiredViewAsType(source, R.id.comment_feel_tv, "field 'commentFeelTv'", TextView.class);
    target.contentEdt = Utils.findRequiredViewAsType(source, R.id.content_edt, "field 'contentEdt'", EditText.class);
    target.myGridView = Utils.findRequiredViewAsType(source, R.id.my_grid_view, "field 'myGridView'", MyGridView.class);
  }

  @Override
  public void unbind() {
    CommentProductFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productImg = null;
    target.ratingbar = null;
    target.commentFeelTv = null;
    target.contentEdt = null;
    target.myGridView = null;
  }
}
