/*
 * Collects lifestyle, previous-insurance and disease answers for each insured person in a
 * proposal, with one ViewPager2 page per insured. On start it copies the shared member list from
 * InsuranceData, then fetches lifestyle questions and, only after those parse, previous-insurance
 * questions through Volley. The second request's callback builds one ProposalMedicalFragment per
 * insured and attaches the tabs. Each fragment reports back through medicalInfo, which stores the
 * answers on that member and either moves to the next page or, on the last page with every page
 * done, publishes the members and opens NomineeActivity.
 */
package com.welneLia.kotlin.insurance.proposal.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.request.JsonArrayRequest;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.welneLia.R;
import com.welneLia.application.ACApplication;
import com.welneLia.application.AppBaseActivity;
import com.welneLia.kotlin.insurance.entity.MedicalHistory;
import com.welneLia.kotlin.insurance.entity.ProposalFormEntity;
import com.welneLia.kotlin.insurance.entity.ProposalFormInsurer;
import com.welneLia.kotlin.insurance.entity.ProposalMember;
import com.welneLia.kotlin.insurance.interfaces.MedicalCallback;
import com.welneLia.kotlin.insurance.model.InsuranceData;
import com.welneLia.kotlin.insurance.proposal.fragment.ProposalMedicalFragment;
import com.welneLia.model.GetData;
import com.welneLia.utils.MessageDialog;
import com.welneLia.utils.SetActionBarLogo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the MedicalCallback for every page it creates, so all fragments write into the same
 * memberArrayList and pageCompleted state.
 */
public class MedicalHistoryActivity extends AppBaseActivity implements MedicalCallback {
    private MyFragmentPageAdapter pageAdapter;
    private TabLayout smartTabLayout;
    private ViewPager2 viewPager;
    private SharedPreferences prefs;
    /**
     * Read from the launching intent's extras, shown in the header, and passed unchanged to
     * NomineeActivity.
     */
    String imgUrl = "", premiumTitle = "", premiumAmount = "", sumInsuredAmount = "";
    ArrayList<String> insuredList;
    private ProgressBar progressBar;
    /**
     * Bundle keys filled in getFragments: obj holds the lifestyle questions, obj2 the
     * previous-insurer questions, obj3 the member for the page, and obj1 the page index.
     */
    private static final String ARG_PARAM1 = "obj";
    private static final String ARG_PARAM2 = "obj1";
    private static final String ARG_PARAM3 = "obj2";
    private static final String ARG_PARAM4 = "obj3";
    private ArrayList<ProposalFormEntity> lifeStyles;
    private ArrayList<ProposalFormInsurer> previousInsurer;
    /**
     * Index i here, in insuredList and in pageCompleted all refer to the same insured person and
     * the same page.
     */
    ArrayList<ProposalMember> memberArrayList;
    /**
     * Kept equal to the selected page by onPageSelected and read by onBackPressed to decide
     * between stepping back and leaving.
     */
    private int currentPageItem = 0;
    /**
     * Holds one flag per insured and is only created when the intent has extras; for three insured
     * it starts as [false, false, false].
     */
    private ArrayList<Boolean> pageCompleted;

    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView mToolbarText = toolbar.findViewById(R.id.toolbar_title);
        ImageView mToolbarLogo = toolbar.findViewById(R.id.toolbar_title_img);
        SetActionBarLogo.setImage(this, mToolbarLogo, mToolbarText);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mToolbarText.setText("Medical History");
        mToolbarText.setVisibility(View.VISIBLE);
        mToolbarLogo.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before initView, because the request headers built in getLifeStyles and
        // getPreviousInsurers read the token from prefs.
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        setContentView(R.layout.insurance_ppsal_medical);
        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including Up, saves the edited members and closes the screen at once,
        // without stepping back through pages.
        InsuranceData._instance.setMemberArrayList(memberArrayList);
        finish();
        return true;
    }

    @Override
    public void onBackPressed() {
        // On the first page, back publishes the members and leaves; on page 2 it moves to page 1
        // instead, and the page-change callback then confirms currentPageItem as 1.
        if (currentPageItem == 0) {
            InsuranceData._instance.setMemberArrayList(memberArrayList);
            super.onBackPressed();
        } else {
            currentPageItem--;
            updateViewPager(currentPageItem);
        }
    }

    private void initView() {
        setToolbar();
        progressBar = findViewById(R.id.progressbar);
        viewPager = findViewById(R.id.viewpager_product_details);
        smartTabLayout = findViewById(R.id.details_tab);
        // Swiping is disabled, so pages change only through updateViewPager.
        viewPager.setUserInputEnabled(false);
        ImageView ivCompanyLogo = findViewById(R.id.img_details_company_logo);
        TextView ivTitle = findViewById(R.id.tv_insurance_title);
        TextView tvPremiumAmount = findViewById(R.id.tv_premium_annually_val);
        TextView tvSumInsured = findViewById(R.id.tv_sum_insured_val);
        lifeStyles = new ArrayList<>();
        previousInsurer = new ArrayList<>();
        // A new list is used so that adding or replacing entries does not touch InsuranceData's
        // list until setMemberArrayList is called; the ProposalMember objects themselves are the
        // same references.
        memberArrayList = new ArrayList<>();
        memberArrayList.addAll(InsuranceData._instance.getMemberArrayList());
        Bundle extras = getIntent().getExtras();
        // Without extras, insuredList and pageCompleted stay null and no request is sent, so the
        // pager never receives an adapter.
        if (extras != null) {
            imgUrl = extras.getString("image_url");
            premiumTitle = extras.getString("premium_title");
            premiumAmount = extras.getString("premium_amount");
            sumInsuredAmount = extras.getString("sum_insured");
            insuredList = InsuranceData._instance.getInsuredList();
            pageCompleted = new ArrayList<>();
            for (int i = 0; i < insuredList.size(); i++) {
                pageCompleted.add(false);
            }
            GetData._instance.downloadPicassoImage(ivCompanyLogo, imgUrl, this, R.drawable.place_holder_small_banner);
            ivTitle.setText(premiumTitle);
            tvPremiumAmount.setText(premiumAmount);
            tvSumInsured.setText(sumInsuredAmount);
            getLifeStyles();
        }
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Also fires for programmatic setCurrentItem calls, which keeps the back logic in
                // step with forward moves made by medicalInfo.
                currentPageItem = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
    }

    /**
     * Every fragment gets the same two question lists, its own member and its index, and this
     * activity as listener, so its callback can find the right member by position.
     */
    private List<Fragment> getFragments() {
        List<Fragment> list = new ArrayList<>();
        for (int i = 0; i < insuredList.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList(ARG_PARAM1, lifeStyles);
            bundle.putParcelableArrayList(ARG_PARAM3, previousInsurer);
            // Requires memberArrayList to have at least as many entries as insuredList; otherwise
            // get(i) throws IndexOutOfBoundsException.
            bundle.putParcelable(ARG_PARAM4, memberArrayList.get(i));
            bundle.putInt(ARG_PARAM2, i);
            ProposalMedicalFragment medicalFragment = ProposalMedicalFragment.newInstance(bundle);
            medicalFragment.setListener(this);
            list.add(medicalFragment);
        }
        return list;
    }

    /**
     * First of two chained requests; the pages are only built after the second one returns.
     */
    private void getLifeStyles() {
        progressBar.setVisibility(View.VISIBLE);
        final RequestQueue queue = ((ACApplication) getApplication())
                .getRequestQueue();
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, "https://api.insurer.example/api/v1/questionMasters?questionType=lifestyle", null,
                jsonArray -> {
                    // Skips all UI work when the response arrives after the activity has started
                    // finishing.
                    if (!isFinishing()) {
                        try {
                            Type type = new TypeToken<ArrayList<ProposalFormEntity>>() {
                            }.getType();
                            lifeStyles = new Gson().fromJson(jsonArray.toString(), type);
                            // The progress bar is left visible here; getPreviousInsurers hides it
                            // once the pages are ready.
                            getPreviousInsurers();
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            progressBar.setVisibility(View.GONE);
                            MessageDialog.createDialog(this, getString(R.string.default_error), true);
                        }
                    }
                }, error -> {
            // A network error on this first request also leaves the screen without pages, showing
            // only the error dialog.
            if (!isFinishing()) {
                progressBar.setVisibility(View.GONE);
                MessageDialog.createDialog(this, getString(R.string.default_error), true);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                // The token comes from default shared preferences, and an empty string is used
                // when none is stored.
                headers.put("Authorization", "Bearer " + prefs.getString("insurance_token", ""));
                return headers;
            }
        };
        request.setShouldCache(true);
        queue.add(request);

    }

    /**
     * Runs only after the lifestyle list has parsed. Both its success and error paths build the
     * pages, so this request decides when the pager appears.
     */
    private void getPreviousInsurers() {
        progressBar.setVisibility(View.VISIBLE);
        final RequestQueue queue = ((ACApplication) getApplication())
                .getRequestQueue();
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, "https://api.insurer.example/api/v1/questionMasters?questionType=previousinsurance", null,
                jsonArray -> {
                    if (!isFinishing()) {
                        progressBar.setVisibility(View.GONE);
                        try {
                            Type type = new TypeToken<ArrayList<ProposalFormInsurer>>() {
                            }.getType();
                            previousInsurer = new Gson().fromJson(jsonArray.toString(), type);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            MessageDialog.createDialog(this, getString(R.string.default_error), true);
                        }
                        // Titles are numbered from one, so with two insured the tabs read "Insured
                        // #1" and "Insured #2".
                        ArrayList<String> tabTitles = new ArrayList<>();
                        for (int i = 0; i < insuredList.size(); i++) {
                            tabTitles.add("Insured #" + (i + 1));
                        }
                        List<Fragment> fragments = getFragments();
                        pageAdapter = new MyFragmentPageAdapter(this, fragments, tabTitles);
                        smartTabLayout.setVisibility(View.VISIBLE);
                        viewPager.setVisibility(View.VISIBLE);
                        // Keeps up to six pages on each side of the current one alive, so the
                        // fragments of a typical proposal keep their entered answers while the
                        // user moves between pages.
                        viewPager.setOffscreenPageLimit(6);
                        viewPager.setAdapter(pageAdapter);
                        new TabLayoutMediator(
                                smartTabLayout,
                                viewPager,
                                (tab, position) -> {
                                    // Tab taps are turned off, so this path moves between pages
                                    // only through medicalInfo and back presses.
                                    tab.view.setClickable(false);
                                    tab.setText(tabTitles.get(position));
                                }
                        ).attach();
                    }
                }, error -> {
            // After the error dialog, the pages are still built, using the lists already held;
            // this path only sets tab titles and leaves the tab views clickable.
            if (!isFinishing()) {
                progressBar.setVisibility(View.GONE);
                MessageDialog.createDialog(this, getString(R.string.default_error), true);
                ArrayList<String> tabTitles = new ArrayList<>();
                for (int i = 0; i < insuredList.size(); i++) {
                    tabTitles.add("Insured #" + (i + 1));
                }
                List<Fragment> fragments = getFragments();
                pageAdapter = new MyFragmentPageAdapter(this, fragments, tabTitles);
                smartTabLayout.setVisibility(View.VISIBLE);
                viewPager.setVisibility(View.VISIBLE);
                viewPager.setOffscreenPageLimit(6);
                viewPager.setAdapter(pageAdapter);
                new TabLayoutMediator(
                        smartTabLayout,
                        viewPager,
                        (tab, position) -> tab.setText(tabTitles.get(position))
                ).attach();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                headers.put("Authorization", "Bearer " + prefs.getString("insurance_token", ""));
                return headers;
            }
        };
        request.setShouldCache(true);
        queue.add(request);
    }

    /**
     * Serves prebuilt fragment instances rather than creating them on demand; the fragment count
     * sets the page count.
     */
    public static class MyFragmentPageAdapter extends FragmentStateAdapter {

        private List<Fragment> fragments;
        private ArrayList<String> tabTitles;

        public MyFragmentPageAdapter(@NonNull FragmentActivity fm, List<Fragment> fragmentList, ArrayList<String> tabTitles) {
            super(fm);
            this.fragments = fragmentList;
            this.tabTitles = tabTitles;
        }


        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Returns the same instance that getFragments created for this position, including the
            // listener already set on it.
            return fragments.get(position);
        }


        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }

    /**
     * Changing the item also triggers onPageSelected, which updates currentPageItem.
     */
    public void updateViewPager(int page) {
        viewPager.setCurrentItem(page);
    }

    @Override
    public void medicalInfo(ArrayList<ProposalFormEntity> medicalInfo, ArrayList<ProposalFormInsurer> insurerArrayList, ArrayList<MedicalHistory> medicalHistories, String previousInsurer, int position) {
        Log.e("value", "Called-"+position);
        // The same member object is updated in place and then stored back at its position.
        ProposalMember member = memberArrayList.get(position);
        member.setLifeStyle(medicalInfo);
        member.setPreviousInsurer(previousInsurer);
        member.setPreviousInsuranceDetails(insurerArrayList);
        member.setDiseases(medicalHistories);
        memberArrayList.set(position, member);
        pageCompleted.set(position, true);
        // Only a report at the last index (or beyond it) can end this step; earlier pages just
        // advance by one.
        if (position >= insuredList.size() - 1) {
            boolean isAllTrue = true;
            for (Boolean flag : pageCompleted) {
                if (!flag) {
                    isAllTrue = false;
                    break;
                }
            }
            // Navigation happens only when every page has reported at least once; otherwise a
            // toast asks the user to finish the remaining pages.
            if (isAllTrue) {
                // The members are published to InsuranceData before NomineeActivity starts, which
                // makes the updated list available through that shared instance.
                InsuranceData._instance.setMemberArrayList(memberArrayList);
                InsuranceData._instance.setPage4(true);
                Intent intent = new Intent(MedicalHistoryActivity.this, NomineeActivity.class);
                intent.putExtra("image_url", imgUrl);
                intent.putExtra("premium_title", premiumTitle);
                intent.putExtra("premium_amount", premiumAmount);
                intent.putExtra("sum_insured", sumInsuredAmount);
                // The insured names are sent as an ArrayList extra alongside the header values
                // received by this screen.
                intent.putExtra("insured_list", insuredList);
                startActivity(intent);
            } else {
                Toast.makeText(MedicalHistoryActivity.this, "Complete all pages", Toast.LENGTH_SHORT).show();
            }
        } else {
            updateViewPager(position + 1);
        }
    }
}
