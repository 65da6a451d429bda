/*
 * Wires the package detail screen's three views and its add-to-cart button to the target. bind
 * looks each view up by id in source, casts it into the matching field, and routes button taps
 * through a debouncing listener to target.onClick. unbind clears the three fields again.
 */
package com.solbevia.yuezu.activity.selfhelp;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solbevia.yuezu.R;

public class PackageDetailsWebActivity$$ViewBinder<T extends PackageDetailsWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.package_derails_msg, "field 'packageDerailsMsg'");
    target.packageDerailsMsg = finder.castView(view, R.id.package_derails_msg, "field 'packageDerailsMsg'");
    view = finder.findRequiredView(source, R.id.package_derails_listview, "field 'packageDerailsListview'");
    target.packageDerailsListview = finder.castView(view, R.id.package_derails_listview, "field 'packageDerailsListview'");
    view = finder.findRequiredView(source, R.id.package_sum, "field 'packageSum'");
    target.packageSum = finder.castView(view, R.id.package_sum, "field 'packageSum'");
    // The button is not stored on the target, so unbind has nothing to clear for it; only the
    // click listener set below refers to target.
    view = finder.findRequiredView(source, R.id.jion_shopcar_btn, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
  }

  @Override public void unbind(T target) {
    target.packageDerailsMsg = null;
    target.packageDerailsListview = null;
    target.packageSum = null;
  }
}
