/*
 * Lets the user rate an order's service quality and response speed, write a text review, attach
 * order photos, and rate each product through one CommentProductFragment per order item.
 * initialized reads the ServerOrderInfo extra; if it carries an appraise whose appraiseAgain is
 * "0", it pre-fills the form and switches to modify mode. It then loads either the saved appraisal
 * or the order detail, and each of these fills layoutCommentProduct with the product fragments.
 * Submitting runs a chain: submit validates the ratings, order-level local photos are uploaded,
 * then product photos are uploaded, and commit posts everything. The upload state fields are reset
 * at the start of each submit.
 */
package com.braberel.activity.my;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.com.uama.imageuploader.LMImageUploader;
import cn.com.uama.imageuploader.UploadListener;
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.braberel.R;
import com.braberel.domain.OrderDetailAppraiseBean;
import com.braberel.domain.OrderDetailForCommentBean;
import com.braberel.domain.OrderProductAppraise;
import com.braberel.domain.OrderProductItem;
import com.braberel.domain.ServerOrderInfo;
import com.braberel.listen.MyOnClickListener;
import com.braberel.net.service.CommentService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.StringUtil;
import com.braberel.utils.Tool;
import com.braberel.utils.Utils;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.event.EventUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.UamaImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

import uama.com.image.compress.ImageCompressFactory;
import uama.hangzhou.image.photochoose.PhotoChoose;
import uama.hangzhou.image.util.CacheFileUtils;
import uama.hangzhou.image.widget.MyGridView;


/**
 * 订单评价
 */

public class OrderAssessActivity extends NormalBigTitleActivity implements View.OnClickListener {
    TextView btn_submit;//提交
    RatingBar ratingbar_quality;//评分
    RatingBar ratingbar_speed;//评分
    TextView quality_feel;//质量感受
    TextView speed_feel;//感受

    EditText content;  //评价内容
    @BindView(R.id.my_grid_view)
    MyGridView myGridView;
    /**
     * Besides being sent to the server, this chooses which request initialized makes and which
     * analytics event a submit click logs.
     */
    String appraiseAgain="0";//0新增1修改

    /**
     * Passed to PhotoChoose as both of its request codes; onActivityResult routes this code to the
     * order-level picker and treats any other code as an index into commentProductFragments.
     */
    int chooseCode=100;//图片选择
    @BindView(R.id.img_order)
    UamaImageView imgOrder;
    ServerOrderInfo orderInfo;

    @BindView(com.belvabex.mine.R.id.load_view)
    LoadView loadView;
    //新的多个商品处理
    @BindView(R.id.layout_comment_product)
    LinearLayout layoutCommentProduct;
    /**
     * Holds one fragment per product, in server order; position i matches the fragment's tag
     * "product"+i and the index used by onActivityResult.
     */
    private List<CommentProductFragment> commentProductFragments;
    private PhotoChoose mPhotoChoose;
    @Override
    public int getContentLayoutId() {
        return R.layout.order_assess;
    }

    @Override
    public String getBigTitle() {
        return "";
    }

    @Override
    protected void initialized() {
        loadView.loading();
        mPhotoChoose =new PhotoChoose(this,myGridView,4,4);
        mPhotoChoose.setRequestCode(chooseCode,chooseCode);
        commentProductFragments = new ArrayList<>();
        ratingbar_quality =(RatingBar)findViewById(R.id.ratingbar_quality);
        ratingbar_speed =(RatingBar)findViewById(R.id.ratingbar_speed);
        quality_feel = (TextView)findViewById(R.id.quality_feel);
        speed_feel = (TextView)findViewById(R.id.speed_feel);
        content = (EditText)findViewById(R.id.content);
        //评论的最大字符数
        Utils.controlEdtCount(content,500,mContext);
        btn_submit = (TextView)findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(new MyOnClickListener(this));
        Intent intent =getIntent();

        // getExtras() is dereferenced directly, so the launching Intent must carry extras; the
        // "info" entry itself may be absent, and the listeners and loaders below tolerate a null
        // orderInfo.
        orderInfo=(ServerOrderInfo) intent.getExtras().getSerializable("info");
        mBigTitleContainer.setBigTitle(getString(R.string.common_evaluate));
        // The saved ratings and text come from the passed order; setSelection needs a non-null
        // saved content so the cursor can go to its end.
        if(orderInfo!=null&&orderInfo.getAppraise()!=null&&orderInfo.getAppraise().getAppraiseAgain().equals("0")) {
            ratingbar_quality.setRating(orderInfo.getAppraise().getAppraiseQuality());
            ratingbar_speed.setRating(orderInfo.getAppraise().getAppraiseSpeed());
            quality_feel.setText(Utils.getFeel(orderInfo.getAppraise().getAppraiseQuality()));
            speed_feel.setText(Utils.getFeel(orderInfo.getAppraise().getAppraiseSpeed()));
            content.setText(orderInfo.getAppraise().getAppraiseContent());
            content.setSelection(orderInfo.getAppraise().getAppraiseContent().length());
            appraiseAgain="1";
            mBigTitleContainer.setBigTitle(getString(R.string.modify_asses));
            btn_submit.setText(R.string.save);
        }
        // Besides refreshing the feeling text, each quality change logs an analytics event with
        // the order id, number and derived status.
        ratingbar_quality.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                quality_feel.setText(Utils.getFeel(v));
                if (orderInfo != null) {
                    LotuseeAndUmengUtils.onV40MapEvent(mContext, "mine_apprise_quality_change_click", "orderId", orderInfo.getOrderId(), "orderNo", orderInfo.getOrderNumber(), "orderState", Utils.getStatus(orderInfo.getOrderStatus(), orderInfo.getOrderBusinessType()));
                }
            }
        });//质量
        ratingbar_speed.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                speed_feel.setText(Utils.getFeel(v));
            }
        });//速度

        // In modify mode the saved appraisal, including product-level ratings and images, is
        // fetched; otherwise only the order's products are fetched.
        if ("1".equals(appraiseAgain)){
            getCommentForModify();
        }else {
            getOrderDetailForComment();
        }
    }

    /**
     * 获取评价页面所需的订单详情
     */
    private void getOrderDetailForComment() {
        // With a null orderInfo the request is still sent, just without an orderId.
        Map<String, String> params = new HashMap<>();
        if (orderInfo != null) {
            params.put("orderId", orderInfo.getOrderId());
        }
        AdvancedRetrofitHelper.enqueue(this,
                RetrofitManager.createService(CommentService.class).getOrderDetailByOrderId(params),
                new SimpleRetrofitCallback<SimpleResp<OrderDetailForCommentBean>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<OrderDetailForCommentBean>> call, SimpleResp<OrderDetailForCommentBean> resp) {
                        super.onSuccess(call, resp);
                        // The loading view is completed on both success and error, so it never
                        // stays spinning; a null data payload just leaves the page empty.
                        loadView.loadComplete();
                        OrderDetailForCommentBean bean = resp.getData();
                        showOrderdetail(bean);
                    }

                    @Override
                    public void onError(Call<SimpleResp<OrderDetailForCommentBean>> call, BaseResp baseResp) {
                        super.onError(call, baseResp);
                        loadView.loadComplete();
                    }
                });
    }
    /**
     * 获取修改评价详情
     */
    private void getCommentForModify() {
        Map<String, String> params = new HashMap<>();
        if (orderInfo != null) {
            params.put("orderId", orderInfo.getOrderId());
        }
        AdvancedRetrofitHelper.enqueue(this,
                RetrofitManager.createService(CommentService.class).getOrderAppraiseByOrderId(params),
                new SimpleRetrofitCallback<SimpleResp<OrderDetailAppraiseBean>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<OrderDetailAppraiseBean>> call, SimpleResp<OrderDetailAppraiseBean> resp) {
                        super.onSuccess(call, resp);
                        loadView.loadComplete();
                        OrderDetailAppraiseBean bean = resp.getData();
                        showOrderAppraise(bean);
                    }

                    @Override
                    public void onError(Call<SimpleResp<OrderDetailAppraiseBean>> call, BaseResp baseResp) {
                        super.onError(call, baseResp);
                        loadView.loadComplete();
                    }
                });
    }

    /**
     * Views and fragments are cleared before rebuilding so a repeated load does not duplicate
     * products; commitAllowingStateLoss lets the adds proceed even if state was already saved.
     */
    private void showOrderdetail(OrderDetailForCommentBean bean) {
        if (bean == null) return;
        List<OrderProductItem> productItems = bean.getOrderDetailList();
        imgOrder.setImageURI(StringUtil.newString(bean.getSubImg()));
        if (productItems != null) {
            layoutCommentProduct.removeAllViews();
            commentProductFragments.clear();
            for (int i = 0; i < productItems.size(); i++) {
                OrderProductItem item = productItems.get(i);
                CommentProductFragment fragment = CommentProductFragment.newInstance(item,i);
                commentProductFragments.add(fragment);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.layout_comment_product, fragment, "product" + i)
                        .commitAllowingStateLoss();
            }
        }
    }

    /**
     * Existing order images are seeded into the picker as remote URLs, which submit later keeps
     * without re-uploading; the cast requires getAppraiseImgs to return an ArrayList instance.
     */
    private void showOrderAppraise(OrderDetailAppraiseBean bean) {
        if (bean == null) return;
        if (!TextUtils.isEmpty(bean.getSubImg())) {
            imgOrder.setImageURI(bean.getSubImg());
        }
        if (bean.getAppraiseImgs()!=null){
            mPhotoChoose.setChooseImageList((ArrayList<String>) bean.getAppraiseImgs());
        }
        List<OrderProductAppraise> appraises = bean.getOrderDetailAppraise();
        // Clearing happens even when the appraisal list is null, leaving no product fragments.
        layoutCommentProduct.removeAllViews();
        commentProductFragments.clear();
        if (appraises != null) {
            for (int i = 0; i < appraises.size(); i++) {
                OrderProductAppraise appraise = appraises.get(i);
                CommentProductFragment fragment = CommentProductFragment.newInstance(appraise,i);
                commentProductFragments.add(fragment);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.layout_comment_product, fragment, "product" + i)
                        .commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Rapid repeated taps are ignored so the submit chain is not started twice.
        if(Tool.isFastDoubleClick()){
            return;
        }
        if(v.getId()==R.id.btn_submit){
            // submit runs before the analytics event, and since it returns nothing the event is
            // logged even when validation stops the submission.
            submit();
            if (appraiseAgain.equals("0")){
                if (orderInfo != null) {
                    LotuseeAndUmengUtils.onV40MapEvent(mContext, "mine_apprise_submit_click", "orderId", orderInfo.getOrderId(), "orderNo", orderInfo.getOrderNumber(), "orderState", Utils.getStatus(orderInfo.getOrderStatus(), orderInfo.getOrderBusinessType()));
                }
            }else{
                if (orderInfo != null) {
                    LotuseeAndUmengUtils.onV40MapEvent(mContext, "mine_apprise_modify_click", "orderId", orderInfo.getOrderId(), "orderNo", orderInfo.getOrderNumber(), "orderState", Utils.getStatus(orderInfo.getOrderStatus(), orderInfo.getOrderBusinessType()));
                }
            }

        }
    }
    /**
     * 提交评价
     */
    public void submit(){
        // A rating of 0 means the user has not rated yet; a toast names the missing rating and
        // nothing is sent.
        if (ratingbar_quality.getRating()==0){
            ToastUtil.show(mContext,R.string.server_quality_empty);
            return;
        }
        if (ratingbar_speed.getRating()==0){
            ToastUtil.show(mContext,R.string.response_speed_empty);
            return;
        }
        if (commentProductFragments!=null&&commentProductFragments.size()>0){
        // Stops at the first product whose fragment reports no score; no toast is shown here.
        for (CommentProductFragment item :commentProductFragments){
            if (!item.hasRatingBarScore()){
                return;
            }
        }
        }
        // Per-attempt upload state is reset so a retry after a failed upload starts from an empty
        // URL list.
        isStopComment=false;
        countImgUploadSuccess =0;
        commentImgUrls = null;
        imageUploadUrls.clear();
        ProgressDialogUtils.showProgress(mContext);
        if(CollectionUtils.hasData(mPhotoChoose.getChosenImageList())){
            ArrayList<String> images = new ArrayList<>();
            for (String imagePath : mPhotoChoose.getChosenImageList()) {
                // Remote URLs, such as ones restored from a saved appraisal, are kept as they are;
                // local paths are compressed to a new file, and a path that yields no file is
                // dropped.
                if (CacheFileUtils.isHttpUrl(imagePath)) {
                    imageUploadUrls.add(imagePath);
                } else {
                    File file = ImageCompressFactory.getNewFile(mContext, imagePath);
                    if (file != null) {
                        images.add(file.getAbsolutePath());
                    }
                }
            }
            // With, say, one remote URL and one local photo, imageUploadUrls holds the URL and
            // images holds the compressed file, so only the file is uploaded; with no local files
            // the kept URLs are serialised straight away.
            if (CollectionUtils.hasData(images)) {
                uploadOrderCommentImg(mContext,images, "order");
            } else {
                commentImgUrls = new Gson().toJson(imageUploadUrls);
                uploaderProductCommentImg();
            }
        }else{
            uploaderProductCommentImg();
        }


    }

    /**
     * 传递服务评价数据给后台
     */
    public void commit(){
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(content.getText().toString().trim())){
            params.put("appraiseContent", content.getText().toString().trim());
        }
        // 0新增1修改
        params.put("appraiseAgain",appraiseAgain);
        // The float rating is truncated to an int, e.g. 3.5 becomes "3".
        params.put("appraiseQuality", ((int)ratingbar_quality.getRating()+""));
        params.put("appraiseSpeed", ((int)ratingbar_speed.getRating()+""));
        // orderInfo must be non-null by this point because its id and store id are read without a
        // check.
        params.put("orderId", orderInfo.getOrderId());
        params.put("objId",orderInfo.getStoreId());
        if (!TextUtils.isEmpty(commentImgUrls)){
            params.put("appraiseImgs",commentImgUrls);
        }
        // Builds the product JSON twice, once for the check and once for the value; it is null
        // when there are no product fragments.
        if (!TextUtils.isEmpty(getOrderDetailAppraise())){
            params.put("orderDetailAppraise",getOrderDetailAppraise());
        }
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(CommentService.class).serviceRating(params),new SimpleRetrofitCallback<SimpleResp>(){
            @Override
            public void onSuccess(Call<SimpleResp> call, SimpleResp resp) {
                super.onSuccess(call,resp);
                ProgressDialogUtils.cancelProgress();
                ToastUtil.show(mContext,R.string.assess_success);
                // The event lets order-detail subscribers refresh before this screen closes.
                EventBus.getDefault().post(new EventUtils.MyOrderDetailEvent());
                finish();

            }
            @Override
            public void onError(Call<SimpleResp> call, String errorCode, String msg) {
                super.onError(call,errorCode,msg);
                ProgressDialogUtils.cancelProgress();
            }

        });

    }

    /**
     * Collects each fragment's appraisal in list order into one JSON array, so the server sees
     * products in the same order they were shown.
     */
    private String getOrderDetailAppraise() {
        if (commentProductFragments!=null&&commentProductFragments.size()>0){
            List<OrderProductAppraise> appraisesList = new ArrayList<>();
            for (CommentProductFragment item : commentProductFragments) {
                OrderProductAppraise appraise = item.getOrderDetailAppraise();
                appraisesList.add(appraise);
            }
            GsonBuilder builder = new GsonBuilder();
            Gson gson = builder.create();
            return gson.toJson(appraisesList);
        }
        return null;
    }

    private boolean isStopComment;
    private int countImgUploadSuccess =0;
    /**
     * JSON array of the order-level image URLs, set only when order images exist.
     */
    String commentImgUrls;
    /**
     * Remote URLs kept from the picker come first, then the URLs returned by the upload are
     * appended after them.
     */
    List<String> imageUploadUrls = new ArrayList<>();
    private void uploadOrderCommentImg(final Context context, final ArrayList<String> imageLocalUrls, String uploadType){
        LMImageUploader.upload(imageLocalUrls, uploadType, new UploadListener() {
            @Override
            public void onSuccess(String imageUrls) {
                // The uploader reports its result as a JSON string array of URLs, parsed here and
                // merged with the kept remote URLs.
                List<String> images = new Gson().fromJson(imageUrls, new TypeToken<List<String>>(){}.getType());
                imageUploadUrls.addAll(images);
                commentImgUrls = new Gson().toJson(imageUploadUrls);
                ImageCompressFactory.clearCacheFiles(context);
                // Product images still have to be uploaded when fragments exist; otherwise the
                // review can be committed now.
                if (commentProductFragments!=null&&commentProductFragments.size()>0){
                    uploaderProductCommentImg();
                }else {
                    afterUploadImgSuccess();
                }


            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                // Compressed temporary files are removed on both success and failure.
                ImageCompressFactory.clearCacheFiles(context);
                afterUploadImgFailed();
            }
        });
    }

    private void afterUploadImgSuccess() {
        commit();
    }

    /**
     * Ends the chain: the progress dialog is closed, a failure toast is shown, and nothing is
     * committed.
     */
    private void afterUploadImgFailed() {
        ProgressDialogUtils.cancelProgress();
        Toast.makeText(this, R.string.my_asses_fail, Toast.LENGTH_SHORT).show();
        isStopComment = true;
    }

    /**
     * 上传商品评论的图片
     */
    private void uploaderProductCommentImg(){
        // Each fragment's remote URLs are handed back to it through addImageHttpUrl, while all
        // local paths are gathered, in fragment order, into one upload batch.
        if(commentProductFragments!=null){
            ArrayList<String> listImgs =new ArrayList<>();
            for(CommentProductFragment item:commentProductFragments){
                ArrayList<String> list= item.getImgs();
                if (list!=null) {
                    for (String url : list) {
                        if(CacheFileUtils.isHttpUrl(url)){
                            item.addImageHttpUrl(url);
                        }else{
                            listImgs.add(url);
                        }
                    }

                }
            }
            // With no local product images the review is committed directly.
            if(listImgs.size()==0){
                afterUploadImgSuccess();
            }else {
                LMImageUploader.upload(listImgs, "order", new UploadListener() {
                    @Override
                    public void onSuccess(String imageUrls) {
                        // Any exception while parsing or slicing is swallowed, so the commit below
                        // still runs.
                        try {
                            ArrayList<String> imageUploadUrls = new Gson().fromJson(imageUrls, new TypeToken<List<String>>() {}.getType());
                            // The returned URLs are sliced back to fragments by running offset:
                            // with upload sizes 2, 0, 3, fragment 0 gets [0,2), fragment 1 gets
                            // [2,2) and fragment 2 gets [2,5). This relies on getUploadImageSize
                            // matching each fragment's local image count and on URLs returning in
                            // upload order.
                            int subIndex = 0;
                            if (imageUploadUrls != null) {
                                // 按每个商品上传的图片数依次切分返回的地址
                                for (int i = 0; i < commentProductFragments.size(); i++) {
                                    CommentProductFragment productItem = commentProductFragments.get(i);
                                    if (i > 0)
                                        subIndex += commentProductFragments.get(i - 1).getUploadImageSize();
                                    ArrayList<String> l = new ArrayList<>(imageUploadUrls.subList(subIndex, subIndex + productItem.getUploadImageSize()));
                                    productItem.initImageUploadUrls(l);
                                }
                            }
                        } catch (Exception e) {
                        }
                        // The commit runs after every successful upload response, whether or not
                        // the URLs could be distributed.
                        afterUploadImgSuccess();
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        ImageCompressFactory.clearCacheFiles(mContext);
                        afterUploadImgFailed();
                    }
                });
            }
        }else{
            afterUploadImgSuccess();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Order-level picker results go to PhotoChoose; any other code selects the product
        // fragment at that index, which must exist in the list.
        if(requestCode==chooseCode){
            mPhotoChoose.setImageList(requestCode,resultCode,data);
        }else{
            commentProductFragments.get(requestCode).setOrderProductAppraiseImg(requestCode,resultCode,data);
        }
    }
}
