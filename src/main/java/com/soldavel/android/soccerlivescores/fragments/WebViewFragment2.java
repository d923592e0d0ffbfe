/*
 * Shows a web page in a WebView under a back-arrow toolbar. onCreate reads the address from the
 * "urlString" argument, so the fragment must be created with arguments that hold it. onCreateView
 * loads the address with JavaScript enabled and keeps every followed link inside the same WebView.
 * A themed overlay covers the page until loading reaches 100 percent.
 */
package com.soldavel.android.soccerlivescores.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.models.NewsArticle;
import com.soldavel.android.soccerlivescores.network.AppPreferences;
import com.soldavel.android.soccerlivescores.network.NewsBridge;

import lib.sports.live.scores.core.AppState;

public class WebViewFragment2 extends Fragment {
    private View rootView;
    private FragmentActivity activity;
    private WebView webView;
    private NewsArticle bridge;
    private RelativeLayout progressOverlay;
    private Toolbar toolbar;
    private String url;

    /**
     * Gives the toolbar a drawer arrow at full progress, drawn as an arrow, and clears its menu.
     * Navigation clicks go to an ActivityClickListener built with the activity.
     */
    private void setupToolbar(FragmentActivity context) {
        this.toolbar = (Toolbar) this.rootView.findViewById(R.id.toolbar_webview);

        DrawerArrowDrawable drawerArrow = new DrawerArrowDrawable(context);
        drawerArrow.setDirection(2);
        drawerArrow.setProgress(1.0f);

        this.toolbar.setNavigationIcon(drawerArrow);
        this.toolbar.getMenu().clear();
        this.toolbar.setNavigationOnClickListener(new ActivityClickListener(context));
    }

    /**
     * Static helper that runs the given activity's back handling.
     */
    static void access$4100(FragmentActivity context, View view) {
        context.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppState.getInstance();

        this.activity = getActivity();

        Bundle bundle = getArguments();
        // getArguments must not be null at this point. The value is read as a Serializable and
        // cast to String.
        this.url = (String) bundle.getSerializable("urlString");

        if (activity != null) {
            getFragmentManager();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_webview, container, false);
        new NewsBridge(this.activity, this.bridge);
        this.webView = (WebView) this.rootView.findViewById(R.id.web_view);
        this.progressOverlay = (RelativeLayout) this.rootView.findViewById(R.id.progress_overlay);

        // Non-default themes give the overlay the theme 2 tab text colour, and the default theme
        // gives it the theme 1 content colour.
        if (AppPreferences.isNonDefaultTheme(this.activity)) {
            this.progressOverlay.setBackground(getContext().getResources().getDrawable(R.color.theme_2_tab_text_selected));
        } else {
            this.progressOverlay.setBackground(getContext().getResources().getDrawable(R.color.theme_1_bg_content));
        }

        this.progressOverlay.setVisibility(View.VISIBLE);
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                webView.loadUrl(url);
                return true;
            }
        });

        WebSettings webSettings = this.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        this.webView.loadUrl(this.url);

        this.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Every progress report shows the overlay again, and only a report of 100 hides
                // it, so a later page load brings the overlay back.
                progressOverlay.setVisibility(View.VISIBLE);
                if (progress == 100) {
                    progressOverlay.setVisibility(View.GONE);
                }
            }
        });

        // Runs last, once rootView is set, because setupToolbar looks up the toolbar inside it.
        setupToolbar(this.activity);

        return this.rootView;
    }
}
