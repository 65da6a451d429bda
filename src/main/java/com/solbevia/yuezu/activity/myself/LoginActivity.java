/*
 * Signs the user in with a phone number and password, or through QQ or WeChat, then stores the
 * session and closes. Clicks arrive in onClick. Password logins and QQ checks go out through
 * UserApi with a LoginHandler, whose onSuccess branches on the request action code; QQ and WeChat
 * OAuth go through UMShareAPI and umAuthListener. Case 1038 and ThreadLogin both write the tokens
 * to Constant and the SOLBEVIA_SP preferences, save the user data to LOGIN_PERSON.dat, send the
 * Login broadcast, connect RongIM and finish. The QQ flow carries state between callbacks in the
 * platform and uMengData fields, so the OAuth callback must store them before the server reply
 * that reads them.
 */
package com.solbevia.yuezu.activity.myself;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solbevia.yuezu.MyApplication;
import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.BaseActivity;
import com.solbevia.yuezu.activity.main.MainActivity;
import com.solbevia.yuezu.api.UserApi;
import com.solbevia.yuezu.model.LoginModel;
import com.solbevia.yuezu.model.QQModel;
import com.solbevia.yuezu.model.SuccModel;
import com.solbevia.yuezu.model.ThirdLoginModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.utils.Config;
import com.solbevia.yuezu.utils.Constant;
import com.solbevia.yuezu.utils.MyBroadcastAction;
import com.solbevia.yuezu.utils.TextUtils;
import com.solbevia.yuezu.view.ActionBar;
import com.loopj.android.http.AsyncHttpClient;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.util.Map;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity {
    @Bind(R.id.login_number)
    EditText loginNumber;
    @Bind(R.id.login_pwd)
    EditText loginPwd;
    @Bind(R.id.login_btn)
    LinearLayout loginBtn;
    @Bind(R.id.register_btn)
    TextView registerBtn;
    /**
     * Both are filled in onActivityResult from the loginNum and loginPwd extras just before the
     * automatic login.
     */
    public String registerNum;//用于接收注册页面
    public String registerPwd;//用于接收注册页面
    /**
     * Read from the isOutlog intent extra, false when it is absent; when true, leaving by the
     * action bar back button opens MainActivity instead of only closing.
     */
    private boolean isOutlog;
    /**
     * One client shared by every request this screen sends, including the follow-up request that
     * case 1131 sends from inside LoginHandler.
     */
    AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
    /**
     * Obtained in onCreate; it must be set before any OAuth click or onActivityResult uses it.
     */
    private UMShareAPI mShareAPI;
    private ThirdLoginModel thirdLoginModel;
    private QQModel qqModel;
    /**
     * The map from the QQ OAuth callback; case 1131 and the action 2 callback read openid and
     * access_token from it, so the callback must have stored it first.
     */
    private Map<String, String> uMengData;
    /**
     * Set just before doOauthVerify and reused by case 1131 to ask the same platform for profile
     * info.
     */
    private SHARE_MEDIA platform;
    private String text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must follow setContentView so the ids exist in the view tree; the required
        // lookups fail otherwise.
        ButterKnife.bind(this);
        mShareAPI = UMShareAPI.get(this);
        isOutlog = getIntent().getBooleanExtra("isOutlog", false);
        ActionBar.showBack(this, "返回", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isOutlog) {
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    finish();
                } else {
                    finish();
                }
            }
        });
        ActionBar.setTitle(this, "登录");
        ActionBar.setBackground(this, R.color.transparent);
        BaseInit();
    }

    /**
     * A new instance is made for each request; onSuccess picks its branch from requestAction and
     * casts data to the model type that branch expects.
     */
    public class LoginHandler extends BaseAsyncHttpResponseHandler {
        @Override
        public void onSuccess(int requestAction, int code, String msg, Object data) {
            switch (requestAction) {
                // Data is cast to LoginModel. Tokens go into Constant and "SOLBEVIA_SP" before the
                // Login broadcast, so receivers reading either one see the new values.
                case 1038:
                    // Null data means there is no user payload, so only the server message is
                    // shown and nothing is stored.
                    if (data != null) {
                        LoginModel loginModel = (LoginModel) data;
                        Constant.contact = loginModel.userdata.contact;
                        showString(LoginActivity.this, "登陆成功");
                        // "" + userId turns the id into a String for the RongIM cache entry; for
                        // example, 42 becomes "42".
                        RongIM.getInstance().refreshUserInfoCache(new UserInfo("" + loginModel.userdata.userId, loginModel.userdata.userName, Uri.parse(loginModel.userdata.thumbHeadImg)));
                        saveObject2SD("LOGIN_PERSON.dat", loginModel.userdata);
                        SharedPreferences mySharedPreferences = getSharedPreferences("SOLBEVIA_SP", Activity.MODE_PRIVATE);
                        SharedPreferences.Editor editor = mySharedPreferences.edit();
                        Constant.LOGIN_TOKEN = loginModel.token;
                        editor.putString("SOLBEVIA_SP_LOGIN_TOKEN", loginModel.token);
                        Constant.LOGIN_RYTOKEN = loginModel.ryToken;
                        editor.putString("SOLBEVIA_SP_LOGIN_RYTOKEN", loginModel.ryToken);
                        // commit writes synchronously, so both tokens are on disk before the
                        // broadcast goes out.
                        editor.commit();
                        Intent intent = new Intent();
                        intent.setAction(MyBroadcastAction.getInitialize().Login);
                        sendBroadcast(intent);
                        connect(loginModel.ryToken);
                        finish();
                    } else {
                        showString(LoginActivity.this, msg);
                    }
                    break;
                // A ThirdLoginModel with succ true completes through ThreadLogin; succ false shows
                // the message; null data shows nothing.
                case 1130:
                    if (data != null) {
                        ThirdLoginModel thirdLoginModel = (ThirdLoginModel) data;
                        if (thirdLoginModel.succ) {
                            ThreadLogin(thirdLoginModel);
                        } else {
                            showString(msg);
                        }
                    }
                    break;
                // For a QQ account, isRegist 1 asks the same platform for profile info, whose
                // result comes back to umAuthListener; any other value calls thirdLogin with the
                // saved openid and access_token.
                case 1131:
                    if (data == null) {
                        showString(LoginActivity.this, msg);
                        break;
                    }
                    SuccModel succModel = (SuccModel) data;
                    if (succModel.isRegist == 1) {
                        mShareAPI.getPlatformInfo(LoginActivity.this, platform, umAuthListener);
                    } else {
                        UserApi.thirdLogin(asyncHttpClient, new LoginHandler(), "QQ", uMengData.get("openid"), uMengData.get("access_token"), "", "", "", 0);
                    }

                    break;
                default:
                    if (data == null) {
                        showString((Activity) getBaseContext(), "无数据");
                    }
                    break;
            }
        }

        @Override
        public void onFailure(int requestAction, int code, String msg) {
            // Every failure, whatever the requestAction, is shown as a short toast of the server
            // message.
            Toast.makeText(getBaseContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * When isOutlog is false, the back key closes the screen. When isOutlog is true and no token
     * is found under SOLBEVIA_SP_LOGIN_TOKEN, it opens MainActivity and closes. In every other
     * case it returns false without calling super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isOutlog) {
                if (getObjectFromSD("SOLBEVIA_SP_LOGIN_TOKEN") == null || getObjectFromSD("SOLBEVIA_SP_LOGIN_TOKEN").equals("")) {
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                    return true;
                }
            } else {
                finish();
                return true;
            }
        }
        return false;
    }

    @OnClick({R.id.login_btn, R.id.login_linear, R.id.register_btn, R.id.forget_pwd, R.id.login_wb, R.id.login_wx, R.id.login_qq})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_btn:
                // Checks run in order and stop at the first failure: empty account, then
                // TextUtils.isMobile, then empty password. Values are trimmed, so a password of
                // three spaces counts as empty once the number passes.
                if (loginNumber.getText().toString().trim().equals("")) {
                    showString(this, "请输入账号");
                } else if (!TextUtils.isMobile(loginNumber.getText().toString().trim())) {
                    showString(this, "手机号码输入有误");
                } else if (loginPwd.getText().toString().trim().equals("")) {
                    showString(this, "请输入密码");
                } else {
                    UserApi.Login(asyncHttpClient, new LoginHandler(), loginNumber.getText().toString().trim(), loginPwd.getText().toString().trim());
                }
                break;
            case R.id.login_linear:
                hideInput();
                break;
            case R.id.register_btn:
                // Request code 0; onActivityResult logs in with the returned number and password
                // when the result code is 1.
                startActivityForResult(new Intent(getBaseContext(), RegisterActivity.class), 0);
                break;
            case R.id.forget_pwd:
                startActivity(new Intent(getBaseContext(), ForgetPwdActivity.class).putExtra("type", 1));
                break;
            case R.id.login_wb:
                showString("暂未开通");
                break;
            case R.id.login_wx:
                // platform is stored before verifying because case 1131 reuses it;
                // umAuthListener's onComplete acts only on QQ, so for WEIXIN nothing happens
                // there.
                platform = SHARE_MEDIA.WEIXIN;
                mShareAPI.doOauthVerify(this, platform, umAuthListener);
                break;
            case R.id.login_qq:
                platform = SHARE_MEDIA.QQ;
                mShareAPI.doOauthVerify(this, platform, umAuthListener);
                break;
        }

    }

    /**
     * On QQ with action 0, it stores the map and sends checkThirdLogin, answered in case 1131. On
     * QQ with action 2, it opens RegisterPerfectInformationActivity under request code 0. That
     * activity gets the saved openid and access_token plus screen_name, gender and
     * profile_image_url from this call. Other platforms and actions are ignored.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            if (platform.equals(SHARE_MEDIA.QQ) && action == 0) {
                uMengData = data;
                UserApi.checkThirdLogin(asyncHttpClient, new LoginHandler(), "QQ", data.get("openid"), data.get("access_token"), "");
            } else if (platform.equals(SHARE_MEDIA.QQ) && action == 2) {
                startActivityForResult(new Intent(LoginActivity.this, RegisterPerfectInformationActivity.class).putExtra("type", "QQ").putExtra("openid", uMengData.get("openid")).putExtra("access_token", uMengData.get("access_token")).putExtra("nick", data.get("screen_name")).putExtra("sex", data.get("gender")).putExtra("avatar", data.get("profile_image_url")), 0);
            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            showString("登录失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            showString("登录已取消");
        }
    };

    /**
     * Stops at the first failed check, WeChat app missing and then API unsupported; only after
     * both pass does it register Config.WX_APP_ID and send a SendAuth request.
     */
    private void loginWithWeixin() {
        if (!MyApplication.iwxapi.isWXAppInstalled()) {
            Toast.makeText(this, "请先安装微信应用", Toast.LENGTH_SHORT).show();
        } else if (!MyApplication.iwxapi.isWXAppSupportAPI()) {
            Toast.makeText(this, "请先更新微信应用", Toast.LENGTH_SHORT).show();
        } else {
            MyApplication.iwxapi.registerApp(Config.WX_APP_ID);
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo,snsapi_base";// 应用的作用域
            // 获取用户个人信息
            req.state = "wechat_sdk_demo_test";
            // 用于保持请求和回调的状态，授权请求后原样带回
            MyApplication.iwxapi.sendReq(req);
        }
    }

    /**
     * 全局连接融云服务器
     */
    private void connect(String token) {
        // The main process is named after the package, so RongIM connects only there; calls from
        // any other process do nothing.
        if (getApplicationInfo().packageName.equals(MyApplication.getCurProcessName(getApplicationContext()))) {
            // Every callback only logs, so a wrong token or a connection error leaves the login
            // itself in place.
            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                /**
                 * Token 错误
                 */
                @Override
                public void onTokenIncorrect() {
                    Log.d("LoginActivity", "--onTokenIncorrect");
                }

                /**
                 * 连接融云成功
                 */
                @Override
                public void onSuccess(String userid) {
                    Log.d("LoginActivity", "--onSuccess" + userid);

                }

                /**
                 * 连接融云失败
                 * @param errorCode 错误码
                 */
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                    Log.d("LoginActivity", "--onError" + errorCode);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded on every result so that OAuth results reach umAuthListener, not only the
        // request code 0 cases below.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                switch (resultCode) {
                    // Result 1 carries loginNum and loginPwd; the login request is sent and the
                    // screen finishes at once, so the LoginHandler reply arrives after finish has
                    // been called.
                    case 1:
                        registerNum = data.getStringExtra("loginNum");
                        registerPwd = data.getStringExtra("loginPwd");
                        UserApi.Login(asyncHttpClient, new LoginHandler(), registerNum, registerPwd);
                        finish();
                        break;
                    // Result 2 closes the screen without logging in.
                    case 2:
                        finish();
                        break;
                }
                break;
        }
    }

    /**
     * Follows the same order as case 1038 (RongIM cache, file, tokens, commit, broadcast, connect,
     * finish) but does not set Constant.contact or show a toast; case 1130 and MyBroadcastWxLogin
     * call it.
     */
    private void ThreadLogin(ThirdLoginModel thirdLoginModel) {
        RongIM.getInstance().refreshUserInfoCache(new UserInfo("" + thirdLoginModel.userdata.userId, thirdLoginModel.userdata.userName, Uri.parse(thirdLoginModel.userdata.thumbHeadImg)));
        saveObject2SD("LOGIN_PERSON.dat", thirdLoginModel.userdata);
        SharedPreferences mySharedPreferences = getSharedPreferences("SOLBEVIA_SP", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        Constant.LOGIN_TOKEN = thirdLoginModel.token;
        editor.putString("SOLBEVIA_SP_LOGIN_TOKEN", thirdLoginModel.token);
        Constant.LOGIN_RYTOKEN = thirdLoginModel.ryToken;
        editor.putString("SOLBEVIA_SP_LOGIN_RYTOKEN", thirdLoginModel.ryToken);
        editor.commit();
        Intent intent = new Intent();
        intent.setAction(MyBroadcastAction.getInitialize().Login);
        sendBroadcast(intent);
        connect(thirdLoginModel.ryToken);
        finish();
    }

    @Override
    public void MyBroadcastWxLogin(Intent intent) {
        // The thirdLoginModel extra is cast and passed on without a succ check.
        ThreadLogin((ThirdLoginModel) (intent.getSerializableExtra("thirdLoginModel")));
    }
}
