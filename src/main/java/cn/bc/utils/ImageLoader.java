/*
 * load records the requested url for the view in TARGETS, downloads and decodes on the shared
 * pool, then posts back to the main thread. There the bitmap is set only if that url is still the
 * view's latest. No bitmap is cached, so every call downloads again; downloadImage2File uses the
 * same connection setup but writes the bytes to a file.
 */
package cn.bc.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images over HTTP on worker threads and sets them on the main thread. Call the load methods
 * on the main thread; a view shows only the image of the last url asked for it.
 */
public class ImageLoader {
    /**
     * Threads are created on demand and reused; daemon threads do not keep the JVM alive.
     */
    private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "ImageLoader");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * Weak keys let views that are gone drop out. The map has no locking, so it is touched only on
     * the main thread: the put in load and the get in the posted runnable.
     */
    private static final Map<ImageView, String> TARGETS = new WeakHashMap<>();

    public static void loadImage(Context context, String url, ImageView imageView) {
        load(url, 0, imageView);
    }

    public static void loadImage(Context context, String url, @DrawableRes int placeholder, ImageView imageView) {
        load(url, placeholder, imageView);
    }

    /**
     * The target (a CircleImageView) draws the image as a circle itself.
     */
    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        load(url, 0, imageView);
    }

    /**
     * Runs on a worker thread; returns the file in the app's cache dir, or null on failure.
     */
    public static File downloadImage2File(Context context, String url) {
        try {
            HttpURLConnection conn = open(url);
            // Named by the url's hash, so the same url always writes over the same file.
            File file = new File(context.getCacheDir(), "image_" + Integer.toHexString(url.hashCode()));
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
            } finally {
                conn.disconnect();
            }
            return file;
        } catch (Exception e) {
            return null;
        }
    }

    private static void load(String url, int placeholder, ImageView imageView) {
        // Recorded before the empty check, so an empty url still stops the display of any earlier
        // load for this view.
        TARGETS.put(imageView, url);
        // With no placeholder, the view keeps its current image until the new one arrives.
        if (placeholder != 0) imageView.setImageResource(placeholder);
        if (TextUtils.isEmpty(url)) return;
        Handler handler = new Handler(Looper.getMainLooper());
        POOL.execute(() -> {
            Bitmap bitmap = download(url);
            // On failure nothing is posted and the view keeps the placeholder or its earlier
            // image.
            if (bitmap == null) return;
            handler.post(() -> {
                // Example: a recycled row asks for url A then url B; if A finishes last, TARGETS
                // holds B, so A's bitmap is dropped.
                if (url.equals(TARGETS.get(imageView))) imageView.setImageBitmap(bitmap);
            });
        });
    }

    private static Bitmap download(String url) {
        try {
            HttpURLConnection conn = open(url);
            try (InputStream in = conn.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            } finally {
                conn.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }

    private static HttpURLConnection open(String url) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // Ten seconds each for connecting and for reading.
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        return conn;
    }
}
