/*
 * Binds the five view fields of a GridViewLiveActivity subclass to views in its layout by id, and
 * clears them again on unbind.
 */
package com.solbevia.yuezu.activity.main;

import android.view.View;

import butterknife.ButterKnife;

import com.solbevia.yuezu.R;

public class GridViewLiveActivity$$ViewBinder<T extends GridViewLiveActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, when the id is not in the layout, so any
    // layout for this activity must contain all five ids.
    view = finder.findRequiredView(source, R.id.activity_list_linear, "field 'activityListLinear'");
    target.activityListLinear = finder.castView(view, R.id.activity_list_linear, "field 'activityListLinear'");
    view = finder.findRequiredView(source, R.id.activity_list, "field 'activityList'");
    target.activityList = finder.castView(view, R.id.activity_list, "field 'activityList'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
    view = finder.findRequiredView(source, R.id.liveIconIv, "field 'liveIconIv'");
    target.liveIconIv = finder.castView(view, R.id.liveIconIv, "field 'liveIconIv'");
    view = finder.findRequiredView(source, R.id.liveTipsTv, "field 'liveTipsTv'");
    target.liveTipsTv = finder.castView(view, R.id.liveTipsTv, "field 'liveTipsTv'");
  }

  /**
   * Setting each field to null means the target no longer holds the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.activityListLinear = null;
    target.activityList = null;
    target.swipeRefresh = null;
    target.liveIconIv = null;
    target.liveTipsTv = null;
  }
}
