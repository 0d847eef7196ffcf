/*
 * Builds the scrolling deal-detail screen as a RecyclerView adapter over two parallel lists:
 * dataList holds each row's payload, and viewType holds a code from 0 to 8 that picks the layout
 * and holder class in onCreateViewHolder. onBindViewHolder then casts the payload according to the
 * holder type and fills the row. Rows cover section headers, HTML text, nearby addresses, an image
 * gallery, a cover with a favourite checkbox, selectable offers with quantities, two seller price
 * blocks, a rating strip and a list of similar deals. Offer choice, quantities, seller checkbox
 * states and view-more toggles live in adapter fields, so they survive rebinding and are reported
 * through the callbacks the host sets. Favourite toggles are queued in local tables through
 * DBController and sent by callMyFavouriteDealsList, whose reply rebuilds the stored lists that
 * checkIfDealIsFavourite reads on the next bind.
 */
package com.welneLia.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.util.Linkify;
import android.util.Base64;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.request.JsonObjectRequest;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welneLia.R;
import com.welneLia.activity.LocationList;
import com.welneLia.activity.OlaBookingCabActivity;
import com.welneLia.application.ACApplication;
import com.welneLia.database.DBController;
import com.welneLia.entity.Address;
import com.welneLia.entity.DealDetails;
import com.welneLia.entity.FavouriteAction;
import com.welneLia.entity.FavouriteDeals;
import com.welneLia.entity.MyFavouriteDealsList;
import com.welneLia.entity.MyFavouriteDealsListArray;
import com.welneLia.entity.OfferDetails;
import com.welneLia.entity.dineoutUtils.OfferValidity;
import com.welneLia.entity.flipkart.ProductInfoList;
import com.welneLia.entity.nearbuyUtils.NearbuyMenu;
import com.welneLia.interfaces.ImageClickCallback;
import com.welneLia.interfaces.OfferChooserCallback;
import com.welneLia.model.GetData;
import com.welneLia.utils.DeviceScreenSize;
import com.welneLia.utils.FreeOfferView;
import com.welneLia.utils.GetTargetLatLong;
import com.welneLia.utils.InAppWebViewClient;
import com.welneLia.utils.PaidOfferView;
import com.welneLia.utils.ScaleImage;
import com.welneLia.utils.TwoDecimal;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rows are addressed by adapter position, and index i of dataList must always belong with index i
 * of viewType. addSimilarData keeps them aligned because it either replaces a payload in place or
 * appends to both lists together.
 */
public class DealDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for inflating rows, starting activities and building dialogs. The location row casts it
     * to Activity to measure the screen, so it has to be an Activity whenever an address row is
     * bound.
     */
    private Context context;
    /**
     * Payload per code: 0 and 1 a String, 2 a List of Address, 3 an ArrayList of String URLs or
     * Bitmaps, 4 unused by binding, 5 a List of OfferDetails, 6 a ProductInfoList, 7 a
     * RatingOffers, 8 an ArrayList of DealDetails.
     */
    private final List<Object> dataList;
    private final String dealId;
    private final String dealName;
    /**
     * Wallet and buy-amount limits for the two seller blocks, all fixed in the constructor: 50 and
     * 100 are the minimums, and 10000 is the cap for each block.
     */
    private final int minFlipkartGiftCardVal;
    private final int minAmazonGiftCardVal;
    private final int maxGiftCardVal;
    private final int maxAmazonGiftCardVal;
    /**
     * Upper bound of the quantity stepper on paid offers; the increase button stops changing the
     * count once it reaches 30 and its background is greyed.
     */
    private final int QUANTITY_MAX = 30;
    /**
     * Chooses behaviour across the class: 0 and 1 select which favourite tables are used, 2 hides
     * the favourite checkbox and the header and rating badges, and 3 switches the gallery
     * placeholder image.
     */
    private final int apiType;
    private ImageClickCallback callback;
    private FlipkartCallback flipkartCallback;
    private OfferChooserCallback offerCallback;
    /**
     * One code per row, parallel to dataList; getItemViewType reads it by position.
     */
    List<Integer> viewType;
    /**
     * Remembered checkbox states of the two seller blocks, re-applied on every bind and updated by
     * their change listeners; both start as true.
     */
    private boolean flipkartCheckBox, amazonCheckBox;
    /**
     * Expanded or collapsed state of each seller's detail text, kept here so a rebind shows the
     * same state the user left.
     */
    private boolean isViewMoreClicked, isViewMoreClickedForAmazon;
    private DBController databaseController;
    private SharedPreferences prefs;
    /**
     * Quantity chosen per offer index, sized by offerListSize. Every stepper or row click zeroes
     * all other entries, so at most the selected offer holds a nonzero count.
     */
    private final int[] quantity;
    /**
     * Index of the chosen offer, shared by the paid and free offer lists. It indexes both quantity
     * and the freshly built view arrays, so it must stay below the number of offers bound.
     */
    private int selectedOfferPos;
    private final boolean showDist;
    /**
     * Device location read once at construction; it may be null, in which case getDist reports 0
     * for every address.
     */
    private final LatLng latLng;
    /**
     * Turns true after the first stepper press; from then on each rebind of the offers row
     * restores alpha, counts and button backgrounds from quantity and selectedOfferPos.
     */
    private boolean booleanState;

    /**
     * Copies both input lists, so later edits made by addSimilarData never reach the caller's
     * lists. offerListSize must cover the offers bound in the offers row, because quantity is
     * indexed by offer position.
     */
    public DealDetailAdapter(Context context, List<Object> dataList, List<Integer> viewType, int apiType, String dealId, String dealName, int offerListSize) {
        this.context = context;
        this.dataList = new ArrayList<>();
        this.viewType = new ArrayList<>();
        this.dataList.addAll(dataList);
        this.viewType.addAll(viewType);
        databaseController = new DBController(context);
        this.apiType = apiType;
        this.dealId = dealId;
        this.dealName = dealName;
        selectedOfferPos = 0;
        this.quantity = new int[offerListSize];
        for (int i = 0; i < offerListSize; i++) {
            quantity[i] = 0;
        }
        isViewMoreClicked = false;
        isViewMoreClickedForAmazon = false;
        booleanState = false;
        flipkartCheckBox = true;
        amazonCheckBox = true;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Location and the show-distance flag are taken once here; later changes are not seen by
        // this adapter instance.
        latLng = GetTargetLatLong.getLocation(context);
        showDist = GetTargetLatLong.showDist(context);
        minFlipkartGiftCardVal = 50;
        minAmazonGiftCardVal = 100;
        maxGiftCardVal = 10000;
        maxAmazonGiftCardVal = 10000;
    }

    /**
     * Keeps at most one similar-deals row. It replaces the payload of the first row coded 8 and
     * notifies a change there; if none exists it appends a row at the end. For example, with codes
     * [4, 7, 0, 5] the new row goes in at index 4 and notifyItemInserted(4) is sent.
     */
    public void addSimilarData(ArrayList<DealDetails> dealList) {
        boolean flag = false;
        for (int j = 0; j < viewType.size(); j++) {
            if (viewType.get(j) == 8) {
                flag = true;
                dataList.set(j, dealList);
                notifyItemChanged(j);
                break;
            }
        }
        if (!flag) {
            dataList.add(dealList);
            viewType.add(8);
            notifyItemInserted(dataList.size() - 1);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.deal_detail_group_layout, parent, false);
                return new VHHeader(view);
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.deal_details_webview, parent, false);
                return new VHItem(view);
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.deal_details_locations, parent, false);
                return new VHLocationItem(view);
            case 3:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.deal_details_images, parent, false);
                return new VHImage(view);
            case 4:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.deal_detail_sticky_header, parent, false);
                return new VHCoverFav(view);
            case 5:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.deal_details_offers, parent, false);
                return new VHOffers(view);
            case 6:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.deal_details_seller, parent, false);
                return new VHSeller(view);
            case 7:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.deal_details_rating, parent, false);
                return new VHRating(view);
            case 8:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.section_parent_item, parent, false);
                return new VHSimilar(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof VHItem) {
            VHItem vhItem = (VHItem) holder;
            // Settings are applied on every bind because holders are reused between rows;
            // JavaScript is turned on for the loaded content.
            WebSettings webSettings = vhItem.webViewChild.getSettings();
            webSettings.setUseWideViewPort(false);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setLoadWithOverviewMode(false);
            vhItem.webViewChild.getSettings().setDefaultFontSize(14);
            String content = (String) dataList.get(position);
            // Content that mentions src in any case is reduced to a link built from the text after
            // the last "src=". For example, <iframe src="F">Loading...</iframe> becomes <a href=
            // "F">Click here to fill the form</iframe></a>. The split is case-sensitive, so with
            // only an upper-case SRC= the whole content becomes that last piece.
            if (content.toLowerCase().contains("src")) {
                String[] anchor = content.split("src=");
                content = "<a href= " + anchor[anchor.length - 1] + "</a>";
                content = content.replace("Loading...", "Click here to fill the form");
            }
            String resultHtml = "<body>" + content + "</body>";
            // The page is base64-encoded without padding and handed to loadData with the "base64"
            // encoding, so its characters are taken as they are instead of needing
            // percent-escaping.
            final String htmlContent = Base64.encodeToString(resultHtml.getBytes(), Base64.NO_PADDING);
            vhItem.webViewChild.loadData(htmlContent, "text/html", "base64");
            // Navigation from links inside the page goes through InAppWebViewClient.
            vhItem.webViewChild.setWebViewClient(new InAppWebViewClient(context));

        } else if (holder instanceof VHHeader) {
            VHHeader vhHeader = (VHHeader) holder;
            // The badge shows only for header text containing "offer" when apiType is not 2. A
            // vendor flagged by isNearbuyVendor keeps the layout's own image; otherwise apiType 1
            // switches it to the dineout drawable, and any other case hides it.
            if (apiType != 2 && ((String)dataList.get(position)).toLowerCase().contains("offer")) {
                if (GetData._instance.getDealDetails().isNearbuyVendor()) {
                    vhHeader.poweredbuyNearbuy.setVisibility(View.VISIBLE);
                }
                else if (apiType == 1) {
                    vhHeader.poweredbuyNearbuy.setVisibility(View.VISIBLE);
                    vhHeader.poweredbuyNearbuy.setImageResource(R.drawable.powered_by_dineout);
                }
                else {
                    vhHeader.poweredbuyNearbuy.setVisibility(View.GONE);
                }
            }
            else {
                vhHeader.poweredbuyNearbuy.setVisibility(View.GONE);
            }
            // The header text is set after the badge decision, whichever branch ran.
            vhHeader.txtHeader.setText((String) dataList.get(position));

        } else if (holder instanceof VHLocationItem) {
            VHLocationItem vhLocationItem = (VHLocationItem) holder;
            // The list is sorted in place below, so the order stored in dataList changes after the
            // first bind.
            List<Address> addressList = (List<Address>) dataList.get(position);
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // "See All" appears only when there are more than two addresses, since at most two are
            // drawn here.
            if (addressList.size() > 2) {
                vhLocationItem.seeMore.setVisibility(View.VISIBLE);
                vhLocationItem.seeMore.setText("See All");
            }
            // A recycled holder still carries the rows from its previous bind, so they are cleared
            // before new ones are added.
            if (vhLocationItem.linearLayout.getChildCount() > 0)
                vhLocationItem.linearLayout.removeAllViews();
            // Each address gets its distance from the stored location first, so the sort below can
            // use it. With a null location every distance is 0.
            for (Address address : addressList) {
                double dist = getDist(latLng, address.getLat(), address.getLong());
                address.setTotalDist(dist);
            }
            // Sorted by the reverse of Address.DistComparator's order; only the first two after
            // sorting are shown.
            Collections.sort(addressList, Collections.reverseOrder(new Address.DistComparator()));
            for (int i=0; i<addressList.size() && i<2; i++) {
                // The lambdas below need a final copy of the loop index, because i keeps changing.
                final int j = i;
                View view = inflater.inflate(R.layout.deal_details_location_item, null);
                TextView addressTv = view.findViewById(R.id.location_address);
                TextView nameTv = view.findViewById(R.id.location_address_name);
                LinearLayout navigateLl = view.findViewById(R.id.navigate_ll);
                LinearLayout cabLl = view.findViewById(R.id.book_cab_ll);
                TextView distTv = view.findViewById(R.id.dist);
                View divider = view.findViewById(R.id.divider_view);
                distTv.setVisibility(View.INVISIBLE);
                // The distance is stored in metres, so it is divided by 1000 before formatting.
                // For example, 1112 m is passed as 1.112 to TwoDecimal.singleDecimal and then
                // followed by " km".
                if (showDist) {
                    distTv.setVisibility(View.VISIBLE);
                    distTv.setText(String.format("%s km", TwoDecimal.singleDecimal(addressList.get(i).getTotalDist()/1000.0)));
                }
                else {
                    distTv.setVisibility(View.INVISIBLE);
                }
                // The divider is hidden under the last drawn row: the second one, or the only one
                // when the list has a single address.
                if (i==1 || i==addressList.size()-1)
                    divider.setVisibility(View.GONE);
                else
                    divider.setVisibility(View.VISIBLE);
                // Non-empty parts are joined with ", ", with a line break before the street, the
                // state and each phone. For example, first line L1, city C, state S and zip Z give
                // "L1, C, \nS-Z, ", which becomes "L1, C, \nS-Z" once the trailing separator is
                // cut.
                StringBuilder address = new StringBuilder();
                if (!addressList.get(i).getName().equalsIgnoreCase("")) {
                    nameTv.setText(addressList.get(i).getName());
                    nameTv.setVisibility(View.VISIBLE);
                }
                else nameTv.setVisibility(View.GONE);
                if (!addressList.get(i).getFirstAddressLine().equalsIgnoreCase("")) {
                    address.append(addressList.get(i).getFirstAddressLine());
                    address.append(", ");
                }
                if (!addressList.get(i).getSecondAddressLine().equalsIgnoreCase("")) {
                    address.append(addressList.get(i).getSecondAddressLine());
                    address.append(", ");
                }
                if (!addressList.get(i).getStreetName().equalsIgnoreCase("")) {
                    address.append("\n");
                    address.append(addressList.get(i).getStreetName());
                    address.append(", ");
                }
                if (!addressList.get(i).getCity().equalsIgnoreCase("")) {
                    address.append(addressList.get(i).getCity());
                    address.append(", ");
                }
                if (!addressList.get(i).getState().equalsIgnoreCase("")) {
                    address.append("\n");
                    address.append(addressList.get(i).getState());
                    address.append("-");
                    address.append(addressList.get(i).getZipCode());
                    address.append(", ");
                }
                if (addressList.get(i).getPhoneList().size() > 0) {
                    for (String phNo : addressList.get(i).getPhoneList()) {
                        address.append("\n");
                        address.append("Ph: ");
                        address.append(phNo);
                        address.append(", ");
                    }
                }
                // Cuts the final ", " that every part appends; Math.max keeps the length at 0 when
                // nothing was appended.
                address.setLength(Math.max(address.length() - 2, 0));
                if (!address.toString().trim().isEmpty()) {
                    addressTv.setText(address.toString());
                    addressTv.setVisibility(View.VISIBLE);
                } else
                    addressTv.setVisibility(View.GONE);
                addressTv.setTypeface(Typeface.SANS_SERIF);
                addressTv.setLineSpacing(2, 1);
                addressTv.setMovementMethod(LinkMovementMethod.getInstance());
                // Runs of 9 to 18 characters made of digits, spaces, plus or hyphen become links
                // with the "tel: " scheme. This is why the view gets LinkMovementMethod first, so
                // taps on those links are handled.
                Linkify.addLinks(addressTv, Pattern.compile("[-0-9 +]{9,18}"), "tel: ");
                // Screens of 6 inches or more get 18sp text, and smaller ones 14sp, for both the
                // address and the name.
                if (DeviceScreenSize.getScreenSizeInInch((Activity) context) >= 6) {
                    addressTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    nameTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                } else {
                    addressTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    nameTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                }
                addressTv.setLinkTextColor(Color.BLUE);
                // Opens the cab-booking screen with the coordinates of this row's address, a
                // "name, first line" label and the current deal id as vendor_id.
                cabLl.setOnClickListener(v -> {
                    Intent intent = new Intent(context, OlaBookingCabActivity.class);
                    intent.putExtra("lat", addressList.get(j).getLat());
                    intent.putExtra("lng", addressList.get(j).getLong());
                    intent.putExtra("address", addressList.get(j).getName() + ", " + addressList.get(j).getFirstAddressLine());
                    intent.putExtra("vendor_id", GetData._instance.getDealDetails().getId());
                    context.startActivity(intent);

                });
                navigateLl.setOnClickListener(v -> {
                    // With distances shown, the Maps route runs from the stored location to the
                    // address; without them, a geo: URI centred and queried on the address is
                    // used.
                    if (showDist) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?saddr=" + latLng.latitude + "," + latLng.longitude + "&daddr=" + addressList.get(j).getLat() + "," + addressList.get(j).getLong()));
                        // The intent is pinned to the Google Maps app first. If that app is
                        // missing, ActivityNotFoundException leads to the same web URL without a
                        // class name, so any app that handles it can open it.
                        intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                        try {
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException ex) {
                            Intent unrestrictedIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?saddr=" + latLng.latitude + "," + latLng.longitude + "&daddr=" + addressList.get(j).getLat() + "," + addressList.get(j).getLong()));
                            this.context.startActivity(unrestrictedIntent);
                        }
                    }
                    else {
                        Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                                Uri.parse("geo:" + addressList.get(j).getLat() + "," + addressList.get(j).getLong() + "?q="
                                        + addressList.get(j).getLat() + ","
                                        + addressList.get(j).getLong()));
                        intent.setClassName("com.google.android.apps.maps",
                                "com.google.android.maps.MapsActivity");
                        try {
                            this.context.startActivity(intent);
                        } catch (ActivityNotFoundException ex) {
                            // Fallback when the Maps app is absent: a plain maps URL with only the
                            // query point, opened by whatever app handles it.
                            String url = "http://maps.google.com/maps?q="
                                    + addressList.get(j).getLat() + ","
                                    + addressList.get(j).getLong();
                            Intent unrestrictedIntent = new Intent(
                                    android.content.Intent.ACTION_VIEW, Uri.parse(url));
                            this.context.startActivity(unrestrictedIntent);
                        }
                    }
                });
                vhLocationItem.linearLayout.addView(view);
            }

            // Opens the full location list; no address data is passed from here.
            vhLocationItem.seeMore.setOnClickListener(view -> {
                Intent intent = new Intent(context, LocationList.class);
                context.startActivity(intent);
            });

        } else if (holder instanceof VHImage) {
            VHImage vhImage = (VHImage) holder;
            final ArrayList<Object> imageList = (ArrayList<Object>) dataList.get(position);
            // An empty image list hides the gallery instead of showing an empty strip.
            if (imageList.size() == 0) {
                vhImage.gallery.setVisibility(View.GONE);
            } else {
                vhImage.gallery.setAdapter(new ImageAdapter(context, imageList));
                vhImage.gallery.setVisibility(View.VISIBLE);
                // The callback receives the whole image list and the tapped index; taps are
                // ignored while no callback is set.
                vhImage.gallery.setOnItemClickListener((parent, view, position1, id) -> {
                    if (callback != null) {
                        callback.imageClicked(imageList, position1);
                    }
                });
            }
        } else if (holder instanceof VHOffers) {
            VHOffers vhOffers = (VHOffers) holder;
            List<OfferDetails> offerList = (ArrayList<OfferDetails>) dataList.get(position);
            // Offer views are rebuilt on every bind, so the old ones from a recycled holder are
            // removed first.
            if (vhOffers.llOfferContainer.getChildCount() > 0) {
                vhOffers.llOfferContainer.removeAllViews();
            }
            if (offerList.size() > 0) {
                // Deals with a price get PaidOfferView rows with steppers; the others get
                // FreeOfferView rows with a single radio choice.
                if (GetData._instance.getDealDetails().isHasPrice()) {
                    // The listeners below capture this array, so they always act on the views
                    // built in this bind.
                    PaidOfferView[] paidOfferViews = new PaidOfferView[offerList.size()];
                    for (int i = 0; i < offerList.size(); i++) {
                        String append = "";
                        // For deal id "193" only, each offer's locations get distances and are
                        // sorted. A short location line is then built to append under the offer
                        // name.
                        if (GetData._instance.getDealDetails().getId().equalsIgnoreCase("193")) {
                            for (OfferDetails.OfferLocation offerLocation : offerList.get(i).getOfferLocation()) {
                                double dist = getDist(latLng, offerLocation.getLat(), offerLocation.getLng());
                                offerLocation.setDistance(dist);
                            }
                            Collections.sort(offerList.get(i).getOfferLocation(), Collections.reverseOrder(new OfferDetails.OfferLocation.TotalDistanceComparator()));
                            int campSize = offerList.get(i).getOfferLocation().size();
                            // The line depends on the number of locations. None gives an empty
                            // string, one gives its name, and two give "A and B". Three or more
                            // give, for example, "3 locations including A and B", naming the first
                            // two after sorting.
                            switch (campSize) {
                                case 0:
                                    append = "";
                                    break;
                                case 1:
                                    append = offerList.get(i).getOfferLocation().get(0).getName();
                                    break;
                                case 2:
                                    append = offerList.get(i).getOfferLocation().get(0).getName()
                                            + " and " + offerList.get(i).getOfferLocation().get(1).getName();
                                    break;
                                default:
                                    append = offerList.get(i).getOfferLocation().size() + " locations including " +
                                            offerList.get(i).getOfferLocation().get(0).getName() +
                                            " and " + offerList.get(i).getOfferLocation().get(1).getName();
                                    break;
                            }
                            append = "\n" + append;
                        }
                        vhOffers.llOfferContainer.setVisibility(View.VISIBLE);
                        paidOfferViews[i] = new PaidOfferView(context);
                        vhOffers.llOfferContainer.addView(paidOfferViews[i].getView());
                        // The row text joins the trimmed key, the value and the location line,
                        // then trims the result. For example, key "Gold ", value "Pass" and no
                        // location line give "Gold Pass".
                        paidOfferViews[i].setRadioButtonText(String.format("%s %s%s", offerList.get(i).getKey().trim(), offerList.get(i).getValue(), append).trim());
                        String currencyUnicode = offerList.get(i).getCurrencyUnicode();
                        paidOfferViews[i].setTv(String.format("%s%s", currencyUnicode, offerList.get(i).getPrice()));
                        // The actual price is shown only when it is present, not "0", parses as a
                        // number and is greater than the offer price. For example, 1500 against
                        // 999 shows it with the currency prefix, while a non-numeric value hides
                        // it.
                        if (offerList.get(i).getActualPrice() != null && !offerList.get(i).getActualPrice().equals("0")) {
                            try {
                                if (Double.parseDouble(offerList.get(i).getActualPrice()) > Double.parseDouble(offerList.get(i).getPrice())) {
                                    paidOfferViews[i].getTvActualPrice().setVisibility(View.VISIBLE);
                                    paidOfferViews[i].setTvActualPrice(String.format("%s%s", currencyUnicode, offerList.get(i).getActualPrice()));
                                } else paidOfferViews[i].getTvActualPrice().setVisibility(View.GONE);
                            } catch (NumberFormatException e) {
                                paidOfferViews[i].getTvActualPrice().setVisibility(View.GONE);
                            }
                        } else paidOfferViews[i].getTvActualPrice().setVisibility(View.GONE);

                        final int pos = i;

                        paidOfferViews[i].getIncreaseQty().setOnClickListener(v -> {
                            // The current count is read back from the quantity text, so that text
                            // must hold an integer when the button is pressed.
                            int number = Integer.parseInt(paidOfferViews[pos].getQty().getText().toString());
                            // At 30 the press changes nothing except marking booleanState. Below
                            // 30 the count rises by one, the decrease button is re-enabled, and
                            // the increase button is greyed as soon as the count reaches 30.
                            if (number != QUANTITY_MAX) {
                                quantity[pos] = number + 1;
                                paidOfferViews[pos].getQty().setText(String.valueOf(quantity[pos]));
                                paidOfferViews[pos].getDecreaseQty().setBackgroundResource(R.drawable.increment_circle);
                                if (quantity[pos] == QUANTITY_MAX)
                                    paidOfferViews[pos].getIncreaseQty().setBackgroundResource(R.drawable.button_grey_disable);
                                // A stepper press also selects its offer and reports the new count
                                // with the paid flag false.
                                selectedOfferPos = pos;
                                if (offerCallback != null) {
                                    offerCallback.onOfferClick(false, pos, quantity[pos]);
                                }
                                // Every other offer is dimmed to 0.2 alpha and reset to 0, so only
                                // one offer can carry a quantity at a time.
                                for (int j = 0; j < offerList.size(); j++) {
                                    if (j == pos) paidOfferViews[j].getParent().setAlpha(1);
                                    else {
                                        paidOfferViews[j].getParent().setAlpha(0.2F);
                                        quantity[j] = 0;
                                        paidOfferViews[j].setQty(String.valueOf(quantity[j]));
                                        paidOfferViews[j].getDecreaseQty().setBackgroundResource(R.drawable.button_grey_disable);
                                        paidOfferViews[j].getIncreaseQty().setBackgroundResource(R.drawable.increment_circle);
                                    }
                                }
                            }
                            // Set even when the count did not change, so later rebinds restore the
                            // saved state.
                            booleanState = true;
                        });

                        paidOfferViews[i].getDecreaseQty().setOnClickListener(v -> {
                            int number = Integer.parseInt(paidOfferViews[pos].getQty().getText().toString());
                            // At 0 the press does nothing; otherwise the count drops by one,
                            // increase is re-enabled, and decrease is greyed when the count
                            // reaches 0. The other offers are reset exactly as in the increase
                            // handler.
                            if (number != 0) {
                                quantity[pos] = number - 1;
                                paidOfferViews[pos].getQty().setText(String.valueOf(quantity[pos]));
                                paidOfferViews[pos].getIncreaseQty().setBackgroundResource(R.drawable.increment_circle);
                                if (quantity[pos] == 0)
                                    paidOfferViews[pos].getDecreaseQty().setBackgroundResource(R.drawable.button_grey_disable);
                                selectedOfferPos = pos;
                                if (offerCallback != null) {
                                    offerCallback.onOfferClick(false, pos, quantity[pos]);
                                }
                                for (int j = 0; j < offerList.size(); j++) {
                                    if (j == pos) paidOfferViews[j].getParent().setAlpha(1);
                                    else {
                                        paidOfferViews[j].getParent().setAlpha(0.2F);
                                        quantity[j] = 0;
                                        paidOfferViews[j].setQty(String.valueOf(quantity[j]));
                                        paidOfferViews[j].getDecreaseQty().setBackgroundResource(R.drawable.button_grey_disable);
                                        paidOfferViews[j].getIncreaseQty().setBackgroundResource(R.drawable.increment_circle);
                                    }
                                }
                            }
                            booleanState = true;
                        });

                        // Collects the HTML shown in the details dialog for this offer; its
                        // content depends on the vendor flag and the deal id.
                        StringBuilder stringBuilder = new StringBuilder();
                        if (GetData._instance.getDealDetails().isNearbuyVendor()) {
                            NearbuyMenu nearbuyMenu = GetData._instance.getDealDetails().getNearbuyMenu();
                            if (!offerList.get(i).getDescription().isEmpty()) {
                                stringBuilder.append(offerList.get(i).getDescription());
                                stringBuilder.append("<br><br>");
                            }
                            // For the flagged vendor, the menu title is added if present. From the
                            // contents, only the section for this offer's option is kept when one
                            // can be found.
                            if (nearbuyMenu.getMenuTitle() != null || nearbuyMenu.getMenuContents() != null) {
                                if (nearbuyMenu.getMenuTitle() != null) {
                                    stringBuilder.append(nearbuyMenu.getMenuTitle());
                                }
                                // pick only the menu section matching this offer's option
                                String newMenu = "";
                                if (nearbuyMenu.getMenuContents() != null) {
                                    String contents = nearbuyMenu.getMenuContents();
                                    // The contents are split on the option marker, and the marker
                                    // is put back in front of the first piece containing the offer
                                    // value, ignoring case. For example, value "Buffet" with
                                    // pieces ["Intro", "A thali", "B buffet"] keeps "<br><b>Menu
                                    // for Option:B buffet". An empty value matches the first
                                    // piece.
                                    String[] men = contents.split("<br><b>Menu for Option:",-1);
                                    for (String s:men) {
                                        if (s.toLowerCase().contains(offerList.get(i).getValue().toLowerCase())) {
                                            newMenu = "<br><b>Menu for Option:"+s;
                                            break;
                                        }
                                    }
                                }
                                // When no piece matches, the full menu contents are used instead.
                                if (!newMenu.isEmpty()) {
                                    stringBuilder.append("\n");
                                    stringBuilder.append(newMenu);
                                }
                                else {
                                    stringBuilder.append("\n");
                                    stringBuilder.append(nearbuyMenu.getMenuContents());
                                }
                            }
                        }
                        else {
                            // For deal id "193" the details are the key, the value, the pvr_loc
                            // string and every location name on its own line. Any other deal uses
                            // the offer description, when it has one.
                            if (GetData._instance.getDealDetails().getId().equalsIgnoreCase("193")) {
                                StringBuilder pvrDescription = new StringBuilder();
                                pvrDescription.append(offerList.get(i).getKey().trim());
                                pvrDescription.append(" ");
                                pvrDescription.append(offerList.get(i).getValue().trim());
                                pvrDescription.append(context.getString(R.string.pvr_loc));
                                for (OfferDetails.OfferLocation offerLocation : offerList.get(i).getOfferLocation()) {
                                    pvrDescription.append(offerLocation.getName());
                                    pvrDescription.append("<br>");
                                }
                                stringBuilder.append(pvrDescription.toString());
                            }
                            else if (!offerList.get(i).getDescription().isEmpty())
                                stringBuilder.append(offerList.get(i).getDescription());
                        }
                        // The more-details link is hidden when nothing was collected, so the
                        // dialog never opens empty.
                        if (stringBuilder.toString().isEmpty())
                            paidOfferViews[i].getTvMoreDetails().setVisibility(View.GONE);
                        else
                            paidOfferViews[i].getTvMoreDetails().setVisibility(View.VISIBLE);

                        // The dialog shows the text this offer collected during this bind, since
                        // the lambda captures its own builder.
                        paidOfferViews[i].getTvMoreDetails().setOnClickListener(v -> getOfferDetailDialog(stringBuilder.toString()));

                        final int k = i;

                        // Tapping a row selects it and keeps its own quantity, while the other
                        // offers are dimmed and zeroed the same way as in the stepper handlers.
                        paidOfferViews[i].getParent().setOnClickListener(v -> {
                            selectedOfferPos = k;
                            if(offerCallback!=null) {
                                offerCallback.onOfferClick(false, k,quantity[k]);
                            }
                            for (int j=0; j<offerList.size(); j++) {
                                if (j == k) paidOfferViews[j].getParent().setAlpha(1);
                                else {
                                    paidOfferViews[j].getParent().setAlpha(0.2F);
                                    quantity[j] = 0;
                                    paidOfferViews[j].setQty(String.valueOf(quantity[j]));
                                    paidOfferViews[j].getDecreaseQty().setBackgroundResource(R.drawable.button_grey_disable);
                                    paidOfferViews[j].getIncreaseQty().setBackgroundResource(R.drawable.increment_circle);
                                }
                            }
                        });
                    }
                    // The radio of the remembered offer is checked in the freshly built views;
                    // this throws if selectedOfferPos is not below the offer count.
                    paidOfferViews[selectedOfferPos].getRadioButton().setChecked(true);
                    // After any stepper use, the rows are rebuilt from the saved state. The
                    // selected row is opaque and the others are dimmed, each count is written
                    // back, and button backgrounds follow the count: 0 greys decrease, 30 greys
                    // increase, and anything between enables both.
                    if (booleanState) {
                        for (int i=0; i<offerList.size(); i++) {
                            if (i == selectedOfferPos) {
                                paidOfferViews[i].getParent().setAlpha(1);
                            }
                            else paidOfferViews[i].getParent().setAlpha(0.2F);
                            paidOfferViews[i].setQty(String.valueOf(quantity[i]));
                            if (quantity[i] != 0) {
                                if (quantity[i] == QUANTITY_MAX) {
                                    paidOfferViews[i].getDecreaseQty().setBackgroundResource(R.drawable.increment_circle);
                                    paidOfferViews[i].getIncreaseQty().setBackgroundResource(R.drawable.button_grey_disable);
                                }
                                else {
                                    paidOfferViews[i].getDecreaseQty().setBackgroundResource(R.drawable.increment_circle);
                                    paidOfferViews[i].getIncreaseQty().setBackgroundResource(R.drawable.increment_circle);
                                }
                            }
                            else {
                                paidOfferViews[i].getDecreaseQty().setBackgroundResource(R.drawable.button_grey_disable);
                                paidOfferViews[i].getIncreaseQty().setBackgroundResource(R.drawable.increment_circle);
                            }
                        }
                    }
                    // Reports the current choice after every bind, so the host knows the default
                    // offer and its count even before any tap.
                    if (offerCallback != null) offerCallback.onOfferClick(false, selectedOfferPos, quantity[selectedOfferPos]);
                }
                else {
                    // Free offers have no steppers; one radio is checked at a time, and quantity
                    // is only read to fill the callback.
                    FreeOfferView[] freeOfferViews = new FreeOfferView[offerList.size()];
                    for (int i = 0; i < offerList.size(); i++) {
                        vhOffers.llOfferContainer.setVisibility(View.VISIBLE);
                        freeOfferViews[i] = new FreeOfferView(context);
                        vhOffers.llOfferContainer.addView(freeOfferViews[i].getView());
                        freeOfferViews[i].setRadioButtonText(String.format("%s %s",offerList.get(i).getKey(), offerList.get(i).getValue()).trim());
                        final int k = i;
                        // A tap unchecks every radio, checks this one, stores the index and
                        // reports it with the free flag true.
                        freeOfferViews[i].getParent().setOnClickListener(v -> {
                            for (int j=0; j<offerList.size(); j++) freeOfferViews[j].getRadioButton().setChecked(false);
                            freeOfferViews[k].getRadioButton().setChecked(true);
                            selectedOfferPos = k;
                            if (offerCallback != null) offerCallback.onOfferClick(true, k,quantity[k]);
                        });
                        StringBuilder stringBuilder = new StringBuilder();
                        if (GetData._instance.getDealDetails().isNearbuyVendor()) {
                            NearbuyMenu nearbuyMenu = GetData._instance.getDealDetails().getNearbuyMenu();
                            if (!offerList.get(i).getDescription().isEmpty()) {
                                stringBuilder.append(offerList.get(i).getDescription());
                                stringBuilder.append("<br><br>");
                            }
                            // Unlike the paid branch, the whole menu title and contents are
                            // appended without picking an option's section.
                            if (nearbuyMenu.getMenuTitle() != null || nearbuyMenu.getMenuContents() != null) {
                                stringBuilder.append(nearbuyMenu.getMenuTitle());
                                stringBuilder.append("\n");
                                stringBuilder.append(nearbuyMenu.getMenuContents());
                            }
                        }
                        else {
                            if (GetData._instance.getDealDetails().getId().equalsIgnoreCase("193")) {
                                stringBuilder.append(offerList.get(i).getKey().trim());
                                stringBuilder.append(" ");
                                stringBuilder.append(offerList.get(i).getValue().trim());
                                stringBuilder.append(context.getString(R.string.pvr_loc));
                                for (OfferDetails.OfferLocation offerLocation : offerList.get(i).getOfferLocation()) {
                                    stringBuilder.append(offerLocation.getName());
                                    stringBuilder.append("<br>");
                                }
                            }
                            else {
                                // Other vendors show a "Validity" line built by formTimeSlot
                                // before any description. The line is left out when formTimeSlot
                                // returns an empty string.
                                if (offerList.get(i).getDescription().isEmpty()) {
                                    String timeslots = formTimeSlot((ArrayList<OfferValidity>) offerList.get(i).getOfferValidity());
                                    if (!timeslots.isEmpty()) {
                                        stringBuilder.append("<b>Validity</b>: ");
                                        stringBuilder.append(timeslots);
                                        stringBuilder.append("<br><br>");
                                    }
                                }
                                else {
                                    String timeslots = formTimeSlot((ArrayList<OfferValidity>) offerList.get(i).getOfferValidity());
                                    if (!timeslots.isEmpty()) {
                                        stringBuilder.append("<b>Validity</b>: ");
                                        stringBuilder.append(timeslots);
                                        stringBuilder.append("<br><br>");
                                    }
                                    stringBuilder.append(offerList.get(i).getDescription());
                                }
                            }
                        }
                        if (stringBuilder.toString().isEmpty())
                            freeOfferViews[i].getTvMoreDetails().setVisibility(View.GONE);
                        else
                            freeOfferViews[i].getTvMoreDetails().setVisibility(View.VISIBLE);

                        freeOfferViews[i].getTvMoreDetails().setOnClickListener(v ->
                                getOfferDetailDialog(stringBuilder.toString()));
                    }
                    // Restores the checked radio of the remembered offer and reports it once per
                    // bind.
                    freeOfferViews[selectedOfferPos].getRadioButton().setChecked(true);
                    if (offerCallback != null) offerCallback.onOfferClick(true, selectedOfferPos,quantity[selectedOfferPos]);
                }
            }
        } else if (holder instanceof VHCoverFav) {
            VHCoverFav vhCoverFav = (VHCoverFav) holder;
            // The cover space takes 0.54 of its width as height, or 0.6 for the flagged vendor
            // when apiType is not 2. For example, a width of 1080 gives heights of 583 and 648.
            double imageRatio = 0.54;
            if ((apiType != 2) && GetData._instance.getDealDetails().isNearbuyVendor())
                imageRatio = 0.6;
            final double ratio = imageRatio;
            // The width is only known after layout, so the height is set from a global-layout
            // callback.
            vhCoverFav.space.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    int width = vhCoverFav.space.getWidth();

                    float height = (float) (width * ratio);
                    params.width = width;
                    params.height = (int) height;
                    vhCoverFav.space.setLayoutParams(params);
                    // The listener removes itself, so the height is set once per bind and the new
                    // layout parameters do not trigger it again.
                    vhCoverFav.space.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
            vhCoverFav.tvVendorName.setVisibility(View.GONE);
            // The checked state is worked out from the stored server list plus the pending local
            // actions.
            vhCoverFav.checkBox.setChecked(checkIfDealIsFavourite(vhCoverFav.checkBox));
            vhCoverFav.llRating.setVisibility(View.GONE);
            // The favourite control is hidden for apiType 2.
            if (apiType == 2)
                vhCoverFav.rlCheckBox.setVisibility(View.GONE);
            else
                vhCoverFav.rlCheckBox.setVisibility(View.VISIBLE);
            vhCoverFav.checkBox.setOnClickListener(v1 -> {
                // User id 0 is used when none is stored in preferences.
                int userId = prefs.getInt("user_id", 0);
                if (((CheckBox) v1).isChecked()) {
                    vhCoverFav.checkBox.setChecked(true);
                    // Only apiType 0 and 1 record favourites; any other value changes the checkbox
                    // but writes nothing.
                    switch (apiType) {
                        case 0: {
                            FavouriteAction favouriteAction = new FavouriteAction();
                            // Checking queues an "add" action in the table for this apiType and
                            // starts a sync at once.
                            favouriteAction.setDealId(dealId);
                            favouriteAction.setUserId(userId);
                            favouriteAction.setAction("add");
                            databaseController.insertDataToFavouriteActionDealTab(favouriteAction);
                            callMyFavouriteDealsList(0);
                        }
                        break;
                        case 1: {
                            FavouriteAction favouriteAction = new FavouriteAction();
                            favouriteAction.setDealId(dealId);
                            favouriteAction.setUserId(userId);
                            favouriteAction.setAction("add");
                            favouriteAction.setApiKey(1);
                            databaseController.insertDataToFavouriteActionDealRestTab(favouriteAction);
                            callMyFavouriteDealsList(1);
                        }
                        break;
                    }
                } else {
                    vhCoverFav.checkBox.setChecked(false);
                    switch (apiType) {
                        case 0: {
                            FavouriteAction favouriteAction = new FavouriteAction();
                            favouriteAction.setDealId(dealId);
                            favouriteAction.setUserId(userId);
                            favouriteAction.setAction("subtract");
                            // On uncheck, if a row for this user and deal is already queued, that
                            // row is deleted instead of adding a "subtract". Otherwise a
                            // "subtract" is queued for the server. The sync call follows either
                            // way.
                            if (databaseController.checkIfDataExistInFavouriteActionDealTable(userId, dealId)) {
                                databaseController.deleteSingleFavouriteActionDealData(userId, dealId);
                            } else {
                                databaseController.insertDataToFavouriteActionDealTab(favouriteAction);
                            }
                            callMyFavouriteDealsList(0);
                        }
                        break;
                        case 1: {
                            FavouriteAction favouriteAction = new FavouriteAction();
                            favouriteAction.setDealId(dealId);
                            favouriteAction.setUserId(userId);
                            favouriteAction.setAction("subtract");
                            favouriteAction.setApiKey(1);
                            // Same rule for apiType 1, checked and deleted in the table keyed by
                            // user, apiType and deal.
                            if (databaseController.checkIfDataExistInFavouriteActionDealRestTable(userId, apiType, dealId)) {
                                databaseController.deleteSingleFavouriteActionDealRestData(userId, apiType, dealId);
                            } else {
                                databaseController.insertDataToFavouriteActionDealRestTab(favouriteAction);
                            }
                            callMyFavouriteDealsList(1);
                        }
                        break;
                    }
                }
            });
        } else if (holder instanceof VHSeller) {
            VHSeller vhSeller = (VHSeller) holder;
            ProductInfoList productInfoList = (ProductInfoList) dataList.get(position);
            if (productInfoList.isFlipkart()) {
                vhSeller.flipkartFrame.setVisibility(View.VISIBLE);
                int marketPrice;
                // The market price is the special price when it has an amount, otherwise the
                // selling price, otherwise 0.
                if (productInfoList.getProductBaseInfoV1().getFlipkartSpecialPrice() != null && productInfoList.getProductBaseInfoV1().getFlipkartSpecialPrice().getAmount() != null) {
                    marketPrice = productInfoList.getProductBaseInfoV1().getFlipkartSpecialPrice().getAmount();
                } else if (productInfoList.getProductBaseInfoV1().getFlipkartSellingPrice() != null && productInfoList.getProductBaseInfoV1().getFlipkartSellingPrice().getAmount() != null) {
                    marketPrice = productInfoList.getProductBaseInfoV1().getFlipkartSellingPrice().getAmount();
                } else marketPrice = 0;
                int advantagePoints = productInfoList.getCashbackAmount();
                // The effective price subtracts the cashback amount and is floored at 0. For
                // example, a price of 1200 with 150 back gives 1050, and a cashback above the
                // price gives 0.
                int effectivePrice = Math.max(marketPrice - advantagePoints, 0);
                vhSeller.tvPrice.setText(String.format("%s%d", context.getResources().getString(R.string.rs), marketPrice));
                vhSeller.tvEffectivePrice.setText(String.format("%s%d", context.getResources().getString(R.string.rs), effectivePrice));
                vhSeller.tvAdvantagePoint.setText(String.valueOf(advantagePoints));

                // A null wallet balance counts as 0.
                double walletBalance;
                if (GetData._instance.getWalletBalance() != null)
                    walletBalance = GetData._instance.getWalletBalance();
                else
                    walletBalance = 0;
                vhSeller.checkBoxFlipkart.setChecked(flipkartCheckBox);
                vhSeller.tvflipkartWalletMessage.setText(String.format("Use Wallet (Min. %d points)\nAvailable Advantage Points: %s",
                        minFlipkartGiftCardVal, TwoDecimal.convert(walletBalance))
                );
                // A balance of at least 50 enables the wallet checkbox and is shown capped by the
                // price and by 10000. For example, 2500 against a price of 1200 shows 1200. Below
                // 50 the checkbox is disabled and unchecked.
                if (walletBalance >= minFlipkartGiftCardVal) {
                    if (walletBalance > marketPrice) walletBalance = (double) marketPrice;
                    if (walletBalance > maxGiftCardVal) walletBalance = (double) maxGiftCardVal;
                    vhSeller.tvUsedAmountFlipkart.setText(TwoDecimal.convert(walletBalance));
                    vhSeller.checkBoxFlipkart.setEnabled(true);
                } else {
                    vhSeller.tvUsedAmountFlipkart.setText("");
                    vhSeller.checkBoxFlipkart.setEnabled(false);
                    vhSeller.checkBoxFlipkart.setChecked(false);
                }
                // The listener is set after the state is applied, so the remembered value follows
                // only what the user does from now on.
                vhSeller.checkBoxFlipkart.setOnCheckedChangeListener((compoundButton, b) -> flipkartCheckBox = b);
                // Detail lines are HTML bullets: shipping (free when the charge is 0, otherwise
                // the amount), the delivery estimate when non-empty, and cash on delivery when it
                // is available.
                StringBuilder detailsFlipkart = new StringBuilder();
                if (productInfoList.getProductShippingInfoV1() != null) {
                    if (productInfoList.getProductShippingInfoV1().getShippingCharges() != null &&
                            productInfoList.getProductShippingInfoV1().getShippingCharges().getAmount() != null) {
                        if (productInfoList.getProductShippingInfoV1().getShippingCharges().getAmount()==0) {
                            detailsFlipkart.append("&#8226;");
                            detailsFlipkart.append("   ");
                            detailsFlipkart.append("Free Shipping");
                            detailsFlipkart.append("<br>");
                        }
                        else {
                            detailsFlipkart.append("&#8226;");
                            detailsFlipkart.append("   ");
                            detailsFlipkart.append( "Delivery charges ");
                            detailsFlipkart.append(context.getString(R.string.rs));
                            detailsFlipkart.append(productInfoList.getProductShippingInfoV1().getShippingCharges().getAmount());
                            detailsFlipkart.append("<br>");
                        }
                    }
                    if (productInfoList.getProductShippingInfoV1().getEstimatedDeliveryTime() != null && !productInfoList.getProductShippingInfoV1().getEstimatedDeliveryTime().isEmpty()) {
                        detailsFlipkart.append("&#8226;");
                        detailsFlipkart.append("   ");
                        detailsFlipkart.append(productInfoList.getProductShippingInfoV1().getEstimatedDeliveryTime());
                        detailsFlipkart.append("<br>");
                    }
                }
                if (productInfoList.getProductBaseInfoV1().getCodAvailable() != null && productInfoList.getProductBaseInfoV1().getCodAvailable()) {
                    detailsFlipkart.append("&#8226;");
                    detailsFlipkart.append("   ");
                    detailsFlipkart.append("Cash on Delivery available");
                    detailsFlipkart.append("<br>");
                }
                vhSeller.tvSellerDetails.setText(Html.fromHtml(detailsFlipkart.toString()));
                int source = 0;
                int amount = 0;
                // The buy amount is the price capped at 10000, and only for prices of at least 50.
                // For example, 80 gives 80, 25000 gives 10000 and 30 gives 0.
                if (marketPrice >= minFlipkartGiftCardVal) {
                    amount = Math.min(marketPrice, maxGiftCardVal);
                }
                final int finalamount = amount;
                final int finalsource = source;
                // The buy button passes the product URL, the amount and source 0 to
                // flipkartCallback, which has to be set through setFlipkartCallback before the
                // button is pressed.
                vhSeller.btnBuyNow.setOnClickListener(v -> flipkartCallback.rewardCallback(productInfoList.getProductBaseInfoV1().getProductUrl(), finalamount, finalsource));
                // Each press flips the shared toggle, and the detail text and button label follow
                // it.
                vhSeller.btnViewMore.setOnClickListener(v -> {
                    isViewMoreClicked = !isViewMoreClicked;
                    if (isViewMoreClicked) {
                        vhSeller.tvSellerDetails.setVisibility(View.VISIBLE);
                        vhSeller.btnViewMore.setText("Hide Details");
                    } else {
                        vhSeller.tvSellerDetails.setVisibility(View.GONE);
                        vhSeller.btnViewMore.setText("View More");
                    }
                });
                // The toggle state is re-applied on bind. The view-more button is hidden when
                // there are no detail lines.
                if (!detailsFlipkart.toString().isEmpty()) {
                    vhSeller.btnViewMore.setVisibility(View.VISIBLE);
                    if (isViewMoreClicked) {
                        vhSeller.tvSellerDetails.setVisibility(View.VISIBLE);
                        vhSeller.btnViewMore.setText("Hide Details");
                    } else {
                        vhSeller.tvSellerDetails.setVisibility(View.GONE);
                        vhSeller.btnViewMore.setText("View More");
                    }
                } else {
                    vhSeller.tvSellerDetails.setVisibility(View.GONE);
                    vhSeller.btnViewMore.setVisibility(View.GONE);
                }

            } else vhSeller.flipkartFrame.setVisibility(View.GONE);

            if (productInfoList.isAmazon()) {
                vhSeller.amazonFrame.setVisibility(View.VISIBLE);
                int marketPrice;
                if (productInfoList.getProductBaseInfoV1().getAmazonSellingPrice() != null && productInfoList.getProductBaseInfoV1().getAmazonSellingPrice().getAmount() != null) {
                    // The second block has only a selling price, so the effective price equals the
                    // market price and its points show as "0".
                    marketPrice = productInfoList.getProductBaseInfoV1().getAmazonSellingPrice().getAmount();
                } else marketPrice = 0;
                vhSeller.tvPriceAmazon.setText(String.format("%s%d", context.getResources().getString(R.string.rs), marketPrice));
                vhSeller.tvEffectivePriceAmazon.setText(String.format("%s%d", context.getResources().getString(R.string.rs), marketPrice));
                vhSeller.tvAdvantagePointAmazon.setText("0");

                double walletBalance;
                if (GetData._instance.getWalletBalance() != null)
                    walletBalance = GetData._instance.getWalletBalance();
                else
                    walletBalance = 0;
                vhSeller.checkBoxAmazon.setChecked(amazonCheckBox);
                vhSeller.tvAmazonWalletMessage.setText(String.format("Use Wallet (Min. %d points)\nAvailable Advantage Points: %s",
                        minAmazonGiftCardVal, TwoDecimal.convert(walletBalance))
                );
                // Same wallet rule as the first block, with a minimum of 100 and a cap of 10000.
                if (walletBalance >= minAmazonGiftCardVal) {
                    if (walletBalance > marketPrice) walletBalance = (double) marketPrice;
                    if (walletBalance > maxAmazonGiftCardVal) walletBalance = (double) maxAmazonGiftCardVal;
                    vhSeller.tvUsedAmountAmazon.setText(TwoDecimal.convert(walletBalance));
                    vhSeller.checkBoxAmazon.setEnabled(true);
                } else {
                    vhSeller.tvUsedAmountAmazon.setText("");
                    vhSeller.checkBoxAmazon.setEnabled(false);
                    vhSeller.checkBoxAmazon.setChecked(false);
                }
                vhSeller.checkBoxAmazon.setOnCheckedChangeListener((compoundButton, b) -> amazonCheckBox = b);
                StringBuilder detailsAmazon = new StringBuilder();
                if (productInfoList.getProductBaseInfoV1() != null) {
                    if (productInfoList.getProductBaseInfoV1().getAmazonAvailability() != null) {
                        detailsAmazon.append("&#8226;");
                        detailsAmazon.append("   ");
                        detailsAmazon.append(productInfoList.getProductBaseInfoV1().getAmazonAvailability());
                        detailsAmazon.append("<br>");
                    }
                    // The eligibility line is added only when the field is exactly "1".
                    if (productInfoList.getProductBaseInfoV1().getEligibleForPrime()!=null && !productInfoList.getProductBaseInfoV1().getEligibleForPrime().isEmpty() && productInfoList.getProductBaseInfoV1().getEligibleForPrime().equals("1")) {
                        detailsAmazon.append("&#8226;");
                        detailsAmazon.append("   ");
                        detailsAmazon.append("Eligible for Prime");
                        detailsAmazon.append("<br>");
                    }
                }
                vhSeller.tvSellerDetailsAmazon.setText(Html.fromHtml(detailsAmazon.toString()));
                int source = 1;
                int amount = 0;
                // The buy amount is the price capped at 10000 for prices of at least 100; it is
                // sent with source 1.
                if (marketPrice >= minAmazonGiftCardVal) {
                    amount = Math.min(marketPrice, maxAmazonGiftCardVal);
                }
                final int finalamount = amount;
                final int finalsource = source;
                vhSeller.btnBuyNowAmazon.setOnClickListener(v -> flipkartCallback.rewardCallback(productInfoList.getAmazonUrl(), finalamount, finalsource));
                vhSeller.btnViewMoreAmazon.setOnClickListener(v -> {
                    isViewMoreClickedForAmazon = !isViewMoreClickedForAmazon;
                    if (isViewMoreClickedForAmazon) {
                        vhSeller.tvSellerDetailsAmazon.setVisibility(View.VISIBLE);
                        vhSeller.btnViewMoreAmazon.setText("Hide Details");
                    } else {
                        vhSeller.tvSellerDetailsAmazon.setVisibility(View.GONE);
                        vhSeller.btnViewMoreAmazon.setText("View More");
                    }
                });
                if (!detailsAmazon.toString().isEmpty()) {
                    vhSeller.btnViewMoreAmazon.setVisibility(View.VISIBLE);
                    if (isViewMoreClickedForAmazon) {
                        vhSeller.tvSellerDetailsAmazon.setVisibility(View.VISIBLE);
                        vhSeller.btnViewMoreAmazon.setText("Hide Details");
                    } else {
                        vhSeller.tvSellerDetailsAmazon.setVisibility(View.GONE);
                        vhSeller.btnViewMoreAmazon.setText("View More");
                    }
                } else {
                    vhSeller.tvSellerDetailsAmazon.setVisibility(View.GONE);
                    vhSeller.btnViewMoreAmazon.setVisibility(View.GONE);
                }

            } else vhSeller.amazonFrame.setVisibility(View.GONE);

        } else if (holder instanceof VHRating) {

            VHRating vhRating = (VHRating) holder;
            vhRating.llRatingParent.setVisibility(View.VISIBLE);
            // A null payload hides the whole rating strip.
            RatingOffers ratingOffers = (RatingOffers) dataList.get(position);
            if (ratingOffers != null) {
                // A rating is shown only when present and above 0, with one decimal place; for
                // example, 4.36 is shown as "4.4".
                if (ratingOffers.rating != null && ratingOffers.rating > 0.0) {
                    vhRating.llRatingParent.setVisibility(View.VISIBLE);
                    final DecimalFormat df = new DecimalFormat("0.0");
                    vhRating.tvRating.setText(df.format(ratingOffers.rating));
                    vhRating.llRating.setVisibility(View.VISIBLE);
                } else {
                    vhRating.llRating.setVisibility(View.GONE);
                }

                if (ratingOffers.offerString != null && !ratingOffers.offerString.isEmpty()) {
                    vhRating.tvOffers.setText(ratingOffers.offerString);
                    vhRating.llOffers.setVisibility(View.VISIBLE);
                } else {
                    vhRating.llOffers.setVisibility(View.GONE);
                }
                // The badge follows the same vendor and apiType rule as the section header, but
                // without the "offer" text check.
                if (apiType != 2) {
                    if (GetData._instance.getDealDetails().isNearbuyVendor()) {
                        vhRating.imgNearby.setVisibility(View.VISIBLE);
                    }
                    else if (apiType == 1) {
                        vhRating.imgNearby.setVisibility(View.VISIBLE);
                        vhRating.imgNearby.setImageResource(R.drawable.powered_by_dineout);
                    }
                    else {
                        vhRating.imgNearby.setVisibility(View.GONE);
                    }
                }
                else {
                    vhRating.imgNearby.setVisibility(View.GONE);
                }
            } else {
                vhRating.llRatingParent.setVisibility(View.GONE);
            }
            // The deal name may wrap to two lines and is ellipsized after that.
            vhRating.tvVendorName.setText(dealName);
            vhRating.tvVendorName.setSingleLine(false);
            vhRating.tvVendorName.setEllipsize(TextUtils.TruncateAt.END);
            vhRating.tvVendorName.setMaxLines(2);
        } else if (holder instanceof VHSimilar) {
            VHSimilar vhSimilar = (VHSimilar) holder;
            vhSimilar.seeMore.setVisibility(View.GONE);
            // The similar deals are copied into a new list for the inner adapter, so it never
            // holds the list stored in dataList.
            ArrayList<DealDetails> similarDeals = (ArrayList<DealDetails>) dataList.get(position);
            ArrayList<DealDetails> dealDetails = new ArrayList<>();
            vhSimilar.categoryName.setText("You might also like");

            for (int j = 0; j < similarDeals.size(); j++) {
                dealDetails.add(similarDeals.get(j));
            }
            // A horizontal inner list; setHasFixedSize tells it that its size does not depend on
            // its contents.
            LinearLayoutManager layoutManager1 = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            vhSimilar.recentRecyclerView.setHasFixedSize(true);
            vhSimilar.recentRecyclerView.setLayoutManager(layoutManager1);
            SectionChildAdapter recentlyDealsAdapter = new SectionChildAdapter(context, dealDetails, 1);

            vhSimilar.recentRecyclerView.setAdapter(recentlyDealsAdapter);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Codes 0 to 8 pass through unchanged; any other code becomes 1000, which
        // onCreateViewHolder has no layout for.
        switch (viewType.get(position)) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            case 6:
                return 6;
            case 7:
                return 7;
            case 8:
                return 8;
            default:
                return 1000;
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Callbacks can be set at any time after construction. The image and offer callbacks are
     * skipped while null, but the seller buy buttons call flipkartCallback directly.
     */
    public void setCallback(ImageClickCallback callback) {
        this.callback = callback;
    }

    public void setFlipkartCallback(FlipkartCallback flipkartCallback) {
        this.flipkartCallback = flipkartCallback;
    }

    public void setOfferCallback(OfferChooserCallback offerCallback) {this.offerCallback = offerCallback;}

    /**
     * Holds the WebView used for HTML rows.
     */
    private static class VHItem extends RecyclerView.ViewHolder {
        WebView webViewChild;

        VHItem(View itemView) {
            super(itemView);
            webViewChild = itemView.findViewById(R.id.webView);
        }
    }

    /**
     * Holds the header text and its optional badge image.
     */
    private static class VHHeader extends RecyclerView.ViewHolder {
        TextView txtHeader;
        ImageView poweredbuyNearbuy;

        VHHeader(View itemView) {
            super(itemView);
            txtHeader = itemView.findViewById(R.id.tv_dealDetail_header_view);
            poweredbuyNearbuy = itemView.findViewById(R.id.poweredby_nearbuy);
        }
    }

    /**
     * Holds the container that receives up to two inflated address rows, and the "See All" button.
     */
    private static class VHLocationItem extends RecyclerView.ViewHolder {
        LinearLayout linearLayout;
        Button seeMore;

        VHLocationItem(View itemView) {
            super(itemView);
            linearLayout = itemView.findViewById(R.id.ll_location);
            seeMore = itemView.findViewById(R.id.see_more_location);
        }
    }

    private static class VHImage extends RecyclerView.ViewHolder {
        Gallery gallery;

        VHImage(View itemView) {
            super(itemView);
            gallery = itemView.findViewById(R.id.photo_gallery);
        }
    }

    /**
     * Holds the cover row. Its Space is resized to the image ratio, and its checkbox drives
     * favourites; the rating views and the title are hidden at bind.
     */
    private static class VHCoverFav extends RecyclerView.ViewHolder {
        RelativeLayout rlCheckBox;
        CheckBox checkBox;
        TextView tvVendorName;
        TextView dealRating;
        LinearLayout llRating;
        AppCompatRatingBar ratingBar;
        Space space;

        VHCoverFav(View itemView) {
            super(itemView);
            rlCheckBox = itemView.findViewById(R.id.rl_checkbox);
            checkBox = itemView.findViewById(R.id.checkBox);
            tvVendorName = itemView.findViewById(R.id.tv_dealItem_title);
            dealRating = itemView.findViewById(R.id.product_rating);
            llRating = itemView.findViewById(R.id.ll_rating);
            ratingBar = itemView.findViewById(R.id.deal_rating);
            space = itemView.findViewById(R.id.space_header);

        }
    }

    /**
     * Feeds the gallery from a mixed list where each item is either a URL string or a Bitmap;
     * items of any other type give an empty ImageView.
     */
    private class ImageAdapter extends BaseAdapter {
        private final Context ctx;
        private final ArrayList<Object> imgUrls;

        ImageAdapter(Context c, ArrayList<Object> imgUrls) {
            this.imgUrls = imgUrls;
            ctx = c;
        }

        public int getCount() {
            return imgUrls.size();
        }

        /**
         * Returns the position rather than the image, because the click handler reads the list
         * itself.
         */
        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * A new ImageView is made on every call, and convertView is not reused.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            ImageView imageView = new ImageView(ctx);

            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            if (imgUrls.get(position) instanceof String) {
                String url = (String) imgUrls.get(position);
                // URLs load through GetData's Picasso helper, with the classified placeholder for
                // apiType 3 and the default placeholder otherwise.
                if (apiType == 3) {
                    GetData._instance.downloadPicassoImage(imageView, url, context, R.drawable.classified_default_image);
                }
                else {
                    GetData._instance.downloadPicassoImage(imageView, url, context, R.drawable.place_holder_default);
                }
            } else if (imgUrls.get(position) instanceof Bitmap) {
                Bitmap bitMaP = (Bitmap) imgUrls.get(position);
                // Bitmaps are scaled with ScaleImage using 600 before being shown.
                imageView.setImageBitmap(ScaleImage.getScaledBitmap(bitMaP, 600));
            }
            imageView.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT, Gallery.LayoutParams.MATCH_PARENT));
            return imageView;
        }

    }


    /**
     * Receives the buy action from either seller block: the URL to open, the amount computed at
     * bind and the block's source.
     */
    public interface FlipkartCallback {
        void rewardCallback(String url, int amount, int source); //source = 0 -> flipkart; 1 -> amazon
    }

    /**
     * Holds both seller blocks side by side in one row; their ids differ only by the suffix 2 for
     * the second block.
     */
    private static class VHSeller extends RecyclerView.ViewHolder {

        TextView tvPrice, tvAdvantagePoint, tvEffectivePrice, tvSellerDetails, tvSellerDetailsAmazon, tvPriceAmazon, tvAdvantagePointAmazon, tvEffectivePriceAmazon;
        Button btnBuyNow, btnViewMore, btnBuyNowAmazon, btnViewMoreAmazon;
        RelativeLayout flipkartFrame, amazonFrame;
        LinearLayout llUseFlipkartwallet, llUseAmazonwallet;
        CheckBox checkBoxFlipkart, checkBoxAmazon;
        TextView tvflipkartWalletMessage, tvAmazonWalletMessage, tvUsedAmountFlipkart, tvUsedAmountAmazon;

        VHSeller(View itemView) {
            super(itemView);
            tvPrice = itemView.findViewById(R.id.deal_price);
            tvAdvantagePoint = itemView.findViewById(R.id.ad_point);
            tvEffectivePrice = itemView.findViewById(R.id.eff_price);
            btnBuyNow = itemView.findViewById(R.id.buy_reward);
            btnViewMore = itemView.findViewById(R.id.view_more);
            tvSellerDetails = itemView.findViewById(R.id.seller_details);

            tvPriceAmazon = itemView.findViewById(R.id.deal_price2);
            tvAdvantagePointAmazon = itemView.findViewById(R.id.ad_point2);
            tvEffectivePriceAmazon = itemView.findViewById(R.id.eff_price2);
            btnBuyNowAmazon = itemView.findViewById(R.id.buy_reward2);
            btnViewMoreAmazon = itemView.findViewById(R.id.view_more2);
            tvSellerDetailsAmazon = itemView.findViewById(R.id.seller_details2);

            flipkartFrame = itemView.findViewById(R.id.rl1);
            amazonFrame = itemView.findViewById(R.id.rl2);

            llUseFlipkartwallet = itemView.findViewById(R.id.llUseWallet);
            checkBoxFlipkart = itemView.findViewById(R.id.flipkart_checkbox);
            tvflipkartWalletMessage = itemView.findViewById(R.id.checkBox_msg);
            tvUsedAmountFlipkart = itemView.findViewById(R.id.wallet_deduction_amount);

            llUseAmazonwallet = itemView.findViewById(R.id.llUseWalletAmazon);
            checkBoxAmazon = itemView.findViewById(R.id.amazon_checkbox);
            tvAmazonWalletMessage = itemView.findViewById(R.id.amazon_checkBox_msg);
            tvUsedAmountAmazon = itemView.findViewById(R.id.wallet_deduction_amount2);

            // The wallet rows are hidden as soon as the holder is created, and nothing in this
            // class shows them again.
            llUseAmazonwallet.setVisibility(View.GONE);
            llUseFlipkartwallet.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the container that receives the offer views rebuilt on every bind.
     */
    private static class VHOffers extends RecyclerView.ViewHolder {

        LinearLayout llOfferContainer;

        VHOffers(View itemView) {
            super(itemView);
            llOfferContainer = itemView.findViewById(R.id.dialog_container);
        }
    }

    /**
     * Payload for the rating row: a null or non-positive rating hides the rating part, and a null
     * or empty offerString hides the offers part.
     */
    public static class RatingOffers {
        public Double rating = null;
        public String offerString = "";
    }

    /**
     * Holds the rating strip: the deal name, the rating text, the offers text and the badge image.
     */
    private static class VHRating extends RecyclerView.ViewHolder {
        TextView tvVendorName, tvRating, tvOffers;
        LinearLayout llRatingParent, llRating, llOffers;
        ImageView imgNearby;

        VHRating(View itemView) {
            super(itemView);
            tvVendorName = itemView.findViewById(R.id.tv_dealItem_title);
            llRatingParent = itemView.findViewById(R.id.ll_ratings);
            llRating = itemView.findViewById(R.id.ll_rating);
            llOffers = itemView.findViewById(R.id.ll_offers);
            tvRating = itemView.findViewById(R.id.product_rating);
            tvOffers = itemView.findViewById(R.id.tv_more_offers);
            imgNearby = itemView.findViewById(R.id.poweredby_nearbuy);
        }

    }

    /**
     * Holds the similar-deals section: its title, the horizontal inner list and a see-more view
     * that bind always hides.
     */
    private static class VHSimilar extends RecyclerView.ViewHolder {
        TextView categoryName;
        RecyclerView recentRecyclerView;
        RelativeLayout rlSectionHeader;
        RelativeLayout parentLayout;
        TextView seeMore;

        VHSimilar(View itemView) {
            super(itemView);
            categoryName = itemView.findViewById(R.id.cat_name);
            recentRecyclerView = itemView.findViewById(R.id.secondary_recycler_view);
            rlSectionHeader = itemView.findViewById(R.id.section_header);
            parentLayout = itemView.findViewById(R.id.section_parent);
            seeMore = itemView.findViewById(R.id.see_more);
        }
    }

    /**
     * Starts from the comma-separated server list stored for the user and replays the pending
     * actions in order: "add" appends the id and anything else removes its first occurrence. For
     * example, stored "12,15" with actions [add 20, subtract 12] gives [15, 20]. The result is
     * whether this deal's id is in that list.
     */
    private boolean checkIfDealIsFavourite(CheckBox checkBox) {
        int userId = prefs.getInt("user_id", 0);
        // The box is cleared first; the caller sets it again from the returned value.
        checkBox.setChecked(false);

        switch (apiType) {
            case 0: {
                FavouriteDeals favouriteDeals = databaseController.getAllDataFromFavouriteDealsTable(userId);
                List<String> favouriteList = new ArrayList<>();
                // An empty stored string is skipped, because splitting it would yield a single
                // empty id.
                if (!favouriteDeals.getFavouriteDeals().isEmpty()) {
                    String[] array = favouriteDeals.getFavouriteDeals().split(",");
                    favouriteList = new ArrayList<>(Arrays.asList(array));
                }
                List<FavouriteAction> favouriteActionsList = databaseController.getAllDataFromFavouriteActionDealTable(userId);
                for (FavouriteAction favouriteAction : favouriteActionsList) {
                    if (favouriteAction.getAction().equalsIgnoreCase("add")) {
                        favouriteList.add(favouriteAction.getDealId());
                    } else
                        favouriteList.remove(favouriteAction.getDealId());
                }
                return favouriteList.contains(dealId);
            }

            case 1: {
                // The apiType 1 branch reads from the tables keyed by user and apiType but follows
                // the same replay rule.
                FavouriteDeals favouriteDeals = databaseController.getAllDataFromFavouriteDealsRestTable(userId, apiType);
                List<String> favouriteList = new ArrayList<>();
                if (!favouriteDeals.getFavouriteDeals().isEmpty()) {
                    String[] array = favouriteDeals.getFavouriteDeals().split(",");
                    favouriteList = new ArrayList<>(Arrays.asList(array));
                }
                List<FavouriteAction> favouriteActionsList = databaseController.getAllDataFromFavouriteActionDealRestTable(userId, apiType);
                for (FavouriteAction favouriteAction : favouriteActionsList) {
                    if (favouriteAction.getAction().equalsIgnoreCase("add")) {
                        favouriteList.add(favouriteAction.getDealId());
                    } else
                        favouriteList.remove(favouriteAction.getDealId());
                }
                return favouriteList.contains(dealId);
            }
        }
        // Any apiType other than 0 or 1 is never reported as a favourite.
        return false;
    }

    /**
     * Sends every pending favourite action for the user in one POST with a token header. On
     * success, the queued actions are cleared and both stored favourite lists are rewritten from
     * the reply. Errors are ignored, so the actions stay queued and go out again with the next
     * sync. The parameter shadows the field.
     */
    private void callMyFavouriteDealsList(int apiType) {
        JSONObject jsonObjectMain = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        // Both queues are read whatever apiType is, so one sync carries the actions of both
        // tables.
        ArrayList<FavouriteAction> favouriteActionsList = databaseController.getAllDataFromFavouriteActionDealTable(prefs.getInt("user_id", 0));
        ArrayList<FavouriteAction> favouriteActionsListMap = databaseController.getAllDataFromFavouriteActionDealRestTable(prefs.getInt("user_id", 0), apiType);
        for (FavouriteAction favouriteAction : favouriteActionsList) {
            JSONObject jsonObject1 = new JSONObject();
            try {
                jsonObject1.put("id", favouriteAction.getDealId());
                jsonObject1.put("action", favouriteAction.getAction());
                // Actions from the first table are always tagged api_key 0; the others carry the
                // key stored with each action.
                jsonObject1.put("api_key", 0);
                jsonArray.put(jsonObject1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        for (FavouriteAction favouriteAction : favouriteActionsListMap) {
            try {
                JSONObject jsonObject1 = new JSONObject();
                jsonObject1.put("id", favouriteAction.getDealId());
                jsonObject1.put("action", favouriteAction.getAction());
                jsonObject1.put("api_key", favouriteAction.getApiKey());
                jsonArray.put(jsonObject1);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        try {
            // The body has the form {"user_id": id, "data": [{"id", "action", "api_key"}, ...]}.
            jsonObjectMain.put("user_id", prefs.getInt("user_id", 0));
            jsonObjectMain.put("data", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The request runs on the application's shared Volley queue, so the reply arrives later on
        // the main thread.
        RequestQueue queue = ((ACApplication) context.getApplicationContext()).getRequestQueue();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://rewards.example/api/v1/favourites", jsonObjectMain, response -> {
            MyFavouriteDealsList myFavouriteDealsLists = new Gson().fromJson(response.toString(), new TypeToken<MyFavouriteDealsList>() {
            }.getType());
            if (myFavouriteDealsLists.isSuccess()) {
                // The first queue is cleared entirely, but from the second only the actions that
                // were sent are removed, one by one.
                databaseController.deleteFavouriteActionDealData(prefs.getInt("user_id", 0));
                for (FavouriteAction sentAction : favouriteActionsListMap) {
                    databaseController.deleteSingleFavouriteActionDealRestData(prefs.getInt("user_id", 0), apiType, sentAction.getDealId());
                }
                StringBuilder sb = new StringBuilder();
                StringBuilder sb1 = new StringBuilder();
                // Returned ids are split by apiType into a comma list for each table; entries with
                // any other apiType are dropped.
                for (MyFavouriteDealsListArray myFavouriteDealsListArray : myFavouriteDealsLists.getMyFavouriteDealsList()) {
                    try {
                        switch (myFavouriteDealsListArray.getApiType()) {
                            case 0:
                                sb.append(myFavouriteDealsListArray.getId());
                                sb.append(",");
                                break;
                            case 1:
                                sb1.append(myFavouriteDealsListArray.getId());
                                sb1.append(",");
                                break;
                        }
                    } catch (NullPointerException e) {
                        sb.append(myFavouriteDealsListArray.getId());
                        sb.append(",");
                    }
                }
                // Drops the trailing comma; Math.max keeps an empty list at length 0.
                sb.setLength(Math.max(sb.length() - 1, 0));
                sb1.setLength(Math.max(sb1.length() - 1, 0));

                FavouriteDeals favouriteDeals = new FavouriteDeals();
                favouriteDeals.setUserId(prefs.getInt("user_id", 0));
                favouriteDeals.setLastUpdate(myFavouriteDealsLists.getUpdatedDate());
                favouriteDeals.setFavouriteDeals(sb.toString());

                // Each stored list is updated if a row for the user exists and inserted otherwise,
                // and the reply's update date is stored with it.
                if (databaseController.checkIfDataExistInFavouriteDealsTable(prefs.getInt("user_id", 0))) {
                    databaseController.updateDataToFavouriteDealsTab(favouriteDeals);
                } else {
                    databaseController.insertDataToFavouriteDealsTab(favouriteDeals);
                }

                FavouriteDeals favouriteDealsRest = new FavouriteDeals();
                favouriteDealsRest.setUserId(prefs.getInt("user_id", 0));
                favouriteDealsRest.setLastUpdate(myFavouriteDealsLists.getUpdatedDate());
                favouriteDealsRest.setFavouriteDeals(sb1.toString());
                favouriteDealsRest.setApiKey(1);
                // The second list is stored with api key 1.
                if (databaseController.checkIfDataExistInFavouriteDealsRestTable(prefs.getInt("user_id", 0), 1)) {
                    databaseController.updateDataToFavouriteDealsRestTab(favouriteDealsRest);
                } else {
                    databaseController.insertDataToFavouriteDealsRestTab(favouriteDealsRest);
                }
            }

        }, error -> {
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                // The auth token comes from preferences; an empty string is sent when none is
                // stored.
                headers.put("token", prefs.getString("authentication_token", ""));
                return headers;
            }
        };

        // Caching is turned off so every sync reaches the server.
        jsonObjectRequest.setShouldCache(false);
        queue.add(jsonObjectRequest);
    }


    //groups consecutive days with the same timings into day ranges
    private String formTimeSlot(ArrayList<OfferValidity> offerList) {
        // Walks the validity entries in order, merging runs of consecutive weekdays that share the
        // same start and end times. For example, Monday 10-22, Tuesday 10-22 and Wednesday 11-23
        // give "Mon-Tue  10-22, Wed  11-23". Saturday is followed by Sunday, since the next index
        // wraps modulo 7. An empty list returns an empty string.
        String[] days = new String[]{"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
        // -2 marks that no group is open yet, so the first entry never flushes anything.
        int prevDay = -2;
        String startDay = "";
        String endDay = "";
        String prevstart = "";
        String prevEnd = "";
        StringBuilder timeSlot = new StringBuilder();
        for (OfferValidity offerValidity : offerList) {
            String curDay = offerValidity.getDay();
            // Day names longer than two characters are title-cased to match the days array; for
            // example, "MONDAY" becomes "Monday".
            if (offerValidity.getDay().length() > 2)
                curDay = offerValidity.getDay().substring(0, 1).toUpperCase() + offerValidity.getDay().substring(1).toLowerCase();
            // The current group grows only when the times match and this day's index is one past
            // the previous day's, counted modulo 7.
            if (offerValidity.getStartTime().equals(prevstart) && offerValidity.getEndTime().equals(prevEnd) && ((prevDay + 1) % 7 == Arrays.asList(days).indexOf(curDay))) {
                prevDay = Arrays.asList(days).indexOf(curDay);
                endDay = curDay;
            } else {
                // Otherwise the open group is written as a three-letter day or a day range
                // followed by its times, and a new group starts with this entry.
                if (prevDay != -2) {
                    if (startDay.equals(endDay)) timeSlot.append(startDay.substring(0, 3));
                    else
                        timeSlot.append(startDay.substring(0, 3)).append("-").append(endDay.substring(0, 3));
                    timeSlot.append("  ");
                    timeSlot.append(prevstart);
                    timeSlot.append("-");
                    timeSlot.append(prevEnd);
                    timeSlot.append(", ");
                }
                prevDay = Arrays.asList(days).indexOf(curDay);
                prevstart = offerValidity.getStartTime();
                prevEnd = offerValidity.getEndTime();
                startDay = curDay;
                endDay = curDay;
            }
        }
        // The last open group is written after the loop, because only a mismatch flushes inside
        // it.
        if (!startDay.isEmpty()) {
            if (startDay.equals(endDay)) timeSlot.append(startDay.substring(0, 3));
            else timeSlot.append(startDay.substring(0, 3)).append("-").append(endDay.substring(0, 3));
            timeSlot.append("  ");
            timeSlot.append(prevstart);
            timeSlot.append("-");
            timeSlot.append(prevEnd);
            timeSlot.append(", ");
        }
        // Removes the final ", " separator; an empty builder stays empty.
        timeSlot.setLength(Math.max(timeSlot.length() - 2, 0));
        return timeSlot.toString();
    }

    /**
     * Shows the given HTML in a borderless, titleless dialog with its own animation style; the
     * text scrolls when it is long.
     */
    private void getOfferDetailDialog(String offerDesc)
    {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.offer_dialog);
        // Back presses and outside taps do not close it; only the dismiss button does.
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        TextView offerDetail = dialog.findViewById(R.id.offer_details);
        Button button = dialog.findViewById(R.id.dismiss);
        offerDetail.setText(Html.fromHtml(offerDesc));
        offerDetail.setMovementMethod(new ScrollingMovementMethod());
        button.setOnClickListener(v -> dialog.cancel());
        dialog.show();
    }

    /**
     * Great-circle distance in metres by the haversine formula with an earth radius of 6371000 m,
     * rounded up. For example, two points 0.01 degrees of latitude apart on the same meridian give
     * about 1111.95 m, which becomes 1112. A null user location gives 0.
     */
    public double getDist(LatLng user, double latitude, double longitude) {
        double distance = 0;
        if (user!=null) {
            double R = 6371000; //earth's radius
            double dLat = Math.toRadians(latitude - user.latitude);
            double dLng = Math.toRadians(longitude - user.longitude);
            double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(latitude)) * Math.cos(Math.toRadians(user.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
            double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
            double b = R * c;
            // Rounded up to whole metres before the caller divides by 1000 for display.
            distance = Math.ceil(b);

        }
        return distance;
    }

}
