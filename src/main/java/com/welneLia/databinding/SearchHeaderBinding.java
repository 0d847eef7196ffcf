/*
 * Binds the search_header layout. The inflate pair creates the layout and passes its root to bind.
 * bind finds the search field, the llSearch container and the selectedZone text by ID, then builds
 * a holder whose fields never change. A missing view stops bind with a NullPointerException naming
 * it.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welneLia.R;

public final class SearchHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtSearchLoc;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final TextView selectedZone;

  private SearchHeaderBinding(@NonNull LinearLayout rootView, @NonNull EditText edtSearchLoc,
      @NonNull LinearLayout llSearch, @NonNull TextView selectedZone) {
    this.rootView = rootView;
    this.edtSearchLoc = edtSearchLoc;
    this.llSearch = llSearch;
    this.selectedZone = selectedZone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the returned view is the layout root that bind expects.
    // Attaching follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.search_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks here to the error path, with id naming the missing view. Lookups
    // run in a fixed order, so the first missing view is the one reported.
    missingId: {
      id = R.id.edt_search_loc;
      EditText edtSearchLoc = ViewBindings.findChildViewById(rootView, id);
      if (edtSearchLoc == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.selected_zone;
      TextView selectedZone = ViewBindings.findChildViewById(rootView, id);
      if (selectedZone == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type fails with a
      // ClassCastException.
      return new SearchHeaderBinding((LinearLayout) rootView, edtSearchLoc, llSearch,
          selectedZone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
