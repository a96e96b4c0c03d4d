/*
 * Static helpers around Fresco. initialize sets up the pipeline once, with downsampling.
 * getImageRequest builds a request resized to the view's fixed size. getDraweeController wraps a
 * request in a controller for a SimpleDraweeView. initialize must run before controllers are
 * built.
 */
package com.belvabex.common.view;

import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * UamaImageView 的图片加载配置（Fresco）
 */
public class UamaImageViewConfig {

    /**
     * 初始化图片加载；已初始化时不再重复
     */
    public static void initialize(Context context) {
        if (Fresco.hasBeenInitialized()) {
            return;
        }
        // The pipeline is built on the application context rather than on the passed context;
        // downsampling lets resize options shrink decoding.
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(context.getApplicationContext())
                .setDownsampleEnabled(true)
                .build();
        Fresco.initialize(context.getApplicationContext(), config);
    }

    /**
     * 按控件的固定尺寸（有的话）缩放解码
     */
    public static ImageRequest getImageRequest(SimpleDraweeView view, Uri uri) {
        int width = 0;
        int height = 0;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            // A positive layout width is a fixed size in pixels; MATCH_PARENT and WRAP_CONTENT are
            // negative, so the current size is used instead, which is 0 before layout and then
            // means no resize.
            width = lp.width > 0 ? lp.width : view.getWidth();
            height = lp.height > 0 ? lp.height : view.getHeight();
        }
        return getImageRequest(view, uri, width, height);
    }

    /**
     * 以 width x height 缩放解码；任一为 0 时按原图解码
     */
    public static ImageRequest getImageRequest(SimpleDraweeView view, Uri uri, int width, int height) {
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);
        // A size of 200 x 100 gives ResizeOptions(200, 100); 200 x 0 decodes at full size.
        if (width > 0 && height > 0) {
            builder.setResizeOptions(new ResizeOptions(width, height));
        }
        return builder.build();
    }

    /**
     * @param autoPlayAnimations 动图是否自动播放
     */
    public static DraweeController getDraweeController(ImageRequest request, SimpleDraweeView view, boolean autoPlayAnimations) {
        // Passing the view's old controller lets Fresco reuse it instead of building a new one.
        return Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(view.getController())
                .setAutoPlayAnimations(autoPlayAnimations)
                .build();
    }
}
