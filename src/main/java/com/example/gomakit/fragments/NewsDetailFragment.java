/*
 * Shows the detail screen for one news item, with a list of related news below it. onCreateView
 * reads a Widget, an index and a click listener from the arguments and colours the views from
 * ThemeColors. It then fills the header image, title, description, date line, sport tag, share
 * button and either an embedded video or a "read more" link. The data comes from the item array
 * that the widget's type string selects, from its single widgetKind item, or else from
 * genericItems. The last of those blocks to run sets newsId and the share helper, and the id goes
 * to NewsDetailLoader with the session token. The loader's callback reaches onNewsLoaded, which
 * adds a tappable row per related card using views captured in onCreateView, so the view must be
 * created first.
 */
package com.example.gomakit.fragments;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.example.gomakit.R;
import com.example.gomakit.activities.WebViewActivity;
import com.example.gomakit.helpers.AppConfig;
import com.example.gomakit.helpers.ShareIntentHelper;
import com.example.gomakit.helpers.ThemeColors;
import com.example.gomakit.model.NewsCard;
import com.example.gomakit.model.NewsRecord;
import com.example.gomakit.model.Widget;
import com.example.gomakit.tasks.NewsDetailLoader;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Create it through newInstance, because onCreateView reads its Widget, index and listener from
 * the arguments Bundle that only newInstance fills. Most state lives in fields set during
 * onCreateView and read later by click handlers and by the loader callback.
 */
public class NewsDetailFragment extends Fragment implements Serializable {

    /**
     * Host activity captured in onCreateView. It serves as the context for inflating related rows,
     * reading strings, starting intents and going back. While it is null, onNewsLoaded adds no
     * rows.
     */
    private FragmentActivity activity;
    /**
     * Widget restored from the arguments. Its type string picks which item array the header reads,
     * and a non-null widgetKind or genericItems adds a final block that runs after the typed ones.
     */
    private Widget newsFeed;
    private AppConfig session;
    /**
     * Index of the shown item inside whichever array the type selects. The click handlers read it,
     * and the array, when they are tapped rather than when they are created.
     */
    private int position = 0;
    private ThemeColors colors;
    /**
     * Related cards from the last load. Kept so that a row tap can wrap the whole list in a Widget
     * together with the tapped row's index.
     */
    private NewsCard[] newsItems;
    /**
     * Container that receives one inflated row per related card. It is found in onCreateView and
     * filled only from onNewsLoaded.
     */
    private LinearLayout moreNewsLayout;
    /**
     * Heading above the related rows. It is shown only when the loader returns a non-empty list.
     */
    private TextView moreNewsLabel;
    private View rootView;
    /**
     * Listener restored from the arguments. notifyNewsClicked calls it on every related-row tap.
     */
    private NewsClickListener clickListener;
    /**
     * Id of the shown item, overwritten by each item block that runs, so the last block decides
     * which id the loader receives. It stays null when no block matched.
     */
    private String newsId;
    /**
     * Stays null until an item block creates it, and shareNews does nothing while it is null.
     */
    private ShareIntentHelper shareHelper;


    /**
     * Link text below the description. Each item block decides whether it is visible and where its
     * click leads.
     */
    private TextView readMoreView;

    /**
     * The listener goes into the arguments Bundle as a Serializable, so the object passed in must
     * implement Serializable or the cast throws ClassCastException. newsFeed must be Serializable
     * for putSerializable.
     */
    public static NewsDetailFragment newInstance(Widget newsFeed, int position, NewsClickListener listener) {
        // The keys "items", "position" and "listener" must match the ones onCreateView reads back.
        // A renamed key would make that read return null or 0.
        Bundle args = new Bundle();

        args.putSerializable("items", newsFeed);
        args.putInt("position", position);
        // This cast runs before the fragment exists, so a listener that is not Serializable fails
        // here in the caller rather than later in onCreateView.
        args.putSerializable("listener", (Serializable) listener);
        NewsDetailFragment fragment = new NewsDetailFragment();
        // Attaching the values as fragment arguments means the framework restores the same Bundle
        // when it recreates the fragment, so onCreateView can read them again.
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Opens the given address in WebViewActivity, passing it under the "url" extra key. It uses
     * the activity field as the context, so it is only meaningful after onCreateView has stored
     * it.
     */
    private void openWebView(String mURL) {

        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", mURL);
        startActivity(intent);

    }


    // Adds a scheme to protocol-relative URLs and collapses doubled slashes after the scheme.
    private static String normalizeUrl(String url) {
        if (url.startsWith("//")) {
            url = "https:" + url;
        }
        if (url.contains("://")) {
            // The collapse runs only when splitting yields exactly two parts. An address that
            // contains "://" a second time, such as one with another address in its query, is left
            // unchanged.
            String[] components = url.split("://");
            if (components.length == 2 && components[1].contains("//")) {
                components[1] = components[1].replace("//", "/");
                url = components[0] + "://" + components[1];
            }
        }
        if (url.contains("\"/")) {
            // A quote followed by a slash becomes a plain slash, so `host"/a.jpg` becomes
            // `host/a.jpg`.
            url = url.replace("\"/", "/");
        }
        return url;
    }

    /**
     * Returns endAt minus startAt in the requested unit. TimeUnit.convert truncates toward zero,
     * so a gap of 5,400,000 ms gives 1 in HOURS and 90 in MINUTES. The result is negative when
     * endAt is earlier than startAt.
     */
    public static long elapsedTime(Date startAt, Date endAt, TimeUnit unit) {
        long diff = endAt.getTime() - startAt.getTime();
        return unit.convert(diff, TimeUnit.MILLISECONDS);
    }

    /**
     * Wraps the current related array in a fresh Widget so the listener receives the whole list
     * and the tapped index together. It relies on clickListener having been restored in
     * onCreateView.
     */
    private void notifyNewsClicked(int index) {
        Widget widget = new Widget(newsItems);
        clickListener.onNewsItemClicked(widget, index);
    }



    /**
     * Shares the given text through the helper built for the shown item. The return on a null
     * helper covers screens where no item block matched, so no helper was created.
     */
    public void shareNews(String text) {
        if (this.shareHelper == null)
            return;

        // The text is stored on the helper before build() is called, so the intent that is started
        // is built after the title has been set.
        this.shareHelper.setText(text);
        startActivity(this.shareHelper.build());
    }



    /**
     * Bridges the loader to this fragment. Successful results go to onNewsLoaded on the fragment
     * instance.
     */
    private NewsDetailLoader.NewsLoadCallback loadCallback = new NewsDetailLoader.NewsLoadCallback() {
        @Override
        public void onNewsLoaded(NewsRecord item, final NewsCard[] newsList) {
            NewsDetailFragment.this.onNewsLoaded(item, newsList);
        }

        // Errors are dropped, so the heading stays as onCreateView left it and no related rows
        // appear.
        @Override
        public void onError(String error) {
        }
    };

    /**
     * Fills the related-news section from the loader result. It uses moreNewsLabel,
     * moreNewsLayout, activity and colors, which are all assigned in onCreateView before the
     * loader is started.
     */
    public void onNewsLoaded(NewsRecord item, final NewsCard[] newsList) {
        // Stored before the null check, so a null result also replaces any earlier list that row
        // taps would wrap.
        newsItems = newsList;

        // INVISIBLE keeps the heading's space in the layout, while GONE would remove it. Both a
        // null list and an empty list hide it.
        if (newsList != null) {
            if (newsList.length > 0) {
                moreNewsLabel.setVisibility(View.VISIBLE);
                // Reading the string goes through the activity. If the fragment has lost its
                // activity, the exception is caught and the heading keeps the text it already had.
                try {
                    moreNewsLabel.setText(activity.getResources().getString(R.string.string_more_news));
                } catch (Exception ex) {
                }
            } else {
                moreNewsLabel.setVisibility(View.INVISIBLE);
            }
        } else {
            moreNewsLabel.setVisibility(View.INVISIBLE);
        }

        // A null list stops here, after the heading has been hidden, because the loop below reads
        // its length.
        if (newsList == null)
            return;


        // Rows are added in list order. Each row's position in the array becomes its tag and later
        // the index passed to the listener.
        for (int i = 0; i < newsList.length; i++) {
            NewsCard newsItem = newsList[i];
            // The activity is needed as the inflation context. Without it the card is skipped,
            // while the loop still runs to the end.
            if (activity != null) {
                // Inflating with a null parent returns the row unattached, so it can be configured
                // fully before addView places it.
                View view = LayoutInflater.from(activity).inflate(R.layout.news_detail_linear_layout, null);
                LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.news_detail_view_linear_layout);
                ImageView coverImage = (ImageView) view.findViewById(R.id.newsDetailAdapterImageView);

                // When the card has a media entry, the first entry's thumbnail is always used
                // here, whatever its cover flag is.
                if (newsItem.media != null && newsItem.media.length > 0) {
                    String url_img = normalizeUrl(newsItem.media[0].thumbnailUrl);
                    // Picasso loads the thumbnail and places it into this row's image view when
                    // the image arrives.
                    Picasso.get().load(url_img).into(coverImage);
                }

                TextView sourceAndDateTextView = (TextView) view.findViewById(R.id.newsDetailAdapterSourceAndDateTextView);
                // The line under the image is built the same way as the header's date line, from
                // the card's date and its feed's source name.
                sourceAndDateTextView.setText(formatRelativeDate(newsItem.date, newsItem.feed.sourceName));

                TextView titleTextView = (TextView) view.findViewById(R.id.newsDetailAdapterTitleTextView);
                titleTextView.setText(newsItem.title);

                LinearLayout spaceBottom = (LinearLayout) view.findViewById(R.id.news_detail__space_bottom_view_linear_layout);

                LinearLayout moreNewsDetail_linear_layout = (LinearLayout) view.findViewById(R.id.more_news_detail_linear_layout);

                LinearLayout line = (LinearLayout) view.findViewById(R.id.line_news_detail_view_linear_layout);

                // Each row is coloured from the theme strings. Color.parseColor throws
                // IllegalArgumentException for a string it cannot read, which would stop the loop
                // at that row.
                linearLayout.setBackgroundColor(Color.parseColor(colors.surfaceColor));
                moreNewsDetail_linear_layout.setBackgroundColor(Color.parseColor(colors.backgroundColor));
                line.setBackgroundColor(Color.parseColor(colors.separatorColor));
                spaceBottom.setBackgroundColor(Color.parseColor(colors.separatorColor));
                 // Only the sixth row, at index 5, shows its bottom spacer. With eight cards, rows
                 // 0–4 and 6–7 hide it and row 5 shows it.
                 if (i == 5) {
                    spaceBottom.setVisibility(View.VISIBLE);
                } else {
                    spaceBottom.setVisibility(View.GONE);
                }
                // The index travels in the view tag because an anonymous listener may capture only
                // effectively final locals, and the loop variable i is not one.
                view.setTag(i);

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Falls back to index 0 when the tag is missing or is not an Integer.
                        int index = 0;
                        Object tag = view.getTag();
                        if (tag instanceof Integer) {
                            index = ((Integer) tag).intValue();
                        }

                        notifyNewsClicked(index);
                    }
                });

                // Rows are appended without removing earlier ones, so a second result for the same
                // view adds another set of rows below the first.
                moreNewsLayout.addView(view);
            }
        }




    }

    /**
     * Builds the detail view. It restores the arguments, finds every view, applies theme colours,
     * and fills the header from the item block that matches the widget, then starts the
     * related-news load.
     */
    @Override
    @SuppressLint({"ResourceType"})
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both are process-wide singletons. When colors is null, the whole theming and filling
        // block below is skipped and no loader is started.
        colors = ThemeColors.getInstance();
        session = AppConfig.getInstance();
        session.getToken();
        activity = getActivity();
        if (activity != null) {
            getFragmentManager();

        }

       // These reads expect the Bundle built by newInstance. With arguments missing,
       // getArguments() returns null and the first read throws.
       newsFeed = (Widget) getArguments().getSerializable("items");
        position = getArguments().getInt("position");
        clickListener = (NewsClickListener) getArguments().getSerializable("listener");

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.news_detail_layout, container, false);


        RelativeLayout bdrender_relative_layout = (RelativeLayout) rootView.findViewById(R.id.activity_news_detail_relative_layout);
        TextView sportsTypeTextView = (TextView) rootView.findViewById(R.id.sports_type_text_view);


        ImageView placeHolderImageView = (ImageView) rootView.findViewById(R.id.place_holder_image_view);

        ImageView newsDetailImageView = (ImageView) rootView.findViewById(R.id.news_detail_image_view);
        LinearLayout title_news_linear_layout = (LinearLayout) rootView.findViewById(R.id.title_news_linear_layout);
        TextView title_news_text_view = (TextView) rootView.findViewById(R.id.title_news_text_view);
        TextView source_date_text_view = (TextView) rootView.findViewById(R.id.source_date_text_view);
        TextView description_text_view = (TextView) rootView.findViewById(R.id.description_text_view);
        LinearLayout news_detail_web_view_linear_layout = (LinearLayout) rootView.findViewById(R.id.news_detail_web_view_linear_layout);

        WebView webView = (WebView) rootView.findViewById(R.id.video_web_view);
         readMoreView = (TextView) rootView.findViewById(R.id.read_more_text_view);
        LinearLayout separator_linear_layout = (LinearLayout) rootView.findViewById(R.id.separator_linear_layout);
        moreNewsLabel = (TextView) rootView.findViewById(R.id.more_news_text_view);

        moreNewsLayout = (LinearLayout) rootView.findViewById(R.id.more_news_linear_layout);
        ImageView arrow_image_view = (ImageView) rootView.findViewById(R.id.arrow_image_view);
        ImageView share_button_image_view = (ImageView) rootView.findViewById(R.id.share_button_image_view);


        // Theming, item filling and the related-news load all sit inside this check. With null
        // colors, the bare inflated layout is returned.
        if (colors != null) {


            bdrender_relative_layout.setBackgroundColor(Color.parseColor(colors.backgroundColor));

            // The tag's background is replaced by the rounded-corner drawable. The cast on the
            // next line requires that resource to inflate as a GradientDrawable.
            sportsTypeTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.roundend_corners));
            GradientDrawable drawable = (GradientDrawable) sportsTypeTextView.getBackground();
            // mutate() gives this view its own drawable state, so the accent colour set next does
            // not change other views that use the same resource.
            drawable.mutate();
            drawable.setColor(Color.parseColor(colors.accentColor));
            drawable.setStroke(1, Color.parseColor(colors.accentColor));
            // setPadding takes raw pixels, so the padding looks smaller on denser screens.
            sportsTypeTextView.setPadding(10, 5, 10, 5);
            sportsTypeTextView.setTextColor(Color.parseColor("#ffffff"));


            placeHolderImageView.setBackgroundColor(Color.parseColor(colors.surfaceColor));
            title_news_linear_layout.setBackgroundColor(Color.parseColor(colors.primaryColor));
            title_news_text_view.setTextColor(Color.parseColor("#ffffff"));
            source_date_text_view.setTextColor(Color.parseColor(colors.primaryColor));
            description_text_view.setTextColor(Color.parseColor(colors.textColor));
            // The video area starts hidden and is shown only by a block that finds a video entry.
            news_detail_web_view_linear_layout.setVisibility(View.GONE);

            separator_linear_layout.setBackgroundColor(Color.parseColor(colors.separatorColor));
            moreNewsLabel.setTextColor(Color.parseColor(colors.primaryColor));
            moreNewsLabel.setBackgroundColor(Color.parseColor(colors.surfaceColor));

            moreNewsLayout.setBackgroundColor(Color.parseColor(colors.surfaceColor));

            // The back arrow goes through the activity's onBackPressed, so leaving this screen
            // follows the host activity's normal back handling.
            arrow_image_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.onBackPressed();
                }
            });

            // The type blocks below are separate if statements, not an else-if chain. After them,
            // the widgetKind or genericItems block runs whatever the type is and can overwrite the
            // views, listeners, helper and newsId set earlier.
            if (newsFeed != null) {

                // Featured items choose the header image by cover flag. An item whose first entry
                // has cover 0 and whose second has cover 1 shows the second thumbnail; if neither
                // is 1, no image is loaded.
                if (newsFeed.type.equals("featured") && newsFeed.featuredItems != null) {
                    if (newsFeed.featuredItems != null && newsFeed.featuredItems.length > 0) {
                        if (newsFeed.featuredItems.length > position) {
                            if (newsFeed.featuredItems[position].media != null && newsFeed.featuredItems[position].media.length > 0) {
                                if (newsFeed.featuredItems[position].media[0].cover == 1) {
                                    String url_img = normalizeUrl(newsFeed.featuredItems[position].media[0].thumbnailUrl);
                                    Picasso.get().load(url_img).into(newsDetailImageView);
                                } else {
                                    if (newsFeed.featuredItems != null && newsFeed.featuredItems.length > 0) {
                                        if (newsFeed.featuredItems.length > position) {
                                            if (newsFeed.featuredItems[position].media != null && newsFeed.featuredItems[position].media.length > 1) {
                                                if (newsFeed.featuredItems[position].media[1].cover == 1) {
                                                    String url_img = normalizeUrl(newsFeed.featuredItems[position].media[1].thumbnailUrl);
                                                    Picasso.get().load(url_img).into(newsDetailImageView);
                                                }
                                            }
                                        }
                                    }
                                }
                                // The title, description and date are set only inside the media
                                // check, so an item with no media entries keeps whatever text the
                                // layout already holds.
                                title_news_text_view.setText(newsFeed.featuredItems[position].title);
                                description_text_view.setText(newsFeed.featuredItems[position].description);
                                source_date_text_view.setText(formatRelativeDate(newsFeed.featuredItems[position].date, newsFeed.featuredItems[position].feed.sourceName));
                            }
                        }
                    }

                    // Featured items never show the read-more link.
                    readMoreView.setVisibility(View.GONE);
                    // A video in the second media slot is checked before one in the first slot.
                    // The loaded address comes from the item at position.
                    if (newsFeed.featuredItems[position].media != null &&  newsFeed.featuredItems[position].media.length > 1  && newsFeed.featuredItems[position].media[1].type.equals("video")) {
                        news_detail_web_view_linear_layout.setVisibility(View.VISIBLE);
                        // Any exception while setting up or loading the player hides the video
                        // area again rather than leaving an empty panel.
                        try {
                            webView.setBackgroundColor(Color.parseColor(colors.surfaceColor));
                            webView.getSettings().setJavaScriptEnabled(true);
                            // Installing a WebViewClient makes page loads happen inside this
                            // WebView rather than being passed to another app.
                            webView.setWebViewClient(new WebViewClient() {
                                @Override
                                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                                }

                                // The newer overload forwards to the legacy one. Its
                                // WebResourceError getters exist only from API 23, hence the
                                // target annotation.
                                @TargetApi(Build.VERSION_CODES.M)
                                @Override
                                public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                                    onReceivedError(view, rerr.getErrorCode(), rerr.getDescription().toString(), req.getUrl().toString());
                                }

                            });
                            if (newsFeed.featuredItems[position] != null) {
                                if (newsFeed.featuredItems[position].media != null && newsFeed.featuredItems[position].media.length > 1) {
                                    webView.loadUrl(newsFeed.featuredItems[position].media[1].url);
                                    webView.setVisibility(View.VISIBLE);
                                    news_detail_web_view_linear_layout.setVisibility(View.VISIBLE);
                                }
                            }

                        } catch (Exception e) {
                            news_detail_web_view_linear_layout.setVisibility(View.GONE);
                        }
                    } else
                    if (newsFeed.featuredItems[position].media != null &&  newsFeed.featuredItems[position].media.length > 1  && newsFeed.featuredItems[position].media[0].type.equals("video")) {
                        news_detail_web_view_linear_layout.setVisibility(View.VISIBLE);
                        try {
                            webView.setBackgroundColor(Color.parseColor(colors.surfaceColor));
                            webView.getSettings().setJavaScriptEnabled(true);
                            webView.setWebViewClient(new WebViewClient() {
                                @Override
                                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                                }

                                @TargetApi(Build.VERSION_CODES.M)
                                @Override
                                public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                                    onReceivedError(view, rerr.getErrorCode(), rerr.getDescription().toString(), req.getUrl().toString());
                                }

                            });
                            if (newsFeed.featuredItems[position] != null) {
                                if (newsFeed.featuredItems[position].media != null && newsFeed.featuredItems[position].media.length > 0) {
                                    webView.loadUrl(newsFeed.featuredItems[position].media[0].url);
                                    webView.setVisibility(View.VISIBLE);
                                    news_detail_web_view_linear_layout.setVisibility(View.VISIBLE);
                                }
                            }

                        } catch (Exception e) {
                            news_detail_web_view_linear_layout.setVisibility(View.GONE);
                        }
                    } else {
                        // With no video found in either slot, the panel stays hidden.
                        news_detail_web_view_linear_layout.setVisibility(View.GONE);
                    }

                    // The eSoccer tag and its text follow the item at position.
                    if (newsFeed.featuredItems[position].feed.sport.name.equals("eSoccer")) {
                        sportsTypeTextView.setVisibility(View.VISIBLE);
                        sportsTypeTextView.setText(newsFeed.featuredItems[position].feed.sport.name);
                    } else {
                        sportsTypeTextView.setVisibility(View.GONE);
                    }
                    // The click reads newsFeed and position when tapped, so it shares the title of
                    // the item this block describes.
                    share_button_image_view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            shareNews(newsFeed.featuredItems[position].title);
                        }
                    });

                    // The helper and newsId come from the same item, so sharing and the
                    // related-news request refer to one id.
                    shareHelper = new ShareIntentHelper(activity, String.valueOf(newsFeed.featuredItems[position].id));
                    newsId = String.valueOf(newsFeed.featuredItems[position].id);

                }

                // Hot items choose the header image like featured ones. After the text, they pick
                // one of three extras in order: an RSS link in the first slot, a video in the
                // second slot, then a video in the first slot.
                if (newsFeed.type.equals("hot") && newsFeed.hotItems != null) {

                    if (newsFeed.hotItems != null && newsFeed.hotItems.length > 0) {
                        if (newsFeed.hotItems.length > position) {
                            if (newsFeed.hotItems[position].media != null && newsFeed.hotItems[position].media.length > 0) {
                                if (newsFeed.hotItems[position].media[0].cover == 1) {
                                    String url_img = normalizeUrl(newsFeed.hotItems[position].media[0].thumbnailUrl);
                                    Picasso.get().load(url_img).into(newsDetailImageView);
                                } else {
                                    if (newsFeed.hotItems != null && newsFeed.hotItems.length > 0) {
                                        if (newsFeed.hotItems.length > position) {
                                            if (newsFeed.hotItems[position].media != null && newsFeed.hotItems[position].media.length > 1) {
                                                if (newsFeed.hotItems[position].media[1].cover == 1) {
                                                    String url_img = normalizeUrl(newsFeed.hotItems[position].media[1].thumbnailUrl);
                                                    Picasso.get().load(url_img).into(newsDetailImageView);
                                                }
                                            }
                                        }
                                    }
                                }
                                title_news_text_view.setText(newsFeed.hotItems[position].title);
                                description_text_view.setText(newsFeed.hotItems[position].description);
                                source_date_text_view.setText(formatRelativeDate(newsFeed.hotItems[position].date, newsFeed.hotItems[position].feed.sourceName));
                                // "Read more" opens the article the RSS entry links to.
                                if (newsFeed.hotItems[position].media != null && newsFeed.hotItems[position].media.length > 0 && newsFeed.hotItems[position].media[0].type.equals("RSS")) {
                                    // An RSS first entry hides the video area and turns the
                                    // read-more text into a link.
                                    news_detail_web_view_linear_layout.setVisibility(View.GONE);
                                    readMoreView.setTextColor(Color.parseColor(colors.primaryColor));
                                    readMoreView.setText(getResources().getString(R.string.string_read_more));
                                    readMoreView.setVisibility(View.VISIBLE);
                                    // The target address is read from the first media entry when
                                    // tapped, not when the listener is created.
                                    readMoreView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            openWebView(newsFeed.hotItems[position].media[0].url);
                                        }
                                    });

                                } else
                                if (newsFeed.hotItems[position].media != null && newsFeed.hotItems[position].media.length > 1 && newsFeed.hotItems[position].media[1].type.equals("video")) {
                                    // Logged at error level under the tag "eee" when a video
                                    // branch is taken.
                                    Log.e("eee", "video");
                                    readMoreView.setVisibility(View.GONE);
                                    news_detail_web_view_linear_layout.setVisibility(View.VISIBLE);
                                    try {
                                        webView.setBackgroundColor(Color.parseColor(colors.surfaceColor));
                                        webView.getSettings().setJavaScriptEnabled(true);
                                        webView.setWebViewClient(new WebViewClient() {
                                            @Override
                                            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                                            }

                                            @TargetApi(Build.VERSION_CODES.M)
                                            @Override
                                            public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                                                onReceivedError(view, rerr.getErrorCode(), rerr.getDescription().toString(), req.getUrl().toString());
                                            }

                                        });
                                        if (newsFeed.hotItems[position] != null) {
                                            if (newsFeed.hotItems[position].media != null && newsFeed.hotItems[position].media.length > 1) {
                                                webView.loadUrl(newsFeed.hotItems[position].media[1].url);
                                                webView.setVisibility(View.VISIBLE);
                                                news_detail_web_view_linear_layout.setVisibility(View.VISIBLE);
                                            }
                                        }

                                    } catch (Exception e) {
                                        news_detail_web_view_linear_layout.setVisibility(View.GONE);
                                    }
                                } else
                                if (newsFeed.hotItems[position].media != null && newsFeed.hotItems[position].media.length > 0 && newsFeed.hotItems[position].media[0].type.equals("video")) {
                                    Log.e("eee", "video");
                                    readMoreView.setVisibility(View.GONE);
                                    news_detail_web_view_linear_layout.setVisibility(View.VISIBLE);
                                    try {
                                        webView.setBackgroundColor(Color.parseColor(colors.surfaceColor));
                                        webView.getSettings().setJavaScriptEnabled(true);
                                        webView.setWebViewClient(new WebViewClient() {
                                            @Override
                                            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                                            }

                                            @TargetApi(Build.VERSION_CODES.M)
                                            @Override
                                            public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                                                onReceivedError(view, rerr.getErrorCode(), rerr.getDescription().toString(), req.getUrl().toString());
                                            }

                                        });
                                        if (newsFeed.hotItems[position] != null) {
                                            if (newsFeed.hotItems[position].media != null && newsFeed.hotItems[position].media.length > 0) {
                                                webView.loadUrl(newsFeed.hotItems[position].media[0].url);
                                                webView.setVisibility(View.VISIBLE);
                                                news_detail_web_view_linear_layout.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    } catch (Exception e) {
                                        news_detail_web_view_linear_layout.setVisibility(View.GONE);
                                    }
                                } else {
                                    // No RSS link and no video leaves both the video area hidden
                                    // and the read-more text as the earlier steps set it.
                                    news_detail_web_view_linear_layout.setVisibility(View.GONE);
                                }

                            }

                        }

                    }

                    // For hot items, the eSoccer check and the tag text follow the item being shown.
                    if (newsFeed.hotItems[position].feed.sport.name.equals("eSoccer")) {
                        sportsTypeTextView.setVisibility(View.VISIBLE);
                        sportsTypeTextView.setText(newsFeed.hotItems[position].feed.sport.name);
                    } else {
                        sportsTypeTextView.setVisibility(View.GONE);
                    }
                    share_button_image_view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            shareNews(newsFeed.hotItems[position].title);
                        }
                    });
                    shareHelper = new ShareIntentHelper(activity, String.valueOf(newsFeed.hotItems[position].id));
                    newsId = String.valueOf(newsFeed.hotItems[position].id);

                }

                // RSS items load the first thumbnail whenever media exists, without looking at any
                // cover flag.
                if (newsFeed.type.equals("rss") && newsFeed.rssItems != null) {



                    if (newsFeed.rssItems != null && newsFeed.rssItems.length > 0) {
                        if (newsFeed.rssItems.length > position) {
                            if (newsFeed.rssItems[position].media != null && newsFeed.rssItems[position].media.length > 0) {
                                String url_img = normalizeUrl(newsFeed.rssItems[position].media[0].thumbnailUrl);
                                Picasso.get().load(url_img).into(newsDetailImageView);

                                title_news_text_view.setText(newsFeed.rssItems[position].title);
                                description_text_view.setText(newsFeed.rssItems[position].description);
                                source_date_text_view.setText(formatRelativeDate(newsFeed.rssItems[position].date, newsFeed.rssItems[position].feed.sourceName));
                            }
                        }
                    }

                    if (newsFeed.rssItems[position].feed.sport.name.equals("eSoccer")) {
                        sportsTypeTextView.setVisibility(View.VISIBLE);
                        sportsTypeTextView.setText(newsFeed.rssItems[position].feed.sport.name);
                    } else {
                        sportsTypeTextView.setVisibility(View.GONE);
                    }
                    // RSS items never show video. Their read-more link is always visible and opens
                    // the item's own url rather than a media address.
                    news_detail_web_view_linear_layout.setVisibility(View.GONE);
                    readMoreView.setTextColor(Color.parseColor(colors.primaryColor));
                    readMoreView.setText(getResources().getString(R.string.string_read_more));
                    readMoreView.setVisibility(View.VISIBLE);
                    readMoreView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The "read more" click opens the url of the item at position, like
                            // the title and share text.
                            openWebView(newsFeed.rssItems[position].url);
                        }
                    });
                    share_button_image_view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            shareNews(newsFeed.rssItems[position].title);
                        }
                    });
                    shareHelper = new ShareIntentHelper(activity, String.valueOf(newsFeed.rssItems[position].id));
                    newsId = String.valueOf(newsFeed.rssItems[position].id);

                }

                // Pre-match items load only a first entry that is flagged as a cover. There is no
                // fallback to a second entry, so otherwise no header image appears.
                if (newsFeed.type.equals("pre_match_news") && newsFeed.preMatchNews != null) {

                    if (newsFeed.preMatchNews != null && newsFeed.preMatchNews.length > 0) {
                        if (newsFeed.preMatchNews.length > position) {
                            if (newsFeed.preMatchNews[position].media != null && newsFeed.preMatchNews[position].media.length > 0) {
                                if (newsFeed.preMatchNews[position].media[0].cover == 1) {
                                    String url_img = normalizeUrl(newsFeed.preMatchNews[position].media[0].thumbnailUrl);
                                    Picasso.get().load(url_img).into(newsDetailImageView);
                                }

                                title_news_text_view.setText(newsFeed.preMatchNews[position].title);
                                description_text_view.setText(newsFeed.preMatchNews[position].description);
                                source_date_text_view.setText(formatRelativeDate(newsFeed.preMatchNews[position].date, newsFeed.preMatchNews[position].title));
                            }
                        }
                    }
                    // Pre-match items hide the sport tag, the video area and the read-more text.
                    sportsTypeTextView.setVisibility(View.GONE);
                    news_detail_web_view_linear_layout.setVisibility(View.GONE);
                    readMoreView.setTextColor(Color.parseColor(colors.primaryColor));
                    readMoreView.setText(getResources().getString(R.string.string_read_more));
                    readMoreView.setVisibility(View.GONE);
                    readMoreView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openWebView(newsFeed.preMatchNews[0].url);
                        }
                    });
                    share_button_image_view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            shareNews(newsFeed.preMatchNews[position].title);
                        }
                    });
                    shareHelper = new ShareIntentHelper(activity, String.valueOf(newsFeed.preMatchNews[position].id));
                    newsId = String.valueOf(newsFeed.preMatchNews[position].id);
                }

                // Custom items fall back to the second thumbnail when the first entry is not a
                // cover, then check for video in the second slot before the first.
                if (newsFeed.type.equals("custom") && newsFeed.customItems != null) {


                    if (newsFeed != null && newsFeed.customItems != null && newsFeed.customItems.length > 0) {
                        if (newsFeed.customItems != null) {
                            if (newsFeed.customItems.length > position) {
                                if (newsFeed.customItems[position].media != null && newsFeed.customItems[position].media.length > 0) {
                                    if (newsFeed.customItems[position].media[0].cover == 1) {
                                        String url_img = normalizeUrl(newsFeed.customItems[position].media[0].thumbnailUrl);
                                        Picasso.get().load(url_img).into(newsDetailImageView);
                                    } else if (newsFeed.customItems[position].media.length > 1) {
                                        // When the first media entry is not a cover, the second
                                        // entry is used if there is one.
                                        String url_img = normalizeUrl(newsFeed.customItems[position].media[1].thumbnailUrl);
                                        Picasso.get().load(url_img).into(newsDetailImageView);
                                    }

                                    title_news_text_view.setText(newsFeed.customItems[position].title);
                                    description_text_view.setText(newsFeed.customItems[position].description);
                                    source_date_text_view.setText(formatRelativeDate(newsFeed.customItems[position].date, newsFeed.customItems[position].feed.sourceName));
                                }
                            }
                        }
                    }
                    share_button_image_view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            shareNews(newsFeed.customItems[position].title);
                        }
                    });
                    // The helper is built only for a non-empty list. Otherwise whatever an earlier
                    // block stored, or null, stays in place.
                    if (newsFeed != null && newsFeed.customItems != null && newsFeed.customItems.length > 0) {
                        shareHelper = new ShareIntentHelper(activity, String.valueOf(newsFeed.customItems[position].id));
                    }
                    readMoreView.setVisibility(View.GONE);
                    // The panel is made visible here, and each branch below decides whether it
                    // stays visible or is hidden again.
                    news_detail_web_view_linear_layout.setVisibility(View.VISIBLE);

                    // Matches when the second media entry has type "video"; its address is the one
                    // loaded below.
                    if (newsFeed != null && newsFeed.customItems != null && newsFeed.customItems.length > 0 && newsFeed.customItems[position].media != null && newsFeed.customItems[position].media.length > 1 && newsFeed.customItems[position].media[1].type.equals("video")) {
                        news_detail_web_view_linear_layout.setVisibility(View.VISIBLE);
                        try {
                            webView.setBackgroundColor(Color.parseColor(colors.surfaceColor));
                            webView.getSettings().setJavaScriptEnabled(true);
                            webView.setWebViewClient(new WebViewClient() {
                                @Override
                                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                                }

                                @TargetApi(Build.VERSION_CODES.M)
                                @Override
                                public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                                    onReceivedError(view, rerr.getErrorCode(), rerr.getDescription().toString(), req.getUrl().toString());
                                }

                            });
                            // The video address is read from the item at position. Loading
                            // requires that item to have at least two media entries, even for the
                            // first-slot case below.
                            if (newsFeed.customItems[position] != null && newsFeed.customItems[position].media != null && newsFeed.customItems[position].media.length > 1) {
                                webView.loadUrl(newsFeed.customItems[position].media[1].url);
                                webView.setVisibility(View.VISIBLE);
                                news_detail_web_view_linear_layout.setVisibility(View.VISIBLE);
                                // The outcome is logged under the "eee" tag, and the panel stays
                                // visible in both cases.
                                Log.e("eee", "   existe URL");
                            } else {
                                Log.e("eee", "  Não  existe URL");
                            }
                        } catch (Exception e) {
                            Log.e("eee", e + "   '' Não existe Video");
                            news_detail_web_view_linear_layout.setVisibility(View.GONE);
                        }
                    } else {
                        // Reached when the second entry is not a video. It checks the first entry
                        // and still requires two entries before it loads.
                        if (newsFeed != null && newsFeed.customItems != null && newsFeed.customItems.length > 0 && newsFeed.customItems[position].media != null && newsFeed.customItems[position].media.length > 1 && newsFeed.customItems[position].media[0].type.equals("video")) {
                            news_detail_web_view_linear_layout.setVisibility(View.VISIBLE);
                            try {
                                webView.setBackgroundColor(Color.parseColor(colors.surfaceColor));
                                webView.getSettings().setJavaScriptEnabled(true);
                                webView.setWebViewClient(new WebViewClient() {
                                    @Override
                                    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                                    }

                                    @TargetApi(Build.VERSION_CODES.M)
                                    @Override
                                    public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                                        onReceivedError(view, rerr.getErrorCode(), rerr.getDescription().toString(), req.getUrl().toString());
                                    }

                                });
                                if (newsFeed.customItems[position] != null && newsFeed.customItems[position].media != null && newsFeed.customItems[position].media.length > 1) {
                                    webView.loadUrl(newsFeed.customItems[position].media[0].url);
                                    webView.setVisibility(View.VISIBLE);
                                    news_detail_web_view_linear_layout.setVisibility(View.VISIBLE);
                                } else {
                                    Log.e("eee", "  Não  existe URL");
                                }
                            } catch (Exception e) {
                                news_detail_web_view_linear_layout.setVisibility(View.GONE);
                            }
                        } else {
                            // Neither slot holds a video, so the panel opened above is closed
                            // again.
                            news_detail_web_view_linear_layout.setVisibility(View.GONE);
                        }
                    }

                    // This sport check guards the index with the list length before reading the
                    // item's feed.
                    if (newsFeed != null && newsFeed.customItems != null && newsFeed.customItems.length > position && newsFeed.customItems[position].feed.sport.name.equals("eSoccer")) {
                        sportsTypeTextView.setVisibility(View.VISIBLE);
                        sportsTypeTextView.setText(newsFeed.customItems[position].feed.sport.name);
                    } else {
                        sportsTypeTextView.setVisibility(View.GONE);
                    }
                    if (newsFeed != null && newsFeed.customItems != null && newsFeed.customItems.length > 0) {
                        // newsId is written only for a non-empty list, so an empty one leaves the
                        // loader with the id from an earlier block, or null.
                        newsId = String.valueOf(newsFeed.customItems[position].id);
                    }

                }

                // When widgetKind is set, it describes a single item and wins over the
                // type-specific blocks above it. It requires a non-null feed and sport.
                if (newsFeed != null && newsFeed.widgetKind != null) {
                    if (newsFeed.widgetKind != null) {
                        // Image choice: the first thumbnail if it is a cover, otherwise the second
                        // if that one is a cover, otherwise none.
                        if (newsFeed.widgetKind.media != null && newsFeed.widgetKind.media.length > 0 && newsFeed.widgetKind.media[0].cover == 1) {
                            String url_img = normalizeUrl(newsFeed.widgetKind.media[0].thumbnailUrl);
                            Picasso.get().load(url_img).into(newsDetailImageView);
                        } else {
                            if (newsFeed.widgetKind.media != null && newsFeed.widgetKind.media.length > 1 && newsFeed.widgetKind.media[1].cover == 1) {
                                String url_img = normalizeUrl(newsFeed.widgetKind.media[1].thumbnailUrl);
                                Picasso.get().load(url_img).into(newsDetailImageView);
                            }
                        }

                        title_news_text_view.setText(newsFeed.widgetKind.title);
                        description_text_view.setText(newsFeed.widgetKind.description);
                        // The text fields are set without a media check, so a widgetKind item
                        // always replaces the title, description and date line.
                        source_date_text_view.setText(formatRelativeDate(newsFeed.widgetKind.date, newsFeed.widgetKind.feed.sourceName));
                    }

                    // These handlers replace any set by the type blocks, so sharing uses the
                    // widgetKind title and id.
                    share_button_image_view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            shareNews(newsFeed.widgetKind.title);
                        }
                    });
                    shareHelper = new ShareIntentHelper(activity, String.valueOf(newsFeed.widgetKind.id));
                    readMoreView.setVisibility(View.GONE);
                    // The panel is opened first and then closed below unless the second media
                    // entry is a video.
                    news_detail_web_view_linear_layout.setVisibility(View.VISIBLE);

                    // For widgetKind only the second slot is checked for video, so a video in the
                    // first slot is not shown.
                    if (newsFeed != null && newsFeed.widgetKind != null && newsFeed.widgetKind.media != null && newsFeed.widgetKind.media.length > 1 && newsFeed.widgetKind.media[1].type.equals("video")) {
                        news_detail_web_view_linear_layout.setVisibility(View.VISIBLE);
                        try {
                            webView.setBackgroundColor(Color.parseColor(colors.surfaceColor));
                            webView.getSettings().setJavaScriptEnabled(true);
                            webView.setWebViewClient(new WebViewClient() {
                                @Override
                                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                                }

                                @TargetApi(Build.VERSION_CODES.M)
                                @Override
                                public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                                    onReceivedError(view, rerr.getErrorCode(), rerr.getDescription().toString(), req.getUrl().toString());
                                }

                            });
                            if (newsFeed.widgetKind != null) {
                                if (newsFeed.widgetKind.media != null && newsFeed.widgetKind.media.length > 1) {
                                    webView.loadUrl(newsFeed.widgetKind.media[1].url);
                                    webView.setVisibility(View.VISIBLE);
                                    news_detail_web_view_linear_layout.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (Exception e) {
                            news_detail_web_view_linear_layout.setVisibility(View.GONE);
                        }
                    } else {
                        news_detail_web_view_linear_layout.setVisibility(View.GONE);
                    }

                    if (newsFeed.widgetKind.feed.sport.name.equals("eSoccer")) {
                        sportsTypeTextView.setVisibility(View.VISIBLE);
                        sportsTypeTextView.setText(newsFeed.widgetKind.feed.sport.name);
                    } else {
                        sportsTypeTextView.setVisibility(View.GONE);
                    }
                    // The loader request uses this id whenever widgetKind is present.
                    newsId = String.valueOf(newsFeed.widgetKind.id);
                } else {
                    // The generic list is used whenever widgetKind is null and genericItems
                    // exists, even if a type block above also ran, and its values win.
                    if (newsFeed != null && newsFeed.genericItems != null) {

                        if (newsFeed != null && newsFeed.genericItems != null && newsFeed.genericItems.length > 0) {
                            if (newsFeed.genericItems.length > position) {
                                if (newsFeed.genericItems[position].media != null && newsFeed.genericItems[position].media.length > 0) {
                                    if (newsFeed.genericItems[position].media[0].cover == 1) {
                                        String url_img = normalizeUrl(newsFeed.genericItems[position].media[0].thumbnailUrl);
                                        Picasso.get().load(url_img).into(newsDetailImageView);
                                    } else {
                                        if (newsFeed.genericItems[position].media.length > 1 && newsFeed.genericItems[position].media[1].cover == 1) {
                                            String url_img = normalizeUrl(newsFeed.genericItems[position].media[1].thumbnailUrl);
                                            Picasso.get().load(url_img).into(newsDetailImageView);
                                        }
                                    }

                                    // The text is set only when the item has media, and the image
                                    // uses the same cover fallback as widgetKind.
                                    title_news_text_view.setText(newsFeed.genericItems[position].title);
                                    description_text_view.setText(newsFeed.genericItems[position].description);
                                    source_date_text_view.setText(formatRelativeDate(newsFeed.genericItems[position].date, newsFeed.genericItems[position].feed.sourceName));
                                }
                            }
                        }
                        share_button_image_view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                shareNews(newsFeed.genericItems[position].title);
                            }
                        });
                        if (newsFeed != null && newsFeed.genericItems != null && newsFeed.genericItems.length > 0) {
                            if (newsFeed.genericItems.length > position) {
                                if (String.valueOf(newsFeed.genericItems[position].id) != null) {
                                    shareHelper = new ShareIntentHelper(activity, String.valueOf(newsFeed.genericItems[position].id));
                                }
                            }
                        }
                        // The read-more text shows only when the item has its own url, and that
                        // url is the one the click handler below opens.
                        if (newsFeed.genericItems[position].url != null) {
                            readMoreView.setVisibility(View.VISIBLE);
                            readMoreView.setText(getResources().getString(R.string.string_read_more));
                            readMoreView.setTextColor(Color.parseColor(colors.primaryColor));
                        } else {
                            readMoreView.setVisibility(View.GONE);
                        }

                        // Only the second media slot is checked for video on generic items.
                        if (newsFeed.genericItems[position].media != null && newsFeed.genericItems[position].media.length > 1 && newsFeed.genericItems[position].media[1].type.equals("video")) {
                            news_detail_web_view_linear_layout.setVisibility(View.VISIBLE);
                            try {
                                webView.setBackgroundColor(Color.parseColor(colors.surfaceColor));
                                webView.getSettings().setJavaScriptEnabled(true);
                                webView.setWebViewClient(new WebViewClient() {
                                    @Override
                                    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                                    }

                                    @TargetApi(Build.VERSION_CODES.M)
                                    @Override
                                    public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                                        onReceivedError(view, rerr.getErrorCode(), rerr.getDescription().toString(), req.getUrl().toString());
                                    }

                                });
                                if (newsFeed.genericItems[position] != null) {
                                    if (newsFeed.genericItems[position].media != null && newsFeed.genericItems[position].media.length > 0) {
                                        webView.loadUrl(newsFeed.genericItems[position].media[1].url);
                                        webView.setVisibility(View.VISIBLE);
                                        news_detail_web_view_linear_layout.setVisibility(View.VISIBLE);
                                    }
                                }
                            } catch (Exception e) {
                                news_detail_web_view_linear_layout.setVisibility(View.GONE);
                            }
                        } else {
                            news_detail_web_view_linear_layout.setVisibility(View.GONE);
                        }
                        // The listener is attached whether or not the link is visible. It can only
                        // be tapped while visible, that is, when url is non-null.
                        readMoreView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                openWebView(newsFeed.genericItems[position].url);
                            }
                        });
                        // The sport tag shows its text only for the "eSoccer" sport name,
                        // otherwise it is hidden.
                        if (newsFeed.genericItems[position].feed.sport.name.equals("eSoccer")) {
                            sportsTypeTextView.setVisibility(View.VISIBLE);
                            sportsTypeTextView.setText(newsFeed.genericItems[position].feed.sport.name);
                        } else {
                            sportsTypeTextView.setVisibility(View.GONE);
                        }
                        newsId = String.valueOf(newsFeed.genericItems[position].id);

                    }
                }

            }

            // The loader gets the callback, a fresh token read and whatever newsId the last item
            // block stored. Its result comes back through loadCallback to onNewsLoaded.
            NewsDetailLoader loader = new NewsDetailLoader(loadCallback, session.getToken(), newsId);
            loader.execute();
        }

        return rootView;
    }

    /**
     * Builds a line such as "2 <hours ago> - Source" from a "yyyy-MM-dd HH:mm:ss" stamp. Months
     * take priority, then days, hours and minutes, and each unit comes from a string resource read
     * through the activity, so the activity must be attached.
     */
    public String formatRelativeDate(String dateString, String sourceString) {
        // This formatter uses the device's default time zone, and it is also used below to reparse
        // the current time.
        DateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new java.util.Date();

        try {
            // If parsing fails, date keeps the current instant it was created with, so the gap
            // computed below stays small instead of failing.
            date = dateFormat1.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The current time is printed as GMT wall-clock text and reparsed with the default-zone
        // formatter. Both values are therefore read in the same zone, which treats the stamp as
        // GMT wall time.
        Calendar curDate = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        Date nowDate = curDate.getTime();
        DateFormat df= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        df.setTimeZone(TimeZone.getTimeZone("GMT"));
        String now = df.format(nowDate);
        Date nowDateFix = new Date();

        try {
            nowDateFix = dateFormat1.parse(now);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // All three are truncated counts of the same gap. A stamp 150 minutes before the current
        // GMT time gives days 0, hours 2 and minutes 150, producing the hours text with 2.
        long days = elapsedTime(date, nowDateFix, TimeUnit.DAYS);
        long hours = elapsedTime(date, nowDateFix, TimeUnit.HOURS);
        long minutes = elapsedTime(date, nowDateFix, TimeUnit.MINUTES);

        // Months are counted from the year and month fields only, ignoring the day. A stamp on a
        // month's last day read on the next month's first day gives months 1 but days 1.
        String months = "0";
        try {
            Calendar beginCalendar = Calendar.getInstance();
            Calendar finishCalendar = Calendar.getInstance();

            beginCalendar.setTime(date);
            finishCalendar.setTime(nowDateFix);
            months= (((finishCalendar.get(Calendar.YEAR) - beginCalendar.get(Calendar.YEAR)) * 12) + finishCalendar.get(Calendar.MONTH)) - beginCalendar.get(Calendar.MONTH)+"";
        } catch (Exception e) {
            e.printStackTrace();
        }
        String years = 0 + "";

        String result;
        // Only the first matching unit is used. Months beat days, days beat hours, and hours beat
        // minutes.
        if (Integer.parseInt(years) > 0) {
            result = Integer.parseInt(years) + " " + activity.getString(R.string.string_years_ago) + " - " + sourceString;
        } else if (Integer.parseInt(months) > 0) {
            // A one-month calendar difference covering 30 days or fewer shows days instead. In the
            // last-day to first-day example that gives 1 day rather than 1 month.
            if (Integer.parseInt(months) == 1) {
                if (days > 30) {
                    result = Integer.parseInt(months) + " " + activity.getString(R.string.string_months_ago) + " - " + sourceString;
                } else {
                    result = days + " " + activity.getString(R.string.string_days_ago) + " - " + sourceString;
                }
            } else {
                result = Integer.parseInt(months) + " " + activity.getString(R.string.string_months_ago) + " - " + sourceString;
            }
        } else if (days > 0) {
            result = days + " " + activity.getString(R.string.string_days_ago) + " - " + sourceString;
        } else if (hours > 0) {
            result = hours + " " + activity.getString(R.string.string_hours_ago) + " - " + sourceString;
        } else {
            // Minutes is the fallback for gaps under an hour, including 0. A stamp later than the
            // current GMT time gives a negative count here.
            result = minutes + " " + activity.getString(R.string.string_min_ago) + " - " + sourceString;
        }
        // Strips the "#x#" placeholder from the formatted text.
        return result != null && result.contains("#x#") ? result.replace("#x#", "") : result;
    }

    /**
     * Callback for taps on related rows. It receives the related list wrapped in a Widget and the
     * tapped row's index within that list.
     */
    public interface NewsClickListener {
        void onNewsItemClicked(Widget widget, int position);
    }

}
