/*
 * Tests login and zone choice against the backend run by the inherited JobTest helpers (server,
 * prefs, tap, idleUntil, loggedIn). Each test builds a fresh activity and drives its views. It
 * then runs the main looper until a started activity, dialog, toast or adapter content appears,
 * and checks the stored preferences and the server's sessions or lists.
 */
package com.welneLia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welneLia.activity.BackDoorLoginActivity;
import com.welneLia.activity.BaseActivity;
import com.welneLia.activity.ZoneSelection;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;

public class StartJobsTest extends JobTest {

    /**
     * Fills both fields of a new login screen and taps submit; callers wait for the outcome
     * themselves.
     */
    private BackDoorLoginActivity typeLogin(String email, String password) {
        BackDoorLoginActivity login = Robolectric.buildActivity(BackDoorLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_userName)).setText(email);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(password);
        tap(login.findViewById(R.id.bt_login_submit));
        return login;
    }

    @Test
    public void j02EmailLoginStoresTokenAndOpensZones() {
        BackDoorLoginActivity login = typeLogin("asha@example.com", "password123");
        // The email field's bottom edge must not lie below the password field's top, so the two
        // fields do not overlap.
        assertTrue(login.findViewById(R.id.et_login_userName).getBottom() <= login.findViewById(R.id.et_login_password).getTop());
        // peek leaves the intent queued, so getNextStartedActivity below can still take it.
        idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(ZoneSelection.class.getName(), next.getComponent().getClassName());
        assertTrue(prefs().getBoolean("login", false));
        // The stored token must name a live server session, and no stored preference value may
        // equal the typed password.
        assertTrue(server.sessions.containsKey(prefs().getString("authentication_token", "")));
        assertTrue(!prefs().getAll().containsValue("password123"));
    }

    @Test
    public void j02BadPasswordShowsTheServersError() {
        BackDoorLoginActivity login = typeLogin("asha@example.com", "wrongpassword");
        // Waits until the message view exists and holds text, so the error check below never reads
        // an empty message.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).length() > 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Invalid email or password", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertTrue(!prefs().getBoolean("login", false));
    }

    @Test
    public void j03ChoosingAZoneStoresItAndOpensHome() {
        loggedIn();
        ZoneSelection zones = Robolectric.buildActivity(ZoneSelection.class).setup().get();
        RecyclerView grid = zones.findViewById(R.id.rv_city);
        idleUntil(() -> grid.getAdapter().getItemCount() > 0);
        // The server's zone list has two zones here, and position 0 is Bangalore, as the zone
        // stored after the tap shows.
        assertEquals(2, grid.getAdapter().getItemCount());
        screen(grid);
        RecyclerView.ViewHolder first = grid.findViewHolderForAdapterPosition(0);
        tap(first.itemView);
        assertEquals("Bangalore", prefs().getString("zone", ""));
        assertEquals(BaseActivity.class.getName(), shadowOf(zones).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(shadows = HealthJobsTest.PlacesGeocoder.class)
    public void j03TypedPlaceIsLookedUpWhileTheScreenStaysResponsive() {
        loggedIn();
        HealthJobsTest.PlacesGeocoder.places = server.list("places");
        ZoneSelection zones = Robolectric.buildActivity(ZoneSelection.class).setup().get();
        RecyclerView grid = zones.findViewById(R.id.rv_city);
        idleUntil(() -> grid.getAdapter().getItemCount() > 0);
        AutoCompleteTextView place = zones.findViewById(R.id.edt_manual_loc);
        // Robolectric filters on the main thread, where the suggestions' answer cannot arrive: the first suggestion is set here.
        place.setAdapter(null);
        tap(place);
        place.setText("Kora");
        // setField writes the activity's private autoCompleteTextSource field directly; if that
        // field is renamed in the activity, this line throws.
        ReflectionHelpers.setField(zones, "autoCompleteTextSource", "Koramangala, Bangalore, Karnataka");
        // The latch holds the geocoder shadow's answer back, so the search below runs while the
        // lookup is still blocked.
        HealthJobsTest.PlacesGeocoder.answer = new CountDownLatch(1);
        long pressed = System.nanoTime();
        place.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Returning within two seconds while the answer is held back shows that the lookup does
        // not block the main thread.
        assertTrue(System.nanoTime() - pressed < 2_000_000_000L);
        HealthJobsTest.PlacesGeocoder.answer.countDown();
        idleUntil(() -> shadowOf(zones).peekNextStartedActivity() != null);
        assertEquals("Bangalore", prefs().getString("zone", ""));
        assertEquals("Koramangala, Bangalore, Karnataka", prefs().getString("user_location", ""));
    }

    @Test
    public void loginRefusesEmptyFieldsAndShortPasswordsWithoutAskingTheServer() {
        // The cases are an empty email, an empty password and a seven-letter password; the first
        // two give the empty-fields message and the last gives the under-eight-characters one.
        String[][] cases = {{"", "password123"}, {"asha@example.com", ""}, {"asha@example.com", "passwrd"}};
        int[] messages = {R.string.LoginActivity_username_pass, R.string.LoginActivity_username_pass, R.string.LoginActivity_pass_less_8_char};
        for (int i = 0; i < cases.length; i++) {
            BackDoorLoginActivity login = typeLogin(cases[i][0], cases[i][1]);
            assertEquals(login.getString(messages[i]), ShadowToast.getTextOfLatestToast());
            assertTrue(login.findViewById(R.id.bt_login_submit).isEnabled());
        }
        // A second of looper time gives any request that was sent a chance to reach the server
        // before the check that no session exists.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(server.sessions.isEmpty() && !prefs().getBoolean("login", false));
    }

    @Test
    public void currentLocationPicksTheNearestZoneWithinTheCountrysRadius() {
        loggedIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // place, the country's accuracy radius (km), the zone chosen (null: none, the screen stays)
        Object[][] cases = {{"19.10", "72.90", 200, "Mumbai"}, {"12.9279", "76.25", 200, "Bangalore"},
                {"12.9279", "76.25", 100, null}, {"17.385", "78.487", 200, null}};
        // The second and third cases differ only in radius: at 200 km the point maps to Bangalore
        // and at 100 km to no zone, so it lies between 100 and 200 km away; the last point is more
        // than 200 km from every zone.
        for (Object[] c : cases) {
            // The radius goes into the server's first country before the screen is built, so each
            // case's screen gets its own value.
            server.list("countries").get(0).getAsJsonObject().addProperty("accuracy_radius", (int) c[2]);
            // Removing zone keeps a value left by the previous case from passing the check below.
            prefs().edit().remove("zone").putString("curLat", (String) c[0]).putString("curLong", (String) c[1]).apply();
            ZoneSelection zones = Robolectric.buildActivity(ZoneSelection.class).setup().get();
            RecyclerView grid = zones.findViewById(R.id.rv_city);
            idleUntil(() -> grid.getAdapter().getItemCount() > 0);
            tap(zones.findViewById(R.id.auto_current_loc));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Intent next = shadowOf(zones).getNextStartedActivity();
            // When no activity started, the expected zone is null and the toast is checked
            // instead.
            assertEquals(c[3], next == null ? null : prefs().getString("zone", ""));
            if (next == null) assertEquals("We are currently unavailable at the selected location", ShadowToast.getTextOfLatestToast());
        }
    }
}
