/*
 * Shows a full-screen bottom popup with a single text field and confirm and cancel buttons for
 * entering a payment password. The close area and the cancel button both dismiss the window.
 * Confirm passes the field's current text to toPay, which the subclass supplies. Confirm does not
 * dismiss the window, so closing it after payment is left to toPay. The window shows itself as
 * soon as it is constructed, anchored to the bottom of parent.
 */
package com.solbevia.yuezu.popupwindow;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solbevia.yuezu.R;

/**
 * 类名 HyPasswordPopupWindow <br>
 * 支付密码框
 */
public abstract class HyPasswordPopupWindow extends PopupWindow {

    /**
     * The Activity this window was opened from.
     */
    public Activity content;

    public LinearLayout ll_popup;

    private EditText ppwHypasswordEdit;

    private TextView ppwHypasswordCancel;

    private TextView ppwHypasswordTrue;

    public HyPasswordPopupWindow(Activity mContext, final View parent) {
        content = mContext;
        View view = View.inflate(mContext, R.layout.popupwindow_hypassword,
                null);
        view.startAnimation(AnimationUtils.loadAnimation(mContext,
                R.anim.fade_ins));
        ll_popup = (LinearLayout) view.findViewById(R.id.ppw_hypassword_linear);
        ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext,
                R.anim.push_bottom_in_2));

        setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        // The empty background drawable lets setOutsideTouchable dismiss the window on a tap
        // outside it.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        update();

        // 关闭事件
        LinearLayout popwindowClose = (LinearLayout) view
                .findViewById(R.id.inposition_popupwindow_close);
        popwindowClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });

        ppwHypasswordEdit = (EditText) view.findViewById(R.id.ppw_hypassword_edit);
        ppwHypasswordCancel = (TextView) view.findViewById(R.id.ppw_hypassword_cancel);
        ppwHypasswordTrue = (TextView) view.findViewById(R.id.ppw_hypassword_true);

        ppwHypasswordCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ppwHypasswordTrue.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Passes the raw text, which may be empty. Checking it is left to toPay.
                toPay(ppwHypasswordEdit.getText().toString());
            }
        });
    }

    /**
     * Called on each confirm tap with the entered text. The parameter's name is the same as the
     * content field, so inside an override the bare name means the text.
     */
    public abstract void toPay(String content);
}
