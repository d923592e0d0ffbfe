/*
 * A full-screen activity that builds a WebView in code, with JavaScript on and default chrome and
 * view clients. It loads the url of the Media passed as the serializable "video" extra.
 */
package com.example.gomakit.activities;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.gomakit.model.Media;

/**
 * Plays the video of the "video" extra (a feed Media) full screen, in a WebView that opens the
 * video's page.
 */
public class VideosActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        // A plain WebViewClient keeps link navigations inside this view instead of handing them to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        Media video = (Media) getIntent().getSerializableExtra("video");
        // With no extra, or no url on it, the page stays blank.
        if (video != null && video.url != null) {
            webView.loadUrl(video.url);
        }
    }
}
