package com.welneLia.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.welneLia.R;
import com.welneLia.application.AppBaseActivity;

/**
 * Opens the "url" extra in a WebView under the "header" title. A gift card bought for the page
 * (coupon, pin, coupon_price, voucher_hta) is shown above it with copy buttons; show_home adds a
 * home icon.
 */
public class WebViewActivity extends AppBaseActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview);
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView tvTitle = toolbar.findViewById(R.id.toolbar_title);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(extras.getString("header", ""));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        View homeIcon = toolbar.findViewById(R.id.home_icon);
        if (homeIcon != null) {
            homeIcon.setVisibility(extras.getBoolean("show_home", false) ? View.VISIBLE : View.GONE);
            homeIcon.setOnClickListener(v -> {
                Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            });
        }
        String coupon = extras.getString("coupon");
        String pin = extras.getString("pin");
        findViewById(R.id.ll_web_voucher).setVisibility(coupon != null ? View.VISIBLE : View.GONE);
        if (coupon != null) {
            ((TextView) findViewById(R.id.coupon_code)).setText(coupon);
            findViewById(R.id.coupon_code_copy).setOnClickListener(v -> copy(coupon));
            findViewById(R.id.ll_pin).setVisibility(pin != null ? View.VISIBLE : View.GONE);
            if (pin != null) {
                ((TextView) findViewById(R.id.coupon_pin)).setText(pin);
                findViewById(R.id.pin_copy).setOnClickListener(v -> copy(pin));
            }
            ((TextView) findViewById(R.id.voucher_hta)).setText(extras.getString("voucher_hta", ""));
            String price = extras.getString("coupon_price");
            ((TextView) findViewById(R.id.voucher_text)).setText(price != null ? getString(R.string.rs) + price : "");
        }
        ProgressBar progressBar = findViewById(R.id.web_progress);
        webView = findViewById(R.id.web_url);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        String url = extras.getString("url");
        if (url != null) webView.loadUrl(url);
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

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) webView.goBack();
        else super.onBackPressed();
    }
}
