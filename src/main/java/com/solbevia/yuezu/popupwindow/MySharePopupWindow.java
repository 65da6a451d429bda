/*
 * Shows a full-screen share popup in which five share icons fly out one after another, each
 * revealing a separate tappable press image when its own flight ends. The constructor builds and
 * shows the window, wires the click handlers and starts all five fly-outs. A tap on a press image
 * first calls CloseAnimation, which plays the five reverse animations, and then the matching
 * abstract callback. A tap on the backdrop plays only the reverse animations. The qq press
 * animation ends last and posts a message to the inner handler, which dismisses the window, so the
 * window stays up until the whole close sequence has played.
 */
package com.solbevia.yuezu.popupwindow;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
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
 * Subclasses supply the five share actions; these run on the UI thread from click handlers, after
 * the constructor has returned, so subclass fields are already set when they are called.
 */
public abstract class MySharePopupWindow extends PopupWindow {
    /**
     * Public so that subclass callbacks can reach the activity that opened the popup.
     */
    public Activity context;
    private int id, type;
    /**
     * Kept as fields, not locals, because CloseAnimation and the animation listeners use them
     * after the constructor returns.
     */
    private ImageView share_qqzone_press, share_weixin_zone_press, share_weixin_press, share_weibo_press, share_qq_press;
    /**
     * Each share target has an opening set, played on its icon, and a press set, played on its
     * press image by CloseAnimation; all sets are built once in the constructor and reused on
     * every close.
     */
    private AnimationSet share_qqzone_animation = new AnimationSet(true);
    private AnimationSet share_qqzone_press_animation = new AnimationSet(true);
    private AnimationSet share_weixin_zone_animation = new AnimationSet(true);
    private AnimationSet share_weixin_zone_press_animation = new AnimationSet(true);
    private AnimationSet share_weixin_animation = new AnimationSet(true);
    private AnimationSet share_weixin_press_animation = new AnimationSet(true);
    private AnimationSet share_weibo_animation = new AnimationSet(true);
    private AnimationSet share_weibo_press_animation = new AnimationSet(true);
    private AnimationSet share_qq_animation = new AnimationSet(true);
    private AnimationSet share_qq_press_animation = new AnimationSet(true);
    /**
     * Created as a field initializer, so it binds to the Looper of the thread that constructs the
     * popup; construction therefore has to happen on a thread with a Looper, normally the UI
     * thread.
     */
    private MyHandler myHandler = new MyHandler();

    /**
     * Receives the close signal from the last press animation; posting a message instead of
     * calling dismiss inside onAnimationEnd defers the dismiss to a later turn of the looper,
     * after the animation callback has returned.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 1 closes the window; any other code is ignored.
            switch (msg.what) {
                case 1:
                    dismiss();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The parent only supplies the window token and anchor for showAtLocation, so it must already
     * be attached to a window. Listeners are wired before the fly-outs start, and all five
     * fly-outs start in this call, spaced by their start offsets.
     */
    public MySharePopupWindow(Activity mContext, View parent) {
        this.context = mContext;
        // 加载布局
        View view = View.inflate(mContext, R.layout.popupwindow_share, null);

        // 动画效果
        view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));
        RelativeLayout ll_popup = (RelativeLayout) view.findViewById(R.id.ppw_share_linear);
        ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in_2));

        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.MATCH_PARENT);
        // A non-null background is what lets a PopupWindow react to outside touches and the back
        // key on older platform versions; together with focusable and outsideTouchable it makes
        // the popup dismissable that way.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        // With MATCH_PARENT width and height and Gravity.BOTTOM at zero offset, the popup covers
        // the parent's whole window.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);

        update();

        // 点击事件
        RelativeLayout popupwindow_relative = (RelativeLayout) view.findViewById(R.id.ppw_share_relative);
        // Each share target is a pair: the plain icon only plays the fly-out, and the press image
        // beside it carries the click listener.
        ImageView share_qqzone = (ImageView) ViewHolder.get(view, R.id.share_qqzone);
        share_qqzone_press = (ImageView) ViewHolder.get(view, R.id.share_qqzone_press);
        // CloseAnimation starts before the callback, so the close sequence is already playing
        // while the subclass reacts; the callback does not wait for the dismiss.
        share_qqzone_press.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CloseAnimation();
                QQZoneListener();
            }
        });
        ImageView share_weixin_zone = (ImageView) ViewHolder.get(view, R.id.share_weixin_zone);
        share_weixin_zone_press = (ImageView) ViewHolder.get(view, R.id.share_weixin_zone_press);
        share_weixin_zone_press.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CloseAnimation();
                WXZoneListener();
            }
        });
        ImageView share_weixin = (ImageView) ViewHolder.get(view, R.id.share_weixin);
        share_weixin_press = (ImageView) ViewHolder.get(view, R.id.share_weixin_press);
        share_weixin_press.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CloseAnimation();
                WXListener();
            }
        });
        ImageView share_weibo = (ImageView) ViewHolder.get(view, R.id.share_weibo);
        share_weibo_press = (ImageView) ViewHolder.get(view, R.id.share_weibo_press);
        share_weibo_press.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CloseAnimation();
                WBListener();
            }
        });
        ImageView share_qq = (ImageView) ViewHolder.get(view, R.id.share_qq);
        share_qq_press = (ImageView) ViewHolder.get(view, R.id.share_qq_press);
        share_qq_press.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CloseAnimation();
                QQListener();
            }
        });
        // A backdrop tap calls no share callback, but the window still closes, because the qq
        // press animation's end triggers the dismiss.
        popupwindow_relative.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                CloseAnimation();
            }
        });

        // 各个位置动画效果
        TranslateAnimation animation_shareQqzone_translate = new TranslateAnimation(0, -DensityUtil.dip2px(mContext, 102), 0, -DensityUtil.dip2px(mContext, 14));
        TranslateAnimation animation_shareQqzonePress_translate = new TranslateAnimation(0, DensityUtil.dip2px(mContext, 98), 0, DensityUtil.dip2px(mContext, 10));
        TranslateAnimation animation_shareWxzone_translate = new TranslateAnimation(0, 0, 0, -DensityUtil.dip2px(mContext, 102));
        TranslateAnimation animation_shareWxzonePress_translate = new TranslateAnimation(0, 0, 0, DensityUtil.dip2px(mContext, 88));
        TranslateAnimation animation_shareWx_translate = new TranslateAnimation(0, DensityUtil.dip2px(mContext, 102), 0, -DensityUtil.dip2px(mContext, 14));
        TranslateAnimation animation_shareWxPress_translate = new TranslateAnimation(0, -DensityUtil.dip2px(mContext, 98), 0, DensityUtil.dip2px(mContext, 10));
        TranslateAnimation animation_shareWbzone_translate = new TranslateAnimation(0, DensityUtil.dip2px(mContext, 45), 0, DensityUtil.dip2px(mContext, 102));
        TranslateAnimation animation_shareWbzonePress_translate = new TranslateAnimation(0, -DensityUtil.dip2px(mContext, 41), 0, -DensityUtil.dip2px(mContext, 98));
        TranslateAnimation animation_shareQq_translate = new TranslateAnimation(0, -DensityUtil.dip2px(mContext, 45), 0, DensityUtil.dip2px(mContext, 102));
        TranslateAnimation animation_shareQqPress_translate = new TranslateAnimation(0, DensityUtil.dip2px(mContext, 41), 0, -DensityUtil.dip2px(mContext, 98));

        // qqzone动画
        animation_shareQqzone_translate.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Fill-after is not set, so the icon's drawing snaps back to its layout position
                // when the flight ends; the press image is made visible at that moment.
                share_qqzone_press.setVisibility(View.VISIBLE);
            }
        });
        animation_shareQqzonePress_translate.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hides the press image as its reverse flight ends, so it does not snap back into
                // view at its layout position.
                share_qqzone_press.setVisibility(View.INVISIBLE);
            }
        });
        share_qqzone_animation.addAnimation(animation_shareQqzone_translate);
        // A duration set on an AnimationSet is pushed down to its children, so the translation
        // lasts 400 ms; qqzone has no start offset and leads the sequence.
        share_qqzone_animation.setDuration(400);
        share_qqzone_press_animation.addAnimation(animation_shareQqzonePress_translate);
        share_qqzone_press_animation.setDuration(400);
        share_qqzone.startAnimation(share_qqzone_animation);

        // weixinzone动画
        animation_shareWxzone_translate.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                share_weixin_zone_press.setVisibility(View.VISIBLE);
            }
        });
        animation_shareWxzonePress_translate.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                share_weixin_zone_press.setVisibility(View.INVISIBLE);
            }
        });
        share_weixin_zone_animation.addAnimation(animation_shareWxzone_translate);
        // Start offsets step by 100 ms per target (0, 100, 200, 300, 400), so the flights overlap:
        // weixin_zone runs from 100 to 500 ms after start. The press set uses the same offset, so
        // the close sequence follows the same stagger.
        share_weixin_zone_animation.setStartOffset(100);
        share_weixin_zone_animation.setDuration(400);
        share_weixin_zone_press_animation.addAnimation(animation_shareWxzonePress_translate);
        share_weixin_zone_press_animation.setStartOffset(100);
        share_weixin_zone_press_animation.setDuration(400);
        share_weixin_zone.startAnimation(share_weixin_zone_animation);

        // weixin动画
        animation_shareWx_translate.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                share_weixin_press.setVisibility(View.VISIBLE);
            }
        });
        animation_shareWxPress_translate.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                share_weixin_press.setVisibility(View.INVISIBLE);
            }
        });
        share_weixin_animation.addAnimation(animation_shareWx_translate);
        share_weixin_animation.setStartOffset(200);
        share_weixin_animation.setDuration(400);
        share_weixin_press_animation.addAnimation(animation_shareWxPress_translate);
        share_weixin_press_animation.setStartOffset(200);
        share_weixin_press_animation.setDuration(400);
        share_weixin.startAnimation(share_weixin_animation);

        // 微博动画
        animation_shareWbzone_translate.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                share_weibo_press.setVisibility(View.VISIBLE);
            }
        });
        animation_shareWbzonePress_translate.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                share_weibo_press.setVisibility(View.INVISIBLE);
            }
        });
        share_weibo_animation.addAnimation(animation_shareWbzone_translate);
        share_weibo_animation.setStartOffset(300);
        share_weibo_animation.setDuration(400);
        share_weibo_press_animation.addAnimation(animation_shareWbzonePress_translate);
        share_weibo_press_animation.setStartOffset(300);
        share_weibo_press_animation.setDuration(400);
        share_weibo.startAnimation(share_weibo_animation);

        // qq动画
        animation_shareQq_translate.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                share_qq_press.setVisibility(View.VISIBLE);
            }
        });
        animation_shareQqPress_translate.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The qq press set has the largest offset, 400 ms, plus its 400 ms duration, so it
                // ends last, 800 ms after CloseAnimation. This is the only listener that signals
                // the handler, so it is the single point where the window closes.
                share_qq_press.setVisibility(View.INVISIBLE);

                Message msg = new Message();
                msg.what = 1;
                myHandler.sendMessage(msg);
            }
        });
        share_qq_animation.addAnimation(animation_shareQq_translate);
        share_qq_animation.setStartOffset(400);
        share_qq_animation.setDuration(400);
        share_qq_press_animation.addAnimation(animation_shareQqPress_translate);
        share_qq_press_animation.setStartOffset(400);
        share_qq_press_animation.setDuration(400);
        share_qq.startAnimation(share_qq_animation);
    }

    /**
     * 外部按钮监听事件
     */
    public abstract void QQZoneListener();

    public abstract void WXZoneListener();

    public abstract void WXListener();

    public abstract void WBListener();

    public abstract void QQListener();

    /**
     * 所有监听事件触发监听动画
     */
    public void CloseAnimation() {
        // All five press sets start together, and their own start offsets produce the 0 to 400 ms
        // stagger. The qq one must stay in this list, because its end is what dismisses the
        // window.
        share_qqzone_press.startAnimation(share_qqzone_press_animation);
        share_weixin_zone_press.startAnimation(share_weixin_zone_press_animation);
        share_weixin_press.startAnimation(share_weixin_press_animation);
        share_weibo_press.startAnimation(share_weibo_press_animation);
        share_qq_press.startAnimation(share_qq_press_animation);
    }

}
