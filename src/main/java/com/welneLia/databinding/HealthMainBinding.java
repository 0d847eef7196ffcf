/*
 * Binds the views of the health_main layout to typed final fields, so callers reach them without
 * looking each one up. An instance comes only from the static methods, because the constructor is
 * private. inflate builds the view tree and passes it to bind, or a caller can run bind on a tree
 * that already exists. bind finds every required child by ID in a fixed order and stops at the
 * first one that is absent, so a returned binding has no null field.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welneLia.R;

public final class HealthMainBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind casts its argument to RelativeLayout, so a root of any other
   * type fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgCentre;

  @NonNull
  public final ImageView imgDocsapp;

  @NonNull
  public final ImageView imgMovie;

  @NonNull
  public final ImageView imgScore;

  @NonNull
  public final ImageView imgSymptoms;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final ProgressBar progressCases;

  @NonNull
  public final ProgressBar progressDeaths;

  @NonNull
  public final ProgressBar progressRecovered;

  /**
   * This field holds a ToolbarBinding wrapped around the view found under R.id.toolbar, not the
   * view itself, so the toolbar's children are reached through that binding's fields.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvHelpline;

  @NonNull
  public final TextView tvNoOfCases;

  @NonNull
  public final TextView tvNoOfDeaths;

  @NonNull
  public final TextView tvNoOfRecoveries;

  private HealthMainBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgCentre,
      @NonNull ImageView imgDocsapp, @NonNull ImageView imgMovie, @NonNull ImageView imgScore,
      @NonNull ImageView imgSymptoms, @NonNull LinearLayout llTop,
      @NonNull ProgressBar progressCases, @NonNull ProgressBar progressDeaths,
      @NonNull ProgressBar progressRecovered, @NonNull ToolbarBinding toolbar,
      @NonNull TextView tvHelpline, @NonNull TextView tvNoOfCases, @NonNull TextView tvNoOfDeaths,
      @NonNull TextView tvNoOfRecoveries) {
    this.rootView = rootView;
    this.imgCentre = imgCentre;
    this.imgDocsapp = imgDocsapp;
    this.imgMovie = imgMovie;
    this.imgScore = imgScore;
    this.imgSymptoms = imgSymptoms;
    this.llTop = llTop;
    this.progressCases = progressCases;
    this.progressDeaths = progressDeaths;
    this.progressRecovered = progressRecovered;
    this.toolbar = toolbar;
    this.tvHelpline = tvHelpline;
    this.tvNoOfCases = tvNoOfCases;
    this.tvNoOfDeaths = tvNoOfDeaths;
    this.tvNoOfRecoveries = tvNoOfRecoveries;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * This form passes a null parent, so LayoutInflater gives the root no layout params from a
   * container.
   */
  @NonNull
  public static HealthMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root. Attaching is
    // always false here and is done by addView instead, so the tree is added at most once. When
    // attachToParent is true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.health_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a view is missing the root is already inside
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static HealthMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before the lookup and breaks on null, so after a break id
    // names the first view that was not found. ViewBindings.findChildViewById searches the
    // children of rootView, not rootView itself.
    missingId: {
      id = R.id.img_centre;
      ImageView imgCentre = ViewBindings.findChildViewById(rootView, id);
      if (imgCentre == null) {
        break missingId;
      }

      id = R.id.img_docsapp;
      ImageView imgDocsapp = ViewBindings.findChildViewById(rootView, id);
      if (imgDocsapp == null) {
        break missingId;
      }

      id = R.id.img_movie;
      ImageView imgMovie = ViewBindings.findChildViewById(rootView, id);
      if (imgMovie == null) {
        break missingId;
      }

      id = R.id.img_score;
      ImageView imgScore = ViewBindings.findChildViewById(rootView, id);
      if (imgScore == null) {
        break missingId;
      }

      id = R.id.img_symptoms;
      ImageView imgSymptoms = ViewBindings.findChildViewById(rootView, id);
      if (imgSymptoms == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.progress_cases;
      ProgressBar progressCases = ViewBindings.findChildViewById(rootView, id);
      if (progressCases == null) {
        break missingId;
      }

      id = R.id.progress_deaths;
      ProgressBar progressDeaths = ViewBindings.findChildViewById(rootView, id);
      if (progressDeaths == null) {
        break missingId;
      }

      id = R.id.progress_recovered;
      ProgressBar progressRecovered = ViewBindings.findChildViewById(rootView, id);
      if (progressRecovered == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // An exception thrown by ToolbarBinding.bind leaves this method as it is; it does not become
      // the missing-ID error below.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tv_helpline;
      TextView tvHelpline = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpline == null) {
        break missingId;
      }

      id = R.id.tv_no_of_cases;
      TextView tvNoOfCases = ViewBindings.findChildViewById(rootView, id);
      if (tvNoOfCases == null) {
        break missingId;
      }

      id = R.id.tv_no_of_deaths;
      TextView tvNoOfDeaths = ViewBindings.findChildViewById(rootView, id);
      if (tvNoOfDeaths == null) {
        break missingId;
      }

      id = R.id.tv_no_of_recoveries;
      TextView tvNoOfRecoveries = ViewBindings.findChildViewById(rootView, id);
      if (tvNoOfRecoveries == null) {
        break missingId;
      }

      // This is reached only when all fourteen lookups succeed.
      return new HealthMainBinding((RelativeLayout) rootView, imgCentre, imgDocsapp, imgMovie,
          imgScore, imgSymptoms, llTop, progressCases, progressDeaths, progressRecovered,
          binding_toolbar, tvHelpline, tvNoOfCases, tvNoOfDeaths, tvNoOfRecoveries);
    }
    // Example: if img_centre is found but img_docsapp is not, id still holds R.id.img_docsapp.
    // getResourceName returns a name of the form package:id/img_docsapp, and the message is the
    // prefix followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
