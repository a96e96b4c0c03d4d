/*
 * Runs the home search and keeps its results for the view. On a refresh it first fetches services,
 * products and knowledge articles for the keyword. Whether that request succeeds or fails, it then
 * fetches one page of neighbourhood topics, while a load-more fetches only the next topic page.
 * The topic callback merges the page into topicList, decides whether any of the four lists has
 * data, hands the lists to the view and logs an analytics event. topicList stays live afterwards:
 * like, comment and removal events edit it in place and pass it back to the view.
 */
package com.belvabex.xflc.home.search;

import android.content.Context;
import android.text.TextUtils;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.entity.NeighbourDetailBean;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.ListUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.life.home.finance.entity.RuleBean;
import com.belvabex.neighbours.main.event.CommentEvent;
import com.belvabex.neighbours.main.event.NeighbourListActionEvent;
import com.belvabex.xflc.MainFramentService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;

public class HomeSearchPresenter extends HomeSearchContract.Presenter {
    private SimpleResp<ServerAndGoodsResp> serverAndGoodsResp = new SimpleResp<>();
    /**
     * Topic results: replaced by the server page on a refresh, appended to on a load-more, and
     * edited in place by the updata methods.
     */
    private List<NeighbourDetailBean> topicList = new ArrayList<>();
    private List<IconBean> serverList = new ArrayList<>();
    private List<ProductDetailInfo> productList = new ArrayList<>();
    private List<RuleBean> infoList = new ArrayList<>();
    /**
     * Has-more flag from the latest topic page that carried data; getIsHasMore returns it to the
     * contract.
     */
    boolean isHasMore = false;
    /**
     * True only when the server sends the string "1"; any other value, a null, or a missing data
     * block gives false.
     */
    boolean knowledgeInfoHasMore = false;
    /**
     * Created once per presenter and shared by every request below.
     */
    private MainFramentService apiService = RetrofitManager.createService(MainFramentService.class);

    @Inject
    public HomeSearchPresenter() {

    }

    /**
     * Does nothing; searches are started through getHotSearchList and getSearchResultList.
     */
    @Override
    protected void request() {

    }


    @Override
    protected void getHotSearchList() {
        // The response data is cast unchecked to a list of strings; no onError is overridden here,
        // so a failure leaves the hot-search list untouched.
        AdvancedRetrofitHelper.enqueue(this, apiService.getHotSearchList()
                , new SimpleRetrofitCallback<SimpleListResp>() {
                    @Override
                    public void onSuccess(Call<SimpleListResp> call,
                                          SimpleListResp resp) {
                        getView().setHotSearch((List<String>) resp.getData());
                    }

                });
    }

    @Override
    protected boolean getIsHasMore() {
        return isHasMore;
    }


    @Override
    protected void getSearchResultList(final Context context, final boolean isRefresh, final String content) {
        // A null or empty keyword returns before the progress dialog is shown, so no request runs
        // and the view is not updated.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // The dialog is shown with mContext. It is cancelled only in the getTopicList callbacks,
        // and every branch below reaches getTopicList.
        ProgressDialogUtils.showProgress(mContext);
        // Only a refresh queries services, products and knowledge again; a load-more keeps those
        // lists from the last refresh and pages topics only.
        if (isRefresh) {
            Map<String,String> params = new HashMap<>();
            params.put("keyword", content);
            AdvancedRetrofitHelper.enqueue(this, apiService.searchGoodsAndServer(params)
                    , new SimpleRetrofitCallback<SimpleResp<ServerAndGoodsResp>>() {
                        @Override
                        public void onSuccess(Call<SimpleResp<ServerAndGoodsResp>> call,
                                              SimpleResp<ServerAndGoodsResp> resp) {
                            super.onSuccess(call, resp);
                            if (resp.getData() != null) {
                                serverList = resp.getData().getServerList();
                                productList = resp.getData().getProductList();
                                infoList = resp.getData().getKnowledgeInfoList();
                                knowledgeInfoHasMore = "1".equals(resp.getData().getKnowledgeInfoHasMore());
                            } else {
                                // With no data block, the lists from the previous search are
                                // emptied so they are not shown again for this keyword.
                                serverList.clear();
                                productList.clear();
                                infoList.clear();
                                knowledgeInfoHasMore = false;
                            }

                            // Topics are requested only after this response, so the view gets all
                            // four kinds of result in one update.
                            getTopicList(context, isRefresh, content);
                        }

                        @Override
                        public void onError(Call<SimpleResp<ServerAndGoodsResp>> call,
                                            String errorCode, String msg) {
                            // A failure here still runs the topic search, so topics can be shown
                            // without services or products.
                            getTopicList(context, isRefresh, content);
                        }
                    });
        } else {
            getTopicList(context, isRefresh, content);
        }
    }


    //评论完成
    @Override
    protected void updataComment(final CommentEvent commentEvent) {
        // Every topic whose id matches gets its comment count raised by one (4 becomes 5), and the
        // view is handed the list once per match.
        if (CollectionUtils.hasData(topicList)) {
            for (int i = 0; i < topicList.size(); i++) {
                String id = topicList.get(i).getNeighborId();
                if (id.equals(commentEvent.neighboursId)) {
                    int originCommentNum = topicList.get(i).getTopicCommentNumber();
                    originCommentNum++;
                    topicList.get(i).setTopicCommentNumber(originCommentNum);
                    getView().updataComment(topicList);
                }
            }
        }
    }


    //用于代理改变点赞,和评论,删除 事件
    @Override
    protected void updataPrise(final NeighbourListActionEvent actionEvent) {
        // For a matching id, type 1 copies the praise state and count from the event and stops at
        // the first match, type 0 removes every match, and type 3 copies the comment count into
        // every match. Other types change nothing, and the view is given the list even when no id
        // matched.
        for (int i = 0; i < topicList.size(); i++) {
            if (topicList.get(i).getNeighborId().equals(actionEvent.detailBean.getNeighborId())) {
                if (actionEvent.type == 1) {
                    topicList.get(i).setIsPraised(actionEvent.detailBean.getPraiseStatus());
                    topicList.get(i).setTopicPraiseNumber(actionEvent.detailBean.getTopicPraiseNumber());
                    break;
                } else if (actionEvent.type == 0) {
                    // After a removal the index steps back, so the element that slid into slot i
                    // is still checked.
                    topicList.remove(i);
                    i--;
                } else if (actionEvent.type == 3) {
                    topicList.get(i).setTopicCommentNumber(actionEvent.detailBean.getTopicCommentNumber());
                }

            }
        }

        getView().updataPrise(topicList);
    }


    //点赞事件 增加
    @Override
    protected void updataPriseAdd(int position) {
        // Does nothing on an empty list or a position at or past the end, for example position 5
        // in a list of 5.
        if (ListUtils.isNotEmpty(topicList) && position < topicList.size()) {
            topicList.get(position).setIsPraised(1);
            topicList.get(position).setTopicPraiseNumber(topicList.get(position).getTopicPraiseNumber() + 1);
            getView().updataPrise(topicList);
        }
    }

    //点赞事件  减小
    @Override
    protected void updataPriseCancel(int position) {
        if (ListUtils.isNotEmpty(topicList) && position < topicList.size()) {
            int praiseCount = topicList.get(position).getTopicPraiseNumber() - 1;
            // Keeps the count from going negative: a count of 0 would become -1 and is held at 0.
            praiseCount = praiseCount < 0 ? 0 : praiseCount;
            topicList.get(position).setIsPraised(0);
            topicList.get(position).setTopicPraiseNumber(praiseCount);
            getView().updataPrise(topicList);
        }
    }


    private void getTopicList(final Context context, final boolean isRefresh, final String content) {
        // Requests 20 topics per page; getPage(isRefresh) supplies the page number.
        AdvancedRetrofitHelper.enqueue(this, apiService.searchTopicResultList(getPage(isRefresh),20, content)
                , new SimpleRetrofitCallback<SimplePagedListResp<NeighbourDetailBean>>() {
                    @Override
                    public void onSuccess(Call<SimplePagedListResp<NeighbourDetailBean>> call,
                                          SimplePagedListResp<NeighbourDetailBean> resp) {
                        // The dialog from getSearchResultList is closed before any result
                        // handling.
                        ProgressDialogUtils.cancelProgress();
                        if (isRefresh) {
                            refreshTransaction();
                        } else {
                            nextTransaction();
                        }


                        // pageList stays empty when the data block or its result list is null, so
                        // a refresh then clears the topics and a load-more appends nothing.
                        List<NeighbourDetailBean> pageList = new ArrayList<>();
                        if (resp.getData() != null) {
                            // A refresh replaces the list with the server page. A load-more appends
                            // the page to topicList, and the adapter receives only the new page
                            // through setLoadMore.
                            if (resp.getData().getResultList() != null) {
                                pageList = resp.getData().getResultList();
                            }
                            // If the data block is null, isHasMore keeps its previous value.
                            isHasMore = resp.getData().getPageResult().isHasMore();
                        }
                        if (isRefresh) {
                            topicList = pageList;
                        } else {
                            topicList.addAll(pageList);
                        }

                        // Any non-empty list counts as a hit. For example, a refresh with 0 topics
                        // but 2 services still shows results and logs hasResult 1.
                        if (CollectionUtils.hasData(serverList) || CollectionUtils.hasData(infoList) ||
                                CollectionUtils.hasData(productList) || CollectionUtils.hasData(topicList)) {
                            // This runs on a load-more as well, passing again the service, product
                            // and info lists kept from the last refresh.
                            getView().setServerAndGoods(serverList, productList, infoList, knowledgeInfoHasMore, content);
                            if (isRefresh) {
                                getView().setIsRefresh(isHasMore, topicList);
                            } else {
                                getView().setLoadMore(isHasMore, pageList);
                            }
                            HashMap<String, String> map = new HashMap<>();
                            map.put("hasResult", "1");
                            // Logged with the context passed to getSearchResultList, not mContext.
                            LotuseeAndUmengUtils.onV40MapEvent(context, "main_serch_click", map);
                        } else {
                            getView().setSearchNothing();
                            HashMap<String, String> map = new HashMap<>();
                            map.put("hasResult", "0");
                            LotuseeAndUmengUtils.onV40MapEvent(context, "main_serch_click", map);
                        }

                    }

                    @Override
                    public void onError(Call<SimplePagedListResp<NeighbourDetailBean>> call,
                                        String errorCode, String msg) {
                        ProgressDialogUtils.cancelProgress();
                        // On failure nothing is reported to analytics. Whatever lists are still
                        // held from earlier are shown again; a failed load-more appends no topics.
                        if (!(CollectionUtils.hasData(serverList) || CollectionUtils.hasData(infoList) ||
                                CollectionUtils.hasData(productList) || CollectionUtils.hasData(topicList))) {
                            getView().setSearchNothing();
                        } else {
                            getView().setServerAndGoods(serverList, productList, infoList, knowledgeInfoHasMore, content);
                            if (isRefresh) {
                                getView().setIsRefresh(isHasMore, topicList);
                            } else {
                                // The empty list leaves the adapter's rows unchanged while passing
                                // on the last known isHasMore.
                                getView().setLoadMore(isHasMore, new ArrayList<NeighbourDetailBean>());
                            }
                        }
                    }
                });
    }

}
