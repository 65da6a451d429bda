/*
 * Binds the interaction activity's annotated fields to views found in a layout source, and routes
 * taps on four views to the activity's single onClick. bind looks up each id with findRequiredView
 * and then casts the view to the field's declared type. The quoted description names the field or
 * method that needs the view. Eight views are stored on the target, while the four click views
 * only get a listener. unbind clears the stored references so the activity no longer holds those
 * views.
 */
package com.solbevia.yuezu.activity.interaction;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.view.NoScrollGridView;

/**
 * The generic bound lets the same binder fill any subclass of InteractionActivity, because it only
 * touches fields and onClick declared there.
 */
public class InteractionActivity$$ViewBinder<T extends InteractionActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each stored view takes two steps: findRequiredView fails if the id is absent from the
        // source, and castView converts the result to the field's type, such as TextView here.
        view = finder.findRequiredView(source, R.id.place_online_num, "field 'placeOnlineNum'");
        target.placeOnlineNum = finder.castView(view, R.id.place_online_num, "field 'placeOnlineNum'");
        view = finder.findRequiredView(source, R.id.backIv, "field 'backIv'");
        target.backIv = finder.castView(view, R.id.backIv, "field 'backIv'");
        view = finder.findRequiredView(source, R.id.interaction_redpackets_time, "field 'RedpacketsTime'");
        target.RedpacketsTime = finder.castView(view, R.id.interaction_redpackets_time, "field 'RedpacketsTime'");
        view = finder.findRequiredView(source, R.id.interaction_hunt_title, "field 'huntTitle'");
        target.huntTitle = finder.castView(view, R.id.interaction_hunt_title, "field 'huntTitle'");
        view = finder.findRequiredView(source, R.id.interaction_threenum_time, "field 'threenumTime'");
        target.threenumTime = finder.castView(view, R.id.interaction_threenum_time, "field 'threenumTime'");
        view = finder.findRequiredView(source, R.id.item_dynamic_grid_friend, "field 'itemDynamicGridFriend'");
        target.itemDynamicGridFriend = finder.castView(view, R.id.item_dynamic_grid_friend, "field 'itemDynamicGridFriend'");
        view = finder.findRequiredView(source, R.id.place_online_num_layout, "field 'placeOnlineNumLayout'");
        target.placeOnlineNumLayout = finder.castView(view, R.id.place_online_num_layout, "field 'placeOnlineNumLayout'");
        view = finder.findRequiredView(source, R.id.redRl, "field 'redRl'");
        target.redRl = finder.castView(view, R.id.redRl, "field 'redRl'");
        // The four click views are not stored on the target; the local variable is reused only to
        // attach a listener.
        view = finder.findRequiredView(source, R.id.interaction_redpackets, "method 'onClick'");
        // ButterKnife's DebouncingOnClickListener ignores a second tap that arrives before the
        // first has been handled, so a quick double tap does not start a screen twice.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View p0
                ) {
                    // All four listeners call the same target method, which tells the views apart
                    // by their id.
                    target.onClick(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.interaction_hunt, "method 'onClick'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View p0
                ) {
                    target.onClick(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.interaction_threenum, "method 'onClick'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View p0
                ) {
                    target.onClick(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.interaction_sign_click, "method 'onClick'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View p0
                ) {
                    target.onClick(p0);
                }
            });
    }

    /**
     * Only the eight stored fields are cleared; the click listeners stay attached to their views.
     */
    @Override public void unbind(T target) {
        target.placeOnlineNum = null;
        target.backIv = null;
        target.RedpacketsTime = null;
        target.huntTitle = null;
        target.threenumTime = null;
        target.itemDynamicGridFriend = null;
        target.placeOnlineNumLayout = null;
        target.redRl = null;
    }
}
