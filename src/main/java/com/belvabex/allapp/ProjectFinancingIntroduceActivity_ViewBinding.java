/*
 * Binds the introduction screen's title bar, web view and confirm button to
 * ProjectFinancingIntroduceActivity's fields. unbind clears them and can run only once.
 */
package com.belvabex.allapp;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.base.R;
import com.belvabex.common.view.TitleBar;
import com.belvabex.weight.uama_webview.BridgeWebView;

/**
 * Binds the introduction screen's views; title_bar is resolved from the base module's R, the
 * others from com.braberel.R.
 */
public class ProjectFinancingIntroduceActivity_ViewBinding implements Unbinder {
  private ProjectFinancingIntroduceActivity target;

  public ProjectFinancingIntroduceActivity_ViewBinding(
      ProjectFinancingIntroduceActivity target) {
    // Uses the window's decor view as the root, so the layout must already be inflated into the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public ProjectFinancingIntroduceActivity_ViewBinding(
      ProjectFinancingIntroduceActivity target, View source) {
    this.target = target;

    // title_bar resolves through the imported base R class, while content and sure_btn use fully
    // qualified ids. A missing or wrongly typed view makes the lookup throw.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.content = Utils.findRequiredViewAsType(source, com.braberel.R.id.content, "field 'content'", BridgeWebView.class);
    target.sureBtn = Utils.findRequiredViewAsType(source, com.braberel.R.id.sure_btn, "field 'sureBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    ProjectFinancingIntroduceActivity target = this.target;
    // Throws if unbind has already run, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.content = null;
    target.sureBtn = null;
  }
}
