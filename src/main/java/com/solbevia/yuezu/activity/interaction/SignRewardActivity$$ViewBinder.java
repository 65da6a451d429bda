/*
 * Connects SignRewardActivity's six annotated TextView fields to the views with matching ids: bind
 * looks each id up as a required view, casts it and stores it on the target, and unbind clears the
 * same six fields back to null.
 */
package com.solbevia.yuezu.activity.interaction;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solbevia.yuezu.R;

public class SignRewardActivity$$ViewBinder<T extends com.solbevia.yuezu.activity.interaction.SignRewardActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from source; the quoted field name is used in
    // that error message.
    view = finder.findRequiredView(source, R.id.question_title, "field 'questionTitle'");
    target.questionTitle = finder.castView(view, R.id.question_title, "field 'questionTitle'");
    view = finder.findRequiredView(source, R.id.one, "field 'one'");
    target.one = finder.castView(view, R.id.one, "field 'one'");
    view = finder.findRequiredView(source, R.id.two, "field 'two'");
    target.two = finder.castView(view, R.id.two, "field 'two'");
    view = finder.findRequiredView(source, R.id.three, "field 'three'");
    target.three = finder.castView(view, R.id.three, "field 'three'");
    view = finder.findRequiredView(source, R.id.four, "field 'four'");
    target.four = finder.castView(view, R.id.four, "field 'four'");
    view = finder.findRequiredView(source, R.id.five, "field 'five'");
    target.five = finder.castView(view, R.id.five, "field 'five'");
  }

  @Override public void unbind(T target) {
    target.questionTitle = null;
    target.one = null;
    target.two = null;
    target.three = null;
    target.four = null;
    target.five = null;
  }
}
