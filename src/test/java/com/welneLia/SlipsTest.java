/*
 * Robolectric checks of three flows. The first is the message box on the appreciation screen for a
 * session switched to the second user. The second is a booking opening the deal that a loaded deal
 * list put into the GetData cache. The third is a cropped photo ending up in the ad form.
 */
package com.welneLia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.view.View;

import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welneLia.activity.DealDetailsActivity;
import com.welneLia.activity.MyBookingsActivity;
import com.welneLia.activity.ProfileRNR;
import com.welneLia.activity.searchColleagueNChip.SearchColleagueActivity;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.welneLia.fragments.DealListFragment;
import com.welneLia.kotlin.classified.adPosting.AdPostingForm;
import com.welneLia.model.GetData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** Checks of slips (issue 25) that the job tests would not catch. */
public class SlipsTest extends JobTest {

    /** Taps a row of a list laid out on the screen: the row must lie on it, then the list takes the click. */
    static void tapRow(ListView list, int position) {
        screen(list);
        // Only visible rows are children, so the position is taken relative to the first visible
        // one: with rows from 3 on shown, position 5 is child 2.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        tap(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    @Test
    public void aManagerGetsTheAppreciationMessageBox() {
        JsonObject vikram = server.list("users").get(1).getAsJsonObject();
        loggedIn();
        // A token issued for the second user and user_id 102 replace what loggedIn stored.
        prefs().edit().putString("authentication_token", server.newToken(vikram)).putInt("user_id", 102).apply();
        ProfileRNR own = Robolectric.buildActivity(ProfileRNR.class, new Intent().putExtra("type", 0)).setup().get();
        // The search screen is built only after the own profile (type 0) has enabled its edit
        // button; in type 1 the message box must be visible.
        idleUntil(() -> own.findViewById(R.id.btn_profile_edit).isEnabled());
        Intent give = new Intent(RuntimeEnvironment.getApplication(), SearchColleagueActivity.class).putExtra("type", 1);
        SearchColleagueActivity search = Robolectric.buildActivity(SearchColleagueActivity.class, give).setup().get();
        assertEquals(View.VISIBLE, search.findViewById(R.id.message).getVisibility());
    }

    @Test
    public void aDealListReceivedFillsTheDealCacheSoABookingOpensItsDeal() {
        loggedIn();
        // The cache is emptied first, so any deal the booking finds was cached by the list loaded
        // below.
        GetData._instance.getDealDetailsList().clear();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so its list can be looked up at once.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                DealListFragment.getInstance("1", "Food", 5, false, "Popularity", new ArrayList<>(), new ArrayList<>(), false)).commitNow();
        RecyclerView deals = host.findViewById(R.id.lv_deal_dealList);
        idleUntil(() -> deals.getAdapter().getItemCount() > 0);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MyBookingsActivity.class).putExtra("from_sns", true);
        MyBookingsActivity bookings = Robolectric.buildActivity(MyBookingsActivity.class, open).setup().get();
        ListView list = bookings.findViewById(R.id.bookingsView);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // Tapping the first booking must open DealDetailsActivity for deal 2.
        tapRow(list, 0);
        Intent next = shadowOf(bookings).getNextStartedActivity();
        assertEquals(DealDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("deal_id"));
    }

    @Test
    public void aCroppedPhotoIsAddedToAnAd() throws Exception {
        loggedIn();
        AdPostingForm form = Robolectric.buildActivity(AdPostingForm.class).setup().get();
        File picked = new File(form.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Request code 1 answers the form's pick with a real JPEG. The form then starts the
        // cropper for a result, and that intent builds CropImageActivity.
        form.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, shadowOf(form).getNextStartedActivityForResult().intent).setup().get();
        // The second child of the first view in the cropper's content is tapped, and the crop
        // result goes back under request code 2. The form must then show one image.
        tap(((ViewGroup) ((ViewGroup) cropper.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1));
        form.onActivityResult(2, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        assertEquals(1, ((ViewGroup) form.findViewById(R.id.image_parent)).getChildCount());
    }
}
