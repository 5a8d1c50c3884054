package com.my.shop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * Runs each job test against the backend stand-in (stubs/backend), started once per JVM and reset
 * to its seed before every test. Answers come on network threads and are posted to the main
 * looper, so the helpers idle it until the screen shows the result.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobBase {
    /** Seeded users (stubs/backend/seed.json): verified with a large balance, unverified with little. */
    public static final String VERIFIED = "01700000001", UNVERIFIED = "01700000002";

    /** Errors that ended a background thread (a network callback that threw) since the test began. */
    public static final List<Throwable> threadDeaths = new CopyOnWriteArrayList<>();

    @Before
    public void resetBackend() {
        // start comes first so reset has a running backend.
        backend("start");
        backend("reset");
        threadDeaths.clear();
        // Installed for every test; clearing first keeps earlier tests' errors out.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> threadDeaths.add(e));
    }

    /** Calls a static method of the stand-in as loaded by the system class loader: one per JVM. */
    public static void backend(String method, Object... args) {
        try {
            // The system class loader sits outside Robolectric's per-test loader, so every test
            // reaches the same backend class and its static state.
            Class<?> backend = Class.forName("com.my.shop.backend.Backend", true, ClassLoader.getSystemClassLoader());
            for (java.lang.reflect.Method m : backend.getMethods()) {
                // Matched by name and argument count only; with two overloads of equal count,
                // whichever getMethods lists first wins.
                if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                    m.invoke(null, args);
                    return;
                }
            }
            // An unknown name or arity fails the test.
            throw new IllegalArgumentException(method);
        } catch (ReflectiveOperationException e) {
            // Also wraps an exception thrown inside the backend method.
            throw new IllegalStateException(e);
        }
    }

    public static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The session a login leaves behind, written directly for tests of other jobs. */
    public static void session(String uid, String verification) {
        // commit() writes synchronously, so the screen started next already sees the session.
        app().getSharedPreferences(app().getString(R.string.app_name), Context.MODE_PRIVATE).edit()
                .putString("uid", uid).putString("name", "Test User").putString("profilepic", "")
                .putString("verification", verification).putString("bdt", "0")
                .putBoolean("isLoggedIn", true).commit();
    }

    public static String pref(String key) {
        // A missing key reads as an empty string.
        return app().getSharedPreferences(app().getString(R.string.app_name), Context.MODE_PRIVATE).getString(key, "");
    }

    /** Idles the main looper (and its clock) until the condition holds, for at most 20 seconds. */
    public static void waitUntil(BooleanSupplier condition) {
        // A wall-clock deadline, because answers come on real network threads that the looper
        // clock does not drive.
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            // Advances the looper's clock 100 ms, running posted and delayed tasks that fall due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            // The condition is checked before the deadline, so one that holds on the last round
            // still passes.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in time");
            }
            try {
                // Gives network threads time to post their answers.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Idles for a while, for answers that must not change the screen. */
    public static void settle() {
        // Ten rounds: one second of looper time and at least half a second of real time.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Starts the activity the app asked for last, as the system would, and returns it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Class<T> expected) {
        Intent intent = nextStarted();
        // Null means nothing started; the class name check makes a wrong screen fail here.
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getName() + " to start, got " + intent);
        }
        // Built from the app's own intent, so its extras reach the new screen.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** The newest intent started since the last call (Robolectric hands it out first); older ones are dropped. */
    public static Intent nextStarted() {
        Intent newest = shadowOf(app()).getNextStartedActivity();
        // Emptied so the next call sees only activities started after this one.
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // drop the older ones
        }
        return newest;
    }

    /** The view of MainActivity's tab fragment of that class (each tab has its own recyclerView). */
    public static View tab(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                // requireView throws if the tab has no view yet.
                return fragment.requireView();
            }
        }
        throw new AssertionError("no tab " + type.getName());
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        // Runs only tasks due now and does not advance the clock, so network answers still need
        // waitUntil.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
