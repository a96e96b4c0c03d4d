/*
 * Binds each DonateBean to one row of the item_donate layout: the avatar, the donation date, the
 * content text, the running donation count, a list of donated items and a grid of up to nine
 * photos. The expanded or collapsed state of the item list is read from the bean (isExpend) and is
 * never changed here. A tap on the toggle only reports the row position through
 * OnDonateClickListener, so the listener has to flip the flag and refresh the row before the new
 * state shows. A tap on a photo reports its index together with the row's whole URL list. Rows are
 * recycled, so every bind first clears or hides whatever an earlier item left behind and then
 * shows only what the current item needs.
 */
package com.braberel.activity.donate.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.activity.donate.bean.DonateBean;
import com.braberel.activity.donate.engine.GlideEngine;
import com.braberel.activity.donate.view.RoundImageView;
import com.braberel.adapter.commonAdapter.RecycleCommonAdapter;
import com.braberel.adapter.commonAdapter.RecycleCommonViewHolder;
import com.braberel.utils.CommonUtils;
import com.braberel.utils.ScreenUtils;
import com.belvabex.common.view.UamaImageView;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 爱心捐赠适配器
 */
public class DonateAdapter extends RecycleCommonAdapter<DonateBean> {

    /**
     * Kept for inflating the item-list rows and for the Glide image loads during binding.
     */
    private Context context;
    /**
     * May be null. Every click handler checks it before calling, so a null listener makes taps do
     * nothing and does not crash.
     */
    private OnDonateClickListener onDonateClickListener;
    /**
     * A single LayoutParams instance, computed once in the constructor and assigned to all nine
     * photo views in every row. It therefore reflects the screen width at the time the adapter was
     * created.
     */
    private final LinearLayout.LayoutParams imageLayoutParams;
    /**
     * Passed unchanged to setRectRadius on each of the nine photo views at every bind.
     */
    private int radius = 15;

    /**
     * Hands the data list and the row layout to the base adapter, then computes the square cell
     * size that every photo view will use.
     */
    public DonateAdapter(Context context, List<DonateBean> mDatas, OnDonateClickListener onDonateClickListener) {
        super(context, mDatas, R.layout.item_donate);
        this.context = context;
        this.onDonateClickListener = onDonateClickListener;

        // This is the screen width minus 122dp converted to pixels, split across three columns
        // with integer division that truncates. For example, a 1080px-wide screen at a density of
        // 3 gives dp2px = 366, so (1080 - 366) / 3 = 238px per side.
        int singleWidth = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 122.0F)) / 3;
        imageLayoutParams = new LinearLayout.LayoutParams(singleWidth, singleWidth);
    }

    /**
     * Called by the base adapter for each visible position. The steps run in a fixed order: the
     * header fields first, then the item list, then the photo grid, and finally the click
     * listeners, which capture this item's imageList and this position. Each later bind of the
     * same holder replaces all of them.
     */
    @Override
    public void convert(RecycleCommonViewHolder helper, final DonateBean item, final int position) {

        //用户头像
        UamaImageView img_header = (UamaImageView) helper.getView(R.id.img_header);
        // The full avatar URL is the item's picUrl prefix concatenated directly with userImg. When
        // userImg is empty, a local gray drawable is shown instead, so no network load is
        // attempted.
        if (!CommonUtils.isEmpty(item.getUserImg())) {
            img_header.setImage(item.getPicUrl() + item.getUserImg());
        } else {
            img_header.setImageResource(R.drawable.bg_gray_header);
        }

        //捐赠时间
        if (!CommonUtils.isEmpty(item.getDonationTime())) {
            // parse(String, ParsePosition) returns null on failure instead of throwing. A null
            // date then makes format throw, and the catch below handles that case.
            try {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                ParsePosition pos = new ParsePosition(0);
                // Parsing stops where the pattern ends, so a value that also carries a time part
                // after the date is shortened to its yyyy-MM-dd prefix when it is formatted again.
                Date str2date = formatter.parse(item.getDonationTime(), pos);
                helper.setText(R.id.tv_donate_time, formatter.format(str2date));
            } catch (Exception e) {
                e.printStackTrace();
                // If the string could not be read as a date, it is shown exactly as received
                // rather than leaving the field blank.
                helper.setText(R.id.tv_donate_time, item.getDonationTime());
            }
        } else {
            // Placeholder text shown when the item has no donation time.
            helper.setText(R.id.tv_donate_time, "暂无时间");
        }

        //捐赠内容
        helper.setText(R.id.tv_donate_title, item.getContent());

        //捐赠次数
        helper.setText(R.id.tv_donate_count, String.format("累计爱心捐赠%s次", item.getAmount()));

        //项目列表
        LinearLayout layout_donate_list = (LinearLayout) helper.getView(R.id.layout_donate_list);
        // The toggle container, its label and its arrow icon. Their text and icon are set below
        // from the item's expand flag.
        LinearLayout layout_expend = (LinearLayout) helper.getView(R.id.layout_expend);
        TextView tv_expend = (TextView) helper.getView(R.id.tv_expend);
        ImageView iv_expend = (ImageView) helper.getView(R.id.iv_expend);
        // The holder may be recycled from another item, so the rows added earlier are removed
        // first. Without this step, each bind would append to the previous item's list.
        layout_donate_list.removeAllViews();

        List<DonateBean.DetailBean> detailBeanList = item.getDetails();
        // The toggle appears only when there are 6 or more entries. With exactly 5 entries the
        // collapsed view already shows all of them, so no toggle is needed. With 6 entries the
        // collapsed view shows 5 and the toggle reveals the sixth.
        if (CommonUtils.isEmpty(detailBeanList) || detailBeanList.size() < 6) {
            layout_expend.setVisibility(View.GONE);
        } else {
            layout_expend.setVisibility(View.VISIBLE);
        }

        if (!CommonUtils.isEmpty(detailBeanList)) {

            // In the expanded state every entry gets its own inflated row, and the label switches
            // to "collapse" with the up arrow.
            if (item.isExpend()) {
                tv_expend.setText("收起");
                iv_expend.setImageResource(R.mipmap.icon_expend_up);

                for (int i = 0; i < detailBeanList.size(); i++) {

                    // A fresh text row is inflated for each entry on every bind. The rows are not
                    // reused between binds.
                    View view = LayoutInflater.from(context).inflate(R.layout.item_donate_text, null);
                    TextView tv_donate_text = (TextView) view.findViewById(R.id.tv_donate_text);
                    // The entry text is the resource name, the amount and the unit joined with no
                    // separators. For example, name "Rice", amount 5 and unit "kg" produce
                    // "Rice5kg".
                    String amount = String.valueOf(detailBeanList.get(i).getAmount());
                    tv_donate_text.setText(detailBeanList.get(i).getResName() + amount + detailBeanList.get(i).getUnit());

                    layout_donate_list.addView(view);
                }
            } else {
                // In the collapsed state the label switches to "expand all" with the down arrow,
                // and only the first entries are rendered.
                tv_expend.setText("展开全部");
                iv_expend.setImageResource(R.mipmap.icon_expend);

                int size = 0;
                // The number of rows is capped at 5. For example, 8 entries render 5 rows, and 3
                // entries render all 3.
                if (detailBeanList.size() >= 5) {
                    size = 5;
                } else {
                    size = detailBeanList.size();
                }
                for (int i = 0; i < size; i++) {

                    View view = LayoutInflater.from(context).inflate(R.layout.item_donate_text, null);
                    TextView tv_donate_text = (TextView) view.findViewById(R.id.tv_donate_text);
                    String amount = String.valueOf(detailBeanList.get(i).getAmount());
                    tv_donate_text.setText(detailBeanList.get(i).getResName() + amount + detailBeanList.get(i).getUnit());

                    layout_donate_list.addView(view);
                }
            }
        }

        //图片
        LinearLayout        layout_all    = (LinearLayout) helper.getView(R.id.layout_all);
        // The photo grid is made of three horizontal groups of three views each: group1 holds
        // photos 1 to 3, group2 holds photos 4 to 6 and group3 holds photos 7 to 9.
        LinearLayout        layout_group1 = (LinearLayout) helper.getView(R.id.layout_group1);
        LinearLayout        layout_group2 = (LinearLayout) helper.getView(R.id.layout_group2);
        LinearLayout        layout_group3 = (LinearLayout) helper.getView(R.id.layout_group3);
        final RoundImageView img_donate1  = (RoundImageView) helper.getView(R.id.img_donate1);
        final RoundImageView img_donate2  = (RoundImageView) helper.getView(R.id.img_donate2);
        final RoundImageView img_donate3  = (RoundImageView) helper.getView(R.id.img_donate3);
        final RoundImageView img_donate4  = (RoundImageView) helper.getView(R.id.img_donate4);
        final RoundImageView img_donate5  = (RoundImageView) helper.getView(R.id.img_donate5);
        final RoundImageView img_donate6  = (RoundImageView) helper.getView(R.id.img_donate6);
        final RoundImageView img_donate7  = (RoundImageView) helper.getView(R.id.img_donate7);
        final RoundImageView img_donate8  = (RoundImageView) helper.getView(R.id.img_donate8);
        final RoundImageView img_donate9  = (RoundImageView) helper.getView(R.id.img_donate9);
        // All nine views share the square size computed in the constructor, so the cells line up
        // in three equal columns regardless of the image content.
        img_donate1.setLayoutParams(imageLayoutParams);
        img_donate2.setLayoutParams(imageLayoutParams);
        img_donate3.setLayoutParams(imageLayoutParams);
        img_donate4.setLayoutParams(imageLayoutParams);
        img_donate5.setLayoutParams(imageLayoutParams);
        img_donate6.setLayoutParams(imageLayoutParams);
        img_donate7.setLayoutParams(imageLayoutParams);
        img_donate8.setLayoutParams(imageLayoutParams);
        img_donate9.setLayoutParams(imageLayoutParams);
        // The corner radius is set on every bind, not just once, because the holder may be reused.
        img_donate1.setRectRadius(radius);
        img_donate2.setRectRadius(radius);
        img_donate3.setRectRadius(radius);
        img_donate4.setRectRadius(radius);
        img_donate5.setRectRadius(radius);
        img_donate6.setRectRadius(radius);
        img_donate7.setRectRadius(radius);
        img_donate8.setRectRadius(radius);
        img_donate9.setRectRadius(radius);

        // Every group and every photo view is hidden first. A recycled row that earlier showed
        // nine photos would otherwise keep stale images visible for an item that has fewer.
        layout_all.setVisibility(View.GONE);
        layout_group1.setVisibility(View.GONE);
        layout_group2.setVisibility(View.GONE);
        layout_group3.setVisibility(View.GONE);
        img_donate1.setVisibility(View.GONE);
        img_donate2.setVisibility(View.GONE);
        img_donate3.setVisibility(View.GONE);
        img_donate4.setVisibility(View.GONE);
        img_donate5.setVisibility(View.GONE);
        img_donate6.setVisibility(View.GONE);
        img_donate7.setVisibility(View.GONE);
        img_donate8.setVisibility(View.GONE);
        img_donate9.setVisibility(View.GONE);

        // Captured as final so that the photo click listeners set below can pass this exact list
        // to the callback.
        final List<String> imageList = item.getImageUrls();
        if (!CommonUtils.isEmpty(imageList)) {
            layout_all.setVisibility(View.VISIBLE);

            // The list cannot be empty at this point, so the switch never sees 0.
            int size = imageList.size();
            // The count decides how many cells become visible. A group row is shown as soon as its
            // first cell is needed, and the photos are filled in list order.
            switch (size) {
                // One photo: only the first row and its first cell are shown. The same placeholder
                // drawable is used both while the image loads and if the load fails.
                case 1:
                    layout_group1.setVisibility(View.VISIBLE);
                    img_donate1.setVisibility(View.VISIBLE);
                    GlideEngine.loadImage(context, imageList.get(0), R.drawable.place_holder, R.drawable.place_holder, img_donate1);
                    break;
                case 2:
                    layout_group1.setVisibility(View.VISIBLE);
                    img_donate1.setVisibility(View.VISIBLE);
                    img_donate2.setVisibility(View.VISIBLE);
                    GlideEngine.loadImage(context, imageList.get(0), R.drawable.place_holder, R.drawable.place_holder, img_donate1);
                    GlideEngine.loadImage(context, imageList.get(1), R.drawable.place_holder, R.drawable.place_holder, img_donate2);
                    break;
                case 3:
                    layout_group1.setVisibility(View.VISIBLE);
                    img_donate1.setVisibility(View.VISIBLE);
                    img_donate2.setVisibility(View.VISIBLE);
                    img_donate3.setVisibility(View.VISIBLE);
                    GlideEngine.loadImage(context, imageList.get(0), R.drawable.place_holder, R.drawable.place_holder, img_donate1);
                    GlideEngine.loadImage(context, imageList.get(1), R.drawable.place_holder, R.drawable.place_holder, img_donate2);
                    GlideEngine.loadImage(context, imageList.get(2), R.drawable.place_holder, R.drawable.place_holder, img_donate3);
                    break;
                // Four photos: the first row is full and the second row is shown with only its
                // first cell, img_donate4.
                case 4:
                    layout_group1.setVisibility(View.VISIBLE);
                    img_donate1.setVisibility(View.VISIBLE);
                    img_donate2.setVisibility(View.VISIBLE);
                    img_donate3.setVisibility(View.VISIBLE);
                    layout_group2.setVisibility(View.VISIBLE);
                    img_donate4.setVisibility(View.VISIBLE);
                    GlideEngine.loadImage(context, imageList.get(0), R.drawable.place_holder, R.drawable.place_holder, img_donate1);
                    GlideEngine.loadImage(context, imageList.get(1), R.drawable.place_holder, R.drawable.place_holder, img_donate2);
                    GlideEngine.loadImage(context, imageList.get(2), R.drawable.place_holder, R.drawable.place_holder, img_donate3);
                    GlideEngine.loadImage(context, imageList.get(3), R.drawable.place_holder, R.drawable.place_holder, img_donate4);
                    break;
                // Five photos fill the first row and two cells of the second row. img_donate6
                // stays hidden from the reset above.
                case 5:
                    layout_group1.setVisibility(View.VISIBLE);
                    img_donate1.setVisibility(View.VISIBLE);
                    img_donate2.setVisibility(View.VISIBLE);
                    img_donate3.setVisibility(View.VISIBLE);
                    layout_group2.setVisibility(View.VISIBLE);
                    img_donate4.setVisibility(View.VISIBLE);
                    img_donate5.setVisibility(View.VISIBLE);
                    GlideEngine.loadImage(context, imageList.get(0), R.drawable.place_holder, R.drawable.place_holder, img_donate1);
                    GlideEngine.loadImage(context, imageList.get(1), R.drawable.place_holder, R.drawable.place_holder, img_donate2);
                    GlideEngine.loadImage(context, imageList.get(2), R.drawable.place_holder, R.drawable.place_holder, img_donate3);
                    GlideEngine.loadImage(context, imageList.get(3), R.drawable.place_holder, R.drawable.place_holder, img_donate4);
                    GlideEngine.loadImage(context, imageList.get(4), R.drawable.place_holder, R.drawable.place_holder, img_donate5);
                    break;
                case 6:
                    layout_group1.setVisibility(View.VISIBLE);
                    img_donate1.setVisibility(View.VISIBLE);
                    img_donate2.setVisibility(View.VISIBLE);
                    img_donate3.setVisibility(View.VISIBLE);
                    layout_group2.setVisibility(View.VISIBLE);
                    img_donate4.setVisibility(View.VISIBLE);
                    img_donate5.setVisibility(View.VISIBLE);
                    img_donate6.setVisibility(View.VISIBLE);
                    GlideEngine.loadImage(context, imageList.get(0), R.drawable.place_holder, R.drawable.place_holder, img_donate1);
                    GlideEngine.loadImage(context, imageList.get(1), R.drawable.place_holder, R.drawable.place_holder, img_donate2);
                    GlideEngine.loadImage(context, imageList.get(2), R.drawable.place_holder, R.drawable.place_holder, img_donate3);
                    GlideEngine.loadImage(context, imageList.get(3), R.drawable.place_holder, R.drawable.place_holder, img_donate4);
                    GlideEngine.loadImage(context, imageList.get(4), R.drawable.place_holder, R.drawable.place_holder, img_donate5);
                    GlideEngine.loadImage(context, imageList.get(5), R.drawable.place_holder, R.drawable.place_holder, img_donate6);
                    break;
                // Seven photos: the third row appears for the first time, with only img_donate7 in
                // it.
                case 7:
                    layout_group1.setVisibility(View.VISIBLE);
                    img_donate1.setVisibility(View.VISIBLE);
                    img_donate2.setVisibility(View.VISIBLE);
                    img_donate3.setVisibility(View.VISIBLE);
                    layout_group2.setVisibility(View.VISIBLE);
                    img_donate4.setVisibility(View.VISIBLE);
                    img_donate5.setVisibility(View.VISIBLE);
                    img_donate6.setVisibility(View.VISIBLE);
                    layout_group3.setVisibility(View.VISIBLE);
                    img_donate7.setVisibility(View.VISIBLE);
                    GlideEngine.loadImage(context, imageList.get(0), R.drawable.place_holder, R.drawable.place_holder, img_donate1);
                    GlideEngine.loadImage(context, imageList.get(1), R.drawable.place_holder, R.drawable.place_holder, img_donate2);
                    GlideEngine.loadImage(context, imageList.get(2), R.drawable.place_holder, R.drawable.place_holder, img_donate3);
                    GlideEngine.loadImage(context, imageList.get(3), R.drawable.place_holder, R.drawable.place_holder, img_donate4);
                    GlideEngine.loadImage(context, imageList.get(4), R.drawable.place_holder, R.drawable.place_holder, img_donate5);
                    GlideEngine.loadImage(context, imageList.get(5), R.drawable.place_holder, R.drawable.place_holder, img_donate6);
                    GlideEngine.loadImage(context, imageList.get(6), R.drawable.place_holder, R.drawable.place_holder, img_donate7);
                    break;
                case 8:
                    layout_group1.setVisibility(View.VISIBLE);
                    img_donate1.setVisibility(View.VISIBLE);
                    img_donate2.setVisibility(View.VISIBLE);
                    img_donate3.setVisibility(View.VISIBLE);
                    layout_group2.setVisibility(View.VISIBLE);
                    img_donate4.setVisibility(View.VISIBLE);
                    img_donate5.setVisibility(View.VISIBLE);
                    img_donate6.setVisibility(View.VISIBLE);
                    layout_group3.setVisibility(View.VISIBLE);
                    img_donate7.setVisibility(View.VISIBLE);
                    img_donate8.setVisibility(View.VISIBLE);
                    GlideEngine.loadImage(context, imageList.get(0), R.drawable.place_holder, R.drawable.place_holder, img_donate1);
                    GlideEngine.loadImage(context, imageList.get(1), R.drawable.place_holder, R.drawable.place_holder, img_donate2);
                    GlideEngine.loadImage(context, imageList.get(2), R.drawable.place_holder, R.drawable.place_holder, img_donate3);
                    GlideEngine.loadImage(context, imageList.get(3), R.drawable.place_holder, R.drawable.place_holder, img_donate4);
                    GlideEngine.loadImage(context, imageList.get(4), R.drawable.place_holder, R.drawable.place_holder, img_donate5);
                    GlideEngine.loadImage(context, imageList.get(5), R.drawable.place_holder, R.drawable.place_holder, img_donate6);
                    GlideEngine.loadImage(context, imageList.get(6), R.drawable.place_holder, R.drawable.place_holder, img_donate7);
                    GlideEngine.loadImage(context, imageList.get(7), R.drawable.place_holder, R.drawable.place_holder, img_donate8);
                    break;
                // Nine or more photos. Only the first nine are loaded, in order, and any further
                // URLs in the list are never displayed.
                default:
                    layout_group1.setVisibility(View.VISIBLE);
                    img_donate1.setVisibility(View.VISIBLE);
                    img_donate2.setVisibility(View.VISIBLE);
                    img_donate3.setVisibility(View.VISIBLE);
                    layout_group2.setVisibility(View.VISIBLE);
                    img_donate4.setVisibility(View.VISIBLE);
                    img_donate5.setVisibility(View.VISIBLE);
                    img_donate6.setVisibility(View.VISIBLE);
                    layout_group3.setVisibility(View.VISIBLE);
                    img_donate7.setVisibility(View.VISIBLE);
                    img_donate8.setVisibility(View.VISIBLE);
                    img_donate9.setVisibility(View.VISIBLE);
                    GlideEngine.loadImage(context, imageList.get(0), R.drawable.place_holder, R.drawable.place_holder, img_donate1);
                    GlideEngine.loadImage(context, imageList.get(1), R.drawable.place_holder, R.drawable.place_holder, img_donate2);
                    GlideEngine.loadImage(context, imageList.get(2), R.drawable.place_holder, R.drawable.place_holder, img_donate3);
                    GlideEngine.loadImage(context, imageList.get(3), R.drawable.place_holder, R.drawable.place_holder, img_donate4);
                    GlideEngine.loadImage(context, imageList.get(4), R.drawable.place_holder, R.drawable.place_holder, img_donate5);
                    GlideEngine.loadImage(context, imageList.get(5), R.drawable.place_holder, R.drawable.place_holder, img_donate6);
                    GlideEngine.loadImage(context, imageList.get(6), R.drawable.place_holder, R.drawable.place_holder, img_donate7);
                    GlideEngine.loadImage(context, imageList.get(7), R.drawable.place_holder, R.drawable.place_holder, img_donate8);
                    GlideEngine.loadImage(context, imageList.get(8), R.drawable.place_holder, R.drawable.place_holder, img_donate9);
                    break;
            }
        } else {
            // With no photos the whole grid container stays gone, and the item's card shows text
            // only.
            layout_all.setVisibility(View.GONE);
        }

        //点击查看大图
        img_donate1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each photo view reports its own fixed index (0 to 8) along with the full list.
                // The index equals the list position that was loaded into that view. Listeners are
                // attached to all nine views, but hidden views cannot receive taps, so only the
                // indices of displayed photos are reported.
                if (onDonateClickListener != null) {
                    onDonateClickListener.onClickImage(0, imageList);
                }
            }
        });
        // Second cell, reported as index 1.
        img_donate2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDonateClickListener != null) {
                    onDonateClickListener.onClickImage(1, imageList);
                }
            }
        });
        // Third cell, reported as index 2. It ends the first row.
        img_donate3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDonateClickListener != null) {
                    onDonateClickListener.onClickImage(2, imageList);
                }
            }
        });
        // Fourth cell, reported as index 3. It starts the second row, which is shown only for four
        // or more photos.
        img_donate4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDonateClickListener != null) {
                    onDonateClickListener.onClickImage(3, imageList);
                }
            }
        });
        img_donate5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDonateClickListener != null) {
                    onDonateClickListener.onClickImage(4, imageList);
                }
            }
        });
        img_donate6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDonateClickListener != null) {
                    onDonateClickListener.onClickImage(5, imageList);
                }
            }
        });
        // Seventh cell, reported as index 6. It starts the third row, which is shown only for
        // seven or more photos.
        img_donate7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDonateClickListener != null) {
                    onDonateClickListener.onClickImage(6, imageList);
                }
            }
        });
        img_donate8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDonateClickListener != null) {
                    onDonateClickListener.onClickImage(7, imageList);
                }
            }
        });
        // Ninth and last cell, reported as index 8. This is also the only cell used in the
        // nine-or-more case.
        img_donate9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDonateClickListener != null) {
                    onDonateClickListener.onClickImage(8, imageList);
                }
            }
        });

        //展开或关闭
        layout_expend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDonateClickListener != null) {
                    // The position was captured when this row was bound. The adapter does not
                    // toggle isExpend itself, so the listener must flip the item's flag and
                    // refresh this row for the text and the icon to change.
                    onDonateClickListener.onClickDisplayMore(position);
                }
            }
        });
    }

    /**
     * Callbacks from row interactions. onClickDisplayMore receives the bound row position.
     * onClickImage receives a photo index from 0 to 8 and the URL list of that row.
     */
    public interface OnDonateClickListener {

        /**
         * 展示更多
         *
         * @param position
         */
        void onClickDisplayMore(int position);

        /**
         * 点击查看图片大图
         *
         * @param position
         * @param picList
         */
        void onClickImage(int position, List<String> picList);
    }
}
