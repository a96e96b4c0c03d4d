/*
 * Turns TPSClient's asynchronous callbacks into blocking calls. Each request clears the result
 * fields and hands the controller a callback holding this client and a CountDownLatch. It then
 * waits on the latch up to a timeout and reads status, response or deviceInfo to return a value or
 * throw. The result fields are shared by every request on one client, so the reset at the start of
 * a request discards the previous request's results.
 */
package com.calvotro.bleSdk;

import android.content.Context;

import com.calvotro.bleSdk.bean.BleDeviceVisualInfo;
import com.calvotro.bleSdk.exception.ConnectException;
import com.calvotro.bleSdk.exception.TimeoutException;
import com.calvotro.bleSdk.exception.TransportException;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * BLE 客户端门面：对同步命令、设备信息、连接等操作提供统一入口。
 */
public final class BleClient {

    private TPSClient controller;
    private TransportException transportError;
    private ConnectException connectError;
    byte[] response;
    int status;
    BleDeviceVisualInfo deviceInfo;
    final String tag = this.getClass().getSimpleName();
    Boolean connected;

    public BleClient(Context context) {
        // The same exception objects are rethrown for each failure, so their stack traces point at
        // this constructor rather than at the failing call.
        this.transportError = new TransportException();
        this.connectError = new ConnectException("Connect Exception Occurred!");
        this.connected = true;
        this.controller = new TPSClient(context);
    }

    /**
     * Only command 1001 resets the controller after a timeout; other commands leave it unchanged.
     */
    private void cancelPending(int commandId) {
        if (commandId == 1001) {
            this.controller.reset();
        }

    }

    private void reset() {
        this.status = 0;
        this.response = null;
        this.deviceInfo = null;
    }

    private byte[] sendAndAwait(CountDownLatch latch, final int commandId, byte[] payload, long timeoutMillis)
            throws ConnectException, TransportException, TimeoutException {
        reset();

        try {
            this.controller.dispatch(payload, commandId, new LatchResponseCallback(this, commandId, latch));
        } catch (Exception e) {
            e.printStackTrace();
            throw this.transportError;
        }

        // Both the await result and an interruption are ignored, so the outcome depends only on
        // the fields checked in the finally block.
        try {
            latch.await(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Status -1 becomes a ConnectException and -3 a TransportException, but only while
            // connected is false.
            if (!this.connected) {
                if (this.status == -1) {
                    throw this.connectError;
                }

                if (this.status == -3) {
                    throw this.transportError;
                }
            }

            // A missing response is a timeout for every command except 1002, which can return
            // null.
            if (this.response == null && commandId != 1002) {
                this.cancelPending(commandId);
                throw new TimeoutException("Timeout Exception Occurred!");
            } else {
                this.connected.booleanValue();
                return this.response;
            }
        }

    }

    public final TPSClient getController() {
        return this.controller;
    }

    public final BleDeviceVisualInfo sendDeviceInfoRequest(final CountDownLatch latch, final int commandId, final byte[] input,
                                                           final long timeout) throws TimeoutException, ConnectException {
        this.reset();

        try {
            // A registration failure is only logged, so the call then normally waits out the
            // timeout and throws TimeoutException.
            this.controller.registerCallback(commandId, new LatchDeviceInfoCallback(this, commandId, latch));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            latch.await(timeout, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!this.connected && this.status == -1) {
                throw this.connectError;
            }

            if (this.deviceInfo == null) {
                this.cancelPending(commandId);
                throw new TimeoutException("Timeout Exception Occurred!");
            } else {
                // Device info is returned only while connected is true; otherwise the result is
                // null even if info arrived.
                return this.connected ? this.deviceInfo : null;
            }
        }
    }

    public final byte[] sendCommand(int commandId, byte[] input, long timeout)
            throws TimeoutException, ConnectException, TransportException {
        return this.sendAndAwait(new CountDownLatch(1), commandId, input, timeout);
    }

    public final void disconnect() {
        this.controller.release();
    }
}
