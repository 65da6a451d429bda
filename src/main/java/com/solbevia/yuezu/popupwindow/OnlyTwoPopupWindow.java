/*
 * Shows a full-screen popup anchored to the bottom of the screen, offering two choices whose
 * labels come from the caller plus a cancel entry, and sends each choice to an abstract hook. The
 * constructor does all the work in order: it inflates the layout, starts the fade and slide-in
 * animations, configures and shows the window, then sets the texts and listeners. Callers
 * therefore only construct a subclass and never call a show method themselves. Either choice runs
 * its hook and then dismisses; cancel and the backdrop only dismiss.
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

public abstract class OnlyTwoPopupWindow extends PopupWindow {
    /**
     * Public so subclasses can reach the context; nothing in this class reads it after it is set.
     */
    public Context context;

    public OnlyTwoPopupWindow(final Context mContext, View parent, String only_One, String only_Two){
        this.context = mContext;
        View view = View.inflate(mContext, R.layout.popupwindow_only_two, null);
        Animation fadeInAnimation = AnimationUtils.loadAnimation(mContext, R.anim.fade_ins);
        view.startAnimation(fadeInAnimation);
        LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.only_two_linear);
        ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in_2));

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A non-null background, together with focusable and outside-touchable, lets a Back press
        // or an outside touch close the window.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(view);
        // The window becomes visible here, inside the constructor, so the texts and listeners
        // below are applied to a window already on screen.
        this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        this.update();
        RelativeLayout popupwindowRelative = (RelativeLayout) view.findViewById(R.id.only_two);
        // The root fills the screen, so a tap anywhere that no child consumes closes the window
        // without calling either hook.
        popupwindowRelative.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView onlyOne = (TextView)view.findViewById(R.id.only_two_one);
        TextView onlyTwo = (TextView)view.findViewById(R.id.only_two_two);
        TextView onlyTwoCancel = (TextView)view.findViewById(R.id.only_two_cancel);
        onlyTwoCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        onlyOne.setText(only_One);
        onlyTwo.setText(only_Two);
        onlyOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The hook runs before dismiss(), so the subclass still sees the window as showing
                // when it reacts.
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
     * Subclasses supply the actions for the first and second choice respectively; the names are
     * used as declared.
     */
    public abstract void oneClickListener();
    public abstract void twolClickListener();

}
