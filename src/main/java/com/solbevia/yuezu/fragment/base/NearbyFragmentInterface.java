/*
 * Hooks a list fragment supplies for setup, header and debug data.
 */
package com.solbevia.yuezu.fragment.base;

import android.view.View;

import java.util.List;

public interface NearbyFragmentInterface<E> {
    void init();
    boolean isDebug();
    View addHeaderView();
    List<E> getDebugData();
}
