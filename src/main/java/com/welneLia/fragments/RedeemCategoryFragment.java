/*
 * Shows a scrolling page of deal sections in one of two modes taken from the fragment arguments.
 * Home mode is built at once from cached section data plus a "Hot" deals row fetched from the
 * server. Classified mode loads category sections from a server endpoint. Both modes fill two
 * parallel lists, categoryItemList with each row's items and itemType with that row's type code,
 * and hand them to one RedeemHomeAdapter. Volley replies check that the fragment is still added
 * before touching views, and the hot-deal reply appends into the same list object the adapter
 * already holds, then asks it to refresh row type 8.
 */
package com.welneLia.fragments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.request.GsonRequest;
import com.android.volley.request.JsonObjectRequest;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welneLia.R;
import com.welneLia.adapter.RedeemAdapter.RedeemHomeAdapter;
import com.welneLia.application.ACApplication;
import com.welneLia.constant.URLConstant;
import com.welneLia.database.DBController;
import com.welneLia.entity.DealDetailsPage;
import com.welneLia.entity.SectionClickCounter;
import com.welneLia.entity.Sections;
import com.welneLia.interfaces.SectionDealCallBack;
import com.welneLia.kotlin.classified.adPosting.AdPostingForm;
import com.welneLia.model.GetData;
import com.welneLia.utils.GetTargetLatLong;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class RedeemCategoryFragment extends Fragment {

    private ShimmerFrameLayout mShimmerViewContainer;

    private SharedPreferences prefs;
    private RecyclerView primaryRecyclerView;
    private RedeemHomeAdapter adapter;
    private Button btnSell;
    /**
     * Rows for the adapter; index i here pairs with index i in itemType, so every row added here
     * must get a matching type code there before the adapter is built.
     */
    private List<List<Object>> categoryItemList;
    /**
     * Row type codes used in this file: 26 banner, 1 the NEW/HOT/FAV list, 2 sections, 8 hot
     * deals, 10 the empty classified row.
     */
    private List<Integer> itemType;
    /**
     * Deal buckets that getSectionData fills per tag; hotDeals is also placed into
     * categoryItemList itself, so items appended to it later appear in the adapter's row.
     */
    private List<Object> nearbyDeals;
    private List<Object> popularDeals;
    private List<Object> hotDeals;
    private List<Object> newDeals;
    private static final String CLASSIFIED = "is_classified";
    private final int TYPE_MOVIE = 26;
    private boolean isClassified = false;

    /**
     * Stores the mode under CLASSIFIED; initView reads it back through getArguments(), so the
     * fragment must be created with this argument bundle.
     */
    public static RedeemCategoryFragment getInstance(boolean isClassified) {
        RedeemCategoryFragment redeemCategoryFragment = new RedeemCategoryFragment();
        Bundle bundle = new Bundle();
        redeemCategoryFragment.setArguments(bundle);
        bundle.putBoolean(CLASSIFIED, isClassified);
        return redeemCategoryFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.section_parent, container, false);
        // prefs must be set before initView, because onResume and every request callback read
        // location, zone and token from it.
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        initView(view);
        return view;
    }

    public void initView(View view) {
        categoryItemList = new ArrayList<>();
        itemType = new ArrayList<>();
        nearbyDeals = new ArrayList<>();
        popularDeals = new ArrayList<>();
        hotDeals = new ArrayList<>();
        newDeals = new ArrayList<>();
        mShimmerViewContainer = view.findViewById(R.id.shimmer_view_container);
        primaryRecyclerView = view.findViewById(R.id.primary_recycler_view);
        btnSell = view.findViewById(R.id.btn_sell);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        primaryRecyclerView.setLayoutManager(linearLayoutManager);

        // Classified mode builds its page only after the network reply; home mode builds it right
        // away, and its hot deals are requested later in onResume.
        isClassified = getArguments().getBoolean(CLASSIFIED);
        // The sell button starts hidden; the listener below opens the ad posting form when it is
        // tapped.
        btnSell.setVisibility(View.GONE);
        if (isClassified) {
            getClassifiedCategories();
        } else {
            getHomeScreenData();
        }
        btnSell.setOnClickListener(v -> {
            Intent i = new Intent(getActivity(), AdPostingForm.class);
            getActivity().startActivity(i);
        });
    }

    @Override
    public void onPause() {
        mShimmerViewContainer.stopShimmer();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mShimmerViewContainer.startShimmer();

        String lat;
        String lng;
        // Uses the device location when GetTargetLatLong allows distance display, otherwise the
        // saved zone coordinates, which are empty strings if never stored.
        if (GetTargetLatLong.showDist(getActivity())) {
            LatLng userLatLng = GetTargetLatLong.getLocation(getActivity());
            lat = String.valueOf(userLatLng.latitude);
            lng = String.valueOf(userLatLng.longitude);
        } else {
            lat = prefs.getString("zone_lat", "");
            lng = prefs.getString("zone_long", "");
        }
        // Fetches only in home mode and only while hotDeals is empty, so a later resume after a
        // successful load sends nothing; a failed request leaves the list empty, so the next
        // resume tries again. byLocation false makes the request sort by Popularity.
        if (!isClassified && hotDeals.size() == 0) {
            getSectionData("Hot", lat, lng, false);
        }
    }

    private void getHomeScreenData() {
        // When the cached sections list is empty no adapter is built and adapter stays null; the
        // hot-deal reply then still fills hotDeals but skips the refresh.
        if (GetData._instance.getSectionsList().size() > 0) {
            List<Object> sections = new ArrayList<>();
            DBController controller = new DBController(getActivity());
            // A user with no stored id is looked up as "0".
            String userId = String.valueOf(prefs.getInt("user_id", 0));

            ArrayList<SectionClickCounter> sectionClickCounterArrayList = controller.getAllDataFromSectionCounterTab(userId);

            // An optional Products entry, custom type 6, goes first in the sections row.
            if (prefs.getBoolean("show_products", false)) {
                Sections sectionMall = new Sections();
                sectionMall.setName("Products");
                sectionMall.setCustomizedType(6);
                sections.add(sectionMall);
            }

            for (Sections section : GetData._instance.getSectionsList()) {
                for (SectionClickCounter sectionClickCounter : sectionClickCounterArrayList) {
                    // Copies the user's click total onto the matching section as its weight;
                    // section ids must parse as integers, or parseInt throws
                    // NumberFormatException. Sections with no counter keep the weight they already
                    // had.
                    if (sectionClickCounter.getSectionId() == Integer.parseInt(section.getId())) {
                        section.setSectionWeight(sectionClickCounter.getTotalClicks());
                        break;
                    }
                }

                // Web-view sections and the three named sections are left out of the row; the name
                // match ignores case.
                if (section.isWebView() || section.getName().equalsIgnoreCase("Finance") || section.getName().equalsIgnoreCase("Real Estate") || section.getName().equalsIgnoreCase("Group Book-Buy")) {
                    continue;
                }
                sections.add(section);
            }

            // An "All" entry, custom type 5, is always appended last.
            Sections sectionw = new Sections();
            sectionw.setName("All");
            sectionw.setCustomizedType(5);
            sections.add(sectionw);

            List<Object> movies = new ArrayList<>();
            movies.add("NEW");
            movies.add("HOT");
            movies.add("FAV");

            //MOVIE SECTION BANNER
            String bannerURL = GetData._instance.getMovieBanner();

            // The banner row is added only for a non-empty URL, and its type code is added with it
            // so the two lists stay paired.
            if (bannerURL != null && !bannerURL.isEmpty()) {
                List<Object> bannerList = new ArrayList<>();
                bannerList.add(bannerURL);

                categoryItemList.add(bannerList);
                itemType.add(TYPE_MOVIE);
            }
            // Two rows are added before their two type codes, but the final order still matches:
            // with a banner the rows are [banner, movies, sections, hotDeals] and the types [26,
            // 1, 2, 8]; without one they are [movies, sections, hotDeals] and [1, 2, 8].
            categoryItemList.add(movies);

            categoryItemList.add(sections);
            itemType.add(1);
            itemType.add(2);

            // hotDeals goes in by reference and is usually still empty here; 8 is the same code
            // the hot-deal reply passes to refreshNearbyAndPopularData.
            categoryItemList.add(hotDeals);
            itemType.add(8);

            adapter = new RedeemHomeAdapter(getActivity(), categoryItemList, itemType, isClassified);
            // The hosting activity must implement SectionDealCallBack, or this cast throws
            // ClassCastException.
            adapter.setCallback((SectionDealCallBack) getActivity());
            primaryRecyclerView.setAdapter(adapter);
        }
    }

    /**
     * Sends one GET for the first page of up to 10 deals with the given tag, then appends them to
     * that tag's bucket and refreshes the matching row code: "all" goes to nearbyDeals (6) when
     * byLocation is true or to popularDeals (7) otherwise, "Hot" to hotDeals (8), and "new" to
     * newDeals (9). Replies for any other tag are not used.
     */
    private void getSectionData(String myTag, String lat, String lng, boolean byLocation) {
        String url = "https://rewards.example/api/v1/business_and_redeem";
        HashMap<String, String> myHeader = new HashMap<>();
        myHeader.put("Accept", "application/json");
        GsonRequest<DealDetailsPage> gsonRequest = new GsonRequest<DealDetailsPage>(
                Request.Method.GET,
                url,
                DealDetailsPage.class,
                myHeader,
                new HashMap<String, String>(),
                jsonObject -> {
                    // A reply can come back after the fragment has been detached; it is dropped
                    // then, so no views are touched.
                    if (isAdded()) {
                        switch (myTag) {
                            case "all":
                                if (byLocation) {
                                    nearbyDeals.addAll(jsonObject.getDealDetailses());
                                    // adapter is null when home mode had no sections; the deals
                                    // are still kept in the list.
                                    if (adapter != null) {
                                        adapter.refreshNearbyAndPopularData(nearbyDeals, 6);
                                    }
                                } else {
                                    popularDeals.addAll(jsonObject.getDealDetailses());
                                    if (adapter != null) {
                                        adapter.refreshNearbyAndPopularData(popularDeals, 7);
                                    }
                                }
                                break;
                            case "Hot":
                                hotDeals.addAll(jsonObject.getDealDetailses());
                                if (adapter != null)
                                    adapter.refreshNearbyAndPopularData(hotDeals, 8);
                                break;
                            case "new":
                                newDeals.addAll(jsonObject.getDealDetailses());
                                if (adapter != null)
                                    adapter.refreshNearbyAndPopularData(newDeals, 9);
                                break;
                        }
                    }
                },
                volleyError -> {
                }) {
            @Override
            protected Map<String, String> getParams() {
                // page is fixed at 0 and limit at 10; sort_by is Distance when byLocation is true
                // and Popularity otherwise.
                Map<String, String> param = new Hashtable<String, String>();
                param.put("page", String.valueOf(0));
                param.put("lat", lat);
                param.put("lng", lng);
                // The zone is sent as an empty string when none is stored.
                param.put("zone", prefs.getString("zone", ""));
                param.put("tag", myTag);
                param.put("section_id", "");
                param.put("limit", "10");
                param.put("search_key", "");
                if (byLocation)
                    param.put("sort_by", "Distance");
                else
                    param.put("sort_by", "Popularity");
                param.put("redeem", String.valueOf(true));
                return param;
            }

            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                // The auth token is sent as an empty string when the user has none stored.
                headers.put("token", prefs.getString("authentication_token", ""));
                headers.put("user-agent", "Android");
                return headers;
            }

            @Override
            public String getCacheKey() {
                return "paging_key";
            }
        };

        RequestQueue requestQueue = ((ACApplication) getActivity().getApplication()).getRequestQueue();
        try {
            // Drops any entry still cached under the shared key before sending; a
            // NullPointerException from this lookup is only printed, and the request is still
            // queued.
            requestQueue.getCache().remove("paging_key");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        // With caching off, every call goes to the network.
        gsonRequest.setShouldCache(false);
        requestQueue.add(gsonRequest);
    }

    /**
     * Loads the classified categories and builds the adapter from them. When success is true, the
     * rows are the category sections (type 2) and then an empty row (type 10). A network error
     * shows only the empty type 10 row. If success is missing or false, or the JSON fails to
     * parse, the shimmer is hidden but no adapter is set.
     */
    private void getClassifiedCategories() {
        // The placeholder stays visible until either callback hides it.
        setShimmer(true);
        RequestQueue requestQueue = ((ACApplication) getActivity().getApplication()).getRequestQueue();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, URLConstant.CLASSIFIED_CATEGORIES, null, response -> {
            if (isAdded()) {
                setShimmer(false);
                try {
                    if (response.has("success")) {
                        if (response.getBoolean("success")) {
                            JSONArray jsonArray = response.getJSONArray("advs_list");
                            // Gson maps the advs_list array straight into Sections objects.
                            List<Sections> sectionList = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<Sections>>() {
                            }.getType());
                            // Copied into a List<Object> so it fits the row element type of
                            // categoryItemList.
                            categoryItemList.add(new ArrayList<Object>(sectionList));
                            itemType.add(2);

                            categoryItemList.add(new ArrayList<Object>());
                            itemType.add(10);

                            adapter = new RedeemHomeAdapter(getActivity(), categoryItemList, itemType, isClassified);
                            adapter.setCallback((SectionDealCallBack) getActivity());
                            primaryRecyclerView.setAdapter(adapter);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, error -> {
            if (isAdded()) {
                setShimmer(false);
                categoryItemList.add(new ArrayList<Object>());
                itemType.add(10);

                adapter = new RedeemHomeAdapter(getActivity(), categoryItemList, itemType, isClassified);
                adapter.setCallback((SectionDealCallBack) getActivity());
                primaryRecyclerView.setAdapter(adapter);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                // Only the auth token is sent here, without the user-agent header used by the
                // deals request.
                headers.put("token", prefs.getString("authentication_token", ""));
                return headers;
            }
        };
        jsonObjectRequest.setShouldCache(false);
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Only shows or removes the placeholder view; starting and stopping its animation happens in
     * onResume and onPause.
     */
    private void setShimmer(boolean b) {
        if (b) {
            mShimmerViewContainer.setVisibility(View.VISIBLE);
        } else {
            mShimmerViewContainer.setVisibility(View.GONE);
        }
    }
}
