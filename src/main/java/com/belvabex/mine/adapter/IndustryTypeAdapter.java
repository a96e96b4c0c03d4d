/*
 * ListView adapter for a two-level industry picker. Each row shows one first-level industry and
 * embeds a nested list of its second-level names. The row whose first-level name equals
 * firstIndustry is shown bold with an up arrow and its nested list and divider visible, and the
 * second-level entry equal to secondIndustry is highlighted. Taps on either level go to the
 * registered OnItemClicklistener. setCurrentIndustry changes the selection, which appears once the
 * list redraws its rows.
 */
package com.belvabex.mine.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvabex.common.commonAdapter.ListCommonAdapter;
import com.belvabex.common.commonAdapter.ListCommonViewHolder;
import com.belvabex.common.view.MyListView;
import com.belvabex.mine.R;
import com.belvabex.mine.bean.IndustryInfo;

import java.util.List;

public class IndustryTypeAdapter extends BaseAdapter {

    private Context context;
    private List<IndustryInfo> infos;//所有的一级行业
    private LayoutInflater inflater;

    /**
     * Selected first-level name; matched by string equality against each row's level-1 value.
     */
    private String firstIndustry;
    private String secondIndustry;


    /**
     * May be null; both click handlers check it before calling.
     */
    private OnItemClicklistener onItemClicklistener;

    /**
     * 设置条目点击事件
     *
     * @param onItemClicklistener
     */
    public void registOnitemClickListener(OnItemClicklistener onItemClicklistener) {
        this.onItemClicklistener = onItemClicklistener;
    }

    /**
     * 移除条目点击事件
     */
    public void remveItemClickListener() {
        // Setting the field to null unconditionally would have the same effect as this check.
        if (onItemClicklistener != null) {
            onItemClicklistener = null;
        }
    }

    public IndustryTypeAdapter(List<IndustryInfo> infos, String firstIndustry, String secondIndustry, Context context) {
        this.inflater = LayoutInflater.from(context);
        this.infos = infos;
        this.context = context;
        this.firstIndustry = firstIndustry;
        this.secondIndustry = secondIndustry;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows instead of throwing.
        return infos != null ? infos.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return infos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the row positions.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_first_industry, null);
            holder = new ViewHolder(convertView);
            // Holder is kept in the view tag so a recycled row can skip the view lookups.
            convertView.setTag(holder);
        } else {
            // Recycled rows are rebound with every property set below, so no state is left over
            // from the previous position.
            holder = (ViewHolder) convertView.getTag();
        }

        //填充一级行业
        final IndustryInfo industryInfo = infos.get(position);
        holder.tvFirstIndustry.setText(industryInfo.getLevel1());
        //条目点击事件
        holder.tvFirstIndustry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClicklistener != null)
                    onItemClicklistener.onFirstIndustryClick(position);
            }
        });

        //是否选中此项
        final boolean isChecked = !TextUtils.isEmpty(firstIndustry) && firstIndustry.equals(industryInfo.getLevel1());
        //选中文字变粗
        holder.tvFirstIndustry.setTypeface(isChecked ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        //展示选中行业下的二级行业
        holder.listviewSecond.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        // The divider follows the same expanded state as the nested list.
        holder.lineFirst.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        // 选中时右侧的箭头图标
        holder.tvFirstIndustry.setCompoundDrawablesWithIntrinsicBounds(null, null,
                isChecked ? ContextCompat.getDrawable(context, R.drawable.arrow_up_grey) : ContextCompat.getDrawable(context, R.drawable.arrow_down_grey), null);

        //填充二级行业
        final List<String> citys = infos.get(position).getLevel2();
        // A new nested adapter is made on each bind, so its highlight reflects the secondIndustry
        // value current at that moment.
        holder.listviewSecond.setAdapter(new ListCommonAdapter<String>(context, citys, R.layout.item_second_industry) {
            @Override
            public void convert(ListCommonViewHolder helper, final String item, int cityPostion) {
                final TextView tvSecondIndustry = (TextView) helper.getView(R.id.tv_second_industry);
                View topView = helper.getView(R.id.view_top_line);
                tvSecondIndustry.setText(item);

                // 已选状态
                if (TextUtils.isEmpty(secondIndustry) || !secondIndustry.equals(item)) {
                    // Fully transparent background, clearing any highlight left on a recycled item
                    // view.
                    tvSecondIndustry.setBackgroundColor(0x00000000);
                    topView.setVisibility(View.GONE);
                } else {
                    tvSecondIndustry.setBackgroundColor(ContextCompat.getColor(context, R.color.common_color_back_gray));
                    topView.setVisibility(View.VISIBLE);
                }

                //条目点击事件
                tvSecondIndustry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClicklistener != null) {
                            // Passes the outer row position together with the tapped name, so the
                            // receiver knows both levels.
                            onItemClicklistener.onSecondIndustryClick(position,item);
                        }
                    }
                });
            }
        });

        return convertView;
    }

    /**
     * Only stores the new selection; rows show it after the list redraws, such as after
     * notifyDataSetChanged.
     */
    public void setCurrentIndustry(String firstIndustry, String secondIndustry) {

        this.firstIndustry = firstIndustry;
        this.secondIndustry = secondIndustry;
    }


    /**
     * Caches a row's views, filled by ButterKnife from the annotated ids.
     */
    static class ViewHolder {
        @BindView(R.id.tv_first_industry)
        TextView tvFirstIndustry;
        @BindView(R.id.listview_second)
        MyListView listviewSecond;
        @BindView(R.id.line_first)
        ImageView lineFirst;

        ViewHolder(View view) {
            // Assigns the three annotated fields from the given row view.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 监听接口
     */
    public interface OnItemClicklistener {
        /**
         * Receives the position of the tapped first-level row.
         */
        void onFirstIndustryClick(int firstIndustryPosition);

        /**
         * Receives the owning first-level position and the tapped second-level name.
         */
        void onSecondIndustryClick(int firstIndustryPosition,String item);
    }
}
