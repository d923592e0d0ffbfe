/*
 * Shows a video in a WebView that fills the screen, building the player address from a string
 * resource and the video's id.
 */
package com.soldavel.android.soccerlivescores.activities;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.util.IntentKeys;

import livescore.engine.api.client.core.model.VideoItem;

/**
 * Plays a Dailymotion video (the IntentKeys.videoExtra VideoItem) full screen in the app, in a
 * WebView that opens the video's player page.
 */
public class DailymotionActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        // A WebViewClient keeps pages the player opens inside this WebView instead of handing them
        // to a browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        VideoItem video = (VideoItem) getIntent().getSerializableExtra(IntentKeys.videoExtra);
        // With no video or an empty id, the WebView stays blank and nothing else is reported.
        if (video != null && !video.videoId.isEmpty()) {
            webView.loadUrl(getString(R.string.dailymotion_embed_url, video.videoId));
        }
    }
}
