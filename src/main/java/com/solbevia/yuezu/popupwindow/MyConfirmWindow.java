/*
 * Shows a full-screen confirmation popup that rises from the bottom, with a title and two text
 * buttons; a subclass supplies the two callbacks. Both constructors build the same layout and show
 * it at once. The three-argument form keeps the layout's button labels, and its cancel only
 * dismisses. The five-argument form sets both labels and also reports cancel through
 * ConfiemClickListener. Tapping the backdrop dismisses without calling either callback.
 */
package com.solbevia.yuezu.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solbevia.yuezu.R;

/**
 * 确认框
 */
public abstract class MyConfirmWindow extends PopupWindow {

    public Context context;

    /**
     * The buttons keep the labels from the layout, and cancel closes without calling
     * ConfiemClickListener.
     */
    public MyConfirmWindow(Context mContext, View parent, String title) {
        this.context = mContext;
        View view = View.inflate(mContext, R.layout.popupwindow_confirm, null);
        view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));
        LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ppw_confiem_linear);
        ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in_2));

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        update();
        // A backdrop tap closes the popup without firing either callback.
        RelativeLayout popupwindowRelative = (RelativeLayout) view.findViewById(R.id.ppw_confiem_relative);
        popupwindowRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView ppwConfiemTitle = (TextView) view.findViewById(R.id.ppw_confiem_title);
        TextView ppwConfiemTrue = (TextView) view.findViewById(R.id.ppw_confiem_true);
        TextView ppwConfiemCancel = (TextView) view.findViewById(R.id.ppw_confiem_cancel);
        ppwConfiemTitle.setText(title);
        ppwConfiemTitle.setClickable(false);
        ppwConfiemTrue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so the popup is still showing while it
                // executes.
                ConfiemTrueClickListener();
                dismiss();
            }
        });
        ppwConfiemCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Same as the three-argument constructor, except that both button labels are set and cancel
     * calls ConfiemClickListener before closing.
     */
    public MyConfirmWindow(Context mContext, View parent, String title, String trueStr, String cancelStr) {
        this.context = mContext;
        View view = View.inflate(mContext, R.layout.popupwindow_confirm, null);
        view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));
        LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ppw_confiem_linear);
        ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in_2));

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        update();
        RelativeLayout popupwindowRelative = (RelativeLayout) view.findViewById(R.id.ppw_confiem_relative);
        popupwindowRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView ppwConfiemTitle = (TextView) view.findViewById(R.id.ppw_confiem_title);
        TextView ppwConfiemTrue = (TextView) view.findViewById(R.id.ppw_confiem_true);
        TextView ppwConfiemCancel = (TextView) view.findViewById(R.id.ppw_confiem_cancel);

        ppwConfiemTitle.setText(title);
        ppwConfiemTitle.setClickable(false);
        ppwConfiemTrue.setText(trueStr);
        ppwConfiemTrue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfiemTrueClickListener();
                dismiss();
            }
        });
        ppwConfiemCancel.setText(cancelStr);
        ppwConfiemCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this constructor reports cancel to the subclass.
                ConfiemClickListener();
                dismiss();
            }
        });
    }

    /**
     * Runs when the confirm button is tapped, in both constructors.
     */
    public abstract void ConfiemTrueClickListener();

    /**
     * Runs only for cancel taps in the five-argument constructor; backdrop taps never reach it.
     */
    public abstract void ConfiemClickListener();

}
