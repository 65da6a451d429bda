/*
 * Shows a full-screen bottom popup with a title, one labelled option and a cancel item, using the
 * same view ids as the four-option popup in its own layout. The constructor animates the content
 * in and shows the window immediately, so parent must already be attached. Tapping the option runs
 * oneClickListener and then dismisses. Cancel and the background area only dismiss.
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
public abstract class MyOnePopupWindow extends PopupWindow {

	public Context context;

	public MyOnePopupWindow(final Context mContext, View parent, String title, String one) {

		context = mContext;

		View view = View.inflate(mContext, R.layout.popupwindow_one, null);
		view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));

		LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ppw_three_linear);

		ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in_2));

		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);
		setOutsideTouchable(true);

		setContentView(view);

		showAtLocation(parent, Gravity.BOTTOM, 0, 0);

		update();

		// The background area closes the window without running the callback.
		RelativeLayout popupwindowRelative = (RelativeLayout) view.findViewById(R.id.ppw_three_relative);

		popupwindowRelative.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		TextView ppwThreeTitle = (TextView) view.findViewById(R.id.ppw_three_title);
		TextView ppwThreeOne = (TextView) view.findViewById(R.id.ppw_three_one);
		TextView ppwThreeCancel = (TextView) view.findViewById(R.id.ppw_three_cancel);

		ppwThreeTitle.setText(title);
		ppwThreeTitle.setClickable(false);
		ppwThreeOne.setText(one);
		ppwThreeOne.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The callback runs while the window is still showing; dismiss() follows it.
				oneClickListener();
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
	 * Subclasses define the single option's action; it is not called on cancel or background taps.
	 */
	public abstract void oneClickListener();

}
