/*
 * Points Fresco image views at a network URL or an app resource. The loadUrl variants build an
 * ImageRequest and a controller through UamaImageViewConfig and install it on the view. A null or
 * empty URL is replaced by the text "www", so Uri.parse is never given null.
 */
package com.braberel.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.common.view.UamaImageViewConfig;

public class FrescoUtils {

	/**
	 * Same as the overload that takes anim, with anim fixed to true.
	 */
	public static void loadUrl(Context context, UamaImageView img, String url) {
		DraweeController controller = UamaImageViewConfig.getDraweeController(
				UamaImageViewConfig.getImageRequest(img, Uri.parse(TextUtils.isEmpty(url) ? "www" : url)),
				img,true);
		img.setController(controller);
	}

	public static void loadUrl(Context context, UamaImageView img, String url, boolean anim) {
		ImageRequest imageRequest = UamaImageViewConfig.getImageRequest(img, Uri.parse(TextUtils.isEmpty(url) ? "www" : url));
		DraweeController controller = UamaImageViewConfig.getDraweeController(imageRequest, img, anim);
		img.setController(controller);
	}

	/**
	 * Passes width and height on to the request builder along with the URI.
	 */
	public static void loadUrl(Context context, UamaImageView img, String url,int width,int height) {
		DraweeController controller = UamaImageViewConfig.getDraweeController(
				UamaImageViewConfig.getImageRequest(img, Uri.parse(TextUtils.isEmpty(url) ? "www" : url),width,height),
				img,true);
		img.setController(controller);
	}

	/**
	 *@function：通过res://地址加载本地资源
	 */
	public static void loadRes(UamaImageView sdv, int idName) {
		sdv.setImageURI(Uri.parse("res://com.braberel/"+idName));
	}

	public static void loadNetUrl(SimpleDraweeView sdv, String url){
		// Sets the URI directly, without the controller settings that the loadUrl variants apply.
		sdv.setImageURI(Uri.parse(TextUtils.isEmpty(url) ? "www" : url));
	}

}
