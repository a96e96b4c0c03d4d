/*
 * Shows up to four thumbnails from a list of image URLs in an inflated layout and opens
 * ImagePagerActivity on the tapped image. setImageUrls replaces the list and redraws the four
 * slots. Each click handler reads the current list when tapped and passes all the URLs plus the
 * tapped index. The attribute-set constructor inflates the layout and keeps the context that is
 * later used to start the activity.
 */
package com.braberel.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.braberel.R;
import com.braberel.activity.ImagePagerActivity;
import com.braberel.utils.ImageUtil;
import com.braberel.utils.ListUtils;
import com.belvabex.common.view.UamaImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NormalImageShowLayout extends LinearLayout {

    private View contentView;
    private List<String> imageUrls = new ArrayList<>();
    /**
     * Slot order: index i of imageUrls goes to the i-th id here, so this list and the loop bound
     * of four must stay in step.
     */
    private List<Integer> imageIds = Arrays.asList(R.id.img1, R.id.img2, R.id.img3, R.id.img4);

    private Context mContext;

    public NormalImageShowLayout(Context context) {
        super(context);
    }

    public NormalImageShowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
        addShowView(context);
    }

    private void addShowView(Context context){
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_normal_image_show,this,false);
        this.addView(contentView);
    }

    public void setImageUrls(List<String> imageUrls){
        this.imageUrls = imageUrls;
        imageDisplay();
    }

    private void imageDisplay(){
        // A null list counts as empty. For example, three URLs fill img1 to img3, and img4 is made
        // INVISIBLE so it keeps its space in the row; URLs past the fourth are not shown.
        int urlSize = ListUtils.isNull(imageUrls)?0: imageUrls.size();
        for (int i=0;i<4;i++){
            if(i<urlSize){
                ((UamaImageView)contentView.findViewById(imageIds.get(i))).setImage(ImageUtil.getImageSmallUrl(imageUrls.get(i)));
                contentView.findViewById(imageIds.get(i)).setOnClickListener(new ClickBigImage(i));
                contentView.findViewById(imageIds.get(i)).setVisibility(VISIBLE);
            }else {
                contentView.findViewById(imageIds.get(i)).setVisibility(INVISIBLE);
            }
        }
    }

    private class ClickBigImage implements OnClickListener {
        private int mIndex;

        public ClickBigImage(int index) {
            mIndex = index;
        }
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(mContext, ImagePagerActivity.class);
            String[] imgUrl = new String[imageUrls.size()];
            for(int j=0;j<imgUrl.length;j++){
                imgUrl[j]=imageUrls.get(j);
            }
            intent = new Intent(mContext, ImagePagerActivity.class);
            intent.putExtra("com.braberel.universalimageloader.IMAGES", imgUrl);
            intent.putExtra("com.braberel.universalimageloader.IMAGE_POSITION", mIndex);
            mContext.startActivity(intent);
        }
    }
}
