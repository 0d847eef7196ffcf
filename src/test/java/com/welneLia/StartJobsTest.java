package com.welneLia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welneLia.activity.BackDoorLoginActivity;
import com.welneLia.activity.BaseActivity;
import com.welneLia.activity.ZoneSelection;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class StartJobsTest extends JobTest {

    private BackDoorLoginActivity typeLogin(String email, String password) {
        BackDoorLoginActivity login = Robolectric.buildActivity(BackDoorLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_userName)).setText(email);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(password);
        login.findViewById(R.id.bt_login_submit).performClick();
        return login;
    }

    @Test
    public void j02EmailLoginStoresTokenAndOpensZones() {
        BackDoorLoginActivity login = typeLogin("asha@example.com", "password123");
        idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(ZoneSelection.class.getName(), next.getComponent().getClassName());
        assertTrue(prefs().getBoolean("login", false));
        assertTrue(server.sessions.containsKey(prefs().getString("authentication_token", "")));
    }

    @Test
    public void j02BadPasswordShowsTheServersError() {
        BackDoorLoginActivity login = typeLogin("asha@example.com", "wrongpassword");
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).length() > 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Invalid email or password", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertTrue(!prefs().getBoolean("login", false));
    }

    @Test
    public void j03ChoosingAZoneStoresItAndOpensHome() {
        loggedIn();
        ZoneSelection zones = Robolectric.buildActivity(ZoneSelection.class).setup().get();
        RecyclerView grid = zones.findViewById(R.id.rv_city);
        idleUntil(() -> grid.getAdapter().getItemCount() > 0);
        assertEquals(2, grid.getAdapter().getItemCount());
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        RecyclerView.ViewHolder first = grid.findViewHolderForAdapterPosition(0);
        first.itemView.performClick();
        assertEquals("Bangalore", prefs().getString("zone", ""));
        assertEquals(BaseActivity.class.getName(), shadowOf(zones).getNextStartedActivity().getComponent().getClassName());
    }
}
