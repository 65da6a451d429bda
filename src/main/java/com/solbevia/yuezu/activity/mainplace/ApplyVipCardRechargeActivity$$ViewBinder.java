/*
 * Binds the activity's layout views to its fields and routes taps on the recharge button to its
 * onClick method, using ButterKnife's generated-binder pattern. bind must run after the layout is
 * set, because it looks up every view by id in the given source. unbind clears the same ten fields
 * afterwards.
 */
package com.solbevia.yuezu.activity.mainplace;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solbevia.yuezu.R;

/**
 * T is bounded by the activity so the generated code can assign its package-private fields and
 * call onClick directly.
 */
public class ApplyVipCardRechargeActivity$$ViewBinder<T extends ApplyVipCardRechargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Its last value is the recharge button, which receives
    // the click listener below.
    View view;
    // Each lookup is required, so a missing id stops binding with an error that quotes the
    // description string. The cast then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.recharge_number, "field 'rechargeNumber'");
    target.rechargeNumber = finder.castView(view, R.id.recharge_number, "field 'rechargeNumber'");
    view = finder.findRequiredView(source, R.id.apply_recharge_linear, "field 'applyRechargeLinear'");
    target.applyRechargeLinear = finder.castView(view, R.id.apply_recharge_linear, "field 'applyRechargeLinear'");
    view = finder.findRequiredView(source, R.id.recharge_details, "field 'rechargeDetails'");
    target.rechargeDetails = finder.castView(view, R.id.recharge_details, "field 'rechargeDetails'");
    view = finder.findRequiredView(source, R.id.vip_card_img, "field 'vipCardImg'");
    target.vipCardImg = finder.castView(view, R.id.vip_card_img, "field 'vipCardImg'");
    view = finder.findRequiredView(source, R.id.apply_recharge_commit, "field 'applyRechargeCommit'");
    target.applyRechargeCommit = finder.castView(view, R.id.apply_recharge_commit, "field 'applyRechargeCommit'");
    view = finder.findRequiredView(source, R.id.apply_number_card_no, "field 'applyNumberCardNo'");
    target.applyNumberCardNo = finder.castView(view, R.id.apply_number_card_no, "field 'applyNumberCardNo'");
    view = finder.findRequiredView(source, R.id.apply_number_card_money, "field 'applyNumberCardMoney'");
    target.applyNumberCardMoney = finder.castView(view, R.id.apply_number_card_money, "field 'applyNumberCardMoney'");
    view = finder.findRequiredView(source, R.id.apply_number_card_score, "field 'applyNumberCardScore'");
    target.applyNumberCardScore = finder.castView(view, R.id.apply_number_card_score, "field 'applyNumberCardScore'");
    view = finder.findRequiredView(source, R.id.apply_number_card_tiem, "field 'applyNumberCardTiem'");
    target.applyNumberCardTiem = finder.castView(view, R.id.apply_number_card_tiem, "field 'applyNumberCardTiem'");
    // This description names both the field and the method because this one view backs the
    // rechargeBtn field and the onClick handler.
    view = finder.findRequiredView(source, R.id.recharge_btn, "field 'rechargeBtn' and method 'onClick'");
    target.rechargeBtn = finder.castView(view, R.id.recharge_btn, "field 'rechargeBtn'");
    // The debouncing listener filters out rapid repeated clicks, so each quick burst of taps
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulling the fields releases the activity's references to the views. The click listener set in
   * bind is left on the button.
   */
  @Override
  public void unbind(T target) {
    target.rechargeNumber = null;
    target.applyRechargeLinear = null;
    target.rechargeDetails = null;
    target.vipCardImg = null;
    target.applyRechargeCommit = null;
    target.applyNumberCardNo = null;
    target.applyNumberCardMoney = null;
    target.applyNumberCardScore = null;
    target.applyNumberCardTiem = null;
    target.rechargeBtn = null;
  }
}
