/*
 * Backs a multi-kind home-screen list in which each row is described by two parallel lists:
 * dataList holds the row's payload as a list of objects, and type holds the row's integer kind
 * code at the same index. getItemViewType maps the stored code to a holder kind, and
 * onCreateViewHolder inflates the layout for that kind. onBindViewHolder picks a branch by holder
 * class, casts the payload to the entity that branch expects, and wires clicks to activities or to
 * the externally set SectionDealCallBack and RewardOfferCallback. The public add, remove, reset
 * and refresh methods change both lists at the same index before notifying the RecyclerView. The
 * constructor starts a wallet-balance request whose reply fills walletBalance, where -1 means not
 * yet known; the reward and add-points rows render that value.
 */
package com.welneLia.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.request.GsonRequest;
import com.android.volley.ui.NetworkImageView;
import com.bumptech.glide.Glide;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.welneLia.R;
import com.welneLia.activity.BaseActivity;
import com.welneLia.activity.DealDetailsActivity;
import com.welneLia.activity.MovieRecommend;
import com.welneLia.activity.MyFavouriteDeals;
import com.welneLia.activity.RedeemActivity;
import com.welneLia.activity.RedeemCategory;
import com.welneLia.activity.RewardsNewsFeedActivity;
import com.welneLia.activity.RewardsNotiActivity;
import com.welneLia.activity.SearchResultsActivity;
import com.welneLia.activity.searchColleagueNChip.SearchColleagueActivity;
import com.welneLia.application.ACApplication;
import com.welneLia.entity.DealDetails;
import com.welneLia.entity.FeaturedBanner;
import com.welneLia.entity.MyWallet;
import com.welneLia.entity.Sections;
import com.welneLia.fragments.CategoryFragment.BannerData;
import com.welneLia.interfaces.RewardOfferCallback;
import com.welneLia.interfaces.SectionDealCallBack;
import com.welneLia.kotlin.addPoints.AddPointsToWallet;
import com.welneLia.kotlin.advantageCoins.AdvantageCoinsRedemption;
import com.welneLia.kotlin.advantageCoins.contests.ContestResultActivity;
import com.welneLia.kotlin.advantageCoins.contests.ContestsActivity;
import com.welneLia.kotlin.games.ui.HunterGamesActivity;
import com.welneLia.kotlin.gamezop.activity.GzHomeActivity;
import com.welneLia.kotlin.health.docsapp.DocsAppActivity;
import com.welneLia.kotlin.hobby.HobbyListing;
import com.welneLia.model.GetData;
import com.welneLia.utils.CheckLocation;
import com.welneLia.utils.StringOperations;
import com.welneLia.utils.TwoDecimal;
import com.welneLia.utils.autoscroll.AutoScrollXViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CategoryHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kind codes stored in type. getItemViewType returns each listed code unchanged and turns any
     * code it does not list into TYPE_ITEM, so an unlisted stored code such as 4 is drawn as a
     * category grid.
     */
    private final int TYPE_HEADER = 0, TYPE_DEFAULT = 1, TYPE_ITEM = 2;
    private final int TYPE_RECENT = 3, TYPE_REWARD = 5, TYPE_NEARBY = 6, TYPE_POPULAR = 7, TYPE_HOT = 8;
    private final int TYPE_NEW = 9, TYPE_TRENDING = 11, TYPE_BANNER = 10;
    private final int TYPE_SEARCH = 12;
    private final int TYPE_DOCSAPP = 25;
    private final int TYPE_MOVIE = 26;
    private final int TYPE_HUNTER_GAMES = 28;
    private final int TYPE_RECOMMENDED = 29;
    private final int TYPE_ADD_POINT = 27;
    private final int TYPE_NEW_SECTION_BANNER = 30;
    /**
     * Row payloads. dataList.get(i) is read together with the kind at type.get(i), so every insert
     * or removal must touch both lists at the same index.
     */
    private List<List<Object>> dataList;
    /**
     * Kind code per row, aligned index for index with dataList; getItemCount looks only at
     * dataList's size.
     */
    private List<Integer> type;
    private SectionDealCallBack callback;
    private RewardOfferCallback rewardOfferCallback;
    private Context context;
    /**
     * Set by resetData and addData. While true, addRecentData and addRecommendedData do nothing,
     * refreshBalance rebinds every row instead of only the add-points row, and the wallet reply
     * refreshes row 0. The value is also handed to RewardOfferCallback.onOfferClick at tap time.
     */
    private boolean rewardScreenVisible = true;
    /**
     * Last known wallet balance. -1 marks it as not yet loaded: the reward row then shows the
     * plain redeem label, the add-points row shows its progress bar, and the redeem and add-points
     * taps leave out the balance extra.
     */
    private double walletBalance = -1;
    /**
     * Fixed by the constructor; decides whether the reward row shows its classified shortcut.
     */
    private final boolean classifiedEnable;
    /**
     * Default shared preferences, read at bind and tap time for feature flags, country_isoname,
     * font_corporate_id, full_name and the request credentials.
     */
    private SharedPreferences prefs;
    /**
     * Mixpanel client identified in the constructor and used only by trackSectionEvents.
     */
    private final MixpanelAPI mixpanel;

    /**
     * ctx must be an Activity whose Application is an ACApplication, because getWalletBalance
     * casts it to reach the request queue. When a category-grid row binds, onBindViewHolder also
     * casts ctx to SectionDealCallBack and RewardOfferCallback.
     */
    public CategoryHomeAdapter(Context ctx, List<List<Object>> dList, List<Integer> type, boolean isClassified) {
        this.context = ctx;
        // The outer lists are copied, so later changes to the caller's lists do not shift rows
        // here, but each row's inner payload list is still the caller's object. resetData, by
        // contrast, adopts the caller's lists directly.
        this.dataList = new ArrayList<>();
        this.dataList.addAll(dList);
        this.type = new ArrayList<>();
        this.type.addAll(type);
        this.classifiedEnable = isClassified;
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
        this.mixpanel = MixpanelAPI.getInstance(context, context.getString(R.string.MIXPANEL_TOKEN));
        // Mixpanel events are attributed to the stored user_id, or to "0" when no id is saved.
        mixpanel.identify(String.valueOf(prefs.getInt("user_id", 0)));
        // Fires the wallet request at once. The reply can arrive after the first bind, so rows
        // first render with walletBalance at -1.
        getWalletBalance();
    }

    /**
     * Inserts a league banner row; the VHBanner branch reads the payload's first element as a
     * String image URL. position must lie between 0 and getItemCount() inclusive, or List.add
     * throws IndexOutOfBoundsException.
     */
    public void addLeagueBanner(List<Object> objects, int position) {
        dataList.add(position, objects);
        type.add(position, TYPE_BANNER);
        notifyItemInserted(position);
    }

    /**
     * Adopts the caller's lists without copying, so the caller must not change them afterwards
     * without notifying this adapter.
     */
    public void resetData(List<List<Object>> dList, List<Integer> type, boolean isRewardVisible) {
        this.dataList = dList;
        this.type = type;
        notifyDataSetChanged();
        rewardScreenVisible = isRewardVisible;
    }

    /**
     * Replaces the payload of the first row whose kind equals viewType and redraws only that row;
     * if no row has that kind, nothing changes, because this method never inserts. The match goes
     * through getItemViewType, so passing TYPE_ITEM (2) would also match rows stored with an
     * unlisted code.
     */
    public void refreshNearbyAndPopularData(List<Object> objects, int viewType) {
        for (int i = 0; i < getItemCount(); i++) {
            if (getItemViewType(i) == viewType) {
                dataList.set(i, objects);
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Inserts a row of BannerData objects at position, within the same index bounds as
     * addLeagueBanner; the VHNewBanner branch chooses a layout from how many of them have status
     * true.
     */
    public void addNewBanners(List<Object> objects, int position) {
        dataList.add(position, objects);
        type.add(position, TYPE_NEW_SECTION_BANNER);
        notifyItemInserted(position);
    }

    /**
     * Takes the balance from the shared GetData instance and keeps the current value when that is
     * null. On the reward screen every row is rebound, because the balance appears in the reward
     * row. Otherwise only the first add-points row is refreshed, and nothing happens if there is
     * none.
     */
    public void refreshBalance() {
        if (GetData._instance.getWalletBalance() != null) {
            walletBalance = GetData._instance.getWalletBalance();
        }
        if (rewardScreenVisible) {
            notifyDataSetChanged();
        } else {
            for (int i = 0; i < getItemCount(); i++) {
                if (getItemViewType(i) == TYPE_ADD_POINT) {
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * Removes one row from both lists; position must be a valid index.
     */
    public void removeItem(int position) {
        dataList.remove(position);
        type.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Removes rows start through end inclusive. For example, start 2 and end 4 clears indices 2, 3
     * and 4 and notifies a removal of (4 - 2) + 1 = 3 rows starting at 2.
     */
    public void removeInRange(int start, int end) {
        // Clearing a subList view removes those elements from the backing list itself.
        dataList.subList(start, end + 1).clear();
        type.subList(start, end + 1).clear();
        notifyItemRangeRemoved(start, (end - start) + 1);
    }

    /**
     * Keeps at most one row per kind. If any row already has typeData, the call returns at once
     * and leaves rewardScreenVisible unchanged as well.
     */
    public void addData(int position, List<Object> data, int typeData, boolean isRewardVisible) {
        for (int i = 0; i < type.size(); i++) {
            if (type.get(i) == typeData) return;
        }
        dataList.add(position, data);
        type.add(position, typeData);
        notifyItemInserted(position);
        // Updated after the insert, so the new flag applies to later addRecentData,
        // addRecommendedData and refreshBalance calls and to offer taps.
        rewardScreenVisible = isRewardVisible;
    }

    /**
     * Ignored while the reward screen is showing. Otherwise the first existing recent row has its
     * payload replaced and is redrawn; if there is no such row, the DealDetails list is appended
     * as a new last row.
     */
    public void addRecentData(List<Object> recentData) {
        if (rewardScreenVisible) return;
        //check if data already in data list/type list.
        for (int i = 0; i < type.size(); i++) {
            if (type.get(i) == TYPE_RECENT) {
                dataList.set(i, recentData);
                notifyItemChanged(i);
                return;
            }
        }
        //if not present add recent
        dataList.add(recentData);
        type.add(TYPE_RECENT);
        notifyItemInserted(dataList.size() - 1);
    }

    /**
     * Follows the same rule as addRecentData for the recommended row: ignored on the reward
     * screen, replaces the first existing recommended row in place, and otherwise appends one at
     * the end.
     */
    public void addRecommendedData(List<Object> recommendedData) {
        if (rewardScreenVisible) return;
        //check if data already in data list/type list.
        for (int i = 0; i < type.size(); i++) {
            if (type.get(i) == TYPE_RECOMMENDED) {
                dataList.set(i, recommendedData);
                notifyItemChanged(i);
                return;
            }
        }
        //if not present add recommended
        dataList.add(recommendedData);
        type.add(TYPE_RECOMMENDED);
        notifyItemInserted(dataList.size() - 1);
        for (int i = 0; i < type.size(); i++) {
            if (type.get(i) == TYPE_RECOMMENDED) {
                dataList.set(i, recommendedData);
                notifyItemChanged(i);
                return;
            }
        }
        //if not present add recommended
        dataList.add(recommendedData);
        type.add(TYPE_RECOMMENDED);
        notifyItemInserted(dataList.size() - 1);
    }

    /**
     * Translates the stored code to a holder kind. Listed codes map to themselves; anything else,
     * for example a stored 4, becomes TYPE_ITEM and is bound as a category grid whose payload must
     * hold Sections objects.
     */
    @Override
    public int getItemViewType(int position) {
        switch (type.get(position)) {
            case 0:
                return TYPE_HEADER;
            case 1:
                return TYPE_DEFAULT;
            case 3:
                return TYPE_RECENT;
            case 5:
                return TYPE_REWARD;
            case 6:
                return TYPE_NEARBY;
            case 7:
                return TYPE_POPULAR;
            case 8:
                return TYPE_HOT;
            case 9:
                return TYPE_NEW;
            case 10:
                return TYPE_BANNER;
            case 11:
                return TYPE_TRENDING;
            case 12:
                return TYPE_SEARCH;
            case 25:
                return TYPE_DOCSAPP;
            case 26:
                return TYPE_MOVIE;
            case 27:
                return TYPE_ADD_POINT;
            case 28:
                return TYPE_HUNTER_GAMES;
            case 29:
                return TYPE_RECOMMENDED;
            case 30:
                return TYPE_NEW_SECTION_BANNER;
            default:
                return TYPE_ITEM;
        }
    }

    /**
     * The row count comes from dataList alone, so type must be kept the same length.
     */
    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Several kinds share a layout. The six deal sections (nearby, recent, trending, popular, hot,
     * new) all use section_parent_item with VHRecent. The banner-style kinds reuse league_banner
     * through separate holder classes, so that onBindViewHolder, which branches on holder class,
     * can bind them differently. Every value getItemViewType can return has a case here.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case TYPE_HEADER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.feature_list_header, parent, false);
                return new VHHeader(view);
            case TYPE_DEFAULT:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_screeen_deafult, parent, false);
                return new VHDefaultItem(view);
            case TYPE_ITEM:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_recyclerview, parent, false);
                return new VHItem(view);
            case TYPE_NEARBY:
            case TYPE_RECENT:
            case TYPE_TRENDING:
            case TYPE_POPULAR:
            case TYPE_HOT:
            case TYPE_NEW:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.section_parent_item, parent, false);
                return new VHRecent(view);
            case TYPE_REWARD:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.reward_home_screen_item, parent, false);
                return new VHReward(view);
            case TYPE_BANNER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.league_banner, parent, false);
                return new VHBanner(view);
            case TYPE_SEARCH:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_header, parent, false);
                return new VHSearch(view);
            case TYPE_DOCSAPP:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.league_banner, parent, false);
                return new VHDocsApp(view);
            case TYPE_MOVIE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.league_banner, parent, false);
                return new VHMovie(view);
            case TYPE_HUNTER_GAMES:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.league_banner, parent, false);
                return new VHHunterGames(view);
            case TYPE_ADD_POINT:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.offer_wallet, parent, false);
                return new VHAddPoints(view);
            case TYPE_RECOMMENDED:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.section_parent_item, parent, false);
                return new VHRecommended(view);
            case TYPE_NEW_SECTION_BANNER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.section_banner_new, parent, false);
                return new VHNewBanner(view);
            default:
                return null;
        }
    }

    /**
     * Branches on the holder's class. Each branch casts dataList.get(position) to an ArrayList and
     * its elements to the type that row kind carries, so a payload built with the wrong element
     * type fails with ClassCastException at bind time. Each bind creates fresh child adapters and
     * click listeners, which replace those from earlier binds of a recycled holder.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VHItem) {
            VHItem item = (VHItem) holder;
            // Sections rows: every element is kept in order, and only those with customizedType 0
            // get sectionIndexPosition values, counted consecutively among themselves. For
            // customized types [0, 3, 0], the first gets 0, the second is left as is, and the
            // third gets 1. The Sections objects are changed in place.
            ArrayList<Object> sectionList = (ArrayList<Object>) dataList.get(position);
            ArrayList<Sections> secondaryList = new ArrayList<>();
            int k = 0;
            for (int j = 0; j < sectionList.size(); j++) {
                Sections mSections1 = (Sections) sectionList.get(j);
                if (mSections1.getCustomizedType() == 0) {
                    mSections1.setSectionIndexPosition(k++);
                    secondaryList.add(mSections1);
                } else {
                    secondaryList.add(mSections1);
                }
            }
            CategoryRVAdapter iAdapter = new CategoryRVAdapter(context, secondaryList);
            // The child adapter's callbacks come from the context, not from this adapter's
            // callback fields, so the context must implement both interfaces.
            iAdapter.setCallback((SectionDealCallBack) context);
            iAdapter.setRewardCallback((RewardOfferCallback) context);
            item.itemRView.setAdapter(iAdapter);
        } else if (holder instanceof VHHeader) {
            VHHeader vhHeader = (VHHeader) holder;
            ArrayList<Object> sectionList = (ArrayList<Object>) dataList.get(position);
            final ArrayList<FeaturedBanner> featuredDeals = new ArrayList<>();
            for (int j = 0; j < sectionList.size(); j++) {
                FeaturedBanner banner = (FeaturedBanner) sectionList.get(j);
                featuredDeals.add(banner);
            }
            // The pager's width is known only after layout, so the height is computed in a
            // one-shot global-layout listener that removes itself after running.
            vhHeader.autoScrolImagePager.getViewTreeObserver().
                    addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            int imgWidth = vhHeader.autoScrolImagePager.getWidth();
                            // Subtracts the 20dp left and right padding set in VHHeader plus 40
                            // pixels. For a 1080-pixel pager at 480 dpi, 20dp is 60 pixels, so
                            // width is 1080 - (120 + 40) = 920. The height line then gives 920 *
                            // 490 / 1250 = 360 in integer arithmetic, plus 2 * 15 = 30, for a
                            // height of 390.
                            int width = (imgWidth - (convertDpToPixel(20) * 2 + 40));
                            // 1250x490 banner ratio plus vertical padding
                            float imgHeight = width * 490 / 1250 + (convertDpToPixel(5) * 2);
                            // With no featured banners the pager collapses to zero height instead
                            // of leaving an empty band.
                            if (featuredDeals.size() == 0) {
                                imgHeight = 0;
                            }
                            params.width = imgWidth;
                            params.height = (int) imgHeight;
                            vhHeader.autoScrolImagePager.setLayoutParams(params);
                            vhHeader.autoScrolImagePager.getViewTreeObserver().
                                    removeOnGlobalLayoutListener(this);
                        }
                    });

            vhHeader.autoScrolImagePager.setInterval(7000);
            vhHeader.autoScrolImagePager.setScrollDurationFactor(3.0);
            vhHeader.autoScrolImagePager.setOffscreenPageLimit(2);
            vhHeader.autoScrolImagePager.startAutoScroll();
            // A new MyPageAdapter is built on every bind, and the pager is reset to its first
            // page.
            MyPageAdapter adapter = new MyPageAdapter(context, featuredDeals);
            vhHeader.autoScrolImagePager.setAdapter(adapter);
            vhHeader.autoScrolImagePager.setCurrentItem(0);

        } else if (holder instanceof VHDefaultItem) {
            VHDefaultItem item = (VHDefaultItem) holder;
            // categoryNew and categoryHot are the views VHDefaultItem finds by ids cat_hot and
            // cat_all; they request section codes 2 and 1 from callback, which must be set through
            // setCallback before any tap.
            item.categoryNew.setOnClickListener(view -> callback.sectionClicked("", 2, "", false));
            item.categoryHot.setOnClickListener(view -> callback.sectionClicked("", 1, "", false));
            item.categoryFav.setOnClickListener(view -> {
                // The favourites tap is logged twice, in the local track table and in Mixpanel,
                // with vendor 0 and event 9, before the activity opens.
                BaseActivity.insertDataToTrackTab(0, 9, "My Favourite Deals button clicked");
                trackSectionEvents(0, 9, "My Favourite Deals button clicked", context.getString(R.string.my_favourites));
                Intent intent = new Intent(context, MyFavouriteDeals.class);
                context.startActivity(intent);
            });
        } else if (holder instanceof VHRecent) {
            VHRecent recent = (VHRecent) holder;
            // VHRecent rows carry DealDetails objects. Inside this branch, the local int type
            // declared below shadows the type list field; it is the mode passed to
            // SectionChildAdapter.
            ArrayList<Object> sectionsList = (ArrayList<Object>) dataList.get(position);
            ArrayList<DealDetails> dealsList = new ArrayList<>();
            int type = 0;
            switch (getItemViewType(position)) {
                case TYPE_POPULAR:
                    recent.categoryName.setText("Popular Deals");
                    type = 0;
                    break;
                case TYPE_NEARBY:
                    recent.categoryName.setText("Nearby Deals");
                    type = 0;
                    break;
                case TYPE_NEW:
                    recent.categoryName.setText("New Deals");
                    type = 0;
                    break;
                case TYPE_HOT:
                    recent.categoryName.setText("Hot Deals");
                    type = 0;
                    break;
                case TYPE_RECENT:
                    recent.categoryName.setText("Recently Viewed");
                    type = 0;
                    break;
                case TYPE_TRENDING:
                    recent.categoryName.setText("Trending in your corporate");
                    type = 0;
                    break;
                case TYPE_RECOMMENDED:
                    recent.categoryName.setText("Recommended for you");
                    type = 2;
                    recent.tvSeeMore.setVisibility(View.GONE);
                    break;
            }
            for (int i = 0; i < sectionsList.size(); i++) {
                DealDetails details = (DealDetails) sectionsList.get(i);
                dealsList.add(details);
            }
            LinearLayoutManager categoryHeaderLayout = new LinearLayoutManager(context,
                    LinearLayoutManager.HORIZONTAL, false);
            recent.recentRecyclerView.setHasFixedSize(true);
            recent.recentRecyclerView.setLayoutManager(categoryHeaderLayout);
            // A new horizontal child adapter replaces the previous one on every bind.
            SectionChildAdapter iAdapter = new SectionChildAdapter(context, dealsList, type);
            recent.recentRecyclerView.setAdapter(iAdapter);
            // The kind is looked up again at tap time from getAdapterPosition, so a row that has
            // moved since binding still reports its current kind. The codes sent are popular 0
            // with true, nearby 0 with false, new 2, hot 1, trending 4 and recent 3.
            recent.rlSectionHeader.setOnClickListener(view -> {
                switch (getItemViewType(holder.getAdapterPosition())) {
                    case TYPE_POPULAR:
                        callback.sectionClicked("", 0, "", true);
                        break;
                    case TYPE_NEARBY:
                        callback.sectionClicked("", 0, "", false);
                        break;
                    case TYPE_NEW:
                        callback.sectionClicked("", 2, "", false);
                        break;
                    case TYPE_HOT:
                        callback.sectionClicked("", 1, "", false);
                        break;
                    case TYPE_TRENDING:
                        callback.sectionClicked("", 4, "", false);
                        break;
                    case TYPE_RECENT:
                        callback.sectionClicked("", 3, "", false);
                        break;
                    case TYPE_RECOMMENDED:
                        break;
                }
            });
        } else if (holder instanceof VHReward) {
            VHReward reward = (VHReward) holder;
            // Once the balance is known, the label shows the value formatted by TwoDecimal.convert
            // followed by " points", with "Redeem" on a second line.
            if (walletBalance != -1) {
                reward.tvRedeem.setText(String.format("%s points\nRedeem", TwoDecimal.convert(walletBalance)));
            } else {
                reward.tvRedeem.setText(R.string.redeem);
            }
            // The appreciate shortcut is hidden when the stored font_corporate_id equals "679" and
            // shown for any other value, including an absent one.
            if (prefs.getString("font_corporate_id", "").equals("679")) {
                reward.imgAppreciate.setVisibility(View.GONE);
                reward.tvAppreciate.setVisibility(View.GONE);
            } else {
                reward.imgAppreciate.setVisibility(View.VISIBLE);
                reward.tvAppreciate.setVisibility(View.VISIBLE);
            }
            //display brand store if section exists
            reward.imgBrandStore.setVisibility(View.GONE);
            reward.tvBrandStore.setVisibility(View.GONE);
            // This is the same check as isBrandStoreOn. The first section with id "34" in the
            // shared sections list makes the shortcut visible and gives it that section's name; a
            // null list leaves the shortcut hidden.
            if (GetData._instance.getSectionsList() != null) {
                for (Sections sections : GetData._instance.getSectionsList()) {
                    if (sections.getId().equals("34")) {
                        reward.imgBrandStore.setVisibility(View.VISIBLE);
                        reward.tvBrandStore.setVisibility(View.VISIBLE);
                        reward.tvBrandStore.setText(sections.getName());
                        break;
                    }
                }
            }
            // Visibility follows the constructor flag, but the click listener below is attached
            // either way.
            if (classifiedEnable) {
                reward.imgClassified.setVisibility(View.VISIBLE);
                reward.tvClassified.setVisibility(View.VISIBLE);
            } else {
                reward.imgClassified.setVisibility(View.GONE);
                reward.tvClassified.setVisibility(View.GONE);
            }
            reward.imgClassified.setOnClickListener(view -> {
                Intent intent = new Intent(context, RedeemCategory.class);
                intent.putExtra("is_classified", true);
                context.startActivity(intent);
            });
            // The hobby slot appears only when hobby_live is set. For country_isoname "ph"
            // (compared ignoring case, with "IN" as the default), the buzz and hobby slots swap
            // icons and labels. The imgHobby and imgBuzz tap handlers swap destinations under
            // matching conditions, so each icon opens the screen it shows.
            if (prefs.getBoolean("hobby_live", false)) {
                reward.imgHobby.setVisibility(View.VISIBLE);
                reward.tvHobby.setVisibility(View.VISIBLE);
                if (prefs.getString("country_isoname", "IN").equalsIgnoreCase("ph")) {
                    reward.imgBuzz.setBackgroundResource(R.drawable.hobby_club_ph);
                    reward.imgHobby.setBackgroundResource(R.drawable.buzz);
                    reward.tvBuzz.setText(R.string.hobby_club_philli_name);
                    reward.tvHobby.setText(R.string.buzz);
                }
            } else {
                reward.imgHobby.setVisibility(View.GONE);
                reward.tvHobby.setVisibility(View.GONE);
            }

            reward.imgHobby.setOnClickListener(view -> {
                if (prefs.getString("country_isoname", "IN").equalsIgnoreCase("ph")) {
                    Intent intent = new Intent(context, RewardsNewsFeedActivity.class);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, HobbyListing.class);
                    context.startActivity(intent);
                }
            });

            // The notification slot takes one of three roles, tested in this order: loyalty wallet
            // when loyalty_program_live is set and the country is "ph"; games when
            // hunter_games_live or gamezop is set; otherwise notifications. The imgNotification
            // tap handler repeats the same order, so icon and destination agree.
            if (prefs.getBoolean("loyalty_program_live", false) && prefs.getString("country_isoname", "IN").equalsIgnoreCase("ph")) {
                reward.imgNotification.setBackgroundResource(R.drawable.loyalty_wallet);
                reward.tvNotification.setText(context.getString(R.string.loyalty));
                // Only in the loyalty case can games still appear, and then in the brand-store
                // slot; the brand-store tap handler repeats these conditions to open the games
                // screen instead of the store.
                if (prefs.getBoolean("hunter_games_live", false) || prefs.getBoolean("gamezop", false)) {
                    //show games in place of the brand store
                    if (prefs.getString("font_corporate_id", "").equals("679")) {
                        //only if the brand store section is absent
                        if (!isBrandStoreOn()) {
                            reward.imgBrandStore.setVisibility(View.VISIBLE);
                            reward.tvBrandStore.setVisibility(View.VISIBLE);
                            reward.imgBrandStore.setBackgroundResource(R.drawable.games);
                            reward.tvBrandStore.setText(context.getString(R.string.games));
                        }
                    }
                }
            } else if (prefs.getBoolean("hunter_games_live", false) || prefs.getBoolean("gamezop", false)) {
                reward.imgNotification.setBackgroundResource(R.drawable.games);
                reward.tvNotification.setText(context.getString(R.string.games));
            } else {
                reward.imgNotification.setBackgroundResource(R.drawable.notification_buzz);
                reward.tvNotification.setText(context.getString(R.string.notification));
            }
            // When any sections are loaded, the category list opens. Otherwise RedeemActivity
            // opens with empty section fields, deal type 0 and sort "Popularity", and with the
            // balance only once it is known.
            reward.imgRedeem.setOnClickListener(view -> {
                if (GetData._instance.getSectionsList() != null && GetData._instance.getSectionsList().size() > 0) {
                    Intent intent = new Intent(context, RedeemCategory.class);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, RedeemActivity.class);
                    if (walletBalance != -1) {
                        intent.putExtra("wallet_balance", walletBalance);
                    }
                    intent.putExtra("section_id", "");
                    intent.putExtra("section_name", "");
                    intent.putExtra("deal_type", 0);
                    intent.putExtra("sortBy", "Popularity");
                    context.startActivity(intent);
                }
            });
            // rewardOfferCallback must be set through setRewardCallback before this is tapped;
            // rewardScreenVisible is read at tap time.
            reward.imgOffers.setOnClickListener(view -> rewardOfferCallback.onOfferClick(rewardScreenVisible));
            reward.imgBuzz.setOnClickListener(view -> {
                if (prefs.getBoolean("hobby_live", false) && prefs.getString("country_isoname", "IN").equalsIgnoreCase("ph")) {
                    context.startActivity(new Intent(context, HobbyListing.class));
                } else {
                    context.startActivity(new Intent(context, RewardsNewsFeedActivity.class));
                }
            });
            reward.imgBrandStore.setOnClickListener(view -> {
                // The games shortcut wins only when loyalty and a games flag are on, the corporate
                // id is "679" and no section "34" exists; that branch returns early. Every other
                // tap falls through to the brand store with code 1006 and section id "34". The
                // outer if has no braces and governs only the inner if.
                if (prefs.getBoolean("loyalty_program_live", false) && (prefs.getBoolean("hunter_games_live", false) ||
                        prefs.getBoolean("gamezop", false)) && prefs.getString("font_corporate_id", "").equals("679"))
                    if (!isBrandStoreOn()) {
                        //open hunter games from home page
                        BaseActivity.insertDataToTrackTab(0, 196, "Hunter games");
                        context.startActivity(new Intent(context, GzHomeActivity.class));
                        return;
                    }
                //open/redirect to brand store from home page
                callback.sectionClicked("Partner Brand Store", 1006, "34", false);
            });
            // Mirrors the role chosen at bind time. The loyalty case opens RedeemActivity
            // preselected on a fixed wallet id, with wallet_clicked and loyal_60 set. The games
            // case logs event 196 before opening GzHomeActivity.
            reward.imgNotification.setOnClickListener(view -> {
                if (prefs.getBoolean("loyalty_program_live", false) && prefs.getString("country_isoname", "IN").equalsIgnoreCase("ph")) {
                    Intent i = new Intent(context, RedeemActivity.class);
                    i.putExtra("section_id", "");
                    i.putExtra("section_name", "");
                    i.putExtra("wallet_id", 25683);
                    i.putExtra("wallet_clicked", true);
                    i.putExtra("wallet_name", context.getString(R.string.loyalty));
                    i.putExtra("loyal_60", true);
                    context.startActivity(i);
                } else if (prefs.getBoolean("hunter_games_live", false) || prefs.getBoolean("gamezop", false)) {
                    //open hunter games from home page
                    BaseActivity.insertDataToTrackTab(0, 196, "Hunter games");
                    context.startActivity(new Intent(context, GzHomeActivity.class));
                } else {
                    context.startActivity(new Intent(context, RewardsNotiActivity.class));
                }
            });
            // Both colleague shortcuts open SearchColleagueActivity; the appreciate one passes
            // type 1 and the search one passes type 0.
            reward.imgAppreciate.setOnClickListener(view -> {
                Intent intent = new Intent(context, SearchColleagueActivity.class);
                intent.putExtra("type", 1);
                context.startActivity(intent);
            });
            reward.imgSearchColleague.setOnClickListener(view -> {
                Intent intent = new Intent(context, SearchColleagueActivity.class);
                intent.putExtra("type", 0);
                context.startActivity(intent);
            });
        } else if (holder instanceof VHBanner) {
            // League banner payload: the first element is the image URL, and an empty payload
            // passes an empty string to the loader.
            ArrayList<Object> sectionsList = (ArrayList<Object>) dataList.get(position);
            String banner = "";
            if (sectionsList.size() > 0) {
                banner = (String) sectionsList.get(0);
            }
            VHBanner vhBanner = (VHBanner) holder;
            // Once layout runs, the height is fixed at one fifth of the measured width, so a
            // 1000-pixel-wide banner becomes 200 pixels tall; the listener removes itself, so this
            // runs once.
            vhBanner.banner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    int imgWidth = vhBanner.banner.getWidth();
                    params.width = imgWidth;
                    params.height = (int) (imgWidth * 0.2);
                    vhBanner.banner.setLayoutParams(params);
                    vhBanner.banner.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
            GetData._instance.downloadCategoryPicassoImage(vhBanner.banner, banner, context, R.drawable.dafault_banner_list_item, 1250, 245);
            // A tap sends code 1005, the same code the "ACL" tag sends in
            // doPerformNewBannerIntent.
            vhBanner.banner.setOnClickListener(view -> callback.sectionClicked("", 1005, "", false));
        } else if (holder instanceof VHSearch) {
            ArrayList<Object> sectionsList = (ArrayList<Object>) dataList.get(position);
            // The search row's payload must hold at least one element, the zone label String; an
            // empty list throws here.
            String zone = (String) sectionsList.get(0);
            VHSearch search = (VHSearch) holder;
            search.tvZone.setText(zone);

            // The greeting uses only the first space-separated word of full_name, capitalised by
            // StringOperations; a blank or missing name keeps the layout's own hint.
            if (!prefs.getString("full_name", "").trim().isEmpty()) {
                StringOperations sOps = new StringOperations();
                String name = sOps.capitalizeFirstLetter(prefs.getString("full_name", "").split(" ")[0]);
                search.edtSearch.setHint("Hi " + name + ", what are you looking for today?");
            }
            search.edtSearch.setOnClickListener(view -> {
                // Location state is read at tap time, and the zone text shown at that moment is
                // passed as the default search.
                boolean locFlag = CheckLocation.isLocationEnabled(context);
                Intent intent = new Intent(context, SearchResultsActivity.class);
                intent.putExtra("loc_flag", locFlag);
                intent.putExtra("sectionId", "");
                intent.putExtra("sectionName", "");
                intent.putExtra("default_search", search.tvZone.getText().toString());
                context.startActivity(intent);
            });
            // A tap on the zone sends code 1050 to the callback.
            search.tvZone.setOnClickListener(view -> callback.sectionClicked("", 1050, "", false));

        } else if (holder instanceof VHDocsApp) {
            VHDocsApp vhDocsApp = (VHDocsApp) holder;
            // The VHDocsApp, VHMovie and VHHunterGames rows share one pattern. setHeight sets the
            // height to 0.2 of the width, the first payload element is the image URL (an empty
            // string when the payload is empty), and a tap anywhere on the row opens one fixed
            // activity.
            setHeight(vhDocsApp.banner, 0.2f);
            ArrayList<Object> sectionsList = (ArrayList<Object>) dataList.get(position);
            String banner = "";
            if (sectionsList.size() > 0) banner = (String) sectionsList.get(0);
            GetData._instance.downloadCategoryPicassoImage(vhDocsApp.banner, banner, context, R.drawable.place_holder_small_banner, 1250, 250);
            vhDocsApp.view.setOnClickListener(view -> {
                Intent intent = new Intent(context, DocsAppActivity.class);
                context.startActivity(intent);
            });
        } else if (holder instanceof VHMovie) {
            VHMovie vHMovie = (VHMovie) holder;
            setHeight(vHMovie.banner, 0.2f);
            ArrayList<Object> sectionsList = (ArrayList<Object>) dataList.get(position);
            String banner = "";
            if (sectionsList.size() > 0) banner = (String) sectionsList.get(0);
            GetData._instance.downloadCategoryPicassoImage(vHMovie.banner, banner, context, R.drawable.place_holder_small_banner, 1250, 250);
            vHMovie.view.setOnClickListener(view -> {
                Intent intent = new Intent(context, MovieRecommend.class);
                context.startActivity(intent);
            });
        } else if (holder instanceof VHHunterGames) {
            VHHunterGames vhHunterGames = (VHHunterGames) holder;
            setHeight(vhHunterGames.banner, 0.2f);
            ArrayList<Object> sectionsList = (ArrayList<Object>) dataList.get(position);
            String banner = "";
            if (sectionsList.size() > 0) banner = (String) sectionsList.get(0);
            GetData._instance.downloadCategoryPicassoImage(vhHunterGames.banner, banner, context, R.drawable.place_holder_small_banner, 1250, 250);
            vhHunterGames.view.setOnClickListener(view -> {
                // Only the hunter-games tap is logged, with event 196, the same event the reward
                // row uses for its games shortcut.
                BaseActivity.insertDataToTrackTab(0, 196, "Hunter games");
                Intent intent = new Intent(context, HunterGamesActivity.class);
                context.startActivity(intent);
            });
        } else if (holder instanceof VHRecommended) {
            VHRecommended recommended = (VHRecommended) holder;
            // Recommended deals are laid out as a two-row horizontal grid with no "see more" link;
            // the header gets an empty click listener, which replaces any listener from an earlier
            // bind.
            ArrayList<Object> sectionsList = (ArrayList<Object>) dataList.get(position);
            ArrayList<DealDetails> dealsList = new ArrayList<>();
            recommended.tvSeeMore.setVisibility(View.GONE);
            recommended.categoryName.setText("Recommended for you");
            for (int i = 0; i < sectionsList.size(); i++) {
                DealDetails details = (DealDetails) sectionsList.get(i);
                dealsList.add(details);
            }
            GridLayoutManager recommendedLayout = new GridLayoutManager(context, 2,
                    GridLayoutManager.HORIZONTAL, false);
            recommended.recentRecyclerView.setHasFixedSize(true);
            recommended.recentRecyclerView.setLayoutManager(recommendedLayout);
            SectionWithMultipleChildAdapter iAdapter = new SectionWithMultipleChildAdapter(context, dealsList, 2);
            recommended.recentRecyclerView.setAdapter(iAdapter);
            recommended.rlSectionHeader.setOnClickListener(view -> {
            });
        } else if (holder instanceof VHAddPoints) {
            VHAddPoints vhAddPoints = (VHAddPoints) holder;
            // -1 shows the progress bar in place of the amount until the wallet reply or
            // refreshBalance supplies a balance.
            if (walletBalance == -1) {
                vhAddPoints.progressBar.setVisibility(View.VISIBLE);
                vhAddPoints.tvWalletAmount.setVisibility(View.GONE);
            } else {
                vhAddPoints.progressBar.setVisibility(View.GONE);
                vhAddPoints.tvWalletAmount.setVisibility(View.VISIBLE);
                vhAddPoints.tvWalletAmount.setText(String.format("%s Points", TwoDecimal.convert(walletBalance)));
            }
            // Add points is offered only when country_isoname equals "IN", ignoring case; because
            // the default is "IN", a missing country also shows the button.
            if (prefs.getString("country_isoname", "IN").equalsIgnoreCase("IN")) {
                vhAddPoints.btnAddPoint.setVisibility(View.VISIBLE);
            } else {
                vhAddPoints.btnAddPoint.setVisibility(View.GONE);
            }
            vhAddPoints.btnAddPoint.setOnClickListener(view -> {
                Intent i = new Intent(context, AddPointsToWallet.class);
                if (walletBalance != -1) {
                    i.putExtra("balance", walletBalance);
                }
                context.startActivity(i);
            });
        } else if (holder instanceof VHNewBanner) {
            VHNewBanner vhNewBanner = (VHNewBanner) holder;
            // New-banner rows carry BannerData. Only items whose getStatus() is true are kept, and
            // the layout depends on that filtered count. For five items with one inactive, four
            // remain and the pager branch is used.
            ArrayList<Object> bannerList = (ArrayList<Object>) dataList.get(position);
            ArrayList<BannerData> bData = new ArrayList<>();
            if (bannerList.size() > 0) {

                for (int j = 0; j < bannerList.size(); j++) {
                    Log.d("#data", "EXE");
                    BannerData nData = (BannerData) bannerList.get(j);
                    if (nData.getStatus()) {
                        bData.add(nData);
                    }
                }
                // All three image slots and the pager get ratio-based heights up front; the two-
                // and three-banner branches then adjust the second and third slots.
                ImageView firstImage = vhNewBanner.firstBanner.findViewById(R.id.banner_image);
                setHeight(firstImage, 0.2f);
                ImageView secondImage = vhNewBanner.secondBanner.findViewById(R.id.banner_image);
                setHeight(secondImage, 0.2f);
                ImageView thirdImage = vhNewBanner.thirdBanner.findViewById(R.id.banner_image);
                setHeight(thirdImage, 0.2f);
                setHeightAutoScroll(vhNewBanner.viewPagerBanner, 0.2f);

                //Single Banner Section (Full banner with tag)
                vhNewBanner.firstBanner.setOnClickListener(view -> doPerformNewBannerIntent(bData.get(0)));
                // Taps on the second and third slots read positions 1 and 2 of the filtered list
                // at tap time.
                vhNewBanner.secondBanner.setOnClickListener(view -> doPerformNewBannerIntent(bData.get(1)));
                vhNewBanner.thirdBanner.setOnClickListener(view -> doPerformNewBannerIntent(bData.get(2)));
                // One active banner: only the first slot gets an image, from its full-banner URL.
                if (bData.size() == 1) {
                    GetData._instance.downloadCategoryPicassoImage(firstImage, bData.get(0).getFullBanner(), context, R.drawable.place_holder_small_banner, 1250, 250);
                } else if (bData.size() == 2) {
                    // Two active banners: the second slot gets full weight and no margin, keeps
                    // the 0.2 ratio and shows its full-banner image, and the third slot is hidden.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.weight = 1;
                    params.setMargins(0, 0, 0, 0);
                    vhNewBanner.secondBanner.setLayoutParams(params);
                    ImageView sImage = vhNewBanner.secondBanner.findViewById(R.id.banner_image);
                    setHeight(sImage, 0.2f);
                    GetData._instance.downloadCategoryPicassoImage(firstImage, bData.get(0).getFullBanner(), context, R.drawable.place_holder_small_banner, 1250, 250);
                    GetData._instance.downloadCategoryPicassoImage(sImage, bData.get(1).getFullBanner(), context, R.drawable.place_holder_small_banner, 1250, 250);
                    vhNewBanner.secondBannerSection.setVisibility(View.VISIBLE);
                    vhNewBanner.secondBanner.setVisibility(View.VISIBLE);
                    vhNewBanner.thirdBanner.setVisibility(View.GONE);
                } else if (bData.size() == 3) {
                    // Three active banners: the second and third slots sit side by side, the
                    // second with a 2dp right margin. Each takes ratio 0.4 because it is about
                    // half as wide as the first slot. In a 1000-pixel row, the first slot is 200
                    // pixels tall and each tile of about 500 pixels is also about 200. Their
                    // small-banner images are requested at 625 by 250.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.weight = 1;
                    params.setMargins(0, 0, convertDpToPixel(2), 0);
                    vhNewBanner.secondBanner.setLayoutParams(params);
                    ImageView sImage = vhNewBanner.secondBanner.findViewById(R.id.banner_image);
                    ImageView tImage = vhNewBanner.thirdBanner.findViewById(R.id.banner_image);
                    setHeight(sImage, 0.4f);
                    setHeight(tImage, 0.4f);

                    GetData._instance.downloadCategoryPicassoImage(firstImage, bData.get(0).getFullBanner(), context, R.drawable.place_holder_small_banner, 1250, 250);
                    GetData._instance.downloadCategoryPicassoImage(sImage, bData.get(1).getSmallBanner(), context, R.drawable.place_holder_small_banner, 625, 250);
                    GetData._instance.downloadCategoryPicassoImage(tImage, bData.get(2).getSmallBanner(), context, R.drawable.place_holder_small_banner, 625, 250);
                    vhNewBanner.secondBannerSection.setVisibility(View.VISIBLE);
                    vhNewBanner.secondBanner.setVisibility(View.VISIBLE);
                    vhNewBanner.thirdBanner.setVisibility(View.VISIBLE);
                } else if (bData.size() > 3) {
                    vhNewBanner.firstBanner.setVisibility(View.VISIBLE);
                    vhNewBanner.secondBannerSection.setVisibility(View.GONE);
                    vhNewBanner.viewPagerBanner.setVisibility(View.VISIBLE);
                    GetData._instance.downloadCategoryPicassoImage(firstImage, bData.get(0).getFullBanner(), context, R.drawable.place_holder_small_banner, 1250, 250);
                    //remaining banners in an auto-scrolling pager
                    ArrayList<BannerData> smallBannerList = new ArrayList<>(bData.subList(1, bData.size()));
                    // The pager gets a copy of entries 1 onward, so four active banners give three
                    // pages.
                    NewBannerAdapter nAdapter = new NewBannerAdapter(context, smallBannerList);
                    vhNewBanner.viewPagerBanner.setAdapter(nAdapter);
                    vhNewBanner.viewPagerBanner.setCurrentItem(0);

                } else {
                    // Reached when items exist but none is active, which hides the first slot; an
                    // empty payload changes nothing at all.
                    vhNewBanner.firstBanner.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Must be set before any tap that routes through callback; only MyPageAdapter checks it for
     * null.
     */
    public void setCallback(SectionDealCallBack callback) {
        this.callback = callback;
    }

    /**
     * Used only by the reward row's offers shortcut.
     */
    public void setRewardCallback(RewardOfferCallback callback) {
        this.rewardOfferCallback = callback;
    }

    /**
     * VHBanner, VHDocsApp, VHMovie and VHHunterGames hold the same views from league_banner; they
     * differ only in class, so onBindViewHolder can route each kind to its own branch.
     */
    public static class VHBanner extends RecyclerView.ViewHolder {
        public View view;
        ImageView banner;

        VHBanner(View itemView) {
            super(itemView);
            this.view = itemView;
            banner = itemView.findViewById(R.id.banner_image);
        }
    }

    public static class VHDocsApp extends RecyclerView.ViewHolder {
        public View view;
        ImageView banner;

        VHDocsApp(View itemView) {
            super(itemView);
            this.view = itemView;
            banner = itemView.findViewById(R.id.banner_image);
        }
    }

    public static class VHMovie extends RecyclerView.ViewHolder {
        public View view;
        ImageView banner;

        VHMovie(View itemView) {
            super(itemView);
            this.view = itemView;
            banner = itemView.findViewById(R.id.banner_image);
        }
    }

    public static class VHHunterGames extends RecyclerView.ViewHolder {
        public View view;
        ImageView banner;

        VHHunterGames(View itemView) {
            super(itemView);
            this.view = itemView;
            banner = itemView.findViewById(R.id.banner_image);
        }
    }

    /**
     * The fields are paired with ids as written: categoryNew holds cat_hot, categoryHot holds
     * cat_all and categoryFav holds cat_new. The tap handlers in onBindViewHolder follow these
     * fields.
     */
    private static class VHDefaultItem extends RecyclerView.ViewHolder {
        LinearLayout categoryNew, categoryHot, categoryFav;

        VHDefaultItem(View itemView) {
            super(itemView);
            categoryNew = itemView.findViewById(R.id.cat_hot);
            categoryHot = itemView.findViewById(R.id.cat_all);
            categoryFav = itemView.findViewById(R.id.cat_new);
        }
    }

    /**
     * imgHobby and tvHobby are bound to the img_covid and tv_covid ids.
     */
    private static class VHReward extends RecyclerView.ViewHolder {
        ImageButton imgRedeem, imgOffers, imgNotification, imgAppreciate, imgSearchColleague, imgBrandStore, imgClassified, imgHobby, imgBuzz;
        TextView tvRedeem, tvNotification, tvAppreciate, tvBrandStore, tvClassified, tvHobby, tvBuzz;

        VHReward(View itemView) {
            super(itemView);
            imgRedeem = itemView.findViewById(R.id.img_redeem);
            imgOffers = itemView.findViewById(R.id.img_offers);
            imgBuzz = itemView.findViewById(R.id.img_buzz);
            tvBuzz = itemView.findViewById(R.id.tv_buzz);
            imgNotification = itemView.findViewById(R.id.img_notification);
            tvNotification = itemView.findViewById(R.id.tv_notification);
            imgAppreciate = itemView.findViewById(R.id.img_appreciate);
            tvAppreciate = itemView.findViewById(R.id.tv_appreciate);
            imgSearchColleague = itemView.findViewById(R.id.img_search_colleague);
            tvRedeem = itemView.findViewById(R.id.tv_redeem);
            imgBrandStore = itemView.findViewById(R.id.img_brand_store);
            tvBrandStore = itemView.findViewById(R.id.tv_brand_store);
            imgClassified = itemView.findViewById(R.id.img_classified);
            tvClassified = itemView.findViewById(R.id.tv_classified);
            imgHobby = itemView.findViewById(R.id.img_covid);
            tvHobby = itemView.findViewById(R.id.tv_covid);
        }
    }

    /**
     * Non-static, so the constructor can use the adapter's context. The five-column grid manager
     * and the cache of 20 views are set once per holder, while the adapter is replaced on every
     * bind.
     */
    private class VHItem extends RecyclerView.ViewHolder {
        RecyclerView itemRView;

        VHItem(View itemView) {
            super(itemView);
            itemRView = itemView.findViewById(R.id.category_recycler_view);
            GridLayoutManager categoryLayoutManager = new GridLayoutManager(context, 5);
            itemRView.setHasFixedSize(true);
            itemRView.setLayoutManager(categoryLayoutManager);
            itemRView.setItemViewCacheSize(20);
            itemRView.setDrawingCacheEnabled(true);
            itemRView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        }
    }

    /**
     * Side padding with clipToPadding off lets neighbouring pages show at the edges. The 20dp
     * horizontal padding is also subtracted in the header height calculation, and the page margin
     * of 20 is in pixels.
     */
    private class VHHeader extends RecyclerView.ViewHolder {
        AutoScrollXViewPager autoScrolImagePager;

        VHHeader(View itemView) {
            super(itemView);
            autoScrolImagePager = itemView.findViewById(R.id.feature_list_header_pager);
            autoScrolImagePager.setClipToPadding(false);
            autoScrolImagePager.setPadding(convertDpToPixel(20), convertDpToPixel(5),
                    convertDpToPixel(20), convertDpToPixel(5));
            autoScrolImagePager.setPageMargin(20);
        }
    }

    /**
     * Sends one Mixpanel event named trackEventName. Property keys come from string resources, and
     * the zone comes from the stored "zone" preference, empty if unset. A JSONException is logged
     * and the event is not sent.
     */
    public void trackSectionEvents(int vendorId, int events, String details, String trackEventName) {
        try {
            JSONObject properties = new JSONObject();
            properties.put(context.getString(R.string.vendor_id), vendorId);
            properties.put(context.getString(R.string.event), events);
            properties.put(context.getString(R.string.detail), details);
            properties.put(context.getString(R.string.zone), prefs.getString("zone", ""));
            mixpanel.track(trackEventName, properties);
        } catch (JSONException e) {
            Log.e("CategoryHomeAdapter", "Unable to add properties to JSONObject", e);
        }
    }

    /**
     * Posts the stored authentication_token and country_id (empty strings when absent) and parses
     * the reply into MyWallet. Caching is off, so each adapter asks for a fresh balance. Errors
     * are ignored, which leaves walletBalance at -1.
     */
    private void getWalletBalance() {
        final RequestQueue queue = ((ACApplication) ((Activity) context).getApplication()).getRequestQueue();
        //create header
        final Map<String, String> header = new HashMap<>();
        header.put("Accept", "application/json");
        //create parameter
        Map<String, String> param = new HashMap<>();
        param.put("authentication_token", prefs.getString("authentication_token", ""));
        param.put("country_id", prefs.getString("country_id", ""));
        final GsonRequest<MyWallet> walletRequest = new GsonRequest<>(
                Request.Method.POST,
                "https://rewards.example/api/v1/my_wallet_sync",
                MyWallet.class,
                header,
                param,
                response -> {
                    // The reply is dropped if the activity is finishing, and a reply without
                    // success changes nothing.
                    if (!((Activity) context).isFinishing()) {
                        if (response.isSuccess()) {
                            GetData._instance.setWalletBalance(response.getWalletBalance());
                            // Storing the value in GetData first lets a later refreshBalance pick
                            // up the same value.
                            walletBalance = GetData._instance.getWalletBalance();
                            if (rewardScreenVisible) {
                                // Only row 0 is refreshed, so this relies on the row that shows
                                // the balance being first on the reward screen.
                                notifyItemChanged(0);
                            }
                        }
                    }
                }, error -> {
        });
        walletRequest.setShouldCache(false);
        queue.add(walletRequest);
    }

    /**
     * Sets the image height to its width times the ratio after its first layout; for example, 0.2
     * on a 1000-pixel width gives 200. The new params are FrameLayout.LayoutParams, so the image's
     * parent must accept that type. The listener removes itself, so each call adjusts the height
     * once.
     */
    private void setHeight(final ImageView image, final float aspectRaio) {
        image.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                int imgWidth = image.getWidth();
                float imgHeight = imgWidth * aspectRaio;
                params.width = imgWidth;
                params.height = (int) imgHeight;
                image.setLayoutParams(params);
                image.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Scales by densityDpi / 160 and truncates: at 480 dpi, 20dp becomes 60 pixels, and at 420
     * dpi, 5dp becomes (int) 13.125 = 13.
     */
    private int convertDpToPixel(int dp) {
        return (int) (dp * (context.getResources().getDisplayMetrics().densityDpi / 160f));
    }

    /**
     * Holder for the search row; onBindViewHolder fills tvZone and wires edtSearch.
     */
    public class VHSearch extends RecyclerView.ViewHolder {
        LinearLayout llSearch;
        TextView tvZone;
        EditText edtSearch;

        VHSearch(View itemView) {
            super(itemView);
            llSearch = itemView.findViewById(R.id.ll_search);
            tvZone = itemView.findViewById(R.id.selected_zone);
            edtSearch = itemView.findViewById(R.id.edt_search_loc);

        }
    }

    /**
     * Holder for section_parent_item rows: title, "see more" link, header area and a horizontal
     * child list.
     */
    private static class VHRecent extends RecyclerView.ViewHolder {
        TextView categoryName, tvSeeMore;
        RecyclerView recentRecyclerView;
        RelativeLayout parentLayout, rlSectionHeader;

        VHRecent(View itemView) {
            super(itemView);
            categoryName = itemView.findViewById(R.id.cat_name);
            recentRecyclerView =  itemView.findViewById(R.id.secondary_recycler_view);
            rlSectionHeader = itemView.findViewById(R.id.section_header);
            parentLayout = itemView.findViewById(R.id.section_parent);
            tvSeeMore = itemView.findViewById(R.id.see_more);
        }
    }

    /**
     * Same views from the same layout as VHRecent, kept as a separate class so that recommended
     * rows reach the grid branch.
     */
    private static class VHRecommended extends RecyclerView.ViewHolder {
        TextView categoryName, tvSeeMore;
        RecyclerView recentRecyclerView;
        RelativeLayout parentLayout, rlSectionHeader;

        VHRecommended(View itemView) {
            super(itemView);
            categoryName = itemView.findViewById(R.id.cat_name);
            recentRecyclerView =  itemView.findViewById(R.id.secondary_recycler_view);
            rlSectionHeader = itemView.findViewById(R.id.section_header);
            parentLayout = itemView.findViewById(R.id.section_parent);
            tvSeeMore = itemView.findViewById(R.id.see_more);
        }
    }

    /**
     * Wallet row: a progress bar while the balance is unknown, the amount text once it is known,
     * and the add-points button.
     */
    private static class VHAddPoints extends RecyclerView.ViewHolder {
        TextView tvWalletAmount;
        Button btnAddPoint;
        ProgressBar progressBar;

        public VHAddPoints(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.wallet_progressbar);
            tvWalletAmount = itemView.findViewById(R.id.wallet_amount);
            btnAddPoint = itemView.findViewById(R.id.wallet_add_points);
        }
    }

    /**
     * Pager adapter for the featured banners in the header row. As an inner class it uses the
     * outer callback and trackSectionEvents; its own context field holds the adapter context
     * passed from the header branch.
     */
    private class MyPageAdapter extends PagerAdapter implements View.OnClickListener {
        private ArrayList<FeaturedBanner> featuredList;
        Context context;
        LayoutInflater inflater;

        MyPageAdapter(Context context, ArrayList<FeaturedBanner> listItem) {
            this.featuredList = listItem;
            this.context = context;
        }

        @Override
        public int getCount() {
            return featuredList.size();
        }

        /**
         * Inflates one page, loads the featured image with Glide, adds the page to the container
         * and returns the page itself as the key; isViewFromObject compares that key by identity
         * and destroyItem removes it.
         */
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View viewItem = inflater.inflate(R.layout.features_viewpager_item,
                    container, false);
            NetworkImageView imageView = viewItem
                    .findViewById(R.id.networkImageView);
            Glide.with(context)
                    .load(featuredList.get(position).getFeaturedImage())
                    .placeholder(R.drawable.classified_default_image)
                    .into(imageView);
            container.addView(viewItem);
            imageView.setOnClickListener(v -> {
                // The banner's type String is parsed as an int at tap time, so a non-numeric value
                // throws NumberFormatException, and values without a case do nothing. Codes 0 to 7
                // route to deal details or the callback, and 13 to 15 open coin screens.
                switch (Integer.parseInt(featuredList.get(position).getType())) {
                    case 0:
                        // Type 0 opens the deal by its id and logs events 71 and 18, both locally
                        // and to Mixpanel; the logging calls parse the deal id, so it must be
                        // numeric.
                        Intent intent = new Intent(context, DealDetailsActivity.class);
                        intent.putExtra("call_api", true);
                        intent.putExtra("deal_id", featuredList.get(position).getDealId());
                        context.startActivity(intent);
                        BaseActivity.insertDataToTrackTab(Integer.parseInt(featuredList.get(position).getDealId()), 71, featuredList.get(position).getTitle());
                        trackSectionEvents(Integer.parseInt(featuredList.get(position).getDealId()), 71, featuredList.get(position).getTitle(), context.getString(R.string.featured_banner));
                        BaseActivity.insertDataToTrackTab(Integer.parseInt(featuredList.get(position).getDealId()), 18, featuredList.get(position).getTitle());
                        trackSectionEvents(Integer.parseInt(featuredList.get(position).getDealId()), 18, featuredList.get(position).getTitle(), context.getString(R.string.ac_vendor));

                        break;
                    case 1:
                        if (callback != null) {
                            callback.sectionClicked(featuredList.get(position).getTitle(), 1000, "", false);
                        }
                        break;
                    case 2:
                        if (callback != null) {
                            callback.sectionClicked("", 1001, "", false);
                        }
                        break;
                    case 3:
                        if (callback != null) {
                            callback.sectionClicked("", 1002, "", false);
                        }
                        break;
                    case 4:
                        if (callback != null) {
                            callback.sectionClicked("", 0, "", false);
                        }
                        break;
                    case 5:
                        if (callback != null) {
                            callback.sectionClicked("", 1, "", false);
                        }
                        break;
                    case 6:
                        if (callback != null) {
                            callback.sectionClicked("", 2, "", false);
                        }
                        break;
                    case 7:
                        if (callback != null) {
                            // Type 7 treats the banner's deal id as a section id and sends code 5
                            // plus that section's index in the shared list, so a match at index 3
                            // sends 8; with no match, nothing is sent.
                            for (Sections sections : GetData._instance.getSectionsList()) {
                                if (featuredList.get(position).getDealId().equals(sections.getId())) {
                                    callback.sectionClicked(sections.getName(), 5 + GetData._instance.getSectionsList().indexOf(sections), sections.getId(), false);
                                    break;
                                }
                            }
                        }
                        break;
                    case 13:
                        Intent iCoin = new Intent(context, AdvantageCoinsRedemption.class);
                        context.startActivity(iCoin);
                        break;
                    case 14:
                        Intent iContest = new Intent(context, ContestsActivity.class);
                        context.startActivity(iContest);
                        break;
                    case 15:
                        Intent iResult = new Intent(context, ContestResultActivity.class);
                        context.startActivity(iResult);
                        break;
                }

            });
            return viewItem;
        }

        @Override
        public void onClick(View v) {
        }

        /**
         * Removes the page view that instantiateItem added.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object view) {
            container.removeView((View) view);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

    /**
     * Routes a new-style banner tap by its tag; a null or unrecognised tag does nothing. "ACL"
     * goes through callback with 1005, the same code the league banner row sends, and the other
     * tags open screens directly.
     */
    private void doPerformNewBannerIntent(BannerData bData) {
        if (bData.getTag() != null) {
            switch (bData.getTag()) {
                case "ACL":
                    callback.sectionClicked("", 1005, "", false);
                    break;
                case "acoin_home":
                    Intent iCoin = new Intent(context, AdvantageCoinsRedemption.class);
                    context.startActivity(iCoin);
                    break;
                case "acoin_contests":
                    Intent iContest = new Intent(context, ContestsActivity.class);
                    context.startActivity(iContest);
                    break;
                case "acoin_declare_result":
                    Intent iResult = new Intent(context, ContestResultActivity.class);
                    context.startActivity(iResult);
                    break;
                case "gamezop":
                    Intent iGame = new Intent(context, GzHomeActivity.class);
                    context.startActivity(iGame);
                    break;
            }
        }
    }

    /**
     * Holder for section_banner_new: the full-width first slot, the side-by-side section holding
     * the second and third slots, and the pager used when more than three banners are active.
     */
    private class VHNewBanner extends RecyclerView.ViewHolder {
        View firstBanner, secondBannerSection, secondBanner, thirdBanner;
        AutoScrollXViewPager viewPagerBanner;

        public VHNewBanner(View itemView) {
            super(itemView);
            firstBanner = itemView.findViewById(R.id.item1_banner);
            secondBannerSection = itemView.findViewById(R.id.item_second_section);
            secondBanner = itemView.findViewById(R.id.item2_banner);
            thirdBanner = itemView.findViewById(R.id.item3_banner);
            viewPagerBanner = itemView.findViewById(R.id.item_view_pager);
        }
    }

    /**
     * Pages for the new-banner pager. Each page is a league_banner view showing one item's
     * full-banner image, with the same tap routing as the fixed slots.
     */
    private class NewBannerAdapter extends PagerAdapter {
        private ArrayList<BannerData> list;
        private Context context;
        LayoutInflater inflater;

        NewBannerAdapter(Context context, ArrayList<BannerData> listItem) {
            this.list = listItem;
            this.context = context;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        /**
         * The cast requires the root of league_banner to be a CardView.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object view) {
            container.removeView((CardView) view);
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View viewItem = inflater.inflate(R.layout.league_banner, container, false);
            ImageView image = viewItem.findViewById(R.id.banner_image);
            final BannerData nData = list.get(position);
            GetData._instance.downloadCategoryPicassoImage(image, nData.getFullBanner(), context, R.drawable.place_holder_small_banner, 1250, 250);
            container.addView(viewItem);
            image.setOnClickListener(view -> {
                doPerformNewBannerIntent(nData);
            });
            return viewItem;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * True when the shared sections list contains a section with id "34"; false for a null or
     * empty list.
     */
    private boolean isBrandStoreOn(){
        if (GetData._instance.getSectionsList() != null) {
            for (Sections sections : GetData._instance.getSectionsList()) {
                if (sections.getId().equals("34")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same one-shot ratio sizing as setHeight, but using LinearLayout.LayoutParams with a 12dp top
     * margin, for the pager whose parent accepts LinearLayout params.
     */
    private void setHeightAutoScroll(final AutoScrollXViewPager image, final float aspectRaio) {
        image.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                int imgWidth = image.getWidth();
                float imgHeight = imgWidth * aspectRaio;
                params.width = imgWidth;
                params.height = (int) imgHeight;
                params.setMargins(0,convertDpToPixel(12),0,0);
                image.setLayoutParams(params);
                image.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }
}
