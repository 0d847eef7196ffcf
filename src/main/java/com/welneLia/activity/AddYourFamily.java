/*
 * Lets a signed-in user register relatives as linked accounts. On creation it fetches the
 * relations already on the account, shows a summary of them and one "Add ..." button for each
 * relation still open; tapping a button sets up a shared form and swaps the chooser layout for the
 * form, and back swaps it back. Submitting checks the fields in order and posts them with the
 * relation and the stored auth token. The reply appears in a modal dialog whose OK restarts the
 * screen after a success. The static backFlag and the relation field record which view is showing
 * and which relation the form is for.
 */
package com.welneLia.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.request.GsonRequest;
import com.google.android.material.textfield.TextInputLayout;
import com.welneLia.R;
import com.welneLia.application.ACApplication;
import com.welneLia.application.AppBaseActivity;
import com.welneLia.entity.RegisterCorporateDetails;
import com.welneLia.entity.RegisterFamilyDetails;
import com.welneLia.utils.CheckNetwork;
import com.welneLia.utils.DataTracking;
import com.welneLia.utils.DeviceScreenSize;
import com.welneLia.utils.SetActionBarLogo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Chooser and form live in one layout: rellayout holds the relation buttons and scroll_laout holds
 * the form, and only one of them is visible at a time. The item-selection callbacks do nothing
 * here.
 */
public class AddYourFamily extends AppBaseActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    private EditText etEmail, etPassword, etFullName, etPhone, etBirthday, etAnniversary;
    private Button btnRegister;
    private RadioGroup rgGender;
    /**
     * ageID holds an age bucket set by setAgeId when a birthday is picked, and it stays 0 until
     * then. genderId is 0 for a checked "Male" radio button and 1 for any other.
     */
    private int ageID, genderId;
    private ProgressBar pBar;
    private RelativeLayout rellayout;
    private ScrollView scroll_laout;
    private TextInputLayout tilEmail, tilName;
    private LinearLayout llRow1, llRow2, llRow3;
    private LinearLayout llFamiyMemberList;
    private DatePickerDialog datePickerDialog;

    /**
     * Static, so every instance shares it. It is assigned anew on each onCreate and also read by
     * the request code and setRegisterForm.
     */
    private static SharedPreferences prefs;
    /**
     * True while the form is showing, false while the chooser is. Because it is static, it
     * outlives the activity instance, which is why createDialog clears it before restarting the
     * screen.
     */
    private static boolean backFlag;
    /**
     * Lower-case relation word taken from the tapped button, such as "father". It is used in the
     * validation messages and sent as the "relation" request parameter.
     */
    private String relation;
    private final String BIRTHDAY = "birthday";
    private final String ANNIVERSARY = "anniversary";
    /**
     * Day, one-based month and year parsed by getDate, used to preset the date picker to the date
     * already in a field.
     */
    private int actualDate, actualMonth, actualYear;
    /**
     * Five relation buttons. After the fetch, button i shows familyList entry i, so the order of
     * the buttons follows the order of familyList.
     */
    private Button[] btnArray = new Button[5];
    /**
     * How many of each relation the fetch returned. Their total decides whether the summary says
     * "is added" or "are added".
     */
    private int spouseCount = 0;
    private int childCount = 0;
    private int fatherCount = 0;
    private int motherCount = 0;
    private int siblingCount = 0;

    /**
     * Relations the user can still add, in button order. The fetch removes entries that are
     * already taken. ArrayList.remove(Object) returns false and changes nothing when the entry is
     * already gone, so repeated relations are harmless.
     */
    private ArrayList<String> familyList = new ArrayList<String>() {{
        add("Father");
        add("Mother");
        add("Spouse");
        add("Sibling");
        add("Child");
    }};

    /**
     * Shows the text title and hides the image first, then hands both views to
     * SetActionBarLogo.setImage, which may change that choice. The support action bar is then set
     * to show an up arrow and no built-in title.
     */
    private void setToolbar() {
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView tvToolTitle = mToolbar.findViewById(R.id.toolbar_title);
        ImageView toolbarImage = mToolbar.findViewById(R.id.toolbar_title_img);
        tvToolTitle.setVisibility(View.VISIBLE);
        toolbarImage.setVisibility(View.GONE);
        tvToolTitle.setText(R.string.add_family_member);
        SetActionBarLogo.setImage(this, toolbarImage, tvToolTitle);


        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Loads the layout, looks up every view and hides all three button rows and the summary
        // box. They stay hidden until the relations fetch reports what can still be added, so
        // nothing can be tapped before that.
        super.onCreate(savedInstanceState);
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        setContentView(R.layout.register_user_family_choice);
        setToolbar();
        rgGender = (RadioGroup) findViewById(R.id.rg_gander);
        etEmail = (EditText) findViewById(R.id.et_register_corporate_email);
        etPassword = (EditText) findViewById(R.id.et_register_password);
        etFullName = (EditText) findViewById(R.id.et_register_full_name);
        etPhone = (EditText) findViewById(R.id.et_register_phone);
        btnRegister = (Button) findViewById(R.id.btn_register);
        rellayout = (RelativeLayout) findViewById(R.id.rellayout);
        scroll_laout = (ScrollView) findViewById(R.id.scroll_layout);
        etBirthday = (EditText) findViewById(R.id.et_birthday);
        etAnniversary = (EditText) findViewById(R.id.et_anniversary);
        etBirthday.setOnClickListener(this);
        etAnniversary.setOnClickListener(this);

        btnArray[0] = findViewById(R.id.btn1);
        btnArray[1] = findViewById(R.id.btn2);
        btnArray[2] = findViewById(R.id.btn3);
        btnArray[3] = findViewById(R.id.btn4);
        btnArray[4] = findViewById(R.id.btn5);

        llRow1 = findViewById(R.id.ll_family1);
        llRow2 = findViewById(R.id.ll_family2);
        llRow3 = findViewById(R.id.ll_family3);

        llFamiyMemberList = findViewById(R.id.ll_added_family);


        llRow1.setVisibility(View.GONE);
        llRow2.setVisibility(View.GONE);
        llRow3.setVisibility(View.GONE);
        llFamiyMemberList.setVisibility(View.GONE);

        // Each listener works out the relation from its button's current label instead of a fixed
        // value, because the labels are assigned after the fetch. For example, "Add Mother" splits
        // into ["Add", "Mother"], and index 1 lower-cased gives "mother".
        for (int i = 0 ; i < 5 ; i++) {
            // A copy of i that is effectively final, because the lambda cannot capture the loop
            // variable itself.
            final int index = i;
            btnArray[i].setOnClickListener(v -> {
                String relation = btnArray[index].getText().toString().split(" ")[1].toLowerCase();
                setRegisterForm(relation);
            });
        }

        tilEmail = findViewById(R.id.til_email);
        tilName = findViewById(R.id.til_name);

        pBar = (ProgressBar) findViewById(R.id.register_progress);
        // The progress bar starts hidden. callMyRelationsDetail shows it straight after, when the
        // network is available.
        if (pBar != null)
            pBar.setVisibility(View.INVISIBLE);

        btnRegister.setOnClickListener(this);


        // Load the already added family members only when network is available
        if (CheckNetwork.isNetworkAvailable(this)) {
          callMyRelationsDetail();
        } else {
            // With no network the buttons stay hidden and only a non-restarting error dialog is
            // shown.
            createDialog(getApplication().getResources().getString(
                    R.string.no_network), false);
        }


    }

    /**
     * Every menu item, including the up arrow, goes through onBackPressed, so the up arrow leaves
     * the form the same way the back key does.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }

    /**
     * From the chooser, back closes the screen. From the form, it clears every field and its
     * error, shows the chooser again and flips backFlag back to false. The gender selection and
     * the relation field are left as they are.
     */
    @Override
    public void onBackPressed() {
        if (!backFlag) {
            finish();
        } else {
            etEmail.setError(null);
            etFullName.setError(null);
            etPassword.setError(null);
            etPhone.setError(null);
            etBirthday.setError(null);
            etEmail.setText("");
            etFullName.setText("");
            etPassword.setText("");
            etPhone.setText("");
            etBirthday.setText("");
            etAnniversary.setText("");
            rellayout.setVisibility(View.VISIBLE);
            scroll_laout.setVisibility(View.GONE);
            backFlag = !backFlag;
        }
    }

    /**
     * Handles the submit button and the two date fields, which open a picker instead of taking
     * typed input.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_register:
                // The button is disabled and restyled before the request is sent, so a second tap
                // cannot send it twice. showEditTextError or the OK in createDialog enables it
                // again.
                if (CheckNetwork.isNetworkAvailable(this)) {
                    pBar.setVisibility(View.VISIBLE);
                    btnRegister.setEnabled(false);
                    btnRegister.setTextColor(ContextCompat.getColor(this, R.color.white));
                    btnRegister.setBackgroundResource(R.drawable.red_button_rounded_press);
                    attemptRegistration();
                } else {
                    Toast.makeText(AddYourFamily.this,
                            getString(R.string.no_network), Toast.LENGTH_SHORT).show();

                }
                break;

            // The picker opens on a default date first. If the field already holds a date, getDate
            // parses it into the actual* fields and the picker moves to it. The month is reduced
            // by one because DatePickerDialog months start at zero.
            case R.id.et_anniversary:
                openCalendar(ANNIVERSARY);
                if (!etAnniversary.getText().toString().equals("")) {
                    getDate(etAnniversary.getText().toString());
                    datePickerDialog.updateDate(actualYear, actualMonth - 1, actualDate);
                }
                break;

            case R.id.et_birthday:
                openCalendar(BIRTHDAY);
                if (!etBirthday.getText().toString().equals("")) {
                    getDate(etBirthday.getText().toString());
                    datePickerDialog.updateDate(actualYear, actualMonth - 1, actualDate);
                }
                break;
        }

    }

    /**
     * Turns all gender buttons back on first, because an earlier Father, Mother or Spouse choice
     * may have locked them. Father and Mother then fix the gender, and Spouse picks the opposite
     * of the user's stored gender. Sibling and Child leave it free to choose.
     */
    private void setRegisterForm(String relation) {
        this.relation = relation;
        for (int i = 0; i < rgGender.getChildCount(); i++) {
            rgGender.getChildAt(i).setEnabled(true);
        }
        switch (relation.toLowerCase()) {
            case "father":
                tilEmail.setHint("Father's  Email id*");
                tilName.setHint("Father's Name*");
                rgGender.check(R.id.radio0);
                for (int i = 0; i < rgGender.getChildCount(); i++) {
                    rgGender.getChildAt(i).setEnabled(false);
                }
                break;
            case "mother":
                tilEmail.setHint("Mother's  Email id*");
                tilName.setHint("Mother's Name*");
                rgGender.check(R.id.radio1);
                for (int i = 0; i < rgGender.getChildCount(); i++) {
                    rgGender.getChildAt(i).setEnabled(false);
                }
                break;
            case "spouse":
                tilEmail.setHint("Spouse Email id*");
                tilName.setHint("Spouse Name*");
                // The stored "gender" preference is compared without regard to case. Only "Male"
                // selects radio1; any other value, including a missing one (empty string), selects
                // radio0.
                rgGender.check(!prefs.getString("gender", "").equalsIgnoreCase("Male") ? R.id.radio0 : R.id.radio1);
                for (int i = 0; i < rgGender.getChildCount(); i++) {
                    rgGender.getChildAt(i).setEnabled(false);
                }
                break;
            case "sibling":
                tilEmail.setHint("Sibling's  Email id*");
                tilName.setHint("Sibling's Name*");
                break;
            case "child":
                tilEmail.setHint("Child's  Email id*");
                tilName.setHint("Child's Name*");
                break;
        }
        // Swaps the chooser for the form and sets backFlag, so the next back press returns to the
        // chooser.
        rellayout.setVisibility(View.GONE);
        scroll_laout.setVisibility(View.VISIBLE);
        backFlag = true;

    }

    /**
     * A GET request that sends the stored auth token in a "token" header. The response fills the
     * counters, shrinks familyList and reveals the matching buttons. Because the counters and
     * familyList are only ever added to or shrunk, this is meant to run once per activity
     * instance, as onCreate does.
     */
    private void callMyRelationsDetail() {
        pBar.setVisibility(View.VISIBLE);
        RequestQueue rq = ((ACApplication) getApplication()).getRequestQueue();

        Map<String, String> headers = new HashMap<String, String>();

        headers.put("Accept", "application/json");
        headers.put("token", prefs.getString("authentication_token", ""));

        Map<String, String> params = new HashMap<String, String>();

        GsonRequest<RegisterFamilyDetails> myDetailsReq = new GsonRequest<RegisterFamilyDetails>(
                Request.Method.GET, "https://api.example/api/v1/relationships", RegisterFamilyDetails.class, headers, params,
                new Response.Listener<RegisterFamilyDetails>() {
                    @Override
                    public void onResponse(RegisterFamilyDetails registerFamilyDetails) {
                        pBar.setVisibility(View.INVISIBLE);
                        // A reply that is not successful shows the default error and reveals no
                        // buttons, so nothing can be added from this screen.
                        if (registerFamilyDetails.isSuccess()) {
                            if (registerFamilyDetails.getRelationsList().size() > 0) {
                                TextView textView = new TextView(AddYourFamily.this);
                                textView.setPadding(10,10,10,5);
                                textView.setTextColor(ContextCompat.getColor(AddYourFamily.this, R.color.app_bg_color_blue));
                                // A bigger summary text is used on screens of six inches or more,
                                // as reported by DeviceScreenSize.
                                if(DeviceScreenSize.getScreenSizeInInch(AddYourFamily.this) >= 6){
                                    textView.setTextSize(22);
                                } else {
                                    textView.setTextSize(16);
                                }
                                StringBuilder members = new StringBuilder("");
                                // Entries with a null or empty relation, or an unknown relation
                                // word, are skipped. An entry with a null user name still counts
                                // and still removes its button; it just adds nothing to the
                                // summary.
                                for (RegisterFamilyDetails.RelationsList relation : registerFamilyDetails.getRelationsList()){
                                    if(relation.getRelation() != null && !relation.getRelation().isEmpty()){
                                        switch (relation.getRelation().toLowerCase()){
                                            case "father" :
                                                fatherCount++;
                                                familyList.remove("Father");
                                                if (relation.getUserName() != null) {
                                                    members.append("<b>").append(relation.getUserName()).append("</b> (Father), ");
                                                }
                                                break;
                                            case "mother" :
                                                motherCount++;
                                                familyList.remove("Mother");
                                                if (relation.getUserName() != null) {
                                                    members.append("<b>").append(relation.getUserName()).append("</b> (Mother), ");
                                                }
                                                break;
                                            case "spouse" :
                                                spouseCount++;
                                                familyList.remove("Spouse");
                                                if (relation.getUserName() != null) {
                                                    members.append("<b>").append(relation.getUserName()).append("</b> (Spouse), ");
                                                }
                                                break;
                                            // Child is the one relation allowed twice. The first
                                            // child loaded keeps "Child" in familyList, and the
                                            // second one with a user name removes it.
                                            case "child" :
                                                childCount++;
                                                if (relation.getUserName() != null) {
                                                    if (childCount == 1) {
                                                        members.append("<b>").append(relation.getUserName()).append("</b> (Child), ");
                                                    } else {
                                                        familyList.remove("Child");
                                                        members.append("<b>").append(relation.getUserName()).append("</b> (Child), ");
                                                    }

                                                }
                                                break;
                                            case "sibling" :
                                                siblingCount++;
                                                familyList.remove("Sibling");
                                                if (relation.getUserName() != null) {
                                                    members.append("<b>").append(relation.getUserName()).append("</b> (Sibling), ");
                                                }
                                                break;
                                        }
                                    }

                                }

                                // Cuts off the trailing ", " left by the last entry. For
                                // "<b>Ann</b> (Mother), " the length drops by 2. The max with 0
                                // prevents a negative length when nothing was appended.
                                members.setLength(Math.max(members.length() - 2, 0));
                                if (members.length()>0)
                                {
                                    // Uses the total of all counters, including entries without
                                    // names. One father gives "is added", while a father plus a
                                    // child gives "are added".
                                    if(fatherCount+motherCount+spouseCount+childCount+siblingCount>1)
                                        members.append(" are added.");
                                    else
                                        members.append( " is added.");
                                    textView.setText(Html.fromHtml(members.toString()));
                                    textView.setGravity(Gravity.CENTER_HORIZONTAL);
                                }
                                // The summary box is shown and the TextView added even when no
                                // names were appended, in which case the view holds no text.
                                llFamiyMemberList.setVisibility(View.VISIBLE);
                                llFamiyMemberList.addView(textView);
                                // The rows are shown by how many relations remain: row 1 for at
                                // least one, row 2 for three or more, row 3 only when all five
                                // remain. This fits two buttons per row for the first two rows.
                                if (familyList.size() > 0) {
                                    llRow1.setVisibility(View.VISIBLE);
                                    if (familyList.size() > 2) {
                                        llRow2.setVisibility(View.VISIBLE);
                                    }
                                    if (familyList.size() > 4) {
                                        llRow3.setVisibility(View.VISIBLE);
                                    }
                                }
                                // The first familyList.size() buttons are relabeled in list order.
                                // With Father and Spouse taken, for example, btn1 to btn3 read
                                // "Add Mother", "Add Sibling" and "Add Child".
                                for (int index = 0 ; index < familyList.size() ; index++) {
                                    btnArray[index].setVisibility(View.VISIBLE);
                                    btnArray[index].setText(String.format("Add %s", familyList.get(index)));
                                }
                            } else {
                                // No relations on the account yet, so all five entries remain and
                                // all three rows and buttons appear.
                                if (familyList.size() > 0) {
                                    llRow1.setVisibility(View.VISIBLE);
                                    if (familyList.size() > 2) {
                                        llRow2.setVisibility(View.VISIBLE);
                                    }
                                    if (familyList.size() > 4) {
                                        llRow3.setVisibility(View.VISIBLE);
                                    }
                                }
                                for (int index = 0 ; index < familyList.size() ; index++) {
                                    btnArray[index].setVisibility(View.VISIBLE);
                                    btnArray[index].setText(String.format("Add %s", familyList.get(index)));
                                }
                            }

                        } else {
                            createDialog(getApplication().getResources().getString(
                                    R.string.default_error), false);
                        }
                    }
                }, new Response.ErrorListener() {
            // A network or HTTP failure only hides the spinner and shows a dialog, and the
            // relation buttons stay hidden.
            public void onErrorResponse(VolleyError error) {
                pBar.setVisibility(View.INVISIBLE);
                createDialog(getApplication().getResources().getString(
                        R.string.default_error), false);
            }
        });
        // Caching is off, so a relation added elsewhere shows up the next time the screen opens.
        myDetailsReq.setShouldCache(false);
        rq.add(myDetailsReq);
    }

    /**
     * Checks the fields in a fixed order and reports only the first failure, through
     * showEditTextError, which also enables the submit button again. Fields are trimmed first, so
     * a value made only of spaces counts as empty. The password needs at least 8 characters after
     * trimming. The anniversary is optional.
     */
    private void attemptRegistration() {

        if (etEmail.getText().toString().trim().isEmpty()) {
            showEditTextError(etEmail, "Please enter " + relation + "'s email id");
        } else if (etPassword.getText().toString().trim().isEmpty()) {
            showEditTextError(etPassword, getString(R.string.password_blank));
        } else if (etPassword.getText().toString().trim().length() < 8) {
            showEditTextError(etPassword, getString(R.string.password_less_char));
        } else if (etFullName.getText().toString().trim().isEmpty()) {
            showEditTextError(etFullName, "Please enter " + relation + "'s name");
        } else if (etPhone.getText().toString().trim().isEmpty()) {
            showEditTextError(etPhone, "Please enter " + relation + "'s mobile number");
        } else if (etBirthday.getText().toString().trim().isEmpty()) {
            showEditTextError(etBirthday, "Please enter " + relation + "'s birthday");
        } else {
            // The gender is read from the label of the checked radio button. Only a label of
            // "Male", in any case, gives 0.
            int selectedId = rgGender.getCheckedRadioButtonId();
            // find the radiobutton by returned id
            RadioButton radioButton = (RadioButton) findViewById(selectedId);
            String gender = radioButton.getText().toString();
            if (gender.equalsIgnoreCase("Male")) {
                genderId = 0;
            } else {
                genderId = 1;
            }

            // The birthday and anniversary are sent untrimmed, just as the picker wrote them, in
            // yyyy-MM-dd form or empty.
            getRegisterData(etEmail.getText().toString().trim(), etPassword.getText()
                            .toString().trim(), etFullName.getText().toString().trim(),
                    etPhone.getText().toString().trim(), genderId, ageID, etBirthday.getText().toString(),
                    etAnniversary.getText().toString());
        }

    }

    /**
     * Builds a form-parameter POST. The auth token goes in the body as "authentication_token"
     * here, unlike the header used by the relations fetch. The age parameter is the ageID bucket,
     * not an exact age.
     */
    private void getRegisterData(String email, String password,
                                 String fname, String phone, int genderId, int ageID, String birthday, String anniversary) {
        RequestQueue rq = ((ACApplication) getApplication()).getRequestQueue();

        Map<String, String> headers = new HashMap<String, String>();

        headers.put("Accept", "application/json");

        Map<String, String> params = new HashMap<String, String>();
        params.put("user[email]", email);
        params.put("user[password]", password);
        params.put("user[phone]", phone);
        params.put("user[full_name]", fname);
        params.put("user[gender]", String.valueOf(genderId));
        params.put("user[age]", String.valueOf(ageID));
        params.put("user[birthday]", birthday);
        params.put("user[anniversary]", anniversary);
        params.put("relation", relation);
        params.put("authentication_token", prefs.getString("authentication_token", ""));


        GsonRequest<RegisterCorporateDetails> registerStatusReq =
                new GsonRequest<RegisterCorporateDetails>(Request.Method.POST,
                        "https://api.example/api/v1/register_with_corporate", RegisterCorporateDetails.class, headers, params,
                        registerSuccessListener, registerFailureListener) {
                    // Volley calls parseNetworkResponse on its network thread, before anything is
                    // delivered to the listeners. Overriding it records the round-trip time in
                    // seconds (for example, 1500 ms gives 1.5) as tracking event 51, and then
                    // parses as usual.
                    @Override
                    protected Response<RegisterCorporateDetails> parseNetworkResponse(NetworkResponse response) {
                        double timeInSecs = response.networkTimeMs / 1000.0;
                        insertDataToTrackTab(0, 51,
                                "https://api.example/api/v1/register_with_corporate" + "," + timeInSecs);
                        return super.parseNetworkResponse(response);
                    }
                };

        registerStatusReq.setShouldCache(false);
        rq.add(registerStatusReq);
    }

    /**
     * The success flag arrives as a string, and Boolean.parseBoolean treats only "true", in any
     * case, as success. On success a tracking event is logged and the dialog is created with the
     * restart flag set.
     */
    private Response.Listener<RegisterCorporateDetails> registerSuccessListener = new Response.Listener<RegisterCorporateDetails>() {

        @Override
        public void onResponse(RegisterCorporateDetails registerCorporateDetails) {

            if (Boolean.parseBoolean(registerCorporateDetails.getSuccess())) {
                insertDataToTrackTab(0, 11, "Register with corporate email success");
                pBar.setVisibility(View.INVISIBLE);
                createDialog(registerCorporateDetails.getInfoSuccess(), true);
            } else {
                // Builds the failure message from the first phone error, the first email error and
                // the general failure text, in that order, one per line. If all three are empty, a
                // generic "Registration failed" is shown. The restart flag stays false, so the
                // filled-in form remains for correcting.
                StringBuilder retMsg = new StringBuilder("");
                if (registerCorporateDetails.getInfo().getPhoneNo().size() != 0) {
                    retMsg.append("Phone number ").append(registerCorporateDetails.getInfo().getPhoneNo().get(0)).append("\n");
                }

                if (registerCorporateDetails.getInfo().getEmailId().size() != 0) {
                    retMsg.append("Email id ").append(registerCorporateDetails.getInfo().getEmailId().get(0)).append("\n");
                }
                if (registerCorporateDetails.getInfoFailure().trim().length() != 0) {
                    retMsg.append(registerCorporateDetails.getInfoFailure());
                }
                if (!retMsg.toString().equalsIgnoreCase("")) {
                    pBar.setVisibility(View.INVISIBLE);
                    createDialog(retMsg.toString(), false);
                } else {
                    pBar.setVisibility(View.INVISIBLE);
                    createDialog("Registration failed", false);
                }
            }
        }
    };

    /**
     * Transport or HTTP errors end up here with a fixed message, and the form is left as it was.
     */
    private Response.ErrorListener registerFailureListener = new Response.ErrorListener() {

        @Override
        public void onErrorResponse(VolleyError error) {
            pBar.setVisibility(View.INVISIBLE);
            createDialog("Registration failed", false);

        }
    };

    /**
     * Called only on validation failures, after onClick has disabled and restyled the button. It
     * puts the button back to its normal look and hides the spinner, so the user can fix the field
     * and try again.
     */
    private void showEditTextError(EditText et, String errorText) {
        et.setError(errorText);
        btnRegister.setEnabled(true);
        btnRegister.setBackgroundResource(R.drawable.red_button_rounded);
        pBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Tags each tracking row with the stored user id, or 0 if none is stored. The vendor id is
     * always 0 where this class calls it.
     */
    public void insertDataToTrackTab(int vendor_id, int event_type, String event_value) {
        DataTracking dt = new DataTracking(this);
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());
        int userId = prefs.getInt("user_id", 0);

        dt.insertDataToTrackTab(vendor_id, event_type, event_value, userId);
    }


    //  Method to create a common  Dialog
    public void createDialog(String message, final boolean bool) {

        AlertDialog.Builder builder = new AlertDialog.Builder(
                AddYourFamily.this);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton("OK",
                (dialog, which) -> {
                    dialog.cancel();
                    btnRegister.setEnabled(true);
                    btnRegister.setBackgroundResource(R.drawable.red_button_rounded);
                    if (bool) {
                        backFlag = false;
                        Intent intent = getIntent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(intent);
                        finish();
                    }
                });

        AlertDialog alert = builder.create();
        alert.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        if (!isFinishing()) {
            alert.show();
        }
    }

    /**
     * The picker opens on today, or on the same day 25 years back for a birthday. A picked date is
     * kept only if it is not after the moment the picker was built. Picking today passes, because
     * the parsed date falls at midnight, before that moment. Later dates show a toast and leave
     * the field as it was.
     */
    void openCalendar(final String value) {

        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        if (value.equalsIgnoreCase(BIRTHDAY)) {
            year = cal.get(Calendar.YEAR) - 25;
        }

        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        final Date currnetDate = cal.getTime();


        datePickerDialog = new DatePickerDialog(AddYourFamily.this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar,
                (view, year1, month1, dayOfMonth) -> {
                    // Turns the picked zero-based month into yyyy-MM-dd text and parses it back
                    // into a Date, so it can be compared with currnetDate.
                    String dateInString = getDateFormat(year1, month1, dayOfMonth);

                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                    Date date = null;
                    try {
                        date = formatter.parse(dateInString);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    switch (value) {
                        case ANNIVERSARY:
                            if (date != null) {
                                if (date.before(currnetDate) || date.equals(currnetDate)) {
                                    etAnniversary.setText(getDateFormat(year1, month1, dayOfMonth));
                                    etAnniversary.setError(null);

                                } else {
                                    Toast.makeText(getApplicationContext(), R.string.error_select_date,
                                            Toast.LENGTH_SHORT).show();
                                }
                            }
                            break;
                        case BIRTHDAY:
                            // Sets the age bucket for every picked birthday, before the check
                            // against today.
                            setAgeId(year1, month1, dayOfMonth);
                            if (date != null) {
                                if (date.before(currnetDate) || date.equals(currnetDate)) {
                                    etBirthday.setText(getDateFormat(year1, month1, dayOfMonth));
                                    etBirthday.setError(null);

                                } else {
                                    Toast.makeText(getApplicationContext(), R.string.error_select_date,
                                            Toast.LENGTH_SHORT).show();
                                }
                            }
                            break;
                    }
                }, year, month, day);

        datePickerDialog.setTitle("Set a Date");
        // The listener set here is the dialog itself, so "Set" confirms the date as the default
        // positive button would. "Clear" empties the field that opened the picker.
        datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Set", datePickerDialog);
        datePickerDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "Clear", (dialog, which) -> {
            switch (value) {
                case ANNIVERSARY:
                    etAnniversary.setText("");
                    break;
                case BIRTHDAY:
                    etBirthday.setText("");
                    break;
            }

        });
        // A transparent window background, so only the Holo dialog's own frame is visible.
        datePickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        datePickerDialog.show();
    }

    /**
     * Parses a yyyy-MM-dd string and stores its day, one-based month and year in the actual*
     * fields for the picker. On a parse error it returns "" and those fields keep their old
     * values. Otherwise it returns the date written again in the same pattern.
     */
    public String getDate(String date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date theDate = null;
        try {
            theDate = formatter.parse(date);
            actualDate = Integer.parseInt(new SimpleDateFormat("dd").format(theDate));
            actualMonth = Integer.parseInt(new SimpleDateFormat("MM").format(theDate));
            actualYear = Integer.parseInt(new SimpleDateFormat("yyyy").format(theDate));
            Log.d("Profile", "date = " + actualDate + " month = " + actualMonth + " year = " + actualYear);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        return new SimpleDateFormat("yyyy-MM-dd").format(theDate);
    }

    /**
     * Builds yyyy-MM-dd from a picker date whose month starts at zero, adding a leading zero by
     * hand to a one-digit month or day. month < 9 means month + 1 is at most 9. For example, month
     * 2, day 5 become "-03-05", and month 10, day 12 become "-11-12".
     */
    public String getDateFormat(int year, int month, int day) {
        String dateFormat;
        if (day < 10) {
            if (month < 9) {
                dateFormat = String.format("%d-0%d-0%d", year, month + 1, day);
            } else {
                dateFormat = String.format("%d-%d-0%d", year, month + 1, day);
            }
        } else {
            if (month < 9) {
                dateFormat = String.format("%d-0%d-%d", year, month + 1, day);
            } else {
                dateFormat = String.format("%d-%d-%d", year, month + 1, day);
            }
        }
        return dateFormat;
    }

    /**
     * Counts whole years since the picked date, taking one off if this year's birthday has not
     * come yet, judged by month and then day. The age is then placed in a bucket: under 25 gives
     * 22, under 30 gives 27, under 40 gives 35, under 50 gives 45, and 50 or more gives 55. For
     * example, a person born 30 years back in a month later than the current one is 29, which
     * gives 27.
     */
    public void setAgeId(int year1, int month1, int dayOfMonth) {
        int age;
        final Calendar calenderToday = Calendar.getInstance();
        int currentYear = calenderToday.get(Calendar.YEAR);
        int curentMonth = calenderToday.get(Calendar.MONTH) + 1;
        int todayDay = calenderToday.get(Calendar.DAY_OF_MONTH);
        age = currentYear - year1;
        // month1 comes from the date picker and is zero based
        if (month1 + 1 > curentMonth) {
            --age;
        } else if (month1 + 1 == curentMonth) {
            int day = dayOfMonth;
            if (day > todayDay) {
                --age;
            }
        }

        // A future date gives a negative age, which still falls in the first bucket.
        if (age < 25) {
            ageID = 22;
        } else if (age < 30) {
            ageID = 27;
        } else if (age < 40) {
            ageID = 35;
        } else if (age < 50) {
            ageID = 45;
        } else {
            ageID = 55;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
