/*
 * Shows the details of one after-sales application, whose id arrives in the "customerId" intent
 * extra, and offers the follow-up action its stage allows. initialized() creates the service and
 * starts getFormDetail(); a successful reply is stored in formBean and setData() redraws every
 * section from it. The bottom button reads the same stage value to either confirm and send a
 * cancellation or open AddEmsActivity. When that screen returns result 2 the detail is reloaded
 * and isDataRefresh is set, so close() reports result 2 to the caller. initialized() relies on
 * setupViews() having run first, because emsGroup is looked up there.
 */
package com.braberel.activity.my.customerServer;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.activity.ImagePagerActivity;
import com.braberel.adapter.commonAdapter.ListCommonAdapter;
import com.braberel.adapter.commonAdapter.ListCommonViewHolder;
import com.braberel.domain.ApplyFormBean;
import com.braberel.listen.MyDialogOnClickListener;
import com.braberel.net.service.AfterSalesService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.uamautil.devicetype.DeviceUtils;
import com.braberel.uamautil.unittype.PixelUtils;
import com.braberel.utils.LayoutUtils;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.StringUtil;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.dlg.DialogBuilder;
import com.belvabex.common.event.EventUtils;
import com.belvabex.common.view.UamaImageView;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class ApplyFormActivity extends BaseActivity{

    @BindView(R.id.sdView_product_img)
    UamaImageView sdViewProductImg;
    @BindView(R.id.order_item_name)
    TextView orderItemName;
    @BindView(R.id.order_item_price)
    TextView orderItemPrice;
    @BindView(R.id.order_item_count)
    TextView orderItemCount;
    @BindView(R.id.order_item_sku)
    TextView orderItemSku;
    @BindView(R.id.tv_wait_deal)
    TextView tvWaitDeal;
    @BindView(R.id.btn_apply_after_sale)
    Button btnApplyAfterSale;
    @BindView(R.id.gv_apply_pic)
    GridView gvApplyPic;
    @BindView(R.id.ly_reason_group)
    LinearLayout lyReasonGroup;
    /**
     * These two views are not annotation-bound; setupViews() finds them by id, so they stay null
     * until it has run.
     */
    private LinearLayout productGroup;
    private View emsGroup;
    @BindView(R.id.btn_bottom)
    Button btnBottom;
    @BindView(R.id.tv_apply_form_time)
    TextView tvApplyFormTime;
    @BindView(R.id.tv_apply_form_id)
    TextView tvApplyFormId;
    @BindView(R.id.tv_apply_form_apply_id)
    TextView tvApplyFormApplyId;
    @BindView(R.id.tv_apply_form_reason)
    TextView tvApplyFormReason;
    @BindView(R.id.tv_apply_form_reason_detail)
    TextView tvApplyFormReasonDetail;
    @BindView(R.id.tv_ems_time_item)
    TextView tvEmsTimeItem;
    @BindView(R.id.tv_ems_content_item)
    TextView tvEmsContentItem;
    @BindView(R.id.lv_apply_reason)
    LinearLayout lvApplyReason;
    @BindView(R.id.tv_line)
    TextView tvLine;
    @BindView(R.id.tv_reason_hint)
    TextView tvReasonHint;
    @BindView(R.id.tv_apply_form_reason_detail_hint)
    TextView tvApplyFormReasonDetailHint;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.tv_products_name)
    TextView tvProductsName;
    @BindView(R.id.tv_apply_form_type_name)
    TextView tvApplyFormTypeName;
    @BindView(R.id.lv_tv_type)
    LinearLayout lvTvType;

    private ImageView back;
    /**
     * Set once a reload follows a successful AddEmsActivity return, and never cleared, so close()
     * reports the change even if that reload fails.
     */
    private boolean isDataRefresh;

    /**
     * Application id from the "customerId" extra; the detail request, the cancel request and
     * AddEmsActivity all receive it.
     */
    private String id;
    /**
     * Null until the first successful detail response; the logistics click handler checks for this
     * before reading it.
     */
    private ApplyFormBean formBean;
    AfterSalesService service;
    /**
     * Edge length in pixels of each square thumbnail in the picture grid.
     */
    private int wSize;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_form;
    }

    @Override
    protected void setupViews() {

        StyleUtil.customStyleWithLeft1(this, getString(R.string.my_apply_order), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        productGroup = ((LinearLayout) findViewById(R.id.product_item));
        emsGroup = findViewById(R.id.in_ems);
        tvProductsName.setVisibility(View.GONE);
    }

    @Override
    protected void initialized() {
        service = RetrofitManager.createService(AfterSalesService.class);
        id = getIntent().getStringExtra("customerId");
        // The 85dp of margins is subtracted and the rest split into four columns with integer
        // division. For example, a 1080px display where 85dp comes to 255px gives (1080 - 255) / 4
        // = 206.
        wSize = (DeviceUtils.getDisplayWidth(this) - PixelUtils.dp2px(this,85)) / 4;
        getFormDetail(true);

        // Without logistics text this only shows the ems_info toast. Otherwise it opens
        // DeliveryDetailActivity with the product name, express number, express code and order id.
        emsGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that arrive before the detail has loaded are ignored.
                if (formBean == null)
                    return;
                if (StringUtil.isNull(formBean.getExpressContent())) {
                    ToastUtil.showLong(ApplyFormActivity.this, R.string.ems_info);
                } else {
                    startActivity(new Intent(ApplyFormActivity.this, DeliveryDetailActivity.class)
                            .putExtra("productName", formBean.getProduct().getItemName())
                            .putExtra("expNum", formBean.getExpressNo())
                            .putExtra("expCode", formBean.getExpressCode())
                            .putExtra("orderId", formBean.getOrderId()));
                }
                // The analytics event is logged whether the toast was shown or the detail screen
                // was opened.
                LotuseeAndUmengUtils.onV40MapEvent(mContext, "mine_after_sale_apply_check_express_click",
                        "orderId", formBean.getOrderId(),
                        "orderNo", formBean.getOrderSerialNumber(),
                        "afterSaleNo", formBean.getSerialNumber());
            }
        });
    }

    /**
     * 获取报名单详情
     */
    private void getFormDetail(boolean showProgress) {
        if (showProgress)
            showProgressWin();

        // On success the whole screen is redrawn from the new bean. On error only the progress
        // window is closed, so formBean keeps its previous value, which is null on the first load.
        AdvancedRetrofitHelper.enqueue(this, service.submitOrderDetail(id), new SimpleRetrofitCallback<SimpleResp<ApplyFormBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<ApplyFormBean>> call, SimpleResp<ApplyFormBean> resp) {
                super.onSuccess(call, resp);
                dismissDig();
                formBean = resp.getData();
                setData();
            }

            @Override
            public void onError(Call<SimpleResp<ApplyFormBean>> call, String errorCode, String msg) {
                super.onError(call, errorCode, msg);
                dismissDig();
            }
        });
    }

    /**
     * 取消报名单
     */
    private void cancelCustomerApply(boolean showProgress) {
        if (showProgress)
            showProgressWin();

        // A successful cancellation reports result 2, notifies EventBus subscribers and closes the
        // screen. A failure only closes the progress window and leaves the screen open.
        AdvancedRetrofitHelper.enqueue(this, service.cancelAfterSalesSubmit(id), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp resp) {
                super.onSuccess(call, resp);
                dismissDig();
                setResult(2);
                // Posted on the default bus so that subscribers registered elsewhere learn the
                // application changed.
                EventBus.getDefault().post(new EventUtils.MyOrderDetailEvent());
                finish();
            }

            @Override
            public void onError(Call<BaseResp> call, String errorCode, String msg) {
                super.onError(call, errorCode, msg);
                dismissDig();
            }
        });
    }

    /**
     * Requires a non-null formBean. Every section's visibility and text is recomputed here, so a
     * reload replaces all earlier state.
     */
    private void setData() {

        // Prefixing "" compares the textual form whatever type getType() returns. Type 2 shows the
        // product card and the cancel-specific hints, and type 1 hides the card and shows the
        // store-name row. Any other value, including null (text "null"), leaves both as laid out.
        if (("" + formBean.getType()).equals("2")) {
            productGroup.setVisibility(View.VISIBLE);
            btnApplyAfterSale.setVisibility(View.GONE);
            tvReasonHint.setText(R.string.apply_cancel_reason);
            tvApplyFormReasonDetailHint.setText(R.string.apply_cancel_detail);
            sdViewProductImg.setImageURI(Uri.parse(StringUtil.newString((formBean.getProduct()).getItemPic())));
            orderItemName.setText(formBean.getProduct().getItemName());
            // Price and unit are joined with no separator; a price of 12.5 and unit "kg" would
            // show "12.5kg".
            orderItemPrice.setText(formBean.getProduct().getItemPrice() + formBean.getProduct().getItemUnit());
            orderItemCount.setText("x" + formBean.getProduct().getItemNum());
            orderItemSku.setText(StringUtil.newString(formBean.getProduct().getSkuProperties()));
        } else if (("" + formBean.getType()).equals("1")) {
            productGroup.setVisibility(View.GONE);
            lvTvType.setVisibility(View.VISIBLE);
            tvApplyFormTypeName.setText(StringUtil.newString(formBean.getStoreName()));
        }
        tvApplyFormTime.setText(formBean.getIntime());
        tvApplyFormId.setText(formBean.getOrderSerialNumber());
        tvApplyFormApplyId.setText(formBean.getSerialNumber());
        tvApplyFormReason.setText(formBean.getReason());

        // An empty explanation hides both the detail row and the divider above it.
        if (StringUtil.isNull(formBean.getExplain())) {  //没有填写情况说明
            lvApplyReason.setVisibility(View.GONE);
            tvLine.setVisibility(View.GONE);
        } else {
            lvApplyReason.setVisibility(View.VISIBLE);
            tvLine.setVisibility(View.VISIBLE);
            tvApplyFormReasonDetail.setText(formBean.getExplain());
        }

        setImageList();

        // With no express number the logistics group is hidden. With a number but no logistics
        // text, a placeholder is shown and the time and arrow are hidden. This matches the click
        // handler, which opens the detail screen only when that text exists.
        if (StringUtil.isNull(formBean.getExpressNo())) {  //没有运单号
            emsGroup.setVisibility(View.GONE);
        } else {
            emsGroup.setVisibility(View.VISIBLE);
            if (StringUtil.isNull(formBean.getExpressContent())) {  //没有物流详情
                tvEmsTimeItem.setVisibility(View.GONE);
                tvEmsContentItem.setText(R.string.ems_info);
                ivArrow.setVisibility(View.GONE); // 没有物流详情,隐藏箭头
            } else {//显示物流详情,显示箭头
                ivArrow.setVisibility(View.VISIBLE);
                tvEmsTimeItem.setVisibility(View.VISIBLE);
                tvEmsTimeItem.setText(StringUtil.newString(formBean.getExpressTime()));
                tvEmsContentItem.setText(StringUtil.newString(formBean.getExpressContent()));
                tvProductsName.setText(getString(R.string.main_search_goods) + "："
                        + StringUtil.newString(formBean.getProduct().getItemName()));
            }
        }

        // Only stages 1 and 2 can show the bottom button, and onClick() branches on the same
        // values. Stage 1 offers cancellation and stage 2 offers adding express details; every
        // other stage hides the button.
        switch (formBean.getStage()) {
            case 1:

                btnBottom.setVisibility(View.VISIBLE);
                btnBottom.setText(getString(R.string.apply_cancel));

                break;
            case 2:


                // Once an express number exists the add-express button is hidden again.
                if (StringUtil.isNull(formBean.getExpressNo())) {  //没有运单号
                    btnBottom.setVisibility(View.VISIBLE);
                    btnBottom.setText(getString(R.string.apply_add_ems));
                } else {
                    btnBottom.setVisibility(View.GONE);
                }
                break;
            case 3:
                btnBottom.setVisibility(View.GONE);
                break;
            case 4:
                btnBottom.setVisibility(View.GONE);
                break;
            case 5:
                btnBottom.setVisibility(View.GONE);
                break;
            case 6:
                btnBottom.setVisibility(View.GONE);
                break;
            case 7:
                btnBottom.setVisibility(View.GONE);
                break;
            default:
                btnBottom.setVisibility(View.GONE);
                break;
        }

    }

    private void setImageList() {
        // An empty picture list returns early, leaving the grid at whatever visibility the layout
        // gives it.
        if (formBean.getPics().isEmpty())
            return;
        gvApplyPic.setVisibility(View.VISIBLE);
        // Each picture URL becomes one square cell; tapping a cell opens the full list in
        // ImagePagerActivity.
        gvApplyPic.setAdapter(new ListCommonAdapter<String>(ApplyFormActivity.this, formBean.getPics(), R.layout.only_image_item) {

            @Override
            public void convert(ListCommonViewHolder helper, String url, int position) {
                helper.setSimpleDraweeView(R.id.sdv_only_image_item, url);
                LayoutUtils.setAbsListViewLayoutWH(helper.getView(R.id.sdv_only_image_item), wSize, wSize);
                helper.setOnItemClickListener(new OnItemClickListener() {

                    @Override
                    public void onItemClick(int position) {
                        Intent intent = new Intent(mContext, ImagePagerActivity.class);
                        // The whole list is passed along with the tapped position, so the pager
                        // opens on that picture and can page through the rest.
                        String[] imageUrls = formBean.getPics().toArray(new String[]{});
                        intent.putExtra("com.braberel.universalimageloader.IMAGES", imageUrls);
                        intent.putExtra("com.braberel.universalimageloader.IMAGE_POSITION", position);
                        mContext.startActivity(intent);
                    }
                });

            }
        });
    }

    @OnClick({R.id.btn_bottom})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_bottom:
                // Branches on the same stage values that setData() used to decide whether the
                // button is shown and what it says.
                switch (formBean.getStage()) {
                    case 1:
                        // This only shows the dialog; the request is sent only when "yes" is
                        // chosen. The analytics event below is logged at the button tap, whatever
                        // the user then picks.
                        DialogBuilder.showDialog(ApplyFormActivity.this, getString(R.string.tips), getString(R.string.my_sure_cancel_order),
                                getString(R.string.yes), new MyDialogOnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        cancelCustomerApply(true);
                                    }
                                }, getString(R.string.no), new MyDialogOnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                        if (formBean != null)
                            LotuseeAndUmengUtils.onV40MapEvent(mContext, "mine_after_sale_apply_cancel_click", "orderId", formBean.getOrderId(),
                                    "orderNo", formBean.getOrderSerialNumber(),
                                    "afterSaleNo", formBean.getSerialNumber()
                            );
                        break;
                    case 2:
                        // Request code 1991 is the one onActivityResult() checks before reloading.
                        startActivityForResult(new Intent(ApplyFormActivity.this, AddEmsActivity.class)
                                .putExtra("customerId", id), 1991);
                        if (formBean != null)
                            LotuseeAndUmengUtils.onV40MapEvent(mContext, "mine_after_sale_apply_edit_express_click", "orderId", formBean.getOrderId(),
                                    "orderNo", formBean.getOrderSerialNumber(),
                                    "afterSaleNo", formBean.getSerialNumber()
                            );
                        break;
                    default:
                        break;
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only this request code combined with result 2 triggers a reload; every other result is
        // ignored.
        if (requestCode == 1991 && resultCode == 2) {
            getFormDetail(true);
            isDataRefresh = true;
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through close() so that a reload after adding express details is reported to
        // the caller.
        close();
    }

    /**
     * Both branches finish the screen; result 2 is set first only when the data was reloaded.
     */
    private void close() {
        if (isDataRefresh) {
            setResult(2);
            finish();
        } else {
            finish();
        }
    }
}
