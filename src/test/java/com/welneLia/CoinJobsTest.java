package com.welneLia;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welneLia.ui.activities.AdvantageCoinsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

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
}
