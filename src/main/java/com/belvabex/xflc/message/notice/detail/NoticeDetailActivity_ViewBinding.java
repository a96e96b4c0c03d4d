/*
 * Connects the title bar and web view fields of NoticeDetailActivity to views in its layout, and
 * clears them again. The one-argument constructor searches the window's decor view, and
 * findRequiredViewAsType looks up each id and casts it to the field's type. unbind works once; a
 * second call throws because target is already null.
 */
package com.belvabex.xflc.message.notice.detail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.base.R;
import com.belvabex.common.view.TitleBar;
import com.belvabex.weight.uama_webview.BridgeWebView;

public class NoticeDetailActivity_ViewBinding implements Unbinder {
  private NoticeDetailActivity target;

  public NoticeDetailActivity_ViewBinding(NoticeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoticeDetailActivity_ViewBinding(NoticeDetailActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.webView = Utils.findRequiredViewAsType(source, com.braberel.R.id.web_view, "field 'webView'", BridgeWebView.class);
  }

  @Override
  public void unbind() {
    NoticeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.webView = null;
  }
}
