/*
 * onCreateView inflates the dialog, wires Done to dismiss and starts loadDiseases. loadDiseases
 * fetches the disease array with the "auth_token" argument as a Bearer token, then fills a
 * multiple-choice list. Row positions match indexes in the diseases field, because the names are
 * built from it in order. onDismiss relies on that match to turn checked rows back into Diseases
 * objects. If the list never got an adapter, onDismiss passes the earlier choice back unchanged.
 */
package com.welneLia.kotlin.insurance;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.android.volley.Request;
import com.android.volley.request.JsonArrayRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welneLia.R;
import com.welneLia.application.ACApplication;
import com.welneLia.constant.URLConstant;
import com.welneLia.kotlin.insurance.entity.Diseases;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Picks a member's pre-existing diseases from the insurer's list. Opens with the diseases in "obj"
 * ticked and hands the ticked ones to the dismiss listener when closed.
 */
public class DiseasesListFragment extends DialogFragment {

    public interface OnDismissListener {
        void onDismiss(ArrayList<Diseases> data);
    }

    /**
     * Optional; with no listener, onDismiss computes nothing.
     */
    private OnDismissListener onDismissListener;
    /**
     * Replaced by the loaded list; until then it is empty, and index i is always row i of the
     * list.
     */
    private ArrayList<Diseases> diseases = new ArrayList<>();
    private ListView listView;

    /**
     * The bundle should carry "auth_token" and may carry "obj", a parcelable list of already
     * chosen Diseases.
     */
    public static DiseasesListFragment newInstance(Bundle bundle) {
        DiseasesListFragment fragment = new DiseasesListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.insurance_diseases_list, container, false);
        listView = view.findViewById(R.id.lv_diseases);
        // Done only dismisses; the choice is gathered in onDismiss, so a back press or a cancel
        // also reports it.
        view.findViewById(R.id.btn_diseases_done).setOnClickListener(v -> dismiss());
        loadDiseases(view.findViewById(R.id.pb_diseases));
        return view;
    }

    private void loadDiseases(View progress) {
        // A missing token gives an empty string, so the header becomes just "Bearer ".
        String token = requireArguments().getString("auth_token", "");
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, URLConstant.ICE_DISEASES, null, array -> {
            // The reply can come after the fragment is detached, when requireContext and
            // requireArguments would throw.
            if (!isAdded()) return;
            progress.setVisibility(View.GONE);
            // The TypeToken keeps the generic element type, so Gson builds Diseases objects rather
            // than maps.
            diseases = new Gson().fromJson(array.toString(), new TypeToken<ArrayList<Diseases>>() {}.getType());
            ArrayList<String> names = new ArrayList<>();
            for (Diseases disease : diseases) names.add(disease.getName());
            listView.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_multiple_choice, names));
            // Earlier choices are matched by name, not id. A saved disease whose name is not in
            // the new list is left unticked. With duplicate names, indexOf finds the first, so
            // only that row gets ticked.
            ArrayList<Diseases> chosen = requireArguments().getParcelableArrayList("obj");
            if (chosen != null) {
                for (Diseases old : chosen) {
                    int index = names.indexOf(old.getName());
                    if (index >= 0) listView.setItemChecked(index, true);
                }
            }
        }, error -> {
            // On failure only the spinner goes; with no adapter set, onDismiss falls back to
            // "obj".
            if (isAdded()) progress.setVisibility(View.GONE);
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }
        };
        ((ACApplication) requireActivity().getApplication()).getRequestQueue().add(request);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Without a listener there is no one to receive the result, so nothing is collected.
        if (onDismissListener == null) return;
        ArrayList<Diseases> selected = new ArrayList<>();
        // A null adapter means the load failed or had not finished yet.
        if (listView != null && listView.getAdapter() != null) {
            // For example, with three diseases and rows 0 and 2 checked, the result holds diseases
            // 0 and 2.
            for (int i = 0; i < diseases.size(); i++) {
                if (listView.isItemChecked(i)) selected.add(diseases.get(i));
            }
        } else {
            // The list never loaded, so the earlier choice stands.
            ArrayList<Diseases> chosen = requireArguments().getParcelableArrayList("obj");
            if (chosen != null) selected.addAll(chosen);
        }
        onDismissListener.onDismiss(selected);
    }
}
