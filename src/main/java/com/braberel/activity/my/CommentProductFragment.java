/*
 * Shows one ordered product for rating and reviewing, lets the user pick photos, uploads the local
 * ones and builds an OrderProductAppraise from the result. A newInstance factory stores either an
 * existing appraisal (edit mode) or an order item (new review), plus a list position, in the
 * arguments. onCreate reads them back, onCreateView binds views and builds the PhotoChoose picker,
 * and onActivityCreated fills the screen from whichever object was given. The host then calls
 * hasRatingBarScore and upLoadImg. Once the listener reports success it calls
 * getOrderDetailAppraise, which reads the rating, text and the imageUploadUrls that the upload
 * filled.
 */
package com.braberel.activity.my;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.uama.imageuploader.LMImageUploader;
import cn.com.uama.imageuploader.UploadListener;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braberel.R;
import com.braberel.domain.OrderProductAppraise;
import com.braberel.domain.OrderProductItem;
import com.braberel.domain.PhoneInfos;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.StringUtils;
import com.braberel.utils.Utils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.view.UamaImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import uama.com.image.compress.ImageCompressFactory;
import uama.hangzhou.image.photochoose.PhotoChoose;
import uama.hangzhou.image.util.CacheFileUtils;
import uama.hangzhou.image.widget.MyGridView;

public class CommentProductFragment extends Fragment {

    private Context mContext;
    @BindView(R.id.product_img)
    UamaImageView productImg;
    @BindView(R.id.ratingbar)
    RatingBar ratingbar;
    @BindView(R.id.comment_feel_tv)
    TextView commentFeelTv;
    @BindView(R.id.content_edt)
    EditText contentEdt;
    @BindView(R.id.my_grid_view)
    MyGridView myGridView;

    private PhotoChoose mPhotoChoose;

    private static final String ARG_APPRAISE = "orderProductAppraise";
    private static final String ARG_PRODUCT = "orderProductItem";
    private static final String ARG_POSITION = "curPosition";

    /**
     * Created empty in onActivityCreated and never added to in this class, so getImgPaths returns
     * null before that point and an empty list after it.
     */
    ArrayList<PhoneInfos> imgPaths = null;

    /**
     * Holds the saved image URLs in edit mode, and is replaced by the parsed server response after
     * a successful upload.
     */
    ArrayList<String> commentImgUrls;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    public List<PhoneInfos> getImgPaths() {
        return imgPaths;
    }

    /**
     * The picker's current list, which may mix remote URLs carried over from an existing appraisal
     * with local paths the user just chose; valid only after onCreateView has built mPhotoChoose.
     */
    public ArrayList<String> getImgs() {
        return mPhotoChoose.getChosenImageList();
    }

    Context context;
    /**
     * Final image URLs for the appraisal: each upload rebuilds it from the kept http URLs followed
     * by the URLs the server returns, and getOrderDetailAppraise passes it on.
     */
    ArrayList<String> imageUploadUrls = new ArrayList<>();//获取字符串返回链接
    private OrderProductAppraise orderProductAppraise;
    private OrderProductItem orderProductItem;
    protected Unbinder unbinder;

    private String orderId;
    private String productName;
    private String orderDetailId;
    private String productId;

    private boolean isModify;
    /**
     * Sentinel until onCreate reads the position argument; the value then also serves as the
     * picker's request codes.
     */
    int curPosition = -100;

    /**
     * Edit mode: the appraisal and the list position go into the arguments, which Android keeps
     * when it re-creates the fragment.
     */
    public static CommentProductFragment newInstance(OrderProductAppraise orderProductAppraise,int position) {
        CommentProductFragment fragment = new CommentProductFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_APPRAISE, orderProductAppraise);
        args.putSerializable(ARG_POSITION, position);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * New-review mode: only the order item is stored, so onCreate leaves orderProductAppraise
     * null.
     */
    public static CommentProductFragment newInstance(OrderProductItem orderProductItem,int position) {
        CommentProductFragment fragment = new CommentProductFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PRODUCT, orderProductItem);
        args.putSerializable(ARG_POSITION, position);

        fragment.setArguments(args);
        return fragment;
    }

    public CommentProductFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();

        if (getArguments() != null) {
            orderProductAppraise = (OrderProductAppraise) getArguments().get(ARG_APPRAISE);
            orderProductItem = (OrderProductItem) getArguments().get(ARG_PRODUCT);
            // The position was stored with putSerializable as a boxed Integer, which getInt reads
            // back; without arguments curPosition stays -100.
            curPosition = getArguments().getInt(ARG_POSITION);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comment_product, container,false);
        unbinder = ButterKnife.bind(this, view);
        // The picker needs the bound grid view, so it can only be built after ButterKnife.bind;
        // showOrderProductAppraise depends on it existing.
        mPhotoChoose = new PhotoChoose(getActivity(), myGridView, 4,
                4);
        // Both request codes come from the list position passed to newInstance.
        mPhotoChoose.setRequestCode(curPosition, curPosition);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        imgPaths = new ArrayList<>();
        // Keeps the caption in step with the stars whenever the rating changes, including the
        // setRating call in showOrderProductAppraise.
        ratingbar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating,
                                        boolean fromUser) {
                commentFeelTv.setText(Utils.getFeelComment(rating));
            }
        });
        // If both arguments were set, both branches run; the item branch runs last and sets
        // isModify back to false.
        if (orderProductAppraise != null) {
            showOrderProductAppraise(orderProductAppraise);
        }
        if (orderProductItem != null) {
            showOrderProductItem(orderProductItem);
        }

    }

    /**
     * Sets up a new review: records the ids and name that getOrderDetailAppraise copies out and
     * shows the cover image, leaving rating, text and photos as they are.
     */
    public void showOrderProductItem(OrderProductItem orderProductItem) {
        if (orderProductItem == null){
            return;
        }
        isModify = false;
        this.orderProductItem = orderProductItem;
        orderId = orderProductItem.getOrderId();
        productName = orderProductItem.getProductName();
        orderDetailId = orderProductItem.getOrderDetailId();
        productId = this.orderProductItem.getProductId();
        productImg.setImage(StringUtils.newString(orderProductItem.getProductCoverimg()));
    }

    /**
     * Edit mode: preloads the picker with the saved image URLs and restores rating, text, caption
     * and cover image. It uses mPhotoChoose and the bound views, so it must run after
     * onCreateView.
     */
    public void showOrderProductAppraise(OrderProductAppraise orderProductAppraise) {
        if (orderProductAppraise == null){
            return;
        }
        isModify = true;
        commentImgUrls = orderProductAppraise.getAppraiseImgs();
        mPhotoChoose.setChooseImageList(commentImgUrls);
        this.orderProductAppraise = orderProductAppraise;
        orderId = orderProductAppraise.getOrderId();
        productName = orderProductAppraise.getProductName();
        orderDetailId = orderProductAppraise.getOrderDetailId();
        productId = this.orderProductAppraise.getProductId();
        ratingbar.setRating(orderProductAppraise.getProductScore());
        contentEdt.setText(orderProductAppraise.getAppraiseContent());
        commentFeelTv.setText(Utils.getFeelComment(orderProductAppraise
                .getProductScore()));
        productImg.setImageURI(Uri.parse(StringUtils.newString(orderProductAppraise.getProductCoverimg())));
    }

    private OnUploadImgListener onUploadImgListener;
    private String tag;

    /**
     * Starts uploading the picker's current images; the outcome arrives later on the listener, not
     * when this method returns.
     */
    public void upLoadImg(OnUploadImgListener onUploadImgListener) {
        this.onUploadImgListener = onUploadImgListener;
        uploadImgByImageUploade(mPhotoChoose.getChosenImageList());
    }

    public void setOrderProductAppraiseImg(int requestCode, int resultCode, Intent data) {
        mPhotoChoose.setImageList(requestCode, resultCode, data);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mPhotoChoose.setImageList(requestCode, resultCode, data);
    }

    /**
     * Splits the paths: http URLs go straight into imageUploadUrls, and other paths are compressed
     * to a new file and only those are uploaded. Example: one http URL and two local paths give a
     * list with one entry and an upload of two files. After success the two returned URLs are
     * appended, making three.
     */
    private void uploadImgByImageUploade(List<String> paths) {
        // Cleared first so the list reflects only the current picker contents and repeated uploads
        // do not pile up URLs.
        imageUploadUrls.clear();
        ArrayList<String> images = new ArrayList<>();

        for (String path : paths) {
            if (CacheFileUtils.isHttpUrl(path)) {
                imageUploadUrls.add(path);
                continue;
            }
            File nFile = ImageCompressFactory.getNewFile(mContext, path);
            // A path whose compression yields no file is skipped and appears nowhere in the
            // result.
            if (nFile != null) {
                images.add(nFile.getAbsolutePath());
            }
        }

        if (CollectionUtils.hasData(images)) {
            LMImageUploader.upload(images, "order", new UploadListener() {
                @Override
                public void onSuccess(String baseImg) {
                    // The compressed copies are cleared on both success and error.
                    ImageCompressFactory.clearCacheFiles(context);
                    if (!TextUtils.isEmpty(baseImg)) {
                        try {
                            // The response is read as a JSON array of strings. If parsing fails,
                            // the error is only logged and the listener is still told onSuccess,
                            // with just the http URLs in the list.
                            commentImgUrls = new Gson().fromJson(baseImg, new TypeToken<List<String>>() {
                            }.getType());
                            imageUploadUrls.addAll(commentImgUrls);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (onUploadImgListener != null) {
                        onUploadImgListener.onSuccess(tag);
                    }
                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                    ImageCompressFactory.clearCacheFiles(context);
                    if (onUploadImgListener != null) {
                        onUploadImgListener.onError(tag);
                    }
                }
            });
        } else if (onUploadImgListener != null) {
            onUploadImgListener.onSuccess(tag);
        }
    }

    /**
     * Returns false and shows a hint when no star is set, so the host can stop before uploading.
     */
    public boolean hasRatingBarScore() {
        if (ratingbar.getRating() == 0) {
            ToastUtil.show(getContext(), R.string.my_product_add_score);
            return false;
        } else {
            return true;
        }
    }

    public void initImageUploadUrls(ArrayList<String> imageUploadUrls) {
        this.imageUploadUrls.addAll(imageUploadUrls);
    }

    public void addImageUploadUrl(String imageUploadUrl) {
        this.imageUploadUrls.add(imageUploadUrl);
    }

    /**
     * Counts URLs added through addImageHttpUrl so getUploadImageSize can subtract them: five
     * chosen images with two counted give 3.
     */
    private int httpSize = 0;

    public void addImageHttpUrl(String imageUploadUrl){
        this.imageUploadUrls.add(imageUploadUrl);
        httpSize++;
    }

    public int getUploadImageSize(){
        return (getImgs().size() - httpSize);
    }

    public OrderProductAppraise getOrderDetailAppraise() {
        OrderProductAppraise orderDetailAppraise = new OrderProductAppraise();
        // Content is set only when it is non-blank after trimming, so whitespace-only text leaves
        // the field at its default.
        if (!TextUtils.isEmpty(contentEdt.getText().toString().trim())) {
            orderDetailAppraise.setAppraiseContent(contentEdt.getText().toString().trim());
        }
        // The cast truncates fractional ratings, so 3.5 stars is sent as 3.
        orderDetailAppraise.setProductScore((int) ratingbar.getRating());
        orderDetailAppraise.setAppraiseImgs(imageUploadUrls);
        orderDetailAppraise.setOrderDetailId(orderDetailId);
        orderDetailAppraise.setOrderId(orderId);
        orderDetailAppraise.setProductName(productName);
        orderDetailAppraise.setProductId(productId);
        return orderDetailAppraise;
    }

    /**
     * Callback for upLoadImg; both methods receive the tag field, which this class only passes
     * through.
     */
    public interface OnUploadImgListener {
        void onSuccess(String tag);
        void onError(String tag);
    }

}
