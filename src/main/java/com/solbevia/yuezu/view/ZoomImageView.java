/*
 * Keeps one Matrix as the image transform: fit() resets it to the fitted, centred state whenever
 * the drawable or the view size changes. Every gesture then composes onto it with postScale or
 * postTranslate, and keepInView pulls the photo back into the view before applying it. The zoom
 * level is read back from the matrix itself and compared with fitScale, which bounds each zoom
 * between 1 and MAX_ZOOM times the fitted scale.
 */
package com.solbevia.yuezu.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * A photo that starts fitted to the view and centred; pinch zooms it (up to 4 times the fitted
 * size), a double tap toggles between fitted and 2x, and a drag moves a zoomed photo. A parent
 * ViewPager pages only when the photo cannot move further that way.
 */
public class ZoomImageView extends ImageView {

    private static final float MAX_ZOOM = 4f;
    private final Matrix matrix = new Matrix();
    private final RectF rect = new RectF();
    private final float[] values = new float[9];
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    /** Scale at which the whole photo fits the view. */
    private float fitScale = 1f;

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // When zoomed, the factor brings the scale back to fitScale; otherwise it asks for
                // 2 times the current scale, which is near fitScale, so for fitScale 0.5 the
                // target is 1.0.
                zoomBy(isZoomed() ? fitScale / scale() : 2f, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX and distanceY are the previous position minus the current one, so they
                // are negated to follow the finger.
                matrix.postTranslate(-distanceX, -distanceY);
                keepInView();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // The pan detector is skipped while a pinch runs, so the moving focus is not also taken as
        // a drag.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        // With two fingers down the parent may not intercept, so a ViewPager cannot turn a pinch
        // into a page swipe.
        if (event.getPointerCount() > 1 && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    /** Lets a ViewPager know whether a drag should move the photo instead of the page. */
    @Override
    public boolean canScrollHorizontally(int direction) {
        if (!isZoomed() || !photoRect()) {
            return false;
        }
        // A one-pixel slack absorbs float rounding at the edges.
        return direction > 0 ? rect.right > getWidth() + 1 : rect.left < -1;
    }

    private void fit() {
        Drawable d = getDrawable();
        // The ImageView constructor can set a drawable from the layout before the matrix field is
        // assigned, so matrix may still be null here; a zero width or a drawable without a
        // positive intrinsic size leaves nothing to fit.
        if (matrix == null || d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        int dw = d.getIntrinsicWidth(), dh = d.getIntrinsicHeight();
        // Example: a 1080×1920 view and a 2000×1000 photo give fitScale min(0.54, 1.92) = 0.54, a
        // 1080×540 photo moved down by 690.
        fitScale = Math.min((float) getWidth() / dw, (float) getHeight() / dh);
        matrix.setScale(fitScale, fitScale);
        matrix.postTranslate((getWidth() - dw * fitScale) / 2, (getHeight() - dh * fitScale) / 2);
        setImageMatrix(matrix);
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        // The request is clamped on the resulting scale: with fitScale 0.5, scale 1.8 and factor
        // 1.5 it wants 2.7, is capped at 2.0, and the factor applied becomes 2.0/1.8 ≈ 1.11.
        float target = Math.max(fitScale, Math.min(scale() * factor, fitScale * MAX_ZOOM));
        factor = target / scale();
        matrix.postScale(factor, factor, focusX, focusY);
        keepInView();
    }

    /** Centres a side smaller than the view, otherwise leaves no gap at the edges. */
    private void keepInView() {
        if (!photoRect()) {
            return;
        }
        float dx = offset(rect.left, rect.right, getWidth());
        float dy = offset(rect.top, rect.bottom, getHeight());
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }

    private static float offset(float start, float end, int size) {
        // Examples for size 1000: a photo from -50 to 950 moves by 50 to centre, one from 20 to
        // 1520 by -20, one from -600 to 900 by 100.
        if (end - start <= size) {
            return (size - (end - start)) / 2 - start;
        }
        if (start > 0) {
            return -start;
        }
        return end < size ? size - end : 0;
    }

    private boolean photoRect() {
        Drawable d = getDrawable();
        if (d == null) {
            return false;
        }
        // Maps the photo's bounds into view coordinates through the current matrix.
        rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        matrix.mapRect(rect);
        return true;
    }

    private float scale() {
        // Only the X scale is read; every scale applied is uniform, so it stands for both axes.
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private boolean isZoomed() {
        // The 1% margin keeps float error after a return to the fitted scale from counting as
        // zoomed.
        return scale() > fitScale * 1.01f;
    }
}
