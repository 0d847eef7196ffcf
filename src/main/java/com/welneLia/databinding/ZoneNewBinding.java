/*
 * Binds the zone_new layout, whose root is a CoordinatorLayout, to typed view references. inflate
 * builds the tree and passes it to bind. bind checks for each required child id, wraps the toolbar
 * subtree in a ToolbarBinding, and hands everything to the private constructor. The root is
 * reachable twice, through getRoot() and the coordinatorLayout field, both filled from casts of
 * the same view. If any required id is absent, bind throws a NullPointerException naming it and no
 * instance is created.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welneLia.R;

public final class ZoneNewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button autoCurrentLoc;

  @NonNull
  public final LinearLayout autoLocContainer;

  @NonNull
  public final ProgressBar cityProgressbar;

  /**
   * Same object as rootView, not a separate child; bind assigns the cast root here rather than
   * searching for it.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final Spinner countryCategory;

  @NonNull
  public final CardView cv;

  @NonNull
  public final AutoCompleteTextView edtManualLoc;

  @NonNull
  public final Button removeAutoLoc;

  @NonNull
  public final RecyclerView rvCity;

  @NonNull
  public final TextView selectLoc;

  /**
   * Nested binding over the toolbar, built by ToolbarBinding.bind from the view found at
   * R.id.toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final RelativeLayout zoneList;

  private ZoneNewBinding(@NonNull CoordinatorLayout rootView, @NonNull Button autoCurrentLoc,
      @NonNull LinearLayout autoLocContainer, @NonNull ProgressBar cityProgressbar,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull Spinner countryCategory,
      @NonNull CardView cv, @NonNull AutoCompleteTextView edtManualLoc,
      @NonNull Button removeAutoLoc, @NonNull RecyclerView rvCity, @NonNull TextView selectLoc,
      @NonNull ToolbarBinding toolbar, @NonNull RelativeLayout zoneList) {
    this.rootView = rootView;
    this.autoCurrentLoc = autoCurrentLoc;
    this.autoLocContainer = autoLocContainer;
    this.cityProgressbar = cityProgressbar;
    this.coordinatorLayout = coordinatorLayout;
    this.countryCategory = countryCategory;
    this.cv = cv;
    this.edtManualLoc = edtManualLoc;
    this.removeAutoLoc = removeAutoLoc;
    this.rvCity = rvCity;
    this.selectLoc = selectLoc;
    this.toolbar = toolbar;
    this.zoneList = zoneList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZoneNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZoneNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the returned view is the layout's own root. When
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.zone_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZoneNewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // A failed lookup breaks out of this block with id naming the view that was not found. Lookups
    // run in the order below, so the first missing one is the one reported.
    missingId: {
      id = R.id.auto_current_loc;
      Button autoCurrentLoc = ViewBindings.findChildViewById(rootView, id);
      if (autoCurrentLoc == null) {
        break missingId;
      }

      id = R.id.auto_loc_container;
      LinearLayout autoLocContainer = ViewBindings.findChildViewById(rootView, id);
      if (autoLocContainer == null) {
        break missingId;
      }

      id = R.id.city_progressbar;
      ProgressBar cityProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (cityProgressbar == null) {
        break missingId;
      }

      // Uses the root itself instead of a lookup, so no id check applies. A root that is not a
      // CoordinatorLayout throws ClassCastException here, before country_category and the rest are
      // searched.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.country_category;
      Spinner countryCategory = ViewBindings.findChildViewById(rootView, id);
      if (countryCategory == null) {
        break missingId;
      }

      id = R.id.cv;
      CardView cv = ViewBindings.findChildViewById(rootView, id);
      if (cv == null) {
        break missingId;
      }

      id = R.id.edt_manual_loc;
      AutoCompleteTextView edtManualLoc = ViewBindings.findChildViewById(rootView, id);
      if (edtManualLoc == null) {
        break missingId;
      }

      id = R.id.remove_auto_loc;
      Button removeAutoLoc = ViewBindings.findChildViewById(rootView, id);
      if (removeAutoLoc == null) {
        break missingId;
      }

      id = R.id.rv_city;
      RecyclerView rvCity = ViewBindings.findChildViewById(rootView, id);
      if (rvCity == null) {
        break missingId;
      }

      id = R.id.select_loc;
      TextView selectLoc = ViewBindings.findChildViewById(rootView, id);
      if (selectLoc == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Taken as a plain View so only its presence is tested before ToolbarBinding wraps it with
      // typed fields.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.zone_list;
      RelativeLayout zoneList = ViewBindings.findChildViewById(rootView, id);
      if (zoneList == null) {
        break missingId;
      }

      // Casts the root a second time for the rootView argument. Both casts give the same
      // reference, so getRoot() and coordinatorLayout return one object.
      return new ZoneNewBinding((CoordinatorLayout) rootView, autoCurrentLoc, autoLocContainer,
          cityProgressbar, coordinatorLayout, countryCategory, cv, edtManualLoc, removeAutoLoc,
          rvCity, selectLoc, binding_toolbar, zoneList);
    }
    // The id left by the failed lookup becomes a package:id/entry name. For example, the message
    // ends in id/rv_city when the RecyclerView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
