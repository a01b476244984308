// Stand-in for the gesture-lock library's GestureLockViewGroup (not served here): a 3x3 dot grid; a touch drag becomes
// the sequence of dots passed (indices 0-8, row by row), reported on ACTION_UP.
package com.syd.oden.gesturelock.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class GestureLockViewGroup extends ViewGroup {
    public interface GestureEventListener {
        void onGestureEvent(String pattern);
    }

    private final List<Integer> path = new ArrayList<>();
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private GestureEventListener listener;
    private float lastX, lastY;
    private boolean tracking;

    public GestureLockViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        dotPaint.setStrokeWidth(2 * density);
        linePaint.setStrokeWidth(3 * density);
        linePaint.setColor(Color.rgb(0x2F, 0x8F, 0xEF));
    }

    public void setGestureEventListener(GestureEventListener listener) {
        this.listener = listener;
    }

    /** Forgets the drawn pattern. */
    public void clear() {
        path.clear();
        tracking = false;
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    private float cell() {
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private float centerX(int dot) {
        return (getWidth() - 3 * cell()) / 2 + cell() * (dot % 3 + 0.5f);
    }

    private float centerY(int dot) {
        return (getHeight() - 3 * cell()) / 2 + cell() * (dot / 3 + 0.5f);
    }

    private void hit(float x, float y) {
        for (int dot = 0; dot < 9; dot++) {
            if (!path.contains(dot) && Math.hypot(x - centerX(dot), y - centerY(dot)) < cell() * 0.35f) path.add(dot);
        }
    }

    // Samples the segment from the last point, so a fast move still passes the dots in between.
    private void moveTo(float x, float y) {
        float dx = x - lastX, dy = y - lastY;
        int steps = Math.max(1, (int) (Math.hypot(dx, dy) / (cell() / 4)));
        for (int i = 1; i <= steps; i++) hit(lastX + dx * i / steps, lastY + dy * i / steps);
        lastX = x;
        lastY = y;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                path.clear();
                tracking = true;
                lastX = event.getX();
                lastY = event.getY();
                hit(lastX, lastY);
                break;
            case MotionEvent.ACTION_MOVE:
                for (int h = 0; h < event.getHistorySize(); h++) moveTo(event.getHistoricalX(h), event.getHistoricalY(h));
                moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                moveTo(event.getX(), event.getY());
                tracking = false;
                if (!path.isEmpty() && listener != null) {
                    StringBuilder pattern = new StringBuilder();
                    for (int dot : path) pattern.append(dot);
                    listener.onGestureEvent(pattern.toString());
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                clear();
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 1; i < path.size(); i++) {
            canvas.drawLine(centerX(path.get(i - 1)), centerY(path.get(i - 1)), centerX(path.get(i)), centerY(path.get(i)), linePaint);
        }
        if (tracking && !path.isEmpty()) {
            int last = path.get(path.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), lastX, lastY, linePaint);
        }
        for (int dot = 0; dot < 9; dot++) {
            boolean on = path.contains(dot);
            dotPaint.setStyle(on ? Paint.Style.FILL : Paint.Style.STROKE);
            dotPaint.setColor(on ? linePaint.getColor() : Color.GRAY);
            canvas.drawCircle(centerX(dot), centerY(dot), cell() * (on ? 0.15f : 0.25f), dotPaint);
        }
    }
}
