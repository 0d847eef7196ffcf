/*
 * Lets the user pick a service zone and returns it to the calling screen through setResult. The
 * pick can be a zone tapped in a two-column grid, a country chosen in a spinner, a typed or
 * suggested address turned into coordinates, or the device location read from shared preferences.
 * The zone and country lists come from one zone request made at startup. A location found before
 * those lists arrive is kept in userLatLng and resolved in the response handler. Every path that
 * finds a zone writes the zone and target keys to the default shared preferences, then finishes
 * with RESULT_OK and lat, lng and select_loc_type extras.
 */
package com.welneLia.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.telephony.TelephonyManager;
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
 * Also handles clicks on the current-location button and the clear-text button through onClick.
 */
public class ZoneActivity extends AppBaseActivity implements View.OnClickListener {
    private AutoCompleteTextView autoCompleteTextView;
    private Spinner spinnerCountry;
    /**
     * Holds the first suggestion of the latest autocomplete filtering, or an empty string when it
     * found none. The search key puts this text into the field, so searching always uses the top
     * suggestion.
     */
    private String autoCompleteTextSource = "";
    private SharedPreferences prefs;
    /**
     * Geocoded coordinates of the typed or picked address, written by GetLocationTask. It is null
     * after a geocoder failure, when there is no network, or after the clear button.
     */
    private LatLng sourceLatLng;
    /**
     * Location that findNearestZone resolves. It is set from either the current location or the
     * geocoded address, and it stays set so the zone response handler can resolve it if the lists
     * were not loaded yet.
     */
    private LatLng userLatLng;
    private RecyclerViewAdapter adapter;
    /**
     * At most one polling timer runs, because getCurLocTimer cancels the previous one before
     * starting a new one.
     */
    private CountDownTimer waitTimer;

    /**
     * Shows the up arrow and hides the title text; onOptionsItemSelected treats any item,
     * including up, as back.
     */
    private void setToolbar() {

        Toolbar mActionBarToolbar = (Toolbar) findViewById(R.id.toolbar);

        SetActionBarLogo.setImage(this,(ImageView)mActionBarToolbar.findViewById(R.id.toolbar_title_img),
                (TextView)mActionBarToolbar.findViewById(R.id.toolbar_title));
        setSupportActionBar(mActionBarToolbar);

        // Show menu icon
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * Set when the user asks for the current location. It lets onResume restart polling after
     * returning from the location settings screen, and the timer's onFinish clears it.
     */
    private boolean curLocSelected = false;
    ProgressBar progressBar;
    private ArrayList<Zones> zoneList;
    private ArrayList<Country> countryList;

    /**
     * Also called after onActivityResult when returning from settings; the second getCurLocTimer
     * call cancels the first timer and starts a new one.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getCurLocTimer();
    }

    /**
     * Polls shared preferences for curLat and curLong every 500 ms for up to 5 seconds, which is
     * about ten ticks. It does nothing unless location is enabled and the user asked for the
     * current location.
     */
    private void getCurLocTimer() {
        if (CheckLocation.isLocationEnabled(this) && curLocSelected) {
            if (waitTimer != null)
                waitTimer.cancel();
            // Five seconds at a 500 ms interval; if no coordinates appear in that time, onFinish
            // only clears curLocSelected.
            waitTimer = new CountDownTimer(5 * 1000L, 500) {

                public void onTick(long millisUntilFinished) {
                    // Both keys must be non-empty before they are parsed, because
                    // Double.parseDouble throws on an empty string.
                    if (!prefs.getString("curLat", "").equalsIgnoreCase("") && !prefs.getString("curLong", "").equalsIgnoreCase(""))
                    {
                        try {
                            waitTimer.cancel();
                        }
                        catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                        // ZERO marks a device location, so findNearestZone stores the zone's own
                        // coordinates as the target.
                        type = Type.ZERO;
                        userLatLng = new LatLng(Double.parseDouble(prefs.getString("curLat", "")),
                                Double.parseDouble(prefs.getString("curLong", "")));
                        // If the zone request has not finished yet, userLatLng is kept and the
                        // response handler calls findNearestZone later.
                        if (zoneList != null && zoneList.size() > 0 &&  countryList.size() > 0)
                            findNearestZone(userLatLng,"Current Location");
                    }
                }

                // Clearing the flag stops onResume from starting another polling round.
                public void onFinish() {
                    try {
                        waitTimer.cancel();
                    }
                    catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    curLocSelected = false;
                }
            }.start();
        }
    }

    /**
     * Any menu item acts as back, so the activity finishes without setResult and the caller gets
     * RESULT_CANCELED.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * ZERO marks a location from the device, and ONE marks a typed or picked address;
     * findNearestZone picks the target coordinates by it.
     */
    private enum Type {ZERO, ONE}

    /**
     * When the show_city extra is false, the location section and zone grid are hidden and the
     * spinner is disabled, but the zone request still runs.
     */
    boolean showCities = true;
    /**
     * initView runs before the extras are read, so the zone request starts even when show_city is
     * false.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        setContentView(R.layout.zone_new);
        setToolbar();
        initView();
        Bundle extras = getIntent().getExtras();
        if(extras != null && extras.containsKey("show_city")){
            showCities = extras.getBoolean("show_city");
        }
        if(showCities == false){
            findViewById(R.id.select_loc).setVisibility(View.GONE);
            findViewById(R.id.zone_list).setVisibility(View.GONE);
            spinnerCountry.setEnabled(false);
        }
    }

    /**
     * Stays null until a location path sets it; null is then handled as ONE in findNearestZone.
     */
    private Type type;

    /**
     * Finds the views, sets up the two-column zone grid and its adapter, and starts the zone
     * request. It then wires the search key and the suggestion clicks to geocoding.
     */
    public void initView() {
        Button curLoc = (Button) findViewById(R.id.auto_current_loc);
        autoCompleteTextView = (AutoCompleteTextView) findViewById(R.id.edt_manual_loc);
        RecyclerView zoneRV = (RecyclerView)findViewById(R.id.rv_city);
        progressBar = (ProgressBar)findViewById(R.id.city_progressbar);
        Button removeEditTexT = (Button)findViewById(R.id.remove_auto_loc);
        spinnerCountry = (Spinner)findViewById(R.id.country_category);
        autoCompleteTextView.clearFocus();
        zoneRV.setHasFixedSize(true);
        zoneRV.setLayoutManager(new GridLayoutManager(this, 2));
        curLoc.setOnClickListener(this);
        removeEditTexT.setOnClickListener(this);
        adapter = new RecyclerViewAdapter();
        zoneRV.setAdapter(adapter);
        callZoneAPI();

        // Handles both the search action and an unspecified action, such as the enter key. The
        // field text is replaced by the top suggestion before geocoding.
        autoCompleteTextView.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if(actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                autoCompleteTextView.setText(autoCompleteTextSource);
                autoCompleteTextView.clearFocus();
                hideKeyBoard();
                String locationAddress = autoCompleteTextView.getText().toString();
                // The callback runs on the main thread after geocoding. It also runs at once with
                // sourceLatLng null when there is no network, which shows the no-network toast.
                getLocationFromString(locationAddress, () -> {
                    if (sourceLatLng != null) {
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString("user_location", locationAddress);
                        editor.putString("saved_lat", String.valueOf(sourceLatLng.latitude));
                        editor.putString("saved_lng", String.valueOf(sourceLatLng.longitude));
                        editor.apply();
                        type = Type.ONE;
                        // The coordinates are stored as strings first and then parsed back, so
                        // userLatLng matches what was saved in preferences.
                        userLatLng = new LatLng(Double.parseDouble(prefs.getString("saved_lat", "")),
                                Double.parseDouble(prefs.getString("saved_lng", "")));
                        if (zoneList != null && zoneList.size() > 0 && countryList.size() > 0)
                            findNearestZone(userLatLng,locationAddress);
                    }
                    else
                        Toast.makeText(this,getString(R.string.no_network), Toast.LENGTH_SHORT).show();
                });
            return true;
            }
            return false;
        });

        // The adapter fills its list from PlaceAutoComplete as the user types.
        autoCompleteTextView.setAdapter(new PlacesAutoCompleteAdapter(this, R.layout.autocomplete_list_item));
        // A tapped suggestion is copied into the field and geocoded the same way as the search
        // key, with type ONE.
        autoCompleteTextView.setOnItemClickListener((adapterView, view, position, id) -> {
            TextView txtAutoCompleteText = (TextView)view.findViewById(R.id.auto_complete_list_item);
            autoCompleteTextView.setText(txtAutoCompleteText.getText().toString());
            String locationAddress = autoCompleteTextView.getText().toString();
            getLocationFromString(locationAddress, () -> {
                if (sourceLatLng != null) {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("user_location", locationAddress);
                    editor.putString("saved_lat", String.valueOf(sourceLatLng.latitude));
                    editor.putString("saved_lng", String.valueOf(sourceLatLng.longitude));
                    editor.apply();
                    type = Type.ONE;
                    userLatLng = new LatLng(Double.parseDouble(prefs.getString("saved_lat", "")),
                            Double.parseDouble(prefs.getString("saved_lng", "")));
                    if (zoneList != null && zoneList.size() > 0 && countryList.size() > 0)
                        findNearestZone(userLatLng,locationAddress);
                }
                else
                    Toast.makeText(this,getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            });
        });
    }

    /**
     * Runs the geocoding task only when a network is available. Otherwise it clears sourceLatLng
     * and runs the callback at once on the calling thread.
     */
    @SuppressLint("StaticFieldLeak")
    public void getLocationFromString(String address, Runnable then) {
        if (CheckNetwork.isNetworkAvailable(this)) {
            // Geocoding runs in the background; sourceLatLng holds its result, null on a geocoder
            // failure, before then runs.
            new GetLocationTask(this, then).execute(address);
        }
        else {
            sourceLatLng = null;
            then.run();
        }
    }

    /**
     * Lets the first spinner selection, fired when the adapter and selection are set, fill the
     * grid without navigating. Later user selections may finish the activity.
     */
    private boolean firstCall = true;

    /**
     * Orders countries with the user's country first and the rest sorted by name, then fills the
     * spinner and selects that country. For example, with countries at positions 0 to 2 and the
     * user's ISO code matching position 2, that country moves to index 0 and selection becomes 0.
     */
    private void findUserCountry(){
        if (countryList.size()>0) {
            String userCountry = getCountry();
            // If no ISO name matches, countryPos stays 0 and the first country from the response
            // is put first.
            int countryPos = 0;
            int selection = -1;
            for (int i = 0; i < countryList.size(); i++) {
                if (countryList.get(i).getIsoName().equalsIgnoreCase(userCountry)) {
                    countryPos = i;
                    break;
                }
            }
            // Removing and re-adding the same object keeps it out of the sort so it stays at index
            // 0.
            Country country = countryList.get(countryPos);
            countryList.remove(country);
            Collections.sort(countryList, (o1, o2) -> o1.getName().compareTo(o2.getName()));
            countryList.add(0, country);
            ArrayList<String> countryName = new ArrayList<>();
            // The spinner names are built only when a country code is known; with an empty code
            // the list stays empty and selection stays -1.
            if (userCountry != null && !userCountry.isEmpty()) {
                for (int i = 0; i < countryList.size(); i++) {
                    countryName.add(countryList.get(i).getName());
                    if (countryList.get(i).getIsoName().equalsIgnoreCase(userCountry)) {
                        setZoneRV(countryList.get(i), false);
                        selection = i;
                    }
                }
            }
            ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, countryName);
            spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerCountry.setAdapter(spinnerArrayAdapter);
            // selection is the index of the matching country, so the spinner shows the user's
            // country.
            spinnerCountry.setSelection(selection);
            spinnerCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // The first callback comes from setting the adapter and selection, not from
                    // the user, so it only loads the grid.
                    if (firstCall) {
                        setZoneRV(countryList.get(i), false);
                        firstCall = false;
                    } else
                        setZoneRV(countryList.get(i), true);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }
    }

    /**
     * Largest distance in kilometres that findNearestZone accepts for a zone, because getDist
     * returns kilometres. It starts at 200 and is replaced by a country's accuracy radius when
     * setZoneRV sees one.
     */
    private double minZoneDistance = 200;

    /**
     * Fills the zone grid with one country's zones and saves that country's fields to preferences.
     * When needToNavigate is set and the grid has exactly one entry, it selects that entry and
     * finishes the activity.
     */
    private void setZoneRV(Country country, boolean needToNavigate) {
            ArrayList<Zones> zonesRV = new ArrayList<>();
            Zones otherZone = new Zones();
            boolean isOtherExist = false;
            for (Zones zone : zoneList) {
                // Zones are matched by comparing the int values of the country IDs, not the
                // Integer objects.
                if (zone.getCountryId().intValue() == country.getId().intValue()) {
                    // Zones named Other or Others are held back and added after all the others; if
                    // several exist, the last one seen is used.
                    if (!zone.getName().equalsIgnoreCase("Other") && !zone.getName().equalsIgnoreCase("Others"))
                        zonesRV.add(zone);
                    else {
                        otherZone = zone;
                        isOtherExist = true;
                    }
                    // The radius is the country's, so setting it once per matching zone always
                    // gives the same value.
                    if (country.getAccuracyRadius() != null)
                        minZoneDistance = country.getAccuracyRadius();
                }
            }
            // Keep the first ten zones in server order, sort the rest by name
            if (zonesRV.size() > 10){
                // For example, with 13 zones, indices 0 to 9 keep their order and indices 10 to 12
                // are sorted by name. The sort works on a subList view, so it reorders zonesRV
                // itself.
                Collections.sort(zonesRV.subList(10,zonesRV.size()),(o1, o2) -> o1.getName().compareTo(o2.getName()));
            }
            // The Other entry always goes last, after the sort.
            if(isOtherExist)
                zonesRV.add(otherZone);
            adapter.addData(zonesRV);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("country_isoname", country.getIsoName()!=null?country.getIsoName():"");

            editor.putString("country_id", String.valueOf((country.getId()!=null?country.getId():"")));
            editor.putString("country_name", (country.getName()!= null ? country.getName() : ""));
            editor.putString("country_phone", (country.getCountryPhoneCode()!= null ? country.getCountryPhoneCode() : ""));
            editor.putString("accuracy_radius",(country.getAccuracyRadius() != null ? String.valueOf(country.getAccuracyRadius()) : ""));
            editor.putString("currency_unicode", (country.getCurrencyUnicode()!= null ? country.getCurrencyUnicode() : ""));
            editor.apply();
            // The count includes the Other entry, so a country whose only zone is Other also
            // navigates.
            if(zonesRV.size() == 1 && needToNavigate){
                // The same editor is reused after apply; the zone keys are written by the second
                // apply.
                editor.putString("user_location", "zone");
                editor.putString("zone", zonesRV.get(0).getName());
                editor.putString("zone_lat", ""+zonesRV.get(0).getLat());
                editor.putString("zone_long", ""+zonesRV.get(0).getLong());
                editor.putString("targetAddress", "zone");
                editor.putString("targetLat",""+zonesRV.get(0).getLat());
                editor.putString("targetLong",""+zonesRV.get(0).getLong());
                editor.apply();
                if(!isFinishing()) {
                    Intent intent = new Intent();
                    intent.putExtra("lat", prefs.getString("zone_lat", ""));
                    intent.putExtra("lng", prefs.getString("zone_long", ""));
                    intent.putExtra("select_loc_type", prefs.getString("user_location", ""));
                    setResult(RESULT_OK, intent);
                    hideKeyBoard();
                    finish();
                }
            }
    }

    /**
     * Picks the nearest non-Other zone of the stored country within minDist kilometres, with the
     * country's Other zone as a fallback. It saves the choice, then returns the base coordinates
     * and locAdd to the caller. For example, with a 200 km limit and zones at 12 km and 30 km, the
     * 12 km zone wins; if every zone is farther, Other is used, and if there is no Other either, a
     * toast is shown.
     */
    public void findNearestZone(LatLng baseLatlng,String locAdd) {
        double dist;
        // The limit is read before the setZoneRV call below, so this call uses the radius left by
        // the previous setZoneRV call.
        double minDist = minZoneDistance;
        int nearestZone = -1;
        int othersZone = -1;
        Country country = null;
        // The country comes from the ISO name saved by setZoneRV. If none matches, country stays
        // null, no zone is a candidate, and the unavailable toast is shown.
        String countryIsoName = prefs.getString("country_isoname", "");
        if(!countryIsoName.isEmpty()) {
            for (Country countryObj : countryList) {
                if (countryObj.getIsoName().equalsIgnoreCase(countryIsoName)) {
                    country = countryObj;
                    setZoneRV(country, false);
                    break;
                }
            }
        }
        ArrayList<Zones> zonesArrayList = new ArrayList<>();
        for(Zones zones : zoneList){
            // Only this country's zones are candidates; nearestZone and othersZone still hold
            // indexes into the full zoneList.
            if(country != null && zones.getCountryId().intValue() == country.getId().intValue()){
                zonesArrayList.add(zones);
            }
        }
        for (Zones zones : zonesArrayList) {
            // Only the exact name Other, in any letter case, is skipped; a zone named Others is
            // measured like any other.
            if (!zones.getName().equalsIgnoreCase("Other")) {
                dist = getDist(baseLatlng,zones.getLat(),zones.getLong());

                // With the less-than-or-equal test, a later zone at the same distance replaces an
                // earlier one.
                if (dist <= minDist) {
                    nearestZone = zoneList.indexOf(zones);
                    minDist = dist;
                }
            } else {
                othersZone = zoneList.indexOf(zones);
            }
        }
        // The nearest zone is chosen before Other, and Other is used only when no zone is within
        // the limit.
        Zones myZone = null;
        if (nearestZone != -1)
            myZone = zoneList.get(nearestZone);
        else if (othersZone != -1)
            myZone = zoneList.get(othersZone);
        if (myZone != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("zone", myZone.getName());
            editor.putString("zone_lat", ""+myZone.getLat());
            editor.putString("zone_long", ""+myZone.getLong());
            // For a device location the zone's own coordinates become the target. For an address,
            // the saved address text is kept and the target is the geocoded point.
            if(type == Type.ZERO){
                editor.putString("user_location", myZone.getName());
                editor.putString("targetLat", ""+myZone.getLat());
                editor.putString("targetLong", ""+myZone.getLong());
            }
            else{
                editor.putString("user_location", prefs.getString("user_location", ""));
                editor.putString("targetLat",""+userLatLng.latitude);
                editor.putString("targetLong",""+userLatLng.longitude);
            }
            editor.apply();
            // When the activity is already finishing, the spinner and grid are rebuilt instead of
            // returning a result.
            if(!isFinishing()) {
                Intent intent = new Intent();
                intent.putExtra("lat", "" +baseLatlng.latitude);
                intent.putExtra("lng", "" +baseLatlng.longitude);
                intent.putExtra("select_loc_type", locAdd);
                setResult(RESULT_OK, intent);
                hideKeyBoard();
                finish();
            } else {
                findUserCountry();
            }
        }
        else {
            // The toast is shown when no zone is within range and the country has no Other zone,
            // and also when the stored country is unknown.
            Toast.makeText(this,"We are currently unavailable at the selected location",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Blocks touches and shows the progress bar while one uncached zone request runs; both the
     * success and error handlers clear them. The request sends the stored authentication token as
     * a header.
     */
    private void callZoneAPI(){
        // The success or error handler must run, or the window stays untouchable.
        WindowsFlag.setWindowUnTouchable(this);
        progressBar.setVisibility(View.VISIBLE);
        RequestQueue mQueue = ((ACApplication) getApplication()).getRequestQueue();
        Map<String,String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("token",prefs.getString("authentication_token",""));

        GsonRequest<ZoneAllList> myReq = new GsonRequest<>(Request.Method.GET,
                "https://app.example/api/v1/zones", ZoneAllList.class, headers,
                new HashMap<String, String>(), response -> {
            WindowsFlag.clearWindowUnTouchable(ZoneActivity.this);
            progressBar.setVisibility(View.GONE);
            zoneList = response.getZonesArrayList();
            countryList = response.getCountryArrayList();
            // Drops the first zone with the excluded name. The loop breaks right after remove, so
            // the for-each loop does not step over the changed list.
            for (Zones zone : zoneList){
                if(zone.getName().equalsIgnoreCase("Pan India")){
                    zoneList.remove(zone);
                    break;
                }
            }
            // The dine-out zones are stored as a JSON string under dineout_zones, and only when
            // the response has them.
            if (response.getDineoutZoneList() != null){
                String jsonDineoutZones = new Gson().toJson(response.getDineoutZoneList());
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("dineout_zones",jsonDineoutZones);
                editor.apply();
            }
            // A location chosen before the zones arrived was only stored in userLatLng. It is
            // resolved here now that zoneList and countryList exist, after findUserCountry has
            // stored the country that findNearestZone looks up.
            findUserCountry();
            if (userLatLng != null){
                if(type == Type.ZERO)
                    findNearestZone(userLatLng,"Current Location");
                else
                    findNearestZone(userLatLng,prefs.getString("user_location",""));
            }
        }, error -> {
            progressBar.setVisibility(View.GONE);
            WindowsFlag.clearWindowUnTouchable(ZoneActivity.this);
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("zone_new","true");
                return params;
            }
        };
        // Turning caching off makes each screen open fetch the lists again.
        myReq.setShouldCache(false);
        mQueue.add(myReq);
    }

    /**
     * Computes the haversine great-circle distance on a sphere of radius 6371000 m, rounds it up
     * to whole metres, and returns kilometres. It returns 0 when the point is null. For example,
     * one degree of latitude gives about 111195 m, which becomes 111.195.
     */
    public double getDist(LatLng latitudeLongitude, double latitude, double longitude){
        double distance = 0;
        if(latitudeLongitude != null){
            // Mean Earth radius in metres; the division by 1000 below turns the result into
            // kilometres.
            int r = 6371000;
            double dist = Math.ceil(r * 2 * Math.atan2(Math.sqrt(Math.sin(Math.toRadians(latitude -latitudeLongitude.latitude) / 2) * Math.sin(Math.toRadians(latitude -latitudeLongitude.latitude) / 2) +
                    Math.cos(Math.toRadians(latitude)) * Math.cos(Math.toRadians(latitudeLongitude.latitude)) * Math.sin(Math.toRadians(longitude -latitudeLongitude.longitude) / 2) *
                            Math.sin(Math.toRadians(longitude -latitudeLongitude.longitude) / 2)), Math.sqrt(1 - (Math.sin(Math.toRadians(latitude -latitudeLongitude.latitude) / 2) * Math.sin(Math.toRadians(latitude -latitudeLongitude.latitude) / 2) +
                    Math.cos(Math.toRadians(latitude)) * Math.cos(Math.toRadians(latitudeLongitude.latitude)) * Math.sin(Math.toRadians(longitude -latitudeLongitude.longitude) / 2) *
                            Math.sin(Math.toRadians(longitude -latitudeLongitude.longitude) / 2)))));
            return distance = dist / 1000;
        }
        else {
            return distance;
        }
    }

    /**
     * The current-location button checks permission first. It then either opens the location
     * settings or starts polling, and in both cases sets curLocSelected so polling can continue
     * when the screen resumes.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.auto_current_loc:
                // When permission is missing, a request is started with code 1 and the flow
                // continues in onRequestPermissionsResult.
                if (isLocationPermissionGranted(1)) {
                    if (!CheckLocation.isLocationEnabled(this)){
                        curLocSelected = true;
                        startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 1);
                    } else {
                        curLocSelected = true;
                        getCurLocTimer();
                    }
                }
                break;
            case R.id.remove_auto_loc:
                // Clearing sourceLatLng as well as the text drops the last geocoded point.
                autoCompleteTextView.setText("");
                sourceLatLng = null;
                break;
        }
    }

    /**
     * Before Android 6.0 permissions are granted at install time, so it returns true. Later
     * versions return true only when fine location is already granted; otherwise it starts a
     * request and returns false.
     */
    public boolean isLocationPermissionGranted(int REQUEST_FROM) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_FROM);
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Only the first grant result is checked, since one permission is requested. A grant for
     * request code 1 continues the current-location flow, and a denial shows a snackbar.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
        {
            switch (requestCode) {
                case 1:
                    curLocSelected = true;
                    isLocEnabled();
                    break;
            }
        }
        else
        {
            Snackbar permissionAlert = Snackbar
                    .make(findViewById(android.R.id.content), "Cannot Auto-detect without location permission!", Snackbar.LENGTH_LONG);
            permissionAlert.show();
        }
    }

    /**
     * It hides nothing when no view has focus, because the window token comes from the focused
     * view.
     */
    public void hideKeyBoard() {
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if ((this.getCurrentFocus() != null) && (inputMethodManager != null)) {
            inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Resolves the user's country code in order: the ISO name already saved by setZoneRV, then the
     * SIM or network country, then the system locale's country. The locale value can be an empty
     * string.
     */
    @SuppressWarnings("ConstantConditions")
    private String getCountry(){
        String country;
        if(!prefs.getString("country_isoname","").isEmpty())
            country = prefs.getString("country_isoname","");
        else{
            country = getUserCountryFromTelephoneManager(this);
        }
        if (country !=null)
            return country;
        else
            return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Resources.getSystem().getConfiguration().getLocales().get(0) : Resources.getSystem().getConfiguration().locale).getCountry();
    }

    /**
     * Returns a lower-case two-letter code, or null when none is found or the service throws.
     * findUserCountry compares case-insensitively, so lower case still matches.
     */
    public static String getUserCountryFromTelephoneManager(Context context) {
        // Try to get country code from TelephonyManager service
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                // Query first getSimCountryIso()
                String countryCode = tm.getSimCountryIso();
                if (countryCode != null && countryCode.length() == 2)
                    return countryCode.toLowerCase(Locale.US);

                // The network country is skipped on CDMA phones, so those devices fall back to
                // null when the SIM code is unusable.
                if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
                    // Special case for CDMA Devices
                    countryCode = tm.getNetworkCountryIso();
                    if (countryCode != null && countryCode.length() == 2)
                        return countryCode.toLowerCase(Locale.US);
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Opens the location settings with request code 1 when location is off; onActivityResult then
     * takes over. Otherwise it starts polling and the location service.
     */
    private void isLocEnabled() {
        if (!CheckLocation.isLocationEnabled(this)) {
            startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 1);
        }
        else {
            getCurLocTimer();
            try{
                Intent intent = new Intent(this, LocationNotifyService.class);
                startService(intent);
            }
            catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returning from the location settings with location on starts polling and the service. With
     * location still off, a snackbar offers to open the settings again, using the same request
     * code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case 1:
                if (CheckLocation.isLocationEnabled(this)) {
                    getCurLocTimer();
                    // startService throws IllegalStateException when the app may not start a
                    // background service, as on Android 8.0 and later.
                    try{
                        Intent mIntent = new Intent(this, LocationNotifyService.class);
                        startService(mIntent);
                    }
                    catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
                else
                {
                    Snackbar locationDisabledAlert = Snackbar
                            .make(findViewById(android.R.id.content),
                                    "Cannot Auto-detect with location turned off!", Snackbar.LENGTH_LONG);
                    locationDisabledAlert.setAction(R.string.enable_location, v -> startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 1));
                    locationDisabledAlert.show();
                }
                break;
        }
    }

    /**
     * Supplies place suggestions from PlaceAutoComplete and records the top one in
     * autoCompleteTextSource for the search key.
     */
    private class PlacesAutoCompleteAdapter extends ArrayAdapter<String> implements Filterable {

        private ArrayList<String> resultList;

        private PlacesAutoCompleteAdapter(Context context, int textViewResourceId) {
            super(context, textViewResourceId);
        }

        @Override
        public int getCount() {
            return resultList.size();
        }

        @Override
        public String getItem(int index) {
            return resultList.get(index);
        }

        /**
         * A new Filter is made on each call. performFiltering runs on the filter's worker thread
         * and publishResults runs on the main thread.
         */
        @Override
        public Filter getFilter() {
            return new Filter() {
                // A null constraint gives empty results with count 0, which clears
                // autoCompleteTextSource.
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults filterResults = new FilterResults();
                    if (constraint != null) {
                        ArrayList<String> list = PlaceAutoComplete.autocomplete(constraint.toString(),
                                ZoneActivity.this);
                        filterResults.values = list;
                        filterResults.count = list.size();
                    }
                    return filterResults;
                }

                @SuppressWarnings("unchecked")
                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // The list is replaced only when results were produced, so a null constraint
                    // keeps the previous suggestions.
                    if (results != null && results.values != null)
                        resultList = (ArrayList<String>) results.values;
                    try {
                        if (results != null && results.count > 0) {
                            // The top suggestion is what the search key puts into the field.
                            autoCompleteTextSource = resultList.get(0);
                            notifyDataSetChanged();
                        }
                        else {
                            autoCompleteTextSource = "";
                            notifyDataSetInvalidated();
                        }
                    }
                    catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            };
        }
    }

    /**
     * Turns an address into coordinates on a background thread. It delivers the first geocoder
     * match, or null, to the activity's sourceLatLng and then runs the callback.
     */
    public static class GetLocationTask extends AsyncTask<String, Void, LatLng> {

        /**
         * Weak reference; onPostExecute returns early if the activity is gone or finishing.
         */
        WeakReference<ZoneActivity> weakReference;
        Runnable then;

        GetLocationTask(ZoneActivity ctx, Runnable then) {
            weakReference = new WeakReference<>(ctx);
            this.then = then;
        }

        /**
         * Asks the geocoder for up to five matches and uses only the first. No match or an
         * IOException gives null.
         */
        @Override
        protected final LatLng doInBackground(String... params) {
            Geocoder coder = new Geocoder(weakReference.get());
            List<Address> address;
            LatLng latLng = null;
            try {
                address = coder.getFromLocationName(params[0],5);
                if (address == null || address.size() < 1) {
                    return null;
                }
                Address location = address.get(0);
                latLng = new LatLng(location.getLatitude(), location.getLongitude());
            }
            catch (IOException e) {
                e.printStackTrace();
            }
            return latLng;
        }

        /**
         * Runs on the main thread. The callback is skipped entirely when the activity is gone or
         * finishing.
         */
        @Override
        protected void onPostExecute(LatLng latLng) {
            super.onPostExecute(latLng);
            final ZoneActivity activity = weakReference.get();
            if(activity==null || activity.isFinishing()) return;
            activity.sourceLatLng = latLng;
            then.run();
        }
    }

    /**
     * Shows zone names in the grid. Tapping one saves it as the selected zone and finishes the
     * activity with RESULT_OK.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewHolders> {
        private List<Zones> itemList = new ArrayList<>();
        RecyclerViewAdapter() {
        }

        /**
         * Keeps a reference to the given list and redraws the whole grid.
         */
        void addData(List<Zones> arrayList) {
            itemList = arrayList;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
            @SuppressLint("InflateParams") View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.zone_new_item, null);
            return new RecyclerViewHolders(layoutView);
        }

        /**
         * The tap handler uses the position captured at bind time, which matches the list set by
         * the last addData call.
         */
        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(final RecyclerViewHolders holder, final int position) {
            holder.cityName.setText(itemList.get(position).getName());
            // Saves the tapped zone as both the zone and the target, with user_location set to
            // zone, then returns the saved coordinates to the caller.
            holder.item.setOnClickListener(v -> {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("user_location", "zone");
                editor.putString("zone", itemList.get(position).getName());
                editor.putString("zone_lat", "" +itemList.get(position).getLat());
                editor.putString("zone_long", "" +itemList.get(position).getLong());
                editor.putString("targetAddress", "zone");
                editor.putString("targetLat", "" +itemList.get(position).getLat());
                editor.putString("targetLong", "" +itemList.get(position).getLong());
                editor.apply();
                if(!isFinishing()) {
                    Intent intent = new Intent();
                    intent.putExtra("lat", prefs.getString("zone_lat", ""));
                    intent.putExtra("lng", prefs.getString("zone_long", ""));
                    intent.putExtra("select_loc_type", prefs.getString("user_location", ""));
                    setResult(RESULT_OK, intent);
                    hideKeyBoard();
                    finish();
                }
            });
        }

        @Override
        public int getItemCount() {
            return this.itemList.size();
        }
    }

    /**
     * Holds the name label and the item's root view, which takes the tap.
     */
    public static class RecyclerViewHolders extends RecyclerView.ViewHolder {
        public TextView cityName;
        private final View item;
        public RecyclerViewHolders(View itemView) {
            super(itemView);
            cityName = (TextView) itemView.findViewById(R.id.city_name);
            item = itemView;
        }
    }
}
