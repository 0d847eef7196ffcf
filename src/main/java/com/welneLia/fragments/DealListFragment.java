/*
 * Shows a paged list of deals for one section by merging two sources: the app's own deal endpoint,
 * fetched in pages of 10 by getSectionData, and an external restaurant search from callDineOutAPI,
 * whose hits are re-checked one by one through checkDineoutOffers before they can join. Each fetch
 * leaves its results in ACleftOverDeals and dineoutLeftOverDeals. SetListViewTask merges and shows
 * the first page and addNewDataToAdapter appends later ones, both interleaving by weight or by
 * nearest distance and dropping restaurant entries whose normalized title matches an own deal.
 * Scrolling calls callACPagingAPI, which advances both offsets and restarts the chain.
 * pagingCanStart blocks a new page until the current one is shown, and acPagingLoading and
 * dineoutPagingLoading mark a source as having no more pages. dealType 3 shows recently viewed
 * deals instead, and the filter menu and retry button re-run refreshView, which first clears all
 * paging state.
 */
package com.welneLia.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.request.GsonRequest;
import com.android.volley.request.JsonObjectRequest;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.welneLia.R;
import com.welneLia.activity.BaseActivity;
import com.welneLia.activity.DealDetailsActivity;
import com.welneLia.adapter.DealAdapter;
import com.welneLia.application.ACApplication;
import com.welneLia.constant.Constant;
import com.welneLia.constant.URLConstant;
import com.welneLia.entity.Address;
import com.welneLia.entity.DealDetails;
import com.welneLia.entity.DealDetailsPage;
import com.welneLia.entity.DealImages;
import com.welneLia.entity.OfferDetails;
import com.welneLia.entity.RecentDeals;
import com.welneLia.entity.Zones;
import com.welneLia.entity.dineoutUtils.DineoutDealDetails;
import com.welneLia.entity.dineoutUtils.OfferDatum;
import com.welneLia.entity.dineoutUtils.OutputParams;
import com.welneLia.interfaces.DealCallback;
import com.welneLia.model.GetData;
import com.welneLia.utils.CheckNetwork;
import com.welneLia.utils.DataTracking;
import com.welneLia.utils.GetTargetLatLong;
import com.welneLia.utils.HMacMD5Generator;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements DealCallback so the adapter reports item clicks through onDealClick, and
 * View.OnClickListener for the two filter buttons and the retry button.
 */
public class DealListFragment extends Fragment implements DealCallback, View.OnClickListener {

    /**
     * Index chosen by the caller: onCreateView maps 0 to 4 onto request tags and any other value
     * onto "section", and 3 switches the fragment to the recently viewed list.
     */
    private int dealType;
    private RecyclerView dealRecyclerView;
    private DealAdapter dealAdapter;
    /**
     * Page size for the own deal endpoint. A response with fewer deals than this marks that source
     * as finished, and getParams sends the same size as the literal "10".
     */
    private final int maxPageLimit = 10;
    /**
     * Page size and stride for the restaurant search. intiView sets it to 5 on both branches, so
     * each scroll moves startDineoutDealInx by 5.
     */
    private int dineoutMaxPageLimit = 10;
    /**
     * Device location when distance display is on, and 0 otherwise. Every check on them treats
     * either value being 0 as no location and passes null to the merge, which then orders by
     * weight.
     */
    private double targetLat = 0, targetLong = 0;
    private SharedPreferences prefs;
    /**
     * Argument keys written by getInstance and read back through getArguments in several places.
     */
    private static final String SUB_SECTION_LIST = "subSectionList";
    private static final String ZONETYPE = "zoneType";
    private static final String DEALTYPE = "dealType";
    private static final String SORT_BY = "sortBy";
    private static final String MULTIPLETAG = "multipleTag";
    private static final String DINEOUT_SECTION_LIST = "dineoutSubSectionList";
    private static final String SECTION_ID_KEY = "sectionId";
    private static final String SECTION_NAME_KEY = "sectionName";
    private String sectionId = "";
    /**
     * Handed to the adapter on every reset. Within this class it is only ever set back to false,
     * by the two list tasks after they show data.
     */
    private boolean searchFlag = false;
    private LinearLayoutManager mLayoutManager;

    private String sortBy;

    private ProgressBar pagingProgressBar;
    private TextView tvNoMatchFound,tvNoDealFound;
    private ShimmerFrameLayout mShimmerViewContainer;
    private LinearLayout llNoResult, llNoInternet;
    /**
     * r_id values already taken from the restaurant search since the last refreshView, so a
     * restaurant that returns on a later page is not listed twice.
     */
    private ArrayList<String> dineoutIds = new ArrayList<>();
    /**
     * Candidates from the latest restaurant search page, walked by index in checkDineoutOffers.
     * Each page replaces the list rather than adding to it.
     */
    private List<DealDetails> tempDineoutList = new ArrayList<>();
    /**
     * Page number for the own endpoint and start index for the restaurant search. Both are reset
     * together in refreshView and advanced together in callACPagingAPI.
     */
    private int startACDealPageOffset = 0,
            startDineoutDealInx = 0;
    /**
     * A true acPagingLoading or dineoutPagingLoading means that source returned a short page or
     * failed and gets no further request. pagingCanStart is false from getSectionData until the
     * page has reached the adapter.
     */
    private boolean acPagingLoading = false,
            dineoutPagingLoading = false,
            pagingCanStart = true;
    private RelativeLayout dealSearch;
    /**
     * Value of the "tag" request parameter, derived from dealType in onCreateView.
     */
    private String myTag = "";
    /**
     * Coordinates sent with both searches: the device location when distance is shown, otherwise
     * the stored zone centre. A missing preference leaves an empty string, which parseLatlng turns
     * into null.
     */
    private String finalLat = "",
            finalLng = "";
    /**
     * Fetched but not yet shown deals from each source. The merge takes from their heads, and when
     * both start non-empty it stops as soon as one runs dry, so the rest of the other carries over
     * to the next page.
     */
    private ArrayList<DealDetails> ACleftOverDeals, dineoutLeftOverDeals;
    private MixpanelAPI mixpanel;
    /**
     * Whether the restaurant search joins this list; decided once in intiView.
     */
    private boolean dineoutLive = false;
    private FloatingActionMenu filterMenu;
    /**
     * Current checkbox state of the two filter buttons. The Old pair below holds the state last
     * applied, used to detect a change and to roll back when the menu is dismissed.
     */
    private boolean isReserved = true,
            isNonReserved = true;
    private FloatingActionButton btn_reserved, btn_non_reserved;
    private boolean isReservedOld,
            isNonReservedOld;
    /**
     * Compared case-insensitively with sortBy to choose distance ordering in the merge.
     * sortByPopularity is sent in place of sortBy when byLocation is false.
     */
    private final String sortByDist = "Distance";
    private final String sortByPopularity = "Popularity";
    /**
     * Mirrors whether distance display was on in intiView, and picks the sort_by parameter in
     * getParams.
     */
    private boolean byLocation = true;

    /**
     * Own deal titles with spaces removed and lowercased, so "Cafe Blue" is stored as "cafeblue".
     * Restaurant entries whose title normalizes the same way are dropped during the merge. Entries
     * accumulate across pages and refreshes.
     */
    private final ArrayList<String> dealTitles = new ArrayList<>();
    public DealListFragment() {
    }

    /**
     * Packs every input into the argument bundle so the values survive fragment recreation.
     * Several readers call size() on the two lists, so callers should pass non-null lists.
     */
    public static DealListFragment getInstance(String sectionId,String sectionName, int dealType, boolean zoneType,String sortBy, ArrayList<String> subSectionList, ArrayList<String> dineoutSectionList,boolean multipleTag) {
        DealListFragment fragment = new DealListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(SECTION_ID_KEY, sectionId);
        bundle.putString(SECTION_NAME_KEY, sectionName);
        bundle.putInt(DEALTYPE, dealType);
        bundle.putBoolean(ZONETYPE, zoneType);
        bundle.putString(SORT_BY,sortBy);
        bundle.putStringArrayList(SUB_SECTION_LIST, subSectionList);
        bundle.putStringArrayList(DINEOUT_SECTION_LIST, dineoutSectionList);
        bundle.putBoolean(MULTIPLETAG, multipleTag);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needed so onPrepareOptionsMenu is called for this fragment.
        setHasOptionsMenu(true);
    }


    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Expects the host's menu to contain action_search; findItem returns null when it does
        // not.
        menu.findItem(R.id.action_search).setVisible(true);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.deal_layout, container, false);

        // Arguments must already be set, as getInstance does. They are read here because intiView,
        // called below, depends on sectionId and dealType.
        sectionId = getArguments().getString(SECTION_ID_KEY);

        dealType = getArguments().getInt(DEALTYPE);
        sortBy = getArguments().getString(SORT_BY);
        ACleftOverDeals = new ArrayList<>();
        dineoutLeftOverDeals = new ArrayList<>();


        switch (dealType) {
            case 0:
                myTag = "all";
                break;
            case 1:
                myTag = "hot";
                break;
            case 2:
                myTag = "new";
                break;
            case 3:
                myTag = "recent";
                break;
            case 4:
                myTag = "hot_popular";
                break;
            default:
                myTag = "section";
                break;
        }

        // intiView ends by starting the first load through refreshView, so every field above must
        // be set before it runs.
        intiView(v);
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarted on each resume and stopped in onPause, so the placeholder only animates while
        // the fragment is visible.
        mShimmerViewContainer.startShimmer();

        // Rebinds only the rows from the first to the last visible position, without reloading or
        // touching the rest of the list.
        try {
            int firstPos = mLayoutManager.findFirstVisibleItemPosition();
            int lastPos = mLayoutManager.findLastVisibleItemPosition();
            for (int i = firstPos; i <= lastPos; i++) {
                dealAdapter.notifyItemChanged(i);
            }
        }catch (NullPointerException exp){
            exp.printStackTrace();
        }

    }

    @Override
    public void onPause() {
        mShimmerViewContainer.stopShimmer();

        super.onPause();
    }

    /**
     * Binds views, chooses between device location and zone centre, builds the adapter and the
     * scroll and filter listeners, then starts the first load. The adapter has to exist before
     * refreshView runs, because refreshView clears it.
     */
    private void intiView(View v) {
        mShimmerViewContainer = v.findViewById(R.id.shimmer_view_container);
        Button btn_retry = v.findViewById(R.id.btn_retry);
        llNoInternet = v.findViewById(R.id.ll_net_off);
        pagingProgressBar = v.findViewById(R.id.paging_progressbar);
        dealSearch = v.findViewById(R.id.rl_search_view);
        dealSearch.setVisibility(View.GONE);
        llNoResult = v.findViewById(R.id.no_result_screen);
        tvNoMatchFound = v.findViewById(R.id.tv_no_result);
        tvNoDealFound  = v.findViewById(R.id.tv_no_deal);
        dealRecyclerView =  v.findViewById(R.id.lv_deal_dealList);
        filterMenu =  v.findViewById(R.id.iv_filter);
        btn_reserved = v.findViewById(R.id.fab_reserved);
        btn_non_reserved = v.findViewById(R.id.fab_non_reserved);
        // Both filter buttons get the same label background, pressed and ripple colours and black
        // label text.
        btn_reserved.setLabelColors(ContextCompat.getColor(requireActivity(),
                R.color.text_background),
                ContextCompat.getColor(requireActivity(), R.color.bg),
                ContextCompat.getColor(requireActivity(),
                        R.color.white));
        btn_reserved.setLabelTextColor(ContextCompat.getColor(requireActivity(),
                R.color.black));
        btn_non_reserved.setLabelColors(ContextCompat.getColor(requireActivity(),
                R.color.text_background),
                ContextCompat.getColor(requireActivity(), R.color.bg),
                ContextCompat.getColor(requireActivity(),
                        R.color.white));
        btn_non_reserved.setLabelTextColor(ContextCompat.getColor(requireActivity(),
                R.color.black));
        btn_reserved.setOnClickListener(this);
        btn_non_reserved.setOnClickListener(this);
        btn_retry.setOnClickListener(this);

        // Snapshot of the filter state as applied, so the menu handler can tell whether the user
        // changed it.
        isReservedOld = isReserved;
        isNonReservedOld = isNonReserved;

        // Forces auto-measure on, so the list measures its children when sizing itself, consistent
        // with setHasFixedSize(false) below.
        mLayoutManager = new LinearLayoutManager(requireActivity()) {
            @Override
            public boolean isAutoMeasureEnabled() {
                return true;
            }
        };
        dealRecyclerView.setLayoutManager(mLayoutManager);
        dealRecyclerView.setHasFixedSize(false);

        prefs = PreferenceManager
                .getDefaultSharedPreferences(requireActivity());
        mixpanel= MixpanelAPI.getInstance(requireActivity(), getString(R.string.MIXPANEL_TOKEN));
        // Analytics events are tied to the stored user id, or to 0 when none is saved.
        mixpanel.identify(String.valueOf(prefs.getInt("user_id", 0)));

        // With distance display on, the device location becomes both targetLat/targetLong and
        // finalLat/finalLng, and the adapter receives it to show distances. Otherwise the adapter
        // receives null and the searches use the stored zone centre.
        if(GetTargetLatLong.showDist(requireActivity())){
            LatLng latLng = GetTargetLatLong.getLocation(requireActivity());
            targetLat = latLng.latitude;
            targetLong = latLng.longitude;
            dealAdapter = new DealAdapter(requireActivity(), new LatLng(targetLat, targetLong), searchFlag);
            try {
                // The last known position is parsed from the stored current coordinates and comes
                // out null when those strings do not parse.
                BaseActivity.lastLatLng = parseLatlng(prefs.getString("curLat",""),prefs.getString("curLong", ""));
            }catch (NumberFormatException exp){
                exp.printStackTrace();
            }
            byLocation = true;
            dineoutMaxPageLimit = 5;
            finalLat = String.valueOf(targetLat);
            finalLng = String.valueOf(targetLong);
        }else {
            dealAdapter = new DealAdapter(requireActivity(), null, searchFlag);
            BaseActivity.lastLatLng = null;
            byLocation = false;
            dineoutMaxPageLimit = 5;
            finalLat = prefs.getString("zone_lat", "");
            finalLng = prefs.getString("zone_long", "");
        }
        dealAdapter.setCallback(this);
        dealRecyclerView.setAdapter(dealAdapter);

        setHasOptionsMenu(true);

        // The restaurant search joins only when it is switched on remotely and this is section "2"
        // or the all-deals list. With subsections given, it also needs at least one restaurant
        // tag; with none, it joins without tags. If arguments are missing, dineoutLive stays
        // false.
        if(GetData._instance.getCheckLiveAPIs().getDineout().getLive() && (sectionId.equals("2") || dealType == 0)) {
            if (getArguments() != null) {
                if (getArguments().getStringArrayList(SUB_SECTION_LIST).size() > 0) {
                    dineoutLive = getArguments().getStringArrayList(DINEOUT_SECTION_LIST).size() > 0;
                } else {
                    dineoutLive = true;
                }
            }
        }else {
            dineoutLive = false;
        }
        if(sectionId.equals("2") && GetData._instance.getCheckLiveAPIs().getDineout().getLive()){
            filterMenu.setVisibility(View.VISIBLE);
        }else {
            filterMenu.setVisibility(View.GONE);
        }
        filterMenu.setVisibility(View.GONE);

        // Every scroll event may start the next page. callACPagingAPI decides whether it does, and
        // nothing is requested while offline.
        dealRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (CheckNetwork.isNetworkAvailable(requireActivity())) callACPagingAPI(dineoutLive);
            }
        });
        // First load, with both filters on.
        refreshView(0);
        filterMenu.setClosedOnTouchOutside(true);
        // When the menu is open and the device is online, a click on the menu button applies the
        // choice. An unchanged selection just closes the menu, a changed valid selection reloads
        // from scratch and records itself as applied, and an empty selection is refused with a
        // toast while the menu stays open. When the menu is closed or the device is offline, the
        // click first restores the last applied checkbox state and then toggles, so unapplied
        // changes are discarded.
        filterMenu.setOnMenuButtonClickListener(view -> {
            if (filterMenu.isOpened() && CheckNetwork.isNetworkAvailable(requireActivity())) {
                if ((isReserved == isReservedOld) && (isNonReservedOld == isNonReserved)) {
                    filterMenu.close(true);
                } else if (isReserved && isNonReserved) {
                    refreshView(0);
                    filterMenu.toggle(true);
                    // After applying, the menu is made not clickable; it becomes clickable again
                    // only in the branch that restores state.
                    filterMenu.setClickable(false);
                    setShimmer(true);
                    isReservedOld = isReserved;
                    isNonReservedOld = isNonReserved;
                } else if (isReserved) {
                    refreshView(2);
                    filterMenu.toggle(true);
                    filterMenu.setClickable(false);
                    setShimmer(true);
                    isReservedOld = isReserved;
                    isNonReservedOld = isNonReserved;
                } else if (isNonReserved) {
                    refreshView(1);
                    filterMenu.toggle(true);
                    filterMenu.setClickable(false);
                    setShimmer(true);
                    isReservedOld = isReserved;
                    isNonReservedOld = isNonReserved;
                } else {
                    Toast.makeText(requireActivity(), "Please select an option", Toast.LENGTH_SHORT).show();
                }
            } else {
                isReserved = isReservedOld;
                isNonReserved = isNonReservedOld;
                btn_reserved.setBackgroundResource(isReserved ? R.drawable.checked_on : R.drawable.checked_off);
                btn_non_reserved.setBackgroundResource(isNonReserved ? R.drawable.checked_on : R.drawable.checked_off);
                filterMenu.toggle(true);
                filterMenu.setClickable(true);
            }
        });

        createCustomAnimation();
    }
    /**
     * Replaces the menu icon's toggle animation. The icon shrinks to 20% in 50 ms, then grows back
     * in 150 ms with an overshoot tension of 2, and its image is swapped at the start of the
     * growth.
     */
    private void createCustomAnimation() {
        AnimatorSet set = new AnimatorSet();

        ObjectAnimator scaleOutX = ObjectAnimator.ofFloat(filterMenu.getMenuIconView(), "scaleX", 1.0f, 0.2f);
        ObjectAnimator scaleOutY = ObjectAnimator.ofFloat(filterMenu.getMenuIconView(), "scaleY", 1.0f, 0.2f);

        ObjectAnimator scaleInX = ObjectAnimator.ofFloat(filterMenu.getMenuIconView(), "scaleX", 0.2f, 1.0f);
        ObjectAnimator scaleInY = ObjectAnimator.ofFloat(filterMenu.getMenuIconView(), "scaleY", 0.2f, 1.0f);

        scaleOutX.setDuration(50);
        scaleOutY.setDuration(50);

        scaleInX.setDuration(150);
        scaleInY.setDuration(150);

        scaleInX.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // isOpened is read when the growth starts: the apply_filter image is shown while
                // the menu is open and filter_close otherwise.
                filterMenu.getMenuIconView().setImageResource(filterMenu.isOpened()
                        ? R.drawable.apply_filter : R.drawable.filter_close);
            }
        });

        set.play(scaleOutX).with(scaleOutY);
        // Growth begins after scaleOutX ends, and Y runs alongside X in both halves.
        set.play(scaleInX).with(scaleInY).after(scaleOutX);
        set.setInterpolator(new OvershootInterpolator(2));

        filterMenu.setIconToggleAnimatorSet(set);
    }
    /**
     * Starts a fresh load. It syncs the checkbox images, empties the adapter, the seen r_id list
     * and every paging counter, then loads the recent list or the first section page. Offline, it
     * only shows the no-internet view and leaves the list empty.
     */
    private void refreshView(int type) {
        if (isReserved){
            btn_reserved.setBackgroundResource(R.drawable.checked_on);
        }else {
            btn_reserved.setBackgroundResource(R.drawable.checked_off);
        }
        if (isNonReserved){
            btn_non_reserved.setBackgroundResource(R.drawable.checked_on);
        }else {
            btn_non_reserved.setBackgroundResource(R.drawable.checked_off);
        }
        dealAdapter.clearDataSet();
        dineoutIds.clear();
        startACDealPageOffset = 0;
        startDineoutDealInx = 0;
        acPagingLoading = false;
        // Starts true, so callACPagingAPI relies on the own endpoint alone until a restaurant page
        // arrives and sets this from its size. When dineoutLive is false, nothing sets it back to
        // false.
        dineoutPagingLoading = true;
        if (CheckNetwork.isNetworkAvailable(requireActivity())) {
            llNoResult.setVisibility(View.GONE);
            tvNoMatchFound.setVisibility(View.GONE);
            llNoInternet.setVisibility(View.GONE);

            // dealType 3 is recently viewed deals
            if (dealType == 3) {
                // Recently viewed lists are not paged, so scrolling never requests more.
                pagingCanStart = false;
                getRecentlyViewedData();
            } else if (dineoutLive) {
                setShimmer(true);
                getSectionData(myTag, sectionId, finalLat, finalLng);
            }else{
                setShimmer(true);
                getSectionData(myTag, sectionId, finalLat, finalLng);
            }
        } else {
            setShimmer(false);
            llNoInternet.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Starts the next page only when no chain is running, at least one source still has pages, and
     * the list is scrolled near its end. The end test compares hidden rows with the first visible
     * position: with 10 items, 4 on screen and the first visible at 5, 10 - 4 = 6 is not above 5 +
     * 1, so a page starts.
     */
    public void callACPagingAPI(boolean dineoutLive) {
        int visibleItemCount = dealRecyclerView.getChildCount();
        int totalItemCount = dealRecyclerView.getLayoutManager().getItemCount();
        int pastVisiblesItems = ((LinearLayoutManager) dealRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();

        if (pagingCanStart && (!acPagingLoading || !dineoutPagingLoading)) {
            if ((totalItemCount - visibleItemCount) <= (pastVisiblesItems + 1)) {
                pagingProgressBar.setVisibility(View.VISIBLE);

                // Both offsets move before getSectionData runs. getSectionData sets pagingCanStart
                // to false at once, so the scroll events that follow do not start a second page.
                startACDealPageOffset++;
                startDineoutDealInx += dineoutMaxPageLimit;
                getSectionData(myTag, sectionId, finalLat, finalLng);
            }
        }
    }

    /**
     * Replaces the list content and is used for the first page and for the recent list. It jumps
     * to the top because old scroll positions no longer apply.
     */
    public void setAdapter(List<DealDetails> dealList, LatLng latLng) {
        dealAdapter.resetDataSet(dealList, latLng, searchFlag);
        dealRecyclerView.scrollToPosition(0);
        dealRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Appends a later page by merging the two leftover queues. Without a location, or when sortBy
     * is not "Distance", the heavier head wins; otherwise the nearer head by getVirtualDistance
     * wins. Ties go to the own deal in both modes. Example by weight: own [5, 3] and restaurant
     * [4] yield 5, then 4, then stop because the restaurant queue is empty, leaving 3 for the next
     * page.
     */
    private void addNewDataToAdapter(LatLng latLng) {
        List<DealDetails> data = new ArrayList<>();
        // -1 when either queue starts empty, so the loop drains the other completely; 0 when both
        // start non-empty, so the loop stops once either one empties.
        int dineOutDealIndex = -1;
        if (ACleftOverDeals.size() != 0 && dineoutLeftOverDeals.size() != 0) {
            dineOutDealIndex = 0;
        }
        // Upper bound on the number of steps, since each step removes exactly one head.
        int len = ACleftOverDeals.size() + dineoutLeftOverDeals.size();

        if (latLng == null || !sortBy.equalsIgnoreCase(sortByDist)) {
            for (int i = 0; i < len && (dineOutDealIndex == -1 || (ACleftOverDeals.size() > 0 && dineoutLeftOverDeals.size() > 0)); i++) {
                if (ACleftOverDeals.size() > 0 && dineoutLeftOverDeals.size() > 0) {
                    if (ACleftOverDeals.get(0).getWeight() >= dineoutLeftOverDeals.get(0).getWeight()) {
                        data.add(ACleftOverDeals.get(0));
                        ACleftOverDeals.remove(0);
                    } else {
                        // A restaurant head whose normalized title matches an own deal is
                        // discarded rather than shown, and the loop moves on.
                        if (!dealTitles.contains(dineoutLeftOverDeals.get(0).getDealTitle().replaceAll(" ", "").toLowerCase())) {
                            data.add(dineoutLeftOverDeals.get(0));
                            dineoutLeftOverDeals.remove(0);
                        } else {
                            dineoutLeftOverDeals.remove(0);
                        }
                    }
                } else if (ACleftOverDeals.size() > 0 && dineoutLeftOverDeals.size() == 0) {
                    data.add(ACleftOverDeals.get(0));
                    ACleftOverDeals.remove(0);
                } else {
                    if (!dealTitles.contains(dineoutLeftOverDeals.get(0).getDealTitle().replaceAll(" ", "").toLowerCase())) {
                        data.add(dineoutLeftOverDeals.get(0));
                    }
                    dineoutLeftOverDeals.remove(0);
                }
            }
        } else {
            for (int i = 0; i < len && (dineOutDealIndex == -1 || (ACleftOverDeals.size() > 0 && dineoutLeftOverDeals.size() > 0)); i++) {
                if (ACleftOverDeals.size() > 0 && dineoutLeftOverDeals.size() > 0) {
                    if (getVirtualDistance(ACleftOverDeals.get(0), latLng) <= getVirtualDistance(dineoutLeftOverDeals.get(0), latLng)) {
                        data.add(ACleftOverDeals.get(0));
                        ACleftOverDeals.remove(0);
                    } else {
                        if (!dealTitles.contains(dineoutLeftOverDeals.get(0).getDealTitle().replaceAll(" ", "").toLowerCase())) {
                            data.add(dineoutLeftOverDeals.get(0));
                            dineoutLeftOverDeals.remove(0);
                        } else{
                            dineoutLeftOverDeals.remove(0);
                        }
                    }
                } else if (ACleftOverDeals.size() > 0 && dineoutLeftOverDeals.size() == 0) {
                    data.add(ACleftOverDeals.get(0));
                    ACleftOverDeals.remove(0);
                } else {
                    if (!dealTitles.contains(dineoutLeftOverDeals.get(0).getDealTitle().replaceAll(" ", "").toLowerCase())) {
                        data.add(dineoutLeftOverDeals.get(0));
                    }
                    dineoutLeftOverDeals.remove(0);
                }
            }
        }
        // Appended with searchFlag false. pagingCanStart reopens only once the adapter holds the
        // page.
        dealAdapter.addDataSet(data, latLng, false);
        dealRecyclerView.setVisibility(View.VISIBLE);

        pagingCanStart = true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's home arrow behaves like the back button.
        if (id == android.R.id.home) {
            requireActivity().onBackPressed();

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDealClick(DealDetails dealDetails) {

        GetData._instance.setDealDetails(dealDetails);
        Intent intent = new Intent(requireActivity(), DealDetailsActivity.class);
        intent.putExtra("call_api", true);
        intent.putExtra("deal_id", dealDetails.getId());
        intent.putExtra("api_type", dealDetails.getApiDataType());
        intent.putExtra("expand_groups", "0,1");
        intent.putExtra("is_nearbuy", dealDetails.isNearbuyVendor());
        startActivity(intent);
        switch (dealDetails.getApiDataType()) {
            case 1:
                BaseActivity.insertDataToTrackTab(Integer.parseInt(dealDetails.getId()), 19, dealDetails.getDealTitle());
                trackSectionEvents(Integer.parseInt(dealDetails.getId()), 19, dealDetails.getDealTitle(), getString(R.string.dineout_vendor));
                break;
            case 0:
                BaseActivity.insertDataToTrackTab(Integer.parseInt(dealDetails.getId()), 18, dealDetails.getDealTitle());
                trackSectionEvents(Integer.parseInt(dealDetails.getId()), 18, dealDetails.getDealTitle(), getString(R.string.ac_vendor));
                break;
            default:
                break;
        }
    }

    /*
     * this method tell that deal's zone and user current zone r same are not
     * in any case return true
     */
    public boolean isUnderZOne(List<Zones> dealZones) {
        // Returns at the first zone that matches, so an empty list gives false. A zone outside
        // childZoneList matches "Pan India" or the user's saved zone by name. A zone inside
        // childZoneList matches "Pan India" or any saved zone that is itself in childZoneList, so
        // all child zones count as one area.
        for (int i = 0; i < dealZones.size(); i++) {
            if (!Constant.childZoneList.contains(dealZones.get(i).getName().toUpperCase())) {
                if (dealZones.get(i).getName().equalsIgnoreCase("Pan India")
                        || dealZones.get(i).getName().equalsIgnoreCase(prefs.getString("zone", ""))) {
                    return true;
                }
            } else {
                if (dealZones.get(i).getName().equalsIgnoreCase("Pan India")
                        || Constant.childZoneList.contains(prefs.getString("zone", "").toUpperCase())) {
                    return true;
                }
            }
        }
        return false;
    }

    //to get nearest distance of deal if deal have more than one address
    private double getVirtualDistance(DealDetails dealDetails, LatLng target) {
        // Returns the distance in km from target to the closest of the deal's addresses, or 5 when
        // there are no addresses or no target. The running minimum starts at 10000, so a deal
        // whose addresses are all that far or farther reports 10000. Every call also sets the
        // deal's total distance to 0.001 before any check.
        double distance = 5;
        dealDetails.setTotalDist(0.001);
        if (dealDetails.getAddresses().size() != 0 && target != null) {
            double min = 10000;
            distance = min;
            for (int i = 0; i < dealDetails.getAddresses().size(); i++) {
                double maybeMin = getDist(target,
                        dealDetails.getAddresses().get(i).getLat(),
                        dealDetails.getAddresses().get(i).getLong());
                if (maybeMin < min) {
                    distance = maybeMin;
                    min = maybeMin;
                }
            }
        }
        return distance;
    }

    /**
     * Haversine great-circle distance on a sphere of radius 6371000 m, rounded up to whole metres
     * and returned in km; a null origin gives 0. Example: origin (0, 0) and a point 0.01 degrees
     * north give about 1111.95 m, rounded up to 1112 and returned as 1.112.
     */
    public double getDist(LatLng _latLng, double deliveryLat, double deliveryLng) {
        double Rad = 6371000;

        double distance = 0;

        if (_latLng != null) {

            double deltaLat = Math.toRadians(deliveryLat - _latLng.latitude);

            double deltaLng = Math.toRadians(deliveryLng - _latLng.longitude);

            double sinDeltaLat = Math.sin(deltaLat / 2);

            double sinDeltaLng = Math.sin(deltaLng / 2);

            double a = sinDeltaLat * sinDeltaLat + Math.cos(Math.toRadians(deliveryLat))

                    * Math.cos(Math.toRadians(_latLng.latitude)) * sinDeltaLng * sinDeltaLng;

            // c is the central angle in radians, so Rad * c below is the arc length in metres.
            double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));

            distance = Math.ceil(Rad * c);

        }

        return distance / 1000;
    }

    /**
     * Runs after the own endpoint has answered, failed or been skipped. It calls the restaurant
     * search only when a non-empty zone list is stored under "dineout_zones". Otherwise it marks
     * that source finished and shows what the own endpoint left in the queues, as the first page
     * when startACDealPageOffset is 0 and as an appended page after that.
     */
    private void setDineoutAPICall(int startDealInx, LatLng lastLatLng) {
        pagingCanStart = false;

        Gson gson = new Gson();
        String json = prefs.getString("dineout_zones", null);

        if (json != null && !json.isEmpty()) {

            ArrayList<Zones> dineoutZoneList = gson.fromJson(json, new TypeToken<List<Zones>>() {
            }.getType());

            if (dineoutZoneList.size() > 0) {
                // The city sent is "delhi" for any saved zone in childZoneList and the lowercased
                // zone name otherwise. Results are requested nearest first, dineoutMaxPageLimit at
                // a time from startDealInx.
                callDineOutAPI((Constant.childZoneList.contains(prefs.getString("zone", "").toUpperCase()) ? "delhi" : prefs.getString("zone", "").toLowerCase()), lastLatLng, "geo_distance_asc", String.valueOf(dineoutMaxPageLimit), String.valueOf(startDealInx));
            } else {
                dineoutPagingLoading = true;
                if (startACDealPageOffset == 0) {
                    setShimmer(false);
                    llNoResult.setVisibility(View.GONE);
                    tvNoMatchFound.setVisibility(View.GONE);
                    if (targetLat != 0 && targetLong != 0) {
                        new SetListViewTask(this).execute(new LatLng(targetLat, targetLong));
                    } else {
                        new SetListViewTask(this).execute((LatLng) null);
                    }
                } else {
                    pagingProgressBar.setVisibility(View.GONE);
                    if (targetLat != 0 && targetLong != 0) {
                        addNewDataToAdapter(new LatLng(targetLat, targetLong));
                    } else {
                        addNewDataToAdapter(null);
                    }
                }
            }
        } else {
            dineoutPagingLoading = true;
            if (startACDealPageOffset == 0) {
                setShimmer(false);
                llNoResult.setVisibility(View.GONE);
                tvNoMatchFound.setVisibility(View.GONE);
                if (targetLat != 0 && targetLong != 0) {
                    new SetListViewTask(this).execute(new LatLng(targetLat, targetLong));
                } else {
                    new SetListViewTask(this).execute((LatLng) null);
                }
            } else {
                pagingProgressBar.setVisibility(View.GONE);
                if (targetLat != 0 && targetLong != 0) {
                    addNewDataToAdapter(new LatLng(targetLat, targetLong));
                } else {
                    addNewDataToAdapter(null);
                }
            }
        }
    }

    /**
     * true shows only the loading placeholder and hides the list and every empty or offline view.
     * false hides the placeholder but leaves the other views as they are, so callers set those
     * themselves.
     */
    private void setShimmer(boolean flag){
        if(flag){
            mShimmerViewContainer.setVisibility(View.VISIBLE);
            llNoInternet.setVisibility(View.GONE);
            dealRecyclerView.setVisibility(View.GONE);
            tvNoMatchFound.setVisibility(View.GONE);
            tvNoDealFound.setVisibility(View.GONE);
            llNoResult.setVisibility(View.GONE);
        }else {
            mShimmerViewContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the first page. doInBackground only passes the location through, so the merge runs in
     * onPostExecute on the main thread as a later step. The weak reference lets a discarded
     * fragment be collected, and a cleared reference ends the task without touching views.
     */
    private static class SetListViewTask extends AsyncTask<LatLng, Void, LatLng> {

        WeakReference<DealListFragment> weakReference;

        SetListViewTask(DealListFragment dealListFragment) {
            weakReference = new WeakReference<>(dealListFragment);
        }

        @Override
        protected final LatLng doInBackground(LatLng... latlong) {
            LatLng latLng = null;
            if (latlong[0] != null) {
                latLng = latlong[0];
            }
            return latLng;
        }

        @Override
        protected void onPostExecute(LatLng latLng) {
            super.onPostExecute(latLng);

            DealListFragment dealListFragment = weakReference.get();
            if (dealListFragment == null) {
                return;
            }
            List<DealDetails> data = new ArrayList<>();
            boolean zoneType = dealListFragment.getArguments().getBoolean(ZONETYPE);
            // Unlike addNewDataToAdapter, a true ZONETYPE argument also forces weight order here.
            if (latLng == null || zoneType || !dealListFragment.sortBy.equalsIgnoreCase(dealListFragment.sortByDist)) {
                int dineOutDealIndex = -1;
                if (dealListFragment.ACleftOverDeals.size() != 0 && dealListFragment.dineoutLeftOverDeals.size() != 0) {
                    dineOutDealIndex = 0;
                }
                int len = dealListFragment.ACleftOverDeals.size() + dealListFragment.dineoutLeftOverDeals.size();

                for (int i = 0; i < len && (dineOutDealIndex == -1 || (dealListFragment.ACleftOverDeals.size() > 0 && dealListFragment.dineoutLeftOverDeals.size() > 0)); i++) {
                    if (dealListFragment.ACleftOverDeals.size() > 0 && dealListFragment.dineoutLeftOverDeals.size() > 0) {
                        if (dealListFragment.ACleftOverDeals.get(0).getWeight() >= dealListFragment.dineoutLeftOverDeals.get(0).getWeight()) {
                            data.add(dealListFragment.ACleftOverDeals.get(0));
                            dealListFragment.ACleftOverDeals.remove(0);
                        } else {
                            if (!dealListFragment.dealTitles.contains(dealListFragment.dineoutLeftOverDeals.get(0).getDealTitle().replaceAll(" ", "").toLowerCase())) {
                                data.add(dealListFragment.dineoutLeftOverDeals.get(0));
                            }
                            dealListFragment.dineoutLeftOverDeals.remove(0);
                        }
                    } else if (dealListFragment.ACleftOverDeals.size() > 0 && dealListFragment.dineoutLeftOverDeals.size() == 0) {
                        data.add(dealListFragment.ACleftOverDeals.get(0));
                        dealListFragment.ACleftOverDeals.remove(0);
                    } else {
                        if (!dealListFragment.dealTitles.contains(dealListFragment.dineoutLeftOverDeals.get(0).getDealTitle().replaceAll(" ", "").toLowerCase())) {
                            data.add(dealListFragment.dineoutLeftOverDeals.get(0));
                        }
                        dealListFragment.dineoutLeftOverDeals.remove(0);
                    }
                }
                // An empty merge shows the no-deal message. setAdapter still runs, so the list is
                // replaced with an empty one.
                if (data.size() == 0) {
                    dealListFragment.llNoResult.setVisibility(View.VISIBLE);
                    dealListFragment.tvNoDealFound.setVisibility(View.VISIBLE);
                } else {
                    dealListFragment.llNoResult.setVisibility(View.GONE);
                    dealListFragment.tvNoDealFound.setVisibility(View.GONE);
                }
                dealListFragment.setAdapter(data, latLng);
            } else {
                int dineOutDealIndex = -1;
                if (dealListFragment.ACleftOverDeals.size() != 0 && dealListFragment.dineoutLeftOverDeals.size() != 0) {
                    dineOutDealIndex = 0;
                }
                int len = dealListFragment.ACleftOverDeals.size() + dealListFragment.dineoutLeftOverDeals.size();

                for (int i = 0; i < len && (dineOutDealIndex == -1 || (dealListFragment.ACleftOverDeals.size() > 0 && dealListFragment.dineoutLeftOverDeals.size() > 0)); i++) {
                    if (dealListFragment.ACleftOverDeals.size() > 0 && dealListFragment.dineoutLeftOverDeals.size() > 0) {
                        if (dealListFragment.getVirtualDistance(dealListFragment.ACleftOverDeals.get(0), latLng) <= dealListFragment.getVirtualDistance(dealListFragment.dineoutLeftOverDeals.get(0), latLng)) {
                            data.add(dealListFragment.ACleftOverDeals.get(0));
                            dealListFragment.ACleftOverDeals.remove(0);
                        } else {
                            if (!dealListFragment.dealTitles.contains(dealListFragment.dineoutLeftOverDeals.get(0).getDealTitle().replaceAll(" ", "").toLowerCase())) {
                                data.add(dealListFragment.dineoutLeftOverDeals.get(0));
                            }
                            dealListFragment.dineoutLeftOverDeals.remove(0);

                        }
                    } else if (dealListFragment.ACleftOverDeals.size() > 0 && dealListFragment.dineoutLeftOverDeals.size() == 0) {
                        data.add(dealListFragment.ACleftOverDeals.get(0));
                        dealListFragment.ACleftOverDeals.remove(0);
                    } else {
                        if (!dealListFragment.dealTitles.contains(dealListFragment.dineoutLeftOverDeals.get(0).getDealTitle().replaceAll(" ", "").toLowerCase())) {
                            data.add(dealListFragment.dineoutLeftOverDeals.get(0));
                        }
                        dealListFragment.dineoutLeftOverDeals.remove(0);
                    }
                }
                if (data.size() == 0) {
                    dealListFragment.llNoResult.setVisibility(View.VISIBLE);
                    dealListFragment.tvNoDealFound.setVisibility(View.VISIBLE);
                } else {
                    dealListFragment.llNoResult.setVisibility(View.GONE);
                    dealListFragment.tvNoDealFound.setVisibility(View.GONE);
                }
                dealListFragment.setAdapter(data, latLng);
            }

            // Paging reopens only now that the first page is in the adapter.
            dealListFragment.pagingCanStart = true;
            dealListFragment.searchFlag = false;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fab_reserved) {
            if (isReserved){
                isReserved = false;
                btn_reserved.setBackgroundResource(R.drawable.checked_off);
            }else {
                isReserved = true;
                btn_reserved.setBackgroundResource(R.drawable.checked_on);
            }
        } else if (id == R.id.fab_non_reserved) {
            if (isNonReserved){
                isNonReserved = false;
                btn_non_reserved.setBackgroundResource(R.drawable.checked_off);
            }else {
                isNonReserved = true;
                btn_non_reserved.setBackgroundResource(R.drawable.checked_on);
            }
        } else if (id == R.id.btn_retry) {
            if (CheckNetwork.isNetworkAvailable(requireActivity())) {
                setShimmer(true);
                llNoInternet.setVisibility(View.GONE);
                refreshView(0);
            }else {
                llNoInternet.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Used to get Recently viewed deals
     */
    private void getRecentlyViewedData() {

        // Shows the locally kept recent own deals through SetRecentlyViewedTask, then requests
        // each recent restaurant id on its own; those arrive independently and are added to the
        // adapter as they come. With nothing recent, or when offline, it shows the no-match view.
        if (CheckNetwork.isNetworkAvailable(requireActivity())) {
            if (GetData._instance.getRecentACList().size() > 0 || GetData._instance.getRecentDineIdList().size() > 0) {
                llNoResult.setVisibility(View.GONE);
                tvNoMatchFound.setVisibility(View.GONE);

                if (targetLat != 0 && targetLong != 0) {
                    new SetRecentlyViewedTask(this).execute(new LatLng(targetLat, targetLong));
                } else {
                    new SetRecentlyViewedTask(this).execute((LatLng) null);
                }

                if (GetData._instance.getRecentDineIdList().size() != 0) {
                    // Ids are joined with commas and the last comma is cut, clamped at length 0.
                    StringBuilder listString = new StringBuilder();
                    for (RecentDeals.DineoutIds dealDetail : GetData._instance.getRecentDineIdList()) {
                        listString.append(dealDetail.getId()).append(",");
                    }
                    listString.setLength(Math.max(listString.length() - 1, 0));
                    setDineoutDealsRest(listString.toString());
                }
            } else {
                setShimmer(false);
                llNoResult.setVisibility(View.VISIBLE);
                tvNoMatchFound.setVisibility(View.VISIBLE);
            }
        } else {
            setShimmer(false);
            llNoResult.setVisibility(View.VISIBLE);
            tvNoMatchFound.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses the same deferral as SetListViewTask but shows GetData's recent own deals as they are,
     * without merging. It leaves pagingCanStart false, so this list never pages.
     */
    private static class SetRecentlyViewedTask extends AsyncTask<LatLng, Void, LatLng> {

        WeakReference<DealListFragment> weakReference;

        SetRecentlyViewedTask(DealListFragment dealListFragment) {
            weakReference = new WeakReference<>(dealListFragment);
        }

        @Override
        protected final LatLng doInBackground(LatLng... latlong) {
            return latlong[0];
        }

        @Override
        protected void onPostExecute(LatLng latLng) {
            super.onPostExecute(latLng);

            DealListFragment dealListFragment = weakReference.get();
            if (dealListFragment == null) {
                return;
            }
            List<DealDetails> data = new ArrayList<>();

            if (latLng != null) {
                data.addAll(GetData._instance.getRecentACList());
                dealListFragment.setAdapter(data, new LatLng(latLng.latitude, latLng.longitude));
            } else {
                data.addAll(GetData._instance.getRecentACList());
                dealListFragment.setAdapter(data, null);
            }

            dealListFragment.searchFlag = false;
        }
    }

    private void setDineoutDealsRest(String dealList) {
        // Splits the comma list back into ids and sends one detail request per id, only while the
        // restaurant search is switched on remotely.
        if (!dealList.isEmpty()) {
            String[] dineoutIds = dealList.split(",");
            if(GetData._instance.getCheckLiveAPIs().getDineout().getLive()) {
                for (String dineoutId : dineoutIds) {
                    getDineOutDealDetails(dineoutId);
                }
            }
        }
    }

    /**
     * Fetches one restaurant for the recent list. If the response has status true, a non-empty id
     * and booking enabled (1), it builds a DealDetails and appends it to the adapter when it lies
     * within 200 km of the stored zone centre. On a network error only the loading placeholder is
     * hidden.
     */
    private void getDineOutDealDetails(final String id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("rest_id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The Hash-key header value is derived from the exact JSON text sent as the request body.
        final String hashKey = HMacMD5Generator.generateHMacMD5key(jsonObject.toString());

        ACApplication application = (ACApplication) requireActivity().getApplication();
        RequestQueue requestQueue = application.getExternalRequestQueue();

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, URLConstant.getDineoutDetails(id), jsonObject,
                response -> {
                    // Responses can arrive after the fragment has left its activity, and the body
                    // uses views and preferences, so it only runs while the fragment is added.
                    if (isAdded()) {
                        Gson gson = new Gson();
                        DineoutDealDetails dineoutDealDetails = gson.fromJson(response.toString(), new TypeToken<DineoutDealDetails>() {
                        }.getType());

                        DealDetails dealDetails = new DealDetails();
                        if (dineoutDealDetails.getStatus()) {
                            OutputParams outputParams = dineoutDealDetails.getOutputParams();
                            if (outputParams.getId() != null && !outputParams.getId().isEmpty()) {
                                if (outputParams.getBookingEnable() != null && outputParams.getBookingEnable() == 1) {
                                    dealDetails.setId(dineoutDealDetails.getOutputParams().getId());
                                    dealDetails.setApiDataType(1);
                                    DealImages dealImages = new DealImages();
                                    if(outputParams.getPhoto().size()>0) {
                                        dealImages.setCoverSmallImage(outputParams.getPhoto().get(0));
                                    }
                                    dealDetails.setDealImages(dealImages);
                                    dealDetails.setDealTitle(outputParams.getName());
                                    // Cuisines are joined as "A, B", and the trailing ", " is cut,
                                    // clamped at length 0 for an empty list.
                                    StringBuilder cuisineString = new StringBuilder();
                                    for (String cuisine : outputParams.getCuisine()) {
                                        cuisineString.append(cuisine).append(", ");
                                    }
                                    cuisineString.setLength(Math.max(cuisineString.length() - 2, 0));
                                    dealDetails.setSummary(cuisineString.toString());

                                    List<OfferDetails> offerDetailsList = new ArrayList<>();
                                    String cashBack = GetData._instance.getCheckLiveAPIs().getDineout().getCashbackMsg();

                                    // Each offer title gets " + " and the cashback message
                                    // appended when that message is non-empty. With no offers, a
                                    // single offer carrying just the cashback message is used,
                                    // even when that message is empty.
                                    if (outputParams.getOfferData() != null) {
                                        for (OfferDatum offerData : outputParams.getOfferData()) {
                                            OfferDetails offerDetails = new OfferDetails();
                                            offerDetails.setValue(offerData.getTitle() + ((cashBack.isEmpty()) ? "" : " + " + cashBack));
                                            offerDetailsList.add(offerDetails);
                                        }
                                        if (offerDetailsList.size() == 0) {
                                            OfferDetails offerDetails = new OfferDetails();
                                            offerDetails.setValue(cashBack);
                                            offerDetailsList.add(offerDetails);
                                        }
                                    } else {
                                        OfferDetails offerDetails = new OfferDetails();
                                        offerDetails.setValue(cashBack);
                                        offerDetailsList.add(offerDetails);
                                    }
                                    dealDetails.setOfferList(offerDetailsList);

                                    List<Address> addressList = new ArrayList<>();
                                    Address address = new Address();
                                    if (outputParams.getLatitude() != null) {
                                        address.setLatitude(!outputParams.getLatitude().isEmpty() ? Double.parseDouble(outputParams.getLatitude()) : 0.0);
                                    }
                                    if (outputParams.getLongitude() != null) {
                                        address.setLongitude(!outputParams.getLongitude().isEmpty() ? Double.parseDouble(outputParams.getLongitude()) : 0.0);
                                    }
                                    addressList.add(address);
                                    dealDetails.setAddresses(addressList);
                                    // Region reads "locality, area" from whichever parts exist,
                                    // and falls back to the city when neither does.
                                    StringBuilder region = new StringBuilder();
                                    if (outputParams.getLocality() != null && !outputParams.getLocality().isEmpty()) {
                                        region.append(outputParams.getLocality()).append(", ");
                                    }
                                    if (outputParams.getArea() != null && !outputParams.getArea().isEmpty()) {
                                        region.append(outputParams.getArea()).append(", ");
                                    }
                                    region.setLength(Math.max(region.length() - 2, 0));
                                    if (region.toString().isEmpty()) {
                                        if (outputParams.getCity() != null) {
                                            dealDetails.setRegion(outputParams.getCity());
                                        }
                                    } else {
                                        dealDetails.setRegion(region.toString());
                                    }
                                    try {
                                        // Distance is measured from the stored zone centre. A
                                        // missing or unparsable coordinate throws inside this try,
                                        // and the restaurant is skipped.
                                        double distance = getDist(new LatLng(Double.parseDouble(prefs.getString("zone_lat", "")),
                                                        Double.parseDouble(prefs.getString("zone_long", ""))),
                                                Double.parseDouble(outputParams.getLatitude()),
                                                Double.parseDouble(outputParams.getLongitude()));
                                        if (distance < 200) {
                                            dealAdapter.addItem(dealDetails);
                                            llNoResult.setVisibility(View.GONE);
                                            tvNoDealFound.setVisibility(View.GONE);
                                        }
                                    } catch (NumberFormatException | NullPointerException e) {
                                        e.printStackTrace();
                                    }
                                }

                            }
                        }
                    }
                }, error -> setShimmer(false)) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();

                params.put("Auth-id", "YOUR_DINEOUT_AUTH_ID");
                params.put("Auth-key", "YOUR_DINEOUT_AUTH_KEY");
                params.put("Hash-key", hashKey);

                return params;
            }
        };
        jsonObjectRequest.setShouldCache(false);
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Tracks a deal click as a Mixpanel event.
     *
     * @param dealId          id of the clicked deal
     * @param event           tracking event code
     * @param trackEventName  deal title
     * @param dealType        Mixpanel event name
     */
    public void trackSectionEvents(int dealId, int event, String trackEventName, String dealType) {
        // Sends one event with vendor id, event code, title and the saved zone, using property
        // names from string resources. A JSONException drops the event silently.
        try {
            JSONObject props = new JSONObject();
            props.put(getString(R.string.vendor_id), dealId);
            props.put(getString(R.string.event), event);
            props.put(getString(R.string.detail), trackEventName);
            props.put(getString(R.string.zone), prefs.getString("zone", ""));
            mixpanel.track(dealType, props);

        } catch (JSONException e) {
        }
    }

    @Override
    public void onDestroy() {
        // Flushes queued analytics events before the fragment is destroyed.
        mixpanel.flush();
        super.onDestroy();
    }

    /**
     * Returns null when either string is not a number, including the empty strings that the
     * preference reads fall back to.
     */
    public LatLng parseLatlng(String latStr, String longStr) {
        LatLng latLng = null;
        try {
            double lat = Double.parseDouble(latStr);
            double longi = Double.parseDouble(longStr);
            latLng = new LatLng(lat, longi);
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }

        return latLng;
    }

    /**
     * Requests one page of restaurants near lastLatLng. The query string and the map hashed into
     * Hash-key are built from the same values in the same order, and the LinkedHashMap keeps that
     * insertion order for Gson. Tags are URL-encoded in the query but hashed raw.
     */
    private void callDineOutAPI(String zipCode, LatLng lastLatLng, String sortBy, String maxL, final String startDealInx) {
        // With MULTIPLETAG, the whole list becomes one comma string: a list of a and b prints as
        // "[a, b]", the brackets are cut and ", " becomes ",", giving "a,b". Otherwise only the
        // first tag is sent.
        int tagCount = getArguments().getStringArrayList(DINEOUT_SECTION_LIST).size();
        String tags = "";
        if (tagCount > 0) {
            if (getArguments().getBoolean(MULTIPLETAG)) {
                tags = getArguments().getStringArrayList(DINEOUT_SECTION_LIST).toString();
                tags = tags.substring(1, tags.length() - 1).replace(", ", ",");
            } else {
                ArrayList<String> tagList = getArguments().getStringArrayList(DINEOUT_SECTION_LIST);
                if (tagList.size() > 0) {
                    tags = tagList.get(0);
                } else {
                    tags = "";
                }
            }
        }
        StringBuilder url = new StringBuilder();
        url.append("https://api.dineout.co.in/external_api/api_v3/search_restaurants?");
        if (!zipCode.isEmpty()) {
            url.append("city_name=").append(zipCode);
        }
        if (lastLatLng != null) {
            url.append("&lat=").append(lastLatLng.latitude).append("&long=").append(lastLatLng.longitude);
        }
        if (!sortBy.isEmpty()) {
            url.append("&sortby=").append(sortBy);
        }
        if (!maxL.isEmpty()) {
            url.append("&limit=").append(maxL);
        }
        if (!startDealInx.isEmpty()) {
            url.append("&start=").append(startDealInx);
        }
        if (!tags.trim().isEmpty()) {
            try {
                url.append("&arr_tag=").append(URLEncoder.encode(tags, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        }

        Map<String, String> jsonObject = new LinkedHashMap<>();
        Gson gson = new Gson();
        if (!zipCode.isEmpty()) {
            jsonObject.put("city_name", zipCode);
        }
        if (lastLatLng != null) {
            jsonObject.put("lat", Double.toString(lastLatLng.latitude));
            jsonObject.put("long", Double.toString(lastLatLng.longitude));
        }
        if (!sortBy.isEmpty()) {
            jsonObject.put("sortby", sortBy);
        }
        if (!maxL.isEmpty()) {
            jsonObject.put("limit", maxL);
        }
        if (!startDealInx.isEmpty()) {
            jsonObject.put("start", startDealInx);
        }
        if (!tags.trim().isEmpty()) {
            jsonObject.put("arr_tag", tags);
        }
        final String hashKey = HMacMD5Generator.generateHMacMD5key(gson.toJson(jsonObject));

        JsonObjectRequest jsonObjectRequest =
                new JsonObjectRequest(Request.Method.GET, url.toString(), null, response -> {
                    if (isAdded()) {
                        List<DealDetails> data = new ArrayList<>();

                        try {
                            if (response.getBoolean("status")) {
                                JSONArray jArray = response.getJSONArray("output_params");
                                for (int i = 0; i < jArray.length(); i++) {
                                    JSONObject jObject = (JSONObject) jArray.get(i);
                                    DealDetails dealDetails = new DealDetails();
                                    dealDetails.setApiDataType(1);
                                    // Weight falls with the overall rank start + i in integer
                                    // steps of 10 and never drops below 1. Rank 0 gives 89 / 10 =
                                    // 8, rank 14 gives 75 / 10 = 7, and rank 85 gives 4 / 10 = 0,
                                    // raised to 1. Own deal weights are compared against these
                                    // when the merge orders by weight.
                                    dealDetails.setWeight(Math.max(((89 - (Integer.parseInt(startDealInx) + i)) / 10), 1));

                                    // A result is kept only if booking_enable is "true", its r_id
                                    // has not been seen since the last refresh, and its profile
                                    // name does not contain one fixed excluded text.
                                    if (!jObject.isNull("booking_enable") && jObject.getString("booking_enable").equalsIgnoreCase("true") && !dineoutIds.contains(jObject.getString("r_id")) && !jObject.getString("profile_name").contains("Naya - Anya Hotel")) {
                                        dineoutIds.add(jObject.getString("r_id"));
                                        dealDetails.setId(jObject.getString("r_id"));
                                        dealDetails.setDealTitle(jObject.getString("profile_name"));
                                        StringBuilder cuisineSummary = new StringBuilder();
                                        if (jObject.has("cuisine") && !jObject.isNull("cuisine")) {
                                            JSONArray cuisineArray = jObject.getJSONArray("cuisine");
                                            for (int cuisineIndex = 0; cuisineIndex < cuisineArray.length(); cuisineIndex++) {
                                                cuisineSummary.append((String) cuisineArray.get(cuisineIndex)).append(", ");
                                            }
                                            cuisineSummary.setLength(Math.max(cuisineSummary.length() - 2, 0));
                                            dealDetails.setSummary(cuisineSummary.toString());
                                        }

                                        List<OfferDetails> offerList = new ArrayList<>();
                                        boolean valid = false;
                                        if (jObject.has("offers") && !jObject.isNull("offers")) {
                                            JSONArray jOfferArray = jObject.getJSONArray("offers");
                                            String cashback = GetData._instance.getCheckLiveAPIs().getDineout().getCashbackMsg();
                                            for (int offerIndex = 0; offerIndex < jOfferArray.length(); offerIndex++) {
                                                OfferDetails offerDetails = new OfferDetails();
                                                String dDealValues = (String) jOfferArray.get(offerIndex);
                                                // Each offer string has the form "type##text". Types
                                                // "doplus" and "gp" and texts containing "smart pay"
                                                // are skipped. A string with no "##" throws on
                                                // dealValues[1] and is skipped by the catch.
                                                String[] dealValues = dDealValues.split("##");
                                                try {
                                                    if (!dealValues[0].equalsIgnoreCase("doplus") && !dealValues[0].equalsIgnoreCase("gp") && !dealValues[1].toLowerCase().contains("smart pay")) {
                                                        // valid needs at least one kept offer that mentions
                                                        // a buffet or has a percent sign and is still
                                                        // non-empty after removeString. Other kept offers
                                                        // are listed but cannot qualify a restaurant on
                                                        // their own.
                                                        if(dealValues[1].toLowerCase().contains("buffet") || dealValues[1].contains("%")) {
                                                            if (!removeString(dealValues[1]).isEmpty()) {
                                                                valid = true;
                                                            }
                                                        }
                                                        if (!removeString(dealValues[1]).isEmpty())
                                                        {
                                                            offerDetails.setValue(dealValues[1] + (cashback.isEmpty() ? "" : (" + " + cashback)));
                                                            offerList.add(offerDetails);
                                                        }
                                                    }
                                                } catch (ArrayIndexOutOfBoundsException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }

                                        // Restaurants without a qualifying offer are dropped here.
                                        // Their r_id stays in dineoutIds, so later pages do not
                                        // bring them back.
                                        if (offerList.size() > 0 && valid) {
                                            dealDetails.setOfferList(offerList);

                                            List<Address> addressList = new ArrayList<>();
                                            Address address = new Address();
                                            // lat_lng has the form "lat,long", and both parts are
                                            // trimmed and parsed. With no value the deal has no
                                            // address, so getVirtualDistance returns 5 for it.
                                            if (!jObject.isNull("lat_lng") && !jObject.getString("lat_lng").isEmpty()) {
                                                String latLong[] = jObject.getString("lat_lng").split(",");
                                                address.setLatitude(Double.parseDouble(latLong[0].trim()));
                                                address.setLongitude(Double.parseDouble(latLong[1].trim()));
                                                addressList.add(address);
                                            }
                                            dealDetails.setAddresses(addressList);

                                            if (jObject.has("img") && !jObject.isNull("img")) {  //need to set here image
                                                JSONArray jImageArray = jObject.getJSONArray("img");
                                                if (jImageArray.length() > 0) {
                                                    DealImages dealImages = new DealImages();
                                                    dealImages.setCoverSmallImage(jImageArray.getString(0));
                                                    dealDetails.setDealImages(dealImages);
                                                }
                                            }

                                            // A rating is set only when it is positive.
                                            if (jObject.has("avg_rating") && !jObject.isNull("avg_rating") && jObject.getDouble("avg_rating") > 0.0) {
                                                dealDetails.setAvgRating(jObject.getDouble("avg_rating"));
                                            }

                                            StringBuilder region = new StringBuilder();
                                            if (jObject.has("locality_name") && !jObject.isNull("locality_name")) {
                                                region.append(jObject.getString("locality_name")).append(", ");
                                            }
                                            if (jObject.has("area_name") && !jObject.isNull("area_name")) {
                                                region.append(jObject.getString("area_name")).append(", ");
                                            }
                                            region.setLength(Math.max(region.length() - 2, 0));
                                            if (region.toString().isEmpty()) {
                                                if (jObject.has("city_name") && !jObject.isNull("city_name")) {
                                                    dealDetails.setRegion(jObject.getString("city_name"));
                                                }
                                            } else {
                                                dealDetails.setRegion(region.toString());
                                            }

                                            data.add(dealDetails);
                                            llNoResult.setVisibility(View.GONE);
                                            tvNoDealFound.setVisibility(View.GONE);
                                        }
                                    }
                                }
                                // A page shorter than the requested limit marks the restaurant
                                // search as finished, and status false does the same. A JSON error
                                // leaves it open.
                                dineoutPagingLoading = jArray.length() < dineoutMaxPageLimit;
                            } else {
                                dineoutPagingLoading = true;
                            }
                        } catch (JSONException e) {
                            dineoutPagingLoading = false;
                            e.printStackTrace();
                        }
                        // This page's candidates replace the previous ones and are checked one at
                        // a time before anything is shown.
                        tempDineoutList = data;
                        checkDineoutOffers(0);
                    }
                }, error -> {
            // On a network error the restaurant search is marked finished, and the own deals
            // already queued are shown without it.
            dineoutPagingLoading = true;
            setShimmer(false);
            if (startACDealPageOffset == 0) {
                llNoResult.setVisibility(View.GONE);
                tvNoMatchFound.setVisibility(View.GONE);
                pagingProgressBar.setVisibility(View.GONE);
                if (targetLat != 0 && targetLong != 0) {
                    new SetListViewTask(this).execute(new LatLng(targetLat, targetLong));
                } else {
                    new SetListViewTask(this).execute((LatLng) null);
                }
            } else {
                pagingProgressBar.setVisibility(View.GONE);
                if (targetLat != 0 && targetLong != 0) {
                    addNewDataToAdapter(new LatLng(targetLat, targetLong));
                } else {
                    addNewDataToAdapter(null);
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();

                params.put("Auth-id", "YOUR_DINEOUT_AUTH_ID");
                params.put("Auth-key", "YOUR_DINEOUT_AUTH_KEY");
                params.put("Hash-key", hashKey);

                return params;
            }
        };
        // Restaurant requests go through the application's external queue, and own endpoint
        // requests through its main queue.
        RequestQueue queue = ((ACApplication) requireActivity().getApplication()).getExternalRequestQueue();
        jsonObjectRequest.setShouldCache(false);
        queue.add(jsonObjectRequest);
    }

    /**
     * Fetches one page of own deals and queues them, then hands control to the restaurant search
     * when dineoutLive is set, or displays the page directly. When the own endpoint is already
     * finished it sends nothing and goes straight to that next step, so a scroll can still page
     * the restaurant search alone. An error marks the own endpoint finished and continues the same
     * way.
     */
    private void getSectionData(final String tag, final String sectionId, final String lat, final String lng) {
        // Closed here, and reopened only by the task or method that finally shows the page.
        pagingCanStart = false;
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");

        Class<DealDetailsPage> clazz = DealDetailsPage.class;
        final HashMap<String, String> params = new HashMap<>();
        GsonRequest<DealDetailsPage> pagingGsonRequest = new GsonRequest<DealDetailsPage>(
                Request.Method.GET,
                "https://deals.example/api/v1/business_and_redeem",
                clazz,
                headers,
                params,
                response -> {
                    if (isAdded()) {
                        List<DealDetails> data = new ArrayList<>(response.getDealDetailses());
                        // The raw page is also stored in GetData before any filtering.
                        GetData._instance.addDeals(data);

                        // Titles of deals whose isNearbuyVendor() and isHasPrice() are both false
                        // are recorded for the dedupe against restaurant names.
                        for (DealDetails deal : data) {
                            if(!deal.isNearbuyVendor() && !deal.isHasPrice()) {
                                dealTitles.add(deal.getDealTitle().replaceAll(" ", "").toLowerCase());
                            }
                        }
                        ACleftOverDeals.addAll(data);
                        // Fewer than 10 deals means this was the last page.
                        acPagingLoading = !(data.size() >= maxPageLimit);

                        if (dineoutLive) {
                            setDineoutAPICall(startDineoutDealInx, parseLatlng(finalLat, finalLng));
                        } else {
                            if (startACDealPageOffset == 0) {
                                setShimmer(false);
                                llNoResult.setVisibility(View.GONE);
                                tvNoMatchFound.setVisibility(View.GONE);
                                if (targetLat != 0 && targetLong != 0) {
                                    new SetListViewTask(this).execute(new LatLng(targetLat, targetLong));
                                } else {
                                    new SetListViewTask(this).execute((LatLng) null);
                                }
                            } else {
                                pagingProgressBar.setVisibility(View.GONE);
                                if (targetLat != 0 && targetLong != 0) {
                                    addNewDataToAdapter(new LatLng(targetLat, targetLong));
                                } else {
                                    addNewDataToAdapter(null);
                                }
                            }
                        }
                    }

                },
                error -> {
                    if (isAdded()) {
                        acPagingLoading = true;
                        if (dineoutLive) {
                            setDineoutAPICall(startDineoutDealInx, parseLatlng(finalLat, finalLng));
                        } else {
                            if (startACDealPageOffset == 0) {
                                setShimmer(false);
                                llNoResult.setVisibility(View.GONE);
                                tvNoMatchFound.setVisibility(View.GONE);
                                if (targetLat != 0 && targetLong != 0) {
                                    new SetListViewTask(this).execute(new LatLng(targetLat, targetLong));
                                } else {
                                    new SetListViewTask(this).execute((LatLng) null);
                                }
                            } else {
                                pagingProgressBar.setVisibility(View.GONE);
                                if (targetLat != 0 && targetLong != 0) {
                                    addNewDataToAdapter(new LatLng(targetLat, targetLong));
                                } else {
                                    addNewDataToAdapter(null);
                                }
                            }
                        }
                    }
                }

        ) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> urlParams = new Hashtable<>();
                try {
                    urlParams.put("page", String.valueOf(startACDealPageOffset));
                    urlParams.put("lat", lat);
                    urlParams.put("lng", lng);
                    urlParams.put("zone", prefs.getString("zone", ""));
                    urlParams.put("tag", tag);
                    urlParams.put("section_id", sectionId);
                    urlParams.put("limit", "10");
                    urlParams.put("search_key", "");
                    if (getArguments().getStringArrayList(SUB_SECTION_LIST).size() > 0) {
                        String sectionString = getArguments().getStringArrayList(SUB_SECTION_LIST).toString();
                        sectionString = sectionString.substring(1, sectionString.length() - 1).replace(", ", ",");
                        urlParams.put("filter_list", sectionString);
                        urlParams.put("filter", "subsection");
                    }

                    if (byLocation) {
                        urlParams.put("sort_by", sortBy);
                    } else {
                        urlParams.put("sort_by", sortByPopularity);
                    }
                    urlParams.put("redeem", String.valueOf(false));
                    return urlParams;
                } catch (NullPointerException ex) {
                    ex.printStackTrace();
                }
                return urlParams;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();

                // Auth token from preferences, or an empty string when none is stored.
                params.put("token", prefs.getString("authentication_token", ""));
                return params;
            }

            @Override
            protected Response<DealDetailsPage> parseNetworkResponse(NetworkResponse response) {


                // Logs the network time in seconds under event 51, together with the endpoint,
                // before the normal parsing.
                double netTimeInSec = (double) response.networkTimeMs / 1000;
                new DataTracking(getActivity())
                        .insertDataToTrackTab(0, 51,
                                "https://deals.example/api/v1/business_and_redeem" + "," + netTimeInSec,
                                prefs.getInt("user_id", 0));
                return super.parseNetworkResponse(response);
            }

            @Override
            public String getCacheKey() {
                return "paging_key";
            }
        };

        RequestQueue requestQueue = ((ACApplication) requireActivity().getApplication()).getRequestQueue();


        try {
            requestQueue.getCache().remove("paging_key");
        } catch (NullPointerException exp) {
            exp.printStackTrace();
        }

        // A true acPagingLoading means no more own pages, so no request is sent and the chain
        // continues without it.
        if (!acPagingLoading) {
            pagingGsonRequest.setShouldCache(false);
            requestQueue.add(pagingGsonRequest);
        } else {
            if (dineoutLive) {
                setDineoutAPICall(startDineoutDealInx, parseLatlng(finalLat, finalLng));
            } else {
                if (startACDealPageOffset == 0) {
                    setShimmer(false);
                    llNoResult.setVisibility(View.GONE);
                    tvNoMatchFound.setVisibility(View.GONE);
                    if (targetLat != 0 && targetLong != 0) {
                        new SetListViewTask(this).execute(new LatLng(targetLat, targetLong));
                    } else {
                        new SetListViewTask(this).execute((LatLng) null);
                    }
                } else {
                    pagingProgressBar.setVisibility(View.GONE);
                    if (targetLat != 0 && targetLong != 0) {
                        addNewDataToAdapter(new LatLng(targetLat, targetLong));
                    } else {
                        addNewDataToAdapter(null);
                    }
                }
            }
        }
    }

    /**
     * Cuts a cashback part off an offer text. When the text mentions "cashback", everything from
     * the last "+" onward is dropped, and with no "+" the whole text becomes empty. Example: "20%
     * off + 10% cashback" becomes "20% off " with its trailing space, while "Flat cashback"
     * becomes "". Texts without "cashback" come back unchanged.
     */
    public String removeString(String val) {
        if (val.toLowerCase().contains("cashback") && val.length() > 0) {
            int lastIndex = val.lastIndexOf("+");
            if (lastIndex != -1) {
                val = val.substring(0, lastIndex);
            } else {
                val = "";
            }
        }
        return val;
    }
    /**
     * Dineout deals are checked one at a time. Each detail request calls this with the next index,
     * whether it succeeds or fails. Once idx passes the end, the merged list is shown. If the
     * fragment is detached partway, neither path calls onward and nothing is shown.
     */
    private void checkDineoutOffers(int idx) {
        if (tempDineoutList.size() > idx) {
            getDineOutDealDetailsToCheckOffers(tempDineoutList.get(idx), idx);
        } else {
            // All candidates have been checked. When startDineoutDealInx is 0 the page is shown as
            // the first page through SetListViewTask, otherwise it is appended. The two offsets
            // move together, so this matches the startACDealPageOffset test used elsewhere.
            pagingProgressBar.setVisibility(View.GONE);
            setShimmer(false);
            if (startDineoutDealInx == 0) {
                llNoResult.setVisibility(View.GONE);
                tvNoMatchFound.setVisibility(View.GONE);
                if (targetLat != 0 && targetLong != 0) {
                    new SetListViewTask(this).execute(new LatLng(targetLat, targetLong));
                } else {
                    new SetListViewTask(this).execute((LatLng) null);
                }
            } else {
                if (targetLat != 0 && targetLong != 0) {
                    addNewDataToAdapter(new LatLng(targetLat, targetLong));
                } else {
                    addNewDataToAdapter(null);
                }
            }
        }
    }

    /**
     * Fetches one candidate's details and queues it for display only if the response has status
     * true, a non-empty id, booking enabled (1), and at least one offer title that stays non-empty
     * after removeString and does not mention "smart pay". The queued object is the search result
     * itself, not the detail response. A page of n candidates costs n sequential round trips
     * before anything is shown.
     */
    private void getDineOutDealDetailsToCheckOffers(final DealDetails dealDetail, final int i) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("rest_id", dealDetail.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final String hashKey = HMacMD5Generator.generateHMacMD5key(jsonObject.toString());

        ACApplication application = (ACApplication) requireActivity().getApplication();
        RequestQueue requestQueue = application.getExternalRequestQueue();

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, URLConstant.getDineoutDetails(dealDetail.getId()), jsonObject,
                response -> {
                    if (isAdded()) {
                        Gson gson = new Gson();
                        DineoutDealDetails dineoutDealDetails = gson.fromJson(response.toString(), new TypeToken<DineoutDealDetails>() {
                        }.getType());

                        if (dineoutDealDetails.getStatus()) {
                            OutputParams outputParams = dineoutDealDetails.getOutputParams();
                            List<OfferDatum> newOfferList = new ArrayList<>();
                            String str = "";
                            if (outputParams.getId() != null && !outputParams.getId().isEmpty()) {
                                if (outputParams.getOfferData() != null) {
                                    for (OfferDatum offerData : outputParams.getOfferData()) {
                                        str = removeString(offerData.getTitle());
                                        if (!str.isEmpty() && !str.toLowerCase().contains("smart pay")) {
                                            newOfferList.add(offerData);
                                        }
                                    }
                                }
                                if (newOfferList.size() > 0 && outputParams.getBookingEnable() != null && outputParams.getBookingEnable() == 1) {
                                    // Accepted candidates join dineoutLeftOverDeals in search
                                    // order, which the merge relies on for its head-first
                                    // comparison.
                                    dineoutLeftOverDeals.add(dealDetail);
                                }
                            }
                        }
                        checkDineoutOffers(i + 1);
                    }
                }, error -> {
                    if (isAdded()) {
                        checkDineoutOffers(i + 1);
                    }
                }) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();

                params.put("Auth-id", "YOUR_DINEOUT_AUTH_ID");
                params.put("Auth-key", "YOUR_DINEOUT_AUTH_KEY");
                params.put("Hash-key", hashKey);

                return params;
            }
        };
        jsonObjectRequest.setShouldCache(false);
        requestQueue.add(jsonObjectRequest);
    }
}
