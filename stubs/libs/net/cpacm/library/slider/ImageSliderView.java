// Stand-in for the cpacm banner library's ImageSliderView (not served here): a slide showing one image.
package net.cpacm.library.slider;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class ImageSliderView extends BaseSliderView {
    private final ImageView imageView;

    public ImageSliderView(Context context) {
        super(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setOnClickListener(v -> performSliderClick());
    }

    public ImageView getImageView() {
        return imageView;
    }

    /** Shows the placeholder drawable until an image is loaded. */
    public void empty(int drawableRes) {
        imageView.setImageResource(drawableRes);
    }

    @Override
    public View getView() {
        return imageView;
    }
}
