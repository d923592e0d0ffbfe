/*
 * A panel layer that shows a fetched article's text. The constructor inflates the panel, wires its
 * close button to the base class's closeLayer(true) and sets the upper-cased title. loadArticle
 * shows the loading indicator and starts a TextLoader worker that replies through resultHandler;
 * the handler hides the indicator and fills the article view with either the HTML-rendered result
 * or a not-found message.
 */
package com.soldavel.android.soccerlivescores.views.renlelin;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.workers.TextLoader;

import java.util.Locale;

public class WikipediaRenleLin extends RenleLin
{
    private View loadingView;
    private LayoutInflater inflater;
    private Context context;
    private RelativeLayout panelView;

    public WikipediaRenleLin(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        inflater = LayoutInflater.from(context);
        // Inflated with no parent, so layout_ attributes on the panel's root are not applied from
        // the XML.
        panelView = (RelativeLayout) inflater.inflate(R.layout.wikipedia_renlelin, null, false);

        // Set close button listener
        View closeButton = panelView.findViewById(R.id.button_close);

        closeButton.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                closeLayer(true);
            }
        });

        // Set title
        ((TextView) panelView.findViewById(R.id.wikipedia_title)).setText(context.getString(R.string.wikipedia_title).toUpperCase(Locale.getDefault()));

        addView(panelView);

        // Kept for the string lookup in resultHandler.
        this.context = context;
    }

    public void loadArticle(String article, String language)
    {
        // loadingView is only looked up here, so resultHandler must not receive a message before
        // loadArticle has run once.
        loadingView = panelView.findViewById(R.id.loading_view);
        loadingView.setVisibility(View.VISIBLE);
        TextLoader loader = new TextLoader(resultHandler, language, article);
        loader.start();
    }

    /**
     * Created without a Looper argument, so messages from TextLoader are handled on the thread
     * that built this view.
     */
    public Handler resultHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            loadingView.setVisibility(View.GONE);

            TextView articleTextView = panelView.findViewById(R.id.wikipedia_article);
            String result = (String) msg.obj;

            // what 0 means success; any other code, a null result or an empty string all fall back
            // to the not-found text.
            if ((msg.what != 0 || result == null || result.equals("")))
            {
                // No article info found, show message
                articleTextView.setText(context.getString(R.string.article_not_found));
            }
            else
            {
                // Success (and we have result to work with)
                // Populate textfield with result
                articleTextView.setText(Html.fromHtml((String) msg.obj));
            }
        }
    };
}
