package cn.bc.utils;

import android.animation.ObjectAnimator;
import android.widget.ImageView;

public class AnimationUtils {

    /**
     * Turns the arrow half a turn: down when the part below is shown (it is about to close), back
     * up otherwise.
     */
    public static void rotateArrow(ImageView arrow, boolean isShown) {
        float from = isShown ? 0F : 180F;
        ObjectAnimator.ofFloat(arrow, "rotation", from, from + 180F).setDuration(200).start();
    }
}
