/*
 * Connects the activity's layout views to its fields and sends taps on the three tab labels to its
 * onClick. It then clears those fields on unbind. bind looks up each id through the finder, which
 * throws if a required view is absent from the layout, and casts wherever the field type is
 * narrower than View. unbind is meant to follow bind: it nulls the same nine fields so the
 * activity stops holding the views, but it leaves the click listeners on them.
 */
package com.solbevia.yuezu.activity.interaction;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solbevia.yuezu.R;

public class InteractionSnatchActivity$$ViewBinder<T extends InteractionSnatchActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * The finder searches the given source, here the activity's inflated content, so bind only works
   * once the layout has been set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.inposition_suatch_ing_text, "field 'inpositionSuatchIngText' and method 'onClick'");
    target.inpositionSuatchIngText = finder.castView(view, R.id.inposition_suatch_ing_text, "field 'inpositionSuatchIngText'");
    // DebouncingOnClickListener filters rapid repeated taps before calling doClick. Every label
    // forwards to the same target.onClick, which tells the three apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same pattern as the first label; only the id and the field differ.
    view = finder.findRequiredView(source, R.id.inposition_suatch_in_text, "field 'inpositionSuatchInText' and method 'onClick'");
    target.inpositionSuatchInText = finder.castView(view, R.id.inposition_suatch_in_text, "field 'inpositionSuatchInText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.inposition_suatch_get_text, "field 'inpositionSuatchGetText' and method 'onClick'");
    target.inpositionSuatchGetText = finder.castView(view, R.id.inposition_suatch_get_text, "field 'inpositionSuatchGetText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three underline views are declared as plain View, so they are stored without a castView
    // check.
    view = finder.findRequiredView(source, R.id.inposition_suatch_ing_view, "field 'inpositionSuatchIngView'");
    target.inpositionSuatchIngView = view;
    view = finder.findRequiredView(source, R.id.inposition_suatch_in_view, "field 'inpositionSuatchInView'");
    target.inpositionSuatchInView = view;
    view = finder.findRequiredView(source, R.id.inposition_suatch_get_view, "field 'inpositionSuatchGetView'");
    target.inpositionSuatchGetView = view;
    view = finder.findRequiredView(source, R.id.inposition_snatch_viewpager, "field 'inpositionSnatchViewpager'");
    // castView checks the found view against the field's declared type (ViewPager here) and throws
    // with the given description on a mismatch.
    target.inpositionSnatchViewpager = finder.castView(view, R.id.inposition_snatch_viewpager, "field 'inpositionSnatchViewpager'");
    view = finder.findRequiredView(source, R.id.inposition_snatch_top_linear, "field 'inpositionSnatchTopLinear'");
    target.inpositionSnatchTopLinear = finder.castView(view, R.id.inposition_snatch_top_linear, "field 'inpositionSnatchTopLinear'");
    view = finder.findRequiredView(source, R.id.inposition_snatch_top_line_linear, "field 'inpositionSnatchTopLineLinear'");
    target.inpositionSnatchTopLineLinear = finder.castView(view, R.id.inposition_snatch_top_line_linear, "field 'inpositionSnatchTopLineLinear'");
  }

  /**
   * Only field references are dropped; the listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.inpositionSuatchIngText = null;
    target.inpositionSuatchInText = null;
    target.inpositionSuatchGetText = null;
    target.inpositionSuatchIngView = null;
    target.inpositionSuatchInView = null;
    target.inpositionSuatchGetView = null;
    target.inpositionSnatchViewpager = null;
    target.inpositionSnatchTopLinear = null;
    target.inpositionSnatchTopLineLinear = null;
  }
}
