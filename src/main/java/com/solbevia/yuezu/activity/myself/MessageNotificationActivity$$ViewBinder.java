/*
 * Wires the notification settings layout into a MessageNotificationActivity. bind finds five ids
 * and casts each view into a field. Four of them get a click listener that forwards to onClick,
 * which switches on the view id. unbind nulls all five fields.
 */
package com.solbevia.yuezu.activity.myself;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solbevia.yuezu.R;

public class MessageNotificationActivity$$ViewBinder<T extends MessageNotificationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.message_btn, "field 'messageBtn' and method 'onClick'");
    target.messageBtn = finder.castView(view, R.id.message_btn, "field 'messageBtn'");
    // The debouncing listener drops repeat clicks until its posted runnable re-enables clicks, so
    // a double tap flips a switch only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.message_details_btn, "field 'messageDetailsBtn' and method 'onClick'");
    target.messageDetailsBtn = finder.castView(view, R.id.message_details_btn, "field 'messageDetailsBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // This view gets a field but no listener; onClick shows or hides it when message_btn is
    // tapped.
    view = finder.findRequiredView(source, R.id.message_layout_on, "field 'message_layout_on'");
    target.message_layout_on = finder.castView(view, R.id.message_layout_on, "field 'message_layout_on'");
    view = finder.findRequiredView(source, R.id.voice_btn, "field 'voiceBtn' and method 'onClick'");
    target.voiceBtn = finder.castView(view, R.id.voice_btn, "field 'voiceBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shock_btn, "field 'shockBtn' and method 'onClick'");
    target.shockBtn = finder.castView(view, R.id.shock_btn, "field 'shockBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The click listeners stay attached; only the field references are cleared.
   */
  @Override public void unbind(T target) {
    target.messageBtn = null;
    target.messageDetailsBtn = null;
    target.message_layout_on = null;
    target.voiceBtn = null;
    target.shockBtn = null;
  }
}
