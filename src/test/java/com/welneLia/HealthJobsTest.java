package com.welneLia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.welneLia.kotlin.grievences.GrievancesActivity;
import com.welneLia.kotlin.health.HealthMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class HealthJobsTest extends JobTest {

    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView m = d == null ? null : d.findViewById(android.R.id.message);
        return m == null ? null : m.getText().toString();
    }

    @Test
    public void j56SupportFormSendsFeedbackAndShowsInfo() {
        loggedIn();
        GrievancesActivity a = Robolectric.buildActivity(GrievancesActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.user_email)).setText("asha@example.com");
        ((EditText) a.findViewById(R.id.message)).setText("My coins are missing");
        a.findViewById(R.id.btn_submit).performClick();
        idleUntil(() -> dialogText() != null);
        assertTrue(dialogText(), dialogText().startsWith("Thanks Asha"));
        assertEquals("My coins are missing", server.list("feedback").get(0).getAsJsonObject().get("message").getAsString());
    }

    @Test
    public void j49CovidHubShowsTheCounters() {
        loggedIn();
        HealthMainActivity a = Robolectric.buildActivity(HealthMainActivity.class).setup().get();
        TextView cases = a.findViewById(R.id.tv_no_of_cases);
        idleUntil(() -> cases.getText().length() > 0);
        assertEquals("44690000", cases.getText().toString());
        assertEquals("530000", ((TextView) a.findViewById(R.id.tv_no_of_deaths)).getText().toString());
    }
}
