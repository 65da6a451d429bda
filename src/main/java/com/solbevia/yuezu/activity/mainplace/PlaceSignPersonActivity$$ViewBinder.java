/*
 * Binds PlaceSignPersonActivity's grid and swipe-refresh views from the layout into its fields
 * through ButterKnife's Finder. Each view is required and cast to the field's type, with the
 * quoted field name used in any error. unbind sets both fields back to null.
 */
package com.solbevia.yuezu.activity.mainplace;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.solbevia.yuezu.R;

public class PlaceSignPersonActivity$$ViewBinder<T extends com.solbevia.yuezu.activity.mainplace.PlaceSignPersonActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.online_person_list, "field 'onlinePersonList'");
    target.onlinePersonList = finder.castView(view, R.id.online_person_list, "field 'onlinePersonList'");
    view = finder.findRequiredView(source, R.id.wishingwell_swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.wishingwell_swipe_refresh, "field 'swipeRefresh'");
  }

  @Override
  public void unbind(T target) {
    target.onlinePersonList = null;
    target.swipeRefresh = null;
  }
}
