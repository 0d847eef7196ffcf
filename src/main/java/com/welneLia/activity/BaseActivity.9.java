package com.welneLia.activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.GsonRequest;
import com.android.volley.request.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.welneLia.R;
import com.welneLia.adapter.GiftDialogAdapter;
import com.welneLia.adapter.NavigationDrawerAdapter;
import com.welneLia.application.ACApplication;
import com.welneLia.application.AppBaseActivity;
import com.welneLia.constant.URLConstant;
import com.welneLia.database.DBController;
import com.welneLia.entity.FavouriteAction;
import com.welneLia.entity.FavouriteDeals;
import com.welneLia.entity.FeaturedBanner;
import com.welneLia.entity.InviteBanner;
import com.welneLia.entity.MyFavouriteDealsList;
import com.welneLia.entity.MyFavouriteDealsListArray;
import com.welneLia.entity.NavigationItem;
import com.welneLia.entity.NewPrizes;
import com.welneLia.entity.PendingInvites;
import com.welneLia.entity.PrizeList;
import com.welneLia.entity.ProgramStatus;
import com.welneLia.interfaces.FilterAppliedListener;
import com.welneLia.interfaces.RewardOfferCallback;
import com.welneLia.interfaces.SectionDealCallBack;
import com.welneLia.kotlin.advantageCoins.AdvantageCoinsPopupActivity;
import com.welneLia.kotlin.prizes.PrizeActivity;
import com.welneLia.model.GetData;
import com.welneLia.networkutils.Api;
import com.welneLia.networkutils.Net;
import com.welneLia.networkutils.SingleApiTaskDelegate;
import com.welneLia.webservices.ApiCoinSync;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared base for screens that sync programs, invites, prizes, coins, favourites and banners with
 * the server. The static prefs and databaseController are dereferenced with no null check, so they
 * must be assigned before any method here runs. Being static, they are shared by every instance.
 */
public class BaseActivity extends AppBaseActivity implements FragmentManager
        .OnBackStackChangedListener,View.OnClickListener,SectionDealCallBack, Animation.AnimationListener, RewardOfferCallback, FilterAppliedListener
{
    private static SharedPreferences prefs;
    private static DBController databaseController;

    private NavigationDrawerAdapter navigationDrawerAdapter;

    private int programOffset;
    private String programTitle;


    private String programRules;
    private String programBanner;
    private String programType;

    /**
     * Static, so it is shared by every BaseActivity in the process. Once set to 1, the coin popup
     * is not opened again here, because nothing in this class sets it back to 0.
     */
    private static int showCoinPopupCount;

    public TextView toolbarUserPoints;
    public ImageView imgTitle;

    public TextView textViewTitle;

    private String programId;

    private boolean programLive;
    private int joinCount;

    private boolean isOpenACL;


    /**
     * Fetches the programs for this user and plan. user_id falls back to 0 if it was never stored.
     * The first live program fills the fields, is saved to prefs, and gets a bold drawer entry at
     * the top. Errors are ignored, so the fields keep their previous values.
     */
    public void checkPrograms(final int planId)
    {
        RequestQueue queue = ((ACApplication)getApplication()).getRequestQueue();
        Map<String,String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("token", prefs.getString("authentication_token",""));
        Map<String,String> params = new HashMap<>();
        GsonRequest postReq = new GsonRequest<>(Request.Method.GET,
                URLConstant.checkAvailablePrograms(String.valueOf(prefs.getInt("user_id",0)),planId),
                ProgramStatus.class, headers, params,
                new com.android.volley.Response.Listener<ProgramStatus>() {
                    @Override
                    public void onResponse(ProgramStatus response)
                    {
                        // An empty list leaves programLive false, so joining an invite will not
                        // open the league.
                        if(response.getAllPrograms().size()>0)
                        {
                            // only the first live program is used
                            for(ProgramStatus.AllProgram allPrograms : response.getAllPrograms()) {
                                if (allPrograms.isProgramLive()) {
                                    programLive = true;
                                    // This is set to 1 in the same step that inserts one section
                                    // at index 0 of the drawer adapter.
                                    programOffset = 1;

                                    programTitle=allPrograms.getProgramTitle();
                                    // The current layout must contain tv_fantasy_league, or this
                                    // throws NullPointerException.
                                    TextView tvProgramTitle = findViewById(R.id.tv_fantasy_league);
                                    tvProgramTitle.setText(allPrograms.getProgramTitle());

                                    programId = String.valueOf(allPrograms.getId());
                                    programRules = allPrograms.getRules();
                                    programType = allPrograms.getLeagueType();
                                    // apply() writes to disk asynchronously. Reads from the same
                                    // prefs see the new values immediately.
                                    SharedPreferences.Editor editor = prefs.edit();
                                    editor.putString("program_id", programId);
                                    editor.putString("program_rules", programRules);
                                    editor.putString("program_type", programType);
                                    editor.putString("program_title", programTitle);
                                    editor.apply();

                                    // A null banner keeps whatever programBanner held before.
                                    if (allPrograms.getProgramBanner() != null) {
                                        programBanner = allPrograms.getProgramBanner();

                                    }

                                    NavigationItem navigationItem = new NavigationItem();
                                    navigationItem.setName(programTitle);
                                    navigationItem.setIcon(R.drawable.ic_acl_icon);
                                    navigationItem.setNavItemIndex(50);
                                    navigationItem.setMakeBold(true);
                                    navigationItem.setPlayVisible(true);
                                    navigationDrawerAdapter.addSection(navigationItem, 0);

                                    // This runs only after programId, rules, type and title have
                                    // all been set above.
                                    if (isOpenACL) {
                                        openAdvantageLeague();
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }, new com.android.volley.Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {

            }
        });

        // With caching off, Volley neither stores nor serves a cached copy, so every call goes to
        // the network. The other requests here do the same.
        postReq.setShouldCache(false);
        queue.add(postReq);

    }

    public void checkPendingInvites()
    {
        RequestQueue queue = ((ACApplication)getApplication()).getRequestQueue();
        Map<String,String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("token", prefs.getString("authentication_token",""));
        Map<String,String> params = new HashMap<>();
        GsonRequest postReq = new GsonRequest<>(Request.Method.POST,
                URLConstant.getPendingInvites(String.valueOf(prefs.getInt("user_id",0))),
                PendingInvites.class, headers, params,
                new com.android.volley.Response.Listener<PendingInvites>() {
                    @Override
                    public void onResponse(PendingInvites response)
                    {
                        // The dialog appears only when the call succeeds and at least one invite
                        // is returned.
                        if(response.isSuccess()) {
                            if (response.getInvites().size() > 0) {
                                showPendingInviteDialog(response.getInvites());
                            }
                        }
                    }
                }, new com.android.volley.Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {

            }
        });
        postReq.setShouldCache(false);
        queue.add(postReq);
    }

    /**
     * Fire-and-forget. Both the response and any error are ignored. "approved" is sent as the
     * string "true" or "false", not as a JSON boolean.
     */
    public void sendInviteApproval(String reqId, boolean isApproved)
    {
        RequestQueue queue = ((ACApplication)getApplication()).getRequestQueue();
        JSONObject jsonObject = new JSONObject();
        // JSONObject.put throws only for a null key or a non-finite number, neither of which
        // occurs with these values.
        try
        {
            jsonObject.put("id",reqId);
            jsonObject.put("approved",String.valueOf(isApproved));
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        JsonObjectRequest postReq = new JsonObjectRequest( Request.Method.POST,
                "https://rewards.example/api/v1/approve_invited_leagues",
                jsonObject,
                response ->  {

                },
                error -> {

                });

        postReq.setShouldCache(false);
        queue.add(postReq);
    }

    /**
     * Builds one row per invite. The dialog cannot be cancelled by the user, so it closes only
     * when the last row is removed by join or cancel.
     */
    public void showPendingInviteDialog(final ArrayList<PendingInvites.Invites> list)
    {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.pending_invites);
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;

        LinearLayout lLayout = dialog.findViewById(R.id.ll_container);

        LayoutInflater vi = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        for(final PendingInvites.Invites invites : list)
        {
            // With a null parent, the layout params on the row's root element are ignored.
            View inflatedLayout= vi.inflate(R.layout.pending_invites_item, null);
            TextView leagueName = inflatedLayout.findViewById(R.id.league_name);
            Button join = inflatedLayout.findViewById(R.id.join);
            Button cancel = inflatedLayout.findViewById(R.id.invite_cancel);
            lLayout.addView(inflatedLayout);

            // The row shows the description when it is non-null and non-empty, and the league name
            // otherwise.
            if(invites.getDescription()!=null)
            {
                if(!invites.getDescription().isEmpty()) {
                    leagueName.setText(invites.getDescription());
                }
                else
                {
                    leagueName.setText(invites.getLeagueName());
                }
            }
            else
            {
                leagueName.setText(invites.getLeagueName());
            }

            // The approval is sent as soon as each row is tapped, not in a batch. joinCount is an
            // instance field, so it keeps counting across dialogs.
            join.setOnClickListener(view -> {
                sendInviteApproval(String.valueOf(invites.getId()),true);
                joinCount += 1;
                lLayout.removeView(inflatedLayout);
                if(lLayout.getChildCount()==0)
                {
                    // If the activity was finishing, the dialog was never shown. In that case this
                    // check skips both the cancel and the league navigation.
                    if(dialog.isShowing())
                    {
                        dialog.cancel();
                        if(joinCount > 0)
                        {
                            // The league opens only if checkPrograms already found a live program.
                            if(programLive)
                            {
                                openAdvantageLeague();
                            }

                        }
                    }
                }

            });

            cancel.setOnClickListener(view -> {
                sendInviteApproval(String.valueOf(invites.getId()),false);
                lLayout.removeView(inflatedLayout);
                if(lLayout.getChildCount()==0)
                {
                    if(dialog.isShowing())
                    {
                        dialog.cancel();
                    }
                }

            });



        }

        // Showing a dialog from a finishing activity can throw WindowManager.BadTokenException.
        if (!isFinishing())
        {
            dialog.show();
        }

    }

    public void checkNewPrizes() {
        RequestQueue queue = ((ACApplication) getApplication()).getRequestQueue();
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("token", prefs.getString("authentication_token", ""));
        Map<String, String> params = new HashMap<>();
        GsonRequest postReq = new GsonRequest<>(com.android.volley.Request.Method.POST,
                "https://rewards.example/api/v1/account_sync",
                NewPrizes.class, headers, params,
                new com.android.volley.Response.Listener<NewPrizes>() {
                    @Override
                    public void onResponse(NewPrizes response) {
                        if (response.isSuccess()) {
                            // Both lists are assumed to be non-null. The dialog is shown if either
                            // list has entries.
                            if (response.getTransferses().size() > 0 || response.getNewPrizeLists().size() > 0) {
                                showPrizeDialog(response);
                            }
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        postReq.setShouldCache(false);
        queue.add(postReq);
    }

    /**
     * Uses the raw JSON path. A missing coin_ids field counts as zero coins, and a missing
     * total_coin becomes 0 through optInt.
     */
    public void checkNewCoins() {


        HashMap<String, String> reqMap = new HashMap<>();
        reqMap.put("Accept", "application/json");
        reqMap.put("token", prefs.getString("authentication_token", ""));


        ApiCoinSync apiCoinSync = new ApiCoinSync();

        Net.getInstance(BaseActivity.this).doMakeSingleApiCallRAW(Api.APIMETHODS.POST, apiCoinSync, reqMap, new SingleApiTaskDelegate() {
            @Override
            public void onTaskCompleted(String jsonData) {

                try {
                    JSONObject obj = new JSONObject(jsonData);
                    boolean isSuccess = obj.optBoolean("success");
                    if (isSuccess) {
                        JSONArray arr = obj.optJSONArray("coin_ids");
                        int total_coin = obj.optInt("total_coin");
                        int i = arr != null ? arr.length() : 0;
                        // The popup opens only when at least one coin id came back and no popup
                        // has been opened yet. The count is set before startActivity so that a
                        // second response arriving later cannot open another popup.
                        if (i > 0 && showCoinPopupCount < 1) {
                            Intent intent = new Intent(BaseActivity.this, AdvantageCoinsPopupActivity.class);
                            // The array is passed as JSON text, for example "[4,9]".
                            intent.putExtra("coin_ids", arr.toString());
                            intent.putExtra("total_coin", total_coin);
                            showCoinPopupCount = 1;
                            startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onErrorOccured(Exception e) {

            }
        });
    }

    /**
     * The body has the form {"transfer":[{"id":"12"}],"prize":[{"id":"7"}]}. The headers are
     * replaced by the token alone, and any reply is ignored.
     */
    public void sendCheckedCashBack(JSONObject jsonObject)
    {
        RequestQueue queue = ((ACApplication)getApplication()).getRequestQueue();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST,
                "https://rewards.example/api/v1/is_checked_transfer_and_prizes",
                jsonObject,
                response -> {

                },
                error -> {

                })
        {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("token", prefs.getString("authentication_token", ""));
                return params;
            }
        };
        jsonObjectRequest.setShouldCache(false);
        queue.add(jsonObjectRequest);
    }

    /**
     * The list mixes plain String lines for transfers with Prizes objects, transfers first, so
     * GiftDialogAdapter must handle both types. The same ids are gathered into the body that
     * acknowledges them.
     */
    public void showPrizeDialog(final NewPrizes newPrizes)
    {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.prizes_dialog);
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;

        ArrayList<Object> arrayList = new ArrayList<>();
        final JSONObject jsonObject = new JSONObject();
        JSONArray transferJsonArray    = new JSONArray();
        JSONArray prizeJsonArray    = new JSONArray();


        for(NewPrizes.Transfers transfers : newPrizes.getTransferses())
        {
            // A null description becomes "" so that the text never ends with "null".
            String desc = transfers.getDescription() == null ? "" :transfers.getDescription();
            // For an amount of 100 and the description "Bonus", the line is the rs string followed
            // by "100 added to your wallet Bonus".
            arrayList.add(String.format("%s%s added to your wallet %s", getString(R.string.rs), transfers.getAmount(), desc));

            try {
                // Ids are sent as strings, not numbers.
                transferJsonArray.put(new JSONObject().put("id",String.valueOf(transfers.getId())));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        for(PrizeList.Prizes prizes : newPrizes.getNewPrizeLists())
        {
            arrayList.add(prizes);


            try {
                prizeJsonArray.put(new JSONObject().put("id",String.valueOf(prizes.getId())));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        try {
            jsonObject.put("transfer", transferJsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        try {
            jsonObject.put("prize", prizeJsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ListView listView       =   dialog.findViewById(R.id.listview);
        Button view             =   dialog.findViewById(R.id.view);
        Button cancel           =   dialog.findViewById(R.id.gift_cancel);

        GiftDialogAdapter adapter = new GiftDialogAdapter(this,arrayList);
        listView.setAdapter(adapter);

        // The dialog is shown only when there is something to list. The listeners below are
        // attached either way.
        if (!isFinishing() && arrayList.size()>0)
        {
            dialog.show();
        }

        // The dialog closes and the ids are acknowledged before navigating. If any prize exists,
        // this goes to the prizes screen; with only transfers, it opens the wallet.
        view.setOnClickListener(v -> {
            dialog.cancel();
            sendCheckedCashBack(jsonObject);
            insertDataToTrackTab(0, 52, "Prize viewed");

            if(newPrizes.getNewPrizeLists().size()>0)
            {
                insertDataToTrackTab(0, 10, "My prizes button clicked");
                startActivity(new Intent(BaseActivity.this, PrizeActivity.class));


            }
            else
            {
                walletOpen();
            }

        });

        // Cancel acknowledges the same ids as view, so either button marks every listed item as
        // checked.
        cancel.setOnClickListener(v -> {
            dialog.cancel();
            sendCheckedCashBack(jsonObject);
            insertDataToTrackTab(0, 53, "Prize canceled");
        });



    }

    /**
     * Sends every pending local favourite action in one array. Rows from the first table carry
     * api_key 0, and rows from the rest table carry their stored key. The reply is split by api
     * type into two comma-separated id lists, one per table.
     */
    public void callMyFavouriteDealsList()
    {
         /*
            Calling Api for updating favourite from cloud
         */

        JSONObject dataObject = new JSONObject();
        JSONArray jsonArray   = new JSONArray();

        ArrayList<FavouriteAction> favouriteActions = databaseController.getAllDataFromFavouriteActionDealTable(prefs.getInt("user_id",0));
        ArrayList<FavouriteAction> favouriteActionRests = databaseController.getAllDataFromFavouriteActionDealRestTable(prefs.getInt("user_id",0),1);

        for(FavouriteAction favouriteActionDeal : favouriteActions)
        {
            JSONObject obj = new JSONObject();

            try {
                obj.put("id",favouriteActionDeal.getDealId());
                obj.put("action",favouriteActionDeal.getAction());
                obj.put("api_key",0);
                jsonArray.put(obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        for(FavouriteAction favouriteActionDeal : favouriteActionRests)
        {

            try {

                JSONObject object = new JSONObject();
                object.put("id",favouriteActionDeal.getDealId());
                object.put("action",favouriteActionDeal.getAction());
                object.put("api_key",favouriteActionDeal.getApiKey());
                jsonArray.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        try {
            dataObject.put("user_id",prefs.getInt("user_id",0));
            dataObject.put("data",jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestQueue queue = ((ACApplication)getApplication()).getRequestQueue();
        JsonObjectRequest postReq = new JsonObjectRequest(Request.Method.POST, "https://rewards.example/api/v1/favourites", dataObject,
                response -> {

                    Gson gson = new Gson();
                    try {
                        MyFavouriteDealsList myFavouriteDealsList = gson.fromJson(response.toString(),
                                new TypeToken<MyFavouriteDealsList>(){}.getType());
                        if(myFavouriteDealsList.isSuccess()) {
                            StringBuilder idList = new StringBuilder("");
                            StringBuilder idList1 = new StringBuilder("");

                            for (MyFavouriteDealsListArray myFavouriteDealsListArray : myFavouriteDealsList.getMyFavouriteDealsList()) {

                                try {
                                    // If getApiType yields null, unboxing it throws
                                    // NullPointerException, and the catch below files the id under
                                    // type 0. Types other than 0 and 1 are dropped.
                                    switch (myFavouriteDealsListArray.getApiType()) {
                                        case 0:
                                            idList.append(myFavouriteDealsListArray.getId());
                                            idList.append(",");
                                            break;


                                        case 1:
                                            idList1.append(myFavouriteDealsListArray.getId());
                                            idList1.append(",");
                                            break;
                                    }
                                }
                                catch (NullPointerException error)
                                {
                                    idList.append(myFavouriteDealsListArray.getId());
                                    idList.append(",");
                                }
                            }

                            // This drops the trailing comma, and Math.max keeps an empty builder
                            // at length 0. For example, "12,15," becomes "12,15", and "" stays "".
                            idList.setLength(Math.max(idList.length() - 1, 0));
                            idList1.setLength(Math.max(idList1.length() - 1, 0));


                            FavouriteDeals favouriteDeals1 = new FavouriteDeals();
                            favouriteDeals1.setUserId(prefs.getInt("user_id",0));
                            favouriteDeals1.setLastUpdate(myFavouriteDealsList.getUpdatedDate());
                            favouriteDeals1.setFavouriteDeals(idList.toString());
                            // Upsert keyed by user id, so each user has at most one row per table.
                            if (databaseController.checkIfDataExistInFavouriteDealsTable(prefs.getInt("user_id",0))) {
                                databaseController.updateDataToFavouriteDealsTab(favouriteDeals1);
                            } else {
                                databaseController.insertDataToFavouriteDealsTab(favouriteDeals1);
                            }

                            FavouriteDeals favouriteDeals = new FavouriteDeals();
                            favouriteDeals.setUserId(prefs.getInt("user_id",0));
                            favouriteDeals.setLastUpdate(myFavouriteDealsList.getUpdatedDate());
                            favouriteDeals.setFavouriteDeals(idList1.toString());
                            // apiKey 1 matches the key used to read the rest table above.
                            favouriteDeals.setApiKey(1);
                            if (databaseController.checkIfDataExistInFavouriteDealsRestTable(prefs.getInt("user_id",0),1)) {
                                databaseController.updateDataToFavouriteDealsRestTab(favouriteDeals);
                            } else {
                                databaseController.insertDataToFavouriteDealsRestTab(favouriteDeals);
                            }
                        }

                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }

                }, error -> {

        })
        {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("token", prefs.getString("authentication_token", ""));
                return params;
            }
        };
        postReq.setShouldCache(false);
        queue.add(postReq);
    }

    /**
     * No token header is sent. The result goes into the shared GetData banner list, not into this
     * activity.
     */
    public void getAllBannerList()
    {
        RequestQueue queue = ((ACApplication)getApplication()).getRequestQueue();
        Map<String,String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        Map<String,String> params = new HashMap<>();
        GsonRequest postReq2 = new GsonRequest<>(
                Request.Method.POST  ,
                "https://rewards.example/api/v1/banner_for_invitation",
                InviteBanner.class, headers, params,
                new Response.Listener<InviteBanner>() {
                    @Override
                    public void onResponse(InviteBanner response) {

                        // An empty banner list from the server leaves the old type "3" banners in
                        // place.
                        if(response.getBannerLists().size()>0)
                        {
                            // Every existing type "3" banner is removed before the new ones are
                            // added, so the type "3" entries in the shared list always reflect
                            // only the latest response. The iterator's remove avoids a
                            // ConcurrentModificationException. A banner with a null type would
                            // throw here.
                            for(Iterator<FeaturedBanner> iterator = GetData._instance.getFeaturedBannerList().iterator();iterator.hasNext();)
                            {
                                FeaturedBanner bannerList = iterator.next();
                                if(bannerList.getType().equals("3"))
                                {
                                    iterator.remove();
                                }
                            }


                            for(InviteBanner.BannerList bannerLists : response.getBannerLists())
                            {
                                FeaturedBanner featuredBanner = new FeaturedBanner();
                                featuredBanner.setType(bannerLists.getType());
                                featuredBanner.setFeaturedImage(bannerLists.getInviteBanner());
                                // Each banner is inserted at index 0, so the response order is
                                // reversed. A response of [A, B] leaves the list starting with B,
                                // A.
                                GetData._instance.getFeaturedBannerList().add(0,featuredBanner);
                            }
                        }

                    }
                }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {

            }
        });
        postReq2.setShouldCache(false);
        queue.add(postReq2);
    }

    /**
     * If "text" is missing, getString throws before apply(), so the stored "messages" value stays
     * as it was.
     */
    public void getCustomerCareText()
    {
        RequestQueue queue = ((ACApplication)getApplication()).getRequestQueue();
        JsonObjectRequest postReq = new JsonObjectRequest(Request.Method.GET,
                "https://rewards.example/api/v1/customer_care_text",
                null,
                response -> {
                    SharedPreferences.Editor editor = prefs.edit();
                    try {
                        editor.putString("messages", response.getString("text"));
                        editor.apply();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, error -> {

        });

        postReq.setShouldCache(false);
        queue.add(postReq);
    }

    /**
     * Both branches show the image and hide the title text; only the points view differs. The
     * shown branch passes programTitle, which is still null if no live program was found.
     */
    public void toolbarPointView(boolean isShow) {
        if (isShow) {
            imgTitle.setVisibility(View.VISIBLE);
            textViewTitle.setVisibility(View.GONE);
            toolbarUserPoints.setVisibility(View.VISIBLE);
            setCategoryName(programTitle);
        } else {
            imgTitle.setVisibility(View.VISIBLE);
            textViewTitle.setVisibility(View.GONE);
            toolbarUserPoints.setVisibility(View.GONE);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 2:
                // Only a grant on the first result opens the call dialog. A denial or an empty
                // result does nothing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showCallUsDialog();
                }


                break;

        }

    }

}
