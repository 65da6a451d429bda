/*
 * Drives the booking and my-bookings screens under Robolectric by feeding text steps such as
 * "click id index", "type id text" and "back" to the app driver inherited from AppTest, then
 * checks the printed screen text, the toasts and the parameters of the latest request to each
 * server path. Each test first sets the server's replies, stores a logged-in user where needed,
 * starts a screen through start and then runs steps. Static state in Constant, LoginUtil and
 * MenuUtils outlives a test, so setUp resets it before building a new driver. The shown buffer
 * collects all step output so that toast can still find a toast printed by the app several steps
 * earlier.
 */
package com.solbevia.yuezu.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.solbevia.yuezu.AppTest;
import com.solbevia.yuezu.activity.main.BaseActivity;
import com.solbevia.yuezu.activity.myself.ForgetPwdActivity;
import com.solbevia.yuezu.activity.myself.LoginActivity;
import com.solbevia.yuezu.activity.myself.PersonInPositionActivity;
import com.solbevia.yuezu.activity.myself.PersonInPositionHistoryActivity;
import com.solbevia.yuezu.activity.myself.PersonUnsettledActivity;
import com.solbevia.yuezu.activity.order.LocatingInformationActivity;
import com.solbevia.yuezu.activity.order.LocationOrderDetailsActivity;
import com.solbevia.yuezu.activity.order.LocationOrderWineActivity;
import com.solbevia.yuezu.activity.order.PersonLadiesDetailsActivity;
import com.solbevia.yuezu.activity.order.PlaceAdviserActivity;
import com.solbevia.yuezu.activity.order.PlaceOrderActivity;
import com.solbevia.yuezu.model.PlaceLocateModel;
import com.solbevia.yuezu.model.PlaceModel;
import com.solbevia.yuezu.model.UserModel;
import com.solbevia.yuezu.utils.Constant;
import com.solbevia.yuezu.utils.LoginUtil;
import com.solbevia.yuezu.utils.MenuUtils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Map;

import server.StubServer;

/** Jobs 20 (booking a seat) and 21 (my bookings, cancelling), against the server stand-in. */
public class BookingTest extends AppTest {
    /**
     * placeId 1 is the id that placeIntent sends and that the place's booking-list request is
     * expected to carry as "1".
     */
    private static final String PLACE = "{\"placeId\":1,\"placeName\":\"蓝月酒吧\",\"streetAddr\":\"滨江路18号\",\"avgMoney\":150,\"distance\":\"0.8\"}";
    /**
     * The saved login user; its userName and contact are what the submit request must carry as
     * realName and contact, and what the confirmation title starts with.
     */
    private static final String USER = "{\"userId\":7,\"userName\":\"小明\",\"contact\":\"13800138000\",\"sex\":1}";
    /**
     * Seat S1 has state 0 and can be chosen at grid index 0; S2 has state 3, and choosing it at
     * index 1 shows the already-booked toast instead.
     */
    private static final String SEATS = "[{\"seatId\":\"S1\",\"seatsName\":\"A01卡座\",\"typeDesc\":\"卡座\",\"areaDesc\":\"大厅\",\"sitNum\":6,\"lowestMoney\":800,\"state\":0},"
            + "{\"seatId\":\"S2\",\"seatsName\":\"B02包房\",\"typeDesc\":\"包房\",\"sitNum\":10,\"lowestMoney\":2000,\"state\":3}]";
    /**
     * Prices 30 and 300: one of each makes the 330.0 cart total in bookASeat, and three beers make
     * 90.0 in the wine cart test.
     */
    private static final String GOODS = "[{\"goodsId\":\"101\",\"goodsName\":\"啤酒\",\"imgs\":[],\"price\":30,\"oldPrice\":40},"
            + "{\"goodsId\":\"102\",\"goodsName\":\"洋酒套餐\",\"imgs\":[],\"price\":300,\"isGang\":1,\"gangGoods\":[{\"goodsName\":\"黑方\",\"price\":200,\"num\":1}]}]";
    /** A booking as the lists and the detail answer it; {S} is its state and payState. */
    private static final String LOCATE = "{\"locateNo\":\"L1\",\"orderNo\":\"O1\",\"seatName\":\"A01卡座\",\"seatTypeDesc\":\"卡座\",\"lowestMoney\":800,"
            + "\"arriveDate\":\"2026-12-17 21:00\",\"totalMoney\":860,\"payMoney\":860,\"chumNums\":2,\"lastTime\":500,"
            + "\"place\":" + PLACE + ",\"user\":" + USER + ",{S}}";
    /**
     * The second booking swaps the numbers and seat name, so lists show C03包房 as a second row that
     * stays after the first is removed; it is paid (state 1, payState 1).
     */
    private static final String LOCATE2 = LOCATE.replace("L1", "L2").replace("A01卡座", "C03包房").replace("{S}", "\"state\":1,\"payState\":1");
    /**
     * The detail reply adds invitees, one reserved beer, one lady and the adviser, and the details
     * screen merges these with the booking that was tapped.
     */
    private static final String DETAIL = "{\"inviteList\":[{\"user\":{\"userName\":\"阿强\",\"sex\":1}},{\"user\":{\"userName\":\"阿丽\",\"sex\":2}}],"
            + "\"reservedGoodsList\":[{\"goodsId\":\"101\",\"goodsName\":\"啤酒\",\"num\":2}],\"beautyList\":[{\"beautyId\":41,\"user\":{\"userName\":\"小美\",\"sex\":2}}],"
            + "\"adviser\":{\"adviserId\":31,\"user\":{\"userName\":\"顾问阿杰\",\"sex\":1,\"age\":28}}}";

    /** What the steps printed. */
    private final StringBuilder shown = new StringBuilder();

    /**
     * Resets every static that a test changes; without it a cart, invited friends or a total left
     * by one test would leak into the next driver.
     */
    @Before
    public void setUp() throws Exception {
        Constant.LOGIN_TOKEN = "tok1";
        LoginUtil.userId = new ArrayList<>();
        LoginUtil.userIds = "";
        MenuUtils.goodsModelList = new ArrayList<>();
        MenuUtils.shopCountNum = 0;
        MenuUtils.totalpriceInt = 0;
        newDriver();
    }

    @After
    public void tearDown() {
        // Clears the token so that tests run later in the same JVM do not start with this one's
        // login token.
        Constant.LOGIN_TOKEN = "";
    }

    /** Job 20: seat, adviser, a lady, wines and a set; the booking is sent, confirmed and paid (WeChat answers unpaid). */
    @Test
    public void bookASeat() throws Exception {
        // Login must be saved before the screen starts, or submitting opens the login screen as
        // bookingChecksTheFormFirst shows.
        login();
        ok("place/locate/seats", SEATS);
        ok("place/adviser/list", "[{\"adviserId\":31,\"consumeMoney\":1000,\"user\":{\"userName\":\"顾问阿杰\",\"sex\":1,\"age\":28},"
                + "\"giveGoods\":{\"goodsName\":\"果盘\",\"imgs\":[]}},{\"adviserId\":32,\"user\":{\"userName\":\"顾问小林\",\"sex\":2}}]");
        ok("place/beauty/list", "[{\"beautyId\":41,\"isYue\":1,\"user\":{\"userId\":51,\"userName\":\"小美\",\"sex\":2,\"age\":22}},"
                + "{\"beautyId\":42,\"isYue\":0,\"user\":{\"userId\":52,\"userName\":\"小雅\",\"sex\":2}}]");
        ok("place/beauty/data", "{\"beautyId\":41,\"isYue\":1,\"state\":0,\"user\":{\"userId\":51,\"userName\":\"小美\",\"sex\":2,\"isFollow\":1}}");
        ok("place/locate/goods/list", GOODS);
        ok("place/locate/submit", "{\"orderNo\":\"O1\",\"locateNo\":\"L1\",\"goodsMoney\":330,\"totalMoney\":1130}");
        // The pay reply gives the prepay id that the WeChat request must carry.
        ok("pay_core/zhongxin/locate_order", "{\"prepayid\":\"pp1\",\"sign\":\"s1\"}");
        start(LocatingInformationActivity.class, placeIntent());
        steps("click order_choice_seat", "click actionbar_right_text");
        assertTrue(step("click chosen_position_grid 0").contains("location_seatsname: A01卡座"));
        step("click location_invite_adviser");
        // Adviser 31 has a consumeMoney and a giveGoods, so choosing it shows the gift remark
        // built from the gift's goodsName.
        assertTrue(step("click activity_list 0").contains("adviser_giveremark: 订台就送果盘"));
        steps("click invite_ladies_add_btn", "click activity_list 0");
        assertTrue(step("click ladies_order").contains("已邀请"));
        assertTrue(step("click actionbar_back_text").contains("invite_friends_text: 小美"));
        // Adds one beer and one set, each confirmed with btn_sure at the default quantity, giving
        // 30 + 300 = 330.
        steps("click invite_wine_add_btn", "click activity_list 0", "click btn_sure", "click activity_list 1", "click btn_sure");
        assertTrue(step("click reserve_drinks_details_commit").contains("pricecount: 330.0"));
        String form = step("click toshopcar");
        assertTrue(form.contains("order_wine_name: 啤酒") && form.contains("order_wine_name: 洋酒套餐"));

        // The confirmation's sum of 1130.0 comes from the submit reply's totalMoney, not from 800
        // + 330 worked out on the device.
        String confirm = step("click actionbar_right_text");
        assertTrue(confirm, confirm.contains("LocationOrderConfirmActivity") && confirm.contains("order_title: 小明已订位")
                && confirm.contains("order_seate_name: A01卡座") && confirm.contains("order_sum_money: 1130.0")
                && confirm.contains("invite_friends_text: 小美") && confirm.contains("order_address_adviser_name: 顾问阿杰"));
        Map<String, String> sent = call("place/locate/submit");
        assertEquals("S1", sent.get("seatId"));
        assertEquals("31", sent.get("adviserId"));
        // Ids are joined with a trailing comma each, so one lady gives "41," and two goods give
        // "101,102," in cart order.
        assertEquals("41,", sent.get("beautyIds"));
        assertEquals("101,102,", sent.get("goodsNos"));
        assertEquals("1,1,", sent.get("goodsNums"));
        assertEquals("小明", sent.get("realName"));
        assertEquals("13800138000", sent.get("contact"));

        step("click order_money_pay");
        step("click recharge_true_btn");
        // The pay request carries the order number O1 under the key locateNo, not the booking
        // number L1.
        assertEquals("O1", call("pay_core/zhongxin/locate_order").get("locateNo"));
        assertEquals("pp1", ((PayReq) WXAPIFactory.lastReq).prepayId);
        assertTrue(toast("支付失败"));
    }

    /** From the adviser list: that adviser reaches the confirmation; ladies dropped by a new time are not sent. */
    @Test
    public void adviserFromTheListAndLadiesDroppedByANewTime() throws Exception {
        login();
        ok("place/locate/seats", SEATS);
        ok("place/adviser/list", "[{\"adviserId\":31,\"user\":{\"userName\":\"顾问阿杰\",\"sex\":1,\"age\":28}}]");
        ok("place/beauty/list", "[{\"beautyId\":41,\"isYue\":1,\"user\":{\"userId\":51,\"userName\":\"小美\",\"sex\":2}}]");
        ok("place/beauty/data", "{\"beautyId\":41,\"isYue\":1,\"state\":0,\"user\":{\"userId\":51,\"userName\":\"小美\",\"sex\":2}}");
        ok("place/locate/submit", "{\"orderNo\":\"O1\",\"locateNo\":\"L1\",\"totalMoney\":800}");
        start(PlaceAdviserActivity.class, placeIntent());
        // The adviser is picked first from the list screen and carried forward; after the lady is
        // invited, a new arrival time is committed, which clears her.
        steps("click activity_list 0", "click order_choice_seat", "click actionbar_right_text", "click chosen_position_grid 0",
                "click invite_ladies_add_btn", "click activity_list 0", "click ladies_order", "click actionbar_back_text",
                "click lacation_information_data_linear", "click dynamic_time_commit");
        String confirm = step("click actionbar_right_text");
        assertTrue(confirm, confirm.contains("order_address_adviser_name: 顾问阿杰") && !confirm.contains("小美"));
        // The keys are still sent, but as empty strings.
        assertEquals("", call("place/locate/submit").get("beautyIds"));
        assertEquals("", call("place/locate/submit").get("beautyGoodsNums"));
    }

    /** A lady's details answered without data: nothing breaks, and invite does nothing. */
    @Test
    public void ladyDetailsWithoutDataIgnoreTaps() throws Exception {
        // The server answers with data of null; starting the screen must not print a "logged:"
        // line.
        ok("place/beauty/data", "null");
        assertFalse(start(PersonLadiesDetailsActivity.class, new Intent().putExtra("beautyId", 41)).contains("logged:"));
        step("click ladies_order");
        // Tapping invite with no data leaves the details screen on top instead of moving on.
        assertTrue(app.top() instanceof PersonLadiesDetailsActivity);
    }

    /** The checks before sending: login, a seat (a taken one refused), contact name and number; a server refusal. */
    @Test
    public void bookingChecksTheFormFirst() throws Exception {
        ok("place/locate/seats", SEATS);
        // The submit call is refused with code 1 and the bind-phone message, so the first real
        // send ends on the bind-phone screen.
        answer("place/locate/submit", 1, "请先绑定手机号码!", "null");
        start(LocatingInformationActivity.class, placeIntent());
        // Without a saved login, submit opens LoginActivity before any form check runs.
        assertTrue(step("click actionbar_right_text").contains(LoginActivity.class.getName()));
        assertTrue(toast("请先登录！"));
        step("back");
        login();
        // Each check toasts in turn: seat, then contact name, then number present, then number
        // format (12345 fails the last).
        submitShows("请选择房台");
        steps("click order_choice_seat", "click actionbar_right_text", "click chosen_position_grid 1");
        assertTrue(toast("该房台已被预订"));
        step("click chosen_position_grid 0");
        submitShows("请输入联系人姓名");
        step("type lacation_information_contacts 小明");
        submitShows("请输入联系方式");
        step("type lacation_information_contacts_number 12345");
        submitShows("手机号码输入有误");
        step("type lacation_information_contacts_number 13800138000");
        // A friend is put straight into the invited list so that its id must appear in userIds.
        UserModel friend = new UserModel();
        friend.userId = 11;
        LoginUtil.userId.add(friend);
        assertTrue(step("click actionbar_right_text").contains(ForgetPwdActivity.class.getName()));
        assertTrue(toast("请先绑定手机号码!"));
        // The bind-phone refusal opens ForgetPwdActivity with type 3.
        assertEquals(3, app.top().getIntent().getIntExtra("type", 0));
        // Only one submit was sent: every earlier check stopped the form before any request.
        assertEquals(1, app.server.calls.stream().filter(c -> c.path.equals("place/locate/submit")).count());
        // sent again after the refusal, the invited friend goes once
        step("back");
        step("click actionbar_right_text");
        // "11," and not "11,11,": the same invited friend is not added a second time on the
        // resend.
        assertEquals("11,", call("place/locate/submit").get("userIds"));
    }

    /** The wine cart: the same wine adds up; at 1 the first minus warns and the next removes it. */
    @Test
    public void wineCartAddsUpAndRemovesAtOne() throws Exception {
        ok("place/locate/goods/list", GOODS);
        start(LocationOrderWineActivity.class, new Intent().putExtra("placeId", 1));
        // The beer is added once at quantity 1, then again with quantity 2 typed in, so the same
        // wine adds up to 3 × 30 = 90.0.
        steps("click activity_list 0", "click btn_sure", "click activity_list 0", "type et_num 2");
        assertTrue(step("click btn_sure").contains("pricecount: 90.0"));
        // The cart shows one line with quantity 3, not two separate lines.
        assertTrue(step("click shopcount").contains("ppw_car_list_num: 3"));
        // Three minus taps go 3 → 2 → 1, and the third warns instead of removing.
        steps("click ppw_car_list_minus", "click ppw_car_list_minus", "click ppw_car_list_minus");
        assertTrue(toast("数量为1，再减将删除该商品"));
        assertEquals(1, MenuUtils.goodsModelList.size());
        // A fourth minus at 1 removes the line and the badge drops to 0.
        assertTrue(step("click ppw_car_list_minus").contains("shopcount: 0"));
        assertTrue(MenuUtils.goodsModelList.isEmpty());
        // The goods list request carries type "1".
        assertEquals("1", call("place/locate/goods/list").get("type"));
    }

    /** A booking with nothing to pay: delete it, book again, then 确定 leads to the place's booking list. */
    @Test
    public void nothingToPayLeadsToThePlaceBookings() throws Exception {
        login();
        ok("place/locate/seats", SEATS);
        // A total of 0 makes the confirmation show 确定 instead of offering to pay later.
        ok("place/locate/submit", "{\"orderNo\":\"O1\",\"locateNo\":\"L1\",\"totalMoney\":0}");
        ok("place/locate/del", "{\"succ\":true}");
        ok("place/locate/into", "[" + LOCATE.replace("{S}", "\"state\":1,\"payState\":2") + "," + LOCATE2 + "]");
        start(LocatingInformationActivity.class, placeIntent());
        steps("click order_choice_seat", "click actionbar_right_text", "click chosen_position_grid 0");
        String confirm = step("click actionbar_right_text");
        assertTrue(confirm.contains("order_pay_state: 确定") && !confirm.contains("稍后支付"));
        // On the confirmation, the right action deletes the booking, toasts, and returns to the
        // information screen; the bracketed text is the screen stack.
        String deleted = step("click actionbar_right_text");
        assertTrue(deleted.contains("toast: 删除成功") && deleted.contains("[LocatingInformationActivity]"));
        assertEquals("L1", call("place/locate/del").get("locateNo"));
        // Submits again so that a new confirmation is on top.
        step("click actionbar_right_text");
        // With nothing to pay, 确定 opens the place's booking list, whose second row is the C03包房
        // booking.
        String list = step("click order_money_pay");
        assertTrue(list, list.contains("[PlaceOrderActivity]") && list.contains("item_site_order_leavetime: C03包房"));
        assertEquals("1", call("place/locate/into").get("placeId"));
    }

    /** Job 21: my current bookings, one opened with its details, then cancelled. */
    @Test
    public void myBookingsOpenAndCancel() throws Exception {
        login();
        // The first booking is unpaid (payState 2) and the second is paid, so the pay bar of the
        // first offers to pay.
        ok("place/locate/has", "[" + LOCATE.replace("{S}", "\"state\":1,\"payState\":2") + "," + LOCATE2 + "]");
        ok("place/locate/detail", DETAIL);
        ok("place/locate/exit", "{\"succ\":true}");
        String list = start(PersonInPositionActivity.class, null);
        assertTrue(list.contains("item_site_order_leavetime: A01卡座") && list.contains("item_site_order_leavetime: C03包房")
                && list.contains("order_paid: ￥860.0"));
        String details = step("click activity_list 0");
        assertTrue(details, details.contains("order_title: 小明已订位") && details.contains("order_address_adviser_name: 顾问阿杰")
                && details.contains("invite_friends_text: 小美") && details.contains("order_wine_name: 啤酒")
                && details.contains("invite_friends_text: 阿丽") && details.contains("order_pay_state: 确认支付"));
        assertEquals("L1", call("place/locate/detail").get("locateNo"));
        // The right action asks first, in a dialog, before cancelling.
        assertTrue(step("click actionbar_right_text").contains("ppw_three_title: 确定退订该房台"));
        String cancelled = step("click ppw_three_one");
        assertTrue(cancelled.contains("toast: 退订成功") && cancelled.contains("[PersonInPositionActivity]"));
        Map<String, String> exit = call("place/locate/exit");
        assertEquals("L1", exit.get("locateNo"));
        // The key is spelled "reamrk", as the app sends it.
        assertEquals("Android用户直接退订", exit.get("reamrk"));
    }

    /** Deleting from the history and cancelling from the place's list take the row away. */
    @Test
    public void deleteAndCancelTakeTheRowAway() throws Exception {
        login();
        // History rows: the first in state 9, the second in state -1.
        ok("place/locate/history", "[" + LOCATE.replace("{S}", "\"state\":9,\"payState\":1") + "," + LOCATE2.replace("\"state\":1", "\"state\":-1") + "]");
        ok("place/locate/into", "[" + LOCATE.replace("{S}", "\"state\":1,\"payState\":2") + "," + LOCATE2 + "]");
        ok("place/locate/detail", DETAIL);
        ok("place/locate/del", "{\"succ\":true}");
        ok("place/locate/exit", "{\"succ\":true}");
        start(PersonInPositionHistoryActivity.class, null);
        // A history booking's details show no pay bar at all.
        assertFalse(step("click activity_list 0").contains("order_pay_state"));
        steps("click actionbar_right_text");
        // Confirming the dialog deletes L1; the history reloads without A01卡座 and keeps C03包房.
        String history = step("click ppw_three_one");
        assertTrue(history.contains("[PersonInPositionHistoryActivity]") && !history.contains("A01卡座") && history.contains("C03包房"));
        assertEquals("L1", call("place/locate/del").get("locateNo"));
        // The place's list starts on top of the history screen, as the stack text checked below
        // shows.
        start(PlaceOrderActivity.class, placeIntent());
        steps("click activity_list 1", "click actionbar_right_text");
        String place = step("click ppw_three_one");
        assertTrue(place.contains("[PersonInPositionHistoryActivity > PlaceOrderActivity]") && !place.contains("A01卡座") && place.contains("C03包房"));
    }

    /** The pay bar follows the booking's state; an unpaid one is paid from the unsettled list; refusals show the message. */
    @Test
    public void payBarStatesAndRefusals() throws Exception {
        login();
        ok("place/locate/unpaid", "[" + LOCATE.replace("{S}", "\"state\":1,\"payState\":2") + "]");
        ok("place/locate/detail", DETAIL);
        ok("pay_core/zhongxin/locate_order", "{\"prepayid\":\"pp9\"}");
        // Cancelling is refused with code 7 and a message, which must appear as a toast.
        answer("place/locate/exit", 7, "已过退订时间", "null");
        start(PersonUnsettledActivity.class, null);
        // Opens the unpaid booking, taps pay and confirms; WeChat answers unpaid, hence the
        // failure toast.
        steps("click activity_list 0", "click order_money_pay", "click recharge_true_btn");
        assertEquals("L1", call("pay_core/zhongxin/locate_order").get("locateNo"));
        assertTrue(toast("支付失败"));
        steps("click actionbar_right_text");
        String refused = step("click ppw_three_one");
        // After the refusal the details screen stays on top of the unsettled list.
        assertTrue(refused.contains("toast: 已过退订时间") && refused.contains("[PersonUnsettledActivity > LocationOrderDetailsActivity]"));
        // Each call below starts a fresh details screen with one state pair: paid shows completed,
        // state -1 shows expired, and payState 3 with a total of 0 shows nothing to pay.
        assertTrue(details("\"state\":1,\"payState\":1", 860).contains("order_pay_state: 已完成支付"));
        assertTrue(details("\"state\":-1,\"payState\":2", 860).contains("order_pay_state: 已失效"));
        String free = details("\"state\":1,\"payState\":3", 0);
        assertTrue(free, free.contains("order_pay_state: 无需支付"));
        // A refused detail request with code 1 and the login message ends on LoginActivity.
        answer("place/locate/detail", 1, "请先登陆", "null");
        details("\"state\":1,\"payState\":2", 860);
        assertTrue(app.top() instanceof LoginActivity);
    }

    /** Opens one booking's details as the lists do and returns the screen. */
    private String details(String state, double total) {
        // Builds the booking the way a list row passes it, with the state pair put in and
        // totalMoney overridden, sent under the key "PlaceLocateModel".
        PlaceLocateModel m = JSON.parseObject(LOCATE.replace("{S}", state), PlaceLocateModel.class);
        m.totalMoney = total;
        return start(LocationOrderDetailsActivity.class, new Intent().putExtra("PlaceLocateModel", m));
    }

    /** Starts a screen as the program does and returns what it showed. */
    private String start(Class<? extends Activity> cls, Intent intent) {
        // Resets the log so the result holds only this screen's output; unlike step, this does not
        // add to shown, so a toast printed here is found only through ShadowToast.
        log.reset();
        app.start(cls, intent);
        String s = new String(log.toByteArray(), StandardCharsets.UTF_8);
        assertFalse(s, s.contains("!!"));
        return s;
    }

    /**
     * Taps submit and expects this exact toast among Robolectric's shown toasts, not in the
     * driver's printed text.
     */
    private void submitShows(String toast) {
        step("click actionbar_right_text");
        assertTrue(toast, ShadowToast.showedToast(toast));
    }

    private void login() {
        // Writes the user under LOGIN_PERSON.dat; the screens started afterwards find it there and
        // count the user as logged in.
        BaseActivity.saveObject2SD("LOGIN_PERSON.dat", JSON.parseObject(USER, UserModel.class));
    }

    private Intent placeIntent() {
        // Each call builds a new PlaceModel from PLACE, passed under "placeModel".
        return new Intent().putExtra("placeModel", JSON.parseObject(PLACE, PlaceModel.class));
    }

    private Map<String, String> call(String path) {
        // Only the latest request to the path is returned, so after a resend its parameters are
        // those of the resend; the test fails if the path was never called.
        StubServer.Call last = last(path);
        assertTrue("no request to " + path, last != null);
        return last.params;
    }

    /** True if a toast with this text was shown (a plain one, or the app's own printed by the driver). */
    private boolean toast(String text) {
        // The driver prints the app's own toasts into the step output, and shown keeps all of it,
        // so an earlier step's toast still counts.
        return ShadowToast.showedToast(text) || shown.indexOf("toast: " + text) >= 0;
    }

    /** Runs a step and returns what it printed. */
    @Override
    protected String step(String line) {
        // Resets the log so the returned text belongs to this step alone.
        log.reset();
        app.run(line);
        String s = new String(log.toByteArray(), StandardCharsets.UTF_8);
        // Appended before the check, so a failing step's output is kept in shown too; any output
        // containing "!!" fails the test.
        shown.append(s);
        assertFalse(s, s.contains("!!"));
        return s;
    }

    private void steps(String... lines) {
        // Runs each line in order through step, so every line gets the same "!!" check and is
        // added to shown.
        for (String l : lines) step(l);
    }
}
