/*
 * Shows the message entries of one item identified by the id argument and lets a row be deleted
 * through the adapter's prised callback. It hides private entries whose inuser and toUser both
 * differ from the current user. Loaded entries go into lists, which the adapter shares. After each
 * load or delete, the count is passed to an optional NeighbourAssessListen and its swipe indicator
 * is hidden. A broadcast with the action action.refreshList triggers a reload; the receiver is
 * registered in onCreateView and unregistered in onDestroyView.
 */
package com.braberel.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.loopj.android.http.RequestParams;
import com.braberel.R;
import com.braberel.adapter.NeighbourAssessAdapter;
import com.braberel.domain.PrivateMsgInfo;
import com.braberel.listen.Neibourlisten;
import com.braberel.listen.NeighbourAssessListen;
import com.braberel.utils.Utility;
import com.braberel.utils.Utils;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.constant.UrlConstants;
import com.belvabex.common.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExpandListFragment extends BaseFragment implements Neibourlisten {
  View rootView;
  ListView elv_assess;
  List<PrivateMsgInfo> lists = new ArrayList<>();
  NeighbourAssessAdapter adapter;
  String id;
  String ownuser;
  private int pos;
  /**
   * Holds the entry a delete request is pending for, so the delete reply removes that object and
   * not whatever is now at pos.
   */
  private PrivateMsgInfo deletingInfo;
  NeighbourAssessListen listen;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // The root view is kept across view recreations; onDestroyView detaches it from its parent so
    // it can be returned again here.
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.expand_fm_layout, null);
    }
    // Arguments are read on every view creation, so id and ownuser are set before the adapter and
    // the request use them.
    Bundle args = getArguments();
    if (args != null) {
      id = args.getString("id");
      ownuser = args.getString("ownuser");
    }

    elv_assess = (ListView) rootView.findViewById(R.id.elv_assess);
    adapter = new NeighbourAssessAdapter(mActivity, ownuser, lists, id);
    // The adapter calls back into prised and sendMsg on this fragment.
    adapter.regiestListener(this);
    elv_assess.setAdapter(adapter);
    requestData(true);
    registBroad();
    return rootView;
  }

  public void requestData(boolean showDialog) {
    RequestParams params = new RequestParams();
    addCommonParams(params);
    params.put("id", id);
    post(UrlConstants.fomatUrl("scNeighborActionV36!getMessageInfo"), params, showDialog);
  }

  @Override
  protected boolean requestSuccess(JSONObject json, String url) {
    if (super.requestSuccess(json, url)) {
      if (url.equals(UrlConstants.fomatUrl("scNeighborActionV36!getMessageInfo"))) {
        try {
          // Each load replaces lists with the full reply; on a JSONException the error is logged
          // and updateAssessUi is not called.
          JSONArray array = json.getJSONArray("data");
          lists.clear();
          for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            PrivateMsgInfo bean = PrivateMsgInfo.buildBean(o);
            lists.add(bean);
          }
          updateAssessUi();
        } catch (JSONException e) {
          e.printStackTrace();
        }
      } else if (url.equals(UrlConstants.fomatUrl("scNeighborActionV36!deleteComments"))) {
        // Removes the item saved in prised; if the list was reloaded in between, that item is no
        // longer present and nothing is removed.
        lists.remove(deletingInfo);
        adapter.notifyDataSetChanged();
        if (listen != null) {
          // Reports the count straight from lists, since the deleted entry has already been
          // removed.
          listen.changeAssessNum(lists.size());
          listen.hideSwipe();
        }
      }
    }
    return false;
  }


  private void updateAssessUi() {
    // Walks the list and removes hidden entries in place; after a removal, i steps back and size
    // shrinks, so the entry that moved into slot i is checked next and the loop stays in bounds.
    // Example: with three entries where index 1 is hidden, removal leaves two, i returns to 1, and
    // the former index 2 is checked.
    int size = lists.size();
    for (int i = 0; i < size; i++) {
      if (checkInvisiable(lists.get(i))) {
        lists.remove(i);
        i--;
        size--;
      }
    }
    size = lists.size();
    // isAdded guards getContext, which returns null once the fragment is detached.
    if (size == 0 && isAdded()) {
      setEmptyList(elv_assess, getContext().getString(R.string.have_no_assess));
    }
    adapter.notifyDataSetChanged();
    Utility.setListViewHeightBasedOnChildren(elv_assess);
    if (listen != null) {
      // Passes the visible count, after hidden entries have been dropped.
      listen.changeAssessNum(size);
      listen.hideSwipe();
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    ((ViewGroup) rootView.getParent()).removeView(rootView);
    if (mRefreshBroadcastReceiver != null)
      mActivity.unregisterReceiver(mRefreshBroadcastReceiver);
  }

  public void regiestListener(NeighbourAssessListen listen) {
    // Only one listener is kept; a new one replaces the old one.
    removeListener();
    this.listen = listen;
  }

  public void removeListener() {
    if (listen != null) {
      listen = null;
    }
  }

  private BroadcastReceiver mRefreshBroadcastReceiver = new BroadcastReceiver() {
    public void onReceive(Context context, Intent intent) {
      // Reloads with a dialog whenever the action.refreshList broadcast arrives.
      if (intent.getAction().equals("action.refreshList")) {
        requestData(true);
      }
    }
  };

  private boolean checkInvisiable(PrivateMsgInfo info) {
    // True only when the entry is private and the current user id matches neither inuser nor
    // toUser.
    return Utils.getIsPrivate(info.getIsPrivate()) && !info.getInuser().equals(DataConstants.getCurrentUser().getUserId()) && !info.getToUser().equals(DataConstants.getCurrentUser().getUserId());
  }

  private void registBroad() {
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction("action.refreshList");
    mActivity.registerReceiver(mRefreshBroadcastReceiver, intentFilter);
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void prised(int pos) {
    // When this check returns true, the method returns early and no delete is posted.
    if (AppUtils.isShowAddressExamineToast(mActivity)) {
      return;
    }
    this.pos = pos;
    // pos must be a valid index into lists as currently shown; the entry is captured now because
    // lists may be reloaded before the reply arrives.
    this.deletingInfo = lists.get(pos);
    RequestParams params = new RequestParams();
    addCommonParams(params);
    params.put("neighbourId", id);
    params.put("msgId", lists.get(pos).getId());
    // The reply is handled in the deleteComments branch of requestSuccess.
    post(UrlConstants.fomatUrl("scNeighborActionV36!deleteComments"), params, true);
  }

  @Override
  public void sendMsg(int pos) {

  }
}
