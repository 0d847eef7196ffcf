/*
 * Binds voucher promo-code records into list rows and wires each row's buttons. onBindViewHolder
 * picks one of three layouts: vendor ids 193 or 259 or a festive flag take one branch, and other
 * vouchers split on whether they carry a voucher URL and then on coupon type. Click handlers copy
 * text to the clipboard, open a web view or the details screen, or POST a toggle of the redeemed
 * state and rebind the row. All rows share the promoCodes list, which addData replaces, and one
 * loading dialog. The context must be a MyVoucherActivity, because the handlers cast it to
 * Activity and to that class.
 */
package com.welneLia.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.request.JsonObjectRequest;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.welneLia.R;
import com.welneLia.activity.MyVoucherActivity;
import com.welneLia.activity.VoucherDetails;
import com.welneLia.activity.WebViewActivity;
import com.welneLia.application.ACApplication;
import com.welneLia.entity.Vouchers;
import com.welneLia.utils.GMTDeviation;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter for showing vouchers list
 */
public class MyVouchersAdapter extends RecyclerView.Adapter<MyVouchersAdapter.ViewHolder> {
    /**
     * Also cast to Activity and MyVoucherActivity inside click handlers, so passing any other kind
     * of Context fails only when a button is tapped.
     */
    private Context context;
    private List<Vouchers.VoucherPromoCode> promoCodes;
    /**
     * Supplies the stored user_id for the analytics identity and the authentication_token sent as
     * a header on mark-as-used requests.
     */
    private final SharedPreferences prefs;
    private final MixpanelAPI mixpanel;
    private LayoutInflater inflater;
    /**
     * A single non-cancelable progress dialog built once and shared by every row. It is shown
     * before each mark-as-used request and dismissed in both the success and the error callbacks.
     */
    private AlertDialog dialog;


    public MyVouchersAdapter(Context context) {
        this.context = context;
        promoCodes = new ArrayList<>();
        prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        mixpanel = MixpanelAPI.getInstance(context, context.getString(R.string.MIXPANEL_TOKEN));
        // With no stored user_id the default 0 makes the identity the string "0".
        mixpanel.identify(String.valueOf(prefs.getInt("user_id", 0)));
        inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setView(R.layout.progress_loading);
        dialog = builder.create();
    }

    /**
     * Replaces the list reference instead of appending, so later changes the caller makes to
     * voucherItems show up in this adapter. Every row is redrawn.
     */
    public void addData(List<Vouchers.VoucherPromoCode> voucherItems) {
        promoCodes = voucherItems;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return promoCodes.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.voucher_list_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyVouchersAdapter.ViewHolder holder, final int position) {
        // The click handlers below capture this record and read its fields when clicked, so a
        // redeemed state set by the server response is used by the next tap.
        final Vouchers.VoucherPromoCode code = promoCodes.get(position);

        holder.promo_code.setText(code.getCode());
        // A non-blank offer title takes the place of the order-number line. A null or empty title
        // falls back to "Order No:" plus the order id.
        if (code.getOfferTitle() != null && !code.getOfferTitle().equalsIgnoreCase("")) {
            holder.order_id.setText(code.getOfferTitle().trim());
        } else {
            holder.order_id.setText("Order No:  " + code.getOrderId());
        }
        holder.vendor_name.setText(code.getVendorName());
        if (code.getProduct_price() != null) {
            try {
                // Example: a product price of "149.5" with currency symbol "₹" shows "₹149.50". A
                // non-numeric price is caught and leaves the field blank.
                holder.price.setText(code.getCurrencyUnicode() + String.format("%s", new DecimalFormat("0.00")
                        .format(Double.parseDouble(code.getProduct_price()))));
            } catch (NumberFormatException e2) {
                e2.printStackTrace();
                holder.price.setText("");
            }
        } else {
            holder.price.setText("");
        }
        holder.scratchImage.setVisibility(View.GONE);
        // getDate returns "" for text it cannot parse, so a malformed start date shows just "Date:
        // ".
        if (code.dateStart() != null) {
            holder.order_date.setText("Date: " + getDate(code.dateStart(), "dd-MMM-yyyy hh a"));
        } else {
            holder.order_date.setText("");
        }

        // The coupon row is hidden when there is no code. The voucher-URL branch further down
        // hides it again even when a code exists.
        if (code.getCode() != null && !code.getCode().isEmpty()) {
            holder.rlCoupon.setVisibility(View.VISIBLE);
            holder.promo_code.setText(code.getCode());
        } else {
            holder.rlCoupon.setVisibility(View.GONE);
        }

        if (code.getPin() != null && !code.getPin().isEmpty()) {
            holder.rlPin.setVisibility(View.VISIBLE);
            holder.tvPin.setText(code.getPin());
        } else {
            holder.rlPin.setVisibility(View.GONE);
        }

        // The label shows the action the button will take, which is the opposite of the current
        // state. The request sends !isRedeemed to match.
        if (code.isRedeemed()) {
            holder.btnMarkAsUsed.setText("Mark as unused");
        } else {
            holder.btnMarkAsUsed.setText("Mark as used");
        }

        if (code.getRedemptionUrl() != null && !code.getRedemptionUrl().isEmpty()) {
            holder.btnRedemptionUrl.setVisibility(View.VISIBLE);
        } else {
            holder.btnRedemptionUrl.setVisibility(View.GONE);
        }

        holder.btnRedemptionUrl.setOnClickListener(v -> {
            if (code.getRedemptionUrl() != null && !code.getRedemptionUrl().isEmpty()) {
                Intent redemptionLinkIntent = new Intent(context, WebViewActivity.class);
                redemptionLinkIntent.putExtra("url", code.getRedemptionUrl());
                context.startActivity(redemptionLinkIntent);
            }
        });

        // getVendorId must hold a numeric string, or parseInt throws NumberFormatException while
        // the row binds. Only ids 193 and 259 and festive vouchers take this branch.
        boolean isNearBuy = false;
        if (Integer.parseInt(code.getVendorId()) == 193 || Integer.parseInt(code.getVendorId()) == 259 || code.isHasFestive()) {
            holder.hta_button.setText("How To Avail");
            holder.promo_code.setVisibility(View.VISIBLE);
            if (code.isOnlineDeal()) {
                holder.copy.setEnabled(true);
                holder.copy.setVisibility(View.VISIBLE);
            } else {
                holder.copy.setVisibility(View.INVISIBLE);
            }
            if (code.getFinalExpiry() != null && !code.getFinalExpiry().isEmpty()) {
                holder.order_expiry_date.setText("Expiry: " + getDate(code.getFinalExpiry(), "dd-MMM-yyyy hh a"));
            } else {
                holder.order_expiry_date.setText("");
            }
            holder.hta_button.setVisibility(View.VISIBLE);
        } else {
            holder.hta_button.setText(context.getString(R.string.show_voucher));
            // A non-empty voucher URL selects the web-voucher layout. The same test is repeated in
            // the copy and hta click handlers.
            isNearBuy = code.getVoucherUrl() != null && !code.getVoucherUrl().isEmpty();
            if (code.getFinalExpiry() != null && !code.getFinalExpiry().isEmpty()) {
                holder.order_expiry_date.setText("Expiry: " + getDate(code.getFinalExpiry(), "dd-MMM-yyyy hh a"));
            } else {
                holder.order_expiry_date.setText("");
            }
            holder.copy.setVisibility(View.VISIBLE);
            holder.copy.setEnabled(true);

            // The coupon type comes from getCouponType, which treats null as "Online Coupon". A
            // type matching none of the three strings keeps the copy button visible and enabled,
            // with the earlier visibility of promo_code and hta_button.
            if (!isNearBuy) {
                holder.hta_button.setText("View Offer Details");
                if (getCouponType(position).equalsIgnoreCase("Online Coupon")) {
                    holder.promo_code.setVisibility(View.VISIBLE);
                    holder.hta_button.setVisibility(View.VISIBLE);
                } else if (getCouponType(position).equalsIgnoreCase("Coupon")) {
                    holder.copy.setVisibility(View.INVISIBLE);
                    holder.promo_code.setVisibility(View.VISIBLE);
                    holder.hta_button.setVisibility(View.VISIBLE);
                } else if (getCouponType(position).equalsIgnoreCase("Card")) {
                    holder.promo_code.setVisibility(View.GONE);
                    holder.hta_button.setVisibility(View.INVISIBLE);
                }
            } else {
                // In the URL case the code and copy controls are hidden, and the button opens the
                // voucher page through showNearbuyCode.
                holder.rlCoupon.setVisibility(View.GONE);
                holder.hta_button.setText("Show Voucher");
                holder.hta_button.setVisibility(View.VISIBLE);
                holder.promo_code.setVisibility(View.GONE);
                holder.copy.setVisibility(View.INVISIBLE);
            }
        }

        // Sends id, code and the negated redeemed flag. If building the JSON fails, the exception
        // is only printed and the request still goes out with whatever fields were added. On error
        // nothing changes on screen except that the dialog closes.
        holder.btnMarkAsUsed.setOnClickListener(view -> {
            RequestQueue queue = ((ACApplication) ((Activity) context).getApplication()).getRequestQueue();
            JSONObject object = new JSONObject();
            try {
                object.put("id", code.getId());
                object.put("code", code.getCode());
                object.put("is_redeemed", !code.isRedeemed());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            dialog.show();
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                    "https://api.example/api/v1/marking_voucher_as_redeem", object,
                    response -> {
                        // The dialog is dismissed only while the activity is not finishing, so the
                        // callback does not touch a window that is being torn down.
                        if (!((Activity) context).isFinishing()) {
                            if (dialog != null && dialog.isShowing()) dialog.dismiss();
                        }
                        try {
                            if (response.getBoolean("success")) {
                                // The model changes only when the server reports success and
                                // returns is_redeemed. notifyItemChanged then rebinds the row,
                                // which relabels the button.
                                if (response.has("is_redeemed")) {
                                    code.setRedeemed(response.getBoolean("is_redeemed"));
                                    notifyItemChanged(position);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }, error -> {
                        if (!((Activity) context).isFinishing()) {
                            if (dialog != null && dialog.isShowing()) dialog.dismiss();
                        }
                    }) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> params = new HashMap<>();
                    params.put("token", prefs.getString("authentication_token", ""));
                    return params;
                }
            };
            // Caching is disabled so that every toggle reaches the server.
            request.setShouldCache(false);
            queue.add(request);
        });

        holder.copy.setOnClickListener(v -> {
            boolean isNearBuy1 = code.getVoucherUrl() != null && !code.getVoucherUrl().isEmpty();

            // Repeats the bind-time branching, so what the copy button does matches its layout.
            // For "Coupon" type nothing happens, and that layout hides the button anyway.
            if (Integer.parseInt(code.getVendorId()) == 193 || Integer.parseInt(code.getVendorId()) == 259
                    || code.isHasFestive()) {
                //copy promo code directly
                copyMsg(code.getCode());
            } else {
                if (!isNearBuy1) { //not a nearbuy deal
                    if (getCouponType(position).equalsIgnoreCase("Online Coupon")) {
                        copyMsg(code.getCode());
                    } else if (getCouponType(position).equalsIgnoreCase("Card")) {
                        //show card details
                        ((MyVoucherActivity) context).showCard();
                    }
                } else {
                    showNearbuyCode(code.getVoucherUrl());
                }
            }
        });

        holder.btnCopyPin.setOnClickListener(v -> {
            copyMsg(code.getPin());
        });

        holder.hta_button.setOnClickListener(v -> {
            boolean isNearBuy2 = code.getVoucherUrl() != null && !code.getVoucherUrl().isEmpty();

            // Only the two vendor ids lead to the how-to-avail screen. Festive vouchers, which
            // share the bind branch, open the details screen or the voucher page instead.
            if (Integer.parseInt(code.getVendorId()) == 193 || Integer.parseInt(code.getVendorId()) == 259) {
                //How to avail for these vendors
                ((MyVoucherActivity) context).showHowToAvailScreen(code.getHta_images(), true, "");
            } else {
                //open voucher details screen
                if (!isNearBuy2) {
                    Intent voucherView = new Intent(context, VoucherDetails.class);
                    if (code.getOfferTitle() != null) {
                        voucherView.putExtra("offer", code.getOfferTitle());
                    } else {
                        voucherView.putExtra("offer", "");
                    }
                    voucherView.putExtra("deal_id", code.getVendorId());
                    voucherView.putExtra("coupon", code.getCode());
                    voucherView.putExtra("coupon_type", code.getCouponType());
                    voucherView.putExtra("status", code.getStatus());
                    // A null start or expiry date hits the NullPointerException catch in getDate
                    // and is passed on as an empty string.
                    voucherView.putExtra("date", getDate(code.dateStart(), "dd-MMM-yyyy hh a"));
                    voucherView.putExtra("exp_date", getDate(code.getFinalExpiry(), "dd-MMM-yyyy hh a"));
                    voucherView.putExtra("order_id", code.getOrderId());
                    if (code.getPin() != null) voucherView.putExtra("pin", code.getPin());
                    if (code.getRedemptionUrl() != null)
                        voucherView.putExtra("redemption_url", code.getRedemptionUrl());
                    context.startActivity(voucherView);
                } else {
                    showNearbuyCode(code.getVoucherUrl());
                }
            }
        });
    }

    /**
     * Below API 11 this uses the legacy text clipboard; otherwise it uses a plain-text ClipData.
     * The toast reads, for example, "SAVE10 copied".
     */
    private void copyMsg(String toCopy) {
        if (Build.VERSION.SDK_INT < 11) {
            ClipboardManager clipboard = (ClipboardManager)
                    context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(toCopy);
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                    context.getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData
                    .newPlainText("text label", toCopy);
            clipboard.setPrimaryClip(clip);
        }

        String msg = toCopy + " copied";
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Parses the server timestamp in the device's default zone, adds the offset returned by
     * GMTDeviation in milliseconds, and formats the result with the given pattern. For example, an
     * offset of 3,600,000 moves the shown time one hour later. Null or unparseable input returns
     * "".
     */
    public String getDate(String dateString, String format) {
        long MillisecondsTimeZoneOffset = GMTDeviation.getCurrentTimezoneOffset();

        try {
            // parse(String) does not need to consume the whole input, so fractional seconds or a
            // zone suffix after the seconds are ignored.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            Date date = sdf.parse(dateString);

            date.setTime(date.getTime() + MillisecondsTimeZoneOffset);

            SimpleDateFormat localDateFormat = new SimpleDateFormat(format);
            dateString = localDateFormat.format(date);
        } catch (NullPointerException np) {
            dateString = "";
            np.printStackTrace();
        } catch (ParseException e) {
            dateString = "";
            e.printStackTrace();
        }
        return dateString;
    }

    /**
     * Falls back to "Online Coupon" when the coupon type is null, so the equalsIgnoreCase calls in
     * onBindViewHolder never run on null.
     */
    private String getCouponType(int position) {
        if (promoCodes.get(position).getCouponType() != null) {
            return promoCodes.get(position).getCouponType();
        } else return "Online Coupon";
    }

    private void showNearbuyCode(String voucherUrl) {
        String baseUrl = "https://oauth.nearbuy.com";
        String nearbuyCodePath = voucherUrl;

        // The path is appended without a separator, so voucherUrl must begin with "/" to form a
        // valid address. The web view gets a fixed header title.
        String nearbuyUrl = baseUrl + nearbuyCodePath;
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", nearbuyUrl);
        intent.putExtra("header", "Nearbuy");
        context.startActivity(intent);
    }

    /**
     * Looks up every row view once per inflated layout, so bind calls do not repeat findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView vendor_name, promo_code, order_date, order_id, order_expiry_date, price, tvPin;
        ImageButton copy, btnCopyPin;
        Button hta_button, btnMarkAsUsed, btnRedemptionUrl;
        ImageView scratchImage;
        LinearLayout rlCoupon, rlPin;

        public ViewHolder(View convertView) {
            super(convertView);
            promo_code = (TextView) convertView.findViewById(R.id.promo_code);
            vendor_name = (TextView) convertView.findViewById(R.id.vendor_name);
            price = (TextView) convertView.findViewById(R.id.price);
            order_id = (TextView) convertView.findViewById(R.id.voucher_no);
            order_date = (TextView) convertView.findViewById(R.id.promo_date);
            order_expiry_date = (TextView) convertView.findViewById(R.id.promo_expiry_date);
            copy = (ImageButton) convertView.findViewById(R.id.apply_button);
            hta_button = (Button) convertView.findViewById(R.id.hta_button);
            scratchImage = (ImageView) convertView.findViewById(R.id.scratch_image);
            rlCoupon = convertView.findViewById(R.id.ll_promo_code);
            rlPin = convertView.findViewById(R.id.ll_pin);
            tvPin = convertView.findViewById(R.id.pin);
            btnCopyPin = convertView.findViewById(R.id.apply_pin);
            btnMarkAsUsed = convertView.findViewById(R.id.mark_button);
            btnRedemptionUrl = convertView.findViewById(R.id.click_to_redeem_button);
        }
    }
}
