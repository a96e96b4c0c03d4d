/*
 * Downloads a URL to a local file on a background thread while a progress dialog is shown, then
 * reports the outcome through a static Handler. The constructor stores the context in a static
 * field and starts the download at once, so creating an instance is the only call needed. The
 * worker thread never touches the UI itself. It posts DOWN_SUCCESS or DOWN_FAIL, and the handler
 * dismisses the dialog and, on success, shows a toast using the shared context.
 */
package com.belvabex.common.net;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.R;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.utils.ProgressDialogUtils;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownLoadThread {

    /**
     * Message codes for the handler; only DOWN_SUCCESS and DOWN_FAIL cause any UI action.
     */
    public static final int START_DOWN = 1;

    public static final int DOWNING = 2;

    public static final int DOWN_SUCCESS = 3;

    public static final int DOWN_FAIL = 4;

    /**
     * Shared by all instances and overwritten by each constructor, so a toast from an earlier
     * download uses the context of the latest one.
     */
    public static Context context = null;

    public DownLoadThread(Context mContext,String uri, String path) {
        context = mContext;
        downloadApk(mContext,uri,path);
    }
    /**
     * Created without a Looper argument, so it binds to the looper of the thread that first
     * initialises this class; messages posted from the worker thread are processed there.
     */
    @SuppressLint("HandlerLeak")
    protected static final Handler handler = new Handler() {

        @Override
        @SuppressLint("WrongConstant")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case START_DOWN:
                case DOWNING:
                    break;
                case DOWN_SUCCESS:
                    try {
                        ProgressDialogUtils.cancelProgress();
                        // The toast appends Constants.INVOICES_BILL_FILE to the success text; the
                        // path that was written is not used here.
                        ToastUtil.showLong(context, context.getString(R.string.common_download_success_tip) + Constants.INVOICES_BILL_FILE);
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                    break;
                case DOWN_FAIL:
                    // Failure only closes the dialog; no message is shown to the user.
                    ProgressDialogUtils.cancelProgress();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 下载文件
     */
    private void downloadApk(Context mContext,final String uri, final String path) {
        // The dialog is shown on the calling thread before the worker starts, and is closed only
        // by the handler's success or failure case.
        ProgressDialogUtils.showProgress(mContext, mContext.getString(R.string.common_downloading));
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection httpConn = null;
                InputStream inputStream = null;
                FileOutputStream fos = null;
                try {
                    URL url = new URL(uri);
                    httpConn = (HttpURLConnection) url
                            .openConnection();
                    // Identity encoding keeps the server from compressing the body, so the bytes
                    // read can match Content-Length, which the success check below compares
                    // against.
                    httpConn.setRequestProperty("Accept-Encoding", "identity");
                    // Only connecting is limited to 5000 ms; no read timeout is set, so a stalled
                    // transfer blocks until the stream ends or fails.
                    httpConn.setConnectTimeout(5000);
                    httpConn.connect();

                    // 文件总长度
                    int fileSize = httpConn.getContentLength();
                    inputStream = httpConn.getInputStream();

                    // Creates the file at path, or truncates an existing one, before any bytes
                    // arrive.
                    fos = new FileOutputStream(path);
                    BufferedInputStream bis = new BufferedInputStream(inputStream);
                    byte[] buffer = new byte[1024];
                    int len;
                    int total = 0;
                    while ((len = bis.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                        total += len;
                        // Success is signalled only when the byte count exactly matches the
                        // Content-Length; if the length is -1 (unknown), success is signalled
                        // once the stream ends.
                        if (total == fileSize) {
                            handler.sendEmptyMessage(DOWN_SUCCESS);
                        }
                    }
                    inputStream.close();
                    fos.close();
                    if (fileSize < 0) {
                        handler.sendEmptyMessage(DOWN_SUCCESS);
                    }
                } catch (Exception e) {
                    // Any exception, including a bad URL or path, reports failure; streams opened
                    // before it are closed below.
                    handler.sendEmptyMessage(DOWN_FAIL);
                } finally {
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (Exception ignored) {
                    }
                    try {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    } catch (Exception ignored) {
                    }
                    // disconnect releases the connection whether the download finished or failed.
                    if (httpConn != null) {
                        httpConn.disconnect();
                    }
                }
            }
        }).start();
    }
}
