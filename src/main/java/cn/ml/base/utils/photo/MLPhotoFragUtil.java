package cn.ml.base.utils.photo;

import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;

/**
 * MLPhotoUtil for a support Fragment: the results (100, 101, 102) come back to the fragment, and
 * the crop is square.
 */
public class MLPhotoFragUtil {
    private static Fragment mFragment;

    public static void choose(Fragment fragment, int which) {
        mFragment = fragment;
        fragment.startActivityForResult(MLPhotoUtil.chooseIntent(fragment.getActivity(), which),
                which == 1 ? MLPhotoUtil.REQUEST_CAMERA : MLPhotoUtil.REQUEST_GALLERY);
    }

    /**
     * Crops the given image, or the camera photo when uri is null, to a 300 x 300 square.
     */
    public static void photoZoom(Uri uri) {
        mFragment.startActivityForResult(MLPhotoUtil.cropIntent(mFragment.getActivity(), uri)
                .putExtra("aspectX", 1).putExtra("aspectY", 1)
                .putExtra("outputX", 300).putExtra("outputY", 300), MLPhotoUtil.REQUEST_CROP);
    }

    public static void cleanActivity() {
        mFragment = null;
    }

    public static String getPhotoPath() {
        return MLPhotoUtil.getPhotoPath();
    }

    public static Bitmap getPhotoBitmap() {
        return MLPhotoUtil.getPhotoBitmap();
    }
}
