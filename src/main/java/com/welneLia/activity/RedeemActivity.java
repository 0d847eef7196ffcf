/*
 * Fetches one page of deals with a GET built from the launching extras and the stored zone, then
 * shows them through DealAdapter with a progress bar and an empty label. onCreate sets up the
 * views, location and adapter first, then calls loadDeals(requestParams()) if loadOnStart returns
 * true. screenTitle, loadOnStart, requestParams, listUrl and loadDeals are protected, so a
 * subclass can change the title, skip the first load, alter the query or use another URL. Tapping
 * a deal puts it in GetData's shared instance and opens DealDetailsActivity for it.
 */
package com.welneLia.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.request.GsonRequest;
import com.google.android.gms.maps.model.LatLng;
import com.welneLia.R;
import com.welneLia.adapter.DealAdapter;
import com.welneLia.application.ACApplication;
import com.welneLia.application.AppBaseActivity;
import com.welneLia.constant.URLConstant;
import com.welneLia.entity.DealDetails;
import com.welneLia.entity.DealDetailsPage;
import com.welneLia.interfaces.DealCallback;
import com.welneLia.model.GetData;
import com.welneLia.utils.GetTargetLatLong;
import com.welneLia.utils.TwoDecimal;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Deals the wallet can be spent on (business_and_redeem), for a section, a classified category or
 * one wallet (wallet_id); wallet_balance, when given, is shown above the list.
 */
public class RedeemActivity extends AppBaseActivity implements DealCallback {

    /**
     * Protected so subclasses read the same preferences and launch arguments; extras is never null
     * once onCreate has run.
     */
    protected SharedPreferences prefs;
    protected Bundle extras;
    private DealAdapter dealAdapter;
    private ProgressBar progressBar;
    private TextView tvEmpty;
    /**
     * Null when showDist is off; handed to the adapter when it is created and again on every
     * refresh.
     */
    private LatLng latLng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screens7_deal_list);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // An empty Bundle replaces missing extras, so every later lookup returns its default
        // instead of failing on null.
        extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) findViewById(R.id.toolbar_title)).setText(screenTitle());
        // The balance row appears only when the caller supplied wallet_balance, formatted through
        // TwoDecimal.
        if (extras.containsKey("wallet_balance")) {
            TextView tvBalance = findViewById(R.id.s7_wallet_balance);
            tvBalance.setVisibility(View.VISIBLE);
            tvBalance.setText(getString(R.string.s7_wallet_balance, TwoDecimal.convert(extras.getDouble("wallet_balance"))));
        }
        progressBar = findViewById(R.id.s7_progress);
        tvEmpty = findViewById(R.id.s7_empty);
        latLng = GetTargetLatLong.showDist(this) ? GetTargetLatLong.getLocation(this) : null;
        dealAdapter = new DealAdapter(this, latLng, false);
        dealAdapter.setCallback(this);
        RecyclerView recyclerView = findViewById(R.id.s7_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(dealAdapter);
        // Runs last because loadDeals uses progressBar, tvEmpty, dealAdapter and latLng, which are
        // all set above.
        if (loadOnStart()) loadDeals(requestParams());
    }

    /**
     * Fallback order is section_name, then wallet_name, then the default redeem title; for
     * example, no section_name and wallet_name "Food" gives "Food".
     */
    protected String screenTitle() {
        String title = extras.getString("section_name", "");
        if (title.isEmpty()) title = extras.getString("wallet_name", "");
        return title.isEmpty() ? getString(R.string.s7_redeem_title) : title;
    }

    protected boolean loadOnStart() {
        return true;
    }

    /**
     * page is fixed at "0", so only the first page is requested; each optional key is added only
     * when its flag is true, so wallet_clicked true with wallet_id 7 adds wallet_id=7.
     */
    protected HashMap<String, String> requestParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("section_id", extras.getString("section_id", ""));
        params.put("deal_type", String.valueOf(extras.getInt("deal_type", 0)));
        // The extra is read as sortBy but sent as sort_by, defaulting to Popularity.
        params.put("sort_by", extras.getString("sortBy", "Popularity"));
        params.put("zone", prefs.getString("zone", ""));
        params.put("page", "0");
        if (extras.getBoolean("wallet_clicked", false)) params.put("wallet_id", String.valueOf(extras.getInt("wallet_id")));
        if (extras.getBoolean("is_classified", false)) params.put("is_classified", "true");
        if (extras.getBoolean("loyal_60", false)) params.put("loyal_60", "true");
        return params;
    }

    protected String listUrl() {
        return URLConstant.PAGING_REDEEM_URL;
    }

    /**
     * Each call replaces the adapter's whole data set rather than appending to it.
     */
    protected void loadDeals(HashMap<String, String> params) {
        progressBar.setVisibility(View.VISIBLE);
        tvEmpty.setVisibility(View.GONE);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("token", prefs.getString("authentication_token", ""));
        GsonRequest<DealDetailsPage> request = new GsonRequest<>(Request.Method.GET, listUrl(),
                DealDetailsPage.class, headers, params, response -> {
            if (isFinishing()) return;
            progressBar.setVisibility(View.GONE);
            ArrayList<DealDetails> deals = new ArrayList<>();
            // A failed or empty reply still resets the adapter to an empty list, which then shows
            // the empty label.
            if (response.isSuccess() && response.getDealDetailses() != null) deals.addAll(response.getDealDetailses());
            dealAdapter.resetDataSet(deals, latLng, false);
            tvEmpty.setVisibility(deals.isEmpty() ? View.VISIBLE : View.GONE);
        }, error -> {
            // On a network error the adapter keeps whatever it showed before, and the empty label
            // is shown as well.
            if (isFinishing()) return;
            progressBar.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        });
        request.setShouldCache(false);
        ((ACApplication) getApplication()).getRequestQueue().add(request);
    }

    @Override
    public void onDealClick(DealDetails dealDetails) {
        // The deal is placed in GetData._instance before the launch; its id, API type and vendor
        // flag also travel as extras, with call_api set to true.
        GetData._instance.setDealDetails(dealDetails);
        Intent intent = new Intent(this, DealDetailsActivity.class);
        intent.putExtra("call_api", true);
        intent.putExtra("deal_id", dealDetails.getId());
        intent.putExtra("api_type", dealDetails.getApiDataType());
        intent.putExtra("expand_groups", "0,1");
        intent.putExtra("is_nearbuy", dealDetails.isNearbuyVendor());
        startActivity(intent);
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
