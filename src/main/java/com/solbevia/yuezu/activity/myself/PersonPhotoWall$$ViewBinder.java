/*
 * Binds the photo wall activity's grid and linear layout fields to their views by id, and sets
 * both back to null on unbind.
 */
package com.solbevia.yuezu.activity.myself;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.view.NoScrollGridView;

// Generated code from Butter Knife. Do not modify!
public class PersonPhotoWall$$ViewBinder<T extends PersonPhotoWall> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the text names the field
    // in that error.
    view = finder.findRequiredView(source, R.id.noScrollgridview, "field 'noScrollgridview'");
    target.noScrollgridview = finder.castView(view, R.id.noScrollgridview, "field 'noScrollgridview'");
    view = finder.findRequiredView(source, R.id.photo_wall_linear, "field 'photoWallLinear'");
    target.photoWallLinear = finder.castView(view, R.id.photo_wall_linear, "field 'photoWallLinear'");
  }

  /**
   * Dropping both references keeps the activity from holding its old views after unbinding.
   */
  @Override public void unbind(T target) {
    target.noScrollgridview = null;
    target.photoWallLinear = null;
  }
}
