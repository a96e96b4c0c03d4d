/*
 * Maps each subscriber class to a prebuilt list of its greenrobot EventBus handler methods, so the
 * bus can find handlers without scanning annotations. The static block runs once, when the class
 * is initialized, and fills one private map through putIndex. After that, the bus reads the map
 * only through getSubscriberInfo. Each entry names the subscriber class, the library's
 * shouldCheckSuperclass flag (true throughout), and for each handler its method name, event type,
 * thread mode and, in two entries, priority and sticky flag.
 */
package com.belvabex.xflc;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/**
 * The bus uses this index only if it was passed to the EventBus builder with addIndex; nothing in
 * this class registers it.
 */
public class XFLCEventBusIndex implements SubscriberInfoIndex {
    /**
     * Keyed by subscriber class, with at most one SubscriberInfo per class; it is filled once by
     * the static block and never changed after that.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        // The map must exist before any putIndex call below, because putIndex writes straight into
        // it.
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // The method name and event class together select one declared method, which the library
        // looks up by name when the handlers are requested. Renaming a handler or changing its
        // parameter type without editing its entry here makes that lookup fail.
        putIndex(new SimpleSubscriberInfo(com.braberel.activity.server.webview.PaymentWebviewHelp.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDataSynEvent", com.belvabex.common.event.EventUtils.CommunityInfoEntity.class, ThreadMode.MAIN),
        }));

        // EditMyReceiverAddressEvent also reaches MineOrderAddressActivity's handler of the same
        // name, so one post of that event updates both screens if both are registered.
        putIndex(new SimpleSubscriberInfo(com.braberel.activity.location.MineAddressActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDataSynEvent", com.belvabex.common.event.EventUtils.EditMyReceiverAddressEvent.class, ThreadMode.MAIN),
        }));

        // Its only handler is named setLocationArea, not an on-prefixed name. Only the string here
        // ties it to the event, so the two must stay identical.
        putIndex(new SimpleSubscriberInfo(com.belvabex.xflc.address.SelectLocationActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("setLocationArea", com.belvabex.common.event.SelectLocationEvent.class, ThreadMode.MAIN),
        }));

        // Two handlers share the name onDataEvent and differ only in event type. The lookup tells
        // them apart by parameter class, so each entry must name the exact parameter type of its
        // overload.
        putIndex(new SimpleSubscriberInfo(com.belvabex.xflc.order.MyOrderDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDataEvent", com.belvabex.common.event.EventUtils.MyOrderDetailEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onDataEvent", com.belvabex.xflc.order.event.OrderSelectedMemberEvent.class, ThreadMode.MAIN),
        }));

        // An entry without a ThreadMode argument uses the library default, POSTING, so this
        // handler runs on whatever thread posts the EventModel, which may be a background thread.
        putIndex(new SimpleSubscriberInfo(com.braberel.activity.application.sharecar.record.ApplyRecordActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", com.belvabex.common.entity.EventModel.class),
        }));

        // Holds the same pair of neighbour list and comment events as MuNeighInfoActivity and
        // HomeSearchActivity, so each post of either event reaches every one of these screens that
        // is registered.
        putIndex(new SimpleSubscriberInfo(com.belvabex.home.VoteListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDataSynEvent", com.belvabex.neighbours.main.event.NeighbourListActionEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onDataSynEvent", com.belvabex.neighbours.main.event.CommentEvent.class, ThreadMode.MAIN),
        }));

        // Four overloads of onMessageEvent, one per voice event type, all run on the main thread,
        // so each event type reaches only the overload that takes exactly that class.
        putIndex(new SimpleSubscriberInfo(com.belvabex.xflc.voice.AssistantOrderFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMessageEvent", com.belvabex.xflc.voice.event.ShowReportItemEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMessageEvent", com.belvabex.xflc.voice.event.ChooseImageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMessageEvent", com.belvabex.xflc.voice.event.SpeechDoneEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMessageEvent", com.belvabex.xflc.voice.event.CommitEvent.class, ThreadMode.MAIN),
        }));

        // ChangeUserOrgAddress has the widest fan-out in this index: besides this fragment,
        // ServiceFragment, both home fragments, DiscoverStyle3Fragment and MainActivity also
        // handle it.
        putIndex(new SimpleSubscriberInfo(com.belvabex.discover.DiscoverFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("changeAddressSuccess", com.belvabex.common.event.EventUtils.ChangeUserOrgAddress.class, ThreadMode.MAIN),
        }));

        // Uses the default POSTING mode, so it runs on the posting thread, as AddJobInfoActivity's
        // handler for the same StringListSelectEvent does.
        putIndex(new SimpleSubscriberInfo(com.braberel.activity.server.headhunter.JobConnecterEditActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("dataChange", com.belvabex.common.event.StringListSelectEvent.class),
        }));

        // QRCodeActivity has an identical entry, so a QRCodeResultPage post reaches both
        // result-handling screens when both are registered.
        putIndex(new SimpleSubscriberInfo(com.belvabex.xflc.main.scan.QRCodeBaseResultActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onResultPageCallback", com.belvabex.xflc.main.scan.QRCodeEvent.QRCodeResultPage.class, ThreadMode.MAIN),
        }));

        // MyOrderDetailEvent is also handled by MyOrderDetailActivity and MyOrderActivity, so a
        // single post updates the order list and the detail view together.
        putIndex(new SimpleSubscriberInfo(com.braberel.fragment.MyOrderFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDataEvent", com.belvabex.common.event.EventUtils.MyOrderDetailEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.braberel.activity.business.OnlineShoppingActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDataUpdateEvent", com.braberel.activity.business.UpdateRedPacketEvent.class, ThreadMode.MAIN),
        }));

        // Both handlers run on the main thread, which any view changes they make require.
        putIndex(new SimpleSubscriberInfo(com.braberel.activity.business.product.sku.SkuProductDetailTopFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("setToggleLayoutParams", com.braberel.activity.business.product.sku.event.ProductEvent.SetToggleLayoutParamsEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("joinGroup", com.braberel.activity.business.product.sku.event.GroupJoinEvent.class, ThreadMode.MAIN),
        }));

        // OrderSelectMemberEvent, handled here on the posting thread, is a different class from
        // the OrderSelectedMemberEvent handled by MyOrderDetailActivity, so posting one never
        // triggers the other's handler.
        putIndex(new SimpleSubscriberInfo(com.belvabex.xflc.order.ChooseStudentActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDataSynEvent", com.belvabex.xflc.order.event.OrderSelectMemberEvent.class),
        }));

        // ProductConfirmActivityNew below has this same set of five handlers, so a change to one
        // confirm screen's handlers usually has to be made in both entries.
        putIndex(new SimpleSubscriberInfo(com.braberel.activity.business.ProductConfirmActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("chooseSelfAddress", com.braberel.activity.business.ProductSelfAddressEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("updatePayTypeChecked", com.braberel.activity.business.paytype.PayTypeChecked.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("updateRedPacketInfo", com.braberel.activity.business.redpacket.RedPacketEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventSelectAddress", com.belvabex.common.event.SelectReceiverAddressEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventInvoice", com.belvabex.common.event.EventUtils.InvoiceEvent.class, ThreadMode.MAIN),
        }));

        // WriteRoomActivity1 has the same refreshData entry, so both screens refresh when a
        // WorkRoomOpenSuccessEvent is posted.
        putIndex(new SimpleSubscriberInfo(com.braberel.activity.neighbour.WriteRoomActivity2.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshData", com.belvabex.neighbours.main.event.WorkRoomOpenSuccessEvent.class, ThreadMode.MAIN),
        }));

        // The two handlers use different thread modes: the address change runs on the main thread,
        // while shopCartFinish runs on the posting thread.
        putIndex(new SimpleSubscriberInfo(com.belvabex.service.ServiceFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDataSynEvent", com.belvabex.common.event.EventUtils.ChangeUserOrgAddress.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("shopCartFinish", com.belvabex.common.event.ShopCartEvent.class),
        }));

        // Its five entries are the same as ScrollHomeFragment's, so either home fragment reacts
        // the same way to home refresh, address and room changes.
        putIndex(new SimpleSubscriberInfo(com.belvabex.xflc.home.NewScrollHomeFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDataSynEvent", com.belvabex.common.event.EventUtils.MainHomeFragment.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onDataSynEvent", com.belvabex.common.event.RefreshHomeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onDataSynEvent", com.belvabex.common.event.EventUtils.ChangeUserOrgAddress.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onDataSynEvent", com.belvabex.common.event.EventUtils.DefaultRoomInfoChanged.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMessageNumeberUpdataEvent", com.belvabex.common.event.RefreshDataEvent.class, ThreadMode.MAIN),
        }));

        // SelectReceiverAddressEvent is also handled by both product confirm screens and
        // OrderConfirmActivity, so one address pick is seen by every one of these that is
        // registered.
        putIndex(new SimpleSubscriberInfo(com.braberel.activity.server.SSWebView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("exchangeEvent", com.hx.communityforhkyn.model.event.ExchangeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventSelectAddress", com.belvabex.common.event.SelectReceiverAddressEvent.class, ThreadMode.MAIN),
        }));

        // The only subscriber to UpdateNumEvent in this index.
        putIndex(new SimpleSubscriberInfo(com.belvabex.xflc.message.MessageActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("handleUpdateNumEvent", com.belvabex.xflc.message.bus.UpdateNumEvent.class, ThreadMode.MAIN),
        }));

        // The handler names differ from the other subscribers to these neighbour events, so each
        // name must match this activity's own methods.
        putIndex(new SimpleSubscriberInfo(com.belvabex.xflc.home.search.HomeSearchActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateSuccess", com.belvabex.neighbours.utils.NeighbourPermissionEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onDataSynEvent", com.belvabex.neighbours.main.event.CommentEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onDataSynEvent", com.belvabex.neighbours.main.event.NeighbourListActionEvent.class, ThreadMode.MAIN),
        }));

        // InvoiceEventEdit is a different class from the InvoiceEvent used by the order confirm
        // screens, so edits here and invoice selection there do not cross.
        putIndex(new SimpleSubscriberInfo(com.belvabex.invoice.InvoiceInfoActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateInvoice", com.belvabex.common.event.EventUtils.InvoiceEventEdit.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.braberel.activity.server.submitOrder.OrderConfirmActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventSelectAddress", com.belvabex.common.event.SelectReceiverAddressEvent.class, ThreadMode.MAIN),
        }));

        // Must keep matching ProductConfirmActivity's entry only if both classes still declare the
        // same methods. Each entry is checked against its own class.
        putIndex(new SimpleSubscriberInfo(com.braberel.activity.business.ProductConfirmActivityNew.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("chooseSelfAddress", com.braberel.activity.business.ProductSelfAddressEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("updatePayTypeChecked", com.braberel.activity.business.paytype.PayTypeChecked.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("updateRedPacketInfo", com.braberel.activity.business.redpacket.RedPacketEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventSelectAddress", com.belvabex.common.event.SelectReceiverAddressEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventInvoice", com.belvabex.common.event.EventUtils.InvoiceEvent.class, ThreadMode.MAIN),
        }));

        // Shares exchangeEvent on ExchangeEvent with SSWebView, so both run on the main thread for
        // the same post.
        putIndex(new SimpleSubscriberInfo(com.braberel.activity.my.usercenter.ExchangeObjActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("exchangeEvent", com.hx.communityforhkyn.model.event.ExchangeEvent.class, ThreadMode.MAIN),
        }));

        // The last two arguments are priority 0 and sticky true. On registration, the most recent
        // GroupOrderGoodsInfo sent with postSticky is delivered at once, even if it was posted
        // before this fragment existed.
        putIndex(new SimpleSubscriberInfo(com.braberel.activity.business.product.sku.SkuProductShoppingFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("handleSkuSelectEvent", com.braberel.activity.business.product.sku.event.SkuSelectEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("updateGroupOrderGoodsInfo", com.braberel.activity.business.product.sku.GroupOrderGoodsInfo.class, ThreadMode.MAIN, 0, true),
        }));

        // Uses the default POSTING mode, so changeApplyStatus runs on the posting thread.
        putIndex(new SimpleSubscriberInfo(com.braberel.activity.neighbour.activities.MyActiveDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("changeApplyStatus", com.belvabex.common.event.ActivityQREvent.class),
        }));

        // publishSuccess on NeighbourPublishEvent is shared with MyWorkRoomActivity.
        putIndex(new SimpleSubscriberInfo(com.braberel.activity.neighbour.MuNeighInfoActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDataSynEvent", com.belvabex.neighbours.main.event.NeighbourListActionEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onDataSynEvent", com.belvabex.neighbours.main.event.CommentEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("publishSuccess", com.belvabex.neighbours.main.event.NeighbourPublishEvent.class, ThreadMode.MAIN),
        }));

        // SkuProductDetailActivity handles the same RefreshProductDetailEvent, so one post
        // refreshes both the activity and this fragment.
        putIndex(new SimpleSubscriberInfo(com.braberel.activity.business.product.sku.ProductDetailVideoFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("handleRefresh", com.braberel.activity.business.product.sku.RefreshProductDetailEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.braberel.activity.my.MyOrderActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDataEvent", com.belvabex.common.event.EventUtils.MyOrderDetailEvent.class, ThreadMode.MAIN),
        }));

        // The only subscriber to MeetEvent.RefreshData in this index.
        putIndex(new SimpleSubscriberInfo(com.belvabex.meet.MeetHistoryFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshData", com.belvabex.meet.MeetEvent.RefreshData.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.belvabex.xflc.main.scan.QRCodeActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onResultPageCallback", com.belvabex.xflc.main.scan.QRCodeEvent.QRCodeResultPage.class, ThreadMode.MAIN),
        }));

        // EventModel is handled by four classes in this index, all through onEventMainThread and
        // all without a thread mode. Despite the name, they run on the posting thread.
        putIndex(new SimpleSubscriberInfo(com.braberel.activity.login.GuidanceActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", com.belvabex.common.entity.EventModel.class),
        }));

        // The method name starts with a capital letter and must be kept exactly so, because the
        // lookup is by exact, case-sensitive name.
        putIndex(new SimpleSubscriberInfo(com.braberel.activity.server.headhunter.AddJobInfoActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("ChooseDataChange", com.belvabex.common.event.StringListSelectEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.belvabex.xflc.home.ScrollHomeFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDataSynEvent", com.belvabex.common.event.EventUtils.MainHomeFragment.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onDataSynEvent", com.belvabex.common.event.RefreshHomeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onDataSynEvent", com.belvabex.common.event.EventUtils.ChangeUserOrgAddress.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onDataSynEvent", com.belvabex.common.event.EventUtils.DefaultRoomInfoChanged.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMessageNumeberUpdataEvent", com.belvabex.common.event.RefreshDataEvent.class, ThreadMode.MAIN),
        }));

        // Same handler and event as MineAddressActivity.
        putIndex(new SimpleSubscriberInfo(com.braberel.activity.location.MineOrderAddressActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDataSynEvent", com.belvabex.common.event.EventUtils.EditMyReceiverAddressEvent.class, ThreadMode.MAIN),
        }));

        // OpenWalletEvent comes from a separate package and is handled only here, on the main
        // thread.
        putIndex(new SimpleSubscriberInfo(com.braberel.activity.server.checkoutcounter.OrderPaymentActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onOpenWalletEvent", com.wi.share.guangfa.purse.entity.OpenWalletEvent.class, ThreadMode.MAIN),
        }));

        // Subscribes to only two of the home fragments' events: address and default-room changes.
        putIndex(new SimpleSubscriberInfo(com.belvabex.discover.DiscoverStyle3Fragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDataSynEvent", com.belvabex.common.event.EventUtils.ChangeUserOrgAddress.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onDataSynEvent", com.belvabex.common.event.EventUtils.DefaultRoomInfoChanged.class, ThreadMode.MAIN),
        }));

        // CropImageEvent also reaches AccountManagerActivity, so a crop result reaches both
        // screens if both are registered.
        putIndex(new SimpleSubscriberInfo(com.belvabex.xflc.order.OrderAddStudentActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDataSynEvent", com.belvabex.common.activity.CropImageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.braberel.activity.server.give.GiveOthersConfirmActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventInvoice", com.belvabex.common.event.EventUtils.InvoiceEvent.class, ThreadMode.MAIN),
        }));

        // Mixes a main-thread handler for RouterInitEvent with a posting-thread handler for
        // EventModel.
        putIndex(new SimpleSubscriberInfo(com.braberel.activity.login.WelcomeActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateSuccess", com.belvabex.common.utils.RouterInitEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", com.belvabex.common.entity.EventModel.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.braberel.activity.neighbour.MyWorkRoomActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDataSynEvent", com.belvabex.neighbours.main.event.NeighbourListActionEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("publishSuccess", com.belvabex.neighbours.main.event.NeighbourPublishEvent.class, ThreadMode.MAIN),
        }));

        // Sticky with priority 0, so a PartyInfoReadEvent sent with postSticky before this
        // activity registers is still delivered to it on registration.
        putIndex(new SimpleSubscriberInfo(com.braberel.activity.message.ActiveActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDataSynEvent", com.belvabex.common.event.PartyInfoReadEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // Three handlers, one per search-condition event, so each condition type updates its own
        // field independently.
        putIndex(new SimpleSubscriberInfo(com.belvabex.meet.MeetRoomSearchActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updatePalce", com.belvabex.meet.MeetConditionEvent.PlaceCondition.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("updateCount", com.belvabex.meet.MeetConditionEvent.CountCondition.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("updateDate", com.belvabex.meet.MeetConditionEvent.DateCondition.class, ThreadMode.MAIN),
        }));

        // The RefreshDataEvent here is the sku.event class, not the common.event RefreshDataEvent
        // that the home fragments handle, so the two never reach each other's handlers.
        putIndex(new SimpleSubscriberInfo(com.braberel.activity.business.product.sku.SkuProductDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("handleRefresh", com.braberel.activity.business.product.sku.RefreshProductDetailEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("handleRefreshShoppingCartNum", com.braberel.activity.business.product.sku.event.RefreshDataEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("openBucket", com.braberel.activity.business.product.sku.event.OpenBucketEvent.class, ThreadMode.MAIN),
        }));

        // Main activity handlers: EventModel runs on the posting thread, and the other two run on
        // the main thread.
        putIndex(new SimpleSubscriberInfo(com.belvabex.home.MainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateBusinessUI", com.belvabex.common.business.BusinessValueEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", com.belvabex.common.entity.EventModel.class),
            new SubscriberMethodInfo("onDataSynEvent", com.belvabex.common.event.EventUtils.ChangeUserOrgAddress.class, ThreadMode.MAIN),
        }));

        // ServiceEvent is handled only by this voice fragment.
        putIndex(new SimpleSubscriberInfo(com.belvabex.xflc.voice.AssistantMainFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMessageEvent", com.belvabex.xflc.voice.event.ServiceEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.braberel.activity.my.usercenter.AccountManagerActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDataSynEvent", com.belvabex.common.activity.CropImageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.braberel.activity.neighbour.WriteRoomActivity1.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshData", com.belvabex.neighbours.main.event.WorkRoomOpenSuccessEvent.class, ThreadMode.MAIN),
        }));

    }

    /**
     * Stores the info under the class it reports; a second call for the same class would replace
     * the first entry, not merge the handler lists.
     */
    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // A class with no entry gives null, and EventBus then finds that class's handlers by
        // reflection instead of from this index.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
