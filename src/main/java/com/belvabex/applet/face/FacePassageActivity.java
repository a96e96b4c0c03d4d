/*
 * Capture screen at route /applet/FacePassageActivity. It only supplies the layout; all behaviour
 * comes from BaseFacePassageActivity.
 */
package com.belvabex.applet.face;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvabex.applet.R;

@Route(path = "/applet/FacePassageActivity")
public class FacePassageActivity extends BaseFacePassageActivity {

	@Override
	protected int getLayoutId() {
		return R.layout.applet_face_passage_activity;
	}

	@Override
	protected void initialized() {

	}
}
