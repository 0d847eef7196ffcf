/*
 * Runs the whole app from its splash activity against a local BackendServer whose address goes
 * into the rewards.backend system property, following each activity that a screen starts by
 * itself. Each screen is laid out at 1080 by 1920, its visible texts are printed under a "==
 * ClassName" header, and a PNG named step-ClassName.png is written to target/screens.
 */
package com.welneLia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (README): the backend stand-in, then the app from its launcher under Robolectric,
 * following the screens it opens by itself; each screen's texts are printed and drawn to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void run() throws Exception {
        BackendServer server = BackendServer.start(0);
        System.setProperty("rewards.backend", server.url());
        File dir = new File("target/screens");
        dir.mkdirs();
        Intent next = new Intent().setClassName("com.welneLia", "com.welneLia.activity.SplashScreen");
        // Stops once a screen starts nothing within its idle time, or after five screens, so a
        // screen that keeps restarting cannot loop forever.
        for (int step = 1; next != null && step <= 5; step++) {
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity screen = Robolectric.buildActivity(cls, next).setup().get();
            View root = screen.getWindow().getDecorView();
            // The decor view is measured and laid out at this fixed size so the drawing fills the
            // 1080 by 1920 bitmap made below.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            System.out.println("== " + cls.getSimpleName());
            printTexts(root);
            Bitmap shot = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(shot));
            try (FileOutputStream out = new FileOutputStream(new File(dir, step + "-" + cls.getSimpleName() + ".png"))) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Three seconds of looper time let delayed starts run; getNextStartedActivity then
            // takes that intent off the queue for the next step.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            next = shadowOf(screen).getNextStartedActivity();
        }
        server.stop();
    }

    /**
     * Walks the tree depth-first and skips an invisible view together with its whole subtree; any
     * TextView with non-empty text, buttons included, is printed indented.
     */
    private static void printTexts(View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) printTexts(((ViewGroup) v).getChildAt(i));
        }
    }
}
