package com.welneLia.activity;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import java.util.HashMap;

/**
 * Deal search: the typed words are searched in the zone (default_search), or only among deals
 * the wallet can pay for when redeem is set.
 */
public class SearchResultsActivity extends RedeemActivity {

    @Override
    protected String screenTitle() {
        return extras.getString("default_search", "");
    }

    @Override
    protected boolean loadOnStart() {
        EditText edtSearch = findViewById(com.welneLia.R.id.s7_search_text);
        edtSearch.setVisibility(View.VISIBLE);
        edtSearch.setOnEditorActionListener((v, actionId, event) -> {
            String keyword = edtSearch.getText().toString().trim();
            if (actionId != EditorInfo.IME_ACTION_SEARCH || keyword.isEmpty()) return false;
            HashMap<String, String> params = requestParams();
            params.put("section_id", extras.getString("sectionId", ""));
            params.put("search_key", keyword);
            params.put("redeem", String.valueOf(extras.getBoolean("redeem", false)));
            loadDeals(params);
            return true;
        });
        return false;
    }
}
