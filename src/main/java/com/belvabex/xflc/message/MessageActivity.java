package com.belvabex.xflc.message;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.constants.DataConstants;
import com.braberel.domain.UserNoticeNum;
import com.braberel.fragment.PrivateMsgFragment;
import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.base.MBaseActivity;
import com.belvabex.common.commonAdapter.CommonFragmentAdapter;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UMTabLayout;
import com.belvabex.common.view.indicator.SlidingTabInfo;
import com.belvabex.xflc.message.bus.UpdateNumEvent;
import com.belvabex.xflc.message.comment.CommentListFragment;
import com.belvabex.xflc.message.di.DaggerMessageComponent;
import com.belvabex.xflc.message.notice.NoticeMainFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The message centre: three tabs, notices (0), comments on the user's posts (1) and private
 * letters (2). The "index" extra picks the tab shown first. Each tab carries a red point while it
 * has unread items; the counts are fetched on entry and again whenever a tab reports that it read
 * or cleared something (UpdateNumEvent, or PrivateMsgFragment calling refreshTabNum).
 */
@Route(path = "/uama_main/MessageActivity")
public class MessageActivity extends MBaseActivity<MessageContract.View, MessagePresenter>
        implements MessageContract.View {
    public static final int INDEX_NOTICE = 0;
    public static final int INDEX_COMMENT = 1;
    public static final int INDEX_PRIVATE = 2;

    private final String[] tabTitles = {"通知", "评论", "私信"};
    private UMTabLayout tabLayout;
    private ViewPager viewPager;
    private CommentListFragment commentListFragment;
    private NoticeMainFragment noticeMainFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_parking_history;
    }

    @Override
    protected void initInject() {
        DaggerMessageComponent.builder().build().inject(this);
    }

    @Override
    protected void initialized() {
        EventBus.getDefault().register(this);
        TitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.message);
        titleBar.rightTv.setText("全部已读");
        titleBar.rightTv.setVisibility(View.VISIBLE);
        titleBar.rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.requestAllRead();
            }
        });

        int index = getIntent().getIntExtra("index", INDEX_NOTICE);
        if (index < INDEX_NOTICE || index > INDEX_PRIVATE) {
            index = INDEX_NOTICE;
        }
        List<Fragment> fragments = new ArrayList<>();
        noticeMainFragment = NoticeMainFragment.newInstance();
        fragments.add(noticeMainFragment);
        // The comment list loads at once only when it is the first tab shown; otherwise it loads
        // when its tab is selected.
        commentListFragment = CommentListFragment.newInstance(index == INDEX_COMMENT);
        fragments.add(commentListFragment);
        fragments.add(new PrivateMsgFragment());

        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.viewPager);
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new CommonFragmentAdapter(getSupportFragmentManager(), fragments, tabTitles));
        tabLayout.setViewPage(viewPager, buildTabInfos());
        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == INDEX_COMMENT) {
                    commentListFragment.lazyLoad();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        viewPager.setCurrentItem(index);
        refreshTabNum();
    }

    /**
     * Fetches the unread counts again; the red points follow in showNoticeNum.
     */
    public void refreshTabNum() {
        if (mPresenter != null) {
            mPresenter.requestNoticeNum();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUpdateNumEvent(UpdateNumEvent event) {
        refreshTabNum();
    }

    /**
     * One entry a tab, with a red point when the stored count of that tab is above zero (the
     * counts are "-1" until loaded).
     */
    private List<SlidingTabInfo> buildTabInfos() {
        String[] counts = {DataConstants.getNoticecnt(), DataConstants.getCommentcnt(), DataConstants.getMsgcnt()};
        List<SlidingTabInfo> tabInfos = new ArrayList<>();
        for (int i = 0; i < tabTitles.length; i++) {
            SlidingTabInfo info = new SlidingTabInfo();
            info.setTitle(tabTitles[i]);
            info.setHasPoint(hasUnread(counts[i]));
            tabInfos.add(info);
        }
        return tabInfos;
    }

    private boolean hasUnread(String count) {
        try {
            return Integer.parseInt(count) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    public void showNoticeNum(UserNoticeNum userNoticeNum) {
        if (tabLayout != null) {
            tabLayout.refreshTabPoint2(buildTabInfos());
        }
    }

    @Override
    public void allReadSuccess() {
        noticeMainFragment.setAllRead();
        commentListFragment.setAllRead();
        refreshTabNum();
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.show(mContext, msg);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
