/*
 * Fills the eight view fields of DynamicDetailsInviteActivity from its layout by resource id, and
 * clears them again in unbind. The activity calls ButterKnife.bind(this), which runs bind; before
 * that call every field is still null.
 */
package com.solbevia.yuezu.activity.find;

import android.view.View;

import butterknife.ButterKnife;

import com.solbevia.yuezu.R;

public class DynamicDetailsInviteActivity$$ViewBinder<T extends DynamicDetailsInviteActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: findRequiredView looks up the id in source and fails with an error
   * naming the field if it is absent, then castView casts the view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.leave_a_message_list, "field 'leaveAMessageList'");
    target.leaveAMessageList = finder.castView(view, R.id.leave_a_message_list, "field 'leaveAMessageList'");
    view = finder.findRequiredView(source, R.id.leave_a_message_swipe_refresh, "field 'leaveAMessageSwipeRefresh'");
    target.leaveAMessageSwipeRefresh = finder.castView(view, R.id.leave_a_message_swipe_refresh, "field 'leaveAMessageSwipeRefresh'");
    view = finder.findRequiredView(source, R.id.leave_a_message_type, "field 'leaveAMessageType'");
    target.leaveAMessageType = finder.castView(view, R.id.leave_a_message_type, "field 'leaveAMessageType'");
    view = finder.findRequiredView(source, R.id.leave_a_message_edit, "field 'leaveAMessageEdit'");
    target.leaveAMessageEdit = finder.castView(view, R.id.leave_a_message_edit, "field 'leaveAMessageEdit'");
    view = finder.findRequiredView(source, R.id.listView_bottom_person_commit, "field 'messageCommit'");
    target.messageCommit = finder.castView(view, R.id.listView_bottom_person_commit, "field 'messageCommit'");
    view = finder.findRequiredView(source, R.id.leave_a_message_like, "field 'leaveAMessageLike'");
    target.leaveAMessageLike = finder.castView(view, R.id.leave_a_message_like, "field 'leaveAMessageLike'");
    view = finder.findRequiredView(source, R.id.leave_a_message_transmit, "field 'leaveAMessageTransmit'");
    target.leaveAMessageTransmit = finder.castView(view, R.id.leave_a_message_transmit, "field 'leaveAMessageTransmit'");
    view = finder.findRequiredView(source, R.id.dynamic_common_gongneng, "field 'CommonGongneng'");
    target.CommonGongneng = finder.castView(view, R.id.dynamic_common_gongneng, "field 'CommonGongneng'");
  }

  /**
   * Sets to null every field that bind assigned, so the target no longer holds views after
   * unbinding. A field added to bind must be cleared here too.
   */
  @Override public void unbind(T target) {
    target.leaveAMessageList = null;
    target.leaveAMessageSwipeRefresh = null;
    target.leaveAMessageType = null;
    target.leaveAMessageEdit = null;
    target.messageCommit = null;
    target.leaveAMessageLike = null;
    target.leaveAMessageTransmit = null;
    target.CommonGongneng = null;
  }
}
