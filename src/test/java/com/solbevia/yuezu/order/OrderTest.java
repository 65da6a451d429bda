/*
 * Walks table ordering and bills by starting screens and stepping through them, checking printed
 * screen text and recorded request parameters. start and step reset the shared log, run the driver
 * and pass the output through printed(), which appends it to shown and fails on any "!!". toast()
 * looks in Robolectric's toast record or in everything printed, and call() finds the last request
 * to a path, optionally matched by the menu service's searchType. setUp clears MenuUtils's static
 * cart and system state, saves a logged-in user and serves the open tables; tearDown clears the
 * token and system again.
 */
package com.solbevia.yuezu.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.solbevia.yuezu.AppTest;
import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.BaseActivity;
import com.solbevia.yuezu.activity.selfhelp.MenuIsPayActivity;
import com.solbevia.yuezu.activity.selfhelp.MenuIsPayWebActivity;
import com.solbevia.yuezu.activity.selfhelp.PlaceCouponActivity;
import com.solbevia.yuezu.activity.selfhelp.PlaceSelfhelpActivity;
import com.solbevia.yuezu.model.PayDiscountModel;
import com.solbevia.yuezu.model.PlaceLocateModel;
import com.solbevia.yuezu.model.PlaceModel;
import com.solbevia.yuezu.model.UserModel;
import com.solbevia.yuezu.utils.Config;
import com.solbevia.yuezu.utils.Constant;
import com.solbevia.yuezu.utils.MenuUtils;
import com.solbevia.yuezu.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.StubServer;

/** Jobs 22 (ordering at the table) and 23 (bills and paying), against the server stand-in and its menu service. */
public class OrderTest extends AppTest {
    /**
     * Menu service answers are queued as MENU/<searchType>, while call() finds its requests as
     * MENU@<searchType> by matching the searchType parameter.
     */
    private static final String MENU = "WebApplicationChecked/Class.ashx";
    private static final String PLACE = "{\"placeId\":1,\"placeName\":\"蓝月酒吧\"}";
    /**
     * Table A01 is open (state 1) and paid for (payState 1); 100 has been paid and 60 is unpaid.
     */
    private static final String TABLE = "{\"locateNo\":\"L2001\",\"placeId\":1,\"seatNo\":\"A01\",\"seatName\":\"A01卡座\",\"seatTypeDesc\":\"卡座\",\"sitNum\":6,"
            + "\"lowestMoney\":800,\"state\":1,\"payState\":1,\"isOriginal\":1,\"menuPrice\":1,\"hasPayMoney\":100,\"notPayMoney\":60,"
            + "\"adviser\":{\"userName\":\"顾问阿杰\",\"contact\":\"13900000001\"}}";
    /**
     * The second table swaps in L2002 and B02 with payState 2 and isOriginal 0, which is why
     * tapping its row refuses the menu.
     */
    private static final String TABLES = "[" + TABLE + "," + TABLE.replace("L2001", "L2002").replace("A01", "B02")
            .replace("\"payState\":1,\"isOriginal\":1", "\"payState\":2,\"isOriginal\":0") + "]";
    /**
     * Dish 11 is plain (isGang 2) at hall price 20; dish 12 is a set (isGang 1) at 300 with
     * optionalNum 1.
     */
    private static final String WEB_DISHES = "[{\"foodId\":11,\"foodName\":\"百威啤酒\",\"gangCode\":\"\",\"hallPrice\":20,\"roomsPrice\":25,\"isGang\":2},"
            + "{\"foodId\":12,\"foodName\":\"派对套餐\",\"gangCode\":\"G12\",\"hallPrice\":300,\"roomsPrice\":350,\"optionalNum\":1,\"isGang\":1}]";

    /** What the steps printed. */
    private final StringBuilder shown = new StringBuilder();

    @Before
    public void setUp() throws Exception {
        Constant.LOGIN_TOKEN = "tok1";
        // These MenuUtils fields are static cart state that would otherwise carry over from an
        // earlier test.
        MenuUtils.system = 1;
        MenuUtils.MyMenuPackageInfos = new ArrayList<>();
        MenuUtils.menuWebModels = new ArrayList<>();
        MenuUtils.shopCountNum = 0;
        MenuUtils.totalpriceInt = 0;
        newDriver();
        BaseActivity.saveObject2SD("LOGIN_PERSON.dat", JSON.parseObject("{\"userId\":7,\"userName\":\"小明\",\"contact\":\"13800138000\"}", UserModel.class));
        // Every test that starts PlaceSelfhelpActivity loads its tables from this answer.
        ok("place/locate/open_room", TABLES);
    }

    @After
    public void tearDown() {
        Constant.LOGIN_TOKEN = "";
        MenuUtils.system = 1;
    }

    /** Job 22 on the place's own menu system: a dish, a set with a chosen dish, the cart (a row swiped away), a coupon, the order. */
    @Test
    public void orderFromThePlaceMenu() throws Exception {
        // Here app_000312 answers the table's paid and unpaid sums, and the screen shows the
        // unpaid 60.
        ok(MENU + "/app_000312", "[{\"已付款金额\":\"100\",\"未付款金额\":\"60\"}]");
        ok(MENU + "/menuclassquery", "[{\"菜类代码\":\"01\",\"菜类名称\":\"啤酒\"},{\"菜类代码\":\"02\",\"菜类名称\":\"小吃\"}]");
        ok(MENU + "/menuquery", "[{\"菜品名称\":\"青岛啤酒\",\"菜品代码\":\"P01\",\"菜品单价\":\"15\",\"会员单价\":\"12\",\"单位\":\"瓶\"},"
                + "{\"菜品名称\":\"欢唱套餐\",\"菜品代码\":\"T01\",\"菜品单价\":\"288\",\"会员单价\":\"258\",\"单位\":\"套\"}]");
        ok(MENU + "/accountinfoquery", "[{\"帐单号\":\"Z001\"}]");
        ok(MENU + "/menupackagequery", "[{\"套餐方案代码\":\"F01\",\"套餐成员限制数量\":\"6\",\"菜品名称\":\"欢唱套餐\"}]");
        ok(MENU + "/menupackagedetailsquery", "[{\"菜品名称\":\"青岛啤酒\",\"菜品代码\":\"P01\",\"数量\":\"4\",\"菜品单价\":\"15\",\"启用落单必点\":\"True\"},"
                + "{\"菜品名称\":\"果盘\",\"菜品代码\":\"G01\",\"数量\":\"1\",\"菜品单价\":\"38\",\"启用落单必点\":\"False\"}]");
        ok("place/coupons/check/use", "[{\"couponsId\":61,\"title\":\"满100减20\",\"values\":\"减20元\",\"type\":1,\"place\":" + PLACE + "}]");
        // The order post goes to MENU with no suffix; its pay amount 90 and batch B1 reappear in
        // the payment request.
        ok(MENU, "{\"付款金额\":\"90\",\"落单批次\":\"B1\"}");
        ok("pay_core/zhongxin/locate_app_order", "{\"prepayid\":\"pp2\"}");
        assertTrue(start(PlaceSelfhelpActivity.class, placeIntent()).contains("site_buffet_order_nopaymoney: 60"));
        // Table 0 is A01, so the menu carries its seat name, its classes and the unit price per
        // unit.
        String menu = step("click selforder_btn");
        assertTrue(menu, menu.contains("actionbar_title: A01卡座") && menu.contains("menu_class_name: 小吃")
                && menu.contains("menu_dish_price: 单价：15/瓶"));
        steps("click menu_list 0", "type et_num 2");
        // Two at 15 gives 30.0.
        assertTrue(step("click btn_sure").contains("pricecount: 30.0"));
        steps("click menu_list 1");
        // Opening set T01 shows limit 6 with 4 already chosen; the required detail row's quantity
        // of 4 is counted as chosen.
        assertTrue(step("click btn_sure").contains("package_derails_msg: 欢唱套餐 限制数量：6 已选：4 可选：2"));
        // Tapping detail row 1 (quantity 1) raises chosen to 5 and leaves 1 free.
        assertTrue(step("click package_derails_listview 1").contains("已选：5 可选：1"));
        String bar = step("click jion_shopcar_btn");
        // Count 3 is the two beers plus the set; 318.0 is 2 × 15 + 288, and the chosen fruit adds
        // nothing to the price.
        assertTrue(bar, bar.contains("shopcount: 3") && bar.contains("pricecount: 318.0"));
        String cart = step("click toshopcar");
        assertTrue(cart, cart.contains("shopcar_ftxx: A01卡座") && cart.contains("shopcar_menuclass_name: 果盘")
                && cart.contains("shopcar_money: 318.0"));
        // A left swipe opens a row's menu, and tapOpenRowMenu deletes that row, here the set,
        // leaving 30.0.
        step("swipe left");
        String left = tapOpenRowMenu();
        assertTrue(left, !left.contains("欢唱套餐") && left.contains("shopcar_money: 30.0"));
        steps("click shopcar_yhjxx_linear");
        assertTrue(step("click activity_list 0").contains("shopcar_yhjxx: 减20元"));
        // The pay popup shows the 30.0 cart total.
        assertTrue(step("click shopcar_moneypay").contains("popupwindow_recharge_money: ￥30.0"));
        steps("click recharge_true_btn");
        // The order body travels in the toJsonMy3Model parameter and no longer holds the deleted
        // set T01.
        String sent = call(MENU).get("toJsonMy3Model");
        assertTrue(sent, sent.contains("\"searchType\":\"DemoWeiXOrderMenuPost\"") && !sent.contains("T01"));
        Map<String, String> order = call("pay_core/zhongxin/locate_app_order");
        assertEquals("L2001", order.get("locateNo"));
        assertEquals("Z001", order.get("billNo"));
        assertEquals("B1", order.get("batchNo"));
        // oldMoney is the service's pay amount (90) rather than the cart total; receiveId is
        // coupon 61, and goodsCodes ends in a comma.
        assertEquals("90.0", order.get("oldMoney"));
        assertEquals("61", order.get("receiveId"));
        assertEquals("P01,", order.get("goodsCodes"));
        assertEquals("01", call(MENU + "@menuquery").get("MenuClassID"));
        assertEquals("T01", call(MENU + "@menupackagequery").get("MenuID"));
        assertEquals("A01", call(MENU + "@menupackagedetailsquery").get("RoomID"));
        // Coupons were checked while the set was still in the cart, so the check sent 318.0.
        assertEquals("318.0", call("place/coupons/check/use").get("money"));
        // WXAPIFactory.lastReq keeps the PayReq built from the prepay id pp2.
        assertEquals("pp2", ((PayReq) WXAPIFactory.lastReq).prepayId);
        assertTrue(toast("支付失败"));
        String back = step("back");
        // Going back, the menu bar counts only the two beers at 30.0.
        assertTrue(back, back.contains("shopcount: 2") && back.contains("pricecount: 30.0"));
    }

    /** The app's food library: a set keeps its limit of optional dishes, and only usable coupons are offered and taken. */
    @Test
    public void foodLibraryKeepsTheSetLimitAndUsableCoupons() throws Exception {
        // System 2 uses the app's food library endpoints instead of the menu service.
        MenuUtils.system = 2;
        ok("place/food_library/type", "[{\"name\":\"酒水\",\"type\":1},{\"name\":\"套餐\",\"type\":2}]");
        ok("place/food_library/list", WEB_DISHES);
        // Dish 21 is required (isMust 1); 22 and 23 are optional.
        ok("place/food_library/info", "[{\"foodId\":21,\"foodName\":\"百威啤酒\",\"foodCode\":\"W11\",\"num\":6,\"price\":20,\"isMust\":1},"
                + "{\"foodId\":22,\"foodName\":\"爆米花\",\"foodCode\":\"W22\",\"num\":1,\"price\":15},{\"foodId\":23,\"foodName\":\"果盘\",\"foodCode\":\"W23\",\"num\":1,\"price\":30}]");
        // Coupon 72 is not usable and 71, worth 5, is.
        ok("place/pre_order/coupons", "{\"coupons\":[{\"recordId\":72,\"values\":\"8折\",\"type\":2,\"discount\":80,\"isUsable\":false,\"place\":" + PLACE + "},"
                + "{\"recordId\":71,\"values\":\"减5元\",\"type\":1,\"money\":5,\"isUsable\":true,\"place\":" + PLACE + "}]}");
        start(PlaceSelfhelpActivity.class, placeIntent());
        assertTrue(step("click selforder_btn").contains("menu_dish_price: 单价：300.0"));
        steps("click menu_list 0", "click btn_sure", "click menu_list 1");
        // On this system the required row is not counted: 0 chosen of 1.
        assertTrue(step("click btn_sure").contains("package_derails_msg: 派对套餐 可选数量：1 已选：0 可选：1"));
        assertTrue(step("click package_derails_listview 1").contains("已选：1 可选：0"));
        // A second optional pick would exceed optionalNum 1, so it is refused with a toast.
        step("click package_derails_listview 2");
        assertTrue(toast("可选酒水已达上限"));
        // 20 for the beer + 300 for the set = 320.0.
        assertTrue(step("click jion_shopcar_btn").contains("pricecount: 320.0"));
        String cart = step("click toshopcar");
        // The usable coupon is applied at once: 320 − 5 = 315.0.
        assertTrue(cart, cart.contains("shopcar_yhjxx: 减5元") && cart.contains("shopcar_money: 315.0"));
        Map<String, String> coupons = call("place/pre_order/coupons");
        // goodsExt lists only the plain dish 11, and gangExt carries the set's goods starting with
        // the chosen 22.
        assertEquals("[{\"goodsId\":\"11\",\"money\":0.0,\"num\":\"1\",\"price\":0.0,\"remark\":\"\"}]", coupons.get("goodsExt"));
        assertTrue(coupons.get("gangExt").contains("\"goodsList\":[{\"goodsId\":\"22\""));
        // The second row's name is tapped before the swipe opens its menu; deleting the set leaves
        // 20 − 5 = 15.0.
        steps("click shopcar_menuclass_name 1", "swipe left");
        String left = tapOpenRowMenu();
        assertTrue(left, !left.contains("派对套餐") && left.contains("shopcar_money: 15.0"));
        // The last coupon check, sent after the set was removed, has no gangExt.
        assertEquals(null, call("place/pre_order/coupons").get("gangExt"));
        String offered = step("click shopcar_yhjxx_linear");
        // Only usable coupons are offered, and picking one returns to the cart.
        assertTrue(offered.contains("discount_fullMoney: 减5元") && !offered.contains("8折"));
        assertTrue(step("click activity_list 0").contains("[PlaceSelfhelpActivity > SelfhelpMenuActivity > ShopCarWebActivity]"));

        List<PayDiscountModel> both = JSON.parseArray("[{\"recordId\":72,\"values\":\"8折\",\"isUsable\":false,\"place\":" + PLACE + "},{\"recordId\":71,\"values\":\"减5元\",\"isUsable\":true,\"place\":" + PLACE + "}]", PayDiscountModel.class);
        // Handing both coupons in directly: tapping the unusable row 0 keeps the list open, and
        // tapping the usable row 1 closes it.
        start(PlaceCouponActivity.class, new Intent().putExtra("PayDiscountModelList", (Serializable) both));
        assertTrue(step("click activity_list 0").contains("[PlaceSelfhelpActivity > SelfhelpMenuActivity > ShopCarWebActivity > PlaceCouponActivity]"));
        assertTrue(step("click activity_list 1").contains("[PlaceSelfhelpActivity > SelfhelpMenuActivity > ShopCarWebActivity]"));
    }

    /** Tables that are not open refuse the menu; an empty cart does not open; a menu service refusal is shown. */
    @Test
    public void closedTablesEmptyCartAndMenuRefusal() throws Exception {
        // answer queues a code-2 refusal with its msg for the menu class query.
        answer(MENU + "/menuclassquery", 2, "菜单维护中", "null");
        start(PlaceSelfhelpActivity.class, placeIntent());
        // Row 1 is table B02 (payState 2) and is refused; row 0 opens, but the class query fails
        // with the service's msg.
        assertTrue(step("click selforder_btn 1").contains("toast: 该房台未支付"));
        assertTrue(step("click selforder_btn 0").contains("toast: 菜单维护中"));
        assertTrue(step("click toshopcar").contains("toast: 购物车是空的"));
        // shown spans the whole test, so the cart screen never appeared.
        assertTrue(shown.indexOf("ShopCarActivity") < 0);
    }

    /** Job 23: a table's bills (the place's system and the app's orders); an order is paid (unpaid) and cancelled. */
    @Test
    public void billsPayUnpaidAndCancel() throws Exception {
        ok(MENU + "/app_000312", "[{\"菜品名称\":\"青岛啤酒\",\"数量\":\"4\",\"金额\":\"60\",\"出品要求\":\"加冰\"},{\"菜品名称\":\"果盘\",\"数量\":\"1\",\"金额\":\"38\"}]");
        // QueryType 1 asks the paid bill of room A01, and it travels as the QueryType parameter;
        // quantities print as decimals.
        String bill = start(MenuIsPayActivity.class, new Intent().putExtra("QueryType", 1).putExtra("RoomID", "A01"));
        assertTrue(bill, bill.contains("actionbar_title: 已付款") && bill.contains("shopcar_menuclass_num: 4.0") && bill.contains("shopcar_menuclass_totalprice: 38.0"));
        assertEquals("1", call(MENU + "@app_000312").get("QueryType"));

        MenuUtils.system = 2;
        // Order P100 (payState 2, money 15) shows a pay button; order P099 (payState 1) does not.
        ok("place/pre_order/list", "[{\"orderId\":\"P100\",\"money\":15,\"payState\":2,\"state\":1,\"payChannel\":2,\"date\":\"22:00\","
                + "\"goodsExt\":[{\"foodName\":\"百威啤酒\",\"num\":\"1\",\"price\":20,\"money\":20}]},"
                + "{\"orderId\":\"P099\",\"money\":50,\"payState\":1,\"date\":\"21:30\",\"goodsExt\":[{\"foodName\":\"果盘\",\"num\":\"1\",\"price\":30,\"money\":30}]}]");
        ok("pay_core/zhongxin/pre_order", "{\"prepayid\":\"pp3\"}");
        ok("place/pre_order/exit", "{\"succ\":true}");
        PlaceLocateModel table = JSON.parseObject(TABLE, PlaceLocateModel.class);
        String orders = start(MenuIsPayWebActivity.class, new Intent().putExtra("QueryType", 2).putExtra("locateNo", "L2001").putExtra("placeLocateModel", table));
        assertTrue(orders, orders.contains("actionbar_title: 未付款") && orders.contains("shopcar_menuclass_submit: 支付:¥15.0")
                && orders.contains("shopcar_menuclass_exit: 已付款") && orders.contains("shopcar_menuclass_name: 果盘"));
        // The QueryType extra 2 becomes payState 2 in the list request.
        assertEquals("2", call("place/pre_order/list").get("payState"));
        // Paying order P100 asks for prepay id pp3 and leaves the screen as it was.
        assertTrue(step("click shopcar_menuclass_submit").contains("shopcar_menuclass_submit: 支付:¥15.0"));
        assertEquals("P100", call("pay_core/zhongxin/pre_order").get("orderId"));
        assertEquals("pp3", ((PayReq) WXAPIFactory.lastReq).prepayId);
        assertTrue(toast("支付失败"));
        String cancelled = step("click shopcar_menuclass_exit");
        // After cancelling, the button reads as cancelled and no pay text is left.
        assertTrue(cancelled.contains("toast: 退订成功") && cancelled.contains("shopcar_menuclass_exit: 已退订") && !cancelled.contains("支付:¥"));
        assertEquals("P100", call("place/pre_order/exit").get("orderId"));
        // The order-again entry puts the menu screen on top of the bills.
        assertTrue(step("click activity_list_selfhelp").contains("[MenuIsPayActivity > MenuIsPayWebActivity > SelfhelpMenuActivity]"));
    }

    /** A cart worth nothing is settled without WeChat; WeChat's success answer (as only a test gives it) ends the order too. */
    @Test
    public void zeroPayAndWeChatSuccessEndTheOrder() throws Exception {
        MenuUtils.system = 2;
        ok("place/food_library/type", "[{\"name\":\"酒水\",\"type\":1}]");
        ok("place/food_library/list", WEB_DISHES);
        // A submitted order worth 0 is settled through zero_pay with order P1 instead of WeChat,
        // and the cart empties.
        ok("place/pre_order/submit", "{\"orderId\":\"P1\",\"money\":0}");
        ok("place/pre_order/zero_pay", "{\"succ\":true}");
        ok("pay_core/zhongxin/pre_order", "{\"prepayid\":\"pp4\"}");
        start(PlaceSelfhelpActivity.class, placeIntent());
        steps("click selforder_btn", "click menu_list 0", "click btn_sure", "click toshopcar", "click shopcar_moneypay");
        String paid = step("click recharge_true_btn");
        assertTrue(paid, paid.contains("toast: 支付成功") && paid.contains("[PlaceSelfhelpActivity > SelfhelpMenuActivity]") && paid.contains("shopcount: 0"));
        // payChannel is WX even though nothing goes to WeChat.
        assertEquals("WX", call("place/pre_order/submit").get("payChannel"));
        assertEquals("P1", call("place/pre_order/zero_pay").get("orderId"));

        // Worth 20, order P2 goes to WeChat; payType 16 is left in Config, and the cart screen
        // stays on top.
        ok("place/pre_order/submit", "{\"orderId\":\"P2\",\"money\":20}");
        steps("click menu_list 0", "click btn_sure", "click toshopcar", "click shopcar_moneypay", "click recharge_true_btn");
        assertTrue(toast("支付失败"));
        assertEquals(16, Config.payType);
        assertTrue(app.top().getClass().getName().endsWith("ShopCarWebActivity"));
        // The result screen gets a response type and error code 0, which is WeChat's success code;
        // it toasts success and returns to the menu.
        start(WXPayEntryActivity.class, new Intent().putExtra(BaseResp.KEY_TYPE, 5).putExtra(BaseResp.KEY_ERR_CODE, 0));
        assertTrue(toast("支付成功"));
        assertTrue(step("show").contains("[PlaceSelfhelpActivity > SelfhelpMenuActivity]"));
    }

    /** Opens the menu of the cart row a swipe opened, taps its only item (删除) and returns the screen. */
    private String tapOpenRowMenu() {
        // A swiped row has scrollX > 0; its second child holds the row menu, whose first child is
        // the delete item.
        ListView list = (ListView) app.top().findViewById(R.id.shopcar_listview);
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            if (row.getScrollX() > 0) {
                ((ViewGroup) row.getChildAt(1)).getChildAt(0).performClick();
            }
        }
        return step("show");
    }

    private Intent placeIntent() {
        return new Intent().putExtra("placeModel", JSON.parseObject(PLACE, PlaceModel.class));
    }

    /** The parameters of the last request to PATH, or to PATH@SEARCHTYPE on the menu service. */
    private Map<String, String> call(String path) {
        // p[0] is the path, and a p[1] after @ must equal the call's searchType.
        String[] p = path.split("@");
        StubServer.Call last = null;
        // Loops over a copy of the recorded calls and keeps the last match; the assert fails
        // naming the path if none matched.
        for (StubServer.Call c : new ArrayList<>(app.server.calls)) {
            if (c.path.equals(p[0]) && (p.length == 1 || p[1].equals(c.params.get("searchType")))) last = c;
        }
        assertTrue("no request to " + path, last != null);
        return last.params;
    }

    private boolean toast(String text) {
        // True if Robolectric recorded the toast or any printed step in this test showed it.
        return ShadowToast.showedToast(text) || shown.indexOf("toast: " + text) >= 0;
    }

    private String start(Class<? extends Activity> cls, Intent intent) {
        log.reset();
        app.start(cls, intent);
        return printed();
    }

    @Override
    protected String step(String line) {
        log.reset();
        app.run(line);
        return printed();
    }

    private void steps(String... lines) {
        for (String l : lines) step(l);
    }

    private String printed() {
        // Decodes the step's UTF-8 output and fails the test at once if the driver marked a
        // problem with "!!".
        String s = new String(log.toByteArray(), StandardCharsets.UTF_8);
        shown.append(s);
        assertFalse(s, s.contains("!!"));
        return s;
    }
}
