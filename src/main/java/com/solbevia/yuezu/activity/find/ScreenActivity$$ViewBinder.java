/*
 * Connects the views of a ScreenActivity layout to the activity's fields and routes taps on them
 * to its onClick method. bind looks up each id in source through the finder and stores the cast
 * view in the matching field on target. For seven of the eight views it also attaches a listener
 * that forwards to target.onClick. unbind clears the same eight fields again, so bind must run
 * before the activity reads them.
 */
package com.solbevia.yuezu.activity.find;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solbevia.yuezu.R;

// Generated code from Butter Knife. Do not modify!
public class ScreenActivity$$ViewBinder<T extends com.solbevia.yuezu.activity.find.ScreenActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is a required one, so a layout missing any of these ids stops binding at that id.
   * The single local view is reused for every lookup before it is cast, stored and wired.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.screen_sex_all, "field 'screenSexAll' and method 'onClick'");
    target.screenSexAll = finder.castView(view, R.id.screen_sex_all, "field 'screenSexAll'");
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick. doClick passes
    // the clicked view on, so the one shared onClick can tell the seven buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.screen_sex_male, "field 'screenSexMale' and method 'onClick'");
    target.screenSexMale = finder.castView(view, R.id.screen_sex_male, "field 'screenSexMale'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.screen_sex_female, "field 'screenSexFemale' and method 'onClick'");
    target.screenSexFemale = finder.castView(view, R.id.screen_sex_female, "field 'screenSexFemale'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.screen_time_one, "field 'screenTimeOne' and method 'onClick'");
    target.screenTimeOne = finder.castView(view, R.id.screen_time_one, "field 'screenTimeOne'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.screen_time_two, "field 'screenTimeTwo' and method 'onClick'");
    target.screenTimeTwo = finder.castView(view, R.id.screen_time_two, "field 'screenTimeTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.screen_time_three, "field 'screenTimeThree' and method 'onClick'");
    target.screenTimeThree = finder.castView(view, R.id.screen_time_three, "field 'screenTimeThree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.screen_time_four, "field 'screenTimeFour' and method 'onClick'");
    target.screenTimeFour = finder.castView(view, R.id.screen_time_four, "field 'screenTimeFour'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // The age slider gets only a field and no click listener. Its changes reach the activity
    // through the seek bar listener set in onCreate.
    view = finder.findRequiredView(source, R.id.screen_age, "field 'screenAge'");
    target.screenAge = finder.castView(view, R.id.screen_age, "field 'screenAge'");
  }

  /**
   * Sets every field assigned in bind back to null so the activity no longer holds the views.
   * Reading any of them after this gives null.
   */
  @Override public void unbind(T target) {
    target.screenSexAll = null;
    target.screenSexMale = null;
    target.screenSexFemale = null;
    target.screenTimeOne = null;
    target.screenTimeTwo = null;
    target.screenTimeThree = null;
    target.screenTimeFour = null;
    target.screenAge = null;
  }
}
