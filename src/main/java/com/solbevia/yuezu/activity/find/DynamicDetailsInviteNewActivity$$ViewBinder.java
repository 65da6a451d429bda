/*
 * Connects nine views of a DynamicDetailsInviteNewActivity to its fields and later releases them.
 * bind looks up each view by resource id in source through the Finder, then casts it to the type
 * of the field it is stored in. unbind sets every one of those fields back to null. bind must
 * therefore run before the activity touches these fields, and unbind only once the views are no
 * longer needed.
 */
package com.solbevia.yuezu.activity.find;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solbevia.yuezu.R;

public class DynamicDetailsInviteNewActivity$$ViewBinder<T extends DynamicDetailsInviteNewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a missing id makes the whole bind fail. The quoted text
   * names the field in that error. castView takes its target type from the field being assigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.leave_a_message_list, "field 'leaveAMessageList'");
    target.leaveAMessageList = finder.castView(view, R.id.leave_a_message_list, "field 'leaveAMessageList'");
    view = finder.findRequiredView(source, R.id.leave_a_message_swipe_refresh, "field 'leaveAMessageSwipeRefresh'");
    target.leaveAMessageSwipeRefresh = finder.castView(view, R.id.leave_a_message_swipe_refresh, "field 'leaveAMessageSwipeRefresh'");
    view = finder.findRequiredView(source, R.id.dynamic_common_gongneng, "field 'CommonGongneng'");
    target.CommonGongneng = finder.castView(view, R.id.dynamic_common_gongneng, "field 'CommonGongneng'");
    view = finder.findRequiredView(source, R.id.fsLl, "field 'fsLl'");
    target.fsLl = finder.castView(view, R.id.fsLl, "field 'fsLl'");
    view = finder.findRequiredView(source, R.id.personEt, "field 'personEt'");
    target.personEt = finder.castView(view, R.id.personEt, "field 'personEt'");
    view = finder.findRequiredView(source, R.id.messageTv, "field 'messageTv'");
    target.messageTv = finder.castView(view, R.id.messageTv, "field 'messageTv'");
    view = finder.findRequiredView(source, R.id.plTv, "field 'plTv'");
    target.plTv = finder.castView(view, R.id.plTv, "field 'plTv'");
    view = finder.findRequiredView(source, R.id.cyTv, "field 'cyTv'");
    target.cyTv = finder.castView(view, R.id.cyTv, "field 'cyTv'");
    view = finder.findRequiredView(source, R.id.listLl, "field 'listLl'");
    target.listLl = finder.castView(view, R.id.listLl, "field 'listLl'");
  }

  /**
   * Nulls the same nine fields that bind fills, so the activity drops its references to the view
   * tree. Any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.leaveAMessageList = null;
    target.leaveAMessageSwipeRefresh = null;
    target.CommonGongneng = null;
    target.fsLl = null;
    target.personEt = null;
    target.messageTv = null;
    target.plTv = null;
    target.cyTv = null;
    target.listLl = null;
  }
}
