/*
 * Lists the camera applications returned by the checking-server query for one subject and the
 * current address, with pull-to-refresh and an empty-state view. The adapter is built over
 * cameraGroupInfos, which updateData clears and refills in place before notifying it. The first
 * load from onCreateView shows a progress dialog and refreshes load silently. The refresh header
 * is completed on both success and failure.
 */
package com.braberel.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.loopj.android.http.RequestParams;
import com.braberel.R;
import com.braberel.adapter.EagleEyeCheckingAdapter;
import com.braberel.domain.EZCameraApplyInfo;
import com.braberel.utils.JSONHelper;
import com.braberel.utils.ViewUtils;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.constant.UrlConstants;
import com.belvabex.common.view.MyListView;
import com.belvabex.common.view.UamaRefreshView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EagleEyeCheckingFragment extends BaseFragment implements UamaRefreshView.OnRefreshListener {
  String subjectId;
  View rootView;
  MyListView myListView;
  /**
   * Holds EZCameraApplyInfo items; the adapter reads this same list object, so it is refilled
   * rather than replaced.
   */
  ArrayList<EZCameraApplyInfo> cameraGroupInfos = new ArrayList<>();
  UamaRefreshView frame;
  EagleEyeCheckingAdapter mAdapter;
  FrameLayout all_layout;
  LinearLayout layout;

  /**
   * Puts subjectId into the argument bundle that onCreate reads back.
   */
  public static EagleEyeCheckingFragment newInstance(String subjectId) {

    EagleEyeCheckingFragment newFragment = new EagleEyeCheckingFragment();
    Bundle bundle = new Bundle();
    bundle.putString("subjectId", subjectId);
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
    Bundle args = getArguments();
    if (args != null) {
      subjectId = args.getString("subjectId");
    }
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.eagle_eye_checking_fragment_layout, container, false);
    all_layout = (FrameLayout) rootView.findViewById(R.id.all_layout);
    // Inflated with no parent so it can be added to and removed from all_layout as the no-data
    // view.
    layout = (LinearLayout) inflater.inflate(R.layout.no_show, null);
    myListView = (MyListView) rootView.findViewById(R.id.checked_layout);
    mAdapter = new EagleEyeCheckingAdapter(mActivity, cameraGroupInfos);
    myListView.setAdapter(mAdapter);
    initRefresh();
    requestData(true);
    return rootView;
  }

  private void initRefresh() {
    frame = (UamaRefreshView) rootView.findViewById(R.id.material_style_ptr_frame);
    frame.addOnRefreshListener(this);
  }

  private void requestData(boolean showDialog) {
    RequestParams params = new RequestParams();
    addCommonParams(params);
    params.put("subid", subjectId);
    // The owner asset id is read from the current asset bean each time, so a refresh uses
    // whichever asset is current.
    params.put("addressId", DataConstants.getCurrentAssetBean().getOwnerAssetId());
    post(UrlConstants.fomatUrl("scEagleEyeQueryActionV36!queryEagleEyeCheckingServer"), params, showDialog);
  }

  @Override
  protected boolean requestSuccess(JSONObject json, String url) {
    if (super.requestSuccess(json, url)) {
      String data = JSONHelper.getString(json, "data");
      // Replies to any other URL skip straight to refreshComplete.
      if (url.equals(UrlConstants.fomatUrl("scEagleEyeQueryActionV36!queryEagleEyeCheckingServer"))) {
        try {
          // The data field comes back as a string and is parsed again; a JSONException ends
          // parsing and is caught, after which only the refresh is completed.
          JSONObject obj = new JSONObject(data);
          updateData(obj);
        } catch (JSONException e) {

        }

      }
    }
    // Completes the refresh after every successful-path reply so the pull-down header stops.
    frame.refreshComplete();
    return false;
  }

  private void updateData(JSONObject obj) throws JSONException {
    cameraGroupInfos.clear();
    JSONArray array = obj.getJSONArray("resultList");
    for (int i = 0; i < array.length(); i++) {
      JSONObject jo = (JSONObject) array.get(i);
      EZCameraApplyInfo info = EZCameraApplyInfo.buildBean(jo);
      cameraGroupInfos.add(info);
    }
    // With no rows, the no-data image and message are shown inside all_layout; any rows take that
    // view away again.
    if (cameraGroupInfos.size() == 0) {
      ViewUtils.addView(mActivity, all_layout, layout, R.mipmap.no_data_view, R.string.no_eagle);
    } else {
      ViewUtils.removeView(all_layout, layout);
    }
    // Required because the adapter shares the list that was just changed in place.
    mAdapter.notifyDataSetChanged();
  }

  @Override
  protected void requestFailure(String url) {
    super.requestFailure(url);
    // Failed requests must also stop the refresh header.
    frame.refreshComplete();
  }


  @Override
  public void onRefresh() {
    // Pull-to-refresh reloads the full list without a dialog; updateData replaces the rows rather
    // than appending to them.
    requestData(false);
  }
}
