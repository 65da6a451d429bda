package com.solbevia.yuezu.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solbevia.yuezu.R;

/**
 * The binder ButterKnife's processor makes for LocatingInformationActivity's @OnClick: the date row,
 * the time row and the adviser invite all call onClick(View). The activity binds no fields.
 */
public class LocatingInformationActivity$$ViewBinder<T extends LocatingInformationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    int[] ids = {R.id.lacation_information_data_linear, R.id.lacation_information_time_linear, R.id.location_invite_adviser};
    for (int id : ids) {
      view = finder.findRequiredView(source, id, "method 'onClick'");
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    }
  }

  @Override public void unbind(T target) {
  }
}
