/*
 * Shows the user's wallet transaction history in a pager. onCreate inflates the layout, sets up
 * the toolbar and an empty AffiliateTransactions holder, then downloadTransactionData posts the
 * stored authentication token through the application's shared Volley queue. When a successful
 * reply holds at least one order, it replaces the holder, and getFragments builds one
 * AccountFragment per tab label from it. An empty list, a failed reply or a network error each
 * show a modal dialog whose OK button closes the activity. The shimmer placeholder is visible only
 * while the request is in flight and animates between onResume and onPause.
 */
package com.welneLia.activity;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.request.GsonRequest;
import com.welneLia.R;
import com.welneLia.adapter.MyFragmentPageAdapter;
import com.welneLia.application.ACApplication;
import com.welneLia.application.AppBaseActivity;
import com.welneLia.databinding.AccountHistoryBinding;
import com.welneLia.entity.AffiliateTransactions;
import com.welneLia.fragments.AccountFragment;
import com.welneLia.utils.SetActionBarLogo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountHistory extends AppBaseActivity {

    /**
     * Tab labels; getFragments makes one page per entry, so with this single label the pager holds
     * exactly one fragment.
     */
    private String[] tabString = new String[]{
            "All",
    };

    private AccountHistoryBinding binding;
    /**
     * Starts as an empty object and is replaced only by a successful, non-empty response;
     * fragments read whatever value it holds when getFragments runs.
     */
    public AffiliateTransactions affiliateTransactionsData;

    private void setToolbar() {
        SetActionBarLogo
                .setImage(this, binding.toolbar.toolbarTitleImg, binding.toolbar.toolbarTitle);
        setSupportActionBar(binding.toolbar.toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AccountHistoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setToolbar();
        affiliateTransactionsData = new AffiliateTransactions();
        downloadTransactionData();
    }

    /**
     * Any menu item, not only the home arrow, acts as back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.shimmerViewContainer.startShimmer();
    }

    @Override
    protected void onPause() {
        binding.shimmerViewContainer.stopShimmer();
        super.onPause();
    }

    /**
     * Each fragment gets its tab position, but all of them share the same transaction data object.
     */
    private List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<Fragment>();
        for (int position = 0; position < tabString.length; position++)
            fragments.add(AccountFragment.newInstance(position, affiliateTransactionsData));
        return fragments;
    }

    private void downloadTransactionData() {
        setShimmer(true);

        // The token is read from default preferences; if none was stored, an empty string is
        // posted.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        RequestQueue mRequestQueue = ((ACApplication) getApplication()).getRequestQueue();
        String url = "https://portal.example/api/v1/mywallets";
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        Map<String, String> postParam = new HashMap<>();
        postParam.put("authentication_token", prefs.getString("authentication_token", ""));

        GsonRequest<AffiliateTransactions> accountTransactionRequest =
                new GsonRequest<>(Request.Method.POST, url, AffiliateTransactions.class,
                        headers,
                        postParam,
                        affiliateTransactionsData -> {
                            // Skips all UI work if the activity is already closing when the reply
                            // arrives.
                            if (!isFinishing()) {
                                setShimmer(false);

                                if (affiliateTransactionsData.isSuccess()) {
                                    if (affiliateTransactionsData.getOrdersArrayList().size() > 0) {
                                        // Must be assigned before getFragments runs, because that
                                        // method reads this field rather than the lambda
                                        // parameter.
                                        this.affiliateTransactionsData = affiliateTransactionsData;
                                        List<Fragment> fragments = getFragments();
                                        MyFragmentPageAdapter myFragmentPageAdapter =
                                                new MyFragmentPageAdapter(getSupportFragmentManager(), fragments, tabString);
                                        binding.viewpagerHistory.setOffscreenPageLimit(0);
                                        binding.viewpagerHistory.setAdapter(myFragmentPageAdapter);
                                        binding.viewpagertab.setViewPager(binding.viewpagerHistory);
                                        // The tab strip is wired to the pager but then hidden,
                                        // leaving only the single page visible.
                                        binding.viewpagertab.setVisibility(View.GONE);
                                    } else
                                        createDialog(getString(R.string.no_transactions_yet),
                                                getString(R.string.no_transaction_title));
                                } else
                                    createDialog(getString(R.string.default_error),
                                            getString(R.string.error_transaction_title));
                            }
                        }, volleyError -> {
                    setShimmer(false);
                    createDialog(getString(R.string.default_error),
                            getString(R.string.error_transaction_title));
                });
        // Caching is disabled, so each visit fetches fresh transactions instead of a stored reply.
        accountTransactionRequest.setShouldCache(false);
        mRequestQueue.add(accountTransactionRequest);
    }

    private void createDialog(String msg, String title) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setMessage(msg).setCancelable(false)
                .setPositiveButton("OK", (dialog, id) -> {
                    dialog.cancel();
                    finish();
                });
        // An empty title leaves the dialog without a title bar.
        if (!title.isEmpty())
            dialogBuilder.setTitle(title);

        AlertDialog dialog = dialogBuilder.create();
        // Applies the custom enter and exit animation style to the dialog window before it is
        // shown.
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        // Avoids showing a window on an activity that is already finishing.
        if (!isFinishing())
            dialog.show();
    }

    private void setShimmer(boolean visible) {
        if (visible)
            binding.shimmerViewContainer.setVisibility(View.VISIBLE);
        else
            binding.shimmerViewContainer.setVisibility(View.GONE);
    }
}
