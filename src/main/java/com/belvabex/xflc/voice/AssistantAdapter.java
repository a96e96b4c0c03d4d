/*
 * Displays a conversation of WorkOrderBean rows, where each bean's getType picks one of four
 * layouts: customer text, robot text, an editable work order form, or a grid of service types.
 * Text typed into the order form is written back into its bean, so rebinding after add restores
 * it. The commit button and a tap in the type grid are passed to the listeners set by the owner.
 * getOrderBean returns the first order bean so the owner can reach that form's data.
 */
package com.belvabex.xflc.voice;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braberel.R;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.utils.ConvertUtils;
import com.belvabex.xflc.voice.bean.ServiceBean;
import com.belvabex.xflc.voice.bean.WorkOrderBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uama.hangzhou.image.photochoose.PhotoChoose;
import uama.hangzhou.image.widget.MyGridView;

public class AssistantAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type values compared with WorkOrderBean.getType(); onCreateViewHolder and
     * onBindViewHolder handle only these four.
     */
    public static final int TEXT_CUSTOMER = 1;
    public static final int TEXT_ROBOT = 2;
    public static final int ORDER = 3;
    public static final int SERVICE_TYPE = 4;
    /**
     * The caller's list is kept by reference, so add writes into the same list the caller passed
     * in.
     */
    private List<WorkOrderBean> mList;
    private OnSelectActionListener selectListener;
    private FragmentActivity mActivity;

    public AssistantAdapter(FragmentActivity activity, List<WorkOrderBean> list) {
        mList = list;
        mActivity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TEXT_ROBOT:
                // Both text types share TextHolder and differ only in the inflated layout.
                holder = new TextHolder(View.inflate(mActivity, R.layout.butler_voice_assitant_text_robot_item, null));
                break;
            case TEXT_CUSTOMER:
                holder = new TextHolder(View.inflate(mActivity, R.layout.butler_voice_assitant_text_customer_item, null));
                break;
            case ORDER:
                holder = new OrderHolder(mActivity, View.inflate(mActivity, R.layout.butler_voice_assitant_order_item, null));
                break;
            case SERVICE_TYPE:
                holder = new TypeHolder(mActivity, View.inflate(mActivity, R.layout.butler_voice_assitant_service_type_item, null));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Final so the watcher and click listeners below hold the bean of this position.
        final WorkOrderBean data = mList.get(position);
        int type = getItemViewType(position);
        switch (type) {
            case TEXT_ROBOT:
            case TEXT_CUSTOMER:
                TextHolder textHolder = (TextHolder) holder;
                textHolder.tvDesc.setText(data.getContent());
                break;
            case ORDER:
                final OrderHolder orderHolder = (OrderHolder) holder;
                // The previous watcher must go before setText; otherwise setting this bean's text
                // would fire it and overwrite the bean the holder showed before.
                if (orderHolder.contentWatcher != null) {
                    orderHolder.etServiceContent.removeTextChangedListener(orderHolder.contentWatcher);
                }
                orderHolder.etServiceContent.setText(data.getContent());
                // Puts the cursor after the restored text.
                orderHolder.etServiceContent.setSelection(orderHolder.etServiceContent.getText().length());
                // The previous bind's watcher is removed above, so a recycled holder only writes
                // into its current bean.
                orderHolder.contentWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Keeps the typed text in the bean, so a full rebind after add puts the
                        // same text back through setText above.
                        data.setContent(s.toString());
                    }
                };
                orderHolder.etServiceContent.addTextChangedListener(orderHolder.contentWatcher);
                orderHolder.tvCommit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (commitListener != null) {
                            // The commit sends the images chosen in PhotoChoose and the EditText's
                            // current text, not the bean's content.
                            commitListener.onCommit(orderHolder.getSelectedFiles(), orderHolder.getContent());
                        }
                    }
                });
                break;
            case SERVICE_TYPE:
                TypeHolder typeHolder = (TypeHolder) holder;
                // The grid adapter is rebuilt on every bind from the bean's service list.
                typeHolder.setData(data.getServiceList());
                typeHolder.gvType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (selectListener != null) {
                            // The grid position indexes the same service list that setData walked,
                            // so position 0 is the first ServiceBean.
                            selectListener.onTypeSelected(data.getServiceList().get(position).getName());
                        }
                    }
                });
                break;

        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // This value chooses the holder in onCreateViewHolder and the branch in onBindViewHolder,
        // so both follow the bean's type.
        return mList.get(position).getType();
    }

    /**
     * Notifies the whole data set, so every visible row rebinds and order rows swap in a fresh
     * watcher.
     */
    public void add(WorkOrderBean bean) {
        mList.add(bean);
        notifyDataSetChanged();
    }

    /**
     * May stay null; a commit tap is then ignored.
     */
    private OnCommitActionListener commitListener;

    public void setCommitListener(OnCommitActionListener listener) {
        commitListener = listener;
    }

    public void setSelectListener(OnSelectActionListener l) {
        selectListener = l;
    }

    static class TextHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_desc)
        TextView tvDesc;

        TextHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class TypeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.gv_type)
        GridView gvType;
        private FragmentActivity activity;

        TypeHolder(FragmentActivity activity, View itemView) {
            super(itemView);
            this.activity = activity;
            ButterKnife.bind(this, itemView);
        }

        public void setData(List<ServiceBean> datas) {
            // Each ServiceBean becomes a one-entry map whose "type" key SimpleAdapter shows in
            // R.id.tv_type; the list order is kept.
            List<Map<String, String>> lists = new ArrayList<Map<String, String>>();
            for (ServiceBean serviceBean : datas) {
                Map<String, String> listItem = new HashMap<String, String>();
                listItem.put("type", serviceBean.getName());
                lists.add(listItem);
            }
            SimpleAdapter adapter = new SimpleAdapter(activity, lists, R.layout.butler_voice_assitant_service_type_detail_item,
                    new String[]{"type"}, new int[]{
                    R.id.tv_type});
            gvType.setAdapter(adapter);
        }
    }

    static class OrderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.et_service_content)
        EditText etServiceContent;
        @BindView(com.lannelor.smartcommunityforlanlv.R.id.tv_commit)
        TextView tvCommit;
        @BindView(R.id.gv_photo)
        MyGridView gvPhoto;
        /**
         * Created once per holder in init, so chosen images stay with the holder across rebinds.
         */
        private PhotoChoose photoChoose = null;
        private Activity activity;
        /**
         * Left package-visible so onBindViewHolder can detach the previous bind's watcher.
         */
        TextWatcher contentWatcher;

        OrderHolder(Activity activity, View itemView) {
            super(itemView);
            // Binding must run before init, which uses gvPhoto and etServiceContent.
            ButterKnife.bind(this, itemView);
            this.activity = activity;
            init();
        }

        private void init() {
            if (photoChoose == null) {
                photoChoose = new PhotoChoose(activity, gvPhoto,
                        4, 4, ConvertUtils.dip2px(activity, 64), true);
            }
            etServiceContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        // Logs an analytics event each time the text field gains focus.
                        LotuseeAndUmengUtils.onV40Event(activity, "voice_assistant_edit_begin_click");
                    }
                }
            });
        }

        /**
         * Forwards activity-result arguments unchanged to PhotoChoose.setImageList.
         */
        public void updateImage(int requestCode, int resultCode, Intent data) {
            photoChoose.setImageList(requestCode, resultCode, data);
        }

        public List<String> getSelectedFiles() {
            return photoChoose.getChosenImageList();
        }

        public String getContent() {
            return etServiceContent.getText().toString();
        }
    }

    /**
     * Scans in list order and returns the first bean of ORDER type, or null when there is none.
     */
    public WorkOrderBean getOrderBean() {
        for (WorkOrderBean workOrderBean : mList) {
            if (workOrderBean.getType() == ORDER) {
                return workOrderBean;
            }
        }
        return null;
    }

    public interface OnSelectActionListener {
        void onTypeSelected(String type);
    }

    public interface OnCommitActionListener {
        void onCommit(List<String> files, String content);
    }
}
