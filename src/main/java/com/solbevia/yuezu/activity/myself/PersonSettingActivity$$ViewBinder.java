/*
 * Wires PersonSettingActivity's views once its layout exists. bind looks up each view by id in the
 * source and keeps two of them in the target's fields. Clicks on seven other views all go to the
 * target's single onClick method, which tells them apart by view id. unbind clears only the two
 * stored fields; the click listeners stay attached to their views. ButterKnife's findRequiredView
 * throws when an id is absent, so bind must run after the content view is set.
 */
package com.solbevia.yuezu.activity.myself;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solbevia.yuezu.R;

public class PersonSettingActivity$$ViewBinder<T extends PersonSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_or_cancel, "field 'loginOrCancel'");
    target.loginOrCancel = finder.castView(view, R.id.login_or_cancel, "field 'loginOrCancel'");
    // The id and field name keep the spelling used in the layout and the activity, so both must
    // change together.
    view = finder.findRequiredView(source, R.id.srtting_linear, "field 'srtting_linear'");
    target.srtting_linear = finder.castView(view, R.id.srtting_linear, "field 'srtting_linear'");
    view = finder.findRequiredView(source, R.id.setting_clear, "method 'onClick'");
    // The debouncing wrapper ignores a click that arrives while an earlier debounced click is
    // still pending, so a fast double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_cancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.modify_identity, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.privacy_settings, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.account_security, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.message_notice, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.blacklist, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled here; the click listeners still point at the target until the views
   * themselves are released.
   */
  @Override public void unbind(T target) {
    target.loginOrCancel = null;
    target.srtting_linear = null;
  }
}
