/*
 * Connects the widgets of a ListViewActivity to its public fields. bind looks up six required
 * views by resource id in the source, casts each one to its widget type and stores it in the
 * matching field. unbind sets the same six fields back to null. ListViewActivity.onCreate calls
 * ButterKnife.bind right after setContentView, so every id must be present in that layout.
 */
package com.solbevia.yuezu.activity.main;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solbevia.yuezu.R;

public class ListViewActivity$$ViewBinder<T extends ListViewActivity> implements ButterKnife.ViewBinder<T> {
    @Override // butterknife.ButterKnife.ViewBinder
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {


        // findRequiredView fails instead of returning null when the id is missing, and the quoted
        // text names the field in the error message.
        View view= (View) finder.findRequiredView(source,R.id.activity_list_actionbar,"field 'activity_list_actionbar'");
        // castView checks that the found view really is the field's type, so a layout that uses a
        // different widget for this id fails here and not later.
        target.activity_list_actionbar= (LinearLayout) finder.castView(view,R.id.activity_list_actionbar,"field 'activity_list_actionbar'");
        view = (View) finder.findRequiredView(source, R.id.activity_list_linear, "field 'activityListLinear'");
        target.activityListLinear = (RelativeLayout) finder.castView(view, R.id.activity_list_linear, "field 'activityListLinear'");
        view = (View) finder.findRequiredView(source, R.id.activity_list, "field 'activityList'");
        target.activityList = (ListView) finder.castView(view, R.id.activity_list, "field 'activityList'");
        view = (View) finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
        target.swipeRefresh = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
        view = (View) finder.findRequiredView(source, R.id.fragment_list_default_pic, "field 'fragmentListDefaultPic'");
        target.fragmentListDefaultPic = (ImageView) finder.castView(view, R.id.fragment_list_default_pic, "field 'fragmentListDefaultPic'");
        view = (View) finder.findRequiredView(source, R.id.activity_list_selfhelp, "field 'activityListSelfhelp'");
        target.activityListSelfhelp = (TextView) finder.castView(view, R.id.activity_list_selfhelp, "field 'activityListSelfhelp'");
    }


    @Override  // butterknife.ButterKnife.ViewBinder
    public void unbind(T target) {

        // Clearing every bound field drops the activity's references to its views. Code that reads
        // these fields after unbind will see null.
        target.activity_list_actionbar = null;
        target.activityListLinear = null;
        target.activityList = null;
        target.swipeRefresh = null;
        target.fragmentListDefaultPic = null;
        target.activityListSelfhelp = null;

    }

}
