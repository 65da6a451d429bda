package com.solbevia.yuezu;

import static org.junit.Assert.assertFalse;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.solbevia.yuezu.activity.main.BaseActivity;
import com.solbevia.yuezu.activity.main.WelcomeActivity;
import com.solbevia.yuezu.model.UserModel;
import com.solbevia.yuezu.topic.Bimp;
import com.solbevia.yuezu.utils.Config;
import com.solbevia.yuezu.utils.Constant;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import io.rong.imkit.RongIM;
import server.StubServer;

/**
 * Shared by the screen tests: the data folder, a driver with its log, the stored login (user 7,
 * 小明, 13800000000, as LoginActivity leaves it) and what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    protected AppDriver app;
    protected final ByteArrayOutputStream log = new ByteArrayOutputStream();
    /** What in the log counts as a problem for noProblems(); a test class may add its own. */
    protected String[] problems = {"!!"};

    @Before
    public void resetStatics() {
        Constant.LOGIN_TOKEN = "";
        Constant.LOGIN_RYTOKEN = "";
        Constant.contact = null;
        Constant.SP_NEWMESSAGE = Constant.SP_CHUNDYNAMIC = Constant.SP_NEWLOOK = false;
        RongIM.asked.clear();
        UMShareAPI.asked.clear();
        Bimp.max = Bimp.pmax = 0;
        Bimp.drr = new ArrayList<>();
        Bimp.bmp = new ArrayList<>();
        Bimp.drrType = new ArrayList<>();
        Bimp.pdrr = new ArrayList<>();
        Bimp.pbmp = new ArrayList<>();
        Config.payType = 0;
        WXAPIFactory.lastReq = null;
        ShadowToast.reset();
    }

    @After
    public void close() {
        if (app != null) {
            app.close();
        }
    }

    /** Copies the stand-in's own data (stubs/server/data) into the data folder. */
    protected void copyStubData() throws Exception {
        Path from = Paths.get("stubs/server/data");
        try (Stream<Path> files = Files.walk(from)) {
            for (Path f : files.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path to = tmp.getRoot().toPath().resolve(from.relativize(f).toString());
                Files.createDirectories(to.getParent());
                Files.copy(f, to, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** Writes a whole answer of the server stand-in for a path; single quotes stand for double ones. */
    protected void write(String path, String json) throws Exception {
        File file = new File(tmp.getRoot(), path + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.replace('\'', '"').getBytes(StandardCharsets.UTF_8));
    }

    /** The stand-in's answer to a path: {"code":code,"msg":msg,"data":data}. */
    protected void answer(String path, int code, String msg, String data) throws Exception {
        write(path, "{'code':" + code + ",'msg':'" + msg + "','data':" + data + "}");
    }

    /** Writes a successful answer (code 0) carrying data. */
    protected void ok(String path, String data) throws Exception {
        answer(path, 0, "", data);
    }

    /** A driver over the data folder, logging to log, its shots in the folder "shots". */
    protected AppDriver newDriver() throws Exception {
        app = new AppDriver(tmp.getRoot());
        app.out = new PrintStream(log, true, "UTF-8");
        app.shots = tmp.newFolder("shots");
        return app;
    }

    /** The answers the start asks for: the same version, empty slides, kinds, hunts and places. */
    protected void startAnswers() throws Exception {
        ok("version/latest", "{'innerVersionNumber':" + Config.innerVersionNumber + "}");
        for (String chain : new String[]{"help/slideshow", "help/enum_library", "interact/indiana/home", "place/list"}) {
            ok(chain, "[]");
        }
    }

    /** The driver with the start's answers, the guide seen and, if asked, user 7 logged in. */
    protected AppDriver driver(boolean loggedIn) throws Exception {
        startAnswers();
        newDriver();
        SharedPreferences.Editor sp = prefs().edit().putBoolean(Config.ISSTART, false);
        if (loggedIn) {
            sp.putString("SOLBEVIA_SP_LOGIN_TOKEN", "tok1").putString("SOLBEVIA_SP_LOGIN_RYTOKEN", "ry1");
            UserModel me = new UserModel();
            me.userId = 7;
            me.userName = "小明";
            me.contact = "13800000000";
            me.sex = 1;
            me.dynamicNum = 3;
            BaseActivity.saveObject2SD("LOGIN_PERSON.dat", me);
            Constant.LOGIN_TOKEN = "tok1";
            Constant.LOGIN_RYTOKEN = "ry1";
        }
        sp.commit();
        return app;
    }

    /** What a login leaves: the token (read by WelcomeActivity, or set here) and the user. */
    protected void logIn(int userId, String name, String token) {
        prefs().edit().putString("SOLBEVIA_SP_LOGIN_TOKEN", token).commit();
        Constant.LOGIN_TOKEN = token;
        UserModel me = new UserModel();
        me.userId = userId;
        me.userName = name;
        BaseActivity.saveObject2SD("LOGIN_PERSON.dat", me);
    }

    /** From the start: WelcomeActivity, then the main screen. */
    protected void start() {
        app.start(WelcomeActivity.class, null);
    }

    protected void run(String... steps) {
        for (String step : steps) {
            app.run(step);
        }
    }

    /** Runs one step; returns the driver's report of it (screen texts, toasts, problems). */
    protected String step(String line) {
        int mark = log.size();
        app.run(line);
        return new String(log.toByteArray(), mark, log.size() - mark, StandardCharsets.UTF_8);
    }

    /** The text of the latest toast, the app's own (custom_toast) or a plain one. */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        View view = toast == null ? null : toast.getView();
        TextView text = view == null ? null : (TextView) view.findViewById(R.id.toast_message);
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** The text of the foreground activity's view with that id. */
    protected String text(int id) {
        return ((TextView) app.top().findViewById(id)).getText().toString();
    }

    /** The latest request the stand-in got for that path, or null. */
    protected StubServer.Call last(String path) {
        StubServer.Call found = null;
        synchronized (app.server.calls) {
            for (StubServer.Call call : app.server.calls) {
                if (call.path.equals(path)) {
                    found = call;
                }
            }
        }
        return found;
    }

    /** The requests to that path, as "{params}" lines. */
    protected String sent(String path) {
        StringBuilder sb = new StringBuilder();
        synchronized (app.server.calls) {
            for (StubServer.Call c : app.server.calls) {
                if (c.path.equals(path)) {
                    sb.append(c.params).append('\n');
                }
            }
        }
        return sb.toString();
    }

    protected static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("SOLBEVIA_SP", 0);
    }

    /** No exception of the app (nor another of the problems) showed up while the steps ran. */
    protected void noProblems() throws Exception {
        String out = log.toString("UTF-8");
        for (String problem : problems) {
            assertFalse(out, out.contains(problem));
        }
    }
}
