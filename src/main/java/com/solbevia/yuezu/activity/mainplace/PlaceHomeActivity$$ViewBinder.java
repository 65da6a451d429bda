/*
 * Connects the views of the place home layout to the matching fields of PlaceHomeActivity, and
 * sends clicks on a set of those views to its single onClick method. bind looks each id up through
 * the Finder it is given and fails with an exception naming the field when a view is missing or
 * has another type. Otherwise it stores the cast view in the target's field, and views with a
 * click binding also get a debounced listener that forwards to target.onClick. unbind clears the
 * same fields so the activity drops its view references, while listeners already set stay on the
 * views. bind must run after the layout has been set on the source, because every lookup here is
 * required.
 */
package com.solbevia.yuezu.activity.mainplace;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.view.CornerImageView;
import com.solbevia.yuezu.view.MyScrollView;

/**
 * Binds a PlaceHomeActivity or any subclass, since T is bounded by it, and writes the activity's
 * fields directly. Those fields must therefore stay non-private and keep the types used here.
 */
public class PlaceHomeActivity$$ViewBinder<T extends PlaceHomeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * For an activity, ButterKnife passes the activity itself as source, and the finder looks each
   * id up with findViewById, so setContentView must run first. Lookups run in the order listed and
   * stop at the first failure, which leaves earlier fields set and later ones null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener captures target rather than this local,
    // so reassigning it does not change which object receives clicks.
    View view;
    // findRequiredView throws an IllegalStateException naming the quoted description when the id
    // is absent. castView throws when the view is not of the field's declared type, for example if
    // place_logo_bg were a TextView in the layout while the field stays ImageView.
    view = finder.findRequiredView(source, R.id.place_logo_bg, "field 'placeLogoBg'");
    target.placeLogoBg = finder.castView(view, R.id.place_logo_bg, "field 'placeLogoBg'");
    view = finder.findRequiredView(source, R.id.place_logo, "field 'placeLogo'");
    target.placeLogo = finder.castView(view, R.id.place_logo, "field 'placeLogo'");
    view = finder.findRequiredView(source, R.id.place_name, "field 'placeName'");
    target.placeName = finder.castView(view, R.id.place_name, "field 'placeName'");
    view = finder.findRequiredView(source, R.id.place_person_avg, "field 'placePersonAvg'");
    target.placePersonAvg = finder.castView(view, R.id.place_person_avg, "field 'placePersonAvg'");
    view = finder.findRequiredView(source, R.id.top_place_logo_linear, "field 'topPlaceLogoLinear'");
    target.topPlaceLogoLinear = finder.castView(view, R.id.top_place_logo_linear, "field 'topPlaceLogoLinear'");
    view = finder.findRequiredView(source, R.id.pretty_more, "field 'prettyMore'");
    target.prettyMore = finder.castView(view, R.id.pretty_more, "field 'prettyMore'");
    view = finder.findRequiredView(source, R.id.place_address, "field 'placeAddress'");
    target.placeAddress = finder.castView(view, R.id.place_address, "field 'placeAddress'");
    view = finder.findRequiredView(source, R.id.place_time, "field 'placeTime'");
    target.placeTime = finder.castView(view, R.id.place_time, "field 'placeTime'");
    view = finder.findRequiredView(source, R.id.place_online_num_layout, "field 'placeOnlineNumLayout'");
    target.placeOnlineNumLayout = finder.castView(view, R.id.place_online_num_layout, "field 'placeOnlineNumLayout'");
    // The adviser RecyclerView is only bound here. The activity gives it a layout manager in init
    // and an adapter later, when the detail reply arrives.
    view = finder.findRequiredView(source, R.id.place_home_recyclerview_adviser, "field 'placeHomeRecyclerviewAdviser'");
    target.placeHomeRecyclerviewAdviser = finder.castView(view, R.id.place_home_recyclerview_adviser, "field 'placeHomeRecyclerviewAdviser'");
    view = finder.findRequiredView(source, R.id.place_home_content_img, "field 'placeHomeContentImg'");
    target.placeHomeContentImg = finder.castView(view, R.id.place_home_content_img, "field 'placeHomeContentImg'");
    view = finder.findRequiredView(source, R.id.place_explain, "field 'placeExplain'");
    target.placeExplain = finder.castView(view, R.id.place_explain, "field 'placeExplain'");
    view = finder.findRequiredView(source, R.id.place_home_content_more_text, "field 'placeHomeContentMoreText'");
    target.placeHomeContentMoreText = finder.castView(view, R.id.place_home_content_more_text, "field 'placeHomeContentMoreText'");
    // The scroll view must be the custom MyScrollView type, whose scroll callback the activity
    // uses to pass the offset to ActionBar.setTitleBlack. The cast fails if the layout uses a
    // plain ScrollView under this id.
    view = finder.findRequiredView(source, R.id.fragment_place_home_scroll, "field 'fragmentPlaceHomeScroll'");
    target.fragmentPlaceHomeScroll = finder.castView(view, R.id.fragment_place_home_scroll, "field 'fragmentPlaceHomeScroll'");
    // The actionbar_* views are required like every other lookup, so the title bar views must be
    // part of this layout or binding throws here.
    view = finder.findRequiredView(source, R.id.actionbar_title, "field 'actionbarTitle'");
    target.actionbarTitle = finder.castView(view, R.id.actionbar_title, "field 'actionbarTitle'");
    view = finder.findRequiredView(source, R.id.actionbar_back_image, "field 'actionbarBackImage'");
    target.actionbarBackImage = finder.castView(view, R.id.actionbar_back_image, "field 'actionbarBackImage'");
    view = finder.findRequiredView(source, R.id.actionbar_back_text, "field 'actionbarBackText'");
    target.actionbarBackText = finder.castView(view, R.id.actionbar_back_text, "field 'actionbarBackText'");
    view = finder.findRequiredView(source, R.id.actionbar_back_view, "field 'actionbarBackView'");
    target.actionbarBackView = finder.castView(view, R.id.actionbar_back_view, "field 'actionbarBackView'");
    view = finder.findRequiredView(source, R.id.actionbar_right_image, "field 'actionbarRightImage'");
    target.actionbarRightImage = finder.castView(view, R.id.actionbar_right_image, "field 'actionbarRightImage'");
    view = finder.findRequiredView(source, R.id.actionbar_right_text, "field 'actionbarRightText'");
    target.actionbarRightText = finder.castView(view, R.id.actionbar_right_text, "field 'actionbarRightText'");
    view = finder.findRequiredView(source, R.id.actionbar_view, "field 'actionbarView'");
    target.actionbarView = finder.castView(view, R.id.actionbar_view, "field 'actionbarView'");
    view = finder.findRequiredView(source, R.id.activity_list_actionbar, "field 'activityListActionbar'");
    target.activityListActionbar = finder.castView(view, R.id.activity_list_actionbar, "field 'activityListActionbar'");
    view = finder.findRequiredView(source, R.id.place_home_person_num, "field 'placeHomePersonNum'");
    target.placeHomePersonNum = finder.castView(view, R.id.place_home_person_num, "field 'placeHomePersonNum'");
    // The five head images are bound as CornerImageView. The activity fills them in order from the
    // first five entries of its head list.
    view = finder.findRequiredView(source, R.id.place_home_belle_head_one, "field 'placeHomeBelleHeadOne'");
    target.placeHomeBelleHeadOne = finder.castView(view, R.id.place_home_belle_head_one, "field 'placeHomeBelleHeadOne'");
    view = finder.findRequiredView(source, R.id.place_home_belle_head_two, "field 'placeHomeBelleHeadTwo'");
    target.placeHomeBelleHeadTwo = finder.castView(view, R.id.place_home_belle_head_two, "field 'placeHomeBelleHeadTwo'");
    view = finder.findRequiredView(source, R.id.place_home_belle_head_three, "field 'placeHomeBelleHeadThree'");
    target.placeHomeBelleHeadThree = finder.castView(view, R.id.place_home_belle_head_three, "field 'placeHomeBelleHeadThree'");
    view = finder.findRequiredView(source, R.id.place_home_belle_head_four, "field 'placeHomeBelleHeadFour'");
    target.placeHomeBelleHeadFour = finder.castView(view, R.id.place_home_belle_head_four, "field 'placeHomeBelleHeadFour'");
    view = finder.findRequiredView(source, R.id.place_home_belle_head_five, "field 'placeHomeBelleHeadFive'");
    target.placeHomeBelleHeadFive = finder.castView(view, R.id.place_home_belle_head_five, "field 'placeHomeBelleHeadFive'");
    // When a view has both a field and a click binding, the description names both, so a missing
    // id reports the field and the onClick method together. The field is stored before the
    // listener is attached.
    view = finder.findRequiredView(source, R.id.place_home_online_linear, "field 'placeHomeOnlineLinear' and method 'onClick'");
    target.placeHomeOnlineLinear = finder.castView(view, R.id.place_home_online_linear, "field 'placeHomeOnlineLinear'");
    // DebouncingOnClickListener shares one enabled flag across every such listener and drops a
    // click that arrives before that flag is reset. Two quick taps on different section views
    // therefore start only one screen. doClick passes the view on so target.onClick can switch on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The address row forwards to the same onClick, which starts route planning only after the
    // navigation engine reports it is initialized.
    view = finder.findRequiredView(source, R.id.place_home_address_linear, "field 'placeHomeAddressLinear' and method 'onClick'");
    target.placeHomeAddressLinear = finder.castView(view, R.id.place_home_address_linear, "field 'placeHomeAddressLinear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.placehome_top_linear, "field 'placehomeTopLinear'");
    target.placehomeTopLinear = finder.castView(view, R.id.placehome_top_linear, "field 'placehomeTopLinear'");
    view = finder.findRequiredView(source, R.id.placehome_gongneng_linear, "field 'placehomeGongnengLinear'");
    target.placehomeGongnengLinear = finder.castView(view, R.id.placehome_gongneng_linear, "field 'placehomeGongnengLinear'");
    view = finder.findRequiredView(source, R.id.place_home_recyclerview_adviser_linear, "field 'placeHomeRecyclerviewAdviserLinear'");
    target.placeHomeRecyclerviewAdviserLinear = finder.castView(view, R.id.place_home_recyclerview_adviser_linear, "field 'placeHomeRecyclerviewAdviserLinear'");
    // The events container and place_home_activity both forward to onClick, but the activity
    // treats them differently. The container opens the events list only when events were received,
    // while the other opens it unconditionally.
    view = finder.findRequiredView(source, R.id.placehome_activity_linear, "field 'placehomeActivityLinear' and method 'onClick'");
    target.placehomeActivityLinear = finder.castView(view, R.id.placehome_activity_linear, "field 'placehomeActivityLinear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.placehome_intro_linear, "field 'placehomeIntroLinear'");
    target.placehomeIntroLinear = finder.castView(view, R.id.placehome_intro_linear, "field 'placehomeIntroLinear'");
    view = finder.findRequiredView(source, R.id.place_home_activity, "field 'placeHomeActivity' and method 'onClick'");
    target.placeHomeActivity = finder.castView(view, R.id.place_home_activity, "field 'placeHomeActivity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.placehome_activity_time_one, "field 'placehomeActivityTimeOne'");
    target.placehomeActivityTimeOne = finder.castView(view, R.id.placehome_activity_time_one, "field 'placehomeActivityTimeOne'");
    view = finder.findRequiredView(source, R.id.placehome_activity_time_two, "field 'placehomeActivityTimeTwo'");
    target.placehomeActivityTimeTwo = finder.castView(view, R.id.placehome_activity_time_two, "field 'placehomeActivityTimeTwo'");
    view = finder.findRequiredView(source, R.id.placehome_activity_time_three, "field 'placehomeActivityTimeThree'");
    target.placehomeActivityTimeThree = finder.castView(view, R.id.placehome_activity_time_three, "field 'placehomeActivityTimeThree'");
    view = finder.findRequiredView(source, R.id.placehome_activity_point_one, "field 'placehomeActivityPointOne'");
    target.placehomeActivityPointOne = finder.castView(view, R.id.placehome_activity_point_one, "field 'placehomeActivityPointOne'");
    view = finder.findRequiredView(source, R.id.placehome_activity_point_two, "field 'placehomeActivityPointTwo'");
    target.placehomeActivityPointTwo = finder.castView(view, R.id.placehome_activity_point_two, "field 'placehomeActivityPointTwo'");
    view = finder.findRequiredView(source, R.id.placehome_activity_point_three, "field 'placehomeActivityPointThree'");
    target.placehomeActivityPointThree = finder.castView(view, R.id.placehome_activity_point_three, "field 'placehomeActivityPointThree'");
    view = finder.findRequiredView(source, R.id.placehome_activity_title_one, "field 'placehomeActivityTitleOne'");
    target.placehomeActivityTitleOne = finder.castView(view, R.id.placehome_activity_title_one, "field 'placehomeActivityTitleOne'");
    view = finder.findRequiredView(source, R.id.placehome_activity_title_two, "field 'placehomeActivityTitleTwo'");
    target.placehomeActivityTitleTwo = finder.castView(view, R.id.placehome_activity_title_two, "field 'placehomeActivityTitleTwo'");
    view = finder.findRequiredView(source, R.id.placehome_activity_title_three, "field 'placehomeActivityTitleThree'");
    target.placehomeActivityTitleThree = finder.castView(view, R.id.placehome_activity_title_three, "field 'placehomeActivityTitleThree'");
    view = finder.findRequiredView(source, R.id.place_home_activity_content_one, "field 'placeHomeActivityContentOne'");
    target.placeHomeActivityContentOne = finder.castView(view, R.id.place_home_activity_content_one, "field 'placeHomeActivityContentOne'");
    view = finder.findRequiredView(source, R.id.place_home_activity_content_two, "field 'placeHomeActivityContentTwo'");
    target.placeHomeActivityContentTwo = finder.castView(view, R.id.place_home_activity_content_two, "field 'placeHomeActivityContentTwo'");
    view = finder.findRequiredView(source, R.id.place_home_activity_content_three, "field 'placeHomeActivityContentThree'");
    target.placeHomeActivityContentThree = finder.castView(view, R.id.place_home_activity_content_three, "field 'placeHomeActivityContentThree'");
    view = finder.findRequiredView(source, R.id.place_home_activity_image_one, "field 'placeHomeActivityImageOne'");
    target.placeHomeActivityImageOne = finder.castView(view, R.id.place_home_activity_image_one, "field 'placeHomeActivityImageOne'");
    view = finder.findRequiredView(source, R.id.place_home_activity_image_two, "field 'placeHomeActivityImageTwo'");
    target.placeHomeActivityImageTwo = finder.castView(view, R.id.place_home_activity_image_two, "field 'placeHomeActivityImageTwo'");
    view = finder.findRequiredView(source, R.id.place_home_activity_image_three, "field 'placeHomeActivityImageThree'");
    target.placeHomeActivityImageThree = finder.castView(view, R.id.place_home_activity_image_three, "field 'placeHomeActivityImageThree'");
    // The point line and the empty-state layout are plain views that the activity toggles: the
    // line when at least one event exists, the empty layout when there are none.
    view = finder.findRequiredView(source, R.id.placehome_activity_point_line, "field 'placeHomeActivityPointLine'");
    target.placeHomeActivityPointLine = finder.castView(view, R.id.placehome_activity_point_line, "field 'placeHomeActivityPointLine'");
    view = finder.findRequiredView(source, R.id.placehome_activity_noactivity, "field 'placeHomeActivityNoActivity'");
    target.placeHomeActivityNoActivity = finder.castView(view, R.id.placehome_activity_noactivity, "field 'placeHomeActivityNoActivity'");
    // This container is bound only so the activity can set its background color. Clicks on the
    // self-help entry come through place_home_selfhelp, bound further down.
    view = finder.findRequiredView(source, R.id.place_home_selfhelp_linear, "field 'place_home_selfhelp_linear'");
    target.place_home_selfhelp_linear = finder.castView(view, R.id.place_home_selfhelp_linear, "field 'place_home_selfhelp_linear'");
    // onClick has no case for this id. A click here only sets the title bar to 255 and, when there
    // is no login token, opens the login screen.
    view = finder.findRequiredView(source, R.id.icon_default_place_iv, "field 'icon_default_place_iv' and method 'onClick'");
    target.icon_default_place_iv = finder.castView(view, R.id.icon_default_place_iv, "field 'icon_default_place_iv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.place_home_live, "field 'place_home_live' and method 'onClick'");
    target.place_home_live = finder.castView(view, R.id.place_home_live, "field 'place_home_live'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views are only click targets: each gets a listener but no field. The
    // activity cannot reach them through a field, and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.place_home_coupons, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // place_home_adviser and place_home_adviser_more both forward to onClick, which opens the same
    // adviser screen for either id with the place attached.
    view = finder.findRequiredView(source, R.id.place_home_adviser, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.place_home_interactive, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.place_home_adviser_more, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The self-help click is bound on place_home_selfhelp, which is separate from the
    // place_home_selfhelp_linear container field above.
    view = finder.findRequiredView(source, R.id.place_home_selfhelp, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.place_home_order, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The phone entry is the last lookup. If its id were missing, every earlier field and listener
    // would already be set when the exception is thrown.
    view = finder.findRequiredView(source, R.id.place_tel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets every field that bind assigned to null, in the same order, so the activity drops its view
   * references. Listeners already on the views and the click-only views are left alone. A field
   * added to bind without a matching line here would keep its view after unbind.
   */
  @Override public void unbind(T target) {
    target.placeLogoBg = null;
    target.placeLogo = null;
    target.placeName = null;
    target.placePersonAvg = null;
    target.topPlaceLogoLinear = null;
    target.prettyMore = null;
    target.placeAddress = null;
    target.placeTime = null;
    target.placeOnlineNumLayout = null;
    target.placeHomeRecyclerviewAdviser = null;
    target.placeHomeContentImg = null;
    target.placeExplain = null;
    target.placeHomeContentMoreText = null;
    target.fragmentPlaceHomeScroll = null;
    target.actionbarTitle = null;
    target.actionbarBackImage = null;
    target.actionbarBackText = null;
    target.actionbarBackView = null;
    target.actionbarRightImage = null;
    target.actionbarRightText = null;
    target.actionbarView = null;
    target.activityListActionbar = null;
    target.placeHomePersonNum = null;
    target.placeHomeBelleHeadOne = null;
    target.placeHomeBelleHeadTwo = null;
    target.placeHomeBelleHeadThree = null;
    target.placeHomeBelleHeadFour = null;
    target.placeHomeBelleHeadFive = null;
    // The click-bound fields are cleared like the others, although their listeners still refer to
    // target.
    target.placeHomeOnlineLinear = null;
    target.placeHomeAddressLinear = null;
    target.placehomeTopLinear = null;
    target.placehomeGongnengLinear = null;
    target.placeHomeRecyclerviewAdviserLinear = null;
    target.placehomeActivityLinear = null;
    target.placehomeIntroLinear = null;
    target.placeHomeActivity = null;
    target.placehomeActivityTimeOne = null;
    target.placehomeActivityTimeTwo = null;
    target.placehomeActivityTimeThree = null;
    target.placehomeActivityPointOne = null;
    target.placehomeActivityPointTwo = null;
    target.placehomeActivityPointThree = null;
    target.placehomeActivityTitleOne = null;
    target.placehomeActivityTitleTwo = null;
    target.placehomeActivityTitleThree = null;
    target.placeHomeActivityContentOne = null;
    target.placeHomeActivityContentTwo = null;
    target.placeHomeActivityContentThree = null;
    target.placeHomeActivityImageOne = null;
    target.placeHomeActivityImageTwo = null;
    target.placeHomeActivityImageThree = null;
    target.placeHomeActivityPointLine = null;
    target.placeHomeActivityNoActivity = null;
    target.place_home_selfhelp_linear = null;
    target.icon_default_place_iv = null;
    target.place_home_live = null;
  }
}
