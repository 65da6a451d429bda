/*
 * Wires up the five views that the details screen needs on top of its list base class. bind looks
 * each view up by id in the source and casts it into the matching field, and unbind clears the
 * same fields. Both methods call the parent binder first, so the list views it handles are bound
 * and released together with these.
 */
package com.solbevia.yuezu.activity.main;

import android.view.View;

import butterknife.ButterKnife;

import com.solbevia.yuezu.R;

public class NearbyPlaceActivityDetailsActivity$$ViewBinder<T extends com.solbevia.yuezu.activity.main.NearbyPlaceActivityDetailsActivity>
        extends
        com.solbevia.yuezu.activity.main.ListViewActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails when the id is missing from the source, so the layout must
        // contain every one of these ids. The quoted text only names the field in that failure.
        view = finder.findRequiredView(source, R.id.activity_common_gongneng, "field 'CommonGongneng'");
        target.CommonGongneng = finder.castView(view, R.id.activity_common_gongneng, "field 'CommonGongneng'");
        view = finder.findRequiredView(source, R.id.leave_a_message_like, "field 'leaveAMessageLike'");
        target.leaveAMessageLike = finder.castView(view, R.id.leave_a_message_like, "field 'leaveAMessageLike'");
        view = finder.findRequiredView(source, R.id.leave_a_message_transmit, "field 'leaveAMessageTransmit'");
        target.leaveAMessageTransmit = finder.castView(view, R.id.leave_a_message_transmit, "field 'leaveAMessageTransmit'");
        view = finder.findRequiredView(source, R.id.leave_a_message_edit, "field 'leaveAMessageEdit'");
        target.leaveAMessageEdit = finder.castView(view, R.id.leave_a_message_edit, "field 'leaveAMessageEdit'");
        view = finder.findRequiredView(source, R.id.listView_bottom_person_commit, "field 'messageCommit'");
        target.messageCommit = finder.castView(view, R.id.listView_bottom_person_commit, "field 'messageCommit'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.CommonGongneng = null;
        target.leaveAMessageLike = null;
        target.leaveAMessageTransmit = null;
        target.leaveAMessageEdit = null;
        target.messageCommit = null;
    }
}
