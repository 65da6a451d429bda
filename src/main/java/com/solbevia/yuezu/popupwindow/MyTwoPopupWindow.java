/*
 * Two-option variant of the bottom sheet: a title, a fixed all option, two caller-labelled options
 * and cancel. Each option runs its abstract callback and then dismisses, while cancel and a tap on
 * the backdrop only dismiss.
 */
package com.solbevia.yuezu.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solbevia.yuezu.R;

public abstract class MyTwoPopupWindow extends PopupWindow {
    public Context context;

    /**
     * The parent must be attached to a window for showAtLocation; title, one and two are passed
     * straight to setText.
     */
    public MyTwoPopupWindow(Context mContext, View parent, String title, String one, String two) {
        this.context = mContext;
        View view = View.inflate(mContext, R.layout.popupwindow_two, null);
        view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));
        // The two-option layout reuses the ppw_three_* ids, so these lookups depend on that layout
        // keeping those names.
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

        // A tap on the backdrop dismisses the popup without calling any callback.
        RelativeLayout popupwindow_relative = (RelativeLayout) view.findViewById(R.id.ppw_three_relative);
        popupwindow_relative.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView ppwThreeTitle = (TextView) view.findViewById(R.id.ppw_three_title);
        TextView ppwThreeAll = (TextView) view.findViewById(R.id.ppw_three_all);
        TextView ppwThreeOne = (TextView) view.findViewById(R.id.ppw_three_one);
        TextView ppwThreeTwo = (TextView) view.findViewById(R.id.ppw_three_two);
        TextView ppwThreeCancel = (TextView) view.findViewById(R.id.ppw_three_cancel);

        ppwThreeTitle.setText(title);
        ppwThreeTitle.setClickable(false);
        // The callback runs first and dismiss second, so the popup is still showing while the
        // subclass handles the choice.
        ppwThreeAll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                allClickListener();
                dismiss();
            }
        });
        ppwThreeOne.setText(one);
        ppwThreeOne.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                oneClickListener();
                dismiss();
            }
        });
        ppwThreeTwo.setText(two);
        ppwThreeTwo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                twoClickListener();
                dismiss();
            }
        });
        // Cancel only dismisses; no abstract callback is tied to it.
        ppwThreeCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 监听事件
     */
    public abstract void allClickListener();

    public abstract void oneClickListener();

    public abstract void twoClickListener();
}
