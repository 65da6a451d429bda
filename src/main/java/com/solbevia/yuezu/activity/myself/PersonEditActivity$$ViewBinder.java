/*
 * Connects PersonEditActivity's view fields and its click handler to the inflated layout.
 * ButterKnife.bind(this) in the activity's onCreate reaches bind, which looks each id up in
 * source, casts the view to the field's type and stores it on target. ButterKnife's finder throws,
 * quoting the given description, when a required id is missing or the view has the wrong type.
 * Nine views get a listener that forwards to target.onClick, which tells them apart by view id.
 * unbind clears the same view fields, after which target no longer holds those views; the
 * listeners stay on the views.
 */
package com.solbevia.yuezu.activity.myself;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.custom.vg.list.CustomListView;
import com.solbevia.yuezu.R;
import com.solbevia.yuezu.view.MyScrollView;

/**
 * T lets this binder serve PersonEditActivity or any subclass, since it only assigns the fields
 * through target and calls its onClick.
 */
public class PersonEditActivity$$ViewBinder<T extends PersonEditActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Must run after the activity's content view is set, because every id is looked up in source,
     * and a single absent id aborts binding with an exception.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each step finds the view and then casts it, and a
        // view that takes clicks gets its listener before the local moves on to the next id.
        View view;
        // The third argument only feeds error messages: it names the member that needed the id, so
        // a missing view in the layout reports which field or method it broke.
        view = finder.findRequiredView(source, R.id.person_edit_linear, "field 'personEditLinear'");
        // castView's generic return takes the field's declared type, here a RelativeLayout, and
        // fails with the same description if the layout holds another view class.
        target.personEditLinear = finder.castView(view, R.id.person_edit_linear, "field 'personEditLinear'");
        view = finder.findRequiredView(source, R.id.person_edte_img, "field 'personEdteImg'");
        // This ImageView is the one the activity loads the avatar into, first from the stored
        // profile and later from a picked or captured file.
        target.personEdteImg = finder.castView(view, R.id.person_edte_img, "field 'personEdteImg'");
        view = finder.findRequiredView(source, R.id.person_edte_nickname, "field 'personEdteNickname'");
        target.personEdteNickname = finder.castView(view, R.id.person_edte_nickname, "field 'personEdteNickname'");
        view = finder.findRequiredView(source, R.id.person_edte_sex, "field 'personEdteSex'");
        target.personEdteSex = finder.castView(view, R.id.person_edte_sex, "field 'personEdteSex'");
        view = finder.findRequiredView(source, R.id.person_edte_job, "field 'personEdteJob'");
        target.personEdteJob = finder.castView(view, R.id.person_edte_job, "field 'personEdteJob'");
        view = finder.findRequiredView(source, R.id.person_edte_feeling, "field 'personEdteFeeling'");
        target.personEdteFeeling = finder.castView(view, R.id.person_edte_feeling, "field 'personEdteFeeling'");
        view = finder.findRequiredView(source, R.id.person_edte_signature, "field 'personEdteSignature'");
        target.personEdteSignature = finder.castView(view, R.id.person_edte_signature, "field 'personEdteSignature'");
        view = finder.findRequiredView(source, R.id.actionbar_title, "field 'actionbarTitle'");
        target.actionbarTitle = finder.castView(view, R.id.actionbar_title, "field 'actionbarTitle'");
        view = finder.findRequiredView(source, R.id.person_edte_age, "field 'personEdteAge'");
        target.personEdteAge = finder.castView(view, R.id.person_edte_age, "field 'personEdteAge'");
        // From here the description also names method 'onClick', because this view both fills a
        // field and receives clicks.
        view = finder.findRequiredView(source, R.id.person_edte_personality_label, "field 'personEdtePersonalityLabel' and method 'onClick'");
        target.personEdtePersonalityLabel = finder.castView(view, R.id.person_edte_personality_label, "field 'personEdtePersonalityLabel'");
        // DebouncingOnClickListener drops a tap that arrives before ButterKnife re-enables clicks
        // on the next main-thread pass. Its flag is shared by all such listeners, so a double tap,
        // or a quick tap on another bound view, starts only one child screen.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        // Passes the clicked view itself, so PersonEditActivity.onClick can switch
                        // on getId(); all nine listeners in this method route to that one handler.
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.person_edit_myself_signature, "field 'personEditMyselfSignature' and method 'onClick'");
        target.personEditMyselfSignature = finder.castView(view, R.id.person_edit_myself_signature, "field 'personEditMyselfSignature'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.person_edit_myself_nickname, "field 'personEditMyselfNickname' and method 'onClick'");
        target.personEditMyselfNickname = finder.castView(view, R.id.person_edit_myself_nickname, "field 'personEditMyselfNickname'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.person_edit_myself_job, "field 'personEditMyselfJob' and method 'onClick'");
        target.personEditMyselfJob = finder.castView(view, R.id.person_edit_myself_job, "field 'personEditMyselfJob'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.person_edit_myself_feeling, "field 'personEditMyselfFeeling' and method 'onClick'");
        target.personEditMyselfFeeling = finder.castView(view, R.id.person_edit_myself_feeling, "field 'personEditMyselfFeeling'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.person_edit_head_portrait, "field 'personEditHeadPortrait' and method 'onClick'");
        target.personEditHeadPortrait = finder.castView(view, R.id.person_edit_head_portrait, "field 'personEditHeadPortrait'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.person_edit_myself_age, "field 'personEditMyselfAge' and method 'onClick'");
        target.personEditMyselfAge = finder.castView(view, R.id.person_edit_myself_age, "field 'personEditMyselfAge'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.person_edit_myself_adress, "field 'personEditMyselfAdress' and method 'onClick'");
        target.personEditMyselfAdress = finder.castView(view, R.id.person_edit_myself_adress, "field 'personEditMyselfAdress'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
        // The remaining fields up to change_img are bound without listeners; the activity fills
        // them with profile data or attaches its own adapters and scroll listener.
        view = finder.findRequiredView(source, R.id.person_edte_province, "field 'personEdteProvince'");
        target.personEdteProvince = finder.castView(view, R.id.person_edte_province, "field 'personEdteProvince'");
        view = finder.findRequiredView(source, R.id.friend_details_tag, "field 'friendDetailsTag'");
        target.friendDetailsTag = finder.castView(view, R.id.friend_details_tag, "field 'friendDetailsTag'");
        view = finder.findRequiredView(source, R.id.friend_details_tag_linear, "field 'friendDetailsTagLinear'");
        target.friendDetailsTagLinear = finder.castView(view, R.id.friend_details_tag_linear, "field 'friendDetailsTagLinear'");
        view = finder.findRequiredView(source, R.id.vip_level, "field 'vipLevel'");
        // vipLevel is an ImageView whose resource the activity picks from the user's level, and it
        // clears that resource for levels outside 1 to 6.
        target.vipLevel = finder.castView(view, R.id.vip_level, "field 'vipLevel'");
        view = finder.findRequiredView(source, R.id.person_age, "field 'personAge'");
        target.personAge = finder.castView(view, R.id.person_age, "field 'personAge'");
        view = finder.findRequiredView(source, R.id.person_sex_linear, "field 'personSexLinear'");
        target.personSexLinear = finder.castView(view, R.id.person_sex_linear, "field 'personSexLinear'");
        // Both photo lists are RecyclerViews; the activity gives each one its own horizontal
        // layout manager and, after the album response, its adapter.
        view = finder.findRequiredView(source, R.id.person_photo_simple, "field 'personPhotoSimple'");
        target.personPhotoSimple = finder.castView(view, R.id.person_photo_simple, "field 'personPhotoSimple'");
        view = finder.findRequiredView(source, R.id.person_photo_private, "field 'personPhotoPrivate'");
        target.personPhotoPrivate = finder.castView(view, R.id.person_photo_private, "field 'personPhotoPrivate'");
        view = finder.findRequiredView(source, R.id.photo_wall, "field 'photoWall'");
        target.photoWall = finder.castView(view, R.id.photo_wall, "field 'photoWall'");
        view = finder.findRequiredView(source, R.id.myself_person_edit_scrollview, "field 'myselfPersonEditScrollview'");
        // MyScrollView is the custom scroll container whose scroll offset the activity turns into
        // the action bar's alpha.
        target.myselfPersonEditScrollview = finder.castView(view, R.id.myself_person_edit_scrollview, "field 'myselfPersonEditScrollview'");
        view = finder.findRequiredView(source, R.id.person_account_num, "field 'personAccountNum'");
        target.personAccountNum = finder.castView(view, R.id.person_account_num, "field 'personAccountNum'");
        // Only a listener is attached here: the activity declares no field for change_img, so the
        // description names just the method, nothing is cast or stored, and unbind has nothing to
        // clear for it.
        view = finder.findRequiredView(source, R.id.change_img, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
    }

    /**
     * Nulls each field that bind assigned, in the same order; the view objects themselves and
     * their click listeners are left untouched.
     */
    @Override
    public void unbind(T target) {
        target.personEditLinear = null;
        target.personEdteImg = null;
        target.personEdteNickname = null;
        target.personEdteSex = null;
        target.personEdteJob = null;
        target.personEdteFeeling = null;
        target.personEdteSignature = null;
        target.actionbarTitle = null;
        target.personEdteAge = null;
        target.personEdtePersonalityLabel = null;
        target.personEditMyselfSignature = null;
        target.personEditMyselfNickname = null;
        target.personEditMyselfJob = null;
        target.personEditMyselfFeeling = null;
        target.personEditHeadPortrait = null;
        target.personEditMyselfAge = null;
        target.personEditMyselfAdress = null;
        target.personEdteProvince = null;
        target.friendDetailsTag = null;
        target.friendDetailsTagLinear = null;
        target.vipLevel = null;
        target.personAge = null;
        target.personSexLinear = null;
        target.personPhotoSimple = null;
        target.personPhotoPrivate = null;
        target.photoWall = null;
        target.myselfPersonEditScrollview = null;
        target.personAccountNum = null;
    }
}
