/*
 * Draws the 27 labels in equal rows over the view's height and maps a touch's y position to the
 * same rows; choose holds the highlighted row, or -1 when no finger is down.
 */
package cn.bc.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical A–Z and # index; touching or sliding over a letter reports it.
 */
public class SideBar extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnTouchingLetterChangedListener listener;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int choose = -1;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float height = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#3399FF") : Color.parseColor("#666666"));
            // Each row is getHeight()/27 tall, and the baseline sits half a text size below the
            // row's middle. Example: 540 px gives 20 px rows, so with 24 px text row 2 is drawn at
            // 40 + 22 = 62.
            canvas.drawText(LETTERS[i], getWidth() / 2F, height * i + (height + paint.getTextSize()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            choose = -1;
        } else if (getHeight() > 0) {
            // Example: y = 110 on a 540 px view gives 110/540*27 = 5.5, truncated to 5, the letter
            // F. Indexes outside 0 to 26, from sliding past an end, are ignored.
            int index = (int) (event.getY() / getHeight() * LETTERS.length);
            // Reports only when the row changes, so sliding within one letter calls the listener
            // once.
            if (index != choose && index >= 0 && index < LETTERS.length) {
                choose = index;
                if (listener != null) listener.onTouchingLetterChanged(LETTERS[index]);
            }
        }
        invalidate();
        // Claiming the event keeps MOVE and UP coming to this view.
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
