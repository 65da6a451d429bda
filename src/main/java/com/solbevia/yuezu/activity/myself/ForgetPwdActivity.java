/*
 * Drives one screen that serves several account flows, chosen by the integer "type" extra:
 * changing a password (2), binding a phone number (3), resetting a card password (4), and a
 * forgotten-password layout for type 1 and any other value. onCreate reads the extras and hides or
 * relabels rows for the chosen type. onClick then handles the agreement toggle, the
 * verification-code request with its countdown, and the submit button, whose checks and API call
 * both depend on type. Every request reports to a RegisterHandler, which picks its reaction by the
 * request action value and finishes the activity on success. canGetCode, mTimeCount and the posted
 * runnable are shared between onClick and onDestroy.
 */
package com.solbevia.yuezu.activity.myself;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.BaseActivity;
import com.solbevia.yuezu.api.PlaceApi;
import com.solbevia.yuezu.api.UserApi;
import com.solbevia.yuezu.model.SuccModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.utils.Constant;
import com.solbevia.yuezu.utils.TextUtils;
import com.solbevia.yuezu.view.ActionBar;
import com.loopj.android.http.AsyncHttpClient;

public class ForgetPwdActivity extends BaseActivity {

    @Bind(R.id.forget_number)
    EditText forgetNumber;
    @Bind(R.id.forget_input_pwd)
    EditText forgetInputPwd;
    @Bind(R.id.input_verify_code)
    EditText inputVerifyCode;
    @Bind(R.id.forget_agreement)
    TextView forgetAgreement;
    @Bind(R.id.checkbox_press)
    ImageView checkboxPress;
    @Bind(R.id.verify_code_linear)
    LinearLayout verifyCodeLinear;
    @Bind(R.id.verify_code_view)
    View verifyCodeView;
    @Bind(R.id.num_img)
    ImageView numImg;
    @Bind(R.id.forget_btn)
    LinearLayout forgetBtn;
    @Bind(R.id.checkbox_press_layout)
    LinearLayout checnboxPressLayout;
    @Bind(R.id.password_layout)
    LinearLayout passwordLayout;
    @Bind(R.id.password_view)
    View passwordView;
    /**
     * One client is reused for every request this screen sends, each with a new RegisterHandler.
     */
    AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
    /**
     * Read once from the intent in onCreate, with 0 when the extra is absent, and consulted again
     * on every click.
     */
    public int type;

    /**
     * Looked up by id inside the countdown, because the binder gives R.id.verify_code a click
     * listener but no field.
     */
    TextView verifyCode;
    /**
     * Agreement state, flipped by each tap on checkbox_press; only the fallback submit branch
     * requires it to be true.
     */
    public boolean istrue=false;
    /**
     * Seconds left in the resend countdown; reset to 60 on each accepted code request.
     */
    public int mTimeCount=60;
    private int cardId;//场所用户go卡的id
    /**
     * Passed as the first argument of UserApi.smsSend in the type 4 code request.
     */
    private String userCardVerifyCode="card_forget_password";
    /**
     * Blocks a second code request while a countdown runs; cleared before the request is sent and
     * set again only when the countdown ends, so even a failed send waits out the full count.
     */
    public boolean canGetCode=true;
    /**
     * Kept so onDestroy can remove the pending tick; replaced on each new countdown.
     */
    private Runnable countDownRunnable;

    @Override
    protected void onDestroy() {
        // The runnable reposts itself every second on the verify_code view, so it must be removed
        // from that same view or it would keep touching this activity's views after destroy.
        if (countDownRunnable != null) {
            findViewById(R.id.verify_code).removeCallbacks(countDownRunnable);
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        ButterKnife.bind(this);
        ActionBar.showBack(this, "返回");
        ActionBar.setBackground(this, R.color.transparent);
        // Both extras default to 0; a cardId of 0 is treated throughout as no card.
        type = getIntent().getIntExtra("type", 0);
        cardId=getIntent().getIntExtra("cardId",0);
        // Type 2 reuses the phone field for the old password: it masks it, caps it at 20
        // characters, swaps the icon and hints, and hides the code and agreement rows, which its
        // submit checks never read.
        if (type == 2) {
            if (cardId != 0) {
                // With a card, the right action-bar text opens this same screen again in type 4
                // for that card.
                ActionBar.setRightText(this, "忘记密码", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(ForgetPwdActivity.this, ForgetPwdActivity.class).putExtra("cardId", cardId).putExtra("type", 4));
                    }
                });
            }
            verifyCodeLinear.setVisibility(View.GONE);
            verifyCodeView.setVisibility(View.GONE);
            checnboxPressLayout.setVisibility(View.GONE);
            forgetNumber.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
            forgetNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            numImg.setImageResource(R.mipmap.register_password);
            forgetNumber.setHint("输入旧密码");
            forgetInputPwd.setHint("输入新密码");
            ActionBar.setTitle(this, "修改密码");
        }
        else if(type==3){
            // Binding needs only phone and code, so the password row and its divider are hidden.
            passwordLayout.setVisibility(View.GONE);
            passwordView.setVisibility(View.GONE);
            checnboxPressLayout.setVisibility(View.GONE);
            ActionBar.setTitle(this,"绑定手机");
        }
        else if(type==4){
            // Card reset keeps the phone, password and code rows but drops the agreement.
            checnboxPressLayout.setVisibility(View.GONE);
            ActionBar.setTitle(this,"忘记密码");
        }
        else {
            ActionBar.setTitle(this, "忘记密码");
        }

    }

    /**
     * One handler for three views, dispatched by id; the binder wires the same three ids to it.
     */
    @OnClick({R.id.checkbox_press, R.id.verify_code, R.id.forget_btn})
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.checkbox_press:
                istrue=!istrue;
                checkboxPress.setImageResource(istrue?R.mipmap.register_check_box_press:R.mipmap.register_check_box);
                forgetAgreement.setTextColor(istrue?getResources().getColor(R.color.orange):getResources().getColor(R.color.gray));
                break;
            case R.id.verify_code:
                // The phone field is checked before any code request whatever the type; an empty
                // value and one that TextUtils.isMobile rejects get different messages.
                if (forgetNumber.getText().toString().trim().equals("")) {
                 showString(this,"请填写手机号");
                } else if(!TextUtils.isMobile(forgetNumber.getText().toString().trim())){
                    showString(this,"手机号码输入有误");
                }
                else {
                    // While canGetCode is false the tap does nothing at all.
                    if(canGetCode){
                        canGetCode=false;
                        // Only types 1, 3 and 4 send a request here, yet the countdown below
                        // starts for any type that passes the checks.
                        if (type == 1) {
                            UserApi.smsSendForgetSend(asyncHttpClient, new RegisterHandler(), forgetNumber.getText().toString().trim());
                        } else if (type == 3) {
                            UserApi.smsSendBindingSend(asyncHttpClient, new RegisterHandler(), forgetNumber.getText().toString().trim());
                        }
                        else if(type==4){
                            UserApi.smsSend(asyncHttpClient, new RegisterHandler(), userCardVerifyCode, forgetNumber.getText().toString().trim());
                        }
                        //倒计时
                        mTimeCount=60;
                        view.setEnabled(false);//这里注意，需要先将按钮设为不可点击，否则快速点击按钮会出现多个Runnable导致计时加快。
                        view.postDelayed(countDownRunnable = new Runnable(){//循环调用

                            @Override
                            public void run() {
                                // Post-decrement: the first tick, one second after the tap, tests
                                // 60 > 0, leaves 59 and shows 60; the sixtieth tick shows 1 and
                                // leaves 0; the sixty-first tests 0 > 0, so the button is
                                // re-enabled about 61 seconds after the tap.
                                if(mTimeCount-->0){//还未到60秒
                                    // Reposting first keeps exactly one tick pending each second.
                                    view.postDelayed(this, 1000);
                                    verifyCode = (TextView) findViewById(R.id.verify_code);
                                    verifyCode.setText((mTimeCount + 1) + "秒后重发");
                                }
                                else{//计时完毕的时候
                                    verifyCode = (TextView) findViewById(R.id.verify_code);
                                    view.setEnabled(true);//重新获得点击
                                    verifyCode.setText("获取验证码");

                                    canGetCode=true;
                                }
                            }
                        }, 1000);
                    }
                }
                break;
            case R.id.forget_btn:
                // Each branch checks fields in order and returns on the first empty one, so no
                // request is sent until all required fields are filled.
                if (type == 2) {
                    if (forgetNumber.getText().toString().trim().equals("")) {
                        showString(this,"请填写旧密码");
                        return;
                    }
                    if (forgetInputPwd.getText().toString().trim().equals("")) {
                        showString(this,"请填写新密码");
                        return;
                    }
                } else if (type == 3) {
                    if (forgetNumber.getText().toString().trim().equals("")) {
                        showString(this,"请填写手机号");
                        return;
                    }
                    if (inputVerifyCode.getText().toString().trim().equals("")) {
                        showString(this,"请填写验证码");
                        return;
                    }
                }
                else if (type == 4) {
                    if (forgetNumber.getText().toString().trim().equals("")) {
                        showString(this,"请填写手机号");
                        return;
                    }
                    if (forgetInputPwd.getText().toString().trim().equals("")) {
                        showString(this,"请填写密码");
                        return;
                    }
                    if (inputVerifyCode.getText().toString().trim().equals("")) {
                        showString(this,"请填写验证码");
                        return;
                    }
                }
                else {
                    if (forgetNumber.getText().toString().trim().equals("")) {
                        showString(this,"请填写手机号");
                        return;
                    }
                    if (forgetInputPwd.getText().toString().trim().equals("")) {
                        showString(this,"请填写密码");
                        return;
                    }
                    if (inputVerifyCode.getText().toString().trim().equals("")) {
                        showString(this,"请填写验证码");
                        return;
                    }
                    // Only the fallback branch, type 1 and unmatched values, requires the
                    // agreement to be checked.
                    if (!istrue) {
                        showString(this,"请阅读用户协议");
                        return;
                    }
                }
                    switch (type) {
                        case 1:
                            // Argument order differs per call: ForgetPwd takes code, new password,
                            // phone, while placeUserCardForgetPwd takes card id, code, phone,
                            // password.
                            UserApi.ForgetPwd(asyncHttpClient, new RegisterHandler(), inputVerifyCode.getText().toString().trim(), forgetInputPwd.getText().toString().trim(),
                                    forgetNumber.getText().toString().trim());
                            break;
                        case 2:
                            // A non-zero cardId sends the card password change instead of the
                            // account one.
                            if(cardId!=0){
                                PlaceApi.placeUserCardChangePwd(asyncHttpClient,new RegisterHandler(),cardId,forgetNumber.getText().toString().trim(),forgetInputPwd.getText().toString().trim());
                            }else {
                                UserApi.ChangePwd(asyncHttpClient, new RegisterHandler(), forgetNumber.getText().toString().trim(), forgetInputPwd.getText().toString().trim());
                            }
                            break;
                        case 3:
                            UserApi.Binding(asyncHttpClient, new RegisterHandler(), forgetNumber.getText().toString().trim(),inputVerifyCode.getText().toString().trim());
                            break;
                        case 4:
                            PlaceApi.placeUserCardForgetPwd(asyncHttpClient,new RegisterHandler(),cardId,inputVerifyCode.getText().toString().trim(),forgetNumber.getText().toString().trim(),forgetInputPwd.getText().toString().trim());
                            break;
                    }
                break;
        }
    }



    /**
     * Shared by every request of this screen; the requestAction value reported back selects the
     * branch, and on success a value not listed is ignored.
     */
    class RegisterHandler extends BaseAsyncHttpResponseHandler {

        @Override
        public void onSuccess(int requestAction, int code, String msg, Object obj) {
            switch (requestAction) {
                case 1042:
                    showString(ForgetPwdActivity.this, "验证码已发送");
                    break;
                case 1092:
                    // Each result branch casts the payload to SuccModel; succ true shows a toast
                    // and closes the screen, false shows the server's msg.
                    SuccModel succ = (SuccModel) obj;
                    if (succ.succ) {
                        Toast.makeText(ForgetPwdActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(ForgetPwdActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 1149:
                    SuccModel succ1 = (SuccModel)obj;
                    if(succ1.succ){
                        // Bind success also stores the trimmed number in Constant.contact, read
                        // from the field at response time.
                        Constant.contact=forgetNumber.getText().toString().trim();
                        Toast.makeText(ForgetPwdActivity.this,"绑定成功",Toast.LENGTH_SHORT).show();
                        finish();
                    }
                    else {
                        Toast.makeText(ForgetPwdActivity.this,msg,Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 1094:
                    SuccModel succ2=(SuccModel) obj;
                    if(succ2.succ){
                        Toast.makeText(ForgetPwdActivity.this,"修改成功",Toast.LENGTH_SHORT).show();
                        finish();
                    }
                    else {
                        Toast.makeText(ForgetPwdActivity.this,msg,Toast.LENGTH_SHORT).show();
                    }
                    break;

                case 10013003:
                    SuccModel succ3=(SuccModel)obj;
                    if(succ3.succ){
                        Toast.makeText(ForgetPwdActivity.this,"修改成功",Toast.LENGTH_SHORT).show();
                        finish();
                    }
                    else {
                        Toast.makeText(ForgetPwdActivity.this,msg,Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 10013004:
                    SuccModel succ4=(SuccModel) obj;
                    if (succ4.succ) {
                        Toast.makeText(ForgetPwdActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                    else {
                        Toast.makeText(ForgetPwdActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }

        @Override
        public void onFailure(int requestAction, int code, String errorMessage) {
            // Any failure, for a code request or a submit, shows the error text; the countdown
            // keeps running.
            showString(ForgetPwdActivity.this, errorMessage);
        }


    }

}
