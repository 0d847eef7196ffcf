/*
 * Shows deals on a map as clustered markers, filtered by the section type and the section ids
 * passed in the launching intent. onCreate reads those extras, builds a two-column panel of
 * section toggle buttons and fills mapDataDataList from the deal list held by GetData. onMapReady
 * later turns that list into cluster items, and each toggle edits secIdList, rebuilds the list
 * and, once the map exists, the markers. Tapping a single marker opens a dialog summarising the
 * deal, with a favourite checkbox that records the change locally and posts all pending favourite
 * actions to the server, whose reply replaces the stored favourites.
 */
package com.welneLia.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.request.JsonObjectRequest;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.welneLia.R;
import com.welneLia.application.ACApplication;
import com.welneLia.application.AppBaseActivity;
import com.welneLia.database.DBController;
import com.welneLia.entity.Address;
import com.welneLia.entity.DealDetails;
import com.welneLia.entity.DealDetailsSection;
import com.welneLia.entity.FavouriteAction;
import com.welneLia.entity.FavouriteDeals;
import com.welneLia.entity.MapClusterItem;
import com.welneLia.entity.MapData;
import com.welneLia.entity.MyFavouriteDealsList;
import com.welneLia.entity.MyFavouriteDealsListArray;
import com.welneLia.entity.OfferDetails;
import com.welneLia.entity.Sections;
import com.welneLia.model.GetData;
import com.welneLia.utils.CheckLocation;
import com.welneLia.utils.DataTracking;
import com.welneLia.utils.MapMarkerRenderer;
import com.welneLia.utils.SetActionBarLogo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own listener for the filter animations, map readiness, cluster and marker
 * clicks, and taps on the dimming view, so all of these callbacks share the fields below.
 */
public class MapActivity extends AppBaseActivity implements Animation.AnimationListener, OnMapReadyCallback, ClusterManager.OnClusterClickListener<MapClusterItem>, ClusterManager.OnClusterInfoWindowClickListener<MapClusterItem>, ClusterManager.OnClusterItemClickListener<MapClusterItem>, ClusterManager.OnClusterItemInfoWindowClickListener<MapClusterItem>, View.OnClickListener {

    private final String TAG = "MapActivity";

    /**
     * Stays null until onMapReady runs, which is why the section toggle checks it before drawing
     * markers.
     */
    private GoogleMap mMap;
    /**
     * A new manager is built on every addMarkersToMap call. It stays null until then, and also
     * when neither location permission is granted.
     */
    private ClusterManager<MapClusterItem> mClusterManager;

    private DBController dbController;
    /**
     * Deals to draw, rebuilt in place by getDealList. The marker dialog reads it by id and getDist
     * reads it by index.
     */
    private List<MapData> mapDataDataList;
    /**
     * Index i here matches button secBtnArray[i] and entry i of the flag list built in onCreate.
     */
    private List<Sections> sectionList;

    private TextView textViewTitle;
    private ImageView imgTitle;
    private String sectionType;

    private LinearLayout llParent;
    private View transparentView;
    private MenuItem filterIcon;

    /**
     * Holds 2 * rowLen slots. With an odd section count the last slot is a hidden button that gets
     * no listener.
     */
    private Button[] secBtnArray;

    /**
     * Ids of the selected sections, as strings. The value "9999" is the id given to the synthetic
     * events section in onCreate.
     */
    private ArrayList<String> secIdList;
    /**
     * flag is true while the filter panel is open or opening. eventsLive comes from the intent and
     * adds the events section.
     */
    private boolean flag = false,eventsLive;

    /**
     * Set by the layout listener in onMapReady. getSingleDealDist dereferences it without a null
     * check.
     */
    private LatLng referenceLatLng;

    private Animation animTranslateUp, animTranslateDown;
    private MixpanelAPI mixpanel;
    private SharedPreferences prefs;
    private long startTime, stopTime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default preferences supply the user id, saved coordinates and auth token used
        // throughout the class.
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());


        setContentView(R.layout.map_layout);
        // Must run before the title views are used below, because it is what assigns textViewTitle
        // and imgTitle.
        setToolbar();
        mixpanel = MixpanelAPI.getInstance(getApplicationContext(),getString(R.string.MIXPANEL_TOKEN));
        // Identifies analytics events by the stored user id, or by 0 when none is saved.
        mixpanel.identify(String.valueOf(prefs.getInt("user_id", 0)));

        dbController = new DBController(this);
        startTime = System.currentTimeMillis();
        secIdList = new ArrayList<>();
        mapDataDataList = new ArrayList<>();
        // Both this extra and "sectionid" are required. A missing extra gives null, and the equals
        // and split calls then throw.
        sectionType = getIntent().getStringExtra("section_type");
        // A value of "3,7" becomes the two ids "3" and "7".
        secIdList.addAll(Arrays.asList(getIntent().getStringExtra("sectionid").split(",")));
        eventsLive = getIntent().getBooleanExtra("events_live",false);


        // "ALL" shows the logo image. Any other type shows its own text as the title.
        if (sectionType.equals("ALL")) {
            textViewTitle.setVisibility(View.GONE);
            imgTitle.setVisibility(View.VISIBLE);
        } else {
            textViewTitle.setVisibility(View.VISIBLE);
            imgTitle.setVisibility(View.GONE);
            textViewTitle.setText(sectionType);
        }
        llParent = (LinearLayout) findViewById(R.id.filter_parent);
        transparentView = findViewById(R.id.transparent_view);
        // The panel and the dimming overlay stay hidden until the filter menu item opens them.
        llParent.setVisibility(View.GONE);
        transparentView.setVisibility(View.GONE);
        animTranslateUp = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.map_translate_up);
        animTranslateDown = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.map_translate_down);
        // Both animations report to this activity, and onAnimationStart and onAnimationEnd tell
        // them apart by identity.
        animTranslateUp.setAnimationListener(this);
        animTranslateDown.setAnimationListener(this);


        // One selection flag per section, captured by the button lambdas and flipped by them.
        final ArrayList<Boolean> flagList = new ArrayList<>();
        sectionList = new ArrayList<>();
        // Copying into a new list means that adding the events entry below leaves GetData's own
        // list unchanged.
        sectionList.addAll(GetData._instance.getSectionsList());

        //events section
        if (eventsLive) {
            // This synthetic section is appended last, so it gets the last button. fillMapDataList
            // matches its id through festive offers rather than section ids.
            Sections event = new Sections();
            event.setId("9999");
            event.setName("Events");
            sectionList.add(event);
        }

        // Preselects the buttons whose section ids arrived in the intent.
        for (Sections section : sectionList) {
            if (secIdList.contains(section.getId())) {
                flagList.add(true);
            } else
                flagList.add(false);
        }

        int AreaLen = sectionList.size();
        // Rounds half the count up by adding .5 and truncating. Five sections give 3.0, so 3 rows;
        // four give 2.5, so 2 rows.
        int rowLen = (int) ((AreaLen / 2.0) + .5);
        // For example, 5 sections need 3 rows and so 6 slots; the sixth is hidden below.
        secBtnArray = new Button[2 * rowLen];

        for (int i = 0; i < rowLen; i++) {

            // Each row inflates a layout holding two buttons, which fill slots 2i and 2i+1.
            View root1 = getLayoutInflater().inflate(R.layout.map_filter_layout, null);
            secBtnArray[2 * i] = (Button) root1.findViewById(R.id.section_name1);
            secBtnArray[2 * i + 1] = (Button) root1.findViewById(R.id.section_name2);

            secBtnArray[2 * i].setId(2 * i);
            secBtnArray[2 * i + 1].setId(2 * i + 1);

            // With an even count every row fills both buttons. With an odd count only the last row
            // hides its second button, and earlier rows take the third branch.
            if (AreaLen % 2 == 0) {
                secBtnArray[2 * i].setText(sectionList.get(2 * i).getName());
                secBtnArray[2 * i].setSelected(flagList.get(2 * i));
                secBtnArray[2 * i + 1].setText(sectionList.get(2 * i + 1).getName());
                secBtnArray[2 * i + 1].setSelected(flagList.get(2 * i + 1));
                llParent.addView(root1);

            } else if (i == rowLen - 1) {
                secBtnArray[2 * i + 1].setVisibility(View.GONE);
                secBtnArray[2 * i].setText(sectionList.get(2 * i).getName());
                secBtnArray[2 * i].setSelected(flagList.get(2 * i));
                llParent.addView(root1);
            } else {
                secBtnArray[2 * i + 1].setVisibility(View.VISIBLE);
                secBtnArray[2 * i].setText(sectionList.get(2 * i).getName());
                secBtnArray[2 * i].setSelected(flagList.get(2 * i));
                secBtnArray[2 * i + 1].setText(sectionList.get(2 * i + 1).getName());
                secBtnArray[2 * i + 1].setSelected(flagList.get(2 * i + 1));
                llParent.addView(root1);
            }
        }

        // Listeners go on the first AreaLen buttons only, so the hidden padding button has none.
        for (int i = 0; i < AreaLen; i++) {
            final int finalI = i;
            secBtnArray[i].setOnClickListener(view -> {


                // Flips the flag and mirrors it in the button's selected look. Selecting adds the
                // section id, and deselecting removes one matching occurrence.
                flagList.set(finalI, !flagList.get(finalI));
                if (flagList.get(finalI)) {
                    startTime = System.currentTimeMillis();
                    secBtnArray[finalI].setSelected(flagList.get(finalI));
                    secIdList.add(sectionList.get(finalI).getId());
                } else {
                    startTime = System.currentTimeMillis();
                    secBtnArray[finalI].setSelected(flagList.get(finalI));
                    secIdList.remove(sectionList.get(finalI).getId());
                }
                // Clears markers first. When every section is deselected, neither the list nor the
                // markers are rebuilt, so the map stays empty. Before the map is ready only the
                // list is rebuilt; onMapReady adds the markers.
                if (mClusterManager != null) {
                    mClusterManager.clearItems();
                    mClusterManager.cluster();
                }
                if (secIdList.size() != 0) {
                    getDealList();
                    if (mMap != null) addMarkersToMap();
                }
            });
        }

        // Builds the initial list before the map exists, so onMapReady can draw it straight away.
        getDealList();
        findViewById(R.id.btn_deal).setOnClickListener(view -> MapActivity.this.onBackPressed());

        SupportMapFragment mapFragment = (SupportMapFragment)getSupportFragmentManager().findFragmentById(R.id.map_fragment);
        // onMapReady is called later on the main thread, once the map can be used.
        mapFragment.getMapAsync(this);

        // Tapping the dimming overlay closes the panel through onClick.
        findViewById(R.id.transparent_view).setOnClickListener(MapActivity.this);

    }

    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Custom title views sit inside the toolbar, so the default action bar title is switched
        // off below.
        textViewTitle = toolbar.findViewById(R.id.toolbar_title);
        imgTitle = toolbar.findViewById(R.id.toolbar_title_img);
        SetActionBarLogo.setImage(this, imgTitle, textViewTitle);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }


    /**
     * Empties and refills the same list object, so the dialog and addMarkersToMap always read the
     * current selection.
     */
    private List<MapData> getDealList() {

        if (!mapDataDataList.isEmpty())
            mapDataDataList.clear();

        for (DealDetails dealDetailsData : GetData._instance.getDealDetailsList()) {

            // Deals with no address have nothing to place on the map, so they are skipped.
            if (dealDetailsData.getAddresses().size() == 0)
                continue;


            // "HOT DEALS" and "NEW DEALS" keep only deals flagged that way. Every other type,
            // including "ALL" and section names, passes all deals through to the section filter.
            switch (sectionType) {
                case "ALL":
                    fillMapDataList(dealDetailsData);
                    break;
                case "HOT DEALS":
                    if (dealDetailsData.isHotDeal())
                        fillMapDataList(dealDetailsData);
                    break;
                case "NEW DEALS":
                    if (dealDetailsData.isNewDeal())
                        fillMapDataList(dealDetailsData);
                    break;
                default:
                    fillMapDataList(dealDetailsData);
                    break;
            }
        }


        return mapDataDataList;

    }

    /**
     * Adds at most one MapData per deal, because it returns after the first match. Example: a deal
     * in sections 3 and 7 with "7" selected fails on section 3, matches on 7 and is added once. A
     * deal with an empty section list never enters the loops, so it is not added even for the
     * events id.
     */
    private void fillMapDataList(DealDetails dealDetailsData) {

        for (DealDetailsSection dealDetailsSection : dealDetailsData.getSectionList()) {

            for (String sectionID : secIdList) {
                // When the events id is selected, any deal with festive offers is added regardless
                // of which section it belongs to.
                if (sectionID.equals(String.valueOf(9999))) {
                    if (dealDetailsData.isHasFestiveOffers()) {
                        MapData mapData = new MapData();
                        mapData.setId(dealDetailsData.getId());
                        mapData.setDealTitle(dealDetailsData.getDealTitle());
                        // When the region is empty, it falls back to a label built from the first
                        // address.
                        if (dealDetailsData.getRegion().isEmpty()) {
                            mapData.setRegion(getAddress(dealDetailsData));
                        } else {
                            mapData.setRegion(dealDetailsData.getRegion());
                        }
                        mapData.setSummary(dealDetailsData.getSummary());
                        mapData.setOfferList(dealDetailsData.getOfferList());
                        mapData.setAddresses(dealDetailsData.getAddresses());
                        mapData.setDealImages(dealDetailsData.getDealImages());
                        mapData.setDealProducts(dealDetailsData.getDealProducts());
                        mapData.setSectionList(dealDetailsData.getSectionList());
                        mapData.setCompanyId(dealDetailsData.getCompanyId());
                        mapDataDataList.add(mapData);
                        return;
                    }
                } else {
                    // Every non-events id is parsed as an integer, so a non-numeric id throws
                    // NumberFormatException here.
                    if (dealDetailsSection.getSectionId() == Integer.parseInt(sectionID)) {
                        MapData mapData = new MapData();
                        mapData.setId(dealDetailsData.getId());
                        mapData.setDealTitle(dealDetailsData.getDealTitle());
                        if (dealDetailsData.getRegion().isEmpty()) {
                            mapData.setRegion(getAddress(dealDetailsData));
                        } else {
                            mapData.setRegion(dealDetailsData.getRegion());
                        }
                        mapData.setSummary(dealDetailsData.getSummary());
                        mapData.setOfferList(dealDetailsData.getOfferList());
                        mapData.setAddresses(dealDetailsData.getAddresses());
                        mapData.setDealImages(dealDetailsData.getDealImages());
                        mapData.setDealProducts(dealDetailsData.getDealProducts());
                        mapData.setSectionList(dealDetailsData.getSectionList());
                        mapData.setCompanyId(dealDetailsData.getCompanyId());
                        mapDataDataList.add(mapData);
                        return;
                    }
                }
            }
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.filter_menu, menu);

        // The first menu item is the filter icon, which the animation callbacks enable and
        // disable.
        filterIcon = menu.getItem(0);

        try {
            // Hides the filter when Play services report anything other than success.
            if (!isGooglePlayServicesAvailable()) {
                filterIcon.setVisible(false);

            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {


        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        switch (item.getItemId()) {

            case R.id.action_filter:

                // flag flips as soon as an animation starts, not when it ends. Meanwhile the
                // disabled icon blocks repeat taps. The down animation reveals the panel, and
                // onAnimationEnd hides it after the up animation.
                if (!flag) {
                    transparentView.setVisibility(View.VISIBLE);
                    llParent.setVisibility(View.VISIBLE);
                    llParent.startAnimation(animTranslateDown);
                    flag = !flag;
                } else {
                    llParent.startAnimation(animTranslateUp);
                    flag = !flag;
                }

                return super.onOptionsItemSelected(item);

            // Any other item, including the home arrow, goes back.
            default:
                this.onBackPressed();
                return true;
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Clears anything already on the map, then draws the current list.
        mMap.clear();
        mMap.getUiSettings().setZoomControlsEnabled(false);
        addMarkersToMap();

        googleMap.setContentDescription("Map with lots of markers.");

        Fragment mapFragment = getSupportFragmentManager().findFragmentById(R.id.map_fragment);
        final View mapView = mapFragment.getView();
        // Waits for the map view's layout before moving the camera.
        if (mapView.getViewTreeObserver().isAlive()) {
            mapView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Uses the saved current position when both coordinates are stored and
                    // location is enabled, otherwise the zone coordinates. An empty zone value
                    // would make parseDouble throw.
                    if (!prefs.getString("curLat", "").equalsIgnoreCase("") && !prefs.getString("curLong", "").equalsIgnoreCase("") && CheckLocation.isLocationEnabled(MapActivity.this)) {
                        referenceLatLng = new LatLng(Double.parseDouble(prefs.getString("curLat", "")), Double.parseDouble(prefs.getString("curLong", "")));
                    }else {
                        referenceLatLng = new LatLng(Double.parseDouble(prefs.getString("zone_lat", "")), Double.parseDouble(prefs.getString("zone_long", "")));
                    }

                    // The listener stays attached until the list has at least one deal. While the
                    // list is empty, every layout recomputes referenceLatLng and the camera is not
                    // moved.
                    if (mapDataDataList.size() > 0) {
                        // Below API 16 only the older method name exists.
                        if (Build.VERSION.SDK_INT < 16) {
                            mapView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        } else {
                            mapView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }

                        // Centres on the reference point at zoom 10.
                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(referenceLatLng, 10f));
                    }
                }

            });
        }

    }

    private void addMarkersToMap() {
        // Returns with no markers, and no cluster manager created, unless fine or coarse location
        // permission has been granted.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            return;
        }
        mMap.setMyLocationEnabled(true);

        // Each call builds a fresh manager and renderer and re-registers the map listeners,
        // replacing the previous manager.
        mClusterManager = new ClusterManager<>(this, mMap);
        final MapMarkerRenderer mapMarkerRenderer = new MapMarkerRenderer(getApplicationContext(), mMap, mClusterManager);
        mClusterManager.setRenderer(mapMarkerRenderer);
        mClusterManager.setOnClusterClickListener(this);
        mClusterManager.setOnClusterInfoWindowClickListener(this);
        mClusterManager.setOnClusterItemClickListener(this);
        mClusterManager.setOnClusterItemInfoWindowClickListener(this);

        mMap.setOnCameraIdleListener(mClusterManager);
        mMap.setOnMarkerClickListener(mClusterManager);
        mMap.setOnInfoWindowClickListener(mClusterManager);


        for (MapData mapData : mapDataDataList) {


            // One item per address, each tagged with the deal id. A deal with three addresses
            // gives three markers that share one id.
            for (int i = 0; i < mapData.getAddresses().size(); i++) {

                MapClusterItem mapClusterItem = new MapClusterItem(mapData.getAddresses().get(i).getLat(), mapData.getAddresses().get(i).getLong());
                mapClusterItem.setId(mapData.getId());
                mClusterManager.addItem(mapClusterItem);

            }

        }

        // Items are not drawn until cluster() runs.
        mClusterManager.cluster();


        stopTime = System.currentTimeMillis();

    }


    @Override
    public boolean onClusterClick(Cluster<MapClusterItem> cluster) {
        // Zooms into the cluster by one whole level over 300 ms. At zoom 11.4 the target is
        // floor(12.4) = 12.
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(cluster.getPosition(), (float) Math.floor(mMap
                .getCameraPosition().zoom + 1)), 300, null);
        // Returning true consumes the click, so the default marker handling does not run.
        return true;
    }

    @Override
    public void onClusterInfoWindowClick(Cluster<MapClusterItem> cluster) {
    }

    @Override
    public boolean onClusterItemClick(final MapClusterItem myItem) {

        final String id = myItem.getId();



        final Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.map_dialog);
        // The dialog cannot be cancelled, so only tapping its content or the close icon dismisses
        // it.
        dialog.setCancelable(false);

        dialog.findViewById(R.id.map_parent).setOnClickListener(view -> {


            // Stores the matching deal as GetData's current deal before opening the details
            // screen, which the tracking calls below then read.
            for (DealDetails dealDetailsData : GetData._instance.getDealDetailsList()) {

                if (dealDetailsData.getId().equals(id)) {
                    GetData._instance.setDealDetails(dealDetailsData);
                    break;
                }
            }

            Intent intent = new Intent(MapActivity.this, DealDetailsActivity.class);
            intent.putExtra("expand_groups","0,1");
            startActivity(intent);


            DataTracking dataTracking = new DataTracking(MapActivity.this);
            // Records the tap in the local tracking table with event code 18, then sends the same
            // data to analytics.
            dataTracking.insertDataToTrackTab(Integer.parseInt(GetData._instance.getDealDetails().getId()), 18, GetData._instance.getDealDetails().getDealTitle(), prefs.getInt("user_id", 0));
            try {
                JSONObject properties = new JSONObject();
                properties.put(getString(R.string.vendor_id), Integer.parseInt(GetData._instance.getDealDetails().getId()));
                properties.put(getString(R.string.event), 18);
                properties.put(getString(R.string.detail), GetData._instance.getDealDetails().getDealTitle());
                mixpanel.track(getString(R.string.ac_vendor), properties);
            } catch (JSONException e) {
                Log.e(TAG, "Unable to add properties to JSONObject", e);
            }
            dialog.dismiss();
        });
        final TextView tvDealName = (TextView) dialog.findViewById(R.id.map_tv_dealname);
        final TextView tvDealLoc = (TextView) dialog.findViewById(R.id.map_deal_loc);
        final TextView tvDealSummary = (TextView) dialog.findViewById(R.id.map_deal_summary);
        final ImageView ivDealImage = (ImageView) dialog.findViewById(R.id.map_iv_dealimage);

        final TextView tvDealBenefit = (TextView) dialog.findViewById(R.id.map_deal_benefit);
        final TextView tvOffers = (TextView) dialog.findViewById(R.id.map_offers);
        final TextView tvDealDistance = (TextView) dialog.findViewById(R.id.map_deal_distance);
        final TextView tvDealPrice = (TextView) dialog.findViewById(R.id.map_dealPrice);

        final TextView tvIdCard = dialog.findViewById(R.id.id_card);

        CheckBox checkBox = (CheckBox) dialog.findViewById(R.id.checkBox);
        checkBox.setChecked(false);
        final int userId = prefs.getInt("user_id",0);



        // Favourites start from the server snapshot stored as a comma list, then replay the
        // pending actions in order. "add" appends an id and any other action removes one
        // occurrence. Example: stored "4,9", then add 12 and subtract 4, gives [9, 12].
        FavouriteDeals favouriteDeals = dbController.getAllDataFromFavouriteDealsTable(userId);
        List<String> myFavouriteDealsList = new ArrayList<>();
        if(!favouriteDeals.getFavouriteDeals().isEmpty()){

            String[] favDealsArray = favouriteDeals.getFavouriteDeals().split(",");
             myFavouriteDealsList = new ArrayList<>(Arrays.asList(favDealsArray));
        }
        List<FavouriteAction> myFavouriteActionList = dbController.getAllDataFromFavouriteActionDealTable(userId);


        for(FavouriteAction favouriteAction : myFavouriteActionList){
            if(favouriteAction.getAction().equalsIgnoreCase("add")){
                myFavouriteDealsList.add(favouriteAction.getDealId());
            }else{
                myFavouriteDealsList.remove(favouriteAction.getDealId());
            }
        }

        // Fills the dialog from the first listed deal whose id matches the tapped marker.
        for (MapData mapData : mapDataDataList) {
            if (mapData.getId().equals(id)) {

                tvDealName.setText(mapData.getDealTitle());
                GetData._instance.downloadCategoryPicassoImage(ivDealImage, mapData.getDealImages().getCoverSmallImage(), getApplicationContext(), R.drawable.dafault_banner_list_item, 560, 300);

                tvDealLoc.setText(mapData.getRegion());
                tvDealSummary.setText(mapData.getSummary());


                // Shows the first offer as "key value". Three offers add the label "+2 more
                // offers". With no offers, those views keep their layout defaults.
                if (!mapData.getOfferList().isEmpty()) {
                    OfferDetails offerDetails = mapData.getOfferList().get(0);

                    tvDealBenefit.setText(String.format("%s %s", offerDetails.getKey(), offerDetails.getValue()));
                    if (mapData.getOfferList().size() > 1) {
                        tvOffers.setVisibility(View.VISIBLE);
                        tvOffers.setText(String.format("+%d more offers", mapData.getOfferList().size() - 1));
                    } else {
                        tvOffers.setVisibility(View.GONE);
                    }
                }
                // Distance is shown only when a current position is saved and location is enabled.
                // It is measured to the tapped marker's own position.
                if((!prefs.getString("curLat","").equalsIgnoreCase("")) && (!prefs.getString("curLong","").equalsIgnoreCase("")) && CheckLocation.isLocationEnabled(this)){
                    double distance = getSingleDealDist(myItem.getPosition());
                    // Only values strictly between 0 and 100 km are shown, to one decimal: 12.3456
                    // becomes "12.3 km".
                    if (distance != 0 && distance < 100)
                        tvDealDistance.setText(String.format("%s km", String.format("%.1f", distance)));
                    else
                        tvDealDistance.setText("");
                }


                // Reads the first product, so the deal must have at least one product. A price of
                // 0 shows "Free".
                tvDealPrice.setText(mapData.getDealProducts().get(0).getPrice() == 0 ? "Free" : "Rs " + mapData.getDealProducts().get(0).getPrice());

                // The id card label is visible only when the message is non-empty.
                if(mapData.getCompanyId().getWhiteDealMess().equalsIgnoreCase("")){
                    tvIdCard.setVisibility(View.GONE);
                }else{
                    tvIdCard.setVisibility(View.VISIBLE);
                }
                if(myFavouriteDealsList.contains(mapData.getId())){
                    checkBox.setChecked(true);
                }else{
                    checkBox.setChecked(false);
                }

                // Checking records an "add" action. Unchecking deletes this deal's pending action
                // if one exists, otherwise records "subtract". Both paths then sync with the
                // server.
                checkBox.setOnClickListener(v -> {
                    if (((CheckBox) v).isChecked()) {
                        checkBox.setChecked(true);
                        FavouriteAction favouriteAction = new FavouriteAction();

                        favouriteAction.setDealId(mapData.getId());
                        favouriteAction.setUserId(userId);
                        favouriteAction.setAction("add");

                        dbController.insertDataToFavouriteActionDealTab(favouriteAction);

                        callMyFavouriteDealsList();
                    } else {

                        checkBox.setChecked(false);
                        FavouriteAction favouriteAction = new FavouriteAction();

                        favouriteAction.setDealId(mapData.getId());
                        favouriteAction.setUserId(userId);
                        favouriteAction.setAction("subtract");

                        if(dbController.checkIfDataExistInFavouriteActionDealTable(userId,mapData.getId())){
                            dbController.deleteSingleFavouriteActionDealData(userId,mapData.getId());
                        }else{
                            dbController.insertDataToFavouriteActionDealTab(favouriteAction);
                        }

                        callMyFavouriteDealsList();

                    }
                });


                DataTracking dataTracking = new DataTracking(MapActivity.this);
                // Records that the dialog was shown, with event code 55.
                dataTracking.insertDataToTrackTab(Integer.parseInt(mapData.getId()), 55, mapData.getDealTitle(), prefs.getInt("user_id", 0));


                break;
            }
        }

        ImageView tv = (ImageView) dialog.findViewById(R.id.map_tv_dialogclose);
        tv.setOnClickListener(v -> {

            dialog.dismiss();
        });


        dialog.show();

        // Returning false marks the click as not consumed.
        return false;
    }

    /**
     * Returns the smallest haversine distance from referenceLatLng to any address of deal i, in km
     * rounded up to the metre. It returns 0 when the reference is unset or the deal has no
     * addresses. Example: addresses at 2500.2 m and 1800.7 m round to 2501 and 1801, giving 1.801.
     */
    public double getDist(int i) {
        double distance = 0;
        if (referenceLatLng != null) {
            if (!(mapDataDataList.get(i).getAddresses().size() == 0)) {
                for (Address address : mapDataDataList.get(i).getAddresses()) {
                    double currentDistance;
                    double lat2 = address.getLat();
                    double lon2 = address.getLong();

                    // using haversine method to calculate the distance between the two coordinates
                    double latDistance = Math.toRadians(lat2 - referenceLatLng.latitude);
                    double lonDistance = Math.toRadians(lon2 - referenceLatLng.longitude);
                    double a = Math.sin(latDistance / 2) * Math.sin(latDistance / 2)
                            + Math.cos(Math.toRadians(address.getLat())) * Math.cos(Math.toRadians(referenceLatLng.latitude))
                            * Math.sin(lonDistance / 2) * Math.sin(lonDistance / 2);
                    double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
                    // The earth radius is taken as 6,371,000 m, and the result is rounded up to
                    // whole metres.
                    currentDistance = Math.ceil(c * 6.371E06);

                    // comparing the calculated distance and storing the lowest in distance

                    if (distance != 0) {
                        if (distance > (Math.ceil(c * 6.371E06))) {
                            distance = Math.ceil(currentDistance);
                        }
                    } else {
                        distance = Math.ceil(c * 6.371E06);
                    }
                }
            }
        }
        return distance / 1000.0;
    }

    /**
     * referenceLatLng must already be set by the layout listener. The result is in km, rounded up to
     * the metre: 6371 m returns 6.371.
     */
    public double getSingleDealDist(LatLng latLng) {


        double lat2 = latLng.latitude;
        double lon2 = latLng.longitude;

        // using haversine method to calculate the distance between the two coordinates
        double latDistance = Math.toRadians(lat2 - referenceLatLng.latitude);
        double lonDistance = Math.toRadians(lon2 - referenceLatLng.longitude);
        // a is the haversine term for the two points, and c turns it into the central angle in
        // radians.
        double a = Math.sin(latDistance / 2) * Math.sin(latDistance / 2)
                + Math.cos(Math.toRadians(latLng.latitude)) * Math.cos(Math.toRadians(referenceLatLng.latitude))
                * Math.sin(lonDistance / 2) * Math.sin(lonDistance / 2);
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));

        return Math.ceil(c * 6.371E06) / 1000.0;
    }

    @Override
    public void onClusterItemInfoWindowClick(MapClusterItem myItem) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The up animation ends by hiding the panel and overlay. The down animation leaves the
        // panel shown. Both re-enable the filter icon.
        if (animation == animTranslateUp) {
            filterIcon.setEnabled(true);
            llParent.clearAnimation();
            llParent.setVisibility(View.GONE);
            transparentView.setVisibility(View.GONE);
        }
        if (animation == animTranslateDown) {
            filterIcon.setEnabled(true);
            llParent.clearAnimation();
        }

    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The icon stays disabled while either animation runs, so the panel cannot be toggled
        // mid-animation.
        if (animation == animTranslateUp) {
            filterIcon.setEnabled(false);
        }
        if (animation == animTranslateDown) {
            filterIcon.setEnabled(false);
        }
    }


    @Override
    public void onClick(View eventType) {

        // Only the dimming overlay is registered here. Tapping it closes the panel if the panel is
        // open.
        switch (eventType.getId()) {

            case R.id.transparent_view:
                if (flag) {
                    llParent.startAnimation(animTranslateUp);
                    flag = !flag;
                }
                break;
        }
    }

    /**
     * Joins the first address's second line and city. For example, "Line2" and "City" give "Line2,
     * City", and only a second line gives "Line2, " with the separator kept. The deal must have at
     * least one address.
     */
    public String getAddress(DealDetails dealDetails) {
        String address = "";

        Address myDealAddress = dealDetails.getAddresses().get(0);

        if (!myDealAddress.getSecondAddressLine().isEmpty()) {
            address = myDealAddress.getSecondAddressLine() + ", ";
        }
        if (!myDealAddress.getCity().isEmpty()) {
            address += myDealAddress.getCity();
        }


        return address;
    }


    /**
     * Posts every pending favourite action for the user with the auth token header. On success it
     * clears those actions and stores the server's list, so ids 4 and 9 become "4,9". On an error
     * nothing changes, and the pending actions are sent again on the next call.
     */
    public void callMyFavouriteDealsList(){
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        List<FavouriteAction> actionList = dbController.getAllDataFromFavouriteActionDealTable(prefs.getInt("user_id",0));
        try {

            for(FavouriteAction favouriteAction : actionList){
                JSONObject jsonObject1 = new JSONObject();

                jsonObject1.put("id",favouriteAction.getDealId());
                jsonObject1.put("action",favouriteAction.getAction());

                jsonArray.put(jsonObject1);

            }

            // The body has the form {"user_id": n, "data": [{"id": ..., "action": ...}]}.
            jsonObject.put("user_id",prefs.getInt("user_id",0));
            jsonObject.put("data",jsonArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestQueue requestQueue = ((ACApplication)getApplicationContext()).getRequestQueue();

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, "https://api.example/api/v1/favourites", jsonObject,
                response -> {

                    Gson gson = new Gson();
                    MyFavouriteDealsList myFavouriteDealsList = gson.fromJson(response.toString(), new TypeToken<MyFavouriteDealsList>(){}.getType());
                    boolean success = myFavouriteDealsList.isSuccess();
                    if(success){
                        dbController.deleteFavouriteActionDealData(prefs.getInt("user_id",0));
                        StringBuilder favDeals = new StringBuilder("");
                        for(MyFavouriteDealsListArray myFavouriteDealsListArray : myFavouriteDealsList.getMyFavouriteDealsList()){
                            favDeals.append(myFavouriteDealsListArray.getId()).append(",");
                        }
                        // Drops the trailing comma. An empty server list leaves an empty string.
                        favDeals.setLength(Math.max(favDeals.length() - 1, 0));

                        FavouriteDeals favouriteDeals = new FavouriteDeals();
                        favouriteDeals.setUserId(prefs.getInt("user_id",0));
                        favouriteDeals.setLastUpdate(myFavouriteDealsList.getUpdatedDate());
                        favouriteDeals.setFavouriteDeals(favDeals.toString());

                        // The user's favourites row is updated if it exists and inserted
                        // otherwise.
                        if(dbController.checkIfDataExistInFavouriteDealsTable(prefs.getInt("user_id",0))){
                            dbController.updateDataToFavouriteDealsTab(favouriteDeals);
                        }else{
                            dbController.insertDataToFavouriteDealsTab(favouriteDeals);
                        }
                    }

                }, error -> {
        }) {

            /**
             * Passing some request headers
             * */
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("token", prefs.getString("authentication_token", ""));
                return headers;
            }

        };
        // Adding request to request queue
        jsonObjReq.setShouldCache(false);
        requestQueue.add(jsonObjReq);

    }

    private boolean isGooglePlayServicesAvailable() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int status = apiAvailability.isGooglePlayServicesAvailable(this);
        // Returns true only for ConnectionResult.SUCCESS.
        return status == ConnectionResult.SUCCESS;
    }

    @Override
    protected void onStop() {
        // Sends queued analytics events before the activity stops.
        mixpanel.flush();
        super.onStop();
    }
}
