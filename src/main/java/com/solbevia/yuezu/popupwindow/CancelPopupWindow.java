/*
 * Shows a full-screen bottom sheet with a title, a plain text line, one action and a cancel
 * button, all built and displayed by the constructor. Only the second option acts: it calls
 * twoClickListener(), which the subclass implements. That click does not dismiss the window, so
 * the implementation must close it if it should close. Cancel dismisses.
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

public abstract class CancelPopupWindow extends PopupWindow {
    public Context context;

    public CancelPopupWindow(Context mContext, View parent, String title, String one, String two) {
        this.context = mContext;
        View view = View.inflate(mContext, R.layout.popupwindow_cancel_application, null);
        view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));
        LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ppw_three_linear);
        ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in_2));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A non-null background with outside touch enabled lets taps outside the content close the
        // window on older platform versions.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        //设置显示见面

        setContentView(view);
        // Shown from the constructor, so constructing the window displays it.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        update();

        RelativeLayout popupwindow_relative = (RelativeLayout) view.findViewById(R.id.ppw_three_relative);
        // Giving the panel a listener that just returns makes the panel consume taps that land on
        // it, with no effect.
        popupwindow_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                return;
            }
        });
        TextView heard = (TextView) view.findViewById(R.id.ppw_three_title);
        TextView textview1 = (TextView) view.findViewById(R.id.ppw_three_one);
        TextView textview2 = (TextView) view.findViewById(R.id.ppw_three_two);
        TextView textviewCancel = (TextView) view.findViewById(R.id.ppw_three_cancel);

        heard.setText(title);
        // The title and the first line are display only and never react to taps.
        heard.setClickable(false);
        textview1.setText(one);
        textview1.setClickable(false);
        textview2.setText(two);

        textview2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                twoClickListener();
            }
        });
        textviewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Called on each tap of the second option; the window stays open unless the implementation
     * calls dismiss().
     */
    public abstract void twoClickListener();

}
