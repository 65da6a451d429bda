/*
 * Wires the views of a FindScreenActivity. Eighteen fields are looked up by id and cast to their
 * declared types, and six option TextViews also get click listeners. Each listener forwards the
 * tapped view to the target's single onClick(View), which tells the options apart by id. unbind
 * clears all eighteen fields but leaves the listeners attached to the views.
 */
package com.solbevia.yuezu.activity.find;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solbevia.yuezu.R;

public class FindScreenActivity$$ViewBinder<T extends FindScreenActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Views are bound in the order listed. A missing required view stops binding at that point, so
   * later fields stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actionbar_title, "field 'actionbarTitle'");
    target.actionbarTitle = finder.castView(view, R.id.actionbar_title, "field 'actionbarTitle'");
    view = finder.findRequiredView(source, R.id.actionbar_back_image, "field 'actionbarBackImage'");
    target.actionbarBackImage = finder.castView(view, R.id.actionbar_back_image, "field 'actionbarBackImage'");
    view = finder.findRequiredView(source, R.id.actionbar_back_text, "field 'actionbarBackText'");
    target.actionbarBackText = finder.castView(view, R.id.actionbar_back_text, "field 'actionbarBackText'");
    view = finder.findRequiredView(source, R.id.actionbar_back_view, "field 'actionbarBackView'");
    target.actionbarBackView = finder.castView(view, R.id.actionbar_back_view, "field 'actionbarBackView'");
    view = finder.findRequiredView(source, R.id.actionbar_right_image, "field 'actionbarRightImage'");
    target.actionbarRightImage = finder.castView(view, R.id.actionbar_right_image, "field 'actionbarRightImage'");
    view = finder.findRequiredView(source, R.id.actionbar_right_text, "field 'actionbarRightText'");
    target.actionbarRightText = finder.castView(view, R.id.actionbar_right_text, "field 'actionbarRightText'");
    view = finder.findRequiredView(source, R.id.actionbar_view, "field 'actionbarView'");
    target.actionbarView = finder.castView(view, R.id.actionbar_view, "field 'actionbarView'");
    view = finder.findRequiredView(source, R.id.activity_list_actionbar, "field 'activityListActionbar'");
    target.activityListActionbar = finder.castView(view, R.id.activity_list_actionbar, "field 'activityListActionbar'");
    // For views that also carry a click handler, the error text names both the field and the
    // method that would lose its binding.
    view = finder.findRequiredView(source, R.id.screen_sex_all, "field 'screenSexAll' and method 'onClick'");
    target.screenSexAll = finder.castView(view, R.id.screen_sex_all, "field 'screenSexAll'");
    // DebouncingOnClickListener ignores further clicks until the main thread has re-enabled it, so
    // a quick double tap reaches doClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // target is final so the anonymous listener can capture it. Every option view routes to
        // this same onClick(p0).
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.screen_sex_male, "field 'screenSexMale' and method 'onClick'");
    target.screenSexMale = finder.castView(view, R.id.screen_sex_male, "field 'screenSexMale'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.screen_sex_female, "field 'screenSexFemale' and method 'onClick'");
    target.screenSexFemale = finder.castView(view, R.id.screen_sex_female, "field 'screenSexFemale'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.screen_dy_all, "field 'screenDyAll' and method 'onClick'");
    target.screenDyAll = finder.castView(view, R.id.screen_dy_all, "field 'screenDyAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.screen_shenye_male, "field 'screenShenyeMale' and method 'onClick'");
    target.screenShenyeMale = finder.castView(view, R.id.screen_shenye_male, "field 'screenShenyeMale'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.screen_pt_female, "field 'screenPtFemale' and method 'onClick'");
    target.screenPtFemale = finder.castView(view, R.id.screen_pt_female, "field 'screenPtFemale'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The two section labels and their containers are bound without listeners. The activity only
    // changes their visibility according to its type extra.
    view = finder.findRequiredView(source, R.id.sexTv, "field 'sexTv'");
    target.sexTv = finder.castView(view, R.id.sexTv, "field 'sexTv'");
    view = finder.findRequiredView(source, R.id.sexLl, "field 'sexLl'");
    target.sexLl = finder.castView(view, R.id.sexLl, "field 'sexLl'");
    view = finder.findRequiredView(source, R.id.dtTv, "field 'dtTv'");
    target.dtTv = finder.castView(view, R.id.dtTv, "field 'dtTv'");
    view = finder.findRequiredView(source, R.id.dtLl, "field 'dtLl'");
    target.dtLl = finder.castView(view, R.id.dtLl, "field 'dtLl'");
  }

  /**
   * Clears every field set in bind, including the six clickable options. The listeners set on
   * those views are not removed here.
   */
  @Override public void unbind(T target) {
    target.actionbarTitle = null;
    target.actionbarBackImage = null;
    target.actionbarBackText = null;
    target.actionbarBackView = null;
    target.actionbarRightImage = null;
    target.actionbarRightText = null;
    target.actionbarView = null;
    target.activityListActionbar = null;
    target.screenSexAll = null;
    target.screenSexMale = null;
    target.screenSexFemale = null;
    target.screenDyAll = null;
    target.screenShenyeMale = null;
    target.screenPtFemale = null;
    target.sexTv = null;
    target.sexLl = null;
    target.dtTv = null;
    target.dtLl = null;
  }
}
