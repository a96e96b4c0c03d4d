/*
 * Receives decoded BLE events and completes the callbacks that callers queued under each command
 * id. The queues live in the static callbacks map, with one LinkedList per command shared by every
 * dispatcher instance. Register methods append to a queue and event handlers take from its head,
 * so replies are matched to requests in first-in first-out order. Command 1004 holds the
 * ConnectCallback, 1007 holds device info CommandCallback entries, and the other commands handled
 * here are completed as ResponseCallback.
 */
package com.calvotro.bleSdk;

import android.util.Log;

import com.calvotro.bleSdk.bean.BleDeviceVisualInfo;
import com.calvotro.bleSdk.callback.BleEventListener;
import com.calvotro.bleSdk.callback.CommandCallback;
import com.calvotro.bleSdk.callback.ConnectCallback;
import com.calvotro.bleSdk.callback.ResponseCallback;
import com.calvotro.bleSdk.utils.Utils;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * BLE事件回调处理器：承接解码事件队列并把结果分发给对应的callback。
 */
final class BleCallbackDispatcher implements BleEventListener {
    private String tag = this.getClass().getSimpleName();
    private TPSClient controller;

    BleCallbackDispatcher(TPSClient controller) {
        this.controller = controller;
    }

    /**
     * Creates a command's list on first use and then appends to it, so callbacks for one command
     * are served in the order they were registered.
     */
    private static void addCallback(int command, Object callback) {
        if (!callbacks.containsKey(command)) {
            LinkedList callbackList = new LinkedList();
            callbacks.put(command, callbackList);
        }

        ((LinkedList) callbacks.get(command)).add(callback);
    }

    /**
     * Calls onError(-1) on every queued callback for a command and removes them. 1004 is
     * skipped because it holds a ConnectCallback, 1007 is cast to CommandCallback, and every other
     * command is cast to ResponseCallback.
     */
    private static void failPending(int command) {
        switch (command) {
            case 1004:
                return;
            case 1007:
                Iterator iterator = ((LinkedList) callbacks.get(command)).iterator();

                while (iterator.hasNext()) {
                    CommandCallback commandCallback = (CommandCallback) iterator.next();
                    iterator.remove();
                    commandCallback.onError(-1);
                }

                return;
            default:
                Iterator responseIterator = ((LinkedList) callbacks.get(command)).iterator();

                while (responseIterator.hasNext()) {
                    ResponseCallback responseCallback = (ResponseCallback) responseIterator.next();
                    responseIterator.remove();
                    responseCallback.onError(-1);
                }
        }
    }

    /**
     * Completes only the oldest queued ResponseCallback for the command. With no queue or an empty
     * queue the payload is dropped silently, and later callbacks wait for later replies.
     */
    private void dispatchResponse(int expectedCommand, byte[] payload) {
        LinkedList<ResponseCallback> callbackQueue = (LinkedList<ResponseCallback>) callbacks.get(expectedCommand);
        if (callbackQueue != null && !callbackQueue.isEmpty()) {
            ResponseCallback responseCallback = (ResponseCallback) callbackQueue.removeFirst();
            if (responseCallback != null) {
                responseCallback.onResponse(payload);
            } else {
                Log.e(tag, "analyzeResponseData: SendDataCallback == null");
            }
        }
    }

    @Override
    public final void onAdapterReady() {
    }

    @Override
    public final void onConnectStateChanged(int status) {
        LinkedList connectCallbacks;
        if ((connectCallbacks = (LinkedList) callbacks.get(1004)) != null) {
            ConnectCallback connectCallback;
            // Only the first ConnectCallback is told, which is the latest one because
            // registerConnectCallback clears the list before adding. A status of 2 is passed on as
            // connected; any other value is passed on as not connected.
            if ((connectCallback = (ConnectCallback) connectCallbacks.getFirst()) != null) {
                connectCallback.setConnectStatus(status == 2);
            }
        }
    }

    @Override
    public final void registerConnectCallback(int command, ConnectCallback callback) {
        // The command argument is ignored: the callback is always stored under 1004, and clearing
        // the list first keeps at most one connect callback.
        if (callbacks.containsKey(1004)) {
            ((LinkedList) callbacks.get(1004)).clear();
        }

        addCallback(1004, callback);
    }

    @Override
    public final void registerDeviceInfoCallback(int command, CommandCallback callback) {
        addCallback(command, callback);
    }

    @Override
    public final void registerSendCallback(int command, ResponseCallback callback) {
        addCallback(command, callback);
    }

    @Override
    public final void onAdapterOff() {
    }

    @Override
    public final void onConnectionLost(boolean userInitiated) {
        // A disconnect the user asked for leaves every queue untouched. Otherwise each command
        // with waiting callbacks, except the connect callback under 1004, has them failed with
        // onError(-1).
        if (!userInitiated) {
            Iterator keyIterator = callbacks.keySet().iterator();

            while (keyIterator.hasNext()) {
                Integer command;
                if ((!((LinkedList) callbacks.get(command = (Integer) keyIterator.next())).isEmpty()) && (command != 1004)) {
                    failPending(command);
                }
            }
        }
    }

    @Override
    public final void onDeviceInfo(BleDeviceVisualInfo deviceInfo) {
        LinkedList deviceInfoCallbackQueue = (LinkedList) callbacks.get(1007);
        // The 1007 queue must already exist and hold an entry, because removeFirst is called here
        // without a check.
        CommandCallback deviceInfoCallback = (CommandCallback) deviceInfoCallbackQueue.removeFirst();

        if (deviceInfoCallback != null) {
            deviceInfoCallback.onDeviceInfo(deviceInfo);
        } else {
            Log.e(tag, "analyzeResponseData: deviceInfoCallback == null");
        }
    }

    @Override
    public final void onIdle() {
    }

    @Override
    public final void onRfmPowered(boolean success) {
        // The result goes to the 1006 queue as a one-byte payload: 0 for success and 1 for
        // failure.
        if (success) {
            dispatchResponse(1006, new byte[]{0});
        } else {
            dispatchResponse(1006, new byte[]{1});
        }
    }

    @Override
    public final void onConnectBt(boolean success) {
        int commandId;
        // mode is 1-based, so mode 1 reads modeCases[0]. Case 1 answers command 1001, case 2
        // answers command 1003, and any other case falls back to 0.
        switch (StateMap.modeCases[controller.mode - 1]) {
            case 1:
                commandId = 1001;
                break;
            case 2:
                commandId = 1003;
                break;
            default:
                commandId = 0;
                break;
        }

        if (success) {
            Log.e("onReceiveConnectBt", "onSuccess");
            dispatchResponse(commandId, new byte[]{0});
        } else {
            dispatchResponse(commandId, new byte[]{1});
        }

    }

    @Override
    public final void onRfmSearchCard(boolean isSearchSuccess, byte[] cardUid, byte[] atsRaw) {
        // The 1005 request completes only when ATS bytes come back, and those bytes are its
        // response. A successful search without ATS only logs and leaves the callback queued,
        // while a failed search fails every pending 1005 callback.
        if (isSearchSuccess) {
            if (atsRaw != null) {
                Log.i(tag, "onReceiveRfmSearchCard: poweron is sucess! ats:" + Utils.bytesToHexString(atsRaw));
                dispatchResponse(1005, atsRaw);
            } else {
                Log.i(tag, "onReceiveRfmSearchCard: " + cardUid + "=null");
            }
        } else {
            Log.w(tag, "onReceiveRfmSearchCard:poweron fail! ");
            failPending(1005);
        }
    }

    @Override
    public final void onResponse(byte[] response) {
        // Replies of at most two bytes equal to 6A 6A or 6D 00 count as errors, so the oldest 1000
        // callback gets onError(-3). For example, {0x6A, 0x6A} fails the request, while {0x90,
        // 0x00} is delivered through dispatchResponse.
        boolean isSpecialCommand = response.length <= 2 && (response[0] == 0x6A && response[1] == 0x6A || response[0] == 0x6D && response[1] == 0x00);

        if (isSpecialCommand) {
            ResponseCallback responseCallback = (ResponseCallback) ((LinkedList) callbacks.get(1000)).removeFirst();
            responseCallback.onError(-3);
        } else {
            dispatchResponse(1000, response);
        }
    }

    @Override
    public final void onScanStarted() {
    }

    @Override
    public final void onScanStopped() {
    }
}
