package com.solbevia.yuezu.live;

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

import java.io.File;
import java.nio.file.Files;

/** Scratch run for helper wH (to be deleted). */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class ScratchWH {
    @Test
    public void run() throws Exception {
        AppDriver app = new AppDriver(new File(System.getProperty("data")));
        if (System.getProperty("login") != null) {
            RuntimeEnvironment.getApplication().getSharedPreferences("SOLBEVIA_SP", 0).edit()
                    .putBoolean(Config.ISSTART, false).putString("SOLBEVIA_SP_LOGIN_TOKEN", "tok1")
                    .putString("SOLBEVIA_SP_LOGIN_RYTOKEN", "ry1").commit();
            UserModel u = new UserModel();
            u.userId = 7; u.userName = "小明"; u.contact = "13800000000"; u.sex = 1;
            BaseActivity.saveObject2SD("LOGIN_PERSON.dat", u);
        } else {
            RuntimeEnvironment.getApplication().getSharedPreferences("SOLBEVIA_SP", 0).edit()
                    .putBoolean(Config.ISSTART, false).commit();
        }
        app.start(WelcomeActivity.class, null);
        for (String line : Files.readAllLines(new File(System.getProperty("steps")).toPath())) app.run(line);
        System.out.println("RONG " + io.rong.imkit.RongIM.asked);
        app.close();
    }
}
