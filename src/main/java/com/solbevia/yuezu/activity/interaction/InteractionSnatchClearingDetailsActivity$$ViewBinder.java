/*
 * Looks up the checkout screen's views through the Finder, casts each one and stores fourteen of
 * them in fields of the target activity. It also sends clicks on five views to the activity's
 * single onClick(View), which tells them apart by view id. bind must run before the activity
 * touches any of these fields, because they stay null until then. unbind clears exactly the
 * fourteen fields that bind assigned. It does not touch the click listeners.
 */
package com.solbevia.yuezu.activity.interaction;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solbevia.yuezu.R;

/**
 * The type bound limits T to the checkout activity or a subclass. Every assignment below writes
 * straight into that activity's package-visible fields, so a field made private there would no
 * longer compile here.
 */
public class InteractionSnatchClearingDetailsActivity$$ViewBinder<T extends InteractionSnatchClearingDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each looked-up view in turn. Each pair of calls finishes with it before the
    // next lookup overwrites it.
    View view;
    // findRequiredView fails when the layout lacks the id, and the quoted description goes into
    // the error. A missing view therefore surfaces here during binding, not later as a null field
    // inside the activity.
    view = finder.findRequiredView(source, R.id.snatch_clear, "field 'snatchClear'");
    // castView converts the view to the field's declared type. A view whose layout type does not
    // match fails here, and the same description names the field in the error.
    target.snatchClear = finder.castView(view, R.id.snatch_clear, "field 'snatchClear'");
    view = finder.findRequiredView(source, R.id.inposition_clear_image, "field 'inpositionClearImage'");
    target.inpositionClearImage = finder.castView(view, R.id.inposition_clear_image, "field 'inpositionClearImage'");
    view = finder.findRequiredView(source, R.id.inposition_clear_name, "field 'inpositionClearName'");
    target.inpositionClearName = finder.castView(view, R.id.inposition_clear_name, "field 'inpositionClearName'");
    view = finder.findRequiredView(source, R.id.inposition_clear_price, "field 'inpositionClearPrice'");
    target.inpositionClearPrice = finder.castView(view, R.id.inposition_clear_price, "field 'inpositionClearPrice'");
    view = finder.findRequiredView(source, R.id.inposition_clear_remark, "field 'inpositionClearRemark'");
    target.inpositionClearRemark = finder.castView(view, R.id.inposition_clear_remark, "field 'inpositionClearRemark'");
    view = finder.findRequiredView(source, R.id.inposition_clear_money, "field 'inpositionClearMoney'");
    target.inpositionClearMoney = finder.castView(view, R.id.inposition_clear_money, "field 'inpositionClearMoney'");
    // The description names both the field and the method because this view is stored and also
    // wired for clicks. The add view further down is handled the same way.
    view = finder.findRequiredView(source, R.id.inposition_clear_minus, "field 'inpositionClearMinus' and method 'onClick'");
    target.inpositionClearMinus = finder.castView(view, R.id.inposition_clear_minus, "field 'inpositionClearMinus'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Each listener forwards the clicked view itself, so the activity's switch on getId()
        // decides the action.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.inposition_clear_num, "field 'inpositionClearNum'");
    target.inpositionClearNum = finder.castView(view, R.id.inposition_clear_num, "field 'inpositionClearNum'");
    view = finder.findRequiredView(source, R.id.inposition_clear_add, "field 'inpositionClearAdd' and method 'onClick'");
    target.inpositionClearAdd = finder.castView(view, R.id.inposition_clear_add, "field 'inpositionClearAdd'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.inposition_clear_renminbi_money, "field 'inpositionClearRenminbiMoney'");
    target.inpositionClearRenminbiMoney = finder.castView(view, R.id.inposition_clear_renminbi_money, "field 'inpositionClearRenminbiMoney'");
    view = finder.findRequiredView(source, R.id.inposition_clear_renminbi_image, "field 'inpositionClearRenminbiImage'");
    target.inpositionClearRenminbiImage = finder.castView(view, R.id.inposition_clear_renminbi_image, "field 'inpositionClearRenminbiImage'");
    view = finder.findRequiredView(source, R.id.inposition_clear_paopao_money, "field 'inpositionClearPaopaoMoney'");
    target.inpositionClearPaopaoMoney = finder.castView(view, R.id.inposition_clear_paopao_money, "field 'inpositionClearPaopaoMoney'");
    view = finder.findRequiredView(source, R.id.inposition_clear_paopao_money_price, "field 'inpositionClearPaopaoMoneyPrice'");
    target.inpositionClearPaopaoMoneyPrice = finder.castView(view, R.id.inposition_clear_paopao_money_price, "field 'inpositionClearPaopaoMoneyPrice'");
    view = finder.findRequiredView(source, R.id.inposition_clear_paopao_image, "field 'inpositionClearPaopaoImage'");
    target.inpositionClearPaopaoImage = finder.castView(view, R.id.inposition_clear_paopao_image, "field 'inpositionClearPaopaoImage'");
    // The RMB row, the bubble row and the commit button are wired for clicks only. No field keeps
    // them, which is why unbind never mentions them.
    view = finder.findRequiredView(source, R.id.inposition_clear_renminbi, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.inposition_clear_paopao, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.inposition_clear_commit, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only field references are cleared. The views keep their listeners, and those listeners still
   * hold the target, for as long as the views live.
   */
  @Override public void unbind(T target) {
    target.snatchClear = null;
    target.inpositionClearImage = null;
    target.inpositionClearName = null;
    target.inpositionClearPrice = null;
    target.inpositionClearRemark = null;
    target.inpositionClearMoney = null;
    target.inpositionClearMinus = null;
    target.inpositionClearNum = null;
    target.inpositionClearAdd = null;
    target.inpositionClearRenminbiMoney = null;
    target.inpositionClearRenminbiImage = null;
    target.inpositionClearPaopaoMoney = null;
    target.inpositionClearPaopaoMoneyPrice = null;
    target.inpositionClearPaopaoImage = null;
  }
}
