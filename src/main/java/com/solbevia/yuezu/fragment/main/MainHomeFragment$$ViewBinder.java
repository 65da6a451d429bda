/*
 * Binds MainHomeFragment's view fields from its inflated layout and releases them again. bind
 * looks up each view by id and casts the typed ones. It also wires the two action bar tabs to the
 * fragment's onClick through debouncing listeners. unbind nulls every field that bind set, so the
 * fragment keeps no references to a destroyed view hierarchy.
 */
package com.solbevia.yuezu.fragment.main;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solbevia.yuezu.R;

public class MainHomeFragment$$ViewBinder<T extends MainHomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView takes a description that it uses in the error it raises when the id is
    // missing, so a layout lacking any of these ids fails at bind time rather than on first use.
    view = finder.findRequiredView(source, R.id.actionbar_nearby_site, "field 'actionbarNearbySite' and method 'onClick'");
    target.actionbarNearbySite = finder.castView(view, R.id.actionbar_nearby_site, "field 'actionbarNearbySite'");
    // Both tabs share target.onClick; the debouncing base class drops rapid repeat clicks before
    // doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.actionbar_nearby_person, "field 'actionbarNearbyPerson' and method 'onClick'");
    target.actionbarNearbyPerson = finder.castView(view, R.id.actionbar_nearby_person, "field 'actionbarNearbyPerson'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The underline views are stored as plain View fields, so no cast step is needed.
    view = finder.findRequiredView(source, R.id.actionbar_nearby_site_view, "field 'actionbarNearbySiteView'");
    target.actionbarNearbySiteView = view;
    view = finder.findRequiredView(source, R.id.actionbar_nearby_person_view, "field 'actionbarNearbyPersonView'");
    target.actionbarNearbyPersonView = view;
    view = finder.findRequiredView(source, R.id.nearby_viewpager, "field 'nearbyViewpager'");
    target.nearbyViewpager = finder.castView(view, R.id.nearby_viewpager, "field 'nearbyViewpager'");
  }

  @Override public void unbind(T target) {
    target.actionbarNearbySite = null;
    target.actionbarNearbyPerson = null;
    target.actionbarNearbySiteView = null;
    target.actionbarNearbyPersonView = null;
    target.nearbyViewpager = null;
  }
}
