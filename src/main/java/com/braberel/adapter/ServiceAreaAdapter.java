/*
 * Shows provinces that each expand in place into a nested city list when their item is marked
 * selected. getView sets the title, arrow and bold style from that flag and builds a fresh city
 * adapter over the item's cities. Taps on a province title or a city name go to the single
 * registered listener with the row position, plus the city name for cities. The adapter never
 * changes the selected flags itself; it redraws whatever they hold on each getView.
 */
package com.braberel.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braberel.R;
import com.braberel.adapter.commonAdapter.ListCommonAdapter;
import com.braberel.adapter.commonAdapter.ListCommonViewHolder;
import com.braberel.domain.ServiceAreaInfo;
import com.braberel.view.CommonDividerView;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.view.MyListView;

import java.util.List;

public class ServiceAreaAdapter extends BaseAdapter {
    /**
     * Only one listener is held, and registering another replaces it. Clicks are silently dropped
     * while it is null.
     */
    private OnItemClicklistener onItemClicklistener;
    public void registOnitemClickListener(OnItemClicklistener onItemClicklistener) {
        this.onItemClicklistener = onItemClicklistener;
    }
    public void remveItemClickListener(){
        if (onItemClicklistener!=null){
            onItemClicklistener=null;
        }
    }

    private List<ServiceAreaInfo> infos;
    private LayoutInflater inflater;
    private Context context;

    public ServiceAreaAdapter(List<ServiceAreaInfo> infos,Context context) {
        inflater = LayoutInflater.from(context);
        this.infos = infos;
        this.context = context;
    }

    @Override
    public int getCount() {
        return infos != null ? infos.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return infos.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // A row is inflated and its holder stored as the tag only when no recycled view is passed
        // in. Otherwise the cached holder is reused, and every field below is rebound.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_service_area, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final ServiceAreaInfo info = infos.get(position);
        viewHolder.tvProvince.setText(info.getProvince());
        // The listener is set anew on each bind so that it captures this row's position rather
        // than that of the row a recycled view was first built for.
        viewHolder.tvProvince.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(onItemClicklistener!=null){
                  onItemClicklistener.onProvinceClick(position);
                }
            }
        });
        // The selected flag drives four things together: a bold title, a visible city list, a
        // visible divider, and an up rather than down arrow drawn at the title's right end.
        final boolean isSelected = info.isSelected();
        viewHolder.tvProvince.setTypeface(isSelected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        viewHolder.listviewCityArea.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        viewHolder.lineCityProvince.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        viewHolder.tvProvince.setCompoundDrawablesWithIntrinsicBounds(null,null,ContextCompat.getDrawable(context,
                isSelected ? R.drawable.arrow_up_grey : R.drawable.arrow_down_grey),null);
        final List<String> citys = infos.get(position).getCityList();
        ListCommonAdapter<String> cityAdapter = new ListCommonAdapter<String>(context,
                citys,
                R.layout.life_service_area_city_item) {
            @Override
            public void convert(ListCommonViewHolder helper, String item, final int cityPostion) {
                TextView tvCityName = helper.getView(R.id.tv_city_name);
                TextView tvCountyName = helper.getView(R.id.tv_county_name);
                View topView = helper.getView(R.id.view_top_line);
                // Each city entry is split on hyphens. Exactly two parts, say "A-x,y", give the
                // city "A" and the counties "x" and "y" on separate lines. Any other count blanks
                // both texts, though the first part is still used for matching and clicks.
                final String[] cityStrs = citys.get(cityPostion).split("-");
                if (cityStrs.length == 2) {
                    tvCityName.setText(cityStrs[0]);
                    helper.setText(R.id.tv_city_name, cityStrs[0]);
                    tvCountyName.setText(cityStrs[1].replace(",", "\n"));
                } else {
                    tvCityName.setText("");
                    tvCountyName.setText("");
                }
                // A city counts as chosen only when the province's selection value has data and
                // contains the city name. Chosen cities show their counties, a grey background and
                // a top line; the others hide both and clear the background.
                if (CollectionUtils.hasData(info.getCitySelectStr()) && info.getCitySelectStr().contains(cityStrs[0])) {
                    tvCountyName.setVisibility(View.VISIBLE);
                    tvCityName.setBackgroundColor(ContextCompat.getColor(ServiceAreaAdapter.this.context,R.color.gray_background));
                    topView.setVisibility(View.VISIBLE);
                } else {
                    tvCityName.setBackgroundColor(0);
                    tvCountyName.setVisibility(View.GONE);
                    topView.setVisibility(View.GONE);
                }
                tvCityName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(onItemClicklistener!=null){
                            // Reports the outer province position together with the city name, not
                            // the position inside the city list.
                            onItemClicklistener.onCityClick(position,cityStrs[0]);
                        }
                    }
                });
            }
        };

        viewHolder.listviewCityArea.setAdapter(cityAdapter);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_province)
        TextView tvProvince;
        @BindView(R.id.listview_city_area)
        MyListView listviewCityArea;
        @BindView(R.id.line_city_province)
        CommonDividerView lineCityProvince;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClicklistener{
        void onProvinceClick(int postion);
        void onCityClick(int postion,String cityStr);
    }
}
