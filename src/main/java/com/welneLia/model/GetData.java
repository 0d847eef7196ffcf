/*
 * Holds the state that screens share in one static instance, and loads images into views. Most
 * fields are plain getter and setter pairs; dealDetailsList is final and is filled only through
 * addDeals, and featuredBannerList is stored as a copy. Every download method goes through load.
 * It rejects a blank URL, keeps one Picasso per application context that downloads through
 * ApiClient's OkHttp client, and applies the placeholder. When load returns null, the callers
 * other than downloadImage set the placeholder themselves; otherwise they hand the request to the
 * view.
 */
package com.welneLia.model;

import android.content.Context;
import android.widget.ImageView;

import com.android.volley.ui.NetworkImageView;
import com.google.android.gms.maps.model.LatLng;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.welneLia.RetrofitApiClient.ApiClient;
import com.welneLia.application.ACApplication;
import com.welneLia.entity.CheckLiveAPIs;
import com.welneLia.entity.DealDetails;
import com.welneLia.entity.FeaturedBanner;
import com.welneLia.entity.RecentDeals;
import com.welneLia.entity.Sections;
import com.welneLia.utils.textDrawable.GetInitials;
import com.welneLia.utils.textDrawable.TextDrawable;

import java.util.ArrayList;
import java.util.List;

/**
 * Data the screens share while the app runs (the open deal, home sections and banners, wallet
 * balance, live third-party APIs ...) and the image loading helpers.
 */
public class GetData {

    /**
     * The instance the screens share. The getters return the stored lists themselves, not copies,
     * so a change one caller makes to a list is seen by every other reader.
     */
    public static GetData _instance = new GetData();

    private DealDetails dealDetails;
    /**
     * Final, so every reader holds the same list. addDeals keeps at most one entry per id in it.
     */
    private final ArrayList<DealDetails> dealDetailsList = new ArrayList<>();
    private List<Sections> sectionsList = new ArrayList<>();
    private List<Sections> subSectionsList = new ArrayList<>();
    private List<FeaturedBanner> featuredBannerList = new ArrayList<>();
    private List<DealDetails> recentACList = new ArrayList<>();
    private List<RecentDeals.DineoutIds> recentDineIdList = new ArrayList<>();
    private List<DealDetails> recommendedDeals = new ArrayList<>();
    private CheckLiveAPIs checkLiveAPIs = new CheckLiveAPIs();
    /**
     * Starts as an empty string rather than null, so readers see text before any banner is set.
     */
    private String movieBanner = "";
    private Double walletBalance;
    private LatLng targetLatLng;

    /**
     * Built lazily by load and reused while picassoContext still matches the caller's application
     * context.
     */
    private Picasso picasso;
    private Context picassoContext;

    public DealDetails getDealDetails() {
        return dealDetails;
    }

    public void setDealDetails(DealDetails dealDetails) {
        this.dealDetails = dealDetails;
    }

    public ArrayList<DealDetails> getDealDetailsList() {
        return dealDetailsList;
    }

    /** Keeps the deals of a list the app received (the map and bookings read them), newest copy per id. */
    public void addDeals(List<DealDetails> deals) {
        // For each incoming deal, any stored deal with the same id is removed and the new one is
        // appended. For example, [A(1), B(2)] plus [A'(1)] gives [B(2), A'(1)], so an updated deal
        // moves to the end. Objects.equals makes two null ids match. A later duplicate in the same
        // input replaces the earlier one.
        for (DealDetails deal : deals) {
            dealDetailsList.removeIf(d -> java.util.Objects.equals(d.getId(), deal.getId()));
            dealDetailsList.add(deal);
        }
    }

    public List<Sections> getSectionsList() {
        return sectionsList;
    }

    public void setSectionsList(List<Sections> sectionsList) {
        // Stores the given list itself, not a copy; null is accepted and is then returned by the
        // getter.
        this.sectionsList = sectionsList;
    }

    public List<Sections> getSubSectionsList() {
        return subSectionsList;
    }

    public void setSubSectionsList(List<Sections> subSectionsList) {
        this.subSectionsList = subSectionsList;
    }

    /**
     * Kept in a list of its own, because callers add banners to it.
     */
    public List<FeaturedBanner> getFeaturedBannerList() {
        return featuredBannerList;
    }

    public void setFeaturedBannerList(List<FeaturedBanner> featuredBannerList) {
        // A null argument throws here, unlike the other setters, which store whatever they are
        // given.
        this.featuredBannerList = new ArrayList<>(featuredBannerList);
    }

    public List<DealDetails> getRecentACList() {
        return recentACList;
    }

    public void setRecentACList(List<DealDetails> recentACList) {
        this.recentACList = recentACList;
    }

    public List<RecentDeals.DineoutIds> getRecentDineIdList() {
        return recentDineIdList;
    }

    public void setRecentDineIdList(List<RecentDeals.DineoutIds> recentDineIdList) {
        this.recentDineIdList = recentDineIdList;
    }

    public List<DealDetails> getRecommendedDeals() {
        return recommendedDeals;
    }

    public void setRecommendedDeals(List<DealDetails> recommendedDeals) {
        this.recommendedDeals = recommendedDeals;
    }

    public CheckLiveAPIs getCheckLiveAPIs() {
        return checkLiveAPIs;
    }

    public void setCheckLiveAPIs(CheckLiveAPIs checkLiveAPIs) {
        this.checkLiveAPIs = checkLiveAPIs;
    }

    public String getMovieBanner() {
        return movieBanner;
    }

    public void setMovieBanner(String movieBanner) {
        this.movieBanner = movieBanner;
    }

    /**
     * Null until a wallet response has been received.
     */
    public Double getWalletBalance() {
        return walletBalance;
    }

    public void setWalletBalance(Double walletBalance) {
        this.walletBalance = walletBalance;
    }

    public LatLng getTargetLatLng() {
        return targetLatLng;
    }

    public void setTargetLatLng(LatLng targetLatLng) {
        this.targetLatLng = targetLatLng;
    }

    public int convertDpToPixel(Context context, float dp) {
        // Multiplies by the screen density and rounds. For example, 10 dp at density 1.5 gives 15
        // px, and Math.round rounds halves up, so 1 dp at 1.5 gives 2.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * A round avatar with the name's initials, size dp wide and high.
     */
    public void setInitializeUserNameImage(String name, ImageView imageView, int size, Context context) {
        // size is in dp and is turned into pixels for both sides, with the font a third of that,
        // using integer division. For example, 48 dp at density 2 gives 96 px and a 32 px font.
        // The colour is TextDrawable.getColor(0) whatever the name.
        int px = convertDpToPixel(context, size);
        imageView.setImageDrawable(TextDrawable.builder().beginConfig()
                .fontSize(px / 3).width(px).height(px).endConfig()
                .buildRound(GetInitials.Companion.getInitialChars(name), TextDrawable.getColor(0)));
    }

    /**
     * Loads the image at url, showing placeholder while it loads, when it fails or when url is
     * empty.
     */
    public void downloadPicassoImage(ImageView imageView, String url, Context context, int placeholder) {
        RequestCreator request = load(context, url, placeholder);
        // load returns null only for a null or blank URL, so Picasso is not asked and the
        // placeholder is set directly.
        if (request == null) {
            imageView.setImageResource(placeholder);
        } else {
            request.into(imageView);
        }
    }

    /**
     * As downloadPicassoImage, the image scaled and cropped to width x height pixels.
     */
    public void downloadCategoryPicassoImage(ImageView imageView, String url, Context context, int placeholder,
                                             int width, int height) {
        RequestCreator request = load(context, url, placeholder);
        if (request == null) {
            imageView.setImageResource(placeholder);
        } else {
            request.resize(width, height).centerCrop().into(imageView);
        }
    }

    /**
     * As downloadPicassoImage, the image scaled and cropped to width x height dp (avatars, icons).
     */
    public void downloadSectionImages(ImageView imageView, String url, int placeholder, Context context,
                                      int width, int height) {
        // Converts the dp sizes to pixels, then uses the pixel-based variant.
        downloadCategoryPicassoImage(imageView, url, context, placeholder,
                convertDpToPixel(context, width), convertDpToPixel(context, height));
    }

    public void downloadImage(NetworkImageView imageView, ACApplication application, String url, Context context) {
        // Placeholder 0 makes load add no placeholder or error image. A blank URL leaves the view
        // as it was.
        RequestCreator request = load(context, url, 0);
        if (request != null) {
            request.into(imageView);
        }
    }

    private RequestCreator load(Context context, String url, int placeholder) {
        // A URL of only whitespace counts as blank.
        if (url == null || url.trim().isEmpty()) {
            return null;
        }
        Context app = context.getApplicationContext();
        // Compared by reference against the application context, so Picasso is rebuilt only when a
        // different application context appears, and image downloads share the client
        // ApiClient.getHttpClient returns.
        if (picasso == null || picassoContext != app) {
            picasso = new Picasso.Builder(app).downloader(new OkHttp3Downloader(ApiClient.getHttpClient())).build();
            picassoContext = app;
        }
        RequestCreator request = picasso.load(url);
        // 0 means no placeholder; otherwise the same drawable is shown while loading and on
        // failure.
        if (placeholder != 0) {
            request.placeholder(placeholder).error(placeholder);
        }
        return request;
    }
}
