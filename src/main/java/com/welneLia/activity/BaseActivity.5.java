package com.welneLia.activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.Animation;
import androidx.fragment.app.FragmentManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.request.GsonRequest;
import com.welneLia.R;
import com.welneLia.adapter.NavigationDrawerAdapter;
import com.welneLia.application.ACApplication;
import com.welneLia.application.AppBaseActivity;
import com.welneLia.entity.HealthBanners;
import com.welneLia.entity.NavigationItem;
import com.welneLia.entity.SectionHome;
import com.welneLia.entity.Sections;
import com.welneLia.interfaces.FilterAppliedListener;
import com.welneLia.interfaces.RewardOfferCallback;
import com.welneLia.interfaces.SectionDealCallBack;
import com.welneLia.model.GetData;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseActivity extends AppBaseActivity implements
        FragmentManager.OnBackStackChangedListener, View.OnClickListener,
        SectionDealCallBack, Animation.AnimationListener, RewardOfferCallback, FilterAppliedListener {

    private static SharedPreferences prefs;
    public ProgressDialog progressDialog;
    public boolean progressDialogShowing = false;
    public int sectionSize = 7;
    private List<Sections> sectionList;

    private String isHealth1, isHealth2, isHealth3, isDocsApp, isMovieRec, isHunterGame;
    private int versionCode;
    private NavigationDrawerAdapter navigationDrawerAdapter;
    private boolean isClassifiedEnabled, isAnyTrendingDealsPresent, isRecommendedDealsPresent;


    private void getSectionList(final String zone) {
        // The loading state is set only for a live activity. The request is queued either way.
        if (!isFinishing()) {
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
            progressDialogShowing = true;
            setShimmer(true);
        }

        RequestQueue requestQueue = ((ACApplication) getApplication()).getRequestQueue();
        String url = "https://rewards.example/api/v1/sections_featured_banner";

        final Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");

        Class<SectionHome> sectionHomeClass = SectionHome.class;

        GsonRequest<SectionHome> sectionsGsonRequest = new GsonRequest<SectionHome>(Request.Method.GET, url, sectionHomeClass, headers, new HashMap<>(),
                sections -> {

                    if (sections.getShowProducts() != null)
                        prefs.edit().putBoolean("show_products", sections.getShowProducts()).apply();

                    if (sections.getShowIceInsurance() != null)
                        prefs.edit().putBoolean("show_ice_insurance", sections.getShowIceInsurance()).apply();


                    // Reset before scanning the banners so that a flag missing from this response
                    // clears the value kept from an earlier load.
                    isHealth1 = "";
                    isHealth2 = "";
                    isHealth3 = "";
                    isDocsApp = "";

                    isMovieRec = "";
                    isHunterGame = "";
                    GetData._instance.setMovieBanner("");

                    // Unlike show_products and show_ice_insurance, which keep their stored value
                    // when the field is null, these keys are reset to false or "" when the field
                    // is absent.
                    if (sections.getCorporateGamingLive() != null)
                        prefs.edit().putBoolean("hunter_games_live", sections.getCorporateGamingLive()).apply();
                    else
                        prefs.edit().putBoolean("hunter_games_live", false).apply();

                    if (sections.isGameZopLive() != null)
                        prefs.edit().putBoolean("gamezop", sections.isGameZopLive()).apply();
                    else
                        prefs.edit().putBoolean("gamezop", false).apply();

                    if (sections.getGameZopPubId() != null)
                        prefs.edit().putString("gamezop_pubid", sections.getGameZopPubId()).apply();
                    else
                        prefs.edit().putString("gamezop_pubid", "").apply();

                    if (sections.getHealthBanners() != null && sections.getHealthBanners().size() > 0) {
                        for (HealthBanners healthBanners : sections.getHealthBanners()) {
                            // Only banners whose status is explicitly true are applied. A null
                            // status counts as disabled.
                            if (healthBanners.getStatus() != null && healthBanners.getStatus()) {

                                switch (healthBanners.getFlagName()) {
                                    case "docsappac":
                                        isDocsApp = healthBanners.getFullBanner();
                                        // This continue moves on to the next banner in the for
                                        // loop. If two enabled banners share a flag name, the
                                        // later one wins.
                                        continue;
                                    case "test_center":
                                        isHealth1 = healthBanners.getFullBanner();
                                        continue;
                                    case "test_score":
                                        isHealth2 = healthBanners.getFullBanner();
                                        continue;
                                    case "test_symptom":
                                        isHealth3 = healthBanners.getFullBanner();
                                        continue;
                                    case "movierecommend":
                                        isMovieRec = healthBanners.getFullBanner();
                                        GetData._instance.setMovieBanner(isMovieRec);
                                        continue;
                                    case "huntergame":
                                        isHunterGame = healthBanners.getFullBanner();
                                        continue;
                                    default:
                                        break;
                                }
                            }
                        }
                    }

                    // 16 is the navigation index of the "My Ads" drawer item
                    if (sections.getClassified() != null && sections.getClassified()) {
                        NavigationItem itemHome = new NavigationItem();
                        itemHome.setName("My Ads");
                        itemHome.setIcon(R.drawable.drawer_my_ads);
                        itemHome.setNavItemIndex(16);
                        // Nothing is added until the drawer adapter exists and has items. With
                        // more than two items the entry goes in at position 2. Otherwise it is
                        // appended at the end.
                        if (navigationDrawerAdapter != null && navigationDrawerAdapter.getCount() > 0) {
                            if (navigationDrawerAdapter.getCount() > 2) {
                                navigationDrawerAdapter.addSection(itemHome, 2);

                            } else {
                                navigationDrawerAdapter.addSection(itemHome, navigationDrawerAdapter.getCount());
                            }
                        }
                        isClassifiedEnabled = true;
                    } else {
                        isClassifiedEnabled = false;
                        if (navigationDrawerAdapter != null && navigationDrawerAdapter.getCount() > 0) {
                            navigationDrawerAdapter.removeSection(16);
                        }
                    }

                    if ( sections.getHobbyClub() != null)
                        prefs.edit().putBoolean("hobby_live", sections.getHobbyClub() ).apply();

                    if(sections.getRewardLive() != null)
                        prefs.edit().putBoolean("rewards_live", sections.getRewardLive()).apply();

                    if( sections.isLoyaltyProgramLive() != null)
                        prefs.edit().putBoolean("loyalty_program_live", sections.isLoyaltyProgramLive()).apply();

                    if (sections.isAnyTendingAvailable() !=null) {
                        isAnyTrendingDealsPresent = sections.isAnyTendingAvailable() ;
                    }else{
                        isAnyTrendingDealsPresent = false;
                    }

                    if(sections.getHasBrandRecommendations() !=null) {
                        isRecommendedDealsPresent = sections.getHasBrandRecommendations() ;
                    }else{
                        isRecommendedDealsPresent= false;
                    }

                    // The two keys are stored only as a pair, so a response carrying just one of
                    // them leaves both stored values unchanged.
                    if( sections.getAmazonAccessKey()!=null && sections.getAmazonSecretKey()!=null) {
                        prefs.edit().putString("access_key_id", sections.getAmazonAccessKey()).apply();
                        prefs.edit().putString("secret_key", sections.getAmazonSecretKey()).apply();
                    }

                    if (sections.getSectionLandingBanner() != null)
                        showLandingDialog(sections.getSectionLandingBanner());

                    sectionList = sections.getSections();
                    // The phone prompt is shown whenever no phone number is stored, on each
                    // successful load.
                    if (prefs.getString("phone", "").isEmpty())
                        addPhoneNumber();

                    // The label offers filtering only when the response has at least one section.
                    if (sectionList != null && sectionList.size() > 0) {
                        setFilterText("Sort/Filter");
                    } else {
                        setFilterText("Sort");
                    }

                    checkExistingClaimDealRating();
                    GetData._instance.setFeaturedBannerList(sections.getFeaturedBanner());

                    // All nearbuy values share one editor and are written by the single apply()
                    // below. A token that is null or empty keeps the value already stored.
                    SharedPreferences.Editor editor = prefs.edit();
                    if(sections.getNearbuyAccessToken()!=null && !sections.getNearbuyAccessToken().isEmpty()){
                        editor.putString("nearbuy_accessToken", sections.getNearbuyAccessToken());
                    }

                    if(sections.getNearbuyRefreshToken()!=null && !sections.getNearbuyRefreshToken().isEmpty()){
                        editor.putString("nearbuy_refreshToken", sections.getNearbuyRefreshToken());
                    }

                    if(sections.getNearbuyExpiry()!=null && !sections.getNearbuyExpiry().isEmpty()) {
                        // The expiry is parsed with the 'T' separator and stored with slashes and
                        // a space. Both formats use the default time zone, so the clock time stays
                        // the same. If parsing fails, the previously stored expiry is kept.
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                        try {
                            Date date = dateFormat.parse(sections.getNearbuyExpiry());
                            date.setTime(date.getTime());
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                            String exp_date = simpleDateFormat.format(date);
                            editor.putString("nearbuy_tokenExpiry", exp_date);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }

                    editor.apply();

                    sectionSize = sectionList.size();
                    GetData._instance.setSectionsList(sectionList);
                    updateViewPager();

                    // An IllegalStateException from updateSectionFrag is only logged, so the
                    // shimmer is still cleared below.
                    try {
                        updateSectionFrag();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                    // UI state is changed only while the activity is not finishing, the same guard
                    // used when loading started.
                    if (!isFinishing()) {
                        setShimmer(false);
                        progressDialogShowing = false;
                    }
                },
                error -> {
                    // On failure the shimmer is cleared and the section fragment is refreshed
                    // anyway, using whatever sectionList already holds.
                    if (!isFinishing()) {
                        setShimmer(false);
                        progressDialogShowing = false;
                        try {
                            updateSectionFrag();
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                    }
                }) {
            // The token is read from prefs when the request asks for its headers, so the current
            // authentication token is sent.
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("token", prefs.getString("authentication_token", ""));
                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("zone", zone);
                params.put("app_version", versionCode + "");
                params.put("os", "android");
                return params;
            }
        };
        // One attempt only: a 60000 ms (60 s) socket timeout, 0 retries and a backoff multiplier
        // of 1.0, so a slow server fails once after a minute and is not resent.
        int socketTimeout = 60000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1.0F);
        sectionsGsonRequest.setRetryPolicy(policy);
        // Caching is off so every call reads the current flags and tokens from the server instead
        // of an earlier response.
        sectionsGsonRequest.setShouldCache(false);
        requestQueue.add(sectionsGsonRequest);
    }
}
