/*
 * Shows a full-screen version prompt with the given name and log text, plus load and cancel
 * buttons. Load calls the abstract oneClickListener, cancel calls the overridable
 * versionCancelListener, and either one then dismisses. A tap on the backdrop dismisses without
 * calling either.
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

public abstract class MyVersionWindow extends PopupWindow {
    public Context context;

    /**
     * The parent must be attached to a window for showAtLocation; version_name and version_log go
     * straight to setText.
     */
    public MyVersionWindow(Context mContext, View parent, String version_name, String version_log) {
        this.context = mContext;
        View view = View.inflate(mContext, R.layout.popupwindow_version, null);
        view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));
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

        // The backdrop dismisses without calling versionCancelListener, so a cancel hook does not
        // run when the user taps outside.
        RelativeLayout popupwindow_relative = (RelativeLayout) view.findViewById(R.id.version_relative);
        popupwindow_relative.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView versionName = (TextView) view.findViewById(R.id.version_name);
        TextView versionLog = (TextView) view.findViewById(R.id.version_log);
        TextView versionLoad = (TextView) view.findViewById(R.id.version_load);
        TextView versionCancel = (TextView) view.findViewById(R.id.version_cancel);

        versionName.setText(version_name);
        versionLog.setText(version_log);
        // oneClickListener runs before dismiss, while the popup is still showing.
        versionLoad.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                oneClickListener();
                dismiss();
            }
        });
        versionCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel hook runs before the dismiss; subclasses that do not override it get
                // plain dismissal.
                versionCancelListener();
                dismiss();
            }
        });
    }

    /**
     * 监听事件
     */
    public abstract void oneClickListener();

    /**
     * Empty by default, so overriding it is optional; it runs only for the cancel button, not for
     * backdrop taps.
     */
    public void versionCancelListener() {
    }
}
