/*
 * Shows a titled vertical list of locations built by LocationAdapter, reusing the generic
 * deal-list layout. Up, like any menu item, returns to the previous screen.
 */
package com.welneLia.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welneLia.R;
import com.welneLia.adapter.LocationAdapter;
import com.welneLia.application.AppBaseActivity;

/**
 * Every outlet of the deal held in GetData (the deal screen's "See All").
 */
public class LocationList extends AppBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screens7_deal_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.s7_locations_title);
        RecyclerView recyclerView = findViewById(R.id.s7_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // LocationAdapter gets only this activity, so the list content is not passed through the
        // intent.
        recyclerView.setAdapter(new LocationAdapter(this));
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
