/*
 * Shows one feedback entry and its reply. initialized reads the sugId extra, sets the title and
 * calls requestData. On success, requestData fills the views from the FeedbackInfo response: a
 * colored type tag before the suggestion, the dates, the reply block only when a reply exists, and
 * two image grids. setImages gives each non-empty grid an ImageAdapter and a click handler that
 * opens an ImagePreviewPopup.
 */
package com.belvabex.setting.activity;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ConvertUtils;
import com.belvabex.common.utils.ImageLoader;
import com.belvabex.common.view.ImagePreviewPopup;
import com.belvabex.common.view.TitleBar;
import com.belvabex.setting.R;
import com.belvabex.setting.R2;
import com.belvabex.setting.SettingService;
import com.belvabex.setting.bean.FeedbackInfo;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

@Route(path = "/setting/GiveOfferInfoActivity")
public class GiveOfferInfoActivity extends BaseActivity {
    @BindView(R2.id.tv_feedback_date)
    TextView tvFeedbackDate;
    @BindView(R2.id.tv_feedback_content)
    TextView tvFeedbackContent;
    @BindView(R2.id.tv_braberel)
    TextView tvBraberel;
    @BindView(R2.id.tv_reply_date)
    TextView tvReplyDate;
    @BindView(R2.id.rl_replay)
    RelativeLayout rlReplay;
    @BindView(R2.id.tv_reply_content)
    TextView tvReplyContent;
    @BindView(R2.id.gv_feedback)
    GridView gvFeedback;
    @BindView(R2.id.gv_replay)
    GridView gvReplay;
    @BindView(R2.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R2.id.replay_layout)
    LinearLayout replayLayout;
    private Activity activity;
    private String sugId;

    @Override
    protected int getLayoutId() {
        return R.layout.setting_feedback_detail_activity;
    }

    @Override
    protected void initialized() {
        // Stored so setImages and the span helpers can use it as the adapter context and as the
        // source of colors from inside the anonymous listeners.
        activity = GiveOfferInfoActivity.this;
        // Passed unchanged to getAdviceDetail. If the extra is absent, this is null.
        sugId = getIntent().getStringExtra("sugId");

        mTitleBar.customStyleWithLeft(GiveOfferInfoActivity.this,
                getString(R.string.mine_setting_feedback_history));
        requestData(true);
    }

    private void requestData(boolean refresh) {
        SettingService settingService = RetrofitManager.createService(SettingService.class);
        // The call runs asynchronously and only onSuccess is overridden here, so no other outcome
        // fills any of these views.
        AdvancedRetrofitHelper.enqueue(GiveOfferInfoActivity.this, settingService.getAdviceDetail(sugId), new SimpleRetrofitCallback<SimpleResp<FeedbackInfo>>() {
            @Override
            public void onSuccess(Call<SimpleResp<FeedbackInfo>> call, SimpleResp<FeedbackInfo> resp) {
                super.onSuccess(call, resp);
                FeedbackInfo feedbackInfo = resp.getData();

                // A null payload leaves every view as inflated, including the reply block and both
                // grids.
                if (feedbackInfo != null) {
                    tvFeedbackContent.setText(setSuggestInfo(getTypeContent(feedbackInfo.getAdviceTypeDetail()), feedbackInfo.getSuggestion()));
                    tvFeedbackDate.setText(feedbackInfo.getIntime());

                    // A null or empty reply hides the whole reply layout. Otherwise the reply
                    // text, its time and a label are shown.
                    if (TextUtils.isEmpty(feedbackInfo.getReply())) {
                        replayLayout.setVisibility(View.GONE);
                    } else {
                        replayLayout.setVisibility(View.VISIBLE);
                        tvReplyContent.setText(feedbackInfo.getReply());
                        tvReplyDate.setText(feedbackInfo.getReplyTime());
                        // The label is the braberel format string with the app nick name inserted.
                        // setTextInfo then grays it from its third character onward.
                        tvBraberel.setText(setTextInfo(String.format(getString(R.string.mine_setting_feedback_history_braberel), getString(R.string.app_nick_name))));
                    }

                    setImages(feedbackInfo.getAnnexs(), gvFeedback);
                    setImages(feedbackInfo.getReplyImg(), gvReplay);
                }
            }
        });
    }

    /**
     * imgUrl is final because the click listener reads it later to build the preview list.
     */
    private void setImages(final List<FeedbackInfo.Annexs> imgUrl, GridView gridView) {
        if (imgUrl != null && imgUrl.size() > 0) {
            ImageAdapter adapter = new ImageAdapter(activity, imgUrl);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // On each click, the full list of names is rebuilt so the popup gets every
                    // image and opens at the tapped position.
                    List<String> imgs = new ArrayList<>();
                    for (int i = 0; i < imgUrl.size(); i++) {
                        imgs.add(imgUrl.get(i).getName());
                    }
                    ImagePreviewPopup imagePreviewPopup = new ImagePreviewPopup(activity, imgs, position);
                    imagePreviewPopup.show();
                }
            });
        } else {
            gridView.setVisibility(View.GONE);
        }
    }

    /**
     * Colors from index 2 to the end in common_color_font_gray, so the first two characters keep
     * the view's own color. For a 10-character string, the span covers indices 2 to 10.
     */
    private SpannableString setTextInfo(String text) {
        SpannableString spanText = new SpannableString(text);
        spanText.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.common_color_font_gray)), 2, spanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanText;
    }

    /**
     * Colors only the leading tag red. An empty tag, which unknown types produce, skips the span,
     * so the whole text keeps its default color.
     */
    private SpannableString setSuggestInfo(String type, String text) {
        SpannableString spanText = new SpannableString(type + text);
        if (!TextUtils.isEmpty(type)) {
            spanText.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.common_color_red)), 0, type.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spanText;
    }

    /**
     * Type 1 gives the function tag, 2 the new-feature tag and 3 the common "other" string, each
     * wrapped in '#'. Any other value, such as 0, gives an empty string.
     */
    private String getTypeContent(int type) {
        String typeStr = "";
        switch (type) {
            case 1:
                typeStr = "#" + getString(R.string.mine_setting_feedback_type_function) + "#";
                break;
            case 2:
                typeStr = "#" + getString(R.string.mine_setting_feedback_type_new_feature) + "#";
                break;
            case 3:
                typeStr = "#" + getString(R.string.common_other) + "#";
                break;
        }
        return typeStr;
    }

    static class ImageAdapter extends BaseAdapter {
        private List<FeedbackInfo.Annexs> mList;
        private Context mContext;
        private int imgWidth;

        public ImageAdapter(Context context, List<FeedbackInfo.Annexs> list) {
            this.mList = list;
            this.mContext = context;
            // Screen width minus dip2px of 75, then integer-divided by 4. With a width of 1080 and
            // dip2px returning 225, imgWidth is (1080 - 225) / 4 = 213.
            this.imgWidth = (AppUtils.getInstance().getWidth() - ConvertUtils.dip2px(context, 75)) / 4;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup arg2) {
            ViewHolder holder = null;
            // A new cell inflates the item layout and stores its holder as the tag. A recycled
            // cell reads the holder back from that tag.
            if (view == null) {
                view = View.inflate(mContext, R.layout.setting_single_image_item, null);
                holder = new ViewHolder(view);
                holder.sdvImage = (SimpleDraweeView) view.findViewById(R.id.sdv_image);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // The height is reset on every bind, for new and recycled cells alike. The image is
            // then loaded using the attachment name as its source.
            ViewGroup.LayoutParams layoutParams = holder.sdvImage.getLayoutParams();
            layoutParams.height = imgWidth;
            holder.sdvImage.setLayoutParams(layoutParams);
            ImageLoader.getInstance().load(holder.sdvImage, mList.get(position).getName());
            return view;
        }

        static class ViewHolder {
            @BindView(R2.id.sdv_image)
            SimpleDraweeView sdvImage;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

}
