/*
 * Runs the phone-number sign-up screen. onClick handles every tap: the checkbox toggles agreement
 * and the sex row opens a popup that writes 男 or 女 into registerChoiceSex. The verify-code button
 * checks the number, requests an SMS code and starts a 60-second countdown. The register button
 * checks every input before calling UserApi.Register. RegisterHandler receives both replies and
 * tells them apart by requestAction. After a successful registration it hands the number and
 * password back to the caller as result 1 and finishes. istrue, canGetCode, mTimeCount and sex
 * hold state shared across these taps, the countdown and the callbacks.
 */
package com.solbevia.yuezu.activity.myself;

import android.content.Intent;
import android.os.Bundle;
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
import com.solbevia.yuezu.api.UserApi;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.popupwindow.RegisterSexPopupWindow;
import com.solbevia.yuezu.utils.TextUtils;
import com.solbevia.yuezu.view.ActionBar;
import com.loopj.android.http.AsyncHttpClient;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity {
    @Bind(R.id.register_number)
    EditText registerNumber;
    @Bind(R.id.verify_code)
    TextView verifyCode;
    @Bind(R.id.register_pwd)
    EditText registerPwd;
    @Bind(R.id.register_btn)
    LinearLayout registerBtn;
    @Bind(R.id.input_verify_code)
    EditText inputVerifyCode;
    @Bind(R.id.register_choice_sex)
    TextView registerChoiceSex;
    @Bind(R.id.register_agreement)
    TextView registerAgreement;
    @Bind(R.id.checkbox_press)
    ImageView checkboxPress;
    /**
     * Created once in the constructor and shared by the SMS request and the registration request.
     */
    AsyncHttpClient asyncHttpClient;
    public boolean istrue = false;//用于判断是否同意服务协议
    /**
     * Seconds left in the current countdown; it is reset to 60 just before each new one starts.
     */
    public int mTimeCount = 60;
    /**
     * Blocks a second SMS request while a countdown runs; only the countdown's last tick sets it
     * back to true.
     */
    public boolean canGetCode=true;
    /**
     * 1 for 男 and 2 for 女, read from the label only when the register button is pressed.
     */
    public int sex;

    public RegisterActivity() {
        super();
        asyncHttpClient = new AsyncHttpClient();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Must follow setContentView so the bound ids can be found in the inflated layout.
        ButterKnife.bind(this);
        ActionBar.showBack(this, "返回");
        ActionBar.setTitle(this, "注册");
    }

    @OnClick({R.id.register_sex, R.id.verify_code, R.id.register_btn, R.id.checkbox_press, R.id.register_agreement})
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.checkbox_press:
                // The flag flips on every tap, and the icon and the agreement text colour are both
                // derived from its new value.
                istrue = !istrue;
                checkboxPress.setImageResource(istrue ? R.mipmap.register_check_box_press : R.mipmap.register_check_box);
                registerAgreement.setTextColor(istrue ? getResources().getColor(R.color.orange) : getResources().getColor(R.color.gray));
                break;
            case R.id.register_agreement://点击协议
                startActivity(new Intent(this, TermsPoliciesActivity.class).putExtra("type", 1));
                break;
            case R.id.verify_code://获取验证码
                // The empty check comes first so that an empty field gets its own message,
                // separate from a malformed number.
                if (registerNumber.getText().toString().trim().equals("")) {
                    showString(this, "请填写手机号");
                } else {
                    if (!TextUtils.isMobile(registerNumber.getText().toString().trim())) {
                        showString(this, "手机号码输入有误");
                    } else {
                        if (canGetCode) {
                            canGetCode = false;
                            // The request is sent before the countdown starts, and the countdown
                            // does not wait for the reply, so a failed send still locks the button
                            // for the full period.
                            UserApi.smsSendChannelSend(asyncHttpClient, new RegisterHandler(), registerNumber.getText().toString().trim());
                            mTimeCount = 60;
                            view.setEnabled(false);
                            view.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The countdown ends with the screen: its views are unbound then.
                                    if (isFinishing()) {
                                        return;
                                    }
                                    // The check uses post-decrement. The first tick comes 1 s
                                    // after the tap: it tests 60, stores 59 and shows 60秒后重发. The
                                    // tick that tests 1 shows 1秒后重发 and stores 0. The next tick
                                    // tests 0 and goes to the else branch, about 61 s after the
                                    // tap.
                                    if (mTimeCount-- > 0) {
                                        // The next tick is scheduled 1 s later on the same view,
                                        // so the chain ends only in the else branch or when the
                                        // activity is finishing.
                                        view.postDelayed(this, 1000);
                                        verifyCode.setText((mTimeCount + 1) + "秒后重发");
                                    } else {
                                        view.setEnabled(true);
                                        verifyCode.setText("获取验证码");
                                        canGetCode = true;
                                    }
                                }
                            }, 1000);
                        }
                    }
                }

                break;
            case R.id.register_btn:
                // Fields are checked in this order: number, code, password, sex. Each missing one
                // shows its own message and leaves the switch.
                if (registerNumber.getText().toString().trim().equals("")) {
                    showString(this, "请填写手机号");
                    break;
                } else if (inputVerifyCode.getText().toString().trim().equals("")) {
                    showString(this, "请填写验证码");
                    break;
                } else if (registerPwd.getText().toString().trim().equals("")) {
                    showString(this, "请填写密码");
                    break;
                } else if (registerChoiceSex.getText().equals("男")) {
                    sex = 1;
                } else if (registerChoiceSex.getText().equals("女")) {
                    sex = 2;
                } else {
                    showString(this, "请选择性别");
                    break;
                }
                // Agreement is checked only after every field passes, so field messages always
                // take priority.
                if (!istrue) {
                    showString(this, "请阅读用户协议");
                }else {
                    UserApi.Register(asyncHttpClient, new RegisterHandler(), registerNumber.getText().toString().trim(), registerPwd.getText().toString().trim(), inputVerifyCode.getText().toString().trim(), sex);
                }
                break;
            case R.id.register_sex:
                // Closes the soft keyboard before the popup is shown.
                hideInput();
                //显示选择性别窗口
                new RegisterSexPopupWindow(this, view) {
                    @Override
                    public int getPopupWindowView() {
                        return R.layout.popupwindow_toregister_sex;
                    }
                    @Override
                    public void oneClick() {

                    }
                    @Override
                    public void twoClick() {
                        registerChoiceSex.setText("男");
                    }

                    @Override
                    public void threeClick() {
                        registerChoiceSex.setText("女");
                    }
                };
                break;
        }
    }

    class RegisterHandler extends BaseAsyncHttpResponseHandler {
        @Override
        public void onSuccess(int requestAction, int code, String msg, Object data) {
            // Action codes other than the two handled here are ignored.
            switch (requestAction) {
                case 1039://发送验证码
                    // The SMS reply is confirmed whatever its code is.
                    showString(RegisterActivity.this, "验证码已发送");
                    break;
                case 1041://注册
                    if(code==0) {
                        // Result code 1 carries loginNum and loginPwd, read from the fields when
                        // the reply arrives, for the caller to pick up in onActivityResult.
                        setResult(1, new Intent(RegisterActivity.this, LoginActivity.class).putExtra("loginNum", registerNumber.getText().toString().trim()).putExtra("loginPwd", registerPwd.getText().toString().trim()));
                        RegisterActivity.this.finish();
                    }else {
                        showString(RegisterActivity.this, msg);
                    }
                    break;
            }
        }

        @Override
        public void onFailure(int requestAction, int code, String msg) {
            // Every failure, from either request, only shows the server's msg; the countdown
            // already running is not stopped.
            showString(RegisterActivity.this, msg);
        }
    }
}
