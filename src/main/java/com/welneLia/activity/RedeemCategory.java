/*
 * Shows the redeem categories screen and sends the user on to deal lists, the reward list, search
 * or the wallet. onCreate reads the is_classified extra, sets up the toolbar, and then either
 * shows the logo (classified mode) or starts getWalletBalance, which posts to the wallet sync
 * endpoint and writes the result into GetData and walletBalance. When the shared section list has
 * entries, a RedeemCategoryFragment is placed in the container. sectionClicked, the
 * SectionDealCallBack entry point, writes tracking rows through DBController and starts
 * RedeemActivity or RewardListActivity with extras built from the mode, redeem type and known
 * balance.
 */
package com.welneLia.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.request.GsonRequest;
import com.welneLia.R;
import com.welneLia.application.ACApplication;
import com.welneLia.application.AppBaseActivity;
import com.welneLia.database.DBController;
import com.welneLia.entity.MyWallet;
import com.welneLia.entity.SectionClickCounter;
import com.welneLia.entity.Sections;
import com.welneLia.entity.TrackingData;
import com.welneLia.fragments.RedeemCategoryFragment;
import com.welneLia.interfaces.SectionDealCallBack;
import com.welneLia.kotlin.utility.extensions.ContextStatic;
import com.welneLia.kotlin.wallet.WalletActivity;
import com.welneLia.model.GetData;
import com.welneLia.utils.CheckLocation;
import com.welneLia.utils.OpenHome;
import com.welneLia.utils.SetActionBarLogo;
import com.welneLia.utils.TwoDecimal;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class RedeemCategory extends AppBaseActivity implements SectionDealCallBack {
    /**
     * Static, and assigned in onCreate before any use; it supplies the user_id,
     * authentication_token and country_id read by the tracking, click-counter and wallet request
     * code.
     */
    private static SharedPreferences prefs;
    private DBController databaseController;
    private String selectedAddress = "";
    private final String sortByPopularity = "Popularity";
    private final String sortByDist = "Distance";
    /**
     * -1 means the balance is not known yet; only a successful wallet response replaces it, and
     * every wallet_balance extra and the onResume title refresh are gated on it.
     */
    private double walletBalance = -1;
    private TextView textViewTitle;
    private ImageView imgTitle;
    private ProgressBar redeemPrpgressBar;
    /**
     * Set only from the is_classified extra; when true the wallet request is skipped, search is
     * hidden and any section click goes straight to RedeemActivity in classified mode.
     */
    private boolean isClassified = false;

    /**
     * Looks up the toolbar views that onCreate and getWalletBalance later use, so it must run
     * before either of them; title text and logo start hidden and SetActionBarLogo decides what to
     * show.
     */
    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        textViewTitle = toolbar.findViewById(R.id.toolbar_title);
        imgTitle = toolbar.findViewById(R.id.toolbar_title_img);
        redeemPrpgressBar = toolbar.findViewById(R.id.redeem_progressbar);
        textViewTitle.setVisibility(View.GONE);
        imgTitle.setVisibility(View.GONE);

        SetActionBarLogo.setImage(this, imgTitle, textViewTitle);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The title opens the wallet only when its text contains "points", which is the form
        // written after a balance is loaded.
        textViewTitle.setOnClickListener(v -> {
            if (textViewTitle.getText().toString().toLowerCase().contains("points")) {
                startActivity(new Intent(this, WalletActivity.class));
            }
        });
        ImageView homeIcon = toolbar.findViewById(R.id.home_icon);
        homeIcon.setVisibility(View.VISIBLE);
        homeIcon.setOnClickListener(v -> OpenHome.openHome(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        setContentView(R.layout.redeem_category);
        setToolbar();

        databaseController = new DBController(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("is_classified")) {
                isClassified = bundle.getBoolean("is_classified");
            }
        }
        // In classified mode no balance is fetched, so the logo replaces the title text and the
        // spinner is hidden.
        if (!isClassified)
            getWalletBalance();
        else {
            imgTitle.setVisibility(View.VISIBLE);
            textViewTitle.setVisibility(View.GONE);
            redeemPrpgressBar.setVisibility(View.GONE);
        }
        // Pops the whole back stack first so no earlier fragment stays behind the new one;
        // commitNowAllowingStateLoss applies the replace at once and does not throw if state was
        // already saved.
        if (GetData._instance.getSectionsList().size() > 0) {
            FragmentManager fm = getSupportFragmentManager();
            fm.popBackStack(null/*tag*/, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(R.id.redeem_section_frag, RedeemCategoryFragment.getInstance(isClassified), "RedeemCategoryFragment");
            transaction.commitNowAllowingStateLoss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the menu so onCreateOptionsMenu re-applies the search visibility for the
        // current mode.
        invalidateOptionsMenu();
        // Refreshes the title from the shared GetData balance, which can change while this screen
        // is in the background, but only once this activity's own fetch has succeeded; while the
        // request is pending walletBalance is still -1 and the title is left to the response
        // callback.
        if (walletBalance != -1 && !isClassified) {
            if (GetData._instance.getWalletBalance() != null) {
                textViewTitle.setText(String.format("%s points",
                        TwoDecimal.convert(GetData._instance.getWalletBalance())));
            } else {
                textViewTitle.setText(R.string.redeem);
            }
        }
        // The stored user location becomes the default search text for the search action, or an
        // empty string when none is stored.
        if (ContextStatic.getUserLocation(this) != null) {
            selectedAddress = ContextStatic.getUserLocation(this);
        } else {
            selectedAddress = "";
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home_menu, menu);
        // Search is offered only outside classified mode.
        menu.findItem(R.id.action_search).setVisible(!isClassified);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Goes back first, then hides the soft keyboard if a view still has focus; a
            // NullPointerException here is printed and the item is still reported as handled.
            case android.R.id.home:
                onBackPressed();
                //This is used to hide keyboard when back button is pressed
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                try {
                    if (this.getCurrentFocus() != null)
                        imm.hideSoftInputFromWindow(getCurrentFocus()
                                .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                return true;
            case R.id.action_search:
                Intent intent = new Intent(this, SearchResultsActivity.class);
                intent.putExtra("loc_flag", CheckLocation.isLocationEnabled(this));
                intent.putExtra("sectionId", "");
                intent.putExtra("sectionName", "");
                intent.putExtra("default_search", selectedAddress);
                intent.putExtra("redeem", true);
                // The balance extra is added only when known, so the search screen gets no
                // wallet_balance key while it is -1.
                if (walletBalance != -1)
                    intent.putExtra("wallet_balance", walletBalance);
                startActivity(intent);
                return super.onOptionsItemSelected(item);

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void sectionClicked(String sectionTitle, int redeemType, String secID, boolean isPopularity) {
        // The balance is attached here for the non-classified paths; the classified branch builds
        // a fresh Intent, so that path never carries wallet_balance.
        Intent deal_intent = new Intent(this, RedeemActivity.class);
        if (walletBalance != -1)
            deal_intent.putExtra("wallet_balance", walletBalance);
        if (isClassified) {
            // Logs event 171 with the section id as the vendor id, using 0 when the id is null or
            // empty.
            if (secID != null && !secID.equals(""))
                insertDataToTrackTab(Integer.parseInt(secID), 171, sectionTitle);
            else
                insertDataToTrackTab(0, 171, sectionTitle);
            deal_intent = new Intent(this, RedeemActivity.class);
            deal_intent.putExtra("section_id", secID);
            deal_intent.putExtra("section_name", sectionTitle);
            deal_intent.putExtra("is_classified", true);
            startActivity(deal_intent);
        }
        else if (redeemType != -1) {
            // 0 opens all deals sorted by popularity or distance, 1 hot deals, 2 new deals and 3
            // recently viewed; any other value opens one section.
            switch (redeemType) {
                case 0:
                    deal_intent.putExtra("section_id", "");
                    deal_intent.putExtra("section_name", "");
                    deal_intent.putExtra("deal_type", redeemType);
                    if (isPopularity) {
                        deal_intent.putExtra("sortBy", sortByPopularity);
                    } else {
                        deal_intent.putExtra("sortBy", sortByDist);
                    }
                    startActivity(deal_intent);
                    break;
                case 1:
                    deal_intent.putExtra("section_id", "");
                    deal_intent.putExtra("section_name", "Hot Deals");
                    deal_intent.putExtra("deal_type", redeemType);
                    deal_intent.putExtra("sortBy", sortByPopularity);
                    startActivity(deal_intent);
                    break;
                case 2:
                    deal_intent.putExtra("section_id", "");
                    deal_intent.putExtra("section_name", "New Deals");
                    deal_intent.putExtra("deal_type", redeemType);
                    deal_intent.putExtra("sortBy", sortByDist);
                    startActivity(deal_intent);
                    break;
                case 3:
                    deal_intent.putExtra("section_id", "");
                    deal_intent.putExtra("section_name", getString(R.string.recently_viewed));
                    deal_intent.putExtra("deal_type", redeemType);
                    deal_intent.putExtra("sortBy", sortByPopularity);
                    startActivity(deal_intent);
                    break;
                default:
                    // A plain section click logs event 14 with vendor id 0, stores a click-counter
                    // row with one click for the current user (user id 0 if none is saved), then
                    // calls deletePrevSectionEntries for that same user.
                    insertDataToTrackTab(0, 14, sectionTitle);
                    SectionClickCounter secCountObj = new SectionClickCounter();
                    secCountObj.setUserId(String.valueOf(prefs.getInt("user_id", 0)));
                    secCountObj.setSectionName(sectionTitle);
                    secCountObj.setSectionId(Integer.parseInt(secID));
                    secCountObj.setTotalClicks(1);
                    databaseController.insertToSectionCountTab(secCountObj);
                    databaseController.deletePrevSectionEntries(String.valueOf(prefs.getInt("user_id", 0)));

                    // Open the first matching section that is not a web view
                    for (Sections section : GetData._instance.getSectionsList()) {
                        // If no section has this id, or every match is a web view, the loop ends
                        // without starting any activity.
                        if (section.getId().equals(secID) && !section.isWebView()) {
                            deal_intent.putExtra("section_id", section.getId());
                            deal_intent.putExtra("section_name", section.getName());
                            deal_intent.putExtra("deal_type", redeemType);
                            deal_intent.putExtra("sortBy", section.getSortBy());
                            startActivity(deal_intent);
                            break;
                        }
                    }
                    break;
            }
        } else {
            // A redeemType of -1 opens the reward list instead of a deal list, passing the balance
            // when known.
            Intent rewardIntent = new Intent(this, RewardListActivity.class);
            if (walletBalance != -1)
                rewardIntent.putExtra("wallet_balance", walletBalance);
            startActivity(rewardIntent);
        }

    }

    /**
     * Builds a TrackingData row for the current user, with browser "Android" and a creation time
     * formatted as yyyy/MM/dd HH:mm:ss in the device's default time zone, and inserts it locally;
     * a NullPointerException or IllegalStateException is printed and swallowed so the click flow
     * carries on.
     */
    public void insertDataToTrackTab(int vendor_id, int event, String details) {
        try {
            TrackingData trackingData = new TrackingData();
            trackingData.setUserId(prefs.getInt("user_id", 0));
            trackingData.setVendorId(vendor_id);
            trackingData.setBrowser("Android");
            trackingData.setEvent(event);
            trackingData.setDetails(details);
            String date = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(Calendar.getInstance().getTime());
            trackingData.setCreated_at(date);
            databaseController.insertDataToTrackTable(trackingData);
        } catch (NullPointerException | IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the toolbar spinner and queues a POST on the application's shared Volley queue with
     * the saved token, country id and is_total_sum=true; the callbacks hide the spinner and show
     * the title again.
     */
    public void getWalletBalance() {
        redeemPrpgressBar.setVisibility(View.VISIBLE);
        RequestQueue queue = ((ACApplication) getApplication()).getRequestQueue();

        Map<String, String> headerParams = new HashMap<>();
        headerParams.put("Accept", "application/json");
        final String wallet_sync_url = "https://rewards.example/api/v1/my_wallet_sync";
        Map<String, String> params = new HashMap<>();
        params.put("authentication_token", prefs.getString("authentication_token", ""));
        params.put("country_id", prefs.getString("country_id", ""));
        params.put("is_total_sum", "true");
        GsonRequest<MyWallet> request = new GsonRequest<>(Request.Method.POST,
                wallet_sync_url, MyWallet.class, headerParams, params, response -> {
            // Views are only touched while the activity is not finishing, since the response can
            // arrive after the user has left.
            if (!isFinishing()) {
                redeemPrpgressBar.setVisibility(View.INVISIBLE);
                textViewTitle.setVisibility(View.VISIBLE);
                if (response.isSuccess()) {
                    GetData._instance.setWalletBalance(response.getTotalWalletBalance());
                    // The balance is read back from GetData so the field and the shared value
                    // match; the title then shows it through TwoDecimal followed by " points",
                    // which also enables the wallet tap.
                    walletBalance = GetData._instance.getWalletBalance();
                    textViewTitle.setText(String.format("%s points", TwoDecimal.convert(walletBalance)));
                } else {
                    textViewTitle.setText(R.string.redeem);
                }
            }
        }, error -> {
            // On a network error walletBalance stays -1, so later intents carry no balance and
            // onResume does not overwrite the fallback title.
            if (!isFinishing()) {
                textViewTitle.setVisibility(View.VISIBLE);
                redeemPrpgressBar.setVisibility(View.INVISIBLE);
                textViewTitle.setText(R.string.redeem);
            }
        });
        // With caching off, Volley does not store this response, so each call asks the server for
        // the current balance.
        request.setShouldCache(false);
        queue.add(request);
    }
}
