package com.welneLia.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import com.android.volley.RequestQueue;
import com.android.volley.request.JsonObjectRequest;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.welneLia.R;
import com.welneLia.application.ACApplication;
import com.welneLia.application.AppBaseActivity;
import com.welneLia.constant.URLConstant;
import com.welneLia.database.DBController;
import com.welneLia.entity.SectionLandingBanner;
import com.welneLia.entity.Sections;
import com.welneLia.entity.TrackingData;
import com.welneLia.fragments.DealListFragment;
import com.welneLia.fragments.filter.FilterParentFragment;
import com.welneLia.interfaces.FilterAppliedListener;
import com.welneLia.interfaces.RewardOfferCallback;
import com.welneLia.interfaces.SectionDealCallBack;
import com.welneLia.kotlin.games.ui.HunterGamesActivity;
import com.welneLia.kotlin.rating.RatingDialog;
import com.welneLia.model.GetData;
import com.welneLia.service.AnalyticsWorkerTask;
import com.welneLia.utils.GetTargetLatLong;
import com.welneLia.utils.WindowsFlag;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseActivity extends AppBaseActivity implements FragmentManager.OnBackStackChangedListener, View.OnClickListener, SectionDealCallBack, Animation.AnimationListener, RewardOfferCallback, FilterAppliedListener {

    /**
     * Static, so these are shared by every instance of this activity.
     */
    private static DBController databaseController;
    private static SharedPreferences prefs;
    private ViewPagerAdapter myAdapter;
    private TextView tvCategoryName;
    private int filterType = 0;
    private Handler mHandler = new Handler();
    private boolean dineoutMultipleTagLive = false;
    private int dealType = 0;

    private PagerObject pageObject;
    public TextView textViewTitle;
    private TextView tvFliterText;
    private ImageView imgFilterIcon;
    private ArrayList<String> subSecList;
    private MixpanelAPI mixpanel;
    private ArrayList<String> dineoutSecList;
    private List<Sections> sectionList;

    public enum StatusFlag {
        SORTBY,
        FILTER
    }

    @Override
    protected void onDestroy() {
        // Flushing before super.onDestroy sends any events still queued in Mixpanel.
        mixpanel.flush();
        // Set back to true every time this activity is destroyed.
        prefs.edit().putBoolean("show_funzone_dialog", true).apply();
        super.onDestroy();
    }

    /**
     * A JSONException drops the event silently; nothing is tracked.
     */
    public void trackSectionEvents(int vendorId, int events, String details, String trackEventName) {
        try {
            JSONObject props = new JSONObject();
            props.put(getString(R.string.vendor_id), vendorId);
            props.put(getString(R.string.event), events);
            props.put(getString(R.string.detail), details);
            props.put(getString(R.string.zone), prefs.getString("zone", ""));
            mixpanel.track(trackEventName, props);
        } catch (JSONException e) {
        }
    }

    private boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }



    @Override
    protected void onStop() {
        super.onStop();
    }

    public void scheduleAlarm() {
        GoogleApiAvailability gApi = GoogleApiAvailability.getInstance();
        int isGoogleServiceAvailable = gApi.isGooglePlayServicesAvailable(this);

        // Analytics upload is scheduled only when Google Play services report SUCCESS. Any other
        // status schedules nothing.
        if (isGoogleServiceAvailable == ConnectionResult.SUCCESS) {
            // WorkManager enforces a minimum repeat interval of 15 minutes, so the 5 minutes
            // requested here is raised to that minimum.
            PeriodicWorkRequest periodicWork =
                    new PeriodicWorkRequest.Builder(AnalyticsWorkerTask.class,
                            5, TimeUnit.MINUTES)
                            .setInitialDelay(6, TimeUnit.SECONDS)
                            .build();
            // REPLACE cancels any existing "ANALYTICS_UPDATE" work. Each call therefore restarts
            // the schedule, including the 6-second initial delay.
            WorkManager.getInstance().enqueueUniquePeriodicWork("ANALYTICS_UPDATE", ExistingPeriodicWorkPolicy.REPLACE, periodicWork);
        }
    }



    public void getRatingDialog(final String event, final int dealId, final String dealTitle, String savedTime, final boolean isSpecialDealRate) {
        String title;
        if (isSpecialDealRate) {
            // Special-deal titles read "experience with"; the others read "experience using".
            // Without a saved time, the "on ..." part is left out entirely.
            switch (event.toLowerCase()) {
                case "reservation":
                    title = String.format("How was your dining experience with %s on %s?", dealTitle, savedTime);
                    break;
                case "buynow":
                    title = String.format("How was your experience with %s on %s?", dealTitle, savedTime);
                    break;
                case "leadgen":
                    title = String.format("How was your experience with %s on %s?", dealTitle, savedTime);
                    break;
                default:
                    title = String.format("How was your experience with %s on %s?", dealTitle, savedTime);
            }

        } else if (!savedTime.isEmpty()) {
            title = String.format("How was your experience using %s on %s?", dealTitle, savedTime);
        } else {
            title = String.format("How was your experience using %s?", dealTitle);
        }
        RatingDialog.RatingHelper.getRatingDialogAfterClaim(this, event, String.valueOf(dealId), -1.0, title, isSpecialDealRate);
    }


    /**
     * Property keys come from string resources, so they match the keys used by the shorter
     * overload. Zone falls back to an empty string.
     */
    public void trackSectionEvents(String vendorName, int vendorId, int events, String details, int rating, double dealDist, String comment, String trackEventName) {
        try {
            JSONObject props = new JSONObject();
            props.put(getString(R.string.vendor_id), vendorId);
            props.put(getString(R.string.vendor_name), vendorName);
            props.put(getString(R.string.event), events);
            props.put(getString(R.string.detail), details);
            props.put(getString(R.string.rating), rating);
            props.put(getString(R.string.distance), dealDist);
            props.put(getString(R.string.comment), comment);
            props.put(getString(R.string.zone), prefs.getString("zone", ""));
            mixpanel.track(trackEventName, props);
        } catch (JSONException e) {
        }
    }

    /**
     * The timestamp uses the device's default time zone in "yyyy/MM/dd HH:mm:ss" form, and success
     * is stored as 0. If a NullPointerException or IllegalStateException occurs, it is caught and
     * the row is not inserted.
     */
    public void insertDataToTrackTab(int vendorId, int event, String details, int rating, final String comment, double dealDist) {

        try {
            TrackingData trackingData = new TrackingData();
            trackingData.setUserId(prefs.getInt("user_id", 0));
            trackingData.setVendorId(vendorId);
            trackingData.setBrowser("Android");
            trackingData.setEvent(event);
            trackingData.setDetails(details);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            String currentDateandTime = simpleDateFormat.format(Calendar.getInstance().getTime());
            trackingData.setCreated_at(currentDateandTime);
            trackingData.setRating(rating);
            trackingData.setComment(comment);
            trackingData.setLocation_distance(dealDist);
            trackingData.setSuccess(0);
            databaseController.insertDataToTrackTable(trackingData);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
        }
    }


    /**
     * A special-deal rating is shown only when its saved "dd-MM-yyyy" date parses and is not after
     * now. An empty or unparsable date leaves strDate null and falls back to the ordinary pending
     * rating. That rating also needs a non-zero deal id.
     */
    private void checkExistingClaimDealRating() {
        if (prefs.getBoolean("saved_rating_deal", false)) {
            Date strDate = null;
            Date now = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
            try {
                strDate = sdf.parse(prefs.getString("saved_time_deal", ""));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The parsed date is midnight of the saved day, so a rating saved for today already
            // counts as due.
            if (strDate != null && strDate.compareTo(now) <= 0) {
                final Calendar calendar = Calendar.getInstance();
                calendar.setTime(strDate);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
                String savedTime = prefs.getString("saved_time_deal", "");
                String savedEvent = prefs.getString("rating_event_deal", "").toLowerCase();
                // The displayed date is moved back from the stored one. Reservation and buynow go
                // back one day (day 10 shows as day 9), leadgen goes back two days. Any other
                // event shows the stored string unchanged.
                switch (savedEvent) {
                    case "reservation":
                        calendar.add(Calendar.DATE, -1);
                        savedTime = simpleDateFormat.format(calendar.getTime());
                        break;
                    case "buynow":
                        calendar.add(Calendar.DATE, -1);
                        savedTime = simpleDateFormat.format(calendar.getTime());
                        break;
                    case "leadgen":
                        calendar.add(Calendar.DATE, -2);
                        savedTime = simpleDateFormat.format(calendar.getTime());
                        break;
                }
                getRatingDialog(prefs.getString("rating_event_deal", ""), prefs.getInt("rating_deal_id_deal", 0), prefs.getString("rating_deal_title_deal", ""), savedTime, true);
            } else {
                if (prefs.getBoolean("saved_rating", false) && prefs.getInt("rating_deal_id", 0) != 0) {
                    getRatingDialog(prefs.getString("rating_event", ""), prefs.getInt("rating_deal_id", 0), prefs.getString("rating_deal_title", ""), prefs.getString("saved_time", ""), false);
                }

            }
        } else {
            if (prefs.getBoolean("saved_rating", false) && prefs.getInt("rating_deal_id", 0) != 0) {
                getRatingDialog(prefs.getString("rating_event", ""), prefs.getInt("rating_deal_id", 0), prefs.getString("rating_deal_title", ""), prefs.getString("saved_time", ""), false);
            }
        }
    }

    private void changeReadStatus(final int notificationId) {
        RequestQueue queue = ((ACApplication) BaseActivity.this.getApplication()).getRequestQueue();
        JSONObject object = new JSONObject();
        try {
            object.put("reward_notification_id", notificationId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // method 1 is POST
        JsonObjectRequest request = new JsonObjectRequest(1, URLConstant.CHANGE_NOTI_STATUS, object,
                response -> Log.e("response", response.toString()),
                error -> {
                }
        ) {

            // The token is read from preferences when the headers are built, and is sent as an
            // empty string if none is stored.
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("token", prefs.getString("authentication_token", ""));
                return headers;
            }
        };
        // Caching is turned off so every status change reaches the server.
        request.setShouldCache(false);
        queue.add(request);
    }


    /**
     * The weak reference lets the activity be collected while the task runs. If it has been
     * collected, the NullPointerException is caught and nothing is sent.
     */
    private static class SendTask extends AsyncTask<Void, Void, Void> {

        WeakReference<BaseActivity> weakReference;

        SendTask(BaseActivity context) {
            weakReference = new WeakReference<>(context);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... data) {

            BaseActivity activity = weakReference.get();
            try {

                JSONObject jsonObject = activity.makeJsonForTracking();
                if (jsonObject != null) {
                    activity.sendTrackingData(jsonObject, 0);
                }
            } catch (JSONException | NullPointerException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }

    }

    /**
     * These keys mirror the ordinary-rating keys read in checkExistingClaimDealRating.
     */
    public void deleteRatingPrefs() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("rating_event");
        editor.remove("rating_deal_id");
        editor.remove("rating_deal_title");
        editor.remove("saved_rating");
        editor.remove("saved_time");
        editor.apply();
    }

    /**
     * These keys mirror the special-deal keys read in checkExistingClaimDealRating.
     */
    public void deleteSpecialRatingPrefs() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("rating_event_deal");
        editor.remove("rating_deal_id_deal");
        editor.remove("rating_deal_title_deal");
        editor.remove("saved_rating_deal");
        editor.remove("saved_time_deal");
        editor.apply();
    }

    /**
     * Same flow as SendTask, but it builds the notification payload and passes type 1 instead of 0
     * to sendTrackingData.
     */
    public static class SendNotifyDataTask extends AsyncTask<Void, Void, Void> {

        WeakReference<BaseActivity> weakReference;

        SendNotifyDataTask(BaseActivity context) {
            weakReference = new WeakReference<>(context);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }


        @Override
        protected Void doInBackground(Void... data) {

            BaseActivity activity = weakReference.get();
            try {
                JSONObject jsonObject = activity.makeJsonForNotificationTracking();
                if (jsonObject != null) {
                    activity.sendTrackingData(jsonObject, 1);
                }
            } catch (JSONException | NullPointerException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

    /**
     * The menu is null until the options menu exists, so only the frame is toggled in that case.
     */
    private void disableDealFrame(boolean active) {

        if (this.myMenu != null) {
            if (this.myMenu.findItem(R.id.action_search) != null) {
                this.myMenu.findItem(R.id.action_search).setVisible(active);
            }
        }

        findViewById(R.id.deals_frame).setVisibility(active ? View.VISIBLE : View.GONE);
    }

    private Menu myMenu;
    private Toolbar toolbar;

    public void toggleAdvantageCoinsMenu(boolean active) {
        if (active) {
            boolean isAdvantageCoinsLive = prefs.getBoolean("IS_COIN_LIVE", false);
            boolean isAdvantageCoinsUserLive = prefs.getBoolean("IS_COIN_LIVE_USER", false);
            // Coins are shown only when both the global and the per-user flags are true.
            if (isAdvantageCoinsLive && isAdvantageCoinsUserLive) {
                toolbar.findViewById(R.id.main_layout_afl).setVisibility(View.VISIBLE);
                TextView advantageCoinsTV = toolbar.findViewById(R.id.tv_advantage_coins);
                advantageCoinsTV.setVisibility(View.VISIBLE);
                advantageCoinsTV.setText(setTextAdvantageCoins(prefs.getInt("ADVANTAGE_COIN", -1)));
            } else {
                toolbar.findViewById(R.id.main_layout_afl).setVisibility(View.GONE);
                toolbar.findViewById(R.id.tv_advantage_coins).setVisibility(View.GONE);
            }
        } else {
            toolbar.findViewById(R.id.main_layout_afl).setVisibility(View.GONE);
            toolbar.findViewById(R.id.tv_advantage_coins).setVisibility(View.GONE);
        }
    }

    private void suffleToolbarSearch() {

    }

    private void openFilterFragment() {
        // 2 when sections are present, otherwise 1
        int isSectionLive = 1;
        if (sectionList != null) {
            if (sectionList.size() > 0) {
                isSectionLive = 2;
            }
        }
        int isDistEnabled = 1;
        // isDistEnabled is 0 only when distance is available and the list is already sorted by
        // distance; in every other case it is 1.
        if(GetTargetLatLong.showDist(this) && pageObject.sortBy.equalsIgnoreCase("Distance")){
            isDistEnabled = 0;
        }
        FilterParentFragment filterParentFragment = FilterParentFragment.newInstance(subSecList, filterType, isDistEnabled, isSectionLive);
        filterParentFragment.setListener(this);
        filterParentFragment.show(getSupportFragmentManager(), "show_filter_dialog_fragment");
    }



    private void setCategoryName(String catName) {
        this.findViewById(R.id.sort_layout).setVisibility(View.VISIBLE);
        this.tvCategoryName.setText(catName);
        this.textViewTitle.setText(catName);
    }

    private void showFilter(boolean show) {
        if (show) {
            imgFilterIcon.setVisibility(View.VISIBLE);
            tvFliterText.setVisibility(View.VISIBLE);
        } else {
            imgFilterIcon.setVisibility(View.GONE);
            tvFliterText.setVisibility(View.GONE);
        }
    }

    private void setFilterText(String filterText) {
        this.tvFliterText.setText(filterText);
    }

    @Override
    public void applyFilters(ArrayList<String> filterList, ArrayList<String> dineoutSubSecLists) {
        this.subSecList = filterList;
        this.dineoutSecList = dineoutSubSecLists;
        // A fresh adapter is built so the recreated fragment receives the new filter lists.
        myAdapter = new ViewPagerAdapter(getSupportFragmentManager(), pageObject, false, dealType, subSecList);
        updateViewPager();
    }

    @Override
    public void applySorting(String sortBy) {
        // Distance sorting takes effect only when a location is available. Otherwise ZoneActivity
        // opens with request code 5, and sortBy keeps its previous value. Sort values other than
        // Distance and Popularity are ignored.
        if (sortBy.equalsIgnoreCase("Distance")) {
            if (GetTargetLatLong.showDist(this)) {
                this.pageObject.sortBy = "Distance";
                myAdapter = new ViewPagerAdapter(getSupportFragmentManager(), pageObject, false, dealType, subSecList);
                updateViewPager();
            } else {
                Intent intent = new Intent(this, ZoneActivity.class);
                intent.putExtra("show_city", false);
                startActivityForResult(intent, 5);
            }
        } else if (sortBy.equalsIgnoreCase("Popularity")) {
            this.pageObject.sortBy = "Popularity";
            myAdapter = new ViewPagerAdapter(getSupportFragmentManager(), pageObject, false, dealType, subSecList);
            updateViewPager();
        }
    }

    /**
     * While the shimmer is visible the window ignores touches, so every call with true must be
     * followed by one with false.
     */
    private void setShimmer(boolean isRunning) {
        if (isRunning) {
            this.findViewById(R.id.shimmer_view_parent).setVisibility(View.VISIBLE);
            WindowsFlag.setWindowUnTouchable(this);
        } else {
            this.findViewById(R.id.shimmer_view_parent).setVisibility(View.GONE);
            WindowsFlag.clearWindowUnTouchable(this);
        }

    }

    private void showLandingDialog(SectionLandingBanner sectionLandingBanner) {
        // A null enabled flag counts as disabled.
        if (sectionLandingBanner.getEnabled() != null && sectionLandingBanner.getEnabled()) {
            // Each banner has its own preference key, defaulting to true. Closing the dialog or
            // tapping the image sets it to false, so that banner is not shown again.
            if (prefs.getBoolean(sectionLandingBanner.getKey(), true)) {
                final Dialog dialog = new Dialog(BaseActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.lending_screen_banner);
                ImageView imgView = dialog.findViewById(R.id.img_banner);
                ImageButton btnClose = dialog.findViewById(R.id.btn_dismiss);

                btnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both click handlers skip dismissal and the preference write once the
                        // activity is finishing.
                        if (!BaseActivity.this.isFinishing()) {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            prefs.edit().putBoolean(sectionLandingBanner.getKey(), false).apply();
                        }
                    }
                });


                imgView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!BaseActivity.this.isFinishing()) {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            prefs.edit().putBoolean(sectionLandingBanner.getKey(), false).apply();

                            if (sectionLandingBanner.getDeepLink().equalsIgnoreCase("funzone")) {
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }

                                BaseActivity.insertDataToTrackTab(0, 196, "Hunter games");
                                Intent intent = new Intent(BaseActivity.this, HunterGamesActivity.class);
                                BaseActivity.this.startActivity(intent);
                            }
                        }
                    }
                });
                GetData._instance.downloadPicassoImage(imgView, sectionLandingBanner.getImageUrl(), BaseActivity.this, R.drawable.place_holder_default);
                dialog.show();
            }
        }
    }

    private class PagerObject {
        private String pageTitle, pageId, sortBy;

        PagerObject(String name, String id, String sort) {
            this.pageTitle = name;
            this.pageId = id;
            this.sortBy = sort;
        }
    }

    public int convertDpToPixel(Context context, float dp) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // densityDpi / 160 gives the scale factor, so 8 dp at 480 dpi is 8 * 3 = 24 px. The int
        // cast truncates, so 10 dp at 240 dpi gives 15 px, and 3 dp at 200 dpi gives 3 px (3.75
        // truncated).
        float px = dp * (metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
        return (int) px;
    }


    public String setTextAdvantageCoins(Integer advantageCoins) {
        // Values up to 9999 are shown in full. 12345 becomes "12k" and 2500000 becomes "2M",
        // because integer division truncates. Negative input, such as the -1 default read in
        // toggleAdvantageCoinsMenu, falls to the last branch and shows "0M".
        if (advantageCoins >= 0 && advantageCoins <= 9999) {
            return String.valueOf(advantageCoins);
        } else if (advantageCoins >= 10000 && advantageCoins <= 999999) {
            return String.format("%sk", advantageCoins / 1000);
        } else {
            return String.format("%sM", advantageCoins / 1000000);
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    private class ViewPagerAdapter extends FragmentStatePagerAdapter {

        private PagerObject pObject;
        private boolean forceZoneSelection;
        private ArrayList<String> mSubCatList;
        private int dealTypeIndex;

        ViewPagerAdapter(FragmentManager fm, PagerObject pageObject, boolean forceZoneSelection, int dealTypeIndex, ArrayList<String> list) {
            super(fm);
            this.pObject = pageObject;
            this.forceZoneSelection = forceZoneSelection;
            this.mSubCatList = list;
            this.dealTypeIndex = dealTypeIndex;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pObject.pageTitle;
        }

        @Override
        public Fragment getItem(int position) {
            // Reads dineoutSecList and dineoutMultipleTagLive from the activity when each fragment
            // is created, not from values captured by this adapter.
            return DealListFragment.getInstance(pObject.pageId, pObject.pageTitle, dealTypeIndex, forceZoneSelection, pObject.sortBy, mSubCatList, dineoutSecList, dineoutMultipleTagLive);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        /**
         * The pager always holds exactly one page, built from pObject.
         */
        @Override
        public int getCount() {
            return 1;
        }

        /**
         * POSITION_NONE makes the pager discard and recreate its fragment whenever the data
         * changes, so a new sort or filter reaches the list.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * Runs on the timer thread. Posting through mHandler, which was created with the activity on
     * the main thread, makes checkForLocationUpdate run on the UI thread.
     */
    private class TimeDisplayTimerTask extends TimerTask {

        @Override
        public void run() {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    checkForLocationUpdate();
                }
            });
        }
    }

}
