/*
 * Base class for Robolectric tests that run real screens against a stub web service. The server
 * starts once, and each test points WebService.baseUrl at it. Screens load data through AsyncTasks
 * and post results to the main looper, so every helper that starts work calls settle. settle
 * alternates between running the looper and checking AsyncTask's pool until nothing is left. The
 * other helpers act as a user would, and read back fragments, texts and toasts.
 */
package project.shrimaapitambara.subhadra;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import project.shrimaapitambara.mspr.R;
import project.shrimaapitambara.subhadra.Extra.Preferences;
import project.shrimaapitambara.subhadra.Extra.WebService;
import project.shrimaapitambara.subhadra.Main.Drawer;
import stub.webservice.StubWebService;

/** Runs the app against the stub web service from stubs/, on a port of its own. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StubWebService server;

    @BeforeClass
    public static void startServer() {
        // Started only while server is still null, so later test classes in the same run reuse it.
        if (server == null) server = StubWebService.start(0);
    }

    @Before
    public void pointAtServer() {
        // Reset before each test, which undoes any redirect an earlier test made, such as to
        // closedUrl.
        WebService.baseUrl = server.url();
    }

    /** Runs the main looper and waits for the AsyncTasks until both are quiet. */
    protected static void settle() {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        int quiet = 0;
        // Stops after three quiet rounds in a row, or after 500 rounds (about ten seconds of
        // sleeping); any busy round resets the count.
        for (int i = 0; i < 500 && quiet < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // The pool is checked because AsyncTask.execute hands tasks from the serial executor
            // to THREAD_POOL_EXECUTOR.
            quiet = pool.getActiveCount() == 0 && pool.getQueue().isEmpty() ? quiet + 1 : 0;
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /** The url of a stub that has stopped: a request there gets a connection fault. */
    protected static String closedUrl() {
        StubWebService closed = StubWebService.start(0);
        // Nothing listens at the returned url once the stub has stopped, so WebService returns
        // "connection fault".
        closed.stop();
        return closed.url();
    }

    /**
     * Takes the steps while an earlier request holds AsyncTask's queue, so the requests they start run after them;
     * then settles and returns what was thrown off the main thread meanwhile.
     */
    protected static List<Throwable> whileQueueHeld(Runnable steps) {
        List<Throwable> thrown = Collections.synchronizedList(new ArrayList<>());
        Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
        // Uncaught exceptions on any thread are collected here instead of reaching the previous
        // handler, until it is restored.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> thrown.add(e));
        CountDownLatch held = new CountDownLatch(1);
        // SERIAL_EXECUTOR runs one task at a time, so this blocker keeps every task started by
        // steps waiting until countDown.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> { try { held.await(); } catch (InterruptedException e) { } });
        try {
            steps.run();
        } finally {
            held.countDown();
            settle();
            Thread.setDefaultUncaughtExceptionHandler(old);
        }
        return thrown;
    }

    /** Stores the agent as Login would, then opens the Drawer. */
    protected static Drawer loginAs(String agentId, String agentName) {
        Preferences pref = new Preferences(RuntimeEnvironment.getApplication());
        pref.set("agentid", agentId);
        pref.set("agentname", agentName);
        // Committed before the activity is built so that screens reading pref find the agent.
        pref.commit();
        Drawer drawer = Robolectric.buildActivity(Drawer.class).setup().get();
        settle();
        return drawer;
    }

    /** Replaces the fragment in frameLayout, as each screen does, and waits for its requests. */
    protected static <F extends Fragment> F show(FragmentActivity activity, F fragment) {
        // commitNow attaches the fragment synchronously, so its view exists before settle waits
        // for requests started in onCreateView.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, fragment).commitNow();
        settle();
        return fragment;
    }

    protected static Fragment current(FragmentActivity activity) {
        // Settles first because the screens' commit calls are asynchronous and tasks may still be
        // replacing fragments.
        settle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
    }

    /** Presses Back as a user does: the activity hands the key to the focused view. */
    protected static void pressBack(Activity activity) {
        settle();
        // Both key-down and key-up are sent; the screens' Back listeners act on key-down.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle();
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        settle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Picks a date (month 1-12) in the dialog that a tap on the field opens. */
    protected static void pickDate(View field, int year, int month, int day) {
        field.performClick();
        // The dialog that the field's click just showed; its positive button delivers the date to
        // the picker's listener.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month is converted to the picker's zero-based month, so 6 becomes 5.
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The activity the given one started last, created and resumed. */
    protected static <A extends Activity> A next(Activity from, Class<A> type) {
        // Takes the intent off the shadow's queue and asserts that it targets the expected class.
        Intent intent = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        A activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }
}
