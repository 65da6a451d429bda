package com.solbevia.yuezu.view.SwipeCardView;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.FrameLayout;

/**
 * A stack of the adapter's first cards, item 0 on top. The top card follows the finger and tilts;
 * let go past a quarter of the width from the middle (or selectLeft/selectRight through
 * getTopCardListener()) it flies out that side. Then the fling listener is told to drop item 0
 * (removeFirstObjectInAdapter) and which side the item left by; the adapter's change re-lays
 * the stack. A tap on the top card goes to the item click listener.
 */
public class SwipeFlingAdapterView extends AdapterView<Adapter> {

    public interface onFlingListener {
        void removeFirstObjectInAdapter();

        void onLeftCardExit(Object dataObject);

        void onRightCardExit(Object dataObject);

        /** Called after each layout while the adapter holds at most MIN_STACK items. */
        void onAdapterAboutToEmpty(int itemsInAdapter);

        /** progress: 0 at rest to 1 at the exit line; scrollXProgress: -1 (left) to 1 (right). */
        void onScroll(float progress, float scrollXProgress);
    }

    public interface OnItemClickListener {
        void onItemClicked(MotionEvent event, View v, Object dataObject);
    }

    private static final int MAX_VISIBLE = 4;
    private static final int MIN_STACK = 6;
    /** Child index of the top card: the cards are added bottom first. */
    public int LAST_OBJECT_IN_STACK = 0;
    /** The adapter's item count at the last layout. */
    public int adapterCount;
    /** The card that takes the touches (the top one), null while none is set. */
    public View mActiveCard;
    private Adapter mAdapter;
    private onFlingListener mFlingListener;
    private OnItemClickListener mOnItemClickListener;
    private FlingCardListener flingCardListener;
    private boolean inLayout;
    private int widthMeasureSpec, heightMeasureSpec;
    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            requestLayout();
        }
    };

    public SwipeFlingAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFlingListener(onFlingListener onFlingListener) {
        mFlingListener = onFlingListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /** The top card's touch handler; with no card its selectLeft/selectRight do nothing. */
    public FlingCardListener getTopCardListener() {
        return flingCardListener != null ? flingCardListener : new FlingCardListener(null, null);
    }

    @Override
    public Adapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(dataSetObserver);
        }
        mAdapter = adapter;
        mActiveCard = null;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return mActiveCard;
    }

    @Override
    public void setSelection(int position) {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public void requestLayout() {
        if (!inLayout) {
            super.requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.widthMeasureSpec = widthMeasureSpec;
        this.heightMeasureSpec = heightMeasureSpec;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mAdapter == null) {
            return;
        }
        inLayout = true;
        adapterCount = mAdapter.getCount();
        if (adapterCount == 0) {
            removeAllViewsInLayout();
            mActiveCard = null;
        } else {
            View topCard = getChildAt(LAST_OBJECT_IN_STACK);
            if (mActiveCard != null && topCard != null && topCard == mActiveCard) {
                // keep the top card (it may be under the finger) and rebuild those beneath it
                removeViewsInLayout(0, LAST_OBJECT_IN_STACK);
                layoutChildren(1, adapterCount);
            } else {
                removeAllViewsInLayout();
                layoutChildren(0, adapterCount);
                setTopView();
            }
        }
        inLayout = false;
        if (mFlingListener != null && adapterCount <= MIN_STACK) {
            mFlingListener.onAdapterAboutToEmpty(adapterCount);
        }
    }

    /**
     * Adds the cards of positions startingIndex up to the stack size beneath those present, each
     * new one below the last. LAST_OBJECT_IN_STACK ends at the index of the top child.
     */
    public void layoutChildren(int startingIndex, int adapterCount) {
        int end = Math.min(Math.min(adapterCount, mAdapter.getCount()), MAX_VISIBLE);
        for (int position = startingIndex; position < end; position++) {
            View card = mAdapter.getView(position, null, this);
            if (card.getVisibility() != GONE) {
                addCard(card, position);
                LAST_OBJECT_IN_STACK = getChildCount() - 1;
            }
        }
    }

    private void addCard(View child, int position) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) child.getLayoutParams();
        if (lp == null) {
            lp = generateDefaultLayoutParams();
        }
        addViewInLayout(child, 0, lp, true);
        int childWidthSpec = getChildMeasureSpec(widthMeasureSpec,
                getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width);
        int childHeightSpec = getChildMeasureSpec(heightMeasureSpec,
                getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin, lp.height);
        child.measure(childWidthSpec, childHeightSpec);
        int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
        int gravity = lp.gravity == -1 ? Gravity.TOP | Gravity.CENTER_HORIZONTAL : lp.gravity;
        int childLeft;
        switch (Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.CENTER_HORIZONTAL:
                childLeft = (getWidth() + getPaddingLeft() - getPaddingRight() - w) / 2 + lp.leftMargin - lp.rightMargin;
                break;
            case Gravity.RIGHT:
                childLeft = getWidth() - getPaddingRight() - w - lp.rightMargin;
                break;
            default:
                childLeft = getPaddingLeft() + lp.leftMargin;
        }
        int childTop;
        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.CENTER_VERTICAL:
                childTop = (getHeight() + getPaddingTop() - getPaddingBottom() - h) / 2 + lp.topMargin - lp.bottomMargin;
                break;
            case Gravity.BOTTOM:
                childTop = getHeight() - getPaddingBottom() - h - lp.bottomMargin;
                break;
            default:
                childTop = getPaddingTop() + lp.topMargin;
        }
        child.layout(childLeft, childTop, childLeft + w, childTop + h);
        // the cards beneath peek out a little lower and smaller
        float step = 8 * getResources().getDisplayMetrics().density;
        child.setTranslationY(position * step);
        child.setScaleX(1f - 0.04f * position);
        child.setScaleY(1f - 0.04f * position);
    }

    /** Makes the top child the active card, carrying the adapter's item 0. */
    public void setTopView() {
        if (getChildCount() > 0) {
            mActiveCard = getChildAt(LAST_OBJECT_IN_STACK);
            if (mActiveCard != null) {
                flingCardListener = new FlingCardListener(mActiveCard, mAdapter.getItem(0));
                mActiveCard.setOnTouchListener(flingCardListener);
            }
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new FrameLayout.LayoutParams(getContext(), attrs);
    }

    @Override
    protected FrameLayout.LayoutParams generateDefaultLayoutParams() {
        return new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof FrameLayout.LayoutParams;
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new FrameLayout.LayoutParams(p);
    }

    /** The top card leaving: drop item 0, then tell which side it went. */
    private void onCardExited(boolean left, Object dataObject) {
        mActiveCard = null;
        flingCardListener = null;
        if (mFlingListener != null) {
            mFlingListener.removeFirstObjectInAdapter();
            if (left) {
                mFlingListener.onLeftCardExit(dataObject);
            } else {
                mFlingListener.onRightCardExit(dataObject);
            }
        }
    }

    /** Drags, tilts and throws one card; built for the top card by setTopView. */
    public class FlingCardListener implements OnTouchListener {

        private static final float MAX_ROTATION = 15f;
        private final View frame;
        private final Object dataObject;
        private float downX, downY;
        private boolean dragged, exiting;

        FlingCardListener(View frame, Object dataObject) {
            this.frame = frame;
            this.dataObject = dataObject;
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (exiting) {
                return true;
            }
            float dx = event.getRawX() - downX, dy = event.getRawY() - downY;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    dragged = false;
                    frame.animate().cancel();
                    getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (!dragged && Math.hypot(dx, dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                        dragged = true;
                    }
                    if (dragged) {
                        frame.setTranslationX(dx);
                        frame.setTranslationY(dy);
                        frame.setRotation(MAX_ROTATION * dx / getWidth());
                        if (mFlingListener != null) {
                            float xProgress = Math.max(-1f, Math.min(1f, dx / exitDistance()));
                            mFlingListener.onScroll(Math.abs(xProgress), xProgress);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    getParent().requestDisallowInterceptTouchEvent(false);
                    if (!dragged) {
                        if (event.getActionMasked() == MotionEvent.ACTION_UP && mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClicked(event, frame, dataObject);
                        }
                    } else if (Math.abs(dx) > exitDistance()) {
                        flyOut(dx < 0);
                    } else {
                        frame.animate().translationX(0).translationY(0).rotation(0).setDuration(200).start();
                        if (mFlingListener != null) {
                            mFlingListener.onScroll(0, 0);
                        }
                    }
                    break;
            }
            return true;
        }

        private float exitDistance() {
            return getWidth() / 4f;
        }

        /** Throws the card out to the left, as a swipe left would. */
        public void selectLeft() {
            flyOut(true);
        }

        /** Throws the card out to the right, as a swipe right would. */
        public void selectRight() {
            flyOut(false);
        }

        private void flyOut(final boolean left) {
            if (frame == null || exiting) {
                return;
            }
            exiting = true;
            float distance = getWidth() + frame.getWidth();
            frame.animate().translationX(left ? -distance : distance).rotation(left ? -MAX_ROTATION : MAX_ROTATION)
                    .setDuration(250).withEndAction(new Runnable() {
                @Override
                public void run() {
                    onCardExited(left, dataObject);
                }
            }).start();
        }
    }
}
