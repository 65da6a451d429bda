/*
 * Connects PersonFeedbackActivity's four annotated view fields to their layout views by id and
 * sends clicks on the submit button to the activity's onClick. bind must run before the fields are
 * used; ButterKnife's findRequiredView throws if an id is missing. unbind clears all four fields
 * to null.
 */
package com.solbevia.yuezu.activity.myself;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solbevia.yuezu.R;

public class PersonFeedbackActivity$$ViewBinder<T extends PersonFeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.feedback_activity_content, "field 'feedbackActivityContent'");
    target.feedbackActivityContent = finder.castView(view, R.id.feedback_activity_content, "field 'feedbackActivityContent'");
    view = finder.findRequiredView(source, R.id.feedback_realName, "field 'feedbackRealName'");
    target.feedbackRealName = finder.castView(view, R.id.feedback_realName, "field 'feedbackRealName'");
    view = finder.findRequiredView(source, R.id.feedback_phone_num, "field 'feedbackPhoneNum'");
    target.feedbackPhoneNum = finder.castView(view, R.id.feedback_phone_num, "field 'feedbackPhoneNum'");
    view = finder.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onClick'");
    target.loginBtn = finder.castView(view, R.id.login_btn, "field 'loginBtn'");
    // The debouncing listener drops extra clicks that arrive in quick succession, which limits
    // duplicate feedback submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.feedbackActivityContent = null;
    target.feedbackRealName = null;
    target.feedbackPhoneNum = null;
    target.loginBtn = null;
  }
}
