/*
 * Connects MainLiveFragment's fields to views in its inflated layout and attaches click handling.
 * bind looks up each view by id and stores it in the matching field. Four of the views get
 * debounced listeners that all forward to the fragment's single onClick, which tells them apart by
 * view id. unbind drops the view references again.
 */
package com.solbevia.yuezu.fragment.live;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solbevia.yuezu.R;

public class MainLiveFragment$$ViewBinder<T extends MainLiveFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the layout lacks the id, so every id
    // listed here must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.sceneLiveTv, "field 'sceneLiveTv' and method 'onClick'");
    target.sceneLiveTv = finder.castView(view, R.id.sceneLiveTv, "field 'sceneLiveTv'");
    // DebouncingOnClickListener ignores a click that follows another too closely, then forwards
    // the click. The same pattern repeats for the anchor, record and external-app views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.anchorLiveTv, "field 'anchorLiveTv' and method 'onClick'");
    target.anchorLiveTv = finder.castView(view, R.id.anchorLiveTv, "field 'anchorLiveTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The underline views are kept as plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.sceneLineTv, "field 'sceneLineTv'");
    target.sceneLineTv = view;
    view = finder.findRequiredView(source, R.id.anchorLineTv, "field 'anchorLineTv'");
    target.anchorLineTv = view;
    view = finder.findRequiredView(source, R.id.activity_line, "field 'activityLine'");
    target.activityLine = finder.castView(view, R.id.activity_line, "field 'activityLine'");
    view = finder.findRequiredView(source, R.id.livePager, "field 'livePager'");
    target.livePager = finder.castView(view, R.id.livePager, "field 'livePager'");
    view = finder.findRequiredView(source, R.id.recordLiveTv, "field 'recordLiveTv' and method 'onClick'");
    target.recordLiveTv = finder.castView(view, R.id.recordLiveTv, "field 'recordLiveTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.live_activity_ican, "field 'liveActivityIcan' and method 'onClick'");
    target.liveActivityIcan = finder.castView(view, R.id.live_activity_ican, "field 'liveActivityIcan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recordLineTv, "field 'recordLineTv'");
    target.recordLineTv = view;
  }

  /**
   * Nulls every bound field so the fragment keeps no view references after its view is gone. The
   * click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.sceneLiveTv = null;
    target.anchorLiveTv = null;
    target.sceneLineTv = null;
    target.anchorLineTv = null;
    target.activityLine = null;
    target.livePager = null;
    target.recordLiveTv = null;
    target.liveActivityIcan = null;
    target.recordLineTv = null;
  }
}
