/*
 * Lists colleagues' birthdays or, when the intent's type is 2, work anniversaries. It fetches
 * pages of PAGE_SIZE rows from the matching URL with a JSON POST that carries per and page. The
 * paging state lives in startPageIndex, isLastPage and pageLoading. getList marks a load as
 * running; its response fills or appends rows, and after a full page it adds a placeholder row and
 * advances startPageIndex. The adapter's load-more callback asks for the next page only after the
 * first page came back full, and only when the last page is not reached and no load is running.
 * Both the success and the error callback call deleteLastData before doing anything else.
 */
package com.welneLia.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.request.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welneLia.R;
import com.welneLia.adapter.NewsfeedAdapter.BirthdayAdapter;
import com.welneLia.application.ACApplication;
import com.welneLia.application.AppBaseActivity;
import com.welneLia.constant.URLConstant;
import com.welneLia.entity.rewards.Birthdays;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pages through upcoming birthdays ("type" 1) or work anniversaries ("type" 2) of colleagues,
 * PAGE_SIZE at a time, with a wish button on each row.
 */
public class BirthdayListActivity extends AppBaseActivity {

    private static final int PAGE_SIZE = 10;
    private int type;
    /**
     * Next page to request, counted from 1. It only advances after a full page, so it is still 1
     * if the first page was short.
     */
    private int startPageIndex = 1;
    /**
     * Set from the server's count. Once it is true, load-more stops fetching and only clears the
     * placeholder.
     */
    private boolean isLastPage = false;
    /**
     * Keeps requests from overlapping when load-more fires several times during one fetch.
     */
    private boolean pageLoading = false;
    private BirthdayAdapter adapter;
    private ProgressBar progressBar;
    private TextView tvError;
    private SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.birthday_list_activity);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Any type other than 2 is shown and fetched as birthdays. The default is 1.
        type = getIntent().getIntExtra("type", 1);

        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView title = toolbar.findViewById(R.id.toolbar_title);
        ImageView titleImg = toolbar.findViewById(R.id.toolbar_title_img);
        title.setText(type == 2 ? "Work Anniversaries" : "Birthdays");
        title.setVisibility(View.VISIBLE);
        titleImg.setVisibility(View.GONE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        progressBar = findViewById(R.id.birthday_list_progress);
        tvError = findViewById(R.id.birthday_list_error);
        tvError.setText(type == 2 ? R.string.screens8_anniversary_empty : R.string.screens8_birthday_empty);
        RecyclerView recyclerView = findViewById(R.id.rv_birthday_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the same PAGE_SIZE that the requests use.
        adapter = new BirthdayAdapter(this, type, recyclerView, PAGE_SIZE);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(() -> {
            // startPageIndex above 1 means the first page came back full, so more rows may exist.
            // Until then, load-more does nothing.
            if (startPageIndex > 1) {
                if (!isLastPage) {
                    if (!pageLoading) getList(startPageIndex);
                } else {
                    // On the last page the trailing "abc" placeholder row, added after the
                    // previous full page, is dropped and the list is redrawn.
                    adapter.deleteLastData();
                    adapter.notifyDataSetChanged();
                }
            }
        });
        getList(startPageIndex);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }

    private void getList(int pageIndex) {
        pageLoading = true;
        // Only the first page shows the progress bar. Later pages have only the placeholder row at
        // the end of the list.
        if (pageIndex == 1) progressBar.setVisibility(View.VISIBLE);
        JSONObject body = new JSONObject();
        try {
            body.put("per", PAGE_SIZE);
            body.put("page", pageIndex);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = type == 2 ? URLConstant.GET_ANNIVERSARY_LIST : URLConstant.GET_BIRTHDAY_LIST;
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, body, response -> {
            progressBar.setVisibility(View.GONE);
            pageLoading = false;
            // This runs before parsing, so the placeholder from the previous full page is removed
            // whether or not this page parses.
            adapter.deleteLastData();
            try {
                if (!response.getBoolean("success")) {
                    // A false success flag takes the same path as malformed JSON: the catch
                    // branch.
                    throw new JSONException("no success");
                }
                List<Birthdays> list = new Gson().fromJson(response.getJSONArray("data").toString(),
                        new TypeToken<List<Birthdays>>() {}.getType());
                // Example: with count 25, page 2 gives 25 <= 20, which is false, so paging goes
                // on; page 3 gives 25 <= 30, which is true, so this is the last page.
                isLastPage = response.getInt("count") <= startPageIndex * PAGE_SIZE;
                ArrayList<Object> rows = new ArrayList<>(list);
                if (pageIndex == 1) adapter.setData(rows);
                else adapter.addNewData(rows);
                // A page shorter than PAGE_SIZE ends paging: no placeholder is added and the page
                // does not advance. Example: 10 rows on page 1 add the placeholder and move on to
                // page 2, while 7 rows stop there.
                if (rows.size() >= PAGE_SIZE) {
                    ArrayList<Object> placeholder = new ArrayList<>();
                    // A marker item that follows the real rows. The next response's deleteLastData
                    // removes it.
                    placeholder.add("abc");
                    adapter.addNewData(placeholder);
                    startPageIndex++;
                }
                // The empty message shows only when the first page is empty. An empty later page
                // just ends the paging.
                if (pageIndex == 1 && rows.isEmpty()) tvError.setVisibility(View.VISIBLE);
            } catch (JSONException e) {
                e.printStackTrace();
                adapter.notifyDataSetChanged();
                // Parse failures also redraw the list, because deleteLastData ran before the
                // parsing.
                if (pageIndex == 1) tvError.setVisibility(View.VISIBLE);
            }
        }, error -> {
            progressBar.setVisibility(View.GONE);
            pageLoading = false;
            // This is the same cleanup as on success, so a failed later page does not leave the
            // placeholder behind. startPageIndex is unchanged, so a later load-more asks for that
            // page again.
            adapter.deleteLastData();
            adapter.notifyDataSetChanged();
            if (pageIndex == 1) tvError.setVisibility(View.VISIBLE);
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                // The saved authentication token is sent as the token header, or an empty value
                // when none is saved.
                headers.put("token", prefs.getString("authentication_token", ""));
                return headers;
            }
        };
        request.setShouldCache(false);
        ((ACApplication) getApplication()).getRequestQueue().add(request);
    }
}
