/*
 * Binds the two views of a GridSupportFragment from its inflated layout: bind finds each id
 * through the ButterKnife finder, casts it and stores it in the target's field.
 */
package com.solbevia.yuezu.fragment.main;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.solbevia.yuezu.R;

public class GridSupportFragment$$ViewBinder<T extends GridSupportFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Both lookups are required, and the quoted field name identifies the field if an id cannot be
   * bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.swipe_refresh_grid_activity, "field 'swipeRefresh'");
    target.swipeRefresh = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_refresh_grid_activity, "field 'swipeRefresh'");
    view = (View) finder.findRequiredView(source, R.id.fragment_grid, "field 'listList'");
    target.listList = (GridView) finder.castView(view, R.id.fragment_grid, "field 'listList'");
  }

  /**
   * Clears both fields so the fragment keeps no view references after its view is destroyed.
   */
  @Override public void unbind(T target) {
    target.swipeRefresh = null;
    target.listList = null;
  }
}
