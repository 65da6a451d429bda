/*
 * Connects MyPhotoActivity's page counter to its layout. bind finds the required view with id
 * myphoto_index and casts it into myphotoIndex, and fails if that view is missing. unbind clears
 * the field again.
 */
package com.solbevia.yuezu.topic;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solbevia.yuezu.R;

public class MyPhotoActivity$$ViewBinder<T extends com.solbevia.yuezu.topic.MyPhotoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.myphoto_index, "field 'myphotoIndex'");
    target.myphotoIndex = finder.castView(view, R.id.myphoto_index, "field 'myphotoIndex'");
  }

  @Override public void unbind(T target) {
    target.myphotoIndex = null;
  }
}
