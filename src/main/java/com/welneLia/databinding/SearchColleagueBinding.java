/*
 * Wraps the views of the search_colleague layout so callers reach each widget through a final
 * field. The static inflate methods create the layout and hand its root to bind, which looks up
 * every required child by ID, wraps the toolbar view through ToolbarBinding, and builds the
 * instance only when all lookups succeed. The first missing child ends the lookups with a
 * NullPointerException naming that ID, so an instance never holds a null view. All fields are set
 * once in the private constructor.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.welneLia.R;
import com.welneLia.activity.searchColleagueNChip.ContactsCompletionView;

public final class SearchColleagueBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot. bind casts the passed view to RelativeLayout, so a
   * root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView actSearch;

  /**
   * Same object as rootView, because bind takes it by casting the root rather than by a child
   * lookup.
   */
  @NonNull
  public final RelativeLayout activityMain;

  @NonNull
  public final ContactsCompletionView autocompleteTextview;

  @NonNull
  public final Button awardCancel;

  @NonNull
  public final ProgressBar awardProgressbar;

  @NonNull
  public final RecyclerView awardRecyclerView;

  @NonNull
  public final Button awardSubmit;

  @NonNull
  public final TextView awardText;

  @NonNull
  public final ContactsCompletionView ccSearch;

  @NonNull
  public final LinearLayout llAutocompleteSearch;

  @NonNull
  public final LinearLayout llCcSearch;

  @NonNull
  public final LinearLayout llReward;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final EditText message;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final TextInputLayout tilMesssage;

  /**
   * A nested binding rather than a View; the toolbar's views are reached through it.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private SearchColleagueBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView actSearch, @NonNull RelativeLayout activityMain,
      @NonNull ContactsCompletionView autocompleteTextview, @NonNull Button awardCancel,
      @NonNull ProgressBar awardProgressbar, @NonNull RecyclerView awardRecyclerView,
      @NonNull Button awardSubmit, @NonNull TextView awardText, @NonNull ContactsCompletionView ccSearch,
      @NonNull LinearLayout llAutocompleteSearch, @NonNull LinearLayout llCcSearch,
      @NonNull LinearLayout llReward, @NonNull LinearLayout llSearch, @NonNull EditText message,
      @NonNull ScrollView scroll, @NonNull ShimmerFrameLayout shimmerViewContainer,
      @NonNull TextInputLayout tilMesssage, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.actSearch = actSearch;
    this.activityMain = activityMain;
    this.autocompleteTextview = autocompleteTextview;
    this.awardCancel = awardCancel;
    this.awardProgressbar = awardProgressbar;
    this.awardRecyclerView = awardRecyclerView;
    this.awardSubmit = awardSubmit;
    this.awardText = awardText;
    this.ccSearch = ccSearch;
    this.llAutocompleteSearch = llAutocompleteSearch;
    this.llCcSearch = llCcSearch;
    this.llReward = llReward;
    this.llSearch = llSearch;
    this.message = message;
    this.scroll = scroll;
    this.shimmerViewContainer = shimmerViewContainer;
    this.tilMesssage = tilMesssage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent LayoutParams and its layout_ attributes
   * are dropped. Use the three-argument form when a container is known.
   */
  @NonNull
  public static SearchColleagueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchColleagueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With attach set it would return parent instead of
    // the layout root, and bind would search the wrong view. Passing parent still gives the root
    // LayoutParams suited to that container.
    View root = inflater.inflate(R.layout.search_colleague, parent, false);
    // Attaching is done by hand here, so parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchColleagueBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labeled block to the shared error path below, with id
    // still holding the ID that was not found. Reaching the return inside means every lookup
    // succeeded.
    missingId: {
      id = R.id.act_search;
      // Returns null when no view under rootView has this ID. The assignment casts the result, so
      // a view of another class with this ID throws a ClassCastException.
      AutoCompleteTextView actSearch = ViewBindings.findChildViewById(rootView, id);
      if (actSearch == null) {
        break missingId;
      }

      // The root is cast, not searched for. Because the cast comes after the first lookup, a
      // missing act_search is reported before a wrong root type.
      RelativeLayout activityMain = (RelativeLayout) rootView;

      id = R.id.autocomplete_textview;
      ContactsCompletionView autocompleteTextview = ViewBindings.findChildViewById(rootView, id);
      if (autocompleteTextview == null) {
        break missingId;
      }

      id = R.id.award_cancel;
      Button awardCancel = ViewBindings.findChildViewById(rootView, id);
      if (awardCancel == null) {
        break missingId;
      }

      id = R.id.award_progressbar;
      ProgressBar awardProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (awardProgressbar == null) {
        break missingId;
      }

      id = R.id.award_recycler_view;
      RecyclerView awardRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (awardRecyclerView == null) {
        break missingId;
      }

      id = R.id.award_submit;
      Button awardSubmit = ViewBindings.findChildViewById(rootView, id);
      if (awardSubmit == null) {
        break missingId;
      }

      id = R.id.award_text;
      TextView awardText = ViewBindings.findChildViewById(rootView, id);
      if (awardText == null) {
        break missingId;
      }

      id = R.id.cc_search;
      ContactsCompletionView ccSearch = ViewBindings.findChildViewById(rootView, id);
      if (ccSearch == null) {
        break missingId;
      }

      id = R.id.ll_autocomplete_search;
      LinearLayout llAutocompleteSearch = ViewBindings.findChildViewById(rootView, id);
      if (llAutocompleteSearch == null) {
        break missingId;
      }

      id = R.id.ll_cc_search;
      LinearLayout llCcSearch = ViewBindings.findChildViewById(rootView, id);
      if (llCcSearch == null) {
        break missingId;
      }

      id = R.id.ll_reward;
      LinearLayout llReward = ViewBindings.findChildViewById(rootView, id);
      if (llReward == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.message;
      EditText message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.til_messsage;
      TextInputLayout tilMesssage = ViewBindings.findChildViewById(rootView, id);
      if (tilMesssage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View and handed to ToolbarBinding.bind below, which wraps it in its own
      // binding.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Only reached when every lookup found its view, so no constructor argument is null.
      return new SearchColleagueBinding((RelativeLayout) rootView, actSearch, activityMain,
          autocompleteTextview, awardCancel, awardProgressbar, awardRecyclerView, awardSubmit,
          awardText, ccSearch, llAutocompleteSearch, llCcSearch, llReward, llSearch, message,
          scroll, shimmerViewContainer, tilMesssage, binding_toolbar);
    }
    // getResourceName turns the numeric id into the full resource name, in the form
    // package:id/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
