/*
 * Shows a purchase summary for the PlaceInteractIndianaModel passed in the launching Intent under
 * "Indiana". The user can change a quantity and pick one of two payment types, and three price
 * labels follow both choices. The plus and minus clicks and direct typing all end in the same
 * recomputation, because setText on the quantity field fires its TextWatcher. The commit click
 * sends an order request, and ClearingDetailHandler handles the reply. For payType 1 it opens a
 * recharge popup whose action starts PayUtils' WeiXinPay. MyBroadcastWxYiYuanGou then closes the
 * screen when the broadcast carries payType 15.
 */
package com.solbevia.yuezu.activity.interaction;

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
import com.solbevia.yuezu.api.PayApi;
import com.solbevia.yuezu.model.PlaceInteractIndianaModel;
import com.solbevia.yuezu.model.SuccModel;
import com.solbevia.yuezu.model.UserCardOrderModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.popupwindow.VipRechargePopupWindow;
import com.solbevia.yuezu.utils.Config;
import com.solbevia.yuezu.utils.PayUtils;
import com.solbevia.yuezu.utils.PicassoUtil;
import com.solbevia.yuezu.view.ActionBar;
import com.loopj.android.http.AsyncHttpClient;

public class InteractionSnatchClearingDetailsActivity extends BaseActivity {

    @Bind(R.id.snatch_clear)
    LinearLayout snatchClear;
    @Bind(R.id.inposition_clear_image)
    ImageView inpositionClearImage;
    @Bind(R.id.inposition_clear_name)
    TextView inpositionClearName;
    @Bind(R.id.inposition_clear_price)
    TextView inpositionClearPrice;
    @Bind(R.id.inposition_clear_remark)
    TextView inpositionClearRemark;
    @Bind(R.id.inposition_clear_money)
    TextView inpositionClearMoney;
    @Bind(R.id.inposition_clear_minus)
    ImageView inpositionClearMinus;
    @Bind(R.id.inposition_clear_num)
    EditText inpositionClearNum;
    @Bind(R.id.inposition_clear_add)
    ImageView inpositionClearAdd;
    @Bind(R.id.inposition_clear_renminbi_money)
    TextView inpositionClearRenminbiMoney;
    @Bind(R.id.inposition_clear_renminbi_image)
    ImageView inpositionClearRenminbiImage;
    @Bind(R.id.inposition_clear_paopao_money)
    TextView inpositionClearPaopaoMoney;
    @Bind(R.id.inposition_clear_paopao_money_price)
    TextView inpositionClearPaopaoMoneyPrice;
    @Bind(R.id.inposition_clear_paopao_image)
    ImageView inpositionClearPaopaoImage;
    /**
     * Created once in onCreate and reused for the order request.
     */
    private AsyncHttpClient Client;
    /**
     * Quantity to order. It starts at 1, and the minus guard and the watcher both keep it at least
     * 1.
     */
    private int num = 1;
    /**
     * Read from the Intent in onCreate. setData and every price calculation dereference it and its
     * goods, so the launching Intent must supply this extra.
     */
    private PlaceInteractIndianaModel Indiana;
    private SuccModel succModel;
    private int payType = 1;   //1表示人民币支付，2表示泡泡支付
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interaction_snatch_clearing);
        ButterKnife.bind(this);
        Indiana= (PlaceInteractIndianaModel) getIntent().getSerializableExtra("Indiana");
        Client = new AsyncHttpClient();
        ActionBar.setTitle(this, "结算详情");
        ActionBar.showBack(this,"返回");
        // Runs after ButterKnife.bind and after Indiana is read, since it uses both.
        setData();
    }

    private void setData() {
        // Needs goods.thumbImgs to hold at least one entry.
        PicassoUtil.load(this,inpositionClearImage,Indiana.goods.thumbImgs[0]);
        inpositionClearName.setText(Indiana.title);
        inpositionClearPrice.setText("单价："+Indiana.goods.price);
        inpositionClearRemark.setText(Indiana.goods.remark);
        inpositionClearMoney.setText(Indiana.money+"元/份");
        inpositionClearNum.setText(num+"");
        // The multiplication is done before string concatenation. For example, with money 5 and
        // num 1 this shows ￥5元, and the bubble label shows (60.0泡).
        inpositionClearRenminbiMoney.setText("￥"+Indiana.money*num+"元");
        inpositionClearPaopaoMoney.setText("("+Indiana.money*num*12.0+"泡）");
        // This label shows one of the two amounts: the RMB figure when payType is 1, otherwise the
        // bubble figure.
        inpositionClearPaopaoMoneyPrice.setText(payType==1?"￥"+Indiana.money*num+"元":"("+Indiana.money*num*12.0+"泡）");
        // The watcher is registered after the first setText, so that call does not fire it. Every
        // later setText from plus or minus does.
        inpositionClearNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // An empty or blank field counts as 1.
                if (inpositionClearNum.getText()==null||inpositionClearNum.getText().toString().trim().equals("")){
                    num = 1;
                } else {
                    // Zero, or more digits than an int holds, is priced as one unit too.
                    try {
                        // Math.max also turns a negative entry into 1. For example, "-3" prices as
                        // 1 and "4" prices as 4. The field is not rewritten, so it can show 0
                        // while the labels use 1.
                        num = Math.max(1, Integer.parseInt(inpositionClearNum.getText().toString()));
                    } catch (NumberFormatException e) {
                        num = 1;
                    }
                }
                inpositionClearRenminbiMoney.setText("￥" + Indiana.money * num + "元");
                inpositionClearPaopaoMoney.setText("(" + Indiana.money * num * 12.0 + "泡)");
                inpositionClearPaopaoMoneyPrice.setText(payType==1?"￥"+Indiana.money*num+"元":"("+Indiana.money*num*12.0+"泡）");
            }
        });
    }

    @OnClick({R.id.inposition_clear_minus, R.id.inposition_clear_add, R.id.inposition_clear_renminbi, R.id.inposition_clear_paopao, R.id.inposition_clear_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.inposition_clear_add:
                // setText below fires the watcher, which parses the same value back into num. The
                // labels end up written twice with equal values.
                num++;
                inpositionClearNum.setText(num+"");
                inpositionClearRenminbiMoney.setText("￥"+Indiana.money*num+"元");
                inpositionClearPaopaoMoney.setText("("+Indiana.money*num*12.0+"泡）");
                inpositionClearPaopaoMoneyPrice.setText(payType==1?"￥"+Indiana.money*num+"元":"("+Indiana.money*num*12.0+"泡）");
                break;
            case R.id.inposition_clear_minus:
                // Stops at 1 with a message. The watcher keeps the same lower bound for typed
                // input.
                if (num<=1){
                    showString(this,"数量不能小于1");
                    return;
                }
                num--;
                inpositionClearNum.setText(num+"");
                inpositionClearRenminbiMoney.setText("￥"+Indiana.money*num+"元");
                inpositionClearPaopaoMoney.setText("("+Indiana.money*num*12.0+"泡)");
                inpositionClearPaopaoMoneyPrice.setText(payType==1?"￥"+Indiana.money*num+"元":"("+Indiana.money*num*12.0+"泡）");
                break;
            case R.id.inposition_clear_renminbi:
                // Only the summary label and the two selection icons change here. The per-method
                // amount labels already show both figures.
                payType=1;
                inpositionClearPaopaoMoneyPrice.setText(payType==1?"￥"+Indiana.money*num+"元":"("+Indiana.money*num*12.0+"泡）");
                inpositionClearRenminbiImage.setImageResource(R.mipmap.icon_place_interaction_selected);
                inpositionClearPaopaoImage.setImageResource(R.mipmap.car_pay_unsel);
                break;
            case R.id.inposition_clear_paopao:
                payType=2;
                inpositionClearPaopaoMoneyPrice.setText(payType==1?"￥"+Indiana.money*num+"元":"("+Indiana.money*num*12.0+"泡）");
                inpositionClearRenminbiImage.setImageResource(R.mipmap.car_pay_unsel);
                inpositionClearPaopaoImage.setImageResource(R.mipmap.icon_place_interaction_selected);
                break;
            case R.id.inposition_clear_commit:
                // Sends the current num. The reply is handled on ClearingDetailHandler.
                PayApi.IndianaOrder(Client, new ClearingDetailHandler(), Indiana.indianaId, num);
                break;
        }
    }

    /**
     * As an inner class it reads payType, num and Indiana when the reply arrives, not when the
     * request was sent. A quantity changed while waiting therefore changes the popup amount.
     */
    class ClearingDetailHandler extends BaseAsyncHttpResponseHandler {
        @Override
        public void onSuccess(int requestAction, int code, String msg, Object data) {
            // A null data shows the server message, whatever the action code.
            if (data != null) {
                switch (requestAction) {
                    case 10016002:
                        final UserCardOrderModel userCardOrderModel = (UserCardOrderModel) data;
                        // The popup opens only for payType 1. Its amount is money times num, for
                        // example 5 × 3 = 15.
                        if (payType==1){
                            new VipRechargePopupWindow(InteractionSnatchClearingDetailsActivity.this, snatchClear, Indiana.money*num) {
                                @Override
                                public void oneClick() {
                                    // This is stored before paying so that MyBroadcastWxYiYuanGou
                                    // recognises the returning broadcast.
                                    Config.payType = 15;
                                    PayUtils.Initialize().WeiXinPay(InteractionSnatchClearingDetailsActivity.this, userCardOrderModel);
                                }
                            };
                        }

                        break;
                    case 1175:
                        succModel= (SuccModel) data;
                        // On success the screen moves to InteractionSnatchActivity and finishes.
                        // Otherwise it shows msg.
                        if (succModel.succ){
                            showString(InteractionSnatchClearingDetailsActivity.this,"支付成功");
                            Intent intent=new Intent(InteractionSnatchClearingDetailsActivity.this,InteractionSnatchActivity.class);
                            startActivity(intent);
                            finish();
                        }else {
                            showString(InteractionSnatchClearingDetailsActivity.this,msg);
                        }
                        break;
                }
            } else {
                showString(InteractionSnatchClearingDetailsActivity.this,msg);
            }
        }
        @Override
        public void onFailure(int requestAction, int code, String msg) {
            // Every failed request only shows the message, and state stays unchanged.
            showString(InteractionSnatchClearingDetailsActivity.this,msg);
        }
    }

    @Override
    public void MyBroadcastWxYiYuanGou(Intent intent) {
        // A missing extra reads as 0. Only 15 closes the screen, with result code 1, after the
        // shared Config.payType is reset to 0.
        if (intent.getIntExtra("payType", 0) == 15) {
            Intent intent1 = new Intent(this, InteractionSnatchDetailsActivity.class);
            setResult(1, intent1);
            Config.payType = 0;
            finish();
        }
    }
}
