package com.welneLia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welneLia.ui.activities.AdvantageCoinsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import com.google.gson.JsonArray;
import com.welneLia.kotlin.advantageCoins.AdvantageCoinsPopupActivity;
import com.welneLia.kotlin.advantageCoins.AdvantageCoinsRedemption;
import org.robolectric.shadows.ShadowDialog;
import com.welneLia.kotlin.advantageCoins.ContestDetailsActivity;
import com.welneLia.kotlin.advantageCoins.contests.ContestsActivity;

public class CoinJobsTest extends JobTest {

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

    @Test
    public void j32BuyingTicketsTakesCoinsAndRefreshesTheList() {
        loggedIn();
        ContestsActivity list = Robolectric.buildActivity(ContestsActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_contest);
        idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        laidOut(rv).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.container).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        ContestDetailsActivity d = Robolectric.buildActivity(ContestDetailsActivity.class, open).setup().get();
        idleUntil(() -> d.findViewById(R.id.shimmer_container).getVisibility() == View.GONE);
        d.findViewById(R.id.inc_qty).performClick();
        d.findViewById(R.id.inc_qty).performClick();
        assertEquals("40", ((TextView) d.findViewById(R.id.current_purchase_price)).getText().toString());
        d.findViewById(R.id.ll_buy_ticket).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(310, server.list("users").get(0).getAsJsonObject().get("coins").getAsInt());
        d.finish();
        shadowOf(list).receiveResult(open, Activity.RESULT_OK, shadowOf(d).getResultIntent());
        idleUntil(() -> rv.getAdapter().getItemCount() > 0 && rv.getVisibility() == View.VISIBLE);
    }

    @Test
    public void j31PopupShowsTheWinAndMarksTheCoinsSeen() {
        loggedIn();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AdvantageCoinsPopupActivity.class)
                .putExtra("total_coin", 75).putExtra("coin_ids", "[61,62]");
        AdvantageCoinsPopupActivity a = Robolectric.buildActivity(AdvantageCoinsPopupActivity.class, i).setup().get();
        assertEquals("You have won 75 Coins.", ((TextView) a.findViewById(R.id.tv_total_coins_msg)).getText().toString());
        a.findViewById(R.id.btn_goto_coin_wallet).performClick();
        assertEquals(AdvantageCoinsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        JsonArray awards = server.list("users").get(0).getAsJsonObject().getAsJsonArray("coin_awards");
        idleUntil(() -> awards.get(1).getAsJsonObject().has("seen"));
        assertTrue(awards.get(0).getAsJsonObject().has("seen"));
    }

    @Test
    public void j29CheckInCreditsTheDayAndStartsTheCountdown() {
        loggedIn();
        AdvantageCoinsRedemption a = Robolectric.buildActivity(AdvantageCoinsRedemption.class).setup().get();
        RecyclerView days = a.findViewById(R.id.rv_checkin);
        idleUntil(() -> days.getAdapter() != null && days.getAdapter().getItemCount() == 8);
        a.findViewById(R.id.np_checkin).performClick();
        TextView streak = a.findViewById(R.id.tv_highest_streak);
        idleUntil(() -> streak.getText().toString().equals("Your streak: 1 day"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_timer).getVisibility());
        assertEquals(355, server.list("users").get(0).getAsJsonObject().get("coins").getAsInt());
    }

    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }
}
