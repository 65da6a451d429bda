/*
 * Wires the sign-up screen's views to its fields and click handler. bind looks up each required
 * view in source by id and casts it into the matching field of target. On five of the ids it also
 * attaches a listener that forwards the tap to target.onClick. unbind clears the eight fields
 * again. bind has to run after the layout is inflated, because findRequiredView throws when an id
 * is not in it.
 */
package com.solbevia.yuezu.activity.myself;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solbevia.yuezu.R;

public class RegisterActivity$$ViewBinder<T extends com.solbevia.yuezu.activity.myself.RegisterActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is used only in the exception message when the view is missing or has
    // the wrong type.
    view = finder.findRequiredView(source, R.id.register_number, "field 'registerNumber'");
    target.registerNumber = finder.castView(view, R.id.register_number, "field 'registerNumber'");
    view = finder.findRequiredView(source, R.id.verify_code, "field 'verifyCode' and method 'onClick'");
    target.verifyCode = finder.castView(view, R.id.verify_code, "field 'verifyCode'");
    // DebouncingOnClickListener drops a second tap that arrives before the first one's frame has
    // finished, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_pwd, "field 'registerPwd'");
    target.registerPwd = finder.castView(view, R.id.register_pwd, "field 'registerPwd'");
    view = finder.findRequiredView(source, R.id.register_btn, "field 'registerBtn' and method 'onClick'");
    target.registerBtn = finder.castView(view, R.id.register_btn, "field 'registerBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.input_verify_code, "field 'inputVerifyCode'");
    target.inputVerifyCode = finder.castView(view, R.id.input_verify_code, "field 'inputVerifyCode'");
    view = finder.findRequiredView(source, R.id.register_choice_sex, "field 'registerChoiceSex'");
    target.registerChoiceSex = finder.castView(view, R.id.register_choice_sex, "field 'registerChoiceSex'");
    view = finder.findRequiredView(source, R.id.register_agreement, "field 'registerAgreement' and method 'onClick'");
    target.registerAgreement = finder.castView(view, R.id.register_agreement, "field 'registerAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.checkbox_press, "field 'checkboxPress' and method 'onClick'");
    target.checkboxPress = finder.castView(view, R.id.checkbox_press, "field 'checkboxPress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    // register_sex gets only a listener and no field, which is why unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.register_sex, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are dropped; the listeners set in bind stay attached to the views.
    target.registerNumber = null;
    target.verifyCode = null;
    target.registerPwd = null;
    target.registerBtn = null;
    target.inputVerifyCode = null;
    target.registerChoiceSex = null;
    target.registerAgreement = null;
    target.checkboxPress = null;
  }
}
