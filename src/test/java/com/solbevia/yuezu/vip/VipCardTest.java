/*
 * Runs VIP card flows on the copied stub data with canned card lists, card types and one payment
 * order. The flows cover the card stack on the me tab and its recharge, applying for a card at a
 * place, and the card's money log. They also cover password change and reset, the no-card cases,
 * and paying an order with a card and its password. Each flow is driven with step, whose returned
 * text is searched for ids, toasts and activity names. sent(path) gives the parameters a request
 * carried as one map line. setUp replaces the problems list, deletes the saved login file and
 * marks the guide as done, so each test logs in itself.
 */
package com.solbevia.yuezu.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.solbevia.yuezu.MyApplication;
import com.solbevia.yuezu.AppTest;
import com.solbevia.yuezu.activity.main.WelcomeActivity;
import com.solbevia.yuezu.activity.mainplace.ApplyVipCardActivity;
import com.solbevia.yuezu.activity.mainplace.ApplyVipCardRechargeActivity;
import com.solbevia.yuezu.activity.mainplace.PlaceHomeActivity;
import com.solbevia.yuezu.activity.myself.PersonMembercardActivity;
import com.solbevia.yuezu.activity.myself.RechargeVipCardActivity;
import com.solbevia.yuezu.activity.selfhelp.ShopCarWebActivity;
import com.solbevia.yuezu.model.PlaceLocateModel;
import com.solbevia.yuezu.model.PlaceModel;
import com.solbevia.yuezu.utils.Config;
import com.solbevia.yuezu.utils.MenuUtils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

/**
 * Job 8, VIP cards: the card stack of the "me" tab and its recharge, applying for a card at a place,
 * the card's log and password, and paying with a card. Paying through WeChat comes back unpaid.
 */
public class VipCardTest extends AppTest {
    /**
     * The two cards' money, 320.5 + 80, makes the 400.5 total shown; only the second card has a
     * time, so the first shows as never expiring.
     */
    private static final String CARDS = "[{\"cardId\":21,\"userCardId\":\"21\",\"name\":\"蓝月金卡\",\"cardClassName\":\"金卡\",\"cardNo\":\"A0021\",\"money\":320.5,\"corpusMoney\":500,\"score\":60,\"img\":\"$SERVER/img/place1.png\"},"
            + "{\"cardId\":22,\"userCardId\":\"22\",\"name\":\"星光银卡\",\"cardClassName\":\"银卡\",\"cardNo\":\"B0022\",\"money\":80,\"corpusMoney\":200,\"score\":10,\"time\":\"2030-01-01\",\"img\":\"$SERVER/img/place2.png\"}]";
    /**
     * One order answers both the apply and recharge endpoints, and its prepayid pre1 must reach
     * the payment request.
     */
    private static final String ORDER = "{\"appid\":\"wx0\",\"partnerid\":\"p1\",\"prepayid\":\"pre1\",\"noncestr\":\"n1\",\"timestamp\":\"1700000000\",\"sign\":\"s1\"}";

    @Before
    public void setUp() throws Exception {
        problems = new String[]{"!!", "数据解析错误", "logged:"};
        copyStubData();
        ok("place/usercard/my", CARDS);
        ok("place/usercard/list", "[{\"typeId\":11,\"name\":\"金卡\",\"img\":\"$SERVER/img/place1.png\",\"receiveMoney\":500},"
                + "{\"typeId\":12,\"name\":\"银卡\",\"img\":\"$SERVER/img/place2.png\",\"receiveMoney\":200}]");
        ok("pay_core/zhongxin/apply_user_card", ORDER);
        ok("pay_core/zhongxin/user_card_recharge", ORDER);
        newDriver();
        // Deleting the login file and clearing prefs stops one test's login from reaching the
        // next; ISSTART false is then put back so start skips the guide.
        new File(MyApplication.filesDir, "LOGIN_PERSON.dat").delete();
        prefs().edit().clear().putBoolean(Config.ISSTART, false).commit();
    }

    @Test
    public void rechargeTheTopCardFromTheMeTab() throws Exception {
        logIn(7, "我", "t7");
        app.start(WelcomeActivity.class, null);
        step("click main_tab_person");
        String s = step("click personage_membercard");
        // The count of 2 and the sum of 400.5 come from CARDS.
        assertTrue(s, s.contains("member_card_num: 2张") && s.contains("member_card_money_sum: 400.5元"));
        assertTrue(s, s.contains("卡号：A0021") && s.contains("金额：320.5") && s.contains("到期时间：永久"));
        // A left swipe brings the second card to the top, so the recharge below targets cardId 22.
        s = step("swipe left");
        assertTrue(s, s.contains("卡号：B0022") && s.contains("到期时间：2030-01-01"));
        s = step("click member_card_commit");
        assertTrue(s, s.contains("ApplyVipCardRechargeActivity") && s.contains("充值会员卡") && s.contains("卡号：B0022"));
        step("type recharge_number 100");
        s = step("click recharge_btn");
        // sent returns the request parameters as a map string ending in a newline. Latitude and
        // longitude are 0.0 in every request checked here.
        assertEquals("{cardId=22, latitude=0.0, longitude=0.0, money=100.0}\n", sent("pay_core/zhongxin/user_card_recharge"));
        assertTrue(s, s.contains("popupwindow_recharge_money: ￥100.0"));
        s = step("click recharge_true_btn");
        // the order goes to WeChat, which answers unpaid; the recharge screen has closed itself
        assertEquals("pre1", ((PayReq) WXAPIFactory.lastReq).prepayId);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(s, s.contains("activity: " + PersonMembercardActivity.class.getName()));
        noProblems();
    }

    @Test
    public void applyingChecksTheFormThenOrdersTheCard() throws Exception {
        logIn(7, "我", "t7");
        PlaceModel place = new PlaceModel();
        place.placeId = 1;
        place.placeName = "蓝月酒吧";
        // PlaceHomeActivity takes a PlaceModel under the placeModel extra; only its id and name
        // are set.
        app.start(PlaceHomeActivity.class, new Intent().putExtra("placeModel", place));
        step("click place_home_coupons");
        assertTrue(step("click bid_btn").contains("activity: " + ApplyVipCardActivity.class.getName()));
        // The card types are requested with placeId 1 from that model.
        assertEquals("{placeId=1, latitude=0.0, longitude=0.0}\n", sent("place/usercard/list"));
        ok("place/usercard/rule", "[{\"msg\":\"首次办理需充值500元\"},{\"msg\":\"消费享9折\"}]");
        // Tapping the first card image asks for its rules with typeId 11, the first type, and
        // lists each rule's msg.
        String s = step("click card_image 0");
        assertTrue(s, s.contains("vip_card_detail: 首次办理需充值500元") && s.contains("vip_card_detail: 消费享9折"));
        assertEquals("{typeId=11, latitude=0.0, longitude=0.0}\n", sent("place/usercard/rule"));
        step("back");
        step("click apply_btn 0");
        s = step("click apply_btn");
        assertTrue(s, s.contains("ApplyVipCardMessageActivity") && !s.contains("toast"));
        // Once checkbox_press is ticked, each empty field stops apply_btn with its own toast, in
        // the order name, mobile, password.
        step("click checkbox_press");
        assertTrue(step("click apply_btn").contains("toast: 请输入姓名"));
        step("type apply_name 张三");
        assertTrue(step("click apply_btn").contains("toast: 请输入手机号"));
        step("type apply_number 13800001111");
        assertTrue(step("click apply_btn").contains("toast: 请设置密码"));
        step("type apply_password 123456");
        s = step("click apply_btn");
        // The confirm screen shows the chosen type's receiveMoney of 500 as 500.0, and that is
        // also the money ordered.
        assertTrue(s, s.contains("会员卡申请") && s.contains("卡名：金卡") && s.contains("办理额度：500.0") && s.contains("apply_recharge_commit: 申请"));
        s = step("click recharge_btn");
        assertEquals("{password=123456, mobile=13800001111, name=张三, typeId=11, latitude=0.0, longitude=0.0, money=500.0}\n",
                sent("pay_core/zhongxin/apply_user_card"));
        assertTrue(s, s.contains("popupwindow_recharge_money: ￥500.0"));
        s = step("click recharge_true_btn");
        assertEquals(14, Config.payType);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // Unlike the recharge from the me tab, the apply flow stays on
        // ApplyVipCardRechargeActivity after the unpaid result.
        assertTrue(s, s.contains("activity: " + ApplyVipCardRechargeActivity.class.getName()));
        noProblems();
    }

    @Test
    public void amountAndMobileAreCheckedBeforeOrdering() throws Exception {
        logIn(7, "我", "t7");
        app.start(RechargeVipCardActivity.class, new Intent().putExtra("placeId", 1));
        // RechargeVipCardActivity asks for the cards of placeId 1 as soon as it starts.
        assertEquals("{placeId=1, latitude=0.0, longitude=0.0}\n", sent("place/usercard/my"));
        step("click apply_btn 1");
        assertTrue(step("click recharge_btn").contains("toast: 请输入充值金额"));
        // A malformed amount such as 1.2.3 toasts as it is typed, and the next recharge click
        // treats it as no amount.
        assertTrue(step("type recharge_number 1.2.3").contains("toast: 金额输入有误！"));
        assertTrue(step("click recharge_btn").contains("toast: 请输入充值金额"));
        // a refused order shows the server's message and keeps the screen
        answer("pay_core/zhongxin/user_card_recharge", 1, "出错了", "null");
        step("type recharge_number 50");
        String s = step("click recharge_btn");
        assertTrue(s, s.contains("toast: 出错了") && s.contains("ApplyVipCardRechargeActivity"));
        // The refused order was still sent, with cardId 22 from the card picked as item 1 and
        // money 50.0.
        assertEquals("{cardId=22, latitude=0.0, longitude=0.0, money=50.0}\n", sent("pay_core/zhongxin/user_card_recharge"));
        step("back");
        step("back");

        // applying with a mobile number that is not one
        app.start(ApplyVipCardRechargeActivity.class, new Intent().putExtra("type", 1).putExtra("name", "张三")
                .putExtra("mobile", "123").putExtra("password", "1").putExtra("vipCardMsgModel", new com.solbevia.yuezu.model.VipCardMsgModel()));
        // The mobile 123 fails the format check, so no apply order goes out and sent gives an
        // empty string.
        assertTrue(step("click recharge_btn").contains("toast: 手机号码输入有误"));
        assertEquals("", sent("pay_core/zhongxin/apply_user_card"));
        noProblems();
    }

    @Test
    public void cardLogAndPassword() throws Exception {
        logIn(7, "我", "t7");
        // The second entry, -179.5 leaving 320.5, is the one checked on the log screen.
        ok("place/usercard/money_log", "[{\"logId\":1,\"remark\":\"充值\",\"money\":500,\"surplusMoney\":500,\"createTime\":\"05-01 20:00\"},"
                + "{\"logId\":2,\"remark\":\"消费\",\"money\":-179.5,\"surplusMoney\":320.5,\"createTime\":\"05-02 22:10\"}]");
        ok("place/usercard/change_pwd", "{\"succ\":true}");
        ok("place/usercard/forget_pwd", "{\"succ\":true}");
        app.start(PersonMembercardActivity.class, null);
        step("click actionbar_right_text");
        // only_two_one opens the money log and only_two_two the password screen; both act on
        // cardId 21, the top card.
        String s = step("click only_two_one");
        assertTrue(s, s.contains("消费明细") && s.contains("bubble_msg: 消费") && s.contains("bubble_pay: -179.5") && s.contains("余额：320.5"));
        assertEquals("{cardId=21, latitude=0.0, longitude=0.0}\n", sent("place/usercard/money_log"));
        step("back");
        step("click actionbar_right_text");
        s = step("click only_two_two");
        assertTrue(s, s.contains("修改密码") && s.contains("忘记密码"));
        // An empty form stops at the old-password toast. change_pwd then takes oldPwd from
        // forget_number and newPwd from forget_input_pwd.
        assertTrue(step("click forget_btn").contains("toast: 请填写旧密码"));
        step("type forget_number 123456");
        step("type forget_input_pwd 654321");
        s = step("click forget_btn");
        assertEquals("{newPwd=654321, cardId=21, oldPwd=123456, latitude=0.0, longitude=0.0}\n", sent("place/usercard/change_pwd"));
        assertTrue(s, s.contains("activity: " + PersonMembercardActivity.class.getName()));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // the forgotten card password: phone, new password and the code sent by SMS
        step("click actionbar_right_text");
        step("click only_two_two");
        // The action bar text on the change screen switches it to the forgotten-password form.
        s = step("click actionbar_right_text");
        assertTrue(s, s.contains("actionbar_title: 忘记密码"));
        assertTrue(step("click forget_btn").contains("toast: 请填写手机号"));
        step("type forget_number 13800001111");
        // The SMS code is requested for the typed phone number before the form asks for the code
        // itself.
        step("click verify_code");
        assertEquals("{contact=13800001111, latitude=0.0, longitude=0.0}\n", sent("sms/card_forget_password/send"));
        step("type forget_input_pwd 888888");
        assertTrue(step("click forget_btn").contains("toast: 请填写验证码"));
        step("type input_verify_code 1234");
        step("click forget_btn");
        // The reset sends the code, the new password, the card and the phone together.
        assertEquals("{verifyCode=1234, newPwd=888888, cardId=21, contact=13800001111, latitude=0.0, longitude=0.0}\n",
                sent("place/usercard/forget_pwd"));
        noProblems();
    }

    @Test
    public void withoutCardsThereIsNothingToRecharge() throws Exception {
        logIn(7, "我", "t7");
        // With an empty card list the count is 0, and both recharge and the password menu refuse
        // with a toast.
        ok("place/usercard/my", "[]");
        app.start(PersonMembercardActivity.class, null);
        String s = step("click member_card_commit");
        assertTrue(s, s.contains("member_card_num: 0张") && s.contains("toast: 没有可充值的会员卡"));
        step("click actionbar_right_text");
        assertTrue(step("click only_two_two").contains("toast: 没有会员卡"));
        noProblems();
    }

    @Test
    public void payingWithAClubCardAsksItsPassword() throws Exception {
        logIn(7, "我", "t7");
        ok("place/pre_order/coupons", "{\"totalMoney\":120,\"coupons\":[]}");
        // The submit answer carries orderId O1, which the later pay request must send; the pay
        // answer has succ false, yet the screen stays on ShopCarWebActivity.
        ok("place/pre_order/submit", "{\"orderId\":\"O1\",\"money\":120,\"payChannel\":5}");
        ok("place/pre_order/pay", "{\"succ\":false}");
        // The cart total comes from the MenuUtils statics, set here to an empty menu and 120,
        // which shows as ¥120.0.
        MenuUtils.menuWebModels = new ArrayList<>();
        MenuUtils.totalpriceInt = 120;
        PlaceLocateModel seat = new PlaceLocateModel();
        seat.placeId = 1;
        seat.locateNo = "L1";
        seat.seatName = "A1";
        app.start(ShopCarWebActivity.class, new Intent().putExtra("placeLocateModel", seat));
        String s = step("click shopcar_moneypay");
        assertTrue(s, s.contains("¥120.0") && s.contains("会员卡支付"));
        s = step("click recharge_vip");
        assertEquals("{placeId=1, latitude=0.0, longitude=0.0}\n", sent("place/usercard/my"));
        assertTrue(s, s.contains("card_pay_name: 蓝月金卡") && s.contains("card_pay_name: 星光银卡"));
        // Choosing card 1 submits the order with cardId 22, payChannel HY and the seat's locateNo
        // L1.
        step("click card_pay_name 1");
        s = step("click recharge_true_btn");
        assertEquals("{cardId=22, payChannel=HY, locateNo=L1, latitude=0.0, longitude=0.0}\n", sent("place/pre_order/submit"));
        assertTrue(s, s.contains("请输入会员卡密码"));
        step("type ppw_hypassword_edit 1234");
        // The typed card password goes with orderId O1 from the submit answer to
        // place/pre_order/pay.
        s = step("click ppw_hypassword_true");
        assertEquals("{password=1234, orderId=O1, latitude=0.0, longitude=0.0}\n", sent("place/pre_order/pay"));
        assertTrue(s, s.contains("activity: " + ShopCarWebActivity.class.getName()));
        noProblems();
    }
}
