package com.solbevia.yuezu.find;

import android.app.Activity;
import android.content.Intent;
import com.solbevia.yuezu.AppDriver;
import com.solbevia.yuezu.fragment.main.BaseSupportFragment;
import com.solbevia.yuezu.model.UserModel;
import com.solbevia.yuezu.utils.Config;
import com.solbevia.yuezu.utils.Constant;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import java.io.*;
import java.nio.file.*;

/** TEMPORARY exploration harness of helper wC; to be deleted. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class WcExplore {
    static void dump(android.view.View v, String ind) {
        String id = "";
        try { id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : ""; } catch (Exception e) { }
        System.out.println("DUMP " + ind + v.getClass().getSimpleName() + " " + id + " [" + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight() + " vis=" + v.getVisibility() + " sx=" + v.getScrollX() + "]");
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + "  ");
    }
    @Test
    public void run() throws Exception {
        AppDriver app = new AppDriver(new File(System.getProperty("data")));
        android.content.SharedPreferences.Editor e = RuntimeEnvironment.getApplication().getSharedPreferences("SOLBEVIA_SP", 0).edit();
        e.putBoolean(Config.ISSTART, false);
        if (System.getProperty("login") != null) {
            e.putString("SOLBEVIA_SP_LOGIN_TOKEN", "tok1");
            UserModel u = new UserModel();
            u.userId = Integer.parseInt(System.getProperty("login"));
            u.userName = "我";
            BaseSupportFragment.saveObject2SD("LOGIN_PERSON.dat", u);
            Constant.LOGIN_TOKEN = "tok1";
        }
        e.commit();
        Intent in = null;
        String extras = System.getProperty("extras", "");
        Class<? extends Activity> c = Class.forName(System.getProperty("start", "com.solbevia.yuezu.activity.main.WelcomeActivity")).asSubclass(Activity.class);
        in = new Intent(RuntimeEnvironment.getApplication(), c);
        for (String kv : extras.split(",")) {
            if (kv.isEmpty()) continue;
            String[] p = kv.split("=");
            if (p[1].matches("-?\\d+")) in.putExtra(p[0], Integer.parseInt(p[1])); else in.putExtra(p[0], p[1]);
        }
        app.start(c, in);
        int seen = 0;
        for (String line : Files.readAllLines(Paths.get(System.getProperty("steps")))) {
            app.run(line);
            if (org.robolectric.shadows.ShadowToast.shownToastCount() != seen) { seen = org.robolectric.shadows.ShadowToast.shownToastCount(); System.out.println("   TOASTTEXT: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast()); }
        }
        if (System.getProperty("dump") != null) dump(app.top().getWindow().getDecorView(), "");
        for (Object call : app.server.calls) System.out.println("CALL " + call);
        app.close();
    }
}
