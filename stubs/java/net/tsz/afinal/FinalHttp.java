// Stand-in for afinal (not served by any registry): downloads a URL to a file with OkHttp on a
// background thread (optionally resuming a partial file) and reports to the callback on the main
// thread.
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import net.tsz.afinal.http.AjaxCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class FinalHttp {

    private static OkHttpClient sharedClient;

    private final OkHttpClient client;
    private final Handler main = new Handler(Looper.getMainLooper());

    public FinalHttp() {
        synchronized (FinalHttp.class) {
            if (sharedClient == null) {
                sharedClient = new OkHttpClient.Builder()
                        .connectTimeout(15, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .build();
            }
            client = sharedClient;
        }
    }

    /**
     * Downloads url into target. isResume: continue a partly downloaded target file by asking
     * the server for the rest. The callback gets the file on success.
     */
    public void download(final String url, final String target, final boolean isResume,
                         final AjaxCallBack<File> callBack) {
        // afinal's download returns an HttpHandler whose stop() ends the transfer; this one
        // returns nothing, so a started download cannot be cancelled and runs on a new thread of
        // its own until it finishes or fails.
        post(new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
            }
        });
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final File file = fetch(url, new File(target), isResume, callBack);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(file);
                        }
                    });
                } catch (final HttpError e) {
                    failure(callBack, e, e.code, e.getMessage());
                } catch (final Exception e) {
                    failure(callBack, e, 0, String.valueOf(e.getMessage()));
                }
            }
        }, "FinalHttp-download");
        thread.start();
    }

    private void failure(final AjaxCallBack<File> callBack, final Throwable t, final int code, final String msg) {
        post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(t, code, msg);
            }
        });
    }

    private void post(Runnable runnable) {
        main.post(runnable);
    }

    private File fetch(String url, File file, boolean isResume, final AjaxCallBack<File> callBack) throws IOException {
        if (url == null || url.length() == 0) {
            throw new IOException("no download url");
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        long existing = isResume && file.exists() ? file.length() : 0;
        Request.Builder request = new Request.Builder().url(url);
        if (existing > 0) {
            request.header("RANGE", "bytes=" + existing + "-");
        }
        try (Response response = client.newCall(request.build()).execute()) {
            if (response.code() == 416 && existing > 0) {
                return file; // the file is already complete
            }
            if (!response.isSuccessful()) {
                throw new HttpError(response.code(), response.message());
            }
            ResponseBody body = response.body();
            if (body == null) {
                throw new HttpError(response.code(), "empty response");
            }
            boolean append = existing > 0 && response.code() == 206;
            long start = append ? existing : 0;
            long length = body.contentLength();
            final long total = length >= 0 ? start + length : -1;
            long current = start;
            long lastReport = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file, append)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    current += read;
                    long now = SystemClock.uptimeMillis();
                    if (callBack.isProgress() && now - lastReport >= callBack.getRate()) {
                        lastReport = now;
                        report(callBack, total, current);
                    }
                }
            }
            if (callBack.isProgress()) {
                report(callBack, total, current);
            }
            return file;
        }
    }

    private void report(final AjaxCallBack<File> callBack, final long total, final long current) {
        post(new Runnable() {
            @Override
            public void run() {
                callBack.onLoading(total, current);
            }
        });
    }

    private static final class HttpError extends IOException {
        final int code;

        HttpError(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
