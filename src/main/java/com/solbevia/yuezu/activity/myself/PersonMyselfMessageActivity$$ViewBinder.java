/*
 * Connects the profile activity's annotated view fields to the views of its inflated layout, and
 * later disconnects them. ButterKnife.bind in the activity leads to bind, which for each field
 * looks its id up in source, insists that it exists, casts it and stores it on target. unbind
 * later sets the same fields back to null. The activity must call bind after its layout is set,
 * and it reads these fields only after that call. Both methods handle the fields in the same
 * order, one entry per field, so a new @Bind field needs a matching entry in each.
 */
package com.solbevia.yuezu.activity.myself;

import android.view.View;

import butterknife.ButterKnife;

import com.solbevia.yuezu.R;

/**
 * Typed to T, meaning the profile activity or any subclass of it, so one binder serves every class
 * that inherits these package-visible fields. The binder keeps no state of its own between bind
 * and unbind.
 */
public class PersonMyselfMessageActivity$$ViewBinder<T extends PersonMyselfMessageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is what the finder searches, which here is the activity itself because the activity
   * calls bind(this). Lookups run in field declaration order. The first missing id stops binding
   * with an exception, and every field after it stays unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; it only carries the found view from the find step to the cast step.
    View view;
    // findRequiredView throws if R.id.personage_myself_avator is not in the layout, and the quoted
    // text only names the field in that error. castView then hands the view back typed as the
    // field's declared class, here ImageView.
    view = finder.findRequiredView(source, R.id.personage_myself_avator, "field 'personageMyselfAvator'");
    target.personageMyselfAvator = finder.castView(view, R.id.personage_myself_avator, "field 'personageMyselfAvator'");
    // friend_details_tag must resolve to the library CustomListView declared in the activity. Its
    // LinearLayout wrapper is bound separately by the next pair.
    view = finder.findRequiredView(source, R.id.friend_details_tag, "field 'friendDetailsTag'");
    target.friendDetailsTag = finder.castView(view, R.id.friend_details_tag, "field 'friendDetailsTag'");
    view = finder.findRequiredView(source, R.id.friend_details_tag_linear, "field 'friendDetailsTagLinear'");
    target.friendDetailsTagLinear = finder.castView(view, R.id.friend_details_tag_linear, "field 'friendDetailsTagLinear'");
    view = finder.findRequiredView(source, R.id.person_myself_account, "field 'personMyselfAccount'");
    target.personMyselfAccount = finder.castView(view, R.id.person_myself_account, "field 'personMyselfAccount'");
    view = finder.findRequiredView(source, R.id.person_age, "field 'personAge'");
    target.personAge = finder.castView(view, R.id.person_age, "field 'personAge'");
    // The activity's response handler sets this container's background, and the person_age text
    // colour bound just above, from userModel.sex.
    view = finder.findRequiredView(source, R.id.person_sex_linear, "field 'personSexLinear'");
    target.personSexLinear = finder.castView(view, R.id.person_sex_linear, "field 'personSexLinear'");
    // The handler chooses this image's resource from userModel.Lv.
    view = finder.findRequiredView(source, R.id.vip_level, "field 'vipLevel'");
    target.vipLevel = finder.castView(view, R.id.vip_level, "field 'vipLevel'");
    view = finder.findRequiredView(source, R.id.distance, "field 'distance'");
    target.distance = finder.castView(view, R.id.distance, "field 'distance'");
    view = finder.findRequiredView(source, R.id.datetime, "field 'datetime'");
    target.datetime = finder.castView(view, R.id.datetime, "field 'datetime'");
    // The follow, charm and spirit counters are bound next to their LinearLayout containers. Only
    // the counters receive text from the handler.
    view = finder.findRequiredView(source, R.id.personage_myself_followNum, "field 'personageMyselfFollowNum'");
    target.personageMyselfFollowNum = finder.castView(view, R.id.personage_myself_followNum, "field 'personageMyselfFollowNum'");
    view = finder.findRequiredView(source, R.id.personage_details_follow, "field 'personageDetailsFollow'");
    target.personageDetailsFollow = finder.castView(view, R.id.personage_details_follow, "field 'personageDetailsFollow'");
    view = finder.findRequiredView(source, R.id.personage_myself_charmval, "field 'personageMyselfCharmval'");
    target.personageMyselfCharmval = finder.castView(view, R.id.personage_myself_charmval, "field 'personageMyselfCharmval'");
    view = finder.findRequiredView(source, R.id.personage_details_flour, "field 'personageDetailsFlour'");
    target.personageDetailsFlour = finder.castView(view, R.id.personage_details_flour, "field 'personageDetailsFlour'");
    view = finder.findRequiredView(source, R.id.personage_myself_spiritval, "field 'personageMyselfSpiritval'");
    target.personageMyselfSpiritval = finder.castView(view, R.id.personage_myself_spiritval, "field 'personageMyselfSpiritval'");
    view = finder.findRequiredView(source, R.id.personage_details_look, "field 'personageDetailsLook'");
    target.personageDetailsLook = finder.castView(view, R.id.personage_details_look, "field 'personageDetailsLook'");
    view = finder.findRequiredView(source, R.id.personage_details_follow_parent, "field 'personageDetailsFollowParent'");
    target.personageDetailsFollowParent = finder.castView(view, R.id.personage_details_follow_parent, "field 'personageDetailsFollowParent'");
    // The activity also fetches these two RecyclerViews again with findViewById into separate
    // fields, so both pairs of fields end up pointing at the same view objects.
    view = finder.findRequiredView(source, R.id.person_photo_myself_simple, "field 'personPhotoMyselfSimple'");
    target.personPhotoMyselfSimple = finder.castView(view, R.id.person_photo_myself_simple, "field 'personPhotoMyselfSimple'");
    view = finder.findRequiredView(source, R.id.person_photo_myself_private, "field 'personPhotoMyselfPrivate'");
    target.personPhotoMyselfPrivate = finder.castView(view, R.id.person_photo_myself_private, "field 'personPhotoMyselfPrivate'");
    view = finder.findRequiredView(source, R.id.photo_wall, "field 'photoWall'");
    target.photoWall = finder.castView(view, R.id.photo_wall, "field 'photoWall'");
    view = finder.findRequiredView(source, R.id.personage_dynamic_num, "field 'personageDynamicNum'");
    target.personageDynamicNum = finder.castView(view, R.id.personage_dynamic_num, "field 'personageDynamicNum'");
    // Three RoundAngleImageView slots for dynamic thumbnails. The handler fills as many as the
    // response supplies, up to three, and leaves the rest untouched.
    view = finder.findRequiredView(source, R.id.activity_img_one, "field 'activityImgOne'");
    target.activityImgOne = finder.castView(view, R.id.activity_img_one, "field 'activityImgOne'");
    view = finder.findRequiredView(source, R.id.activity_img_two, "field 'activityImgTwo'");
    target.activityImgTwo = finder.castView(view, R.id.activity_img_two, "field 'activityImgTwo'");
    view = finder.findRequiredView(source, R.id.activity_img_three, "field 'activityImgThree'");
    target.activityImgThree = finder.castView(view, R.id.activity_img_three, "field 'activityImgThree'");
    // The activity turns this container and personageMyselfIssueact below into click targets that
    // open the dynamic list with type 4 and type 3.
    view = finder.findRequiredView(source, R.id.personage_myself_issueactactivity, "field 'personageMyselfIssueactactivity'");
    target.personageMyselfIssueactactivity = finder.castView(view, R.id.personage_myself_issueactactivity, "field 'personageMyselfIssueactactivity'");
    view = finder.findRequiredView(source, R.id.person_issueactnum, "field 'personIssueactnum'");
    target.personIssueactnum = finder.castView(view, R.id.person_issueactnum, "field 'personIssueactnum'");
    view = finder.findRequiredView(source, R.id.personage_myself_issueact, "field 'personageMyselfIssueact'");
    target.personageMyselfIssueact = finder.castView(view, R.id.personage_myself_issueact, "field 'personageMyselfIssueact'");
    view = finder.findRequiredView(source, R.id.personage_myself_signature, "field 'personageMyselfSignature'");
    target.personageMyselfSignature = finder.castView(view, R.id.personage_myself_signature, "field 'personageMyselfSignature'");
    view = finder.findRequiredView(source, R.id.personage_myself_signature_parent, "field 'personageMyselfSignatureParent'");
    target.personageMyselfSignatureParent = finder.castView(view, R.id.personage_myself_signature_parent, "field 'personageMyselfSignatureParent'");
    view = finder.findRequiredView(source, R.id.person_constellation_parent, "field 'personConstellationParent'");
    target.personConstellationParent = finder.castView(view, R.id.person_constellation_parent, "field 'personConstellationParent'");
    view = finder.findRequiredView(source, R.id.person_gift_num, "field 'personGiftNum'");
    target.personGiftNum = finder.castView(view, R.id.person_gift_num, "field 'personGiftNum'");
    // The gift slots here and the wish slots below follow the same three-image pattern as the
    // activity images. Each set is followed by a container the activity makes clickable.
    view = finder.findRequiredView(source, R.id.gift_img_one, "field 'giftImgOne'");
    target.giftImgOne = finder.castView(view, R.id.gift_img_one, "field 'giftImgOne'");
    view = finder.findRequiredView(source, R.id.gift_img_two, "field 'giftImgTwo'");
    target.giftImgTwo = finder.castView(view, R.id.gift_img_two, "field 'giftImgTwo'");
    view = finder.findRequiredView(source, R.id.gift_img_three, "field 'giftImgThree'");
    target.giftImgThree = finder.castView(view, R.id.gift_img_three, "field 'giftImgThree'");
    view = finder.findRequiredView(source, R.id.other_gift_list, "field 'otherGiftList'");
    target.otherGiftList = finder.castView(view, R.id.other_gift_list, "field 'otherGiftList'");
    view = finder.findRequiredView(source, R.id.person_wish_num, "field 'personWishNum'");
    target.personWishNum = finder.castView(view, R.id.person_wish_num, "field 'personWishNum'");
    view = finder.findRequiredView(source, R.id.wish_img_one, "field 'wishImgOne'");
    target.wishImgOne = finder.castView(view, R.id.wish_img_one, "field 'wishImgOne'");
    view = finder.findRequiredView(source, R.id.wish_img_two, "field 'wishImgTwo'");
    target.wishImgTwo = finder.castView(view, R.id.wish_img_two, "field 'wishImgTwo'");
    view = finder.findRequiredView(source, R.id.wish_img_three, "field 'wishImgThree'");
    target.wishImgThree = finder.castView(view, R.id.wish_img_three, "field 'wishImgThree'");
    view = finder.findRequiredView(source, R.id.other_gift_wish_list, "field 'otherGiftWishList'");
    target.otherGiftWishList = finder.castView(view, R.id.other_gift_wish_list, "field 'otherGiftWishList'");
    view = finder.findRequiredView(source, R.id.person_height, "field 'personHeight'");
    target.personHeight = finder.castView(view, R.id.person_height, "field 'personHeight'");
    view = finder.findRequiredView(source, R.id.person_work, "field 'personWork'");
    target.personWork = finder.castView(view, R.id.person_work, "field 'personWork'");
    view = finder.findRequiredView(source, R.id.person_constellation, "field 'personConstellation'");
    target.personConstellation = finder.castView(view, R.id.person_constellation, "field 'personConstellation'");
    view = finder.findRequiredView(source, R.id.person_address, "field 'personAddress'");
    target.personAddress = finder.castView(view, R.id.person_address, "field 'personAddress'");
    view = finder.findRequiredView(source, R.id.person_emotion, "field 'personEmotion'");
    target.personEmotion = finder.castView(view, R.id.person_emotion, "field 'personEmotion'");
    // The activity attaches its scroll listener to this MyScrollView, and that listener drives the
    // action bar background value.
    view = finder.findRequiredView(source, R.id.myself_person_details_scrollview, "field 'myselfPersonDetailsScrollview'");
    target.myselfPersonDetailsScrollview = finder.castView(view, R.id.myself_person_details_scrollview, "field 'myselfPersonDetailsScrollview'");
    view = finder.findRequiredView(source, R.id.person_photo_myself_private_layout, "field 'personPhotoMyselfPrivateLayout'");
    target.personPhotoMyselfPrivateLayout = finder.castView(view, R.id.person_photo_myself_private_layout, "field 'personPhotoMyselfPrivateLayout'");
    view = finder.findRequiredView(source, R.id.person_photo_myself_simple_layout, "field 'personPhotoMyselfSimpleLayout'");
    target.personPhotoMyselfSimpleLayout = finder.castView(view, R.id.person_photo_myself_simple_layout, "field 'personPhotoMyselfSimpleLayout'");
    // Bound last. The activity's refresh listener on it resends the profile request.
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
  }

  /**
   * Clears all 48 fields that bind set, so the target no longer holds references to these views.
   * Any read of a field after this call gets null.
   */
  @Override public void unbind(T target) {
    target.personageMyselfAvator = null;
    target.friendDetailsTag = null;
    target.friendDetailsTagLinear = null;
    target.personMyselfAccount = null;
    target.personAge = null;
    target.personSexLinear = null;
    target.vipLevel = null;
    target.distance = null;
    target.datetime = null;
    target.personageMyselfFollowNum = null;
    target.personageDetailsFollow = null;
    target.personageMyselfCharmval = null;
    target.personageDetailsFlour = null;
    target.personageMyselfSpiritval = null;
    target.personageDetailsLook = null;
    target.personageDetailsFollowParent = null;
    target.personPhotoMyselfSimple = null;
    target.personPhotoMyselfPrivate = null;
    target.photoWall = null;
    target.personageDynamicNum = null;
    target.activityImgOne = null;
    target.activityImgTwo = null;
    target.activityImgThree = null;
    target.personageMyselfIssueactactivity = null;
    target.personIssueactnum = null;
    target.personageMyselfIssueact = null;
    target.personageMyselfSignature = null;
    target.personageMyselfSignatureParent = null;
    target.personConstellationParent = null;
    target.personGiftNum = null;
    target.giftImgOne = null;
    target.giftImgTwo = null;
    target.giftImgThree = null;
    target.otherGiftList = null;
    target.personWishNum = null;
    target.wishImgOne = null;
    target.wishImgTwo = null;
    target.wishImgThree = null;
    target.otherGiftWishList = null;
    target.personHeight = null;
    target.personWork = null;
    target.personConstellation = null;
    target.personAddress = null;
    target.personEmotion = null;
    target.myselfPersonDetailsScrollview = null;
    target.personPhotoMyselfPrivateLayout = null;
    target.personPhotoMyselfSimpleLayout = null;
    target.swipeRefresh = null;
  }
}
