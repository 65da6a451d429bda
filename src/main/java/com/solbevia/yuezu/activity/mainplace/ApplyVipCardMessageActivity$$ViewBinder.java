/*
 * Connects ApplyVipCardMessageActivity's annotated fields to views found by id in the given source
 * for ButterKnife.bind. bind looks up six required views, casts each one and assigns it to its
 * field. It also sets debounced click listeners on the checkbox image and the apply button, and
 * both forward to target.onClick. unbind clears the six fields again.
 */
package com.solbevia.yuezu.activity.mainplace;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solbevia.yuezu.R;

public class ApplyVipCardMessageActivity$$ViewBinder<T extends com.solbevia.yuezu.activity.mainplace.ApplyVipCardMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field when the id is missing from the
    // layout, so a mismatch shows up at bind time.
    view = finder.findRequiredView(source, R.id.apply_name, "field 'applyName'");
    target.applyName = finder.castView(view, R.id.apply_name, "field 'applyName'");
    view = finder.findRequiredView(source, R.id.apply_number, "field 'applyNumber'");
    target.applyNumber = finder.castView(view, R.id.apply_number, "field 'applyNumber'");
    view = finder.findRequiredView(source, R.id.checkbox_press, "field 'checkboxPress' and method 'onClick'");
    target.checkboxPress = finder.castView(view, R.id.checkbox_press, "field 'checkboxPress'");
    // DebouncingOnClickListener drops a click that follows another too quickly, so a fast double
    // tap does not start the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_agreement, "field 'registerAgreement'");
    target.registerAgreement = finder.castView(view, R.id.register_agreement, "field 'registerAgreement'");
    view = finder.findRequiredView(source, R.id.apply_btn, "field 'applyBtn' and method 'onClick'");
    target.applyBtn = finder.castView(view, R.id.apply_btn, "field 'applyBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.apply_password, "field 'applyPassword'");
    target.applyPassword = finder.castView(view, R.id.apply_password, "field 'applyPassword'");
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.applyName = null;
    target.applyNumber = null;
    target.checkboxPress = null;
    target.registerAgreement = null;
    target.applyBtn = null;
    target.applyPassword = null;
  }
}
