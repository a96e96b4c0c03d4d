/*
 * Declares the view and presenter pair for a post's detail screen. The presenter loads the post,
 * pages its comments and sends like or unlike requests. It reports each result back through the
 * View callbacks.
 */
package com.belvabex.neighbours.main.detail.contract;

import com.belvabex.common.base.BasePagePresenter;
import com.belvabex.common.entity.NeighbourComment;
import com.belvabex.common.entity.NeighbourDetailBean;

import java.util.List;

public interface NeighbourDetailContract {

    interface View {

        void setContentData(NeighbourDetailBean data);

        void setSubTopicType(int subTopicType);

        void setCommentData(List<NeighbourComment> commentList);

        /**
         * The presenter calls this when a comment request ends or a content request fails, so the
         * screen can stop its loading indicators.
         */
        void onEnd();

        void setCanLoadMore(boolean flag);

        void setPriseStatus(boolean isLiked);

        void priseSuccess();

        void cancelPriseSuccess();
    }

    abstract class Presenter extends BasePagePresenter<View> {

        protected abstract void getContent(String neighbourId);

        /**
         * isRefresh true replaces the shown comments with a fresh first page, and false appends
         * the next page.
         */
        protected abstract void getComment(boolean isRefresh, String neighbourId);// 评论列表

        protected abstract void prise(String bizId, String bizType);    //点赞

        protected abstract void cancelPrise(String bizId,String bizType);   //取消点赞
    }
}
