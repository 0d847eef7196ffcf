/*
 * Checks that, with the login preference false, the splash screen starts SSOActivity within two
 * seconds of looper time, and that SSOActivity then builds with that intent.
 */
package com.welneLia.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.preference.PreferenceManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J01: the launcher hands a logged-out user on to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherOpensLoginWhenLoggedOut() {
        // commit writes at once, so the flag is stored before the splash screen is built.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("login", false).commit();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Two seconds of looper time let a delayed start from the splash screen run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(SSOActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(SSOActivity.class, next).setup();
    }
}
