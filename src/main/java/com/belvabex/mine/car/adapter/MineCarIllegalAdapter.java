package com.belvabex.mine.car.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvabex.mine.R;
import com.belvabex.mine.bean.CarIllegal;
import com.belvabex.mine.car.CarSpaceItemDecoration;

import java.util.List;

/**
 * Traffic-offence records of one car (offenceAlbumList), one card a record. The decoration the
 * fragment hands in is kept for the row of a record's photos; CarIllegal carries no fields yet
 * (no photos, no details), so a card shows only the record's number in the list.
 */
public class MineCarIllegalAdapter extends BaseQuickAdapter<CarIllegal> {
    private Activity activity;
    private CarSpaceItemDecoration itemDecoration;

    public MineCarIllegalAdapter(Activity activity, List<CarIllegal> data, CarSpaceItemDecoration itemDecoration) {
        super(0, data);
        this.activity = activity;
        this.itemDecoration = itemDecoration;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        int padding = (int) (15 * context.getResources().getDisplayMetrics().density);
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackgroundColor(Color.WHITE);
        card.setPadding(padding, padding, padding, padding);
        card.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView title = new TextView(context);
        title.setId(R.id.title);
        title.setTextColor(Color.parseColor("#333333"));
        title.setTextSize(15);
        card.addView(title);
        return new BaseViewHolder(card);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarIllegal item) {
        helper.setText(R.id.title, "违章记录 " + (getData().indexOf(item) + 1));
    }
}
