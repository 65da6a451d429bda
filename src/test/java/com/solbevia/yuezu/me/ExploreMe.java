package com.solbevia.yuezu.me;

import android.app.Activity;
import android.content.Intent;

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

/** Scratch runner (wF): -Dact=FQN -Dextras=k=int:1,k=str:x ; steps on stdin. TEMPORARY. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class ExploreMe {
    @Test
    public void run() throws Exception {
        AppDriver app = new AppDriver(new File(System.getProperty("data")));
        Constant.LOGIN_TOKEN = System.getProperty("token", "tok");
        RuntimeEnvironment.getApplication().getSharedPreferences("SOLBEVIA_SP", 0).edit()
                .putBoolean(com.solbevia.yuezu.utils.Config.ISSTART, false)
                .putString("SOLBEVIA_SP_LOGIN_TOKEN", Constant.LOGIN_TOKEN).commit();
        com.solbevia.yuezu.model.UserModel u = new com.solbevia.yuezu.model.UserModel();
        u.userId = 1; u.userName = "我自己"; u.sex = 1;
        com.solbevia.yuezu.activity.main.BaseActivity.saveObject2SD("LOGIN_PERSON.dat", u);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), Class.forName(System.getProperty("act")));
        String ex = System.getProperty("extras", "");
        for (String kv : ex.isEmpty() ? new String[0] : ex.split(",")) {
            String[] a = kv.split("=", 2), b = a[1].split(":", 2);
            if (b[0].equals("int")) i.putExtra(a[0], Integer.parseInt(b[1])); else i.putExtra(a[0], b[1]);
        }
        app.start(Class.forName(System.getProperty("act")).asSubclass(Activity.class), i);
        try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"))) {
            for (String line; (line = in.readLine()) != null; ) app.run(line);
        }
        app.close();
    }
}
