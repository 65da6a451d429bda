package com.solbevia.yuezu.find;

import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.os.Environment;

import com.solbevia.yuezu.AppDriver;
import com.solbevia.yuezu.activity.main.WelcomeActivity;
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
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import server.StubServer;

/**
 * The find tab's tests: the start's data (stubs/server/data) copied to a temporary folder, where a
 * test writes its own answers; the app started as the start does it, from WelcomeActivity with the
 * guide already seen; steps through AppDriver, each returning what the screen showed.
 */
abstract class FindTestBase {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    AppDriver app;
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();

    @Before
    public void setUpDriver() throws Exception {
        Path from = Paths.get("stubs/server/data");
        try (Stream<Path> files = Files.walk(from)) {
            for (Path f : files.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path to = tmp.getRoot().toPath().resolve(from.relativize(f).toString());
                Files.createDirectories(to.getParent());
                Files.copy(f, to, StandardCopyOption.REPLACE_EXISTING);
            }
        }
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

    /** What LoginActivity stores after a login: the tokens and the user in LOGIN_PERSON.dat. */
    void loggedIn(int userId) {
        RuntimeEnvironment.getApplication().getSharedPreferences("SOLBEVIA_SP", Context.MODE_PRIVATE).edit()
                .putString("SOLBEVIA_SP_LOGIN_TOKEN", "t" + userId).commit();
        UserModel me = new UserModel();
        me.userId = userId;
        me.userName = "我";
        BaseSupportFragment.saveObject2SD("LOGIN_PERSON.dat", me);
    }

    /** Starts the app and opens the find tab; returns what the tab showed. */
    String openFindTab() throws Exception {
        app.start(WelcomeActivity.class, null);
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

    void assertNoProblems() throws Exception {
        assertFalse(log.toString("UTF-8"), log.toString("UTF-8").contains("!!"));
    }
}
