/*
 * Binds PersonShowTwoDCodeActivity's single image field: bind finds the required view by id and
 * casts it into showtwodcodeImage, and unbind sets that field back to null.
 */
package com.solbevia.yuezu.activity.myself;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.solbevia.yuezu.R;

public class PersonShowTwoDCodeActivity$$ViewBinder<T extends PersonShowTwoDCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.showtwodcode_image, "field 'showtwodcodeImage'");
    target.showtwodcodeImage = finder.castView(view, R.id.showtwodcode_image, "field 'showtwodcodeImage'");
  }

  @Override public void unbind(T target) {
    target.showtwodcodeImage = null;
  }
}
