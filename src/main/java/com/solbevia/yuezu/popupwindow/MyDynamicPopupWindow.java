/*
 * Shows a full-screen popup in which three option images fly out from a plus button, and on any
 * close action fly back before the window dismisses itself. The constructor shows the window at
 * once, then starts three staggered outgoing animations. The end of each outgoing animation
 * reveals a clickable back image. Clicking a back image records a type and calls BackListener, as
 * the plus button and the background also do; BackListener plays the three return animations. The
 * common return ends last, runs the subclass callback chosen by type, and posts a message that
 * myHandler turns into dismiss().
 */
package com.solbevia.yuezu.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.utils.DensityUtil;
import com.solbevia.yuezu.utils.ViewHolder;

/**
 * 动态+号
 */
public abstract class MyDynamicPopupWindow extends PopupWindow {

	public Context context;

	RelativeLayout popupwindowRelative;

	ImageView dynamicAdd;
	ImageView dynamicNightPost;
	ImageView dynamicInvitePost;
	ImageView dynamicCommonPost;
	ImageView dynamicNightPostBack;
	ImageView dynamicInvitePostBack;
	ImageView dynamicCommonPostBack;
	RelativeLayout nearbyRelative;

	/**
	 * The One, Two and Three sets move the common, invite and night images outward, and the Back
	 * sets move the matching back images in return; all are configured only in the constructor.
	 */
	private AnimationSet animationOne = new AnimationSet(true);
	private AnimationSet animationTwo = new AnimationSet(true);
	private AnimationSet animationThree = new AnimationSet(true);
	private AnimationSet animationOneBack = new AnimationSet(true);
	private AnimationSet animationTwoBack = new AnimationSet(true);
	private AnimationSet animationThreeBack = new AnimationSet(true);

	/** 1 普通 2 邀约 3 夜约 */
	private int type;

	public MyDynamicPopupWindow(final Context mContext, View parent) {

		context = mContext;

		final View view = View.inflate(mContext, R.layout.popupwindow_dynamic, null);
		view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));

		RelativeLayout ll_popup = (RelativeLayout) view.findViewById(R.id.nearby_relative);
		ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in_2));

		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		// A non-null background drawable, with focusable and outside-touchable set, lets outside
		// touches and the back key reach the window.
		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);
		setOutsideTouchable(true);

		setContentView(view);

		// The window is shown from inside the constructor, so parent must already be attached to a
		// window when this object is created.
		showAtLocation(parent, Gravity.BOTTOM, 0, 0);

		update();

		RelativeLayout popupwindowRelative = (RelativeLayout) view.findViewById(R.id.ppw_share_relative);
		dynamicAdd = ViewHolder.get(view, R.id.actionbar_add);
		dynamicNightPost = ViewHolder.get(view, R.id.dynamic_night_post);
		dynamicInvitePost = ViewHolder.get(view, R.id.dynamic_invite_post);
		dynamicCommonPost = ViewHolder.get(view, R.id.dynamic_common_post);
		dynamicNightPostBack = ViewHolder.get(view, R.id.dynamic_night_post_back);
		dynamicInvitePostBack = ViewHolder.get(view, R.id.dynamic_invite_post_back);
		dynamicCommonPostBack = ViewHolder.get(view, R.id.dynamic_common_post_back);
		nearbyRelative = ViewHolder.get(view, R.id.nearby_relative);

		dynamicAdd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				BackListener();
			}
		});

		// Tapping the background closes the menu through the same return animation as the plus
		// button.
		popupwindowRelative.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				BackListener();
			}
		});

		// Distances are dp converted to pixels: common moves 120 up, invite 90 left and 90 up,
		// night 120 left; the returns move common 100 down, invite 80 right and down, night 100
		// right.
		TranslateAnimation animationOneTranslate = new TranslateAnimation(0.0f, 0.0f, 0.0f, -DensityUtil.dip2px(
				context, 120.0f));
		TranslateAnimation animationOneTranslateBack = new TranslateAnimation(0.0f, 0.0f, 0.0f,
				DensityUtil.dip2px(context, 100));
		TranslateAnimation animationTwoTranslate = new TranslateAnimation(0.0f, -DensityUtil.dip2px(context, 90.0f),
				0.0f, -DensityUtil.dip2px(context, 90.0f));
		TranslateAnimation animationTwoTranslateBack = new TranslateAnimation(0.0f,
				DensityUtil.dip2px(context, 80.0f), 0.0f, DensityUtil.dip2px(context, 80.0f));
		TranslateAnimation animationThreeTranslate = new TranslateAnimation(0.0f, -DensityUtil.dip2px(context, 120f),
				0.0f, 0.0f);
		TranslateAnimation animationThreeTranslateBack = new TranslateAnimation(0.0f,
				DensityUtil.dip2px(context, 100f), 0.0f, 0.0f);

		animationOneTranslate.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				dynamicCommonPostBack.setVisibility(View.VISIBLE);
			}
		});
		animationOneTranslateBack.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The common return starts after 200ms and lasts 400ms, ending at 600ms; night
				// ends at 400ms and invite at 500ms, so this listener fires after all three
				// returns and is the one place that finishes the close.
				dynamicCommonPostBack.setVisibility(View.INVISIBLE);
				// type stays 0 until a back image is clicked, so closing through the plus button
				// or background matches no case and only dismisses.
				switch (type) {
				case 1:
					CommonListener();
					break;
				case 2:
					InviteListener();
					break;
				case 3:
					NightListener();
					break;
				}
				// dismiss() runs from a later handler message rather than inside this animation
				// callback, after the chosen callback has returned.
				Message msg = new Message();
				msg.what = 1;
				myHandler.sendMessage(msg);
			}
		});

		// Start offsets stagger the fly-out: night starts at once, invite after 100ms, common
		// after 200ms, each lasting 400ms.
		animationOne.addAnimation(animationOneTranslate);
		animationOne.setStartOffset(200);
		animationOne.setDuration(400);
		animationOneBack.addAnimation(animationOneTranslateBack);
		animationOneBack.setStartOffset(200);
		animationOneBack.setDuration(400);

		animationTwoTranslate.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				dynamicInvitePostBack.setVisibility(View.VISIBLE);
			}
		});
		animationTwoTranslateBack.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Return listeners hide their back image again, so it cannot be tapped while the
				// window closes.
				dynamicInvitePostBack.setVisibility(View.INVISIBLE);
			}
		});

		animationTwo.addAnimation(animationTwoTranslate);
		animationTwo.setStartOffset(100);
		animationTwo.setDuration(400);
		animationTwoBack.addAnimation(animationTwoTranslateBack);
		animationTwoBack.setStartOffset(100);
		animationTwoBack.setDuration(400);

		animationThreeTranslate.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				dynamicNightPostBack.setVisibility(View.VISIBLE);
			}
		});

		animationThree.addAnimation(animationThreeTranslate);
		animationThree.setDuration(400);

		animationThreeTranslateBack.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				dynamicNightPostBack.setVisibility(View.INVISIBLE);
			}
		});
		animationThreeBack.addAnimation(animationThreeTranslateBack);
		animationThreeBack.setDuration(400);

		// Each back image records its type before starting the close, so the common return
		// listener knows which callback to run.
		dynamicNightPostBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				type = 3;
				BackListener();
			}
		});
		dynamicInvitePostBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				type = 2;
				BackListener();
			}
		});
		dynamicCommonPostBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				type = 1;
				BackListener();
			}
		});

		dynamicNightPost.startAnimation(animationThree);
		dynamicInvitePost.startAnimation(animationTwo);
		dynamicCommonPost.startAnimation(animationOne);
	}

	/**
	 * The return sets run on the back images, not on the images that flew out; dismissal follows
	 * only from the common set's end listener.
	 */
	private void BackListener() {
		dynamicNightPostBack.startAnimation(animationThreeBack);
		dynamicInvitePostBack.startAnimation(animationTwoBack);
		dynamicCommonPostBack.startAnimation(animationOneBack);
	}

	/**
	 * Subclasses supply each option's action; it runs after the return animations and just before
	 * dismissal is posted.
	 */
	public abstract void NightListener();

	public abstract void InviteListener();

	public abstract void CommonListener();

	/**
	 * As a field initializer this runs before the constructor body, so the handler exists when the
	 * listeners use it; the no-argument Handler binds to the constructing thread's looper.
	 */
	private MyHandler myHandler = new MyHandler();

	class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				dismiss();
			}
		}
	}

}
