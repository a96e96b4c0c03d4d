/*
 * Binds topic beans into rows of neighbours_topic_item and sends taps on a row to the topic list
 * screen through a router path. convert writes the title, content and topicNumber into the row's
 * text views, loads topicIcon into the image view, and then installs a row click listener. That
 * listener calls goGroupInfo, which packs the bean's ids and types into a Bundle, and then logs an
 * analytics event with topicId and topicTitle. goGroupInfo is static and reads no adapter state,
 * so any code holding a bean can open the same screen.
 */
package com.belvabex.neighbours.main.topic.adapter;

import android.content.Context;
import android.os.Bundle;

import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.MapUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.main.topic.bean.NeighboursTopicBean;

import java.util.HashMap;
import java.util.List;

public class NeighboursTopicAdapter extends RecycleCommonAdapter<NeighboursTopicBean> {
    /**
     * Kept only for the analytics call in the click listener; binding the views does not use it.
     */
    private Context context;
    public NeighboursTopicAdapter(Context context, List<NeighboursTopicBean> mDatas) {
        super(context, mDatas, R.layout.neighbours_topic_item);
        this.context = context;
    }

    @Override
    public void convert(RecycleCommonViewHolder helper, NeighboursTopicBean bean, int position) {
        helper.setText(R.id.neighbour_topic_name, StringUtils.newString(bean.getTopicTitle()))
                .setText(R.id.neighbour_topic_content, StringUtils.newString(bean.getTopicContent()))
                .setText(R.id.neighbour_topic_join_count, String.valueOf(bean.getTopicNumber()));

        UamaImageView neighbour_group_img = helper.getView(R.id.neighbour_topic_img);
        neighbour_group_img.setImage(bean.getTopicIcon());
        helper.setOnItemClickListener(new OnRecycleItemClickListener() {
            @Override
            public void itemClick() {
                // Navigation starts before the event is logged, so the screen opens even if event
                // logging later fails.
                goGroupInfo(bean);

                HashMap<String, String> map = MapUtils.getHashMap();
                map.put("topicId", StringUtils.newString(bean.getTopicId()));
                map.put("topicTitle", StringUtils.newString(bean.getTopicTitle()));
                LotuseeAndUmengUtils.onV40MapEvent(context, "neighbor_topic_list_type_click", map);
            }
        });
  }

    public static void goGroupInfo(NeighboursTopicBean bean) {
        Bundle bundle = new Bundle();
        bundle.putInt("subCode", bean.getSubCode());
        bundle.putString("topicType", bean.getTopicType());
        bundle.putString("topicName", bean.getTopicTitle());
        bundle.putString("topicId", bean.getTopicId());
        bundle.putInt("subTopicType", bean.getSubTopicType());
        ArouterUtils.startActivity("/uama_neighbour/TopicListActivity", bundle);
    }
}
