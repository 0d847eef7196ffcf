/*
 * Shows an HTML fragment passed in the intent in a WebView. The string extra "url" is wrapped in a
 * body element and loaded as base64 data. The optional "title" extra becomes the toolbar text, and
 * when it is missing the toolbar logo image is shown.
 */
package com.welneLia.activity;

import android.os.Bundle;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.welneLia.R;
import com.welneLia.application.AppBaseActivity;
import com.welneLia.utils.DeviceScreenSize;
import com.welneLia.utils.InAppWebViewClient;
import com.welneLia.utils.SetActionBarLogo;

public class RulesActivity extends AppBaseActivity {

    private TextView textViewTitle;
    private Toolbar toolbar;
    private ImageView imgTitle;
    private Bundle extras;
    private void setToolbar(String title) {

        toolbar = findViewById(R.id.toolbar);
        textViewTitle = toolbar.findViewById(R.id.toolbar_title);
        imgTitle = toolbar.findViewById(R.id.toolbar_title_img);

        // An empty title means no text was supplied, so the logo image is shown and the text view
        // hidden.
        if(title.isEmpty()) {
            imgTitle.setVisibility(View.VISIBLE);
            textViewTitle.setVisibility(View.GONE);
        }else{
            imgTitle.setVisibility(View.GONE);
            textViewTitle.setVisibility(View.VISIBLE);
            textViewTitle.setText(title);
        }

        SetActionBarLogo.setImage(this, imgTitle, textViewTitle);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview);

        findViewById(R.id.ll_web_voucher).setVisibility(View.GONE);
        extras=getIntent().getExtras();
        // The extra is treated as HTML markup, not a URL to fetch.
        String content=extras.getString("url");
        if (extras.getString("title") !=null) {
            setToolbar(extras.getString("title"));
        }else{
            setToolbar("");
        }
        WebView myWebView = findViewById(R.id.web_url);
        myWebView.getSettings().setLoadWithOverviewMode(false);
        myWebView.getSettings().setUseWideViewPort(false);
        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.getSettings().setDefaultTextEncodingName("utf-8");

        // Screens of 6 inches or more get a 22 default font size and smaller ones 16.
        if (DeviceScreenSize.getScreenSizeInInch(this)>=6.0){
            myWebView.getSettings().setDefaultFontSize(22);
        }else {
            myWebView.getSettings().setDefaultFontSize(16);
        }



        myWebView.getSettings().setFixedFontFamily("sans-serif");
        myWebView.setWebViewClient(new InAppWebViewClient(this));

        final String htmlText = "<body>"+content+"</body>";

        loadWebView(myWebView, htmlText);
        // The content is local, so the progress indicator is hidden right after loading starts.
        findViewById(R.id.web_progress).setVisibility(View.GONE);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }

    private void loadWebView(WebView wv, String text) {
        // Base64 encoding lets loadData take the markup without URL-escaping its characters.
        // getBytes uses the platform default charset, which is UTF-8 on Android.
        wv.loadData(Base64.encodeToString(text.getBytes(), Base64.NO_PADDING), "text/html", "base64");
    }
}
