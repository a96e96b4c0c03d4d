package com.braberel;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.braberel.backend.BackendServer;
import com.braberel.backend.Store;
import com.facebook.soloader.SoLoader;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the backend stand-in, started in-process on a free port;
 * the app's address setting is pointed at it before the Application starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /** The seeded owner (stubs/server seed.json): community c1001, two houses. */
    protected static final String OWNER_PHONE = "13800000001";

    protected static BackendServer server;
    private static int port;
    /** The controllers of the screens opened in this test, to leave them as the system does. */
    private static final java.util.Map<Activity, org.robolectric.android.controller.ActivityController<?>> controllers = new java.util.HashMap<>();

    @BeforeClass
    public static void startServer() throws Exception {
        // The host has no native libraries for Fresco's loader to find.
        SoLoader.setInTestMode();
        // Each class has a server of its own, with the seed's state, on the port of the first one:
        // the app keeps an address it read once (UrlConstants.SERVER) for the life of the process.
        server = BackendServer.start(port);
        port = server.port();
        System.setProperty("app.server", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("app.server");
    }

    /**
     * The main looper outlives the test: answers to requests still on their way would be handled by
     * the next test's app (and, e.g., store a community in its preferences), so they are let in first.
     * ARouter keeps the Application it was first set up with, while each test has an Application
     * of its own: it is set up anew in the next one. So is EventBus's default instance: the screens of
     * this test, never destroyed, would get the next test's events. FileProvider keeps the folders it
     * maps for the process, while each test has a data folder of its own. AndPermission's one request thread
     * waits, for the process, for the answer of the permission screen it started: the next test's requests
     * get a thread of their own.
     */
    @After
    public void resetRouter() throws Exception {
        settle();
        for (String router : new String[]{"com.alibaba.android.arouter.launcher.ARouter",
                "com.alibaba.android.arouter.launcher._ARouter"}) {
            Field hasInit = Class.forName(router).getDeclaredField("hasInit");
            hasInit.setAccessible(true);
            hasInit.setBoolean(null, false);
        }
        Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        Field folders = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        folders.setAccessible(true);
        ((java.util.Map<?, ?>) folders.get(null)).clear();
        Field permissions = com.yanzhenjie.permission.bridge.RequestManager.class.getDeclaredField("sManager");
        permissions.setAccessible(true);
        permissions.set(null, null);
        controllers.clear();
    }

    /**
     * A phone refuses to start a screen that no manifest declares and no app of its own answers: so does the
     * host, where the phone's apps that the tests play answer (package/activity, action, then the categories,
     * data schemes or types they take): the camera, the sound recorder, the share sheet, the file picker, the browser, the dialer,
     * the messaging app, the permission dialog (under the host's name) and the parking app a test publishes.
     */
    private static final String[][] PHONE_APPS = {
            {"com.android.camera2/com.android.camera.CaptureActivity", MediaStore.ACTION_IMAGE_CAPTURE},
            {"com.android.soundrecorder/.SoundRecorder", MediaStore.Audio.Media.RECORD_SOUND_ACTION},
            {"android/com.android.internal.app.ChooserActivity", Intent.ACTION_CHOOSER},
            {"com.android.documentsui/.picker.PickActivity", Intent.ACTION_GET_CONTENT, Intent.CATEGORY_OPENABLE, "*/*"},
            {"com.android.chrome/com.google.android.apps.chrome.Main", Intent.ACTION_VIEW, "http", "https"},
            {"com.android.dialer/.main.impl.MainActivity", Intent.ACTION_DIAL, "tel"},
            {"com.android.messaging/.ui.conversation.LaunchConversationActivity", Intent.ACTION_SENDTO, "sms", "smsto"},
            {"com.android.messaging/.ui.conversation.LaunchConversationActivity", Intent.ACTION_SEND, "image/*", "text/plain"},
            {"org.robolectric.permissioncontroller/.GrantPermissionsActivity", "android.content.pm.action.REQUEST_PERMISSIONS"},
            {"com.example.parking/.PayActivity", Intent.ACTION_VIEW, "parking"},
    };

    @Before
    public void phoneApps() throws Exception {
        shadowOf(app()).checkActivities(true);
        for (String[] a : PHONE_APPS) {
            ComponentName app = ComponentName.unflattenFromString(a[0]);
            IntentFilter answers = new IntentFilter(a[1]);
            answers.addCategory(Intent.CATEGORY_DEFAULT);
            for (int i = 2; i < a.length; i++) {
                if (a[i].startsWith("android.intent.category.")) {
                    answers.addCategory(a[i]);
                } else if (a[i].contains("/")) {
                    answers.addDataType(a[i]);
                } else {
                    answers.addDataScheme(a[i]);
                }
            }
            shadowOf(app().getPackageManager()).addActivityIfNotPresent(app);
            shadowOf(app().getPackageManager()).addIntentFilterForActivity(app, answers);
        }
    }

    /**
     * The double-tap guard keeps the time of the last accepted tap for the life of the process, and
     * here the tests share one: a tap at the end of one test must not turn the next test's first tap
     * into a double tap, so each test starts with no tap recent.
     */
    @Before
    public void forgetTaps() throws Exception {
        letTapsIn();
    }

    private static void letTapsIn() throws Exception {
        for (String guard : new String[] {"com.belvabex.common.utils.Tool", "com.braberel.utils.ViewUtils"}) {
            Field lastClick = Class.forName(guard).getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            lastClick.setLong(null, Long.MIN_VALUE / 2);
        }
        // ButterKnife's click guard is one flag for the process, let up again by a task on the main
        // looper, which a test that ends at once never runs.
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * The backend stand-in lives for the whole class and keeps the last SMS code per phone, so a code
     * a test left unused would pass for the next test's one: each test starts with none issued.
     */
    @Before
    public void forgetCodes() throws Exception {
        Field codes = Store.class.getDeclaredField("codes");
        codes.setAccessible(true);
        synchronized (server.store()) {
            ((java.util.Map<?, ?>) codes.get(server.store())).clear();
        }
    }

    /** Runs the main looper until no request of the app is on its way (10 s at most). */
    protected static void settle() throws Exception {
        long end = System.currentTimeMillis() + 10000;
        int quiet = 0;
        while (quiet < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            quiet = busy() ? 0 : quiet + 1;
        }
    }

    /**
     * A task is due on the main looper, or a network thread is at work: OkHttp names a thread after
     * the call it runs, RxJava's io threads and the backend's wait while they have nothing to do.
     */
    private static boolean busy() {
        if (!shadowOf(Looper.getMainLooper()).isIdle()) {
            return true;
        }
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            String name = t.getName();
            Thread.State state = t.getState();
            boolean waiting = state == Thread.State.WAITING || state == Thread.State.TIMED_WAITING
                    || state == Thread.State.TERMINATED;
            if (name.startsWith("OkHttp http")
                    || (!waiting && (name.startsWith("backend-stand-in") || name.startsWith("RxCachedThreadScheduler")
                    || name.startsWith("RxIoScheduler")))) {
                return true;
            }
        }
        return false;
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper, with the network answering on its own threads, until done is true. */
    protected static void waitFor(String what, Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /** Waits until the app starts an activity of the given class and returns its intent. */
    protected static Intent waitForStart(final Class<? extends Activity> screen) throws Exception {
        final Intent[] found = new Intent[1];
        waitFor(screen.getSimpleName() + " to start", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent next;
                while ((next = shadowOf(app()).getNextStartedActivity()) != null) {
                    if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                        found[0] = next;
                    }
                }
                return found[0] != null;
            }
        });
        return found[0];
    }

    /** Opens the screen the intent names, as the system would, and prints it. */
    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        org.robolectric.android.controller.ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        T activity = controller.get();
        controllers.put(activity, controller);
        System.out.println("screen: " + screen.getSimpleName() + describe(activity));
        return activity;
    }

    /**
     * Leaves the screen as the system does once it has finished (back key, finish(), a cleared task):
     * paused, stopped and destroyed, and the windows still shown on it (its dialogs) closed
     * (ActivityThread.handleDestroyActivity: closeAll).
     */
    protected static void leave(Activity activity) throws Exception {
        controllers.remove(activity).pause().stop().destroy();
        Field token = Activity.class.getDeclaredField("mToken");
        token.setAccessible(true);
        Object windows = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        windows.getClass().getMethod("closeAll", android.os.IBinder.class, String.class, String.class)
                .invoke(windows, token.get(activity), activity.getClass().getName(), "Activity");
    }

    private static String describe(Activity activity) {
        View title = activity.findViewById(R.id.title_text);
        return title instanceof TextView ? " (" + ((TextView) title).getText() + ")" : "";
    }

    /** The view with the id that is shown, where several pages hold one. */
    protected static View shownView(Activity activity, int id) {
        return shownView(activity.getWindow().getDecorView(), id);
    }

    private static View shownView(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = shownView(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Logs the seeded owner in through the login screen, as a user does (phone, the code the server
     * sent, the agreement, log in), and opens the main screen the login leads to.
     */
    protected static com.belvabex.home.MainActivity signIn() throws Exception {
        logIn(OWNER_PHONE);
        com.belvabex.home.MainActivity main = open(com.belvabex.home.MainActivity.class, waitForStart(com.belvabex.home.MainActivity.class));
        // The home settles the user's address in a chain of requests and, once the last answers, drops
        // the stored Bluetooth doors (DataConstants.updateCommunity): a test starts after that.
        settle();
        return main;
    }

    /** Logs the phone in through the login screen: the phone and the code the server sent typed, the agreement ticked, log in. */
    protected static com.belvabex.user.view.LoginByVerifyCodeActivity logIn(String phone) throws Exception {
        com.belvabex.common.utils.PreferenceUtils.setFirstEnter();
        com.belvabex.user.view.LoginByVerifyCodeActivity login = open(com.belvabex.user.view.LoginByVerifyCodeActivity.class,
                new Intent(app(), com.belvabex.user.view.LoginByVerifyCodeActivity.class));
        type(view(login, R.id.et_phone), phone);
        touch(view(login, R.id.tv_send_code));
        waitFor("the code", () -> server.lastCode(phone) != null);
        type(view(login, R.id.et_code), server.lastCode(phone));
        touch(view(login, R.id.iv_checked));
        touch(view(login, R.id.tv_login));
        return login;
    }

    /** The texts of the shown TextViews with the id, in layout order. */
    protected static List<String> texts(Activity activity, int id) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), id, out);
        return out;
    }

    /** Adds the texts of the shown TextViews with the id under v, in layout order. */
    protected static void collect(View v, int id, List<String> out) {
        if (v.getId() == id && v instanceof TextView && v.isShown()) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    /**
     * Types the text into the field as a keyboard does: the field takes the focus, each character
     * that a key map holds comes as key presses, any other (Chinese) as the input method commits it.
     */
    protected static void type(View field, String text) {
        field.requestFocus();
        android.view.KeyCharacterMap keys = android.view.KeyCharacterMap.load(android.view.KeyCharacterMap.VIRTUAL_KEYBOARD);
        for (char c : text.toCharArray()) {
            android.view.KeyEvent[] events = keys.getEvents(new char[]{c});
            // Robolectric's key map answers a character it doesn't hold with an unknown key.
            if (events == null || events.length == 0 || events[0].getKeyCode() == android.view.KeyEvent.KEYCODE_UNKNOWN) {
                field.onCreateInputConnection(new android.view.inputmethod.EditorInfo()).commitText(String.valueOf(c), 1);
                continue;
            }
            for (android.view.KeyEvent event : events) {
                field.dispatchKeyEvent(event);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Deletes what the field holds with the delete key, then types the text. */
    protected static void retype(View field, String text) {
        field.requestFocus();
        for (int i = ((TextView) field).length(); i > 0; i--) {
            field.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_DEL));
            field.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_DEL));
        }
        type(field, text);
    }

    /** Taps the service with the name on the service tab (the main screen's fourth tab), as the user does. */
    protected static void tapServiceTabIcon(com.belvabex.home.MainActivity main, String name) throws Exception {
        touch(((ViewGroup) view(main, R.id.main_tabs)).getChildAt(3));
        tapIcon(main.getTabFragment(3).getView().findViewById(R.id.recyclerView_hot_server), R.id.item_title, name);
    }

    /** Taps the service with the name in "all services", which the home's last icon opens, after the group that holds it. */
    protected static void tapAllServicesIcon(com.belvabex.home.MainActivity main, String name) throws Exception {
        android.support.v7.widget.RecyclerView home = main.getTabFragment(0).getView().findViewById(R.id.recyclerView_hot_server);
        waitFor("the home's icons", () -> home.getAdapter() != null && home.getAdapter().getItemCount() > 1);
        tapIcon(home, R.id.item_title, app().getString(R.string.main_all_server));
        com.belvabex.xflc.home.server.AllServerActivity all = open(com.belvabex.xflc.home.server.AllServerActivity.class,
                waitForStart(com.belvabex.xflc.home.server.AllServerActivity.class));
        android.widget.ListView groups = all.findViewById(R.id.listview_server_type);
        android.support.v7.widget.RecyclerView grid = all.findViewById(R.id.recycle_all_server);
        waitFor("the groups", () -> groups.getChildCount() > 0);
        for (int i = 1; i < groups.getChildCount() && bound(grid, R.id.tv_server_name, name) == null; i++) {
            touch(groups.getChildAt(i));
            // The list takes a tap once its row has shown pressed for a moment.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(android.view.ViewConfiguration.getPressedStateDuration()));
        }
        tapIcon(grid, R.id.tv_server_name, name);
    }

    /** The grid's icon that reads the name, bound by the grid's own adapter; null if none. */
    private static View bound(android.support.v7.widget.RecyclerView grid, int titleId, String name) {
        android.support.v7.widget.RecyclerView.Adapter adapter = grid.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            android.support.v7.widget.RecyclerView.ViewHolder holder = adapter.createViewHolder(grid, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            if (name.contentEquals(((TextView) holder.itemView.findViewById(titleId)).getText())) {
                return holder.itemView;
            }
        }
        return null;
    }

    /**
     * Touches the icon of the grid that reads the name, once it shows, where the grid draws it: the list
     * the grid scrolls in is dragged, as a finger does, until the icon is drawn whole on the screen.
     */
    protected static void tapIcon(android.support.v7.widget.RecyclerView grid, int titleId, String name) throws Exception {
        waitFor("the icon " + name, () -> bound(grid, titleId, name) != null);
        View list = grid;
        while (!list.canScrollVertically(1) && !list.canScrollVertically(-1) && list.getParent() instanceof View) {
            list = (View) list.getParent();
        }
        for (int drags = 0; drags < 40; drags++) {
            View item = null;
            for (int c = 0; c < grid.getChildCount(); c++) {
                TextView title = grid.getChildAt(c).findViewById(titleId);
                if (title != null && name.contentEquals(title.getText())) {
                    item = grid.getChildAt(c);
                }
            }
            android.graphics.Rect shown = new android.graphics.Rect();
            if (item != null && item.getGlobalVisibleRect(shown) && shown.height() == item.getHeight() && shown.width() == item.getWidth()) {
                touch(item);
                return;
            }
            int[] at = new int[2], top = new int[2];
            list.getLocationInWindow(top);
            if (item != null) {
                item.getLocationInWindow(at);
            }
            int up = item != null && at[1] < top[1] ? -1 : 1;
            if (!list.canScrollVertically(up)) {
                break;
            }
            drag(list, up);
        }
        fail("the icon " + name + " is not drawn");
    }

    /**
     * Drags the list as a finger does, up (to what stands below) or down by a little: a down, moves apart
     * in time, a rest and an up go to the window; then the list's spring-back, if any, runs.
     */
    protected static void drag(View list, int up) throws Exception {
        android.graphics.Rect r = new android.graphics.Rect();
        list.getGlobalVisibleRect(r);
        float step = Math.min(r.height() / 4f, 100 * list.getResources().getDisplayMetrics().density);
        float x = r.exactCenterX(), from = r.exactCenterY() + up * step / 2, to = from - up * step;
        View root = list.getRootView();
        long down = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 5; i++) {
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 20 * i, android.view.MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 5, 0));
        }
        // The finger rests before it lifts, so the list doesn't fling on.
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 300, android.view.MotionEvent.ACTION_MOVE, x, to, 0));
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 300, android.view.MotionEvent.ACTION_UP, x, to, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * The texts of the list's rows with the id, each by its row's place, read while a finger drags the list up
     * to its end and pulls it up from there, where a list loads its next page, until that brings nothing more.
     */
    protected static List<String> dragToTheEnd(android.support.v7.widget.RecyclerView list, int id) throws Exception {
        java.util.TreeMap<Integer, String> rows = new java.util.TreeMap<>();
        for (int drags = 0, atEnd = -1; drags < 60; drags++) {
            settle();
            for (int i = 0; i < list.getChildCount(); i++) {
                View text = list.getChildAt(i).findViewById(id);
                if (text instanceof TextView && text.isShown()) {
                    rows.put(list.getChildAdapterPosition(list.getChildAt(i)), ((TextView) text).getText().toString());
                }
            }
            int read = rows.size() + list.getAdapter().getItemCount();
            if (list.canScrollVertically(1)) {
                drag(list, 1);
            } else if (read != atEnd) {
                atEnd = read;
                stretch(list, -1);
            } else {
                break;
            }
        }
        return new ArrayList<>(rows.values());
    }

    /**
     * Pulls the list down from its top as a finger does, far enough for the refresh view around it to refresh.
     * The refresh view tells its listeners when its spinner's animation ends, and the test host never ends it
     * for the view: the pull delivers that end, as the last drawn frame would. A SmartRefreshLayout refreshes
     * as the finger lifts.
     */
    protected static void pull(View list) throws Exception {
        stretch(list, 1);
        View refresh = list;
        while (!(refresh instanceof android.support.v4.widget.SwipeRefreshLayout)) {
            assertTrue("no refresh view around " + list, refresh.getParent() instanceof View);
            refresh = (View) refresh.getParent();
            if (refresh instanceof com.scwang.smartrefresh.layout.SmartRefreshLayout) {
                settle();
                return;
            }
        }
        assertTrue("the pull did not start a refresh", ((android.support.v4.widget.SwipeRefreshLayout) refresh).isRefreshing());
        // The spinner's move to its place runs on the host's animation clock, but the view's own end of the
        // animation (which a drawn frame calls and which tells the refresh view's listener) never comes here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        java.lang.reflect.Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        android.view.ViewGroup around = (android.view.ViewGroup) refresh;
        for (int i = 0; i < around.getChildCount(); i++) {
            if (around.getChildAt(i).getClass().getSimpleName().equals("CircleImageView")) {
                end.invoke(around.getChildAt(i));
            }
        }
        settle();
    }

    /** A finger moves 900 px from the list's edge into it, down from its top (1) or up from its bottom (-1), and lifts. */
    private static void stretch(View list, int down) {
        int[] at = new int[2];
        list.getLocationInWindow(at);
        View root = list.getRootView();
        float x = at[0] + list.getWidth() / 2f, from = down > 0 ? at[1] + 10 : Math.min(at[1] + list.getHeight(), root.getHeight()) - 10;
        float to = Math.max(0, Math.min(from + down * 900, root.getHeight() - 1));
        long time = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 20 * i, android.view.MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10, 0));
        }
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 220, android.view.MotionEvent.ACTION_UP, x, to, 0));
    }

    /**
     * Touches the view where the screen draws it, as a finger does: the window is scrolled to show it,
     * then a down and an up at its centre go to the window, which hands them to whatever is drawn there.
     * A finger's taps are apart in time: the app's double-tap guards let it in.
     */
    protected static void touch(View v) throws Exception {
        letTapsIn();
        shadowOf(Looper.getMainLooper()).idle();
        v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("no size to touch: " + v, v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        View root = v.getRootView();
        assertTrue("off the screen: " + v, x < root.getWidth() && y < root.getHeight());
        long now = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        // A list takes a row's tap once the row has shown pressed for a moment.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(android.view.ViewConfiguration.getPressedStateDuration()));
    }

    /**
     * Swipes the pager on a page as a finger does, from right to left: a down, moves apart in time and
     * an up go to the window; then the pager's scroll runs until it rests on its page.
     */
    protected static void swipe(android.support.v4.view.ViewPager pager) throws Exception {
        int[] at = new int[2];
        pager.getLocationInWindow(at);
        float from = at[0] + pager.getWidth() * 0.8f, to = at[0] + pager.getWidth() * 0.2f, y = at[1] + pager.getHeight() / 2f;
        View root = pager.getRootView();
        long down = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 5; i++) {
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 20 * i, android.view.MotionEvent.ACTION_MOVE, from + (to - from) * i / 5, y, 0));
        }
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 120, android.view.MotionEvent.ACTION_UP, to, y, 0));
        settlePage(pager);
    }

    /** Runs the pager's scroll as each frame would (the host draws none) until it rests on its current page. */
    protected static void settlePage(android.support.v4.view.ViewPager pager) throws Exception {
        waitFor("the page", () -> {
            pager.computeScroll();
            return pager.getScrollX() == pager.getCurrentItem() * (pager.getWidth() + pager.getPageMargin());
        });
    }

    /** The backend's seed as it now stands (services, communities, banners, versions, agreement times). */
    protected static com.google.gson.JsonObject seed() throws Exception {
        Field seed = server.store().getClass().getDeclaredField("seed");
        seed.setAccessible(true);
        return (com.google.gson.JsonObject) seed.get(server.store());
    }

    /** An area's state in the backend (seed-<area>.json and what was stored since). */
    protected static com.google.gson.JsonObject area(String name) {
        try {
            java.lang.reflect.Method area = server.store().getClass().getDeclaredMethod("area", String.class);
            area.setAccessible(true);
            return (com.google.gson.JsonObject) area.invoke(server.store(), name);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Touches the home tab's first banner once the banners have come. */
    protected static void touchTheHomeBanner(com.belvabex.home.MainActivity main) throws Exception {
        com.bigkoo.convenientbanner.ConvenientBanner<?> banners = main.getTabFragment(0).getView().findViewById(R.id.convenientBanner_main);
        waitFor("the banner", () -> banners.getViewPager().getChildCount() > 0);
        touch(banners.getViewPager().getChildAt(0));
    }

    /**
     * The camera app takes the picture the screen's scan asked for (the camera it started, or the camera entry of the
     * chooser it started, touched): a photo of the card whose printed text its JPEG comment carries (what the OCR
     * stand-in reads), written through the content resolver to the scan's output address, as a camera app does, and
     * the scan's result comes back, with no data.
     */
    protected static void photograph(Activity screen, String printed) throws Exception {
        org.robolectric.shadows.ShadowActivity.IntentForResult scan;
        Intent camera;
        do {
            scan = shadowOf(screen).getNextStartedActivityForResult();
            assertNotNull("the camera", scan);
            camera = scan.intent;
            if (Intent.ACTION_CHOOSER.equals(camera.getAction()) && camera.hasExtra(Intent.EXTRA_INITIAL_INTENTS)) {
                camera = (Intent) camera.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
            }
        } while (!android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(camera.getAction()));
        android.net.Uri output = camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        try (java.io.OutputStream out = app().getContentResolver().openOutputStream(output)) {
            out.write(photo(printed));
        }
        shadowOf(screen).receiveResult(scan.intent, Activity.RESULT_OK, null);
    }

    /**
     * The camera entry of the image picker the screen opened takes a picture, as in photograph; a picker screen of the
     * app's own is shown first, and its answer comes back to the screen.
     */
    protected static void photographInPicker(Activity screen, String printed) throws Exception {
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(screen).peekNextStartedActivityForResult();
        if (picker == null || picker.intent.getComponent() == null) {
            photograph(screen, printed);
            return;
        }
        shadowOf(screen).getNextStartedActivityForResult();
        Activity album = open(Class.forName(picker.intent.getComponent().getClassName()).asSubclass(Activity.class), picker.intent);
        photograph(album, printed);
        shadowOf(screen).receiveResult(picker.intent, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
    }

    /** A pass screen's 发送, then the system share: the picture the share sheet gets. */
    protected static android.graphics.Bitmap sharedPass(Activity pass) throws Exception {
        touch(view(pass, R.id.tv_qr_code_bottom_send));
        touch(((ViewGroup) view(pass, R.id.share_view)).getChildAt(3));
        Intent sheet = shadowOf(pass).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        return android.graphics.BitmapFactory.decodeStream(app().getContentResolver().openInputStream(sheet.getParcelableExtra(Intent.EXTRA_STREAM)));
    }

    /** A camera's JPEG; with the text printed on what it shows in its comment segment, when there is some. */
    protected static byte[] photo(String printed) throws Exception {
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        android.graphics.Bitmap.createBitmap(640, 400, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, jpeg);
        byte[] image = jpeg.toByteArray();
        byte[] text = printed.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        out.write(image, 0, 2);
        out.write(new byte[]{(byte) 0xFF, (byte) 0xFE, (byte) ((text.length + 2) >> 8), (byte) (text.length + 2)});
        out.write(text);
        out.write(image, 2, image.length - 2);
        return out.toByteArray();
    }

    /** The shown text field drawn topmost under v. */
    protected static EditText topmostField(View v) {
        EditText top = v instanceof EditText && v.isShown() ? (EditText) v : null;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText found = topmostField(((ViewGroup) v).getChildAt(i));
            top = found == null || top != null && top(top) <= top(found) ? top : found;
        }
        return top;
    }

    private static int top(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return at[1];
    }

    /** Whether a shown TextView under v says the text. */
    protected static boolean showsText(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (showsText(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The shown dialog that says the text (a home prompt may open over the screen meanwhile). */
    protected static android.app.Dialog shownDialogSaying(String text) throws Exception {
        android.app.Dialog[] found = new android.app.Dialog[1];
        waitFor("the dialog saying " + text, () -> {
            for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && showsText(d.getWindow().getDecorView(), text)) {
                    found[0] = d;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** SHA-1 of "123456": what the app sends for that password. */
    protected static final String PWD_123456 = "7c4a8d09ca3762af61e59520943dc26494f8941b";

    /** The owner's bank wallet in the backend. */
    protected static com.google.gson.JsonObject wallet() {
        return area("bank").getAsJsonObject("accounts").getAsJsonObject("u10001");
    }

    /**
     * The started checkout, once it shows the wallet's balance: pay is tapped and the password typed in its
     * dialog (with the bound card chosen first if card).
     */
    protected static com.braberel.activity.server.checkoutcounter.CheckoutCounterActivity payFromWallet(Intent started, String password, boolean card) throws Exception {
        waitFor("the wallet key", () -> !android.preference.PreferenceManager.getDefaultSharedPreferences(app()).getString("SecretKey", "").isEmpty());
        com.braberel.activity.server.checkoutcounter.CheckoutCounterActivity pay = open(com.braberel.activity.server.checkoutcounter.CheckoutCounterActivity.class, started);
        String balance = wallet().get("balance").getAsString();
        waitFor("the balance", () -> ((TextView) view(pay, R.id.tvBalanceAmount)).getText().toString().contains(balance));
        waitFor("the pay button", () -> "立即支付".contentEquals(((TextView) view(pay, R.id.tvPay)).getText()));
        if (card) {
            waitFor("the bound card", () -> view(pay, R.id.ll_gf_first).isShown()
                    && ((TextView) view(pay, R.id.tv_bank_name_select)).getText().toString().endsWith("(4567)"));
            touch(view(pay, R.id.ll_gf_first));
        }
        touch(view(pay, R.id.tvPay));
        android.app.AlertDialog dialog = (android.app.AlertDialog) shownDialogSaying("请输入支付密码");
        type(topmostField(dialog.getWindow().getDecorView()), password);
        touch(dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        return pay;
    }

    protected static <V extends View> V view(Activity activity, int id) {
        V view = activity.findViewById(id);
        assertNotNull("view " + activity.getResources().getResourceEntryName(id), view);
        return view;
    }
}
