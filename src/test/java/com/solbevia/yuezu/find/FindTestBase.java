package com.solbevia.yuezu.find;

import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.os.Environment;

import com.solbevia.yuezu.AppDriver;
import com.solbevia.yuezu.activity.main.MainActivity;
import com.solbevia.yuezu.fragment.main.BaseSupportFragment;
import com.solbevia.yuezu.model.UserModel;
import com.solbevia.yuezu.utils.Config;
import com.solbevia.yuezu.utils.Constant;
import com.umeng.socialize.ShareAction;

import io.rong.imkit.RongIM;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import server.StubServer;

/**
 * The find tab's tests: the stand-in's answers written to a temporary folder (two people, two
 * posts, two invites, four invite kinds nearby); the main screen opened as WelcomeActivity opens it
 * (WelcomeActivity itself moves on from a thread of its own, which AppDriver may miss); steps
 * through AppDriver, each returning what the screen showed.
 */
abstract class FindTestBase {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    AppDriver app;
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();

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
        answer("help/enum_library", 0, "", "[{\"name\":\"全部\",\"code\":\"4000\"},{\"name\":\"喝酒\",\"code\":\"4001\"},"
                + "{\"name\":\"唱歌\",\"code\":\"4002\"},{\"name\":\"蹦迪\",\"code\":\"4003\"}]");
        answer("user/list", 0, "", "[" + person(11, "小美", 2, "0.5", "5分钟前") + "," + person(12, "阿强", 1, "1.2", "1小时前") + "]");
        answer("dynamic/list", 0, "", "[{\"dynamicId\":31,\"type\":1,\"content\":\"今晚的酒吧好热闹\",\"greatNum\":3,"
                + "\"imgs\":[\"$SERVER/img/place1.png\"],\"thumbImgs\":[\"$SERVER/img/place1.png\"],\"user\":" + person(11, "小美", 2, "0.5", "") + "},"
                + "{\"dynamicId\":32,\"type\":2,\"content\":\"周六一起去唱歌\",\"user\":" + person(12, "阿强", 1, "1.2", "")
                + ",\"info\":{\"place\":{\"placeName\":\"星光KTV\"},\"appointed\":{\"boyNum\":2,\"girlNum\":2},"
                + "\"joinList\":[{\"sex\":1,\"user\":" + person(12, "阿强", 1, "", "") + "}]}}]");
        answer("dynamic_invite/list", 0, "", "[" + invite(41, "周五蹦迪，来吗", 0) + "," + invite(42, "找人一起宵夜", 1) + "]");
        app = new AppDriver(tmp.getRoot());
        app.out = new PrintStream(log, true, "UTF-8");
        app.shots = tmp.newFolder("shots");
        Constant.LOGIN_TOKEN = "";
        Constant.LOGIN_RYTOKEN = "";
        ShareAction.last = null;
        RongIM.asked.clear();
        ShadowToast.reset();
        for (String cache : new String[]{"NEARBY_PERSON.dat", "NEARBY_DYNAMIC.dat", "NEARBY_PLACE.dat", "LOGIN_PERSON.dat"}) {
            new File(Environment.getExternalStorageDirectory(), cache).delete();
        }
        RuntimeEnvironment.getApplication().getSharedPreferences("SOLBEVIA_SP", Context.MODE_PRIVATE)
                .edit().clear().putBoolean(Config.ISSTART, false).commit();
    }

    @After
    public void closeDriver() {
        app.close();
    }

    /** The stand-in's answer to a path: {"code":code,"msg":msg,"data":data}. */
    void answer(String path, int code, String msg, String data) throws Exception {
        File file = new File(tmp.getRoot(), path + ".json");
        file.getParentFile().mkdirs();
        String json = "{\"code\":" + code + ",\"msg\":\"" + msg + "\",\"data\":" + data + "}";
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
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

    /** What LoginActivity stores after a login: the tokens and the user in LOGIN_PERSON.dat. */
    void loggedIn(int userId) {
        RuntimeEnvironment.getApplication().getSharedPreferences("SOLBEVIA_SP", Context.MODE_PRIVATE).edit()
                .putString("SOLBEVIA_SP_LOGIN_TOKEN", "t" + userId).commit();
        Constant.LOGIN_TOKEN = "t" + userId;
        UserModel me = new UserModel();
        me.userId = userId;
        me.userName = "我";
        BaseSupportFragment.saveObject2SD("LOGIN_PERSON.dat", me);
    }

    /** Opens the main screen as WelcomeActivity does once the guide was seen, then the find tab;
     *  returns what the tab showed. */
    String openFindTab() throws Exception {
        app.start(MainActivity.class, null);
        return step("click main_tab_find");
    }

    /** Runs one step; returns the driver's report of it (screen texts, toasts, problems). */
    String step(String line) throws Exception {
        int mark = log.size();
        app.run(line);
        return new String(log.toByteArray(), mark, log.size() - mark, StandardCharsets.UTF_8);
    }

    /** The requests to that path, as "path {params}". */
    String sent(String path) {
        StringBuilder sb = new StringBuilder();
        synchronized (app.server.calls) {
            for (StubServer.Call c : app.server.calls) {
                if (c.path.equals(path)) {
                    sb.append(c.path).append(' ').append(c.params).append('\n');
                }
            }
        }
        return sb.toString();
    }

    /** The parameters of the last request to that path (empty if none). */
    Map<String, String> last(String path) {
        Map<String, String> params = new HashMap<>();
        synchronized (app.server.calls) {
            for (StubServer.Call c : app.server.calls) {
                if (c.path.equals(path)) {
                    params = c.params;
                }
            }
        }
        return params;
    }

    void assertNoProblems() throws Exception {
        assertFalse(log.toString("UTF-8"), log.toString("UTF-8").contains("!!"));
    }
}
