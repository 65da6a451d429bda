/*
 * Collects the remaining profile data after a third-party sign-in, then finishes the login.
 * onCreate reads type, nick, sex, avatar, openid and access_token from the starting Intent and
 * fills in the avatar, nickname and sex highlight. onClick switches sex, opens a date popup whose
 * result arrives through MyBroadcastBirthdayTime, and on confirm calls UserApi.thirdLogin.
 * MyHandler handles a successful reply: it refreshes the RongIM user cache and stores the user
 * object and both tokens. It then broadcasts the login action, connects RongIM and finishes with
 * result 2.
 */
package com.solbevia.yuezu.activity.myself;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solbevia.yuezu.MyApplication;
import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.BaseActivity;
import com.solbevia.yuezu.api.UserApi;
import com.solbevia.yuezu.model.ThirdLoginModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.popupwindow.DynamicTiemPopupWindow;
import com.solbevia.yuezu.utils.Constant;
import com.solbevia.yuezu.utils.MyBroadcastAction;
import com.solbevia.yuezu.utils.PicassoUtil;
import com.solbevia.yuezu.utils.TextUtils;
import com.solbevia.yuezu.view.ActionBar;
import com.solbevia.yuezu.view.CornerImageView;
import com.loopj.android.http.AsyncHttpClient;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

/**
 * 其他登录方式
 * 完善资料
 */
public class RegisterPerfectInformationActivity extends BaseActivity {
    @Bind(R.id.sex_male)
    TextView sexMale;
    @Bind(R.id.choice_sex_male)
    LinearLayout choiceSexMale;
    @Bind(R.id.sex_female)
    TextView sexFemale;
    @Bind(R.id.choice_sex_female)
    LinearLayout choiceSexFemale;
    @Bind(R.id.personage_details_avator)
    CornerImageView personageDetailsAvator;
    @Bind(R.id.register_nickname)
    EditText registerNickname;
    @Bind(R.id.age_num)
    TextView ageNum;
    @Bind(R.id.choice_age)
    LinearLayout choiceAge;

    /**
     * Starts as 1; onCreate and the two sex rows overwrite it, and it is sent as is with
     * thirdLogin.
     */
    private int sex = 1; //1男 2女
    /**
     * Read once from the Intent in onCreate: type chooses the app id, while openid and
     * access_token go to thirdLogin unchanged.
     */
    private String type, nick, sexStr, avatar, openid, access_token;
    private AsyncHttpClient mClient;
    @Override
    public void MyBroadcastBirthdayTime(Intent intent) {
        ageNum.setText(intent.getStringExtra("recordJoinTime"));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_perfect_information);
        ButterKnife.bind(this);
        ActionBar.setTitle(this, "完善信息");
        ActionBar.showBack(this, "返回");
        mClient = new AsyncHttpClient();

        type = getIntent().getStringExtra("type");
        nick = getIntent().getStringExtra("nick");
        sexStr = getIntent().getStringExtra("sex");
        avatar = getIntent().getStringExtra("avatar");
        openid = getIntent().getStringExtra("openid");
        access_token = getIntent().getStringExtra("access_token");
        // A null or empty avatar skips loading and leaves the layout's own image.
        if (avatar != null && !avatar.equals("")) {
            PicassoUtil.load(this, personageDetailsAvator, avatar);
        }
        // The prefilled nickname can still be edited; sure_btn reads whatever the field holds when
        // tapped.
        registerNickname.setText(nick);
        // Only the exact text 男 selects male; every other value falls through to the female
        // styling.
        if (sexStr.equals("男")) {//定义男性样式
            sex = 1;
            // The chosen option gets the orange square and orange text, and the other gets gray.
            // onClick repeats the same four calls so the highlight always matches sex.
            choiceSexMale.setBackground(getResources().getDrawable(R.drawable.orange_square));
            sexMale.setTextColor(getResources().getColor(R.color.orange));
            choiceSexFemale.setBackground(getResources().getDrawable(R.drawable.gray_txt_square));
            sexFemale.setTextColor(getResources().getColor(R.color.gray));

        } else {//定义女性样式
            sex = 2;
            choiceSexFemale.setBackground(getResources().getDrawable(R.drawable.orange_square));
            sexFemale.setTextColor(getResources().getColor(R.color.orange));
            choiceSexMale.setBackground(getResources().getDrawable(R.drawable.gray_txt_square));
            sexMale.setTextColor(getResources().getColor(R.color.gray));


        }

    }

    @OnClick({R.id.choice_sex_male, R.id.choice_sex_female, R.id.choice_age, R.id.sure_btn})
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.choice_sex_male:
                sex = 1;
                choiceSexMale.setBackground(getResources().getDrawable(R.drawable.orange_square));
                sexMale.setTextColor(getResources().getColor(R.color.orange));
                choiceSexFemale.setBackground(getResources().getDrawable(R.drawable.gray_txt_square));
                sexFemale.setTextColor(getResources().getColor(R.color.gray));
                break;
            case R.id.choice_sex_female:
                sex = 2;
                choiceSexFemale.setBackground(getResources().getDrawable(R.drawable.orange_square));
                sexFemale.setTextColor(getResources().getColor(R.color.orange));
                choiceSexMale.setBackground(getResources().getDrawable(R.drawable.gray_txt_square));
                sexMale.setTextColor(getResources().getColor(R.color.gray));
                break;
            case R.id.choice_age:
                // The popup takes its layout from getPopupWindowView; the chosen date comes back
                // through MyBroadcastBirthdayTime, not through this object.
                new DynamicTiemPopupWindow(this, view,3) {
                    @Override
                    public int getPopupWindowView() {
                        return R.layout.popupwindow_dynamic_time;
                    }
                };
                break;
            case R.id.sure_btn:
                // Nickname is checked before birth date; either failure shows a message and sends
                // nothing.
                if (TextUtils.isNull(registerNickname)) {
                    showString(this, "请输入昵称");
                } else if (TextUtils.isNull(ageNum)) {
                    showString(this, "请输入出生日期");
                } else {
                    String appId = null;
                    // Only type "QQ" gets the first app id; every other type gets the second.
                    if (type.equals("QQ")) {
                        appId = "YOUR_QQ_APP_ID";
                    } else {
                        appId = "YOUR_WECHAT_APP_ID";
                    }
                    // The nickname and birth date are trimmed before sending, and sex is 1 or 2.
                    UserApi.thirdLogin(mClient, new MyHandler(), type, openid, access_token, appId, ageNum.getText().toString().trim(), registerNickname.getText().toString().trim(), sex);

                }
                break;
        }
    }

    @OnClick(R.id.sure_btn)
    public void onClick() {

    }


    class MyHandler extends BaseAsyncHttpResponseHandler {
        @Override
        public void onSuccess(int requestAction, int code, String msg, Object data) {
            // A reply with null data does nothing: no message is shown and the screen stays open.
            if (data != null) {
                // thirdLogin is the only request sent with this handler, so its data is cast to
                // ThirdLoginModel.
                ThirdLoginModel thirdLoginModel = (ThirdLoginModel) data;
                if (thirdLoginModel.succ) {
                    //刷新融云
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo("" + thirdLoginModel.userdata.userId,thirdLoginModel.userdata.userName, Uri.parse(thirdLoginModel.userdata.thumbHeadImg)));
                    saveObject2SD("LOGIN_PERSON.dat",thirdLoginModel.userdata);//存储用户信息

                    SharedPreferences mySharedPreferences = getSharedPreferences("SOLBEVIA_SP", MODE_PRIVATE);
                    SharedPreferences.Editor editor = mySharedPreferences.edit();
                    // Each token is kept twice: in Constant for this process and in "SOLBEVIA_SP"
                    // for later launches. commit writes synchronously, before the broadcast goes
                    // out.
                    Constant.LOGIN_TOKEN = thirdLoginModel.token;
                    editor.putString("SOLBEVIA_SP_LOGIN_TOKEN", thirdLoginModel.token);
                    Constant.LOGIN_RYTOKEN = thirdLoginModel.ryToken;
                    editor.putString("SOLBEVIA_SP_LOGIN_RYTOKEN", thirdLoginModel.ryToken); //登录后融云的token
                    editor.commit();

                    Intent intent = new Intent();
                    intent.setAction(MyBroadcastAction.getInitialize().Login);
                    sendBroadcast(intent);
                    // Connecting does not hold up finishing: finish runs right after, and the
                    // connect callbacks only log.
                    connect(thirdLoginModel.ryToken);
                    // Result code 2 comes with an Intent that has no extras, unlike the
                    // registration screen's result 1.
                    setResult(2, new Intent(RegisterPerfectInformationActivity.this, LoginActivity.class));
                    finish();
                } else {
                    // When succ is false the server's message is shown and the screen stays, so
                    // the user can try again.
                    showString(msg);
                }
            }
        }

        @Override
        public void onFailure(int requestAction, int code, String msg) {
            // Network or server failures only show msg, and nothing is stored.
            showString(msg);
        }
    }

    /**
     * 融云链接token
     *
     * @param token
     */
    private void connect(String token) {

        // Connects only when MyApplication reports the current process name as equal to the
        // package name; in any other process the call is skipped.
        if (getApplicationInfo().packageName.equals(MyApplication.getCurProcessName(getApplicationContext()))) {
            // All three callbacks only write to the log under the tag "LoginActivity"; errors are
            // neither shown to the user nor retried.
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
                 *
                 * @param userid
                 *            当前用户 id
                 */
                @Override
                public void onSuccess(String userid) {
                    Log.d("LoginActivity", "--onSuccess" + userid);

                }

                /**
                 * 连接融云失败
                 *
                 * @param errorCode
                 *            错误码
                 */
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.d("LoginActivity", "--onError" + errorCode);

                }
            });
        }

    }
}
