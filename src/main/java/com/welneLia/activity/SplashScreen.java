package com.welneLia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.welneLia.application.AppBaseActivity;
import com.welneLia.databinding.ActivitySplashScreenBinding;

/**
 * The launcher. Shows the splash for a moment, then opens the login screen when nobody is logged
 * in, zone selection when no zone is chosen yet, else the home screen.
 */
public class SplashScreen extends AppBaseActivity {

    private static final long SPLASH_TIME_MS = 1500;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable openNext = this::openNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySplashScreenBinding binding = ActivitySplashScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        handler.postDelayed(openNext, SPLASH_TIME_MS);
    }

    private void openNext() {
        Class<?> next;
        if (!prefs.getBoolean("login", false)) {
            next = SSOActivity.class;
        } else if (prefs.getString("zone", "").isEmpty()) {
            next = ZoneSelection.class;
        } else {
            next = BaseActivity.class;
        }
        startActivity(new Intent(this, next));
        finish();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(openNext);
        super.onDestroy();
    }
}
