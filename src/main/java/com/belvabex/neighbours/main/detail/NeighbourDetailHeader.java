/*
 * Builds and fills the header of a neighbour post detail screen. The constructor inflates the
 * layout, finds its child views and attaches three click handlers. setHeadData then shows the
 * author, time, payment, body, praise portraits and comment hint from a NeighbourDetailBean. The
 * portrait and comment-prompt handlers read the bean that setHeadData stores, so until the first
 * setHeadData call those taps do nothing. The praise-row handler uses only the id given to the
 * constructor. The body area is replaced with a native or a web layout each time data is set,
 * while priseSuccess, cancelPriseSuccess and setCommentGroup refresh just their own rows.
 */
package com.belvabex.neighbours.main.detail;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.NeighbourDetailBean;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.ImageUtils;
import com.belvabex.common.utils.LayoutUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.utils.NeighbourDetailUtils;
import com.belvabex.neighbours.utils.NeighbourPermissionUtils;

import widget.ListPortraitView;

public class NeighbourDetailHeader {

    /**
     * Root of the inflated header, which the caller places in its own hierarchy through getView.
     */
    private View view;

    private Context context;

    LinearLayout neighbourDetailHeaderGroup;
    UamaImageView uimNeighbourPortrait;
    TextView tvNeighbourDetailName;
    TextView tvTvNeighbourDetailTime;
    RelativeLayout neighbourDetailContent;

    TextView tvNeighbour;
    ListPortraitView lpvNeighbourDetail;
    LinearLayout llNeighbourDetailPriseGroup;
    /**
     * Row made visible only for posts whose topic type is 16.
     */
    LinearLayout payLayout;
    TextView tvNeighbourDetailCommentNum;
    /**
     * Shows the post's payment value converted to text.
     */
    TextView tv_money;

    
    /**
     * Prompt row shown only when the post has no comments; tapping it starts the comment flow.
     */
    LinearLayout defaultComment;
    UamaImageView myPortrait;
    /**
     * Last bean given to setHeadData, or null before the first call, in which case the portrait
     * and prompt click handlers return early.
     */
    private NeighbourDetailBean detailBean;

    public View getView() {
        return view;
    }

    /**
     * The id is captured by the praise-row and comment click handlers. The comment handler casts
     * the context to Activity, so an Activity context is required for that tap.
     */
    public NeighbourDetailHeader(final Context context, ViewGroup parent,final String id) {
        this.context = context;
        // Inflated against parent so layout params resolve, but not attached; the caller adds it
        // through getView.
        view = LayoutInflater.from(context).inflate(R.layout.neighbour_detail_header, parent, false);
        neighbourDetailHeaderGroup = view.findViewById(R.id.ll_neighbour_detail_header);
        // Forces the header width to the value from AppUtils while the height wraps its content.
        LayoutUtils.setLinearLayoutWH(neighbourDetailHeaderGroup, AppUtils.getInstance().getWidth(),ViewGroup.LayoutParams.WRAP_CONTENT);
        uimNeighbourPortrait = view.findViewById(R.id.uim_neighbour_portrait);
        tvNeighbourDetailName = view.findViewById(R.id.tv_neighbour_detail_name);
        tvTvNeighbourDetailTime = view.findViewById(R.id.tv_tv_neighbour_detail_time);
        neighbourDetailContent = view.findViewById(R.id.neighbour_detail_content);
        tvNeighbour = view.findViewById(R.id.tv_neighbour);
        lpvNeighbourDetail = view.findViewById(R.id.lpv_neighbour_detail);
        llNeighbourDetailPriseGroup = view.findViewById(R.id.ll_neighbour_detail_prise_group);
        payLayout = view.findViewById(R.id.payLayout);
        tvNeighbourDetailCommentNum = view.findViewById(R.id.tv_neighbour_detail_comment_num);
        tv_money = view.findViewById(R.id.tv_money); 
        
        defaultComment = view.findViewById(R.id.ll_neighbour_detail_recommend_group);
        myPortrait = view.findViewById(R.id.uiv_neighbour_detail_portrait);
        
        // Opens messaging with the author, passing a new UserInfo that carries only the author's
        // user id and name plus the bean's own flag.
        uimNeighbourPortrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(detailBean == null){
                    return;
                }
                // 发布人是组织号，屏蔽头像点击跳转
                if(RolesUtil.isOrgPublish(detailBean.getSubTopicType())){
                    return;
                }
                UserInfo info = new UserInfo();
                info.setUserId(detailBean.getUserId());
                info.setNickname(detailBean.getUserName());
                NeighbourDetailUtils.toMessage(context, info, detailBean.getIsOwn());
            }
        });
        // Opens the joiners list through the same route path NeighbourJoinActivity declares,
        // passing the id under its NeighbourID key; an empty or null id does nothing.
        llNeighbourDetailPriseGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(TextUtils.isEmpty(id)){
                    return;
                }
                final Bundle bundle = new Bundle();
                bundle.putString(NeighbourJoinActivity.NeighbourID, id);
                ArouterUtils.startActivity("/uama_neighbour/NeighbourJoinActivity", bundle);
            }
        });

        // Comment flow: nothing happens unless loginInterceptor returns true. For organisation
        // posts the user must also have an identity, while user posts skip that check. In either
        // case group members go straight to the comment screen and non-members go through the
        // TYPE_CMT permission check.
        defaultComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(detailBean == null){
                    return;
                }
                if (RolesUtil.loginInterceptor((Activity) context)) {
                    if (RolesUtil.isOrgPublish(detailBean.getSubTopicType())){
                        if (RolesUtil.hasIdentity(context)){
                            if(NeighbourDetailUtils.isGroupMember(detailBean)) {
                                // 已加入，直接评论
                                NeighbourDetailUtils.toComment(detailBean, "", "", id);
                            }else {
                                // 未加入，进行权限校验
                                NeighbourPermissionUtils.canDoIt((Activity) context,detailBean.getUserStatus(), NeighbourPermissionUtils.TYPE_CMT, detailBean.getGroupId());
                            }
                        }
                    }
                    else {
                        if(NeighbourDetailUtils.isGroupMember(detailBean)) {
                            // 已加入，直接评论
                            NeighbourDetailUtils.toComment(detailBean, "", "", id);
                        }else {
                            // 未加入，进行权限校验
                            NeighbourPermissionUtils.canDoIt((Activity) context,detailBean.getUserStatus(), NeighbourPermissionUtils.TYPE_CMT, detailBean.getGroupId());
                        }
                    }
                }
            }
        });
    }

    /**
     * dataBean must be non-null, and its vote id and praise list must be non-null too, because
     * they are dereferenced without checks.
     */
    public void setHeadData(NeighbourDetailBean dataBean) {
        String headName = "";
        String headUrl = "";
        // This single flag picks the name source, the avatar source and the avatar placeholder.
        boolean isOrgPublish = RolesUtil.isOrgPublish(dataBean.getSubTopicType());
//        true  组织号发布
//        false 用户发布
//        设置用户名称
        if(isOrgPublish){
            headName = StringUtils.newString(dataBean.getOrgName());
        }
        else{
            headName = StringUtils.newString(dataBean.getUserName());
        }
//        设置用户头像
        if(isOrgPublish){
            headUrl = StringUtils.newString(dataBean.getOrgLogo());
        }
        else{
            headUrl  = StringUtils.newString(dataBean.getHeadPicName());
        }
        // Stored before the views are filled so the click handlers act on the newest bean.
        detailBean = dataBean;
        uimNeighbourPortrait.setPlaceHolder(isOrgPublish?R.drawable.defaultavatar_organization_icon:R.mipmap.default_portrait);
        uimNeighbourPortrait.setImage(ImageUtils.getImageSmallUrl(headUrl));
        tvNeighbourDetailName.setText(headName);
        tvTvNeighbourDetailTime.setText(dataBean.getInTimeTag());
        // Concatenation with an empty string turns the payment into its plain text form.
        tv_money.setText(dataBean.getPayment()+"");

        // The native layout is used only when the from-app flag is 1 and the vote id is empty. Any
        // other case, for example flag 1 with a vote id, falls to the web layout.
        if (dataBean.getIsFromApp() == 1&&dataBean.getVoteId().isEmpty()) { //原生
            final View contentView = LayoutInflater.from(context).inflate(R.layout.neighbour_detail_content_native_layout, neighbourDetailContent, false);
            final NeighbourContentNative contentNativeProvider = new NeighbourContentNative(context, contentView);
            contentNativeProvider.setData(dataBean);
            //清除原始数据
            neighbourDetailContent.removeAllViews();
            //显示新的数据
            neighbourDetailContent.addView(contentView);

        } else {//H5
            final View contentView = LayoutInflater.from(context).inflate(R.layout.neighbour_detail_content_webview_layout, neighbourDetailContent, false);
            final NeighbourContentWeb contentWebProvider = new NeighbourContentWeb(context, contentView);
            contentWebProvider.setData(dataBean);
            //清除原始数据
            neighbourDetailContent.removeAllViews();
            //显示新的数据
            neighbourDetailContent.addView(contentView);
        }
        // The hint shows the topic's praise count, while the portraits come from the praise list.
        // The row is hidden when that list is empty.
        if (dataBean.getPraiseAnnexs().size() > 0) {
            tvNeighbour.setText(String.format(context.getString(R.string.neighbour_detail_prised_hint), String.valueOf(dataBean.getTopicPraiseNumber())));
            llNeighbourDetailPriseGroup.setVisibility(View.VISIBLE);
            lpvNeighbourDetail.setPortraitList(dataBean.getPraiseAnnexs());
        } else {
            llNeighbourDetailPriseGroup.setVisibility(View.GONE);
        }
        setCommentGroup(dataBean);
        if(detailBean != null){
            // Type 16 shows the payment row; every other type hides it.
            if(detailBean.getTopicType() == 16){
                payLayout.setVisibility(View.VISIBLE);
            }else{
                payLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A count above zero hides the prompt and shows the count hint. Zero or less shows the prompt
     * with the current user's avatar, so the current user from DataConstants must be present in
     * that case.
     */
    public void setCommentGroup(NeighbourDetailBean dataBean) {
        if (dataBean.getTopicCommentNumber() > 0) {
            defaultComment.setVisibility(View.GONE);
            tvNeighbourDetailCommentNum.setText(String.format(context.getString(R.string.neighbour_detail_comment_hint), String.valueOf(dataBean.getTopicCommentNumber())));
        } else {
            defaultComment.setVisibility(View.VISIBLE);
            myPortrait.setImage(ImageUtils.getImageSmallUrl(DataConstants.getCurrentUser().getHeadPicName()));
            tvNeighbourDetailCommentNum.setText(context.getString(R.string.neighbour_detail_no_comment));
        }
    }

    /**
     * Always makes the praise row visible, even if the bean's list is empty.
     */
    public void priseSuccess(NeighbourDetailBean dataBean) {
        tvNeighbour.setText(String.format(context.getString(R.string.neighbour_detail_prised_hint), String.valueOf(dataBean.getTopicPraiseNumber())));
        llNeighbourDetailPriseGroup.setVisibility(View.VISIBLE);
        lpvNeighbourDetail.setPortraitList(dataBean.getPraiseAnnexs());
    }


    /**
     * Mirrors the praise part of setHeadData: an empty list hides the row, otherwise the portraits
     * and count are refreshed.
     */
    public void cancelPriseSuccess(NeighbourDetailBean dataBean) {
        if (dataBean.getPraiseAnnexs().size() <= 0) {
            llNeighbourDetailPriseGroup.setVisibility(View.GONE);
        } else {
            llNeighbourDetailPriseGroup.setVisibility(View.VISIBLE);
            lpvNeighbourDetail.setPortraitList(dataBean.getPraiseAnnexs());
            tvNeighbour.setText(String.format(context.getString(R.string.neighbour_detail_prised_hint), String.valueOf(dataBean.getTopicPraiseNumber())));
        }
    }
}
