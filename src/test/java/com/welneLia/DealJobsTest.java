package com.welneLia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.welneLia.activity.IWantActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class DealJobsTest extends JobTest {

    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView m = d == null ? null : d.findViewById(android.R.id.message);
        return m == null ? null : m.getText().toString();
    }

    @Test
    public void j17IWantSendsTheBusinessAndRefusesAnEmptyName() {
        loggedIn();
        IWantActivity want = Robolectric.buildActivity(IWantActivity.class).setup().get();
        want.findViewById(R.id.btn_submit_iwant).performClick();
        assertEquals(want.getString(R.string.error_iwant_name), ((EditText) want.findViewById(R.id.edt_name_iwant)).getError().toString());
        ((EditText) want.findViewById(R.id.edt_name_iwant)).setText(" Book Nook ");
        want.findViewById(R.id.btn_submit_iwant).performClick();
        idleUntil(() -> dialogText() != null);
        assertEquals("Thanks! We will try to bring Book Nook to you.", dialogText());
        assertEquals("Others", server.list("wants").get(0).getAsJsonObject().get("enqury_type").getAsString());
    }
}
