/*
 * Full-screen dialog that pages through a list of image paths. The constructor copies the list and
 * clamps the start page. onCreate builds a black FrameLayout holding a ViewPager and a top
 * counter, and PreviewAdapter creates one image view per page on demand. A page-change listener
 * keeps the counter in step with the page shown, and tapping any image closes the dialog.
 */
package com.belvabex.common.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 全屏图片预览：左右滑动切换，点击图片关闭，顶部显示“当前/总数”。
 * 图片可以是网络地址，也可以是本地文件路径（以 "/" 开头）。
 */
public class ImagePreviewPopup extends Dialog {

    /**
     * The dialog's own copy of the caller's list; a null list leaves it empty.
     */
    private final List<String> images = new ArrayList<>();
    private final int startPosition;
    private final boolean showIndex;
    private TextView tvIndex;

    public ImagePreviewPopup(Context context, List<String> images, int position) {
        this(context, images, position, true);
    }

    /**
     * @param showIndex 是否显示“当前/总数”
     */
    public ImagePreviewPopup(Context context, List<String> images, int position, boolean showIndex) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        if (images != null) {
            this.images.addAll(images);
        }
        // Keeps the start page inside the list: with 5 images, 9 becomes 4 and -2 becomes 0; with
        // no images, min gives -1 and max lifts it to 0.
        this.startPosition = Math.max(0, Math.min(position, this.images.size() - 1));
        this.showIndex = showIndex;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);

        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new PreviewAdapter());
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        tvIndex = new TextView(context);
        tvIndex.setTextColor(Color.WHITE);
        tvIndex.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        lp.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30,
                context.getResources().getDisplayMetrics());
        root.addView(tvIndex, lp);
        // The counter stays hidden for an empty list, where it would read 1/0.
        tvIndex.setVisibility(showIndex && !images.isEmpty() ? View.VISIBLE : View.GONE);

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }

        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndex(position);
            }
        });
        // Jumping without animation shows the chosen page at once; an empty pager gets no jump.
        if (!images.isEmpty()) {
            pager.setCurrentItem(startPosition, false);
        }
        // Sets the counter for the start page directly instead of waiting for the listener to
        // report it.
        updateIndex(startPosition);
    }

    private void updateIndex(int position) {
        // Page numbers count from 1, e.g. position 2 of 5 reads 3/5.
        tvIndex.setText((position + 1) + "/" + images.size());
    }

    private class PreviewAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so an identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            UamaImageView imageView = new UamaImageView(container.getContext());
            imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            String path = images.get(position);
            // Paths starting with "/" are local files and go through buildFileUri; anything else,
            // including an empty path, is parsed as a URI, with null treated as empty.
            if (!TextUtils.isEmpty(path) && path.startsWith("/")) {
                imageView.setImage(UamaImageView.buildFileUri(path));
            } else {
                imageView.setImage(Uri.parse(path == null ? "" : path));
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view that instantiateItem added once the pager discards that page.
            container.removeView((View) object);
        }
    }
}
