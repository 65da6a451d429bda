package com.solbevia.yuezu.find;


import com.solbevia.yuezu.MyApplication;
import com.solbevia.yuezu.AppTest;
import com.solbevia.yuezu.activity.main.MainActivity;
import com.solbevia.yuezu.utils.Config;
import com.umeng.socialize.ShareAction;

import org.junit.Before;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The find tab's tests: the stand-in's answers written to a temporary folder (two people, two
 * posts, two invites, four invite kinds nearby); the main screen opened as WelcomeActivity opens it
 * (WelcomeActivity itself moves on from a thread of its own, which AppDriver may miss); steps
 * through AppDriver, each returning what the screen showed.
 */
abstract class FindTestBase extends AppTest {

    @Before
    public void setUpDriver() throws Exception {
        File img = new File(tmp.getRoot(), "img");
        img.mkdirs();
        for (String png : new String[]{"place1.png", "place2.png"}) {
            Files.copy(Paths.get("stubs/server/data/img", png), img.toPath().resolve(png));
        }
        for (String empty : new String[]{"help/slideshow", "interact/indiana/home", "place/list"}) {
            answer(empty, 0, "", "[]");
        }
        ok("help/enum_library", "[{\"name\":\"全部\",\"code\":\"4000\"},{\"name\":\"喝酒\",\"code\":\"4001\"},"
                + "{\"name\":\"唱歌\",\"code\":\"4002\"},{\"name\":\"蹦迪\",\"code\":\"4003\"}]");
        ok("user/list", "[" + person(11, "小美", 2, "0.5", "5分钟前") + "," + person(12, "阿强", 1, "1.2", "1小时前") + "]");
        ok("dynamic/list", "[{\"dynamicId\":31,\"type\":1,\"content\":\"今晚的酒吧好热闹\",\"greatNum\":3,"
                + "\"imgs\":[\"$SERVER/img/place1.png\"],\"thumbImgs\":[\"$SERVER/img/place1.png\"],\"user\":" + person(11, "小美", 2, "0.5", "") + "},"
                + "{\"dynamicId\":32,\"type\":2,\"content\":\"周六一起去唱歌\",\"user\":" + person(12, "阿强", 1, "1.2", "")
                + ",\"info\":{\"place\":{\"placeName\":\"星光KTV\"},\"appointed\":{\"boyNum\":2,\"girlNum\":2},"
                + "\"joinList\":[{\"sex\":1,\"user\":" + person(12, "阿强", 1, "", "") + "}]}}]");
        ok("dynamic_invite/list", "[" + invite(41, "周五蹦迪，来吗", 0) + "," + invite(42, "找人一起宵夜", 1) + "]");
        newDriver();
        ShareAction.last = null;
        for (String cache : new String[]{"NEARBY_PERSON.dat", "NEARBY_DYNAMIC.dat", "NEARBY_PLACE.dat", "LOGIN_PERSON.dat"}) {
            new File(MyApplication.filesDir, cache).delete();
        }
        prefs().edit().clear().putBoolean(Config.ISSTART, false).commit();
    }

    /** A user as the lists give it. */
    static String person(int id, String name, int sex, String distance, String date) {
        return "{\"userId\":" + id + ",\"userName\":\"" + name + "\",\"sex\":" + sex + ",\"age\":" + (20 + id % 10)
                + ",\"distance\":\"" + distance + "\",\"date\":\"" + date + "\",\"thumbHeadImg\":\"$SERVER/img/place" + (sex) + ".png\"}";
    }

    /** An invite by 阿强 (12) with two seats each, he has joined; isApply as given (partakerId 77). */
    static String invite(int id, String content, int isApply) {
        return "{\"dynamicId\":" + id + ",\"type\":2,\"content\":\"" + content + "\",\"distance\":\"1.1\",\"isApply\":" + isApply
                + ",\"partakerId\":77,\"thumbImgs\":[],\"user\":" + person(12, "阿强", 1, "1.1", "") + ",\"info\":{\"beginTime\":\"周五 22:00\","
                + "\"appointed\":{\"boyNum\":2,\"girlNum\":2,\"payAgreement\":\"AA\"},\"joinList\":[{\"sex\":1,\"user\":"
                + person(12, "阿强", 1, "", "") + "}]}}";
    }

    /** Opens the main screen as WelcomeActivity does once the guide was seen, then the find tab;
     *  returns what the tab showed. */
    String openFindTab() throws Exception {
        app.start(MainActivity.class, null);
        return step("click main_tab_find");
    }
}
