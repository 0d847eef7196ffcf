/*
 * Shows the user's favourite deals, or the deals named in a nearby-location notification's extras,
 * in one RecyclerView backed by DealAdapter. onCreate sets up the toolbar and calls intiView.
 * intiView builds the adapter around a reference point and then starts either the paged favourites
 * request or the notification request, each followed by per-restaurant detail requests. Lists from
 * the app's own API pass through SetListViewTask, which scores each deal by inverse distance or by
 * weight before setAdapter hands them over; restaurant details are converted and added one item at
 * a time. The fields page, MAX_PAGE and loading are shared by the scroll listener, callPagingAPI
 * and the response handlers, and deal clicks open the details screen and record local and Mixpanel
 * tracking.
 */
package com.welneLia.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.error.VolleyError;
import com.android.volley.request.GsonRequest;
import com.android.volley.request.JsonObjectRequest;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.welneLia.R;
import com.welneLia.adapter.DealAdapter;
import com.welneLia.application.ACApplication;
import com.welneLia.application.AppBaseActivity;
import com.welneLia.constant.Constant;
import com.welneLia.constant.URLConstant;
import com.welneLia.database.DBController;
import com.welneLia.entity.Address;
import com.welneLia.entity.DealDetails;
import com.welneLia.entity.DealDetailsPage;
import com.welneLia.entity.DealImages;
import com.welneLia.entity.FavouriteDeals;
import com.welneLia.entity.MyFavouriteDealsList;
import com.welneLia.entity.MyFavouriteDealsListArray;
import com.welneLia.entity.OfferDetails;
import com.welneLia.entity.TrackingData;
import com.welneLia.entity.Zones;
import com.welneLia.entity.dineoutUtils.DineoutDealDetails;
import com.welneLia.entity.dineoutUtils.OfferDatum;
import com.welneLia.entity.dineoutUtils.OutputParams;
import com.welneLia.interfaces.DealCallback;
import com.welneLia.model.GetData;
import com.welneLia.utils.CheckLocation;
import com.welneLia.utils.CheckNetwork;
import com.welneLia.utils.GetTargetLatLong;
import com.welneLia.utils.HMacMD5Generator;
import com.welneLia.utils.SetActionBarLogo;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements DealCallback so the adapter can report row clicks through onDealClick, and
 * View.OnClickListener for the retry button shown when the network is off.
 */
public class MyFavouriteDeals extends AppBaseActivity implements DealCallback, View.OnClickListener {

    /**
     * Static and reassigned in each onCreate; every helper below, including isUnderZOne used from
     * the task, reads the user's zone, ids and token from it.
     */
    private static SharedPreferences prefs;
    private boolean searchFlag = false;
    private LinearLayout llFilter;
    private TextView tvScreenTitle, tvDesc;
    private RecyclerView dealRecyclerView;
    private ProgressBar progressBar;
    private ProgressBar pagingProgressBar;
    private DealAdapter dealAdapter;
    private Button retryBtn;
    private LatLng targetLatLng;
    /**
     * page is the 1-based page last requested and limit is the page size sent to the server.
     * MAX_PAGE comes from the first page's pageCount, and callPagingAPI stops once page reaches
     * it.
     */
    private int page = 1, limit = 10, MAX_PAGE = 1, previousTotal = 0;
    /**
     * Acts as a lock for paging: while true, callPagingAPI does nothing. Page-one loads clear it,
     * and each favourites response sets it again from the size of the page it returned.
     */
    private boolean loading = true;
    private LinearLayoutManager mLayoutManager;
    /**
     * Label passed to the search screen as its default location. It is chosen at the end of
     * onCreate.
     */
    private String selectedAddress = "";
    private DBController dbController;
    private MixpanelAPI mixpanel;
    private Bundle bundle;
    /**
     * Set when the launching intent carries either notification id key. It switches loading and
     * retry from the favourites API to the id-based requests.
     */
    private boolean fromNearbyLocationNoti = false;
    /**
     * Comma-separated id lists taken from the notification extras; both stay empty on the
     * favourites path.
     */
    String advDealIds = "", dineoutDealIds = "";
    TextView textViewTitle;
    ImageView imgTitle;
    private RelativeLayout rlNoFavScreen;

    private ShimmerFrameLayout mShimmerViewContainer;

    /**
     * toolbar common settings
     */
    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        textViewTitle = toolbar.findViewById(R.id.toolbar_title);
        imgTitle = toolbar.findViewById(R.id.toolbar_title_img);
        SetActionBarLogo.setImage(this, imgTitle, textViewTitle);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setVisibility(View.VISIBLE);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // prefs must be assigned before setToolbar and intiView, because both read it.
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        setContentView(R.layout.favourite_deal_layout);
        setToolbar();
        textViewTitle.setText(getString(R.string.favourites));
        textViewTitle.setVisibility(View.GONE);
        imgTitle.setVisibility(View.VISIBLE);
        dbController = new DBController(this);
        mixpanel = MixpanelAPI.getInstance(getApplicationContext(), getString(R.string.MIXPANEL_TOKEN));
        // Identifies the Mixpanel user by the stored user id, or by 0 when none is stored.
        mixpanel.identify(String.valueOf(prefs.getInt("user_id", 0)));
        intiView();
        // Picks the search label in order of priority. It uses "Current Location" when both
        // current coordinates are non-empty and location is on. Otherwise it uses the zone name
        // when the zone coordinates equal the target ones, then the saved user location when the
        // saved coordinates match, and finally the zone name.
        if (!(getPrefs(prefs.getString("curLat", "")).equalsIgnoreCase("") || getPrefs(prefs.getString("curLong", "")).equalsIgnoreCase("")) && CheckLocation.isLocationEnabled(this)) {
            selectedAddress = "Current Location";
        } else if (getPrefs(prefs.getString("zone_lat", "")).equals(prefs.getString("targetLat", "")) && getPrefs(prefs.getString("zone_long", "")).equals(prefs.getString("targetLong", ""))) {
            selectedAddress = prefs.getString("zone", "");
        } else if (getPrefs(prefs.getString("saved_lat", "0")).equals(prefs.getString("targetLat", "")) && getPrefs(prefs.getString("saved_lng", "0")).equals(prefs.getString("targetLong", ""))) {
            selectedAddress = prefs.getString("user_location", "");
        } else {
            selectedAddress = prefs.getString("zone", "");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mShimmerViewContainer.startShimmer();
        try {
            // Rebinds every row from the first to the last visible position so the adapter redraws
            // them when the screen returns. The NullPointerException catch covers a missing layout
            // manager or adapter.
            int first = mLayoutManager.findFirstVisibleItemPosition();
            int last = mLayoutManager.findLastVisibleItemPosition();
            while (first <= last) {
                dealAdapter.notifyItemChanged(first);
                first++;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onPause() {
        // Stops the shimmer animation before the activity pauses; onResume restarts it.
        mShimmerViewContainer.stopShimmer();
        super.onPause();
    }

    /**
     * create options menu
     *
     * @param menu
     * @return
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * called when any menu selected
     *
     * @param item
     * @return
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_search:
                // Opens search with no section and the label chosen in onCreate, passing whether
                // location is currently enabled.
                Intent i = new Intent(MyFavouriteDeals.this, SearchResultsActivity.class);
                i.putExtra("loc_flag", CheckLocation.isLocationEnabled(MyFavouriteDeals.this));
                i.putExtra("sectionId", "");
                i.putExtra("sectionName", "");
                i.putExtra("default_search", selectedAddress);
                i.putExtra("redeem", false);
                startActivity(i);
                break;
            case android.R.id.home:
                // Home pops this screen first, then hides the soft keyboard if a view still has
                // focus.
                onBackPressed();
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                try {
                    if (getCurrentFocus() != null)
                        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                } catch (NullPointerException npe) {
                    npe.printStackTrace();
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * initialize views
     */
    private void intiView() {

        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);

        tvScreenTitle = findViewById(R.id.deal_cat_name);
        tvDesc = findViewById(R.id.deal_cat_desc);
        llFilter = findViewById(R.id.filter_drop);
        tvScreenTitle.setText("Your Favourites");
        tvDesc.setVisibility(View.GONE);
        llFilter.setVisibility(View.GONE);
        retryBtn = findViewById(R.id.btn_retry);
        progressBar = findViewById(R.id.fav_progressbar);
        pagingProgressBar = findViewById(R.id.paging_progressbar);
        dealRecyclerView = findViewById(R.id.lv_deal_dealList);
        rlNoFavScreen = findViewById(R.id.no_fav_screen);
        retryBtn.setOnClickListener(this);

        // Auto-measure is forced on. The manager is also kept in mLayoutManager so onResume can
        // query the visible positions.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean isAutoMeasureEnabled() {
                return true;
            }
        };
        dealRecyclerView.setLayoutManager(layoutManager);
        mLayoutManager = layoutManager;
        dealRecyclerView.setHasFixedSize(false);
        // Chooses the adapter's reference point. It uses targetLatLng when distances are shown, or
        // the zone's stored coordinates unless the zone is "other", or null otherwise. The zone
        // path requires zone_lat and zone_long to hold numeric strings, because parseDouble throws
        // on an empty value.
        targetLatLng = GetTargetLatLong.getLocation(MyFavouriteDeals.this);
        if (GetTargetLatLong.showDist(this)) {
            dealAdapter = new DealAdapter(this, targetLatLng, searchFlag);

        } else if (!getPrefs(prefs.getString("zone", "")).equalsIgnoreCase("other")) {
            LatLng zone_latlng = new LatLng(Double.parseDouble(getPrefs(prefs.getString("zone_lat", ""))), Double.parseDouble(getPrefs(prefs.getString("zone_long", ""))));
            dealAdapter = new DealAdapter(this, zone_latlng, searchFlag);
        } else {
            dealAdapter = new DealAdapter(this, null, searchFlag);
        }
        dealAdapter.setCallback(this);
        // This later call is the one in effect, replacing the false set a few lines above.
        dealRecyclerView.setHasFixedSize(true);
        dealRecyclerView.setAdapter(dealAdapter);


        /*for checking whether user came from nearby location notification*/
        bundle = getIntent().getExtras();
        // Notification launches carry deal_ids_adv and/or deal_ids_dineout. Either key switches
        // the title to the offers string and the path to fromNearbyLocationNoti.
        if (bundle != null)
            if (bundle.containsKey("deal_ids_adv") || bundle.containsKey("deal_ids_dineout")) {
                fromNearbyLocationNoti = true;
                tvScreenTitle.setText(getString(R.string.my_offers));
                if (bundle.containsKey("deal_ids_adv")) {
                    advDealIds = bundle.getString("deal_ids_adv", "");
                }
                if (bundle.containsKey("deal_ids_dineout")) {
                    dineoutDealIds = bundle.getString("deal_ids_dineout", "");
                }
                textViewTitle.setVisibility(View.GONE);
                imgTitle.setVisibility(View.VISIBLE);
            }


        // Starts the first load. Offline, it swaps the main view for the network-off view. With
        // notification app-deal ids, it posts them, and the restaurant ids follow in onSuccess.
        // Without them, it runs an empty list through the task, which still hides the shimmer, and
        // requests the restaurant ids directly.
        if (CheckNetwork.isNetworkAvailable(this)) {
            if (fromNearbyLocationNoti) {
                if (!advDealIds.trim().isEmpty()) {
                    //call my existing api
                    callDealsListFromIds(advDealIds, dineoutDealIds);
                } else {
                    setNotificationDeals(new ArrayList<>());
                    setFavouriteDealsRest(dineoutDealIds);
                }

            } else callMyFavouriteDealsList();
        } else {
            findViewById(R.id.ll_main_view).setVisibility(View.GONE);
            findViewById(R.id.ll_net_off).setVisibility(View.VISIBLE);
        }
        // Every scroll event asks callPagingAPI to check for the end of the list; the loading flag
        // keeps this from firing repeated requests.
        dealRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                callPagingAPI();
            }
        });

    }

    /**
     * called when add data to adapter
     *
     * @param dealList
     * @param addressLatLng
     */
    public void setAdapter(List<DealDetails> dealList, LatLng addressLatLng) {
        // Passes one scored batch and its reference point to the adapter's addDataSet, then makes
        // the list visible.
        dealAdapter.addDataSet(dealList, addressLatLng, searchFlag);
        dealRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * get dineout deal details
     *
     * @param restId
     */
    public void getDineOutDealDetails(String restId) {
        // The same params JSON is sent with the request and hashed into the Hash-key header, so
        // the two must be built from the same object.
        JSONObject params = new JSONObject();
        try {
            params.put("rest_id", restId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The HMAC is computed over the exact JSON text, for example {"rest_id":"42"}, so any
        // change to the params changes the header.
        String hashCode = HMacMD5Generator.generateHMacMD5key(params.toString());

        // Restaurant details use the application's external request queue, not the one used for
        // the app's own API.
        RequestQueue requestQueue = ((ACApplication) getApplication()).getExternalRequestQueue();
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, URLConstant.getDineoutDetails(restId), params,
                response -> {
                    Gson gson = new Gson();
                    DineoutDealDetails dealDetails = gson.fromJson(response.toString(), new TypeToken<DineoutDealDetails>() {
                    }.getType());
                    DealDetails tempObj = new DealDetails();
                    // A restaurant becomes a row only when status is true, its id is non-empty and
                    // bookingEnable is 1. Otherwise nothing is added, although the no-favourites
                    // screen is still hidden below.
                    if (dealDetails.getStatus()) {
                        OutputParams outputParams = dealDetails.getOutputParams();
                        if ((outputParams.getId() != null) && (!outputParams.getId().isEmpty()) && (outputParams.getBookingEnable() != null && outputParams.getBookingEnable() == 1)) {
                            tempObj.setId(dealDetails.getOutputParams().getId());
                            // apiDataType 1 marks a restaurant row; onDealClick uses it to choose
                            // the tracking event and vendor name.
                            tempObj.setApiDataType(1);

                            DealImages dealImages = new DealImages();
                            // The first photo, if there is any, becomes the small cover image.
                            if (outputParams.getPhoto().size() > 0) dealImages.setCoverSmallImage(outputParams.getPhoto().get(0));
                            tempObj.setDealImages(dealImages);

                            tempObj.setDealTitle(outputParams.getName());

                            StringBuilder stringBuilder = new StringBuilder();
                            for (String cuisine : outputParams.getCuisine()) {
                                stringBuilder.append(cuisine).append(", ");
                            }
                            // Drops the trailing ", " left by the loop, so cuisines A and B give
                            // "A, B". An empty cuisine list stays "" because the length is clamped
                            // at 0.
                            stringBuilder.setLength(Math.max(stringBuilder.length() - 2, 0));
                            tempObj.setSummary(stringBuilder.toString());

                            List<OfferDetails> offerDetailsList = new ArrayList<>();
                            // Each offer title gets " + " and the live cashback message appended,
                            // for example T and C give "T + C". An empty message leaves the title
                            // as it is.
                            String offerPercentage = GetData._instance.getCheckLiveAPIs().getDineout().getCashbackMsg();
                            if (outputParams.getOfferData() != null) {
                                for (OfferDatum datum : outputParams.getOfferData()) {
                                    OfferDetails offerDetailsObj = new OfferDetails();
                                    offerDetailsObj.setValue(datum.getTitle() + (offerPercentage.isEmpty() ? "" : " + " + offerPercentage));
                                    offerDetailsList.add(offerDetailsObj);
                                }

                                // When offer data is null or has no entries, a single offer
                                // holding only the cashback message is used.
                                if (offerDetailsList.size() == 0) {
                                    OfferDetails offerDetailsOtherObj = new OfferDetails();
                                    offerDetailsOtherObj.setValue(offerPercentage);
                                    offerDetailsList.add(offerDetailsOtherObj);
                                }
                            } else {
                                OfferDetails offerDetailsOtherObj = new OfferDetails();
                                offerDetailsOtherObj.setValue(offerPercentage);
                                offerDetailsList.add(offerDetailsOtherObj);
                            }

                            tempObj.setOfferList(offerDetailsList);

                            List<Address> addressList = new ArrayList<>();
                            Address addressObj = new Address();
                            // An empty coordinate string becomes 0, while a null one leaves the
                            // Address default untouched.
                            if (outputParams.getLatitude() != null)
                                addressObj.setLatitude(outputParams.getLatitude().isEmpty() ? 0d : Double.parseDouble(outputParams.getLatitude()));
                            if (outputParams.getLongitude() != null)
                                addressObj.setLongitude(outputParams.getLongitude().isEmpty() ? 0d : Double.parseDouble(outputParams.getLongitude()));

                            addressList.add(addressObj);
                            tempObj.setAddresses(addressList);

                            // Builds the region from locality then area, joined by ", ", for
                            // example "L, A". When both are missing or empty, it falls back to the
                            // city, if one is given.
                            StringBuilder completeAddress = new StringBuilder();

                            if (outputParams.getLocality() != null)
                                if (!outputParams.getLocality().isEmpty()) {
                                    completeAddress.append(outputParams.getLocality()).append(", ");
                                }
                            if (outputParams.getArea() != null)
                                if (!outputParams.getArea().isEmpty())
                                    completeAddress.append(outputParams.getArea()).append(", ");
                            completeAddress.setLength(Math.max(completeAddress.length() - 2, 0));
                            if (completeAddress.toString().isEmpty()) {
                                if (outputParams.getCity() != null) tempObj.setRegion(outputParams.getCity());
                            } else {
                                tempObj.setRegion(completeAddress.toString());
                            }

                            // Restaurant rows are added one at a time as each response arrives, so
                            // their order follows response order, not the id list.
                            dealAdapter.addItem(tempObj);
                            findViewById(R.id.ll_main_view).setVisibility(View.VISIBLE);
                            findViewById(R.id.ll_net_off).setVisibility(View.GONE);
                        }
                    }
                    rlNoFavScreen.setVisibility(View.GONE);

                }, error -> setShimmer(false)) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Auth-id", "YOUR_AUTH_ID");
                headers.put("Auth-key", "YOUR_AUTH_KEY");
                headers.put("Hash-key", hashCode);

                return headers;
            }

        };
        // Caching is off, so each call goes to the network.
        request.setShouldCache(false);
        requestQueue.add(request);
    }

    /**
     * call paging api
     */
    public void callPagingAPI() {

        // Loads the next page when the items left beyond the visible ones are at most
        // firstVisibleItem + 1. For example, with 10 items, 4 visible and the first visible at 5,
        // 10 - 4 = 6 <= 6 triggers a load.
        int visibleItemCount = dealRecyclerView.getChildCount();
        int totalItemCount = dealRecyclerView.getLayoutManager().getItemCount();
        int visibleThreshold = 1;

        int firstVisibleItem = ((LinearLayoutManager) dealRecyclerView
                .getLayoutManager()).findFirstVisibleItemPosition();

        if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem
                + visibleThreshold)) {
            // End has been reached
            loading = true;
            if (page < MAX_PAGE) {
                if (CheckNetwork.isNetworkAvailable(MyFavouriteDeals.this)) {
                    page++;
                    pagingProgressBar.setVisibility(View.VISIBLE);
                    callMyFavouriteDealsList();
                }
            }
        }
    }

    /**
     * call my fav deal list api
     */
    public void callMyFavouriteDealsList() {
        // Only the first page unlocks paging and shows the shimmer; later pages rely on the paging
        // progress bar instead.
        if (page == 1) {
            loading = false;
            setShimmer(true);
        }
        RequestQueue requestQueue = ((ACApplication) getApplication()).getRequestQueue();
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, "https://api.example/api/v1/user_favourites_list", null, response -> {

            // Both loading indicators are hidden on every response, whether it succeeds or not.
            pagingProgressBar.setVisibility(View.INVISIBLE);
            setShimmer(false);
            MyFavouriteDealsList mList = new Gson().fromJson(response.toString(), new TypeToken<MyFavouriteDealsList>() {
            }.getType());
            if (mList.isSuccess()) {
                findViewById(R.id.ll_main_view).setVisibility(View.VISIBLE);
                findViewById(R.id.ll_net_off).setVisibility(View.GONE);
                // Joins restaurant vendor ids with commas and removes the last one, so ids 4 and 9
                // give "4,9".
                StringBuilder favourite_rest_ids = new StringBuilder();
                for (MyFavouriteDealsListArray temp : mList.getMyDineoutDealsDetails()) {
                    favourite_rest_ids.append(temp.getVendorId() + ",");
                }
                favourite_rest_ids.setLength(Math.max(favourite_rest_ids.length() - 1, 0));
                FavouriteDeals favObj = new FavouriteDeals();
                favObj.setUserId(prefs.getInt("user_id", 0));
                favObj.setLastUpdate(mList.getUpdatedDate());
                favObj.setFavouriteDeals(favourite_rest_ids.toString());
                favObj.setApiKey(1);
                // App deals from every page go through SetListViewTask; an empty page is skipped
                // inside setFavouriteDeals.
                setFavouriteDeals(mList.getMyACDealDetails());
                // Only page 1 records MAX_PAGE and requests restaurant details, so restaurant
                // favourites are fetched once. The empty screen appears only when there are
                // neither restaurant ids nor app deals.
                if (page == 1) {
                    MAX_PAGE = mList.getPageCount();
                    setFavouriteDealsRest(favObj.getFavouriteDeals());
                    //show no deals screen
                    if (favObj.getFavouriteDeals().isEmpty() && mList.getMyACDealDetails().size() == 0) {
                        rlNoFavScreen.setVisibility(View.VISIBLE);
                    }
                }
                // check means total records are equals to req. records or not
                loading = mList.getMyACDealDetails().size() < limit;
            } else {
                // A failed or unsuccessful later page leaves the rows already shown; only page 1
                // switches to the empty screen.
                if (page == 1)
                    rlNoFavScreen.setVisibility(View.VISIBLE);
            }
        }, error -> {
            pagingProgressBar.setVisibility(View.INVISIBLE);
            setShimmer(false);
            if (page == 1)
                rlNoFavScreen.setVisibility(View.VISIBLE);
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new Hashtable<>();
                params.put("zone", getPrefs(prefs.getString("zone", "")));
                params.put("page", String.valueOf(page));
                params.put("limit", String.valueOf(limit));
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                // Authenticates with the stored token; getPrefs turns a stored null into "error".
                headers.put("token", getPrefs(prefs.getString("authentication_token", "")));
                return headers;
            }

        };
        request.setShouldCache(false);
        requestQueue.add(request);
    }

    /**
     * Notification path: posts the app-deal ids as the "data" field, and on success onSuccess also
     * receives the restaurant ids to fetch afterwards.
     */
    public void callDealsListFromIds(String advFavIds, String dineoutFavIds) {
        if (page == 1) {
            loading = false;
            setShimmer(true);
        }
        RequestQueue requestQueue = ((ACApplication) getApplication()).getRequestQueue();

        final HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("token", prefs.getString("authentication_token", ""));
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("data", advFavIds);

        Log.e("response2", "=>" + advFavIds);
        GsonRequest<DealDetailsPage> request = new GsonRequest<>(Request.Method.POST, "https://api.example/api/v1/get_vendor_details_for_notifications", DealDetailsPage.class,
                headers, parameters, response -> onSuccess(response, dineoutFavIds), MyFavouriteDeals.this::onErrorResponse);
        request.setShouldCache(false);
        requestQueue.add(request);
    }

    /**
     * on deals from ids response
     *
     * @param page
     * @param dineoutIds
     */
    private void onSuccess(DealDetailsPage page, String dineoutIds) {
        // Here page is the response object, which shadows the page field. Its deal list is copied
        // before isSuccess is checked, so the list must be non-null even in a failed response.
        pagingProgressBar.setVisibility(View.INVISIBLE);
        setShimmer(false);
        ArrayList<DealDetails> dealDetails = new ArrayList<>(page.getDealDetailses());
        if (page.isSuccess()) {
            Log.e("response2", dealDetails.size() + "");
            findViewById(R.id.ll_main_view).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_net_off).setVisibility(View.GONE);
            setNotificationDeals(dealDetails);
            setFavouriteDealsRest(dineoutIds);
            // A notification result is a single page; MAX_PAGE 1 and loading true keep scrolling
            // from requesting more.
            MAX_PAGE = 1;
            loading = true;
        }

    }

    /**
     * set notification deals data in adapter
     *
     * @param dummyList
     */
    public void setNotificationDeals(ArrayList<DealDetails> dummyList) {
        // Unlike setFavouriteDeals, this runs the task even for an empty list, so the shimmer is
        // hidden and searchFlag reset with no rows added.
        if (GetTargetLatLong.showDist(this)) {
            new SetListViewTask(MyFavouriteDeals.this).execute(new MyParams(dummyList, targetLatLng));
        } else {
            new SetListViewTask(MyFavouriteDeals.this).execute(new MyParams(dummyList, null));
        }
    }

    /**
     * on error response of deals from ids
     *
     * @param error
     */
    private void onErrorResponse(VolleyError error) {
        // Failure only hides the indicators; no empty screen is shown on this path.
        Log.e("response2", "failure");
        pagingProgressBar.setVisibility(View.INVISIBLE);
        setShimmer(false);
    }

    /**
     * Skips empty lists. Otherwise it scores against targetLatLng when distances are shown, or by
     * weight when the point passed is null.
     */
    public void setFavouriteDeals(ArrayList<DealDetails> dummyList) {
        if (dummyList.size() > 0) {
            if (GetTargetLatLong.showDist(this)) {
                new SetListViewTask(MyFavouriteDeals.this).execute(new MyParams(dummyList, targetLatLng));
            } else {
                new SetListViewTask(MyFavouriteDeals.this).execute(new MyParams(dummyList, null));
            }
        }
    }

    /**
     * get fav rest. deal data
     *
     * @param favRest
     */
    public void setFavouriteDealsRest(String favRest) {
        // Sends one detail request per id, but only while the live config marks restaurant deals
        // as live. For example, "4,9" gives two requests, and "" gives none.
        if (!favRest.isEmpty()) {
            String[] restId = favRest.split(",");
            if (GetData._instance.getCheckLiveAPIs().getDineout().getLive()) {
                for (String restIds : restId) {
                    getDineOutDealDetails(restIds);
                }
            }
        }
    }

    /**
     * AsyncTask that computes distance or weight for each deal and hands the list to the adapter
     */
    public static class SetListViewTask extends AsyncTask<MyParams, Void, MyParams> {

        /**
         * Holding the activity weakly lets it be destroyed while the task is queued; the result is
         * then dropped.
         */
        WeakReference<MyFavouriteDeals> weakReference;


        SetListViewTask(MyFavouriteDeals context) {
            weakReference = new WeakReference<>(context);
        }

        @Override
        protected final MyParams doInBackground(final MyParams... params) {

            // Nothing runs off the main thread: the params pass straight through, and all scoring
            // happens in onPostExecute.
            return params[0];

        }

        @Override
        protected void onPostExecute(MyParams params) {
            super.onPostExecute(params);

            double dist, min_dist;
            List<DealDetails> list = new ArrayList<>();
            final MyFavouriteDeals context = weakReference.get();

            if (context == null) {
                return;
            }

            // With a reference point, min_dist starts at 1000 km and becomes the nearest address
            // distance. A deal with no addresses gets 5 when it has no zones or matches the user's
            // zone, and otherwise stays at 1000. Scores are 1/min_dist, for example 2 km gives
            // 0.5, 5 gives 0.2 and 1000 gives 0.001. An address exactly at the point gives
            // Infinity.
            if (params.latLong != null) {

                for (int i = 0; i < params.dealsList.size(); i++) {
                    params.dealsList.get(i).setTotalDist(0.001);
                    min_dist = 1000;
                    if (params.dealsList.get(i).getAddresses().size() != 0) {
                        for (int j = 0; j < params.dealsList.get(i).getAddresses().size(); j++) {

                            // Address coordinates come as strings and are parsed with
                            // Double.valueOf, so each must be numeric.
                            dist = context.getDist(params.latLong, Double.valueOf(params.dealsList.get(i).getAddresses().get(j).getLat()),
                                    Double.valueOf(params.dealsList.get(i).getAddresses().get(j).getLong()));

                            if (dist < min_dist) {
                                min_dist = dist;
                            }
                        }
                    } else if (params.dealsList.get(i).getZones().size() == 0 || context.isUnderZOne(params.dealsList.get(i).getZones())) {
                        min_dist = 5;

                    }

                    // Festive deals are left out of the batch. Their totalDist keeps the 0.001 set
                    // at the top of the loop.
                    if (params.dealsList.get(i).isHasFestiveOffers() || params.dealsList.get(i).isShowFestiveBanners()) {
                        continue;
                    }

                    params.dealsList.get(i).setTotalDist((1 / min_dist));
                    list.add(params.dealsList.get(i));

                }

                context.setAdapter(list, new LatLng(params.latLong.latitude, params.latLong.longitude));

            } else {

                // Without a reference point, deals are ranked by weight instead. A deal in Pan
                // India or the user's own zone gets its weight multiplied by 100, for example 3
                // becomes 300.
                for (DealDetails dealDetails : params.dealsList) {
                    if (dealDetails.isHasFestiveOffers() || dealDetails.isShowFestiveBanners()) {
                        continue;
                    }
                    if (context.isPanIndiaZOne(dealDetails.getZones())) {
                        dealDetails.setTotalWeight(dealDetails.getWeight() * 100);
                    } else {
                        dealDetails.setTotalWeight(dealDetails.getWeight());
                    }

                    list.add(dealDetails);
                }

                context.setAdapter(list, null);
            }

            // Each finished batch resets searchFlag and hides the shimmer.
            context.searchFlag = false;
            context.setShimmer(false);


        }
    }

    /**
     * get distance in km between two points
     *
     * @param latLong
     * @param lat
     * @param lng
     * @return
     */
    public double getDist(LatLng latLong, double lat, double lng) {
        // Great-circle distance by the haversine formula with a 6371000 m radius, rounded up to a
        // whole metre and returned in km. For example, 1234.2 m becomes 1235 m, which returns
        // 1.235. A null point returns 0.
        double dist = 0;
        if (latLong != null) {
            final int eRAD = 6371000; // Radius of earth in meters
            double lat1, lat2, lon1, lon2;
            double x1, x2, x3;
            lat2 = lat;
            lon2 = lng;
            lat1 = latLong.latitude;
            lon1 = latLong.longitude;
            double dlat = Math.toRadians(lat2 - lat1);
            double dlon = Math.toRadians(lon2 - lon1);
            x1 = Math.sin(dlat / 2) * Math.sin(dlat / 2);
            x2 = (Math.cos(Math.toRadians(lat2)) *
                    Math.cos(Math.toRadians(lat1))) *
                    (Math.sin(dlon / 2) * Math.sin(dlon / 2));
            x3 = x1 + x2;
            double x4 = 2 * Math.atan2(Math.sqrt(x3), Math.sqrt(1 - x3));
            dist = eRAD * (x4);
            dist = Math.ceil(dist);
        }
        return dist / 1000;
    }

    /**
     * class to get passing parameter
     */
    private class MyParams {

        List<DealDetails> dealsList;
        public LatLng latLong;

        MyParams(List<DealDetails> dealsList, LatLng latLong) {
            this.dealsList = dealsList;
            this.latLong = latLong;
        }
    }

    @Override
    public void onClick(View v) {
        // Retry repeats the same dispatch as intiView, but keeps the current page value.
        switch (v.getId()) {
            case R.id.btn_retry:
                if (CheckNetwork.isNetworkAvailable(MyFavouriteDeals.this)) {
                    if (fromNearbyLocationNoti) {
                        if (!advDealIds.trim().isEmpty()) {
                            //call my existing api
                            callDealsListFromIds(advDealIds, dineoutDealIds);
                        } else {
                            setNotificationDeals(new ArrayList<>());
                            setFavouriteDealsRest(dineoutDealIds);
                        }
                    } else callMyFavouriteDealsList();
                } else {
                    findViewById(R.id.ll_main_view).setVisibility(View.GONE);
                    findViewById(R.id.ll_net_off).setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * create dialog
     *
     * @param msg
     * @param toIntent
     */
    public void createDialog(String msg, final Intent toIntent) {

        // Non-cancelable confirmation: Yes starts the given intent, and No only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("Yes",
                        (dialog, id) -> startActivity(toIntent))
                .setNegativeButton("No",
                        (dialog, id) -> dialog.cancel());
        AlertDialog alertDialog = builder.create();
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;

        alertDialog.show();
    }

    /**
     * to check whether territory belong to particular zone
     *
     * @param zoneList
     * @return
     */
    public boolean isUnderZOne(List<Zones> zoneList) {
        // Returns true at the first matching zone, and false for an empty list. If a zone's
        // upper-cased name is in Constant.childZoneList, it matches when it is "Pan India" or the
        // user's zone is also a child zone. Otherwise it matches on "Pan India" or on the user's
        // zone name, ignoring case.
        for (int i = 0; i < zoneList.size(); i++) {
            if (Constant.childZoneList.contains((zoneList.get(i).getName()).toUpperCase())) {
                if (zoneList.get(i).getName().equalsIgnoreCase("Pan India") || Constant.childZoneList.contains(prefs.getString("zone", "").toUpperCase())) {
                    return true;
                }
            } else {
                if (zoneList.get(i).getName().equalsIgnoreCase("Pan India") || zoneList.get(i).getName().equalsIgnoreCase(prefs.getString("zone", ""))) {
                    return true;
                }
            }


        }
        return false;
    }

    /**
     * get zone is Pan India Zone
     *
     * @param zoneList
     * @return
     */
    public boolean isPanIndiaZOne(List<Zones> zoneList) {
        // True when any zone is "Pan India" or equals the user's zone, ignoring case; false for an
        // empty list.
        for (int i = 0; i < zoneList.size(); i++) {
            if (zoneList.get(i).getName().equalsIgnoreCase("Pan India") || zoneList.get(i).getName().equalsIgnoreCase(prefs.getString("zone", ""))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onDealClick(DealDetails dealDetails) {
        // The deal is stored in the GetData singleton before the details screen opens, and
        // call_api asks that screen to fetch it again.
        GetData._instance.setDealDetails(dealDetails);

        Intent intent = new Intent(MyFavouriteDeals.this, DealDetailsActivity.class);
        intent.putExtra("call_api", true);
        intent.putExtra("deal_id", dealDetails.getId());
        intent.putExtra("api_type", dealDetails.getApiDataType());
        intent.putExtra("expand_groups", "0,1");
        intent.putExtra("SectionName", "");
        intent.putExtra("is_nearbuy", dealDetails.isNearbuyVendor());
        startActivity(intent);

        // Type 1 (restaurant) records event 19 and type 0 records event 18, each with its vendor
        // label; any other type records nothing. Integer.parseInt requires a numeric deal id.
        switch (dealDetails.getApiDataType()) {
            case 1:
                insertDataToTrackTab(Integer.parseInt(dealDetails.getId()), 19, dealDetails.getDealTitle());
                trackSectionEvents(Integer.parseInt(dealDetails.getId()), 19, dealDetails.getDealTitle(), getString(R.string.dineout_vendor));
                break;
            case 0:
                insertDataToTrackTab(Integer.parseInt(dealDetails.getId()), 18, dealDetails.getDealTitle());
                trackSectionEvents(Integer.parseInt(dealDetails.getId()), 18, dealDetails.getDealTitle(), getString(R.string.ac_vendor));
                break;
        }
    }

    /**
     * insert application user activities in local db in order to sync with server
     *
     * @param dealId
     * @param eventId
     * @param eventName
     */
    public void insertDataToTrackTab(int dealId, int eventId, String eventName) {

        // Queues a tracking row in the local database with the user, vendor, event and a local
        // timestamp. NullPointerException and IllegalStateException are caught and only printed.
        try {
            TrackingData data = new TrackingData();
            data.setUserId(prefs.getInt("user_id", 0));
            data.setVendorId(dealId);
            data.setBrowser("Android");
            data.setEvent(eventId);
            data.setDetails(eventName);
            // The timestamp uses the device's default time zone and locale in yyyy/MM/dd HH:mm:ss
            // form.
            data.setCreated_at(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(Calendar.getInstance().getTime()));
            dbController.insertDataToTrackTable(data);
        } catch (NullPointerException | IllegalStateException e) {
            e.printStackTrace();
        }


    }

    /**
     * create dialog
     *
     * @param msg
     */
    public void createDialog(String msg, final boolean flag) {

        // Single OK button: closes the dialog and, when flag is true, also finishes this activity.
        // The dialog is skipped if the activity is already finishing.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg);
        builder.setCancelable(false);
        builder.setPositiveButton("OK",
                (dialog, id) -> {
                    dialog.cancel();
                    if (flag) {
                        finish();
                    }
                });
        AlertDialog alert = builder.create();
        alert.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;

        if (!isFinishing()) {
            alert.show();
        }
    }

    /**
     * fire a custom event
     *
     * @param vendorID
     * @param event
     * @param details
     */
    public void trackSectionEvents(int vendorID, int event, String details, String trackEventName) {

        try {
            // Property keys come from string resources; the user's zone is added to every event.
            JSONObject props = new JSONObject();
            props.put(getString(R.string.vendor_id), vendorID);
            props.put(getString(R.string.event), event);
            props.put(getString(R.string.detail), details);
            props.put(getString(R.string.zone), prefs.getString("zone", ""));
            mixpanel.track(trackEventName, props);

        } catch (JSONException e) {
            Log.e("MyFavouriteDeals", "Unable to add properties to JSONObject", e);
        }
    }

    /**
     * flush pending Mixpanel events on exit
     */
    @Override
    protected void onDestroy() {
        // Sends queued Mixpanel events before the activity is torn down.
        mixpanel.flush();
        super.onDestroy();
    }

    /**
     * show/hide shimmer
     */
    private void setShimmer(boolean isVisible) {
        if (isVisible) {
            mShimmerViewContainer.setVisibility(View.VISIBLE);
        } else
            mShimmerViewContainer.setVisibility(View.GONE);
    }

    /**
     * Get a String from Shared Preferences, if null return "error"
     *
     * @param val
     * @return String value
     */
    private String getPrefs(String val) {
        // Maps a null preference to "error", so callers that compare with "" treat a stored null
        // as a non-empty value.
        return val == null ? "error" : val;
    }
}
