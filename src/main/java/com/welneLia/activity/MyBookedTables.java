/*
 * Shows the user's table reservations by merging two backend sources into one sorted list, and
 * opens deal details from that list. Each onResume clears the list and starts two request chains
 * at once: the AC reservation request, and a cashback request that, on success, chains into the
 * dineout booking request. Each chain sets its own "loading" flag once it has finished, whether it
 * succeeded or failed. Whichever chain finishes second calls setRecyclerView, which binds the
 * merged list or shows the empty state. All requests are tagged with the activity so onPause can
 * cancel them, and deal clicks are logged to a local tracking table and to Mixpanel.
 */
package com.welneLia.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.request.GsonRequest;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.welneLia.R;
import com.welneLia.adapter.MyBookedTablesAdapter;
import com.welneLia.application.ACApplication;
import com.welneLia.application.AppBaseActivity;
import com.welneLia.database.DBController;
import com.welneLia.entity.CashBackDetails;
import com.welneLia.entity.DealDetails;
import com.welneLia.entity.ReservationList;
import com.welneLia.entity.ReservationListItem;
import com.welneLia.entity.TrackingData;
import com.welneLia.entity.dineoutUtils.DineoutBookingDetail;
import com.welneLia.interfaces.DealCallback;
import com.welneLia.model.GetData;
import com.welneLia.utils.CheckNetwork;
import com.welneLia.utils.DataTracking;
import com.welneLia.utils.SetActionBarLogo;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyBookedTables extends AppBaseActivity implements DealCallback {
    /**
     * Set only from the "from_sns" extra; when true, Back also starts BaseActivity before this
     * screen closes.
     */
    private boolean fromSNS = false;
    /**
     * Read from the "open_bill_upload" extra only when "from_sns" is also present; when true,
     * onCreate opens the bill upload screen straight away.
     */
    private boolean openBillUpload = false;
    private String dispId = "";
    private TextView tvScreenTitle, tvDesc;
    private LinearLayout llFilter;
    private RecyclerView recyclerView;
    private ProgressBar progressBar, pagingProgressBar;
    private DBController dbController;
    /**
     * Static, so it is shared by every instance of this activity; it is reassigned in each
     * onCreate.
     */
    private static SharedPreferences prefs;
    /**
     * Merged rows from both sources; AC reservations are converted into this same BookingData type
     * so one adapter can show both.
     */
    List<DineoutBookingDetail.BookingData> bookingDataList;
    private ImageView noReservationImage;
    private TextView noReservations, noReservationsDesc;
    private LinearLayout llNoBooking;
    /**
     * Taken from the cashback response and passed to the adapter; it stays false if the cashback
     * call fails.
     */
    private boolean isBillUploadLive = false;
    private ShimmerFrameLayout mShimmerViewContainer;
    /**
     * Despite the name, true means the AC request has finished (success or error); the dineout
     * side checks it to decide whether it is the last to finish.
     */
    private boolean acReservationLoading = false;
    /**
     * True once the dineout side is done: after the booking response or error, or after a failed
     * cashback call that skips the booking request.
     */
    private boolean dineoutReservationLoading = false;

    /**
     * Filled from the cashback response and handed to the adapter alongside the booking rows;
     * intiView replaces it with a fresh list on every resume.
     */
    private ArrayList<CashBackDetails.DineoutReservation> dineoutReservations;

    private MixpanelAPI mixpanel;
    TextView textViewTitle;
    ImageView imgTitle;

    /**
     * Installs the custom toolbar as the action bar with the Up arrow shown and the default title
     * hidden; the logo or title text is filled by SetActionBarLogo.
     */
    private void setToolbar() {
        Toolbar mTopToolbar = findViewById(R.id.toolbar);
        textViewTitle = mTopToolbar.findViewById(R.id.toolbar_title);
        imgTitle = mTopToolbar.findViewById(R.id.toolbar_title_img);
        SetActionBarLogo.setImage(this, imgTitle, textViewTitle);
        setSupportActionBar(mTopToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTopToolbar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any request or tracking call, because user_id, phone, token and zone are
        // all read from these preferences.
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        setContentView(R.layout.my_reserved_tables);
        setToolbar();

        dbController = new DBController(MyBookedTables.this);

        mixpanel = MixpanelAPI.getInstance(getApplicationContext(), getString(R.string.MIXPANEL_TOKEN));
        // Mixpanel events are tied to the stored user_id; 0 is used when none is saved.
        mixpanel.identify(String.valueOf(prefs.getInt("user_id", 0)));

        Bundle bundle = getIntent().getExtras();
        bookingDataList = new ArrayList<>();

        if (bundle != null && bundle.containsKey("from_sns")) {
            fromSNS = bundle.getBoolean("from_sns");
            if (bundle.containsKey("open_bill_upload")) {
                openBillUpload = bundle.getBoolean("open_bill_upload");
                dispId = bundle.getString("disp_id");
            }

        }
        // The bill upload screen starts on top of this one without animation, so this list is
        // underneath when the user returns from it.
        if (openBillUpload) {
            Intent intent = new Intent(MyBookedTables.this, BillUploadActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.putExtra("disp_id", dispId);
            startActivity(intent);
            overridePendingTransition(0, 0);
        }

        tvScreenTitle = (TextView) findViewById(R.id.deal_cat_name);
        tvDesc = (TextView) findViewById(R.id.deal_cat_desc);
        llFilter = (LinearLayout) findViewById(R.id.filter_drop);
        // The shared layout has a description and a filter dropdown; this screen hides both and
        // shows only a fixed title.
        tvDesc.setVisibility(View.GONE);
        llFilter.setVisibility(View.GONE);
        tvScreenTitle.setText("Reservations");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the list and both flags on every resume stops rows from doubling up and makes
        // each resume wait again for both sources.
        bookingDataList.clear();
        dineoutReservationLoading = false;
        acReservationLoading = false;
        // Must come before startShimmer, because intiView is where mShimmerViewContainer is looked
        // up.
        intiView();
        mShimmerViewContainer.startShimmer();
        if (CheckNetwork.isNetworkAvailable(this)) {
            getCashbackDetails();
            getACBookingDetails();
        } else {
            // With no network neither request is sent, and dismissing this dialog closes the
            // activity.
            createDialog(getString(R.string.no_network), true);
        }

    }

    @Override
    protected void onPause() {
        // Cancelling by tag drops every request this activity queued, so no response callback
        // touches the views after pause; onResume then starts the loads again from scratch.
        mShimmerViewContainer.stopShimmer();
        ((ACApplication) getApplication()).getRequestQueue().cancelAll(this);
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Starting BaseActivity when opened from SNS
        if (fromSNS) {
            Intent intent = new Intent(MyBookedTables.this, BaseActivity.class);
            startActivity(intent);
        }
        super.onBackPressed();
    }

    /**
     * Re-run on each resume; it also resets dineoutReservations, so cashback data from an earlier
     * load is never reused.
     */
    private void intiView() {
        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);
        progressBar = (ProgressBar) findViewById(R.id.reservation_progressbar);
        recyclerView = (RecyclerView) findViewById(R.id.lv_deal_dealList);
        llNoBooking = (LinearLayout) findViewById(R.id.ll_no_booking);
        pagingProgressBar = (ProgressBar) findViewById(R.id.paging_progressbar);
        noReservationImage = (ImageView) findViewById(R.id.placeholder_error_image);
        noReservations = (TextView) findViewById(R.id.tv_retry_msg);
        noReservationsDesc = (TextView) findViewById(R.id.error_desc);
        dineoutReservations = new ArrayList<>();
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(MyBookedTables.this);
        recyclerView.setLayoutManager(llm);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        this.onBackPressed();
        return true;
    }

    /**
     * Called only once both flags are true, so it runs once per load with rows from both sources.
     * A new adapter is built on each call instead of updating the old one.
     */
    public void setRecyclerView() {
        setShimmer(false);
        // Sorts in the reverse of the order set by DateComparator, using the Date parsed into each
        // row's dateTime.
        Collections.sort(bookingDataList, Collections.reverseOrder(new DineoutBookingDetail.BookingData.DateComparator()));

        MyBookedTablesAdapter myDealsAdapter = new MyBookedTablesAdapter(this, bookingDataList, dineoutReservations, isBillUploadLive);
        recyclerView.setAdapter(myDealsAdapter);

        // With no rows from either source, the placeholder image and the hint texts replace the
        // list.
        if (bookingDataList.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            llNoBooking.setVisibility(View.VISIBLE);
            noReservationsDesc.setText(R.string.reserver_table_hint);
            noReservations.setText(R.string.no_reservation);
            noReservationImage.setImageDrawable(ContextCompat.getDrawable(MyBookedTables.this, R.drawable.error_no_reservation));
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            llNoBooking.setVisibility(View.GONE);
        }
    }

    /**
     * Third step of the dineout chain, reached only from a successful cashback response. It
     * fetches bookings for the stored phone number and appends them to the shared list.
     */
    public void callMyBookingData() {
        setShimmer(true);
        RequestQueue queue = ((ACApplication) getApplication()).getRequestQueue();
        Map<String, String> headers = new HashMap<String, String>();
        String URL_BOOKING_DETAIL = "https://app.example/api/v1/dineout_get_diner_booking_detail_phone";

        headers.put("Accept", "application/json");
        Map<String, String> params = new LinkedHashMap<String, String>();
        // Yields the stored phone, or an empty string when none is saved; the value is final so
        // the anonymous request can read it in getParams.
        final String finalPhoneNumber = !prefs.getString("phone", "").isEmpty() ? prefs.getString("phone", "") : "";

        GsonRequest<ACDineoutBookingDetails> sr = new GsonRequest<ACDineoutBookingDetails>(Request.Method.GET, URL_BOOKING_DETAIL, ACDineoutBookingDetails.class, headers, params,
                new Response.Listener<ACDineoutBookingDetails>() {
                    @Override
                    public void onResponse(ACDineoutBookingDetails serverResponse) {
                        // The flag is set before any parsing, so this side counts as finished even
                        // when the status is false or missing.
                        dineoutReservationLoading = true;
                        DineoutBookingDetail dineoutBookingDetail = serverResponse.getDineoutBookingDetail();
                        // Rows are added only when the status is a non-null true; otherwise
                        // nothing is added and only the completion check runs.
                        if (dineoutBookingDetail != null && dineoutBookingDetail.getStatus() != null && dineoutBookingDetail.getStatus()) {

                            for (DineoutBookingDetail.BookingData bookingData : dineoutBookingDetail.getOutputList().getData()) {
                                // The dining time string is parsed with the yyyy-MM-dd HH:mm:ss
                                // pattern; a string that does not match leaves dateTime null.
                                bookingData.setDateTime(convertStringToDate(bookingData.getDiningDtTime()));
                                bookingDataList.add(bookingData);
                            }


                            // Builds the list only if the AC request has already finished;
                            // otherwise the AC callback does it later.
                            if (acReservationLoading)
                                setRecyclerView();
                        } else {
                            if (acReservationLoading)
                                setRecyclerView();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dineoutReservationLoading = true;
                if (acReservationLoading)
                    setRecyclerView();
            }
        }) {

            /**
             * Passing the phone number as request parameter
             */
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("phone", finalPhoneNumber);
                return params;
            }
        };
        // The tag is what lets onPause cancel this request; caching is off so each resume fetches
        // fresh data.
        sr.setTag(this);
        sr.setShouldCache(false);
        queue.add(sr);
    }

    /**
     * Starts the dineout chain. On success it stores the dineout reservation details and the
     * bill-upload flag, then calls callMyBookingData, which sets the dineout flag when it
     * completes.
     */
    private void getCashbackDetails() {
        setShimmer(true);
        RequestQueue queue = ((ACApplication) getApplication()).getRequestQueue();
        Map<String, String> headers = new HashMap<String, String>();

        final String URL = "https://app.example/admin/user_cashback_details";

        headers.put("Accept", "application/json");
        Map<String, String> params = new HashMap<String, String>();
        GsonRequest sr = new GsonRequest<CashBackDetails>(Request.Method.GET, URL, CashBackDetails.class, headers, params,
                new Response.Listener<CashBackDetails>() {
                    @Override
                    public void onResponse(CashBackDetails response) {
                        // On success the dineout flag is left false on purpose; only
                        // callMyBookingData's callbacks set it, so the list is not built before
                        // the bookings arrive.
                        if (response.getSuccess()) {
                            dineoutReservations.addAll(response.getDineoutReservations());
                            isBillUploadLive = response.isBillUploadLive();
                            callMyBookingData();
                        } else {
                            // On failure the dineout side is counted as finished, so the list can
                            // still be built from the AC results.
                            dineoutReservationLoading = true;
                            if (acReservationLoading)
                                setRecyclerView();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or server error ends the dineout side in the same way as a false
                // success flag: no booking request is made.
                dineoutReservationLoading = true;
                if (acReservationLoading)
                    setRecyclerView();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headersSys = new HashMap<>();
                headersSys.put("token", prefs.getString("authentication_token", ""));
                return headersSys;
            }

        };
        sr.setTag(this);
        sr.setShouldCache(false);
        queue.add(sr);
    }

    /**
     * Fetches the AC reservations and converts each item into a BookingData row, so they sort and
     * display alongside the dineout bookings.
     */
    public void getACBookingDetails() {
        RequestQueue queue = ((ACApplication) getApplication()).getRequestQueue();
        final String URL = "https://app.example/api/v1/reservation_details";
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Accept", "application/x-www-form-urlencoded; charset=UTF-8");
        GsonRequest sr = new GsonRequest<ReservationList>(Request.Method.GET, URL, ReservationList.class, headers, new HashMap(),
                new Response.Listener<ReservationList>() {
                    @Override
                    public void onResponse(ReservationList serverResponse) {
                        // Marking the AC side as finished before the loop means the later check
                        // can build the list even if this response has no successful data.
                        acReservationLoading = true;
                        pagingProgressBar.setVisibility(View.GONE);
                        if (serverResponse.getSuccess()) {
                            for (ReservationListItem reservationListItem : serverResponse.getReservation()) {
                                DineoutBookingDetail.BookingData bookingData = new DineoutBookingDetail.BookingData();
                                // Date and time are joined with a space so the result matches the
                                // yyyy-MM-dd HH:mm:ss pattern used by convertStringToDate; the
                                // same string is stored as the dining time.
                                String dateTimeStr = reservationListItem.getDate() + " " + reservationListItem.getTime();
                                bookingData.setRestName(reservationListItem.getVendor());
                                bookingData.setCntCovers(Integer.toString(reservationListItem.getQuantity()));
                                bookingData.setDiningDtTime(dateTimeStr);
                                // Deal type 0 is set on every row built from an AC reservation.
                                bookingData.setDealType(0);
                                bookingData.setOfferText(reservationListItem.getOffer());
                                bookingData.setCoupon(reservationListItem.getCode());

                                // Matching is case-insensitive: for example, "CONFIRM" becomes
                                // "confirm" and is shown as "Confirmed". A status outside these
                                // five cases leaves the booking status unset.
                                switch (reservationListItem.getStatus().toLowerCase()) {
                                    case "pending":
                                        bookingData.setBookingStatus("Pending");
                                        break;
                                    case "cancelled":
                                        bookingData.setBookingStatus("Cancelled");
                                        break;
                                    case "confirm":
                                        bookingData.setBookingStatus("Confirmed");
                                        break;
                                    case "deleted":
                                        bookingData.setBookingStatus("Deleted");
                                        break;
                                    case "denied":
                                        bookingData.setBookingStatus("Denied");
                                        break;
                                }

                                bookingData.setDateTime(convertStringToDate(dateTimeStr));
                                bookingDataList.add(bookingData);
                            }

                            // The list is built only if the dineout side has also finished;
                            // otherwise the dineout callbacks build it later.
                            if (dineoutReservationLoading)
                                setRecyclerView();
                        } else {
                            if (dineoutReservationLoading)
                                setRecyclerView();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed AC request still counts as finished, so the dineout results can be
                // shown by themselves.
                acReservationLoading = true;
                if (dineoutReservationLoading)
                    setRecyclerView();
                pagingProgressBar.setVisibility(View.GONE);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headersSys = new Hashtable<String, String>();
                headersSys.put("token", prefs.getString("authentication_token", ""));
                return headersSys;
            }

        };
        sr.setTag(this);
        sr.setShouldCache(false);
        queue.add(sr);
    }

    /**
     * Builds a dialog the user cannot cancel, with a single OK button; when isFinish is true,
     * pressing OK also finishes the activity.
     */
    public void createDialog(String message, final boolean isFinish) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setMessage(message);
        builder1.setCancelable(false);
        builder1.setPositiveButton(
                "OK",
                (dialog, id) -> {
                    dialog.cancel();
                    if (isFinish) {
                        finish();
                    }
                });

        AlertDialog alert11 = builder1.create();
        Window window = alert11.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // The animation style is set on the dialog window's layout attributes before it is shown.
        wlp.windowAnimations = R.style.dialog_animation;

        // The dialog is shown only if the activity is not already finishing.
        if (!isFinishing())
            alert11.show();
    }

    /**
     * Haversine great-circle distance from latLng to the destination, rounded up to whole meters
     * and then returned in kilometers; a null latLng returns 0.
     */
    public double getDist(LatLng latLng, double destLat, double destLng) {
        double earthRadius = 6371000; //meters
        double distance = 0d;
        if (latLng != null) {
            double dLat = Math.toRadians(destLat - latLng.latitude);
            double dLng = Math.toRadians(destLng - latLng.longitude);
            double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) +
                    Math.cos(Math.toRadians(destLat)) * Math.cos(Math.toRadians(latLng.latitude)) *
                            Math.sin(dLng / 2) * Math.sin(dLng / 2);
            double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
            // Example: two points one degree of latitude apart on the same longitude give c ≈
            // 0.0174533; 6371000 × c ≈ 111194.93, rounded up to 111195 m, so the method returns
            // 111.195.
            distance = Math.ceil(earthRadius * c); //This is distance in meter

        }
        // Conversion to KM
        return distance / 1000;
    }

    @Override
    public void onDealClick(DealDetails dealDetails) {
        GetData._instance.setDealDetails(dealDetails);

        Intent intent = new Intent(this, DealDetailsActivity.class);
        intent.putExtra("call_api", true);
        intent.putExtra("deal_id", dealDetails.getId());
        intent.putExtra("expand_groups", "0,1");
        intent.putExtra("api_type", dealDetails.getApiDataType());
        intent.putExtra("SectionName", "");
        intent.putExtra("is_nearbuy", dealDetails.isNearbuyVendor());
        startActivity(intent);

        // Data type 0 logs event 18 under the AC vendor module, and type 1 logs event 19 under the
        // dineout vendor module. Any other type opens the screen without tracking. Both logged
        // paths parse the deal id as an int.
        switch (dealDetails.getApiDataType()) {
            case 0: {
                DataTracking dbHelper = new DataTracking(this);
                dbHelper.insertDataToTrackTab(Integer.parseInt(dealDetails.getId()), 18, dealDetails.getDealTitle(), prefs.getInt("user_id", 0));
                trackSectionEvents(Integer.parseInt(dealDetails.getId()), 18, dealDetails.getDealTitle(), getString(R.string.ac_vendor));
            }
            break;
            case 1: {
                DataTracking dbHelper = new DataTracking(this);
                dbHelper.insertDataToTrackTab(Integer.parseInt(dealDetails.getId()), 19, dealDetails.getDealTitle(), prefs.getInt("user_id", 0));
                trackSectionEvents(Integer.parseInt(dealDetails.getId()), 19, dealDetails.getDealTitle(), getString(R.string.dineout_vendor));

            }
            break;

        }
    }

    /**
     * Writes one tracking row through DBController for the stored user, with browser "Android" and
     * a creation time in yyyy/MM/dd HH:mm:ss format. Null-pointer and illegal-state errors are
     * only printed.
     */
    public void insertDataToTrackTab(int vendorId, int event, String eventDetails) {
        try {
            TrackingData trackingData = new TrackingData();
            trackingData.setUserId(prefs.getInt("user_id", 0));
            trackingData.setVendorId(vendorId);
            trackingData.setBrowser("Android");
            trackingData.setEvent(event);
            trackingData.setDetails(eventDetails);
            DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            Calendar cal = Calendar.getInstance();
            trackingData.setCreated_at(dateFormat.format(cal.getTime()));
            dbController.insertDataToTrackTable(trackingData);
        } catch (NullPointerException ne) {
            ne.printStackTrace();
        } catch (IllegalStateException ie) {
            ie.printStackTrace();
        }
    }

    /**
     * Sends a Mixpanel event named by moduleName, with the vendor id, event code, detail and the
     * stored zone; a failure to build the properties is logged and the event is not sent.
     */
    public void trackSectionEvents(int vid, int event, String detail, String moduleName) {
        try {
            JSONObject props = new JSONObject();
            props.put(getString(R.string.vendor_id), vid);
            props.put(getString(R.string.event), event);
            props.put(getString(R.string.detail), detail);
            props.put(getString(R.string.zone), prefs.getString("zone", ""));
            mixpanel.track(moduleName, props);
        } catch (JSONException e) {
            Log.e("MyBookedTables", "Unable to add properties to JSONObject", e);
        }
    }

    @Override
    protected void onDestroy() {

        // Flushing sends any queued Mixpanel events before the activity is destroyed.
        mixpanel.flush();
        super.onDestroy();
    }

    /**
     * Parses with the yyyy-MM-dd HH:mm:ss pattern and returns null when parsing fails. Callers
     * store the result without checking it, so that row's dateTime stays null.
     */
    public Date convertStringToDate(String dateString) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = format.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Changes only the visibility of the loading placeholder; the animation itself is started in
     * onResume and stopped in onPause.
     */
    private void setShimmer(boolean start) {
        if (start) {
            mShimmerViewContainer.setVisibility(View.VISIBLE);
        } else {
            mShimmerViewContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Gson target for the dineout booking response: the "success" key maps to success and the
     * "search" key to the booking detail.
     */
    private class ACDineoutBookingDetails implements Serializable {
        @SerializedName("success")
        private boolean success = false;
        @SerializedName("search")
        private DineoutBookingDetail dineoutBookingDetail = new DineoutBookingDetail();

        ACDineoutBookingDetails() {
        }

        public DineoutBookingDetail getDineoutBookingDetail() {
            return dineoutBookingDetail;
        }

        public boolean isSuccess() {
            return success;
        }
    }
}
