/*
 * Wires the views of an inflated MainPersonFragment layout into that fragment. bind looks up each
 * required id in the source view and casts it into the matching field. For every clickable id it
 * attaches a listener that forwards to the fragment's single onClick(View); the avatar gets both a
 * field and a listener. Nineteen fields are filled and twenty-three ids get listeners. unbind
 * undoes only the field half by nulling those nineteen fields, so the fragment must call bind
 * before reading any of them and treat them as null after unbind; it drives both through
 * ButterKnife.bind and ButterKnife.unbind.
 */
package com.solbevia.yuezu.fragment.message;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solbevia.yuezu.R;

/**
 * Type parameter T lets the same binder serve MainPersonFragment or a subclass of it. The fields
 * it writes have no access modifier in the fragment, so the binder has to sit in the same package
 * to assign them.
 */
public class MainPersonFragment$$ViewBinder<T extends com.solbevia.yuezu.fragment.message.MainPersonFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout lacking any one of these ids makes bind fail
   * at once, with an error naming the field or method from the quoted description, instead of
   * leaving a null field. castView fails in the same way if the view found is not of the field's
   * declared type. The single local view is reused for each id in turn, so each listener must be
   * set before the next lookup overwrites it.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fields are assigned in this fixed order, so a failure partway through leaves the earlier
    // fields set and the later ones untouched.
    view = finder.findRequiredView(source, R.id.person_vip_level, "field 'personVipLevel'");
    target.personVipLevel = finder.castView(view, R.id.person_vip_level, "field 'personVipLevel'");
    view = finder.findRequiredView(source, R.id.apply_friends_img_one, "field 'applyFriendsImgOne'");
    target.applyFriendsImgOne = finder.castView(view, R.id.apply_friends_img_one, "field 'applyFriendsImgOne'");
    view = finder.findRequiredView(source, R.id.apply_friends_sex_one, "field 'applyFriendsSexOne'");
    target.applyFriendsSexOne = finder.castView(view, R.id.apply_friends_sex_one, "field 'applyFriendsSexOne'");
    view = finder.findRequiredView(source, R.id.apply_friends_img_two, "field 'applyFriendsImgTwo'");
    target.applyFriendsImgTwo = finder.castView(view, R.id.apply_friends_img_two, "field 'applyFriendsImgTwo'");
    view = finder.findRequiredView(source, R.id.apply_friends_sex_two, "field 'applyFriendsSexTwo'");
    target.applyFriendsSexTwo = finder.castView(view, R.id.apply_friends_sex_two, "field 'applyFriendsSexTwo'");
    view = finder.findRequiredView(source, R.id.apply_friends_img_three, "field 'applyFriendsImgThree'");
    target.applyFriendsImgThree = finder.castView(view, R.id.apply_friends_img_three, "field 'applyFriendsImgThree'");
    view = finder.findRequiredView(source, R.id.apply_friends_sex_three, "field 'applyFriendsSexThree'");
    target.applyFriendsSexThree = finder.castView(view, R.id.apply_friends_sex_three, "field 'applyFriendsSexThree'");
    view = finder.findRequiredView(source, R.id.apply_friends_img_four, "field 'applyFriendsImgFour'");
    target.applyFriendsImgFour = finder.castView(view, R.id.apply_friends_img_four, "field 'applyFriendsImgFour'");
    view = finder.findRequiredView(source, R.id.apply_friends_sex_four, "field 'applyFriendsSexFour'");
    target.applyFriendsSexFour = finder.castView(view, R.id.apply_friends_sex_four, "field 'applyFriendsSexFour'");
    view = finder.findRequiredView(source, R.id.apply_friends_img_five, "field 'applyFriendsImgFive'");
    target.applyFriendsImgFive = finder.castView(view, R.id.apply_friends_img_five, "field 'applyFriendsImgFive'");
    view = finder.findRequiredView(source, R.id.apply_friends_sex_five, "field 'applyFriendsSexFive'");
    target.applyFriendsSexFive = finder.castView(view, R.id.apply_friends_sex_five, "field 'applyFriendsSexFive'");
    // The id personage_thumb_photo_wall is stored in the field named pager; the field name and the
    // id do not match, so search by id when tracing this view.
    view = finder.findRequiredView(source, R.id.personage_thumb_photo_wall, "field 'pager'");
    target.pager = finder.castView(view, R.id.personage_thumb_photo_wall, "field 'pager'");
    // The avatar is the only id bound both as a field and as a click source, which is why its
    // description names both. The cast comes before the listener, so a type mismatch fails before
    // any listener is attached.
    view = finder.findRequiredView(source, R.id.personage_avatar, "field 'personageAvatar' and method 'onClick'");
    target.personageAvatar = finder.castView(view, R.id.personage_avatar, "field 'personageAvatar'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener collapses rapid repeated taps on bound views into one doClick
        // call. target is final so that this anonymous class can call it later.
        @Override
        public void doClick(View p0) {
          // Every listener calls the same onClick, which tells the sources apart by view id, so
          // adding a clickable id also means adding a case there.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.personage_message_board_num, "field 'personageMessageBoardNum'");
    target.personageMessageBoardNum = finder.castView(view, R.id.personage_message_board_num, "field 'personageMessageBoardNum'");
    view = finder.findRequiredView(source, R.id.personage_friends_details_notice_num, "field 'personageFriendsDetailsNoticeNum'");
    target.personageFriendsDetailsNoticeNum = finder.castView(view, R.id.personage_friends_details_notice_num, "field 'personageFriendsDetailsNoticeNum'");
    view = finder.findRequiredView(source, R.id.personage_look_num, "field 'personageLookNum'");
    target.personageLookNum = finder.castView(view, R.id.personage_look_num, "field 'personageLookNum'");
    view = finder.findRequiredView(source, R.id.personage_name, "field 'personageName'");
    target.personageName = finder.castView(view, R.id.personage_name, "field 'personageName'");
    // swipeRefresh must already be bound when onViewCreated installs its refresh listener; bind
    // runs from onCreateView, which comes first in the fragment lifecycle.
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
    view = finder.findRequiredView(source, R.id.personage_details_mydynamicnums, "field 'personageDetailsMydynamicNums'");
    target.personageDetailsMydynamicNums = finder.castView(view, R.id.personage_details_mydynamicnums, "field 'personageDetailsMydynamicNums'");
    // From here on each id is looked up only to attach a listener. No field holds these views, so
    // unbind has nothing to clear for them, and findRequiredView still fails bind if one is absent
    // from the layout.
    view = finder.findRequiredView(source, R.id.edit_message, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.personage_friends_details, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.personage_message_board, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.personage_look, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.personage_mydynamic, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.personage_inposition, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.personage_unsettled, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.personage_liquor, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.personage_membercard, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.personage_wallet, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.personage_coupon, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.personage_member, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.personage_integral, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.personage_wishingwell, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.personage_setting, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.personage_help, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.personage_about, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.personage_earning, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.locate_history, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.personage_start, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.personage_invite, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.personage_join, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the nineteen fields set in bind are cleared; the click listeners are left attached to
   * their views. After this call, fragment code reading these fields sees null, which is what the
   * fragment's reply handler tests personageName for.
   */
  @Override
  public void unbind(T target) {
    // Nulling follows the same order as bind. A field added to bind needs a matching line here, or
    // the fragment keeps a reference to that view after unbind.
    target.personVipLevel = null;
    target.applyFriendsImgOne = null;
    target.applyFriendsSexOne = null;
    target.applyFriendsImgTwo = null;
    target.applyFriendsSexTwo = null;
    target.applyFriendsImgThree = null;
    target.applyFriendsSexThree = null;
    target.applyFriendsImgFour = null;
    target.applyFriendsSexFour = null;
    target.applyFriendsImgFive = null;
    target.applyFriendsSexFive = null;
    target.pager = null;
    target.personageAvatar = null;
    target.personageMessageBoardNum = null;
    target.personageFriendsDetailsNoticeNum = null;
    target.personageLookNum = null;
    target.personageName = null;
    target.swipeRefresh = null;
    target.personageDetailsMydynamicNums = null;
  }
}
