/*
 * Wires the fragment's layout to its fields for the ButterKnife runtime. bind looks up each of
 * eight views by id in the source, casts it where the field has a narrower type, and stores it on
 * the target. Four of them, the three tab labels and the add button, get a click listener that
 * forwards to the target's single onClick. unbind clears the same eight fields, so bind must run
 * after the layout is inflated.
 */
package com.solbevia.yuezu.fragment.find;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solbevia.yuezu.R;

public class MainActivityFragment$$ViewBinder<T extends com.solbevia.yuezu.fragment.find.MainActivityFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming this field and method if the id is missing from
    // the inflated layout, so an id must be renamed here and in the layout together.
    view = finder.findRequiredView(source, R.id.activity_istarted, "field 'activityIstarted' and method 'onClick'");
    target.activityIstarted = finder.castView(view, R.id.activity_istarted, "field 'activityIstarted'");
    // ButterKnife's debouncing listener ignores repeat clicks in quick succession; every click
    // goes to the same onClick, which tells the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_heinvitation, "field 'activityHeinvitation' and method 'onClick'");
    target.activityHeinvitation = finder.castView(view, R.id.activity_heinvitation, "field 'activityHeinvitation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_ijoined, "field 'activityIjoined' and method 'onClick'");
    target.activityIjoined = finder.castView(view, R.id.activity_ijoined, "field 'activityIjoined'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three indicator fields are plain View, so no cast step is needed.
    view = finder.findRequiredView(source, R.id.activity_istarted_view, "field 'activityIstartedView'");
    target.activityIstartedView = view;
    view = finder.findRequiredView(source, R.id.activity_heinvitation_view, "field 'activityHeinvitationView'");
    target.activityHeinvitationView = view;
    view = finder.findRequiredView(source, R.id.activity_ijoined_view, "field 'activityIjoinedView'");
    target.activityIjoinedView = view;
    view = finder.findRequiredView(source, R.id.main_nearby_viewpager, "field 'nearbyViewpager'");
    target.nearbyViewpager = finder.castView(view, R.id.main_nearby_viewpager, "field 'nearbyViewpager'");
    view = finder.findRequiredView(source, R.id.actionbar_add, "field 'actionbarAdd' and method 'onClick'");
    target.actionbarAdd = finder.castView(view, R.id.actionbar_add, "field 'actionbarAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.activityIstarted = null;
    target.activityHeinvitation = null;
    target.activityIjoined = null;
    target.activityIstartedView = null;
    target.activityHeinvitationView = null;
    target.activityIjoinedView = null;
    target.nearbyViewpager = null;
    target.actionbarAdd = null;
  }
}
