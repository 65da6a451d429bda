/*
 * Connects the profile-completion screen's views to its fields and click handlers. bind finds each
 * required view in source by id and casts it into the target field. On four ids it sets a listener
 * that forwards the tap to target. unbind nulls the eight fields, and the listeners stay on the
 * views.
 */
package com.solbevia.yuezu.activity.myself;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solbevia.yuezu.R;

public class RegisterPerfectInformationActivity$$ViewBinder<T extends com.solbevia.yuezu.activity.myself.RegisterPerfectInformationActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The text labels sexMale and sexFemale get no listener; taps are taken by the surrounding
    // choice_sex rows.
    view = finder.findRequiredView(source, R.id.sex_male, "field 'sexMale'");
    target.sexMale = finder.castView(view, R.id.sex_male, "field 'sexMale'");
    view = finder.findRequiredView(source, R.id.choice_sex_male, "field 'choiceSexMale' and method 'onClick'");
    target.choiceSexMale = finder.castView(view, R.id.choice_sex_male, "field 'choiceSexMale'");
    // DebouncingOnClickListener ignores a second tap that lands before the first one's frame has
    // finished.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sex_female, "field 'sexFemale'");
    target.sexFemale = finder.castView(view, R.id.sex_female, "field 'sexFemale'");
    view = finder.findRequiredView(source, R.id.choice_sex_female, "field 'choiceSexFemale' and method 'onClick'");
    target.choiceSexFemale = finder.castView(view, R.id.choice_sex_female, "field 'choiceSexFemale'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personage_details_avator, "field 'personageDetailsAvator'");
    target.personageDetailsAvator = finder.castView(view, R.id.personage_details_avator, "field 'personageDetailsAvator'");
    view = finder.findRequiredView(source, R.id.register_nickname, "field 'registerNickname'");
    target.registerNickname = finder.castView(view, R.id.register_nickname, "field 'registerNickname'");
    view = finder.findRequiredView(source, R.id.age_num, "field 'ageNum'");
    target.ageNum = finder.castView(view, R.id.age_num, "field 'ageNum'");
    view = finder.findRequiredView(source, R.id.choice_age, "field 'choiceAge' and method 'onClick'");
    target.choiceAge = finder.castView(view, R.id.choice_age, "field 'choiceAge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    // sure_btn has no field and is tied to both onClick overloads, so each tap runs onClick(View)
    // and then onClick(), in that order.
    view = finder.findRequiredView(source, R.id.sure_btn, "method 'onClick' and method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are dropped; sure_btn never had a field, so it does not appear
    // here.
    target.sexMale = null;
    target.choiceSexMale = null;
    target.sexFemale = null;
    target.choiceSexFemale = null;
    target.personageDetailsAvator = null;
    target.registerNickname = null;
    target.ageNum = null;
    target.choiceAge = null;
  }
}
