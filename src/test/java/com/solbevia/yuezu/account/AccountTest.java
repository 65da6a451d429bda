package com.solbevia.yuezu.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.view.View;
import android.webkit.WebView;

import com.solbevia.yuezu.AppTest;
import com.solbevia.yuezu.MyApplication;
import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.BaseActivity;
import com.solbevia.yuezu.activity.main.MainActivity;
import com.solbevia.yuezu.activity.myself.ForgetPwdActivity;
import com.solbevia.yuezu.activity.myself.LoginActivity;
import com.solbevia.yuezu.activity.myself.PersonSettingActivity;
import com.solbevia.yuezu.activity.myself.RegisterPerfectInformationActivity;
import com.solbevia.yuezu.activity.myself.TermsPoliciesActivity;
import com.solbevia.yuezu.model.UserModel;
import com.solbevia.yuezu.utils.Constant;

import org.junit.Test;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import io.rong.imkit.RongIM;

/** Job 14: login, register, forgotten password and its other types, third-party sign-in, logout. */
public class AccountTest extends AppTest {
    /**
     * The login answer's data part; write turns its single quotes into double ones. Its token and
     * ryToken are what the tests later expect in Constant.LOGIN_TOKEN, in the preferences and in
     * RongIM.asked.
     */
    private static final String LOGIN = "{'token':'tok1','ryToken':'ry1','userdata':{'userId':7,'userName':'小明','contact':'13800000000','sex':1,'thumbHeadImg':''}}";

    @Test
    public void loginFromTheMeTabStoresTheUserAndShowsIt() throws Exception {
        ok("login", LOGIN);
        // The login answer carries no dynamicNum, so the 5 checked below can only come from this
        // refetch of the user.
        ok("user/userdata", "{'userId':7,'userName':'小明','contact':'13800000000','sex':1,'dynamicNum':5}");
        // Without a stored token, tapping the me tab opens LoginActivity instead of the profile,
        // as the next assertion checks.
        driver(false);
        start();
        run("click main_tab_person");
        assertTrue(app.top() instanceof LoginActivity);
        // Each run step settles before the next, so the login request has been answered when the
        // assertions read the toast and the stored token.
        run("type login_number 13800000000", "type login_pwd 123456", "click login_btn");

        assertEquals("登陆成功", toast());
        // last gives the latest request to that path, and params maps its form fields by name.
        Map<String, String> sent = last("login").params;
        assertEquals("13800000000", sent.get("contact"));
        assertEquals("123456", sent.get("password"));
        assertEquals("android", sent.get("deviceType"));
        assertEquals("tok1", Constant.LOGIN_TOKEN);
        assertEquals("tok1", prefs().getString("SOLBEVIA_SP_LOGIN_TOKEN", ""));
        assertEquals("ry1", prefs().getString("SOLBEVIA_SP_LOGIN_RYTOKEN", ""));
        // RongIM.asked records the IM calls: the connect must use the ryToken from the login
        // answer.
        assertTrue(RongIM.asked.contains("connect ry1"));
        // the login broadcast makes the "me" tab fetch the user again and draw it
        assertTrue(app.top() instanceof MainActivity);
        assertEquals("小明", text(R.id.personage_name));
        assertEquals("5", text(R.id.personage_details_mydynamicnums));
        // Proves the refetched user was saved again, not only drawn on screen.
        assertEquals(5, ((UserModel) BaseActivity.getObjectFromSD("LOGIN_PERSON.dat")).dynamicNum);
        // kept in the app's own folder, not on shared storage where other apps read and replace it
        assertTrue(new File(MyApplication.filesDir, "LOGIN_PERSON.dat").exists());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "LOGIN_PERSON.dat").exists());
        noProblems();
    }

    @Test
    public void loginRefusesEmptyOrWrongFieldsAndShowsTheServerError() throws Exception {
        // A non-zero code: its msg is what the toast must show once a request is finally sent.
        write("login", "{'code':1,'msg':'密码错误','data':null}");
        driver(false);
        app.start(LoginActivity.class, null);
        run("click login_btn");
        assertEquals("请输入账号", toast());
        run("type login_number 12345", "click login_btn");
        assertEquals("手机号码输入有误", toast());
        // Eleven characters with a comma are refused just like the short number, so the check
        // looks at the characters and not only at the length.
        run("type login_number 14,12345678", "click login_btn");
        assertEquals("手机号码输入有误", toast());
        run("type login_number 13800000000", "click login_btn");
        assertEquals("请输入密码", toast());
        assertNull(last("login"));

        run("type login_pwd 000000", "click login_btn");
        assertEquals("密码错误", toast());
        // resetStatics set the token to "", and the refused login leaves it there.
        assertEquals("", Constant.LOGIN_TOKEN);
        assertTrue(app.top() instanceof LoginActivity);
        noProblems();
    }

    @Test
    public void registerSendsTheCodeRegistersAndLogsIn() throws Exception {
        ok("sms/regist/send", "null");
        ok("regist", "{'succ':true}");
        ok("login", LOGIN);
        driver(false);
        start();
        // The first register_btn is on the login screen and opens the register screen; the second
        // is that screen's own submit, pressed with every field empty.
        run("click main_tab_person", "click register_btn", "click register_btn");
        assertEquals("请填写手机号", toast());
        run("type register_number 13800000000", "click verify_code");
        assertEquals("验证码已发送", toast());
        assertEquals("13800000000", last("sms/regist/send").params.get("contact"));
        run("type input_verify_code 1234", "type register_pwd 123456", "click register_btn");
        assertEquals("请选择性别", toast());
        // find searches a window over the activity first, so register_sex_male is the item in the
        // chooser that register_sex opened; male goes out as sex "1".
        run("click register_sex", "click register_sex_male", "click register_btn");
        assertEquals("男", text(R.id.register_choice_sex));
        assertEquals("请阅读用户协议", toast());
        assertNull(last("regist"));

        run("click register_agreement");
        assertTrue(app.top() instanceof TermsPoliciesActivity);
        WebView page = (WebView) app.top().findViewById(R.id.web_terms_policies);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/common/help/regist_protocol/page"));
        // back finishes TermsPoliciesActivity; the driver drops it from its stack and resumes the
        // register screen, where the checkbox is then ticked.
        run("back", "click checkbox_press", "click register_btn");

        Map<String, String> sent = last("regist").params;
        assertEquals("13800000000", sent.get("contact"));
        assertEquals("1234", sent.get("verifyCode"));
        assertEquals("123456", sent.get("password"));
        assertEquals("1", sent.get("sex"));
        // the register screen hands number and password back, and the login screen logs in with them
        assertEquals("123456", last("login").params.get("password"));
        assertEquals("tok1", Constant.LOGIN_TOKEN);
        assertTrue(app.top() instanceof MainActivity);
        noProblems();
    }

    @Test
    public void forgottenPasswordNeedsEveryFieldAndTheAgreement() throws Exception {
        ok("sms/forget_password/send", "null");
        ok("forget/pwd", "{'succ':true}");
        driver(false);
        app.start(LoginActivity.class, null);
        run("click forget_pwd");
        assertTrue(app.top() instanceof ForgetPwdActivity);
        // ForgetPwdActivity serves several types, and the action bar title tells which one was
        // opened; the security test below reuses it for change password and bind phone.
        assertEquals("忘记密码", text(R.id.actionbar_title));
        run("type forget_number 13800000000", "click verify_code");
        assertEquals("验证码已发送", toast());
        assertEquals("13800000000", last("sms/forget_password/send").params.get("contact"));
        // The password is filled but the code is not, so the code check fires before the agreement
        // check.
        run("type forget_input_pwd abc123", "click forget_btn");
        assertEquals("请填写验证码", toast());
        run("type input_verify_code 1234", "click forget_btn");
        assertEquals("请阅读用户协议", toast());
        assertNull(last("forget/pwd"));

        run("click checkbox_press", "click forget_btn");
        Map<String, String> sent = last("forget/pwd").params;
        assertEquals("1234", sent.get("verifyCode"));
        assertEquals("abc123", sent.get("newPwd"));
        assertEquals("13800000000", sent.get("contact"));
        assertEquals("修改成功", toast());
        assertTrue(app.top() instanceof LoginActivity);
        noProblems();
    }

    @Test
    public void accountSecurityChangesThePasswordAndBindsAPhone() throws Exception {
        // Code 0 with succ false: the app still shows msg and stays on the screen, so success
        // rests on succ and not on code alone.
        write("user/change/pwd", "{'code':0,'msg':'旧密码错误','data':{'succ':false}}");
        ok("sms/binding_contact/send", "null");
        ok("user/binding", "{'succ':true}");
        driver(true);
        start();
        run("click main_tab_person", "click personage_setting", "click account_security");
        assertEquals("账号与安全", text(R.id.actionbar_title));

        // type 2: the phone field takes the old password, no code, no agreement
        run("click activity_list 2");
        // The 2 is a list position, counted from 0.
        assertEquals("修改密码", text(R.id.actionbar_title));
        assertEquals(View.GONE, app.top().findViewById(R.id.verify_code_linear).getVisibility());
        assertEquals(View.GONE, app.top().findViewById(R.id.checkbox_press_layout).getVisibility());
        run("click forget_btn");
        assertEquals("请填写旧密码", toast());
        run("type forget_number old111", "type forget_input_pwd new222", "click forget_btn");
        assertEquals("old111", last("user/change/pwd").params.get("oldPwd"));
        assertEquals("new222", last("user/change/pwd").params.get("newPwd"));
        assertEquals("旧密码错误", toast());
        assertTrue(app.top() instanceof ForgetPwdActivity);

        // type 3: a bound number is confirmed first; then number and code, no password
        run("back", "click activity_list 1", "click ppw_confiem_true");
        assertEquals("绑定手机", text(R.id.actionbar_title));
        assertEquals(View.GONE, app.top().findViewById(R.id.password_layout).getVisibility());
        run("type forget_number 13900000000", "click verify_code", "click forget_btn");
        assertEquals("请填写验证码", toast());
        run("type input_verify_code 5678", "click forget_btn");
        assertEquals("13900000000", last("sms/binding_contact/send").params.get("contact"));
        assertEquals("5678", last("user/binding").params.get("verifyCode"));
        assertEquals("绑定成功", toast());
        // A successful binding stores the new number in Constant.contact, which resetStatics
        // clears before every test.
        assertEquals("13900000000", Constant.contact);
        noProblems();
    }

    /** QQ: a new user fills the form (its checks first), then a known one logs straight in; 微博 is not open. */
    @Test
    public void qqSignInFillsTheFormForANewUserAndLogsInAKnownOne() throws Exception {
        copyStubData();
        ok("third_login", "{'succ':true,'token':'tok3','ryToken':'ry3','userdata':{'userId':9,'userName':'小红','thumbHeadImg':''}}");
        driver(false);
        start();
        run("click main_tab_person", "click login_wb");
        assertEquals("暂未开通", toast());
        run("click login_qq");
        assertEquals("qq-openid-1", last("check_third_login").params.get("openId"));
        assertEquals("qq-token-1", last("check_third_login").params.get("accessToken"));
        assertTrue(app.top() instanceof RegisterPerfectInformationActivity);
        assertEquals("QQ小友", text(R.id.register_nickname));
        // A type step without text sets the field to "", which clears the prefilled nickname.
        run("type register_nickname", "click sure_btn");
        assertEquals("请输入昵称", toast());
        run("type register_nickname 小红", "click sure_btn");
        assertEquals("请输入出生日期", toast());
        // Committing the date picker unchanged gives the date compared below, which is built with
        // the same yyyy-MM-dd pattern.
        run("click choice_age", "click dynamic_time_commit", "click sure_btn");

        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        Map<String, String> sent = last("third_login").params;
        assertEquals("QQ", sent.get("channel"));
        assertEquals("qq-openid-1", sent.get("openId"));
        assertEquals("YOUR_QQ_APP_ID", sent.get("appId"));
        assertEquals(today, sent.get("birthday"));
        assertEquals("小红", sent.get("nick"));
        assertEquals("1", sent.get("sex"));
        assertEquals("tok3", Constant.LOGIN_TOKEN);
        assertEquals("tok3", prefs().getString("SOLBEVIA_SP_LOGIN_TOKEN", ""));
        assertTrue(app.top() instanceof MainActivity);

        // With isRegist 0 the second sign-in skips the form and logs straight in, so third_login
        // carries no nick.
        ok("check_third_login", "{'succ':true,'isRegist':0}");
        ok("third_login", "{'succ':true,'token':'tok4','ryToken':'ry4','userdata':{'userId':9,'userName':'小红','thumbHeadImg':''}}");
        // start pushes a new LoginActivity on top of the driver's existing stack; MainActivity
        // stays below it.
        app.start(LoginActivity.class, null);
        run("click login_qq");
        assertEquals("qq-openid-1", last("third_login").params.get("openId"));
        assertNull(last("third_login").params.get("nick"));
        assertEquals("tok4", Constant.LOGIN_TOKEN);
        assertTrue(app.top() instanceof MainActivity);
        noProblems();
    }

    /** WeChat answers into its entry screen: token, check, then the form with WeChat's profile, or a straight login. */
    @Test
    public void weChatSignInFillsTheFormForANewUserAndLogsInAKnownOne() throws Exception {
        copyStubData();
        driver(false);
        start();
        run("click main_tab_person", "click login_wx");
        String code = last("sns/oauth2/access_token").params.get("code");
        // The assertion message is the code itself; the test only requires a digit suffix here and
        // checks at the end that a second sign-in gets another code.
        assertTrue(code, code.matches("wxcode\\d+"));
        assertEquals("WX", last("check_third_login").params.get("channel"));
        assertEquals("wx-openid-1", last("check_third_login").params.get("openId"));
        assertEquals("wx-openid-1", last("sns/userinfo").params.get("openid"));
        assertEquals("wx-token-1", last("sns/userinfo").params.get("access_token"));
        assertTrue(app.top() instanceof RegisterPerfectInformationActivity);
        assertEquals("微信小友", text(R.id.register_nickname));
        run("click choice_age", "click dynamic_time_commit", "click sure_btn");
        assertEquals("WX", last("third_login").params.get("channel"));
        assertEquals("wx-openid-1", last("third_login").params.get("openId"));
        // No sex step runs in this test, so the 2 comes from the form as the WeChat flow filled
        // it.
        assertEquals("2", last("third_login").params.get("sex"));
        // tok1 comes from the copied data's third_login answer, because this test writes none
        // before the first sign-in.
        assertEquals("tok1", Constant.LOGIN_TOKEN);

        ok("check_third_login", "{'succ':true,'isRegist':0}");
        ok("third_login", "{'succ':true,'token':'tok5','ryToken':'ry5','userdata':{'userId':9,'userName':'小红','thumbHeadImg':''}}");
        app.start(LoginActivity.class, null);
        run("click login_wx");
        assertNotEquals(code, last("sns/oauth2/access_token").params.get("code"));
        assertEquals("wx-openid-1", last("third_login").params.get("openId"));
        assertEquals("tok5", Constant.LOGIN_TOKEN);
        assertTrue(RongIM.asked.contains("connect ry5"));
        assertTrue(app.top() instanceof MainActivity);
        noProblems();
    }

    @Test
    public void logoutClearsTheLoginOnlyWhenTheServerAgrees() throws Exception {
        // A refused logout must leave the token and the settings screen untouched; the ok written
        // afterwards lets the second try through.
        write("logout", "{'code':1,'msg':'退出失败','data':null}");
        driver(true);
        start();
        run("click main_tab_person", "click personage_setting", "click login_cancel", "click ppw_confiem_true");
        assertEquals("退出失败", toast());
        assertEquals("tok1", Constant.LOGIN_TOKEN);
        assertTrue(app.top() instanceof PersonSettingActivity);

        ok("logout", "null");
        run("click login_cancel", "click ppw_confiem_true");
        assertTrue(app.top() instanceof LoginActivity);
        assertEquals("", Constant.LOGIN_TOKEN);
        assertEquals("", prefs().getString("SOLBEVIA_SP_LOGIN_TOKEN", ""));
        // Once the login is cleared, getObjectFromSD returns "" for the file rather than a
        // UserModel.
        assertEquals("", BaseActivity.getObjectFromSD("LOGIN_PERSON.dat"));
        assertTrue(RongIM.asked.contains("logout"));
        // leaving the login screen after a logout opens the main screen again
        run("click actionbar_back_text");
        assertTrue(app.top() instanceof MainActivity);
        noProblems();
    }
}
