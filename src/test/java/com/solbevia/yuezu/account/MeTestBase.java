package com.solbevia.yuezu.account;

import static org.junit.Assert.assertFalse;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.solbevia.yuezu.AppDriver;
import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.BaseActivity;
import com.solbevia.yuezu.activity.main.WelcomeActivity;
import com.solbevia.yuezu.model.UserModel;
import com.solbevia.yuezu.topic.Bimp;
import com.solbevia.yuezu.utils.Config;
import com.solbevia.yuezu.utils.Constant;
import com.umeng.socialize.UMShareAPI;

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
import java.util.ArrayList;

import io.rong.imkit.RongIM;
import server.StubServer;

/**
 * Shared by the account and profile tests: the data folder, a driver with its log, the stored
 * login of user 7 (小明, 13800000000) as LoginActivity leaves it, and what the screen shows.
 */
public abstract class MeTestBase {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    protected AppDriver app;
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();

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
    }

    @After
    public void close() {
        if (app != null) {
            app.close();
        }
    }

    /** Writes a whole answer of the server stand-in for a path. */
    protected void write(String path, String json) throws Exception {
        File file = new File(tmp.getRoot(), path + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.replace('\'', '"').getBytes(StandardCharsets.UTF_8));
    }

    /** Writes a successful answer (code 0) carrying data; single quotes stand for double ones. */
    protected void ok(String path, String data) throws Exception {
        write(path, "{'code':0,'msg':'','data':" + data + "}");
    }

    /** The driver over the data folder, with the guide seen and, if asked, user 7 logged in. */
    protected AppDriver driver(boolean loggedIn) throws Exception {
        ok("version/latest", "{'innerVersionNumber':" + Config.innerVersionNumber + "}");
        for (String chain : new String[]{"help/slideshow", "help/enum_library", "interact/indiana/home", "place/list"}) {
            ok(chain, "[]");
        }
        app = new AppDriver(tmp.getRoot());
        app.out = new PrintStream(log, true, "UTF-8");
        app.shots = tmp.newFolder("shots");
        SharedPreferences.Editor sp = RuntimeEnvironment.getApplication().getSharedPreferences("SOLBEVIA_SP", 0).edit()
                .putBoolean(Config.ISSTART, false);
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

    /** From the start: WelcomeActivity, then the main screen. */
    protected void start() {
        app.start(WelcomeActivity.class, null);
    }

    protected void run(String... steps) {
        for (String step : steps) {
            app.run(step);
        }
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

    protected static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("SOLBEVIA_SP", 0);
    }

    /** No exception of the app showed up while the steps ran. */
    protected void noProblems() throws Exception {
        String out = log.toString("UTF-8");
        assertFalse(out, out.contains("!!"));
    }
}
