package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belvabex.allapp.BankLendActivity;
import com.belvabex.allapp.CommunityDetailActivity;
import com.belvabex.allapp.EnterpriseDirectoryActivity;
import com.belvabex.allapp.ProjectFinancingChooseMechanismActivity;
import com.belvabex.discover.ActivityActivity;
import com.belvabex.home.MainActivity;
import com.belvabex.home.VoteListActivity;
import com.belvabex.meet.MeetConditionCountActivity;
import com.belvabex.xflc.home.HomeH5CardActivity;
import com.belvabex.xflc.home.MainChooseAddressActivity;
import com.belvabex.xflc.home.search.MoreInfomationActivity;
import com.belvabex.xflc.message.MessageActivity;
import com.belvabex.xflc.message.notice.detail.NoticeDetailActivity;
import com.belvabex.xflc.message.notice.type.NoticeTypeListActivity;
import com.belvabex.xflc.order.OrderAppriseDetailActivity;
import com.belvabex.xflc.order.invoice.ElectronInvoiceActivity;
import com.belvabex.xflc.voice.AssistantAboutActivity;
import com.braberel.activity.active.ActiveSignActivity;
import com.braberel.activity.application.grid.OneClickGridActivity;
import com.braberel.activity.application.sharecar.ApplyForShareCarActivity;
import com.braberel.activity.application.sharecar.record.ApplyRecordActivity;
import com.braberel.activity.business.CategoryProductListActivity;
import com.braberel.activity.business.ClassifyProductActivity;
import com.braberel.activity.business.GroupBookingActivity;
import com.braberel.activity.business.ProductSelfAddressActivity;
import com.braberel.activity.business.TagProductListActivity;
import com.braberel.activity.dialog.PermissionDialogActivity;
import com.braberel.activity.donate.DonateActivity;
import com.braberel.activity.login.CommonWebViewActivity;
import com.braberel.activity.login.ServerPolicyActivity;
import com.braberel.activity.login.ServerPolicyDetailActivity;
import com.braberel.activity.message.ActiveActivity;
import com.braberel.activity.message.ChatActivity;
import com.braberel.activity.my.ExpQRCodeActivity;
import com.braberel.activity.my.MyPayActivity;
import com.braberel.activity.my.customerServer.DeliveryDetailActivity;
import com.braberel.activity.my.customerServer.MyOrderDealDetailActivity;
import com.braberel.activity.my.usercenter.AuthenticationActivity;
import com.braberel.activity.my.usercenter.PerfectInformationActivity;
import com.braberel.activity.regist.PartyProtocolActivity;
import com.braberel.activity.regist.ProtocolActivity;
import com.braberel.activity.server.EnterpriseMentorActivity;
import com.braberel.activity.server.EnterpriseMentorIntroduceActivity;
import com.braberel.activity.server.OfficialRentingDetailActivity;
import com.braberel.activity.server.SurroundingActivity;
import com.braberel.activity.server.SurroundingDetailActivity;
import com.braberel.activity.server.give.GiveShareActivity;
import com.braberel.activity.server.submitOrder.ServiceAreaActivity;
import com.braberel.activity.server.submitOrder.ServiceAreaSearchActivity;
import com.braberel.guest.GuestActivity;

import java.util.Map;

/**
 * The routes of group "uama_main", in ARouter's generated shape.
 */
public class ARouter$$Group$$uama_main implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/uama_main/ActiveActivity", RouteMeta.build(RouteType.ACTIVITY, ActiveActivity.class, "/uama_main/activeactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/ActiveSignActivity", RouteMeta.build(RouteType.ACTIVITY, ActiveSignActivity.class, "/uama_main/activesignactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/ActivityActivity", RouteMeta.build(RouteType.ACTIVITY, ActivityActivity.class, "/uama_main/activityactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/ApplyForShareCarActivity", RouteMeta.build(RouteType.ACTIVITY, ApplyForShareCarActivity.class, "/uama_main/applyforsharecaractivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/ApplyRecordActivity", RouteMeta.build(RouteType.ACTIVITY, ApplyRecordActivity.class, "/uama_main/applyrecordactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/AssistantAboutActivity", RouteMeta.build(RouteType.ACTIVITY, AssistantAboutActivity.class, "/uama_main/assistantaboutactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/AuthenticationActivity", RouteMeta.build(RouteType.ACTIVITY, AuthenticationActivity.class, "/uama_main/authenticationactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/BankLendActivity", RouteMeta.build(RouteType.ACTIVITY, BankLendActivity.class, "/uama_main/banklendactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/CategoryProductListActivity", RouteMeta.build(RouteType.ACTIVITY, CategoryProductListActivity.class, "/uama_main/categoryproductlistactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/ChatActivity", RouteMeta.build(RouteType.ACTIVITY, ChatActivity.class, "/uama_main/chatactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/ClassifyProductActivity", RouteMeta.build(RouteType.ACTIVITY, ClassifyProductActivity.class, "/uama_main/classifyproductactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/CommonWebViewActivity", RouteMeta.build(RouteType.ACTIVITY, CommonWebViewActivity.class, "/uama_main/commonwebviewactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/CommunityDetailActivity", RouteMeta.build(RouteType.ACTIVITY, CommunityDetailActivity.class, "/uama_main/communitydetailactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/DeliveryDetailActivity", RouteMeta.build(RouteType.ACTIVITY, DeliveryDetailActivity.class, "/uama_main/deliverydetailactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/DonateActivity", RouteMeta.build(RouteType.ACTIVITY, DonateActivity.class, "/uama_main/donateactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/ElectronInvoiceActivity", RouteMeta.build(RouteType.ACTIVITY, ElectronInvoiceActivity.class, "/uama_main/electroninvoiceactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/EnterpriseDirectoryActivity", RouteMeta.build(RouteType.ACTIVITY, EnterpriseDirectoryActivity.class, "/uama_main/enterprisedirectoryactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/EnterpriseMentorActivity", RouteMeta.build(RouteType.ACTIVITY, EnterpriseMentorActivity.class, "/uama_main/enterprisementoractivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/EnterpriseMentorIntroduceActivity", RouteMeta.build(RouteType.ACTIVITY, EnterpriseMentorIntroduceActivity.class, "/uama_main/enterprisementorintroduceactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/ExpQRCodeActivity", RouteMeta.build(RouteType.ACTIVITY, ExpQRCodeActivity.class, "/uama_main/expqrcodeactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/GiveShareActivity", RouteMeta.build(RouteType.ACTIVITY, GiveShareActivity.class, "/uama_main/giveshareactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/GroupBookingActivity", RouteMeta.build(RouteType.ACTIVITY, GroupBookingActivity.class, "/uama_main/groupbookingactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/GuestActivity", RouteMeta.build(RouteType.ACTIVITY, GuestActivity.class, "/uama_main/guestactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/HomeH5CardActivity", RouteMeta.build(RouteType.ACTIVITY, HomeH5CardActivity.class, "/uama_main/homeh5cardactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/MainActivity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/uama_main/mainactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/MainChooseAddressActivity", RouteMeta.build(RouteType.ACTIVITY, MainChooseAddressActivity.class, "/uama_main/mainchooseaddressactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/MeetConditionCountActivity", RouteMeta.build(RouteType.ACTIVITY, MeetConditionCountActivity.class, "/uama_main/meetconditioncountactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/MessageActivity", RouteMeta.build(RouteType.ACTIVITY, MessageActivity.class, "/uama_main/messageactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/MoreInfomationActivity", RouteMeta.build(RouteType.ACTIVITY, MoreInfomationActivity.class, "/uama_main/moreinfomationactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/MyOrderDealDetailActivity", RouteMeta.build(RouteType.ACTIVITY, MyOrderDealDetailActivity.class, "/uama_main/myorderdealdetailactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/MyPayActivity", RouteMeta.build(RouteType.ACTIVITY, MyPayActivity.class, "/uama_main/mypayactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/NoticeDetailActivity", RouteMeta.build(RouteType.ACTIVITY, NoticeDetailActivity.class, "/uama_main/noticedetailactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/NoticeTypeListActivity", RouteMeta.build(RouteType.ACTIVITY, NoticeTypeListActivity.class, "/uama_main/noticetypelistactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/OfficialRentingDetailActivity", RouteMeta.build(RouteType.ACTIVITY, OfficialRentingDetailActivity.class, "/uama_main/officialrentingdetailactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/OneClickGridActivity", RouteMeta.build(RouteType.ACTIVITY, OneClickGridActivity.class, "/uama_main/oneclickgridactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/OrderAppriseDetailActivity", RouteMeta.build(RouteType.ACTIVITY, OrderAppriseDetailActivity.class, "/uama_main/orderapprisedetailactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/PartyProtocolActivity", RouteMeta.build(RouteType.ACTIVITY, PartyProtocolActivity.class, "/uama_main/partyprotocolactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/PerfectInformationActivity", RouteMeta.build(RouteType.ACTIVITY, PerfectInformationActivity.class, "/uama_main/perfectinformationactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/PermissionDialogActivity", RouteMeta.build(RouteType.ACTIVITY, PermissionDialogActivity.class, "/uama_main/permissiondialogactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/ProductSelfAddressActivity", RouteMeta.build(RouteType.ACTIVITY, ProductSelfAddressActivity.class, "/uama_main/productselfaddressactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/ProjectFinancingChooseMechanismActivity", RouteMeta.build(RouteType.ACTIVITY, ProjectFinancingChooseMechanismActivity.class, "/uama_main/projectfinancingchoosemechanismactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/ProtocolActivity", RouteMeta.build(RouteType.ACTIVITY, ProtocolActivity.class, "/uama_main/protocolactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/ServerPolicyActivity", RouteMeta.build(RouteType.ACTIVITY, ServerPolicyActivity.class, "/uama_main/serverpolicyactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/ServerPolicyDetailActivity", RouteMeta.build(RouteType.ACTIVITY, ServerPolicyDetailActivity.class, "/uama_main/serverpolicydetailactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/ServiceAreaActivity", RouteMeta.build(RouteType.ACTIVITY, ServiceAreaActivity.class, "/uama_main/serviceareaactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/ServiceAreaSearchActivity", RouteMeta.build(RouteType.ACTIVITY, ServiceAreaSearchActivity.class, "/uama_main/serviceareasearchactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/SurroundingActivity", RouteMeta.build(RouteType.ACTIVITY, SurroundingActivity.class, "/uama_main/surroundingactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/SurroundingDetailActivity", RouteMeta.build(RouteType.ACTIVITY, SurroundingDetailActivity.class, "/uama_main/surroundingdetailactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/TagProductListActivity", RouteMeta.build(RouteType.ACTIVITY, TagProductListActivity.class, "/uama_main/tagproductlistactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/VoteListActivity", RouteMeta.build(RouteType.ACTIVITY, VoteListActivity.class, "/uama_main/votelistactivity", "uama_main", null, -1, -2147483648));
  }
}
