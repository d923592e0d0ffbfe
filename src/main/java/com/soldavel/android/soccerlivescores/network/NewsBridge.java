/*
 * Holds an opened article and reports its opening once, when constructed.
 */
package com.soldavel.android.soccerlivescores.network;

import android.app.Activity;

import com.soldavel.android.soccerlivescores.models.NewsArticle;
import com.soldavel.android.soccerlivescores.util.AnalyticsTracker;

/** Reports that a news article was opened in the app's web view (nothing when there is none). */
public final class NewsBridge {
    public final NewsArticle article;

    public NewsBridge(Activity activity, NewsArticle article) {
        this.article = article;
        // With no activity or no article nothing is tracked; otherwise the label is the article's
        // id.
        if (article != null && activity != null) {
            AnalyticsTracker.trackEventWithLabel(activity, "News", "Open", article.id);
        }
    }
}
