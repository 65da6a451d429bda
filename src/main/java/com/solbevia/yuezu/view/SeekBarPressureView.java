/*
 * Maps ages between MIN and MAX linearly onto the track between the two thumb-centre limits,
 * left() and right(), and back: xOf turns a value into a pixel for drawing and hit-testing, and
 * moveTo turns a touch x into a value. At ACTION_DOWN the touch handler picks the thumb that owns
 * the gesture and stores it in dragging; every later move and the final up or cancel go through
 * moveTo, which clamps, updates one end, redraws and notifies. Values stay doubles; only the drawn
 * labels are cut to whole years.
 */
package com.solbevia.yuezu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A two-thumb age range bar from 18 to 60 that starts at 18 - 40. The listener hears the range
 * shown as soon as it is set; dragging a thumb moves the nearer end (the low end never passes the
 * high end) and reports both ends to it again.
 */
public class SeekBarPressureView extends View {

    public interface OnSeekBarChangeListener {
        /** A drag begins. */
        void onProgressBefore();

        /**
         * Gets both ends unrounded; it is called on every moveTo, including the one at touch down,
         * and once when the listener is set.
         */
        void onProgressChanged(SeekBarPressureView seekBar, double progressLow, double progressHigh);

        /** The drag ends. */
        void onProgressAfter();
    }

    private static final double MIN = 18, MAX = 60;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final float thumbRadius;
    private double progressLow = 18, progressHigh = 40;
    /** 0 none, 1 the low thumb, 2 the high thumb. */
    private int dragging;
    private OnSeekBarChangeListener listener;

    public SeekBarPressureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        thumbRadius = 12 * density;
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
        listener.onProgressChanged(this, progressLow, progressHigh);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Room for a full thumb, one line of label text above it, a 12dp gap and the padding.
        int height = (int) (thumbRadius * 2 + paint.getTextSize() + 12 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize((int) (200 * density), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /**
     * The track ends are inset by one thumb radius so a thumb at MIN or MAX stays fully inside the
     * padded area.
     */
    private float left() {
        return getPaddingLeft() + thumbRadius;
    }

    private float right() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    /**
     * Example: 400px wide, density 2 and no padding give left 24 and right 376, so age 40 maps to
     * 24 + 22/42 × 352 ≈ 208.4.
     */
    private float xOf(double value) {
        return (float) (left() + (value - MIN) / (MAX - MIN) * (right() - left()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() - getPaddingBottom() - thumbRadius - 2 * density;
        float low = xOf(progressLow), high = xOf(progressHigh);
        // The one Paint is shared by every shape, so style, width and colour are set again before
        // each draw.
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(4 * density);
        paint.setColor(Color.parseColor("#DDDDDD"));
        canvas.drawLine(left(), cy, right(), cy, paint);
        paint.setColor(Color.parseColor("#F5A623"));
        canvas.drawLine(low, cy, high, cy, paint);
        for (float x : new float[]{low, high}) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(x, cy, thumbRadius, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2 * density);
            paint.setColor(Color.parseColor("#F5A623"));
            canvas.drawCircle(x, cy, thumbRadius - density, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#666666"));
        float textY = cy - thumbRadius - 4 * density;
        canvas.drawText(String.valueOf((int) progressLow), low, textY, paint);
        canvas.drawText(String.valueOf((int) progressHigh), high, textY, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb wins; on an exact tie the low thumb is taken.
                dragging = Math.abs(x - xOf(progressLow)) <= Math.abs(x - xOf(progressHigh)) ? 1 : 2;
                // both thumbs at the same place: a drag to the right takes the high one
                if (progressLow == progressHigh && x > xOf(progressHigh)) {
                    dragging = 2;
                }
                // Keeps a scrolling parent from taking the gesture while a thumb moves.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onProgressBefore();
                }
                // The chosen thumb jumps straight to the touch point.
                moveTo(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging != 0) {
                    moveTo(x);
                    dragging = 0;
                    if (listener != null) {
                        listener.onProgressAfter();
                    }
                }
                return true;
        }
        // Other actions, such as a second pointer going down, get the default handling.
        return super.onTouchEvent(event);
    }

    private void moveTo(float x) {
        // Nothing moves without a held thumb, and a track with no length (a view no wider than its
        // padding plus two radii) would divide by zero or by a negative span.
        if (dragging == 0 || right() <= left()) {
            return;
        }
        // The inverse of xOf: with left 24 and right 376, x 200 gives 18 + 176/352 × 42 = 39.
        double value = MIN + (x - left()) / (right() - left()) * (MAX - MIN);
        value = Math.max(MIN, Math.min(MAX, value));
        if (dragging == 1) {
            // Each end is capped by the other, so the two may meet but never cross.
            progressLow = Math.min(value, progressHigh);
        } else {
            progressHigh = Math.max(value, progressLow);
        }
        invalidate();
        if (listener != null) {
            listener.onProgressChanged(this, progressLow, progressHigh);
        }
    }
}
