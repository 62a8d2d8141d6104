/*
 * Starts the Splash launcher activity and checks where it goes after its delay: to Login when
 * Preferences holds no agent id, and to the Drawer showing the dashboard when one is stored. The
 * second test reads the clock before and after setup, because setup may move it. It then idles to
 * 1900 ms after the earliest moment the delay could start, and on to 2000 ms after the latest.
 */
package project.shrimaapitambara.subhadra.Main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import project.shrimaapitambara.subhadra.AppTest;
import project.shrimaapitambara.subhadra.Extra.Preferences;

/** Opens the launcher activity as a user does; the README's command to start the app. */
public class StartTest extends AppTest {

    @Test
    public void splashOpensLoginWhenNoAgentIsStored() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Idling the main looper 2000 ms lets the splash's delayed start run before Login is
        // expected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        next(splash, Login.class);
    }

    @Test
    public void splashOpensDrawerForAStoredAgent() {
        Preferences pref = new Preferences(RuntimeEnvironment.getApplication());
        // The id is committed before Splash is built, so Splash finds it during setup.
        pref.set("agentid", "MSPR001");
        pref.commit();
        long before = SystemClock.uptimeMillis(); // setup may advance the clock: the delay starts between these two
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        long after = SystemClock.uptimeMillis();
        // If setup advanced the clock 300 ms, this idles 1600 ms to reach before+1900, and the
        // next idle adds 400 ms to reach after+2000.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(before + 1900 - after));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(after - before + 100));
        Drawer drawer = next(splash, Drawer.class);
        assertEquals(DashboardFragment.class, current(drawer).getClass());
    }
}
