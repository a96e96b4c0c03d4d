/*
 * Shows two grids of repair entries, one for house service and one for common service, each with
 * its own name and description, filled from a RepairResp through notifyData. init inflates the
 * layout, looks up the views and then calls setAdapter, which binds each grid to a RepairAdapter
 * over a list that this view owns and later refills in place. A tap on a grid cell reads the entry
 * at that position from the same list and passes it to the registered listener, with a flag saying
 * which grid it came from.
 */
package com.belvabex.butler.form.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvabex.butler.R;
import com.belvabex.butler.form.adapter.RepairAdapter;
import com.belvabex.butler.form.bean.RepairBean;
import com.belvabex.butler.form.bean.RepairResp;
import com.belvabex.common.commonAdapter.ListCommonAdapter;
import com.belvabex.common.utils.ListUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 *报修VIEW
 */
public class RepairView extends LinearLayout{
    /**
     * Each section layout holds one grid together with its name and description, and notifyData
     * shows or hides it as a whole.
     */
    private LinearLayout companyRepairLayout;
    private LinearLayout publicRepairLayout;
    private NoScrollGridView companyRepairList;
    private NoScrollGridView publicRepairList;
    private ListCommonAdapter<RepairBean> companyRepairAdapter;
    private ListCommonAdapter<RepairBean> pubRepairAdapter;
    private TextView hosueServiceName;
    private TextView hosueServiceDesc;
    private TextView commonServiceName;
    private TextView commonServiceDesc;
    /**
     * These lists go to the adapters once in setAdapter and are only refilled in place, never
     * reassigned, so the adapters and click handlers keep reading the current items.
     */
    private List<RepairBean> pubRepairLists =new ArrayList<RepairBean>();
    private List<RepairBean> companyRepairLists =new ArrayList<RepairBean>();
    /**
     * Optional; taps are ignored while it is null.
     */
    private OnRepairViewItemClick onRepairViewItemClickListener;
    public void setOnRepairViewItemClickListener(OnRepairViewItemClick listener){
        this.onRepairViewItemClickListener=listener;
    }
    public RepairView(Context context) {
        super(context);
        init();
    }

    public RepairView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RepairView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("CutPasteId")
    private void init(){
        // Passing this as the root attaches the inflated layout to this LinearLayout, so the
        // lookups below search its children.
        View view=View.inflate(getContext(), R.layout.butler_repair_view,this);
        companyRepairLayout=(LinearLayout)view.findViewById(R.id.companyRepairLayout);
        publicRepairLayout=(LinearLayout)view.findViewById(R.id.publicRepairLayout);
        companyRepairList=(NoScrollGridView)view.findViewById(R.id.companyRepairList);
        publicRepairList=(NoScrollGridView)view.findViewById(R.id.publicRepairList);
        hosueServiceName=(TextView)view.findViewById(R.id.house_service_name);
        hosueServiceDesc=(TextView)view.findViewById(R.id.house_service_desc);
        commonServiceName=(TextView)view.findViewById(R.id.common_service_name);
        commonServiceDesc=(TextView)view.findViewById(R.id.common_service_desc);
        setAdapter();
    }
    private void setAdapter(){
        companyRepairAdapter = new RepairAdapter(getContext(), companyRepairLists);
        pubRepairAdapter =new RepairAdapter(getContext(), pubRepairLists);
        companyRepairList.setAdapter(companyRepairAdapter);
        publicRepairList.setAdapter(pubRepairAdapter);
        companyRepairList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(onRepairViewItemClickListener!=null){
                    // The position indexes the same list the adapter shows, and false marks an
                    // entry from the house-service grid.
                    onRepairViewItemClickListener.onItemClick(companyRepairLists.get(position),false);
                }
            }
        });
        publicRepairList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(onRepairViewItemClickListener!=null){
                    // true marks an entry from the common-service grid.
                    onRepairViewItemClickListener.onItemClick(pubRepairLists.get(position),true);
                }
            }
        });
    }
    /**
     * A null response leaves both sections untouched. Each section is shown and refilled only when
     * its list is non-empty, and is hidden otherwise; for example, three house entries and an
     * empty common list show one grid of three cells and hide the other.
     */
    public void notifyData(RepairResp repairResp){
        if(repairResp==null)return;
        if(ListUtils.isNotEmpty(repairResp.getHouseService())){
            companyRepairLayout.setVisibility(VISIBLE);
            hosueServiceName.setText(repairResp.getHouseServiceName());
            // A null description becomes empty text, while the name is passed through as given.
            hosueServiceDesc.setText(repairResp.getHouseServiceDesc()!=null?repairResp.getHouseServiceDesc():"");
            // Clearing before addAll replaces the old items rather than appending, and
            // notifyDataSetChanged redraws the grid from the shared list.
            companyRepairLists.clear();
            companyRepairLists.addAll(repairResp.getHouseService());
            companyRepairAdapter.notifyDataSetChanged();
        }else{
            companyRepairLayout.setVisibility(GONE);
        }
        if(ListUtils.isNotEmpty(repairResp.getCommonService())){
            publicRepairLayout.setVisibility(VISIBLE);
            commonServiceName.setText(repairResp.getCommonServiceName());
            commonServiceDesc.setText(repairResp.getCommonServiceDesc()!=null?repairResp.getCommonServiceDesc():"");
            pubRepairLists.clear();
            pubRepairLists.addAll(repairResp.getCommonService());
            pubRepairAdapter.notifyDataSetChanged();
        }else{
            publicRepairLayout.setVisibility(GONE);
        }
    }
    /**
     * Sizes the buffer from available(), decodes the bytes as UTF-8, and returns null if opening
     * or reading throws.
     */
    public String getAssets(Context context,String file){
        String content=null;
        try {
            InputStream is= context.getAssets().open(file);
            int size=is.available();
            byte[] buffer=new byte[size];
            is.read(buffer);
            is.close();
            content=new String(buffer,"utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return content;
    }

    public interface OnRepairViewItemClick{
        void onItemClick(RepairBean bean,boolean isPublic);
    }
}
