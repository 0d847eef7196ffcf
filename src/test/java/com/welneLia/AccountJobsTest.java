package com.welneLia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import android.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;

import com.welneLia.activity.AddYourFamily;
import com.welneLia.activity.BaseActivity;
import com.welneLia.activity.SplashScreen;
import com.welneLia.activity.ZoneSelection;

import backend.BackendServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AccountJobsTest extends JobTest {

    private void zone() {
        prefs().edit().putString("zone", "Bangalore").putString("zone_lat", "12.9279").putString("zone_long", "77.6271")
                .putString("user_location", "zone").putString("targetAddress", "zone")
                .putString("targetLat", "12.9279").putString("targetLong", "77.6271").apply();
    }

    private BaseActivity home() {
        loggedIn();
        zone();
        return Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    /** Starts the launcher and the screen it opens; returns that screen. */
    private Activity launch() throws Exception {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }

    @Test
    public void j01LaunchOpensZonesThenHome() throws Exception {
        loggedIn();
        assertTrue(launch() instanceof ZoneSelection);
        zone();
        assertTrue(launch() instanceof BaseActivity);
    }

    @Test
    public void j04HomeShowsTheZonesSections() {
        BaseActivity home = home();
        RecyclerView grid = home.findViewById(R.id.primary_recycler_view);
        idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        assertEquals("Bangalore", ((TextView) home.findViewById(R.id.selected_zone)).getText().toString());
    }

    @Test
    public void j04RetryAfterAFailedLoadShowsTheSections() throws Exception {
        int port = server.port();
        server.stop();
        loggedIn();
        zone();
        ActivityController<BaseActivity> c = Robolectric.buildActivity(BaseActivity.class).create();
        View error = c.get().findViewById(R.id.no_result_screen), retry = c.get().findViewById(R.id.btn_retry_home);
        BaseActivity home = c.start().resume().visible().get();
        idleUntil(() -> error.getVisibility() == View.VISIBLE);
        server = BackendServer.start(port);
        loggedIn();
        retry.performClick();
        idleUntil(() -> error.getVisibility() == View.GONE && home.findViewById(R.id.primary_recycler_view) != null
                && ((RecyclerView) home.findViewById(R.id.primary_recycler_view)).getAdapter().getItemCount() > 0);
    }

    private BaseActivity loadedHome() {
        BaseActivity home = home();
        idleUntil(() -> home.findViewById(R.id.primary_recycler_view) != null
                && ((RecyclerView) home.findViewById(R.id.primary_recycler_view)).getAdapter().getItemCount() > 0);
        return home;
    }

    /** The screen home started last, opened as the app opens it; its simple name. */
    private String openNext(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || next.getComponent() == null) return String.valueOf(next);
        String name = next.getComponent().getShortClassName().replaceAll(".*\\.", "");
        if (!SCREENS.contains(name)) return name;
        Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return name;
    }

    private static final List<String> SCREENS = Arrays.asList("ProfileRNR", "PrizeActivity", "MyVoucherActivity",
            "MyBookedTables", "MyFavouriteDeals", "AddYourFamily", "IWantActivity", "Notifications");

    @Test
    public void j06DrawerAndTabsOpenTheirScreens() throws Exception {
        BaseActivity home = loadedHome();
        ListView drawer = home.findViewById(R.id.lv_base_layout_navigation);
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            drawer.performItemClick(null, i, i);
            AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            if (ask != null && ask.isShowing()) ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            opened.add(openNext(home));
        }
        for (int tab : new int[]{R.id.account_tab, R.id.voucher_tab}) {
            home.findViewById(tab).performClick();
            opened.add(openNext(home));
        }
        assertTrue(opened.containsAll(SCREENS));
        home.findViewById(R.id.wallet_tab).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.wallet_frame).getVisibility());
    }

    @Test
    public void j08FamilyOffersOnlyTheRelationsNotYetAdded() {
        loggedIn();
        AddYourFamily family = Robolectric.buildActivity(AddYourFamily.class).setup().get();
        View row1 = family.findViewById(R.id.ll_family1);
        idleUntil(() -> row1.getVisibility() == View.VISIBLE);
        List<String> offered = new ArrayList<>();
        for (int id : new int[]{R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5}) {
            View b = family.findViewById(id);
            if (b.isShown()) offered.add(((TextView) b).getText().toString());
        }
        assertEquals(4, offered.size());
        assertTrue(!offered.toString().contains("Father"));
    }
}
