/*
 * Hosts a single WebView that loads the "url" string from the arguments given to newInstance.
 * JavaScript and DOM storage are on. A plain WebViewClient keeps link taps inside the view, and
 * the progress view shows until loading reaches 100.
 */
package com.welneLia.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.welneLia.R;

/**
 * One web page (the "url" argument) with JavaScript on, as the classic games show it.
 */
public class WebFragments extends Fragment {

    public static WebFragments newInstance(Bundle bundle) {
        WebFragments fragment = new WebFragments();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.screens7_web_fragment, container, false);
        View progress = view.findViewById(R.id.s7_progress);
        WebView webView = view.findViewById(R.id.s7_web);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Without a WebViewClient, tapped links would open in an outside browser instead of this
        // view.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The progress view shows for any value below 100 and hides at 100.
                progress.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        String url = getArguments() != null ? getArguments().getString("url") : null;
        // Missing arguments or url leave the page blank.
        if (url != null) webView.loadUrl(url);
        return view;
    }
}
