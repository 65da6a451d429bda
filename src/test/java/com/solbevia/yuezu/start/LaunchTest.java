package com.solbevia.yuezu.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solbevia.yuezu.AppDriver;
import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.GuideActivity;
import com.solbevia.yuezu.activity.main.MainActivity;
import com.solbevia.yuezu.activity.main.WelcomeActivity;
import com.solbevia.yuezu.utils.Config;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Job 1 (launch) and job 2 (guide), driven from WelcomeActivity as the start drives them. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class LaunchTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();

    private AppDriver start(int serverVersion) throws IOException {
        File version = new File(tmp.getRoot(), "version/latest.json");
        version.getParentFile().mkdirs();
        Files.write(version.toPath(), ("{\"code\":0,\"msg\":\"\",\"data\":{\"versionName\":\"2.0.0\",\"innerVersionNumber\":"
                + serverVersion + ",\"updateLog\":\"新功能\",\"updateUrl\":\"$SERVER/app.apk\",\"isForcedUpdate\":0}}")
                .getBytes(StandardCharsets.UTF_8));
        AppDriver app = new AppDriver(tmp.getRoot());
        app.out = new PrintStream(log, true, "UTF-8");
        app.shots = tmp.newFolder();
        app.start(WelcomeActivity.class, null);
        return app;
    }

    private boolean started() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("SOLBEVIA_SP", Context.MODE_PRIVATE)
                .getBoolean(Config.ISSTART, true);
    }

    @Test
    public void firstStartShowsTheGuideAndLaterStartsTheMainScreen() throws Exception {
        AppDriver app = start(Config.innerVersionNumber);
        assertTrue(app.top() instanceof GuideActivity);
        assertEquals("version/latest", app.server.calls.get(0).path);
        assertEquals("android", app.server.calls.get(0).params.get("deviceType"));

        RuntimeEnvironment.getApplication().getSharedPreferences("SOLBEVIA_SP", Context.MODE_PRIVATE)
                .edit().putBoolean(Config.ISSTART, false).commit();
        app.start(WelcomeActivity.class, null);
        assertTrue(app.top() instanceof MainActivity);
        assertFalse(log.toString("UTF-8").contains("!!"));
    }

    @Test
    public void aNewerVersionOffersTheUpdateAndCancelGoesOn() throws Exception {
        AppDriver app = start(Config.innerVersionNumber + 1);
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        assertEquals("2.0.0", ((TextView) window.getContentView().findViewById(R.id.version_name)).getText().toString());
        app.run("click version_cancel");
        assertTrue(app.top() instanceof GuideActivity);
    }

    @Test
    public void leavingTheLastGuidePageEntersTheMainScreenForGood() throws Exception {
        AppDriver app = start(Config.innerVersionNumber);
        for (int page = 1; page <= 3; page++) {
            app.run("swipe left linear" + page);
            assertTrue(app.top() instanceof GuideActivity);
            assertTrue(started());
        }
        app.run("swipe left linear4");
        assertTrue(app.top() instanceof MainActivity);
        assertFalse(started());
        assertFalse(log.toString("UTF-8").contains("!!"));
    }
}
