/*
 * Binds the member-card screen's views to the activity's fields by layout id, and unbinds them
 * again. bind looks up each of the nine views as required, casts it to the field's type and stores
 * it. The commit view also gets a click listener. unbind sets the same nine fields back to null,
 * so it pairs with an earlier bind on the same target.
 */
package com.solbevia.yuezu.activity.myself;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.view.SwipeCardView.SwipeFlingAdapterView;

public class PersonMembercardActivity$$ViewBinder<T extends PersonMembercardActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout missing any of these ids fails here instead of leaving a
   * null field. The string argument only names the field in that failure's message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.member_card_num, "field 'memberCardNum'");
    target.memberCardNum = finder.castView(view, R.id.member_card_num, "field 'memberCardNum'");
    view = finder.findRequiredView(source, R.id.member_card_money_sum, "field 'memberCardMoneySum'");
    target.memberCardMoneySum = finder.castView(view, R.id.member_card_money_sum, "field 'memberCardMoneySum'");
    view = finder.findRequiredView(source, R.id.membrecard_swipe_view, "field 'membrecardSwipeView'");
    target.membrecardSwipeView = finder.castView(view, R.id.membrecard_swipe_view, "field 'membrecardSwipeView'");
    view = finder.findRequiredView(source, R.id.member_card_no, "field 'memberCardNo'");
    target.memberCardNo = finder.castView(view, R.id.member_card_no, "field 'memberCardNo'");
    view = finder.findRequiredView(source, R.id.member_card_corpus_money, "field 'memberCardCorpusMoney'");
    target.memberCardCorpusMoney = finder.castView(view, R.id.member_card_corpus_money, "field 'memberCardCorpusMoney'");
    view = finder.findRequiredView(source, R.id.member_card_money, "field 'memberCardMoney'");
    target.memberCardMoney = finder.castView(view, R.id.member_card_money, "field 'memberCardMoney'");
    view = finder.findRequiredView(source, R.id.member_card_score, "field 'memberCardScore'");
    target.memberCardScore = finder.castView(view, R.id.member_card_score, "field 'memberCardScore'");
    view = finder.findRequiredView(source, R.id.member_card_time, "field 'memberCardTime'");
    target.memberCardTime = finder.castView(view, R.id.member_card_time, "field 'memberCardTime'");
    // The commit view is found once and serves both the field and the click listener below, which
    // is why the description names both.
    view = finder.findRequiredView(source, R.id.member_card_commit, "field 'memberCardCommit' and method 'onClick'");
    target.memberCardCommit = finder.castView(view, R.id.member_card_commit, "field 'memberCardCommit'");
    // DebouncingOnClickListener ignores clicks that come too soon after one it has just handled,
    // so a quick double tap runs target.onClick once. The clicked view p0 is not used.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
  }

  /**
   * Only the view fields are cleared; the click listener stays set on the commit view itself.
   */
  @Override public void unbind(T target) {
    target.memberCardNum = null;
    target.memberCardMoneySum = null;
    target.membrecardSwipeView = null;
    target.memberCardNo = null;
    target.memberCardCorpusMoney = null;
    target.memberCardMoney = null;
    target.memberCardScore = null;
    target.memberCardTime = null;
    target.memberCardCommit = null;
  }
}
