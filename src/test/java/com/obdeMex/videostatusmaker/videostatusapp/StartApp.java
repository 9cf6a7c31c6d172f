/*
 * Runs one Robolectric pass through the app's opening screens and prints each activity it reaches
 * via print. StartAndHomeTest.validatedNetwork runs first, then Slash1 is built from the package's
 * launch intent. It is answered and idled before the start tap. ActTab is built from the intent
 * that tap returns, and the test asserts its tab count.
 */
package com.obdeMex.videostatusmaker.videostatusapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The README's start command (mvn -B test -Dtest=StartApp): launches the app from its launcher
 * entry, allows storage, taps start and prints each screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        new StartAndHomeTest().validatedNetwork();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Slash1 slash1 = Robolectric.buildActivity(Slash1.class, launch).setup().get();
        print(slash1, "storage permission asked: " + shadowOf(slash1).getLastRequestedPermission().requestedPermissions.length + " permissions");
        StartAndHomeTest.answer(slash1, true);
        // Robolectric's main looper is paused, so its clock is moved six seconds ahead to run
        // anything Slash1 posted with a delay before start is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Intent next = StartAndHomeTest.tapStart(slash1);
        // Robolectric does not start the next activity itself, so ActTab is built by hand from the
        // intent that tapStart returned.
        ActTab home = Robolectric.buildActivity(ActTab.class, next).setup().get();
        TabLayout tabs = home.tabLayout;
        // getTabAt gives null for a missing index, so with fewer than two tabs this line throws
        // before the assertion below runs.
        print(home, "tabs: " + tabs.getTabAt(0).getText() + ", " + tabs.getTabAt(1).getText());
        assertEquals(2, tabs.getTabCount());
    }

    /**
     * Prints "Reached <simple class name> (<what>)" on standard output, one line per screen.
     */
    static void print(Activity activity, String what) {
        System.out.println("Reached " + activity.getClass().getSimpleName() + " (" + what + ")");
    }
}
