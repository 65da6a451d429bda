/*
 * Drives the "me" tab's settings, about, help, feedback, message-board, wallet and coupon screens
 * against canned server answers. It checks the parameters each request carries, the toasts shown
 * and which activity ends on top. Each test sets its answers with ok or write before driver(true)
 * and start. Under driver(true) the person tab opens its screens directly. Each test then scripts
 * clicks and typing through run, reads results from app.top(), last(path) and toast(), and ends
 * with noProblems. The private rows helper counts only a list's data rows, so header and footer
 * views never skew the asserted counts.
 */
package com.solbevia.yuezu.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.AppTest;
import com.solbevia.yuezu.activity.interaction.SignRewardActivity;
import com.solbevia.yuezu.activity.message.MessageContactsListActivity;
import com.solbevia.yuezu.activity.myself.NewLocateActivity;
import com.solbevia.yuezu.activity.myself.PersonAboutActivity;
import com.solbevia.yuezu.activity.myself.PersonFeedbackActivity;
import com.solbevia.yuezu.activity.myself.PersonHelpActivity;
import com.solbevia.yuezu.activity.myself.PersonSettingActivity;
import com.solbevia.yuezu.activity.myself.TermsPoliciesActivity;
import com.solbevia.yuezu.utils.Config;
import com.solbevia.yuezu.utils.Constant;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 16: settings, message notices, about (update check, terms, booking invites), wallet, help and feedback, message board, coupons. */
public class SettingsHelpTest extends AppTest {

    /** The rows of the list below its head rows. */
    private int rows(int listId) {
        // The ListView's getCount includes header and footer views, so both are subtracted; for
        // example two items plus one header give a count of 3 and a result of 2.
        ListView list = (ListView) app.top().findViewById(listId);
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void settingsRowsOpenTheirScreens() throws Exception {
        ok("user/change/nearby", "{'succ':true}");
        ok("user/change/identity", "{'succ':true}");
        driver(true);
        start();
        run("click main_tab_person", "click personage_setting", "click message_notice", "click message_btn");
        // The first click on message_btn hides the notice layout and the second shows it again, so
        // the toggle is checked in both directions.
        assertEquals(View.GONE, app.top().findViewById(R.id.message_layout_on).getVisibility());
        run("click message_btn");
        assertEquals(View.VISIBLE, app.top().findViewById(R.id.message_layout_on).getVisibility());

        // Picking row 2 of the privacy list is expected to send isNearby as "2" and to leave the
        // settings screen on top after the success toast.
        run("back", "click privacy_settings", "click activity_list 2");
        assertEquals("2", last("user/change/nearby").params.get("isNearby"));
        assertEquals("设置成功", toast());
        assertTrue(app.top() instanceof PersonSettingActivity);

        // Saving with the field still empty stops at the prompt toast; only after a number is
        // typed does user/change/identity carry it as identityNo.
        run("click modify_identity", "click actionbar_right_text");
        assertEquals("请输入身份证号码", toast());
        run("type edit_message_input 440300199001011234", "click actionbar_right_text");
        assertEquals("440300199001011234", last("user/change/identity").params.get("identityNo"));
        assertEquals("认证成功", toast());

        // Clearing needs the popup's confirm button, ppw_confiem_true, before the success toast
        // appears.
        run("click setting_clear", "click ppw_confiem_true");
        assertEquals("清除成功", toast());
        run("click blacklist");
        assertTrue(app.top() instanceof MessageContactsListActivity);
        noProblems();
    }

    @Test
    public void aboutChecksForUpdatesOpensTermsAndAnswersBookingInvites() throws Exception {
        // The placeholders are, in order, inviteId, the seat digit and the user name; for example
        // format(invite, 11, 1, ...) gives inviteId 11 and seat A01.
        String invite = "{'inviteId':%d,'seatName':'A0%d','seatTypeDesc':'卡座','payMoney':200,'arriveDate':'2016-05-20 21:00',"
                + "'user':{'userId':8,'userName':'%s'},'place':{'placeId':1,'placeName':'蓝调酒吧'}}";
        ok("user/locate_invite/list", "[" + String.format(invite, 11, 1, "阿杰") + "," + String.format(invite, 12, 2, "小美") + "]");
        ok("user/locate_invite/deal", "{'succ':true}");
        driver(true);
        start();
        run("click main_tab_person", "click personage_about", "click version_update");
        assertTrue(app.top() instanceof PersonAboutActivity);
        assertEquals("当前是最新版本", toast());
        // No version answer was set for the first click, which reported the app as current.
        // Answering with innerVersionNumber one above Config.innerVersionNumber makes the next
        // click see a newer version and show the update popup.
        ok("version/latest", "{'innerVersionNumber':" + (Config.innerVersionNumber + 1) + ",'versionName':'2.0','updateLog':'修复问题'}");
        run("click version_update");
        // Robolectric's shadow application hands back the most recently shown PopupWindow. It is
        // dismissed before the terms row is clicked.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        assertTrue(((TextView) window.getContentView().findViewById(R.id.version_name)).getText().toString().contains("2.0"));
        window.dismiss();

        run("click terms_clause");
        assertTrue(app.top() instanceof TermsPoliciesActivity);
        WebView page = (WebView) app.top().findViewById(R.id.web_terms_policies);
        // Only the tail of the loaded URL is checked, so the host part may differ.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/common/help/privacy_agreement/page"));

        run("back", "click about_appraise");
        assertTrue(app.top() instanceof NewLocateActivity);
        // the top card is item 0
        View top = ((android.widget.AdapterView<?>) app.top().findViewById(R.id.swipe_view)).getSelectedView();
        // The top card belongs to invite 11, so like acts on it first; unlike then answers invite
        // 12, the card beneath it.
        assertEquals("阿杰发起订位邀请", ((TextView) top.findViewById(R.id.locate_invite_title)).getText().toString());
        run("click imag_like_btn");
        assertEquals("11", last("user/locate_invite/deal").params.get("inviteId"));
        // State 1 goes with the accept toast and state 2 with the reject toast that follows.
        assertEquals("1", last("user/locate_invite/deal").params.get("state"));
        assertEquals("已同意", toast());
        run("click imag_unlike_btn");
        assertEquals("12", last("user/locate_invite/deal").params.get("inviteId"));
        assertEquals("2", last("user/locate_invite/deal").params.get("state"));
        assertEquals("已拒绝", toast());
        // Once both invites are answered, the like button ends INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, app.top().findViewById(R.id.imag_like_btn).getVisibility());
        noProblems();
    }

    @Test
    public void helpShowsQuestionsAndRulesAndFeedbackNeedsEveryField() throws Exception {
        ok("help/question", "[{'questionId':1,'question':'如何签到？','answer':'在场所主页点击签到。'},{'questionId':2,'question':'气泡有什么用？','answer':'送礼物和兑换奖品。'}]");
        // write sets a whole envelope with code 0 but data.succ false. Its msg is expected as the
        // toast, and the feedback screen stays on top.
        write("leave/proposal/app", "{'code':0,'msg':'提交太频繁','data':{'succ':false}}");
        driver(true);
        start();
        run("click main_tab_person", "click personage_help", "click help_common_problem");
        assertEquals(2, rows(R.id.activity_list));
        // Row 1 is the second question; its answer fills view one, while view two, unused by a
        // single answer, is GONE.
        run("click activity_list 1");
        assertTrue(app.top() instanceof SignRewardActivity);
        assertEquals("气泡有什么用？", text(R.id.question_title));
        assertEquals("送礼物和兑换奖品。", text(R.id.one));
        assertEquals(View.GONE, app.top().findViewById(R.id.two).getVisibility());
        // Two backs return to the help menu, and the sign-reward page shows view five, unlike the
        // single-answer page.
        run("back", "back", "click help_sign_reward");
        assertEquals(View.VISIBLE, app.top().findViewById(R.id.five).getVisibility());

        // The empty fields are checked in order, content, then name, then contact, and no feedback
        // request is sent until all three are filled.
        run("back", "click help_feedback", "click login_btn");
        assertEquals("请输入意见", toast());
        run("type feedback_activity_content 很好用", "click login_btn");
        assertEquals("请输入真实姓名", toast());
        run("type feedback_realName 张三", "click login_btn");
        assertEquals("请输入联系方式", toast());
        assertNull(last("leave/proposal/app"));
        run("type feedback_phone_num 13800000000", "click login_btn");
        assertEquals("提交太频繁", toast());
        assertTrue(app.top() instanceof PersonFeedbackActivity);
        // With succ true now answered, the still-filled form is sent again, and success closes
        // feedback back to PersonHelpActivity.
        ok("leave/proposal/app", "{'succ':true}");
        run("click login_btn");
        assertEquals("很好用", last("leave/proposal/app").params.get("message"));
        assertEquals("张三", last("leave/proposal/app").params.get("realName"));
        assertEquals("提交成功", toast());
        assertTrue(app.top() instanceof PersonHelpActivity);
        noProblems();
    }

    @Test
    public void messageBoardRepliesAndDeletes() throws Exception {
        // The placeholders are msgId, the date digit, content, userId and userName; for example
        // format(msg, 1, 1, ..., 8, ...) gives msgId 1, date 05-01 and userId 8.
        String msg = "{'msgId':%d,'isReply':0,'img':'','date':'05-0%d','content':'%s','user':{'userId':%d,'userName':'%s','sex':1}}";
        ok("user/message/list", "[" + String.format(msg, 1, 1, "周末去蓝调？", 8, "阿杰") + "," + String.format(msg, 2, 2, "好呀", 7, "小明") + "]");
        ok("user/message/leave", "{'succ':true}");
        ok("user/message/del", "{'succ':true}");
        driver(true);
        // Setting SP_NEWMESSAGE before start makes the board badge visible, and opening the board
        // must clear the flag.
        Constant.SP_NEWMESSAGE = true;
        start();
        run("click main_tab_person");
        assertEquals(View.VISIBLE, app.top().findViewById(R.id.personage_message_board_num).getVisibility());
        run("click personage_message_board");
        assertTrue(!Constant.SP_NEWMESSAGE);
        assertEquals("7", last("user/message/list").params.get("userId"));
        assertEquals(2, rows(R.id.activity_list));

        // each tap on another's message toggles the reply bar, the first one hiding it
        run("click activity_list 0", "click activity_list 0");
        assertEquals(View.VISIBLE, app.top().findViewById(R.id.listView_bottom_person).getVisibility());
        // The hint names the author of row 0, and the reply goes to that author's userId, 8 in the
        // template.
        assertEquals("回复：阿杰", ((TextView) app.top().findViewById(R.id.listView_bottom_person_edit)).getHint().toString());
        run("type listView_bottom_person_edit 好的", "click bottom_user_message_commit");
        assertEquals("好的", last("user/message/leave").params.get("msg"));
        assertEquals("8", last("user/message/leave").params.get("replyUserId"));
        assertEquals("留言成功", toast());

        // Deleting row 1 sends that message's msgId, 2, as id.
        run("click personage_message_delete 1");
        assertEquals("2", last("user/message/del").params.get("id"));
        assertEquals("删除成功", toast());
        noProblems();
    }

    @Test
    public void walletAndCouponsListMine() throws Exception {
        ok("user/core/money", "{'money':128}");
        // The two money log entries fill the wallet list; the step text is searched for their
        // remark, signed amount and date.
        ok("user/core/money_log", "[{'logId':1,'money':20,'remark':'充值','date':'06-01'},{'logId':2,'money':-8,'remark':'打赏','date':'06-02'}]");
        // The placeholders are couponsId, type, title, lastTime and placeId; for example
        // format(coupon, 1, 1, ..., 500, 1) is a type 1 coupon for place 1.
        String coupon = "{'couponsId':%d,'type':%d,'title':'%s','values':'20元','lastTime':%d,'place':{'placeId':%d,'logo':''}}";
        ok("coupons/my", "[" + String.format(coupon, 1, 1, "满100减20", 500, 1) + "," + String.format(coupon, 2, 2, "酒水8折", 400, 2) + "]");
        ok("coupons/place", "[{'placeId':1,'placeName':'蓝调酒吧'},{'placeId':2,'placeName':'星光KTV'}]");
        driver(true);
        start();
        run("click main_tab_person");
        // The returned step text is matched as id and text pairs, such as bubble_pay: -8 for the
        // second log entry.
        String wallet = step("click personage_wallet");
        assertTrue(wallet, wallet.contains("bubble_msg: 充值") && wallet.contains("bubble_pay: -8") && wallet.contains("bubble_date: 06-02"));
        assertEquals("我的钱包", ((TextView) app.top().findViewById(R.id.activity_list_fragment).findViewById(R.id.actionbar_title)).getText().toString());
        // The money 128 from user/core/money is shown with the 元 suffix.
        assertEquals("128元", text(R.id.balance));
        assertEquals(2, rows(R.id.activity_list));

        run("back", "click personage_coupon");
        assertEquals(2, rows(R.id.activity_list));
        // A type 1 coupon is expected to show the voucher label on the first row.
        assertEquals("代金劵", ((TextView) ((ListView) app.top().findViewById(R.id.activity_list)).getChildAt(0).findViewById(R.id.discount_typename)).getText().toString());
        // The next coupons/my answer holds only a type 4 coupon for place 2. Picking the second
        // place in the filter then shows up in both the row label and the placeId sent.
        ok("coupons/my", "[" + String.format(coupon, 3, 4, "红包", 300, 2) + "]");
        run("click coupon_screen_layout", "click coupon_screen_list 1");
        assertEquals("2", last("coupons/my").params.get("placeId"));
        assertEquals("红包", ((TextView) ((ListView) app.top().findViewById(R.id.activity_list)).getChildAt(0).findViewById(R.id.discount_typename)).getText().toString());
        assertEquals("星光KTV", text(R.id.coupon_screen_text));
        // Choosing all sends coupons/my with no placeId and resets the filter label to 全部.
        run("click coupon_screen_all_layout");
        assertNull(last("coupons/my").params.get("placeId"));
        assertEquals("全部", text(R.id.coupon_screen_text));
        noProblems();
    }
}
