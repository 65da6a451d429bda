/*
 * Screen that either applies for a member card or recharges an existing one, chosen by the "type"
 * intent extra. onCreate reads the card models and the applicant's details from the intent, fills
 * the labels, and keeps money in step with the amount field through a text watcher. onClick
 * validates the input and sends an order request through PayApi, with ApplyVipCardHandler
 * receiving the reply. An order reply opens a popup whose confirm button sets Config.payType to 14
 * and starts WeChat payment. A payment broadcast carrying that same type resets the flag and
 * closes the screen with result code 1.
 */
package com.solbevia.yuezu.activity.mainplace;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.BaseActivity;
import com.solbevia.yuezu.activity.myself.RechargeVipCardActivity;
import com.solbevia.yuezu.api.PayApi;
import com.solbevia.yuezu.model.ApplyCardModel;
import com.solbevia.yuezu.model.MyCardModel;
import com.solbevia.yuezu.model.SuccModel;
import com.solbevia.yuezu.model.UserCardOrderModel;
import com.solbevia.yuezu.model.VipCardMsgModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.popupwindow.VipRechargePopupWindow;
import com.solbevia.yuezu.utils.Config;
import com.solbevia.yuezu.utils.PayUtils;
import com.solbevia.yuezu.utils.PicassoUtil;
import com.solbevia.yuezu.utils.TextUtils;
import com.solbevia.yuezu.view.ActionBar;
import com.loopj.android.http.AsyncHttpClient;

public class ApplyVipCardRechargeActivity extends BaseActivity {

    @Bind(R.id.recharge_number)
    EditText rechargeNumber;
    @Bind(R.id.apply_recharge_linear)
    LinearLayout applyRechargeLinear;
    @Bind(R.id.recharge_details)
    LinearLayout rechargeDetails;
    @Bind(R.id.vip_card_img)
    ImageView vipCardImg;
    @Bind(R.id.apply_recharge_commit)
    TextView applyRechargeCommit;
    @Bind(R.id.apply_number_card_no)
    TextView applyNumberCardNo;
    @Bind(R.id.apply_number_card_money)
    TextView applyNumberCardMoney;
    @Bind(R.id.apply_number_card_score)
    TextView applyNumberCardScore;
    @Bind(R.id.apply_number_card_tiem)
    TextView applyNumberCardTiem;
    @Bind(R.id.recharge_btn)
    LinearLayout rechargeBtn;

    /**
     * One client is shared by both order calls.
     */
    private AsyncHttpClient mClient;
    private VipCardMsgModel vipCardMsgModel;

    /**
     * The existing card being recharged. Its cardId is sent with recharge orders.
     */
    private MyCardModel thisMyCard;

    /**
     * The amount sent with the order. It starts at the applied card's receiveMoney, or at 0 when
     * recharging, and the text watcher replaces it whenever the input changes.
     */
    public double money;
    /**
     * A value of 1 selects apply mode. Any other value, including the default 0, selects recharge
     * mode.
     */
    private int type;

    /**
     * The applicant's details come from the intent and are checked only in apply mode.
     */
    private String mobile;
    private String name;
    private String password;

    /**
     * Holds the latest order reply so the popup's confirm callback can pass it to the payment
     * call.
     */
    private UserCardOrderModel userCardOrderModel;

    private ApplyCardModel applyCard;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_recharge);
        ButterKnife.bind(this);
        ActionBar.showBack(this, "返回");
        // When the extra is absent, the default 0 puts the screen in recharge mode.
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            ActionBar.setTitle(this, "会员卡申请");
        } else {
            ActionBar.setTitle(this, "充值会员卡");
        }

        vipCardMsgModel = (VipCardMsgModel) getIntent().getSerializableExtra("vipCardMsgModel");
        thisMyCard = (MyCardModel) getIntent().getSerializableExtra("thisMyCard");


        // Apply mode reads vipCardMsgModel without a null check, so callers passing type 1 must
        // supply it. Score and expiry do not apply to a new card, so those labels are hidden.
        if (type == 1){
            applyNumberCardNo.setText("卡名："+vipCardMsgModel.name);
            applyNumberCardMoney.setText("办理额度："+vipCardMsgModel.receiveMoney);
            applyNumberCardScore.setVisibility(View.GONE);
            applyNumberCardTiem.setVisibility(View.GONE);
        }else if (thisMyCard != null){
            applyNumberCardNo.setText("卡号："+thisMyCard.cardNo);
            applyNumberCardMoney.setText("余额："+thisMyCard.money);
            applyNumberCardScore.setText("积分："+thisMyCard.score);
            // A null expiry time is shown as "unlimited" instead of the text "null".
            applyNumberCardTiem.setText("过期时间："+(thisMyCard.time != null ? thisMyCard.time : "无限制"));

        }

        name = getIntent().getStringExtra("name");
        mobile = getIntent().getStringExtra("mobile");
        password = getIntent().getStringExtra("password");

        // The image comes from the card type when one was passed, otherwise from the existing
        // card.
        PicassoUtil.load(this, vipCardImg, vipCardMsgModel != null ? vipCardMsgModel.img : thisMyCard.img);

        mClient = new AsyncHttpClient();

        applyRechargeCommit.setText(type == 1 ? "申请" : "充值");



         money = vipCardMsgModel != null ? vipCardMsgModel.receiveMoney : 0;


        rechargeNumber.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                        // Clearing the field restores the default amount. For example, in apply
                        // mode with receiveMoney 200, money returns to 200; in recharge mode it
                        // returns to 0, which onClick rejects.
                        if (rechargeNumber.getText().toString().equals("")) {
                            money = vipCardMsgModel != null ? vipCardMsgModel.receiveMoney : 0;
                        } else {
                            // With input "12a", parsing throws. The field is then cleared, which
                            // fires this watcher again with empty text, so money falls back to its
                            // default before the error toast appears.
                            try {
                                money = Double.parseDouble(rechargeNumber.getText().toString());
                            } catch (Exception e) {
                                rechargeNumber.setText("");
                                showString("金额输入有误！");
                            }

                        }

                    }
                }

        );


    }

    /**
     * Only payType 14 is acted on, the value set just before WeChat payment starts. The global
     * flag is reset to 0 so later broadcasts are not mistaken for this payment.
     */
    @Override
    public void MyBroadcastWxHuiYuanKa(Intent intent) {
        super.MyBroadcastWxHuiYuanKa(intent);
        int wxType = intent.getIntExtra("payType", 0);
        if (wxType == 14) {
            Config.payType = 0;
            setResult(1, new Intent(ApplyVipCardRechargeActivity.this, ApplyVipCardRechargeActivity.class));
            finish();
        }

    }

    /**
     * The keyboard is hidden first so toasts and the popup are not covered.
     */
    @OnClick(R.id.recharge_btn)
    public void onClick(View view) {
        hideInput();


        switch (view.getId()) {
            case R.id.recharge_btn:
                // Apply mode checks mobile, then name, then password, and reports only the first
                // failure. The order then carries the card type id, the details and money, with
                // two fields sent as empty strings.
                if (type == 1) {
                    if (!TextUtils.isMobile(mobile)) {
                        showString("手机号码输入有误");
                    } else if (TextUtils.isNull(name)) {
                        showString("请输入姓名");
                    } else if (TextUtils.isNull(password)) {
                        showString("请输入密码");
                    } else {

                        //申请
                        PayApi.UserCardOrder(mClient, new ApplyVipCardHandler(), vipCardMsgModel.typeId, mobile, "", name, "", password, money);
                    }
                } else {

                    // An empty field or typed "0" both leave money at 0, so no recharge order is
                    // sent for them.
                    if (money == 0) {
                        showString("请输入充值金额");
                    } else {
                        //            充值
                        PayApi.UserCardRechargeOrder(mClient, new ApplyVipCardHandler(), thisMyCard.cardId, money);
                    }
                }
                break;
        }
    }

    /**
     * Results are dispatched on the request action code that BaseAsyncHttpResponseHandler passes
     * in.
     */
    class ApplyVipCardHandler extends BaseAsyncHttpResponseHandler {

        @Override
        public void onSuccess(int requestAction, int code, String msg, Object data) {
            switch (requestAction) {
                // On success the result Intent is built for the screen that matches the mode, and
                // the screen closes with result code 1. When succ is false, the server's message
                // is shown instead.
                case 1184:
                    SuccModel succModel = (SuccModel) data;
                    if (succModel.succ) {
                        if (type == 1) {
                            setResult(1, new Intent(ApplyVipCardRechargeActivity.this, ApplyVipCardMessageActivity.class));
                            finish();
                        } else {
                            setResult(1, new Intent(ApplyVipCardRechargeActivity.this, RechargeVipCardActivity.class));
                            finish();
                        }

                        showString(ApplyVipCardRechargeActivity.this, "支付成功");
                    } else {
                        showString(ApplyVipCardRechargeActivity.this, msg);
                    }

                    break;
                // The popup is anchored on the apply layout and shows the current amount. Its
                // confirm button sets payType 14 so the payment broadcast is recognised, starts
                // WeChat payment and closes this screen at once.
                case 10016005:
                    userCardOrderModel = (UserCardOrderModel) data;
                    hideInput();
                    new VipRechargePopupWindow(ApplyVipCardRechargeActivity.this, applyRechargeLinear, money) {
                        @Override
                        public void oneClick() {


                            Config.payType = 14;
                            PayUtils.Initialize().WeiXinPay(ApplyVipCardRechargeActivity.this,userCardOrderModel);
                            finish();
                        }
                    };

                    break;

                // Same popup flow, but the screen stays open after payment starts, so
                // MyBroadcastWxHuiYuanKa is what closes it.
                case 10016004:
                    userCardOrderModel = (UserCardOrderModel) data;


                    new VipRechargePopupWindow(ApplyVipCardRechargeActivity.this, applyRechargeLinear, money) {
                        @Override
                        public void oneClick() {


                            Config.payType = 14;
                            PayUtils.Initialize().WeiXinPay(ApplyVipCardRechargeActivity.this,userCardOrderModel);
                        }
                    };


                    break;

            }
        }

        /**
         * Any failed request shows only the server's message, and no state is changed.
         */
        @Override
        public void onFailure(int requestAction, int code, String msg) {

            showString(ApplyVipCardRechargeActivity.this, msg);
        }
    }
}
