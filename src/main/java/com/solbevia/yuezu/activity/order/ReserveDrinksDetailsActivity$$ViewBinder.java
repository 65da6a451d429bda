/*
 * Connects the activity's list and money-text fields to views in its layout and routes clicks on
 * the commit view to the activity's onClick. bind must run before those fields are used, and
 * unbind clears them again.
 */
package com.solbevia.yuezu.activity.order;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solbevia.yuezu.R;

public class ReserveDrinksDetailsActivity$$ViewBinder<T extends ReserveDrinksDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source. The quoted string names the
    // field in that failure message.
    view = finder.findRequiredView(source, R.id.reserve_drinks_details_list, "field 'reserveDrinksDetailsList'");
    target.reserveDrinksDetailsList = finder.castView(view, R.id.reserve_drinks_details_list, "field 'reserveDrinksDetailsList'");
    view = finder.findRequiredView(source, R.id.reserve_drinks_details_money, "field 'reserveDrinksDetailsMoney'");
    target.reserveDrinksDetailsMoney = finder.castView(view, R.id.reserve_drinks_details_money, "field 'reserveDrinksDetailsMoney'");
    view = finder.findRequiredView(source, R.id.reserve_drinks_details_commit, "method 'onClick'");
    // The debouncing listener drops repeated rapid clicks, so one tap triggers at most one call to
    // onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick();
        }
      });
  }

  /**
   * Only the two fields are nulled. The click listener stays on the commit view.
   */
  @Override public void unbind(T target) {
    target.reserveDrinksDetailsList = null;
    target.reserveDrinksDetailsMoney = null;
  }
}
