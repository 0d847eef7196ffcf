/*
 * Shows a league's match schedule together with the user's rank and points and a set of
 * zone-filtered banners, then scrolls to the next upcoming match. getInstance stores the league
 * id, the rules URL and the type. initView picks MatchAdapter when the type is "football" in any
 * case and MatchAdapterACL otherwise, then either shows a no-connection dialog or calls
 * getMatchData. getMatchData hides the content behind a shimmer and sends a GET for MatchData.
 * When the response arrives it fills matchDatas, filters the banners through isUnderZOne, resets
 * the chosen adapter and uses findCurrentMatchPos with getDate to pick the row to scroll to.
 * Pull-to-refresh and the leaderboard and rules buttons trigger the fetch again or open other
 * screens.
 */
package com.welneLia.fragments;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.request.GsonRequest;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.welneLia.R;
import com.welneLia.activity.LeagueActivity;
import com.welneLia.activity.LeagueLeaderboardHome;
import com.welneLia.activity.RulesActivity;
import com.welneLia.adapter.MatchAdapter;
import com.welneLia.adapter.MatchAdapterACL;
import com.welneLia.application.ACApplication;
import com.welneLia.constant.URLConstant;
import com.welneLia.entity.MatchData;
import com.welneLia.utils.CheckNetwork;
import com.welneLia.utils.DataTracking;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MatchFragment extends Fragment implements View.OnClickListener {
    private RecyclerView recyclerView;
    private TextView tvNoMatches;
    private LinearLayoutManager mLayoutManager;
    private boolean isFootball;
    private MaterialCardView userRankPointsLayout;
    private LinearLayout topTab;
    private TextView userPoints;
    private TextView userRank;
    private SwipeRefreshLayout swipeView;
    private SharedPreferences prefs;
    private TextView rulesButton;
    private TextView leaderboardButton;
    private MatchAdapterACL matchAdapterACL;
    private MatchAdapter matchAdapter;
    /**
     * Replaced by a new object on each getMatchData call. It holds the schedules and current time
     * that the adapters and the scroll target read.
     */
    private MatchData matchDatas;
    private ShimmerFrameLayout progressShimmer;
    private NestedScrollView nestedScrollView;
    /**
     * Index into the schedule list of the match to scroll to, set by each successful response.
     */
    private int scrollPos = 0;
    private TextView infoCardText;

    /**
     * The id goes into the match URL and the leaderboard intent, the rules string is passed as the
     * rules screen URL, and the type decides which adapter is used.
     */
    public static MatchFragment getInstance(String id, String rules, String type) {
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("rules", rules);
        args.putString("type", type);

        MatchFragment fragment = new MatchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.match_list, container, false);
        initView(view);
        return view;
    }

    public void initView(View view) {
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        tvNoMatches = view.findViewById(R.id.no_matches);
        progressShimmer = view.findViewById(R.id.match_progress);
        infoCardText = view.findViewById(R.id.info_card_text);
        nestedScrollView = view.findViewById(R.id.nested_scroll_acl);
        recyclerView = view.findViewById(R.id.match_recycler_view);
        swipeView = view.findViewById(R.id.swipe);
        leaderboardButton = view.findViewById(R.id.leaderboard_parent);
        rulesButton = view.findViewById(R.id.rules_parent);
        topTab = view.findViewById(R.id.ll_top);
        swipeView.setColorSchemeResources(R.color.app_bg_color_red, R.color.app_bg_color_blue, R.color.darkcyan, R.color.green);
        recyclerView.setHasFixedSize(false);
        mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        // A missing type counts as not football.
        isFootball = getArguments().getString("type") != null && getArguments().getString("type").equalsIgnoreCase("football");
        userPoints = view.findViewById(R.id.tv_user_score);
        userRank = view.findViewById(R.id.tv_user_rank);
        userRankPointsLayout = view.findViewById(R.id.card_view_item);
        userRankPointsLayout.setVisibility(View.GONE);

        // Only one of the two adapters is created and the other field stays null, so every later
        // adapter call branches on isFootball first.
        if (isFootball) {
            matchAdapter = new MatchAdapter(getActivity(), isFootball);
            recyclerView.setAdapter(matchAdapter);
        } else {
            matchAdapterACL = new MatchAdapterACL(getActivity());
            recyclerView.setAdapter(matchAdapterACL);
        }
        infoCardText.setText("Select the team you think will win. Predict the no. of runs / no. of wickets the team is going to win by & increase your bonus points. ");

        if (getActivity() != null) {
            if (!CheckNetwork.isNetworkAvailable(getActivity())) {
                showAlertDialog();
            } else {
                getMatchData();
            }
        }

        // The refresh spinner is shown briefly, then hidden after 100 ms before reloading. The
        // isAdded check keeps the delayed task from touching views after the fragment has left its
        // activity.
        swipeView.setOnRefreshListener(() -> {
            swipeView.setRefreshing(true);
            (new Handler(Looper.getMainLooper())).postDelayed(() -> {
                if (isAdded()) {
                    swipeView.setRefreshing(false);
                    getMatchData();
                }
            }, 100);
        });
        leaderboardButton.setOnClickListener(this);
        rulesButton.setOnClickListener(this);
    }

    /**
     * Requires initView to have bound the views and prefs. It disables pull-to-refresh until a
     * response or error re-enables it, so refreshes cannot overlap. A missing stored user id is
     * sent as 0.
     */
    public void getMatchData() {
        topTab.setVisibility(View.GONE);
        userRankPointsLayout.setVisibility(View.GONE);
        swipeView.setEnabled(false);
        tvNoMatches.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        progressShimmer.setVisibility(View.VISIBLE);
        matchDatas = new MatchData();

        int userId = prefs.getInt("user_id", 0);
        RequestQueue requestQueue = ((ACApplication) getActivity().getApplication()).getRequestQueue();
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("token", prefs.getString("authentication_token", ""));

        HashMap<String, String> params = new HashMap<>();
        GsonRequest<MatchData> gsonRequest = new GsonRequest<MatchData>(Request.Method.GET, URLConstant.getMatchDatas(getArguments().getString("id"), String.valueOf(userId)), MatchData.class,
                headers, params, response -> {
            userRankPointsLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            matchDatas.getMatchSchedules().clear();
            swipeView.setEnabled(true);
            // An empty schedule shows the no-matches text. The current time is copied only when
            // schedules are present.
            if (response.getMatchSchedules().size() > 0) {
                tvNoMatches.setVisibility(View.INVISIBLE);
                matchDatas.setMatchSchedules(response.getMatchSchedules());
                matchDatas.setCurrentTime(response.getCurrentTime());
            } else {
                tvNoMatches.setVisibility(View.VISIBLE);
            }
            // Each banner shown to the user is rebuilt with only its image and link, and only if
            // one of its zones passes isUnderZOne.
            ArrayList<MatchData.Banner> banners = new ArrayList<>();
            for (int i = 0; i < response.getBannerArrayList().size(); i++) {
                if (isUnderZOne(((MatchData.Banner) response.getBannerArrayList().get(i)).getBannerZones())) {
                    MatchData.Banner one = new MatchData.Banner();
                    one.setImage(((MatchData.Banner) response.getBannerArrayList().get(i)).getImage());
                    one.setLink(((MatchData.Banner) response.getBannerArrayList().get(i)).getLink());
                    banners.add(one);
                }
            }

            if (response.getRank() != null && !response.getRank().isEmpty()) {
                userRank.setText(response.getRank());
            }
            if (response.getUserPoints() != null && !response.getUserPoints().isEmpty()) {
                // Points are parsed as a double and truncated toward zero; for example, "1234.75"
                // is shown as 1234.
                int coins = (int) Double.parseDouble(response.getUserPoints());
                userPoints.setText(String.valueOf(coins));
            }
            if (response.getRank() != null && !response.getRank().isEmpty()) {
                String str_user_rank = response.getRank();
            }
            if (response.getUserPoints() != null && !response.getUserPoints().isEmpty()) {
                Double userPointsParsingDouble = Double.parseDouble(response.getUserPoints());
                int user_rank_pts = userPointsParsingDouble.intValue();
            }
            // Advantage coins are handed to the host only when it is a LeagueActivity.
            FragmentActivity activity = getActivity();
            if (activity instanceof LeagueActivity){
                ((LeagueActivity)activity).setAdvantageClubPoints(response.getAdvantageCoins());
            }
            if (isFootball) {
                matchAdapter.resetData(banners, matchDatas.getMatchSchedules(), matchDatas.getCurrentTime());
            } else {
                matchAdapterACL.resetData(banners, matchDatas.getMatchSchedules(), matchDatas.getCurrentTime());
            }
            scrollPos = findCurrentMatchPos(matchDatas.getMatchSchedules(), matchDatas.getCurrentTime());
            progressShimmer.setVisibility(View.GONE);
            // The scroll runs only when the index lies inside the schedule list and the activity's
            // window is on screen. It is posted so that it runs after the RecyclerView has laid
            // out its new rows.
            if (matchDatas.getMatchSchedules().size() > scrollPos && getActivity() != null && getActivity().getWindow().getDecorView().getRootView().isShown()) {
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        int banner_adjust = 0;
                        // The first match is scrolled to 100 px above its row. Any later match is
                        // scrolled to 300 px below its row.
                        if (scrollPos == 0) {
                            banner_adjust = -100;
                        } else {
                            banner_adjust = 300;
                        }
                        float y = recyclerView.getY() + recyclerView.getChildAt(scrollPos + 1).getY();  // + 1 skips the header row
                        // Adding the RecyclerView's own Y turns the row's offset into a position
                        // inside the NestedScrollView. The scroll animates over 1000 ms.
                        nestedScrollView.smoothScrollTo(0, (int) y + banner_adjust, 1000);
                    }
                });
            }
        }, error -> {
            // With no connection the blocking dialog is shown. Otherwise the screen drops to an
            // empty state with no banners and shows the no-matches text.
            if (getActivity() != null &&!CheckNetwork.isNetworkAvailable(getActivity())) {
                showAlertDialog();
            } else {
                userRankPointsLayout.setVisibility(View.VISIBLE);
                progressShimmer.setVisibility(View.GONE);
                swipeView.setEnabled(true);
                tvNoMatches.setVisibility(View.VISIBLE);
                matchDatas.getMatchSchedules().clear();
                if (isFootball) {
                    matchAdapter.resetData(new ArrayList<>(), matchDatas.getMatchSchedules(), matchDatas.getCurrentTime());
                } else {
                    matchAdapterACL.resetData(new ArrayList<>(), matchDatas.getMatchSchedules(), matchDatas.getCurrentTime());
                }
                if (getActivity() != null &&!CheckNetwork.isNetworkAvailable(getActivity())) {
                    showAlertDialog();
                }
            }
        }) {
            @Override
            protected Response<MatchData> parseNetworkResponse(NetworkResponse response) {
                // The network time is converted to seconds (2500 ms gives 2.5) and logged through
                // DataTracking with the user id before the response is parsed.
                double second = (double) response.networkTimeMs / 1000;
                new DataTracking(getActivity()).insertDataToTrackTab(0, 51,
                        "https://rewards-portal.example/api/v1/match_datas?," + second, userId);
                return super.parseNetworkResponse(response);
            }
        };
        // A 120-second timeout with zero retries, so a slow request fails once rather than being
        // resent.
        gsonRequest.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(120), 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        gsonRequest.setShouldCache(false);
        requestQueue.add(gsonRequest);
    }

    @Override
    public void onClick(View view) {
        // The leaderboard gets the league id, and the rules screen gets the rules URL with a fixed
        // title.
        switch (view.getId()) {
            case R.id.leaderboard_parent:
                Intent intent = new Intent(getActivity(), LeagueLeaderboardHome.class);
                intent.putExtra("program_id", getArguments().getString("id"));
                startActivity(intent);
                break;
            case R.id.rules_parent:
                String url = getArguments().getString("rules");
                intent = new Intent(getActivity(), RulesActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", "Rules");
                startActivity(intent);
                break;
        }
    }

    /**
     * Returns true when any zone's name equals the literal "Pan India" or the zone stored in
     * preferences, ignoring case. An empty list returns false.
     */
    public boolean isUnderZOne(List<MatchData.BannerZones> bannerZones) {
        for (int j = 0; j < bannerZones.size(); j++) {
            if (bannerZones.get(j).getZoneName().equalsIgnoreCase("Pan India") || bannerZones.get(j).getZoneName().equalsIgnoreCase(prefs.getString("zone", "")))
                return true;
        }
        return false;
    }

    /**
     * Builds each match timestamp from date + "T" + time + ":00", so time is read as hours and
     * minutes. It returns the first index whose time is strictly later than currentTime, and 0
     * when none is or the list is empty. For example, matches at 15:00 and 18:30 on the day of a
     * 17:00 current time give index 1.
     */
    public int findCurrentMatchPos(ArrayList<MatchData.MatchSchedule> matchSchedules, String currentTime) {
        for (int i = 0; i < matchSchedules.size(); i++) {
            long matchTime = getDate(matchSchedules.get(i).getDate() + "T" + matchSchedules.get(i).getTime() + ":00");
            if (matchTime - getDate(currentTime) > 0) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Parses in the device's default time zone. An unparsable string yields 0, so a bad
     * currentTime makes every parsable match count as upcoming.
     */
    public long getDate(String date) {
        try {
            Date d = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(date);
            return d.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * A non-cancelable dialog whose OK button finishes the host activity, so the user leaves this
     * screen. requireActivity throws if the fragment is no longer attached.
     */
    public void showAlertDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setTitle("No Internet Connection");
        builder.setMessage("It seems that you are not connected to the internet.\nPlease check your connection and try again.")
                .setPositiveButton("OK", (dialog, id) -> {
                    requireActivity().finish(); // Close this screen on "OK"
                });
        // Create and show the AlertDialog
        final AlertDialog alertDialog = builder.create();
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        alertDialog.setCancelable(false);
        alertDialog.show();
    }
}
