package com.solbevia.yuezu;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.*;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;

/** Scratch check of helper wS (temporary; removed at the end): inflates every layout, checks lookups and casts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class ScratchWSLayouts {
    @Test
    public void check() throws Exception {
        Activity ctx = Robolectric.buildActivity(Activity.class).setup().get();
        ctx.setTheme(ctx.getApplicationInfo().theme);
        Map<String, Map<String, List<View>>> byLayout = new TreeMap<>();
        StringBuilder out = new StringBuilder();
        for (Field f : R.layout.class.getFields()) {
            Map<String, List<View>> ids = new HashMap<>();
            try {
                FrameLayout parent = new FrameLayout(ctx);
                View v = LayoutInflater.from(ctx).inflate(f.getInt(null), parent, false);
                if (v == null) v = parent;
                collect(v, ids);
            } catch (Throwable t) {
                try {   // a <merge> root needs its parent
                    FrameLayout parent = new FrameLayout(ctx);
                    LayoutInflater.from(ctx).inflate(f.getInt(null), parent, true);
                    collect(parent, ids);
                } catch (Throwable t2) {
                    out.append("INFLATE ").append(f.getName()).append(": ").append(t).append(t.getCause() != null ? " / " + t.getCause() : "").append('\n');
                }
            }
            byLayout.put(f.getName(), ids);
        }
        for (String line : Files.readAllLines(Paths.get("/tmp/wS/casts.tsv"), StandardCharsets.UTF_8)) {
            String[] c = line.split("\t", -1);
            String file = c[0].replace("src/main/java/com/solbevia/yuezu/", ""), id = c[2], cast = c[3];
            Class<?> type = null;
            for (String cand : c[4].split(",")) {
                try { type = Class.forName(cand); break; } catch (Throwable ignored) { }
            }
            List<String> own = c[5].isEmpty() ? new ArrayList<>(byLayout.keySet()) : Arrays.asList(c[5].split(","));
            boolean found = false, ok = false;
            Set<String> actual = new TreeSet<>();
            for (String l : own) {
                List<View> vs = byLayout.getOrDefault(l, Collections.emptyMap()).get(id);
                if (vs == null) continue;
                found = true;
                for (View v : vs) {
                    actual.add(l + ":" + v.getClass().getSimpleName());
                    if (type == null || type.isInstance(v)) ok = true;
                }
            }
            if (type == null) out.append("UNRESOLVED ").append(file).append(':').append(c[1]).append(' ').append(cast).append('\n');
            if (ok) continue;
            if (found) {
                out.append("TYPE ").append(file).append(':').append(c[1]).append(" ").append(id).append(" as ").append(cast).append(" but ").append(actual).append('\n');
            } else {
                List<String> elsewhere = new ArrayList<>();
                for (Map.Entry<String, Map<String, List<View>>> e : byLayout.entrySet()) {
                    List<View> vs = e.getValue().get(id);
                    if (vs != null) elsewhere.add(e.getKey() + ":" + vs.get(0).getClass().getSimpleName());
                }
                out.append(elsewhere.isEmpty() ? "MISSING " : "ELSEWHERE ").append(file).append(':').append(c[1]).append(' ').append(id)
                        .append(" as ").append(cast).append(" own=").append(own.size() > 8 ? "*" : own).append(elsewhere.isEmpty() ? "" : " in " + elsewhere).append('\n');
            }
        }
        Files.write(Paths.get("/tmp/wS/layoutcheck.txt"), out.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void collect(View v, Map<String, List<View>> ids) {
        if (v.getId() > 0) {
            try {
                ids.computeIfAbsent(v.getResources().getResourceEntryName(v.getId()), k -> new ArrayList<>()).add(v);
            } catch (RuntimeException ignored) { }
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), ids);
    }
}
