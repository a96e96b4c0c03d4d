/*
 * Drives the top section of the business home page from views found once in the given convertView.
 * The constructor binds every widget and wires the clicks that always open the same screen.
 * Callers then push data through five setters: service icons, a first focus image, a
 * recommended-goods banner, featured promotions and a flash-sale group. Each setter hides its
 * section when given no data. The flash-sale setter keeps one CountDownTimer in a field. When that
 * timer finishes it asks the presenter to fetch the top data again. cancelTimer stops the timer.
 */
package com.belvabex.life.home.holder;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.entity.FocusBean;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.LayoutUtils;
import com.belvabex.common.utils.OperateRouterUtils;
import com.belvabex.common.utils.ProductUtils;
import com.belvabex.common.utils.ServerJumpUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.ItemTitle;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.life.R;
import com.belvabex.life.home.business.entity.LifeSeckillGroupBean;
import com.belvabex.life.home.business.entity.LifeSeckillItemBean;
import com.belvabex.life.home.business.entity.resp.BusinessCircleResp;
import com.belvabex.life.home.business.presenter.LifeBusinessHomePresenter;

import java.util.List;

public class LifeHomeBusinessTopHolder {
    private Context context;
    /**
     * Used only when the flash-sale countdown finishes, to request fresh top data.
     */
    private LifeBusinessHomePresenter presenter;
    //广告轮播
    private ConvenientBanner recommendConvenient;
    //推荐商品
    private LinearLayout llRecommend;
    private ItemTitle recommendItemTitle;
    //限时抢购
    private LinearLayout llSeckillGroup;
    private ItemTitle killItemTitle;
    private LinearLayout lifeCountDownDayLayout;
    private TextView countDownDayView;
    private TextView countDownHourView;
    private TextView countDownMinuteView;
    private TextView countDownSecondView;
    private RecyclerView rcvKillGroup;
    /**
     * Holds at most one countdown. setKillTime cancels any previous timer before starting a new
     * one, and cancelTimer clears it.
     */
    private CountDownTimer countDownTimer;
    private TextView tvTimeStatus;
    private TextView dayHint;
    private TextView hourHint;
    private TextView minuteHint;

    private LinearLayout llFocusGroup;
    /**
     * Shared between setFirstBusinessImage and the click listener on sdvFirst. It stays null until
     * data arrives, and a click does nothing while it is null.
     */
    private FocusBean focusBean;
    private UamaImageView sdvFirst;
    //商家服务
    private RecyclerView rcvServerGroup;
    //特色商家
    private ItemTitle recommendSpecial;
    private LinearLayout specialGroup;
    private UamaImageView uvSpecial0;//主题推荐必须显示这个位置，前端固定[0][1]
    private UamaImageView uvSpecial1;//如果只有一条数据则不显示

    private boolean canRequest;//限时抢购是否允许请求

    /**
     * All views are looked up here, so convertView must already contain every id used below.
     * Otherwise the later casts or listener calls fail.
     */
    public LifeHomeBusinessTopHolder(Context context, View convertView, LifeBusinessHomePresenter presenter) {
        this.context = context;
        this.presenter = presenter;

        recommendConvenient = (ConvenientBanner) convertView.findViewById(R.id.cb_life_business_recommend);
        llRecommend = (LinearLayout) convertView.findViewById(R.id.ll_life_home_business_recommend);
        rcvServerGroup = (RecyclerView) convertView.findViewById(R.id.rv_life_home_business_server);
        sdvFirst = (UamaImageView) convertView.findViewById(R.id.sdv_life_home_focus);
        recommendItemTitle = (ItemTitle) convertView.findViewById(R.id.it_life_business_home_recommend);

        llSeckillGroup = (LinearLayout) convertView.findViewById(R.id.ll_life_home_business_kill);
        killItemTitle = (ItemTitle) convertView.findViewById(R.id.it_life_business_home_kill);

        llFocusGroup = (LinearLayout) convertView.findViewById(R.id.ll_life_home_focus_group);

        recommendSpecial = (ItemTitle) convertView.findViewById(R.id.it_life_business_home_special);
        specialGroup = (LinearLayout) convertView.findViewById(R.id.ll_life_home_business_special);
        uvSpecial0 = (UamaImageView) convertView.findViewById(R.id.sdv_life_home_special_0);
        uvSpecial1 = (UamaImageView) convertView.findViewById(R.id.sdv_life_home_special_1);

        lifeCountDownDayLayout = (LinearLayout) convertView.findViewById(R.id.life_home_count_down_day_layout);
        countDownDayView = (TextView) convertView.findViewById(R.id.life_home_count_down_day);
        countDownHourView = (TextView) convertView.findViewById(R.id.life_home_count_down_hour);
        countDownMinuteView = (TextView) convertView.findViewById(R.id.life_home_count_down_minute);
        countDownSecondView = (TextView) convertView.findViewById(R.id.life_home_count_down_second);
        rcvKillGroup = (RecyclerView) convertView.findViewById(R.id.rcv_life_home_kill);
        tvTimeStatus = (TextView) convertView.findViewById(R.id.timer_name);
        dayHint = (TextView) convertView.findViewById(R.id.tv_time_cd_day_hint);
        hourHint = (TextView) convertView.findViewById(R.id.tv_time_cd_hour_hint);
        minuteHint = (TextView) convertView.findViewById(R.id.tv_time_cd_minute_hint);

        //特色商家
        recommendSpecial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArouterUtils.startActivity("/uama_life/BusinessRecommendThemeActivity");
            }
        });
        //推荐商品
        recommendItemTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArouterUtils.startActivity("/uama_life/BusinessRecommendProductListActivity");
            }
        });

        llSeckillGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArouterUtils.startActivity("/uama_main/SeckillAndGroupbuyActivity");
            }
        });

        // The listener reads the focusBean field at click time, not when it is set up. A later
        // setFirstBusinessImage call therefore changes where the same listener goes.
        sdvFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (focusBean == null) {
                    return;
                }
                OperateRouterUtils.goOperatePage(context, focusBean.getSkipData());
            }
        });
        //服务列表宽度设为屏幕宽度
        LayoutUtils.setLinearLayoutWH(rcvServerGroup, AppUtils.getInstance().getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 提供商家的服务多行显示
     */
    public void initViewPager(List<IconBean> infos) {
        // Builds a 5-column grid, so for example 7 icons fill one full row and 2 cells of the
        // next. An empty or missing list hides the whole service list.
        if (CollectionUtils.hasData(infos)) {
            rcvServerGroup.setVisibility(View.VISIBLE);
            GridLayoutManager manager = new GridLayoutManager(context, 5);
            rcvServerGroup.setLayoutManager(manager);
            rcvServerGroup.setAdapter(new RecycleCommonAdapter<IconBean>(context, infos, R.layout.life_business_home_my_gridview_item) {
                @Override
                public void convert(RecycleCommonViewHolder helper, final IconBean item, int position) {
                    helper.setUamaImage(R.id.life_business_home_item, item.getIconUrl())
                            .setText(R.id.life_business_home_item_title, item.getCustomName())
                            .setOnItemClickListener(new OnRecycleItemClickListener() {
                                @Override
                                public void itemClick() {
                                    // The click first jumps to the service described by the icon,
                                    // then logs the click event with the icon's custom name as the
                                    // service name.
                                    ServerJumpUtils.qStartActivity(mContext, item);
                                    LotuseeAndUmengUtils.onV40MapEvent(mContext, "life_main_server_click", "serverName", item.getCustomName());
                                }
                            });
                }
            });
        } else {
            rcvServerGroup.setVisibility(View.GONE);
        }
    }

    /**
     * 第一家商家
     */
    public void setFirstBusinessImage(FocusBean focusBeans) {
        // The field is set before the null check, so passing null also clears what the sdvFirst
        // click listener will use.
        focusBean = focusBeans;
        if (focusBean != null) {
            llFocusGroup.setVisibility(View.VISIBLE);
            sdvFirst.setImage(focusBeans.getNewsUrl());
        } else {
            llFocusGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Each banner page is built by a RecommendGoodHolder from one ProductDetailInfo. The section
     * is hidden when the list is empty or missing.
     */
    public void setRecommendGoods(final List<ProductDetailInfo> beanList) {
        if (CollectionUtils.hasData(beanList)) {
            llRecommend.setVisibility(View.VISIBLE);
            recommendConvenient.setPages(
                    new CBViewHolderCreator() {
                        @Override
                        public Object createHolder() {
                            return new RecommendGoodHolder();
                        }
                    }, beanList)
                    //设置两个点图片作为翻页指示器
                    .setPageIndicator(new int[]{R.mipmap.commendoffer_icon_grey, R.mipmap.commendoffer_icon_green}).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .setScrollDuration(1200);

            // Looping is turned off after the pages are set, so the banner does not wrap from the
            // last product back to the first.
            recommendConvenient.setCanLoop(false);

        } else {
            llRecommend.setVisibility(View.GONE);
        }
    }

    /**
     * 特色商家
     */
    public void setSpecial(final List<BusinessCircleResp.PromotionListBean> topicList) {
        // Only the first two promotions are ever shown. The first is always displayed and the
        // second only when the list has two or more entries; entries from index 2 on are ignored.
        if (CollectionUtils.hasData(topicList)) {
            specialGroup.setVisibility(View.VISIBLE);
            uvSpecial0.setImage(topicList.get(0).getPromotionImg());
            // With exactly one entry the second slot is hidden, so its listener from an earlier
            // call cannot be reached by a tap.
            if (topicList.size() == 1) {
                uvSpecial1.setVisibility(View.GONE);
            } else {
                uvSpecial1.setVisibility(View.VISIBLE);
                uvSpecial1.setImage(topicList.get(1).getPromotionImg());
                uvSpecial1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The list is captured and indexed at click time. The bundle carries that
                        // entry's H5 URL under the "url" key for the promotion screen.
                        Bundle bundle = new Bundle();
                        bundle.putString("url", topicList.get(1).getH5url());
                        ArouterUtils.startActivity("/uama_main/BusinessPromotionActivity", bundle);
                    }
                });
            }
            uvSpecial0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", topicList.get(0).getH5url());
                    ArouterUtils.startActivity("/uama_main/BusinessPromotionActivity", bundle);
                }
            });
        } else {
            specialGroup.setVisibility(View.GONE);
        }
    }

    /**
     * 限时抢购
     */
    public void setSeckill(final List<LifeSeckillGroupBean> lifeSeckillGroupBeans) {
        // Only the first group in the list drives the title status, countdown and product row; any
        // further groups are ignored.
        if (CollectionUtils.hasData(lifeSeckillGroupBeans)) {
            llSeckillGroup.setVisibility(View.VISIBLE);
            final LifeSeckillGroupBean seckillGroupBean = lifeSeckillGroupBeans.get(0);
            killItemTitle.setDesc(getKillStatus(seckillGroupBean.getStatus()));
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
            mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rcvKillGroup.setLayoutManager(mLayoutManager);
            // The countdown and status colours are set before the adapter is attached, so they
            // reflect this group even if its product list is empty.
            setKillTime(seckillGroupBean);
            rcvKillGroup.setAdapter(new RecycleCommonAdapter<LifeSeckillItemBean>(context, seckillGroupBean.getPromotionProductList(), R.layout.life_business_product_kill_item) {
                @Override
                public void convert(RecycleCommonViewHolder helper, final LifeSeckillItemBean item, int position) {
                    helper.setUamaImage(R.id.uiv_life_business_kill, item.getImage())
                            .setText(R.id.tv_business_product_name, item.getName())
                            .setText(R.id.tv_business_product_price_old, StringUtils.withMoney(item.getNormalPrice()));
                    TextView productPrice = (TextView) helper.getView(R.id.tv_business_product_price);
                    // The promo price arrives as a string and is parsed to a double before
                    // ProductUtils.getPriceStyle formats it. The old price is shown with
                    // StringUtils.withMoney and marked by setMiddleFlag.
                    productPrice.setText(ProductUtils.getPriceStyle(StringUtils.stringToDouble(item.getPromoPrice()), ""));
                    TextView midTv = (TextView) helper.getView(R.id.tv_business_product_price_old);
                    StringUtils.setMiddleFlag(midTv);
                    helper.setOnItemClickListener(new OnRecycleItemClickListener() {
                        @Override
                        public void itemClick() {
                            // Tapping a product opens the flash-sale screen with that product's
                            // id. The title row, by contrast, opens the same screen without an id.
                            Bundle bundle = new Bundle();
                            bundle.putString("productId", item.getProductId());
                            ArouterUtils.startActivity("/uama_main/SeckillAndGroupbuyActivity", bundle);
                        }
                    });
                }
            });
        } else {
            llSeckillGroup.setVisibility(View.GONE);
        }
    }


    private void setKillTime(LifeSeckillGroupBean seckillGroupBean) {
        //设置状态颜色
        if (seckillGroupBean.getStatus() == 1) {
            // Status 1 labels the countdown as time until start and uses the normal font colour.
            // Status 2 labels it as time until end and uses the money colour. Any other status
            // blanks the label and keeps whatever colours the digits already had.
            tvTimeStatus.setText("距离开始");
            countDownDayView.setTextColor(ContextCompat.getColor(context, R.color.common_font_normal));
            dayHint.setTextColor(ContextCompat.getColor(context, R.color.common_font_normal));
            countDownHourView.setTextColor(ContextCompat.getColor(context, R.color.common_font_normal));
            hourHint.setTextColor(ContextCompat.getColor(context, R.color.common_font_normal));
            countDownMinuteView.setTextColor(ContextCompat.getColor(context, R.color.common_font_normal));
            minuteHint.setTextColor(ContextCompat.getColor(context, R.color.common_font_normal));
            countDownSecondView.setTextColor(ContextCompat.getColor(context, R.color.common_font_normal));
        } else if (seckillGroupBean.getStatus() == 2) {
            tvTimeStatus.setText("距离结束");
            countDownDayView.setTextColor(ContextCompat.getColor(context, R.color.common_color_money));
            dayHint.setTextColor(ContextCompat.getColor(context, R.color.common_color_money));
            countDownHourView.setTextColor(ContextCompat.getColor(context, R.color.common_color_money));
            hourHint.setTextColor(ContextCompat.getColor(context, R.color.common_color_money));
            countDownMinuteView.setTextColor(ContextCompat.getColor(context, R.color.common_color_money));
            minuteHint.setTextColor(ContextCompat.getColor(context, R.color.common_color_money));
            countDownSecondView.setTextColor(ContextCompat.getColor(context, R.color.common_color_money));
        } else {
            tvTimeStatus.setText("");
        }

        // The server's remaining time is in seconds, and multiplying by 1000L converts it to
        // milliseconds as a long. The time since the data was fetched is then subtracted on the
        // elapsedRealtime clock. Example: 120 s remaining, fetched 30 s ago, gives 120000 - 30000
        // = 90000 ms.
        long countTime = seckillGroupBean.getCountTime() * 1000L;
        long dataGetTime = seckillGroupBean.getDataGetTime();
        long realCountTime = countTime - (SystemClock.elapsedRealtime() - dataGetTime);
        // The old timer is cancelled before the range check. A negative remaining time therefore
        // leaves no timer running, and the digits keep their last values.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (realCountTime < 0) {
            return;
        }
        // Ticks once per second. Each tick recomputes all four fields from the remaining time, so
        // a late tick cannot drift the display.
        countDownTimer = new CountDownTimer(realCountTime, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Converts to whole seconds, then carries into minutes, hours and days in turn.
                // Example: 90061000 ms is 90061 s, which gives 1501 min and 1 s, then 25 h and 1
                // min, then 1 day and 1 h. That displays as 01 01:01:01. The day row is only shown
                // once hours reach 24 or more.
                millisUntilFinished /= 1000;
                long minutes = 0;
                long hours = 0;
                long day = 0;
                if (millisUntilFinished > 60 - 1) {
                    minutes = millisUntilFinished / 60;
                    millisUntilFinished %= 60;
                    if (minutes > 60 - 1) {
                        hours = minutes / 60;
                        minutes %= 60;
                        if (hours > 24 - 1) {
                            lifeCountDownDayLayout.setVisibility(View.VISIBLE);
                            day = hours / 24;
                            hours %= 24;
                        } else {
                            lifeCountDownDayLayout.setVisibility(View.GONE);
                        }
                    } else {
                        lifeCountDownDayLayout.setVisibility(View.GONE);
                    }
                } else {
                    lifeCountDownDayLayout.setVisibility(View.GONE);
                }
                // Each field is padded to two digits. Days are written even when their row is
                // hidden, where the value is 00.
                countDownDayView.setText(String.format("%02d", day));
                countDownHourView.setText(String.format("%02d", hours));
                countDownMinuteView.setText(String.format("%02d", minutes));
                countDownSecondView.setText(String.format("%02d", millisUntilFinished));
            }

            @Override
            public void onFinish() {
                if (countDownSecondView == null || countDownMinuteView == null || countDownSecondView == null) {
                    return;
                }
                // Zeroes the visible fields, then asks the presenter for fresh top data. The new
                // data may bring a new status and countdown.
                lifeCountDownDayLayout.setVisibility(View.GONE);
                countDownHourView.setText("00");
                countDownMinuteView.setText("00");
                countDownSecondView.setText("00");
                presenter.getBusinessTopData();
            }
        }.start();
    }

    /**
     * Status 2 yields the "in progress" label. Every other value, including 1, yields the
     * "starting soon" label.
     */
    private String getKillStatus(int statusId) {
        switch (statusId) {
            case 2:
                return "正在进行";
            default:
                return "即将开始";
        }
    }

    /**
     * Should be called when this section goes away. Otherwise the running timer keeps updating
     * these views and calls the presenter when it finishes.
     */
    public void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
