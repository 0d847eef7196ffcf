package com.welneLia.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.preference.PreferenceManager;

import com.android.volley.Request;
import com.android.volley.request.GsonRequest;
import com.welneLia.R;
import com.welneLia.application.ACApplication;
import com.welneLia.application.AppBaseActivity;
import com.welneLia.constant.URLConstant;
import com.welneLia.databinding.VoucherDetailsBinding;
import com.welneLia.entity.Address;
import com.welneLia.entity.DealDetails;
import com.welneLia.entity.DealDetailsPage;
import com.welneLia.model.GetData;

import java.util.HashMap;

/**
 * One voucher from My Vouchers: code, PIN, dates and order, with the deal's offer, how to avail,
 * terms and first outlet loaded from get_vendor_details.
 */
public class VoucherDetails extends AppBaseActivity {

    private VoucherDetailsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = VoucherDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        binding.toolbar.toolbarTitle.setVisibility(View.VISIBLE);
        binding.toolbar.toolbarTitle.setText(R.string.s7_voucher_title);
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        String coupon = extras.getString("coupon", "");
        String pin = extras.getString("pin");
        String redemptionUrl = extras.getString("redemption_url");
        binding.couponCode.setText(coupon);
        binding.detailsApplyButton.setOnClickListener(v -> copy(coupon));
        binding.llPin.setVisibility(pin != null && !pin.isEmpty() ? View.VISIBLE : View.GONE);
        binding.couponPin.setText(pin);
        binding.detailsApplyPin.setOnClickListener(v -> copy(pin));
        binding.createdDate.setText(extras.getString("date", ""));
        binding.expDate.setText(extras.getString("exp_date", ""));
        binding.orderNo.setText(extras.getString("order_id", ""));
        loadHtml(binding.offerText, extras.getString("offer", ""));
        binding.clickToRedeemButton.setVisibility(redemptionUrl != null && !redemptionUrl.isEmpty() ? View.VISIBLE : View.GONE);
        binding.clickToRedeemButton.setOnClickListener(v -> {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("url", redemptionUrl);
            startActivity(intent);
        });
        loadDeal(extras.getString("deal_id", ""));
    }

    private void loadDeal(String dealId) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        binding.voucherProgressbar.setVisibility(View.VISIBLE);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("token", prefs.getString("authentication_token", ""));
        GsonRequest<DealDetailsPage> request = new GsonRequest<>(Request.Method.GET, URLConstant.getGetSingleVendorDetails(dealId),
                DealDetailsPage.class, headers, new HashMap<>(), response -> {
            if (isFinishing()) return;
            binding.voucherProgressbar.setVisibility(View.GONE);
            if (response.isSuccess() && response.getDealDetailses() != null && !response.getDealDetailses().isEmpty())
                showDeal(response.getDealDetailses().get(0));
        }, error -> binding.voucherProgressbar.setVisibility(View.GONE));
        request.setShouldCache(false);
        ((ACApplication) getApplication()).getRequestQueue().add(request);
    }

    private void showDeal(DealDetails deal) {
        binding.tvDealItemTitle.setText(deal.getDealTitle());
        if (deal.getDealImages() != null)
            GetData._instance.downloadPicassoImage(binding.giftCardImageDetails, deal.getDealImages().getCoverSmallImage(), this, R.drawable.place_holder_default);
        boolean hta = deal.getHowToAvailDetails() != null && !deal.getHowToAvailDetails().isEmpty();
        binding.htaHeader.setVisibility(hta ? View.VISIBLE : View.GONE);
        binding.htaText.setVisibility(hta ? View.VISIBLE : View.GONE);
        if (hta) loadHtml(binding.htaText, deal.getHowToAvailDetails());
        boolean tnc = deal.getTerms() != null && !deal.getTerms().isEmpty();
        binding.tncHeader.setVisibility(tnc ? View.VISIBLE : View.GONE);
        binding.tncText.setVisibility(tnc ? View.VISIBLE : View.GONE);
        if (tnc) loadHtml(binding.tncText, deal.getTerms());
        boolean hasAddress = deal.getAddresses() != null && !deal.getAddresses().isEmpty();
        binding.llLocations.setVisibility(hasAddress ? View.VISIBLE : View.GONE);
        binding.locationHeader.setVisibility(hasAddress ? View.VISIBLE : View.GONE);
        if (hasAddress) {
            Address address = deal.getAddresses().get(0);
            binding.locationAddressName.setText(address.getName());
            binding.locationAddress.setText(String.format("%s %s, %s", address.getFirstAddressLine(), address.getSecondAddressLine(), address.getCity()).trim());
            binding.seeMoreLocation.setVisibility(deal.getAddresses().size() > 1 ? View.VISIBLE : View.GONE);
            binding.seeMoreLocation.setOnClickListener(v -> {
                GetData._instance.setDealDetails(deal);
                startActivity(new Intent(this, LocationList.class));
            });
        }
    }

    private void loadHtml(WebView webView, String html) {
        webView.loadData(Base64.encodeToString(("<body>" + html + "</body>").getBytes(), Base64.NO_PADDING), "text/html", "base64");
    }

    private void copy(String text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text label", text));
        Toast.makeText(this, text + " copied", Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }
}
