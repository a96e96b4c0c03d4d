/*
 * Pages a list of neighbour groups over the V36 HTTP client, parses the JSON with Gson and hands
 * the growing list to the view. request builds its parameters through buildParams and posts them.
 * On status "100" a refresh first clears the list and resets the page, then dealData appends the
 * page and decides whether more can load. resultList and pageParamsUtils are shared across calls
 * and together hold the paging position.
 */
package com.belvabex.neighbours.main.group;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.net.v36.HttpUtilsV36;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ListUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.V36CommonParamsUtils;
import com.belvabex.neighbours.api.NeighboursApiConstants;
import com.belvabex.neighbours.utils.PageParamsUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

public class NeighborsGroupPresenter extends NeighboursGroupContract.Presenter {

    @Inject
    public NeighborsGroupPresenter() {

    }

    /**
     * Holds every page loaded so far and is passed to the view by reference. It is cleared only by
     * a successful refresh.
     */
    List<NeighboursGroupBean> resultList = new ArrayList<>();
    PageParamsUtils pageParamsUtils = new PageParamsUtils();

    @Override
    protected void request(final boolean isRefresh) {
        String url = NeighboursApiConstants.NEIGHBOUR_GROUP_LIST;
        HttpUtilsV36.post(url, buildParams(isRefresh),
                new HttpUtilsV36.CallBackV36() {

                    @Override
                    public void requestSuccess(JSONObject response, String url) {
                        try {
                            // Called before parsing so the indicators stop even if parsing throws.
                            // dealData calls it again on success.
                            getView().loadComplete();
                            NeighboursGroupResp neighboursResp = (new Gson()).fromJson(response.toString(),
                                    NeighboursGroupResp.class);
                            if (neighboursResp != null) {
                                // Only status "100" counts as success. Any other status shows its
                                // message only on a refresh, so failed load-more pages stay
                                // silent.
                                if ("100".equals(neighboursResp.getStatus())) {
                                    if (neighboursResp.getData() != null) {
                                        if (isRefresh) {
                                            // Clearing waits for a successful response, so a
                                            // failed refresh keeps the old list on screen.
                                            isClearData();
                                        }
                                        dealData(neighboursResp.getData());
                                    }
                                } else {
                                    String msg = neighboursResp.getMsg();
                                    if (!TextUtils.isEmpty(msg) && isRefresh) {
                                        ToastUtil.show(mContext, msg);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Any exception while parsing or updating the view is caught here, and
                            // the indicators are still stopped.
                            getView().loadComplete();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void requestFailure(String url) {
                        getView().loadComplete();
                    }
                });
    }


    private RequestParams buildParams(boolean isRefresh) {
        // The common V36 parameters come first, then paging, then the community id stored in
        // preferences, or "" when none is saved.
        RequestParams requestParams = V36CommonParamsUtils.getV36CommonParams(mContext);
        // A refresh asks with the default page parameters and does not touch the counter. The
        // counter is reset later, in isClearData, once the refresh succeeds.
        if (isRefresh) {
            pageParamsUtils.addDefaultPageParams(requestParams);
        } else {
            pageParamsUtils.addPageParams(requestParams);
        }
        requestParams.put("communityId", PreferenceUtils.getPrefString(AppUtils.getAppContext(),
                "defCommunityId", ""));
        return requestParams;
    }


    /**
     * Resets the list and the page counter together, so the following addPage counts from the
     * start again.
     */
    public void isClearData() {
        resultList.clear();
        pageParamsUtils.resetPage();
    }

    public void dealData(NeighboursGroupData data) {
        List<NeighboursGroupBean> temp = data.getResultList();
        pageParamsUtils.setMaxRow(data.getMaxRow());
        // More pages exist while the current page differs from maxPage. For example, with curPage
        // 1 and maxPage 3 the result is true and the page advances to 2, while curPage 3 with
        // maxPage 3 gives false.
        boolean canloadMore = pageParamsUtils.getCurPage() != data.getMaxPage();
        getView().canloadMore(canloadMore);
        if (canloadMore) {
            pageParamsUtils.addPage();
        }
        // An empty page leaves existing rows as they are. The empty view appears only when no
        // group has loaded at all.
        if (ListUtils.isNotEmpty(temp)) {
            resultList.addAll(temp);
           getView().loadDate(resultList);
        } else if (!ListUtils.isNotEmpty(resultList)) {
            getView().initNoDataView();
        }
        getView().loadComplete();
    }
}
