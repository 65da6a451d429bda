/*
 * Hooks a list screen supplies: setup, debug data, and an optional header.
 */
package com.solbevia.yuezu.fragment.main;

import android.view.View;

import java.util.List;

public interface ListInterface<E> {
    void init();

    boolean isDebug();

    List<E> getDebugData();

    View addHeaderView();
}
