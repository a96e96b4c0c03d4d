// Stand-in for RichText (not served by any registry): shows HTML in a TextView; pictures are
// downloaded in the background (kept in memory and in the cache folder) and put in place when they
// arrive, scaled to the TextView's width.
package com.zzhoujay.richtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.util.LruCache;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * This stub renders only HTML, through the platform's Html.fromHtml. The library's Markdown mode,
 * click handlers and placeholder or error pictures are absent. A picture therefore takes no room
 * and draws nothing until it has loaded, and one that fails never shows.
 */
public final class RichText {

    private static final String TAG = "RichText";

    public static boolean debugMode = false;

    private static File cacheDir;
    private static OkHttpClient client;
    private static ExecutorService singleLoader;
    private static ExecutorService parallelLoader;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final LruCache<String, Bitmap> MEMORY = new LruCache<String, Bitmap>(
            (int) Math.min(Runtime.getRuntime().maxMemory() / 16, Integer.MAX_VALUE)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    /** What each TextView shows now, so a late picture does not land in a reused row. */
    private static final java.util.Map<TextView, String> SHOWN = new java.util.WeakHashMap<>();

    private static String shownIn(TextView textView) {
        synchronized (SHOWN) {
            return SHOWN.get(textView);
        }
    }

    private final String source;
    private boolean autoPlay = true;
    private boolean singleLoad = true;

    private RichText(String source) {
        this.source = source == null ? "" : source;
    }

    public static RichText from(String source) {
        return new RichText(source);
    }

    /** Pictures are kept under the app's cache folder. */
    public static void initCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "richText");
        dir.mkdirs();
        cacheDir = dir;
    }

    /** Forgets the pictures in memory and stops the downloads. */
    public static synchronized void recycle() {
        MEMORY.evictAll();
        if (singleLoader != null) {
            singleLoader.shutdownNow();
            singleLoader = null;
        }
        if (parallelLoader != null) {
            parallelLoader.shutdownNow();
            parallelLoader = null;
        }
    }

    /** Animated pictures are shown as still pictures here, so this has no effect. */
    public RichText autoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    /** true: the pictures load one after the other; false: at the same time. */
    public RichText singleLoad(boolean singleLoad) {
        this.singleLoad = singleLoad;
        return this;
    }

    public void into(final TextView textView) {
        final WeakReference<TextView> target = new WeakReference<>(textView);
        synchronized (SHOWN) {
            SHOWN.put(textView, source);
        }
        Spanned spanned = Html.fromHtml(source, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String url) {
                PictureDrawable drawable = new PictureDrawable();
                Bitmap cached = url != null ? MEMORY.get(url) : null;
                if (cached != null) {
                    drawable.set(textView, cached);
                } else if (url != null) {
                    load(url, drawable, target);
                }
                return drawable;
            }
        }, null);
        textView.setText(spanned);
    }

    private void load(final String url, final PictureDrawable drawable, final WeakReference<TextView> target) {
        ExecutorService loader = loader(singleLoad);
        loader.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = fetch(url);
                if (bitmap == null) {
                    return;
                }
                MEMORY.put(url, bitmap);
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        TextView textView = target.get();
                        if (textView == null || !source.equals(shownIn(textView))) {
                            return;
                        }
                        drawable.set(textView, bitmap);
                        textView.setText(textView.getText());
                    }
                });
            }
        });
    }

    private static synchronized ExecutorService loader(boolean single) {
        if (single) {
            if (singleLoader == null) {
                singleLoader = Executors.newSingleThreadExecutor();
            }
            return singleLoader;
        }
        if (parallelLoader == null) {
            parallelLoader = Executors.newFixedThreadPool(3);
        }
        return parallelLoader;
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    private static Bitmap fetch(String url) {
        File file = cacheDir != null ? new File(cacheDir, Integer.toHexString(url.hashCode()) + "_" + url.length()) : null;
        try {
            if (file != null && file.length() > 0) {
                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                if (bitmap != null) {
                    return bitmap;
                }
            }
            if (url.startsWith("/") || url.startsWith("file:")) {
                return BitmapFactory.decodeFile(url.startsWith("file:") ? android.net.Uri.parse(url).getPath() : url);
            }
            try (Response response = client().newCall(new Request.Builder().url(url).build()).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    return null;
                }
                byte[] bytes = body.bytes();
                if (file != null) {
                    try (OutputStream out = new FileOutputStream(file)) {
                        out.write(bytes);
                    }
                }
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
        } catch (Exception e) {
            if (debugMode) {
                Log.d(TAG, "picture not loaded: " + url, e);
            }
            return null;
        }
    }

    /** Stands in the text for a picture until it has arrived, then draws it. */
    private static final class PictureDrawable extends Drawable {
        private Drawable inner;

        /**
         * Pictures wider than the TextView's inner width are scaled down to fit it, keeping their
         * aspect ratio, and narrower ones keep their pixel size. There is no choice of scale type
         * or fixed size as the library offers. For example, a 1200×800 bitmap with 600 px of room
         * becomes 600×400. A TextView that is not yet laid out has width 0, so available is not
         * positive and the picture keeps its full size.
         */
        void set(TextView textView, Bitmap bitmap) {
            inner = new BitmapDrawable(textView.getResources(), bitmap);
            int available = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            if (available > 0 && width > available) {
                height = (int) ((long) height * available / width);
                width = available;
            }
            inner.setBounds(0, 0, width, height);
            setBounds(0, 0, width, height);
        }

        @Override
        public void draw(Canvas canvas) {
            if (inner != null) {
                inner.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
            if (inner != null) {
                inner.setAlpha(alpha);
            }
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            if (inner != null) {
                inner.setColorFilter(colorFilter);
            }
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
