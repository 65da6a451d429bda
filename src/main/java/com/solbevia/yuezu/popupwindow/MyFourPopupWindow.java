/*
 * Shows a full-screen bottom popup with a title, an "all" item, four labelled options and a cancel
 * item, and wires each option to an abstract callback. The constructor inflates the layout, starts
 * the fade and slide-in animations and shows the window immediately, so parent must already be
 * attached. Each option tap runs its callback first and then dismisses. Cancel and a tap on the
 * background area dismiss without any callback.
 */
package com.solbevia.yuezu.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solbevia.yuezu.R;

/**
 * 编辑对话框
 * 
 * 那些改变的 ：txt
 */
public abstract class MyFourPopupWindow extends PopupWindow {

	public Context context;

	public MyFourPopupWindow(final Context mContext, View parent, String title, String one, String two, String three,
			String four) {

		context = mContext;

		View view = View.inflate(mContext, R.layout.popupwindow_four, null);
		view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));

		LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ppw_three_linear);

		ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in_2));

		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		// A background drawable with focusable and outside-touchable set lets outside touches and
		// the back key reach the window.
		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);
		setOutsideTouchable(true);

		setContentView(view);

		showAtLocation(parent, Gravity.BOTTOM, 0, 0);

		update();

		// Tapping the surrounding area closes the window without calling any callback.
		RelativeLayout popupwindowRelative = (RelativeLayout) view.findViewById(R.id.ppw_three_relative);

		popupwindowRelative.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		TextView ppwThreeTitle = (TextView) view.findViewById(R.id.ppw_three_title);
		TextView ppwThreeAll = (TextView) view.findViewById(R.id.ppw_three_all);
		TextView ppwThreeOne = (TextView) view.findViewById(R.id.ppw_three_one);
		TextView ppwThreeTwo = (TextView) view.findViewById(R.id.ppw_three_two);
		TextView ppwThreeThree = (TextView) view.findViewById(R.id.ppw_three_three);
		TextView ppwThreeFour = (TextView) view.findViewById(R.id.ppw_three_four);
		TextView ppwThreeCancel = (TextView) view.findViewById(R.id.ppw_three_cancel);

		ppwThreeTitle.setText(title);
		// The title is display-only and takes no click.
		ppwThreeTitle.setClickable(false);
		// The all item's text is not set here; it keeps whatever the layout supplies, and a tap on
		// it triggers allClickListener.
		ppwThreeAll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				allClickListener();
				dismiss();
			}
		});
		ppwThreeOne.setText(one);
		ppwThreeOne.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The callback runs before dismiss(), so it sees the window still showing; the
				// same order holds for every option.
				oneClickListener();
				dismiss();
			}
		});
		ppwThreeTwo.setText(two);
		ppwThreeTwo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				twoClickListener();
				dismiss();
			}
		});
		ppwThreeThree.setText(three);
		ppwThreeThree.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				threeClickListener();
				dismiss();
			}
		});
		ppwThreeFour.setText(four);
		ppwThreeFour.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				fourClickListener();
				dismiss();
			}
		});
		ppwThreeCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();

			}
		});

	}

	/**
	 * Subclasses implement one callback per item; none is called on cancel or background taps.
	 */
	public abstract void allClickListener();

	public abstract void oneClickListener();

	public abstract void twoClickListener();

	public abstract void threeClickListener();

	public abstract void fourClickListener();

}
