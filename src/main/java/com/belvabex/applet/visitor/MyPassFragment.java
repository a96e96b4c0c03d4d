/*
 * Lists visitor passes of one type, read from the "type" argument, in a pull-to-refresh, load-more
 * list with 20 passes per page. The first load and every refresh request page 1, and load more
 * requests curPage + 1. On success curPage is taken from the response, page 1 clears infos, and
 * the new rows are appended to that list, which the adapter was given. A status 0 row opens
 * BuildQRCodeActivity. A status 1 or 2 row opens PassCheckActivity to invite again, unless
 * getIsLeave() is 0.
 */
package com.belvabex.applet.visitor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.applet.R;
import com.belvabex.applet.visitor.api.PassCheckService;
import com.belvabex.common.base.BaseFragment;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.entity.PassCodeInfo;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MyPassFragment extends BaseFragment {
    /**
     * Pass status codes compared with getPassStatus() in the row click handler.
     */
    private static final int not_visited_unUseful = 1;
    private static final int has_visited = 2;
    private static final int not_visited_useful = 0;
    UamaRefreshView frame;
    MyPassAdapter passAdapter;
    private RefreshRecyclerView recyclerView;
    LoadView loadView;
    /**
     * Stays -1 without arguments and is then sent to the server as the string "-1".
     */
    int type = -1;
    /**
     * Given to the adapter in initialized(); requests clear it and append to it in place before
     * notifyData().
     */
    List<PassCodeInfo> infos = new ArrayList<>();

    /**
     * Last page number the server confirmed; a failed load more leaves it unchanged, so a retry
     * asks for the same page.
     */
    private int curPage = 1;
    boolean hasMore = true;


    public static MyPassFragment newInstance(int type) {
        MyPassFragment newFragment = new MyPassFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.visitor_commom_load_more_new_list;
    }

    @Override
    protected void initialized() {
        recyclerView = rootView.findViewById(R.id.recycle_view);
        frame = rootView.findViewById(R.id.material_style_ptr_frame);
        loadView = rootView.findViewById(R.id.load_view);

        // Needs frame, which is found just above, before the refresh listener can be attached.
        initRequest();

        passAdapter = new MyPassAdapter(getContext(), infos);


        recyclerView.setLayoutManager(new RefreshLinearLayoutManager(getContext()));
        recyclerView.setAdapter(passAdapter);
        recyclerView.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                visitorAccessRecords(true);
            }
        });
        passAdapter.setOnItemClickListener(new MyPassAdapter.InItemClick() {
            @Override
            public void onItemClick(final int position) {
                // Guards a click arriving while the list is empty, for example after a refresh
                // cleared it.
                if (infos.size() == 0) {
                    return;
                }
                PassCodeInfo info = infos.get(position);
                if (info.getPassStatus() == not_visited_useful) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("codeInfo", info);
                    bundle.putSerializable("codeInfo", info);
                    ArouterUtils.startActivity("/applet/BuildQRCodeActivity", bundle);
                } else if (info.getPassStatus() == not_visited_unUseful || info.getPassStatus() == has_visited) {
                    // A pass with isLeave 0 cannot be re-invited: a toast is shown and nothing
                    // opens.
                    if (info.getIsLeave() == 0) {
                        ToastUtil.show(getContext(), R.string.reinvite_fail);
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("codeInfo", info);
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    // With pass_check_from equal to 1, the form is opened with
                    // FLAG_ACTIVITY_CLEAR_TOP.
                    if (Constants.pass_check_from == 1) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    }
                    intent.setClass(mActivity, PassCheckActivity.class);
                    startActivity(intent);
                    // 埋点
                    LotuseeAndUmengUtils.onV40Event(mActivity, "visitor_again_submit_click");
                }

            }
        });
        curPage = 1;
        visitorAccessRecords(false);
        // The empty-state button opens PassCheckActivity with no codeInfo extra, unlike the
        // re-invite path.
        loadView.showNoneTextBtn("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mActivity, PassCheckActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initRequest() {
        frame.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                curPage = 1;
                visitorAccessRecords(false);
            }
        });


    }

    private void visitorAccessRecords(boolean isLoadMore) {
        PassCheckService service = RetrofitManager.createService(PassCheckService.class);
        // For example, with curPage 3 a load more asks for page 4 and a refresh asks for page 1;
        // the type goes as a string.
        Call<SimplePagedListResp<PassCodeInfo>> callRecord = service.visitorAccessRecords(isLoadMore ? curPage + 1 : curPage, 20, type + "");

        AdvancedRetrofitHelper.enqueue(this, callRecord, new SimpleRetrofitCallback<SimplePagedListResp<PassCodeInfo>>() {
            // Each request gets a new callback, so this flag only reflects the current call.
            private boolean failed;

            @Override
            public void onSuccess(Call<SimplePagedListResp<PassCodeInfo>> call, SimplePagedListResp<PassCodeInfo> result) {
                // If the data, the page info or the list is null, the list and load-more state are
                // left as they were; onEnd still runs.
                if (result.getData() != null && result.getData().getPageResult() != null && result.getData().getResultList() != null) {
                    hasMore = result.getData().getPageResult().isHasMore();
                    recyclerView.setCanLoadMore(hasMore);
                    curPage = result.getData().getPageResult().getCurPage();
                    // Clearing happens here rather than when the refresh starts, so old rows stay
                    // on screen until page 1 arrives.
                    if (curPage == 1) {
                        infos.clear();
                    }
                    infos.addAll(result.getData().getResultList());
                    recyclerView.notifyData();
                }
            }

            // Errors are shown as a toast; onEnd still resets the loading state.
            @Override
            public void onError(Call<SimplePagedListResp<PassCodeInfo>> call, String errorCode, String msg) {
                failed = true;
                ToastUtil.show(getContext(), msg);
            }

            @Override
            public void onEnd(Call<SimplePagedListResp<PassCodeInfo>> call) {
                // Both the refresh and load-more indicators are stopped whichever one started the
                // request.
                frame.refreshComplete();
                recyclerView.loadMoreComplete();
                // Empty list after a successful request shows the no-pass
                // placeholder.
                if (infos.size() == 0 && !failed) {
                    loadView.loadCompleteNoData(MyPassFragment.this.getString(R.string.placeholder_no_pass));
                } else {
                    // A failed request also ends here even when the list is empty, so only the
                    // toast reports the failure.
                    loadView.loadComplete();
                }
            }
        });
    }
}
