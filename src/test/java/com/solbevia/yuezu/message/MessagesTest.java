/*
 * Drives the messages tab and the contact, followed-place and search screens on top of AppTest.
 * Each test queues canned answers, logs in where needed, starts a screen, and checks the printed
 * screen text that step returns, the last request's parameters or the top activity. The one PEOPLE
 * list feeds several endpoints (friends, follows, requests, sign-ins, blacklist), and PLACES feeds
 * the followed places. setUp resets MenuUtils.system and starts a fresh driver and answers, and
 * checkLog runs noProblems after every test.
 */
package com.solbevia.yuezu.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.solbevia.yuezu.AppTest;
import com.solbevia.yuezu.activity.find.NearbyPersonDetailsActivity;
import com.solbevia.yuezu.activity.main.BaseActivity;
import com.solbevia.yuezu.activity.main.WelcomeActivity;
import com.solbevia.yuezu.activity.mainplace.PlaceHomeActivity;
import com.solbevia.yuezu.activity.message.MessageContactsListActivity;
import com.solbevia.yuezu.activity.message.MessageContactsPlaceActivity;
import com.solbevia.yuezu.activity.message.SearchFriendActivity;
import com.solbevia.yuezu.activity.message.SearchUserListActivity;
import com.solbevia.yuezu.activity.myself.LoginActivity;
import com.solbevia.yuezu.model.MyFollowModel;
import com.solbevia.yuezu.model.UserModel;
import com.solbevia.yuezu.utils.Config;
import com.solbevia.yuezu.utils.Constant;
import com.solbevia.yuezu.utils.MenuUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;

/** Job 25: the messages tab, the contact lists, followed places, friend search, user search results. */
public class MessagesTest extends AppTest {
    /**
     * U1 is followed, has an empty remark and a tag; U2 is a friend (isChum 1) with its own
     * picture.
     */
    private static final String U1 = "{'userId':11,'userName':'小雨','sex':2,'age':22,'signature':'爱唱歌','remark':'','isFollow':1,'thumbHeadImg':'$SERVER/img/a.png','tag':{'name':'麦霸'}}";
    private static final String U2 = "{'userId':12,'userName':'阿杰','sex':1,'age':25,'signature':'夜跑','remark':'','isChum':1,'thumbHeadImg':'$SERVER/img/b.png'}";
    /**
     * Request 5 is state 2 for U1, and request 6 is state 1 for U2 with a remark that the lists
     * show instead of the name.
     */
    private static final String PEOPLE = "[{'applyId':5,'state':2,'remark':'','date':'06-01','lastTime':300,'user':" + U1 + "},"
            + "{'applyId':6,'state':1,'remark':'杰哥','date':'06-02','lastTime':200,'user':" + U2 + "}]";
    private static final String PLACES = "[{'lastTime':100,'place':{'placeId':1,'placeName':'蓝月酒吧','streetAddr':'滨江路18号','avgMoney':150,'system':1}},"
            + "{'lastTime':90,'place':{'placeId':2,'placeName':'星光KTV','streetAddr':'中山路7号','avgMoney':120,'system':2}}]";
    /**
     * A success envelope: code 0 with succ true.
     */
    private static final String OK = "{'code':0,'msg':'','data':{'succ':true}}";

    @Before
    public void setUp() throws Exception {
        // MenuUtils.system is static and is changed by opening a place (2 in the followed-places
        // test), so each test starts from 0.
        MenuUtils.system = 0;
        newDriver();
        startAnswers();
    }

    @After
    public void checkLog() throws Exception {
        noProblems();
    }

    private void logIn() {
        // Sets up a logged-in state in the three places it is kept: the prefs tokens, the saved
        // user file and the static Constant.LOGIN_TOKEN.
        prefs().edit().putBoolean(Config.ISSTART, false).putString("SOLBEVIA_SP_LOGIN_TOKEN", "tok1")
                .putString("SOLBEVIA_SP_LOGIN_RYTOKEN", "ry1").commit();
        UserModel me = new UserModel();
        me.userId = 7;
        me.userName = "小明";
        BaseActivity.saveObject2SD("LOGIN_PERSON.dat", me);
        Constant.LOGIN_TOKEN = "tok1";
    }

    private static ArrayList<MyFollowModel> people() {
        // fastjson needs double quotes, so the fixture's single quotes are swapped. The result is
        // copied into an ArrayList so it can go into an intent as a Serializable extra.
        return new ArrayList<>(JSON.parseArray(PEOPLE.replace('\'', '"'), MyFollowModel.class));
    }

    @Test
    public void messagesTabListsFriendsSearchesThemAndOpensTheContactLists() throws Exception {
        ok("user/chum/my", PEOPLE);
        ok("user/follow/my", PEOPLE);
        ok("user/chum/apply/list", PEOPLE);
        write("user/chum/apply/deal", OK);
        logIn();
        app.start(WelcomeActivity.class, null);
        String tab = step("click main_tab_message");
        // the remark stands in for the name when there is one
        assertTrue(tab.contains("item_contacts_person_name: 小雨") && tab.contains("item_contacts_person_name: 杰哥"));
        assertTrue(tab.contains("person_tag: 麦霸"));

        // Friend search works over the already loaded friends; typing 雨 matches only 小雨.
        app.run("click head_personlist_search");
        app.run("type search_friend_edit 雨");
        String found = step("click search_friend_sousuo");
        assertTrue(found.contains("item_contacts_person_name: 小雨"));
        assertFalse(found.contains("阿杰"));
        app.run("back");

        assertTrue(step("click header_personlist_follow").contains("actionbar_title: 我的关注"));
        // The first load of the follow list sends no lastTime parameter.
        assertNull(last("user/follow/my").params.get("lastTime"));
        // Row 1 is U2, so the details screen opens with userId 12.
        app.run("click activity_list 1");
        assertTrue(app.top() instanceof NearbyPersonDetailsActivity);
        assertEquals(12, app.top().getIntent().getIntExtra("userId", 0));
        app.run("back");
        // Two backs pop the details screen and then the follow list.
        app.run("back");

        String friends = step("click header_personlist_friend");
        assertTrue(friends.contains("actionbar_title: 新朋友"));
        // state 2 (asked) offers accept and refuse, state 1 (accepted) says so and offers delete
        assertTrue(friends.contains("item_contacts_person_accept: 同意") && friends.contains("item_contacts_person_state: 已同意"));
        // sent() gives one line per request so far, so the count before the two answers is kept.
        int asked = sent("user/chum/apply/list").split("\n").length;
        assertTrue(step("click item_contacts_person_accept").contains("toast: 已同意"));
        // Accepting request 5 sends state 1; refusing (below) sends state 3.
        assertEquals("5", last("user/chum/apply/deal").params.get("applyId"));
        assertEquals("1", last("user/chum/apply/deal").params.get("state"));
        assertTrue(step("click item_contacts_person_refuse").contains("toast: 已拒绝"));
        assertEquals("3", last("user/chum/apply/deal").params.get("state"));
        // each answer asks for the requests again
        assertEquals(asked + 2, sent("user/chum/apply/list").split("\n").length);
    }

    @Test
    public void signInListOpensAChatAndTheBlacklistUnblocks() throws Exception {
        ok("place/sign/list", PEOPLE);
        logIn();
        // as InteractionActivity opens the people signed in at a place
        app.start(MessageContactsListActivity.class, new Intent().putExtra("type", 9).putExtra("placeId", 3));
        assertEquals("3", last("place/sign/list").params.get("placeId"));
        // Tapping accost on row 1 starts a private chat with user 12 under his name, as recorded
        // in RongIM.asked.
        app.run("click accost 1");
        assertEquals("[startPrivateChat 12 阿杰]", RongIM.asked.toString());

        // as the settings open the blacklist: unblocking reloads it
        ok("user/blacklist", PEOPLE);
        write("user/unblack", OK);
        // Type 8 is the blacklist; unblocking row 0 sends user 11 and loads the list again, giving
        // two blacklist calls in all.
        app.start(MessageContactsListActivity.class, new Intent().putExtra("type", 8));
        String unblocked = step("click cancel_black 0");
        assertTrue(unblocked.contains("toast: 取消拉黑成功"));
        assertEquals("11", last("user/unblack").params.get("userId"));
        assertEquals(2, app.server.calls.stream().filter(c -> c.path.equals("user/blacklist")).count());

        ok("user/chum/apply/list", PEOPLE);
        // Only request 6 (state 1) shows a delete button, and a reply with succ false still has
        // its msg toasted.
        write("user/chum/apply/del", "{'code':0,'msg':'申请不存在','data':{'succ':false}}");
        app.start(MessageContactsListActivity.class, new Intent().putExtra("type", 7));
        assertTrue(step("click item_contacts_person_delete").contains("toast: 申请不存在"));
        assertEquals("6", last("user/chum/apply/del").params.get("applyId"));
    }

    @Test
    public void unfollowingAPlaceOnItsPageTakesItOffTheFollowedPlaces() throws Exception {
        ok("place/follow/my", PLACES);
        ok("place/into", "{'isFollow':1}");
        write("place/follow/cancel", OK);
        logIn();
        app.start(MessageContactsPlaceActivity.class, null);
        // After start the log holds the printed list; avgMoney 120 belongs to the second place.
        String places = log.toString("UTF-8");
        assertTrue(places.contains("item_site_name: 蓝月酒吧") && places.contains("person_pay: 人均:￥120"));
        // Row 1 opens place 2, whose system 2 is copied into MenuUtils.system.
        app.run("click activity_list 1");
        assertTrue(app.top() instanceof PlaceHomeActivity);
        assertEquals(2, MenuUtils.system);
        // The place answer says isFollow 1, so the right action-bar text unfollows and sends
        // placeId 2.
        app.run("click actionbar_right_text");
        assertEquals("2", last("place/follow/cancel").params.get("placeId"));
        // The canned answer still lists both places, yet the list shown on return lacks the
        // unfollowed one, so it is taken off on the client side.
        String back = step("click actionbar_back_text");
        assertTrue(app.top() instanceof MessageContactsPlaceActivity);
        assertTrue(back.contains("蓝月酒吧"));
        assertFalse(back.contains("星光KTV"));
    }

    @Test
    public void friendSearchFiltersTheHandedInListByNameOnly() throws Exception {
        // The list comes in the FriendList extra, and no request is made (checked at the end).
        app.start(SearchFriendActivity.class, new Intent().putExtra("FriendList", people()));
        // nothing typed: no rows
        assertFalse(step("click search_friend_sousuo").contains("item_contacts_person_name"));
        // a remark is not searched, and the names match case and all
        app.run("type search_friend_edit 杰哥");
        assertFalse(step("click search_friend_sousuo").contains("item_contacts_person_name"));
        app.run("type search_friend_edit 阿");
        String found = step("click search_friend_sousuo");
        assertTrue(found.contains("item_contacts_person_name: 阿杰"));
        assertFalse(found.contains("小雨"));
        assertTrue(app.server.calls.isEmpty());
    }

    @Test
    public void failedListsShowTheMessageOrOpenTheLogin() throws Exception {
        // Code 1 is what these lists answer when a login is needed; code 2 is another failure.
        write("user/chum/my", "{'code':1,'msg':'请先登陆','data':null}");
        write("user/follow/my", "{'code':1,'msg':'请先登陆','data':null}");
        write("user/flour/my", "{'code':2,'msg':'服务器忙','data':null}");
        // ISSTART false with no tokens leaves the app logged out.
        prefs().edit().putBoolean(Config.ISSTART, false).commit();
        app.start(WelcomeActivity.class, null);
        // not logged in: the tab only says so (the list, and its head with it, stays without an adapter)
        String tab = step("click main_tab_message");
        assertTrue(tab.contains("toast: 请先登陆"));
        assertFalse(tab.contains("关注的场所"));
        // the lists that the tab opens go to the login, or show what went wrong
        app.start(MessageContactsListActivity.class, new Intent().putExtra("type", 1));
        // The type 1 list opens the login instead; two backs pop the login and the list.
        assertTrue(app.top() instanceof LoginActivity);
        app.run("back");
        app.run("back");
        // The type 2 list asks user/flour/my, toasts the code-2 msg and stays open.
        app.start(MessageContactsListActivity.class, new Intent().putExtra("type", 2));
        assertTrue(log.toString("UTF-8").contains("toast: 服务器忙"));
        assertTrue(app.top() instanceof MessageContactsListActivity);
    }

    @Test
    public void userSearchResultsSendAFriendRequest() throws Exception {
        // isChum −1 for 小雨 and 1 for 阿杰, so only the first row gets an add button.
        List<UserModel> users = JSON.parseArray(("[{'userId':11,'userName':'小雨','sex':2,'age':22,'isChum':-1},"
                + "{'userId':12,'userName':'阿杰','sex':1,'age':25,'isChum':1}]").replace('\'', '"'), UserModel.class);
        write("user/chum/apply", OK);
        app.start(SearchUserListActivity.class, new Intent().putExtra("userModelList", new ArrayList<>(users)));
        String list = log.toString("UTF-8");
        assertTrue(list.contains("item_person_name: 阿杰"));
        // only someone not yet a friend (-1) or refused (2) can be asked
        assertEquals(1, list.split("item_person_add: 加好友", -1).length - 1);
        assertTrue(step("click item_person_add").contains("toast: 添加好友请求已发送"));
        // The request names user 11, the only row with a button.
        assertEquals("11", last("user/chum/apply").params.get("userId"));
        // Code 3 has its msg toasted; code 1 opens the login instead.
        write("user/chum/apply", "{'code':3,'msg':'已经是好友','data':null}");
        assertTrue(step("click item_person_add").contains("toast: 已经是好友"));
        write("user/chum/apply", "{'code':1,'msg':'请先登陆','data':null}");
        app.run("click item_person_add");
        assertTrue(app.top() instanceof LoginActivity);
    }
}
