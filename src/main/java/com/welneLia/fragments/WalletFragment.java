/*
 * Shows the user's wallet. On view creation it posts the stored token and country to the wallet
 * endpoint through the application's shared Volley queue, then fills a one-column list with the
 * main balance, pending cashback and each sub-wallet. The balances it receives are kept both in
 * fields and in the shared GetData instance, and onResume compares the two so it can fetch again
 * when another screen has changed the shared balance. Card and button clicks open the history,
 * cash-out, redeem and add-points screens, passing the cached balance once one is known. A
 * full-screen dialog posts a gift-card code and pin to a second endpoint, and on success the
 * balance is fetched again.
 */
package com.welneLia.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.request.GsonRequest;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.welneLia.R;
import com.welneLia.activity.AccountHistory;
import com.welneLia.activity.CashOutActivity;
import com.welneLia.activity.RedeemActivity;
import com.welneLia.activity.RedeemCategory;
import com.welneLia.adapter.WalletAdapter;
import com.welneLia.application.ACApplication;
import com.welneLia.entity.MyWallet;
import com.welneLia.entity.UserWalletList;
import com.welneLia.entity.WalletUI;
import com.welneLia.kotlin.addPoints.AddPointsToWallet;
import com.welneLia.model.GetData;
import com.welneLia.utils.CheckNetwork;
import com.welneLia.utils.DataTracking;
import com.welneLia.utils.TwoDecimal;
import com.welneLia.utils.WindowsFlag;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single click listener serves every card and button; onClick dispatches on the view id, and the
 * button and card ids of each feature share one case.
 */
public class WalletFragment extends Fragment implements View.OnClickListener {
    private Button retryBtn;
    private RecyclerView recyclerViewWallet;
    private WalletAdapter adapter;
    /**
     * -1 means no value has been received from the server yet, and callers check for it before
     * showing or passing a balance. walletAmount mirrors the shared total balance, while
     * userWalletAmount holds the main wallet balance from the same response.
     */
    private double walletAmount = -1, userWalletAmount = -1, tempBalance = -1;
    private LinearLayout cvTransactionHistory, cvCashOut, cvRedeem, cvAddGiftCard, errorLayout, cvAddPoints;
    private ShimmerFrameLayout mShimmerViewContainer;
    private RelativeLayout rlSuccess, rlFailure;
    private TextView tvFailureMsg;
    private SharedPreferences prefs;
    private MixpanelAPI mixpanel;

    /**
     * State shared by beforeTextChanged and afterTextChanged of the gift-card watcher;
     * isFormatting stops the watcher's own edits from being formatted again.
     */
    private boolean isFormatting;
    private boolean deletingHyphen;
    private boolean deletingBackward;
    private int hyphenStart;

    /**
     * Set false once a gift-card request is queued, and set true again by its response or error
     * callback, so that addGiftCard queues a request only while no earlier one is pending.
     */
    private boolean processClick = true; // boolean check to avoid multiple clicks on same time;

    /**
     * Creates the fragment with an empty argument bundle; nothing in this class reads the
     * arguments.
     */
    public static WalletFragment getInstance() {
        WalletFragment homeFragment = new WalletFragment();
        Bundle bundle = new Bundle();
        homeFragment.setArguments(bundle);
        return homeFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needed so that onPrepareOptionsMenu is called for the host's menu.
        setHasOptionsMenu(true);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // Hides the host's search item while this screen is shown; the null check covers a menu
        // that has no such item.
        if (menu.findItem(R.id.action_search) != null)
            menu.findItem(R.id.action_search).setVisible(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.wallet, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The shimmer animation runs only while the fragment is resumed and is stopped again in
        // onPause; setShimmer controls only whether it is visible.
        mShimmerViewContainer.startShimmer();

        // Fetches again only when a balance has already been loaded and the shared value has
        // changed since then. For example, walletAmount 500 and a shared balance of 450 set by
        // another screen leads to updateBalance.
        if (walletAmount != -1 && GetData._instance.getWalletBalance() != null
                && GetData._instance.getWalletBalance() != walletAmount) {
            updateBalance();
        }

        // The Add Points card shows only when the stored country iso name is IN (an unset value
        // defaults to IN) and the stored user id is not the one value excluded here.
        if (prefs.getString("country_isoname", "IN").equalsIgnoreCase("IN")) {

            if (prefs.getInt("user_id", 0) == 159783) {
                cvAddPoints.setVisibility(View.GONE);
            } else {
                cvAddPoints.setVisibility(View.VISIBLE);
            }
        } else {
            cvAddPoints.setVisibility(View.GONE);
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void onPause() {
        mShimmerViewContainer.stopShimmer();
        super.onPause();
    }

    /**
     * Binds the views, sets up the list and click handlers, and keeps the result panels hidden
     * until a response arrives. Without a network it shows the error layout, whose retry button
     * starts the fetch.
     */
    public void initView(View view) {
        mShimmerViewContainer = view.findViewById(R.id.shimmer_view_container);
        prefs = PreferenceManager
                .getDefaultSharedPreferences(getActivity().getApplicationContext());

        recyclerViewWallet = view.findViewById(R.id.wallet_rv);
        Button allTransaction = view.findViewById(R.id.all_transaction);
        Button cashOut = view.findViewById(R.id.cash_out);
        Button redeemBtn = view.findViewById(R.id.btn_redeem);
        Button btnAddVoucher = view.findViewById(R.id.btn_add_voucher);
        Button btnAddPoints = view.findViewById(R.id.btn_add_points);

        errorLayout = view.findViewById(R.id.no_result_screen);
        retryBtn = view.findViewById(R.id.btn_retry_home);

        cvTransactionHistory = view.findViewById(R.id.cv_all_transaction);
        cvCashOut = view.findViewById(R.id.cv_cash_out);
        cvRedeem = view.findViewById(R.id.cv_redeem);
        cvAddGiftCard = view.findViewById(R.id.cv_add_voucher);
        cvAddPoints = view.findViewById(R.id.cv_add_points);

        GridLayoutManager gridLayoutManager;
        // A span count of 1 makes the grid act as a plain vertical list.
        gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerViewWallet.setHasFixedSize(true);
        recyclerViewWallet.setLayoutManager(gridLayoutManager);

        cashOut.setOnClickListener(this);
        allTransaction.setOnClickListener(this);
        redeemBtn.setOnClickListener(this);
        btnAddVoucher.setOnClickListener(this);
        btnAddPoints.setOnClickListener(this);

        cvAddPoints.setOnClickListener(this);
        cvAddGiftCard.setOnClickListener(this);
        cvRedeem.setOnClickListener(this);
        cvTransactionHistory.setOnClickListener(this);
        rlSuccess = view.findViewById(R.id.wallet_success);
        rlFailure = view.findViewById(R.id.wallet_failure);
        tvFailureMsg = view.findViewById(R.id.tv_failure);

        // INVISIBLE keeps the layout space while loading; the success callback later reveals the
        // history card and the success panel.
        cvTransactionHistory.setVisibility(View.INVISIBLE);
        cvCashOut.setVisibility(View.INVISIBLE);
        rlSuccess.setVisibility(View.INVISIBLE);
        rlFailure.setVisibility(View.INVISIBLE);

        // Retry calls the fetch directly; getWalletBalance itself hides the error layout and shows
        // the shimmer.
        retryBtn.setOnClickListener(v -> getWalletBalance());

        if (getActivity() != null) {

            if (!CheckNetwork.isNetworkAvailable(requireActivity())) {
                errorLayout.setVisibility(View.VISIBLE);
            } else {
                getWalletBalance();
            }
        }

        // Applies the same user-id exclusion as onResume, so the card is already hidden when the
        // view is first built.
        if (prefs.getInt("user_id", 0) == 159783) {
            cvAddPoints.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the success and failure panels from the previous result, so that only the shimmer is
     * shown while the new request is in flight.
     */
    private void updateBalance() {
        rlSuccess.setVisibility(View.INVISIBLE);
        rlFailure.setVisibility(View.INVISIBLE);
        getWalletBalance();
    }

    /**
     * The Mixpanel instance is assigned here, so trackSectionEvents and onDestroy rely on at least
     * one fetch having run. Results arrive on the Volley callbacks below.
     */
    private void getWalletBalance() {
        errorLayout.setVisibility(View.GONE);
        setShimmer(true);
        mixpanel = MixpanelAPI.getInstance(getActivity(), getString(R.string.MIXPANEL_TOKEN));
        mixpanel.identify(String.valueOf(prefs.getInt("user_id", 0)));

        RequestQueue requestQueue = ((ACApplication) getActivity().getApplication()).getRequestQueue();

        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");

        HashMap<String, String> params2 = new HashMap<>();
        // Preferences that are missing are sent as empty strings; is_total_sum is sent as the
        // string true.
        params2.put("authentication_token", prefs.getString("authentication_token", ""));
        params2.put("country_id", prefs.getString("country_id", ""));
        params2.put("is_total_sum", "true");

        GsonRequest<MyWallet> walletRequest = new GsonRequest<>(
                Request.Method.POST, "https://rewards.example/api/v1/my_wallet_sync", MyWallet.class, headers, params2,
                response -> {
                    // The response can arrive after the fragment has been detached; isAdded is
                    // checked first so that getActivity is not dereferenced while null.
                    if (isAdded() && !getActivity().isFinishing()) {
                        setShimmer(false);
                        if (response.isSuccess()) {
                            // The total is written to GetData and then read back into
                            // walletAmount, so the comparison in onResume uses the same value.
                            GetData._instance.setWalletBalance(response.getTotalWalletBalance());

                            rlSuccess.setVisibility(View.VISIBLE);
                            cvTransactionHistory.setVisibility(View.VISIBLE);
                            // After a successful fetch the cash-out card is GONE, while the
                            // history card becomes visible.
                            cvCashOut.setVisibility(View.GONE);
                            walletAmount = GetData._instance.getWalletBalance();
                            userWalletAmount = response.getWalletBalance();
                            // Row order is fixed: Wallet Balance, then Pending Cashback (the only
                            // row built with true as its third argument), then each sub-wallet in
                            // server order.
                            ArrayList<WalletUI> list = new ArrayList<>();
                            WalletUI walletUI = new WalletUI("Wallet Balance", response.getWalletBalance(), false);
                            list.add(walletUI);
                            WalletUI pending = new WalletUI("Pending Cashback", response.getPendIngBalance(), true);
                            list.add(pending);

                            // A null sub-wallet list leaves just the two fixed rows.
                            if (response.getUserWalletLists() != null) {
                                for (UserWalletList userWalletList : response.getUserWalletLists()) {
                                    WalletUI walletUI1 = new WalletUI();
                                    // Names are title-cased before display; for example "GIFT
                                    // card" becomes "Gift Card".
                                    walletUI1.walletName = titleize(userWalletList.getWalletName());
                                    walletUI1.walletAmount = userWalletList.getBalance();
                                    walletUI1.isHideDeals = userWalletList.isHideDeals();
                                    walletUI1.setId(userWalletList.getId());
                                    list.add(walletUI1);
                                }
                            }

                            // Each successful fetch builds a new adapter, which replaces the list
                            // shown before.
                            adapter = new WalletAdapter(list, getActivity());
                            recyclerViewWallet.setAdapter(adapter);
                        } else {
                            // A response that reports failure shows the generic error string, not
                            // a message from the server.
                            rlFailure.setVisibility(View.VISIBLE);
                            tvFailureMsg.setText(getActivity().getResources().getString(R.string.default_error));
                        }
                        errorLayout.setVisibility(View.GONE);
                    }
                },
                error -> {

                    // A transport or parse error shows the retry layout and hides the failure
                    // panel, so the two error views are not shown together.
                    errorLayout.setVisibility(View.VISIBLE);
                    setShimmer(false);
                    rlFailure.setVisibility(View.GONE);
                    if (isAdded()) {
                        getActivity().isFinishing();
                    }
                });
        // Caching is off, so each refresh goes to the server.
        walletRequest.setShouldCache(false);
        requestQueue.add(walletRequest);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all_transaction:
            case R.id.cv_all_transaction:
                // Writes a tracking row with the stored user id before the history screen opens.
                new DataTracking(getActivity()).insertDataToTrackTab(0,
                        42, "User cashback list", PreferenceManager
                                .getDefaultSharedPreferences(getActivity())
                                .getInt("user_id", 0));
                startActivity(new Intent(getActivity(), AccountHistory.class));
                break;
            case R.id.cash_out:
            case R.id.cv_cash_out:
                // Compares the cached total against 1000. Before the first load walletAmount is
                // -1, which fails the check, so a toast is shown; 999.5 also gets the toast.
                if (walletAmount >= 1000) {
                    new DataTracking(getActivity()).insertDataToTrackTab(0,
                            43, "Cash out form opened", PreferenceManager
                                    .getDefaultSharedPreferences(getActivity())
                                    .getInt("user_id", 0));
                    startActivity(new Intent(getActivity(), CashOutActivity.class));
                } else
                    Toast.makeText(getActivity(),
                            R.string.minimum_cash_out_bal, Toast.LENGTH_SHORT)
                            .show();

                break;
            case R.id.btn_redeem:
            case R.id.cv_redeem:
                // A non-empty shared sections list leads to the category screen. Otherwise
                // RedeemActivity opens directly with an empty section, deal type 0 and popularity
                // sort, and the balance is added only once it is known.
                if (GetData._instance.getSectionsList() != null && GetData._instance.getSectionsList().size() > 0) {
                    startActivity(new Intent(getActivity(), RedeemCategory.class));
                } else {
                    Intent intent = new Intent(getActivity(), RedeemActivity.class);
                    if (walletAmount != -1)
                        intent.putExtra("wallet_balance", walletAmount);

                    intent.putExtra("section_id", "");
                    intent.putExtra("section_name", "");
                    intent.putExtra("deal_type", 0);
                    intent.putExtra("sortBy", "Popularity");
                    startActivity(intent);
                }

                // The redeem event is sent to Mixpanel in both branches.
                trackSectionEvents(40, "Wallet Redeem", getString(R.string.wallet_redeem));
                break;
            case R.id.btn_add_points:
            case R.id.cv_add_points:
                Intent addPoints = new Intent(getActivity(), AddPointsToWallet.class);
                if (userWalletAmount != -1)
                    addPoints.putExtra("balance", userWalletAmount);

                // Request code 1 is the one onActivityResult checks when the add-points screen
                // returns.
                startActivityForResult(addPoints, 1);
                break;
            case R.id.btn_add_voucher:
            case R.id.cv_add_voucher:
                // Sets the single-request guard back to true so that the new dialog can submit.
                processClick = true;
                addVoucherDialog();
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Refreshes only when the add-points screen returns RESULT_OK with an update extra that is
        // true.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                if (data.hasExtra("update")) {
                    boolean isUpdate = data.getBooleanExtra("update", false);
                    if (isUpdate) {
                        updateBalance();
                    }
                }
            }
        }
    }

    /**
     * The property keys come from string resources and the zone from preferences (empty when
     * unset). If building the JSON fails, the stack trace is printed and the event is not sent.
     */
    public void trackSectionEvents(int eventValue, String displayName, String screen) {
        try {
            JSONObject prop = new JSONObject();
            prop.put(getString(R.string.event), eventValue);
            prop.put(getString(R.string.detail), displayName);
            prop.put(getString(R.string.zone), prefs.getString("zone", ""));
            mixpanel.track(screen, prop);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Flushing sends any queued events before the fragment goes away; mixpanel stays null if
        // no fetch ever ran.
        if (mixpanel != null) {
            mixpanel.flush();
        }
        super.onDestroy();
    }

    /**
     * Builds a full-screen dialog with a header logo, the current main balance and code and pin
     * fields. The IME action on the pin field and the add button do the same empty-field checks
     * before calling addGiftCard.
     */
    private void addVoucherDialog() {

        final Dialog dialog = new Dialog(getActivity(), R.style.Theme_AppCompat_Light_NoActionBar);

        dialog.getWindow().getAttributes().windowAnimations = R.style.like_animation;
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.add_gift_voucher);

        dialog.setCancelable(true);


        // Status bar colouring needs API 21 or later, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            dialog.getWindow().setStatusBarColor(
                    ContextCompat.getColor(getActivity(), R.color.app_bg_status_bar_red));
        }

        Button cancel = (Button) dialog.findViewById(R.id.gc_close);
        Button addGiftCard = (Button) dialog.findViewById(R.id.btn_add_voucher);
        final EditText giftCard = (EditText) dialog.findViewById(R.id.et_giftcard);
        final EditText pin = (EditText) dialog.findViewById(R.id.et_pin);

        final ProgressBar sucPBar = dialog.findViewById(R.id.success_progressbar);
        TextView tvWalletValue = (TextView) dialog.findViewById(R.id.wallet_value);
        ImageView imageView = (ImageView) dialog.findViewById(R.id.toolbar_title_img);

        // An empty stored logo path uses the bundled logo; any other path is downloaded with a
        // placeholder shown until it loads.
        final String actionBarLogoPath = prefs.getString("action_bar_logo_path", "");
        if (actionBarLogoPath != null && actionBarLogoPath.isEmpty()) {
            imageView.setImageResource(R.drawable.action_bar_logo);
        } else {
            GetData._instance.downloadPicassoImage(imageView, actionBarLogoPath, getActivity(), R.drawable.place_holder_default_card);
        }

        // Shows the main wallet balance through TwoDecimal, or "0" before the first load.
        if (userWalletAmount != -1) {
            tvWalletValue.setText(TwoDecimal.convert(userWalletAmount));
        } else {
            tvWalletValue.setText("0");
        }

        pin.setOnEditorActionListener(new OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // IME_NULL covers the enter key of a hardware keyboard. Returning false lets the
                // default editor action still run.
                if (actionId == EditorInfo.IME_NULL
                        || actionId == EditorInfo.IME_ACTION_DONE) {
                    if (!giftCard.getText().toString().trim().isEmpty()) {
                        if (!pin.getText().toString().trim().isEmpty()) {
                            addGiftCard(giftCard.getText().toString().trim(), pin.getText().toString().trim(), sucPBar, dialog);
                        } else {
                            pin.setError("Please fill in this field");
                        }
                    } else {
                        giftCard.setError("Please fill in this field");
                    }
                    return false;
                }
                return false;
            }

        });

        cancel.setOnClickListener(v -> dialog.dismiss());

        // Formats the code into groups by placing hyphens after the 5th and 12th characters, and
        // also handles backspace over a trailing hyphen.
        giftCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (isFormatting)
                    return;

                // Looks only at whether the text before the change ends in a hyphen, wherever the
                // change happens.
                final int selectionStart = Selection.getSelectionStart(charSequence);
                final int selectionEnd = Selection.getSelectionEnd(charSequence);
                final int length = charSequence.length();

                // Check if the user is deleting the hyphen character
                if (length > 1 && charSequence.charAt(charSequence.length() - 1) == '-') {
                    // hyphenStart saves the change offset i. Backward deletion is assumed when the
                    // cursor sits one past that offset, which is what a backspace over the last
                    // character produces.
                    deletingHyphen = true;
                    hyphenStart = i;

                    // Check if the user is deleting forward or backward
                    deletingBackward = (selectionStart == i + 1);
                } else {
                    deletingHyphen = false;
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The append, insert and delete calls below fire this watcher again, so the flag
                // turns those nested calls into no-ops.
                if (isFormatting)
                    return;

                // Making sure to set the flag
                isFormatting = true;

                // Branches are tried in order: a backspace over a hyphen, then a length of 5 or 12
                // (append a hyphen, so "12345" becomes "12345-"), then the two insert cases. For
                // example, backspace on "12345-" gives i=5 and cursor 6, so deletingBackward is
                // true; the text is now "12345", and delete(4,5) leaves "1234". Typing right after
                // a trailing hyphen also sets deletingHyphen, but with deletingBackward false
                // nothing is changed.
                if (deletingHyphen) {
                    // Handle deletion of the hyphen
                    if (deletingBackward) {
                        // Remove the character before the hyphen
                        if (hyphenStart - 1 < editable.length() && hyphenStart > 0) {
                            editable.delete(hyphenStart - 1, hyphenStart);
                        } else if (hyphenStart <= 0) {
                            editable.delete(0, 1);
                        }
                    }
                } else if (editable.length() == 5 || editable.length() == 12) {
                    // Add "-" after 5 characters and after 12 characters
                    editable.append("-");
                } else if (!deletingHyphen && !deletingBackward
                        && !editable.toString().contains("-")
                        && editable.length() == 6) {
                    // Handles six characters with no hyphen, such as "123456" arriving in one
                    // change, which becomes "12345-6". A deletingBackward left true by an earlier
                    // backspace blocks this branch.
                    editable.insert(5, "-");
                    deletingBackward = false;
                } else if (!deletingHyphen && !deletingBackward
                        && getNumberOfHyphens(editable.toString()) == 1
                        && editable.length() == 13) {
                    // Likewise, 13 characters with exactly one hyphen get a second hyphen at index
                    // 12, as in "12345-6789012" becoming "12345-678901-2".
                    editable.insert(12, "-");
                    deletingBackward = false;
                }

                // Making sure to unset the flag
                isFormatting = false;
            }
        });

        addGiftCard.setOnClickListener(v -> {
            if (!giftCard.getText().toString().trim().isEmpty()) {
                if (!pin.getText().toString().trim().isEmpty()) {
                    addGiftCard(giftCard.getText().toString().trim(), pin.getText().toString().trim(), sucPBar, dialog);
                } else {
                    pin.setError("Please fill in this field");
                }
            } else {
                giftCard.setError("Please fill in this field");
            }
        });

        if (!getActivity().isFinishing()) {
            dialog.show();
        }
    }

    //This is used to get the numbers of hyphens in the string
    private int getNumberOfHyphens(String text) {
        // Counts the '-' characters one by one; the watcher requires a count of exactly 1 before
        // inserting the second hyphen.
        int count = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '-') {
                count++;
            }
        }
        return count;
    }

    /**
     * Blocks touches on the window and shows the progress bar, then queues the request only when
     * processClick allows it. Unlike the wallet fetch, the token goes in a header here rather than
     * in the form parameters.
     */
    private void addGiftCard(final String giftCard, final String pin, final ProgressBar pBar,
                             final Dialog dialog) {

        WindowsFlag.setWindowUnTouchable(getActivity());
        pBar.setVisibility(View.VISIBLE);

        RequestQueue requestQueue = ((ACApplication) getActivity().getApplication()).getRequestQueue();

        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("token", prefs.getString("authentication_token", ""));

        HashMap<String, String> params2 = new HashMap<>();
        params2.put("code", giftCard);
        params2.put("pin", pin);
        params2.put("app_name", "android");

        GsonRequest<MyWallet> addGiftCardRequest = new GsonRequest<>(
                Request.Method.POST, "https://rewards.example/api/v1/add_gift_card", MyWallet.class, headers, params2, response -> {
            if (isAdded() && !getActivity().isFinishing()) {
                processClick = true;
                WindowsFlag.clearWindowUnTouchable(getActivity());
                pBar.setVisibility(View.GONE);
                if (response.isSuccess()) {
                    // On success the wallet is fetched again and the server's info message is
                    // shown with isClose true, so closing the alert also closes the gift-card
                    // dialog. On failure the dialog stays open for corrections.
                    updateBalance();

                    createDialog(response.getInfo(), true, dialog);
                } else {
                    createDialog(response.getInfo(), false, dialog);
                }

            }
        }, error -> {
            // The progress bar is hidden before the isAdded check, while the flag and window reset
            // happen only while the fragment is attached.
            pBar.setVisibility(View.GONE);
            if (isAdded() && !getActivity().isFinishing()) {
                processClick = true;
                WindowsFlag.clearWindowUnTouchable(getActivity());
                createDialog(getActivity().getResources().getString(R.string.default_error), false, dialog);
            }
        });

        addGiftCardRequest.setShouldCache(false);

        if (processClick) {
            processClick = false;

            requestQueue.add(addGiftCardRequest);

        }
    }

    /**
     * Non-cancelable, so the user has to press CLOSE. When isClose is true, that button also
     * cancels the gift-card dialog passed in.
     */
    public void createDialog(String errorMsg, final boolean isClose, final Dialog dialog) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(errorMsg);
        builder.setCancelable(false);
        builder.setPositiveButton("CLOSE",
                (dialogx, id) -> {
                    dialogx.cancel();
                    if (isClose) {
                        dialog.cancel();
                    }
                });

        AlertDialog alert11 = builder.create();
        alert11.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        // Showing is skipped while the activity is finishing, since a window cannot be added then.
        if (!getActivity().isFinishing()) {
            alert11.show();

        }
    }

    /**
     * Toggles only visibility; the animation itself is started and stopped in onResume and
     * onPause.
     */
    private void setShimmer(boolean shown) {
        if (shown) {
            mShimmerViewContainer.setVisibility(View.VISIBLE);
        } else {
            mShimmerViewContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Returns an empty string for null. Otherwise it lowercases everything, then uppercases the
     * first character of the string and each character that follows whitespace; "my  WALLET"
     * becomes "My  Wallet", keeping the double space.
     */
    String titleize(String input) {
        if (input == null)
            return "";
        // Prepare a character array and the count of characters.
        char[] characters = input.toLowerCase().toCharArray();
        int count = input.length();

        // Used to see if the previous character was a space.
        // ... Start with true to force first character to be upper-case.
        boolean lastWasWhitespace = true;

        // Loop over each character.
        for (int i = 0; i < count; i++) {
            // See if this is white-space.
            if (Character.isWhitespace(characters[i])) {
                // A space was found.
                lastWasWhitespace = true;
            } else if (lastWasWhitespace) {
                // Last char was whitespace. This is title case.
                lastWasWhitespace = false;

                // Make current char uppercase.
                characters[i] = Character.toUpperCase(characters[i]);
            }
        }
        // Create the result string.
        return new String(characters);
    }
}
