/*
 * ButterKnife binder for GridLiveSupportFragment. bind finds four required views in the source by
 * id, casts each to its widget type and stores it in the matching target field. unbind sets the
 * same four fields back to null. Each lookup passes the field name, which is used in the error
 * raised when a view is missing or has the wrong type.
 */
package com.solbevia.yuezu.fragment.main;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solbevia.yuezu.R;

public class GridLiveSupportFragment$$ViewBinder<T extends com.solbevia.yuezu.fragment.main.GridLiveSupportFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.swipe_refresh_grid_activity, "field 'swipeRefresh'");
    target.swipeRefresh = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_refresh_grid_activity, "field 'swipeRefresh'");
    view = (View) finder.findRequiredView(source, R.id.fragment_grid, "field 'listList'");
    target.listList = (GridView) finder.castView(view, R.id.fragment_grid, "field 'listList'");
    view = (View) finder.findRequiredView(source, R.id.liveIconIv, "field 'liveIconIv'");
    target.liveIconIv = (ImageView) finder.castView(view, R.id.liveIconIv, "field 'liveIconIv'");
    view = (View) finder.findRequiredView(source, R.id.liveTipsTv, "field 'liveTipsTv'");
    target.liveTipsTv = (TextView) finder.castView(view, R.id.liveTipsTv, "field 'liveTipsTv'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets the fragment's response handler detect an unbound view by checking
    // swipeRefresh for null.
    target.swipeRefresh = null;
    target.listList = null;
    target.liveIconIv = null;
    target.liveTipsTv = null;
  }
}
