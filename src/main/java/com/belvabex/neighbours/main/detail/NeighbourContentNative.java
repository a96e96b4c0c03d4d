/*
 * Fills the detail view of a plain post. setData() puts the post's attachments into the image
 * container and its topic text into the content TextView, using views found once in the
 * constructor.
 */
package com.belvabex.neighbours.main.detail;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvabex.common.entity.NeighbourDetailBean;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.utils.NeighboursImageUtils;

public class NeighbourContentNative {
    private LinearLayout linearLayout;
    private TextView textView;

    public NeighbourContentNative(Context context, View view) {
        linearLayout = (LinearLayout) view.findViewById(R.id.ll_neighbour_detail_image_container);
        textView = (TextView) view.findViewById(R.id.tv_neighbour_content);
    }

    public void setData(NeighbourDetailBean contentData) {
        // The images are laid out by NeighboursImageUtils inside the container found in the
        // constructor.
        NeighboursImageUtils.setImages(linearLayout, contentData.getAnnexs(), true, 0);
        textView.setText(contentData.getTopicContent());
    }
}
