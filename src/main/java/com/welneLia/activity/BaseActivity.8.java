package com.welneLia.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.request.GsonRequest;
import com.android.volley.request.JsonObjectRequest;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.welneLia.R;
import com.welneLia.application.ACApplication;
import com.welneLia.application.AppBaseActivity;
import com.welneLia.database.DBController;
import com.welneLia.entity.CheckLiveAPIs;
import com.welneLia.entity.Country;
import com.welneLia.entity.Sections;
import com.welneLia.entity.ZoneAllList;
import com.welneLia.entity.Zones;
import com.welneLia.fragments.CategoryFragment;
import com.welneLia.fragments.CommentsFragmentDialog;
import com.welneLia.interfaces.FilterAppliedListener;
import com.welneLia.interfaces.RewardOfferCallback;
import com.welneLia.interfaces.SectionDealCallBack;
import com.welneLia.model.GetData;
import com.welneLia.utils.SetActionBarLogo;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This is the main screen. It hosts the toolbar, the drawer, the bottom tabs and the section,
 * wallet, invite and game frames. It also resolves the user's zone before deals are loaded.
 */
public class BaseActivity extends AppBaseActivity implements FragmentManager.OnBackStackChangedListener, View.OnClickListener
, SectionDealCallBack, Animation.AnimationListener,RewardOfferCallback, FilterAppliedListener{

    /**
     * These fields are static, so they are shared by every instance. They must be assigned before
     * any method that reads them runs.
     */
    private static SharedPreferences prefs;
    private static DBController databaseController;
    private Menu myMenu;

    private DrawerLayout mDrawerLayout;
    private androidx.appcompat.app.ActionBarDrawerToggle mDrawerToggle;
    public TextView textViewTitle;
    public ImageView imgTitle; 
    public TextView toolbarUserPoints;
    private ImageView toolbarProfile;
    private TextView advantageClubPoints;
    public LatLng targetLatLng;
    public boolean dealFilterByDist = false;

    private FragmentTransaction ft;
    private Toolbar toolbar;
    private ArrayList<Zones> zoneList;
    private boolean isRewardScreenVisible;
    private boolean isClassifiedEnabled;
    private TextView tvZone;
    private boolean isAnyTrendingDealsPresent;
    private boolean isRecommendedDealsPresent;
    private String isHealth1;
    private String isHealth2;
    private String isHealth3;
    private String isDocsApp;
    private String isMovieRec;
    private String isHunterGame;
    private LinearLayout[] llTab;
    private ImageView[] imgTab;
    private TextView[] tvTab;
    private boolean openSectionFromSNS;
    private String openDirectSectionFromSNSId;
    private boolean openFragmentFromSNS;
    private String openDirectFragmentFromSNS;
    private boolean isOpenHobbyClub;
    private boolean openNewsfeed;
    private String newsfeedID;
    private boolean walletFrag;
    private boolean fantasyLeagueFrag;
    private String programBanner;
    private int requestComplete;

    private void setToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        textViewTitle = toolbar.findViewById(R.id.toolbar_title);
        imgTitle = toolbar.findViewById(R.id.toolbar_title_img);
        toolbarProfile = toolbar.findViewById(R.id.profile_icon);
        advantageClubPoints = toolbar.findViewById(R.id.tv_advantage_coins);
        toolbarUserPoints = toolbar.findViewById(R.id.toolbar_points);
        toolbarUserPoints.setVisibility(View.GONE);
        textViewTitle.setVisibility(View.GONE);
        imgTitle.setVisibility(View.VISIBLE);
        SetActionBarLogo.setImage(this, imgTitle, textViewTitle);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        //DrawerListener
        mDrawerToggle = new androidx.appcompat.app.ActionBarDrawerToggle(this, mDrawerLayout, toolbar,R.string.drawer_open, R.string.drawer_close);
        mDrawerLayout.addDrawerListener(mDrawerToggle);
        // Syncs the hamburger icon with the drawer's current open or closed state.
        mDrawerToggle.syncState();
        toolbarProfile.setOnClickListener(view -> {
                Intent intent = new Intent(this, ProfileRNR.class);
                intent.putExtra("type", 0);
                startActivity(intent);

        });
    }

    /**
     * Both branches end with the logo image visible and the text hidden. In the first branch the
     * points text is still refreshed.
     */
    private void setToolbarToggle(boolean show){
        if(show) {
            imgTitle.setVisibility(View.VISIBLE);
            textViewTitle.setVisibility(View.GONE);
            if (GetData._instance.getWalletBalance() != null) {

                textViewTitle.setText(GetData._instance.getWalletBalance() + " points");
            }
        }else{
            textViewTitle.setVisibility(View.GONE);
            imgTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Converts a server timestamp into the given display pattern, corrected by the
     * server-to-device clock offset. Returns "" on any parse or null failure.
     */
    public String getDate(String notificationDate, String expectedDateFormat,
            long serverMobileTimeDeviation) {
        String formattedDate = "";

        try {
            // First, parse the original date string
            String inputPattern = "yyyy-MM-dd'T'HH:mm:ss";
            SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
            // The server timestamp has no zone field, so it is read in the device's default time
            // zone.
            Date date = inputFormat.parse(notificationDate);

            // Shift the date by the given time deviation
            date.setTime(date.getTime() + serverMobileTimeDeviation);

            // Create a new SimpleDateFormat with the expected format
            SimpleDateFormat outputFormat = new SimpleDateFormat(expectedDateFormat);

            // Format the date in the correct format
            formattedDate = outputFormat.format(date);

        } catch (ParseException e) {

            e.printStackTrace();

        } catch (NullPointerException npe) {
            // A null date string or null output pattern ends up here. The method then returns ""
            // rather than throwing.
            npe.printStackTrace();
        }
        return formattedDate;
    }

    public void showAlertDialog(String  msg) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        // set dialog message
        alertDialogBuilder
                .setMessage(msg)
                .setPositiveButton("Yes",(dialog, id) -> removeDataOnLogout())
                .setNegativeButton("No",(dialog, id) -> dialog.cancel());

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();
        // The animation style must be set before show() for it to take effect.
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;


        // show it
        alertDialog.show();
    }

    private void removeDataOnLogout() {
        insertDataToTrackTab(0,
                12, "Logout button clicked");
        RequestQueue rq = ((ACApplication) getApplication())
                .getRequestQueue();
        // The user id is read before anything else, so it can be passed on to the login screen.
        int userId = prefs.getInt("user_id", 0);
        // The local voucher, used-coupon and free-coupon tables are cleared so the next user does
        // not see them.
        databaseController.deleteVoucherStateData();
        databaseController.deleteUsedCouponData();
        databaseController.deleteFreeCouponData();
        Intent loginIntent = new Intent(BaseActivity.this, SSOActivity.class);
        loginIntent.putExtra("showRating", true);
        loginIntent.putExtra("user_id", userId);
        startActivity(loginIntent);
        // Finishing keeps Back from returning to this screen after logout.
        finish();
    }

    private void checkLiveAPIs() {
        RequestQueue rq = ((ACApplication) getApplication()).getRequestQueue();

        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("token", prefs.getString("authentication_token", ""));

        GsonRequest<CheckLiveAPIs> request = new GsonRequest<CheckLiveAPIs>(
                Request.Method.GET, "https://rewards.example/api/v1/thirdpartyapi_status", CheckLiveAPIs.class,
                headers, new HashMap<>(),
                response -> {
                    // The fresh response is published first and then cached as JSON. This lets a
                    // later failed call restore the last known status.
                    GetData._instance.setCheckLiveAPIs(response);

                    try {
                        Type T= new TypeToken<CheckLiveAPIs>(){}.getType();
                        String jsonString= new Gson().toJson(response, T);
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString("third_party_live_data", jsonString); // Storing string
                        editor.apply();
                    }catch (JsonSyntaxException ex){
                        ex.printStackTrace();
                    }

                },
                error -> {
                    CheckLiveAPIs checkLiveAPIs;
                    try {
                        // On a network error the cached status is used instead. If the cache
                        // cannot be parsed, a default CheckLiveAPIs is published so a value is
                        // always set.
                        Type T= new TypeToken<CheckLiveAPIs>(){}.getType();
                        String jsonString= prefs.getString("third_party_live_data","");
                        checkLiveAPIs = new Gson().fromJson(jsonString,T);
                        GetData._instance.setCheckLiveAPIs(checkLiveAPIs);
                    }catch (JsonSyntaxException ex){
                        ex.printStackTrace();
                        checkLiveAPIs = new CheckLiveAPIs();
                        GetData._instance.setCheckLiveAPIs(checkLiveAPIs);
                    }
                });
        // Caching is off so every call reaches the server for the current third-party status.
        request.setShouldCache(false);
        rq.add(request);
    }

    public void findZones(final LatLng latlng) {
        RequestQueue rq = ((ACApplication) getApplication()).getRequestQueue();

        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("token", prefs.getString("authentication_token", ""));

        GsonRequest<ZoneAllList> request = new GsonRequest<ZoneAllList>(
                Request.Method.GET, "https://rewards.example/api/v1/zones", ZoneAllList.class,
                headers, new HashMap<>(),
                response -> {
                    zoneList = response.getZonesArrayList();

                    for (Zones z :zoneList){
                        if (z.getName().equalsIgnoreCase("Pan India")){
                            // Removing an item from the list being iterated is only safe because
                            // the loop breaks straight after. Iterating further would throw
                            // ConcurrentModificationException. Only the first "Pan India" entry is
                            // removed.
                            zoneList.remove(z);
                            break;
                        }
                    }

                    //store dineout zones
                    if (response.getDineoutZoneList() != null){
                        String json = new Gson().toJson(response.getDineoutZoneList());

                        // Save the JSON string to SharedPreferences
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString("dineout_zones", json);
                        editor.apply();  // Asynchronously save the data
                    }

                    findNearestZone(latlng, response.getCountryArrayList());

                },
                error -> {
                    // If the zone lookup fails, the user's own location is applied and deals are
                    // still loaded, so the screen is never left empty.
                    setUserLocation();
                    getDeals(false);
                }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> body = new HashMap<>();
                body.put("zone_new", "true");
                return body;
            }
        };
        request.setShouldCache(false);
        rq.add(request);
    }

    public void findNearestZone(LatLng latlng, ArrayList<Country> countries) {

        // When no radius is stored, the default "0" means only a zone at distance zero can match.
        // The fallback to "Other" then decides.
        double accuracyRadius = Double.parseDouble(prefs
                .getString("accuracy_radius", "0"));
        String countryName = prefs.getString("country_isoname", "");


        Country country = null;
        if (countryName != null && !countryName.isEmpty()){
            for (Country c: countries){
                if (c.getIsoName().equalsIgnoreCase(countryName)){
                    country = c;
                    break;
                }
            }
        }

        ArrayList<Zones> citizenFilteredZoneList = new ArrayList<>();

        if (country != null){
            //add citizen Zones in citizenFilteredZoneList according to the users country
            for (Zones z : zoneList){
                if (z.getCountryId().intValue() == country.getId().intValue()){
                    citizenFilteredZoneList.add(z);
                }
            }
        }else {
            citizenFilteredZoneList = zoneList;
        }

        Zones nearestZone = null;
        double minDist = accuracyRadius;
        int otherIndex = -1;
        int minDistIndex = -1;
        double distance;
        for (Zones z : citizenFilteredZoneList) {
            if (!z.getName().equalsIgnoreCase("Other")) {
                distance = getDist(latlng, z.getLat(), z.getLong());
                // The search starts from the accuracy radius, so only zones no farther than
                // accuracy_radius count. With a radius of 25 and zones at 10 and 30, the zone at
                // 10 wins. Because the test is "<=", a later zone at the same distance replaces an
                // earlier one.
                if (distance <= minDist) {
                    minDist = distance;
                    // Indices come from zoneList rather than the filtered list, because the zone
                    // is fetched back from zoneList below. When no country matched, both are the
                    // same list object.
                    minDistIndex = zoneList.indexOf(z);
                }
            }else{
                otherIndex = zoneList.indexOf(z);
            }
        }

        // A zone within the radius takes priority. The "Other" zone is used only when none
        // qualifies, and it never competes on distance.
        if (minDistIndex != -1){
            nearestZone = zoneList.get(minDistIndex);
        }else if(otherIndex != -1){
            nearestZone = zoneList.get(otherIndex);
        }

        if (nearestZone != null){
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("zone", nearestZone.getName());
            editor.putString("zone_lat", nearestZone.getLat() + "");
            editor.putString("zone_long", nearestZone.getLong() + "");
            editor.apply();
            dealFilterByDist = true;

            //updating targetAdress in shared preferences
            targetLatLng = new LatLng(
                    Double.parseDouble(prefs.getString("curLat", "")),
                    Double.parseDouble(prefs.getString("curLong", "")));
            // The chosen target is the device's current position, not the zone centre; the zone
            // coordinates are stored separately above.
            GetData._instance.setTargetLatLng(targetLatLng);
            prefs.edit().putString("targetAddress", "Current Location").apply();
            tvZone.setText(getString(R.string.current_location));
            setZoneText();
        }else {
            setUserLocation();
        }
        // Deals are loaded whether or not a zone was found.
        getDeals(false);
    }

    public void showCallUsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog cannot be dismissed by tapping outside it; one of the two buttons must be
        // chosen.
        builder.setMessage(getString(R.string.call_us)).setCancelable(false)
                .setPositiveButton("YES", (dialog, id) -> {
                    insertDataToTrackTab(0,
                            36, "Call helpline");
                    dialog.cancel();
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    callIntent.setData(Uri.parse("tel:"
                            + getString(R.string.call_Customer_care_number)));
                    try {
                        // ACTION_CALL needs the CALL_PHONE permission. Without it a
                        // SecurityException is thrown and caught here, so the app does not crash.
                        startActivity(callIntent);
                    } catch (SecurityException e) {
                        e.printStackTrace();
                    }

                })
                .setNegativeButton("NO",(dialog, id) -> dialog.cancel());
        final AlertDialog alert = builder.create();
        alert.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        // Showing a dialog on a finishing activity fails with a bad window token, so it is skipped
        // in that case.
        if (!isFinishing()) {
            alert.show();
        }
    }

    public void sendLocation(){

        JSONObject jsonBody  = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject;
        // The current location is preferred. When it is missing, the zone coordinates are sent in
        // its place.
        if(!prefs.getString("curLat", "").isEmpty() &&
                !prefs.getString("curLong", "").isEmpty()){

            try {
                jsonObject = new JSONObject();
                jsonObject.put("key", "Current");
                jsonObject.put("latitude", prefs.getString("curLat", ""));
                jsonObject.put("longitude", prefs.getString("curLong", ""));
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }


        }else{
            try {
                jsonObject = new JSONObject();
                jsonObject.put("key", "user_zone");
                jsonObject.put("latitude", prefs.getString("zone_lat", ""));
                jsonObject.put("longitude", prefs.getString("zone_long", ""));
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        // Home and office are added only when both of their coordinates are stored.
        if(!prefs.getString("homeLat", "").isEmpty() &&
                !prefs.getString("homeLong", "").isEmpty()){

            try {
                jsonObject = new JSONObject();
                jsonObject.put("key", "Home");
                jsonObject.put("latitude", prefs.getString("homeLat", ""));
                jsonObject.put("longitude", prefs.getString("homeLong", ""));
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }


        }
        if(!prefs.getString("officeLat", "").isEmpty() &&
                !prefs.getString("officeLong", "").isEmpty()){

            try {
                jsonObject = new JSONObject();
                jsonObject.put("key", "Office");
                jsonObject.put("latitude", prefs.getString("officeLat", ""));
                jsonObject.put("longitude", prefs.getString("officeLong", ""));
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        if (jsonArray.length() > 0){
            try {
                jsonBody.put("user_id", prefs.getInt("user_id", 0));
                jsonBody.put("time_of_submit", new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(Calendar.getInstance().getTime()));
                jsonBody.put("location", jsonArray);
                RequestQueue rq = ((ACApplication) getApplication())
                        .getRequestQueue();
                // Fire-and-forget: both the response and the error are ignored.
                JsonObjectRequest sendLocationRequest = new JsonObjectRequest(Request.Method.POST, "https://rewards.example/api/v1/save_user_location",jsonBody,
                        response -> {

                        }, error -> {

                        }){

                    @Override
                    public Map<String, String> getHeaders() {
                        Map<String, String> headers = new HashMap<String, String>();
                        headers.put("token", prefs.getString("authentication_token", ""));
                        return headers;
                    }
                };
                sendLocationRequest.setShouldCache(false);
                rq.add(sendLocationRequest);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    public void setSelectionBottomTab(int position){
        imgTab[position].setSelected(true);
        tvTab[position].setSelected(true);
        llTab[position].setEnabled(false);
        int tempPos;
        // There are exactly five tabs, and position must be 0..4. The loop visits the other four
        // by wrapping; position 3 visits 4, 0, 1, 2. The selected tab is disabled so tapping it
        // again does nothing.
        for (int i = 1; i< 5; i++){
            tempPos = (position + i) % 5;
            imgTab[tempPos].setSelected(false);
            tvTab[tempPos].setSelected(false);
            llTab[tempPos].setEnabled(true);
        }
    }

    public void updateSectionFrag(){
        if (myMenu != null)
            myMenu.findItem(R.id.action_search).setVisible(false);

                    suffleToolbarSearch();

                    isRewardScreenVisible = true;
                    FragmentManager fm = getSupportFragmentManager();


                    // This clears the whole back stack before the section fragment is replaced, so
                    // Back cannot return to an earlier tab's fragments.
                    fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

                    ft = fm.beginTransaction();

                    boolean isHealthSection =false;

                    // Any one of the three health values being non-empty enables the health
                    // section.
                    if((isHealth1 != null && !isHealth1.isEmpty()) || (isHealth2!= null && !isHealth2.isEmpty()) || (isHealth3 !=null && !isHealth3.isEmpty())){
                        isHealthSection= true;
                    }

                    ft.replace(R.id.section_frag, CategoryFragment.getInstance(isHealthSection,
                            isHunterGame, isMovieRec,isDocsApp, isAnyTrendingDealsPresent,
                            isRecommendedDealsPresent, programBanner,
                            isClassifiedEnabled, tvZone.getText().toString()), "SectionFragment");
                    // The commit runs synchronously so the fragment exists before sectionClicked
                    // and the other calls below run. It is allowed after onSaveInstanceState, at
                    // the cost of that state.
                    ft.commitNowAllowingStateLoss();

                    // This marks that the section screen has been built.
                    requestComplete = 1;

                    setToolbarToggle(false);

                    findViewById(R.id.section_frag).setVisibility(View.VISIBLE);

                    disableDealFrame(false);

                    findViewById(R.id.wallet_frame).setVisibility(View.GONE);

                    findViewById(R.id.invite_frame).setVisibility(View.GONE);
                    findViewById(R.id.game_frame).setVisibility(View.GONE);

                    setSelectionBottomTab(0);
                    walletFrag = false;

                    fantasyLeagueFrag=false;

                    if (openSectionFromSNS) {
                        advantageClubPoints.setVisibility(View.GONE);
                        if (myMenu != null)
                            myMenu.findItem(R.id.action_search).setVisible(true);
                        toolbarProfile.setVisibility(View.GONE);

                        // "-1" means no specific section was requested. In that case the section
                        // screen opens with empty arguments.
                        if(!openDirectSectionFromSNSId.equals("-1")){
                            for(int i =0; i<GetData._instance.getSectionsList().size(); i++){

                                Sections sections= (Sections) GetData._instance.getSectionsList().get(i);
                                if(sections.getId().equals(openDirectSectionFromSNSId)){

                                    // The position passed is the list index plus 5; the third
                                    // section (i=2) passes 7. There is no break, so every section
                                    // whose id matches is clicked.
                                    sectionClicked(sections.getName(), i+5,sections.getId(), false);
                                }
                            }

                        }
                        else {
                                    sectionClicked("", 0,"", false);

                        }
                        // Each SNS flag is cleared once handled, so the deep link is acted on only
                        // once per request.
                        openSectionFromSNS = false;
                    }

                    if (openFragmentFromSNS) {

                        advantageClubPoints.setVisibility(View.GONE);

                        // Only "wallet" and "fantasy_league" are handled; any other value falls
                        // through with no action.
                        switch (openDirectFragmentFromSNS){
                            case "wallet":
                                walletOpen();
                                break;
                            case "fantasy_league":
                                openAdvantageLeague();
                                break;

                        }
                        openFragmentFromSNS = false;
                    }

                    if (openNewsfeed) {
                        advantageClubPoints.setVisibility(View.GONE);

                        if(newsfeedID !=null && !newsfeedID.isEmpty()){
                            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

                            CommentsFragmentDialog commentsFragmentDialog =CommentsFragmentDialog.newInstance( newsfeedID);
                            commentsFragmentDialog.show(ft, "comment_frag");
                        }


                        openNewsfeed = false;
                    }
                    if (isOpenHobbyClub) {
                        advantageClubPoints.setVisibility(View.GONE);
                        if(newsfeedID !=null && !newsfeedID.isEmpty()){
                            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

                            CommentsFragmentDialog commentsFragmentDialog =CommentsFragmentDialog.newInstance(newsfeedID);
                            commentsFragmentDialog.show(ft, "comment_frag");
                        }


                        isOpenHobbyClub = false;
                    }
    }

}
