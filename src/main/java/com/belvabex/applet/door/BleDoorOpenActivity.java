/*
 * Runs a screen that opens a Bluetooth LE door, by an upward swipe or tap on a key image, by a
 * retry button, or by a sensor callback. On start it registers for Bluetooth on/off broadcasts and
 * observes a view model for the default door and the list of matched doors. It then fetches door
 * data from the server, and the request's end callback builds the door-picker popup and starts the
 * permission check and scan. Every unlock path shows the opening animation and calls
 * connectService. The result comes back through completeOneCycleProcess, which plays a success or
 * failure animation, reports the result and disconnects. The flags oneCycle and isShake are shared
 * by all these paths so that attempts do not overlap.
 */
package com.belvabex.applet.door;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.clj.fastble.BleManager;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.uamautil.listener.SuccessListener;
import com.braberel.uamautil.permission.PermissionUtils;
import com.braberel.uamautil.unittype.PixelUtils;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.applet.R;
import com.belvabex.applet.door.adapter.MyAdapter;
import com.belvabex.applet.door.api.DoorService;
import com.belvabex.applet.door.bean.BleDoorResp;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.entity.BleDoorInfo;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.ListUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.MessageDialog;

import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

import retrofit2.Call;

@Route(path = "/applet/BleDoorOpenActivity")
public class BleDoorOpenActivity extends BaseActivity implements RefreshListener, LifecycleOwner, SensorControlUtils.InSensorListener {
    /**
     * Status codes compared against the server's errStatus and the BLE result string: "0" is
     * treated as a successful open, "1" asks for authentication (and processBluetoothOff also
     * sends it as a failure), "2" means door permission is denied.
     */
    public static final String GET_PERMISSION = "0";
    public static final String NO_PERMISSION = "1";
    public static final String NO_PERMISSION2 = "2";

    @BindView(R.id.iv_arrow_up)
    ImageView ivArrowUp;
    /**
     * Not bound by ButterKnife, unlike its neighbours; initPop looks it up lazily from the popup
     * layout, as it does for lvInfo, tvTip and tvMoreDevice.
     */
    ImageView ivArrowDown;
    @BindView(R.id.tv_door_info)
    TextView tvDoorInfo;
    @BindView(R.id.tv_opening)
    TextView tvOpening;
    ListView lvInfo;
    @BindView(R.id.iv_key)
    ImageView ivKey;
    @BindView(R.id.fb_retry)
    FancyButton tvRetry;
    @BindView(R.id.iv_open_success)
    ImageView ivOpenSuccess;
    @BindView(R.id.iv_open_fail)
    ImageView ivOpenFail;
    @BindView(R.id.iv_open_halo)
    ImageView ivOpenHalo;
    @BindView(R.id.iv_lock)
    ImageView ivLock;
    @BindView(R.id.iv_more_info)
    ImageView ivMoreInfo;
    TextView tvTip;
    TextView tvMoreDevice;
    @BindView(R.id.tv_smart_open)
    TextView tvSmartOpen;
    /**
     * The same list instance is handed to MyAdapter, so it is only changed in place (clear/add)
     * and never reassigned; when nothing is matched it holds one placeholder "no device" item.
     */
    private List<BleDoorInfo> doorInfoList;
    private MyAdapter adapter;
    private BleDoorManager bleDoorManager;
    private ObjectAnimator haloAnimator;
    private PopupWindow mPopupWindow;
    /**
     * The door shown as the open target; the observer replaces null with the placeholder item so
     * this stays non-null.
     */
    private BleDoorInfo defaultOpen;
    private SensorControlUtils sensorControlUtils;
    private BleDoorModel bleDoorModel;
    /**
     * Built on the first failed open and shown again on later failures; onSensorChange dismisses
     * it before a new attempt.
     */
    private AlertDialog openFailTip;

    @Override
    protected int getLayoutId() {
        return R.layout.applet_smart_open_door_activity;
    }

    @Override
    protected void initialized() {
        // Paired with unregisterReceiver in onDestroy; the receiver drives rescans when Bluetooth
        // comes back on.
        registerReceiver(mReceiver, makeFilter());
        String title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            tvSmartOpen.setText(R.string.smart_door);
        } else {
            tvSmartOpen.setText(title);
        }
        doorInfoList = new ArrayList<>();
        // Seeds the list with the placeholder so the picker and isUnScanBleDoor have an entry
        // before any scan result arrives.
        this.doorInfoList.add(BleConfigConstant.getNoDeviceItem());
        defaultOpen = BleConfigConstant.getNoDeviceItem();
        bleDoorModel = ViewModelProviders.of(this).get(BleDoorModel.class);
        bleDoorModel.getDefaultBleDoor().observe(this, new Observer<BleDoorInfo>() {
            @Override
            public void onChanged(@Nullable BleDoorInfo bleDoorInfo) {
                if (bleDoorInfo != null) {
                    tvDoorInfo.setText(bleDoorInfo.getDoorName());
                } else {
                    tvDoorInfo.setText(BleConfigConstant.NOT_DETECTED_DEVICE);
                }
                // A null default door falls back to the placeholder, whose name is the "not
                // detected" text that retry and onSensorChange check for.
                defaultOpen = bleDoorInfo == null ? BleConfigConstant.getNoDeviceItem() : bleDoorInfo;
                tvDoorInfo.setText(defaultOpen.getDoorName());
            }
        });
        bleDoorModel.getMatchDoorList().observe(this, new Observer<List<BleDoorInfo>>() {
            @Override
            public void onChanged(@Nullable List<BleDoorInfo> bleDoorInfoList) {
                // The list is refreshed before onScanDataChange so that the key enabling and popup
                // rebuild there see the new contents.
                onChangeDoorInfoList(bleDoorInfoList);
                onScanDataChange();
            }
        });
        bleDoorManager = new BleDoorManager(this);
        // Registered and unregistered in onResume/onPause, with this activity as the listener for
        // onSensorChange.
        sensorControlUtils = SensorControlUtils.getInstance();
        initBle();
    }

    /**
     * Order matters: the key starts disabled until a real door is found, the door request's onEnd
     * starts the scan, and mDistance must be set before a swipe or tap can call setUnLockUi.
     */
    private void initBle() {
        initializeBleInfo();
        requestDoorInfo();
        setArrowUpAnimation();
        initTouch();
        // 100 dp is how far setUnLockUi slides the key upward.
        mDistance = PixelUtils.dp2px(this, 100);
    }

    private void initTouch() {
        ivKey.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Screen y grows downward, so a finger moving up makes lastY smaller than y; for
                // example DOWN at 500 and UP at 460 gives 40 > 30 and unlocks.
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN: {
                        y = event.getY();
                        lastY = y;
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        lastY = event.getY();
                        break;
                    }
                    // An upward drag of more than 30 px unlocks. Movement under 10 px in either
                    // direction counts as a tap and is forwarded as a click. Anything between does
                    // nothing. lastY starts at the DOWN position, so a tap with no MOVE counts as
                    // no movement.
                    case MotionEvent.ACTION_UP: {
                        //向上滑动屏幕
                        if (y > lastY && (y - lastY) > 30) {
                            setUnLockUi();
                        } else {
                            if (Math.abs(y - lastY) < 10) {
                                //锁的点击事件
                                ivKey.performClick();
                            }
                        }
                        break;
                    }
                    default:
                        break;
                }
                // Returning true consumes every event, which is needed to keep receiving MOVE and
                // UP after DOWN; taps reach onViewClicked only through performClick.
                return true;
            }
        });
    }

    /**
     * y is the DOWN position and lastY the latest position of the current touch on the key.
     */
    float y = 0;
    float lastY = 0;
    /**
     * Slide distance in pixels for the unlock animation, set in initBle.
     */
    private float mDistance;
    /**
     * True while a sensor-triggered attempt is under way; cleared together with oneCycle when a
     * result arrives or Bluetooth is off.
     */
    boolean isShake = false;

    /**
     * Replaces the contents of the field list in place so the adapter sees the change; a null or
     * empty input leaves just the placeholder item.
     */
    private void onChangeDoorInfoList(List<BleDoorInfo> doorInfoList) {
        this.doorInfoList.clear();
        if (!ListUtils.isNull(doorInfoList)) {
            this.doorInfoList.addAll(doorInfoList);
        } else {
            this.doorInfoList.add(BleConfigConstant.getNoDeviceItem());
        }
    }

    /**
     * Puts the screen back to its idle look: key visible but disabled, result icons, retry and
     * status text hidden, locked image shown.
     */
    private void initializeBleInfo() {
        ivKey.setEnabled(false);
        ivKey.setVisibility(View.VISIBLE);
        tvRetry.setVisibility(View.INVISIBLE);
        ivOpenSuccess.setVisibility(View.INVISIBLE);
        ivOpenFail.setVisibility(View.INVISIBLE);
        tvOpening.setVisibility(View.INVISIBLE);
        tvOpening.setText(R.string.door_opening);
        ivLock.setImageResource(R.mipmap.door_lock);
    }

    /**
     * Slides the key up by mDistance in 200 ms; the key is disabled at once so a second tap or
     * swipe cannot start another slide. When the slide ends the arrow hint is hidden and
     * keyDisappear continues the sequence.
     */
    private void setUnLockUi() {
        //保留最后一帧
        TranslateAnimation mShowAction = new TranslateAnimation(0, 0, 0, -mDistance);
        mShowAction.setDuration(200);
        mShowAction.setInterpolator(new LinearInterpolator());
        mShowAction.setFillAfter(true);
        mShowAction.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                misArrowUp();
                keyDisappear();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        ivKey.startAnimation(mShowAction);
        ivKey.setEnabled(false);
    }

    /**
     * True only when the first entry is a real door, judged by its name not being the "not
     * detected" placeholder name; a cleared list also gives false.
     */
    private boolean isUnScanBleDoor() {
        return (!ListUtils.isNull(doorInfoList) && doorInfoList.size() >= 1 && !BleConfigConstant.NOT_DETECTED_DEVICE.equals(doorInfoList.get(0).getDoorName()));
    }

    /**
     * Shows the halo and spins it once every 800 ms while fading it out and back in, repeating
     * until the success or failure animation cancels it. The animator is built once and restarted
     * on later calls.
     */
    private void haloRotate() {
        ivOpenHalo.setVisibility(View.VISIBLE);
        if (null != haloAnimator) {
            haloAnimator.start();
        } else {
            PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 1.0f, 0, 1.0f);
            PropertyValuesHolder rotation = PropertyValuesHolder.ofFloat("rotation", 0f, -360f);
            haloAnimator = ObjectAnimator.ofPropertyValuesHolder(ivOpenHalo, alpha, rotation).setDuration(800);
            haloAnimator.setRepeatCount(ValueAnimator.INFINITE);
            haloAnimator.setInterpolator(new LinearInterpolator());
            haloAnimator.start();
        }
    }

    /**
     * Fades the key while growing it to 3.5x over 250 ms, accelerating sharply toward the end;
     * this is the step that actually starts the BLE connection.
     */
    private void keyDisappear() {

        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 1.0f, 0);
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 3.5f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 3.5f);
        ObjectAnimator animation = ObjectAnimator.ofPropertyValuesHolder(ivKey, alpha, scaleX, scaleY).setDuration(250);
        animation.setInterpolator(new AccelerateInterpolator(5));
        animation.start();
        // The listener is added after start(), which still works because the end is reported on a
        // later frame, not inside start().
        animation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                haloRotate();
                try {
                    // Removes the fill-after slide from setUnLockUi so the key shows at its
                    // original place when made visible again.
                    ivKey.clearAnimation();
                    ivKey.invalidate();
                    ivKey.setVisibility(View.INVISIBLE);
                    tvOpening.setVisibility(View.VISIBLE);

                    // Starts the connection; the result comes back later through startConnect and
                    // completeOneCycleProcess.
                    bleDoorManager.connectService();

                    //animator 需要还原，否则下次点击锁后就看不到他会动画
                    ivKey.setAlpha(1.0f);
                    ivKey.setScaleX(1f);
                    ivKey.setScaleY(1f);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Bobs the up-arrow 10 dp down and back, 700 ms each way, forever, until misArrowUp clears it.
     */
    private void setArrowUpAnimation() {
        TranslateAnimation mTranslateAnimation = new TranslateAnimation(0, 0, 0, PixelUtils.dp2px(mContext, 10));
        mTranslateAnimation.setRepeatCount(Animation.INFINITE);
        mTranslateAnimation.setDuration(700);
        mTranslateAnimation.setRepeatMode(Animation.REVERSE);
        mTranslateAnimation.setInterpolator(new LinearInterpolator());
        ivArrowUp.startAnimation(mTranslateAnimation);
    }

    /**
     * Stops the halo, then pulses the lock and success icon down to 0.8x and back over 200 ms;
     * when the lock's pulse ends the unlocked image is shown and the phone vibrates.
     */
    private void openSuccessAnimation() {
        if (null != haloAnimator) {
            haloAnimator.cancel();
            ivOpenHalo.setVisibility(View.INVISIBLE);
        }
        // The same value holders drive both the lock and the success icon, so both pulse in step.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 0.8f, 1f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 0.8f, 1f);
        ObjectAnimator openSuccessAnimatorKey = ObjectAnimator.ofPropertyValuesHolder(ivLock, scaleX, scaleY).setDuration(200);
        openSuccessAnimatorKey.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ivOpenSuccess.setVisibility(View.VISIBLE);
                ivLock.setImageResource(R.mipmap.door_unlock);
                //震动300毫秒
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(300);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        openSuccessAnimatorKey.start();
        ObjectAnimator.ofPropertyValuesHolder(ivOpenSuccess, scaleX, scaleY).setDuration(200).start();
    }

    /**
     * Stops the halo and shakes the lock and failure icon sideways by 10 dp, five swings over 400
     * ms; when the lock's shake ends the retry button grows in.
     */
    private void openFailAnimation() {
        if (null != haloAnimator) {
            haloAnimator.cancel();
            ivOpenHalo.setVisibility(View.INVISIBLE);
        }
        PropertyValuesHolder translateX = PropertyValuesHolder.ofFloat("translationX", 0, PixelUtils.dp2px(mContext, -10), 0, PixelUtils.dp2px(mContext, 10), 0, PixelUtils.dp2px(mContext, -10), 0, PixelUtils.dp2px(mContext, 10), 0, PixelUtils.dp2px(mContext, -10), 0);
        ObjectAnimator objectAnimatorLock = ObjectAnimator.ofPropertyValuesHolder(ivLock, translateX).setDuration(400);
        objectAnimatorLock.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                retryAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        objectAnimatorLock.start();
        ObjectAnimator.ofPropertyValuesHolder(ivOpenFail, translateX).setDuration(400).start();
    }

    /**
     * Grows the retry button from scale 0 to 1 over 200 ms and shows the failure tip dialog at the
     * end.
     */
    private void retryAnimation() {
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 0f, 1f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 0f, 1f);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(tvRetry, scaleX, scaleY).setDuration(200);
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Dialog errors are caught, as show() can fail if the window is no longer valid
                // when the animation ends.
                try {
                    //一次开门流程结束 提示用户
                    if (openFailTip == null) {
                        openFailTip = new AlertDialog.Builder(mContext).setMessage(R.string.prepare_open_tip).setPositiveButton(R.string.common_confirm, null).show();
                    }
                    openFailTip.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // The button is made visible only at the first frame with a scale above zero, so it never
        // flashes at full size before growing; isFirst belongs to this one listener, which is new
        // on each call.
        objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            boolean isFirst = true;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if ((float) animation.getAnimatedValue() > 0 && isFirst) {
                    isFirst = false;
                    tvRetry.setVisibility(View.VISIBLE);
                }
            }
        });
        objectAnimator.setInterpolator(new AccelerateInterpolator());
        objectAnimator.start();
    }

    /**
     * On Android 6.0 and later, BLE scanning needs location permission, so the scan starts only
     * from the permission success callback; older versions scan at once.
     */
    private void checkBlePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtils.checkLocationPermission(this, "", new SuccessListener() {
                @Override
                public void success() {
                    scanBluetooth();
                }
            });
        } else {
            scanBluetooth();
        }
    }

    /**
     * Shows a progress dialog and asks the server for the user's door data. The status is saved
     * and may open an authentication or permission-denied dialog; otherwise the door list is saved
     * for the scan to match against.
     */
    private void requestDoorInfo() {
        ProgressDialogUtils.showProgress(this);
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(DoorService.class).getDoorInfo(), new SimpleRetrofitCallback<SimpleResp<BleDoorResp>>() {
            @Override
            public void onSuccess(Call<SimpleResp<BleDoorResp>> call, SimpleResp<BleDoorResp> resp) {
                super.onSuccess(call, resp);
                try {
                    ProgressDialogUtils.cancelProgress();
                    BleDoorResp data = resp.getData();
                    if (data == null) {
                        return;
                    }
                    // Stored before any branch, so the saved status reflects every response that
                    // carries data.
                    PreferenceUtils.putBleOpenStatus(data.getErrStatus());
                    if (NO_PERMISSION.equalsIgnoreCase(data.getErrStatus())) {
                        //没有 进行认证
                        showThing();
                    }
                    // Status "2" shows a dialog that cannot be cancelled and whose only button
                    // closes this screen.
                    if (NO_PERMISSION2.equalsIgnoreCase(data.getErrStatus())) {
                        //没有开门权限
                        new AlertDialog.Builder(mContext).setMessage(R.string.door_permission_deny).setNegativeButton(R.string.title_back, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        }).setCancelable(false).show();
                        //失败状况需要清空列表
                    } else if (resp.getData() == null || resp.getData().getDoorList().size() == 0) {
                        // An empty list is saved so that doors from an earlier response are not
                        // matched any more.
                        PreferenceUtils.putServiceBleListJson(new ArrayList());

                    } else {
                        PreferenceUtils.putServiceBleListJson(resp.getData().getDoorList());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Runs after the response handling, so the scan reads the door list just saved; the
            // progress dialog is cancelled here too in case onSuccess did not run.
            @Override
            public void onEnd(Call<SimpleResp<BleDoorResp>> call) {
                super.onEnd(call);
                ProgressDialogUtils.cancelProgress();
                initPop();
                checkBlePermission();
            }
        });
    }

    /**
     * Asks the user to authenticate; both buttons close this screen, and confirm first opens the
     * authentication screen with request code 100.
     */
    private void showThing() {
        MessageDialog.ShowOauthDialog(mContext, "", getString(R.string.tips_authentication, getString(R.string.app_nick_name)), new MessageDialog.DoubleButtonClickListener() {
            @Override
            public void cancel() {
                finish();
            }

            @Override
            public void confirm() {
                ArouterUtils.startActivityForResult("/uama_main/AuthenticationActivity", BleDoorOpenActivity.this, 100);
                finish();
            }
        });
    }

    /**
     * The key entry also receives taps forwarded from the touch listener; tv_add_shortcut is bound
     * but does nothing.
     */
    @OnClick({
              R.id.arrow_back,
              R.id.iv_key,
              R.id.iv_more_info,
              R.id.tv_add_shortcut,
              R.id.fb_retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.arrow_back:
                finish();
                break;
            case R.id.iv_key:
                setUnLockUi();
                break;
            case R.id.iv_more_info:
                initPop();
                showPop(ivMoreInfo);
                break;
            case R.id.tv_add_shortcut:
                break;
            // Retry needs Bluetooth on and a detected door, judged by the displayed door name; it
            // skips the key animation and goes straight to the halo and connectService.
            case R.id.fb_retry:
                try {
                    if (!BleManager.getInstance().isBlueEnable()) {
                        ToastUtil.show(mContext, R.string.bluetooth_is_already_closed);
                        return;
                    }
                    if (!BleConfigConstant.NOT_DETECTED_DEVICE.equals(tvDoorInfo.getText().toString())) {
                        tvRetry.setVisibility(View.INVISIBLE);
                        ivOpenFail.setVisibility(View.INVISIBLE);
                        ivKey.setVisibility(View.INVISIBLE);
                        tvOpening.setVisibility(View.VISIBLE);
                        tvOpening.setText(R.string.door_opening);
                        haloRotate();
                        bleDoorManager.connectService();
                    } else {
                        // Clears the attempt flag so that a stale result is ignored when no door
                        // is detected.
                        oneCycle = false;
                        ToastUtil.show(mContext, BleConfigConstant.NOT_DETECTED_DEVICE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            default:
                break;
        }
    }

    /**
     * Prepares the door-picker popup. Child views and the PopupWindow are captured only while
     * still null, so they belong to the first inflated layout; later calls refresh the "more
     * devices" hint and the list. Errors are caught and only printed.
     */
    private void initPop() {

        try {
            View mPopView = LayoutInflater.from(this).inflate(R.layout.butler_door_info_layout, null);
            if (lvInfo == null) {
                lvInfo = mPopView.findViewById(R.id.lv_info);
            }
            if (tvTip == null) {
                tvTip = mPopView.findViewById(R.id.tv_open_door_tip);
                tvTip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }
            if (tvMoreDevice == null) {
                tvMoreDevice = mPopView.findViewById(R.id.tv_no_more_device);
            }
            if (ivArrowDown == null) {
                ivArrowDown = mPopView.findViewById(R.id.iv_arrow_down);
                ivArrowDown.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }

            tvMoreDevice.setVisibility(View.GONE);
            // The "more devices" hint shows only when exactly one real door is in the list.
            if (doorInfoList.size() == 1 && isUnScanBleDoor()) {
                // 提示更多设备
                tvMoreDevice.setVisibility(View.VISIBLE);
            }
            // The adapter is created once over doorInfoList; later calls just notify it of the
            // in-place changes.
            if (adapter == null) {
                adapter = new MyAdapter(mContext, doorInfoList);
            } else {
                adapter.notifyDataSetChanged();
            }
            lvInfo.setAdapter(adapter);
            lvInfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Picking the placeholder only closes the popup; picking a real door makes it
                    // the default and marks it as chosen by hand in the view model.
                    if (isUnScanBleDoor()) {
                        tvDoorInfo.setText(doorInfoList.get(position).getDoorName());
                        defaultOpen = doorInfoList.get(position);
                        bleDoorModel.setDefaultBleDoor(defaultOpen);
                        bleDoorModel.setIsHandCheck(true);
                        LotuseeAndUmengUtils.onV40Event(BleDoorOpenActivity.this, "ble_smart_door_open_change_door_click");
                    }
                    dismiss();
                }
            });
            // Built once; the last argument makes it focusable, so it takes key and touch input
            // while shown.
            if (mPopupWindow == null) {
                mPopupWindow = new PopupWindow(mPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
                mPopupWindow.setFocusable(true);
                mPopupWindow.setContentView(mPopView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the popup from the bottom of the screen and does nothing if it is missing or already
     * showing.
     */
    private void showPop(View v) {
        if (null != mPopupWindow && !mPopupWindow.isShowing()) {
            mPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        }
    }

    public void dismiss() {
        if (null != mPopupWindow && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Scans for the doors saved from the server response; if Bluetooth is off it asks to enable
     * it, and the STATE_ON broadcast then calls processBluetoothOn, which checks permission and
     * scans again.
     */
    private void scanBluetooth() {
        try {
            if (BleManager.getInstance().isBlueEnable()) {

                List<BleDoorInfo> bleDevices = PreferenceUtils.getBleDoorInfoList();
                bleDoorManager.startScan(bleDevices, true);
            } else {
                BleManager.getInstance().enableBluetooth();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called after each change to the matched list: fills an empty door label with the "not
     * detected" text, enables the key once a real door is present, and rebuilds the popup list.
     */
    private void onScanDataChange() {
        try {
            if (TextUtils.isEmpty(tvDoorInfo.getText().toString())) {
                tvDoorInfo.setText(BleConfigConstant.NOT_DETECTED_DEVICE);
            }
            if (isUnScanBleDoor()) {
                ivKey.setEnabled(true);
            }
            initPop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks that a connection attempt is under way; completeOneCycleProcess ignores results while
     * this is false.
     */
    @Override
    public boolean startConnect() {
        oneCycle = true;
        return true;
    }

    boolean oneCycle = false;

    /**
     * Delivers an open result on the UI thread and ends the attempt.
     */
    @Override
    public void completeOneCycleProcess(final String receiveNotify) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A result that arrives with no attempt under way (for example after retry found
                // no door) is dropped without any UI change, report or disconnect.
                if (!oneCycle) {
                    return;
                }
                showOPenResultAnimation(receiveNotify);
                // On success the screen stays in its success state for 2000 ms before resetting;
                // the flags are cleared only then, so a shake cannot start a new attempt
                // meanwhile.
                if (GET_PERMISSION.equalsIgnoreCase(receiveNotify)) {
                    //获取开门权限成功
                    new Handler(getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            resetView();
                            ivKey.setEnabled(true);
                            isShake = false;
                            oneCycle = false;
                        }
                    }, 2000);

                } else {
                    ivKey.setEnabled(true);
                    isShake = false;
                    oneCycle = false;
                }
                if (TextUtils.isEmpty(tvDoorInfo.getText().toString())) {
                    tvDoorInfo.setText(BleConfigConstant.NOT_DETECTED_DEVICE);
                }
                // The result is reported and all devices are disconnected on both paths, so each
                // attempt starts from a fresh connection.
                bleDoorManager.sendBleResult(BleDoorOpenActivity.this, receiveNotify);
                BleManager.getInstance().disconnectAllDevice();
            }

        });
    }

    /**
     * Returns to the idle look and restarts the arrow hint; unlike initializeBleInfo alone, it
     * leaves the key enabled.
     */
    private void resetView() {
        initializeBleInfo();
        ivKey.setEnabled(true);
        ivArrowUp.setVisibility(View.VISIBLE);
        setArrowUpAnimation();
    }

    /**
     * Only the exact code "0" (case ignored) counts as success; any other string plays the failure
     * animation.
     */
    private void showOPenResultAnimation(final String OpenResult) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (OpenResult.equalsIgnoreCase(GET_PERMISSION)) {
                    tvDoorInfo.setText(defaultOpen.getDoorName());
                    tvOpening.setText(R.string.door_opening_successfully);
                    tvOpening.setVisibility(View.VISIBLE);
                    misArrowUp();
                    ivOpenSuccess.setVisibility(View.VISIBLE);
                    ivOpenFail.setVisibility(View.INVISIBLE);
                    tvRetry.setVisibility(View.INVISIBLE);
                    openSuccessAnimation();
                } else {
                    tvOpening.setText(R.string.door_opening_failed);
                    misArrowUp();
                    ivOpenSuccess.setVisibility(View.INVISIBLE);
                    ivOpenFail.setVisibility(View.VISIBLE);
                    openFailAnimation();
                }
            }
        });
    }

    /**
     * The sensor is registered in onResume and unregistered in onPause.
     */
    @Override
    protected void onPause() {
        super.onPause();
        sensorControlUtils.unRegisterSensor();
    }

    @Override
    protected void onResume() {
        super.onResume();
        sensorControlUtils.registerSensor(this, this);
    }

    /**
     * Sensor-triggered open: ignored while an attempt is under way, and acts only when the list is
     * not null and the door label is not the "not detected" text. It sets up the same UI as the
     * retry path before calling connectService.
     */
    @Override
    public void onSensorChange() {
        if (oneCycle || isShake) {
            return;
        }
        if (!ListUtils.isNull(doorInfoList) && !BleConfigConstant.NOT_DETECTED_DEVICE.equalsIgnoreCase(tvDoorInfo.getText().toString())) {
            // A failure dialog left from the last attempt is closed before the new attempt starts.
            if (null != this.openFailTip) {
                //退出对话框
                openFailTip.dismiss();
            }
            if (BleManager.getInstance().isBlueEnable()) {
                isShake = true;
                misArrowUp();
                ivKey.setVisibility(View.INVISIBLE);
                tvRetry.setVisibility(View.INVISIBLE);
                ivOpenFail.setVisibility(View.INVISIBLE);
                tvOpening.setVisibility(View.VISIBLE);
                ivKey.setEnabled(false);
                ivLock.setImageResource(R.mipmap.door_lock);
                ivOpenSuccess.setVisibility(View.INVISIBLE);
                tvOpening.setText(R.string.door_opening);
                haloRotate();
                bleDoorManager.connectService();
            } else {
                isShake = false;
                oneCycle = false;
                ToastUtil.show(mContext, BleConfigConstant.MANUAL_OPEN_BLUETOOTH);
            }
        }
    }

    /**
     * Handles only Bluetooth state changes: STATE_ON rescans and STATE_OFF clears the doors. A
     * missing state extra gives 0, which matches no case; the transition states are ignored.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (String.valueOf(intent.getAction())) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (blueState) {
                        case BluetoothAdapter.STATE_TURNING_ON:
                            break;
                        case BluetoothAdapter.STATE_ON:
                            processBluetoothOn();
                            break;
                        case BluetoothAdapter.STATE_TURNING_OFF:
                            break;
                        case BluetoothAdapter.STATE_OFF:
                            processBluetoothOff();
                            break;
                        default:
                            break;
                    }

            }

        }
    };

    /**
     * Releases the BLE manager, resets the hand-picked flag in the view model and unregisters the
     * receiver registered in initialized.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        bleDoorManager.destroyBleManager();
        bleDoorModel.setIsHandCheck(false);
        unregisterReceiver(mReceiver);
    }

    private IntentFilter makeFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        return intentFilter;
    }

    /**
     * Empties the shared list without adding the placeholder, so isUnScanBleDoor becomes false. If
     * the halo is still spinning an attempt was under way, and it is ended as a failure with code
     * "1".
     */
    private void processBluetoothOff() {
        doorInfoList.clear();
        tvDoorInfo.setText(BleConfigConstant.NOT_DETECTED_DEVICE);
        if (null != haloAnimator && haloAnimator.isRunning()) {
            completeOneCycleProcess("1");
        }
    }

    /**
     * A new manager replaces the old one before rescanning, and later connectService calls use the
     * new one.
     */
    private void processBluetoothOn() {
        bleDoorManager = new BleDoorManager(this);
        checkBlePermission();
    }

    /**
     * Stops the arrow's endless animation and removes the arrow from layout; resetView brings it
     * back.
     */
    private void misArrowUp() {
        ivArrowUp.clearAnimation();
        ivArrowUp.invalidate();
        ivArrowUp.setVisibility(View.GONE);
    }
}
