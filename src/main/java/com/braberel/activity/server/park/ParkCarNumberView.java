/*
 * Shows licence plates in a three-column grid, backed by one list that the adapter also uses. In
 * edit mode the list ends with a "+" entry that acts as the add slot. Tapping the slot asks the
 * listener to add a plate, tapping any other cell removes that plate, and getCarNumbers returns
 * the list without the slot. Read-only mode drops the slot, hides the delete icons and ignores
 * taps.
 */
package com.braberel.activity.server.park;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ParkCarNumberView extends LinearLayout {

    private RecyclerView recyclerView;
    // the last entry is the "+" add button while editable
    private List<String> carNumbers;
    Context context;
    CarlistClickListener listener;
    /**
     * The limit is checked against the list size, which counts the "+" slot. With 10 plates the
     * size is 11 and the add tap is refused; with 9 plates it is 10 and allowed, so the grid holds
     * at most 10 plates.
     */
    private static final int MAX_CAR_NUMBER = 10;
    RecycleCommonAdapter mAdapter;
    /**
     * True while the list ends with the "+" slot. setCarNumbers sets it and setUnEditCarNumbers
     * clears it.
     */
    private boolean editAble = true;

    public ParkCarNumberView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public ParkCarNumberView(Context context,AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.park_car_number_layout,this,false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(context,3));
        carNumbers = new ArrayList<>();
        // Starts with only the add slot, so the grid shows "+" before any plates are set.
        carNumbers.add("+");
        recyclerView.setAdapter(mAdapter = new RecycleCommonAdapter<String>(context,carNumbers,R.layout.park_car_numbers_item){

            @Override
            public void convert(RecycleCommonViewHolder helper, String item, int position) {
                TextView tv_car_number = (TextView) helper.getView(R.id.tv_car_number);
                ImageView icon_delete = (ImageView) helper.getView(R.id.icon_delete);
                tv_car_number.setText(item);
                // In edit mode the last cell gets no delete icon because it is the add slot; in
                // read-only mode no cell shows one.
                if (position == carNumbers.size() - 1 || !editAble){
                    icon_delete.setVisibility(View.GONE);
                } else {
                    icon_delete.setVisibility(View.VISIBLE);
                }
                helper.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        if (!editAble){
                            return;
                        }
                        // Without a listener, taps do nothing, including removals.
                        if (listener != null){
                            // Any cell before the last is a plate and is removed on tap; for
                            // example, position 0 of [P1, P2, "+"] leaves [P2, "+"]. The full
                            // refresh rebinds the cells, so each click handler gets its new
                            // position.
                            if (position < carNumbers.size() - 1){
                                carNumbers.remove(position);
                                mAdapter.notifyDataSetChanged();
                            } else {
                                if (carNumbers.size() > MAX_CAR_NUMBER){
                                    ToastUtil.show(mContext,R.string.max_cars_count);
                                } else {
                                    listener.addCarNumber();
                                }
                            }
                        }
                    }
                });
            }
        });
        addView(view);
    }

    public void registerCarNoClickListener(CarlistClickListener listener){
        this.listener = listener;
    }

    public void removeCarNoListener(){
        if (listener != null){
            listener = null;
        }
    }

    public interface CarlistClickListener{
        void addCarNumber();
    }

    /**
     * Inserts just before the last entry, which keeps the "+" slot at the end. Neither the limit
     * nor duplicates are checked here.
     */
    public void addCarNumber(String number){
        carNumbers.add(carNumbers.size()-1,number);
        mAdapter.notifyDataSetChanged();
    }
    /**
     * Returns a new list, so callers may change it freely. In edit mode the trailing slot is left
     * out; for example, [P1, "+"] gives [P1].
     */
    public List<String> getCarNumbers(){
        List<String> list = new ArrayList<>();
        int len;
        if (editAble){
            len = carNumbers.size() - 1;
        } else {
            len = carNumbers.size();
        }
        for(int i =0;i<len;i++){
            list.add(carNumbers.get(i));
        }
        return list;
    }

    /**
     * Read-only mode: no "+" is added and taps are ignored. A later setCarNumbers switches
     * editAble back on.
     */
    public void setUnEditCarNumbers (List<String> carLicenceList){
        carNumbers.clear();
        carNumbers.addAll(carLicenceList);
        editAble = false;
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces the contents with the given plates plus the add slot, and returns the grid to edit
     * mode.
     */
    public void setCarNumbers(List<String> carLicenceList) {
        carNumbers.clear();
        carNumbers.addAll(carLicenceList);
        carNumbers.add("+");
        editAble = true;
        mAdapter.notifyDataSetChanged();
    }
}
