/*
 * Collects the post text, the images handed in by the caller and an optional label, then publishes
 * in at most two network steps, both guarded by the publishing flag. A result from the label
 * screen replaces the label and its shown text. publish() validates the input and either calls
 * commit() directly or uploads the images first. commit() picks the topic type, sends the post,
 * and closes the screen on success.
 */
package com.belvabex.neighbours.main.publish;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.uama.imageuploader.LMImageUploader;
import cn.com.uama.imageuploader.UploadListener;
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.entity.NeighbourDetailBean;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.utils.Tool;
import com.belvabex.common.view.TitleBar;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.api.NeighboursApiService;
import com.belvabex.neighbours.main.event.NeighbourPublishEvent;
import com.belvabex.neighbours.main.publish.entity.Label;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 发布邻里动态：文字、选好的图片（"chooseImages"）和标签（"LABEL"，或在 SelectPublishLabelActivity 选）。
 * 图片先上传，再把地址随内容一起发布；成功后发 NeighbourPublishEvent，列表把新动态插到最前。
 */
@Route(path = "/uama_neighbour/NeighboursPublishActivity")
public class NeighboursPublishActivity extends BaseActivity {

    /**
     * Request code that onActivityResult checks to recognise the label screen's answer.
     */
    private static final int REQUEST_LABEL = 1944;

    private EditText etContent;
    private TextView tvLabel;
    private List<String> chooseImages;
    private Label label;
    private String topicType;
    /**
     * True from the start of a publish until the upload fails or the post request ends; while it
     * is true, further publish taps do nothing.
     */
    private boolean publishing;

    @Override
    protected int getLayoutId() {
        return R.layout.neighbours_publish_activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initialized() {
        chooseImages = (List<String>) getIntent().getSerializableExtra("chooseImages");
        // A missing extra becomes an empty list, so the size and hasData checks below never see
        // null.
        if (chooseImages == null) {
            chooseImages = new ArrayList<>();
        }
        label = (Label) getIntent().getSerializableExtra("LABEL");
        topicType = getIntent().getStringExtra("topicType");
        etContent = findViewById(R.id.et_neighbours_publish_content);
        tvLabel = findViewById(R.id.tv_neighbours_publish_label);
        TextView tvImages = findViewById(R.id.tv_neighbours_publish_images);
        tvImages.setVisibility(CollectionUtils.hasData(chooseImages) ? View.VISIBLE : View.GONE);
        // Shows the image count; for example, three chosen images put 3 into the format string.
        // The line is hidden when the list is empty.
        tvImages.setText(String.format(getString(R.string.neighbours_publish_images), chooseImages.size()));
        TitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.customStyleWithRightText(this, getString(R.string.neighbour_publish), getString(R.string.publish),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!Tool.isFastDoubleClick()) {
                            publish();
                        }
                    }
                });
        showLabel();
        tvLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NeighboursPublishActivity.this, SelectPublishLabelActivity.class);
                // Passes the current topic id so the label screen can mark it, or null when no
                // label is set.
                intent.putExtra("selectedId", label == null ? null : label.getTopicId());
                startActivityForResult(intent, REQUEST_LABEL);
            }
        });
    }

    private void showLabel() {
        tvLabel.setText(label == null ? getString(R.string.neighbours_choose_publish_hint) : label.getTopicTitle());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result that carries data replaces the label; backing out keeps the previous
        // one.
        if (requestCode == REQUEST_LABEL && resultCode == Activity.RESULT_OK && data != null) {
            label = (Label) data.getSerializableExtra("label");
            showLabel();
        }
    }

    private void publish() {
        final String content = etContent.getText().toString().trim();
        // A post needs text or at least one image. Whitespace-only text counts as empty after
        // trimming.
        if (TextUtils.isEmpty(content) && !CollectionUtils.hasData(chooseImages)) {
            ToastUtil.show(mContext, R.string.neighbour_comment_no_content);
            return;
        }
        // Checked after validation, so an empty post still shows its toast while another publish
        // is in flight.
        if (publishing) {
            return;
        }
        publishing = true;
        // Without images, the upload is skipped and an empty image string is sent.
        if (!CollectionUtils.hasData(chooseImages)) {
            commit("", content);
            return;
        }
        LMImageUploader.upload(chooseImages, "neighbor", new UploadListener() {
            @Override
            public void onSuccess(String data) {
                // The uploader's result string is sent unchanged as the image parameter.
                commit(data, content);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                // Resetting the flag here lets the user tap publish again after a failed upload.
                publishing = false;
                ToastUtil.show(mContext, errorMessage);
            }
        });
    }

    private void commit(String imageUrls, String content) {
        // The label's topic type wins when the label exists and its type is non-empty; otherwise
        // the 'topicType' extra is used. For example, a label with type '2' sends '2', while no
        // label and an extra of '5' sends '5'.
        String type = label != null && !TextUtils.isEmpty(label.getTopicType()) ? label.getTopicType() : StringUtils.newString(topicType);
        // Without a label, the topic id is empty and the sub-topic type is 0.
        Call<SimpleResp<NeighbourDetailBean>> call = RetrofitManager.createService(NeighboursApiService.class)
                .publish(imageUrls, content, label == null ? "" : StringUtils.newString(label.getTopicId()), type,
                        label == null ? 0 : label.getSubTopicType(), 0);
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimpleResp<NeighbourDetailBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<NeighbourDetailBean>> call, SimpleResp<NeighbourDetailBean> resp) {
                ToastUtil.show(mContext, R.string.neighbours_publish_success);
                NeighbourPublishEvent event = new NeighbourPublishEvent();
                // The event carries the post as the server returned it.
                event.neighbourDetailBean = resp.getData();
                EventBus.getDefault().post(event);
                finish();
            }

            @Override
            public void onError(Call<SimpleResp<NeighbourDetailBean>> call, String errorCode, String msg) {
                // On error the screen stays open with the text still in place, ready for another
                // try.
                ToastUtil.show(mContext, msg);
            }

            @Override
            public void onEnd(Call<SimpleResp<NeighbourDetailBean>> call) {
                // The flag is cleared here rather than in onSuccess or onError.
                publishing = false;
            }
        });
    }
}
