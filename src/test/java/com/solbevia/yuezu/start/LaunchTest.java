/*
 * Starts the app at WelcomeActivity with a canned version/latest answer and checks where launch
 * leads. It goes to the guide while the ISSTART preference is absent or true, and to the main
 * screen once it is false. It offers the update popup when the server's inner version is above
 * Config.innerVersionNumber. The start helper calls newDriver before each launch, and started
 * reads the same preference the guide changes.
 */
package com.solbevia.yuezu.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;
import android.widget.TextView;

import com.solbevia.yuezu.AppTest;
import com.solbevia.yuezu.AppDriver;
import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.GuideActivity;
import com.solbevia.yuezu.activity.main.MainActivity;
import com.solbevia.yuezu.activity.main.WelcomeActivity;
import com.solbevia.yuezu.utils.Config;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 1 (launch) and job 2 (guide), driven from WelcomeActivity as the start drives them. */
public class LaunchTest extends AppTest {
    private AppDriver start(int serverVersion) throws Exception {
        // The app compares serverVersion with Config.innerVersionNumber; passing the same number
        // means no update, and one more means an update offer.
        ok("version/latest", "{'versionName':'2.0.0','innerVersionNumber':" + serverVersion
                + ",'updateLog':'新功能','updateUrl':'$SERVER/app.apk','isForcedUpdate':0}");
        newDriver();
        app.start(WelcomeActivity.class, null);
        return app;
    }

    private boolean started() {
        // The default of true makes a missing key count as a first start still in progress.
        return prefs().getBoolean(Config.ISSTART, true);
    }

    @Test
    public void firstStartShowsTheGuideAndLaterStartsTheMainScreen() throws Exception {
        AppDriver app = start(Config.innerVersionNumber);
        assertTrue(app.top() instanceof GuideActivity);
        assertEquals("version/latest", app.server.calls.get(0).path);
        assertEquals("android", app.server.calls.get(0).params.get("deviceType"));

        // With ISSTART set to false, the same launch now skips the guide and opens MainActivity.
        prefs().edit().putBoolean(Config.ISSTART, false).commit();
        app.start(WelcomeActivity.class, null);
        assertTrue(app.top() instanceof MainActivity);
        noProblems();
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
        // Swiping left on pages 1 to 3 stays in the guide and leaves ISSTART true; only leaving
        // page 4 enters MainActivity and sets it to false.
        for (int page = 1; page <= 3; page++) {
            app.run("swipe left linear" + page);
            assertTrue(app.top() instanceof GuideActivity);
            assertTrue(started());
        }
        app.run("swipe left linear4");
        assertTrue(app.top() instanceof MainActivity);
        assertFalse(started());
        noProblems();
    }
}
