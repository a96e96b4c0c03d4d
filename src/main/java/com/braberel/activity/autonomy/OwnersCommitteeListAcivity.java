/*
 * Shows the owners' committee members, loaded by one POST, and opens a full-screen popup with one
 * member's details when a row is tapped. requestData posts to the ownersCommitteeMembers action.
 * requestSuccess stores the response's "phone" value in phoneNum and appends each "resultList"
 * entry as a UserBean to infos, the list the adapter draws from. The email button opens
 * OwenerCommEmailActivity with type "1", but only once members exist and the login and identity
 * checks pass; the phone button dials phoneNum. The back key closes an open popup before it closes
 * the screen.
 */
package com.braberel.activity.autonomy;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.adapter.OwnerCommUsersAdapter;
import com.braberel.listen.MyOnClickListener;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.JSONHelper;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.Tool;
import com.belvabex.common.constant.UrlConstants;
import com.belvabex.common.entity.UserBean;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.BlurUtils;
import com.belvabex.common.utils.PhoneUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.MyListView;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.neighbours.view.RoundCornerImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OwnersCommitteeListAcivity extends BaseActivity implements View.OnClickListener {
    OwnerCommUsersAdapter adapter;
    FrameLayout all_layout;
    private RoundCornerImageView blurry;
    private ImageView closed;
    private TextView email;
    private UamaImageView headPic;
    /**
     * Shared with the adapter. Rows are appended in requestSuccess and read by index in the
     * row-click handler and in intOwnerInfo.
     */
    private List<UserBean> infos;
    private TextView introduce;
    private TextView job;
    LinearLayout layout;

    private MyListView listView;
    private TextView name;
    private TextView phone;
    /**
     * Taken from the response's "phone" field; it stays "" until a request succeeds.
     */
    String phoneNum = "";
    private View popView;
    private PopupWindow popWindow;

    @Override
    protected int getLayoutId() {
        return R.layout.owner_commit_list;
    }

    @Override
    protected void setupViews() {
        StyleUtil.customStyleWithLeft(this, this.getString(R.string.owners_committee));
        infos = new ArrayList<>();
        all_layout = (FrameLayout) findViewById(R.id.all_layout);
        layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.no_show, null);
        adapter = new OwnerCommUsersAdapter(getApplicationContext(), infos);
        listView = (MyListView) findViewById(R.id.listview);
        listView.setDivider(null);
        listView.setDividerHeight(0);
        email = (TextView) findViewById(R.id.email);
        phone = (TextView) findViewById(R.id.phone);
        email.setOnClickListener(new MyOnClickListener(this));
        phone.setOnClickListener(new MyOnClickListener(this));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LayoutInflater mLayoutInflater = (LayoutInflater) OwnersCommitteeListAcivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // The popup is built on the first tap and then reused, so intOwnerInfo looks up
                // its child views again on every open and overwrites their contents.
                if (popWindow == null) {
                    popView = mLayoutInflater.inflate(R.layout.popwindow_owner_members, null);
                    popWindow = new PopupWindow(popView, LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
                }
                // Ignores taps while the popup is open, so a second member cannot replace the one
                // being shown.
                if (popWindow.isShowing()) return;
                popWindow.showAtLocation(all_layout, Gravity.CENTER, 0, 0);
                intOwnerInfo(position);
                // Sends the tapped member's id, role and name as analytics parameters for the
                // detail event.
                HashMap<String, String> map = new HashMap<>();
                map.put("memberId", infos.get(position).getUserId());
                map.put("role", infos.get(position).getRole());
                map.put("Name", infos.get(position).getUserName());
                LotuseeAndUmengUtils.onMapEvent(mContext, "Server_Code601_detail", map);
            }
        });
        requestData(true);
    }

    /**
     * Fills the shared popup with the member at position. It needs popView, which the row-click
     * handler creates before calling this method.
     */
    private void intOwnerInfo(int position) {
        UserBean info = infos.get(position);
        closed = (ImageView) popView.findViewById(R.id.closed);
        blurry = (RoundCornerImageView) popView.findViewById(R.id.blurry);
        headPic = (UamaImageView) popView.findViewById(R.id.members_pic);
        name = (TextView) popView.findViewById(R.id.name);
        job = (TextView) popView.findViewById(R.id.job);
        introduce = (TextView) popView.findViewById(R.id.introduce);
        name.setText(StringUtils.newString(info.getUserName()));
        // job_type is a format string, and the role, passed through StringUtils.newString, fills
        // its placeholder.
        job.setText(String.format(this.getString(R.string.job_type), StringUtils.newString(info.getRole())));
        introduce.setText(StringUtils.newString(info.getIntroduce()));
        headPic.setImage(info.getHeadPicName());
        // A new random background is picked each time the popup opens.
        blurry.setImageResource(BlurUtils.getRandomBg());
        closed.setVisibility(View.VISIBLE);
        // Each open installs a new close listener. It skips rapid repeat taps, then dismisses the
        // shared popup.
        closed.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                if (Tool.isFastDoubleClick())
                    return;
                popWindow.dismiss();
            }
        });
    }

    @Override
    protected void initialized() {

    }

    @Override
    public void onClick(View view) {
        if (Tool.isFastDoubleClick())
            return;
        // When AppUtils.isShowAddressExamineToast returns true, both buttons stop here.
        if (AppUtils.isShowAddressExamineToast(mContext)) {
            return;
        }
        switch (view.getId()) {
            case R.id.email:
                LotuseeAndUmengUtils.onEvent(mContext, "Server_Code601_mail");
                // infos is empty until the response arrives, and stays empty if the list has no
                // members, so the email screen cannot open in either case.
                if (infos.size() == 0) {
                    ToastUtil.show(mContext, R.string.no_owners_committee_menbers);
                    return;
                }
                // With &&, hasIdentity runs only when loginInterceptor returns true.
                if (RolesUtil.loginInterceptor(mContext) && RolesUtil.hasIdentity(mContext)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "1");
                    qStartActivity(OwenerCommEmailActivity.class, bundle);
                }
                break;
            case R.id.phone:
                // Dials phoneNum, which is still "" if the member request has not succeeded.
                new PhoneUtils(mContext)
                        .makeCall("", phoneNum);
                LotuseeAndUmengUtils.onEvent(mContext, "Server_Code601_phone_true");
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the first back event closes the popup. Repeat events from a held key go to the
            // else branch and close the screen, even while the popup is open.
            if (popWindow != null && popWindow.isShowing() && event.getRepeatCount() == 0) {
                popWindow.dismiss();
            } else {
                finish();
            }
            // Returning true consumes the back key, so the base class's handling does not also
            // run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void requestData(boolean showLoading) {
        RequestParams params = new RequestParams();
        addCommonParams(params);
        // requestSuccess matches this same formatted URL to recognise the member response.
        post(UrlConstants.fomatUrl("scOwnerSelfRuleActionV36!ownersCommitteeMembers"), params, showLoading);
    }

    @Override
    protected boolean requestSuccess(JSONObject json, String url) {
        // Parsing happens only when the base class reports success.
        if (super.requestSuccess(json, url)) {
            String data = JSONHelper.getString(json, "data");
            if (url.equals(UrlConstants.fomatUrl("scOwnerSelfRuleActionV36!ownersCommitteeMembers"))) {
                try {
                    JSONObject jobj = new JSONObject(data);
                    phoneNum = jobj.getString("phone");
                    JSONArray arrays = jobj.getJSONArray("resultList");
                    // Rows are appended without clearing infos, so each requestData call adds to
                    // the existing rows; setupViews calls it once.
                    for (int i = 0; i < arrays.length(); i++) {
                        JSONObject item = (JSONObject) arrays.get(i);
                        UserBean bean = UserBean.buildBean(item);
                        infos.add(bean);
                    }
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                }
            }
        }
        // Returns false in every case, whether or not parsing succeeded.
        return false;
    }

    @Override
    protected void requestFailure(String url) {
        super.requestFailure(url);
    }
}
