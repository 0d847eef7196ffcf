/*
 * Builds one insured's medical page in code from its arguments and gathers the answers into fresh
 * objects. onCreateView adds checkboxes for the lifestyle and previous-insurance questions in
 * argument order, a disease section and an insurer spinner, and a Next button. The disease section
 * and the spinner are filled by insurer requests that may finish later. The three checkbox lists
 * are fragment fields read by submit, which pairs each box with the question at the same index and
 * hands everything to the listener set through setListener.
 */
package com.welneLia.kotlin.insurance.proposal.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.android.volley.Request;
import com.android.volley.request.JsonArrayRequest;
import com.welneLia.application.ACApplication;
import com.welneLia.constant.URLConstant;
import com.welneLia.databinding.InsuranceHeaderBinding;
import com.welneLia.databinding.InsuranceMedicalHeaderBinding;
import com.welneLia.databinding.InsuranceNextBinding;
import com.welneLia.databinding.InsurancePreviousInsurerBinding;
import com.welneLia.kotlin.insurance.entity.MedicalHistory;
import com.welneLia.kotlin.insurance.entity.ProposalFormEntity;
import com.welneLia.kotlin.insurance.entity.ProposalFormInsurer;
import com.welneLia.kotlin.insurance.entity.ProposalMember;
import com.welneLia.kotlin.insurance.interfaces.MedicalCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * The medical page of one insured: lifestyle questions ("obj"), pre-existing diseases, previous
 * insurance questions ("obj2") and the previous insurer. Next hands the answers for member "obj3"
 * at position "obj1" to the listener.
 */
public class ProposalMedicalFragment extends Fragment {
    /**
     * The keys don't follow the constant numbers: ARG_PARAM2 ("obj1") holds the int position and
     * ARG_PARAM3 ("obj2") holds the previous insurance questions.
     */
    private static final String ARG_PARAM1 = "obj";
    private static final String ARG_PARAM2 = "obj1";
    private static final String ARG_PARAM3 = "obj2";
    private static final String ARG_PARAM4 = "obj3";

    private MedicalCallback listener;
    /**
     * Each box list is in question order, so index i answers the question at index i of the
     * matching argument list.
     */
    private final ArrayList<CheckBox> lifeStyleBoxes = new ArrayList<>();
    private final ArrayList<CheckBox> insurerBoxes = new ArrayList<>();
    /**
     * This list is filled only when the disease request returns; a tap on Next before that sends
     * no diseases.
     */
    private final ArrayList<CheckBox> diseaseBoxes = new ArrayList<>();
    private LinearLayout diseaseContainer;
    private InsurancePreviousInsurerBinding insurerBinding;

    public static ProposalMedicalFragment newInstance(Bundle bundle) {
        ProposalMedicalFragment fragment = new ProposalMedicalFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setListener(MedicalCallback listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = requireArguments();
        ArrayList<ProposalFormEntity> lifeStyles = args.getParcelableArrayList(ARG_PARAM1);
        ArrayList<ProposalFormInsurer> previousInsurance = args.getParcelableArrayList(ARG_PARAM3);
        ProposalMember member = args.getParcelable(ARG_PARAM4);
        int position = args.getInt(ARG_PARAM2);
        // The lists outlive the view, so they are cleared whenever the view is rebuilt; stale
        // boxes would shift the indices that submit reads.
        lifeStyleBoxes.clear();
        insurerBoxes.clear();
        diseaseBoxes.clear();

        ScrollView scrollView = new ScrollView(requireContext());
        LinearLayout content = new LinearLayout(requireContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(24, 16, 24, 16);
        scrollView.addView(content);

        addHeader(inflater, content, "Lifestyle");
        // A null list just leaves the section empty; submit then loops over zero boxes and never
        // reads the list.
        if (lifeStyles != null) {
            for (ProposalFormEntity question : lifeStyles) {
                // Only an answer equal to "Yes", ignoring case, starts ticked, so "YES" is ticked
                // while null or "No" is not.
                lifeStyleBoxes.add(addQuestion(content, question.getQuestion(), "Yes".equalsIgnoreCase(question.getAnswer())));
            }
        }

        InsuranceMedicalHeaderBinding medicalHeader = InsuranceMedicalHeaderBinding.inflate(inflater, content, true);
        medicalHeader.tvInsuranceHeader.setText("Do you have any of these diseases?");
        diseaseContainer = new LinearLayout(requireContext());
        diseaseContainer.setOrientation(LinearLayout.VERTICAL);
        content.addView(diseaseContainer);
        // diseaseContainer is placed before the request starts, so results that arrive later still
        // land under the disease header and not at the end of the page.
        loadDiseases(member);

        addHeader(inflater, content, "Previous insurance");
        if (previousInsurance != null) {
            for (ProposalFormInsurer question : previousInsurance) {
                insurerBoxes.add(addQuestion(content, question.getQuestion(), "Yes".equalsIgnoreCase(question.getAnswer())));
            }
        }
        insurerBinding = InsurancePreviousInsurerBinding.inflate(inflater, content, true);
        // With no member there is no saved insurer, so nothing is preselected.
        loadInsurers(member != null ? member.getPreviousInsurer() : null);

        InsuranceNextBinding next = InsuranceNextBinding.inflate(inflater, content, true);
        next.btnNext.setOnClickListener(v -> submit(lifeStyles, previousInsurance, position));
        return scrollView;
    }

    private void addHeader(LayoutInflater inflater, LinearLayout content, String text) {
        InsuranceHeaderBinding.inflate(inflater, content, true).tvInsuranceHeader.setText(text);
    }

    private CheckBox addQuestion(LinearLayout parent, String text, boolean checked) {
        CheckBox box = new CheckBox(requireContext());
        box.setText(text);
        box.setChecked(checked);
        parent.addView(box);
        return box;
    }

    /**
     * Headers are read from prefs before the request is queued, so getHeaders needs no context
     * later.
     */
    private Map<String, String> insurerHeaders() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(requireContext());
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Authorization", "Bearer " + prefs.getString("insurance_token", ""));
        return headers;
    }

    /**
     * Disease names come from the insurer; the member's earlier answers stay ticked.
     */
    private void loadDiseases(ProposalMember member) {
        ArrayList<String> had = new ArrayList<>();
        if (member != null && member.getDiseases() != null) {
            for (MedicalHistory history : member.getDiseases()) had.add(history.getDiseaseName());
        }
        Map<String, String> headers = insurerHeaders();
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, URLConstant.ICE_DISEASES, null, array -> {
            // After detach, requireContext in addQuestion would throw, so a late response is
            // ignored.
            if (!isAdded()) return;
            for (int i = 0; i < array.length(); i++) {
                // Each entry may be an object with "name" or a plain string:
                // [{"name":"Asthma"},"Diabetes"] gives two boxes, with Asthma ticked if the member
                // had it. The match is exact and case-sensitive.
                String name = array.optJSONObject(i) != null ? array.optJSONObject(i).optString("name") : array.optString(i);
                diseaseBoxes.add(addQuestion(diseaseContainer, name, had.contains(name)));
            }
        }, error -> {
            if (!isAdded()) return;
            // On failure only the member's earlier diseases appear, all ticked, so submitting
            // keeps them.
            for (String name : had) diseaseBoxes.add(addQuestion(diseaseContainer, name, true));
        }) {
            @Override
            public Map<String, String> getHeaders() {
                return headers;
            }
        };
        ((ACApplication) requireActivity().getApplication()).getRequestQueue().add(request);
    }

    private void loadInsurers(String chosen) {
        Map<String, String> headers = insurerHeaders();
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, URLConstant.ICE_PREVIOUS_INSURER, null, array -> {
            if (!isAdded()) return;
            ArrayList<String> names = new ArrayList<>();
            // "None" comes first, so it is the default pick, and submit turns it into an empty
            // insurer.
            names.add("None");
            names.addAll(insurerNames(array));
            insurerBinding.spInsurer.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item, names));
            // The saved insurer is preselected only on an exact name match; otherwise "None" stays
            // selected.
            if (chosen != null && names.contains(chosen)) insurerBinding.spInsurer.setSelection(names.indexOf(chosen));
        }, error -> {
            if (!isAdded()) return;
            ArrayList<String> names = new ArrayList<>();
            names.add("None");
            // On failure the list is "None" plus the saved insurer, if any, and the last entry is
            // selected: "Insurer A" gives [None, Insurer A] with Insurer A picked, while a null or
            // empty value leaves just [None].
            if (chosen != null && !chosen.isEmpty() && !names.contains(chosen)) names.add(chosen);
            insurerBinding.spInsurer.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item, names));
            insurerBinding.spInsurer.setSelection(names.size() - 1);
        }) {
            @Override
            public Map<String, String> getHeaders() {
                return headers;
            }
        };
        ((ACApplication) requireActivity().getApplication()).getRequestQueue().add(request);
    }

    /**
     * Uses the same object-or-string rule as the disease list.
     */
    private static ArrayList<String> insurerNames(JSONArray array) {
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            names.add(array.optJSONObject(i) != null ? array.optJSONObject(i).optString("name") : array.optString(i));
        }
        return names;
    }

    /**
     * Builds new answer objects that carry each question's id, text and type, so the argument
     * lists stay unchanged; each answer is "Yes" or "No" from its box.
     */
    private void submit(ArrayList<ProposalFormEntity> lifeStyles, ArrayList<ProposalFormInsurer> previousInsurance, int position) {
        ArrayList<ProposalFormEntity> lifeStyleAnswers = new ArrayList<>();
        for (int i = 0; i < lifeStyleBoxes.size(); i++) {
            ProposalFormEntity q = lifeStyles.get(i);
            lifeStyleAnswers.add(new ProposalFormEntity(q.getId(), q.getQuestion(), q.getQuestionType(), lifeStyleBoxes.get(i).isChecked() ? "Yes" : "No"));
        }
        ArrayList<ProposalFormInsurer> insurerAnswers = new ArrayList<>();
        for (int i = 0; i < insurerBoxes.size(); i++) {
            ProposalFormInsurer q = previousInsurance.get(i);
            insurerAnswers.add(new ProposalFormInsurer(q.getId(), q.getQuestion(), q.getQuestionType(), insurerBoxes.get(i).isChecked() ? "Yes" : "No"));
        }
        ArrayList<MedicalHistory> histories = new ArrayList<>();
        for (CheckBox box : diseaseBoxes) {
            // Only ticked diseases become histories, each named by its box text.
            if (!box.isChecked()) continue;
            MedicalHistory history = new MedicalHistory();
            history.setDiseaseName(box.getText().toString());
            histories.add(history);
        }
        Object insurer = insurerBinding.spInsurer.getSelectedItem();
        // No selection, as when no insurer request has answered yet, and "None" both give an empty
        // string.
        String previousInsurer = insurer == null || "None".equals(insurer) ? "" : insurer.toString();
        // Without a listener, the tap does nothing.
        if (listener != null) listener.medicalInfo(lifeStyleAnswers, insurerAnswers, histories, previousInsurer, position);
    }
}
