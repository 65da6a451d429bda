/*
 * Shows a full-screen popup anchored to the bottom of the screen, with a caller-supplied title
 * line, two caller-labelled choices and a cancel entry. The constructor inflates the layout,
 * starts the fade and slide-in animations, configures and shows the window, and then fills in the
 * three texts and wires the listeners. A subclass only has to implement the two hooks. Each choice
 * calls its hook and then dismisses, while cancel and a tap on the backdrop dismiss without
 * calling either hook.
 */
package com.solbevia.yuezu.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solbevia.yuezu.R;

public abstract class OnlyTwoTitlePopupWindow extends PopupWindow {
    /**
     * Public for subclasses; this class only uses the constructor argument and never reads this
     * field afterwards.
     */
    public Context context;

    public OnlyTwoTitlePopupWindow(final Context mContext, View parent, String only_title, String only_One, String only_Two){
        this.context = mContext;
        View view = View.inflate(mContext, R.layout.popupwindow_only_two_title, null);
        Animation fadeInAnimation = AnimationUtils.loadAnimation(mContext, R.anim.fade_ins);
        view.startAnimation(fadeInAnimation);
        LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.only_two_linear);
        ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in_2));

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // The empty background plus focusable and outside-touchable is what lets Back or an
        // outside touch close the window.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(view);
        // Shown before the title, labels and listeners are set, so construction must finish on the
        // UI thread before any tap can arrive.
        this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        this.update();
        RelativeLayout popupwindowRelative = (RelativeLayout) view.findViewById(R.id.only_two);
        // The root spans the whole screen, so a tap on its uncovered area dismisses without
        // running either hook.
        popupwindowRelative.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView onlyTwoOneTitle = (TextView)view.findViewById(R.id.only_two_one_title);
        TextView onlyOne = (TextView)view.findViewById(R.id.only_two_one);
        TextView onlyTwo = (TextView)view.findViewById(R.id.only_two_two);
        TextView onlyTwoCancel = (TextView)view.findViewById(R.id.only_two_cancel);
        onlyTwoCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // The title is set independently of the two choice labels; a null title simply leaves that
        // line empty.
        onlyTwoOneTitle.setText(only_title);
        onlyOne.setText(only_One);
        onlyTwo.setText(only_Two);
        onlyOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The hook runs first and dismiss() second, so code in the hook runs while the
                // window is still attached.
                oneClickListener();
                dismiss();
            }
        });
        onlyTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                twolClickListener();
                dismiss();
            }
        });


    }

    /**
     * These are the only abstract members: one action for each of the two choices.
     */
    public abstract void oneClickListener();
    public abstract void twolClickListener();

}
