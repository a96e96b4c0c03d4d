/*
 * Shows the pictures whose urls arrive in the launching intent as pages of a ViewPager built in
 * code, with a page counter laid over it. onCreate reads the urls and the start page, builds the
 * black frame, attaches the adapter, then moves to the start page and draws the counter. The
 * adapter creates one Fresco view per page on demand and removes it when the pager releases it.
 * The current page is saved across recreation and takes precedence over the intent's page.
 */
package com.braberel.activity;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Full-screen pager over a list of pictures: the extras are the urls (IMAGES, a String[]) and the
 * page to open (IMAGE_POSITION). Shows "n/total" at the bottom; a tap on a picture closes it.
 */
public class ImagePagerActivity extends AppCompatActivity {

    public static final String IMAGES = "com.braberel.universalimageloader.IMAGES";
    public static final String IMAGE_POSITION = "com.braberel.universalimageloader.IMAGE_POSITION";

    private ViewPager pager;
    private TextView indicator;
    private String[] imageUrls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageUrls = getIntent().getStringArrayExtra(IMAGES);
        // A missing extra becomes an empty array, so the adapter and the counter can read its
        // length without a null check; the pager then shows no pages.
        if (imageUrls == null) {
            imageUrls = new String[0];
        }
        int pagerPosition = getIntent().getIntExtra(IMAGE_POSITION, 0);
        if (savedInstanceState != null) {
            // After recreation the saved page wins; the intent's value is only the fallback when
            // the saved key is absent.
            pagerPosition = savedInstanceState.getInt(IMAGE_POSITION, pagerPosition);
        }

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        pager = new ViewPager(this);
        // A generated id lets the ViewPager save and restore its own state, which needs a view id
        // because no layout gives it one.
        pager.setId(View.generateViewId());
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        // 16dp converted to pixels, e.g. 32px at a density of 2.0.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        indicator.setPadding(padding, padding, padding, padding);
        root.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);

        pager.setAdapter(new ImagePagerAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        // An out-of-range start is ignored and the pager stays on page 0, e.g. position 5 with 3
        // urls.
        if (pagerPosition >= 0 && pagerPosition < imageUrls.length) {
            pager.setCurrentItem(pagerPosition);
        }
        // Needed at least for a start on page 0, where no page change is reported to the listener.
        showIndicator(pager.getCurrentItem());
    }

    private void showIndicator(int position) {
        // With one picture or none the counter is blank; otherwise position is 0-based, so index 2
        // of 5 reads "3/5".
        indicator.setText(imageUrls.length > 1 ? (position + 1) + "/" + imageUrls.length : "");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(IMAGE_POSITION, pager.getCurrentItem());
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageUrls.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its view itself, since instantiateItem returns the view.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            SimpleDraweeView imageView = new SimpleDraweeView(container.getContext());
            imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            String url = imageUrls[position];
            // A null url gives a view with no image instead of a parse failure.
            imageView.setImageURI(url == null ? null : Uri.parse(url));
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Drops the page view the pager released; instantiateItem builds a new one if the user
            // returns to that page.
            container.removeView((View) object);
        }
    }
}
