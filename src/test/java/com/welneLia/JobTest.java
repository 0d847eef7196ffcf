package com.welneLia;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/** Base of the job tests: the backend stand-in on a free port, with the app's server setting pointing at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {

    protected BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("rewards.backend", server.url());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("rewards.backend");
    }

    protected static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper until the answers of the server have been shown and the condition holds. */
    protected static void idleUntil(BooleanSupplier done) {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out");
    }

    /** All texts shown inside a view. */
    protected static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /** Measures and lays out a view as a 1000 x 4000 screen would, so its rows exist. */
    protected static <V extends View> V laidOut(V v) {
        v.measure(0, 0);
        v.layout(0, 0, 1000, 4000);
        return v;
    }

    /** The state after the email login of the seed user, with a zone chosen. */
    protected JsonObject loggedIn() {
        JsonObject user = server.list("users").get(0).getAsJsonObject();
        prefs().edit().putBoolean("login", true)
                .putString("authentication_token", server.newToken(user))
                .putInt("user_id", user.get("id").getAsInt())
                .putString("full_name", user.get("full_name").getAsString())
                .apply();
        return user;
    }
}
