/*
 * Fills a plain recycler list of PersonInfoItemDto members, choosing for each item between an
 * add-member row (view type 0) and a member detail row (type 1 or any other). RecyclerView calls
 * getItemViewType, onCreateViewHolder and onBindViewHolder here directly, with no base-class hook
 * in between. Binding colours a relationship label from getPersonRoomRelationship and a
 * check-status label from the string getInfoCheckStatus, then copies the contact fields. Clicks on
 * the add and edit views go to the one OnItemClickListener from setOnItemClickListener, with the
 * row's adapter position, and are dropped while that listener is null.
 */
package com.lannelor.information.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hx.communityforhkyn.model.domain.PersonInfoItemDto;
import com.ray.common.ui.adapter.BaseRecyclerAdapter;
import com.lannelor.information.utils.CommonUtils;
import com.lannelor.information_acquisition.R;

/**
 * 描述：成员信息列表
 */
public class MemberInfoAdapter1 extends BaseRecyclerAdapter<PersonInfoItemDto, RecyclerView.ViewHolder> {

    /**
     * Both holder classes read this field at click time, so setting it after the holders exist
     * still takes effect; null means clicks are ignored.
     */
    private OnItemClickListener listener;

    public MemberInfoAdapter1(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Overrides RecyclerView's own method, so the item's value is the viewType later passed to
        // onCreateViewHolder; for example, an item returning 0 gets the add layout.
        return getItem(position).getItemViewType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Type 1 and every other value not listed inflate the same member layout, so an unknown
        // type such as 7 still gets a MemberInfoHolder.
        switch (viewType) {
            case 0:
                View add = inflater.inflate(R.layout.item_member_info_add, parent, false);
                return new MemberInfoAddHolder(add);
            case 1:
                View memberRes1 = inflater.inflate(R.layout.item_member_info, parent, false);
                return new MemberInfoHolder(memberRes1);
            default:
                View memberResDefault = inflater.inflate(R.layout.item_member_info, parent, false);
                return new MemberInfoHolder(memberResDefault);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PersonInfoItemDto item = getItem(position);
        // The holder's class decides the branch, not the item's type; an add row binds nothing
        // because its button is wired when the holder is created.
        if (viewHolder instanceof MemberInfoAddHolder) {
            MemberInfoAddHolder addHolder = (MemberInfoAddHolder) viewHolder;
        } else {
            MemberInfoHolder holder = (MemberInfoHolder) viewHolder;
            // Every view is written on every bind because holders are recycled, so no value from
            // the previously shown member can stay on screen.
            holder.tvName.setText(context.getString(R.string.formart_string, item.getUserName()));
            String laberName = item.getPersonRoomRelationship();
            // Only these five relationship values set tvType. For any other value, including null,
            // the holder's tvType is cleared.
            if (CommonUtils.equals("租客", laberName)) {
                holder.tvType.setText(context.getString(R.string.formart_string, item.getPersonRoomRelationship()));
                holder.tvType.setTextColor(context.getResources().getColor(R.color.color_orange));
                holder.tvType.setBackground(context.getResources().getDrawable(R.drawable.shape_empty_oval_orange_1));
            } else if (CommonUtils.equals("租客亲属", laberName)) {
                holder.tvType.setText(context.getString(R.string.formart_string, item.getPersonRoomRelationship()));
                holder.tvType.setTextColor(context.getResources().getColor(R.color.color_red));
                holder.tvType.setBackground(context.getResources().getDrawable(R.drawable.shape_empty_oval_red_1));
            } else if (CommonUtils.equals("房东", laberName)) {
                holder.tvType.setText(context.getString(R.string.formart_string, item.getPersonRoomRelationship()));
                holder.tvType.setTextColor(context.getResources().getColor(R.color.color_purple));
                holder.tvType.setBackground(context.getResources().getDrawable(R.drawable.shape_empty_oval_purple_1));
            }
            else if (CommonUtils.equals("房东亲属", laberName)) {
                holder.tvType.setText(context.getString(R.string.formart_string, item.getPersonRoomRelationship()));
                holder.tvType.setTextColor(context.getResources().getColor(R.color.color_blue));
                holder.tvType.setBackground(context.getResources().getDrawable(R.drawable.shape_empty_oval_blue_1));
            }
            else if (CommonUtils.equals("二房东(经营人)", laberName)) {
                holder.tvType.setText(context.getString(R.string.formart_string, item.getPersonRoomRelationship()));
                holder.tvType.setTextColor(context.getResources().getColor(R.color.color_green));
                holder.tvType.setBackground(context.getResources().getDrawable(R.drawable.shape_empty_oval_green_1));
            } else {
                holder.tvType.setText("");
                // Removes any oval left over from the item this recycled holder showed before.
                holder.tvType.setBackground(null);
            }
            // Status arrives as a string here; "0".equals(status) is false for null, so a null
            // status falls through to the last branch and clears the text.
            String status = item.getInfoCheckStatus();
            if ("0".equals(status)) {
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.color_8d8e9a));
                holder.tvStatus.setText(context.getString(R.string.formart_string, "待确认"));
            } else if ("1".equals(status)) {
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.color_00C365));
                holder.tvStatus.setText(context.getString(R.string.formart_string, "已确认"));
            } else if ("2".equals(status)) {
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.color_ff1d32));
                holder.tvStatus.setText(context.getString(R.string.formart_string, "未通过"));
            } else {
                holder.tvStatus.setText("");
            }
            holder.tvPhone.setText(context.getString(R.string.formart_string, item.getMobileNum()));
            // Only 1 maps to 男; 0, 2 or any other number shows 女.
            holder.tvSex.setText(context.getString(R.string.formart_string, item.getSex() == 1 ? "男" : "女"));
            holder.tvDateOfBirth.setText(context.getString(R.string.formart_string, item.getBirthday()));
            holder.tvPersonType.setText(context.getString(R.string.formart_string, item.getPersonType()));
        }
    }

    /**
     * item中添加按钮
     */
    public class MemberInfoAddHolder extends RecyclerView.ViewHolder {
        public TextView tvAddMemberInfo;

        public MemberInfoAddHolder(@NonNull View itemView) {
            super(itemView);
            tvAddMemberInfo = itemView.findViewById(R.id.tv_add_member_info);
            tvAddMemberInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // getAdapterPosition accounts for pending adapter changes and can be
                        // RecyclerView.NO_POSITION (-1) while the row is being removed; that value
                        // is passed on unchanged.
                        int layoutPosition = getAdapterPosition();
                        listener.onAddClick(layoutPosition);
                    }

                }
            });
        }
    }

    /**
     * Row for one member; its views are found once in the constructor and reused by every later
     * bind of this holder.
     */
    public class MemberInfoHolder extends RecyclerView.ViewHolder {

        public TextView tvName;
        public TextView tvType;
        public TextView tvStatus;
        public TextView tvPhone;
        public TextView tvEdit;
        public TextView tvSex;
        public TextView tvDateOfBirth;
        public TextView tvPersonType;

        public MemberInfoHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvType = itemView.findViewById(R.id.tv_type);
            tvStatus = itemView.findViewById(R.id.tv_status);
            tvPhone = itemView.findViewById(R.id.tv_phone);
            tvEdit = itemView.findViewById(R.id.tv_edit);
            tvSex = itemView.findViewById(R.id.tv_sex);
            tvDateOfBirth = itemView.findViewById(R.id.tv_date_of_birth);
            tvPersonType = itemView.findViewById(R.id.tv_person_type);
            // Only the edit view is clickable in this row; the handler passes the row's current
            // adapter position to the listener.
            tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        int layoutPosition = getAdapterPosition();;
                        listener.onEditClick(layoutPosition);
                    }
                }
            });
        }
    }

    /**
     * Callbacks for row actions; each one receives the adapter position of the row that was
     * clicked.
     */
    public interface OnItemClickListener {

        /**
         * 添加点击
         */
        void onAddClick(int position);

        /**
         * 编辑点击
         */
        void onEditClick(int position);

        /**
         * 详情点击
         */
        void onDetailsClick(int position);
    }

    /**
     * Replaces any earlier listener; passing null stops click forwarding from every holder,
     * because they read the field only when a click happens.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

}
