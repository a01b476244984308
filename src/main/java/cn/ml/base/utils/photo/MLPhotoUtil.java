package cn.ml.base.utils.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * Takes a photo (1) or picks one from the gallery (0), then crops it. Results come back to the
 * activity with request codes 100 (gallery), 101 (camera) and 102 (crop).
 */
public class MLPhotoUtil {
    public static final int REQUEST_GALLERY = 100;
    public static final int REQUEST_CAMERA = 101;
    public static final int REQUEST_CROP = 102;

    private static Activity mActivity;
    private static File photoFile;
    private static File cropFile;

    public static void choose(Activity activity, int which) {
        mActivity = activity;
        activity.startActivityForResult(chooseIntent(activity, which), which == 1 ? REQUEST_CAMERA : REQUEST_GALLERY);
    }

    /**
     * Crops the given image, or the camera photo when uri is null, with a free aspect ratio.
     */
    public static void photoZoomFree(Uri uri) {
        mActivity.startActivityForResult(cropIntent(mActivity, uri), REQUEST_CROP);
    }

    public static void cleanActivity() {
        mActivity = null;
    }

    /**
     * The cropped photo's path, or null when the crop wrote no file.
     */
    public static String getPhotoPath() {
        return cropFile != null && cropFile.exists() ? cropFile.getAbsolutePath() : null;
    }

    public static Bitmap getPhotoBitmap() {
        String path = getPhotoPath();
        return path == null ? null : BitmapFactory.decodeFile(path);
    }

    static Intent chooseIntent(Context context, int which) {
        if (which == 1) {
            photoFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "photo.jpg");
            return new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        }
        return new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
    }

    static Intent cropIntent(Context context, Uri uri) {
        cropFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "crop.jpg");
        cropFile.delete();
        return new Intent("com.android.camera.action.CROP")
                .setDataAndType(uri == null ? Uri.fromFile(photoFile) : uri, "image/*")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                .putExtra("crop", "true")
                .putExtra("scale", true)
                .putExtra("return-data", false)
                .putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
                .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile));
    }
}
