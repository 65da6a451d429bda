/*
 * Finds the required web_terms_policies view in source, casts it to WebView and stores it in the
 * target's webTermsPolicies field; unbind sets that field back to null.
 */
package com.solbevia.yuezu.activity.myself;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.solbevia.yuezu.R;

public class TermsPoliciesActivity$$ViewBinder<T extends TermsPoliciesActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_terms_policies, "field 'webTermsPolicies'");
    target.webTermsPolicies = (WebView) finder.castView(view, R.id.web_terms_policies, "field 'webTermsPolicies'");
  }

  @Override public void unbind(T target) {
    target.webTermsPolicies = null;
  }
}
