/*
 * Shows the signed-in user's reward notifications as a paged list loaded by Volley POST requests.
 * onCreate builds the views, shows a closing dialog when offline, and otherwise requests page 1
 * and registers a load-more callback on the adapter. The response handler parses each page with
 * Gson and appends it. After every full page it adds a String placeholder row and advances
 * startPageIndex. The callback and the handlers share startPageIndex, isLastPage and pageLoading,
 * and the placeholder is removed when the next page, an error or the last page arrives.
 */
package com.welneLia.activity;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.error.AuthFailureError;
import com.android.volley.request.JsonObjectRequest;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welneLia.R;
import com.welneLia.adapter.RewardNotiAdapter;
import com.welneLia.application.ACApplication;
import com.welneLia.application.AppBaseActivity;
import com.welneLia.constant.URLConstant;
import com.welneLia.entity.rewards.NewsfeedData;
import com.welneLia.entity.rewards.NotificationResponse;
import com.welneLia.interfaces.OnDismissDialog;
import com.welneLia.utils.CheckNetwork;
import com.welneLia.utils.SetActionBarLogo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardsNotiActivity extends AppBaseActivity implements OnDismissDialog {

    private RecyclerView recyclerView;
    private RewardNotiAdapter adapter;
    private ProgressBar progressBar;
    /**
     * Recomputed from the server's "count" after each successful page; once true, the load-more
     * callback stops requesting and only drops the placeholder row.
     */
    private boolean isLastPage = false;
    /**
     * True from the start of a request until either handler runs, so the load-more callback cannot
     * send a second request while one is in flight.
     */
    private boolean pageLoading = false;
    private int PAGE_SIZE = 10;
    /**
     * Next page to request; it is advanced only after a full page arrives, so a short page leaves
     * it unchanged.
     */
    private int startPageIndex = 1;
    ImageView imgTitle;
    TextView textViewTitle;
    private TextView tvError, tvScreenTitle, tvDesc;
    private SharedPreferences prefs;
    private LinearLayout llFilter;

    private ShimmerFrameLayout mShimmerViewContainer;

    private void setToolbar() {

        final Toolbar mToolbar = findViewById(R.id.toolbar);
        imgTitle = mToolbar.findViewById(R.id.toolbar_title_img);
        textViewTitle = mToolbar.findViewById(R.id.toolbar_title);

        SetActionBarLogo.setImage(this, imgTitle, textViewTitle);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        setContentView(R.layout.activity_rewards_noti);
        setToolbar();
        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);
        tvScreenTitle = findViewById(R.id.deal_cat_name);
        tvDesc = findViewById(R.id.deal_cat_desc);

        llFilter = findViewById(R.id.filter_drop);
        llFilter.setVisibility(View.GONE);
        tvScreenTitle.setText(getString(R.string.notifications));
        tvDesc.setVisibility(View.GONE);
        tvError = findViewById(R.id.error_noti);
        progressBar = findViewById(R.id.noti_progress);
        recyclerView = findViewById(R.id.reward_notification_view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        tvError.setText(R.string.noti_error);
        adapter = new RewardNotiAdapter(RewardsNotiActivity.this, recyclerView, PAGE_SIZE);

        recyclerView.setAdapter(adapter);

        // When offline, no request is made and the dialog's OK button finishes the activity.
        if (!CheckNetwork.isNetworkAvailable(this)) {
            showAlertDialog();
        } else {
            getNotificationsList(startPageIndex);
            adapter.setOnLoadMoreListener(() -> {
                        // startPageIndex above 1 means at least one full page arrived and a
                        // placeholder row is at the end. Example: count 20 and two full pages
                        // leave startPageIndex at 3 with isLastPage true, so the next call removes
                        // the placeholder instead of requesting.
                        if (startPageIndex > 1) {
                            if (!isLastPage) {
                                if (!pageLoading) {
                                    getNotificationsList(startPageIndex);
                                }
                            } else {
                                adapter.deleteLastData();
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
            );
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        mShimmerViewContainer.startShimmer();
    }

    @Override
    public void onPause() {
        mShimmerViewContainer.stopShimmer();
        super.onPause();
    }


    /**
     * Requests one page of PAGE_SIZE items. Page 1 replaces the adapter data and each later page
     * is appended after the placeholder is removed. Both handlers reset pageLoading and hide the
     * shimmer.
     */
    private void getNotificationsList(int pageIndex) {
        pageLoading = true;

        // Shimmer covers only the first load; later pages show the placeholder row instead.
        if (pageIndex == 1) {
            setShimmer(true);
        }

        RequestQueue queue = ((ACApplication) getApplication()).getRequestQueue();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("per", PAGE_SIZE);
            jsonObject.put("page", pageIndex);
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST, URLConstant.LIST_OF_NOTIFICATIONS, jsonObject, response -> {
            setShimmer(false);
            pageLoading = false;
            try {
                if (response.getBoolean("success")) {

                    Gson gson = new Gson();

                    Type listType = new TypeToken<List<NotificationResponse>>() {
                    }.getType();
                    ArrayList<NotificationResponse> list = gson.fromJson(response.getJSONArray("reward_noti").toString(), listType);
                    int totalCount = response.getInt("count");
                    // Uses startPageIndex before it is advanced, which matches pageIndex here.
                    // Example: count 25 gives false for pages 1 and 2 (25 > 10, 25 > 20) and true
                    // for page 3 (25 <= 30).
                    isLastPage = totalCount <= startPageIndex * PAGE_SIZE;

                    // Widened to Object because the adapter list also holds the String
                    // placeholder.
                    ArrayList<Object> notificationResponseArrayList = new ArrayList<>(list);

                    if (pageIndex == 1) {
                        adapter.setData(notificationResponseArrayList);
                        // Only a full page can be followed by more, so only then is the
                        // placeholder added and the index advanced; a short first page leaves
                        // startPageIndex at 1 and disables load-more.
                        if (notificationResponseArrayList.size() >= PAGE_SIZE) {
                                // placeholder item shown as the loading row
                                ArrayList<Object> removeLast = new ArrayList<>();
                                removeLast.add("abc");
                                adapter.addNewData(removeLast);
                            startPageIndex++;
                        }
                        // An empty first page shows the error text instead of an empty list.
                        if (notificationResponseArrayList.size() == 0) {
                            tvError.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Drops the placeholder appended after the previous page before adding the
                        // new rows.
                        adapter.deleteLastData();
                        adapter.addNewData(notificationResponseArrayList);
                        if (notificationResponseArrayList.size() >= PAGE_SIZE) {
                                ArrayList<Object> removeLast = new ArrayList<>();
                                removeLast.add("abc");
                                adapter.addNewData(removeLast);
                            startPageIndex++;
                        }
                    }
                } else {
                    // The server reported failure: the trailing row is removed, and on the first
                    // page the error text is shown.
                    adapter.deleteLastData();
                    adapter.notifyDataSetChanged();
                    if (pageIndex == 1) {
                        tvError.setVisibility(View.VISIBLE);

                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                adapter.deleteLastData();
                adapter.notifyDataSetChanged();
                // A parse failure while offline also shows the closing dialog.
                if (!CheckNetwork.isNetworkAvailable(this)) {
                    showAlertDialog();
                }
                if (pageIndex == 1) {
                    tvError.setVisibility(View.VISIBLE);
                }
            }

        }, error -> {
            // Network or server error: the same cleanup as a failed response, and pageLoading is
            // cleared so the next scroll can try again.
            setShimmer(false);
            pageLoading = false;
            adapter.deleteLastData();
            adapter.notifyDataSetChanged();
            if (pageIndex == 1) {
                tvError.setVisibility(View.VISIBLE);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // The token is read from default shared preferences each time the request is sent.
                params.put("token", prefs.getString("authentication_token", ""));
                return params;
            }
        };

        // Caching is off, so each page is fetched from the server.
        jsonObjectRequest.setShouldCache(false);
        queue.add(jsonObjectRequest);
    }

    @Override
    public void onItemRemoved(int pos) {
        if (adapter != null) {
            adapter.notifyItemRemoved(pos);

        }
    }

    @Override
    public void onDismiss(int position, int likeCount, int commentCount, boolean isLikedn, ArrayList<NewsfeedData.PollOptions> pollOptions, String buzzImage, String customMessage) {


    }

    /**
     * Toggles visibility only; onResume and onPause start and stop the animation.
     */
    private void setShimmer(boolean shouldStart) {

        if (shouldStart) {
            mShimmerViewContainer.setVisibility(View.VISIBLE);
        } else {
            mShimmerViewContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap, so OK, which finishes the
     * activity, is the only way out.
     */
    public void showAlertDialog() {

        AlertDialog.Builder alert = new AlertDialog.Builder(RewardsNotiActivity.this);

        alert.setTitle("No Internet Connection");
        alert.setMessage("It seems that you are not connected to the internet.\nPlease check your connection and try again.")
                .setPositiveButton("OK", (dialog, whichButton) -> finish());

        AlertDialog alertDialog = alert.create();
        // The window exists once create() has run, so the enter and exit animation is set before
        // show().
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        alertDialog.setCancelable(false);
        alertDialog.show();
    }


}
