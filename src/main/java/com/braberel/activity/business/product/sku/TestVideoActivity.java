/*
 * Hosts a ProductDetailVideoFragment inside this screen's container view, handing it a fixed video
 * address and cover image address so the video fragment can be shown on its own.
 */
package com.braberel.activity.business.product.sku;

import com.braberel.R;
import com.belvabex.common.base.BaseActivity;

public class TestVideoActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_video;
    }

    @Override
    protected void initialized() {
        String cover = "https://tse1-mm.cn.bing.net/th/id/R-C.3d306925305a64f259d4c055fb651300?rik=Zqu05cjCisLZPw&riu=http%3a%2f%2fpic.sc.chinaz.com%2ffiles%2fpic%2fpic9%2f202008%2fapic27360.jpg&ehk=ck6DlPpXvVhMOLALWTbnBeaFs5dAsPAh6%2fgv3ffd%2bTA%3d&risl=&pid=ImgRaw&r=0";
        String videoUrl = "http://203.0.113.10:7130/project/file/download?fileKey=md|project|project/74/sample/video.mp4";
        // The fragment is added under tag "f1", so it can be looked up later with
        // findFragmentByTag; commit schedules the transaction rather than running it at once.
        getSupportFragmentManager().beginTransaction().add(R.id.container, ProductDetailVideoFragment.newInstance(videoUrl, cover),"f1").commit();
    }
}
