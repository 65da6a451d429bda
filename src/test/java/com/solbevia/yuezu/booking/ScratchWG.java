package com.solbevia.yuezu.booking;

import android.content.Intent;
import android.os.Environment;
import com.alibaba.fastjson.JSON;
import com.solbevia.yuezu.AppDriver;
import com.solbevia.yuezu.activity.main.WelcomeActivity;
import com.solbevia.yuezu.activity.order.LocatingInformationActivity;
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

/** Temporary exploration runner of helper wG (deleted at the end). */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class ScratchWG {
    @Test
    public void run() throws Exception {
        AppDriver app = new AppDriver(new File(System.getProperty("data")));
        RuntimeEnvironment.getApplication().getSharedPreferences("SOLBEVIA_SP", 0).edit().putBoolean(Config.ISSTART, false)
                .putString("SOLBEVIA_SP_LOGIN_TOKEN", System.getProperty("login") != null ? "tok1" : "").commit();
        if (System.getProperty("login") != null) {
            Constant.LOGIN_TOKEN = "tok1";
            UserModel u = new UserModel();
            u.userId = 7; u.userName = "小明"; u.contact = "13800138000"; u.sex = 1;
            LocatingInformationActivity.saveObject2SD("LOGIN_PERSON.dat", u);
        }
        com.solbevia.yuezu.utils.MenuUtils.system = Integer.parseInt(System.getProperty("system", "1"));
        String start = System.getProperty("start", "com.solbevia.yuezu.activity.main.WelcomeActivity");
        Intent intent = new Intent();
        for (String e : System.getProperty("extras", "").split(";;")) {
            if (e.isEmpty()) continue;
            String[] p = e.split("=", 3); // name=Class=json
            if (p[1].equals("int")) intent.putExtra(p[0], Integer.parseInt(p[2]));
            else if (p[1].equals("String")) intent.putExtra(p[0], p[2]);
            else intent.putExtra(p[0], (Serializable) JSON.parseObject(p[2], Class.forName(p[1])));
        }
        app.start(Class.forName(start).asSubclass(android.app.Activity.class), intent);
        try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) { app.run(line); java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled"); f.setAccessible(true); if (app.top() instanceof LocatingInformationActivity) { LocatingInformationActivity l = (LocatingInformationActivity) app.top(); android.view.View rv = l.findViewById(com.solbevia.yuezu.R.id.invite_ladies_view); java.lang.reflect.Field ga = LocatingInformationActivity.class.getDeclaredField("galleryLadiesAdapter"); ga.setAccessible(true); System.out.println("DBG adapter=" + ga.get(l) + " rvAdapter=" + ((android.support.v7.widget.RecyclerView) rv).getAdapter()); System.out.println("DBG beauty=" + l.beautyList.size() + " vis=" + rv.getVisibility() + " w=" + rv.getWidth() + " h=" + rv.getHeight() + " kids=" + ((android.view.ViewGroup) rv).getChildCount()); } }
        }
        for (server.StubServer.Call c : app.server.calls) System.out.println("CALL " + c);
        app.close();
    }
}
