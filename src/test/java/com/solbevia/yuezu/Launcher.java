package com.solbevia.yuezu;

import com.solbevia.yuezu.activity.main.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The start: the app under Robolectric against the server stand-in (stubs/server/data, or -Ddata=DIR),
 * from WelcomeActivity on, driven by steps read from standard input (or -Dsteps=FILE), see AppDriver.
 * Screenshots go to target/shots (or -Dshots=DIR). Run: mvn -q test-compile exec:java
 * -Dexec.mainClass=org.junit.runner.JUnitCore -Dexec.args=com.solbevia.yuezu.Launcher < steps.txt
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class Launcher {

    @Test
    public void run() throws Exception {
        AppDriver app = new AppDriver(new File(System.getProperty("data", "stubs/server/data")));
        System.out.println("[server] " + app.server.base() + "/");
        app.start(WelcomeActivity.class, null);
        String steps = System.getProperty("steps");
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                steps != null ? new FileInputStream(steps) : System.in, StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                app.run(line);
            }
        }
        app.close();
    }
}
