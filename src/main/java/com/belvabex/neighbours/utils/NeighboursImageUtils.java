/*
 * Fills a LinearLayout with a one-, two- or three-image grid chosen by list size, or with a
 * horizontal row of square thumbnails. setImages picks one of three add*Layout builders. Each
 * builder inflates its own item layout, sizes and loads the images, appends the result through
 * addView, and then either attaches a preview click to every image or makes them unclickable.
 * Thumbnails use getImageSmallUrl, while the lone image and the large first image of the
 * three-image grid keep the full URL.
 */
package com.belvabex.neighbours.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ConvertUtils;
import com.belvabex.common.utils.ListUtils;
import com.belvabex.common.view.ImagePreviewPopup;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.neighbours.R;

import java.util.List;

public class NeighboursImageUtils {

    public static void setImages(LinearLayout linearLayout, List<String> imgs, boolean imgClick, float edgeWidth) {
        if (linearLayout == null) {
            return;
        }
        // Old children are removed before the empty check, so an empty or null list also clears
        // images from an earlier call before the container is hidden.
        linearLayout.removeAllViews();
        if (ListUtils.isNotEmpty(imgs)) {
            linearLayout.setVisibility(View.VISIBLE);
        } else {
            linearLayout.setVisibility(View.GONE);
            return;
        }

        Context context = linearLayout.getContext();
        int imgCount = imgs.size();
        // Any count of three or more takes the default branch, which shows only the first three
        // images; a list of five still shows three cells.
        switch (imgCount) {
            case 1:
                addOneImageLayout(context, linearLayout, imgs, imgClick);
                break;
            case 2:
                addTwoImagesLayout(context, linearLayout, imgs, imgClick);
                break;
            default:
                addThreeImagesLayout(context, linearLayout, imgs, imgClick, edgeWidth);
                break;
        }
    }

    public static void addOneImageLayout(Context context, LinearLayout linearLayout, List<String> imgs, boolean imgClick) {
        // Inflating with a null parent drops the root layout params from the XML, so addView
        // supplies them instead.
        View view = LayoutInflater.from(context).inflate(R.layout.neighbours_picture_one_img_item, null);
        UamaImageView image_first = (UamaImageView) view.findViewById(R.id.image_first);
        image_first.setAspectRatio(1.75f);
        image_first.setImage(imgs.get(0));
        addView(linearLayout, view);
        if (imgClick) {
            setImageClick(image_first, imgs, 0);
        } else {
            image_first.setClickable(false);
        }
    }

    public static void addTwoImagesLayout(Context context, LinearLayout linearLayout, List<String> imgs, boolean imgClick) {
        View view = LayoutInflater.from(context).inflate(R.layout.neighbours_picture_two_img_item, null);
        UamaImageView image_first = (UamaImageView) view.findViewById(R.id.image_first);
        UamaImageView image_second = (UamaImageView) view.findViewById(R.id.image_second);
        // Both cells are square and load the small variant; this expects at least two URLs, and
        // setImages sends exactly two.
        image_first.setAspectRatio(1.0f);
        image_second.setAspectRatio(1.0f);
        image_first.setImage(getImageSmallUrl(imgs.get(0)));
        image_second.setImage(getImageSmallUrl(imgs.get(1)));
        addView(linearLayout, view);
        if (imgClick) {
            setImageClick(image_first, imgs, 0);
            setImageClick(image_second, imgs, 1);
        } else {
            image_first.setClickable(false);
            image_second.setClickable(false);
        }
    }

    public static void addThreeImagesLayout(Context context, LinearLayout linearLayout, List<String> imgs, boolean imgClick, float edgeWidth) {
        View view = LayoutInflater.from(context).inflate(R.layout.neighbours_picture_three_img_item, null);
        UamaImageView image_first = (UamaImageView) view.findViewById(R.id.image_first);
        UamaImageView image_second = (UamaImageView) view.findViewById(R.id.image_second);
        UamaImageView image_third = (UamaImageView) view.findViewById(R.id.image_third);
        RelativeLayout textLayout = (RelativeLayout) view.findViewById(R.id.image_third_layout);
        TextView page_count = (TextView) view.findViewById(R.id.page_count);
        String imgNumUnit = context.getString(R.string.neighbours_image_unit);
        // The label shows the full list size through the neighbours_image_unit format string, so
        // it can exceed the three images shown.
        page_count.setText(String.format(imgNumUnit, String.valueOf(imgs.size())));
        int gapWidth = ConvertUtils.dip2px(context, 3);
        int edgeSpace = ConvertUtils.dip2px(context, edgeWidth);
        // Splits the AppUtils width, minus two 3 dp gaps and two edge margins, into three equal
        // columns; e.g. width 1080 px, gap 9 px, edge 45 px gives (1080 - 18 - 90) / 3 = 324 px.
        int imageWIdth = (AppUtils.getInstance().getWidth() - gapWidth * 2 - edgeSpace * 2) / 3;
        // The first image covers two columns plus the gap between them: 324 * 2 + 9 = 657 px in
        // the same example.
        int firstImageW = imageWIdth * 2 + gapWidth;
        setLinearlayoutParams(image_first, firstImageW);
        setLinearlayoutParams(image_second, imageWIdth);
        // The third cell is sized through its container image_third_layout rather than the image
        // view itself.
        setLinearlayoutParams(textLayout, imageWIdth);
        image_first.setImage(imgs.get(0));
        image_second.setImage(getImageSmallUrl(imgs.get(1)));
        image_third.setImage(getImageSmallUrl(imgs.get(2)));

        addView(linearLayout, view);
        if (imgClick) {
            setImageClick(image_first, imgs, 0);
            setImageClick(image_second, imgs, 1);
            setImageClick(image_third, imgs, 2);
        } else {
            image_first.setClickable(false);
            image_second.setClickable(false);
            image_third.setClickable(false);
        }
    }

    /**
     * The popup gets the whole list and this index, so it opens on the tapped image; a new popup
     * is built on every tap.
     */
    public static void setImageClick(final View imageView, final List<String> imgs, final int position) {
        imageView.setClickable(true);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImagePreviewPopup imagePreviewPopup = new ImagePreviewPopup(imageView.getContext(), imgs, position);
                imagePreviewPopup.show();
            }
        });
    }

    /**
     * Replaces the inflated params with a width-by-width square and picks margins by view id:
     * image_first gets a 2 dp right margin, image_second a 3 dp bottom margin, and any other view
     * none.
     */
    private static void setLinearlayoutParams(View mImage, int width) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
        if (mImage.getId() == R.id.image_first) {
            layoutParams.setMargins(0, 0, ConvertUtils.dip2px(mImage.getContext(), 2), 0);
        } else if (mImage.getId() == R.id.image_second) {
            layoutParams.setMargins(0, 0, 0, ConvertUtils.dip2px(mImage.getContext(), 3));
        }
        mImage.setLayoutParams(layoutParams);
    }

    /**
     * Splits on dots and rejoins them with "_small." in place of the last dot only, e.g.
     * "img/p.1.jpg" becomes "img/p.1_small.jpg"; empty or null input, or any exception, returns an
     * empty string.
     */
    public static String getImageSmallUrl(String imgUrl) {
        try {
            if (TextUtils.isEmpty(imgUrl)) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            String[] strings = imgUrl.split("\\.");
            if (strings.length >= 2) {
                for (int i = 0; i < strings.length; i++) {
                    sb.append(strings[i]);
                    //最后不添加
                    if (i != strings.length - 1) {
                        //拼接倒数第二个时添加_small
                        if (i == strings.length - 2) {
                            sb.append("_small.");
                        } else {
                            sb.append(".");
                        }
                    }
                }
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void addView(LinearLayout linearLayout, View view) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayout.addView(view, layoutParams);
    }

    /**
     * Each thumbnail becomes a width-by-width square with a 2 dp right margin separating it from
     * the next.
     */
    private static void setTalentImgViewLayout(LinearLayout talentImgLayout, View mImage, int width) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
        layoutParams.setMargins(0, 0, ConvertUtils.dip2px(talentImgLayout.getContext(), 2), 0);
        talentImgLayout.addView(mImage, layoutParams);
    }

    /**
     * Unlike setImages, an empty list only hides the layout and leaves old children in place; a
     * non-empty list clears them and rebuilds the row.
     */
    public static void addTalentImgLayout(Context context, LinearLayout linearLayout, List<String> imgs, int placeHolderResId) {
        if (linearLayout == null) {
            return;
        }
        if (ListUtils.isNotEmpty(imgs)) {
            linearLayout.removeAllViews();
        } else {
            linearLayout.setVisibility(View.GONE);
            return;
        }

        int width = AppUtils.getInstance().getWidth();
        // Each thumbnail is 4/15 of the AppUtils width, e.g. 1080 * 4 / 15 = 288 px; multiplying
        // first keeps integer division from rounding early.
        width = width * 4 / 15;
        linearLayout.setPadding(ConvertUtils.dip2px(context, 15), 0, 0, 0);
        for (String imgUrl : imgs) {
            UamaImageView draweeView = (UamaImageView) LayoutInflater.from(context).inflate(R.layout.layout_talent_img_item, null);
            GenericDraweeHierarchy hierarchy = draweeView.getHierarchy();
            // Each view shows the caller's placeholder, focus-cropped, until its small-variant
            // image loads.
            hierarchy.setPlaceholderImage(placeHolderResId, ScalingUtils.ScaleType.FOCUS_CROP);
            draweeView.setImage(getImageSmallUrl(imgUrl));
            setTalentImgViewLayout(linearLayout, draweeView, width);
        }
        // Visibility is restored only after all thumbnails are added, undoing a GONE left by an
        // earlier empty call.
        linearLayout.setVisibility(View.VISIBLE);
    }
}
