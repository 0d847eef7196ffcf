/*
 * Gives typed, non-null access to the views of the reward_home_screen_item layout: one background
 * image, nine image buttons and nine text views. Both inflate methods inflate the layout without
 * attaching it, optionally add it to a parent, and then call bind. bind looks up each view by id
 * below the root and passes them all to the private constructor. getRoot returns that root for
 * display. A layout missing any of the nineteen ids makes bind throw a NullPointerException naming
 * the id.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welneLia.R;

/**
 * Built only by bind, so every field was non-null when bound. The class does no click handling or
 * data loading and leaves that to whoever holds the binding.
 */
public final class RewardHomeScreenItemBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot. bind casts its argument to RelativeLayout, which
   * therefore must be the layout's top-level type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView homeScreenBg;

  @NonNull
  public final ImageButton imgAppreciate;

  @NonNull
  public final ImageButton imgBrandStore;

  @NonNull
  public final ImageButton imgBuzz;

  @NonNull
  public final ImageButton imgClassified;

  @NonNull
  public final ImageButton imgCovid;

  @NonNull
  public final ImageButton imgNotification;

  @NonNull
  public final ImageButton imgOffers;

  @NonNull
  public final ImageButton imgRedeem;

  @NonNull
  public final ImageButton imgSearchColleague;

  @NonNull
  public final TextView tvAppreciate;

  @NonNull
  public final TextView tvBrandStore;

  @NonNull
  public final TextView tvBuzz;

  @NonNull
  public final TextView tvClassified;

  @NonNull
  public final TextView tvCovid;

  @NonNull
  public final TextView tvNotification;

  @NonNull
  public final TextView tvOffers;

  @NonNull
  public final TextView tvRedeem;

  @NonNull
  public final TextView tvSearchColleague;

  /**
   * Called only from bind after all nineteen lookups succeeded. ImageButton and TextView arguments
   * come in long same-typed runs, so reordering them in bind would still compile yet bind the
   * wrong views.
   */
  private RewardHomeScreenItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView homeScreenBg, @NonNull ImageButton imgAppreciate,
      @NonNull ImageButton imgBrandStore, @NonNull ImageButton imgBuzz,
      @NonNull ImageButton imgClassified, @NonNull ImageButton imgCovid,
      @NonNull ImageButton imgNotification, @NonNull ImageButton imgOffers,
      @NonNull ImageButton imgRedeem, @NonNull ImageButton imgSearchColleague,
      @NonNull TextView tvAppreciate, @NonNull TextView tvBrandStore, @NonNull TextView tvBuzz,
      @NonNull TextView tvClassified, @NonNull TextView tvCovid, @NonNull TextView tvNotification,
      @NonNull TextView tvOffers, @NonNull TextView tvRedeem, @NonNull TextView tvSearchColleague) {
    this.rootView = rootView;
    this.homeScreenBg = homeScreenBg;
    this.imgAppreciate = imgAppreciate;
    this.imgBrandStore = imgBrandStore;
    this.imgBuzz = imgBuzz;
    this.imgClassified = imgClassified;
    this.imgCovid = imgCovid;
    this.imgNotification = imgNotification;
    this.imgOffers = imgOffers;
    this.imgRedeem = imgRedeem;
    this.imgSearchColleague = imgSearchColleague;
    this.tvAppreciate = tvAppreciate;
    this.tvBrandStore = tvBrandStore;
    this.tvBuzz = tvBuzz;
    this.tvClassified = tvClassified;
    this.tvCovid = tvCovid;
    this.tvNotification = tvNotification;
    this.tvOffers = tvOffers;
    this.tvRedeem = tvRedeem;
    this.tvSearchColleague = tvSearchColleague;
  }

  /**
   * Satisfies ViewBinding by returning the root given to bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with a null parent and no attachment; the caller then adds getRoot to a
   * hierarchy itself.
   */
  @NonNull
  public static RewardHomeScreenItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardHomeScreenItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root itself; a
    // non-null parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.reward_home_screen_item, parent, false);
    // Passing true with a null parent fails at addView, so attaching needs a real container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds the nineteen views in a fixed order and stops at the first absent one. For example, with
   * tv_buzz missing, the image-button lookups and the first two text lookups pass. The check for
   * tv_buzz then breaks out with id equal to R.id.tv_buzz, and the exception names that id even if
   * later ids are also absent.
   */
  @NonNull
  public static RewardHomeScreenItemBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id, which is then reported below.
    int id;
    missingId: {
      id = R.id.home_screen_bg;
      ImageView homeScreenBg = ViewBindings.findChildViewById(rootView, id);
      if (homeScreenBg == null) {
        break missingId;
      }

      id = R.id.img_appreciate;
      ImageButton imgAppreciate = ViewBindings.findChildViewById(rootView, id);
      if (imgAppreciate == null) {
        break missingId;
      }

      id = R.id.img_brand_store;
      ImageButton imgBrandStore = ViewBindings.findChildViewById(rootView, id);
      if (imgBrandStore == null) {
        break missingId;
      }

      id = R.id.img_buzz;
      ImageButton imgBuzz = ViewBindings.findChildViewById(rootView, id);
      if (imgBuzz == null) {
        break missingId;
      }

      id = R.id.img_classified;
      ImageButton imgClassified = ViewBindings.findChildViewById(rootView, id);
      if (imgClassified == null) {
        break missingId;
      }

      id = R.id.img_covid;
      ImageButton imgCovid = ViewBindings.findChildViewById(rootView, id);
      if (imgCovid == null) {
        break missingId;
      }

      id = R.id.img_notification;
      ImageButton imgNotification = ViewBindings.findChildViewById(rootView, id);
      if (imgNotification == null) {
        break missingId;
      }

      id = R.id.img_offers;
      ImageButton imgOffers = ViewBindings.findChildViewById(rootView, id);
      if (imgOffers == null) {
        break missingId;
      }

      id = R.id.img_redeem;
      ImageButton imgRedeem = ViewBindings.findChildViewById(rootView, id);
      if (imgRedeem == null) {
        break missingId;
      }

      id = R.id.img_search_colleague;
      ImageButton imgSearchColleague = ViewBindings.findChildViewById(rootView, id);
      if (imgSearchColleague == null) {
        break missingId;
      }

      id = R.id.tv_appreciate;
      TextView tvAppreciate = ViewBindings.findChildViewById(rootView, id);
      if (tvAppreciate == null) {
        break missingId;
      }

      id = R.id.tv_brand_store;
      TextView tvBrandStore = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandStore == null) {
        break missingId;
      }

      id = R.id.tv_buzz;
      TextView tvBuzz = ViewBindings.findChildViewById(rootView, id);
      if (tvBuzz == null) {
        break missingId;
      }

      id = R.id.tv_classified;
      TextView tvClassified = ViewBindings.findChildViewById(rootView, id);
      if (tvClassified == null) {
        break missingId;
      }

      id = R.id.tv_covid;
      TextView tvCovid = ViewBindings.findChildViewById(rootView, id);
      if (tvCovid == null) {
        break missingId;
      }

      id = R.id.tv_notification;
      TextView tvNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvNotification == null) {
        break missingId;
      }

      id = R.id.tv_offers;
      TextView tvOffers = ViewBindings.findChildViewById(rootView, id);
      if (tvOffers == null) {
        break missingId;
      }

      id = R.id.tv_redeem;
      TextView tvRedeem = ViewBindings.findChildViewById(rootView, id);
      if (tvRedeem == null) {
        break missingId;
      }

      id = R.id.tv_search_colleague;
      TextView tvSearchColleague = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchColleague == null) {
        break missingId;
      }

      // Runs only when no lookup broke out. The RelativeLayout cast throws ClassCastException if
      // bind was given a root of another type.
      return new RewardHomeScreenItemBinding((RelativeLayout) rootView, homeScreenBg,
          imgAppreciate, imgBrandStore, imgBuzz, imgClassified, imgCovid, imgNotification,
          imgOffers, imgRedeem, imgSearchColleague, tvAppreciate, tvBrandStore, tvBuzz,
          tvClassified, tvCovid, tvNotification, tvOffers, tvRedeem, tvSearchColleague);
    }
    // id still holds the failing id at this point, and getResourceName turns it into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it passes through inflate to the caller without any throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
