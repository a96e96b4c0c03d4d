/*
 * Builds the top-level neighbours page. On setup it requests the extra tabs from the server and
 * builds a pager whose first page is always the latest feed, followed by topic, talent or group
 * pages for types "1", "2" and "3" in server order. A parallel list of tab kinds lets page changes
 * be logged as from-kind to-kind analytics events, and the publish button shows only on the first
 * page. Publishing opens the image picker with request code 1943, then goes to the publish screen
 * with the picked paths, or with none on result 1999.
 */
package com.belvabex.neighbours.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.base.SimpleBigTitleFragment;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.utils.SelectImageUtils;
import com.belvabex.common.view.UMTabLayout;
import com.belvabex.neighbours.DaggerNeighboursComponent;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.R2;
import com.belvabex.neighbours.api.NeighboursApiService;
import com.belvabex.neighbours.main.group.NeighboursGroupFragment;
import com.belvabex.neighbours.main.last.NeighboursLastFragment;
import com.belvabex.neighbours.main.talent.NeighboursTalentFragment;
import com.belvabex.neighbours.main.topic.fragment.NeighboursTopicFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import uama.hangzhou.image.album.Matisse;

/**
 * description: 邻里活动Fragment
 */

public class NeighboursMainFragment extends SimpleBigTitleFragment<NeighboursMainContract.View, NeighborsMainPresenter> implements NeighboursMainContract.View, ViewPager.OnPageChangeListener {

    @BindView(R2.id.viewpager)
    ViewPager viewpager;
    @BindView(R2.id.sliding_tabs)
    UMTabLayout slidingTabs;

    /**
     * Index of the page last handled by onPageSelected, starting at 0 (the latest tab); it
     * supplies the "from" side of tab-switch events.
     */
    private int currentPosition = 0;

    /**
     * Runs parallel to the pager pages: 0 latest, 1 topic, 2 talent, 3 group. It stays empty until
     * the tab request succeeds.
     */
    private List<Integer> tabKinds = new ArrayList<Integer>();

    public static NeighboursMainFragment newInstance() {
        return new NeighboursMainFragment();
    }

    @Override
    protected void initInject() {
        DaggerNeighboursComponent.builder().build().inject(this);
    }

    @Override
    protected void initialized() {
        // The request is asynchronous, and the adapter and page listener are set only in
        // onSuccess, so if the request fails the pager gets no adapter.
        AdvancedRetrofitHelper.enqueue(mContext,
                RetrofitManager.createService(NeighboursApiService.class).isNeighborShow(), new SimpleRetrofitCallback<SimpleListResp<TabBean>>() {
                    @Override
                    public void onSuccess(Call<SimpleListResp<TabBean>> call, SimpleListResp<TabBean> response) {
                        super.onSuccess(call, response);
                        List<Fragment> fragmentList = new ArrayList<Fragment>();
                        fragmentList.add(NeighboursLastFragment.newInstance());
                        List<String> tabList = new ArrayList<String>();
                        tabList.add("最新");
                        List<Integer> kinds = new ArrayList<Integer>();
                        kinds.add(0);
                        // size() >= 0 holds for any list, so this only filters out nulls; an empty
                        // list leaves just the latest tab.
                        if (response != null && response.getData() != null && response.getData().size() >= 0) {
                            List<TabBean> list = response.getData();
                            for (TabBean bean : list) {
                                // Types other than "1" to "3" add nothing to any of the three
                                // lists, which keeps titles, fragments and kinds aligned by index.
                                // For example, types ["2","9","1"] give the tabs latest, talent,
                                // topic with kinds [0,2,1].
                                if ("1".equals(bean.getType())) {
                                    tabList.add(bean.getName());
                                    fragmentList.add(NeighboursTopicFragment.newInstance());
                                    kinds.add(1);
                                } else if ("2".equals(bean.getType())) {
                                    tabList.add(bean.getName());
                                    fragmentList.add(NeighboursTalentFragment.newInstance());
                                    kinds.add(2);
                                } else if ("3".equals(bean.getType())) {
                                    tabList.add(bean.getName());
                                    fragmentList.add(NeighboursGroupFragment.newInstance());
                                    kinds.add(3);
                                }
                            }
                        }
                        NeighboursMainTabFragmentAdapter adapter = new NeighboursMainTabFragmentAdapter(getChildFragmentManager(),
                                getContext(), fragmentList, tabList);
                        // The kinds are replaced before setPagerAdapter registers the page
                        // listener, so every page event reads kinds that match the new pages.
                        tabKinds = kinds;
                        setPagerAdapter(adapter);
                    }
                });
        // Keeps four pages on each side of the current one alive, so nearby tabs are not recreated
        // when swiping.
        viewpager.setOffscreenPageLimit(4);
        mTitleBar.setHasBack(false);
        mTitleBar.customStyleWithRight(R.mipmap.neighbours_message_icon_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LotuseeAndUmengUtils.onV40Event(getContext(), "neighbor_home_message_click");
                // The analytics event is logged even when logged out; the message screen opens
                // only when RolesUtil.loginInterceptor returns true.
                if (RolesUtil.loginInterceptor(mContext)) {
                    ArouterUtils.startActivity("/uama_main/MessageActivity", "index", 1);
                }

            }
        });
        floatingActionButton.setVisibility(View.VISIBLE);
        // Clearing the image resource leaves only the publish background drawable visible on the
        // button.
        floatingActionButton.setImageResource(0);
        floatingActionButton.setBackgroundResource(R.mipmap.publish_button);
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (RolesUtil.loginInterceptor(mContext)) {
                    goChooseImage();
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.neighbours_main_fragment;
    }

    @Override
    public String getBigTitle() {
        // The page title is a format string filled with the app name.
        return getString(R.string.neighbours_title, getString(R.string.app_name));
    }

    @Override
    public void setPagerAdapter(NeighboursMainTabFragmentAdapter adapter) {
        viewpager.setAdapter(adapter);
        // The tab strip is handed to the big-title container and then linked to the pager, so tab
        // taps and swipes stay in sync.
        mBigTitleContainer.setTabView(slidingTabs);
        slidingTabs.setViewPage(viewpager);
        // Adds this fragment as a page listener on each call; in this code that happens once per
        // successful tab response.
        viewpager.addOnPageChangeListener(NeighboursMainFragment.this);
    }

    private int kindAt(int position) {
        // Maps a page index to its kind, falling back to the index itself when it is out of range.
        // For example, before the tabs load, tabKinds is empty, so position 2 is read as kind 2.
        return position >= 0 && position < tabKinds.size() ? tabKinds.get(position) : position;
    }

    private void goChooseImage() {
        // Request code 1943 is the code onActivityResult checks to continue to publishing.
        SelectImageUtils.goToChooseImageInFragment(this, 9, true, 1943);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The publish button is made clickable again on every result, whatever its request code.
        floatingActionButton.setClickable(true);
        if (requestCode == 1943) {
            // 1999: go to the publish page without chosen images
            if (resultCode == 1999) {
                ArouterUtils.startActivity("/uama_neighbour/NeighboursPublishActivity");
            }
            // The picked paths are passed only with RESULT_OK and non-null data; any other result
            // code besides 1999 does nothing.
            if (resultCode == Activity.RESULT_OK && data != null) {
                Bundle bundle = new Bundle();

                // The path list is cast to Serializable so it can travel in the bundle under
                // "chooseImages".
                bundle.putSerializable("chooseImages", (Serializable) Matisse.obtainPathResult(data));
                ArouterUtils.startActivity("/uama_neighbour/NeighboursPublishActivity", bundle);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        try {
            // The publish button shows only on page 0, the latest feed.
            floatingActionButton.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            // The previous kind is read before currentPosition is updated at the end of this
            // method. Moves between two tabs of the same kind log no event.
            int from = kindAt(currentPosition);
            // For example, with kinds [0,1], moving from page 0 to page 1 gives from 0 and to 1,
            // which logs neighbor_new_list_topic_click.
            switch (kindAt(position)) {
                case 0:
                    if (from == 1)
                        LotuseeAndUmengUtils.onV40Event(getContext(), "neighbor_topic_list_new_click");
                    else if (from == 2)
                        LotuseeAndUmengUtils.onV40Event(getContext(), "neighbor_talent_list_new_click");
                    else if (from == 3)
                        LotuseeAndUmengUtils.onV40Event(getContext(), "neighbor_club_list_new_click");
                    break;
                case 1:
                    if (from == 0)
                        LotuseeAndUmengUtils.onV40Event(getContext(), "neighbor_new_list_topic_click");
                    else if (from == 2)
                        LotuseeAndUmengUtils.onV40Event(getContext(), "neighbor_talent_list_topic_click");
                    else if (from == 3)
                        LotuseeAndUmengUtils.onV40Event(getContext(), "neighbor_club_list_topic_click");
                    break;
                case 2:
                    if (from == 0)
                        LotuseeAndUmengUtils.onV40Event(getContext(), "neighbor_new_list_talent_click");
                    else if (from == 1)
                        LotuseeAndUmengUtils.onV40Event(getContext(), "neighbor_topic_list_talent_click");
                    else if (from == 3)
                        LotuseeAndUmengUtils.onV40Event(getContext(), "neighbor_club_list_talent_click");
                    break;
                case 3:
                    if (from == 0)
                        LotuseeAndUmengUtils.onV40Event(getContext(), "neighbor_new_list_club_click");
                    else if (from == 1)
                        LotuseeAndUmengUtils.onV40Event(getContext(), "neighbor_topic_list_club_click");
                    else if (from == 2)
                        LotuseeAndUmengUtils.onV40Event(getContext(), "neighbor_talent_list_club_click");
                    break;
                default:
                    break;
            }
            currentPosition = position;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
