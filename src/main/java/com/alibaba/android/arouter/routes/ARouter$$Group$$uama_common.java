/*
 * Registers seven shared Activity screens into the map handed to loadInto. The method has no state
 * and no conditions: it makes seven put calls with the group "uama_common". Each call pairs a
 * mixed-case key with the same path lower-cased and otherwise identical arguments.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belvabex.common.activity.ImageCropActivity;
import com.belvabex.common.activity.StringListActivity;
import com.belvabex.common.activity.UnifiedWebActivity;
import com.belvabex.common.base.SimpleHtmlActivity;
import com.belvabex.common.base.WebViewTemplateActivity;
import com.belvabex.common.base.ZcyktProtocolActivity;
import com.belvabex.common.view.BusinessAuthWebViewActivity;

import java.util.Map;

/**
 * Shared screens from com.belvabex.common, registered under "uama_common". Any module reaches them
 * only through these exact key strings.
 */
public class ARouter$$Group$$uama_common implements IRouteGroup {
  /**
   * loadInto returns nothing and only writes to the map it receives, so callers must pass a
   * mutable map. An unmodifiable map would make the first put throw UnsupportedOperationException.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/uama_common/BusinessAuthWebViewActivity", RouteMeta.build(RouteType.ACTIVITY, BusinessAuthWebViewActivity.class, "/uama_common/businessauthwebviewactivity", "uama_common", null, -1, -2147483648));
    atlas.put("/uama_common/ImageCropActivity", RouteMeta.build(RouteType.ACTIVITY, ImageCropActivity.class, "/uama_common/imagecropactivity", "uama_common", null, -1, -2147483648));
    atlas.put("/uama_common/SimpleHtmlActivity", RouteMeta.build(RouteType.ACTIVITY, SimpleHtmlActivity.class, "/uama_common/simplehtmlactivity", "uama_common", null, -1, -2147483648));
    atlas.put("/uama_common/StringListActivity", RouteMeta.build(RouteType.ACTIVITY, StringListActivity.class, "/uama_common/stringlistactivity", "uama_common", null, -1, -2147483648));
    // Keys are case-sensitive strings, so "/uama_common/UnifiedWebActivity" and its stored
    // lower-case path "/uama_common/unifiedwebactivity" are different map keys. Only the
    // mixed-case form is inserted as a key here.
    atlas.put("/uama_common/UnifiedWebActivity", RouteMeta.build(RouteType.ACTIVITY, UnifiedWebActivity.class, "/uama_common/unifiedwebactivity", "uama_common", null, -1, -2147483648));
    atlas.put("/uama_common/WebViewTemplateActivity", RouteMeta.build(RouteType.ACTIVITY, WebViewTemplateActivity.class, "/uama_common/webviewtemplateactivity", "uama_common", null, -1, -2147483648));
    atlas.put("/uama_common/ZcyktProtocolActivity", RouteMeta.build(RouteType.ACTIVITY, ZcyktProtocolActivity.class, "/uama_common/zcyktprotocolactivity", "uama_common", null, -1, -2147483648));
  }
}
