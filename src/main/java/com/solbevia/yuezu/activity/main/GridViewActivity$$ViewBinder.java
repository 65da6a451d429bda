/*
 * Looks up three required views by resource id in the given source and casts each into the target
 * activity's list, swipe-refresh and placeholder image fields. The quoted field names are passed
 * to the finder only to label lookup or cast failures.
 */
package com.solbevia.yuezu.activity.main;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.solbevia.yuezu.R;

public class GridViewActivity$$ViewBinder<T extends GridViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_list, "field 'activityList'");
    target.activityList = finder.castView(view, R.id.activity_list, "field 'activityList'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
    view = finder.findRequiredView(source, R.id.fragment_list_default_pic, "field 'fragmentListDefaultPic'");
    target.fragmentListDefaultPic = finder.castView(view, R.id.fragment_list_default_pic, "field 'fragmentListDefaultPic'");
  }

  /**
   * Clears the same three fields that bind set, so the activity holds no view references after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.activityList = null;
    target.swipeRefresh = null;
    target.fragmentListDefaultPic = null;
  }
}
