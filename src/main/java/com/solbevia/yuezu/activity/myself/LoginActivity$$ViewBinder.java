/*
 * Wires the login screen's views into a LoginActivity. bind finds each id in source and casts four
 * of the views into the activity's fields. It gives seven views a click listener that forwards to
 * the activity's single onClick, which tells them apart by view id. unbind clears the four fields
 * again, so it pairs with an earlier bind on the same target.
 */
package com.solbevia.yuezu.activity.myself;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solbevia.yuezu.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description in its message when the id is absent from
    // source, so the layout must contain every id looked up here; castView then casts the view to
    // the field's declared type.
    view = finder.findRequiredView(source, R.id.login_number, "field 'loginNumber'");
    target.loginNumber = finder.castView(view, R.id.login_number, "field 'loginNumber'");
    view = finder.findRequiredView(source, R.id.login_pwd, "field 'loginPwd'");
    target.loginPwd = finder.castView(view, R.id.login_pwd, "field 'loginPwd'");
    view = finder.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onClick'");
    target.loginBtn = finder.castView(view, R.id.login_btn, "field 'loginBtn'");
    // DebouncingOnClickListener drops further clicks until a runnable it posts re-enables it, so a
    // double tap handled before that runnable runs reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_btn, "field 'registerBtn' and method 'onClick'");
    target.registerBtn = finder.castView(view, R.id.register_btn, "field 'registerBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // From here on the views get a listener but no field, so unbind has nothing of theirs to
    // clear.
    view = finder.findRequiredView(source, R.id.login_linear, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forget_pwd, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_wb, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_wx, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_qq, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the four fields are nulled; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.loginNumber = null;
    target.loginPwd = null;
    target.loginBtn = null;
    target.registerBtn = null;
  }
}
