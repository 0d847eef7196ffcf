/*
 * Builds and shows a full-screen coupon dialog for a deal: a voucher label, the deal's
 * how-to-avail, selected-offer and terms HTML, and either the code and PIN with copy buttons or a
 * failure message. Everything shown comes from the arguments and shared preferences, while the
 * caller's PromoCouponCallback receives help taps and, after a successful result is closed, a
 * "getCode" completion. HTML goes to the three WebViews through loadWebView, and the copy buttons
 * use copy; the context must be an Activity.
 */
package com.welneLia.utils.dealDetailsDialogs;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.preference.PreferenceManager;

import com.welneLia.R;
import com.welneLia.activity.WebViewActivity;
import com.welneLia.entity.DealDetails;
import com.welneLia.entity.OfferDetails;
import com.welneLia.interfaces.PromoCouponCallback;
import com.welneLia.utils.DataTracking;
import com.welneLia.utils.InAppWebViewClient;

/**
 * Stateless: all dialog state lives in local variables and the listeners that capture them.
 */
public class ShowCouponDialog {

    /**
     * When coupon_type is set and from is not 2, dealDetails and its offer at selectedPos must
     * exist; on the success path dealDetails must be non-null and its id numeric for tracking.
     */
    public static void getCouponCodeDialog(final Context context, DealDetails dealDetails, final int from, final int selectedPos, final String code, final String pin, final String redeemption_url, final String coupon_type, String msg, boolean success, PromoCouponCallback callback) {
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Light);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.get_coupon_code);
        // The dialog cannot be cancelled, so the close button is the only way out, and that is
        // where the completion callback fires.
        dialog.setCancelable(false);
        Button gc_close = dialog.findViewById(R.id.gc_close);
        Button btnCopy = dialog.findViewById(R.id.btn_copy);
        Button btnPinCopy = dialog.findViewById(R.id.btn_pin_copy);
        Button btnRedemptionUrl = dialog.findViewById(R.id.btn_redeemption_url);
        TextView tvCouponCode = dialog.findViewById(R.id.tv_coupon_code);
        TextView tvPin = dialog.findViewById(R.id.tv_pin);
        WebView wvOffers = dialog.findViewById(R.id.coupon_offers);
        WebView wvrVoucherHTA = dialog.findViewById(R.id.coupon_hta);
        WebView wvTermsConditions = dialog.findViewById(R.id.coupon_tnc);
        TextView tvCall = dialog.findViewById(R.id.tv_call);
        TextView tvTitle = dialog.findViewById(R.id.coupon_vendor_name);
        LinearLayout llCall = dialog.findViewById(R.id.ll_call);
        Button btnBallance = dialog.findViewById(R.id.btn_go_to_flipkart);
        TextView cCpCode = dialog.findViewById(R.id.cp_code);
        if (coupon_type != null && !coupon_type.isEmpty()) {
            String currencyUnicode;
            // API type 2 always shows rupees; others use the offer's currency
            if (from != 2) {
                currencyUnicode = ((OfferDetails) dealDetails.getOfferList().get(selectedPos)).getCurrencyUnicode();
            } else {
                currencyUnicode = context.getResources().getString(R.string.rs);
            }
            // For example, a currency symbol "$" with coupon_type "500" gives the label "Voucher"
            // over "($500)".
            cCpCode.setText(String.format("Voucher\n(%s%s)", currencyUnicode, coupon_type));
        } else {
            cCpCode.setText("Voucher");
        }

        wvOffers.getSettings().setFixedFontFamily("sans-serif");
        wvrVoucherHTA.getSettings().setFixedFontFamily("sans-serif");
        wvTermsConditions.getSettings().setFixedFontFamily("sans-serif");

        wvOffers.setWebViewClient(new InAppWebViewClient(context));
        wvrVoucherHTA.setWebViewClient(new InAppWebViewClient(context));
        wvTermsConditions.setWebViewClient(new InAppWebViewClient(context));


        // The call text comes from the stored "messages" preference and is empty if none is saved;
        // the call row is always shown and the balance button always hidden.
        tvCall.setText(sp.getString("messages", ""));
        llCall.setVisibility(VISIBLE);
        btnBallance.setVisibility(GONE);
        if (dealDetails != null) {
            tvTitle.setText(dealDetails.getDealTitle());
            if (dealDetails.getHowToAvailDetails() != null && !dealDetails.getHowToAvailDetails().isEmpty()) {
                String htaDetails = dealDetails.getHowToAvailDetails();
                int indexParOn = htaDetails.indexOf("<li>");
                int indexParOff = htaDetails.indexOf("</li>");
                if (indexParOn != -1 && indexParOff != -1) {
                    // This cuts out the first list item; 5 is the length of "</li>". For
                    // "<ul><li>A</li><li>B</li></ul>", indexParOn is 4 and indexParOff is 9, so
                    // the result is "<ul>" plus "<li>B</li></ul>".
                    htaDetails = htaDetails.substring(0, indexParOn) + htaDetails.substring(indexParOff + 5);
                }
                loadWebView(wvrVoucherHTA, "<body>" + htaDetails + "</body>");
            } else {
                // With no how-to-avail text only the underline is hidden, and its WebView stays
                // empty.
                View v = dialog.findViewById(R.id.underline_hta);
                v.setVisibility(GONE);
            }

            if (dealDetails.getOfferList() != null && dealDetails.getOfferList().size() > 0) {
                StringBuilder offerStringBuilder = new StringBuilder();
                // Only the offer at selectedPos is shown; if the position is past the end, the
                // offers WebView gets an empty body.
                if (dealDetails.getOfferList().size() > selectedPos) {
                    offerStringBuilder.append("  ");
                    offerStringBuilder.append("<li>");
                    offerStringBuilder.append(((OfferDetails) dealDetails.getOfferList().get(selectedPos)).getKey());
                    offerStringBuilder.append(" ");
                    offerStringBuilder.append(((OfferDetails) dealDetails.getOfferList().get(selectedPos)).getValue());
                    offerStringBuilder.append("<br>");
                }
                loadWebView(wvOffers, "<body>" + offerStringBuilder.toString() + "</body>");
            } else {
                View v = dialog.findViewById(R.id.underline_offers);
                v.setVisibility(GONE);
            }

            if (dealDetails.getTerms() != null && !dealDetails.getTerms().isEmpty()) {
                loadWebView(wvTermsConditions, "<body>" + dealDetails.getTerms() + "</body>");
            } else {
                View v = dialog.findViewById(R.id.underline_tnc);
                v.setVisibility(GONE);
            }
        } else {
            // Without deal details only the offers underline is hidden, and the title keeps its
            // layout value.
            View v = dialog.findViewById(R.id.underline_offers);
            v.setVisibility(GONE);
        }
        final Button btnHelpRedeem = dialog.findViewById(R.id.btn_code_help);
        final String country_isoname = sp.getString("country_isoname", "");
        // The help button appears only when the stored country ISO name is "in", compared without
        // regard to case.
        if (country_isoname.equalsIgnoreCase("in")) {
            btnHelpRedeem.setVisibility(View.VISIBLE);
        } else {
            btnHelpRedeem.setVisibility(GONE);
        }
        btnCopy.setOnClickListener(view -> {
            // This copies the code argument itself, not the text shown in the view.
            copy(context, code);
            Toast.makeText(context, code + " copied", Toast.LENGTH_SHORT).show();
        });
        btnPinCopy.setOnClickListener(v -> {
            copy(context, pin);
            Toast.makeText(context, pin + " copied", Toast.LENGTH_SHORT).show();
        });
        btnHelpRedeem.setOnClickListener(view -> callback.onHelp());

        if (success) {
            TextView tvsuccess = dialog.findViewById(R.id.tv_getcode_msg);
            tvsuccess.setVisibility(GONE);
            // The redemption button opens WebViewActivity with only the url extra, unlike the
            // affiliate flows, which add coupon extras.
            if (redeemption_url != null && !redeemption_url.isEmpty()) {
                btnRedemptionUrl.setVisibility(VISIBLE);
                btnRedemptionUrl.setOnClickListener(view -> {
                    Intent i = new Intent(context, WebViewActivity.class);
                    i.putExtra("url", redeemption_url);
                    context.startActivity(i);
                });
            } else {
                btnRedemptionUrl.setVisibility(GONE);
            }

            if (code != null && !code.isEmpty()) {
                View linearLayout = dialog.findViewById(R.id.ll_code);
                linearLayout.setVisibility(VISIBLE);
                tvCouponCode.setText(code);
            } else {
                View linearLayout = dialog.findViewById(R.id.ll_code);
                linearLayout.setVisibility(GONE);
            }

            if (pin != null && !pin.isEmpty()) {
                View linearLayout = dialog.findViewById(R.id.ll_pin);
                linearLayout.setVisibility(VISIBLE);
                tvPin.setText(pin);
            } else {
                View linearLayout = dialog.findViewById(R.id.ll_pin);
                linearLayout.setVisibility(GONE);
            }

            // A "Get code" tracking row is written once each time a successful result is built,
            // using the deal id parsed as an int.
            new DataTracking(context).insertDataToTrackTab(Integer.parseInt(dealDetails.getId()), 100, "Get code", sp.getInt("user_id", 0));

        } else {
            // On failure the code and PIN rows are hidden and the server message is shown instead,
            // while the redemption button keeps the visibility the layout gives it.
            View linearLayoutcode = dialog.findViewById(R.id.ll_code);
            linearLayoutcode.setVisibility(GONE);
            View linearLayoutpin = dialog.findViewById(R.id.ll_pin);
            linearLayoutpin.setVisibility(GONE);
            TextView tvMsg = dialog.findViewById(R.id.tv_getcode_msg);
            tvMsg.setText(msg);
        }

        // The dialog is not shown for a finishing activity; the close listener is set after show,
        // but this method runs to the end before any tap can be handled.
        if (!((Activity) context).isFinishing()) {
            dialog.show();
        }

        gc_close.setOnClickListener(view -> {
            dialog.dismiss();
            // Only a successful result reports completion, so closing a failure message just
            // dismisses the dialog.
            if (success) {
                callback.onRatingCompletion("getCode");
            }
        });
    }

    /**
     * Replaces the clipboard's primary clip with the given text as plain text under a fixed label.
     */
    @SuppressLint("NewApi")
    private static void copy(Context context, String code) {
        // Gets a handle to the clipboard service.
        ClipboardManager clipboard = (ClipboardManager)
                context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Creates a new text clip to put on the clipboard
        ClipData clip = ClipData.newPlainText("text label", code);
        // Set the clipboard's primary clip.
        clipboard.setPrimaryClip(clip);

    }


    /**
     * Base64 transport keeps '#' and '%' in the HTML from being read as URL syntax by loadData.
     */
    @SuppressLint("NewApi")
    private static void loadWebView(WebView wv, String content) {
        wv.loadData(
                Base64.encodeToString(content.getBytes(),
                        Base64.NO_PADDING), "text/html",
                "base64");
    }
}
