/*
 * Bottom popup for paying a recharge amount, with three payment-method rows, a close row and a
 * confirm row. Both constructors inflate popupwindow_recharge, animate it in, show it at the
 * bottom immediately and write the amount with a yen sign. Tapping a payment row marks its icon as
 * selected and the other two as unselected. Confirm calls the abstract oneClick and then
 * dismisses. The second constructor also shows a club-card row; it opens a ClubCardWindow for the
 * same amount and placeId, and forwards the chosen card id to twoClick.
 */
package com.solbevia.yuezu.popupwindow;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solbevia.yuezu.R;
import com.loopj.android.http.AsyncHttpClient;

/**
 * 会员充值支付弹出窗口
 */

public abstract class VipRechargePopupWindow extends PopupWindow {
    /**
     * This field is static, so every instance shares it, and each construction overwrites it with
     * its own Activity.
     */
    public static Activity content;
    public LinearLayout ll_popup;
    private double money;
    private View recharge_vip_view;
    private LinearLayout recharge_vip;
    private AsyncHttpClient asyncHttpClient;

    /**
     * Plain recharge variant with no club-card option. recharge_vip_view and recharge_vip are left
     * null in instances built this way.
     */
    public VipRechargePopupWindow(final Activity mContext, View parent, double totalpriceInt) {
        this.content = mContext;
        View view = View.inflate(mContext, R.layout.popupwindow_recharge, null);
        view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));
        ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
        ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext,
                R.anim.push_bottom_in_2));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A background drawable lets outside touches and the back key dismiss the focusable
        // window.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        // The window is shown before its listeners are attached, so constructing it is enough to
        // display it.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        update();
        asyncHttpClient = new AsyncHttpClient();
        LinearLayout popwindowClose = (LinearLayout) view.findViewById(R.id.inposition_popupwindow_close);
        popwindowClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //支付方式
        LinearLayout zhifubao_btn = (LinearLayout) view.findViewById(R.id.zhifubao_btn);
        LinearLayout wechat_btn = (LinearLayout) view.findViewById(R.id.wechat_btn);
        LinearLayout union_btn = (LinearLayout) view.findViewById(R.id.union_btn);
        LinearLayout recharge_true_btn = (LinearLayout) view.findViewById(R.id.recharge_true_btn);
        final ImageView recharge_zhifubao = (ImageView) view.findViewById(R.id.recharge_zhifubao);
        final ImageView recharge_wechat = (ImageView) view.findViewById(R.id.recharge_wechat);
        final ImageView recharge_union = (ImageView) view.findViewById(R.id.recharge_union);

        final TextView popupwindow_recharge_money = (TextView) view.findViewById(R.id.popupwindow_recharge_money);
        // The double is concatenated as-is; for example, 88 shows as "￥88.0".
        popupwindow_recharge_money.setText("￥" + totalpriceInt);

        zhifubao_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each payment row only swaps icons so exactly one shows car_pay_sel. The chosen
                // method is not stored in a field or passed to oneClick.
                recharge_zhifubao.setImageResource(R.mipmap.car_pay_sel);
                recharge_wechat.setImageResource(R.mipmap.car_pay_unsel);
                recharge_union.setImageResource(R.mipmap.car_pay_unsel);
            }
        });
        wechat_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recharge_wechat.setImageResource(R.mipmap.car_pay_sel);
                recharge_union.setImageResource(R.mipmap.car_pay_unsel);
                recharge_zhifubao.setImageResource(R.mipmap.car_pay_unsel);
            }
        });
        union_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recharge_union.setImageResource(R.mipmap.car_pay_sel);
                recharge_zhifubao.setImageResource(R.mipmap.car_pay_unsel);
                recharge_wechat.setImageResource(R.mipmap.car_pay_unsel);
            }
        });
        //确定支付
        recharge_true_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // oneClick runs while the window is still showing, and dismiss follows only after
                // it returns.
                oneClick();
                dismiss();
            }
        });
    }


    /**
     * Variant that adds the club-card path. placeId is only passed on to ClubCardWindow, and the
     * amount is a float here.
     */
    public VipRechargePopupWindow(final Activity mContext, final View parent, final float totalpriceInt, final int placeId) {
        this.content = mContext;
        View view = View.inflate(mContext, R.layout.popupwindow_recharge, null);
        view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));
        ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
        ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext,
                R.anim.push_bottom_in_2));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        update();
        asyncHttpClient = new AsyncHttpClient();
        LinearLayout popwindowClose = (LinearLayout) view.findViewById(R.id.inposition_popupwindow_close);
        popwindowClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //支付方式
        LinearLayout zhifubao_btn = (LinearLayout) view.findViewById(R.id.zhifubao_btn);
        LinearLayout wechat_btn = (LinearLayout) view.findViewById(R.id.wechat_btn);
        LinearLayout union_btn = (LinearLayout) view.findViewById(R.id.union_btn);
        // These two are assigned only in this constructor. They are fields, unlike the other
        // views, but only this constructor's code uses them.
        recharge_vip_view = (View) view.findViewById(R.id.recharge_vip_view);
        recharge_vip = (LinearLayout) view.findViewById(R.id.recharge_vip);
        LinearLayout recharge_true_btn = (LinearLayout) view.findViewById(R.id.recharge_true_btn);
        final ImageView recharge_zhifubao = (ImageView) view.findViewById(R.id.recharge_zhifubao);
        final ImageView recharge_wechat = (ImageView) view.findViewById(R.id.recharge_wechat);
        final ImageView recharge_union = (ImageView) view.findViewById(R.id.recharge_union);

        final TextView popupwindow_recharge_money = (TextView) view.findViewById(R.id.popupwindow_recharge_money);
        // A float amount such as 88 shows as "¥88.0".
        popupwindow_recharge_money.setText("¥" + totalpriceInt);

        zhifubao_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recharge_zhifubao.setImageResource(R.mipmap.car_pay_sel);
                recharge_wechat.setImageResource(R.mipmap.car_pay_unsel);
                recharge_union.setImageResource(R.mipmap.car_pay_unsel);
            }
        });
        wechat_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recharge_wechat.setImageResource(R.mipmap.car_pay_sel);
                recharge_union.setImageResource(R.mipmap.car_pay_unsel);
                recharge_zhifubao.setImageResource(R.mipmap.car_pay_unsel);
            }
        });
        union_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recharge_union.setImageResource(R.mipmap.car_pay_sel);
                recharge_zhifubao.setImageResource(R.mipmap.car_pay_unsel);
                recharge_wechat.setImageResource(R.mipmap.car_pay_unsel);
            }
        });
        //确定支付
        recharge_true_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                oneClick();
                dismiss();
            }
        });
        // The divider and the club-card row are made visible only here, so only this variant
        // offers paying with a card.
        recharge_vip_view.setVisibility(View.VISIBLE);
        recharge_vip.setVisibility(View.VISIBLE);
        recharge_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new card window is shown over this one on each tap, built with the same
                // Activity, anchor, amount and placeId.
                new ClubCardWindow(mContext, parent, totalpriceInt, placeId) {
                    @Override
                    public void oneClick(int cardId) {
                        // The call is qualified with the outer instance so the card id reaches
                        // this recharge window's twoClick.
                        VipRechargePopupWindow.this.twoClick(cardId);
                        // This dismiss is unqualified inside the anonymous ClubCardWindow, so it
                        // resolves to ClubCardWindow's own dismiss if that class declares or
                        // inherits one.
                        dismiss();
                    }
                };
            }
        });
    }

    /**
     * Confirm callback each concrete subclass must supply. It receives no arguments, so the amount
     * and the highlighted payment method are not passed to it.
     */
    public abstract void oneClick();

    /**
     * Default no-op for the club-card path, which is reachable only from the second constructor.
     * Override it to act on the selected cardId.
     */
    public void twoClick(int cardId) {
    }
}
