/*
 * Robolectric tests of the coin, growth, ticket-exchange and wish-well screens reached from the me
 * tab. MeJobsBase reads texts from whichever popup or activity is showing. Each test stubs the
 * paths it needs: plain data for successes, and whole code/msg/data bodies through write for
 * refusals. It then taps through and checks the shown texts, the last request's parameters, the
 * toast, and whether a popup is still open. Payment is checked through the PayReq left on
 * WXAPIFactory.lastReq, and every test closes with noProblems.
 */
package com.solbevia.yuezu.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.ListViewActivity;
import com.solbevia.yuezu.activity.myself.ExchangeActivity;
import com.solbevia.yuezu.activity.myself.LevelIntroduceActivity;
import com.solbevia.yuezu.activity.myself.LoginActivity;
import com.solbevia.yuezu.activity.myself.PersonGrowthRewardActivity;
import com.solbevia.yuezu.activity.myself.PersonIntegralActivity;
import com.solbevia.yuezu.activity.myself.PersonMemberActivity;
import com.solbevia.yuezu.activity.myself.PersonMemberMoreActivity;
import com.solbevia.yuezu.activity.myself.PersonWishingwellActivity;
import com.solbevia.yuezu.model.BubbleModel;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

/** Job 17: coins and their recharge, the growth center, profit and ticket exchange, the wish well. */
public class CoinsGiftsTest extends MeJobsBase {
    /**
     * Recharge packages. Package 2 costs 30 per unit, so a count of 2 gives the ￥60.0 checked
     * below.
     */
    private static final String PACKAGES = "[{'packageId':1,'bubble':60,'money':6,'remark':'送10经验'},{'packageId':2,'bubble':300,'money':30,'remark':''}]";
    /**
     * Wishes. Each giftGiveId is the record id sent as giftRecordId when that wish is realized.
     * The second wish's giftMoney of 50 gives 50 × 3 = 150 for a count of 3.
     */
    private static final String WISHES = "[{'giftId':11,'giftGiveId':21,'giftName':'玫瑰','giftMoney':10,'lastTime':300},{'giftId':12,'giftGiveId':22,'giftName':'香槟','giftMoney':50,'lastTime':200}]";

    @Test
    public void coinsAndTheirRechargeFromTheMeTab() throws Exception {
        ok("user/core/bubble", "{'bubble':120}");
        // The second log entry carries ext.msg, and the list shows that text in place of its
        // remark. The balance lines come from surplusBubble, not from bubble.
        ok("user/core/bubble_log", "[{'remark':'充值','bubble':100,'surplusBubble':120,'date':'05-01'},{'ext':{'msg':'送礼给小美'},'remark':'送礼','bubble':-30,'surplusBubble':20,'date':'04-30'}]");
        ok("user/core/bubble/packages", PACKAGES);
        ok("pay_core/zhongxin/recharge_order", "{'prepayid':'wx1','appid':'a1','partnerid':'p1','noncestr':'n1','timestamp':'1','sign':'s1'}");
        driver(true);
        start();
        run("click main_tab_person", "click personage_integral");
        assertEquals(Collections.singletonList("我的乐币"), texts(R.id.actionbar_title));
        assertEquals("120个", text(R.id.bubble_num));
        assertEquals(Arrays.asList("充值", "送礼给小美"), texts(R.id.bubble_msg));
        assertEquals(Arrays.asList("乐币余额：120个", "乐币余额：20个"), texts(R.id.bubble_balance));

        // After left_btn the recharge list of PersonIntegralActivity is shown. Position 2 ends up
        // as goodsId 2 in the order, with the typed count of 2 sent as num.
        run("click left_btn", "click activity_list 2", "type et_num 2", "click btn_sure");
        assertTrue(app.top() instanceof PersonIntegralActivity);
        assertEquals(Collections.singletonList("￥60.0"), texts(R.id.popupwindow_recharge_money));
        run("click recharge_true_btn");
        assertEquals("2", last("pay_core/zhongxin/recharge_order").params.get("goodsId"));
        assertEquals("2", last("pay_core/zhongxin/recharge_order").params.get("num"));
        // The prepayid from the order answer is carried into the PayReq handed to WeChat.
        assertEquals("wx1", ((PayReq) WXAPIFactory.lastReq).prepayId);
        assertEquals("支付失败", toast());
        noProblems();
    }

    @Test
    public void aBlankCountStillOrdersAndARefusedOrderStartsNoPayment() throws Exception {
        ok("user/core/bubble/packages", PACKAGES);
        write("pay_core/zhongxin/recharge_order", "{'code':1,'msg':'套餐已下架','data':null}");
        driver(true);
        // The balance comes from the model passed in the intent, shown as "5 个" rather than the
        // me-tab form "120个".
        BubbleModel coins = new BubbleModel();
        coins.bubble = 5;
        app.start(PersonIntegralActivity.class, new Intent().putExtra("bubbleModel", coins));
        assertEquals("5 个", text(R.id.bubble_num));
        // With no count typed, the price is 0 × money = ￥0.0, and num 0 is still sent with the
        // order.
        run("click activity_list 1", "click btn_sure");
        assertEquals(Collections.singletonList("￥0.0"), texts(R.id.popupwindow_recharge_money));
        run("click recharge_true_btn");
        assertEquals("0", last("pay_core/zhongxin/recharge_order").params.get("num"));
        // A refused order with code 1 shows its msg and leaves lastReq null, so no payment is
        // started.
        assertEquals("套餐已下架", toast());
        assertNull(WXAPIFactory.lastReq);
        noProblems();
    }

    @Test
    public void growthCenterClaimsTheDailySignIn() throws Exception {
        // Two daily tasks (type 1) and one basic task (type 2). The first-login task has
        // countLimit 1 and nothing done today, which makes its button the sign-in one.
        ok("user/core", "{'expVal':30,'charmVal':12,'spiritVal':7,'currLevel':{'name':'V1'},'taskList':["
                + "{'name':'完善资料','remark':'填写资料','type':2,'todayNum':0,'countLimit':-1,'exp':20},"
                + "{'name':'每日首次登录','remark':'每天登录','type':1,'todayNum':0,'countLimit':1,'exp':5},"
                + "{'name':'分享动态','type':1,'todayNum':1,'countLimit':3}]}");
        ok("user/core/receive", "{'succ':true}");
        driver(true);
        start();
        run("click main_tab_person", "click personage_member");
        assertEquals("小明", text(R.id.user_name));
        assertEquals("V1", text(R.id.user_level));
        assertEquals("魅力值 12", text(R.id.charm_val));
        assertEquals("30", text(R.id.main_text));
        // daily tasks first under their heading, then the others under theirs
        assertEquals(Arrays.asList("每日首次登录", "分享动态", "完善资料"), texts(R.id.task_name));
        assertEquals(Arrays.asList("每日任务", "基础任务"), texts(R.id.task_title));
        assertEquals(Arrays.asList("签到", "1/3", "0"), texts(R.id.task_num));

        // Claiming the sign-in calls receive, toasts success and relabels the button. It also adds
        // the task's exp of 5 to expVal: 30 + 5 = 35.
        run("click task_num 0");
        assertNotNull(last("user/core/receive"));
        assertEquals("领取成功", toast());
        assertEquals("已签到", texts(R.id.task_num).get(0));
        assertEquals("35", text(R.id.main_text));

        run("click level_introduce");
        assertTrue(app.top() instanceof LevelIntroduceActivity);
        run("back", "click growth_reward");
        assertTrue(app.top() instanceof PersonGrowthRewardActivity);
        assertEquals(14, ((ListViewActivity<?>) app.top()).list.size());
        // Opened directly with no extras, this screen is expected to carry the ordinary-member
        // title.
        app.start(PersonMemberMoreActivity.class, null);
        assertEquals("普通会员", text(R.id.actionbar_title));
        noProblems();
    }

    @Test
    public void growthCenterWithoutLoginOpensTheLogin() throws Exception {
        // A not-logged-in refusal from the growth center must hand over to the login screen.
        write("user/core", "{'code':1,'msg':'请先登陆','data':null}");
        driver(true);
        app.start(PersonMemberActivity.class, null);
        assertTrue(app.top() instanceof LoginActivity);
        noProblems();
    }

    @Test
    public void profitAndTicketExchange() throws Exception {
        ok("user/core/my/ticket", "{'ticketNum':88}");
        // Two received gifts. Their names, and their counts with the 个 suffix, are listed under
        // the ticket total 88.
        ok("gift/my", "[{'giftName':'玫瑰','giftNum':3,'giveUserName':'小红','giveTime':'05-01','type':1,'lastTime':20},"
                + "{'giftName':'香槟','giftNum':1,'giveUserName':'小美','giveTime':'04-30','type':2,'lastTime':10}]");
        ok("user/core/bubble/packages/exchange", "[{'packageId':3,'bubble':100,'ticket':10},{'packageId':4,'bubble':500,'ticket':50}]");
        ok("user/core/exchange/bubble", "{'succ':true}");
        driver(true);
        start();
        run("click main_tab_person", "click personage_earning");
        assertEquals("88票", text(R.id.my_ticket));
        assertEquals(View.VISIBLE, app.top().findViewById(R.id.received_gift).getVisibility());
        assertEquals(Arrays.asList("玫瑰", "香槟"), texts(R.id.gift_name));
        assertEquals(Arrays.asList("3个", "1个"), texts(R.id.gift_num));

        run("click right_btn");
        assertTrue(app.top() instanceof ExchangeActivity);
        assertEquals(Arrays.asList("兑换100乐币", "兑换500乐币"), texts(R.id.bubble_num));
        assertEquals(Arrays.asList("花费10票票", "花费50票票"), texts(R.id.recharge_money));
        // Position 1 is package 4, priced at its ticket value of 50. This window has no count
        // field, so et_num finds no shown text.
        run("click activity_list 1");
        assertEquals(Collections.singletonList("价格：￥50票"), texts(R.id.bubble_price));
        assertTrue(texts(R.id.et_num).isEmpty());
        run("click btn_sure");
        // Success sends packageId 4, toasts, and closes the popup, so popup() returns null.
        assertEquals("4", last("user/core/exchange/bubble").params.get("packageId"));
        assertEquals("兑换成功", toast());
        assertNull(popup());
        noProblems();
    }

    @Test
    public void aRefusedExchangeKeepsTheWindowAndAFailedOneClosesIt() throws Exception {
        ok("user/core/bubble/packages/exchange", "[{'packageId':3,'bubble':100,'ticket':10},{'packageId':4,'bubble':500,'ticket':50}]");
        // Code 0 with succ false is a refusal: its msg is toasted and the popup stays open for
        // another try.
        write("user/core/exchange/bubble", "{'code':0,'msg':'票票不足','data':{'succ':false}}");
        driver(true);
        app.start(ExchangeActivity.class, null);
        run("click activity_list 0", "click btn_sure");
        assertEquals("票票不足", toast());
        assertNotNull(popup());
        // A failure body with null data also toasts its msg, but this time the popup closes.
        write("user/core/exchange/bubble", "{'code':2,'msg':'兑换失败','data':null}");
        run("click btn_sure");
        assertEquals("兑换失败", toast());
        assertNull(popup());
        noProblems();
    }

    @Test
    public void wishWellFromTheMeTab() throws Exception {
        ok("gift/wish/list", WISHES);
        ok("gift/realize/my", "[{'giftName':'蛋糕','giftNum':2,'giveUserName':'小红','giveTime':'05-02','lastTime':50},{'giftName':'红酒','giftNum':1,'giveUserName':'小美','giveTime':'05-01','lastTime':40}]");
        ok("gift/list", "[{'giftId':13,'giftName':'跑车','giftMoney':99},{'giftId':14,'giftName':'游艇','giftMoney':199}]");
        // gift/wish answers with giftGiveId 33, the id that is later sent when this new wish is
        // deleted.
        ok("gift/wish", "{'succ':true,'giftGiveId':33}");
        ok("gift/del", "{'succ':true}");
        driver(true);
        start();
        run("click main_tab_person", "click personage_wishingwell");
        // One list holds my wishes first, then the gifts realized for me.
        assertEquals(Arrays.asList("玫瑰", "香槟", "蛋糕", "红酒"), texts(R.id.gift_name));
        run("click actionbar_right_text");
        assertEquals("许愿池礼物", texts(R.id.gift_title).get(0));
        assertEquals(Arrays.asList("跑车", "游艇"), texts(R.id.gift_name));
        // The give button wishes for the first gift (giftId 13) with num 1. On success the new
        // wish is put at the top of the list.
        run("click give_gift_btn");
        assertEquals("13", last("gift/wish").params.get("giftId"));
        assertEquals("1", last("gift/wish").params.get("num"));
        assertEquals("许愿成功", toast());
        assertEquals(Arrays.asList("跑车", "玫瑰", "香槟", "蛋糕", "红酒"), texts(R.id.gift_name));

        // Deleting row 0, the new wish, sends its record id 33 and restores the earlier four
        // entries.
        run("click gift_wish_list 0", "click ppw_confiem_true");
        assertEquals("33", last("gift/del").params.get("giftRecordId"));
        assertEquals("删除成功", toast());
        assertEquals(Arrays.asList("玫瑰", "香槟", "蛋糕", "红酒"), texts(R.id.gift_name));
        noProblems();
    }

    @Test
    public void aVisitorRealizesAWishAndAFailureKeepsIt() throws Exception {
        ok("gift/wish/list", WISHES);
        ok("gift/realize", "{'succ':true}");
        driver(true);
        // type 1 with userId 5 is a visit to another user's well, so the wish list is asked for
        // that user.
        app.start(PersonWishingwellActivity.class, new Intent().putExtra("userId", 5).putExtra("type", 1));
        assertEquals("5", last("gift/wish/list").params.get("userId"));
        run("click gift_wish_list 1");
        assertEquals(Collections.singletonList("乐币价值：50"), texts(R.id.gift_price));
        run("type gift_et_num 3");
        assertEquals(Collections.singletonList("150乐币"), texts(R.id.gift_num_sum));
        run("click gift_sure");
        // Record id 22 is the second wish's giftGiveId. On success that wish leaves the list and
        // only 玫瑰 remains.
        assertEquals("22", last("gift/realize").params.get("giftRecordId"));
        assertEquals("3", last("gift/realize").params.get("num"));
        assertEquals("实现成功", toast());
        assertEquals(Collections.singletonList("玫瑰"), texts(R.id.gift_name));

        write("gift/realize", "{'code':3,'msg':'乐币不足','data':null}");
        // A realize refused with code 3 on row 0 toasts its msg and closes the popup, and the wish
        // stays in the list.
        run("click gift_wish_list 0", "click gift_sure");
        assertEquals("乐币不足", toast());
        assertNull(popup());
        assertEquals(Collections.singletonList("玫瑰"), texts(R.id.gift_name));
        noProblems();
    }
}
