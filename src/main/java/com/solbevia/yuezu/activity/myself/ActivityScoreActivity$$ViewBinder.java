/*
 * Wires the views of the rating screen's layout into the fields of ActivityScoreActivity, and
 * clears them again later. ButterKnife calls bind after the content view is set, passing a Finder
 * and the source to search. Each field is found by its resource id, cast to the field's declared
 * type and assigned. unbind sets every one of those fourteen fields back to null, so bind and
 * unbind must always cover the same set of fields.
 */
package com.solbevia.yuezu.activity.myself;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.view.CornerImageView;
import com.solbevia.yuezu.view.NoScrollListView;

/**
 * The type parameter lets the same binder fill a subclass of ActivityScoreActivity, because it
 * only touches the package-visible fields that the subclass inherits.
 */
public class ActivityScoreActivity$$ViewBinder<T extends ActivityScoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference is reused for every lookup, and only the cast result is stored in the
    // target.
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is not in the
    // source, so a layout that lacks any of these ids cannot bind. castView then casts the view to
    // the field's type and uses the same text if that cast fails.
    view = finder.findRequiredView(source, R.id.activity_score_list, "field 'activityScoreList'");
    target.activityScoreList = finder.castView(view, R.id.activity_score_list, "field 'activityScoreList'");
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
    view = finder.findRequiredView(source, R.id.rateLl, "field 'rateLl'");
    target.rateLl = finder.castView(view, R.id.rateLl, "field 'rateLl'");
    view = finder.findRequiredView(source, R.id.personage_avatar, "field 'personageAvatar'");
    target.personageAvatar = finder.castView(view, R.id.personage_avatar, "field 'personageAvatar'");
    view = finder.findRequiredView(source, R.id.personage_sex, "field 'personageSex'");
    target.personageSex = finder.castView(view, R.id.personage_sex, "field 'personageSex'");
    view = finder.findRequiredView(source, R.id.nicknameTv, "field 'nicknameTv'");
    target.nicknameTv = finder.castView(view, R.id.nicknameTv, "field 'nicknameTv'");
    view = finder.findRequiredView(source, R.id.contentTv, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.contentTv, "field 'contentTv'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field drops the references to the views, so the activity no longer holds them
    // after unbinding. Any field added to bind needs a matching line here.
    target.activityScoreList = null;
    target.actionbarTitle = null;
    target.actionbarBackImage = null;
    target.actionbarBackText = null;
    target.actionbarBackView = null;
    target.actionbarRightImage = null;
    target.actionbarRightText = null;
    target.actionbarView = null;
    target.activityListActionbar = null;
    target.rateLl = null;
    target.personageAvatar = null;
    target.personageSex = null;
    target.nicknameTv = null;
    target.contentTv = null;
  }
}
