package com.solbevia.yuezu.vip;

import android.app.Activity;
import android.content.Intent;
import android.content.Context;
import com.solbevia.yuezu.AppDriver;
import com.solbevia.yuezu.utils.Constant;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import java.io.*;
import java.nio.charset.StandardCharsets;

/** TEMPORARY exploration harness (wB); removed before handing back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class Explore {
    @Test
    public void run() throws Exception {
        AppDriver app = new AppDriver(new File(System.getProperty("data")));
        Context c = RuntimeEnvironment.getApplication();
        c.getSharedPreferences("SOLBEVIA_SP", 0).edit().putBoolean(com.solbevia.yuezu.utils.Config.ISSTART, false)
            .putString("SOLBEVIA_SP_LOGIN_TOKEN", System.getProperty("token", "")).commit();
        Constant.LOGIN_TOKEN = System.getProperty("token", "");
        if (!Constant.LOGIN_TOKEN.isEmpty()) {
            com.solbevia.yuezu.model.UserModel u = new com.solbevia.yuezu.model.UserModel(); u.userId = 7; u.userName = "我";
            com.solbevia.yuezu.activity.main.BaseActivity.saveObject2SD("LOGIN_PERSON.dat", u);
        }
        Intent in = new Intent();
        String ex = System.getProperty("extras", "");
        for (String kv : ex.split(",")) {
            if (kv.isEmpty()) continue;
            String[] p = kv.split("=", 2);
            if (p[1].startsWith("i:")) in.putExtra(p[0], Integer.parseInt(p[1].substring(2)));
            else if (p[1].startsWith("pm:")) {
                com.solbevia.yuezu.model.PlaceModel pm = new com.solbevia.yuezu.model.PlaceModel();
                pm.placeId = Integer.parseInt(p[1].substring(3)); pm.placeName = "蓝月酒吧"; pm.logo = app.server.base() + "/img/place1.png";
                in.putExtra(p[0], pm);
            } else if (p[1].startsWith("bet:")) {
                com.solbevia.yuezu.model.PlaceInteractBetModel b = new com.solbevia.yuezu.model.PlaceInteractBetModel();
                b.betid = Integer.parseInt(p[1].substring(4)); b.openPrizeDate = "2024-05-02 22:00";
                in.putExtra(p[0], b);
            } else if (p[1].startsWith("loc:")) {
                com.solbevia.yuezu.model.PlaceLocateModel l = new com.solbevia.yuezu.model.PlaceLocateModel();
                l.placeId = Integer.parseInt(p[1].substring(4)); l.locateNo = "L1"; l.seatName = "A1";
                com.solbevia.yuezu.utils.MenuUtils.menuWebModels = new java.util.ArrayList<>();
                com.solbevia.yuezu.utils.MenuUtils.totalpriceInt = 120;
                in.putExtra(p[0], l);
            } else in.putExtra(p[0], p[1]);
        }
        app.start(Class.forName(System.getProperty("start", "com.solbevia.yuezu.activity.main.WelcomeActivity")).asSubclass(Activity.class), in);
        try (BufferedReader r = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null; ) app.run(line);
        }
        app.close();
    }
}
