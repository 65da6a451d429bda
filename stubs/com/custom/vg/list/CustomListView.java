// Small working replacement for the custom-vg-list library's CustomListView (com.custom.vg.list):
// a ViewGroup that shows every view of its adapter in wrapping rows (left to right, a new row when
// the width is full), dividerWidth/dividerHeight pixels apart, rebuilds on notifyDataSetChanged
// and reports item clicks by position.
package com.custom.vg.list;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class CustomListView extends ViewGroup {
    private BaseAdapter adapter;
    private OnItemClickListener onItemClickListener;
    private int dividerWidth;
    private int dividerHeight;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }

        @Override
        public void onInvalidated() {
            fill();
        }
    };

    public CustomListView(Context context) {
        super(context);
    }

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDividerWidth(int dividerWidth) {
        this.dividerWidth = dividerWidth;
        requestLayout();
    }

    public void setDividerHeight(int dividerHeight) {
        this.dividerHeight = dividerHeight;
        requestLayout();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setAdapter(BaseAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        fill();
    }

    /** Replaces the children with the adapter's views, each reporting its clicks. */
    private void fill() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View child = adapter.getView(i, null, this);
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(null, v, position, adapter.getItemId(position));
                    }
                }
            });
            addView(child);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
        int inner = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                LayoutParams lp = child.getLayoutParams();
                child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(inner, MeasureSpec.AT_MOST), 0, lp.width),
                        getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, lp.height));
            }
        }
        int[] size = place(width, false);
        int w = widthMode == MeasureSpec.EXACTLY ? width : Math.min(width, size[0]);
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(size[1], heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        place(r - l, true);
    }

    /**
     * Walks the measured children row by row within width; lays them out when asked. Returns the
     * widest row and the total height, padding included.
     */
    private int[] place(int width, boolean layout) {
        int right = width == Integer.MAX_VALUE ? width : width - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0, widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int cw = child.getMeasuredWidth(), ch = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + cw > right) {
                x = getPaddingLeft();
                y += rowHeight + dividerHeight;
                rowHeight = 0;
            }
            if (layout) {
                child.layout(x, y, x + cw, y + ch);
            }
            widest = Math.max(widest, x + cw);
            x += cw + dividerWidth;
            rowHeight = Math.max(rowHeight, ch);
        }
        return new int[]{widest + getPaddingRight(), y + rowHeight + getPaddingBottom()};
    }
}
