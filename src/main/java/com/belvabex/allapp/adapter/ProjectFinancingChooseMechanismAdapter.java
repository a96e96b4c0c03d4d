package com.belvabex.allapp.adapter;

import android.view.View;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.R;
import com.belvabex.allapp.bean.GetInstitutionBean;

public class ProjectFinancingChooseMechanismAdapter extends BaseQuickAdapter<GetInstitutionBean> {

    public interface ChooseMechanismOnClickLinstener {
        void onChildClickLinstener(int viewId, GetInstitutionBean bean);
    }

    private ChooseMechanismOnClickLinstener linstener;

    /**
     * Holds the state of the most recently toggled item. The state of each item is kept in
     * expandedBeans, so every row is bound with its own visibility.
     */
    private boolean isShowDetail = false;//用来记录子项的状态，true：展开状态；false：隐藏状态。默认隐藏状态

    private final Set<GetInstitutionBean> expandedBeans =
            Collections.newSetFromMap(new IdentityHashMap<GetInstitutionBean, Boolean>());

    public ProjectFinancingChooseMechanismAdapter(ChooseMechanismOnClickLinstener linstener) {
        // The layout id is fixed and the initial data is null, so rows only appear once data is
        // supplied later.
        super(R.layout.item_choose_mechanism, null);
        // Must not be null: both button clicks call it without a check.
        this.linstener = linstener;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final GetInstitutionBean bean) {
        holder.setText(R.id.item_institutional_name, bean.getInstitutionName());
        holder.setText(R.id.item_institutional_nature, bean.getInstitutionNatureName());
        holder.setText(R.id.item_mechanism_type, bean.getInstitutionTypeName());
        holder.setText(R.id.item_investment_field, bean.getInvestDomainName());
        holder.setText(R.id.item_investment_stage, bean.getInvestLevelName());
        boolean expanded = expandedBeans.contains(bean);
        holder.setVisible(R.id.item_choose_mechanism_detail, expanded);//一开始不可见状态
        holder.getView(R.id.item_choose_img).setRotation(expanded ? 0 : 180);
        //给父项设置点击事件
        holder.setOnClickListener(R.id.item_itemlayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the state of the clicked item and applies it to its row. Other rows
                // keep their own state.
                isShowDetail = !expandedBeans.contains(bean);
                if (isShowDetail) {
                    expandedBeans.add(bean);
                } else {
                    expandedBeans.remove(bean);
                }
                holder.setVisible(R.id.item_choose_mechanism_detail, isShowDetail);
                // The arrow sits at 0 degrees when the detail is shown and at 180 when it is
                // hidden. Each bind applies the same rotation.
                if (isShowDetail) {
                    holder.getView(R.id.item_choose_img).setRotation(0);
                } else {
                    holder.getView(R.id.item_choose_img).setRotation(180);
                }

            }
        });

        holder.setOnClickListener(R.id.item_choose_institutionIntroduce, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Passes the clicked view id so one callback can tell the introduction link from
                // the confirm button.
                linstener.onChildClickLinstener(R.id.item_choose_institutionIntroduce, bean);
            }
        });

        holder.setOnClickListener(R.id.item_choose_sureBtn, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                linstener.onChildClickLinstener(R.id.item_choose_sureBtn, bean);
            }
        });
    }
}
