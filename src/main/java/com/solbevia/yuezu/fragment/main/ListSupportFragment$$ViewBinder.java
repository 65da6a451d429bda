/*
 * Binds the five view fields of a ListSupportFragment to the views with matching ids inside the
 * given source, and clears them again. bind finds each id as a required view, then casts it to the
 * field's declared type. unbind sets those same five fields back to null, so the fragment keeps no
 * view references once unbinding has run.
 */
package com.solbevia.yuezu.fragment.main;

import android.view.View;

import butterknife.ButterKnife;

import com.solbevia.yuezu.R;

public class ListSupportFragment$$ViewBinder<T extends ListSupportFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field description is what ButterKnife uses to name the field in its error when
    // this id is missing from the source.
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
    view = finder.findRequiredView(source, R.id.fragment_list_default_pic, "field 'fragmentListDefaultPic'");
    target.fragmentListDefaultPic = finder.castView(view, R.id.fragment_list_default_pic, "field 'fragmentListDefaultPic'");
    view = finder.findRequiredView(source, R.id.list_list, "field 'listList'");
    target.listList = finder.castView(view, R.id.list_list, "field 'listList'");
    view = finder.findRequiredView(source, R.id.liveIconIv, "field 'liveIconIv'");
    target.liveIconIv = finder.castView(view, R.id.liveIconIv, "field 'liveIconIv'");
    view = finder.findRequiredView(source, R.id.fragment_list_default_text, "field 'fragment_list_default_text'");
    target.fragment_list_default_text = finder.castView(view, R.id.fragment_list_default_text, "field 'fragment_list_default_text'");
  }

  @Override public void unbind(T target) {
    target.swipeRefresh = null;
    target.fragmentListDefaultPic = null;
    target.listList = null;
    target.liveIconIv = null;
    target.fragment_list_default_text = null;
  }
}
