/*
 * Finds each of ListFragment's four bound views by resource id, casts it to the field's type and
 * assigns it to the target, and unbind sets those same fields back to null. The description string
 * passed with each lookup names the field, so a missing view is reported against it.
 */
package com.solbevia.yuezu.fragment.main;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.solbevia.yuezu.R;

public class ListFragment$$ViewBinder<T extends ListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
    view = finder.findRequiredView(source, R.id.fragment_list_default_pic, "field 'fragmentListDefaultPic'");
    target.fragmentListDefaultPic = finder.castView(view, R.id.fragment_list_default_pic, "field 'fragmentListDefaultPic'");
    view = finder.findRequiredView(source, R.id.list_list, "field 'listList'");
    target.listList = finder.castView(view, R.id.list_list, "field 'listList'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
  }

  /**
   * Clearing swipeRefresh is what lets ListFragment's response handler detect a destroyed view.
   */
  @Override public void unbind(T target) {
    target.swipeRefresh = null;
    target.fragmentListDefaultPic = null;
    target.listList = null;
    target.ll = null;
  }
}
