/*
 * Shows the drop address and coordinates from the launching intent and turns the form's action
 * button into a link that opens Ola's sign-in URL in WebViewActivity. The image, choice and amount
 * views of the shared form layout are hidden.
 */
package com.welneLia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.welneLia.R;
import com.welneLia.application.AppBaseActivity;
import com.welneLia.constant.URLConstant;

/**
 * Plain stand-in for the Ola cab booking: shows the drop point it was given (lat, lng, address)
 * and opens Ola's sign-in page; the booking itself is Ola's.
 */
public class OlaBookingCabActivity extends AppBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screens7_form);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.s7_ola_title);
        findViewById(R.id.s7_image).setVisibility(View.GONE);
        findViewById(R.id.s7_choose).setVisibility(View.GONE);
        findViewById(R.id.s7_amount).setVisibility(View.GONE);
        Intent intent = getIntent();
        TextView tvInfo = findViewById(R.id.s7_info);
        // Only the address extra controls this text; a missing lat or lng prints as 0.0, so
        // address "MG Road" with no coordinates gives "MG Road\n0.0, 0.0" inside the s7_ola_drop
        // format.
        if (intent.hasExtra("address")) {
            tvInfo.setText(getString(R.string.s7_ola_drop, intent.getStringExtra("address")
                    + "\n" + intent.getDoubleExtra("lat", 0) + ", " + intent.getDoubleExtra("lng", 0)));
        }
        Button btnBook = findViewById(R.id.s7_action);
        btnBook.setText(R.string.s7_ola_book);
        btnBook.setOnClickListener(v -> {
            // Passes the sign-in URL and the header text "Ola" to WebViewActivity as extras.
            Intent web = new Intent(this, WebViewActivity.class);
            web.putExtra("url", URLConstant.OLA_LOGIN_URL);
            web.putExtra("header", "Ola");
            startActivity(web);
        });
    }

    /**
     * Any menu item, including Up, is handled as Back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }
}
