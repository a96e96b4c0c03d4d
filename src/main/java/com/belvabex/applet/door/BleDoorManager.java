/*
 * Finds nearby BLE door units by matching each door's equipment number against the hex text of
 * scan records, keeps the strongest match as the default door in a shared BleDoorModel, and opens
 * a door by connecting, enabling notifications and answering the device's challenge with an
 * AES-encrypted reply. A caller starts scans, either once or every ScanTimeOut ms, then calls
 * connectService() to open the default door. Each outcome reaches the RefreshListener through
 * completeOneCycleProcess, with "0" for success and "1" for failure. sendBleResult logs that
 * outcome and clears isInConnect, so scans stay skipped from the first connect start until it is
 * called; destroyBleManager releases BleManager and the scan timer.
 */
package com.belvabex.applet.door;

import android.app.Activity;
import android.app.Application;
import android.arch.lifecycle.ViewModelProviders;
import android.bluetooth.BluetoothGatt;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.clj.fastble.utils.HexUtil;
import com.braberel.uamautil.datatype.StringUtils;
import com.belvabex.applet.R;
import com.belvabex.applet.door.api.DoorService;
import com.belvabex.common.entity.BleDoorInfo;
import com.belvabex.common.utils.ListUtils;
import com.belvabex.common.utils.Tool;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class BleDoorManager {

    //最小信号强度
    private final static float MIN_THRESHOLD = -100F;
    //最大信号强度
    private float maxRssi = -10000F;

    //超时时间
    private static final int ScanTimeOut = 4000;
    /**
     * Given to BleManager in init as the operation timeout, in milliseconds.
     */
    private static final int OperateTime = 4000;
    //最大连接次数
    private static final int MAX_CONNECT_COUNT = 3;
    /**
     * Counts connect starts for one open attempt: incremented in onStartConnect and reset only by
     * connectService(), so reconnects after a passive disconnect stop once it reaches
     * MAX_CONNECT_COUNT.
     */
    private int connect_count = 0;

    /**
     * Outcome reported when a cycle ends without a device answer: set to "1" when a connect starts
     * and overwritten by "0" or "1" from the device.
     */
    private String openResult;


    private RefreshListener refreshListener;
    private BleDoorModel bleDoorModel;

    /**
     * Set only in never-stop mode; disposed in destroyBleManager.
     */
    private Disposable mDisposable;
    /**
     * Recreated in onScanStarted, so each device is matched at most once per scan in onScanning.
     */
    private  List<BleDevice> scanList;

    /**
     * True from onStartConnect until sendBleResult, or until connectService() finds no default
     * door.
     */
    private boolean isInConnect;

    //检测匹配到的门禁
    public BleDoorManager(@NonNull Activity activity) {
        // Both casts below rely on this check; the ViewModel is scoped to the activity, so
        // managers built on the same activity share one BleDoorModel.
        if (!(activity instanceof RefreshListener) || !(activity instanceof FragmentActivity)) {
            throw new IllegalStateException("activity need implements RefreshListener&FragmentActivity");
        }
        init(activity.getApplication());
        refreshListener = (RefreshListener) activity;
        bleDoorModel = ViewModelProviders.of((FragmentActivity) activity).get(BleDoorModel.class);
    }

    //检测匹配到的门禁
    public BleDoorManager(@NonNull Fragment fragment) {
        // Only the listener type is checked; the fragment must already be attached because
        // getActivity() is dereferenced, and the ViewModel is scoped to this fragment rather than
        // its activity.
        if (!(fragment instanceof RefreshListener)) {
            throw new IllegalStateException("activity need implements RefreshListener&Fragment");
        }
        init(fragment.getActivity().getApplication());
        refreshListener = (RefreshListener) fragment;
        bleDoorModel = ViewModelProviders.of(fragment).get(BleDoorModel.class);
    }

    /**
     * 初始化蓝牙管理及扫描规则
     */
    public static void init(Application application) {
        //初始化
        BleManager.getInstance().init(application);
        // These settings apply to the shared BleManager instance, so they hold for every manager;
        // the constructors call init again each time.
        BleManager.getInstance()
                .enableLog(true)
                .setReConnectCount(3, 500)
                .setOperateTimeout(OperateTime);
        // The same service UUID is used by notifyBleInfo and writeBlueInfo.
        String[] uuid = new String[]{"72a2f746-0132-0819-7ba0-f4c73b96597c"};
        initScanRule(uuid);
    }

    /**
     * 开始扫描
     * @param backgroundDoorInfoList  当前小区下所有的蓝牙门禁信息
     */
    public void startScan(List<BleDoorInfo> backgroundDoorInfoList) {
        // Without door records nothing can match, so no scan is started.
        if (backgroundDoorInfoList == null || backgroundDoorInfoList.size() == 0) {
            return;
        }

        //若当前已经在连接，那么就忽略下次扫描指令
        if (isInConnect) {
            // Periodic scan ticks are dropped for the whole open attempt, not just while
            // connecting.
            return;
        }

        //若蓝牙状态为是扫描中，则返回
        if (BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING){
            // Scan timeout and repeat interval are both 4000 ms, so a tick arriving while the
            // previous scan still runs is dropped here instead of restarting it.
            return;
        }
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                Log.d("ble", "start" + success);
                // The RSSI maximum is reset with the list, so the default can move to another door
                // in each scan.
                scanList = new ArrayList<>();
                maxRssi = -10000F;
            }
            @Override
            public void onScanning(BleDevice bleDevice) {
                Log.d("ble", "bleDevice-->" + bleDevice.getName());
                // Devices already seen in this scan are skipped, so their RSSI updates do not
                // change the default until the next scan.
                if (scanList.indexOf(bleDevice) == -1){
                    scanList.add(bleDevice);
                    for (BleDoorInfo item : backgroundDoorInfoList) {
                        String deviceId = StringUtils.newString(HexUtil.encodeHexStr(bleDevice.getScanRecord()));
                        // A door matches when its equipment number, longer than five characters,
                        // appears in the hex text of the scan record; items in the caller's list
                        // are mutated, and when several devices match one door the last one seen
                        // keeps scanResult.
                        if (!TextUtils.isEmpty(item.equipmentNumber) && deviceId.contains(item.equipmentNumber) && item.equipmentNumber.length() > 5) {
                            item.scanResult = bleDevice;
                            //排除信号弱的蓝牙
                            if (bleDevice.getRssi() >= MIN_THRESHOLD) {
                                //满足条件的蓝牙信号都返回 做用户界面展示使用
                                bleDoorModel.setMatchDoorList(item);
                                // Example: devices at -70 then -60 both pass the -100 floor; -60
                                // beats the running maximum of -70 and becomes the default unless
                                // the user picked a door by hand.
                                if (maxRssi < bleDevice.getRssi()) {
                                    maxRssi = bleDevice.getRssi();
                                    //判断是否用户手动选择
                                    Boolean isHandCheck = bleDoorModel.getIsHandCheck().getValue();
                                    // A null flag means the user never picked, which counts as
                                    // automatic selection.
                                    if (isHandCheck == null || !isHandCheck) {
                                        bleDoorModel.setDefaultBleDoor(item);
                                    }
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onScanFinished(List<BleDevice> bleDeviceList) {
                // Recomputes matches from the full result and replaces the list built during
                // scanning, so doors heard only in earlier scans drop out; a door matched by two
                // devices is added twice.
                List<BleDoorInfo> doorInfoList = new ArrayList<>();
                BleDoorInfo defaultDoor = null;
                maxRssi = -10000F;
                for (BleDevice bleDevice : bleDeviceList) {
                    for (BleDoorInfo item : backgroundDoorInfoList) {
                        String deviceId = StringUtils.newString(HexUtil.encodeHexStr(bleDevice.getScanRecord()));
                        if (!TextUtils.isEmpty(item.equipmentNumber) && deviceId.contains(item.equipmentNumber) && item.equipmentNumber.length() > 5) {
                            item.scanResult = bleDevice;
                            //排除信号弱的蓝牙
                            if (bleDevice.getRssi() >= MIN_THRESHOLD) {
                                //满足条件的蓝牙信号都返回 做用户界面展示使用
                                doorInfoList.add(item);
                                if (maxRssi < bleDevice.getRssi()) {
                                    maxRssi = bleDevice.getRssi();
                                    defaultDoor = item;
                                }
                            }
                        }
                    }
                }
                bleDoorModel.setMatchDoorList(doorInfoList);
                //判断用户手动选择的蓝牙是否在扫描得到的列表中，在则保持用户的选择，不在则把信号最强的蓝牙设为默认
                boolean inList = isHandCheckInScanBle(doorInfoList);
                if (!inList){
                    //最近的蓝牙设备设置为默认选中的蓝牙
                    if (defaultDoor != null) {
                        bleDoorModel.setDefaultBleDoor(defaultDoor);
                    }
                }
            }
        });

    }

    //判断手动选择的蓝牙是否在扫描到的列表中：true表示存在，false表示不存在
    private boolean isHandCheckInScanBle(List<BleDoorInfo> scanList) {
        // An empty scan result ends any manual choice.
        if (ListUtils.isNull(scanList)) {
            bleDoorModel.setIsHandCheck(false);
            bleDoorModel.setDefaultBleDoor(BleConfigConstant.getNoDeviceItem());
            return false;
        }else {
            Boolean isHandCheck = bleDoorModel.getIsHandCheck().getValue();
            if (isHandCheck != null && isHandCheck) {
                BleDoorInfo defaultBleDoor = bleDoorModel.getDefaultBleDoor().getValue();
                if (defaultBleDoor != null) {
                    for (BleDoorInfo scanInfo : scanList) {
                        // Doors are compared by id as text, ignoring case; a hand-picked door
                        // keeps its place only while some scanned door has the same id.
                        if (String.valueOf(defaultBleDoor.getDoorId()).equalsIgnoreCase(scanInfo.getDoorId())) {
                            return true;
                        }
                    }
                }
            }
        }
        // Also reached when the user did not pick by hand, which lets the strongest door replace
        // the default.
        return false;
    }


    /**
     * 开始扫描
     * @param backgroundDoorInfoList 当前小区下所有的蓝牙门禁信息
     * @param isNeverStopScan  是否一直进行扫描
     */
    public void startScan(final List<BleDoorInfo> backgroundDoorInfoList, boolean isNeverStopScan) {
        if (isNeverStopScan) {
            // The interval fires at once and then every ScanTimeOut ms on RxJava's computation
            // scheduler, the default for interval, until destroyBleManager disposes it.
            mDisposable = Observable.interval(0, ScanTimeOut, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) {
                            startScan(backgroundDoorInfoList);
                        }
                    });
        } else {
            startScan(backgroundDoorInfoList);
        }
    }

    /**
     * 连接设备
     */
    @MainThread
    public void connectService(BleDevice bluetoothDevice, BleDoorInfo info) {
        // Enabling is only requested, not awaited; the steps below run regardless.
        if (!BleManager.getInstance().isBlueEnable()) {
            BleManager.getInstance().enableBluetooth();
        }
        // An existing link to this device ends the call without telling the listener anything.
        if (BleManager.getInstance().isConnected(bluetoothDevice)) {
            return;
        }
        // Dropping all links, closing any leftover GATT and cancelling a running scan leaves the
        // adapter free for this one connection.
        BleManager.getInstance().disconnectAllDevice();
        if (BleManager.getInstance().getBluetoothGatt(bluetoothDevice) != null) {
            //保证在connect的时候device一定是没有ble连接的
            BleManager.getInstance().getBluetoothGatt(bluetoothDevice).close();
        }
        BleManager.getInstance().cancelScan();
        //取消扫描后延时再连接
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Runs 500 ms later on the main thread, after the scan cancel has settled.
                        BleManager.getInstance().connect(bluetoothDevice, new BleGattCallback() {
                            @Override
                            public void onStartConnect() {
                                refreshListener.startConnect();
                                // Failure is assumed until the device reports otherwise.
                                openResult = "1";
                                isInConnect = true;
                                connect_count++;
                            }

                            @Override
                            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                                // A failed connect ends the cycle with failure at once.
                                refreshListener.completeOneCycleProcess("1");
                            }

                            @Override
                            public void onConnectSuccess(final BleDevice bleDevice, BluetoothGatt gatt, int status) {
                                Handler handler = new Handler(Looper.getMainLooper());
                                //延迟后再开启通知
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Notifications are enabled on the main looper 100 ms
                                        // after the link is up; the open result then arrives
                                        // through the notify callback.
                                        notifyBleInfo(bleDevice, info);
                                    }
                                }, 100);
                            }

                            @Override
                            public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {
                                //非主动断开时重连，超过最大次数则结束本次流程
                                if (!isActiveDisConnected) {
                                    // connect_count was already incremented in onStartConnect, so
                                    // with MAX_CONNECT_COUNT 3 counts 1 and 2 reconnect and count
                                    // 3 reports openResult: at most three connect starts per open.
                                    if (connect_count < MAX_CONNECT_COUNT) {
                                        connectService(bleDevice, info);
                                    } else {
                                        refreshListener.completeOneCycleProcess(openResult);
                                    }
                                }
                            }
                        });
                    }
                });

    }

    @MainThread
    public void connectService() {
        // Repeated taps inside the double-click guard are ignored.
        if (Tool.isFastDoubleClick()) {
            return;
        }

        //没有当前最佳的蓝牙，则直接返回
        BleDoorInfo defaultInfo = bleDoorModel.getDefaultBleDoor().getValue();
        // The listener still gets startConnect followed by a failure, and isInConnect is cleared
        // so periodic scans resume.
        if (defaultInfo == null || defaultInfo.getScanResult() == null) {
            isInConnect = false;
            refreshListener.startConnect();
            refreshListener.completeOneCycleProcess("1");
            return;
        }
        //重置操作次数
        connect_count = 0;
        connectService(defaultInfo.getScanResult(), defaultInfo);
    }

    /**
     * 开启通知，收到设备的数据后回写加密指令
     */
    private void notifyBleInfo(final BleDevice bGatt, final BleDoorInfo info) {
        Log.d("ble", "notify");
        BleManager.getInstance().notify(
                bGatt,
                "72a2f746-0132-0819-7ba0-f4c73b96597c",
                "96b54186-f57c-ada0-8c00-91ae0ef46a06",
                new BleNotifyCallback() {
                    @Override
                    public void onNotifySuccess() {
                    }

                    @Override
                    public void onNotifyFailure(BleException exception) {
                        refreshListener.completeOneCycleProcess("1");
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        try {
                            // Decoded with the platform default charset; a payload of exactly "0"
                            // or "1" is the final result, any longer payload is a challenge, and
                            // other single characters are ignored.
                            final String receiveNotify = new String(data);
                            if ("0".equalsIgnoreCase(receiveNotify) || "1".equalsIgnoreCase(receiveNotify)) {
                                openResult = receiveNotify;
                                Handler mainHandler = new Handler(Looper.getMainLooper());
                                // Posted to the main looper so the listener always runs on the
                                // main thread.
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        //收到 0 成功 或者 1 失败 的结果
                                        refreshListener.completeOneCycleProcess(receiveNotify);
                                    }
                                });
                            } else if (receiveNotify.length() > 1) {
                                // The reply is a fixed hex prefix, then the 16-character key, then
                                // the Base64 of the AES-encrypted challenge followed by the
                                // equipment number.
                                String writCode = "FE01007600010001" +
                                        info.privateKey +
                                        encrypt(receiveNotify + info.equipmentNumber, info.privateKey);
                                // Example: a 32-byte plaintext encrypts to 32 bytes, whose Base64
                                // is 44 characters plus a trailing newline; 16 + 16 + 45 = 77, and
                                // the cut to 76 drops that newline. If encrypt returns "",
                                // writCode has only 32 characters, substring throws and the catch
                                // reports openResult.
                                String substring = writCode.substring(0, 76);
                                writeBlueInfo(bGatt, substring.getBytes());
                            }
                        } catch (Exception e) {
                            // Any exception, such as a null info field or a too short reply, ends
                            // the cycle with the current openResult, normally "1".
                            refreshListener.completeOneCycleProcess(openResult);
                            e.printStackTrace();
                        }
                    }
                });
    }

    //采用AES加密方式加密
    private String encrypt(String aSrc, String aKey) {
        // A null key or one not 16 characters long yields "", which makes the caller's
        // 76-character cut fail.
        if (aKey == null) {
            return "";
        }

        // 判断Key是否为16位
        if (aKey.length() != 16) {
            return "";
        }

        byte[] raw;
        try {
            // The key bytes form a 128-bit AES key only when all 16 characters are single-byte in
            // UTF-8; other byte lengths make init throw and "" is returned.
            raw = aKey.getBytes(Charset.forName("UTF-8"));
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            // ECB with NoPadding requires a plaintext whose UTF-8 length is a multiple of 16
            // bytes; otherwise doFinal throws and "" is returned.
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            byte[] encrypted = cipher.doFinal(aSrc.getBytes(Charset.forName("UTF-8")));

            // Flag 0 is Base64.DEFAULT, which wraps lines and ends the output with a newline,
            // hence the 76-character cut in notifyBleInfo.
            return Base64.encodeToString(encrypted, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * A successful write reports nothing because the open result comes later through the notify
     * callback; a failed write ends the cycle with "1".
     */
    private void writeBlueInfo(BleDevice sGatt, final byte[] src) {
        //写入操作
        BleManager.getInstance().write(
                sGatt,
                "72a2f746-0132-0819-7ba0-f4c73b96597c",
                "e05cd458-47c7-723e-c799-514fa46e27e9",
                src,
                new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        refreshListener.completeOneCycleProcess("1");
                    }
                });

    }


    private static void initScanRule(String[] serviceUuid) {
        UUID[] serviceUuids = null;
        if (serviceUuid != null && serviceUuid.length > 0) {
            serviceUuids = new UUID[serviceUuid.length];
            for (int i = 0; i < serviceUuid.length; i++) {
                String[] items = serviceUuid[i].split("-");
                if (items.length != 5) {
                    serviceUuids[i] = null;
                } else {
                    serviceUuids[i] = UUID.fromString(serviceUuid[i]);
                }
            }
        }

        // Applied to the shared BleManager, so every scan stops after ScanTimeOut (4000 ms) and
        // onScanFinished then receives all devices found.
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setScanTimeOut(ScanTimeOut)              // 扫描超时时间
                .build();
        BleManager.getInstance().initScanRule(scanRuleConfig);
    }


    public void sendBleResult(Activity activity, String receiveNotify) {
        BleDoorInfo defaultOpen = bleDoorModel.getDefaultBleDoor().getValue();
        // Cleared before any check, so scans resume even when no log is sent; the log needs the
        // default door's id and type.
        isInConnect = false;
        if (defaultOpen == null || TextUtils.isEmpty(defaultOpen.doorId)
                || TextUtils.isEmpty(defaultOpen.doorType)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("armid", defaultOpen.doorId);
        params.put("describe", activity.getString("0".equals(receiveNotify)
                ? R.string.door_opening_successfully : R.string.door_opening_failed));
        params.put("doorType", defaultOpen.doorType);
        // Device result "0" maps to status "1", any other value to "2", with the matching
        // localized description.
        params.put("status", "0".equals(receiveNotify) ? "1" : "2");

        // Enqueued asynchronously; this method does not wait for or read the response.
        AdvancedRetrofitHelper.enqueue(activity, RetrofitManager.createService(DoorService.class).saveLog(params), new SimpleRetrofitCallback());
    }

    /**
     * 当前需要退出页面时候 需要调用此方法  去断开蓝牙  释放空间
     */
    public void destroyBleManager() {
        // BleManager is a shared singleton, so this affects every manager; the repeating scan
        // timer is stopped after it.
        BleManager.getInstance().disconnectAllDevice();
        BleManager.getInstance().destroy();
        if (mDisposable != null && !mDisposable.isDisposed()){
            mDisposable.dispose();
        }
    }
}
