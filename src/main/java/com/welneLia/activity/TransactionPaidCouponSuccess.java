/*
 * Shows the outcome of a paid voucher purchase, fetched once from the server after payment.
 * onCreate copies the offer, payment id, payment type and zone from the launching intent into
 * fields, then, on a fresh start only, getPromoCode posts them with the stored token and user id.
 * A shimmer placeholder is shown until the response arrives. transactionSuccessListener then fills
 * one of three layouts (recharge, e-commerce order, or voucher list with an optional complimentary
 * code) and records a rating reminder in shared preferences. transactionFailureListener, or a
 * response whose success flag is false, shows a blocking dialog whose OK button closes the screen.
 */
package com.welneLia.activity;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.request.GsonRequest;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.welneLia.R;
import com.welneLia.adapter.CouponAdapter;
import com.welneLia.application.ACApplication;
import com.welneLia.application.AppBaseActivity;
import com.welneLia.entity.PromoCodesPaid;
import com.welneLia.model.GetData;
import com.welneLia.utils.DeviceScreenSize;
import com.welneLia.utils.InAppWebViewClient;
import com.welneLia.utils.OpenHome;
import com.welneLia.utils.SetActionBarLogo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * View fields are looked up once in onCreate and reused by the response listeners, which run later
 * on the main thread.
 */
public class TransactionPaidCouponSuccess extends AppBaseActivity {

    /**
     * Default shared preferences, assigned in onCreate before getPromoCode runs; they supply the
     * auth token and user id and receive the rating reminder keys.
     */
    private SharedPreferences prefs;

    private ShimmerFrameLayout mShimmerViewContainer;
    private CardView cv2, cv3, cv4, cv5;
    private ImageView imgTransaction;

    private TextView tvImageTransaction, tvGiftName, tvCoupon, vTapToCopy;

    private WebView wvHTA, wvOffers, complementaryCouponHTA;
    /**
     * While true, back hides the advantage card instead of leaving; the close button and back both
     * reset it to false.
     */
    private boolean advantageCardFlag = false;
    private Button redeemAll;
    /**
     * These default to empty strings so later isEmpty checks work when the intent lacks the
     * matching key.
     */
    private String selectedOffer = "";
    private String razorPayPaymentId = "";
    private String paymentType = "";
    private String zoneId = "";

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Any saved state makes onCreate take the home route on recreation instead of refetching.
        outState.putBoolean("first", false);
    }

    /**
     * Hides the text title in favour of the logo set by SetActionBarLogo and enables the up arrow,
     * which reaches onOptionsItemSelected.
     */
    private void setToolbar(){
        Toolbar toolbar = findViewById(R.id.toolbar);
        SetActionBarLogo.setImage(this, (ImageView)toolbar.findViewById(R.id.toolbar_title_img), (TextView)toolbar.findViewById(R.id.toolbar_title));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onCreate still continues after OpenHome, so the layout is set; the request below runs
        // only on a first start.
        if (savedInstanceState != null) {
            OpenHome.openHome(this);
        }
        // prefs must be set before getPromoCode is called at the end of onCreate, since that
        // method reads the token and user id from it.
        prefs =  PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        setContentView(R.layout.transaction_success_for_paid_coupon);
        setToolbar();
        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);

        cv2 =  findViewById(R.id.cv2);
        cv3 =  findViewById(R.id.cv3);

        cv4 = findViewById(R.id.cv4);
        cv5 = findViewById(R.id.cv5);

        complementaryCouponHTA = (WebView) findViewById(R.id.gift_hta_text);
        tvGiftName = findViewById(R.id.gift_name);
        tvCoupon = findViewById(R.id.t1);
        vTapToCopy = findViewById(R.id.btn_tap1);
        tvImageTransaction =  findViewById(R.id.tv_image_transaction);
        imgTransaction =  findViewById(R.id.gift_card_image);
        wvHTA =  findViewById(R.id.hta_text);
        wvOffers =  findViewById(R.id.offer_text);
        redeemAll = findViewById(R.id.redeem_all);
        // ORs in the underline flag so the button's existing paint flags are kept.
        redeemAll.setPaintFlags(redeemAll.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        ImageButton ac_close = findViewById(R.id.ac_close);
        // The close button uses GONE, so the card also stops taking layout space.
        ac_close.setOnClickListener(view -> {
            advantageCardFlag = false;
            findViewById(R.id.rl_advantage_card).setVisibility(View.GONE);
        });

        // Without extras no request is sent and the screen keeps whatever the layout shows by
        // default.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            if (b.containsKey("selected_offer")) {
                selectedOffer = b.getString("selected_offer");
            }
            // Read without a containsKey check, so it is null when absent and is still sent as
            // order_id.
            String txn_id = b.getString("txn_id");
            if (b.containsKey("razorpay_payment_id")) {
                razorPayPaymentId = b.getString("razorpay_payment_id");
            }
            if (b.containsKey("payment_type")) {
                paymentType = b.getString("payment_type");
            }

            if (b.containsKey("zone_id")) {
                zoneId = b.getString("zone_id");
            }
            if (savedInstanceState == null) getPromoCode(txn_id, razorPayPaymentId, paymentType);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the animation is tied to resume and pause; whether the shimmer is visible is
        // controlled separately by setShimmer.
        mShimmerViewContainer.startShimmer();
    }

    @Override
    protected void onPause() {
        mShimmerViewContainer.stopShimmer();
        super.onPause();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the up arrow, is treated as back and reported as handled.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        if (!advantageCardFlag) {
            super.onBackPressed();
        } else {
            advantageCardFlag = false;
            // INVISIBLE hides the card but keeps its space in the layout, unlike the GONE used by
            // the close button.
            findViewById(R.id.rl_advantage_card).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Handles the parsed PromoCodesPaid response. It first hides the shimmer, then chooses exactly
     * one layout: recharge vendor first, then e-commerce order, otherwise the voucher list.
     */
    Response.Listener<PromoCodesPaid> transactionSuccessListener = promoCodes -> {

        // The response arrives asynchronously, so views are left alone if the activity is already
        // finishing or was destroyed (e.g. recreated on rotation).
        if(!isFinishing() && !isDestroyed()){
            setShimmer(false);
            // parseBoolean returns true only for "true" in any letter case, so null or any other
            // text goes to the failure dialog.
            Boolean isSuccess = Boolean.parseBoolean(promoCodes.getSuccess());
            if (isSuccess) {
                // The null check comes first because the Boolean is unboxed in the second test;
                // null counts as not a recharge vendor.
                if (promoCodes.isRechargeVendor() !=null && promoCodes.isRechargeVendor()) {
                    TextView offerHeader =  findViewById(R.id.offer_header);
                    findViewById(R.id.recharge_success).setVisibility(View.VISIBLE);
                    findViewById(R.id.hta_header).setVisibility(View.VISIBLE);
                    offerHeader.setVisibility(View.VISIBLE);
                    offerHeader.setText("Terms & Conditions");
                    cv2.setVisibility(View.VISIBLE);
                    cv3.setVisibility(View.VISIBLE);

                    // Auto-measure lets the RecyclerView size itself to its content inside the
                    // surrounding scroll layout.
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(TransactionPaidCouponSuccess.this) {
                        @Override
                        public boolean isAutoMeasureEnabled() {
                            return true;
                        }
                    };
                    RecyclerView couponContainer = findViewById(R.id.coupon_container);
                    mLayoutManager.isAutoMeasureEnabled();
                    couponContainer.setLayoutManager(mLayoutManager);

                    // Nested scrolling is disabled so the outer layout does the scrolling and the
                    // list never scrolls by itself.
                    couponContainer.setNestedScrollingEnabled(false);
                    couponContainer.setHasFixedSize(false);
                    // Screens of 7 inches or more get a default font size of 20 in both web views;
                    // a 6.5-inch phone gets 14.
                    if (DeviceScreenSize.getScreenSizeInInch(TransactionPaidCouponSuccess.this) >= 7) {
                        wvHTA.getSettings().setDefaultFontSize(20);
                        wvOffers.getSettings().setDefaultFontSize(20);
                    } else {
                        wvHTA.getSettings().setDefaultFontSize(14);
                        wvOffers.getSettings().setDefaultFontSize(14);
                    }
                    // Terms and how-to-avail text for a recharge come from the shared deal
                    // details, not from the response; a card is hidden when its text is null or
                    // empty.
                    if (GetData._instance.getDealDetails().getTerms() != null && !GetData._instance.getDealDetails().getTerms().isEmpty()) {
                        loadWebView(wvOffers, "<body>" + GetData._instance.getDealDetails().getTerms() + "</body>");
                        wvOffers.getSettings().setLoadWithOverviewMode(false);
                        wvOffers.getSettings().setUseWideViewPort(false);
                        wvOffers.getSettings().setJavaScriptEnabled(true);
                        wvOffers.getSettings().setDefaultTextEncodingName("utf-8");
                        cv3.setVisibility(View.VISIBLE);
                    } else {
                        cv3.setVisibility(View.GONE);
                    }
                    if (GetData._instance.getDealDetails().getHowToAvailDetails() != null && !GetData._instance.getDealDetails().getHowToAvailDetails().isEmpty()) {
                        loadWebView(wvHTA, "<body>" + GetData._instance.getDealDetails().getHowToAvailDetails() + "</body>");
                        wvHTA.getSettings().setLoadWithOverviewMode(false);
                        wvHTA.getSettings().setUseWideViewPort(false);
                        wvHTA.getSettings().setJavaScriptEnabled(true);
                        wvHTA.getSettings().setDefaultTextEncodingName("utf-8");
                        cv2.setVisibility(View.VISIBLE);
                    } else {
                        cv2.setVisibility(View.GONE);
                    }

                    wvHTA.setWebViewClient(new InAppWebViewClient(this));
                    wvOffers.setWebViewClient(new InAppWebViewClient(this));

                } else if (promoCodes.getEcomType() != null && promoCodes.getEcomType()) {
                    findViewById(R.id.order_success).setVisibility(View.VISIBLE);
                    TextView orderPlaceSuccess = findViewById(R.id.order_place_success);
                    orderPlaceSuccess.setText(promoCodes.getInfo());
                }  else {
                    findViewById(R.id.hta_header).setVisibility(View.VISIBLE);
                    findViewById(R.id.offer_header).setVisibility(View.VISIBLE);
                    cv2.setVisibility(View.VISIBLE);
                    cv3.setVisibility(View.VISIBLE);

                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(TransactionPaidCouponSuccess.this) {
                        @Override
                        public boolean isAutoMeasureEnabled() {
                            return true;
                        }
                    };
                    RecyclerView couponContainer = findViewById(R.id.coupon_container);
                    mLayoutManager.isAutoMeasureEnabled();
                    couponContainer.setLayoutManager(mLayoutManager);

                    couponContainer.setNestedScrollingEnabled(false);
                    couponContainer.setHasFixedSize(false);
                    // The adapter receives the response's code list and coupon type and renders
                    // the vouchers.
                    CouponAdapter couponAdapter = new CouponAdapter(this, promoCodes.getPromo_code(), promoCodes.getCouponType());

                    couponContainer.setAdapter(couponAdapter);
                    couponContainer.setVisibility(View.VISIBLE);
                    // Exactly one code gives the singular heading; zero or several give the plural
                    // one.
                    if (promoCodes.getPromo_code().size() == 1) {
                        tvImageTransaction.setText("Your voucher is here");
                    } else {
                        tvImageTransaction.setText("Your vouchers are here");
                    }
                    imgTransaction.setVisibility(View.VISIBLE);
                    tvImageTransaction.setVisibility(View.VISIBLE);
                    double checkSize = DeviceScreenSize.getScreenSizeInInch(TransactionPaidCouponSuccess.this);
                    if (checkSize >= 7) {
                        wvHTA.getSettings().setDefaultFontSize(20);
                        wvOffers.getSettings().setDefaultFontSize(20);
                    } else {
                        wvHTA.getSettings().setDefaultFontSize(14);
                        wvOffers.getSettings().setDefaultFontSize(14);
                    }
                    // The offer chosen before purchase is shown as a single list item; with none,
                    // the offer card is hidden.
                    if (selectedOffer!=null && !selectedOffer.isEmpty()) {
                        loadWebView(wvOffers, "<body>" + "   <li>" + selectedOffer + "</body>");
                        wvOffers.getSettings().setLoadWithOverviewMode(false);
                        wvOffers.getSettings().setUseWideViewPort(false);
                        wvOffers.getSettings().setJavaScriptEnabled(true);
                        wvOffers.getSettings().setDefaultTextEncodingName("utf-8");
                        cv3.setVisibility(View.VISIBLE);
                    } else {
                        cv3.setVisibility(View.GONE);
                    }
                    // The instructions card prefers the response's redemption instructions, falls
                    // back to the deal's how-to-avail text, and is hidden when both are null or
                    // empty.
                    if (promoCodes.getRedemptionInstructions() != null && !promoCodes.getRedemptionInstructions().isEmpty()) {
                        loadWebView(wvHTA, "<body>" + promoCodes.getRedemptionInstructions() + "</body>");
                        wvHTA.getSettings().setLoadWithOverviewMode(false);
                        wvHTA.getSettings().setUseWideViewPort(false);
                        wvHTA.getSettings().setJavaScriptEnabled(true);
                        wvHTA.getSettings().setDefaultTextEncodingName("utf-8");
                        cv2.setVisibility(View.VISIBLE);
                    } else if (GetData._instance.getDealDetails().getHowToAvailDetails() != null && !GetData._instance.getDealDetails().getHowToAvailDetails().isEmpty()) {
                        loadWebView(wvHTA, "<body>" + GetData._instance.getDealDetails().getHowToAvailDetails() + "</body>");
                        wvHTA.getSettings().setLoadWithOverviewMode(false);
                        wvHTA.getSettings().setUseWideViewPort(false);
                        wvHTA.getSettings().setJavaScriptEnabled(true);
                        wvHTA.getSettings().setDefaultTextEncodingName("utf-8");
                        cv2.setVisibility(View.VISIBLE);
                    } else {
                        cv2.setVisibility(View.GONE);
                    }
                    wvHTA.setWebViewClient(new InAppWebViewClient(this));
                    // The complimentary voucher cards appear only when the extra code object
                    // exists and its code is non-empty.
                    if (promoCodes.getPromoCodesData()!=null && !promoCodes.getPromoCodesData().getCode().isEmpty()) {
                        cv4.setVisibility(View.VISIBLE);
                        cv5.setVisibility(View.VISIBLE);
                        String title = "Gift voucher";
                        // With no vendor name the title stays "Gift voucher".
                        if (promoCodes.getPromoCodesData().getVendorName() != null) {
                            title = "Gift voucher for " + promoCodes.getPromoCodesData().getVendorName();
                        }
                        tvGiftName.setText(title);
                        tvCoupon.setText(promoCodes.getPromoCodesData().getCode());
                        vTapToCopy.setVisibility(View.VISIBLE);

                        double sizeCheck = DeviceScreenSize.getScreenSizeInInch(TransactionPaidCouponSuccess.this);
                        if (sizeCheck >= 7) {
                            complementaryCouponHTA.getSettings().setDefaultFontSize(20);
                        } else {
                            complementaryCouponHTA.getSettings().setDefaultFontSize(14);
                        }
                        // With no how-to-avail text the web view loads an empty body.
                        String data = "";
                        if(promoCodes.getPromoCodesData().getHowToAvail() !=null) {
                            data = promoCodes.getPromoCodesData().getHowToAvail();
                            // Drop the first list item from the instructions
                            int start = data.indexOf("<li>");
                            // Example: "<ul><li>A</li><li>B</li></ul>" gives start 4 and end 9;
                            // adding 5 skips the five characters of "</li>", leaving
                            // "<ul><li>B</li></ul>". The text is unchanged if either tag is
                            // absent.
                            int end = data.indexOf("</li>");
                            if (start != -1 && end != -1) {
                                data = data.substring(0, start) + data.substring(end + 5);
                            }
                        }
                        loadWebView(complementaryCouponHTA, "<body>" + data + "</body>");
                        complementaryCouponHTA.getSettings().setLoadWithOverviewMode(false);
                        complementaryCouponHTA.getSettings().setUseWideViewPort(false);
                        complementaryCouponHTA.getSettings().setJavaScriptEnabled(true);
                        complementaryCouponHTA.getSettings().setDefaultTextEncodingName("utf-8");
                        complementaryCouponHTA.setWebViewClient(new InAppWebViewClient(this));
                        View v1 = findViewById(R.id.r1);
                        // Tapping the row copies the complimentary code and shows a confirmation
                        // toast.
                        v1.setOnClickListener(view -> copyCoupon(promoCodes.getPromoCodesData().getCode()));
                    }
                }
                // Runs after any of the three success layouts, but only when deal details are
                // present.
                if(GetData._instance.getDealDetails()!=null) {
                    saveRatingPrefs(GetData._instance.getDealDetails().getId(),GetData._instance.getDealDetails().getDealTitle());
                }
            } else {
                // An unsuccessful response shows the server's info text with no title; OK closes
                // the screen.
                createDialog(promoCodes.getInfo(), "");
            }
        }

    };

    /**
     * Any network or parse error shows the generic error message in the same blocking dialog,
     * again only while the activity is alive.
     */
    Response.ErrorListener transactionFailureListener = volleyError -> {
        if(!isFinishing() && !isDestroyed()){
            setShimmer(false);
            createDialog(getString(R.string.error_retrieving_promocode), "");

        }
    };

    /**
     * Shows the shimmer and queues a POST on the application's shared Volley queue; the result
     * arrives later in transactionSuccessListener or transactionFailureListener.
     */
    public void getPromoCode(String txn_id, String razorpay_payment_id, String paymentType) {
        setShimmer(true);
        RequestQueue mRequestQueue = ((ACApplication) getApplication()).getRequestQueue();
        // Request a JSON response from the provided URL.
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // A missing token is sent as an empty string rather than being left out.
        headers.put("token", prefs.getString("authentication_token", ""));

        Map<String, String> params = new HashMap<>();
        params.put("order_id", txn_id);
        params.put("payment_type", paymentType);
        params.put("zone_id", zoneId);
        // The payment id is added only when non-empty, so other payment types omit the key
        // entirely.
        if (!razorpay_payment_id.isEmpty()) {
            params.put("razorpay_payment_id", razorpay_payment_id);
        }
        // A missing user id is sent as "0".
        int userId = prefs.getInt("user_id", 0);
        params.put("user_id", String.valueOf(userId));
        GsonRequest<PromoCodesPaid> myReq = new GsonRequest<>(
                Request.Method.POST, "https://api.example/api/v1/payment_response",
                PromoCodesPaid.class, headers, params, transactionSuccessListener,
                transactionFailureListener);

        // Allows up to 300000 ms (five minutes) for the single attempt; zero retries means the
        // POST is never resent by Volley.
        myReq.setRetryPolicy(new DefaultRetryPolicy(300000,
                0,
                1.0f));
        // Caching is turned off so every call reaches the server.
        myReq.setShouldCache(false);
        mRequestQueue.add(myReq);
    }

    public void showToast(String message)
    {
        Toast.makeText(this,message,Toast.LENGTH_SHORT).show();
    }

    /**
     * Parses a timestamp in the yyyy-MM-dd'T'HH:mm:ss form, shifts it by the given amount, formats
     * it back in the same pattern and appends ".000Z". Null or unparseable input is caught and
     * returns an empty string.
     */
    public String getDate(String OurDate, long minutesToAdd)
    {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        try
        {
            Date oneWayTripDate = formatter.parse(OurDate);
            oneWayTripDate.setTime(oneWayTripDate.getTime() + minutesToAdd);
            OurDate = formatter.format(oneWayTripDate.getTime());
            OurDate = OurDate + ".000Z";

        }
        catch (ParseException | NullPointerException e)
        {
            OurDate = "";
            e.printStackTrace();
        }
        return OurDate;
    }

    /**
     * Builds a non-cancelable dialog, so only OK dismisses it, and OK also finishes the activity.
     * The title is set only when non-empty and must not be null.
     */
    public void createDialog(String message, String title){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setCancelable(false);
        if (!title.isEmpty())
            builder.setTitle(title);
        builder.setPositiveButton("OK", (dialogInterface, id) -> {
            dialogInterface.cancel();
            finish();
        });
        AlertDialog errorDialog = builder.create();
        // The animation style is set on the created dialog's window before show so it applies to
        // the opening.
        errorDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        errorDialog.show();
    }

    /**
     * Puts the code on the clipboard as plain text and confirms with a toast that repeats the
     * code.
     */
    private void copyCoupon(String text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text label", text);

        clipboard.setPrimaryClip(clip);
        showToast("Promo code " + text + " has been copied");
    }

    /**
     * Stores a "buynow" rating reminder with the deal id, title and tomorrow's date as dd-MM-yyyy.
     * id must be a decimal integer string, or parseInt throws NumberFormatException; apply writes
     * the values asynchronously.
     */
    public void saveRatingPrefs(String id, String title) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("rating_event_deal", "buynow");
        editor.putInt("rating_deal_id_deal", Integer.parseInt(id));
        editor.putString("rating_deal_title_deal", title);
        editor.putBoolean("saved_rating_deal", true);
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        calendar.setTime(date);
        // Adding one calendar day rolls over month and year ends as needed.
        calendar.add(Calendar.DATE, 1);
        date = calendar.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        editor.putString("saved_time_deal", sdf.format(date));
        editor.apply();
    }

    /**
     * Base64-encodes the HTML so loadData does not treat characters such as '#' or '%' in it
     * specially; the bytes come from the platform default charset.
     */
    private void loadWebView(WebView webView, String text) {
        String base64 = Base64.encodeToString(text.getBytes(), Base64.NO_PADDING);
        webView.loadData(base64, "text/html", "base64");
    }

    /**
     * Only toggles visibility; the animation itself is started and stopped in onResume and
     * onPause.
     */
    private void setShimmer(boolean isShow){
        if(isShow){
            mShimmerViewContainer.setVisibility(View.VISIBLE);
        }else{
            mShimmerViewContainer.setVisibility(View.GONE);
        }
    }
}
