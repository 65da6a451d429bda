/*
 * Touch events go to a GestureDetector: drags call doScroll directly, while flings and the final
 * settle run a Scroller whose positions computeScroll turns into doScroll calls frame by frame.
 * doScroll keeps currentItem and scrollingOffset together: it moves the current item by whole rows
 * and leaves the remainder as the offset onDraw shifts the rows by. When a fling ends, or a drag
 * lifts without one, justify starts a short Scroller move to the nearest row, and finishScrolling
 * then closes the movement. Changing listeners hear each change of the current item; scrolling
 * listeners hear a start when movement begins and a finish once the wheel has settled.
 */
package com.solbevia.yuezu.view.MyWheelView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel picker: shows visibleItems rows of its adapter with the current item in the middle
 * between two lines. Dragging or flinging turns it; when it stops it settles on the nearest row.
 * A cyclic wheel wraps from the last item to the first.
 */
public class WheelView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    /**
     * 40 dp, for example 120 px at density 3. Offsets, row steps and the view's height are all
     * measured in it.
     */
    private final int itemHeight;
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private WheelAdapter adapter;
    private int visibleItems = 5;
    /**
     * The item drawn on the middle row when scrollingOffset is 0. setCurrentItem and setAdapter
     * keep it within 0..count-1.
     */
    private int currentItem;
    private boolean cyclic;
    /** How far the rows are drawn below their resting place, in pixels (under one row). */
    private int scrollingOffset;
    /**
     * The Scroller's previous y. Every Scroller run starts at 0, so it is reset to 0 before each
     * run, and computeScroll feeds only the difference.
     */
    private int lastScrollY;
    /**
     * scrolling records that the start was announced, so start and finish are each reported once.
     * justifying marks the Scroller as settling rather than flinging, which decides what
     * computeScroll does when it ends and lets stopFling leave it running.
     */
    private boolean scrolling, justifying;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setTextSize(18 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        itemHeight = (int) (40 * density);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A touch stops any fling or settle, so the wheel is caught where it is. Clearing
                // justifying makes the next Scroller end lead to justify.
                scroller.forceFinished(true);
                justifying = false;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                startScrolling();
                // distanceY is the previous minus the current finger position, so a finger moving
                // down 30 px gives doScroll(30) and shows earlier items.
                doScroll((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                startScrolling();
                lastScrollY = 0;
                // The velocity is negated because computeScroll applies lastScrollY - y; a
                // downward flick makes y fall and the rows move down. The huge bounds leave the
                // fling to end by deceleration, or by stopFling at a non-cyclic end.
                scroller.fling(0, 0, 0, (int) -velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                postInvalidateOnAnimation();
                return true;
            }
        });
        // Without this, a finger held still before dragging would count as a long press and the
        // detector would report no further scrolls.
        gestureDetector.setIsLongpressEnabled(false);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        // The measured height depends on visibleItems, so a new layout is needed.
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean isCyclic) {
        cyclic = isCyclic;
        invalidate();
    }

    /** Sets the items; the current item is kept when the new adapter still has it, else the last. */
    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        scroller.forceFinished(true);
        scrollingOffset = 0;
        int count = itemsCount();
        // For example, currentItem 7 with a new adapter of 3 items becomes 2; an empty adapter
        // gives 0. Changing listeners are not told about this.
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        requestLayout();
        invalidate();
    }

    /**
     * Makes index the current item and tells the changing listeners. A cyclic wheel wraps an
     * index outside the items (-1 is the last one); any other wheel ignores it.
     */
    public void setCurrentItem(int index) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            // Wraps into range: with 10 items, -1 becomes 9 and 23 becomes 3.
            index = ((index % count) + count) % count;
        }
        // An unchanged index calls no listener.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, index);
            }
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private int itemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxLength = adapter == null ? 0 : adapter.getMaximumLength();
        // The width fits the longest item in widths of "0", at least two, plus 24 dp of margin.
        // For example, a longest item of 4 characters gives four widths of "0" plus 24 dp.
        int width = (int) (paint.measureText("0") * Math.max(maxLength, 2) + 24 * density) + getPaddingLeft() + getPaddingRight();
        // Five visible rows of 40 dp make 200 dp plus padding.
        int height = itemHeight * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = itemsCount();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getWidth() / 2f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Half the full height is the distance at which a row reaches its faintest.
        float half = getHeight() / 2f;
        paint.setColor(Color.parseColor("#DDDDDD"));
        paint.setStrokeWidth(density);
        // Two lines one row apart around the centre frame the selected row.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
        // With 5 visible rows, reach is 3 and rows current-3 to current+3 are drawn, one more on
        // each side than fits, so rows sliding in with the offset are already drawn.
        int reach = visibleItems / 2 + 1;
        for (int i = -reach; i <= reach && count > 0; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            String text = adapter.getItem(index);
            if (text == null) {
                continue;
            }
            float y = centerY + i * itemHeight + scrollingOffset;
            // Alpha is 255 at the centre, falling to 255 × 0.3 ≈ 76 at half the height or beyond.
            float distance = Math.min(1f, Math.abs(y - centerY) / half);
            // Whichever row lies within half a row of the centre is drawn dark, so the colour
            // switches as soon as a row passes the midpoint.
            boolean middle = Math.abs(y - centerY) < itemHeight / 2f;
            paint.setColor(middle ? Color.parseColor("#222222") : Color.parseColor("#999999"));
            paint.setAlpha((int) (255 * (1f - 0.7f * distance)));
            // ascent is negative, so subtracting half of ascent plus descent centres the glyphs on
            // y.
            canvas.drawText(text, centerX, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets touches on a disabled or empty wheel reach other views.
        if (!isEnabled() || itemsCount() == 0) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            // Keeps a parent such as a ScrollView from taking over the vertical drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // The detector consumes down, scroll and fling events. An ACTION_UP after a plain drag is
        // not consumed, so justify settles it here. After a fling the Scroller is still running,
        // and computeScroll settles the wheel later.
        if (!gestureDetector.onTouchEvent(event) && event.getActionMasked() == MotionEvent.ACTION_UP
                && scroller.isFinished()) {
            justify();
        }
        return true;
    }

    @Override
    public void computeScroll() {
        // Called during drawing; nothing happens while the Scroller is idle.
        if (!scroller.computeScrollOffset()) {
            return;
        }
        int y = scroller.getCurrY();
        // For example, y going 0, -50, -90 gives deltas 50 and 40, moving the rows down by 90 in
        // all.
        int delta = lastScrollY - y;
        lastScrollY = y;
        if (delta != 0) {
            doScroll(delta);
        }
        // More frames while moving. After a settle the movement is done; after a fling the wheel
        // still has to settle on a row.
        if (!scroller.isFinished()) {
            postInvalidateOnAnimation();
        } else if (justifying) {
            finishScrolling();
        } else {
            justify();
        }
    }

    private void startScrolling() {
        if (!scrolling) {
            scrolling = true;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        justifying = false;
        if (scrolling) {
            scrolling = false;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
        invalidate();
    }

    /** Moves the rows down by delta pixels (up when negative), changing the current item per row. */
    private void doScroll(int delta) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        scrollingOffset += delta;
        // Integer division truncates toward zero. With itemHeight 120, an offset of 10 plus a
        // delta of 250 gives 260: rows 2, target currentItem-2, and a remaining offset of 20.
        int rows = scrollingOffset / itemHeight;
        int target = currentItem - rows;
        if (!cyclic) {
            // Clamp at the first item. With currentItem 1 and offset 250: target -1, so rows
            // becomes 1, the offset becomes min(250, 180) = 180, and then 60 after the subtraction
            // below. The first item can be pulled at most half a row below the centre, and justify
            // brings it back.
            if (target < 0 || (target == 0 && scrollingOffset > 0)) {
                rows = currentItem;
                target = 0;
                scrollingOffset = Math.min(scrollingOffset, rows * itemHeight + itemHeight / 2);
                stopFling();
            } else if (target > count - 1 || (target == count - 1 && scrollingOffset < 0)) {
                rows = currentItem - (count - 1);
                target = count - 1;
                scrollingOffset = Math.max(scrollingOffset, rows * itemHeight - itemHeight / 2);
                stopFling();
            }
        }
        // Leaves only the part of a row not yet turned into item steps.
        scrollingOffset -= rows * itemHeight;
        setCurrentItem(target);
        invalidate();
    }

    /** A fling stops at the wheel's end; a settling move runs on to its row. */
    private void stopFling() {
        if (!justifying) {
            scroller.forceFinished(true);
        }
    }

    /** Settles on the nearest row; the wheel's ends bounce back when not cyclic. */
    private void justify() {
        // By default the wheel moves back to the current row.
        int move = -scrollingOffset;
        // Past half a row, the wheel moves on to the neighbour instead. With itemHeight 120 and
        // offset 80, the move is 40; the offset reaches 120, and doScroll steps to currentItem-1
        // with offset 0. At a non-cyclic end there is no neighbour, so the wheel bounces back.
        if (Math.abs(scrollingOffset) > itemHeight / 2) {
            int next = scrollingOffset > 0 ? currentItem - 1 : currentItem + 1;
            if (cyclic || (next >= 0 && next < itemsCount())) {
                move = scrollingOffset > 0 ? itemHeight - scrollingOffset : -itemHeight - scrollingOffset;
            }
        }
        // Already on a row: the movement ends at once without a Scroller run.
        if (move == 0) {
            finishScrolling();
            return;
        }
        justifying = true;
        lastScrollY = 0;
        // y runs from 0 to -move over 300 ms, so the deltas computeScroll applies add up to
        // exactly move.
        scroller.startScroll(0, 0, 0, -move, 300);
        postInvalidateOnAnimation();
    }
}
