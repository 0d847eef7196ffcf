package com.welneLia;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Base of the job tests: the backend stand-in on a free port, with the app's server setting pointing at it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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

    /** Holds the stand-in's answers on path until open counts down (a slow network), then answers as before. */
    protected void holdAnswers(String path, CountDownLatch open) {
        BackendServer.Handler h = ReflectionHelpers.<Map<String, BackendServer.Handler>>getField(server, "routes").get(path);
        server.route(path, (req, user) -> {
            try {
                open.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            return h.handle(req, user);
        });
    }

    /** All texts shown inside a view. */
    protected static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /** Lays out the list's screen with the row at position scrolled into view; returns the row. */
    protected static View row(RecyclerView list, int position) {
        screen(list);
        list.scrollToPosition(position);
        screen(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Lays out the window that holds the view at the display size (1080 x 1920); returns its root. */
    protected static View screen(View v) {
        View root = v.getRootView();
        int mode = root.getLayoutParams() instanceof WindowManager.LayoutParams
                && root.getLayoutParams().width != ViewGroup.LayoutParams.MATCH_PARENT ? View.MeasureSpec.AT_MOST : View.MeasureSpec.EXACTLY;
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, mode), View.MeasureSpec.makeMeasureSpec(1920, mode));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        return root;
    }

    /** Taps a control as a user would: it must lie on the laid-out screen, scrolled to if it scrolls, with a size. */
    protected static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        screen(v);
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        screen(v);
        Rect shown = new Rect();
        String name = v.getId() > 0x01000000 ? v.getResources().getResourceEntryName(v.getId()) : v.toString();
        assertTrue(name + " is not on the screen",
                v.isShown() && v.getWidth() > 0 && v.getHeight() > 0 && v.getGlobalVisibleRect(shown)
                        && shown.intersect(0, 0, 1080, 1920) && shown.width() > 0 && shown.height() > 0);
        v.performClick();
    }

    /** Draws the window that holds the view, laid out at the display size, to target/screens/NAME.png (needs NATIVE graphics). */
    protected static void draw(View v, String name) {
        View root = screen(v);
        Bitmap shot = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        shot.eraseColor(0xFF808080);
        root.draw(new Canvas(shot));
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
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
