/*
 * Connects the about screen's layout to PersonAboutActivity. bind looks up each required view in
 * source, stores five of them in the activity's fields, and sends taps on six views to the single
 * onClick method. unbind clears only those five fields.
 */
package com.solbevia.yuezu.activity.myself;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solbevia.yuezu.R;

public class PersonAboutActivity$$ViewBinder<T extends com.solbevia.yuezu.activity.myself.PersonAboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from source, and the quoted text names the field
    // in that error. castView checks that the view fits the field's type.
    target.about_linear = finder.castView((View) finder.findRequiredView(source, R.id.about_linear, "field 'about_linear'"), R.id.about_linear, "field 'about_linear'");
    view = finder.findRequiredView(source, R.id.business_cooperation, "field 'businessCooperation' and method 'onClick'");
    target.businessCooperation = finder.castView(view, R.id.business_cooperation, "field 'businessCooperation'");
    // DebouncingOnClickListener drops taps that arrive before its last click has been reset, so a
    // double tap does not run onClick twice. Every listener passes on the tapped view, so onClick
    // can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.terms_policies, "field 'termsPolicies' and method 'onClick'");
    target.termsPolicies = finder.castView(view, R.id.terms_policies, "field 'termsPolicies'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.aboutLogo = finder.castView((View) finder.findRequiredView(source, R.id.about_logo, "field 'aboutLogo'"), R.id.about_logo, "field 'aboutLogo'");
    target.aboutVersion = finder.castView((View) finder.findRequiredView(source, R.id.about_version, "field 'aboutVersion'"), R.id.about_version, "field 'aboutVersion'");
    // These four views only get a listener. No field of target holds them, so unbind has nothing
    // of theirs to clear.
    view = finder.findRequiredView(source, R.id.about_appraise, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.about_subtool, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.terms_clause, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.version_update, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields assigned in bind are cleared here. The click listeners stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.about_linear = null;
    target.businessCooperation = null;
    target.termsPolicies = null;
    target.aboutLogo = null;
    target.aboutVersion = null;
  }
}
