package com.solbevia.yuezu.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solbevia.yuezu.R;

/**
 * Bottom sheet for choosing the sex when registering, shown as soon as it is built. The caller
 * gives the layout (getPopupWindowView) and the hooks: oneClick for cancel, twoClick for male,
 * threeClick for female. Each row runs its hook and then closes the sheet; a tap on the dimmed
 * backdrop closes it without a hook.
 */
public abstract class RegisterSexPopupWindow extends PopupWindow implements MyIPopupWindow {
    public Context context;

    public RegisterSexPopupWindow(Context mContext, View parent) {
        this.context = mContext;
        View view = View.inflate(mContext, getPopupWindowView(), null);
        view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));
        LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
        ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in_2));

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A non-null background lets the back key and outside touches dismiss the window.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        update();

        view.findViewById(R.id.register_sex_backdrop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView cancel = (TextView) view.findViewById(R.id.register_sex_cancel);
        TextView male = (TextView) view.findViewById(R.id.register_sex_male);
        TextView female = (TextView) view.findViewById(R.id.register_sex_female);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                oneClick();
                dismiss();
            }
        });
        male.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                twoClick();
                dismiss();
            }
        });
        female.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                threeClick();
                dismiss();
            }
        });
    }
}
