/*
 * Shows the result of a gift card purchase. On first creation it reads the purchase details from
 * the launching intent and posts the order and payment ids to the payment-response endpoint. A
 * successful reply fills the voucher layout with the first returned code and pin.
 * getCouponCodeDialog fills that layout: its copy buttons write to the clipboard, and its extra
 * button, for types 1 and 2, asks the affiliate endpoint for a link and opens it in
 * WebViewActivity with the code and pin attached. Each affiliate open is recorded both as a local
 * tracking row and as a Mixpanel event, and a successful purchase also stores a rating reminder
 * due the next day in shared preferences.
 */
package com.welneLia.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.request.GsonRequest;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.welneLia.R;
import com.welneLia.application.ACApplication;
import com.welneLia.application.AppBaseActivity;
import com.welneLia.database.DBController;
import com.welneLia.entity.AffiliateOrderId;
import com.welneLia.entity.PromoCodesData;
import com.welneLia.entity.PromoCodesPaid;
import com.welneLia.entity.TrackingData;
import com.welneLia.model.GetData;
import com.welneLia.utils.InAppWebViewClient;
import com.welneLia.utils.OpenHome;
import com.welneLia.utils.SetActionBarLogo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All network work goes through the application-wide Volley queue taken from ACApplication, so
 * replies arrive on the listeners defined below.
 */
public class TransactionSuccessGiftCards extends AppBaseActivity {


    /**
     * Identified in onCreate with the stored user id, so events sent by trackSectionEvents are
     * attributed to that id, or to 0 when none is stored.
     */
    private MixpanelAPI mixpanel;
    private SharedPreferences prefs;
    /**
     * These start as empty strings so getPromoCode can post them, and test the payment id with
     * isEmpty, even when the intent lacks the matching key.
     */
    private String zoneId = "";
    private String razorPayPaymentId = "";
    private String paymentType = "";

    /**
     * HTML fragments and the vendor name copied from the intent; they are read only later, when
     * getCouponCodeDialog builds the panels after the network reply.
     */
    private String giftcardHTA;
    private String giftcardTNC;
    private String giftcardOffer;
    private String vendorName;
    /**
     * Stays 0 when the intent has no giftcard_type, which selects the layout with the call row and
     * without the extra button.
     */
    private int giftCardType = 0;
    /**
     * Passed on to the affiliate request as its optional url parameter; an empty value leaves the
     * parameter out.
     */
    private String productUrl;
    /**
     * Shown while the payment response request is in flight; the success listener hides it in both
     * of its branches.
     */
    private RelativeLayout progressLayout;




    private ImageView giftImage;
    private TextView tvYourVoucher;
    /**
     * Receives the local tracking rows written by insertDataToTrackTab.
     */
    private DBController databaseController;

    /**
     * Installs the layout's toolbar as the action bar with the up arrow shown and the text title
     * hidden, and hands the title views to SetActionBarLogo.
     */
    private void setToolbar() {
        Toolbar mToolbar = findViewById(R.id.toolbar);
        TextView mTitleTextView = mToolbar.findViewById(R.id.toolbar_title);
        ImageView mImageView = mToolbar.findViewById(R.id.toolbar_title_img);
        SetActionBarLogo.setImage(this, mImageView, mTitleTextView);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }


    /**
     * Saving state makes savedInstanceState non-null when the activity is recreated, which
     * onCreate uses to go home and to skip getPromoCode.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("first", false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // a recreated screen sends the user back to home
        if (savedInstanceState != null)
            OpenHome.openHome(this);

        // Preferences must be loaded first, because the Mixpanel identification, the request
        // headers and the tracking rows all read prefs.
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        setContentView(R.layout.get_coupon_code);

        setToolbar();

        mixpanel = MixpanelAPI.getInstance(this, getString(R.string.MIXPANEL_TOKEN));
        mixpanel.identify(String.valueOf(prefs.getInt("user_id", 0)));

        databaseController = new DBController(this);

        progressLayout = (RelativeLayout) findViewById(R.id.progress_layout);

        Button btnClose = (Button) findViewById(R.id.gc_close);
        // The close button is hidden on this screen and nothing here shows it again.
        btnClose.setVisibility(View.GONE);
        giftImage = (ImageView) findViewById(R.id.gift_card_image);
        tvYourVoucher = (TextView) findViewById(R.id.tv_yourvouchers);
        Bundle extras = getIntent().getExtras();


        if (extras != null) {
            if (extras.containsKey("razorpay_payment_id")) {
                razorPayPaymentId = extras.getString("razorpay_payment_id");
            }


            // txn_id is read without a presence check and becomes the order_id of the payment
            // response request.
            String reponseId = extras.getString("txn_id");

            if (extras.containsKey("payment_type")) {
                paymentType = extras.getString("payment_type");
            }


            if (extras.containsKey("hta")) {
                giftcardHTA = extras.getString("hta");
            }

            if (extras.containsKey("tnc")) {
                giftcardTNC = extras.getString("tnc");
            }

            if (extras.containsKey("offer")) {
                giftcardOffer = extras.getString("offer");
            }

            if (extras.containsKey("vendor_name")) {
                vendorName = extras.getString("vendor_name");
            }

            if (extras.containsKey("giftcard_type")) {
                giftCardType = extras.getInt("giftcard_type");
            }

            if (extras.containsKey("product_url")) {
                productUrl = extras.getString("product_url");
            }

            if (extras.containsKey("zone_id")) {
                zoneId = extras.getString("zone_id");
            }


            // Only the first creation posts the payment response, so a recreated activity does not
            // ask the server about the same order again.
            if (savedInstanceState == null) getPromoCode(reponseId, razorPayPaymentId, paymentType);

        }
    }


    /**
     * Every menu item, not only the up arrow enabled in setToolbar, behaves as back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //respond to menu item selection
        onBackPressed();
        return true;
    }

    /**
     * Despite its name, this fills the inline voucher layout rather than a dialog. With
     * isCouponCodeFound true it shows the code row, plus the pin row when pin is non-empty; with
     * false it hides both rows and shows info instead. giftCardType and productUrl shadow the
     * fields of the same names, so the extra button acts on the values passed in here.
     */
    public void getCouponCodeDialog(final String couponCode, final String pin, final String productPrice, String currency,
                                    String info, boolean isCouponCodeFound, int giftCardType, final String productUrl) {

        Button btnCopy;
        Button btnPinCopy;
        TextView cCode;
        TextView stockPin;
        TextView cpInfo;
        WebView hta;
        WebView offers;
        WebView tnc;
        TextView voucherValue;
        TextView tvVendorName;
        LinearLayout llcall;


        btnCopy = (Button) findViewById(R.id.btn_copy);
        btnPinCopy = (Button) findViewById(R.id.btn_pin_copy);
        cCode = (TextView) findViewById(R.id.tv_coupon_code);
        stockPin = (TextView) findViewById(R.id.tv_pin);
        cpInfo = (TextView) findViewById(R.id.tv_getcode_msg);
        hta = findViewById(R.id.coupon_hta);
        offers = findViewById(R.id.coupon_offers);
        tnc = findViewById(R.id.coupon_tnc);
        TextView tvCall = findViewById(R.id.tv_call);
        tvVendorName = findViewById(R.id.coupon_vendor_name);
        llcall = findViewById(R.id.ll_call);


        Button btnExtraContact = findViewById(R.id.btn_go_to_flipkart);
        voucherValue = (TextView) findViewById(R.id.cp_code);
        // Example: currency "X" and productPrice "500" give the title "Voucher", a line break,
        // then "(X500)". The failure branch passes an empty price and gets just "Voucher".
        if (productPrice != null && !productPrice.isEmpty()) {
            giftImage.setVisibility(View.VISIBLE);
            tvYourVoucher.setVisibility(View.VISIBLE);
            tvYourVoucher.setText("Your voucher is here");
            String valCurr = currency + productPrice;
            String title = "Voucher" + "\n" + "(" + valCurr + ")";
            voucherValue.setText(title);

        } else {
            String title = "Voucher";
            voucherValue.setText(title);
        }

        // Each of the three panels gets a sans-serif fixed font and its own InAppWebViewClient for
        // navigation.
        hta.getSettings().setFixedFontFamily("sans-serif");
        offers.getSettings().setFixedFontFamily("sans-serif");
        tnc.getSettings().setFixedFontFamily("sans-serif");
        hta.setWebViewClient(new InAppWebViewClient(this));
        offers.setWebViewClient(new InAppWebViewClient(this));
        tnc.setWebViewClient(new InAppWebViewClient(this));

        // The call row text comes from the messages preference and is empty when unset.
        tvCall.setText(prefs.getString("messages", ""));


        // 0: plain voucher, 1: Flipkart, 2: Amazon
        switch (giftCardType) {
            case 0:
                llcall.setVisibility(View.VISIBLE);
                btnExtraContact.setVisibility(View.GONE);
                break;

            case 1:
                btnExtraContact.setVisibility(View.VISIBLE);
                llcall.setVisibility(View.GONE);
                btnExtraContact.setText(R.string.go_to_flipkart);
                break;

            case 2:
                btnExtraContact.setVisibility(View.VISIBLE);
                llcall.setVisibility(View.GONE);
                btnExtraContact.setText(R.string.go_to_amazon);
                break;

        }

        // Each HTML fragment is wrapped in a body element and loaded through loadWebView. The
        // offers panel is filled here but hidden just below.
        tvVendorName.setText(vendorName);
        String htacssStyle = "<body>" + giftcardHTA + "</body>";
        loadWebView(hta, htacssStyle);
        String tnccssStyle = "<body>" + giftcardOffer + "</body>";
        loadWebView(offers, tnccssStyle);

        String tncStyle = "<body>" + giftcardTNC + "</body>";
        loadWebView(tnc, tncStyle);


        // The offers panel and its underline are always hidden, so only the how-to-apply and terms
        // panels remain visible.
        findViewById(R.id.underline_offers).setVisibility(View.GONE);
        findViewById(R.id.coupon_offers).setVisibility(View.GONE);


        Button btnCpHelp = findViewById(R.id.btn_code_help);


        // Both copy buttons capture the code and pin of this call, so a later call rebinds them to
        // the new values.
        btnCopy.setOnClickListener(view -> {

            copy(couponCode);
            Toast.makeText(TransactionSuccessGiftCards.this, couponCode + " copied", Toast.LENGTH_SHORT).show();
        });

        btnPinCopy.setOnClickListener(view -> {

            copy(pin);
            Toast.makeText(TransactionSuccessGiftCards.this, pin + " copied", Toast.LENGTH_SHORT).show();

        });

        // Types 1 and 2 differ only in which affiliate method runs; any other type does nothing on
        // tap.
        btnExtraContact.setOnClickListener(view -> {
            switch (giftCardType) {
                case 1:
                    callAffiliateAPI(productUrl, couponCode, pin, productPrice);
                    break;

                case 2:
                    openAmazon(productUrl, couponCode, pin, productPrice);
                    break;

            }
        });


        if (isCouponCodeFound) {

            findViewById(R.id.ll_code).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_getcode_msg).setVisibility(View.GONE);
            cCode.setText(couponCode);

            if (pin != null && !pin.isEmpty()) {
                findViewById(R.id.ll_pin).setVisibility(View.VISIBLE);
                stockPin.setText(pin);

            } else {

                findViewById(R.id.ll_pin).setVisibility(View.GONE);
            }

        } else {

            findViewById(R.id.ll_code).setVisibility(View.GONE);
            findViewById(R.id.ll_pin).setVisibility(View.GONE);
            cpInfo.setText(info);
        }
    }

    /**
     * Replaces the primary clip with plain text under a fixed label. The cast throws
     * ClassCastException if the service is not a ClipboardManager.
     */
    private void copy(String code) {
        final ClipboardManager clipboard = ClipboardManager.class.cast(TransactionSuccessGiftCards.this
                .getSystemService(CLIPBOARD_SERVICE));
        clipboard.setPrimaryClip(ClipData.newPlainText("text label", code));

    }



    /**
     * success arrives as a string. Boolean.parseBoolean yields true only for "true" in any letter
     * case, so "1", "yes" or null all take the failure branch, which shows the server's info text
     * without the code rows.
     */
    Response.Listener<PromoCodesPaid> orderSuccessListener = new Response.Listener<PromoCodesPaid>() {
        @Override
        public void onResponse(final PromoCodesPaid response) {

            boolean isSuccess = false;
            isSuccess = Boolean.parseBoolean(response.getSuccess());
            if (isSuccess) {

                // Only the first promo code entry is shown. With success but an empty or missing
                // list, the layout is left unfilled and only the spinner is hidden.
                if (response.getPromo_code() != null && response.getPromo_code().size() > 0)

                {
                    PromoCodesData data = response.getPromo_code().get(0);

                    getCouponCodeDialog(data.getCode(), data.getPin(), data.getProduct_price(), data.getCurrencyUnicode(), response.getInfo(), true, giftCardType, productUrl);
                }

                progressLayout.setVisibility(View.GONE);

                // The rating reminder is saved only on success and only when the shared deal
                // details are loaded; the deal id must parse as an int in saveRatingPrefs.
                if (GetData._instance.getDealDetails() != null) {

                    saveRatingPrefs(GetData._instance.getDealDetails().getId(), GetData._instance.getDealDetails().getDealTitle());
                }


            } else {

                getCouponCodeDialog("", "", "", "", response.getInfo(), false, giftCardType, productUrl);
                progressLayout.setVisibility(View.GONE);
            }
        }
    };

    /**
     * On a network or parse error, a non-cancelable dialog shows the error text with no title, and
     * its OK button finishes the activity.
     */
    private Response.ErrorListener orderFailureListener = e -> createDialog(getString(R.string.error_retrieving_promocode), "");

    /**
     * Posts the order id, payment type, zone, user id and, when present, the payment id, with the
     * stored auth token as a header. The reply goes to orderSuccessListener or
     * orderFailureListener.
     */
    private void getPromoCode(String txn_id, String razorPaymentId, String paymentType) {

        progressLayout.setVisibility(View.VISIBLE);

        ACApplication mApplication = (ACApplication) getApplication();
        RequestQueue requestQueue = mApplication.getRequestQueue();


        // Set the custom-header
        Map<String, String> customHeaders = new HashMap<>();
        customHeaders.put("Accept", "application/json");
        customHeaders.put("token", prefs.getString("authentication_token", ""));

        Map<String, String> postParam = new HashMap<>();
        postParam.put("order_id", txn_id);
        postParam.put("payment_type", paymentType);
        postParam.put("zone_id", zoneId);
        // The payment id is sent only when non-empty; the field starts empty and only the matching
        // intent extra sets it.
        if (!razorPaymentId.isEmpty()) {
            postParam.put("razorpay_payment_id", razorPaymentId);
        }
        postParam.put("user_id", String.valueOf(prefs.getInt("user_id", 0)));

        GsonRequest<PromoCodesPaid> myReq = new GsonRequest<>(
                Request.Method.POST,
                "https://rewards.example/api/v1/payment_response",
                PromoCodesPaid.class,
                customHeaders,
                postParam,
                orderSuccessListener,
                orderFailureListener);

        // Timeout of 300000 ms, five minutes, with 0 retries and backoff 1.0: a slow reply is
        // waited for and the request is not resent.
        myReq.setRetryPolicy(new DefaultRetryPolicy(300000, 0, 1.0F));
        // Caching is off, so each request reaches the server instead of being answered from the
        // cache.
        myReq.setShouldCache(false);
        requestQueue.add(myReq);

    }

    /**
     * Shows a blocking progress dialog, records the open locally and in Mixpanel, then posts the
     * auth token, vendor id 25638 and the optional product url to the affiliate endpoint. On a
     * successful reply with a non-empty link, it opens WebViewActivity on that link, adding price,
     * code and pin as extras only when each is non-empty. It matches callAffiliateAPI except for
     * the vendor id and the event's vendor name.
     */
    public void openAmazon(String product_url, final String couponCode, final String pin, final String productPrice) {

        final ProgressDialog signinProgressDialog = new ProgressDialog(this);
        signinProgressDialog.setMessage("Please wait...");
        signinProgressDialog.setIndeterminate(false);
        signinProgressDialog.setCancelable(false);
        signinProgressDialog.show();

        // The same vendor id goes into the tracking row, the event and the post body; event code
        // 37 is shared with callAffiliateAPI.
        insertDataToTrackTab(25638, 37, "Affiliate link opened", 0, "", 0.0);
        trackSectionEvents("Amazon", 25638, 37, "Affiliate link opened", 0, 0.0, "", getString(R.string.get_deal));

        final ACApplication mApplication = (ACApplication) getApplication();
        final RequestQueue requestQueue = mApplication.getRequestQueue();

        // Set the custom-header
        Map<String, String> customHeaders = new HashMap<>();
        customHeaders.put("Accept", "application/json");


        Map<String, String> postParam = new HashMap<>();
        // Here the token travels in the form body rather than in a header as in getPromoCode.
        postParam.put("authentication_token", prefs.getString("authentication_token", ""));
        postParam.put("vendor_id", "25638");
        if (!product_url.isEmpty()) {
            postParam.put("url", product_url);
        }

        GsonRequest<AffiliateOrderId> myReq = new GsonRequest<>(
                Request.Method.POST,
                "https://rewards.example/api/v1/mobile_order_for_affiliate",
                AffiliateOrderId.class,
                customHeaders,
                postParam,
                orderId -> {
                    // The isFinishing checks keep the callback from touching the dialog or
                    // starting a screen once the activity is closing.
                    if (!isFinishing()) {
                        signinProgressDialog.dismiss();
                    }


                    if (orderId.isSuccess()) {
                        if (!isFinishing()) {
                            if (orderId.getAffiliateLink().isEmpty() == false) {
                                Intent intent = new Intent(TransactionSuccessGiftCards.this, WebViewActivity.class);
                                intent.putExtra("url", orderId.getAffiliateLink());
                                if (productPrice != null && !productPrice.isEmpty()) {
                                    intent.putExtra("coupon_price", productPrice);
                                }
                                if (couponCode != null && !couponCode.isEmpty()) {
                                    intent.putExtra("coupon", couponCode);
                                    // The checkout hint is attached only together with a coupon
                                    // code.
                                    intent.putExtra("voucher_hta", "Apply gift card voucher at checkout");
                                }
                                if (pin != null && !pin.isEmpty()) {
                                    intent.putExtra("pin", pin);
                                }

                                startActivity(intent);
                            }
                        }
                    }

                },
                e -> {
                    // On error the dialog is dismissed and nothing else happens, so the user stays
                    // on the voucher screen.
                    if (!isFinishing()) {
                        if (signinProgressDialog.isShowing()) {
                            signinProgressDialog.dismiss();
                        }
                    }

                });

        // No retry policy is set here, so the queue's default timeout and retries apply.
        myReq.setShouldCache(false);
        requestQueue.add(myReq);

    }


    /**
     * Same flow as openAmazon with vendor id 820: progress dialog, local and Mixpanel tracking,
     * affiliate post, then WebViewActivity on a non-empty link.
     */
    private void callAffiliateAPI(String product_url, final String couponCode, final String pin, final String productPrice) {

        final ProgressDialog signinProgressDialog = new ProgressDialog(this);
        signinProgressDialog.setMessage("Please wait...");
        signinProgressDialog.setIndeterminate(false);
        signinProgressDialog.setCancelable(false);
        signinProgressDialog.show();

        insertDataToTrackTab(820, 37, "Affiliate link opened", 0, "", 0.0);
        trackSectionEvents("Flipkart", 820, 37, "Affiliate link opened", 0, 0.0, "", getString(R.string.get_deal));

        final ACApplication mApplication = (ACApplication) getApplication();
        final RequestQueue requestQueue = mApplication.getRequestQueue();

        // Set the custom-header
        Map<String, String> customHeaders = new HashMap<>();
        customHeaders.put("Accept", "application/json");


        Map<String, String> postParam = new HashMap<>();
        postParam.put("authentication_token", prefs.getString("authentication_token", ""));
        postParam.put("vendor_id", "820");
        if (!product_url.isEmpty()) {
            postParam.put("url", product_url);
        }

        GsonRequest<AffiliateOrderId> myReq = new GsonRequest<>(
                Request.Method.POST,
                "https://rewards.example/api/v1/mobile_order_for_affiliate",
                AffiliateOrderId.class,
                customHeaders,
                postParam,
                orderId -> {
                    // The dialog is dismissed before the success check, so it closes whatever the
                    // reply says.
                    if (!isFinishing()) {
                        signinProgressDialog.dismiss();
                    }


                    if (orderId.isSuccess()) {
                        if (!isFinishing()) {
                            if (orderId.getAffiliateLink().isEmpty() == false) {
                                Intent intent = new Intent(TransactionSuccessGiftCards.this, WebViewActivity.class);
                                intent.putExtra("url", orderId.getAffiliateLink());
                                if (productPrice != null && !productPrice.isEmpty()) {
                                    intent.putExtra("coupon_price", productPrice);
                                }
                                if (couponCode != null && !couponCode.isEmpty()) {
                                    intent.putExtra("coupon", couponCode);
                                    intent.putExtra("voucher_hta", "Apply gift card voucher at checkout");
                                }
                                if (pin != null && !pin.isEmpty()) {
                                    intent.putExtra("pin", pin);
                                }

                                startActivity(intent);
                            }
                        }
                    }

                },
                e -> {
                    if (!isFinishing()) {
                        if (signinProgressDialog.isShowing()) {
                            signinProgressDialog.dismiss();
                        }
                    }

                });

        myReq.setShouldCache(false);
        requestQueue.add(myReq);

    }




    /**
     * Builds a non-cancelable alert, so back cannot dismiss it; OK cancels the dialog and finishes
     * the activity. An empty title leaves the dialog untitled, which is how orderFailureListener
     * calls it.
     */
    public void createDialog(String msg, String title) {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setMessage(msg);
        dialogBuilder.setCancelable(false);
        if (!title.isEmpty()) {
            dialogBuilder.setTitle(title);
        }

        dialogBuilder.setPositiveButton("OK", (dialog, id) -> {
            dialog.cancel();
            finish();
        });

        AlertDialog jobAlertDialogue = dialogBuilder.create();
        // The animation style is set on the created dialog's window before show.
        jobAlertDialogue.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        jobAlertDialogue.show();
    }

    /**
     * Stores the deal id, the deal title, a buynow event type, a saved flag and a due date one day
     * ahead in default preferences. dealId must be a decimal int; otherwise Integer.parseInt
     * throws NumberFormatException before apply, and nothing is stored.
     */
    public void saveRatingPrefs(String dealId, String dealTitle) {
        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();


        editor.putString("rating_event_deal", "buynow");
        editor.putInt("rating_deal_id_deal", Integer.parseInt(dealId));
        editor.putString("rating_deal_title_deal", dealTitle);
        editor.putBoolean("saved_rating_deal", true);

        Calendar c = Calendar.getInstance();
        String formattedDate;

        Date date = c.getTime();

        c.setTime(date);
        // Calendar.add rolls across month and year ends, so the last day of a month becomes the
        // first of the next. The result is formatted dd-MM-yyyy in the device's default locale.
        c.add(Calendar.DATE, 1);
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
        date = c.getTime();
        formattedDate = formatter.format(date);

        editor.putString("saved_time_deal", formattedDate);

        // apply writes asynchronously and commits all five keys together.
        editor.apply();
    }



    /**
     * Sends a Mixpanel event named eventName, with property names taken from string resources and
     * the zone from preferences. A JSONException, raised for example by a NaN or infinite
     * distance, is printed, and no event is sent.
     */
    public void trackSectionEvents(String vendor_name, int vendor_id, int event, String details, int rating, double location_distance, String comment, String eventName) {
        try {


            JSONObject eventData = new JSONObject();
            eventData.put(getString(R.string.vendor_id), vendor_id);
            eventData.put(getString(R.string.vendor_name), vendor_name);
            eventData.put(getString(R.string.event), event);
            eventData.put(getString(R.string.detail), details);
            eventData.put(getString(R.string.rating), rating);
            eventData.put(getString(R.string.distance), location_distance);
            eventData.put(getString(R.string.comment), comment);
            eventData.put(getString(R.string.zone), prefs.getString("zone", ""));
            mixpanel.track(eventName, eventData);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds one tracking row with the current user id, a fixed Android browser label and a local
     * timestamp, and inserts it through DBController. The success argument is stored in the rating
     * field, while the success field is always set to 1.
     */
    public void insertDataToTrackTab(int vendor_id, int event, String details, int success, final String comment, double deal_distance) {

        try {

            TrackingData data = new TrackingData();
            data.setUserId(prefs.getInt("user_id", 0));
            data.setVendorId(vendor_id);
            data.setBrowser("Android");
            data.setEvent(event);
            data.setDetails(details);
            // Year-first timestamp with a 24-hour clock, so two in the afternoon is written as
            // 14:00:00.
            String dateInString = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
                    .format(Calendar.getInstance().getTime());
            data.setCreated_at(dateInString);
            data.setRating(success);
            data.setComment(comment);
            data.setLocation_distance(deal_distance);
            data.setSuccess(1);
            databaseController.insertDataToTrackTable(data);

        } catch (NullPointerException | IllegalStateException e) {
            e.printStackTrace();
        }
    }


    /**
     * Passes the HTML as base64 so characters such as # and % in the fragments reach the WebView
     * unchanged. The bytes use the platform default charset, which is UTF-8 on Android, and
     * NO_PADDING drops the trailing = signs.
     */
    private void loadWebView(WebView webView, String data) {
        final String mimeType = "text/html";
        final String encoding = "base64";
        byte[] bytes = data.getBytes();
        String stringBase64 = Base64.encodeToString(bytes, Base64.NO_PADDING);
        webView.loadData(stringBase64, mimeType, encoding);
    }
}
