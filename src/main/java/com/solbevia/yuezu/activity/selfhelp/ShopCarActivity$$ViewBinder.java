/*
 * Binds ShopCarActivity's five view fields from the layout by id and wires two click targets to
 * its onClick; unbind sets the fields back to null. bind must run before the activity reads any of
 * these fields. unbind does not remove the click listeners, so they stay on their views.
 */
package com.solbevia.yuezu.activity.selfhelp;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.solbevia.yuezu.R;

public class ShopCarActivity$$ViewBinder<T extends ShopCarActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is not in the
    // layout, so a missing view shows up at bind time rather than as a null later.
    view = finder.findRequiredView(source, R.id.shopcar_money, "field 'shopcarMoney'");
    target.shopcarMoney = finder.castView(view, R.id.shopcar_money, "field 'shopcarMoney'");
    view = finder.findRequiredView(source, R.id.shopcar_listview, "field 'shopcarListview'");
    target.shopcarListview = finder.castView(view, R.id.shopcar_listview, "field 'shopcarListview'");
    view = finder.findRequiredView(source, R.id.shopcar_linear, "field 'shopcarLinear'");
    target.shopcarLinear = finder.castView(view, R.id.shopcar_linear, "field 'shopcarLinear'");
    view = finder.findRequiredView(source, R.id.shopcar_ftxx, "field 'shopcarFtxx'");
    target.shopcarFtxx = finder.castView(view, R.id.shopcar_ftxx, "field 'shopcarFtxx'");
    view = finder.findRequiredView(source, R.id.shopcar_yhjxx, "field 'shopcarYhjxx'");
    target.shopcarYhjxx = finder.castView(view, R.id.shopcar_yhjxx, "field 'shopcarYhjxx'");
    view = finder.findRequiredView(source, R.id.shopcar_moneypay, "method 'onClick'");
    // DebouncingOnClickListener ignores clicks that follow too quickly, so a quick double tap on
    // the pay button reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // Both targets call the same onClick, which chooses its action by the view's id.
    view = finder.findRequiredView(source, R.id.shopcar_yhjxx_linear, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the views keep their listeners and the target reference.
   */
  @Override public void unbind(T target) {
    target.shopcarMoney = null;
    target.shopcarListview = null;
    target.shopcarLinear = null;
    target.shopcarFtxx = null;
    target.shopcarYhjxx = null;
  }
}
