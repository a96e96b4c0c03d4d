/*
 * Shows the processing history of one order, fetched from the order service by the orderId extra.
 * The response replaces the contents of the list backing the adapter. Each row shows the step's
 * status, remark and time, and the operator's avatar, name, role and phone, plus an optional grid
 * of photos. Tapping a photo opens ImagePagerActivity over all of that step's photos, and tapping
 * the phone starts a call. Photo cell size is computed once per screen and shared by every grid.
 */
package com.braberel.activity.my.customerServer;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.activity.ImagePagerActivity;
import com.braberel.adapter.commonAdapter.ListCommonAdapter;
import com.braberel.adapter.commonAdapter.ListCommonViewHolder;
import com.braberel.domain.OrderDealDetailInfo;
import com.braberel.net.service.OrderService;
import com.braberel.uamautil.devicetype.DeviceUtils;
import com.braberel.uamautil.unittype.PixelUtils;
import com.braberel.utils.FrescoUtils;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.Tool;
import com.belvabex.common.utils.PhoneUtils;
import com.belvabex.common.view.MyGridView;
import com.belvabex.common.view.UamaImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class MyOrderDealDetailActivity extends BaseActivity {


    /**
     * Found with findViewById in initialized rather than bound by annotation.
     */
    ListView listview;

    /**
     * Backing list for the adapter. The request callback clears and refills this same instance.
     */
    List<OrderDealDetailInfo> infos;
    ListCommonAdapter adapter;

    String orderId;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_order_deal_detail;
    }

    @Override
    protected void setupViews() {

    }

    @Override
    protected void initialized() {
        StyleUtil.customStyleWithLeft(this, getString(R.string.my_deal_detail));
        orderId=getIntent().getStringExtra("orderId");
        infos = new ArrayList<>();
        // Four square photo cells fit a row after subtracting 60 dp and three margins. For
        // example, a 1080 px screen, 60 dp at 3x density = 180 px, and a 30 px margin give (1080 −
        // 180 − 90) / 4 = 202 px. Integer division drops any remainder.
        final int width=(DeviceUtils.getDisplayWidth(mContext)-PixelUtils.dp2px(this,60)-getResources().getDimensionPixelSize(R.dimen.common_margin)*3)/4;
        listview = (ListView) findViewById(R.id.listview);
        listview.setAdapter(adapter = new ListCommonAdapter<OrderDealDetailInfo>(this, infos, R.layout.item_order_deal) {
            @Override
            public void convert(final ListCommonViewHolder helper, final OrderDealDetailInfo item, int position) {
                helper.setText(R.id.tv_deal_status, item.getStatus());
                helper.setText(R.id.tv_operator, item.getRemark());
                helper.setText(R.id.tv_deal_time, item.getTime());
                UamaImageView headView=helper.getView(R.id.head_view);
                TextView tvUsername=helper.getView(R.id.tv_username);
                TextView tvRole=helper.getView(R.id.tv_role);
                TextView tvTel=helper.getView(R.id.tv_tel);
                headView.setImage(item.getHeadPicName());
                // Only row 0 is highlighted. Both branches set color and icon because ListView
                // reuses row views.
                if (position == 0){
                    helper.setTextColor(mContext, R.id.tv_operator, R.color.common_color_money);
                    helper.setImageBackground(R.id.iv_form_status,R.drawable.ems_status_stage);
                }else{
                    helper.setTextColor(mContext, R.id.tv_operator, R.color.common_font_normal);
                    helper.setImageBackground(R.id.iv_form_status,R.drawable.ems_status_stage_hint);
                }

                MyGridView gv = (MyGridView) helper.getView(R.id.gridview_imgs);
                // The grid shows only when the step has at least one photo. A null or empty list
                // hides it.
                if (item.getPics() != null && item.getPics().size() > 0) {
                    gv.setVisibility(View.VISIBLE);
                    // A new image adapter is built on every row bind, over that step's photo list.
                    gv.setAdapter(new ListCommonAdapter<String>( mContext, item.getPics(), R.layout.item_neibour_image ) {
                        // This position is the photo's index in the grid, shadowing the row
                        // position. It becomes the viewer's start index.
                        @Override
                        public void convert(ListCommonViewHolder helper, final String picUrl, final int position) {
                            UamaImageView image = (UamaImageView) helper.getView(R.id.img_layout);
                            ViewGroup.LayoutParams params = image.getLayoutParams();
                            // Every cell is forced square at the shared computed width.
                            params.width = width;
                            params.height = width;
                            image.setLayoutParams(params);
                            FrescoUtils.loadUrl(mContext,image,picUrl);
                            image.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Repeat taps in quick succession are ignored.
                                    if (Tool.isFastDoubleClick()) {
                                        return;
                                    }
                                    // The viewer gets every photo of this step and starts at the
                                    // tapped photo.
                                    String[] imgUrl = new String[item.getPics().size()];
                                    for (int j = 0; j < imgUrl.length; j++) {
                                        imgUrl[j] = item.getPics().get(j);
                                    }
                                    Intent intent = new Intent(mContext, ImagePagerActivity.class);
                                    intent.putExtra("com.braberel.universalimageloader.IMAGES", imgUrl);
                                    intent.putExtra("com.braberel.universalimageloader.IMAGE_POSITION", position);
                                    mContext.startActivity(intent);
                                }
                            });
                        }
                    });
                } else {
                    gv.setVisibility(View.GONE);
                }
                tvUsername.setText(item.getUserName());
                tvRole.setText(item.getRoleName());
                // The phone view is hidden when there is no number. A view set to GONE takes no
                // taps, so the listener below only fires when a number exists.
                if (TextUtils.isEmpty(item.getMobileNum())){
                    tvTel.setVisibility(View.GONE);
                }else{
                    tvTel.setVisibility(View.VISIBLE);
                }
                tvTel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The call is placed with an empty first argument and the step's mobile
                        // number.
                        new PhoneUtils(mContext).makeCall("",item.getMobileNum());
                    }
                });
                // An empty user name hides the whole member block, even when a role or phone is
                // present.
                if (TextUtils.isEmpty(item.getUserName())){
                    helper.getView(R.id.layout_deal_member_info).setVisibility(View.GONE);
                }else{
                    helper.getView(R.id.layout_deal_member_info).setVisibility(View.VISIBLE);
                }

            }

        });
        // Started only after the adapter is assigned, since the success path notifies it.
        queryOperateList( true );
    }

    private void queryOperateList(final boolean bool){
        Map<String,String> params=new HashMap<>();
        OrderService service=RetrofitManager.createService(OrderService.class);
        // Only the order id is sent.
        params.put( "orderId" ,orderId );
        AdvancedRetrofitHelper.enqueue(MyOrderDealDetailActivity.this,service.queryOperateList( params), new SimpleRetrofitCallback<SimpleListResp<OrderDealDetailInfo>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<OrderDealDetailInfo>> call, SimpleListResp<OrderDealDetailInfo> result) {
                super.onSuccess(call, result);
                // Clearing before adding replaces the history rather than appending a second copy.
                infos.clear();
                infos.addAll(result.getData());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Call<SimpleListResp<OrderDealDetailInfo>> call, String errorCode, String msg) {
                super.onError(call, errorCode, msg);
            }
        });
    }
}
