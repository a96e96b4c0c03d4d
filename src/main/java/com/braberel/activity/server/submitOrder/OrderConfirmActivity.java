/*
 * Shows an order confirmation screen built from intent extras and submits the order to the server.
 * initialized reads the extras, fills the address, time, remark, image grid and optional label and
 * identity views, and then builds the multipart field map parmas. Picking a time (queryTime, then
 * showDialog, then createBundle) or a new address (onEventSelectAddress) rebuilds parmas from the
 * current fields. On submit, either one image list goes to the inherited uploadPic, or parmas is
 * posted at once; postInputData adds an imageUrls field before posting. initialized uses the views
 * that setupViews looked up, so it depends on setupViews having run first.
 */
package com.braberel.activity.server.submitOrder;

import android.app.ProgressDialog;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.google.gson.Gson;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.domain.OrderInfo;
import com.braberel.domain.SubTypeInfo;
import com.braberel.domain.resp.QueryTimeResp;
import com.braberel.listen.MyOnClickListener;
import com.braberel.net.BusinessCircleService;
import com.braberel.net.service.OrderService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.RetrofitUtils;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.Tool;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.entity.MyReceiverAddress;
import com.belvabex.common.event.SelectReceiverAddressEvent;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.ConvertUtils;
import com.belvabex.common.utils.ImageUtils;
import com.belvabex.common.view.AddressView;
import com.belvabex.common.view.ImagePreviewPopup;
import com.belvabex.common.view.ProductConfirmAddressManager;
import com.belvabex.common.view.UamaImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

import uama.com.image.compress.ImageCompressFactory;

public class OrderConfirmActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Shows the receiver address; a click calls click(true), and a new choice arrives later
     * through onEventSelectAddress.
     */
    AddressView mAddressView;
    private LinearLayout server_time;
    int subjectCode = 0;
    /**
     * Filled from the "subCommunityId" extra; it is sent in the order fields and passed as the
     * query to queryTime.
     */
    String subjectId;
    String categoryMappingId;
    /**
     * Starts as the "orderRemark" extra and is rewritten by setSubLayout (express prefix) and then
     * setInfo (house or etc text) before parmas is first built.
     */
    String orderRemark;
    SubTypeInfo subTypeInfo;
    int moneyType = 0;
    /**
     * Multipart fields for insertOrderInfo; createBundle replaces the whole map, and postInputData
     * adds imageUrls to whichever map is current.
     */
    HashMap<String, RequestBody> parmas;
    ProductConfirmAddressManager mProductConfirmAddressManager;

    TextView tx_submit;
    private TextView order_require_time;
    private TextView repair_type;
    TextView order_sure_content;
    RecyclerView recycle_view;
    /**
     * The value of subTypeInfo; it stays "" when no sub type reaches this screen.
     */
    String orderNumber = "";
    String orderDate, orderTime;
    String subjectName;
    /**
     * "0" (case ignored) shows the service time row and lets the user pick a time; null or any
     * other value hides it.
     */
    String isOpenTime;
    /**
     * Local image paths; a non-empty list shows the image grid and is uploaded on submit unless
     * etcIdentify is present.
     */
    ArrayList<String> paths = null;
    /**
     * Exactly two identity image paths are shown; on submit a non-empty list is uploaded in place
     * of paths.
     */
    ArrayList<String> etcIdentify = null;

    private RecycleCommonAdapter recycleCommonAdapter;
    /**
     * Created by initTwoRecycle only when the label stub is inflated, and null until then.
     */
    private List<TwoChooseBean> twoChooseBeanList;

    /**
     * These three lists are replaced by the queryTime response and passed on to the picker.
     */
    private List<String> dateList = new ArrayList<>();
    private List<String> timeZeroList = new ArrayList<>();
    private List<String> timeNormalList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.order_confirm;
    }

    @Override
    protected void setupViews() {
        StyleUtil.customStyleWithLeft(OrderConfirmActivity.this, getString(R.string.order_confirm));

        server_time = (LinearLayout) findViewById(R.id.server_time);
        mAddressView = (AddressView) findViewById(R.id.address_view);
        server_time.setOnClickListener(new MyOnClickListener(this));
        order_require_time = (TextView) findViewById(R.id.order_require_time);
        order_sure_content = (TextView) findViewById(R.id.order_sure_content);
        tx_submit = (TextView) findViewById(R.id.tx_submit);
        // The grid id comes from the base module's resources, not this app's.
        recycle_view = (RecyclerView) findViewById(com.belvabex.base.R.id.recycle_view);
        tx_submit.setOnClickListener(new MyOnClickListener(this));
        repair_type = (TextView) findViewById(R.id.repair_type);
    }

    @Override
    protected void initialized() {
        // Needed for onEventSelectAddress to receive address picks; onDestroy unregisters.
        EventBus.getDefault().register(this);
        Bundle bundle;
        bundle = getIntent().getExtras();
        // An empty bundle makes every later read fall back to its default or null.
        if (bundle == null) {
            bundle = new Bundle();
        }
        moneyType = bundle.getInt("moneyType", 0);
        isOpenTime = bundle.getString("isOpenTime");

        bundle.getInt("selectedItem");
        subjectId = bundle.getString("subCommunityId");

        categoryMappingId = bundle.getString("categoryMappingId");
        orderDate = bundle.getString("orderDate");
        orderTime = bundle.getString("orderTime");
        orderRemark = bundle.getString("orderRemark");
        paths = new ArrayList<>();
        paths = (ArrayList<String>) bundle.getSerializable("paths");

        recycle_view.setFocusable(false);

        // The grid is set up only for a non-empty list; a null or empty list leaves it as the
        // layout declares it.
        if (paths != null && paths.size() > 0) {
            recycle_view.setVisibility(View.VISIBLE);
            initAdapter();
        }


        mProductConfirmAddressManager = new ProductConfirmAddressManager(this, mAddressView);
        MyReceiverAddress address_ = (MyReceiverAddress) bundle.getSerializable("address");

        //init address
        mProductConfirmAddressManager.updateData(address_);
        if (address_ == null) {
            mProductConfirmAddressManager.getOrderDefaultAddress();
        }

        mAddressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAddressView.click(true);
            }
        });


        subjectCode = bundle.getInt("subjectCode", 0);
        subjectName = bundle.getString("subjectName");
        // Date and time are shown joined by four spaces, in the same form createBundle uses.
        order_require_time.setText(orderDate + "    " + orderTime);
        subTypeInfo = (SubTypeInfo) bundle.getSerializable("servertype");
        String subTypeInfoStr = bundle.getString("servertypeStr");
        String servertypeParentStr = bundle.getString("servertypeParentStr");
        // The serialized object is tried first, then the "servertypeStr" JSON; if both are absent,
        // orderNumber stays "".
        if (subTypeInfo != null) {
            orderNumber = subTypeInfo.getValue();
        } else if (!TextUtils.isEmpty(subTypeInfoStr)) {
            subTypeInfo = new Gson().fromJson(subTypeInfoStr, SubTypeInfo.class);
            if (subTypeInfo != null) {
                orderNumber = subTypeInfo.getValue();
            }
        }

        repair_type.setText(subjectName);
        String express = bundle.getString("express");
        // The order matters: setSubLayout may prefix orderRemark with express, and setInfo then
        // wraps it (house) or replaces it (etc). For example, express "Fast" and remark "fix" give
        // "Fast;fix", and an etc value "E" then gives just "E".
        setSubLayout(subTypeInfo, express, servertypeParentStr);
        setInfo(bundle);
        // equalsIgnoreCase on the literal also covers a null isOpenTime, which hides the row.
        if ("0".equalsIgnoreCase(isOpenTime)) {
            server_time.setVisibility(View.VISIBLE);
        } else {
            server_time.setVisibility(View.GONE);
        }
        // The order parameters are built last so they pick up orderRemark after setSubLayout and
        // setInfo have rewritten it, and the address as it stands now; a later time or address pick
        // rebuilds them in createBundle.
        parmas = OrderInfo.creatOrderParams(subjectId, categoryMappingId, orderNumber,
                orderRemark, mProductConfirmAddressManager.getMyReceiverAddress(), orderDate, orderTime,
                String.valueOf(0), "", ""+isOpenTime);
    }



    /**
     * Runs on the main thread because it touches views; the fields are rebuilt with the current
     * date and time so that the new address is the one submitted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSelectAddress(SelectReceiverAddressEvent event) {
        mProductConfirmAddressManager.updateData(event.getInfo());
        createBundle(orderDate, orderTime, isOpenTime);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Inflates the label stub only when house or etc is non-empty; if both are set, house wins and
     * etc is ignored.
     */
    private void setInfo(Bundle bundle) {
        String house = bundle.getString("house");
        String etc = bundle.getString("etc");
        if (!TextUtils.isEmpty(house) || !TextUtils.isEmpty(etc)) {
            ViewStub viewStub = (ViewStub) findViewById(R.id.view_stub);
            viewStub.inflate();
            initTwoRecycle();
            if (!TextUtils.isEmpty(house)) {
                String[] leftHouse = bundle.getStringArray("houseLeft");
                String[] rightHouse = bundle.getStringArray("houseRight");
                // Mismatched or empty arrays add no rows (see getStringByArray), but the remark is
                // still rewritten.
                twoChooseBeanList.addAll(getStringByArray(leftHouse, rightHouse));
                recycleCommonAdapter.notifyDataSetChanged();

                if (!TextUtils.isEmpty(orderRemark)) {
                    // The order_confirm_special_ask format receives the house text and the
                    // existing remark, in that order.
                    orderRemark = String.format(getString(R.string.order_confirm_special_ask), house, orderRemark);
                } else {
                    orderRemark = house;
                }
            } else if (!TextUtils.isEmpty(etc)) {

                String[] leftHouse = bundle.getStringArray("etcLeft");
                String[] rightHouse = bundle.getStringArray("etcRight");
                twoChooseBeanList.addAll(getStringByArray(leftHouse, rightHouse));
                recycleCommonAdapter.notifyDataSetChanged();
                orderRemark = etc;
                // The etc case shows the identity images and hides the remark text entirely.
                setIdentifyView(bundle);
                order_sure_content.setVisibility(View.GONE);
            }
        }
    }

    private void initTwoRecycle() {
        RecyclerView recycle_view_two = findViewById(R.id.recycle_view_two);
        twoChooseBeanList = new ArrayList<>();
        // Every row except the first gets a 10dp top gap, so the list has spacing between rows but
        // none at the top.
        recycle_view_two.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int childPosition = parent.getChildAdapterPosition(view);
                if (childPosition == 0) {
                    return;
                }
                outRect.top = ConvertUtils.dip2px(OrderConfirmActivity.this, 10);
            }
        });
        // Bound to twoChooseBeanList itself, so setInfo adds to that list and then calls
        // notifyDataSetChanged.
        recycleCommonAdapter = new RecycleCommonAdapter<TwoChooseBean>(this, twoChooseBeanList, R.layout.butler_serve_confrim_two_text_layout) {
            @Override
            public void convert(RecycleCommonViewHolder helper, TwoChooseBean item, int position) {
                helper.setText(R.id.tx_left, item.getLeftStr());
                helper.setText(R.id.tx_right, item.getRightStr());
            }
        };
        recycle_view_two.setLayoutManager(new LinearLayoutManager(this));
        recycle_view_two.setAdapter(recycleCommonAdapter);
    }

    private void setIdentifyView(Bundle bundle) {
        final ViewStub view_stub_identify = findViewById(R.id.view_stub_identify);
        etcIdentify = (ArrayList<String>) bundle.getSerializable("etcList");
        // The identity views are inflated only for exactly two paths; any other count leaves the
        // stub in place and shows nothing.
        if (etcIdentify != null && etcIdentify.size() == 2) {
            view_stub_identify.inflate();
            ImageView img_left = findViewById(R.id.img_left);
            ImageView img_right = findViewById(R.id.img_right);
            // Image height is (screen width minus 45dp) times 7/22. At 1080px wide and density 3:
            // (1080-135)*7/22 = 6615/22 = 300px, with integer division.
            int resident = (AppUtils.getInstance().getWidth() - ConvertUtils.dip2px(this, 45)) * 7 / 22;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    resident);
            // Both images share one params object with weight 1, so they get equal shares of the
            // row.
            layoutParams.weight = 1;
            img_left.setLayoutParams(layoutParams);
            img_right.setLayoutParams(layoutParams);
            img_left.setImageBitmap(ImageUtils.getImage(etcIdentify.get(0)));
            img_right.setImageBitmap(ImageUtils.getImage(etcIdentify.get(1)));
        }
    }

    /**
     * Pairs the two arrays by index into rows. Both must be non-null, non-empty and equal in
     * length, otherwise an empty list is returned; for example, lengths 3 and 2 give no rows.
     */
    private List<TwoChooseBean> getStringByArray(String[] leftStrs, String[] rightStrs) {
        List<TwoChooseBean> twoChooseBeans = new ArrayList<>();
        if (leftStrs != null && leftStrs.length != 0 && rightStrs != null && rightStrs.length != 0 && rightStrs.length == leftStrs.length) {
            int len = leftStrs.length;
            for (int i = 0; i < len; i++) {
                twoChooseBeans.add(new TwoChooseBean(leftStrs[i], rightStrs[i]));
            }
        }
        return twoChooseBeans;
    }

    private void initAdapter() {
        // Cell side is (screen width minus 60dp) divided by 3. At 1080px and density 3:
        // (1080-180)/3 = 300px.
        int resident = (AppUtils.getInstance().getWidth() - ConvertUtils.dip2px(this, 60)) / 3;
        recycle_view.setLayoutManager(new GridLayoutManager(this, 3));

        recycle_view.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int childPosition = parent.getChildAdapterPosition(view);
                // Positions 0 to 2 (the first row) get no top gap and later rows get 15dp.
                // NO_POSITION (-1) also gives -1/3 == 0 in Java, so it gets no gap.
                if (childPosition / 3 != 0) {
                    outRect.top = ConvertUtils.dip2px(OrderConfirmActivity.this, 15);
                }
            }
        });
        RecycleCommonAdapter<String> recycleCommonAdapter = new RecycleCommonAdapter<String>(this, paths, R.layout.serve_image_item) {
            @Override
            public void convert(RecycleCommonViewHolder helper, final String item, final int position) {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(resident, resident);
                final UamaImageView imageView = helper.getView(R.id.img);
                imageView.setLayoutParams(layoutParams);
                // A compressed copy is shown when the factory returns one; otherwise the original
                // local path is loaded.
                final File compressFile = ImageCompressFactory.getNewFile(OrderConfirmActivity.this, item);
                if (compressFile != null) {
                    imageView.setImage(Uri.fromFile(compressFile));
                } else {
                    imageView.setLocalfileImage(item);
                }
                helper.setOnItemClickListener(new OnRecycleItemClickListener() {

                    @Override
                    public void itemClick() {
                        // The preview gets the full path list and opens at the tapped position.
                        ImagePreviewPopup previewPopup = new ImagePreviewPopup(OrderConfirmActivity.this, paths, position, false);
                        previewPopup.show();

                    }
                });
            }
        };
        recycle_view.setAdapter(recycleCommonAdapter);
    }

    /**
     * Picks one of three remark displays. With express set, the text is "#express#remark" with the
     * first express.length()+2 characters in red. For example, "Fast" colours "#Fast#" (0 to 6),
     * and orderRemark becomes "Fast;remark". With no sub type name, the trimmed remark is shown
     * plainly. Otherwise a "parent-name" label is shown the same red way, and orderRemark is left
     * unchanged.
     */
    private void setSubLayout(SubTypeInfo subTypeInfo, String express, String servertypeParentStr) {
        if (!TextUtils.isEmpty(express)) {
            SpannableString spannableString = new SpannableString(String.format("#%s#%s", express, TextUtils.isEmpty(orderRemark) ? "" : orderRemark.trim()));
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.common_color_red)), 0, express.length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            order_sure_content.setText(spannableString);
            orderRemark = String.format("%s;%s", express, TextUtils.isEmpty(orderRemark) ? "" : orderRemark.trim());
        } else if (subTypeInfo == null || TextUtils.isEmpty(subTypeInfo.getName())) {
            order_sure_content.setText(TextUtils.isEmpty(orderRemark) ? "" : orderRemark.trim());
        } else {
            String typeLabel;
            if (!TextUtils.isEmpty(servertypeParentStr)) {
                typeLabel = servertypeParentStr + "-" + subTypeInfo.getName();
            } else {
                typeLabel = subTypeInfo.getName();
            }
            SpannableString spannableString = new SpannableString(String.format("#%s#%s", typeLabel, TextUtils.isEmpty(orderRemark) ? "" : orderRemark.trim()));
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.common_color_red)), 0, typeLabel.length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            order_sure_content.setText(spannableString);
        }
    }

    @Override
    public void onClick(View v) {
        // Rapid repeated taps are dropped before any branch runs.
        if (Tool.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.server_time:
                queryTime(subjectId);
                break;
            case R.id.tx_submit:
                // Submission is blocked with a toast until an address exists, whether it came from
                // the extras, the default lookup or a pick.
                if (mProductConfirmAddressManager.getMyReceiverAddress() == null) {
                    ToastUtil.show(mContext, R.string.no_can_use_address);
                    return;
                }
                // Only one image list is uploaded: identity images take precedence over the grid
                // paths.
                if (etcIdentify != null && etcIdentify.size() > 0) {
                    uploadPic(mContext, etcIdentify, getString(R.string.uploading), "order");
                } else if (paths != null && paths.size() > 0) {
                    uploadPic(mContext, paths, getString(R.string.uploading), "order");
                } else {
                    // With no images, a null dialog makes postData show its own progress dialog.
                    postData(parmas, null);
                }
        }

    }

    /**
     * Asks the server whether time selection is open for subjectId. For "0", the picker is shown
     * only when days, zero-time and normal-time lists are all non-empty; otherwise a toast is
     * shown. Any other value clears the date and time through createBundle. A null data body does
     * nothing.
     */
    public void queryTime(String subjectId) {
        BusinessCircleService mBusinessCircleService = RetrofitManager.createService(BusinessCircleService.class);
        AdvancedRetrofitHelper.enqueue(this, mBusinessCircleService.queryTime(subjectId), new SimpleRetrofitCallback<SimpleResp<QueryTimeResp>>() {
            @Override
            public void onSuccess(Call<SimpleResp<QueryTimeResp>> call, SimpleResp<QueryTimeResp> result) {
                super.onSuccess(call, result);
                QueryTimeResp timeResp = result.getData();
                if (timeResp != null) {
                    // This local value shadows the field; the field isOpenTime is not updated, and
                    // the server's value is passed on instead.
                    String isOpenTime = timeResp.getIsOpenTime();
                    if ("0".equalsIgnoreCase(isOpenTime)) {
                        dateList = timeResp.getDays();
                        timeZeroList = timeResp.getTimeZero();
                        timeNormalList = timeResp.getTimeNormal();
                        if (dateList.size() > 0 && timeZeroList.size() > 0 && timeNormalList.size() > 0) {
                            showDialog(dateList, timeZeroList, timeNormalList, isOpenTime);
                        } else {
                            ToastUtil.show(mContext, R.string.butler_serve_time_error);
                        }
                    } else {
                        createBundle("", "", isOpenTime + "");
                    }
                }
            }
        });
    }

    /** The service date/time picker, as the butler form screens show it; the choice fills the order. */
    public void showDialog(List<String> dateList, List<String> timeZeroList, List<String> timeNormalList, final String isOpenTime) {
        com.belvabex.common.view.DateTimePickerDialog picker = new com.belvabex.common.view.DateTimePickerDialog(this, dateList, timeZeroList, timeNormalList);
        // The picked left and right values become the order date and time, together with the
        // server's isOpenTime.
        picker.setOnDateTimeSetListener(new com.belvabex.common.view.DateTimePickerDialog.OnDateTimeSetListener() {
            @Override
            public void OnDateTimeSet(android.app.AlertDialog dialog, String vLeft, String vRight) {
                createBundle(vLeft, vRight, isOpenTime);
            }
        });
        picker.show();
    }

    @Override
    protected void createBundle(String vLeft, String vRight,  String isOpenTime ) {
        // Keeps the display, orderDate/orderTime and the rebuilt fields in step, so a later
        // address pick reuses this time.
        order_require_time.setText(vLeft + "    " + vRight);
        orderDate = vLeft;
        orderTime = vRight;
        // The address is read again here, so the address picked is the one sent; the remark is
        // trimmed, with null sent as empty.
        parmas = OrderInfo.creatOrderParams(subjectId, categoryMappingId,
                orderNumber, TextUtils.isEmpty(orderRemark) ? "" : orderRemark.trim(),
                mProductConfirmAddressManager.getMyReceiverAddress(), vLeft,
                vRight, String.valueOf(0), "",isOpenTime);
    }

    @Override
    public void postInputData(String imageUrls, final ProgressDialog progressDialog) {
        // Adds the image URLs as a string part of the current fields and reuses the upload's
        // progress dialog for the post.
        super.postInputData(imageUrls, progressDialog);
        parmas.put("imageUrls", RetrofitUtils.getPostString(imageUrls));
        postData(parmas, progressDialog);
    }

    private void postData(HashMap<String, RequestBody> parmas, ProgressDialog progressDialog) {
        // Reuses the given dialog when there is one; otherwise it shows an indeterminate,
        // non-cancelable one, so the user cannot back out mid-request.
        final ProgressDialog dialog = null == progressDialog ? ProgressDialog.show(this, "", getString(R.string.uploading), true, false) : progressDialog;

        OrderService orderService = RetrofitManager.createService(OrderService.class);
        final ProgressDialog finalDialog = dialog;
        AdvancedRetrofitHelper.enqueue(this, orderService.insertOrderInfo(parmas), new SimpleRetrofitCallback<SimpleResp>() {
            @Override
            public void onSuccess(Call<SimpleResp> call, SimpleResp response) {
                super.onSuccess(call, response);
                // Success and error both dismiss the dialog; only success leaves the screen, so
                // after an error the user can submit again.
                finalDialog.dismiss();
                commitSuccess();
            }

            @Override
            public void onError(Call<SimpleResp> call, String errorCode, String msg) {
                super.onError(call, errorCode, msg);
                finalDialog.dismiss();
            }
        });
    }

    /**
     * After the success toast and dismissDig, the main screen is opened with needCheckNotice set
     * to true, and this screen finishes.
     */
    private void commitSuccess() {
        ToastUtil.show(mContext, R.string.submit_success);
        dismissDig();
        Bundle bundle = new Bundle();
        bundle.putBoolean("needCheckNotice", true);
        ArouterUtils.startActivity("/uama_main/MainActivity", bundle);
        finish();
    }


    /**
     * One row of the two-column label list: the left text and the right text.
     */
    public static class TwoChooseBean {

        private String leftStr;

        public TwoChooseBean() {

        }

        public TwoChooseBean(String leftStr, String rightStr) {
            this.leftStr = leftStr;
            this.rightStr = rightStr;
        }

        private String rightStr;

        public void setLeftStr(String leftStr) {
            this.leftStr = leftStr;
        }

        public void setRightStr(String rightStr) {
            this.rightStr = rightStr;
        }

        public String getLeftStr() {
            return leftStr;
        }

        public String getRightStr() {
            return rightStr;
        }
    }
}
