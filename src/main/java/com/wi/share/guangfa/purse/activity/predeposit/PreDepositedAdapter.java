/*
 * Shows recharge options in one list with two row kinds: fixed offers, each with red packet money,
 * recharge money and a freeze period, and a custom row with an amount input. Each PreStoredDto
 * picks its row kind through getItemType, which onCreateViewHolder maps to a layout and holder,
 * and its isClicked flag decides how the row is drawn on each bind. The custom row writes typed
 * text back into the same item's recharge money, so the amount lives in the data list rather than
 * only in the view.
 */
package com.wi.share.guangfa.purse.activity.predeposit;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hx.communityforhkyn.model.domain.PreStoredDto;
import com.ray.common.ui.adapter.BaseRecyclerAdapter;
import com.ray.common.ui.utils.ViewUtils;
import com.wi.share.guangfa.purse.R;
import com.wi.share.guangfa.purse.widget.MoneyValueFilter;

/**
 * 预存adapter
 */
public class PreDepositedAdapter extends BaseRecyclerAdapter<PreStoredDto, RecyclerView.ViewHolder> {

    /**
     * View type values returned by PreStoredDto.getItemType; the custom type is defined as one
     * past the fixed type.
     */
    public static final int ITEM_TYPE_PRE_DEPOSITED = 0;
    public static final int ITEM_TYPE_CUSTOMER_DEPOSITED = ITEM_TYPE_PRE_DEPOSITED + 1;

    public PreDepositedAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only ITEM_TYPE_PRE_DEPOSITED gets the fixed offer layout; every other value, not just
        // ITEM_TYPE_CUSTOMER_DEPOSITED, gets the custom input row.
        if (viewType == ITEM_TYPE_PRE_DEPOSITED) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_pre_deposited, parent, false);
            return new PreDepositedHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_customer_deposited, parent, false);
            return new CustomerDepositedHolder(itemView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The row kind comes from the item itself, so the order and content of the data list
        // decide which holder each position receives.
        return getItem(position).getItemType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final PreStoredDto item = getItem(position);

        // The holder class was chosen by onCreateViewHolder from the same item type, so it selects
        // the matching bind branch.
        if (holder instanceof PreDepositedHolder) {

            PreDepositedHolder myHolder = (PreDepositedHolder) holder;

            String redemptionAmount = item.getRedPacketMoney();
            String purchaseAmount = item.getRechargeMoney();
            String freezeTime = item.getFreezeMonth();
            myHolder.tvCoupon.setText(context.getResources().getString(R.string.predeposited_red_packet_money, redemptionAmount));
            myHolder.tvAmount.setText(context.getResources().getString(R.string.predeposited_recharge_money, purchaseAmount));

            // A freeze month of exactly "9999" shows a fixed label instead of the formatted month
            // count; freezeTime must not be null, since equals is called on it.
            if (freezeTime.equals("9999")) {
                myHolder.tvFreeze.setText("无限期");
            } else {
                myHolder.tvFreeze.setText(context.getResources().getString(R.string.predeposited_freeze_month, freezeTime));
            }

            // A clicked row gets the first background, orange amount text and a visible right-hand
            // icon; otherwise it gets the other background, dark text and an INVISIBLE icon, which
            // still keeps its layout space so the row does not shift.
            if (item.isClicked()) {
                myHolder.clRoot.setBackground(ContextCompat.getDrawable(context, R.drawable.reac_cz_yc_cus_normal));
                myHolder.tvAmount.setTextColor(Color.parseColor("#FF6C00"));
                myHolder.ivRight.setVisibility(View.VISIBLE);
            } else {
                myHolder.clRoot.setBackground(ContextCompat.getDrawable(context, R.drawable.reac_cz_yc_cus_select));
                myHolder.tvAmount.setTextColor(Color.parseColor("#1B1C33"));
                myHolder.ivRight.setVisibility(View.INVISIBLE);
            }

        } else {
            CustomerDepositedHolder myHolder = (CustomerDepositedHolder) holder;
            // Detaching first also keeps the setText("") in the unselected branch from firing a
            // watcher that still points at an earlier item.
            myHolder.etAmount.removeTextChangedListener(myHolder.amountWatcher);

            if (item.isClicked()) {
                myHolder.tvCustomize.setVisibility(View.GONE);
                myHolder.tvAmountLeft.setVisibility(View.VISIBLE);
                myHolder.etAmount.setVisibility(View.VISIBLE);
                myHolder.ivAmountRight.setVisibility(View.VISIBLE);
                // The holder keeps one watcher at a time; the previous one is removed at the start
                // of each bind so only the current item receives the typed amount.
                myHolder.amountWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Each edit overwrites the captured item's recharge money with the raw
                        // field text, including an empty string when the field is cleared.
                        item.setRechargeMoney(s.toString());
                    }
                };
                myHolder.etAmount.addTextChangedListener(myHolder.amountWatcher);
            } else {
                myHolder.tvCustomize.setVisibility(View.VISIBLE);
                myHolder.tvAmountLeft.setVisibility(View.GONE);
                myHolder.etAmount.setVisibility(View.GONE);
                myHolder.ivAmountRight.setVisibility(View.GONE);
                // Clearing focus and text, then hiding the keyboard, resets the input when the
                // custom row is deselected or recycled; the item's typed amount is cleared with it.
                myHolder.etAmount.clearFocus();
                myHolder.etAmount.setText("");
                item.setRechargeMoney("");
                ViewUtils.hideSoftKeyBoard(context, myHolder.etAmount);
            }
        }
    }

    public class PreDepositedHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout clRoot;
        private TextView tvCoupon;
        private TextView tvAmount;
        private TextView tvFreeze;
        private ImageView ivRight;

        public PreDepositedHolder(@NonNull View itemView) {
            super(itemView);

            clRoot = itemView.findViewById(R.id.cl);
            tvCoupon = itemView.findViewById(R.id.tvCoupon);
            tvAmount = itemView.findViewById(R.id.tvAmount);
            tvFreeze = itemView.findViewById(R.id.tvFreeze);
            ivRight = itemView.findViewById(R.id.ivRight);
        }
    }

    public class CustomerDepositedHolder extends RecyclerView.ViewHolder {

        private LinearLayout llInputAmount;
        private TextView tvCustomize;
        private TextView tvAmountLeft;
        private EditText etAmount;
        private ImageView ivAmountRight;
        /**
         * The listener currently attached to etAmount, kept here so the next bind of this holder
         * can detach it before attaching a new one.
         */
        private TextWatcher amountWatcher;

        public CustomerDepositedHolder(@NonNull View itemView) {
            super(itemView);

            llInputAmount = itemView.findViewById(R.id.llInputAmount);
            tvCustomize = itemView.findViewById(R.id.tvCustomize);
            tvAmountLeft = itemView.findViewById(R.id.tvAmountLeft);
            etAmount = itemView.findViewById(R.id.etAmount);
            ivAmountRight = itemView.findViewById(R.id.ivAmountRight);

            // The money filter is installed once per holder, so it applies to every item later
            // bound to this row.
            etAmount.setFilters(new InputFilter[]{new MoneyValueFilter()});
        }
    }
}
