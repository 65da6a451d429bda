/*
 * bind looks up the liveRecordVideo view in the source and casts it into the target's field;
 * findRequiredView fails if that id is absent. unbind sets the field back to null.
 */
package com.solbevia.yuezu.activity.liveplace;

import android.view.View;
import android.widget.VideoView;

import butterknife.ButterKnife;

import com.solbevia.yuezu.R;

public class PlaceLiveRecordActivity$$ViewBinder<T extends PlaceLiveRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.liveRecordVideo, "field 'liveRecordVideo'");
    target.liveRecordVideo = finder.castView(view, R.id.liveRecordVideo, "field 'liveRecordVideo'");
  }

  @Override public void unbind(final T target) {
    target.liveRecordVideo = null;
  }
}
