/*
 * Shows a full-screen popup anchored to the bottom of the screen, with a tappable image and an
 * amount label. Its layout resource comes from getPopupWindowView(). The constructor inflates that
 * layout, animates and shows the window, then wires the image to oneClick() and writes the amount.
 * Tapping the animated panel itself dismisses without calling any hook.
 */
package com.solbevia.yuezu.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solbevia.yuezu.R;

public abstract class RedPacketPopupWindow extends PopupWindow implements MyIPopupWindow {

    /**
     * The Activity this window was created with.
     */
    public Context context;
    public boolean isOpen;
    public LinearLayout ll_popup;
    public ImageView interactionRedpacketsImage;
    public TextView interactionRedpacketsImageMoney;

    public RedPacketPopupWindow(Activity mContext, View parent, int money){
        this.context = mContext;
        // This call runs during construction, before a subclass's own field initializers. Its
        // result must not depend on subclass fields.
        View view = View.inflate(mContext, getPopupWindowView(), null);
        Animation fadeInAnimation = AnimationUtils.loadAnimation(mContext, R.anim.fade_ins);
        view.startAnimation(fadeInAnimation);
        ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
        // The panel dismisses on any tap that a child does not consume. The image consumes its own
        // taps, so those go to oneClick() instead.
        ll_popup.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
        ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in_2));

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // The empty background, focusable and outside-touchable together let Back or an outside
        // touch close the window.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(view);
        // The window is visible as soon as the constructor reaches this point; callers do not show
        // it themselves.
        this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        this.update();

        interactionRedpacketsImage = (ImageView)view.findViewById(R.id.interaction_redpackets_image);
        interactionRedpacketsImageMoney = (TextView) view.findViewById(R.id.interaction_redpackets_image_money);
        interactionRedpacketsImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // oneClick() runs before dismiss(), so an override still sees the window as
                // showing.
                oneClick();
                dismiss();
            }
        });
        // The amount is appended as a plain integer with no formatting; for example, 50 shows as
        // "金额:50".
        interactionRedpacketsImageMoney.setText("金额:"+money);

    }

    /**
     * These default hooks do nothing. In this class only oneClick() is ever called; twoClick() and
     * threeClick() are left for overrides or outside callers.
     */
    public void oneClick(){

    }

    public void twoClick(){

    }

    public void threeClick(){

    }

}
