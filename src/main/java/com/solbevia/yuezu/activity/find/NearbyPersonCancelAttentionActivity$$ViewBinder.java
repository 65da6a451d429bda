/*
 * Connects the more-options screen's fields to its views in bind and clears them in unbind. Each
 * id is required, so a missing view makes the finder throw during bind. The cancel-follow button,
 * the remark row and the report button get debounced click listeners that all call target.onClick,
 * which dispatches by view id.
 */
package com.solbevia.yuezu.activity.find;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solbevia.yuezu.R;

public class NearbyPersonCancelAttentionActivity$$ViewBinder<T extends NearbyPersonCancelAttentionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cancel_attention_btn, "field 'cancelAttentionBtn' and method 'onClick'");
    target.cancelAttentionBtn = finder.castView(view, R.id.cancel_attention_btn, "field 'cancelAttentionBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The block row and its label get no listener here; the activity attaches one itself after
    // checking the block state.
    view = finder.findRequiredView(source, R.id.pull_the_black, "field 'pullTheBlack'");
    target.pullTheBlack = finder.castView(view, R.id.pull_the_black, "field 'pullTheBlack'");
    view = finder.findRequiredView(source, R.id.pull_the_black_txt, "field 'pullTheBlackTxt'");
    target.pullTheBlackTxt = finder.castView(view, R.id.pull_the_black_txt, "field 'pullTheBlackTxt'");
    view = finder.findRequiredView(source, R.id.remark_name, "field 'remarkName'");
    target.remarkName = finder.castView(view, R.id.remark_name, "field 'remarkName'");
    view = finder.findRequiredView(source, R.id.setting_remark, "field 'settingRemark' and method 'onClick'");
    target.settingRemark = finder.castView(view, R.id.setting_remark, "field 'settingRemark'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The report button is looked up only for its click listener and has no field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.report_btn_more, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled; listeners added in bind stay attached to their views.
    target.cancelAttentionBtn = null;
    target.pullTheBlack = null;
    target.pullTheBlackTxt = null;
    target.remarkName = null;
    target.settingRemark = null;
  }
}
