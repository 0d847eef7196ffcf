package com.welneLia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.welneLia.kotlin.equfax.CreditScoreActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class InsuranceJobsTest extends JobTest {

    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView m = d == null || !d.isShowing() ? null : d.findViewById(android.R.id.message);
        return m == null ? null : m.getText().toString();
    }

    @Test
    public void j55CreditScoreShowsTheScore() {
        loggedIn();
        CreditScoreActivity a = Robolectric.buildActivity(CreditScoreActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_fname)).setText("Asha");
        ((EditText) a.findViewById(R.id.et_lname)).setText("Rao");
        ((Spinner) a.findViewById(R.id.sp_identity)).setSelection(2, false);
        EditText id = a.findViewById(R.id.et_id);
        idleUntil(() -> "Enter Passport".equals(String.valueOf(id.getHint())));
        id.setText("K1234567");
        a.findViewById(R.id.btn_check).performClick();
        idleUntil(() -> dialogText() != null);
        assertTrue(dialogText(), dialogText().startsWith("Credit score for Asha Rao: "));
    }
}
