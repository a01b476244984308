// Stand-in for Luban 1.0.x (not served here): compresses an image (longer side at most 1280 px, JPEG quality 60)
// into the app's cache directory and emits the new file on an rx Observable.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import rx.Observable;

public class Luban {
    private static final int MAX_SIDE = 1280;
    private final File cacheDir;
    private File file;

    private Luban(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static Luban get(Context context) {
        return new Luban(context.getCacheDir());
    }

    public Luban load(File file) {
        this.file = file;
        return this;
    }

    public Observable<File> asObservable() {
        final File source = file;
        return Observable.fromCallable(() -> compress(source));
    }

    private File compress(File source) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(source, options);
        int longer = Math.max(options.outWidth, options.outHeight);
        if (longer <= 0) throw new IOException("Not an image: " + source);
        options.inSampleSize = 1;
        while ((longer + options.inSampleSize - 1) / options.inSampleSize > MAX_SIDE) options.inSampleSize *= 2;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = decode(source, options);
        if (bitmap == null) throw new IOException("Cannot decode: " + source);
        File out = File.createTempFile("luban_", ".jpg", cacheDir);
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, os);
        } finally {
            bitmap.recycle();
        }
        return out;
    }

    private static Bitmap decode(File source, BitmapFactory.Options options) throws IOException {
        try (InputStream in = new FileInputStream(source)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }
}
