package com.belvabex.mine.car.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvabex.common.view.MessageDialog;
import com.belvabex.mine.R;
import com.belvabex.mine.bean.Car;
import com.belvabex.mine.car.MineCarActivity;

import java.util.List;

/**
 * The owner's cars: plate number, community and brand-model, with a delete button that asks first
 * and then has MineCarActivity delete the car (it reloads the list afterwards).
 */
public class MineCarAdapter extends BaseQuickAdapter<Car> {
    private MineCarActivity activity;

    public MineCarAdapter(MineCarActivity activity, List<Car> data) {
        super(0, data);
        this.activity = activity;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (15 * density);
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackgroundColor(Color.WHITE);
        card.setPadding(padding, padding, padding, padding);
        card.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout top = new LinearLayout(context);
        top.setOrientation(LinearLayout.HORIZONTAL);
        top.setGravity(Gravity.CENTER_VERTICAL);
        TextView plate = new TextView(context);
        plate.setId(R.id.plate);
        plate.setTextColor(Color.parseColor("#333333"));
        plate.setTextSize(17);
        top.addView(plate, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView delete = new TextView(context);
        delete.setId(R.id.delete);
        delete.setText("删除");
        delete.setTextColor(Color.parseColor("#999999"));
        delete.setTextSize(14);
        top.addView(delete, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        card.addView(top);

        TextView community = new TextView(context);
        community.setId(R.id.community);
        community.setTextColor(Color.parseColor("#666666"));
        community.setTextSize(14);
        community.setPadding(0, (int) (8 * density), 0, 0);
        card.addView(community);
        TextView brand = new TextView(context);
        brand.setId(R.id.brand);
        brand.setTextColor(Color.parseColor("#666666"));
        brand.setTextSize(14);
        brand.setPadding(0, (int) (4 * density), 0, 0);
        card.addView(brand);
        return new BaseViewHolder(card);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Car item) {
        helper.setText(R.id.plate, TextUtils.isEmpty(item.getCarNum()) ? "未知" : item.getCarNum());
        helper.setText(R.id.community, TextUtils.isEmpty(item.getCommunityName()) ? "未知" : item.getCommunityName());
        helper.setText(R.id.brand, TextUtils.isEmpty(item.getCarBrand()) ? "未知"
                : item.getCarBrand() + (TextUtils.isEmpty(item.getCarModel()) ? "" : ("-" + item.getCarModel())));
        helper.setOnClickListener(R.id.delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageDialog.showDoubleConfirmDialog(activity, "提示", "确定删除该车辆吗？", "删除", "取消",
                        new MessageDialog.DialogDoubleConfirmClickListener() {
                            @Override
                            public void confirm(int type) {
                                if (type == MessageDialog.CONFIRM) {
                                    activity.delete(item.getId());
                                }
                            }
                        });
            }
        });
    }
}
