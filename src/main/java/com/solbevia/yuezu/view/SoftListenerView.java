package com.solbevia.yuezu.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * A layout that watches its window's visible frame and tells its listener when the soft keyboard
 * shows or hides, with the keyboard's height (0 when hidden).
 */
public class SoftListenerView extends FrameLayout implements ViewTreeObserver.OnGlobalLayoutListener {

    public enum SoftState {
        SHOW, HIDE
    }

    public interface SoftListener {
        void onSoftChange(SoftState softState, int softHeight);
    }

    private final Rect visibleFrame = new Rect();
    private SoftListener softListener;
    private SoftState softState = SoftState.HIDE;

    public SoftListenerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSoftListener(SoftListener softListener) {
        this.softListener = softListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
        super.onDetachedFromWindow();
    }

    /** The part of the window below the visible frame counts as keyboard once it passes a quarter. */
    @Override
    public void onGlobalLayout() {
        View root = getRootView();
        root.getWindowVisibleDisplayFrame(visibleFrame);
        int covered = root.getHeight() - visibleFrame.bottom;
        SoftState state = covered > root.getHeight() / 4 ? SoftState.SHOW : SoftState.HIDE;
        if (state != softState) {
            softState = state;
            if (softListener != null) {
                softListener.onSoftChange(state, state == SoftState.SHOW ? covered : 0);
            }
        }
    }
}
