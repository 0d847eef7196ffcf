/*
 * Shows a user's profile and reward badges, either the signed-in user's own or a colleague's, and
 * lets the owner edit contact details, change the profile photo and log out. onCreate settles the
 * mode from the intent. intiView wires the views and, when a connection is available, starts the
 * matching profile request, whose response fills the view frame through setProfileTextView and
 * setProfileItem. Editing swaps the view frame for an edit frame pre-filled from shared
 * preferences, and a successful POST saves the returned details and redraws from those
 * preferences. A photo change runs chooser dialog, permission check, camera or gallery, crop and
 * upload, with onActivityResult routing each step by request code.
 */
package com.welneLia.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.request.GsonRequest;
import com.android.volley.request.JsonObjectRequest;
import com.android.volley.request.StringRequest;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.pkmmte.view.CircularImageView;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.welneLia.R;
import com.welneLia.adapter.RewardsAdapter.ProfileRewardAdapter;
import com.welneLia.application.ACApplication;
import com.welneLia.application.AppBaseActivity;
import com.welneLia.constant.URLConstant;
import com.welneLia.entity.Country;
import com.welneLia.entity.RegisterDetails;
import com.welneLia.entity.UserDetails;
import com.welneLia.entity.ZoneAllList;
import com.welneLia.entity.rewards.RewardBadges;
import com.welneLia.model.GetData;
import com.welneLia.utils.AppPermissions;
import com.welneLia.utils.CheckNetwork;
import com.welneLia.utils.DataTracking;
import com.welneLia.utils.Logout;
import com.welneLia.utils.SaveUserProfile;
import com.welneLia.utils.ScaleImage;
import com.welneLia.utils.StringOperations;
import com.welneLia.utils.WindowsFlag;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnItemSelectedListener with empty bodies. Every click on the buttons, the birthday
 * field and the photo views goes through the single onClick below, dispatched by view id.
 */
public class ProfileRNR extends AppBaseActivity
        implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    private ProfileRewardAdapter rewardAdapter;
    private ProgressBar progressBar;
    private Button btnUpdate, btnEdit, btnLogout;
    private LinearLayout profileFrame, editFrame, llEmail, llBirthday, llManagerName, llDesignation, llPersonalEmail,
            llPhone, llEmployeeId, llHobbies;
    private EditText etPersonalEmail, etEditPhone, etEditBirthday, etDesignation, etHobbies, etPhoneCode;
    private TextView tvEmail, tvPhone, tvEmployeeId, tvBirthday, tvManagerName, tvDesignation, tvUserName,
            tvPersonalEmail, tvHobbies, tvUpdatePic;
    private SharedPreferences prefs;
    private UserDetails userDetailsMain;
    /**
     * Year, 1-based month and day of the last date parsed by getDate. onClick reads them to
     * position the date picker, so getDate must run before updateDate uses them.
     */
    private int actualDate, actualMonth, actualYear;
    /**
     * Selectors passed to openCalendar; both its set handler and its clear handler switch on these
     * values.
     */
    private static final String BIRTHDAY = "birthday";
    private static final String ANNIVERSARY = "anniversary";
    /**
     * A new dialog is created by each openCalendar call, and onClick reads it right after that
     * call to move the picker to the existing birthday.
     */
    private DatePickerDialog datePickerDialog;
    private int imagePlaceHolderId;
    private CircularImageView civProfilePic;
    /**
     * Request code shared by both permission checks, so onRequestPermissionsResult handles the
     * camera-only request and the camera-plus-storage request in one branch.
     */
    private static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 123;
    /**
     * Set by createImageFile and read by onActivityResult for REQUEST_CAMERA; this field is the
     * only link between the two calls.
     */
    private String currentPhotoPath;
    /**
     * Request codes for startActivityForResult. onActivityResult tells camera, gallery and crop
     * results apart by these values, so they must stay distinct.
     */
    private int REQUEST_CAMERA = 0, REQUEST_GALLERY = 1, REQUEST_CROP = 2;
    /**
     * Remembers which photo source was picked so onRequestPermissionsResult can start it once
     * permissions are granted. The strings must match the chooser item labels exactly, or the
     * replay does nothing.
     */
    private String userChosenTask;
    private RecyclerView recyclerView;
    /**
     * Defaults to MY and may be switched to COLLEAGUE by onCreate. intiView and setProfileTextView
     * read it to hide private rows and to choose which profile request to send.
     */
    private PROFILE_TYPE profileType = PROFILE_TYPE.MY;
    /**
     * Colleague id as a string; it is filled only when the intent's type extra is 1.
     */
    private String colleagueUserId = "";

    /**
     * Requested together by checkPermission, which the photo chooser uses below API 33;
     * checkCameraPermission asks for CAMERA alone.
     */
    String[] PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    /**
     * True while the edit frame is shown. onBackPressed uses it to close the edit frame instead of
     * leaving the screen, and a successful update clears it.
     */
    private boolean editFlag = false;

    /**
     * Up navigation from this toolbar arrives in onOptionsItemSelected, which routes it through
     * onBackPressed.
     */
    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays while
        // profile data is on screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        setContentView(R.layout.profile_rnr);

        // The mode must be settled here, before intiView, because intiView hides rows and picks
        // which profile request to send based on profileType.
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("type")) {
            int type = extras.getInt("type");
            switch (type) {
                case 0:
                    this.profileType = PROFILE_TYPE.MY;
                    break;
                case 1:
                    // The id arrives as an int extra and is compared as a string with the stored
                    // user_id. Opening one's own id as a colleague still yields MY: with user_id
                    // 42 in both places, edit and logout stay visible.
                    this.colleagueUserId = String.valueOf(extras.getInt("user_id"));
                    if (colleagueUserId.equalsIgnoreCase(String.valueOf(prefs.getInt("user_id", 0))))
                        this.profileType = PROFILE_TYPE.MY;
                    else
                        this.profileType = PROFILE_TYPE.COLLEAGUE;
                default:
                    break;
            }
        }

        intiView();
        setToolbar();
    }

    /**
     * Every menu item, including the home/up arrow, is treated as back, so in edit mode it leaves
     * the edit frame rather than the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }

    /**
     * Binds views and listeners, applies the colleague restrictions, shows the placeholder image
     * and starts the profile load. The progress bar made visible here stays up until a load
     * callback hides it.
     */
    private void intiView() {
        recyclerView = findViewById(R.id.reward_rv);
        civProfilePic = findViewById(R.id.nav_profile_pic);
        tvUpdatePic = findViewById(R.id.edit_profile);
        tvUserName = findViewById(R.id.profile_user_name);

        // Badges scroll horizontally in a single row.
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(gridLayoutManager);


        profileFrame = findViewById(R.id.view_profile_frame);
        editFrame = findViewById(R.id.edit_frame);
        tvEmail = findViewById(R.id.tv_profile_set_email);
        tvPhone = findViewById(R.id.tv_profile_set_phone);
        tvEmployeeId = findViewById(R.id.tv_profile_set_employee_id);
        tvBirthday = findViewById(R.id.tv_profile_set_birthday);
        tvManagerName = findViewById(R.id.tv_profile_set_manager);
        tvDesignation = findViewById(R.id.tv_profile_set_designation);
        tvPersonalEmail = findViewById(R.id.tv_profile_set_personal_email);
        tvHobbies = findViewById(R.id.tv_profile_set_hobbies);
        llEmail = findViewById(R.id.ll_profile_email);
        llPhone = findViewById(R.id.ll_phone);
        llEmployeeId = findViewById(R.id.ll_employee_id);
        llBirthday = findViewById(R.id.ll_dob);
        llManagerName = findViewById(R.id.manager_parent);
        llDesignation = findViewById(R.id.ll_profile_designation);
        llPersonalEmail = findViewById(R.id.ll_personal_email);
        llHobbies = findViewById(R.id.ll_profile_hobbies);
        etPhoneCode = findViewById(R.id.et_profile_code);
        etEditPhone = findViewById(R.id.et_edit_phone);
        etEditBirthday = findViewById(R.id.et_edit_birthday);
        etDesignation = findViewById(R.id.et_designation);
        etPersonalEmail = findViewById(R.id.et_personal_email);
        etHobbies = findViewById(R.id.et_hobbies);
        btnUpdate = findViewById(R.id.btn_edit_update);
        btnEdit = findViewById(R.id.btn_profile_edit);
        btnLogout = findViewById(R.id.btn_logout);
        progressBar = findViewById(R.id.profile_progressbar);
        progressBar.setVisibility(View.VISIBLE);
        btnUpdate.setOnClickListener(this);
        btnEdit.setOnClickListener(this);
        btnLogout.setOnClickListener(this);
        // Edit stays disabled until getMyProfile's response has been parsed and saved through
        // SaveUserProfile, because the edit form is pre-filled from preferences.
        btnEdit.setEnabled(false);
        etEditBirthday.setOnClickListener(this);
        civProfilePic.setOnClickListener(this);
        tvUpdatePic.setOnClickListener(this);

        imagePlaceHolderId = R.drawable.profile_place_holder;
// check for user type
        if (this.profileType == PROFILE_TYPE.COLLEAGUE) {
            // Colleagues get no photo editing, edit button, logout, birthday, phone, personal
            // email or employee-id rows. setProfileTextView also skips filling phone, birthday and
            // personal email in this mode.
            tvUpdatePic.setVisibility(View.GONE);
            btnEdit.setVisibility(View.GONE);
            llBirthday.setVisibility(View.GONE);
            llPhone.setVisibility(View.GONE);
            llPersonalEmail.setVisibility(View.GONE);
            llEmployeeId.setVisibility(View.GONE);
            btnLogout.setVisibility(View.GONE);
        }
// set default place holder image
        civProfilePic.setImageResource(imagePlaceHolderId);
// get details from server
        if (CheckNetwork.isNetworkAvailable(this)) {
            // Without a connection no request is sent, so the progress bar shown above stays
            // visible and edit stays disabled.
            switch (this.profileType) {
                case MY:
                    getMyProfile();
                    break;
                case COLLEAGUE:
                    getMyColleagueProfile(this.colleagueUserId);
                    break;
                default:
                    break;
            }

        } else {
            Toast.makeText(this, getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
        }

        // Tapping the code field fetches the country list and opens a picker instead of accepting
        // typed text.
        etPhoneCode.setOnClickListener((view) -> {
            getCountryList();
        });


        etEditPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Strips every space as it is typed or pasted, so "98 76 54" becomes "987654". The
                // setText call fires this watcher again, but the second pass finds no space and
                // stops. The cursor is then put back at the end.
                String string = s.toString();
                if (!string.isEmpty() && string.length() > 0 && string.contains(" ")) {
                    String result = string.replace(" ", "");
                    etEditPhone.setText(result);
                    etEditPhone.setSelection(result.length());

                }
            }
        });


    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_edit_update) {
            if (CheckNetwork.isNetworkAvailable(this)) {
                // The update button is disabled until a reply arrives, so a second tap cannot send
                // a duplicate request. The success handler and showToast re-enable it.
                progressBar.setVisibility(View.VISIBLE);
                btnUpdate.setEnabled(false);
                attemptEditProfile();
            } else {
                Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.btn_profile_edit) {
            // Entering edit mode pre-fills the form from preferences saved by the last profile
            // load or update, not from userDetailsMain.
            if (CheckNetwork.isNetworkAvailable(this)) {
                btnEdit.setVisibility(View.GONE);
                editFlag = true;
                etDesignation.setText(prefs.getString("designation", ""));
                etPersonalEmail.setText(prefs.getString("personal_email", ""));
                etHobbies.setText(prefs.getString("hobbies", ""));
                // getDate normalises the stored birthday to yyyy-MM-dd and returns an empty string
                // when it does not parse. It also updates actualYear, actualMonth and actualDate
                // as a side effect.
                etEditBirthday.setText(getDate(prefs.getString("birthday", "")));
                if (!prefs.getString("phone", "").equalsIgnoreCase(""))
                    etEditPhone.setText(prefs.getString("phone", ""));
                // A plus sign is prepended for display; getEditData strips any plus before
                // sending.
                if (!prefs.getString("phone_code", "").equalsIgnoreCase(""))
                    etPhoneCode.setText(String.format("+%s", prefs.getString("phone_code", "")));
                editFrame.setVisibility(View.VISIBLE);
                profileFrame.setVisibility(View.GONE);
            } else {
                Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.et_edit_birthday) {
            // openCalendar builds and shows a picker set 25 years before today. When a birthday is
            // already entered, getDate parses it into the actual fields and the picker is moved to
            // it, subtracting one because getDate yields a 1-based month: 1995-03-20 gives
            // updateDate(1995, 2, 20).
            openCalendar(BIRTHDAY);
            if (etEditBirthday.getText().toString().length() != 0) {
                getDate(etEditBirthday.getText().toString());
                datePickerDialog.updateDate(actualYear, actualMonth - 1, actualDate);
            }
        } else if (id == R.id.edit_profile) {
            changePhotoDialog();
        } else if (id == R.id.btn_logout) {
            // Logout happens only after the user confirms in showLogoutDialog.
            String message = getResources().getString(R.string.logout_confirmation);
            showLogoutDialog(message);
        }
    }

    /**
     * Loads another user's profile by id, with the stored token as a header. Both callbacks hide
     * the progress bar. A parse failure leaves the profile frame unfilled, and a network failure
     * shows a dialog that closes the screen.
     */
    public void getMyColleagueProfile(final String user_id) {
        // The id goes both into this JSON body and into getParams below. A JSONException here is
        // only printed.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", user_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestQueue queue = ((ACApplication) getApplication()).getRequestQueue();
        try {
            // Drops any cached entry under the key this request reports from getCacheKey. A
            // NullPointerException here is caught and printed, so the request is still sent.
            queue.getCache().invalidate("user_profile", true);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, URLConstant.COLLEAGUE_PROFILE,
                jsonObject,
                message -> {
                    try {
                        progressBar.setVisibility(View.INVISIBLE);
                        Gson gson = new Gson();
                        UserDetails userDetails;
                        // The parsed details are kept in userDetailsMain. Unlike getMyProfile,
                        // this path neither saves to preferences nor enables edit, which is hidden
                        // for colleagues.
                        userDetails = gson.fromJson(message.toString(), new TypeToken<UserDetails>() {
                        }.getType());
                        userDetailsMain = userDetails;
                        setProfileTextView(userDetails);

                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                    progressBar.setVisibility(View.INVISIBLE);
                    createDialog(getString(R.string.error_loading_profile), true);
                }) {
            @Override
            public String getCacheKey() {
                return "user_profile";
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", user_id);

                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("token", prefs.getString("authentication_token", ""));
                return headers;
            }
        };

        // Caching is also switched off, so each open fetches fresh data.
        request.setShouldCache(false);
        queue.add(request);
    }

    /**
     * Loads the signed-in user's profile with the stored token header. On success it saves the
     * details, enables the edit button and fills the view. On network failure it shows a dialog
     * that finishes the activity.
     */
    public void getMyProfile() {
        RequestQueue queue = ((ACApplication) getApplication()).getRequestQueue();
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                "https://rewards-app.example/api/v1/profiles", null,
                message -> {
                    try {
                        progressBar.setVisibility(View.INVISIBLE);
                        Gson gson = new Gson();
                        UserDetails userDetails = gson.fromJson(message.toString(), new TypeToken<UserDetails>() {
                        }.getType());
                        userDetailsMain = userDetails;
                        // Saving has to happen before edit is enabled, because the edit form and
                        // setEditTextView read preferences, not this object.
                        SaveUserProfile.save(this, userDetailsMain);
                        btnEdit.setEnabled(true);
                        setProfileTextView(userDetailsMain);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                    progressBar.setVisibility(View.INVISIBLE);
                    createDialog(getString(R.string.error_loading_profile), true);
                }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("token", prefs.getString("authentication_token", ""));

                return headers;
            }
        };
        request.setShouldCache(false);
        queue.add(request);
    }

    /**
     * Merges the two badge lists into one adapter list, then fills the photo, name and detail
     * rows. Rows with blank values are hidden by setProfileItem.
     */
    private void setProfileTextView(UserDetails userDetails) {
        profileFrame.setVisibility(View.VISIBLE);

        ArrayList<RewardBadges> rewardList = new ArrayList<>();

/* ------------------------ Adding data to an array list for recycler view----------------- */

        boolean match;

        // Personal badges with the same id collapse into the first one, whose count is raised.
        // Only non-monetary badges are in the list during this loop, so the type need not be
        // checked. The first badge object itself is tagged non-monetary and added.
        for (RewardBadges personalBadge : userDetails.getPersonalAchievementsArrayList()) {
            match = false;
            for (RewardBadges aBadge : rewardList) {
                if (personalBadge.getId() == aBadge.getId()) {
                    aBadge.increseCount();
                    match = true;
                    break;
                }
            }
            if (!match) {
                personalBadge.setType("non-monetary");
                rewardList.add(personalBadge);
            }
        }


        // A monetary badge merges only with an earlier monetary badge of the same id, so a
        // monetary and a personal badge sharing an id stay separate. Personal ids [5, 5, 7] and
        // monetary ids [5, 5] yield three entries: 5 non-monetary and 5 monetary, each incremented
        // once, and 7.
        for (RewardBadges monetaryBadge : userDetails.getMonetaryAwardList()) {
            match = false;
            for (RewardBadges aBadge : rewardList) {

                if (monetaryBadge.getId() == aBadge.getId()
                        && aBadge.getType().equals("monetary")) {
                    aBadge.increseCount();
                    match = true;
                    break;
                }
            }
            if (!match) {
                monetaryBadge.setType("monetary");
                rewardList.add(monetaryBadge);
            }
        }

        // The reward section is made visible only when at least one badge exists; otherwise its
        // visibility is left as the layout sets it.
        if (rewardList.size() > 0) {
            findViewById(R.id.reward_parent).setVisibility(View.VISIBLE);
            rewardAdapter = new ProfileRewardAdapter(this, rewardList, 0);
            recyclerView.setAdapter(rewardAdapter);
        }


        // Loads the user's image into the circular view, with the profile placeholder passed as
        // the fallback drawable.
        GetData._instance.downloadSectionImages(
                civProfilePic, userDetails.getUserImage(),
                R.drawable.profile_place_holder, this, 100, 100);

        setProfileItem(userDetails.getEmployeeID(), llEmployeeId, tvEmployeeId);
        setProfileItem(userDetails.getEmailId(), llEmail, tvEmail);
        setProfileItem(userDetails.getDesignation(), llDesignation, tvDesignation);
        setProfileItem(userDetails.getHobbies(), llHobbies, tvHobbies);
        setProfileItem(userDetails.getManagerName(), llManagerName, tvManagerName);
        // An empty user name leaves the name view unchanged; a non-empty one is shown with its
        // first letter capitalised.
        if (!userDetails.getUserName().equalsIgnoreCase(""))
            tvUserName.setText(new StringOperations().capitalizeFirstLetter(userDetails.getUserName()));

        // special attention on these ( only for self )
        if (this.profileType != PROFILE_TYPE.COLLEAGUE) {
            // Phone is shown as a plus sign, then the code, then the number: code 91 and number
            // 9876543210 give +919876543210. An empty number hides the row even when a code
            // exists.
            if (!userDetails.getPhoneNo().equalsIgnoreCase("")) {
                setProfileItem(String.format("+%s%s", userDetails.getPhoneCode(), userDetails.getPhoneNo()), llPhone,
                        tvPhone);

            } else {
                setProfileItem("", llPhone, tvPhone);
            }
            setProfileItem(userDetails.getBirthday(), llBirthday, tvBirthday);
            setProfileItem(userDetails.getPersonalEmail(), llPersonalEmail, tvPersonalEmail);
        }
    }

    /**
     * Redraws only the editable rows from preferences after a successful update, relying on
     * SaveUserProfile.save having just stored the server's copy. The phone row uses the same
     * plus-code-number format as setProfileTextView.
     */
    private void setEditTextView() {

        setProfileItem(prefs.getString("personal_email", ""), llPersonalEmail, tvPersonalEmail);
        setProfileItem(prefs.getString("designation", ""), llDesignation, tvDesignation);
        setProfileItem(prefs.getString("hobbies", ""), llHobbies, tvHobbies);
        if (!prefs.getString("phone", "").equalsIgnoreCase("")) {
            setProfileItem(String.format("+%s%s", prefs.getString("phone_code", ""),
                    prefs.getString("phone", "")), llPhone, tvPhone);
        } else {
            setProfileItem("", llPhone, tvPhone);
        }
        setProfileItem(prefs.getString("birthday", ""), llBirthday, tvBirthday);
    }

    /**
     * Phone is the one required field. An empty phone shows a warning and, through showToast,
     * re-enables the button and hides the progress bar.
     */
    public void attemptEditProfile() {
        if (etEditPhone.getText().toString().trim().length() != 0) {
            getEditData(etPhoneCode.getText().toString().trim(), etEditPhone.getText().toString().trim(),
                    etPersonalEmail.getText().toString(), etHobbies.getText().toString());
        } else {
            showToast(getString(R.string.phone_validity));
        }
    }

    /**
     * Posts the edited fields as user[...] form parameters, with the token sent both as a header
     * and as a parameter. A network error goes through showToast, which also resets the button and
     * the progress bar.
     */
    private void getEditData(String phoneCode, String personal_phone_no, String personal_email, String hobbies) {

        RequestQueue requestQueue = ((ACApplication) getApplication()).getRequestQueue();

        Map<String, String> headerParams = new HashMap<>();
        headerParams.put("Accept", "application/json");
        headerParams.put("token", prefs.getString("authentication_token", ""));

        String auth_token = prefs.getString("authentication_token", "");

        Map<String, String> params = new HashMap<>();
        params.put("user[authentication_token]", auth_token);

        if (!personal_phone_no.equalsIgnoreCase("")) {
            params.put("user[phone]", personal_phone_no);
        } else {
            params.put("user[phone]", "");
        }
        // A plus sign from the picker text is removed, so "+91" is sent as "91".
        params.put("user[phone_code]", phoneCode.replace("+", ""));
        params.put("user[hobbies]", hobbies);
        params.put("user[personal_email]", personal_email);
        // Birthday is read straight from the field, in yyyy-MM-dd form or empty after Clear.
        params.put("user[birthday]", etEditBirthday.getText().toString());


        GsonRequest<RegisterDetails> jsObjRequest = new GsonRequest<>(
                Request.Method.POST,
                "https://rewards-app.example/api/v1/edit_profile?",
                RegisterDetails.class,
                headerParams,
                params,
                registerDetails -> {
                    // Re-enabled first, so every outcome below leaves the button usable.
                    btnUpdate.setEnabled(true);
                    // Boolean.parseBoolean treats only "true", in any letter case, as success;
                    // null or any other text counts as failure.
                    boolean status = Boolean.parseBoolean(registerDetails.getSuccess());
                    if (status) {
                        // Save first, then redraw, because setEditTextView reads the values this
                        // save writes. The frames then swap back to view mode.
                        SaveUserProfile.save(this, registerDetails.getUserDetails());
                        setEditTextView();
                        editFrame.setVisibility(View.GONE);
                        profileFrame.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.INVISIBLE);
                        btnEdit.setVisibility(View.VISIBLE);
                        editFlag = false;
                    } else {
                        // Builds a message from the server's field errors: the card-id text, then
                        // the first phone error and the first email error, each on its own line.
                        // When none is present, the generic failure toast is shown instead.
                        String message = "";
                        if (!registerDetails.getInfo().getCardId().equalsIgnoreCase("")) {
                            message = registerDetails.getInfo().getCardId() + "\n";
                        }
                        if (registerDetails.getInfo().getPhoneNo().size() != 0) {
                            message += "Phone number " + registerDetails.getInfo().getPhoneNo().get(0) + "\n";
                        }
                        if (registerDetails.getInfo().getEmailId().size() != 0) {
                            message += "Email id " + registerDetails.getInfo().getEmailId().get(0);
                        }

                        if (!message.equalsIgnoreCase("")) {
                            // This branch hides the progress bar itself, because it does not go
                            // through showToast.
                            progressBar.setVisibility(View.INVISIBLE);
                            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
                        } else {
                            showToast(getString(R.string.profile_updation_failed));
                        }
                    }
                },
                error -> showToast(getString(R.string.profile_updation_failed)));

        jsObjRequest.setShouldCache(false);
        requestQueue.add(jsObjRequest);
    }

    /**
     * Also serves as the reset after a failed or rejected update: besides showing the text, it
     * re-enables update and hides the progress bar.
     */
    public void showToast(String s) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
        btnUpdate.setEnabled(true);
        progressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Required by the listener interface; selection has no effect here.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    /**
     * In edit mode, back discards the form and returns to the view frame without sending anything.
     * Otherwise it behaves as the default back.
     */
    @Override
    public void onBackPressed() {
        if (!editFlag) {
            super.onBackPressed();
        } else {
            editFlag = false;
            editFrame.setVisibility(View.GONE);
            profileFrame.setVisibility(View.VISIBLE);
            btnEdit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Creates and shows a date picker. For BIRTHDAY it opens 25 years before today and accepts
     * only dates no later than the moment it was opened.
     */
    void openCalendar(final String param) {
        Calendar myCalendar = Calendar.getInstance();
        int year = myCalendar.get(Calendar.YEAR);
        int month = myCalendar.get(Calendar.MONTH);
        int day = myCalendar.get(Calendar.DAY_OF_MONTH);
        if (param.equalsIgnoreCase(BIRTHDAY))
            year = year - 25;
        // Captured before the year shift, so the cutoff is the current moment, not 25 years ago. A
        // picked date parses to midnight, so choosing today still passes the before check.
        final Date selectedDate = myCalendar.getTime();
        datePickerDialog = new DatePickerDialog(this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar,
                (datePicker, selectedYear, selectedMonth, selectedDay) -> {

                    // The picker's month is zero-based; getDateFormat adds one and pads the result
                    // to yyyy-MM-dd, so it parses with the same pattern.
                    String stringDate = getDateFormat(selectedYear, selectedMonth, selectedDay);
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                    Date strDate = null;
                    try {
                        strDate = formatter.parse(stringDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    switch (param) {
                        case ANNIVERSARY:

                            break;
                        case BIRTHDAY:
                            setAgeId(selectedYear, selectedMonth, selectedDay);
                            if (strDate != null) {
                                // A future date is rejected with a toast, and the field keeps its
                                // previous value.
                                if (strDate.before(selectedDate) || strDate.equals(selectedDate)) {
                                    etEditBirthday.setText(getDateFormat(selectedYear, selectedMonth, selectedDay));
                                    etEditBirthday.setError(null);
                                } else {
                                    Toast.makeText(getApplicationContext(), R.string.error_select_date,
                                            Toast.LENGTH_SHORT).show();
                                }
                            }
                            break;
                    }

                }, year, month, day);
        datePickerDialog.setTitle("Set a Date");
        // Passing the dialog as its own positive listener makes Set deliver the picked date to the
        // OnDateSetListener above.
        datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Set", datePickerDialog);
        // Clear empties the birthday field, and getEditData then sends an empty birthday.
        datePickerDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "Clear",
                (dialog, which) -> {
                    switch (param) {
                        case ANNIVERSARY:
                            break;
                        case BIRTHDAY:
                            etEditBirthday.setText("");
                            break;
                    }
                });
        datePickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        datePickerDialog.show();
    }

    /**
     * Parses a yyyy-MM-dd string and, as a side effect, stores its day, 1-based month and year in
     * the fields: "1995-03-20" sets 20, 3 and 1995. It returns the date reformatted in the same
     * pattern, or an empty string on a parse failure, in which case the fields keep their previous
     * values.
     */
    public String getDate(String old_date_string) {

        SimpleDateFormat oldFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date old_date, new_date;
        String new_date_string;
        try {
            old_date = oldFormat.parse(old_date_string);
            SimpleDateFormat findDate = new SimpleDateFormat("dd");
            actualDate = Integer.parseInt(findDate.format(old_date));
            SimpleDateFormat findMonth = new SimpleDateFormat("MM");
            actualMonth = Integer.parseInt(findMonth.format(old_date));
            SimpleDateFormat findYear = new SimpleDateFormat("yyyy");
            actualYear = Integer.parseInt(findYear.format(old_date));

            // SimpleDateFormat is lenient by default, so an out-of-range part rolls over:
            // "1995-13-01" comes back as "1996-01-01".
            SimpleDateFormat newFormat = new SimpleDateFormat("yyyy-MM-dd");
            new_date = old_date;
            new_date_string = newFormat.format(new_date);
            return new_date_string;

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Builds yyyy-MM-dd from a zero-based month by zero-padding a month or day below 10: (1990, 0,
     * 5) gives "1990-01-05" and (2001, 10, 15) gives "2001-11-15". The month check is month < 9
     * because month 9 becomes 10.
     */
    public String getDateFormat(int year, int month, int day) {


        if (day < 10) {
            if (month < 9) {
                return String.format("%d-0%d-0%d", year, month + 1, day);
            } else {
                return String.format("%d-%d-0%d", year, month + 1, day);
            }
        } else {
            if (month < 9) {
                return String.format("%d-0%d-%d", year, month + 1, day);
            } else {
                return String.format("%d-%d-%d", year, month + 1, day);
            }
        }

    }

    public void setAgeId(int DOByear, int DOBmonth, int DOBday) {

        Calendar today = Calendar.getInstance();
        int curYear = today.get(Calendar.YEAR);
        int dobYear = DOByear;
        int dobMonth = DOBmonth;
        int dobDay = DOBday;
        // Born in 2000 with month index 7 and day 10, checked in March 2024: age starts at 24 and
        // the test below lowers it to 23.
        int age = curYear - dobYear;

        // if dob is month or day is behind today's month or day
        //reduce age by 1
        if (today.get(Calendar.MONTH) < dobMonth || (dobMonth == today.get(Calendar.MONTH) && today.get(Calendar.DAY_OF_MONTH) < dobDay)) {
            age--;
        }
    }


    /**
     * Handles only the shared request code. The stored choice is replayed once every requested
     * permission is granted; a denial does nothing further.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE: {
                // Empty or mismatched result arrays count as not granted.
                boolean allGranted = grantResults.length > 0 && permissions.length == grantResults.length;
                if (allGranted) {
                    for (int i = 0; i < permissions.length; i++) {
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            allGranted = false;
                        }
                    }
                }

                if (allGranted) {

                    if (userChosenTask.equals("Take Photo"))
                        cameraIntent();
                    else if (userChosenTask.equals("Choose from Gallery"))
                        galleryIntent();

                }
                return;
            }

        }
    }

    /**
     * Non-cancelable chooser. On API 33 and up the camera needs only CAMERA and the gallery needs
     * no permission. Older releases request camera and storage together for either choice. When a
     * permission is missing, the request is sent and the action resumes in
     * onRequestPermissionsResult.
     */
    private void changePhotoDialog() {
        final CharSequence[] items = {"Take Photo", "Choose from Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(ProfileRNR.this);
        builder.setCancelable(false);
        builder.setTitle("Add Photo!");
        builder.setItems(items, (dialog, item) -> {
            if (items[item].equals("Take Photo")) {
                userChosenTask = "Take Photo";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (checkCameraPermission()) {
                        cameraIntent();
                    }
                } else {
                    if (checkPermission())
                        cameraIntent();
                }
            } else if (items[item].equals("Choose from Gallery")) {
                userChosenTask = "Choose from Gallery";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    galleryIntent();
                } else {
                    if (checkPermission())
                        galleryIntent();
                }
            } else if (items[item].equals("Cancel")) {
                userChosenTask = "Cancel";
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Opens a chooser over any app that can return an image; the picked URI comes back under
     * REQUEST_GALLERY.
     */
    private void galleryIntent() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select File"), REQUEST_GALLERY);
    }

    /**
     * Starts the camera only when some app handles the capture intent and the target file was
     * created; otherwise the tap does nothing. Because of EXTRA_OUTPUT, the camera writes the
     * photo into that file instead of returning it in the result intent.
     */
    private void cameraIntent() {

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The authority must match the provider declared for the app, or getUriForFile
                // throws.
                Uri photoURI = FileProvider.getUriForFile(this,
                        "com.welnelia.rewards.provider", photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, REQUEST_CAMERA);
            }
        }

    }

    /**
     * Creates an empty .jpg in the app's external pictures directory, named from a timestamp plus
     * the random suffix that createTempFile adds.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Keep the path to read the photo back after the camera returns
        currentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Routes results by request code: gallery and camera images go to the cropper, and the crop
     * result goes to upload. Any non-OK result, including backing out of the camera, gallery or
     * cropper, reopens the photo chooser. A NullPointerException in these steps is caught and
     * printed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            try {
                if (requestCode == REQUEST_GALLERY) {
                    Uri selectedImage = data.getData();
                    performCrop(selectedImage);
                } else if (requestCode == REQUEST_CAMERA) {
                    // The image is read from currentPhotoPath rather than from data, because the
                    // camera wrote into the file from createImageFile.
                    Uri picUri = Uri.fromFile(new File(currentPhotoPath));
                    performCrop(picUri);

                } else if (requestCode == REQUEST_CROP) {
                    handleCropResult(data);
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        } else {
            changePhotoDialog();
        }

    }

    /**
     * Below API 23 permissions are granted at install, so true is returned directly. Otherwise
     * missing permissions are requested, and false tells the caller to wait for
     * onRequestPermissionsResult.
     */
    public boolean checkPermission() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!AppPermissions.hasPermissions(this, PERMISSIONS)) {
                ActivityCompat.requestPermissions(this, PERMISSIONS, MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                return false;
            }
            return true;
        } else {
            return true;
        }
    }

    /**
     * Same contract as checkPermission, but for CAMERA alone and with the same request code.
     */
    public boolean checkCameraPermission() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!AppPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                return false;
            }
            return true;
        } else {
            return true;
        }
    }

    /**
     * Scales the cropped bitmap, compresses it to JPEG at quality 100 and encodes it in Base64
     * before posting. A progress dialog that cannot be cancelled stays up until either callback
     * dismisses it.
     */
    private void uploadImage(final Bitmap imageBMP) {
        Bitmap image = ScaleImage.getScaledBitmap(imageBMP, 300);

        final ByteArrayOutputStream stream = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, stream);

        final String encodedImage = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);

        String postUrl = "https://rewards-app.example/api/v1/user_image";

        final ProgressDialog loading = ProgressDialog.show(this, "Uploading...", "Please wait...", false, false);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, postUrl,
                response -> {
                    loading.dismiss();
                    Log.e("onResponse", response);

                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // On success the scaled bitmap is shown at once, and any returned image
                        // value is stored under both image keys; otherwise the server's info text
                        // is shown. A reply that is not JSON or lacks success falls through to the
                        // generic error toast.
                        boolean status = jsonObject.getBoolean("success");
                        if (status) {
                            civProfilePic.setImageBitmap(image);
                            if (jsonObject.has("image")) {
                                prefs.edit().putString("image", jsonObject.getString("image")).apply();
                                prefs.edit().putString("user_image", jsonObject.getString("image")).apply();
                            }
                        } else {
                            Toast.makeText(this, jsonObject.getString("info"), Toast.LENGTH_LONG).show();
                        }

                    } catch (JSONException e) {
                        Toast.makeText(this, getString(R.string.default_error), Toast.LENGTH_LONG).show();
                    }
                }
                , error -> {
            loading.dismiss();
            Toast.makeText(this, getString(R.string.default_error), Toast.LENGTH_LONG).show();
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Base64-encoded image sent as a form parameter
                Map<String, String> params = new Hashtable<String, String>();
                params.put("image", encodedImage);

                return params;
            }

            /**
             * Passing some request headers
             * */
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new Hashtable<String, String>();
                headers.put("token", prefs.getString("authentication_token", ""));
                return headers;
            }
        };


        RequestQueue queue = ((ACApplication) getApplication()).getRequestQueue();
        stringRequest.setShouldCache(false);
        queue.add(stringRequest);
    }


    /**
     * Shows a message that cannot be cancelled. When flag is true, closing it also finishes the
     * activity, which both profile loads use on failure. Nothing is shown if the activity is
     * already finishing.
     */
    public void createDialog(String s, final boolean flag) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ProfileRNR.this);
        alertDialogBuilder.setMessage(s);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton("CLOSE", (dialog, id) -> {
            dialog.cancel();
            if (flag)
                ProfileRNR.this.finish();
        });

        AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        if (!isFinishing()) {
            alertDialog.show();
        }

    }

    /**
     * Reads the cropped image into a bitmap and passes it to uploadImage. If the URI is null or
     * reading fails, the bitmap passed on is null.
     */
    private void handleCropResult(Intent result) {
        final Uri resultUri = CropImage.getActivityResult(result).getUri();
        Bitmap bitmap = null;
        if (resultUri != null) {
            try {
                bitmap = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), resultUri);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        uploadImage(bitmap);
    }

    /**
     * Launches the cropper with a fixed square aspect and no flip or rotation. The crop window is
     * a rectangle on API 28 and up and an oval below. The result returns under REQUEST_CROP.
     */
    private void performCrop(Uri picUri) {
        Intent intent = CropImage.activity(picUri).setGuidelines(CropImageView.Guidelines.ON)
                .setCropShape(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? CropImageView.CropShape.RECTANGLE : CropImageView.CropShape.OVAL)
                .setAspectRatio(1, 1)
                .setFixAspectRatio(true)
                .setBorderLineColor(Color.BLACK)
                .setGuidelinesColor(Color.TRANSPARENT)
                .setInitialCropWindowPaddingRatio(0.0f)
                .setAllowFlipping(false)
                .setAllowRotation(false)
                .setBorderLineThickness(getResources().getDimensionPixelSize(R.dimen.feed_item_border_width))
                .getIntent(this);
        startActivityForResult(intent, REQUEST_CROP);
    }


    /**
     * Blocks touches and shows progress while the country list loads; both callbacks undo both.
     * Only a successful, non-empty response opens the picker.
     */
    private void getCountryList() {
        WindowsFlag.setWindowUnTouchable(this);
        progressBar.setVisibility(View.VISIBLE);
        RequestQueue queue = ((ACApplication) getApplication()).getRequestQueue();
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");

        GsonRequest<ZoneAllList> request = new GsonRequest<>(Request.Method.GET, "https://rewards-app.example/api/v1/countries", ZoneAllList.class,
                headers, new HashMap<>(), response -> {
            WindowsFlag.clearWindowUnTouchable(this);
            progressBar.setVisibility(View.GONE);
            if (response.isSuccess()) {
                if (response.getCountryArrayList() != null && response.getCountryArrayList().size() > 0) {
                    dialog(response.getCountryArrayList());
                }
            }
        }, error -> {
            progressBar.setVisibility(View.GONE);
            WindowsFlag.clearWindowUnTouchable(this);
        });
        request.setShouldCache(false);
        queue.add(request);
    }


    /**
     * Labels each country as its name followed by the code in parentheses, such as Name(+91). Item
     * -1 opens the list with nothing preselected, and a pick writes a plus sign and the code into
     * the phone-code field.
     */
    void dialog(final ArrayList<Country> types) {
        String[] array = new String[types.size()];
        ArrayList<String> arrayList = new ArrayList<>();

        int item = -1;
        for (Country t : types) {
            String name = t.getName();
            arrayList.add(String.format("%s(+%s)", name, t.getCountryPhoneCode()));
            // The array is sized to the full list, so toArray fills it in place, and after the
            // loop it holds every label in order.
            array = arrayList.toArray(array);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select a Country");
        builder.setSingleChoiceItems(array, item, (dialog, which) -> {
            String selectedCountryPhoneCode = types.get(which).getCountryPhoneCode();
            etPhoneCode.setText(String.format("+%s", selectedCountryPhoneCode));
            dialog.dismiss();
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }


    /**
     * Hides the whole row for null, empty or whitespace-only values and otherwise shows the
     * trimmed text, so "  Chess " is displayed as "Chess".
     */
    private void setProfileItem(String value, LinearLayout parent, TextView textView) {
        if (value == null || value.trim().isEmpty()) {
            parent.setVisibility(View.GONE);
        } else {
            parent.setVisibility(View.VISIBLE);
            textView.setText(value.trim());
        }
    }


    /**
     * Yes logs out at once; No only closes the dialog.
     */
    public void showLogoutDialog(String message) {

        AlertDialog.Builder builder1 = new AlertDialog.Builder(ProfileRNR.this);
        builder1.setMessage(message);
        builder1.setPositiveButton(
                "Yes",
                (dialog, id) -> removeDataOnLogout());

        builder1.setNegativeButton(
                "No",
                (dialog, id) -> {
                    dialog.cancel();
                });

        AlertDialog alert11 = builder1.create();
        alert11.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        alert11.show();

    }


    /**
     * Records the logout event, clears stored session data through Logout, and starts SSOActivity
     * as the root of a new task, so back cannot return here. The user id and a showRating flag are
     * passed along.
     */
    private void removeDataOnLogout() {
        new DataTracking(this).insertDataToTrackTab(0, 12, "Logout button clicked",
                prefs.getInt("user_id", 0));
        // Read before Logout.removeDataOnLogout, so the id forwarded to SSOActivity is taken
        // before that call runs.
        int userId = prefs.getInt("user_id", 0);
        Logout.removeDataOnLogout(prefs);
        Intent i = new Intent(this, SSOActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.putExtra("showRating", true);
        i.putExtra("user_id", userId);
        startActivity(i);
        finish();

    }


    /**
     * Chooses which profile is shown and which rows and actions are available.
     */
    private enum PROFILE_TYPE {MY, COLLEAGUE}
}
