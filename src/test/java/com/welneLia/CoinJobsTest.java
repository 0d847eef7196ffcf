/*
 * Drives the coin wallet, contests, daily check-in, lottery draw, lucky wheel and rating dialog
 * through Robolectric, with the `server` inherited from JobTest behind them. Each test logs in
 * with loggedIn(), which returns the user as a JsonObject. Fields set on that object before an
 * activity starts shape what the screen then loads. The test then taps, waits with idleUntil, and
 * checks both the views and the server's JSON store. Helpers at the end open a contest's details,
 * find the rating dialog, press a face on the emoji bar, and bind a single row straight from an
 * adapter.
 */
package com.welneLia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.welneLia.activity.BaseActivity;
import com.welneLia.database.DBController;
import com.welneLia.entity.TrackingData;
import com.welneLia.kotlin.rating.RatingDialog;
import com.welneLia.ui.activities.AdvantageCoinsActivity;
import com.welneLia.widgets.luckyWheel.LuckyWheelActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welneLia.kotlin.advantageCoins.contests.ContestResultActivity;
import com.welneLia.kotlin.advantageCoins.contests.WinnersListActivity;
import com.welneLia.kotlin.advantageCoins.winner.LotteryWinnerActivity;
import com.welneLia.kotlin.advantageCoins.AdvantageCoinsPopupActivity;
import com.welneLia.kotlin.advantageCoins.AdvantageCoinsRedemption;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import backend.BackendServer;
import org.robolectric.util.ReflectionHelpers;
import com.welneLia.kotlin.advantageCoins.ContestDetailsActivity;
import com.welneLia.kotlin.advantageCoins.contests.ContestsActivity;

public class CoinJobsTest extends JobTest {

    /**
     * The balance is read only after the transaction list has filled, so the screen's data has
     * arrived. The logged-in fixture holds 350 coins and exactly one transaction.
     */
    @Test
    public void j30WalletShowsBalanceAndHistory() {
        loggedIn();
        AdvantageCoinsActivity a = Robolectric.buildActivity(AdvantageCoinsActivity.class).setup().get();
        TextView balance = a.findViewById(R.id.tv_advcoins);
        RecyclerView list = a.findViewById(R.id.transaction_recycler_view);
        idleUntil(() -> list.getAdapter().getItemCount() > 0);
        assertEquals("350", balance.getText().toString());
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /**
     * Raises the quantity twice and buys, so the server balance falls from 350 to 310, which is
     * the 40 shown as the purchase price. The details screen is then finished and its result
     * handed back to the list, which must refill and stay visible.
     */
    @Test
    public void j32BuyingTicketsTakesCoinsAndRefreshesTheList() {
        loggedIn();
        ContestsActivity list = Robolectric.buildActivity(ContestsActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_contest);
        Intent open = firstContest(list);
        ContestDetailsActivity d = details(open);
        tap(d.findViewById(R.id.inc_qty));
        tap(d.findViewById(R.id.inc_qty));
        assertEquals("40", ((TextView) d.findViewById(R.id.current_purchase_price)).getText().toString());
        tap(d.findViewById(R.id.ll_buy_ticket));
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(310, server.list("users").get(0).getAsJsonObject().get("coins").getAsInt());
        d.finish();
        // The list gets back the intent it started the details with, plus the details' result
        // intent, as Android delivers it when a started-for-result activity returns.
        shadowOf(list).receiveResult(open, Activity.RESULT_OK, shadowOf(d).getResultIntent());
        idleUntil(() -> rv.getAdapter().getItemCount() > 0 && rv.getVisibility() == View.VISIBLE);
    }

    /**
     * The popup receives the award total and the award ids as extras. Pressing the wallet button
     * must start AdvantageCoinsActivity, and both entries of the user's coin_awards array, at
     * positions 0 and 1, must gain a "seen" field.
     */
    @Test
    public void j31PopupShowsTheWinAndMarksTheCoinsSeen() {
        loggedIn();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AdvantageCoinsPopupActivity.class)
                .putExtra("total_coin", 75).putExtra("coin_ids", "[61,62]");
        AdvantageCoinsPopupActivity a = Robolectric.buildActivity(AdvantageCoinsPopupActivity.class, i).setup().get();
        assertEquals("You have won 75 Coins.", ((TextView) a.findViewById(R.id.tv_total_coins_msg)).getText().toString());
        tap(a.findViewById(R.id.btn_goto_coin_wallet));
        assertEquals(AdvantageCoinsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        JsonArray awards = server.list("users").get(0).getAsJsonObject().getAsJsonArray("coin_awards");
        // Waiting on the second award and then checking the first covers both ids in the extra,
        // whatever order they are marked in.
        idleUntil(() -> awards.get(1).getAsJsonObject().has("seen"));
        assertTrue(awards.get(0).getAsJsonObject().has("seen"));
    }

    /**
     * The logged-in fixture has no check-in fields set. The day list must hold 8 entries, and
     * checking in must show a one-day streak and the countdown. The balance must also go from 350
     * to 355, a credit of 5.
     */
    @Test
    public void j29CheckInCreditsTheDayAndStartsTheCountdown() {
        loggedIn();
        AdvantageCoinsRedemption a = Robolectric.buildActivity(AdvantageCoinsRedemption.class).setup().get();
        RecyclerView days = a.findViewById(R.id.rv_checkin);
        idleUntil(() -> days.getAdapter() != null && days.getAdapter().getItemCount() == 8);
        tap(a.findViewById(R.id.np_checkin));
        TextView streak = a.findViewById(R.id.tv_highest_streak);
        idleUntil(() -> streak.getText().toString().equals("Your streak: 1 day"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_timer).getVisibility());
        assertEquals(355, server.list("users").get(0).getAsJsonObject().get("coins").getAsInt());
    }

    /**
     * Moves from contests to results, which show 3 rows, and claims the first row's prize in its
     * dialog. Once the claim is done, "Voucher 500" must sit at index 1 of the user's prizes.
     * Closing the dialog reloads the results to 2 rows, and the second row's winners link opens a
     * list of 2 winners.
     */
    @Test
    public void j33ClaimingAWonPrizeAddsItToMyPrizesAndWinnersAreListed() {
        JsonObject user = loggedIn();
        ContestsActivity contests = Robolectric.buildActivity(ContestsActivity.class).setup().get();
        tap(contests.findViewById(R.id.tv_contests_result));
        ContestResultActivity r = Robolectric.buildActivity(ContestResultActivity.class, shadowOf(contests).getNextStartedActivity()).setup().get();
        RecyclerView rv = r.findViewById(R.id.rv_results_winner);
        idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 3);
        tap(row(rv, 0).findViewById(R.id.btn_view_prize));
        Dialog claim = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        tap(claim.findViewById(R.id.btn_acoins_result_claim));
        // The claim answers asynchronously, so the dialog's view-prize button turning visible is
        // the sign that it has completed.
        idleUntil(() -> claim.findViewById(R.id.btn_acoins_result_view_prize).getVisibility() == View.VISIBLE);
        assertEquals("Voucher 500", user.getAsJsonArray("prizes").get(1).getAsJsonObject().get("name").getAsString());
        tap(claim.findViewById(R.id.iv_acoins_result_close));
        idleUntil(() -> rv.getAdapter().getItemCount() == 2);
        tap(row(rv, 1).findViewById(R.id.tv_check_winners));
        WinnersListActivity w = Robolectric.buildActivity(WinnersListActivity.class, shadowOf(r).getNextStartedActivity()).setup().get();
        RecyclerView winners = w.findViewById(R.id.rv_winners_list);
        idleUntil(() -> winners.getAdapter() != null);
        assertEquals(2, winners.getAdapter().getItemCount());
    }

    /**
     * Reaches the draw through the store's view-winners link, waits for the skip layout and skips
     * the reveal. The list then holds 2 winners. The first winner's ticket has one TextView per
     * digit inside ll_lottery_no.
     */
    @Test
    public void j34DrawRevealsTheWinningTickets() {
        loggedIn();
        AdvantageCoinsRedemption store = Robolectric.buildActivity(AdvantageCoinsRedemption.class).setup().get();
        tap(store.findViewById(R.id.tv_view_winners));
        LotteryWinnerActivity a = Robolectric.buildActivity(LotteryWinnerActivity.class, shadowOf(store).getNextStartedActivity()).setup().get();
        idleUntil(() -> a.findViewById(R.id.skip_layout).getVisibility() == View.VISIBLE);
        assertEquals("Winners of December Draw", ((TextView) a.findViewById(R.id.tv_announce_winner_title)).getText().toString());
        tap(a.findViewById(R.id.skip_button));
        RecyclerView rv = a.findViewById(R.id.rv_winner);
        assertEquals(2, rv.getAdapter().getItemCount());
        LinearLayout digits = bound(rv, 0).findViewById(R.id.ll_lottery_no);
        StringBuilder ticket = new StringBuilder();
        // Joining the child texts in order rebuilds the ticket, here "7201001".
        for (int i = 0; i < digits.getChildCount(); i++) ticket.append(((TextView) digits.getChildAt(i)).getText());
        assertEquals("7201001", ticket.toString());
    }

    /**
     * After one spin, the bottom sheet must appear with a view. Its prizeCode must equal the code
     * of the user's last voucher, and the spin button must end disabled.
     */
    @Test
    public void j35SpinClaimsTheCouponAndTheSheetShowsItsCode() {
        JsonObject user = loggedIn();
        LuckyWheelActivity a = Robolectric.buildActivity(LuckyWheelActivity.class).setup().get();
        View spin = a.findViewById(R.id.play);
        idleUntil(() -> spin.getVisibility() == View.VISIBLE);
        tap(spin);
        idleUntil(() -> {
            // Advancing the clock 100 ms inside the condition lets work posted with a delay run,
            // which a plain wait on the looper would leave queued.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return a.getBottomSheetFragment() != null && a.getBottomSheetFragment().getView() != null;
        });
        JsonArray vouchers = user.getAsJsonArray("vouchers");
        String code = vouchers.get(vouchers.size() - 1).getAsJsonObject().get("code").getAsString();
        assertEquals(code, ((TextView) a.getBottomSheetFragment().getView().findViewById(R.id.prizeCode)).getText().toString());
        assertFalse(spin.isEnabled());
    }

    /**
     * A first spin whose claim answer is not JSON must end in the error toast. A second spin,
     * whose answer is held back, must show no sheet until the answer is released, and then show
     * it.
     */
    @Test
    public void j35ABrokenClaimAnswerShowsTheErrorAndALateOneStillShowsTheSheet() {
        loggedIn();
        // The current claim_coupon handler is read from the server's private routes map so it can
        // be put back after the failing spin.
        BackendServer.Handler claim = ReflectionHelpers.<Map<String, BackendServer.Handler>>getField(server, "routes").get("/api/v1/claim_coupon");
        // This handler answers with an HTML page rather than the JSON the wheel parses.
        server.route("/api/v1/claim_coupon", (req, user) -> "<html>Bad gateway</html>");
        LuckyWheelActivity a = Robolectric.buildActivity(LuckyWheelActivity.class).setup().get();
        View spin = a.findViewById(R.id.play);
        idleUntil(() -> spin.getVisibility() == View.VISIBLE);
        tap(spin);
        idleUntil(() -> "Sorry, some error occured\nPlease try again later".equals(ShadowToast.getTextOfLatestToast()));
        // Ten seconds of clock time let the delayed work of the failed spin finish before the real
        // route returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        server.route("/api/v1/claim_coupon", claim);
        CountDownLatch stopped = new CountDownLatch(1);
        // With answers to claim_coupon held until the latch is counted down, the second spin meets
        // a server that has not answered yet.
        holdAnswers("/api/v1/claim_coupon", stopped);
        tap(spin);
        // Even after ten seconds of clock time no sheet may exist while the answer is held back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(null, a.getBottomSheetFragment());
        stopped.countDown();
        idleUntil(() -> a.getBottomSheetFragment() != null && a.getBottomSheetFragment().getView() != null);
        assertFalse(spin.isEnabled());
    }

    /**
     * Preferences hold a zone and a saved rating for deal 5, so starting the home screen must
     * bring up the rating dialog. Face 5 reads "Bad", and the view with id 5001 is the issue
     * stored as "Rude staff". Submitting must write a tracking row with rating 1 and vendor 5,
     * close the dialog and remove saved_rating.
     */
    @Test
    public void j36PendingRatingOnHomeSavesTheEmojiAndIssueAsATrackingRow() {
        loggedIn();
        prefs().edit().putString("zone", "Bangalore").putString("zone_lat", "12.9279").putString("zone_long", "77.6271")
                .putBoolean("saved_rating", true).putInt("rating_deal_id", 5).putString("rating_event", "getCode")
                .putString("rating_deal_title", "Cafe Blue").apply();
        Robolectric.buildActivity(BaseActivity.class).setup();
        // The wait needs both the dialog and a non-empty allRatingValue, so faces are pressed only
        // once the rating values are loaded.
        idleUntil(() -> rateDialog() != null && !RatingDialog.allRatingValue.isEmpty());
        Dialog d = rateDialog();
        tapFace(d.findViewById(R.id.ratingBar), 5);
        assertEquals("Bad", ((TextView) d.findViewById(R.id.tv_experience)).getText().toString());
        tap(d.findViewById(5001));
        tap(d.findViewById(R.id.ratingBar_submit));
        TrackingData row = new DBController(RuntimeEnvironment.getApplication()).getAllData().stream().filter(t -> t.getEvent() == 22).findFirst().get();
        assertEquals(1, row.getRating());
        assertEquals("Rude staff", row.getComment());
        assertEquals(5, row.getVendorId());
        assertFalse(d.isShowing());
        assertFalse(prefs().contains("saved_rating"));
    }

    /**
     * With 40 coins, three increments cost more than the balance and must be refused with a toast.
     * One decrement leaves two net increments, which j32 shows cost exactly 40, so the purchase
     * goes through. The balance then falls to 0 and the contest holds 3 tickets.
     */
    @Test
    public void ticketsAreBoughtOnlyWhenTheCoinsCoverQuantityTimesPrice() {
        JsonObject user = loggedIn();
        user.addProperty("coins", 40);
        ContestDetailsActivity d = details(firstContest(Robolectric.buildActivity(ContestsActivity.class).setup().get()));
        for (int i = 0; i < 3; i++) tap(d.findViewById(R.id.inc_qty));
        tap(d.findViewById(R.id.ll_buy_ticket));
        assertEquals("You don't have sufficient AC coins for this transaction", ShadowToast.getTextOfLatestToast());
        tap(d.findViewById(R.id.dec_qty));
        tap(d.findViewById(R.id.ll_buy_ticket));
        idleUntil(() -> user.get("coins").getAsInt() == 0);
        assertEquals(3, server.list("contests").get(0).getAsJsonObject().getAsJsonArray("tickets").size());
    }

    /**
     * A checkin_day of 2 with the last check-in yesterday puts today at position 3. Position 2
     * hides its image, position 3 shows it with "Today", and position 4 reads "Tomorrow". Checking
     * in gives a 3-day streak and 360 coins, which from the fixture's 350 is a credit of 10.
     */
    @Test
    public void checkInMarksTheStreakDaysAndTodayThenCreditsTheNextDay() {
        JsonObject user = loggedIn();
        user.addProperty("checkin_day", 2);
        user.addProperty("last_checkin", LocalDate.now().minusDays(1).toString());
        AdvantageCoinsRedemption a = Robolectric.buildActivity(AdvantageCoinsRedemption.class).setup().get();
        RecyclerView days = a.findViewById(R.id.rv_checkin);
        idleUntil(() -> days.getAdapter() != null && days.getAdapter().getItemCount() == 8);
        assertEquals(View.INVISIBLE, bound(days, 2).findViewById(R.id.image).getVisibility());
        assertEquals(View.VISIBLE, bound(days, 3).findViewById(R.id.image).getVisibility());
        assertEquals("Today", ((TextView) bound(days, 3).findViewById(R.id.tv_checkin_status)).getText().toString());
        assertEquals("Tomorrow", ((TextView) bound(days, 4).findViewById(R.id.tv_checkin_status)).getText().toString());
        tap(a.findViewById(R.id.np_checkin));
        TextView streak = a.findViewById(R.id.tv_highest_streak);
        idleUntil(() -> streak.getText().toString().equals("Your streak: 3 days"));
        assertEquals(360, user.get("coins").getAsInt());
    }

    /**
     * The next spin falls 1 day, 1 hour, 1 minute and 30 seconds ahead, so days, hours and minutes
     * read "01 01 01". The extra 30 seconds keep the minutes at 01 while the test runs, and the
     * regex wait makes sure the minutes field holds digits first. With today's check-in done, the
     * store shows its timer and hides the check-in button.
     */
    @Test
    public void countdownsShowTheTimeLeftUntilTheNextSpinAndCheckIn() {
        JsonObject user = loggedIn();
        JsonObject spin = new JsonObject();
        spin.addProperty("selected_id", 2);
        spin.addProperty("is_claimed", true);
        spin.addProperty("next_approver_spin", LocalDateTime.now().plusDays(1).plusHours(1).plusMinutes(1).plusSeconds(30)
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        user.add("wheel_spin", spin);
        LuckyWheelActivity wheel = Robolectric.buildActivity(LuckyWheelActivity.class).setup().get();
        idleUntil(() -> wheel.findViewById(R.id.cv_time).getVisibility() == View.VISIBLE && wheel.getTvMinutes().getText().toString().matches("\\d+"));
        assertEquals("01 01 01", wheel.getTvDays().getText() + " " + wheel.getTvHours().getText() + " " + wheel.getTvMinutes().getText());
        assertFalse(wheel.getSpinButton().isEnabled());
        user.addProperty("checkin_day", 1);
        user.addProperty("last_checkin", LocalDate.now().toString());
        AdvantageCoinsRedemption store = Robolectric.buildActivity(AdvantageCoinsRedemption.class).setup().get();
        TextView timer = store.findViewById(R.id.tv_timer);
        idleUntil(() -> timer.getVisibility() == View.VISIBLE);
        assertTrue(timer.getText().toString().matches("Check In \\d\\dh : \\d\\dm : \\d\\ds"));
        assertEquals(View.GONE, store.findViewById(R.id.np_checkin).getVisibility());
    }

    /**
     * On this inverted bar a face f saves rating 6 − f: face 5 saved 1 above, and face 1 saves 5
     * here. Face 3 ("Good") needs an issue before submit. Face 1 closes the dialog by itself, with
     * no submit tap. Its row carries vendor 7, from the "7" passed in rateDialogAfterClaim.
     */
    @Test
    public void theEmojiBarIsInvertedAndOnlyRatingsWithIssuesNeedOne() {
        loggedIn();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Dialog d = rateDialogAfterClaim(host);
        RatingBar bar = d.findViewById(R.id.ratingBar);
        tapFace(bar, 3);
        assertEquals("Good", ((TextView) d.findViewById(R.id.tv_experience)).getText().toString());
        tap(d.findViewById(R.id.ratingBar_submit));
        assertEquals("Select an issue to submit rating", ShadowToast.getTextOfLatestToast());
        tapFace(bar, 1);
        assertFalse(d.isShowing());
        TrackingData row = new DBController(host).getAllData().get(0);
        assertEquals(5, row.getRating());
        assertEquals(7, row.getVendorId());
    }

    /**
     * Issue 5001 is picked under face 5. Moving to face 4 ("Okay") must drop it, so submit asks
     * for an issue again and no stored row carries "Rude staff".
     */
    @Test
    public void j36ChangingTheFaceDropsTheIssueChosenBefore() {
        loggedIn();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Dialog d = rateDialogAfterClaim(host);
        RatingBar bar = d.findViewById(R.id.ratingBar);
        tapFace(bar, 5);
        tap(d.findViewById(5001));
        tapFace(bar, 4);
        assertEquals("Okay", ((TextView) d.findViewById(R.id.tv_experience)).getText().toString());
        tap(d.findViewById(R.id.ratingBar_submit));
        assertEquals("Select an issue to submit rating", ShadowToast.getTextOfLatestToast());
        assertTrue(new DBController(host).getAllData().stream().noneMatch(t -> "Rude staff".equals(t.getComment())));
    }

    /**
     * Opens the dialog through RatingHelper for event "getCode" and vendor "7". It waits for
     * allRatingValue to fill, then returns the shown dialog that has a rating bar.
     */
    private static Dialog rateDialogAfterClaim(AppCompatActivity host) {
        RatingDialog.RatingHelper.getRatingDialogAfterClaim(host, "getCode", "7", -1.0, "How was it?", false);
        idleUntil(() -> !RatingDialog.allRatingValue.isEmpty());
        return rateDialog();
    }

    /**
     * Scans every recorded dialog, not only the latest, so the rating dialog is still found when a
     * later dialog was shown. Returns null when none is showing with a rating bar.
     */
    private static Dialog rateDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(R.id.ratingBar) != null) return d;
        return null;
    }

    /**
     * Waits for the contest list, taps the first row's container and returns the intent the list
     * started, which details() then opens.
     */
    private static Intent firstContest(ContestsActivity list) {
        RecyclerView rv = list.findViewById(R.id.rv_contest);
        idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        tap(row(rv, 0).findViewById(R.id.container));
        return shadowOf(list).getNextStartedActivity();
    }
    /** Taps face 1 (delighted) to 5 (angry) of the emoji bar where it is drawn. */
    private static void tapFace(RatingBar bar, int face) {
        tap(bar);
        // The x lands 30% into the chosen star. With a width of 500 and 5 stars, face 5 gives 500
        // × 4.3 / 5 = 430, inside the span 400–500, and face 1 gives 30. The y is the vertical
        // middle.
        float x = bar.getWidth() * (face - 0.7f) / bar.getNumStars(), y = bar.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down event and an up event 50 ms later at the same point form one short press on the
        // bar.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Builds the details screen from the list's intent and returns once the shimmer placeholder is
     * gone, meaning the contest has loaded.
     */
    private static ContestDetailsActivity details(Intent open) {
        ContestDetailsActivity d = Robolectric.buildActivity(ContestDetailsActivity.class, open).setup().get();
        idleUntil(() -> d.findViewById(R.id.shimmer_container).getVisibility() == View.GONE);
        return d;
    }

    /**
     * Creates and binds a new view holder for one position straight from the adapter, so rows the
     * RecyclerView has not laid out can still be read. The returned view is not attached to the
     * list.
     */
    @SuppressWarnings("unchecked")
    private static View bound(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = a.createViewHolder(list, a.getItemViewType(position));
        a.bindViewHolder(holder, position);
        return holder.itemView;
    }
}
