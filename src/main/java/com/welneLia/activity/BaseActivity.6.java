package com.welneLia.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.ListView;
import androidx.fragment.app.FragmentManager;
import com.welneLia.R;
import com.welneLia.adapter.NavigationDrawerAdapter;
import com.welneLia.application.AppBaseActivity;
import com.welneLia.entity.HealthBanners;
import com.welneLia.entity.HomeScreenBanner;
import com.welneLia.entity.NavigationItem;
import com.welneLia.entity.SectionHome;
import com.welneLia.entity.Sections;
import com.welneLia.fragments.CategoryFragment;
import com.welneLia.fragments.OneTimePopupActivity;
import com.welneLia.interfaces.FilterAppliedListener;
import com.welneLia.interfaces.RewardOfferCallback;
import com.welneLia.interfaces.SectionDealCallBack;
import com.welneLia.kotlin.gamezop.activity.GzHomeActivity;
import com.welneLia.model.GetData;
import com.welneLia.networkutils.Api;
import com.welneLia.networkutils.Net;
import com.welneLia.networkutils.SingleApiTaskDelegate;
import com.welneLia.utils.CheckNetwork;
import com.welneLia.webservices.ApiGetSections;
import com.welneLia.widgets.luckyWheel.LuckyWheelActivity;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseActivity extends AppBaseActivity implements FragmentManager.OnBackStackChangedListener, View.OnClickListener, SectionDealCallBack, Animation.AnimationListener, RewardOfferCallback, FilterAppliedListener {
    private static SharedPreferences prefs;
    public ArrayList<HomeScreenBanner> homeScreenBanners;
    public boolean progressDialogShowing = false;
    /**
     * Stays at 7 until a sections response sets the real count.
     */
    public int sectionSize = 7;
    private List<Sections> sectionList;
    private LinearLayout llErrorScreen;
    private boolean isClassifiedEnabled;
    private boolean isAnyTrendingDealsPresent, isRecommendedDealsPresent;
    private String isHealth1;
    private String isHealth2;
    private String isHealth3;
    private String isDocsApp;
    private String isMovieRec;
    private String isHunterGame;
    private boolean programLive;
    private int versionCode;
    private NavigationDrawerAdapter navigationDrawerAdapter;
    private ListView mDrawerList;

    /**
     * Loads the home sections for a zone. It stores the feature flags in preferences, updates the
     * drawer and banners, and fills the section views. The shimmer runs while loading. The error
     * screen shows when there is no network or the call fails.
     */
    private void getSectionList2(String zone) {
        setShimmer(true);
        llErrorScreen.setVisibility(View.GONE);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("token", prefs.getString("authentication_token", ""));
        headers.put("user-agent", "Android");

        Log.d("#data", zone + " " + versionCode);

        final ApiGetSections caller = new ApiGetSections().setZone(zone).setVersionCode(String.valueOf(versionCode));


        // Without a network no request is sent, and the error screen replaces the shimmer right
        // away.
        if (CheckNetwork.isNetworkAvailable(this)) {
            Log.i("USERID", prefs.getInt("user_id", 0) + "");
            Net.getInstance(this).doMakeSingleApiCallRAW(Api.APIMETHODS.GET, caller, headers, new SingleApiTaskDelegate() {
                @Override

                public void onTaskCompleted(String result) {

                    // the response carries access keys and tokens, so its body is not logged
                    Log.i(caller.getClass().getName(), "Sections response received");
                    try {

                        JSONObject jsonObject = new JSONObject(result);

                        SectionHome sectionHome = SectionHome.Companion.parseReponse(jsonObject);

                        if (sectionHome.getShowProducts() != null)
                            prefs.edit().putBoolean("show_products", sectionHome.getShowProducts()).apply();
                        if (sectionHome.getShowIceInsurance() != null)
                            prefs.edit().putBoolean("show_ice_insurance", sectionHome.getShowIceInsurance()).apply();

                        // These fields are cleared before each response is applied. Without this,
                        // a health banner that is absent or disabled in this response would keep
                        // the value from an earlier one.
                        isHealth1 = "";
                        isHealth2 = "";
                        isHealth3 = "";
                        isDocsApp = "";
                        isMovieRec = "";
                        isHunterGame = "";
                        GetData._instance.setMovieBanner("");

                        // A missing value is stored as false or "", which clears the previous
                        // value. Flags such as "hobby_live", "rewards_live" and
                        // "loyalty_program_live" are written only when present, so a missing value
                        // keeps the old one.
                        if (sectionHome.getCorporateGamingLive() != null) {
                            prefs.edit().putBoolean("hunter_games_live", sectionHome.getCorporateGamingLive()).apply();
                        } else {
                            prefs.edit().putBoolean("hunter_games_live", false).apply();
                        }

                        if (sectionHome.isGameZopLive() != null) {
                            prefs.edit().putBoolean("gamezop", sectionHome.isGameZopLive()).apply();
                        } else {
                            prefs.edit().putBoolean("gamezop", false).apply();
                        }
                        if (sectionHome.getGameZopPubId() != null) {
                            prefs.edit().putString("gamezop_pubid", sectionHome.getGameZopPubId()).apply();
                        } else {
                            prefs.edit().putString("gamezop_pubid", "").apply();
                        }

                        //healthBanners
                        if (sectionHome.getHealthBanners() != null && sectionHome.getHealthBanners().size() > 0) {
                            for (HealthBanners healthBanners : sectionHome.getHealthBanners()) {
                                if (healthBanners.getStatus() != null && healthBanners.getStatus()) {
                                    // A switch on a String throws NullPointerException for a null
                                    // flag name, so every enabled banner needs one. When two
                                    // enabled banners share a flag, the later one wins. Flags not
                                    // listed here are ignored.
                                    switch (healthBanners.getFlagName()) {
                                        case "test_center":
                                            isHealth1 = healthBanners.getFullBanner();
                                            break;
                                        case "test_score":
                                            isHealth2 = healthBanners.getFullBanner();
                                            break;
                                        case "test_symptom":
                                            isHealth3 = healthBanners.getFullBanner();
                                            break;
                                        case "docsappac":
                                            isDocsApp = healthBanners.getFullBanner();
                                            break;
                                        case "movierecommend":
                                            isMovieRec = healthBanners.getFullBanner();
                                            GetData._instance.setMovieBanner(isMovieRec);
                                            break;
                                        case "huntergame":
                                            isHunterGame = healthBanners.getFullBanner();
                                            break;

                                    }
                                }
                            }
                        }

                        if (sectionHome.getClassified() != null && sectionHome.getClassified()) {
                            NavigationItem nav_classified = new NavigationItem();
                            nav_classified.setName("My Ads");
                            nav_classified.setIcon(R.drawable.drawer_my_ads);
                            nav_classified.setNavItemIndex(16);

                            // The item is only inserted when the drawer already has items. For 7
                            // items it goes to index 2, the third row. For 1 or 2 items it is
                            // added at the end. isClassifiedEnabled is set either way.
                            if (navigationDrawerAdapter != null && navigationDrawerAdapter.getCount() > 0) {
                                int superAppSize = navigationDrawerAdapter.getCount();
                                if (superAppSize > 2) {
                                    navigationDrawerAdapter.addSection(nav_classified, 2);
                                } else {
                                    navigationDrawerAdapter.addSection(nav_classified, navigationDrawerAdapter.getCount());
                                }
                            }

                            isClassifiedEnabled = true;
                        } else {
                            isClassifiedEnabled = false;

                            if (navigationDrawerAdapter != null && navigationDrawerAdapter.getCount() > 0)
                                navigationDrawerAdapter.removeSection(16);

                        }

                        if (sectionHome.getHobbyClub() != null) {
                            prefs.edit().putBoolean("hobby_live", sectionHome.getHobbyClub()).apply();
                        }

                        if (sectionHome.getRewardLive() != null) {
                            prefs.edit().putBoolean("rewards_live", sectionHome.getRewardLive()).apply();
                        }

                        if (sectionHome.getHomeScreenBanners() != null && !sectionHome.getHomeScreenBanners().isEmpty()) {
                            CategoryFragment categoryFragment = ((CategoryFragment) getSupportFragmentManager().findFragmentById(R.id.section_frag));
                            if (categoryFragment != null) {
                                categoryFragment.addBannerLists(sectionHome.getHomeScreenBanners());
                            }

                            // "banners_shown" holds a JSON array of banner ids as strings.
                            JSONArray dataList = new JSONArray();
                            ArrayList<String> idList = new ArrayList<>();
                            String bannersShownJson = prefs.getString("banners_shown", "");
                            if (!bannersShownJson.isEmpty()) {
                                try {
                                    dataList = new JSONArray(bannersShownJson);
                                    if (dataList.length() > 0) {
                                        for (int i = 0; i < dataList.length(); i++) {
                                            idList.add(dataList.optString(i));
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            final ArrayList<HomeScreenBanner> homeScreenBannerList = sectionHome.getHomeScreenBanners();
                            homeScreenBanners = sectionHome.getHomeScreenBanners();
                            ArrayList<HomeScreenBanner> toBeDisplayedBanner1 = new ArrayList<>();
                            for (HomeScreenBanner homeScreenBanner : homeScreenBannerList) {
                                if (homeScreenBanner != null && homeScreenBanner.getStatus() && homeScreenBanner.isPopup()) {
                                    toBeDisplayedBanner1.add(homeScreenBanner);
                                }
                            }
                            final ArrayList<HomeScreenBanner> toBeDisplayedBanner = toBeDisplayedBanner1;

                            // popups are only shown while no banner has been recorded as shown
                            final JSONArray finalDataList = dataList;
                            // Popups are shown only while no banner id has been recorded. The
                            // first popup shown writes its id to "banners_shown", so later
                            // responses show no popups even if they bring new popup banners. An
                            // unreadable stored value leaves the list empty, so the popups show
                            // again.
                            if (finalDataList.length() == 0)
                                runOnUiThread(() -> showOneTimeBanner(toBeDisplayedBanner, 0, finalDataList));
                        }
                        if (sectionHome.isLoyaltyProgramLive() != null)
                            prefs.edit().putBoolean("loyalty_program_live", sectionHome.isLoyaltyProgramLive()).apply();

                        if (sectionHome.isAnyTendingAvailable() != null) {
                            isAnyTrendingDealsPresent = sectionHome.isAnyTendingAvailable();
                        } else {
                            isAnyTrendingDealsPresent = false;
                        }

                        if (sectionHome.getHasBrandRecommendations() != null) {
                            isRecommendedDealsPresent = sectionHome.getHasBrandRecommendations();
                        } else {
                            isRecommendedDealsPresent = false;
                        }

                        if (sectionHome.isFlexMobile() != null && sectionHome.isFlexMobile()) {
                            NavigationItem nav_flex_mobile = new NavigationItem();
                            nav_flex_mobile.setName(getString(R.string.btn_nav_flex_ben));
                            nav_flex_mobile.setIcon(R.drawable.ic_flex_ben);
                            nav_flex_mobile.setMakeBold(false);
                            nav_flex_mobile.setNavItemIndex(120);
                            navigationDrawerAdapter.addSection(nav_flex_mobile, 0);
                        }

                        if (sectionHome.isCoinBurnLive() != null)
                            prefs.edit().putBoolean("IS_COIN_BURN_LIVE", sectionHome.isCoinBurnLive()).apply();
                        else
                            prefs.edit().putBoolean("IS_COIN_BURN_LIVE", false).apply();

                        // "isCoin" is true only when both coin flags are present and true. A
                        // missing flag counts as off.
                        if (sectionHome.isCoinLive() != null && sectionHome.isCoinLiveUser() != null)
                            prefs.edit().putBoolean("isCoin", sectionHome.isCoinLive() && sectionHome.isCoinLiveUser()).apply();
                        else
                            prefs.edit().putBoolean("isCoin", false).apply();


                        if (sectionHome.isCoinLive() != null && sectionHome.isCoinLiveUser() != null && sectionHome.isCoinLive() && sectionHome.isCoinLiveUser()) {
                            NavigationItem nav_coins = new NavigationItem();
                            nav_coins.setName(getString(R.string.btn_nav_advantage_coins));
                            nav_coins.setIcon(R.drawable.ic_coin_advantage);
                            nav_coins.setMakeBold(false);
                            nav_coins.setNavItemIndex(118);
                            // Position depends on the flex item added above. If both are added and
                            // programLive is false, coins go to index 0 and push flex benefits
                            // down to index 1.
                            if (programLive) {
                                navigationDrawerAdapter.addSection(nav_coins, 1);
                            } else {
                                navigationDrawerAdapter.addSection(nav_coins, 0);
                            }
                        }


                        if (sectionHome.isCoinLive() != null)
                            prefs.edit().putBoolean("IS_COIN_LIVE", sectionHome.isCoinLive()).apply();
                        else
                            prefs.edit().putBoolean("IS_COIN_LIVE", false).apply();

                        if (sectionHome.isCoinLiveUser() != null)
                            prefs.edit().putBoolean("IS_COIN_LIVE_USER", sectionHome.isCoinLiveUser()).apply();
                        else
                            prefs.edit().putBoolean("IS_COIN_LIVE_USER", false).apply();

                        // -1 marks "no value sent", which is different from a balance of zero.
                        if (sectionHome.getAdvantageCoin() != null)
                            prefs.edit().putInt("ADVANTAGE_COIN", sectionHome.getAdvantageCoin()).apply();
                        else
                            prefs.edit().putInt("ADVANTAGE_COIN", -1).apply();

                        toggleAdvantageCoinsMenu(true);

                        // Both keys are stored together or not at all, so a stored access key is
                        // never paired with a secret from another response.
                        if (sectionHome.getAmazonAccessKey() != null && sectionHome.getAmazonSecretKey() != null) {
                            prefs.edit().putString("access_key_id", sectionHome.getAmazonAccessKey()).apply();
                            prefs.edit().putString("secret_key", sectionHome.getAmazonSecretKey()).apply();
                        }
                        if (sectionHome.getSectionLandingBanner() != null) {
                            showLandingDialog(sectionHome.getSectionLandingBanner());
                        }
                        sectionList = sectionHome.getSections();
                        if (prefs.getString("phone", "").isEmpty()) {
                            addPhoneNumber();
                        }
                        // The filter label mentions filtering only when the response has sections.
                        if (sectionList != null && sectionList.size() > 0) {
                            setFilterText("Sort/Filter");
                        } else {
                            setFilterText("Sort");
                        }

                        checkExistingClaimDealRating();

                        GetData._instance.setFeaturedBannerList(sectionHome.getFeaturedBanner());


                        // All nearbuy values go through one editor and are written by the single
                        // apply() below. A null or empty token keeps the stored one.
                        SharedPreferences.Editor editor = prefs.edit();
                        if (sectionHome.getNearbuyAccessToken() != null && !sectionHome.getNearbuyAccessToken().isEmpty()) {
                            editor.putString("nearbuy_accessToken", sectionHome.getNearbuyAccessToken());
                        }
                        if (sectionHome.getNearbuyRefreshToken() != null && !sectionHome.getNearbuyRefreshToken().isEmpty()) {
                            editor.putString("nearbuy_refreshToken", sectionHome.getNearbuyRefreshToken());
                        }

                        if (sectionHome.getNearbuyExpiry() != null && !sectionHome.getNearbuyExpiry().isEmpty()) {
                            try {
                                String start = sectionHome.getNearbuyExpiry();
                                // The expiry is parsed from "yyyy-MM-dd'T'HH:mm:ss" and stored as
                                // "yyyy/MM/dd HH:mm:ss". Both steps use the default time zone, so
                                // the clock fields stay the same. DateFormat.parse need not read
                                // the whole string, so trailing text such as a zone suffix is
                                // ignored.
                                SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");//format of the date to be parsed
                                Date dt1 = formatter1.parse(start);

                                long expiry = dt1.getTime();
                                Date date = new Date(expiry);
                                SimpleDateFormat tx = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss"); // the format of the stored date
                                editor.putString("nearbuy_tokenExpiry", tx.format(date));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                        editor.apply();
                        sectionSize = sectionList.size();
                        GetData._instance.setSectionsList(sectionList);
                        updateViewPager();
                        // An IllegalStateException here is only logged, so the shimmer is still
                        // cleared and new coins are still checked.
                        try {
                            updateSectionFrag();
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                        // The shimmer is not touched once the activity is finishing.
                        if (!isFinishing()) {
                            setShimmer(false);
                            progressDialogShowing = false;
                        }

                        checkNewCoins();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                // A failed call replaces the shimmer with the error screen.
                @Override
                public void onErrorOccured(Exception e) {
                    Log.e(caller.getClass().getName(), String.valueOf(e.getMessage()));
                    setShimmer(false);
                    llErrorScreen.setVisibility(View.VISIBLE);

                }


            });
        } else {
            setShimmer(false);
            llErrorScreen.setVisibility(View.VISIBLE);


        }

    }

    /**
     * Shows popup banners one at a time. The next one opens only from the click or dismiss
     * callback of the current one. The chain ends once position reaches the list size, so an empty
     * list shows nothing.
     */
    private void showOneTimeBanner(ArrayList<HomeScreenBanner> toBeDisplayedBanner, int position, JSONArray dataList) {
        if (position < toBeDisplayedBanner.size()) {
            HomeScreenBanner homeScreenBanner = toBeDisplayedBanner.get(position);
            OneTimePopupActivity oneTimePopupActivity = OneTimePopupActivity.getInstance(homeScreenBanner.getPopupImage(), homeScreenBanner.getFlagName(), homeScreenBanner.getEvent(), position, new OneTimePopupActivity.PopupClickListener() {
                @Override
                public void onOnetTimePopupClicked(String flagName, boolean isEvent, int currentPos) {
                    // The next popup is queued before the event is handled, so the chain goes on
                    // even when the click opens another screen.
                    showOneTimeBanner(toBeDisplayedBanner, position + 1, dataList);
                    if (isEvent) {
                        if (flagName.equals("gamezop")) {
                            startActivity(new Intent(BaseActivity.this, GzHomeActivity.class));
                        } else if (flagName.equals("ACL")) {
                            openAdvantageLeague();
                        } else if (flagName.equals("is_show_lucky_wheel_pop")) {
                            final Intent intent = new Intent(BaseActivity.this, LuckyWheelActivity.class);
                            startActivity(intent);
                        }
                    }
                }

                @Override
                public void onPopupDismissed(int currentPos) {
                    showOneTimeBanner(toBeDisplayedBanner, position + 1, dataList);
                }
            });
            oneTimePopupActivity.show(getSupportFragmentManager(), "Activity");

            // remember which banners have been shown
            dataList.put(String.valueOf(homeScreenBanner.getId()));
            String json = dataList.toString();
            prefs.edit().putString("banners_shown", json).commit();

        }
    }

    /**
     * Builds the base drawer of seven items. A nav index only identifies an item and is not its
     * row. For example, support has index 6 and sits at row 5, and rate us has index 7 and sits at
     * row 6.
     */
    private void setNavigationDrawer() {


        findViewById(R.id.pb_base_progressbar).setVisibility(View.GONE);
        List<NavigationItem> data = new ArrayList<>();

        data.clear();
        NavigationItem nav_prizes = new NavigationItem();
        nav_prizes.setName(getString(R.string.prizes));
        nav_prizes.setIcon(R.drawable.drawer_prizes);
        nav_prizes.setNavItemIndex(0);

        NavigationItem nav_reservation = new NavigationItem();
        nav_reservation.setName(getString(R.string.reservations));
        nav_reservation.setIcon(R.drawable.drawer_reservation);
        nav_reservation.setNavItemIndex(2);


        NavigationItem nav_vouchers = new NavigationItem();
        nav_vouchers.setName(getString(R.string.voucher_header));
        nav_vouchers.setIcon(R.drawable.drawer_vouchers);
        nav_vouchers.setNavItemIndex(1);

        NavigationItem nav_favourites = new NavigationItem();
        nav_favourites.setName(getString(R.string.favourites));
        nav_favourites.setIcon(R.drawable.drawer_favourite);
        nav_favourites.setNavItemIndex(3);


        NavigationItem nav_add_family = new NavigationItem();
        nav_add_family.setName(getString(R.string.add_family_member));
        nav_add_family.setIcon(R.drawable.drawer_add_family);
        nav_add_family.setNavItemIndex(4);

        NavigationItem nav_want = new NavigationItem();
        nav_want.setName(getString(R.string.i_want_header));
        nav_want.setIcon(R.drawable.drawer_iwant);
        nav_want.setNavItemIndex(5);


        NavigationItem nav_rate_us = new NavigationItem();
        nav_rate_us.setName(getString(R.string.rate_us));
        nav_rate_us.setIcon(R.drawable.drawer_rate_us);
        nav_rate_us.setNavItemIndex(7);


        NavigationItem nav_logout = new NavigationItem();
        nav_logout.setName(getString(R.string.logout));
        nav_logout.setIcon(R.drawable.drawer_logout);
        nav_logout.setNavItemIndex(8);


        NavigationItem nav_notifications = new NavigationItem();
        nav_notifications.setName(getString(R.string.notifications));
        nav_notifications.setIcon(R.drawable.drawer_notifications);
        nav_notifications.setNavItemIndex(9);


        NavigationItem nav_support = new NavigationItem();
        nav_support.setName(getString(R.string.support));
        nav_support.setIcon(R.drawable.drawer_support);
        nav_support.setNavItemIndex(6);


        data.add(nav_prizes);
        data.add(nav_vouchers);
        data.add(nav_reservation);
        data.add(nav_favourites);
        data.add(nav_want);
        data.add(nav_support);
        data.add(nav_rate_us);

        // This creates a new adapter, so items added to an earlier one by the sections response
        // are not carried over. The "My Ads" item needs this adapter to be filled before the
        // response arrives.
        navigationDrawerAdapter = new NavigationDrawerAdapter(this, data);
        mDrawerList.setAdapter(navigationDrawerAdapter);
        mDrawerList.setVisibility(View.VISIBLE);

    }


}
