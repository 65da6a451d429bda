/*
 * Walks the detail page of one person, reached by tapping the second head in the nearby list,
 * through the actions it offers, checking the request parameters and the screen text after each
 * step. A shared @Before sets the profile, message and gift answers, and each test then logs in or
 * stays a visitor and sets the replies its clicks need before making them. The follow test crosses
 * three screens: following turns the title button into 更多, that button opens the block screen, and
 * unfollowing there returns to the detail page, which is filled again from a fresh profile answer.
 * The visitor test checks that login is asked for and that empty input sends nothing.
 */
package com.solbevia.yuezu.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solbevia.yuezu.activity.find.NearbyPersonCancelAttentionActivity;
import com.solbevia.yuezu.activity.find.NearbyPersonDetailsActivity;
import com.solbevia.yuezu.activity.find.NearbyPersonInviteListActivity;
import com.solbevia.yuezu.activity.myself.LoginActivity;
import com.solbevia.yuezu.activity.myself.PersonGiftActivity;

import io.rong.imkit.RongIM;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 11: one person (阿强, 12) opened from the people nearby: chat, a gift, a message, their gifts
 * and invites; follow, then the "more" screen of a followed person (block, unfollow).
 */
public class NearbyPersonTest extends FindTestBase {
    /**
     * The smallest success answer, reused for write calls whose replies carry no data these tests
     * check.
     */
    private static final String SUCC = "{\"succ\":true}";

    @Before
    public void person() throws Exception {
        // lastNowInvites holds two invites, and the page shows the second one's content as
        // person_invite_text_two.
        ok("user/data", "{\"userId\":12,\"userName\":\"阿强\",\"sex\":1,\"age\":26,\"account\":10086,\"flourNum\":8,"
                + "\"constellation\":\"狮子座\",\"issueActNum\":2,\"msgNum\":2,\"headImg\":\"\",\"thumbHeadImg\":\"$SERVER/img/place1.png\","
                + "\"tagList\":[{\"name\":\"麦霸\"},{\"name\":\"夜猫子\"}],\"lastNowInvites\":[" + invite(41, "周五蹦迪，来吗", 0) + ","
                + invite(43, "周日下午茶", 0) + "]}");
        ok("user/message/list", "[{\"msgId\":1,\"content\":\"你好呀\",\"user\":" + person(11, "小美", 2, "", "") + "},"
                + "{\"msgId\":2,\"content\":\"谢谢\",\"user\":" + person(12, "阿强", 1, "", "") + "}]");
        ok("gift/list", "[{\"giftId\":1,\"giftName\":\"玫瑰\",\"giftMoney\":10},{\"giftId\":2,\"giftName\":\"香槟\",\"giftMoney\":99}]");
    }

    @Test
    public void aPersonNearbyChatGiftMessageGiftsAndInvites() throws Exception {
        ok("gift/other", "[{\"giveUserName\":\"小美\",\"giftName\":\"玫瑰\",\"giftNum\":3},"
                + "{\"giveUserName\":\"婷婷\",\"giftName\":\"香槟\",\"giftNum\":1}]");
        ok("dynamic_invite/other", "[" + invite(41, "周五蹦迪，来吗", 0) + "," + invite(43, "周日下午茶", 0) + "]");
        logIn(5, "我", "t5");
        openFindTab();
        // Index 1 of headIv is 阿强 (12), the second row of the user/list answer set in
        // FindTestBase.
        String page = step("click headIv 1");
        assertTrue(app.top() instanceof NearbyPersonDetailsActivity);
        // The user/data answer has no distance, so 1.2km matches the distance in the nearby list
        // row.
        assertTrue(page, page.contains("actionbar_title: 阿强") && page.contains("person_account: 乐号:10086")
                && page.contains("distance: 1.2km") && page.contains("person_constellation: 狮子座") && page.contains("-: 夜猫子")
                && page.contains("person_invite_text_two: 周日下午茶") && page.contains("actionbar_right_text: 关注"));
        // Both the profile and the message list are asked for by the tapped person's id, 12.
        assertEquals("12", last("user/data").params.get("userId"));
        assertEquals("12", last("user/message/list").params.get("userId"));

        step("click listView_bottom_person_content");
        // The private chat is opened with the person's id 12 and name 阿强.
        assertTrue(RongIM.asked.toString(), RongIM.asked.contains("startPrivateChat 12 阿强"));

        String gifts = step("click listView_bottom_person_give");
        assertTrue(gifts, gifts.contains("gift_price: 价值99乐币") && gifts.contains("gift_choice: '玫瑰'"));
        // gift_name 1 picks 香槟 (giftId 2, 99), and with the count left at one the sum is 99 × 1 =
        // 99, which the give request then sends as giftId 2 and num 1.
        assertTrue(step("click gift_name 1").contains("gift_num_sum: 99"));
        ok("gift/give", SUCC);
        step("click give_gift_btn");
        assertEquals("2", last("gift/give").params.get("giftId"));
        assertEquals("1", last("gift/give").params.get("num"));
        assertTrue(ShadowToast.showedToast("赠送成功"));

        ok("user/message/leave", SUCC);
        step("click listView_bottom_person_message");
        step("type listView_bottom_person_edit 周末一起唱歌");
        String left = step("click bottom_user_message_commit");
        assertEquals("周末一起唱歌", last("user/message/leave").params.get("msg"));
        assertTrue(ShadowToast.showedToast("留言成功"));
        // The message left is listed at once, and neither the parse-error text nor logged output
        // appears after the leave reply.
        assertTrue(left, left.contains("周末一起唱歌") && !left.contains("数据解析错误") && !left.contains("logged:"));

        String received = step("click other_gift_list");
        assertTrue(app.top() instanceof PersonGiftActivity);
        // The received gifts screen is titled with the person's name, and each row reads 赠送了一个
        // followed by the gift name.
        assertTrue(received, received.contains("actionbar_title: 阿强的礼物") && received.contains("give_gift_name: 赠送了一个香槟"));
        step("back");
        // After going back to the person's page, the full invite list is opened from the same
        // page.
        String invites = step("click person_invite_all");
        assertTrue(app.top() instanceof NearbyPersonInviteListActivity);
        assertTrue(invites, invites.contains("titleTv: 周五蹦迪，来吗") && invites.contains("titleTv: 周日下午茶"));
        // The person's own invites come from dynamic_invite/other, asked for by userId 12.
        assertEquals("12", last("dynamic_invite/other").params.get("userId"));
        noProblems();
    }

    @Test
    public void followThenMoreBlockAndUnfollow() throws Exception {
        logIn(5, "我", "t5");
        openFindTab();
        step("click headIv 1");
        // Following succeeds with code 0, and its message 关注成功 is still shown as a toast.
        answer("user/follow", 0, "关注成功", "null");
        String followed = step("click actionbar_right_text");
        // The follower count of 8 from user/data reads 9 after following, and the title button
        // becomes 更多.
        assertTrue(followed, followed.contains("personage_details_flourNum: 9") && followed.contains("actionbar_right_text: 更多"));
        assertTrue(ShadowToast.showedToast("关注成功"));
        assertEquals("12", last("user/follow").params.get("userId"));

        // check_black sets the block button's text: state 0 shows 拉黑. The answer is changed to
        // state 1 before blocking, so the button reads 取消拉黑 after the block call.
        ok("user/check_black", "{\"succ\":true,\"state\":0}");
        String more = step("click actionbar_right_text");
        assertTrue(app.top() instanceof NearbyPersonCancelAttentionActivity);
        assertTrue(more, more.contains("pull_the_black_txt: 拉黑"));
        ok("user/black", SUCC);
        ok("user/check_black", "{\"succ\":true,\"state\":1}");
        String blocked = step("click pull_the_black");
        assertTrue(blocked, blocked.contains("toast: 拉黑成功") && blocked.contains("pull_the_black_txt: 取消拉黑"));
        assertEquals("12", last("user/black").params.get("userId"));

        // unfollowing hands result 2 back: the person's page asks for them again
        ok("user/follow/cancel", SUCC);
        // This answer replaces the earlier profile for the page's reload after unfollowing, and
        // isFollow 0 with flourNum 7 proves the page shows the fresh data.
        ok("user/data", "{\"userId\":12,\"userName\":\"阿强\",\"isFollow\":0,\"flourNum\":7,\"lastNowInvites\":[]}");
        String back = step("click cancel_attention_btn");
        assertTrue(app.top() instanceof NearbyPersonDetailsActivity);
        assertTrue(back, back.contains("toast: 取消关注成功") && back.contains("actionbar_right_text: 关注")
                && back.contains("personage_details_flourNum: 7"));
        assertEquals("12", last("user/follow/cancel").params.get("userId"));
        noProblems();
    }

    @Test
    public void aVisitorIsSentToLoginAndEmptyInputIsRefused() throws Exception {
        // No logIn here, so the person is opened by a visitor.
        openFindTab();
        step("click headIv 1");
        step("click listView_bottom_person_message");
        assertTrue(app.top() instanceof LoginActivity);
        step("back");

        // after a login (what LoginActivity stores)
        logIn(5, "我", "t5");
        // With a login, both empty inputs are refused before any request: a blank message and a
        // gift count of 0.
        step("click listView_bottom_person_message");
        step("click bottom_user_message_commit");
        assertTrue(ShadowToast.showedToast("请输入留言内容"));
        step("click listView_bottom_person_give");
        step("type gift_num 0");
        step("click give_gift_btn");
        assertTrue(ShadowToast.showedToast("请输入礼物数量"));
        step("click inposition_popupwindow_close");
        // The sum is empty only if neither path was ever sent, so neither request went out.
        assertEquals("", sent("user/message/leave") + sent("gift/give"));

        // Even when logged in, a follow refusal carrying 请先登陆 sends the user to LoginActivity.
        answer("user/follow", 1, "请先登陆", "null");
        step("click actionbar_right_text");
        assertTrue(app.top() instanceof LoginActivity);
        noProblems();
    }

    /** A person with no messages yet (no list in the answer): the first one left is listed. */
    @Test
    public void theFirstMessageIsListedWhenThereWereNone() throws Exception {
        // The message list answer carries data null, so the page starts with no list, and the
        // first message left is still listed with nothing logged.
        answer("user/message/list", 0, "", "null");
        ok("user/message/leave", SUCC);
        logIn(5, "我", "t5");
        openFindTab();
        step("click headIv 1");
        step("click listView_bottom_person_message");
        step("type listView_bottom_person_edit 你好");
        String left = step("click bottom_user_message_commit");
        assertTrue(left, left.contains("personage_message_content: 你好") && !left.contains("logged:"));
    }
}
