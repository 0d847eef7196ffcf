package com.welneLia.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.maps.model.LatLng;
import com.pkmmte.view.CircularImageView;
import com.welneLia.R;
import com.welneLia.application.ACApplication;
import com.welneLia.application.AppBaseActivity;
import com.welneLia.entity.Sections;
import com.welneLia.fragments.InviteAndEarnFragment;
import com.welneLia.fragments.MatchFragment;
import com.welneLia.fragments.WalletFragment;
import com.welneLia.interfaces.FilterAppliedListener;
import com.welneLia.interfaces.RewardOfferCallback;
import com.welneLia.interfaces.SectionDealCallBack;
import com.welneLia.kotlin.grievences.GrievancesActivity;
import com.welneLia.model.GetData;
import com.welneLia.service.LocationNotifyService;
import com.welneLia.utils.StringOperations;
import java.util.ArrayList;

/**
 * Hosts the bottom tabs. Each tab shows its own frame (section_frag, wallet_frame, invite_frame or
 * game_frame) and hides the other three. setSelectionBottomTab gets 0 for deals, 1 for wallet, 3
 * for invite and 4 for game.
 */
public class BaseActivity extends AppBaseActivity implements FragmentManager.OnBackStackChangedListener, View.OnClickListener, SectionDealCallBack, Animation.AnimationListener, RewardOfferCallback, FilterAppliedListener {

    public ViewPager pager;
    private FragmentTransaction ft;
    /**
     * Static, so it is shared by every instance of this activity. The methods below read it
     * without a null check, so it must be assigned before setUserLocation, onResume or
     * onActivityResult run.
     */
    private static SharedPreferences prefs;
    private String programId, programRules, programType;

    public TextView textViewTitle;
    public LatLng targetLatLng;

    private Menu myMenu;
    private ImageView toolbarProfile;
    private TextView userName;
    private CircularImageView circularImageView;
    private TextView advantageClubPoints;
    private TextView tvZone;
    private ShimmerFrameLayout mShimmerViewContainer;
    private ViewPagerAdapter myAdapter;
    private PagerObject pageObject;
    private ArrayList<String> subSecList;
    public boolean dealFilterByDist = false;
    private boolean isFilterOpen = false;
    private int dealType = 0;
    private boolean isRewardScreenVisible;
    private boolean eventsLive;
    private boolean walletFrag;
    private boolean fantasyLeagueFrag;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.deals_tab:
                walletFrag = false;
                fantasyLeagueFrag = false;
                toolbarPointView(false);
                isRewardScreenVisible = false;
                suffleOffer(false);
                findViewById(R.id.section_frag).setVisibility(View.VISIBLE);
                disableDealFrame(false);
                toggleAdvantageCoinsMenu(true);
                setToolbarToggle(false);
                findViewById(R.id.wallet_frame).setVisibility(View.GONE);
                findViewById(R.id.invite_frame).setVisibility(View.GONE);
                findViewById(R.id.game_frame).setVisibility(View.GONE);
                setSelectionBottomTab(0);
                break;
            case R.id.btn_map:
                advantageClubPoints.setVisibility(View.GONE);
                insertDataToTrackTab(0, 54, "Map icon clicked");
                Intent intent = new Intent(this, MapActivity.class);

                StringBuilder sectionIds = new StringBuilder();
                // Pages 0 to 2 all send every section id and differ only in section_type.
                switch (pager.getCurrentItem()) {
                    case 0:
                        for (Sections section : GetData._instance.getSectionsList()) {
                            sectionIds.append(section.getId()).append(",");
                        }
                        if (eventsLive) {
                            sectionIds.append("9999").append(",");
                        }
                        // Drops the trailing comma. For example, sections 4 and 7 give "4,7," and
                        // then "4,7". Math.max keeps the length at 0 when nothing was appended.
                        sectionIds.setLength(Math.max(sectionIds.length() - 1, 0));
                        intent.putExtra("section_type", "ALL");
                        break;
                    case 1:
                        for (Sections section : GetData._instance.getSectionsList()) {
                            sectionIds.append(section.getId()).append(",");
                        }
                        if (eventsLive) {
                            sectionIds.append("9999").append(",");
                        }
                        sectionIds.setLength(Math.max(sectionIds.length() - 1, 0));
                        intent.putExtra("section_type", "HOT DEALS");
                        break;
                    case 2:
                        for (Sections section : GetData._instance.getSectionsList()) {
                            sectionIds.append(section.getId()).append(",");
                        }
                        if (eventsLive) {
                            sectionIds.append("9999").append(",");
                        }
                        sectionIds.setLength(Math.max(sectionIds.length() - 1, 0));
                        intent.putExtra("section_type", "NEW DEALS");
                        break;
                    default:
                        // Pages after the first three map to sections by position. Page 3 is
                        // section 0, page 4 is section 1, and so on. When eventsLive is set,
                        // "9999" is sent instead of the section's own id.
                        if (GetData._instance.getSectionsList().size() >= pager.getCurrentItem() - 3) {
                            if (eventsLive) {
                                sectionIds.append("9999");
                            } else {
                                sectionIds.append(GetData._instance.getSectionsList().get(pager.getCurrentItem() - 3).getId());
                            }
                            intent.putExtra("section_type", "ALL");
                        }
                }

                intent.putExtra("sectionid", sectionIds.toString());
                intent.putExtra("events_live", eventsLive);
                startActivity(intent);
                break;
            case R.id.wallet_tab:
                advantageClubPoints.setVisibility(View.GONE);
                toggleAdvantageCoinsMenu(false);
                walletOpen();
                break;
            case R.id.account_tab:
                advantageClubPoints.setVisibility(View.GONE);
                Intent grievancesIntent = new Intent(this, GrievancesActivity.class);
                startActivity(grievancesIntent);

                break;
            case R.id.voucher_tab:
                advantageClubPoints.setVisibility(View.GONE);
                insertDataToTrackTab(0, 15, "My voucher button clicked");
                startActivity(new Intent(this, MyVoucherActivity.class));
                break;
            case R.id.fantasy_league_tab:
                advantageClubPoints.setVisibility(View.GONE);
                openAdvantageLeague();
                break;
            default:
                break;
        }
    }

    private void walletOpen() {
        advantageClubPoints.setVisibility(View.GONE);
        walletFrag = true;
        fantasyLeagueFrag = false;
        toolbarPointView(false);
        // myMenu stays null until the options menu has been created, so the search item is only
        // hidden once it exists.
        if (myMenu != null) {
            myMenu.findItem(R.id.action_search).setVisible(false);
            MenuItem menuItem = myMenu.findItem(R.id.action_search);
            menuItem.setVisible(false);
        }
        toolbarProfile.setVisibility(View.GONE);
        toggleAdvantageCoinsMenu(false);
        insertDataToTrackTab(0, 41, "User wallet request");
        FragmentManager fragmentManager = getSupportFragmentManager();
        // With a null name and POP_BACK_STACK_INCLUSIVE, every back stack entry is popped, so a
        // back press does not step into another tab's fragments.
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        ft = fragmentManager.beginTransaction();
        // This local hides the boolean field walletFrag. The field was already set to true above.
        WalletFragment walletFrag = WalletFragment.getInstance();
        ft.replace(R.id.wallet_frame, walletFrag, "WalletFragment");

        // Runs the transaction synchronously, and does not throw if the activity state was already
        // saved. The transaction is never added to the back stack, which commitNow requires.
        ft.commitNowAllowingStateLoss();
        setToolbarToggle(false);
        disableDealFrame(false);
        findViewById(R.id.wallet_frame).setVisibility(View.VISIBLE);
        findViewById(R.id.invite_frame).setVisibility(View.GONE);
        findViewById(R.id.section_frag).setVisibility(View.GONE);
        findViewById(R.id.game_frame).setVisibility(View.GONE);
        setSelectionBottomTab(1);
    }

    private void fantasyLeagueTabOpen() {
        fantasyLeagueFrag = true;
        walletFrag = false;
        toolbarPointView(true);
        if (myMenu != null) {
            myMenu.findItem(R.id.action_search).setVisible(false);
        }

        toolbarProfile.setVisibility(View.GONE);
        insertDataToTrackTab(0, 45, "Game opened");
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        ft = fragmentManager.beginTransaction();
        // The local walletFrag holds a MatchFragment and hides the boolean field of the same name.
        MatchFragment walletFrag = MatchFragment.getInstance(programId, programRules, programType);

        ft.replace(R.id.game_frame, walletFrag, "MatchFragment");

        ft.commitNowAllowingStateLoss();
        setToolbarToggle(false);
        findViewById(R.id.game_frame).setVisibility(View.VISIBLE);
        disableDealFrame(false);
        findViewById(R.id.wallet_frame).setVisibility(View.GONE);
        findViewById(R.id.invite_frame).setVisibility(View.GONE);
        findViewById(R.id.section_frag).setVisibility(View.GONE);
        setSelectionBottomTab(4);
    }

    private void inviteSectionOpen() {
        toolbarPointView(false);
        if (myMenu != null) {
            myMenu.findItem(R.id.action_search).setVisible(false);
        }
        toolbarProfile.setVisibility(View.GONE);
        insertDataToTrackTab(0, 41, "Invite and earn tab request");
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        ft = fragmentManager.beginTransaction();
        InviteAndEarnFragment walletFrag = InviteAndEarnFragment.getInstance();

        ft.replace(R.id.invite_frame, walletFrag, "InviteAndEarnFragment");

        ft.commitNowAllowingStateLoss();
        setToolbarToggle(false);
        disableDealFrame(false);
        findViewById(R.id.wallet_frame).setVisibility(View.GONE);
        findViewById(R.id.invite_frame).setVisibility(View.VISIBLE);
        findViewById(R.id.section_frag).setVisibility(View.GONE);
        findViewById(R.id.game_frame).setVisibility(View.GONE);
        setSelectionBottomTab(3);
    }


    /**
     * Picks the target location. A target equal to the zone uses the zone. A target equal to the
     * saved location uses the saved location. Anything else falls back to the zone and overwrites
     * the stored target. zone_lat and zone_long must hold parseable numbers, since an empty or bad
     * value throws NumberFormatException here.
     */
    private void setUserLocation() {
        if (prefs.getString("zone_lat", "").equals(prefs.getString("targetLat", "")) &&
                prefs.getString("zone_long", "").equals(prefs.getString("targetLong", ""))) {
            targetLatLng = new LatLng(Double.parseDouble(prefs.getString("zone_lat", "")),
                    Double.parseDouble(prefs.getString("zone_long", "")));
            GetData._instance.setTargetLatLng(targetLatLng);
            prefs.edit().putString("targetAddress", "zone").apply();
            tvZone.setText(prefs.getString("zone", ""));
            setZoneText();
        } else if (prefs.getString("saved_lat", "0").equals(prefs.getString("targetLat", ""))
                && prefs.getString("saved_lng", "0").equals(prefs.getString("targetLong", ""))) {
            targetLatLng = new LatLng(Double.parseDouble(prefs.getString("saved_lat", "0")),
                    Double.parseDouble(prefs.getString("saved_lng", "0")));
            GetData._instance.setTargetLatLng(targetLatLng);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("targetAddress", prefs.getString("user_location", ""));
            editor.apply();
            tvZone.setText(prefs.getString("user_location", ""));
            setZoneText();
        } else {
            targetLatLng = new LatLng(Double.parseDouble(prefs.getString("zone_lat", "")),
                    Double.parseDouble(prefs.getString("zone_long", "")));
            GetData._instance.setTargetLatLng(targetLatLng);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("user_location", "zone");
            editor.putString("targetAddress", "zone");
            // The target is stored in Double.toString form. If zone_lat is "12.50", the target
            // becomes "12.5", so the first branch's string comparison still fails next time and
            // this branch runs again.
            editor.putString("targetLat", "" + targetLatLng.latitude);
            editor.putString("targetLong", "" + targetLatLng.longitude);
            editor.apply();
            tvZone.setText(prefs.getString("zone", ""));
            setZoneText();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // A null data with RESULT_OK throws on getExtras and lands in the catch below.
            if (resultCode == Activity.RESULT_OK) {
                Bundle b;
                switch (requestCode) {
                    case 3:
                        b = data.getExtras();
                        if ((b != null)) {
                            if (b.containsKey("select_loc_type")) {
                                if (b.getString("select_loc_type") != null) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    // Matching ignores case, but targetAddress keeps the string as
                                    // it was received.
                                    switch (b.getString("select_loc_type").toLowerCase()) {
                                        // This branch writes no targetLat or targetLong. The lat
                                        // and lng extras are still parsed below.
                                        case "current location":
                                            editor.putString("targetAddress", b.getString("select_loc_type"));
                                            tvZone.setText(getString(R.string.current_location));
                                            setZoneText();
                                            break;
                                        case "zone":
                                            editor.putString("targetAddress", b.getString("select_loc_type"));
                                            editor.putString("targetLat", b.getString("lat"));
                                            editor.putString("targetLong", b.getString("lng"));
                                            tvZone.setText(prefs.getString("zone", ""));
                                            setZoneText();
                                            break;
                                        default:
                                            editor.putString("targetAddress", b.getString("select_loc_type"));
                                            editor.putString("targetLat", b.getString("lat"));
                                            editor.putString("targetLong", b.getString("lng"));
                                            tvZone.setText(b.getString("select_loc_type"));
                                            setZoneText();

                                    }

                                    // The preferences are applied before lat and lng are parsed.
                                    // If either is missing or not a number, the edits are already
                                    // saved when the exception reaches the catch.
                                    editor.apply();
                                    LatLng targetLatLng = new LatLng(Double.parseDouble(b.getString("lat")), Double.parseDouble(b.getString("lng")));
                                    GetData._instance.setTargetLatLng(targetLatLng);
                                    ((ACApplication) getApplication()).getRequestQueue();
                                    getSectionList2(prefs.getString("zone", ""));
                                }

                            }
                        } else {
                            Log.e("intent_value", "data is null");
                        }
                        break;
                    case 5:
                        b = data.getExtras();
                        if (b != null) {
                            if (b.containsKey("select_loc_type")) {
                                SharedPreferences.Editor editor = prefs.edit();
                                // Unlike request code 3, there is no null check on select_loc_type
                                // here. A null value throws and ends in the catch.
                                switch (b.getString("select_loc_type").toLowerCase()) {
                                    case "current location":
                                        editor.putString("targetAddress", b.getString("select_loc_type"));
                                        tvZone.setText(getString(R.string.current_location));
                                        setZoneText();
                                        break;
                                    case "zone":
                                        editor.putString("targetAddress", b.getString("select_loc_type"));
                                        editor.putString("targetLat", b.getString("lat"));
                                        editor.putString("targetLong", b.getString("lng"));
                                        tvZone.setText(prefs.getString("zone", ""));
                                        setZoneText();
                                        break;
                                    default:
                                        editor.putString("targetAddress", b.getString("select_loc_type"));
                                        editor.putString("targetLat", b.getString("lat"));
                                        editor.putString("targetLong", b.getString("lng"));
                                        tvZone.setText(b.getString("select_loc_type"));
                                        setZoneText();

                                }

                                editor.apply();
                                LatLng targetLatLng = new LatLng(Double.parseDouble(b.getString("lat")), Double.parseDouble(b.getString("lng")));
                                GetData._instance.setTargetLatLng(targetLatLng);
                                // Request code 5 closes the filter, sorts by distance and rebuilds
                                // the adapter, so the pages reload for the new target.
                                isFilterOpen = false;
                                pageObject.sortBy = "Distance";
                                myAdapter = new ViewPagerAdapter(getSupportFragmentManager(), pageObject, false, dealType, subSecList);
                                updateViewPager();

                            }
                        } else {
                            Log.e("intent_value", "data is null");
                        }
                        break;

                }
            } else {
                // Any result other than RESULT_OK inverts dealFilterByDist.
                dealFilterByDist = !dealFilterByDist;
            }
        } catch (Exception e) {
            // Any exception while handling the result also inverts dealFilterByDist, including one
            // thrown after the location preferences were already applied.
            dealFilterByDist = !dealFilterByDist;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with stopShimmer in onPause, so the shimmer only runs while the activity is in
        // the foreground.
        mShimmerViewContainer.startShimmer();
        if (GetData._instance.getWalletBalance() != null) {
            textViewTitle.setText(GetData._instance.getWalletBalance() + " points");
        }
        // From Android M on, location permission is granted at run time and must be checked. Below
        // M it is granted at install, so the service starts unconditionally.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if ((checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
                try {
                    // On newer Android versions, starting a background service can throw
                    // IllegalStateException when the app is not in the foreground. The exception
                    // is only logged, so the screen still resumes.
                    startService(new Intent(this, LocationNotifyService.class));

                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                startService(new Intent(this, LocationNotifyService.class));
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        // The name view keeps its previous visibility when full_name is empty.
        if (prefs.getString("full_name", "").length() > 0) {
            userName.setVisibility(View.VISIBLE);
            userName.setText(new StringOperations().capitalizeFirstLetter(prefs.getString("full_name", "")));
        }

        if (!prefs.getString("user_image", "").isEmpty()) {
            String mUrl = prefs.getString("user_image", "");
            GetData._instance.downloadSectionImages(circularImageView,
                    mUrl, R.drawable.ic_profile, this, 70, 70);
        }
        // The coins menu stays hidden while the wallet is open or the search item is visible, and
        // is shown otherwise.
        if (walletFrag) {
            toggleAdvantageCoinsMenu(false);
        } else {
            if (myMenu != null && myMenu.findItem(R.id.action_search) != null && myMenu.findItem(R.id.action_search).isVisible()) {
                toggleAdvantageCoinsMenu(false);
            } else {
                toggleAdvantageCoinsMenu(true);
            }

        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onPause() {
        // Stopped before super.onPause, mirroring the start in onResume.
        mShimmerViewContainer.stopShimmer();
        super.onPause();
    }

}
