/*
 * Butter Knife view binder for the wishing-well screen. bind finds the grid and the swipe-refresh
 * layout by id inside the source, casts them and stores them in the activity's fields. unbind sets
 * both fields back to null.
 */
package com.solbevia.yuezu.activity.myself;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.solbevia.yuezu.R;

public class PersonWishingwellActivity$$ViewBinder<T extends com.solbevia.yuezu.activity.myself.PersonWishingwellActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the id is absent, so a layout lacking
    // either view stops binding.
    view = (View) finder.findRequiredView(source, R.id.gift_wish_list, "field 'giftWishGirdView'");
    target.giftWishGirdView = (GridView) finder.castView(view, R.id.gift_wish_list, "field 'giftWishGirdView'");
    view = (View) finder.findRequiredView(source, R.id.wishingwell_swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = (SwipeRefreshLayout) finder.castView(view, R.id.wishingwell_swipe_refresh, "field 'swipeRefresh'");
  }

  @Override public void unbind(T target) {
    target.giftWishGirdView = null;
    target.swipeRefresh = null;
  }
}
