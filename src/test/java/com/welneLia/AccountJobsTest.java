/*
 * Robolectric tests that drive the account-side screens against a test backend: launch routing,
 * the home feed, the drawer and bottom tabs, adding a family member, the start-up dialogs, profile
 * editing and the location footer. Each test seeds shared preferences and the server's JSON state,
 * builds an activity, then polls with idleUntil until the asynchronous loads land before asserting
 * on views or on the records the server stored. The home and loadedHome helpers write login and
 * zone before BaseActivity is built, because its first start reads them. tapRow and openNext work
 * as a pair: a tapped drawer row leaves a started intent that openNext consumes and, for the
 * listed screens, actually opens.
 */
package com.welneLia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import android.app.AlertDialog;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.welneLia.activity.AddYourFamily;
import com.welneLia.activity.BaseActivity;
import com.welneLia.activity.ProfileRNR;
import com.welneLia.activity.SSOActivity;
import com.welneLia.fragments.OneTimePopupActivity;
import com.welneLia.kotlin.advantageCoins.AdvantageCoinsPopupActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.welneLia.activity.SplashScreen;
import com.welneLia.activity.ZoneSelection;

import backend.BackendServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Uses the server field and the helpers loggedIn, prefs, tap, screen, texts and idleUntil
 * inherited from JobTest.
 */
public class AccountJobsTest extends JobTest {

    private void zone() {
        // Sets the zone name, its coordinates and both location sources to the zone, so home
        // labels itself with the zone name, as j04 asserts; apply updates the in-memory
        // preferences at once, so an activity built next already sees the values.
        prefs().edit().putString("zone", "Bangalore").putString("zone_lat", "12.9279").putString("zone_long", "77.6271")
                .putString("user_location", "zone").putString("targetAddress", "zone")
                .putString("targetLat", "12.9279").putString("targetLong", "77.6271").apply();
    }

    private BaseActivity home() {
        loggedIn();
        zone();
        // setup runs create through resume, so login and zone must already be written here.
        return Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    /** Starts the launcher and the screen it opens; returns that screen. */
    private Activity launch() throws Exception {
        // The clock is then advanced two seconds of looper time so any delayed start posted by the
        // splash runs before its started intent is read.
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The next screen is built from the very intent the splash sent, so it sees the same
        // extras; asSubclass throws if the named class is not an Activity.
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }

    @Test
    public void j01LaunchOpensZonesThenHome() throws Exception {
        loggedIn();
        // With a login but no saved zone the splash routes to zone selection; once zone() has run,
        // the same launch routes to home.
        assertTrue(launch() instanceof ZoneSelection);
        zone();
        assertTrue(launch() instanceof BaseActivity);
    }

    /** The home list scrolled until the view with the id is laid out on it; that view. */
    private static View scrolledTo(BaseActivity home, int id) {
        RecyclerView list = home.findViewById(R.id.primary_recycler_view);
        // Each pass lays the list out, scrolls 300 px if the view is still absent, then checks
        // again; a RecyclerView attaches only the views for positions in range, so findViewById
        // stays null until the tile is scrolled near.
        idleUntil(() -> {
            screen(list);
            if (home.findViewById(id) == null) list.scrollBy(0, 300);
            return home.findViewById(id) != null;
        });
        return home.findViewById(id);
    }

    @Test
    public void j04HomeShowsItsTilesAndASectionTileOpensItsList() {
        BaseActivity home = loadedHome();
        assertEquals("Bangalore", ((TextView) home.findViewById(R.id.selected_zone)).getText().toString());
        tap(home.findViewById(R.id.img_offers));
        // card1 is the first section tile; tapping it swaps the section fragment for the pager
        // listing that section's deals.
        View tile = scrolledTo(home, R.id.card1);
        assertEquals("Food", ((TextView) tile.findViewById(R.id.tvSec1)).getText().toString());
        tap(tile);
        View list = home.findViewById(R.id.viewpager);
        idleUntil(() -> texts(screen(list)).contains("Cafe Blue"));
        // The pager must be laid out with height and the section fragment hidden, so both cannot
        // be showing at once.
        assertTrue(list.isShown() && list.getHeight() > 0 && !home.findViewById(R.id.section_frag).isShown());
        assertEquals("Food", ((TextView) home.findViewById(R.id.deal_cat_name)).getText().toString());
    }

    @Test
    public void j04RetryAfterAFailedLoadShowsTheSections() throws Exception {
        // The port is kept so the restarted server listens where the app already sends its
        // requests.
        int port = server.port();
        server.stop();
        loggedIn();
        zone();
        ActivityController<BaseActivity> c = Robolectric.buildActivity(BaseActivity.class).create();
        // The views are looked up after create but before start, so they are held before the first
        // request fails.
        View error = c.get().findViewById(R.id.no_result_screen), retry = c.get().findViewById(R.id.btn_retry_home);
        BaseActivity home = c.start().resume().visible().get();
        idleUntil(() -> error.getVisibility() == View.VISIBLE);
        // The restarted server is a new instance, so the login setup is repeated against it before
        // retry is tapped.
        server = BackendServer.start(port);
        loggedIn();
        tap(retry);
        idleUntil(() -> error.getVisibility() == View.GONE && home.findViewById(R.id.primary_recycler_view) != null
                && ((RecyclerView) home.findViewById(R.id.primary_recycler_view)).getAdapter().getItemCount() > 0);
    }

    @Test
    public void j04AnUnreadableSectionsAnswerShowsTheErrorScreen() {
        // The sections endpoint now answers with HTML that cannot be read as JSON; the test
        // expects the error screen and the loading shimmer gone.
        server.route("/api/v1/sections_featured_banner", (req, user) -> "<html>Service unavailable</html>");
        BaseActivity home = home();
        View error = home.findViewById(R.id.no_result_screen);
        idleUntil(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.findViewById(R.id.shimmer_view_parent).getVisibility());
    }

    private BaseActivity loadedHome() {
        BaseActivity home = home();
        // The null check comes first because the list view may not be inflated until the sections
        // answer arrives.
        idleUntil(() -> home.findViewById(R.id.primary_recycler_view) != null
                && ((RecyclerView) home.findViewById(R.id.primary_recycler_view)).getAdapter().getItemCount() > 0);
        return home;
    }

    /** The screen home started last, opened as the app opens it; its simple name. */
    private String openNext(Activity from) throws Exception {
        // getNextStartedActivity removes the intent from the queue, so each call reports a screen
        // only once; "null" is returned when nothing was started, and the intent's text when it
        // names no component.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || next.getComponent() == null) return String.valueOf(next);
        // The greedy pattern strips everything up to the last dot, e.g. ".activity.ProfileRNR"
        // becomes "ProfileRNR".
        String name = next.getComponent().getShortClassName().replaceAll(".*\\.", "");
        if (!SCREENS.contains(name)) return name;
        // Only the listed screens are built and idled so their own loads run; others such as
        // SSOActivity are just named.
        Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return name;
    }

    /**
     * The eight screens the drawer and tabs must reach between them; j06 requires every one in its
     * opened list.
     */
    private static final List<String> SCREENS = Arrays.asList("ProfileRNR", "PrizeActivity", "MyVoucherActivity",
            "MyBookedTables", "MyFavouriteDeals", "AddYourFamily", "IWantActivity", "Notifications");

    /** Opens the drawer and taps its row i, scrolled to; a touch on a row reaches the list's item click. */
    private static void tapRow(BaseActivity home, ListView drawer, int i) {
        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        drawer.setSelection(i);
        screen(drawer);
        // A ListView holds children only for visible rows, so the child index is offset by the
        // first visible position, e.g. row 9 with row 3 first on screen is child 6.
        View row = drawer.getChildAt(i - drawer.getFirstVisiblePosition());
        row.setOnClickListener(v -> drawer.performItemClick(v, i, drawer.getItemIdAtPosition(i)));
        tap(row);
    }

    @Test
    public void j06DrawerAndTabsOpenTheirScreens() throws Exception {
        BaseActivity home = loadedHome();
        ListView drawer = home.findViewById(R.id.lv_base_layout_navigation);
        List<String> opened = new ArrayList<>();
        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        View icon = screen(drawer).findViewById(R.id.drawer_icon), label = ((View) icon.getParent()).findViewById(R.id.tv_drawer_item);
        // The icon and label overlap vertically, i.e. they sit on one line rather than stacked.
        assertTrue(icon.getTop() < label.getBottom() && label.getTop() < icon.getBottom());
        // Every drawer row is tapped; a row that raises a confirmation dialog has its positive
        // button pressed before the started screen is taken.
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            tapRow(home, drawer, i);
            AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            if (ask != null && ask.isShowing()) tap(ask.getButton(DialogInterface.BUTTON_POSITIVE));
            shadowOf(Looper.getMainLooper()).idle(); // a dialog button's click arrives through the dialog's handler
            opened.add(openNext(home));
        }
        for (int tab : new int[]{R.id.account_tab, R.id.voucher_tab}) {
            tap(home.findViewById(tab));
            opened.add(openNext(home));
        }
        // SSOActivity is reached by one of the drawer rows or tabs alongside the listed screens.
        assertTrue(opened.containsAll(SCREENS) && opened.contains("SSOActivity"));
        tap(home.findViewById(R.id.wallet_tab));
        View wallet = home.findViewById(R.id.wallet_frame);
        screen(wallet);
        // The wallet tab shows its frame in place while the sections, deals and error views stay
        // hidden.
        assertTrue(wallet.isShown() && wallet.getHeight() > 0 && !home.findViewById(R.id.section_frag).isShown()
                && !home.findViewById(R.id.deals_frame).isShown() && !home.findViewById(R.id.no_result_screen).isShown());
    }

    @Test
    public void j08FamilyOffersOnlyTheRelationsNotYetAdded() {
        loggedIn();
        AddYourFamily family = Robolectric.buildActivity(AddYourFamily.class).setup().get();
        View row1 = family.findViewById(R.id.ll_family1);
        // The first family row turning visible marks that the existing family has loaded.
        idleUntil(() -> row1.getVisibility() == View.VISIBLE);
        List<String> offered = new ArrayList<>();
        for (int id : new int[]{R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5}) {
            View b = family.findViewById(id);
            if (b.isShown()) offered.add(((TextView) b).getText().toString());
        }
        // Five relation buttons exist; a relation already added is not offered, so four remain and
        // Father is absent.
        assertEquals(4, offered.size());
        assertTrue(!offered.toString().contains("Father"));

        View sibling = null;
        // The sibling button is found by its label, not its position, since the offered buttons
        // are matched by text.
        for (int id : new int[]{R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5})
            if (((TextView) family.findViewById(id)).getText().toString().equals("Add Sibling")) sibling = family.findViewById(id);
        tap(sibling);
        String[][] fields = {{"et_register_corporate_email", "ravi@example.com"}, {"et_register_password", "password123"},
                {"et_register_full_name", "Ravi Rao"}, {"et_register_phone", "9811113333"}, {"et_birthday", "1996-04-02"}};
        for (String[] f : fields) {
            // getIdentifier resolves each field's resource name to its id at run time.
            EditText field = family.findViewById(family.getResources().getIdentifier(f[0], "id", family.getPackageName()));
            // An EditText nested in a TextInputLayout sits two levels down and the layout shows
            // the hint, so the hint is read from there; otherwise from the field itself.
            CharSequence hint = field.getParent().getParent() instanceof TextInputLayout
                    ? ((TextInputLayout) field.getParent().getParent()).getHint() : field.getHint();
            assertTrue(f[0] + " has no hint", hint != null && hint.length() > 0);
            field.setText(f[1]);
        }
        tap(family.findViewById(R.id.btn_register)); // no gender picked: the group's checked one is sent
        // The new member exists only once the server has stored it, and it must carry the relation
        // "sibling".
        idleUntil(() -> server.find("users", "email", "ravi@example.com") != null);
        assertEquals("sibling", server.find("users", "email", "ravi@example.com").get("relation").getAsString());
    }

    /** The dialog on screen that holds the view id, or null. */
    private static Dialog shown(int id) {
        // Returns the first showing dialog that contains the id, so callers inside idleUntil can
        // poll until each dialog appears.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(id) != null) return d;
        return null;
    }

    @Test
    public void j05HomeShowsTheStartUpDialogsTheServerAsksFor() throws Exception {
        Field once = BaseActivity.class.getDeclaredField("showCoinPopupCount"); // once per app process: a fresh start
        once.setAccessible(true);
        // The field is static, so reflection with a null target resets it.
        once.setInt(null, 0);
        JsonObject me = loggedIn();
        zone();
        // An empty phone number on the user makes home ask for one.
        me.addProperty("phone_without_country_code", "");
        JsonObject answer = server.state.getAsJsonObject("home");
        // The home answer is edited in place: the first banner becomes a popup and the landing
        // banner is enabled with its key, so both dialogs are due at start.
        answer.getAsJsonArray("banners_arr").get(0).getAsJsonObject().addProperty("is_popup", true);
        answer.getAsJsonObject("landing_screen_banner").addProperty("enabled", true);
        answer.getAsJsonObject("landing_screen_banner").addProperty("key", "winter_landing");
        // A saved rating for deal 1 makes home ask for that rating.
        prefs().edit().putBoolean("saved_rating", true).putInt("rating_deal_id", 1).putString("rating_deal_title", "Cafe Blue")
                .putString("rating_event", "claim").apply();
        BaseActivity home = Robolectric.buildActivity(BaseActivity.class).setup().get();
        List<String> started = new ArrayList<>();
        idleUntil(() -> {
            // Each poll drains every started intent, since getNextStartedActivity yields one at a
            // time, and keeps the names across polls.
            for (Intent i; (i = shadowOf(home).getNextStartedActivity()) != null; ) started.add(i.getComponent().getClassName());
            // Waits for the coin popup screen, the one-time fragment under tag "Activity" and five
            // dialogs showing together.
            return started.contains(AdvantageCoinsPopupActivity.class.getName())
                    && home.getSupportFragmentManager().findFragmentByTag("Activity") instanceof OneTimePopupActivity
                    && Arrays.stream(new int[]{R.id.btn_update_ph, R.id.join, R.id.gift_cancel, R.id.img_banner, R.id.ratingBar})
                    .allMatch(id -> shown(id) != null);
        });
        Dialog phone = shown(R.id.btn_update_ph);
        ((EditText) phone.findViewById(R.id.edt_ph_text)).setText("9811112222");
        tap(phone.findViewById(R.id.btn_update_ph));
        tap(shown(R.id.join).findViewById(R.id.join));
        // The phone dialog must close and league 5 must list the user as a member after join is
        // tapped.
        idleUntil(() -> !phone.isShowing() && server.find("leagues", "id", "5").getAsJsonArray("members").contains(me.get("id")));
        assertEquals("9811112222", me.get("phone_without_country_code").getAsString());
        // The new number is stored on the server and in the "phone" preference alike.
        assertEquals("9811112222", prefs().getString("phone", ""));
    }

    @Test
    public void j07OwnProfileEditsPhotoAndLogsOutColleagueIsReadOnly() throws Exception {
        JsonObject me = loggedIn();
        // Type 0 opens the signed-in user's own profile.
        ProfileRNR own = Robolectric.buildActivity(ProfileRNR.class, new Intent().putExtra("type", 0)).setup().get();
        View edit = own.findViewById(R.id.btn_profile_edit);
        // The edit button is enabled only once the profile has loaded.
        idleUntil(edit::isEnabled);
        tap(edit);
        ((EditText) own.findViewById(R.id.et_edit_phone)).setText("9811112222");
        ((EditText) own.findViewById(R.id.et_personal_email)).setText("asha.rao@mail.example");
        ((EditText) own.findViewById(R.id.et_hobbies)).setText("Chess, Running");
        tap(own.findViewById(R.id.et_edit_birthday));
        DatePickerDialog birthday = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at zero, so 2 is March and the server receives 1995-03-14.
        birthday.updateDate(1995, 2, 14);
        tap(birthday.getButton(DialogInterface.BUTTON_POSITIVE));
        tap(own.findViewById(R.id.btn_edit_update));
        idleUntil(() -> edit.getVisibility() == View.VISIBLE);
        // The shown phone gets the +91 prefix in front of the ten digits entered.
        assertEquals("+919811112222", ((TextView) own.findViewById(R.id.tv_profile_set_phone)).getText().toString());
        assertEquals("Chess, Running", ((TextView) own.findViewById(R.id.tv_profile_set_hobbies)).getText().toString());
        assertEquals("asha.rao@mail.example", me.get("personal_email").getAsString());
        assertEquals("1995-03-14", me.get("birthday").getAsString());

        tap(own.findViewById(R.id.edit_profile));
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // Choose from Gallery
        // The gallery request is captured so a picture can be fed back as its result.
        Intent gallery = shadowOf(own).getNextStartedActivityForResult().intent;
        File picture = new File(own.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 400 by 300 PNG is written to the cache directory to stand as the picked image.
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(own).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Receiving the gallery result makes the profile start the crop screen, whose intent is
        // taken next.
        Intent crop = shadowOf(own).getNextStartedActivityForResult().intent;
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        ViewGroup cropScreen = (ViewGroup) ((ViewGroup) cropper.findViewById(android.R.id.content)).getChildAt(0);
        // The crop screen's content root has the confirm control as its second child; tapping it
        // sets the crop result.
        tap(cropScreen.getChildAt(1));
        // The crop screen's result code and intent are handed back to the profile, as the system
        // would on finish.
        shadowOf(own).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // The image preference must become the server's https address for the uploaded picture.
        idleUntil(() -> prefs().getString("user_image", "").startsWith("https://"));
        assertEquals(me.get("image").getAsString(), prefs().getString("user_image", ""));

        tap(own.findViewById(R.id.btn_logout));
        // Logout asks for confirmation; the positive button is pressed and the looper idled so its
        // click is handled.
        tap(((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SSOActivity.class.getName(), shadowOf(own).getNextStartedActivity().getComponent().getClassName());
        // Logout clears the login flag and starts the sign-in screen.
        assertTrue(!prefs().getBoolean("login", false));

        // Login is set up again because logout cleared it.
        loggedIn();
        ProfileRNR colleague = Robolectric.buildActivity(ProfileRNR.class, new Intent().putExtra("type", 1).putExtra("user_id", 102)).setup().get();
        TextView name = colleague.findViewById(R.id.profile_user_name);
        // Type 1 with user 102 loads a colleague; the shown name marks the load as done.
        idleUntil(() -> name.getText().toString().equals("Vikram Shah"));
        // A colleague's profile hides logout, edit, photo and phone.
        for (int id : new int[]{R.id.btn_logout, R.id.btn_profile_edit, R.id.edit_profile, R.id.ll_phone})
            assertEquals(View.GONE, colleague.findViewById(id).getVisibility());
    }

    @Test
    public void homeOffersALocationUpdateOnlyAfterAMoveOf400Metres() {
        loggedIn();
        zone();
        // The current location equals the zone's, so home switches its label to "Current
        // location".
        prefs().edit().putString("curLat", "12.9279").putString("curLong", "77.6271").apply();
        BaseActivity home = Robolectric.buildActivity(BaseActivity.class).setup().get();
        TextView zone = home.findViewById(R.id.selected_zone);
        idleUntil(() -> zone.getText().toString().equals("Current location"));
        View footer = home.findViewById(R.id.rl_loc_footer);
        prefs().edit().putString("curLat", "12.9314").apply(); // 390 m north
        home.checkForLocationUpdate();
        // Below the 400 m the test name sets, no update footer is offered.
        assertTrue(footer.getVisibility() != View.VISIBLE);
        prefs().edit().putString("curLat", "12.9316").apply(); // 412 m north
        home.checkForLocationUpdate();
        assertEquals(View.VISIBLE, footer.getVisibility());
        // After the footer's button is tapped, a check at the same coordinates leaves the footer
        // hidden.
        tap(home.findViewById(R.id.btn_open_browser));
        home.checkForLocationUpdate();
        assertTrue(footer.getVisibility() != View.VISIBLE);
    }
}
