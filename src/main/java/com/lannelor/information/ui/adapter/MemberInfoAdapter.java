/*
 * Fills a load-more recycler list of PersonInfoItemDto members. Each item's own getItemViewType
 * picks between an add-member row (type 0) and a member detail row (type 1 or any other value).
 * The base adapter calls the three Custom hooks: onCreateViewHolderCustom inflates the layout, and
 * onBindViewHolderCustom writes the item's fields into the detail holder. Both holders send
 * clicks, with the row's adapter position, to the single OnItemClickListener set through
 * setOnItemClickListener, and ignore clicks while no listener is set.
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
import com.ray.common.ui.adapter.BaseLoadMoreRecyclerAdapter;
import com.lannelor.information_acquisition.R;

/**
 * 描述：成员信息列表
 */
public class MemberInfoAdapter extends BaseLoadMoreRecyclerAdapter<PersonInfoItemDto> {

    /**
     * Both inner holder classes read this field at click time, so a listener set after the holders
     * were created still gets their clicks; while it is null, clicks are dropped.
     */
    private OnItemClickListener listener;

    public MemberInfoAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemViewTypeCustom(int position) {
        // The type comes from the data item itself, so one list can mix add and member rows; for
        // example, an item whose getItemViewType returns 0 is shown with the add layout.
        return getItem(position).getItemViewType();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolderCustom(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Type 1 and every unlisted type inflate the same member layout, so an unexpected value
        // such as 5 still gets a MemberInfoHolder.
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
    protected void onBindViewHolderCustom(RecyclerView.ViewHolder viewHolder, int position) {
        // The base class binding runs first, then the member fields below are written into the
        // holder.
        super.onBindViewHolderCustom(viewHolder, position);
        PersonInfoItemDto item = getItem(position);
        // The holder's class decides the branch, not the item's type; an add row binds no data
        // because its only view is the button wired in its constructor.
        if (viewHolder instanceof MemberInfoAddHolder) {
            MemberInfoAddHolder addHolder = (MemberInfoAddHolder) viewHolder;
        } else {
            MemberInfoHolder holder = (MemberInfoHolder) viewHolder;
            // Every field is set on every bind because holders are recycled; a field left unset
            // would keep showing the previous item's value.
            holder.tvName.setText(context.getString(R.string.formart_string, item.getUserName()));
            holder.tvType.setText(context.getString(R.string.formart_string, item.getLesseeRelationship()));
            // In this adapter the relationship label always uses the orange oval and orange text,
            // whatever the relationship value is.
            holder.tvType.setBackground(context.getResources().getDrawable(R.drawable.shape_empty_oval_orange_1));
            holder.tvType.setTextColor(context.getResources().getColor(R.color.color_orange));
            // Only statuses 0, 1 and 2 set the status text and colour. Any other value clears
            // tvStatus.
            int status = item.getStatus();
            if (status == 0) {
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.color_8d8e9a));
                holder.tvStatus.setText(context.getString(R.string.formart_string, "待确认"));
            } else if (status == 1) {
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.color_00C365));
                holder.tvStatus.setText(context.getString(R.string.formart_string, "已确认"));
            } else if (status == 2) {
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.color_ff1d32));
                holder.tvStatus.setText(context.getString(R.string.formart_string, "未通过"));
            } else {
                holder.tvStatus.setText("");
            }
            holder.tvPhone.setText(context.getString(R.string.formart_string, item.getMobileNum()));
            // Only 1 maps to 男; 0, 2 or any other value shows 女.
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
                        // getAdapterPosition reflects pending adapter changes and can be
                        // RecyclerView.NO_POSITION (-1) while the row is being removed; the
                        // listener receives that value unchanged.
                        int layoutPosition = getAdapterPosition();
                        listener.onAddClick(layoutPosition);
                    }

                }
            });
        }
    }

    /**
     * Row for one member; its views are looked up once here and reused by every later bind of this
     * holder.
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
            // Only the edit view is clickable in this row; its handler passes the row's current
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
     * Callbacks for row actions; each one receives the adapter position of the clicked row.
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
     * Replaces any earlier listener; passing null stops forwarding from every holder, because the
     * holders read the field when a click happens.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

}
