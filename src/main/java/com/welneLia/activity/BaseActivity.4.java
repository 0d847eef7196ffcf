package com.welneLia.activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import com.google.android.gms.maps.model.LatLng;
import com.pkmmte.view.CircularImageView;
import com.welneLia.R;
import com.welneLia.application.AppBaseActivity;
import com.welneLia.database.DBController;
import com.welneLia.entity.SectionClickCounter;
import com.welneLia.entity.Sections;
import com.welneLia.fragments.CategoryFragment;
import com.welneLia.interfaces.FilterAppliedListener;
import com.welneLia.interfaces.RewardOfferCallback;
import com.welneLia.interfaces.SectionDealCallBack;
import com.welneLia.kotlin.health.HealthMainActivity;
import com.welneLia.model.GetData;
import com.welneLia.utils.CheckLocation;
import java.util.ArrayList;

/**
 * Hosts the navigation drawer, the deal pager and the section frames, and reacts to section,
 * reward and filter callbacks.
 */
public class BaseActivity extends AppBaseActivity implements FragmentManager.OnBackStackChangedListener, View.OnClickListener, SectionDealCallBack, Animation.AnimationListener, RewardOfferCallback, FilterAppliedListener {

    private CircularImageView circularImageView;
    private TextView userName, tvZone;
    public TextView textViewTitle;
    private RelativeLayout rlZone;

    public ViewPager pager;
    /**
     * Static, so the last known position is shared by every instance of this activity.
     */
    public static LatLng lastLatLng;
    private boolean isRewardScreenVisible;


    private String isHealth1,isHealth2,isHealth3,isDocsApp,isMovieRec;

    private boolean sectionFrag;

    /**
     * Shared statically. They must be set before any section click or location check reads them.
     */
    private static SharedPreferences prefs;
    private static DBController databaseController;


    private int filterType = 0;
    private DrawerLayout mDrawerLayout;

    private boolean locFlag = false;
    private int dealType = 0;
    private String defaultSort = "Distance";

    private ListView mDrawerList;

    private AdapterView.OnItemClickListener navigationItemClickListener;
    private FragmentManager.OnBackStackChangedListener mOnBackStackChangedListener;

    private ViewPagerAdapter myAdapter;
    private PagerObject pageObject;
    private Toolbar toolbar;
    private ActionBarDrawerToggle mDrawerToggle;

    private Menu myMenu;

    /**
     * Routes a section tap by position. 0 to 4 are the built-in deal lists. 1000 and above, plus
     * 5001, are fixed screens. Any other position is a regular section looked up by sectionID.
     */
    @Override
    public void sectionClicked(String sectionName, int position, String sectionID, boolean forcedPopularitySort) {
        switch (position) {
            case 0:
                //All deals
                showFilter(true);
                filterType = 0;
                dealType = position;

                // Flipped rather than assigned, so its value depends on how many sections have
                // been opened, not on which one.
                sectionFrag = !sectionFrag;
                textViewTitle.setText(R.string.my_offers);
                setToolbarToggle(true);
                setCategoryName(getString(R.string.my_offers));
                findViewById(R.id.section_frag).setVisibility(View.GONE);
                disableDealFrame(true);
                toggleAdvantageCoinsMenu(false);
                findViewById(R.id.wallet_frame).setVisibility(View.GONE);
                findViewById(R.id.invite_frame).setVisibility(View.GONE);
                findViewById(R.id.game_frame).setVisibility(View.GONE);
                setSelectionBottomTab(0);

                if (forcedPopularitySort) {
                    defaultSort = "Popularity";
                } else {
                    defaultSort = "Distance";
                }
                // Each list gets a fresh PagerObject and adapter with an empty title and id. Only
                // the sort differs: "Popularity" when forced, else "Distance".
                pageObject = new PagerObject("", "", defaultSort);

                myAdapter = new ViewPagerAdapter(getSupportFragmentManager(), pageObject, false, dealType,new ArrayList<>());

                updateViewPager();

                trackSectionEvents(0, 17, "ALL", getString(R.string.section));
                break;
            case 1:
                showFilter(false);
                dealType = position;

                filterType = 2;
                sectionFrag = !sectionFrag;
                setToolbarToggle(true);
                setCategoryName(getString(R.string.hot_deals));
                findViewById(R.id.section_frag).setVisibility(View.GONE);
                disableDealFrame(true);
                toggleAdvantageCoinsMenu(false);
                findViewById(R.id.wallet_frame).setVisibility(View.GONE);
                findViewById(R.id.invite_frame).setVisibility(View.GONE);
                findViewById(R.id.game_frame).setVisibility(View.GONE);
                setSelectionBottomTab(0);

                defaultSort = "Popularity";

                pageObject = new PagerObject("", "", defaultSort);

                myAdapter = new ViewPagerAdapter(getSupportFragmentManager(), pageObject, false, dealType,new ArrayList<>());

                updateViewPager();

                insertDataToTrackTab(0, 16, "Hot deal");
                trackSectionEvents(0, 16, "HOT", getString(R.string.section));
                break;
            case 2:
                showFilter(false);
                dealType = position;

                filterType = 2;
                sectionFrag = !sectionFrag;
                setToolbarToggle(true);
                setCategoryName(getString(R.string.new_deals));
                findViewById(R.id.section_frag).setVisibility(View.GONE);
                disableDealFrame(true);
                toggleAdvantageCoinsMenu(false);
                findViewById(R.id.wallet_frame).setVisibility(View.GONE);
                findViewById(R.id.invite_frame).setVisibility(View.GONE);
                findViewById(R.id.game_frame).setVisibility(View.GONE);
                setSelectionBottomTab(0);

                defaultSort = "Distance";

                pageObject = new PagerObject("", "", defaultSort);

                myAdapter = new ViewPagerAdapter(getSupportFragmentManager(), pageObject, false, dealType,new ArrayList<>());

                updateViewPager();

                insertDataToTrackTab(0, 17, "New deal");
                trackSectionEvents(0, 17, "NEW", getString(R.string.section));
                break;
            case 3:
                showFilter(false);
                dealType = position;

                filterType = 2;
                sectionFrag = !sectionFrag;
                setToolbarToggle(true);
                setCategoryName(getString(R.string.recently_viewed));
                findViewById(R.id.section_frag).setVisibility(View.GONE);
                disableDealFrame(true);
                toggleAdvantageCoinsMenu(false);
                findViewById(R.id.wallet_frame).setVisibility(View.GONE);
                findViewById(R.id.invite_frame).setVisibility(View.GONE);
                findViewById(R.id.game_frame).setVisibility(View.GONE);
                setSelectionBottomTab(0);

                defaultSort = "Popularity";

                pageObject = new PagerObject("", "", defaultSort);

                myAdapter = new ViewPagerAdapter(getSupportFragmentManager(), pageObject, false, dealType,new ArrayList<>());

                updateViewPager();

                insertDataToTrackTab(0, 20, "Recently viewed tab clicked");
                trackSectionEvents(0, 20, "Recently Viewed", getString(R.string.section));
                break;
            case 4:
                showFilter(false);
                dealType = position;

                filterType = 2;
                sectionFrag = !sectionFrag;
                setToolbarToggle(true);
                setCategoryName(getString(R.string.trendings));
                findViewById(R.id.section_frag).setVisibility(View.GONE);
                disableDealFrame(true);
                toggleAdvantageCoinsMenu(false);
                findViewById(R.id.wallet_frame).setVisibility(View.GONE);
                findViewById(R.id.invite_frame).setVisibility(View.GONE);
                findViewById(R.id.game_frame).setVisibility(View.GONE);
                setSelectionBottomTab(0);

                defaultSort = "Popularity";

                pageObject = new PagerObject("", "", defaultSort);

                myAdapter = new ViewPagerAdapter(getSupportFragmentManager(), pageObject, false, dealType,new ArrayList<>());

                updateViewPager();

                insertDataToTrackTab(0, 16, "Trending deal");
                trackSectionEvents(0, 16, "Trending deal", getString(R.string.section));
                break;
            case 1000:
                showFilter(true);
                filterType = 1;
                sectionFrag = !sectionFrag;
                findViewById(R.id.section_frag).setVisibility(View.GONE);
                // getCount() is one past the last index. ViewPager clamps an out-of-range item to
                // the last page, so this selects the final page, which is still the current one
                // when updateViewPager runs.
                pager.setCurrentItem(myAdapter.getCount());

                updateViewPager();

                setToolbarToggle(true);

                disableDealFrame(true);
                toggleAdvantageCoinsMenu(false);
                findViewById(R.id.wallet_frame).setVisibility(View.GONE);
                findViewById(R.id.invite_frame).setVisibility(View.GONE);
                findViewById(R.id.game_frame).setVisibility(View.GONE);
                setSelectionBottomTab(0);


                insertDataToTrackTab(0, 14, "Events");
                break;
            case 5001:
                Intent healthPage = new Intent(this,HealthMainActivity.class);
                healthPage.putExtra("covid1",isHealth1);
                healthPage.putExtra("covid2",isHealth2);
                healthPage.putExtra("covid3",isHealth3);
                healthPage.putExtra("docsapp",isDocsApp);
                healthPage.putExtra("movie",isMovieRec);
                startActivity(healthPage);
                break;
            case 1001:
                openAdvantageLeague();
                break;
            case 1002:
                inviteSectionOpen();
                break;
            case 1005:
                openAdvantageLeague();
                break;
            case 1050:
                Intent intent = new Intent(BaseActivity.this, ZoneActivity.class);
                // Request code 3 is shared with the zone row in the drawer header, so both report
                // back through the same result.
                startActivityForResult(intent, 3);
                break;
            case 1006:
                Sections cnSections = null;
                // There is no break, so if several sections carry id "34", the last one wins. Its
                // sub-sections are what stays in GetData.
                for (Sections section : GetData._instance.getSectionsList()) {
                    if (section.getId().equals("34")) {
                        GetData._instance.setSubSectionsList(section.getSubSectionList());
                        cnSections = section;
                    }
                }

                showFilter(true);
                filterType = 1;
                dealType = position;


                insertDataToTrackTab(0, 14, sectionName);
                trackSectionEvents(0, 14, sectionName, getString(R.string.section));
                setCategoryName("CNX Brand Store");

                // With no adapter or no section "34", only the filter, deal type, tracking and
                // category name change. The pager and frames are left as they were.
                if (myAdapter != null && cnSections != null) {
                    sectionFrag = !sectionFrag;
                    textViewTitle.setText(cnSections.getName());
                    setToolbarToggle(true);
                    findViewById(R.id.section_frag).setVisibility(View.GONE);
                    disableDealFrame(true);
                    toggleAdvantageCoinsMenu(false);
                    findViewById(R.id.wallet_frame).setVisibility(View.GONE);
                    findViewById(R.id.invite_frame).setVisibility(View.GONE);
                    findViewById(R.id.game_frame).setVisibility(View.GONE);
                    setSelectionBottomTab(0);

                    defaultSort = cnSections.getSortBy();
                    pageObject = new PagerObject(cnSections.getName(), cnSections.getId(), defaultSort);

                    myAdapter = new ViewPagerAdapter(getSupportFragmentManager(), pageObject, false, dealType,new ArrayList<>());

                    updateViewPager();
                }

                break;
            default:
                // A regular section: count the click, then open it as a deal list or a web page
                showFilter(true);
                filterType = 1;
                dealType = position;

                insertDataToTrackTab(0, 14, sectionName);
                trackSectionEvents(0, 14, sectionName, getString(R.string.section));

                SectionClickCounter sectionClickCounter = new SectionClickCounter();
                // A missing user_id preference is recorded as user "0".
                sectionClickCounter.setUserId(String.valueOf(prefs.getInt("user_id", 0)));
                sectionClickCounter.setSectionName(sectionName);
                // The default branch needs a numeric sectionID, because parseInt throws
                // NumberFormatException on an empty or non-numeric id. onOfferClick's fallback
                // passes "" only with position 0, which never reaches this line.
                sectionClickCounter.setSectionId(Integer.parseInt(sectionID));
                sectionClickCounter.setTotalClicks(1);
                // The insert runs before deletePrevSectionEntries for the same user id, so this
                // click is written first.
                databaseController.insertToSectionCountTab(sectionClickCounter);
                databaseController.deletePrevSectionEntries(String.valueOf(prefs.getInt("user_id", 0)));

                // A null adapter skips opening the section, but the click has already been tracked
                // and counted above.
                if (myAdapter != null)
                    for (Sections section : GetData._instance.getSectionsList()) {
                        if (section.getId().equals(sectionID)) {

                            // Web-view sections keep section_frag visible and open the link in
                            // WebViewActivity. sectionFrag and the pager are left untouched.
                            if (section.isWebView()) {
                                setToolbarToggle(false);
                                findViewById(R.id.section_frag).setVisibility(View.VISIBLE);
                                disableDealFrame(false);
                                findViewById(R.id.wallet_frame).setVisibility(View.GONE);
                                findViewById(R.id.invite_frame).setVisibility(View.GONE);
                                findViewById(R.id.game_frame).setVisibility(View.GONE);
                                setSelectionBottomTab(0);
                                Intent i = new Intent(this, WebViewActivity.class);
                                i.putExtra("url", section.getWebViewLink());
                                startActivity(i);
                            } else {
                                sectionFrag = !sectionFrag;
                                setToolbarToggle(true);
                                setCategoryName(section.getName());
                                findViewById(R.id.section_frag).setVisibility(View.GONE);
                                disableDealFrame(true);
                                toggleAdvantageCoinsMenu(false);
                                findViewById(R.id.wallet_frame).setVisibility(View.GONE);
                                findViewById(R.id.invite_frame).setVisibility(View.GONE);
                                findViewById(R.id.game_frame).setVisibility(View.GONE);
                                setSelectionBottomTab(0);

                                defaultSort = section.getSortBy();
                                pageObject = new PagerObject(section.getName(), section.getId(), defaultSort);

                                myAdapter = new ViewPagerAdapter(getSupportFragmentManager(), pageObject, false, dealType,new ArrayList<>());

                                updateViewPager();
                            }

                            // Unlike case 1006, this stops at the first section whose id matches.
                            break;
                        }
                    }
                break;
        }
    }

    @Override
    public void onOfferClick(boolean isrewardScnVisible) {
        // A null or empty section list falls back to the all-deals view, using position 0 and an
        // empty id.
        if (GetData._instance.getSectionsList() == null || GetData._instance.getSectionsList().size() <= 0) {
            sectionClicked("", 0, "", false);
        } else {
            suffleOffer(isrewardScnVisible);
        }
    }

    private void suffleOffer(boolean isrewardScnVisible) {
        CategoryFragment fragment = (CategoryFragment) getSupportFragmentManager().findFragmentById(R.id.section_frag);
        if (fragment != null) {
            fragment.suffleCategoryView(isrewardScnVisible);
        }
        if (!isrewardScnVisible) {

            if (getSupportActionBar() != null) {
                if (myMenu.findItem(R.id.action_search) != null) {
                    myMenu.findItem(R.id.action_search).setVisible(false);
                }
                setSupportActionBar(toolbar);
                getSupportActionBar().setDisplayShowHomeEnabled(false);
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                getSupportActionBar().setHomeButtonEnabled(false);
                getSupportActionBar().setDisplayShowTitleEnabled(false);

                // Re-setting the toolbar replaces the navigation icon. syncState redraws the
                // drawer indicator to match the drawer's open state.
                mDrawerToggle.setDrawerIndicatorEnabled(true);
                mDrawerToggle.syncState();
            }
        } else {
            if (getSupportActionBar() != null) {
                // The indicator is turned off before the toolbar is re-set, so the up arrow is
                // shown instead of the drawer icon.
                mDrawerToggle.setDrawerIndicatorEnabled(false);
                if (myMenu.findItem(R.id.action_search) != null) {
                    myMenu.findItem(R.id.action_search).setVisible(false);
                }
                setSupportActionBar(toolbar);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeButtonEnabled(true);
                getSupportActionBar().setDisplayShowTitleEnabled(false);
            }
        }

        // Both calls re-run onPrepareOptionsMenu, which hides search again, so search stays hidden
        // after either branch.
        invalidateOptionsMenu();
        supportInvalidateOptionsMenu();
        // Stored inverted: passing true (up arrow shown) leaves the field false, so the home
        // button then acts as back in onOptionsItemSelected. Passing false sets it true, and the
        // drawer toggle handles home.
        isRewardScreenVisible = !isrewardScnVisible;
        suffleToolbarSearch();
    }

    private void setZoneText(){
        CategoryFragment fragment = (CategoryFragment) getSupportFragmentManager().findFragmentById(R.id.section_frag);
        if (fragment != null) {
            fragment.setTvZoneString(tvZone.getText().toString());
        }
    }

    public void checkForLocationUpdate() {
        locFlag = CheckLocation.isLocationEnabled(this);
        // The location prompt only applies when the chosen zone is "Current Location", in any
        // letter case.
        if (tvZone.getText().toString().equalsIgnoreCase("Current Location")) {
            if (lastLatLng == null) {
                showLocationUpdate();
            } else {
                // This needs curLat and curLong to be saved whenever lastLatLng is set. A missing
                // value parses "" and throws NumberFormatException.
                LatLng savedLatLng = new LatLng(Double.parseDouble(prefs.getString("curLat", "")),
                        Double.parseDouble(prefs.getString("curLong", "")));
                // Ask for an update once the user has moved far enough from the saved position
                if (getDist(savedLatLng, lastLatLng.latitude, lastLatLng.longitude) >= 0.4) {
                    showLocationUpdate();
                }
            }
        }
    }

    private void initDrawerView() {
        mDrawerList = findViewById(R.id.lv_base_layout_navigation);
        mDrawerList.setOnItemClickListener(this.navigationItemClickListener);
        mDrawerLayout = findViewById(R.id.drawer_layout);
        int width = getResources().getDisplayMetrics().widthPixels;
        // The drawer is 80% of the screen width, e.g. 1080 px wide gives 864 px. The cast
        // truncates any fraction.
        DrawerLayout.LayoutParams par = new DrawerLayout.LayoutParams((int) (width * 0.8), DrawerLayout.LayoutParams.MATCH_PARENT);
        par.gravity = Gravity.START;
        findViewById(R.id.drawer).setLayoutParams(par);

        View headerView = getLayoutInflater().inflate(R.layout.nav_header_view, mDrawerList, false);
        userName = headerView.findViewById(R.id.nav_profile_header_text);
        rlZone = headerView.findViewById(R.id.ll_zone);
        tvZone = headerView.findViewById(R.id.selected_zone);
        // An unset zone shows as empty text and is passed on as-is to the section fragment, if one
        // is attached.
        tvZone.setText(prefs.getString("zone",""));
        setZoneText();
        circularImageView = headerView.findViewById(R.id.nav_profile_pic);
        circularImageView.setBorderWidth(10);
        circularImageView.setSelectorStrokeWidth(10);
        circularImageView.addShadow();
        // With a header added, ListView item positions passed to the click listener count the
        // header as position 0, so drawer entries start at 1.
        mDrawerList.addHeaderView(headerView);

        rlZone.setOnClickListener(v -> {
            Intent i = new Intent(BaseActivity.this, ZoneActivity.class);
            startActivityForResult(i, 3);
            mDrawerLayout.closeDrawers();
        });

    }

    /**
     * mDrawerLayout comes from initDrawerView, which must run first. mDrawerToggle must exist
     * before it is registered as the drawer listener.
     */
    private void intiActionBar() {
        setToolbar();
        setNavigationDrawer();
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        getSupportFragmentManager().addOnBackStackChangedListener(this.mOnBackStackChangedListener);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home_menu, menu);
        myMenu = menu;
        // Search is hidden on creation and again on every prepare, so it never shows in this menu.
        myMenu.findItem(R.id.action_search).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (menu.findItem(R.id.action_search) != null) {
            menu.findItem(R.id.action_search).setVisible(false);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Home is checked before the drawer toggle, so while the up arrow is shown it goes back
        // instead of opening the drawer.
        if (item.getItemId() == android.R.id.home) {
            if (!isRewardScreenVisible) {
                onBackPressed();
                invalidateOptionsMenu();
                return true;
            }
        }

        if (this.mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        // Search starts SearchResultsActivity with no section, and passes the current zone text as
        // the default query. The item then still falls through to super.
        if (item.getItemId() == R.id.action_search) {
            Intent intent = new Intent(BaseActivity.this, SearchResultsActivity.class);
            intent.putExtra("loc_flag", locFlag);
            intent.putExtra("sectionId", "");
            intent.putExtra("sectionName", "");
            intent.putExtra("default_search", tvZone.getText().toString());
            startActivity(intent);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Carries the pager's title, section id and sort order. The built-in lists use empty title and
     * id.
     */
    private class PagerObject {
        private String pageTitle, pageId, sortBy;

        PagerObject(String pageTitle, String pageId, String sortBy) {
            this.pageTitle = pageTitle;
            this.pageId = pageId;
            this.sortBy = sortBy;
        }
    }
}
