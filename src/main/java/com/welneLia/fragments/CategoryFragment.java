/*
 * Builds a home screen of deal rows in a RecyclerView through CategoryHomeAdapter, where each row
 * is a list of items paired by index with an int view type in a second, parallel list. getInstance
 * stores banner strings and feature flags as fragment arguments. onCreateView runs initView, which
 * resolves a location, installs an adapter holding only the reward row, and may start the trending
 * fetch; suffleCategoryView later rebuilds the full row set from the arguments and the shared
 * GetData._instance cache. Volley responses fill the fragment's deal lists, write into that cache
 * and push rows to the adapter, with nearby deals passing through SetListViewTask for distance
 * ordering.
 */
package com.welneLia.fragments;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.request.GsonRequest;
import com.google.android.gms.maps.model.LatLng;
import com.welneLia.R;
import com.welneLia.activity.BaseActivity;
import com.welneLia.adapter.CategoryHomeAdapter;
import com.welneLia.application.ACApplication;
import com.welneLia.database.DBController;
import com.welneLia.entity.DealDetails;
import com.welneLia.entity.DealDetailsPage;
import com.welneLia.entity.HomeScreenBanner;
import com.welneLia.entity.RecentDeals;
import com.welneLia.entity.SectionClickCounter;
import com.welneLia.entity.Sections;
import com.welneLia.interfaces.RewardOfferCallback;
import com.welneLia.interfaces.SectionDealCallBack;
import com.welneLia.model.GetData;
import com.welneLia.utils.GetTargetLatLong;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class CategoryFragment extends Fragment {
    /**
     * Keys under which getInstance and setTvZoneString store values in the argument bundle; the
     * other methods read them back with the same keys.
     */
    private static final String RECOMMENDED_DEALS = "isRecomDealsAvailable";
    private static final String TRENDING_DEALS = "isTendingDealsAvailable";
    private static final String COVID_DEALS = "isCovidDealsAvailable";
    private static final String HUNTER_GAME_BANNER = "hunter";
    private static final String DOCS_APP_BANNER = "docsapp";
    private static final String PROGRAM_BANNER = "programBanner";
    private static final String CLASSIFIED_VISIBLE = "isClassifiedVisible";
    private static final String ZONE_VALUE = "zoneString";
    private static final String MOVIE_BANNER = "movie";
    /**
     * View-type codes handed to the adapter alongside each row's list; a row's position in
     * categoryItemType must match its position in categoryList.
     */
    private static final int TYPE_DEFAULT = 1;
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 2;
    private static final int TYPE_RECENT = 3;
    private static final int TYPE_REWARD = 5;
    private static final int TYPE_NEARBY = 6;
    private static final int TYPE_POPULAR = 7;
    private static final int TYPE_HOT = 8;
    private static final int TYPE_NEW = 9;
    private static final int TYPE_BANNER = 10;
    private static final int TYPE_TRENDING = 11;
    private static final int TYPE_SEARCH = 12;
    /**
     * Further view-type codes for the banner, wallet, recommended and home-banner rows; they
     * follow the same pairing rule as the static codes above.
     */
    private final int TYPE_DOCSAPP = 25;
    private final int TYPE_MOVIE = 26;
    private final int TYPE_HUNTER_GAMES = 28;
    private final int TYPE_RECOMMENDED = 29;
    private final int TYPE_ADD_POINT = 27;
    private final int TYPE_NEW_SECTION_BANNER = 30;
    /**
     * Row lists below are created in initView and passed to the adapter by reference, so later
     * addAll calls on them change lists the adapter already holds.
     */
    private RecyclerView primaryRecyclerView;
    private SharedPreferences prefs;
    private String lati;
    private String longi;
    private CategoryHomeAdapter adapter;
    private List<Object> nearbyDeals;
    private List<Object> popularDeals;
    private List<Object> trendingDeals;
    private List<Object> hotDeals;
    private List<Object> newDeals;
    /**
     * Collects location-sorted "all" deals before SetListViewTask weights them by distance and
     * copies them into nearbyDeals.
     */
    private List<DealDetails> dummyList;
    private List<Object> recommendedDeals;
    /**
     * SetListViewTask is started after a location "all" response only while dineoutLoading is
     * false; acLoading is cleared on both success and error of that request.
     */
    private boolean acLoading = false;
    private boolean dineoutLoading = false;
    private LinearLayoutManager layoutManager;
    /**
     * Filled by addBannerLists, or from the attached activity during suffleCategoryView, and
     * converted into BannerData rows by getBannerData.
     */
    private ArrayList<HomeScreenBanner> homeScreenBanners;
    /**
     * Read from the PROGRAM_BANNER argument in initView and overwritten by addLeagueBanner.
     */
    private String programBanner = "";
    private boolean bannerLive = false;

    /**
     * Puts every parameter into the argument bundle, which initView and suffleCategoryView read
     * with getArguments() and no null check, so the fragment should be created here rather than
     * with the bare constructor.
     */
    public static CategoryFragment getInstance(boolean isCovid, String hunterGameBanner,
                                               String movieBanner, String docsappBanner,
                                               boolean isTrendingDealsPresent, boolean isRecommendedDealsPresent,
                                               String leagueBanner, boolean isClassifiedEnable, String tvZoneString) {
        CategoryFragment fragment = new CategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(COVID_DEALS, isCovid);
        bundle.putBoolean(CLASSIFIED_VISIBLE, isClassifiedEnable);
        bundle.putBoolean(TRENDING_DEALS, isTrendingDealsPresent);
        bundle.putString(PROGRAM_BANNER, leagueBanner);
        bundle.putString(ZONE_VALUE, tvZoneString);
        bundle.putString(DOCS_APP_BANNER, docsappBanner);
        bundle.putString(MOVIE_BANNER, movieBanner);
        bundle.putString(HUNTER_GAME_BANNER, hunterGameBanner);
        bundle.putBoolean(RECOMMENDED_DEALS, isRecommendedDealsPresent);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Stores the new zone text in the arguments so the next suffleCategoryView uses it, and pushes
     * a one-item list to the adapter's search row right away when an adapter exists.
     */
    public void setTvZoneString(String tvZoneString) {
        if (getArguments() != null) {
            getArguments().putString(ZONE_VALUE, tvZoneString);
            List<Object> searchList = new ArrayList<>();
            searchList.add(getArguments().getString(ZONE_VALUE));
            if (adapter != null) {
                adapter.refreshNearbyAndPopularData(searchList, TYPE_SEARCH);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onPrepareOptionsMenu to be called, where the host's search action is hidden
        // while this fragment is shown.
        setHasOptionsMenu(true);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem searchmenuitem = menu.findItem(R.id.action_search);
        if (searchmenuitem != null) {
            searchmenuitem.setVisible(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.section_parent, container,
                false);

        // prefs must be set before initView, which reads zone coordinates from it, and every
        // request's getParams and getHeaders also read it.
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        initView(view);
        return view;
    }

    /**
     * Creates every row list first, because the adapter and the network callbacks keep references
     * to these exact instances.
     */
    public void initView(View view) {
        nearbyDeals = new ArrayList<>();
        popularDeals = new ArrayList<>();
        hotDeals = new ArrayList<>();
        newDeals = new ArrayList<>();
        trendingDeals = new ArrayList<>();
        dummyList = new ArrayList<>();
        recommendedDeals = new ArrayList<>();

        primaryRecyclerView = view.findViewById(R.id.primary_recycler_view);
        layoutManager = new LinearLayoutManager(getActivity());
        primaryRecyclerView.setLayoutManager(layoutManager);
        programBanner = getArguments().getString(PROGRAM_BANNER);
        // Uses the device location when GetTargetLatLong.showDist allows it, else falls back to
        // the saved "zone_lat"/"zone_long" preferences, which default to empty strings.
        if (GetTargetLatLong.showDist(getActivity())) {
            LatLng curLocation = GetTargetLatLong.getLocation(getActivity());
            lati = String.valueOf(curLocation.latitude);
            longi = String.valueOf(curLocation.longitude);
        } else {
            lati = prefs.getString("zone_lat", "");
            longi = prefs.getString("zone_long", "");
        }

        // The adapter is built before the trending request starts, so a response arriving later
        // can push rows into an existing adapter.
        getHomeScreenData();
        if (getArguments().getBoolean(TRENDING_DEALS)) {
            // The trending request uses the "hot_popular" tag with byLocation false, which sorts
            // by popularity and routes the response into trendingDeals.
            getSectionData("hot_popular", lati, longi, false);
        }
    }

    /**
     * Installs an adapter with a single empty reward row; suffleCategoryView later replaces the
     * whole row set through adapter.resetData.
     */
    private void getHomeScreenData() {
        final List<List<Object>> categoryList = new ArrayList<>();

        final List<Integer> categoryItemType = new ArrayList<>();

        categoryList.add(new ArrayList<>());
        categoryItemType.add(TYPE_REWARD);
        // This check only logs; the banner row itself is added in suffleCategoryView and
        // addBannerLists.
        if (homeScreenBanners != null && homeScreenBanners.size() > 0) {
            Log.d("#data", "Added to CIT");
        }

        adapter = new CategoryHomeAdapter(getActivity(), categoryList, categoryItemType, getArguments().getBoolean(CLASSIFIED_VISIBLE));
        // The hosting activity must implement SectionDealCallBack and RewardOfferCallback, or
        // these casts throw ClassCastException.
        adapter.setCallback((SectionDealCallBack) getActivity());
        adapter.setRewardCallback((RewardOfferCallback) getActivity());
        primaryRecyclerView.setAdapter(adapter);
    }

    /**
     * Orders the cached sections by how often the current user clicked them, then appends fixed
     * entries. Example: counters {id 2: 7 clicks, id 1: 3 clicks} give the order section 2,
     * section 1, then the Products and Insurance entries if enabled, then "All".
     */
    private ArrayList<Object> findAllSection() {
        List<SectionClickCounter> sectionClickCounters;
        DBController dbController = new DBController(getActivity());
        // Click counters are loaded for the "user_id" preference, defaulting to 0 when no user id
        // is saved.
        sectionClickCounters = dbController.getAllDataFromSectionCounterTab(String.valueOf(prefs.getInt("user_id", 0)));
        ArrayList<Object> sections = new ArrayList<>();
        for (Sections section : GetData._instance.getSectionsList()) {
            for (SectionClickCounter sectionCounter : sectionClickCounters) {
                // Section ids are parsed with Integer.parseInt, so a non-numeric id throws
                // NumberFormatException; the weight is written onto the cached Sections object
                // itself, and the loop stops at the first matching counter.
                if (sectionCounter.getSectionId() == Integer.parseInt(section.getId())) {
                    section.setSectionWeight(sectionCounter.getTotalClicks());
                    break;
                }
            }
            sections.add(section);
        }
        // The comparator is reversed, so the heaviest section comes first.
        Collections.sort(sections, Collections.reverseOrder(new Sections.SectionWeightComparator()));
        // Extra entries are appended after sorting so their weights never move them; "All" is
        // always last.
        if (prefs.getBoolean("show_products", false)) {
            Sections sections2 = new Sections();
            sections2.setName("Products");
            sections2.setCustomizedType(6);
            sections.add(sections2);
        }
        if (prefs.getBoolean("show_ice_insurance", false)) {
            Sections sections2 = new Sections();
            sections2.setName("Insurance");
            sections2.setCustomizedType(50);
            sections.add(sections2);
        }
        Sections sections2 = new Sections();
        sections2.setName("All");
        sections2.setCustomizedType(5);
        sections.add(sections2);
        return sections;
    }

    private ArrayList<Object> findFeaturedList() {
        // Returns a fresh list copied from the cached featured banners, so the adapter's header
        // row is not the cache's own list.
        return new ArrayList<>(GetData._instance.getFeaturedBannerList());
    }

    /**
     * Adds an empty placeholder row; the adapter draws the add-point view from the type alone.
     */
    private void setWalletView(final List<List<Object>> categoryList, final List<Integer> categoryItemType) {
        categoryList.add(new ArrayList<>());
        categoryItemType.add(TYPE_ADD_POINT);
    }

    /**
     * Adds the live recommendedDeals list, empty at first, and then starts its fetch, so the
     * response fills a row that is already present. requireArguments throws IllegalStateException
     * if the fragment has no arguments.
     */
    private void setTypeRecommended(final List<List<Object>> categoryList, final List<Integer> categoryItemType) {
        if (requireArguments().getBoolean(RECOMMENDED_DEALS)) {
            categoryList.add(recommendedDeals);
            categoryItemType.add(TYPE_RECOMMENDED);
            getRecommendedData();
        }

    }

    /**
     * Fetches up to 10 recommended brand deals for the saved zone and the stored authentication
     * token.
     */
    private void getRecommendedData() {
        RequestQueue rq = ((ACApplication) getActivity().getApplication()).getRequestQueue();
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        String URL_AC_REDEEM = "https://api.example/api/v1/user_brands_recommendation";
        GsonRequest<DealDetailsPage> gsObj = new GsonRequest<DealDetailsPage>(Request.Method.GET, URL_AC_REDEEM, DealDetailsPage.class, headers, new HashMap<>(),

                new Response.Listener<DealDetailsPage>() {
                    @Override
                    public void onResponse(DealDetailsPage response) {
                        // Skips the update when the fragment is no longer attached, and an empty
                        // result leaves the previous recommendations in place.
                        if (isAdded()) {
                            if (response.getDealDetailses().size() > 0) {
                                // Clearing before addAll means a repeated fetch replaces the
                                // recommendations instead of appending to them; the same list also
                                // goes into the GetData cache.
                                recommendedDeals.clear();
                                recommendedDeals.addAll(response.getDealDetailses());
                                GetData._instance.setRecommendedDeals(response.getDealDetailses());
                                if (adapter != null) {
                                    adapter.addRecommendedData(recommendedDeals);
                                }
                            }
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // errors are ignored
            }
        }) {
            @Override
            protected Response<DealDetailsPage> parseNetworkResponse(
                    NetworkResponse response) {
                long networkTimeMs = response.networkTimeMs;
                return super.parseNetworkResponse(response);
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("page", String.valueOf(0));
                params.put("zone", prefs.getString("zone", ""));
                params.put("limit", "10");
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("token", prefs.getString("authentication_token", ""));
                return headers;
            }

        };

        // With caching off, each call goes to the network instead of being answered from Volley's
        // cache.
        gsObj.setShouldCache(false);
        rq.add(gsObj);
    }


    /**
     * Fetches the first page of up to 10 deals for one tag; myTag chooses which row list receives
     * the result, and byLocation picks distance or popularity sorting plus, for "all", the nearby
     * or the popular path.
     */
    private void getSectionData(final String myTag, final String lat, final String lng, final boolean byLocation) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        String redeemUrl = "https://api.example/api/v1/business_and_redeem";
        GsonRequest<DealDetailsPage> gsObj = new GsonRequest<DealDetailsPage>(Request.Method.GET, redeemUrl, DealDetailsPage.class, headers, new HashMap<>(),

                new Response.Listener<DealDetailsPage>() {
                    @Override
                    public void onResponse(DealDetailsPage response) {
                        // Every response goes into the shared GetData cache before the tag switch,
                        // so a tag with no case here only updates that cache.
                        GetData._instance.addDeals(response.getDealDetailses());
                        switch (myTag) {
                            case "all":
                                if (byLocation) {
                                    acLoading = false;
                                    // Location results are staged in dummyList and then sorted
                                    // against the same lat/lng that were sent, parsed back to
                                    // doubles for the task.
                                    dummyList.addAll(response.getDealDetailses());
                                    if (!dineoutLoading) {
                                        new SetListViewTask(CategoryFragment.this).execute(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng)));
                                    }
                                } else {
                                    // Row lists are appended to rather than replaced, so a second
                                    // call with the same tag adds its deals after the first
                                    // call's.
                                    popularDeals.addAll(response.getDealDetailses());
                                    if (adapter != null) {
                                        adapter.refreshNearbyAndPopularData(popularDeals, TYPE_POPULAR);
                                    }
                                }
                                break;
                            case "hot":
                                hotDeals.addAll(response.getDealDetailses());
                                if (adapter != null) {
                                    adapter.refreshNearbyAndPopularData(hotDeals, TYPE_HOT);
                                }
                                break;
                            case "hot_popular":
                                trendingDeals.addAll(response.getDealDetailses());
                                if (adapter != null) {
                                    adapter.refreshNearbyAndPopularData(trendingDeals, TYPE_TRENDING);
                                }
                                break;
                            case "new":
                                newDeals.addAll(response.getDealDetailses());
                                if (adapter != null) {
                                    adapter.refreshNearbyAndPopularData(newDeals, TYPE_NEW);
                                }
                                break;
                            case "hot_popular_rec":
                                recommendedDeals.addAll(response.getDealDetailses());
                                if (adapter != null) {
                                    adapter.refreshNearbyAndPopularData(trendingDeals, TYPE_RECOMMENDED);
                                }
                                break;
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Only location requests clear acLoading; other failures leave every list
                // unchanged.
                if (byLocation) {
                    acLoading = false;
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Hashtable rejects null values, so lat and lng must be non-null before this
                // request is sent.
                Map<String, String> params = new Hashtable<String, String>();
                params.put("page", String.valueOf(0));
                params.put("lat", lat);
                params.put("lng", lng);
                params.put("zone", prefs.getString("zone", ""));
                params.put("tag", myTag);
                params.put("section_id", "");
                params.put("limit", "10");
                params.put("search_key", "");
                if (byLocation) { // adding check to find difference between nearby and popular
                    params.put("sort_by", "Distance");
                } else {
                    params.put("sort_by", "Popularity");
                }
                params.put("redeem", String.valueOf(false));
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("token", prefs.getString("authentication_token", ""));
                return headers;
            }

        };
        RequestQueue rq = ((ACApplication) getActivity().getApplication()).getRequestQueue();
        gsObj.setShouldCache(false);
        rq.add(gsObj);

    }


    // Cuts a cashback text at its last "+"; cashback texts without "+" become empty
    public String removeString(String text) {
        String text2 = "";
        if (text.toLowerCase().contains("cashback")) {
            if (text.length() > 0) {
                int index = text.lastIndexOf("+");
                if (index != -1) {
                    text2 = text.substring(0, index);
                }
            }
        } else {
            text2 = text;
        }
        return text2;
    }

    /**
     * Only stores the URL and sets bannerLive; the adapter is not refreshed here.
     */
    public void addLeagueBanner(String leagueUrl, boolean isProgram) {
        programBanner = leagueUrl;
        bannerLive = true;
    }

    /**
     * The flag is inverted on entry: passing true shows only the reward row, and passing false
     * builds the full home layout. The inverted value is what the adapter receives. adapter must
     * already exist, so call this only after onCreateView.
     */
    public void suffleCategoryView(boolean isShowAll) {
        isShowAll = !isShowAll;
        List<List<Object>> categoryList;
        List<Integer> categoryItemType;
        if (isShowAll) {
            categoryList = new ArrayList<>();
            categoryItemType = new ArrayList<>();
            categoryList.add(new ArrayList<>());
            categoryItemType.add(TYPE_REWARD);
            adapter.resetData(categoryList, categoryItemType, isShowAll);
        } else {
            // Fixed labels for the NEW/HOT/FAV default row, added after the sections row.
            final List<Object> newHotFav = new ArrayList<>();
            newHotFav.add("NEW");
            newHotFav.add("HOT");
            newHotFav.add("FAV");
            categoryList = new ArrayList<>();
            categoryItemType = new ArrayList<>();
            // Row order: search at index 0, featured header at 1, and the home banner row (when
            // present) at 2, which matches the index addBannerLists inserts at.
            List<Object> searchList = new ArrayList<>();
            searchList.add(getArguments().getString(ZONE_VALUE));
            categoryList.add(searchList);
            categoryItemType.add(TYPE_SEARCH);

            categoryList.add(findFeaturedList());
            categoryItemType.add(TYPE_HEADER);
            // Banners are re-read from the attached BaseActivity, replacing any list stored by
            // addBannerLists.
            BaseActivity activity = (BaseActivity) getActivity();
            if (activity != null) {
                homeScreenBanners = activity.homeScreenBanners;
            }
            if(homeScreenBanners != null && homeScreenBanners.size() > 0){
                categoryList.add(getBannerData(homeScreenBanners));
                categoryItemType.add(TYPE_NEW_SECTION_BANNER);
            }

            // Each optional banner row is added only for a non-empty argument string, in docsapp,
            // hunter, movie order.
            String docsApp = getArguments().getString(DOCS_APP_BANNER);
            if (docsApp != null && !docsApp.isEmpty()) {
                List<Object> docsAppList = new ArrayList<>();
                docsAppList.add(docsApp);
                categoryList.add(docsAppList);
                categoryItemType.add(TYPE_DOCSAPP);
            }

            String hunterBanner = getArguments().getString(HUNTER_GAME_BANNER);
            if (hunterBanner != null && !hunterBanner.isEmpty()) {
                List<Object> hunterList = new ArrayList<>();
                hunterList.add(hunterBanner);
                categoryList.add(hunterList);
                categoryItemType.add(TYPE_HUNTER_GAMES);
            }

            String movieBanner = getArguments().getString(MOVIE_BANNER);
            if (movieBanner != null && !movieBanner.isEmpty()) {
                List<Object> movieList = new ArrayList<>();
                movieList.add(movieBanner);
                categoryList.add(movieList);
                categoryItemType.add(TYPE_MOVIE);
            }
            setWalletView(categoryList, categoryItemType);
            setTypeRecommended(categoryList, categoryItemType);
            categoryList.add(findAllSection());
            categoryItemType.add(TYPE_ITEM);

            categoryList.add(newHotFav);
            categoryItemType.add(TYPE_DEFAULT);

            // trendingDeals is added by reference, so the earlier "hot_popular" response, or a
            // later one, fills this same row.
            if (getArguments().getBoolean(TRENDING_DEALS)) {
                categoryList.add(trendingDeals);
                categoryItemType.add(TYPE_TRENDING);
            }

            // The recent row appears when at least three recent deals are cached;
            // getRecentlyViewedData only pushes new recent rows at four or more.
            if (GetData._instance.getRecentACList().size() > 2) {
                categoryList.add(new ArrayList<>(GetData._instance.getRecentACList()));
                categoryItemType.add(TYPE_RECENT);
            }


            adapter.resetData(categoryList, categoryItemType, isShowAll);
        }

    }

    /**
     * A non-null adapter means the view was built; each resume refreshes the balance view and
     * fetches recently viewed deals again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.refreshBalance();
            getRecentlyViewedData();
        }
    }

    private void getRecentlyViewedData() {

        RequestQueue rq = ((ACApplication) getActivity().getApplication()).getRequestQueue();
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        String URL_AC = "https://api.example/api/v1/recentviews";
        GsonRequest<RecentDeals> gsObj = new GsonRequest<RecentDeals>(Request.Method.GET, URL_AC, RecentDeals.class, headers, new HashMap<>(),

                new Response.Listener<RecentDeals>() {
                    @Override
                    public void onResponse(RecentDeals response) {
                        // The cache gets the recent deal list whenever the fragment is attached,
                        // but the adapter row is updated only for more than three deals.
                        if (isAdded()) {
                            GetData._instance.setRecentACList(response.getAcDealList());
                            if (adapter != null && response.getAcDealList().size() > 3) {
                                ArrayList<Object> temp = new ArrayList<>(response.getAcDealList());
                                adapter.addRecentData(temp);
                            }
                            // An empty dine id list keeps the previously cached ids instead of
                            // clearing them.
                            if (response.getDineIdList().size() > 0) {
                                GetData._instance.setRecentDineIdList(response.getDineIdList());
                            }
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // errors are ignored
            }
        }) {
            @Override
            protected Response<RecentDeals> parseNetworkResponse(
                    NetworkResponse response) {
                long networkTimeMs = response.networkTimeMs;
                return super.parseNetworkResponse(response);
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("zone_name", prefs.getString("zone", ""));
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("token", prefs.getString("authentication_token", ""));
                return headers;
            }

        };

        gsObj.setShouldCache(false);
        rq.add(gsObj);
    }

    // Orders the fetched deals by inverse distance to the given location and shows them as nearby deals
    private static class SetListViewTask extends AsyncTask<LatLng, Void, LatLng> {
        WeakReference<CategoryFragment> weakReference;


        SetListViewTask(CategoryFragment context) {
            weakReference = new WeakReference<>(context);
        }

        @Override
        protected final LatLng doInBackground(LatLng... loc) {

            if (loc[0] != null) {
                return loc[0];
            }
            return null;
        }

        @Override
        protected void onPostExecute(LatLng result) {
            super.onPostExecute(result);
            CategoryFragment fragment = weakReference.get();
            if (fragment == null) {
                return;
            }
            // Weight is the inverse of the distance. Example: deals at distance 2 and 0.5 get
            // weights 0.5 and 2, and the reversed sort puts the 0.5-distance deal first. A
            // distance of 0 yields an infinite double weight, which sorts to the front.
            for (int i = 0; i < fragment.dummyList.size(); i++) {
                double distance = fragment.dummyList.get(i).getVirtualDistance(result);
                fragment.dummyList.get(i).setTotalWeight(1 / distance);
            }
            Collections.sort(fragment.dummyList, Collections.reverseOrder(new DealDetails.TotalWeightComparator()));
            // The sorted deals are appended to nearbyDeals, then the nearby row is refreshed with
            // that list.
            fragment.nearbyDeals.addAll(fragment.dummyList);
            fragment.adapter.refreshNearbyAndPopularData(fragment.nearbyDeals, TYPE_NEARBY);
        }
    }

    /**
     * Stores the banners and, when the adapter has at least two items, inserts the banner row at
     * index 2, after the search and header rows of the full layout. With only the single reward
     * row of the initial layout nothing is inserted.
     */
    public void addBannerLists(ArrayList<HomeScreenBanner> dataList) {
        homeScreenBanners = dataList;
        if(homeScreenBanners != null && homeScreenBanners.size() > 0){
            List<Object> arrayList = getBannerData(homeScreenBanners);
            if(adapter != null){
                Log.d("#data", "Added to Adapter");
                if(adapter.getItemCount() >= 2){
                    adapter.addNewBanners(arrayList, 2);
                }
            }

        }

    }

    /**
     * Copies each HomeScreenBanner's small and full banner, status and flag name (as tag) into a
     * BannerData; a null or empty input yields an empty list.
     */
    private List<Object> getBannerData(ArrayList<HomeScreenBanner> dataList) {
        List<Object> objList = new ArrayList<>();
        if(dataList != null && dataList.size() > 0){
            for(HomeScreenBanner obj : dataList){
                BannerData data = new BannerData();
                data.setFullBanner(obj.getFullBanner());
                data.setSmallBanner(obj.getSmallBanner());
                data.setStatus(obj.getStatus());
                data.setTag(obj.getFlagName());
                objList.add(data);
            }
        }
        return objList;
    }

    /**
     * Holder passed to the adapter as items of the TYPE_NEW_SECTION_BANNER row; status is a boxed
     * Boolean and may be null.
     */
    public static class BannerData {
        String smallBanner;
        String fullBanner;
        Boolean status;
        String tag;

        public String getSmallBanner() {
            return smallBanner;
        }

        public void setSmallBanner(String smallBanner) {
            this.smallBanner = smallBanner;
        }

        public String getFullBanner() {
            return fullBanner;
        }

        public void setFullBanner(String fullBanner) {
            this.fullBanner = fullBanner;
        }

        public Boolean getStatus() {
            return status;
        }

        public void setStatus(Boolean status) {
            this.status = status;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }
}
