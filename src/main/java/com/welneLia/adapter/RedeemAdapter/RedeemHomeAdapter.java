/*
 * Feeds a vertical home list in which each row's layout is chosen from a parallel list of integer
 * codes and its content from the matching entry in a list of lists. getItemViewType maps each code
 * to a view type, onCreateViewHolder inflates a layout for that type, and onBindViewHolder casts
 * the row's list to sections, deals or a banner URL depending on which holder it got. Section rows
 * build a nested RedeemRVAdapter and deal rows build a horizontal SectionChildAdapter. Taps go to
 * the SectionDealCallBack set through setCallback, or start activities. The row count comes from
 * dataList but the view types come from type, so the two lists must stay index-aligned.
 */
package com.welneLia.adapter.RedeemAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.welneLia.R;
import com.welneLia.activity.BaseActivity;
import com.welneLia.activity.MovieRecommend;
import com.welneLia.activity.MyFavouriteDeals;
import com.welneLia.adapter.SectionChildAdapter;
import com.welneLia.entity.DealDetails;
import com.welneLia.entity.Sections;
import com.welneLia.interfaces.SectionDealCallBack;
import com.welneLia.kotlin.classified.adPosting.AdPostingForm;
import com.welneLia.model.GetData;
import com.welneLia.utils.autoscroll.AutoScrollXViewPager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RedeemHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type ids returned by getItemViewType. For codes 1, 6 to 10 and 26 the id equals the
     * code itself, and every other code maps to TYPE_ITEM (2).
     */
    private final int TYPE_HEADER = 0;
    private final int TYPE_DEFAULT = 1;
    private final int TYPE_ITEM = 2;
    private final int TYPE_RECENT = 3;
    private final int TYPE_NEARBY = 6;
    private final int TYPE_POPULAR = 7;
    private final int TYPE_HOT = 8;
    private final int TYPE_NEW = 9;
    private final int TYPE_CLASSIFIED_POST = 10;
    private final int TYPE_MOVIE = 26;

    /**
     * Obtained once per adapter and identified with the stored user_id, or 0 when none is stored,
     * so trackSectionEvents reports under that id.
     */
    private final MixpanelAPI mixpanel;

    /**
     * One entry per row. Each inner list holds Sections, DealDetails or a banner URL string,
     * depending on that row's code in type.
     */
    private List<List<Object>> dataList;
    /**
     * Row codes read by position; this list needs at least as many entries as dataList.
     */
    private List<Integer> type;
    private Context context;
    private SharedPreferences prefs;
    private SectionDealCallBack callback;

    /**
     * When true, section rows show the buy-and-sell welcome text instead of the layout's own text.
     */
    private boolean isClassified = false;


    /**
     * Both lists are kept by reference, so later changes to them need a notify call before they
     * show. Also reads the default shared preferences and the Mixpanel token resource.
     */
    public RedeemHomeAdapter(Context ctx, List<List<Object>> dList, List<Integer> type, boolean isClassified) {
        context = ctx;
        dataList = dList;
        this.type = type;
        this.isClassified = isClassified;

        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        mixpanel = MixpanelAPI.getInstance(context, context.getString(R.string.MIXPANEL_TOKEN));
        mixpanel.identify(String.valueOf(prefs.getInt("user_id", 0)));
    }

    /**
     * Replaces the data of the first row whose view type equals typeToUpdate and redraws only that
     * row; if no row has that type, nothing changes. typeToUpdate is a view-type id, so 6 finds
     * the nearby row. The type list is left as is, so the row keeps its layout.
     */
    public void refreshNearbyAndPopularData(List<Object> newData, int typeToUpdate) {
        for (int i = 0; i < getItemCount(); i++) {
            if (getItemViewType(i) == typeToUpdate) {
                dataList.set(i, newData);
                notifyItemChanged(i);
                break; // No need to continue once found
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: a code of 7 yields TYPE_POPULAR (7), while a code of 4 or 2 falls to the
        // default and yields TYPE_ITEM.
        switch (type.get(position)) {
            case 1:
                return TYPE_DEFAULT;
            case 6:
                return TYPE_NEARBY;
            case 7:
                return TYPE_POPULAR;
            case 8:
                return TYPE_HOT;
            case 9:
                return TYPE_NEW;
            case 10:
                return TYPE_CLASSIFIED_POST;
            case 26:
                return TYPE_MOVIE;
            default:
                return TYPE_ITEM;
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.feature_list_header, parent, false);
            return new VHHeader(view);
        } else if (viewType == TYPE_DEFAULT) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_screeen_deafult, parent, false);
            return new VHDefaultItem(v);
        } else if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_recyclerview, parent, false);
            return new VHItem(v);

        } else if (viewType == TYPE_RECENT || viewType == TYPE_NEARBY || viewType == TYPE_POPULAR
                || viewType == TYPE_HOT || viewType == TYPE_NEW) {
            // All five deal-strip types share one layout and holder; onBindViewHolder sets the
            // title per type.
            View vc = LayoutInflater.from(parent.getContext()).inflate(R.layout.section_parent_item, parent, false);
            return new VHRecent(vc);
        } else if (viewType == TYPE_CLASSIFIED_POST) {
            View vc = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_post, parent, false);
            return new VHAdPost(vc);
        } else if (viewType == TYPE_MOVIE) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.league_banner, parent, false);
            return new VHMovie(v);
        }
        return null;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The cast of dataList.get(position) depends on the holder class, so a row whose list
        // contents don't match its code throws ClassCastException.
        if (holder instanceof VHItem) {
            VHItem vhItem = (VHItem) holder;
            if (isClassified) {
                // change welcome text
                vhItem.tvWelcomeMessage.setText("A better way to Buy & Sell");
            }

            // Sections with customized type 0 get a running index counted among type-0 sections
            // only; the others keep their order without one. For types [0, 5, 0], the first and
            // third get indices 0 and 1, which RedeemRVAdapter adds 5 to when reporting a click.
            ArrayList<Sections> sectionList = new ArrayList<>();
            int count = 0;

            // list of all sections
            ArrayList<Object> allSections = (ArrayList<Object>) dataList.get(position);
            for (int i = 0; i < allSections.size(); i++) {
                Sections section = (Sections) allSections.get(i);
                if (section.getCustomizedType() == 0) {
                    section.setSectionIndexPosition(count);
                    sectionList.add(section);
                    count++;
                } else {
                    sectionList.add(section);
                }

            }

            // A new nested adapter is made on each bind. Its callback is the hosting Context cast
            // to SectionDealCallBack, not the callback field, so that Context must implement the
            // interface.
            RedeemRVAdapter rVSection = new RedeemRVAdapter(context, sectionList);
            rVSection.setCallback((SectionDealCallBack) context);
            vhItem.itemRView.setAdapter(rVSection);

        } else if (holder instanceof VHDefaultItem) {
            VHDefaultItem VHDefaultItem = (VHDefaultItem) holder;
            // Quick actions report through the callback field, which must be set with setCallback
            // before a tap. New sends 2 and hot sends 1.
            VHDefaultItem.categoryNew.setOnClickListener(view -> {
                callback.sectionClicked("", 2, "", false);
            });

            VHDefaultItem.categoryHot.setOnClickListener(view -> {
                callback.sectionClicked("", 1, "", false);
            });

            VHDefaultItem.categoryFav.setOnClickListener(view -> {
                // Logs the tap to the track tab and to Mixpanel with vendor 0 and event 9, then
                // opens MyFavouriteDeals.
                BaseActivity.insertDataToTrackTab(0, 9, "My Favourite Deals button clicked");
                trackSectionEvents(0, 9, "My Favourite Deals button clicked",
                        this.context.getString(R.string.my_favourites));
                Intent intentCart = new Intent(context, MyFavouriteDeals.class);
                context.startActivity(intentCart);
            });
        } else if (holder instanceof VHRecent) {
            VHRecent vhRecent = (VHRecent) holder;

            ArrayList<DealDetails> dealList = new ArrayList<>();
            // Each element must be a DealDetails. The title set below depends only on the view
            // type.
            ArrayList<Object> allSections = (ArrayList<Object>) dataList.get(position);

            // set name of section
            switch (getItemViewType(position)) {
                case TYPE_RECENT:
                    vhRecent.categoryName.setText("Recently Viewed");
                    break;
                case TYPE_NEARBY:
                    vhRecent.categoryName.setText("Nearby Deals");
                    break;
                case TYPE_POPULAR:
                    vhRecent.categoryName.setText("Popular Deals");
                    break;
                case TYPE_HOT:
                    vhRecent.categoryName.setText("Hot Deals");
                    break;
                case TYPE_NEW:
                    vhRecent.categoryName.setText("New Deals");
                    break;
            }

            // Copied into a typed list because SectionChildAdapter takes ArrayList<DealDetails>;
            // any other element type throws here.
            for (int i = 0; i < allSections.size(); i++) {
                DealDetails dO = (DealDetails) allSections.get(i);
                dealList.add(dO);
            }
            // Deals scroll sideways inside the vertical home list. A fresh layout manager and
            // SectionChildAdapter, with third argument 0, are set on each bind.
            LinearLayoutManager layoutManager2 = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
            vhRecent.recentRecyclerView.setHasFixedSize(true);
            vhRecent.recentRecyclerView.setLayoutManager(layoutManager2);

            SectionChildAdapter sListRecent = new SectionChildAdapter(context, dealList, 0);
            vhRecent.recentRecyclerView.setAdapter(sListRecent);

            // The view type is read again at tap time from the captured position. Recent sends 3,
            // nearby sends 0, popular sends 0 with the last argument true, hot sends 1 and new
            // sends 2.
            vhRecent.rlSectionHeader.setOnClickListener(v -> {
                switch (getItemViewType(position)) {
                    case TYPE_RECENT:
                        callback.sectionClicked("", 3, "", false);
                        break;
                    case TYPE_NEARBY:
                        callback.sectionClicked("", 0, "", false);
                        break;
                    case TYPE_POPULAR:
                        callback.sectionClicked("", 0, "", true);
                        break;
                    case TYPE_HOT:
                        callback.sectionClicked("", 1, "", false);
                        break;
                    case TYPE_NEW:
                        callback.sectionClicked("", 2, "", false);
                        break;
                }
            });
        } else if (holder instanceof VHAdPost) {
            VHAdPost vhAdPost = (VHAdPost) holder;
            // The sell button opens AdPostingForm.
            vhAdPost.btnSell.setOnClickListener(view -> {
                Intent intent = new Intent(context, AdPostingForm.class);
                context.startActivity(intent);
            });
        } else if (holder instanceof VHMovie) {
            VHMovie vhMovie = (VHMovie) holder;
            // Sets the banner height to 20% of its laid-out width; for example, a width of 1080 px
            // gives a height of 216 px.
            setHeight(vhMovie.banner, 0.2f);
            // The first string in the row's list is the banner URL. With an empty list the URL
            // stays empty, and the call is still made with the placeholder and a size of 1250 by
            // 250.
            ArrayList<Object> urlList = (ArrayList<Object>) dataList.get(position);
            String url = "";
            if (urlList.size() > 0) {
                url = (String) urlList.get(0);
            }
            GetData._instance.downloadCategoryPicassoImage(vhMovie.banner, url, context,
                    R.drawable.place_holder_small_banner, 1250, 250);

            // The whole row, not only the image, opens MovieRecommend.
            vhMovie.view.setOnClickListener(v -> {
                Intent i = new Intent(context, MovieRecommend.class);
                context.startActivity(i);
            });
        }
    }


    private class VHHeader extends RecyclerView.ViewHolder {
        AutoScrollXViewPager autoScrolImagePager;

        VHHeader(@NonNull View itemView) {
            super(itemView);
            autoScrolImagePager = itemView.findViewById(R.id.feature_list_header_pager);
        }
    }

    private class VHDefaultItem extends RecyclerView.ViewHolder {
        LinearLayout categoryNew;
        LinearLayout categoryHot;
        LinearLayout categoryFav;

        VHDefaultItem(@NonNull View itemView) {
            super(itemView);
            categoryNew = itemView.findViewById(R.id.cat_hot);
            categoryHot = itemView.findViewById(R.id.cat_all);
            categoryFav = itemView.findViewById(R.id.cat_new);
        }
    }

    private class VHItem extends RecyclerView.ViewHolder {
        RecyclerView itemRView;
        TextView tvWelcomeMessage;

        @SuppressLint("WrongConstant")
        VHItem(@NonNull View itemView) {
            super(itemView);
            itemRView = itemView.findViewById(R.id.category_recycler_view);
            tvWelcomeMessage = itemView.findViewById(R.id.welcome_message);

            // Sets a five-column grid once per holder, so rebinding only swaps the adapter. A view
            // cache of 20 keeps that many off-screen cells without rebinding them.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 5);
            itemRView.setHasFixedSize(true);
            itemRView.setLayoutManager(gridLayoutManager);

            itemRView.setItemViewCacheSize(20);
            itemRView.setDrawingCacheEnabled(true);
            itemRView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        }
    }

    private class VHRecent extends RecyclerView.ViewHolder {
        TextView categoryName;
        RecyclerView recentRecyclerView;
        RelativeLayout rlSectionHeader;
        RelativeLayout parentLayout;

        VHRecent(View upcomingEvents) {
            super(upcomingEvents);
            categoryName = upcomingEvents.findViewById(R.id.cat_name);
            recentRecyclerView = upcomingEvents.findViewById(R.id.secondary_recycler_view);
            rlSectionHeader = upcomingEvents.findViewById(R.id.section_header);
            parentLayout = upcomingEvents.findViewById(R.id.section_parent);
        }
    }

    private class VHAdPost extends RecyclerView.ViewHolder {
        private Button btnSell;

        VHAdPost(@NonNull View itemView) {
            super(itemView);
            btnSell = itemView.findViewById(R.id.btn_sell);
        }
    }

    public static class VHMovie extends RecyclerView.ViewHolder {
        public View view;
        ImageView banner;

        VHMovie(@NonNull View itemView) {
            super(itemView);
            // Keeps the root view so that onBindViewHolder can put the click listener on the whole
            // row.
            view = itemView;
            banner = itemView.findViewById(R.id.banner_image);
        }
    }

    /**
     * Receives taps from the quick actions and the deal-strip headers. The nested section grids
     * use the Context instead.
     */
    public void setCallback(SectionDealCallBack cb) {
        callback = cb;
    }

    /**
     * Builds a property object whose keys come from string resources: vendor id, event, detail,
     * and the stored zone (empty if none). It then sends the object under trackEventName. On a
     * JSONException the error is logged and the event is not sent.
     */
    public void trackSectionEvents(int vendorId, int event, String detail, String trackEventName) {

        try {
            JSONObject props = new JSONObject();
            props.put(context.getString(R.string.vendor_id), vendorId);
            props.put(context.getString(R.string.event), event);
            props.put(context.getString(R.string.detail), detail);
            props.put(context.getString(R.string.zone), prefs.getString("zone", ""));

            mixpanel.track(trackEventName, props);
        } catch (JSONException e) {
            Log.e("CategoryHomeAdapter", "Unable to add properties to JSONObject", e);
        }
    }

    /**
     * The width is only known after a layout pass, so the resize waits for one. It then applies
     * new LinearLayout params sized from the measured width.
     */
    private void setHeight(ImageView imageView, float heightPercent) {
        imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() { // Layout is done here, so the width is known
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                int screenWidth = imageView.getWidth();
                float newHeight = screenWidth * heightPercent;

                params.width = screenWidth;
                params.height = (int) newHeight;
                imageView.setLayoutParams(params);


                // Removing the listener inside its own callback makes this a one-shot resize.
                // Otherwise each layout pass would call setLayoutParams again, which requests yet
                // another layout.
                imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }
}
