/*
 * Shows a post's attached images as square cells of a given width and opens ImagePagerActivity at
 * the tapped image. The constructor copies each annex name into imageUrls in list order. This
 * keeps the index passed to the pager equal to the tapped cell's position, while getView loads
 * each cell from the same list.
 */
package com.braberel.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.braberel.R;
import com.braberel.activity.ImagePagerActivity;
import com.braberel.listen.MyOnClickListener;
import com.braberel.utils.Tool;
import com.belvabex.common.entity.AnnexInfo;
import com.belvabex.common.view.UamaImageView;

import java.util.List;

public class NeighBourDetailAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<AnnexInfo> annexInfos;
    /**
     * Side length in pixels used for both width and height of every cell.
     */
    private int picWidth;
    Context context;
    /**
     * Built once in the constructor, so the pager receives the names as they were when the adapter
     * was created.
     */
    private String[] imageUrls;

    public NeighBourDetailAdapter(Context context, List<AnnexInfo> annexInfos, int width) {
        this.inflater = LayoutInflater.from(context);
        this.annexInfos = annexInfos;
        this.context = context;
        this.picWidth = width;
        // An empty annex list gives a zero-length array and getCount returns 0.
        imageUrls = new String[annexInfos.size()];
        for (int i = 0; i < imageUrls.length; i++) {
            imageUrls[i] = annexInfos.get(i).getName();
        }
    }

    @Override
    public int getCount() {
        return annexInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new cell is inflated on every call and convertView is not reused, so no image or
        // listener from an earlier position carries over.
        convertView = inflater.inflate(R.layout.item_neibour_image, null, false);
        UamaImageView img_layout = (UamaImageView) convertView.findViewById(R.id.img_layout);
        // Equal width and height make each cell square; a picWidth of 300 gives a 300 by 300 pixel
        // image.
        RelativeLayout.LayoutParams par = new RelativeLayout.LayoutParams(picWidth, picWidth);
        img_layout.setLayoutParams(par);
        img_layout.setImage(annexInfos.get(position).getName());
        img_layout.setOnClickListener(new MyOnClickListener() {

            @Override
            public void onClick(View v) {
                // Ignores a tap that follows the last one too quickly, so the pager is not opened
                // twice.
                if (Tool.isFastDoubleClick())return;
                startImagePagerActivity(position);
            }
        });
        return convertView;
    }

    /**
     * The pager gets the whole name array plus the start index under the two universalimageloader
     * keys, so it can page across all images starting from the tapped one.
     */
    private void startImagePagerActivity(final int position) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra("com.braberel.universalimageloader.IMAGES", imageUrls);
        intent.putExtra("com.braberel.universalimageloader.IMAGE_POSITION", position);
        context.startActivity(intent);
    }
}
