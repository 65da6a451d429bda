/*
 * Looks up the swipe-refresh layout and the list view by resource ID in the given source, casts
 * them and stores them in the fragment's fields. Unbind clears both fields so the fragment stops
 * holding those views.
 */
package com.solbevia.yuezu.fragment.base;

import android.view.View;

import butterknife.ButterKnife;

import com.solbevia.yuezu.R;

public class NearbyFragment$$ViewBinder<T extends com.solbevia.yuezu.fragment.base.NearbyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
    view = finder.findRequiredView(source, R.id.list_list, "field 'listList'");
    target.listList = finder.castView(view, R.id.list_list, "field 'listList'");
  }

  @Override public void unbind(T target) {
    target.swipeRefresh = null;
    target.listList = null;
  }
}
