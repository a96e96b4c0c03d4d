/*
 * Lists camera groups; each row shows the group name and a nested grid of its cameras built by
 * EagleEyeCheckeditemAdapter. A tap on a grid cell is routed by the camera's status and
 * manufacturer code. Offline cameras ("0") only show a toast. Online manufacturer-0 cameras go
 * through the EZOpenSDK player, first fetching the app key over Retrofit when MainApp.EYE_KEY is
 * empty. Every other manufacturer fetches an HLS address from the server and opens the HLS player,
 * and manufacturer 2 first sends a "play" command through EagleUamaBoxHelper.
 */
package com.braberel.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.MainApp;
import com.braberel.R;
import com.braberel.activity.server.EZRealPlayActivity;
import com.braberel.activity.server.dahua.DahuaSurveillancePlayActivity;
import com.braberel.activity.server.dahua.EagleUamaBoxHelper;
import com.braberel.domain.EagleEyeKeyBean;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.StringUtils;
import com.belvabex.common.utils.CommonUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.view.MyGridView;
import com.belvabex.xflc.MainFramentService;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZDeviceInfo;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

import uama.eagle.eye.activity.EZCameraGroupInfo;
import uama.eagle.eye.activity.EZCameraInfo;

public class EagleEyeCheckedGroupAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<EZCameraGroupInfo> cameraGroupInfos;
    private Context context;
    /**
     * Null until a caller passes an instance in or goEZPlay creates one on first use.
     */
    private EZOpenSDK mEZOpenSDK = null;
    /**
     * Set through registVideoClickListener; goEZPlay calls it with the group id after starting
     * playback.
     */
    VideoClickListener listener;

    public EagleEyeCheckedGroupAdapter(List<EZCameraGroupInfo> iconBeans, Context context, EZOpenSDK mEZOpenSDK) {
        inflater = LayoutInflater.from(context);
        this.cameraGroupInfos = iconBeans;
        this.context = context;
        this.mEZOpenSDK = mEZOpenSDK;
    }

    public interface VideoClickListener {
        void videoClick(String cameraGroupId);
    }

    /**
     * Replaces any previous listener, so only one is held at a time.
     */
    public void registVideoClickListener(VideoClickListener userListener) {
        removeVideoClickListener();
        this.listener = userListener;
    }

    public void removeVideoClickListener() {
    }

    public int getCount() {
        return cameraGroupInfos.size();
    }

    public Object getItem(int position) {
        return cameraGroupInfos.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * A new child adapter and item click listener are created on every bind. This keeps the grid
     * tied to the group at this position even when the row is recycled.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        EagleEyeHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.eagle_eye_checked_group_item, null);
            viewHolder = new EagleEyeHolder();

            viewHolder.group_name = (TextView) convertView.findViewById(R.id.group_name);
            viewHolder.mGridView = (MyGridView) convertView.findViewById(R.id.eagle_gridview);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (EagleEyeHolder) convertView.getTag();
        }
        final EZCameraGroupInfo cameraGroupInfo = cameraGroupInfos.get(position);
        viewHolder.group_name.setText(cameraGroupInfo.getGroupName());

        EagleEyeCheckeditemAdapter madapter = new EagleEyeCheckeditemAdapter(cameraGroupInfo.getCameraInfos(), context);
        viewHolder.mGridView.setAdapter(madapter);
        viewHolder.mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, final long id) {
                // The inner position parameter shadows the outer one. It indexes the tapped
                // group's camera list, not cameraGroupInfos.
                if (id >= 0 && cameraGroupInfos.size() != 0) {
                    final EZCameraInfo cameraInfo = cameraGroupInfo.getCameraInfos().get(position);
                    // Status "0" counts as offline and stops here, before any routing by
                    // manufacturer.
                    if ("0".equals(cameraInfo.getStatus())) {
                        ToastUtil.show(context, R.string.adapter_camera_offline_tips);
                        return;
                    }
                    int manufacturer = cameraInfo.getManufacturer();
                    if (manufacturer == 0) {
                        //状态处于在线的设备才可播放
                        if ("1".equals(cameraInfo.getStatus())) {
                            // With no cached key, getEyeKey fetches it and calls goEZPlay from its
                            // callback, so playback waits for the network round trip. With a key
                            // already cached, playback starts at once. A manufacturer-0 camera
                            // whose status is neither "0" nor "1" does nothing.
                            if (TextUtils.isEmpty(MainApp.EYE_KEY)) {
                                getEyeKey(cameraGroupInfo, cameraInfo);
                            } else {
                                goEZPlay(cameraGroupInfo, cameraInfo);

                            }
                        }

                    } else if (manufacturer == 1) {
                        getNewHls(cameraInfo);
                    } else if (manufacturer == 2) {
                        // The box receives the play command first. The HLS request runs only from
                        // the success callback.
                        EagleUamaBoxHelper.turn(context, "play", cameraInfo.getCameraId(), new EagleUamaBoxHelper.UamaBoxTurnListener() {
                            @Override
                            public void onSuccess() {
                                getNewHls(cameraInfo);
                            }
                        });
                    } else {
                        getNewHls(cameraInfo);
                    }


                }
            }
        });
        return convertView;
    }

    /**
     * Creates the SDK instance with MainApp.EYE_KEY when none exists, so it relies on the key
     * having been set by getEyeKey or earlier. The access token is read from preferences on every
     * play, with an empty string as the fallback.
     */
    private void goEZPlay(EZCameraGroupInfo cameraGroupInfo, EZCameraInfo cameraInfo) {
        if (mEZOpenSDK == null) {
            EZOpenSDK.initLib(MainApp.getInstance(), MainApp.EYE_KEY);
            mEZOpenSDK = EZOpenSDK.getInstance();
        }
        if (mEZOpenSDK == null) {
            ToastUtil.show(context, "鹰眼初始化错误!");
            return;
        }

        mEZOpenSDK.setAccessToken(PreferenceUtils.getPrefString(context, "eagleEyeToken", ""));

        // Copies the app's camera fields into the SDK's own bean types. Numeric fields arrive as
        // strings and are parsed with StringUtils.String2Int.
        com.videogo.openapi.bean.EZCameraInfo ezCameraInfo = new com.videogo.openapi.bean.EZCameraInfo();
        ezCameraInfo.setCameraCover(cameraInfo.getPicUrl());
        ezCameraInfo.setCameraName(cameraInfo.getCameraName());
        ezCameraInfo.setCameraNo(StringUtils.String2Int(cameraInfo.getCameraNo()));
        ezCameraInfo.setDeviceSerial(cameraInfo.getDeviceSerial());

        EZDeviceInfo ezDeviceInfo = new EZDeviceInfo();
        ezDeviceInfo.setIsEncrypt(StringUtils.String2Int(cameraInfo.getIsEncrypt()));
        ezDeviceInfo.setStatus(StringUtils.String2Int(cameraInfo.getStatus()));
        Intent intent = new Intent(context, EZRealPlayActivity.class);
        intent.putExtra("com.videogo.EXTRA_CAMERA_INFO", ezCameraInfo);
        intent.putExtra("com.videogo.EXTRA_DEVICE_INFO", ezDeviceInfo);
        intent.putExtra("yuntai", true);
        context.startActivity(intent);
        // Runs after startActivity. Two analytics events then record the camera id and name.
        listener.videoClick(cameraGroupInfo.getGroupId());
        HashMap<String, String> map = new HashMap<>();
        map.put("cameraId", cameraInfo.getCameraId());
        map.put("cameraName", cameraInfo.getCameraName());
        LotuseeAndUmengUtils.onMapEvent(context, "EagleSever_play", map);
        LotuseeAndUmengUtils.onV40Event(context, "eagle_detail_click");
    }

    /**
     * Enqueues the request tagged with this adapter. On success the key is cached in
     * MainApp.EYE_KEY so later taps skip this request, and playback continues for the same group
     * and camera.
     */
    private void getEyeKey(final EZCameraGroupInfo cameraGroupInfo, final EZCameraInfo cameraInfo) {
        Call<SimpleResp<EagleEyeKeyBean>> call = RetrofitManager.createService(MainFramentService.class).getEyeKey();
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimpleResp<EagleEyeKeyBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<EagleEyeKeyBean>> call, SimpleResp<EagleEyeKeyBean> response) {
                super.onSuccess(call, response);
                MainApp.EYE_KEY = response.getData().getEagleEyeKey();
                goEZPlay(cameraGroupInfo, cameraInfo);
            }
        });
    }

    /**
     * Asks the server for a playback address using the camera id and manufacturer code. A null
     * body, an empty hls field and a request error all show the same failure toast. Only a
     * non-empty address reaches playDahua.
     */
    private void getNewHls(final EZCameraInfo ezCameraInfo) {
        Call<SimpleResp<EZCameraInfo>> call = RetrofitManager.createService(MainFramentService.class).getNewHls(ezCameraInfo.getCameraId(), ezCameraInfo.getManufacturer());
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimpleResp<EZCameraInfo>>() {
            @Override
            public void onSuccess(Call<SimpleResp<EZCameraInfo>> call, SimpleResp<EZCameraInfo> response) {
                if (response.getData() == null) {
                    Toast.makeText(context, "获取视频播放地址失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (CommonUtils.isEmpty(response.getData().getHls())) {
                    Toast.makeText(context, "获取视频播放地址失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The address is written onto the same camera object held in the group's camera
                // list, so that entry keeps it afterwards.
                ezCameraInfo.setHls(response.getData().getHls());
                playDahua(ezCameraInfo);

            }

            @Override
            public void onError(Call<SimpleResp<EZCameraInfo>> call, String errorCode, String msg) {
                Toast.makeText(context, "获取视频播放地址失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Starts the surveillance play activity with the camera name and the camera object that now
     * carries the fetched HLS address.
     */
    private void playDahua(EZCameraInfo ezCameraInfo) {
        DahuaSurveillancePlayActivity.start(context, ezCameraInfo.getCameraName(),
                ezCameraInfo);

    }

    class EagleEyeHolder {

        public TextView group_name;
        public MyGridView mGridView;
    }
}
