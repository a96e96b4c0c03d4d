/*
 * Defines the contract between the activity detail screen and its presenter. The presenter loads
 * an activity's content and its paged comments, deletes or adds comments, and pushes the results
 * and updated comment totals to the View.
 */
package com.belvabex.neighbours.main.active.contract;

import android.content.Context;

import com.belvabex.common.base.BasePagePresenter;
import com.belvabex.common.entity.ActivityBean;
import com.belvabex.common.entity.NeighbourComment;

import java.util.List;

public interface ActiveDetailContract {
    interface View {

        void setContentData(ActivityBean activityBean);

        /**
         * total is the overall comment count, which can be larger than commentList when more pages
         * remain.
         */
        void setCommentData(List<NeighbourComment> commentList, int total);

        void setCanLoadMore(boolean isCanLoadMore);

        void deleteCommentSuccess(int position, int total);

        void onEnd();

        void addComment(NeighbourComment neighbourComment, int comCount);
    }

    abstract class Presenter extends BasePagePresenter<View> {

        protected abstract void getContent(String activityId);

        //获取评论
        protected abstract void getComment(boolean isRefresh, String activityId);

        //删除信息
        protected abstract void delete(String messageId, int position);

        //添加信息评论
        protected abstract void addComment(NeighbourComment neighbourComment);

        public abstract void shareActive(Context context);
    }
}
