/*
 * Robolectric tests for buying and redeeming: deal checkout with promo codes, the payment hand-off
 * and success screens, gift-card codes, the voucher list with its UTC expiry, transactions and
 * prizes. Checkout's static paidPaymentIdForTests decides whether a checkout counts as paid; tests
 * that set it reset it in finally, since a static value would carry into later tests. Results are
 * read back from the server's users, orders and deals lists through voucherOf, voucherOfUser and
 * lastOrder, which read the first user or the newest order. reviewOneOffer is the shared entry
 * point and leaves the payment-review dialog showing for the test to drive.
 */
package com.welneLia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.razorpay.Checkout;
import com.welneLia.activity.BaseActivity;
import com.welneLia.activity.DealDetailsActivity;
import com.welneLia.activity.MyTransactionActivity;
import com.welneLia.activity.MyVoucherActivity;
import com.welneLia.activity.RulesActivity;
import com.welneLia.activity.TransactionPaidCouponSuccess;
import com.welneLia.activity.TransactionSuccessGiftCards;
import com.welneLia.activity.VoucherDetails;
import com.welneLia.activity.WebViewActivity;
import com.welneLia.kotlin.prizes.PrizeActivity;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Uses the server field and the helpers loggedIn, prefs, tap, screen, row, texts, holdAnswers and
 * idleUntil inherited from JobTest.
 */
public class BuyingJobsTest extends JobTest {
    private JsonObject voucherOf(String list, int i) {
        // Gson returns the stored element itself, so an addProperty on the result changes what the
        // server later serves; list is "vouchers" or "prizes" on the first user.
        return server.list("users").get(0).getAsJsonObject().getAsJsonArray(list).get(i).getAsJsonObject();
    }

    private RecyclerView openVouchers() {
        loggedIn();
        MyVoucherActivity a = Robolectric.buildActivity(MyVoucherActivity.class).setup().get();
        ViewPager pager = a.findViewById(R.id.viewpager_history);
        // Waits until the pager has its adapter and the voucher list of its first page is
        // inflated.
        idleUntil(() -> pager.getAdapter() != null && pager.findViewById(R.id.countrylistView) != null);
        return pager.findViewById(R.id.countrylistView);
    }

    /** Opens deal 1, takes one of its first offer and opens the payment review. */
    private DealDetailsActivity reviewOneOffer() {
        loggedIn();
        // call_api true with deal_id "1" makes the screen fetch deal 1 itself.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DealDetailsActivity.class).putExtra("call_api", true).putExtra("deal_id", "1");
        DealDetailsActivity deal = Robolectric.buildActivity(DealDetailsActivity.class, open).setup().get();
        RecyclerView rows = deal.findViewById(R.id.elv_deal_detail_content);
        idleUntil(() -> rows.getAdapter() != null);
        screen(rows);
        // One tap on the increment raises the first offer's quantity to one before the code is
        // requested.
        tap(rows.findViewById(R.id.inc_qty));
        tap(deal.findViewById(R.id.btn_get_code));
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return deal;
    }

    private JsonObject lastOrder() {
        JsonArray orders = server.list("orders");
        // The newest order is the last element; with no orders, get(-1) throws.
        return orders.get(orders.size() - 1).getAsJsonObject();
    }

    @Test
    public void j20PromoAppliesAndAnUnpaidCheckoutLeavesNoCode() {
        DealDetailsActivity deal = reviewOneOffer();
        Dialog review = ShadowDialog.getLatestDialog();
        tap(review.findViewById(R.id.promo_code_dialog_open));
        Dialog promo = ShadowDialog.getLatestDialog();
        ((EditText) promo.findViewById(R.id.edt_coupon)).setText("nope");
        tap(promo.findViewById(R.id.apply_button));
        TextView error = promo.findViewById(R.id.error);
        // An unknown code keeps the promo dialog open with its error text.
        idleUntil(() -> error.getVisibility() == View.VISIBLE && error.getText().toString().equals("Invalid promo code"));
        ((EditText) promo.findViewById(R.id.edt_coupon)).setText("save10");
        tap(promo.findViewById(R.id.apply_button));
        TextView applied = review.findViewById(R.id.promo_code_success);
        idleUntil(() -> applied.getVisibility() == View.VISIBLE);
        assertEquals("SAVE10 applied: 10% off, up to 200", applied.getText().toString());
        // 10% of 400 is 40, under the 200 cap, so the discount is 40 and the payable is 360.
        assertEquals("-₹40", ((TextView) review.findViewById(R.id.discount_price)).getText().toString());
        assertEquals("₹360", ((TextView) review.findViewById(R.id.final_payable)).getText().toString());
        tap(review.findViewById(R.id.proceed_to_pay));
        // With no paid id set, checkout ends in a message dialog in place of the review.
        idleUntil(() -> ShadowDialog.getLatestDialog() != review && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
        assertEquals("Payment cancelled: no payment gateway in this build",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        idleUntil(() -> "cancelled".equals(lastOrder().get("status").getAsString()));
        assertEquals(360, lastOrder().get("amount").getAsInt());
        // The order is recorded and cancelled, yet the user still holds two vouchers and no screen
        // is started.
        assertEquals(2, voucherOfUser().size());
        assertEquals(null, shadowOf(deal).getNextStartedActivity());
    }

    @Test
    public void j20PaidCheckoutPostsThePaymentOnceAndShowsTheCode() throws InterruptedException {
        Checkout.paidPaymentIdForTests = "pay_T1";
        try {
            DealDetailsActivity deal = reviewOneOffer();
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.proceed_to_pay));
            idleUntil(() -> shadowOf(deal).peekNextStartedActivity() != null);
            Intent paid = shadowOf(deal).getNextStartedActivity();
            assertEquals("pay_T1", paid.getStringExtra("razorpay_payment_id"));
            // Setup with a saved-state bundle acts as a restore, which must send the user home
            // instead of handling the payment again.
            TransactionPaidCouponSuccess recreated = Robolectric.buildActivity(TransactionPaidCouponSuccess.class, paid).setup(new Bundle()).get();
            assertEquals(BaseActivity.class.getName(), shadowOf(recreated).getNextStartedActivity().getComponent().getClassName());
            // Twenty-five idles, 40 ms of real time apart, give any background request time to
            // finish.
            for (int i = 0; i < 25; i++, Thread.sleep(40)) shadowOf(Looper.getMainLooper()).idle();
            // The order is still "created", so the restored screen did not post the payment.
            assertEquals("created", lastOrder().get("status").getAsString());
            // A fresh start posts the payment once: the order turns paid, one code is listed and
            // the vouchers grow from two to three.
            TransactionPaidCouponSuccess done = Robolectric.buildActivity(TransactionPaidCouponSuccess.class, paid).setup().get();
            RecyclerView codes = done.findViewById(R.id.coupon_container);
            idleUntil(() -> codes.getAdapter() != null);
            assertEquals("paid", lastOrder().get("status").getAsString());
            assertEquals(1, codes.getAdapter().getItemCount());
            assertEquals("Your voucher is here", ((TextView) done.findViewById(R.id.tv_image_transaction)).getText().toString());
            assertEquals(3, voucherOfUser().size());
        } finally {
            Checkout.paidPaymentIdForTests = null;
        }
    }

    @Test
    public void j20TurningTheScreenWhileThePaymentIsCheckedLeavesTheOldScreenAlone() throws InterruptedException {
        loggedIn();
        CountDownLatch turned = new CountDownLatch(1);
        // Answers to the payment-response path are held until the latch is counted down.
        holdAnswers("/api/v1/payment_response", turned);
        Intent paid = new Intent(RuntimeEnvironment.getApplication(), TransactionPaidCouponSuccess.class).putExtra("txn_id", "999")
                .putExtra("razorpay_payment_id", "pay_T2").putExtra("payment_type", "razorpay").putExtra("zone_id", "1");
        // The screen is recreated while its request is held, so the answer arrives after the first
        // instance has gone.
        Robolectric.buildActivity(TransactionPaidCouponSuccess.class, paid).setup().recreate();
        turned.countDown();
        for (int i = 0; i < 25; i++, Thread.sleep(40)) shadowOf(Looper.getMainLooper()).idle();
        // The answer reaching the old screen must not show a dialog there.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void j20AffiliateLinkOpensWithTheOrderId() {
        DealDetailsActivity deal = reviewOneOffer();
        // A reward link goes to the web screen with the newest order's id appended as affid.
        deal.rewardCallback("https://www.flipkart.com/p/1", 0, 0);
        idleUntil(() -> shadowOf(deal).peekNextStartedActivity() != null);
        Intent web = shadowOf(deal).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.flipkart.com/p/1?affid=" + lastOrder().get("order_id").getAsString(), web.getStringExtra("url"));
    }

    @Test
    public void j20PaidFlipkartGiftCardGetsAGiftCardCodeAndItsFlipkartButton() {
        Checkout.paidPaymentIdForTests = "pay_F1";
        try {
            loggedIn();
            // The deal's products are edited so deal 5 is not the other shop's card, which makes
            // it gift-card type 1.
            server.find("deals", "id", "5").getAsJsonObject("products").addProperty("amazon", false);
            Intent open = new Intent(RuntimeEnvironment.getApplication(), DealDetailsActivity.class).putExtra("call_api", true).putExtra("deal_id", "5");
            DealDetailsActivity deal = Robolectric.buildActivity(DealDetailsActivity.class, open).setup().get();
            RecyclerView rows = deal.findViewById(R.id.elv_deal_detail_content);
            idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 2);
            screen(rows);
            // Row 2 holds the buy buttons; it is scrolled into range and laid out before its views
            // are read.
            rows.scrollToPosition(2);
            screen(rows);
            assertFalse(rows.findViewById(R.id.buy_reward2).isShown());
            tap(rows.findViewById(R.id.buy_reward));
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.proceed_to_pay));
            idleUntil(() -> shadowOf(deal).peekNextStartedActivity() != null);
            Intent paid = shadowOf(deal).getNextStartedActivity();
            assertEquals(1, paid.getIntExtra("giftcard_type", -1));
            TransactionSuccessGiftCards done = Robolectric.buildActivity(TransactionSuccessGiftCards.class, paid).setup().get();
            TextView code = done.findViewById(R.id.tv_coupon_code);
            idleUntil(() -> code.getText().toString().startsWith("GC-"));
            assertEquals("739104", ((TextView) done.findViewById(R.id.tv_pin)).getText().toString());
            tap(done.findViewById(R.id.btn_copy));
            tap(done.findViewById(R.id.btn_pin_copy));
            // Both copy buttons write the clipboard, so it holds the pin copied last.
            assertEquals("739104", ((ClipboardManager) done.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
            TextView flipkart = done.findViewById(R.id.btn_go_to_flipkart);
            assertEquals(View.VISIBLE, flipkart.getVisibility());
            assertEquals(done.getString(R.string.go_to_flipkart), flipkart.getText().toString());
        } finally {
            Checkout.paidPaymentIdForTests = null;
        }
    }

    @Test
    public void j21VoucherExpiryIsReadAsUtc() {
        TimeZone zone = TimeZone.getDefault();
        // The default zone is moved to UTC+5:30; an expiry read as local time would shift 5.5
        // hours, e.g. one due an hour from now in UTC would read as 4.5 hours past.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
            // One voucher expires an hour from now in UTC and one expired an hour ago; only the
            // first may be listed.
            voucherOf("vouchers", 0).addProperty("expiry", LocalDateTime.now(ZoneOffset.UTC).plusHours(1).format(f));
            voucherOf("vouchers", 1).addProperty("expiry", LocalDateTime.now(ZoneOffset.UTC).minusHours(1).format(f));
            RecyclerView list = openVouchers();
            assertEquals(1, list.getAdapter().getItemCount());
            assertEquals("CAFE-2100", ((TextView) row(list, 0).findViewById(R.id.promo_code)).getText().toString());
        } finally {
            // The default zone is JVM-wide, so it is restored for later tests.
            TimeZone.setDefault(zone);
        }
    }

    private JsonArray voucherOfUser() {
        return server.list("users").get(0).getAsJsonObject().getAsJsonArray("vouchers");
    }

    @Test
    public void j21ActiveVoucherMarkUsedCopyAndDetails() {
        RecyclerView list = openVouchers();
        assertEquals(1, list.getAdapter().getItemCount());
        View item = row(list, 0);
        assertEquals("CAFE-2100", ((TextView) item.findViewById(R.id.promo_code)).getText().toString());
        tap(item.findViewById(R.id.mark_button));
        // Waits for the server flag and for the button to flip to "Mark as unused".
        idleUntil(() -> voucherOf("vouchers", 0).get("is_redeemed").getAsBoolean()
                && "Mark as unused".equals(((Button) row(list, 0).findViewById(R.id.mark_button)).getText().toString()));
        tap(row(list, 0).findViewById(R.id.apply_button));
        ClipboardManager clip = (ClipboardManager) list.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("CAFE-2100", clip.getPrimaryClip().getItemAt(0).getText().toString());
        // After copying, the button's parent shows only "Copy".
        assertEquals("Copy\n", texts((View) row(list, 0).findViewById(R.id.apply_button).getParent()));
        tap(row(list, 0).findViewById(R.id.hta_button));
        Intent details = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        // Details open with the voucher's deal id as a string.
        assertEquals("1", details.getStringExtra("deal_id"));
        VoucherDetails d = Robolectric.buildActivity(VoucherDetails.class, details).setup().get();
        TextView title = d.findViewById(R.id.tv_dealItem_title);
        idleUntil(() -> title.getText().toString().equals("Cafe Blue"));
        assertEquals("CAFE-2100", ((TextView) d.findViewById(R.id.coupon_code)).getText().toString());
        // The created date is shown as day, short month and year with a 12-hour time.
        assertTrue(texts((View) d.findViewById(R.id.created_date).getParent()).matches("Date:\n\\d\\d-Nov-2026 \\d\\d [AP]M\n"));
    }

    @Test
    public void j21CardVoucherShowsTheAdvantageCard() {
        voucherOf("vouchers", 0).addProperty("coupon_type", "Card");
        // A card voucher shows the saved card id in place of a code.
        prefs().edit().putString("card_id", "1234567890").apply();
        RecyclerView list = openVouchers();
        tap(row(list, 0).findViewById(R.id.apply_button));
        Activity a = (Activity) list.getContext();
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_advantage_card).getVisibility());
        // The ten digits are shown grouped 3, 2 and 5: "1234567890" becomes "123 - 45 - 67890".
        assertEquals("123 - 45 - 67890", ((TextView) a.findViewById(R.id.ac_id)).getText().toString());
    }

    @Test
    public void j22TransactionsAreListed() {
        loggedIn();
        MyTransactionActivity a = Robolectric.buildActivity(MyTransactionActivity.class).setup().get();
        ListView list = a.findViewById(R.id.transaction_listView);
        idleUntil(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        // The first transaction's sub line joins its description and date with a newline.
        assertEquals("Annual award\n2026-11-01", ((TextView) first.findViewById(R.id.s7_line_sub)).getText().toString());
        assertEquals("1000", ((TextView) first.findViewById(R.id.s7_line_right)).getText().toString());
    }

    @Test
    public void j23PrizeGetCodeShowsTheCodeAndRulesOpen() {
        loggedIn();
        PrizeActivity a = Robolectric.buildActivity(PrizeActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.prizesListView);
        idleUntil(() -> list.getAdapter() != null);
        View item = row(list, 0);
        assertEquals("Coffee voucher", ((TextView) item.findViewById(R.id.vendor_name)).getText().toString());
        tap(item.findViewById(R.id.tandc_button));
        Intent rules = shadowOf(a).getNextStartedActivity();
        assertEquals(RulesActivity.class.getName(), rules.getComponent().getClassName());
        // The rules screen gets the prize's terms text in its "url" extra.
        assertEquals("Valid once", rules.getStringExtra("url"));
        Robolectric.buildActivity(RulesActivity.class, rules).setup();
        tap(item.findViewById(R.id.get_code_button));
        // Getting the code marks the prize used on the server and shows its code in the row.
        idleUntil(() -> voucherOf("prizes", 0).get("used_prize").getAsBoolean());
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.coupons_layout).getVisibility());
        assertEquals("COFFEE-11", ((TextView) row(list, 0).findViewById(R.id.coupons)).getText().toString());
    }
}
