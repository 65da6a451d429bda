package com.solbevia.yuezu;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.solbevia.yuezu.model.UserModel;
import com.solbevia.yuezu.utils.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;

/** Scratch sweep of helper wS (temporary; removed at the end): opens every activity of the manifest. */
@RunWith(ParameterizedRobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class ScratchWSSweep {
    private final String name;

    public ScratchWSSweep(String name) { this.name = name; }

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> acts() throws Exception {
        String man = new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")), StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("<activity android:name=\"\\.([^\"]+)\"").matcher(man);
        List<Object[]> all = new ArrayList<>();
        String only = System.getProperty("only", "");
        Set<String> variants = new TreeSet<>();
        File ex = new File(System.getProperty("extras", "/tmp/wS/extras.txt"));
        if (ex.exists()) for (String l : Files.readAllLines(ex.toPath())) if (l.contains("#")) variants.add(l.split("\\|")[0]);
        while (m.find()) {
            String n = m.group(1);
            if (!only.isEmpty() && Arrays.stream(only.split(",")).noneMatch(o -> n.endsWith(o))) continue;
            String simple = n.substring(n.lastIndexOf('.') + 1).replace("PersonAboutActivity$", "");
            boolean any = false;
            for (String v : variants) if (v.startsWith(simple + "#")) { all.add(new Object[]{n + v.substring(v.indexOf('#'))}); any = true; }
            if (!any) all.add(new Object[]{n});
        }
        return all;
    }

    @Test
    public void open() throws Exception {
        String tag = System.getProperty("tag", "");
        File dir = new File("/tmp/wS/sweep" + tag);
        dir.mkdirs();
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        AppDriver app = new AppDriver(new File(System.getProperty("data", "/tmp/wS/data")));
        app.out = new PrintStream(log, true, "UTF-8");
        String simple = name.substring(name.lastIndexOf('.') + 1).replace("PersonAboutActivity$", "");
        app.shots = new File(dir, "shots/" + simple.replace('#', '_'));
        String cname = name.replaceAll("#.*", "");
        if (!"no".equals(System.getProperty("login"))) {
            Constant.LOGIN_TOKEN = "tok1";
            Constant.LOGIN_RYTOKEN = "ry1";
            RuntimeEnvironment.getApplication().getSharedPreferences("SOLBEVIA_SP", 0).edit().putString("SOLBEVIA_SP_LOGIN_TOKEN", "tok1")
                    .putString("SOLBEVIA_SP_LOGIN_RYTOKEN", "ry1").putBoolean(com.solbevia.yuezu.utils.Config.ISSTART, false).commit();
            UserModel me = new UserModel();
            me.userId = 7; me.userName = "小明"; me.contact = "13800000000"; me.sex = 1;
            com.solbevia.yuezu.activity.main.BaseActivity.saveObject2SD("LOGIN_PERSON.dat", me);
        }
        Intent intent = new Intent();
        File ex = new File(System.getProperty("extras", "/tmp/wS/extras.txt"));
        if (!"no".equals(System.getProperty("useExtras")) && ex.exists()) {
            for (String line : Files.readAllLines(ex.toPath(), StandardCharsets.UTF_8)) {
                String[] kv = line.split("\\|", 4);
                if (kv.length < 4 || !kv[0].equals(simple)) continue;
                String v = kv[3].replace("$SERVER", app.server.base());
                switch (kv[2]) {
                    case "int": intent.putExtra(kv[1], Integer.parseInt(v)); break;
                    case "long": intent.putExtra(kv[1], Long.parseLong(v)); break;
                    case "double": intent.putExtra(kv[1], Double.parseDouble(v)); break;
                    case "bool": intent.putExtra(kv[1], Boolean.parseBoolean(v)); break;
                    case "str": intent.putExtra(kv[1], v); break;
                    case "strs": intent.putExtra(kv[1], v.split(",")); break;
                    default: if (kv[2].startsWith("list:")) { intent.putExtra(kv[1], new ArrayList<>(JSON.parseArray(v, Class.forName(kv[2].substring(5))))); break; }
                        intent.putExtra(kv[1], (Serializable) JSON.parseObject(v, Class.forName(kv[2])));
                }
            }
        }
        Class<? extends Activity> cls = Class.forName("com.solbevia.yuezu." + cname).asSubclass(Activity.class);
        app.start(cls, intent);
        app.close();
        String out = log.toString("UTF-8");
        Files.write(new File(dir, simple + ".log").toPath(), out.getBytes(StandardCharsets.UTF_8));
        String first = out.lines().filter(l -> l.startsWith("!! ") && !l.startsWith("!!  ")).findFirst().orElse("");
        String top = out.lines().filter(l -> l.startsWith("   activity:")).findFirst().orElse("");
        try (Writer w = new OutputStreamWriter(new FileOutputStream(new File(dir, "summary.txt"), true), StandardCharsets.UTF_8)) {
            w.write((first.isEmpty() ? "OK   " : "FAIL ") + simple + "  " + first + "  " + top.replaceAll(".*\\[", "[") + "\n");
        }
    }
}
