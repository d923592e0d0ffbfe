/*
 * Shows one URL in a WebView with JavaScript enabled, a back arrow that calls the activity's back
 * handling, and a status-bar strip in the theme's primary color. The URL comes from the
 * constructor or, for a re-created fragment, from its "url" argument. Load errors go to an empty
 * handler, so a failed page shows no message from this code.
 */
package com.example.gomakit.fragments;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.example.gomakit.R;
import com.example.gomakit.helpers.ThemeColors;
import com.example.gomakit.helpers.AppConfig;

import java.io.Serializable;

public class WebViewFragment extends Fragment implements Serializable {

    private Activity activity;
    private AppConfig session;
    private View rootView;
    private ThemeColors themeConfig;

    private String url;

    /**
     * The URL is kept in a field and in the arguments, which a re-created fragment reads it from.
     */
    public WebViewFragment(String url) {
        this.url = url;
        Bundle arguments = new Bundle();
        arguments.putString("url", url);
        setArguments(arguments);
    }

    public WebViewFragment() {
    }

    @SuppressLint("ResourceType")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fragment re-created through the no-argument constructor has a null field, so the URL
        // is read back from the arguments.
        if (this.url == null && getArguments() != null) {
            this.url = getArguments().getString("url");
        }
        this.themeConfig = ThemeColors.getInstance();
        this.session = AppConfig.getInstance();
        this.session.getToken();

        this.activity = this.getActivity();
        if (this.activity != null) {
            this.getFragmentManager();
        }

        rootView = inflater.inflate(R.layout.web_view_layout, container, false);
        WebView webView = (WebView) rootView.findViewById(R.id.web_view);
        // Fixed background color shown behind the page and before it loads.
        webView.setBackgroundColor(Color.parseColor("#FF161616"));

        ImageView arrowBack = rootView.findViewById(R.id.arrow_image_view);

        arrowBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the activity captured when the view was created.
                activity.onBackPressed();
            }
        });

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @TargetApi(android.os.Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                // On API 23 and later the platform calls this overload; it passes the error code,
                // description and URL on to the older overload, so both paths end in one handler.
                onReceivedError(view, rerr.getErrorCode(), rerr.getDescription().toString(), req.getUrl().toString());
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }
        });

        // Without a URL, the WebView stays empty.
        if (this.url != null)
            webView.loadUrl(this.url);

        // Color.parseColor throws IllegalArgumentException if the theme's primaryColor is not a
        // valid color string.
        rootView.findViewById(R.id.view_status_bar).setBackgroundColor(Color.parseColor(themeConfig.primaryColor));

        return rootView;
    }
}
