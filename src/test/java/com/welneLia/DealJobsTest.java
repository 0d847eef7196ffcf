/*
 * Drives the deal screens through Robolectric against the inherited `server`: leads, table
 * reservations with promo codes, bookings, section lists with sort and filter, favourites, deal
 * details, search, home services, the map, bill upload and I-want requests. Each test logs in and
 * sets preferences or GetData state before building an activity. It then acts through taps, typing
 * or real touches, and checks both the screen and the server's JSON store. Helpers read a dialog's
 * message, load a deal record, and find a shown label by its text along with the clickable parent
 * that takes its tap.
 */
package com.welneLia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.welneLia.activity.BaseActivity;
import com.welneLia.activity.DealDetailsActivity;
import androidx.fragment.app.DialogFragment;
import com.welneLia.activity.BillUploadActivity;
import com.welneLia.activity.HomeServices;
import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import com.welneLia.activity.IWantActivity;
import com.welneLia.activity.MapActivity;
import com.welneLia.entity.Sections;
import org.robolectric.util.ReflectionHelpers;
import java.util.List;
import com.welneLia.activity.MyBookingsActivity;
import com.welneLia.activity.SearchResultsActivity;
import com.welneLia.activity.WebViewActivity;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import static org.robolectric.Shadows.shadowOf;
import com.welneLia.activity.MyFavouriteDeals;
import com.welneLia.fragments.DealListFragment;
import androidx.appcompat.app.AppCompatActivity;
import java.util.ArrayList;
import java.util.Arrays;
import com.welneLia.activity.LeadGen;
import com.welneLia.activity.MyBookedTables;
import com.welneLia.activity.ReserveACDeals;
import com.welneLia.entity.DealDetails;
import com.welneLia.model.GetData;

import android.content.Intent;
import android.view.View;
import android.view.MotionEvent;
import android.os.Looper;
import android.os.SystemClock;
import androidx.recyclerview.widget.RecyclerView;
import org.joda.time.format.DateTimeFormat;
import org.robolectric.RuntimeEnvironment;
import com.welneLia.spinnerwheel.AbstractWheel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import java.util.concurrent.CountDownLatch;
import org.robolectric.android.controller.ActivityController;
import backend.BackendServer;

public class DealJobsTest extends JobTest {

    /**
     * Tests put deals, sections and lists into the shared GetData._instance, so a new instance
     * before each test keeps one test's data out of the next.
     */
    @org.junit.Before
    public void freshData() {
        GetData._instance = new GetData();
    }

    /**
     * Reads android.R.id.message, the message view of standard alert dialogs. It returns null when
     * there is no dialog, no such view or empty text, so waiting for a non-null result waits for a
     * message that has actually been set.
     */
    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView m = d == null ? null : d.findViewById(android.R.id.message);
        return m == null || m.length() == 0 ? null : m.getText().toString();
    }

    /**
     * Finds the deals record with the given id in the server store and maps it onto DealDetails
     * with Gson.
     */
    private DealDetails deal(String id) {
        return new Gson().fromJson(server.find("deals", "id", id), DealDetails.class);
    }

    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The shown view whose text is the given words. */
    private static View shown(View v, String text) {
        // The search is depth-first with children in order, and the first match wins. Only shown
        // TextViews count, so a hidden label with the same text is skipped. contentEquals compares
        // the characters of any CharSequence, styled text included.
        if (v.isShown() && v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shown(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** The control a user taps to reach the view: the view itself or its nearest clickable parent. */
    private static View control(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        // Reached once v has a click listener, so the view or one of its ancestors must carry one.
        return v;
    }

    /** Taps the control of the given id in an activity. */
    private static void tap(android.app.Activity a, int id) {
        tap(a.findViewById(id));
    }
    /**
     * A lead for a vendor first shows the stored details read-only, then is edited and sent. A
     * second, classified enquiry confirms by naming the seller.
     */
    @Test
    public void j16LeadNeedsAnEmailThenTheDealAnswers() {
        loggedIn();
        // The stored email and phone fill the form. Submit stays hidden until edit_form is tapped.
        prefs().edit().putString("email", "asha@example.com").putString("phone", "9800000001").apply();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), LeadGen.class)
                .putExtra("vendor_id", "2").putExtra("vendor_name", "Spice Route (Indiranagar)").putExtra("offer_id", 3);
        LeadGen lead = Robolectric.buildActivity(LeadGen.class, open).setup().get();
        idleUntil(() -> lead.findViewById(R.id.desc_name).isShown());
        assertEquals("Email:  asha@example.com", ((TextView) lead.findViewById(R.id.desc_email)).getText().toString());
        assertFalse(lead.findViewById(R.id.submit_form).isShown());
        tap(lead, R.id.edit_form);
        assertFalse(lead.findViewById(R.id.desc_name).isShown());
        // The sharing message names the vendor without the "(Indiranagar)" part of vendor_name.
        assertEquals("Share my details with Spice Route", ((TextView) lead.findViewById(R.id.dineout_sharing_message)).getText().toString().trim());
        // An empty email must put the email_id_empty error on the field instead of sending.
        type(lead, R.id.form_edt_email, "");
        tap(lead, R.id.submit_form);
        assertEquals(lead.getString(R.string.email_id_empty), ((EditText) lead.findViewById(R.id.form_edt_email)).getError().toString());
        type(lead, R.id.form_edt_email, "asha@example.com");
        type(lead, R.id.form_edt_phone, "9800000001");
        tap(lead, R.id.submit_form);
        idleUntil(() -> dialogText() != null);
        assertEquals("Spice Route will contact you shortly at 9800000001", dialogText());
        assertEquals(3, server.list("leads").get(0).getAsJsonObject().get("offer_id").getAsInt());
        // Clearing the recorded dialogs lets dialogText read only the enquiry's dialog.
        ShadowDialog.reset();
        // The same intent, now with vendor 1, is_classified and a seller name, opens an enquiry
        // whose filled form can be sent at once.
        open.putExtra("vendor_id", "1").putExtra("is_classified", true).putExtra("seller_name", "Asha Rao");
        LeadGen enquiry = Robolectric.buildActivity(LeadGen.class, open).setup().get();
        idleUntil(() -> enquiry.findViewById(R.id.submit_form).isShown());
        tap(enquiry, R.id.submit_form);
        idleUntil(() -> dialogText() != null);
        assertEquals("Your interest was sent to Asha Rao, who will contact you at 9800000001", dialogText());
    }

    /**
     * Deal 2 placed in GetData is reserved after changing the outlet and applying a promo code.
     * The code dialog must show the new reservation's code, and closing it finishes the screen.
     */
    @Test
    public void j14ReserveATableWithAPromoCode() {
        JsonObject user = loggedIn();
        GetData._instance.setDealDetails(deal("2"));
        ReserveACDeals reserve = Robolectric.buildActivity(ReserveACDeals.class).setup().get();
        AbstractWheel times = reserve.findViewById(R.id.time);
        // Rebuilding the time list with this format and false must leave 55 slots on the wheel.
        reserve.findTimeArray(DateTimeFormat.forPattern("HH:mm"), false);
        assertEquals(55, times.getViewAdapter().getItemsCount());
        TextView outlet = reserve.findViewById(R.id.loc_text);
        assertTrue(outlet.getText().toString().startsWith("Indiranagar\n"));
        // The outlet picker is opened by a real touch where change_loc is drawn, so the touch
        // reaches whichever view handles it.
        touch(reserve.findViewById(R.id.change_loc));
        ListView outlets = ShadowDialog.getLatestDialog().findViewById(R.id.zone_list_view);
        screen(outlets);
        // Item 1 is the second outlet. It moves the location text from Indiranagar to Whitefield,
        // and the stored booking later carries location_id "5".
        outlets.performItemClick(outlets.getChildAt(1), 1, 1);
        assertTrue(outlet.getText().toString().startsWith("Whitefield\n"));
        // Dropping the outlet dialog lets the later waits on the latest dialog see only the code
        // dialog.
        ShadowDialog.reset();
        assertFalse(reserve.findViewById(R.id.btn_confirm_booking).isShown());
        // The confirm button is hidden until btn_reservation is tapped, and the tap hides
        // btn_reservation itself.
        tap(reserve, R.id.btn_reservation);
        assertFalse(reserve.findViewById(R.id.btn_reservation).isShown());
        // "bogus" must be rejected with "Invalid promo code".
        type(reserve, R.id.edt_promocode, "bogus");
        tap(reserve, R.id.btn_apply_promocode);
        TextView promoError = reserve.findViewById(R.id.tv_error_promocode);
        idleUntil(() -> promoError.getVisibility() == View.VISIBLE);
        assertEquals("Invalid promo code", promoError.getText().toString());
        // Pass 0 applies save10. Pass 1 first removes the applied code and checks that the entry
        // box is back, then applies it again, so both removal and reapply are covered. The code
        // shows upper-cased as "SAVE10".
        for (int i = 0; i < 2; i++) {
            if (i == 1) tap(reserve, R.id.iv_remove_promocode);
            assertEquals(View.VISIBLE, reserve.findViewById(R.id.ll_promocode).getVisibility());
            type(reserve, R.id.edt_promocode, "save10");
            tap(reserve, R.id.btn_apply_promocode);
            idleUntil(() -> reserve.findViewById(R.id.ll_promocode_applied).getVisibility() == View.VISIBLE);
        }
        assertEquals("SAVE10", ((TextView) reserve.findViewById(R.id.tv_promo_code)).getText().toString());
        type(reserve, R.id.edt_contact_booking, "9800000001");
        type(reserve, R.id.edt_email_booking, "asha@example.com");
        tap(reserve, R.id.btn_confirm_booking);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_coupon_code) != null);
        // Index 1 is the new reservation after the one the user already had. Its code must differ
        // from that earlier one, and it records quantity 2, the promo and the chosen outlet.
        JsonObject booked = user.getAsJsonArray("reservations").get(1).getAsJsonObject();
        Dialog code = ShadowDialog.getLatestDialog();
        assertEquals(booked.get("code").getAsString(), ((TextView) code.findViewById(R.id.tv_coupon_code)).getText().toString());
        tap(code.findViewById(R.id.btn_copy));
        tap(code.findViewById(R.id.gc_close));
        assertTrue(reserve.isFinishing());
        assertEquals(2, booked.get("quantity").getAsInt());
        assertNotEquals(user.getAsJsonArray("reservations").get(0).getAsJsonObject().get("code"), booked.get("code"));
        assertEquals("SAVE10", booked.get("promo").getAsString());
        assertEquals("5", booked.get("location_id").getAsString());
        // A second reserve screen must close on back with nothing entered.
        ReserveACDeals next = Robolectric.buildActivity(ReserveACDeals.class).setup().get();
        next.onBackPressed();
        assertTrue(next.isFinishing());
    }

    /** Touches the screen where the view stands, as a finger does: the touch goes to whichever view takes it. */
    private static void touch(View v) {
        screen(v);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // Centre of the view in window coordinates: a view at (100, 300) sized 200 × 80 is touched
        // at (200, 340).
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        // The view must be shown and have a size, and its centre must lie above y = 1920, or the
        // test fails here rather than sending a touch that hits nothing.
        assertTrue(v.isShown() && v.getWidth() > 0 && v.getHeight() > 0 && y < 1920);
        long t = SystemClock.uptimeMillis();
        // Sent to the root view, the events go through normal hit testing, so the view drawn at
        // that point takes them, which may not be v.
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Draining the main looper makes any clicks posted by the up event run before touch
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Row 0 is Spice Route. Cancelling must confirm in a dialog and set the D501 booking in the
     * server store to Cancelled.
     */
    @Test
    public void j15ReservationsListAndCancelADineoutBooking() {
        loggedIn();
        prefs().edit().putString("phone", "9800000001").apply();
        MyBookedTables tables = Robolectric.buildActivity(MyBookedTables.class).setup().get();
        RecyclerView list = tables.findViewById(R.id.lv_deal_dealList);
        idleUntil(() -> list.getAdapter() != null);
        View row = row(list, 0);
        assertEquals("Spice Route", ((TextView) row.findViewById(R.id.vendor_name)).getText().toString());
        tap(row.findViewById(R.id.cancel_button));
        idleUntil(() -> dialogText() != null);
        assertEquals("Your booking at Spice Route is cancelled.", dialogText());
        assertEquals("Cancelled", server.find("dineout_bookings", "b_id", "D501").get("booking_status").getAsString());
    }

    /**
     * Answers to reservation_details are held while the screen pauses and resumes, then released.
     * The list must hold 3 items, so resuming during the pending load lists no booking twice.
     */
    @Test
    public void j15PausedWhileLoadingListsEachBookingOnce() {
        loggedIn();
        prefs().edit().putString("phone", "9800000001").apply();
        CountDownLatch resumed = new CountDownLatch(1);
        holdAnswers("/api/v1/reservation_details", resumed);
        ActivityController<MyBookedTables> c = Robolectric.buildActivity(MyBookedTables.class).setup();
        c.pause().resume();
        resumed.countDown();
        RecyclerView list = c.get().findViewById(R.id.lv_deal_dealList);
        idleUntil(() -> list.getAdapter() != null);
        SocialJobsTest.settle();
        assertEquals(3, list.getAdapter().getItemCount());
    }

    /**
     * Uses "Popularity" as the sort.
     */
    private RecyclerView sectionList(ArrayList<String> subsections) {
        return sectionList("Popularity", subsections);
    }

    /**
     * Hosts a DealListFragment for section "1" ("Food") in the content view of a bare activity.
     * commitNow makes the list exist at once, and the method returns once it has at least one row.
     */
    private RecyclerView sectionList(String sortBy, ArrayList<String> subsections) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                DealListFragment.getInstance("1", "Food", 5, false, sortBy, subsections, new ArrayList<>(), false)).commitNow();
        RecyclerView list = host.findViewById(R.id.lv_deal_dealList);
        idleUntil(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    private static String title(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tv_dealItem_title)).getText().toString();
    }

    @Test
    public void j09SectionListFilteredThroughSortFilter() {
        loggedIn();
        prefs().edit().putString("zone", "Bangalore").putString("zone_lat", "12.9279").putString("zone_long", "77.6271").apply();
        BaseActivity home = Robolectric.buildActivity(BaseActivity.class).setup().get();
        idleUntil(() -> GetData._instance.getSectionsList() != null && !GetData._instance.getSectionsList().isEmpty());
        // What the Food tile of home does (the tile itself is tapped in StartJobsTest).
        home.sectionClicked("Food", 5, "1", false);
        // Puts the first loaded section's subsections into GetData as the current ones before the
        // filter opens.
        GetData._instance.setSubSectionsList(GetData._instance.getSectionsList().get(0).getSubSectionList());
        idleUntil(() -> home.findViewById(R.id.lv_deal_dealList) != null
                && ((RecyclerView) home.findViewById(R.id.lv_deal_dealList)).getAdapter().getItemCount() == 2);
        tap(home, R.id.filter_text);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The filter is the DialogFragment under tag show_filter_dialog_fragment. Its decor view
        // is the root searched for the "Restaurants" label.
        View filter = ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("show_filter_dialog_fragment"))
                .requireDialog().getWindow().getDecorView();
        screen(filter);
        // The label may carry no click listener itself, so control() climbs to the parent that
        // does. Applying the filter must shrink the list from 2 deals to 1, Spice Route.
        tap(control(shown(filter, "Restaurants")));
        tap(filter.findViewById(R.id.s7_filter_apply));
        idleUntil(() -> home.findViewById(R.id.lv_deal_dealList) != null
                && ((RecyclerView) home.findViewById(R.id.lv_deal_dealList)).getAdapter().getItemCount() == 1);
        assertEquals("Spice Route", title(home.findViewById(R.id.lv_deal_dealList), 0));
    }

    /**
     * Sorted by popularity, Cafe Blue comes before Spice Route. Ticking Spice Route's checkbox
     * must bring the user's favourites to 2. The favourites screen then lists 2, with Spice Route
     * second and no retry button.
     */
    @Test
    public void j09SectionListByWeightJ11FavouriteShowsInFavourites() {
        loggedIn();
        prefs().edit().putString("zone", "Bangalore").putString("zone_lat", "12.9279").putString("zone_long", "77.6271").apply();
        RecyclerView all = sectionList(new ArrayList<>());
        assertEquals(2, all.getAdapter().getItemCount());
        assertEquals("Cafe Blue", title(all, 0));
        assertEquals("Spice Route", title(all, 1));
        tap(row(all, 1).findViewById(R.id.checkBox));
        idleUntil(() -> server.list("users").get(0).getAsJsonObject().getAsJsonArray("favourites").size() == 2);
        MyFavouriteDeals favourites = Robolectric.buildActivity(MyFavouriteDeals.class).setup().get();
        RecyclerView favs = favourites.findViewById(R.id.lv_deal_dealList);
        idleUntil(() -> favs.getAdapter().getItemCount() == 2);
        assertEquals("Spice Route", title(favs, 1));
        assertTrue(!favourites.findViewById(R.id.btn_retry).isShown());
    }

    /**
     * With curLat and curLong set and the GPS provider enabled, the Distance sort must put Spice
     * Route before Cafe Blue and label distances in " km".
     */
    @Test
    public void j09SortByDistanceShowsTheNearestFirst() {
        loggedIn();
        prefs().edit().putString("zone", "Bangalore").putString("curLat", "12.971").putString("curLong", "77.65").apply();
        shadowOf((android.location.LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE))
                .setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        RecyclerView near = sectionList("Distance", new ArrayList<>());
        assertEquals("Spice Route", title(near, 0));
        assertEquals("Cafe Blue", title(near, 1));
        assertTrue(((TextView) row(near, 0).findViewById(R.id.tv_dist)).getText().toString().endsWith(" km"));
    }

    /**
     * With call_api set, deal 2 loads into GetData. Getting its code shows the voucher SPICE-2001,
     * and deal "2" becomes first in the user's recent list.
     */
    @Test
    public void j10DealDetailsLoadsTheDealAndGetsAFreeCode() {
        JsonObject user = loggedIn();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DealDetailsActivity.class)
                .putExtra("call_api", true).putExtra("deal_id", "2").putExtra("api_type", 0).putExtra("expand_groups", "0,1");
        DealDetailsActivity details = Robolectric.buildActivity(DealDetailsActivity.class, open).setup().get();
        RecyclerView rows = details.findViewById(R.id.elv_deal_detail_content);
        idleUntil(() -> rows.getAdapter() != null);
        assertEquals("Spice Route", GetData._instance.getDealDetails().getDealTitle());
        tap(details, R.id.btn_get_code);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_coupon_code) != null);
        Dialog code = ShadowDialog.getLatestDialog();
        assertEquals("SPICE-2001", ((TextView) code.findViewById(R.id.tv_coupon_code)).getText().toString());
        assertEquals("Voucher", ((TextView) code.findViewById(R.id.cp_code)).getText().toString());
        tap(code.findViewById(R.id.btn_copy));
        tap(code.findViewById(R.id.gc_close));
        assertTrue(!code.isShowing());
        assertEquals("2", user.getAsJsonArray("recent").get(0).getAsString());
    }

    @Test
    public void j13SearchFindsTheTypedWords() {
        loggedIn();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SearchResultsActivity.class)
                .putExtra("sectionId", "").putExtra("default_search", "Bangalore").putExtra("redeem", false);
        SearchResultsActivity search = Robolectric.buildActivity(SearchResultsActivity.class, open).setup().get();
        EditText words = search.findViewById(R.id.s7_search_text);
        words.setText("coffee");
        // The search action from the keyboard runs the search for "coffee", which must match only
        // Cafe Blue.
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = search.findViewById(R.id.s7_list);
        idleUntil(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Cafe Blue", title(list, 0));
    }

    /**
     * Draining the looper lets pending fragment work run. The first child of fragment_container is
     * then taken as the list on screen.
     */
    private static RecyclerView shownList(android.app.Activity a) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return (RecyclerView) ((ViewGroup) a.findViewById(R.id.fragment_container)).getChildAt(0);
    }

    /**
     * Row 4 changes the list on screen, and row 0 of the list then shown must start
     * WebViewActivity. Its url carries category 1, city 1 and the user's name with the space
     * encoded as "+".
     */
    @Test
    public void j18HomeServiceOpensItsBro4uLink() {
        loggedIn();
        HomeServices services = Robolectric.buildActivity(HomeServices.class).setup().get();
        tap(row(shownList(services), 4));
        tap(row(shownList(services), 0));
        Intent web = shadowOf(services).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").startsWith("https://m.bro4u.com/advantage_club?cat_id=1&city_id=1&name=Asha+Rao"));
    }

    /**
     * The failing bookings answer is held until the screen has finished. Then 25 rounds of idling
     * with 40 ms sleeps allow about a second of real time, and no dialog may appear on the
     * finished screen.
     */
    @Test
    public void j19LeavingBeforeTheBookingsArriveShowsNoDialog() throws InterruptedException {
        loggedIn();
        server.route("/api/v1/reservation_details", (req, user) -> BackendServer.error("Service unavailable"));
        CountDownLatch left = new CountDownLatch(1);
        holdAnswers("/api/v1/reservation_details", left);
        MyBookingsActivity bookings = Robolectric.buildActivity(MyBookingsActivity.class).setup().get();
        bookings.finish();
        left.countDown();
        // The real sleeps give the answer, which comes off the main thread, time to arrive, since
        // advancing the looper's clock does not hurry another thread.
        for (int i = 0; i < 25; i++, Thread.sleep(40)) shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    /**
     * Opened with from_sns and deal 2 cached in GetData, the first bookings row must open
     * DealDetailsActivity for deal "2".
     */
    @Test
    public void j19BookingsFromAPushOpenTheDeal() {
        loggedIn();
        GetData._instance.getDealDetailsList().add(deal("2"));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MyBookingsActivity.class).putExtra("from_sns", true);
        MyBookingsActivity bookings = Robolectric.buildActivity(MyBookingsActivity.class, open).setup().get();
        ListView list = bookings.findViewById(R.id.bookingsView);
        idleUntil(() -> list.getAdapter() != null);
        SlipsTest.tapRow(list, 0);
        Intent next = shadowOf(bookings).getNextStartedActivity();
        assertEquals(DealDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("deal_id"));
    }

    /**
     * With the sections and deals 1 to 3 in GetData, the map for section "1" builds 2 markers in
     * its private mapDataDataList. The test keeps that list object and expects it emptied after
     * the taps on the views with ids 1 and 0.
     */
    @Test
    public void j12MapBuildsMarkersOfTheChosenSections() {
        loggedIn();
        GetData._instance.setSectionsList(new ArrayList<>(Arrays.asList(new Gson().fromJson(server.list("sections"), Sections[].class))));
        GetData._instance.getDealDetailsList().clear();
        for (String id : new String[]{"1", "2", "3"}) GetData._instance.getDealDetailsList().add(deal(id));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MapActivity.class).putExtra("section_type", "ALL").putExtra("sectionid", "1");
        MapActivity map = Robolectric.buildActivity(MapActivity.class, open).setup().get();
        List<?> markers = ReflectionHelpers.getField(map, "mapDataDataList");
        assertEquals(2, markers.size());
        shadowOf(map).clickMenuItem(R.id.action_filter);
        tap(map.findViewById(1));
        tap(map.findViewById(0));
        assertEquals(0, markers.size());
    }

    /**
     * Choosing a photo starts a picker, and its result returns a content URI that serves a 4 × 4
     * JPEG. Sending an amount of 1200 must confirm in a dialog and store a cashback at index 1
     * with disp_id D501.
     */
    @Test
    public void j15BillUploadSendsAmountAndPhoto() {
        JsonObject user = loggedIn();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), BillUploadActivity.class).putExtra("disp_id", "D501");
        BillUploadActivity bill = Robolectric.buildActivity(BillUploadActivity.class, open).setup().get();
        tap(bill, R.id.s7_choose);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, jpeg);
        Uri photo = Uri.parse("content://photos/bill.jpg");
        // The registered stream is what the activity reads when it opens the URI through its
        // content resolver.
        shadowOf(bill.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(jpeg.toByteArray()));
        shadowOf(bill).receiveResult(shadowOf(bill).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(photo));
        type(bill, R.id.s7_amount, "1200");
        tap(bill, R.id.s7_action);
        idleUntil(() -> dialogText() != null);
        assertEquals("Your bill of 1200 is uploaded; the cashback follows its review.", dialogText());
        assertEquals("D501", user.getAsJsonArray("cashbacks").get(1).getAsJsonObject().get("disp_id").getAsString());
    }

    /**
     * An empty name sets error_iwant_name on the field and sends nothing. " Book Nook " appears
     * trimmed in the thanks message, and the stored request has enqury_type "Others".
     */
    @Test
    public void j17IWantSendsTheBusinessAndRefusesAnEmptyName() {
        loggedIn();
        IWantActivity want = Robolectric.buildActivity(IWantActivity.class).setup().get();
        tap(want, R.id.btn_submit_iwant);
        assertEquals(want.getString(R.string.error_iwant_name), ((EditText) want.findViewById(R.id.edt_name_iwant)).getError().toString());
        ((EditText) want.findViewById(R.id.edt_name_iwant)).setText(" Book Nook ");
        tap(want, R.id.btn_submit_iwant);
        idleUntil(() -> dialogText() != null);
        assertEquals("Thanks! We will try to bring Book Nook to you.", dialogText());
        assertEquals("Others", server.list("wants").get(0).getAsJsonObject().get("enqury_type").getAsString());
    }
}
