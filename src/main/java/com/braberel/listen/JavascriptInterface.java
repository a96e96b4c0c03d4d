package com.braberel.listen;

import android.content.Context;
import android.content.Intent;

import com.braberel.activity.ImagePagerActivity;

/**
 * The object a protocol page's script reaches as "imagelistner": a tap on a picture of the page
 * opens it full screen.
 */
public class JavascriptInterface {

    private final Context context;

    public JavascriptInterface(Context context) {
        this.context = context;
    }

    @android.webkit.JavascriptInterface
    public void openImage(String img) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra(ImagePagerActivity.IMAGES, new String[]{img});
        intent.putExtra(ImagePagerActivity.IMAGE_POSITION, 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
