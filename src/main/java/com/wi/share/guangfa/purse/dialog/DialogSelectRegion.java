/*
 * Bottom-anchored dialog for picking a province, then a city, then a district. Each list is
 * fetched from GfBankManager.queryProvinceCity by level and parent code and shown in one
 * RecyclerView. clickType holds the level being picked and listLevel the level whose list has
 * finished loading; item taps count only when the two match. Each pick stores its RegionBean,
 * updates the header breadcrumb and requests the next level, and the header entries let the user
 * step back. After a district pick, the three beans go to OnDismissListener as a SelectRegionDto
 * and the dialog closes.
 */
package com.wi.share.guangfa.purse.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hx.communityforhkyn.model.domain.ProvinceCityDto;
import com.hx.communityforhkyn.model.domain.SelectRegionDto;
import com.hx.communityforhkyn.model.manager.GfBankManager;
import com.ray.common.ui.adapter.OnRecyclerItemClickListener;
import com.wi.share.guangfa.purse.R;
import com.wi.share.guangfa.purse.adapter.DialogSelectRegionAdapter;
import com.wi.share.guangfa.purse.utils.ScreenUtils;

import rx.Observer;

public class DialogSelectRegion extends AppCompatDialog {


    protected Context context;
    protected View contentView;
    private TextView tvProvince, tvDistrict, tvSelectName,tvCity;
    private LinearLayout llTop, llProvince,llDistrict,llCity;
    private RecyclerView rv;
    private int clickType = 1 ;//1 点省  2.点市的 3.点区域或县的
    private int listLevel = 0 ;//当前列表已加载的级别, 0 表示加载中或加载失败
    private DialogSelectRegionAdapter regionAdapter;
    private View vLine,vProvinceB,vCityB,vDistrict,vCity ;
    private OnDismissListener onDismissListener ;
    private GfBankManager gfBankManager;
    /**
     * The chosen province, city and district. item1 and item2 supply the parent codes when the
     * user steps back through the header, and all three form the result.
     */
    private ProvinceCityDto.RegionBean item1;
    private ProvinceCityDto.RegionBean item2;
    private ProvinceCityDto.RegionBean item3;
    /**
     * The dialog can be closed by touching outside or pressing back. Those closes skip
     * OnDismissListener, which fires only after a district pick.
     */
    public DialogSelectRegion(Context context) {
        super(context, R.style.DialogStyle);
        this.context = context ;
        setCanceledOnTouchOutside(true);
        setCancelable(true);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sizes the window to the full screen width and 5/6 of the screen height, for example
        // 1920px high gives 1600px, and anchors it to the bottom edge.
        setContentView(R.layout.dialog_select_city);
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = ScreenUtils.getScreenWidth(context);
        p.height = (ScreenUtils.getScreenHeight(context) * 5)/6;
        getWindow().setAttributes(p); //设置生效
        getWindow().setGravity(Gravity.BOTTOM);//设置靠底部对齐
        super.onCreate(savedInstanceState);
        // The manager must exist before the first queryProvinceCity call below.
        gfBankManager = new GfBankManager();
        findViewById(R.id.iv_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        llTop = (LinearLayout) findViewById(R.id.ll_top);
        tvProvince = (TextView) findViewById(R.id.tv_province);
        llProvince = (LinearLayout) findViewById(R.id.ll_province);
        tvCity = (TextView) findViewById(R.id.tv_city);
        llDistrict = (LinearLayout) findViewById(R.id.ll_district);
        llCity = (LinearLayout) findViewById(R.id.ll_city);
        tvDistrict = (TextView) findViewById(R.id.tv_district);
        vLine = findViewById(R.id.v_line);
        vCityB = findViewById(R.id.v_city_b);
        vProvinceB = findViewById(R.id.v_province_b);
        vDistrict = findViewById(R.id.v_district);
        vCity = findViewById(R.id.v_city);
        tvSelectName = (TextView) findViewById(R.id.tv_select_name);
        rv =  (RecyclerView) findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL, false));
        regionAdapter = new DialogSelectRegionAdapter(context);
        rv.setAdapter(regionAdapter);
        // Level 1 with an empty parent code loads the provinces, matching the initial clickType of
        // 1.
        queryProvinceCity("1","");//请求所有的省
        regionAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Drops taps while the list is loading or has failed (listLevel 0), or while it
                // still shows another level. For example, after a province pick clickType is 2 but
                // the province list stays on screen until the cities arrive.
                if (listLevel != clickType) {
                    return;
                }
                final ProvinceCityDto.RegionBean item = (ProvinceCityDto.RegionBean) regionAdapter.getItem(position);
                llTop.setVisibility(View.VISIBLE);
                if(clickType == 1){//点了省接口 (弹出市接口);
                    clickType = 2 ;
                    item1 = item;
                    tvProvince.setText(item.getRegionName());
                    tvProvince.setTextColor(Color.parseColor("#1B1C35"));
                    tvCity.setText("请选择城市");
                    vCity.setBackground(context.getResources().getDrawable(R.drawable.circle_empty));
                    tvCity.setTextColor(Color.parseColor("#FF6C00"));
                    vCityB.setVisibility(View.INVISIBLE);
                    llCity.setVisibility(View.VISIBLE);
                    llDistrict.setVisibility(View.GONE);
                    tvSelectName.setText("选择城市");
                    // This query resets listLevel to 0, so further taps wait for the city list.
                    queryProvinceCity("2",item.getRegionCode());
                    vProvinceB.setVisibility(View.VISIBLE);
                }else if (clickType == 2){//点了市接口 (弹出区接口)
                    clickType = 3 ;
                    item2 = item;
                    tvSelectName.setText("选择区/县");
                    vCity.setBackground(context.getResources().getDrawable(R.drawable.circle_full));
                    tvCity.setText(item.getRegionName());
                    tvCity.setTextColor(Color.parseColor("#1B1C35"));
                    vCityB.setVisibility(View.VISIBLE);
                    vDistrict.setBackground(context.getResources().getDrawable(R.drawable.circle_empty));
                    llDistrict.setVisibility(View.VISIBLE);
                    tvDistrict.setText("请选择区/县");
                    tvDistrict.setTextColor(Color.parseColor("#FF6C00"));
                    queryProvinceCity("3",item.getRegionCode());//查询区或县的接口
                }else if (clickType == 3){//点了区 (回调或县的接口)
                    // The district pick ends the flow, and the result combines the beans stored by
                    // the earlier picks.
                    item3 = item;
                    tvDistrict.setText(item.getRegionName());
                    tvDistrict.setTextColor(Color.parseColor("#1B1C35"));
                    vDistrict.setBackground(context.getResources().getDrawable(R.drawable.circle_full));
                    SelectRegionDto selectRegionDto = new SelectRegionDto();
                    selectRegionDto.setProvince(item1);
                    selectRegionDto.setCity(item2);
                    selectRegionDto.setRegion(item3);
                    // The listener runs before dismiss; with no listener the dialog simply closes.
                    if(onDismissListener != null){
                        onDismissListener.dismiss(selectRegionDto);
                    }
                    dismiss();
                }
            }
        });

        // Tapping the province header restarts at level 1 and hides the city and district entries;
        // stored beans stay until they are overwritten.
        tvProvince.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickType = 1 ;
                tvProvince.setText("请选择省");
                tvProvince.setTextColor(Color.parseColor("#FF6C00"));
                vProvinceB.setVisibility(View.INVISIBLE);
                llCity.setVisibility(View.GONE);
                llDistrict.setVisibility(View.GONE);
                queryProvinceCity("1","");
            }
        });

        // Steps back to city choice using item1's code. item1 is set by the province pick, which
        // is also where this entry is made visible.
        llCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickType = 2 ;
                vProvinceB.setVisibility(View.VISIBLE);
                vCityB.setVisibility(View.INVISIBLE);
                tvCity.setText("请选择城市");
                tvCity.setTextColor(Color.parseColor("#FF6C00"));
                llCity.setVisibility(View.VISIBLE);
                llDistrict.setVisibility(View.GONE);
                queryProvinceCity("2",item1.getRegionCode());
            }
        });
        // Steps back to district choice using item2. item2 is set by the city pick that shows this
        // entry, and the city header keeps its chosen text.
        llDistrict.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickType = 3 ;
                tvDistrict.setText("请选择区/县");
                tvDistrict.setTextColor(Color.parseColor("#FF6C00"));
                queryProvinceCity("3",item2.getRegionCode());
            }
        });
     }


    /**
     * Takes this class's own OnDismissListener type, not the framework's dialog dismiss listener,
     * so it overloads the inherited setter rather than replacing it.
     */
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    /**
     * RegionLevel must parse as an integer ("1" to "3" here) and becomes the level recorded once
     * data arrives. SuperiorRegCode is the parent's region code, empty for provinces.
     */
    private void queryProvinceCity(String RegionLevel ,String SuperiorRegCode){
       final int level = Integer.parseInt(RegionLevel);
       // Reset first so taps are ignored from the moment a request starts until its result is
       // shown.
       listLevel = 0;
       gfBankManager.queryProvinceCity(RegionLevel, SuperiorRegCode).subscribe(new Observer<ProvinceCityDto>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // On failure listLevel stays 0 and the adapter keeps its old list, so item taps
                // are ignored until a header tap starts a new query.
                e.printStackTrace();
            }

            @Override
            public void onNext(ProvinceCityDto objects) {
                // Data is set before listLevel, so taps are accepted only once the new items are
                // in the adapter.
                regionAdapter.setData(objects.getRegion());
                listLevel = level;
            }
        });
    }
    /**
     * Receives the completed province, city and district selection.
     */
    public interface OnDismissListener {
        void dismiss(SelectRegionDto selectRegionDto);
    }
}
