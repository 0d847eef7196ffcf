/*
 * Walks a user through nine health insurance screens, posts the answers for product suggestions,
 * creates and saves a quote, and shows the suggested products in one tab per member group. Each
 * openPage method reveals one LinearLayout from llScreen and wires its controls, and its button
 * calls the next method, while pageShowing records the step so onBackPressed can hide and reveal
 * screens in reverse. Answers build up in memberList, familyMembers and customerObject, and the
 * plans step turns them into the request body. For a new quote the chain is getProductSuggestions,
 * createQuote, saveQuote, then showSuggestions. When started with a quote_id extra, the stored
 * body is posted again and suggestions are shown directly.
 */
package com.welneLia.kotlin.insurance;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.request.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.pkmmte.view.CircularImageView;
import com.welneLia.R;
import com.welneLia.application.ACApplication;
import com.welneLia.application.AppBaseActivity;
import com.welneLia.kotlin.insurance.api.SaveQuote;
import com.welneLia.kotlin.insurance.entity.Diseases;
import com.welneLia.kotlin.insurance.entity.FamilyMember;
import com.welneLia.kotlin.insurance.entity.PremiumProductResponse;
import com.welneLia.kotlin.insurance.interfaces.DateInterface;
import com.welneLia.kotlin.insurance.interfaces.QuoteCallBack;
import com.welneLia.utils.CustomRequest;
import com.welneLia.utils.MessageDialog;
import com.welneLia.utils.SetActionBarLogo;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also receives product detail requests from ProductListAdapter through openDetails.
 */
public class CreateQuoteActivity extends AppBaseActivity implements ProductListAdapter.IceInsuranceCallback {

    /**
     * Bundle keys used in getFragments and openPageDiseasesType: obj carries a parcelable list,
     * obj1 the quote id and obj2 the group member count.
     */
    private static final String ARG_PARAM1 = "obj";
    private static final String ARG_PARAM2 = "obj1";
    private static final String ARG_PARAM3 = "obj2";

    private SmartTabLayout smartTabLayout;
    private AlertDialog dialog;
    private ViewPager viewPager;

    /**
     * Step number of the visible screen: 1 to 9 match llScreen[0] to llScreen[8], 10 means the
     * suggestion tabs are showing, and 0 means no wizard screen has been opened yet. onBackPressed
     * switches on it.
     */
    int pageShowing = 0;
    /**
     * Number of wizard screens; it sizes llScreen, so it must match the nine screen ids looked up
     * in initView.
     */
    int page = 9;

    //objects and variables
    private LinearLayout[] llScreen = new LinearLayout[page];
    /**
     * Default preferences that supply insurance_token for the Authorization headers and
     * insurance_user_id for the quote owner.
     */
    private SharedPreferences prefs;

    /**
     * Customer name used in the quote name and the toolbar title. It stays Customer if the name
     * field is left blank, and on resume it comes from the customer_name extra.
     */
    String name = "Customer";
    /**
     * Empty until the create_quote reply returns quoteId or the quote_id extra supplies one. It is
     * passed to each product list fragment and to the detail screen.
     */
    private String quoteID = "";

    private TextView textViewTitle;
    /**
     * Parsed suggestion groups from the last successful productSuggestions call. showSuggestions
     * and getFragments read it, so they can only run after it is set.
     */
    private List<PremiumProductResponse> responses;
    /**
     * Request body built across the wizard: gender and incomeBracket, then familyMembers,
     * insuranceType, tenure and policyName on the plans step. createQuote reads it again, and
     * saveQuote hands it to SaveQuote.
     */
    private JSONObject customerObject;

    //inputs
    private EditText etName;

    /**
     * One of the four income labels from openPageIncome. Empty means none was picked, and the
     * income step will not continue.
     */
    private String amountBracket = "";

    /**
     * Male, Female or Other as picked on the gender screen; empty blocks that step. customerObject
     * stores it lowercased.
     */
    private String gender = "";

    /**
     * Checkbox state on the members screen. Indexes 0 to 3 map straight to familyMembers 0 to 3, 4
     * means daughters, 5 means sons, and 6 and 7 feed familyMembers 12 and 13 (see openPageDOB).
     */
    private boolean[] memberList = new boolean[8];
    /**
     * One slot per possible insured person, aligned by index with relationArray; a slot takes part
     * only while isSelected is true. initView fills it with new objects, so its elements are not
     * null afterwards.
     */
    private FamilyMember[] familyMembers = new FamilyMember[14];
    /**
     * Relation label for each familyMembers index, copied onto the member just before the request
     * is built. Slots 4 to 7 hold up to four daughters and slots 8 to 11 up to four sons.
     */
    private String[] relationArray = new String[]{"self", "spouse", "mother", "father", "daughter1", "daughter2", "daughter3", "daughter4", "son1", "son2", "son3", "son4", "motherinlaw", "fatherinlaw"};
    /**
     * Relation lists that createQuote uses to put each member into the group whose header is group
     * 1, group 2 or group 3.
     */
    private String[] group1 = new String[]{"self", "spouse", "daughter1", "daughter2", "daughter3", "daughter4", "son1", "son2", "son3", "son4"};
    private String[] group2 = new String[]{"mother", "father"};
    private String[] group3 = new String[]{"motherinlaw", "fatherinlaw"};

    /**
     * Installs the custom toolbar as the action bar with the up arrow and hides the built-in
     * title. SetActionBarLogo runs first, and its text and image visibility are then overwritten
     * here. textViewTitle is kept so showSuggestions can later replace the heading.
     */
    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        textViewTitle = toolbar.findViewById(R.id.toolbar_title);
        ImageView img = toolbar.findViewById(R.id.toolbar_title_img);

        SetActionBarLogo.setImage(this, img, textViewTitle);

        setSupportActionBar(toolbar);


        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        textViewTitle.setText("Generate quote for health profile");
        textViewTitle.setVisibility(View.VISIBLE);
        img.setVisibility(View.GONE);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Preferences are loaded before initView because a resumed quote sends a request at once,
        // and its headers read them.
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        setContentView(R.layout.insurance_create_quotes);
        initView();
    }

    /**
     * Every menu item, in practice the up arrow, goes through the same step-back logic as the
     * system back key.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }

    /**
     * Steps back one screen by hiding the current layout, showing the previous one and lowering
     * pageShowing. Step 1 and step 10 (suggestions) fall to the default branch, which closes the
     * activity. Going back keeps the answers, and the forward button on the earlier screen calls
     * the next openPage method, which wires that screen's listeners again.
     */
    @Override
    public void onBackPressed() {
        switch (pageShowing) {
            case 2:
                pageShowing -= 1;
                llScreen[0].setVisibility(View.VISIBLE);
                llScreen[1].setVisibility(View.GONE);
                break;
            case 3:
                pageShowing -= 1;
                llScreen[1].setVisibility(View.VISIBLE);
                llScreen[2].setVisibility(View.GONE);
                break;
            case 4:
                pageShowing -= 1;
                llScreen[2].setVisibility(View.VISIBLE);
                llScreen[3].setVisibility(View.GONE);
                break;
            case 5:
                pageShowing -= 1;
                llScreen[3].setVisibility(View.VISIBLE);
                llScreen[4].setVisibility(View.GONE);
                break;
            case 6:
                pageShowing -= 1;
                llScreen[4].setVisibility(View.VISIBLE);
                llScreen[5].setVisibility(View.GONE);
                break;
            // From the pincode step, go back to the disease-type screen only if some selected
            // member answered Yes; otherwise that screen was skipped on the way forward, so jump
            // two steps to the yes/no screen. Example: with no Yes answers pageShowing becomes 7
            // minus 2 = 5 and llScreen[4] is shown.
            case 7:
                boolean isPreExisting = false;
                for (FamilyMember member : familyMembers) {
                    if (member.isSelected() && member.getHaveAnyPreExistingDisease().equalsIgnoreCase("Yes")) {
                        isPreExisting = true;
                        break;
                    }
                }
                if (isPreExisting) {
                    pageShowing -= 1;
                    llScreen[5].setVisibility(View.VISIBLE);
                    llScreen[6].setVisibility(View.GONE);
                } else {
                    pageShowing -= 2;
                    llScreen[4].setVisibility(View.VISIBLE);
                    llScreen[6].setVisibility(View.GONE);
                }
                break;
            case 8:
                pageShowing -= 1;
                llScreen[6].setVisibility(View.VISIBLE);
                llScreen[7].setVisibility(View.GONE);
                break;
            case 9:
                pageShowing -= 1;
                llScreen[7].setVisibility(View.VISIBLE);
                llScreen[8].setVisibility(View.GONE);
                break;
            default:
                super.onBackPressed();
                break;
        }

    }

    /**
     * Looks up the views, creates the fourteen empty members and the loading dialog, then either
     * resumes a saved quote or starts the wizard.
     */
    private void initView() {
        setToolbar();

        //init viewpager
        viewPager = findViewById(R.id.viewpager_product);
        smartTabLayout = findViewById(R.id.producttab);

        //init layouts
        llScreen[0] = findViewById(R.id.screen0);
        llScreen[1] = findViewById(R.id.screen1);
        llScreen[2] = findViewById(R.id.screen2);
        llScreen[3] = findViewById(R.id.screen3);
        llScreen[4] = findViewById(R.id.screen4);
        llScreen[5] = findViewById(R.id.screen5);
        llScreen[6] = findViewById(R.id.screen6);
        llScreen[7] = findViewById(R.id.screen7);
        llScreen[8] = findViewById(R.id.screen8);

        // Starts empty each time the activity is created; the wizard steps add keys to it.
        customerObject = new JSONObject();

        // Every slot needs an object because later loops call isSelected on all 14 slots without
        // checking for null.
        for (int i = 0; i < 14; i++) {
            familyMembers[i] = new FamilyMember();
        }

        // Progress dialog that cannot be cancelled, shown while requests run; the request
        // callbacks dismiss it.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setView(R.layout.progress_loading);
        dialog = alertDialogBuilder.create();

        Bundle bundle = getIntent().getExtras();

        // With a quote_id extra, the product_object extra is parsed and posted with isNewQuote
        // false, so suggestions are shown without creating a new quote. With no bundle, no
        // quote_id key or JSON that cannot be parsed, the wizard starts at the name screen.
        if (bundle != null) {
            if (bundle.containsKey("quote_id")) {
                quoteID = bundle.getString("quote_id");
                String obj = bundle.getString("product_object");
                name = bundle.getString("customer_name");

                try {
                    JSONObject jsonObj = new JSONObject(obj);
                    getProductSuggestions(jsonObj, false);
                } catch (JSONException e) {
                    e.printStackTrace();
                    openPageName();
                }
            } else {
                openPageName();
            }
        } else {
            openPageName();
        }

    }

    /**
     * Step 1. A blank or whitespace-only entry leaves name unchanged, so the default Customer, or
     * an earlier entry, is kept.
     */
    private void openPageName() {
        pageShowing = 1;
        llScreen[0].setVisibility(View.VISIBLE);

        etName = findViewById(R.id.et_cust_name);
        Button btnName = findViewById(R.id.btn_page1);

        btnName.setOnClickListener(v -> {
            if (!etName.getText().toString().trim().isEmpty())
                name = etName.getText().toString().trim();
            llScreen[0].setVisibility(View.GONE);
            openPageGender();
        });
    }

    /**
     * Step 2. Tapping a picture gives it the rounded border and resets the other two to plain
     * white, so only the last one tapped looks chosen. Continue requires a choice.
     */
    private void openPageGender() {
        pageShowing = 2;
        llScreen[1].setVisibility(View.VISIBLE);

        TextView tvTitle = findViewById(R.id.tv_page2);
        CircularImageView male = findViewById(R.id.img_male);
        CircularImageView female = findViewById(R.id.img_female);
        CircularImageView other = findViewById(R.id.img_other);
        Button btnGender = findViewById(R.id.btn_page2);

        tvTitle.setText("I am a");

        male.setOnClickListener(view -> {
            male.setBackgroundResource(R.drawable.white_border_rounded);
            female.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            other.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            gender = "Male";
        });

        female.setOnClickListener(view -> {
            male.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            female.setBackgroundResource(R.drawable.white_border_rounded);
            other.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            gender = "Female";
        });

        other.setOnClickListener(view -> {
            male.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            female.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            other.setBackgroundResource(R.drawable.white_border_rounded);
            gender = "Other";
        });

        btnGender.setOnClickListener(view -> {
            if (gender.isEmpty()) {
                Toast.makeText(this, "Please select a gender", Toast.LENGTH_SHORT).show();
            } else {

                try {
                    // The body gets the lowercased value, for example Female becomes female.
                    customerObject.put("gender", gender.toLowerCase());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                llScreen[1].setVisibility(View.GONE);
                openPageMembers();
            }
        });
    }

    /**
     * Step 3. Builds the member checkboxes and the daughter and son count spinners, and enforces
     * that children need Self or Spouse and that there are at most four children in total.
     */
    private void openPageMembers() {
        pageShowing = 3;
        llScreen[2].setVisibility(View.VISIBLE);

        TextView tvTitle = findViewById(R.id.tv_page3);
        tvTitle.setText("Who would you like to get insured?");

        // The rows ll_member7 and ll_member8 appear only for a female user. memberList is reset to
        // all false below each time this screen opens.
        if (gender.equalsIgnoreCase("female")) {
            findViewById(R.id.ll_member7).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_member8).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.ll_member7).setVisibility(View.GONE);
            findViewById(R.id.ll_member8).setVisibility(View.GONE);
        }

        Spinner spDaughter = findViewById(R.id.sp_daughter);
        Spinner spSon = findViewById(R.id.sp_son);

        CheckBox[] boxs = new CheckBox[8];

        // Spinner choices 1 to 4, so spinner position p means a count of p + 1.
        List<Integer> number = new ArrayList<>();
        number.add(1);
        number.add(2);
        number.add(3);
        number.add(4);

        ArrayAdapter<Integer> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, number);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spDaughter.setAdapter(adapter);
        spSon.setAdapter(adapter);

        // The count spinners stay hidden until their checkbox is ticked.
        spDaughter.setVisibility(View.INVISIBLE);
        spSon.setVisibility(View.INVISIBLE);

        // One-element arrays let the listeners below change the counts. They start at 0 and are
        // set to 1 when the matching checkbox is ticked.
        int[] numOfDaughters = new int[]{0};
        int[] numOfSons = new int[]{0};

        // When sons are also chosen, a daughter count that would push the total past four is
        // refused: the count drops back to 1 and the spinner resets. Example: with 3 sons, picking
        // 2 daughters gives 5, so daughters become 1.
        spDaughter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                int n = number.get(position);

                if (memberList[5]) {
                    if (numOfSons[0] + n > 4) {
                        numOfDaughters[0] = 1;
                        spDaughter.setSelection(0);
                        Toast.makeText(CreateQuoteActivity.this, "At most 4 children could be insured", Toast.LENGTH_SHORT).show();
                    } else {
                        numOfDaughters[0] = n;
                    }
                } else {
                    numOfDaughters[0] = n;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Same rule for sons. Example: with 2 daughters, picking 3 sons gives 5, which is over the
        // limit, so sons become 1 and the spinner shows 1.
        spSon.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                int n = number.get(position);

                if (memberList[4]) {
                    if (numOfDaughters[0] + n > 4) {
                        numOfSons[0] = 1;
                        spSon.setSelection(0);
                        Toast.makeText(CreateQuoteActivity.this, "At most 4 children could be insured", Toast.LENGTH_SHORT).show();
                    } else {
                        numOfSons[0] = n;
                    }
                } else {
                    numOfSons[0] = n;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // Checkbox ids cb_member1 to cb_member8 are looked up by name, so the layout ids must
        // follow that pattern. Each box's listener writes memberList and then syncs the daughter
        // and son boxes and spinners from it.
        for (int i = 0; i < 8; i++) {
            memberList[i] = false;

            String id = "cb_member" + (i + 1);
            boxs[i] = findViewById(getResources().getIdentifier(id, "id", getPackageName()));
            boxs[i].setChecked(false);
            int finalI = i;
            boxs[i].setOnCheckedChangeListener((buttonView, isChecked) -> {
                // Ticking daughters needs Self or Spouse already ticked and is refused when four
                // sons are already chosen; on success the count resets to 1. A refused tick is
                // undone by the setChecked calls after the branches.
                if (finalI == 4 && isChecked) {
                    if (memberList[0] || memberList[1]) {
                        if (memberList[5] && numOfSons[0] == 4) {
                            Toast.makeText(this, "At most 4 children could be insured", Toast.LENGTH_SHORT).show();
                            memberList[finalI] = false;
                        } else {
                            memberList[finalI] = true;
                            numOfDaughters[0] = 1;
                            spDaughter.setSelection(0);
                        }
                    } else {
                        memberList[finalI] = false;
                        Toast.makeText(this, "Children could be insured with Self/Spouse only", Toast.LENGTH_SHORT).show();
                    }
                } else if (finalI == 5 && isChecked) {
                    if (memberList[0] || memberList[1]) {
                        if (memberList[4] && numOfDaughters[0] == 4) {
                            Toast.makeText(this, "At most 4 children could be insured", Toast.LENGTH_SHORT).show();
                            memberList[finalI] = false;
                        } else {
                            memberList[finalI] = true;
                            numOfSons[0] = 1;
                            spSon.setSelection(0);
                        }
                    } else {
                        memberList[finalI] = false;
                        Toast.makeText(this, "Children could be insured with Self/Spouse only", Toast.LENGTH_SHORT).show();
                    }
                } else if (finalI == 0 || finalI == 1) {
                    memberList[finalI] = isChecked;
                    if (memberList[4]) {
                        memberList[4] = memberList[0] || memberList[1];
                    }

                    if (memberList[5]) {
                        memberList[5] = memberList[0] || memberList[1];
                    }
                } else {
                    memberList[finalI] = isChecked;
                }
                // Pushes memberList back onto the child boxes so that a refused tick or a cleared
                // child choice shows on screen. When a box's state changes, this call runs that
                // box's listener again.
                boxs[4].setChecked(memberList[4]);
                boxs[5].setChecked(memberList[5]);

                spDaughter.setVisibility(memberList[4] ? View.VISIBLE : View.INVISIBLE);
                spSon.setVisibility(memberList[5] ? View.VISIBLE : View.INVISIBLE);
            });
        }

        Button btnMember = findViewById(R.id.btn_page3);

        // Continue needs at least one ticked box. The chosen daughter and son counts are passed on
        // by value.
        btnMember.setOnClickListener(view -> {
            boolean isAnyOneSelected = false;

            for (int i = 0; i < 8; i++) {
                if (memberList[i]) {
                    isAnyOneSelected = true;
                    break;
                }
            }

            if (isAnyOneSelected) {
                llScreen[2].setVisibility(View.GONE);
                openPageDOB(numOfDaughters[0], numOfSons[0]);
            } else {
                Toast.makeText(this, "Please select a member", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Step 4. Turns memberList and the child counts into selected familyMembers slots, shows one
     * date field per selected slot, and stores the dates on Continue.
     */
    private void openPageDOB(int numOfDaughters, int numOfSons) {
        pageShowing = 4;
        llScreen[3].setVisibility(View.VISIBLE);

        RelativeLayout[] rl = new RelativeLayout[14];
        EditText[] et = new EditText[14];

        // Row and field ids rl_insure_dob_N and et_insure_dob_N, for N from 0 to 13, must exist in
        // the layout.
        for (int i = 0; i < 14; i++) {
            String id = "rl_insure_dob_" + i;
            rl[i] = findViewById(getResources().getIdentifier(id, "id", getPackageName()));

            String etId = "et_insure_dob_" + i;
            et[i] = findViewById(getResources().getIdentifier(etId, "id", getPackageName()));

            int finalI = i;
            et[i].setOnClickListener(view -> {
                // Years to step back for the picker's starting date when the field is empty: 18
                // for slots 0 and 1, 0 for the child slots 4 to 11, and 36 for slots 2, 3, 12 and
                // 13.
                int yearDiff;
                if (finalI < 2) {
                    yearDiff = 18;
                } else if (finalI >= 4 && finalI < 12) {
                    yearDiff = 0;
                } else {
                    yearDiff = 36;
                }
                // The picker starts from the field's current text if there is any, and the picked
                // date is written back into the same field.
                showDialog(yearDiff, et[finalI].getText().toString(), data -> et[finalI].setText(data));
            });
        }

        // Child slots are filled from the front. With 2 daughters, 4 + 2 > i selects slots 4 and 5
        // but not 6 and 7; with 3 sons, 8 + 3 > i selects 8, 9 and 10. Slots 12 and 13 read
        // memberList 6 and 7 through i - 6.
        for (int i = 0; i < 14; i++) {
            if (i < 4) {
                familyMembers[i].setSelected(memberList[i]);
            } else if (i < 8) {
                if (memberList[4]) {
                    familyMembers[i].setSelected(4 + numOfDaughters > i);
                } else {
                    familyMembers[i].setSelected(false);
                }
            } else if (i < 12) {
                if (memberList[5]) {
                    familyMembers[i].setSelected(8 + numOfSons > i);
                } else {
                    familyMembers[i].setSelected(false);
                }
            } else {
                familyMembers[i].setSelected(memberList[i - 6]);
            }
        }

        for (int i = 0; i < 14; i++) {
            rl[i].setVisibility(familyMembers[i].isSelected() ? View.VISIBLE : View.GONE);
        }

        Button btnDOB = findViewById(R.id.btn_page4);

        // Stops at the first selected member with no date. Every slot checked before that point,
        // including unselected ones, which get their empty text, has its dob stored; the loop runs
        // again on the next tap.
        btnDOB.setOnClickListener(view -> {
            boolean isAnyOneSelected = true;

            for (int i = 0; i < 14; i++) {
                if (familyMembers[i].isSelected() && et[i].getText().toString().isEmpty()) {
                    isAnyOneSelected = false;
                    break;
                } else {
                    familyMembers[i].setDob(et[i].getText().toString());
                }
            }

            if (isAnyOneSelected) {
                llScreen[3].setVisibility(View.GONE);
                openPageChooseDiseases();
            } else {
                Toast.makeText(this, "Please enter date of birth for all members", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Step 5. Shows one yes/no radio group per selected member. The answer sets
     * haveAnyPreExistingDisease and also chooses the button label that decides the next screen.
     */
    private void openPageChooseDiseases() {
        pageShowing = 5;
        llScreen[4].setVisibility(View.VISIBLE);

        Button btnDisease = findViewById(R.id.btn_page5);
        RelativeLayout[] rl = new RelativeLayout[14];
        RadioGroup[] rg = new RadioGroup[14];

        for (int i = 0; i < 14; i++) {
            String id = "rl_choose_disease_" + i;
            rl[i] = findViewById(getResources().getIdentifier(id, "id", getPackageName()));

            String rgId = "rg_choose_disease_" + i;
            rg[i] = findViewById(getResources().getIdentifier(rgId, "id", getPackageName()));
        }

        for (int i = 0; i < 14; i++) {
            rl[i].setVisibility(familyMembers[i].isSelected() ? View.VISIBLE : View.GONE);

            int finalI = i;
            // Runs on every answer change and recomputes the label from all members, so switching
            // the last Yes to No brings back the pincode wording.
            rg[i].setOnCheckedChangeListener((group, id) -> {
                RadioButton rb = group.findViewById(id);

                // Any radio button whose label is not Yes counts as No.
                if (rb.getText().toString().equalsIgnoreCase("Yes")) {
                    familyMembers[finalI].setHaveAnyPreExistingDisease("Yes");
                } else {
                    familyMembers[finalI].setHaveAnyPreExistingDisease("No");
                }

                btnDisease.setText("Proceed to enter pincode");
                // Looks only at the selected slots.
                for (FamilyMember member : familyMembers) {
                    if (member.isSelected() && member.getHaveAnyPreExistingDisease().equalsIgnoreCase("Yes")) {
                        btnDisease.setText("Proceed to select disease type");
                        break;
                    }
                }

            });
        }

        // The next step is chosen from the button text: a label containing disease leads to the
        // disease-type screen, anything else to pincodes. onBackPressed makes the same Yes check
        // to know which screen to return to.
        btnDisease.setOnClickListener(view -> {
            llScreen[4].setVisibility(View.GONE);

            if (btnDisease.getText().toString().contains("disease")) {
                openPageDiseasesType();
            } else {
                openPagePincode();
            }
        });
    }

    /**
     * Step 6. Reached only through the disease label, so some selected member answered Yes. Each
     * such member gets a field that opens the disease picker.
     */
    private void openPageDiseasesType() {
        pageShowing = 6;
        llScreen[5].setVisibility(View.VISIBLE);

        Button btnDisease = findViewById(R.id.btn_page6);
        RelativeLayout[] rl = new RelativeLayout[14];
        EditText[] et = new EditText[14];

        for (int i = 0; i < 14; i++) {
            String id = "rl_add_disease_" + i;
            rl[i] = findViewById(getResources().getIdentifier(id, "id", getPackageName()));

            String etId = "et_add_disease_" + i;
            et[i] = findViewById(getResources().getIdentifier(etId, "id", getPackageName()));
        }

        for (int i = 0; i < 14; i++) {
            if (familyMembers[i].isSelected() && familyMembers[i].getHaveAnyPreExistingDisease().equalsIgnoreCase("Yes")) {
                rl[i].setVisibility(View.VISIBLE);
            } else {
                rl[i].setVisibility(View.GONE);
            }

            int finalI = i;
            // Opens the disease list dialog with the member's current diseases and the stored
            // token. When it is dismissed, that member's list is replaced with the returned one.
            et[i].setOnClickListener(view -> {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList(ARG_PARAM1, familyMembers[finalI].getDiseases());
                bundle.putString("auth_token", prefs.getString("insurance_token", ""));
                DiseasesListFragment listFragment = DiseasesListFragment.newInstance(bundle);
                listFragment.show(ft, "disease_frag");
                listFragment.setOnDismissListener(data -> {
                    // The field text sums up the choice: three diseases show the first name
                    // followed by + 2, one shows just its name, and none clears the field.
                    String text;
                    if (data.size() > 0) {
                        if (data.size() > 1) {
                            text = data.get(0).getName() + " + " + (data.size() - 1);
                        } else {
                            text = data.get(0).getName();
                        }
                    } else {
                        text = "";
                    }
                    et[finalI].setText(text);
                    familyMembers[finalI].setDiseases(data);
                });
            });
        }

        // Continues to pincodes whatever the disease fields hold, including empty lists.
        btnDisease.setOnClickListener(view -> {
            llScreen[5].setVisibility(View.GONE);
            openPagePincode();
        });

    }

    /**
     * Step 7. Collects a pincode for each selected member, with a box that copies the first one to
     * all.
     */
    private void openPagePincode() {
        pageShowing = 7;
        llScreen[6].setVisibility(View.VISIBLE);

        CheckBox cbPin = findViewById(R.id.cb_same_for_all);
        RelativeLayout[] rl = new RelativeLayout[14];
        EditText[] et = new EditText[14];

        for (int i = 0; i < 14; i++) {
            String id = "rl_add_pincode_" + i;
            rl[i] = findViewById(getResources().getIdentifier(id, "id", getPackageName()));

            String etId = "et_add_pincode_" + i;
            et[i] = findViewById(getResources().getIdentifier(etId, "id", getPackageName()));
        }

        for (int i = 0; i < 14; i++) {
            rl[i].setVisibility(familyMembers[i].isSelected() ? View.VISIBLE : View.GONE);
        }

        // Index of the first selected slot, the source for the same-for-all copy. It stays -1 only
        // if no slot is selected.
        int myIndex = -1;

        for (int i = 0; i < 14; i++) {
            if (familyMembers[i].isSelected()) {
                myIndex = i;
                break;
            }
        }

        int finalMyIndex = myIndex;
        // Ticking copies the first member's current text into every selected field, including its
        // own; unticking clears every selected field except the first. Later edits to the first
        // field are copied only if the box is ticked again.
        cbPin.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                String text = et[finalMyIndex].getText().toString();
                for (int i = 0; i < 14; i++) {
                    if (familyMembers[i].isSelected()) {
                        et[i].setText(text);
                    }
                }
            } else {
                for (int i = 0; i < 14; i++) {
                    if (familyMembers[i].isSelected()) {
                        if (i != finalMyIndex)
                            et[i].setText("");
                    }
                }
            }
        });

        Button btnPin = findViewById(R.id.btn_page7);

        // A selected pincode shorter than six characters stops the loop and shows a toast; longer
        // ones pass. Pincodes of the slots checked before the stop are stored.
        btnPin.setOnClickListener(view -> {
            boolean isAnyOneSelected = true;

            for (int i = 0; i < 14; i++) {
                if (familyMembers[i].isSelected() && et[i].getText().toString().length() < 6) {
                    isAnyOneSelected = false;
                    break;
                } else {
                    familyMembers[i].setPincode(et[i].getText().toString());
                }
            }

            if (isAnyOneSelected) {
                llScreen[6].setVisibility(View.GONE);
                openPageIncome();
            } else {
                Toast.makeText(this, "Please enter pincode for all members", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Step 8. The four bracket buttons act as a single choice: the tapped one turns blue with
     * white text, the rest turn white with black text, and amountBracket takes the tapped label.
     */
    private void openPageIncome() {
        pageShowing = 8;
        String[] aBrackets = new String[]{"<2.5L", "2.5-5L", "5-10L", ">10L"};
        llScreen[7].setVisibility(View.VISIBLE);

        Button[] btns = new Button[4];

        btns[0] = findViewById(R.id.btn_less_than_25);
        btns[1] = findViewById(R.id.btn_25_to_5);
        btns[2] = findViewById(R.id.btn_5_to_10);
        btns[3] = findViewById(R.id.btn_more_than_10);

        btns[0].setOnClickListener(view -> {
            amountBracket = aBrackets[0];
            for (int i = 0; i < 4; i++) {
                if (i == 0) {
                    btns[i].setBackgroundResource(R.drawable.blue_button_rounded_new);
                    btns[i].setTextColor(ContextCompat.getColor(this, R.color.white));
                } else {
                    btns[i].setBackgroundResource(R.drawable.white_border_rounded);
                    btns[i].setTextColor(ContextCompat.getColor(this, R.color.original_black));
                }
            }
        });

        btns[1].setOnClickListener(view -> {
            amountBracket = aBrackets[1];
            for (int i = 0; i < 4; i++) {
                if (i == 1) {
                    btns[i].setBackgroundResource(R.drawable.blue_button_rounded_new);
                    btns[i].setTextColor(ContextCompat.getColor(this, R.color.white));
                } else {
                    btns[i].setBackgroundResource(R.drawable.white_border_rounded);
                    btns[i].setTextColor(ContextCompat.getColor(this, R.color.original_black));
                }
            }
        });

        btns[2].setOnClickListener(view -> {
            amountBracket = aBrackets[2];
            for (int i = 0; i < 4; i++) {
                if (i == 2) {
                    btns[i].setBackgroundResource(R.drawable.blue_button_rounded_new);
                    btns[i].setTextColor(ContextCompat.getColor(this, R.color.white));
                } else {
                    btns[i].setBackgroundResource(R.drawable.white_border_rounded);
                    btns[i].setTextColor(ContextCompat.getColor(this, R.color.original_black));
                }
            }
        });

        btns[3].setOnClickListener(view -> {
            amountBracket = aBrackets[3];
            for (int i = 0; i < 4; i++) {
                if (i == 3) {
                    btns[i].setBackgroundResource(R.drawable.blue_button_rounded_new);
                    btns[i].setTextColor(ContextCompat.getColor(this, R.color.white));
                } else {
                    btns[i].setBackgroundResource(R.drawable.white_border_rounded);
                    btns[i].setTextColor(ContextCompat.getColor(this, R.color.original_black));
                }
            }
        });

        Button btnIncome = findViewById(R.id.btn_page8);

        // Requires a bracket, then writes it into customerObject as incomeBracket before moving
        // on.
        btnIncome.setOnClickListener(view -> {
            if (amountBracket.isEmpty()) {
                Toast.makeText(this, "Please select an income bracket", Toast.LENGTH_SHORT).show();
            } else {

                try {
                    customerObject.put("incomeBracket", amountBracket);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                llScreen[7].setVisibility(View.GONE);
                openPagePlans();
            }
        });
    }

    /**
     * Step 9. Collects the plan types, builds the family member list and posts the full body as a
     * new quote.
     */
    private void openPagePlans() {
        pageShowing = 9;
        llScreen[8].setVisibility(View.VISIBLE);

        CheckBox cbBase = findViewById(R.id.cb_base_health);
        CheckBox cbCritical = findViewById(R.id.cb_critical_illness);
        CheckBox cbSuper = findViewById(R.id.cb_super);
        CheckBox cbSpecific = findViewById(R.id.cb_specific);

        Button btnPlans = findViewById(R.id.btn_page9);

        btnPlans.setOnClickListener(view -> {
            // Plan labels are added in a fixed order, whatever order the boxes were ticked in, and
            // at least one is required.
            JSONArray policyArray = new JSONArray();

            if (cbBase.isChecked()) {
                policyArray.put("Base Health");
            }

            if (cbCritical.isChecked()) {
                policyArray.put("Critical Illness");
            }

            if (cbSuper.isChecked()) {
                policyArray.put("Super Top Up");
            }

            if (cbSpecific.isChecked()) {
                policyArray.put("Disease Specific");
            }

            if (policyArray.length() == 0) {
                Toast.makeText(this, "Please select a plan", Toast.LENGTH_SHORT).show();
            } else {
                // Only selected slots are sent. Each gets its relation from relationArray at the
                // same index, so the second daughter goes out as daughter2.
                JSONArray membersList = new JSONArray();
                for (int i = 0; i < 14; i++) {
                    if (familyMembers[i].isSelected()) {
                        familyMembers[i].setRelation(relationArray[i]);

                        JSONObject object = new JSONObject();
                        try {
                            object.put("dob", familyMembers[i].getDob());
                            object.put("haveAnyPreExistingDisease", familyMembers[i].getHaveAnyPreExistingDisease());
                            object.put("pincode", familyMembers[i].getPincode());
                            object.put("relation", familyMembers[i].getRelation());

                            JSONArray diseases = new JSONArray();

                            // Only the disease names are sent, and only for members who answered Yes.
                            if (familyMembers[i].getHaveAnyPreExistingDisease().equalsIgnoreCase("Yes"))
                            for (Diseases diseases1 : familyMembers[i].getDiseases()) {
                                diseases.put(diseases1.getName());
                            }

                            object.put("diseases", diseases);

                            membersList.put(object);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Adds the remaining fields, with tenure fixed at 1 and the type at Health.
                // Tapping again overwrites these keys rather than adding to them.
                try {
                    customerObject.put("familyMembers", membersList);
                    customerObject.put("insuranceType", "Health");
                    customerObject.put("tenure", 1);
                    customerObject.put("policyName", policyArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                getProductSuggestions(customerObject, true);
            }
        });
    }

    /**
     * Posts body to the product suggestion endpoint with a bearer token and parses the JSON array
     * reply into responses. With isNewQuote true, a non-empty reply goes on to createQuote while
     * the progress dialog stays up; otherwise the dialog closes and the tabs are shown. Each
     * callback first checks isFinishing, so nothing is shown on a closing activity.
     */
    private void getProductSuggestions(JSONObject body, boolean isNewQuote) {
        Log.e("print", body.toString());
        // Shown here and closed by whichever callback ends the chain: this request's error or
        // empty result, a createQuote failure, or saveQuote.
        dialog.show();

        RequestQueue mRequestQueue = ((ACApplication) this.getApplication()).getRequestQueue();

        CustomRequest customRequest = new CustomRequest(Request.Method.POST, "https://api.quotes-service.example/api/v1/productSuggestions", body,
                response -> {
                    if (!isFinishing()) {
                        try {
                            Log.e("prints", response.toString());

                            Type type = new TypeToken<List<PremiumProductResponse>>() {
                            }.getType();
                            // Gson maps the array into PremiumProductResponse objects. A reply of
                            // the wrong shape throws JsonSyntaxException, which is handled below
                            // with the default error.
                            responses = new Gson().fromJson(response.toString(), type);

                            // An empty list ends the flow with a message, and no quote is created.
                            if (responses.size() > 0) {
                                if (isNewQuote) {
                                    createQuote(response);
                                } else {
                                    if (dialog != null)
                                        if (dialog.isShowing())
                                            dialog.dismiss();

                                    showSuggestions();
                                }
                            } else {
                                if (dialog != null)
                                    if (dialog.isShowing())
                                        dialog.dismiss();

                                MessageDialog.createDialog(this, "Currently we don't have any plans for you.", true);
                            }
                        } catch (JsonSyntaxException e) {
                            if (dialog != null)
                                if (dialog.isShowing())
                                    dialog.dismiss();
                            e.printStackTrace();
                            MessageDialog.createDialog(this, getString(R.string.default_error), true);
                        }
                    }
                },
                error -> {
                    if (!isFinishing()) {
                        if (dialog != null)
                            if (dialog.isShowing())
                                dialog.dismiss();

                        // Uses the message field of a JSON error body when there is one.
                        // Otherwise, including when the body is not JSON, the default error string
                        // is shown.
                        String message = "";
                        if (error.networkResponse != null && error.networkResponse.data != null) {
                            JSONObject errorObject = null;
                            try {
                                errorObject = new JSONObject(new String(error.networkResponse.data, StandardCharsets.UTF_8));
                                if (errorObject.has("message"))
                                    message = errorObject.getString("message");

                                Log.e("feedback_error", errorObject.toString());

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        if (message != null && !message.isEmpty()) {
                            MessageDialog.createDialog(this, message, false);
                        } else {
                            MessageDialog.createDialog(this, getString(R.string.default_error), false);
                        }
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> paramsNew = new HashMap<>();
                paramsNew.put("Content-Type", "application/json");
                paramsNew.put("Authorization", "Bearer " + prefs.getString("insurance_token", ""));
                return paramsNew;
            }
        };

        // Two-minute timeout, no retries and a backoff multiplier of 1, so each request gets a
        // single long attempt. Caching is off, so every post reaches the server.
        customRequest.setRetryPolicy(new DefaultRetryPolicy(2 * 60 * 1000, 0, 1f));
        customRequest.setShouldCache(false);
        mRequestQueue.add(customRequest);

    }

    /**
     * Builds the create_quote payload from the suggestion reply and the collected answers, then
     * posts it. A quoteId in the reply leads on to saveQuote. sumInsured is sent as the fixed
     * value 1000000.
     */
    private void createQuote(JSONArray jsonArray) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
        String format = sdf.format(new Date());

        // The quote name is the customer name, a space, and the current date and time in
        // dd-MM-yyyy HH:mm form.
        String quoteName = name + " " + format;

        JSONObject object = new JSONObject();
        try {
            object.put("quoteName", quoteName);
            object.put("userId", prefs.getString("insurance_user_id", ""));

            object.put("insuranceType", "Health");
            object.put("tenure", 1);
            object.put("sumInsured", 1000000);

            JSONObject cObj = new JSONObject();
            cObj.put("customerName", name);

            cObj.put("gender", gender.toLowerCase());

            // One entry per suggestion group. Each copies the group's header and members, lists
            // the uniquePremiumId of every product, and attaches the matching member objects from
            // customerObject.
            JSONArray gArray = new JSONArray();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject gObj = new JSONObject();
                gObj.put("groupHeader", jsonArray.getJSONObject(i).getString("groupHeader"));
                gObj.put("groupMembers", jsonArray.getJSONObject(i).getJSONArray("groupMembers"));

                JSONArray productArr = jsonArray.getJSONObject(i).getJSONArray("products");

                JSONArray arr = new JSONArray();
                for (int j = 0; j < productArr.length(); j++) {
                    JSONObject pObj = productArr.getJSONObject(j);
                    arr.put(pObj.getString("uniquePremiumId"));
                }


                gObj.put("uniquePremiumId", arr);

                JSONArray f = new JSONArray();

                // Reads the familyMembers array that openPagePlans put into customerObject. That
                // is why this method runs only on the new-quote path and never on resume.
                for (int k = 0; k < customerObject.getJSONArray("familyMembers").length(); k++) {
                    JSONObject memberObj = customerObject.getJSONArray("familyMembers").getJSONObject(k);

                    // Headers are compared lowercased, so Group 2 matches group 2. A member joins
                    // a group when its relation is in that group's list, so relation mother lands
                    // only in group 2. Any other header leaves the group's familyMembers empty.
                    switch (jsonArray.getJSONObject(i).getString("groupHeader").toLowerCase()) {
                        case "group 1":
                            if (Arrays.asList(group1).contains(memberObj.getString("relation"))) {
                                f.put(memberObj);
                            }
                            break;
                        case "group 2":
                            if (Arrays.asList(group2).contains(memberObj.getString("relation"))) {
                                f.put(memberObj);
                            }
                            break;
                        case "group 3":
                            if (Arrays.asList(group3).contains(memberObj.getString("relation"))) {
                                f.put(memberObj);
                            }
                            break;
                    }

                }

                gObj.put("familyMembers", f);

                gArray.put(gObj);
            }
            cObj.put("groups", gArray);
            object.put("customerDetails", cObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestQueue mRequestQueue = ((ACApplication) this.getApplication()).getRequestQueue();

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, "https://api.quotes-service.example/api/v1/quotes/create_quote", object,
                response -> {
                    if (!isFinishing()) {
                        try {
                            Log.e("prints", response.toString());
                            // The dialog stays open into saveQuote, which closes it. Without
                            // quoteId the flow stops with the default error.
                            if (response.has("quoteId")) {
                                quoteID = response.getString("quoteId");
                                saveQuote(quoteName);
                            } else {
                                if (dialog != null)
                                    if (dialog.isShowing())
                                        dialog.dismiss();

                                MessageDialog.createDialog(this, getString(R.string.default_error), true);
                            }
                        } catch (JsonSyntaxException | JSONException e) {
                            e.printStackTrace();
                            if (dialog != null)
                                if (dialog.isShowing())
                                    dialog.dismiss();

                            MessageDialog.createDialog(this, getString(R.string.default_error), false);
                        }
                    }
                },
                error -> {
                    if (!isFinishing()) {
                        if (dialog != null)
                            if (dialog.isShowing())
                                dialog.dismiss();

                        // Reads message, or else error, from a JSON error body before falling back
                        // to the default text.
                        String message = "";
                        if (error.networkResponse != null && error.networkResponse.data != null) {
                            JSONObject errorObject = null;
                            try {
                                errorObject = new JSONObject(new String(error.networkResponse.data, StandardCharsets.UTF_8));
                                if (errorObject.has("message"))
                                    message = errorObject.getString("message");
                                else if (errorObject.has("error"))
                                    message = errorObject.getString("error");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        if (message != null && !message.isEmpty()) {
                            MessageDialog.createDialog(this, message, false);
                        } else {
                            MessageDialog.createDialog(this, getString(R.string.default_error), false);
                        }
                    }

                }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> paramsNew = new HashMap<>();
                paramsNew.put("Content-Type", "application/json");
                paramsNew.put("Authorization", "Bearer " + prefs.getString("insurance_token", ""));
                // This request also sends the stored user id as a header, in addition to the
                // userId field in the body.
                paramsNew.put("userId", prefs.getString("insurance_user_id", ""));
                return paramsNew;
            }
        };

        request.setRetryPolicy(new DefaultRetryPolicy(2 * 60 * 1000, 0, 1f));
        request.setShouldCache(false);
        mRequestQueue.add(request);

    }

    /**
     * Hands the customer body, the quote name and the new quoteID to SaveQuote, along with two
     * empty string arguments. On success it closes the dialog and shows the tabs; on failure it
     * closes the dialog and shows a toast instead of the suggestions.
     */
    public void saveQuote(String quoteName) {
        SaveQuote.saveQuote(this, customerObject, quoteName, quoteID, "", "",
                new QuoteCallBack() {
                    @Override
                    public void success(JSONObject object) {
                        if (!isFinishing()) {
                            if (dialog != null)
                                if (dialog.isShowing())
                                    dialog.dismiss();

                            showSuggestions();
                        }
                    }

                    @Override
                    public void error() {
                        if (dialog != null)
                            if (dialog.isShowing())
                                dialog.dismiss();

                        Toast.makeText(CreateQuoteActivity.this, "Could not able save your quote.", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Builds one tab title per group, fills the pager with one product list per group, sets the
     * toolbar to the product total and marks step 10, so a later back press leaves the activity.
     * It ends by showing the grouping explanation.
     */
    private void showSuggestions() {
        SpannableString[] tabs = new SpannableString[responses.size()];

        int products = 0;

        for (int i = 0; i < responses.size(); i++) {
            products += responses.get(i).getProducts().size();

            if (responses.get(i).getGroupHeader() != null) {
                // The first and last characters of the member list's text are cut, so a list
                // printed as [self, spouse] becomes self, spouse, and the title reads the header,
                // a line break, then (self, spouse). The part after the header is drawn at 0.8
                // size, a group with no members gets no size span, and a group with no header gets
                // an empty title.
                String members = responses.get(i).getGroupMembers().toString();
                members = members.substring(1, members.length() - 1);
                String text = responses.get(i).getGroupHeader() + "\n" + "(" + members + ")";
                SpannableString spannableString = new SpannableString(text);
                if (members.length() > 0)
                    spannableString.setSpan(new RelativeSizeSpan(0.8f), responses.get(i).getGroupHeader().length(), text.length(), 0);
                tabs[i] = spannableString;
            } else
                tabs[i] = new SpannableString("");
        }

        // Example: groups holding 3 and 2 products give 5 Plans for Customer.
        textViewTitle.setText(String.format("%d Plans for %s", products, name));
        List<Fragment> fragmentList = getFragments();

        MyFragmentPageAdapter customPagerAdapter =
                new MyFragmentPageAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragmentList, tabs);

        smartTabLayout.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);
        // Keeps up to two pages alive on each side of the current one. A new adapter is created on
        // every call.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(customPagerAdapter);
        smartTabLayout.setViewPager(viewPager);

        llScreen[8].setVisibility(View.GONE);
        pageShowing = 10;

        openTermsDialog();
    }

    /**
     * Creates one ProductListFragment per group, in the same order as the tab titles. Each gets
     * the group's products, the quote id and the group's member count.
     */
    private List<Fragment> getFragments() {
        List<Fragment> list = new ArrayList<>();

        for (int i = 0; i < responses.size(); i++) {
            ProductListFragment listFragment;

            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList(ARG_PARAM1, responses.get(i).getProducts());
            bundle.putString(ARG_PARAM2, quoteID);
            bundle.putInt(ARG_PARAM3, responses.get(i).getGroupMembers().size());
            listFragment = ProductListFragment.newInstance(bundle);
            list.add(listFragment);
        }

        return list;
    }

    /**
     * Holds a fixed list of fragments and titles, paired by position. The two must be the same
     * length, and showSuggestions sizes both from responses.
     */
    public static class MyFragmentPageAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;
        private SpannableString[] tabTitles;

        public MyFragmentPageAdapter(FragmentManager fm, int behavior, List<Fragment> fragmentList, SpannableString[] tabs) {
            super(fm, behavior);
            this.fragments = fragmentList;
            this.tabTitles = tabs;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        /**
         * POSITION_NONE makes the ViewPager treat every page as changed when the data set changes,
         * so pages are recreated.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * Opens a date picker that starts at today minus yearDiff years, or at the date already in the
     * field. The picked date goes back through dateInterface in getDateFormat form. Future dates
     * cannot be picked, and Clear returns an empty string.
     */
    public void showDialog(int yearDiff, String string, DateInterface dateInterface) {
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR) - yearDiff;
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        if (string != null && !string.isEmpty()) {
            // text is in the dd/MM/yyyy form produced by getDateFormat
            String[] dateArray = string.split("/");

            // The month in the text counts from 1 while the picker's counts from 0, hence the
            // minus 1. If a part fails to parse, the parts read before it keep their parsed values
            // and the rest keep the defaults.
            if (dateArray.length == 3) {
                try {
                    year = Integer.parseInt(dateArray[2]);
                    month = Integer.parseInt(dateArray[1]) - 1;
                    day = Integer.parseInt(dateArray[0]);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }

        DatePickerDialog dialog = new DatePickerDialog(this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar, (view, myear, monthOfYear, dayOfMonth) ->
                dateInterface.showDate(getDateFormat(myear, monthOfYear, dayOfMonth)), year, month, day);

        dialog.setTitle("Set a Date");
        // Passing the dialog itself as the listener keeps the standard behaviour of sending the
        // picked date to the callback when Set is pressed.
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "Set", dialog);
        dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Clear", (dialog1, which) -> dateInterface.showDate(""));
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Formats as day/month/year with day and month padded to two digits. The month arrives
     * counting from 0, so month < 9 means the shown month is below 10. Example: day 5 and month
     * index 0 give 05/01 followed by the year.
     */
    private String getDateFormat(int year, int month, int day) {
        if (day < 10) {
            if (month < 9)
                return String.format("0%d/0%d/%d", day, (month + 1), year);
            else
                return String.format("0%d/%d/%d", day, (month + 1), year);
        } else if (month < 9)
            return String.format("%d/0%d/%d", day, (month + 1), year);
        else
            return String.format("%d/%d/%d", day, (month + 1), year);
    }

    /**
     * Called from the product list; opens the detail screen with the product ids, the current
     * quoteID and the member count.
     */
    @Override
    public void openDetails(String uniquePremiumId, int prodId, int members) {
        Intent intent = new Intent(this, InsuranceProductDetailActivity.class);
        intent.putExtra("uniquePremiumId", uniquePremiumId);
        intent.putExtra("productId", prodId);
        intent.putExtra("quoteId", quoteID);
        intent.putExtra("max_members", members);
        startActivity(intent);
    }

    /**
     * Shows a dialog that cannot be cancelled, with a bold, centered 22sp title and a WebView. The
     * text explains the three member groups used by createQuote and why adults and children are
     * better quoted separately. OK closes it.
     */
    private void openTermsDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setCancelable(false);

        TextView textView = new TextView(this);
        textView.setText("The quote is created in the\nfollowing way:");
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        textView.setTextColor(ContextCompat.getColor(this, R.color.original_black));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f);
        textView.setPadding(25, 15, 25, 10);
        alertDialogBuilder.setCustomTitle(textView);

        WebView webView = new WebView(this);
        // The HTML is passed to loadData base64-encoded, with base64 as the declared encoding.
        webView.loadData(Base64.encodeToString("<p>1. The members that you want to buy a policy for, are divided into 3 groups-<br/><br/>Group 1 - Self, Spouse &amp; children<br/>Group 2 - Parents (if added)<br/>Group 3 - Parents in law (if added <br/><br/>You won't be able to buy a policy for people lying in different groups together.&nbsp;<br/>You'll have to select different policies depending on who you want to buy the policy for &amp; then pay individually.<br/><br/>2. It is not recommended to buy a policy for self and children together if your children are&nbsp;18+ because in this case, the premium is calculated, considering the eldest member.&nbsp;That resulting in a higher premium. So, it is recommended to create a separate quote for each.</p>".getBytes(), Base64.NO_PADDING),
                "text/html", "base64");
        alertDialogBuilder.setView(webView);
        alertDialogBuilder.setPositiveButton("OK", (dialog, which) -> dialog.dismiss());
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Scales dp by densityDpi / 160 and truncates, so 10 dp at 480 dpi gives 30 pixels.
     */
    public int convertDpToPixel(float dp) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float py = dp * (metrics.densityDpi / 160f);
        return (int) py;
    }
}
