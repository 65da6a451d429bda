/*
 * Binds ShopCarWebActivity's views for ButterKnife. bind looks up each required view in source by
 * id, casts it into the matching field of target, and gives two views debounced click listeners
 * that forward to target.onClick; unbind sets the five view fields back to null. Each lookup
 * carries a label naming the field or method the view is for. bind needs the layout holding these
 * ids to be in place already, which is why the activity calls ButterKnife.bind after
 * setContentView.
 */
package com.solbevia.yuezu.activity.selfhelp;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.solbevia.yuezu.R;

public class ShopCarWebActivity$$ViewBinder<T extends com.solbevia.yuezu.activity.selfhelp.ShopCarWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shopcar_money, "field 'shopcarMoney'");
    target.shopcarMoney = (TextView) finder.castView(view, R.id.shopcar_money, "field 'shopcarMoney'");
    view = finder.findRequiredView(source, R.id.shopcar_listview, "field 'shopcarListview'");
    target.shopcarListview = (SwipeMenuListView) finder.castView(view, R.id.shopcar_listview, "field 'shopcarListview'");
    view = finder.findRequiredView(source, R.id.shopcar_linear, "field 'shopcarLinear'");
    target.shopcarLinear = (LinearLayout) finder.castView(view, R.id.shopcar_linear, "field 'shopcarLinear'");
    view = finder.findRequiredView(source, R.id.shopcar_ftxx, "field 'shopcarFtxx'");
    target.shopcarFtxx = (TextView) finder.castView(view, R.id.shopcar_ftxx, "field 'shopcarFtxx'");
    view = finder.findRequiredView(source, R.id.shopcar_yhjxx, "field 'shopcarYhjxx'");
    target.shopcarYhjxx = (TextView) finder.castView(view, R.id.shopcar_yhjxx, "field 'shopcarYhjxx'");
    // Both clickable views share one handler, target.onClick, which tells them apart by view id.
    // DebouncingOnClickListener drops a second click that comes right after the first.
    view = finder.findRequiredView(source, R.id.shopcar_moneypay, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.shopcar_yhjxx_linear, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Clears only the fields that bind filled, so the target no longer holds these views.
    target.shopcarMoney = null;
    target.shopcarListview = null;
    target.shopcarLinear = null;
    target.shopcarFtxx = null;
    target.shopcarYhjxx = null;
  }
}
