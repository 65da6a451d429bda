/*
 * Connects the views of ForgetPwdActivity's layout to its fields and routes taps on three of them
 * to its onClick. bind looks up each id in source, casts the view to the field's type and assigns
 * it, so a missing or wrongly typed view fails at bind time rather than later. unbind clears the
 * same fields again. The order of the lookups follows the fields and no step depends on an earlier
 * one.
 */
package com.solbevia.yuezu.activity.myself;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solbevia.yuezu.R;

public class ForgetPwdActivity$$ViewBinder<T extends ForgetPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source; the quoted text names the field
    // or method so the error message says which binding failed.
    view = finder.findRequiredView(source, R.id.forget_number, "field 'forgetNumber'");
    target.forgetNumber = finder.castView(view, R.id.forget_number, "field 'forgetNumber'");
    view = finder.findRequiredView(source, R.id.forget_input_pwd, "field 'forgetInputPwd'");
    target.forgetInputPwd = finder.castView(view, R.id.forget_input_pwd, "field 'forgetInputPwd'");
    view = finder.findRequiredView(source, R.id.input_verify_code, "field 'inputVerifyCode'");
    target.inputVerifyCode = finder.castView(view, R.id.input_verify_code, "field 'inputVerifyCode'");
    view = finder.findRequiredView(source, R.id.forget_agreement, "field 'forgetAgreement'");
    target.forgetAgreement = finder.castView(view, R.id.forget_agreement, "field 'forgetAgreement'");
    view = finder.findRequiredView(source, R.id.checkbox_press, "field 'checkboxPress' and method 'onClick'");
    target.checkboxPress = finder.castView(view, R.id.checkbox_press, "field 'checkboxPress'");
    // DebouncingOnClickListener drops a second click that arrives before the next frame, then
    // hands the tapped view to the shared onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.verify_code_linear, "field 'verifyCodeLinear'");
    target.verifyCodeLinear = finder.castView(view, R.id.verify_code_linear, "field 'verifyCodeLinear'");
    view = finder.findRequiredView(source, R.id.verify_code_view, "field 'verifyCodeView'");
    // verifyCodeView and passwordView are declared as plain View, so no cast is needed.
    target.verifyCodeView = view;
    view = finder.findRequiredView(source, R.id.num_img, "field 'numImg'");
    target.numImg = finder.castView(view, R.id.num_img, "field 'numImg'");
    view = finder.findRequiredView(source, R.id.forget_btn, "field 'forgetBtn' and method 'onClick'");
    target.forgetBtn = finder.castView(view, R.id.forget_btn, "field 'forgetBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.checkbox_press_layout, "field 'checnboxPressLayout'");
    target.checnboxPressLayout = finder.castView(view, R.id.checkbox_press_layout, "field 'checnboxPressLayout'");
    view = finder.findRequiredView(source, R.id.password_layout, "field 'passwordLayout'");
    target.passwordLayout = finder.castView(view, R.id.password_layout, "field 'passwordLayout'");
    view = finder.findRequiredView(source, R.id.password_view, "field 'passwordView'");
    target.passwordView = view;
    // This id gets a click listener but no field, which is why the activity looks it up with
    // findViewById during the countdown.
    view = finder.findRequiredView(source, R.id.verify_code, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.forgetNumber = null;
    target.forgetInputPwd = null;
    target.inputVerifyCode = null;
    target.forgetAgreement = null;
    target.checkboxPress = null;
    target.verifyCodeLinear = null;
    target.verifyCodeView = null;
    target.numImg = null;
    target.forgetBtn = null;
    target.checnboxPressLayout = null;
    target.passwordLayout = null;
    target.passwordView = null;
  }
}
