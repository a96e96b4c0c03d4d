package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belvabex.applet.face.FacePassageMidActivity;

import java.util.Map;

/**
 * The routes of group "face", in ARouter's generated shape: a booked venue's 录入人脸 / 查看人脸 open the face
 * passage's screen, which enrols the owner's face or shows it.
 */
public class ARouter$$Group$$face implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/face/FaceActivity", RouteMeta.build(RouteType.ACTIVITY, FacePassageMidActivity.class, "/face/faceactivity", "face", null, -1, -2147483648));
  }
}
