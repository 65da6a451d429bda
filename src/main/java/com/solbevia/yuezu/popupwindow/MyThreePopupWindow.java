/*
 * Shows a full-screen bottom sheet with a title, a fixed all option, three options labelled by the
 * caller, and a cancel button. The constructor inflates, shows and wires everything in one pass.
 * Each option calls its abstract callback and then dismisses, while cancel and a tap on the
 * backdrop only dismiss.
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

public abstract class MyThreePopupWindow extends PopupWindow {
    public Context context;

    /**
     * showAtLocation needs the parent's window token, so the parent must already be attached; the
     * title and the three labels go straight to setText, while the all row keeps the text from the
     * layout.
     */
    public MyThreePopupWindow(Context mContext, View parent, String title, String one, String two, String three) {
        this.context = mContext;
        View view = View.inflate(mContext, R.layout.popupwindow_three, null);
        view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));
        LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ppw_three_linear);
        ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in_2));

        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.MATCH_PARENT);
        // A non-null background lets the focusable, outside-touchable popup respond to outside
        // touches and the back key on older platform versions.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        update();

        // A tap on the backdrop dismisses without calling any callback, the same as cancel.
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
        TextView ppwThreeThree = (TextView) view.findViewById(R.id.ppw_three_three);
        TextView ppwThreeCancel = (TextView) view.findViewById(R.id.ppw_three_cancel);

        ppwThreeTitle.setText(title);
        // The title is display-only and is kept from acting as a button.
        ppwThreeTitle.setClickable(false);
        ppwThreeAll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so it runs while the popup is still showing;
                // if it throws, dismiss is not reached.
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
        ppwThreeThree.setText(three);
        ppwThreeThree.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                threeClickListener();
                dismiss();
            }
        });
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

    /**
     * Like the other callbacks, this is only called from a click, after construction, so subclass
     * state is ready.
     */
    public abstract void oneClickListener();

    public abstract void twoClickListener();

    public abstract void threeClickListener();
}
