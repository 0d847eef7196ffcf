/*
 * Binds a list of deal records into recycled card views, and picks one of four layouts per item:
 * classified ad, product listing, festive banner, or a regular deal with offers, distance, badges
 * and a favourite checkbox. The adapter owns the list; the public data-set methods replace, clear
 * or append it, and each one notifies the view of what changed. A regular deal reads its favourite
 * state from local tables plus pending add/subtract actions. Toggling the checkbox records an
 * action and at once posts every pending action; a successful reply rewrites the local favourite
 * lists and clears the pending rows. Distances are great-circle distances from the user location
 * that the adapter holds.
 */
package com.welneLia.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.request.JsonObjectRequest;
import com.android.volley.ui.NetworkImageView;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welneLia.R;
import com.welneLia.application.ACApplication;
import com.welneLia.database.DBController;
import com.welneLia.entity.Address;
import com.welneLia.entity.DealDetails;
import com.welneLia.entity.FavouriteAction;
import com.welneLia.entity.FavouriteDeals;
import com.welneLia.entity.MyFavouriteDealsList;
import com.welneLia.entity.MyFavouriteDealsListArray;
import com.welneLia.entity.OfferDetails;
import com.welneLia.entity.classified.AdvertisementList;
import com.welneLia.entity.flipkart.ProductBaseInfoV1;
import com.welneLia.entity.flipkart.ProductInfoList;
import com.welneLia.interfaces.DealCallback;
import com.welneLia.model.GetData;
import com.welneLia.utils.TwoDecimal;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DealAdapter extends RecyclerView.Adapter<DealAdapter.MyViewHolder> {

    /**
     * Used for string resources, preferences, image loads and the request queue. Its application
     * context must be an ACApplication for the sync call to work.
     */
    private Context context;
    private List<DealDetails> dealList;
    /**
     * User location for distance labels. When it is null, both distance helpers return 0, and a 0
     * hides the label.
     */
    private LatLng addressLatLong;
    /**
     * Receives the tapped deal. It may stay null, and then taps do nothing.
     */
    public DealCallback callback;
    /**
     * Created once per adapter. It serves the favourite reads at bind time and the pending-action
     * writes on checkbox clicks.
     */
    private DBController dbController;
    /**
     * Static, so every adapter instance shares it. Each sync call sets it, and the request's
     * header method reads it later when the queue runs.
     */
    private static SharedPreferences prefs;

    /**
     * Starts with an empty list; items arrive only through the data-set methods below.
     */
    public DealAdapter(Context context, LatLng userAadd, boolean isMapView) {
        this.context = context;
        this.dealList = new ArrayList<>();
        this.addressLatLong = userAadd;
        dbController = new DBController(context);
    }

    /**
     * Copies the given items into the adapter's own list instead of keeping the caller's list, so
     * the caller may reuse or change its list afterwards. The full refresh rebinds every row, so
     * distances use the new location.
     */
    public void resetDataSet(List<DealDetails> dealList, LatLng userAadd, boolean isMapView) {
        this.dealList.clear();
        this.dealList.addAll(dealList);
        this.addressLatLong = userAadd;
        notifyDataSetChanged();
    }

    public void clearDataSet() {
        this.dealList.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends after the current end and reports only the new range. For example, 10 existing rows
     * plus 5 new ones notify start 10 with count 5. The new location applies only to rows bound
     * from now on.
     */
    public void addDataSet(List<DealDetails> dealList, LatLng userAadd, boolean isMapView) {
        int lastIndex = this.dealList.size();
        this.dealList.addAll(dealList);
        this.addressLatLong = userAadd;
        notifyItemRangeInserted(lastIndex, this.dealList.size() - lastIndex);
    }

    /**
     * Reports a single insertion at the new last index, so existing rows are not rebound.
     */
    public void addItem(DealDetails dealDetail) {
        this.dealList.add(dealDetail);
        notifyItemInserted(this.dealList.size() - 1);
    }

    /**
     * Positions follow the list order set by the data-set methods; an out-of-range position throws
     * IndexOutOfBoundsException.
     */
    public DealDetails getItem(int position) {
        return dealList.get(position);
    }

    /**
     * Row ids come from the deal's id string. An id that is not a decimal long makes
     * Long.parseLong throw NumberFormatException.
     */
    @Override
    public long getItemId(int position) {
        return Long.parseLong(dealList.get(position).getId());
    }

    @Override
    public int getItemCount() {
        return dealList.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates the same layout; the view type is not used to choose between layouts.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.deal_list_itemview, parent, false);
        return new MyViewHolder(itemView);
    }

    /**
     * First resets the parts a recycled view may still show, then picks a layout in the order
     * classified, product, festive banner, regular deal. Views are reused, so each branch must set
     * the visibility of every part it relies on.
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // A single-element array holds the height-to-width ratio chosen in the branches below so
        // the layout listener can read it.
        final double[] ratio = {0};
        holder.imgFestive.setVisibility(View.GONE);
        holder.dealTitle.setSingleLine(false);
        holder.dealTitle.setEllipsize(TextUtils.TruncateAt.END);
        holder.dealTitle.setMaxLines(2);
        // Rating and divider start hidden. Only the regular-deal and product paths turn them back
        // on when they have something to show.
        holder.llRating.setVisibility(View.GONE);
        holder.divider.setVisibility(View.GONE);
        int height, width;
        // Vendor items get ratio 0.60 and a 350 by 210 download size; other items get 0.54 and 560
        // by 300. The sizes only reach the regular-deal image request.
        if(dealList.get(position).isNearbuyVendor()){
            ratio[0] = 0.60;
            height = 210;
            width = 350;
        } else{
            ratio[0] = 0.54;
            height=300;
            width=560;
        }
        // The image width is known only after layout, so this listener sets the height from it
        // once and then removes itself, which keeps that size on later passes. Example: width 1000
        // px times 0.54 gives a height of 540 px.
        holder.dealImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                int width = holder.dealImage.getWidth();
                float height = (float) (width * ratio[0]);
                params.width = width;
                params.height = (int) height;
                holder.dealImage.setLayoutParams(params);
                holder.dealImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // Classified rows measure distance from the ad's own coordinates rather than from an
        // address list.
        if (dealList.get(position).isClassified()) {
            holder.llDealContainer.setVisibility(View.VISIBLE);
            double dealDistance = getClassifiedDealDist(position);
            // The label shows only for a non-zero distance under 100 km. Zero stands for no usable
            // location on either side.
            if (dealDistance != 0 && dealDistance < 100) {
                holder.dealDist.setText(String.format("%s km", TwoDecimal.singleDecimal(dealDistance)));
                holder.llDist.setVisibility(View.VISIBLE);
                holder.divider.setVisibility(View.VISIBLE);
            } else {
                holder.dealDist.setText("");
                holder.llDist.setVisibility(View.GONE);
            }
            // An index error while filling the view is printed, and the row keeps whatever parts
            // were set before the error.
            try {
                loadClassifiedView(getItem(position).getAdvertisementList(), holder);
            } catch (IndexOutOfBoundsException exception) {
                exception.printStackTrace();
            }
        } else if (getItem(position).isProduct()) {
            // Product rows never show a distance, so the label is cleared and hidden.
            holder.llDealContainer.setVisibility(View.VISIBLE);
            holder.dealDist.setText("");
            holder.llDist.setVisibility(View.GONE);
            try {
                loadProductView(getItem(position).getProducts(), holder);
            } catch (IndexOutOfBoundsException exception) {
                exception.printStackTrace();
            }
        } else if (getItem(position).isShowFestiveBanners()) {
            holder.imgFestive.setVisibility(View.VISIBLE);
            holder.llDealContainer.setVisibility(View.GONE);
            GetData._instance.downloadPicassoImage(holder.imgFestive, getItem(position).getFestivalBanner(), context, R.drawable.place_holder_default_card);
        } else {
            holder.imgFestive.setVisibility(View.GONE);
            holder.llDealContainer.setVisibility(View.VISIBLE);
            // Regular deals use the closest of their addresses.
            double dealDistance = getDist(position);
            if (dealDistance != 0 && dealDistance < 100) {
                holder.dealDist.setText(String.format("%s km", TwoDecimal.singleDecimal(dealDistance)));
                holder.llDist.setVisibility(View.VISIBLE);
                holder.divider.setVisibility(View.VISIBLE);
            } else {
                holder.dealDist.setText("");
                holder.llDist.setVisibility(View.GONE);
            }
            try {
                loadView(getItem(position), holder, width, height);
            } catch (IndexOutOfBoundsException exception) {
                exception.printStackTrace();
            }
        }

        // Reads the position at click time rather than the bound position, because the row may
        // have moved since binding. NO_POSITION means the row is being removed, and then the click
        // is dropped.
        holder.itemView.setOnClickListener(view -> {
            if (callback != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION)
                callback.onDealClick(getItem(holder.getAdapterPosition()));
        });
        // Every bind fades the row in, including rebinding a recycled view while scrolling.
        setFadeAnimation(holder.itemView);
    }

    /**
     * Classified rows show only the title, the price and the first image; location, checkbox,
     * description, cashback and offers are hidden.
     */
    private void loadClassifiedView(final AdvertisementList dealDetails, final MyViewHolder holder) {
        holder.idCard.setVisibility(View.GONE);
        holder.dealLocation.setVisibility(View.GONE);
        holder.rlCheckbox.setVisibility(View.GONE);
        holder.dealDesc.setVisibility(View.GONE);

        holder.dealTitle.setText(dealDetails.getTitle().trim());
        holder.llRating.setVisibility(View.GONE);
        holder.dealCashback.setVisibility(View.GONE);
        holder.dealDetails.setVisibility(View.GONE);
        holder.llMoreOffer.setVisibility(View.GONE);

        holder.dealAmount.setVisibility(View.VISIBLE);
        // The price shows as the rupee string resource followed by the raw price value.
        holder.dealAmount.setText(String.format("%s%s", context.getString(R.string.rs), dealDetails.getPrice()));
        // white background, image fitted inside with padding
        holder.dealImage.setBackgroundColor(Color.parseColor("#FFFFFF"));
        holder.dealImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        holder.dealImage.setPadding(10, 10, 10, 10);

        // With no image list, or an empty one, an empty URL goes to the loader together with the
        // classified placeholder drawable.
        try {
            if (dealDetails.getImages() != null && dealDetails.getImages().size() > 0)
                GetData._instance.downloadPicassoImage(holder.dealImage, dealDetails.getImages().get(0), context, R.drawable.classified_default_image);
            else
                GetData._instance.downloadPicassoImage(holder.dealImage, "", context, R.drawable.classified_default_image);
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }
    }

    /**
     * Product rows show the title, an optional cashback line, the first offer with a count of the
     * rest, a price picked from the product's sources, and the best available image.
     */
    private void loadProductView(final ProductInfoList dealDetails, final MyViewHolder holder) {
        holder.idCard.setVisibility(View.GONE);
        holder.dealLocation.setVisibility(View.GONE);
        holder.rlCheckbox.setVisibility(View.GONE);
        holder.llDist.setVisibility(View.GONE);
        holder.dealDesc.setVisibility(View.GONE);

        ProductBaseInfoV1 productBaseInfoV1 = dealDetails.getProductBaseInfoV1();
        holder.dealTitle.setText(productBaseInfoV1.getTitle());
        holder.llRating.setVisibility(View.GONE);

        // The cashback line appears only for a non-zero amount.
        if (dealDetails.getCashbackAmount() != 0) {
            holder.dealCashback.setVisibility(View.VISIBLE);
            holder.dealCashback.setText("Cashback of " + context.getString(R.string.rs) + dealDetails.getCashbackAmount() + " will be given to your wallet");
        } else
            holder.dealCashback.setVisibility(View.GONE);

        // Shows the first offer's text, and any further offers collapse into a count. Example: 3
        // offers show the first plus "+ 2 more offers", and 2 offers show "+ 1 more offer".
        if (productBaseInfoV1.getOffers() != null && productBaseInfoV1.getOffers().size() > 0) {
            holder.dealDetails.setVisibility(View.VISIBLE);
            String offer = productBaseInfoV1.getOffers().get(0);
            holder.dealDetails.setText(String.format("%s", offer));

            if (productBaseInfoV1.getOffers().size() > 1) {
                holder.llMoreOffer.setVisibility(View.VISIBLE);
                holder.divider.setVisibility(View.VISIBLE);
                if (productBaseInfoV1.getOffers().size() == 2)
                    holder.dealMoreOffers.setText(String.format("+ %d more offer", (productBaseInfoV1.getOffers().size() - 1)));
                else
                    holder.dealMoreOffers.setText(String.format("+ %d more offers", (productBaseInfoV1.getOffers().size() - 1)));
            } else
                holder.llMoreOffer.setVisibility(View.GONE);

        } else {
            holder.dealDetails.setVisibility(View.GONE);
            holder.llMoreOffer.setVisibility(View.GONE);
        }

        holder.dealAmount.setVisibility(View.VISIBLE);
        // When both source flags are set, the cheaper of the available prices is shown, and -1
        // marks a missing one. Example: no special price, selling price 520 and other-source price
        // 499 give 499; if only one exists, that one is shown.
        if (dealDetails.isFlipkart() && dealDetails.isAmazon()) {
            int flipKartPrice = productBaseInfoV1.getFlipkartSpecialPrice() != null && productBaseInfoV1.getFlipkartSpecialPrice().getAmount() != null
                    ? productBaseInfoV1.getFlipkartSpecialPrice().getAmount()
                    : (productBaseInfoV1.getFlipkartSellingPrice() != null && productBaseInfoV1.getFlipkartSellingPrice().getAmount() != null
                    ? productBaseInfoV1.getFlipkartSellingPrice().getAmount()
                    : -1);
            int amazonPrice = productBaseInfoV1.getAmazonSellingPrice() != null && productBaseInfoV1.getAmazonSellingPrice().getAmount() != null
                    ? productBaseInfoV1.getAmazonSellingPrice().getAmount()
                    : -1;
            int shownPrice = flipKartPrice == -1 ? amazonPrice : (amazonPrice == -1 ? flipKartPrice : Math.min(flipKartPrice, amazonPrice));
            holder.dealAmount.setText(String.format("%s%s", context.getString(R.string.rs), shownPrice));
        } else if (dealDetails.isFlipkart()) {
            // For the first source alone, the special price wins over the selling price.
            if (productBaseInfoV1.getFlipkartSpecialPrice() != null && productBaseInfoV1.getFlipkartSpecialPrice().getAmount() != null)
                holder.dealAmount.setText(String.format("%s%s", context.getString(R.string.rs), productBaseInfoV1.getFlipkartSpecialPrice().getAmount()));
            else if (productBaseInfoV1.getFlipkartSellingPrice() != null && productBaseInfoV1.getFlipkartSellingPrice().getAmount() != null)
                holder.dealAmount.setText(String.format("%s%s", context.getString(R.string.rs), productBaseInfoV1.getFlipkartSellingPrice().getAmount()));
        } else if (dealDetails.isAmazon()) {
            if (productBaseInfoV1.getAmazonSellingPrice() != null && productBaseInfoV1.getAmazonSellingPrice().getAmount() != null)
                holder.dealAmount.setText(String.format("%s%s", context.getString(R.string.rs), productBaseInfoV1.getAmazonSellingPrice().getAmount()));
        }

        // white background, image fitted inside with padding
        holder.dealImage.setBackgroundColor(Color.parseColor("#FFFFFF"));
        holder.dealImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        holder.dealImage.setPadding(10, 10, 10, 10);

        // Prefers the 400x400 image, then 200x200. A null image-URL set throws
        // NullPointerException, which is printed.
        try {
            if (productBaseInfoV1.getImageUrls().get400x400() != null) {
                GetData._instance.downloadPicassoImage(holder.dealImage, productBaseInfoV1.getImageUrls().get400x400(), context, R.drawable.dafault_banner_list_item);
            } else if (productBaseInfoV1.getImageUrls().get200x200() != null)
                GetData._instance.downloadPicassoImage(holder.dealImage, productBaseInfoV1.getImageUrls().get200x200(), context, R.drawable.dafault_banner_list_item);
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }
    }

    /**
     * Fills a regular deal row: title, rating, summary, image, first offer, badge, price or
     * discount, location and favourite state. It then wires the checkbox so that clicks record
     * favourite actions and sync them.
     */
    private void loadView(final DealDetails dealDetails, final MyViewHolder holder, int width, int height) {
        holder.dealCashback.setVisibility(View.GONE);
        holder.rlCheckbox.setVisibility(View.VISIBLE);
        holder.dealTitle.setText(dealDetails.getDealTitle().trim());
        // A positive average shows with one decimal, e.g. 3.666 shows as 3.7. A zero or lower
        // rating hides the block.
        if (dealDetails.getAvgRating() > 0) {
            DecimalFormat df = new DecimalFormat("0.0");
            holder.dealRating.setText(df.format(dealDetails.getAvgRating()));
            holder.llRating.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.VISIBLE);
        } else
            holder.llRating.setVisibility(View.GONE);
        if (dealDetails.getSummary() != null && !dealDetails.getSummary().trim().isEmpty()) {
            // The summary may hold HTML; it is parsed and only its trimmed plain text is shown.
            holder.dealDesc.setText(Html.fromHtml(dealDetails.getSummary()).toString().trim());
            holder.dealDesc.setVisibility(View.VISIBLE);
        } else {
            holder.dealDesc.setVisibility(View.GONE);
        }
        // When geteComType() is true the image gets the fitted look. A null flag counts as false
        // and falls to the cropped branch, which also passes the per-type target size.
        if (dealDetails.geteComType() != null && dealDetails.geteComType()) {
            // white background, image fitted inside with padding
            holder.dealImage.setBackgroundColor(Color.parseColor("#FFFFFF"));
            holder.dealImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            holder.dealImage.setPadding(10, 10, 10, 10);
            try {
                // The small cover image is preferred, and the full cover image is used when it is
                // empty.
                if (!dealDetails.getDealImages().getCoverSmallImage().isEmpty())
                    GetData._instance.downloadPicassoImage(holder.dealImage, dealDetails.getDealImages().getCoverSmallImage(), context, R.drawable.dafault_banner_list_item);
                else
                    GetData._instance.downloadPicassoImage(holder.dealImage, dealDetails.getDealImages().getCoverImage(), context, R.drawable.dafault_banner_list_item);

            } catch (NullPointerException npe) {
                npe.printStackTrace();
            }
        } else {
            // image cropped to fill the view
            holder.dealImage.setBackgroundColor(Color.parseColor("#FFFFFF"));
            holder.dealImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.dealImage.setPadding(0, 0, 0, 0);
            try {
                if (!dealDetails.getDealImages().getCoverSmallImage().isEmpty())
                    GetData._instance.downloadCategoryPicassoImage(holder.dealImage, dealDetails.getDealImages().getCoverSmallImage(), context, R.drawable.dafault_banner_list_item, width, height);
                else
                    GetData._instance.downloadCategoryPicassoImage(holder.dealImage, dealDetails.getDealImages().getCoverImage(), context, R.drawable.dafault_banner_list_item, width, height);
            } catch (NullPointerException npe) {
                npe.printStackTrace();
            }
        }

        // Same offer layout as product rows, built from the deal's own offer list.
        if (!dealDetails.getOfferList().isEmpty()) {
            holder.dealDetails.setVisibility(View.VISIBLE);
            OfferDetails offerDetails = dealDetails.getOfferList().get(0);
            // An offer with a blank key shows only its value; otherwise key and value are joined
            // by a space.
            if (offerDetails.getKey().trim().isEmpty())
                holder.dealDetails.setText(String.format("%s", offerDetails.getValue()));
            else
                holder.dealDetails.setText(String.format("%s %s", offerDetails.getKey(), offerDetails.getValue()));
            if (dealDetails.getOfferList().size() > 1) {
                holder.llMoreOffer.setVisibility(View.VISIBLE);
                holder.divider.setVisibility(View.VISIBLE);
                if (dealDetails.getOfferList().size() == 2)
                    holder.dealMoreOffers.setText(String.format("+ %d more offer", (dealDetails.getOfferList().size() - 1)));
                else
                    holder.dealMoreOffers.setText(String.format("+ %d more offers", (dealDetails.getOfferList().size() - 1)));
            } else
                holder.llMoreOffer.setVisibility(View.GONE);
        } else {
            holder.dealDetails.setVisibility(View.GONE);
            holder.llMoreOffer.setVisibility(View.GONE);
        }
        // The badge starts hidden. The switch below may show a reservation or ID-card notice, and
        // the price block further down may replace it with the in-app buy label.
        holder.idCard.setVisibility(View.GONE);
        // Type 0 looks at the company's white-deal message. If it is empty, the reservation notice
        // shows only when reservation is allowed; otherwise the ID-card notice shows. Type 1
        // always shows the reservation notice, and other types leave the badge hidden.
        switch (dealDetails.getApiDataType()) {
            case 0:
                if (dealDetails.getCompanyId().getWhiteDealMess().equalsIgnoreCase("")) {
                    if (dealDetails.isReservationAllowed()) {
                        holder.idCard.setVisibility(View.VISIBLE);
                        holder.idCard.setText(R.string.reservation_required);
                    } else
                        holder.idCard.setVisibility(View.GONE);
                } else {
                    holder.idCard.setVisibility(View.VISIBLE);
                    holder.idCard.setText(R.string.id_card_required);
                }
                break;
            case 1:
                holder.idCard.setVisibility(View.VISIBLE);
                holder.idCard.setText(R.string.reservation_required);
                break;
        }
        // Priced deals with offers get the lowest parsable price and the spread of discount
        // percentages. Free deals, and priced deals without offers, hide the amount.
        if (dealDetails.isHasPrice())
            if (dealDetails.getOfferList().size() > 0) {
                holder.dealAmount.setVisibility(View.VISIBLE);
                int lowestPrice = -1;
                int highestDiscount = -1;
                int lowestDiscount = -1;
                // Each discount is the integer percent off the actual price, truncated. Example:
                // actual 500 and price 400 give 100*100/500 = 20. An offer priced at or above its
                // actual price, or one with unparsable numbers, sets the lowest discount to 0.
                for (OfferDetails details : dealDetails.getOfferList()) {
                    if (details.getPrice() != null) {
                        try {
                            // -1 means no price has been seen yet, so the first parsable price is
                            // always taken; later ones replace it only when lower.
                            if (lowestPrice > Integer.parseInt(details.getPrice()) || lowestPrice == -1)
                                lowestPrice = Integer.parseInt(details.getPrice());
                        } catch (NumberFormatException nfe) {
                            nfe.printStackTrace();
                        }
                    }
                    if (details.getPrice() != null && details.getActualPrice() != null) {
                        try {
                            int originalPrice = Integer.parseInt(details.getActualPrice());
                            int diff = originalPrice - Integer.parseInt(details.getPrice());
                            if (diff > 0) {
                                int disc = (diff * 100) / originalPrice;
                                if (highestDiscount < disc)
                                    highestDiscount = disc;
                                if (lowestDiscount > disc || lowestDiscount == -1)
                                    lowestDiscount = disc;
                            } else {
                                lowestDiscount = 0;
                            }
                        } catch (NumberFormatException nfe) {
                            lowestDiscount = 0;
                        }
                    }
                }
                // Any parsable price switches the badge to the in-app buy label. The amount text
                // then depends on the discounts: 10 and 20 give "10-20% Off", a lone 20 gives "20%
                // Off", and 20 next to an undiscounted offer gives "up to 20% Off".
                if (lowestPrice != -1) {
                    holder.idCard.setVisibility(View.VISIBLE);
                    holder.idCard.setText("Buy In-App");
                    if (highestDiscount > 0) {
                        if (highestDiscount == lowestDiscount)
                            holder.dealAmount.setText(String.format("%d%% Off", highestDiscount));
                        else if (lowestDiscount > 0)
                            holder.dealAmount.setText(String.format("%d-%d%% Off", lowestDiscount, highestDiscount));
                        else
                            holder.dealAmount.setText(String.format("up to %d%% Off", highestDiscount));
                    } else holder.dealAmount.setVisibility(View.GONE);
                } else {
                    holder.dealAmount.setVisibility(View.GONE);
                    holder.dealActualPrice.setVisibility(View.GONE);
                }
            } else {
                holder.dealAmount.setVisibility(View.GONE);
                holder.dealAmount.setText("Paid");
            }
        else {
            holder.dealAmount.setVisibility(View.GONE);
            holder.dealAmount.setText("Free");
        }

        String location = dealDetails.getRegion();
        if (location.isEmpty() && !dealDetails.getAddresses().isEmpty()) {
            Address tempAdd = dealDetails.getAddresses().get(0);
            if (!tempAdd.getSecondAddressLine().isEmpty())
                location += tempAdd.getSecondAddressLine() + ", ";
            if (!tempAdd.getCity().isEmpty())
                location += tempAdd.getCity();
        }
        if (!location.trim().isEmpty()) {
            holder.dealLocation.setText(location.trim());
            holder.dealLocation.setVisibility(View.VISIBLE);
        } else {
            holder.dealLocation.setVisibility(View.GONE);
        }

        // User id 0 is the default when none is stored; the same id keys both the reads below and
        // the actions written on click.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        int selectedUserID = prefs.getInt("user_id", 0);
        // Cleared first because the view is recycled; the stored state below then sets it.
        holder.checkbox.setChecked(false);
        // Favourite state is the stored comma list with the pending actions replayed in order.
        // Example: stored "5,9" with a pending add of 12, then a subtract of 5, gives [9, 12].
        // Types 0 and 1 use separate tables.
        switch (dealDetails.getApiDataType()) {
            case 0:
                FavouriteDeals favDeal = dbController.getAllDataFromFavouriteDealsTable(selectedUserID);
                List<String> imgIdList = new ArrayList<>();
                // An empty stored string gives an empty list. Without this check, splitting ""
                // would give one empty entry.
                if (!favDeal.getFavouriteDeals().isEmpty()) {
                    imgIdList = new ArrayList<>(Arrays.asList(favDeal.getFavouriteDeals().split(",")));
                }
                ArrayList<FavouriteAction> favouriteActionArrayLst = dbController.getAllDataFromFavouriteActionDealTable(selectedUserID);
                for (FavouriteAction actionData : favouriteActionArrayLst) {
                    // Any action other than "add" removes the id, and it removes only the first
                    // matching entry.
                    if (actionData.getAction().equalsIgnoreCase("add")) {
                        imgIdList.add(actionData.getDealId());
                    } else
                        imgIdList.remove(actionData.getDealId());
                }
                if (imgIdList.contains(dealDetails.getId())) {
                    holder.checkbox.setChecked(true);
                } else {
                    holder.checkbox.setChecked(false);
                }
                break;
            case 1:
                FavouriteDeals favouriteDeals = dbController.getAllDataFromFavouriteDealsRestTable(selectedUserID, dealDetails.getApiDataType());
                List<String> imgList = new ArrayList<>();
                if (!favouriteDeals.getFavouriteDeals().isEmpty()) {
                    imgList = new ArrayList<>(Arrays.asList(favouriteDeals.getFavouriteDeals().split(",")));
                }
                ArrayList<FavouriteAction> favDealActionList = dbController.getAllDataFromFavouriteActionDealRestTable(selectedUserID, dealDetails.getApiDataType());
                for (FavouriteAction data : favDealActionList) {
                    if (data.getAction().equalsIgnoreCase("add")) {
                        imgList.add(data.getDealId());
                    } else
                        imgList.remove(data.getDealId());
                }
                if (imgList.contains(dealDetails.getId())) {
                    holder.checkbox.setChecked(true);
                } else {
                    holder.checkbox.setChecked(false);
                }
                break;
        }

        // Reads the checkbox after the toggle. Checking records an "add" action. Unchecking
        // deletes any pending action row for this deal if one exists, so an unsynced add cancels
        // out; otherwise it records "subtract". Each click then posts all pending actions.
        holder.checkbox.setOnClickListener(v -> {
            if (((CheckBox) v).isChecked()) {
                holder.checkbox.setChecked(true);
                switch (dealDetails.getApiDataType()) {
                    case 0:
                        FavouriteAction favouriteAction = new FavouriteAction();
                        favouriteAction.setDealId(dealDetails.getId());
                        favouriteAction.setUserId(selectedUserID);
                        favouriteAction.setAction("add");
                        dbController.insertDataToFavouriteActionDealTab(favouriteAction);
                        callMyFavouriteDealsList(0);
                        break;
                    case 1:
                        FavouriteAction fav = new FavouriteAction();
                        fav.setDealId(dealDetails.getId());
                        fav.setUserId(selectedUserID);
                        fav.setAction("add");
                        // Type 1 rows carry api key 1, and the sync sends that key with them.
                        fav.setApiKey(1);
                        dbController.insertDataToFavouriteActionDealRestTab(fav);
                        callMyFavouriteDealsList(1);
                        break;
                }
            } else {
                holder.checkbox.setChecked(false);
                switch (dealDetails.getApiDataType()) {
                    case 0:
                        FavouriteAction favAction = new FavouriteAction();
                        favAction.setDealId(dealDetails.getId());
                        favAction.setUserId(selectedUserID);
                        favAction.setAction("subtract");
                        // A pending row for this deal means the server has not seen it yet, so
                        // deleting it is enough to undo it locally.
                        if (dbController.checkIfDataExistInFavouriteActionDealTable(selectedUserID, dealDetails.getId())) {
                            dbController.deleteSingleFavouriteActionDealData(selectedUserID, dealDetails.getId());
                        } else {
                            dbController.insertDataToFavouriteActionDealTab(favAction);
                        }
                        callMyFavouriteDealsList(0);
                        break;
                    case 1:
                        FavouriteAction fAction = new FavouriteAction();
                        fAction.setDealId(dealDetails.getId());
                        fAction.setUserId(selectedUserID);
                        fAction.setAction("subtract");
                        fAction.setApiKey(1);
                        if (dbController.checkIfDataExistInFavouriteActionDealRestTable(selectedUserID, dealDetails.getApiDataType(), dealDetails.getId())) {
                            dbController.deleteSingleFavouriteActionDealRestData(selectedUserID, dealDetails.getApiDataType(), dealDetails.getId());
                        } else {
                            dbController.insertDataToFavouriteActionDealRestTab(fAction);
                        }
                        callMyFavouriteDealsList(1);
                        break;
                }
            }
        });
    }

    /**
     * Sends every pending favourite action for the current user in one POST. Rows from the default
     * table always go out with api_key 0, and rows from the second table, filtered by api type 1,
     * carry their own key. The body is {"user_id": n, "data": [{"id", "action", "api_key"}, ...]}.
     */
    private void callMyFavouriteDealsList(int apiType) {
        // Stored in the static field so that getHeaders, which the queue runs later, reads the
        // same preferences.
        prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        JSONObject jsonBody = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        // Both pending tables are read on every call; the second one only for type 1.
        ArrayList<FavouriteAction> favouriteActionArrayLst = dbController.getAllDataFromFavouriteActionDealTable(prefs.getInt("user_id", 0));
        ArrayList<FavouriteAction> favouriteActionRestArrayLst = dbController.getAllDataFromFavouriteActionDealRestTable(prefs.getInt("user_id", 0), 1);

        for (FavouriteAction actionData : favouriteActionArrayLst) {
            JSONObject jsonObjectData = new JSONObject();
            try {
                jsonObjectData.put("id", actionData.getDealId());
                jsonObjectData.put("action", actionData.getAction());
                jsonObjectData.put("api_key", 0);
                jsonArray.put(jsonObjectData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        for (FavouriteAction actionData : favouriteActionRestArrayLst) {
            try {
                JSONObject jsonObjectData = new JSONObject();
                jsonObjectData.put("id", actionData.getDealId());
                jsonObjectData.put("action", actionData.getAction());
                jsonObjectData.put("api_key", actionData.getApiKey());
                jsonArray.put(jsonObjectData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        try {
            jsonBody.put("user_id", prefs.getInt("user_id", 0));
            jsonBody.put("data", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The application context must be an ACApplication, which owns the request queue.
        RequestQueue queue = ((ACApplication) context.getApplicationContext()).getRequestQueue();
        JsonObjectRequest sr = new JsonObjectRequest(Request.Method.POST, "https://api.example/api/v1/favourites", (JSONObject) jsonBody, response -> {
            Gson gson = new Gson();
            Type listDealType = new TypeToken<MyFavouriteDealsList>() {
            }.getType();
            // The reply is mapped onto MyFavouriteDealsList with Gson.
            MyFavouriteDealsList favouriteDeals = gson.fromJson(response.toString(), listDealType);
            if (favouriteDeals.isSuccess()) {
                // Pending rows are cleared only after a successful reply. After a failed or
                // unsuccessful reply they stay, and the next toggle sends them again.
                dbController.deleteFavouriteActionDealData(prefs.getInt("user_id", 0));
                dbController.deleteAllFromUserFavouriteActionDealRestData(prefs.getInt("user_id", 0));
                StringBuilder dealList = new StringBuilder();
                StringBuilder dealListRest = new StringBuilder();

                // Server ids are split by api type into two comma lists, and these replace the
                // local favourite lists instead of merging into them.
                for (MyFavouriteDealsListArray actionData : favouriteDeals.getMyFavouriteDealsList()) {
                    try {
                        switch (actionData.getApiType()) {
                            case 0:
                                dealList.append(actionData.getId()).append(",");
                                break;
                            case 1:
                                dealListRest.append(actionData.getId()).append(",");
                                break;
                        }
                    } catch (NullPointerException npe) {
                        // entries without an api type go to the default list
                        dealList.append(actionData.getId()).append(",");
                    }
                }

                // Drops the trailing comma, e.g. "12,7," becomes "12,7". An empty builder stays
                // empty because the length is clamped at 0.
                dealList.setLength(Math.max(dealList.length() - 1, 0));
                dealListRest.setLength(Math.max(dealListRest.length() - 1, 0));

                // The update date from the reply is stored on both list rows.
                FavouriteDeals favouriteDealsArrayLst = new FavouriteDeals();
                favouriteDealsArrayLst.setUserId(prefs.getInt("user_id", 0));
                favouriteDealsArrayLst.setLastUpdate(favouriteDeals.getUpdatedDate());
                favouriteDealsArrayLst.setFavouriteDeals(dealList.toString());

                // Updates the user's row when one exists, else inserts one. The second list goes
                // through the same step with api key 1.
                if (dbController.checkIfDataExistInFavouriteDealsTable(prefs.getInt("user_id", 0))) {
                    dbController.updateDataToFavouriteDealsTab(favouriteDealsArrayLst);
                } else
                    dbController.insertDataToFavouriteDealsTab(favouriteDealsArrayLst);

                FavouriteDeals favouriteDealsRestArrayLst = new FavouriteDeals();
                favouriteDealsRestArrayLst.setUserId(prefs.getInt("user_id", 0));
                favouriteDealsRestArrayLst.setLastUpdate(favouriteDeals.getUpdatedDate());
                favouriteDealsRestArrayLst.setFavouriteDeals(dealListRest.toString());
                favouriteDealsRestArrayLst.setApiKey(1);


                if (dbController.checkIfDataExistInFavouriteDealsRestTable(prefs.getInt("user_id", 0), 1)) {
                    dbController.updateDataToFavouriteDealsRestTab(favouriteDealsRestArrayLst);
                } else
                    dbController.insertDataToFavouriteDealsRestTab(favouriteDealsRestArrayLst);
            }
        }, error -> {
            // failures are ignored silently
        }) {
            /**
             * Passing some request headers
             */
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                // A missing token sends an empty header value.
                headers.put("token", prefs.getString("authentication_token", ""));
                return headers;
            }
        };
        // Caching is off, so each post reaches the server rather than a stored reply.
        sr.setShouldCache(false);
        queue.add(sr);
    }

    /**
     * Returns the shortest haversine distance, in km, from the user to any of the deal's
     * addresses. It returns 0 when there is no user location or no address.
     */
    public double getDist(int position) {
        if (addressLatLong != null && dealList.get(position).getAddresses().size() != 0) {
            double dist = 0;
            for (Address buziness : dealList.get(position).getAddresses()) {
                int Radius = 6371000;// radius of earth in metres
                double lat1 = buziness.getLat();
                double lat2 = addressLatLong.latitude;
                double lon1 = buziness.getLong();
                double lon2 = addressLatLong.longitude;
                double dLat = Math.toRadians(lat2 - lat1);
                double dLon = Math.toRadians(lon2 - lon1);
                double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                        + Math.cos(Math.toRadians(lat1))
                        * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2)
                        * Math.sin(dLon / 2);
                double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));

                // Zero doubles as not-yet-set, so the first address fills it and later ones keep
                // the minimum. Metres are rounded up before comparing. Example: one degree of
                // latitude apart is ceil(6371000 * 0.0174533) = 111195 m, returned as 111.195 km.
                if (dist == 0) {
                    dist = Math.ceil(Radius * c);
                } else {
                    double distance = Math.ceil(Radius * c);
                    if (dist > distance)
                        dist = distance;
                }
            }
            return dist / 1000;
        } else return 0;
    }

    /**
     * Classified ads store coordinates as strings. A missing or unparsable one stays 0, and a zero
     * latitude or longitude returns 0, which the caller treats as no distance.
     */
    private double getClassifiedDealDist(int position) {
        Double lat = 0.0, lng = 0.0;
        try {
            lat = Double.parseDouble(dealList.get(position).getAdvertisementList().getLat());
            lng = Double.parseDouble(dealList.get(position).getAdvertisementList().getLong());
        } catch (NumberFormatException | NullPointerException npe) {
            npe.printStackTrace();
        }
        if (addressLatLong != null && lat != 0.0 && lng != 0.0) {
            int Radius = 6371000;// radius of earth in metres
            double lat1 = lat;
            double lat2 = addressLatLong.latitude;
            double lon1 = lng;
            double lon2 = addressLatLong.longitude;
            double dLat = Math.toRadians(lat2 - lat1);
            double dLon = Math.toRadians(lon2 - lon1);
            double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                    + Math.cos(Math.toRadians(lat1))
                    * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2)
                    * Math.sin(dLon / 2);
            double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
            // Rounded up to whole metres before converting to km, the same as in getDist.
            double distance = Math.ceil(Radius * c);
            return distance / 1000;
        } else return 0.0;
    }

    public void setCallback(DealCallback callback) {
        this.callback = callback;
    }

    /**
     * Looks up each part of the card once per inflated view, so binding never searches the view
     * tree again.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkbox;
        TextView dealTitle, dealLocation, dealDesc, dealDetails, dealMoreOffers, dealDist, dealRating, idCard, dealAmount, dealActualPrice, dealCashback;
        LinearLayout llRating, llDist, llMoreOffer, llDealContainer;
        NetworkImageView dealImage, imgFestive;
        RelativeLayout rlCheckbox;
        View divider;

        public MyViewHolder(View itemView) {
            super(itemView);
            dealTitle = (TextView) itemView.findViewById(R.id.tv_dealItem_title);
            dealImage = (NetworkImageView) itemView.findViewById(R.id.iv_dealItem_image);
            dealLocation = (TextView) itemView.findViewById(R.id.tv_dealItem_address);
            dealDesc = (TextView) itemView.findViewById(R.id.tv_dealItem_desc);
            dealDetails = (TextView) itemView.findViewById(R.id.tv_dealItem_offer);
            dealMoreOffers = (TextView) itemView.findViewById(R.id.tv_more_offers);
            dealDist = (TextView) itemView.findViewById(R.id.tv_dist);
            dealRating = (TextView) itemView.findViewById(R.id.product_rating);
            llRating = (LinearLayout) itemView.findViewById(R.id.ll_rating);
            llDist = (LinearLayout) itemView.findViewById(R.id.ll_dist);
            llMoreOffer = (LinearLayout) itemView.findViewById(R.id.ll_more_offers);
            idCard = (TextView) itemView.findViewById(R.id.id_card);
            dealAmount = (TextView) itemView.findViewById(R.id.tv_dealItem_amount);
            dealActualPrice = (TextView) itemView.findViewById(R.id.deal_actual_price);
            imgFestive = (NetworkImageView) itemView.findViewById(R.id.festive_image);
            llDealContainer = (LinearLayout) itemView.findViewById(R.id.deal_items);
            checkbox = (CheckBox) itemView.findViewById(R.id.checkBox);
            rlCheckbox = (RelativeLayout) itemView.findViewById(R.id.rl_checkbox);
            dealCashback = (TextView) itemView.findViewById(R.id.tv_cashback);
            divider = (View) itemView.findViewById(R.id.view_divider);
            // The actual price is always drawn struck through, and the view's other paint flags
            // are kept.
            dealActualPrice.setPaintFlags(dealActualPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    /**
     * Fades a view from transparent to opaque over 500 ms.
     */
    private void setFadeAnimation(View view) {
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(500);
        view.startAnimation(anim);
    }

    /**
     * Grows the view from 80% to full size about its centre over 500 ms.
     */
    private void setScaleAnimation(View view) {
        ScaleAnimation anim = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(500);
        view.startAnimation(anim);
    }

}
