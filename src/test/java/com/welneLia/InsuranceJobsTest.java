/*
 * Drives the insurance and credit screens through Robolectric against the BackendServer from
 * JobTest. It covers the quote wizard from My Quotes to plan details and back, its member, date
 * and pincode rules, the medical history pages that lead to the nominee, and the credit score
 * check. Helpers build each screen from the intent the previous one started, so the tests follow
 * the app's own path. myQuotes() logs in and waits for the saved quotes, and quoteFor() and
 * medicalHistory() start deeper in the flow from there. Views with numbered ids are found by name
 * at run time. Member answers are checked in the InsuranceData._instance object the screens share.
 */
package com.welneLia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import androidx.appcompat.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.welneLia.kotlin.equfax.CreditScoreActivity;
import com.welneLia.kotlin.insurance.CreateQuoteActivity;
import com.welneLia.kotlin.insurance.InsuranceProductDetailActivity;
import com.welneLia.kotlin.insurance.entity.ProposalMember;
import com.welneLia.kotlin.insurance.model.InsuranceData;
import com.welneLia.kotlin.insurance.proposal.activity.MedicalHistoryActivity;
import com.welneLia.kotlin.insurance.proposal.activity.MyQuotes;
import com.welneLia.kotlin.insurance.proposal.activity.NomineeActivity;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class InsuranceJobsTest extends JobTest {

    /**
     * Returns the message of the latest dialog only while it is showing, so a dismissed dialog
     * reads as none and idleUntil keeps waiting.
     */
    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView m = d == null || !d.isShowing() ? null : d.findViewById(android.R.id.message);
        return m == null ? null : m.getText().toString();
    }

    /**
     * Resolves an id from its resource name at run time, for numbered fields such as
     * et_insure_dob_0 whose index the test computes. The result is cast to whatever view type the
     * caller assigns.
     */
    private static <T extends View> T view(Activity a, String name) {
        return a.findViewById(a.getResources().getIdentifier(name, "id", a.getPackageName()));
    }

    /**
     * Removes and returns the next intent the activity started, or null if there is none; each
     * started intent is handed out once.
     */
    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** My Quotes, once it has signed in with the insurer and listed the saved quotes. */
    private ActivityController<MyQuotes> myQuotes() {
        loggedIn();
        ActivityController<MyQuotes> c = Robolectric.buildActivity(MyQuotes.class).setup();
        ListView list = c.get().findViewById(R.id.lv_my_quotes);
        // The wait ends once the list has an adapter, the sign that the saved quotes have loaded.
        idleUntil(() -> list.getAdapter() != null);
        // The controller is returned rather than the activity, so a test can drive its lifecycle
        // later.
        return c;
    }

    @Test
    public void j53QuoteWizardShowsPlansPerGroupAndTheirDetails() {
        ActivityController<MyQuotes> quotes = myQuotes();
        tap(quotes.get().findViewById(R.id.btn_my_quotes_new));
        // The wizard is built from the intent the new-quote button on My Quotes started.
        CreateQuoteActivity a = Robolectric.buildActivity(CreateQuoteActivity.class, next(quotes.get())).setup().get();
        ((EditText) a.findViewById(R.id.et_cust_name)).setText("Asha");
        tap(a.findViewById(R.id.btn_page1));
        tap(a.findViewById(R.id.img_female));
        tap(a.findViewById(R.id.btn_page2));
        // Checks members 1, 3, 5 and 7; the dobs table below fills their date fields, numbered 0,
        // 2, 4 and 12.
        for (String box : new String[]{"cb_member1", "cb_member3", "cb_member5", "cb_member7"}) tap(view(a, box));
        tap(a.findViewById(R.id.btn_page3));
        String[][] dobs = {{"0", "15/06/1990"}, {"2", "01/01/1962"}, {"4", "10/10/2015"}, {"12", "05/05/1960"}};
        for (String[] d : dobs) ((EditText) view(a, "et_insure_dob_" + d[0])).setText(d[1]);
        tap(a.findViewById(R.id.btn_page4));
        // Answers no disease for each of the four, using the same indices.
        for (String[] d : dobs) tap(view(a, "rb_choose_disease_no_" + d[0]));
        tap(a.findViewById(R.id.btn_page5));
        ((EditText) view(a, "et_add_pincode_0")).setText("560034");
        // One pincode on field 0 is applied to every member through cb_same_for_all.
        tap(a.findViewById(R.id.cb_same_for_all));
        tap(a.findViewById(R.id.btn_page7));
        tap(a.findViewById(R.id.btn_5_to_10));
        tap(a.findViewById(R.id.btn_page8));
        tap(a.findViewById(R.id.cb_base_health));
        tap(a.findViewById(R.id.btn_page9));

        TextView title = a.findViewById(R.id.toolbar_title);
        // The title changes once the server's plans are in: 6 plans for the customer named on the
        // first page.
        idleUntil(() -> title.getText().toString().equals("6 Plans for Asha"));
        // The quote the server stored lists its member groups. Each group's relations are joined
        // with ", " and bracketed, so group 0 must read "[self, daughter1]".
        JsonArray groups = server.list("ice_quotes").get(0).getAsJsonObject().getAsJsonObject("customerDetails").getAsJsonArray("groups");
        String[] routed = {"[self, daughter1]", "[mother]", "[motherinlaw]"};
        for (int g = 0; g < 3; g++) {
            StringBuilder rel = new StringBuilder();
            for (JsonElement m : groups.get(g).getAsJsonObject().getAsJsonArray("familyMembers"))
                rel.append(rel.length() == 0 ? "" : ", ").append(m.getAsJsonObject().get("relation").getAsString());
            assertEquals(routed[g], "[" + rel + "]");
        }

        // The latest dialog is closed through its positive button before the plan list is laid out
        // and tapped.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // The list sits inside the view pager; screen lays out the whole window so position 0 has
        // a holder before it is read.
        RecyclerView plans = ((ViewPager) a.findViewById(R.id.viewpager_product)).findViewById(R.id.rv_insurance_products);
        screen(plans);
        tap(plans.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_product_details));
        InsuranceProductDetailActivity details = Robolectric.buildActivity(InsuranceProductDetailActivity.class, next(a)).setup().get();
        TextView premium = details.findViewById(R.id.tv_premium_annually_val);
        // The detail screen loads the plan from the server. The wait is on the premium text, and
        // the title is checked after it.
        idleUntil(() -> premium.getText().toString().equals("16000"));
        assertEquals("Care Family Floater", ((TextView) details.findViewById(R.id.tv_insurance_title)).getText().toString());

        // Stopping and restarting My Quotes makes it list the quotes again, now with the one just
        // made.
        quotes.pause().stop().restart().start().resume();
        ListView list = quotes.get().findViewById(R.id.lv_my_quotes);
        idleUntil(() -> list.getAdapter().getCount() == 1);
        assertTrue(list.getAdapter().getItem(0).toString().startsWith("Asha "));
        screen(list);
        // tap checks that row 0 is visible and clicks it. performItemClick then delivers the
        // list's item click, which opens the saved quote.
        tap(list.getChildAt(0));
        list.performItemClick(list.getChildAt(0), 0, 0);
        CreateQuoteActivity again = Robolectric.buildActivity(CreateQuoteActivity.class, next(quotes.get())).setup().get();
        TextView againTitle = again.findViewById(R.id.toolbar_title);
        idleUntil(() -> againTitle.getText().toString().startsWith("6 Plans for Asha "));
        // Reopening the saved quote must not store another one on the server.
        assertEquals(1, server.list("ice_quotes").size());
    }

    /** A new quote past its name page, with the gender chosen. */
    private CreateQuoteActivity quoteFor(int gender) {
        // Logs in and opens My Quotes for the session; the returned controller is not used.
        myQuotes();
        CreateQuoteActivity a = Robolectric.buildActivity(CreateQuoteActivity.class).setup().get();
        tap(a.findViewById(R.id.btn_page1));
        // gender is the id of the gender image to tap; after the next button the wizard stands on
        // the member page.
        tap(a.findViewById(gender));
        tap(a.findViewById(R.id.btn_page2));
        return a;
    }

    @Test
    public void quoteMembersFollowTheEligibilityRules() {
        CreateQuoteActivity a = quoteFor(R.id.img_male);
        // For a male customer member 7 is hidden. Going back and choosing female shows it.
        assertEquals(View.GONE, a.findViewById(R.id.ll_member7).getVisibility());
        a.onBackPressed();
        tap(a.findViewById(R.id.img_female));
        tap(a.findViewById(R.id.btn_page2));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_member7).getVisibility());

        CheckBox self = a.findViewById(R.id.cb_member1), daughters = a.findViewById(R.id.cb_member5), sons = a.findViewById(R.id.cb_member6);
        // A child cannot be added before self: the toast appears and the box stays unchecked.
        tap(daughters);
        assertEquals("Children could be insured with Self/Spouse only", ShadowToast.getTextOfLatestToast());
        assertFalse(daughters.isChecked());
        tap(self);
        tap(daughters);
        ((Spinner) a.findViewById(R.id.sp_daughter)).setSelection(3);
        tap(sons);
        assertEquals("At most 4 children could be insured", ShadowToast.getTextOfLatestToast());
        assertFalse(sons.isChecked());
        // Unchecking self must also clear the daughters.
        tap(self);
        assertFalse(daughters.isChecked());
    }

    @Test
    public void quoteDatesReadDayMonthYearAndPincodesNeedSixCharacters() {
        CreateQuoteActivity a = quoteFor(R.id.img_male);
        tap(a.findViewById(R.id.cb_member1));
        tap(a.findViewById(R.id.btn_page3));
        EditText dob = view(a, "et_insure_dob_0");
        tap(dob);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 5 is June and the field must read 07/06/1990,
        // day first.
        picker.updateDate(1990, 5, 7);
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        idleUntil(() -> dob.getText().length() > 0);
        assertEquals("07/06/1990", dob.getText().toString());
        // Reopening the picker on the filled field must restore month 5 and day 7. This shows the
        // text is read back as day, month, year.
        tap(dob);
        picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(5, picker.getDatePicker().getMonth());
        assertEquals(7, picker.getDatePicker().getDayOfMonth());
        // Dismissed without a choice so the date stays as set.
        picker.dismiss();

        tap(a.findViewById(R.id.btn_page4));
        tap(view(a, "rb_choose_disease_no_0"));
        tap(a.findViewById(R.id.btn_page5));
        EditText pin = view(a, "et_add_pincode_0");
        // Five characters fail with the pincode toast. Six characters let the wizard reach screen
        // 7.
        pin.setText("56003");
        tap(a.findViewById(R.id.btn_page7));
        assertEquals("Please enter pincode for all members", ShadowToast.getTextOfLatestToast());
        pin.setText("560034");
        tap(a.findViewById(R.id.btn_page7));
        assertEquals(View.VISIBLE, a.findViewById(R.id.screen7).getVisibility());
    }

    /** A plan's details for a group of the given size, bought: the medical history pages once their questions are in. */
    private MedicalHistoryActivity medicalHistory(int members) {
        myQuotes();
        // Opens a plan's details directly with a fixed product, premium id and quote id;
        // max_members gives the group size.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), InsuranceProductDetailActivity.class).putExtra("productId", 501)
                .putExtra("uniquePremiumId", "501-self-16000").putExtra("quoteId", "Q1000").putExtra("max_members", members);
        InsuranceProductDetailActivity details = Robolectric.buildActivity(InsuranceProductDetailActivity.class, open).setup().get();
        View buy = details.findViewById(R.id.btn_product_buy);
        // Buy becomes enabled once the details have loaded.
        idleUntil(buy::isEnabled);
        tap(buy);
        MedicalHistoryActivity m = Robolectric.buildActivity(MedicalHistoryActivity.class, next(details)).setup().get();
        // Waits until pages 0 and 1 exist and page 1 shows the Diabetes question, meaning the
        // questions have arrived. This needs a group of at least two.
        idleUntil(() -> page(m, 0) != null && page(m, 1) != null && !withText(page(m, 1), "Diabetes").isEmpty());
        return m;
    }

    /** Lets the pager scroll to the page it was sent to. */
    private static void settle() {
        // Advances the main looper by one second of its clock, so the page change finishes before
        // the next page is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static View page(MedicalHistoryActivity m, int i) {
        // Looks the page up by the tag "f" plus its index; the result is null until that page's
        // fragment exists.
        Fragment f = m.getSupportFragmentManager().findFragmentByTag("f" + i);
        return f == null ? null : f.getView();
    }

    private static ArrayList<View> withText(View root, String text) {
        ArrayList<View> out = new ArrayList<>();
        // Collects every view under root whose text contains the string, ignoring case.
        root.findViewsWithText(out, text, View.FIND_VIEWS_WITH_TEXT);
        return out;
    }

    @Test
    public void j54MedicalHistoryOfEachInsuredLeadsToTheNominee() {
        MedicalHistoryActivity m = medicalHistory(2);
        // On the first insured's page the smoke question and Diabetes are tapped. The second page
        // is left untouched, and its next button must open the nominee screen once the pager has
        // settled.
        tap(withText(page(m, 0), "Do you smoke?").get(0));
        tap(withText(page(m, 0), "Diabetes").get(0));
        tap(page(m, 0).findViewById(R.id.btn_next));
        settle();
        tap(page(m, 1).findViewById(R.id.btn_next));
        assertEquals(NomineeActivity.class.getName(), next(m).getComponent().getClassName());
        // Answers are kept in the shared InsuranceData._instance. The tapped smoke question must
        // read Yes and the untouched second lifestyle question No, while only the first member has
        // a disease.
        ProposalMember first = InsuranceData._instance.getMemberArrayList().get(0);
        assertEquals("Yes", first.getLifeStyle().get(0).getAnswer());
        assertEquals("No", first.getLifeStyle().get(1).getAnswer());
        assertEquals("Diabetes", first.getDiseases().get(0).getDiseaseName());
        assertTrue(InsuranceData._instance.getMemberArrayList().get(1).getDiseases().isEmpty());
    }

    @Test
    public void medicalHistoryGoesOnOnlyWhenEveryInsuredPageIsDone() {
        MedicalHistoryActivity m = medicalHistory(5);
        TabLayout tabs = m.findViewById(R.id.details_tab);
        // Each tab label containing Insured must fit on one line even with five tabs.
        for (int i = 0; i < tabs.getTabCount(); i++) assertEquals(1, ((TextView) withText(tabs.getTabAt(i).view, "Insured").get(0)).getLineCount());
        // Jumping straight to the last page and pressing next must be refused with the toast, and
        // no screen is started.
        tap(tabs.getTabAt(4).view);
        settle();
        tap(page(m, 4).findViewById(R.id.btn_next));
        assertEquals("Complete all pages", ShadowToast.getTextOfLatestToast());
        assertNull(next(m));
    }

    @Test
    public void j55CreditScoreShowsTheScore() {
        loggedIn();
        CreditScoreActivity a = Robolectric.buildActivity(CreditScoreActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_fname)).setText("Asha");
        ((EditText) a.findViewById(R.id.et_lname)).setText("Rao");
        ((Spinner) a.findViewById(R.id.sp_identity)).setSelection(2, false);
        EditText id = a.findViewById(R.id.et_id);
        // Choosing identity position 2 without animation changes the id field's hint. The test
        // waits for the passport hint before typing the number.
        idleUntil(() -> "Enter Passport".equals(String.valueOf(id.getHint())));
        id.setText("K1234567");
        tap(a.findViewById(R.id.btn_check));
        // The check goes to the server, and the score dialog's text must begin with the full name.
        idleUntil(() -> dialogText() != null);
        assertTrue(dialogText(), dialogText().startsWith("Credit score for Asha Rao: "));
    }
}
