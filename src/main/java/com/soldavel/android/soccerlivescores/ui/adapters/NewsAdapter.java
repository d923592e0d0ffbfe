/*
 * Shows NewsArticle rows in a RecyclerView and drives paging. The screen hands in the first
 * articles. Binding the last row of a full page calls onNextPage once, and the screen then passes
 * the grown article array to addItems, which appends only the tail past what is already shown.
 * items is the one list that binding, taps and paging read. clear empties it and resets the paging
 * mark so the first page can be asked for again. Colours come from the lightTheme flag set at
 * construction.
 */
package com.soldavel.android.soccerlivescores.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.models.NewsArticle;
import com.soldavel.android.soccerlivescores.theme.ThemeColors;
import com.soldavel.android.soccerlivescores.views.ImageLoadHelper;

import lib.sports.live.scores.core.AppState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A paged list of news articles (picture, title, source and date). Showing the last row of a full
 * page asks the listener for the next page; a tap hands it the article with the list around it.
 */
public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsViewHolder> {

    /** What the list asks of its screen. */
    public interface NewsAdapterListener {
        void onNextPage();

        void onNewsClick(NewsArticle article, NewsArticle[] articles, int position);

        void onAdsRefresh();

        void onNewsLoaded();
    }

    private final LayoutInflater inflater;
    private final Context context;
    private final NewsAdapterListener listener;
    private final List<NewsArticle> items = new ArrayList<>();
    /** A page of the feed holds this many articles; a shorter page is the last one. */
    private final int pageSize;
    private final boolean showAds;
    private final boolean lightTheme;
    /** The item count the next page was last asked at, so each page is asked for once. */
    private int requestedAt = -1;

    public NewsAdapter(Context context, NewsArticle[] articles, NewsAdapterListener listener, int pageSize, boolean showAds, boolean lightTheme, AppState appState) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.pageSize = pageSize;
        this.showAds = showAds;
        this.lightTheme = lightTheme;
        if (articles != null) {
            // addAll copies the array's references into items, so later writes to the caller's
            // array slots do not reach the list.
            items.addAll(Arrays.asList(articles));
        }
    }

    /** Redraws the rows; a list with ads also has its ads refreshed. */
    public void refresh() {
        notifyDataSetChanged();
        if (showAds && listener != null) {
            listener.onAdsRefresh();
        }
    }

    public void clear() {
        items.clear();
        // Without this reset, a list refilled to the same size would never ask for its next page
        // again.
        requestedAt = -1;
        notifyDataSetChanged();
    }

    /** Takes the articles loaded so far, and shows those past the ones already in the list. */
    public void addItems(NewsArticle[] articles) {
        // The array is taken to hold every article loaded so far, not only the new page. With 20
        // shown and 30 passed, articles 20 to 29 are added. An array of 20 or fewer changes
        // nothing and does not call onNewsLoaded.
        if (articles == null || articles.length <= items.size()) {
            return;
        }
        int start = items.size();
        items.addAll(Arrays.asList(articles).subList(start, articles.length));
        // Inserting a range keeps the rows already shown and the scroll position, which a full
        // redraw would reset.
        notifyItemRangeInserted(start, articles.length - start);
        if (listener != null) {
            listener.onNewsLoaded();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewsViewHolder(inflater.inflate(R.layout.news_detail_linear_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(NewsViewHolder holder, int position) {
        NewsArticle article = items.get(position);
        holder.titleView.setText(article.title);
        String source = article.feed != null ? article.feed.sourceTitle : "";
        // With no feed or an empty source title, only createdAt shows, without the " - "
        // separator.
        holder.sourceView.setText(source.isEmpty() ? article.createdAt : source + " - " + article.createdAt);
        int textColor = lightTheme ? ThemeColors.lightThemeTextColor : ThemeColors.darkThemeTextColor;
        holder.titleView.setTextColor(textColor);
        holder.sourceView.setTextColor(textColor);
        // This runs on every bind, since a recycled holder still shows the views of the row it
        // held before.
        ImageLoadHelper.loadImage(context, article.image, R.drawable.video_thumb_placeholder, holder.imageView);
        holder.itemView.setOnClickListener(view -> {
            // The position is read when the row is tapped, not captured at bind, so a row moved by
            // later inserts still hands over the right article. NO_POSITION is ignored, and the
            // listener gets a fresh array copy of items.
            int at = holder.getAdapterPosition();
            if (at != RecyclerView.NO_POSITION && listener != null) {
                listener.onNewsClick(items.get(at), items.toArray(new NewsArticle[0]), at);
            }
        });
        // The last row of a full page: the feed may have more.
        if (position == items.size() - 1 && items.size() % pageSize == 0 && requestedAt != items.size() && listener != null) {
            requestedAt = items.size();
            listener.onNextPage();
        }
    }

    /**
     * Finds the row's three views once per inflated layout, so binding does no lookups.
     */
    static class NewsViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;
        final TextView titleView;
        final TextView sourceView;

        NewsViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.newsDetailAdapterImageView);
            titleView = view.findViewById(R.id.newsDetailAdapterTitleTextView);
            sourceView = view.findViewById(R.id.newsDetailAdapterSourceAndDateTextView);
        }
    }
}
