/*
 * Exercises the interaction features of a place by tapping through its screens, with an answer set
 * for each path before the tap that asks for it. The @Before fills the shared answers: the
 * interaction panels (INTERACT), the sign-in list, the same two hunts for every hunt list path,
 * one hunt's details and its bet records. Most tests enter through openInteraction, which logs in
 * and opens PlaceHomeActivity for place 1, while the home-strip test starts from WelcomeActivity.
 * Each test checks the shown text and the exact parameter maps sent, including the latitude and
 * longitude of 0.0 that go with every request here.
 */
package com.solbevia.yuezu.interaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.solbevia.yuezu.MyApplication;
import com.solbevia.yuezu.AppTest;
import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.interaction.InteractionActivity;
import com.solbevia.yuezu.activity.interaction.InteractionAuctionActivity;
import com.solbevia.yuezu.activity.interaction.InteractionSnatchClearingDetailsActivity;
import com.solbevia.yuezu.activity.main.WelcomeActivity;
import com.solbevia.yuezu.activity.mainplace.PlaceHomeActivity;
import com.solbevia.yuezu.activity.myself.LoginActivity;
import com.solbevia.yuezu.model.PlaceModel;
import com.solbevia.yuezu.utils.Config;
import com.solbevia.yuezu.utils.Constant;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * Job 24, interaction at a place: the sign-in streak, the red packet, the hunt (one-yuan draws, from
 * a place or from the home strip) with its paying, the lucky-star bet and the auction list.
 */
public class InteractionTest extends AppTest {
    /**
     * USER1 (小美) and USER2 (阿强) are reused as the user in sign-in, record, red-packet and bet
     * rows.
     */
    private static final String USER1 = "{\"userId\":101,\"userName\":\"小美\",\"sex\":2,\"thumbHeadImg\":\"$SERVER/img/place1.png\",\"headImg\":\"$SERVER/img/place1.png\"}";
    private static final String USER2 = "{\"userId\":102,\"userName\":\"阿强\",\"sex\":1,\"thumbHeadImg\":\"$SERVER/img/place2.png\",\"headImg\":\"$SERVER/img/place2.png\"}";
    /**
     * An open hunt with 40 of 100 shares bet at 5 each, so the list reads 40/100(5.0元/份) and three
     * shares cost 3 × 5 = 15.0.
     */
    private static final String HUNT1 = "{\"indianaId\":41,\"state\":2,\"targetNum\":100,\"surplusNum\":60,\"betNum\":40,\"title\":\"轩尼诗 第5期\",\"money\":5,\"prizeCode\":\"\",\"openPrizeState\":0,\"lastTime\":7,"
            + "\"goods\":{\"goodsName\":\"轩尼诗\",\"price\":588,\"remark\":\"700ml\",\"thumbImgs\":[\"$SERVER/img/place1.png\"]}}";
    /**
     * A finished hunt with all 50 shares taken, state 3 and a prize code, which fills the drawn
     * and won rows.
     */
    private static final String HUNT2 = "{\"indianaId\":42,\"state\":3,\"targetNum\":50,\"surplusNum\":0,\"betNum\":50,\"title\":\"芝华士 第2期\",\"money\":2,\"prizeCode\":\"10000007\",\"openPrizeState\":1,\"lastTime\":8,"
            + "\"goods\":{\"goodsName\":\"芝华士\",\"price\":298,\"remark\":\"12年\",\"thumbImgs\":[\"$SERVER/img/place2.png\"]}}";
    /**
     * The panels' data: not signed in, a 3-day streak, a packet still to take (isReceive true
     * shows 可领取), and a hunt and a bet for the hunt and lucky-star panels.
     */
    private static final String INTERACT = "{\"onLineNum\":12,\"isSign\":0,\"continuiSignNum\":3,\"coupons\":{\"couponsId\":31,\"releaseDate\":\"2024-05-01\",\"isReceive\":true},"
            + "\"indiana\":{\"indianaId\":41,\"title\":\"轩尼诗 第5期\"},\"interactBet\":{\"betid\":51,\"openPrizeDate\":\"05-02 22:00\"}}";

    @Before
    public void setUp() throws Exception {
        problems = new String[]{"!!", "数据解析错误", "logged:"};
        copyStubData();
        ok("place/interact", INTERACT);
        ok("place/sign/list", "[{\"signId\":1,\"user\":" + USER1 + "},{\"signId\":2,\"user\":" + USER2 + "}]");
        // All four hunt list paths get the same two hunts, so every tab and the full list show
        // both.
        for (String list : new String[]{"all", "list", "partaker", "prize"}) {
            ok("interact/indiana/" + list, "[" + HUNT1 + "," + HUNT2 + "]");
        }
        ok("interact/indiana/info", HUNT1);
        ok("interact/indiana/record", "[{\"recordId\":1,\"betNum\":3,\"date\":\"05-01 21:00\",\"lastTime\":5,\"user\":" + USER1 + "},"
                + "{\"recordId\":2,\"betNum\":1,\"date\":\"05-01 21:10\",\"lastTime\":4,\"user\":" + USER2 + "}]");
        newDriver();
        // Each test starts without a stored login and with cleared preferences, and logIn puts a
        // login back where one is needed.
        new File(MyApplication.filesDir, "LOGIN_PERSON.dat").delete();
        prefs().edit().clear().putBoolean(Config.ISSTART, false).commit();
    }

    /** Opens the place's home (logged in) and its interaction screen; returns what that showed. */
    private String openInteraction() {
        logIn(7, "我", "t7");
        PlaceModel place = new PlaceModel();
        place.placeId = 1;
        place.placeName = "蓝月酒吧";
        place.logo = app.server.base() + "/img/place1.png";
        // The place goes in as the placeModel extra. Its placeId 1 is sent by place/interact and
        // place/sign/list, and its name shows on the red-packet screen.
        app.start(PlaceHomeActivity.class, new Intent().putExtra("placeModel", place));
        return step("click place_home_interactive");
    }

    @Test
    public void huntFromTheHomeStripIsPaidThroughWeChat() throws Exception {
        logIn(7, "我", "t7");
        // The home strip is filled from interact/indiana/home with HUNT1 only, and its title opens
        // the full list from interact/indiana/all.
        ok("interact/indiana/home", "[" + HUNT1 + "]");
        app.start(WelcomeActivity.class, null);
        String s = step("click main_xs_title");
        assertTrue(s, s.contains("actionbar_title: 限时抢购") && s.contains("inposition_snatch_name: 轩尼诗") && s.contains("titleTv: 第5期")
                && s.contains("40/100(5.0元/份)") && s.contains("inposition_snatch_name: 芝华士"));
        // Opened from the home strip there is no 我参与的 tab, and the list request carries no
        // placeId.
        assertFalse(s, s.contains("我参与的"));
        assertEquals("{latitude=0.0, longitude=0.0}\n", sent("interact/indiana/all"));
        s = step("click list_list 0");
        assertEquals("{indianaId=41, latitude=0.0, longitude=0.0}\n", sent("interact/indiana/info"));
        // The record request sends HUNT1's own lastTime 7, and 参与了 3 次 comes from the first
        // record's betNum 3.
        assertEquals("{lastTime=7, indianaId=41, latitude=0.0, longitude=0.0}\n", sent("interact/indiana/record"));
        assertTrue(s, s.contains("top_snatch_details_num: 40/100份") && s.contains("activity_list_snatch: 我要夺宝")
                && s.contains("person_messagecontent: 参与了 3 次"));
        s = step("click activity_list_snatch");
        assertTrue(s, s.contains("inposition_clear_num: 1") && s.contains("inposition_clear_paopao_money_price: ￥5.0元"));
        // The count starts at 1 and can't go lower, so two adds make 3 and the total is 3 × 5.0 =
        // 15.0.
        assertTrue(step("click inposition_clear_minus").contains("toast: 数量不能小于1"));
        step("click inposition_clear_add");
        s = step("click inposition_clear_add");
        assertTrue(s, s.contains("inposition_clear_num: 3") && s.contains("inposition_clear_renminbi_money: ￥15.0元"));
        // zero, or more digits than an int holds, counts as one share, as a blank field does
        assertTrue(step("type inposition_clear_num 0").contains("inposition_clear_renminbi_money: ￥5.0元"));
        assertTrue(step("type inposition_clear_num 99999999999").contains("inposition_clear_renminbi_money: ￥5.0元"));
        step("type inposition_clear_num 3");
        s = step("click inposition_clear_paopao");
        assertTrue(s, s.contains("inposition_clear_paopao_money_price: (180.0泡）"));
        // The order is placed with the money option chosen again after the bubble price was shown.
        step("click inposition_clear_renminbi");
        answer("pay_core/zhongxin/indiana_order", 1, "出错了", "null");
        s = step("click inposition_clear_commit");
        // goodsId is the hunt's indianaId 41, and num is the typed 3.
        assertEquals("{goodsId=41, num=3, latitude=0.0, longitude=0.0}\n", sent("pay_core/zhongxin/indiana_order"));
        // a refused order shows the server's message and no pay window
        assertTrue(s, s.contains("toast: 出错了") && !s.contains("popupwindow_recharge_money"));
        // A prepay answer with these fields opens the pay window, whose amount is the 15.0 total.
        ok("pay_core/zhongxin/indiana_order", "{\"appid\":\"wx0\",\"prepayid\":\"pre2\",\"noncestr\":\"n\",\"timestamp\":\"1\",\"sign\":\"s\"}");
        s = step("click inposition_clear_commit");
        assertTrue(s, s.contains("popupwindow_recharge_money: ￥15.0"));
        s = step("click recharge_true_btn");
        // Confirming sets Config.payType to 15 and hands the WeChat API a PayReq with prepayid
        // pre2. The toast then reads 支付失败, and the screen stays on
        // InteractionSnatchClearingDetailsActivity.
        assertEquals(15, Config.payType);
        assertEquals("pre2", ((PayReq) WXAPIFactory.lastReq).prepayId);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(s, s.contains("activity: " + InteractionSnatchClearingDetailsActivity.class.getName()));
        noProblems();
    }

    @Test
    public void signInAndTakeTheRedPacket() throws Exception {
        logIn(7, "我", "t7");
        ok("place/sign", "{\"succ\":true}");
        ok("coupons/receive", "{\"couponsId\":31,\"money\":8}");
        ok("coupons/redbag_my", "{\"totalNum\":10,\"surplusNum\":3,\"redBagMoney\":50}");
        ok("coupons/redbag_info", "[{\"recordId\":1,\"redBagMoney\":8,\"receiveDate\":\"05-01 21:00\",\"lastTime\":11,\"user\":" + USER1 + "},"
                + "{\"recordId\":2,\"redBagMoney\":5,\"receiveDate\":\"05-01 21:05\",\"lastTime\":12,\"user\":" + USER2 + "}]");
        String s = openInteraction();
        assertTrue(s, s.contains("place_online_num: 12人") && s.contains("interaction_sign_title: 签到") && s.contains("sign_num: 3")
                && s.contains("interaction_redpackets_time: 可领取") && s.contains("interaction_hunt_title: 轩尼诗 第5期")
                && s.contains("interaction_threenum_time: 05-02 22:00开奖"));
        // startsWith checks only the first request to each path, so later requests to these paths
        // don't affect the check.
        assertTrue(sent("place/interact").startsWith("{placeId=1, latitude=0.0, longitude=0.0}\n"));
        assertTrue(sent("place/sign/list").startsWith("{placeId=1, latitude=0.0, longitude=0.0}\n"));
        s = step("click interaction_sign_click");
        assertEquals("{placeId=1, latitude=0.0, longitude=0.0}\n", sent("place/sign"));
        // Signing in turns the title to 已签到 and the streak from 3 to 4.
        assertTrue(s, s.contains("toast: 签到成功") && s.contains("interaction_sign_title: 已签到") && s.contains("sign_num: 4"));
        s = step("click interaction_redpackets");
        assertEquals("{couponsId=31, latitude=0.0, longitude=0.0}\n", sent("coupons/receive"));
        // The packet's amount, 8, is the money from the coupons/receive answer.
        assertTrue(s, s.contains("interaction_redpackets_image_money: 金额:8"));
        s = step("click interaction_redpackets_image");
        assertEquals("{couponsId=31, latitude=0.0, longitude=0.0}\n", sent("coupons/redbag_my"));
        assertEquals("{couponsId=31, latitude=0.0, longitude=0.0}\n", sent("coupons/redbag_info"));
        // 已领取7/10个 is totalNum 10 minus surplusNum 3 left.
        assertTrue(s, s.contains("红包领取列表") && s.contains("interaction_redpackets_place_name: 蓝月酒吧") && s.contains("redUnitTv: 已领取7/10个")
                && s.contains("interaction_redpackets_nick: 小美") && s.contains("interaction_redpackets_money: 8元"));
        step("back");
        s = step("click actionbar_right_text");
        // The title button on the interaction screen opens the rules page.
        assertTrue(s, s.contains("签到奖励") && s.contains("five: 5. 活动最终解释权归场所所有。"));
        noProblems();
    }

    @Test
    public void panelsFollowTheServerState() throws Exception {
        ok("place/interact", "{\"onLineNum\":2,\"isSign\":1,\"continuiSignNum\":9,\"coupons\":{\"couponsId\":31,\"releaseDate\":\"2024-05-01\",\"isReceive\":false}}");
        String s = openInteraction();
        // isSign 1 and isReceive false show 已签到 and 已领取, and since the answer has no indiana or
        // interactBet, both panels read 暂未开始.
        assertTrue(s, s.contains("interaction_sign_title: 已签到") && s.contains("interaction_redpackets_time: 已领取")
                && s.contains("interaction_hunt_title: 暂未开始") && s.contains("interaction_threenum_time: 暂未开始"));
        // a streak of 9 shows the picture of day 2 (9 mod 7)
        ImageView streak = (ImageView) app.top().findViewById(R.id.sign_num_image);
        assertEquals(R.mipmap.icon_qiandao_th, shadowOf(streak.getDrawable()).getCreatedFromResId());
        assertTrue(step("click interaction_threenum").contains("activity: " + InteractionActivity.class.getName()));
        // a packet already taken opens who took it, without taking it again
        assertTrue(step("click interaction_redpackets").contains("红包领取列表"));
        // sent gives an empty string for a path never asked, so no packet was taken again.
        assertEquals("", sent("coupons/receive"));
        // the panels are read again on coming back: the packet is over, nothing else runs
        ok("place/interact", "{\"onLineNum\":2,\"isSign\":0,\"continuiSignNum\":0,\"coupons\":{\"couponsId\":31,\"releaseDate\":\"\"}}");
        s = step("back");
        // Coming back with an empty releaseDate shows the packet as 已结束, and a tap on it then
        // stays on InteractionActivity.
        assertTrue(s, s.contains("interaction_sign_title: 签到") && s.contains("interaction_redpackets_time: 已结束"));
        assertTrue(step("click interaction_redpackets").contains("activity: " + InteractionActivity.class.getName()));
        // signing in needs a login (here: logged out meanwhile)
        Constant.LOGIN_TOKEN = "";
        // Clearing Constant.LOGIN_TOKEN is enough for the sign-in tap to open LoginActivity
        // without sending place/sign.
        assertTrue(step("click interaction_sign_click").contains("activity: " + LoginActivity.class.getName()));
        assertEquals("", sent("place/sign"));
        noProblems();
    }

    @Test
    public void huntTabsOfAPlaceAndTheirRows() throws Exception {
        // The details answer is HUNT2 with a prize block and the user's own codes inserted before
        // prizeCode.
        ok("interact/indiana/info", HUNT2.replace("\"prizeCode\"", "\"prize\":{\"userName\":\"小美\",\"prizeCode\":\"10000007\",\"openPrizeDate\":\"05-03\"},"
                + "\"my\":{\"betNum\":2,\"codes\":[\"1001\",\"1002\"]},\"prizeCode\""));
        openInteraction();
        String s = step("click interaction_hunt");
        assertTrue(s, s.contains("actionbar_title: 一元购") && s.contains("inposition_suatch_in_text: 我参与的"));
        for (String list : new String[]{"list", "partaker", "prize"}) {
            // The pattern accepts placeId and lastTime in either order, and each tab's first
            // request sends lastTime 0.
            assertTrue(list, sent("interact/indiana/" + list).matches("\\{(placeId=1, lastTime=0|lastTime=0, placeId=1), latitude=0.0, longitude=0.0}\n"));
        }
        // the joined tab tells the state, the won tab the prize code
        assertTrue(s, s.contains("inposition_snatch_state: 夺宝进行中") && s.contains("inposition_snatch_state: 夺宝已开奖")
                && s.contains("inposition_snatch_state: 恭喜您中奖啦!") && s.contains("inposition_snatch_code: 10000007"));
        step("click inposition_suatch_get_text");
        View won = app.top().findViewById(R.id.inposition_suatch_get_view);
        assertEquals(View.VISIBLE, won.getVisibility());
        // Choosing the won tab shows its view and hides the running tab's view as INVISIBLE, not
        // GONE.
        assertEquals(View.INVISIBLE, app.top().findViewById(R.id.inposition_suatch_ing_view).getVisibility());
        // rows open only with a login (here: logged out meanwhile)
        new File(MyApplication.filesDir, "LOGIN_PERSON.dat").delete();
        // Deleting the stored login file is enough for a row tap to open LoginActivity.
        assertTrue(step("click list_list 0").contains("activity: " + LoginActivity.class.getName()));
        step("back");
        logIn(7, "我", "t7");
        s = step("click list_list 1");
        // Row 1 is the closed HUNT2. Its button reads 已结束, the winner and code come from the prize
        // block, the user's codes are joined with a space, and top_snatch_num 2 is my.betNum.
        assertTrue(s, s.contains("activity_list_snatch: 已结束") && s.contains("top_snatch_details_person: 中奖者：小美")
                && s.contains("top_snatch_details_codes: 中奖码：10000007") && s.contains("top_snatch_details_mycodes: 夺宝码：1001 1002")
                && s.contains("top_snatch_num: 2"));
        s = step("click activity_list_snatch");
        // On a closed hunt the button only shows the toast 已结束 and the details stay on top.
        assertTrue(s, s.contains("toast: 已结束") && s.contains("InteractionSnatchDetailsActivity"));
        noProblems();
    }

    @Test
    public void luckyStarBetAndAuctionList() throws Exception {
        logIn(7, "我", "t7");
        ok("interact/bet/info", "[{\"betId\":51,\"recordId\":1,\"recordTime\":\"05-01 20:00\",\"user\":" + USER1 + "},"
                + "{\"betId\":51,\"recordId\":2,\"recordTime\":\"05-01 20:30\",\"user\":" + USER2 + "}]");
        // The first bet is refused, so the accepted retry leaves two entries in sent.
        answer("interact/bet/record", 1, "出错了", "null");
        openInteraction();
        String s = step("click interaction_threenum");
        assertEquals("{betId=51, latitude=0.0, longitude=0.0}\n", sent("interact/bet/info"));
        // sjTv is openPrizeDate from INTERACT's interactBet followed by 开奖.
        assertTrue(s, s.contains("每日幸运星") && s.contains("sjTv: 05-02 22:00开奖") && s.contains("interaction_redpackets_nick: 阿强"));
        step("type oneEt 1");
        step("type twoEt 2");
        // All three digit fields must be filled, and with two the tap only shows a toast without
        // sending a request.
        assertTrue(step("click pushTv").contains("toast: 请先输入三合彩"));
        step("type threeEt 3");
        assertTrue(step("click pushTv").contains("toast: 出错了"));
        ok("interact/bet/record", "{\"recordId\":9,\"isPrize\":0,\"luckyNo\":\"123\",\"betId\":51}");
        s = step("click pushTv");
        // The two identical maps are the refused bet and the accepted one, with luckyNo joining
        // the digits 1, 2 and 3 into 123.
        assertEquals("{luckyNo=123, betId=51, latitude=0.0, longitude=0.0}\n{luckyNo=123, betId=51, latitude=0.0, longitude=0.0}\n",
                sent("interact/bet/record"));
        // A placed bet clears the fields and the button reads 已下注.
        assertTrue(s, s.contains("toast: 下注成功") && s.contains("pushTv: 已下注") && !s.contains("oneEt: 1"));
        step("back");
        step("back");

        // the auction screen: nothing in the program opens it; it shows its own 13 rows
        app.start(InteractionAuctionActivity.class, null);
        // The adapter's count has two entries beyond the rows, which are taken off here before
        // comparing with 13.
        assertEquals(13, ((android.widget.ListView) app.top().findViewById(R.id.activity_list)).getAdapter().getCount() - 2);
        noProblems();
    }
}
