/*
 * A Drawee image view with helpers to load from a URL string, a drawable resource id or a local
 * file path. String and Uri input goes through loadImageUri, which takes its controller from
 * UamaImageViewConfig. Resource ids and file paths are turned into "res" or "file" URIs and set
 * directly, bypassing that controller.
 */
package com.belvabex.common.view;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belvabex.common.utils.StringUtils;

/**
 * desc   : 自定义图片控件
 */
public class UamaImageView extends SimpleDraweeView {

    public UamaImageView(Context context) {
        super(context);
        init();
    }

    public UamaImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UamaImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){}

    public void setImage(String urlStr){
        // The string is passed through StringUtils.newString before parsing, then loaded with the
        // config controller.
        setImage(Uri.parse(StringUtils.newString(urlStr)));
    }

    public void setImage(@DrawableRes int drawableId){
        Uri uri=new Uri.Builder().scheme("res").path(String.valueOf(drawableId)).build();
        super.setImageURI(uri);
    }
    public void setLocalfileImage(String uri){
        // A null path is ignored, and the current image stays.
        if (uri==null)return;
        uri=StringUtils.newString(uri);
        Uri fileUri=new Uri.Builder().scheme("file").path(uri).build();
        super.setImageURI(fileUri);
    }

    public static Uri buildFileUri(String uri){
        // Builds the same file URI without the null check or the newString step.
        return new Uri.Builder().scheme("file").path(uri).build();
    }

    public void setImage(Uri uri){
        loadImageUri(uri);
    }

    private void loadImageUri(Uri uri){
        // The controller is built from this view and a request for the URI, with true as the last
        // argument.
        DraweeController dc= UamaImageViewConfig.getDraweeController(UamaImageViewConfig.getImageRequest(UamaImageView.this,uri),UamaImageView.this,true);
        super.setController(dc);
    }

    public void setController(UamaImageViewController mController){
        super.setController(mController);
    }

    public void setPlaceHolder(int placeHolderResource) {
        GenericDraweeHierarchy hierarchy = this.getHierarchy();
        hierarchy.setPlaceholderImage(placeHolderResource);
    }

    public interface ImgLoadListener{
        void onSuccess();
        void onFail();
    }


}
