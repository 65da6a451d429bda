package com.solbevia.yuezu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.*;
import android.widget.*;

import com.solbevia.yuezu.utils.Config;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.io.*;
import java.time.Duration;
import java.time.Instant;
import java.util.*;
import java.util.concurrent.locks.LockSupport;
import java.util.stream.Collectors;

import server.StubServer;

/**
 * The host's part, for the start (Launcher) and for tests: runs the server stand-in on a free port of
 * 127.0.0.1 and points Config at it; keeps the app's activities in a stack as Android does (started
 * ones are built and shown, finished ones go and hand their result to the one below); runs a user's
 * steps, waits until the requests they sent are answered, and reports the screen: the foreground
 * activity, its visible texts ("id: text") and a PNG screenshot.
 * Steps: click ID [N] | type ID TEXT | swipe left|right [ID] | back | show. N counts from 0: on a list
 * (AdapterView) it is the item position, otherwise the N-th shown view with that id. As with a finger,
 * a view that is hidden or has no width or height is not clicked: the step fails and says so.
 */
public class AppDriver {
    public final StubServer server;
    public PrintStream out = System.out;
    public File shots = new File(System.getProperty("shots", "target/shots"));
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final Map<Activity, Integer> requestCodes = new HashMap<>();
    /** The windows whose focus the activity's current focus already follows. */
    private final Set<View> focusFollowed = Collections.newSetFromMap(new WeakHashMap<>());
    private Map<Thread, Long> appThreads = new HashMap<>();
    private int steps;
    private Activity gone;
    private int toasts;
    private int errors;

    public AppDriver(File data) throws IOException {
        server = new StubServer(data, 0);
        Config.API = server.base() + "/";
        Config.Menu = Config.MenuDefault = server.base() + "/WebApplicationChecked/Class.ashx?";
        Config.MenuWebApp = Config.MenuWebAppDefault = server.base() + "/WebApplicationChecked/WebApp.ashx?";
        Config.LIVE = server.base() + "/wx/";
        Config.WX = server.base() + "/";
        // the device: a mounted SD card, and 1 GB free there and in the app's storage
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 262144, 262144, 262144);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 262144, 262144, 262144);
        // a finger on the screen: windows are in touch mode, as a device's are once it is tapped
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
    }

    /** Opens the first activity (intent may be null), waits until it is quiet and reports. */
    public Activity start(Class<? extends Activity> cls, Intent intent) {
        launch(cls, intent, -1);
        settle();
        report("start " + cls.getSimpleName());
        return top();
    }

    /** Runs one step line, waits until the app is quiet, and reports. */
    public void run(String line) {
        String[] w = line.trim().split("\\s+", 3);
        if (w[0].isEmpty() || w[0].startsWith("#")) return;
        try {
            if (w[0].equals("click")) {
                click(find(w[1]), w.length > 2 ? Integer.parseInt(w[2].trim()) : -1);
            } else if (w[0].equals("type")) {
                TextView field = (TextView) find(w[1]).get(0);
                // the field focused; the activity's focus follows the window's
                final Activity on = top();
                if (focusFollowed.add(field.getRootView())) {
                    field.getRootView().getViewTreeObserver().addOnGlobalFocusChangeListener((was, now) -> shadowOf(on).setCurrentFocus(now));
                }
                field.requestFocus();
                field.setText(w.length > 2 ? w[2] : "");
            } else if (w[0].equals("swipe")) {
                swipe(w.length > 2 ? find(w[2]).get(0) : top().getWindow().getDecorView(), w[1].equals("left"));
            } else if (w[0].equals("back") && front() != null) {
                front().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                front().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            } else if (w[0].equals("back")) {
                top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            } else if (!w[0].equals("show")) {
                throw new IllegalArgumentException("unknown step (click, type, swipe, back, show)");
            }
        } catch (Throwable t) {
            problem("step failed", t);
        }
        settle();
        report(line.trim());
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Real time (System's clock is Android's clock here, which only the looper moves). */
    private static long now() {
        return Instant.now().toEpochMilli();
    }

    /** Idles the main looper, its clock moving with real time, until for 1/4 s no request is in flight,
     *  no app thread works and no activity starts or finishes (so fade-ins end too); at most 20 s. */
    public void settle() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = now() + 20000;
        for (int quiet = 0; quiet < 10 && now() < end; ) {
            try {
                looper.idleFor(Duration.ofMillis(25));
            } catch (Throwable t) {
                problem("app exception", t);
            }
            boolean busy = follow() | server.inFlight() > 0 | busyThreads() | !looper.isIdle();
            quiet = busy ? 0 : quiet + 1;
            LockSupport.parkNanos(25_000_000);
        }
    }

    /** True while a request runs, an image loads, or an app thread runs (a sleeping one for 1.5 s). */
    private boolean busyThreads() {
        long now = now();
        Map<Thread, Long> seen = new HashMap<>();
        boolean busy = false;
        for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            Thread t = e.getKey();
            for (StackTraceElement f : t == Thread.currentThread() ? new StackTraceElement[0] : e.getValue()) {
                String c = f.getClassName();
                if (c.startsWith("com.loopj.android.http.AsyncHttpRequest") || c.startsWith("com.squareup.picasso.BitmapHunter")) {
                    busy = true;
                } else if (c.startsWith("com.solbevia.yuezu.") && !c.startsWith(AppDriver.class.getName())) {
                    seen.put(t, appThreads.getOrDefault(t, now));
                    busy |= t.getState() == Thread.State.RUNNABLE || now - seen.get(t) < 1500;
                    break;
                }
            }
        }
        appThreads = seen;
        return busy;
    }

    /** Builds the activities the app started and drops the finished ones; true if the stack changed. */
    private boolean follow() {
        boolean changed = false;
        Application app = RuntimeEnvironment.getApplication();
        // an activity may start another from a thread just as it finishes: then ask the finished one
        for (ShadowActivity.IntentForResult next; (top() != null || gone != null)
                && (next = shadowOf(top() != null ? top() : gone).getNextStartedActivityForResult()) != null; changed = true) {
            shadowOf(app).getNextStartedActivity();
            ComponentName cn = next.intent.getComponent();
            try {
                launch(Class.forName(cn.getClassName()).asSubclass(Activity.class), next.intent, next.requestCode);
            } catch (ClassNotFoundException | NullPointerException e) {
                out.println("   (started outside the app: " + next.intent + ")");
            }
        }
        for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
            Activity a = c.get();
            if (!a.isFinishing()) continue;
            boolean wasTop = a == top();
            int at = stack.indexOf(c);
            stack.remove(c);
            gone = a;
            changed = true;
            try {
                (wasTop ? c.pause().stop() : c).destroy();
                Integer code = requestCodes.remove(a);
                ActivityController<? extends Activity> below = wasTop && !stack.isEmpty() ? stack.get(stack.size() - 1).restart() : null;
                // the result goes to the caller, the activity below, even when another is on top
                if (code != null && code >= 0 && at > 0) {
                    shadowOf(stack.get(at - 1).get()).receiveResult(a.getIntent(), shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
                }
                if (below != null) {
                    below.resume().topActivityResumed(true);
                }
            } catch (Throwable t) {
                problem("closing " + a.getClass().getSimpleName(), t);
            }
        }
        return changed;
    }

    private void launch(Class<? extends Activity> cls, Intent intent, int requestCode) {
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
        stack.add(c);
        requestCodes.put(c.get(), requestCode);
        try {
            if (below != null) below.pause();
            c.setup();
            if (below != null) below.stop();
        } catch (Throwable t) {
            problem(cls.getSimpleName() + " failed", t);
        }
    }

    /** Prints a problem with the first lines of its trace. */
    private void problem(String what, Throwable t) {
        out.println("!! " + what + ": " + t);
        Arrays.stream(t.getStackTrace()).limit(8).forEach(f -> out.println("!!     at " + f));
        for (Throwable c = t.getCause(); c != null; c = c.getCause()) {
            out.println("!!   caused by " + c);
        }
    }

    /** The root of a dialog or popup window showing over the activity, or null. */
    private static View front() {
        Dialog d = ShadowDialog.getLatestDialog();
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return d != null && d.isShowing() ? d.getWindow().getDecorView()
                : p != null && p.isShowing() && p.getContentView() != null ? p.getContentView().getRootView() : null;
    }

    /** The views with that id name, a window over the activity first; the shown ones if any are. */
    private List<View> find(String idName) {
        Application app = RuntimeEnvironment.getApplication();
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        List<View> all = new ArrayList<>();
        if (front() != null) collect(front(), id, all);
        collect(top().getWindow().getDecorView(), id, all);
        List<View> shown = new ArrayList<>(all);
        shown.removeIf(v -> !v.isShown());
        if (id == 0 || all.isEmpty()) throw new IllegalArgumentException("no view with id " + idName);
        return shown.isEmpty() ? all : shown;
    }

    private static void collect(View v, int id, List<View> into) {
        if (v.getId() == id) into.add(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), id, into);
        }
    }

    /** Taps: the N-th row of a list, or the N-th view; the tap goes to its nearest clickable parent or its list row. */
    private void click(List<View> views, int n) {
        View v = views.get(0) instanceof AdapterView ? views.get(0) : views.get(Math.max(n, 0));
        if (n >= 0 && v instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) views.get(0);
            if (n < list.getFirstVisiblePosition() || n > list.getLastVisiblePosition()) {
                list.setSelection(n); // scrolls the row into sight first, as a user would
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            v = list.getChildAt(n - list.getFirstVisiblePosition());
        }
        if (!v.isShown() || v.getWidth() == 0 || v.getHeight() == 0) { // a finger taps only what shows
            throw new IllegalStateException("not clicked: " + (v.getId() >= 0x01000000 ? v.getResources().getResourceEntryName(v.getId()) : v)
                    + (v.isShown() ? " is " + v.getWidth() + "x" + v.getHeight() : " is hidden"));
        }
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.isClickable() || p.hasOnClickListeners()) {
                p.performClick();
                return;
            } else if (p.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) p.getParent();
                int position = list.getPositionForView(p);
                list.performItemClick(p, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        v.performClick();
    }

    /** A finger drag across the screen's width at the height of v's middle, to the left or right. */
    private static void swipe(View v, boolean left) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        int w = v.getResources().getDisplayMetrics().widthPixels;
        float from = w * (left ? 0.8f : 0.2f);
        float to = w * (left ? 0.2f : 0.8f);
        float y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 6; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 6 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, from + (to - from) * Math.min(i, 5) / 5, y, 0));
        }
    }

    /** Prints the new toasts, the foreground activity and its visible texts, and writes a screenshot. */
    public void report(String step) {
        out.println("== " + (++steps) + ": " + step);
        List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toasts < shown.size(); toasts++) {
            View v = shown.get(toasts).getView();
            out.println("   toast:" + (v != null ? texts(v, new StringBuilder(), false)
                    : " " + org.robolectric.util.ReflectionHelpers.getField(shadowOf(shown.get(toasts)), "text")));
        }
        List<ShadowLog.LogItem> logged = ShadowLog.getLogsForTag("SOLBEVIA");
        for (; errors < logged.size(); errors++) {
            if (logged.get(errors).type == android.util.Log.ERROR) out.println("   logged: " + logged.get(errors).msg);
        }
        Activity a = top();
        if (a == null) {
            out.println("   (no activity: the app has closed)");
            return;
        }
        out.println("   activity: " + a.getClass().getName() + "   ["
                + stack.stream().map(c -> c.get().getClass().getSimpleName()).collect(Collectors.joining(" > ")) + "]");
        if (front() != null) {
            out.print("   -- window over it:\n" + texts(front(), new StringBuilder(), true) + "   -- under it:\n");
        }
        out.print(texts(a.getWindow().getDecorView(), new StringBuilder(), true));
        try {
            File png = new File(shots, String.format("%03d-%s.png", steps, a.getClass().getSimpleName()));
            screenshot(png);
            out.println("   screenshot: " + png.getPath());
        } catch (Throwable t) {
            out.println("   (no screenshot: " + t + ")");
        }
    }

    /** Visible texts under v: one a line as "   id: text", or all on one line. */
    private static StringBuilder texts(View v, StringBuilder sb, boolean lines) {
        if (v.getVisibility() != View.VISIBLE) return sb;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t.length() == 0 && v instanceof EditText && ((EditText) v).getHint() != null) {
                t = "(hint) " + ((EditText) v).getHint();
            }
            if (t.length() > 0) {
                sb.append(lines ? "   " + idName(v) + ": " : " ").append(t.toString().replace('\n', ' ')).append(lines ? "\n" : "");
            }
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            texts(((ViewGroup) v).getChildAt(i), sb, lines);
        }
        return sb;
    }

    private static String idName(View v) {
        try {
            return v.getId() <= 0 ? "-" : v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return "#" + Integer.toHexString(v.getId());
        }
    }

    /** Draws the foreground activity, with a showing popup or dialog over it, into a PNG. */
    public void screenshot(File png) throws IOException {
        View decor = top().getWindow().getDecorView();
        if (decor.getWidth() == 0 || decor.getHeight() == 0) throw new IllegalStateException("the window was never laid out");
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        View over = front();
        if (over != null) {
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) over.getLayoutParams();
            Rect at = new Rect();
            Gravity.apply(lp.gravity, over.getWidth(), over.getHeight(), new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), lp.x, lp.y, at);
            if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
            }
            canvas.translate(at.left, at.top);
            over.draw(canvas);
        }
        png.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
    }

    /** Stops the server; the activities go with Robolectric's sandbox. */
    public void close() {
        server.stop();
    }
}
