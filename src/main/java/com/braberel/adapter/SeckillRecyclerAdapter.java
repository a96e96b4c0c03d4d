/*
 * Binds flash-sale product cards in a BaseQuickAdapter, which calls convert for each item with a
 * recycled BaseViewHolder. Every card shows the image, name, promo price, SKU text and a
 * struck-through original price. The rest depends on grabType, set at construction: "1" shows a
 * start-time tip built from startTime, and "2" shows the sold percentage with an animated progress
 * bar and a sold-out marker. No method in this class changes startTime or grabType after
 * construction.
 */
package com.braberel.adapter;

import android.animation.ObjectAnimator;
import android.net.Uri;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.R;
import com.braberel.domain.SeckillItemBean;
import com.braberel.utils.ProductUtils;
import com.braberel.utils.StringUtil;
import com.braberel.utils.StringUtils;
import com.belvabex.common.view.UamaImageView;

import java.util.Locale;

public class SeckillRecyclerAdapter extends BaseQuickAdapter<SeckillItemBean> {

    private String startTime;
    private String grabType;

    public SeckillRecyclerAdapter(String startTime, String grabType) {
        // Starts with null data; the items are given to the base adapter later.
        super(R.layout.seckill_item, null);
        this.startTime = startTime;
        this.grabType = grabType;
    }

    @Override
    protected void convert(BaseViewHolder helper, SeckillItemBean item) {
        UamaImageView showPic = helper.getView(R.id.show_pic);
        ImageView tvSoldOut = helper.getView(R.id.iv_sold_out);
        showPic.setImageURI(Uri.parse(item.getImage()));
        //商品名称
        helper.setText(R.id.name, StringUtil.newString(item.getName()));
        //秒杀价格
        final TextView tvCurrentPrice = helper.getView(R.id.current_price);
        // If parsing throws NumberFormatException, promoPrice stays 0 and the card shows a zero
        // price.
        double promoPrice = 0;
        try {
            promoPrice = StringUtils.stringToDouble(item.getPromoPrice());
        } catch (NumberFormatException e) {
        }
        tvCurrentPrice.setText(ProductUtils.getPriceStyle(promoPrice, ""));
        // 商品描述
        helper.setText(R.id.tv_sku_introduce, StringUtil.newString(item.getSkuInfo()));
        //商品原价
        final TextView tvOriginalPrice = helper.getView(R.id.original_price);
        float price = 0f;
        try {
            price = Float.parseFloat(item.getNormalPrice());
        } catch (NumberFormatException e) {
        }
        // Locale.CHINA uses a dot as the decimal separator; for example "12.5" becomes "¥12.50",
        // and an unparsable price becomes "¥0.00". The strike-through span covers the whole
        // string.
        String normalPrice = String.format(Locale.CHINA, "¥%.2f", price);
        SpannableString spannableString = new SpannableString(normalPrice);
        spannableString.setSpan(new StrikethroughSpan(), 0, normalPrice.length(), 0);
        tvOriginalPrice.setText(spannableString);
        //进度条
        LinearLayout progressLayout = helper.getView(R.id.progress_layout);
        TextView tvTip = helper.getView(R.id.begin_grab_tip);
        TextView tvState = helper.getView(R.id.state);
        // Mode "1" makes the progress layout INVISIBLE, so it still takes its space. A grabType
        // other than "1" or "2" leaves all these views as the layout or the recycled holder had
        // them.
        if ("1".equals(grabType)) {
            String beginTipPattern = mContext.getString(R.string.start_buy_time);
            tvTip.setText(String.format(beginTipPattern, startTime));
            tvTip.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.INVISIBLE);
            tvState.setVisibility(View.GONE);
            tvSoldOut.setVisibility(View.GONE);
        } else if ("2".equals(grabType)) {
            tvTip.setVisibility(View.GONE);
            progressLayout.setVisibility(View.VISIBLE);
            int soldNumber = item.getSoldNumber();
            int totalNumber = item.getTotalNumber();
            int percent = 0;
            // Integer division truncates, so 7 sold of 9 gives 700 / 9 = 77. A total of 0 keeps
            // the percentage at 0 and skips the division.
            if (totalNumber != 0) {
                percent = soldNumber * 100 / totalNumber;
            }
            String percentPattern = mContext.getString(R.string.has_saled);
            helper.setText(R.id.percent, String.format(percentPattern, percent));
            ProgressBar bar = helper.getView(R.id.progress_bar);
            // Resetting to 0 first makes every bind, recycled rows included, animate from empty to
            // the percentage over 1000 ms after a 200 ms delay.
            bar.setProgress(0);
            ObjectAnimator objectAnimator = ObjectAnimator.ofInt(bar, "progress", percent);
            objectAnimator.setDuration(1000);
            objectAnimator.setStartDelay(200);
            objectAnimator.start();
            // The sold-out marker shows once soldNumber reaches totalNumber, which includes both
            // being 0.
            if (soldNumber < totalNumber) {
                tvSoldOut.setVisibility(View.GONE);
                tvState.setVisibility(View.VISIBLE);
            } else {
                tvSoldOut.setVisibility(View.VISIBLE);
                tvState.setVisibility(View.GONE);
            }
        }
    }
}
