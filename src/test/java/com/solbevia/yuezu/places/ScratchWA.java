package com.solbevia.yuezu.places;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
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

/** Scratch start for helper wA (temporary; removed at the end). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class ScratchWA {
    @Test
    public void run() throws Exception {
        AppDriver app = new AppDriver(new File(System.getProperty("data", "stubs/server/data")));
        if (System.getProperty("login") != null) {
            Constant.LOGIN_TOKEN = "tok1";
            RuntimeEnvironment.getApplication().getSharedPreferences("SOLBEVIA_SP", 0).edit().putString("SOLBEVIA_SP_LOGIN_TOKEN", "tok1").putBoolean(com.solbevia.yuezu.utils.Config.ISSTART, false).commit();
            com.solbevia.yuezu.model.UserModel me = new com.solbevia.yuezu.model.UserModel();
            me.userId = 5; me.userName = "我"; me.sex = 1;
            com.solbevia.yuezu.fragment.main.ListSupportFragment.saveObject2SD("LOGIN_PERSON.dat", me);
        }
        Intent intent = new Intent();
        String extra = System.getProperty("extra");
        if (extra != null && !extra.isEmpty()) {
            for (String e : extra.split(";;")) {
                String[] kv = e.split("=", 3);
                Object v = kv[1].equals("int") ? (Object) Integer.parseInt(kv[2]) : kv[1].equals("str") ? kv[2]
                        : JSON.parseObject(kv[2].replace("$SERVER", app.server.base()), Class.forName(kv[1]));
                if (v instanceof Integer) intent.putExtra(kv[0], (Integer) v);
                else if (v instanceof String) intent.putExtra(kv[0], (String) v);
                else intent.putExtra(kv[0], (Serializable) v);
            }
        }
        app.start(Class.forName(System.getProperty("act")).asSubclass(android.app.Activity.class), intent);
        try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) app.run(line);
        }
        if (app.top() instanceof android.support.v4.app.FragmentActivity) {
            for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) app.top()).getSupportFragmentManager().getFragments()) {
                if (f == null) continue;
                android.view.View v = f.getView();
                System.out.println("FRAG " + f.getClass().getSimpleName() + " tag=" + f.getTag() + " added=" + f.isAdded() + " hidden=" + f.isHidden()
                        + (v == null ? " noview" : " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight() + " shown=" + v.isShown() + " parent=" + v.getParent()));
            }
        }
        app.close();
    }
}
