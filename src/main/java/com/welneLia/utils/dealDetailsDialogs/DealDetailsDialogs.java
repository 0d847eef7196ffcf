/*
 * Three static helpers ask the backend's mobile_order_for_affiliate endpoint for an affiliate link
 * and then send the user to it. setAffiliateDialog shows a dialog of HTML instructions, posts only
 * when its button is tapped, and opens the returned link with an ACTION_VIEW intent. openAmazon
 * and callAffiliateAPI post at once behind a progress dialog, then open the link in
 * WebViewActivity with any coupon, PIN and price extras. Each helper logs a tracking row, reads
 * user_id and authentication_token from default shared preferences, and posts through the
 * application's shared Volley queue with caching off; the context must be an Activity whose
 * application is ACApplication, since all three cast it.
 */
package com.welneLia.utils.dealDetailsDialogs;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Base64;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;

import androidx.preference.PreferenceManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.request.GsonRequest;
import com.welneLia.R;
import com.welneLia.activity.WebViewActivity;
import com.welneLia.application.ACApplication;
import com.welneLia.entity.AffiliateOrderId;
import com.welneLia.utils.DataTracking;
import com.welneLia.utils.DeviceScreenSize;

import java.util.HashMap;

/**
 * Stateless holder: nothing is kept between calls, so every call builds its own dialog, parameter
 * maps and request.
 */
public class DealDetailsDialogs {

    /**
     * vendorId must parse as an int, or the tap handler throws NumberFormatException;
     * redemptionURL is shown as HTML body text inside the dialog, not loaded as an address.
     */
    public static void setAffiliateDialog(final Context context, final String vendorId, String redemptionURL) {
        final Dialog dialog = new Dialog(context);
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // A window feature has to be requested before content is set, so this call must stay ahead
        // of setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.affiliate_hta_dialog);
        dialog.setCancelable(true);

        final Button get_deal = dialog.findViewById(R.id.affiliate_get_deal);
        WebView wv = dialog.findViewById(R.id.affiliate_wv);
        wv.getSettings().setLoadWithOverviewMode(false);
        wv.getSettings().setUseWideViewPort(false);
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setDefaultTextEncodingName("utf-8");
        Activity activity = (Activity) context;
        // Screens measured at 6 inches or more get font size 22; a 5.5-inch phone falls to the
        // else branch and gets 16.
        if (DeviceScreenSize.getScreenSizeInInch(activity) >= 6.0) {
            wv.getSettings().setDefaultFontSize(22);
        } else {
            wv.getSettings().setDefaultFontSize(16);
        }
        wv.getSettings().setFixedFontFamily("sans-serif");
        // The HTML is sent base64-encoded so characters such as '#' and '%' in the text are not
        // read as URL syntax by loadData.
        wv.loadData(Base64.encodeToString(("<body>" + redemptionURL + "</body>").getBytes(), Base64.NO_PADDING), "text/html", "base64");
        get_deal.setOnClickListener(view -> {

            // The tracking row is written on each tap before the request goes out, so it is logged
            // even if the request later fails.
            new DataTracking(context).insertDataToTrackTab(Integer.parseInt(vendorId), 37, "Affiliate link opened", sp.getInt("user_id", 0));
            get_deal.setText(context.getResources().getString(R.string.loading));
            // The button stays disabled while the request is in flight, which stops a second tap
            // from posting a duplicate order; both callbacks enable it again.
            get_deal.setEnabled(false);
            RequestQueue rq = ((ACApplication) ((Activity) context).getApplication()).getRequestQueue();
            HashMap<String, String> headers = new HashMap<String, String>();
            headers.put("Accept", "application/json");
            String mobileOrderAffiliateUrl = "https://rewards.example/api/v1/mobile_order_for_affiliate";
            HashMap<String, String> params = new HashMap<String, String>();
            // With no stored token an empty string is sent, and the outcome rests on the server's
            // reply.
            params.put("authentication_token", sp.getString("authentication_token", ""));
            params.put("vendor_id", vendorId);

            GsonRequest<AffiliateOrderId> orderIdRequest = new GsonRequest<AffiliateOrderId>(
                    Request.Method.POST, mobileOrderAffiliateUrl,
                    AffiliateOrderId.class, headers, params,
                    response -> {
                        // The button is restored before the result is checked, so after a failed
                        // or empty reply the user can tap again.
                        get_deal.setText(context.getResources().getString(R.string.go));
                        get_deal.setEnabled(true);
                        // The link is opened only if the activity is still alive and the dialog
                        // was not dismissed while waiting; otherwise the response is dropped.
                        if (response.isSuccess() && !((Activity) context).isFinishing() && dialog.isShowing()) {
                            // An empty link leaves the dialog open with its button reading Go.
                            if (!response.getAffiliateLink().isEmpty()) {
                                dialog.dismiss();
                                // ACTION_VIEW passes the link to whichever installed app handles
                                // it, outside this app.
                                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(response.getAffiliateLink()));
                                context.startActivity(i);
                            }
                        }
                    },
                    error -> {
                        get_deal.setText(context.getResources().getString(R.string.go));
                        get_deal.setEnabled(true);
                    });
            // Caching is off so every tap reaches the server for a new order instead of reusing an
            // earlier response.
            orderIdRequest.setShouldCache(false);
            rq.add(orderIdRequest);
        });
        // Showing a window on a finishing activity can fail with a bad window token, so the dialog
        // is skipped in that case.
        if (!((Activity) context).isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Posts at once with a fixed vendor id of 25638, used for both the tracking row and the
     * vendor_id parameter; redemptionURL must not be null because isEmpty is called on it.
     */
    public static void openAmazon(final Context c, String redemptionURL, final String code, final String PIN, final String price) {

        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
        final ProgressDialog progressDialog = new ProgressDialog(c);
        progressDialog.setMessage("Please wait...");
        progressDialog.setIndeterminate(false);
        // The progress dialog cannot be cancelled, so it stays up until the response or error
        // callback dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();
        new DataTracking(c).insertDataToTrackTab(25638, 37, "Affiliate link opened", sp.getInt("user_id", 0));
        RequestQueue rq = ((ACApplication) ((Activity) c).getApplication()).getRequestQueue();
        final HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("Accept", "application/json");
        String mobileOrderAffiliateUrl = "https://rewards.example/api/v1/mobile_order_for_affiliate";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("authentication_token", sp.getString("authentication_token", ""));
        params.put("vendor_id", "25638");
        // The url parameter is sent only when a redemption URL is given; an empty string leaves it
        // out.
        if (!redemptionURL.isEmpty()) {
            params.put("url", redemptionURL);
        }
        GsonRequest<AffiliateOrderId> orderIdRequest = new GsonRequest<AffiliateOrderId>(
                Request.Method.POST, mobileOrderAffiliateUrl,
                AffiliateOrderId.class, headers, params,
                response -> {
                    // The progress dialog is dismissed on any response, successful or not, as long
                    // as the activity is not finishing.
                    if (!((Activity) c).isFinishing()) {
                        progressDialog.dismiss();

                    }
                    // If the reply is unsuccessful or the link is empty, nothing else happens and
                    // the user stays on the current screen.
                    if (response.isSuccess()) {

                        if (!((Activity) c).isFinishing()) {
                            if (!response.getAffiliateLink().isEmpty()) {
                                Intent i = new Intent(c, WebViewActivity.class);
                                i.putExtra("url", response.getAffiliateLink());
                                i.putExtra("show_home", true);
                                // Each extra is added only when non-null and non-empty, so
                                // WebViewActivity finds the key missing rather than blank.
                                if (price != null && !price.isEmpty()) {
                                    i.putExtra("coupon_price", price);
                                }
                                if (code != null && !code.isEmpty()) {
                                    i.putExtra("coupon", code);
                                    // The voucher instruction goes in only together with a coupon
                                    // code.
                                    i.putExtra("voucher_hta", "Apply gift card voucher at checkout");
                                }
                                if (PIN != null && !PIN.isEmpty()) {
                                    i.putExtra("pin", PIN);
                                }
                                c.startActivity(i);
                            }

                        }
                    }
                },
                error -> {
                    if (!((Activity) c).isFinishing()) {
                        // The isShowing check avoids dismissing a dialog that is no longer shown.
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                });
        orderIdRequest.setShouldCache(false);
        rq.add(orderIdRequest);
    }

    /**
     * Same flow as openAmazon but with a fixed vendor id of 820; extras are added in a different
     * order, which does not change the resulting intent.
     */
    public static void callAffiliateAPI(final Context c, String redemptionURL, final String code, final String PIN, final String price) {

        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
        final ProgressDialog progressDialog = new ProgressDialog(c);
        progressDialog.setMessage("Please wait...");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
        new DataTracking(c).insertDataToTrackTab(820, 37, "Affiliate link opened", sp.getInt("user_id", 0));

        RequestQueue rq = ((ACApplication) ((Activity) c).getApplication()).getRequestQueue();
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("Accept", "application/json");
        String mobileOrderAffiliateUrl = "https://rewards.example/api/v1/mobile_order_for_affiliate";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("authentication_token", sp.getString("authentication_token", ""));
        params.put("vendor_id", "820");
        // An empty redemption URL omits the url parameter.
        if (!redemptionURL.isEmpty()) {
            params.put("url", redemptionURL);
        }
        GsonRequest<AffiliateOrderId> orderIdRequest = new GsonRequest<AffiliateOrderId>(
                Request.Method.POST, mobileOrderAffiliateUrl,
                AffiliateOrderId.class, headers, params,
                response -> {
                    if (!((Activity) c).isFinishing()) {
                        progressDialog.dismiss();

                    }
                    // A failed reply only closes the progress dialog.
                    if (response.isSuccess()) {

                        if (!((Activity) c).isFinishing()) {
                            if (!response.getAffiliateLink().isEmpty()) {
                                Intent i = new Intent(c, WebViewActivity.class);
                                i.putExtra("url", response.getAffiliateLink());
                                i.putExtra("show_home", true);

                                // The coupon and its voucher instruction are added together, and
                                // only when a code is present.
                                if (code != null && !code.isEmpty()) {
                                    i.putExtra("coupon", code);
                                    i.putExtra("voucher_hta", "Apply gift card voucher at checkout");
                                }
                                if (price != null && !price.isEmpty()) {
                                    i.putExtra("coupon_price", price);
                                }
                                if (PIN != null && !PIN.isEmpty()) {
                                    i.putExtra("pin", PIN);
                                }
                                c.startActivity(i);
                            }

                        }
                    }
                },
                error -> {
                    // Errors only close the progress dialog, with no message shown to the user.
                    if (!((Activity) c).isFinishing()) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                });
        orderIdRequest.setShouldCache(false);
        rq.add(orderIdRequest);
    }
}
