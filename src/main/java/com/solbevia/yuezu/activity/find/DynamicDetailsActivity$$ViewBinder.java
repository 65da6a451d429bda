/*
 * Binds the activity's annotated view fields to views in its inflated layout and releases them
 * again. bind looks up each id with findRequiredView and narrows the result to the field's
 * declared type with castView. unbind nulls the same eight fields, so the activity stops holding
 * those views. The quoted description passed with each call names the field; the library reports
 * it when a view is missing or has the wrong type.
 */
package com.solbevia.yuezu.activity.find;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solbevia.yuezu.R;

public class DynamicDetailsActivity$$ViewBinder<T extends DynamicDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails rather than returning null when source lacks the id, so every
        // field is non-null once bind returns. onCreate depends on this, because it calls setters
        // on these fields right after ButterKnife.bind.
        view = finder.findRequiredView(source, R.id.leave_a_message_list, "field 'leaveAMessageList'");
        target.leaveAMessageList = finder.castView(view, R.id.leave_a_message_list, "field 'leaveAMessageList'");
        view = finder.findRequiredView(source, R.id.leave_a_message_swipe_refresh, "field 'leaveAMessageSwipeRefresh'");
        target.leaveAMessageSwipeRefresh = finder.castView(view, R.id.leave_a_message_swipe_refresh, "field 'leaveAMessageSwipeRefresh'");
        view = finder.findRequiredView(source, R.id.leave_a_message_type, "field 'leaveAMessageType'");
        target.leaveAMessageType = finder.castView(view, R.id.leave_a_message_type, "field 'leaveAMessageType'");
        view = finder.findRequiredView(source, R.id.leave_a_message_edit, "field 'leaveAMessageEdit'");
        target.leaveAMessageEdit = finder.castView(view, R.id.leave_a_message_edit, "field 'leaveAMessageEdit'");
        // The field is called messageCommit, but the id is listView_bottom_person_commit. The id
        // decides which view is bound, not the field name.
        view = finder.findRequiredView(source, R.id.listView_bottom_person_commit, "field 'messageCommit'");
        target.messageCommit = finder.castView(view, R.id.listView_bottom_person_commit, "field 'messageCommit'");
        view = finder.findRequiredView(source, R.id.leave_a_message_like, "field 'leaveAMessageLike'");
        target.leaveAMessageLike = finder.castView(view, R.id.leave_a_message_like, "field 'leaveAMessageLike'");
        view = finder.findRequiredView(source, R.id.leave_a_message_transmit, "field 'leaveAMessageTransmit'");
        target.leaveAMessageTransmit = finder.castView(view, R.id.leave_a_message_transmit, "field 'leaveAMessageTransmit'");
        view = finder.findRequiredView(source, R.id.dynamic_common_gongneng, "field 'CommonGongneng'");
        target.CommonGongneng = finder.castView(view, R.id.dynamic_common_gongneng, "field 'CommonGongneng'");
    }

    @Override
    public void unbind(T target) {
        // unbind must clear exactly the fields that bind sets. A field added to bind but left out
        // here would keep its view referenced after unbind.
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
