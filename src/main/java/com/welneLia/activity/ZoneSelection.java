/*
 * Lets the user choose a service zone in one of three ways: by tapping a zone in a grid for one
 * country, by typing a place that is then geocoded, or by using the device's current position read
 * from preferences. On create it requests the zone and country lists. The response handler orders
 * the countries, fills the spinner and the grid, and, if a user position is already known, matches
 * it to the nearest zone. Each position source sets userLatLng and type, and findNearestZone
 * writes the chosen zone and target coordinates into shared preferences before BaseActivity opens
 * and this activity finishes. zoneList and countryList stay null until the response arrives, so
 * the position handlers check zoneList before matching.
 */
package com.welneLia.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Rect;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.request.GsonRequest;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.welneLia.R;
import com.welneLia.application.ACApplication;
import com.welneLia.application.AppBaseActivity;
import com.welneLia.entity.Country;
import com.welneLia.entity.ZoneAllList;
import com.welneLia.entity.Zones;
import com.welneLia.service.LocationNotifyService;
import com.welneLia.utils.CheckLocation;
import com.welneLia.utils.CheckNetwork;
import com.welneLia.utils.PlaceAutoComplete;
import com.welneLia.utils.SetActionBarLogo;
import com.welneLia.utils.WindowsFlag;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Handles its own two buttons in onClick. Request code 0 is the location permission request and
 * code 1 is the system location settings screen.
 */
public class ZoneSelection extends AppBaseActivity implements View.OnClickListener {

    /**
     * Zones of every country from the last response. It is filtered by country id whenever the
     * grid or the nearest-zone search needs the zones of one country.
     */
    private ArrayList<Zones> zoneList;
    /**
     * Countries from the response. findUserCountry reorders this list in place, and spinner
     * positions index into it.
     */
    private ArrayList<Country> countryList;

    private SharedPreferences prefs;

    private RecyclerViewAdapter adapter;
    private RecyclerView rvCityList;

    private LatLng sourceLatLng;
    /**
     * First suggestion of the latest autocomplete filter result, or empty when that result had
     * none. The search key replaces the typed text with it.
     */
    private String autoCompleteTextSource = "";

    private Button removeAutoLoc;

    private AutoCompleteTextView autoCompleteTextView;
    ProgressBar progressBar;
    private CountDownTimer waitTimer;

    /**
     * Largest distance in km, as returned by getDist, at which a zone counts as near. setZoneRV
     * overwrites it with the chosen country's accuracy radius when that radius is set.
     */
    private double minZoneDistance = 200;

    private enum Type {ZERO, ONE};
    /**
     * Set to ZERO when the position came from the stored current location and to ONE when it came
     * from a geocoded place. findNearestZone uses it to choose which target coordinates to save.
     */
    private Type type;

    private Spinner spinnerCountry;

    /**
     * Last user position from either source. It is kept so that the zone response handler can
     * match it if the position arrived before the zones loaded.
     */
    private LatLng userLatLng;
    /**
     * ISO country code passed in the intent. When it is non-empty, getCountry returns it before
     * trying telephony or the locale.
     */
    private String countryCode = "";

    private void setToolbar() {
        // Set the toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ImageView toolbarTitleImg = (ImageView) toolbar.findViewById(R.id.toolbar_title_img);
        TextView toolbarTitleText = (TextView) toolbar.findViewById(R.id.toolbar_title);
        SetActionBarLogo.setImage(this, toolbarTitleImg, toolbarTitleText);
        // setSupportActionBar must run before the getSupportActionBar calls below, which would
        // otherwise get null and throw.
        setSupportActionBar(toolbar);
        //noinspection ConstantConditions
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // prefs must be set before initView, because callZoneAPI reads the auth token from it.
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        setContentView(R.layout.zone_new);
        setToolbar();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    /**
     * Polls the stored current location every 500 ms for up to 5 s, and starts nothing when
     * location services are off. The timer only reads the curLat and curLong preferences and never
     * writes them.
     */
    private void getCurLocTimer() {
        if (CheckLocation.isLocationEnabled(this)) {
            waitTimer = new CountDownTimer(5000, 500) {
                public void onTick(long millisUntilFinished) {
                    // Both coordinates must be non-empty before parsing, since parseDouble throws
                    // on an empty string.
                    if(!prefs.getString("curLat", "").equalsIgnoreCase("") && !prefs.getString("curLong", "").equalsIgnoreCase("")) {
                        try {
                            // Cancelling at the first match stops later ticks in the same 5 s
                            // window from matching again.
                            waitTimer.cancel();
                        } catch (NullPointerException e){
                            e.printStackTrace();
                        }
                        type = Type.ZERO;
                        userLatLng = new LatLng(Double.parseDouble(prefs.getString("curLat", "")),
                                Double.parseDouble(prefs.getString("curLong", "")));
                        // If the zones are not loaded yet, userLatLng is kept and the zone
                        // response handler does the match instead.
                        if(zoneList != null && zoneList.size()>0){
                            findNearestZone(userLatLng);
                        }

                    }
                }
                // When 5 s pass without a stored position, the poll ends without any message.
                public void onFinish() {
                    try {
                        waitTimer.cancel();
                    } catch (NullPointerException e){
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, the toolbar up arrow included, acts as back.
        onBackPressed();
        return true;
    }

    /**
     * Binds the views, starts the zone request, and wires the search key and the suggestion list
     * of the place field.
     */
    public void initView() {
        Bundle bundle= getIntent().getExtras();
        if(bundle!= null && bundle.containsKey("country_code")){
            countryCode = bundle.getString("country_code");
        }
        Button btnManual = findViewById(R.id.auto_current_loc);
        autoCompleteTextView = findViewById(R.id.edt_manual_loc);
        rvCityList = findViewById(R.id.rv_city);
        progressBar= findViewById(R.id.city_progressbar);
        removeAutoLoc= findViewById(R.id.remove_auto_loc);
        spinnerCountry = findViewById(R.id.country_category);
        autoCompleteTextView.clearFocus();

        rvCityList.setHasFixedSize(true);
        // Two-column grid. SpacesItemDecoration(10) gives each cell 5 px on every side, so
        // neighbouring cells end up 10 px apart.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        rvCityList.setLayoutManager(gridLayoutManager);
        rvCityList.addItemDecoration(new SpacesItemDecoration(10));

        btnManual.setOnClickListener(this);
        removeAutoLoc.setOnClickListener(this);

        adapter = new RecyclerViewAdapter();
        rvCityList.setAdapter(adapter);

        // Volley delivers the response later on the main thread, so the listeners set below are in
        // place before it is handled.
        callZoneAPI();

        autoCompleteTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("Name", "I am here $s");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        autoCompleteTextView.setOnEditorActionListener((v, actionId, event) -> {
            // IME_NULL covers the Enter key, and IME_ACTION_SEARCH covers the soft keyboard's
            // search action.
            if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The typed text is replaced by the first autocomplete suggestion so the geocoder
                // gets a full place name. If the last filter found nothing, the text becomes
                // empty.
                autoCompleteTextView.setText(autoCompleteTextSource);
                autoCompleteTextView.clearFocus();
                hideKeyBoard();
                String strLoc = autoCompleteTextView.getText().toString();

                // On a result, the callback saves the place label and its coordinates, sets type
                // to ONE and matches the nearest zone. A null result shows the no-network message.
                getLocationFromString(strLoc, () -> {
                    if(sourceLatLng != null) {
                        SharedPreferences.Editor edit = prefs.edit();
                        edit.putString("user_location", strLoc);
                        edit.putString("saved_lat", String.valueOf(sourceLatLng.latitude));
                        edit.putString("saved_lng", String.valueOf(sourceLatLng.longitude));
                        edit.apply();

                        type = Type.ONE;
                        userLatLng = new LatLng(sourceLatLng.latitude, sourceLatLng.longitude);
                        if(zoneList != null && zoneList.size()>0){
                            findNearestZone(userLatLng);
                        }
                    } else {
                        Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
                    }
                });
                return true;
            }
            return false;
        });

        autoCompleteTextView.setAdapter(new PlacesAutoCompleteAdapter(this, R.layout.autocomplete_list_item));
        autoCompleteTextView.setOnItemClickListener((parent, view, position, id) -> {
            TextView itemTextView = view.findViewById(R.id.auto_complete_list_item);
            // The row's text is read from the clicked view rather than from the adapter, and is
            // then handled the same way as in the search-key path.
            autoCompleteTextView.setText(itemTextView.getText().toString());
            String strLoc = autoCompleteTextView.getText().toString();

            getLocationFromString(strLoc, () -> {
                if(sourceLatLng != null) {
                    SharedPreferences.Editor edit = prefs.edit();
                    edit.putString("user_location", strLoc);
                    edit.putString("saved_lat", String.valueOf(sourceLatLng.latitude));
                    edit.putString("saved_lng", String.valueOf(sourceLatLng.longitude));
                    edit.apply();

                    type = Type.ONE;
                    userLatLng = new LatLng(sourceLatLng.latitude, sourceLatLng.longitude);
                    if(zoneList != null && zoneList.size()>0){
                        findNearestZone(userLatLng);
                    }
                } else {
                    Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
                }
            });
        });
    }

    public void getLocationFromString(String addressString, Runnable then) {
        if (CheckNetwork.isNetworkAvailable(this)) {
            // The geocode runs in the background; its result is put in sourceLatLng before then
            // runs. The result is null when there is no network or when the geocoder finds
            // nothing. Callers treat null as a network problem.
            new GetLocationTask(this, then).execute(addressString);
        } else {
            // Clearing sourceLatLng makes the callback take its null branch instead of reusing an
            // earlier geocode.
            sourceLatLng = null;
            then.run();
        }
    }

    /**
     * Puts the detected country first and the rest in name order, then fills the spinner and shows
     * that country's zones. When no ISO name matches, the country at index 0 is the one moved to
     * the front.
     */
    private void findUserCountry() {
        String country = getCountry();

        int pos = 0;
        for(int i=0; i < countryList.size(); i++){
            if(countryList.get(i).getIsoName().equalsIgnoreCase(country)){
                pos = i;
                break;
            }
        }
        Country selectedCountry = countryList.get(pos);
        countryList.remove(selectedCountry);
        // Only the other countries are sorted, because the selected one was removed first. For
        // example, if India is detected in a list ordered United States, India, Germany, the
        // result is India, Germany, United States.
        Collections.sort(countryList, (lhs, rhs) -> lhs.getName().compareTo(rhs.getName()));
        countryList.add(0, selectedCountry);

        List<String> countries = new ArrayList<>();
        int selectedPos = -1;
        // Spinner labels are added only when a country code was detected. With an empty code the
        // spinner gets an empty list, but the grid still shows the first country's zones.
        if(country!= null && !country.isEmpty()) {
            for (int i = 0; i < countryList.size(); i++) {
                countries.add(countryList.get(i).getName());
                if (countryList.get(i).getIsoName().equalsIgnoreCase(country)) {
                    setZoneRV(countryList.get(i));
                    selectedPos = i;
                }
            }
        }

        ArrayAdapter<String> adapter =
                new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, countries);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerCountry.setAdapter(adapter);
        spinnerCountry.setSelection(selectedPos);
        // Falls back to index 0, the country moved to the front above, when no position matched.
        setZoneRV(countryList.get((selectedPos == -1) ? 0 : selectedPos));

        // Choosing another country redraws the grid and rewrites the stored country details
        // through setZoneRV.
        spinnerCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapter, View v, int position, long arg3) {
                setZoneRV(countryList.get(position));
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
    }

    /**
     * Shows one country's zones and stores that country's details in preferences. When exactly one
     * zone other than Other or Others remains, that zone is chosen automatically and BaseActivity
     * opens.
     */
    private void setZoneRV(Country country){
        List<Zones> zones = new ArrayList<>();
        Zones otherZones = new Zones();
        boolean isOtherExists = false;
        for(Zones z: zoneList){
            if(z.getCountryId().intValue() == country.getId().intValue()){
                // Zones named Other or Others are held back here so they can be appended after all
                // the others.
                if(z.getName().equalsIgnoreCase("Other") || z.getName().equalsIgnoreCase("Others")){
                    otherZones = z;
                    isOtherExists = true;
                } else {
                    zones.add(z);
                }
                // Written for every matching zone, but the value depends only on the country, so
                // the stored limit is that country's accuracy radius whenever the radius is set.
                if(country.getAccuracyRadius() != null){
                    minZoneDistance = country.getAccuracyRadius();
                }
            }
        }
        // The first ten zones keep the server's order and only the rest are sorted by name. With
        // 12 zones, positions 10 and 11 are sorted and positions 0 to 9 stay as received.
        if(zones.size()>10) {
            Collections.sort(zones.subList(10, zones.size()),
                    (lhs, rhs) -> lhs.getName().compareTo(rhs.getName()));
        }
        if(isOtherExists){
            zones.add(otherZones);
        }
        // The adapter keeps this list object and redraws the grid.
        adapter.addData(zones);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("country_isoname", country.getIsoName() != null ? country.getIsoName() : "");
        editor.putString("country_name", country.getName() != null ? country.getName() : "");
        editor.putString("country_id", String.valueOf(country.getId() != null ? country.getId() : ""));
        editor.putString("country_phone", country.getCountryPhoneCode() != null ? country.getCountryPhoneCode() : "");
        editor.putString("accuracy_radius", country.getAccuracyRadius() != null ? String.valueOf(country.getAccuracyRadius()) : "");
        editor.putString("currency_unicode", country.getCurrencyUnicode() != null ? country.getCurrencyUnicode() : "");
        editor.apply();

        // A single remaining zone, with Other excluded, is selected without a tap and saved the
        // same way as a grid tap.
        if(zones.size() == 1){
            editor.putString("user_location", "zone");
            editor.putString("zone", zones.get(0).getName());
            editor.putString("zone_lat", "" + zones.get(0).getLat());
            editor.putString("zone_long", ""+ zones.get(0).getLong());
            editor.putString("targetAddress", "zone");
            editor.putString("targetLat", ""+zones.get(0).getLat());
            editor.putString("targetLong", ""+zones.get(0).getLong());
            editor.apply();
            if(!isFinishing()) openBaseClass();
        }
    }

    /**
     * Picks the closest zone of the stored country within minZoneDistance km of baseLatlng, or
     * else that country's zone named Other, saves it, and opens BaseActivity. It looks the country
     * up by the country_isoname that setZoneRV stored, and calls setZoneRV again to refresh the
     * grid.
     */
    public void findNearestZone(LatLng baseLatlng) {

        double distance;
        // Starting the best distance at the limit means zones farther than minZoneDistance never
        // qualify. With the default of 200, a zone 250 km away is ignored and a zone 3 km away
        // wins.
        double nearestZoneDistance = minZoneDistance;
        int pos1 = -1, pos2 = -1, nearestZone = -1;

        Country selectedCountry = null;
        String countryName = prefs.getString("country_isoname", "");
        if(!countryName.isEmpty()){
            for(Country country: countryList){
                if(country.getIsoName().equalsIgnoreCase(countryName)){
                    selectedCountry = country;
                    setZoneRV(country);
                    break;
                }
            }
        }

        List<Zones> zones = new ArrayList<>();
        for(Zones z: zoneList){
            if(z.getCountryId().intValue() == selectedCountry.getId().intValue()){
                zones.add(z);
            }
        }

        for (Zones z : zones) {
            if(!z.getName().equalsIgnoreCase("Other")) {
                distance = getDist(baseLatlng, z.getLat(), z.getLong());
                // Because the test is <=, a later zone at an equal distance replaces an earlier
                // one.
                if (distance <= nearestZoneDistance) {
                    // Positions are stored as indexes into zoneList, not into the filtered list,
                    // because the zone is read back from zoneList below.
                    nearestZone = zoneList.indexOf(z);
                    nearestZoneDistance = distance;
                }
            } else {
                // Only the exact name Other, ignoring case, is kept as the fallback here. A zone
                // named Others is measured like any other zone.
                pos2 = zoneList.indexOf(z);
            }
        }

        if(nearestZone!= -1){
            pos1 = nearestZone;
        }

        Zones zone = null;

        if (pos1 != -1) {
            zone = zoneList.get(pos1);
        } else if(pos2 != -1){
            zone = zoneList.get(pos2);
        }

        if(zone != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("zone", zone.getName());
            editor.putString("zone_lat", "" + zone.getLat());
            editor.putString("zone_long", ""+ zone.getLong());
            // With ZERO, the target is the zone's own point and the location label is the zone
            // name. With ONE, the place label already saved is kept and the target is the user's
            // own coordinates.
            if(type == Type.ZERO){
                editor.putString("user_location", zone.getName());
                editor.putString("targetLat", "" + zone.getLat());
                editor.putString("targetLong", ""+ zone.getLong());
            } else {
                editor.putString("user_location", prefs.getString("user_location", ""));
                editor.putString("targetLat", ""+userLatLng.latitude);
                editor.putString("targetLong", ""+userLatLng.longitude);
            }
            editor.apply();
            try {
                if(!isFinishing()) openBaseClass();
            }catch(NullPointerException e){
                e.printStackTrace();
            }
        }
        else{
            // Reached when no zone lies within range and the country has no zone named Other.
            Toast.makeText(this, "We are currently unavailable at the selected location", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Blocks touches and shows the progress bar until the zones request ends either way; the
     * response then fills both lists.
     */
    private void callZoneAPI() {
        WindowsFlag.setWindowUnTouchable(this);
        progressBar.setVisibility(View.VISIBLE);
        RequestQueue requestQueue = ((ACApplication) getApplication()).getRequestQueue();
        Map<String, String> headers = new HashMap<>();

        headers.put("Accept", "application/json");
        // The stored auth token is sent as a header, and an empty string is sent when none is
        // stored.
        headers.put("token", prefs.getString("authentication_token",""));

        boolean newZone = true;
        String extra = "zone_new";
        Class cls = ZoneAllList.class;
        HashMap<String, String> params = new HashMap<>();

        GsonRequest<ZoneAllList> zonesRequest = new GsonRequest<ZoneAllList>(Request.Method.GET, "https://app.example/api/v1/zones", cls, headers, params, response -> {
            WindowsFlag.clearWindowUnTouchable(this);
            progressBar.setVisibility(View.GONE);

            zoneList = response.getZonesArrayList();
            countryList = response.getCountryArrayList();
            for(Zones zones: zoneList){
                if(zones.getName().equalsIgnoreCase("Pan India")){
                    // Removing during a for-each works only because the loop breaks straight
                    // afterwards; continuing would throw ConcurrentModificationException. Only the
                    // first zone with this name is removed.
                    zoneList.remove(zones);
                    break;
                }
            }
            // The extra zone list is stored as JSON under its preference key. When the response
            // omits it, the value stored earlier stays as it was.
            if(response.getDineoutZoneList() != null){
                String dineoutZones = new Gson().toJson(response.getDineoutZoneList());
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("dineout_zones", dineoutZones);
                editor.apply();
            }
            // The countries must be ordered and the country stored before findNearestZone runs,
            // since it looks the country up by its stored ISO name.
            findUserCountry();
            if(userLatLng != null) {
                findNearestZone(userLatLng);
            }
        }, error -> {
            // On error the lists stay null, so later position matches are skipped by their
            // zoneList checks.
            progressBar.setVisibility(View.GONE);
            WindowsFlag.clearWindowUnTouchable(this);
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put(extra, "" + newZone);
                return params;
            }

        };

        // Caching is off, so each visit fetches the zones from the network.
        zonesRequest.setShouldCache(false);
        requestQueue.add(zonesRequest);
    }

    /**
     * Computes the haversine great-circle distance from the point to the given coordinates, rounds
     * it up to whole metres, and returns it in km. A null point gives 0. For two points one degree
     * of latitude apart on one meridian, c is about 0.017453 rad and d about 111194.9 m; ceil
     * gives 111195, so the result is 111.195 km.
     */
    public double getDist(LatLng current_location, double Cat_lat, double Cat_long) {
        int Radius = 6371000;//radius of earth in m
        double lat1;
        double lat2;
        double lon1;
        double lon2;
        double dLat;
        double dLon;
        double a;
        double c;
        double d;
        double distance = 0;
        if (current_location != null) {

            lat1 = current_location.latitude;
            lat2 = Cat_lat;
            lon1 = current_location.longitude;
            lon2 = Cat_long;
            dLat = Math.toRadians((lat2 - lat1));
            dLon = Math.toRadians((lon2 - lon1));
            a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
            c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
            d = Radius * c;
            distance = Math.ceil(d);
        }
        return distance / 1000;// returning Distance in km
    }

    /**
     * The current-location button checks network, then permission, then location services. A
     * missing permission is requested with code 0, and the flow continues in
     * onRequestPermissionsResult.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.auto_current_loc) {
            if(CheckNetwork.isNetworkAvailable(this)) {
                if(isLocationPermissionGranted(0)){
                    isLocEnabled();
                }
            } else {
                showAlertDialog();
            }
        } else if (id == R.id.remove_auto_loc) {
            autoCompleteTextView.setText("");
            // Clearing sourceLatLng drops the last geocoded point, while the stored preferences
            // stay as they are.
            sourceLatLng = null;
        }
    }

    /**
     * Returns true only when the permission is already held. Otherwise it starts the request and
     * returns false, and the answer arrives in onRequestPermissionsResult with the same
     * requestCode.
     */
    public boolean isLocationPermissionGranted(final int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                ActivityCompat.requestPermissions(ZoneSelection.this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, requestCode);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, which matches the single permission that was
        // requested.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                case 0:
                    isLocEnabled();
                    break;
                default:
                    break;
            }
        } else {
            Snackbar.make(findViewById(android.R.id.content), "Cannot Auto-detect without location permission!", Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * finish removes this screen, so going back from BaseActivity does not return here.
     */
    private void openBaseClass() {
        Intent intent = new Intent(ZoneSelection.this, BaseActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Adapter that supplies place suggestions to the AutoCompleteTextView. Its filter fetches
     * the matching locations as a {@link List} that the adapter then displays.
     */
    private class PlacesAutoCompleteAdapter extends ArrayAdapter<String> implements Filterable {


        /**
         * Suggestions from the latest published filter result. getCount and getItem read this list
         * directly instead of the ArrayAdapter's own storage.
         */
        private ArrayList<String> resultList;

        private PlacesAutoCompleteAdapter(Context context, int resource) {
            super(context, resource);
        }

        @Override
        public int getCount() {
            return resultList.size();
        }

        @Override
        public String getItem(int index) {
            return resultList.get(index);
        }

        @Override
        public Filter getFilter() {
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults filterResults = new FilterResults();
                    if (constraint != null) {
                        // Retrieve the autocomplete results.
                        ArrayList<String> list = PlaceAutoComplete.autocomplete(constraint.toString(), ZoneSelection.this);

                        // Assign the data to the FilterResults
                        filterResults.values = list;
                        filterResults.count = list.size();
                        Log.d("Filter", "I am here ${filterResults.count}");
                    }
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    try {
                        // publishResults runs on the main thread. A null values field keeps the
                        // previous suggestions in place.
                        if (results != null && results.values != null) {
                            //noinspection unchecked
                            resultList = (ArrayList<String>) results.values;
                        }
                        if (results != null && results.count > 0) {
                            // The first suggestion becomes the text that the search key will
                            // submit.
                            autoCompleteTextSource = resultList.get(0);
                            Log.e("Result list", resultList.get(0) + " " + results.values);
                            notifyDataSetChanged();
                        } else {
                            autoCompleteTextSource = "";
                            notifyDataSetInvalidated();
                        }
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            };
        }
    }

    static class RecyclerViewHolders extends RecyclerView.ViewHolder {
        TextView cityName;
        /**
         * Root view of the cell, kept so the whole cell takes the click.
         */
        private View item;

        RecyclerViewHolders(View itemView) {
            super(itemView);
            cityName = itemView.findViewById(R.id.city_name);
            item = itemView;
        }
    }

    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewHolders> {

        private List<Zones> itemList = new ArrayList<>();

        RecyclerViewAdapter() {
        }

        /**
         * Takes the caller's list object rather than a copy, so that list becomes the one
         * displayed.
         */
        void addData(List<Zones> itemList) {
            this.itemList = itemList;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.zone_new_item, null);
            return new RecyclerViewHolders(layoutView);
        }

        @Override
        public void onBindViewHolder(final RecyclerViewHolders holder, final int position) {
            holder.cityName.setText(itemList.get(position).getName());
            // The click saves the zone both as the chosen zone and as the target, with
            // user_location and targetAddress set to the word zone. It then opens BaseActivity
            // unless this activity is already finishing.
            holder.item.setOnClickListener(v -> {

                // Storing zone name in preference
                SharedPreferences.Editor edit = prefs.edit();
                edit.putString("user_location", "zone");
                edit.putString("zone", itemList.get(position).getName());
                edit.putString("zone_lat", "" + itemList.get(position).getLat());
                edit.putString("zone_long", ""+ itemList.get(position).getLong());
                edit.putString("targetAddress", "zone");
                edit.putString("targetLat", ""+itemList.get(position).getLat());
                edit.putString("targetLong", ""+itemList.get(position).getLong());
                edit.apply();
                if(!isFinishing()) openBaseClass();
            });
        }

        @Override
        public int getItemCount() {
            return itemList.size();
        }
    }

    /**
     * Geocodes an address string into coordinates in the background, stores the result as the
     * activity's source location and then runs the caller's follow-up.
     */
    public static class GetLocationTask extends AsyncTask<String, Void, LatLng> {

        /**
         * onPostExecute returns early if the activity is gone or finishing.
         */
        WeakReference<ZoneSelection> weakReference;
        Runnable then;

        GetLocationTask(ZoneSelection context, Runnable then) {
            weakReference = new WeakReference<>(context);
            this.then = then;
        }

        @Override
        protected LatLng doInBackground(String... params) {
            // The Geocoder is built on the worker thread from the activity reference. At most five
            // matches are requested, and only the first is used.
            Geocoder geocoder = new Geocoder(weakReference.get());
            LatLng latLng = null;
            List<Address> addresses ;
            try {
                addresses = geocoder.getFromLocationName(params[0], 5);
                if (addresses==null || addresses.isEmpty()) {
                    return null;
                }
                Address location = addresses.get(0);
                latLng = new LatLng(location.getLatitude(), location.getLongitude());
            } catch (IOException e ) {
                e.printStackTrace();
            }
            return latLng;
        }

        @Override
        protected void onPostExecute(LatLng latLng) {
            super.onPostExecute(latLng);
            ZoneSelection activity = weakReference.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // sourceLatLng is set before then runs, because the callbacks read it rather than
            // receiving the result.
            activity.sourceLatLng = latLng;
            then.run();
        }
    }

    /**
     * With location on, starts the 5 s poll and then LocationNotifyService. Otherwise it opens the
     * system location settings with request code 1, which onActivityResult handles.
     */
    private void isLocEnabled() {
        if (CheckLocation.isLocationEnabled(this)) {
            getCurLocTimer();
            try {
                // startService can throw IllegalStateException when the app may not start a
                // background service. Catching it lets the already started poll keep running.
                startService(new Intent(this, LocationNotifyService.class));
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        else {
            // Ask the user to turn on location services
            startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 1);
        }
    }

    /**
     * Shown in place of the location flow when there is no network. The dialog can't be cancelled,
     * so only OK closes it.
     */
    public void showAlertDialog() {
        // Creating Network Alert
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(ZoneSelection.this);

        // Setting Dialog Title
        alertDialog.setTitle("No Internet Connection");

        // Setting Dialog Message
        alertDialog.setMessage("It seems that you are not connected to the internet.\n" +
                "Please check your connection and try again.");

        final AlertDialog alert = alertDialog.create();
        alert.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        alert.setCancelable(false);
        // Setting OK Button
        alert.setButton(DialogInterface.BUTTON_POSITIVE, "OK", (dialog, which) -> alert.dismiss());
        alert.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 comes back from the location settings screen. Location is checked again because
        // that screen's result code is not used.
        if (requestCode == 1) {
            if (CheckLocation.isLocationEnabled(this)) {
                getCurLocTimer();
                try {
                    startService(new Intent(this, LocationNotifyService.class));
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            } else {
                Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "Cannot Auto-detect with location turned off!", Snackbar.LENGTH_SHORT);
                // The action opens the settings again with the same code, so returning from them
                // lands here once more.
                snackbar.setAction(R.string.enable_location, view -> startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 1));
                snackbar.show();
            }
        }
    }

    public void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the focused view's window token, and does nothing when no view has focus.
        if(getCurrentFocus()!=null && imm!=null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int halfSpace;

        public SpacesItemDecoration(int space) {
            // A space of 10 gives a halfSpace of 5; integer division rounds odd values down, so 11
            // also gives 5.
            this.halfSpace = space / 2;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The parent padding is set only when its left padding differs from halfSpace. The
            // outer edge then gets the padding plus the item's own half, matching the full space
            // between items.
            if (parent.getPaddingLeft() != halfSpace) {
                parent.setPadding(halfSpace, halfSpace, halfSpace, halfSpace);
                parent.setClipToPadding(false);
            }
            outRect.top = halfSpace;
            outRect.bottom = halfSpace;
            outRect.left = halfSpace;
            outRect.right = halfSpace;
        }
    }

    /**
     * Resolves the country ISO code in this order: the intent extra, then the SIM or network
     * country, then the system locale's country, which may be empty.
     */
    private String getCountry() {
        if (!countryCode.isEmpty()) {
            return countryCode;
        }
        String country = getUserCountryFromTelephoneManager(ZoneSelection.this);
        if (country != null) {
            return country;
        }
        Locale l;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            l = Resources.getSystem().getConfiguration().getLocales().get(0);
        } else {
            //noinspection deprecation
            l = Resources.getSystem().getConfiguration().locale;
        }
        country = l.getCountry();
        return country;
    }

    /**
     * Returns a lowercase two-letter code from the SIM, otherwise from the network unless the
     * phone is CDMA, otherwise null. Any exception also results in null.
     */
    public static String getUserCountryFromTelephoneManager(Context context) {
        try {
            final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Query first getSimCountryIso()
            if (tm != null) {
                final String simCountry = tm.getSimCountryIso();
                // Requiring exactly two characters accepts only codes shaped like an ISO 3166
                // two-letter country code.
                if (simCountry != null && simCountry.length() == 2) { // SIM country code is available
                    return simCountry.toLowerCase(Locale.US);
                }
                if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) { // network country is not read on CDMA phones
                    String networkCountry = tm.getNetworkCountryIso();
                    if (networkCountry != null && networkCountry.length() == 2) { // network country code is available
                        return networkCountry.toLowerCase(Locale.US);
                    }
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
