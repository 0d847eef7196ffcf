/*
 * Tests the wallet screens against the backend from JobTest: balances, gift cards, order history,
 * cash-out, top-ups, redeem categories and flexible benefits. Results are read from the server's
 * JSON lists such as users and orders, from the wallet balance held by the GetData singleton, and
 * from the latest showing dialog through dialogText. The checks assume the logged-in user starts
 * at 1400 points. The after hook clears the checkout's test payment id so the paid top-up cannot
 * carry into another test.
 */
package com.welneLia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.razorpay.Checkout;
import com.welneLia.activity.AccountHistory;
import com.welneLia.activity.CashOutActivity;
import com.welneLia.activity.RedeemActivity;
import com.welneLia.activity.RedeemCategory;
import com.welneLia.activity.RewardListActivity;
import com.welneLia.entity.Sections;
import com.welneLia.kotlin.addPoints.AddPointsToWallet;
import com.welneLia.kotlin.flexBen.FlexBenActivity;
import com.welneLia.kotlin.wallet.WalletActivity;
import com.welneLia.model.GetData;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class WalletJobsTest extends JobTest {

    @After
    public void unpaid() {
        Checkout.paidPaymentIdForTests = null;
    }

    /**
     * Returns the latest dialog's message only while that dialog is showing; a dismissed dialog,
     * or one without a message view, gives null, so a wait cannot match an old dialog's text.
     */
    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView m = d == null || !d.isShowing() ? null : d.findViewById(android.R.id.message);
        return m == null ? null : m.getText().toString();
    }

    /**
     * Builds a wallet screen and waits until its list has an adapter, which the balance checks
     * rely on.
     */
    private WalletActivity wallet() {
        WalletActivity w = Robolectric.buildActivity(WalletActivity.class).setup().get();
        RecyclerView rows = w.findViewById(R.id.wallet_rv);
        idleUntil(() -> rows.getAdapter() != null);
        return w;
    }

    @Test
    public void j24WalletShowsBalancesAndAddsAFormattedGiftCard() {
        loggedIn();
        WalletActivity w = wallet();
        assertEquals(2, ((RecyclerView) w.findViewById(R.id.wallet_rv)).getAdapter().getItemCount());
        // The wallet list holds two rows and the balance starts at 1400, so the 500-point card
        // added below brings it to 1900.
        assertEquals(1400.0, GetData._instance.getWalletBalance(), 0);
        tap(w.findViewById(R.id.btn_add_voucher));
        Dialog d = ShadowDialog.getLatestDialog();
        EditText code = d.findViewById(R.id.et_giftcard);
        // A dash follows each full group, so "ABCDE" becomes "ABCDE-"; deleting that dash also
        // removes the E before it, leaving "ABCD".
        code.append("ABCD");
        code.append("E");
        assertEquals("ABCDE-", code.getText().toString());
        code.getText().delete(5, 6);
        assertEquals("ABCD", code.getText().toString());
        code.setText("");
        // Typed one key at a time, "GIFT10002000" groups as 5 characters, then 6, then the rest:
        // "GIFT1-000200-0".
        for (char c : "GIFT10002000".toCharArray()) code.append(String.valueOf(c));
        assertEquals("GIFT1-000200-0", code.getText().toString());
        ((EditText) d.findViewById(R.id.et_pin)).setText("1234");
        tap(d.findViewById(R.id.btn_add_voucher));
        idleUntil(() -> "500 points were added to your wallet".equals(dialogText()));
        idleUntil(() -> GetData._instance.getWalletBalance() == 1900.0);
    }

    @Test
    public void j24AccountHistoryFiltersApprovedAndPendingOrders() {
        loggedIn();
        WalletActivity w = wallet();
        tap(w.findViewById(R.id.all_transaction));
        // The started intent is handed to a separately built AccountHistory, since Robolectric
        // does not open the next activity itself.
        AccountHistory history = Robolectric.buildActivity(AccountHistory.class, shadowOf(w).getNextStartedActivity()).setup().get();
        idleUntil(() -> history.findViewById(R.id.deal_cat_desc) != null);
        TextView count = history.findViewById(R.id.deal_cat_desc);
        assertEquals("2 orders", count.getText().toString());
        // Filter items 1 and 2 each leave one of the two orders; after item 2 the heading shows
        // the pending label.
        for (int item = 1; item <= 2; item++) {
            tap(history.findViewById(R.id.filter_drop));
            View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            // The popup's content view is either the ListView itself or a container whose first
            // child is the list.
            ListView items = menu instanceof ListView ? (ListView) menu : (ListView) ((ViewGroup) menu).getChildAt(0);
            items.performItemClick(null, item, item);
            assertEquals("1 orders", count.getText().toString());
        }
        assertEquals(history.getString(R.string.order_pending), ((TextView) history.findViewById(R.id.deal_cat_name)).getText().toString());
    }

    @Test
    public void j25CashOutOpensAtAThousandAndSendsTheForm() {
        // loggedIn returns the user's JSON object; 700 is below the thousand needed, so a toast
        // appears and nothing starts.
        loggedIn().addProperty("wallet_balance", 700);
        WalletActivity w = wallet();
        tap(w.findViewById(R.id.cash_out));
        assertEquals(w.getString(R.string.minimum_cash_out_bal), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(w).getNextStartedActivity());
        // Raising the server's balance to 1200 and rebuilding the wallet reloads it, so cash out
        // now opens the form.
        server.list("users").get(0).getAsJsonObject().addProperty("wallet_balance", 1200);
        w = wallet();
        tap(w.findViewById(R.id.cash_out));
        Intent next = shadowOf(w).getNextStartedActivity();
        assertEquals(CashOutActivity.class.getName(), next.getComponent().getClassName());
        CashOutActivity form = Robolectric.buildActivity(CashOutActivity.class, next).setup().get();
        tap(form.findViewById(R.id.btn_cash_out_submit));
        assertEquals(form.getString(R.string.fill_cashout_form), ShadowToast.getTextOfLatestToast());
        int[] ids = {R.id.et_acount_holder_name, R.id.et_account_number, R.id.et_ifsc_code, R.id.et_amount, R.id.et_address, R.id.et_phone};
        String[] values = {"Asha Rao", "123456789012", "HDFC0001234", "1000", "1 MG Road", "9800000001"};
        for (int i = 0; i < ids.length; i++) ((EditText) form.findViewById(ids[i])).setText(values[i]);
        tap(form.findViewById(R.id.btn_cash_out_submit));
        idleUntil(() -> dialogText() != null);
        assertTrue(dialogText().startsWith("Your cash out of 1000.0 is requested"));
        // The 1000 cash-out leaves 1200 - 1000 = 200 on the server.
        assertEquals(200, server.list("users").get(0).getAsJsonObject().get("wallet_balance").getAsInt());
    }

    private AddPointsToWallet addPoints(String points, String coupon) {
        AddPointsToWallet add = Robolectric.buildActivity(AddPointsToWallet.class).setup().get();
        ((EditText) add.findViewById(R.id.edt_points)).setText(points);
        ((EditText) add.findViewById(R.id.edt_coupon)).setText(coupon);
        return add;
    }

    @Test
    public void j26AddPointsKeepsTheLimitsAndCancelsAnUnpaidOrder() {
        loggedIn();
        // 9 and 20001 sit just outside 10 to 20000, and the empty entry is refused too; each gives
        // the same error on the points field.
        for (String bad : new String[]{"9", "20001", ""}) {
            AddPointsToWallet add = addPoints(bad, "");
            tap(add.findViewById(R.id.btn_proceed));
            assertEquals("Points to be added should be in the range of 10-20000", ((EditText) add.findViewById(R.id.edt_points)).getError().toString());
        }
        AddPointsToWallet add = addPoints("1000", "SAVE10");
        tap(add.findViewById(R.id.apply_button));
        // The coupon reply view being shown marks the coupon as applied before the test proceeds.
        idleUntil(() -> add.findViewById(R.id.coupon_response).isShown());
        tap(add.findViewById(R.id.btn_proceed));
        // Adding an empty string turns the title into a String, or "null", for equals.
        idleUntil(() -> "Transaction Failed".equals(shadowOf(ShadowDialog.getLatestDialog()).getTitle() + ""));
        // This test sets no paid payment id and expects the checkout to fail; the order it created
        // must end cancelled, recorded at 900 for 1000 points with SAVE10.
        idleUntil(() -> "cancelled".equals(server.list("orders").get(0).getAsJsonObject().get("status").getAsString()));
        assertEquals(900, server.list("orders").get(0).getAsJsonObject().get("amount").getAsInt());
    }

    @Test
    public void j26PaidTopUpCreditsTheWalletAndRefreshesIt() {
        loggedIn();
        // The test sets a paid payment id, pay_1, and expects the top-up to succeed.
        Checkout.paidPaymentIdForTests = "pay_1";
        WalletActivity w = wallet();
        tap(w.findViewById(R.id.btn_add_points));
        Intent open = shadowOf(w).getNextStartedActivity();
        AddPointsToWallet add = Robolectric.buildActivity(AddPointsToWallet.class, open).setup().get();
        ((EditText) add.findViewById(R.id.edt_points)).setText("500");
        tap(add.findViewById(R.id.btn_proceed));
        idleUntil(() -> "500.0 points were added to your wallet".equals(dialogText()));
        assertEquals(1700.0, GetData._instance.getWalletBalance(), 0);
        // Confirming the dialog should finish the screen with RESULT_OK, which is waited for
        // below.
        tap(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE));
        idleUntil(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // Robolectric does not pass results between separately built activities, so the result is
        // delivered by hand; the wallet then refreshes to 1400 + 500 = 1900.
        shadowOf(w).receiveResult(open, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        idleUntil(() -> GetData._instance.getWalletBalance() == 1900.0);
    }
    @Test
    public void j27RedeemCategoriesOpenASectionHotDealsAndClassifieds() {
        loggedIn();
        // The sections are loaded into GetData from the server's list before the screen is built,
        // and show_products is turned on.
        GetData._instance.setSectionsList(new Gson().fromJson(server.list("sections"), new TypeToken<List<Sections>>() {}.getType()));
        prefs().edit().putBoolean("show_products", true).apply();
        RedeemCategory redeem = Robolectric.buildActivity(RedeemCategory.class).setup().get();
        TextView title = redeem.findViewById(R.id.toolbar_title);
        // The toolbar shows the balance with two decimals; its appearance marks the data as
        // loaded.
        idleUntil(() -> title.getText().toString().equals("1400.00 points"));
        RecyclerView rows = redeem.findViewById(R.id.primary_recycler_view);
        // Row 1 holds the category tiles: tile 0 opens RewardListActivity, and tile 1 opens
        // RedeemActivity with the first section's id.
        RecyclerView tiles = row(rows, 1).findViewById(R.id.category_recycler_view);
        tap(row(tiles, 0).findViewById(R.id.card1));
        assertEquals(RewardListActivity.class.getName(), shadowOf(redeem).getNextStartedActivity().getComponent().getClassName());
        tap(row(tiles, 1).findViewById(R.id.card1));
        Intent open = shadowOf(redeem).getNextStartedActivity();
        assertEquals(RedeemActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(server.list("sections").get(0).getAsJsonObject().get("id").getAsString(), open.getStringExtra("section_id"));
        // Row 0's see-all opens the Hot Deals section by name.
        tap(row(rows, 0).findViewById(R.id.cat_all));
        assertEquals("Hot Deals", shadowOf(redeem).getNextStartedActivity().getStringExtra("section_name"));
        shadowOf(redeem).clickMenuItem(R.id.action_search);
        assertEquals(1400.0, shadowOf(redeem).getNextStartedActivity().getDoubleExtra("wallet_balance", 0), 0);

        // With is_classified set, the first tile of row 0 passes the flag on to the screen it
        // opens.
        RedeemCategory classified = Robolectric.buildActivity(RedeemCategory.class,
                new Intent().putExtra("is_classified", true)).setup().get();
        RecyclerView cats = classified.findViewById(R.id.primary_recycler_view);
        idleUntil(() -> cats.getAdapter() != null);
        tap(row(row(cats, 0).<RecyclerView>findViewById(R.id.category_recycler_view), 0).findViewById(R.id.card1));
        assertTrue(shadowOf(classified).getNextStartedActivity().getBooleanExtra("is_classified", false));
    }

    @Test
    public void j28FlexBenRedeemsTheChosenDaysAndTheRowBelowKeepsItsItem() {
        loggedIn();
        FlexBenActivity flex = Robolectric.buildActivity(FlexBenActivity.class).setup().get();
        RecyclerView list = flex.findViewById(R.id.rv_flex_ben_list);
        idleUntil(() -> list.getAdapter() != null);
        tap(row(list, 0).findViewById(R.id.tv_select_days));
        RecyclerView days = ShadowDialog.getLatestDialog().findViewById(R.id.rv_list);
        // Position 7 is the eighth entry; the row then shows 800 Pts, matching the first answer's
        // "for 8: 800.0 points".
        tap(row(days, 7).findViewById(R.id.ll_root));
        assertEquals("800 Pts", ((TextView) row(list, 0).findViewById(R.id.tv_pts)).getText().toString());
        String[] answers = {"Gym membership redeemed for 8: 800.0 points", "Meal card redeemed for 1: 50.0 points"};
        // Each pass redeems row 0, confirms and waits for the answer; after the first pass, row 0
        // shows the meal card, and the list keeps one row.
        for (String answer : answers) {
            tap(row(list, 0).findViewById(R.id.btn_give_up_point));
            tap(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE));
            idleUntil(() -> answer.equals(dialogText()));
            assertEquals(1, list.getAdapter().getItemCount());
        }
        assertEquals(350, server.list("users").get(0).getAsJsonObject().get("wallet_balance").getAsInt());
    }
}
