package com.solbevia.yuezu.utils;

import android.util.SparseArray;
import android.view.View;

/**
 * Finds a child view of a list row once and keeps it in the row's tag, so a recycled row does not
 * search its views again.
 */
public class ViewHolder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View view, int id) {
        SparseArray<View> holder = (SparseArray<View>) view.getTag();
        if (holder == null) {
            holder = new SparseArray<View>();
            view.setTag(holder);
        }
        View child = holder.get(id);
        if (child == null) {
            child = view.findViewById(id);
            holder.put(id, child);
        }
        return (T) child;
    }
}
