/*
 * Shows the signed-in user's vouchers, with two overlays on top: a how-to-avail panel and a
 * virtual card. onCreate resets the shared static promoCodeList and, when online, sends a GET
 * request that carries the stored authentication token. On success the listener fills the list and
 * then builds the one-tab voucher pager; otherwise it shows an empty-state placeholder. On failure
 * a dialog appears that closes the screen. backFlag and advantageCardFlag record which overlay is
 * open, so onBackPressed closes overlays before leaving, and showCard fills the card from default
 * shared preferences, fetching and saving the profile first when no card_id is stored.
 */
package com.welneLia.activity;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.error.AuthFailureError;
import com.android.volley.request.GsonRequest;
import com.android.volley.request.JsonObjectRequest;
import com.android.volley.ui.NetworkImageView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.welneLia.R;
import com.welneLia.adapter.ImagePagerAdapter;
import com.welneLia.adapter.MyFragmentPageAdapter;
import com.welneLia.application.ACApplication;
import com.welneLia.application.AppBaseActivity;
import com.welneLia.entity.UserDetails;
import com.welneLia.entity.Vouchers;
import com.welneLia.fragments.VoucherFragment;
import com.welneLia.model.GetData;
import com.welneLia.utils.CheckNetwork;
import com.welneLia.utils.InAppWebViewClient;
import com.welneLia.utils.SaveUserProfile;
import com.welneLia.utils.SetActionBarLogo;
import com.welneLia.utils.StringOperations;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.relex.circleindicator.CircleIndicator;

public class MyVoucherActivity extends AppBaseActivity {

    private TextView textViewTitle;
    private ImageView imgTitle;
    private SharedPreferences prefs;
    private ViewPager viewPager;
    private CircleIndicator mIndicator;
    /**
     * Only one title; its length sets how many VoucherFragment pages getFragments builds, one per
     * index, and the adapter takes the same array for tab labels.
     */
    private String tabString[] = {"Active"};
    /**
     * Static, so it outlives this activity; onCreate replaces it with an empty list and
     * orderSuccessListener fills it before the pager adapter is created.
     */
    public static List<Vouchers.VoucherPromoCode> promoCodeList;
    private LinearLayout error_placeholder;
    private ImageView noVoucherImage;
    private TextView noVouchers;
    private TextView noVouchersDesc;
    ProgressBar voucherProgressbar;
    private TextView tvHtaText;
    private WebView webView;
    /**
     * 1 while the how-to-avail images or web text are shown, 0 otherwise; onBackPressed hides them
     * instead of leaving while it is 1.
     */
    private int backFlag = 0;
    /**
     * True while the card overlay counts as open; set by showCard and cleared by the close button,
     * a back press, the offline branch or a failed profile request.
     */
    private boolean advantageCardFlag = false;
    private TextView acExpDate, acCardNumber, acName;
    private NetworkImageView acCompanyLogo, acCardLogo;
    private ShimmerFrameLayout mShimmerViewContainer;

    /**
     * Must run after setContentView because it looks up the toolbar in the layout;
     * SetActionBarLogo fills the logo and title views, and the title text of the action bar itself
     * is turned off.
     */
    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        imgTitle = toolbar.findViewById(R.id.toolbar_title_img);
        textViewTitle = toolbar.findViewById(R.id.toolbar_title);
        SetActionBarLogo.setImage(this, imgTitle, textViewTitle);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        setContentView(R.layout.voucher);
        setToolbar();
        viewPager = (ViewPager) findViewById(R.id.hta_view_pager);
        mIndicator = (CircleIndicator) findViewById(R.id.image_indicator);
        error_placeholder = findViewById(R.id.ll_placeholder_error);
        noVouchers = findViewById(R.id.tv_retry_msg);
        noVouchersDesc = findViewById(R.id.error_desc);
        noVoucherImage = findViewById(R.id.placeholder_error_image);
        // Reset before the request so codes left by an earlier instance are not appended to again.
        promoCodeList = new ArrayList<>();
        voucherProgressbar = findViewById(R.id.success_progressbar);
        tvHtaText = findViewById(R.id.hta_text);
        webView = (WebView) findViewById(R.id.voucher_hta);
        // These settings serve the how-to-avail HTML that loadWebView passes in base64; JavaScript
        // is on and navigation goes through InAppWebViewClient.
        webView.getSettings().setLoadWithOverviewMode(false);
        webView.getSettings().setUseWideViewPort(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.setWebViewClient(new InAppWebViewClient(this));
        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);
        acName = findViewById(R.id.ac_name);
        acExpDate = findViewById(R.id.ac_expiry_date);
        acCardNumber = findViewById(R.id.ac_id);
        acCompanyLogo = findViewById(R.id.ac_logo);
        acCardLogo = findViewById(R.id.card_bg);

        // The close button hides the card overlay with GONE, whereas a back press only makes it
        // INVISIBLE.
        findViewById(R.id.ac_close).setOnClickListener(v -> {
            advantageCardFlag = false;
            findViewById(R.id.rl_advantage_card).setVisibility(View.GONE);
        });
        if (CheckNetwork.isNetworkAvailable(this)) {
            getVouchers();
        } else {
            // Offline, no request is sent, and the dialog's OK button finishes the activity.
            createDialog(getString(R.string.no_network), "", true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shimmer animation runs only between resume and pause; setShimmer separately controls
        // whether the container is visible.
        mShimmerViewContainer.startShimmer();
    }

    @Override
    protected void onPause() {
        mShimmerViewContainer.stopShimmer();
        super.onPause();
    }

    private List<Fragment> getFragments() {

        List<Fragment> fList = new ArrayList<>();

        for (int i = 0; i < tabString.length; i++) {
            Fragment myfragment = VoucherFragment.newInstance(i);
            fList.add(myfragment);

        }
        return fList;
    }

    /**
     * Shows the shimmer and queues the request on the application-wide Volley queue; Gson parses
     * the body into Vouchers and the reply goes to orderSuccessListener or orderFailureListener.
     * With no stored token the header is sent empty.
     */
    public void getVouchers() {
        setShimmer(true);
        RequestQueue requestQueue = ((ACApplication) getApplication()).getRequestQueue();
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("token", prefs.getString("authentication_token", ""));
        String URL = "https://rewards.example/api/v1/my_voucher_new";
        Map<String, String> params = new HashMap<>();
        GsonRequest<Vouchers> myReq = new GsonRequest<>(Request.Method.GET,
                URL,
                Vouchers.class, headers, params,
                orderSuccessListener, orderFailureListener);
        // Caching off, so each call goes to the server rather than reusing an earlier voucher
        // list.
        myReq.setShouldCache(false);
        requestQueue.add(myReq);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }

    /**
     * Sets backFlag so the next back press hides this panel. With offer images, a copy of the URL
     * list feeds an image pager with a dot indicator. Otherwise the HTML is wrapped in a body at
     * 18px font and shown in the web view together with its heading.
     */
    public void showHowToAvailScreen(ArrayList<String> imagesUrl, boolean isOfferMasterImages, String offerMasterContent) {
        backFlag = 1;
        if (isOfferMasterImages) {
            viewPager.setVisibility(View.VISIBLE);
            mIndicator.setVisibility(View.VISIBLE);
            ArrayList<String> imageUrl = new ArrayList<>(imagesUrl);
            ImagePagerAdapter mAdapter = new ImagePagerAdapter(this, imageUrl);
            viewPager.setAdapter(mAdapter);
            mIndicator = (CircleIndicator) findViewById(R.id.image_indicator);
            mIndicator.setViewPager(viewPager);
        } else {
            loadWebView(webView, "<body style=\"font-size:18px\">" + offerMasterContent + "</body>");
            webView.setVisibility(View.VISIBLE);
            tvHtaText.setVisibility(View.VISIBLE);
        }
    }

    private Response.Listener<Vouchers> orderSuccessListener = new Response.Listener<Vouchers>() {
        @Override
        public void onResponse(Vouchers response) {
            // Both conditions are needed: a success string that parses as true ignoring case, and
            // at least one code. For example, success "true" with an empty list still shows the
            // no-vouchers placeholder.
            if (Boolean.parseBoolean(response.getSuccess()) && response.getVoucherPromoCodes().size() > 0) {
                // Appended before the fragments and adapter are created below.
                promoCodeList.addAll(response.getVoucherPromoCodes());
                setShimmer(false);

                List<Fragment> fList = getFragments();
                MyFragmentPageAdapter mAdapter = new MyFragmentPageAdapter(getSupportFragmentManager(), fList, tabString);
                ViewPager pager = (ViewPager) findViewById(R.id.viewpager_history);
                SmartTabLayout indicator = (SmartTabLayout) findViewById(R.id.viewpagertab);
                pager.setOffscreenPageLimit(0);
                pager.setAdapter(mAdapter);
                indicator.setViewPager(pager);
                // The tab strip is bound to the pager but hidden, since there is only one tab.
                indicator.setVisibility(View.GONE);

            } else {
                setShimmer(false);
                noVoucherImage.setImageDrawable(ContextCompat.getDrawable(MyVoucherActivity.this, R.drawable.error_vouchers));
                noVouchers.setText(R.string.no_voucher_title);
                noVouchersDesc.setText(R.string.no_vouchers);
                error_placeholder.setVisibility(View.VISIBLE);
            }


        }
    };
    /**
     * Any network or parse failure hides the shimmer and shows a titled dialog whose OK button
     * finishes the activity.
     */
    private Response.ErrorListener orderFailureListener = error -> {
        setShimmer(false);
        createDialog(getString(R.string.error_in_getting_vouchers), getString(R.string.sorry_msg), true);
    };

    /**
     * Closes one layer per press. The card overlay goes first, then the how-to-avail panel, and
     * the activity leaves only when neither is open. For example, with both flags set, the first
     * press hides the card, the second hides the images or web text, and the third exits.
     */
    @Override
    public void onBackPressed() {
        if (!advantageCardFlag && backFlag == 0) {
            super.onBackPressed();
        } else if (advantageCardFlag) {
            advantageCardFlag = false;
            findViewById(R.id.rl_advantage_card).setVisibility(View.INVISIBLE);
        } else {
            viewPager.setVisibility(View.GONE);
            mIndicator.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);
            tvHtaText.setVisibility(View.GONE);
            backFlag = 0;
        }
    }

    /**
     * Not cancelable, so OK is the only way out, and it also finishes the activity when
     * finishActivity is true. An empty title leaves the dialog untitled, and title must not be
     * null. Nothing is shown once the activity is finishing.
     */
    public void createDialog(String msg, String title, final boolean finishActivity) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        alertDialogBuilder.setMessage(msg);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton("OK",
                (dialog, id) -> {
                    dialog.cancel();
                    if (finishActivity)
                        finish();
                });
        if (!title.isEmpty())
            alertDialogBuilder.setTitle(title);
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        if (!isFinishing())
            alertDialog.show();
    }

    /**
     * Parses a local-time timestamp in the default time zone, then shifts it by time milliseconds;
     * for example, time 3600000 moves it one hour later. A null or unparsable string is caught and
     * null is returned.
     */
    public Date getDate(String OurDate, long time) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        Date d = null;
        try {
            d = formatter.parse(OurDate);
            d.setTime(d.getTime() + time);
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
        }

        return d;
    }

    /**
     * With no stored card_id the card is shown at once and filled in after the profile request
     * answers. When offline only a toast appears and the flag is cleared.
     */
    public void showCard() {
        // Set before either branch so a back press closes the overlay; the offline branch undoes
        // it.
        advantageCardFlag = true;
        if (prefs.getString("card_id", "").equalsIgnoreCase("")) {
            if (CheckNetwork.isNetworkAvailable(this)) {
                findViewById(R.id.rl_advantage_card).setVisibility(View.VISIBLE);
                getProfileData();
            } else {
                advantageCardFlag = false;
                Toast.makeText(this, getResources().getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            }

        } else {
            findViewById(R.id.rl_advantage_card).setVisibility(View.VISIBLE);
            setVirtualCardTextView();
        }
    }

    /**
     * On error the progress bar and the card overlay are hidden and a message is shown.
     */
    public void getProfileData() {
        RequestQueue requestQueue = ((ACApplication) getApplication()).getRequestQueue();
        String url = "https://rewards.example/api/v1/profiles";
        JsonObjectRequest strReq = new JsonObjectRequest(Request.Method.GET, url,
                null,
                response -> {
                    findViewById(R.id.pb_base_progressbar).setVisibility(View.INVISIBLE);
                    Type userDetails = new TypeToken<UserDetails>() {
                    }.getType();
                    SaveUserProfile.save(this, new Gson().fromJson(response.toString(), userDetails));
                    setVirtualCardTextView();
                }, error -> {
                    findViewById(R.id.pb_base_progressbar).setVisibility(View.INVISIBLE);
                    advantageCardFlag = false;
                    findViewById(R.id.rl_advantage_card).setVisibility(View.GONE);
                    Toast.makeText(this, R.string.default_error, Toast.LENGTH_SHORT).show();
        }) {
            /** Passing some request headers
             * */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("token", prefs.getString("authentication_token", ""));
                return headers;
            }

        };


        strReq.setShouldCache(false);
        requestQueue.add(strReq);
    }

    /**
     * Card number groups split after the third and fifth characters; for example, 1234567890 shows
     * as 123 - 45 - 67890, which needs at least five characters. The card image falls back to the
     * bundled card drawable, and the company logo is downloaded only when a path is stored.
     */
    private void setVirtualCardTextView() {
        if (prefs.getString("card_id", "").length() != 0) {
            acCardNumber.setText(String.format("%s - %s - %s", prefs.getString("card_id", "").substring(0, 3), prefs.getString("card_id", "").substring(3, 5), prefs.getString("card_id", "").substring(5, prefs.getString("card_id", "").length())));
        }
        GetData._instance.downloadPicassoImage(acCardLogo, prefs.getString("getCard_image_path", ""), this, R.drawable.advantage_card);
        acName.setText(new StringOperations().capitalizeFirstLetter(prefs.getString("full_name", "")));
        if (!prefs.getString("corporate_logo_path", "").equalsIgnoreCase(""))
            GetData._instance.downloadImage(acCompanyLogo, (ACApplication) getApplicationContext(), prefs.getString("corporate_logo_path", ""), this);
        if (!prefs.getString("expiry_date", "").equalsIgnoreCase("")) {
            // The first seven characters are read as year-month; a value starting yyyy-MM shows as
            // MM/yy, using the last two digits of the year.
            String cardExp[] = prefs.getString("expiry_date", "").substring(0, 7).split("-");
            acExpDate.setText(String.format("%s/%s", cardExp[1], cardExp[0].substring(2, 4)));
        }
    }

    private void loadWebView(WebView webview, String data) {
        // Base64 keeps characters such as # and % in the markup from being read as URL syntax by
        // loadData; the bytes use the platform default charset.
        String webData = Base64.encodeToString(data.getBytes(), Base64.NO_PADDING);

        webview.loadData(webData, "text/html", "base64");
    }
    /**
     * Only toggles visibility; the animation itself is started and stopped in onResume and
     * onPause.
     */
    private void setShimmer(boolean show) {
        if (show) {
            mShimmerViewContainer.setVisibility(View.VISIBLE);

        } else {
            mShimmerViewContainer.setVisibility(View.GONE);

        }
    }
}
