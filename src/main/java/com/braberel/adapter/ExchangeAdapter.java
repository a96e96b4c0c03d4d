/*
 * Shows points-exchange products as rows with a picture, name, required points, struck-through
 * price, a limit note and an action button. For each row, showBtn compares the product's
 * availability window and stock with the current time in seconds, styles the button and returns
 * its label. Only an active, in-stock product gets a clickable button. Its tap opens
 * ExchangeObjActivity with the product id and the score given through setScore, then logs an
 * analytics event. The list can be replaced with setList and may be null.
 */
package com.braberel.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.activity.my.usercenter.ExchangeObjActivity;
import com.braberel.domain.ExchangeProduct;
import com.braberel.listen.MyOnClickListener;
import com.braberel.utils.FrescoUtils;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.Tool;
import com.belvabex.common.utils.ImageUtils;
import com.belvabex.common.view.UamaImageView;

import java.util.List;

public class ExchangeAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    List<ExchangeProduct> infos;
    Context context;

    public ExchangeAdapter(Context context, List<ExchangeProduct> infos) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.infos = infos;
    }

    public void setList(List<ExchangeProduct> infos) {
        this.infos = infos;
    }

    @Override
    public int getCount() {
        return infos == null ? 0 : infos.size();
    }

    @Override
    public Object getItem(int position) {
        return infos == null ? null : infos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * The user's score is read when the button is tapped, not when the row is bound, so a setScore
     * call after binding still reaches the next tap.
     */
    String score;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.score_exchange_item, null);

            holder.exchange_pic = (UamaImageView) convertView.findViewById(R.id.exchange_pic);
            holder.exchange_title = (TextView) convertView.findViewById(R.id.exchange_title);
            holder.exchange_score = (TextView) convertView.findViewById(R.id.exchange_score);
            holder.exchange_price = (TextView) convertView.findViewById(R.id.exchange_price);
            holder.num_limit = (TextView) convertView.findViewById(R.id.num_limit);
            holder.exchange_btn = (TextView) convertView.findViewById(R.id.exchange_btn);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ExchangeProduct info = (ExchangeProduct) getItem(position);
        holder.exchange_title.setText(info.getName());
        // A required score of 200 shows as 200 followed directly by the intergral resource text,
        // with no separator added here.
        holder.exchange_score.setText(String.valueOf(info.getRequiredScore()).concat(context.getString(R.string.intergral)));
        // The strike-through flag is added to the existing paint flags, so anti-aliasing is kept.
        holder.exchange_price.getPaint().setFlags(holder.exchange_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.exchange_price.setText(info.getUnit());
        holder.num_limit.setText(info.getTips());
        // showBtn restyles exchange_btn as a side effect and returns the label, so this setText
        // only supplies the text.
        holder.exchange_btn.setText(showBtn(info.getAvailableFrom(), info.getAvailableTo(), info.getRemainingNumber(), holder.exchange_btn,info.getProductId(),info.getName()));

        FrescoUtils.loadUrl(context, holder.exchange_pic, ImageUtils.getImageSmallUrl(info.getPicUrl()));
        return convertView;
    }

    private String showBtn(long availableFrom, long availableTo, int remainingNumber, TextView exchange_btn, final String productId, final String productName) {
        // availableFrom and availableTo are compared as seconds, so the millisecond clock is
        // divided by 1000.
        long current = System.currentTimeMillis() / 1000;
        // Ended or sold out is checked before not yet started, so a product with stock 0 shows as
        // finished even if its window hasn't opened. An end time equal to the current second
        // already counts as ended.
        if(availableTo <= current || remainingNumber<=0){
            exchange_btn.setBackgroundResource(R.drawable.common_bg_oval_white_with_grey_frame);
            exchange_btn.setTextColor(ContextCompat.getColor(context,R.color.common_font_unimportance));
            // Clickable is turned off so a recycled row that once had a tap listener ignores taps
            // while in this state.
            exchange_btn.setClickable(false);
            return context.getString(R.string.exchange_finish);
        }else{
            // Worked case: availableFrom 1000, availableTo 2000, stock 5. At current 900 this
            // branch returns coming_soon, at 1500 the next branch returns exchange, and at 2000
            // the branch above returns exchange_finish.
            if(current<availableFrom){
                exchange_btn.setBackgroundResource(R.drawable.common_bg_oval_white_with_grey_frame);
                exchange_btn.setTextColor(ContextCompat.getColor(context,R.color.common_font_unimportance));
                exchange_btn.setClickable(false);
                return context.getString(R.string.coming_soon);
            }else{
                exchange_btn.setBackgroundResource(R.drawable.common_bg_oval_white_with_red_frame);
                exchange_btn.setTextColor(ContextCompat.getColor(context,R.color.common_font_normal));
                exchange_btn.setClickable(true);

                // The listener captures this row's productId and productName and is replaced on
                // each bind, so a recycled row opens its current product.
                exchange_btn.setOnClickListener(new MyOnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Tool.isFastDoubleClick()) { return;}
                        Intent intent = new Intent();
                        Bundle bundle=new Bundle();
                        bundle.putString("score",score);
                        bundle.putString("productId",productId);
                        intent.putExtras(bundle);
                        intent.setClass(context, ExchangeObjActivity.class);
                        context.startActivity(intent);
                        LotuseeAndUmengUtils.onV40MapEvent(context, "mine_score_product_exchange_click","productId",productId,"productName",productName);
                    }
                });
                return context.getString(R.string.exchange);
            }
        }

    }


    public void setScore(String score) {
        this.score=score;
    }

    class ViewHolder {
        UamaImageView exchange_pic;
        TextView exchange_title;
        TextView exchange_score;
        TextView exchange_price;
        TextView num_limit;
        TextView exchange_btn;
    }

}
