/*
 * Binds four views of the package details layout from the source into the target's fields and
 * attaches a debounced click listener to the add button that calls the target's no-argument
 * onClick; unbind clears the same four fields.
 */
package com.solbevia.yuezu.activity.selfhelp;

import android.view.View;

import butterknife.ButterKnife;

import com.solbevia.yuezu.R;

public class PackageDetailsActivity$$ViewBinder<T extends com.solbevia.yuezu.activity.selfhelp.PackageDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.package_derails_msg, "field 'packageDerailsMsg'");
    target.packageDerailsMsg = finder.castView(view, R.id.package_derails_msg, "field 'packageDerailsMsg'");
    view = finder.findRequiredView(source, R.id.package_derails_listview, "field 'packageDerailsListview'");
    target.packageDerailsListview = finder.castView(view, R.id.package_derails_listview, "field 'packageDerailsListview'");
    // The description passed to findRequiredView names both the field and the onClick method, so a
    // missing view fails with a message naming everything that depends on it.
    view = finder.findRequiredView(source, R.id.jion_shopcar_btn, "field 'jionShopcarBtn' and method 'onClick'");
    target.jionShopcarBtn = finder.castView(view, R.id.jion_shopcar_btn, "field 'jionShopcarBtn'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.package_sum, "field 'packageSum'");
    target.packageSum = finder.castView(view, R.id.package_sum, "field 'packageSum'");
  }

  @Override public void unbind(T target) {
    target.packageDerailsMsg = null;
    target.packageDerailsListview = null;
    target.jionShopcarBtn = null;
    target.packageSum = null;
  }
}
