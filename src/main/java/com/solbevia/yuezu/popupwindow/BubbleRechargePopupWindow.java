/*
 * Shows a full-screen bottom sheet for buying a bubble package, priced either in money with a
 * quantity field or in tickets, and reacts to the confirm button to match. The constructor does
 * all the work: it inflates and animates the layout, shows the window at once, fills the labels
 * and picks the confirm behaviour from type. With type 1 the confirm computes a total and passes
 * it to RechargeOrder, which subclasses override. Otherwise it sends an exchange request whose
 * reply arrives in RechargeHandler, which toasts through the stored Activity and closes the window
 * on success or failure.
 */
package com.solbevia.yuezu.popupwindow;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.api.TaskRechargeApi;
import com.solbevia.yuezu.model.BubbleRechargeModel;
import com.solbevia.yuezu.model.SuccModel;
import com.solbevia.yuezu.model.UserCardOrderModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.utils.PayUtils;
import com.loopj.android.http.AsyncHttpClient;

/**
 * 支付泡泡弹框
 */
public abstract class BubbleRechargePopupWindow extends PopupWindow implements MyIPopupWindow{
    public LinearLayout ll_popup;
    public ImageView interactionRedpacketsImage;
    /**
     * Quantity last accepted from the input field; it stays 0 until a positive number is entered
     * and keeps its old value when later input is rejected.
     */
    private int num;
    /**
     * Total for a type 1 purchase: num times the package money.
     */
    private int money;
    public boolean isOpen;
    private AsyncHttpClient asyncHttpClient;
    /**
     * The Activity this window was opened from; its toasts use it.
     */
    public Activity content;
    /**
     * No-op implementations of the MyIPopupWindow callbacks; this window's buttons are wired in
     * the constructor instead.
     */
    @Override
    public void oneClick() {

    }

    @Override
    public void twoClick() {

    }

    @Override
    public void threeClick() {

    }

    public BubbleRechargePopupWindow(final Activity mContext, View parent, final BubbleRechargeModel bubbleRechargeModel, int type) {
        this.content=mContext;
        // The layout resource comes from getPopupWindowView() rather than a fixed id.
        View view = View.inflate(mContext, getPopupWindowView(), null);
        view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));
        ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
        // Any tap on this container closes the window.
        ll_popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in_2));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A non-null background together with setOutsideTouchable(true) lets touches outside the
        // content dismiss the window on older platform versions.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        // The window is shown inside the constructor, so creating an instance displays it
        // immediately.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        update();
        //网络请求框架
        asyncHttpClient=new AsyncHttpClient();
        TextView bubbleNameNum = (TextView) view.findViewById(R.id.bubble_name_num);
        TextView bubblePrice = (TextView) view.findViewById(R.id.bubble_price);
        final EditText etNum = (EditText) view.findViewById(R.id.et_num);
        Button btnSure = (Button) view.findViewById(R.id.btn_sure);
        LinearLayout PopupwindowsCancel = (LinearLayout) view.findViewById(R.id.item_popupwindows_cancel);
        bubbleNameNum.setText(bubbleRechargeModel.bubble + "乐币");
        PopupwindowsCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // type 1 means a money purchase with a quantity field; any other value hides the field and
        // offers an exchange for tickets.
        if (type == 1) {
            bubblePrice.setText("价格：￥" + bubbleRechargeModel.money + "元");
            btnSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // num changes only when the trimmed text is a positive integer; otherwise the
                    // previous num is used. Example: entering 3 for a package with money 6 gives
                    // money = 18, and RechargeOrder(packageId, 3, 18) runs before the window
                    // closes.
                    if (etNum.getText().toString().length() != 0 && !etNum.getText().toString().trim().equals("") && Integer.parseInt(etNum.getText().toString().trim()) > 0)
                        num = Integer.parseInt(etNum.getText().toString());
                    money = num * bubbleRechargeModel.money;
                    RechargeOrder(bubbleRechargeModel.packageId, num, money);
                    dismiss();
                }
            });
        } else {
            etNum.setVisibility(View.GONE);
            bubblePrice.setText("价格：￥" + bubbleRechargeModel.ticket + "票");
            btnSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The window stays open here; RechargeHandler closes it once the exchange
                    // succeeds or the request fails.
                    TaskRechargeApi.UserCoreExchangeBubble(asyncHttpClient, new RechargeHandler(), bubbleRechargeModel.packageId);
                }
            });
        }
    }

    //直接支付
    public void RechargeOrder(int packageId, int num, int money) {

    }

    /**
     * Dispatches replies by requestAction: 1144 carries a SuccModel for the exchange result, and
     * 10016001 carries a UserCardOrderModel that goes to PayUtils WeiXinPay. Null data and other
     * actions are ignored.
     */
    private class RechargeHandler extends BaseAsyncHttpResponseHandler {
        @Override
        public void onSuccess(int requestAction, int code, String msg, Object data) {
            if (data != null) {
                switch (requestAction) {
                    case 1144:
                        SuccModel succModel = (SuccModel) data;
                        if (succModel.succ) {
                            Toast.makeText(content, "兑换成功", Toast.LENGTH_SHORT).show();
                            dismiss();
                        } else {
                            // A rejected exchange keeps the window open and shows the server
                            // message.
                            Toast.makeText(content, msg, Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 10016001:
                        UserCardOrderModel userCardOrderModel = (UserCardOrderModel) data;
                        PayUtils.Initialize().WeiXinPay(content, userCardOrderModel);
                        break;
                }
            }
        }

        @Override
        public void onFailure(int requestAction, int code, String msg) {
            // Any request failure shows the message and closes the window.
            Toast.makeText(content, msg, Toast.LENGTH_SHORT).show();
            dismiss();
        }
    }
}
