package com.solbevia.yuezu.account;

import android.content.Intent;

import com.solbevia.yuezu.AppDriver;
import com.solbevia.yuezu.activity.main.BaseActivity;
import com.solbevia.yuezu.activity.main.WelcomeActivity;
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
import java.nio.charset.StandardCharsets;

/** Temporary exploration runner of helper wE (removed at the end). */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class WEScratch {
    @Test
    public void run() throws Exception {
        AppDriver app = new AppDriver(new File(System.getProperty("data", "stubs/server/data")));
        android.content.SharedPreferences.Editor e = RuntimeEnvironment.getApplication()
                .getSharedPreferences("SOLBEVIA_SP", 0).edit().putBoolean(Config.ISSTART, false);
        if (System.getProperty("login") != null) {
            e.putString("SOLBEVIA_SP_LOGIN_TOKEN", "tok1").putString("SOLBEVIA_SP_LOGIN_RYTOKEN", "ry1");
            UserModel u = new UserModel();
            u.userId = 7; u.userName = "小明"; u.contact = "13800000000"; u.sex = 1; u.Lv = 2; u.dynamicNum = 3;
            u.thumbHeadImg = app.server.base() + "/img/place1.png"; u.headImg = u.thumbHeadImg;
            BaseActivity.saveObject2SD("LOGIN_PERSON.dat", u);
            Constant.LOGIN_TOKEN = "tok1";
        }
        e.commit();
        String start = System.getProperty("start");
        app.start(start == null ? WelcomeActivity.class : Class.forName(start).asSubclass(android.app.Activity.class), null);
        try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) app.run(line);
        }
        app.close();
    }
}
