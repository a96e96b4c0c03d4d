/*
 * Turns the BLE device manager's asynchronous APDU callback into a blocking call. The constructor
 * registers this object as the manager's callback. sendApdu sends a command and waits up to 2
 * seconds on a fresh latch. onReceiveRfmSentApduCmd stores the reply and releases the latch unless
 * the wait has already timed out. lockerObj lets only one sendApdu run at a time, so one latch and
 * one reply slot are enough, and every other callback is left empty.
 */
package com.selratro.expos.ccks.pos;

import com.garvivan.bleSdk.BleDeviceInitInfo;
import com.garvivan.bleSdk.BleDeviceVisualInfo;
import com.garvivan.bleSdk.TPSDeviceManager;
import com.garvivan.bleSdk.TPSDeviceManagerCallback;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@Deprecated
public class TPSDeviceMessage implements TPSDeviceManagerCallback {
    private TPSDeviceManager tpsDeviceManager;
    /**
     * Holds the reply from the most recent callback that arrived before its timeout.
     */
    private byte[] retBytes = null;
    private CountDownLatch latch;
    /**
     * Volatile because the callback thread reads this flag while sendApdu writes it.
     */
    private volatile boolean isTimeout = false;
    private Object lockerObj = new Object();

    public TPSDeviceMessage(TPSDeviceManager tps) {
        this.tpsDeviceManager = tps;
        this.tpsDeviceManager.setCallBack(this);
    }

    public byte[] getRetBytes() {
        return retBytes;
    }

    public void setRetBytes(byte[] retBytes) {
        this.retBytes = retBytes;
    }

    /**
     * Returns true only when a reply arrived within 2 seconds and was non-null. Read the reply
     * with getRetBytes afterwards.
     */
    public boolean sendApdu(byte[] apdu) {
        synchronized (this.lockerObj) {
            boolean flag = false;
            // A new latch for each call, so a countDown left over from an earlier request cannot
            // release this one.
            this.latch = new CountDownLatch(1);
            this.isTimeout = false;
            this.tpsDeviceManager.sendApduCmd(apdu);
            try {
                flag = this.latch.await(2, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // Restores the interrupt status. The wait then counts as timed out, because flag
                // is still false.
                Thread.currentThread().interrupt();
                e.printStackTrace();
            }

            // Setting this makes a late callback for this request discard its reply.
            this.isTimeout = !flag;
            return flag && this.retBytes != null;

        }

    }

    @Override
    public void onReceiveConnectBtDevice(boolean b) {

    }

    @Override
    public void onReceiveDisConnectDevice(boolean b) {

    }

    @Override
    public void onReceiveConnectionStatus(boolean b) {

    }

    @Override
    public void onReceiveInitCiphy(boolean b) {

    }

    @Override
    public void onReceiveSetDeviceInitInfo(BleDeviceInitInfo bleDeviceInitInfo) {

    }

    @Override
    public void onReceiveGetDeviceVisualInfo(BleDeviceVisualInfo bleDeviceVisualInfo) {

    }

    @Override
    public void onReceiveRfmSearchCard(boolean b, byte[] bytes, byte[] bytes1, byte b1) {

    }

    @Override
    public void onReceiveRfmSentApduCmd(byte[] recBuf) {
        // Replies that arrive after the timeout are dropped, so they neither overwrite retBytes
        // nor count down a later latch.
        if (!this.isTimeout) {
            this.retBytes = recBuf;
            latch.countDown();
        }
    }

    @Override
    public void onReceiveRfmClose(boolean b) {

    }

    @Override
    public void onReceiveDeviceUpdateProgress(float v) {

    }

    @Override
    public void onReceiveDeviceUpdate(boolean b) {

    }

    @Override
    public void onReceiveDeviceAuth(byte[] bytes) {

    }
}
