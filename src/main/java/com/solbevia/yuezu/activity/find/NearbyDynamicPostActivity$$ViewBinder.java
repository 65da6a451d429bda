/*
 * Fills each view field of a NearbyDynamicPostActivity from its layout and sends taps on the
 * clickable views to the activity's single onClick(View). bind works top to bottom. For each id it
 * asks the Finder for the view inside source, which throws with the given description if the id is
 * missing. It then casts the view to the field's declared type and stores it, and where a click
 * binding exists it attaches a debouncing listener that forwards the tapped view. unbind nulls the
 * same fields. bind must run after the layout is set, since every lookup searches the inflated
 * views.
 */
package com.solbevia.yuezu.activity.find;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solbevia.yuezu.R;

/**
 * Typed on T extending the activity so that a subclass binds through the same code. The fields are
 * assigned by direct access from this separate class, so none of them can be private in the
 * activity.
 */
public class NearbyDynamicPostActivity$$ViewBinder<T extends NearbyDynamicPostActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for views; the activity calls ButterKnife.bind(this), so here it
   * is the activity itself, and finder decides how that object is searched.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup. The click listeners capture target rather than
    // this variable, so reassigning it later does not change which object receives a click.
    View view;
    // The third argument only labels the binding in the exception raised when the id is absent.
    // castView then casts to the type the assignment expects, so a layout view of another type
    // fails here at bind time rather than at first use.
    view = finder.findRequiredView(source, R.id.activity_post_activity_content, "field 'activityPostActivityContent'");
    target.activityPostActivityContent = finder.castView(view, R.id.activity_post_activity_content, "field 'activityPostActivityContent'");
    // This container is bound as a plain field; the activity shows it for every type other than 1
    // and 3.
    view = finder.findRequiredView(source, R.id.activity_post_activity_view, "field 'activityPostActivityView'");
    target.activityPostActivityView = finder.castView(view, R.id.activity_post_activity_view, "field 'activityPostActivityView'");
    view = finder.findRequiredView(source, R.id.dynamic_post_money, "field 'dynamicPostMoney'");
    target.dynamicPostMoney = finder.castView(view, R.id.dynamic_post_money, "field 'dynamicPostMoney'");
    // Both age views are bound as plain fields; their range changes reach the activity through
    // listeners the activity installs itself in onCreate, not through this binder.
    view = finder.findRequiredView(source, R.id.personage_male_age, "field 'personageMaleAge'");
    target.personageMaleAge = finder.castView(view, R.id.personage_male_age, "field 'personageMaleAge'");
    view = finder.findRequiredView(source, R.id.personage_female_age, "field 'personageFemaleAge'");
    target.personageFemaleAge = finder.castView(view, R.id.personage_female_age, "field 'personageFemaleAge'");
    view = finder.findRequiredView(source, R.id.dynamic_post_personage_invate, "field 'dynamicPostPersonageInvate'");
    target.dynamicPostPersonageInvate = finder.castView(view, R.id.dynamic_post_personage_invate, "field 'dynamicPostPersonageInvate'");
    // The description names both the field and onClick because this view feeds both bindings. The
    // cast happens before the listener is set, so the field holds the same view that is later
    // clicked.
    view = finder.findRequiredView(source, R.id.dynamic_post_aa, "field 'dynamicPostAa' and method 'onClick'");
    target.dynamicPostAa = finder.castView(view, R.id.dynamic_post_aa, "field 'dynamicPostAa'");
    // After one tap this listener ignores taps on every debounced view until a runnable it posts
    // to the tapped view has run, so a quick double tap, even across two different options, runs
    // onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Each forwarded call passes the tapped view, and the activity's onClick picks its
          // action from that view's id, so all of these listeners share one method.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.dynamic_post_manaa, "field 'dynamicPostManaa' and method 'onClick'");
    target.dynamicPostManaa = finder.castView(view, R.id.dynamic_post_manaa, "field 'dynamicPostManaa'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.dynamic_post_meaa, "field 'dynamicPostMeaa' and method 'onClick'");
    target.dynamicPostMeaa = finder.castView(view, R.id.dynamic_post_meaa, "field 'dynamicPostMeaa'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The scroll view is bound only as a field; the activity uses it as the anchor when it opens
    // the time popup.
    view = finder.findRequiredView(source, R.id.dynamic_post_scroll, "field 'dynamic_post_scroll'");
    target.dynamic_post_scroll = finder.castView(view, R.id.dynamic_post_scroll, "field 'dynamic_post_scroll'");
    view = finder.findRequiredView(source, R.id.dynamic_post_money_casual, "field 'dynamicPostMoneyCasual' and method 'onClick'");
    target.dynamicPostMoneyCasual = finder.castView(view, R.id.dynamic_post_money_casual, "field 'dynamicPostMoneyCasual'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.dynamic_post_wine_beer, "field 'dynamicPostWineBeer' and method 'onClick'");
    target.dynamicPostWineBeer = finder.castView(view, R.id.dynamic_post_wine_beer, "field 'dynamicPostWineBeer'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.dynamic_post_wine_red, "field 'dynamicPostWineRed' and method 'onClick'");
    target.dynamicPostWineRed = finder.castView(view, R.id.dynamic_post_wine_red, "field 'dynamicPostWineRed'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.dynamic_post_wine_foreign_wine, "field 'dynamicPostWineForeignWine' and method 'onClick'");
    target.dynamicPostWineForeignWine = finder.castView(view, R.id.dynamic_post_wine_foreign_wine, "field 'dynamicPostWineForeignWine'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.dynamic_post_wine_casual, "field 'dynamicPostWineCasual' and method 'onClick'");
    target.dynamicPostWineCasual = finder.castView(view, R.id.dynamic_post_wine_casual, "field 'dynamicPostWineCasual'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.choice_place_list, "field 'choicePlaceList' and method 'onClick'");
    target.choicePlaceList = finder.castView(view, R.id.choice_place_list, "field 'choicePlaceList'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The time label gets no listener; the activity writes the picked time into it when its time
    // broadcast arrives.
    view = finder.findRequiredView(source, R.id.dynamic_post_time_text, "field 'dynamic_post_time_text'");
    target.dynamic_post_time_text = finder.castView(view, R.id.dynamic_post_time_text, "field 'dynamic_post_time_text'");
    view = finder.findRequiredView(source, R.id.dynamic_post_rule, "field 'dynamic_post_rule' and method 'onClick'");
    target.dynamic_post_rule = finder.castView(view, R.id.dynamic_post_rule, "field 'dynamic_post_rule'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.choice_place, "field 'choicePlace' and method 'onClick'");
    target.choicePlace = finder.castView(view, R.id.choice_place, "field 'choicePlace'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // These two containers are bound only so that the activity can hide them in edit mode.
    view = finder.findRequiredView(source, R.id.dynamic_post_edit_linear, "field 'dynamicPostEditLinear'");
    target.dynamicPostEditLinear = finder.castView(view, R.id.dynamic_post_edit_linear, "field 'dynamicPostEditLinear'");
    view = finder.findRequiredView(source, R.id.dynamic_post_personage_linear, "field 'dynamicPostPersonageLinear'");
    target.dynamicPostPersonageLinear = finder.castView(view, R.id.dynamic_post_personage_linear, "field 'dynamicPostPersonageLinear'");
    // The action-bar text bound here is the view the activity disables while a request runs and
    // enables again from its response handler.
    view = finder.findRequiredView(source, R.id.actionbar_right_text, "field 'actionbarRightText'");
    target.actionbarRightText = finder.castView(view, R.id.actionbar_right_text, "field 'actionbarRightText'");
    view = finder.findRequiredView(source, R.id.privacy_setup, "field 'privacySetup' and method 'onClick'");
    target.privacySetup = finder.castView(view, R.id.privacy_setup, "field 'privacySetup'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The place-card fields below are bound from the whole layout, while the activity fills the
    // card through separate lookups inside choicePlace.
    view = finder.findRequiredView(source, R.id.item_site_minlogo, "field 'itemSiteMinlogo'");
    target.itemSiteMinlogo = finder.castView(view, R.id.item_site_minlogo, "field 'itemSiteMinlogo'");
    view = finder.findRequiredView(source, R.id.item_site_name, "field 'itemSiteName'");
    target.itemSiteName = finder.castView(view, R.id.item_site_name, "field 'itemSiteName'");
    view = finder.findRequiredView(source, R.id.person_pay, "field 'personPay'");
    target.personPay = finder.castView(view, R.id.person_pay, "field 'personPay'");
    view = finder.findRequiredView(source, R.id.order, "field 'order'");
    target.order = finder.castView(view, R.id.order, "field 'order'");
    view = finder.findRequiredView(source, R.id.selfhelp, "field 'selfhelp'");
    target.selfhelp = finder.castView(view, R.id.selfhelp, "field 'selfhelp'");
    view = finder.findRequiredView(source, R.id.play, "field 'play'");
    target.play = finder.castView(view, R.id.play, "field 'play'");
    view = finder.findRequiredView(source, R.id.interaction, "field 'interaction'");
    target.interaction = finder.castView(view, R.id.interaction, "field 'interaction'");
    view = finder.findRequiredView(source, R.id.item_site_address, "field 'itemSiteAddress'");
    target.itemSiteAddress = finder.castView(view, R.id.item_site_address, "field 'itemSiteAddress'");
    view = finder.findRequiredView(source, R.id.inviteTypeTv, "field 'inviteTypeTv'");
    target.inviteTypeTv = finder.castView(view, R.id.inviteTypeTv, "field 'inviteTypeTv'");
    view = finder.findRequiredView(source, R.id.lookTypeTv, "field 'lookTypeTv'");
    target.lookTypeTv = finder.castView(view, R.id.lookTypeTv, "field 'lookTypeTv'");
    // Six male and six female count views follow, each with the same forwarding listener; onClick
    // sets the count from whichever one was tapped and recolours all six in that group.
    view = finder.findRequiredView(source, R.id.manOneTv, "field 'manOneTv' and method 'onClick'");
    target.manOneTv = finder.castView(view, R.id.manOneTv, "field 'manOneTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.manTwoTv, "field 'manTwoTv' and method 'onClick'");
    target.manTwoTv = finder.castView(view, R.id.manTwoTv, "field 'manTwoTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.manThreeTv, "field 'manThreeTv' and method 'onClick'");
    target.manThreeTv = finder.castView(view, R.id.manThreeTv, "field 'manThreeTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.manFourTv, "field 'manFourTv' and method 'onClick'");
    target.manFourTv = finder.castView(view, R.id.manFourTv, "field 'manFourTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.manFiveTv, "field 'manFiveTv' and method 'onClick'");
    target.manFiveTv = finder.castView(view, R.id.manFiveTv, "field 'manFiveTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.manSixTv, "field 'manSixTv' and method 'onClick'");
    target.manSixTv = finder.castView(view, R.id.manSixTv, "field 'manSixTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.womanOneTv, "field 'womanOneTv' and method 'onClick'");
    target.womanOneTv = finder.castView(view, R.id.womanOneTv, "field 'womanOneTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.womanTwoTv, "field 'womanTwoTv' and method 'onClick'");
    target.womanTwoTv = finder.castView(view, R.id.womanTwoTv, "field 'womanTwoTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.womanThreeTv, "field 'womanThreeTv' and method 'onClick'");
    target.womanThreeTv = finder.castView(view, R.id.womanThreeTv, "field 'womanThreeTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.womanFourTv, "field 'womanFourTv' and method 'onClick'");
    target.womanFourTv = finder.castView(view, R.id.womanFourTv, "field 'womanFourTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.womanFiveTv, "field 'womanFiveTv' and method 'onClick'");
    target.womanFiveTv = finder.castView(view, R.id.womanFiveTv, "field 'womanFiveTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.womanSixTv, "field 'womanSixTv' and method 'onClick'");
    target.womanSixTv = finder.castView(view, R.id.womanSixTv, "field 'womanSixTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The invite-type row forwards to onClick like the others; the activity then opens its picker
    // for a result.
    view = finder.findRequiredView(source, R.id.choice_invite_list, "field 'choiceInviteList' and method 'onClick'");
    target.choiceInviteList = finder.castView(view, R.id.choice_invite_list, "field 'choiceInviteList'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The layout id anonymous_post_view is stored in the field checkboxPressView, which the
    // activity shows only for type 3; the tappable toggle is the separate checkbox_press view
    // bound last.
    view = finder.findRequiredView(source, R.id.anonymous_post_view, "field 'checkboxPressView'");
    target.checkboxPressView = finder.castView(view, R.id.anonymous_post_view, "field 'checkboxPressView'");
    view = finder.findRequiredView(source, R.id.check_img, "field 'checkImg'");
    target.checkImg = finder.castView(view, R.id.check_img, "field 'checkImg'");
    view = finder.findRequiredView(source, R.id.anonymous_post, "field 'anonymousPost'");
    target.anonymousPost = finder.castView(view, R.id.anonymous_post, "field 'anonymousPost'");
    // checkbox_press has a click binding but no field, so it is looked up only to attach the
    // listener, and unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.checkbox_press, "method 'onClick'");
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
   * Clears each field that bind assigned, dropping the activity's references to its views. The
   * click listeners stay attached to those views and still refer to target.
   */
  @Override public void unbind(T target) {
    target.activityPostActivityContent = null;
    target.activityPostActivityView = null;
    target.dynamicPostMoney = null;
    target.personageMaleAge = null;
    target.personageFemaleAge = null;
    target.dynamicPostPersonageInvate = null;
    target.dynamicPostAa = null;
    target.dynamicPostManaa = null;
    target.dynamicPostMeaa = null;
    target.dynamic_post_scroll = null;
    target.dynamicPostMoneyCasual = null;
    target.dynamicPostWineBeer = null;
    target.dynamicPostWineRed = null;
    target.dynamicPostWineForeignWine = null;
    target.dynamicPostWineCasual = null;
    target.choicePlaceList = null;
    target.dynamic_post_time_text = null;
    target.dynamic_post_rule = null;
    target.choicePlace = null;
    target.dynamicPostEditLinear = null;
    target.dynamicPostPersonageLinear = null;
    target.actionbarRightText = null;
    target.privacySetup = null;
    target.itemSiteMinlogo = null;
    target.itemSiteName = null;
    target.personPay = null;
    target.order = null;
    target.selfhelp = null;
    target.play = null;
    target.interaction = null;
    target.itemSiteAddress = null;
    target.inviteTypeTv = null;
    target.lookTypeTv = null;
    target.manOneTv = null;
    target.manTwoTv = null;
    target.manThreeTv = null;
    target.manFourTv = null;
    target.manFiveTv = null;
    target.manSixTv = null;
    target.womanOneTv = null;
    target.womanTwoTv = null;
    target.womanThreeTv = null;
    target.womanFourTv = null;
    target.womanFiveTv = null;
    target.womanSixTv = null;
    target.choiceInviteList = null;
    target.checkboxPressView = null;
    target.checkImg = null;
    target.anonymousPost = null;
  }
}
