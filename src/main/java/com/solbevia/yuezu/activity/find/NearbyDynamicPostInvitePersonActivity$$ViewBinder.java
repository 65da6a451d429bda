/*
 * Connects the invite screen's fields to its views in bind and clears them in unbind. bind looks
 * up each required id through the finder, casts it where the field has a narrower type, and stores
 * it on the target. The two tab labels also get click listeners that forward to target.onClick,
 * which the activity uses to switch pages.
 */
package com.solbevia.yuezu.activity.find;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solbevia.yuezu.R;

public class NearbyDynamicPostInvitePersonActivity$$ViewBinder<T extends NearbyDynamicPostInvitePersonActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dynamic_post_viewpager, "field 'dynamicPostViewpager'");
    target.dynamicPostViewpager = finder.castView(view, R.id.dynamic_post_viewpager, "field 'dynamicPostViewpager'");
    view = finder.findRequiredView(source, R.id.post_nearby_person, "field 'postNearbyPerson' and method 'onClick'");
    target.postNearbyPerson = finder.castView(view, R.id.post_nearby_person, "field 'postNearbyPerson'");
    // Both tab labels forward to the same target.onClick, which tells them apart by view id. The
    // debouncing listener ignores further clicks until it re-enables itself on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.post_follow_person, "field 'postFollowPerson' and method 'onClick'");
    target.postFollowPerson = finder.castView(view, R.id.post_follow_person, "field 'postFollowPerson'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The two underline views are stored as plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.post_nearby_person_view, "field 'postNearbyPersonView'");
    target.postNearbyPersonView = view;
    view = finder.findRequiredView(source, R.id.post_follow_person_view, "field 'postFollowPersonView'");
    target.postFollowPersonView = view;
  }

  @Override
  public void unbind(T target) {
    // unbind only nulls the fields, and the click listeners set in bind stay on the views.
    target.dynamicPostViewpager = null;
    target.postNearbyPerson = null;
    target.postFollowPerson = null;
    target.postNearbyPersonView = null;
    target.postFollowPersonView = null;
  }
}
