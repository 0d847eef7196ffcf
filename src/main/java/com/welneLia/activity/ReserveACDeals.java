/*
 * Drives a reservation screen for a deal held in the GetData singleton, in two stages that share
 * one activity. The first stage lets the user pick an outlet, a guest count, a day and a time on
 * spinner wheels; the reserve button then fills the details form, builds the offer radio group and
 * swaps the picker layout for the form, setting the static backFlag. Confirming validates the form
 * and posts the reservation through the application's Volley queue, then shows a coupon dialog
 * whose close button finishes the activity. A promo code can be applied or cancelled against the
 * server in between; couponId and couponCode carry it into the reservation request.
 */
package com.welneLia.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.error.AuthFailureError;
import com.android.volley.request.GsonRequest;
import com.android.volley.request.JsonObjectRequest;
import com.google.android.gms.maps.model.LatLng;
import com.welneLia.R;
import com.welneLia.application.ACApplication;
import com.welneLia.application.AppBaseActivity;
import com.welneLia.constant.URLConstant;
import com.welneLia.entity.Address;
import com.welneLia.entity.CashbackPromoCode;
import com.welneLia.entity.DealDetails;
import com.welneLia.entity.OfferDetails;
import com.welneLia.entity.UserIssuesResponse;
import com.welneLia.model.GetData;
import com.welneLia.spinnerwheel.AbstractWheel;
import com.welneLia.spinnerwheel.OnWheelScrollListener;
import com.welneLia.spinnerwheel.adapters.AbstractWheelTextAdapter;
import com.welneLia.spinnerwheel.adapters.ArrayWheelAdapter;
import com.welneLia.spinnerwheel.adapters.NumericWheelAdapter;
import com.welneLia.utils.CallUsDialog;
import com.welneLia.utils.CheckNetwork;
import com.welneLia.utils.CountryCodeDialog;
import com.welneLia.utils.GetTargetLatLong;
import com.welneLia.utils.SetActionBarLogo;
import com.welneLia.utils.UserCountry;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.Minutes;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONException;
import org.json.JSONObject;

public class ReserveACDeals extends AppBaseActivity implements View.OnClickListener {
    /**
     * True while the details form is showing; onBackPressed reads it to choose between returning
     * to the picker and finishing. Being static, it is shared by every instance, so onCreate
     * resets it to false.
     */
    public static boolean backFlag = false;
    private Button bookingConfirm;
    private TextView bookingStatus;
    private Button btnReserve;
    private EditText etEmail;
    private EditText etPhoneCode;
    private EditText etContact;
    private EditText etName;
    private EditText etSpecialRequest;
    private CheckBox dineoutCheckbox;
    DealDetails dealDetails;
    private AbstractWheel day;
    /**
     * Outlets in the order left by the distance sort in initView; selectedPos and the location
     * dialog's positions index into this list.
     */
    ArrayList<LocationString> locationArray;
    private TextView locText;
    /**
     * Set to yyyy-MM-dd when the reserve button is tapped, and later sent as booking_date.
     */
    String formattedDate = "";
    private AbstractWheel guests;
    private SharedPreferences prefs;
    private ProgressBar pBar;
    private RelativeLayout relLayout;
    private ScrollView scroll;
    private AbstractWheel time;
    ArrayList<String> timeArray;
    private TextView userName;
    /**
     * Guest wheel index plus one, captured on the reserve tap.
     */
    int quantity = 1;
    /**
     * True between the start and end of a day wheel scroll.
     */
    private boolean scrolling = false;
    /**
     * Copy of the deal's offers; radio buttons are added in this order, so a button's child index
     * is also its index here.
     */
    ArrayList<OfferDetails> offerData;
    private LinearLayout offerLinearLayout;
    /**
     * Sent as offer_id; set from selectedOfferPosition when the radio group is built and updated
     * on every check change.
     */
    private int selectedOfferId;
    /**
     * Key and value text of the chosen offer, shown in the coupon dialog's offers panel.
     */
    private String selectedOffer;
    /**
     * Index into locationArray; -1 means no outlet exists, and the location fields are then left
     * out of the reservation body.
     */
    private int selectedPos = -1;
    private LinearLayout ll_promocode_parent, ll_promocode, ll_promocode_applied;
    private TextView tv_error_promocode, tvPromocode, tvPromocodeMessage, tv_call_us;
    private EditText edtPromocode;
    /**
     * Zero means no promo is applied; sendReservationDetails adds coupon and coupon_id only when
     * this is non-zero.
     */
    private int couponId = 0;
    private String couponCode = "";
    /**
     * Offer to pre-check, taken from the "selected_offer" extra; it must be a valid index into
     * offerData.
     */
    private int selectedOfferPosition = 0;
    private boolean isSpa = false;

    /**
     * One selectable outlet: its id, its name and a display address assembled in initView. Name
     * and address default to "" so an outlet without them shows blank text instead of "null".
     */
    public class LocationString {
        private int locationId;
        private String name = "";
        private String address = "";

        public int getLocationId() {
            return locationId;
        }

        public void setLocationId(int locationId) {
            this.locationId = locationId;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Installs the toolbar as the action bar with the up arrow shown and the built-in title
     * hidden, since SetActionBarLogo fills the toolbar's own title views. The up arrow reaches
     * onOptionsItemSelected, which routes to onBackPressed.
     */
    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        SetActionBarLogo.setImage(this, (ImageView) toolbar.findViewById(R.id.toolbar_title_img), (TextView) toolbar.findViewById(R.id.toolbar_title));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        backFlag = false;
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        setContentView(R.layout.reservation);
        setToolbar();
        // Without a deal in GetData the screen has nothing to show, so it finishes before any view
        // is set up.
        if (GetData._instance.getDealDetails() != null) {
            dealDetails = GetData._instance.getDealDetails();
            offerData = new ArrayList<>();
            offerData.addAll(dealDetails.getOfferList());
            // The extras are optional; missing keys keep offer position 0 and isSpa false.
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                if (bundle.containsKey("selected_offer")) {
                    selectedOfferPosition = bundle.getInt("selected_offer");
                }
                if (bundle.containsKey("is_spa")) {
                    isSpa = bundle.getBoolean("is_spa");
                }
            }
            initView();
        } else {
            finish();
        }
    }

    /**
     * Binds every view and fills the outlet, guest, day and time pickers and the promo panel. It
     * needs dealDetails and offerData set first, as onCreate does.
     */
    public void initView() {
        offerLinearLayout = findViewById(R.id.container);
        DealDetails dealDetails = GetData._instance.getDealDetails();
        btnReserve = findViewById(R.id.btn_reservation);
        TextView tv_dine_name = findViewById(R.id.tv_dine_name);
        final ImageView imgDineName = findViewById(R.id.img_dine_name);
        // Height-to-width ratio of the cover image, kept in an array so the anonymous listener can
        // read it; a 1000 px wide view gets a height of 540 px.
        final double[] ratio = new double[]{0.54};
        imgDineName.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                int viewWidth = imgDineName.getWidth();
                float height = (float) (viewWidth * ratio[0]);
                params.width = viewWidth;
                params.height = (int) height;
                imgDineName.setLayoutParams(params);
                // Removing the listener makes the resize run once; otherwise setLayoutParams would
                // cause another layout pass and the listener would fire again.
                imgDineName.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        tv_dine_name.setText(dealDetails.getDealTitle());
        locationArray = new ArrayList<>();
        ArrayList<Address> addresses = new ArrayList<>();
        addresses.addAll(dealDetails.getAddresses());
        // If no location is available, getDist returns 0 for every address and the sort has no
        // distances to work with.
        LatLng current = GetTargetLatLong.getLocation(this);
        for (Address address : addresses) {
            address.setTotalDist(getDist(current, address.getLat(), address.getLong()));
        }
        // Reverses whatever order Address.DistComparator defines.
        Collections.sort(addresses, Collections.reverseOrder(new Address.DistComparator()));
        for (Address address : addresses) {
            // Each non-empty part is followed by ", "; street, state and each phone start on a new
            // line. For first line "12 Main", city "Pune" and one phone "123", the text is "12
            // Main, Pune, " then "\nPh: 123, ", and the trim leaves "12 Main, Pune, \nPh: 123".
            StringBuilder buf = new StringBuilder("");
            LocationString ls = new LocationString();
            ls.setLocationId(address.getId());
            if (!address.getName().equalsIgnoreCase("")) {
                ls.setName(address.getName());
            }
            if (!address.getFirstAddressLine().equalsIgnoreCase("")) {
                buf.append(address.getFirstAddressLine());
                buf.append(", ");
            }
            if (!address.getSecondAddressLine().equalsIgnoreCase("")) {
                buf.append(address.getSecondAddressLine());
                buf.append(", ");
            }
            if (!address.getStreetName().equalsIgnoreCase("")) {
                buf.append("\n");
                buf.append(address.getStreetName());
                buf.append(", ");
            }
            if (!address.getCity().equalsIgnoreCase("")) {
                buf.append(address.getCity());
                buf.append(", ");
            }
            if (!address.getState().equalsIgnoreCase("")) {
                buf.append("\n");
                buf.append(address.getState());
                // The zip code is appended whenever a state is present, even if the zip is empty.
                buf.append("-");
                buf.append(address.getZipCode());
                buf.append(", ");
            }
            if (address.getPhoneList().size() > 0) {
                for (String phoneDetail : address.getPhoneList()) {
                    buf.append("\n");
                    buf.append("Ph: ");
                    buf.append(phoneDetail);
                    buf.append(", ");
                }
            }
            // Drops the last ", "; Math.max keeps the length at 0 when no part was added.
            buf.setLength(Math.max(buf.length() - 2, 0));
            ls.setAddress(buf.toString());
            locationArray.add(ls);
        }
        // The outlet panel appears only when at least one address exists. The first outlet in
        // sorted order is preselected, and the change link is wired only when there is a choice of
        // two or more.
        if (locationArray.size() > 0) {
            findViewById(R.id.loc_container).setVisibility(View.VISIBLE);
            selectedPos = 0;
            locText = findViewById(R.id.loc_text);
            Button changeLoc = findViewById(R.id.change_loc);
            locText.setText(String.format("%s\n%s", locationArray.get(0).getName(), locationArray.get(0).getAddress()));
            if (locationArray.size() > 1) {
                changeLoc.setVisibility(View.VISIBLE);
                findViewById(R.id.ll_change_loc).setOnClickListener(v -> setLocationListDialog());
            }
        }
        timeArray = new ArrayList<>();
        relLayout = findViewById(R.id.rellayout);
        scroll = findViewById(R.id.scroll_reservation);
        bookingConfirm = findViewById(R.id.btn_confirm_booking);
        etName = findViewById(R.id.edt_name_booking);
        etContact = findViewById(R.id.edt_contact_booking);
        etPhoneCode = findViewById( R.id.edt_phone_code) ;
        etEmail = findViewById(R.id.edt_email_booking);
        etSpecialRequest = findViewById(R.id.edt_special_request_booking);
        dineoutCheckbox = findViewById(R.id.dineout_checkbox);
        final LinearLayout CheckboxLL = findViewById(R.id.linearLayoutCheckbox);
        userName = findViewById(R.id.user_name_booking);
        bookingStatus = findViewById(R.id.booking_detail);
        pBar = findViewById(R.id.booking_confirm_pBar);
        pBar.setVisibility(View.INVISIBLE);
        CheckboxLL.setVisibility(View.GONE);
        String image_url = dealDetails.getDealImages().getCoverSmallImage();
        GetData._instance.downloadCategoryPicassoImage(imgDineName, image_url, ReserveACDeals.this, R.drawable.dafault_banner_list_item, 560, 300);
        time = findViewById(R.id.time);
        guests = findViewById(R.id.guest_count);
        // The guest limit defaults to 10 and stays 10 if reading the deal's limit throws
        // NullPointerException.
        int maxAdvVar = 10;
        try {
            maxAdvVar = dealDetails.getMaxReservationLimit();
        } catch (NullPointerException e) {
            maxAdvVar = 10;
        }
        // The wheel shows values 1 to the limit. Index 1, which is two guests, is preselected when
        // the limit allows it; otherwise index 0, one guest, is preselected.
        if (maxAdvVar > 1) {
            NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(this, 1, maxAdvVar, "%02d");
            numericWheelAdapter2.setItemResource(R.layout.wheel_text_guest);
            numericWheelAdapter2.setItemTextResource(R.id.mytext1);
            guests.setViewAdapter(numericWheelAdapter2);
            guests.setVisibleItems(7);
            guests.setCurrentItem(1);
        } else {
            NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(this, 1, maxAdvVar, "%02d");
            numericWheelAdapter2.setItemResource(R.layout.wheel_text_guest);
            numericWheelAdapter2.setItemTextResource(R.id.mytext1);
            guests.setViewAdapter(numericWheelAdapter2);
            guests.setCurrentItem(0);
        }
        final DateTimeFormatter fmt = DateTimeFormat.forPattern("HH:mm");
        // The day wheel starts on today, so the first time list drops slots that are too soon and
        // puts "Now" first.
        findTimeArray(fmt, true);

        final Calendar calendar = Calendar.getInstance(Locale.US);
        day = findViewById(R.id.day);
        // The adapter offsets this calendar by the wheel index, so index 0 is today and index n is
        // n days ahead.
        final DayArrayAdapter adapter = new DayArrayAdapter(ReserveACDeals.this, calendar);
        day.setViewAdapter(adapter);
        day.setCurrentItem(adapter.getToday());
        day.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(AbstractWheel wheel) {
                scrolling = true;
            }

            @Override
            public void onScrollingFinished(AbstractWheel wheel) {
                scrolling = false;
                if (day.getCurrentItem() == 0) {
                    findTimeArray(fmt, true);
                } else {
                    findTimeArray(fmt, false);
                }
            }
        });

        btnReserve.setOnClickListener(this);
        CheckboxLL.setOnClickListener(this);
        bookingConfirm.setOnClickListener(this);
        ll_promocode_parent = findViewById(R.id.ll_promocode_parent);
        tv_error_promocode = findViewById(R.id.tv_error_promocode);
        ll_promocode_parent.setVisibility(View.VISIBLE);
        ll_promocode = findViewById(R.id.ll_promocode);
        ll_promocode_applied = findViewById(R.id.ll_promocode_applied);
        edtPromocode = findViewById(R.id.edt_promocode);
        Button btnApplyPromocode = findViewById(R.id.btn_apply_promocode);
        tvPromocode = findViewById(R.id.tv_promo_code);
        tvPromocodeMessage = findViewById(R.id.tv_promocode_message);
        ImageView ivRemovePromocode = findViewById(R.id.iv_remove_promocode);
        tv_call_us = findViewById(R.id.tv_call_us);

        // The saved country code is shown with a leading "+", which is stripped again before it is
        // sent in getEditData.
        if (!prefs.getString("phone_code", "").isEmpty())
            etPhoneCode.setText(String.format("+%s", prefs.getString("phone_code", "")));
        etPhoneCode.setOnClickListener(view -> CountryCodeDialog.getCountryList(this, null, etPhoneCode, pBar));

        edtPromocode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // An error under the promo field is hidden as soon as the user types something.
                if (charSequence.length() != 0) {
                    tv_error_promocode.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        btnApplyPromocode.setOnClickListener(this);
        ivRemovePromocode.setOnClickListener(this);
        tv_call_us.setOnClickListener(this);


        // Starts with the entry row visible and the applied-code row, call-us link and error
        // hidden.
        ll_promocode.setVisibility(View.VISIBLE);
        ll_promocode_applied.setVisibility(View.GONE);
        tv_call_us.setVisibility(View.GONE);
        tv_error_promocode.setVisibility(View.GONE);

    }

    /**
     * Rebuilds timeArray and the time wheel. Slots run every 15 minutes from 10:00 to 23:30
     * inclusive, 55 in all, because the do-while adds a slot and then steps while the next one is
     * not past 23:30.
     */
    public void findTimeArray(DateTimeFormatter fmt, boolean today) {
        timeArray.clear();
        DateTime start = fmt.parseDateTime("10:00");
        DateTime end = fmt.parseDateTime("23:30");
        Duration step = Minutes.minutes(15).toStandardDuration();
        Set<DateTime> times = new LinkedHashSet<DateTime>();
        DateTime time = new DateTime(start);
        do {
            times.add(time);
            time = time.plus(step);
        }
        while (time.compareTo(end) <= 0);
        for (final DateTime dateTime : times) {
            timeArray.add(fmt.print(dateTime));
        }

        // Read once, so every slot is compared against the same current time.
        final Calendar calendar = Calendar.getInstance(Locale.US);
        if (today) {
            // drop slots that start within the next 30 minutes
            int i = 0;
            // Counts the slots from the start of the list that begin 30 minutes or less from now,
            // including slots already past, and stops at the first slot further out. At 14:05 (845
            // minutes), 14:30 (870) is 25 minutes away and is dropped, while 14:45 (885) is 40
            // away and becomes the first slot. Before 09:30, 10:00 is already more than 30 minutes
            // away, so nothing is dropped.
            for (String anArray : timeArray) {
                if (anArray.isEmpty()) continue;
                String[] xy_time = anArray.split(":");
                int current_time = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);

                int my_time = Integer.parseInt(xy_time[0]) * 60 + Integer.parseInt(xy_time[1]);
                if (my_time - current_time > 30) {
                    break;
                }
                i++;
            }
            // When every slot is too soon, for example late in the evening, the list is emptied
            // and only "Now" is left.
            if (i < timeArray.size()) {
                timeArray.subList(0, i).clear();
            } else {
                timeArray.clear();
            }
            timeArray.add(0, "Now");
        }
        // The wheel shows a copy in the same order, so the wheel's current index still points into
        // timeArray for attemptSubmission and the reserve tap.
        ArrayWheelAdapter<String> arrAdapter = new ArrayWheelAdapter<String>(ReserveACDeals.this, timeArray.toArray(new String[timeArray.size()]));
        arrAdapter.setItemResource(R.layout.wheel_text_datetime);
        arrAdapter.setItemTextResource(R.id.mytext);
        this.time.setViewAdapter(arrAdapter);
        this.time.setVisibleItems(7);
        this.time.setCurrentItem(0);
    }


    /**
     * Rebuilds the offer radio group each time the form opens and sets the default selection from
     * selectedOfferPosition. The panel stays hidden when there are no offers.
     */
    public void initOffersAvailability() {
        offerLinearLayout.setVisibility(View.GONE);
        if (offerLinearLayout.getChildCount() > 0) {
            // Starts at index 1, so the child at index 0 is never removed here.
            for (int i = 1; i < offerLinearLayout.getChildCount(); i++) {
                offerLinearLayout.removeViewAt(i);
            }
        }
        if (offerData != null && offerData.size() > 0) {
            RadioGroup offerRadioGroup = new RadioGroup(this);
            offerRadioGroup.setOrientation(RadioGroup.VERTICAL);
            offerRadioGroup.setBackgroundColor(ContextCompat.getColor(this, R.color.white));

            for (OfferDetails offerDetail : offerData) {
                offerLinearLayout.setVisibility(View.VISIBLE);
                RadioButton radioButton = new RadioButton(this);

                RadioGroup.LayoutParams myLayout2 = new RadioGroup.LayoutParams(
                        RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                myLayout2.setMargins(0, 0, 0, 3);
                // The offer id doubles as the view id, so check() and the listener's findViewById
                // find buttons by offer id; offer ids must be distinct for this to hit the right
                // button.
                radioButton.setId(offerDetail.getOfferId());
                radioButton.setText(String.format("%s %s", offerDetail.getKey(), offerDetail.getValue()));
                radioButton.setLayoutParams(myLayout2);
                radioButton.setPadding(12, 18, 12, 18);
                radioButton.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                if (Build.VERSION.SDK_INT >= 21)
                    radioButton.setButtonTintList(ContextCompat.getColorStateList(this, R.color.app_login_color));
                offerRadioGroup.addView(radioButton);
            }
            if (offerData.size() > 0) {
                offerRadioGroup.check(offerData.get(selectedOfferPosition).getOfferId());//Default
                selectedOfferId = offerData.get(selectedOfferPosition).getOfferId();
                selectedOffer = String.format("%s %s", offerData.get(selectedOfferPosition).getKey(), offerData.get(selectedOfferPosition).getValue());
            }

            // The checked id is mapped back to the child index, which equals the offerData index
            // because buttons were added in list order.
            offerRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
                View radioButton = offerRadioGroup.findViewById(checkedId);
                int index = offerRadioGroup.indexOfChild(radioButton);
                selectedOfferId = offerData.get(index).getOfferId();
                selectedOffer = String.format("%s %s", offerData.get(index).getKey(), offerData.get(index).getValue());
                selectedOfferPosition = index;
            });
            offerLinearLayout.addView(offerRadioGroup);
        }

    }

    /**
     * Shows the outlets in a titleless, cancelable dialog. The adapter lists locationArray in the
     * same order, so the tapped position becomes selectedPos directly.
     */
    public void setLocationListDialog() {
        MyCustomSpinnerAdapter adapter = new MyCustomSpinnerAdapter(this, R.layout.spinner_row, locationArray);
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.zone_dialog);
        dialog.setCancelable(true);
        TextView dialog_title = dialog.findViewById(R.id.zone_dialog_title);
        dialog_title.setVisibility(View.GONE);
        ListView listView = dialog.findViewById(R.id.zone_list_view);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {

            LocationString ls1 = (LocationString) parent.getItemAtPosition(position);
            locText.setText(String.format("%s\n%s", ls1.getName(), ls1.getAddress()));
            selectedPos = position;
            dialog.dismiss();
        });

        // Showing a dialog for an activity that is finishing can fail, so it is skipped then.
        if (!isFinishing())
            dialog.show();
    }


    /**
     * Adapter for the outlet list that keeps its own copy of the outlets and inflates a fresh row
     * for every call, ignoring convertView. The divider is hidden on the last row only.
     */
    public class MyCustomSpinnerAdapter extends ArrayAdapter<LocationString> {
        private ArrayList<LocationString> ls = new ArrayList<LocationString>();

        public MyCustomSpinnerAdapter(Context context, int textViewResourceId, ArrayList<LocationString> objects) {
            super(context, textViewResourceId, objects);
            ls.addAll(objects);
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return getCustomView(position, convertView, parent);
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getCustomView(position, convertView, parent);
        }

        View getCustomView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = getLayoutInflater();
            View row = inflater.inflate(R.layout.spinner_row, parent, false);
            TextView name = row.findViewById(R.id.locations_name);
            TextView address = row.findViewById(R.id.locations);
            name.setText(ls.get(position).getName());
            address.setText(ls.get(position).getAddress());
            View myView = row.findViewById(R.id.spinner_divider);
            if (position == ls.size() - 1)
                myView.setVisibility(View.GONE);
            else
                myView.setVisibility(View.VISIBLE);
            return row;
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }

    /**
     * From the form, goes back to the picker and drops any applied promo; from the picker,
     * finishes. cancelAppliedPromoCode builds its body from couponId and couponCode, so it must
     * run before they are cleared.
     */
    @Override
    public void onBackPressed() {
        hideKeyBoard();
        if (!backFlag) {
            finish();
        } else {
            relLayout.setVisibility(View.VISIBLE);
            scroll.setVisibility(View.GONE);
            backFlag = !backFlag;
            cancelAppliedPromoCode();
            ll_promocode.setVisibility(View.VISIBLE);
            ll_promocode_applied.setVisibility(View.GONE);
            couponCode = "";
            couponId = 0;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_reservation:
                // The booking day is today plus the day wheel index; index 2 gives the day after
                // tomorrow.
                final Calendar calendar1 = (Calendar) Calendar.getInstance(Locale.US)
                        .clone();
                calendar1.add(Calendar.DAY_OF_YEAR, day.getCurrentItem());
                SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd");
                formattedDate = myFormat.format(calendar1.getTime());
                quantity = guests.getCurrentItem() + 1;
                etName.setText(prefs.getString("full_name", ""));
                if (!prefs.getString("phone", "").isEmpty()) {
                    etContact.setText(prefs.getString("phone", ""));
                }
                etEmail.setText(prefs.getString("email", ""));
                userName.setText(String.format("Hi %s", prefs.getString("full_name", "")));
                String reservationTime;
                // "Now" is shown as the current HH:mm; sendReservationDetails converts it again
                // separately when the request is sent.
                if (timeArray.get(time.getCurrentItem()).equalsIgnoreCase("Now")) {
                    Calendar cal = Calendar.getInstance();
                    SimpleDateFormat reservationFormat = new SimpleDateFormat("HH:mm");
                    reservationTime = reservationFormat.format(cal.getTime());
                } else {
                    reservationTime = timeArray.get(time.getCurrentItem());
                }
                // When the deal does not allow reservations, the deal's own response text replaces
                // the summary.
                if (dealDetails.isReservationAllowed()) {
                    bookingStatus.setText(String.format("You are about to reserve for %s at %s on %s .", String.valueOf(quantity), reservationTime, formattedDate));
                } else {
                    bookingStatus.setText(dealDetails.getReservationCompleteResponse());
                }

                initOffersAvailability();

                // Switching to the form sets backFlag, so back returns here instead of closing.
                relLayout.setVisibility(View.GONE);
                scroll.setVisibility(View.VISIBLE);
                backFlag = true;
                break;

            case R.id.linearLayoutCheckbox:
                if (dineoutCheckbox.isChecked()) {
                    dineoutCheckbox.setChecked(false);
                } else {
                    dineoutCheckbox.setChecked(true);
                }
                break;
            case R.id.btn_confirm_booking:
                // getEditData is only queued and runs asynchronously, so its phone update does not
                // change the values attemptSubmission reads right after.
                if (CheckNetwork.isNetworkAvailable(this)) {
                    if (!prefs.getString("phone", "").isEmpty()) {
                        prefs.getString("phone", "");
                    }
                    getEditData(etContact.getText().toString(), etPhoneCode.getText().toString().replace("+", ""));
                    pBar.setVisibility(View.INVISIBLE);
                    attemptSubmission();
                } else {
                    Toast.makeText(this, getResources().getString(R.string.no_network), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_apply_promocode:
                // Blank or whitespace-only input shows an error; otherwise the untrimmed text is
                // sent with the saved user id, which defaults to 0.
                if (!edtPromocode.getText().toString().trim().isEmpty()) {
                    tv_error_promocode.setVisibility(View.GONE);
                    applyCashbackPromoCode(edtPromocode.getText().toString(), String.valueOf(prefs.getInt("user_id", 0)), dealDetails.getId(), getString(R.string.reservation_type));
                } else {
                    tv_error_promocode.setVisibility(View.VISIBLE);
                    tv_error_promocode.setText(R.string.valid_coupon_code);
                }
                break;
            case R.id.iv_remove_promocode:
                // Cancelling before the reset keeps the coupon values available for the cancel
                // request body.
                cancelAppliedPromoCode();
                ll_promocode.setVisibility(View.VISIBLE);
                ll_promocode_applied.setVisibility(View.GONE);
                couponCode = "";
                couponId = 0;

                break;
            case R.id.tv_call_us:
                // From API 23 the call dialog needs the CALL_PHONE runtime permission; without it
                // a request is made with request code 2 and no dialog is shown.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.CALL_PHONE)
                            == PackageManager.PERMISSION_GRANTED) {
                        new CallUsDialog().showCallUsDialog(ReserveACDeals.this);
                    } else {
                        ActivityCompat.requestPermissions(ReserveACDeals.this,
                                new String[]{Manifest.permission.CALL_PHONE},
                                2);
                    }
                } else {
                    new CallUsDialog().showCallUsDialog(ReserveACDeals.this);
                }
                break;
        }
    }


    /**
     * Marks a field with an error and re-enables the reserve button.
     */
    public void showEditTextError(EditText editText, String msg) {
        editText.setError(msg);
        btnReserve.setEnabled(true);
    }


    /**
     * Asks the server to normalise a phone number with its country code. On a success flag it
     * stores the returned number without country code and the phone code in prefs. Network errors
     * and JSON errors are dropped, and the token header is read from prefs when the request is
     * sent.
     */
    private void getEditData(final String contact, final String countryCode) {

        RequestQueue mRequestQueue = ((ACApplication) getApplication()).getRequestQueue();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, URLConstant.getEditPhoneNumber(contact,countryCode), null, response -> {
            try {
                if (response.getBoolean("success")) {
                    prefs.edit().putString("phone", response.getString("phone_without_country_code")).apply();
                    prefs.edit().putString("phone_code", response.getString("phone_code")).apply();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> { }) {
             @Override
            public Map<String, String> getHeaders() throws AuthFailureError {  Map<String, String> headers = new HashMap<>();
                headers.put("token", prefs.getString("authentication_token", ""));
               return headers;
            }
        };
         jsonObjectRequest.setShouldCache(false);
         mRequestQueue.add(jsonObjectRequest);
    }

    /**
     * Checks name, contact and email in that order and stops at the first empty one, showing the
     * error on that field. Only emptiness is checked, not format. The confirm button stays
     * disabled until the request ends, which blocks repeat submits.
     */
    private void attemptSubmission() {
        String erroMsg;
        boolean cancel = false;

        if ((etName.getText().toString()).length() == 0) {
            cancel = true;
            erroMsg = getString(R.string.name_blank);
            showEditTextError(etName, erroMsg);
        } else if (etContact.length() == 0) {
            cancel = true;
            erroMsg = getString(R.string.phone_fields);
            showEditTextError(etContact, erroMsg);
        } else if ((etEmail.getText().toString()).length() == 0) {
            cancel = true;
            erroMsg = getString(R.string.email_id_empty);
            showEditTextError(etEmail, erroMsg);
        } else if (!cancel) {
            bookingConfirm.setEnabled(false);
            sendReservationDetails(etName.getText().toString(), etEmail.getText().toString(), etContact.getText().toString(), timeArray.get(time.getCurrentItem()), formattedDate, dealDetails.getId(), dealDetails.getDealTitle(), quantity, selectedOfferId, etSpecialRequest.getText().toString(), prefs.getInt("user_id", 0), couponId, couponCode);
        }
    }

    /**
     * Posts the reservation as JSON with the token header. "Now" becomes the current time, coupon
     * fields are added only for a non-zero couponId, and location fields only when an outlet is
     * selected. coupon_type reads the first deal product, so that list must be non-empty; its
     * get(0) is not covered by the JSONException catch.
     */
    private void sendReservationDetails(String name, String email_id, String conatct, String time, String date, final String id, final String restName, int qty, int offerId, String message, int user_id, int couponId, String couponCode) {
        pBar.setVisibility(View.VISIBLE);
        RequestQueue mRequestQueue = ((ACApplication) getApplication()).getRequestQueue();
        String url = "https://api.example/api/v1/make_user_reservations";
        String bookingTime = time;
        if (time.equalsIgnoreCase("Now")) {
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat reservationFormat = new SimpleDateFormat("HH:mm");
            bookingTime = reservationFormat.format(cal.getTime());
        }
        JSONObject json = new JSONObject();
        try {
            json.put("name", name);
            json.put("email", email_id);
            json.put("phone", conatct);
            json.put("booking_time", bookingTime);
            json.put("booking_date", date);
            json.put("device", "Android");
            json.put("vendor_id", id);
            json.put("vendor_name", restName);
            json.put("quantity", qty);
            json.put("offer_id", offerId);
            json.put("spcl_request", message);
            if (couponId != 0) {
                json.put("coupon", couponCode);
                json.put("coupon_id", couponId);
            }
            if (selectedPos != -1) {
                json.put("location", locationArray.get(selectedPos).getName() + "\n" + locationArray.get(selectedPos).getAddress());
                json.put("location_id", locationArray.get(selectedPos).getLocationId());
            }
            json.put("coupon_type", dealDetails.getDealProducts().get(0).getName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // On success the coupon dialog shows the returned code and the rating prefs are saved;
        // otherwise it shows only the info text. A JSONException skips the dialog but still
        // re-enables the confirm button.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, json, response -> {
            try {
                pBar.setVisibility(View.GONE);
                if (Boolean.parseBoolean(response.getString("success"))) {
                    getCouponCodeDialog(response.getString("code"), response.getString("info"), true);
                    saveRatingPrefs(id, restName);
                } else {
                    getCouponCodeDialog("", response.getString("info"), false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            bookingConfirm.setEnabled(true);
        }, error -> {
            pBar.setVisibility(View.GONE);
            bookingConfirm.setEnabled(true);
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("token", prefs.getString("authentication_token", ""));
                return headers;
            }

        };
        jsonObjectRequest.setShouldCache(false);
        mRequestQueue.add(jsonObjectRequest);

    }

    /**
     * Wheel adapter for 31 days starting from the calendar passed in. Each item view is filled
     * directly in getItem, so getItemText returns "". Index 0 shows a blue "Today" with no
     * weekday; every other index shows the weekday and an "MMM d" date.
     */
    private class DayArrayAdapter extends AbstractWheelTextAdapter {
        private final int daysCount;
        Calendar calendar;

        DayArrayAdapter(Context context, Calendar calendar) {
            super(context, R.layout.wheel_custom_day, NO_RESOURCE);
            daysCount = 30;
            this.calendar = calendar;

            setItemTextResource(R.id.time2_monthday);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            // Works on a clone, so the shared calendar is never shifted by repeated calls.
            Calendar newCalendar = (Calendar) calendar.clone();
            newCalendar.add(Calendar.DAY_OF_YEAR, index);
            View view = super.getItem(index, cachedView, parent);
            TextView weekday = view.findViewById(R.id.time2_weekday);
            if (index == 0) {
                weekday.setText("");
            } else {
                SimpleDateFormat sdfWeekday = new SimpleDateFormat("EEE");
                weekday.setText(sdfWeekday.format(newCalendar.getTime()));
            }
            TextView monthday = view.findViewById(R.id.time2_monthday);
            if (index == 0) {
                monthday.setText("Today");
                monthday.setTextColor(0xFF0000F0);
            } else {
                SimpleDateFormat sdfMonthday = new SimpleDateFormat("MMM d");
                monthday.setText(sdfMonthday.format(newCalendar.getTime()));
                monthday.setTextColor(0xFF111111);
            }

            // The tag holds the "MMM d" text for every index, including today.
            view.setTag(new SimpleDateFormat("MMM d").format(newCalendar.getTime()));
            return view;
        }

        @Override
        public int getItemsCount() {
            return 31;
        }

        int getToday() {
            return 0;
        }

        @Override
        protected CharSequence getItemText(int index) {
            return "";
        }
    }

    /**
     * Shows a non-cancelable message. OK re-enables both buttons and finishes the activity only
     * when flag is true.
     */
    public void createDialog(String message, boolean flag) {

        AlertDialog.Builder notInternet = new AlertDialog.Builder(this);
        notInternet.setMessage(message);
        notInternet.setCancelable(false);
        notInternet.setPositiveButton("OK", (dialog, arg1) -> {
            dialog.cancel();
            btnReserve.setEnabled(true);
            bookingConfirm.setEnabled(true);
            if(flag)
            {
                finish();
            }
        });

        AlertDialog errorDialog = notInternet.create();
        errorDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        if (!isFinishing())
            errorDialog.show();
    }


    public void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        View v = getCurrentFocus();

        // Without a focused view there is no window token to hide the keyboard from.
        if (v != null)
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }


    /**
     * Full-screen, non-cancelable result dialog. Closing it always finishes the activity, whether
     * or not the booking succeeded. The call row is shown only for the "in" country code from
     * UserCountry, and the help button only for the "in" value saved in prefs.
     */
    public void getCouponCodeDialog(String code, String message, boolean flag) {
        final Dialog dialog = new Dialog(ReserveACDeals.this, android.R.style.Theme_Light);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.get_coupon_code);
        dialog.setCancelable(false);
        Button gc_close = dialog.findViewById(R.id.gc_close);
        Button btn_copy = dialog.findViewById(R.id.btn_copy);
        WebView coupon_offers = dialog.findViewById(R.id.coupon_offers);
        WebView coupon_hta = dialog.findViewById(R.id.coupon_hta);
        WebView coupon_tnc = dialog.findViewById(R.id.coupon_tnc);
        TextView tv_call = dialog.findViewById(R.id.tv_call);
        TextView coupon_vendor_name = dialog.findViewById(R.id.coupon_vendor_name);


        coupon_offers.getSettings().setFixedFontFamily("sans-serif");
        coupon_hta.getSettings().setFixedFontFamily("sans-serif");
        coupon_tnc.getSettings().setFixedFontFamily("sans-serif");

        tv_call.setText(prefs.getString("messages", ""));
        if (!UserCountry.userCountryIsoCode(this).equalsIgnoreCase("in"))
            dialog.findViewById(R.id.ll_call).setVisibility(View.GONE);
        if (dealDetails != null) {
            coupon_vendor_name.setText(dealDetails.getDealTitle());
            if (!dealDetails.getHowToAvailDetails().isEmpty()){
                // strip the first list item
                String details = dealDetails.getHowToAvailDetails();
                // Removes the first list item; 5 is the length of "</li>", so
                // "<ul><li>A</li><li>B</li></ul>" becomes "<ul><li>B</li></ul>". The text is left
                // as is when either tag is missing.
                int first = details.indexOf("<li>");
                int last = details.indexOf("</li>");
                if (first != -1 && last != -1) {
                    details = details.substring(0, first) + details.substring(last+5, details.length());
                }
                loadWebView(coupon_hta, "<body>"+details+"</body>");
            }

            if (dealDetails.getOfferList().size() > 0) {
                loadWebView(coupon_offers, "<body>  <li>" + selectedOffer + "<br>" + "</body>");
            }
            if (!dealDetails.getTerms().isEmpty())
                loadWebView(coupon_tnc, "<body>"+dealDetails.getTerms()+"</body>");

        }
        Button btn_code_help = dialog.findViewById(R.id.btn_code_help);
        if (prefs.getString("country_isoname", "").equalsIgnoreCase("in")) {
            btn_code_help.setVisibility(View.VISIBLE);
        } else {
            btn_code_help.setVisibility(View.GONE);
        }
        btn_copy.setOnClickListener(v -> Toast.makeText(ReserveACDeals.this, getResources().getString(R.string.code_copied), Toast.LENGTH_SHORT).show());
        btn_code_help.setOnClickListener(v -> callBackDialog());
        // On success the code is shown underlined and copied to the clipboard right away, so the
        // copy button only shows a toast.
        if (flag) {
            dialog.findViewById(R.id.ll_code).setVisibility(View.VISIBLE);
            TextView tv_coupon_code = dialog.findViewById(R.id.tv_coupon_code);
            tv_coupon_code.setText(code);

            TextView getCodeMsg = dialog.findViewById(R.id.tv_getcode_msg);
            getCodeMsg.setText(message);
            tv_coupon_code.setPaintFlags(tv_coupon_code.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(code);
            } else {
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                android.content.ClipData clip = ClipData.newPlainText("text label", code);
                clipboard.setPrimaryClip(clip);
            }
        } else {
            dialog.findViewById(R.id.ll_code).setVisibility(View.GONE);
            TextView getCodeMsg = dialog.findViewById(R.id.tv_getcode_msg);
            getCodeMsg.setText(message);
        }
        if (!isFinishing())
            dialog.show();
        // Attached after show(); clicks are delivered on the main thread, so the listener is in
        // place before any tap is handled.
        gc_close.setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });
    }


    /**
     * Asks for a callback number, prefilled from prefs when one is saved. Go requires non-blank
     * input and sends a help request. The number is also sent to getEditData, but only when prefs
     * has a non-empty "card_id".
     */
    public void callBackDialog() {
        Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.contact_dialog);
        dialog.setCancelable(true);

        Button btn_go = dialog.findViewById(R.id.btn_go);
        EditText edt_ph_text = dialog.findViewById(R.id.edt_ph_text);
        TextView help_title = dialog.findViewById(R.id.help_title);
        TextView country_code = dialog.findViewById(R.id.country_code);
        if (!prefs.getString("phone_code", "").isEmpty())
            country_code.setText(String.format("+%s", prefs.getString("phone_code", "")));
        country_code.setOnClickListener(view -> CountryCodeDialog.getCountryList(this,dialog, country_code, pBar));
        if (prefs.getString("phone", "").isEmpty()) {
            help_title.setVisibility(View.GONE);
        } else {
            edt_ph_text.setText(prefs.getString("phone", ""));
        }

        btn_go.setOnClickListener(v -> {
            if (edt_ph_text.getText().toString().trim().length() != 0) {
                sendCustomerIssues(edt_ph_text.getText().toString());
                if(!prefs.getString("card_id", "").equalsIgnoreCase(""))
                {
                    getEditData(edt_ph_text.getText().toString(), country_code.getText().toString().replace("+",""));
                }
                dialog.dismiss();
            } else {
                Toast.makeText(this, "Enter a valid number", Toast.LENGTH_SHORT).show();
            }
        });

        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        dialog.show();

    }


    /**
     * Posts a help request as form parameters with the user id, deal title and number. The reply's
     * info text is shown with links made clickable; a failure shows the default error without
     * finishing.
     */
    public void sendCustomerIssues(String phNumber) {

        pBar.setVisibility(View.VISIBLE);
        RequestQueue mRequestQueue = ((ACApplication) getApplication()).getRequestQueue();
        String url = "https://api.example/api/v1/user_help";
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("token", prefs.getString("authentication_token", ""));
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("user_id", prefs.getInt("user_id", 0) + "");
        queryParams.put("vendor_name", dealDetails.getDealTitle());
        queryParams.put("phone_number", phNumber);
        GsonRequest<UserIssuesResponse> helpRequest = new GsonRequest<>(Request.Method.POST, url, UserIssuesResponse.class, headers, queryParams, response -> {
            pBar.setVisibility(View.GONE);
            AlertDialog.Builder builder = new AlertDialog.Builder(ReserveACDeals.this);
            TextView tv = new TextView(ReserveACDeals.this);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(10, 5, 10, 5);
            SpannableString str = new SpannableString(response.getInfo());
            Linkify.addLinks(str, Linkify.ALL);

            tv.setText(str);
            tv.setLinkTextColor(ContextCompat.getColor(this, R.color.app_bg_color_blue));
            tv.setMovementMethod(LinkMovementMethod.getInstance());
            builder.setView(tv);
            builder.setCancelable(false);
            builder.setPositiveButton("OK", (dialog, id) -> dialog.cancel());
            AlertDialog alert = builder.create();
            alert.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
            if (!isFinishing())
                alert.show();
        }, error -> {
            pBar.setVisibility(View.GONE);
            createDialog(getString(R.string.default_error),false);
        });

        helpRequest.setShouldCache(false);
        mRequestQueue.add(helpRequest);
    }

    /**
     * Great-circle distance in meters by the haversine formula, rounded up, and 0 when the current
     * location is null. Two points 0.01 degrees of latitude apart give a central angle of about
     * 0.000174533 rad, which is 1111.95 m and rounds up to 1112.
     */
    public double getDist(LatLng current, double lat, double lon) {
        double dist = 0;
        if (current != null) {
            double R = 6371000; // meters
            double dLat = Math.toRadians(lat - current.latitude);
            double dLong = Math.toRadians(lon - current.longitude);
            double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(current.latitude)) * Math.sin(dLong / 2) * Math.sin(dLong / 2);
            double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
            dist = R * c;
            dist = Math.ceil(dist);
        }
        return dist;
    }

    /**
     * Checks a promo code with a GET carrying the code, user, deal and coupon type. On success it
     * swaps to the applied panel and stores the returned code and id, which the reservation and
     * cancel requests then use. On failure or error it shows the message, plus the call-us link
     * for the "in" country code.
     */
    public void applyCashbackPromoCode(final String couponCode, final String userId, final String id, final String couponType) {

        pBar.setVisibility(View.VISIBLE);
        RequestQueue mRequestQueue = ((ACApplication) getApplication()).getRequestQueue();
        String url = "https://api.example/api/v1/get_promo_code_info";

        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/x-www-form-urlencoded; charset=UTF-8");
        headers.put("token", prefs.getString("authentication_token", ""));

        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("promo_coupon", couponCode);
        queryParams.put("user_id", userId);
        queryParams.put("vendor_id", id);
        queryParams.put("coupon_type", couponType);

        GsonRequest<CashbackPromoCode> promoCodeRequest = new GsonRequest<CashbackPromoCode>(Request.Method.GET, url, CashbackPromoCode.class, headers, queryParams, response -> {
            try {
                // The fixed cache key and the removal on each response keep a stale entry from
                // being served for a different code.
                mRequestQueue.getCache().remove("promo_code");
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            pBar.setVisibility(View.GONE);
            if (response.isSuccess()) {
                edtPromocode.setText("");
                ll_promocode.setVisibility(View.GONE);
                ll_promocode_applied.setVisibility(View.VISIBLE);
                tvPromocode.setText(response.getCouponCode());
                tvPromocodeMessage.setText(response.getInfo());
                // The parameter couponCode shadows the field, so the qualified name is needed to
                // store the server's code in the field.
                ReserveACDeals.this.couponCode = response.getCouponCode();
                ReserveACDeals.this.couponId = response.getCouponId();
            } else {
                if (UserCountry.userCountryIsoCode(this).equalsIgnoreCase("in"))
                    tv_call_us.setVisibility(View.VISIBLE);

                tv_error_promocode.setVisibility(View.VISIBLE);
                tv_error_promocode.setText(response.getMessage());
            }
        }, error -> {
            pBar.setVisibility(View.GONE);
            if (UserCountry.userCountryIsoCode(this).equalsIgnoreCase("in"))
                tv_call_us.setVisibility(View.VISIBLE);

            tv_error_promocode.setVisibility(View.VISIBLE);
            tv_error_promocode.setText(R.string.error_promo_server);
        }) {
            //short-circuit volley's cache using default cache-key schema (URL)
            @Override
            public String getCacheKey() {
                return "promo_code";
            }
        };

        promoCodeRequest.setShouldCache(false);
        mRequestQueue.add(promoCodeRequest);
    }

    /**
     * Tells the server to release the current coupon; the values are sent as strings and the reply
     * is only logged. It is also sent when nothing is applied, with coupon_id "0" and an empty
     * coupon.
     */
    public void cancelAppliedPromoCode() {
        RequestQueue mRequestQueue = ((ACApplication) getApplication()).getRequestQueue();
        JSONObject obj = new JSONObject();
        try {
            obj.put("user_id", String.valueOf(prefs.getInt("user_id", 0)));
            obj.put("coupon_id", String.valueOf(couponId));
            obj.put("coupon", couponCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://api.example/api/v1/cancel_promocoupon", obj, response -> {
            Log.e("result", response.toString());
        }, error -> {
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("token", prefs.getString("authentication_token", ""));
                return headers;
            }
        };
        jsonObjectRequest.setShouldCache(false);
        mRequestQueue.add(jsonObjectRequest);
    }

    /**
     * Records the reservation for a later rating prompt. The deal id must parse as an int, or
     * parseInt throws. saved_time_deal is the chosen day plus one, in dd-MM-yyyy, using the day
     * wheel's index at the moment of saving.
     */
    public void saveRatingPrefs(String id, String restName) {
        SharedPreferences myCityPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor rateEditor = myCityPrefs.edit();
        rateEditor.putString("rating_event_deal", "reservation");
        rateEditor.putInt("rating_deal_id_deal", Integer.parseInt(id));
        rateEditor.putString("rating_deal_title_deal", restName);
        rateEditor.putBoolean("saved_rating_deal", true);
        final Calendar calendar1 = (Calendar) Calendar.getInstance(Locale.US)
                .clone();
        calendar1.add(Calendar.DAY_OF_YEAR, day.getCurrentItem());
        calendar1.add(Calendar.DATE, 1);
        SimpleDateFormat myFormat1 = new SimpleDateFormat("dd-MM-yyyy");
        rateEditor.putString("saved_time_deal", myFormat1.format(calendar1.getTime()));
        rateEditor.apply();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
    }

    /**
     * Base64 keeps characters such as '#' and '%' in the HTML from being read as URL syntax by
     * loadData.
     */
    private void loadWebView(WebView webView, String data) {
        String encodedHtml = Base64.encodeToString(data.getBytes(), Base64.NO_PADDING);
        webView.loadData(encodedHtml, "text/html", "base64"); }
}
