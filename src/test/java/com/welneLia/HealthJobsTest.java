/*
 * Drives the health screens through Robolectric against the BackendServer that JobTest starts: the
 * support form, the covid hub counters, the test-centre list and its paging, the isolation
 * checklist, the symptom wizard with its risk verdict and share, and the location picker by
 * current position or by typed place. Most tests call loggedIn first so the screens find a session
 * in the shared preferences. They then run idleUntil until the server's answers reach the views. A
 * screen reached from another screen is built from the intent that screen started, so it receives
 * the extras that screen put there. PlacesGeocoder replaces the platform geocoder only in the test
 * whose @Config names it.
 */
package com.welneLia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welneLia.kotlin.LocationSelectionActivity;
import com.welneLia.kotlin.grievences.GrievancesActivity;
import com.welneLia.kotlin.health.HealthMainActivity;
import com.welneLia.kotlin.health.TestCenters;
import com.welneLia.kotlin.health.symptom.CheckRiskLevel;
import com.welneLia.kotlin.health.symptom.SymptomActivity;
import com.welneLia.kotlin.health.testscore.CheckIsolationScore;
import com.welneLia.kotlin.health.testscore.CheckListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class HealthJobsTest extends JobTest {

    /**
     * Returns the message of the latest dialog, or null when no dialog has been shown or it has no
     * message view, so idleUntil can poll it until a dialog appears.
     */
    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView m = d == null ? null : d.findViewById(android.R.id.message);
        return m == null ? null : m.getText().toString();
    }

    /** Taps a banner of the covid hub (shown for the given extra) and returns the screen it starts. */
    private Intent fromHub(String extra, int banner) {
        // The extra carries an image URL under the key the hub reads for that banner. The started
        // intent is returned so the caller builds the next screen from exactly what the hub sent.
        HealthMainActivity hub = Robolectric.buildActivity(HealthMainActivity.class,
                new Intent().putExtra(extra, "https://portal.example/b.png")).setup().get();
        tap(hub.findViewById(banner));
        return shadowOf(hub).getNextStartedActivity();
    }

    /**
     * Waits until the list has more than i attached children, then finds the id inside child i.
     * The index counts attached views, not adapter positions, so after a scroll child 0 is the
     * first visible row.
     */
    private static View row(RecyclerView rv, int i, int id) {
        idleUntil(() -> rv.getChildCount() > i);
        return rv.getChildAt(i).findViewById(id);
    }

    @Test
    public void j56SupportFormSendsFeedbackAndShowsInfo() {
        loggedIn();
        GrievancesActivity a = Robolectric.buildActivity(GrievancesActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.user_email)).setText("asha@example.com");
        ((EditText) a.findViewById(R.id.message)).setText("My coins are missing");
        tap(a.findViewById(R.id.btn_submit));
        // Submitting goes to the server, so the looper runs until the reply's dialog shows. The
        // message is then read back from the first stored feedback record.
        idleUntil(() -> dialogText() != null);
        assertTrue(dialogText(), dialogText().startsWith("Thanks Asha"));
        assertEquals("My coins are missing", server.list("feedback").get(0).getAsJsonObject().get("message").getAsString());
    }

    @Test
    public void j49CovidHubShowsTheCounters() {
        loggedIn();
        HealthMainActivity a = Robolectric.buildActivity(HealthMainActivity.class).setup().get();
        TextView cases = a.findViewById(R.id.tv_no_of_cases);
        // The counters are filled from the server's answer. Waiting on the cases text means the
        // deaths text is read only after that answer has been applied.
        idleUntil(() -> cases.getText().toString().equals("44690000"));
        assertEquals("530000", ((TextView) a.findViewById(R.id.tv_no_of_deaths)).getText().toString());
    }

    @Test
    public void j50TestCentresListsTheNearestFirst() {
        loggedIn();
        // The saved zone coordinates are the origin for the distances, so the nearest centre must
        // come first and the header must count all 3 centres the server lists.
        prefs().edit().putString("zone_lat", "12.9279").putString("zone_long", "77.6271").apply();
        TestCenters a = Robolectric.buildActivity(TestCenters.class, fromHub("covid1", R.id.img_centre)).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_health);
        assertEquals("Lakeview Labs", ((TextView) row(rv, 0, R.id.tv_test_center_name)).getText().toString());
        assertEquals("0.7 km away", ((TextView) row(rv, 0, R.id.tv_test_center_distance)).getText().toString());
        assertEquals("Total locations 3", ((TextView) a.findViewById(R.id.tv_center_count)).getText().toString());
    }

    @Test
    public void testCentresPageUntilTheLastAndKeepEveryRow() {
        loggedIn();
        prefs().edit().putString("zone_lat", "12.9279").putString("zone_long", "77.6271").apply();
        // Appends 8 deep copies of the third centre, so the server holds 3 + 8 = 11. deepCopy
        // gives each row its own object instead of 8 references to one.
        for (int i = 0; i < 8; i++) server.list("test_centers").add(server.list("test_centers").get(2).deepCopy());
        TestCenters a = Robolectric.buildActivity(TestCenters.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_health);
        // Waits for all 11 rows with position 10 still of view type 0. Scrolling there must turn
        // it into type 1, and scrolling away and back must leave the count at 11 after the looper
        // has run.
        idleUntil(() -> rv.getAdapter().getItemCount() == 11 && rv.getAdapter().getItemViewType(10) == 0);
        rv.scrollToPosition(10);
        idleUntil(() -> rv.getAdapter().getItemViewType(10) == 1);
        rv.scrollToPosition(0);
        rv.scrollToPosition(10);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(11, rv.getAdapter().getItemCount());
        // getChildCount() - 1 picks the last attached row, which after the scroll to position 10
        // is the bottom of the list.
        assertEquals("Harbour Clinic", ((TextView) row(rv, rv.getChildCount() - 1, R.id.tv_test_center_name)).getText().toString());
    }

    @Test
    public void j51ChecklistAnswersGiveTheIsolationScore() {
        loggedIn();
        CheckListActivity a = Robolectric.buildActivity(CheckListActivity.class, fromHub("covid2", R.id.img_score)).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_checklist);
        // Checks the first and third checklist rows; with these two answers the score page must
        // show 70.
        tap(row(rv, 0, R.id.cb_checklist));
        tap(row(rv, 2, R.id.cb_checklist));
        tap(a.findViewById(R.id.bt_find_score));
        // Finding the score finishes the checklist. The score screen is then built from the intent
        // the checklist started.
        idleUntil(a::isFinishing);
        CheckIsolationScore s = Robolectric.buildActivity(CheckIsolationScore.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals("70", ((TextView) s.findViewById(R.id.tv_isolation_score)).getText().toString());
    }

    @Test
    public void j52SymptomCheckSendsTheChosenIdsAndSharesTheVerdict() {
        loggedIn();
        // The wizard has four pages, each a RecyclerView, and btn_submit advances from one page to
        // the next; the taps below answer them in order.
        SymptomActivity a = Robolectric.buildActivity(SymptomActivity.class, fromHub("covid3", R.id.img_symptoms)).setup().get();
        View next = a.findViewById(R.id.btn_submit);
        RecyclerView profile = a.findViewById(R.id.rv_symptom1), circ = a.findViewById(R.id.rv_symptom2),
                symptoms = a.findViewById(R.id.rv_symptom3), review = a.findViewById(R.id.rv_symptom4);
        // Row 1 of the profile page, together with age 45, is expected to be sent as
        // userprofile_data "2".
        tap(row(profile, 1, R.id.cb_checklist));
        ((EditText) a.findViewById(R.id.et_age)).setText("45");
        tap(next);
        tap(row(circ, 0, R.id.radio0));
        tap(row(circ, 1, R.id.radio0));
        // Row 0 is answered twice, radio0 then radio1, so only its last choice should count. With
        // row 1 answered too, the page is expected to send "4".
        tap(row(circ, 0, R.id.radio1));
        tap(next);
        // Checks symptom rows 0, 1 and 2, then unchecks row 1. The two ids left must be sent as
        // "5,7".
        for (int i = 0; i < 3; i++) tap(row(symptoms, i, R.id.cb_checklist));
        tap(row(symptoms, 1, R.id.cb_checklist));
        tap(next);
        tap(row(review, 0, R.id.rb_symptom_yes));
        tap(next);
        idleUntil(a::isFinishing);
        // The submitted check is read from the seed user's symptom_checks on the server. Its four
        // fields are joined with | so one assertion compares them all.
        JsonObject sent = server.list("users").get(0).getAsJsonObject().getAsJsonArray("symptom_checks").get(0).getAsJsonObject();
        assertEquals("2|4|5,7|yes", sent.get("userprofile_data").getAsString() + "|" + sent.get("circumstantial_data").getAsString()
                + "|" + sent.get("symptotic_data").getAsString() + "|" + sent.get("user_symptotic_review").getAsString());

        // The risk screen is built from the intent the wizard started; the answers above must
        // yield HIGH RISK.
        CheckRiskLevel r = Robolectric.buildActivity(CheckRiskLevel.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertTrue(((TextView) r.findViewById(R.id.tv_risk_health)).getText().toString().startsWith("HIGH RISK"));
        tap(r.findViewById(R.id.img_share));
        // The started intent carries the share intent under EXTRA_INTENT, as a chooser does. Its
        // text must name the HIGH level and it must attach a stream.
        Intent share = shadowOf(r).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("My corona virus current risk level is: HIGH"));
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void riskVerdictFollowsTheServersRiskLevel() {
        // Each pair is the risk_level extra and the start the verdict must have. "High Risk" and
        // "low risk" must map the same as upper case, "urgent" counts as high, and a missing level
        // leaves the verdict empty.
        String[][] cases = {{"urgent", "HIGH RISK"}, {"High Risk", "HIGH RISK"}, {"Medium Risk", "MILD RISK"}, {"low risk", "LOW RISK"}, {null, ""}};
        for (String[] c : cases) {
            Intent in = new Intent().putExtra("risk_level", c[0]).putExtra("test_center", "https://portal.example/c.png");
            CheckRiskLevel r = Robolectric.buildActivity(CheckRiskLevel.class, in).setup().get();
            String text = ((TextView) r.findViewById(R.id.tv_risk_health)).getText().toString();
            // The failure message names the case. An empty expectation demands an empty verdict,
            // since a startsWith check on an empty prefix would accept any text.
            assertTrue(c[0] + ": " + text, c[1].isEmpty() ? text.isEmpty() : text.startsWith(c[1]));
            // The test-centre image is hidden for LOW RISK alone and shown for every other case,
            // the null level included.
            assertEquals(c[0], "LOW RISK".equals(c[1]) ? View.GONE : View.VISIBLE, r.findViewById(R.id.img_test_centre).getVisibility());
        }
    }

    @Test
    public void symptomCheckTakesAgesFrom1To119Only() {
        loggedIn();
        SymptomActivity a = Robolectric.buildActivity(SymptomActivity.class).setup().get();
        EditText age = a.findViewById(R.id.et_age);
        // The age field is on the first wizard page and shows once that page has loaded.
        idleUntil(() -> age.isShown());
        // Blank, 0, 120, negative and non-numeric ages must each set the error and keep the age
        // field shown, that is, not advance.
        for (String bad : new String[]{"", "0", "120", "-5", "abc"}) {
            age.setText(bad);
            tap(a.findViewById(R.id.btn_submit));
            assertEquals(bad, "Please enter a valid age", String.valueOf(age.getError()));
            assertTrue(bad, age.isShown());
        }
        // Both bounds are accepted and advance to the second page. onBackPressed returns to the
        // age page so the next value starts from the same place.
        for (String good : new String[]{"1", "119"}) {
            age.setText(good);
            tap(a.findViewById(R.id.btn_submit));
            assertTrue(good, a.findViewById(R.id.rv_symptom2).isShown());
            a.onBackPressed();
        }
    }

    @Test
    public void j57CurrentLocationReturnsLatLngAndAddress() {
        loggedIn();
        // The permission is granted up front so the current-location tap can proceed. The saved
        // curLat and curLong must come back unchanged as lat and lng, with the address for that
        // point.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        prefs().edit().putString("curLat", "12.9352").putString("curLong", "77.6245").apply();
        LocationSelectionActivity a = Robolectric.buildActivity(LocationSelectionActivity.class).setup().get();
        tap(a.findViewById(R.id.auto_current_loc));
        idleUntil(a::isFinishing);
        Intent result = shadowOf(a).getResultIntent();
        // The result must also report RESULT_OK, not only carry the extras.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("12.9352,77.6245 Koramangala, Bangalore, Karnataka",
                result.getStringExtra("lat") + "," + result.getStringExtra("lng") + " " + result.getStringExtra("address"));
    }

    /** The platform geocoder, answering from the backend stand-in's places. */
    @Implements(Geocoder.class)
    public static class PlacesGeocoder {
        /**
         * Set by the test before the activity searches. It is static because Robolectric creates
         * the shadow instances itself, so the test reaches them only through class fields.
         */
        static JsonArray places;
        /** Holds the answers until counted down (a slow network). */
        static CountDownLatch answer = new CountDownLatch(0);

        /**
         * Only this six-argument lookup is replaced; Robolectric calls it in place of the platform
         * method while the shadow is configured.
         */
        @Implementation
        protected List<Address> getFromLocationName(String name, int max, double a, double b, double c, double d) throws InterruptedException {
            // The latch starts at zero, so await returns at once unless a test swaps in a counted
            // latch. After 5 seconds it stops waiting and answers anyway.
            answer.await(5, TimeUnit.SECONDS);
            List<Address> out = new ArrayList<>();
            for (JsonElement e : places) {
                JsonObject p = e.getAsJsonObject();
                // A place matches when its address contains the typed text, ignoring case, so
                // "Indira" finds the Indiranagar address. Matches keep the order of the places
                // list.
                if (!p.get("address").getAsString().toLowerCase().contains(name.toLowerCase())) continue;
                Address ad = new Address(Locale.ENGLISH);
                ad.setAddressLine(0, p.get("address").getAsString());
                ad.setLatitude(p.get("lat").getAsDouble());
                ad.setLongitude(p.get("lng").getAsDouble());
                out.add(ad);
            }
            return out;
        }
    }

    /**
     * Taps row i of the suggestions the field shows. The window is in touch mode, where a list keeps no selected row
     * (setListSelection + performCompletion complete nothing there): a user's tap on a row is an item click.
     */
    private static void tapSuggestion(AutoCompleteTextView field, int i) {
        field.showDropDown();
        shadowOf(Looper.getMainLooper()).idle();
        // The popup is private to AutoCompleteTextView, so it is read by its field name through
        // reflection.
        ListPopupWindow popup = ReflectionHelpers.getField(field, "mPopup");
        // tap proves the row is on screen and clicks the row view. performItemClick then delivers
        // the item click for row i to the field's listener.
        tap(popup.getListView().getChildAt(i));
        popup.performItemClick(i);
    }

    @Test
    @Config(shadows = PlacesGeocoder.class)
    public void j57TypedPlaceReturnsItsLatLng() {
        // Set before the activity is built so the shadow geocoder answers from the server's places
        // list.
        PlacesGeocoder.places = server.list("places");
        LocationSelectionActivity a = Robolectric.buildActivity(LocationSelectionActivity.class).setup().get();
        AutoCompleteTextView place = a.findViewById(R.id.edt_manual_loc);
        tap(place);
        place.setText("Indira");
        // Typing starts the adapter's search. Its result list stays null until the geocoder has
        // answered, so suggestions exist before one is tapped.
        idleUntil(() -> ((LocationSelectionActivity.PlacesAutoCompleteAdapter) place.getAdapter()).getResultList() != null);
        tapSuggestion(place, 0);
        // Choosing the first suggestion finishes the screen with that place's coordinates and
        // address as the result.
        idleUntil(a::isFinishing);
        Intent result = shadowOf(a).getResultIntent();
        assertEquals("12.9719,77.6412 Indiranagar, Bangalore, Karnataka",
                result.getStringExtra("lat") + "," + result.getStringExtra("lng") + " " + result.getStringExtra("address"));
    }
}
