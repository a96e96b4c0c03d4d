/*
 * Declares both sides of the home screen's view–presenter pair. View lists the updates a presenter
 * may push to the screen: notices, banners, service icons, cards, addresses, red packets and
 * completion signals. Presenter is an abstract BasePresenter typed on that View. It names the
 * requests a concrete presenter must carry out, such as loading home data, notices, unread counts
 * and the owner's assets and address.
 */
package com.belvabex.xflc.home;

import com.braberel.domain.UserNoticeNum;
import com.belvabex.common.base.BasePresenter;
import com.belvabex.common.entity.CardInfo;
import com.belvabex.common.entity.FocusBean;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.entity.OwnerUserAddressBean;
import com.belvabex.mine.bean.RedPacket;
import com.belvabex.xflc.bean.ButlerAppraiseBean;
import com.belvabex.xflc.message.bean.NoticeListItem;

import java.util.List;

public interface MainFragmentContract {
    /**
     * Every method returns void, so each one is a one-way push from presenter to screen.
     */
    interface View{
        void refreshNotice(UserNoticeNum userNoticeNum);
        void refreshNoticeContent(List<NoticeListItem> list);
        void refreshUnReadNotice(int unReadCount);
        void needPopDialog(String info);
        void needAlertButlerAppraise(ButlerAppraiseBean butlerAppraiseBean);
        void setBannerView(List<FocusBean> focusList);
        void setTownTitleInfo();
        void setMyServer(List<IconBean> list);
        void setH5CardUnreadUI(int count);
        void setCard(List<CardInfo> cardContentBean);
        void reFreshComplete();
        void getOrgOwnerAsset();
        void setMineAddress(List<OwnerUserAddressBean> list, boolean isCurrentAddressChanged);
        void setWebviewUrl(String url);
        void uploadAddressSuccess();
        void uploadAddressError(String s);
        void setRequestEnd();
        void cardH5Click(String path);
        void setPopRedPacket(List<RedPacket> list);
    }

    /**
     * Every request is protected, abstract and returns nothing, so results have to reach the
     * screen through View calls rather than return values.
     */
    abstract class Presenter extends BasePresenter<View> {
        protected abstract void getUserInfoAndAsset();
        protected abstract void requestHome();
        protected abstract void reFreshNotice();
        protected abstract void getUnReadNotice();
        protected abstract void getUnreadCounts(String billCount);
        protected abstract void loadAlertButlerAppraiseInfo(String orderId);
        protected abstract void updateBusinessValue();
        protected abstract void reFreshMineApp();
        protected abstract void getMyOrgOwnerAsset(String output, String communityId, boolean needRefreshApp);
        protected abstract void changeMyOrgAddress(String organId, String assetId);
        protected abstract void getPrivacyUpdateTime();
        protected abstract void cardLaoutClick();
    }
}
