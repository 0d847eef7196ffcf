/*
 * Fetches checklist questions with a POST, shows them through CheckListQuestionsAdapter, and on
 * submit posts the current answers back, then opens CheckIsolationScore with the weightage the
 * server returns. Both requests use the application's shared Volley queue and send the saved
 * authentication_token in a "token" header. The progress bar is shown before each request and
 * hidden in its response and error paths. Failures show a dialog that cannot be cancelled and that
 * closes the activity on OK.
 */
package com.welneLia.kotlin.health.testscore;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.request.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.welneLia.R;
import com.welneLia.application.ACApplication;
import com.welneLia.application.AppBaseActivity;
import com.welneLia.constant.URLConstant;
import com.welneLia.utils.CheckNetwork;
import com.welneLia.utils.SetActionBarLogo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckListActivity extends AppBaseActivity {
    private RecyclerView rvList;
    private SharedPreferences prefs;
    /**
     * Null until getList parses a response; the submit button is made visible only after this is
     * assigned.
     */
    private CheckListQuestionsAdapter adapter;
    private TextView tvHeading;
    private Button btnSubmit;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        setContentView(R.layout.self_isolation_checklist);
        setToolbar();
        tvHeading = findViewById(R.id.heading);
        progressBar = findViewById(R.id.progressbar);
        btnSubmit = findViewById(R.id.bt_find_score);
        rvList = findViewById(R.id.rv_checklist);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvList.setLayoutManager(manager);
        // Without a network, the questions are never requested, and the dialog closes the screen.
        if (CheckNetwork.isNetworkAvailable(this)) {
            getList();
        } else {
            createDialog(this.getString(R.string.no_network), true);
        }
        btnSubmit.setOnClickListener(view -> {
            progressBar.setVisibility(View.VISIBLE);
            // The answers come from the adapter's list, which checkbox toggles have already
            // updated in place.
            JSONObject json = makeJson(adapter.getUpdatedList());
            if (json != null) {
                sendData(json);
            } else {
                // makeJson returned null, so no request is sent and the spinner is hidden again.
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * send the user selected answer to the server for score assessment
     */
    private void sendData(JSONObject jOb) {

        // Uses the application's shared queue, like getList.
        RequestQueue queue = ((ACApplication) getApplication()).getRequestQueue();
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, URLConstant.SELF_QUARENTINE_SUBMIT, jOb, response -> {
            progressBar.setVisibility(View.GONE);
            try {
                // Gson leaves weightage null when the response has no "weightage" key.
                QuestionSubmission submission = new Gson().fromJson(response.toString(), new TypeToken<QuestionSubmission>() {
                }.getType());
                // Without a weightage nothing further happens, and the user stays on the checklist
                // with the spinner already hidden.
                if (submission.getWeightage() != null) {
                    Intent intent = new Intent(this, CheckIsolationScore.class);
                    intent.putExtra("score", submission.getWeightage());
                    startActivity(intent);
                    // Finishing here means pressing back from the score screen does not return to
                    // the answered checklist.
                    finish();
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                createDialog(getString(R.string.default_error), true);
            }

        }, error -> {
            progressBar.setVisibility(View.GONE);
            createDialog(getString(R.string.default_error), true);
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> addheaders = new HashMap<>();
                // The token is read from the default shared preferences on every request; if none
                // is saved, an empty string is sent.
                addheaders.put("token", prefs.getString("authentication_token", ""));
                return addheaders;
            }
        };
        // Turns off Volley's response caching for the submission; getList does not make this call.
        request.setShouldCache(false);
        queue.add(request);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the toolbar's up arrow, acts as back.
        onBackPressed();
        return true;
    }

    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        ImageView toolbarImg = toolbar.findViewById(R.id.toolbar_title_img);
        SetActionBarLogo.setImage(this, toolbarImg, toolbarTitle);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setVisibility(View.GONE);
    }

    /**
     * get the list of questions to be shown to the user
     */
    public void getList() {
        progressBar.setVisibility(View.VISIBLE);
        ACApplication volleyRequest = ((ACApplication) getApplication());
        RequestQueue queue = volleyRequest.getRequestQueue();
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                URLConstant.SELF_QUARENTINE_QUESTIONS, null, response -> {
            progressBar.setVisibility(View.GONE);
            if (response != null) {
                List<CheckUpQuestion> qList;
                try {
                    qList = new ArrayList<>();
                    // Each element of "all_answers" must carry question, id, status and weight; a
                    // missing key or a wrong type throws JSONException, which shows the closing
                    // error dialog.
                    JSONArray qArray = response.getJSONArray("all_answers");
                    for (int i = 0; i < qArray.length(); i++) {
                        JSONObject qJson = qArray.getJSONObject(i);
                        CheckUpQuestion question = new CheckUpQuestion(qJson.getString("question"), qJson.getInt("id"), qJson.getBoolean("status"), qJson.getInt("weight"));
                        qList.add(question);
                    }

                    // A fresh adapter is built for each successful response, replacing any earlier
                    // one.
                    adapter = new CheckListQuestionsAdapter(qList, this);
                    rvList.setAdapter(adapter);
                    tvHeading.setVisibility(View.VISIBLE);
                    btnSubmit.setVisibility(View.VISIBLE);
                } catch (JSONException e) {
                    createDialog(getString(R.string.default_error), true);
                }
            }

            // Runs even when parsing failed, as long as an adapter was set earlier.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }, error -> {
            progressBar.setVisibility(View.GONE);
            createDialog(getString(R.string.default_error), true);
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> addheaders = new HashMap<>();
                addheaders.put("token", prefs.getString("authentication_token", ""));
                return addheaders;
            }
        };
        queue.add(request);
    }

    /**
     * convert the list into json object
     */
    private JSONObject makeJson(List<CheckUpQuestion> updatedList) {
        JSONObject jsonBody;
        try {

            // Builds {"all_answers":[{"id","question","weight","status"}, ...]}, mirroring the
            // fetched shape, with status taken from each question's current checkbox state.
            jsonBody = new JSONObject();
            JSONArray arr = new JSONArray();
            for (int i = 0; i < updatedList.size(); i++) {
                JSONObject obj = new JSONObject();
                obj.put("id", updatedList.get(i).getid());
                obj.put("question", updatedList.get(i).getQuestionName());
                obj.put("weight", updatedList.get(i).getWeight());
                obj.put("status", updatedList.get(i).isSelected());
                arr.put(obj);
            }
            jsonBody.put("all_answers", arr);
        } catch (JSONException e) {
            e.printStackTrace();
            // Null tells the submit handler not to send anything.
            return null;
        }

        return jsonBody;
    }

    /**
     * to show dialog
     */
    public void createDialog(String msg, final boolean finish) {
        AlertDialog.Builder builder = new AlertDialog.Builder(CheckListActivity.this);
        builder.setMessage(msg);
        // Not cancelable, so only the OK button dismisses it, and finish decides whether that also
        // closes the activity.
        builder.setCancelable(false);
        builder.setPositiveButton("OK", (dialog, id) -> {
            dialog.cancel();
            if (finish) {
                finish();
            }
        });
        AlertDialog alert = builder.create();
        alert.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        // A response can arrive after the activity has begun finishing, and the dialog is not
        // shown in that case.
        if (!isFinishing()) {
            alert.show();
        }
    }
}
