/*
 * Shows the camera groups returned by the checked-server query for one subject and the current
 * address, with pull-to-refresh and an empty-state view. onCreateView sets up an adapter that
 * shares the cameraGroupInfos list and then posts the query. requestSuccess parses the reply,
 * saves the returned token in preferences and refills that same list in place. While the fragment
 * is resumed, it listens for video clicks from the adapter and posts a view-count update for the
 * clicked group.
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
import com.braberel.adapter.EagleEyeCheckedGroupAdapter;
import com.braberel.utils.JSONHelper;
import com.braberel.utils.ViewUtils;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.constant.UrlConstants;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.view.MyListView;
import com.belvabex.common.view.UamaRefreshView;
import com.videogo.openapi.EZOpenSDK;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uama.eagle.eye.activity.EZCameraGroupInfo;

public class EagleEyeCheckedFragment extends BaseFragment implements EagleEyeCheckedGroupAdapter.VideoClickListener, UamaRefreshView.OnRefreshListener {
  String subjectId;
  View rootView;
  MyListView checkedList;
  /**
   * Shared with mAdapter by reference; updateData clears and refills it rather than replacing it,
   * so the adapter always reads the current rows.
   */
  ArrayList<EZCameraGroupInfo> cameraGroupInfos = new ArrayList<EZCameraGroupInfo>();
  private EagleEyeCheckedGroupAdapter mAdapter;
  private EZOpenSDK mEZOpenSDK = null;
  UamaRefreshView frame;
  FrameLayout all_layout;
  LinearLayout layout;

  /**
   * Stores subjectId in the argument bundle so onCreate can read it back, also when the system
   * recreates the fragment from its saved arguments.
   */
  public static EagleEyeCheckedFragment newInstance(String subjectId) {

    EagleEyeCheckedFragment newFragment = new EagleEyeCheckedFragment();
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
      // subjectId stays null if the fragment was built without arguments.
      subjectId = args.getString("subjectId");
    }
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.eagle_eye_checked_fragment_layout, container, false);
    all_layout = (FrameLayout) rootView.findViewById(R.id.all_layout);
    // Inflated without a parent so ViewUtils can add it to all_layout as the no-data view and take
    // it away again.
    layout = (LinearLayout) inflater.inflate(R.layout.no_show, null);
    mEZOpenSDK = EZOpenSDK.getInstance();
    checkedList = (MyListView) rootView.findViewById(R.id.checked_layout);
    mAdapter = new EagleEyeCheckedGroupAdapter(cameraGroupInfos, mActivity, mEZOpenSDK);
    checkedList.setAdapter(mAdapter);
    initRefresh();
    // The first load passes true to show a progress dialog; pull-to-refresh loads pass false.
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
    // The owner asset id is read from the current asset bean on each call, so a refresh uses
    // whichever asset is current at that moment.
    params.put("addressId", DataConstants.getCurrentAssetBean().getOwnerAssetId());
    post(UrlConstants.fomatUrl("scEagleEyeQueryActionV36!queryEagleEyeCheckedServer"), params, showDialog);

  }

  @Override
  public void onRefresh() {
    requestData(false);
  }

  /**
   * Reports that a group's video was opened; its reply reaches requestSuccess but matches no
   * branch there, so only refreshComplete runs for it.
   */
  private void viewCountData(String groupId) {
    RequestParams params = new RequestParams();
    addCommonParams(params);

    params.put("groupId", groupId);
    post(UrlConstants.fomatUrl("scEagleEyeQueryActionV36!updataEagleEyeViewCount"), params, false);

  }

  @Override
  protected boolean requestSuccess(JSONObject json, String url) {
    if (super.requestSuccess(json, url)) {
      String data = JSONHelper.getString(json, "data");
      // The URL tells apart the two requests this fragment posts; only the query reply carries the
      // list to show.
      if (url.equals(UrlConstants. fomatUrl("scEagleEyeQueryActionV36!queryEagleEyeCheckedServer"))) {
        try {
          // The data field is read as a string and parsed again as an object; a parse failure or a
          // missing eagleEyetoken key throws before anything changes, and the catch then leaves
          // the list and token as they were.
          JSONObject obj = new JSONObject(data);
          // Saved before the list is rebuilt, so the token is stored even if updateData later
          // throws.
          PreferenceUtils.setPrefString(mActivity, "eagleEyeToken", obj.getString("eagleEyetoken"));
          updateData(obj);
        } catch (JSONException e) {

        }

      }
    }
    // Runs whatever the reply, so the pull-to-refresh header stops after any response;
    // requestFailure does the same for failed requests.
    frame.refreshComplete();
    return false;
  }

  @Override
  protected void requestFailure(String url) {
    super.requestFailure(url);
    frame.refreshComplete();
  }

  private void updateData(JSONObject obj) throws JSONException {
    cameraGroupInfos.clear();
    JSONArray array = obj.getJSONArray("resultList");
    for (int i = 0; i < array.length(); i++) {
      JSONObject jo = (JSONObject) array.get(i);
      EZCameraGroupInfo info = EZCameraGroupInfo.buildBean(jo);
      cameraGroupInfos.add(info);
    }
    // An empty result puts the no-data image and message into all_layout; otherwise that view is
    // taken away, so it disappears once a refresh returns rows.
    if (cameraGroupInfos.size() == 0) {
      ViewUtils.addView(mActivity, all_layout, layout, R.mipmap.no_data_view, R.string.no_eagle);
    } else {
      ViewUtils.removeView(all_layout, layout);
    }
    // Needed because the adapter holds the same list object that was just changed in place.
    mAdapter.notifyDataSetChanged();
  }

  @Override
  public void onStop() {
    super.onStop();
    // Paired with onResume: click callbacks stop once the fragment is stopped and are registered
    // again on the next onResume.
    mAdapter.removeVideoClickListener();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Guards the case where onCreateView has not yet built the adapter.
    if (mAdapter != null) {
      mAdapter.registVideoClickListener(this);
    }
  }

  @Override
  public void videoClick(String groupId) {
    viewCountData(groupId);
  }
}
