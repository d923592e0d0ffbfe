/*
 * Shows one news article followed by the rest of its list. onCreate reads the article, the list
 * and the theme flag from the arguments, falling back to an empty article, an empty list and the
 * dark theme. onCreateView fills the layout, adds one row per other article, and starts a
 * NewsFeedTask by article id whose result swaps the summary for the full text. Tapping a row
 * replaces this fragment with a new one whose arguments are rotated. A back-stack entry is added,
 * so back returns to the article shown before.
 */
package com.soldavel.android.soccerlivescores.menu;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.activities.WebViewActivity;
import com.soldavel.android.soccerlivescores.models.NewsArticle;
import com.soldavel.android.soccerlivescores.tasks.NewsFeedTask;
import com.soldavel.android.soccerlivescores.theme.ThemeColors;
import com.soldavel.android.soccerlivescores.views.ImageLoadHelper;

import java.util.ArrayList;

/**
 * One article of the trends list in full (arguments newsSelected, newsInformationArray and
 * isLigthTheme): picture, title, source and date, the text the feed loads for it, a link to the
 * page it came from, and the other articles of the list below it, which open here in its place.
 */
public class NewsDetailFragment extends Fragment {

    /**
     * Never null after onCreate, because a missing argument becomes an empty NewsArticle.
     */
    private NewsArticle article;
    /**
     * Starts empty, so a missing list simply hides the more-news header.
     */
    private ArrayList<NewsArticle> related = new ArrayList<>();
    private boolean lightTheme = false;
    private View rootView;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            article = (NewsArticle) args.getSerializable("newsSelected");
            ArrayList<NewsArticle> list = (ArrayList<NewsArticle>) args.getSerializable("newsInformationArray");
            if (list != null) {
                related = list;
            }
            // openRelated writes the same key with the current flag. A missing or false value
            // means the dark theme.
            Boolean light = (Boolean) args.getSerializable("isLigthTheme");
            lightTheme = light != null && light;
        }
        if (article == null) {
            article = new NewsArticle();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.news_detail_layout, container, false);
        // When the flag is true, the page uses the white_page_tab background with the light text
        // colour; otherwise it uses gray_scroller with the dark text colour.
        rootView.setBackgroundColor(getResources().getColor(lightTheme ? R.color.white_page_tab : R.color.gray_scroller));
        int textColor = lightTheme ? ThemeColors.lightThemeTextColor : ThemeColors.darkThemeTextColor;

        // Acts like the back key, so after openRelated it pops that back-stack entry and shows the
        // previous article.
        rootView.findViewById(R.id.arrow_image_view).setOnClickListener(view -> requireActivity().onBackPressed());
        rootView.findViewById(R.id.share_button_image_view).setOnClickListener(view -> share());
        rootView.findViewById(R.id.news_detail_web_view_linear_layout).setVisibility(View.GONE);

        TextView source = rootView.findViewById(R.id.sports_type_text_view);
        source.setText(article.feed != null ? article.feed.sourceTitle : "");
        ImageLoadHelper.loadImage(getContext(), article.image, R.drawable.video_thumb_placeholder, (ImageView) rootView.findViewById(R.id.news_detail_image_view));
        TextView title = rootView.findViewById(R.id.title_news_text_view);
        title.setText(article.title);
        TextView date = rootView.findViewById(R.id.source_date_text_view);
        date.setText(article.createdAt);
        TextView description = rootView.findViewById(R.id.description_text_view);
        description.setText(article.description);
        for (TextView view : new TextView[] {source, title, date, description}) {
            view.setTextColor(textColor);
        }

        TextView readMore = rootView.findViewById(R.id.read_more_text_view);
        readMore.setText(R.string.string_read_more);
        // Read more shows only for a non-empty url. Its click opens WebViewActivity with the url
        // under the "url" extra.
        readMore.setVisibility(article.url.isEmpty() ? View.GONE : View.VISIBLE);
        readMore.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("url", article.url);
            startActivity(intent);
        });

        showRelated(inflater, textColor);

        // The feed holds the article's full text; the list only had its summary.
        if (!article.id.isEmpty()) {
            new NewsFeedTask(getContext(), new NewsFeedTask.NewsFeedListener() {
                @Override
                public void onLoaded(NewsArticle[] newsItems) {
                    // The reply can come after the fragment is detached, and isAdded stops the
                    // update then. Only a non-empty description from the first item replaces the
                    // summary.
                    if (isAdded() && newsItems.length > 0 && !newsItems[0].description.isEmpty()) {
                        description.setText(newsItems[0].description);
                    }
                }

                @Override
                public void onError(String errMsg) {
                }
            }, article.id).execute();
        }
        return rootView;
    }

    private void showRelated(LayoutInflater inflater, int textColor) {
        TextView moreTitle = rootView.findViewById(R.id.more_news_text_view);
        moreTitle.setText(R.string.string_more_news);
        moreTitle.setTextColor(textColor);
        moreTitle.setVisibility(related.isEmpty() ? View.GONE : View.VISIBLE);
        LinearLayout list = rootView.findViewById(R.id.more_news_linear_layout);
        // Rows the layout may already hold are removed, so the list shows exactly the related
        // articles.
        list.removeAllViews();
        for (NewsArticle other : related) {
            View row = inflater.inflate(R.layout.news_detail_linear_layout, list, false);
            TextView rowTitle = row.findViewById(R.id.newsDetailAdapterTitleTextView);
            rowTitle.setText(other.title);
            rowTitle.setTextColor(textColor);
            TextView rowSource = row.findViewById(R.id.newsDetailAdapterSourceAndDateTextView);
            rowSource.setText(other.createdAt);
            rowSource.setTextColor(textColor);
            ImageLoadHelper.loadImage(getContext(), other.image, R.drawable.video_thumb_placeholder, (ImageView) row.findViewById(R.id.newsDetailAdapterImageView));
            // Each lambda captures its own article, so a tap opens the row's article.
            row.setOnClickListener(view -> openRelated(other));
            list.addView(row);
        }
    }

    /** Shows another article of the list in this one's place; the one shown now joins the list. */
    private void openRelated(NewsArticle other) {
        // Example: with A shown and related [B, C, D], tapping C makes C the article and the list
        // becomes [A, B, D]. remove drops the first element equal to other.
        ArrayList<NewsArticle> list = new ArrayList<>(related);
        list.remove(other);
        list.add(0, article);
        Bundle args = new Bundle();
        args.putSerializable("newsSelected", other);
        args.putSerializable("newsInformationArray", list);
        args.putSerializable("isLigthTheme", lightTheme);
        NewsDetailFragment fragment = new NewsDetailFragment();
        fragment.setArguments(args);
        // The replacement goes into whatever container holds this view, found through rootView's
        // parent id. addToBackStack(null) lets back return to the article shown before.
        getParentFragmentManager().beginTransaction()
                .replace(((ViewGroup) rootView.getParent()).getId(), fragment)
                .addToBackStack(null)
                .commit();
    }

    private void share() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, article.title);
        // With no url the shared text is the title alone; otherwise it is the title, a space and
        // the url.
        intent.putExtra(Intent.EXTRA_TEXT, article.url.isEmpty() ? article.title : article.title + " " + article.url);
        startActivity(Intent.createChooser(intent, getString(R.string.string_share)));
    }
}
