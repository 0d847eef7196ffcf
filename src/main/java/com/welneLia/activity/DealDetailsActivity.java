/*
 * Shows one deal, offer set or classified ad and drives what it sells. onCreate shows the deal
 * GetData already holds when it fits dealId, and with call_api it loads the deal again from the
 * server and stores the result back in GetData. showDeal turns the deal into parallel payload and
 * view-type lists for DealDetailAdapter and decides which bottom buttons show. The adapter reports
 * the chosen offer and quantity through onOfferClick and gift-card purchases through
 * rewardCallback. A paid purchase goes through the review dialog, an optional promo check,
 * createOrder, and then Razorpay Checkout when an amount remains, ending in onPaymentSuccess or
 * onPaymentError; payFor, orderId, paymentType and zoneId carry the state between these steps.
 */
package com.welneLia.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.request.GsonRequest;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;
import com.welneLia.R;
import com.welneLia.adapter.DealDetailAdapter;
import com.welneLia.adapter.TouchImageAdapter;
import com.welneLia.application.ACApplication;
import com.welneLia.application.AppBaseActivity;
import com.welneLia.constant.URLConstant;
import com.welneLia.databinding.DealDetailLayoutBinding;
import com.welneLia.entity.CashbackPromoCode;
import com.welneLia.entity.DealDetails;
import com.welneLia.entity.DealDetailsPage;
import com.welneLia.entity.OfferDetails;
import com.welneLia.entity.OrderDetails;
import com.welneLia.entity.PromoCodesData;
import com.welneLia.entity.PromoCodesPaid;
import com.welneLia.entity.classified.AdvertisementList;
import com.welneLia.interfaces.ImageClickCallback;
import com.welneLia.interfaces.OfferChooserCallback;
import com.welneLia.interfaces.PromoCouponCallback;
import com.welneLia.model.GetData;
import com.welneLia.repo.SimilarDealsRepo;
import com.welneLia.utils.CallUsDialog;
import com.welneLia.utils.ScaleImage;
import com.welneLia.utils.SetActionBarLogo;
import com.welneLia.utils.dealDetailsDialogs.DealDetailsDialogs;
import com.welneLia.utils.dealDetailsDialogs.ShowCouponDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * The deal screen. Its deal is the one in GetData, refreshed from get_vendor_details when call_api
 * is set. Rows are built for DealDetailAdapter; the bottom button gets a code (free offers), opens
 * the payment review (paid offers), or opens ReserveACDeals / LeadGen. A classified preview from
 * AdPostingForm returns is_edit.
 */
public class DealDetailsActivity extends AppBaseActivity implements ImageClickCallback, OfferChooserCallback,
        DealDetailAdapter.FlipkartCallback, PromoCouponCallback, PaymentResultListener {

    private DealDetailLayoutBinding binding;
    private SharedPreferences prefs;
    private RequestQueue queue;
    /**
     * The deal on screen. It is null until the held deal or the server response supplies one.
     */
    private DealDetails dealDetails;
    private DealDetailAdapter adapter;
    /**
     * Stays "0" when no deal_id extra is given. onCreate treats a null id as matching any held
     * deal.
     */
    private String dealId = "0";
    /**
     * Controls what this screen offers: 0 allows the Get Code button, 1 shows the reservation
     * button, and 2 skips loading similar deals.
     */
    private int apiType;
    private boolean fromSns, isImageShowing;
    /**
     * Only onOfferClick sets these. Until the adapter reports a choice, the first offer is
     * selected and the quantity is 0.
     */
    private int selectedOfferPos, selectedQty;
    /** Set by the promo button, sent as coupon_id with the order; "" when no promo is applied. */
    private String appliedCouponId = "";
    /**
     * Filled from the createOrder response. They are passed on to the success screen or to the ad
     * post, and orderId also names the order that onPaymentError cancels.
     */
    private String orderId = "", paymentType = "", zoneId = "";
    /** What the running checkout pays for: 0 an offer, 1 a gift card, 2 a classified ad. */
    private int payFor;
    /**
     * Gift-card kind and product link, set in rewardCallback and passed on to
     * TransactionSuccessGiftCards.
     */
    private int giftCardType;
    private String productUrl = "";
    /** Currency of the open payment review, for the prices a promo code changes. */
    private String reviewCurrency = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DealDetailLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        queue = ((ACApplication) getApplication()).getRequestQueue();
        Bundle b = getIntent().getExtras();
        boolean callApi = false;
        String sectionName = "";
        if (b != null) {
            // call_api asks for a fresh load. The other extras have defaults, so an intent without
            // extras still opens the screen.
            callApi = b.getBoolean("call_api", false);
            if (b.containsKey("deal_id")) dealId = b.getString("deal_id");
            apiType = b.getInt("api_type", 0);
            fromSns = b.getBoolean("from_sns", false);
            if (b.getString("SectionName") != null) sectionName = b.getString("SectionName");
        }
        setToolbar(sectionName);
        binding.elvDealDetailContent.setLayoutManager(new LinearLayoutManager(this));
        binding.imagePagerClose.setOnClickListener(v -> onBackPressed());
        binding.btnGetCode.setOnClickListener(v -> onGetCodeClicked());
        binding.btnReserveTable.setOnClickListener(v -> openReservation());
        binding.btnEditAd.setOnClickListener(v -> returnToAdForm(true));
        binding.btnPostAd.setOnClickListener(v -> payForAd());
        binding.askQuery.setOnClickListener(v -> openLeadGen(false));
        binding.buyerOffer.setOnClickListener(v -> openLeadGen(true));
        DealDetails held = GetData._instance.getDealDetails();
        // The held deal is shown when no reload is asked for or its id matches dealId, so a deal
        // left over from another screen is not shown while a different one loads. Example: held id
        // 12 and deal_id 12 with call_api show the deal at once and then refresh it.
        if (held != null && (!callApi || dealId == null || dealId.equals(held.getId()))) {
            dealDetails = held;
            // The held deal's own api type replaces the one from the extras.
            apiType = held.getApiDataType();
            showDeal();
        }
        // When a held deal is already on screen, loadDeal refreshes it without the shimmer and
        // without an error dialog if the load fails.
        if (callApi) loadDeal();
    }

    private void setToolbar(String title) {
        setSupportActionBar(binding.toolbar.toolbar);
        binding.toolbar.toolbarTitle.setVisibility(View.VISIBLE);
        binding.toolbar.toolbarTitle.setText(title);
        SetActionBarLogo.setImage(this, binding.toolbar.toolbarTitleImg, binding.toolbar.toolbarTitle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * Every request in this class sends these headers. A missing token is sent as an empty value.
     */
    private HashMap<String, String> headers() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("token", prefs.getString("authentication_token", ""));
        return headers;
    }

    private void setShimmer(boolean show) {
        binding.shimmerViewContainer.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) binding.shimmerViewContainer.startShimmer();
        else binding.shimmerViewContainer.stopShimmer();
    }

    private void loadDeal() {
        // The shimmer only shows when nothing is on screen yet.
        if (dealDetails == null) setShimmer(true);
        GsonRequest<DealDetailsPage> request = new GsonRequest<>(Request.Method.GET,
                URLConstant.getGetSingleVendorDetails(dealId), DealDetailsPage.class, headers(), new HashMap<>(),
                response -> {
                    if (isFinishing()) return;
                    setShimmer(false);
                    // Only the first deal in the list is used. This screen's api type is copied
                    // into it before it goes to GetData, because onCreate reads that value back
                    // from a held deal.
                    if (response.isSuccess() && response.getDealDetailses() != null && !response.getDealDetailses().isEmpty()) {
                        dealDetails = response.getDealDetailses().get(0);
                        dealDetails.setApiDataType(apiType);
                        GetData._instance.setDealDetails(dealDetails);
                        showDeal();
                    } else if (dealDetails == null) {
                        showMessage(getString(R.string.default_error), true);
                    }
                }, error -> {
                    if (isFinishing()) return;
                    setShimmer(false);
                    if (dealDetails == null) showMessage(getString(R.string.default_error), true);
                });
        request.setShouldCache(false);
        queue.add(request);
    }

    /** Builds the adapter rows (payload and view type side by side) from the deal. */
    private void showDeal() {
        List<Object> data = new ArrayList<>();
        List<Integer> types = new ArrayList<>();
        boolean classified = dealDetails.isClassified();
        // Row 0 has a null payload and view type 4, and row 1 carries the rating and summary as
        // type 7. The adapter pairs data and types by position, so both lists must grow together,
        // as addRow does.
        data.add(null);
        types.add(4);
        DealDetailAdapter.RatingOffers ratingOffers = new DealDetailAdapter.RatingOffers();
        ratingOffers.rating = dealDetails.getAvgRating();
        ratingOffers.offerString = dealDetails.getSummary();
        data.add(ratingOffers);
        types.add(7);
        ArrayList<Object> offers = new ArrayList<>();
        if (dealDetails.getOfferList() != null) offers.addAll(dealDetails.getOfferList());
        // Offers get a type 0 header row, then the whole offer list as a single type 5 row.
        if (!offers.isEmpty()) {
            addRow(data, types, getString(R.string.deal_offers_header), 0);
            addRow(data, types, offers, 5);
        }
        if (dealDetails.isProduct() && dealDetails.getProducts() != null) addRow(data, types, dealDetails.getProducts(), 6);
        if (classified) {
            // A classified ad gets a price row, its description and specification, and an image
            // row. Bitmaps, when present, are used instead of the image URLs.
            addRow(data, types, getString(R.string.rs) + dealDetails.getAdvertisementList().getPrice(), 0);
            addHtmlRows(data, types, getString(R.string.s7_description), dealDetails.getAdvertisementList().getDescription());
            addHtmlRows(data, types, getString(R.string.s7_specification), dealDetails.getAdvertisementList().getSpecification());
            ArrayList<Object> images = new ArrayList<>();
            if (dealDetails.getAdvertisementList().getImageBitmaps() != null) images.addAll(dealDetails.getAdvertisementList().getImageBitmaps());
            else if (dealDetails.getAdvertisementList().getImages() != null) images.addAll(dealDetails.getAdvertisementList().getImages());
            // The image row is added even when no images exist.
            addRow(data, types, images, 3);
        }
        addHtmlRows(data, types, getString(R.string.deal_how_to_avail_header), dealDetails.getHowToAvailDetails());
        addHtmlRows(data, types, getString(R.string.deal_terms_header), dealDetails.getTerms());
        if (dealDetails.getAddresses() != null && !dealDetails.getAddresses().isEmpty()) {
            addRow(data, types, getString(R.string.s7_locations_title), 0);
            addRow(data, types, dealDetails.getAddresses(), 2);
        }
        String title = classified ? dealDetails.getAdvertisementList().getTitle() : dealDetails.getDealTitle();
        // Math.max passes at least 1 as the offer count when the deal has no offers.
        adapter = new DealDetailAdapter(this, data, types, apiType, dealDetails.getId(), title, Math.max(offers.size(), 1));
        adapter.setCallback(this);
        adapter.setOfferCallback(this);
        adapter.setFlipkartCallback(this);
        binding.elvDealDetailContent.setAdapter(adapter);
        binding.toolbar.toolbarTitle.setText(title);
        if (dealDetails.getDealImages() != null)
            GetData._instance.downloadPicassoImage(binding.ivDealDetailImage, dealDetails.getDealImages().getCoverImage(), this, R.drawable.place_holder_default);
        setButtons(classified);
        if (!classified && apiType != 2) {
            // Similar deals are fetched only for non-classified deals outside api type 2. They are
            // appended only when a non-empty page arrives while the screen is still running.
            SimilarDealsRepo.getSimilarDeals(dealDetails.getId(), prefs.getString("zone", ""), prefs.getString("authentication_token", ""), page -> {
                if (!isFinishing() && page != null && page.getDealDetailses() != null && !page.getDealDetailses().isEmpty())
                    adapter.addSimilarData(new ArrayList<>(page.getDealDetailses()));
            });
        }
    }

    private void addRow(List<Object> data, List<Integer> types, Object payload, int type) {
        data.add(payload);
        types.add(type);
    }

    /**
     * Null, blank or whitespace-only HTML adds nothing, not even its header.
     */
    private void addHtmlRows(List<Object> data, List<Integer> types, String header, String html) {
        if (html != null && !html.trim().isEmpty()) {
            addRow(data, types, header, 0);
            addRow(data, types, html, 1);
        }
    }

    private void setButtons(boolean classified) {
        // A preview shows the edit, post and payment controls. A classified that is not a preview
        // shows the query and buyer-offer buttons instead. The counter-offer button is always
        // hidden here.
        boolean preview = classified && dealDetails.getAdvertisementList().getPreviewType();
        binding.btnEditAd.setVisibility(preview ? View.VISIBLE : View.GONE);
        binding.btnPostAd.setVisibility(preview ? View.VISIBLE : View.GONE);
        binding.adPayment.setVisibility(preview ? View.VISIBLE : View.GONE);
        binding.askQuery.setVisibility(classified && !preview ? View.VISIBLE : View.GONE);
        binding.buyerOffer.setVisibility(classified && !preview ? View.VISIBLE : View.GONE);
        binding.counterOffer.setVisibility(View.GONE);
        // Reservation is offered for non-classified deals when the api type is 1 or the deal
        // allows reservations.
        binding.btnReserveTable.setVisibility(!classified && (apiType == 1 || dealDetails.isReservationAllowed()) ? View.VISIBLE : View.GONE);
        boolean offers = dealDetails.getOfferList() != null && !dealDetails.getOfferList().isEmpty();
        // Get Code needs a non-classified deal, api type 0 and at least one offer. Its label reads
        // buy or get code depending on whether the deal has a price.
        binding.btnGetCode.setVisibility(!classified && apiType == 0 && offers ? View.VISIBLE : View.GONE);
        binding.tvGetcode.setText(dealDetails.isHasPrice() ? R.string.deal_buy_now : R.string.deal_get_code);
    }

    private boolean isLeadGenDeal() {
        // A deal counts as lead-gen when its first product is named leadgen, in any letter case.
        return dealDetails.getDealProducts() != null && !dealDetails.getDealProducts().isEmpty()
                && "leadgen".equalsIgnoreCase(dealDetails.getDealProducts().get(0).getName());
    }

    private OfferDetails selectedOffer() {
        // This expects a non-empty offer list. With no choice reported yet, position 0, the first
        // offer, is used.
        return (OfferDetails) dealDetails.getOfferList().get(selectedOfferPos);
    }

    private void onGetCodeClicked() {
        if (dealDetails == null) return;
        // The order matters: lead-gen deals open LeadGen, free deals fetch a code, and paid deals
        // need a chosen quantity. Example: price "250" with quantity 2 gives an amount of 500.0,
        // shown in the review as the currency followed by "500".
        if (isLeadGenDeal()) {
            openLeadGen(false);
        } else if (!dealDetails.isHasPrice()) {
            getCode();
        } else if (selectedQty == 0) {
            Toast.makeText(this, R.string.deal_select_quantity, Toast.LENGTH_SHORT).show();
        } else {
            OfferDetails offer = selectedOffer();
            payFor = 0;
            double amount = Double.parseDouble(offer.getPrice()) * selectedQty;
            openPaymentReviewDialog(String.format("%s %s", offer.getKey(), offer.getValue()).trim(), offer.getCurrencyUnicode(), amount);
        }
    }

    private void getCode() {
        binding.pbGetcodeProgressbar.setVisibility(View.VISIBLE);
        binding.btnGetCode.setEnabled(false);
        // A free code asks for at least one unit even when no quantity was chosen.
        String url = URLConstant.getCouponCodeUrl(prefs.getInt("user_id", 0), dealDetails.getId(), selectedOffer().getOfferId(), Math.max(selectedQty, 1));
        GsonRequest<PromoCodesPaid> request = new GsonRequest<>(Request.Method.GET, url, PromoCodesPaid.class, headers(), new HashMap<>(),
                response -> {
                    if (isFinishing()) return;
                    binding.pbGetcodeProgressbar.setVisibility(View.GONE);
                    binding.btnGetCode.setEnabled(true);
                    // Success needs the server's true flag and at least one code. Only the first
                    // code is shown, and a failure still opens the dialog with empty code fields
                    // and the server's info text.
                    boolean success = Boolean.parseBoolean(response.getSuccess()) && response.getPromo_code() != null && !response.getPromo_code().isEmpty();
                    PromoCodesData code = success ? response.getPromo_code().get(0) : null;
                    ShowCouponDialog.getCouponCodeDialog(this, dealDetails, apiType, selectedOfferPos, code == null ? "" : code.getCode(),
                            code == null ? "" : code.getPin(), code == null ? "" : code.getRedemptionUrl(), response.getCouponType(),
                            response.getInfo(), success, this);
                }, error -> {
                    if (isFinishing()) return;
                    binding.pbGetcodeProgressbar.setVisibility(View.GONE);
                    binding.btnGetCode.setEnabled(true);
                    showMessage(getString(R.string.default_error), false);
                });
        request.setShouldCache(false);
        queue.add(request);
    }

    private void openReservation() {
        Intent intent = new Intent(this, ReserveACDeals.class);
        // Only the selected offer position is passed on.
        intent.putExtra("selected_offer", selectedOfferPos);
        startActivity(intent);
    }

    private void openLeadGen(boolean buyNow) {
        Intent intent = new Intent(this, LeadGen.class);
        intent.putExtra("vendor_id", dealDetails.getId());
        // A classified ad sends its title, seller name and the buy-now flag. Other deals send the
        // selected offer id when the deal has offers.
        if (dealDetails.isClassified()) {
            intent.putExtra("vendor_name", dealDetails.getAdvertisementList().getTitle());
            intent.putExtra("seller_name", dealDetails.getAdvertisementList().getUserName());
            intent.putExtra("is_classified", true);
            intent.putExtra("is_buynow", buyNow);
        } else {
            intent.putExtra("vendor_name", dealDetails.getDealTitle());
            if (dealDetails.getOfferList() != null && !dealDetails.getOfferList().isEmpty())
                intent.putExtra("offer_id", selectedOffer().getOfferId());
        }
        startActivity(intent);
    }

    private void returnToAdForm(boolean edit) {
        Intent data = new Intent();
        // is_edit tells the caller whether the user chose to edit the ad (true) or the ad was
        // posted (false).
        data.putExtra("is_edit", edit);
        setResult(RESULT_OK, data);
        finish();
    }

    private void payForAd() {
        // payFor 2 makes createOrder add the ad's fields and images, and it makes onPaymentSuccess
        // publish the ad instead of opening a success screen.
        payFor = 2;
        createOrder(URLConstant.GENERATE_ORDER_ID_FOR_CLASSIFIED, String.valueOf(dealDetails.getAdvertisementList().getVendorId()),
                String.valueOf(dealDetails.getAdvertisementList().getOfferId()), 1, dealDetails.getAdvertisementList().getAdPostingPrice());
    }

    /** Opens the review of what is bought; its promo button is PaymentReviewClickListener. */
    private void openPaymentReviewDialog(String offerText, String currency, double amount) {
        // Each review starts with no promo, so a coupon from an earlier review is never sent with
        // this order.
        appliedCouponId = "";
        reviewCurrency = currency;
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Light_NoTitleBar);
        dialog.setContentView(R.layout.buy_now_confirmation);
        TextView reviewOffer = dialog.findViewById(R.id.review_offer);
        TextView offerQty = dialog.findViewById(R.id.offer_qty);
        TextView reviewOfferPrice = dialog.findViewById(R.id.review_offer_price);
        TextView totalPayable = dialog.findViewById(R.id.total_payable);
        TextView totalPayablePrice = dialog.findViewById(R.id.total_payable_price);
        TextView finalPayable = dialog.findViewById(R.id.final_payable);
        TextView promoSuccess = dialog.findViewById(R.id.promo_code_success);
        TextView promoOpen = dialog.findViewById(R.id.promo_code_dialog_open);
        ImageView ivRemove = dialog.findViewById(R.id.iv_remove_promocode);
        LinearLayout discountLayout = dialog.findViewById(R.id.discount_layout);
        TextView discountPrice = dialog.findViewById(R.id.discount_price);
        TextView vendorName = dialog.findViewById(R.id.coupon_vendor_name);
        // The price text is built once and restored when a promo is removed.
        String price = currency + priceText(amount);
        vendorName.setText(dealDetails.isClassified() ? dealDetails.getAdvertisementList().getTitle() : dealDetails.getDealTitle());
        reviewOffer.setText(offerText);
        offerQty.setText(String.valueOf(Math.max(selectedQty, 1)));
        reviewOfferPrice.setText(price);
        totalPayable.setText(price);
        totalPayablePrice.setText(price);
        finalPayable.setText(price);
        promoSuccess.setVisibility(View.GONE);
        ivRemove.setVisibility(View.GONE);
        discountLayout.setVisibility(View.GONE);
        dialog.findViewById(R.id.ll_address).setVisibility(View.GONE);
        promoOpen.setOnClickListener(v -> {
            final Dialog promoDialog = new Dialog(this);
            promoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            promoDialog.setContentView(R.layout.apply_promo_code);
            EditText edtCoupon = promoDialog.findViewById(R.id.edt_coupon);
            TextView tvError = promoDialog.findViewById(R.id.error);
            Button btnApply = promoDialog.findViewById(R.id.apply_button);
            promoDialog.findViewById(R.id.dialog_cancel).setOnClickListener(v1 -> promoDialog.dismiss());
            // The amount goes over as text such as "500.0". The promo check sends it to the server
            // and subtracts the discount from it.
            btnApply.setOnClickListener(new PaymentReviewClickListener(this, edtCoupon, tvError, binding.pbGetcodeProgressbar, btnApply,
                    promoDialog, promoSuccess, finalPayable, ivRemove, discountLayout, discountPrice, String.valueOf(amount), totalPayablePrice, promoOpen));
            promoDialog.show();
        });
        // Removing the promo clears the coupon id, so the order goes without coupon_id, and the
        // undiscounted price shows again.
        ivRemove.setOnClickListener(v -> {
            appliedCouponId = "";
            promoSuccess.setVisibility(View.GONE);
            ivRemove.setVisibility(View.GONE);
            discountLayout.setVisibility(View.GONE);
            promoOpen.setVisibility(View.VISIBLE);
            totalPayablePrice.setText(price);
            finalPayable.setText(price);
        });
        dialog.findViewById(R.id.gc_close).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.proceed_to_pay).setOnClickListener(v -> {
            dialog.dismiss();
            // A gift card sends no offer id and a quantity of 1. An offer sends the chosen offer
            // and quantity. The cast to int drops any fraction of the amount, and an applied promo
            // travels separately as coupon_id.
            if (payFor == 1) {
                createOrder(URLConstant.CREATE_ORDER, dealDetails.getId(), "", 1, (int) amount);
            } else {
                createOrder(URLConstant.CREATE_ORDER, dealDetails.getId(), String.valueOf(selectedOffer().getOfferId()), selectedQty, (int) amount);
            }
        });
        if (!isFinishing()) dialog.show();
    }

    private static String priceText(double amount) {
        // Whole amounts print without decimals and others with two: 500.0 gives "500" and 12.5
        // gives "12.50".
        return amount == Math.floor(amount) ? String.valueOf((long) amount) : String.format("%.2f", amount);
    }

    /**
     * The promo button of the payment review: checks the code for this amount; on success the
     * review shows it applied and the order carries its coupon_id.
     */
    public void _lambda$openPaymentReviewDialog$16$com_welneLia_activity_DealDetailsActivity(EditText edtCoupon, TextView tvError, ProgressBar progressBar,
                                                                                        Button btnApply, Dialog promoDialog, TextView tvPromoSuccess,
                                                                                        TextView tvFinalPayable, ImageView ivRemove, LinearLayout discountLayout,
                                                                                        TextView tvDiscount, String amount, TextView tvTotalPayable,
                                                                                        TextView tvPromoOpen, View view) {
        String code = edtCoupon.getText().toString().trim();
        // An empty code is rejected in place with no request.
        if (code.isEmpty()) {
            tvError.setVisibility(View.VISIBLE);
            tvError.setText(R.string.valid_coupon_code);
            return;
        }
        tvError.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        btnApply.setEnabled(false);
        HashMap<String, String> params = new HashMap<>();
        params.put("coupon", code);
        params.put("amount", amount);
        params.put("vendor_id", dealDetails.getId());
        // Offer purchases add offer_id. Gift-card and classified checks send only the vendor.
        if (payFor == 0) params.put("offer_id", String.valueOf(selectedOffer().getOfferId()));
        GsonRequest<CashbackPromoCode> request = new GsonRequest<>(Request.Method.POST, URLConstant.WALLET_COUPONS, CashbackPromoCode.class,
                headers(), params, response -> {
            progressBar.setVisibility(View.GONE);
            btnApply.setEnabled(true);
            // Progress and the button are reset before the finishing check, so the dialog is never
            // left blocked.
            if (isFinishing()) return;
            if (response.isSuccess()) {
                // This stored id is what createOrder later sends as coupon_id.
                appliedCouponId = String.valueOf(response.getCouponId());
                promoDialog.dismiss();
                tvPromoOpen.setVisibility(View.GONE);
                tvPromoSuccess.setVisibility(View.VISIBLE);
                tvPromoSuccess.setText(response.getInfo());
                ivRemove.setVisibility(View.VISIBLE);
                discountLayout.setVisibility(View.VISIBLE);
                tvDiscount.setText("-" + reviewCurrency + priceText(response.getDiscount()));
                // Example: amount "500.0" with a discount of 50 shows 450 as both the total and
                // the final payable.
                String payable = reviewCurrency + priceText(Double.parseDouble(amount) - response.getDiscount());
                tvTotalPayable.setText(payable);
                tvFinalPayable.setText(payable);
            } else {
                tvError.setVisibility(View.VISIBLE);
                tvError.setText(response.getMessage() != null ? response.getMessage() : getString(R.string.valid_coupon_code));
            }
        }, error -> {
            progressBar.setVisibility(View.GONE);
            btnApply.setEnabled(true);
            tvError.setVisibility(View.VISIBLE);
            tvError.setText(R.string.error_promo_server);
        });
        request.setShouldCache(false);
        queue.add(request);
    }

    private void createOrder(String url, String vendorId, String offerId, int quantity, int amount) {
        binding.pbGetcodeProgressbar.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", String.valueOf(prefs.getInt("user_id", 0)));
        params.put("vendor_id", vendorId);
        params.put("offer_id", offerId);
        params.put("quantity", String.valueOf(quantity));
        // txn_amount is the whole-number amount from the review, before any discount.
        params.put("txn_amount", String.valueOf(amount));
        params.put("zone", prefs.getString("zone", ""));
        params.put("type", "Android");
        if (!appliedCouponId.isEmpty()) params.put("coupon_id", appliedCouponId);
        if (payFor == 2) {
            AdvertisementList ad = dealDetails.getAdvertisementList();
            params.put("title", ad.getTitle());
            params.put("description", ad.getDescription());
            params.put("specification", ad.getSpecification());
            params.put("price", String.valueOf(ad.getPrice()));
            params.put("category", String.valueOf(ad.getCategory()));
            params.put("location", ad.getLocation());
            params.put("lat", ad.getLat());
            params.put("long", ad.getLong());
            params.put("user_name", ad.getUserName());
            params.put("user_email", ad.getUserEmail());
            params.put("user_mobile", ad.getUserMobile());
            // Each attached bitmap becomes images[0], images[1] and so on through
            // ScaleImage.bitMapToString with 600. getImageBitmaps is read without a null check.
            for (int i = 0; i < ad.getImageBitmaps().size(); i++) params.put("images[" + i + "]", ScaleImage.bitMapToString(ad.getImageBitmaps().get(i), 600));
        }
        GsonRequest<OrderDetails> request = new GsonRequest<>(Request.Method.POST, url, OrderDetails.class, headers(), params,
                response -> {
                    if (isFinishing()) return;
                    binding.pbGetcodeProgressbar.setVisibility(View.GONE);
                    orderId = response.getOrderId();
                    paymentType = response.getPaymentType();
                    zoneId = response.getZoneId();
                    // Success is compared with the string "true". A remaining amount above zero
                    // goes to Checkout in hundredths, so 450.50 becomes 45050. A zero or missing
                    // remaining amount skips payment and calls onPaymentSuccess with an empty
                    // payment id.
                    if (!"true".equals(response.getSuccess())) {
                        showMessage(response.getInfo(), false);
                    } else if (response.getRemainingAmount() != null && Double.parseDouble(response.getRemainingAmount()) > 0) {
                        startPayment((int) Math.round(Double.parseDouble(response.getRemainingAmount()) * 100), response.getCurrency());
                    } else {
                        onPaymentSuccess("");
                    }
                }, error -> {
                    if (isFinishing()) return;
                    binding.pbGetcodeProgressbar.setVisibility(View.GONE);
                    showMessage(getString(R.string.default_error), false);
                });
        request.setShouldCache(false);
        queue.add(request);
    }

    private void startPayment(int amount, String currency) {
        // This activity is the PaymentResultListener, so Checkout reports back through
        // onPaymentSuccess or onPaymentError.
        Checkout checkout = new Checkout();
        try {
            JSONObject options = new JSONObject();
            options.put("name", getString(R.string.app_name));
            options.put("description", dealDetails.getDealTitle());
            options.put("currency", currency);
            options.put("amount", String.valueOf(amount));
            JSONObject prefill = new JSONObject();
            prefill.put("email", prefs.getString("email", ""));
            // contact is added to the prefill only when a phone number is stored.
            if (!prefs.getString("phone", "").isEmpty()) prefill.put("contact", prefs.getString("phone", ""));
            options.put("prefill", prefill);
            checkout.open(this, options);
        } catch (Exception e) {
            Toast.makeText(this, "Error in payment: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPaymentSuccess(String razorpayPaymentId) {
        // A paid ad is published here. Gift cards and offers open their success screen with the
        // order details instead.
        if (payFor == 2) {
            postAd(razorpayPaymentId);
            return;
        }
        Intent intent;
        if (payFor == 1) {
            intent = new Intent(this, TransactionSuccessGiftCards.class);
            intent.putExtra("hta", dealDetails.getHowToAvailDetails());
            intent.putExtra("tnc", dealDetails.getTerms());
            intent.putExtra("offer", dealDetails.getSummary());
            intent.putExtra("vendor_name", dealDetails.getDealTitle());
            intent.putExtra("giftcard_type", giftCardType);
            intent.putExtra("product_url", productUrl);
        } else {
            String id = dealDetails.getId();
            // Deal ids "193" and "259" open TransactionSuccess, and all other deals open
            // TransactionPaidCouponSuccess.
            intent = new Intent(this, id.equals("193") || id.equals("259") ? TransactionSuccess.class : TransactionPaidCouponSuccess.class);
            OfferDetails offer = selectedOffer();
            intent.putExtra("selected_offer", String.format("%s %s", offer.getKey(), offer.getValue()).trim());
        }
        intent.putExtra("txn_id", orderId);
        intent.putExtra("razorpay_payment_id", razorpayPaymentId);
        intent.putExtra("payment_type", paymentType);
        intent.putExtra("zone_id", zoneId);
        startActivity(intent);
    }

    /** After the ad is paid, payment_response_advs publishes it; the form then closes. */
    private void postAd(String razorpayPaymentId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        params.put("razorpay_payment_id", razorpayPaymentId);
        params.put("payment_type", paymentType);
        GsonRequest<PromoCodesPaid> request = new GsonRequest<>(Request.Method.POST, URLConstant.AD_POST_RESPONSE, PromoCodesPaid.class,
                headers(), params, response -> {
            if (isFinishing()) return;
            new AlertDialog.Builder(this).setMessage(response.getInfo()).setCancelable(false)
                    .setPositiveButton(R.string.ok, (d, w) -> returnToAdForm(false)).show();
        }, error -> showMessage(getString(R.string.default_error), false));
        request.setShouldCache(false);
        queue.add(request);
    }

    @Override
    public void onPaymentError(int code, String response) {
        // A failed checkout cancels the order on the server. The cancel's result and errors are
        // ignored, and only a non-empty Razorpay message is shown.
        HashMap<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        GsonRequest<PromoCodesPaid> cancel = new GsonRequest<>(Request.Method.POST, URLConstant.CANCEL_TRANSACTION, PromoCodesPaid.class,
                headers(), params, r -> { }, e -> { });
        cancel.setShouldCache(false);
        queue.add(cancel);
        if (response != null && !response.isEmpty()) showMessage(response, false);
    }

    @Override
    public void rewardCallback(String url, int amount, int source) {
        // A zero amount means nothing is bought: source 0 goes to the affiliate call and other
        // sources open Amazon. A paid card opens the review priced with the R.string.rs currency
        // text.
        if (amount == 0) {
            if (source == 0) DealDetailsDialogs.callAffiliateAPI(this, url, "", "", "");
            else DealDetailsDialogs.openAmazon(this, url, "", "", "");
            return;
        }
        payFor = 1;
        giftCardType = source + 1; // TransactionSuccessGiftCards reads 1 Flipkart, 2 Amazon
        productUrl = url;
        openPaymentReviewDialog(getString(source == 0 ? R.string.deal_flipkart_gift_card : R.string.deal_amazon_gift_card), getString(R.string.rs), amount);
    }

    @Override
    public void onOfferClick(boolean isFree, int position, int quantity) {
        // Stored for the Get Code, promo and order steps, which all read selectedOffer through
        // this position.
        selectedOfferPos = position;
        selectedQty = quantity;
    }

    @Override
    public void imageClicked(ArrayList<Object> imgUrls, int currPos) {
        binding.fullScreeenViewpager.setAdapter(new TouchImageAdapter(this, imgUrls));
        binding.fullScreeenViewpager.setCurrentItem(currPos);
        binding.fullScreenImageViewer.setVisibility(View.VISIBLE);
        isImageShowing = true;
        binding.tvItemPosition.setText((currPos + 1) + "/" + imgUrls.size());
        // Old listeners are cleared so that opening the viewer again does not stack page
        // listeners.
        binding.fullScreeenViewpager.clearOnPageChangeListeners();
        binding.fullScreeenViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                binding.tvItemPosition.setText((position + 1) + "/" + imgUrls.size());
            }
        });
    }

    @Override
    public void onHelp() {
        new CallUsDialog().showCallUsDialog(this);
    }

    @Override
    public void onRatingCompletion(String from) {
    }

    private void showMessage(String message, boolean close) {
        // When the activity is finishing, no dialog is shown. close finishes the screen after OK
        // and is used when there is no deal to show.
        if (isFinishing()) return;
        new AlertDialog.Builder(this).setMessage(message).setCancelable(false)
                .setPositiveButton(R.string.ok, (d, w) -> {
                    d.dismiss();
                    if (close) finish();
                }).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back closes the full-screen image viewer first and stays on the deal.
        if (isImageShowing) {
            isImageShowing = false;
            binding.fullScreenImageViewer.setVisibility(View.GONE);
            return;
        }
        // When from_sns was set and this is the task's root, the app's launch intent is started
        // before this screen closes.
        if (fromSns && isTaskRoot()) startActivity(getPackageManager().getLaunchIntentForPackage(getPackageName()));
        super.onBackPressed();
    }
}
