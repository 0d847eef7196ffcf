package com.welneLia.activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.ViewPager;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.welneLia.R;
import com.welneLia.application.AppBaseActivity;
import com.welneLia.database.DBController;
import com.welneLia.entity.CheckLiveAPIs;
import com.welneLia.entity.Sections;
import com.welneLia.entity.Zones;
import com.welneLia.interfaces.FilterAppliedListener;
import com.welneLia.interfaces.RewardOfferCallback;
import com.welneLia.interfaces.SectionDealCallBack;
import com.welneLia.kotlin.advantageCoins.AdvantageCoinsRedemption;
import com.welneLia.model.GetData;
import com.welneLia.service.GCMPushService;
import com.welneLia.ui.activities.AdvantageCoinsActivity;
import com.welneLia.utils.CheckLocation;
import com.welneLia.utils.CheckNetwork;
import com.welneLia.utils.OpenHome;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseActivity extends AppBaseActivity implements
        FragmentManager.OnBackStackChangedListener, View.OnClickListener, SectionDealCallBack,
        Animation.AnimationListener, RewardOfferCallback, FilterAppliedListener {
    private static SharedPreferences prefs;

    private ViewPagerAdapter myAdapter;
    public static LatLng lastLatLng;
    private Timer mTimer = null;
    private TextView tvCategoryName, tvCategoryDesc, tvFliterText;
    private Animation bottomUp, bottomDown;
    private ShimmerFrameLayout mShimmerViewContainer;
    private List<Sections> sectionList;
    private ArrayList<String> subSecList;
    private ArrayList<String> dineoutSecList;
    private ImageView imgFilterIcon;

    public ProgressDialog progressDialog;
    public boolean progressDialogShowing = false;

    private Animation animTranslateUp, animTranslateDown;
    private RelativeLayout rlLocationCheck;
    private Button btnRetry, btnCancelLocUpdate;

    private TextView advantageClubPoints;

    private PagerObject pageObject;

    private String android_device_id;
    private MixpanelAPI mixpanel;
    private ArrayList<Zones> zoneList;
    private int dealType = 0;
    private LinearLayout[] llTab;
    private ImageView[] imgTab;
    private TextView[] tvTab;
    private boolean openSectionFromSNS;
    private String openDirectSectionFromSNSId;
    private boolean openFragmentFromSNS;
    private String openDirectFragmentFromSNS;
    private boolean isOpenACL;
    private boolean isOpenHobbyClub;
    private boolean openNewsfeed;
    private String newsfeedID;
    private int currentPageItem;
    private int versionCode;
    private Handler handler;

    public ViewPager pager;
    private static DBController databaseController;
    private LinearLayout llErrorScreen;
    private TextView tvErrorMessage;
    /**
     * 1000 * 10 = 10,000 ms (10 s).
     */
    public long NOTIFY_OK_INTERVAL = 1000 * 10;
    /**
     * 1000 * 60 * 10 = 600,000 ms (10 minutes).
     */
    public long NOTIFY_CANCEL_INTERVAL = 1000 * 60 * 10;
    /**
     * Static nested class holding only a WeakReference, so a queued task does not keep the
     * activity alive. If the activity has been collected, get() returns null, the call throws
     * NullPointerException, and the catch swallows it.
     */
    private static class SendTask extends AsyncTask<Void, Void, Void> {
        WeakReference<BaseActivity> weakReference;

        SendTask(BaseActivity ctx) {
            this.weakReference = new WeakReference<BaseActivity>(ctx);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            BaseActivity baseObj = weakReference.get();
            try {
                JSONObject trackingData = baseObj.makeJsonForTracking();
                if (trackingData != null) {
                    // The second argument is 0 here and 1 in SendNotifyDataTask; these are the
                    // only two values this class passes.
                    baseObj.sendTrackingData(trackingData, 0);
                }
            } catch (JSONException | NullPointerException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Same pattern as SendTask, but sends notification tracking data with flag 1.
     */
    public static class SendNotifyDataTask extends AsyncTask<Void, Void, Void> {
        WeakReference<BaseActivity> weakReference;

        SendNotifyDataTask(BaseActivity ctx) {
            this.weakReference = new WeakReference<BaseActivity>(ctx);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            BaseActivity baseObject = weakReference.get();
            try {
                JSONObject trackingData = baseObject.makeJsonForNotificationTracking();
                if (trackingData != null) {
                    baseObject.sendTrackingData(trackingData, 1);
                }
            } catch (JSONException | NullPointerException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // prefs is static and reassigned on every onCreate, so all instances share the latest one.
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        prefs.edit().putBoolean("show_funzone_dialog", true).apply();

        // On recreation this hands off to OpenHome, but onCreate does not return and still runs to
        // the end.
        if (savedInstanceState != null) {
            OpenHome.openHome(this);
        }

        setContentView(R.layout.base_layout);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {

            // Each group is read only when its flag key is present. Otherwise the booleans stay
            // false and the ids stay null.
            if (extras.containsKey("open_section")) {
                openSectionFromSNS = extras.getBoolean("open_section");
                openDirectSectionFromSNSId = extras.getString("section_id");
            }

            if (extras.containsKey("open_frag")) {
                openFragmentFromSNS = extras.getBoolean("open_frag");
                openDirectFragmentFromSNS = extras.getString("fragment");
            }

            if (extras.containsKey("open_newsfeed")) {
                openNewsfeed = extras.getBoolean("open_newsfeed");
                newsfeedID = extras.getString("newsfeed_id");
            }

            if (extras.containsKey("open_acl")) {
                isOpenACL = extras.getBoolean("open_acl");
            }

            // This shares newsfeedID with the open_newsfeed block. When both keys are present,
            // this block runs later and its value wins.
            if (extras.containsKey("open_hobby_club")) {
                isOpenHobbyClub = extras.getBoolean("open_hobby_club");
                newsfeedID = extras.getString("newsfeed_id");
            }
        }

        scheduleAlarm();

        PackageInfo pinfo = null;
        try {
            pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // A failed package lookup leaves versionCode at 0.
        if (pinfo != null)
            versionCode = pinfo.versionCode;

        android_device_id = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

        prefs.getInt("notify_distance", 200);
        prefs.getInt("notify_frequency", 120);
        prefs.getInt("min_last_notify_dist", 300);
        prefs.getInt("min_home_dist", 500);
        prefs.getInt("min_office_dist", 500);
        prefs.getInt("min_last_checked_loc_dist", 100);
        prefs.getInt("foreground_interval", 5);
        prefs.getInt("background_interval", 300);
        prefs.getBoolean("isAppInForeground", true);
        prefs.getBoolean("sns_register", false);

        SharedPreferences.Editor editor;
        // A country value of only whitespace counts as missing because of trim(). All defaults are
        // written in a single apply().
        if (prefs.getString("country_isoname", "").trim().isEmpty()) {
            editor = prefs.edit();
            editor.putString("country_isoname", "IN");
            editor.putString("country_id", String.valueOf(1));
            editor.putString("country_name", "India");
            editor.putString("country_phone", "91");
            editor.putString("accuracy_radius", "200");
            editor.putString("currency_unicode", "₹");
            editor.apply();
        }

        // Unlike the country check there is no trim(), so a whitespace zone is kept. Coordinates
        // are stored as strings.
        if (prefs.getString("zone", "").isEmpty()) {
            editor = prefs.edit();
            editor.putString("zone", "NCR");
            editor.putString("zone_lat", "28.6315");
            editor.putString("zone_long", "77.2167");
            editor.apply();
        }

        // Double.parseDouble throws when curLat or curLong is not stored. lastLatLng then keeps
        // its previous static value, which is null on first launch.
        try {
            lastLatLng = new LatLng(Double.parseDouble(prefs.getString("curLat", "")),
                    Double.parseDouble(prefs.getString("curLong", "")));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        //Mixpanel initialisation and storing profile of each user
        mixpanel = MixpanelAPI.getInstance(this, this.getString(R.string.MIXPANEL_TOKEN));
        try {
            // A missing user_id is identified as "0".
            mixpanel.getPeople().identify(String.valueOf(prefs.getInt("user_id", 0)));
            JSONObject props = new JSONObject();
            // $name and $email are Mixpanel's reserved profile properties. Empty strings are left
            // out so they are not sent.
            if (!prefs.getString("full_name", "").isEmpty()) {
                props.put("$name", prefs.getString("full_name", ""));
            }
            if (!prefs.getString("email", "").isEmpty()) {
                props.put("$email", prefs.getString("email", ""));
            }
            if (!prefs.getString("corporate_name", "").isEmpty()) {
                props.put("Corporate Name", prefs.getString("corporate_name", ""));
            }
            props.put("User id", String.valueOf(prefs.getInt("user_id", 0)));
            mixpanel.getPeople().set(props);
        } catch (JSONException e) {
            Log.e("LoginActivity", "Unable to add properties to JSONObject", e);
        }

        // On first run the default CheckLiveAPIs is only serialised and stored; GetData is not
        // updated on this branch.
        if (prefs.getString("third_party_live_data", "").isEmpty()) {
            Type checkLiveAPIs = new TypeToken<CheckLiveAPIs>() {
            }.getType();
            String checkLiveData = new Gson()
                    .toJson(new CheckLiveAPIs(), checkLiveAPIs);
            SharedPreferences.Editor editor1 = prefs.edit();
            editor1.putString("third_party_live_data", checkLiveData);
            editor1.apply();
        } else {
            Gson gson = new Gson();
            try {
                CheckLiveAPIs obj = gson.fromJson(prefs.getString("third_party_live_data", ""), new TypeToken<CheckLiveAPIs>() {
                }.getType());
                GetData._instance.setCheckLiveAPIs(obj);
            } catch (JsonSyntaxException j) {
                j.printStackTrace();
                GetData._instance.setCheckLiveAPIs(new CheckLiveAPIs());
            }
        }

        initDrawerView();
        intiActionBar();
        sectionList = new ArrayList<>();
        subSecList = new ArrayList<>();
        dineoutSecList = new ArrayList<>();
        pageObject = new PagerObject("", "", "Distance");
        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);
        tvCategoryName = findViewById(R.id.deal_cat_name);
        tvCategoryDesc = findViewById(R.id.deal_cat_desc);
        imgFilterIcon = findViewById(R.id.filter_icon);
        tvFliterText = findViewById(R.id.filter_text);
        bottomUp = AnimationUtils.loadAnimation(this, R.anim.translate_up);
        bottomDown = AnimationUtils.loadAnimation(this, R.anim.translate_down);
        animTranslateUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.map_translate_up);
        animTranslateDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.map_translate_down);

        animTranslateUp.setAnimationListener(this);
        animTranslateDown.setAnimationListener(this);
        bottomDown.setAnimationListener(this);
        bottomUp.setAnimationListener(this);

        tvFliterText.setOnClickListener(v -> openFilterFragment());
        imgFilterIcon.setOnClickListener(v -> openFilterFragment());

        // The three tab arrays are indexed in parallel: 0 deals, 1 wallet, 2 account, 3 voucher, 4
        // fantasy league. The loop below assumes exactly five entries.
        llTab[0] = findViewById(R.id.deals_tab);
        llTab[1] = findViewById(R.id.wallet_tab);
        llTab[2] = findViewById(R.id.account_tab);
        llTab[3] = findViewById(R.id.voucher_tab);
        llTab[4] = findViewById(R.id.fantasy_league_tab);
        imgTab[0] = findViewById(R.id.img_deals);
        imgTab[1] = findViewById(R.id.img_wallet);
        imgTab[2] = findViewById(R.id.img_call_us);
        imgTab[3] = findViewById(R.id.voucher_img);
        imgTab[4] = findViewById(R.id.img_fantasy_league);
        tvTab[0] = findViewById(R.id.tv_deals);
        tvTab[1] = findViewById(R.id.tv_wallet);
        tvTab[2] = findViewById(R.id.tv_call_us);
        tvTab[3] = findViewById(R.id.voucher_text);
        tvTab[4] = findViewById(R.id.tv_fantasy_league);
        llErrorScreen = findViewById(R.id.no_result_screen);
        btnRetry = findViewById(R.id.btn_retry_home);
        tvErrorMessage = findViewById(R.id.tv_retry_home);

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reloads sections for the stored zone and rechecks programs with this
                // build's versionCode.
                getSectionList2(prefs.getString("zone", ""));
                checkPrograms(BaseActivity.this.versionCode);
            }
        });
        // Deals tab selected on start.
        setSelectionBottomTab(0);

        for (int i = 0; i < 5; i++) {
            llTab[i].setOnClickListener(this);
        }

        pager = findViewById(R.id.viewpager);

        // The adapter starts with an empty list. If setAdapter throws IllegalStateException, the
        // pager is left without this adapter.
        myAdapter = new ViewPagerAdapter(getSupportFragmentManager(), pageObject, false, dealType, new ArrayList<>());
        try {
            pager.setAdapter(myAdapter);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Tracks the selected page. It is updated only through this listener.
                currentPageItem = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        progressDialog = new ProgressDialog(this);
        if (!isFinishing()) {
            // The dialog is configured here but show() is not called in onCreate.
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
            progressDialogShowing = true;
        }

        databaseController = new DBController(this);

        // A zone lookup happens only when both coordinates are stored and location is enabled.
        // Otherwise any pending message 1 is removed before posting a new one 200 ms later, so at
        // most one stays queued.
        if (!prefs.getString("curLat", "").equalsIgnoreCase("") &&
                !prefs.getString("curLong", "").equalsIgnoreCase("") && CheckLocation.isLocationEnabled(BaseActivity.this)) {
            findZones(new LatLng(Double.parseDouble(prefs.getString("curLat", "")), Double.parseDouble(prefs.getString("curLong", ""))));
        } else {
            setUserLocation();
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 200);
        }

        if (CheckNetwork.isNetworkAvailable(BaseActivity.this)) {
            checkLiveAPIs();
            getCustomerCareText();
        }

        callMyFavouriteDealsList();
        checkPrograms(versionCode);
        getAllBannerList();
        checkNewPrizes();
        checkPendingInvites();

        // The token is registered only once: it must be present and sns_register not yet true.
        if ((!prefs.getString("registration_token", "").equalsIgnoreCase("")) &&
                (!prefs.getBoolean("sns_register", false))) {
            sendSNSRegistrationToken();
        }

        // startService can throw IllegalStateException when the app is not allowed to start
        // background services. That case is caught so onCreate continues.
        try {
            Intent gcmPushService = new Intent(this, GCMPushService.class);
            this.startService(gcmPushService);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }


        if (CheckNetwork.isNetworkAvailable(BaseActivity.this)) {
            getNotificationRules();
        }

        // AsyncTask.execute() uses the shared serial executor, so SendNotifyDataTask starts only
        // after SendTask finishes.
        if (CheckNetwork.isNetworkAvailable(BaseActivity.this)) {
            new SendTask(BaseActivity.this).execute();
            new SendNotifyDataTask(BaseActivity.this).execute();
            sendLocation();
        }

        findViewById(R.id.viewpager).setVisibility(View.VISIBLE);

        // First check runs after 10 s, then every NOTIFY_OK_INTERVAL.
        if (mTimer == null) {
            mTimer = new Timer();
            mTimer.scheduleAtFixedRate(new TimeDisplayTimerTask(), 10000,
                    NOTIFY_OK_INTERVAL);
        }

        rlLocationCheck = findViewById(R.id.rl_loc_footer);
        Button btnOpenBrowser = findViewById(R.id.btn_open_browser);
        btnCancelLocUpdate = findViewById(R.id.btn_close_browser);

        // Accepting the update copies the stored coordinates into lastLatLng and refreshes the
        // pager before hiding the footer.
        btnOpenBrowser.setOnClickListener(v -> {
            lastLatLng = new LatLng(Double.parseDouble(prefs.getString("curLat", "")), Double.parseDouble(prefs.getString("curLong", "")));
            updateViewPager();
            rlLocationCheck.setVisibility(View.INVISIBLE);
            // A cancelled java.util.Timer cannot be scheduled again, so a new Timer is created.
            // After the user answers, checks wait 10 minutes before the first run and between
            // runs.
            mTimer.cancel();
            mTimer = new Timer();
            mTimer.scheduleAtFixedRate(new TimeDisplayTimerTask(), NOTIFY_CANCEL_INTERVAL,
                    NOTIFY_CANCEL_INTERVAL);
        });

        // Dismissing keeps lastLatLng unchanged but applies the same 10-minute back-off.
        btnCancelLocUpdate.setOnClickListener(v -> {
            rlLocationCheck.setVisibility(View.INVISIBLE);
            mTimer.cancel();
            mTimer = new Timer();
            mTimer.scheduleAtFixedRate(new TimeDisplayTimerTask(), NOTIFY_CANCEL_INTERVAL,
                    NOTIFY_CANCEL_INTERVAL);
        });

        // IS_COIN_BURN_LIVE defaults to false, which opens AdvantageCoinsActivity.
        advantageClubPoints.setOnClickListener(v ->{
                if(prefs.getBoolean("IS_COIN_BURN_LIVE",false))
                    startActivity(new Intent(this, AdvantageCoinsRedemption.class));
                else
                    startActivity(new Intent(this, AdvantageCoinsActivity.class));
            }
        );

        // Profile data is fetched only while no card_id is stored and the network is available.
        if (prefs.getString("card_id", "").equalsIgnoreCase("") && CheckNetwork.isNetworkAvailable(this)) {
            getProfileData();
        }

        zoneList = new ArrayList<>();

        ImageView imgMapIcon = findViewById(R.id.btn_map);
        // The listener is attached, but the icon is hidden right after.
        imgMapIcon.setOnClickListener(this);
        imgMapIcon.setVisibility(View.GONE);
    }


    /**
     * TimerTask.run() executes on the Timer's own thread, so the work is posted to mHandler
     * instead of being run directly. Being an inner class, it holds a reference to the activity.
     */
    private class TimeDisplayTimerTask extends TimerTask {
        @Override
        public void run() {
            // Post a runnable to the handler
            mHandler.post(BaseActivity.this::checkForLocationUpdate);
        }
    }

    /**
     * Holds the title, id and sort key handed to ViewPagerAdapter. Initially the title and id are
     * empty and the sort is "Distance".
     */
    private class PagerObject {

        private String pageTitle;
        private String pageId;
        private String sortBy;

        PagerObject(String title, String id, String mainCategoryType) {
            this.pageTitle = title;
            this.pageId = id;
            this.sortBy = mainCategoryType;
        }
    }

}
