/*
 * Drives the app's place screens against a stub server and checks what each screen shows and what
 * each step sends. Each test registers canned responses for server paths, opens a screen either
 * from the welcome screen as a logged-in user or directly with an Intent, and runs scripted steps
 * through app.run. It then checks the recorded calls, the text of views and the screen report log.
 * The helpers start and openPlace share the route to the home tab and to one place's page, count
 * and last read the server's call list, and out reads the report log. setUp resets the static
 * MenuUtils.system before each new driver because picking a place changes it.
 */
package com.solbevia.yuezu.places;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.solbevia.yuezu.AppTest;
import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.liveplace.PlaceLiveActivity;
import com.solbevia.yuezu.activity.main.ActivityActivity;
import com.solbevia.yuezu.activity.main.ChoiceCityActivity;
import com.solbevia.yuezu.activity.main.NearbyPlaceActivityDetailsActivity;
import com.solbevia.yuezu.activity.main.PlaceListActivity;
import com.solbevia.yuezu.activity.main.SearchPlaceActivity;
import com.solbevia.yuezu.activity.main.WelcomeActivity;
import com.solbevia.yuezu.activity.mainplace.PlaceDiscountActivity;
import com.solbevia.yuezu.activity.mainplace.PlaceHomeActivity;
import com.solbevia.yuezu.activity.mainplace.PlaceSignPersonActivity;
import com.solbevia.yuezu.activity.myself.LoginActivity;
import com.solbevia.yuezu.baidu.BNDemoGuideActivity;
import com.solbevia.yuezu.fragment.mainplace.NearbyPlaceLoadingFragment;
import com.solbevia.yuezu.fragment.mainplace.PlaceHomeFragment;
import com.solbevia.yuezu.model.PlaceModel;
import com.solbevia.yuezu.topic.MyPhotoActivity;
import com.solbevia.yuezu.utils.Config;
import com.solbevia.yuezu.utils.Constant;
import com.solbevia.yuezu.utils.MenuUtils;
import com.umeng.socialize.ShareAction;

import org.junit.Before;
import org.junit.Test;

import server.StubServer;

/** Jobs 4 to 7: place lists, one place, place activities, discounts. */
public class PlacesTest extends AppTest {
    /**
     * A whole success response with code 0 and a data object whose succ is true, written for the
     * follow, like, comment and share paths.
     */
    private static final String OK = "{\"code\":0,\"msg\":\"\",\"data\":{\"succ\":true}}";
    /**
     * $SERVER marks where the stub server's base address belongs; the fragments test swaps in
     * app.server.base() itself before parsing. The url "$SERVER/p1" and "system":2 are what the
     * first test finds in Config.Menu and MenuUtils.system, and beautyNum 12 is what
     * place_ladies_num reports.
     */
    private static final String PLACE = "{\"placeId\":1,\"placeName\":\"蓝月酒吧\",\"distance\":\"0.8\",\"streetAddr\":\"滨江路18号\","
            + "\"avgMoney\":150,\"beautyNum\":12,\"surplusRoomNum\":3,\"system\":2,\"isFollow\":0,\"todaySignNum\":5,"
            + "\"description\":\"江边的安静酒吧\",\"imgs\":[\"$SERVER/a.png\"],\"url\":\"$SERVER/p1\"}";
    /**
     * A woman (sex 2) reused as every beauty, adviser and signer, so lists built from it count
     * entries, not distinct people.
     */
    private static final String USER = "{\"userId\":7,\"userName\":\"小雨\",\"sex\":2,\"age\":22}";
    /**
     * The first activity (11) has commentNum 2, shown as 活动评论(2) and raised to 3 after a comment;
     * the second (12) has greatNum 3 and no commentNum, so liking it reports 已报名 (4).
     */
    private static final String ACTS = "[{\"activityId\":11,\"title\":\"啤酒节\",\"content\":\"畅饮\",\"beginDate\":\"06.01\",\"endDate\":\"06.30\","
            + "\"commentNum\":2,\"greatNum\":5,\"thumbImgs\":[\"$SERVER/a.png\"],\"place\":{\"placeName\":\"蓝月酒吧\",\"distance\":\"0.8\"}},"
            + "{\"activityId\":12,\"title\":\"爵士之夜\",\"content\":\"乐队\",\"beginDate\":\"06.08\",\"endDate\":\"06.08\","
            + "\"greatNum\":3,\"thumbImgs\":[\"$SERVER/a.png\"],\"place\":{\"placeName\":\"蓝月酒吧\",\"distance\":\"1.0\"}}]";

    @Before
    public void setUp() throws Exception {
        // MenuUtils.system is static and outlives a test, so it is zeroed here; the 2 that the
        // first test expects can then only come from the place it picks.
        MenuUtils.system = 0;
        newDriver();
    }

    /**
     * Wraps a JSON value as the data of a code-0 envelope for write, which takes whole responses;
     * list("[]") gives {"code":0,"msg":"","data":[]}.
     */
    private static String list(String items) {
        return "{\"code\":0,\"msg\":\"\",\"data\":" + items + "}";
    }

    /** A user as LoginActivity leaves one: the token in "SOLBEVIA_SP" and Constant, the person on the card. */
    private void logIn() {
        // Config.ISSTART false is how the guide counts as seen; commit writes it at once, before
        // the welcome screen can read the preferences.
        prefs().edit().putBoolean(Config.ISSTART, false).commit();
        // The name 我 is what the activity-comment test later expects as the commenter.
        logIn(5, "我", "tok");
    }

    /** From the start (logged in, guide seen) to the home tab; the places listed are the two given. */
    private void start(String places) throws Exception {
        startAnswers();
        // The same places answer both list paths, so the home tab's lists and the newest tile show
        // the same rows.
        write("place/list", places);
        write("place/newest", places);
        logIn();
        app.start(WelcomeActivity.class, null);
    }

    /** From the start through the home tab's "newest places" tile into the first place's page. */
    private void openPlace() throws Exception {
        // Two beauties make 在线美女:2人, the contact makes place_tel dial, openShopDate becomes
        // 营业时间:…, and activitieList fills the activity rows of the page.
        write("place/into", list("{\"isFollow\":0,\"contact\":\"0571-88886666\",\"openShopDate\":\"20:00-02:00\","
                + "\"beautyList\":[{\"user\":" + USER + "},{\"user\":" + USER + "}],\"adviserList\":[{\"user\":" + USER + "}],"
                + "\"activitieList\":" + ACTS + "}"));
        start(list("[" + PLACE + "]"));
        app.run("click top_main_zxcs");
        // The first row is PLACE, so the page is for placeId 1, the id the follow, activity and
        // coupon requests send.
        app.run("click activity_list 0");
        assertTrue(app.top() instanceof PlaceHomeActivity);
    }

    /**
     * Exact path match, so "place/follow" calls are not counted under "place/follow/cancel" or the
     * other way round.
     */
    private int count(String path) {
        int n = 0;
        for (StubServer.Call c : app.server.calls) {
            if (c.path.equals(path)) n++;
        }
        return n;
    }

    /**
     * The report holds lines such as "view_id: text" and "toast: message", which the tests search
     * with contains.
     */
    private String out() throws Exception {
        return log.toString("UTF-8");
    }

    @Test
    public void placeListsFromTheStartFollowTheCityAndOpenAPlace() throws Exception {
        ok("place/city", "[\"杭州\",\"上海\"]");
        start(list("[" + PLACE + ",{\"placeId\":2,\"placeName\":\"星光KTV\",\"distance\":\"1.5\"}]"));
        ok("help/enum_library", "[{\"name\":\"清吧\",\"code\":\"1001\"}]");
        app.run("click main_top_city");
        assertTrue(app.top() instanceof ChoiceCityActivity);
        // The province column of the city screen shows 全国.
        assertTrue(out().contains("person_choice_province: 全国"));
        // Row 1 picks 杭州, which then shows in the title and is sent as city by the next place/list
        // request.
        app.run("click activity_list 1");
        assertEquals("杭州", text(R.id.main_top_city));
        assertEquals("杭州", last("place/list").params.get("city"));
        // a category cell of the home header lists the places of that category
        app.run("click top_main_gridview 0");
        assertEquals("清吧", text(R.id.actionbar_title));
        assertEquals("1001", last("place/list").params.get("category"));
        assertTrue(out().contains("item_site_name: 星光KTV"));
        // Row 0 of this list is PLACE, whose url is "$SERVER/p1".
        app.run("click activity_list 0");
        assertTrue(app.top() instanceof PlaceHomeActivity);
        // picking a place points the menu service at the place's own url
        assertEquals(app.server.base() + "/p1/WebApplicationChecked/Class.ashx?", Config.Menu);
        assertEquals(app.server.base() + "/p1/WebApplicationChecked/WebApp.ashx?", Config.MenuWebApp);
        assertEquals(2, MenuUtils.system);
        // a place without a url of its own gets the default menu service, not the last place's
        app.run("back");
        // Row 1 is 星光KTV, which has neither url nor system, so both addresses fall back to the
        // server base.
        app.run("click activity_list 1");
        assertEquals(app.server.base() + "/WebApplicationChecked/Class.ashx?", Config.Menu);
        assertEquals(app.server.base() + "/WebApplicationChecked/WebApp.ashx?", Config.MenuWebApp);
        noProblems();
    }

    @Test
    public void searchSendsTheTextAndListsThePlacesFound() throws Exception {
        ok("place/list", "[" + PLACE + "]");
        app.start(SearchPlaceActivity.class, new Intent().putExtra("category", "1001"));
        // With the search field empty nothing is sent, as the zero count on the next line proves.
        app.run("click search_friend_sousuo");
        assertEquals(0, count("place/list"));
        app.run("type search_friend_edit 蓝月");
        app.run("click search_friend_sousuo");
        assertEquals("蓝月", last("place/list").params.get("placeName"));
        // The category comes from the Intent extra, not from anything typed.
        assertEquals("1001", last("place/list").params.get("category"));
        assertTrue(out().contains("item_site_name: 蓝月酒吧"));
        app.run("click activity_list 1");
        assertTrue(app.top() instanceof PlaceHomeActivity);
        noProblems();
    }

    @Test
    public void placeListTypeAndSortChoicesChangeTheRequest() throws Exception {
        ok("place/newest", "[" + PLACE + "]");
        ok("place/search", "[" + PLACE + "]");
        ok("dictionary/place_filter_type", "[{\"id\":\"1001\",\"name\":\"清吧\"}]");
        ok("dictionary/place_filter_sort", "[{\"id\":\"2001\",\"name\":\"距离最近\"},{\"id\":\"2002\",\"name\":\"人均最低\"}]");
        // placeType 1 is the newest-places list: the title is 最新场所, the sort label 最新开业, and the
        // first load calls place/newest once.
        app.start(PlaceListActivity.class, new Intent().putExtra("placeType", 1).putExtra("sjPlace", "1004"));
        assertEquals("最新场所", text(R.id.actionbar_title));
        assertEquals("最新开业", text(R.id.place_sort_text));
        assertEquals(1, count("place/newest"));
        app.run("click place_type");
        // Row 1 is 清吧 from the type dictionary; changing only the type keeps the request on
        // place/newest with category 1001.
        app.run("click place_classify_sort 1");
        assertEquals("清吧", text(R.id.place_type_text));
        assertEquals("1001", last("place/newest").params.get("category"));
        app.run("click place_sort");
        // Row 2 is 人均最低 (id 2002); a sort choice moves the request to place/search and still keeps
        // the chosen category.
        app.run("click place_classify_sort 2");
        assertEquals("人均最低", text(R.id.place_sort_text));
        assertEquals("2002", last("place/search").params.get("sortType"));
        assertEquals("1001", last("place/search").params.get("category"));
        assertTrue(out().contains("item_site_name: 蓝月酒吧"));
        // a further page (as the list's scroll asks) keeps the sort, from the last row loaded
        ((PlaceListActivity) app.top()).getMoreDate();
        app.run("show");
        assertEquals(2, count("place/search"));
        assertEquals("2002", last("place/search").params.get("sortType"));
        assertEquals("0.8", last("place/search").params.get("distance"));
        noProblems();
    }

    @Test
    public void onePlaceDetailsFollowSignedInPhotosPhone() throws Exception {
        write("place/follow", OK);
        write("place/follow/cancel", OK);
        // Two signers, 小雨 and 阿杰; the second is the one looked for in the sign list.
        ok("place/sign/list", "[{\"user\":" + USER + "},{\"user\":{\"userId\":8,\"userName\":\"阿杰\",\"age\":25}}]");
        // live_id L1 is the liveId the live screen must receive at the end.
        ok("wx/barLiveList.action", "[{\"live_id\":\"L1\",\"pid\":\"1\"}]");
        openPlace();
        assertEquals("营业时间:20:00-02:00", text(R.id.place_time));
        assertEquals("在线美女:2人", text(R.id.place_home_person_num));
        assertEquals("啤酒节", text(R.id.placehome_activity_title_one));
        // isFollow 0 from place/into gives 关注; each tap flips the label after the matching request
        // succeeds.
        assertEquals("关注", text(R.id.actionbar_right_text));
        app.run("click actionbar_right_text");
        assertEquals("1", last("place/follow").params.get("placeId"));
        assertEquals("取消关注", text(R.id.actionbar_right_text));
        app.run("click actionbar_right_text");
        assertEquals("1", last("place/follow/cancel").params.get("placeId"));
        assertEquals("关注", text(R.id.actionbar_right_text));
        assertTrue(out().contains("toast: 关注成功") && out().contains("toast: 取消关注成功"));
        app.run("click place_home_online_linear");
        assertTrue(app.top() instanceof PlaceSignPersonActivity);
        // The online row asks for signers with sex 2.
        assertEquals("2", last("place/sign/list").params.get("sex"));
        assertTrue(out().contains("sign_person_name: 阿杰"));
        app.run("back");
        app.run("click place_logo_bg");
        assertTrue(app.top() instanceof MyPhotoActivity);
        app.run("back");
        app.run("click place_tel");
        // The phone tap starts a dial intent whose data is a tel: address, visible in the report.
        assertTrue(out().contains("DIAL dat=tel:"));
        // the navigation stand-in never initialises, so the address row plans no route
        app.run("click place_home_address_linear");
        assertTrue(app.top() instanceof PlaceHomeActivity);
        // its live room, once the live service has named the place's live
        app.run("click place_home_live");
        assertTrue(app.top() instanceof PlaceLiveActivity);
        assertEquals("L1", app.top().getIntent().getStringExtra("liveId"));
        noProblems();
    }

    @Test
    public void placeWithoutLoginPhoneOrActivitiesAndAFailedFollow() throws Exception {
        ok("place/into", "{\"isFollow\":1}");
        write("place/follow/cancel", "{\"code\":1,\"msg\":\"操作太频繁\",\"data\":null}");
        app.start(PlaceHomeActivity.class, new Intent().putExtra("placeModel", JSON.parseObject(PLACE, PlaceModel.class)));
        // Without activitieList in place/into, the no-activity view is shown.
        assertTrue(app.top().findViewById(R.id.placehome_activity_noactivity).isShown());
        // LOGIN_TOKEN is still unset, so coupons opens login instead; the token is set by hand
        // afterwards.
        app.run("click place_home_coupons");
        assertTrue(app.top() instanceof LoginActivity);
        app.run("back");
        Constant.LOGIN_TOKEN = "tok";
        app.run("click place_tel");
        // This place/into gave no contact, so the phone tap only toasts.
        assertTrue(out().contains("toast: 该场所暂未添加订台电话"));
        // isFollow 1 made the label 取消关注; the refused cancel toasts the server msg, keeps the
        // label and leaves the button clickable again.
        app.run("click actionbar_right_text");
        assertTrue(out().contains("toast: 操作太频繁"));
        assertEquals("取消关注", text(R.id.actionbar_right_text));
        assertTrue(app.top().findViewById(R.id.actionbar_right_text).isClickable());
        // the guide screen, as PlaceHomeActivity opens it once a route is planned
        BNRoutePlanNode node = new BNRoutePlanNode(120.1, 30.2, "网新大厦", null, BNRoutePlanNode.CoordinateType.BD09LL);
        app.start(BNDemoGuideActivity.class, new Intent().putExtra(PlaceHomeActivity.ROUTE_PLAN_NODE, node));
        assertTrue(text(R.id.bn_guide_text).startsWith("起点：网新大厦"));
        noProblems();
    }

    @Test
    public void placeActivitiesSignUpShareAndComment() throws Exception {
        ok("place/activity/list", ACTS);
        write("place/activity/great", OK);
        write("place/activity/comment", OK);
        write("place/activity/shares", OK);
        ok("place/activity/comment/list", "[{\"content\":\"很好玩\",\"date\":\"05-21\",\"user\":" + USER + "}]");
        openPlace();
        app.run("click place_home_activity");
        assertEquals("1", last("place/activity/list").params.get("placeId"));
        // Row 1 is activity 12 with greatNum 3; after the like its button reports 已报名 (4).
        app.run("click item_place_activity_like 1");
        assertEquals("12", last("place/activity/great").params.get("activityId"));
        assertTrue(out().contains("toast: 点赞成功") && out().contains("item_place_activity_like: 已报名 (4)"));
        // A second tap on the same row only toasts, so place/activity/great is still called once.
        app.run("click item_place_activity_like 1");
        assertTrue(out().contains("toast: 你已经报名了"));
        assertEquals(1, count("place/activity/great"));
        app.run("click item_place_activity_share 0");
        app.run("click share_weixin_press");
        // The share target is Config.API plus share/<activityId>/activity, here 11 for row 0.
        assertEquals(Config.API + "share/11/activity", ShareAction.last.targetUrl);
        assertEquals("11", last("place/activity/shares").params.get("activityId"));
        assertTrue(out(), out().contains("item_place_activity_share_num: 1") && out().contains("toast: 分享成功"));
        app.run("click activity_list 0");
        assertTrue(app.top() instanceof NearbyPlaceActivityDetailsActivity);
        // The details page of activity 11 starts from its commentNum 2.
        assertEquals("活动评论(2)", text(R.id.web_activity_details_num));
        app.run("click listView_bottom_person_commit");
        // An empty comment is refused before any request is made.
        assertTrue(out().contains("toast: 评论不能为空"));
        app.run("type leave_a_message_edit 一起去");
        app.run("click listView_bottom_person_commit");
        assertEquals("一起去", last("place/activity/comment").params.get("content"));
        // A sent comment raises the count to 3 and is listed under the logged-in name 我.
        assertEquals("活动评论(3)", text(R.id.web_activity_details_num));
        assertTrue(out().contains("person_message_name: 我"));
        noProblems();
    }

    @Test
    public void activityAreaListsAllOrTheChosenOnes() throws Exception {
        ok("place/activity/all", ACTS);
        ok("place/activity/choice", ACTS);
        // activityType 1 is 活动专区 and loads place/activity/all; type 2 is 精选活动 and loads
        // place/activity/choice, once each.
        app.start(ActivityActivity.class, new Intent().putExtra("activityType", 1));
        assertEquals("活动专区", text(R.id.actionbar_title));
        assertEquals(1, count("place/activity/all"));
        app.start(ActivityActivity.class, new Intent().putExtra("activityType", 2));
        assertEquals("精选活动", text(R.id.actionbar_title));
        assertEquals(1, count("place/activity/choice"));
        assertTrue(out().contains("placeactivity_name: 爵士之夜"));
        noProblems();
    }

    @Test
    public void discountsReceiveACouponOnlyWhileItCanBeReceived() throws Exception {
        // Coupon 31 is receivable with 10 left; coupon 32 has receiveNum already at its
        // maxReceiveNum of 1.
        write("coupons/list", list("{\"cardImgs\":[\"$SERVER/a.png\"],\"coupons\":["
                + "{\"couponsId\":31,\"type\":1,\"title\":\"满100减20\",\"isReceive\":true,\"maxReceiveNum\":1,\"surplusNum\":10},"
                + "{\"couponsId\":32,\"type\":2,\"title\":\"酒水八折\",\"receiveNum\":1,\"maxReceiveNum\":1}]}"));
        ok("coupons/receive", "{\"couponsId\":31}");
        openPlace();
        app.run("click place_home_coupons");
        assertTrue(app.top() instanceof PlaceDiscountActivity);
        assertEquals("1", last("coupons/list").params.get("placeId"));
        assertTrue(out().contains("discount_receive: 可领取"));
        // Row 1 is coupon 31; a successful receive toasts 领取成功 and drops its stock from 10 to 9.
        app.run("click activity_list 1");
        assertEquals("31", last("coupons/receive").params.get("couponsId"));
        assertTrue(out().contains("toast: 领取成功") && out().contains("discount_stock: 9"));
        // 31 is now at its maximum and 32 was already there, so neither tap sends a request and
        // the receive count stays 1.
        app.run("click activity_list 1");
        app.run("click activity_list 2");
        assertEquals(1, count("coupons/receive"));
        noProblems();
    }

    @Test
    public void receivingACouponAfterTheSessionEndedOpensLogin() throws Exception {
        ok("coupons/list", "{\"coupons\":[{\"couponsId\":31,\"type\":3,\"isReceive\":true,\"maxReceiveNum\":1}]}");
        // A code-1 refusal of the receive sends the user to the login screen.
        write("coupons/receive", "{\"code\":1,\"msg\":\"请先登陆\",\"data\":null}");
        app.start(PlaceDiscountActivity.class, new Intent().putExtra("place", JSON.parseObject(PLACE, PlaceModel.class)));
        app.run("click activity_list 1");
        assertTrue(app.top() instanceof LoginActivity);
        noProblems();
    }

    @Test
    public void placeHomeAndLoadingFragmentsShowThePlace() throws Exception {
        ok("place/into", "{\"beautyList\":[{\"user\":" + USER + "}],\"activitieList\":" + ACTS + "}");
        // Replacing $SERVER before parsing lets the image urls reach the stub server.
        PlaceModel place = JSON.parseObject(PLACE.replace("$SERVER", app.server.base()), PlaceModel.class);
        place.businessArr = new String[]{"{\"2001\":\"定位\"}"};
        // The fragments read placeModel from their host activity's Intent.
        FragmentActivity host = (FragmentActivity) app.start(FragmentActivity.class, new Intent().putExtra("placeModel", place));
        for (Fragment f : new Fragment[]{new PlaceHomeFragment(), new NearbyPlaceLoadingFragment()}) {
            host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, f).commit();
            // Runs the replace now, so the fragment's views exist before the show step reports
            // them.
            host.getSupportFragmentManager().executePendingTransactions();
            app.run("show");
        }
        // One beauty gives 1人, and the first activity title is 啤酒节.
        assertTrue(out().contains("place_online_num: 1人") && out().contains("place_home_activity_title: 啤酒节"));
        // The description is shown after two tab characters.
        assertTrue(out().contains("place_explain: \t\t江边的安静酒吧") && out().contains("place_ladies_num: 12"));
        noProblems();
    }
}
