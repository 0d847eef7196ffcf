/*
 * Runs a screen with two modes, chosen by the "type" intent extra: a colleague search that opens
 * the picked person's profile, or a non-monetary award form with recipient and CC chip fields.
 * onCreate picks the mode, then initView wires the adapters and, in award mode, loads the award
 * list. Text watchers on the three inputs strip chip text from what was typed. Once the remaining
 * query reaches the minimum length they call getContactList, which cancels older searches by tag
 * and fills either the shared suggestion adapter or the CC adapter. Submit reads the recipient and
 * CC chips and the selected award, then posts them, and dialogs report the outcome.
 */
package com.welneLia.activity.searchColleagueNChip;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.request.GsonRequest;
import com.android.volley.request.JsonObjectRequest;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.tokenautocomplete.TokenCompleteTextView;
import com.welneLia.R;
import com.welneLia.activity.ProfileRNR;
import com.welneLia.adapter.ChipAdapter.FilterChipAdapter;
import com.welneLia.adapter.RewardsAdapter.ProfileRewardAdapter;
import com.welneLia.application.ACApplication;
import com.welneLia.application.AppBaseActivity;
import com.welneLia.constant.URLConstant;
import com.welneLia.entity.rewards.RewardBadges;
import com.welneLia.utils.CheckNetwork;
import com.welneLia.utils.SetActionBarLogo;
import com.welneLia.utils.chipView.SimpleContact;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchColleagueActivity extends AppBaseActivity implements View.OnClickListener, TokenCompleteTextView.TokenListener<SimpleContact> {
    /**
     * Defaults to award mode and stays that way when the extra is missing or is neither 0 nor 1.
     * It must be settled before initView runs, because initView's switch reads it.
     */
    SEARCHTYPE searchtype = SEARCHTYPE.NON_MONETARY;
    /**
     * Limit on chips in the recipient or CC field. At this count the watchers stop searching and
     * show a toast instead.
     */
    private final int MAX_SEARCH_USER_COUNT=10;
    /**
     * Minimum length of the query after chip words are removed and spaces joined. For example,
     * "jo" (2) triggers no search, while "joh" (3) does.
     */
    private final int MIN_CHAR_INPUT_FOR_AUTO_SEARCH =3;
    private ProgressBar progressBar,tollbarProgressBar;
    private RequestQueue queue;
    private FilterChipAdapter filterChipAdapter,ccChipAdapter;
    private ProfileRewardAdapter rewardAdapter;
    private SharedPreferences prefs;
    private TextView awardHeading,textViewTitle,tvScreenTitle,tvDesc;
    private RecyclerView awardRecyclerView;
    private Button btnSubmit, btnCancel;
    private AutoCompleteTextView actSearchColleague;
    private EditText edtMessage;
    private LinearLayout llFilter;
    private ShimmerFrameLayout mShimmerViewContainer;
    /**
     * The recipient and CC chip fields. Their getObjects lists are read by the watchers, by each
     * search response and by submit.
     */
    private ContactsCompletionView  autoCompleteTextView,autoCompleteCC;
    /**
     * Rebuilt from the current chips on every successful search response, then used to keep
     * already picked people out of the suggestions.
     */
    private ArrayList<String> emailIds =new ArrayList<>();
    private ArrayList<String> emailIdsCC=new ArrayList<>();

    /**
     * Stores the toolbar's progress bar, which getContactList shows while a search is pending. It
     * must run after setContentView so the toolbar views exist.
     */
    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        textViewTitle = toolbar.findViewById(R.id.toolbar_title);
        ImageView imageViewLogo = toolbar.findViewById(R.id.toolbar_title_img);
        tollbarProgressBar = toolbar.findViewById(R.id.search_progressbar);
        SetActionBarLogo.setImage(this,imageViewLogo,textViewTitle);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // Loaded before initView, because initView reads "is_manager" and every request header
        // reads "authentication_token" from it.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        setContentView(R.layout.search_colleague);
        setToolbar();
        queue = ((ACApplication) getApplication()).getRequestQueue();
        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);
        tvScreenTitle=findViewById(R.id.deal_cat_name);
        tvDesc=findViewById(R.id.deal_cat_desc);
        llFilter=findViewById(R.id.filter_drop);
        llFilter.setVisibility(View.GONE);

        final Bundle extras = getIntent().getExtras();
        // Type 0 selects profile search and type 1 selects award mode, each with its own heading
        // text. Any other value leaves the default mode and the layout's own titles.
        if (extras != null && extras.containsKey("type")) {
            int type=extras.getInt("type");
            if(type==0){
                searchtype=SEARCHTYPE.PROFILE_COLLEAGUE;
                tvScreenTitle.setText("Looking for Colleagues?");
                tvDesc.setText("Search them here");
            }else if(type==1){
                searchtype=SEARCHTYPE.NON_MONETARY;
                tvScreenTitle.setText("Tell them today!");
                tvDesc.setText("How much you Appreciate them");
            }
        }

        // Assigns the view fields used by the listener setup below, so it must run before them and
        // after searchtype is decided.
        initView();

        autoCompleteTextView.setTokenListener(this);
        autoCompleteTextView.setTokenClickStyle(TokenCompleteTextView.TokenClickStyle.Select);
        autoCompleteTextView.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        autoCompleteTextView.setSingleLine(false);
        autoCompleteTextView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        autoCompleteTextView.setOnEditorActionListener((v, actionId, event) -> false);

        autoCompleteCC.setTokenListener(this);
        autoCompleteCC.setTokenClickStyle(TokenCompleteTextView.TokenClickStyle.Select);
        autoCompleteCC.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        autoCompleteCC.setSingleLine(false);
        autoCompleteCC.setImeOptions(EditorInfo.IME_ACTION_DONE);
        autoCompleteCC.setOnEditorActionListener((v, actionId, event) -> false);

        // Choosing a suggestion in the profile box clears the typed text and opens ProfileRNR with
        // type 1 and that contact's user id.
        actSearchColleague.setOnItemClickListener((parent, view, position, id) -> {
            SimpleContact simpleContact = (SimpleContact) parent.getItemAtPosition(position);
            actSearchColleague.setText("");
            Intent profileIntent = new Intent(this, ProfileRNR.class);
            profileIntent.putExtra("type", 1);
            profileIntent.putExtra("user_id", simpleContact.getUserId());
            startActivity(profileIntent);
        });
        // Once a recipient chip is picked, the shared suggestion list is emptied, so new
        // suggestions appear only after the next search responds.
        autoCompleteTextView.setOnItemClickListener((parent, view, position, id) ->
                filterChipAdapter.clear()
        );

        // Same as above, for the CC field and its own adapter.
        autoCompleteCC.setOnItemClickListener((parent, view, position, id) ->
                ccChipAdapter.clear()
        );

            // Added after initView has set the adapters. The profile and recipient watchers search
            // with type 0 and the CC watcher with type 1.
            actSearchColleague.addTextChangedListener(textWatcherProfile);
            autoCompleteTextView.addTextChangedListener(textWatcherNonMonetary);
            autoCompleteCC.addTextChangedListener(textWatcherCC);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the up arrow enabled in setToolbar, is handled as back, and
        // the event is reported as consumed.
        onBackPressed();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the shimmer animation follows the lifecycle here. Whether the placeholder is
        // visible is controlled separately by setShimmer.
        mShimmerViewContainer.startShimmer();
    }
    @Override
    public void onPause() {
        mShimmerViewContainer.stopShimmer();
        super.onPause();
    }

    /**
     * Binds the views, sets up both suggestion adapters and then branches on the mode. Without a
     * network it stops before the mode-specific step.
     */
    private void initView() {
        progressBar = (ProgressBar) findViewById(R.id.award_progressbar);
        actSearchColleague = (AutoCompleteTextView) findViewById(R.id.act_search);
        autoCompleteCC = (ContactsCompletionView) findViewById(R.id.cc_search);
        autoCompleteTextView = (ContactsCompletionView) findViewById(R.id.autocomplete_textview);
        awardRecyclerView = (RecyclerView) findViewById(R.id.award_recycler_view);
        awardHeading = (TextView) findViewById(R.id.award_text);
        btnSubmit = (Button) findViewById(R.id.award_submit);
        btnCancel = (Button) findViewById(R.id.award_cancel);
        edtMessage = (EditText) findViewById(R.id.message);

        btnSubmit.setOnClickListener(this);
        btnCancel.setOnClickListener(this);


               // The message box is shown only when the stored "is_manager" flag is true. Submit
               // still sends its trimmed text, which is empty if the box stayed hidden and
               // untouched.
               if(prefs.getBoolean("is_manager", false)){
            edtMessage.setVisibility(View.VISIBLE);
        }else{


            edtMessage.setVisibility(View.GONE);
        }
        // One adapter backs both the recipient chip field and the profile search box, so type 0
        // results land in whichever of them is on screen.
        filterChipAdapter = new FilterChipAdapter(this, R.layout.chip_item_contact, new ArrayList<SimpleContact>());
        autoCompleteTextView.setAdapter(filterChipAdapter);
        actSearchColleague.setAdapter(filterChipAdapter);

        ccChipAdapter = new FilterChipAdapter(this, R.layout.chip_item_contact, new ArrayList<SimpleContact>());
        autoCompleteCC.setAdapter(ccChipAdapter);
        // Shows the blocking dialog, whose OK closes the screen, and returns before the recycler
        // setup and the award list load.
        if (!CheckNetwork.isNetworkAvailable(SearchColleagueActivity.this)) {
            showAlertDialogNetwork(true);
            return;
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        awardRecyclerView.setHasFixedSize(true);
        awardRecyclerView.setLayoutManager(linearLayoutManager);

       // Profile mode only reveals the search container. Award mode fetches the award list, whose
       // sections stay hidden until a successful response arrives.
       switch (searchtype){
           case PROFILE_COLLEAGUE:

               findViewById(R.id.ll_autocomplete_search).setVisibility(View.VISIBLE);
               break;
           case NON_MONETARY:

               getAwardList();
               break;
       }


    }

    /**
     * Shows the shimmer until a response arrives. On success it reveals the form and builds the
     * reward adapter from the "nonmonetary_awards" array, parsed by Gson into RewardBadges. A
     * false "success" shows the server's "info" text, and parse or network errors show a generic
     * message. All of these dialogs are created with isSuccess true, so OK closes the screen.
     */
    private void getAwardList() {
        setShimmer(true);
        RequestQueue queue = ((ACApplication) getApplication()).getRequestQueue();
        String url = URLConstant.GET_NON_MONETARY_AWARDS;
        final JsonObjectRequest awardListRequest = new JsonObjectRequest(Request.Method.GET, url, null, jsonObject -> {

            setShimmer(false);
            try {
                if (jsonObject.getBoolean("success")) {
                    findViewById(R.id.scroll).setVisibility(View.VISIBLE);
                    findViewById(R.id.ll_reward).setVisibility(View.VISIBLE);
                    JSONArray nmArray = jsonObject.getJSONArray("nonmonetary_awards");
                    Gson gson = new Gson();
                    Type collectionType = new TypeToken<List<RewardBadges>>() {
                    }.getType();
                    ArrayList<RewardBadges> rewardBadgesArrayList = gson.fromJson(nmArray.toString(), collectionType);
                    rewardAdapter = new ProfileRewardAdapter(this, rewardBadgesArrayList,1);
                    awardRecyclerView.setAdapter(rewardAdapter);

                } else {
                    createDialog(jsonObject.getString("info"), true);
                }
            } catch (JSONException | JsonSyntaxException e) {
                e.printStackTrace();
                createDialog(getString(R.string.error_submitting_prediction), true);
            }

        }, error -> {
            setShimmer(false);
            createDialog(getString(R.string.error_submitting_prediction), true);
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                // Sends the stored token, or an empty string when none is saved.
                params.put("token", prefs.getString("authentication_token", ""));

                return params;
            }
        };
        // Caching is off, so each visit fetches the list again.
        awardListRequest.setShouldCache(false);
        queue.add(awardListRequest);
    }

             TextWatcher textWatcherNonMonetary=new TextWatcher() {
                 @Override
                 public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                 }

                 @Override
                 public void onTextChanged(CharSequence s, int start, int before, int count) {

                 }

                 @Override
                 public void afterTextChanged(Editable editable) {
                    // The chip objects already in the recipient field. Their count is compared
                    // against the limit.
                    List<SimpleContact> l= autoCompleteTextView.getObjects();
                    // With MAX_SEARCH_USER_COUNT (10) recipient chips no search runs, and any
                    // typed text only raises the limit toast.
                    if(l.size()<MAX_SEARCH_USER_COUNT) {
                        Log.d("#data", "token size: " + l.size());
                        StringBuilder stringBuilder = new StringBuilder("");
                        // Splits the text on spaces, drops any word containing the chip package
                        // string, and joins the rest without spaces. For example, "john smith"
                        // becomes "johnsmith" (9 characters), which is searched with type 0.
                        for (String s1 : (editable.toString()).split(" ")) {
                            Log.d("#data", "word: " + s1);
                            if (!s1.contains("com.welneLia.utils.chipView"))
                                stringBuilder.append(s1);
                        }
                        if (stringBuilder.toString().trim().length() >= MIN_CHAR_INPUT_FOR_AUTO_SEARCH) {
                            getContactList(stringBuilder.toString().trim(),0);
                        }
                    }else{
                        // The limit toast appears only when the field holds text. An empty
                        // editable, such as after clearing, stays silent.
                        if(editable.length()>0){
                            Toast.makeText(SearchColleagueActivity.this, getString(R.string.searchClgs_UPTO)+MAX_SEARCH_USER_COUNT
                                    +getString(R.string.searchClgs_aappcitre_teamamtes), Toast.LENGTH_SHORT).show();

                        }
                    }
                 }
             };

            /**
             * Works like the recipient watcher, but targets the CC adapter (type 1) and acts only
             * while the CC field has focus. At the limit it toasts even when no text is typed.
             */
            TextWatcher textWatcherCC=new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    List<SimpleContact> l= autoCompleteCC.getObjects();
                    // Text changes made while another view has focus neither search nor toast.
                    if(autoCompleteCC.hasFocus()) {
                        if (l.size() < MAX_SEARCH_USER_COUNT) {
                            StringBuilder stringBuilder = new StringBuilder("");
                            for (String s1 : (editable.toString()).split(" ")) {
                                Log.d("#data", "word: " + s1);
                                if (!s1.contains("com.welneLia.utils.chipView"))
                                    stringBuilder.append(s1);
                            }
                            if (stringBuilder.toString().trim().length() >= MIN_CHAR_INPUT_FOR_AUTO_SEARCH) {

                                getContactList(stringBuilder.toString().trim(),1);
                            }
                        }else{
                            Toast.makeText(SearchColleagueActivity.this, getString(R.string.searchClgs_valid_email_name)+MAX_SEARCH_USER_COUNT
                                    +getString(R.string.searchClgs_aappcitre_teamamtes), Toast.LENGTH_SHORT).show();

                        }
                    }
                }
            };
            /**
             * The profile search box has no chip limit. Any query of 3 or more characters after
             * stripping searches with type 0 into the shared adapter.
             */
            TextWatcher textWatcherProfile=new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    StringBuilder stringBuilder = new StringBuilder("");
                    for(String s1:(editable.toString()).split(" ")){
                        Log.d("#data","word: "+s1);
                        if(!s1.contains("com.welneLia.utils.chipView"))
                            stringBuilder.append(s1);
                    }
                    if(stringBuilder.toString().trim().length()>=MIN_CHAR_INPUT_FOR_AUTO_SEARCH)
                        getContactList(stringBuilder.toString().trim(),0);
                }
            };

    /**
     * Tags the request "colleague_search", sends it with the query and a fixed type, and on
     * success filters out contacts already chosen in either chip field before replacing the
     * suggestions. The type argument only picks which adapter gets the results.
     */
    private void getContactList(final String searchName, int type) {

        // Cancels every pending colleague search on the shared application queue, so only the
        // newest keystroke's search can update the suggestions. Award-list loads and award
        // submissions on the same queue keep running.
        queue.cancelAll(request -> "colleague_search".equals(request.getTag()));

        // Hidden again in both the success and error callbacks.
        tollbarProgressBar.setVisibility(View.VISIBLE);
        HashMap<String, String> header = new HashMap<>();
        header.put("Accept", "application/json");

        GsonRequest<ContactList> searchRequest = new GsonRequest<ContactList>(
                Request.Method.GET,
                URLConstant.GET_COLLEAGUE_LIST,
                ContactList.class,
                header,
                new HashMap(),
                (ContactList response) -> {
                    tollbarProgressBar.setVisibility(View.GONE);
                    if (response.isSuccess()) {
                        ArrayList<SimpleContact> objectsnew=new ArrayList<>();
                        // Chosen emails are read when the response arrives, not when the request
                        // was sent, so chips added in between are excluded too. For example, with
                        // recipient a@x and CC b@x, a response of [a@x, c@x, b@x] leaves only c@x.
                        emailIds.clear();
                       for(SimpleContact simpleContact:autoCompleteTextView.getObjects()){
                           emailIds.add(simpleContact.getEmail());
                       }
                        emailIdsCC.clear();
                        for(SimpleContact simpleContact:autoCompleteCC.getObjects()){
                            emailIdsCC.add(simpleContact.getEmail());
                        }
                        // skip contacts already picked as recipient or CC
                        for(SimpleContact simpleContact:response.getSimpleContacts()){
                            if(!emailIds.contains(simpleContact.getEmail())&&!emailIdsCC.contains(simpleContact.getEmail())){
                                objectsnew.add(simpleContact);
                            }
                        }


                        // Type 0 fills the adapter shared by the recipient field and the profile
                        // search box. Any other type fills the CC adapter. Earlier suggestions are
                        // cleared first, so only the newest query's results are shown.
                        if(type==0){
                            filterChipAdapter.clear();
                            filterChipAdapter.addAll(objectsnew);
                        }else{

                            ccChipAdapter.clear();
                            ccChipAdapter.addAll(objectsnew);
                        }


                        // The not-found toast depends on the server list being empty. If every
                        // result was filtered out as already chosen, the adapter is emptied
                        // without a toast.
                        if (response.getSimpleContacts().size() == 0) {
                            Toast.makeText(SearchColleagueActivity.this, "Unable to find "+searchName+". Please enter valid Email or Name", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(SearchColleagueActivity.this, "Unable to find "+searchName+". Please enter valid Email or Name", Toast.LENGTH_SHORT).show();
                    }
                },
                error -> {
                   tollbarProgressBar.setVisibility(View.GONE);

                    // A request error with no network shows the dismiss-only dialog, which keeps
                    // the screen open. Any other error shows the same not-found toast as an empty
                    // result.
                    if (!CheckNetwork.isNetworkAvailable(SearchColleagueActivity.this)) {
                        showAlertDialogNetwork(false);
                    } else {
                        Toast.makeText(SearchColleagueActivity.this, "Unable to find "+searchName+". Please enter valid Email or Name", Toast.LENGTH_SHORT).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("search", searchName);
                params.put("type","non-monetary");
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("token", prefs.getString("authentication_token", ""));
                return params;
            }
        };

        // cancelAll at the start of the next call matches this tag.
        searchRequest.setTag("colleague_search");
        searchRequest.setShouldCache(false);
        queue.add(searchRequest);
    }


    /**
     * Gson target for the search response. It maps the "success", "results" and "info" keys onto
     * the fields below.
     */
    private class ContactList implements Serializable {
        @SerializedName("success")
        private boolean success = false;
        @SerializedName("results")
        private ArrayList<SimpleContact> simpleContacts = new ArrayList<>();
        @SerializedName("info")
        private String info = "";
        public ContactList() {
        }

        ArrayList<SimpleContact> getSimpleContacts() {
            return simpleContacts;
        }

        public String getInfo() {
            return info;
        }

        public boolean isSuccess() {
            return success;
        }
    }




    /**
     * Builds a dialog that cannot be cancelled. Its OK button closes the activity only when
     * isSuccess is true. Besides a successful submit, the award-list error paths also pass true.
     */
    public void createDialog(final String msg, final boolean isSuccess) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(
                this);
        builder.setMessage(msg);
        builder.setCancelable(false);
        builder.setPositiveButton("OK", (dialog, id) -> {
            dialog.cancel();
            if (isSuccess) {
                finish();
            }
        });
        AlertDialog alertDialog = builder.create();

        // Set the custom dialog animation
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;

        // Not shown once the activity is finishing, because a dialog needs a live activity window
        // to attach to.
        if(!isFinishing()){
            alertDialog.show();
        }

    }

    /**
     * Submit needs at least one recipient chip and then an award selected in the reward adapter,
     * and each missing piece has its own toast. Cancel simply closes the screen.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.award_submit) {

            ArrayList<SimpleContact> recieptentList = (ArrayList<SimpleContact>) autoCompleteTextView.getObjects();
           if (recieptentList.size() <= 0) {
                Toast.makeText(SearchColleagueActivity.this, R.string.add_a_receipient, Toast.LENGTH_SHORT).show();
            } else{
               ArrayList<SimpleContact> ccList = (ArrayList<SimpleContact>) autoCompleteCC.getObjects();
               // rewardAdapter is assigned only by a successful award-list load in getAwardList.
               RewardBadges rb = rewardAdapter.returnSelectedReward();
                if (rb != null) {
                    assignNonMonetaryAward(rb,recieptentList,ccList);
                } else {
                    Toast.makeText(SearchColleagueActivity.this, R.string.select_appreciation, Toast.LENGTH_SHORT).show();
                }
            }
        } else if (id == R.id.award_cancel) {
            finish();
        }
    }

        /**
         * Disables submit while the request is in flight, and both callbacks re-enable it, which
         * blocks duplicate posts. User ids go out as strings, so recipients with ids 12 and 7
         * produce "user_ids":["12","7"]. "reason" is sent empty and the award id is sent as a
         * string.
         */
        private void assignNonMonetaryAward(final RewardBadges rb, ArrayList<SimpleContact> recieptentList,ArrayList<SimpleContact> ccList){
            progressBar.setVisibility(View.VISIBLE);

        JSONObject jsonObject=new JSONObject();
        btnSubmit.setEnabled(false);
        ArrayList<String> userids=new ArrayList<String>();
        for(SimpleContact token:recieptentList){
            userids.add(String.valueOf(token.getUserId()));
        }
        JSONArray jsonArray=new JSONArray(userids);
        ArrayList<String> CCids=new ArrayList<String>();
        for(SimpleContact token:ccList){
            CCids.add(String.valueOf(token.getUserId()));
        }
        JSONArray jsonArrayCC=new JSONArray(CCids);

        try {
            jsonObject.put("cc_user_ids",jsonArrayCC);
            jsonObject.put("user_ids",jsonArray);
            jsonObject.put("reason", "");
            jsonObject.put("custom_message",edtMessage.getText().toString().trim());
            jsonObject.put("nonmonetary_award_id", String.valueOf(rb.getId()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestQueue queue = ((ACApplication) getApplication()).getRequestQueue();
        String url = URLConstant.ASSIGN_NON_MONETARY_AWARD;
        final JsonObjectRequest assignAwardRequest = new JsonObjectRequest(Request.Method.POST, url,jsonObject, response -> {
            // Success shows a confirmation whose OK closes the screen. A false "success" or an
            // unreadable body keeps the screen open so the user can retry.
            btnSubmit.setEnabled(true);
            progressBar.setVisibility(View.GONE);
            try{
                if (response.getBoolean("success")){
                    createDialog("Done! Your appreciation has been sent.", true);
                }else{
                    createDialog(response.getString("info"), false);
                } }catch (JSONException e) {
                e.printStackTrace();
                createDialog(getString(R.string.unable_to_assign_award), false);
            }

        }, error -> {
            btnSubmit.setEnabled(true);
            progressBar.setVisibility(View.GONE);
            // With no network, only a toast is shown and the form stays as filled.
            if (!CheckNetwork.isNetworkAvailable(SearchColleagueActivity.this)) {
                Toast.makeText(this, R.string.no_network, Toast.LENGTH_SHORT).show();
            } else {
                createDialog(getString(R.string.unable_to_assign_award), false);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("token", prefs.getString("authentication_token", ""));
                return params;
            }
        };
        assignAwardRequest.setShouldCache(false);
        queue.add(assignAwardRequest);
    }

    /**
     * Changes visibility only. onResume and onPause start and stop the animation.
     */
    private void setShimmer(boolean canShow){
        if(canShow){
            mShimmerViewContainer.setVisibility(View.VISIBLE);
        }else {
            mShimmerViewContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the keyboard using the focused view's window token, and does nothing when no view has
     * focus.
     */
    public void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager)
                getSystemService(INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        if (view != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * With isBlock true, the message and an OK that closes the screen are set on the builder;
     * initView uses this form. With isBlock false, the keyboard is hidden and the message plus a
     * dismiss-only OK are set on the built dialog; search errors use this form. Neither form can
     * be cancelled.
     */
    public void showAlertDialogNetwork(Boolean isBlock) {

        androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(SearchColleagueActivity.this);
        alertDialog.setTitle("No Internet Connection");
        if (isBlock) {
            alertDialog.setMessage("It seems that you are not connected to the internet.\nPlease check your connection and try again.")
                    .setPositiveButton("OK", (dialog, which) -> finish());
        }
        androidx.appcompat.app.AlertDialog alert = alertDialog.create();
        alert.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        alert.setCancelable(false);
        if (!isBlock) {
            hideKeyBoard();
            alert.setMessage("It seems that you are not connected to the internet.\nPlease check your connection and try again.");
            alert.setButton(androidx.appcompat.app.AlertDialog.BUTTON_POSITIVE, "OK", (dialog, which) -> dialog.dismiss());
        }
        alert.show();
    }

    /**
     * The token callbacks are empty; this class is registered as token listener on both chip
     * fields in onCreate.
     */
    @Override
    public void onTokenAdded(SimpleContact token) {

    }

    @Override
    public void onTokenRemoved(SimpleContact token) {

    }

    @Override
    public void onTokenIgnored(SimpleContact simpleContact) {

    }
    /**
     * The two screen modes, chosen from the "type" intent extra in onCreate.
     */
    private enum SEARCHTYPE {  PROFILE_COLLEAGUE,NON_MONETARY }

}
